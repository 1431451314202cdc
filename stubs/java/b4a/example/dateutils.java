// Stand-in for the B4A DateUtils library (it cannot be had): the English name of the week day.
package b4a.example;

import java.text.SimpleDateFormat;
import java.util.Locale;

import anywheresoftware.b4a.BA;

public class dateutils {
	public static String _getdayofweekname(BA ba, long ticks) {
		return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new java.util.Date(ticks));
	}
}
