/*
 * Bridges the spreadsheet engine's listener to the sheet editor activity cast from the context.
 * Callbacks take one of four routes: a Runnable posted through ui() that calls the activity; a
 * handler message sent through send() or sendEmptyMessage; updateInfo(), which refreshes the
 * toolbar helper's edit and cell info; or a direct call on the caller's thread. Two queries run
 * the other way. The formula field is read on the UI thread while the calling thread waits up to a
 * second, and scroll info is kept in a field that the engine sets and reads back. Date and time
 * strings are formatted here with java.text.
 */
package com.privenex.office.sheet;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.ICoDocEditorCB;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receives the engine's spreadsheet callbacks for the sheet editor. Each goes to the editor on its
 * UI thread: to the matching method of UxSheetEditorActivity, or as the handler message the
 * editor already handles (cell text -512, formula selection -513, function name -516,
 * protection -517, edit mode -518).
 */
public class ICoSheetEditorCB extends ICoDocEditorCB implements EvListener.SheetEditorListener {
	/**
	 * Set once from the constructor's context; every route below goes through it, whether for its
	 * handler, its UI thread or its methods.
	 */
	private final UxSheetEditorActivity mSheet;
	/**
	 * Holds sheet index, x scroll, y scroll, flag and option, in that order; all five are zero
	 * until the engine first sets them.
	 */
	private int[] mSheetScrollInfo = new int[5];

	public ICoSheetEditorCB(Context a_context, EvObjectProc a_oObj, IClipboardHelper a_oClipBoardHelper) {
		super(a_context, a_oObj, a_oClipBoardHelper);
		// The context must be a UxSheetEditorActivity, otherwise this cast throws
		// ClassCastException and construction fails.
		mSheet = (UxSheetEditorActivity) a_context;
	}

	private void ui(Runnable r) {
		// Activity.runOnUiThread runs the Runnable at once when already on the UI thread and
		// otherwise queues it, so from other threads these callbacks return before the work is
		// done.
		mSheet.runOnUiThread(r);
	}

	private void send(int what, int arg1, Bundle data) {
		// The code goes into what and the value into arg1, with arg2 always 0; sendToTarget
		// delivers it to the editor's m_oHandler.
		Message msg = mSheet.m_oHandler.obtainMessage(what, arg1, 0);
		// Data is attached only when given; OnSheetProtection passes null, so its message carries
		// just the result in arg1.
		if (data != null)
			msg.setData(data);
		msg.sendToTarget();
	}

	private UxSheetCoreStatusHelper helper() {
		// Casts whatever toolbar updater the activity holds; every caller checks the result for
		// null before using it.
		return (UxSheetCoreStatusHelper) mSheet.getToolBarUpdater();
	}

	// ----- formula bar and cell text ------------------------------------------------------------

	@Override
	public void OnSetNameBoxText(String a_sText) {
	}

	@Override
	public String OnGetFormulaFieldText() {
		// A fresh holder per call, so nothing is cached and each call waits for the UI thread
		// again.
		UiFormulaEditTextHolder holder = new UiFormulaEditTextHolder();
		return holder.text();
	}

	/** The selection of the formula field: start and end. */
	@Override
	public int[] OnGetFormulaFieldSelection() {
		// This is a separate blocking read, so text and selection fetched by two calls can come
		// from different moments of the field.
		UiFormulaEditTextHolder holder = new UiFormulaEditTextHolder();
		return holder.selection();
	}

	/** Reads the formula field on the UI thread and waits for it. */
	private class UiFormulaEditTextHolder {
		/**
		 * These defaults come back when the field is null, the wait times out or the thread is
		 * interrupted.
		 */
		private String mText = "";
		private int[] mSel = new int[] { 0, 0 };

		private void read() {
			// The lock and the one-element flag array let the Runnable, which can capture only
			// final locals, signal the waiting thread.
			final Object lock = new Object();
			final boolean[] done = { false };
			ui(new Runnable() {
				@Override
				public void run() {
					if (mSheet.getFormulaEditText() != null) {
						mText = mSheet.getFormulaEditText().getText().toString();
						mSel = new int[] { mSheet.getFormulaEditText().getSelectionStart(), mSheet.getFormulaEditText().getSelectionEnd() };
					}
					// The fields are written before done is set under the lock, so a waiter that
					// sees done also sees the new values.
					synchronized (lock) {
						done[0] = true;
						lock.notifyAll();
					}
				}
			});
			// When read() runs on the UI thread, runOnUiThread has already run the Runnable
			// inline, so done is true and the loop never waits.
			synchronized (lock) {
				// The deadline is fixed once, and 100 ms slices with a recheck of done cover
				// spurious wakeups. For example, a UI thread busy for 3 seconds means about ten
				// waits, then the defaults are returned.
				long until = System.currentTimeMillis() + 1000;
				while (!done[0] && System.currentTimeMillis() < until) {
					try {
						lock.wait(100);
					} catch (InterruptedException e) {
						// An interrupt ends the wait at once, and the caller gets whatever the
						// fields hold at that point.
						return;
					}
				}
			}
		}

