package com.privenex.common.define;

/**
 * Holds only int constants, grouped by kind in nested classes. Each is a compile-time constant, so
 * javac copies the literal into every class that reads it. After changing a number, recompile
 * every user, or those classes keep the old value. Nothing ties a value to its name except the
 * literal, so a wrong number still compiles.
 */
public final class CMR {
		// Theme and toast styles
		public static final class style {
			/**
			 * Style values run 2131296256 to 2131296264 with no gaps. They are declared
			 * alphabetically, not in value order: WindowTitleBackground is the lowest (256) and
			 * Theme_DocMaster is 257.
			 */
			public static final int Theme_DocMaster = 2131296257;
			public static final int WindowTitleBackground = 2131296256;
			public static final int toast_centerbottom_animation = 2131296262;
			public static final int toast_centertop_animation = 2131296259;
			public static final int toast_leftbottom_animation = 2131296261;
			/**
			 * By value, the toast animations go top row then bottom row, left to right: lefttop
			 * 258, centertop 259, righttop 260, leftbottom 261, centerbottom 262, rightbottom 263.
			 * An offset from toast_lefttop_animation, such as +4 for centerbottom, holds only
			 * while this sequence is kept.
			 */
			public static final int toast_lefttop_animation = 2131296258;
			public static final int toast_menu_separator = 2131296264;
			public static final int toast_rightbottom_animation = 2131296263;
			public static final int toast_righttop_animation = 2131296260;
		}

		// Main 텍스트란 의미입니다.
		public static final class string {
			/**
			 * String values are unique in this class and are not sorted by value. Keep each one
			 * distinct, since two equal constants used as case labels in one switch fail to
			 * compile.
			 */
			public static final int zoom50_submenu=2131165208;
			public static final int zoom75_submenu=2131165209;
			public static final int zoom100_submenu=2131165210;
			public static final int zoom125_submenu=2131165211;
			public static final int zoom150_submenu=2131165212;
			public static final int zoom200_submenu=2131165213;
			public static final int zoom300_submenu=2131165214;
			public static final int zoom400_submenu=2131165215;
			
			// filemanager
			public static final int po_title_local=2131165386;
			public static final int po_title_web=2131165387;
			public static final int po_service_name_recent=2131165388;
			public static final int po_service_name_favorites=2131165389;
			public static final int po_menu_title_send=2131165390;
			/**
			 * Folder (2131165392) is declared before file (2131165391), so declaration order does
			 * not match value order. The same holds for po_msg_enter_file_name (443) and
			 * po_msg_enter_folder_name (442).
			 */
			public static final int po_menu_title_folder=2131165392;
			public static final int po_menu_title_file=2131165391;
			public static final int po_menu_item_select=2131165393;
			public static final int po_menu_item_upload=2131165394;
			public static final int po_menu_item_new=2131165395;
			public static final int po_menu_item_favorite=2131165396;
			public static final int po_menu_item_recent=2131165397;
			public static final int po_menu_item_sort=2131165398;
			public static final int po_menu_item_refresh=2131165399;
			public static final int po_menu_item_setting=2131165400;
			public static final int po_menu_item_new_doc=2131165401;
			public static final int po_menu_item_new_xls=2131165402;
			public static final int po_menu_item_new_ppt=2131165403;
			public static final int po_menu_item_new_template=2131165404;
			public static final int po_menu_item_new_folder=2131165405;
			public static final int po_menu_item_new_account=2131165406;
			public static final int po_menu_item_clear_history=2131165407;
			public static final int po_menu_item_manage_favorite=2131165408;
			public static final int po_menu_item_sort_name=2131165409;
			public static final int po_menu_item_sort_date=2131165410;
			public static final int po_menu_item_sort_size=2131165411;
			public static final int po_menu_item_sort_type=2131165412;
			public static final int po_menu_item_search_file=2131165413;
			public static final int po_menu_item_search_type=2131165414;
			public static final int po_menu_item_search_doc=2131165415;
			public static final int po_menu_item_search_xls=2131165416;
			public static final int po_menu_item_search_ppt=2131165417;
			public static final int po_menu_item_search_pdf=2131165418;
			public static final int po_menu_item_exit=2131165419;
			public static final int po_menu_item_move=2131165420;
			public static final int po_menu_item_copy=2131165421;
			public static final int po_menu_item_paste=2131165422;
			public static final int po_menu_item_download=2131165423;
			public static final int po_menu_item_delete=2131165424;
			public static final int po_menu_item_file_rename=2131165425;
			public static final int po_menu_item_folder_rename=2131165426;
			public static final int po_menu_item_send=2131165427;
			public static final int po_menu_item_property=2131165428;
			public static final int po_menu_item_extract=2131165429;
			public static final int po_dlg_title_new_folder=2131165430;
			public static final int po_dlg_title_rename_folder=2131165431;
			public static final int po_dlg_title_rename_file=2131165432;
			public static final int po_dlg_title_upload_file=2131165433;
			public static final int po_dlg_title_save_folder=2131165434;
			public static final int po_dlg_title_move_folder=2131165435;
			public static final int po_dlg_title_copy_folder=2131165436;
			public static final int po_dlg_title_download_folder=2131165437;
			public static final int po_dlg_title_clear_history=2131165438;
			public static final int po_tab_title_my_files=2131165439;
			public static final int po_tab_title_recent_files=2131165440;
			public static final int po_tab_title_web_files=2131165441;
			public static final int po_msg_enter_file_name=2131165443;
			public static final int po_msg_enter_folder_name=2131165442;
			public static final int po_msg_clear_history=2131165444;
			public static final int po_msg_added_favorite=2131165445;
			public static final int po_msg_delete_favorite=2131165446;
			public static final int po_msg_not_support_app=2131165447;
			public static final int po_msg_rename_ext=2131165448;
			public static final int po_msg_download_param=2131165449;
			public static final int po_msg_file_doc=2131165450;
			public static final int po_msg_file_xls=2131165451;
			public static final int po_msg_file_ppt=2131165452;
			public static final int po_msg_file_pdf=2131165453;
			public static final int po_err_download_folder=2131165454;
			public static final int po_new_ppt_add_title=2131165455;
			public static final int po_new_ppt_add_subtitle=2131165456;
			public static final int po_new_ppt_add_text=2131165457;
			public static final int po_sdcard_unmonted=2131165458;
			public static final int po_storage_unmonted=2131165459;
			/**
			 * Both tab strings lie far outside the po_ run, which otherwise spans 2131165386 to
			 * 2131165459.
			 */
			public static final int po_main_tab_new=2131165893;		// PO 하단 안내 텝 '신규' 용
			public static final int po_main_tab_search=2131165894;	// PO 하단 안내 텝 '검색' 용
			
