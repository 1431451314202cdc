/*
 * Sizes views horizontally with 30*scale side margins. btnsendcode is right-aligned to that margin
 * and imgviewpass sits 40*scale from the right. txtverify and txtpassword both run from the left
 * margin to btnsendcode's left edge, not imgviewpass's, so btnsendcode must be placed before them.
 */
package b4a.Musical.designerscripts;

public class LS_regstep2{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	views.get("lblphoneno").vw.setLeft((int)((scale * 30d)));
	views.get("lblphoneno").vw.setWidth((int)(((width * 1d) - (scale * 30d)) - (scale * 30d)));
	// Keeps its own width: with width 720, scale 2 and a 200-wide button, left is 720-60-200 =
	// 460.
	views.get("btnsendcode").vw.setLeft((int)(((width * 1d) - (scale * 30d)) - views.get("btnsendcode").vw.getWidth()));
	views.get("imgviewpass").vw.setLeft((int)(((width * 1d) - (40d * scale)) - views.get("imgviewpass").vw.getWidth()));
	views.get("line1").vw.setLeft((int)((scale * 30d)));
	views.get("line1").vw.setWidth((int)(((width * 1d) - (scale * 30d)) - (scale * 30d)));
	views.get("line2").vw.setLeft((int)((scale * 30d)));
	views.get("line2").vw.setWidth((int)(((width * 1d) - (scale * 30d)) - (scale * 30d)));
	views.get("txtverify").vw.setLeft((int)((scale * 30d)));
	// In that example txtverify gets left 60 and width 460-60 = 400, so it ends exactly at
	// btnsendcode's left edge, and txtpassword gets the same.
	views.get("txtverify").vw.setWidth((int)(((views.get("btnsendcode").vw.getLeft()) - (scale * 30d))));
	views.get("txtpassword").vw.setLeft((int)((scale * 30d)));
	views.get("txtpassword").vw.setWidth((int)(((views.get("btnsendcode").vw.getLeft()) - (scale * 30d))));
	views.get("btnnext").vw.setLeft((int)((scale * 30d)));
	views.get("btnnext").vw.setWidth((int)(((width * 1d) - (scale * 30d)) - (scale * 30d)));
}
}
