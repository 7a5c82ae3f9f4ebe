package com.privenex.office.uxcontrol.inlinepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.EV;
import com.privenex.office.uxcontrol.inlinepopup.inlineButton.UiInlineButton;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.PopupController;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;

import java.util.HashSet;

/**
 * Base of the inline popups: the row of commands shown next to the caret, the selection, the
 * selected object or the touch point, with a "more" list under it. A command runs through the
 * popup controller of the document screen; subclasses decide where the popup goes.
 */
public abstract class UiBaseInlinePopup implements UxSurfaceView.OnSurfaceChangedListener {

	protected UxDocViewerBase mActivity;
	protected EvObjectProc mObjectProc;
	protected UiInlineButton mInlineButton;
	protected PopupWindow mMainPopup;
	protected PopupWindow mMorePopup;
	protected Rect mMainPopupArea = new Rect();
	protected Rect mMorePopupArea = new Rect();
	protected final Point mMoreLocation = new Point();
	protected int mPopupVerticalSpacing;
	protected int mPopupHorizontalSpacing;
	protected final PopupStyle mPopupStyle = new PopupStyle();
	private final Context mContext;
	private PopupController mPopupController;
	private boolean mClicked;
	private final HashSet<Integer> mDisabledObjectStates = new HashSet<Integer>();

