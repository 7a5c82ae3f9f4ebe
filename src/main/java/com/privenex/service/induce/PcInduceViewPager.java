package com.privenex.service.induce;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the PC office introduction pages, declared in its layout.
 */
public class PcInduceViewPager extends ViewPager {

	public PcInduceViewPager(Context context) {
		super(context);
	}

	public PcInduceViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
