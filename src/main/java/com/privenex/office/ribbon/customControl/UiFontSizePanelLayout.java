/*
 * Provides a horizontal number picker for font size, from 1 to 72 in steps of 1. It reads and
 * writes the size through the current editor: the text editor or voice memo editor preference, or
 * otherwise the core engine. User changes go out through onValueChange. Ribbon status updates come
 * in through onUpdateUnitStatus, which enables or disables the picker and refreshes its value with
 * the listener detached. preUpdateFontSize holds the last size known to be applied, so the same
 * size is not written twice.
 */
package com.privenex.office.ribbon.customControl;

import android.content.Context;
import android.view.View;

import com.privenex.CommonContext;
import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.ui.RibbonUnit;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.voicememo.UxVMemoEditorActivity;

public class UiFontSizePanelLayout extends UiHorizontalNumberPicker implements RibbonUnit.OnUpdateStatusListener, UiHorizontalNumberPicker.OnValueChangeListener{

	private final int FONT_SIZE_MIN = 1;
	private final int FONT_SIZE_MAX = 72;
	private final int DEFAULT_FONT_SIZE = 10;
	
	private int preUpdateFontSize = 0;
	
	public UiFontSizePanelLayout(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		super.setFormatter(new Formatter() {
			@Override
			public String format(float index) {
				// Truncates the float to an int for display, so 12.0 shows as "12".
				return Integer.toString( (int)index);
			}
		});
		
		setCriterionPointValue(0);
		setMinValue(FONT_SIZE_MIN);
		setMaxValue(FONT_SIZE_MAX);
		setStep(1f);
		setVariationValue(5);
		
		// 초기 글꼴 크기를 설정한다. 값이 없으면 기본값을 사용한다.
		int fontSize = getFontSize( );
		if( fontSize == 0 ) fontSize = DEFAULT_FONT_SIZE;
		
		UpdateValues();
		setValue( fontSize );
		
		// The listener is attached only after the first setValue, so that value never reaches
		// onValueChange and is not written back to the editor.
		setOnValueChangedListener( this );
	}
	
	private void fontSizeUpdate( ) {
		// The listener is detached around setValue, so a value read from the editor is not
		// reported as a user change and sent back.
		setOnValueChangedListener( null );
		setValue( getFontSize() );
		setOnValueChangedListener( this );
	}
	
	private int getFontSize( ) {
		int fontSize;
		// The checks run in order: text editor, then voice memo editor, then the core engine for
		// any other viewer.
		if( CommonContext.getEditViewer() instanceof UxTextEditorActivity ) {
			fontSize = ((UxTextEditorActivity)CommonContext.getEditViewer()).getPrefFontSize();
		}
		else if( CommonContext.getEditViewer() instanceof UxVMemoEditorActivity) {
			fontSize = ((UxVMemoEditorActivity)CommonContext.getEditViewer()).getPrefFontSize();
		}
		else {
			fontSize = CoCoreFunctionInterface.getInstance().getFontSize();
		}
		return fontSize;
	}
	
	@Override
	public void onValueChange(View picker, float oldVal, float newVal) {
		int fontSize = (int)newVal;
		// A size equal to the last applied one is skipped. For example, if a ribbon refresh stored
		// 12, moving the picker to 12 writes nothing, while moving it to 13 calls the setter and
		// stores 13.
		if(fontSize != preUpdateFontSize){
			if( CommonContext.getEditViewer() instanceof UxTextEditorActivity ) {
				((UxTextEditorActivity)CommonContext.getEditViewer()).setPrefFontSize(fontSize);
			}
			else if( CommonContext.getEditViewer() instanceof UxVMemoEditorActivity ) {
				((UxVMemoEditorActivity)CommonContext.getEditViewer()).setPrefFontSize(fontSize);
			}
			else {
				CoCoreFunctionInterface.getInstance().setFontSize(fontSize);
			}
			preUpdateFontSize = fontSize;
		}
	}
	
	@Override
	public void onUpdateUnitStatus(IRibbonUnit oRibbonUnit) {
		if(updateEnable()){
			setEnabled(true);
			if( CommonContext.getEditViewer() instanceof UxTextEditorActivity ) {
				// preUpdateFontSize is refreshed from the same source that fontSizeUpdate reads,
				// so that showing the value later cannot trigger a write.
				preUpdateFontSize = ((UxTextEditorActivity)CommonContext.getEditViewer()).getPrefFontSize();
			}
			else if( CommonContext.getEditViewer() instanceof UxVMemoEditorActivity ) {
				preUpdateFontSize = ((UxVMemoEditorActivity)CommonContext.getEditViewer()).getPrefFontSize();
			}
			else {
				preUpdateFontSize =  CoCoreFunctionInterface.getInstance().getFontSize();
			}
			fontSizeUpdate();
		} else {
			setEnabled(false);
		}
	}
	
	/**
	 * A UxDocViewerBase asks its ribbon provider for the FONT_SIZE_PANEL value. The text and voice
	 * memo editors always allow it. Any other viewer, including a null one (instanceof is false
	 * for null), returns false.
	 */
	public boolean updateEnable(){
		boolean retValue = true;

		if (CommonContext.getEditViewer() instanceof UxDocViewerBase)
			retValue = ((UxDocViewerBase)CommonContext.getEditViewer()).getRibbonProvider().getRibbonCommandActValue(RibbonCommandEvent.FONT_SIZE_PANEL);
		else if( CommonContext.getEditViewer() instanceof UxTextEditorActivity || CommonContext.getEditViewer() instanceof UxVMemoEditorActivity )
			retValue = true;
		else 
			retValue = false;

		return retValue;
	}
}
