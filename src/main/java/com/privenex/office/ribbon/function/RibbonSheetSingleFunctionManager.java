/*
 * Carries out, checks and enables the spreadsheet editor's ribbon commands. Sheet-only events are
 * handled here and every other event goes to the base manager. execute, isChecked and isEnable
 * each switch on the same RibbonCommandEvent, so a unit's action, its toggle state and its
 * availability come from the same core calls, such as getSheetFormatInfo for underline, wrap and
 * alignment. The context given to the constructor must be a UxSheetEditorActivity, which is used
 * for dialogs, started activities and ribbon refreshes. Some commands open a dialog and apply
 * their change later from its listener, then refresh the ribbon state themselves.
 */
package com.privenex.office.ribbon.function;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UserClasses;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.fragment.sheet.conditionalformat.UiConditionalFormatPicker;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

import com.privenex.polarisoffice.sheet.SheetInsertFunction;
import com.privenex.polarisoffice.sheet.SortView;

import java.util.ArrayList;

public class RibbonSheetSingleFunctionManager extends RibbonSingleFunctionManager {
	
	/**
	 * Horizontal alignment codes: setParaAlign sends them as the first argument of
	 * setSheetParagraphAlign, and isAlignedBy compares them with wHorizontalAlignment.
	 */
	public static interface SHEET_HALIGN_TYPE{
		int HALIGN_GENERAL = 0;			// General Alignment
		int HALIGN_LEFT = 1;			// Left Alignment
		int HALIGN_CENTER = 2;			// Center Alignment
		int HALIGN_RIGHT = 3;			// Right Alignment
		int HALIGN_FILL = 4;			// Fill Alignment
		int HALIGN_JUSTIFY = 5;			// Justify Alignment
		int HALIGN_CENTER_CONTINUOUS = 6;// Center Continuous Alignment
		int HALIGN_DISTRIBUTE = 7;		// Distributed Alignment
	}
	
	/**
	 * Vertical alignment codes, used the same way with the second argument of
	 * setSheetParagraphAlign and with wVerticalAlignment.
	 */
	public static interface SHEET_VALIGN_TYPE{
		int VALIGN_TOP = 0;				// Top Alignment
		int VALIGN_MIDDLE = 1;			// Middle Alignment
		int VALIGN_BOTTOM = 2;			// Bottom Alignment
		int VALIGN_JUSTIFY = 3;			// Justify Alignment
		int VALIGN_DISTRIBUTE = 4;		// Distributed Alignment
	}

	private UxSheetEditorActivity mActivity;
	
