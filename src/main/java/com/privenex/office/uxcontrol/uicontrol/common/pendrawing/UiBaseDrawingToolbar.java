package com.privenex.office.uxcontrol.uicontrol.common.pendrawing;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.common.objects.ShapeDrawingView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;

/**
 * The pen toolbar shown over the top of a document while drawing: one button per pen mode (the
 * engine's pen mode numbers: 1 ink, 2 pencil, 5 highlighter, 8 ruler, 9 lasso, 10 eraser) and a
 * close button. A pen button switches the engine to its mode with the mode's stored colour and
 * size, or back to no pen when its mode is already on. Closing tells the dismiss listener.
 */
public abstract class UiBaseDrawingToolbar {

	public interface OnDismissListenr {
		void onDismiss();
	}

	/** Pen modes that have a stored colour and size (UiPenDrawingData). */
	private static final int[] COLORED_MODES = {1, 2, 5, 8};

	protected final Activity mActivity;
	protected final CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
	private LinearLayout mToolbar;
	private ImageButton[] mPenButtons;
	private int mSelectedIndex = -1;
	private OnDismissListenr mDismissListener;

	protected UiBaseDrawingToolbar(Activity activity) {
		mActivity = activity;
	}

	/** The toolbar's pen buttons, in order: { pen mode, icon }. */
	protected abstract int[][] getPenButtons();

	/** Called after the engine was switched to a pen mode (0 for none). */
	protected void onPenModeChanged(int penMode) {
	}

	private static boolean hasStoredData(int penMode) {
		for (int mode : COLORED_MODES)
			if (mode == penMode)
				return true;
		return false;
	}

	private void createToolbar() {
		mToolbar = new LinearLayout(mActivity);
		mToolbar.setOrientation(LinearLayout.HORIZONTAL);
		mToolbar.setBackgroundResource(R.color.drawing_toolbar_bg);
		final int[][] buttons = getPenButtons();
		mPenButtons = new ImageButton[buttons.length];
		for (int i = 0; i < buttons.length; i++) {
			final int penMode = buttons[i][0];
			ImageButton button = new ImageButton(mActivity);
			button.setImageResource(buttons[i][1]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPenMode(mCoreInterface.getPenMode() == penMode ? 0 : penMode);
				}
			});
			mPenButtons[i] = button;
			mToolbar.addView(button);
		}
		ImageButton close = new ImageButton(mActivity);
		close.setImageResource(R.drawable.p7_ed_btn_done);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(false);
			}
		});
		mToolbar.addView(close);
	}

	private void selectPenMode(int penMode) {
		if (hasStoredData(penMode)) {
			UiPenDrawingData.PenData data = UiPenDrawingData.getPenData(mActivity, penMode);
			if (data == null) {
				UiPenDrawingData.init(mActivity);
				data = UiPenDrawingData.getPenData(mActivity, penMode);
			}
			mCoreInterface.setPenMode(penMode, true);
			// Ink and highlighter draw at three fifths of the stored size, as from the ribbon.
			mCoreInterface.setPenSize(penMode == 1 || penMode == 5 ? data.penSize * 3 / 5 : data.penSize);
			mCoreInterface.setSlideShowPenColor(data.penColor);
		} else {
			mCoreInterface.setPenMode(penMode, true);
		}
		onPenModeChanged(penMode);
		updateButtons();
	}

	/** Checks the button of the engine's pen mode and tints the pens with their stored colours. */
	protected void updateButtons() {
		if (mPenButtons == null)
			return;
		int[][] buttons = getPenButtons();
		int current = mCoreInterface.getPenMode();
		for (int i = 0; i < mPenButtons.length; i++) {
			int penMode = buttons[i][0];
			mPenButtons[i].setActivated(penMode == current);
			mPenButtons[i].setSelected(i == mSelectedIndex);
			UiPenDrawingData.PenData data = hasStoredData(penMode) ? UiPenDrawingData.getPenData(mActivity, penMode) : null;
			// The pen's colour tints the button around its picture, so that the picture's word stays readable.
			if (data != null)
				mPenButtons[i].setBackgroundTintList(ColorStateList.valueOf(data.penColor));
			else
				mPenButtons[i].setBackgroundTintList(null);
		}
	}

	/** Marks the button at an index as the main one and refreshes the buttons from the pen settings. */
	protected void setSelectedIndex(int index) {
		mSelectedIndex = index;
		updateButtons();
	}

	public void setOnDismissListenr(OnDismissListenr listener) {
		mDismissListener = listener;
	}

	public void show(boolean show) {
		if (show) {
			if (isShowing())
				return;
			if (mToolbar == null)
				createToolbar();
			ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
			content.addView(mToolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
			updateButtons();
		} else if (isShowing()) {
			((ViewGroup) mToolbar.getParent()).removeView(mToolbar);
			if (mDismissListener != null)
				mDismissListener.onDismiss();
		}
	}

	public boolean isShowing() {
		return mToolbar != null && mToolbar.getParent() != null;
	}

	public int getToolbarHeight() {
		return isShowing() ? mToolbar.getHeight() : 0;
	}

	/** A colour picked for the current pen: stored for its mode and given to the engine. */
	public void setPenColor(int color) {
		int penMode = mCoreInterface.getPenMode();
		UiPenDrawingData.PenData data = UiPenDrawingData.getPenData(mActivity, penMode);
		if (data != null)
			UiPenDrawingData.setPenData(mActivity, penMode, color, data.penSize);
		mCoreInterface.setSlideShowPenColor(color);
		updateButtons();
	}

	/** The view that recognises drawn shapes; these toolbars draw freehand only. */
	public ShapeDrawingView getShapeDrawingView() {
		return null;
	}

	/** Lays the toolbar out again for a new screen size or orientation. */
	public void onConfigurationChanged() {
		if (isShowing())
			mToolbar.requestLayout();
	}
}
