package com.privenex.common.define;

/**
 * CMR holds only int constants and has no methods. Each field is static final with a constant
 * initializer, so javac copies the number into every class that reads it. Changing a value here
 * reaches a caller only after that caller is recompiled as well.
 */
public final class CMR {
	/**
	 * Constants are read by name, for example CMR.string.cm_btn_ok. The nested class name is
	 * lowercase as written, so references must spell it string. Nothing here stops two names from
	 * sharing one value; the compiler accepts duplicates, so a new entry needs its number checked
	 * against the rest by hand.
	 */
	public static final class string {
		//CM-Setting
		public static final int cm_setting_title = 2131165221;
		/**
		 * The settings entries run one apart, from cm_setting_title at 2131165221 to
		 * cm_setting_about at 2131165232. A number cannot be inferred from its position in the
		 * list, though: cm_setting_ime and cm_default_folder_name below fall outside that run.
		 */
		public static final int cm_setting_create_backup = 2131165222;
		public static final int cm_setting_display_file = 2131165223;
		public static final int cm_setting_pivot_lock = 2131165224;
		public static final int cm_setting_custom_zoom = 2131165225;
		public static final int cm_setting_enter_zoom_level = 2131165226;
		public static final int cm_setting_account = 2131165227;
		public static final int cm_setting_account_summary = 2131165228;
		public static final int cm_setting_update = 2131165229;
		public static final int cm_setting_live_update_check = 2131165230;
		public static final int cm_setting_update_progress = 2131165231;
		public static final int cm_setting_about = 2131165232;
		/**
		 * This value is 2131165974, far above its neighbours, so it breaks the settings run even
		 * though it is listed inside it.
		 */
		public static final int cm_setting_ime = 2131165974;
		/**
		 * This value is 2131165217, below cm_setting_title, although it is listed after the whole
		 * group.
		 */
		public static final int cm_default_folder_name = 2131165217;

		//CM-Account Manager
		public static final int cm_account_setting_title = 2131165233;
		/**
		 * The account entries continue straight on from the settings run, 2131165233 through
		 * 2131165242, one apart.
		 */
		public static final int cm_account_manage_title = 2131165234;
		public static final int cm_account_add = 2131165235;
		public static final int cm_account_edit = 2131165236;
		public static final int cm_account_delete = 2131165237;
		public static final int cm_account_service = 2131165238;
		public static final int cm_account_select_service = 2131165239;
		public static final int cm_account_email = 2131165240;
		public static final int cm_account_password = 2131165241;
		public static final int cm_account_no_title = 2131165242;

		//CM-Notification Title
		public static final int cm_notification_title = 2131165243;
		/**
		 * The notification and register entries take 2131165243 through 2131165246, directly after
		 * the account group.
		 */
		public static final int cm_register_title = 2131165244;
		public static final int cm_register_register_progress = 2131165245;
		public static final int cm_register_fail_title = 2131165246;

		//CM-Edittext hint
		public static final int cm_hint_filename = 2131165247;
		/**
		 * The hint entries take 2131165247 through 2131165251, directly after
		 * cm_register_fail_title.
		 */
		public static final int cm_hint_email_s = 2131165248;
		public static final int cm_hint_name_s = 2131165249;
		public static final int cm_hint_password_s = 2131165250;
		public static final int cm_hint_privenex_email_s = 2131165251;

		//CM-Button
		public static final int cm_btn_ok = 2131165252;
		/**
		 * The buttons run from cm_btn_ok at 2131165252 to cm_btn_register at 2131165267, one
		 * apart.
		 */
		public static final int cm_btn_skip = 2131165253;
		public static final int cm_btn_cancel = 2131165254;
		public static final int cm_btn_yes = 2131165255;
		public static final int cm_btn_no = 2131165256;
		public static final int cm_btn_add = 2131165257;
		public static final int cm_btn_save = 2131165258;
		public static final int cm_btn_select = 2131165259;
		public static final int cm_btn_move = 2131165260;
		public static final int cm_btn_copy = 2131165261;
		public static final int cm_btn_delete = 2131165262;
		public static final int cm_btn_upload = 2131165263;
		public static final int cm_btn_download = 2131165264;
		public static final int cm_btn_new_folder = 2131165265;
		public static final int cm_btn_later = 2131165266;
		public static final int cm_btn_register = 2131165267;
		/**
		 * cm_btn_up is 2131165975, outside the button run, so it is not the next number after
		 * cm_btn_register.
		 */
		public static final int cm_btn_up = 2131165975;

