/*
 * Keeps the logging-service settings in public fields and mirrors them to a private
 * SharedPreferences file, so they survive a restart. The constructor loads every stored value
 * once. Each update or reset method then changes one group of fields and writes back only that
 * group with a synchronous commit. The groups are developer credentials, stream and region config
 * taken from a server result, a server clock correction in seconds and milliseconds, and a max
 * save size string. existDeveloperData and existConfigData let callers check whether a group is
 * complete before relying on it.
 */
package com.privenex.common.kinsis.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.privenex.common.kinsis.define.PoKinesisSettingDefine;
import com.privenex.common.kinsis.define.PoKinesisSettingDefine.PoKineisCofingPrefKey;
import com.privenex.common.kinsis.define.PoKinesisSettingDefine.PoKinesisDeveloperPrefKey;
import com.privenex.common.kinsis.define.PoKinesisSettingDefine.PoKinesisLogDataOverPrefKey;
import com.privenex.common.kinsis.define.PoKinesisSettingDefine.PoKinesisTimePrefKey;
import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetConfigResultData;

/**
 * Callers read the fields directly. A field changed by direct assignment reaches disk only when a
 * save method for its group next runs, because each save writes whatever the fields hold at that
 * moment.
 */
public class PoKinesisSettingData {
    private Context mContext;
    private SharedPreferences m_pref;


    public String mIdenityId;
    public String mToken;

    public String mDevProviderId;

    public String mKinesisGuestRegion;
    public String mKinesisGuestStreamName;

    public String mKinesisDeveloperAuthRegion;
    public String mKinesisDeveloperAuthStreamName;

    public String mCognitoRegion;
    public String mCognitoPoolID;
    public String mCognitoGuestAID;

    /**
     * mServerTime is in seconds. mCorrectionTime is server seconds minus device seconds: a server
     * 5 s ahead of the device gives 5.
     */
    public long mServerTime;
    public long mCorrectionTime;

    /**
     * These are the millisecond counterparts of the pair above, so the same 5 s lead gives 5000.
     */
    public long mMilliSecondTime;
    public long mMilliCorrectionTime;


    /**
     * This is kept as a string. An empty value means nothing has been stored.
     */
    public String mMaxSaveSize;


    /**
     * Loading runs inside the constructor, so the fields already reflect what is on disk when
     * construction returns.
     */
    public PoKinesisSettingData(Context context) {
        mContext = context;
        m_pref = mContext.getSharedPreferences(PoKinesisSettingDefine.PO_KINESIS_DATA_PREF,
                Context.MODE_PRIVATE);
        loadData();
    }

    /**
     * A missing string key reads as "" and a missing long key reads as 0. The exist checks and the
     * millisecond fallback treat those values as absent.
     */
    private void loadData() {
        SharedPreferences.Editor editor = m_pref.edit();
        mIdenityId = m_pref.getString(PoKinesisSettingDefine.PoKinesisDeveloperPrefKey.KEY_KINESIS_IDENITY_ID, "");
        mToken = m_pref.getString(PoKinesisSettingDefine.PoKinesisDeveloperPrefKey.KEY_KINESIS_TOKEN, "");
        mDevProviderId = m_pref.getString(PoKinesisSettingDefine.PoKinesisDeveloperPrefKey.KEY_KINESIS_DEV_PROVIDER_NAME, "");

        mKinesisGuestRegion = m_pref.getString(PoKinesisSettingDefine.PoKineisCofingPrefKey.KEY_KINESIS_GUEST_REGION, "");
        mKinesisGuestStreamName = m_pref.getString(PoKinesisSettingDefine.PoKineisCofingPrefKey.KEY_KINESIS_GUEST_STREAM_NAME, "");

        mKinesisDeveloperAuthRegion = m_pref.getString(PoKinesisSettingDefine.PoKineisCofingPrefKey.KEY_KINESIS_DEVELOPER_AUTH_REGION, "");
        mKinesisDeveloperAuthStreamName = m_pref.getString(PoKinesisSettingDefine.PoKineisCofingPrefKey.KEY_KINESIS_DEVELOPER_AUTH_STREAM_NAME, "");

        mCognitoRegion = m_pref.getString(PoKinesisSettingDefine.PoKineisCofingPrefKey.KEY_KINESIS_COGNITO_REGION, "");
        mCognitoPoolID = m_pref.getString(PoKinesisSettingDefine.PoKineisCofingPrefKey.KEY_KINESIS_COGNITO_POOL_ID, "");
        mCognitoGuestAID = m_pref.getString(PoKinesisSettingDefine.PoKineisCofingPrefKey.KEY_KINESIS_COGNITO_GUEST_AID, "");

        mServerTime = m_pref.getLong(PoKinesisSettingDefine.PoKinesisTimePrefKey.KEY_KINESIS_SERTVER_TIME, 0);
        mCorrectionTime = m_pref.getLong(PoKinesisSettingDefine.PoKinesisTimePrefKey.KEY_KINESIS_CORRECTION_TIME, 0);

        mMilliSecondTime = m_pref.getLong(PoKinesisSettingDefine.PoKinesisTimePrefKey.KEY_KINESIS_MILLI_SERVER_TIME, 0);
        mMilliCorrectionTime = m_pref.getLong(PoKinesisSettingDefine.PoKinesisTimePrefKey.KEY_KINESIS_MILLI_CORRECTION_TIME, 0);

        // Fall back to the second-based values when no millisecond values were stored
        if(mMilliSecondTime == 0 || mMilliCorrectionTime == 0){
            // For example, a stored seconds correction of 5 with no millisecond values becomes a
            // millisecond correction of 5000.
            mMilliSecondTime = mServerTime * 1000;
            mMilliCorrectionTime = mCorrectionTime * 1000;
        }

        mMaxSaveSize = m_pref.getString(PoKinesisSettingDefine.PoKinesisLogDataOverPrefKey.KEY_KINESIS_LOG_DATA_OVER, "");

    }

