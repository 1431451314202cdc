/*
 * Insets pnlevent by 10*scale on each side of the width passed in, then makes imgevent exactly as
 * wide as pnlevent. Because imgevent copies that width, it must be sized after the panel.
 */
package b4a.Musical.designerscripts;

public class LS_eventtitle{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	views.get("pnlevent").vw.setLeft((int)((scale * 10d)));
	views.get("pnlevent").vw.setWidth((int)(((1d * width) - (scale * 10d)) - (scale * 10d)));
	views.get("imgevent").vw.setWidth((int)(views.get("pnlevent").vw.getWidth()));
}
}
