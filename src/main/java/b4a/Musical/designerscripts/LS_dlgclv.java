/*
 * Makes clvselect cover the full width and height with no margin, so the list alone fills the
 * area; scale is not used.
 */
package b4a.Musical.designerscripts;

public class LS_dlgclv{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("clvselect").vw.setLeft((int)(0));
views.get("clvselect").vw.setWidth((int)(width*1d - (0)));
views.get("clvselect").vw.setTop((int)(0));
views.get("clvselect").vw.setHeight((int)(height*1d - (0)));
}
}