			public static final int dm_untitled=2131165461;
			
			public static final int dm_view_sheet_list=2131165497;
			/**
			 * These two po_ names sit at 2131165978 and 2131165973, outside the 2131165386 to
			 * 2131165459 run. A range test over po_ values would miss them.
			 */
			public static final int po_menu_item_search_txt=2131165978;
			public static final int po_msg_exit=2131165979;
			public static final int po_msg_file_txt=2131165973;
			public static final int dm_viewindent = 2131165980;
			
			public static final int dm_show_rows = 2131165484;
			public static final int dm_show_columns = 2131165487;
			public static final int fm_msg_no_sdcard=2131165345;
			public static final int fm_msg_no_items=2131165344;
			public static final int fm_msg_select_all=2131165346;
			public static final int fm_msg_deselect_all=2131165347;
			public static final int fm_msg_unzip_success=2131165348;
			public static final int fm_msg_unzip_cancel=2131165349;
			
			public static final int dm_table_insert=2131165463;
			/**
			 * zoom25_submenu is 2131165207, one below zoom50_submenu. So zoom25 through zoom400
			 * form nine consecutive values, 207 to 215, even though zoom25 is declared far from
			 * the rest.
			 */
			public static final int zoom25_submenu=2131165207;
			public static final int insert_figures_arrow_6=2131165883;
			
