package com.privenex.filemanager;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.privenex.CommonContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Loading this class runs every static initializer below in textual order, including the calls
 * into Environment and CommonContext. The first reference to any member therefore fixes all the
 * final storage paths for as long as the class stays loaded.
 */
public class FmFileDefine {

	/**
	 * Content URI of MediaStore's Files table on the "external" volume, which lists indexed files
	 * of any type rather than one media kind; it is read through a ContentResolver.
	 */
	public static final Uri MTP_CONTENT_URI = MediaStore.Files.getContentUri ( "external" );

	/**
	 * Root of shared external storage, taken once at class load. File.toString gives no trailing
	 * slash, which is why every path built from it below begins its suffix with "/".
	 */
	public static final String ROOT_FILE_MANAGER_PATH = Environment.getExternalStorageDirectory ().toString ();

	/**
	 * These two roots are not final, so any code may reassign them at runtime, and readers see
	 * whatever was stored last.
	 */
	public static String SYSTEM_ROOT_PATH = "/storage";
	public static String SYSTEM_MNT_PATH = "/mnt";
	
    /**
     * App-specific external files directory, or ROOT_FILE_MANAGER_PATH when
     * getExternalFilesDir(null) returns null, as Android does when shared storage is not
     * available. Example: with a null result, ZIP_TEMP_PATH below becomes ROOT_FILE_MANAGER_PATH +
     * "/.temp_zip/".
     */
    public static final String POLINK_TEMP_PATH = CommonContext.getApplicationContext ().getExternalFilesDir ( null ) == null ? ROOT_FILE_MANAGER_PATH : CommonContext.getApplicationContext ().getExternalFilesDir ( null ).toString ();
    /**
     * Built from the storage root rather than from POLINK_TEMP_PATH, so it stays in shared storage
     * even when the app directory exists; the trailing "/" lets a file name be appended directly.
     */
    public static final String WEB_TEMP_PATH = Environment.getExternalStorageDirectory ().toString () + "/.temp_web/";

	/**
	 * Java rejects a forward reference by simple name in a static initializer, so each derived
	 * path must stay below the fields it concatenates; moving this line above POLINK_TEMP_PATH
	 * would not compile.
	 */
	public static final String AUTO_RESTORE_PATH = POLINK_TEMP_PATH + "/.doc_restore/";
	/**
	 * Under the shared storage root, not the app directory, so it does not take the null fallback
	 * above into account.
	 */
	public static final String ENGINE_TEMP_PATH = ROOT_FILE_MANAGER_PATH + "/.polaris_temp/";

	public static final String ZIP_TEMP_PATH = POLINK_TEMP_PATH + "/.temp_zip/";
	/**
	 * Like WEB_TEMP_PATH, this queries Environment again instead of reusing
	 * ROOT_FILE_MANAGER_PATH; both give the same string.
	 */
	public static final String AUTO_UPLOAD_TEMP_PATH = Environment.getExternalStorageDirectory ().toString () + "/.temp_autoupload/";
	/**
	 * Same string as AUTO_UPLOAD_TEMP_PATH, so the data set and the temporary upload files share
	 * one directory.
	 */
	public static final String AUTO_UPLOAD_DATASET_FILE_PATH = AUTO_UPLOAD_TEMP_PATH;

	
	/**
	 * Parent of the per-app data folders on shared storage; for a root of "/storage/emulated/0" it
	 * yields "/storage/emulated/0/Android/data/".
	 */
	public static final String ANDROID_EXTERNAL_CACHE_PATH	= ROOT_FILE_MANAGER_PATH + "/Android/data/";

	/**
	 * These app-directory subfolders start with "." and end with "/", so a file name can be
	 * appended with no separator.
	 */
	public static final String POLINK_ENGINE_SAVE_TEMP_PATH = POLINK_TEMP_PATH + "/.save_temp/";
	public static final String PO_LINK_NATIVE_CRASH_DUMP_PATH = POLINK_TEMP_PATH + "/.dump/";

	
	/**
	 * PO_LINK_LOCAL_SHARE_PATH and PO_LINK_NOTIFICATION_PATH append to this without adding a
	 * separator, so its trailing "/" has to stay.
	 */
	public static final String PO_LINK_LOCAL_PATH = POLINK_TEMP_PATH + "/.polink/";
	/**
	 * A sibling of ".polink/", not a folder inside it.
	 */
	public static final String PO_LINK_LOCAL_SEED_PATH = POLINK_TEMP_PATH + "/.seed/";
	/**
	 * With POLINK_TEMP_PATH equal to P, this is P + "/.polink/share/".
	 */
	public static final String PO_LINK_LOCAL_SHARE_PATH = PO_LINK_LOCAL_PATH + "share/";
	/**
	 * Sits directly under POLINK_TEMP_PATH, not under PO_LINK_LOCAL_PATH.
	 */
	public static final String PO_LINK_LOCAL_VOICE_MEMO_PATH = POLINK_TEMP_PATH + "/.voiceMemo/";
	
	/**
	 * Starts as null and is not final; it holds nothing until some code assigns it, so readers
	 * must handle null.
	 */
	public static String EXTSTORAGE_PATH = null;
	/**
	 * Unlike the final paths, this is a method, so the result comes from ExtStorageUtils at call
	 * time instead of being fixed at class load.
	 */
	public static String SD_CARD_PATH () {
		return ExtStorageUtils.getMicroSDCardDirectory ();
	}
	/**
	 * Same call-time lookup as SD_CARD_PATH, for the USB path.
	 */
	public static String USB_PATH () {
		return ExtStorageUtils.getUsbPath ();
	}
	/**
	 * No trailing slash here, unlike most temp paths above, so callers add "/" before a file name.
	 */
	public static final String EXTERNAL_FILEOPEN_TEMP_PATH = ROOT_FILE_MANAGER_PATH + "/.polarisoffice";
	
