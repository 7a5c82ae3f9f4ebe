/*
 * Holds the file manager's shared constants, grouped into nested classes by concern: operation
 * kinds, result and progress codes, list and storage types, popup and request ids, charset names,
 * intent extra keys and more. Nothing here has behaviour or state; every value is a static final
 * int or String that other code compares or passes along. FavoriteListManager, for one, takes its
 * item type from Type. Groups that reuse the same numbers, such as CopyMode and DeleteMode, cannot
 * be told apart once only the bare int is passed.
 */
package com.privenex.filemanager.define;

public class FMDefine
{
	/**
	 * Local file operations take 0 to 3, network ones 10 to 12 and search 20, so the tens digit
	 * groups an operation by kind; a new value must not reuse an existing one, since the number
	 * alone identifies the operation.
	 */
	public class Operation
	{
		public static final int COPY	= 0;
		public static final int MOVE	= 1;
		public static final int DELETE	= 2;
		public static final int RENAME	= 3;
		public static final int LOGIN	= 10;
		public static final int UPLOAD	= 11;
		public static final int DOWNLOAD= 12;
		public static final int SEARCH  = 20;
	}
	
	/**
	 * Positive values 1 to 5 mark progress stages, 0 is success, and each FAIL_ constant is
	 * negative, from -1 down to -18, so a sign test separates failure from success and progress.
	 */
	public class Result
	{
		public static final int PROGRESS_INIT	= 1;
		public static final int PROGRESS_UNIT	= 2;
		public static final int PROGRESS_IN		= 3;
		public static final int PROGRESS_OUT	= 4;
		public static final int PROGRESS_END	= 5;
		public static final int SUCCESS 			= 0;
		public static final int FAIL_UNKNOWN			= -1;
		public static final int FAIL_SAMEDIR			= -2;	// 동일한 디렉터리
		public static final int FAIL_ALREADY_EXIST		= -3;
		public static final int FAIL_SRC_NOT_EXIST		= -4;
		public static final int FAIL_SRC_NOT_DEFINED	= -5;
		public static final int FAIL_INVALID_OPERATION	= -6;
		public static final int FAIL_USER_CANCELED		= -7;
		public static final int FAIL_NETWORK_ERROR		= -8;
		public static final int FAIL_INVALID_FILENAME	= -9;
		public static final int FAIL_INVALID_FILELENGTH	= -10;
		public static final int FAIL_RECURSIVE_FOLDER	= -11;
		public static final int FAIL_INSUFFICIENT_MEMORY	= -12;
		public static final int FAIL_WEBSTORAGE_BUSY	= -13; // 웹스토리지가 다른 작업중에 Download하려 한경우
		public static final int FAIL_RENAME_ERROR		= -14;
		public static final int FAIL_HIDDEN_DELETE_FILE	= -15;
		public static final int FAIL_HIDDEN_MOVE_FILE	= -16;	
		public static final int FAIL_INVALID_ACCOUNT= -17; // 다른 계정으로는 업로드 불가
		public static final int FAIL_INVALID_CERTIFICATION = -18;
		
	}
	
	public class SelectMode
	{
		public static final int NONE = 0;
		public static final int ALL  = 1;
		public static final int FILE = 2;
	}
	
	public class FilterType
	{
		public static final int ALL		= 0;
		public static final int FOLDER	= 1;
		public static final int IMAGE	= 2;
		public static final int SUPPORT	= 3;
	}
	
	public class Sort
	{
		public static final int NONE = 0;
		public static final int NAME = 1;
		public static final int DATE = 2;
		public static final int SIZE = 3;
		public static final int TYPE = 4;
	}
	
	
	/**
	 * MB works out to 1 * 1024 * 1024 = 1048576 and GB to 1048576 * 1024 = 1073741824, which still
	 * fits in an int (maximum 2147483647); one more factor of 1024 would overflow, so any larger
	 * unit needs a long.
	 */
	public class Unit
	{
		public static final int NONE = 1;
		public static final int KB   = 1024;
		public static final int MB   = NONE * KB * KB;
		public static final int GB	 = MB * KB;
	}
	
	/**
	 * FavoriteListManager.makeFileItem stamps every favourite item with LOCAL.
	 */
	public class Type
	{
		public static final int ROOT 	=  0;	// 최상단 루트(Ex. /mnt/sdcard/ )
		public static final int LOCAL 	=  1;	// 로컬 파일 (내 문서 / 외장 / 내장)
		public static final int GOOGLE 	=  2;	// 구글 드라이브
		public static final int BOXNET 	=  3;	// 박스넷
		public static final int SELECT 	= 4;	// 선택용 (파일탐색용)
	}

	/**
	 * The states run in sequence from 0 to 9 with no gaps.
	 */
	public class HandlerState
	{
		public static final int INIT_STATE	=	0;
		public static final int PROG_START	=	1;
		public static final int PROG_UNIT	=	2;
		public static final int PROG_INC	=	3;
		public static final int PROG_VAL	=	4;
		public static final int PROG_END	=	5;
		public static final int PROG_SUCCESS=	6;
		public static final int PROG_CANCEL	=	7;
		public static final int PROG_FAIL	=	8;
		public static final int FILE_DONE	=   9;
	}
	
	/**
	 * The hundreds digit groups the ids: 100s for unzip prompts, 200s for paste overwrite prompts,
	 * 300s for download and upload prompts.
	 */
	public class Popup
	{
		public static final int POPUP_UNZIP_INPUT_PASSWORD		= 100;
		public static final int POPUP_UNZIP_OVERWRITE			= 101;

