/*
 * Runs new-user registration end to end against the test backend. Main's phone and password
 * dialogs lead to register3, whose year and state pickers, gender radios and optional photo step
 * feed a sign-up request that opens home. The tests also check that the saved member survives a
 * simulated process restart. They check that a missing field stops the request with a message, and
 * that after a pause and resume the year must be picked again.
 */
package b4a.Musical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;


/** Start and registration as a new user: main, register3 and its photo step. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends BackendTest {
	/**
	 * The state picker must list every one of these exactly once.
	 */
	static final String STATES = "Johor,Kedah,Kelantan,Kuala Lumpur,Labuan,Melaka,Negeri Sembilan,Pahang,Penang,Perak,Perlis,Putrajaya,Sabah,Sarawak,Selangor,Terengganu";

	@Before
	public void setUp() throws Exception {
		// An empty guest id makes main treat the start as a new user and go to registration.
		common._giguestid = "";
	}

	/** From a new start through the phone and password dialogs to the registration form. */
	private static register3 startNew(String phone) throws Exception {
		main m = TestApp.launch(main.class);
		TestApp.type(root(m), phone);
		TestApp.tap(root(m), "确定");
		TestApp.type(root(m), "pw" + phone);
		TestApp.tap(root(m), "确定");
		return (register3) TestApp.next();
	}

	private static void check(View radio) {
		radio.performClick();
		TestApp.idle();
	}

	private static void pick(register3 r, View label, String text) {
		TestApp.click(label);
		TestApp.tap(root(r), text);
	}

	/** The host's instrumentation, which pauses and resumes an activity as the system would. */
	private static android.app.Instrumentation host(Activity a) {
		// This is read by reflection from Activity's private field, so that register3 can be
		// paused and resumed while another activity is in front.
		return ReflectionHelpers.getField(a, "mInstrumentation");
	}

	/** The activity the app starts next, once it has started one. */
	private static String startedNext() {
		// A one-element array is used because the lambda may only capture an effectively final
		// local; it keeps the intent that the wait saw.
		android.content.Intent[] i = new android.content.Intent[1];
		TestApp.waitUntil(() -> (i[0] = TestApp.nextIntent()) != null);
		return i[0].getComponent().getClassName();
	}

	@Test
	public void registersAndTheNextStartOpensHome() throws Exception {
		register3 r = startNew("0199990001");
		TestApp.type(root(r), "Eve");
		TestApp.click((View) r._lblyear.getObject());
		int year = java.time.Year.now().getValue();
		// The year list runs from 80 down to 38 years back, so 37 years back is already left out.
		assertEquals(1, TestApp.texts(root(r), String.valueOf(year - 80)).size());
		assertEquals(1, TestApp.texts(root(r), String.valueOf(year - 38)).size());
		assertTrue(TestApp.texts(root(r), String.valueOf(year - 37)).isEmpty());
		TestApp.tap(root(r), "1975");
		assertEquals("1975", r._lblyear.getText());
		TestApp.click((View) r._lblstate.getObject());
		for (String state : STATES.split(","))
			assertEquals(state, 1, TestApp.texts(root(r), state).size());
		TestApp.tap(root(r), "Penang");
		assertEquals("Penang", r._lblstate.getText());
		// Tapping the female label checks its radio, and the two clicks that follow show that the
		// radios stay mutually exclusive.
		TestApp.tap(root(r), "女");
		assertTrue(r._rdnfemale.getChecked() && !r._rdnmale.getChecked());
		check((View) r._rdnmale.getObject());
		assertTrue(r._rdnmale.getChecked() && !r._rdnfemale.getChecked());
		check((View) r._rdnfemale.getObject());
		assertTrue(r._rdnfemale.getChecked() && !r._rdnmale.getChecked());
		TestApp.click((View) r._btnnext.getObject());
		assertEquals(home.class.getName(), startedNext());
		// This queries the backend directly to confirm the member was stored under the new guest
		// id with gender Female.
		JSONObject found = new JSONObject(post("SearchBuddy", "{\"GuestID\":1,\"FullName\":\"Eve\"}")).getJSONArray("Result").getJSONObject(0);
		assertEquals(common._giguestid + " Female", found.get("GuestID") + " " + found.get("Gender"));

		// A new process with the same backend must reload every saved member field, and main must
		// then go straight to home and finish.
		TestApp.newProcess(server);
		assertEquals("Eve|0199990001|Female|Penang|1975", common._gsmembername + "|" + common._gsusername + "|" + common._gsgender + "|" + common._gsstate + "|" + common._giyear);
		main m = TestApp.launch(main.class);
		assertEquals(home.class.getName(), TestApp.nextIntent().getComponent().getClassName());
		assertTrue(m.isFinishing());
	}

	@Test
	public void nextWithoutYearOrStateSendsNothingAndARefusalShowsTheReason() throws Exception {
		register3 r = startNew("0121110001");
		TestApp.type(root(r), "Al");
		TestApp.click((View) r._btnnext.getObject());
		assertEquals("请输入出生年份", TestApp.lastMessage());
		pick(r, (View) r._lblyear.getObject(), "1975");
		TestApp.click((View) r._btnnext.getObject());
		assertEquals("请输入州属", TestApp.lastMessage());
		// This lets any stray request finish before the test checks that no member name was saved
		// and nothing was started.
		Thread.sleep(300);
		TestApp.idle();
		assertEquals("", common._gsmembername);
		assertNull(TestApp.nextIntent());
		pick(r, (View) r._lblstate.getObject(), "Johor");
		// After this pause and resume the year has to be picked again, as the year message below
		// shows.
		host(r).callActivityOnPause(r);
		host(r).callActivityOnResume(r);
		TestApp.idle();
		TestApp.type(root(r), "Al");
		TestApp.click((View) r._btnnext.getObject());
		assertEquals("请输入出生年份", TestApp.lastMessage());
		pick(r, (View) r._lblyear.getObject(), "1975");
		pick(r, (View) r._lblstate.getObject(), "Johor");
		TestApp.click((View) r._btnnext.getObject());
		// The backend refuses this phone number as already registered. The refusal message is
		// shown, no guest id is set and home is not opened.
		TestApp.waitUntil(() -> "该手机号码已注册".equals(TestApp.lastMessage()));
		assertEquals("", common._giguestid);
		assertNull(TestApp.nextIntent());
	}

	@Test
	public void registersWithACroppedPhoto() throws Exception {
		register3 r = startNew("0199990002");
		TestApp.type(root(r), "Fay");
		pick(r, (View) r._lblyear.getObject(), "1980");
		pick(r, (View) r._lblstate.getObject(), "Sabah");
		TestApp.click((View) r._imgcamera.getObject());
		assertEquals("Register", common._gscallsource);
		profilephoto p = (profilephoto) TestApp.next();
		// register3 is paused while profilephoto is in front and is resumed only after confirm, as
		// the system would do when profilephoto closes.
		host(r).callActivityOnPause(r);
		ProfilePhotoTest.loadRotateDrag(p);
		TestApp.click((View) p._btnconfirm.getObject());
		assertTrue(p.isFinishing());
		host(r).callActivityOnResume(r);
		TestApp.idle();
		// The test idles twice so that work queued during the first pass also runs.
		TestApp.idle();
		ProfilePhotoTest.assertCrop(p);
		String shown = ProfilePhotoTest.drawn(r._imgcamera.getBitmap());
		// register3 shows the same cut, scaled to 100 x 100, on its camera image.
		assertTrue(shown, shown.contains("taken from " + ProfilePhotoTest.CUT + " scaled to 100 x 100"));
		assertEquals("Fay", r._txtname.getText());
		TestApp.click((View) r._btnnext.getObject());
		assertEquals(home.class.getName(), startedNext());
		assertNotNull(server.photoOf(Integer.parseInt(common._giguestid)));
	}
}
