/*
 * Builds a drawer layout at runtime: a SlidingPaneLayout whose drawer stacks a default frame and a
 * narrower mini frame, beside a content frame inset by the mini width. Builder collects the
 * fragments, widths and saved state, and build creates the views, adds them to the given root view
 * and places the fragments in one transaction. The slide callbacks cross-fade the two drawer
 * frames by the slide offset before passing the event to an optional listener. The saved state
 * keeps the four view ids and the open flag, which build reads back.
 */
package com.privenex.office.link.minidrawer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A drawer that never fully hides: a SlidingPaneLayout whose pane holds a mini fragment (shown
 * while closed) over a default fragment (shown while open), beside the content fragment.
 * The pane's frame ids are kept in the saved state so restored fragments find their containers.
 */
public class SlidingPane {
	/**
	 * The ids are stored in the order layout, default, mini, content, and build reads them in that
	 * order.
	 */
	private static final String KEY_IDS = "KEY_MINIDRAWER_IDS";
	private static final String KEY_OPENED = "KEY_MINIDRAWER_OPENED";

	private SlidingPaneLayout mLayout;
	private FrameLayout mContentFrame;
	private FrameLayout mDefaultFrame;
	private FrameLayout mMiniFrame;
	/**
	 * Optional. The internal slide listener always cross-fades first and then calls this one, so
	 * setting it never replaces the fade.
	 */
	private SlidingPaneLayout.PanelSlideListener mListener;

	private SlidingPane() {
	}

	public static class Builder {
		private Fragment mContent, mDefault, mMini;
		private String mContentTag, mDefaultTag, mMiniTag;
		private View mRootView;
		/**
		 * Pixel widths passed straight to the layout params; the mini width is also the content's
		 * left margin.
		 */
		private int mDefaultWidth, mMiniWidth;
		private Bundle mSavedState;
		private int mPaneColor;

		public Builder withContentFragment(Fragment fragment, View rootView, String tag) {
			mContent = fragment; mRootView = rootView; mContentTag = tag;
			return this;
		}

		public Builder withDefaultFragment(Fragment fragment, int width, String tag) {
			mDefault = fragment; mDefaultWidth = width; mDefaultTag = tag;
			return this;
		}

		public Builder withMiniFragment(Fragment fragment, int width, String tag) {
			mMini = fragment; mMiniWidth = width; mMiniTag = tag;
			return this;
		}

		public Builder withSavedInstanceState(Bundle savedInstanceState) {
			mSavedState = savedInstanceState;
			return this;
		}

		public Builder setPaneBackgroundColor(int color) {
			mPaneColor = color;
			return this;
		}

