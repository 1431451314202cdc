/*
 * Sets horizontal positions and widths of named views. Most views span the screen with a 30-unit
 * scaled margin on each side, imgcamera is centred, and txtname, lblyear and lblstate run from an
 * image view's right edge to that same margin. A name missing from views makes get return null and
 * the call throws a NullPointerException.
 */
package b4a.Musical.designerscripts;

public class LS_regstep3{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    views.get("label1").vw.setLeft((int)((30d) * scale));

// Width is the screen width minus both margins: with width 720 and scale 2 this is 720 - 60 - 60 =
// 600.
views.get("label1").vw.setWidth((int)((1d)*width - (30d) * scale - (30d) * scale));
// Centres on the view's current width, which is halved with integer division: 720 wide and 101
// wide gives 360 - 50 = 310.
views.get("imgcamera").vw.setLeft((int)((0.5d)*(width) - (views.get("imgcamera").vw.getWidth()) / 2));
views.get("line1").vw.setLeft((int)((30d) * scale));

views.get("line1").vw.setWidth((int)((1d)*width - (30d) * scale - (30d) * scale));
views.get("line2").vw.setLeft((int)((30d) * scale));

views.get("line2").vw.setWidth((int)((1d)*width - (30d) * scale - (30d) * scale));
views.get("line3").vw.setLeft((int)((30d) * scale));

views.get("line3").vw.setWidth((int)((1d)*width - (30d) * scale - (30d) * scale));
views.get("line4").vw.setLeft((int)((30d) * scale));

views.get("line4").vw.setWidth((int)((1d)*width - (30d) * scale - (30d) * scale));
// Reads imageview1's edge as it stands, since imageview1 is not moved in this method.
views.get("txtname").vw.setLeft((int)((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth())));
views.get("txtname").vw.setWidth((int)((1d)*width - (30d) * scale - ((views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth()))));
views.get("lblyear").vw.setLeft((int)((views.get("imageview2").vw.getLeft() + views.get("imageview2").vw.getWidth()) + (6d) * scale));
views.get("lblyear").vw.setWidth((int)((1d)*width - (30d) * scale - ((views.get("imageview2").vw.getLeft() + views.get("imageview2").vw.getWidth()) + (6d) * scale)));
views.get("pnlfemale").vw.setLeft((int)((0.5d)*(width) + (10d) * scale));
views.get("lblstate").vw.setLeft((int)((views.get("imageview2").vw.getLeft() + views.get("imageview2").vw.getWidth()) + (6d) * scale));
views.get("lblstate").vw.setWidth((int)((1d)*width - (30d) * scale - ((views.get("imageview2").vw.getLeft() + views.get("imageview2").vw.getWidth()) + (6d) * scale)));
views.get("btnnext").vw.setLeft((int)((30d) * scale));

views.get("btnnext").vw.setWidth((int)((1d)*width - (30d) * scale - (30d) * scale));
 }
}
