package com.privenex.office.uxcontrol.inlinepopup.inlineButton;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.privenex.googleservice.translation.GoogleTranslationHelper;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;

import java.util.ArrayList;

/**
 * Builds the buttons of an inline popup: for the popup's inline type, the functions of the
 * document type (shown when visible, enabled when they can run) in the main row, and the rest in
 * the "more" list. Subclasses tell the document type and what is visible and enabled.
 */
public abstract class UiInlineButton {

	protected final Activity mActivity;
	protected final View.OnClickListener mClickListener;
	protected final GoogleTranslationHelper mTranslationHelper;
	private int mInlineId = UiInlineFunction.InlineType.NONE.ordinal();
	private LinearLayout mMenuView;
	private LinearLayout mMoreView;
	private PopupWindow mMainPopup;
	private PopupWindow mMorePopup;

	public UiInlineButton(Activity activity, View.OnClickListener listener) {
		mActivity = activity;
		mClickListener = listener;
		mTranslationHelper = new GoogleTranslationHelper(activity);
	}

	/** The column of the function tables: UiInlineFunction.DocInlineType. */
	protected abstract int convertDocType();

	protected abstract boolean checkEnable(int a_functionType);

	protected abstract boolean checkVisiable(int a_functionType);

	protected abstract boolean isEnableFunction(int a_functionType);

	public int getInlineId() {
		return mInlineId;
	}

	private Button newButton(int functionOrdinal, View.OnClickListener listener) {
		UiInlineFunction.FunctionType function = UiInlineFunction.FunctionType.values()[functionOrdinal];
		Button button = new Button(mActivity);
		button.setText(function.getTextId());
		button.setTag(functionOrdinal);
		button.setEnabled(checkEnable(functionOrdinal));
		button.setOnClickListener(listener);
		return button;
	}

	private boolean isShown(int functionOrdinal) {
		return checkVisiable(functionOrdinal) && isEnableFunction(functionOrdinal);
	}

	/**
	 * The popup of the main row for an inline type, or null when it would be empty.
	 */
	public PopupWindow createMainPopup(int inlineType, View.OnClickListener menuListener, View.OnClickListener moreListener) {
		mInlineId = inlineType;
		UiInlineFunction.InlineType type = UiInlineFunction.InlineType.values()[inlineType];
		int docType = convertDocType();
		mMenuView = new LinearLayout(mActivity);
		mMenuView.setOrientation(LinearLayout.HORIZONTAL);
		mMenuView.setBackground(new ColorDrawable(0xFFFFFFFF));
		for (int function : type.getFunctionList(docType)) {
			if (isShown(function))
				mMenuView.addView(newButton(function, menuListener));
		}
		mMoreView = new LinearLayout(mActivity);
		mMoreView.setOrientation(LinearLayout.VERTICAL);
		mMoreView.setBackground(new ColorDrawable(0xFFFFFFFF));
		for (int function : type.getMoreFunctionList(docType)) {
			if (isShown(function))
				mMoreView.addView(newButton(function, menuListener));
		}
		if (mMoreView.getChildCount() > 0)
			mMenuView.addView(newButton(UiInlineFunction.FunctionType.MORE.ordinal(), moreListener));
		if (mMenuView.getChildCount() == 0)
			return null;
		mMenuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		mMainPopup = new PopupWindow(mMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return mMainPopup;
	}

	/**
	 * The popup of the "more" list of the last main popup, or null when the list is empty.
	 */
	public PopupWindow createMorePopup() {
		if (mMoreView == null || mMoreView.getChildCount() == 0)
			return null;
		mMoreView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		mMorePopup = new PopupWindow(mMoreView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mMorePopup.setOutsideTouchable(true);
		return mMorePopup;
	}

	public void setFocusable(boolean focusable) {
		if (mMainPopup != null)
			mMainPopup.setFocusable(focusable);
	}

	public int getMenuMeasuredWidth() {
		return mMenuView == null ? 0 : mMenuView.getMeasuredWidth();
	}

	public int getMenuMeasuredHeight() {
		return mMenuView == null ? 0 : mMenuView.getMeasuredHeight();
	}

	public int getMoreMeasuredWidth() {
		return mMoreView == null ? 0 : mMoreView.getMeasuredWidth();
	}

	public int getMoreMeasuredHeight() {
		return mMoreView == null ? 0 : mMoreView.getMeasuredHeight();
	}
}