		public SlidingPane build(AppCompatActivity activity) {
			final SlidingPane pane = new SlidingPane();
			// Reusing the saved ids gives the frames the container ids of the fragments the
			// FragmentManager restores, so replace can find and keep them. On a first launch there
			// is no bundle, and four new ids are generated.
			int[] ids = mSavedState != null ? mSavedState.getIntArray(KEY_IDS) : null;
			if (ids == null)
				ids = new int[] { View.generateViewId(), View.generateViewId(), View.generateViewId(), View.generateViewId() };

			pane.mLayout = new SlidingPaneLayout(activity);
			pane.mLayout.setId(ids[0]);
			// A fade color of 0 turns off the dimming SlidingPaneLayout draws over the content
			// while the pane slides.
			pane.mLayout.setSliderFadeColor(0);

			FrameLayout drawer = new FrameLayout(activity);
			drawer.setBackgroundColor(mPaneColor);
			pane.mDefaultFrame = new FrameLayout(activity);
			pane.mDefaultFrame.setId(ids[1]);
			pane.mMiniFrame = new FrameLayout(activity);
			pane.mMiniFrame.setId(ids[2]);
			// Both frames sit at the drawer's left edge. The mini frame is added last, so it draws
			// above the default frame.
			drawer.addView(pane.mDefaultFrame, new FrameLayout.LayoutParams(mDefaultWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			drawer.addView(pane.mMiniFrame, new FrameLayout.LayoutParams(mMiniWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			pane.mLayout.addView(drawer, new SlidingPaneLayout.LayoutParams(mDefaultWidth, ViewGroup.LayoutParams.MATCH_PARENT));

			// The content is inset by the mini drawer's width, which stays visible while closed.
			pane.mContentFrame = new FrameLayout(activity);
			pane.mContentFrame.setId(ids[3]);
			SlidingPaneLayout.LayoutParams contentParams = new SlidingPaneLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			contentParams.leftMargin = mMiniWidth;
			pane.mLayout.addView(pane.mContentFrame, contentParams);

			((ViewGroup) mRootView).addView(pane.mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			FragmentManager fm = activity.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// All three placements share one transaction, and a null fragment is skipped.
			replace(fm, ft, ids[3], mContent, mContentTag);
			replace(fm, ft, ids[1], mDefault, mDefaultTag);
			replace(fm, ft, ids[2], mMini, mMiniTag);
			// This lets build run after the activity's state was saved, but then this transaction
			// is not kept in that state.
			ft.commitAllowingStateLoss();

			pane.mLayout.setPanelSlideListener(new SlidingPaneLayout.PanelSlideListener() {
				@Override
				public void onPanelSlide(View panel, float slideOffset) {
					pane.crossFade(slideOffset);
					if (pane.mListener != null) pane.mListener.onPanelSlide(panel, slideOffset);
				}

				@Override
				public void onPanelOpened(View panel) {
					pane.crossFade(1f);
					if (pane.mListener != null) pane.mListener.onPanelOpened(panel);
				}

				@Override
				public void onPanelClosed(View panel) {
					pane.crossFade(0f);
					if (pane.mListener != null) pane.mListener.onPanelClosed(panel);
				}
			});
			// A missing bundle means closed. The frames are faded directly, so the right one shows
			// from the start.
			boolean opened = mSavedState != null && mSavedState.getBoolean(KEY_OPENED);
			if (opened) pane.mLayout.openPane(); else pane.mLayout.closePane();
			pane.crossFade(opened ? 1f : 0f);
			return pane;
		}

		/** A fragment that the activity's state already restored into the frame is kept. */
		private static void replace(FragmentManager fm, FragmentTransaction ft, int id, Fragment fragment, String tag) {
			if (fragment == null) return;
			Fragment restored = fm.findFragmentByTag(tag);
			// A fragment with the same tag in a different container is still replaced.
			if (restored != null && restored.getId() == id) return;
			ft.replace(id, fragment, tag);
		}
	}

	/**
	 * An offset of 0 means closed and 1 means open. For example, 0.25 gives the mini frame alpha
	 * 0.75 and the default frame 0.25, with both visible. At 1 the mini frame turns invisible, and
	 * at 0 the default frame does.
	 */
	private void crossFade(float offset) {
		mMiniFrame.setAlpha(1f - offset);
		mMiniFrame.setVisibility(offset >= 1f ? View.INVISIBLE : View.VISIBLE);
		mDefaultFrame.setAlpha(offset);
		mDefaultFrame.setVisibility(offset <= 0f ? View.INVISIBLE : View.VISIBLE);
	}

	public void setPanelSlideListener(SlidingPaneLayout.PanelSlideListener listener) {
		mListener = listener;
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putIntArray(KEY_IDS, new int[] { mLayout.getId(), mDefaultFrame.getId(), mMiniFrame.getId(), mContentFrame.getId() });
		outState.putBoolean(KEY_OPENED, mLayout.isOpen());
	}

	public int getContentLayoutId() {
		return mContentFrame.getId();
	}

	public int getDefaultLayoutId() {
		return mDefaultFrame.getId();
	}

	public int getMiniLayoutId() {
		return mMiniFrame.getId();
	}

	public boolean isDrawerOpened() {
		return mLayout.isOpen();
	}

	/**
	 * The slide callbacks run the cross-fade, so callers never need to.
	 */
	public void openDrawer() {
		mLayout.openPane();
	}

	public void closeDrawer() {
		mLayout.closePane();
	}
}
