/*
 * Sets the horizontal position and width of panel2 and the views inside it from the width and
 * scale passed in, leaving all vertical geometry as loaded. panel2 is sized first and every later
 * width is derived from its new width, so the statements must keep this order. The four r2line
 * views share an inset of 20*scale on each side. The text views start to the right of imageview1,
 * whose own left and width are read but never set here, and all of them end 20*scale before
 * panel2's right edge.
 */
package b4a.Musical.designerscripts;

public class LS_eventr2{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		// The rate is fixed before any geometry is computed. Every name looked up below must be a
		// key in views, because get returns null for a missing key and reading vw on it throws.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	// A 10*scale margin on each side: with width 720 and scale 2, left is 20 and width is 680.
	views.get("panel2").vw.setLeft((int)((10d * scale)));
	views.get("panel2").vw.setWidth((int)((((1d * width) - (10d * scale)) - (10d * scale))));
	// Uses panel2's width set just above: 680 at scale 2 gives each line left 40 and width
	// 680-40-40 = 600.
	views.get("r2line1").vw.setLeft((int)((20d * scale)));
	views.get("r2line1").vw.setWidth((int)(((views.get("panel2").vw.getWidth() - (20d * scale)) - (20d * scale))));
	views.get("r2line2").vw.setLeft((int)((20d * scale)));
	views.get("r2line2").vw.setWidth((int)(((views.get("panel2").vw.getWidth() - (20d * scale)) - (20d * scale))));
	views.get("r2line3").vw.setLeft((int)((20d * scale)));
	views.get("r2line3").vw.setWidth((int)(((views.get("panel2").vw.getWidth() - (20d * scale)) - (20d * scale))));
	views.get("r2line4").vw.setLeft((int)((20d * scale)));
	views.get("r2line4").vw.setWidth((int)(((views.get("panel2").vw.getWidth() - (20d * scale)) - (20d * scale))));
	// Starts 10*scale past imageview1's right edge. If imageview1 has left 40 and width 100 at
	// scale 2, left is 160 and width is 680-40-160 = 480, so the right edge lands at 640.
	views.get("txtr2songname").vw.setLeft((int)(((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale))));
	views.get("txtr2songname").vw.setWidth((int)(((views.get("panel2").vw.getWidth() - (20d * scale)) - ((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)))));
	// The three labels start a further 6*scale in, at 172 in the same example, with width
	// 680-40-172 = 468, so they keep the right edge at 640.
	views.get("lblr2key").vw.setLeft((int)((((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale))));
	views.get("lblr2key").vw.setWidth((int)(((views.get("panel2").vw.getWidth() - (20d * scale)) - (((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale)))));
	views.get("lblr2audiotype").vw.setLeft((int)((((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale))));
	views.get("lblr2audiotype").vw.setWidth((int)(((views.get("panel2").vw.getWidth() - (20d * scale)) - (((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale)))));
	views.get("lblr2language").vw.setLeft((int)((((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale))));
	views.get("lblr2language").vw.setWidth((int)(((views.get("panel2").vw.getWidth() - (20d * scale)) - (((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale)))));
}
}
