/*
 * Names the SharedPreferences file and the key strings that PoKinesisSettingData reads and writes.
 * The nested classes group the keys the same way its save methods group the writes.
 */
package com.privenex.common.kinsis.define;

public class PoKinesisSettingDefine {
    /**
     * This is the file name passed to getSharedPreferences. Changing it, or any key below, makes
     * previously saved values unreachable, so loading falls back to "" or 0.
     */
    public static final String PO_KINESIS_DATA_PREF = "PO_KINESIS_DATA_PREF";

    /**
     * These keys are written by saveCognitoData.
     */
    public class PoKinesisDeveloperPrefKey {
        public static final String KEY_KINESIS_IDENITY_ID = "\tKEY_KINESIS_IDENITY_ID";
        public static final String KEY_KINESIS_TOKEN = "KEY_KINESIS_TOKEN";
        public static final String KEY_KINESIS_DEV_PROVIDER_NAME = "KEY_KINESIS_DEV_PROVIDER_NAME";
    }

    /**
     * These keys are written together by saveConfigData.
     */
    public class PoKineisCofingPrefKey {
        public static final String KEY_KINESIS_GUEST_REGION = "KEY_KINESIS_GUEST_REGION";
        public static final String KEY_KINESIS_GUEST_STREAM_NAME = "KEY_KINESIS_GUEST_STREAM_NAME";
        public static final String KEY_KINESIS_DEVELOPER_AUTH_REGION = "KEY_KINESIS_DEVELOPER_AUTH_REGION";
        public static final String KEY_KINESIS_DEVELOPER_AUTH_STREAM_NAME = "KEY_KINESIS_DEVELOPER_AUTH_STREAM_NAME";
        public static final String KEY_KINESIS_COGNITO_REGION = "KEY_KINESIS_COGNITO_REGION";
        public static final String KEY_KINESIS_COGNITO_POOL_ID = "KEY_KINESIS_COGNITO_POOL_ID";
        public static final String KEY_KINESIS_COGNITO_GUEST_AID = "KEY_KINESIS_COGNITO_GUEST_AID";
    }

    /**
     * These keys hold the seconds pair and the millisecond pair, all written by
     * saveServerTimeData.
     */
    public class PoKinesisTimePrefKey {
        public static final String KEY_KINESIS_SERTVER_TIME = "KEY_KINESIS_SERTVER_TIME";
        public static final String KEY_KINESIS_CORRECTION_TIME = "KEY_KINESIS_CORRECTION_TIME";

        public static final String KEY_KINESIS_MILLI_SERVER_TIME = "KEY_KINESIS_MILLI_SERVER_TIME";
        public static final String KEY_KINESIS_MILLI_CORRECTION_TIME = "KEY_KINESIS_MILLI_CORRECTION_TIME";
    }

    /**
     * This key is written by saveLogDataOver on its own.
     */
    public class PoKinesisLogDataOverPrefKey {
        public static final String KEY_KINESIS_LOG_DATA_OVER = "KEY_KINESIS_LOG_DATA_OVER";
    }

}
