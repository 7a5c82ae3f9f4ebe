/*
 * Lets the user enter a decimal row height in a field borrowed from the rotate layout with its
 * title hidden. An InputFilter allows only digits and one decimal point, and the InputValidator
 * watcher caps values above 409 by rewriting the text and showing a limit toast. The field's focus
 * is reported through RowHeightConfirmListener so an external keypad can be pointed at it. As in
 * the rotate view, the field defaults to TYPE_NULL with a hidden cursor so a custom keypad drives
 * it, and setUseCustomKeypad switches to the decimal number keyboard.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiRowHeightView extends LinearLayout
{
	/**
	 * Upper limit for a row height; larger entries are replaced.
	 */
	private int MAX_ROW_HEIGHT = 409;
	/**
	 * Zero until the first non-empty text; the validator then sets it to MAX_ROW_HEIGHT and uses
	 * it as the replacement value and toast upper bound.
	 */
	private int m_nMaxEditTextLength = 0;

	private float mRowHeight;
	private EditText m_oEdit;
	private boolean m_bUseCustomKeypad = true;

	private UxDocViewerBase m_oActivity;

	public interface RowHeightConfirmListener
	{
		public void OnRowHeightConfirmStateChanged(boolean bPossible);
		public void OnRowHeightHasFocus(EditText edit);
	};
	
	RowHeightConfirmListener mListener = new RowHeightConfirmListener() {
		
		@Override public void OnRowHeightConfirmStateChanged(boolean bPossible) {
		}

		@Override public void OnRowHeightHasFocus(EditText edit) {}
	};

	public UiRowHeightView(Context context, float fHeightValue) {this(context, null, fHeightValue);}
	public UiRowHeightView(Context context, AttributeSet attrs, float fHeightValue) {this(context, attrs, 0, fHeightValue);}
	public UiRowHeightView(Context context, AttributeSet attrs, int defStyle, float fHeightValue) {
		super(context, attrs, defStyle);

		init(context, fHeightValue);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public UiRowHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, float fHeightValue) {
		super(context, attrs, defStyleAttr, defStyleRes);

		init(context, fHeightValue);
	}

	private void init(Context context, float fHeightValue)
	{
		// The context must be a UxDocViewerBase or this cast throws; it is used to show limit
		// toasts.
		m_oActivity = (UxDocViewerBase) context;

		mRowHeight = fHeightValue;

		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View oView = li.inflate(R.layout.uirotate_view, this, false);
		addView(oView);

		((TextView)findViewById(R.id.rotate_title)).setVisibility(View.GONE);

		m_oEdit = (EditText) findViewById(R.id.edittext_value);
		// The validator is attached before setText, so the initial value is checked too; a height
		// of 500 is shown as "409".
		m_oEdit.addTextChangedListener(new InputValidator());
		m_oEdit.setCursorVisible(false);
		setListener();
		m_oEdit.setInputType(InputType.TYPE_NULL);

		String value = "";
		if(fHeightValue < 0)
			value = "";
		else
			value = Float.toString(mRowHeight);

		m_oEdit.setText(value);
		m_oEdit.selectAll();

		// Accepts only digits and a single decimal point.
		InputFilter oFilter = new InputFilter()
		{
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
				CharSequence ret = null;
				//"." 하나만 입력가능
				if ( (m_oEdit.getText().toString().contains(".")) && (source.toString().equals(".")) )
				{
					ret = "";
				}
				else
				{
					String checkValidStr = "[0-9]*\\.?[0-9]*";
					CharSequence inputStr = source;

					Pattern ptn = Pattern.compile(checkValidStr, Pattern.CASE_INSENSITIVE);
					Matcher match = ptn.matcher(inputStr);

					// Returning "" drops the inserted text; returning null accepts it unchanged.
					if(!match.matches())
						ret = "";
				}

				return ret;
				
			}
		};
		// The filter is installed after the initial setText, so the starting value is not
		// filtered.
		m_oEdit.setFilters(new InputFilter[] {oFilter});
	}

	private void setListener()
	{
		m_oEdit.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if(m_bUseCustomKeypad)
				{
					// Action 1 is MotionEvent.ACTION_UP; resetting to TYPE_NULL keeps the system
					// keyboard from opening while the custom keypad is used.
					if(event.getAction() == 1)
						m_oEdit.setInputType(InputType.TYPE_NULL);
				}

				return m_oEdit.onTouchEvent(event);
			}
		});

		m_oEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View view, boolean hasFocus)
			{
				if(view == m_oEdit && hasFocus)
				{
					mListener.OnRowHeightHasFocus(m_oEdit);
					view.playSoundEffect(android.view.SoundEffectConstants.CLICK);
				}
			}
		});

	}

	public void setRowHeightConfirmListener(RowHeightConfirmListener _listener)
	{
		// A null argument keeps the current listener.
		if(_listener != null)
			mListener = _listener;
	}

	public EditText getEditText()
	{
		return m_oEdit;
	}

	private class InputValidator implements TextWatcher
	{
		public void afterTextChanged(Editable s)
		{
			if(s == null || s.length() == 0)
				return;

			if(m_nMaxEditTextLength == 0)
				m_nMaxEditTextLength = MAX_ROW_HEIGHT;

            // A lone "." becomes "0." so the text parses as a number.
            if(s.toString().equals("."))
                s.replace(0, s.length(), "0.");


            try
			{
				Float nValue = Float.parseFloat(s.toString());
				// A negative value only shows the toast and the text is left as entered.
				if(nValue < 0 )
				{
					EditorUtil.popupInputLimitationToast(m_oActivity, 0, m_nMaxEditTextLength );
				}
				else if(nValue > MAX_ROW_HEIGHT)
				{
					// The replacement re-enters this watcher with "409", which is within range and
					// left as is.
					s.replace(0, s.length(), String.valueOf(m_nMaxEditTextLength));
					EditorUtil.popupInputLimitationToast(m_oActivity, 0, MAX_ROW_HEIGHT );
				}
			}
			catch(NumberFormatException e)
			{
			}

		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		public void onTextChanged(CharSequence s, int start, int before, int count) {}
	}

	public void setUseCustomKeypad(boolean bUse)
	{
		m_bUseCustomKeypad = bUse;
		if(m_bUseCustomKeypad)
		{
			m_oEdit.setInputType(InputType.TYPE_NULL);
			m_oEdit.setCursorVisible(false);
		}
		else
		{
			// Without the custom keypad the system number keyboard opens with decimal entry
			// allowed.
			m_oEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			m_oEdit.setCursorVisible(true);
		}
	}
}
