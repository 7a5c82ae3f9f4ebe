/*
 * Each of the three constructors turns on strike-through, so the view is struck through whether it
 * is built in code or inflated from XML.
 */
package com.privenex.service.setting.payment.view.pricebutton;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The original price beside a discounted one, drawn struck through.
 */
public class PriceTextView extends AppCompatTextView {

    public PriceTextView(Context context) {
        super(context);
        strikeThrough();
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strikeThrough();
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strikeThrough();
    }

    /**
     * ORing the flag keeps any paint flags already set, such as anti-aliasing, instead of
     * replacing them.
     */
    private void strikeThrough() {
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
