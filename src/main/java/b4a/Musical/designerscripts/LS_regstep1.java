/*
 * txtphone starts at panel1's right edge and stretches to 30*scale short of the right side.
 * btnnext and line span the width with 30*scale margins. panel1 is only read, so its loaded
 * geometry decides where txtphone begins.
 */
package b4a.Musical.designerscripts;

public class LS_regstep1{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	views.get("txtphone").vw.setLeft((int)((views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth())));
	// With width 720, scale 2, and panel1 at left 60 with width 100, txtphone gets left 160 and
	// width 720-60-160 = 500.
	views.get("txtphone").vw.setWidth((int)(((1d * width) - (scale * 30d)) - (views.get("panel1").vw.getLeft() + views.get("panel1").vw.getWidth())));
	views.get("btnnext").vw.setLeft((int)((scale * 30d)));
	views.get("btnnext").vw.setWidth((int)(((1d * width) - (scale * 30d)) - (scale * 30d)));
	views.get("line").vw.setLeft((int)((scale * 30d)));
	views.get("line").vw.setWidth((int)(((1d * width) - (scale * 30d)) - (scale * 30d)));
}
}
