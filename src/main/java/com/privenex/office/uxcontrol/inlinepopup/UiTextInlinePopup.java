/*
 * Inline popup for the plain-text editor, built around an EditCtrl rather than an object
 * processor. create builds the main and more popups from the button set. show hides any current
 * popup, measures both menus, computes screen positions from the selection rectangle, shows the
 * main popup and saves where the more popup will open. Placement depends on the activity's toast
 * popup state: the line marking states use the selected block and the focus state uses the caret.
 * A menu click hides the popup and passes the function's text id to the activity.
 */
package com.privenex.office.uxcontrol.inlinepopup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.texteditor.control.EditCtrl;
import com.privenex.office.uxcontrol.inlinepopup.inlineButton.UiTextInlineButton;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.util.EditorUtil;

public class UiTextInlinePopup extends UiBaseInlinePopup {

    /**
     * Declaring a private field with this name hides the base class field of the same name, so
     * code in this class uses the text editor type directly.
     */
    private UxTextEditorActivity mActivity;
    private EditCtrl mEtText;

    /**
     * Constructor
     * @param a_activity		UxActivity
     * @param a_etText			EditCtrl
     */
    public UiTextInlinePopup(UxTextEditorActivity a_activity, EditCtrl a_etText) {
        super(a_activity);

        mActivity = a_activity;
        mEtText = a_etText;

        Bitmap CenterNormalBitmap		= BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.touch_txtselection_center_bottom_normal);
        // Horizontal spacing is fixed at 50 px, while vertical spacing equals the height of the
        // selection handle bitmap.
        mPopupHorizontalSpacing        = 50;
        mPopupVerticalSpacing        = CenterNormalBitmap.getHeight();
        mInlineButton	= new UiTextInlineButton(a_activity, a_etText, mMenuClickListener);

