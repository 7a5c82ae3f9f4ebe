package com.privenex.link.kinesis.recorder;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the usage logs on the device for the mode it is set up in. The Kinesis stream they are
 * meant for cannot be reached from this build, so sending leaves them stored; past MAX_RECORDS
 * the oldest are dropped and the listener told how many.
 */
public class PoKinesisRecorder {
    public static final int MODE_NONE = 0;
    public static final int MODE_GUEST = 1;
    public static final int MODE_DEVELOPER = 2;

    static final int MAX_RECORDS = 1000;

    private final List<String> mRecords = new ArrayList<String>();
    private IPoKinesis.OnKinesisRecorderListener mListener;
    private int mMode = MODE_NONE;

    private String mIdentityId;
    private String mToken;
    private String mGuestRegion;
    private String mGuestStreamName;
    private String mDeveloperRegion;
    private String mDeveloperStreamName;

    public PoKinesisRecorder(Context context) {
    }

    public void setChangeModeListener(IPoKinesis.OnKinesisRecorderListener listener) {
        mListener = listener;
    }

    public void updateDeveloperData(String identityId, String token) {
        mIdentityId = identityId;
        mToken = token;
    }

    public void updateConfigData(String guestRegion, String guestStreamName, String developerRegion,
            String developerStreamName, String cognitoRegion, String cognitoPoolId) {
        mGuestRegion = guestRegion;
        mGuestStreamName = guestStreamName;
        mDeveloperRegion = developerRegion;
        mDeveloperStreamName = developerStreamName;
    }

    public synchronized void resetData() {
        mRecords.clear();
        mMode = MODE_NONE;
        mIdentityId = mToken = null;
    }

    /** A login or logout drops the current mode; the listener sets up the new one. */
    public void changeMode(boolean isLogin) {
        mMode = MODE_NONE;
        if (mListener != null) {
            mListener.onChangeMode(false);
        }
    }

    public boolean initGuestMode() {
        if (TextUtils.isEmpty(mGuestRegion) || TextUtils.isEmpty(mGuestStreamName)) {
            return false;
        }
        mMode = MODE_GUEST;
        return true;
    }

    public boolean inItDeveloperMode() {
        if (TextUtils.isEmpty(mIdentityId) || TextUtils.isEmpty(mToken)
                || TextUtils.isEmpty(mDeveloperRegion) || TextUtils.isEmpty(mDeveloperStreamName)) {
            return false;
        }
        mMode = MODE_DEVELOPER;
        return true;
    }

    public int getCurrentMode() {
        return mMode;
    }

    public synchronized void recordLog(JSONObject logJson) {
        if (mMode == MODE_NONE) {
            return;
        }
        mRecords.add(logJson.toString());
        if (mRecords.size() > MAX_RECORDS) {
            int over = mRecords.size() - MAX_RECORDS;
            mRecords.subList(0, over).clear();
            if (mListener != null) {
                mListener.onLogDataOver(String.valueOf(over));
            }
        }
    }

    public void recordTest(String text) {
        try {
            recordLog(new JSONObject().put("test", text));
        } catch (JSONException e) {
            // a string value always fits
        }
    }

    /** Sending needs the stream, which this build cannot reach: the records stay stored. */
    public void sendSaveLog() {
    }
}