		//CM-Message
		public static final int cm_msg_enter_account = 2131165268;
		/**
		 * The message entries take 2131165268 through 2131165283, directly after cm_btn_register.
		 */
		public static final int cm_msg_enter_email = 2131165269;
		public static final int cm_msg_enter_password = 2131165270;
		public static final int cm_msg_delete_account = 2131165271;
		public static final int cm_msg_latest_ver = 2131165272;
		public static final int cm_msg_available_new_version_pupup = 2131165273;
		public static final int cm_msg_available_new_version_notification = 2131165274;
		public static final int cm_msg_regist_account = 2131165275;
		public static final int cm_msg_regist_info1 = 2131165276;
		public static final int cm_msg_regist_info2 = 2131165277;
		public static final int cm_msg_regist_not_show = 2131165278;
		public static final int cm_msg_regist_progress = 2131165279;
		public static final int cm_msg_overwrite = 2131165280;
		public static final int cm_msg_delete_file = 2131165281;
		public static final int cm_msg_delete_folder = 2131165282;
		public static final int cm_msg_delete_files = 2131165283;

		//CM-Errormessage
		public static final int cm_err_zoom_level = 2131165284;
		/**
		 * The error entries run one apart, from cm_err_zoom_level at 2131165284 to
		 * cm_err_apk_invalid at 2131165308.
		 */
		public static final int cm_err_already_exist_userid = 2131165285;
		public static final int cm_err_max_account_exceed = 2131165286;
		public static final int cm_err_invalid_email = 2131165287;
		public static final int cm_err_invalid_password = 2131165288;
		public static final int cm_err_invalid_cert = 2131165289;
		public static final int cm_err_network_connect = 2131165290;
		public static final int cm_err_network_fail = 2131165291;
		public static final int cm_err_network_retry = 2131165292;
		public static final int cm_err_file_write = 2131165293;
		public static final int cm_err_range = 2131165294;
		public static final int cm_err_regist_network = 2131165295;
		public static final int cm_err_regist_server = 2131165296;
		public static final int cm_err_regist_username = 2131165297;
		public static final int cm_err_regist_username_over = 2131165298;
		public static final int cm_err_regist_email = 2131165299;
		public static final int cm_err_regist_email_over = 2131165300;
		public static final int cm_err_regist_email_type = 2131165301;
		public static final int cm_err_regist_email_exist = 2131165302;
		public static final int cm_err_regist_email_value = 2131165303;
		public static final int cm_err_regist_unknown = 2131165304;
		public static final int cm_err_account_password_over = 2131165305;
		public static final int cm_err_drm_forward_locked = 2131165306;
		public static final int cm_err_drm_license_expired = 2131165307;
		public static final int cm_err_apk_invalid = 2131165308;
			
		/**
		 * This value is 2131165961, well above the error run. It belongs to no run of the groups
		 * above.
		 */
		public static final int cm_msg_delete_completed = 2131165961;
		
		/**
		 * At 2131165184, this is the lowest value declared in the class.
		 */
		public static final int cm_privenex_homepage = 2131165184;
		
		/**
		 * From here to dm_rows, entries are listed neither by name nor by value. For example,
		 * dm_clear_all (2131165737) follows dm_ppt_line_color (2131165751).
		 */
		public static final int dm_ppt_slide_list_context_title = 2131165747;
		public static final int dm_ppt_goto_a = 2131165748;
		public static final int dm_ppt_goto_b = 2131165749;
		public static final int dm_ppt_line_style = 2131165750;
		public static final int dm_ppt_line_color = 2131165751;
		
		public static final int dm_clear_all = 2131165737;

		public static final int dm_keep_ratio = 2131165778;

		/**
		 * dm_select, dm_save and dm_save_as are listed with falling values: 2131165726,
		 * 2131165724, 2131165723.
		 */
		public static final int dm_select = 2131165726;
		public static final int dm_save = 2131165724;
		public static final int dm_save_as = 2131165723;
		public static final int dm_save_before_send_file = 2131165963;

		public static final int dm_duplicate_slide = 2131165601;

		public static final int dm_font_color = 2131165689;
		public static final int dm_line = 2131165656;

		public static final int dm_new_sheet_text = 2131165711;		

		public static final int dm_file = 2131165705;
		public static final int dm_edit = 2131165688;
		public static final int dm_panel_view = 2131165706;
		public static final int dm_insert = 2131165695;
		public static final int dm_format = 2131165707;

