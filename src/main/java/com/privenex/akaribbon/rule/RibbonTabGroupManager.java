package com.privenex.akaribbon.rule;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.privenex.akaribbon.R;

/**
 * Base of the bars that hold the ribbon tabs: the check box that shows or hides the ribbon
 * content, the tab holder, its top line and a container for custom views.
 */
public abstract class RibbonTabGroupManager {

	/**
	 * Told when the ribbon content is shown or hidden.
	 */
	public interface OnRibbonContentListener {
		void onRibbonContentShowHide(boolean isShow);
	}

	protected final Activity mActivity;
	private OnRibbonContentListener mContentListener;
	private boolean mContentShow = true;
	private boolean mSettingCheckBox;

	public RibbonTabGroupManager(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Puts the bar into its holder in the activity.
	 */
	public abstract void initRibbonTabHolder(ViewGroup container);

	protected abstract CheckBox getShowHideCheckBox();

	protected abstract View getRibbonTabView();

	protected abstract View getRibbonTabHolder();

	/**
	 * Wires the show/hide check box; called once the bar is in its holder.
	 */
	protected void init() {
		CheckBox checkBox = getShowHideCheckBox();
		if (checkBox == null)
			return;
		setCheckBox(mContentShow);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!mSettingCheckBox)
					setRibbonContentShow(isChecked);
			}
		});
	}

	private void setCheckBox(boolean checked) {
		CheckBox checkBox = getShowHideCheckBox();
		if (checkBox == null)
			return;
		mSettingCheckBox = true;
		checkBox.setChecked(checked);
		mSettingCheckBox = false;
	}

	public void updateRibbonTabStatus() {
	}

	/**
	 * Called when the language changed.
	 */
	public void onChangeLocal() {
	}

	public void setOnRibbonContentListener(OnRibbonContentListener listener) {
		mContentListener = listener;
	}

	public void setRibbonContentShow(boolean show) {
		mContentShow = show;
		setCheckBox(show);
		if (mContentListener != null)
			mContentListener.onRibbonContentShowHide(show);
	}

	public boolean isRibbonContentShow() {
		return mContentShow;
	}

	public void setShowHideEnable(boolean enable) {
		CheckBox checkBox = getShowHideCheckBox();
		if (checkBox != null)
			checkBox.setEnabled(enable);
	}

	public void setRibbonTabVisible(int visibility) {
		View holder = getRibbonTabHolder();
		if (holder != null)
			holder.setVisibility(visibility);
	}

	public void setTopLineVisible(int visibility) {
		View line = findInHolder(R.id.top_line);
		if (line != null)
			line.setVisibility(visibility);
	}

	public void setTopLineBackgroundColor(int color) {
		View line = findInHolder(R.id.top_line);
		if (line != null)
			line.setBackgroundColor(color);
	}

	/**
	 * A container in the bar where an editor can put its own views.
	 */
	public FrameLayout getCustomContainerView() {
		return (FrameLayout) findInHolder(R.id.custom_container);
	}

	private View findInHolder(int id) {
		View holder = getRibbonTabHolder();
		return holder == null ? null : holder.findViewById(id);
	}
}
