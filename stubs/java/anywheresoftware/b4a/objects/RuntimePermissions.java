// Stand-in for the B4A RuntimePermissions library (it cannot be had): the app's own external
// files folder, which needs no permission.
package anywheresoftware.b4a.objects;

import java.io.File;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public String GetSafeDirDefaultExternal(String subFolder) {
		File dir = BA.applicationContext.getExternalFilesDir(null);
		if (dir == null)
			dir = BA.applicationContext.getFilesDir();
		File f = new File(dir, subFolder);
		f.mkdirs();
		return f.getAbsolutePath();
	}
}
