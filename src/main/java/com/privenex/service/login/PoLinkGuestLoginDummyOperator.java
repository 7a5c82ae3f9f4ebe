/*
 * A no-op guest operator: registration, deletion, device e-mail list handling and switch
 * registration do nothing, and both social switch methods return false without sending any
 * request.
 */
package com.privenex.service.login;

import android.content.Context;

import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;

public class PoLinkGuestLoginDummyOperator extends PoLinkGuestLoginOperator {
	@Override
	public void doGuestRegist(Context context) {
	}
	
	@Override
	public void doDeleteGuestAccount() {
	}

	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {
	}

	@Override
	public boolean doGuestSwitchGoogle(Context context) {
		return false;
	}

	@Override
	public boolean doGuestSwitchFacebook(Context context) {
		return false;
	}

	@Override
	public void doGuestSwitchRegist() {
	}
}
