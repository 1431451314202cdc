/*
 * Exercises home, its edimageslider and eventjoin through Robolectric against the shared backend.
 * openHome waits until the list has five panels, the slider has three panels and the event image
 * is loaded, because downloads finish asynchronously. swipe sends a down and an up on the current
 * slide and then advances the main looper by 600 ms for the slide animation. The join tests read
 * the backend's GetResult rows directly to see whether a join was stored.
 */
package b4a.Musical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** Home, its news slider and joining an event, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTest {

	@Before
	public void setUp() throws Exception {
		// Every test gets this username, alongside guest id 1 from BackendTest.
		common._gsusername = "0121110001";
	}

	private static boolean hasImage(View v) {
		return ((ImageView) v).getDrawable() != null;
	}

	/** Home with its three open events listed and their images downloaded. */
	private static home openHome() {
		home h = TestApp.launch(home.class);
		// Panels 2 to 4 are the three open events checked below, and panel 0 is a row that opens
		// nothing.
		TestApp.waitUntil(() -> h._clv._getsize() == 5 && h._imageslider1._sd.Panels != null && h._imageslider1._sd.Panels.length == 3
				&& hasImage(h._imgevent.getObject()));
		return h;
	}

	@Test
	public void homeOpensThePanelsAndListsTheOpenEvents() throws Exception {
		home h = openHome();
		TestApp.tap(root(h), "歌友");
		assertEquals(buddy.class.getName(), TestApp.nextIntent().getComponent().getClassName());
		TestApp.tap(root(h), "成绩");
		assertEquals(eventresult.class.getName(), TestApp.nextIntent().getComponent().getClassName());
		TestApp.tap(root(h), "照片");
		assertEquals(profilephoto.class.getName(), TestApp.nextIntent().getComponent().getClassName());
		// Opening the photo screen from home sets the call source to Profile.
		assertEquals("Profile", common._gscallsource);

		// The expected label is computed from today: the event date 45 days ahead, joined to the
		// name by two spaces.
		assertEquals(1, TestApp.texts(root(h), "新人歌唱赛  " + java.time.LocalDate.now().plusDays(45)).size());
		for (int i = 2; i < 5; i++) {
			android.view.ViewGroup row = (android.view.ViewGroup) h._clv._getpanel(i).getObject();
			assertTrue(hasImage(((android.view.ViewGroup) row.getChildAt(0)).getChildAt(0)));
		}
		TestApp.click((View) h._clv._getpanel(0).getObject());
		assertNull(TestApp.nextIntent());
		TestApp.click((View) h._clv._getpanel(4).getObject());
		assertEquals(eventjoin.class.getName(), TestApp.nextIntent().getComponent().getClassName());
		// Clicking panel 4 stores that event's id and round count in common before eventjoin
		// starts, here event 9 with 3 rounds.
		assertEquals("9", common._gseventid);
		assertEquals(3, common._giround);
	}

	/** A down and an up on the current slide, then the slide animation's time. */
	private static void swipe(edimageslider s, float fromX, float toX) {
		swipe(s, fromX, toX, 50);
	}

	private static void swipe(edimageslider s, float fromX, float toX, float toY) {
		View p = (View) s._sd.Panels[s._sd.currentPanel].getObject();
		long t = SystemClock.uptimeMillis();
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		p.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
		// 600 ms of looper time lets the slide animation finish before positions are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	@Test
	public void newsSliderAdvancesSwipesAndOpensTheLink() throws Exception {
		home h = openHome();
		edimageslider s = h._imageslider1;
		TestApp.waitUntil(() -> hasImage(((android.view.ViewGroup) s._sd.Panels[2].getObject()).getChildAt(0)));
		assertEquals(0, s._sd.currentPanel);
		// Advancing the looper by 8 s moves the slider on by one slide, from 0 to 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertEquals(1, s._sd.currentPanel);
		assertEquals(0, s._sd.Panels[1].getLeft());
		// The slide just left sits a full width to the right, at left = w.
		assertEquals(s._mbase.getWidth(), s._sd.Panels[0].getLeft());
		int w = s._mbase.getWidth();
		// Dragging from 90% to 10% of the width moves to the next slide, and the reverse drag goes
		// back one.
		swipe(s, w * 0.9f, w * 0.1f);
		assertEquals(2, s._sd.currentPanel);
		swipe(s, w * 0.1f, w * 0.9f);
		assertEquals(1, s._sd.currentPanel);
		assertEquals(0, s._sd.Panels[1].getLeft());
		// A 5-pixel move counts as a tap and opens the current slide's link with ACTION_VIEW.
		swipe(s, 100, 105);
		Intent i = TestApp.nextIntent();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://example.com/news/mid-autumn", i.getDataString());
	}

	@Test
	public void onlyALongLevelDragChangesTheSlideAndGoingBackWraps() throws Exception {
		edimageslider s = openHome()._imageslider1;
		int w = s._mbase.getWidth();
		// A quarter-width drag is too short, and a long drag that also drops by a quarter of the
		// screen height is not level, so neither changes the slide.
		swipe(s, 10, 10 + w * 0.25f);
		swipe(s, 10, w * 0.9f, 50 + root(home.mostCurrent).getHeight() * 0.25f);
		assertEquals(0, s._sd.currentPanel);
		assertNull(TestApp.nextIntent());
		// A long level drag to the right from slide 0 wraps to slide 2, and slide 0 moves to left
		// = w.
		swipe(s, 10, w * 0.9f);
		assertEquals(2, s._sd.currentPanel);
		assertEquals(0, s._sd.Panels[2].getLeft());
		assertEquals(w, s._sd.Panels[0].getLeft());
	}

	/** Picks an item in a round's picker: the label opens the list, the item closes it. */
	private static void pick(View root, anywheresoftware.b4a.objects.LabelWrapper label, String item) {
		TestApp.click(label.getObject());
		TestApp.tap(root, item);
		// The picked item is stored both as the label text and as its tag.
		assertEquals(item, label.getText());
		assertEquals(item, label.getTag());
	}

	/** The GetResult rows of an event's round, asked of the backend directly. */
	private static String results(int eventId, int round) throws Exception {
		return post("GetResult", "{\"DocID\":" + eventId + ",\"Round\":" + round + "}");
	}

	@Test
	public void joiningAnEventFromHomeSendsTheSongsAndReloadsHome() throws Exception {
		// The controller is kept so that home can be paused, stopped and later resumed by hand.
		ActivityController<home> hc = Robolectric.buildActivity(home.class).setup();
		home h = hc.get();
		TestApp.waitUntil(() -> h._clv != null && h._clv._getsize() == 5);
		View header = (View) h._clv._getpanel(0).getObject();
		TestApp.click((View) h._clv._getpanel(4).getObject());
		hc.pause().stop();
		eventjoin j = (eventjoin) TestApp.next();
		View root = root(j);
		// Panels are one more than the event's rounds: 3 rounds give 4 here, and 2 rounds give 3
		// in the refused-join test.
		assertEquals(4, j._clv._getsize());
		String[] songs = {"月亮代表我的心", "甜蜜蜜", "童话"};
		j._txtr1songname.setText(songs[0]);
		j._txtr2songname.setText(songs[1]);
		j._txtr3songname.setText(songs[2]);
		pick(root, j._lblr1key, "上2");
		pick(root, j._lblr1audiotype, "Left");
		pick(root, j._lblr1language, "粤语");
		pick(root, j._lblr2key, "Normal");
		pick(root, j._lblr3key, "下1");
		pick(root, j._lblr3language, "华语");
		TestApp.click(j._btnjoin.getObject());
		TestApp.waitUntil(() -> "您已成功加入这个章程".equals(TestApp.lastMessage()));
		assertTrue(j.isFinishing());
		// Home does not reload while it is stopped, so its header panel is still the same object.
		assertTrue(header == h._clv._getpanel(0).getObject());

		hc.start().resume();
		TestApp.waitUntil(() -> h._clv._getsize() == 5);
		// Resuming home rebuilds the list, so the header panel is a new view.
		assertTrue(header != h._clv._getpanel(0).getObject());
		String r = results(9, 1);
		// The regex requires GuestID 1 followed by a comma or brace, so an id such as 12 does not
		// match.
		assertTrue(r, r.matches("(?s).*\"GuestID\":1[,}].*") && r.contains(songs[0]) && r.contains(songs[1]) && r.contains(songs[2]));
	}

	/**
	 * The message is checked right after the click, so validation must show it without waiting.
	 */
	private static void join(eventjoin j, String message) {
		TestApp.click(j._btnjoin.getObject());
		assertEquals(message, TestApp.lastMessage());
	}

	@Test
	public void aMissingSongNameOrKeyStopsTheJoinForItsRound() throws Exception {
		common._giguestid = "2";
		common._gseventid = "9";
		common._giround = 3;
		eventjoin j = TestApp.launch(eventjoin.class);
		View root = root(j);
		// Text of only spaces counts as a missing song name.
		j._txtr1songname.setText("  ");
		join(j, "请输入第一首歌名");
		j._txtr1songname.setText("甜蜜蜜");
		join(j, "请输入第一首歌的音调");
		pick(root, j._lblr1key, "上1");
		join(j, "请输入第二首歌名");
		j._txtr2songname.setText("童话");
		join(j, "请输入第二首歌的音调");
		pick(root, j._lblr2key, "上1");
		join(j, "请输入第三首歌名");
		j._txtr3songname.setText("后来");
		join(j, "请输入第三首歌的音调");
		// The sleep and idle give any late reply time to arrive, yet the last message must be
		// unchanged and no row for guest 2 may be stored.
		Thread.sleep(300);
		TestApp.idle();
		assertEquals("请输入第三首歌的音调", TestApp.lastMessage());
		assertFalse(results(9, 1).matches("(?s).*\"GuestID\":2[,}].*"));
	}

	@Test
	public void aGuestWhoHasJoinedIsRefusedWithTheReason() throws Exception {
		common._giguestid = "3";
		common._gseventid = "7";
		// Guest 3 has already joined event 7, so the server refuses the join.
		common._giround = 2;
		eventjoin j = TestApp.launch(eventjoin.class);
		assertEquals(3, j._clv._getsize());
		j._txtr1songname.setText("甜蜜蜜");
		j._txtr2songname.setText("童话");
		pick(root(j), j._lblr1key, "Normal");
		pick(root(j), j._lblr2key, "Normal");
		TestApp.click(j._btnjoin.getObject());
		TestApp.waitUntil(() -> "您已加入这个章程".equals(TestApp.lastMessage()));
		// A refused join keeps the screen open.
		assertFalse(j.isFinishing());
	}
}
