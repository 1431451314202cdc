/*
 * Lays out an ad card from the available width and the density scale. pnlads is placed first, and
 * panel1, imgads, pnlplay and both labels are then sized from it. Every named view must be in the
 * map, because a missing key makes get return null and the field access then throws.
 */
package b4a.Musical.designerscripts;

public class LS_ads1{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("pnlads").vw.setTop((int)((5d)*scale));
views.get("pnlads").vw.setLeft((int)((10d)*scale));
// pnlads starts 10*scale from the left and loses 15*scale of width, so 5*scale is left on the
// right; with width 1080 and scale 2 it is 1050 wide, running from 20 to 1070.
views.get("pnlads").vw.setWidth((int)(width*1d - (5d)*scale - (10d)*scale));
views.get("panel1").vw.setWidth((int)(views.get("pnlads").vw.getWidth()));
views.get("imgads").vw.setWidth((int)(views.get("pnlads").vw.getWidth()));
// The height is copied from pnlads as it already stands, because this script never changes that
// height.
views.get("imgads").vw.setHeight((int)(views.get("pnlads").vw.getHeight()));
// The right edge of pnlplay ends 20*scale inside the right edge of pnlads.
views.get("pnlplay").vw.setLeft((int)(views.get("pnlads").vw.getLeft() + views.get("pnlads").vw.getWidth() - (20d*scale) - views.get("pnlplay").vw.getWidth()));
views.get("lbltitle").vw.setLeft((int)((15d)*scale));
views.get("lbltitle").vw.setWidth((int)(views.get("pnlads").vw.getWidth() - (15d)*scale - (15d)*scale));
views.get("lbldetail").vw.setLeft((int)((15d)*scale));
views.get("lbldetail").vw.setWidth((int)(views.get("pnlads").vw.getWidth() - (15d)*scale - (15d)*scale));
}
}
