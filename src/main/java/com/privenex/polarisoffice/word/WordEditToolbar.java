/*
 * Word-specific edit toolbar that handles a few numeric button ids itself and passes the rest to
 * EditToolbar. When a sub toolbar is confirmed, ids 16 and 17 preselect the current background
 * colour. Ids 14 and 15 disable the insert items returned by the listener, with 15 asking for the
 * table-insert list. Clicking button 13 reflows text, and sub toolbar clicks for insert and
 * indentation go to the listener first.
 */
package com.privenex.polarisoffice.word;

import android.content.Context;

import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.SubToolbar;
import com.privenex.polarisoffice.R;

public class WordEditToolbar extends EditToolbar
{
	public WordEditToolbar(Context context)
	{
		super(context);
	}

	@Override
	public void OnConformSubToolbar(SubToolbar subtoolbar, int toolbarBtnId)
	{
		playKeyClickSoundEffect();

		int selectBtnId;
		int[] disableBtnList;

		switch(toolbarBtnId)
		{
		case 16:
		case 17:
			// 배경색	
			selectBtnId = mEditListener.OnToolbar_CmdBackgroundColorUI();
			subtoolbar.InitSelectedSubToolbarBtn(selectBtnId);
			break;
		case 14:
			// insert
			disableBtnList = mEditListener.OnToolbar_CmdInsertUI(false);
			if(disableBtnList != null)	// null의 경우엔 active 모드
				subtoolbar.InitDisabledSubToolbarBtn(disableBtnList);
			break;
		case 15:
			// table insert
			disableBtnList = mEditListener.OnToolbar_CmdInsertUI(true);
			if(disableBtnList != null)	// null의 경우엔 active 모드
				subtoolbar.InitDisabledSubToolbarBtn(disableBtnList);
			break;	
		default:
			// 그밖에 나머지
			super.OnConformSubToolbar(subtoolbar, toolbarBtnId);
			break;
		}
	}

	@Override
	protected void OnClickToolbar(int toolbarBtnId)
	{
		switch(toolbarBtnId)
		{
		case 13:
			// reflow text
			mEditListener.OnToolbar_ReflowText();
			break;
		default :
			super.OnClickToolbar(toolbarBtnId);
			break;
		}
	}

	@Override
	public void OnClickSubToolbar(int toolbarId, int toolbarBtnId)
	{
		playKeyClickSoundEffect();

		switch(toolbarId)
		{
		case R.id.subtoolbar_insert:
			mEditListener.OnToolbar_Insert(toolbarBtnId);
			break;
		case R.id.subtoolbar_indentation:
			mEditListener.OnToolbar_Indent(toolbarBtnId);
			break;
		}
		
		// Runs for every toolbarId, including insert and indentation, so the base handling always
		// follows the Word-specific call.
		super.OnClickSubToolbar(toolbarId, toolbarBtnId);
	}
}
