/*
 * Lays out a full-width row. panel1 is placed 5 scaled units from the top, lblscore and
 * lblotherscore are right-aligned inside panel1, and three labels fill the gap between lblrank and
 * lblscore. Later lines read positions set by earlier ones, so their order must be kept.
 */
package b4a.Musical.designerscripts;

public class LS_resultdetail{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    views.get("panel1").vw.setLeft((int)(0d));
views.get("panel1").vw.setWidth((int)((1d)*width - (0d)));
views.get("panel1").vw.setTop((int)((5d) * scale));
views.get("lblrank").vw.setLeft((int)((10d) * scale));
// Uses the panel1 width just set: with panel1 720 wide, scale 2 and lblscore 100 wide, left = 720
// - 20 - 100 = 600.
views.get("lblscore").vw.setLeft((int)((views.get("panel1").vw.getWidth() - (10d) * scale - views.get("lblscore").vw.getWidth())));
views.get("lblotherscore").vw.setLeft((int)((views.get("panel1").vw.getWidth() - (10d) * scale - views.get("lblotherscore").vw.getWidth())));
views.get("lblname").vw.setLeft((int)((views.get("lblrank").vw.getLeft() + views.get("lblrank").vw.getWidth()) + (10d) * scale));
// Runs from 10 scaled units past lblrank's right edge up to lblscore's left, so lblscore must be
// placed first.
views.get("lblname").vw.setWidth((int)((views.get("lblscore").vw.getLeft()) - ((views.get("lblrank").vw.getLeft() + views.get("lblrank").vw.getWidth()) + (10d) * scale)));
views.get("lblsongname").vw.setLeft((int)((views.get("lblrank").vw.getLeft() + views.get("lblrank").vw.getWidth()) + (10d) * scale));
views.get("lblsongname").vw.setWidth((int)((views.get("lblscore").vw.getLeft()) - ((views.get("lblrank").vw.getLeft() + views.get("lblrank").vw.getWidth()) + (10d) * scale)));
views.get("lbljudge").vw.setLeft((int)((views.get("lblrank").vw.getLeft() + views.get("lblrank").vw.getWidth()) + (10d) * scale));
views.get("lbljudge").vw.setWidth((int)((views.get("lblscore").vw.getLeft()) - ((views.get("lblrank").vw.getLeft() + views.get("lblrank").vw.getWidth()) + (10d) * scale)));
 }
}