    /**
     * The devProviderName argument is stored in mDevProviderId. existDeveloperData does not check
     * it.
     */
    public void updateDeveloperData(String identityId, String token, String devProviderName) {
        mIdenityId = identityId;
        mToken = token;
        mDevProviderId = devProviderName;
        saveCognitoData();
    }

    /**
     * resultData must not be null, because its fields are read directly. The whole config group is
     * replaced and saved together.
     */
    public void updateConfigData(PoLogCollectGetConfigResultData resultData) {
        mKinesisGuestRegion = resultData.kinesisGuestRegion;
        mKinesisGuestStreamName = resultData.kinesisGuestStreamName;
        mKinesisDeveloperAuthRegion = resultData.kinesisDeveloperAuthRegion;
        mKinesisDeveloperAuthStreamName = resultData.kinesisDeveloperAuthStreamName;
        mCognitoRegion = resultData.cognitoRegion;
        mCognitoPoolID = resultData.cognitoPoolID;
        mCognitoGuestAID = resultData.cognitoGuestAID;
        saveConfigData();
    }

    public void updateLogOverData(String maxSaveSize){
        mMaxSaveSize = maxSaveSize;
        saveLogDataOver();
    }


    /**
     * serverTime is in milliseconds. Example: with serverTime 10000500 and a device clock of
     * 10000000, mServerTime is 10000 and the seconds correction is 0, while the millisecond
     * correction is 500. Integer division truncates the sub-second part in the seconds pair.
     */
    public void updateServerTime(long serverTime) {

        mServerTime = serverTime / 1000;
        mCorrectionTime = mServerTime - (System.currentTimeMillis() / 1000);


        mMilliSecondTime = serverTime;
        // This reads the device clock again, separately from the read above, so the two
        // corrections can come from slightly different instants.
        mMilliCorrectionTime = mMilliSecondTime - System.currentTimeMillis();

        Log.d("PoKinesisSettingData", "mCorrectionTime  = " + mCorrectionTime);
        Log.d("PoKinesisSettingData", "mMilliCorrectionTime  = " + mMilliCorrectionTime);
        saveServerTimeData();
    }

    /**
     * This zeroes only the seconds pair. The save writes all four time keys, so the millisecond
     * values are written back with whatever they currently hold.
     */
    public void resetServerTime() {
        Log.d("PoKinesisSettingData", "resetServerTime");
        mServerTime = 0;
        mCorrectionTime = 0;
        saveServerTimeData();
    }

    /**
     * commit() writes to disk before it returns, so later reads of the file see these values.
     */
    private void saveCognitoData() {
        SharedPreferences.Editor editor = m_pref.edit();
        editor.putString(PoKinesisDeveloperPrefKey.KEY_KINESIS_IDENITY_ID, mIdenityId);
        editor.putString(PoKinesisDeveloperPrefKey.KEY_KINESIS_TOKEN, mToken);
        editor.putString(PoKinesisDeveloperPrefKey.KEY_KINESIS_DEV_PROVIDER_NAME, mDevProviderId);
        editor.commit();
    }

