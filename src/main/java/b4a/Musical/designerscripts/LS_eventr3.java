/*
 * Sets the horizontal position and width of panel3 and the views inside it, while their vertical
 * geometry stays as loaded. panel3 is sized from the full width first, and every later width is
 * read back from it, so the order matters. The r3line views are inset 20*scale on both sides.
 * txtr3songname starts 10*scale past imageview1's right edge, and the labels start a further
 * 6*scale in. imageview1 is only read, and all of these views stop 20*scale short of panel3's
 * right edge.
 */
package b4a.Musical.designerscripts;

public class LS_eventr3{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	// With width 1080 and scale 3, left is 30 and width is 1080-30-30 = 1020.
	views.get("panel3").vw.setLeft((int)((10d * scale)));
	views.get("panel3").vw.setWidth((int)((((1d * width) - (10d * scale)) - (10d * scale))));
	// At scale 3 each line gets left 60 and width 1020-60-60 = 900.
	views.get("r3line1").vw.setLeft((int)((20d * scale)));
	views.get("r3line1").vw.setWidth((int)(((views.get("panel3").vw.getWidth() - (20d * scale)) - (20d * scale))));
	views.get("r3line2").vw.setLeft((int)((20d * scale)));
	views.get("r3line2").vw.setWidth((int)(((views.get("panel3").vw.getWidth() - (20d * scale)) - (20d * scale))));
	views.get("r3line3").vw.setLeft((int)((20d * scale)));
	views.get("r3line3").vw.setWidth((int)(((views.get("panel3").vw.getWidth() - (20d * scale)) - (20d * scale))));
	views.get("r3line4").vw.setLeft((int)((20d * scale)));
	views.get("r3line4").vw.setWidth((int)(((views.get("panel3").vw.getWidth() - (20d * scale)) - (20d * scale))));
	// If imageview1 has left 60 and width 150 at scale 3, left is 210+30 = 240 and width is
	// 1020-60-240 = 720, ending at 960.
	views.get("txtr3songname").vw.setLeft((int)(((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale))));
	views.get("txtr3songname").vw.setWidth((int)(((views.get("panel3").vw.getWidth() - (20d * scale)) - ((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)))));
	// In the same example the labels start at 240+18 = 258 with width 1020-60-258 = 702, which is
	// the same 960 right edge.
	views.get("lblr3key").vw.setLeft((int)((((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale))));
	views.get("lblr3key").vw.setWidth((int)(((views.get("panel3").vw.getWidth() - (20d * scale)) - (((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale)))));
	views.get("lblr3audiotype").vw.setLeft((int)((((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale))));
	views.get("lblr3audiotype").vw.setWidth((int)(((views.get("panel3").vw.getWidth() - (20d * scale)) - (((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale)))));
	views.get("lblr3language").vw.setLeft((int)((((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale))));
	views.get("lblr3language").vw.setWidth((int)(((views.get("panel3").vw.getWidth() - (20d * scale)) - (((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()) + (10d * scale)) + (6d * scale)))));
}
}
