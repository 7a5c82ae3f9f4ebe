package com.privenex.link.kinesis.recorder;

import org.json.JSONObject;

/**
 * The usage-log recorder as the app sees it: it records JSON logs in a guest mode (before login)
 * or a developer-authenticated mode (after login), once configured for that mode.
 */
public interface IPoKinesis {

    interface OnKinesisRecorderListener {
        /** The mode was dropped on a login change; the listener configures the new one. */
        void onChangeMode(boolean isDataSubmit);

        /** The developer credentials ran out and must be fetched again. */
        void onRefresh();

        /** The stored logs passed the limit; size is what was dropped. */
        void onLogDataOver(String size);
    }

    void setOnKinesisRecorderListener(OnKinesisRecorderListener listener);

    void updateCognitoData(String idenityId, String token);

    void updateConfigData(String kinesisGuestRegion, String kinesisGuestStreamName, String kinesisDeveloperAuthRegion,
            String kinesisDeveloperAuthStreamName, String cognitoRegion, String cognitoPoolID);

    void resetKinesis();

    void changeMode(boolean isLogin);

    boolean initGuestMode();

    boolean initDeveloperMode();

    /** 0 until a mode is set up, then MODE_GUEST or MODE_DEVELOPER of the recorder. */
    int getCurrentMdoe();

    void recordLog(JSONObject logJson);

    void testRecode(String userAgent);

    void sendSaveLog();
}
