/*
 * Lays out a results screen, where panel1 spans the full width and clv fills the height below it.
 * The text labels get 10*scale side margins within the width of panel1. The last four labels are
 * centered in four equal columns across the whole width.
 */
package b4a.Musical.designerscripts;

public class LS_clvresult{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("clv").vw.setLeft((int)(0));
views.get("clv").vw.setWidth((int)(width*1d - (0)));
views.get("clv").vw.setTop((int)(views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight()));
// The top and height of panel1 are not changed here, so clv starts exactly at the bottom of
// panel1.
views.get("clv").vw.setHeight((int)(height*1d - (views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight())));
views.get("panel1").vw.setLeft((int)(0));
views.get("panel1").vw.setWidth((int)(width*1d - (0)));
views.get("clvround").vw.setLeft((int)(0));
// clvround copies the width panel1 was given just above, so this step must stay after that one.
views.get("clvround").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (0)));
views.get("lblheader").vw.setLeft((int)(0.5*width - views.get("lblheader").vw.getWidth() / 2));
views.get("pnlheader").vw.setLeft((int)(0));
views.get("pnlheader").vw.setWidth((int)(width*1d - (0)));
views.get("lbleventname").vw.setLeft((int)((10d)*scale));
views.get("lbleventname").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (10d)*scale - (10d)*scale));
views.get("lbljudges").vw.setLeft((int)((10d)*scale));
views.get("lbljudges").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (10d)*scale - (10d)*scale));
views.get("lbldate").vw.setLeft((int)((10d)*scale));
views.get("lbldate").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (10d)*scale - (10d)*scale));
// Each column is a quarter of the width, and each label is centered at width/8 plus one quarter
// per column. For width 800 the centers are 100, 300, 500 and 700, so a 60-wide lblround1 gets a
// left edge of 70.
views.get("lblround1").vw.setLeft((int)(0.25*width/2d - views.get("lblround1").vw.getWidth() / 2));
views.get("lblround2").vw.setLeft((int)(0.25*width/2d + 0.25*width - views.get("lblround2").vw.getWidth() / 2));
views.get("lblround3").vw.setLeft((int)(0.25*width/2d + 0.5*width - views.get("lblround3").vw.getWidth() / 2));
// lblsummary takes the fourth column and is centered at 7/8 of the width.
views.get("lblsummary").vw.setLeft((int)(0.25*width/2d + 0.75*width - views.get("lblsummary").vw.getWidth() / 2));
}
}
