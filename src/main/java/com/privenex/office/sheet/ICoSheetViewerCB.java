/*
 * Receives draw callbacks from the engine for the sheet editor and picks, by call id, which cached
 * status in the toolbar status helper to refresh and whether to check formula errors, then hands
 * every call to the base callback's OnDrawBitmap. The helper comes from the editor, which is the
 * viewer cast to the sheet editor activity. If the helper is still null when a callback arrives it
 * is fetched again, and if it stays null the base handler runs alone with no refresh. After the
 * base handler, call id 44 schedules a move of the inline cell editor, and outside viewer mode the
 * text box editor, 300 ms later.
 */
package com.privenex.office.sheet;

import com.privenex.common.CoLog;
import com.privenex.office.common.EvViewerObjectProc;
import com.privenex.office.common.ICoDocViewerCB;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.E;

public class ICoSheetViewerCB extends ICoDocViewerCB
								implements E.EV_EDITOR_TYPE, E.EV_GUI_EVENT, E.EV_SHEET_EDITOR_STATUS
{
	private static final String LOG_CAT_TAG = "ICoSheetViewerCB";
	
    private UxSheetEditorActivity m_oEditor = null;
    /**
     * Package-private and may be null right after construction, because the editor may not have
     * its toolbar updater yet; OnDrawBitmap retries the lookup.
     */
    UxSheetCoreStatusHelper m_oToolBarUpdater = null;
    
    public ICoSheetViewerCB( UxSurfaceView a_oView,
            EvViewerObjectProc a_oObj, UxDocViewerBase a_oViewer ) {
        super( a_oView, a_oObj, a_oViewer );
        
        // The viewer must be a UxSheetEditorActivity, otherwise construction fails with
        // ClassCastException.
        m_oEditor = (UxSheetEditorActivity)a_oViewer;
        m_oToolBarUpdater = (UxSheetCoreStatusHelper) m_oEditor.getToolBarUpdater();
    }
    
    @Override
    public void OnDrawBitmap( int a_nCallId , int a_bShowAutomap, int a_nUpdateActionType, int RectFlag, int[] RectArray) {
    	CoLog.d(LOG_CAT_TAG, "OnDrawBitmap: a_nCallId = " + a_nCallId + ", a_bShowAutomap = " + a_bShowAutomap);
    	
    	// Retries the lookup made in the constructor, so a helper created after this callback
    	// object still gets used.
    	if (m_oToolBarUpdater == null) {
            m_oToolBarUpdater = (UxSheetCoreStatusHelper) m_oEditor.getToolBarUpdater();
    	}
    	
        // With no helper there is no status refresh and no formula error check, only the base
        // drawing.
        if (m_oToolBarUpdater == null) {
            super.OnDrawBitmap( a_nCallId, a_bShowAutomap, a_nUpdateActionType, RectFlag, RectArray);
        } else {
            switch ( a_nCallId )
            {
            case 2:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 45:
            case 256:
            case 261:
            case 263:
            case 264:
            case 773:
                // Sets edit mode 1 only when no cell is being edited and the helper's selection
                // function bit (0x10) is clear, so those states keep their mode bits; setEditMode
                // also posts message -518 to the activity handler.
                if (false == m_oEditor.isEditingCell() && !m_oToolBarUpdater.isSelectionFunctionMode()) {
                    m_oToolBarUpdater.setEditMode(1);
                }
                m_oToolBarUpdater.updateEditInfo();
                m_oEditor.checkFormulaErrInfo();
                break;
                
            // Unlike the group above, these ids set edit mode 1 unconditionally and refresh edit,
            // cell and format info.
            case 33:
            case 262:
                m_oToolBarUpdater.updateEditInfo();
                m_oToolBarUpdater.updateCellInfo();
                m_oToolBarUpdater.updateFormatInfo();
                m_oToolBarUpdater.setEditMode(1);
                m_oEditor.checkFormulaErrInfo();
                break;
                
            // Only the edit status word is re-read; the helper's canUndo and canRedo read bits 2
            // and 1 of it.
            case 265:
            case 266:
            case 267:
            case 268:
            case 269:
            case 270:
            case 271:
            case 285:
                m_oToolBarUpdater.updateEditInfo();
                break;
                
            // Full refresh without touching the edit mode; updateCellInfo hides the memo and
            // refreshes the ribbon when the selected range moved.
            case 272:
            case 273:
            case 274:
            case 276:
            case 277:
            case 278:
            case 279:
            case 280:
            case 281:
            case 282:
            case 283:
            case 286:
            case 287:
            case 288:
            case 289:
            case 768:
            case 769:
            case 772:
            case 777:
            case 778:
            case 779:
            case 780:
            case 781:
            case 785:
            case 787:
                m_oToolBarUpdater.updateEditInfo();
                m_oToolBarUpdater.updateCellInfo();
                m_oToolBarUpdater.updateFormatInfo();
                m_oEditor.checkFormulaErrInfo();
                break;
                
            case 275:
            case 299:
            case 512:
            case 770:
            case 784:
            case 786:
            case 790:
            case 791:
                m_oToolBarUpdater.updateEditInfo();
                m_oEditor.checkFormulaErrInfo();
                break;
            case 61:
                m_oEditor.checkFormulaErrInfo();
                break;
                
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 44:
                m_oEditor.checkFormulaErrInfo();
                break;
                
            case 284:
                m_oToolBarUpdater.updateEditInfo();
                m_oToolBarUpdater.updateCellInfo();
                m_oToolBarUpdater.updateFormatInfo();
                m_oEditor.checkFormulaErrInfo();
                break;
                
            case 771:
            	CoLog.d(LOG_CAT_TAG, "OnDrawBitmap: eEV_GUI_SHEET_FUNCTION_EVENT");
            	
            	// Does nothing without a formula edit text; otherwise it posts -514 to the viewer
            	// handler only while in selection function mode.
            	if (m_oEditor.getFormulaEditText() == null)
            		break;
            	
				if (m_oToolBarUpdater.isSelectionFunctionMode()) {
					m_oViewer.m_oHandler.sendEmptyMessage(-514);
				}
                break;
                
            // Only logged here; the base handler below still runs for it.
            case 788:
            	CoLog.d(LOG_CAT_TAG, "OnDrawBitmap: eEV_GUI_SHEET_FOCUS_EVENT");
            	
                break;
                
            case 782:
            case 783:
            	m_oToolBarUpdater.updateEditInfo();
                m_oToolBarUpdater.updateCellInfo();
                m_oEditor.checkFormulaErrInfo();
                break;

            case 789:
            	m_oToolBarUpdater.updateEditInfo();
                m_oToolBarUpdater.updateCellInfo();
                m_oToolBarUpdater.updateFormatInfo();
                m_oEditor.checkFormulaErrInfo();
                break;
			
			case 774:
			case 775:
			case 776:
                m_oToolBarUpdater.updateEditInfo();
                m_oToolBarUpdater.updateSheetInfo();

				// Only for 776, and only when the sheet is unprotected (this re-fetches sheet
				// info) and the formula edit text has focus, is onChangeImm called with false.
				if (a_nCallId == 776 && !m_oToolBarUpdater.isCurrentSheetProtected()) {
					if (m_oEditor.getFormulaEditText() != null && m_oEditor.getFormulaEditText().isFocused()) {
						
						// formula bar가 vie 모드를 전환한 후에 cursor, IME control 
						boolean bFxBodyView = false;
						m_oEditor.onChangeImm(bFxBodyView);
					}
				}

				break;
				
            default:
                break;
            }
            
            // Runs for every call id once a helper exists, including ids that matched no case
            // above, and always after the sheet-specific refresh.
            super.OnDrawBitmap( a_nCallId, a_bShowAutomap, a_nUpdateActionType, RectFlag, RectArray);
            switch ( a_nCallId )
            {
            case 44:
                CoLog.d(LOG_CAT_TAG, "OnDrawBitmap: eEV_GUI_CHANGESCREEN_EVENT");
                
                // The runnable checks isViewerMode when it runs, 300 ms later, not when it is
                // posted.
                m_oEditor.m_oHandler.postDelayed( new Runnable()
                {
                    public void run()
                    {
                        m_oEditor.moveCellInlineEdit();
                        if( !m_oEditor.isViewerMode() )
                            m_oEditor.moveTextboxEditText();
                    }
                }, 300 );    
                break;
            default:
                break;
            }
        
        }
    }
}