    private void saveConfigData() {
        SharedPreferences.Editor editor = m_pref.edit();
        editor.putString(PoKineisCofingPrefKey.KEY_KINESIS_GUEST_REGION, mKinesisGuestRegion);
        editor.putString(PoKineisCofingPrefKey.KEY_KINESIS_GUEST_STREAM_NAME, mKinesisGuestStreamName);
        editor.putString(PoKineisCofingPrefKey.KEY_KINESIS_DEVELOPER_AUTH_REGION, mKinesisDeveloperAuthRegion);
        editor.putString(PoKineisCofingPrefKey.KEY_KINESIS_DEVELOPER_AUTH_STREAM_NAME, mKinesisDeveloperAuthStreamName);
        editor.putString(PoKineisCofingPrefKey.KEY_KINESIS_COGNITO_REGION, mCognitoRegion);
        editor.putString(PoKineisCofingPrefKey.KEY_KINESIS_COGNITO_POOL_ID, mCognitoPoolID);
        editor.putString(PoKineisCofingPrefKey.KEY_KINESIS_COGNITO_GUEST_AID, mCognitoGuestAID);
        editor.commit();
    }

    private void saveServerTimeData() {
        SharedPreferences.Editor editor = m_pref.edit();
        editor.putLong(PoKinesisTimePrefKey.KEY_KINESIS_SERTVER_TIME, mServerTime);
        editor.putLong(PoKinesisTimePrefKey.KEY_KINESIS_CORRECTION_TIME, mCorrectionTime);
        editor.putLong(PoKinesisTimePrefKey.KEY_KINESIS_MILLI_SERVER_TIME, mMilliSecondTime);
        editor.putLong(PoKinesisTimePrefKey.KEY_KINESIS_MILLI_CORRECTION_TIME, mMilliCorrectionTime);
        editor.commit();
    }

    private void saveLogDataOver(){
        SharedPreferences.Editor editor = m_pref.edit();
        editor.putString(PoKinesisLogDataOverPrefKey.KEY_KINESIS_LOG_DATA_OVER, mMaxSaveSize);
        editor.commit();
    }

    /**
     * The correction is returned in seconds, not milliseconds.
     */
    public long getCorrectionTime() {
        return mCorrectionTime;
    }

    /**
     * Both the identity id and the token must be non-null and non-empty.
     */
    public boolean existDeveloperData() {
        if (TextUtils.isEmpty(mIdenityId) || TextUtils.isEmpty(mToken))
            return false;

        return true;
    }

    /**
     * All seven config strings must be non-empty. A single missing value makes the whole config
     * count as absent.
     */
    public boolean existConfigData() {
        if (TextUtils.isEmpty(mKinesisGuestRegion) || TextUtils.isEmpty(mKinesisGuestStreamName)
                || TextUtils.isEmpty(mKinesisDeveloperAuthRegion) || TextUtils.isEmpty(mKinesisDeveloperAuthStreamName)
                || TextUtils.isEmpty(mCognitoRegion) || TextUtils.isEmpty(mCognitoPoolID) || TextUtils.isEmpty(mCognitoGuestAID))
            return false;

        return true;
    }

    /**
     * This clears the credentials, the config and both time pairs, and saves those three groups.
     * mDevProviderId and mMaxSaveSize are left as they are.
     */
    public void resetKinesisData() {
        mIdenityId = "";
        mToken = "";

        mKinesisGuestRegion = "";
        mKinesisGuestStreamName = "";

        mKinesisDeveloperAuthRegion = "";
        mKinesisDeveloperAuthStreamName = "";

        mCognitoRegion = "";
        mCognitoPoolID = "";
        mCognitoGuestAID = "";

        mServerTime = 0;
        mCorrectionTime = 0;

        mMilliSecondTime = 0;
        mMilliCorrectionTime = 0;

        saveConfigData();
        saveCognitoData();
        saveServerTimeData();
    }

    /**
     * This clears all three credential fields and persists them, leaving the config and time
     * groups unchanged.
     */
    public void resetDeveloperData() {
        mIdenityId = "";
        mToken = "";
        mDevProviderId = "";
        saveCognitoData();

    }

    /**
     * Afterwards the stored value is "", which loadData reads back the same way as a key that was
     * never written.
     */
    public void resetLogDataOver() {
        mMaxSaveSize = "";
        saveLogDataOver();
    }

}
