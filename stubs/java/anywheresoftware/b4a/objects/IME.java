// Stand-in for the B4A runtime's IME object (the B4A runtime cannot be had): raises
// <name>_HeightChanged (new height, old height) when the activity's visible height changes.
package anywheresoftware.b4a.objects;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import anywheresoftware.b4a.BA;

public class IME {
	private String eventName;
	private int lastHeight;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void AddHeightChangedEvent(final BA ba) {
		final View root = ba.vg;
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				Rect r = new Rect();
				root.getWindowVisibleDisplayFrame(r);
				int h = r.height();
				if (lastHeight != 0 && h != lastHeight)
					ba.raiseEvent(IME.this, eventName + "_heightchanged", h, lastHeight);
				lastHeight = h;
			}
		});
	}
}
