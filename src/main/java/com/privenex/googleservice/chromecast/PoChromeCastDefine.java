/*
 * Holds the constants shared by the Cast code: the receiver app ids and the message namespace, the
 * text commands sent to the receiver, markers searched for in its replies, scroll direction codes,
 * intent actions, and zoom and scroll values. The nested classes only group related constants.
 */
package com.privenex.googleservice.chromecast;

public class PoChromeCastDefine {
    /**
     * PoChromeCastManager.getDataCastManager picks this id when the server type is one of the two
     * verify server types, and APP_ID otherwise.
     */
    public static final String VERRIFY_APP_ID = "YOUR_VERIFY_CAST_APP_ID"; // QA 및 개발용
    public static final String APP_ID = "YOUR_CAST_APP_ID";         // 실제용
    /**
     * PoChromeCastManager sends every message on this namespace, and it is the only namespace on
     * which OfficeDataCastConsumer accepts replies.
     */
    public static final String NAMESPACE = "urn:x-cast:polarisoffice.com.pochromecast";
    /**
     * Passed to setStopOnDisconnect once, when the data cast manager is first created.
     */
    public static final boolean STOP_ON_DISCONNECT = false;
    
    public class DocCastStatus{
        public static final int STATE_IDLE = 100;      // 현재 Chromecast 기능이 Idle 상태임
        public static final int STATE_CATING = 1000;        // Chromecast 상에서 문서재생이 시작됨.
    }

    public class ChromeReceiverMessageType {
		public static final String CC_RECEIVER_SPLASH_PAGE_NANE = "Polaris Office Chromecast Ready";
		public static final String CC_RECEIVER_NEWLOADED = "iframesetting_newlyloaded_";
        /**
         * OfficeDataCastConsumer treats any reply that contains this text as current document info
         * and hands it to PoChromeCastUtils.parseCurrentReceiverInfo.
         */
        public static final String CC_RECEIVER_CASTING_CURRENT_INFO_FILEID = "casting_fileid";
        public static final String CC_RECEIVER_CASTING_CURRENT_INFO_FILENAME = "_filetitle";
    }
    
    /**
     * Commands are plain strings; the three open prefixes are followed by the document URL, a
     * question mark and the document name, giving the form prefix + URL + "?" + name.
     */
    public class ChromeMessageType {
        public static final String CC_CLOSE_DOC = "closedoc";
        public static final String CC_CURRENT_DOC_INFO = "currentinfo";
        public static final String CC_DOC_OPEN_PREFIX_MSG = "iframesetting_doc_";
        public static final String CC_SHEET_OPEN_PREFIX_MSG = "iframesetting_sheet_";
        public static final String CC_SLIDE_OPEN_PREFIX_MSG = "iframesetting_ppt_";
        public static final String CC_SCROLL_UP_MSG = "scroll_up";
        public static final String CC_SCROLL_LEFT_MSG = "scroll_left";
        /**
         * requestDynamicScroll appends X, a colon and Y, so a move of (10, -5) is sent as
         * scroll_dynamic:10:-5.
         */
        public static final String CC_SCROLL_DYNAMIC = "scroll_dynamic:";
        public static final String CC_SCROLL_RIGHT_MSG = "scroll_right";
        public static final String CC_SCROLL_DOWN_MSG = "scroll_down";
        public static final String CC_ZOOM_IN_MSG = "zoom_in";
        public static final String CC_ZOOM_OUT_MSG = "zoom_out";
        /**
         * requestZoomRate appends the rate, so 120 is sent as zoom_rate_120.
         */
        public static final String CC_ZOOM_RATE = "zoom_rate_";
        
        /**
         * The deprecated requestMovePage appends the page number, so page 3 is sent as jump_to_3.
         */
        public static final String CC_MOVE_PAGE = "jump_to_";
        public static final String CC_NEXT_PAGE = "NextPage";
        public static final String CC_NEXT_SHEET = "NextSheet";
        public static final String CC_NEXT_SLIDE = "NextSlide";
        public static final String CC_PREV_PAGE = "PrevPage";
        public static final String CC_PREV_SHEET = "PrevSheet";
        public static final String CC_PREV_SLIDE = "PrevSlide";
    }
    
    /**
     * Directions are bit flags: LEFT is 0x1, UP is 0x10, RIGHT is 0x100 and DOWN is 0x1000. Each
     * diagonal is the OR of two flags, so LEFT_UP 17 = 1 | 16 and RIGHT_UP 272 = 256 | 16. ZOOMIN
     * and ZOOMOUT use the higher bits 0x10000 and 0x100000.
     */
    public class ChromeScrollType {
        /**
         * requestScroll turns only UP, DOWN, LEFT and RIGHT into a message; no other value here
         * has a case there.
         */
        public static final int NOT_AVAILABLE = -1;
        public static final int LEFT = 1;
        public static final int UP = 16;
        public static final int LEFT_UP = 17;
        public static final int RIGHT = 256;
        public static final int RIGHT_UP = 272;
        public static final int DOWN = 4096;
        public static final int LEFT_DOWN = 4097;
        public static final int RIGHT_DONW = 4352;
        public static final int ZOOMIN = 65536;
        public static final int ZOOMOUT = 1048576;
        
        
    }
    
    public class NotificationControllerAction {
        public static final String ACTION_MOVE_UP = "com.privenex.googleservice.chromecast.action.ACTION_MOVE_UP";
        public static final String ACTION_MOVE_LEFT = "com.privenex.googleservice.chromecast.action.ACTION_MOVE_LEFT";
        public static final String ACTION_MOVE_RIGHT = "com.privenex.googleservice.chromecast.action.ACTION_MOVE_RIGHT";
        public static final String ACTION_MOVE_DOWN = "com.privenex.googleservice.chromecast.action.ACTION_MOVE_DOWN";
    }
    
    public static final String CAST_VIEWER_CLASS_NAME = "com.privenex.googleservice.chromecast.uicontroller.ChromeCastActivity";
    public static final String CAST_VIEWER_DIALOG_CLASS_NAME = "com.privenex.googleservice.chromecast.uicontroller.ChromeCastDialogActivity";
    public static final String NOT_CAST_FILEID = "unknown";
    public static final int MAX_ZOOM_RATE = 200;
    public static final int MIN_ZOOM_RATE = 50;
    public static final int ZOOM_RATE_VARIATION = 20;
	public static final int SCROLL_MOVE_VARIATION = 40;
	public static final String ACTION_STOP = "com.privenex.googleservice.chromecast.action.ACTION_STOP";
	public static final String ACTION_VISIBILITY = "com.privenex.googleservice.chromecast.action.ACTION_VISIBILITY";
    public static final String ACTION_CHANGEDOC = "com.privenex.googleservice.chromecast.action.ACTION_CHANGEDOC";

}