			public static final int middle_align_btn=2131165932;
			public static final int top_align_btn=2131165931;
			public static final int freedraw_mode_erase_all=2131165941;
			public static final int freedraw_mode_eraser=2131165939;
			public static final int freedraw_mode_normal=2131165940;
			public static final int freedraw_mode_pen=2131165938;
			public static final int freedraw_toolbar=2131165937;
			/**
			 * The insert_figures values fill 2131165865 (sold_line) to 2131165892 (flag) with no
			 * gaps, 28 entries in all. arrow_1 to arrow_8 are 878 to 885, speech_bubble_1 to 3 are
			 * 886 to 888, and star_1 to 3 are 889 to 891. speech_bubble_3 and arrow_6 are declared
			 * elsewhere but complete the run.
			 */
			public static final int insert_figures_cylinder=2131165875;
			public static final int insert_figures_hexagon=2131165874;
			public static final int insert_figures_hexahedron=2131165876;
			public static final int insert_figures_cross=2131165877;
			public static final int insert_figures_star_3=2131165891;
			public static final int insert_figures_star_2=2131165890;
			public static final int insert_figures_star_1=2131165889;
			public static final int insert_figures_speech_bubble_2=2131165887;
			public static final int insert_figures_speech_bubble_1=2131165886;
			public static final int insert_figures_arrow_8=2131165885;
			public static final int insert_figures_arrow_7=2131165884;
			public static final int insert_figures_arrow_5=2131165882;
			public static final int insert_figures_arrow_4=2131165881;
			public static final int insert_figures_arrow_3=2131165880;
			public static final int insert_figures_arrow_2=2131165879;
			public static final int insert_figures_arrow_1=2131165878;
			public static final int insert_figures_twoway_arrow=2131165867;
			public static final int insert_figures_oneway_arrow=2131165866;
			public static final int insert_figures_soft_rectangle=2131165869;
			public static final int insert_figures_rectangle=2131165868;
			public static final int insert_figures_circle=2131165870;
			public static final int insert_figures_triangle=2131165871;
			public static final int insert_figures_diamond=2131165872;
			public static final int insert_figures_pentagon=2131165873;
			public static final int insert_figures_sold_line=2131165865;
			public static final int slideshow_prev_btn=2131165935;
			public static final int slideshow_next_btn=2131165936;
			public static final int insert_figures_flag=2131165892;
			/**
			 * Left is 2131165904, right 906 and justify 907. No constant here has 905, so
			 * left_align_btn + 1 names nothing in this class.
			 */
			public static final int justify_align_btn=2131165907;
			public static final int right_align_btn=2131165906;
			public static final int left_align_btn=2131165904;
			/**
			 * Border values: top 920, hcenter 921, left 923, vcenter 924, right 925. Nothing here
			 * uses 922.
			 */
			public static final int hcenter_border_btn=2131165921;
			public static final int vcenter_border_btn=2131165924;
			public static final int left_border_btn=2131165923;
			public static final int right_border_btn=2131165925;
			public static final int top_border_btn=2131165920;
			/**
			 * numbering0_btn to numbering5_btn are consecutive (914 to 919), so numberingN =
			 * numbering0_btn + N for N from 0 to 5. For example, numbering3_btn = 2131165914 + 3 =
			 * 2131165917.
			 */
			public static final int numbering0_btn=2131165914;
			public static final int numbering1_btn=2131165915;
			public static final int numbering2_btn=2131165916;
			public static final int numbering3_btn=2131165917;
			public static final int numbering4_btn=2131165918;
			public static final int numbering5_btn=2131165919;
			/**
			 * The font buttons are declared in reverse value order. Bold is the lowest at
			 * 2131165896, and engrave the highest at 902.
			 */
			public static final int font_engrave_button=2131165902;
			public static final int font_emboss_button=2131165901;
			public static final int font_outline_button=2131165900;
			public static final int font_strikeout_button=2131165899;
			public static final int font_underline_button=2131165898;
			public static final int font_italic_button=2131165897;
			public static final int font_bold_button=2131165896;
			public static final int left_indent_edit=2131165903;
			public static final int freedraw_saveconfirm_info=2131165848;
			public static final int pn_saveconfirm_information=2131165846;
			public static final int pn_save_information=2131165845;
			public static final int pn_protect_document_information=2131165844;
			public static final int ppt_line_color=2131165964;
			
			public static final int myclip_move_right=2131165972;
			public static final int myclip_move_left=2131165971;
			public static final int myclip_delete=2131165970;

			//slide template
			public static final int lg_slide_template_template15=2131165864;
			public static final int lg_slide_template_template14=2131165863;
			public static final int lg_slide_template_template13=2131165862;
			public static final int lg_slide_template_template12=2131165861;
			public static final int lg_slide_template_template11=2131165860;
			public static final int lg_slide_template_template10=2131165859;
			public static final int lg_slide_template_template9=2131165858;
			public static final int lg_slide_template_template8=2131165857;
			public static final int lg_slide_template_template7=2131165856;
			public static final int lg_slide_template_template6=2131165855;
			public static final int lg_slide_template_template5=2131165854;
			public static final int lg_slide_template_template4=2131165853;
			public static final int lg_slide_template_template3=2131165852;
			public static final int lg_slide_template_template2=2131165851;
			public static final int lg_slide_template_template1=2131165850;
			/**
			 * lg_slide_template_empty is the base of the template run. templateN = this + N for N
			 * from 1 to 15, so template7 = 2131165849 + 7 = 2131165856 and template15 =
			 * 2131165864.
			 */
			public static final int lg_slide_template_empty=2131165849;
			public static final int pn_msg_regist_info2=2131165847;
			
