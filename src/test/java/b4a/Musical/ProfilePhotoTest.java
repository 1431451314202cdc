package b4a.Musical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import backend.BackendServer;

/** The profile photo from Home, the camera path, and albdialog's check list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePhotoTest {
	static BackendServer server;
	static Object[] results;

	@BeforeClass
	public static void startServer() {
		server = BackendServer.start(0);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() throws Exception {
		TestApp.newProcess(server);
		common._giguestid = "1";
	}

	/** A 640x640 picture in four colours: red, green / blue, yellow. */
	static Bitmap quadrants() {
		Bitmap b = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.RED);
		c.clipRect(320, 0, 640, 320);
		c.drawColor(Color.GREEN);
		c = new Canvas(b);
		c.clipRect(0, 320, 320, 640);
		c.drawColor(Color.BLUE);
		c = new Canvas(b);
		c.clipRect(320, 320, 640, 640);
		c.drawColor(Color.YELLOW);
		return b;
	}

	static void write(Bitmap b, File f) throws Exception {
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The plain colour nearest to a pixel. */
	static int color(Bitmap b, int x, int y) {
		int p = b.getPixel(x, y);
		return Color.rgb(Color.red(p) > 128 ? 255 : 0, Color.green(p) > 128 ? 255 : 0, Color.blue(p) > 128 ? 255 : 0);
	}

	static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Picks the picture through the chooser, turns it once and drags the crop square by (50, 30). */
	static void loadRotateDrag(profilephoto p) throws Exception {
		File f = new File(p.getCacheDir(), "pick.png");
		write(quadrants(), f);
		TestApp.tap(p.getWindow().getDecorView(), "相册");
		ShadowActivity.IntentForResult chooser = shadowOf(p).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, TestApp.nextIntent().getAction());
		shadowOf(p).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		TestApp.tap(p.getWindow().getDecorView(), "旋转");
		View action = (View) p._pnlaction.getObject();
		touch(action, MotionEvent.ACTION_DOWN, 100, 100);
		touch(action, MotionEvent.ACTION_MOVE, 130, 115);
		touch(action, MotionEvent.ACTION_MOVE, 150, 130);
		touch(action, MotionEvent.ACTION_UP, 150, 130);
	}

	/** The turned picture cut from (100, 60) to (600, 560). */
	static void assertCrop(Bitmap b) {
		float s = b.getWidth() / 500f;
		assertEquals(Color.BLUE, color(b, (int) (50 * s), (int) (50 * s)));
		assertEquals(Color.RED, color(b, (int) (450 * s), (int) (50 * s)));
		assertEquals(Color.YELLOW, color(b, (int) (50 * s), (int) (450 * s)));
		assertEquals(Color.GREEN, color(b, (int) (240 * s), (int) (280 * s)));
	}

	@Test
	public void photoFromHomeIsUploadedAndAFailedUploadStaysOpen() throws Exception {
		home h = TestApp.launch(home.class);
		TestApp.waitUntil(() -> h._clv._getsize() > 2);
		TestApp.tap(h.getWindow().getDecorView(), "照片");
		assertEquals("Profile", common._gscallsource);
		profilephoto p = (profilephoto) TestApp.next();
		loadRotateDrag(p);
		assertCrop(p._imgcroped.getBitmap());
		TestApp.click((View) p._btnconfirm.getObject());
		TestApp.waitUntil(p::isFinishing);
		byte[] jpg = server.photoOf(1);
		assertCrop(BitmapFactory.decodeByteArray(jpg, 0, jpg.length));

		common._giguestid = "99";
		profilephoto q = TestApp.launch(profilephoto.class);
		loadRotateDrag(q);
		View action = (View) q._pnlaction.getObject();
		touch(action, MotionEvent.ACTION_DOWN, 150, 150);
		touch(action, MotionEvent.ACTION_MOVE, 400, 450);
		touch(action, MotionEvent.ACTION_UP, 400, 450);
		assertEquals(new android.graphics.Rect(70, 90, 320, 340), q._rectimage.getObject());
		TestApp.click((View) q._btnconfirm.getObject());
		Thread.sleep(500);
		TestApp.idle();
		assertFalse(q.isFinishing());
	}

	@Test
	public void takePhotoShowsTheCameraPictureAndKeepsItWhenCancelled() throws Exception {
		profilephoto p = TestApp.launch(profilephoto.class);
		View root = p.getWindow().getDecorView();
		Bitmap small = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		small.eraseColor(Color.BLUE);
		TestApp.tap(root, "拍照");
		ShadowActivity.IntentForResult camera = shadowOf(p).getNextStartedActivityForResult();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra("output");
		assertEquals(starter._provider._getfileuri("tempimage.jpg"), output);
		shadowOf(p).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", small));
		assertTrue(p._imgphoto.getVisible());
		assertSame(small, p._imgphoto.getBitmap());

		TestApp.tap(root, "拍照");
		camera = shadowOf(p).getNextStartedActivityForResult();
		shadowOf(p).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertSame(small, p._imgphoto.getBitmap());

		TestApp.tap(root, "拍照");
		camera = shadowOf(p).getNextStartedActivityForResult();
		write(quadrants(), new File(output.getPath()));
		shadowOf(p).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		assertEquals(Color.RED, color(p._imgphoto.getBitmap(), 10, 10));
		assertEquals(Color.YELLOW, color(p._imgphoto.getBitmap(), 300, 300));
		assertTrue(p._imgcroped.getVisible());
		assertEquals(Color.RED, color(p._imgcroped.getBitmap(), 10, 10));
	}

	private static albdialog checkList(register3 r, String... buttons) throws Exception {
		List items = new List();
		items.Initialize();
		items.Add(Common.createMap(new Object[] {"Value", "a", "Display", "唱歌", "OpenItem", "0"}).getObject());
		items.Add(Common.createMap(new Object[] {"Value", "b", "Display", "跳舞", "OpenItem", "1"}).getObject());
		items.Add(Common.createMap(new Object[] {"Value", "c", "Display", "弹琴", "OpenItem", "0"}).getObject());
		albdialog d = new albdialog();
		d._initialize(register3.mostCurrent.activityBA, "Register3", "dlg", register3.mostCurrent._activity);
		d._getchecklist("兴趣", items, buttons[0], buttons[1], buttons[2]);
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
		albdialog d = checkList(r, "取消", "确定", "");
		assertEquals(3, d._clvselect._getsize());
		for (String s : new String[] {"唱歌", "跳舞", "弹琴"})
			assertEquals(1, TestApp.texts(root, s).size());
		View open = (View) d._clvselect._getpanel(1).getObject();
		TestApp.tap(root, "跳舞");
		TestApp.tap(root, "弹琴");
		TestApp.tap(root, "唱歌");
		TestApp.tap(root, "唱歌");
		assertEquals(Common.DipToCurrent(100), open.getLayoutParams().height);
		((android.widget.EditText) ((android.view.ViewGroup) open).getChildAt(2)).setText("高音");
		TestApp.tap(root, "确定");
		assertEquals(1, results[0]);
		java.util.List<?> checked = (java.util.List<?>) results[1];
		assertEquals(2, checked.size());
		assertEquals("跳舞", ((Map<?, ?>) checked.get(0)).get("Value"));
		assertEquals("高音", ((Map<?, ?>) checked.get(0)).get("Remark"));
		assertEquals("弹琴", ((Map<?, ?>) checked.get(1)).get("Value"));

		checkList(r, "取消", "确定", "");
		TestApp.tap(root, "唱歌");
		TestApp.tap(root, "取消");
		assertEquals(0, results[0]);
		assertNull(results[1]);

		d = checkList(r, "取消", "确定", "");
		TestApp.click((View) d._pnlbg.getObject());
		assertEquals(0, results[0]);
		assertEquals("", results[1]);
	}
}
