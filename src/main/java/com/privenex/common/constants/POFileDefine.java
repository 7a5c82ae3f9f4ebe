package com.privenex.common.constants;

import android.os.Environment;

import com.privenex.CommonContext;

/**
 * Fixed paths and names used by the file manager and the drive.
 */
public class POFileDefine
{
	/**
	 * Every member is static, and several of them call Environment or the application context
	 * while the class is first loaded, so CommonContext must already hold a context before any of
	 * these constants is touched.
	 */
	public static class POFileConstants
	{
		// Basic Path
		public static final String ROOT_FILE_MANAGER_PATH = Environment.getExternalStorageDirectory().toString();
		public static final String SD_CARD_PATH = "/storage/extSdCard";
		public static final String INTERNAL_SD_CARD_PATH = Environment.getExternalStorageDirectory().toString();
		public static final String SYSTEM_ROOT_PATH = "/mnt";
		public static final String FM_SDCARD_NAME = "Device Storage";
		public static final String PO_LINK_NAME = "Link";
		public static final String PO_LINK_INBOX = "Inbox";
		public static final String PO_LINK_RECOVERY = "Recovery";
		public static final String PO_LINK_ROOT_PATH = "PATH://";
		public static final String PO_LINK_INBOX_PATH = PO_LINK_ROOT_PATH + "drive/" + PO_LINK_INBOX + "/";
		public static final String PO_LINK_RECOVERY_PATH = PO_LINK_ROOT_PATH + "drive/" + PO_LINK_RECOVERY + "/";
		public static final String PO_LINK_ROOT_DRIVE_PATH = "PATH://drive/";

		public static final String UPPER_FOLDER_PATH = "..";

		// 캐쉬 파일 이름
		public static final String PO_LINK_USER_THUMBNAIL_CACHE_NAME = "userThumbnailcache.png";
		public static final String PO_LINK_DOC_THUMBNAIL_CACHE_NAME = "docThumbnailcache.png";

		// 임시 폴더 경로들
		public static final String UNZIP_TEMP_PATH = Environment.getExternalStorageDirectory().toString() + "/temp/";
		// 폴라리스 오피스의 temp 경로
		public static final String ENGINE_TEMP_PATH = ROOT_FILE_MANAGER_PATH + "/.polaris_temp/";

		// 폴라이드 자체 파일 경로
		public static final String PO_LINK_LOCAL_PATH = CommonContext.getApplicationContext().getExternalFilesDir( null ) + "/.polink/";

		// User Portrait Path
		public static final String PO_LINK_USER_PORTRAIT_PATH = CommonContext.getApplicationContext().getExternalFilesDir( null ) + "/.polink/portrait.png";

	}
}
