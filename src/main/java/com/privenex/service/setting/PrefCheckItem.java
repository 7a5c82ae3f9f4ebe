/*
 * Colours a preference's summary text once it is flagged: a red background with light grey text
 * after setError, or a yellow background after setWarning. If both are set, the error look wins.
 * The flags are only ever set, never cleared, and take effect on the next bind.
 */
package com.privenex.service.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class PrefCheckItem extends Preference {

    private boolean mHasError;
    private boolean mHasWarning;

    public PrefCheckItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PrefCheckItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefCheckItem(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        TextView tvSummary = (TextView)view.findViewById(android.R.id.summary);
        // The summary view's tag caches its original text colours, saved on the first bind, so a
        // reused view that already shows error colours can be restored to them.
        Object defaultColors = tvSummary.getTag();
        if (!(defaultColors instanceof ColorStateList)) {
            defaultColors = tvSummary.getTextColors();
            tvSummary.setTag(defaultColors);
        }
        // Resets to the original look before applying flags, so a reused view does not keep
        // another row's highlighting.
        tvSummary.setBackgroundColor(Color.TRANSPARENT);
        tvSummary.setTextColor((ColorStateList) defaultColors);
        if (mHasError)  {
            tvSummary.setBackgroundColor(0xFFFF0000);
            tvSummary.setTextColor(0xFFCCCCCC);
        } else if (mHasWarning) {
            tvSummary.setBackgroundColor(0xFFFFFF00);
        }
    }

    public void setError() {
        mHasError = true;
    }

    public void setWarning() {
        mHasWarning = true;
    }
}
