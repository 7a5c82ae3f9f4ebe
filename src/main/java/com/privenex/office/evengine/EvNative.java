package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.os.Build;

import com.privenex.common.util.CMLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class EvNative implements E.EV_GUI_EVENT
	{

	private String LOG_CAT = "EvNative";
	
	private EvInterface mInterface = null;

	private EvListener.ViewerListener mDvListener = null;
	private EvListener.EditorListener mEvListener = null;
	private EvListener.WordEditorListener mEvWordListener = null;
	private EvListener.PptEditorListener mEvPptListener = null;
	private EvListener.SheetEditorListener mEvSheetListener = null;
	private EvListener.PreviewListener mPreviewListener = null;
	
	private EvCodeConversion mEvCodeConversion = null;
	private EvImageUtil 	 mEvImageUtil = null;
	
	private String[] mSystemFontFilePaths = null;
	
	static {
		System.loadLibrary("polarisoffice");
	}
	
	native void IInitialize( int nScreenResolution, int nsLogfont, int neLogfont, int nModule, int nFileType, int nMargin, int nColorType, int nEngine );
	native int IIsPenDataForSlideShow();
	native int IGetBookClipCount(EV.BOOK_CLIP a_BookClip);
	native int IGetBookmarkCount_Editor();
	native void IGetBookmarkLabel(int a_index, EV.BOOKMARK_LABEL a_BookMarkLabel);
	native void ISetBookmarkLabel(EV.BOOKMARK_LABEL a_BookMarkLabel, int a_index);
	native String IGetBookmarkInfo_Editor(int a_index);
	native String[] IGetBookmarkInfo();
	native void IBookmarkEditor(int a_mode, String a_bookMarkLabel);
	native void IBookMarkOnOff(int a_bOnOff);
	native void  IGetBorderProperty(EV.GUI_BORDER_EVENT a_border);
	native void ISetBorder(int lfLogfSont, int lfeLogfont, int ifBold, int ifItalic, int ifUnderline, int ifStrikeOut, int btCharSet, int scRatio, int ucLogSyle);
	native void ISetObjectAttribute(int lfLogfSont, int lfeLogfont, int ifBold, int ifItalic, int ifUnderline, int ifStrikeOut, int btCharSet, int nctLen, int btPitchAndFmaily, int scRatio);
	native void ISetParaAttribute(int nMargin, int dMarginLeft, int dMarginRight, int lfLogfSont, int lfeLogfont, int ifBold, int ifItalic, int ifUnderline, int ifStrikeOut, int btCharSet, int nctLen, int btPitchAndFmaily);
	native void ISetPageMap(int llLogfontDLUScale, int llLogfontDLUSize, int scRatio, int ucLogSyle, int lfDLULineWidth, int lfStyle);
	native void ISetObjPos(int dwCode);
	native void ISetObjResize(int dw1, int dw2);
	native void ISetObjDelete();
	native void ISetObjTextEdit();
	native void ISetPrint(int lfGLULineWidth, int lfStyle, int dwCode, String strFontName, int dwStyleCF);
	native void ISetPreview(int dwCode, int dwSize, int dwImage, String FontName, int dwBorder);
	native void IExitPreview();
	native void ISetThumbnailByPrint(int lfGLULineWidth, int lfStyle, String strFontName, int dwBorder, String strNullString, String strFontCache, int lfLogfont, int dwTCPStyle);
	native void ISetPrintEx(int lfGLULineWidth, int lfStyle, int dwCode, String strFontName, int dwStyleCF, int bbPrintImage, String stPaperName, String stPrinterName);
	native void ISetWebMode();
	native void ISetPrintMode();
	native void ISetLocale( int iLCID );
	native void IClose();
	native void IFinalize();
	native boolean IGetFontPreview(Bitmap bitmap, EV.FONT_DATA a_font, String a_strFontName);
	native void IReleaseFontPreview();
	native void IGetBulletType(EV.BULLET_TYPE a_bulletType);
	native void ISetModeStatus(int lfLogfSont);
	native void ISetColors( int crBkColor, int crFaceColor, int crBoxColor );
	native void IDeletePenDataForSlideShow();
	native void ISetThumbnailBackground(boolean bThumbnailBackground);
	native void IInputChar( int nChar );
	native void IInsertString( String a_szString, int a_nArg1, int a_nArg2, int a_nArg3 );
	native void IRemoveBookMark( String szBookMarkLabel );
	native void IRemoveAllBookMark();
	native void ISaveBookMark();
	native void IApplyBookMark();
	native void IMovePage( int nPageNo, int nFlag );
	native void ISetLineShape(int nSpeen, int nX, int nY, int nAngle );
	native void IChangeViewMode( int nViewMode, int nW, int nH, int bFit );
	native void IChangeScreen( int nM, int nX, int nY, int bStart, int nFlag );
	native void IPivotScreen( int a_nArg1, int a_nArg2, int a_nArg3 );
	native void IRotate( int a_nArg1, int a_nArg2 );
	native void IScroll( int nX, int nY, int lCalendarType, int nCalendarStart, int nCalendarEnd );
	native void ITimer();
	native void ICancel();
	native void IZoomInOut( int a_nZoom, int a_nZoomType );
	native void ISetZoom( int a_nArg1, int a_nArg2, int a_nArg3, int a_nArg4, int a_nArg5, int a_nArg6, int a_nArg7, int a_nArg8, int a_nArg9, int a_nArg10, int a_nArg11 );
    native void IFlick(int a_nX, int a_nY);
	native void IThumbnail( int a_nWidth, int a_nHeight,int nPageNo, int bPageChange, int nScrollRatio );
	native void ISaveThumbnailAt( int a_nWidth, int a_nHeight, int nPageNo, String szFileName, int nFileNameLen );
	native void ISellectAll();
	native void IGetCaretPos(EV.CARET_POS a_CaretPos);
	native void ICharInsert( int nChar, int nX, int nY );
	native void ICellInsertDelete( int nKeyIn, int nX );
	native void ICellMergeSeparate( int nSelectCell, int nMergeSeparate, int nX );
	native void ICaretMove( int nX, int nY, int nToward );
	native void ICaretShow( int bShow );
	native void IHyperLink( int bShow, int nType, int nID );
	native void IHyperLinkEnd();
	native void IHyperlinkEditor( String a_szArg1, String a_szArg2 );
	native void IChangeDisplay( int a_nFrame );
	native void IReDraw(); 
	native void ISetScreenMode( int a_nPlastic640 );
	native String IGetSeparateMarkString_Editor();
	native String IGetMarkString();
	native void ICaretMark( int nX, int nY );
	native void ISelectAll();
	native void ISetReplace( String findStr, int nReplaceAll, int findStrlen, int nOption, String replaceStr, int replacelen );
	native void ISearchStart( String searchStr, int findStrlen, int bMachCase, int bWholeWord, int nDirection );
	native void ISearchStop();
	native void IFindWordStart( int bMatchCase, int nCR );
	native void IFindWordStop();
	native void IFindWordNext(int bNext);
	native void IFindWordNextByPos( int nX, int nY );
	native int IGetSystemFontCount();
	native String[] IGetSystemFontNames();
	native int IGetUseFontCount();
	native String[] IGetUseFontNames();
	native void ISetFontAttribute( String fontName, int nName, int nSize, int nBlod, int nItalic, int nUnderline, int nCharSet, int nTextColor );
	native void ISetTemplateShape( int nLanguage, int nStyle );
	native void IParagraphAlign( int nAlign );
	native void IIndentation( int nIndent );
	native void ISetLineSpace( int nSpace );
	native void IBulletNumbering( int nStyle, int chText, int bStart );
	native void ISetColumn( int nSet, int bScroll );
	native void IInsertTextBox();
	native void IInsertShape( int nShape );
	native boolean IIsComplexColumn();
	native void ICreateTable( int nRows, int nColumns, int nColSize );
	native void IEditDocument( int nConfirmFlag, int nPosId, int nPosNum, String szEditString );
	native void ISlideAddMove( int a_nAddSide, int a_nNumSlide, int a_nMoveSlide );
	native void ISlideNote( int nCWidth, int nCHeight, int nOneLineHeight );
	native void ISlideNoteInput( int nInputVal, String szInputString, int nInputValue );
	native void ISlideObjInsert( int nWidth, int nHeight, int nInputTabIndex );
	native void ISlideObjStart( int nFlag, int nImgWidth, int nImgHeight );
	native void ISlideObjMasterLayout( int nFlag, int nImgWidth );
	native void ISlideObjStartEx( int nFlag, int nImgWidth, int nImgHeight );
	native void ISlideShow( int a_nArg1, int a_nArg2, int a_nArg3 );
	native String IGetTouchString( int nPtX, int nPtY);	
	native void IImageInsert(String szWFileName, Bitmap bitmap, int nfFlag, int a_nWidth, int a_nHeight);
	native void IHTCSetPenMode( int nMode );
	native void IHTCSetPenSize( int nSize );
	native void IHTCSetPenColor( int nColor );
	native void IHTCSetPenPosition( int[] a_nX, int[] a_nY, int a_nCount );
	native void IHTCClearAll();
	native void IShowHideImage( int bShow );
	native void ISetProperties(EV.PROPERTIES prop);
	native void IGetProperties(EV.PROPERTIES prop);
	native void ISaveDocument(String nFileName);
	native boolean IGetParaAttInfo(EV.SET_PARAATT_INFO a_paraAtt);
	native void ISetViewMode(int nViewMode);
	native void ISetHeapSize(int a_nSize);
	native String IGetCaretBeforeString(int a_nCount);
	native String IGetCaretAfterString(int a_nCount);
	native void IRedoUndo(int a_nType);
	native boolean IGetHyperLinkInfo(EV.HYPERLINK_INFO a_info);
	native void ISetCompBackColor(int dwCode, int nArea, int a_nArg3, int a_nArg4, long lPlaneBKColor, long lPlaneShadeColor, int bIsExportGrayShade, int nID, int nLineColor);
	native void IThreadSuspend(int a_nValue);
	native void IGetConfig(EV.CONFIG_INFO a_Info);
	native void IApplyBookClip(EV.BOOK_CLIP a_BookClip);
	native void IHIDAction(int a_nActionCode, int a_nCaretX, int a_nCareY, int a_nFlag);
	native boolean IGetHyperLinkInfoEx(int a_nCaretX,int a_nCaretY,EV.HYPERLINK_INFO a_info);
	native int ISetBookClip(EV.BOOK_CLIP a_BookClip);
	native void IDeleteBookClip(EV.BOOK_CLIP a_BookClip);
	native void IGetBookClipName(int a_nIndex, EV.BOOK_CLIP a_BookClip);
	native void IGetTextToSpeachString( int a_nPosID, int a_nPosNum, int nSpeedFlag );
    native void ISetPreviewTimerCB();

    native void INewDocument(String a_szName, int a_nRoma, int a_nType, int a_nWWP,int     a_nXL, int     a_nPPT,
                        int a_nWidth, String lpszTmplate, String lpszCScheme, String lpsFScheme);
    native void IOpen(String a_szName, int a_nWidth, int a_nHeight, int a_nStartX, int a_nStartY,
                    int a_nDlgX, int a_nDlgY, int a_nRomaji, int a_nType, int a_nOptionEnc,
                    int a_nOptionTab, int a_nWWP, int a_nXL, String lpWritePWD, String lpReadPWD, String lpszFontSet);
   native void IOpenEx(String a_szFileName, String a_Password, int a_nWIndexInterface, int a_nWWP, String encFileInfo, String encFileId, String encFileContent); 

	native void ISetWritePassword(String a_Password);
	native boolean IDocumentModified();
	native boolean ICanCellDelete();
	native void IGetBWPGrapAttrInfo( EV.BWP_GRAP_ATTR_INFO a_Info );
	native int IGetEditorMode();
	native void IEditPageRedrawBitmap();
	native void ISheetClear(int a_nValue);
	native int IGetSheetCount();
	native void IGetSheetInfo(EV.SHEET_INFO a_SheetInfo, int a_nValue);
	native int IGetCurrentSheetIndex();
	native void ISheetMerge();
	native void ISheetPageBreak();
	native void ISheetSetRowColSize(int a_nNum, int a_nSize, int a_nWhichType);
	native void ISheetFixFrame();
	native void ISheetProtection();
	native void ISheetSort(int a_nDmArg1, int a_nDmArg2, int a_nDmArg3, int a_nDmArg4);
	native void ISetSortRange(EV.RANGE a_RangeInfo);
	native void ISheetFocus();
	native void ISheetRecalculate();
	native void ISheetFindReplace(String a_lpszMyString, String a_lpszRepl, int a_dwOption);
	native void ISheetInputField(int a_nInput);
	native void ISheetShowHideRowCol(int a_nRow, int a_nCol, int a_nFlag);
	native void ISheetSetColor(int a_nColor);
	native void ISheetInsertCell(int a_nDmArg1, int a_nDmArg2);
	native void ISheetFormat(int a_nDmArg1, int a_nDmArg2, int a_nDmArg3, int a_nDmArg4,
			int a_nDmArg5, int a_nDmArg6, int a_nDmArg7, int a_nDmArg8);
    native void ISheetInsertColumns(int a_nDmArg1, int a_nDmArg2,int a_nDmArg3);
	native void ISheetInsertRows(int a_nDmArg1, int a_nDmArg2,int a_nDmArg3);
	native void ISheetSetAlignment(int a_nHorizontal, int a_nVertical);
	native void ISheetFunction(int a_nFuncIdx);
	native void ISheetInsertChart(int a_nChartType, EV.RANGE a_Range, int a_nFlag,
			String a_lpszTitle, String a_lpszCategory, String a_lpszDirection,
			int a_nChartWidth, int a_nChartHeight);
	native void ISheetEdit(int a_nFlag, String a_lpszEditString,
			int a_nWNameType, int a_nDmx, int a_nScrollXRatio, int a_nScrollYRatio);
	native void ISheetBorder(EV.SHEET_FORMAT_INFO a_SheetFormat);
	native void IGetFormatInfo(EV.SHEET_FORMAT_INFO a_SheetFormat);
	native String IGetSlideNoteString(int pageNum);	
	native long IGetEditStauts();
	native int IGetSortRange(EV.RANGE a_RangeInfo, int a_nFlag);
	native int ICanExtendSortRange();

	native int IGetProtectStatus();

	native int IGetColumn();
	
	native void IGetCellInfo(EV.SHEET_CELL_INFO a_CellInfo);
	native void IGetScreenPos(EV.SCREEN_INFO a_ScreenInfo);
	native void IGetScrollInfo_Editor(EV.SCROLLINFO_EDITOR a_SclByRatio);
	native int IIsStartOfSentence_Editor();
	native int IGetCaretPos_Editor();
	
	native void IGetChartInfo(EV.GUI_SHEET_CHART_EVENT a_ChartEvent);
	native int IGetCellType();
	native void IGetCellProperty(EV.CELL_PROPERTY  a_Info);
	native void IGetBWPSplitCellMaxNum(EV.BWP_SPLITCELL_MAXNUM a_Info);
	native void IGetBWPOpInfo(EV.BWP_OP_INFO a_Info);
	native int IGetBWPCellStatusInfo();
	
	native void IPopupOffset(int a_bHorizontal, int a_bPopupWidth, int a_bPopupHeight, int a_bLeftPos, int a_bRightPos);
	native String[] IGetSheetNameList();
	
	native void IGetCaretInfo( EV.CARET_INFO a_CaretInfo );	
	native void IGetInvalidRect( EV.INVALID_DRAW_INFO a_DrawInfo );	
	
    native void IGetFontAttInfo(EV.FONT_INFO info);
    
	native int  IGetImageMaxSize(int nType); 
    
	private native void IBeginNative( EvCodeConversion a_CodeConversion, EvImageUtil a_EvImageUtil );
	
	
	/**
	 * Loads the two helper singletons and the font list before IBeginNative, which is given those
	 * helpers. Native callbacks may reach mInterface, so it is assigned first. The assert cannot
	 * fire, because the field is always null at this point in a new object.
	 */
	EvNative(EvInterface a_Interface) {
		if(mInterface != null) { assert(false); }
		mInterface = a_Interface;

		mEvCodeConversion = EvCodeConversion.getCodeConversion();
		mEvImageUtil = EvImageUtil.getEvImageUtil();
		
		MakeSystemFontFileNames( );
		IBeginNative( mEvCodeConversion, mEvImageUtil );
		
		}
	
	
	/**
	 * Replaces all six listeners at once; passing null for one silences that group of callbacks,
	 * since every forwarder below checks for null before calling.
	 */
	void SetListener(EvListener.ViewerListener DvL, EvListener.EditorListener EvL, EvListener.WordEditorListener EvWL, EvListener.PptEditorListener EvPL, EvListener.SheetEditorListener EvSL, EvListener.PreviewListener previewListener) {
		
		mDvListener = DvL;
		mEvListener = EvL;
		mEvWordListener = EvWL;
		mEvPptListener = EvPL;
		mEvSheetListener = EvSL;
		mPreviewListener = previewListener;
	}

	
	/**
	 * Returns the array filled by MakeSystemFontFileNames; it may be empty when no font name
	 * matched, and callers receive the internal array itself.
	 */
	String[] GetFontFileList() {
		return mSystemFontFilePaths;
	}

	/**
	 * Builds the ordered list of system font file paths that GetFontFileList hands out. It runs
	 * once from the constructor, before IBeginNative, so the list is complete before the engine
	 * starts. The order is the result of three passes: matched script fonts, Japanese fonts placed
	 * first, then gp_thai/gs_thai fonts placed ahead of the default Thai font.
	 */
	private void MakeSystemFontFileNames() {	
			
			String[] useString = {"DroidSansFallback","Arab","Hebrew","DroidSansThai","Subset","Rupakara","DroidSansHindi","DroidNaskh-Regular"};
	        
			List<String> fontPaths = new ArrayList<String>();
	        // listFiles() returns null when the directory is missing or unreadable, and the length
	        // read below then throws NullPointerException inside the constructor.
	        File[] fontFiles = (new File("/system/fonts/")).listFiles();
	        
	        int length = fontFiles.length;
	        long mostBigFileSize = 0;
	        long fileSize = 0;
	        	        	        
	        for(int i=0; i<length; i++)
	        {
	        	String tempUpper = fontFiles[i].getName().toLowerCase();
	        	fileSize = fontFiles[i].length();
	       
	        	// A file is tested against every keyword with no break, so a name matching two
	        	// keywords (e.g. both "DroidSansThai" and "Subset") is added once per match and
	        	// appears twice in the list.
	        	for (int j=0; j<useString.length; j++){
	        		
	         		   // Font names were lowercased before matching, yet the keywords are mixed
	         		   // case; the (?i) flag makes the match case-insensitive, so
	         		   // "DroidSansFallback" still finds "droidsansfallback.ttf". The keyword is
	         		   // spliced into the regex unescaped, so it must not contain regex
	         		   // metacharacters.
	         		   if (tempUpper.matches("(?i).*" + useString[j] +".*"))
	         		   {
			         		  if((fontFiles[i].getAbsolutePath() != null))
			         		  {
				         		   // Only a file larger than every earlier match goes to the
				         		   // front; smaller ones are appended. With sizes 10, 30, 20 the
				         		   // order becomes 30, 10, 20, so the head is the largest matched
				         		   // file, but the rest are in discovery order, not by size.
				         		   if(mostBigFileSize < fileSize){
				         			   mostBigFileSize = fileSize;
				         			   fontPaths.add(0, fontFiles[i].getAbsolutePath());
				         		   }else{
				         			   fontPaths.add(fontFiles[i].getAbsolutePath());
				         		   }
			         		  }	   
	         		   }
	        	}
         	}	        
	        
	        String tempUpper; 
	        String japanese = "DroidSansJapanese";
	        	        	        
	        // Japanese fonts go to the front of the list
	        for(int i=0; i<length; i++)
	        {
	        	tempUpper = fontFiles[i].getName().toLowerCase();
	        	
      		   if (tempUpper.matches("(?i).*" + japanese +".*"))
      		   {
         		  if((fontFiles[i].getAbsolutePath() != null))
         		  {         		
       				   fontPaths.add(0, fontFiles[i].getAbsolutePath());   
         		  }	   
      		   }
        	}   	        
	        
	        
	        String thai = "DroidSansThai";
	        String gp_thai = "gp_thai";
	        String gs_thai = "gs_thai";
	        
	        // gp_thai / gs_thai fonts are placed right before the default Thai font
	        for(int i=0; i<length; i++)
	        {
	        	tempUpper = fontFiles[i].getName().toLowerCase();
	        	
      		   if (tempUpper.matches("(?i).*" + gp_thai +".*")||tempUpper.matches("(?i).*" + gs_thai +".*"))
      		   {
         		  if((fontFiles[i].getAbsolutePath() != null))
         		  {              			  
         			  // The gp_thai/gs_thai file is inserted just before the first path containing
         			  // "DroidSansThai"; if no such path exists the loop finds nothing and the
         			  // file is never added. Each later match is inserted at that same index, so
         			  // it lands ahead of the one added before it.
         			  for(int j=0; j<fontPaths.size(); j++){         				
              			 String temp = fontPaths.get(j).toLowerCase();
              			 // The test runs on the full absolute path, not just the file name, so a
              			 // directory name containing the keyword would also match.
              			 if (temp.matches("(?i).*" + thai +".*")){
              				 fontPaths.add(j, fontFiles[i].getAbsolutePath());
                   			 break;
              			 }
         			  }
         		  }	   
      		   }
        	} 

	        
	        int fontNameSize = fontPaths.size();
	        mSystemFontFilePaths = new String[fontNameSize];
	        for(int i=0; i<fontNameSize; i++) {
	            mSystemFontFilePaths[i] = fontPaths.get(i);
	        }
	        
			return;
		
	}
	
		
		
	private void OnInitComplete( int a_OnLoadComplete ) 														{ mInterface.OnInitComplete( a_OnLoadComplete );								}
	private void OnFinalizeComplete( ) 																			{ mInterface.OnFinalizeComplete( );												}
	private void OnLoadComplete( String a_strWritePasswd ) 														{ if(mDvListener!=null) mDvListener.OnLoadComplete( a_strWritePasswd );			}
	private void OnLoadFail( int a_nError ) 																	{ if(mDvListener!=null) mDvListener.OnLoadFail( a_nError );						}
	private void OnCloseDoc() 																					{ if(mDvListener!=null) mDvListener.OnCloseDoc();								}
	/**
	 * The config snapshot is refreshed before the listener runs, so a handler that reads the
	 * config sees the new page state.
	 */
	private void OnPageMove( int lPageCount, int lScrollInfo, int lCalendarMode ) 								{ IGetConfig( mInterface.EV().getConfigInfo( ) );	
																													  if(mDvListener!=null) mDvListener.OnPageMove(lPageCount, lScrollInfo, lCalendarMode);	 			}
	private void OnProgressStart( int nFlag ) 																	{ if(mDvListener!=null) mDvListener.OnProgressStart(nFlag);						}
	private void OnProgress( int nFlag, int nPos ) 																{ if(mDvListener!=null) mDvListener.OnProgress( nFlag, nPos );   				}	
	private void OnTerminate( ) 																				{ if(mDvListener!=null) mDvListener.OnTerminate( );    									}	
	private void OnSearchMode( int bOptionChg, int nRedoCount, int bSearchAllMode, int bDispModeInfo ) 		{ if(mDvListener!=null) mDvListener.OnSearchMode( bOptionChg, nRedoCount, bSearchAllMode, bDispModeInfo ); 	}
	private Bitmap GetThumbnailBitmap( int nPageCount, int a_nWidth, int a_nHeight )								{ return (mDvListener != null) ? mDvListener.GetThumbnailBitmap( nPageCount, a_nWidth, a_nHeight ) : null;     }
	private void OnDrawThumbnailBitmap( int a_nWidth ) 															{ if(mDvListener!=null) mDvListener.OnDrawThumbnailBitmap( a_nWidth );					}
	private void OnPrintMode(String strPrintFile) 		 														{ if(mDvListener!=null) mDvListener.OnPrintMode(strPrintFile);					}
	private void OnPrintedCount(int nPrintedCount) 		 														{ if(mDvListener!=null) mDvListener.OnPrintedCount(nPrintedCount);				}
	private void OnTextToSpeachString( String szText ) 															{ if(mDvListener!=null) mDvListener.OnTextToSpeachString(szText);				}
	private Bitmap GetBitmap( int nWidth, int nHeight ) 														{ return (mDvListener != null) ? mDvListener.GetBitmap(nWidth, nHeight) : null; }
	
	/**
	 * Copies config, screen, scroll and caret state into the shared EV objects before anything is
	 * notified, so handlers read state from this frame. The editor mode is pushed only when an
	 * editor listener exists.
	 */
	private void OnDrawBitmap( int nCallId, int bShowAutomap, int nCurrentMode) {
		IGetConfig( mInterface.EV().getConfigInfo( ) );
		IGetScreenPos( mInterface.EV().getScreenInfo( ) );
		IGetScrollInfo_Editor( mInterface.EV().getScrollInfoEditor( ) );
		IGetCaretInfo( mInterface.EV().getCaretInfoEvent( ) );

        if(mEvListener!=null){	
        	mInterface.ISetEditorMode_Editor(nCurrentMode);
		}	
        
		// 65535 is the eEV_GUI_MAX_EVENT sentinel; for that id only the log line runs and the
		// viewer listener is not notified.
		if(nCallId != 65535){				   		
			if(mDvListener!=null) mDvListener.OnDrawBitmap( nCallId, bShowAutomap ); 
		}
			else CMLog.d(LOG_CAT, "CallId == eEV_GUI_MAX_EVENT");
}
 
	
	private String OnGetResStringID( int nResId ) 																{ return (mDvListener != null) ? mDvListener.OnGetResID( nResId ) : "";         }
	private Bitmap GetImagePlaceHolderDefaultImage()                                                            { return (mDvListener != null) ? mDvListener.OnImagePlaceHolderDefaultImage() : null; }
	/**
	 * Reports the device model to the engine and needs no listener.
	 */
	private String OnGetDeviceInfo() 																			{ return Build.MODEL;		}
	private void OnTimerStart() 																				{ if(mInterface != null) { mInterface.OnTimerStart();							} }
	private void OnTimerStop() 																					{ if(mInterface != null) { mInterface.OnTimerStop();							} }
	private void OnSaveDoc( int A_lResult ) 																	{ if(mEvListener != null) { mEvListener.OnSaveDoc( A_lResult );					} }
	private void OnBookMarkEditorMode( ) 																		{  CMLog.d(LOG_CAT, "OnBookMarkEditorMode"); if(mEvListener != null) { mEvListener.OnBookMarkEditorMode( );				} }
	private void OnEditOrViewMode( int bEdit, int bAuthority ) 													{ if(mEvListener != null) { mEvListener.OnEditOrViewMode( bEdit, bAuthority );		} }
	private void OnNewDoc( int Ignore ) 																		{ if(mEvListener != null) { mEvListener.OnNewDoc( Ignore );						} }
	/**
	 * Native values are written into the shared editor point array, and that same instance is
	 * passed on, so the listener must not keep it beyond the call.
	 */
	private void OnObjectPoints( int[] value ) 																	{ if(mEvListener != null) { mEvListener.OnObjectPoints( mInterface.Ev.getEditorObjectPointArray().setValue( value ) );			} }
	private void OnHidAction( int nActionCode ) 																{ if(mEvListener != null) { mEvListener.OnHidAction( nActionCode );				} }
	private void OnInsertTableMode( ) 																			{ if(mEvListener != null) { mEvListener.OnInsertTableMode( );					} }
	private void OnIMEInsertMode( ) 																			{ if(mEvListener != null) { mEvListener.OnIMEInsertMode( );						} }
	private void OnUndoOrRedo( ) 																				{ if(mEvListener != null) { mEvListener.OnUndoOrRedo( );						} }
	private void OnWordCellSeparateMode( int bIsTable ) { if(mEvListener != null) { mEvListener.OnWordCellSeparateMode( bIsTable ); } }

	private EvClipBoardHelper OnGetClipBoardHelper()                                                            { return (mEvListener != null) ? mEvListener.OnGetClipBoardHelper() : null; }
	/**
	 * Returns 0 when no editor listener is registered, which the engine takes as "no clipboard
	 * data".
	 */
	private int               hasClipBoardData()                                                                { return (mEvListener != null) ? mEvListener.hasClipBoardData()     : 0;	    }
	private String            getClipBoardData()                                                                { return (mEvListener != null) ? mEvListener.getClipBoardData()     : null;	}
	private void              setClipBoardData( String a_clipText )                                             { if(mEvListener != null) { mEvListener.setClipBoardData( a_clipText ); } }

	
	private void OnEditCopyCut( int result , String filePath )
	{
		if(mEvListener != null)
		{
			mEvListener.OnEditCopyCut( result, filePath );
		}
	}	
	
	
	private void OnSheetFunction( int EV_EDITOR_STATUS, int EEV_SHEET_FUNCTION_ERROR, int EEV_SHEET_FUNCTION_ERROR_TYPE) { if(mEvSheetListener != null) { mEvSheetListener.OnSheetFunction( EV_EDITOR_STATUS, EEV_SHEET_FUNCTION_ERROR, EEV_SHEET_FUNCTION_ERROR_TYPE); } }
	private void OnSheetEdit( int EDIT_STATE, int EV_SHEET_EDITOR_RESULT ) 		{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetEdit( EDIT_STATE, EV_SHEET_EDITOR_RESULT );		} }
	private void OnSheetProtection( int EV_SHEET_EDITOR_RESULT ) 				{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetProtection( EV_SHEET_EDITOR_RESULT );				} }
	private void OnSheetSort( int EV_SHEET_EDITOR_RESULT ) 						{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetSort( EV_SHEET_EDITOR_RESULT );						} }
	private void OnSheetFocus() 												{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetFocus();												} }
	private void OnSheetInputField(int EDIT_STATE, int EV_SHEET_EDITOR_RESULT) 	{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetInputField(EDIT_STATE, EV_SHEET_EDITOR_RESULT);		} }
	private void OnSheetChart( int EDIT_STATE) 									{ if(mEvSheetListener != null) { mEvSheetListener.OnSheetChart(EDIT_STATE);										} }
	private void OnSetNameBoxText(String LPTSTR)           						{ if(mEvSheetListener != null) { mEvSheetListener.OnSetNameBoxText(LPTSTR);										} }
	private String OnGetFormulaFieldText()           					        { return (mEvSheetListener != null) ? mEvSheetListener.OnGetFormulaFieldText() : null;  }
	private void OnSetFormulaFieldText(String LPTSTR, int nFormulaMode)   					{ if(mEvSheetListener != null) { mEvSheetListener.OnSetFormulaFieldText(LPTSTR, nFormulaMode);			 } }
	private int[] OnGetFormulaFieldSelection()           					    { return (mEvSheetListener != null) ? mEvSheetListener.OnGetFormulaFieldSelection() : null; }

	private void OnSetFormulaFieldSelection(int nStart, int nEnd)   			{ if(mEvSheetListener != null) { mEvSheetListener.OnSetFormulaFieldSelection( nStart, nEnd);}}

	private int[] OnGetSheetScrollIInfo()           					        { return (mEvSheetListener != null) ? mEvSheetListener.OnGetSheetScrollIInfo() : null; }
	private void OnSetSheetScrollIInfo(int nBar, int npos, int nlStart, int nlEnd, int plSBInfo) { if(mEvSheetListener != null) { mEvSheetListener.OnSetSheetScrollIInfo(nBar, npos , nlStart, nlEnd,  plSBInfo); } }

	
	private Bitmap OnPptGetSlidesBitmap( int nFlag, int nW, int nH, int nDst, String szFilePath ){ if(mEvPptListener!=null) return mEvPptListener.OnPptGetSlidesBitmap(nFlag,nW,nH,nDst,szFilePath);else return null;}
	private Bitmap OnPptGetSlidenoteBitmap( int nPageCount,int nPageWidth) 						{ if(mEvPptListener!=null) return mEvPptListener.OnPptGetSlidenoteBitmap(nPageCount,nPageWidth);else return null;}
	private void OnPptOnDrawSlidenote(int a_nSlideViewbyRatio)                                      { if(mEvPptListener !=null) { mEvPptListener.OnPptOnDrawSlidenote(a_nSlideViewbyRatio); } }
	private void OnPptSlidenoteStart()                                                              { if(mEvPptListener !=null) { mEvPptListener.OnPptSlidenoteStart(); }    }
	private void OnPptSlideexInsert() 																{ if(mEvPptListener !=null) 						 			{ mEvPptListener.OnPptSlideexInsert();					 		  }	 }
	private void OnPptSlideMovePrev() 																{ if(mEvPptListener !=null) 									{ mEvPptListener.OnPptSlideMovePrev();		 			      }    }
	private void OnPptSlideMoveNext() 																{ if(mEvPptListener != null) 									{ mEvPptListener.OnPptSlideMoveNext();			          }	 }
	private void OnPptSlideDelete() 																{ if(mEvPptListener != null) 									{ mEvPptListener.OnPptSlideDelete();				      }	 }
	
	
	private void OnWordCellInsertMode() 																		{ if(mEvWordListener != null) { mEvWordListener.OnWordCellInsertMode();			}}	
	private void OnWordCellDeleteMode() 																		{ if(mEvWordListener != null) { mEvWordListener.OnWordCellDeleteMode();			}}
	private void OnWordOneSelectCellMode() 																	{ if(mEvWordListener != null) { mEvWordListener.OnWordOneSelectCellMode();		}}
	private void OnWordMultiSelectCellMode() 																{ if(mEvWordListener != null) { mEvWordListener.OnWordMultiSelectCellMode();	}}
	
	private void OnDrawPreviewBitmap() 						{ if(mPreviewListener != null) { mPreviewListener.OnDrawPreviewBitmap( );									} }
	private void OnExitPreviewMode(int nExit) 				{ if(mPreviewListener != null) { mPreviewListener.OnExitPreviewMode(nExit);									} }
	private void OnPreviewTimerStart() 						{ if(mInterface != null) { mInterface.OnPreviewTimerStart( );												} }	
	private void OnPreviewTimerStop() 						{ if(mInterface != null) { mInterface.OnPreviewTimerStop( );												} }
    private Bitmap OnGetPreviewBitmap( int w, int h)		{ return (mPreviewListener != null) ? mPreviewListener.OnGetPreviewBitmap(w, h) : null; }

	}
