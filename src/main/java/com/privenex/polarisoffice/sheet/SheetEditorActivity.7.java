package com.privenex.polarisoffice.sheet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ExEditText;

public class SheetEditorActivity extends EvBaseEditorActivity implements	EvListener.SheetEditorListener, View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, ToolbarConfig,
																	E.EV_SHEET_EDIT,	E.EV_SHEET_SHPW_ROWCOL, E.EV_SHEET_EDITOR_STATUS, E.EV_STATUS
																,	E.EV_SHEET_CELL_TYPE,	E.EV_SHEET_FORMAT, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_CHART_SERIES
																,	E.EV_SHEET_CHART_LEGEND, E.EV_SHEET_FUNCTION, E.EV_SHEET_CLEAR, E.EV_SHEET_INSERT_CELL
																,	E.EV_SHEERT_CHART_DIMENSIONS, E.EV_HID_ACTION, E.EV_SHEET_ADVANCE_CELL_TYPE
{
	EV.SHEET_CELL_INFO m_sCellInfo;			// The current cell info
	EV.SHEET_FORMAT_INFO m_sFormatInfo;
	int m_nEditMode;
	int m_nDialogType;

	private ExEditText mMainFuctionEditText;
	private ExEditText mCellInlineEdit;
	protected RelativeLayout mSheetFuctionMenu;
	protected LinearLayout mSheetCell;
	protected LinearLayout mSheetSubCell;
	private Button mBtnDecimal;
	private Button mBtnNegativeNum;
	private Button mBtnSymbol;
	private CheckBox mChkSeperator;
	private TextView mTxtDecimal;
	private TextView mTxtNagativeNum;
	private TextView mTvSymbol;
	private AlertDialog mNumbersPopup;
	private Handler mEventHandler;

	int m_nOrientation;
	private int m_nPopupType;
	private int m_nErrMsgId;
	private int mStartSelPosition;
	private int mEndSelPosition;
	private String mCellText;
	private boolean m_bNeedRecalc;

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 0:
			{
				if( resultCode == RESULT_OK )
				{
					// The function pick comes back in a nested bundle; a missing bundle is
					// ignored.
					Bundle b = data.getBundleExtra(Intent.EXTRA_INTENT);
					if( b != null )
					{
						String strTitle = b.getString("functionTitle");
						String strDef = b.getString("functionDef");
						String strFunction = GetEditText(strTitle, strDef);
						int idx = GetEditSelection(strDef);

						mMainFuctionEditText.requestFocus();
						mEvInterface.ISheetFocus();

						// Both ends of the selection are set to the same index, so the caret lands
						// inside the inserted function with nothing selected.
						mEndSelPosition = idx;
						mStartSelPosition = idx;

						mMainFuctionEditText.setText(strFunction);
						onSetEditSelection(mMainFuctionEditText);

						mCellText = strFunction;
					}
				}
				break;
			}
			case 24:
			{
				if( resultCode == RESULT_OK )
				{
					// The engine's range object is filled with the chart dialog's bounds and then
					// passed back to insert the chart.
					final EV.RANGE range = mEvInterface.EV().getRange();
					final int a_nChartType = data.getIntExtra(SheetInsertChart.a_nChartType, 0);
					range.nRow1 = data.getIntExtra(SheetInsertChart.a_tRange_nRow1, 0);
					range.nCol1 = data.getIntExtra(SheetInsertChart.a_tRange_nCol1, 0);
					range.nRow2 = data.getIntExtra(SheetInsertChart.a_tRange_nRow2, 0);
					range.nCol2 = data.getIntExtra(SheetInsertChart.a_tRange_nCol2, 0);
					range.nLeft = data.getIntExtra(SheetInsertChart.a_tRange_nLeft, 0);
					range.nTop = data.getIntExtra(SheetInsertChart.a_tRange_nTop, 0);
					range.nRight = data.getIntExtra(SheetInsertChart.a_tRange_nRight, 0);
					range.nBottom = data.getIntExtra(SheetInsertChart.a_tRange_nBottom, 0);
					// If no series orientation is returned, it defaults to 1 and not 0 like the
					// other extras.
					final int a_nSeriesIn = data.getIntExtra(SheetInsertChart.a_nSeriesIn, 1);
					final String a_szTitle = data.getStringExtra(SheetInsertChart.a_szTitle);
					final String a_szXAxis = data.getStringExtra(SheetInsertChart.a_szXAxis);
					final String a_szYAxis = data.getStringExtra(SheetInsertChart.a_szYAxis);
					final int a_nLegend = data.getIntExtra(SheetInsertChart.a_nLegend, 0);
					final int a_nDimension = data.getIntExtra(SheetInsertChart.a_nDimension, 0);

					mEvInterface.ISheetInsertChart(a_nChartType, range, a_nSeriesIn, a_szTitle, a_szXAxis, a_szYAxis, a_nLegend, a_nDimension);
				}
				break;
			}
			default:
				break;
		}
	}

	public void onBackPressed()
	{
		// Closing the replace bar takes priority. The function bar comes back only in view mode 0,
		// and the toolbar is hidden only in mode 1.
		if(ReplaceBarClose())
		{
			if(mEV_VIEW_MODE == 0)
			{
				mSheetFuctionMenu.setVisibility(View.VISIBLE);
				mMainFuctionEditText.setVisibility(View.VISIBLE);
			}
			mToolbar.OnDisabledToolbar(false);
			if(mEV_VIEW_MODE == 1)
				setVisibilityToolbar(false);
			else
				setVisibilityToolbar(true);
		}
		else if(IsEditInFieldMode() || IsSelectionFunctionMode() || m_nEditMode == 8)
		{
			setEditMode(1);
			mView.setFocusableInTouchMode(true);
        	mView.requestFocus();
        	mCellText = mMainFuctionEditText.getText().toString();
        	mEvInterface.ISheetInputField(1);
			mSheetCell.setVisibility(View.GONE);
		}
		else
		{
			super.onBackPressed();
		}
	}

    public int ActivityMsgProc(int msg, int p1, int p2, int p3, int p4, Object obj)
    {
    	// While the search bar is open, every message is swallowed here.
    	if(isShowSearchBar())
		{
			return 1;
		}

    	// Only view mode 0 gets sheet-specific handling. Any other mode goes straight to the base
    	// class.
    	if(mEV_VIEW_MODE != 0)
	    	return super.ActivityMsgProc(msg, p1, p2, p3, p4, obj);

		switch( msg )
		{
		case 12:
			return sheetEditViewKeyProc(p1, (KeyEvent) obj);
		case 1:
        	if(!ReplaceBarClose())
        	{
				if(IsProtectSheet())
				{
					m_nErrMsgId = R.string.dm_cannot_modified_protect_sheet;
					mEventHandler.sendEmptyMessage(m_nErrMsgId);
					break;
				}
        		if( !IsSelectionFunctionMode() )
        		{
					makeCellEdit(true);
					if(m_nOrientation == Configuration.ORIENTATION_LANDSCAPE)
						moveCellInlineEdit();
        		}
				break;
        	}
        	return 0;
		case 3:
			{
				if( IsEditInFieldMode() || m_nEditMode == 8)
				{
					// Leaving field editing or inline editing (mode 8) marks that a recalculation
					// is needed.
					m_bNeedRecalc = true;
				}
				if( IsSelectionFunctionMode() )
				{
					onChangeImm(false);
					mView.setFocusableInTouchMode(true);
		        	mView.requestFocus();
				}
				else
				{
					setEditMode(1);
					onChangeImm(false);
					if(mCellInlineEdit.isFocused())
			        	mCellText = mCellInlineEdit.getText().toString();
					mView.setFocusableInTouchMode(true);
		        	mView.requestFocus();
				}
				mSheetCell.setVisibility(View.GONE);
	        	// Returns 1 when a sub-toolbar was closed, so the key is treated as consumed.
	        	if(mToolbar.OnCloseSubToolbar()) //keyDown에서 수행시.. return true
	        		return 1;
	        	return 0;
			}
		case 4:
			// Bit 0x1 of the edit mode marks cell selection. The switch to mode 2 is skipped in
			// function-selection mode so that mode is kept.
			if((m_nEditMode & 0x1) != 0 || IsSelectionFunctionMode())
			{
				if(!IsSelectionFunctionMode())
				{
					setEditMode(2);
				}
				mEvInterface.IHIDAction(4, p1, p2, 0);
			}
			break;
		case 5:
			{

				Rect rect = new Rect();
				Window window = this.getWindow();
				window.getDecorView().getWindowVisibleDisplayFrame(rect);
				window.getDecorView().refreshDrawableState();

				if (mEV_VIEW_MODE == 0 && !mContentRect.isEmpty()) {
					WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					Display display = manager.getDefaultDisplay();

					// This fires only when the visible frame keeps its left and right edges but
					// moves vertically, and its bottom matches the display height. The check runs
					// against the previous frame, so mContentRect must be updated after it.
					if(mContentRect.left == rect.left &&  mContentRect.right == rect.right
							&& (mContentRect.top != rect.top || mContentRect.bottom != rect.bottom )
							&& rect.bottom == display.getHeight() ) {
						mEventHandler.sendEmptyMessageDelayed(257, 10);
					}
				}

				// The frame is stored on every call, even outside view mode 0, so the next layout
				// pass compares against the latest frame.
				mContentRect.set(rect);
				break;
			}
		default:
			return super.ActivityMsgProc(msg, p1, p2, p3, p4, obj);
		}

        return 1;
    }

    protected int sheetEditViewKeyProc(int keyCode, KeyEvent keyEvent)
    {
    	int action = keyEvent.getAction();

       	// The modifier flags are 0 or 1 because the engine caret calls take them as ints.
       	int bShift = ((keyEvent.getMetaState() & KeyEvent.META_SHIFT_ON) == KeyEvent.META_SHIFT_ON) ? 1 : 0;
       	int bCtrl = ((keyEvent.getMetaState() & KeyEvent.META_CTRL_ON) == KeyEvent.META_CTRL_ON) ? 1 : 0;

       	if (KeyEvent.ACTION_DOWN == action)
    	{
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_POWER:
            case KeyEvent.KEYCODE_MENU: // menu key
                return 0;

            case KeyEvent.KEYCODE_MOVE_HOME:
                if(IsEditViewMode())
                	mEvInterface.IMovePage(0, 0);
                break;

            case KeyEvent.KEYCODE_MOVE_END:
                if(IsEditViewMode())
                	mEvInterface.IMovePage(5, 0);
                break;

            case KeyEvent.KEYCODE_DPAD_UP:  // Up direction
            	// With Shift or Ctrl held, the arrow keys move the caret. Otherwise they scroll 40
            	// units, and only in edit-view mode.
            	if (bShift == 1 || bCtrl == 1)
            		mEvInterface.ICaretMove(0, bShift, bCtrl);
            	else
            	{
            	    if(IsEditViewMode())
            		mEvInterface.IScroll(0, 40, 0, 0, 0); // up scroll.
            	}
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN: // Down direction
            	if (bShift == 1 || bCtrl == 1)
            		mEvInterface.ICaretMove(1, bShift, bCtrl);
            	else
            	{
            		if(IsEditViewMode())
            		mEvInterface.IScroll(1, 40, 0, 0, 0); // down scroll.
            	}
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT: // Left direction
            	if (bShift == 1 || bCtrl == 1)
            		mEvInterface.ICaretMove(2, bShift, bCtrl);
            	else
            	{
            		if(IsEditViewMode())
                    mEvInterface.IScroll(2, 40, 0, 0, 0); // Left scroll.
            	}
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT: // Right direction
            	if (bShift == 1 || bCtrl == 1)
            		mEvInterface.ICaretMove(3, bShift, bCtrl);
            	else
            	{
            		if(IsEditViewMode())
                    mEvInterface.IScroll(3, 40, 0, 0, 0); // Right scroll.
            	}
                break;

            case KeyEvent.KEYCODE_PAGE_UP:
                if(IsEditViewMode())
                	mEvInterface.IMovePage(1, 0);
                break;

            case KeyEvent.KEYCODE_PAGE_DOWN:
                if(IsEditViewMode())
                	mEvInterface.IMovePage(3, 0);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER: // Center direction
            	decideInputState(0);
            	break;

            case KeyEvent.KEYCODE_ENTER:
            	// Enter from device id 0 is consumed without starting a cell edit.
            	if(keyEvent.getDeviceId() == 0)
            		return 1;
        		if(ReplaceBarClose())
        			return 0;
        		if(IsProtectSheet())
        		{
					m_nErrMsgId = R.string.dm_cannot_modified_protect_sheet;
					mEventHandler.sendEmptyMessage(m_nErrMsgId);
					break;
                }
        		if( !IsSelectionFunctionMode() )
					makeCellEdit(true);
                break;

            case KeyEvent.KEYCODE_C:
            	if(bCtrl == 1)
            		mEvInterface.IEditDocument(1, 0, 0, null);//ctrl + c
            	break;
            case KeyEvent.KEYCODE_X:
            	if(bCtrl == 1)
            		mEvInterface.IEditDocument(0, 0, 0, null);//ctrl + x
            	break;
            case KeyEvent.KEYCODE_V:
            	if(bCtrl == 1)
            		mEvInterface.IEditDocument(2, 0, 0, null);//ctrl + v
            	break;

            case KeyEvent.KEYCODE_Z:
            	if(bCtrl == 1)
            		mEvInterface.IRedoUndo(1);//ctrl + z
            	break;
            case KeyEvent.KEYCODE_Y:
            	if(bCtrl == 1)
            		mEvInterface.IRedoUndo(0);//ctrl + y
            	break;
            default:
            	break;
        	}

       		// Every key-down not returned above counts as handled, including keys that did
       		// nothing.
       		return 1;
    	}

    	// 기타 모든 키 무시.
    	return 0;
    }

    protected void makeCellEdit(Boolean isCell)
    {
		cellInlineEditStyle();
		mCellInlineEdit.setText(mCellText);
		
		if(isCell)
		{
			// Mode 8 marks inline cell editing. The function bar is set to the same text so both
			// editors start equal.
			setEditMode(8);
			mCellInlineEdit.requestFocus();
			mMainFuctionEditText.setText(mCellText);
		}
    }

	protected void cellInlineEditStyle()
	{
		// The styling runs only after m_sCellInfo has been set once. Any NullPointerException
		// inside leaves the editor partly styled and is swallowed.
		if(m_sCellInfo != null && mCellInlineEdit != null )
		{
			try
			{
				m_sCellInfo = mEvInterface.IGetCellInfo();

				// remove text format.
	        	mCellInlineEdit.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG & ~Paint.UNDERLINE_TEXT_FLAG);
	        	mCellInlineEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1024) });

	        	if(m_sFormatInfo.bBold > 0)
					mCellInlineEdit.setPaintFlags(mCellInlineEdit.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
				if(m_sFormatInfo.bUnderLine > 0)
					mCellInlineEdit.setPaintFlags(mCellInlineEdit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				if(m_sFormatInfo.bStrikeout > 0)
					mCellInlineEdit.setPaintFlags(mCellInlineEdit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				if(m_sFormatInfo.bItalic > 0)
					mCellInlineEdit.setTypeface(mCellInlineEdit.getTypeface(), Typeface.ITALIC);

				mCellInlineEdit.setPaintFlags(mCellInlineEdit.getPaintFlags() | Paint.ANTI_ALIAS_FLAG);
				mCellInlineEdit.setTextColor(m_sFormatInfo.dwFontColor);

				// A fill colour of 0 is read as no fill and drawn white, so a fully transparent
				// black fill can't be shown.
				if(m_sFormatInfo.dwFillColor == 0)
					mCellInlineEdit.setBackgroundColor(Color.WHITE);
				else
					mCellInlineEdit.setBackgroundColor(m_sFormatInfo.dwFillColor);

				makeCellRect();

				mCellInlineEdit.setPadding(0, 0, 0, 0);
			}
			catch(NullPointerException e)
			{}
		}
	}

	protected void makeCellRect()
	{
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		int zoomRatio = mEvInterface.IGetConfig().nZoomRatio;
		// Font size doubles the stored size, scales it by the zoom percentage, then takes 2 off;
		// e.g. size 10 at zoom 150 gives 10*2*150/100-2 = 28. The integer division happens before
		// the float conversion, so fractions are dropped.
		float nFontSize = ((m_sFormatInfo.nFontSize*2)*zoomRatio/100) - 2;
		mCellInlineEdit.setTextSize(nFontSize);

		// Width and height add 2 and 5 pixels of slack over the active cell's bounds. Both are
		// clamped to zero below, so an inverted range cannot give a negative size.
		int nWidth = m_sCellInfo.tActiveRange.nRight-m_sCellInfo.tActiveRange.nLeft+2;
		int nHeight = m_sCellInfo.tActiveRange.nBottom-m_sCellInfo.tActiveRange.nTop+5;

		// widen to the edit text range when it reaches past the active cell.
		if (m_sCellInfo.tEditTextRange.nRight > m_sCellInfo.tActiveRange.nRight)
			nWidth = m_sCellInfo.tEditTextRange.nRight - m_sCellInfo.tEditTextRange.nLeft+2;

		if(nWidth < 0)
			nWidth = 0;
		if(nHeight < 0)
			nHeight = 0;

		mCellInlineEdit.setMaxHeight(nHeight);
		// The maximum width runs from the cell's left edge to the display edge, so the editor can
		// grow right but never off screen.
		mCellInlineEdit.setMaxWidth(display.getWidth()-m_sCellInfo.tActiveRange.nLeft+2);
		mCellInlineEdit.setWidth(nWidth);
		mCellInlineEdit.setHeight(nHeight);

		mCellInlineEdit.setSingleLine(false);
		// Line count is the height divided by font size plus a tenth of the zoom; e.g. height 60,
		// font 28, zoom 150 gives 60/(28+15) = 1. If this comes out as zero, a single line is
		// still allowed below.
		int nLines = nHeight/((int) nFontSize+(zoomRatio/10));

		mCellInlineEdit.setMaxLines(nLines > 0 ? nLines : 1);
	}

	protected void moveCellInlineEdit()
	{
		if(mEV_VIEW_MODE == 0 &&
				(mCellInlineEdit.isFocused() || mMainFuctionEditText.isFocused()))
		{
			m_sCellInfo = mEvInterface.IGetCellInfo();
			int nLeft,nTop;

			// An edit-text range with a coordinate of 1 or less is treated as unset, and the
			// selected range is used instead.
			if(m_sCellInfo.tEditTextRange.nLeft > 1 && m_sCellInfo.tEditTextRange.nTop > 1)
			{
				nLeft = m_sCellInfo.tEditTextRange.nLeft;
				nTop = m_sCellInfo.tEditTextRange.nTop;
			}
			else
			{
				nLeft = m_sCellInfo.tSelectedRange.nLeft;
				nTop =m_sCellInfo.tSelectedRange.nTop;
			}

			// The cell overlay is pulled up and left by 4 pixels when there is room, lining it up
			// with the grid border; coordinates of 4 or less are used unchanged so the padding
			// never goes negative.
			mSheetCell.setPadding((nLeft > 4) ? nLeft-4 : nLeft, (nTop > 4) ? nTop-4 : nTop, 0, 0);
			mSheetSubCell.setPadding(2, 2, 2, 2);

			// On these devices the resize and show are handed to the event handler as message 261
			// instead of being done inline.
			if(Utils.isLGVender(this) && Utils.isICS())
			{
				mEventHandler.sendEmptyMessage(261);
			}
			else
			{
				makeCellRect();
				mSheetCell.setVisibility(View.VISIBLE);
			}
		}
	}

	// Shows the dialog, or skips it once when it matches the pending dialog type.
	protected void OnShowDialog(int id)
	{
		// A pending dialog type suppresses exactly one showDialog call for the same id and is then
		// cleared.
		if( m_nDialogType != 0 && m_nDialogType == id )
		{
			m_nDialogType = 0;
		}
		else
			showDialog(id);
	}

	protected Dialog onCreateDialog(int id, Bundle args)
    {
    	Dialog dialog;
    	switch(id)
    	{
	    	case 1:
	    	case 2:
				dialog = onCreateNumbersPopup(id);
				break;
			case 3:
			case 4:
			case 5:
			case 6:
				dialog = onCreateInputValuePopup(id);
				break;
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 30:
			case 38:
				dialog = onCreateListPopup(id);
				break;
			case 31:
				dialog = onCreateMsgPopup(id);
				break;
			case 39:
				dialog = onCreateInputListPopup(id);
				break;
	    	default:
	    		dialog = super.onCreateDialog(id, args);
				break;
	    }
        return dialog;
    }

	private AlertDialog onCreateNumbersPopup(final int nType)
    {
		int nTitleId = R.string.dm_format_number2;
		// The tab type is kept in a field because the OK handler reads it when the button is
		// pressed, not when the dialog is built.
		m_nPopupType = nType;

		LayoutInflater inflaterEx = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflaterEx.inflate(R.layout.sheet_numbers_popup, null);

        mBtnDecimal = (Button) v.findViewById(R.id.btn_decimal);
        mBtnNegativeNum = (Button) v.findViewById(R.id.btn_negativeNum);
        mBtnSymbol = (Button) v.findViewById(R.id.btn_symbol);
        mChkSeperator = (CheckBox) v.findViewById(R.id.chech_seperator);
        mTxtDecimal = (TextView) v.findViewById(R.id.txt_decimal);
        mTvSymbol = (TextView) v.findViewById(R.id.tv_symbol);
        mTxtNagativeNum = (TextView) v.findViewById(R.id.txt_nagativeNum);
        mChkSeperator.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				
				Utils.playKeyClickSoundEffect(getBaseContext());
			}
		});
		// 소수점 자릿수
		int selectedDecimal = m_sFormatInfo.wDecimalPlaces;
		mBtnDecimal.setText(Integer.toString(selectedDecimal));

		// 음수표기 방식
		String[] negativeNumItems = getResources().getStringArray(R.array.negative);
		int selectedNegativeNum = m_sFormatInfo.wNegative;
		// The stored negative style indexes straight into the resource array, so it must be within
		// its length.
		mBtnNegativeNum.setText(negativeNumItems[selectedNegativeNum].toString());

		// 음수표기 방식에 따라 음수값을 보여주는 글씨가 변함.
		int white = 0xFFFFffff;
		int red = 0xFFFF0000;
		// Styles 0, 2 and 4 get a red preview; every other style is white.
		switch(selectedNegativeNum)
		{
			case 0:
			case 2:
			case 4:
				mBtnNegativeNum.setTextColor(red);
				break;
			default:
				mBtnNegativeNum.setTextColor(white);
				break;
		}

		switch(nType)
		{
			case 1 :  // 숫자 탭
				{
					nTitleId = R.string.dm_format_number2;
					mBtnSymbol.setVisibility(View.GONE);
					mTvSymbol.setVisibility(View.GONE);
					boolean z = (m_sFormatInfo.bSeparate > 0) ? true : false;
					mChkSeperator.setChecked(z);
				}
				break;
			case 2 :  // 통화 탭
				{
					nTitleId = R.string.dm_format_currency;
					mChkSeperator.setVisibility(View.GONE);
					String[] symbolItems = getResources().getStringArray(R.array.symbol);
					// The stored currency indexes straight into the symbol array, so it must be
					// within its length.
					mBtnSymbol.setText(symbolItems[m_sFormatInfo.wCurrency].toString());
				}
				break;
		}

        mNumbersPopup = new AlertDialog.Builder(this)
            .setTitle(nTitleId)
            .setView(v)
            .setPositiveButton(R.string.cm_btn_ok, new Dialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	if(m_nPopupType == 1)
                	{
	                    m_sFormatInfo.wFormat = 1;  // 숫자탭  
	                    m_sFormatInfo.bSeparate = (mChkSeperator.isChecked()) ? (byte)1 : (byte)0;
                    }
                    else if(m_nPopupType == 2)
                    {
                    	m_sFormatInfo.wFormat = 2;  // 통화탭
                    }

                	// OK writes the chosen format into m_sFormatInfo before the engine applies it.
                	OnEVSheetFuction(770, 0, 0);
				}
            })
            .setNegativeButton(R.string.cm_btn_cancel, new Dialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                	// restore the format info from the engine.
                	m_sFormatInfo = mEvInterface.IGetFormatInfo();
                }
            })
            .create();

        // Touching outside does not close the dialog, so only OK or Cancel can end it.
        mNumbersPopup.setCanceledOnTouchOutside(false);
        return mNumbersPopup;
    }

}
