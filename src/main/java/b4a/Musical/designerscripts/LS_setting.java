/*
 * Stretches panel1, pnlexit and label1 across the full width at left 0 and right-aligns lblversion
 * 10 scaled units inside panel1.
 */
package b4a.Musical.designerscripts;

public class LS_setting{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((1d)*width - (0d)));
views.get("pnlexit").vw.setLeft((int)(0d));
views.get("pnlexit").vw.setWidth((int)((1d)*width - (0d)));
// Reads panel1's width, so panel1 must be widened first.
views.get("lblversion").vw.setLeft((int)((views.get("panel1").vw.getWidth()) - (10d) * scale - views.get("lblversion").vw.getWidth()));
views.get("label1").vw.setLeft((int)(0d));

views.get("label1").vw.setWidth((int)((1d)*width - (0d)));
 }
}
