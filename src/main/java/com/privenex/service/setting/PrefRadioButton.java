/*
 * Builds a settings row with a radio button at its right edge that reflects a persisted boolean.
 * The button is neither clickable nor focusable, so taps reach the row and the caller changes the
 * value through setChecked. Each bind creates a new button and removes every RadioButton already
 * under the title's parent.
 */
package com.privenex.service.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.privenex.util.DeviceUtil;

public class PrefRadioButton extends Preference {

    private RadioButton mRadioButton;

    public PrefRadioButton(Context context) {
        super(context);
    }
    
    public PrefRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PrefRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        View tvTitle = view.findViewById(android.R.id.title);
        View tvSummary = view.findViewById(android.R.id.summary);

        // The 40dp of right padding keeps the summary text from running under the button.
        tvSummary.setPadding(0, 0, (int)DeviceUtil.convertDpToPixel(40), 0);
        mRadioButton = new RadioButton(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mRadioButton.setClickable(false);
        mRadioButton.setFocusable(false);
        mRadioButton.setLayoutParams(params);
        
        // With no stored value the button starts unchecked.
        boolean bValue = getPersistedBoolean(false);
        mRadioButton.setChecked(bValue);
        ViewGroup parent = (ViewGroup)tvTitle.getParent();
        // The loop runs backwards because removing a child shifts the indexes of the children
        // after it.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (parent.getChildAt(i) instanceof RadioButton) {
                parent.removeViewAt(i);
            }
        }
        parent.addView(mRadioButton);
    }
    
    public void setChecked(boolean checked) {
        if (mRadioButton != null){
            mRadioButton.setChecked(checked);
        }
        
        // The value is persisted even before a bind, and the next bind reads it back.
        persistBoolean(checked);
    }
    
    public boolean isChecked() {
        // Before the first bind this returns false, even when true is persisted.
        return mRadioButton != null ? mRadioButton.isChecked() : false;
    }

}
