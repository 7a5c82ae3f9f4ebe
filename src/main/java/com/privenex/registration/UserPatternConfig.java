/*
 * Keeps a set of integer values in one private SharedPreferences file and lets callers reach each
 * value by a numeric code instead of its string key. A lazily created singleton builds a fixed
 * table from 55 codes between 1001 and 1085 to the string keys. initializeSettings writes 0 under
 * every key in that table. setIntPreference and getIntPreference translate a code through the
 * table before writing or reading, and getStringPreference walks the code range to dump every
 * value into one string. Codes absent from the table are ignored on write and fall back to the
 * caller's default on read.
 */
package com.privenex.registration;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
* 정수 키를 문자열 preference 키로 map으로 만들어서 관리한다.
*/
public class UserPatternConfig
{
	/*
	 * 정수 키와 preference 키 문자열의 대응은 다음과 같다.
	  * 1001 : exec_directly
	  * 1002 : exec_indirectly
	  *
	  * 1003 : doc03_create_all
	  * 1004 : doc03_open_all
	  * 1005 : doc03_open_failed
	  * 1006 : doc03_save_all
	  * 1007 : doc03_save_failed
	  * 1008 : doc07_create_all
	  * 1009 : doc07_open_all
	  * 1010 : doc07_open_failed
	  * 1011 : doc07_save_all
	  * 1012 : doc07_save_failed
	  *
	  * 1018 : ppt03_create_all
	  * 1019 : ppt03_open_all
	  * 1020 : ppt03_open_failed
	  * 1021 : ppt03_save_all
	  * 1022 : ppt03_save_failed
	  * 1023 : ppt07_create_all
	  * 1024 : ppt07_open_all
	  * 1025 : ppt07_open_failed
	  * 1026 : ppt07_save_all
	  * 1027 : ppt07_save_failed
	  *
	  * 1033 : xls03_create_all
	  * 1034 : xls03_open_all
	  * 1035 : xls03_open_failed
	  * 1036 : xls03_save_all
	  * 1037 : xls03_save_failed
	  * 1038 : xls07_create_all
	  * 1039 : xls07_open_all
	  * 1040 : xls07_open_failed
	  * 1041 : xls07_save_all
	  * 1042 : xls07_save_failed
	  *
	  * 1049 : pdf_open_all
	  * 1050 : pdf_open_failed
	  *
	  * 1053 : txt_create_all
	  * 1054 : txt_open_all
	  * 1055 : txt_open_failed
	  * 1056 : txt_save_all
	  * 1057 : txt_save_failed
	  *
	  * 1059 : hwp_open_all
	  * 1060 : hwp_open_failed
	  *
	  * 1071 : print_all
	  * 1072 : print_all_failed
	  *
	  * 1073 : mgt_file
	  * 1074 : cloud01_conn
	  * 1075 : cloud02_conn
	  * 1076 : cloud03_conn
	  * 1077 : cloud04_conn
	  * 1078 : cloud05_conn
	  *
	  * 1079 : cloud06_conn
	  * 1080 : cloud07_conn
	  * 1081 : cloud08_conn
	  * 1082 : cloud09_conn
	  * 1083 : cloud10_conn
	  *
	  * 1085 : end_failed
	 */
	private static final String PREFERENCE_USER_PATTERN_FILE_NAME = "polaris:preferences_upattern";

