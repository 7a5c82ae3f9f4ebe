/*
 * Builds two Android input filters for an e-mail field and hands them out together through
 * getFilters. The first keeps only allowed characters up to the length limit, and the second trims
 * anything that still overflows. Android runs the filters in array order, so the second sees the
 * first one's output. Both share m_MaxLength and one reusable Toast that reports each rejection or
 * cut.
 */
package com.privenex.common.account;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.polarisoffice.R;

public class MailInputFilter {

	private InputFilter[] filters = new InputFilter[2];
	/**
	 * Created on the first onToastMessage call and then reused, so rapid errors update one toast
	 * instead of stacking new ones.
	 */
	private Toast m_ToastMsg = null;
	private Context context;
	
	private int m_MaxLength		= 128;
	
	public MailInputFilter(Context c)
	{
		context = c;
	    filters[0] = new InputFilter() {
	        public CharSequence filter(CharSequence source, int start, int end,
	        	Spanned dest, int dstart, int dend) { 
		       	 
	        	// Room left once the replaced span is removed, e.g. limit 128, dest 120 long,
	        	// replacing 2 chars: 128 - (120 - 2) = 10 may be inserted.
	        	int nRest = m_MaxLength - (dest.length() - (dend - dstart));
	        	
	        	// 없다면 문자 넣기 자체가.
	        	if (nRest < 0) {
		            return null;
		        }
	        	
	        	String	strReturn		= null;

	        	strReturn = new String();
	        	
	        	if (end - start > 0)
	        	{
	        		int			nCount			= 0;
	        		
	        		for (nCount = 0; nCount < end-start; nCount++)
	        		{	
	        			// 소문자, 대문자, 숫자 특수기호 ., @ , -, _ 
	        			if(isValidChar(source.charAt(nCount))) {
	        				// After nRest valid characters have been collected, the remaining
	        				// input is cut off and only what fit is returned.
	        				if (strReturn.length() < nRest) {
	        					strReturn = strReturn + source.charAt(nCount);
	        				}
	        				else {

	        					onToastMessage(R.string.cm_err_regist_email_over);
	        					
	        					return strReturn;				// Return Max
	        				}
	        			}
	        		}
	        		

	        		String str = source.toString();
	                
	                // A dropped character makes the result differ from the typed text, so the
	                // cleaned text replaces it; an equal result falls through to null, which keeps
	                // the input as typed.
	                if(!strReturn.equals(str)) {
	                	onToastMessage(R.string.cm_err_regist_email_value);
	                	return strReturn;
	                }
	        	}

		        return null;
	        }
	    };
	    
	    filters[1] = new InputFilter() { 
	        public CharSequence filter(CharSequence source, int start, int end, 
	        		Spanned dest, int dstart, int dend) {
	        	
	        	int nRest = 0;
	        	
	        	nRest = m_MaxLength - (dest.length() - (dend - dstart));
	        	
	        	// 없다면 문자 넣기 자체가.
	        	if (nRest < 0) {
		            return null; 
		        }
	        	
	        	// 잘라야 한다면.
	        	if (source.length() > nRest) { 
	        		onToastMessage(R.string.cm_err_regist_email_over);
	        		return source.subSequence(0, nRest); 
	            }
	            return null; 
	        } 
	    }; 
	}
		
	/**
	 * Toast Message
	 * 
	 * @param a_mesassgeId		Message ID
	 */
	private void onToastMessage(int a_mesassgeId) {
		
		if(m_ToastMsg == null) {
			m_ToastMsg = Toast.makeText(context, a_mesassgeId, Toast.LENGTH_SHORT);
		}
		else {
			m_ToastMsg.setText(a_mesassgeId);
		}
		
		m_ToastMsg.show();
	}
	
	private boolean isValidChar(char ch) {
		
		// 소문자, 대문자, 숫자 특수기호 ., @ , -, _
		if( (ch >= 48 && ch <= 57) || (ch >= 97 && ch <= 122) || (ch >= 65 && ch <= 90) || 
			ch == 46 || ch == 64 || ch == 45 || ch == 95 ) return true;
		
		return false;
	}
	
	/**
	 * Returns the same array each call, so every view using it shares the limit and the toast.
	 */
	public InputFilter[] getFilters() {	
		return filters;
	}
	
}
