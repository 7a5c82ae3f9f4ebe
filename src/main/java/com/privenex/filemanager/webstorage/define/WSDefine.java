package com.privenex.filemanager.webstorage.define;

/**
 * Integer codes for login mode, result, service type and transfer state, grouped as nested classes
 * so callers write WSDefine.State.WS_END and similar.
 */
public class WSDefine {

	public class LoginMode {
		public static final int WS_CHECK	= 0x00;
		public static final int WS_NORMAL	= 0x01;
		public static final int WS_REFRESH	= 0x02;
	}
	
	public class Result {
		public static final int WS_FAILURE		= 0x00;
		public static final int WS_SUCCESS		= 0x01;
		public static final int WS_START_THREAD	= 0x02;
		public static final int WS_CLEAN_THREAD	= 0x03;
	}
	
	/**
	 * WS_LOCAL is 0, the same as the default serviceType in WebStorageFile. The others are set
	 * at run time to each service's position in the registered list
	 * (FmWebStorageAccount.DefineWebStorageServiceType); a service that is not registered stays -1.
	 */
	public class ServiceType {
		public static final int WS_LOCAL	= 0x00;
		public static int WS_GOOGLE	= 0x01;
		public static int WS_BOXNET	= 0x02;
		public static int WS_DROPBOX	= 0x03;
		public static int WS_SUGARSYNC	= -1;
		public static int WS_UCLOUD	= -1;
		public static int WS_WEBDAV	= -1;
		public static int WS_ONEDRIVE	= -1;
		public static int WS_FRONTIA	= -1;
		public static int WS_VDISK	= -1;
		public static int WS_AMAZON_CLOUD	= -1;
	}
	
	public class State {
		public static final int WS_START	= 0x00;
		public static final int WS_PROGRESS	= 0x01;
		public static final int WS_CANCEL	= 0x02;
		public static final int WS_ERROR	= 0x03;
		public static final int WS_END		= 0x04;
	}

}
