/*
 * Builds two text input filters for numeric sheet dialogs. The first keeps only digits, and the
 * second caps the field length at a limit chosen by nType. Whenever either filter changes the
 * input, it shows a centred toast with the error message for that type.
 */
package com.privenex.polarisoffice.sheet;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

import com.privenex.office.baseframe.EvBaseE;
import com.privenex.polarisoffice.R;

public class InputValueFilter  implements EvBaseE.PopupDialogEventType {

	/**
	 * Returned together by getFilters. Android applies them in array order, so non-digits are
	 * removed before the length cap is checked.
	 */
	private InputFilter[] filters = new InputFilter[2];
	private Toast m_ToastMsg = null;
	private int nErrMsgId =0;
	private int nMaxLength = 0;
	private Context context;
	public InputValueFilter( Context context, int nType)
	{
		this.context = context;	
		// Types 1 to 4 share the decimal-places message and a 2-digit limit. Type 7 and any
		// unlisted type leave both the limit and the message id at 0, so onToastMessage shows
		// nothing for them.
		switch( nType )
		{		
			case 1:					
			case 2:
			case 3:
			case 4:
				nErrMsgId = R.string.dm_decimal_places_error;
				nMaxLength = 2;
				break;
				
			case 5:
				nErrMsgId = R.string.dm_row_height_error;
				nMaxLength = 4;
				break;
				
			case 6:
				nErrMsgId = R.string.dm_column_width_error;
				nMaxLength = 4;
				break;
				
			case 8:
				nErrMsgId = R.string.dm_font_size_error_sheet;
				nMaxLength = 3;
				break;	
			default:
				break;
		}
		
		 filters[0] = new InputFilter() {
		        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		            
		        	String checked = new String();
		        	if(  end - start > 0  )
		        	{
			        	int nIdx = 0;
			        	for( nIdx = 0 ; nIdx < end-start ; nIdx++)
			        	{
			        		if( isValidChar(source.charAt(nIdx)) )
			        			checked += source.charAt(nIdx);
		        		}
			        	
			        	// The toast appears only if a character was dropped; then the digits-only
			        	// text replaces the input. For example, "1a2" becomes "12". Returning null
			        	// keeps the source as typed.
			        	if(!checked.equals(source.toString())) {
			        		onToastMessage(nErrMsgId);
			        		return checked;
			        	}
		        	}	
		        	return null;
		        }
		 };

		filters[1] = new InputFilter() {
		        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				        
					// nRest is the room left once the replaced range is removed. Example: with a
					// limit of 4 and "123" in the field, typing "45" at the end gives nRest = 4 −
					// 3 = 1, so only "4" is kept.
					int nRest = nMaxLength - (dest.length() - (dend - dstart));
		        	// If the field is already longer than the limit, nRest is negative and the
		        	// input passes through unchanged.
		        	if( nRest < 0)
		        		return null;
		        	
		        	if( source.length() > nRest )
		        	{
		        		onToastMessage(nErrMsgId);
		        		return source.subSequence(0, nRest);
		        	}
		        	else
		        		return null;
		        	
				}
		 };

	}
	
	public InputFilter[] getFilters()
	{
		return filters;
	}
	
	private void onToastMessage( int msgId )
	{
		// Shows nothing when the type set no message id. One Toast is created on first use and
		// reused afterwards, with only its text updated.
		if( nErrMsgId != 0 )
		{
			if( m_ToastMsg == null )
				m_ToastMsg = Toast.makeText(context, msgId, Toast.LENGTH_SHORT);
			else
				m_ToastMsg.setText(msgId);
			m_ToastMsg.setGravity(Gravity.CENTER, 0 , 0);
			m_ToastMsg.show();	
		}
	}
	
	private boolean isValidChar(char c)
	{
		if( c >= '0' && c <= '9' )
			return true;
		
		return false;
	}

}
