/*
 * Asks for the e-mail accounts registered on the device and hands them to the host activity.
 * Tapping the button checks for a network, then asks the shared DeviceEmailListChecker for the
 * list. This fragment listens to the checker only from onResume to onPause, so a result that
 * arrives while it is paused does not reach it. A list that arrives is passed straight to the host
 * through FmtFindAccountListener, and a failure shows the network error toast.
 */
package com.privenex.service.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.office.link.R;
import com.privenex.service.activity.DeviceEmailListChecker;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

/**
 * 장치에서 계정을 가져오는 Fragment Class
 */

public class FmtFindAccount extends FmtPoCloudLogBase implements DeviceEmailListChecker.DeviceEmailListCheckerListener {
	public static final String TAG = FmtFindAccount.class.getSimpleName();

	private TextView mTvFindAccount;
	private TextView mTvTitle;
	private Button mBtnFindAccount;

	private FmtFindAccountListener mFmtFindAccountListener;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host activity must implement FmtFindAccountListener, or this cast throws
		// ClassCastException when the fragment attaches.
		mFmtFindAccountListener = (FmtFindAccountListener)context;
	}

    @Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fmt_find_account, null);

		mTvFindAccount = (TextView)view.findViewById(R.id.tvFindAccount);
		mTvTitle = (TextView)view.findViewById(R.id.tvTitle);
		mBtnFindAccount = (Button)view.findViewById(R.id.btnFindAccount);

		// The message is filled in with the device model name, for example "Pixel 7".
		mTvFindAccount.setText(getString(R.string.findAccountOnThisAccount, Build.MODEL));

		mBtnFindAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickFindAccount(v);
			}
		});

		// The title is moved down by the indicator height on top of the margin set in the layout;
		// the cast needs the title's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mTvTitle.getLayoutParams();
		layoutParams.topMargin += DeviceUtil.getIndicatorHeight(getActivity());
		mTvTitle.setLayoutParams(layoutParams);

		updatePageCreateLog("FindAccount", "userAgree");
		recordPageEvent();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Registering here and removing in onPause keeps the checker from calling back into a
		// fragment that is not in the foreground.
		DeviceEmailListChecker.getInstance().addListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		DeviceEmailListChecker.getInstance().removeListener(this);
	}

	public void onClickFindAccount(View v) {
		recordClickEvent("FindAccount");

		// Without a network no request is made; the user only sees the connection error.
		if (!DeviceUtil.isNetworkEnable(getActivity()))
			Toast.makeText(getActivity(), getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
		else
			DeviceEmailListChecker.getInstance().requestDeviceEmailList(getContext());
	}

	@Override
	public void onDeviceEmailList(ArrayList<String> emailList) {
		mFmtFindAccountListener.onDeviceEmailList(emailList);
	}

	@Override
	public void onDeviceEmailListFail() {
		// A failed lookup shows the same message as having no network.
		Toast.makeText(getActivity(), getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
	}

	public interface FmtFindAccountListener {
		void onDeviceEmailList(ArrayList<String> emailList);
	}
}
