/*
 * Adds per-batch callbacks to the same batching scheme: each queued view gets an AnimationItem
 * whose Animation.AnimationListener forwards start, end and repeat to the caller's
 * AnimationDelegateListener. When the start message runs, every item's onAllAnimationBegin is
 * asked for a view. The animations then start in a runnable posted to the last non-null view, or
 * at once if there is none. Items stay in the static list until all have ended; then every
 * listener gets onAllAnimationEnd and the state is cleared, while animationCancel clears it early.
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

public class AnimationDelegateEx {

	/* Enumerator */
	public enum ANIMATE_DURATION {
		SHORT,
		MEDIUM,
		LONG
	}

	/* public interface */
	public interface AnimationDelegateListener {
		/**
		 * Called once per item when a batch starts; a non-null return is the view the start is
		 * posted to.
		 */
		public View onAllAnimationBegin();
		
		public void onAnimationStart(Animation animation);
		public void onAnimationEnd(Animation animation);
		public void onAnimationRepeat(Animation animation);
		public void onAllAnimationEnd();
	}

	/* private inner Static Class */
	private static class AnimationItem {
		public View mView;
		public Animation mAnimation;
		public AnimationDelegateListener mAnimationDelegateListener;
		/**
		 * Set on the first end callback; checkAllAnimation needs it to be true on every item.
		 */
		public boolean isEnd;
	}

	/* Constant value */
	private static final int MSG_START_ANIMATION = 1;

	/* local value */
	private static ArrayList<AnimationItem> mAnimationList;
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

	/**
	 * checkForDuplicationViewAnimation
	 * the Same View animation Check
	 */
	private static boolean checkForDuplicationViewAnimation(View view) {
		ArrayList<AnimationItem> items = getAnimationList();
		for (int i = 0; i < items.size(); i++) {
			AnimationItem item = items.get(i);
			if (item.mView == view) {
				return true;
			}
		}
		return false;
	}

	private static void addItem(final View view, Animation animation, final AnimationDelegateListener listener) {
		// A view already in the list is ignored, together with its new animation and listener,
		// until the current batch is cleared.
		if (checkForDuplicationViewAnimation(view) == false) {
			final AnimationItem item = new AnimationItem();
			item.mView = view;
			item.mAnimationDelegateListener = listener;
			Animation.AnimationListener animationListner = new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					item.mAnimationDelegateListener.onAnimationStart(animation);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The check on isEnd guards against the end callback being handled twice.
					if (item.isEnd == false) {
						item.mAnimationDelegateListener.onAnimationEnd(animation);
						item.isEnd = true;
						// The last item to end triggers onAllAnimationEnd for the whole list.
						if (checkAllAnimation() == true)
							onAllAnimationEnd();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					item.mAnimationDelegateListener.onAnimationRepeat(animation);
				}
			};
			animation.setAnimationListener(animationListner);
			item.mAnimation = animation;
			item.isEnd = false;
			getAnimationList().add(item);

			getHandler().removeMessages(MSG_START_ANIMATION);
			getHandler().sendEmptyMessage(MSG_START_ANIMATION);
		}
	}
	
	/**
	 * This count includes animations that have already started, until the batch ends or is
	 * cancelled.
	 */
	public static int getAnimationSaveCount() {
		return getAnimationList().size();	
	}
	

	
	private static void startAnimation() {

		if (getAnimationList().size() == 0)
			return;
		
		View postView = null;
		for (AnimationItem item : getAnimationList()) {
			// Every item is asked; when several return a view, the last one wins.
			View view = item.mAnimationDelegateListener.onAllAnimationBegin();
			if ( view != null ){
				postView = view;
			}
		}
		
		Runnable run = new Runnable() {
			
			@Override
			public void run() {
				for ( AnimationItem item : getAnimationList()) {
					// Items started by an earlier message are skipped, because the list keeps them
					// until all have ended.
					if ( item.mAnimation.hasStarted() == false ){
						item.mAnimation.setFillAfter(true);
						item.mView.startAnimation(item.mAnimation);
					}
				}
			}
		};
		// Posting to the view delays the start until that view's queue runs the runnable, which
		// comes after the listeners' onAllAnimationBegin work.
		if ( postView != null )
			postView.post(run);
		else
			run.run();
	}
	

	private static void clear() {
		mAnimationList.clear();
		mAnimationList = null;
		mHandler = null;
	}
	
	/**
	 * Cancels every queued animation and drops the list and Handler without calling
	 * onAllAnimationEnd itself.
	 */
	public static void animationCancel() {
		if (getAnimationList().size() == 0)
			return;
		
		for (AnimationItem item : getAnimationList()) 
			item.mAnimation.cancel();
		
		clear();
	}

	public static void animationUpHide(View view, ANIMATE_DURATION duration, AnimationDelegateListener listener) {
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_delegate_up_hide);
		animation.setDuration(getDurationValue(view.getContext(), duration));
		addItem(view, animation, listener);
	}

	public static void animationUpShow(View view, ANIMATE_DURATION duration, AnimationDelegateListener listener) {
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_delegate_up_show);
		animation.setDuration(getDurationValue(view.getContext(), duration));
		addItem(view, animation, listener);
	}

	public static void animationDownShow(View view, ANIMATE_DURATION duration, AnimationDelegateListener listener) {
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_delegate_down_show);
		animation.setDuration(getDurationValue(view.getContext(), duration));
		addItem(view, animation, listener);
	}

	public static void animationDownHide(View view, ANIMATE_DURATION duration, AnimationDelegateListener listener) {
		Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.ani_delegate_down_hide);
		animation.setDuration(getDurationValue(view.getContext(), duration));
		addItem(view, animation, listener);
	}

	private static int getDurationValue(Context context, ANIMATE_DURATION duration) {
		int id = 0;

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

	private static void onAllAnimationEnd() {
		// Listeners are notified in queue order, then the list and Handler are dropped so the next
		// call starts a new batch.
		for (AnimationItem item : getAnimationList()) 
			item.mAnimationDelegateListener.onAllAnimationEnd();
		clear();
	}

	private static boolean checkAllAnimation() {
		for (AnimationItem item : getAnimationList()) { 
			if (item.isEnd == false)
				return false;
		}
		return true;
	}
	
	public static boolean isAnimationRunning(){
		// Returns true from the first queued animation until the batch ends or is cancelled.
		if (getAnimationList().size() == 0)
			return false;
		return true;
	}

}
