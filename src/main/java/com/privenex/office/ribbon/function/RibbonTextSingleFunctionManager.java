/*
 * Ribbon function handler for the text editor that handles one command, TXT_ENCODING. Executing it
 * opens the editor's preference screen. Each enable query for it copies the editor's current
 * encoding text into a TextView that the ribbon hands over through sendData. Both paths act only
 * when the context is a UxTextEditorActivity.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
import com.privenex.office.texteditor.UxTextEditorActivity;

public class RibbonTextSingleFunctionManager extends RibbonSingleFunctionManager implements RibbonDataAccessExtension {
	TextView mEncodingTextView;

	public RibbonTextSingleFunctionManager(Context context) {
		super(context);
	}

	@Override
	public RibbonCommandCategory getCommandCategory(RibbonCommandEvent event) {
		return RibbonCommandCategory.FUNCTION;
	}
	
	/**
	 * Returns false for every event, even after the preference screen has been opened.
	 */
	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... objects){
		switch(event){
		case TXT_ENCODING:
			if(!(mContext instanceof UxTextEditorActivity))
				break;
			UxTextEditorActivity txtEditor =((UxTextEditorActivity)mContext);
			txtEditor.showPreferenceActivity();
			break;
		}		
		return false;
	}
	
	/**
	 * Reports every event as enabled. For TXT_ENCODING it also refreshes the label, so sendData
	 * must have stored the TextView before the first such query.
	 */
	@Override
	public boolean isEnable(RibbonCommandEvent event){
		switch( event ){
		case TXT_ENCODING:
			if(!(mContext instanceof UxTextEditorActivity))
				break;
			UxTextEditorActivity txtEditor =((UxTextEditorActivity)mContext);
			mEncodingTextView.setText(txtEditor.getEncodingText());
		}
		return true;
	}
	
	@Override
	public boolean isChecked(RibbonCommandEvent event){
		boolean bChecked = false;
		
		return bChecked;
	}

	@Override
	public void sendData(RibbonCommandEvent event, Object data) {
		mEncodingTextView = (TextView)data;
	}

}
