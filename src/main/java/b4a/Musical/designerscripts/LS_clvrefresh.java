/*
 * Centers panel1 horizontally by starting it half its own width before the midpoint; with width
 * 720 and panel1 200 wide, its left edge is 260.
 */
package b4a.Musical.designerscripts;

public class LS_clvrefresh{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setLeft((int)(0.5*width - views.get("panel1").vw.getWidth() / 2));
}
}
