/*
 * Decides, for an editable document, whether each inline popup button is shown and enabled by
 * turning an integer ordinal into a UiInlineFunction.FunctionType. It then asks the activity's
 * toolbar status helper, its clipboard manager, the core function interface or the device. Types
 * that a switch does not list stay at true. The hyperlink cases cast the activity to
 * UxDocViewerBase, so they need an activity of that type at runtime.
 */
package com.privenex.office.uxcontrol.inlinepopup.inlineButton;

import android.os.Build;
import android.view.View;

import com.privenex.office.common.UxCoreStatusHelper;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;
import com.privenex.util.DeviceUtil;

public class UiEditorInlineButton extends UiInlineButton
{
	public UiEditorInlineButton(UxDocEditorBase a_activity, View.OnClickListener a_listener)
	{
		super(a_activity, a_listener);
	}

	@Override
	protected int convertDocType() { return 0; }

	@Override
	protected boolean checkEnable(int a_nFunctionType)
	{
		// Without a status helper no state can be checked, so every button is disabled here, while
		// checkVisiable shows every button in the same case.
		UxCoreStatusHelper coreStatusHelper = ((UxDocEditorBase)mActivity).getToolBarUpdater();
		if(coreStatusHelper == null)
			return false;

		boolean bEnable = true;
		// The integer must be a valid enum ordinal: for example, -1 or values().length makes the
		// array index throw.
		UiInlineFunction.FunctionType eFunctionType = UiInlineFunction.FunctionType.values()[a_nFunctionType];
		switch(eFunctionType)
		{
			case COPY :
			case CUT :
				bEnable = (coreStatusHelper.canCopyCut());
				break;
			case SELECT_ALL :
				bEnable = (coreStatusHelper.canSelectAll());
				break;
			case PASTE :
				bEnable = (coreStatusHelper.canPaste());
				break;
		}

		return bEnable;
	}

	@Override
	protected boolean checkVisiable(int a_nFunctionType)
	{
		UxCoreStatusHelper coreStatusHelper = ((UxDocEditorBase)mActivity).getToolBarUpdater();
		if(coreStatusHelper == null)
			return true;

		boolean bVisiable = true;
		UiInlineFunction.FunctionType functionType = UiInlineFunction.FunctionType.values()[a_nFunctionType];

		switch(functionType)
		{
			case SELECT_ALL :
				bVisiable = (coreStatusHelper.canSelectAll());
				break;
			case FORMAT_COPY :
				bVisiable = (coreStatusHelper.canFormatCopy());
				break;
			case FORMAT_PASTE :
				bVisiable = (coreStatusHelper.canFormatPaste());
				break;
			case PASTE_FORMULA :
			case PASTE_VALUE :
				bVisiable = coreStatusHelper.canPasteCell();
				break;
		}

		return bVisiable;
	}

	@Override
	protected boolean isEnableFunction( int a_functionType )
	{
		boolean isResult = true;

		UiInlineFunction.FunctionType functionType = UiInlineFunction.FunctionType.values()[a_functionType];

		switch(functionType)
		{
			case SELECT_ALL:
				isResult = ((UxDocEditorBase)mActivity).getToolBarUpdater().canSelectAll();
				break;
			case PASTE:
				// Paste needs both text on the clipboard and object-paste support, so a clipboard
				// holding text is not enough if object paste is unsupported.
				isResult = ((UxDocEditorBase)mActivity).getClipboardManager().hasText() && ((UxDocEditorBase)mActivity).getClipboardManager().supportObjectPaste();
				break;
			case REPLACE_IMAGE:
				isResult = DeviceUtil.isPhone( mActivity );
				break;
			case RUN_HYPERLINK :
				isResult = ((UxDocViewerBase)mActivity).getbHyperLink();
				break;
			case REMOVE_HYPERLINK :
				// Removing is offered only for a hyperlink that is not automatic.
				if( ((UxDocViewerBase)mActivity).getbHyperLink() )
					isResult = ( ((UxDocViewerBase)mActivity).getbAutoHyperLink() ) ? false : true;
				else
					isResult = false;
				break;
			case EDIT_HYPERLINK:
				// Editing further excludes bookmark hyperlinks, so it is offered only for a
				// non-automatic, non-bookmark link.
				if( ((UxDocViewerBase)mActivity).getbHyperLink() )
					isResult = ( ((UxDocViewerBase)mActivity).getbAutoHyperLink() || ((UxDocViewerBase)mActivity).isBookmarkHyperLink() ) ? false : true;
				else
					isResult = false;
				break;
			case TRANSLATE		:
				// Translation info is initialised before the support check reads it.
				mTranslationHelper.initTranslationInfo();
				// Translation also requires API level 21 (Lollipop) or higher.
				isResult = ( mTranslationHelper.isTranslationSupportedActivities() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) ? true : false;
				break;
			case TABLE_CELL_MERGE:
				isResult = CoCoreFunctionInterface.getInstance().canMergeCell();
				break;
			default:
				break;
		}

		return isResult;
	}
}
