/*
 * Spans panel1 across the full width, 5*scale from the top. lblrank is right-aligned 10*scale
 * inside panel1, and lbleventname gets the space to its left, so lblrank must be placed first.
 */
package b4a.Musical.designerscripts;

public class LS_panelhistory{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	views.get("panel1").vw.setLeft((int)((0d)));
	views.get("panel1").vw.setWidth((int)(((1d * width) - (0d))));
	views.get("panel1").vw.setTop((int)((5d * scale)));
	views.get("lblrank").vw.setLeft((int)((views.get("panel1").vw.getWidth() - (scale * 10d)) - views.get("lblrank").vw.getWidth()));
	views.get("lbleventname").vw.setLeft((int)((scale * 10d)));
	// With width 720, scale 2 and a 100-wide lblrank, lblrank's left is 600. lbleventname then
	// gets left 20 and width 560, leaving a 20 gap before lblrank.
	views.get("lbleventname").vw.setWidth((int)(((views.get("lblrank").vw.getLeft() - (scale * 10d)) - (scale * 10d))));
}
}
