/*
 * Turns an EUnitStyle into a dialog or spinner unit, or returns null when the method does not
 * handle that style. createDialog builds the dialog, adds the standard buttons the style calls
 * for, and then optionally inflates a content layout into it. The two createSpinner overloads
 * accept different sets of styles: one builds from an item layout and a list, the other from a
 * ready adapter. The context must be an Activity, because the constructor casts it to get the
 * inflater.
 */
package com.privenex.office.uxcontrol.uiunit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitStyle;

import java.util.List;

public class UiUnitBuilder {
	private final Context m_oContext;
	private final LayoutInflater m_oInflater;
	
	public UiUnitBuilder(Context a_oContext) {
		m_oContext = a_oContext;
		// Throws ClassCastException for a context that is not an Activity, such as the application
		// context.
		m_oInflater = ((Activity)a_oContext).getLayoutInflater();
	}
	
	public UiUnit_Dialog createDialog(EUnitStyle a_eStyle, int a_nContentLayoutId){
		UiUnit_Dialog oUnitDialog = null;
		
		// Only the styles listed here produce a dialog. eUS_DialogSpinnerFontDropDown, though a
		// dialog style, and every style not listed leave the result null, so callers have to check
		// for null.
		switch (a_eStyle) {
		case eUS_Dialog3Button:
			oUnitDialog = new UiUnit_Dialog(m_oContext, 0, a_eStyle);
			oUnitDialog.setButton(Dialog.BUTTON_POSITIVE, R.string.string_common_button_ok);
			oUnitDialog.setButton(Dialog.BUTTON_NEUTRAL, R.string.string_common_button_no);
			oUnitDialog.setButton(Dialog.BUTTON_NEGATIVE, R.string.string_common_button_cancel);
			break;
		case eUS_Dialog2Button:
			oUnitDialog = new UiUnit_Dialog(m_oContext, 0, a_eStyle);
			oUnitDialog.setButton(Dialog.BUTTON_POSITIVE, R.string.string_common_button_ok);
			oUnitDialog.setButton(Dialog.BUTTON_NEGATIVE, R.string.string_common_button_cancel);
			break;			
		case eUS_Dialog1Button:
			oUnitDialog = new UiUnit_Dialog(m_oContext, 0, a_eStyle);
			oUnitDialog.setButton(Dialog.BUTTON_POSITIVE, R.string.string_common_button_ok);
			break;
		case eUS_Dialog1CancelButton:
			oUnitDialog = new UiUnit_Dialog(m_oContext, 0, a_eStyle);
			oUnitDialog.setButton(Dialog.BUTTON_NEGATIVE, R.string.string_common_button_cancel);
			break;
		case eUS_DialogContextMenuButton:
			oUnitDialog = new UiUnit_Dialog(m_oContext, 0, a_eStyle);
			oUnitDialog.setButton(Dialog.BUTTON_POSITIVE, R.string.string_common_button_select);
			break;
		case eUS_DialogSpinnerButton:
			oUnitDialog = new UiUnit_Dialog(m_oContext, 0, a_eStyle);
			oUnitDialog.setButton(Dialog.BUTTON_NEUTRAL, R.string.string_common_button_more);
			break;
		case eUS_DialogContextMenu:
		case eUS_DialogContextMenuNoTitle:
		case eUS_DialogNoButton:
		case eUS_DialogSpinner:
		case eUS_DialogSpinnerDropDown:
		case eUS_DialogSpinnerGridDropDown:
		case eUS_DialogFregment:		
			oUnitDialog = new UiUnit_Dialog(m_oContext, 0, a_eStyle);
			break;
		case eUS_DialogSpinnerFontDropDown:
			break;
		default:
			break;
		}
		
        // A layout id of 0 means no content view. Any other id is inflated and set as the dialog's
        // content when a dialog was created for the style.
        if(a_nContentLayoutId != 0 && oUnitDialog != null) {
        	// With a null parent, the layout_ attributes on the inflated root are not applied.
        	View oView = m_oInflater.inflate(a_nContentLayoutId, null);
        	oUnitDialog.setNativeView(oView);
        }
		
		return oUnitDialog;
	}

	/**
	 * Spinner를 생성한다. 
	 * 
	 * @param a_eStyle Spinner Type
	 * @param a_nItemLayoutResourceId Item View
	 * @param a_oItemList Item String List
	 * @return 생성된 Spinner, 지원하지 않는 Style이면 null
	 */
	public UiUnit_Spinner createSpinner( EUnitStyle a_eStyle, int a_nItemLayoutResourceId, List<?> a_oItemList ){
		UiUnit_Spinner oUnitSpinner = null;

		// Each case passes its own constant on, so the spinner gets the style that was asked for.
		// eUS_SpinnerListButton and eUS_SpinnerFontList are handled only by the adapter overload
		// and return null here.
		switch (a_eStyle) {
		case eUS_SpinnerList:
			oUnitSpinner = new UiUnit_Spinner(m_oContext, EUnitStyle.eUS_SpinnerList, a_nItemLayoutResourceId, a_oItemList);
			break;

		case eUS_SpinnerDropDown:
			oUnitSpinner = new UiUnit_Spinner(m_oContext, EUnitStyle.eUS_SpinnerDropDown, a_nItemLayoutResourceId, a_oItemList);
			break;
			
		case eUS_SpinnerCompositedDropDown:
			oUnitSpinner = new UiUnit_Spinner(m_oContext, EUnitStyle.eUS_SpinnerCompositedDropDown, a_nItemLayoutResourceId, a_oItemList);
			break;
		case eUS_SpinnerGrid:
			oUnitSpinner = new UiUnit_Spinner(m_oContext, EUnitStyle.eUS_SpinnerGrid, a_nItemLayoutResourceId, a_oItemList);
			break;

		case eUS_SpinnerGridDropDown:
			oUnitSpinner = new UiUnit_Spinner(m_oContext, EUnitStyle.eUS_SpinnerGridDropDown, a_nItemLayoutResourceId, a_oItemList);
			break;

		default:
			break;
		}
		
		return oUnitSpinner;
	}


	/**
	 * Spinner를 생성한다. 
	 * 
	 * @param a_eStyle Spinner Type
	 * @param a_oAdapter Item Adapter
	 * @return 생성된 Spinner, 지원하지 않는 Style이면 null
	 */
	public UiUnit_Spinner createSpinner( EUnitStyle a_eStyle, UiCustomAdapter<?> a_oAdapter ){
		UiUnit_Spinner oUnitSpinner = null;
		
		// eUS_SpinnerDropDown is accepted by both overloads. Any other style, such as
		// eUS_SpinnerList, yields null here, and the adapter is passed on exactly as given.
		if( a_eStyle == EUnitStyle.eUS_SpinnerListButton
				|| a_eStyle == EUnitStyle.eUS_SpinnerFontList
				|| a_eStyle == EUnitStyle.eUS_SpinnerDropDown) {
			oUnitSpinner = new UiUnit_Spinner(m_oContext, a_eStyle, a_oAdapter);
		}
		
		return oUnitSpinner;
	}	
}