        mEtText.setOnSurfaceChangeListener(this);
    }

    /**
     * 텍스트 아이템 클릭 여부에 맞게 인라인을 생성
     * @param a_inlineType	생성될 인라인 타입
     * @return				팝업 생성 성공 여부
     */
    @Override
    public boolean create(int a_inlineType) {

        // Unlike the other editors, this override does not call super.create and wires both popups
        // itself.
        if(a_inlineType == -1)
            return false;

        mMainPopup = mInlineButton.createMainPopup(a_inlineType, mMenuClickListener, mMoreClickListener);
        if (mMainPopup == null) {	// 버튼 인덱스를 기준으로 메인팝업을 생성(메인팝업과 더보기 팝업)
            return false;
        }

        // Dismissing the main popup also closes the more popup.
        mMainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                hideMorePopup();
            }
        });
        // Each create resets the style to centered at the top.
        mPopupStyle.initSytle();
        // The more popup is built from the main popup just created, so it must come second. It may
        // be null, which showMorePopup checks.
        mMorePopup   = mInlineButton.createMorePopup();        // 생성된 메인팝업에 따라 더보기 팝업을 생성

        mMainPopup.setOutsideTouchable(true);
        mMainPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View a_view, MotionEvent a_event) {
                if (a_event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (a_event.getX() < 0 || a_event.getY() < 0 || a_event.getX() > mMainPopup.getWidth() || a_event.getY() > mMainPopup.getHeight()) {
                        mMainPopup.setFocusable(false);
                        mMainPopup.setTouchable(true);
                        mMainPopup.setOutsideTouchable(true);
                        mMainPopup.dismiss();
                    }
                }
                return false;
            }
        });
        // Success depends only on the main popup; a null more popup still returns true.
        return true;
    }

    /**
     * 메뉴 아이템 사이즈 계산 및 팝업 위치 계산 후 표시
     * @param bFocusable	팝업 포커스 유무
     */
    @Override
    public void show(boolean bFocusable) {
        show(bFocusable, false);
    }

    /**
     * 메뉴 아이템 사이즈 계산 및 팝업 위치 계산 후 표시
     * @param bFocusable	팝업 포커스 유무
     * @param bPosition		위치 지정 여부
     */
    @Override
    public void show(boolean bFocusable, boolean bPosition) {
        // Any popup already showing is dismissed before it is measured and placed again.
        hide();
        mInlineButton.setFocusable(bFocusable);

        // Both areas start at (0,0) with their measured sizes. If the toast state is none of 0, 1
        // or 2, no placement moves them and the popup shows at the top-left.
        mMainPopupArea		= new Rect(0, 0, mInlineButton.getMenuMeasuredWidth(), mInlineButton.getMenuMeasuredHeight());
        mMorePopupArea		= new Rect(0, 0, mInlineButton.getMoreMeasuredWidth(), mInlineButton.getMoreMeasuredHeight());

        onCalculatePosition();		// 팝업 위치 계산

        initBackgroundResource();

        // With NO_GRAVITY, left and top are absolute window coordinates; the edit control supplies
        // the window to attach to.
        mMainPopup.showAtLocation(mEtText, Gravity.NO_GRAVITY, mMainPopupArea.left, mMainPopupArea.top);

        // Saved so showMorePopup can later open the more popup at the position computed now.
        mMoreLocation.x = mMorePopupArea.left;
        mMoreLocation.y = mMorePopupArea.top;
    }

    @Override
    protected void onCalculatePosition() {
        onCalculatePosition(false);
    }

    @Override
    protected void onCalculatePosition(boolean bPosition) {
        // 팝업의 표시 위치를 결정한다.
        switch (mActivity.getToastPopupState())
        {
            case 0 :	// line marking
            case 2 :	// adjusted line marking
                initLineMarkingPopupLocation();
                break;
            case 1 :	// focus (caret)
                initCaretPopupLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Converts the selection rectangle to screen coordinates by subtracting the scroll offset and
     * adding the view's screen origin. A caret top of 900, scrolled by 600, in a view at y 200
     * ends at 500.
     */
    private void initCaretPopupLocation() {
        Rect caretArea	= mEtText.getSelectionRect();
        // A null selection rectangle leaves the popup areas unchanged.
        if (caretArea != null) {
            Rect 		rectVisible		= new Rect();
            mEtText.getDrawingRect(rectVisible);
            caretArea.bottom -= rectVisible.top;
            caretArea.top -= rectVisible.top;
            int[] 		nPoint 			= new int[2];
            mEtText.getLocationOnScreen(nPoint);
            Rect viewArea = new Rect(nPoint[0], nPoint[1], nPoint[0] + mEtText.getWidth(), nPoint[1] + mEtText.getHeight());
            caretArea.offset(viewArea.left, viewArea.top);
            initPopupLocation(caretArea, calcScreenArea(viewArea.left, viewArea.top), viewArea);
        }
    }

    @Override
    protected void initLineMarkingPopupLocation()	// 줄치기 선택 여역
    {
        Rect textBlockArea	= mEtText.getSelectionRect();
        if (textBlockArea != null) {

            Rect 		rectVisible		= new Rect();
            mEtText.getDrawingRect(rectVisible);
            textBlockArea.bottom -= rectVisible.top;
            textBlockArea.top -= rectVisible.top;
            int[] 		nPoint 			= new int[2];
            mEtText.getLocationOnScreen(nPoint);
            Rect viewArea = new Rect(nPoint[0], nPoint[1], nPoint[0] + mEtText.getWidth(), nPoint[1] + mEtText.getHeight());
            textBlockArea.offset(viewArea.left, viewArea.top);
            // Right and bottom are clipped to the view, so a selection running past the visible
            // area counts only up to its edge.
            textBlockArea.right		= textBlockArea.right <= viewArea.right ? textBlockArea.right : viewArea.right;
            textBlockArea.bottom	= textBlockArea.bottom <= viewArea.bottom ? textBlockArea.bottom : viewArea.bottom;

            Rect	screenArea	= calcScreenArea(viewArea.left, viewArea.top);
            // The needed height adds both popups, the spacing, 3 dp and a 50 px margin; the width
            // is the wider popup plus 50 px.
            int 	ExpectedTotalPopupHeight = mMainPopupArea.height() + mMorePopupArea.height() + mPopupVerticalSpacing + (int)EditorUtil.dipToPx(mActivity, 3.0f) + 50; // 더보기 버튼 영역 오차 적용
            int 	ExpectedTotalPopupWidth	= Math.max(mMainPopupArea.width(), mMorePopupArea.width()) + 50;


            // A top at or above screen y 0 is replaced by the screen area's top, which is the
            // view's top.
            if(textBlockArea.top <= 0)
            {
                textBlockArea.top = screenArea.top;
            }

            // Central placement is chosen only when the block leaves too little room both above
            // and below. With a total of 400 and a screen area 1800 high, a block from 300 to 1500
            // qualifies.
            if (textBlockArea.top <= ExpectedTotalPopupHeight && textBlockArea.bottom >= screenArea.height() - ExpectedTotalPopupHeight) {	// 중간에 배치환겅의 경우

                // The popup is fully centered only if the block also spans nearly the whole width;
                // otherwise the horizontal placement is used.
                if(textBlockArea.left <= ExpectedTotalPopupWidth && textBlockArea.right >= screenArea.width() - ExpectedTotalPopupWidth)
                    initPopupCenterLocation(textBlockArea, screenArea);	// 중간 배치
                else
                    initPopupHorizontalLocation(textBlockArea,screenArea);
            }
            else																					// 다른 배치 환경의 경우
                initPopupLocation(textBlockArea, screenArea, viewArea);
        }
    }

    /**
     * The area runs from the given origin to the display size, so its size is the display minus
     * the origin. A 1080x1920 display with origin (0,200) gives 1080x1720.
     */
    @Override
    protected Rect calcScreenArea(int relativeXPos, int relativeYPos){

        Point size = new Point();

        Display display = mActivity.getWindowManager().getDefaultDisplay();
        display.getSize(size);

        Rect screenArea	= new Rect(relativeXPos, relativeYPos, size.x, size.y);

        return screenArea;
    }

    @Override
    protected float dipToPx(Context context, float value) {
        // Uses the activity's display metrics, so 3 dp at density 2.0 gives 6 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mActivity.getResources().getDisplayMetrics());
    }

    @Override
    protected void showMorePopup() {
        if (mMorePopup != null) {
            // The keyboard is hidden before the more popup opens at the location saved by show.
            EditorUtil.hideIme(mActivity, mEtText.getWindowToken());
            mMorePopup.showAtLocation(mEtText, Gravity.NO_GRAVITY, mMoreLocation.x, mMoreLocation.y);
        }
    }

    @Override
    protected void hideMainPopup() {
        // Both popups are closed, each only if it exists and is showing.
        if (null != mMainPopup && mMainPopup.isShowing()) {
            mMainPopup.dismiss();
        }
        if (null != mMorePopup && mMorePopup.isShowing()) {
            mMorePopup.dismiss();
        }
    }

    @Override
    protected void onMenuClick(View a_view) {
        // The popup is hidden before the activity handles the click.
        hide();
        // The tag must be an Integer ordinal of FunctionType; any other tag type, or an ordinal
        // out of range, throws.
        int functionOrdinal	= (Integer) a_view.getTag();
        UiInlineFunction.FunctionType functionType = UiInlineFunction.FunctionType.values()[functionOrdinal];
        mActivity.onInlineMenuClick(functionType.getTextId());
    }

    private int getInlineHeight() {
        return 51;
    }
}
