/*
 * Groups the app's shared constants into nested holder classes: request codes built from one
 * private base, storage types, string keys, dialog kinds, option-menu ids and context-menu ids.
 * FileManagerDialog and FileManagerListener both switch on the DialogType values, so the dialog
 * that is shown and the click handler that acts on it stay matched through these numbers. Java
 * rejects duplicate case labels, so values compared within one switch must stay distinct inside
 * their group.
 */
package com.privenex.polarisoffice.define;

public interface PODefine
{
	
	public static class Request
	{
		/**
		 * Base for every request code below, 0x1000 = 4096, so DIALOG_RECENT_FILE is 4096 and
		 * DIALOG_TEMPLATE_LIST is 4096 + 16 = 4112.
		 */
		private static final int PORequest = 0x1000;
		
		/* Activity Request Code */
		public static final int DIALOG_RECENT_FILE = PORequest + 0;
		/**
		 * Declared ahead of USER_REGIST but numbered after it. Offsets 0 through 16 are all taken,
		 * so a new code should use PORequest + 17.
		 */
		public static final int DIALOG_OPEN_DOCUMENT = PORequest + 2;
		public static final int DIALOG_USER_REGIST = PORequest + 1;
		
		/* File Manager Request Code */
		public static final int DIALOG_SHOW_PROPERTY = PORequest + 3;
		public static final int DIALOG_UPLOAD_FILE = PORequest + 4;
		public static final int DIALOG_MOVE_FOLDER = PORequest + 5;
		public static final int DIALOG_COPY_FOLDER = PORequest + 6;
		public static final int DIALOG_DOWNLOAD_FOLDER = PORequest + 7;
		public static final int DIALOG_ADD_ACCOUNT = PORequest + 8;
		
		public static final int DIALOG_OPEN_SETTINGS = PORequest + 9;
		public static final int DIALOG_OPEN_LOCALLIST = PORequest + 10;
		public static final int DIALOG_OPEN_WEBLIST = PORequest + 11;
		
		public static final int DIALOG_FAVORITE_LIST = PORequest + 12;
		public static final int DIALOG_SEARCH_INPUT = PORequest + 13;
		public static final int DIALOG_SEARCH_LIST = PORequest + 14;
		
		public static final int DIALOG_SHOW_LOGO = PORequest + 15;
		public static final int DIALOG_TEMPLATE_LIST = PORequest + 16;
	}
	
	public static class Type
	{
		/**
		 * Storage and list kinds numbered 0 to 4 with no gaps.
		 */
		public static final int MYFOLDER = 0;
		public static final int RECENT = 1;
		public static final int FAVORITE = 2;
		public static final int GOOGLE = 3;
		public static final int BOXNET = 4;
		/**
		 * Equals the number of kinds declared above it, five.
		 */
		public static final int TYPE = 5;
				
	}
	
	public static class ExtraKey
	{
		public static final String SHOW_TIME = "key_show_time";
		public static final String STORAGE_TYPE = "key_storage_type";
		public static final String STORAGE_PATH = "key_storage_path";
		public static final String LOGIN_ID = "key_login_id";
		public static final String IS_EXTERNAL_SD = "key_is_external_sd";
		public static final String IS_ROOT = "key_is_root";
		public static final String CURRENT_TAB = "key_current_tab";
		public static final String SEARCH_TYPE = "key_search_type";
		public static final String SEARCH_KEY = "key_search_key";
		public static final String SEARCH_PATH = "key_search_path";
	}
	
	public static class DialogType
	{
		/**
		 * Sentinel for "no dialog prepared". FileManagerDialog starts with this value, and its
		 * onShow returns early on it.
		 */
		public static final int NONE = -1;
		/**
		 * Values 0 to 6 are the case labels FileManagerDialog uses to pick the layout and
		 * FileManagerListener uses to pick the action.
		 */
		public static final int CREATE_FOLDER = 0;
		public static final int RENAME_FOLDER = 1;
		public static final int RENAME_FILE = 2;
		public static final int RENAME_EXT = 3;
		public static final int DELETE_FILE = 4;
		public static final int CLEAR_HISTORY = 5;
		public static final int DELETE_FAVORITE = 6;
	}
	
	public static class MenuId
	{
		/**
		 * Top-level items use 0 to 9. SORTBY is declared out of order but still fills slot 3.
		 */
		public static final int NEW_OBJECT = 0;
		public static final int UPLOAD = 1;
		public static final int RECENT = 2;
		public static final int REFRESH = 4;
		public static final int SETTING = 5;
		public static final int MANAGE_FILE = 6;
		public static final int CLEAR_HISTORY = 7;
		public static final int SORTBY = 3;
		public static final int SEARCH_FILE = 8;
		public static final int SEARCH_TYPE = 9;
		
		/**
		 * Sub-items sit in their own decade: sort 30 to 33, new object 20 to 28, search 40 to 43,
		 * and selection 91 to 92. This keeps them from colliding with the top-level ids.
		 */
		public static final int SORT_NAME = 30;
		public static final int SORT_DATE = 31;
		public static final int SORT_SIZE = 32;
		public static final int SORT_TYPE = 33;

		public static final int NEW_WORD = 20;
		public static final int NEW_DOCX = 21;
		public static final int NEW_EXCEL = 22;
		public static final int NEW_XLSX = 23;
		public static final int NEW_PPT = 24;
		public static final int NEW_PPTX = 25;
		public static final int NEW_TEMPLATE = 26;
		public static final int NEW_FOLDER = 27;
		public static final int NEW_ACCOUNT = 28;
		
		public static final int SEARCH_DOC = 40;
		public static final int SEARCH_XLS = 41;
		public static final int SEARCH_PPT = 42;
		public static final int SEARCH_PDF = 43;
		
		public static final int SELECT_ALL = 91;
		public static final int UNSELECT_ALL = 92;
	}
	
	public static class ContextId
	{
		/**
		 * File-list entries use 1 to 16 and DM_ entries use 21 to 27, so the two groups never
		 * overlap. NONE (-1) lies outside both ranges.
		 */
		public static final int FM_FAVORATE = 1;
		public static final int FM_MOVE = 2;
		public static final int FM_COPY = 3;
		public static final int FM_PASTE = 4;
		public static final int FM_DOWNLOAD = 5;
		public static final int FM_DELETE = 6;
		public static final int FM_RENAME = 7;
		public static final int FM_RENAME_FILE = 8;
		public static final int FM_RENAME_FOLDER = 9;
		public static final int FM_EXTRACT = 10;
		public static final int FM_SEND = 11;
		public static final int FM_SEND_LG = 12;
		public static final int FM_SEND_SK = 13;
		public static final int FM_PROPERTY = 14;
		public static final int FM_SELECT_ALL = 15;
		public static final int FM_UNSELECT_ALL = 16;
		
		public static final int DM_EDITTEXT = 21;
		public static final int DM_RESIZE = 22;
		public static final int DM_DELETE = 23;
		public static final int DM_FORWARD = 24;
		public static final int DM_BACKWARD = 25;
		public static final int DM_EDITCHART = 26;
		public static final int DM_DICTIONARY = 27;
		
		public static final int NONE = -1;
	}
}
