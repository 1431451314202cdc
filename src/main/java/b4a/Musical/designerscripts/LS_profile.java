/*
 * Sets horizontal geometry for two full-width panels and the views over them. Five views keep
 * their own widths and are right-aligned 10*scale inside panel1. Four line views are inset
 * 10*scale on each side of panel1, and btnupdate is inset 30*scale from the overall width. imgnext
 * is right-aligned inside pnlsetting. Vertical geometry stays as loaded.
 */
package b4a.Musical.designerscripts;

public class LS_profile{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	views.get("panel1").vw.setLeft((int)((0d)));
	views.get("panel1").vw.setWidth((int)(((1d * width) - (0d))));
	// Right alignment: left is panel1's width minus 10*scale minus the view's own width, so a
	// 200-wide view at width 720 and scale 2 starts at 720-20-200 = 500.
	views.get("lblname").vw.setLeft((int)((views.get("panel1").vw.getWidth() - (10d * scale)) - views.get("lblname").vw.getWidth()));
	views.get("lblyear").vw.setLeft((int)((views.get("panel1").vw.getWidth() - (10d * scale)) - views.get("lblyear").vw.getWidth()));
	views.get("lblgender").vw.setLeft((int)((views.get("panel1").vw.getWidth() - (10d * scale)) - views.get("lblgender").vw.getWidth()));
	views.get("lblstate").vw.setLeft((int)((views.get("panel1").vw.getWidth() - (10d * scale)) - views.get("lblstate").vw.getWidth()));
	views.get("imgprofile").vw.setLeft((int)((views.get("panel1").vw.getWidth() - (10d * scale)) - views.get("imgprofile").vw.getWidth()));
	views.get("line1").vw.setLeft((int)((10d * scale)));
	views.get("line1").vw.setWidth((int)(((views.get("panel1").vw.getWidth() - (10d * scale)) - (10d * scale))));
	views.get("line2").vw.setLeft((int)((10d * scale)));
	views.get("line2").vw.setWidth((int)(((views.get("panel1").vw.getWidth() - (10d * scale)) - (10d * scale))));
	views.get("line3").vw.setLeft((int)((10d * scale)));
	views.get("line3").vw.setWidth((int)(((views.get("panel1").vw.getWidth() - (10d * scale)) - (10d * scale))));
	views.get("line4").vw.setLeft((int)((10d * scale)));
	views.get("line4").vw.setWidth((int)(((views.get("panel1").vw.getWidth() - (10d * scale)) - (10d * scale))));
	// Measured from width rather than panel1's width. The two agree only because panel1 was just
	// set to the full width.
	views.get("btnupdate").vw.setLeft((int)((30d * scale)));
	views.get("btnupdate").vw.setWidth((int)(((1d * width) - (30d * scale)) - (30d * scale)));
	views.get("pnlsetting").vw.setLeft((int)((0d)));
	views.get("pnlsetting").vw.setWidth((int)(((1d * width) - (0d))));
	// Reads pnlsetting's width, so it must follow pnlsetting's sizing just above.
	views.get("imgnext").vw.setLeft((int)((views.get("pnlsetting").vw.getWidth() - (10d * scale)) - views.get("imgnext").vw.getWidth()));
}
}
