package com.privenex.tutorial.tool;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Stateless helpers that start view animations; each call builds and starts a fresh animator, so
 * nothing is shared between calls.
 */
public class AnimationHelper {
	private static final String ALPHA = "alpha";
	private static final String SCALE_Y = "scaleY";
	private static final String SCALE_X = "scaleX";

	private static final float INVISIBLE = 0.0f;
	private static final float VISIBLE = 1.0f;
	
	/**
	 * Fade in the given view using ObjectAnimator
	 * @param view			View to fade in
	 * @param duration		Duration of animation
	 * @param listener		AnimatorListener implementation
	 */
	public static void fadeInView(View view, long duration, Animator.AnimatorListener listener) {
		// Animates from the view's current alpha up to fully opaque, so a view that is already
		// opaque shows no visible change.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, ALPHA, VISIBLE);
		anim.setDuration(duration);
		// A null listener is allowed and simply means no callbacks.
		if (listener != null) {
			anim.addListener(listener);
		}
		anim.start();
	}
	
	/**
	 * Fade out the given view using ObjectAnimator
	 * @param view			View to fade out
	 * @param duration		Duration of animation
	 * @param listener		AnimatorListener implementation
	 */
	public static void fadeOutView(View view, long duration, Animator.AnimatorListener listener) {
		// Animates from the current alpha down to fully transparent; the view stays laid out and
		// keeps its space.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, ALPHA, INVISIBLE);
		anim.setDuration(duration);
		if (listener != null) {
			anim.addListener(listener);
		}
		anim.start();
	}
	
	/**
	 * Performs scale up with fade out animation of the given view.
	 * @param view			View to perform animation on.
	 */
	public static void animateScaleUpWithFadeOut(View view) {
		// Passing true makes the set's decelerate interpolator apply to both children.
		AnimationSet as = new AnimationSet(true);
		// Pivot at 0.5 relative to self grows the view from its centre to 1.9 times its size.
		Animation scale = new ScaleAnimation(1.0f, 1.9f, 1.0f, 1.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		Animation alpha = new AlphaAnimation(1.0f, 0.0f);
		scale.setDuration(2400);
		alpha.setDuration(2400);
		scale.setRepeatMode(Animation.RESTART);
		alpha.setRepeatMode(Animation.RESTART);
		// Repeats forever, so the caller must clear the animation on the view to stop it.
		scale.setRepeatCount(Animation.INFINITE);
		alpha.setRepeatCount(Animation.INFINITE);
		as.setInterpolator(new DecelerateInterpolator());
		as.addAnimation(scale);
		as.addAnimation(alpha);
		view.startAnimation(as);
	}

	public static void animateLongPressText (View animationView) {
		// Targets alpha 1.0 from whatever the view currently shows, once, over 1.5 seconds.
		ObjectAnimator ani = ObjectAnimator.ofFloat( animationView, "alpha", 1.0f);
		ani.setDuration(1500);
		ani.setRepeatCount(0);
		ani.start();
	}
	
	public static void animateLongPressHandView (View animationView, final Animation.AnimationListener aniEvent) {
		AnimationSet as = new AnimationSet(true);
		Animation scale = new AlphaAnimation(0.2f, 1.0f);
		// Moves the view up by 60 pixels to its laid-out position while it fades in.
		Animation alpha = new TranslateAnimation(0.0f, 0.0f, 60.0f, 0.0f);
		scale.setDuration(1200);
		alpha.setDuration(1200);
		scale.setRepeatCount(0);
		alpha.setRepeatCount(0);
		as.addAnimation(scale);
		as.addAnimation(alpha);

		if (aniEvent != null) {
			as.setAnimationListener(aniEvent);
		}
		animationView.startAnimation(as);
	}
}
