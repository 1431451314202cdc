/*
 * Places the panels of a top row horizontally. pnlads and panel1 span the full width, pnlevent is
 * pinned 20*scale from the left, pnlprofile is pinned 20*scale from the right and pnlbuddie is
 * centred. pnlcompetition and pnlnews are then centred in the gaps on either side of pnlbuddie, so
 * those anchors must be placed first. For these smaller panels only left edges change, and their
 * widths stay as loaded.
 */
package b4a.Musical.designerscripts;

public class LS_header{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	views.get("pnlads").vw.setLeft((int)((0d)));
	views.get("pnlads").vw.setWidth((int)(((1d * width) - (0d))));
	views.get("panel1").vw.setLeft((int)((0d)));
	views.get("panel1").vw.setWidth((int)(((1d * width) - (0d))));
	views.get("pnlevent").vw.setLeft((int)((20d * scale)));
	views.get("pnlprofile").vw.setLeft((int)(((1d * width - (20d * scale)) - views.get("pnlprofile").vw.getWidth())));
	views.get("pnlbuddie").vw.setLeft((int)((0.5d * width - views.get("pnlbuddie").vw.getWidth()/2)));
	// Centre of the gap between pnlevent's right edge and pnlbuddie's left edge, minus half its
	// own width. With edges at 120 and 300 the centre is 210, so a 60-wide panel starts at 180.
	views.get("pnlcompetition").vw.setLeft((int)(((views.get("pnlevent").vw.getLeft() + views.get("pnlevent").vw.getWidth()) + (((views.get("pnlbuddie").vw.getLeft() - (views.get("pnlevent").vw.getLeft() + views.get("pnlevent").vw.getWidth())))/2d) - views.get("pnlcompetition").vw.getWidth()/2)));
	views.get("pnlnews").vw.setLeft((int)(((views.get("pnlbuddie").vw.getLeft() + views.get("pnlbuddie").vw.getWidth()) + (((views.get("pnlprofile").vw.getLeft() - (views.get("pnlbuddie").vw.getLeft() + views.get("pnlbuddie").vw.getWidth())))/2d) - views.get("pnlnews").vw.getWidth()/2)));
	// These copy the left edges of pnlevent and pnlcompetition, so they must run after those are
	// set.
	views.get("pnlhistory").vw.setLeft((int)((views.get("pnlevent").vw.getLeft())));
	views.get("pnlresult").vw.setLeft((int)((views.get("pnlcompetition").vw.getLeft())));
}
}
