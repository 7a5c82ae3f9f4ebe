/*
 * Fragment shown when no accounts are found on the device. It loads its layout, moves the title
 * down by the indicator height like the other account screens, and logs the page as "BlankList".
 * The listener interface has no methods, but the host activity must still implement it, or the
 * cast when the fragment attaches throws ClassCastException.
 */
package com.privenex.service.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

public class FmtFindAccountNoAccount extends FmtPoCloudLogBase {
	public static final String TAG = FmtFindAccountNoAccount.class.getSimpleName();

	private TextView mTvTitle;
	private FmtFindAccountNoAccountListener mListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		mListener = (FmtFindAccountNoAccountListener)context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fmt_find_account_no, null);

		mTvTitle = (TextView) view.findViewById(R.id.tvTitle);

		// The title's parent must be a RelativeLayout for this cast to work; the indicator height
		// is added on top of the margin set in the layout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mTvTitle.getLayoutParams();
		layoutParams.topMargin += DeviceUtil.getIndicatorHeight(getActivity());
		mTvTitle.setLayoutParams(layoutParams);

		updatePageCreateLog("FindAccount", "BlankList");
		recordPageEvent();

		return view;
	}

	public interface FmtFindAccountNoAccountListener {

	}
}
