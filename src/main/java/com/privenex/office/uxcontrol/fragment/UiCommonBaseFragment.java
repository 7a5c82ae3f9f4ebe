package com.privenex.office.uxcontrol.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonExecuteStatusListener;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.voicememo.UxVMemoEditorActivity;

/**
 * Base of the ribbon's drop-down fragments. A fragment is itself the command of its ribbon unit:
 * running it shows the fragment under the unit (or in the phone panel) through
 * UiNavigationController. Subclasses give the title, the width and the content.
 */
public class UiCommonBaseFragment extends android.support.v4.app.Fragment implements RibbonCommand {

	private static UiCommonBaseFragment sShowingFragmentForPhone;

	protected View mView;
	protected CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
	/** The event this fragment was last run for. */
	protected RibbonCommandEvent mRibbonCommandEvent;
	/** The ribbon unit that last ran this fragment, or null. */
	protected IRibbonUnit mRibbonUnit;
	private boolean mHideBackButton;

	public static UiCommonBaseFragment getShowingFragmentForPhone() {
		return sShowingFragmentForPhone;
	}

	public static void setShowingFragmentForPhone(UiCommonBaseFragment fragment) {
		sShowingFragmentForPhone = fragment;
	}

	// RibbonCommand ------------------------------------------------------------------------------

	@Override
	public void registerExecuteStatusListener(RibbonExecuteStatusListener listener) {
	}

	@Override
	public void unRegisterExecuteStatusListener(RibbonExecuteStatusListener listener) {
	}

	/**
	 * In a document viewer the ribbon's activation rules decide; elsewhere it is enabled.
	 */
	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		Activity activity = UiNavigationController.getInstance().getActivity();
		if (activity instanceof UxDocViewerBase && ((UxDocViewerBase) activity).getRibbonProvider() != null)
			return ((UxDocViewerBase) activity).getRibbonProvider().getRibbonCommandActValue(event);
		return true;
	}

	@Override
	public String getTitle(RibbonCommandEvent event) {
		Activity activity = UiNavigationController.getInstance().getActivity();
		return activity == null ? null : getTitleString(activity);
	}

	@Override
	public String getDescription(RibbonCommandEvent event) {
		return null;
	}

	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		return false;
	}

	/**
	 * Shows the fragment under the unit that ran it (the first argument), or in the phone panel.
	 */
	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... args) {
		mRibbonCommandEvent = event;
		mRibbonUnit = args != null && args.length > 0 && args[0] instanceof IRibbonUnit ? (IRibbonUnit) args[0] : null;
		if (mRibbonUnit != null) {
			int[] location = new int[2];
			mRibbonUnit.getUnitViewLocation(location);
			UiNavigationController.getInstance().show(this, location[0], location[1] + mRibbonUnit.getView().getHeight());
		} else {
			UiNavigationController.getInstance().show(this);
		}
		return true;
	}

	@Override
	public RibbonCommandCategory getCommandCategory(RibbonCommandEvent event) {
		return RibbonCommandCategory.MENU;
	}

	// Drop-down -----------------------------------------------------------------------------------

	/**
	 * The title in the drop-down's navigation bar; null for none.
	 */
	public String getTitleString(Activity activity) {
		return null;
	}

	/**
	 * The width the fragment asks for: a size in pixels, WRAP_CONTENT or MATCH_PARENT.
	 */
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * The width of the drop-down in pixels: the one asked for, else the content's measured width.
	 */
	public int getPopupFragmentWidth() {
		int width = getPopupFragmentWidthFromChild();
		if (width > 0)
			return width;
		if (mView != null) {
			if (mView.getWidth() > 0)
				return mView.getWidth();
			mView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			return mView.getMeasuredWidth();
		}
		return 0;
	}

	public NavigationRightButtonStyle getNavigationRightButtonStyle() {
		return NavigationRightButtonStyle.NavigationRightButtonStyle_None;
	}

	/**
	 * Whether the content is shown without the scroll view the drop-down puts around it.
	 */
	public boolean doNotAddScrollView() {
		return false;
	}

	public boolean needRemoveBottomPadding() {
		return false;
	}

	public boolean needRemoveTopBottomPadding() {
		return false;
	}

	/**
	 * Whether the phone shows the fragment in its own activity instead of the panel.
	 */
	protected boolean isShowAsActivityOnPhoneUI() {
		return false;
	}

	/**
	 * Whether the drop-downs behind this one shrink to nothing once it shows.
	 */
	public boolean needBackFragmentHeightToZero() {
		return false;
	}

	public void hideBackbutton() {
		mHideBackButton = true;
	}

	public boolean isBackButtonHidden() {
		return mHideBackButton;
	}

	/**
	 * Called when the navigation controller shows the fragment.
	 */
	public void onShow() {
	}

	/**
	 * Called when the fragment is on top again after the one above it closed.
	 */
	public void notifyResume() {
	}

	/**
	 * Called when another object of the same type is selected while the fragment shows.
	 */
	public void onDocumentObjectChangedToSameType() {
	}

	/**
	 * Called when the drop-down holding the fragment closes.
	 */
	protected void onDismiss() {
	}

	/**
	 * Lets the ribbon show the document's new state.
	 */
	/** Gives an item view the check background of grid items. */
	protected void setViewBackground(View view, Drawable background) {
		view.setBackground(background);
	}

	protected void updateRibbonUnitState() {
		Activity activity = UiNavigationController.getInstance().getActivity();
		if (activity instanceof UxDocViewerBase && ((UxDocViewerBase) activity).getRibbonProvider() != null)
			((UxDocViewerBase) activity).getRibbonProvider().updateRibbonUnitState();
		else if (activity instanceof UxTextEditorActivity && ((UxTextEditorActivity) activity).getRibbonProvider() != null)
			((UxTextEditorActivity) activity).getRibbonProvider().updateRibbonUnitState();
		else if (activity instanceof UxVMemoEditorActivity && ((UxVMemoEditorActivity) activity).getRibbonProvider() != null)
			((UxVMemoEditorActivity) activity).getRibbonProvider().updateRibbonUnitState();
	}

	void dispatchDismiss() {
		onDismiss();
	}
}