	/**
	 * Each constant is both the table value for one numeric code and the literal key stored in the
	 * preference file, so renaming a string here leaves values already saved under the old key
	 * unreachable through this class.
	 */
	private static final String PREFERENCE_UPATTERN_EXEC_DIRECTLY = "exec_directly";
	private static final String PREFERENCE_UPATTERN_EXEC_INDIRECTLY = "exec_indirectly";
	private static final String PREFERENCE_UPATTERN_DOC03_CREATE_ALL = "doc03_create_all";
	private static final String PREFERENCE_UPATTERN_DOC03_OPEN_ALL = "doc03_open_all";
	private static final String PREFERENCE_UPATTERN_DOC03_OPEN_FAILED = "doc03_open_failed";
	private static final String PREFERENCE_UPATTERN_DOC03_SAVE_ALL = "doc03_save_all";
	private static final String PREFERENCE_UPATTERN_DOC03_SAVE_FAILED = "doc03_save_failed";
	private static final String PREFERENCE_UPATTERN_DOC07_CREATE_ALL = "doc07_create_all";
	private static final String PREFERENCE_UPATTERN_DOC07_OPEN_ALL = "doc07_open_all";
	private static final String PREFERENCE_UPATTERN_DOC07_OPEN_FAILED = "doc07_open_failed";
	private static final String PREFERENCE_UPATTERN_DOC07_SAVE_ALL = "doc07_save_all";
	private static final String PREFERENCE_UPATTERN_DOC07_SAVE_FAILED = "doc07_save_failed";
	private static final String PREFERENCE_UPATTERN_PPT03_CREATE_ALL = "ppt03_create_all";
	private static final String PREFERENCE_UPATTERN_PPT03_OPEN_ALL = "ppt03_open_all";
	private static final String PREFERENCE_UPATTERN_PPT03_OPEN_FAILED = "ppt03_open_failed";
	private static final String PREFERENCE_UPATTERN_PPT03_SAVE_ALL = "ppt03_save_all";
	private static final String PREFERENCE_UPATTERN_PPT03_SAVE_FAILED = "ppt03_save_failed";
	private static final String PREFERENCE_UPATTERN_PPT07_CREATE_ALL = "ppt07_create_all";
	private static final String PREFERENCE_UPATTERN_PPT07_OPEN_ALL = "ppt07_open_all";
	private static final String PREFERENCE_UPATTERN_PPT07_OPEN_FAILED = "ppt07_open_failed";
	private static final String PREFERENCE_UPATTERN_PPT07_SAVE_ALL = "ppt07_save_all";
	private static final String PREFERENCE_UPATTERN_PPT07_SAVE_FAILED = "ppt07_save_failed";
	private static final String PREFERENCE_UPATTERN_XLS03_CREATE_ALL = "xls03_create_all";
	private static final String PREFERENCE_UPATTERN_XLS03_OPEN_ALL = "xls03_open_all";
	private static final String PREFERENCE_UPATTERN_XLS03_OPEN_FAILED = "xls03_open_failed";
	private static final String PREFERENCE_UPATTERN_XLS03_SAVE_ALL = "xls03_save_all";
	private static final String PREFERENCE_UPATTERN_XLS03_SAVE_FAILED = "xls03_save_failed";
	private static final String PREFERENCE_UPATTERN_XLS07_CREATE_ALL = "xls07_create_all";
	private static final String PREFERENCE_UPATTERN_XLS07_OPEN_ALL = "xls07_open_all";
	private static final String PREFERENCE_UPATTERN_XLS07_OPEN_FAILED = "xls07_open_failed";
	private static final String PREFERENCE_UPATTERN_XLS07_SAVE_ALL = "xls07_save_all";
	private static final String PREFERENCE_UPATTERN_XLS07_SAVE_FAILED = "xls07_save_failed";
	private static final String PREFERENCE_UPATTERN_PDF_OPEN_ALL = "pdf_open_all";
	private static final String PREFERENCE_UPATTERN_PDF_OPEN_FAILED = "pdf_open_failed";
	private static final String PREFERENCE_UPATTERN_TXT_CREATE_ALL = "txt_create_all";
	private static final String PREFERENCE_UPATTERN_TXT_OPEN_ALL = "txt_open_all";
	private static final String PREFERENCE_UPATTERN_TXT_OPEN_FAILED = "txt_open_failed";
	private static final String PREFERENCE_UPATTERN_TXT_SAVE_ALL = "txt_save_all";
	private static final String PREFERENCE_UPATTERN_TXT_SAVE_FAILED = "txt_save_failed";
	private static final String PREFERENCE_UPATTERN_HWP_OPEN_ALL = "hwp_open_all";
	private static final String PREFERENCE_UPATTERN_HWP_OPEN_FAILED = "hwp_open_failed";
	private static final String PREFERENCE_UPATTERN_PRINT_ALL = "print_all";
	private static final String PREFERENCE_UPATTERN_PRINT_FAILED = "print_all_failed";
	private static final String PREFERENCE_UPATTERN_MGT_FILE = "mgt_file";
	private static final String PREFERENCE_UPATTERN_CLOUD01_CONN = "cloud01_conn";
	private static final String PREFERENCE_UPATTERN_CLOUD02_CONN = "cloud02_conn";
	private static final String PREFERENCE_UPATTERN_CLOUD03_CONN = "cloud03_conn";
	private static final String PREFERENCE_UPATTERN_CLOUD04_CONN = "cloud04_conn";
	private static final String PREFERENCE_UPATTERN_CLOUD05_CONN = "cloud05_conn";
	private static final String PREFERENCE_UPATTERN_CLOUD06_CONN = "cloud06_conn";
	private static final String PREFERENCE_UPATTERN_CLOUD07_CONN = "cloud07_conn";
	private static final String PREFERENCE_UPATTERN_CLOUD08_CONN = "cloud08_conn";
	private static final String PREFERENCE_UPATTERN_CLOUD09_CONN = "cloud09_conn";
	private static final String PREFERENCE_UPATTERN_CLOUD10_CONN = "cloud10_conn";
	private static final String PREFERENCE_UPATTERN_END_FAILED = "end_failed";

