// Stand-in for the B4A runtime's view wrapper base (the B4A runtime cannot be had). Sizes and
// positions live in the view's BALayout layout params, so a value set in code reads back at once.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T> extends AbsObjectWrapper<T> {
	public static int lastId;

	protected View view() {
		return (View) getObject();
	}

	/** Creates the view; a wrapper that makes views overrides it. */
	protected View createView(android.content.Context context) {
		throw new UnsupportedOperationException();
	}

	@SuppressWarnings("unchecked")
	public void Initialize(BA ba, String eventName) {
		View v = createView(ba.context());
		v.setLayoutParams(new BALayout.LayoutParams(0, 0, 0, 0));
		setObject((T) v);
		wireEvents(v, ba, eventName);
	}

	/** Listeners are set only for the subs the module has, as a view without them takes no taps. */
	public static void wireEvents(final View v, final BA ba, String eventName) {
		if (eventName == null || eventName.length() == 0)
			return;
		final String e = eventName.toLowerCase(BA.cul);
		if (ba.subExists(e + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View x) {
					ba.raiseEvent(v, e + "_click");
				}
			});
		if (ba.subExists(e + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View x) {
					ba.raiseEvent(v, e + "_longclick");
					return true;
				}
			});
		if (ba.subExists(e + "_touch"))
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View x, MotionEvent m) {
					ba.raiseEvent(v, e + "_touch", m.getActionMasked(), m.getX(), m.getY());
					return true;
				}
			});
		else if (ba.subExists(e + "_down") || ba.subExists(e + "_up"))
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View x, MotionEvent m) {
					if (m.getActionMasked() == MotionEvent.ACTION_DOWN)
						ba.raiseEvent(v, e + "_down");
					else if (m.getActionMasked() == MotionEvent.ACTION_UP)
						ba.raiseEvent(v, e + "_up");
					return false;
				}
			});
		if (v instanceof CompoundButton && ba.subExists(e + "_checkedchange"))
			((CompoundButton) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ba.raiseEvent(v, e + "_checkedchange", checked);
				}
			});
	}

	protected BALayout.LayoutParams params() {
		ViewGroup.LayoutParams lp = view().getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		BALayout.LayoutParams p = new BALayout.LayoutParams(view().getLeft(), view().getTop(),
				lp != null && lp.width >= 0 ? lp.width : view().getWidth(), lp != null && lp.height >= 0 ? lp.height : view().getHeight());
		if (!(view().getParent() instanceof ViewGroup) || view().getParent() instanceof BALayout)
			view().setLayoutParams(p);
		return p;
	}

	private void apply(BALayout.LayoutParams p) {
		ViewGroup.LayoutParams lp = view().getLayoutParams();
		if (lp != p && lp != null) {
			lp.width = p.width;
			lp.height = p.height;
		}
		view().requestLayout();
	}

	public int getLeft() {
		return params().left;
	}

	public int getTop() {
		return params().top;
	}

	public int getWidth() {
		BALayout.LayoutParams p = params();
		return p.width >= 0 ? p.width : view().getWidth();
	}

	public int getHeight() {
		BALayout.LayoutParams p = params();
		return p.height >= 0 ? p.height : view().getHeight();
	}

	public void setLeft(int left) {
		BALayout.LayoutParams p = params();
		p.left = left;
		apply(p);
	}

	public void setTop(int top) {
		BALayout.LayoutParams p = params();
		p.top = top;
		apply(p);
	}

	public void setWidth(int width) {
		BALayout.LayoutParams p = params();
		p.width = width;
		apply(p);
	}

	public void setHeight(int height) {
		BALayout.LayoutParams p = params();
		p.height = height;
		apply(p);
	}

	public void SetLayout(int left, int top, int width, int height) {
		BALayout.LayoutParams p = params();
		p.left = left;
		p.top = top;
		p.width = width;
		p.height = height;
		apply(p);
	}

	/** Moves the view at once; the animation time is not waited for. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// B4A plays this change as an animation over duration milliseconds; here duration is never
		// read and the call goes straight to SetLayout.
		SetLayout(left, top, width, height);
	}

	public boolean getVisible() {
		return view().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		view().setEnabled(enabled);
	}

	public void setColor(int color) {
		view().setBackground(new ColorDrawable(color));
	}

	public void setBackground(Drawable drawable) {
		view().setBackground(drawable);
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setElevation(float elevation) {
		view().setElevation(elevation);
	}

	public void BringToFront() {
		view().bringToFront();
	}

	public void RemoveView() {
		ViewParent p = view().getParent();
		if (p instanceof ViewGroup)
			((ViewGroup) p).removeView(view());
	}
}