	/**
	 * Also ends without a slash; it is the storage root plus the same "/Recovery" text as
	 * PO_LINK_RECOVERY, written as a separate literal.
	 */
	public static final String PO_LINK_GUEST_RECOVERY_PATH = ROOT_FILE_MANAGER_PATH + "/Recovery";
	/**
	 * Gives POLINK_TEMP_PATH + "/.polink/notication.png", a file path rather than a directory.
	 */
	public static final String PO_LINK_NOTIFICATION_PATH = PO_LINK_LOCAL_PATH + "notication.png";

	/**
	 * A fixed absolute path, not derived from Environment, so it does not follow whatever mount
	 * point the device reports.
	 */
	public static final String SAMSUNG_EXTSTORAGE_PATH = "/storage/extSdCard";

	/**
	 * Where these strings serve as stored keys, the string value is what gets matched: renaming a
	 * field leaves saved data reachable, changing the text does not.
	 */
	public static final String ADDRESS_CONTACT_SUMMIT_PREFERENCE = "Pref_address_summit";
	public static final String FILE_OPENED_BY_REFLOW_TEXT_MODE_PREFERENCE = "FileOpenedByReflowTextMode";
	public static final String SAVE_POLINK_IN_DATABASE = "Pref_save_polink";
	public static final String SAVE_CONTACT_IN_DATABASE = "Pref_save_contact";
	public static final String FM_EXTERNAL_STORAGE_NAME = "external_storage";
	/**
	 * Fixed English labels written as literals, not resource lookups, so they do not change with
	 * the device language.
	 */
	public static final String FM_SDCARD_NAME = "Device Storage";
	public static final String FM_SD_CARD_NAME = "SD card";
	public static final String FM_USB_NAME = "USB";

	public static final String EMPTY_DATE_FORMAT = "----/--/--";
	
	public static final String DOC_OPEN_PREF = "POLink_DocOpen_pref";
	public static final String REVIEW_PREF = "POLink_REVIEW_pref";

	/**
	 * Three states in one int: 0 is also the default of an unset int field and means unset, 1 is
	 * enabled and -1 disabled. A test for enabled must compare with 1, because a nonzero test
	 * would also accept -1.
	 */
	public static class ReflowTextMode {
		public static final int REFLOW_TEXT_UNSET = 0;
		public static final int REFLOW_TEXT_ENABLED = 1;
		public static final int REFLOW_TEXT_DISABLED = -1;
	}


	/**
	 * A bare folder name with no slash, so it must be joined to a parent directory.
	 */
	public static final String WEB_DOWNLOAD_TEMP_PATH = "temp_downloadweb";

	/**
	 * ZIP_ROOT_PATH and WEB_ROOT_PATH are both "/", so the string alone cannot tell the two roots
	 * apart; the caller's context must.
	 */
	public static final String ZIP_ROOT_PATH = "/";
	public static final String UPPER_FOLDER_PATH = "..";
	public static final String WEB_ROOT_PATH = "/";

	public static final String PO_LINK_ROOT_PATH = "PATH://";
	public static final String PO_LINK_ROOT_DRIVE_PATH = "PATH://drive/";
	public static final String PO_LINK_INBOX = "Inbox";
	/**
	 * Equal to PO_LINK_ROOT_DRIVE_PATH + PO_LINK_INBOX + "/", but written as a literal, so
	 * changing either of those fields does not update it.
	 */
	public static final String PO_LINK_INBOX_PATH = "PATH://drive/Inbox/";
	/**
	 * A relative segment with a trailing slash, meant to go after a base that already ends in "/".
	 */
	public static final String PO_LINK_TEMPLATE_PATH = "template/";
	public static final String PO_LINK_NAME = "Link";
	public static final String PO_LINK_RECOVERY = "/Recovery";
	public static final String PO_LINK_USER_THUMBNAIL_CACHE_NAME = "userThumbnailcache.png";

	public static final String PO_LINK_TEAM_ROOT_PATH = "PATH://team/";

	// Voice Memo
	public static final String PO_LINK_VOICE_MEMO = "Voice Memo";
	/**
	 * Also a literal, equal to PO_LINK_ROOT_DRIVE_PATH + PO_LINK_VOICE_MEMO + "/"; the space in
	 * "Voice Memo" is part of the path text.
	 */
	public static final String PO_LINK_VOICE_MEMO_PATH = "PATH://drive/Voice Memo/";
	/**
	 * Bare folder names with no slashes; callers add the separators.
	 */
	public static final String PO_LINK_LOCAL_VOICE_MEMO_TEXT_FOLDER_NAME = "text";
	public static final String PO_LINK_LOCAL_VOICE_MEMO_VOICE_FOLDER_NAME = "voice";
	/**
	 * The seed names carry their extensions; ".spx" matches PoVoiceFormatExtension.PO_SPX_EXT.
	 */
	public static final String PO_VMEMO_TEXT_SEED_FILE_NAME = "text_seed.txt";
	public static final String PO_VMEMO_VOICE_SEED_FILE_NAME = "voice_seed.spx";
	
	
	/**
	 * Powers of 1024 held as int. GIGA_BYTE is 1,073,741,824, so any int product of 2048 MB or
	 * more overflows to a negative, for example 2 * GIGA_BYTE = -2,147,483,648. Make one operand
	 * long before multiplying file sizes.
	 */
	public static final int KILO_BYTE = 1024;
	public static final int MEGA_BYTE = 1024 * 1024;
	public static final int GIGA_BYTE = 1024 * 1024 * 1024;

	/**
	 * Codes start at 1, so 0 matches none of them.
	 */
	public static final int NETWORK_CALLBACK_SUCCESS = 1;
	public static final int NETWORK_CALLBACK_FAIL = 2;
	public static final int NETWORK_CALLBACK_CANCEL = 3;
	public static final int NETWORK_CALLBACK_PROGRESS = 4;
	
	public static final int MAX_DOC_OPEN = 2;
	public static final int MAX_REVIEW_DOC_OPEN = 2;

	public static final String FORMAT_TEMPLATE_FILE = "format_template_file";

	public static final int MAX_CONFLICT_FILE_LENGTH_LIMIT = 76;
	/**
	 * 100 * MEGA_BYTE = 104,857,600 bytes, which fits in an int.
	 */
	public static final int PO_DRIVE_UPLOAD_PAUSE_MIN_FILE_SIZE = MEGA_BYTE * 100;
	
