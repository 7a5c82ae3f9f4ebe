/*
 * Inflates the bar once in the constructor, then attaches it to the ribbon container in
 * initRibbonTabHolder, which hides the ribbon content before calling the base class's init. The
 * three quick buttons and their status listeners sit in two parallel arrays indexed 0 to 2. A
 * resource of 0 hides a button, removes its click handler and clears its listener, so
 * updateRibbonTabStatus reaches only configured, visible buttons. The two play check boxes follow
 * the same resource-0 rule but have no status listeners.
 */
package com.privenex.office.ribbon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.privenex.akaribbon.rule.RibbonTabGroupManager;
import com.privenex.akaribbon.support.panelui.RibbonNavGroup;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;

/**
 * The phone's navigation bar under the document: the panel's tab titles, the show/hide check
 * box, up to three buttons that each editor sets for its own quick commands, and the play buttons
 * of the voice memo screens.
 */
class UiRibbonTabNavigationBar extends RibbonTabGroupManager {

	private final RelativeLayout mView;
	private final RibbonNavGroup mNavGroup;
	private final CheckBox mShowHideCheckBox;
	private final CheckBox mPlayButton;
	private final CheckBox mPlayEditorButton;
	private final ImageButton[] mButtons = new ImageButton[3];
	/**
	 * Slot i holds the listener for mButtons[i]. It is null whenever that button was last set with
	 * resource 0 or without a listener.
	 */
	private final RibbonProvider.OnUpdateNavigationBarStatusListener[] mStatusListeners = new RibbonProvider.OnUpdateNavigationBarStatusListener[3];
	private ViewGroup mHolder;

	public UiRibbonTabNavigationBar(Activity a_oActivity) {
		super(a_oActivity);
		// Inflating with a null root drops the layout root's own layout parameters, which is why
		// the view is added later with explicit MATCH_PARENT parameters.
		mView = (RelativeLayout) LayoutInflater.from(a_oActivity).inflate(R.layout.ribbon_panel_navigation_bar, null);
		mNavGroup = (RibbonNavGroup) mView.findViewById(R.id.nav_group);
		mShowHideCheckBox = (CheckBox) mView.findViewById(R.id.show_hide_btn);
		mPlayButton = (CheckBox) mView.findViewById(R.id.play_button);
		mPlayEditorButton = (CheckBox) mView.findViewById(R.id.play_editor_button);
		mButtons[0] = (ImageButton) mView.findViewById(R.id.nav_button_one);
		mButtons[1] = (ImageButton) mView.findViewById(R.id.nav_button_two);
		mButtons[2] = (ImageButton) mView.findViewById(R.id.nav_button_three);
	}

	@Override
	public void initRibbonTabHolder(ViewGroup a_container) {
		mHolder = a_container;
		// A view can have only one parent, so this is meant to run once per bar; a second call
		// would make addView throw for the already attached view.
		mHolder.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The phone's contents start hidden, as RibbonPhone lays them out (GONE, the document down
		// to this bar); the first layout's keyboard check restores them only when marked shown.
		setRibbonContentShow(false);
		init();
	}

	@Override
	public CheckBox getShowHideCheckBox() {
		return mShowHideCheckBox;
	}

	@Override
	protected View getRibbonTabView() {
		return mNavGroup;
	}

	@Override
	protected View getRibbonTabHolder() {
		return mHolder;
	}

	/**
	 * The bar's root layout.
	 */
	public RelativeLayout getFuckingParent() {
		return mView;
	}

	public RibbonNavGroup getNavGroup() {
		return mNavGroup;
	}

	/**
	 * Lets each quick button with a status listener show the editor's state.
	 */
	@Override
	public void updateRibbonTabStatus() {
		for (int i = 0; i < mButtons.length; i++) {
			// Visibility is checked as well as the listener, so a button hidden by other code gets
			// no status update.
			if (mStatusListeners[i] != null && mButtons[i].getVisibility() == View.VISIBLE)
				mStatusListeners[i].onUpdateNavigationBarStatus(mButtons[i]);
		}
	}

