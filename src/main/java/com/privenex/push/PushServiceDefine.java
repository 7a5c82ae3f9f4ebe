/*
 * Constants shared by the push code: broadcast action names derived from the app's package name,
 * the kinds of push message, the Bundle keys read from a push payload, and numeric landing codes.
 */
package com.privenex.push;

public class PushServiceDefine
{
    public static class PushServiceConstants
    {
        /**
         * These are computed once, when PushServiceConstants is first loaded, so
         * PushNotificationManager.setContext must already have been called with a non-null
         * context; the package-name prefix keeps the actions specific to this app.
         */
        public static String PO_LINK_PUSH_RECEIVER = PushNotificationManager.getApplicationContext().getPackageName() + ".polink.push";
        public static String PO_LINK_WAKEN_RECEIVER = PushNotificationManager.getApplicationContext().getPackageName() + ".polink.waken";
    }

    /**
     * Declaration order fixes each ordinal, so inserting a value in the middle shifts the ordinal
     * of every later constant.
     */
    public enum PushType
    {
        SHARE, MESSAGE, NOTICE, SYNC, COWORK_CREATE, COWORK_DELETE,
        COWORK_ADD_ATTENDEE, COWORK_REMOVE_ATTENDEE, COWORK_MODIFY_AUTHORITY, COWORK_ADD_COMMENT,	COWORK_DELETE_COMMENT
        , COWORK_ACHIVE_VIEWCOUNT, COWORK_REQUEST_RESHARE, COWORK_FILE_DELETE, COWORK_NOTIFY_SYNC, CREATE_TEAMFOLDER,
        // Voice Memo Push
        VOICEMEMOENDCONVERT,
        ENDPDFCONVERT
    }

    public class MessageAttr
    {
        /**
         * PoLinkPushIntentService stores the entire received Bundle under this key in its
         * broadcast intent.
         */
        public static final String MEESAGE_PUSH_EXTRA 	  		= "pushextra";
        public static final String MESSAGE_BADGE_COUNT 	  		= "badgeCount";
        public static final String MESSAGE_SYNC 				= "sync";
        public static final String MESSAGE_PUSH_TYPE 	  		= "pushType";
        public static final String MESSAGE_MSG 	  				= "msg";
        public static final String MESSAGE_ID 	  				= "id";
        public static final String MESSAGE_TYPE 	  			= "type";
        public static final String MESSAGE_MID 	  				= "mid";
        public static final String MESSAGE_FILE_ID 	  			= "fid";
        public static final String MESSAGE_GROUP_NMC 	  		= "nmc";
        public static final String MESSAGE_NEW_MESSAGE_COUNT 	= "newMessage";
        public static final String MESSAGE_UNREAD_COUNT 		= "unreadNotice";


        public static final String MESSAGE_NOTICE_LANDING 	  	= "land";
        public static final String MESSAGE_UNREAD_NOTICE_COUNT	= "unc";
        public static final String MESSAGE_NOTICE_URL 	  		= "url";
        public static final String MESSAGE_NOTICE_P 	  		= "p";

    }

	public class Landing
	{
        /**
         * The codes are not contiguous: after 9 they jump to 22, 23 and 27, so they cannot serve
         * as dense array indexes.
         */
        public static final int LANDING_NONE						= 0;
        public static final int LANDING_SYNCINSTALL				    = 1;
        public static final int LANDING_UPGRADEACCOUNT				= 2;
        public static final int LANDING_WEB_UPGRADEACCOUNT			= 3;
        public static final int LANDING_SHOW_NOTICE_FOREGROUND		= 4;
        public static final int LANDING_SHOW_NOTICE   				= 5;
        public static final int LANDING_SHOW_APP_STORE   			= 6;
        public static final int LANDING_SHOW_PRO_PAGE	  			= 7;
        public static final int LANDING_SHOW_ACD_GUIDE     			= 8;
        public static final int LANDING_SHOW_PC_INSTALL_PAGE     	= 9;
        public static final int LANDING_SHOW_PRO_50                 = 22;
        public static final int LANDING_SHOW_SPECIFIC_NOTICE        = 23;
        public static final int LANDING_PROMOTION_NEW_USER          = 27;
	}
}
