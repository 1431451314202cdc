/*
 * Places lblheader with 10*scale side margins and puts clvh at full width below a 40*scale band.
 */
package b4a.Musical.designerscripts;

public class LS_clvh{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("lblheader").vw.setLeft((int)((10d)*scale));
views.get("lblheader").vw.setWidth((int)(width*1d - (10d)*scale - (10d)*scale));
views.get("clvh").vw.setLeft((int)(0));
views.get("clvh").vw.setWidth((int)(width*1d - (0)));
views.get("clvh").vw.setTop((int)((40d)*scale));
// With height 1000 and scale 2, clvh starts at 80 and is 920 tall, so its bottom meets the bottom
// edge of the area.
views.get("clvh").vw.setHeight((int)(height*1d - (40d)*scale));
}
}