	/**
	 * Milliseconds in a long: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	public static final long DRIVE_FULL_SYNC_DELAY_TIME = 86400000;  // 24시간
	
	/**
	 * This and the other non-static inner classes below hold only compile-time constants, which
	 * Java allows; they are read as FmFileDefine.X.NAME without any instance.
	 */
	public class StorageExceedCapacityResult {
		public static final int STORAGE_CAPACITY_RELEXED = 0;
		public static final int STORAGE_CAPACITY_EXCEED  = 1;
	}
	
	/**
	 * NONE is 0, the same as an int field that was never set.
	 */
	public class FileOperationMode {
		public static final int NONE  		= 0;
		public static final int COPY_YIELD	= 1;
	}

	/**
	 * Zero is success and 1 to 3 are progress stages. Most negatives are failures, but
	 * SUCCESS_PO_FORMAT_VALIDATION, START_PO_FORMAT_DOWNLOAD, SUCCESS_PO_FORMAT_DOWNLOAD,
	 * ZIP_FILE_EXTRACT_COMPLETE and SUCCESS_COPY_PROGRESS are negative too, so compare against the
	 * exact constant rather than testing the sign.
	 */
	public class FmResultCode {
		public static final int SUCCESS                 = 0;
		public static final int PROGRESS_INIT           = 1;
		public static final int PROGRESS_IN 			= 2;
		public static final int PROGRESS_END			= 3;
		public static final int FAIL_UNKNOWN            = -1;
		public static final int FAIL_SAMEDIR            = -2;
		public static final int FAIL_DUPLICATE          = -3;
		public static final int FAIL_SRC_NOT_EXIST      = -4;
		public static final int FAIL_SRC_NOT_DEFINED    = -5;
		public static final int FAIL_INVALID_OPERATION  = -6;
		public static final int FAIL_USER_CANCELED      = -7;
		public static final int FAIL_ALREADY_EXIST      = -8;
		public static final int FAIL_NETWORK_ERROR      = -9;
		public static final int FAIL_INVALID_FILENAME   = -10;
		public static final int FAIL_INVALID_FILELENGTH = -11;
		public static final int FAIL_RECURSIVE_FOLDER   = -12;
		public static final int FAIL_INSUFFICIENT_MEMORY = -13;
		public static final int FAIL_WEBSTORAGE_BUSY     = -14;
		public static final int FAIL_RENAME_ERROR        = -15;
		public static final int FAIL_INVAILD_ADDRESS     = -16;
		public static final int FAIL_INVALID_PASSWORD    = -17;
		public static final int FAIL_MAX_FILENAME	     = -18;
        public static final int FAIL_ACCESS_TO_PREF      = -19;	
        public static final int FAIL_NOTHING_CHANGED     = -20;
        public static final int FAIL_SRC_IS_SUBDIR       = -21;
        public static final int FAIL_COPY      			 = -22;
        public static final int ZIP_FOLDER_EXTRACT       = -23;
        public static final int ZIP_FILE_EXTRACT		 = -24;
        public static final int DOWNLOAD_CANCELED		 = -25;
        public static final int FILE_IO_FAILED			 = -26;
        public static final int FILE_IO_NO_SPACE		 = -27;
        public static final int NETWORK_NOT_CONNECTED    = -28;
        public static final int FAIL_THREAD_DEAD         = -29;
        public static final int FAIL_LOGIN               = -30;
        public static final int FAIL_UPLOAD              = -31;
        public static final int FAIL_DOWNLOAD            = -32;
        public static final int FAIL_MOVE            	 = -33;
        public static final int FAIL_NOT_SUPPORT_TYPE    = -34;
        public static final int FAIL_INVALID_PATH        = -35;
        public static final int FAIL_NETWORK_CONNECTION  = -36;
        public static final int FAIL_NOT_SUPPORT_PO_FORMAT_TYPE = -37;
		public static final int FAIL_PO_FORMAT_VALIDATION = -38;
		public static final int SUCCESS_PO_FORMAT_VALIDATION = -39;
		public static final int START_PO_FORMAT_DOWNLOAD = -40;
		public static final int SUCCESS_PO_FORMAT_DOWNLOAD = -41;
		public static final int FAIL_UNAUTHORIZED		= -42;
		public static final int ZIP_FILE_EXTRACT_COMPLETE = -43;	// Zip 압축 해제 완료
		public static final int UNKNOWN_FAIL_PO_FORMAT = -44;
		/**
		 * The negatives run without a gap from -1 to -45, each used once, so the next free code is
		 * -46.
		 */
		public static final int SUCCESS_COPY_PROGRESS   = -45;
	}	

	/**
	 * Decimal and hex values are mixed; in decimal the hex entries are 10 to 13, 17 to 19, 21, 22,
	 * 24 to 27 and 29 to 31. No two entries share a value. Free values include 0, 6, 14 to 16, 20,
	 * 23, 28, 32, 33, 36 to 38, 42, 46 to 48, and everything from 58 up.
	 */
	public class FileOperation {
		public static final int NONE = -1;
		public static final int COPY = 1;
		public static final int MOVE = 2;
		public static final int DELETE = 3;
		public static final int RENAME = 4;
		public static final int SEND = 5;
		public static final int SHARE_PROPERTY = 7;
		public static final int SHARE_LOAD_MORE = 8;
		public static final int SHARE_LOAD_COMPLETE = 9;
		public static final int LOGIN = 0x0a;
		public static final int UPLOAD = 0x0b;
		public static final int DOWNLOAD = 0x0c;
		public static final int NEWFOLDER = 0x0d;
		public static final int REFERSH = 0x11;
		public static final int COPYPROGRESS = 0x12;
		public static final int PROGRESSGOINGGESTURE = 0x13;
		public static final int AUTH = 0x15;
		public static final int SEARCH = 0x16;

		public static final int ZIP_EXTRACT = 0x18;
		public static final int RENAME_FOLDER = 0x19;

