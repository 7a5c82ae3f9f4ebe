/*
 * Adapts the shared edit toolbar for presentations by routing extra sub-toolbar ids to
 * presentation callbacks on mEditListener. OnConformSubToolbar asks the listener which button is
 * currently selected for the color and font size sub-toolbars and highlights it. OnClickSubToolbar
 * forwards a chosen button to the matching listener method. Ids not handled here go to
 * EditToolbar.
 */
package com.privenex.polarisoffice.ppt;

import android.content.Context;

import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.SubToolbar;
import com.privenex.polarisoffice.R;

public class PPTEditToolbar extends EditToolbar {

	public PPTEditToolbar(Context context) {
		super(context);
	}

	@Override
	public void OnConformSubToolbar(SubToolbar subtoolbar, int toolbarBtnId) 
	{
		playKeyClickSoundEffect();

		int selectBtnId;
		// The listed ids ask the listener for the selected button. Any other id is delegated to
		// the base class, and the return skips the highlighting call below.
		switch (toolbarBtnId)
		{
			case 16:
			case 17:
				selectBtnId = mEditListener.OnToolbar_CmdBackgroundColorUI();
				break;
			case 36:
			case 37:
				selectBtnId = mEditListener.OnToolbar_CmdBorderColorUI();
				break;
			case 38:
				selectBtnId = mEditListener.OnToolbar_CmdFontSizeUI();
				break;
			default:
				super.OnConformSubToolbar(subtoolbar, toolbarBtnId);
				return ;
		}
		
		subtoolbar.InitSelectedSubToolbarBtn( selectBtnId );
	}

	@Override
	public void OnClickSubToolbar(int toolbarId, int toolbarBtnId) {
		playKeyClickSoundEffect();
		
		switch (toolbarId)
		{
			case R.id.subtoolbar_bordercolor:
				// Border color passes the touched toolbar item's toolbar id and text id along with
				// the chosen button, so the listener knows which item opened the sub-toolbar.
				mEditListener.OnToolbar_BorderColor(toolbarBtnId, mTouchedToolbarBtn.getToolBarItem().getToolbarId(),
						mTouchedToolbarBtn.getToolBarItem().getTextId());
				break;
			case R.id.subtoolbar_ppt_fontsize:
				mEditListener.OnToolbar_FontSize(toolbarBtnId);
				break;
			case R.id.subtoolbar_shape:
				mEditListener.OnToolbar_Shape(toolbarBtnId);
				break;
			case R.id.subtoolbar_ppt_insert:
				mEditListener.OnToolbar_Insert(toolbarBtnId);
				break;
			case R.id.subtoolbar_slide:
				mEditListener.OnToolbar_Slide(toolbarBtnId);
				break;
		}
		// super runs after every case, handled or not, so the base handling follows each
		// presentation-specific action.
		super.OnClickSubToolbar(toolbarId, toolbarBtnId);
	}
}
