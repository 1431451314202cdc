// Stand-in for the B4A runtime's ButtonWrapper (the B4A runtime cannot be had).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected View createView(Context context) {
		Button b = new Button(context);
		b.setAllCaps(false);
		return b;
	}
}
