// Stand-in for the B4A runtime's ColorDrawable (the B4A runtime cannot be had): a rounded rectangle
// with a border.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;

public class ColorDrawable extends AbsObjectWrapper<Drawable> {
	public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
		GradientDrawable g = new GradientDrawable();
		g.setColor(color);
		g.setCornerRadius(Common.DipToCurrent(cornerRadius));
		g.setStroke(Common.DipToCurrent(borderWidth), borderColor);
		setObject(g);
	}
}
