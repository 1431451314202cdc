/*
 * Stretches imageslider1 over the whole area given: left and top are 0, and width and height equal
 * the width and height passed in.
 */
package b4a.Musical.designerscripts;

public class LS_news{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
		int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
	views.get("imageslider1").vw.setLeft((int)((0d)));
	views.get("imageslider1").vw.setWidth((int)(((width * 1d) - (0d))));
	views.get("imageslider1").vw.setTop((int)((0d)));
	views.get("imageslider1").vw.setHeight((int)(((height * 1d) - (0d))));
}
}
