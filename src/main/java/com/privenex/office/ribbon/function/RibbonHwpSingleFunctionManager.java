/*
 * Adapts the single-function ribbon manager to the HWP editor. The SPELL_CHECK event is handled by
 * casting the context to UxHwpEditorActivity and toggling or querying its spell checker. Every
 * other event is passed to the base class, and getCommandCategory returns null for every event.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;
import android.view.View;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.hwp.UxHwpEditorActivity;

public class RibbonHwpSingleFunctionManager extends RibbonSingleFunctionManager {
	View unitView;
	
	public RibbonHwpSingleFunctionManager(Context context) {
		super(context);
	}
	
	
	@Override
	public com.privenex.akaribbon.rule.RibbonCommandCategory getCommandCategory(RibbonCommandEvent event) {
		return null;
	};
	
	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event,Object... args){
		boolean bResult = true;
		
		switch(event){
		case SPELL_CHECK:
			((UxHwpEditorActivity) mContext).toggleSpellChecker();
	        break;
			
		default:
			bResult = super.execute(category, event, args);
			break;		
		}
		
		return bResult;
	}
	
	
	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		boolean bReturn = true;
		
		switch(event){
		case SPELL_CHECK:
			bReturn = ((UxHwpEditorActivity) mContext).isSupportSpellChecker();
	        break;
	    
		default:
			bReturn = super.isEnable(event);
			break;		
		}
				
		return bReturn;
	}
	
	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		boolean bReturn = true;
			
		switch(event){
		case SPELL_CHECK:
			bReturn = ((UxHwpEditorActivity) mContext).isSpellCheckerRunning(); 
	        break;
	    
		default:
			bReturn = super.isChecked(event);
			break;		
		}
				
		return bReturn;
	}
}
