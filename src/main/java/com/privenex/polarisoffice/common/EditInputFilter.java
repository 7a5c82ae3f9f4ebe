/*
 * Builds two input filters for text fields that share one length limit, 60 by default. The first
 * drops any input holding a non-breaking space. The second trims input that would pass the limit
 * and shows a toast naming the limit. A caller sets both on a view via getFilters, and
 * setMaxLength changes the limit both filters read on their next call.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.polarisoffice.R;

public class EditInputFilter
{
    private InputFilter[] filters = new InputFilter[2];
    private Toast m_ToastMsg = null;

    private Context context = null;

    private int     m_nMaxLength = 60;
    
    public EditInputFilter( Context context )
    {
        this.context            = context;
        
        filters[0] = new InputFilter()
        {
        	// 입력에 non-breaking space가 있으면 입력 전체를 버린다.
		    @Override
		    public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend )
		    {
		    	// Counts the characters still free once the replaced range dend-dstart is removed
		    	// from dest. With a limit of 60, 58 characters and nothing selected, this is 2.
		    	int nRest	= m_nMaxLength - ( dest.length() - ( dend - dstart ) );
		
		    	String s = null;

		    	// Returning null keeps the input as typed, while the empty string returned from
		    	// the loop removes it.
		    	if( nRest < 0 )
		    	{
		    		s = null;
		    	}
		    	else
		    	{
		    		s = new String();
		    		if((end - start) > 0)
		    		{
			    		for(int nIdx = 0  ; nIdx < (end - start); nIdx++)
			    		{
			    			if(isCarriageReturn(source.charAt(nIdx)) )
			    				return s;
			    		}
		    		}
			    	s=null;
		    	}
		    	
		    	return s;
		    }
	    };
        
        filters[1] = new InputFilter()
        {
            @Override
            public CharSequence filter( CharSequence source, int start, int end, Spanned dest, int dstart, int dend )
            {
            	CharSequence result = null;
            	int nRest	= m_nMaxLength - ( dest.length() - ( dend - dstart ) );

    			if( nRest >= 0 )
    			{
    		    	// With nRest 2, pasting "abcd" keeps "ab" and shows the toast. When nRest is
    		    	// below 0, the input is left untouched.
    		    	if( source.length() > nRest )
    		    	{
    		        	onToastMessage();
    		    		result = source.subSequence( 0, nRest );			
    		    	}    				
    			}
    			
    			return result;
            }
       };
   
    }    
    
    
    public InputFilter[] getFilters()
    {
    	return filters;
    }
    
    public void setMaxLength( int maxLength )
    {
    	m_nMaxLength = maxLength;
    }
    
    private void onToastMessage()
    {
		// The limit is formatted into the resource string. One Toast is reused, so repeated
		// overflows replace its text instead of stacking.
		String formattedString = context.getResources().getString( R.string.dm_edittext_maxlength );
		String errMsg = String.format( formattedString , m_nMaxLength );

		if ( m_ToastMsg == null )
		{
			m_ToastMsg = Toast.makeText( context , errMsg, Toast.LENGTH_SHORT );				 
		} 
		else 
		{
			m_ToastMsg.setText( errMsg );
		}
		m_ToastMsg.show();
    }

    private boolean isCarriageReturn(char ch)
    {	
    	return ch == '\u00A0';
    }	
}
