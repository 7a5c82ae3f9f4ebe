/*
 * Holds string keys and integer codes as public constants with no behaviour.
 */
package com.privenex.common.constants;

public class UIDefine
{
	/**
	 * Each key's value equals its own constant name, so a search finds a key and its text
	 * together. Changing a value changes the text that every reader of that key must look up.
	 */
	public static final String KEY_USE_ORANGE_GUEST = "KEY_USE_ORANGE_GUEST";
	public static final String KEY_DEPP_LINK_TYPE 	= "KEY_DEPP_LINK_TYPE";
	public static final String KEY_INITIAL_FRAGMENT = "KEY_INITIAL_FRAGMENT";
	public static final String KEY_OUTER_APP_DATA 	= "KEY_OUTER_APP_DATA";
	public static final String KEY_KINESIS_LOG_DATA = "KEY_KINESIS_LOG_DATA";
	public static final String KEY_FILE_BROWSER_LIST= "KEY_FILE_BROWSER_LIST";
	public static final String KEY_FILE_TYPE 		= "KEY_FILE_TYPE";
	public static final String KEY_FILE_NAME 		= "KEY_FILE_NAME";
	public static final String KEY_FILE_PATH 		= "KEY_FILE_PATH";
	public static final String KEY_FILE_SIZE 		= "KEY_FILE_SIZE";
	public static final String KEY_FILE_INFO 		= "KEY_FILE_INFO";
	public static final String KEY_CLOUDLOGIN 		= "KEY_CLOUDLOGIN";
	public static final String KEY_REGIST_FROM_APP 	= "KEY_REGIST_FROM_APP";
	public static final String KEY_LAUNCH_COMPLETE	= "KEY_LAUNCH_COMPLETE";
	public static final String KEY_START_ACTIVITY	= "KEY_START_ACTIVITY";
	public static final String KEY_RECREATE			= "KEY_RECREATE";
	public static final String KEY_RECREATE_SETTING_PW			= "KEY_RECREATE_SETTING_PW";
	public static final String KEY_RECREATE_NAVI_BADGE	= "KEY_RECREATE_NAVI_BADGE";
	public static final String KEY_RECREATE_NAVI_TITLE	= "KEY_RECREATE_NAVI_TITLE";
	public static final String KEY_RECORDER_NOTIFICATION_CLICK	= "KEY_RECORDER_NOTIFICATION_CLICK";
	public static final String KEY_FILE_LAST_UPDATE_TIME = "KEY_FILE_LAST_UPDATE_TIME";
	public static final String KEY_ZIP_MODE = "KEY_ZIP_MODE";
	public static final String KEY_ANNOUNCE_DATA	= "KEY_ANNOUNCE_DATA";
	public static final String KEY_IS_ORANGE_PRO_ACCOUNT = "KEY_IS_ORANGE_PRO_ACCOUNT";
	/**
	 * The codes are distinct multiples of 1000 from 1000 to 13000. A new code needs a value not
	 * already used here so that a comparison against it stays unambiguous.
	 */
	public static final int REQ_PO_SETTING					        = 1000;
	public static final int REQ_PO_LOCK							= 2000;
	public static final int REQ_PO_SEARCH							= 3000;
	public static final int REQ_PO_NEW_DOC							= 4000;
	public static final int REQ_PO_COWORK_SHARE						= 5000;
	public static final int REQ_PO_POS_INDUCE						= 6000;
	public static final int REQ_PO_EMAIL_ATTACH						= 7000;
	public static final int REQ_PO_ACCOUNT_CONDITION_AGREE			= 8000;
	public static final int REQ_PO_SETEMAIL_CHINA					= 9000;
	public static final int REQ_PO_PERMISSION_SETTING				= 10000;
	public static final int REQ_PO_ACCESS_STOREAGE_ACCESS_FRAMEWORK	= 11000;
	public static final int REQ_REQ_CODE_STORAGE_ACCESS_FOR_EXTSDCARD	= 12000;
    /**
     * Highest code in the sequence, which leaves 14000 as the next free multiple.
     */
    public static final int REQ_PO_SWITCH_LOGIN                     = 13000;
}
