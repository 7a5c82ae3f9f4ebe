package com.privenex.service.share;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * The spinner of a shared link's access type. Choosing the type that is already selected is
 * reported to the listener too, so the type can be requested again.
 */
public class LinkSpinner extends AppCompatSpinner {

	public LinkSpinner(Context context) {
		super(context);
	}

	public LinkSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinkSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setSelection(int position) {
		boolean same = position == getSelectedItemPosition();
		super.setSelection(position);
		if (same && getOnItemSelectedListener() != null)
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
	}
}
