/*
 * A sheet-specific toolbar that sends button and sub-toolbar events to the sheet handlers of
 * mEditListener. Every id it does not handle goes to EditToolbar.
 */
package com.privenex.polarisoffice.sheet;

import android.content.Context;

import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.SubToolbar;
import com.privenex.polarisoffice.R;

public class SheetEditToolbar extends EditToolbar
{
	public SheetEditToolbar(Context context)
	{
		super(context);
	}

	@Override
	protected void OnClickToolbar(int nToolbarBtnId)
	{
		// Button 49 goes only to the merge handler. Every other id gets the EditToolbar behaviour.
		switch(nToolbarBtnId)
		{		
			case 49:			mEditListener.OnToolbar_Merge(nToolbarBtnId);	break;
			
			default:						super.OnClickToolbar(nToolbarBtnId);			break;
		}
	}
	
	@Override
	public void OnConformSubToolbar(SubToolbar subToolBar, int nSubToolbarId)
	{
		int[] pnBtnState;
		
		playKeyClickSoundEffect();
		
		int initSelectButton;
		// The opening state of a sub-toolbar comes from the listener. For 16, 17 and 48 it
		// preselects the button at the returned index, and for 51 and 55 it disables buttons from
		// the returned state array. Other ids use the base setup.
		switch (nSubToolbarId)
		{
		case 16:
		case 17:	initSelectButton = mEditListener.OnToolbar_CmdBackgroundColorUI();		subToolBar.InitSelectedSubToolbarBtn(initSelectButton);		break;
		case 48:				initSelectButton = mEditListener.OnToolbar_CmdAlignmentUI();			subToolBar.InitSelectedSubToolbarBtn(initSelectButton);		break;
		case 51:					pnBtnState = mEditListener.OnToolbar_CmddecimalUI();					subToolBar.InitDisabledSubToolbarBtn(pnBtnState);	break;
		case 55: 					pnBtnState = mEditListener.OnToolbar_CmdSheetCellUI();					subToolBar.InitDisabledSubToolbarBtn(pnBtnState);	break;
		default: super.OnConformSubToolbar(subToolBar, nSubToolbarId);
		}
	}
	
	@Override
	public void OnClickSubToolbar(int nSubToolbarId, int nSubToolbarBtnId)
	{
		playKeyClickSoundEffect();
		
		// These cases match layout resource ids, while OnConformSubToolbar matches plain numbers.
		switch (nSubToolbarId)
		{
		case R.id.subtoolbar_sheet_alignment:	mEditListener.OnToolbar_Alignment(nSubToolbarBtnId);	break;
		case R.id.subtoolbar_decimal:	mEditListener.OnToolbar_Decimal(nSubToolbarBtnId);	break;
		case R.id.subtoolbar_sheet_border: mEditListener.OnToolbar_Border_Style(nSubToolbarBtnId);	break;
		case R.id.subtoolbar_sheet_cell: mEditListener.OnToolbar_Cell(nSubToolbarBtnId);	break;
		case R.id.subtoolbar_sheet_insert: mEditListener.OnToolbar_Insert(nSubToolbarBtnId);	break;
		case R.id.subtoolbar_form: mEditListener.OnToolbar_Form(nSubToolbarBtnId);	break;
		case R.id.subtoolbar_chart: mEditListener.OnToolbar_Chart(nSubToolbarBtnId);	break;
		default: break;
		}
		
		// Unlike OnClickToolbar, the base handler runs after the sheet handler for every
		// sub-toolbar id, whether or not a case matched.
		super.OnClickSubToolbar(nSubToolbarId, nSubToolbarBtnId);
	}
}
