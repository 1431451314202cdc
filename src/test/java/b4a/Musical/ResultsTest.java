/*
 * Checks eventresult's filtered, date-grouped results list and resultdetail's round and ranking
 * views against the test backend, whose events are dated relative to today. The helpers flatten
 * each list into strings. items skips eventresult's first panel, the filter bar, and marks date
 * headers with "#", while items2 takes every panel of a detail list. picked recognises a selected
 * filter or round label by its blue background and light text. Lists load asynchronously, so the
 * tests wait on item counts or on first-row content before asserting.
 */
package b4a.Musical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.objects.LabelWrapper;
import b4a.example3.customlistview;

/** Event results (list, filters, search bar) and result detail (rounds, ranking, refresh). */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends BackendTest {
	/**
	 * This is the background of a selected label; picked also requires the text colour 0xFFFCFCFC.
	 */
	static final int BLUE = 0xFF4E8CCA;

	/** The list's items after the filter bar: "#" + title for a date header, else the row's texts. */
	private static List<String> items(customlistview clv) {
		List<String> out = new ArrayList<String>();
		for (int i = 1; i < clv._getsize(); i++) {
			// Only the panel's first child is read: a header panel holds a single TextView, while
			// a result row holds a group that texts walks.
			View c = ((ViewGroup) clv._getpanel(i).getObject()).getChildAt(0);
			out.add(c instanceof TextView ? "#" + ((TextView) c).getText() : texts(c));
		}
		return out;
	}

	/** The non-empty texts of the visible labels under a view, joined by "|". */
	private static String texts(View v) {
		// Hidden views count as empty, so labels hidden in a row, such as an absent rank change,
		// drop out of the joined string.
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (!(v instanceof ViewGroup))
			return v instanceof TextView ? ((TextView) v).getText().toString() : "";
		String s = "";
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			String t = texts(((ViewGroup) v).getChildAt(i));
			// Only non-empty texts are joined, so the result never has a leading or doubled "|".
			s += t.isEmpty() ? "" : (s.isEmpty() ? "" : "|") + t;
		}
		return s;
	}

	private static String header(LocalDate d) {
		return "#" + d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ", "
				+ d.format(DateTimeFormatter.ofPattern("dd MMMM yyyy")) + ", 星期" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
	}

	private static boolean picked(LabelWrapper l) {
		int bg = ((ColorDrawable) l.getObject().getBackground()).getColor();
		return bg == BLUE && l.getObject().getCurrentTextColor() == 0xFFFCFCFC;
	}

	/** Pulls the list down by dy from a point on its first row, as a finger would. */
	private static void pull(customlistview clv, int dy) {
		View sv = (View) clv._sv.getObject();
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; i++)
			sv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 50, 20 + (i == 0 ? 0 : dy), 0));
		TestApp.idle();
	}

	/** Opens EventResult and waits for the default search (This Month, All): event 1 is yesterday. */
	private static eventresult results() {
		eventresult r = TestApp.launch(eventresult.class);
		// The list has three panels (filter bar, header, row) while yesterday is still in this
		// month; on the 1st it has only the filter bar.
		TestApp.waitUntil(() -> r._clv._getsize() == (LocalDate.now().getDayOfMonth() > 1 ? 3 : 1));
		return r;
	}

	private static int rankColor(customlistview clv, int i) {
		// The rank label is the first child of the row's first child.
		View rank = ((ViewGroup) ((ViewGroup) clv._getpanel(i).getObject()).getChildAt(0)).getChildAt(0);
		return ((ColorDrawable) rank.getBackground()).getColor();
	}

	@Test
	@Config(qualifiers = "w320dp-h360dp")
	public void resultsOpenFromHomeScrollAndOpenADetail() throws Exception {
		home h = TestApp.launch(home.class);
		TestApp.waitUntil(() -> h._clv._getsize() > 2);
		TestApp.tap(root(h), "成绩");
		eventresult r = (eventresult) TestApp.next();
		assertTrue(picked(r._lblthismth) && picked(r._lblallstate));
		LocalDate yesterday = LocalDate.now().minusDays(1);
		// On the 1st of a month yesterday falls outside This Month, so the check of the default
		// list is skipped.
		if (yesterday.getMonth() == LocalDate.now().getMonth()) {
			TestApp.waitUntil(() -> r._clv._getsize() == 3);
			assertEquals(Arrays.asList(header(yesterday), "月光杯歌唱赛"), items(r._clv));
		}
		TestApp.tap(root(r), "半年");
		// The half-year list is the filter bar plus four header and row pairs, so in items the
		// headers sit at even indexes and the titles at odd ones.
		TestApp.waitUntil(() -> r._clv._getsize() == 9);
		assertTrue(picked(r._lblhalfyear) && !picked(r._lblthismth));
		List<String> rows = items(r._clv);
		assertEquals(Arrays.asList("月光杯歌唱赛", "金曲之夜", "怀旧金曲赛", "新春歌会"),
				Arrays.asList(rows.get(1), rows.get(3), rows.get(5), rows.get(7)));
		assertEquals(header(yesterday), rows.get(0));

		ScrollView sv = (ScrollView) r._clv._sv.getObject();
		// At 30 pixels scrolled the search bar stays hidden. At 120 it shows, with a translucent
		// white background and a "↓" label, and tapping it scrolls back to the top.
		sv.scrollTo(0, 30);
		assertFalse(r._pnlsearch.getVisible());
		sv.scrollTo(0, 120);
		assertTrue(r._pnlsearch.getVisible());
		assertEquals(0x78FFFFFF, ((ColorDrawable) r._pnlsearch.getObject().getBackground()).getColor());
		assertEquals("成绩  ↓", r._lblsearch.getText());
		TestApp.click(r._pnlsearch.getObject());
		assertEquals(0, sv.getScrollY());

		// Tapping a header must open nothing; only a row opens resultdetail, with the event's
		// name, judges and date.
		TestApp.tap(root(r), header(yesterday).substring(1));
		assertEquals(null, TestApp.nextIntent());
		TestApp.tap(root(r), "月光杯歌唱赛");
		resultdetail d = (resultdetail) TestApp.next();
		assertEquals("月光杯歌唱赛", d._lbleventname.getText());
		assertEquals("林老师,黄老师,张老师", d._lbljudges.getText());
		assertEquals(header(yesterday).substring(1), d._lbldate.getText());
	}

	@Test
	public void filtersRefetchWithTheirValuesAndRowsGroupByDate() throws Exception {
		eventresult r = results();
		// This is the date of the oldest half-year event, the 20th of the month five months back,
		// and it matches the last header pair.
		LocalDate d4 = LocalDate.now().minusMonths(5).withDayOfMonth(20);
		TestApp.tap(root(r), "半年");
		TestApp.waitUntil(() -> r._clv._getsize() == 9);
		assertEquals(Arrays.asList(header(d4), "新春歌会"), items(r._clv).subList(6, 8));
		assertTrue(picked(r._lblhalfyear) && !picked(r._lblthismth));
		// a state without a tag sends its text; the new list starts with a header though its date is the last one's
		TestApp.tap(root(r), "Penang");
		TestApp.waitUntil(() -> r._clv._getsize() == 3);
		assertEquals(Arrays.asList(header(d4), "新春歌会"), items(r._clv));
		assertTrue(picked(r._lblpenang) && !picked(r._lblallstate) && picked(r._lblhalfyear));
		TestApp.tap(root(r), "全部");
		TestApp.waitUntil(() -> r._clv._getsize() == 9);
		assertTrue(picked(r._lblallstate) && !picked(r._lblpenang));
		// a row of the same date joins the last header; another date gets its own
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		m.Put("EventName", "同日赛");
		m.Put("EventDate", d4.toString());
		// _addresult is static and appends to the open list, comparing the new row's date against
		// the last date added.
		eventresult._addresult(m);
		assertEquals(Arrays.asList(header(d4), "新春歌会", "同日赛"), items(r._clv).subList(6, 9));
		m.Put("EventDate", d4.minusDays(1).toString());
		eventresult._addresult(m);
		assertEquals(Arrays.asList(header(d4.minusDays(1)), "同日赛"), items(r._clv).subList(9, 11));
	}

	@Test
	public void detailListsARoundAndPullRefetchesIt() throws Exception {
		eventresult r = results();
		TestApp.tap(root(r), "近三个月");
		// The three-month list is the filter bar plus three header and row pairs.
		TestApp.waitUntil(() -> r._clv._getsize() == 7);
		TestApp.tap(root(r), "月光杯歌唱赛");
		resultdetail d = (resultdetail) TestApp.next();
		assertEquals("第一回合|第二回合|第三回合|排行榜", texts((View) d._clvround._sv.getObject()));
		// Panel 0 of the round strip is the first round's label.
		TestApp.click((View) d._clvround._getpanel(0).getObject());
		TestApp.waitUntil(() -> d._clv._getsize() == 4);
		assertEquals(0xFFFCFCFC, TestApp.texts(root(d), "第一回合").get(0).getCurrentTextColor());
		assertEquals(0xFF5D5D5D, TestApp.texts(root(d), "排行榜").get(0).getCurrentTextColor());
		List<String> round1 = items2(d._clv);
		// Each row reads rank, score, change, name (number), song and judge scores. Rows 3 and 4
		// show no change, so that field drops out.
		assertEquals(Arrays.asList("1|90.00|+2|Alice Tan (1)|月亮代表我的心|88.00/90.00/86.00",
				"2|87.00|-3|Cindy Wong (3)|我只在乎你|90.00/89.00/91.00", "3|86.00|Ben Lim (2)|海阔天空|85.00/87.00/86.00",
				"4|80.00|David Lee (4)|吻别|80.00/82.00/78.00"), round1);
		Object first = d._clv._getpanel(0).getObject();
		pull(d._clv, 200);
		// Waiting for a new panel object proves that the pull rebuilt the list rather than leaving
		// the old rows in place.
		TestApp.waitUntil(() -> d._clv._getsize() == 4 && d._clv._getpanel(0).getObject() != first);
		assertEquals(round1, items2(d._clv));
	}

	@Test
	public void roundLabelsShowScoredAndPkRoundsAndTheRanking() throws Exception {
		eventresult r = results();
		TestApp.tap(root(r), "近三个月");
		TestApp.waitUntil(() -> r._clv._getsize() == 7);
		TestApp.tap(root(r), "月光杯歌唱赛");
		resultdetail d = (resultdetail) TestApp.next();
		TestApp.click(d._lblround2.getObject());
		TestApp.waitUntil(() -> d._clv._getsize() == 4);
		assertTrue(picked(d._lblround2) && !picked(d._lblround1));
		// In this round each row shows either "入围" or a rank, with no score, and the rank colours
		// below differ by that value.
		assertEquals(Arrays.asList("入围|Alice Tan (1)|甜蜜蜜", "1|Cindy Wong (3)|后来", "入围|Ben Lim (2)|朋友",
				"2|David Lee (4)|一路上有你"), items2(d._clv));
		assertEquals(Arrays.asList(0xFF0000FF, 0xFFFFCC02, 0xFF0000FF, 0xFF56829C),
				Arrays.asList(rankColor(d._clv, 0), rankColor(d._clv, 1), rankColor(d._clv, 2), rankColor(d._clv, 3)));
		TestApp.click(d._lblround3.getObject());
		// The first-row check is needed because the list still holds round 2's four rows until the
		// new ones arrive.
		TestApp.waitUntil(() -> d._clv._getsize() == 4 && items2(d._clv).get(0).startsWith("1|92.00"));
		assertEquals("2|88.00|-1|Ben Lim (2)|真的爱你|89.00/88.00/90.00", items2(d._clv).get(1));
		TestApp.click(d._lblsummary.getObject());
		// Ranking rows carry place and award labels only for the top entries; the fourth row shows
		// just the name.
		TestApp.waitUntil(() -> d._clv._getsize() == 4 && items2(d._clv).get(0).startsWith("冠军"));
		List<String> ranking = Arrays.asList("冠军|最佳台风|Alice Tan", "亚军|人气奖|Ben Lim", "季军|Cindy Wong", "David Lee");
		assertEquals(ranking, items2(d._clv));
		assertTrue(picked(d._lblsummary) && !picked(d._lblround2));
		Object first = d._clv._getpanel(0).getObject();
		pull(d._clv, 200);
		TestApp.waitUntil(() -> d._clv._getsize() == 4 && d._clv._getpanel(0).getObject() != first);
		assertEquals(ranking, items2(d._clv));
	}

	/** The texts of each item of a list. */
	private static List<String> items2(customlistview clv) {
		List<String> out = new ArrayList<String>();
		// This starts at 0 because detail lists have no filter bar to skip.
		for (int i = 0; i < clv._getsize(); i++)
			out.add(texts((View) clv._getpanel(i).getObject()));
		return out;
	}
}
