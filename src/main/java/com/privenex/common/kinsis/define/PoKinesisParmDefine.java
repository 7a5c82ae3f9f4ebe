/*
 * Defines the short string keys used as parameter names, with one nested class for each section.
 * Where a section class has a *_PARM constant, that constant is the section's own key and its
 * other constants name entries inside the section. AppTracking has no such constant.
 */
package com.privenex.common.kinsis.define;

public class PoKinesisParmDefine {
    /**
     * The nested classes are inner classes, but their static final String constants are
     * compile-time constants, so they can be read as PoKinesisParmDefine.Context.CONTEXT_PARM
     * without an instance.
     */
    public class Context {
        public static final String CONTEXT_PARM = "ctx";
        public static final String SERVICE_TYPE = "svc";
        public static final String DEVICE_ID = "bid";
        public static final String NETWORK_STATUS = "nos";
        public static final String TIME_STAMP = "ts";
        public static final String TIME_M_STAMP = "tms";
        public static final String TIMEZONE_ID = "tzid";
        public static final String TIMEZONE_OFFSET = "tzos";
        public static final String SESSION_ID = "sid";
        public static final String ACCESS_TOKEN_ID = "aid";
    }

    /**
     * Inside PoKinesisParmDefine, the simple name Object refers to this class rather than
     * java.lang.Object. In the same way, Context hides android.content.Context.
     */
    public class Object {
        public static final String OBJECT_PARM = "obj";
        public static final String DOCUMENT_CODE_ID = "dc";
        public static final String DOCUMENT_ID = "di";
        public static final String DOCUMENT_PAGE = "dp";
        public static final String DOCUMENT_TITLE = "dt";
        public static final String EXTERNAL_DOCUMENT = "eds";
        public static final String EVENT_CATEGORY = "ec";
        public static final String EVENT_ACTION = "ea";
        public static final String EVENT_LABEL = "el";
    }

    /**
     * This section has no key constant of its own.
     */
    public class AppTracking {
        public static final String APP_CATEGORY = "ac";
        public static final String APP_ACTION = "aa";
        public static final String APP_PROPERTY = "ap";
    }


    public class UserInfo {
        public static final String USER_INFO_PARM = "ui";
        public static final String USER_STATUS = "us";
        public static final String USER_LEVEL = "ul";
        public static final String USER_ID = "uid";
        public static final String USER_AGENT = "ua";
        public static final String USER_IP = "ip";
    }

    /**
     * This holds only the section key, with no named entries.
     */
    public class CustomObj {
        public static final String CUSTOM_OBJ_PARM = "cobj";
    }


    /**
     * These keys are the shortest in the file, and each one must stay distinct within its section.
     */
    public class Tracking {
        public static final String TRACKING_PARM = "ti";
        public static final String TRACKING_TYPE = "t";
        public static final String TRACKING_TYPE_VER = "v";

    }
}
