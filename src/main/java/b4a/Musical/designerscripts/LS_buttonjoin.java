/*
 * Stretches btnjoin across the width with 30*scale on each side; with width 720 and scale 1.5 it
 * starts at 45 and is 630 wide.
 */
package b4a.Musical.designerscripts;

public class LS_buttonjoin{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("btnjoin").vw.setLeft((int)((30d)*scale));
views.get("btnjoin").vw.setWidth((int)(width*1d - (30d)*scale - (30d)*scale));
}
}
