// Stand-in for the B4A StringUtils library (it cannot be had): text height at the label's width.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
	public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
		LabelWrapper w = new LabelWrapper();
		w.setObject(textView);
		int width = Math.max(1, w.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight());
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), textView.getPaint(), width)
				.setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
		return layout.getHeight() + textView.getPaddingTop() + textView.getPaddingBottom();
	}
}
