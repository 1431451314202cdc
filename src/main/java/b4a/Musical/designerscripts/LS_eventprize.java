/*
 * Lays out a prize row inside pnlinfo, which is inset 10*scale on each side. pnlinfo is sized
 * first because lblamount and lbldesc read its width.
 */
package b4a.Musical.designerscripts;

public class LS_eventprize{

public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                    int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
views.get("pnlinfo").vw.setLeft((int)((10d)*scale));
views.get("pnlinfo").vw.setWidth((int)(width*1d - (10d)*scale - (10d)*scale));
// lblamount is aligned to the right, 10*scale inside pnlinfo.
views.get("lblamount").vw.setLeft((int)(views.get("pnlinfo").vw.getWidth() - (10d)*scale - views.get("lblamount").vw.getWidth()));
views.get("lbldesc").vw.setLeft((int)(views.get("lblqty").vw.getLeft() + views.get("lblqty").vw.getWidth()));
// lbldesc starts at the right edge of lblqty and stops 10*scale short of the right side of
// pnlinfo, the same margin that lblamount uses.
views.get("lbldesc").vw.setWidth((int)(views.get("pnlinfo").vw.getWidth() - (10d)*scale - (views.get("lblqty").vw.getLeft() + views.get("lblqty").vw.getWidth())));
}
}
