/*
 * Routes app analytics logs to a pluggable IPoKinesis adapter and drives that adapter's setup from
 * server responses. Log JSON comes in through recordKinesisLog. It is held in a time-correction
 * queue until the server time is known, then either buffered while the adapter reports mode 0 or
 * sent. The request methods fetch the stream config, a Cognito identity and the server time over
 * HTTP. Their answers come back to the result and failure callbacks on this singleton, which
 * update the stored PoKinesisSettingData and start guest or developer mode. setKinesisAdapter must
 * run before any of this can reach an adapter.
 */
package com.privenex.common.kinsis;

import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.kinsis.data.PoKinesisSettingData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.NetworkStatusReceiver;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetCognitoIdResultData;
import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetConfigResultData;
import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetServerTimeData;
import com.privenex.link.kinesis.recorder.IPoKinesis;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoKinesisManager implements NetworkStatusReceiver.NetworkStatusListener, PoLinkHttpInterface.OnAnalysisResultListener, PoLinkHttpInterface.OnHttpLogCollectResultListener, IPoKinesis.OnKinesisRecorderListener {
    private static final String TAG = PoKinesisManager.class.getSimpleName();

    private static PoKinesisManager mKinesisManager = null;
    /**
     * As a field initialiser, the settings object exists before the constructor body calls
     * checkLogDataOver.
     */
    private PoKinesisSettingData mConfigData = new PoKinesisSettingData(CommonContext.getApplicationContext());
    private IPoKinesis mPoKinesisAdapter;

    /**
     * Holds logs that arrived after the server time was known while the adapter reported mode 0;
     * recordNoneLog flushes it once a mode starts.
     */
    private ArrayList<JSONObject> mNoneModeQueue = new ArrayList<>();
    /**
     * Holds logs recorded before the server time was known, stored with the correction time
     * subtracted from ctx.ts.
     */
    private ArrayList<JSONObject> mCorrectionTimeQueue = new ArrayList<>();

    /**
     * Set true when the server-time request succeeds, fails or is skipped offline; until then
     * recordKinesisLog queues instead of sending.
     */
    private boolean mIsServerTimeLoad;

    /**
     * Creates the instance on first use; the second null check inside the class lock stops two
     * threads that both passed the first check from building two managers.
     */
    public static PoKinesisManager getInstance() {
        if (null == mKinesisManager) {
            synchronized (PoKinesisManager.class) {
                if (null == mKinesisManager) {
                    mKinesisManager = new PoKinesisManager();
                }
            }
        }
        return mKinesisManager;
    }

    /**
     * Registers for network changes and straight away resends any pending log-over size.
     */
    public PoKinesisManager() {
        CommonContext.addNetworkStatusListener(this);
        checkLogDataOver();

        mIsServerTimeLoad = false;
    }

    public PoKinesisSettingData getConfigData() {
        return mConfigData;
    }

    /**
     * The adapter must not be null. Registering this manager as its listener routes onChangeMode,
     * onRefresh and onLogDataOver back here.
     */
    public void setKinesisAdapter(IPoKinesis adapter) {
        mPoKinesisAdapter = adapter;
        mPoKinesisAdapter.setOnKinesisRecorderListener(this);
    }

    /**
     * Resends a max-save size stored by an earlier onLogDataOver; OnAnalysisResult calls
     * resetLogDataOver once the server accepts it.
     */
    private void checkLogDataOver() {
        if (!TextUtils.isEmpty(mConfigData.mMaxSaveSize)) {
            sendLogExpireData(mConfigData.mMaxSaveSize);
        }
    }

    /**
     * When online with no stored developer data, asks the server for an identity, whose answer
     * arrives in OnGetCognitoIdResult or OnHttpFail. Otherwise it starts developer mode from the
     * stored identity and token. In the China flavour it returns at once.
     */
    public void requestGetCogniotoId() {
        if (PoLinkServiceUtil.isFlavourChina()) {
            return;
        }


        if (DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())
                && !mConfigData.existDeveloperData()) {
            PoLinkHttpInterface.getInstance().setOnLogCollectResultListener(this);
            PoLinkHttpInterface.getInstance().IHttpGetKinesisCognitoId(mConfigData.mDevProviderId);
        } else {
            CoLog.d(TAG, "local init developerMode start");
            boolean initResult = false;
            if (mPoKinesisAdapter != null) {
                mPoKinesisAdapter.updateCognitoData(mConfigData.mIdenityId, mConfigData.mToken);
                initResult = mPoKinesisAdapter.initDeveloperMode();
            }
            CoLog.d(TAG, "local init developerMode result = " + initResult);
        }
    }

    /**
     * When online with no stored config, fetches the config. Otherwise it pushes the stored config
     * to the adapter and starts guest mode, but only for a user who is not logged in, the same
     * case in which onChangeMode takes this path.
     */
    public void requestGetKinesisConfig() {
        if (PoLinkServiceUtil.isFlavourChina()) {
            return;
        }


        if (DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())
                && !mConfigData.existConfigData()) {
            PoLinkHttpInterface.getInstance().setOnLogCollectResultListener(this);
            PoLinkHttpInterface.getInstance().IHttpGetKinesisConfig();
        } else {
            if (mPoKinesisAdapter != null) {
                mPoKinesisAdapter.updateConfigData(mConfigData.mKinesisGuestRegion, mConfigData.mKinesisGuestStreamName,
                        mConfigData.mKinesisDeveloperAuthRegion, mConfigData.mKinesisDeveloperAuthStreamName, mConfigData.mCognitoRegion,
                        mConfigData.mCognitoPoolID);
            }

            if (!PoLinkUserInfo.getInstance().isLogin()) {
                CoLog.d(TAG, "Local guestMode start");
                boolean initResult = false;
                if (mPoKinesisAdapter != null) {
                    initResult = mPoKinesisAdapter.initGuestMode();
                }

                CoLog.d(TAG, "Local init guestMode result = " + initResult);
            }
        }
    }

    /**
     * Offline, the server time cannot be fetched, so the flag is set and the queued logs go out
     * with the current correction time.
     */
    public void requestGetServerTime() {
        if (PoLinkServiceUtil.isFlavourChina()) {
            return;
        }

        if (DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
            PoLinkHttpInterface.getInstance().setOnLogCollectResultListener(this);
            PoLinkHttpInterface.getInstance().IHttpGetServerTime();
        } else {
            mIsServerTimeLoad = true;
            recordCorrectionTimeLog();
        }
    }

    /**
     * The server's reply comes back to OnAnalysisResult.
     */
    public void sendLogExpireData(String maxSize) {
        if (PoLinkServiceUtil.isFlavourChina()) {
            return;
        }

        PoLinkHttpInterface.getInstance().setOnAnalysisResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpSendLogDataOver(maxSize);
    }

    public void changeMode(boolean isLogin) {
        CoLog.d(TAG, "changeMode  = " + isLogin);
        if (mPoKinesisAdapter != null) {
            mPoKinesisAdapter.changeMode(isLogin);
        }
    }

    /**
     * Logs are dropped when no adapter is set. Otherwise each log is queued for time correction,
     * buffered for mode 0, or sent.
     */
    public void recordKinesisLog(JSONObject json) {
        CoLog.d(TAG, "try log record json = " + json.toString());
        if (mPoKinesisAdapter != null) {
            CoLog.d(TAG, "mPoKinesisAdapter.getCurrentMdoe() =  "+ mPoKinesisAdapter.getCurrentMdoe());

            if (!mIsServerTimeLoad) {
                // Until the server time is known, queue the log with the current correction removed;
                // it is re-applied in recordCorrectionTimeLog.
                try {
                    JSONObject CorrectionJson = json.getJSONObject ( "ctx" );
                    // Example: a ts of 1000 with a correction of 50 is stored as 950. If the
                    // correction is 200 when recordCorrectionTimeLog runs, the log is sent with
                    // 1150.
                    long logtime = CorrectionJson.optLong ( "ts" ) - mConfigData.getCorrectionTime (  );

                    CorrectionJson.put ( "ts",logtime );
                    json.put ( "ctx",CorrectionJson );
                    mCorrectionTimeQueue.add ( json );
                } catch (JSONException ignored) {
                }
            } else{
                // While the adapter reports mode 0 the log waits here. When the list passes 10
                // entries it is emptied, dropping all 11.
                if (mPoKinesisAdapter.getCurrentMdoe() == 0) {
                    mNoneModeQueue.add(json);
                    if (mNoneModeQueue.size() > 10) {
                        mNoneModeQueue.clear();
                    }
                } else {
                    // Under the adapter lock, the correction queue is flushed first so that older
                    // logs are sent before this one.
                    synchronized (mPoKinesisAdapter) {
                        if(mIsServerTimeLoad) {
                            recordCorrectionTimeLog();
                        }
                        mPoKinesisAdapter.recordLog(json);
                    }
                }
            }
        }
    }

    public int getkinesisMode() {
        return mPoKinesisAdapter != null ? mPoKinesisAdapter.getCurrentMdoe() : 0;
    }

    public void resetKinesis(){
        mPoKinesisAdapter.resetKinesis();
    }

    /**
     * Replays the buffered mode-0 logs through recordKinesisLog after a mode has started, then
     * empties the buffer.
     */
    private void recordNoneLog() {
        if (mNoneModeQueue == null || mNoneModeQueue.isEmpty()) {
            return;
        }

        CoLog.d(TAG, "recordNoneLog start");
        for (JSONObject json : mNoneModeQueue) {
            recordKinesisLog(json);
        }
        mNoneModeQueue.clear();
    }

    /**
     * Adds the current correction back to each queued ts and sends the log straight to the
     * adapter, skipping the mode check. A JSONException ends the loop before the queue is cleared.
     */
    private void recordCorrectionTimeLog() {
        try {
            for (JSONObject json : mCorrectionTimeQueue) {
                CoLog.d(TAG, "recordCorrectionTimeLog");
                JSONObject CorrectionJson = json.getJSONObject("ctx");
                long logtime = CorrectionJson.optLong("ts");

                CorrectionJson.put("ts", logtime + mConfigData.getCorrectionTime());
                json.put("ctx", CorrectionJson);

                mPoKinesisAdapter.recordLog(json);
            }
            mCorrectionTimeQueue.clear();
        } catch (JSONException ignored) {
        }
    }

    /**
     * On success, stores the identity, token and provider id, then starts developer mode; buffered
     * mode-0 logs are replayed only if that start succeeds. A nonzero resultCode changes nothing.
     */
    @Override
    public void OnGetCognitoIdResult(PoLogCollectGetCognitoIdResultData result) {
        CoLog.d(TAG, "OnGetCognitoIdResult");
        if (result.resultCode == 0) {
            mConfigData.updateDeveloperData(result.idenityId, result.token, result.devProviderId);
            if (mPoKinesisAdapter != null) {
                CoLog.d(TAG, "start developer mode");
                mPoKinesisAdapter.updateCognitoData(result.idenityId, result.token);
                boolean initResult = mPoKinesisAdapter.initDeveloperMode();
                CoLog.d(TAG, "developer mode result =  " + initResult);
                if (initResult) {
                    recordNoneLog();
                }
            }
        }
    }

    /**
     * On success, stores the config and passes it to the adapter. For a user who is not logged in,
     * it starts guest mode and replays buffered logs only if that start succeeds.
     */
    @Override
    public void OnGetConfigResult(PoLogCollectGetConfigResultData result) {
        CoLog.d(TAG, "OnGetConfigResult");
        if(result.resultCode == 0) {
            mConfigData.updateConfigData(result);
            if(mPoKinesisAdapter != null) {
                mPoKinesisAdapter.updateConfigData(result.kinesisGuestRegion, result.kinesisGuestStreamName,
                        result.kinesisDeveloperAuthRegion, result.kinesisDeveloperAuthStreamName, result.cognitoRegion,
                        result.cognitoPoolID);

                if (!PoLinkUserInfo.getInstance().isLogin()) {
                    CoLog.d(TAG, "start guest mode");
                    boolean initResult = mPoKinesisAdapter.initGuestMode();

                    CoLog.d(TAG, "guest mode result =  " + initResult);

                    if (initResult) {
                        recordNoneLog();
                    }
                }
            }
        }
    }

    /**
     * The flag is set on both outcomes, and queued logs then go out with the next log recorded
     * while the adapter's mode is nonzero.
     */
    @Override
    public void OnGetServerTimeResult(PoLogCollectGetServerTimeData result) {
        CoLog.d(TAG, "OnGetServerTimeResult");
        if (result.resultCode == 0) {
            mConfigData.updateServerTime(result.serverTime);
        } else {
            mConfigData.resetServerTime();
        }

        mIsServerTimeLoad = true;
    }

    /**
     * Only a successful log-data-over report clears the stored size; anything else leaves it for
     * the retry on the next network change.
     */
    @Override
    public void OnAnalysisResult(PoHttpRequestData requestData, int responseCode) {
        if (responseCode == 0 && requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ANALYSIS_LOG_DATA_OVER) {
            mConfigData.resetLogDataOver();
        }
    }

    @Override
    public void OnAnalysisErrorReportResult(PoHttpRequestData requestData, int responseCode) {
    }

    /**
     * Each failure falls back to local state. Server time releases the queued logs, config still
     * tries guest mode for a user who is not logged in, and identity still tries developer mode
     * with whatever the adapter holds.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
        // 20002: server time, 20001: kinesis config, 20000: cognito id
        if (requestData.subCategoryCode == 20002) {
            mIsServerTimeLoad = true;
            recordCorrectionTimeLog();
        } else if (requestData.subCategoryCode == 20001) {
            boolean result = false;
            if (!PoLinkUserInfo.getInstance().isLogin()) {
                CoLog.d(TAG, "Http Fail...InitGuestMode try");
                if (mPoKinesisAdapter != null) {
                    result = mPoKinesisAdapter.initGuestMode();
                }
                CoLog.d(TAG, "Http Fail....InitGuestMode try result = " + result);
            }
        } else if (requestData.subCategoryCode == 20000) {
            boolean result = false;

            CoLog.d(TAG, "Http Fail...InitDeveloperMode try");
            if (mPoKinesisAdapter != null) {
                result = mPoKinesisAdapter.initDeveloperMode();
            }
            CoLog.d(TAG, "Http Fail....InitDeveloperMode try result = " + result);
        }
    }

    /**
     * Called by the adapter on a mode change. For a logged-in user, the stored developer data is
     * cleared first so that requestGetCogniotoId, when online, fetches a new identity instead of
     * reusing the old one.
     */
    @Override
    public void onChangeMode(boolean isDataSubmit) {
        CoLog.d(TAG, "onModeChange result = " + isDataSubmit);

        if (PoLinkUserInfo.getInstance().isLogin()) {
            mConfigData.resetDeveloperData();
            requestGetCogniotoId();
        } else {
            requestGetKinesisConfig();
        }
    }

    /**
     * Unlike requestGetCogniotoId, this fetches an identity whenever the network is up, even when
     * developer data is already stored.
     */
    @Override
    public void onRefresh() {
        CoLog.d(TAG, "onRefresh");

        if (PoLinkServiceUtil.isFlavourChina()) {
            return;
        }

        if (DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
            PoLinkHttpInterface.getInstance().setOnLogCollectResultListener(this);
            PoLinkHttpInterface.getInstance().IHttpGetKinesisCognitoId(mConfigData.mDevProviderId);
        } else {
            CoLog.d(TAG, "local init developerMode start");
            boolean initResult = false;
            if (mPoKinesisAdapter != null) {
                mPoKinesisAdapter.updateCognitoData(mConfigData.mIdenityId, mConfigData.mToken);
                initResult = mPoKinesisAdapter.initDeveloperMode();
            }

            CoLog.d(TAG, "local init developerMode result = " + initResult);
        }
    }

    /**
     * The size is stored before sending so that checkLogDataOver and the network listener can
     * resend it if the server does not accept it.
     */
    @Override
    public void onLogDataOver(String size) {
        mConfigData.updateLogOverData(size);
        sendLogExpireData(size);
    }

    /**
     * Each time the network comes back, any pending log-over size is resent.
     */
    @Override
    public void onNetworkStatusChangeReceived(boolean a_bNetWorkEnabled, int beforeStatusType, int currentStatusType) {
        if (a_bNetWorkEnabled && !TextUtils.isEmpty(mConfigData.mMaxSaveSize)) {
            sendLogExpireData(mConfigData.mMaxSaveSize);
        }
    }
}