		public static final int MAKE_BIG_FILE_LIST = 0x1a;
		public static final int MAKE_BIG_FILE_PROGRESS_END = 0x1b;
		public static final int DOWNLOAD_COMPLETE = 0x1e;
		public static final int RENAME_DOWNLOAD_PATH = 0x1f;
		/**
		 * GET_PROPERTY is 29, so it sits just below the two entries above it; the source order
		 * does not follow the values.
		 */
		public static final int GET_PROPERTY = 0x1d;
		
		public static final int UPDATE = 49;

		public static final int CREATE_WEBLINK = 50;
		
		public static final int READ_POSITION = 52;
		
		public static final int UPLOAD_COMPLETE = 51;
		public static final int ALREADY_EXIST_SIMILAR_FILE_IN_PODRIVE = 53;
		public static final int COWORK_GET = 54;
		public static final int COWORK_LIST_NEED_UPDATE = 55;
		public static final int DOC_ERROR_REPORT = 56;
		public static final int READ_LINK = 57;
		
		
		
		/**
		 * The cloud and upload-cache codes use values below those of the entries above them, so
		 * the list is not sorted by value.
		 */
		public static final int CLOUD_COPY_FAIL = 34;
		public static final int CLOUD_COPY_CANCEL = 35;
		public static final int CLOUD_UPLOAD_FILE_OK = 39;
		public static final int CLOUD_UPDATE_FILE_OK = 40;
		public static final int CLOUD_UPLOAD_FILE_FAIL = 41;
		
		public static final int POLINK_UPLOAD_CACHE_OK = 43;
		public static final int POLINK_UPLOAD_CACHE_FAIL = 44;
		public static final int POLINK_UPLOAD_FILE_OK = 45;
	}

	/**
	 * Values come from several ranges: small decimals, 0x100, 0x1601 and 0x1602, 0x010000,
	 * 0x100000, the 0x2000xx block, 0x210000 and 0x220000. The suffixes are hex, so 0x200020 is 32
	 * above 0x200000, not 20. Read the whole list before choosing a new value.
	 */
	public class OperationCallBackMsg {
		public static final int UPDATE_FILEBROWSER = 0x200000;
		public static final int CHANGE_STORAGE = 0x010000;
		public static final int DRIVE_CAPACITY_CHANGED = 0x200001;
		public static final int NEEDPASSWORD = 0x200011;
		public static final int UPLOAD_TASK_RESULT = 0x200014;
		public static final int UPLOAD_STATUS_RESULT = 0x200014;
		public static final int VMEMO_FORMAT_STATUS_RESULT = 0x200029;
		public static final int OPERATION_FAIL_RESULT = 0x200013;
		public static final int SYNC_TASK_RESULT = 0x200015;
		public static final int COPY_NEXT_PROGRESS = 0x200023;
		public static final int COPY_COMPLETE = 0x200025;
		public static final int MOVE_COMPLETE = 0x200024;
		public static final int COPY_FAIL = 0x200027;
		public static final int MOVE_FAIL = 0x200026;
		public static final int DELETE_FAIL = 0x200028;
		public static final int REFRESH_FILEBROWSER = 0x210000;
		public static final int DOWNLOAD_COMPLETE = 0x220000;
		/**
		 * These low codes are plain decimals, and the same numbers appear in other sets with
		 * different meanings. For example, FileOperation.SHARE_LOAD_COMPLETE is 9, the same number
		 * as this class's SHARE_LOAD_MORE, so codes from different sets cannot share one switch.
		 */
		public static final int UPDATE_LOCAL_LIST = 1;
		public static final int PREVIEW_ZIPFILE = 2;
		public static final int UPDATE_BY_OBSERVER = 4;
		public static final int SHARE_CANCEL = 8;
		public static final int SHARE_LOAD_MORE = 9;
		public static final int SHARE_LOAD_COMPLETE = 10;
		public static final int SHARE_NEED_UPDATE = 11;
		
		public static final int UPDATE_WEB_LIST = 0x100;
		public static final int ZIPFILE_EXTRACT_COMPLETED = 0x100000;
		public static final int DELETE_COMPLETE = 0x1602;
		public static final int EXCEED_MAXIMUN_CAPACITY = 0x1601;
		public static final int EXTRACT_FILE_IN_ZIP = 0x200020;
		public static final int EXTRACT_ZIP_FAIL = 0x200021;
		public static final int PROGRESS = 0x200022;
		public static final int UPDATE_BIG_LOCAL_LIST = 32;
		public static final int ZIP_ENCRYPTION_FAIL = 0x200017;
		
		
		public static final int DRIVE_FULL_SYNC_COMPLETE = 0x200016;
	}

	/**
	 * Values run from 0 to 36 with 4 unused. SUCCESS is 0 and every other result is positive,
	 * which is the opposite sign convention from FmResultCode.
	 */
	public class OperationResult {
		public static final int SUCCESS = 0;
		public static final int FAIL = 1;
		public static final int CANCEL = 2;
		public static final int WOULDBLOCK = 3;
		public static final int NEEDCONFIRM = 5;
		public static final int LENGTHOVER = 6;
		public static final int NEEDPASSWORD = 7;
		public static final int NOT_SUPPORT = 8;
		public static final int FILE_EXIST = 9;
		public static final int FILE_NOT_EXIST = 10;
		
		public static final int WOULDBLOCK_FIND_DEFALT_PATH = 11;
		public static final int NETWORK_NOT_CONNECTED = 12;
		
		public static final int DOWNLOAD_WOULDBLOCK = 13;
		public static final int NOT_SYNC = 14;
		public static final int CHROMECAST_CONFIRM = 15;
		public static final int UPLOAD_WOULDBLOCK = 16;
		public static final int SHARE_CANCELED = 17;
		public static final int ZIP_WOULDBLOCK = 18;
		public static final int DOWNLOAD_SUCCESS = 19;
		public static final int NEEDTODOWNLOAD = 20;
		public static final int NEEDTOCHECKSHAREFILE = 21;
		public static final int NOT_EXIST_CURRENT_PATH = 22;
		public static final int NEEDTOCONFIRM_SYNC = 23;
		public static final int DIRECT_SEND_EMAIL = 24;
		public static final int CAN_NOT_RENAME_TO_INBOX = 25;
		public static final int WRONG_FILE_NAME = 26;
		public static final int NOT_ACCESS_FILE = 27;
		public static final int NEED_TO_SHARE_VALIDATION = 28;
		public static final int WRONG_FORMAT_TYPE = 29;
		public static final int PO_FORMAT_NOT_AUTHORITY = 30;
		public static final int PO_FORMAT_NEED_TO_VALIDATION = 31;
		public static final int COPY_WOULDBLOCK = 32;
		public static final int MOVE_WOULDBLOCK = 33;
		