		/**
		 * dm_font_size is 2131165552, while dm_font_color above is 2131165689. Similar names carry
		 * no closeness in value.
		 */
		public static final int dm_font_size = 2131165552;

		public static final int dm_others = 2131165756;


		public static final int dm_paragraph = 2131165577;
		public static final int dm_replacedlg_find_text = 2131165503;
		public static final int dm_replacedlg_replacewith = 2131165504;
		public static final int dm_replacedlg_find = 2131165502;

		public static final int dm_redo = 2131165591;

		public static final int dm_insert_cells = 2131165625;
		public static final int dm_rows = 2131165480;

		/**
		 * From here to the end, entries are sorted by name as text, not by value. Keep that order
		 * when adding one, or a lookup by eye will miss it.
		 */
		public static final int bottom_border_btn = 2131165922;
		public static final int btn_search = 2131165926;
		public static final int bullet0_btn = 2131165908;
		public static final int bullet1_btn = 2131165909;
		public static final int bullet2_btn = 2131165910;
		public static final int bullet3_btn = 2131165911;
		public static final int bullet4_btn = 2131165912;
		public static final int bullet5_btn = 2131165913;
		public static final int center_align_btn = 2131165905;
		public static final int dm_alignment = 2131165612;
		public static final int dm_all = 2131165736;
		public static final int dm_all_pages = 2131165767;
		public static final int dm_apply_to = 2131165765;
		public static final int dm_arrow = 2131165658;
		public static final int dm_auto_fit_column_width = 2131165735;
		public static final int dm_auto_fit_row_height = 2131165734;
		public static final int dm_backcolor = 2131165696;
		public static final int dm_backward = 2131165495;
		public static final int dm_bar_chart = 2131165788;
		public static final int dm_book_mark_exists = 2131165664;
		public static final int dm_bookclip = 2131165505;
		public static final int dm_bookclip_duplicate = 2131165662;
		public static final int dm_bookclip_new = 2131165759;
		public static final int dm_bookclip_overflow = 2131165675;
		public static final int dm_bookclip_overwrite = 2131165674;
		public static final int dm_bookmark = 2131165578;
		public static final int dm_border = 2131165562;
		public static final int dm_border_style = 2131165563;
		public static final int dm_border_style_medium = 2131165566;
		public static final int dm_border_style_noraml = 2131165564;
		public static final int dm_border_style_thin = 2131165565;
		public static final int dm_bordercolor = 2131165698;
		public static final int dm_borders = 2131165634;
		public static final int dm_borderstyle = 2131165703;
		public static final int dm_bullet_list = 2131165690;
		public static final int dm_bullet_numbering = 2131165474;
		public static final int dm_bullets = 2131165549;
		public static final int dm_bullets_numbering = 2131165624;
		public static final int dm_camera = 2131165762;
		public static final int dm_cannot_modified_protect_sheet = 2131165678;
		public static final int dm_cell = 2131165697;
		public static final int dm_cells = 2131165479;
		public static final int dm_chart = 2131165481;
		public static final int dm_chart_legend = 2131165638;
		public static final int dm_chart_no_legend = 2131165639;
		public static final int dm_chart_on_bottom = 2131165643;
		public static final int dm_chart_on_left = 2131165640;
		public static final int dm_chart_on_right = 2131165642;
		public static final int dm_chart_on_top = 2131165641;
		public static final int dm_chart_title = 2131165635;
		public static final int dm_chart_x_axis = 2131165636;
		public static final int dm_chart_y_axis = 2131165637;
		public static final int dm_clear = 2131165478;
		public static final int dm_clear_contents = 2131165477;
		public static final int dm_color = 2131165567;
		public static final int dm_column = 2131165716;
		public static final int dm_column_chart = 2131165787;
		public static final int dm_column_width = 2131165485;
		public static final int dm_column_width_error = 2131165680;
		public static final int dm_columns = 2131165508;
		public static final int dm_continuous_view = 2131165631;
		public static final int dm_current_page = 2131165766;
		public static final int dm_custom_zoom = 2131165708;
		public static final int dm_customize = 2131165596;
		public static final int dm_customize_toolbar = 2131165617;
		public static final int dm_cut = 2131165781;
		public static final int dm_dashes = 2131165657;
		public static final int dm_decimal_places = 2131165573;
		public static final int dm_decimal_places_error = 2131165681;
		public static final int dm_decimalpoint = 2131165702;
		public static final int dm_default_view = 2131165587;
		public static final int dm_delete = 2131165492;
		public static final int dm_delete_cells = 2131165609;
		public static final int dm_delete_columns = 2131165465;
		public static final int dm_delete_entire_col = 2131165619;
		public static final int dm_delete_entire_row = 2131165618;
		public static final int dm_delete_rows = 2131165464;
		public static final int dm_dialog_title_goto = 2131165981;
		public static final int dm_dictionary = 2131165768;
		public static final int dm_direction = 2131165613;
		public static final int dm_discard = 2131165582;
		public static final int dm_document_edit_protect = 2131165684;
		public static final int dm_edit_chart = 2131165661;
		public static final int dm_edit_hyperlink = 2131165580;
		public static final int dm_edit_mode = 2131165588;
		public static final int dm_edittext = 2131165493;
		public static final int dm_edittext_maxlength = 2131165810;
		public static final int dm_encoding = 2131165982;
		public static final int dm_enter_font_size = 2131165757;
		public static final int dm_enter_font_size_alert = 2131165758;
		public static final int dm_err_page_value = 2131165630;
		public static final int dm_extract_err_memory = 2131165581;
		public static final int dm_fail_to_make_folder = 2131165460;
		public static final int dm_file_open = 2131165498;
		public static final int dm_file_open_err = 2131165670;
		public static final int dm_file_open_err_unsupport_file = 2131165671;
		public static final int dm_fill = 2131165655;
		public static final int dm_fillcolor = 2131165699;
		public static final int dm_fills = 2131165633;
		public static final int dm_fills_borders = 2131165615;
		public static final int dm_find_replace = 2131165610;
		public static final int dm_fit_base_frame = 2131165595;
		public static final int dm_fit_page = 2131165592;
		public static final int dm_fit_slide = 2131165593;
		public static final int dm_fit_width_height = 2131165594;
		public static final int dm_fittowidth = 2131165462;
		public static final int dm_fmerr_canceled_by_user = 2131165965;
		public static final int dm_fmerr_network_fail = 2131165969;
		public static final int dm_fmerr_unknown = 2131165968;
		public static final int dm_font = 2131165576;
		/**
		 * Text sorting puts the point sizes out of numeric order. dm_font_8pt (2131165196) and
		 * dm_font_9pt (2131165197) come after dm_font_44pt (2131165206), even though their values
		 * are the lowest in this run.
		 */
		public static final int dm_font_10pt = 2131165198;
		public static final int dm_font_11pt = 2131165199;
		public static final int dm_font_12pt = 2131165200;
		public static final int dm_font_14pt = 2131165201;
		public static final int dm_font_16pt = 2131165202;
		public static final int dm_font_20pt = 2131165203;
		public static final int dm_font_24pt = 2131165204;
		public static final int dm_font_32pt = 2131165205;
		public static final int dm_font_44pt = 2131165206;
		public static final int dm_font_8pt = 2131165196;
		public static final int dm_font_9pt = 2131165197;
		public static final int dm_font_background_color = 2131165553;
		public static final int dm_font_bold = 2131165555;
		public static final int dm_font_face = 2131165599;
		public static final int dm_font_italic = 2131165556;
		public static final int dm_font_normal = 2131165554;
		public static final int dm_font_size_error = 2131165676;
		public static final int dm_font_size_error_sheet = 2131165677;
		public static final int dm_font_style = 2131165687;
		public static final int dm_font_underline = 2131165557;
		public static final int dm_format_currency = 2131165516;
		public static final int dm_format_date = 2131165517;
		/**
		 * Sorted by name, the fraction entries read 10, 100, 16, 2, 4, 8. Their values rise in
		 * another order: by_2 is 2131165525, by_4 is 2131165526, by_8 is 2131165527, by_16 is
		 * 2131165528, by_10 is 2131165529 and by_100 is 2131165530.
		 */
		public static final int dm_format_fraction_by_10 = 2131165529;
		public static final int dm_format_fraction_by_100 = 2131165530;
		public static final int dm_format_fraction_by_16 = 2131165528;
		public static final int dm_format_fraction_by_2 = 2131165525;
		public static final int dm_format_fraction_by_4 = 2131165526;
		public static final int dm_format_fraction_by_8 = 2131165527;
		/**
		 * The digit-based fraction entries take 2131165522 through 2131165524, just below by_2 at
		 * 2131165525.
		 */
		public static final int dm_format_fraction_upto_1_digit = 2131165522;
		public static final int dm_format_fraction_upto_2_digit = 2131165523;
		public static final int dm_format_fraction_upto_3_digit = 2131165524;
		/**
		 * dm_format_general through dm_format_time share a run, 2131165513 to 2131165518, but
		 * dm_format_text is 2131165718 and sits outside it.
		 */
		public static final int dm_format_general = 2131165513;
		public static final int dm_format_number = 2131165514;
		public static final int dm_format_number2 = 2131165515;
		public static final int dm_format_percentage = 2131165519;
		public static final int dm_format_scientific = 2131165521;
		public static final int dm_format_text = 2131165718;
		public static final int dm_format_time = 2131165518;
		public static final int dm_formatnum = 2131165701;
		public static final int dm_formats = 2131165476;
		public static final int dm_forward = 2131165494;
		public static final int dm_fraction = 2131165520;
		public static final int dm_free_draw = 2131165607;
		public static final int dm_freeze = 2131165489;
		public static final int dm_function = 2131165611;
		public static final int dm_function_average = 2131165785;
		public static final int dm_function_count = 2131165786;
		public static final int dm_function_database = 2131165743;
		public static final int dm_function_datetime = 2131165740;
		public static final int dm_function_financial = 2131165738;
		public static final int dm_function_info = 2131165746;
		public static final int dm_function_logical = 2131165745;
		public static final int dm_function_lookup = 2131165742;
		public static final int dm_function_math = 2131165739;
		public static final int dm_function_max = 2131165783;
		public static final int dm_function_min = 2131165784;
		public static final int dm_function_statistical = 2131165741;
		public static final int dm_function_sum = 2131165782;
		public static final int dm_function_text = 2131165744;
		public static final int dm_go = 2131165586;
		public static final int dm_goto_page = 2131165628;
		public static final int dm_goto_slide = 2131165629;
		public static final int dm_height = 2131165651;
		public static final int dm_height_mm = 2131165652;
		public static final int dm_hide_columns = 2131165486;
		public static final int dm_hide_rows = 2131165483;
		public static final int dm_horizontal = 2131165645;
		public static final int dm_hyperlink = 2131165623;
		public static final int dm_image = 2131165622;
		public static final int dm_image_insert_too_big_file = 2131165666;
		public static final int dm_incorrect_hyperlink = 2131165685;
		public static final int dm_indent = 2131165693;
		public static final int dm_init_numbering = 2131165551;
		public static final int dm_insert_chart = 2131165469;
		public static final int dm_insert_col_left = 2131165509;
		public static final int dm_insert_col_right = 2131165510;
		public static final int dm_insert_entire_col = 2131165621;
		public static final int dm_insert_entire_row = 2131165620;
		public static final int dm_insert_function = 2131165644;
		public static final int dm_insert_hyperlink = 2131165579;
		public static final int dm_insert_row_above = 2131165511;
		public static final int dm_insert_row_below = 2131165512;
		public static final int dm_insert_shape = 2131165602;
		public static final int dm_insert_textbox = 2131165603;
		public static final int dm_inserthyperdlg_url = 2131165507;
		public static final int dm_inserthyperdlg_word = 2131165506;
		public static final int dm_inserthyperdlg_www = 2131165216;
		/**
		 * The language entries are sorted by name, not by value. dm_language_us (2131165796) and
		 * dm_language_uk (2131165797) hold the two lowest values but are listed last.
		 */
		public static final int dm_language_france = 2131165799;
		public static final int dm_language_german = 2131165798;
		public static final int dm_language_italy = 2131165800;
		public static final int dm_language_japan = 2131165806;
		public static final int dm_language_korea = 2131165802;
		public static final int dm_language_simple_china = 2131165803;
		public static final int dm_language_spain = 2131165801;
		public static final int dm_language_taiwan = 2131165805;
		public static final int dm_language_tradi_china = 2131165804;
		public static final int dm_language_uk = 2131165797;
		public static final int dm_language_us = 2131165796;
		public static final int dm_line_chart = 2131165790;
		public static final int dm_linespace = 2131165694;
		public static final int dm_lose_column_information = 2131165811;
		public static final int dm_merge_cells = 2131165466;
		public static final int dm_merge_cells_msg = 2131165668;
		public static final int dm_merged_cells = 2131165467;
		public static final int dm_mergesplit = 2131165700;
		/**
		 * dm_mm (2131165195) and dm_percent (2131165194) sit in the same low run as the point
		 * sizes, far below the dm_ entries around them.
		 */
		public static final int dm_mm = 2131165195;
		public static final int dm_more_colors = 2131165780;
		public static final int dm_msg_canceled_login = 2131165967;
		public static final int dm_msg_confirm_delete = 2131165727;
		public static final int dm_msg_confirm_delete_bookmark = 2131165730;
		public static final int dm_msg_delete = 2131165665;
		public static final int dm_msg_insert_table = 2131165729;
		public static final int dm_msg_invalid_formula = 2131165728;
		public static final int dm_msg_tts_setup_language = 2131165721;
		public static final int dm_msg_unzip_cancel = 2131165966;
		public static final int dm_name = 2131165650;
		public static final int dm_next = 2131165583;
		public static final int dm_none = 2131165568;
		public static final int dm_not_enough_memory = 2131165667;
		public static final int dm_not_surport_language = 2131165795;
		public static final int dm_number_1000_seperator = 2131165647;
		public static final int dm_number_negative_numbers = 2131165648;
		public static final int dm_number_symbol = 2131165649;
		public static final int dm_numbered_list = 2131165691;
		public static final int dm_numbering = 2131165550;
		public static final int dm_numbers = 2131165614;
		public static final int dm_only_korean_font = 2131165812;
		public static final int dm_open_document_truncated = 2131165683;
		public static final int dm_open_password_error = 2131165682;
		public static final int dm_outdent = 2131165692;
		public static final int dm_pages = 2131165983;
		public static final int dm_panel_more = 2131165704;
		public static final int dm_para_indent_firstline = 2131165542;
		public static final int dm_para_indent_left = 2131165540;
		public static final int dm_para_indent_right = 2131165541;
		public static final int dm_para_line_sapcing = 2131165543;
		public static final int dm_para_line_sapcing_decrease = 2131165544;
		public static final int dm_para_line_sapcing_increase = 2131165545;
		public static final int dm_para_spacing_after_para = 2131165547;
		public static final int dm_para_spacing_before_para = 2131165546;
		public static final int dm_pen_setting = 2131165608;
		public static final int dm_percent = 2131165194;
		public static final int dm_pie_chart = 2131165789;
		public static final int dm_position = 2131165558;
		public static final int dm_position_normal = 2131165560;
		public static final int dm_position_subscript = 2131165561;
		public static final int dm_position_superscript = 2131165559;
		public static final int dm_print = 2131165769;
		public static final int dm_print_acer = 2131165962;
		public static final int dm_print_all = 2131165771;
		public static final int dm_print_current = 2131165772;
		public static final int dm_print_current_sheet = 2131165774;
		public static final int dm_print_current_slide = 2131165773;
		public static final int dm_print_pages = 2131165775;
		public static final int dm_print_range = 2131165770;
		public static final int dm_progress_loading = 2131165536;
		public static final int dm_progress_print_notice = 2131165777;
		public static final int dm_progress_print_prev = 2131165776;
		public static final int dm_progress_printing = 2131165808;
		public static final int dm_progress_saving = 2131165538;
		public static final int dm_progress_searching = 2131165537;
		public static final int dm_protect_sheet = 2131165488;
		public static final int dm_pt = 2131165548;
		public static final int dm_recalculate = 2131165475;
		public static final int dm_reflow_text = 2131165597;
		public static final int dm_rename = 2131165709;
		public static final int dm_replace = 2131165584;
		public static final int dm_replaceall = 2131165585;
		public static final int dm_replaceall_limit = 2131165710;
		public static final int dm_resize = 2131165490;
		public static final int dm_resize_mm = 2131165491;
		public static final int dm_result_allreplace = 2131165779;
		public static final int dm_result_bookmarkaddd = 2131165473;
		public static final int dm_result_search_end = 2131165472;
		public static final int dm_result_search_fail = 2131165471;
		public static final int dm_row = 2131165715;
		public static final int dm_row_height = 2131165482;
		public static final int dm_row_height_error = 2131165679;
		/**
		 * dm_save2 (2131165725) is a separate name from dm_save (2131165724) and holds its own
		 * value, one higher.
		 */
		public static final int dm_save2 = 2131165725;
		public static final int dm_save_changes_conform = 2131165539;
		public static final int dm_save_officex_to_office = 2131165663;
		public static final int dm_save_sendfile = 2131165813;
		public static final int dm_searchdlg_matchcase = 2131165501;
		public static final int dm_searchdlg_wholecell = 2131165500;
		public static final int dm_searchdlg_wholeword = 2131165499;
		public static final int dm_select_cells = 2131165626;
	}
}
