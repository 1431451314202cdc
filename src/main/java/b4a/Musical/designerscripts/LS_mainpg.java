/*
 * Fills the area with panel1, then builds a horizontally centred square imageview1 with imageview2
 * directly below it. imageview2 has the same width and a height of that width divided by 2.15. The
 * pair is centred vertically as one block. label1 sits 20*scale above panel1's bottom and is
 * centred horizontally.
 */
package b4a.Musical.designerscripts;

public class LS_mainpg{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	views.get("panel1").vw.setLeft((int)((0d)));
	views.get("panel1").vw.setWidth((int)(((1d * width) - (0d))));
	views.get("panel1").vw.setTop((int)((0d)));
	views.get("panel1").vw.setHeight((int)(((1d * height) - (0d))));
	// The square's side is the smaller dimension minus 20% of width: portrait 720x1280 gives
	// 720-144 = 576, and landscape 1280x720 gives 720-256 = 464.
	if (((1d * width)) < ((1d * height))) {
			views.get("imageview1").vw.setWidth((int)((((1d * width)) - (0.2d * width))));
		}else {
			views.get("imageview1").vw.setWidth((int)((((1d * height)) - (0.2d * width))));
		};
	views.get("imageview1").vw.setHeight((int)((views.get("imageview1").vw.getWidth())));
	views.get("imageview1").vw.setLeft((int)((0.5d * width - views.get("imageview1").vw.getWidth()/2)));
	views.get("imageview2").vw.setWidth((int)((views.get("imageview1").vw.getWidth())));
	views.get("imageview2").vw.setHeight((int)(((views.get("imageview1").vw.getWidth())/2.15d)));
	views.get("imageview2").vw.setLeft((int)((0.5d * width - views.get("imageview2").vw.getWidth()/2)));
	// Needs both heights set first. For 720x1280, imageview2's height is 576/2.15 ≈ 267.9,
	// truncated to 267, so top is (1280-267-576)/2 = 218.5, truncated to 218, and imageview2 then
	// starts at 794.
	views.get("imageview1").vw.setTop((int)(((((1d * height) - views.get("imageview2").vw.getHeight()) - views.get("imageview1").vw.getHeight())/2d)));
	views.get("imageview2").vw.setTop((int)((views.get("imageview1").vw.getTop() + views.get("imageview1").vw.getHeight())));
	views.get("label1").vw.setTop((int)(((views.get("panel1").vw.getHeight() - (20d * scale)) - views.get("label1").vw.getHeight())));
	views.get("label1").vw.setLeft((int)((0.5d * width - views.get("label1").vw.getWidth()/2)));
}
}
