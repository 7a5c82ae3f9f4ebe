package com.privenex.service.messaging;

import android.os.Bundle;

/**
 * One scene of the message panel's back stack: its status (a MessageStatus.STATUS value), the
 * data the scene was opened with, its fragment tag, and the result it hands to the scene below.
 */
public class FragmentSpec {
	private final int mStatus;
	private Bundle mArgument;
	private String mFragmentTag;
	private int mResultCode;
	private Bundle mResultData;

	public FragmentSpec(int status) {
		this(status, null);
	}

	public FragmentSpec(int status, Bundle argument) {
		mStatus = status;
		mArgument = argument;
	}

	public int getStatus() { return mStatus; }
	public Bundle getArgument() { return mArgument; }
	public void setArgument(Bundle argument) { mArgument = argument; }
	public String getFragmentTag() { return mFragmentTag; }
	public void setFragmentTag(String tag) { mFragmentTag = tag; }
	public int getResultCode() { return mResultCode; }
	public void setResultCode(int resultCode) { mResultCode = resultCode; }
	public Bundle getResultData() { return mResultData; }
	public void setResultData(Bundle resultData) { mResultData = resultData; }
}
