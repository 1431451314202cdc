/*
 * Exercises profilephoto's picture flow and albdialog's check list against the test backend. A
 * picture arrives either as a chooser result or as a camera result, is turned and shown scaled,
 * and a 250-pixel crop square is dragged over it. Confirming cuts that square from the full-size
 * picture, stores it in common._gmemberimage and uploads it. RegisterTest reuses loadRotateDrag
 * and assertCrop, so their numbers must stay valid for both test classes.
 */
package b4a.Musical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

/** The profile photo from Home, the camera path, and albdialog's check list. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePhotoTest extends BackendTest {
	/**
	 * The WaitFor callback in checkList sets this field: index 0 holds the result code and index 1
	 * the payload. It is reset to null before each dialog so that an earlier answer cannot pass a
	 * later check.
	 */
	static Object[] results;


	/** Writes a grey w x h PNG. */
	static void png(File f, int w, int h) throws Exception {
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY), "png", f);
	}

	static void assertSize(int w, int h, Bitmap b) {
		assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
	}

	/**
	 * This is where the cut should come from in the 480x640 picture. The square's offset inside
	 * the shown picture (20, 30) and its side 250, each scaled by 480/270, give 35.6, 53.3 and
	 * 444.4. The expected values are 35, 53 and a 444 side, which ends at 479, 497.
	 */
	static final String CUT = "Rect(35, 53 - 479, 497)";

	/** What Robolectric recorded as drawn on a bitmap. */
	static String drawn(Bitmap b) {
		return shadowOf(b).getDescription();
	}

	static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Picks a 640x480 picture through the chooser, turns it once and drags the crop square by (50, 30). */
	static void loadRotateDrag(profilephoto p) throws Exception {
		File f = new File(p.getCacheDir(), "pick.png");
		png(f, 640, 480);
		TestApp.tap(p.getWindow().getDecorView(), "相册");
		// The chooser is started for a result, and that request is answered below with a file Uri,
		// as if the user had picked the PNG.
		ShadowActivity.IntentForResult chooser = shadowOf(p).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, TestApp.nextIntent().getAction());
		shadowOf(p).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		assertSize(640, 480, p._imgphoto.getBitmap());
		TestApp.tap(p.getWindow().getDecorView(), "旋转");
		assertSize(480, 640, p._imgphoto.getBitmap());
		View action = (View) p._pnlaction.getObject();
		// The drag goes to the action panel in steps: down at (100, 100), then moves to (150,
		// 130), for a net offset of (50, 30).
		touch(action, MotionEvent.ACTION_DOWN, 100, 100);
		touch(action, MotionEvent.ACTION_MOVE, 130, 115);
		touch(action, MotionEvent.ACTION_MOVE, 150, 130);
		touch(action, MotionEvent.ACTION_UP, 150, 130);
	}

	/** The turned picture shows at x 25, 270 wide: the square moved from (25, 0), kept inside; 480/270 of it cut. */
	static void assertCrop(profilephoto p) {
		// The starting square (25, 0, 275, 250) moved by (50, 30) would be (75, 30, 325, 280). Its
		// right edge is held at 25 + 270 = 295, so it lands at (45, 30, 295, 280).
		assertEquals(new Rect(45, 30, 295, 280), p._rectimage.getObject());
		assertSize(444, 444, p._imgcroped.getBitmap());
		String d = drawn(p._imgcroped.getBitmap());
		assertTrue(d, d.contains("rotate 90.0") && d.contains("taken from " + CUT));
		assertSame(p._imgcroped.getBitmap(), common._gmemberimage.getObject());
	}

	@Test
	public void photoFromHomeIsUploadedAndAFailedUploadStaysOpen() throws Exception {
		home h = TestApp.launch(home.class);
		TestApp.waitUntil(() -> h._clv._getsize() > 2);
		TestApp.tap(h.getWindow().getDecorView(), "照片");
		assertEquals("Profile", common._gscallsource);
		profilephoto p = (profilephoto) TestApp.next();
		loadRotateDrag(p);
		assertNull(server.photoOf(1));
		TestApp.click((View) p._btnconfirm.getObject());
		TestApp.waitUntil(p::isFinishing);
		assertCrop(p);
		assertNotNull(server.photoOf(1));

		// Guest id 99 makes the upload fail. The activity must not finish, and the backend must
		// keep no photo for 99.
		common._giguestid = "99";
		profilephoto q = TestApp.launch(profilephoto.class);
		loadRotateDrag(q);
		View action = (View) q._pnlaction.getObject();
		touch(action, MotionEvent.ACTION_DOWN, 150, 150);
		touch(action, MotionEvent.ACTION_MOVE, 400, 450);
		touch(action, MotionEvent.ACTION_UP, 400, 450);
		// A drag of (250, 300) is clamped on both axes. Left stays at 45, and the bottom stops at
		// the shown picture's lower edge, 360, which puts the top at 110.
		assertEquals(new Rect(45, 110, 295, 360), q._rectimage.getObject());
		TestApp.click((View) q._btnconfirm.getObject());
		// This gives the background upload time to answer before the test checks that the screen
		// did not close.
		Thread.sleep(500);
		TestApp.idle();
		assertFalse(q.isFinishing());
		assertNull(server.photoOf(99));
		TestApp.tap(q.getWindow().getDecorView(), "旋转");
		assertEquals(0, q._imgphoto.getLeft());
		assertEquals(new Rect(0, 60, 250, 310), q._rectimage.getObject());
	}

	@Test
	public void takePhotoShowsTheCameraPictureAndKeepsItWhenCancelled() throws Exception {
		profilephoto p = TestApp.launch(profilephoto.class);
		View root = p.getWindow().getDecorView();
		Bitmap small = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		TestApp.tap(root, "拍照");
		ShadowActivity.IntentForResult camera = shadowOf(p).getNextStartedActivityForResult();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra("output");
		assertEquals(starter._provider._getfileuri("tempimage.jpg"), output);
		// A result that carries a "data" thumbnail is shown as it is, with the very same Bitmap
		// object.
		shadowOf(p).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", small));
		assertTrue(p._imgphoto.getVisible());
		assertSame(small, p._imgphoto.getBitmap());

		TestApp.tap(root, "拍照");
		camera = shadowOf(p).getNextStartedActivityForResult();
		shadowOf(p).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertSame(small, p._imgphoto.getBitmap());

		TestApp.tap(root, "拍照");
		camera = shadowOf(p).getNextStartedActivityForResult();
		// This time there is no thumbnail, so the picture is read from the file the camera was
		// told to write. A 480x640 file gets the default square at (25, 0) and a crop of 250 x
		// 480/270, which is 444.
		png(new File(output.getPath()), 480, 640);
		shadowOf(p).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		assertSize(480, 640, p._imgphoto.getBitmap());
		assertTrue(p._imgcroped.getVisible());
		assertEquals(new Rect(25, 0, 275, 250), p._rectimage.getObject());
		assertSize(444, 444, p._imgcroped.getBitmap());
	}

	private static albdialog checkList() throws Exception {
		List items = new List();
		items.Initialize();
		// Each row map carries Value, Display and OpenItem; only the second row has OpenItem "1".
		items.Add(Common.createMap(new Object[] {"Value", "a", "Display", "唱歌", "OpenItem", "0"}).getObject());
		items.Add(Common.createMap(new Object[] {"Value", "b", "Display", "跳舞", "OpenItem", "1"}).getObject());
		items.Add(Common.createMap(new Object[] {"Value", "c", "Display", "弹琴", "OpenItem", "0"}).getObject());
		albdialog d = new albdialog();
		// The dialog raises its events in register3's context under the prefix "dlg", so its
		// answer is awaited as dlg_results on register3.processBA.
		d._initialize(register3.mostCurrent.activityBA, "Register3", "dlg", register3.mostCurrent._activity);
		d._getchecklist("兴趣", items, "取消", "确定", "");
		results = null;
		Common.WaitFor("dlg_results", register3.processBA, new BA.ResumableSub() {
			public void resume(BA ba, Object[] r) {
				results = r;
			}
		}, null);
		return d;
	}

	@Test
	public void checkListReportsTheCheckedRows() throws Exception {
		register3 r = TestApp.launch(register3.class);
		View root = r.getWindow().getDecorView();
		albdialog d = checkList();
		assertEquals(3, d._clvselect._getsize());
		for (String s : new String[] {"唱歌", "跳舞", "弹琴"})
			assertEquals(1, TestApp.texts(root, s).size());
		View open = (View) d._clvselect._getpanel(1).getObject();
		// This checks the second and third rows, then checks and unchecks the first, so only two
		// rows end up checked.
		TestApp.tap(root, "跳舞");
		TestApp.tap(root, "弹琴");
		TestApp.tap(root, "唱歌");
		TestApp.tap(root, "唱歌");
		// Once checked, the OpenItem row expands to 100 dip, and its third child is the remark
		// field.
		assertEquals(Common.DipToCurrent(100), open.getLayoutParams().height);
		((android.widget.EditText) ((android.view.ViewGroup) open).getChildAt(2)).setText("高音");
		TestApp.tap(root, "确定");
		assertEquals(1, results[0]);
		java.util.List<?> checked = (java.util.List<?>) results[1];
		// Each checked row is reported as its display text plus the remark typed into it, which is
		// empty when nothing was typed.
		assertEquals("[{Value=跳舞, Remark=高音}, {Value=弹琴, Remark=}]", checked.toString());

		checkList();
		TestApp.tap(root, "唱歌");
		TestApp.tap(root, "取消");
		assertEquals(0, results[0]);
		assertNull(results[1]);

		d = checkList();
		// Dismissing the dialog by tapping the background reports 0 with an empty string, whereas
		// Cancel reports 0 with null.
		TestApp.click((View) d._pnlbg.getObject());
		assertEquals(0, results[0]);
		assertEquals("", results[1]);
	}
}