		public static final int NEED_TO_VMEMO_TEXT_DOWNLOAD = 34;
		public static final int NEED_TO_VMEMO_VOICE_DOWNLOAD = 35;
		public static final int NEED_TO_VMEMO_CONVERT_TEXT_CHECK = 36;
	}

	/**
	 * Numbered 1 to 51 with no gaps, so 0 matches no type and the next new type would be 52.
	 */
	public class FileType {
		public static final int AUDIO = 1;
		public static final int BOX = 2;
		public static final int CONTACT = 3;
		public static final int DOCX = 4;
		public static final int DRM = 5;
		public static final int ETC = 6;
		public static final int FOLDER = 7;
		//"..": 상위 폴더 아이콘.
		public static final int FOLDER_UP = 8;
		public static final int GOOGLE = 9;
		public static final int GOOGLE_SMALL = 10;
		public static final int HWP = 11;
		public static final int IMG = 12;
		public static final int INSTALL = 13;
		public static final int INTERNET = 14;
		public static final int NOT_IMG = 15;
		public static final int NOT_TXT = 16;
		public static final int PDF = 17;
		public static final int PPT = 18;
		public static final int PPTX = 19;
		public static final int SHEET = 20;
		public static final int TXT = 21;
		public static final int VIDEO = 22;
		public static final int ZIP = 23;
		public static final int WORD = 24;
		public static final int XLSX = 25;
		public static final int PPS = 26;
		public static final int VNT = 27;
		public static final int EPUB = 28;
		public static final int WEB_ARCHIVE_XML = 29;
		public static final int CSV = 30;
		public static final int RTF = 31;
		public static final int VCS = 32;
		public static final int ICS = 33;
		public static final int STORAGE = 34;
		public static final int SNB = 35;
		public static final int PPSX = 36;
		public static final int DOT = 37;
		public static final int DOTX = 38;
		public static final int POT = 39;
		public static final int POTX = 40;
		public static final int XLT = 41;
		public static final int XLTX = 42;
		public static final int ASC = 43;
		public static final int POLINK_INBOX = 44;
		public static final int PO_WORD = 45;
		public static final int PO_SHEET = 46;
		public static final int PO_SLIDE = 47;
		public static final int PO_NOTE = 48;
		public static final int ODT = 49;
		public static final int SPX = 50;
		public static final int VMEMO = 51;
	}


	/**
	 * NAME to SHARE are 0 to 5, and MAX is 6, the count of keys above it, so it can size an array
	 * indexed by these values. A new key would take 6, and MAX would then rise by one.
	 */
	public class Sort {
		public static final int NAME = 0;
		public static final int DATE = 1;
		public static final int SIZE = 2;
		public static final int TYPE = 3;
		public static final int FAVORITE = 4;
		public static final int SHARE = 5;

		public static final int MAX = 6;
	}

	// new document name prefix.
	public static final Map <String, String> DEFAULT_NEW_FILE_NAME_MAP = new HashMap <String, String> ();
	// PO format extension -> original document extension
	public static final Map <String, String> PO_FORMAT_ORIGINAL_EXT_MAP = new HashMap <String, String> ();
	static {
		// Keys are lowercase extensions without the dot. HashMap lookup is case-sensitive, so
		// "DOCX" or ".docx" finds nothing and get returns null, as it does for any extension not
		// listed, such as "pdf".
		DEFAULT_NEW_FILE_NAME_MAP.put ( "doc", "New document" );
		DEFAULT_NEW_FILE_NAME_MAP.put ( "docx", "New document" );
		DEFAULT_NEW_FILE_NAME_MAP.put ( "xls", "New sheet" );
		DEFAULT_NEW_FILE_NAME_MAP.put ( "xlsx", "New sheet" );
		DEFAULT_NEW_FILE_NAME_MAP.put ( "ppt", "New slide" );
		DEFAULT_NEW_FILE_NAME_MAP.put ( "pptx", "New slide" );
		DEFAULT_NEW_FILE_NAME_MAP.put ( "txt", "New text" );
		// Only "jpeg" is a key here; "jpg" gets null.
		DEFAULT_NEW_FILE_NAME_MAP.put ( "jpeg", "Capture" );
		// Example: get("sheet") returns "xlsx". "note" has no entry, so get("note") returns null.
		// The keys are literals equal to the PoFormatExtension values rather than references to
		// them, so a change on one side has to be repeated on the other.
		PO_FORMAT_ORIGINAL_EXT_MAP.put ( "word", "docx" );
		PO_FORMAT_ORIGINAL_EXT_MAP.put ( "sheet", "xlsx" );
		PO_FORMAT_ORIGINAL_EXT_MAP.put ( "slide", "pptx" );
	}
	
	/**
	 * Written without a leading dot, the same form as the map keys above.
	 */
	public class PoFormatExtension {
		public static final String PO_WORD_EXT = "word";
		public static final String PO_SHEET_EXT = "sheet";
		public static final String PO_SLIDE_EXT = "slide";		
		public static final String PO_NOTE_EXT = "note";		
	}

	/**
	 * PO_SPX_EXT matches the extension of PO_VMEMO_VOICE_SEED_FILE_NAME, "voice_seed.spx".
	 */
	public class PoVoiceFormatExtension {
		public static final String PO_VMEMO_EXT = "vmemo";
		public static final String PO_SPX_EXT = "spx";
	}


