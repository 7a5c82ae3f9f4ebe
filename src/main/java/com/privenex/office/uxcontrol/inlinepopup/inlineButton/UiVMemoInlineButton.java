/*
 * Supplies inline popup button state for the voice memo editor, with the same rules as the plain
 * text editor. checkEnable gates cut, copy and paste on editability and the activity's toast popup
 * state. isEnableFunction allows every function except translation when translation is
 * unsupported, and checkVisiable shows every function.
 */
package com.privenex.office.uxcontrol.inlinepopup.inlineButton;

import android.os.Build;
import android.view.View;

import com.privenex.common.helpers.IClipboardHelper;
import com.privenex.common.helpers.PhClipboardHelper;
import com.privenex.office.texteditor.control.EditCtrl;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.office.voicememo.UxVMemoEditorActivity;

public class UiVMemoInlineButton extends UiInlineButton
{
	/**
	 * Kept typed as the voice memo editor so that its editability and popup-state methods can be
	 * called without casts.
	 */
	UxVMemoEditorActivity mActivity;	
	
	private IClipboardHelper m_oClipboardHelper = null;
	
	public UiVMemoInlineButton(UxVMemoEditorActivity a_activity, EditCtrl a_etText, View.OnClickListener a_listener)
	{
		super(a_activity, a_listener);
		mActivity = a_activity;
		// Created once here and read only when the PASTE case is checked.
		m_oClipboardHelper = new PhClipboardHelper(mActivity, 12);
	}
	
	@Override
	protected int convertDocType()
	{
		return 4;
	}	
	
	@Override
	protected boolean checkEnable(int a_functionType)
	{
		boolean bEnable = true;
		UiInlineFunction.FunctionType functionType = UiInlineFunction.FunctionType.values()[a_functionType];
		int popupstate = mActivity.getToastPopupState();
		switch (functionType)
		{	
			case CUT:
				// Cut needs editable text, and both cut and copy are blocked while the toast popup
				// state is 1.
				if( !mActivity.getEditable() || popupstate == 1 )
					bEnable = false;
				break;
			case COPY:
				if( popupstate == 1 )
					bEnable = false;
				break;
			case PASTE:
				// the clipboard condition always holds, so only editability decides
				String strText = m_oClipboardHelper.getText();
				if( !mActivity.getEditable() || !(strText != null || strText == null || (strText.length() != 0 && !strText.endsWith("\r\n")) ) )
					bEnable = false;
				break;
			default :
				break;
		}
		
		return bEnable;
	}
	
	@Override
	protected boolean isEnableFunction(int a_functionType)
	{
		boolean isEnable;	
		UiInlineFunction.FunctionType functionType = UiInlineFunction.FunctionType.values()[a_functionType];
		switch (functionType)
		{
			case TRANSLATE:
				// Translation info is refreshed on every query before support is checked, and
				// translation also needs Lollipop (API 21) or later.
				mTranslationHelper.initTranslationInfo();
				if (mTranslationHelper.isTranslationSupportedActivities() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				{
					isEnable = true;
				}
				else
				{
					isEnable = false;
				}
				break;

			default :
				isEnable = true;
				break;
		}
		return isEnable;
	}
	
	@Override
	protected boolean checkVisiable(int a_functionType) 
	{
		return true;
	}
}
