/*
 * Opens each activity once against the test backend and checks one sign that its layout loaded and
 * was measured: list sizes, header texts, non-zero widths or default selections. Some screens read
 * their input from common, so the fields they need are set just before launch.
 */
package b4a.Musical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Every screen opens with its layout laid out. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends BackendTest {

	@Test
	public void eachScreenOpens() throws Exception {
		home h = TestApp.launch(home.class);
		TestApp.waitUntil(() -> h._clv._getsize() > 2);
		assertFalse(TestApp.texts(root(h), "歌友").isEmpty());

		buddy b = TestApp.launch(buddy.class);
		TestApp.waitUntil(() -> b._clv._getsize() == 2);
		assertEquals("歌友", b._lblheader.getText());

		common._gseventid = "9";
		common._giround = 3;
		eventjoin j = TestApp.launch(eventjoin.class);
		// There is no wait before this check, so eventjoin must fill its list during launch.
		assertEquals(4, j._clv._getsize());
		assertTrue(j._btnjoin.getWidth() > 0);

		eventresult r = TestApp.launch(eventresult.class);
		TestApp.waitUntil(() -> r._clv._getsize() > 1);
		assertFalse(r._pnlsearch.getVisible());

		r._clv._getpanel(2).getObject();
		((View) r._clv._getpanel(2).getObject()).performClick();
		resultdetail d = (resultdetail) TestApp.next();
		assertEquals(common._gmeventmap.Get("EventName"), d._lbleventname.getText());

		common._gscallsource = "Profile";
		profilephoto p = TestApp.launch(profilephoto.class);
		assertEquals("照片", p._lblheader.getText());
		assertTrue(p._pnlaction.getWidth() > 0);

		register3 g = TestApp.launch(register3.class);
		assertEquals("请输入出生年份", g._lblyear.getText());
		assertTrue(g._rdnmale.getChecked());
	}
}