	public RibbonSheetSingleFunctionManager(Context context) {
		super(context);
		// The cast throws ClassCastException for any context that is not the sheet editor.
		mActivity = (UxSheetEditorActivity)context;
	}

	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... args) {
		boolean ret = true;
		switch (event) {
		
		case CELL_MERGE:
			// Ask for confirmation before merging a multi-cell selection
			if(checkMergeSplit() || mCoreInterface.getCellType() != 512) {
				mCoreInterface.mergeCells();
			} else {
				UiMessageDialog msgDialog = new UiMessageDialog(mActivity,
						mActivity.getResources().getString(R.string.string_dialog_merge_cells_title),
						mActivity.getResources().getString(R.string.string_dialog_merge_cells_msg),
						UiEnum.EUnitStyle.eUS_Dialog2Button);
				msgDialog.createView();
				msgDialog.show(true);
				msgDialog.registerCommandListener(new UiUnitView.OnCommandListener() {

					@Override
					public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
						// Only the positive dismiss merges; the ribbon is refreshed here because
						// that merge runs after execute has already returned.
						if(a_eCommand != null && a_eCommand == UiEnum.EUnitCommand.eUC_DialogPositiveDismiss) {
							mCoreInterface.mergeCells();
							mActivity.getRibbonProvider().updateRibbonUnitState();
						}
					}
				});
			}
			break;
			
		case FORMULA_CALCULATE_NOW:
			mCoreInterface.recalculate();
			break;
			
		case DATA_SORT_ASCENT:
		case DATA_SORT_DESCENT:

			// Data Sort - Activate Only One Column
            if(mCoreInterface.getSortRangeCount(false) >= 1) {
            	ArrayList<String> aoDataList = mCoreInterface.getKeyDatas( mContext, false);
            	
            	boolean bIsAscending = (RibbonCommandEvent.DATA_SORT_ASCENT == event ? true : false);
            	String oTitle = aoDataList.get(1);
            	// The one direction flag is passed for all three keys, with no second or third key
            	// title.
            	mCoreInterface.sortData(oTitle, bIsAscending, null, bIsAscending, null, bIsAscending);
            }
			break;
			
		case CELL_DATA_SORT:
			mActivity.startActivity(new Intent(mActivity, SortView.class));
			break;

		// Each category opens the function list on it; the function picked comes back to the
		// editor (request 110), which puts it in the cell.
		case FORMULA_RECENTLY_USED:
		case FORMULA_FINANCIAL:
		case FORMULA_LOGICAL:
		case FORMULA_TEXT:
		case FORMULA_DATE_AND_TIME:
		case FORMULA_LOOKUP_REFERENCE:
		case FORMULA_MORE_FUNCTIONS:
			mActivity.startActivityForResult(new Intent(mActivity, SheetInsertFunction.class)
					.putExtra("key_sortType", getFunctionCategory(event)), 110);
			break;

		case CONDITIONAL_FORMATTING:
			UiConditionalFormatPicker.show(mActivity);
			break;

		case CELL_DELETE:
			chooseClearMode();
			break;
			
        case PROTECT_AND_UNPROTECT_SHEET:
        	mCoreInterface.setSheetProtection();
        	break;
        	
        case VIEW_SHEET_FREEZE_PANES:
			mCoreInterface.setFixFrame();
			break;
			
		case CELL_WRAP_TEXT:
			mCoreInterface.setSheetLineBreak(!mCoreInterface.getSheetWrap(), true);
			break;
			
		case FONT_UNDERLINE:
			toggleUnderLine(1);
			break;

		case FONT_DOUBLE_UNDERLINE:
			toggleUnderLine(3);
			break;
					
		case DELETE_MEMO_CURRENT:
			mCoreInterface.deleteCommentText();
			break;
			
		case CELL_FILTER:
		{			
			// The filter state is read before setSheetFilter toggles it, so a filter that was off
			// and is still off after the toggle is reported with a short toast.
			boolean IsSheetFilter = mCoreInterface.getIsSheetFilterEnable();
			mCoreInterface.setSheetFilter();
			
			if(!IsSheetFilter && mCoreInterface.getIsSheetFilterEnable() == false)
			{
				mActivity.showToast(mActivity.getString(R.string.string_cloudprint_err_range), Toast.LENGTH_SHORT);
			}
		}
			
			break;
			
		case CELL_FILTER_CLEAR:
		{
			boolean isEnableFilterClear = mCoreInterface.isSheetFilterStateChangedByCommand();
			// Clearing is sent only when the core reports a filter change made by command, the
			// same check isEnable uses for this unit.
			if(isEnableFilterClear) {
				mCoreInterface.setSheetFilterCommand(mActivity.getAutoFilterHandleId(), -1, false, new String[] {"clear"});
			}
		}
			break;
			
		case SHEET_PARAGRAPH_ALIGNMENT_LEFT:
        case SHEET_PARAGRAPH_ALIGNMENT_CENTER:
        case SHEET_PARAGRAPH_ALIGNMENT_RIGHT:
        case SHEET_PARAGRAPH_ALIGNMENT_TOP:
        case SHEET_PARAGRAPH_ALIGNMENT_MIDDLE:
        case SHEET_PARAGRAPH_ALIGNMENT_BOTTOM:
			setParaAlign(event);
			break;

        default:
        	ret = super.execute(category, event, args);
			break;
		}
			
		return ret;
	}

	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		// This starting value is always replaced, either by a case below or by the base manager.
		boolean ret = true;		
		switch (event) {

		case CELL_MERGE:
			ret = checkMergeSplit();
			break;

        case PROTECT_AND_UNPROTECT_SHEET:
        	ret = mCoreInterface.isCurrentSheetProtected();
        	break;
			
		case VIEW_SHEET_FREEZE_PANES:
			ret = mCoreInterface.isFreezeSheet();
			break;			
			
		case CELL_WRAP_TEXT:
			ret = checkSheetWrap();
			break;

		case FONT_UNDERLINE:
			// Each underline unit is checked from its own flag in the current format info; only
			// the value 1 counts as on.
			ret = mCoreInterface.getSheetFormatInfo().bUnderLine == 1;
			break;

		case FONT_DOUBLE_UNDERLINE:
			ret = mCoreInterface.getSheetFormatInfo().bDoubleUnderLine == 1;
			break;				

		case CELL_FILTER:
			ret = mCoreInterface.getIsSheetFilterEnable();
			break;
			
		
		case SHEET_PARAGRAPH_ALIGNMENT_LEFT:
        case SHEET_PARAGRAPH_ALIGNMENT_CENTER:
        case SHEET_PARAGRAPH_ALIGNMENT_RIGHT:
        case SHEET_PARAGRAPH_ALIGNMENT_TOP:
        case SHEET_PARAGRAPH_ALIGNMENT_MIDDLE:
        case SHEET_PARAGRAPH_ALIGNMENT_BOTTOM:
            ret = isAlignedBy(event);
            break;	
			
		default:
			ret = super.isChecked(event);
			break;
		}
		
		return ret;
	}

	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		boolean isEnable = true;
		switch (event) {
		   // merge is disabled when the selection contains a table
		   case CELL_MERGE:
			// A table count of 1 or more returns false at once; otherwise the ribbon provider's
			// value below decides.
			if(!(mCoreInterface.getSheetTableCntInSelection() < 1))
				return false;
			break;
			
		case PROTECT_AND_UNPROTECT_SHEET:
			// Protection is unavailable while the document holds a pivot table or a cell is being
			// edited, and this result bypasses the ribbon provider's value.
			return !( ((UxSheetEditorActivity)mContext).IsPivotTableInDoc() || mActivity.isEditingCell());
			
		case CELL_FILTER_CLEAR:
		{
			boolean result = mCoreInterface.isSheetFilterStateChangedByCommand();
			if(!result)
				return false;
		}
		break;
		
		default:
			break;
		}
		
		// Reached only by cases that did not return early; a context that is not a UxDocViewerBase
		// leaves the unit enabled.
		isEnable = mContext instanceof UxDocViewerBase
				? ((UxDocViewerBase)mContext).getRibbonProvider().getRibbonCommandActValue(event) : true;
		
		return isEnable;
	}
	
	/** The category of SheetInsertFunction's list ("key_sortType") that the unit opens. */
	private int getFunctionCategory(RibbonCommandEvent event) {
		// FORMULA_MORE_FUNCTIONS has no case of its own and so gets 0.
		switch (event) {
		case FORMULA_RECENTLY_USED:
			return SheetInsertFunction.SORT_TYPE_RECENTLY_USED;
		case FORMULA_FINANCIAL:
			return 1;
		case FORMULA_DATE_AND_TIME:
			return 3;
		case FORMULA_LOOKUP_REFERENCE:
			return 5;
		case FORMULA_TEXT:
			return 7;
		case FORMULA_LOGICAL:
			return 8;
		default:
			return 0;	// all functions
		}
	}

	/** Asks what to clear from the selected cells: the contents, the formats or both. */
	private void chooseClearMode() {
		// modes and names share their order, so the tapped item's index picks its clear mode; for
		// example, tapping the second item clears formats.
		final int[] modes = { UserClasses.CELL_CLEAR_MODE.CELL_CLEAR_CONTENT, UserClasses.CELL_CLEAR_MODE.CELL_CLEAR_FORMAT,
				UserClasses.CELL_CLEAR_MODE.CELL_CLEAR_ALL };
		String[] names = { mActivity.getString(R.string.string_sheet_clear_contents), mActivity.getString(R.string.string_sheet_clear_formats),
				mActivity.getString(R.string.string_sheet_contextmenu_format_clear_all) };
		new AlertDialog.Builder(mActivity)
				.setTitle(R.string.string_ribbon_unit_name_cell_delete)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mCoreInterface.clearSheet(modes[which]);
						// The ribbon is refreshed from the listener because the clear runs after
						// the dialog closes.
						mActivity.getRibbonProvider().updateRibbonUnitState();
					}
				})
				.show();
	}

	private boolean checkMergeSplit(){
		EV.SHEET_FORMAT_INFO sFormatInfo = mCoreInterface.getSheetFormatInfo();
		// True only for a merged range that is not a single cell; this marks the merge unit as
		// checked and lets execute merge without asking.
		return isMergedCells(sFormatInfo) && !isSingleCell();
	}
	
	private boolean isMergedCells(EV.SHEET_FORMAT_INFO formatInfo) {
		// Needs bit 0x20 set in the cell type, but the value 0xFFFFFFFF is rejected even though it
		// has that bit; for example, 0x20 gives true and 0xFFFFFFFF gives false.
		return ((formatInfo.dwCellType & 0x20) != 0) && formatInfo.dwCellType != 0xFFFFFFFF;
	}
	
	private boolean isEmptyCell(EV.SHEET_FORMAT_INFO formatInfo) {
		return formatInfo.dwCellType == 0;
	}
	
	private boolean isSingleCell() {
		return mCoreInterface.getCellType() == 256; 
	}
	
	private boolean checkSheetWrap(){
		boolean ret = true;
		EV.SHEET_FORMAT_INFO sFormatInfo = mCoreInterface.getSheetFormatInfo();
		// Falls back to the core's wrap flag when there is no format info; otherwise only bWrap
		// equal to 1 counts as wrapped.
		if(sFormatInfo == null)
			ret = mCoreInterface.getSheetWrap();
		else
			ret = sFormatInfo.bWrap != 1 ? false : true;
		
		return ret;
	}
	
	private void setUnderLineStyle(int nStyle) {
		if (mCoreInterface.getUnderlineStyle() == nStyle)
			mCoreInterface.setUnderlineStyle(0);
		else
			mCoreInterface.setUnderlineStyle(nStyle);
	}
	
	private void toggleUnderLine(int underlineStyle)
	{
		// Style 1 toggles against bUnderLine and style 3 against bDoubleUnderLine: a set flag
		// clears the style to 0, otherwise the style is applied, and any other style does nothing.
		if(underlineStyle == 1)
		{
			if(mCoreInterface.getSheetFormatInfo().bUnderLine == 1)
				mCoreInterface.setUnderlineStyle(0);
			else
				mCoreInterface.setUnderlineStyle(underlineStyle);
		}
		else if(underlineStyle == 3)
		{
			if(mCoreInterface.getSheetFormatInfo().bDoubleUnderLine == 1)
				mCoreInterface.setUnderlineStyle(0);
			else
				mCoreInterface.setUnderlineStyle(underlineStyle);
		}
	}
	
	private void setParaAlign(RibbonCommandEvent de)
	{
	      // Left and horizontal are the defaults, so an event outside the six alignment cases sets
	      // left alignment.
	      int nAlign = SHEET_HALIGN_TYPE.HALIGN_LEFT;
	      boolean isHorizontal = true;
	        
	        switch (de)
	        {
	        case SHEET_PARAGRAPH_ALIGNMENT_LEFT:
	            nAlign = SHEET_HALIGN_TYPE.HALIGN_LEFT;
	            break;
	        case SHEET_PARAGRAPH_ALIGNMENT_CENTER:
	            nAlign = SHEET_HALIGN_TYPE.HALIGN_CENTER;
	            break;
	        case SHEET_PARAGRAPH_ALIGNMENT_RIGHT:
	            nAlign = SHEET_HALIGN_TYPE.HALIGN_RIGHT;
	            break;
	        case SHEET_PARAGRAPH_ALIGNMENT_TOP:
	            nAlign = SHEET_VALIGN_TYPE.VALIGN_TOP;
	            isHorizontal = false;
	            break;
	        case SHEET_PARAGRAPH_ALIGNMENT_MIDDLE:
	            nAlign = SHEET_VALIGN_TYPE.VALIGN_MIDDLE;
	            isHorizontal = false;
	            break;
	        case SHEET_PARAGRAPH_ALIGNMENT_BOTTOM:
	            nAlign = SHEET_VALIGN_TYPE.VALIGN_BOTTOM;
	            isHorizontal = false;
	            break;
	        default:
	            break;
	        }
	        
	        // Only one axis changes and the other is copied from the current format info, so TOP
	        // on a centred cell sends (2, 0).
	        if(isHorizontal)
	        	mCoreInterface.setSheetParagraphAlign(nAlign, mCoreInterface.getSheetFormatInfo().wVerticalAlignment,true);
	        else
		        mCoreInterface.setSheetParagraphAlign( mCoreInterface.getSheetFormatInfo().wHorizontalAlignment, nAlign, true);
	}
	
	private boolean isAlignedBy(RibbonCommandEvent cmd)
	{
		// Events other than the six alignment ones stay false.
		boolean ret = false;
		EV.SHEET_FORMAT_INFO formatInfo = mCoreInterface.getSheetFormatInfo();

		switch(cmd)
		{
		case SHEET_PARAGRAPH_ALIGNMENT_LEFT:
			ret = (formatInfo.wHorizontalAlignment == SHEET_HALIGN_TYPE.HALIGN_LEFT);
			break;
		case SHEET_PARAGRAPH_ALIGNMENT_CENTER:
			ret = (formatInfo.wHorizontalAlignment == SHEET_HALIGN_TYPE.HALIGN_CENTER);
			break;
		case SHEET_PARAGRAPH_ALIGNMENT_RIGHT:
			ret = (formatInfo.wHorizontalAlignment == SHEET_HALIGN_TYPE.HALIGN_RIGHT);
			break;
		case SHEET_PARAGRAPH_ALIGNMENT_TOP:
			ret = (formatInfo.wVerticalAlignment == SHEET_VALIGN_TYPE.VALIGN_TOP);
			break;
		case SHEET_PARAGRAPH_ALIGNMENT_MIDDLE:
			ret = (formatInfo.wVerticalAlignment == SHEET_VALIGN_TYPE.VALIGN_MIDDLE);
			break;
		case SHEET_PARAGRAPH_ALIGNMENT_BOTTOM:
			ret = (formatInfo.wVerticalAlignment == SHEET_VALIGN_TYPE.VALIGN_BOTTOM);
			break;
		}
		
		return ret;
	}
}
