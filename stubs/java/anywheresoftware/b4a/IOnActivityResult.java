// Stand-in for the B4A runtime's activity result listener (the B4A runtime cannot be had).
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent intent);
}
