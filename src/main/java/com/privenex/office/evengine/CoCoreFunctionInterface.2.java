package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import com.privenex.common.CoLog;
import com.privenex.common.UserClasses;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.MTPSyncManager;
import com.privenex.office.common.EvAutoSaveProc;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class CoCoreFunctionInterface implements E, E.EV_WORD_CELL_MERGE_SEP, E.EV_INDENTATION, E.EV_BORDER_TYPE, E.EV_PARAGRAPH_ALIGN, E.EV_MOVE_TYPE, E.EV_CARET_MARK,
						E.EV_BULLET_NUMBERING, E.EV_SHEET_EDIT, E.EV_KEY_TYPE, E.EV_DOCEXTENSION_TYPE, E.EV_STATUS, E.EV_REDO_UNDO,
						E.EV_SHAPE_FORMAT_SELECTOR, E.EV_MASK_ATT, E.EV_EDIT_CURSOR_MODE, E.EV_ZOOM_TYPE, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_FORMAT,
						E.EV_CELL_INSERT_DELETE, E.EV_SHEET_INSERT_CELL, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_FIND_REPLACE,
						E.EV_CELL_DELETE_MODE, E.EV_SHEET_SHOW_ROWCOL, E.EV_CELL_INSERT_MODE, E.EV_BORDER_STYLE, E.EV_LINETYPE_UI,
						E.EV_SHAPE_3DROTATION_PRESET, E.EV_PAGELAYOUT_SCOPE, E.EV_REPLACE_TYPE,
						E.EV_CLIPBOARD_MODE, E.EV_CHART_EFFECT, E.EV_EDITOR_TYPE, E.EV_EDIT_OBJECT_TYPE, E.EV_ERROR_CODE {
	private final EvInterface mEngineInterface;
	
	private String m_szSavePath;
	
	private final Handler m_oHandler;
	
	private int m_nDocumentExtType;

	public String saveDocumentAs(Context a_oContext, String a_szFullPath) {
		// A null or empty path returns null and does nothing else. The timer stays on and no save
		// is posted.
		if (a_szFullPath == null || a_szFullPath.equals("")) {
			a_szFullPath = null;
			return a_szFullPath;
		}

		// The autosave timer is turned off before the delayed save is queued. This method never
		// turns it back on.
		EvAutoSaveProc.getInstance().TimerOff();

		// 수정자 처리
		if (m_nDocumentExtType != 6) {
			String userName = PoLinkUserInfo.getInstance().getUserData().fullName;
			if(userName != null)
				setModifiedBy(userName);
		}
		
		// This must be set before postDelayed. The runnable reads this field, not the argument.
		m_szSavePath = a_szFullPath;

		int delayT = 500;

		// The save runs on the handler after 500 ms, not on this call. The method returns the path
		// at once, before anything is written, and the runnable reads m_szSavePath when it fires.
		// A second call within the delay replaces the path, so both posted saves write to the
		// newest path.
		m_oHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 크롭 모드이면 해제한 뒤 저장한다.
				if (EvInterface.getInterface().IGetCroppingMode()){
					EvInterface.getInterface().ISetCroppingMode(0, 1);
				}

				// Pen saves pass mode 2 and other user saves pass mode 0. Autosave and email saves
				// always pass 1.
				if( isPenSaving() ) 	// Pen 필기 상태 저장 
					mEngineInterface.ISaveDocument(m_szSavePath, 2);
				else
					mEngineInterface.ISaveDocument(m_szSavePath, 0);
			}
		}, delayT);

		return a_szFullPath;
	}
	
	public void autosaveDocument(String a_szFullPath) {
		if (EvInterface.getInterface().IGetCroppingMode()){
			EvInterface.getInterface().ISetCroppingMode(0, 1);
		}
		mEngineInterface.ISaveDocument(a_szFullPath, 1);
	}

	public void emailsaveDocument(String a_szFullPath) {
		if (EvInterface.getInterface().IGetCroppingMode()){
			EvInterface.getInterface().ISetCroppingMode(0, 1);
		}
		mEngineInterface.ISaveDocument(a_szFullPath, 1);
	}
	
	public void createBackupFile(Context a_oContext, String szFileName) {
		File oFileDst = null;

		try {
			File oFileSrc = new File(szFileName);

			String strFileExt = null;
			String strFileName = null;
			// The split uses the last dot, so only the final extension is moved. For example,
			// "/a/report.v2.docx" becomes "/a/report.v2_backup.docx". With no dot, strFileExt
			// stays null and the name ends in "_backup.null".
			int nIndex = szFileName.lastIndexOf(".");

			if ( nIndex > -1 ) {
				strFileName = szFileName.substring(0, nIndex);
				strFileExt = szFileName.substring(nIndex + 1);
			} else {
				strFileName = szFileName;
			}
	
			oFileDst = new File(strFileName + "_backup." + strFileExt);

			if (a_oContext != null)
				MTPSyncManager.createDataBaseInstance(a_oContext);
			// An unreadable source skips the copy. The MTP database is still told the backup was
			// created whenever a context is given.
			if (oFileSrc.canRead()) {
				if (oFileDst.exists()) {
					// An old backup is deleted and reported to the MTP database before the new
					// file is created, so the database sees a delete and then a create.
					oFileDst.delete();
					// 백업파일 삭제시 MTP용 DB에 업데이트
					MTPSyncManager.updateItemDeleted(oFileDst.getAbsolutePath());
				}

				oFileDst.createNewFile();

				FileInputStream in = new FileInputStream(oFileSrc);
				FileOutputStream out = new FileOutputStream(oFileDst);

				FileChannel fcin = in.getChannel();
				FileChannel fcout = out.getChannel();

				long size = fcin.size();

				// The whole file is copied in one transferTo call from offset 0. The streams are
				// closed only on the normal path.
				fcin.transferTo(0, size, fcout);
				fcout.close();
				fcin.close();
				in.close();
				out.close();
			}
			
			// 백업파일 생성시 MTP용 DB에 업데이트
			if (a_oContext != null) {
				MTPSyncManager.updateFileCreated(oFileDst.getAbsolutePath());
				MTPSyncManager.releaseDataBaseInstance();
			}
			
		} catch (NullPointerException e) {
			EditorUtil.showToast(a_oContext, R.string.string_create_backup_failed , true);
			if (oFileDst != null) {
				// 생성중 오류시 만들어 놓은 파일은 삭제 하자.
				oFileDst.delete();
			}
		} catch (IOException e) {
			EditorUtil.showToast(a_oContext, R.string.string_create_backup_failed , true);
			if (oFileDst != null) {
				// 생성중 오류시 만들어 놓은 파일은 삭제 하자.
				oFileDst.delete();
			}
		} 

	}

	
	
	/**
	 * 
	 * sets hyperlink
	 * 
	 * @param a_szText
	 * @param a_szURL
	 * 
	 */
	public void insertHyperText(String a_szText, String a_szURL) {

		// An empty URL does nothing. A null URL throws here.
		if (!a_szURL.equals(""))
			mEngineInterface.ISetHyperLinkInfo(a_szText, a_szURL);
	}
	
	/**
	 * 
	 * remove hyperlink
	 * 
	 * @param hyperlink
	 * 
	 */
	public void removeHyperlink(EV.HYPER_LINK_EDITOR hyperlink) {
		// When there is no link address, both text and link are cleared. Otherwise the display
		// text is kept and only the link is cleared.
		if (hyperlink.szHyperLink.equals(""))
			mEngineInterface.ISetHyperLinkInfo("", "");
		else
			mEngineInterface.ISetHyperLinkInfo(hyperlink.szHyperText, "");
	}
	
	public void setSheetHyperLinkInfo(String hyper_text, String hyper_url) {
		EV.HYPER_LINK_EDITOR a_hyperlinkInfo;
		
		a_hyperlinkInfo = mEngineInterface.IGetSheetHyperLinkInfo();
		// Sheet hyperlinks always use link type 3. The other fields come from the engine's current
		// sheet hyperlink info.
		a_hyperlinkInfo.nLinkType = 3 ;
		a_hyperlinkInfo.szHyperLink = hyper_url;
		a_hyperlinkInfo.szHyperText = hyper_text;
		
		mEngineInterface.ISetSheetHyperLinkInfo(a_hyperlinkInfo);
	}
	
	public void sheetRemoveHyperlink() {
		mEngineInterface.ISheetRemoveHyperlink((short) 1);
	}
	
	public void sheetGoToCell(String a_pszGoToCellText, boolean a_bUseList) {
		mEngineInterface.ISheetGoToCell(a_pszGoToCellText, a_bUseList);
	}
	
	/**
	 * Inserts a table without placeholder.
	 * 
	 * @param a_nRowsCount
	 * @param a_nColsCount
	 * @param a_eStyle
	 */
	public void insertTable(int a_nRowsCount, int a_nColsCount, int a_eStyle) {
		// A table is created when either count is positive.
		if(a_nRowsCount > 0 || a_nColsCount > 0)
		{
			final boolean bPlaceholder = false;
			insertTableEx(a_nRowsCount, a_nColsCount, a_eStyle, bPlaceholder);
		}
	}
	
	/**
	 * Inserts a table after a short delay.
	 * 
	 * @param a_nRowsCount
	 * @param a_nColsCount
	 * @param a_eStyle
	 * @param a_bPlaceHolder
	 */
	public void insertTableEx(final int a_nRowsCount, final int a_nColsCount, final int a_eStyle, final boolean a_bPlaceHolder) {
		if(a_nRowsCount > 0 || a_nColsCount > 0)
		{
			// The table is created on the handler 500 ms later, not during this call.
			m_oHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mEngineInterface.ICreateTable(a_nRowsCount, a_nColsCount, Color.BLACK, a_eStyle, a_bPlaceHolder);
				}
			}, 500);
		}
	}
	
	public void replaceText(String a_szOri,
			boolean a_bMatchCase, 
			boolean a_bMatchWhole, 
			boolean a_bFindForward ,
			String a_szDest,
			UserClasses.REPLACE_MODE a_oReplaceMode) {
		CoLog.d("CoCoreFunctionInterface", "orgText = " + a_szOri + "DstText = " + a_szDest);

		// A null or empty search text returns before any engine call. The log line above still
		// runs.
		if (a_szOri == null)
			return;
		if (a_szOri.length() == 0)
			return;

		int nMatchCase = a_bMatchCase ? 1 : 0;
		int nMatchWhole = a_bMatchWhole ? 1 : 0;

		// search options
		int nSearch = 0;
		// Types 5 and 20 are sheet documents (see isSheetDocument). Only sheets build the nSearch
		// bit flags. Other documents pass match case and whole word as separate ints to
		// ISetReplace.
		if (m_nDocumentExtType == 5 || m_nDocumentExtType == 20) {
			if (a_bMatchCase)
				nSearch |= 2;

			if (a_bMatchWhole)
				nSearch |= 4;

			if (a_bFindForward == false)
				nSearch |= 8;
		}

		switch (a_oReplaceMode)
		{
			case FIND_ONLY:
			{
				if (m_nDocumentExtType == 5 || m_nDocumentExtType == 20) {
					// For sheets, the action is added on top of the option bits: 1 for find, 0x20
					// for replace current, 0x10 for replace all. For example, match case plus
					// backward plus find gives 2|8 + 1 = 11.
					nSearch += 1;

					mEngineInterface.ISheetFindReplace(a_szOri, null, nSearch);
				} else {
					// For non-sheet documents, the last argument picks the action: 0 finds, 1
					// replaces the current match, 2 replaces all.
					mEngineInterface.ISetReplace(a_szOri,
							nMatchWhole, 
							nMatchCase,
							0,null,0);
				}

				break;
			}
	
			case REPLACE_CURRENT_ONLY:
			{
				if (m_nDocumentExtType == 5 || m_nDocumentExtType == 20)
				{
					nSearch += 0x20;
					mEngineInterface.ISheetFindReplace(a_szOri, a_szDest, nSearch);
				} else {
					mEngineInterface.ISetReplace(a_szOri,
							nMatchWhole, 
							nMatchCase,
							0,a_szDest,1);
				}
				break;
			}
			
			case REPLACE_ALL:
			{
				if (m_nDocumentExtType == 5 || m_nDocumentExtType == 20) {
					nSearch += 0x10;
					mEngineInterface.ISheetFindReplace(a_szOri, a_szDest, nSearch);
				} else {
					mEngineInterface.ISetReplace(a_szOri,
							nMatchWhole, 
							nMatchCase,
							0,a_szDest,2);
				}
				break;
			}
		}
	}
	
	/**
	 * <pre>
	 * Sets thumbnail such as SlideScreen in PowerMode
	 * </pre>
	 * 
	 * @param a_nPageNumb
	 * @param width
	 * @param height
	 */
	public void getThumbNail(int a_nPageNumb, int width, int height) {
		// The thumbnail is started with a fixed factor of 0.4 for the given page.
		mEngineInterface.ISlideObjStartEx(width, height, 0.4f, a_nPageNumb);
	}
	
	public void setFontStyle( int nFontStyleId )
	{
		mEngineInterface.ISetFontStyle( nFontStyleId );
	}
	
	public void setFillColor(int a_nColorIndex,boolean a_bUndo)
	{
		if (m_nDocumentExtType == 5 || m_nDocumentExtType == 20) {
			mEngineInterface.ISheetSetColor(a_nColorIndex, a_bUndo);
		}
		else{
			EV.BWP_OP_INFO status = mEngineInterface.IGetBWPOpInfo_Editor();
			// Outside sheets, either status bit 0x20 or bit 0x800 sends the color through
			// ISetColors. Otherwise it is applied as a border color through ISetBorder.
			if((status.nStatusOP & 0x20) == 0x20 
					|| (status.nStatusOP & 0x800) == 0x800)
				mEngineInterface.ISetColors(1,a_nColorIndex,-1);
			else
				mEngineInterface.ISetBorder(256, 0, 0, 0, 0, 0, 0, 0, 0, 0, a_nColorIndex, false);
		}
	}
	
	/**
	 * Returns if current document is spreadsheet editor
	 */
	public boolean isSheetDocument() 
	{
		boolean bSheet = false;
		
		switch (m_nDocumentExtType) 
		{
			case 5:
			case 20:
				bSheet = true;
				break;
		}
		
		return bSheet;
	}
	public boolean isShapeSelected()
	{
		int  objectType = getCurrentObjectType();
		boolean bSelected = false;
		switch(objectType){
			// Object types 6, 7 and 9 count as shapes. They switch the font queries from the sheet
			// cell format to the editor font attributes.
			case 6:
			case 7:
			case 9:
				bSelected = true;
				break;
		}

		return bSelected;
	}


	/**
	 * Gets font style information from current engine selection
	 */
	public String getFontFace() {
		String szFontFace = "";
		
		int  objectType = getCurrentObjectType();
		// Object type 8 reads the chart font. Sheets without a selected shape read the cell
		// format. All other cases read the editor font attributes.
		if(objectType == 8){
			szFontFace = mEngineInterface.IGetChartFontInfo().fName;
		}else{
			if (isSheetDocument() && isShapeSelected() == false) {
	            szFontFace = mEngineInterface.IGetFormatInfo().szFontName;
			}else{
	            szFontFace = mEngineInterface.IGetFontAttInfo_Editor().szEngFontName;
			}
		}
		
		return szFontFace;
	}
	
	
	/**
	 * Sets font color of selected word to input color 
	 * 
	 * @param color
	 */
	public void setFontColor(int color) {
		 EV.FONT_INFO oFontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		 oFontInfo.nFColor = new Long(color).intValue();	
		 // The mask is assigned, not OR-ed, so only the attribute it names is applied. Clearing
		 // bits 0x04000000, 0x8000 and, in the extended mask, 0x40 afterwards does not change the
		 // value 16384.
		 oFontInfo.nMaskFontAtt = 16384;
    	 oFontInfo.nMaskFontAtt &= ~0x04000000; 
    	 oFontInfo.nMaskFontAtt &= ~0x8000; 
    	 oFontInfo.nMaskFontAttEx &= ~0x40; 
		 setFontAttribute(oFontInfo);
	}
	
	public int getFontColor() 
	{
		int fontColor = 0;
		
		if (isSheetDocument() && isShapeSelected() == false) 
		{
			// The sheet format color is a Long and is cut down to an int.
			fontColor = ((Long) mEngineInterface.IGetFormatInfo().dwFontColor).intValue();
		} 
		else 
		{
			EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
			fontColor = ((Long)fontInfo.nFColor).intValue();
		}
		
		return fontColor;
	}
	
	/**
	 * Gets the font BackgroundColor of selected word
	 */
	public int getFontBackgroundColor() 
	{
		EV.FONT_INFO AttInfo = mEngineInterface.IGetFontAttInfo_Editor();
		return (int)AttInfo.nBColor;
	}
	
	/***
	 * Sets the font BackgroundColor of selected word to input color
	 * 
	 * @param color
	 */
	public void setFontBackgroundColor(int color) 
	{
		EV.FONT_INFO AttInfo = mEngineInterface.IGetFontAttInfo_Editor();
		AttInfo.nBColor = color;
		AttInfo.nMaskFontAtt = 32768;
		// This path calls the engine directly with bUndo set to 1, instead of going through
		// setFontAttribute.
		AttInfo.bUndo = 1;
		mEngineInterface.ISetFontAttribute(AttInfo);
	}

    /***
     * 
     * Sets font size of selected word to input size
     * 
     * 
     * @param size
     */
    public void setFontSize(int size) {
    	int mMinFontSize = 0;
		int m_MaxFontSize = 0;
    	// The upper clamp depends on editor mode: 1638 in mode 1 and 3276 otherwise. The lower
    	// bound is always 6. For example, 2 becomes 6, and 5000 becomes 1638 in mode 1.
    	if (mEngineInterface.IGetEditorMode_Editor() == 1)
    		m_MaxFontSize = 1638;
    	else
    		m_MaxFontSize = 3276;        

        mMinFontSize = 6;


        if (mMinFontSize > size) 
        	size = mMinFontSize;
        if (m_MaxFontSize < size) 
        	size = m_MaxFontSize;
        
    	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.fFSize = size;
        // Font setters read the current attributes, change one bit in nFontAtt and set
        // nMaskFontAtt to the one matching mask value. Bold is 0x400 with mask 32, italic is 0x200
        // with 64, underline is 0x100 with 128, strikeout is 0x80 with 256. Keep each bit and mask
        // paired.
        fontInfo.nMaskFontAtt = 12;
        
		setFontAttribute(fontInfo);
    }

    /**
     * 
     * Gets font size of selected word
     */
    public int getFontSize() 
    {
        if (isSheetDocument() && isShapeSelected() == false) 
        {
	        return mEngineInterface.IGetFormatInfo().nFontSize;
        } else 
        {
	    	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
	        return (int) fontInfo.fFSize;
        }
    }
    
	/**
	 * Makes font of selected word to bold
	 * 
	 */
    public void setBold( ) 
    {
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt |= 0x400;
        fontInfo.nMaskFontAtt = 32;
        setFontAttribute(fontInfo);
    }

	/**
	 * Removes bold style of selected word 
	 * 
	 */
	public void removeBold() 
	{
	    EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
	    fontInfo.nFontAtt &= ~0x400;
	    fontInfo.nMaskFontAtt = 32;
		setFontAttribute(fontInfo);
	}
    
	/**
	 * Removes bold style of selected word if selected otherwise sets selected word to bold
	 * 
	 */
    public void toggleBold() 
    {
        if (hasBoldStyle()) 
        	removeBold(); 
        else 
        	setBold();
    }
    

    /**
     * 
     * Returns if selected word has bold style 
     */
    public boolean hasBoldStyle() 
    {
    	boolean isBold = false;
    	if (isSheetDocument() && isShapeSelected() == false) 
        {
	    	if (mEngineInterface.IGetFormatInfo().bBold == 1)
	    		isBold = true;
	    	else
	    		isBold = false;
        } 
        else 
        {
        	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        	if ((fontInfo.nFontAtt&0x400)==0x400)
        		isBold = true;
        	else
        		isBold =  false;
        }
        
        return isBold;
    }
    
 
    /**
     * Makes font of selected word to italic
     * 
     */
    public void setItalic( ) 
    {
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt |= 0x200;
        fontInfo.nMaskFontAtt = 64;
        setFontAttribute(fontInfo);
    }

	/**
	 * Removes italic style of selected word
	 * 
	 */
    public void removeItalic() 
    {
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt &= ~0x200;
        fontInfo.nMaskFontAtt = 64;
        
		setFontAttribute(fontInfo);
    }
    
	/**
	 * Removes italic style of selected word if selected or sets selected word to italic
	 * 
	 */
    public void toggleItalic() 
    {
        if (hasItalicStyle())
            removeItalic();
        else
            setItalic();
    }

	
	/**
	 * Returns if selected word has italic style
	 */
	public boolean hasItalicStyle() 
    {
    	boolean isItalic = false;
        if (isSheetDocument() && isShapeSelected() == false) 
        {
	    	if (mEngineInterface.IGetFormatInfo().bItalic == 1)
	    		isItalic = true;
	    	else
	    		isItalic = false;
        }
        else
        {
        	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        	if ((fontInfo.nFontAtt&0x200)==0x200)
        		isItalic = true;
        	else
        		isItalic = false;
        }
        
        return isItalic;
    }
    
	/**
	 * Sets underline style and color
	 * 
	 * @param unerlineStyle
	 * @param unerlineColor
	 */    
	public void setUnderline(int unerlineStyle, int unerlineColor) 
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt |= 0x100;
		fontInfo.nUNum = unerlineStyle;
		fontInfo.nUColor = unerlineColor;
		fontInfo.nMaskFontAtt = 128;
		setFontAttribute(fontInfo);
	}
	
	public void setUnderlineStyle( int unerlineStyle, boolean isDoubleUnderline)
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nUNum = unerlineStyle;
		// When the converted type is 2, the underline flag is always set, and single underline is
		// stored as nUNum 0. Other types set or clear the flag from isDoubleUnderline.
		if( convetToEvDocType(getDocumentExtType()) == 2 )
		{
			fontInfo.nFontAtt |= 0x100;

			if( !isDoubleUnderline )
				fontInfo.nUNum = 0;
		}
		else
		{
			if( isDoubleUnderline )
				fontInfo.nFontAtt |= 0x100;
			else
				fontInfo.nFontAtt &= ~0x100;
		}
		
		fontInfo.nMaskFontAtt = 128;
		setFontAttribute(fontInfo);
	}

	public void setUnderlineStyle( int unerlineStyle )
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		
		fontInfo.nUNum = unerlineStyle;
		fontInfo.nFontAtt |= 0x100;		

		fontInfo.nMaskFontAtt = 128;
		setFontAttribute(fontInfo);
	}
	
	public void setUnderlineColor( int underlineColor )
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nUColor = new Integer(underlineColor).longValue();
		
		fontInfo.nMaskFontAtt = 4194304;
		setFontAttribute(fontInfo);
	}
	
	public void setUnderlineColorAutoColor()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		
		fontInfo.nMaskFontAtt = 536870912;
		setFontAttribute(fontInfo);
	}
    /**
     * Gets type of underline of selected word
     */
	public int getUnderlineStyle()
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		
		return fontInfo.nUNum;
	}

	/**
	 * Not supported on sheet documents
	 * @throws Exception
	 */
	public int getUnderlineColor() throws Exception
	{
		// Sheets throw instead of returning a value. Callers must catch the exception.
		if(isSheetDocument() )
			throw new Exception("Not supported property.");
		
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		
		return (int)fontInfo.nUColor;
	}
	
	/**
	 * Not supported on sheet documents
	 * @throws Exception
	 */
	public boolean isUnderlineColorAutoColor() throws Exception
	{
		if(isSheetDocument() )
			throw new Exception("Not supported property.");
		
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		int mask = fontInfo.nMaskFontAtt;
		// Auto color is read from the mask bit 0x20000000, the same value (536870912) that
		// setUnderlineColorAutoColor writes.
		return (mask &0x20000000) == 0x20000000;
	}
	
	/**
	 * Removes underline style of selected word
	 * 
	 */
    public void removeUnderline() 
    {
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt &= ~0x100;
        fontInfo.nMaskFontAtt = 128;
		setFontAttribute(fontInfo);
    }

	/**
	 * Removes underline style of selected word if selected otherwise sets selected word to be underlined
	 * 
	 */
    public void toggleUnderline() 
    {
        if (hasUnderlineStyle())
        	 removeUnderline();
        else
        	setUnderline(1,0);
    }
    
	/**
	 * Returns if selected word has underline style
	 */
    public boolean hasUnderlineStyle() 
    {
    	boolean isUnderlined = false;

        // Unlike the other has-style checks, any sheet uses the cell format here, even when a
        // shape is selected. Either single or double underline counts.
        if (isSheetDocument()) 
        {
            if (mEngineInterface.IGetFormatInfo().bUnderLine == 1 || mEngineInterface.IGetFormatInfo().bDoubleUnderLine == 1)
            	isUnderlined = true;
            else
            	isUnderlined = false;
        } else 
        {
        	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
    		if ((fontInfo.nFontAtt&0x100)==0x100)
    			isUnderlined = true;
    		else
    			isUnderlined = false;
        }
        
        return isUnderlined;
    }

    public void setStrikeout() 
    {
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt |= 0x80;
        fontInfo.nMaskFontAtt = 256;
        setFontAttribute(fontInfo);
    }

    
	public void removeStrikeout() 
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt &= ~0x80;
		fontInfo.nMaskFontAtt = 256;
		setFontAttribute(fontInfo);
	}
    
    public void toggleStrikeout() 
    {
        if (hasStrikeoutStyle())
            removeStrikeout();
        else
        	setStrikeout();
        
    }
    
    public boolean hasStrikeoutStyle() 
    {
    	boolean isStriked = false;
        if (isSheetDocument() && isShapeSelected() == false) 
        {
            if (mEngineInterface.IGetFormatInfo().bStrikeout == 1)
            	isStriked = true;
            else 
            	isStriked = false;
        }
        else
        {
        	EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
    		if ((fontInfo.nFontAtt&0x80)==0x80)
    			isStriked = true;
    		else
    			isStriked = false;
        }
        
        return isStriked;
    }
    
    public void setDoubleStrikeout() 
    {
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt |= 0x4000;
        fontInfo.nMaskFontAtt = 2097152;
        setFontAttribute(fontInfo);
    }

    
	public void removeDoubleStrikeout() 
	{
		EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
		fontInfo.nFontAtt &= ~0x4000;
		fontInfo.nMaskFontAtt = 2097152;
		setFontAttribute(fontInfo);
	}
    
    public void toggleDoubleStrikeout() throws Exception
    {
    	if(hasDoubleStrikeoutStyle())
    		removeDoubleStrikeout();
    	else
    		setDoubleStrikeout();
    }
    
    public boolean hasDoubleStrikeoutStyle() throws Exception
    {
        // Sheets without a selected shape throw. toggleDoubleStrikeout passes this exception to
        // its caller.
        if(isSheetDocument() && !isShapeSelected() )
            throw new Exception("Not supported property.");
        
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        return (fontInfo.nFontAtt&0x4000 )==0x4000;
    }
    
    public void setOutline( ) 
    {
        EV.FONT_INFO fontInfo = mEngineInterface.IGetFontAttInfo_Editor();
        fontInfo.nFontAtt |= 0x20;
        fontInfo.nMaskFontAtt = 512;
        setFontAttribute(fontInfo);
    }
}
