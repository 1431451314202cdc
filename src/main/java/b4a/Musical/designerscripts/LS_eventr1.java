/*
 * Lays out one round's entry form inside panel1, which is inset 10*scale from both sides. panel1
 * must be sized first because every later width reads it. Four divider lines are inset 20*scale
 * within panel1. The song name and two labels sit to the right of imageview1 and lblr1language to
 * the right of imageview2, and all of them end 20*scale before the right side of panel1.
 */
package b4a.Musical.designerscripts;

public class LS_eventr1{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setLeft((int)((10d)*scale));
views.get("panel1").vw.setWidth((int)(width*1d - (10d)*scale - (10d)*scale));
views.get("r1line1").vw.setLeft((int)((20d)*scale));
// Each r1line width subtracts 20*scale twice, matching its 20*scale left edge, so the line keeps a
// 20*scale gap at each end of the width of panel1.
views.get("r1line1").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (20d)*scale - (20d)*scale));
views.get("r1line2").vw.setLeft((int)((20d)*scale));
views.get("r1line2").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (20d)*scale - (20d)*scale));
views.get("r1line3").vw.setLeft((int)((20d)*scale));
views.get("r1line3").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (20d)*scale - (20d)*scale));
views.get("r1line4").vw.setLeft((int)((20d)*scale));
views.get("r1line4").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (20d)*scale - (20d)*scale));
views.get("txtr1songname").vw.setLeft((int)(views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth() + (10d)*scale));
// Take panel1 at 1000 wide, scale 2, and imageview1 at left 20 and 80 wide. The left edge is then
// 120 and the width is 1000-40-120=840, so the right edge is 960.
views.get("txtr1songname").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (20d)*scale - (views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth() + (10d)*scale)));
views.get("lblr1key").vw.setLeft((int)(views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth() + (10d)*scale + (6d)*scale));
// The extra 6*scale indents lblr1key past the song name but keeps the same right edge; in the
// example above its left edge is 132 and its width is 828.
views.get("lblr1key").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (20d)*scale - (views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth() + (10d)*scale + (6d)*scale)));
views.get("lblr1audiotype").vw.setLeft((int)(views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth() + (10d)*scale + (6d)*scale));
views.get("lblr1audiotype").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (20d)*scale - (views.get("imageview1").vw.getLeft() + views.get("imageview1").vw.getWidth() + (10d)*scale + (6d)*scale)));
// This uses the same rule as the key label but is anchored to imageview2, whose position this
// script leaves unchanged.
views.get("lblr1language").vw.setLeft((int)(views.get("imageview2").vw.getLeft() + views.get("imageview2").vw.getWidth() + (10d)*scale + (6d)*scale));
views.get("lblr1language").vw.setWidth((int)(views.get("panel1").vw.getWidth() - (20d)*scale - (views.get("imageview2").vw.getLeft() + views.get("imageview2").vw.getWidth() + (10d)*scale + (6d)*scale)));
}
}