	/**
	 * Numbered apart from FmResultCode: SUCCESS is 1, NONE is 2 and FAIL_UNKNOWN is 0, and a
	 * failure with the same name can have another value. For example, FAIL_DUPLICATE is -2 here
	 * but -3 in FmResultCode, so a code from one set has to be mapped by name, not passed through
	 * as a number.
	 */
	public class webhardResult {
		public static final int FAIL_UNKNOWN = 0;
		public static final int FAIL_NETWORK_CONNECTION = -1;
		public static final int FAIL_DUPLICATE = -2;
		public static final int FAIL_INVALID_PATH = -3;
		public static final int FAIL_SIZE_OVER = -4;
		public static final int FAIL_LOGIN = -5;
		public static final int FAIL_USER_CANCEL = -6;
		public static final int FAIL_THREAD_DEAD = -7;
		public static final int FAIL_NOT_SUPPORT_TYPE = -8;
		public static final int FAIL_INSUFFICIENT_MEMORY = -9;
		public static final int FAIL_UPLOAD = -10;
		public static final int FAIL_DOWNLOAD = -11;
		public static final int FAIL_READ_TIME_OUT = -12;
		public static final int FAIL_400_BAD_REQUEST = -13;
		public static final int FAIL_403_FORBIDDEN = -14;
		public static final int FAIL_RENAME = -15;
		public static final int FAIL_RENAME_DUPLICATION = -16;
		public static final int FAIL_UPLOAD_SIZE_OVER = -17;
		public static final int FAIL_UNAUTHORIZED = -18;
		public static final int FAIL_COPY = -19;
		public static final int FAIL_MOVE = -20;

		
		
		/**
		 * Only these two values are positive; 0 and every negative value here is a failure.
		 */
		public static final int NONE = 2;
		public static final int SUCCESS = 1;
	}

	/**
	 * Ordinals follow declaration order, from Dropbox at 0 through POLink at 14, so inserting or
	 * reordering constants changes ordinal() and compareTo for every constant after the change.
	 */
	public enum NavigationType{
		Dropbox, Google, Boxnet,	Sugarsync, 	Webdav, UCloud,Frontia, Vdisk, SdCard,
		FromType,Favorite,	Broadcast,ExSdCard,	Usb,	POLink
	}
	/**
	 * NO_CONECTION has ordinal 0, so the natural enum order puts it before WIFI, CDMA, eHRPD and
	 * LTE.
	 */
	public enum NetworkType{
		NO_CONECTION,WIFI,CDMA,eHRPD,LTE
	}

	/**
	 * Consecutive codes from 1001 to 1085. From 1003 to 1067, each format takes a block of five in
	 * the order CREATE_ALL, OPEN_ALL, OPEN_FAILED, SAVE_ALL, SAVE_FAILED, so block n starts at
	 * 1003 + 5 * n: DOC03 (n = 0) is 1003, PPT03 (n = 3) is 1018 and ETC (n = 12) is 1063. From
	 * 1068 on, each code stands alone.
	 */
	public class PreferenceUserPattern{
		public static final int EXEC_DIRECTLY = 1001;
		public static final int EXEC_INDIRECTLY = 1002;
		public static final int DOC03_CREATE_ALL = 1003;
		public static final int DOC03_OPEN_ALL = 1004;
		public static final int DOC03_OPEN_FAILED = 1005;
		public static final int DOC03_SAVE_ALL = 1006;
		public static final int DOC03_SAVE_FAILED = 1007;
		public static final int DOC07_CREATE_ALL = 1008;
		public static final int DOC07_OPEN_ALL = 1009;
		public static final int DOC07_OPEN_FAILED = 1010;
		public static final int DOC07_SAVE_ALL = 1011;
		public static final int DOC07_SAVE_FAILED = 1012;
		public static final int DOC10_CREATE_ALL = 1013;
		public static final int DOC10_OPEN_ALL = 1014;
		public static final int DOC10_OPEN_FAILED = 1015;
		public static final int DOC10_SAVE_ALL = 1016;
		public static final int DOC10_SAVE_FAILED = 1017;
		public static final int PPT03_CREATE_ALL = 1018;
		public static final int PPT03_OPEN_ALL = 1019;
		public static final int PPT03_OPEN_FAILED = 1020;
		public static final int PPT03_SAVE_ALL = 1021;
		public static final int PPT03_SAVE_FAILED = 1022;
		public static final int PPT07_CREATE_ALL = 1023;
		public static final int PPT07_OPEN_ALL = 1024;
		public static final int PPT07_OPEN_FAILED = 1025;
		public static final int PPT07_SAVE_ALL = 1026;
		public static final int PPT07_SAVE_FAILED = 1027;
		public static final int PPT10_CREATE_ALL = 1028;
		public static final int PPT10_OPEN_ALL = 1029;
		public static final int PPT10_OPEN_FAILED = 1030;
		public static final int PPT10_SAVE_ALL = 1031;
		public static final int PPT10_SAVE_FAILED = 1032;
		public static final int XLS03_CREATE_ALL = 1033;
		public static final int XLS03_OPEN_ALL = 1034;
		public static final int XLS03_OPEN_FAILED = 1035;
		public static final int XLS03_SAVE_ALL = 1036;
		public static final int XLS03_SAVE_FAILED = 1037;
		public static final int XLS07_CREATE_ALL = 1038;
		public static final int XLS07_OPEN_ALL = 1039;
		public static final int XLS07_OPEN_FAILED = 1040;
		public static final int XLS07_SAVE_ALL = 1041;
		public static final int XLS07_SAVE_FAILED = 1042;
		public static final int XLS10_CREATE_ALL = 1043;
		public static final int XLS10_OPEN_ALL = 1044;
		public static final int XLS10_OPEN_FAILED = 1045;
		public static final int XLS10_SAVE_ALL = 1046;
		public static final int XLS10_SAVE_FAILED = 1047;
		public static final int PDF_CREATE_ALL = 1048;
		public static final int PDF_OPEN_ALL = 1049;
		public static final int PDF_OPEN_FAILED = 1050;
		public static final int PDF_SAVE_ALL = 1051;
		public static final int PDF_SAVE_FAILED = 1052;
		public static final int TXT_CREATE_ALL = 1053;
		public static final int TXT_OPEN_ALL = 1054;
		public static final int TXT_OPEN_FAILED = 1055;
		public static final int TXT_SAVE_ALL = 1056;
		public static final int TXT_SAVE_FAILED = 1057;
		public static final int HWP_CREATE_ALL = 1058;
		public static final int HWP_OPEN_ALL = 1059;
		public static final int HWP_OPEN_FAILED = 1060;
		public static final int HWP_SAVE_ALL = 1061;
		public static final int HWP_SAVE_FAILED = 1062;
		public static final int ETC_CREATE_ALL = 1063;
		public static final int ETC_OPEN_ALL = 1064;
		public static final int ETC_OPEN_FAILED = 1065;
		public static final int ETC_SAVE_ALL = 1066;
		public static final int ETC_SAVE_FAILED = 1067;
		public static final int MP3_OPEN_ALL = 1068;
		public static final int AVI_OPEN_ALL = 1069;
		public static final int APK_OPEN_ALL = 1070;
		public static final int PRINT_ALL = 1071;
		public static final int PRINT_FAILED = 1072;
		public static final int MGT_FILE = 1073;
		public static final int CLOUD01_CONN = 1074;
		public static final int CLOUD02_CONN = 1075;
		public static final int CLOUD03_CONN = 1076;
		public static final int CLOUD04_CONN = 1077;
		public static final int CLOUD05_CONN = 1078;
		public static final int CLOUD06_CONN = 1079;
		public static final int CLOUD07_CONN = 1080;
		public static final int CLOUD08_CONN = 1081;
		public static final int CLOUD09_CONN = 1082;
		public static final int CLOUD10_CONN = 1083;
		public static final int CLOUD11_CONN = 1084;
		/**
		 * The highest value in the set, so a code added after it would be 1086.
		 */
		public static final int END_FAILED = 1085;
	}

