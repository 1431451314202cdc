/*
 * Drives the buddy activity through Robolectric against the shared backend, adds buddies as
 * another device would with post, and checks rows by their visible texts and pictures. Each test
 * uses its own guest id, because the server lives for the whole class and additions persist
 * between tests. The row helpers expect each panel's first child to hold the picture and its
 * second child to be the select area.
 */
package b4a.Musical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowInstrumentation;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

/** The buddies screen: the list, adding a buddy found by name, edit mode and delete. */
@RunWith(RobolectricTestRunner.class)
public class BuddyTest extends BackendTest {

	/**
	 * Panels are taken from the list by index, so row numbers follow the list order.
	 */
	private static View item(buddy b, int i) {
		return (View) b._clv._getpanel(i).getObject();
	}

	/** The visible texts of a row, "|" after each; the mark shows as "✓". */
	private static String row(buddy b, int i) {
		StringBuilder sb = new StringBuilder();
		collect(item(b, i), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// Hidden views and their children are skipped, so the check mark counts only while it is
		// shown.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Buttons are TextViews too, so they are left out explicitly.
		if (v instanceof TextView && !(v instanceof Button))
			sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	private static boolean picture(buddy b, int i, String file) throws Exception {
		// The picture is the first child of the row's first child, and it is compared pixel by
		// pixel with sameAs against the asset bitmap.
		ImageView v = (ImageView) ((ViewGroup) ((ViewGroup) item(b, i)).getChildAt(0)).getChildAt(0);
		Bitmap shown = ((BitmapDrawable) v.getDrawable()).getBitmap();
		return shown.sameAs((Bitmap) Common.LoadBitmap(Common.File.getDirAssets(), file).getObject());
	}

	private static View select(buddy b, int i) {
		return ((ViewGroup) item(b, i)).getChildAt(1);
	}

	private static void back(buddy b) {
		b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TestApp.idle();
	}

	/** The guest adds buddies from another device (each test has its own guest: the backend is shared). */
	private static void addFromElsewhere(int guest, int... buddies) throws Exception {
		for (int id : buddies)
			post("AddBuddy", "{\"GuestID\":" + guest + ",\"BuddyID\":" + id + "}");
	}

	private static void search(buddy b, String name) {
		TestApp.click((View) b._pnladd.getObject());
		// Exactly one copy of the prompt must be visible before typing, so a search dialog left
		// open would fail here.
		assertEquals(1, TestApp.texts(root(b), "请输入歌友昵称").size());
		TestApp.type(root(b), name);
		TestApp.tap(root(b), "确定");
	}

	@Test
	public void addsABuddyFoundByName() throws Exception {
		home h = TestApp.launch(home.class);
		// Home must have loaded more than two rows before its buddy button is tapped.
		TestApp.waitUntil(() -> h._clv._getsize() > 2);
		TestApp.tap(root(h), "歌友");
		buddy b = (buddy) TestApp.next();
		TestApp.waitUntil(() -> b._clv._getsize() == 2);
		assertEquals("Ben Lim|第一回合|3|第二回合|-|第三回合|2|", row(b, 0));
		assertEquals("小美|第一回合|2|第二回合|1|第三回合|-|", row(b, 1));
		assertTrue(picture(b, 0, "Man.png") && picture(b, 1, "Lady.png"));
		// The negative check makes sure the picture comparison can fail, so a picture that matched
		// every asset would not pass.
		assertFalse(picture(b, 0, "Lady.png"));

		search(b, "cindy");
		TestApp.waitUntil(() -> !TestApp.texts(root(b), "Cindy Wong").isEmpty());
		TestApp.tap(root(b), "Cindy Wong");
		TestApp.waitUntil(() -> b._clv._getsize() == 3);
		// Once a name is picked, the result list's title is gone.
		assertTrue(TestApp.texts(root(b), "选择歌友加入").isEmpty());
		assertTrue(row(b, 2).startsWith("Cindy Wong|"));
		assertTrue(picture(b, 2, "Lady.png"));
	}

	@Test
	public void blankNoMatchAndRefusedAdds() throws Exception {
		// Guest 6 starts with one buddy added from elsewhere, which is why the list waits for size
		// 1.
		common._giguestid = "6";
		addFromElsewhere(6, 2);
		buddy b = TestApp.launch(buddy.class);
		TestApp.waitUntil(() -> b._clv._getsize() == 1);
		search(b, " ");
		// A blank name closes the prompt without leaving a search dialog open.
		assertTrue(TestApp.texts(root(b), "请输入歌友昵称").isEmpty());
		search(b, "nobody");
		search(b, "Ben");
		// Neither found anyone: the next search's list is the only one.
		search(b, "David");
		TestApp.waitUntil(() -> !TestApp.texts(root(b), "David Lee").isEmpty());
		// A single title shows that the earlier searches left no result list open.
		assertEquals(1, TestApp.texts(root(b), "选择歌友加入").size());
		// No message has been shown yet, so the refused add below produces the first one.
		assertNull(TestApp.lastMessage());

		// Another device of the guest adds him before this one picks him.
		addFromElsewhere(6, 4);
		TestApp.tap(root(b), "David Lee");
		TestApp.waitUntil(() -> TestApp.lastMessage() != null);
		assertEquals("已经是您的歌友", TestApp.lastMessage());
		// The refused add leaves the list unchanged until the screen is paused and resumed.
		assertEquals(1, b._clv._getsize());

		// Coming back to the screen lists him.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(b);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(b);
		TestApp.waitUntil(() -> b._clv._getsize() == 2);
		assertTrue(row(b, 1).startsWith("David Lee|"));
	}

	@Test
	public void editModeMarksRowsAndBackLeavesIt() throws Exception {
		common._giguestid = "2";
		addFromElsewhere(2, 3);
		buddy b = TestApp.launch(buddy.class);
		TestApp.waitUntil(() -> b._clv._getsize() == 2);
		assertTrue(b._pnladd.getVisible() && !b._pnldelete.getVisible());
		// A plain click outside edit mode marks nothing.
		TestApp.click(select(b, 1));
		assertFalse(row(b, 1).contains("✓"));

		// A long click enters edit mode and marks the pressed row; performLongClick returns true
		// when the click is handled.
		assertTrue(select(b, 1).performLongClick());
		TestApp.idle();
		assertTrue(b._pnldelete.getVisible() && !b._pnladd.getVisible());
		assertTrue(row(b, 1).startsWith("✓|") && !row(b, 0).contains("✓"));
		TestApp.click(select(b, 0));
		TestApp.click(select(b, 1));
		// In edit mode a click toggles the mark, so row 0 gains it and row 1 loses it.
		assertTrue(row(b, 0).startsWith("✓|") && !row(b, 1).contains("✓"));

		// The first Back leaves edit mode without finishing; only a Back outside edit mode
		// finishes the screen.
		back(b);
		assertTrue(b._pnladd.getVisible() && !b._pnldelete.getVisible());
		assertFalse(row(b, 0).contains("✓") || b.isFinishing());
		select(b, 0).performLongClick();
		// pnlback also leaves edit mode first instead of closing the screen.
		TestApp.click((View) b._pnlback.getObject());
		assertTrue(b._pnladd.getVisible() && !b.isFinishing());
		back(b);
		assertTrue(b.isFinishing());
	}

	@Test
	public void deletesTheMarkedRows() throws Exception {
		common._giguestid = "4";
		addFromElsewhere(4, 1, 2, 3);
		buddy b = TestApp.launch(buddy.class);
		TestApp.waitUntil(() -> b._clv._getsize() == 3);
		select(b, 0).performLongClick();
		// Rows 0 and 2 are marked, so the delete leaves only the middle row.
		TestApp.click(select(b, 2));
		TestApp.click((View) b._pnldelete.getObject());
		TestApp.waitUntil(() -> b._clv._getsize() == 1);
		assertTrue(row(b, 0).startsWith("Ben Lim|"));
		// After a delete, the screen is back out of edit mode.
		assertTrue(b._pnladd.getVisible() && !b._pnldelete.getVisible());
		TestApp.click((View) b._pnlback.getObject());
		assertTrue(b.isFinishing());
	}
}
