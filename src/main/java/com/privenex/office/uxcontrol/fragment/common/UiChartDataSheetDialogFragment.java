/*
 * A singleton dialog fragment that lets the user edit a chart's series names, item names and
 * values in a grid of text cells, with one shared input field bound to the selected cell.
 * initLayout builds the grid through DataSheetLayoutInflater, loads the engine's
 * WordSlideChartProperty and posts a click on cell (1,1). From then on selectCell tracks the
 * selection in mTvPrevSelected, copies that cell's text into the input field and picks an input
 * type by cell position. Text changes, key presses and cell switches call inputBtnChartData, which
 * writes the field back into the selected cell and widens mRowId and mColId to cover it. On OK,
 * ApplyChartData trims empty trailing columns and rows, gathers names and values with defaults,
 * and passes them to insertWordSlideChart.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.common.ScrollView2;
import com.privenex.common.dialog.DialogListener;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.StyleableDialog;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.UiDataSheetActivity;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

/**
 * A dialog fragment that shows the data sheet of a chart
 */
public class UiChartDataSheetDialogFragment extends UiCommonBaseDialogFragment implements
		View.OnFocusChangeListener, View.OnTouchListener, UxSurfaceView.OnSurfaceChangedListener {
	/** Log tag */
	private static final String LOG_CAT_TAG = "UiChartDataSheetDialogFragment";

	/** Last fragment instance */
	private static UiChartDataSheetDialogFragment mDataSheetFragment = null;

	/** Constants */
	public static final String STR_COL = "Col";
	/**
	 * Prefixes for default names: an empty series name in column i becomes "Col" plus i, and an
	 * empty item name in row i becomes "Item" plus i, counting from 1.
	 */
	public static final String STR_ITEM = "Item";
	public static final String TAG = "Data Sheet";

	/** Data range and drag state */
	private int mRowId = -1;
	/**
	 * mRowId counts items (data rows) and mColId counts series (data columns) the sheet covers;
	 * both stay -1 until a chart with names loads or a cell is edited.
	 */
	private int mColId = -1;
	/**
	 * Raw screen point of the last drag step; onTouch resets it after each applied move, so deltas
	 * are incremental.
	 */
	private int mInitX = -1;
	private int mInitY = -1;
	/**
	 * Counts move events since the last ACTION_DOWN so that only every third one is considered for
	 * a drag step.
	 */
	private int mFrameCount = -1;
	private int mStatusBarHeight = -1;

	/**
	 * Set by a cell click; the next left or right key then only puts the cursor at the end of the
	 * text instead of leaving the cell.
	 */
	private boolean mIsClickedCell = false;
	private AlertDialog mDialog;
	private ScrollView2 mScrollView;

	private CoCoreChartProperty.WordSlideChartProperty mChartProperty;
	private Button mbtnOk;
	private EditText mEtInputField;

	private String mStrTitle;
	/**
	 * Becomes true the first time any cell text changes; ApplyChartData sends nothing to the
	 * engine while it is false.
	 */
	private boolean mIsFixed;
	/**
	 * Holds the currently selected cell; updateCell and inputBtnChartData always act on this view,
	 * so it must be reassigned at the right moment in selectCell.
	 */
	private TextView mTvPrevSelected;
	public UiDataSheetActivity.DataSheetLayoutInflater dataSheetLayoutInflater;

	/** Object procedure */
	private EvObjectProc mEvObjectProc;

	/** Rendering surface */
	private UxSurfaceView mUxSurfaceView;

	/** Listeners */
	private DialogInterface.OnShowListener m_oOnShowListener;
	private DialogInterface.OnDismissListener m_oOnDismissListener;

	/**
	 * Singleton method
	 * @return Singleton instance
	 */
	public static synchronized UiChartDataSheetDialogFragment getInstance() {
		// The check and creation run under the class lock, so concurrent callers share one
		// instance until onDismiss clears it.
		if (null == mDataSheetFragment) {
			mDataSheetFragment = new UiChartDataSheetDialogFragment();
		}
		return mDataSheetFragment;
	}

	/**
	 * Singleton method
	 * @param aEvObjectProc Object procedure
	 * @return Singleton instance
	 */
	public static synchronized UiChartDataSheetDialogFragment getInstance(EvObjectProc aEvObjectProc) {
		// The object procedure is stored only when a new instance is created; if one already
		// exists the argument is ignored.
		if (null == mDataSheetFragment) {
			mDataSheetFragment = new UiChartDataSheetDialogFragment();
			mDataSheetFragment.setEvObjectProc(aEvObjectProc);
		}
		return mDataSheetFragment;
	}

	/**
	 * Constructor
	 */
	public UiChartDataSheetDialogFragment() {
		super();
	}

	/**
	 * Sets object procedure
	 * @param aEvObjectProc Object procedure
	 */
	public void setEvObjectProc(EvObjectProc aEvObjectProc) {
		mEvObjectProc = aEvObjectProc;
	}

	/**
	 * @brief return dialog's width. (called by child)
	 */
	@Override
	protected int getDialogWidth() {
		// 578 is the default width; a 7-inch tablet gets 450 instead.
		int width = 578;
		if (DeviceUtil.is7InchTablet(getActivity()))
			width = 450;
		return width;
	}

	@Override
	protected int getLayoutId() {
		// Engine document type 3 selects the slide layout, and any other type selects the word
		// layout.
		return CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3 ? R.layout.frame_fragment_datasheet_for_slide
				: R.layout.frame_fragment_datasheet_for_word;
	}

	/**
	 * Applies the edits, closes this dialog and then closes the navigation controller as well;
	 * Cancel only closes this dialog and discards the edits.
	 */
	@Override
	protected void onOKButtonClick() {
		// apply
		ApplyChartData();
		dismiss();
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.string_common_data_sheet);
	}

	/**
	 * Initializes the input field and the data sheet table
	 */
	@Override
	protected void initLayout(Dialog dialog) {
		// mView is expected to be inflated already, so every lookup below runs against the
		// dialog's content.
		mScrollView = (ScrollView2) mView.findViewById(R.id.fullscrollview);
		// Initialize variable
		mStrTitle = getResources().getString(R.string.string_common_data_sheet);

		// Initialize input field
		mEtInputField = (EditText) mView.findViewById(R.id.et_cell_editor);
		mEtInputField.setOnEditorActionListener(mEditorActionListener);
		mEtInputField.setOnFocusChangeListener(this);
		mEtInputField.setOnKeyListener(mKeyListener);
		mEtInputField.addTextChangedListener(new AlertTextWatcher());
		// Returns false so that the EditText still handles the touch itself and places the cursor;
		// with a hardware keyboard the soft keyboard is hidden and focus is forced onto the field.
		mEtInputField.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				mEtInputField.setInputType(mEtInputField.getInputType());
				if (EditorUtil.isAccessoryKeyboardState(getActivity())) {
					mEtInputField.setInputType(mEtInputField.getInputType());
					// A hardware keyboard is in use, so the soft keyboard stays hidden.
					EditorUtil.hideIme(getActivity(), mEtInputField.getWindowToken());
					mEtInputField.requestFocus();
					mEtInputField.setFocusable(true);
				} else
					EditorUtil.showIme(getActivity(), mEtInputField);
				return false;
			}
		});


		// Initialize views in table
		TableLayout tlMain = (TableLayout) mView.findViewById(R.id.tl_tablegrid);
		// Builds the header row and column, then the cell grid, with the shared click and key
		// listeners attached to every cell.
		dataSheetLayoutInflater = new UiDataSheetActivity.DataSheetLayoutInflater();
		dataSheetLayoutInflater.initHeaderInTable(getActivity(), tlMain);
		dataSheetLayoutInflater.initRowColumnInTable(getActivity(), tlMain, mCellClickListener, mCellKeyListener);
		// Cell (1,1) starts as the selection, so the posted click below finds the same id in
		// selectCell and writes nothing back.
		mTvPrevSelected = (TextView) tlMain.findViewById(dataSheetLayoutInflater.getCellViewId(1, 1));
		mTvPrevSelected.setSelected(true);

		// Initialize charts
		mChartProperty = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
		// Without a chart or its series names the counts stay -1 and the cells keep the text the
		// inflater gave them.
		if (mChartProperty != null && mChartProperty.strArrName != null ) {
			mColId = mChartProperty.serialCount ;
			mRowId = mChartProperty.itemCount;
			dataSheetLayoutInflater.initData(tlMain, mChartProperty);
		}

		final TextView tvDefault = (TextView) tlMain.findViewById(dataSheetLayoutInflater.getCellViewId(1, 1));
		// The click is posted so that it runs after layout; it goes through mCellClickListener and
		// selectCell, which sets the title, the input type and the focus.
		tvDefault.post(new Runnable() {
			public void run() {
				tvDefault.performClick();
			}
		});
	}

	@Override
	public boolean doNotAddScrollView() {
		return true;
	}

	@Override
	public void onActivityCreated(Bundle aSavedInstanceState) {
		super.onActivityCreated(aSavedInstanceState);
		// The show listener is called with a null dialog, and this fragment registers for surface
		// changes; onDismiss undoes both.
		if (null != m_oOnShowListener)
			m_oOnShowListener.onShow(null);
		((UxDocEditorBase) getActivity()).getSurfaceView().setOnSurfaceChangedListener(UiChartDataSheetDialogFragment.this);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (null != m_oOnDismissListener)
			m_oOnDismissListener.onDismiss(null);
		// Clearing the static instance makes the next getInstance call build a fresh fragment with
		// fresh state.
		mDataSheetFragment = null;
		((UxDocEditorBase) getActivity()).getSurfaceView().removeOnSurfaceChangedListener(UiChartDataSheetDialogFragment.this);
	}

	@Override
	public void dismiss() {
		// Hides the soft keyboard and drops queued delayed messages before the base dismiss, so no
		// queued message can dismiss again afterwards.
		EditorUtil.hideIme(getActivity(), mEtInputField.getWindowToken());
		mDelayHandler.removeCallbacksAndMessages(null);
		super.dismiss();
	}

	/**
	 * Set a listener to be invoked when the dialog is showed.
	 *
	 * @param aOnShowListener Listener to set
	 */
	public void setOnShowListener(DialogInterface.OnShowListener aOnShowListener) {
		m_oOnShowListener = aOnShowListener;
	}

	/**
	 * Set a listener to be invoked when the dialog is dismissed.
	 *
	 * @param aOnDismissListener The listener.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener aOnDismissListener) {
		m_oOnDismissListener = aOnDismissListener;
	}

	/**
	 * Copies the input field's text into the selected cell on every change
	 */
	private class AlertTextWatcher implements TextWatcher {

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		/**
		 * Every edit, including the setText done by selectCell, immediately syncs the field into
		 * the selected cell.
		 */
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			inputBtnChartData();
		}

	}

	/**
	 * Listener for dialog activity finish <br>
	 */
	private DialogListener mDialogListener = new DialogListener() {
		// Positive applies the chart data and closes; negative or neutral only closes.
		@Override
		public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
			if (bPositive) {
				UiChartDataSheetDialogFragment.this.ApplyChartData();
				dismiss();
			} else if (bNegative || bNeutral)
				dismiss();
		}
	};

	/**
	 * Handler for delayed messages
	 */
	private final Handler mDelayHandler = new Handler() {
		// Any message delivered to this handler dismisses the dialog; onFocusChange and dismiss
		// remove pending ones.
		@Override
		public void handleMessage(Message a_msg) {
			dismiss();
		}
	};

	/**
	 * Editor action listener for input field
	 */
	private final TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener()
	{
		// On Done the field is flushed, the chart property is re-read, and the selection moves to
		// the cell below, staying put when no view exists there.
		public boolean onEditorAction(TextView a_view, int a_actionId, KeyEvent a_keyEvent) {
			if ( a_actionId == EditorInfo.IME_ACTION_DONE ) {
				inputBtnChartData();
				mChartProperty = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
				if(mChartProperty != null &&  mChartProperty.strArrName != null ){

					TextView tv = (TextView) mView.findViewById(dataSheetLayoutInflater.getBelowCellViewId(mTvPrevSelected.getId()));
					if (tv == null) tv = mTvPrevSelected;
					selectCell(tv, false, false);
				}
				mEtInputField.requestFocus();
				return true;
			}
			return false;
		}
	};

	/**
	 * Click listener for cell
	 */
	private final View.OnClickListener mCellClickListener = new View.OnClickListener() {
		// The composing text is cleared before selection so that an unfinished IME word isn't
		// carried into the new cell's text.
		public void onClick(View a_view) {
			// Request focus for cell edit
			mEtInputField.requestFocus();
			mEtInputField.clearComposingText();
			mIsClickedCell = true;
			selectCell(a_view, false, false);
		};
	};

	/**
	 * Key listener for cell
	 */
	private final View.OnKeyListener mCellKeyListener = new View.OnKeyListener() {
		// Only key-up events are handled: arrow keys are consumed so the framework's own focus
		// search doesn't run, and cell movement stays with the input field's listener.
		public boolean onKey(View a_view, int a_actionId, KeyEvent a_keyEvent) {
			boolean isConsumed = false;
			if ( a_keyEvent.getAction() == KeyEvent.ACTION_UP ) {
				switch ( a_actionId ) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				case KeyEvent.KEYCODE_DPAD_UP:
				case KeyEvent.KEYCODE_DPAD_DOWN:
					isConsumed = true;
					break;
				// With no negative button the Tab key is consumed; otherwise focus moves to that
				// button and the key is left unconsumed.
				case KeyEvent.KEYCODE_TAB:
					if ( ((StyleableDialog)getDialog()).getButtonNegative() == null ) {
						isConsumed = true;
					}else {
						((StyleableDialog)getDialog()).getButtonNegative().requestFocus();
					}
				default:
					break;
				}
			}
			return isConsumed;
		};
	};

	/**
	 * Key listener for input field
	 */
	private final View.OnKeyListener mKeyListener = new View.OnKeyListener() {
		// Input type 0 is TYPE_NULL, set only for cell (1,1) by selectCell, so letters and digits
		// are swallowed there on both key down and key up.
		public boolean onKey(View a_view, int a_actionId, KeyEvent a_keyEvent) {
			// Letters and digits are ignored while the input field takes no input
			if( mEtInputField.getInputType() == 0 )
				if( a_actionId >= KeyEvent.KEYCODE_A && a_actionId <= KeyEvent.KEYCODE_Z ) {
					return !false;
				} else if ( a_actionId >= KeyEvent.KEYCODE_0 && a_actionId <= KeyEvent.KEYCODE_9 ) {
					return !false;
				}

			// Every key event first flushes the field into the current cell and re-reads the chart
			// property, so later moves see up-to-date text.
			inputBtnChartData();
			mChartProperty = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
			if ( a_keyEvent.getAction() == KeyEvent.ACTION_DOWN ) {
				switch ( a_actionId ) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					a_view.playSoundEffect(SoundEffectConstants.CLICK);
					// A first left or right press after a cell click only moves the cursor to the
					// end, capped at 2000 characters, and consumes the key.
					if ( mIsClickedCell ) {
						int cursorPos = Math.min(mEtInputField.getText().length(), 2000);
						mEtInputField.setSelection(cursorPos, cursorPos);
						mIsClickedCell = false;
						return !false;
					}
					mEtInputField.requestFocus();
					// Only with the cursor at position 0 does the selection move to the id one
					// lower; nextFocusCell keeps the current cell if that id falls in column 0.
					if ( mEtInputField.getSelectionEnd() == 0 ) {
						if(mChartProperty != null &&  mChartProperty.strArrName != null ){
							nextFocusCell(mTvPrevSelected.getId() - 1, false);
						}
						return !false;
					}
					return false;

				case KeyEvent.KEYCODE_DPAD_RIGHT:
					a_view.playSoundEffect(SoundEffectConstants.CLICK);
					if ( mIsClickedCell ) {
						int cursorPos = Math.min(mEtInputField.getText().length(), 2000);
						mEtInputField.setSelection(cursorPos, cursorPos);
						mIsClickedCell = false;
						return !false;
					}
					mEtInputField.requestFocus();
					// Only with the cursor at the end of the text does the selection move to the
					// id one higher.
					if ( mEtInputField.getText().length() == mEtInputField.getSelectionEnd() ) {
						if(mChartProperty != null &&  mChartProperty.strArrName != null ){
							nextFocusCell(mTvPrevSelected.getId() + 1, false);
						}
						return !false;
					}
					return false;

				case KeyEvent.KEYCODE_DPAD_UP:
					if(mChartProperty != null &&  mChartProperty.strArrName != null ){
						a_view.playSoundEffect(SoundEffectConstants.CLICK);
						nextFocusCell(dataSheetLayoutInflater.getAboveCellViewId(mTvPrevSelected.getId()), false);
					}
					return !false;

				case KeyEvent.KEYCODE_DPAD_DOWN:
					if(mChartProperty != null &&  mChartProperty.strArrName != null ){
						// Down is left unconsumed, and the selection stays, when the id below is
						// past the id of column 0 in the last default row.
						if ( dataSheetLayoutInflater.getBelowCellViewId(mTvPrevSelected.getId()) > dataSheetLayoutInflater.getCellViewId(dataSheetLayoutInflater.getDefaultRowCount(), 0) )
							return false;
						a_view.playSoundEffect(SoundEffectConstants.CLICK);
						nextFocusCell(dataSheetLayoutInflater.getBelowCellViewId(mTvPrevSelected.getId()), false);
						return !false;
					}
					return false;

				case KeyEvent.KEYCODE_ENTER:
					// Enter reselects the current cell with a_isSelected true, so focus goes to
					// the cell view instead of the input field.
					if(mChartProperty != null &&  mChartProperty.strArrName != null ){
						a_view.playSoundEffect(SoundEffectConstants.CLICK);
						nextFocusCell(mTvPrevSelected.getId(), true);
					}
					return !false;

				case KeyEvent.KEYCODE_TAB:
					if ( ((StyleableDialog)getDialog()).getButtonNegative() == null ) {
						return !false;
					}else {
						((StyleableDialog)getDialog()).getButtonNegative().requestFocus();
						return false;
					}
				}
			}
			return false;
		};
	};

	/**
	 * Update color of header cells
	 *
	 * @param a_isSelected Whether the selected header
	 */
	private void updateCell(boolean a_isSelected, View.OnKeyListener cellKeyListener) {
		// The selected or plain header color is chosen once and then applied to both the row
		// header (row, 0) and the column header of the current cell.
		int nHeaderColor = dataSheetLayoutInflater.getHeaderBgColor();;
		@SuppressWarnings("unused")
		int nCellBgColor = dataSheetLayoutInflater.getCellBgColor(getActivity());

		if ( a_isSelected ) {
			nHeaderColor = dataSheetLayoutInflater.getSelectedHeaderBgColor();
			nCellBgColor = dataSheetLayoutInflater.getSelectedCellBgColor();
		}
		int nId = mTvPrevSelected.getId();
		int nRow = dataSheetLayoutInflater.getRowNum(nId);
		int nCol = dataSheetLayoutInflater.getColumnNum(nId);

		// Row header's color
		int nRowHeaderID = dataSheetLayoutInflater.getCellViewId(nRow, 0);
		TextView tvRow = (TextView) mView.findViewById(nRowHeaderID);
		tvRow.setBackgroundColor(nHeaderColor);
		// Col header's color
		int nColHeaderID = dataSheetLayoutInflater.getColumnHeaderViewId(nCol);
		TextView tvCol = (TextView) mView.findViewById(nColHeaderID);
		tvCol.setBackgroundColor(nHeaderColor);
		// Cell's selection state
		int nFocusedId =  nId;

		TextView tvCell = (TextView) mView.findViewById(nFocusedId);
		// The cell is made focusable and given the cell key listener, so arrow keys pressed while
		// it holds focus go to mCellKeyListener.
		tvCell.setFocusable(true);
		if ( a_isSelected ) {
			tvCell.setSelected(true);
		} else {
			tvCell.setSelected(false);
		}
		tvCell.setOnKeyListener(cellKeyListener);
	}

	/**
	 * Sets text data to the framework chart object
	 */
	private void ApplyChartData() {
		// Flushes the field first so that the last typed text is counted before the data is
		// gathered.
		inputBtnChartData();
		// update chart
		if(mChartProperty != null && mIsFixed) {
			// Trims empty trailing columns and rows first, so nCol and nRow below are the counts
			// actually sent.
			examineChartData();
			int nCol = mColId;
			int nRow = mRowId ;

			String[] strData = new String[nCol];
			// col name
			for ( int i = 0; i < nCol; ++i ) {
				// Series names come from row 1, columns 2 to nCol + 1.
				String strTemp = cellText(1, i + 2);
				if( strTemp.length() == 0 )
					strData[i] = STR_COL + Integer.toString(i + 1);
				else
					strData[i] = strTemp;
				CoLog.d( LOG_CAT_TAG, "Result Ok Col string  = " + strData[i]);
			}
			mChartProperty.strArrName = strData;

			// row name
			strData = new String[nRow];
			for ( int i = 0; i < nRow; ++i ) {
				// Item names come from column 1, rows 2 to nRow + 1.
				String strTemp = cellText(i + 2, 1);
				if( strTemp.length() == 0 )
					strData[i] = STR_ITEM + Integer.toString(i + 1);
				else
					strData[i] = strTemp;
				CoLog.d( LOG_CAT_TAG, "Result Ok Row string  = " + strData[i]);
			}
			mChartProperty.strArrItemName = strData;

			// Serial Data
			strData = new String[nCol * nRow];
			int nIndex = 0;
			for ( int nCIndex = 0; nCIndex < nCol; ++nCIndex ) {
				for ( int nRIndex = 0; nRIndex < nRow; ++nRIndex ) {
					final String strTemp = cellText(nRIndex + 2, nCIndex + 2);
					if ( strTemp.length() == 0 ) {
						strData[nIndex] = "0";
					} else {
						strData[nIndex] = strTemp;
					}
					CoLog.d( LOG_CAT_TAG, "Result Ok nIndex = " + nIndex + " serialData string  = " + strData[nIndex]);
					++nIndex;
				}
			}
			mChartProperty.strArrData = strData;
			int flag = 128;
			// Flag 1152 replaces 128 when serialIn is 1.
			if(mChartProperty.serialIn == 1)  flag = 1152;
			CoCoreFunctionInterface.getInstance().insertWordSlideChart( mChartProperty, flag, false );
		}
	}

	/**
	 * Update text view by input string
	 */
	private void inputBtnChartData() {
		// Nothing happens when the field already matches the cell, so repeated calls from the
		// watcher, the key listener and selectCell are harmless.
		if ( mTvPrevSelected != null && mTvPrevSelected.getText().toString().compareTo(mEtInputField.getText().toString()) != 0 ) {
			mTvPrevSelected.setText(mEtInputField.getText());
			// Set the change flag during the input data
			int nID = mTvPrevSelected.getId();
			int nRow = dataSheetLayoutInflater.getRowNum(nID);
			int nCol = dataSheetLayoutInflater.getColumnNum(nID);
			// Row 1 and column 1 hold names, so data row r is item r - 1; e.g. editing row 5,
			// column 3 with counts 3 and 1 raises them to 4 and 2.
			if ( mRowId < nRow - 1 )
				mRowId = nRow - 1;
			if ( mColId < nCol - 1 )
				mColId = nCol - 1;

			CoLog.d( LOG_CAT_TAG, "Focus Input ID nRow = " + nRow + " nCol = " + nCol );
			CoLog.d( LOG_CAT_TAG, "Max Input ID nRow = " + mRowId + " nCol = " + mColId );
			mIsFixed = true;
		}
	}

	/** A cell's text; cells past the grid keep the chart's own names and values. */
	private String cellText(int row, int column) {
		// Uses the on-screen cell when it exists, otherwise falls back to the chart arrays.
		TextView cell = (TextView) mView.findViewById(dataSheetLayoutInflater.getCellViewId(row, column));
		if (cell != null)
			return cell.getText().toString();
		String[] source = row == 1 ? mChartProperty.strArrName : column == 1 ? mChartProperty.strArrItemName : mChartProperty.strArrData;
		// For a value cell the index is column-major by the chart's itemCount: row 3, column 4
		// with itemCount 5 reads strArrData[2 * 5 + 1], that is index 11.
		int index = row == 1 ? column - 2 : column == 1 ? row - 2 : (column - 2) * mChartProperty.itemCount + row - 2;
		// A null array, an index past its end or a null entry yields the empty string, which
		// callers treat as an empty cell.
		return source != null && index < source.length && source[index] != null ? source[index] : "";
	}

	/**
	 * Check input data
	 */
	private void examineChartData() {
		// Trailing columns and rows without data are not saved
		int nCol = mColId;
		int nRow = mRowId;
		boolean isEmpty = false;
		// Examine data 0-ColID;
		for ( int i = nCol - 1; i >= 0; --i ) {
			// With zero rows this loop never runs and isEmpty stays false, so no column is
			// dropped.
			for ( int j = nRow - 1; j >= 0; --j ) {
				if(cellText(j + 2, i + 2).length() != 0){
					isEmpty = false;
					break;
				}
				isEmpty = true;
			}
			if( isEmpty == false)
				break;
			--nCol;
		}

		// Examine data 0-RowID;
		for ( int i = nRow - 1; i >= 0; --i ) {
			for ( int j = nCol - 1; j >= 0; --j ) {
				if(cellText(i + 2, j + 2).length() != 0){
					isEmpty = false;
					break;
				}
				isEmpty = true;
			}
			if( isEmpty == false)
				break;
			--nRow;
		}

		mColId = nCol;
		mRowId = nRow;
	}


	/**
	 * Find next focus by view id
	 *
	 * @param a_nViewId Id of the cell to move to
	 * @param a_isSelected Whether the move was entered by keyboard
	 */
	private void nextFocusCell(int a_nViewId, boolean a_isSelected) {
		int nViewId  =  a_nViewId;
		// An id whose column is below 1, such as a row header, is replaced by the current cell, so
		// the selection stays put.
		if ( dataSheetLayoutInflater.getColumnNum(a_nViewId) < 1 ) {
			nViewId = mTvPrevSelected.getId();
		}
		TextView tv = (TextView) mView.findViewById(nViewId);
		if ( tv == null )
			tv = mTvPrevSelected;
		// selectCell updates the title, the input field and the headers, and then the target cell
		// itself is asked for focus.
		selectCell(tv, a_isSelected, false);
		tv.requestFocus();
	}


	/**
	 * Change color of focused cell and header cell <br>
	 * Update text of input field <br>
	 * Update cell id (column and row numbers of the header)
	 *
	 * @param a_view Focused view
	 * @param a_isSelected Whether the selection was entered by keyboard
	 * @param onKey Whether the cell itself should request focus
	 */
	private void selectCell(View a_view, boolean a_isSelected, boolean onKey) {

		// The old cell is deselected and its headers reset before mTvPrevSelected changes, because
		// updateCell and inputBtnChartData act on that field.
		a_view.setSelected(true);
		if(mTvPrevSelected != null ){
			if (a_view.getId() != mTvPrevSelected.getId()){
				updateCell(false, mCellKeyListener);
				mTvPrevSelected.setSelected(false);
				inputBtnChartData();
			}
		}
		// Reassigning before setText matters: the setText fires the text watcher, which would
		// otherwise write the new cell's text into the old cell.
		mTvPrevSelected = (TextView)a_view;
		mEtInputField.setText(mTvPrevSelected.getText());

		if ( a_isSelected == true ) {
			mTvPrevSelected.requestFocus();
		} else {
			mEtInputField.requestFocus();
			// Selecting all the text lets typing replace the cell's contents.
			mEtInputField.setSelection(0, mEtInputField.getText().length());
		}

		updateCell(true, mCellKeyListener);
		if(onKey) a_view.requestFocus();

		int selectedId = mTvPrevSelected.getId();
		final int row = dataSheetLayoutInflater.getRowNum(selectedId);
		final int col = dataSheetLayoutInflater.getColumnNum(selectedId);
		// The column letter uses the 1-based column number, and the row number is shown as is: row
		// 3, column 2 gives "(B3)" in the title.
		final String cellName = "(" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring((col - 1), col) + Integer.toString(row) + ")";

		Dialog popupFrame = getDialog();
		popupFrame.setTitle(mStrTitle + " " + cellName);

		mScrollView.setSelectedView(mTvPrevSelected);

		// Cell (1,1) takes no input and hides the keyboard; header cells take plain text without
		// suggestions; all other cells take signed decimal numbers.
		if( a_view.getId() == dataSheetLayoutInflater.getCellViewId(1, 1) ) {
			mEtInputField.setInputType(InputType.TYPE_NULL);
			EditorUtil.hideIme(getActivity(), mEtInputField.getWindowToken());
		} else if ( a_view.getId() >= dataSheetLayoutInflater.getCellViewId(1, 2) && a_view.getId() <= dataSheetLayoutInflater.getCellViewId(1, dataSheetLayoutInflater.getDefaultColumnCount()) ) {
			mEtInputField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
			// The soft keyboard is shown only when no accessory keyboard is attached; otherwise it
			// is hidden.
			if (!EditorUtil.isAccessoryKeyboardState(getActivity())) EditorUtil.showIme(getActivity(), mEtInputField); else EditorUtil.hideIme(getActivity(), mEtInputField.getWindowToken());
		} else if ( dataSheetLayoutInflater.getColumnNum( a_view.getId() ) == 1 || dataSheetLayoutInflater.getRowNum( a_view.getId() ) == 1 ) {
			mEtInputField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
			if (!EditorUtil.isAccessoryKeyboardState(getActivity())) EditorUtil.showIme(getActivity(), mEtInputField); else EditorUtil.hideIme(getActivity(), mEtInputField.getWindowToken());
		} else {
			mEtInputField.setInputType(InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
			if (!EditorUtil.isAccessoryKeyboardState(getActivity())) EditorUtil.showIme(getActivity(), mEtInputField); else EditorUtil.hideIme(getActivity(), mEtInputField.getWindowToken());
		}
	}

	/**
	 * This method is invoked when the dialog window is touched.
	 * @param view Touched view
	 * @param event Touch event
	 * @return Touch consumed or not
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Drags the dialog: for example, a down at (100,200) and then a move at (105,201) on a
		// counted frame shifts the dialog by (5,1).
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				mInitX = rawX;
				mInitY = rawY;
				mFrameCount = 0;
			} break;
			case MotionEvent.ACTION_MOVE: {
				int offX = rawX - mInitX;
				int offY = rawY - mInitY;
				// Only every third move event is checked, and a step is applied only when either
				// axis moved more than 3 pixels, which limits window updates.
				if (mFrameCount % 3 == 0) {
					if ((Math.abs(offX) > 3 || Math.abs(offY) > 3)) {
						onMoveDialog(offX, offY);
						mInitX = rawX;
						mInitY = rawY;
					}
				}
				mFrameCount++;
			} break;
		}
		// Every touch is consumed, so views under this listener never get it.
		return true;
	}

	/**
	 * Realize drag event.
	 * @param tx TranslationX of drag event
	 * @param ty TranslationY of drag event
	 */
	private void onMoveDialog(int tx, int ty) {
		int nPoint[] = new int[2];
		UxSurfaceView surfaceView = ((UxDocEditorBase) getActivity()).getSurfaceView();
		surfaceView.getLocationOnScreen(nPoint);
		// The editor surface's on-screen rectangle is the bound that the dialog is kept inside.
		Rect viewArea = new Rect(nPoint[0], nPoint[1], nPoint[0] + surfaceView.getWidth(), nPoint[1] + surfaceView .getHeight());
		Dialog popupFrame = getDialog();
		WindowManager.LayoutParams lp = popupFrame.getWindow().getAttributes();
		lp.x += tx;
		lp.y += ty;
		// With width 578 and a right edge at 1080, nCorrectX is -251, so lp.x is clamped to the
		// range -251 to 251.
		int nCorrectX = (lp.width - viewArea.right) / 2;
		// The dialog position can't move out the surface view area
		if (lp.y < 0)
			lp.y = 0;
		else if(lp.y + lp.height + mStatusBarHeight > viewArea.bottom) {
			lp.y = viewArea.bottom - lp.height - mStatusBarHeight;
		}

		if ( lp.x < nCorrectX ) {
			lp.x = nCorrectX;
		} else if ( lp.x + lp.width - nCorrectX > viewArea.right ) {
			lp.x = viewArea.right - lp.width + nCorrectX;
		}
		popupFrame.getWindow().setAttributes(lp);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}


	@Override
	public void onFocusChange(View a_view, boolean a_hasFocus) {
		// Any focus change on the input field cancels a pending delayed dismiss.
		if ( a_view.getId() == R.id.et_cell_editor ) {
			mDelayHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onSurfaceChanged(boolean a_bHorizontal, int a_nWidth, int a_nHeight) { }
}
