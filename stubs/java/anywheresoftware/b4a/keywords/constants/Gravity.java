// Stand-in for the B4A runtime's gravity constants (the B4A runtime cannot be had).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	/**
	 * Only three gravities exist here, unlike B4A's Gravity, which also has LEFT, RIGHT, TOP and
	 * BOTTOM.
	 */
	public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, CENTER = android.view.Gravity.CENTER,
			FILL = android.view.Gravity.FILL;
}
