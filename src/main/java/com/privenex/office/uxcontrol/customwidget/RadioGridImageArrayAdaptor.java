package com.privenex.office.uxcontrol.customwidget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;

/**
 * Base of the adapters of the image grids whose items are checked like radio buttons: the images
 * come from an array resource of drawables; subclasses make the item views.
 */
public abstract class RadioGridImageArrayAdaptor extends BaseAdapter {

	protected final Context mContext;
	protected final TypedArray m_ResIDArray;
	/** The number of items in a grid row, as the caller gave it. */
	protected final int mColumnCount;
	private final Activity mActivity;

	public RadioGridImageArrayAdaptor(Activity activity, int arrayId, int columnCount) {
		mActivity = activity;
		mContext = activity;
		m_ResIDArray = activity.getResources().obtainTypedArray(arrayId);
		mColumnCount = columnCount;
	}

	protected Activity getActivity() {
		return mActivity;
	}

	@Override
	public int getCount() {
		return m_ResIDArray.length();
	}

	/**
	 * The item's image.
	 */
	@Override
	public Object getItem(int position) {
		return m_ResIDArray.getDrawable(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected void setViewBackground(View view, Drawable background) {
		view.setBackground(background);
	}
}
