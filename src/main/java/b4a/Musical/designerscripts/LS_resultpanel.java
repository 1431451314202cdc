/*
 * Fits panel1 inside the given area with margins, then places the other views against panel1's
 * size. imgnext and lblpaid are right-aligned and vertically centred, and panel2 and lbleventname
 * fill the space left of lblpaid. Values read back from panel1 or lblpaid depend on those views
 * being set earlier.
 */
package b4a.Musical.designerscripts;

public class LS_resultpanel{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    views.get("panel1").vw.setLeft((int)((10d) * scale));

views.get("panel1").vw.setWidth((int)((1d)*width - (10d) * scale - (10d) * scale));
views.get("panel1").vw.setTop((int)((5d) * scale));

// Leaves 5 scaled units at the top and 3 at the bottom: with height 100 and scale 2 this gives 100
// - 6 - 10 = 84.
views.get("panel1").vw.setHeight((int)((1d)*height - (3d) * scale - (5d) * scale));
views.get("lblcolor").vw.setTop((int)(0d));

views.get("lblcolor").vw.setHeight((int)((views.get("panel1").vw.getHeight()) - (0d)));
views.get("imgnext").vw.setLeft((int)((views.get("panel1").vw.getWidth()) - (5d) * scale - views.get("imgnext").vw.getWidth()));
// Centres vertically in panel1, and the child's height is halved with integer division.
views.get("imgnext").vw.setTop((int)((views.get("panel1").vw.getHeight() / 2d - views.get("imgnext").vw.getHeight() / 2)));
views.get("lblpaid").vw.setLeft((int)((views.get("panel1").vw.getWidth()) - (5d) * scale - views.get("lblpaid").vw.getWidth()));
views.get("lblpaid").vw.setTop((int)((views.get("panel1").vw.getHeight() / 2d - views.get("lblpaid").vw.getHeight() / 2)));
views.get("panel2").vw.setTop((int)(0d));

views.get("panel2").vw.setHeight((int)((views.get("panel1").vw.getHeight()) - (0d)));
views.get("panel2").vw.setLeft((int)((10d) * scale));

// Because panel2 starts 10 scaled units in, this width makes it end exactly at lblpaid's left
// edge.
views.get("panel2").vw.setWidth((int)((views.get("lblpaid").vw.getLeft()) - (10d) * scale));
views.get("lbleventname").vw.setLeft((int)((10d) * scale));

views.get("lbleventname").vw.setWidth((int)((views.get("panel2").vw.getWidth()) - (10d) * scale));
views.get("lbleventname").vw.setTop((int)(0d));

views.get("lbleventname").vw.setHeight((int)((views.get("panel1").vw.getHeight()) - (0d)));
 }
}
