// Stand-in for the B4A runtime's message box (the B4A runtime cannot be had): an AlertDialog on the
// current activity, which returns at once.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.AlertDialog;

import java.lang.ref.WeakReference;

public class Msgbox {
	public static boolean isDismissing;
	private static WeakReference<AlertDialog> shown;

	/**
	 * Modal in B4A; here it returns once the dialog is shown, or only logs the text when no
	 * activity is live.
	 */
	public static void show(CharSequence text, CharSequence title, BA ba) {
		Activity a = ba.currentActivity();
		if (a == null || a.isFinishing()) {
			BA.LogInfo("Msgbox: " + text);
			return;
		}
		AlertDialog d = new AlertDialog.Builder(a).setTitle(title).setMessage(text).setPositiveButton("OK", null).create();
		d.show();
		shown = new WeakReference<AlertDialog>(d);
	}

	public static void dismiss(boolean closeAll) {
		AlertDialog d = shown == null ? null : shown.get();
		if (d != null && d.isShowing())
			d.dismiss();
		shown = null;
	}
}
