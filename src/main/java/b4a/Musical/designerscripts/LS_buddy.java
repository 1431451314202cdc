/*
 * Positions one list row, where panel1 and btnselect get the same rectangle with a 5*scale margin
 * and lblname fills the space to the right of imgprofile. Three panels are spread across panel1.
 * panel3 is centered first, because panel4 and panel2 are centered in the gaps on either side of
 * it.
 */
package b4a.Musical.designerscripts;

public class LS_buddy{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setWidth((int)(width*1d - (10d*scale)));
views.get("panel1").vw.setLeft((int)((5d)*scale));
views.get("panel1").vw.setTop((int)((5d)*scale));
views.get("btnselect").vw.setWidth((int)(width*1d - (10d*scale)));
views.get("btnselect").vw.setLeft((int)((5d)*scale));
views.get("btnselect").vw.setTop((int)((5d)*scale));
views.get("lblname").vw.setLeft((int)(views.get("imgprofile").vw.getLeft() + views.get("imgprofile").vw.getWidth() + (10d*scale)));
// The right edge of lblname falls 10*scale inside the width of panel1.
views.get("lblname").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (10d*scale) - (views.get("imgprofile").vw.getLeft() + views.get("imgprofile").vw.getWidth() + (10d*scale))));
views.get("panel3").vw.setLeft((int)(views.get("panel1").vw.getWidth() / 2d - views.get("panel3").vw.getWidth() / 2));
// With panel1 600 wide and each panel 100 wide, panel3 spans 250 to 350, and the center of panel4
// is (600-350)/2+350=475, so its left edge is 425.
views.get("panel4").vw.setLeft((int)((views.get("panel1").vw.getWidth() - (views.get("panel3").vw.getLeft() + views.get("panel3").vw.getWidth())) / 2d + (views.get("panel3").vw.getLeft() + views.get("panel3").vw.getWidth()) - views.get("panel4").vw.getWidth() / 2));
// panel2 is centered at half of the left edge of panel3, which is 125 in the same example, so its
// left edge is 75.
views.get("panel2").vw.setLeft((int)(views.get("panel3").vw.getLeft() / 2d - views.get("panel2").vw.getWidth() / 2));
}
}
