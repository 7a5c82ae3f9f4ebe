/*
 * Queues view animations in a static list and starts them together. Each public animation method
 * loads one of four slide animations, sets its duration and listener, and queues it, which posts a
 * single start message to a lazily created Handler. When that message runs, every queued animation
 * starts with fill-after. The list and Handler are then dropped, so the next call begins a new
 * batch.
 */
package com.privenex.office.animation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privenex.office.link.R;

import java.util.ArrayList;

public class AnimationDelegate {

	/* Enumerator */
	public enum ANIMATE_DURATION {
		SHORT,
		MEDIUM,
		LONG
	}

	/* private inner Static Class */
	private static class AnimationItem {
		public View mView;
		public Animation mAnimation;
	}

	/* Constant value */
	private static final int MSG_START_ANIMATION = 1;

	/* local value */
	private static ArrayList<AnimationItem> mAnimationList;
	/**
	 * Created on first use with the no-argument constructor, so it delivers on the Looper of the
	 * thread that queues the first animation of a batch.
	 */
	private static Handler mHandler;


	/* Getter */
	private static ArrayList<AnimationItem> getAnimationList() {
		if (mAnimationList == null)
			mAnimationList = new ArrayList<AnimationItem>();

		return mAnimationList;
	}

	private static Handler getHandler() {
		if (mHandler == null)
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case MSG_START_ANIMATION:
						startAnimation();
						break;
					}
				}
			};
		return mHandler;
	}

	private static void addItem(View view, Animation animation) {
		AnimationItem item = new AnimationItem();
		item.mView = view;
		item.mAnimation = animation;
		getAnimationList().add(item);

		// Dropping the pending message before sending a fresh one keeps at most one start message
		// queued, so views added in the same pass of the message loop start as one batch.
		getHandler().removeMessages(MSG_START_ANIMATION);
		getHandler().sendEmptyMessage(MSG_START_ANIMATION);
	}
	
	/**
	 * Counts the items still waiting for the start message; it drops back to 0 once a batch has
	 * started.
	 */
	public static int getAnimationSaveCount() {
		return getAnimationList().size();	
	}
	

	private static void startAnimation() {

		if (getAnimationList().size() == 0)
			return;

		for (AnimationItem item : getAnimationList()) {
			// fillAfter keeps each view in the animation's final state after it ends.
			item.mAnimation.setFillAfter(true);
			item.mView.startAnimation(item.mAnimation);
		}

		// clear nulls both the list and the Handler, so the getters recreate them for the next
		// batch.
		clear();
	}

	private static void clear() {
		mAnimationList.clear();
		mAnimationList = null;
		mHandler = null;
	}

	public static void animationUpHide(View view, ANIMATE_DURATION duration, Animation.AnimationListener listener) {
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_delegate_up_hide);
		animation.setDuration(getDurationValue(view.getContext(), duration));
		animation.setAnimationListener(listener);
		addItem(view, animation);
	}

	public static void animationUpShow(View view, ANIMATE_DURATION duration, Animation.AnimationListener listener) {
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_delegate_up_show);
		animation.setDuration(getDurationValue(view.getContext(), duration));
		animation.setAnimationListener(listener);
		addItem(view, animation);
	}

	public static void animationDownShow(View view, ANIMATE_DURATION duration, Animation.AnimationListener listener) {
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_delegate_down_show);
		animation.setDuration(getDurationValue(view.getContext(), duration));
		animation.setAnimationListener(listener);
		addItem(view, animation);
	}

	public static void animationDownHide(View view, ANIMATE_DURATION duration, Animation.AnimationListener listener) {
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_delegate_down_hide);
		animation.setDuration(getDurationValue(view.getContext(), duration));
		animation.setAnimationListener(listener);
		addItem(view, animation);
	}

	private static int getDurationValue(Context context, ANIMATE_DURATION duration) {
		int id = 0;

		// Each constant maps to a platform animation-time integer read from resources; 1000 ms is
		// returned if id stays 0.
		switch (duration) {
		case SHORT:
			id = android.R.integer.config_shortAnimTime;
			break;
		case MEDIUM:
			id = android.R.integer.config_mediumAnimTime;
			break;
		case LONG:
			id = android.R.integer.config_longAnimTime;
			break;
		}
		return (id != 0) ? context.getResources().getInteger(id) : 1000;
	}

}
