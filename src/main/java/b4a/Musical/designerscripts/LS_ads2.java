/*
 * Sizes a headed ad card, giving lblheader and pnlads a 10*scale margin on each side. panel1 and
 * imgads then copy the width pnlads has just been given, so those steps must stay after it.
 */
package b4a.Musical.designerscripts;

public class LS_ads2{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("lblheader").vw.setLeft((int)((10d)*scale));
views.get("lblheader").vw.setWidth((int)(width*1d - (10d)*scale - (10d)*scale));
views.get("pnlads").vw.setLeft((int)((10d)*scale));
views.get("pnlads").vw.setWidth((int)(width*1d - (10d)*scale - (10d)*scale));
views.get("panel1").vw.setWidth((int)(views.get("pnlads").vw.getWidth()));
views.get("imgads").vw.setWidth((int)(views.get("pnlads").vw.getWidth()));
views.get("lbltitle").vw.setLeft((int)((15d)*scale));
// lbltitle is inset 15*scale on each side of the width of pnlads; at scale 2, a 1040-wide pnlads
// gives 1040-30-30=980.
views.get("lbltitle").vw.setWidth((int)(views.get("pnlads").vw.getWidth() - (15d)*scale - (15d)*scale));
}
}
