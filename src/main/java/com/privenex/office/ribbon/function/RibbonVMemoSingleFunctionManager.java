/*
 * Ribbon function handler for the voice memo screens that adds a play/pause command, VMEMO_PLAY,
 * on top of RibbonSingleFunctionManager. Executing it calls playOrPause on whichever of the player
 * or editor activity is the context. Its checked state is read back from that activity's player,
 * so the button shows checked while audio is playing. Every other event goes to the base class.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.office.voicememo.UxVMemoPlayerActivity;

public class RibbonVMemoSingleFunctionManager extends RibbonSingleFunctionManager{

	/**
	 * Starts false and is flipped on each VMEMO_PLAY execution.
	 */
	private boolean mChecked;
	
	public RibbonVMemoSingleFunctionManager(Context context) {
		super(context);
		mChecked = false;
	}

	@Override
	public RibbonCommandCategory getCommandCategory(RibbonCommandEvent event) {
		return RibbonCommandCategory.FUNCTION;
	}
	
	/**
	 * After VMEMO_PLAY is handled, the event is still passed to super.execute, and that result is
	 * returned for every event.
	 */
	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... objects){
		switch(event){
		case VMEMO_PLAY:
			mChecked = !mChecked;
			if(mContext instanceof UxVMemoPlayerActivity)
				((UxVMemoPlayerActivity)mContext).playOrPause();
			else if(mContext instanceof UxVMemoEditorActivity)
				((UxVMemoEditorActivity)mContext).playOrPause();				
		break;						
		default:				
			break;
		}
			
		return super.execute(category, event, objects);
		
	}
	
	@Override
	public boolean isEnable(RibbonCommandEvent event){
		boolean bEnable = true;
		
		switch ( event ){		
			case VMEMO_PLAY:
				bEnable = true;		
				break;
			default:				
				bEnable = super.isEnable( event );
		}
		
		return bEnable;
	}
	
	/**
	 * For VMEMO_PLAY, any context that is not a UxVMemoPlayerActivity is cast to
	 * UxVMemoEditorActivity. A null player reads as not checked.
	 */
	@Override
	public boolean isChecked(RibbonCommandEvent event){
		boolean bChecked = false;
		switch(event){
			case VMEMO_PLAY:	
				if(mContext instanceof UxVMemoPlayerActivity)
				{
					UxVMemoPlayerActivity vmemoPlayerActivity = ((UxVMemoPlayerActivity)mContext);
					if(vmemoPlayerActivity.getPlayer() != null)
						bChecked = vmemoPlayerActivity.getPlayer().isPlaying();
				}
					
				else
				{
					UxVMemoEditorActivity vmemoEditorActivity = ((UxVMemoEditorActivity)mContext);
					if(vmemoEditorActivity.getPlayer() != null)
						bChecked = vmemoEditorActivity.getPlayer().isPlaying();
				}
					
				break;			
			default:
				bChecked = super.isChecked(event);		
		}

		return bChecked;		
	}
	
}
