/*
 * Inline popup for the slide editor. It rejects type -1 and asks the core for cell status before
 * building the slide button set. When no object is selected it positions the popup at the caret or
 * at the touch point, and it suppresses the popup while a video plays.
 */
package com.privenex.office.uxcontrol.inlinepopup;

import android.graphics.Point;

import com.privenex.common.helpers.EvVideoPlayerHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.inlinepopup.inlineButton.UiSlideInlineButton;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;

public class UiSlideInlinePopup extends UiBaseInlinePopup {

    /**
     * Constructor
     * @param a_activity		UxActivity
     * @param a_objProc			EvObjectProc
     */
    public UiSlideInlinePopup(UxSlideEditorActivity a_activity, EvObjectProc a_objProc) {
        super(a_activity, a_objProc);
        mInlineButton    = new UiSlideInlineButton(a_activity, mMenuClickListener);
    }

    /**
     * 인라인 팝업 생성
     * @param a_inlineType	생성될 인라인 타입
     * @return				팝업 생성 성공 여부
     */
    @Override
    public boolean create(int a_inlineType) {

        if(a_inlineType == -1)
            return false;

        CoCoreFunctionInterface.getInstance().getBWPCellStatusInfo();

        if(a_inlineType == UiInlineFunction.InlineType.TABLE_CELL.ordinal()) {
        }

        boolean bCreate = super.create(a_inlineType);
        if(!bCreate)
            return false;

        return bCreate;
    }

    @Override
    protected void onCalculatePosition() {
        onCalculatePosition(false);
    }

    @Override
    protected void onCalculatePosition(boolean bPosition)
    {
        // Only type 0 (nothing selected) is handled here; any selected object goes to the base
        // class positioning.
        switch (mObjectProc.getObjectType()) {
            //선택된 객체가 없을 경우(빈 공간을 선택한 경우나 캐럿을 생성한 경우)
            case 0: {

                int nSelectedType = mInlineButton.getInlineId();
                EV.CARET_INFO oCaretInfo = CoCoreFunctionInterface.getInstance().getCaretInfo();
                // The caret is used only when a button set is registered (id not NONE) and the
                // core reports a caret (bCaret nonzero).
                if (nSelectedType != UiInlineFunction.InlineType.NONE.ordinal() && oCaretInfo.bCaret != 0) {
                    //캐럿의 위치가 변경된경우 Rect에 등록 및 레이아웃의 인벨리디트 처리
                    if(oCaretInfo.nHeight > 0)
                        mObjectProc.setCaretInfo(oCaretInfo);
                    initCaretPopupLocation(oCaretInfo);
                    mActivity.getSurfaceView().invalidate();
                    // Leaving the switch here skips the touch-point placement below.
                    break;
                }
                //등록된 인라인이 없거나 캐럿 정보가 없으면 터치 위치에 표시한다.
                Point touchPoint = mObjectProc.getTouchPosition();
                initTouchPointPopupLocation(touchPoint);
            }
            break;
            default:
            {
                super.onCalculatePosition(bPosition);
                break;
            }
        }
    }

    @Override
    protected boolean canShow() {
        // While a video is playing, no popup is shown; otherwise the base class check decides.
        if(mActivity.getPlayVideoStatus() ==  EvVideoPlayerHelper.VideoStatus.VIDEO_PLAYING) {
            return false;
        }
        return super.canShow();
    }
}
