// Stand-in for the B4A CLVSwipe library class (it cannot be had), its pull-to-refresh part only:
// pulling the list down from its top shows the refresh panel above it and raises
// <name>_RefreshRequested on release; RefreshCompleted hides the panel again.
package b4a.Musical;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import b4a.example3.customlistview;

public class clvswipe extends B4AClass.ImplB4AClass {
	private customlistview clv;
	private Object callback;
	private String eventName;
	private B4XViewWrapper pullPanel;
	private float startY;
	private boolean pulling;

	public String _initialize(BA ba, customlistview clv, Object callback, String eventName) {
		this.ba = ba;
		this.clv = clv;
		this.callback = callback;
		this.eventName = eventName;
		final View sv = (View) clv._sv.getObject();
		clv._touchobserver = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				return touch(sv, e);
			}
		};
		return "";
	}

	public String _setpulltorefreshpanel(B4XViewWrapper panel) {
		pullPanel = panel;
		B4XViewWrapper base = clv._asview();
		((android.view.ViewGroup) base.getObject()).addView((View) panel.getObject());
		panel.SetLayoutAnimated(0, 0, 0, base.getWidth(), panel.getHeight());
		panel.setVisible(false);
		return "";
	}

	private boolean touch(View sv, MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startY = e.getY();
			pulling = sv.getScrollY() == 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pulling && pullPanel != null && e.getY() - startY > 0) {
				pullPanel.setVisible(true);
				pullPanel.BringToFront();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pulling && pullPanel != null && e.getY() - startY >= pullPanel.getHeight())
				BA.moduleBA(callback).raiseEvent(this, eventName + "_RefreshRequested");
			else if (pullPanel != null)
				pullPanel.setVisible(false);
			pulling = false;
			break;
		}
		return false;
	}

	public String _refreshcompleted() {
		if (pullPanel != null)
			pullPanel.setVisible(false);
		return "";
	}
}
