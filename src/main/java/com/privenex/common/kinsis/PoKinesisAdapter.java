/*
 * Implements IPoKinesis by handing each call straight to a PoKinesisRecorder, so PoKinesisManager
 * can drive the recorder through the interface. It keeps no state of its own besides the context
 * and the recorder. Mode changes, guest or developer start-up and log sends all happen inside the
 * recorder.
 */
package com.privenex.common.kinsis;

import android.content.Context;

import com.privenex.link.kinesis.recorder.IPoKinesis;
import com.privenex.link.kinesis.recorder.PoKinesisRecorder;

import org.json.JSONObject;

public class PoKinesisAdapter implements IPoKinesis {

	/**
	 * Built once in the constructor from the given context; every override below forwards to this
	 * one recorder.
	 */
	PoKinesisRecorder mPoKinesisRecorder;
	Context	mContext = null;

	public PoKinesisAdapter(Context context)
	{
		mContext = context;
		mPoKinesisRecorder = new PoKinesisRecorder(mContext);
	}

	/**
	 * The listener given here, usually PoKinesisManager, becomes the recorder's mode-change
	 * listener, which is how recorder events reach the manager.
	 */
	@Override
	public void setOnKinesisRecorderListener(OnKinesisRecorderListener modeChangeListener) {
		mPoKinesisRecorder.setChangeModeListener(modeChangeListener);
	}

	@Override
	public void updateCognitoData(String idenityId, String token) {
		mPoKinesisRecorder.updateDeveloperData(idenityId, token);
	}

	@Override
	public void updateConfigData(String kinesisGuestRegion, String kinesisGuestStreamName, String kinesisDeveloperAuthRegion,
								 String kinesisDeveloperAuthStreamName, String cognitoRegion, String cognitoPoolID) {
		mPoKinesisRecorder.updateConfigData(kinesisGuestRegion,kinesisGuestStreamName,kinesisDeveloperAuthRegion,
				kinesisDeveloperAuthStreamName,cognitoRegion,cognitoPoolID);
	}

	@Override
	public void resetKinesis()
	{
		mPoKinesisRecorder.resetData();
	}

	@Override
	public void changeMode(boolean isLogin) {
		mPoKinesisRecorder.changeMode(isLogin);

	}

	@Override
	public boolean initGuestMode() {
		return mPoKinesisRecorder.initGuestMode();
	}

	@Override
	public int getCurrentMdoe()
	{
		return mPoKinesisRecorder.getCurrentMode();
	}

	@Override
	public boolean initDeveloperMode()
	{
		// The recorder's method is spelled inItDeveloperMode, so this override maps the interface
		// name onto it.
		return mPoKinesisRecorder.inItDeveloperMode();
	}

	@Override
	public void recordLog(JSONObject logJson)
	{
		mPoKinesisRecorder.recordLog(logJson);
	}

	@Override
	public void testRecode(String userAgent) {
		mPoKinesisRecorder.recordTest("AAAA");
	}

	@Override
	public void sendSaveLog() {
		mPoKinesisRecorder.sendSaveLog();
	}
}