	/**
	 * View is 0, so an int that was never assigned compares equal to OPENMODE_VIEW.
	 */
	public static class DocOpenMode {
		public static final int OPENMODE_VIEW		= 0;
		public static final int OPENMODE_EDIT		= 1;
	}

	/**
	 * Every key after FM_SETTING starts with "fm_setting_"; FM_SETTING itself uses a different
	 * form.
	 */
	public static class Settingkey {
		public static final String FM_SETTING = "FmSetting";

		public static final String SETTING_AUTO_FIT = "fm_setting_auto_fit";
		public static final String SETTING_FILE_EXTENSION = "fm_setting_file_extension";
		public static final String SETTING_TEXT_REFLOW_INFORM = "fm_setting_text_reflow_inform";
		public static final String SETTING_TEXT_REFLOW_INFORM_FOR_NEWDOC = "fm_setting_text_reflow_inform_for_new_doc";
		public static final String SETTING_DATA_NETWORK = "fm_setting_data_network";
		public static final String SETTING_AUTO_RECOVERY = "fm_setting_auto_recovery";
		public static final String SETTING_BACKUP_KEY = "fm_setting_backup_file";
		public static final String SETTING_OPEN_MODE = "fm_setting_open_mode";
		public static final String SETTING_RECOVERY_CYCLE = "fm_setting_recovery_cycle";
		public static final String SETTING_FIRST_OPEN = "fm_setting_first_open";
		public static final String SETTING_SHOW_GUIDE = "fm_setting_show_guide";
	}

	/**
	 * Only key strings are defined here; the type of each value is set by the code that puts it
	 * and reads it.
	 */
	public static class ExtraKey {
		public static final String SYNC_SERVICE_TYPE	= "key_sync_service_type";
		public static final String SYNC_STORAGE_ID		= "key_sync_storage_id";
	}

	/**
	 * Keys use several prefixes ("pouserinfo_", "user_info_", "pouser_", "userinfo_"), and only
	 * some end in "_pref", so look up a key by its exact string rather than by a pattern.
	 */
	public static class PoLinkUserInfokey {
		public static final String USER_INF0_BEFORE_USER_LEVEL = "userinfo_before_user_level";
		public static final String USER_INFO_AD_FREE = "user_info_ad_free";
		public static final String USER_INFO_LANDING_TYPE = "user_info_landing_type";
		public static final String BM_INFO_PREF = "bm_info_pref";
		public static final String USER_INFO_PREF = "pouserinfo_pref";
		public static final String USER_INFO_LEVEL_PREF = "pouserinfo_level_pref";
		public static final String USER_INFO_PROMOTION_PREF = "pouserinfo_promotion_pref";
		public static final String USER_INFO_PAYDUE_DATE_PREF = "pouserinfo_paydue_date_pref";
		public static final String USER_INFO_LOCALE_PREF = "pouserinfo_locale_pref";
		public static final String USER_INFO_EMAIL_PREF = "pouserinfo_email_pref";
		public static final String USER_INFO_TIME_REGIST_PREF ="pouserinfo_time_regist_pref";
		public static final String USER_INFO_EMAIL_RECEIVE_PREF = "pouserinfo_email_receive_pref";
		public static final String USER_INFO_FULL_NAME_PREF = "pouserinfo_full_name_pref";
		public static final String USER_INFO_FIRST_NAME_PREF = "pouserinfo_first_name_pref";
		public static final String USER_INFO_LAST_NAME_PREF = "pouserinfo_last_name_pref";
		public static final String USER_INFO_TRASHCAN_USAGE_PREF = "pouserinfo_trashcan_usage_pref";
		public static final String USER_INFO_SCANNERUSAGE_PREF = "pouserinfo_scanner_usage_pref";
		public static final String USER_INFO_DRIVEUSAGE_PREF = "pouserinfo_drive_usage_pref";
		public static final String USER_INFO_LOCAL_DRIVEUSAGE_PREF = "pouserinfo_local_drive_usage_pref";
		public static final String USER_INFO_LIMIED_DEVICE_COUNT_PREF = "pouser_limited_device_count_pref";
		public static final String USER_INFO_LASTPAYMENTEXPIREDTIME_PREF ="pouser_lastPaymentExpiredTime_pref";
		public static final String USER_INFO_TEAMUSAGE_PREF = "pouserinfo_teamUsage_pref";
		public static final String USER_INFO_USERCAPACITY_PREF = "pouserinfo_usercapacity_pref";
		public static final String USER_INFO_PREMODEL_PREF = "pouserinfo_premodel_pref";
		public static final String USER_INFO_DEVICE_PREF = "pouserinfo_device_pref";
		public static final String USER_INFO_DEVICE_COUNT_PREF = "pouserinfo_device_count_pref";
		
