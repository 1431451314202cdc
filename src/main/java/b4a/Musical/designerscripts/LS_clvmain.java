/*
 * Lays out a list screen with a full-width header bar, a list below it and buttons aligned to the
 * right. clv is placed from the top and height of pnlheader, which this script never changes. Its
 * top therefore meets the bottom of the header even though the header is positioned later.
 */
package b4a.Musical.designerscripts;

public class LS_clvmain{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("clv").vw.setLeft((int)(0));
views.get("clv").vw.setWidth((int)(width*1d - (0)));
views.get("clv").vw.setTop((int)(views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight()));
// The height is whatever remains below the header, so clv ends at the bottom of the area.
views.get("clv").vw.setHeight((int)(height*1d - (views.get("pnlheader").vw.getTop() + views.get("pnlheader").vw.getHeight())));
views.get("lblheader").vw.setLeft((int)(0.5*width - views.get("lblheader").vw.getWidth() / 2));
views.get("pnlheader").vw.setLeft((int)(0));
views.get("pnlheader").vw.setWidth((int)(width*1d - (0)));
views.get("pnldelete").vw.setLeft((int)(width*1d - (10d)*scale - views.get("pnldelete").vw.getWidth()));
// pnladd uses the same 10*scale right margin as pnldelete, so the two share one right edge.
views.get("pnladd").vw.setLeft((int)(width*1d - (10d)*scale - views.get("pnladd").vw.getWidth()));
views.get("pnlsearch").vw.setLeft((int)(0));
views.get("pnlsearch").vw.setWidth((int)(width*1d - (0)));
views.get("lblsearch").vw.setLeft((int)(0.5*width - views.get("lblsearch").vw.getWidth() / 2));
// This reads the width of pnlheader, which was set to the full width a few steps earlier, so it
// must stay after that step.
views.get("pnlresult").vw.setLeft((int)(views.get("pnlheader").vw.getWidth() - (10d)*scale - views.get("pnlresult").vw.getWidth()));
}
}
