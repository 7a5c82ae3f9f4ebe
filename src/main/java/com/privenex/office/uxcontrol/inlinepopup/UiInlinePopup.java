package com.privenex.office.uxcontrol.inlinepopup;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.hwp.UxHwpEditorActivity;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.texteditor.control.EditCtrl;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.office.word.UxWordEditorActivity;

/**
 * Wraps one document-specific inline popup chosen by the constructor overload, and forwards every
 * call to it.
 */
public class UiInlinePopup {

    private UiBaseInlinePopup	mBaseInlinePopup;	// BaseInlinePopup 객체
    private int					mInlineType;

    /**
     * Constructor
     * @param a_activity		UxActivity
     * @param a_objProc			EvObjectProc
     */
    public UiInlinePopup(UxWordEditorActivity a_activity, EvObjectProc a_objProc) {
        mBaseInlinePopup = new UiWordInlinePopup(a_activity, a_objProc);
    }

    /**
     * Constructor
     * @param a_activity		UxActivity
     * @param a_objProc			EvObjectProc
     */
    public UiInlinePopup(UxSheetEditorActivity a_activity, EvObjectProc a_objProc) {
        mBaseInlinePopup = new UiSheetInlinePopup(a_activity, a_objProc);
    }

    /**
     * Constructor
     * @param a_activity		UxActivity
     * @param a_objProc			EvObjectProc
     */
    public UiInlinePopup(UxSlideEditorActivity a_activity, EvObjectProc a_objProc) {
        mBaseInlinePopup = new UiSlideInlinePopup(a_activity, a_objProc);
    }

    /**
     * Constructor
     * @param a_activity		UxActivity
     * @param a_objProc			EvObjectProc
     */
    public UiInlinePopup(UxHwpEditorActivity a_activity, EvObjectProc a_objProc) {
        // The HWP editor reuses the viewer popup rather than a HWP-specific one.
        mBaseInlinePopup = new UiViewerInlinePopup(a_activity, a_objProc);
    }

    /**
     * Constructor
     * @param a_activity		UxActivity
     * @param a_objProc			EvObjectProc
     */
    public UiInlinePopup(UxPdfViewerActivity a_activity, EvObjectProc a_objProc) {
        mBaseInlinePopup = new UiPdfInlinePopup(a_activity, a_objProc);
    }

    public UiInlinePopup(UxTextEditorActivity a_activity, EditCtrl a_etText) {
        mBaseInlinePopup = new UiTextInlinePopup(a_activity, a_etText);
    }

    public UiInlinePopup(UxVMemoEditorActivity a_activity, EditCtrl a_etText) {
        mBaseInlinePopup = new UiVMemoInlinePopup(a_activity, a_etText);
    }

    /**
     * 인라인 팝업 생성
     * @param a_selectType	생성될 인라인 타입
     * @return				팝업 생성 성공 여부
     */
    public boolean create(int a_selectType) {
        // The type is recorded before creation, so getInlineType reports it even when create
        // returns false.
        mInlineType = a_selectType;
        return mBaseInlinePopup.create(a_selectType);
    }

    /**
     * 팝업 종료(리소스 해제)
     */
    public void finish() {
        mBaseInlinePopup.finish();
    }

    /**
     * 팝업 표시
     * @param bFocusable	팝업 포커스 유무
     */
    public void show(boolean bFocusable) {
        // Shows without an explicit position, the same as show(bFocusable, false).
        mBaseInlinePopup.show(bFocusable, false);
    }

    public void show(boolean bFocusable, boolean bPosition){
        mBaseInlinePopup.show(bFocusable, bPosition);
    }

    /**
     * 팝업 숨김
     */
    public void hide() {
        mBaseInlinePopup.hide();
    }

    /**
     * 팝업 표시유무 반환
     * @return	팝업 표시유무 반환
     */
    public boolean isShow() {
        return mBaseInlinePopup.isShow();
    }

    /**
     * 특정 인라인 버튼 상태 변경(ENABLE OR DISABLE)
     */
    public void enableObjectState(int a_objectState, boolean a_isEnable) {
        mBaseInlinePopup.enableObjectState(a_objectState, a_isEnable);
    }

    /**
     * 인라인 팝업의 버튼을 클릭하였는지 여부를 반환한다.
     */
    public boolean isClicked() {
        return mBaseInlinePopup.isClicked();
    }

    /**
     * 인라인 팝업의 버튼을 클릭하였는지 여부를 변경한다.
     */
    public void setClicked(boolean a_isClicked) {
        mBaseInlinePopup.setClicked(a_isClicked);
    }

    /**
     * 인라인 팝업의 타입을 반환
     **/
    public int getInlineType() {
        // Returns the type from the last create call, or 0 if create was never called.
        return mInlineType;
    }

    /**
     * 화면 방향 변경의 대응
     **/
    public void onConfigChagned() {

    }
}