	protected final View.OnClickListener mMenuClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mClicked = true;
			onMenuClick(v);
		}
	};

	protected final View.OnClickListener mMoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showMorePopup();
		}
	};

	public UiBaseInlinePopup(UxDocViewerBase a_activity, EvObjectProc a_objProc) {
		mContext = a_activity;
		mActivity = a_activity;
		mObjectProc = a_objProc;
		mPopupController = new PopupController(a_activity);
		initSpacing();
	}

	/**
	 * For the text editors, which place the popup and set its spacing themselves.
	 */
	public UiBaseInlinePopup(Activity a_activity) {
		mContext = a_activity;
	}

	private void initSpacing() {
		mPopupVerticalSpacing = (int) dipToPx(mContext, 8);
		mPopupHorizontalSpacing = (int) dipToPx(mContext, 8);
	}

	/**
	 * Builds the popup for an inline type (a UiInlineFunction.InlineType ordinal); false when
	 * there is nothing to show.
	 */
	public boolean create(int a_inlineType) {
		if (a_inlineType < 0)
			return false;
		hide();
		mMainPopup = mInlineButton.createMainPopup(a_inlineType, mMenuClickListener, mMoreClickListener);
		if (mMainPopup == null)
			return false;
		mMainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				hideMorePopup();
			}
		});
		mPopupStyle.initSytle();
		mMorePopup = mInlineButton.createMorePopup();
		return true;
	}

	/**
	 * Lets the popup go.
	 */
	public void finish() {
		hide();
		mMainPopup = null;
		mMorePopup = null;
	}

	public void show(boolean bFocusable) {
		show(bFocusable, false);
	}

	/**
	 * Shows the popup; with bPosition at the touch point.
	 */
	public void show(boolean bFocusable, boolean bPosition) {
		if (mMainPopup == null || !canShow())
			return;
		hide();
		mInlineButton.setFocusable(bFocusable);
		mMainPopupArea = new Rect(0, 0, mInlineButton.getMenuMeasuredWidth(), mInlineButton.getMenuMeasuredHeight());
		mMorePopupArea = new Rect(0, 0, mInlineButton.getMoreMeasuredWidth(), mInlineButton.getMoreMeasuredHeight());
		onCalculatePosition(bPosition);
		initBackgroundResource();
		mMainPopup.showAtLocation(mActivity.getSurfaceView(), Gravity.NO_GRAVITY, mMainPopupArea.left, mMainPopupArea.top);
		mMoreLocation.x = mMorePopupArea.left;
		mMoreLocation.y = mMorePopupArea.top;
	}

	public void hide() {
		hideMainPopup();
	}

	public boolean isShow() {
		return mMainPopup != null && mMainPopup.isShowing();
	}

	/**
	 * Marks an object state (UiInlineFunction.ObjectState) as available or not.
	 */
	public void enableObjectState(int a_objectState, boolean a_isEnable) {
		if (a_isEnable)
			mDisabledObjectStates.remove(a_objectState);
		else
			mDisabledObjectStates.add(a_objectState);
	}

	public boolean isClicked() {
		return mClicked;
	}

	public void setClicked(boolean a_isClicked) {
		mClicked = a_isClicked;
	}

	/**
	 * Whether the popup may show now: not while the document screen is closing.
	 */
	protected boolean canShow() {
		return mActivity != null && !mActivity.isFinishing();
	}

	/**
	 * Runs the command of the tapped button (its tag is a FunctionType ordinal).
	 */
	protected void onMenuClick(View a_view) {
		hide();
		UiInlineFunction.FunctionType function = UiInlineFunction.FunctionType.values()[(Integer) a_view.getTag()];
		if (mPopupController != null)
			mPopupController.excute(function, mInlineButton.getInlineId());
	}

	protected void showMorePopup() {
		if (mMorePopup == null)
			return;
		if (mMainPopup != null && mMainPopup.isShowing())
			mMainPopup.getContentView().setVisibility(View.VISIBLE);
		View anchor = mActivity != null ? mActivity.getSurfaceView() : mMainPopup.getContentView();
		mMorePopup.showAtLocation(anchor, Gravity.NO_GRAVITY, mMoreLocation.x, mMoreLocation.y);
	}

	protected void hideMorePopup() {
		if (mMorePopup != null && mMorePopup.isShowing())
			mMorePopup.dismiss();
	}

	protected void hideMainPopup() {
		if (mMainPopup != null && mMainPopup.isShowing())
			mMainPopup.dismiss();
		hideMorePopup();
	}

	protected void initBackgroundResource() {
		if (mMainPopup != null)
			mMainPopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		if (mMorePopup != null)
			mMorePopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
	}

	protected void onCalculatePosition() {
		onCalculatePosition(false);
	}

	/**
	 * By default a selected object places the popup at the object, no object at the touch point.
	 */
	protected void onCalculatePosition(boolean bPosition) {
		if (bPosition || mObjectProc.getObjectType() == 0)
			initTouchPointPopupLocation(mObjectProc.getTouchPosition());
		else
			initObjectPopupLocation();
	}

	/** The document view's area on the screen. */
	private Rect getViewArea() {
		View view = mActivity.getSurfaceView();
		int[] point = new int[2];
		view.getLocationOnScreen(point);
		return new Rect(point[0], point[1], point[0] + view.getWidth(), point[1] + view.getHeight());
	}

	protected void initObjectPopupLocation() {
		Rect objectArea = mObjectProc.getActuallObjectRect();
		if (objectArea == null) {
			initTouchPointPopupLocation(mObjectProc.getTouchPosition());
			return;
		}
		Rect viewArea = getViewArea();
		objectArea = new Rect(objectArea);
		objectArea.offset(viewArea.left, viewArea.top);
		initPopupLocation(objectArea, calcScreenArea(viewArea.left, viewArea.top), viewArea);
	}

	/**
	 * Places the popup at the marked text, which the selected object's area holds.
	 */
	protected void initLineMarkingPopupLocation() {
		initObjectPopupLocation();
	}

	protected void initTouchPointPopupLocation(Point touchPoint) {
		Rect viewArea = getViewArea();
		Point point = touchPoint != null ? touchPoint : new Point(viewArea.width() / 2, viewArea.height() / 2);
		Rect target = new Rect(point.x, point.y, point.x, point.y);
		target.offset(viewArea.left, viewArea.top);
		initPopupLocation(target, calcScreenArea(viewArea.left, viewArea.top), viewArea);
	}

	protected void initCaretPopupLocation(EV.CARET_INFO caretInfo) {
		Rect viewArea = getViewArea();
		Rect caret = new Rect(caretInfo.nX, caretInfo.nY, caretInfo.nX + caretInfo.nWidth, caretInfo.nY + caretInfo.nHeight);
		caret.offset(viewArea.left, viewArea.top);
		initPopupLocation(caret, calcScreenArea(viewArea.left, viewArea.top), viewArea);
	}

	/**
	 * Above the target when there is room on the screen, else below it; centred on it across.
	 */
	protected void initPopupLocation(Rect targetArea, Rect screenArea, Rect viewArea) {
		int needed = mMainPopupArea.height() + mPopupVerticalSpacing;
		if (targetArea.top - needed >= screenArea.top)
			initUpwardPopupLocation(targetArea, screenArea);
		else
			initDownwardPopupLocation(targetArea, screenArea, viewArea);
	}

	protected void initUpwardPopupLocation(Rect targetArea, Rect screenArea) {
		mPopupStyle.setVertical(PopupStyle.PopupGravity.TOP);
		int top = targetArea.top - mPopupVerticalSpacing - mMainPopupArea.height();
		placeMain(centerX(targetArea, screenArea), Math.max(screenArea.top, top));
	}

	protected void initDownwardPopupLocation(Rect targetArea, Rect screenArea, Rect viewArea) {
		mPopupStyle.setVertical(PopupStyle.PopupGravity.BOTTOM);
		int top = targetArea.bottom + mPopupVerticalSpacing;
		placeMain(centerX(targetArea, screenArea), Math.min(top, screenArea.bottom - mMainPopupArea.height()));
	}

	protected void initPopupCenterLocation(Rect targetArea, Rect screenArea) {
		placeMain(centerX(targetArea, screenArea), targetArea.centerY() - mMainPopupArea.height() / 2);
	}

	/**
	 * Beside the target: to its right when there is room, else to its left.
	 */
	protected void initPopupHorizontalLocation(Rect targetArea, Rect screenArea) {
		int left = targetArea.right + mPopupHorizontalSpacing;
		if (left + mMainPopupArea.width() > screenArea.right) {
			left = targetArea.left - mPopupHorizontalSpacing - mMainPopupArea.width();
			mPopupStyle.setHorizontal(PopupStyle.PopupGravity.LEFT);
		} else {
			mPopupStyle.setHorizontal(PopupStyle.PopupGravity.RIGHT);
		}
		placeMain(Math.max(screenArea.left, left), targetArea.centerY() - mMainPopupArea.height() / 2);
	}

	private int centerX(Rect targetArea, Rect screenArea) {
		int left = targetArea.centerX() - mMainPopupArea.width() / 2;
		return Math.max(screenArea.left, Math.min(left, screenArea.right - mMainPopupArea.width()));
	}

	/**
	 * Moves the main popup to (left, top) and the more list under it.
	 */
	private void placeMain(int left, int top) {
		mMainPopupArea.offsetTo(left, top);
		mMorePopupArea.offsetTo(mMainPopupArea.right - mMorePopupArea.width(), mMainPopupArea.bottom);
	}

	/**
	 * The screen area from (relativeXPos, relativeYPos) to the display's right and bottom.
	 */
	protected Rect calcScreenArea(int relativeXPos, int relativeYPos) {
		Point size = new Point();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getSize(size);
		return new Rect(relativeXPos, relativeYPos, size.x, size.y);
	}

	protected float dipToPx(Context context, float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
	}

	/**
	 * The popup closes when the document view changes size or turns.
	 */
	@Override
	public void onSurfaceChanged(boolean a_bHorizontal, int a_nWidth, int a_nHeight) {
		hide();
	}
}
