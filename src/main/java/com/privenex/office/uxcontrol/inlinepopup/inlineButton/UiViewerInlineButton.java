/*
 * Decides inline popup button state for the editor built on UxHwpEditorActivity and reports the
 * same type code as the word editor. checkEnable answers cut, copy and paste from the toolbar
 * status helper. isEnableFunction asks the core interface about cut and format paste and the
 * activity about hyperlink and memo state, leaving other functions to the parent. The two methods
 * treat a missing status helper oppositely: checkEnable disables the function and isEnableFunction
 * enables it.
 */
package com.privenex.office.uxcontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.office.common.UxCoreStatusHelper;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.hwp.UxHwpCoreStatusHelper;
import com.privenex.office.hwp.UxHwpEditorActivity;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;

public class UiViewerInlineButton extends UiEditorInlineButton
{
	UxHwpEditorActivity mActivity;	
	
	public UiViewerInlineButton(UxHwpEditorActivity a_activity, View.OnClickListener a_listener)
	{
		super(a_activity, a_listener);
		mActivity = a_activity;
	}
	
	@Override
	protected int convertDocType()
	{
		return 1;
	}
	
	@Override
	protected boolean checkEnable(int a_functionType)
	{
		boolean bEnable = true;		
		
		UxCoreStatusHelper statusHelper = mActivity.getToolBarUpdater();
		if (statusHelper == null)
		{
			// Returning false here means no function passes checkEnable until the toolbar status
			// helper exists.
			return false;
		}

		UiInlineFunction.FunctionType eFunctionType = UiInlineFunction.FunctionType.values()[a_functionType];
		
		switch (eFunctionType)
		{
			case CUT:
				// Cut and copy share the single canCopyCut answer, so they are always enabled or
				// disabled together.
				bEnable = statusHelper.canCopyCut();
				break;
			case COPY:
				bEnable = statusHelper.canCopyCut();
				break;
			case PASTE:
				bEnable = statusHelper.canPaste();
				break;
			default :
				break;		
		}
		
		return bEnable;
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
		
		UxHwpCoreStatusHelper wordCorestatusHelper = (UxHwpCoreStatusHelper) mActivity.getToolBarUpdater();
		if (wordCorestatusHelper == null)
			return isEnable;
		
		UiInlineFunction.FunctionType functionType = UiInlineFunction.FunctionType.values()[a_functionType];
		switch (functionType)
		{
			case CUT :
				isEnable = CoCoreFunctionInterface.getInstance().canCut();
				break;
			case FORMAT_PASTE :
				isEnable = CoCoreFunctionInterface.getInstance().canFormatPast();
				break;
			case RUN_HYPERLINK :
				isEnable = mActivity.getbHyperLink();
				break;
			case SHOW_MEMO :
				isEnable = mActivity.getbMemoText();
				break;
			default :
				isEnable = super.isEnableFunction(a_functionType);
				break;
		}
		
		return isEnable;
	}
}
