/*
 * Builds a focusable popup of check boxes for the find options and shows it at the top end of the
 * anchor's window. Match case and whole word are kept in fields and passed to the listener as they
 * change. The replace box is added only when the listener offers replace; it reports the mode and
 * closes the popup. Closing the popup normally asks the listener to raise the keypad. A reshow for
 * a new orientation or locale rebuilds the popup from the saved anchor and options without that
 * call.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.office.link.R;

/**
 * The options of a find: match case, whole words only and, where the document offers it,
 * replace; shown as a popup over the document and reported to the find callback.
 */
public class UiFindMenuFragment {

	/**
	 * Told of the chosen find options.
	 */
	public interface OnConfigurationChangeListener {
		void onMatchCaseConfigChanged(boolean bMatchCase);

		void onWholeWordConfigChanged(boolean bWholeWordOnly);

		void onFindModeChanged(boolean bReplaceMode);

		/**
		 * Decides whether the replace box is added to the popup.
		 */
		boolean checkReplaceOffered();

		/**
		 * Called each time the popup is dismissed, except during a reshow.
		 */
		void onRaiseKeypad();
	}

	private final Activity mActivity;
	/**
	 * The starting state of the replace box. It is not updated when the box is toggled, because
	 * toggling closes the popup.
	 */
	private final boolean mReplaceMode;
	private final OnConfigurationChangeListener mListener;
	private PopupWindow mPopup;
	private View mAnchor;
	private boolean mMatchCase, mWholeWord;

	public UiFindMenuFragment(Activity activity, boolean replaceMode, OnConfigurationChangeListener listener) {
		mActivity = activity;
		mReplaceMode = replaceMode;
		mListener = listener;
	}

	/**
	 * Shows the options over the anchor view with the current settings.
	 */
	public void onCreateView(View anchor, boolean matchCase, boolean wholeWord) {
		mAnchor = anchor;
		// Saved so that reshow can rebuild the popup with the options as last chosen.
		mMatchCase = matchCase;
		mWholeWord = wholeWord;
		LinearLayout content = new LinearLayout(mActivity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(newOption(R.string.string_find_option_match_case, matchCase, new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mMatchCase = isChecked;
				mListener.onMatchCaseConfigChanged(isChecked);
			}
		}));
		content.addView(newOption(R.string.string_find_option_whole_word, wholeWord, new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mWholeWord = isChecked;
				mListener.onWholeWordConfigChanged(isChecked);
			}
		}));
		if (mListener.checkReplaceOffered()) {
			content.addView(newOption(R.string.string_contextmenu_object_replace, mReplaceMode, new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					mListener.onFindModeChanged(isChecked);
					dismiss();
				}
			}));
		}
		// The final true makes the popup focusable, so it takes key and touch input ahead of the
		// window below. Outside touches close it.
		mPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		mPopup.setOutsideTouchable(true);
		mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mListener.onRaiseKeypad();
			}
		});
		// Placed by gravity within the anchor's window, not beside the anchor view itself.
		mPopup.showAtLocation(anchor, Gravity.TOP | Gravity.END, 0, 0);
	}

	private CheckBox newOption(int titleResId, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
		CheckBox option = new CheckBox(mActivity);
		option.setText(titleResId);
		option.setChecked(checked);
		option.setOnCheckedChangeListener(listener);
		return option;
	}

	public boolean isPopupShowing() {
		return mPopup != null && mPopup.isShowing();
	}

	private void dismiss() {
		if (isPopupShowing())
			mPopup.dismiss();
	}

	/**
	 * Shows the options again for the new screen shape.
	 */
	public void onOrientationChanged() {
		reshow();
	}

	/**
	 * Shows the options again in the new language.
	 */
	public void onLocale() {
		reshow();
	}

	private void reshow() {
		// A hidden popup stays hidden; the next onCreateView builds it with the current layout and
		// strings.
		if (!isPopupShowing())
			return;
		// The dismiss listener is removed first so this hide does not raise the keypad. The new
		// popup gets a fresh listener in onCreateView.
		mPopup.setOnDismissListener(null);
		mPopup.dismiss();
		onCreateView(mAnchor, mMatchCase, mWholeWord);
	}

	/**
	 * A key closes the options.
	 */
	public void dispatchKeyEvent() {
		dismiss();
	}
}