	public void enableNavigationTabView(boolean enable) {
		// INVISIBLE keeps the group's space in the layout, where GONE would release it.
		mNavGroup.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	private void setPlay(CheckBox button, int res, View.OnClickListener listener) {
		// Resource 0 means no play button: it is hidden and its click handler is removed, so an
		// earlier handler cannot fire.
		if (res == 0) {
			button.setVisibility(View.GONE);
			button.setOnClickListener(null);
			return;
		}
		button.setButtonDrawable(res);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}

	public void setPlayButton(int res, View.OnClickListener listener) {
		setPlay(mPlayButton, res, listener);
	}

	public CheckBox getPlayButton() {
		return mPlayButton;
	}

	public void setPlayEditorButton(int res, View.OnClickListener listener) {
		setPlay(mPlayEditorButton, res, listener);
	}

	public CheckBox getPlayEditorButton() {
		return mPlayEditorButton;
	}

	/**
	 * Shows a quick button with the image res (dimmed while disabled or pressed; a multi image
	 * resource is used as it is), or hides it when res is 0.
	 */
	private void setButton(int index, int res, View.OnClickListener listener, RibbonProvider.OnUpdateNavigationBarStatusListener statusListener, boolean isMultiImage) {
		ImageButton button = mButtons[index];
		// This is set before the early return, so hiding a button also forgets any status listener
		// it had.
		mStatusListeners[index] = res == 0 ? null : statusListener;
		if (res == 0) {
			button.setVisibility(View.GONE);
			button.setOnClickListener(null);
			return;
		}
		if (isMultiImage)
			button.setImageResource(res);
		else
			button.setImageDrawable(CommonControl.getEnableStateDrawable(mActivity, res));
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
		// Applies the editor's current state right away instead of waiting for the next
		// updateRibbonTabStatus call.
		if (statusListener != null)
			statusListener.onUpdateNavigationBarStatus(button);
	}

	/**
	 * The shorter overloads pass no status listener and false for isMultiImage, so their image
	 * goes through the enable-state wrapper.
	 */
	public void setOneButton(int res, View.OnClickListener listener) {
		setButton(0, res, listener, null, false);
	}

	public void setOneButton(int res, View.OnClickListener listener, RibbonProvider.OnUpdateNavigationBarStatusListener statusListener) {
		setButton(0, res, listener, statusListener, false);
	}

	public void setOneButton(int res, View.OnClickListener listener, RibbonProvider.OnUpdateNavigationBarStatusListener statusListener, boolean isMultiImage) {
		setButton(0, res, listener, statusListener, isMultiImage);
	}

	public void setSecondButton(int res, View.OnClickListener listener) {
		setButton(1, res, listener, null, false);
	}

	public void setSecondButton(int res, View.OnClickListener listener, RibbonProvider.OnUpdateNavigationBarStatusListener statusListener) {
		setButton(1, res, listener, statusListener, false);
	}

	public void setSecondButton(int res, View.OnClickListener listener, RibbonProvider.OnUpdateNavigationBarStatusListener statusListener, boolean isMultiImage) {
		setButton(1, res, listener, statusListener, isMultiImage);
	}

	public void setThirdButton(int res, View.OnClickListener listener) {
		setButton(2, res, listener, null, false);
	}

	public void setThirdButton(int res, View.OnClickListener listener, RibbonProvider.OnUpdateNavigationBarStatusListener statusListener) {
		setButton(2, res, listener, statusListener, false);
	}

	public void setThirdButton(int res, View.OnClickListener listener, RibbonProvider.OnUpdateNavigationBarStatusListener statusListener, boolean isMultiImage) {
		setButton(2, res, listener, statusListener, isMultiImage);
	}
}
