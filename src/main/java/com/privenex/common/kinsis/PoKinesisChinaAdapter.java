/*
 * Implements IPoKinesis with bodies that do nothing, so the China flavour can plug an adapter into
 * PoKinesisManager without sending any logs. The setters ignore their arguments. Both init methods
 * report false, and the current mode is always 0.
 */
package com.privenex.common.kinsis;

import android.content.Context;

import com.privenex.link.kinesis.recorder.IPoKinesis;

import org.json.JSONObject;

public class PoKinesisChinaAdapter implements IPoKinesis {
	public PoKinesisChinaAdapter(Context context)
	{
	}

	@Override
	public void setOnKinesisRecorderListener(OnKinesisRecorderListener kinesisRecorderListener) {

	}

	@Override
	public void updateCognitoData(String idenityId, String token) {

	}

	@Override
	public void updateConfigData(String kinesisGuestRegion, String kinesisGuestStreamName, String kinesisDeveloperAuthRegion, String kinesisDeveloperAuthStreamName, String cognitoRegion, String cognitoPoolID) {

	}

	@Override
	public void resetKinesis() {

	}

	@Override
	public void changeMode(boolean isLogin) {

	}

	/**
	 * Returning false means PoKinesisManager's config and identity callbacks never replay their
	 * buffered logs through this adapter.
	 */
	@Override
	public boolean initGuestMode() {
		return false;
	}

	@Override
	public boolean initDeveloperMode() {
		return false;
	}

	@Override
	public void recordLog(JSONObject logJson) {

	}

	/**
	 * With mode 0, PoKinesisManager.recordKinesisLog keeps logs in its mode-0 buffer instead of
	 * calling recordLog.
	 */
	@Override
	public int getCurrentMdoe() {
		return 0;
	}

	@Override
	public void testRecode(String userAgent) {

	}

	@Override
	public void sendSaveLog() {

	}
}
