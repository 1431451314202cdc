/*
 * Stretches clvperiod and clvstate to the full given width at left 0, leaving their vertical
 * placement and heights unchanged.
 */
package b4a.Musical.designerscripts;

public class LS_searching{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    views.get("clvperiod").vw.setLeft((int)(0d));
views.get("clvperiod").vw.setWidth((int)(width*1d - 0d));
views.get("clvstate").vw.setLeft((int)(0d));
views.get("clvstate").vw.setWidth((int)(width*1d - 0d));
 }
}