			public static final int filemagr_upload_success=2131165840;
			public static final int filemagr_download_success=2131165839;

			/**
			 * javaui_vendor (2131166014) and engine_version (2131166015) are the highest values in
			 * the string class.
			 */
			public static final int javaui_vendor=2131166014;

			public static final int dm_sheet=2131165616;
			public static final int dm_setting=2131165722;
			public static final int dm_tts=2131165720;
			public static final int dm_select_type=2131165754;
			public static final int dm_select_direction=2131165755;
			public static final int dm_send_file=2131165719;
			public static final int dm_smemo=2131165763;
			public static final int dm_select_column=2131165575;
			public static final int dm_select_row=2131165574;
			
			public static final int dm_title=2131165761;
			public static final int dm_sub_title=2131165760;
			public static final int dm_word_columns=2131165764;
			public static final int dm_slide_view=2131165752;
			public static final int dm_unprotect_sheet=2131165753;

			// String.xml 에 정의된 텍스트들 중 문서 메뉴에 관련된 텍스트 상수를 정의합니다.
			public static final int dm_view_slide_note=2131165632;
			public static final int dm_sheet_list=2131165496;
			public static final int dm_zoom=2131165686;

			public static final int dm_sheet_inc_decimal=2131165843;	// 자릿수 늘림
			public static final int dm_sheet_dec_decimal=2131165842;	// 자릿수 줄임

			public static final int dm_table=2131165600;
			public static final int dm_shape=2131165604;
			public static final int dm_shape_thick=2131165605;
			public static final int dm_slide_layout=2131165660;
			public static final int dm_slide_show=2131165606;

			/**
			 * Right (569) is below left (570), so the value order is right, left, down, up rather
			 * than the declared order.
			 */
			public static final int dm_shift_cells_left=2131165570;
			public static final int dm_shift_cells_right=2131165569;
			public static final int dm_shift_cells_down=2131165571;
			public static final int dm_shift_cells_up=2131165572;
			
			public static final int dm_sheet_lock_protect=2131165673;

			public static final int dm_split_cells=2131165627;
			public static final int dm_select_language=2131165807;

			public static final int dm_slide_insert=2131165791;
			public static final int dm_slide_delete=2131165792;
			public static final int dm_slide_move_prev=2131165793;
			public static final int dm_slide_move_next=2131165794;
			public static final int dm_slides_list=2131165669;
			public static final int dm_sheet_japanese=2131165815;
			public static final int dm_sheet_chinese=2131165814;
			public static final int dm_value_field_err=2131165809;
			
			/**
			 * The sort keys and orders run without gaps: primary 531, secondary 532, final 533,
			 * asc 534, desc 535. The direction strings are a separate run, 712 to 714, and
			 * key_none sits apart at 717.
			 */
			public static final int dm_sort=2131165470;
			public static final int dm_sort_direction_tb=2131165713;
			public static final int dm_sort_direction_lr=2131165714;
			public static final int dm_sort_key_none=2131165717;
			public static final int dm_sort_direction=2131165712;
			public static final int dm_sort_primary_key=2131165531;
			public static final int dm_sort_secondary_key=2131165532;
			public static final int dm_sort_final_key=2131165533;
			public static final int dm_sort_asc=2131165534;
			public static final int dm_sort_desc=2131165535;
			
			public static final int dm_sheet_context_menu_name=2131165732;
			public static final int dm_sheet_insert_chart_type=2131165731;
			public static final int dm_unfreeze=2131165733;
			
			public static final int engine_version=2131166015;
			
			public static final int fm_msg_low_storage = 2131165841;
			
