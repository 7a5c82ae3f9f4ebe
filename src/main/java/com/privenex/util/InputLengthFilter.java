package com.privenex.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.privenex.office.link.R;

/**
 * Wraps one InputFilter that caps the text at the maximum length given here and shows a toast when
 * an insertion would go past it.
 */
public class InputLengthFilter {
	
	private InputFilter[] filters = new InputFilter[1];
	
	private Toast	m_ToastMsg	= null;
	private int     m_nMaxLength = 0;
	
	private Context m_Context;
	
	public InputLengthFilter(Context context, int nMaxLangth)
	{
		m_Context = context;
		m_nMaxLength = nMaxLangth;
		
		this.filters[0] = new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				
				// 최대 글자수 값과 붙여넣기후 글자수를 체크 한다. 
				int nRest = m_nMaxLength - (dest.length() - (dend-dstart));

				// nRest is the room left once the replaced range is removed. For example, max 10,
				// 8 chars present and 2 selected for replacement gives 10 - (8 - 2) = 4.
				String strOut = null;
				
				// 첨 부터 최대 글자수가 넘었다면.
				if (nRest < 0) {
					return null;
				}

				// 넘지는 않았고 붙여넣기 글자수에 따라 카피 처리한다.
				strOut = new String();
				if (end - start > 0) {
					
					for (int nIdx = 0; nIdx < end-start; nIdx++) {
						
						// 붙여넣기 하는 동안에 부족해 졌다면...
						if(nIdx >= nRest  ) {
							
							// 토스트메세지 띄운다.
							onToastMessage();

							return strOut;
						}
						
						// 캐리지 리턴이 붙여진다면 카피 처리 하지않는다. 
						if(isCarriageReturn(source.charAt(nIdx))) {
							// Returns only the characters copied before the first line break, so
							// the break and anything after it are dropped.
							return strOut;
						}
						
						strOut += source.charAt(nIdx);
					}
				}

				// 문제 없으면 입력을 그대로 사용한다.
				return null;
			}
		};

	}

	public InputFilter[] getFilters() 
	{
		return this.filters;
	}
	
    private void onToastMessage() {
    	
    	String strText = String.format(m_Context.getString(R.string.string_slidenote_max_length), String.valueOf(m_nMaxLength));

    	if (m_ToastMsg == null) {

    		// The application context keeps the toast from holding the activity. One Toast is
    		// reused, so repeated overflows update its text instead of stacking.
    		m_ToastMsg = Toast.makeText(m_Context.getApplicationContext(), strText, Toast.LENGTH_SHORT);    		
    	} else {
    		m_ToastMsg.setText(strText);
    	}
    	
    	m_ToastMsg.show();
    }

    private boolean isCarriageReturn(char c) {
    	if (c == '\n' || c == '\r') return true;
    	return false;
    }
}
