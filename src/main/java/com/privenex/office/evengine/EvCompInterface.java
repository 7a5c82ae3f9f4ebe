/*
 * Forwards each viewer, editor, sheet and slide operation of the EvInterface contract to a
 * matching static Native call, and drives a periodic native tick. Nearly every method holds this
 * instance's monitor around its Native call, so calls from several threads reach the native engine
 * one at a time. The timer task takes the same monitor, so a tick never overlaps another locked
 * call. Most query methods have Native write into an object obtained from Ev and then return what
 * Ev gives for it. The timer exists from the first OnTimerStart until IClose; OnTimerStop only
 * pauses ticks, and a non-zero suspend value set by IThreadSuspend also skips them.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

import com.privenex.common.util.CMLog;

import java.util.Timer;
import java.util.TimerTask;

class EvCompInterface extends EvInterface
{
	/**
	 * Created by OnTimerStart and discarded only by IClose. It and m_TimerTask are always set
	 * together and cleared together, which the null checks in the start and stop methods rely on.
	 */
	private Timer				m_Timer = null;
	/**
	 * Task scheduled on m_Timer; it is kept so start and stop can flip its enable flag without
	 * rescheduling anything.
	 */
	private ThreadTimerTask		m_TimerTask = null;
	
	/**
	 * Empty constructor; both timer fields start null, so no timer thread exists until
	 * OnTimerStart is first called.
	 */
	protected EvCompInterface()
	{
		
	}
	
	/**
	 * Starts or resumes native ticks. Only the first call after construction or after IClose
	 * creates a Timer; later calls re-enable the existing task, so repeated starts never stack a
	 * second timer thread.
	 */
	void OnTimerStart()
	{
		// The lock makes the null check and the creation one step, so two threads starting at once
		// cannot both create a Timer.
		synchronized (this) 
		{
			if(m_Timer == null && m_TimerTask == null)
			{
				m_Timer = new Timer();
				m_TimerTask = new ThreadTimerTask(true);
				// No initial delay and a 20 ms period, which is about 50 runs per second for as
				// long as the Timer lives, whether or not ticks are enabled.
				m_Timer.schedule(m_TimerTask, 0, 20);
			}
			else
			{
				// A timer already exists here; setting the flag back on makes ticks resume after
				// an earlier OnTimerStop.
				m_TimerTask.setOperationTimer(true);
			}
		}
	}
	
	/**
	 * Pauses ticks by clearing the task's flag. The Timer still fires every 20 ms, but each run
	 * does nothing until OnTimerStart sets the flag again. Before the first start or after IClose,
	 * this does nothing.
	 */
	void OnTimerStop()
	{
		synchronized (this) 
		{
			if(m_Timer != null && m_TimerTask != null)
			{
				m_TimerTask.setOperationTimer(false);
			} 
		}
	}
	
	/**
	 * Timer task that makes one native tick per run while it is enabled and the interface is not
	 * suspended.
	 */
	private class ThreadTimerTask extends TimerTask
	{
		/**
		 * Enable flag. It is written by the constructor and by setOperationTimer, whose only
		 * callers hold the outer instance's monitor, and it is read in run under that same
		 * monitor.
		 */
		private boolean mbAlive = false;
		
		ThreadTimerTask(boolean bStart)
		{
			mbAlive = bStart;
		}
		
		/**
		 * Called only from OnTimerStart and OnTimerStop.
		 */
		void setOperationTimer(boolean bStart)
		{
			mbAlive = bStart;
		}
		
		@Override
		public void run() 
		{
			// Locks the outer instance rather than the task, so a tick waits for any interface
			// call in progress, and an interface call waits for a running tick.
			synchronized (EvCompInterface.this) 
			{
				// Both conditions must hold. mbAlive is false after OnTimerStop, and mbSuspend is
				// non-zero after IThreadSuspend with a non-zero argument. Example: after
				// OnTimerStart, a call to IThreadSuspend(1) leaves mbAlive true but mbSuspend at
				// 1, so every tick skips ITimer until IThreadSuspend(0).
				if(mbAlive && mbSuspend == 0)
				{
					Native.ITimer();
				}
			}
		}
	}
	
	@Override
	public void ISetHeapSize( int a_nHeapSize )
	{
		synchronized (this)
		{
			// The superclass records the size first, then the native side receives the same value;
			// both happen inside one lock, so no other call sees only half of the update.
			super.ISetHeapSize( a_nHeapSize );
			
			Native.ISetHeapSize ( a_nHeapSize );
		}
	}
	
	@Override
	public void ISetListener ( EvListener.ViewerListener DvL, EvListener.EditorListener EvL, EvListener.WordEditorListener EvWL,
			EvListener.PptEditorListener EvPL, EvListener.SheetEditorListener EvSL, EvListener.PreviewListener previewListener )
	{
		synchronized(this)
		{
			// Listeners are handed straight to the native side; this class keeps no Java reference
			// to them.
			Native.SetListener ( DvL, EvL, EvWL, EvPL, EvSL, previewListener );
		}
	}	
	
	@Override
	protected void OnInitComplete(int errorCode)
	{
		super.OnInitComplete(errorCode);
	}
	
	@Override
	public void IInitialize ( int a_nWidth, int a_nHeight, int a_nDpi )
	{
		// super.IInitialize runs before the lock is taken and before the isInit check.
		super.IInitialize(a_nWidth, a_nHeight, a_nDpi);
		
		synchronized (this) 
		{
			// The native engine is initialized only while isInit() reports false, so a call made
			// after that does no native work.
			if(isInit() == false)
			{
				// The constant arguments 8, 1, 1, 16 and 0 are passed unchanged on every call;
				// only width, height and DPI come from the caller.
				Native.IInitialize( a_nWidth, a_nHeight, 8, 1, 1, 16, 0, a_nDpi );
			}
		}

	}
	
	@Override
	public void IFinalize()
	{
		// isInit is checked without the lock; if it reports false, the method returns without
		// touching native code.
		if(isInit() == false)
			return;
 		
		synchronized (this) 
		{
			// Runs under the lock so native finalization cannot overlap a timer tick or another
			// forwarded call.
			Native.IFinalize();
		}
	}

	@Override
	public void IOpen( String a_sFilePath, int a_nWidth, int a_nHeight, int loadType, int a_nLocale, int bLandScape, 
						String a_sTempPath, String a_sBookMarkPath, String a_sBookClipPath ) 
	{
		synchronized (this) 
		{		
			// The seven zeros fill native parameters that this method does not expose, so every
			// open through this path passes zero for them.
			Native.IOpen( a_sFilePath, a_nWidth, a_nHeight, loadType, 0, 0, 0, 0, 0, 0, 0, a_nLocale, bLandScape, a_sTempPath, a_sBookMarkPath, a_sBookClipPath );
		}
	}

	@Override
	public void IOpenEx( String a_sFilePath, String a_sPassword, int a_nLocale, int a_bLandScape, String a_sTempPath, String a_sBookMarkPath, String a_sBookClipPath) 
	{
		synchronized (this) 
		{
			// Unlike IOpen, no width, height or load type is passed; the password goes to the
			// native call unchanged.
			Native.IOpenEx( a_sFilePath, a_sPassword, a_nLocale, a_bLandScape, a_sTempPath, a_sBookMarkPath, a_sBookClipPath );
		}		
	}
	
	@Override
	public void IClose() 
	{
		synchronized (this) 
		{
			// Order matters. The native close comes first, then the timer is cancelled and both
			// fields are nulled so the next OnTimerStart builds a fresh Timer, then the superclass
			// close runs. All three happen under one lock, so no other locked call runs between
			// them.
			Native.IClose();
			
			if(m_Timer != null)
			{
				m_Timer.cancel();
				m_Timer = null;
				m_TimerTask = null;
			}
			
			super.IClose();
		}
	}

	@Override
	public void IMovePage(int moveType, int a_nPage) 
	{
		synchronized (this) 
		{
			Native.IMovePage(moveType, a_nPage);
		}
	}

	@Override
	public void IZoomInOut(int a_bI, int keyType) 
	{
		synchronized (this) 
		{
			Native.IZoomInOut(a_bI, keyType);
		}
	}

	@Override
	public void IFlick(int a_nVelocityX, int a_nVelocityY) 
	{
		synchronized (this) 
		{
			Native.IFlick(a_nVelocityX, a_nVelocityY);
		}
	}

	@Override
	public void ISetZoom(int zoomType, int a_nScale, int a_nSx, int a_nSy, int a_nEx, int a_nEy, int keyType, int a_bStep, int a_bHaveZoomCenter, int a_nZoomCenterX, int a_nZoomCenterY) 
	{
		synchronized (this) 
		{
			// All eleven arguments are forwarded in the same order with no Java-side range check,
			// so accepted values are whatever the native engine accepts.
			Native.ISetZoom(zoomType, a_nScale, a_nSx, a_nSy, a_nEx, a_nEy, keyType, a_bStep, a_bHaveZoomCenter, a_nZoomCenterX, a_nZoomCenterY);
		}
	}

	@Override
	public void IScroll(int scrollCommandType, int scrollFactorType, int a_nOffsetX, int a_nOffsetY, int keyType) 
	{
		synchronized (this) 
		{
			Native.IScroll(scrollCommandType, scrollFactorType, a_nOffsetX, a_nOffsetY, keyType);
		}
	}

	@Override
	public void IRotate(int rotateType, int a_nAngle) 
	{
		synchronized (this) 
		{
			Native.IRotate(rotateType, a_nAngle);
		}
	}

	@Override
	public void IReDraw() 
	{
		synchronized (this) 
		{
			Native.IReDraw();
		}
	}
	
	@Override
	public void ISetViewMode(int viewMode) 
	{
		synchronized (this) 
		{
			Native.ISetViewMode(viewMode);
		}
	}
	
	@Override
	public void IChangeScreen(int bLandScape, int a_nWidth, int a_nHeight) 
	{
		synchronized (this) 
		{
			// The two trailing native arguments are always 0 on this path.
			Native.IChangeScreen(bLandScape, a_nWidth, a_nHeight, 0, 0);
		}		
	}
	
	@Override public void IChangeDisplay(int displayMode) { /* not defined */ }
	
	@Override
	public void IPivotScreen(int bLandScape, int a_nWidth, int a_nHeight) 
	{
		synchronized (this) 
		{
			Native.IPivotScreen(bLandScape, a_nWidth, a_nHeight);
		}
	}
	
	@Override public void IScreenCaptureModeOnOff(int a_bOn) { /* not defined */   }	
	
	@Override
	public void ISetPageMap(int pageMapCommandType, int a_bDrawContents, int pageMapPositionType, int a_bGenerateDrawEvt, int a_nRowMargin, int a_nColMargin) 
	{
		synchronized (this) 
		{
			Native.ISetPageMap(pageMapCommandType, a_bDrawContents, pageMapPositionType, a_bGenerateDrawEvt, a_nRowMargin, a_nColMargin);
		}
	}

	@Override
	public void IThumbnail(int thumbnailMode, int a_nPages, int a_nWidth, int a_nHeight, int a_nStartPage) 
	{
		synchronized (this) 
		{
			Native.IThumbnail(thumbnailMode, a_nPages, a_nWidth, a_nHeight, a_nStartPage);
		}
	}

	@Override
	public void IBookMarkOnOff(int a_bOn) 
	{
		synchronized (this) 
		{
			Native.IBookMarkOnOff(a_bOn);
		}		
	}

	@Override
	public void ISaveBookMark() 
	{
		synchronized (this) 
		{
			Native.ISaveBookMark();
		}		
	}

	@Override
	public void IApplyBookMark() 
	{
		synchronized (this) 
		{
			Native.IApplyBookMark();
		}		
	}

	@Override
	public void IRemoveBookMark(String a_sFilePath) 
	{
		synchronized (this) 
		{
			Native.IRemoveBookMark(a_sFilePath);
		}		
	}

	@Override
	public void IRemoveAllBookMark() 
	{
		synchronized (this) 
		{
			Native.IRemoveAllBookMark();
		}		
	}

	@Override
	public void IHyperLink(int hyperLinkMode, int a_nXPos, int a_nYPos) 
	{
		synchronized (this) 
		{
			Native.IHyperLink(hyperLinkMode, a_nXPos, a_nYPos);
		}		
	}

	@Override
	public void IHyperLinkEnd() 
	{
		synchronized (this) 
		{
			Native.IHyperLinkEnd();
		}		
	}

	@Override
	public void ISearchStart(String a_sFind, int a_bMatchWord, int a_bCase, int a_bDirUp, int a_bFixedZoom) 
	{
		synchronized (this) 
		{
			Native.ISearchStart(a_sFind, a_bMatchWord, a_bCase, a_bDirUp, a_bFixedZoom);
		}		
	}

	@Override
	public void ISearchStop()
	{
		synchronized (this) 
		{
			Native.ISearchStop();
		}		
	}	
	
	@Override
	public void IFindWordStart(int a_nXpos, int a_nYpos)
	{
		synchronized (this) 
		{
			Native.IFindWordStart(a_nXpos, a_nYpos);
		}		
	}

	@Override
	public void IFindWordNext(int a_bDirUp)
	{
		synchronized (this) 
		{
			Native.IFindWordNext(a_bDirUp);
		}		
	}

	@Override
	public void IFindWordNextByPos(int a_nXpos, int a_nYpos)
	{
		synchronized (this) 
		{
			Native.IFindWordNextByPos(a_nXpos, a_nYpos);
		}		
	}

	@Override 
	public void IFindWordStop()
	{
		synchronized (this)
		{
			Native.IFindWordStop();
		}		
	}
	
	@Override public void IMemo(int memoType, String a_sText, int a_nSelIndex, int a_nXpos, int a_nYpos, int a_nIconW, int a_nIconH) { /* not defined */	}	
	
	@Override public void ITextPlay(int textPlayType, int a_bAction, int a_nSYPos, int a_nEYPos) { /* not defined */ }
	
	@Override public void IPrint(int paperType, int a_nStartPage, int a_nEndPage, String a_sFilePath) { /* not defined */ }
	
	@Override
	public void IThreadSuspend(int a_bSuspend) 
	{
		synchronized (this) 
		{
			// Recorded before the native call, inside the same lock the timer task takes, so once
			// this returns with a non-zero value no later tick calls ITimer.
			mbSuspend = a_bSuspend;
			// 현재 진행중인 것을 중단시킨다.
			Native.IThreadSuspend(a_bSuspend);
		}
	}

	@Override
	public void ICancel() 
	{
		synchronized (this) 
		{
			Native.ICancel();
		}
	}	
	
	@Override
	public EV.CONFIG_INFO IGetConfig() 
	{
		// Returns Ev's config object directly, with no native refresh and without taking the lock.
		return Ev.getConfigInfo();
	}	
	
	@Override
	public EV.PROPERTIES IGetProperties() 
	{
		synchronized (this)
		{
			// Native writes the current properties into the object from Ev.getProperties(); after
			// the lock is released, that getter is called again to produce the return value.
			Native.IGetProperties(Ev.getProperties());
		}
		
		return Ev.getProperties();
	}
	
	@Override
	public void ISetProperties(EV.PROPERTIES a_Properties) 
	{
		synchronized (this)
		{
			// The caller's properties object goes to native as given; Ev's copy is not updated
			// here, so IGetProperties is needed to read the values back.
			Native.ISetProperties(a_Properties);
		}
	}	
	
	@Override
	public void IChangeViewMode(int viewMode, int nWidth, int nHeight, int bDraw) 
	{
		synchronized (this) 
		{
			Native.IChangeViewMode(viewMode, nWidth, nHeight, bDraw);
		}		
	}

	@Override
	public void INewDocument(String a_sFilePath, int a_nWidth, int a_nHeight, int a_eLoadType, int a_eNewTemplatePPT, int a_nLocale, int bLandScape, 
							String a_sTempPath, String a_sBookMarkPath, String a_sBookClipPath) 
	{
		synchronized (this) 
		{
			Native.INewDocument(a_sFilePath, a_nWidth, a_nHeight, a_eLoadType, a_eNewTemplatePPT, a_nLocale, bLandScape, a_sTempPath, a_sBookMarkPath, a_sBookClipPath);
		}		
	}

	@Override
	public void ISaveDocument(String a_pszFilePath) 
	{
		synchronized (this) 
		{
			// Logs the target path at debug level before the native save runs, inside the same
			// lock.
			CMLog.d("EvCompinterface", "ISaveDocument = " +a_pszFilePath);
			Native.ISaveDocument(a_pszFilePath);
		}	
	}
	
	@Override
	public void IEditDocument(int editDocument, int nNative, int nDataType, String data) 
	{
		synchronized (this) 
		{
			Native.IEditDocument(editDocument, nNative, nDataType, data);
		}		
	}

	@Override
	public void ISetFontAttribute(String a_pszFont, int a_nFSize, int a_nMaskAtt, int a_nFontAtt, int a_nFColor,int a_nBColor, int a_nWidth, int a_nHeight)
	{
		synchronized (this) 
		{
			Native.ISetFontAttribute(a_pszFont, a_nFSize, a_nMaskAtt, a_nFontAtt, a_nFColor, a_nBColor, a_nWidth, a_nHeight);
		}				
	}

	@Override
	public void ISetObjectAttribute(int aObjMastAtt, int aFillColor, int aGradient,
			int aBorderColor, int aBorderThick, int aBorderStyle, int aWidth,
			int aHeight, int aArrowType, int aRate) 
	{
		synchronized (this) 
		{
			Native.ISetObjectAttribute(aObjMastAtt, aFillColor, aGradient, aBorderColor, aBorderThick, aBorderStyle, aWidth, aHeight, aArrowType, aRate);
		}				
	}

	@Override
	public void ICreateTable( int a_nRow, int a_nCol, int a_nColor)
	{
		synchronized (this) 
		{
			Native.ICreateTable( a_nRow, a_nCol, a_nColor);
		}
	}

	@Override
	public void IRedoUndo(int redoUndo) 
	{
		synchronized (this) 
		{
			Native.IRedoUndo(redoUndo);
		}		
	}

	@Override
	public void IInputChar(int a_wCode)
	{
		synchronized (this) 
		{
			Native.IInputChar(a_wCode);
		}		
	}

	@Override
	public void ICaretMove(int caretMove, int bShift, int bCtrl) 
	{
		synchronized (this) 
		{
			Native.ICaretMove(caretMove, bShift, bCtrl);
		}		
	}

	@Override
	public void ICaretShow(int a_bCaret)
	{
		synchronized (this) 
		{
			Native.ICaretShow(a_bCaret);
		}		
	}

	@Override
	public EV.CARET_POS IGetCaretPos() 
	{
		synchronized (this) 
		{
			// Same fill-then-return pattern as IGetProperties: native writes the caret position
			// into Ev's object, which is fetched again for the return after the lock is released.
			Native.IGetCaretPos(Ev.getCaretPos());
		}
		return Ev.getCaretPos();
	}

	@Override
	public void ICaretMark(int caretMark, int nSelectMode) 
	{
		synchronized (this) 
		{
			Native.ICaretMark(caretMark, nSelectMode);
		}		
	}
	
	@Override
	public void IBulletNumbering(int bulletNumbering, int bulletNumberType, int bNumberReset) 
	{
		synchronized (this) 
		{
			Native.IBulletNumbering(bulletNumbering, bulletNumberType, bNumberReset);
		}		
	}

	@Override
    public void IImageInsert(String a_pImgPath, Bitmap a_bitmap, int a_nWidth, int a_nHeight, int bReplaceImage) 
    {
		synchronized (this) 
		{
			// The bitmap and the path are both forwarded; no Java-side check chooses between them.
			Native.IImageInsert(a_pImgPath, a_bitmap, a_nWidth, a_nHeight, bReplaceImage);
		}		
    }

	@Override
	public void IInsertString(String aszTemp,int nCompType, int nPos, int nStrLen) 
	{
		synchronized (this) 
		{
			Native.IInsertString(aszTemp, nCompType, nPos, nStrLen);
		}				
	}

	@Override
	public void IParagraphAlign(int paragraphAlign) 
	{
		synchronized (this) 
		{
			Native.IParagraphAlign( paragraphAlign );
		}		
	}

	@Override
	public void ISetModeStatus(int viewMode) 
	{
		synchronized (this) 
		{
			Native.ISetModeStatus( viewMode );
		}		
	}

	@Override
	public void IEditPageRedrawBitmap() 
	{
		synchronized (this) 
		{
			Native.IEditPageRedrawBitmap();
		}		
	}

	@Override
	public void IShowHideImage(int showHide) 
	{
		synchronized (this) 
		{
			Native.IShowHideImage(showHide);
		}		
	}

	@Override
	public void IHIDAction(int hidAction, int a_nXPos, int a_nYPos, int a_wModifiers)
	{
		synchronized (this) 
		{
			Native.IHIDAction(hidAction, a_nXPos, a_nYPos, a_wModifiers);
		}		
	}
	
	@Override
	public void ICharInsert(int charInput, int a_wCode, int a_nRepeat) 
	{
		synchronized (this) 
		{
			Native.ICharInsert(charInput, a_wCode, a_nRepeat);
		}		
	}

	@Override
	public void ICellInsertDelete(int insertDelete, int a_nCellType) 
	{
		synchronized (this) 
		{
			Native.ICellInsertDelete(insertDelete, a_nCellType);
		}		
	}

	@Override
	public void ICellMergeSeparate(int mergeSeparate, int a_nRow, int a_nCol) 
	{
		synchronized (this) 
		{
			Native.ICellMergeSeparate(mergeSeparate, a_nRow, a_nCol);
		}		
	}

	@Override
	public void IIndentation(int indentation) 
	{
		synchronized (this) 
		{
			Native.IIndentation(indentation);
		}		
	}

	@Override
	public void IBookmarkEditor(int bookmarkEditorMode, String a_pszBookmark) 
	{
		synchronized (this) 
		{
			Native.IBookmarkEditor(bookmarkEditorMode, a_pszBookmark);
		}		
	}

	@Override
	public void IHyperlinkEditor(String a_pszHyperText, String a_pszHyperLink) 
	{
		synchronized (this) 
		{
			Native.IHyperlinkEditor(a_pszHyperText, a_pszHyperLink);
		}		
	}

	@Override
	public void IPopupOffset(int popupOnOff, int a_nLeft, int a_nRight, int a_nTop, int a_nBottom) 
	{
		synchronized (this) 
		{
			Native.IPopupOffset(popupOnOff, a_nLeft, a_nRight, a_nTop, a_nBottom);
		}
	}

	@Override
	public void ISetParaAttribute(int a_VAlign, int a_HAlign, int a_nLeftMargineValue, int a_nRightMarginValue, int a_nFirstLineType, int a_nFirstLineValue, 
			int a_nLineSpace, int a_nLineSpaceValue, int a_nParaTopValue, int a_nParaBottomValue, int a_ParaDirection, int a_bUndo) 
	{
		synchronized (this) 
		{
			Native.ISetParaAttribute(a_VAlign, a_HAlign, a_nLeftMargineValue, a_nRightMarginValue, a_nFirstLineType, a_nFirstLineValue, 
					a_nLineSpace, a_nLineSpaceValue, a_nParaTopValue, a_nParaBottomValue, a_ParaDirection, a_bUndo);
		}		
	}

	@Override
	public void ISetReplace(String a_sFind, int a_bMathchWord, int a_bCase, int a_bDirUp, String a_sReplace, int bReplaceMode) 
	{
		synchronized (this) 
		{
			Native.ISetReplace(a_sFind, a_bMathchWord, a_bCase, a_bDirUp, a_sReplace, bReplaceMode);
		}		
	}

	@Override
	public void ISetWebMode() 
	{
		synchronized (this) 
		{
			Native.ISetWebMode();
		}		
	}

	@Override
	public void ISetPrintMode() 
	{
		synchronized (this) 
		{
			Native.ISetPrintMode();
		}		
	}

	@Override
	public void ISelectAll() 
	{
		synchronized (this) 
		{
			Native.ISelectAll();
		}		
	}
	
	@Override
	public void ISetLineSpace(int a_LineSpaceType) 
	{
		synchronized (this) 
		{
			Native.ISetLineSpace(a_LineSpaceType);
		}		
	}

	@Override
	public void ISetLineShape(int borderStyle, int a_LineThickness, int arrowType, int a_LineColor) 
	{
		synchronized (this) 
		{
			Native.ISetLineShape(borderStyle, a_LineThickness, arrowType, a_LineColor);
		}		
	}

	@Override
	public void ISetTemplateShape(int a_nShapeType, int a_nShapeColor)
	{
		synchronized (this) 
		{
			Native.ISetTemplateShape(a_nShapeType, a_nShapeColor);
		}		
	}
	@Override
	public void ISetBorder(int nBMask, int nBStyle, int nBLeftColor, int nBTopColor, int nBRightColor, int nBBottomColor, int nBHoriColor, int nBVertColor, int nBCellColor) 
	{
		synchronized (this) 
		{
			Native.ISetBorder(nBMask, nBStyle, nBLeftColor, nBTopColor, nBRightColor, nBBottomColor, nBHoriColor, nBVertColor, nBCellColor);
		}		
	}

	@Override
	public void ISetColors(int nMask, int nForeColor, int nBackColor) 
	{
		synchronized (this) 
		{
			Native.ISetColors(nMask, nForeColor, nBackColor);
		}		
	}

	@Override
	public void ISlideAddMove(int slideAddType, int a_nCurrentPageNumber, int slideTemplateType) 
	{
		synchronized (this) 
		{
			Native.ISlideAddMove(slideAddType, a_nCurrentPageNumber, slideTemplateType);
		}		
	} 

	@Override
	public void IInsertTextBox() 
	{
		synchronized (this) 
		{
			Native.IInsertTextBox();
		}		
	}

	@Override
	public void ISetScreenMode(int screenMode) 
	{
		synchronized (this) 
		{
			Native.ISetScreenMode(screenMode);
		}		
	}   

	@Override
	public void IInsertShape(int a_nShape) 
	{
		synchronized (this) 
		{
			Native.IInsertShape(a_nShape);
		}		
	}
	
	@Override
	public void ISlideShow(int a_Width, int a_Height, int a_StartPage) 
	{
		synchronized (this) 
		{
			Native.ISlideShow(a_Width, a_Height, a_StartPage);
		}		
	}

	@Override
	public void ISlideNote(int a_Width, int a_Height, int a_PageNum) 
	{
		synchronized (this) 
		{
			Native.ISlideNote(a_Width, a_Height, a_PageNum);
		}
	}

	@Override
	public void ISlideNoteInput(int a_nSlidePage, String a_pszSlideNote, int a_nLen) 
	{
		synchronized (this) 
		{
			Native.ISlideNoteInput(a_nSlidePage, a_pszSlideNote, a_nLen);
		}		
	}

	@Override
	public void ISlideObjStart(int a_Width, int a_Height, int a_PageCnt) 
	{
		synchronized (this) 
		{
			Native.ISlideObjStart(a_Width, a_Height, a_PageCnt);
		}		
	}    

	@Override
	public void ISlideObjStartEx(int a_Width, int a_Height, int a_PageNum) 
	{
		synchronized (this) 
		{
			Native.ISlideObjStartEx(a_Width, a_Height, a_PageNum);
		}
	}

	@Override
	public void ISlideObjMasterLayout(int a_Width, int a_Height) 
	{
		synchronized (this) 
		{
			Native.ISlideObjMasterLayout(a_Width, a_Height);
		}		
	}

	@Override
	public void ISlideObjInsert(int a_Width, int a_Height, int a_PageCnt) 
	{
		synchronized (this) 
		{
			Native.ISlideObjInsert(a_Width, a_Height, a_PageCnt);
		}		
	}

	@Override
	public void ISetObjTextEdit() 
	{
		synchronized (this) 
		{
			Native.ISetObjTextEdit();
		}		
	}

	@Override
	public void ISetObjDelete() 
	{
		synchronized (this) 
		{
			Native.ISetObjDelete();
		}		
	}

	@Override
	public EV.SCREEN_INFO IGetScreenPos() 
	{
		// No native query: returns the screen info Ev already holds, without the lock.
		return Ev.getScreenInfo();
	}

	@Override
	public int IGetImageMaxSize(int nMode) 
	{
		synchronized (this) 
		{
			int nRet = Native.IGetImageMaxSize(nMode);
		
			return nRet;
		}
	}	
	
	@Override
	public void ISetPreview(int a_nWidth, int a_nHeight, String a_szFilePath) 
	{
		synchronized (this) 
		{
			// The values 16 and 0 are fixed arguments passed to the native preview setup on every
			// call; only size and path vary.
			Native.ISetPreview(a_nWidth, a_nHeight, 16, a_szFilePath, 0);
		}		
	}	

	@Override
	public void ISetPreviewTimerCB() 
	{
		synchronized (this) 
		{
			Native.ISetPreviewTimerCB();
		}		
	}
	
	@Override void OnPreviewTimerStart() { /* not defined */ }
	
	@Override void OnPreviewTimerStop() { /* not defined */ }
	
	@Override
	public void IExitPreview() 
	{
		synchronized (this) 
		{
			Native.IExitPreview();
		}		
	}

	@Override
	public EV.BOOKMARK_LABEL IGetBookmarkLabel(int a_nIndex) 
	{
		synchronized (this) 
		{
			// Native writes the label at a_nIndex into Ev's label object; that object is fetched
			// again after the lock for the return.
			Native.IGetBookmarkLabel( a_nIndex, Ev.getBookmarkLabel() );
		}
		return Ev.getBookmarkLabel();
	}

	@Override
	public void ISetBookmarkLabel(EV.BOOKMARK_LABEL a_pLabel, int a_bSaveBookmarkInfo) 
	{
		synchronized (this) 
		{   
			Native.ISetBookmarkLabel(a_pLabel, a_bSaveBookmarkInfo);
		}		
	}

	@Override
	public void ISetObjResize(int a_nSizeX, int a_nSizeY) 
	{
		synchronized (this) 
		{
			Native.ISetObjResize(a_nSizeX, a_nSizeY);
		}		
	}

	@Override
	public void ISetObjPos(int a_nSendToType) 
	{
		synchronized (this) 
		{
			Native.ISetObjPos(a_nSendToType);
		}		
	}

	@Override
	public EV.CARET_INFO IGetCaretInfo_Editor() 
	{
		// Returns Ev's caret info as it stands, without a native call or the lock.
		return  Ev.getCaretInfoEvent();
	}

	@Override
	public EV.FONT_INFO IGetFontAttInfo_Editor() 
	{
		synchronized (this) 
		{
			// Fill-then-return again: native writes font attributes into Ev's object, which is
			// then returned.
			Native.IGetFontAttInfo( Ev.getGuiFontEvent() );
		}
		return Ev.getGuiFontEvent();
	}

	@Override
	public EV.BWP_OP_INFO IGetBWPOpInfo_Editor() 
	{
		synchronized (this) 
		{
			Native.IGetBWPOpInfo( Ev.getBwpOpInfo() );
		}
		return Ev.getBwpOpInfo();
	}
	
    @Override
	public EV.BWP_SPLITCELL_MAXNUM IGetBWPSplitCellMaxNum_Editor() 
	{
		synchronized (this) 
		{
			Native.IGetBWPSplitCellMaxNum( Ev.getBwpSplitCellMaxNum() );
		}
		return Ev.getBwpSplitCellMaxNum();
	}

	@Override
	public EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor() 
	{
		synchronized (this) 
		{
			Native.IGetBWPGrapAttrInfo( Ev.getBwpGrapAttrInfo() );
		}
		return Ev.getBwpGrapAttrInfo();
	}
	

	@Override
	public EV.INVALID_DRAW_INFO IGetInvalidRect_Editor() 
	{
		synchronized (this) 
		{
			Native.IGetInvalidRect( Ev.getInvalidDrawInfo() );
		}
		return Ev.getInvalidDrawInfo();
	}

	@Override
	public boolean IDocumentModified_Editor() 
	{
		synchronized (this) 
		{
			boolean nRet = Native.IDocumentModified();
		
			return nRet;
		}		
	}

	@Override
	public int IGetEditorMode_Editor() 
	{
		// Reads mEditorMode from the superclass; there is no native call and no lock.
		return mEditorMode;
	}
	
	@Override
	public boolean ICanCellDelete_Editor() 
	{
		synchronized (this) 
		{
			boolean nRet = Native.ICanCellDelete();
		
			return nRet;
		}		
	}	

	@Override
	public EV.HYPERLINK_INFO IGetHyperLinkInfo_Editor() 
	{
		synchronized (this) 
		{
			// A false native result makes the method return null instead of Ev's object, so
			// callers must check for null. On true, the filled object is fetched again after the
			// lock is released.
			if(!Native.IGetHyperLinkInfo( Ev.getHyperLinkInfo() ))
				return null;
		}
		
		return Ev.getHyperLinkInfo();
	}

	@Override
	public EV.SET_PARAATT_INFO IGetParaAttInfo_Editor() 
	{
		synchronized (this) 
		{
			// Native writes paragraph attributes into Ev's object before it is returned, the same
			// way as the other _Editor getters.
			Native.IGetParaAttInfo( Ev.getGuiSetParaAttEvent() );
		}
		
		return Ev.getGuiSetParaAttEvent();
	}

	@Override 
	public EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor() 
	{
		// Returns Ev's editor scroll info directly, with no native refresh and no lock.
		return Ev.getScrollInfoEditor();
	}

	@Override
	public long IGetEditStauts_Editor() 
	{
		synchronized (this) 
		{
			long a_Status = Native.IGetEditStauts ();
		
			return a_Status;
		}		
	}

	@Override
	public EV.BULLET_TYPE IGetBulletType_Editor() 
	{
		synchronized (this) 
		{
			Native.IGetBulletType( Ev.getBulletType() );
		}
		return Ev.getBulletType();
	}
	
	@Override
	public EV.CELL_PROPERTY IGetCellProperty_Editor() 
	{
		synchronized (this) 
		{
			// Native writes into Ev's cell property object; the getter is called again outside the
			// lock for the return.
			Native.IGetCellProperty( Ev.getCellProperty() );
		}
		return Ev.getCellProperty();
	}

	@Override
	public String IGetSlideNoteString_Editor(int a_nPageNum) 
	{
		synchronized (this) 
		{
			String strTemp = Native.IGetSlideNoteString( a_nPageNum );
		
			return strTemp;
		}		
	}

	@Override
	public int IGetBookmarkCount_Editor() 
	{
		synchronized (this) 
		{
			int nCnt = Native.IGetBookmarkCount_Editor();
			
			return nCnt;
		}
	}

	@Override
	public String IGetBookmarkInfo_Editor(int a_nIndex) 
	{
		synchronized (this) 
		{
			String strTemp = Native.IGetBookmarkInfo_Editor( a_nIndex );
		
			return strTemp;
		}			
	}

	@Override
	public void ISellectAll()
	{
		synchronized (this) 
		{
			Native.ISellectAll();
		}
	}

	@Override
	public void ISheetSetColor(int a_lColor) 
	{
		synchronized (this) 
		{
			Native.ISheetSetColor(a_lColor);
		}
	}

	@Override
	public void ISheetSetAlignment(int a_nHAlignment, int a_nVAlignment) 
	{
		synchronized (this) 
		{
			Native.ISheetSetAlignment(a_nHAlignment, a_nVAlignment);
		}
	}

	@Override
	public void ISheetFormat(int a_nFormat, int a_nDecimalPlaces, int a_bSeparate, int a_nCurrency, int a_nNegative, int a_nDate, int a_nTime, int a_nFraction) 
	{
		synchronized (this) 
		{
			Native.ISheetFormat(a_nFormat, a_nDecimalPlaces, a_bSeparate, a_nCurrency, a_nNegative, a_nDate, a_nTime, a_nFraction);
		}
	}

	@Override
	public void ISheetFunction(int a_nFunctionIndex) 
	{
		synchronized (this) 
		{
			Native.ISheetFunction(a_nFunctionIndex);
		}
	}

	@Override
	public void ISheetRecalculate() 
	{
		synchronized (this) 
		{
			Native.ISheetRecalculate();
		}
	}	
	
	@Override
	public void ISheetEdit(int sheetEdit, String a_szSheetName, int a_nSheetIndex, int a_nSheets, int a_nMoveIndex, int a_bCopy) 
	{
		synchronized (this) 
		{
			Native.ISheetEdit(sheetEdit, a_szSheetName, a_nSheetIndex, a_nSheets, a_nMoveIndex, a_bCopy);
		}
	}

	@Override
	public void ISheetFixFrame() 
	{
		synchronized (this) 
		{
			Native.ISheetFixFrame();
		}
	}

	@Override
	public void ISheetPageBreak() 
	{
		synchronized (this) 
		{
			Native.ISheetPageBreak();
		}
	}

	@Override
	public void ISheetProtection() 
	{
		synchronized (this) 
		{
			Native.ISheetProtection();
		}
	}

	@Override
	public void ISheetInsertCell(int a_bInsert, int sheetInsertCell) 
	{
		synchronized (this) 
		{
			Native.ISheetInsertCell(a_bInsert, sheetInsertCell);
		}
	}

	@Override
	public void ISheetInsertRows(int a_bInsert, int a_nCount, int a_bAutoFit) 
	{
		synchronized (this) 
		{
			Native.ISheetInsertRows(a_bInsert, a_nCount, a_bAutoFit);
		}
	}

	@Override
	public void ISheetInsertColumns(int a_bInsert, int a_nCount, int a_bAutoFit) 
	{
		synchronized (this) 
		{
			Native.ISheetInsertColumns(a_bInsert, a_nCount, a_bAutoFit);
		}
	}

	@Override
	public void ISheetClear(int sheetClear) 
	{
		synchronized (this) 
		{
			Native.ISheetClear(sheetClear);
		}
	}

	@Override
	public void ISheetShowHideRowCol(int showHideRowCol, int a_nValue, int a_bAutoFit) 
	{
		synchronized (this) 
		{
			Native.ISheetShowHideRowCol(showHideRowCol, a_nValue, a_bAutoFit);
		}
		
	}

	@Override
	public void ISheetSetRowColSize(int guiEvent, int a_nValue, int a_bAutoFit) 
	{
		synchronized (this) 
		{
			Native.ISheetSetRowColSize(guiEvent, a_nValue, a_bAutoFit);
		}
	}

	@Override
	public void ISheetSort(int a_bSortByRow, int a_nKey1, int a_nKey2, int a_nKey3) 
	{
		synchronized (this) 
		{
			Native.ISheetSort(a_bSortByRow, a_nKey1, a_nKey2, a_nKey3);
		}
	}

	@Override
	public void ISheetFindReplace(String a_pszFindText, String a_pszReplaceText, int a_nFlag) 
	{
		synchronized (this) 
		{
			Native.ISheetFindReplace(a_pszFindText, a_pszReplaceText, a_nFlag);
		}
	}

	@Override
	public void ISheetFocus() 
	{
		synchronized (this) 
		{
			Native.ISheetFocus();
		}
	}
	
	@Override
	public void ISheetInputField(int a_bCancel) 
	{
		synchronized (this) 
		{
			Native.ISheetInputField(a_bCancel);
		}
	}

	@Override
	public void ISheetMerge() 
	{
		synchronized (this) 
		{
			Native.ISheetMerge();
		}
	}

	@Override
	public void ISheetInsertChart(int a_nChartType, EV.RANGE a_tRange, int a_nSeriesIn, String a_szTitle, String a_szXAxis, String a_szYAxis, int a_nLegend, int a_nDimension) 
	{
		synchronized (this) 
		{
			Native.ISheetInsertChart(a_nChartType, a_tRange, a_nSeriesIn, a_szTitle, a_szXAxis, a_szYAxis, a_nLegend, a_nDimension);
		}
	}

	@Override
	public void ISheetBorder(EV.SHEET_FORMAT_INFO a_pInfo) 
	{
		synchronized (this) 
		{
			Native.ISheetBorder(a_pInfo);
		}
	}

	@Override
	public int IGetSheetCount() 
	{
		synchronized (this) 
		{
			return Native.IGetSheetCount();
		}
	}

	@Override
	public int IGetCurrentSheetIndex() 
	{
		synchronized (this) 
		{
			return Native.IGetCurrentSheetIndex();
		}
	}	
	
	@Override
	public String[] IGetSheetNameList() 
	{
		synchronized (this) 
		{
			return Native.IGetSheetNameList();
		}
	}	

	@Override
	public void ICanExtendSortRange() 
	{
		synchronized (this)
		{
    		Native.ICanExtendSortRange();
		}
    }

	@Override
    public int IGetSortRange(EV.RANGE a_ppRange, int a_bExtendRange) 
    {
		synchronized (this)
		{
	        // The caller's range object and the extend flag are passed on, and native's int result
	        // is returned unchanged from inside the lock.
	        return Native.IGetSortRange(a_ppRange, a_bExtendRange);
		}
    }

	@Override
	public void ISetSortRange(EV.RANGE a_pRange) 
	{
		synchronized (this)
		{
			Native.ISetSortRange(a_pRange);
		}		
	}	
	
	@Override
	public EV.SHEET_CELL_INFO IGetCellInfo() 
	{
		synchronized (this) 
		{
			// Sheet cell info follows the fill-then-return pattern through Ev's object.
			Native.IGetCellInfo(Ev.getSheetCellInfo());
		}
		return Ev.getSheetCellInfo();
	}

	@Override
	public EV.SHEET_FORMAT_INFO IGetFormatInfo() 
	{
		synchronized (this) 
		{
			Native.IGetFormatInfo( Ev.getSheetFormatInfo() );
		}
		return Ev.getSheetFormatInfo();
	}	

	@Override
	public void IGetSheetInfo(EV.SHEET_INFO a_pSheetInfo, int a_nIndex) 
	{
		synchronized (this) 
		{
			// Unlike the getters that pass an object from Ev, this one passes the caller's
			// a_pSheetInfo, so whatever native writes lands in the caller's instance and nothing
			// is returned.
			Native.IGetSheetInfo(a_pSheetInfo, a_nIndex);
		}
	}

	@Override
	public EV.GUI_SHEET_CHART_EVENT IGetChartInfo() 
	{
		// Cleared before the fill, outside the lock, so fields the native call leaves alone do not
		// keep values from an earlier chart query. The fill and the return happen inside the lock.
		EV.GUI_SHEET_CHART_EVENT chartInfo = Ev.getGuiSheetChartEvent();
		chartInfo.clear();
		
		synchronized (this) 
		{
			Native.IGetChartInfo(chartInfo);
			return chartInfo;
		}
	}

	@Override
	public int IGetUseFontCount() 
	{
		synchronized (this) 
		{		 
			return Native.IGetUseFontCount();
		}
	}	

	@Override
	public String[] IGetUseFontNames() 
	{
		synchronized (this) 
		{		 
			return Native.IGetUseFontNames();
		}
	}	
	
	@Override
	public int IGetSystemFontCount() 
	{
		synchronized (this) 
		{		 
			return Native.IGetSystemFontCount();
		}
	}

	@Override
	public String[] IGetSystemFontNames() 
	{
		synchronized (this) 
		{		 
			return Native.IGetSystemFontNames();
		}
	}	
	
	@Override
	public EV.GUI_BORDER_EVENT IGetBorderProperty() 
	{
		synchronized (this) 
		{
			// Border properties are written by native into Ev's border event object, which is
			// returned after the lock.
			Native.IGetBorderProperty( Ev.getGuiBorderEvent() );
		}
		return Ev.getGuiBorderEvent();
	}
	
	//////////////////////////////////////////////////////////////////////////
	// BookClipBoard
	
	@Override
	public int ISetBookClip(EV.BOOK_CLIP a_pClip)
    {
		synchronized (this) 
		{
			return Native.ISetBookClip(a_pClip);
		}
    }
	
	@Override
	public void IGetBookClipName(int a_nIndex, EV.BOOK_CLIP a_pClip)
	{
		synchronized (this) 
		{
			// Passes the caller's clip object together with the index, so any name native writes
			// goes into that object.
			Native.IGetBookClipName(a_nIndex, a_pClip);
		}
	}
	
	@Override
	public int IGetBookClipCount(EV.BOOK_CLIP a_pClip)
	{
		synchronized (this) 
		{
			// Returns native's count for the given clip object unchanged.
			return Native.IGetBookClipCount(a_pClip);
		}
	}	
	
	@Override
	public void IApplyBookClip(EV.BOOK_CLIP a_pClip)
	{
		synchronized (this) 
		{
			Native.IApplyBookClip(a_pClip);
		}
	}	
	
	@Override
	public void IDeleteBookClip(EV.BOOK_CLIP a_pClip)
	{
		synchronized (this) 
		{
			Native.IDeleteBookClip(a_pClip);
		}
	}
	
	//////////////////////////////////////////////////////////////////////////
	
	// start of sentence TTS+
	@Override
	public int IsStartOfSentence_Editor()
	{
		synchronized (this) 
		{
			// Returns native's int result as is, read inside the lock.
			return Native.IIsStartOfSentence_Editor();
		}
	}
	// end of sentence TTS+
	
	//////////////////////////////////////////////////////////////////////////

	@Override
	public void ISetColumn(int a_nColCnt, int a_bAllPage)
	{
		synchronized (this) 
		{
			Native.ISetColumn(a_nColCnt, a_bAllPage);
		}
	}

	@Override
	public int IGetColumn()
	{
		synchronized (this) 
		{
			return Native.IGetColumn();
		}
	}

	@Override
	public void ISetCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex)
	{
		synchronized (this) 
		{
			Native.ISetCompBackColor(a_nStart1, a_nEnd1, a_nStart2, a_nEnd2, a_dwColor1, a_dwColor2, a_bApplyFlag, a_bDirectDraw, a_nFakeCaretIndex);
		}
	}
	
    @Override
	public EV.HYPERLINK_INFO IGetHyperLinkInfoEx(int a_nX, int a_nY)
    {
		synchronized (this) 
		{
			// Unlike IGetHyperLinkInfo_Editor, this never returns null. The native result is
			// stored in bUse, 1 when native reports success and 0 otherwise, and the object is
			// always returned, so callers test bUse instead. Example: a tap with no link yields an
			// object with bUse 0.
			if(!Native.IGetHyperLinkInfoEx(a_nX, a_nY, Ev.getHyperLinkInfo()))
				Ev.getHyperLinkInfo().bUse = 0;
			else
				Ev.getHyperLinkInfo().bUse = 1;
			
			return Ev.getHyperLinkInfo();
		}
    }
    
	@Override
	public String IGetCaretBeforeString(int a_length)
	{
		synchronized (this) 
		{
			return Native.IGetCaretBeforeString(a_length);
		}
	} 
	
	@Override
	public String IGetCaretAfterString(int a_length)
	{
		synchronized (this) 
		{
			return Native.IGetCaretAfterString(a_length);
		}
	}
	
   	@Override
	public void ISetPrint(int a_PaperSize, int a_StartPage, int a_EndPage, String a_szFilePath, int a_ReturnType)
   	{
		synchronized (this) 
		{
			Native.ISetPrint(a_PaperSize, a_StartPage, a_EndPage, a_szFilePath, a_ReturnType);
		}
   	}
   	
   	@Override
	public void ISetPrintEx(int a_PaperSize, int a_StartPage, int a_EndPage, String a_szFilePath, int a_ReturnType, int a_margin, String a_szPageBoundary, String a_szOutputPath)
	{
		synchronized (this) 
		{
			Native.ISetPrintEx(a_PaperSize, a_StartPage, a_EndPage, a_szFilePath, a_ReturnType, a_margin, a_szPageBoundary, a_szOutputPath);
		}
	}
   	
	@Override
	public void ISetThumbnailByPrint(int a_StartPage, int a_EndPage, String a_szFilePath, int a_RetrunType, String a_szPageBoundary, String a_szOutputPath, int a_nWidth, int a_nHeight)
	{
		synchronized (this) 
		{
			Native.ISetThumbnailByPrint(a_StartPage, a_EndPage, a_szFilePath, a_RetrunType, a_szPageBoundary, a_szOutputPath, a_nWidth, a_nHeight);
		}
	}
	
	@Override
	public String IGetSeparateMarkString_Editor()
	{
		synchronized (this) 
		{
			// The separate-mark string comes straight from native inside the lock.
			String strTemp = Native.IGetSeparateMarkString_Editor();
		
			return strTemp;
		}
	}

	@Override
	public String IGetMarkString()
	{
		synchronized (this) 
		{
			return Native.IGetMarkString();		
		}
	}	
	
	@Override
	public String IGetTouchString(int nSx, int nSy)
	{
		synchronized (this)
		{
			return Native.IGetTouchString( nSx, nSy );
		}
	}
	
	@Override
	public void IGetTextToSpeachString(int nSize, int nDir, int nTextline)
	{
		synchronized (this) 
		{
			Native.IGetTextToSpeachString( nSize, nDir, nTextline );
		}
	}
	
	@Override
	public int IGetCellType()
	{
		synchronized (this)
		{
			 return Native.IGetCellType();
		}
	}
	
	@Override
	public int IGetBWPCellStatusInfo()
	{
		synchronized (this)
		{
			 return Native.IGetBWPCellStatusInfo();
		}
	}
	
	@Override
	public int IGetProtectStatus()
	{
		synchronized (this)
		{
			 return Native.IGetProtectStatus();
		}
	}
	
	@Override
	public boolean IIsComplexColumn()
	{
		synchronized (this)
		{
			boolean bColType = Native.IIsComplexColumn();
			
			return bColType;
		}
	}

	@Override
	public Bitmap IGetFontPreview(EV.FONT_DATA fd, String text, int width, int height)
	{
		// The bitmap, width by height, is allocated before the lock is taken. If allocation yields
		// null, null is returned. If native rendering reports failure, the bitmap is recycled and
		// null is returned. Otherwise the caller receives the rendered bitmap and is responsible
		// for it.
		Bitmap previewBitmap = EvImageUtil.getEvImageUtil().CreateBitmap(width, height);
		synchronized (this)
		{
			if(previewBitmap != null)
			{
				if(!Native.IGetFontPreview(previewBitmap, fd, text))
				{
					previewBitmap.recycle();
					previewBitmap = null;
				}
			}
			
			return previewBitmap;
		}	
	}
	
	@Override
	public void IReleaseFontPreview() 
	{
		synchronized (this) 
		{
			Native.IReleaseFontPreview();			 
		}
	}

	@Override
	public void IHTCSetPenMode(int penMode)
	{
		// This call and every method after it to the end of the class run without this instance's
		// lock, so they are not serialized with the locked methods or with the timer tick.
		Native.IHTCSetPenMode(penMode);
	}
	
	@Override
	public void IHTCClearAll()
	{
		Native.IHTCClearAll();
	}
	
	@Override
	public void IHTCSetPenColor(int aPenColor)
	{
		Native.IHTCSetPenColor(aPenColor);
	}
	
	@Override
	public void IHTCSetPenSize(int aPenSize)
	{
		Native.IHTCSetPenSize(aPenSize);
	}
	
	@Override
	public void IHTCSetPenPosition(int[] a_pX, int[] a_pY, int nCnt)
	{
		// The two arrays and the count are forwarded as given; nothing on the Java side compares
		// nCnt with the array lengths.
		Native.IHTCSetPenPosition(a_pX, a_pY, nCnt);
	}

	@Override
	public int IIsPenDataForSlideShow()
	{
		// Returns native's int result directly, without the lock.
		return Native.IIsPenDataForSlideShow();
	}
	
	@Override
	public void IDeletePenDataForSlideShow()
	{
		Native.IDeletePenDataForSlideShow();
	}
	
	@Override
	public int IGetCaretPos_Editor()
	{
		// Despite the similar name, this is not IGetCaretPos: it returns a plain int from native,
		// unlocked, and does not fill Ev's caret object.
		return Native.IGetCaretPos_Editor();
	}
	
	@Override
	public void ISetWritePassword(String strPassword)
	{
		// The password string goes to native unchanged and without the lock.
		Native.ISetWritePassword(strPassword);
	}
}