			// File Manager String
			public static final int fm_property_type_doc	= 2131165186;
			/**
			 * The property types doc through ppsx span 2131165185 to 2131165193, but xls (185) is
			 * below doc (186). vcard is separate at 218, and folder through unknown form another
			 * run, 320 to 334.
			 */
			public static final int fm_property_type_xls	= 2131165185;
			public static final int fm_property_type_pdf	= 2131165187;
			public static final int fm_property_type_ppt	= 2131165188;
			public static final int fm_property_type_docx	= 2131165189;
			public static final int fm_property_type_xlsx	= 2131165190;
			public static final int fm_property_type_pptx	= 2131165191;
			public static final int fm_property_type_pps	= 2131165192;
			public static final int fm_property_type_ppsx	= 2131165193;
			public static final int fm_property_type_vcard	= 2131165218;
			public static final int fm_service_name_local = 2131165309;
			public static final int fm_recent_name = 2131165310;
			public static final int fm_recent_name_samsung = 2131165311;
			public static final int fm_recent_title = 2131165312;
			public static final int fm_favorite_title = 2131165313;
			public static final int fm_template_title = 2131165314;
			public static final int fm_property_title = 2131165315;
			public static final int fm_property_item_type = 2131165316;
			public static final int fm_property_item_location = 2131165317;
			public static final int fm_property_item_size = 2131165318;
			public static final int fm_property_item_modified = 2131165319;

			public static final int fm_property_type_folder = 2131165320;
			public static final int fm_property_type_text = 2131165321;
			public static final int fm_property_type_image = 2131165322;
			public static final int fm_property_type_html = 2131165323;

			public static final int fm_property_type_hwp = 2131165324;
			public static final int fm_property_type_zip = 2131165325;
			public static final int fm_property_type_app = 2131165326;
			public static final int fm_property_type_audio = 2131165327;
			public static final int fm_property_type_video = 2131165328;
			public static final int fm_property_type_word = 2131165329;
			public static final int fm_property_type_csv = 2131165330;
			public static final int fm_property_type_xml = 2131165331;
			public static final int fm_property_type_rtf = 2131165332;
			public static final int fm_property_type_vcs = 2131165333;
			public static final int fm_property_type_unknown = 2131165334;
			public static final int fm_saveas_title = 2131165335;
			public static final int fm_saveas_filename = 2131165336;
			public static final int fm_saveas_location = 2131165337;
			public static final int fm_select_folder_title = 2131165338;
			public static final int fm_select_files_title = 2131165339;
			public static final int fm_select_image_title = 2131165340;
			public static final int fm_extract_title = 2131165341;
			public static final int fm_msg_shortcut = 2131165342;
			public static final int fm_msg_sdcard_busy = 2131165343;
			public static final int fm_msg_search_file = 2131165350;
			public static final int fm_msg_progress_search = 2131165351;
			public static final int fm_msg_progress_delete = 2131165352;
			public static final int fm_msg_progress_paste = 2131165353;
			public static final int fm_msg_progress_move = 2131165354;
			public static final int fm_msg_progress_media_scan = 2131165355;
			public static final int fm_msg_progress_extract = 2131165356;
			public static final int fm_msg_progress_arrange = 2131165357;
			public static final int fm_msg_progress_web_login = 2131165358;
			public static final int fm_msg_progress_web_download = 2131165359;
			public static final int fm_msg_progress_web_upload = 2131165360;
			public static final int fm_msg_progress_web_create = 2131165361;
			public static final int fm_msg_progress_web_rename = 2131165362;
			public static final int fm_msg_progress_web_delete = 2131165363;
			public static final int fm_msg_progress_web_load = 2131165364;
			public static final int fm_err_unknown = 2131165365;
			public static final int fm_err_same_folder = 2131165366;
			public static final int fm_err_recursive_folder = 2131165367;
			public static final int fm_err_already_exist = 2131165368;
			public static final int fm_err_src_removed = 2131165369;
			public static final int fm_err_src_not_defined = 2131165370;
			public static final int fm_err_canceled_by_user = 2131165371;
			public static final int fm_err_network_fail = 2131165372;
			public static final int fm_err_folder_not_empty = 2131165373;
			public static final int fm_err_invalid_filename = 2131165374;
			public static final int fm_err_invalid_filelength = 2131165375;
			public static final int fm_err_insufficient_memory = 2131165376;
			public static final int fm_err_move_hidden_file = 2131165380;
			public static final int fm_err_delete_hidden_file = 2131165379;
			public static final int fm_err_login_failed = 2131165381;
			public static final int fm_err_extract_zipfile = 2131165383;
			public static final int fm_err_extract_password = 2131165382;
			public static final int fm_err_extract_unknown = 2131165384;
			public static final int fm_err_invalid_account = 2131165385;

