/*
 * Shared base for the Robolectric tests: one BackendServer for each test class, a new app process
 * with guest id 1 before each test, and helpers that post raw requests and reach an activity's
 * view tree.
 */
package b4a.Musical;

import android.app.Activity;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import backend.BackendServer;

/** Tests run against the backend stand-in: a new app process for each test, logged in as guest 1. */
public abstract class BackendTest {
	static BackendServer server;

	@BeforeClass
	public static void startServer() {
		server = BackendServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void newProcess() throws Exception {
		TestApp.newProcess(server);
		common._giguestid = "1";
	}

	/** Sends a request to the backend as another device would, and returns the reply. */
	static String post(String type, String input) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.url()).openConnection();
		c.setDoOutput(true);
		try (OutputStream o = c.getOutputStream()) {
			// The body is a JSON object with Type and Input, and input is inserted as raw JSON, so
			// callers pass valid JSON such as {"GuestID":6,"BuddyID":2}.
			o.write(("{\"Type\":\"" + type + "\",\"Input\":" + input + "}").getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static View root(Activity a) {
		return a.getWindow().getDecorView();
	}
}
