/*
 * Decides which inline popup functions are enabled in the word editor. Cut and format paste are
 * answered by the core interface, running a hyperlink and showing a memo by the activity, and all
 * other functions by the parent class.
 */
package com.privenex.office.uxcontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.office.word.UxWordCoreStatusHelper;
import com.privenex.office.word.UxWordEditorActivity;

public class UiWordInlineButton extends UiEditorInlineButton
{
	UxWordEditorActivity m_oWordActivity;	
	
	public UiWordInlineButton(UxWordEditorActivity a_activity, View.OnClickListener a_listener)
	{
		super(a_activity, a_listener);
		m_oWordActivity = a_activity;
	}
	
	@Override
	protected int convertDocType()
	{
		return 1;
	}	
	
	@Override
	protected boolean checkVisiable(int a_functionType) 
	{
		UiInlineFunction.FunctionType functionType = UiInlineFunction.FunctionType.values()[a_functionType];
		
		// Visibility is decided entirely by the parent class.
		return super.checkVisiable(a_functionType);
	}
	
	@Override
	protected boolean isEnableFunction(int a_functionType)
	{		
		boolean isEnable = true;
		
		UxWordCoreStatusHelper wordCorestatusHelper = (UxWordCoreStatusHelper) ((UxWordEditorActivity) mActivity).getToolBarUpdater();
		// A missing status helper leaves every function enabled, including cut and hyperlinks.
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
				// The activity's hyperlink flag is only the starting value, and the current object
				// type checked below can still turn it off.
				isEnable = m_oWordActivity.getbHyperLink();
				int iObjectType = CoCoreFunctionInterface.getInstance().getCurrentObjectType();
				// no hyperlink for object types 22 and 8
				if(iObjectType == 22 || iObjectType == 8)
					isEnable = false;
				break;
			case SHOW_MEMO :
				isEnable = m_oWordActivity.getbMemoText();
				break;
			default :
				isEnable = super.isEnableFunction(a_functionType);
				break;
		}
		return isEnable;
	}
}
