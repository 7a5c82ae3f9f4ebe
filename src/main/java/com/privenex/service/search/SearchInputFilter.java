/*
 * Supplies two InputFilters for a search field: the first strips characters outside the allowed
 * set and cuts input at a line break, and the second caps the field's text at 100 bytes of UTF-8.
 * getFilters returns the same array each time, in that order.
 */
package com.privenex.service.search;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.link.R;

public class SearchInputFilter {

	private final int MAX_BYTE = 100;
	
	private Context mParent;
	private InputFilter[] filters = new InputFilter[2];
	public SearchInputFilter( Context aContext ){
		mParent = aContext;
		
		// Returning null accepts the input unchanged; otherwise the returned text replaces it.
		// Characters are read from index 0 of source for end minus start positions. A newline or
		// carriage return ends the input there, keeping the valid characters before it; any other
		// removal also shows a toast.
		filters[0] = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				
				//특수문자 및 공백값 검사 ex) "01/01" or " 01"
				String strInput = "";
				if( end-start > 0 ) {
					for( int nIdx=0; nIdx<end-start; nIdx++ ){
						if( isValidChar( source.charAt(nIdx) ) ){
							strInput += source.charAt(nIdx);
						}
						if( isCarriageReturn( source.charAt(nIdx) ) ) {
							return strInput;		// Carriage return 체크
						}
					}
					if( !strInput.equals(source.toString()) ){
						Toast.makeText( mParent,
								mParent.getString( R.string.string_err_regist_email_value ), Toast.LENGTH_SHORT ).show();
						return strInput;
					}
				}
				return null;
			}
		};
		
		// The budget is 100 minus the bytes the field keeps once the replaced range is removed.
		// Example: 98 bytes kept gives 2; typing a three-byte Hangul syllable makes the first
		// prefix exceed it, so index 0 yields an empty result. A budget of 0 or less, or any
		// exception, rejects the whole input.
		filters[1] = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

				CharSequence result = null;
				String strInputText = "";
				
				try {
					//입력값이 MAX_BYTE 를 넘지 않는지 해당 체크
					final String strSrc = dest.toString();					
					final byte[] strSrcBytes = strSrc.getBytes("utf-8");
					final String strDest = dest.subSequence(dstart,dend).toString();
					final byte[] strDestBytes = strDest.getBytes("utf-8");
				
					//MAX_BYTE 에서 현재 입력되었던 값을 뺸 길이 구하고 입력되는 값을 비교해서 문자열 내용 표시
					int nCalc = strSrcBytes.length - strDestBytes.length;
					nCalc = MAX_BYTE - nCalc;
					if( nCalc <= 0 ) {
						result = "";
					}else{
						if( end-start > 0 ) {
							for(int nIdx=0; nIdx<end-start; nIdx++){
								strInputText += source.charAt(nIdx);
								byte[] strInputByte = strInputText.getBytes("utf-8");
								if( strInputByte.length > nCalc ) {
									result = source.subSequence(0, nIdx);
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					result = "";
					e.printStackTrace();
				}
				
				return result;
			}
		};
	}
	
	/**
	 * Rejects the nine characters listed first, then accepts a space or any character
	 * FmFileUtil.isGraphic accepts.
	 */
	private boolean isValidChar( char ch ){
		//x00(null)~x1F(no name, escape, etc) : Control code, x7F(delete) : Contorl code
		if( ch == '\\' || ch == '/' || ch == ':' || ch == '*' || ch == '?' || ch == '<' || ch == '>' || ch == '|' || ch == '"' )
			return false;
		//그래픽 확장키
		else if ( ch == ' ' || FmFileUtil.isGraphic(ch) )
			return true;
		else 
			return false;
	}
	
	private boolean isCarriageReturn( char ch ) {
		if( ch == '\n' || ch == '\r' ) {
			return true;
		} else {
			return false;
		}
	}

	public InputFilter[] getFilters() {
		return filters;
	}
}
