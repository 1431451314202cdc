/*
 * Lays out a checkbox row, where l and txt start 10*scale to the right of chk and stop 20*scale
 * before the right edge. txt is stacked directly under l, and line is inset 10*scale on both
 * sides.
 */
package b4a.Musical.designerscripts;

public class LS_dlglist{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("l").vw.setLeft((int)(views.get("chk").vw.getLeft() + views.get("chk").vw.getWidth() + (10d)*scale));
// The width is the right limit, width-20*scale, minus the left edge just computed. For example,
// with width 600, scale 1, and chk at 10 and 40 wide, the left edge is 60 and the width is 520.
views.get("l").vw.setWidth((int)(width*1d - (20d)*scale - (views.get("chk").vw.getLeft() + views.get("chk").vw.getWidth() + (10d)*scale)));
views.get("txt").vw.setLeft((int)(views.get("chk").vw.getLeft() + views.get("chk").vw.getWidth() + (10d)*scale));
views.get("txt").vw.setWidth((int)(width*1d - (20d)*scale - (views.get("chk").vw.getLeft() + views.get("chk").vw.getWidth() + (10d)*scale)));
// This script never sets the top of l, so txt sits directly under l wherever l already is.
views.get("txt").vw.setTop((int)(views.get("l").vw.getTop() + views.get("l").vw.getHeight()));
views.get("line").vw.setLeft((int)((10d)*scale));
views.get("line").vw.setWidth((int)(width*1d - (10d)*scale - (10d)*scale));
}
}
