/*
 * Lays out a full-width row with lblrank at the left, lblother right-aligned 10 scaled units
 * inside panel1, and lblname filling the space between them.
 */
package b4a.Musical.designerscripts;

public class LS_resultsummary{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((1d)*width - (0d)));
views.get("panel1").vw.setTop((int)((5d) * scale));
views.get("lblrank").vw.setLeft((int)((10d) * scale));
views.get("lblother").vw.setLeft((int)((views.get("panel1").vw.getWidth() - (10d) * scale - views.get("lblother").vw.getWidth())));
views.get("lblname").vw.setLeft((int)((views.get("lblrank").vw.getLeft() + views.get("lblrank").vw.getWidth()) + (10d) * scale));
// Leaves a 10-unit scaled gap on both sides of lblname, so lblother must be placed before this
// runs.
views.get("lblname").vw.setWidth((int)((views.get("lblother").vw.getLeft() - (10d) * scale) - ((views.get("lblrank").vw.getLeft() + views.get("lblrank").vw.getWidth()) + (10d) * scale)));
 }
}
