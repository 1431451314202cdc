/*
 * Test helpers that run the app's modules under Robolectric as one fresh process per test.
 * newProcess must come first: it clears each module's static process state, reruns the process
 * globals and points starter at the backend server. launch and next then build activities and
 * drive the paused main looper until the module's static afterFirstLayout is true. waitUntil,
 * click, tap and type drive the screen in short looper steps while the backend replies arrive on
 * other threads.
 */
package b4a.Musical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.app.AlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.BA;
import backend.BackendServer;

/** Drives the app as the host would: a fresh process, the backend stand-in, started activities. */
public class TestApp {
	/**
	 * The modules whose static process state newProcess clears; a listed field a module lacks is
	 * skipped for that module.
	 */
	static final Class<?>[] MODULES = {main.class, home.class, buddy.class, eventjoin.class, eventresult.class, resultdetail.class,
			profilephoto.class, register3.class, starter.class, imagedownloader.class};

	/** Starts each test as a new process whose starter points at the given backend. */
	public static void newProcess(BackendServer server) throws Exception {
		BA.applicationContext = RuntimeEnvironment.getApplication();
		for (Class<?> c : MODULES)
			for (String name : new String[] {"processBA", "mostCurrent", "previousOne", "isFirst", "afterFirstLayout", "processGlobalsRun"})
				try {
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					// Each boolean field gets true only when it is isFirst, so afterFirstLayout
					// becomes false; every other field found gets null, for example processBA.
					f.set(null, f.getType() == boolean.class ? name.equals("isFirst") : null);
				} catch (NoSuchFieldException e) {
				}
		// Runs after the reset, against the cleared statics.
		main.initializeProcessGlobals();
		// With a null server, starter keeps the URLs the process globals gave it.
		if (server != null) {
			starter._strhosturl = server.url();
			starter._strfileuploadurl = server.uploadUrl();
		}
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start, resume and visible before the wait for
		// its first layout.
		T a = Robolectric.buildActivity(cls, intent).setup().get();
		waitUntil(() -> {
			try {
				Field f = cls.getDeclaredField("afterFirstLayout");
				f.setAccessible(true);
				return (Boolean) f.get(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		idle();
		return a;
	}

	/** Builds the activity the app started last, as the host would. */
	@SuppressWarnings("unchecked")
	public static Activity next() throws ClassNotFoundException {
		// getNextStartedActivity removes the intent it returns, so each call consumes one started
		// activity.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (i == null)
			throw new AssertionError("no activity was started");
		// The same intent is passed on, so its extras reach the new activity.
		return launch((Class<Activity>) Class.forName(i.getComponent().getClassName()), i);
	}

	/**
	 * Also consumes the intent; null when nothing was started.
	 */
	public static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static void idle() {
		// Advances the paused main looper by 20 ms and runs what is due by then, including short
		// delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Runs the main looper, as the replies of the backend arrive, until the condition holds. */
	public static void waitUntil(BooleanSupplier condition) {
		// A 10 s wall-clock limit; the real 5 ms sleeps give the threads carrying backend replies
		// time to post to the looper.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One more step, so tasks queued just as the condition turned true also run.
		idle();
	}

	public static void click(View v) {
		// performClick is false when the view has no click listener.
		if (!v.performClick())
			throw new AssertionError("not clickable: " + v);
		idle();
	}

	/** Taps the last visible text (dialogs are on top) through its nearest clickable view. */
	public static void tap(View root, String text) {
		List<TextView> found = texts(root, text);
		if (found.isEmpty())
			throw new AssertionError("no text " + text);
		View v = found.get(found.size() - 1);
		// Climbs to the first ancestor with a listener; text with no such ancestor ends in an
		// exception, not an AssertionError.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		click(v);
	}

	/** Types into the last visible input field, as into an input dialog. */
	public static void type(View root, String text) {
		List<EditText> found = new ArrayList<EditText>();
		edits(root, found);
		// No visible EditText under root throws IndexOutOfBoundsException.
		found.get(found.size() - 1).setText(text);
	}

	private static void edits(View v, List<EditText> out) {
		// A view that is not VISIBLE hides its whole subtree from the search.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof EditText)
			out.add((EditText) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				edits(((ViewGroup) v).getChildAt(i), out);
	}

	/** The message of the last message box, or null. */
	public static String lastMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	/** The visible TextViews under a view whose text equals the given text. */
	public static List<TextView> texts(View root, String text) {
		List<TextView> out = new ArrayList<TextView>();
		collect(root, text, out);
		return out;
	}

	private static void collect(View v, String text, List<TextView> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		// An exact, case-sensitive match; Buttons and EditTexts are TextViews, so they match too.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			out.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), text, out);
	}
}
