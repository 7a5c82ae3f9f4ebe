/*
 * Caches core editing status (caret info, cell status and sheet edit status) from the engine
 * singleton and tells the PDF viewer activity to refresh its undo and redo menu items. update and
 * updateUndoRedo perform the same steps. canUndo and canRedo read only the cached status, so they
 * reflect the last refresh, while isModified queries the core on each call.
 */
package com.privenex.office.viewer;

import com.privenex.common.UDM;
import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvViewerObjectProc;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;

public class UxViewerCoreStatusHelper implements UDM.UDM_WORD_TOOLBAR_ID, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_OBJECT_TYPE, E.EV_STATUS
{
    private UxPdfViewerActivity m_oViewerActivity = null;
    private CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
    private IClipboardHelper m_oClipboardHelper = null;
    
    private EV.BWP_OP_INFO mBWPInfo = null;
    private EV.CARET_INFO m_oCaretInfo = null;
    private EvViewerObjectProc m_oObjectHandler = null;
  
    private long m_lCellStatusOp = 0;
    /**
     * Zero until the first refresh, so canUndo and canRedo both return false before then.
     */
    long m_nEditStatus = 0;
    
    /**
     * 
     * @brief constructor
     * @param a_oActivity
     * @param a_oClipBoardHelper
     * @param a_oObjectHandler
     */
    public UxViewerCoreStatusHelper(UxPdfViewerActivity a_oActivity, IClipboardHelper a_oClipBoardHelper, EvViewerObjectProc a_oObjectHandler)
    {
        this.m_oViewerActivity = a_oActivity;
        this.m_oClipboardHelper = a_oClipBoardHelper;
        this.m_oObjectHandler = a_oObjectHandler;
    }
    
    /**
     * Fields are refreshed before the activity is notified, so canUndo or canRedo called during
     * the menu update see the new status.
     */
    public void update()
    {
        m_oCaretInfo = m_oCoreInterface.getCaretInfo();
        m_lCellStatusOp = m_oCoreInterface.getBWPCellStatusInfo();
        m_nEditStatus = m_oCoreInterface.getSheetEditStauts();
        
        m_oViewerActivity.updateUndoRedoOptionsMenu();
    }
    
    public void updateUndoRedo()
    {
        m_oCaretInfo = m_oCoreInterface.getCaretInfo();
        m_lCellStatusOp = m_oCoreInterface.getBWPCellStatusInfo();
        m_nEditStatus = m_oCoreInterface.getSheetEditStauts();
        
        m_oViewerActivity.updateUndoRedoOptionsMenu();
    }
    
    // Bit 2 of the edit status flags undo, bit 1 flags redo
    public boolean canUndo() { return (m_nEditStatus & 2L) == 2L; }
    /**
     * E.g. a status of 3 makes both true, while 2 allows undo only.
     */
    public boolean canRedo() { return (m_nEditStatus & 1L) == 1L; }
    public boolean isModified() { return m_oCoreInterface.isModified(); }
}
