package com.privenex.office.baseframe;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.common.util.ini.IniFile;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvClipBoardHelper;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ColorPickerAlertDialog;

import java.io.File;
import java.util.Locale;

public abstract class EvBaseEditorActivity extends EvBaseViewerActivity implements EvListener.EditorListener,   // Event interface
                                                                                   EditToolbar.OnEditToolbarListener, // Toolbar event interface
                                                                                   E.EV_BORDER_STYLE,             // Border style
                                                                                   E.EV_BORDER_TYPE,              // Border type
                                                                                   E.EV_MASK_ATT,                 // Mask Attribute
                                                                                   E.EV_EDIT_OBJECT_TYPE,
                                                                                   E.EV_WORD_CELL_MERGE_SEP,
                                                                                   E.EV_CELL_INSERT_DELETE,
                                                                                   E.EV_CELL_INSERT_MODE,
                                                                                   E.EV_CELL_DELETE_MODE,
                                                                                   E.EV_CARET_MARK,
                                                                                   E.EV_BULLETNUMBER_TYPE,
                                                                                   E.EV_BULLET_NUMBERING,
                                                                                   E.EV_PARAGRAPH_ALIGN,
                                                                                   E.EV_PARAGRAPH_DIRECTION,
                                                                                   E.EV_INDENTATION,
                                                                                   E.EV_REPLACE_TYPE,
                                                                                   E.EV_ERROR_CODE,
                                                                                   E.EV_STATUS,
                                                                                   E.EV_EDIT_CURSOR_MODE,
                                                                                   E.EV_EDIT_MODE,
                                                                                   E.EV_REDO_UNDO,
                                                                                   E.EV_PROTECT, ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef,
                                                                                   ColorPickerAlertDialog.OnColorPickerListener
{
	// Alert Dialog
	private AlertDialog mMsgPopup;
	private int m_nPopupType;
	
	// For Locale language
	private Locale mCurrentLocale;
	
	protected EvClipBoardHelper mClipBoard;
	protected EV.BWP_OP_INFO mBWPInfo;
	
	protected EditToolbar mToolbar;
	
	@Override
	public void OnToolbar_Alignment(int toolbarBtnId) 
	{
		mView.updateCaretPos();
		
		int nAlign = -1;
		
		// Toolbar order does not match engine codes: right is 1 and center is 2, which
		// OnToolbar_CmdAlignmentUI maps back the same way. An unknown id passes -1 to the engine.
		switch(toolbarBtnId)
		{
			case R.id.subtoolbtn_alignment_left:	
                nAlign = 0;		
				break;
				
			case R.id.subtoolbtn_alignment_center:
                nAlign = 2;    
				break;
				
			case R.id.subtoolbtn_alignment_right:	
                nAlign = 1;  
				break;
				
			case R.id.subtoolbtn_alignment_justify:
                nAlign = 3;
				break;
		}
		
		mEvInterface.IParagraphAlign(nAlign);
	}        
    
    @Override
    public void OnToolbar_Bullet(int toolbarBtnId) 
    {
        mView.updateCaretPos();
        
        int nType = -1;
    	
        switch(toolbarBtnId)
        {
            case R.id.subtoolbtn_bullet_no:		nType = -1;    break;
            case R.id.subtoolbtn_bullet_1:		nType = 1;     break;
            case R.id.subtoolbtn_bullet_2:		nType = 2;     break;
            case R.id.subtoolbtn_bullet_3:		nType = 3;     break;
            case R.id.subtoolbtn_bullet_4:		nType = 4;     break;
            case R.id.subtoolbtn_bullet_5:		nType = 5;     break;
        }

        // bullet mode
        mEvInterface.IBulletNumbering(0, nType, 0);
    }   
    
    @Override
    public void OnToolbar_Numbering(int toolbarBtnId) 
    {
        mView.updateCaretPos();
        
        int nType = -1;
    	
        switch(toolbarBtnId)
        {
            case R.id.subtoolbtn_numbering_no:	nType = -1;    break;
            case R.id.subtoolbtn_numbering_1:	nType = 1;     break;
            case R.id.subtoolbtn_numbering_2:	nType = 2;     break;
            case R.id.subtoolbtn_numbering_3:	nType = 3;     break;
            case R.id.subtoolbtn_numbering_4:	nType = 4;     break;
            case R.id.subtoolbtn_numbering_5:	nType = 5;     break;
        }
        
        // numbering mode
        mEvInterface.IBulletNumbering(1, nType, 0);
    }       

    @Override
    public void OnToolbar_LineSpacing(int toolbarBtnId) 
    {
        mView.updateCaretPos();
    	
        switch(toolbarBtnId)
        {
            case R.id.subtoolbtn_linespacing_narrow:	
            	// Narrow maps to 1 and broad to 0. Any other id makes no engine call.
            	mEvInterface.ISetLineSpace(1);
            	break;
            case R.id.subtoolbtn_linespacing_broad:		
            	mEvInterface.ISetLineSpace(0);
            	break;
        }
    }

	@Override
	public void OnToolbar_BackgroundColor(int backColor, int toolbarId, int titleId) 
	{
	}

    @Override
    public void OnToolbar_Border(int toolbarBtnId) 
    {
        mView.updateCaretPos();
        
        int	mask = 0;
    	int style = 0;
    	
        switch(toolbarBtnId)
        {
        	// Each bit picks one border edge: left 0x100000, top 0x10000, right 0x1000, bottom
        	// 0x100. The inside lines are 0x10 | 1. "Outline" is the four edge bits, and "all" is
        	// the edges plus the inside lines.
        	case R.id.subtoolbtn_border_left:		style |= 0x100000;                 break;
        	case R.id.subtoolbtn_border_right:		style |= 0x1000;                   break;
        	case R.id.subtoolbtn_border_top:		style |= 0x10000;                  break;
        	case R.id.subtoolbtn_border_bottom:		style |= 0x100;                    break;
        	case R.id.subtoolbtn_border_inside:		style |= 0x10 | 1;                 break;
        	case R.id.subtoolbtn_border_outline:	style |= 0x100000 | 0x10000 | 0x1000 | 0x100;              break;
        	case R.id.subtoolbtn_border_all:		style |= 0x100000 | 0x10000 | 0x1000 | 0x100 | 0x10 | 1;   break;
        }
        // The mask is fixed for every button, so an unmatched id still sends style 0 with the same
        // mask.
        mask = 3135;
        
        mEvInterface.ISetBorder(mask, style, 0, 0, 0, 0, 0, 0, 0);
    }        
	
	@Override
	public void OnToolbar_BorderColor(int toolbarBtnId, int toolbarId, int titleId) 
	{		
	}	
	
	@Override
	public void OnToolbar_Cell(int toolbarBtnId) 
	{
		mView.updateCaretPos();
		
		switch(toolbarBtnId)
		{
			// The first argument is 0 for insert and 1 for delete. The second argument's meaning
			// depends on it: insert column uses 0 and delete row uses 0.
			case R.id.subtoolbtn_cell_insertcol:
					mEvInterface.ICellInsertDelete(0, 0);
					break;
					
			case R.id.subtoolbtn_cell_insertrow:	
					mEvInterface.ICellInsertDelete(0, 2);		
					break;
					
			case R.id.subtoolbtn_cell_deletecol:		
					mEvInterface.ICellInsertDelete(1, 1);	
					break;
					
			case R.id.subtoolbtn_cell_deleterow:		
					mEvInterface.ICellInsertDelete(1, 0);		
					break;
					
			case R.id.subtoolbtn_cell_merge:		
					mEvInterface.ICellMergeSeparate(0, 0, 0);
					break;
					
			case R.id.subtoolbtn_cell_split:	
					OnSplitCells();
					break;
		}
	}	
	
	@Override
	public void OnToolbar_UndoRedo(int toolbarBtnId) 
	{
		mView.updateCaretPos();
		
		switch(toolbarBtnId)
		{
			case R.id.subtoolbtn_undoredo_undo:
					// Undo sends 1 and redo sends 0.
					mEvInterface.IRedoUndo(1);
					break;
					
			case R.id.subtoolbtn_undoredo_redo:	
					mEvInterface.IRedoUndo(0);		
					break;
		}		
	}	
	
	@Override
	public void OnToolbar_Indent(int toolbarBtnId) 
	{
	}
	
	@Override
	public void OnToolbar_Merge(int toolbarBtnId)
	{
	}	
	
	@Override
	public int OnToolbar_CmdFontSizeUI() 
	{
		EV.FONT_INFO nFontInfo = mEvInterface.IGetFontAttInfo_Editor();
		int btnId;
		
		// Only sizes 9, 10, 11, 12 and 14 have their own button. Every other size selects the
		// "others" button.
		switch (nFontInfo.nFSize)
		{
		case 9: 	btnId = R.id.subtoolbtn_fontsize_9;			break;
		case 10:	btnId = R.id.subtoolbtn_fontsize_10;		break;
		case 11:	btnId = R.id.subtoolbtn_fontsize_11;		break;
		case 12:	btnId = R.id.subtoolbtn_fontsize_12;		break;
		case 14:	btnId = R.id.subtoolbtn_fontsize_14;		break;
		default: 	btnId = R.id.subtoolbtn_fontsize_others;	break;
		}		
		
		return btnId;
	}	
	
	@Override
	public int[] OnToolbar_CmdFontStyleUI() 
	{
		EV.FONT_INFO fontInfo = mEvInterface.IGetFontAttInfo_Editor();
		// A value of 2 marks an active style. Entries stay 0 when the bit is clear: bold 0x400,
		// italic 0x200, underline 0x100.
		int[] btnState = new int[3];
		
		// bold
		if((fontInfo.nFontAtt & 0x400) != 0) {
        	btnState[0] = 2;
		}
		
		// italic
		if((fontInfo.nFontAtt & 0x200) != 0) {
        	btnState[1] = 2;
		}
		
		// underline
		if((fontInfo.nFontAtt & 0x100) != 0) {
        	btnState[2] = 2;
		}
		return btnState;
	}		
	
	@Override
	public int[] OnToolbar_CmdEditUI(Boolean bUndoRedo) 
	{
		EV.BWP_OP_INFO aInfo = mEvInterface.IGetBWPOpInfo_Editor();
		int[] btnState;
		
		// The layout is cut, copy, paste, then undo and redo only when bUndoRedo is set. A value
		// of 1 marks a disabled button. Undo follows status bit 2 and redo bit 1.
		if(bUndoRedo) {
			
			btnState = new int[5];
			
	        if(aInfo.bCutCopy == 0) {
	            btnState[0] = 1;	
	            btnState[1] = 1;	
	        }
	        
	        if(mClipBoard.hasText() == false) {
	            btnState[2] = 1;
	        } 			
			
	        if((aInfo.nStatusOP & 2) == 0) {
	            btnState[3] = 1;
	        }
	        
	        if((aInfo.nStatusOP & 1) == 0) {
				btnState[4] = 1;
	        }
		}
		else {
			btnState = new int[3];
			if(aInfo.bCutCopy == 0) {
	            btnState[0] = 1;	
	            btnState[1] = 1;	
	        }
	        
	        if(mClipBoard.hasText() == false) {
	            btnState[2] = 1;
	        } 		
		}
		
        return btnState;
	}       
	
	@Override
	public int OnToolbar_CmdFontColorUI() 
	{
		EV.FONT_INFO fontInfo = mEvInterface.IGetFontAttInfo_Editor();
		return fontInfo.nFColor;
	}        
	
	@Override
	public int OnToolbar_CmdAlignmentUI() 
	{
		EV.SET_PARAATT_INFO paraAttInfo = mEvInterface.IGetParaAttInfo_Editor();
		
		// An alignment code outside 0 to 3 returns -1, so no button is selected.
		int btnId = -1;
		switch(paraAttInfo.nHAlignType) {
			case 0:	    btnId = R.id.subtoolbtn_alignment_left;		break;
	        case 1:	    btnId = R.id.subtoolbtn_alignment_right;    break;
	        case 2:	    btnId = R.id.subtoolbtn_alignment_center;   break;
	        case 3:     btnId = R.id.subtoolbtn_alignment_justify;  break;
		}
		
		return btnId;
	}       
	
	@Override
	public int OnToolbar_CmdBulletUI() 
	{
		int btnId = R.id.subtoolbtn_bullet_no;
		
		EV.BULLET_TYPE bulletInfo = mEvInterface.IGetBulletType_Editor();
		
		// bullet mode
		if(bulletInfo.nBulletMode == 0) {
			switch(bulletInfo.nBulletType) {
				case 1:	btnId = R.id.subtoolbtn_bullet_1;	break;
				case 2:	btnId = R.id.subtoolbtn_bullet_2;	break;
				case 3:	btnId = R.id.subtoolbtn_bullet_3;	break;
				case 4:	btnId = R.id.subtoolbtn_bullet_4;	break;
				case 5:	btnId = R.id.subtoolbtn_bullet_5;	break;
			}
		}
		
		return btnId;
	}
	
	@Override
	public int OnToolbar_CmdNumberingUI() 
	{
		int btnId = R.id.subtoolbtn_numbering_no;
		
		EV.BULLET_TYPE bulletInfo = mEvInterface.IGetBulletType_Editor();
		
		// numbering mode
		if(bulletInfo.nBulletMode == 1) {
			switch(bulletInfo.nBulletType) {
				case 1:	btnId = R.id.subtoolbtn_numbering_1;	break;
				case 2:	btnId = R.id.subtoolbtn_numbering_2;	break;
				case 3:	btnId = R.id.subtoolbtn_numbering_3;	break;
				case 4:	btnId = R.id.subtoolbtn_numbering_4;	break;
				case 5:	btnId = R.id.subtoolbtn_numbering_5;	break;
			}
		}
		
		return btnId;
	}	
	
	@Override
	public int[] OnToolbar_CmdCellUI() 
	{
		EV.BWP_OP_INFO aInfo = mEvInterface.IGetBWPOpInfo_Editor();		
		// Every cell button starts disabled (1). They are enabled only when status bit 0x20 or
		// 0x800 is set, and then per cell-status bit.
		int[] btnState = { 1,1,1,1,1,1};
		
		// Only if enable Cell
		if(((aInfo.nStatusOP & 0x20) != 0) || ((aInfo.nStatusOP & 0x800) != 0)) 
		{
			btnState[5] = 0; // case R.id.subtoolbtn_cell_split 처리
			int nStatus = mEvInterface.IGetBWPCellStatusInfo();
			
			// Bit 0x1000 enables insert column and insert row together.
			if((nStatus & 0x1000) != 0) {
				btnState[0] = 0; // case R.id.subtoolbtn_cell_insertcol 처리
				btnState[1] = 0; // case R.id.subtoolbtn_cell_insertrow 처리
			}
			
			if((nStatus & 0x40) != 0)
	            btnState[2] = 0; // case R.id.subtoolbtn_cell_deletecol 처리
	        
	        if((nStatus & 0x80) != 0)
	            btnState[3] = 0; // case R.id.subtoolbtn_cell_deleterow 처리
	        
	        if((nStatus & 0x100) != 0)
	            btnState[4] = 0; // case R.id.subtoolbtn_cell_merge 처리
		}
        
        return btnState;
	}       
	
	@Override
	public int[] OnToolbar_CmdUndoRedoUI() 
	{
		EV.BWP_OP_INFO aInfo = mEvInterface.IGetBWPOpInfo_Editor();
		int[] btnState = new int[2];
        
        // Index 0 is undo, from status bit 2, and index 1 is redo, from bit 1. A value of 1
        // disables the button.
        if((aInfo.nStatusOP & 2) == 0) {
            btnState[0] = 1;
        }
        
        if((aInfo.nStatusOP & 1) == 0) {
			btnState[1] = 1;
        }
        
        return btnState;
	}	
	
	@Override
	public Boolean OnToolbar_UpdateStatus(int toolbarBtnId, Boolean update) {
		switch (toolbarBtnId) {
			case 2:	
			case 3:	
			case 6:			
			case 7:
			case 8:
			case 9:
			case 10:
			case 12:	
				// These ids are disabled in caret modes 0, 5 and 7. The checks read the cached
				// mBWPInfo, not a fresh engine query.
				if((mBWPInfo.nCaretMode == 0) || (mBWPInfo.nCaretMode == 5) || 
					(mBWPInfo.nCaretMode == 7)) {
					return false;
				}
				
				return true;
                    
			case 4:	
				// Enabled if any one of cut/copy, clipboard text, undo or redo is available.
				if(mBWPInfo.bCutCopy != 1 && mClipBoard.hasText() == false && (mBWPInfo.nStatusOP & 2) != 2 
						&& (mBWPInfo.nStatusOP & 1) != 1)
					return false;
				else
					return true;	
				
			case 5:
				if(mBWPInfo.bCutCopy != 1 && mClipBoard.hasText() == false)
					return false;
				else
					return true;
				
			case 19:
				if((mBWPInfo.nStatusOP & 0x20) == 0 && (mBWPInfo.nStatusOP & 0x800) == 0)
					return false;
				return true;
				
			case 20:
				if((mBWPInfo.nStatusOP & 2) != 2 && (mBWPInfo.nStatusOP & 1) != 1)
					return false;
				else
					return true;
				
			case 21:
				// Needs both status bits 0x10 and 4 set, unlike the other cases, which need any
				// one bit.
				if((mBWPInfo.nStatusOP & 0x10) == 0x10 && (mBWPInfo.nStatusOP & 4) == 4)
					return true;
				return false;
		}        
		// Ids that are not listed always report true.
		return true;
	}	
	
	/**
	 * Shows or hides the toolbar and resizes the document view to leave room for it.
	 * 
	 * @param bShow true to show the toolbar
	 */
	public void setVisibilityToolbar(Boolean bShow)
	{
		// A new MATCH_PARENT layout is built on every call, so any earlier margins on mView are
		// replaced.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		if(bShow)
		{
			if(mToolbar.getVisibility() != View.VISIBLE) {
                mToolbar.setVisibility(View.VISIBLE);				
			}
			// The bottom margin equals the toolbar height, so the document view ends above the
			// toolbar instead of under it.
			layoutParams.setMargins(0, 0, 0, mToolbar.GetHeight());			
		}
		else 
		{
			if(mToolbar.getVisibility() == View.VISIBLE) {
				// GONE rather than INVISIBLE, so the hidden toolbar takes no layout space and the
				// margin goes back to 0.
				mToolbar.setVisibility(View.GONE);
			}
			layoutParams.setMargins(0, 0, 0, 0);
		}
		mView.setLayoutParams(layoutParams);
	}
	
	
	private void onLocaleChanged() 
	{
        // Re-applies the popup texts in the new language only while a popup is showing. The
        // message depends on m_nPopupType, and any other type keeps its old message.
        if (mMsgPopup != null && mMsgPopup.isShowing())
        {
            switch (m_nPopupType)
            {
            	case 33:
            		if( Utils.isPanasonicVender(this)) {
            			mMsgPopup.setMessage(getString(R.string.pn_saveconfirm_information));
            		} else {
            			mMsgPopup.setMessage(getString(R.string.dm_save_changes_conform));
            		}
            		break;
            	
            	case 34:
            		mMsgPopup.setMessage(getString(R.string.dm_save_officex_to_office));
            		break;
            		
            	case 42:
                    mMsgPopup.setMessage(getString(R.string.dm_lose_column_information));
                    break;
            }
            
            // All three buttons are relabelled for every popup type. Samsung devices then
            // overwrite the neutral and positive labels with No and Yes.
            mMsgPopup.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
            mMsgPopup.getButton(AlertDialog.BUTTON_NEUTRAL).setText(R.string.dm_discard);
            mMsgPopup.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_save);
                      
            if(Utils.isSamsungVender(this))
            {

                mMsgPopup.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
                mMsgPopup.getButton(AlertDialog.BUTTON_NEUTRAL).setText(R.string.cm_btn_no);
                mMsgPopup.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);                  
            }
        }	
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	// Compares Locale references, not their values, so a new but equal Locale object still
    	// refreshes the open popup.
    	if(mCurrentLocale != newConfig.locale)
    	{
    		mCurrentLocale = newConfig.locale;
    		onLocaleChanged();
    	}     	
    	// The caret position is refreshed on a portrait or landscape change except on Samsung
    	// devices. The super call stays last, after both updates.
    	if( !Utils.isSamsungVender(this) && ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) || (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)))
        {
        	mView.updateCaretPos();
        }
    	super.onConfigurationChanged(newConfig);
    }  	
    
    private boolean mbSaveAs;
    boolean mIsDifType;
    
    public void OnSave() 
    {
    	// Files that cannot be overwritten in place are saved under a new name
    	if(!(mView.GetOpenType() == 0 && IsExternalStorageDirectory() == true && FileUtils.isCacheFile(this, mstrOpenFilePath) == false)) {
    		OnSaveAs();
    		return;
    	}

        // Runs before the vendor branch, which reads mIsDifType afterwards.
        onCheckTypeSave();
        
        if(Utils.isSamsungVender(this))
        {
            // A save that would lose complex column layout goes to dialog 42 for confirmation
            // instead of saving. The flag marks that confirmation as belonging to a plain save,
            // not a save-as.
            if(mIsDifType == true || mEvInterface.IIsComplexColumn() == false) {
        		SaveDocument(mstrOpenFilePath);
            }
            else {
            	mbSaveAs = false;
				showDialog(42);
            }
        }
        else
        {
        	SaveDocument(mstrOpenFilePath);
        }
    }

    
    
    private void SaveDocument(String strSaveFile)
    {    	
    	// Dialog 11 is shown before the backup copy and the engine save start.
    	showDialog(11);

		if(mView.GetOpenType() == 0)
		{
			//파일백업을 하자..
			String aruDefaultIni = "dvToolbarConfig.ini";
		    String aruIniSection = "POLSAIRS_DOCUMENT_SETTING";
		    String aruIniEntry = "BACKUP";
		    
		    IniFile aIniFile = new IniFile(aruDefaultIni);
		    
		    String aValue = aIniFile.getValue(aruIniSection, aruIniEntry);
			
			if(aValue != null)
			{
				// The backup copy is made only when the BACKUP entry reads exactly "1". A missing
				// entry or any other value skips it.
				if(aValue.compareTo("1") == 0)
				{
					//파일백업
					File FromFile = new File(mstrOpenFilePath);
					
					String strBackupFileName;
		    		int nIndex = mstrOpenFilePath.lastIndexOf('.');
		    		// Builds the backup name. A dot in the last five characters, and not the final
		    		// character, marks an extension, so "/a/doc.docx" becomes
		    		// "/a/doc_backup.docx". Otherwise ".bak" is appended, as with "/a/readme" to
		    		// "/a/readme.bak". A dot at index 0 is not treated as an extension.
		    		if(nIndex > 0 && nIndex > mstrOpenFilePath.length()-6 && nIndex != (mstrOpenFilePath.length()-1))	//'.'이 맨뒤에 있는 경우 제외. 5글자 이내 확장자
		    		{
		    			String strFileName = mstrOpenFilePath.substring(0, nIndex);
		    			String strExtension = mstrOpenFilePath.substring(nIndex + 1);
		    			strBackupFileName = strFileName + "_backup." + strExtension;
		    		}
		    		else 
		    			strBackupFileName = mstrOpenFilePath + ".bak";
		    		File ToFile = new File(strBackupFileName);
		    		
		    		// The backup is copied before ISaveDocument, so it holds the file's contents
		    		// from before this save.
		    		copyFile(FromFile, ToFile, false, null, false);
				}
			}
		}		
    	// Always saves to strSaveFile, which can differ from mstrOpenFilePath, while the backup
    	// above is always taken from mstrOpenFilePath.
    	mEvInterface.ISaveDocument(strSaveFile);
    	// Set right after the save request, whether or not a backup was made.
    	mbSave = true;
    }

    @Override
    public int[] OnToolbar_CmddecimalUI() {
    	return null;
    }

    @Override
    public int[] OnToolbar_CmdInsertUI(Boolean bCamera) {
    	return null;
    }

    @Override
    public int[] OnToolbar_CmdSheetCellUI() {
    	return null;
    }    

    @Override
    public int OnToolbar_CmdBackgroundColorUI() {
    	return -1;
    }    
    
    @Override
    public int OnToolbar_CmdBorderColorUI() {
    	return -1;
    }

	@Override
	public void OnToolbar_ReflowText() {
	}

	@Override
	public void OnToolbar_Chart(int toolbarBtnID) {
	}

	@Override
	public void OnToolbar_Shape(int toolbarBtnID) {
	}

	@Override
	public void OnToolbar_Insert(int toolbarBtnID) {
	}

	@Override
	public void OnToolbar_Slide(int toolbarBtnID) {
	}
	
    @Override
    public void OnToolbar_Save(int toolbarBtnId)
    {
        mView.updateCaretPos();
        OnSave();        
    }
    
	@Override
	public void OnToolbar_Form(int toolbarBtnID) {
	}

	@Override
	public void OnToolbar_Decimal(int toolbarBtnID) {
	}

	@Override
	public void OnToolbar_Border_Style(int toolbarBtnID) {
	}
	
	
}
