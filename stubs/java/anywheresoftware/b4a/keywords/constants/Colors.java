// Stand-in for the B4A runtime's colour constants (the B4A runtime cannot be had).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	/**
	 * Only these six colours exist here, unlike B4A's Colors, which also has Red, Green and more.
	 */
	public static final int Transparent = 0, White = 0xFFFFFFFF, Black = 0xFF000000, Blue = 0xFF0000FF, DarkGray = 0xFF444444,
			LightGray = 0xFFCCCCCC;

	public static int RGB(int r, int g, int b) {
		return android.graphics.Color.rgb(r, g, b);
	}

	public static int ARGB(int a, int r, int g, int b) {
		return android.graphics.Color.argb(a, r, g, b);
	}
}
