/*
 * Builds a numeric entry field for a column width from an inflated layout whose title is hidden.
 * Text typed into the EditText is first screened by an InputFilter that allows only digits with at
 * most one dot. An InputValidator then normalises a lone dot and clamps values above 255. By
 * default the field accepts no system keyboard input; setUseCustomKeypad(false) switches it to
 * decimal number entry. Gaining focus passes the EditText to the ColumnWidthConfirmListener, which
 * starts as a no-op until a caller installs one.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiColumnWidthView extends LinearLayout {

    /**
     * A negative value means no width is known and shows an empty field.
     */
    private float    mColumnWidth;                  
    
    public interface ColumnWidthConfirmListener {
        public void OnColumnWidthHasFocus(EditText editText);
        public void OnColumnWidthConfirmStateChanged(boolean isConfirmable);
    }

    public UiColumnWidthView(Context context, float nColumnWidth) {
        this(context, null, nColumnWidth);
    }
    
    public UiColumnWidthView(Context context, AttributeSet attrs, float nColumnWidth) {
        this(context, attrs, 0, nColumnWidth );
    }
    
     public UiColumnWidthView(Context context, AttributeSet attrs, int defStyle, float nColumnWidth ) {
        super(context, attrs, defStyle);
        init(context, nColumnWidth);
    }
      
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UiColumnWidthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, float nColumnWidth) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,nColumnWidth);
    }
    
    private void init(Context context, float nColumnWidth ) {
        // The context must be a UxDocViewerBase, or this cast throws ClassCastException.
        m_oActivity = (UxDocViewerBase)context;
        mColumnWidth = nColumnWidth;

        LayoutInflater oInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching to this layout and then added explicitly as the only child.
        View oView = oInflater.inflate(R.layout.uirotate_view, this, false);
        this.addView(oView);
        
        TextView oTitle = (TextView) findViewById(R.id.rotate_title);        
        oTitle.setVisibility(View.GONE);
        
        m_oEdit = (EditText) findViewById(R.id.edittext_value);
        // The watcher is added before setText so the initial value is already clamped, while the
        // filter is installed only after setText, so the initial text is never filtered.
        m_oEdit.addTextChangedListener(new InputValidator());
        m_oEdit.setCursorVisible(false);

        setListener();
        // TYPE_NULL keeps the system keyboard from taking input while m_bUseCustomKeypad is true,
        // which is its initial value.
        m_oEdit.setInputType(android.text.InputType.TYPE_NULL);
        String nValue;
        if( mColumnWidth < 0){
            nValue = "";
        }else{
            // Float.toString always shows a fraction, so a width of 10 appears as "10.0".
            nValue = Float.toString(mColumnWidth);
        }
        m_oEdit.setText(nValue);
        // Selecting everything makes the first accepted input replace the whole initial value.
        m_oEdit.selectAll();
        
        InputFilter oFilter = new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String strText;
                // A single typed dot is dropped when the field already holds a dot.
                if(m_oEdit.getText().toString().contains(".") && source.toString().equals(".") ){
                    strText = "";
                    return strText;
                }
                
                String inputStr = source.toString();
                // An inserted chunk such as "3.5" or an empty deletion matches and is kept
                // unchanged (null), while "12a" or "-1" is rejected as a whole ("").
                String patternStr = "[0-9]*\\.?[0-9]*";
                Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);                
                Matcher mch = pattern.matcher(inputStr);
                if (mch.matches()) {
                    strText=null;
                } else {
                    strText="";
                }
                return strText;
            }           
        };
        InputFilter[] filters = new InputFilter[1];
        filters[0] = oFilter;
        m_oEdit.setFilters(filters);
    }

    private UxDocViewerBase m_oActivity;
    
    /**
     * Zero means not yet loaded; the first non-empty text change reads the limit from resources.
     */
    private int m_nMaxEditTextLength = 0;
    private boolean m_bUseCustomKeypad = true;
    private EditText m_oEdit;
    
    /**
     * A no-op default, so the focus callback can run before any listener is installed.
     */
    ColumnWidthConfirmListener mListener = new ColumnWidthConfirmListener() {
        @Override public void OnColumnWidthHasFocus(EditText editText) {}
        @Override public void OnColumnWidthConfirmStateChanged(boolean isConfirmable) {}
    };    

    public void setColumnWidthConfirmListener(ColumnWidthConfirmListener l) {
        // A null argument is ignored, so mListener is never null.
        if(l != null)    mListener = l;
    }

    public EditText getEditText() {
        return m_oEdit;
    }
    
    /**
     * false switches the field to decimal number input with a visible cursor; no signed flag is
     * set, so the keyboard offers no minus key.
     */
    public void setUseCustomKeypad(boolean bUse) {
        m_bUseCustomKeypad = bUse;
        if (m_bUseCustomKeypad) {
            m_oEdit.setInputType(android.text.InputType.TYPE_NULL);
            m_oEdit.setCursorVisible(false);
        } else {
            m_oEdit.setInputType(android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL | android.text.InputType.TYPE_CLASS_NUMBER);
            m_oEdit.setCursorVisible(true);
        }
    }
    
    private class InputValidator implements TextWatcher {
 
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
 
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
 
        @Override
        public void afterTextChanged(Editable s) {
            if (s == null || s.length() == 0) {return;}
             if(m_nMaxEditTextLength == 0 ) {
                m_nMaxEditTextLength = m_oActivity.getResources().getInteger(R.integer.max_edit_length_column_width);             
            }
            // Replacing the text calls afterTextChanged again; the nested pass sees "0.", which
            // parses as 0 and changes nothing.
            if(s.toString().equals("."))
                s.replace(0, s.length(), "0.");
            
            try {
                // Only this negative-value branch reports the resource-based maximum; nothing
                // clamps a negative value.
                if(Float.parseFloat(s.toString()) < 0) {
                    EditorUtil.popupInputLimitationToast(m_oActivity, 0, m_nMaxEditTextLength);
                }
                else if(Float.parseFloat(s.toString()) > 255) {
                    // Values above 255 are replaced with 255, matching the 0-255 limit the toast
                    // reports.
                    s.replace(0, s.length(), String.valueOf(255));
                    // Replacing the text with "255" triggers one nested pass, which stops because
                    // 255 is not above 255. For example, typing "300" leaves "255" and shows a
                    // 0-255 toast.
                    EditorUtil.popupInputLimitationToast(m_oActivity, 0, 255);
                }
            }
            catch(NumberFormatException e) {}
        }
    }
    
    private void setListener() {
        m_oEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // In keypad mode TYPE_NULL is applied again before the EditText handles the
                // release, so the system keyboard stays off.
                if (m_bUseCustomKeypad && event.getAction() == MotionEvent.ACTION_UP) {
                    m_oEdit.setInputType(android.text.InputType.TYPE_NULL);
                }
                // The listener forwards the event to the EditText's own handler, so normal cursor
                // and focus handling still runs.
                return m_oEdit.onTouchEvent(event);
            }
        });
        
        m_oEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus acts: the EditText goes to the listener and a click sound
                // plays, while losing focus does nothing.
                if (v == m_oEdit && hasFocus) {
                    mListener.OnColumnWidthHasFocus(m_oEdit);
                    v.playSoundEffect(SoundEffectConstants.CLICK);
                }
            }
        });
    }
}
