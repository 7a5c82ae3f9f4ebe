package com.privenex.common.define;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

/**
 * @brief Compile-time option flags for the device model.
 */
public class CMModelDefine {
	
	/**
	 * Also prefixes action_info, so changing it changes that action string too. As a compile-time
	 * constant it is copied into every class that reads it, so those classes must be rebuilt after
	 * an edit.
	 */
	final public static String PACKAGE_NAME = "com.privenex.polarisoffice";
	
	// ---------------------------------------- ||
	// new platform option							||
	// ---------------------------------------- ||
	public static final int use_flexible_dpi = 0;					//TEGRA3 : 1(copy from LG), 0(original)
	
	
	// ---------------------------------------- ||
	// document options								||
	// ---------------------------------------- ||
	// supporting document object : paragraph
	public static final boolean support_rtf_file = true;
	/**
	 * These flags are constant booleans, so code guarded by them can be dropped at compile time.
	 * Flipping one needs a full rebuild of the classes that read it, not only this file.
	 */
	public static final boolean support_csv_file = true;
	public static final boolean support_pps_file = true;
	public static final boolean support_xml_file = true;
	public static final boolean use_etc_file_type = false;			//@@@for disable FILETYPE_ETC@@@
	public static final int save_2007 = 1; // 문서 저장시 1 : 2007, 0 : 2003(office 호환포맷)
	/**
	 * Null here, not an empty string, so any reader must check for null before using it as a
	 * charset name.
	 */
	public static final String default_char_set = null;
	public static final boolean use_hide_fontface = false;
	public static final boolean native_mail_file_path_change = false;
	public static final boolean use_ppt_insert_template_ex = false;
	
	// ---------------------------------------- ||
	// custom paths									||
	// ---------------------------------------- ||
	public static final  String CUSTOM_BOOKCLIP_PATH = "";			//@@@for disable book clip path@@@
	public static final  String CUSTOM_BOOKMARK_PATH = "";			//@@@for disable book mark path@@@
	public static final  String CUSTOM_PRINT_PATH = "";				//@@@for disable print path@@@
	
	public static final  String CUSTOM_TEMP_PATH = 	"/mnt/sdcard/.polarisOffice/polarisTemp";		//@@@for make temp dir on polaris office@@@
	
	// ---------------------------------------- ||
	// ship options									||
	// ---------------------------------------- ||
	// unship option(don't use above this offset).
	public static final int use_google_docs = 1;
	/**
	 * Kept as an int flag with 1 meaning on, unlike the boolean flags around it. Callers compare
	 * it against a number.
	 */
	public static final int use_add_favorite = 1;
	// SHIP off option.
	public static final int use_sheet_title_name = 1;					//@@@x:title(x:sheet).x:FileName.xlsx /  x:FileName.xlsx@@@
	public static final boolean use_sheet_two_line_edit = false;		//@@@one line <-> two line@@@
	public static final boolean use_sheet_onkeyboard_toolbar_show = false;	//@@@tool bar show when keyboard pop up(true) or hide(false)@@@
	public static final boolean use_sheet_current_check = false;		//@@@if device don't have enough memory continue reading(false) or not(true)@@@
	public static final boolean use_sheet_function_popup = false;		//@@@use function menu@@@
	public static final boolean use_sheet_tab_view_list = true;		//@@@create list view to the left of tab view@@@
	// don't use option.
	public static final boolean use_mtp = true;
	public static final boolean check_account_add = true;		// 계정추가 체크 (True:구글계정 및 삼성계정 없는 경우 Assistent 실행, False : 통과)
	public static final boolean use_mail_input_filter = true;			// Import Mail 문자 필터 - false(off), true(on)
	// ---------------------------------------- ||
	// default option								||
	// ---------------------------------------- ||
	public static final	int max_file_name_lenght = 60;				// Maximum File Name Length
	/**
	 * Held as the string "0", not an int, so callers must compare it as text or parse it.
	 */
	public static final	String recv_intent_find_by_pos = "0";				//@@@3D view 공유받기@@@
	public static final	String send_intent_find_by_pos = "0";				//@@@3D view 공유보내기@@@
	/**
	 * Built only from constants, so it is itself a compile-time constant:
	 * "com.privenex.polarisoffice.ACTION_OFFICE_INFO".
	 */
	public static final String action_info	=  PACKAGE_NAME + ".ACTION_OFFICE_INFO";//@@@poalris view info@@@
	/**
	 * Both schemes already end in "://", so a path can be appended directly without adding a
	 * separator.
	 */
	public static final String SCHEME_RECENT	= "polaris_office_recent://";			//@@@poalris view recent, favorite scheme@@@
	public static final String SCHEME_FAVORITE =	"polaris_office_favorite://";		//@@@poalris view recent, favorite scheme@@@
	public static final boolean use_custom_zoom_dynamic_off = false;	//@@@for disable zoom scroll dynamic off@@@
	public static final boolean use_live_update = false;				//@@@for enable live update@@@
	public static final boolean audio_oneshot_play = true;				//@@@audio play one shot or repeat@@@
	public static final boolean use_low_storage_check = false;			//@@@for check low storage@@@
	public static final boolean use_rtol_option = false;
	public static final boolean use_resume_show_keypad = false;
	public static final boolean filemgr_success_result = false;
	public static final boolean use_landscape_keypad_force = false;
	public static final boolean use_lg_dlna = false;
	public static final boolean use_select_all_item = false;
	public static final boolean use_font_background_caret = false;
	public static final boolean use_online_update = true;
	public static final boolean use_web_storage = true;				// Web Storage를 사용하지 않으면 false
	public static final boolean use_user_regist = true;				// Web Storage를 사용하지 않으면 false
	
	/**
	 * Null for this model, which matches isDocumentsFile below returning false for every path.
	 * Readers must not dereference it without a null check.
	 */
	final public static Uri DocumentsURI 		= null;
	/**
	 * Each model query below returns a fixed value whatever its argument, so the result never
	 * depends on the path, context or activity passed in. Changing the model behaviour means
	 * editing the literal here.
	 */
	public static boolean isDocumentsFile( String filePath )					{ return false;													}
	public static boolean isShowLandscapeStatusbar()							{ return false;													}
	public static boolean isSingleTouchModel()									{ return false;													}
	public static boolean isShowDisableMenuItem()								{ return true;													}
	public static boolean beAttatchTextFileToMMSBody()							{ return false;													}
	public static boolean isSendTextFileAsExtraText( Context context )			{ return false;													}
	public static boolean isSamsungKorVer()										{ return false;													}
	public static boolean isSamsungGlobalVer()									{ return false;													}
	public static boolean sdUnmountMsg()										{ return false;													}
	public static boolean setCharName()											{ return false;													}
	public static boolean useKorFontMsg()										{ return false;													}
	public static boolean isHideTitleBarOnSplashActivity()						{ return true;													}
	public static boolean isTTSSupportModel()									{ return true;													}
	public static boolean isSupportFreeDraw( Activity activity )				{ return false;													}
	public static boolean haveObjectToast( Activity activity )					{ return false;													}
	public static boolean isSupportAccessibility()								{ return false;													}
	/**
	 * Returns true, unlike most of its neighbours, so the encrypted-document path stays enabled
	 * for this model.
	 */
	public static boolean isSupportEncryptDoc()									{ return true;													}
	public static boolean isSupportOnlyWifi()									{ return false;													}
	public static boolean doesNotMoveCaretWhenComposingState()					{ return false;													}
	public static boolean isConvertStringWIFIToWLAN()							{ return false;													}
	public static boolean isSupportPivotLock()									{ return true;													}
}
