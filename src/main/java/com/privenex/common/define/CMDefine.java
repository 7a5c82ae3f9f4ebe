package com.privenex.common.define;

import com.privenex.common.UDM;

/**
 * Definitions of the older common module. Its MimeInfo is the one of UDM.
 */
public class CMDefine {

	public static class MimeInfo extends UDM.MimeInfo {
		public MimeInfo(String path) {
			super(path);
		}
	}
}
