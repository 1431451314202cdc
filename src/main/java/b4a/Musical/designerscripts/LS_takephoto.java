/*
 * Builds a vertical stack: pnlheader at the top, panel1 pinned to the bottom, and pnlimage filling
 * the space between them, with imgphoto and pnlaction sized to pnlimage's height. Views inside
 * panel1 are centred vertically on its height, and imgcroped sits just above panel1 at the right
 * edge. Each step reads values set earlier, so the order must be kept.
 */
package b4a.Musical.designerscripts;

public class LS_takephoto{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    views.get("pnlheader").vw.setLeft((int)(0d));
views.get("pnlheader").vw.setWidth((int)((1d)*width - (0d)));
views.get("lblheader").vw.setLeft((int)((0.5d)*(width) - (views.get("lblheader").vw.getWidth()) / 2));
views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((1d)*width - (0d)));
// Pins panel1 to the bottom: with height 1280 and a 200-tall panel1, its top is 1080.
views.get("panel1").vw.setTop((int)((1d)*height - views.get("panel1").vw.getHeight()));
views.get("pnlimage").vw.setLeft((int)(0d));
views.get("pnlimage").vw.setWidth((int)((1d)*width - (0d)));
views.get("pnlimage").vw.setTop((int)((views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight())));
// Fills the gap between the header's bottom and panel1's top: a 100-tall header at top 0 gives top
// 100 and height 980.
views.get("pnlimage").vw.setHeight((int)((views.get("panel1").vw.getTop()) - ((views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()))));
views.get("imgphoto").vw.setLeft((int)(0d));
views.get("imgphoto").vw.setWidth((int)((1d)*width - (0d)));
views.get("imgphoto").vw.setTop((int)(0d));
views.get("imgphoto").vw.setHeight((int)((views.get("pnlimage").vw.getHeight()) - (0d)));
views.get("pnlaction").vw.setLeft((int)(0d));
views.get("pnlaction").vw.setWidth((int)((1d)*width - (0d)));
views.get("pnlaction").vw.setTop((int)(0d));
views.get("pnlaction").vw.setHeight((int)((views.get("pnlimage").vw.getHeight()) - (0d)));
views.get("btnconfirm").vw.setLeft((int)((views.get("panel1").vw.getWidth()) - (10d) * scale - views.get("btnconfirm").vw.getWidth()));
views.get("btnconfirm").vw.setTop((int)((views.get("panel1").vw.getHeight() / 2d - views.get("btnconfirm").vw.getHeight() / 2)));
views.get("pnlloadphoto").vw.setTop((int)((views.get("panel1").vw.getHeight() / 2d - views.get("pnlloadphoto").vw.getHeight() / 2)));
views.get("pnltakephoto").vw.setTop((int)((views.get("panel1").vw.getHeight() / 2d - views.get("pnltakephoto").vw.getHeight() / 2)));
// Places imgcroped 10 scaled units above panel1's top, so panel1 must be pinned first.
views.get("imgcroped").vw.setTop((int)((views.get("panel1").vw.getTop()) - (10d) * scale - views.get("imgcroped").vw.getHeight()));
views.get("imgcroped").vw.setLeft((int)((1d)*width - (10d) * scale - views.get("imgcroped").vw.getWidth()));
 }
}
