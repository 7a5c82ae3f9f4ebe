/*
 * Answers which HWP editing commands are available right now. It reads the caret, object and
 * status-bit snapshot held by the base helper (mBWPInfo, m_lCellStatusOp) and the current object
 * type from the object handler. statusCheck routes toolbar IDs 6, 8, 9 and 10 to HWP checks and
 * passes every other ID to the base class. update reads m_nEditStatus from the core after the base
 * refresh, while updateUndoRedo reads it before.
 */
package com.privenex.office.hwp;

import com.privenex.common.UDM;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxEditorCoreStatusHelper;

public class UxHwpCoreStatusHelper extends UxEditorCoreStatusHelper implements UDM.UDM_HWP_TOOLBAR_ID {
    
    protected UxHwpEditorActivity mHwpActivity;
    
    /**
     * Last edit status read from the core; stays 0 until the first update or updateUndoRedo.
     */
    long m_nEditStatus = 0;
    
    public UxHwpCoreStatusHelper(UxDocEditorBase a_oActivity, IClipboardHelper a_oClipBoardHelper, EvObjectProc a_oObjectHandler) {
        super(a_oActivity, a_oClipBoardHelper, a_oObjectHandler);
        mHwpActivity = (UxHwpEditorActivity)a_oActivity;
    }
    
    @Override
    public void update() {
        super.update();
        m_nEditStatus = mCoreInterface.getSheetEditStauts();
    }
    
    @Override
    public void updateUndoRedo() {
        m_nEditStatus = mCoreInterface.getSheetEditStauts();
        super.updateUndoRedo();
    }
    
    @Override
    public boolean statusCheck(int a_nToolBarId) {
        switch (a_nToolBarId) {
        case 6:    return canBullets();
        // IDs 8 and 9 are enabled when either cell attributes can be set or shapes can be used.
        case 8:
        case 9:
            if (canSetCellAttribute()) return true;
            if (canShape()) return true;
            return false;
        
        case 10:  return canSetCellAttribute();
        
            default:            return super.statusCheck(a_nToolBarId);
        }
    }

    /**
     * Disabled for caret modes 0, 5 and 7, but object types 1, 2, 6 or 7, or status bit 0x20 or
     * 0x800, turn it back on. For example, caret mode 5 with nStatusOP 0x820 gives true. Handler
     * object type 10 returns false before any of this.
     */
    @Override
    public boolean canFont() {
        // 메모 개체에서는 사용할 수 없다.
        if ( m_oObjectHandler.getObjectType() == 10 )
            return false;
        
        boolean bEnable;
        bEnable = mBWPInfo.nCaretMode != 0
                && mBWPInfo.nCaretMode != 5
                && mBWPInfo.nCaretMode != 7;
        
        if(     mBWPInfo.nObjectType == 6 || mBWPInfo.nObjectType == 7
                || mBWPInfo.nObjectType == 1 || mBWPInfo.nObjectType == 2
                || (mBWPInfo.nStatusOP & 0x20) == 0x20 || (mBWPInfo.nStatusOP & 0x800) == 0x800
                )
            bEnable = true;
        
        
        return bEnable;
    }

    /**
     * Uses the same caret rule as canFont, but only object types 6 and 7 turn it back on; status
     * bits are not considered.
     */
    @Override
    public boolean canParagraph() {
        if ( m_oObjectHandler.getObjectType() == 10 )
            return false;

        boolean bEnable;
        bEnable = mBWPInfo.nCaretMode != 0
                && mBWPInfo.nCaretMode != 5
                && mBWPInfo.nCaretMode != 7;
        
        if(     mBWPInfo.nObjectType == 6 || mBWPInfo.nObjectType == 7
                )
            bEnable = true;
        
        return bEnable;
    }
    

    public boolean canHyperlink() {
        return canBullets();
    }

    /**
     * True when status bit 0x20 or 0x800 is set, unless the handler object type is 10.
     */
    public boolean canEditCells() {
        if((mBWPInfo.nStatusOP & 0x20) != 0 ||
                (mBWPInfo.nStatusOP & 0x800) != 0) {
            if(m_oObjectHandler.getObjectType() == 10)
                return false;
            return true;
        }
        return false;
    }

    public boolean canAddBookMark() {
        return mCoreInterface.canInsertBookmark();
    }

    public boolean canInsertCell() {
        return (m_lCellStatusOp & 0x1000L) == 0x1000L;
    }

    /**
     * True when cell status bit 0x40 or 0x80 is set; for example, 0xC0 or 0x40 gives true, while
     * 0x1000 alone gives false.
     */
    public boolean canDeleteCells() {
        return ((m_lCellStatusOp & 0x40L) != 0) || ((m_lCellStatusOp & 0x80L) != 0);
    }
    
    @Override
    public boolean canEditProperty() {
        
        // Type 0 depends on whether the caret is enabled, the listed object types are always
        // editable, and any other type gives false.
        boolean bRet = false;
        switch(m_oObjectHandler.getObjectType()) {
        case 0:      // 텍스트
            bRet = mActivity.getCaretTask().isCaretEnable();
            break;
        // 표, 그림, 도형, 메모 등의 개체
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 15:
        case 96:
        case 113:
        case 196:
            bRet = true;
            break;
        default: break;
        }
        return bRet;
    }
}
