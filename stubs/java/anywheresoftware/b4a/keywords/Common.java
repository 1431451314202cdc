// Stand-in for the B4A runtime's Common keywords (the B4A runtime cannot be had), written from the
// app's own callers: every member is static, as the modules reach it through a null field.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Random;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static float Density = BALayout.getDeviceScale();
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final DateTime DateTime = new DateTime();
	public static final File File = new File();
	private static final Random random = new Random();

	public static int DipToCurrent(int dip) {
		return (int) (dip * BALayout.getDeviceScale());
	}

	private static int screen(BA ba, boolean width) {
		BA a = ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null ? ba.sharedProcessBA.activityBA.get() : null;
		BALayout vg = ba.vg != null ? ba.vg : a != null ? a.vg : null;
		if (vg != null && vg.getWidth() > 0)
			return width ? vg.getWidth() : vg.getHeight();
		android.util.DisplayMetrics dm = ba.context().getResources().getDisplayMetrics();
		return width ? dm.widthPixels : dm.heightPixels;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * screen(ba, true));
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * screen(ba, false));
	}

	public static void Msgbox(CharSequence text, CharSequence title, BA ba) {
		Msgbox.show(text, title, ba);
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	/**
	 * The id and color are ignored here and the text only goes to logcat, while B4A shows the
	 * color in the IDE log.
	 */
	public static void LogImpl(String id, String text, int color) {
		BA.LogInfo(text);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
		ba.waitFor(event, rsub, senderFilter);
	}

	public static Object CallSubNew3(BA ba, Object module, String sub, Object arg1, Object arg2) {
		BA t = BA.moduleBA(module);
		return t == null ? "" : t.raiseEvent(null, sub, arg1, arg2);
	}

	public static void CallSubDelayed(BA ba, final Object module, final String sub) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA.callDelayed(module, sub);
			}
		});
	}

	public static void CallSubDelayed3(BA ba, final Object module, final String sub, final Object arg1, final Object arg2) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA.callDelayed(module, sub, arg1, arg2);
			}
		});
	}

	public static boolean SubExists(BA ba, Object module, String sub) {
		BA t = BA.moduleBA(module);
		return t != null && t.subExists(sub);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static anywheresoftware.b4a.objects.collections.Map createMap(Object[] keysValues) {
		anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
		m.Initialize();
		for (int i = 0; i < keysValues.length; i += 2)
			m.Put(keysValues[i], keysValues[i + 1]);
		return m;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/** Messages are not pumped from inside a sub here; the rows are added in one pass. */
	public static void DoEvents() {
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Context ctx = ba.currentActivity() != null ? ba.currentActivity() : BA.applicationContext;
		Intent i;
		if (activity instanceof IntentWrapper)
			i = ((IntentWrapper) activity).getObject();
		else if (activity instanceof Intent)
			i = (Intent) activity;
		else if (activity instanceof Class)
			i = new Intent(ctx, (Class<?>) activity);
		else
			i = new Intent(ctx, Class.forName(BA.packageName + "." + String.valueOf(activity).toLowerCase(BA.cul)));
		if (ctx == BA.applicationContext)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		InputStream in = File.OpenInputStream(dir, fileName);
		BitmapFactory.decodeStream(in, null, o);
		in.close();
		int sample = 1;
		while (maxWidth > 0 && maxHeight > 0 && (o.outWidth / (sample * 2) >= maxWidth || o.outHeight / (sample * 2) >= maxHeight))
			sample *= 2;
		o = new BitmapFactory.Options();
		o.inSampleSize = sample;
		in = File.OpenInputStream(dir, fileName);
		Bitmap bmp = BitmapFactory.decodeStream(in, null, o);
		in.close();
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(bmp);
		return b;
	}

	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		DecimalFormat f = new DecimalFormat();
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		return f.format(number);
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** A random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Abs(double value) {
		return Math.abs(value);
	}
}
