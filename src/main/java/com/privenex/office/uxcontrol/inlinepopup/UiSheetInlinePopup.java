/*
 * Inline popup for the sheet editor. It rejects type -1, builds the sheet button set and dismisses
 * the popup on a press outside it. It hides the keyboard when the more popup opens. For a selected
 * object it places the popup below, above or centered on it, depending on the room left in the
 * document view. Row and column selections (types 11 and 12) are shifted further down by a
 * dimension resource.
 */
package com.privenex.office.uxcontrol.inlinepopup;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetCoreStatusHelper;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.inlinepopup.inlineButton.UiSheetInlineButton;

public class UiSheetInlinePopup extends UiBaseInlinePopup {

    /**
     * Constructor
     * @param a_activity		UxActivity
     * @param a_objProc			EvObjectProc
     */
    public UiSheetInlinePopup(UxSheetEditorActivity a_activity, EvObjectProc a_objProc) {
        super(a_activity, a_objProc);
        mInlineButton	= new UiSheetInlineButton(a_activity, mMenuClickListener);
    }

    @Override
    public boolean create(int a_inlineType) {

        // A type of -1 returns before super.create, so no popup is built.
        if(a_inlineType == -1)
            return false;

        UxSheetCoreStatusHelper toolBarUpdater = (UxSheetCoreStatusHelper)((UxSheetEditorActivity)mActivity).getToolBarUpdater();

        boolean bCreate = super.create(a_inlineType);
        if(!bCreate)
            return false;

        // A press whose coordinates fall outside 0..width or 0..height of the popup dismisses it;
        // the event is never consumed.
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

        return bCreate;
    }

    /**
     * 더보기 버튼 클릭시 호출되는 함수.
     * 상단의 컨트롤 영역 IME숨김을 위한 함수정의
     **/
    @Override
    protected void showMorePopup() {
        super.showMorePopup();
        ((UxSheetEditorActivity)mActivity).showIme(false);
    }

    @Override
    protected void initObjectPopupLocation() {		// 이미지 객체

        // If no object rectangle is returned, nothing is positioned and the popup areas keep their
        // previous values.
        Rect objectArea = mObjectProc.getActuallObjectRect();

        if (objectArea != null) {
            RelativeLayout oSurfaceView = (RelativeLayout)mActivity.findViewById(R.id.holder_layout_word_document_view);
            int[] nPoint 			= new int[2];
            oSurfaceView.getLocationOnScreen(nPoint);
            // Offsetting by the view's screen origin turns view coordinates into screen
            // coordinates: an object at (10,20) in a view at (0,150) becomes (10,170).
            Rect viewArea = new Rect (nPoint[0], nPoint[1], nPoint[0] + oSurfaceView.getWidth(), nPoint[1] + oSurfaceView.getHeight());
            objectArea.offset(viewArea.left, viewArea.top);

            Rect		screenArea	= calcScreenArea(viewArea.left, viewArea.top);
            // The needed height stacks the main popup, the more popup and the spacing; the needed
            // width is the wider of the two popups.
            int			 ExpectedTotalPopupHeight 	= mMainPopupArea.height() + mMorePopupArea.height() + mPopupVerticalSpacing;
            int			 ExpectedTotalPopupWidth	= Math.max(mMainPopupArea.width(), mMorePopupArea.width());

            // Below is chosen when the object's bottom leaves the full height free above the
            // view's bottom. With a view bottom of 1000 and a total of 300, a bottom of 700 goes
            // below and 701 falls through.
            if (objectArea.bottom <= viewArea.bottom - ExpectedTotalPopupHeight) {

                initDownwardPopupLocation(objectArea, screenArea, viewArea);

                // The same offset is added to top and bottom, so the popup moves down without
                // changing its height.
                if (mObjectProc.getObjectType() == 12
                        || mObjectProc.getObjectType() == 11 )
                {
                    //열, 행 선택시 약간더 Y를 내린다.
                    mMainPopupArea.top += mActivity.getResources().getDimensionPixelSize(R.dimen.sheet_header_selected_inlinepopup_topmargin);
                    mMainPopupArea.bottom += mActivity.getResources().getDimensionPixelSize(R.dimen.sheet_header_selected_inlinepopup_topmargin);
                }
            }
            else if (objectArea.top >= ExpectedTotalPopupHeight) {
                initUpwardPopupLocation(objectArea, screenArea);
            }
            else {
                // With room neither below nor above, the popup is centered over the object.
                initPopupCenterLocation(objectArea, screenArea);

                if (mObjectProc.getObjectType() == 12
                        || mObjectProc.getObjectType() == 11)
                {
                    //열, 행 선택시 약간더 Y를 내린다.
                    mMainPopupArea.top += mActivity.getResources().getDimensionPixelSize(R.dimen.sheet_header_selected_inlinepopup_topmargin);
                    mMainPopupArea.bottom += mActivity.getResources().getDimensionPixelSize(R.dimen.sheet_header_selected_inlinepopup_topmargin);
                }
            }
        }
    }
}
