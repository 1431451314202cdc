// Stand-in for the B4A xCustomListView library class (it cannot be had), written from the app's
// callers: a base panel holding a ScrollView (or HorizontalScrollView) with one inner panel, in which
// each added panel is stacked by its height (or width). Raises <name>_ItemClick (index, value) and
// <name>_ScrollChanged (offset). A vertical list shows each touch to _touchobserver (clvswipe's
// pull-to-refresh) before its items take it.
package b4a.example3;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview extends B4AClass.ImplB4AClass {
	public B4XViewWrapper _sv = null;
	private String eventName;
	private PanelWrapper base;
	private BALayout inner;
	private boolean horizontal;
	private final ArrayList<Object> values = new ArrayList<Object>();
	public View.OnTouchListener _touchobserver = null;

	/**
	 * The callback is ignored. Events are raised through the ba given here, with the list as
	 * sender, while xCustomListView calls the callback's subs.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		return "";
	}

	public String _designercreateview(PanelWrapper base, LabelWrapper lbl, Map props) {
		this.base = base;
		horizontal = "Horizontal".equals(props.Get("ListOrientation"));
		ViewGroup sv;
		if (horizontal) {
			HorizontalScrollView h = new HorizontalScrollView(base.getObject().getContext());
			h.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
					ba.raiseEvent(customlistview.this, eventName + "_scrollchanged", x);
				}
			});
			sv = h;
		} else {
			ScrollView s = new ScrollView(base.getObject().getContext()) {
				public boolean dispatchTouchEvent(MotionEvent e) {
					if (_touchobserver != null)
						_touchobserver.onTouch(this, e);
					return super.dispatchTouchEvent(e);
				}
			};
			s.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
					ba.raiseEvent(customlistview.this, eventName + "_scrollchanged", y);
				}
			});
			sv = s;
		}
		inner = new BALayout(base.getObject().getContext());
		sv.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		base.getObject().addView(sv, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		_sv = new B4XViewWrapper();
		_sv.setObject(sv);
		return "";
	}

	public void _add(B4XViewWrapper pnl, Object value) {
		final View v = (View) pnl.getObject();
		values.add(value);
		inner.addView(v, new BALayout.LayoutParams(0, 0, pnl.getWidth(), pnl.getHeight()));
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View x) {
				int index = inner.indexOfChild(v);
				ba.raiseEvent(customlistview.this, eventName + "_itemclick", index, values.get(index));
			}
		});
		stack();
	}

	/** Places the items one after the other; each takes the list's width (or height). */
	private void stack() {
		// Items are packed with no gap between them. xCustomListView puts a divider
		// (DividerHeight) between items.
		int offset = 0;
		for (int i = 0; i < inner.getChildCount(); i++) {
			BALayout.LayoutParams lp = (BALayout.LayoutParams) inner.getChildAt(i).getLayoutParams();
			if (horizontal) {
				lp.left = offset;
				lp.top = 0;
				lp.height = base.getHeight();
				offset += lp.width;
			} else {
				lp.left = 0;
				lp.top = offset;
				lp.width = base.getWidth();
				offset += lp.height;
			}
		}
		inner.requestLayout();
	}

	public void _clear() {
		inner.removeAllViews();
		values.clear();
		((View) _sv.getObject()).scrollTo(0, 0);
	}

	public int _getsize() {
		return values.size();
	}

	public B4XViewWrapper _getpanel(int index) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(inner.getChildAt(index));
		return w;
	}

	public int _getitemfromview(B4XViewWrapper view) {
		View v = (View) view.getObject();
		while (v.getParent() != inner)
			v = (View) v.getParent();
		return inner.indexOfChild(v);
	}

	public void _removeat(int index) {
		inner.removeViewAt(index);
		values.remove(index);
		stack();
	}

	public void _resizeitem(int index, int size) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(inner.getChildAt(index));
		if (horizontal)
			w.setWidth(size);
		else
			w.setHeight(size);
		stack();
	}

	public void _scrolltoitem(int index) {
		BALayout.LayoutParams lp = (BALayout.LayoutParams) inner.getChildAt(index).getLayoutParams();
		((View) _sv.getObject()).scrollTo(lp.left, lp.top);
	}

	public B4XViewWrapper _asview() {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(base.getObject());
		return w;
	}
}
