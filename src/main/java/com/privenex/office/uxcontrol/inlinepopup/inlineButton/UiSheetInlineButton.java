/*
 * Decides which inline popup functions are enabled in the sheet editor. isEnableFunction maps the
 * integer argument to a FunctionType by ordinal. It reads hyperlink, memo and format-paste state
 * from the sheet activity and leaves other functions to the parent class. A second pass then
 * narrows the result when the current sheet is protected or holds a pivot table.
 */
package com.privenex.office.uxcontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.sheet.UxSheetCoreStatusHelper;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;

public class UiSheetInlineButton extends UiEditorInlineButton
{
	public UiSheetInlineButton(UxSheetEditorActivity a_activity, View.OnClickListener a_listener)
	{
		super(a_activity, a_listener);
	}
	
	@Override
	protected int convertDocType()
	{
		return 2;
	}
	
	@Override
	protected boolean checkVisiable(int a_functionType)
	{
		return super.checkVisiable(a_functionType);
	}
	
	@Override
	protected boolean isEnableFunction(int a_functionType)
	{		
		boolean isEnable = true;
		
		UxSheetCoreStatusHelper sheetCorestatusHelper = (UxSheetCoreStatusHelper)((UxSheetEditorActivity)mActivity).getToolBarUpdater();
		// With no status helper the method returns true at once, before the protection and pivot
		// checks, so every function stays enabled.
		if (sheetCorestatusHelper == null)
			return isEnable;
		
		UxSheetEditorActivity sheetActivity = (UxSheetEditorActivity)mActivity;
		
		// An a_functionType outside the enum's ordinal range throws ArrayIndexOutOfBoundsException
		// here.
		UiInlineFunction.FunctionType functionType = UiInlineFunction.FunctionType.values()[a_functionType];
		switch (functionType)
		{
			case FORMAT_PASTE :
				isEnable = sheetActivity.getbCanPasteFormatCell();
				break;
			case RUN_HYPERLINK :
				isEnable = sheetActivity.getbHyperLink();
				break;
			case REMOVE_HYPERLINK :
				// Example: a hyperlink that exists, is not automatic and does not come from a
				// hyperlink function gives true, while an automatic hyperlink gives false.
				isEnable = sheetActivity.getbHyperLink() ? (!sheetActivity.getbAutoHyperLink() && !sheetActivity.isHeyperLinkFunction())  : false;
				break;
			case EDIT_HYPERLINK :
				isEnable = sheetActivity.getbHyperLink() ? (!sheetActivity.getbAutoHyperLink() && !sheetActivity.isBookmarkHyperLink() && !sheetActivity.isHeyperLinkFunction())  : false;
				break;
				
			case SHOW_MEMO :
				isEnable = sheetActivity.getbMemoText();
				break;
				
			default :
				isEnable = super.isEnableFunction(a_functionType);
				break;
		}
		
		boolean bProtected = CoCoreFunctionInterface.getInstance().isCurrentSheetProtected();
		boolean bPivotTable = sheetActivity.IsPivotTableInSheet();
		
		//쉬트가 protection되거나 피벗 테이블이 있으면 Copy, Format Copy, RUN_HYPERLINK만 되는것으로 변경.
		if(bProtected || bPivotTable)
		{
			switch (functionType)
			{
			// RUN_HYPERLINK keeps its value from the first switch, so it stays off when there is
			// no hyperlink, whereas COPY and FORMAT_COPY are forced on.
			case RUN_HYPERLINK:
				break;
			case COPY:
			case FORMAT_COPY:
				isEnable = true;
				break;
				
			default:
				isEnable = false;			
				break;
			}
		}
		
		return isEnable;
	}
	
}
