// Stand-in for the B4A runtime's typeface constants (the B4A runtime cannot be had).
package anywheresoftware.b4a.keywords.constants;

public class TypefaceWrapper {
	/**
	 * Only DEFAULT_BOLD exists here, unlike B4A's Typeface, which also has DEFAULT, SERIF and
	 * MONOSPACE.
	 */
	public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
}