	/**
	 * Code-to-key table, filled once in the constructor and only read afterwards by the three
	 * lookup methods; it is the only path from a numeric code to a preference key in this class.
	 */
	private HashMap<Integer, String> m_oIntUserPatternKeyMap = null;

	/**
	 * Holds the single instance created on the first getInstance call; the constructor is private,
	 * so no other instance can be made from outside.
	 */
	private static UserPatternConfig instance = null;
	/**
	 * The codes are not contiguous: 1013–1017, 1028–1032, 1043–1048, 1051–1052, 1058, 1061–1070
	 * and 1084 get no entry, so a lookup for any of them returns null and the methods below treat
	 * it as unknown.
	 */
	private UserPatternConfig() {
	    m_oIntUserPatternKeyMap = new HashMap<Integer, String>();
	    m_oIntUserPatternKeyMap.put(1001, PREFERENCE_UPATTERN_EXEC_DIRECTLY);
	    m_oIntUserPatternKeyMap.put(1002, PREFERENCE_UPATTERN_EXEC_INDIRECTLY);
	    m_oIntUserPatternKeyMap.put(1003, PREFERENCE_UPATTERN_DOC03_CREATE_ALL);
	    m_oIntUserPatternKeyMap.put(1004, PREFERENCE_UPATTERN_DOC03_OPEN_ALL);
	    m_oIntUserPatternKeyMap.put(1005, PREFERENCE_UPATTERN_DOC03_OPEN_FAILED);
	    m_oIntUserPatternKeyMap.put(1006, PREFERENCE_UPATTERN_DOC03_SAVE_ALL);
	    m_oIntUserPatternKeyMap.put(1007, PREFERENCE_UPATTERN_DOC03_SAVE_FAILED);
	    m_oIntUserPatternKeyMap.put(1008, PREFERENCE_UPATTERN_DOC07_CREATE_ALL);
	    m_oIntUserPatternKeyMap.put(1009, PREFERENCE_UPATTERN_DOC07_OPEN_ALL);
	    m_oIntUserPatternKeyMap.put(1010, PREFERENCE_UPATTERN_DOC07_OPEN_FAILED);
	    m_oIntUserPatternKeyMap.put(1011, PREFERENCE_UPATTERN_DOC07_SAVE_ALL);
	    m_oIntUserPatternKeyMap.put(1012, PREFERENCE_UPATTERN_DOC07_SAVE_FAILED);
	    // Within each document family the five codes follow the same order (create, open, open
	    // failed, save, save failed), so ppt03 uses 1018–1022 and ppt07 uses 1023–1027, each block
	    // starting five after the previous one.
	    m_oIntUserPatternKeyMap.put(1018, PREFERENCE_UPATTERN_PPT03_CREATE_ALL);
	    m_oIntUserPatternKeyMap.put(1019, PREFERENCE_UPATTERN_PPT03_OPEN_ALL);
	    m_oIntUserPatternKeyMap.put(1020, PREFERENCE_UPATTERN_PPT03_OPEN_FAILED);
	    m_oIntUserPatternKeyMap.put(1021, PREFERENCE_UPATTERN_PPT03_SAVE_ALL);
	    m_oIntUserPatternKeyMap.put(1022, PREFERENCE_UPATTERN_PPT03_SAVE_FAILED);
	    m_oIntUserPatternKeyMap.put(1023, PREFERENCE_UPATTERN_PPT07_CREATE_ALL);
	    m_oIntUserPatternKeyMap.put(1024, PREFERENCE_UPATTERN_PPT07_OPEN_ALL);
	    m_oIntUserPatternKeyMap.put(1025, PREFERENCE_UPATTERN_PPT07_OPEN_FAILED);
	    m_oIntUserPatternKeyMap.put(1026, PREFERENCE_UPATTERN_PPT07_SAVE_ALL);
	    m_oIntUserPatternKeyMap.put(1027, PREFERENCE_UPATTERN_PPT07_SAVE_FAILED);
	    m_oIntUserPatternKeyMap.put(1033, PREFERENCE_UPATTERN_XLS03_CREATE_ALL);
	    m_oIntUserPatternKeyMap.put(1034, PREFERENCE_UPATTERN_XLS03_OPEN_ALL);
	    m_oIntUserPatternKeyMap.put(1035, PREFERENCE_UPATTERN_XLS03_OPEN_FAILED);
	    m_oIntUserPatternKeyMap.put(1036, PREFERENCE_UPATTERN_XLS03_SAVE_ALL);
	    m_oIntUserPatternKeyMap.put(1037, PREFERENCE_UPATTERN_XLS03_SAVE_FAILED);
	    m_oIntUserPatternKeyMap.put(1038, PREFERENCE_UPATTERN_XLS07_CREATE_ALL);
	    m_oIntUserPatternKeyMap.put(1039, PREFERENCE_UPATTERN_XLS07_OPEN_ALL);
	    m_oIntUserPatternKeyMap.put(1040, PREFERENCE_UPATTERN_XLS07_OPEN_FAILED);
	    m_oIntUserPatternKeyMap.put(1041, PREFERENCE_UPATTERN_XLS07_SAVE_ALL);
	    m_oIntUserPatternKeyMap.put(1042, PREFERENCE_UPATTERN_XLS07_SAVE_FAILED);
	    m_oIntUserPatternKeyMap.put(1049, PREFERENCE_UPATTERN_PDF_OPEN_ALL);
	    m_oIntUserPatternKeyMap.put(1050, PREFERENCE_UPATTERN_PDF_OPEN_FAILED);
	    m_oIntUserPatternKeyMap.put(1053, PREFERENCE_UPATTERN_TXT_CREATE_ALL);
	    m_oIntUserPatternKeyMap.put(1054, PREFERENCE_UPATTERN_TXT_OPEN_ALL);
	    m_oIntUserPatternKeyMap.put(1055, PREFERENCE_UPATTERN_TXT_OPEN_FAILED);
	    m_oIntUserPatternKeyMap.put(1056, PREFERENCE_UPATTERN_TXT_SAVE_ALL);
	    m_oIntUserPatternKeyMap.put(1057, PREFERENCE_UPATTERN_TXT_SAVE_FAILED);
	    m_oIntUserPatternKeyMap.put(1059, PREFERENCE_UPATTERN_HWP_OPEN_ALL);
	    m_oIntUserPatternKeyMap.put(1060, PREFERENCE_UPATTERN_HWP_OPEN_FAILED);
	    m_oIntUserPatternKeyMap.put(1071, PREFERENCE_UPATTERN_PRINT_ALL);
	    m_oIntUserPatternKeyMap.put(1072, PREFERENCE_UPATTERN_PRINT_FAILED);
	    m_oIntUserPatternKeyMap.put(1073, PREFERENCE_UPATTERN_MGT_FILE);
	    m_oIntUserPatternKeyMap.put(1074, PREFERENCE_UPATTERN_CLOUD01_CONN);
	    m_oIntUserPatternKeyMap.put(1075, PREFERENCE_UPATTERN_CLOUD02_CONN);
	    m_oIntUserPatternKeyMap.put(1076, PREFERENCE_UPATTERN_CLOUD03_CONN);
	    m_oIntUserPatternKeyMap.put(1077, PREFERENCE_UPATTERN_CLOUD04_CONN);
	    m_oIntUserPatternKeyMap.put(1078, PREFERENCE_UPATTERN_CLOUD05_CONN);
	    m_oIntUserPatternKeyMap.put(1079, PREFERENCE_UPATTERN_CLOUD06_CONN);
	    m_oIntUserPatternKeyMap.put(1080, PREFERENCE_UPATTERN_CLOUD07_CONN);
	    m_oIntUserPatternKeyMap.put(1081, PREFERENCE_UPATTERN_CLOUD08_CONN);
	    m_oIntUserPatternKeyMap.put(1082, PREFERENCE_UPATTERN_CLOUD09_CONN);
	    m_oIntUserPatternKeyMap.put(1083, PREFERENCE_UPATTERN_CLOUD10_CONN);
		// 1085 is the highest mapped code, which is what lets the loop in getStringPreference stop
		// at 1085 and still reach every entry.
		m_oIntUserPatternKeyMap.put(1085, PREFERENCE_UPATTERN_END_FAILED);
	}