		public static final int POPUP_PASTE_OVERWRITE_COPY		= 200;
		public static final int POPUP_PASTE_OVERWRITE_MOVE		= 201;

		public static final int POPUP_DOWNLOAD_WEBFILE			= 300;
		public static final int POPUP_DOWNLOAD_OVERWRITE		= 301;
		public static final int POPUP_UPLOAD_OVERWRITE			= 302;
	}
	
	/**
	 * CopyMode and DeleteMode share 0 for NONE and 2 for MOVE, but 1 means COPY here and DELETE
	 * there, so an int alone does not show which mode class it came from.
	 */
	public class CopyMode
	{
		public static final int NONE = 0;
		public static final int COPY = 1;
		public static final int MOVE = 2;
	}
	
	public class DeleteMode
	{
		public static final int NONE   = 0;
		public static final int DELETE = 1;
		public static final int MOVE   = 2;
	}	
	
	public class SearchType
	{
		public static final int SEARCH_KEY	= 0;
		public static final int SEARCH_DOC	= 1;
		public static final int SEARCH_XLS	= 2;
		public static final int SEARCH_PPT	= 3;
		public static final int SEARCH_PDF	= 4;
	}
	
	/**
	 * No constant takes the value 2; the values jump from FILE_ALL (1) to FILE_IMAGE (3).
	 */
	public class InternalMode
	{
		public static final int NONE         = 0;
		public static final int FILE_ALL	 = 1;
		public static final int FILE_IMAGE	 = 3;
		public static final int FILE_RECENT	 = 4;
		public static final int ONLY_FOLDER	 = 5;
		public static final int FILE_MULTI	 = 6;
		public static final int FILE_UPLOAD = 7;
		public static final int FILE_FAVORITE= 8;
		public static final int FILE_POLARISOFFICE = 9;
	}
	
	public static final int MAX_FILENAME_LENGTH  = 60;
	public static final int MAX_EXTENSION_LENGTH = 5;
	public static final int PROGRESS_FILE_COUNT  = 400;
	
	public static final int BROADCAST_SCAN_COUNT = 400;
	public static final int BROADCAST_DATA_COUNT = 200;
	
	/**
	 * Each value is a charset name string keyed by language: UTF-8 for ENG, code page 949 for KOR
	 * and Shift-JIS for JPN.
	 */
	public class Charset
	{
		public static final String ENG = "UTF-8";
		public static final String KOR = "windows-949";
		public static final String JPN = "Shift-JIS";
	}
	
	/*
	 * Request Code 모음입니다.
	 * Add 할 시 Request 순서대로 추가하여 주세요.
	 */
	public class Request
	{
		/**
		 * FMRequest is 0x0100, which is 256, so DIALOG_ADD_GOOGLE is 256 and DIALOG_ADD_BOXNET is
		 * 257; each new code takes the next offset from this base.
		 */
		private static final int FMRequest = 0x0100;
		
		public static final int DIALOG_ADD_GOOGLE = FMRequest + 0;
		public static final int DIALOG_ADD_BOXNET = FMRequest + 1;
	}
	
	public class DownloadMode
	{
		/**
		 * 웹스토리지 파일이 Tmp폴더에 다운로드가 완료된 상태이다. (이때는 파일목록을 갱신해야한다. - 해당 폴더에 PDF뷰어용 파일이 생겼으니)
		 */
		public static final int NONE = -1;
		/**
		 * 서버 파일을 미리보기위해 Tmp폴더에 다운로드 하는 작업
		 */
		public static final int DOWNLOAD = 0;
		/**
		 * PDF컨버터, 웹뷰를 이용하여 서버에서 PDF뷰어 파일을 만드는 작업
		 */
		public static final int WEBLOAD = 1;
	}
	
	public class ListType
	{
		public static final int NORMAL = 0;
		public static final int RECENT = 1;
		public static final int FAVORITE = 2;
		public static final int SEARCH=3;
	}
	
	public class MediaDBAction
	{
		public static final int NONE = 0;
		public static final int INSERT = 1;
		public static final int DELETE = 2;
		public static final int UPDATE = 3;
	}
	
	/**
	 * The values are the key strings themselves, so renaming a constant changes nothing at run
	 * time, but changing its string changes which stored extra is found.
	 */
	public class ExtraKey
	{
		//floating menu
		public static final String PROPERTY = "key_property";
		public static final String CURRENT_FILE = "key_current_file";
		public static final String LOGIN_ID = "key_login_id";
		public static final String RECENT_CLOSE = "key_recent_close";
		
		//internal mode
		public static final String INTERNAL_MODE = "key_interanl_mode";
		public static final String DIALOG_TITLE = "key_dialog_title";
		public static final String OPEN_TYPE = "key_open_type";
		public static final String SELECT_FILES = "key_select_files";
		
		public static final String NEW_FOLDER = "key_new_folder";
		public static final String CURRENT_FOLDER = "key_current_folder";
	}
	
	/**
	 * NOT_DRM sits at -1, outside the 0/1 pair, so a file without DRM is distinguished from one
	 * whose right is invalid.
	 */
	public class DrmRightState
	{
		public static final int INVALID = 0;
		public static final int VALID = 1;
		public static final int NOT_DRM = -1;
		
	}
	
}