		String text() {
			read();
			return mText;
		}

		int[] selection() {
			read();
			return mSel;
		}
	}

	@Override
	public void OnSetFormulaFieldText(String a_sText, boolean a_bInsert) {
		// Unlike the selection callbacks, this one calls the activity on the caller's thread,
		// without ui().
		mSheet.OnSetFormulaFieldText(a_sText, a_bInsert);
	}

	@Override
	public void OnSetFormulaFieldSelection(final int a_nStart, final int a_nLength) {
		ui(new Runnable() {
			@Override
			public void run() {
				// The engine gives a start and a length, while the activity takes a start and an
				// end: start 3 with length 4 becomes 3 to 7.
				mSheet.OnSetFormulaFieldSelection(a_nStart, a_nStart + a_nLength);
			}
		});
	}

	@Override
	public void OnSetFormulaSelectionEnabled(final int a_nEnabled) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.OnSetFormulaSelectionEnabled(a_nEnabled);
			}
		});
	}

	/** The engine picked a function: its name goes into the formula field. */
	@Override
	public void OnSheetFunction(int a_nFunctionID, int a_nCurParam, int a_nParamCount) {
		// updateEditInfo runs on the caller's thread before message -1030 is queued; none of the
		// three arguments is passed on.
		if (helper() != null)
			helper().updateEditInfo();
		mSheet.m_oHandler.sendEmptyMessage(-1030);
	}

	/** Cell editing started or ended; the editor follows the new edit mode. */
	@Override
	public void OnSheetEdit(int a_nSelectedCell, int a_nEditID) {
		// The mode is stored in the helper before -518 is queued, so it is already set when the
		// handler processes the message.
		if (helper() != null)
			helper().setEditMode(a_nEditID);
		mSheet.m_oHandler.sendEmptyMessage(-518);
	}

	@Override
	public void OnSheetEditBlock() {
		mSheet.m_oHandler.sendEmptyMessage(-1031);
	}

	@Override
	public void OnSheetInputField(int a_nInputModeExtent, int a_nAddress) {
		// Neither the input mode nor the address is forwarded; the handler gets only -534.
		mSheet.m_oHandler.sendEmptyMessage(-534);
	}

	@Override
	public void OnSetRangeInputFieldText(final String a_sText) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.OnSetRangeInputFieldText(a_sText);
			}
		});
	}

	@Override
	public void OnSetDataRange(final String a_sRange) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.onSetDataRange(a_sRange);
			}
		});
	}

	@Override
	public void OnSetDataRange(final int a_nXStart, final int a_nYStart, final int a_nXEnd, final int a_nYEnd) {
		ui(new Runnable() {
			@Override
			public void run() {
				// The engine reports x before y, but the activity takes yStart, xStart, yEnd,
				// xEnd, in that order.
				mSheet.setChartDataRangeBar(a_nYStart, a_nXStart, a_nYEnd, a_nXEnd);
			}
		});
	}

	@Override
	public void OnChartModifyInfo(final int a_nNotifyType, final int a_nChartIndex) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.OnChartModifyInfo(a_nNotifyType, a_nChartIndex);
			}
		});
	}

	// ----- results of sheet operations ----------------------------------------------------------

	private void updateInfo() {
		// Both refreshes run together on the UI thread and are skipped if no helper exists when
		// the Runnable runs.
		ui(new Runnable() {
			@Override
			public void run() {
				if (helper() != null) {
					helper().updateEditInfo();
					helper().updateCellInfo();
				}
			}
		});
	}

	@Override
	public void OnSheetMakeSelectionDefinedName(int a_nResult) {
		// The result code is not read; this and the other defined-name, table, filter and
		// validation callbacks only trigger a refresh.
		updateInfo();
	}

	@Override
	public void OnSheetNewDefinedName(int a_nResult) {
		updateInfo();
	}

	@Override
	public void OnSheetEditDefinedName(int a_nResult) {
		updateInfo();
	}

	@Override
	public void OnSheetPasteDefinedName(int a_nResult) {
		updateInfo();
	}

	@Override
	public void OnSheetDeleteDefinedName(int a_nResult) {
		updateInfo();
	}

	@Override
	public void OnSheetInsertTable(int a_nModRangeId) {
		updateInfo();
	}

	@Override
	public void OnSheetSetTableInfo(int a_nModRangeId) {
		updateInfo();
	}

	@Override
	public void OnSheetResizeTable(int a_nModRangeId) {
		updateInfo();
	}

	@Override
	public void OnSheetDeleteDuplicatedTableRow(int a_nResult) {
		updateInfo();
	}

	@Override
	public void OnSheetTableTotalsRowMenu(int[] a_nMenuDef, int a_nSelectedItem) {
		updateInfo();
	}

	@Override
	public void OnSheetFilterCommandResult(int a_nCommandResultID) {
		updateInfo();
	}

	@Override
	public void OnSheetClear(int a_nObjectType) {
		updateInfo();
	}

	@Override
	public void OnSheetPivotTableInDocument(final boolean a_bFlag, final boolean reserved) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.OnSheetPivotTableInDocument(a_bFlag, reserved);
			}
		});
	}

	@Override
	public void OnSheetSort(final int a_nResultID) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.OnSheetSort(a_nResultID);
			}
		});
	}

	@Override
	public void OnSheetSetHyperLinkResult(final int a_nResult) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.OnSheetSetHyperLinkResult(a_nResult);
			}
		});
	}

	@Override
	public void OnSheetProtection(int a_nResult) {
		// The result travels in arg1 of message -517.
		send(-517, a_nResult, null);
	}

	@Override
	public void OnSheetFocus() {
		mSheet.m_oHandler.sendEmptyMessage(-514);
	}

	@Override
	public void OnSheetMemoNavigate(int a_nResult) {
		updateInfo();
	}

	@Override
	public void OnSheetNextCommentSearchFinish() {
		ui(new Runnable() {
			@Override
			public void run() {
				// true marks the next-comment search; the previous-comment callback below passes
				// false.
				mSheet.onCommentSearchFinish(true);
			}
		});
	}

	@Override
	public void OnSheetPrevCommentSearchFinish() {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.onCommentSearchFinish(false);
			}
		});
	}

	@Override
	public void OnSheetOperationState(final int a_nOperationType, final int a_nParam) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.onSheetOperationHandler(a_nOperationType, a_nParam);
			}
		});
	}

	@Override
	public void OnSheetCircularReferenceWarning() {
		updateInfo();
	}

	@Override
	public void OnSheetDynamicLoading(int a_nSheetIndex) {
		// The sheet index is dropped; the handler gets only -281.
		mSheet.m_oHandler.sendEmptyMessage(-281);
	}

	@Override
	public void OnSheetPartialLoad(final int a_nSheetIndex) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.OnSheetPartialLoad(a_nSheetIndex);
			}
		});
	}

	@Override
	public void OnSheetErrorCheck(int a_nFlag, int a_nType, int a_nCellCount, int a_nVisibleCount, int a_nAddressRowStart, String a_sCurrentCellAddress) {
		ui(new Runnable() {
			@Override
			public void run() {
				// None of the error-check arguments is passed to the activity.
				mSheet.checkFormulaErrInfo();
			}
		});
	}

	// ----- formula marks ------------------------------------------------------------------------

	@Override
	public void OnSheetFormulaRangeRect(final int a_nResult, final int[] a_nRectID, final int[] a_nRectValue) {
		ui(new Runnable() {
			@Override
			public void run() {
				// The update and the redraw run in the same UI-thread pass, the redraw after the
				// update.
				mSheet.OnSheetFormulaRangeRect(a_nResult, a_nRectID, a_nRectValue);
				mSheet.getSurfaceView().drawAllContents();
			}
		});
	}

	/** The marker of a formula error: its type and rectangle, both cleared by 0 and null. */
	@Override
	public void OnSheetFormulaErrInfoRect(int a_nResult, int[] a_nRectValue) {
		// Both values are set on the caller's thread, without ui(), the type before the rectangle.
		m_oObjectHandler.setSheetFormulaErrInfoType(a_nResult);
		m_oObjectHandler.setSheetFormulaErrInfoRect(a_nRectValue);
	}

	// ----- auto filter and data validation ------------------------------------------------------

	@Override
	public void OnSheetAutoFilterStartStateCallBack(final int a_nAutoFilterState) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.OnSheetAutoFilterStartStateCallBack(a_nAutoFilterState);
			}
		});
	}

	@Override
	public void OnSheetAutoFilterIndexCellRect(int[] a_nIndexCellRect) {
	}

	/** The menu of an auto filter cell: its items, which are checked, and where the cell is. */
	@Override
	public void OnSheetAutoFilterMenu(final int a_nWidth, final int a_nCellState, final String[] a_sItemString, final boolean[] a_bItemSelect, boolean[] a_bItemEnable, int a_nVisibleCount, final int[] a_nRectInfo) {
		ui(new Runnable() {
			@Override
			public void run() {
				// The item count is the array length, or 0 when the array is null. The fixed 0,
				// a_nWidth, a_bItemEnable and a_nVisibleCount are not passed on.
				mSheet.onAutoFiltered(a_nCellState, a_sItemString == null ? 0 : a_sItemString.length, a_sItemString, 0, a_bItemSelect, a_nRectInfo);
			}
		});
	}

	@Override
	public void OnSheetAutoFilterStatusChanged(int a_nAutoFilterStatus) {
		updateInfo();
	}

	@Override
	public void OnSheetAutoFilterContext(final int[] a_nColFiltered, final int[] a_nColPrefix, final int[] a_nColHasSubFilter, final int[] a_nNumOfCells) {
		ui(new Runnable() {
			@Override
			public void run() {
				mSheet.OnSheetAutoFilterContext(a_nColFiltered, a_nColPrefix, a_nColHasSubFilter, a_nNumOfCells);
			}
		});
	}

	@Override
	public void OnSheetDataValidationAnswerError(int a_nResult) {
		updateInfo();
	}

	@Override
	public void OnSheetDataValidationDropDownInput(int a_nInputMode) {
		updateInfo();
	}

	@Override
	public void OnSheetDataValidationError(short a_bTypeErr, String a_sTitle, String a_Error) {
		ui(new Runnable() {
			@Override
			public void run() {
				// Type, title and message are not passed; the activity is only called.
				mSheet.OnSheetDataValidationError();
			}
		});
	}

	@Override
	public void OnSheetDataValidationMenu(final String[] a_sMenu, int[] a_nType, final int a_nSelectItem) {
		ui(new Runnable() {
			@Override
			public void run() {
				// The menu types are not forwarded; null goes in their place.
				mSheet.onDataValidation(a_sMenu, null, a_nSelectItem);
			}
		});
	}

	// ----- scrolling ----------------------------------------------------------------------------

	@Override
	public void OnSetSheetScrollIInfo(int a_nSheetIndex, int a_nXScroll, int a_nYScroll, int a_nFlag, int a_nOption) {
		// A new array each time, so an array handed out earlier keeps its old values.
		mSheetScrollInfo = new int[] { a_nSheetIndex, a_nXScroll, a_nYScroll, a_nFlag, a_nOption };
	}

	@Override
	public int[] OnGetSheetScrollIInfo() {
		// Returns the stored array itself, not a copy; before any set it holds five zeros.
		return mSheetScrollInfo;
	}

	// ----- locale -------------------------------------------------------------------------------

	/** A date as the device formats it; type 0 is the short form, any other the long form. */
	@Override
	public String OnGetSystemDate(int a_nType, int a_nLanguage, int a_nCountry) {
		// Language and country are not used; the default locale and the current date decide.
		int style = a_nType == 0 ? DateFormat.SHORT : DateFormat.LONG;
		return DateFormat.getDateInstance(style, Locale.getDefault()).format(new Date());
	}

	/** A time of day given in seconds since midnight. */
	@Override
	public String OnGetSystemTime(int a_nType, int a_nLanguage, double a_dSeconds) {
		// The cast drops fractions below a millisecond.
		long millis = (long) (a_dSeconds * 1000);
		SimpleDateFormat format = new SimpleDateFormat(a_nType == 0 ? "HH:mm" : "HH:mm:ss", Locale.getDefault());
		// UTC keeps the device's time zone out, so the seconds read as clock time. For example,
		// 45296.5 gives 12:34 for type 0 and 12:34:56 otherwise, and 90000 wraps to 01:00.
		format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		return format.format(new Date(millis));
	}

	@Override
	public String OnGetShortDateFormatString() {
		// This and the format and locale queries below are answered by the activity on the
		// caller's thread.
		return mSheet.OnGetShortDateFormatString();
	}

	@Override
	public String OnGetLongDateFormatString() {
		return mSheet.OnGetLongDateFormatString();
	}

	@Override
	public String OnGetTimeFormatString() {
		return mSheet.OnGetTimeFormatString();
	}

	@Override
	public EV.LOCALE OnGetLocaleInfo() {
		return mSheet.OnGetLocaleInfo();
	}

	@Override
	public EV.SHEET_CELL_MULTIFORMAT[] OnGetTextFontList() {
		return mSheet.OnGetTextFontList();
	}
}
