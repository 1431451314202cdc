// Stand-in for the B4A runtime's ServiceHelper (the B4A runtime cannot be had): before an activity
// is set up, the process globals run once and then the starter service's Service_Create.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import java.lang.reflect.Field;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable onStarted, boolean unused) {
			try {
				Class.forName(BA.packageName + ".main").getMethod("initializeProcessGlobals").invoke(null);
				Class<?> starter = Class.forName(BA.packageName + ".starter");
				Field f = starter.getField("processBA");
				if (f.get(null) == null)
					BA.moduleBA(starter).raiseEvent(null, "service_create");
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return true;
		}
	}
}