			/**
			 * The two webstorage values, 377 and 378, fill the gap between insufficient_memory
			 * (376) and delete_hidden_file (379). Together with the lines above and below, the
			 * fm_err_ constants cover 2131165365 to 2131165385 with no holes. move_hidden_file
			 * (380) is declared before delete_hidden_file (379).
			 */
			public static final int fm_err_webstorage_busy = 2131165377;
            public static final int fm_err_webstorage_busy_canceling_pantech = 2131165378;

			public static final int dm_slide = 2131165659;
			public static final int dm_slides = 2131165984;
			public static final int dm_split_cell = 2131165468;
			public static final int dm_storage_not_enough = 2131165672;
			public static final int dm_toolbar_reset = 2131165598;
			public static final int dm_undo = 2131165590;
			public static final int dm_undo_redo = 2131165589;
			public static final int dm_vertical = 2131165646;
			public static final int dm_width = 2131165653;
			public static final int dm_width_mm = 2131165654;
			public static final int find_match_button = 2131165928;
			public static final int find_next_button = 2131165929;
			public static final int find_prev_button = 2131165930;
			public static final int replace_match_button = 2131165927;
			public static final int fm_msg_ext_sdcard_busy = 2131165976;
			public static final int fm_msg_no_ext_sdcard = 2131165977;
			public static final int insert_figures_speech_bubble_3 = 2131165888;
			public static final int sheet_function_save_button = 2131165934;
			public static final int str_file_selected = 2131165960;

			public static final int lg_fm_msg_no_favourites = 2131165952;
			public static final int lg_fm_msg_no_items = 2131165951;
			public static final int lg_menu_item_brightness = 2131165946;
			public static final int lg_menu_item_share = 2131165942;
			public static final int lg_msg_progress_create_images = 2131165948;
			public static final int lg_msg_progress_prepare_creating_images = 2131165947;
			public static final int lg_progress_wait = 2131165949;
			public static final int lg_setting_full_hd = 2131165944;
			public static final int lg_setting_hd = 2131165945;
			public static final int lg_setting_smartshare = 2131165943;
			public static final int lg_setting_smartshare_quality = 2131165950;

			/**
			 * By value the order is off 953, wifionly 954, all 955, which differs from the
			 * declared order.
			 */
			public static final int live_update_check_all = 2131165955;
			public static final int live_update_check_off = 2131165953;
			public static final int live_update_check_wifionly = 2131165954;

			public static final int sheet_edit_delete = 2131165820;
			public static final int sheet_edit_delete_sheet = 2131165821;
			public static final int sheet_edit_delete_sheet_msg = 2131165822;
			public static final int sheet_edit_move = 2131165819;
			public static final int sheet_edit_move_sheet = 2131165827;
			public static final int sheet_edit_move_sheet_before = 2131165828;
			public static final int sheet_edit_move_sheet_end = 2131165829;
			public static final int sheet_edit_rename = 2131165818;
			public static final int sheet_edit_rename_err_msg_deuplicated = 2131165825;
			public static final int sheet_edit_rename_err_msg_empty = 2131165826;
			public static final int sheet_edit_rename_sheet = 2131165823;
			public static final int sheet_edit_rename_sheet_msg = 2131165824;
			public static final int sheet_edit_sheettab = 2131165817;

			public static final int sk_menu_item_send = 2131165831;
			public static final int sk_menu_item_sort_date = 2131165833;
			public static final int sk_menu_item_sort_name = 2131165832;
			public static final int sk_menu_item_sort_size = 2131165834;
			public static final int sk_menu_item_sort_type = 2131165835;
			public static final int sk_menu_title_send = 2131165830;
			public static final int sk_setting_create_backup_summary = 2131165836;
			public static final int sk_setting_display_file_summary = 2131165837;
			public static final int sk_setting_pivot_lock_summary = 2131165838;

			/**
			 * By value: use_internal 2131166007, use_sdcard 008, use_ext_sdcard 009, internal 010,
			 * sd_card 011.
			 */
			public static final int storage_internal = 2131166010;
			public static final int storage_sd_card = 2131166011;
			public static final int storage_use_ext_sdcard = 2131166009;
			public static final int storage_use_internal = 2131166007;
			public static final int storage_use_sdcard = 2131166008;

			public static final int string_contextmenu_object_wikipedia = 2131165816;
			public static final int string_filemanager_extract_file_valid_password = 2131165956;
			public static final int string_indicate_write_doc_password = 2131165958;
			public static final int string_read_only_document = 2131165959;
			public static final int string_word_edit_protected = 2131165957;
		}

	}
