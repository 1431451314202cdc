/*
 * Lays out views horizontally with 30*scale side margins. lblphoneno, line1 and btnnext take the
 * full inset width, imgviewpass sits 40*scale from the right, and txtpassword fills from the left
 * margin up to imgviewpass. pnlforgetpass is right-aligned to btnnext's right edge.
 */
package b4a.Musical.designerscripts;

public class LS_reglogin{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	views.get("lblphoneno").vw.setLeft((int)((scale * 30d)));
	views.get("lblphoneno").vw.setWidth((int)(((width * 1d) - (scale * 30d)) - (scale * 30d)));
	views.get("imgviewpass").vw.setLeft((int)(((width * 1d) - (40d * scale)) - views.get("imgviewpass").vw.getWidth()));
	views.get("line1").vw.setLeft((int)((scale * 30d)));
	views.get("line1").vw.setWidth((int)(((width * 1d) - (scale * 30d)) - (scale * 30d)));
	views.get("txtpassword").vw.setLeft((int)((scale * 30d)));
	// The width is imgviewpass's left minus 30*scale, so txtpassword's right edge meets
	// imgviewpass. With width 720, scale 2 and a 50-wide imgviewpass, that is left 590, so
	// txtpassword gets width 530.
	views.get("txtpassword").vw.setWidth((int)(((views.get("imgviewpass").vw.getLeft()) - (scale * 30d))));
	views.get("btnnext").vw.setLeft((int)((scale * 30d)));
	views.get("btnnext").vw.setWidth((int)(((width * 1d) - (scale * 30d)) - (scale * 30d)));
	// btnnext's right edge is width minus 30*scale, 660 in the example, so a 150-wide
	// pnlforgetpass starts at 510.
	views.get("pnlforgetpass").vw.setLeft((int)(((views.get("btnnext").vw.getLeft() + views.get("btnnext").vw.getWidth()) - views.get("pnlforgetpass").vw.getWidth())));
}
}
