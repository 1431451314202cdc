// Stand-in for the B4A runtime's AnimationWrapper (the B4A runtime cannot be had): a translate
// animation that, like a view animation, leaves the view where its layout puts it when it ends,
// then raises <name>_AnimationEnd.
package anywheresoftware.b4a.objects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AnimationWrapper {
	private BA ba;
	private String eventName;
	private float fromX, fromY, toX, toY;
	private long duration;

	public void InitializeTranslate(BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		fromX = fromDX;
		fromY = fromDY;
		toX = toDX;
		toY = toDY;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void Start(final View view) {
		ObjectAnimator a = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("translationX", fromX, toX),
				PropertyValuesHolder.ofFloat("translationY", fromY, toY));
		a.setDuration(duration);
		a.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setTranslationX(0);
				view.setTranslationY(0);
				ba.raiseEvent(AnimationWrapper.this, eventName + "_animationend");
			}
		});
		a.start();
	}
}
