/*
 * Decides which inline popup functions are enabled in the slide editor. Format paste is answered
 * by the core interface and running a hyperlink by the activity, and every other function is left
 * to the parent class.
 */
package com.privenex.office.uxcontrol.inlinepopup.inlineButton;

import android.view.View;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.slide.UxSlideCoreStatusHelper;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;

public class UiSlideInlineButton extends UiEditorInlineButton
{	
	public UiSlideInlineButton(UxSlideEditorActivity a_activity, View.OnClickListener a_listener)
	{
		super(a_activity, a_listener);
	}
	
	@Override
	protected int convertDocType()
	{
		return 3;
	}
	
	@Override
	protected boolean isEnableFunction(int a_functionType)
	{
		boolean isEnable;	

		UxSlideCoreStatusHelper slideCorestatusHelper = (UxSlideCoreStatusHelper)((UxSlideEditorActivity)mActivity).getToolBarUpdater();
		// With no status helper yet, every function is reported enabled rather than checked.
		if (slideCorestatusHelper == null)
			return true;
		
		UiInlineFunction.FunctionType functionType = UiInlineFunction.FunctionType.values()[a_functionType];
		switch (functionType)
		{
			case FORMAT_PASTE:
				isEnable = CoCoreFunctionInterface.getInstance().canFormatPast();
				break;
			case RUN_HYPERLINK :
				// The hyperlink flag is read through the shared editor base type rather than the
				// slide activity.
				isEnable = ((UxDocEditorBase)mActivity).getbHyperLink();
				break;

			default :
				isEnable = super.isEnableFunction(a_functionType);
				break;
		}
		return isEnable;
	}
}
