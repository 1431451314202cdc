/*
 * Stretches pnlheader across the full width and lets webview1 fill everything below it to the
 * bottom of the given height. It then centres lblheader in the header and centres pnlback
 * vertically in it.
 */
package b4a.Musical.designerscripts;

public class LS_webview{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    views.get("pnlheader").vw.setLeft((int)(0d));

views.get("pnlheader").vw.setWidth((int)(width*1d - 0d));
views.get("webview1").vw.setLeft((int)(0d));

views.get("webview1").vw.setWidth((int)(width*1d - 0d));
views.get("webview1").vw.setTop((int)((views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight())));

// With height 1280 and a 100-tall header at top 0, webview1 gets height 1180.
views.get("webview1").vw.setHeight((int)(height*1d - (views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight())));
views.get("lblheader").vw.setTop((int)((views.get("pnlheader").vw.getHeight() / 2d - views.get("lblheader").vw.getHeight() / 2)));
views.get("lblheader").vw.setLeft((int)((views.get("pnlheader").vw.getWidth() / 2d - views.get("lblheader").vw.getWidth() / 2)));
views.get("pnlback").vw.setTop((int)((views.get("pnlheader").vw.getHeight() / 2d - views.get("pnlback").vw.getHeight() / 2)));
 }
}
