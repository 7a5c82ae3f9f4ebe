/*
 * Hidable ribbon command for Word editing screens that handles only SPELL_CHECK. It hides the
 * button when the activity lacks spell checker support, toggles the checker on execute, and shows
 * it checked while the checker runs. Each of these casts the stored context to
 * UxWordEditBaseActivity, so the handler must be built with such an activity. Every event reports
 * enabled, title and description are null, and listener registration does nothing.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonExecuteStatusListener;
import com.privenex.akaribbon.rule.RibbonHidableCommand;
import com.privenex.office.word.UxWordEditBaseActivity;

public class RibbonWordHidableFunctionManager implements RibbonHidableCommand {

	protected Context mContext;

	public RibbonWordHidableFunctionManager(Context context) {
		mContext = context;
	}

	/**
	 * Returns true only for SPELL_CHECK when the activity reports no spell checker support. Other
	 * events are never hidden.
	 */
	@Override
	public boolean shouldBeHidden(RibbonCommandEvent event) {
		
		boolean isHide = false;
		
		switch(event) {
		case SPELL_CHECK:

			UxWordEditBaseActivity HwpWordEditBaseActivity = (UxWordEditBaseActivity)mContext;
			isHide = !HwpWordEditBaseActivity.isSupportSpellChecker();
			break;
		}

		return isHide;
	}

	@Override
	public RibbonCommandCategory getCommandCategory(RibbonCommandEvent event) {
		return RibbonCommandCategory.FUNCTION;
	}

	/**
	 * Returns true only when SPELL_CHECK was toggled. Any other event does nothing and returns
	 * false.
	 */
	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... objects) {

		boolean bResult = false;

		switch ( event ) {
		case SPELL_CHECK:

			UxWordEditBaseActivity HwpWordEditBaseActivity = (UxWordEditBaseActivity)mContext;
			HwpWordEditBaseActivity.toggleSpellChecker();
			bResult = true;
			break;
		}

		return bResult;
	}

	@Override
	public boolean isEnable(RibbonCommandEvent event) {

		boolean bEnable = true;

		return bEnable;
	}

	@Override
	public boolean isChecked(RibbonCommandEvent event){

		boolean bChecked = false;
		switch ( event ) {
			case SPELL_CHECK :

				UxWordEditBaseActivity HwpWordEditBaseActivity = (UxWordEditBaseActivity)mContext;
				bChecked = HwpWordEditBaseActivity.isSpellCheckerRunning();
			break;
		}

		return bChecked;
	}

	@Override
	public String getTitle(RibbonCommandEvent event) {
		return null;
	}

	@Override
	public String getDescription(RibbonCommandEvent event) {
		return null;
	}

	@Override
	public void registerExecuteStatusListener(RibbonExecuteStatusListener listener) {

	}

	@Override
	public void unRegisterExecuteStatusListener(RibbonExecuteStatusListener listener) {

	}

}
