/*
 * Insets pnlinfo 10*scale from both sides of the area, then insets lbldesc 10*scale inside the new
 * width of pnlinfo. The lbldesc step reads that width, so it must run after pnlinfo is sized.
 */
package b4a.Musical.designerscripts;

public class LS_eventdetail{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("pnlinfo").vw.setLeft((int)((10d)*scale));
views.get("pnlinfo").vw.setWidth((int)(width*1d - (10d)*scale - (10d)*scale));
views.get("lbldesc").vw.setLeft((int)((10d)*scale));
views.get("lbldesc").vw.setWidth((int)(views.get("pnlinfo").vw.getWidth() - (10d)*scale - (10d)*scale));
}
}