		public static final String USER_INFO_USER_ID_PREF = "pouserinfo_user_id";
		public static final String USER_INFO_PC_OFFICE_DEVICE_COUNT = "user_info_pc_office_device_count";
		public static final String USER_INFO_PC_DEVICE_COUNT = "user_info_pc_device_count";
		public static final String USER_INFO_MOBILE_DEVICE_COUNT = "user_info_mobile_device_count";
		public static final String USER_INFO_USER_STATUS_PREF = "pouserinfo_user_status";
		public static final String USER_INFO_PORTRAIT_PREF = "pouserinfo_portrait_pref";
		public static final String USER_INFO_ONLY_SOCIAL_USER_PREF = "pouserinfo_only_social_user_pref";
		public static final String USER_INFO_HAS_PASSWORD = "pouserinfo_has_password";
		public static final String USER_INFO_HAS_PCLOGIN = "pouser_has_pclogin_pref";
		public static final String USER_INFO_INVITED_USER = "pouserinfo_invited_user";
		public static final String USER_INFO_PAYGATE_TYPE = "pouserinfo_paygate_type";
		public static final String USER_INFO_LAST_TEAM_LEAVE_TIME = "pouserinfo_last_team_leave_time";
		
		public static final String USER_INFO_LIMITED_PC_DEVICE_COUNT_PREF = "user_info_limited_pc_device_count_pref";
		public static final String USER_INFO_LIMITED_MOBILE_DEVICE_COUNT_PREF = "user_info_limited_mobile_device_count_pref";
		
		
	}

	/**
	 * Each value here is the same text as its field name.
	 */
	public static class PoLinkUserActionkey {
		public static final String USER_ACTION_PREF = "USER_ACTION_PREF";
		public static final String USER_ACTION_CLICKSET_LIST = "USER_ACTION_CLICKSET_LIST";
		public static final String USER_ACTION_DATESET_LIST = "USER_ACTION_DATESET_LIST";
		public static final String USER_ACITON_TIME_REGIST = "USER_ACITON_TIME_REGIST";
		public static final String USER_ACTION_TIME_UPDATE = "USER_ACTION_TIME_UPDATE";
		public static final String USER_ACTION_LAST_ACTION = "USER_ACTION_LAST_ACTION";
	}

	/**
	 * Two values leave out an underscore that appears in the field name, "USAGE_ACITON_LIMITUSAGE"
	 * and "USAGE_ACTION_CURRENTUSAGE", so search by the value, not the field name.
	 */
	public static class PoLinkUsageActionkey {
		public static final String USAGE_ACTION_PREF = "USAGE_ACTION_PREF";
		public static final String USAGE_ACTION_USERID = "USAGE_ACTION_USERID";
		public static final String USAGE_ACITON_LIMIT_USAGE = "USAGE_ACITON_LIMITUSAGE";
		public static final String USAGE_ACTION_NEXT_RESET_TIME = "USAGE_ACTION_NEXT_RESET_TIME";
		public static final String USAGE_ACTION_CURRENT_USAGE = "USAGE_ACTION_CURRENTUSAGE";
		public static final String USAGE_ACTION_DAYSLEFT = "USAGE_ACTION_DAYSLEFT";
		public static final String USAGE_ACTION_VIEW_COUNT = "USAGE_ACTION_VIEW_COUNT";

	}
	
	public static class PoLinkAdKey {
		public static final String AD_INFO_LIST = "ad_info_list";
		public static final String AD_INFO_KEY = "ad_info_key";
	}

	/**
	 * Pairs two key strings with an int limit of 3.
	 */
	public static class PoSyncInstall {
		public static final String SYNC_INSTALL_POPUPWINDOW_PREFERENCE = "sync_install_popup_preference";
		public static final String SYNC_POPUPWINDOW_OPEN_NUMBER = "SYNC_POPUPWINDOW_OPEN_NUMBER";
		public static final int SYNC_POPUPWINDOW_MAX_OPEN_NUMBER = 3;
	}

	/**
	 * Per-format keys use the lowercase prefixes hwp_, pdf_, word_, sheet_ and slide_;
	 * DOC_VIEW_SETTING_PREFERENCE is the only upper-case value.
	 */
	public static class DocViewSetting {
		public static final String DOC_VIEW_SETTING_PREFERENCE = "DOC_VIEW_SETTING";
		public static final String HWP_REFLOW_TEXT = "hwp_reflowtext";
		public static final String PDF_REFLOW_TEXT = "pdf_relowtext";
		public static final String HWP_ZOOM_RATE = "hwp_zoom_rate";
		public static final String HWP_FULL_WITH_VIEW = "hwp_full_with_view";
		public static final String HWP_EDIT_SYMBOL = "hwp_edit_symbol";
		public static final String WORD_REFLOW_TEXT = "word_reflowtext";
		public static final String WORD_ZOOM_RATE = "word_zoom_rate";
		public static final String WORD_SHOW_PEN_DRAW = "word_show_pen_draw";
		public static final String WORD_FULL_WITH_VIEW = "word_full_with_view";
		public static final String WORD_RULER = "word_ruler";
		public static final String WORD_EDIT_SYMBOL = "word_edit_symbol";
		public static final String SHEET_SHOW_PEN_DRAW = "sheet_show_pen_draw";
		public static final String SLIDE_SHOW_PEN_DRAW = "slide_show_pen_draw";
		public static final String SLIDE_SHOW_THUMBNAIL = "slide_show_thumbnail";
		public static final String SLIDE_SMART_GUIDE = "slide_smart_guide";
		public static final String SLIDE_SINGLE_SLIDE = "slide_single_slide";
	}

	/**
	 * The value drops the "JSON_" part of the field name.
	 */
	public static class PoLinkBMInfoPrefKey {
		public static final String BMIMFO_JSON_PREF_KEY = "BMIMFO_PREF_KEY";
	}


}
