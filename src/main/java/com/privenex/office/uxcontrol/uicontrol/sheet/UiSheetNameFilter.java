/*
 * Supplies two input filters for a sheet-name text field, kept in one array that getFilters
 * returns. The first filter drops the characters that isValid rejects and cuts the inserted text
 * at the first line break. It also trims insertions so the name fits in MAX_SHEET_NAME_LENGTH, and
 * shows a centered toast when it removes characters. The second is the platform length filter at
 * the same limit, so it runs after the character filter.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

import com.privenex.office.link.R;

public class UiSheetNameFilter
{	 
	 private	Context mContext;
	 private InputFilter[] filters;
		
	 //========================================================================//
	 // Error & Length Index.
	 //========================================================================//
	 /* Error */
	 private static final int ERROR_INVALID_CHAR	= 0;
	     
	 /* Filter Length Index. */
	 private static final int ERROR_LENGTH			= 1;
	 /**
	  * ERROR_INVALID_CHAR and ERROR_LENGTH are both slots in the filter array and message types
	  * for onToastMessage; this value sizes the array to hold those two slots.
	  */
	 private static final int INPUT_FILTER_LENGTH	= 2;
	     
	 //========================================================================//
	 // Max sheet names length.
	 //========================================================================//
	 public static int MAX_SHEET_NAME_LENGTH = 31;
	 
	 
	 //========================================================================//
	 // Constructor & Methods.
	 //========================================================================//
	 public UiSheetNameFilter(Context oContext)
	 {
		 mContext = oContext;
		 filters = new InputFilter[INPUT_FILTER_LENGTH];
		 //========================================================================//
		 // Set character filter - / * \ ? [ ] : < > | "
		 //========================================================================//
		 filters[ERROR_INVALID_CHAR] = new InputFilter() {
			@Override
			public CharSequence filter ( CharSequence source, int start, int end, Spanned dest, int dstart, int dend )
			 {
				// Room left once the replaced range is removed. For example, with 30 characters
				// and 2 selected, 31 - (30 - 2) = 3 characters can go in.
				int nRest = MAX_SHEET_NAME_LENGTH - ( dest.length() - ( dend - dstart ) );
				// Text already over the limit gets null, which accepts the insertion unchanged and
				// leaves trimming to the length filter.
				if ( nRest < 0 )
					return null;
				else {
	
					String oFilterString = new String();
					if( end - start > 0 ) {
						for( int nIdx = 0 ; nIdx < (end - start); ++nIdx ) {
							// Keeps a character only if it is allowed and not a line break, and
							// only while room remains. When full, it returns the kept prefix with
							// no toast.
							if( isValid(source.charAt(nIdx)) && !isCarriageReturn(source.charAt(nIdx)) ) {
								if( oFilterString.length() < nRest ){
									oFilterString += source.charAt(nIdx);
								}else{
									return oFilterString;
								}
							}
							
							/* Prevent carriage return character. */
							if( isCarriageReturn(source.charAt(nIdx)) ) {
								return oFilterString;
							}
						}

						// A shorter result means something was dropped, so the user is warned and
						// the trimmed text replaces the input; returning null keeps the input as
						// typed.
						if(!oFilterString.equals(source.toString())) {
							
							onToastMessage(ERROR_INVALID_CHAR);
							return oFilterString;	
						}
		    		    return null;	
					}
					return null;
				}
			 }
		 };
		 /* Set character length*/
		 filters[ERROR_LENGTH] =  new InputFilter.LengthFilter( MAX_SHEET_NAME_LENGTH );
	 }
    
	 /**
	  * Every type, including ERROR_LENGTH and unknown values, falls through to the
	  * special-character message.
	  */
	 protected void onToastMessage( int nType )
	 {
       String oStringMessage = "";
     	switch ( nType ){
	 		case ERROR_LENGTH:
	 	    default:
	 		case ERROR_INVALID_CHAR:
              oStringMessage = mContext.getResources().getString(R.string.string_errmsg_cannot_use_special_character_sheet_tab);
	  			break;
	 		}
			    
     	Toast oToast = Toast.makeText( mContext.getApplicationContext(), oStringMessage, Toast.LENGTH_SHORT );
     	oToast.setGravity(Gravity.CENTER, 0, 0);
     	oToast.show();
	 }
	    
	 /**
	  * Rejects exactly the eleven listed characters. Line breaks count as valid here, so the
	  * filter checks them separately through isCarriageReturn.
	  */
	 private boolean isValid( char cChar )
	 {
        switch ( cChar ) {
           case '*':
           case ':':
           case '/':
           case '?':
           case '[':
           case ']':
           case '\\':
           case '<':
           case '>':
           case '|':
           case '"':
           	return false;
        }
        return true;
    }
	 
	 private boolean isCarriageReturn( char cChar )
	 {
		 /* check \n and \r* */
		 if( cChar == '\n' || cChar == '\r' )
			 return true;
	
		 return false;
	 }
	    
	 public InputFilter[] getFilters()
	 {
		 return 	filters;	
	 }
}