	/**
	 * Creates the table on first use and returns the same object afterwards; because the table is
	 * filled in the constructor, any caller holding an instance sees all 55 entries.
	 */
	public static UserPatternConfig getInstance()
	{
		if ( instance == null )
			instance = new UserPatternConfig();

		return instance;
	}
	

	/**
	 * 사용자 패턴 preference 값들을 0으로 초기화한다.
	 */
	public void initializeSettings(Context context) {

		// Every method in this class opens the same named MODE_PRIVATE file, so values written
		// here are the ones the getters read back.
		SharedPreferences preferenceUserPattern = context.getSharedPreferences(PREFERENCE_USER_PATTERN_FILE_NAME, Context.MODE_PRIVATE);
		// All 55 writes are staged in one editor and only take effect together when commit runs at
		// the end.
		SharedPreferences.Editor preferenceUPatternEditor = preferenceUserPattern.edit();

		// Writes 0 explicitly rather than removing keys, so afterwards getIntPreference returns 0
		// for every mapped code even when the caller passes another default such as -1.
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_EXEC_DIRECTLY, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_EXEC_INDIRECTLY, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_DOC03_CREATE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_DOC03_OPEN_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_DOC03_OPEN_FAILED, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_DOC03_SAVE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_DOC03_SAVE_FAILED, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_DOC07_CREATE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_DOC07_OPEN_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_DOC07_OPEN_FAILED, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_DOC07_SAVE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_DOC07_SAVE_FAILED, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PPT03_CREATE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PPT03_OPEN_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PPT03_OPEN_FAILED, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PPT03_SAVE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PPT03_SAVE_FAILED, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PPT07_CREATE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PPT07_OPEN_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PPT07_OPEN_FAILED, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PPT07_SAVE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PPT07_SAVE_FAILED, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_XLS03_CREATE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_XLS03_OPEN_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_XLS03_OPEN_FAILED, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_XLS03_SAVE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_XLS03_SAVE_FAILED, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_XLS07_CREATE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_XLS07_OPEN_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_XLS07_OPEN_FAILED, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_XLS07_SAVE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_XLS07_SAVE_FAILED, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PDF_OPEN_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PDF_OPEN_FAILED, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_TXT_CREATE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_TXT_OPEN_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_TXT_OPEN_FAILED, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_TXT_SAVE_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_TXT_SAVE_FAILED, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_HWP_OPEN_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_HWP_OPEN_FAILED, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PRINT_ALL, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_PRINT_FAILED, 0);

		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_MGT_FILE, 0);

		// cloud01..cloud10 are all reset here.
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_CLOUD01_CONN, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_CLOUD02_CONN, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_CLOUD03_CONN, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_CLOUD04_CONN, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_CLOUD05_CONN, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_CLOUD06_CONN, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_CLOUD07_CONN, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_CLOUD08_CONN, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_CLOUD09_CONN, 0);
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_CLOUD10_CONN, 0);

		// end_failed is the last of the 55 keys and matches table entry 1085; a key added to the
		// table but not to this list would keep its old value through a reset.
		preferenceUPatternEditor.putInt(PREFERENCE_UPATTERN_END_FAILED, 0);
		// commit writes synchronously and returns whether the write succeeded; that result is not
		// used here.
		preferenceUPatternEditor.commit();
	}

	/**
	 * Stores value under the key mapped to index, replacing any earlier value; for example
	 * setIntPreference(ctx, 1004, 7) writes 7 under doc03_open_all. An index with no table entry,
	 * such as 1013, writes nothing and raises no error.
	 */
	public void setIntPreference(Context context, int index, int value)
	{
		String strval = this.m_oIntUserPatternKeyMap.get(index);
		if (strval != null) {
			// A fresh editor is opened per call, so each call persists exactly one key on its own.
			SharedPreferences.Editor upeditor = context.getSharedPreferences(PREFERENCE_USER_PATTERN_FILE_NAME, Context.MODE_PRIVATE).edit();
			upeditor.putInt(strval, value);
			// Because commit is synchronous, the new value can be read back by getIntPreference as
			// soon as this method returns.
			upeditor.commit();
		}
	}

    /**
     * Reads the int stored under the key mapped to index. def_value comes back in two different
     * cases: the index has no table entry (for example 1084), or the key is mapped but nothing has
     * been stored under it yet. Once initializeSettings has run, the second case no longer occurs
     * for mapped codes, which then read 0 until set.
     */
    public int getIntPreference(Context context, int index, int def_value)
    {
        // Initial value is never returned; both branches below overwrite it.
        int iRes = 0;
        String strval = this.m_oIntUserPatternKeyMap.get(index);
		if (strval != null) {
			SharedPreferences oPreference = context.getSharedPreferences(PREFERENCE_USER_PATTERN_FILE_NAME, Context.MODE_PRIVATE);
			// Every write in this class uses putInt, so the stored value for a mapped key is
			// always an int and getInt can read it.
			iRes = oPreference.getInt(strval, def_value);
		} else {
			iRes = def_value;
		}
        return iRes;
    }
	
	/**
	 * Serializes every mapped value into one string of value/key entries in ascending code order,
	 * each followed by ';', including the last. With exec_directly at 3 and everything else at 0
	 * the result starts 3/exec_directly;0/exec_indirectly;0/doc03_create_all; and ends
	 * 0/end_failed;. Missing keys read as 0 here rather than being skipped, so the string always
	 * holds 55 entries, even for an empty file.
	 */
	public String getStringPreference(Context context)
	{	
		String strres = "";
		int tempvalue;
		String tempkey;
		SharedPreferences getPreference = context.getSharedPreferences(PREFERENCE_USER_PATTERN_FILE_NAME, Context.MODE_PRIVATE);
		
		// Scans codes 1001..1085 (i from 0 to 84), the whole mapped range.
		for(int i =0; i<85; i++)
		{
			// i+1001 turns the loop index into a code; codes in the table's gaps return null and
			// are skipped, so only the 55 mapped codes produce output.
			tempkey = this.m_oIntUserPatternKeyMap.get(i+1001);
			if ( tempkey != null) {
				tempvalue = getPreference.getInt(tempkey, 0);
				// Value comes before key and each entry ends with ';'. Since no key contains '/'
				// or ';', a reader can split on ';' and then on '/'.
				strres = strres+tempvalue+"/"+tempkey+";";
			}
		}
		return strres;
	}
	
}
