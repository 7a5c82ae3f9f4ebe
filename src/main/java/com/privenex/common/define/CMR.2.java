package com.privenex.common.define;

/**
 * Holds the nested resource-id holder for drawable entries.
 */
public final class CMR {

	/**
	 * Every value here is a hand-written Android resource id laid out as 0xPPTTEEEE: package byte,
	 * type byte, then a 16-bit entry index. For example, 0x7F020051 splits into package 0x7F, type
	 * 0x02 and entry 0x0051. All entries in this class share package 0x7F and type 0x02, so only
	 * the low 16 bits vary. A lookup with one of these ids finds the intended drawable only while
	 * the value equals the id the built package's resource table assigns to it. Adding, removing
	 * or renaming a drawable in the resources can shift entry indices, and then every literal from
	 * that point on must be updated to match.
	 */
	public static final class drawable {
		/**
		 * Declaration order does not follow numeric order, and only the values matter. The
		 * btn_zoom entries (0x50 to 0x57) are declared before btn_input (0x38 to 0x4f), even
		 * though btn_input has the lower numbers. Reordering lines is harmless; editing a value is
		 * not.
		 */
		public static final int btn_zoom_down_disable		= 0x7F020050;
		public static final int btn_zoom_down_normal		= 0x7F020051;
		public static final int btn_zoom_down_pressed		= 0x7F020052;
		public static final int btn_zoom_down_selected		= 0x7F020053;

		public static final int btn_zoom_up_disable		= 0x7F020054;
		public static final int btn_zoom_up_normal		= 0x7F020055;
		public static final int btn_zoom_up_pressed		= 0x7F020056;
		public static final int btn_zoom_up_selected		= 0x7F020057;

		/**
		 * 0x7F020038 is the lowest value in this class. Taken across all declarations, the entries
		 * form one unbroken run from 0x0038 to 0x01B2 with no gaps. A new id placed inside that
		 * run would collide with an existing one.
		 */
		public static final int btn_input_back_selected	= 0x7F020038;
		public static final int btn_input_disable			= 0x7F020039;
		public static final int btn_input_disable_selected	= 0x7F02003a;
		public static final int btn_input_next_disable		= 0x7F02003b;
		public static final int btn_input_next_normal		= 0x7F02003c;
		public static final int btn_input_next_pressed		= 0x7F02003d;
		public static final int btn_input_next_selected		= 0x7F02003e;
		public static final int btn_input_normal			= 0x7F02003f;
		public static final int btn_input_ok				= 0x7F020040;
		public static final int btn_input_ok_disable		= 0x7F020041;
		public static final int btn_input_ok_normal		= 0x7F020042;
		public static final int btn_input_ok_pressed		= 0x7F020043;
		public static final int btn_input_ok_selected		= 0x7F020044;
		public static final int btn_input_pressed			= 0x7F020045;
		public static final int btn_input_search_disable	= 0x7F020046;
		public static final int btn_input_search_normal	= 0x7F020047;
		public static final int btn_input_search_pressed	= 0x7F020048;
		public static final int btn_input_search_selected	= 0x7F020049;
		public static final int btn_input_searchset_normal	= 0x7F02004a;
		public static final int btn_input_searchset_pressed = 0x7F02004b;
		public static final int btn_input_searchset_selected= 0x7F02004c;
		public static final int btn_input_selected			= 0x7F02004d;
		public static final int btn_slidelayout_normal		= 0x7F02004e;
		public static final int btn_slidelayout_pressed		= 0x7F02004f;

		/**
		 * 0x61 is declared ahead of chart_01 (0x58) but numerically follows chart_toggle_btn
		 * (0x60). When checking for gaps or collisions, sort by value rather than reading top to
		 * bottom.
		 */
		public static final int cm_add_account_btn			= 0x7F020061;
		public static final int chart_01					= 0x7F020058;
		public static final int chart_02					= 0x7F020059;
		public static final int chart_03					= 0x7F02005a;
		public static final int chart_04					= 0x7F02005b;
		public static final int chart_bar_btn				= 0x7F02005c;

		public static final int chart_column_btn			= 0x7F02005d;
		public static final int chart_line_btn				= 0x7F02005e;
		public static final int chart_pie_btn				= 0x7F02005f;
		public static final int chart_toggle_btn			= 0x7F020060;
		/**
		 * This group is not in numeric order. colorpicker_black is 0x62, colorpicker_hue_point is
		 * 0x63 (declared three lines below), colorpicker_white is 0x64 and
		 * colorsel_radiobtn_selector is 0x65.
		 */
		public static final int colorpicker_black			= 0x7F020062;
		public static final int colorpicker_white			= 0x7F020064;
		public static final int colorsel_radiobtn_selector	= 0x7F020065;
		/**
		 * Declared last in its group, but this entry sits numerically between colorpicker_black
		 * (0x62) and colorpicker_white (0x64). Keep it at 0x63 wherever the line is moved.
		 */
		public static final int colorpicker_hue_point		= 0x7F020063;

		public static final int columns_btn_selector		= 0x7F020066;
		public static final int default_btn_selector		= 0x7F020067;
		public static final int dm_thumbnail_selector		= 0x7F020068;

		public static final int dragdrop_moveicon			= 0x7F020069;
		public static final int drawable_seek_bar			= 0x7F02006a;
		public static final int drawable_slider_handle		= 0x7F02006b;
		public static final int drawingpad_bg_06			= 0x7F02006c;
		public static final int drawingpad_bg_07			= 0x7F02006d;
		public static final int drawingpad_bg_point			= 0x7F02006e;
		public static final int drawingpad_bg_top			= 0x7F02006f;
		public static final int edittext_selector			= 0x7F020070;
		public static final int eraser_bar					= 0x7F020071;
		public static final int eraser_handel				= 0x7F020072;

		public static final int eraser_handel_press			= 0x7F020073;
		public static final int expander_ic_maximized		= 0x7F020074;
		public static final int expander_ic_maximized_pressed	= 0x7F020075;
		public static final int expander_ic_minimized			= 0x7F020076;

		/**
		 * The stray spacing before the equals sign on this line and others has no effect. The
		 * value follows expander_ic_minimized at 0x76 directly.
		 */
		public static final int expander_ic_minimized_pressed= 0x7F020077;
		public static final int filemanager_bg				= 0x7F020078;
		public static final int filemanager_bg_landscape	= 0x7F020079;
		public static final int filemanager_bg_portrait		= 0x7F02007a;
		public static final int fm_btn_search				= 0x7F02007b;
		public static final int freedraw_pressed_selector	= 0x7F02007c;
		public static final int function					= 0x7F02007d;
		public static final int function_disable			= 0x7F02007e;
		public static final int function_normal				= 0x7F02007f;
		public static final int function_pressed			= 0x7F020080;
		public static final int function_selected			= 0x7F020081;
		public static final int header_1_bg					= 0x7F020082;
		public static final int header_2_bg					= 0x7F020083;
		public static final int header_small_bg				= 0x7F020084;
		public static final int ico_alignment_center		= 0x7F020085;
		public static final int ico_alignment_justify		= 0x7F020086;
		public static final int ico_alignment_left			= 0x7F020087;
		public static final int ico_alignment_right			= 0x7F020088;
		public static final int ico_arrow_left_01			= 0x7F020089;
		public static final int ico_arrow_left_02			= 0x7F02008a;
		public static final int ico_arrow_left_03			= 0x7F02008b;
		public static final int ico_arrow_left_04			= 0x7F02008c;
		public static final int ico_arrow_left_05			= 0x7F02008d;
		public static final int ico_arrow_right_02			= 0x7F02008e;
		public static final int ico_arrow_right_03			= 0x7F02008f;
		public static final int ico_arrow_right_04			= 0x7F020090;
		public static final int ico_arrow_right_05			= 0x7F020091;
		public static final int ico_bg_n					= 0x7F020092;
		public static final int ico_bg_selected				= 0x7F020093;
		public static final int ico_border_bottom			= 0x7F020094;
		public static final int ico_border_center			= 0x7F020095;
		public static final int ico_border_left				= 0x7F020096;
		public static final int ico_border_middle			= 0x7F020097;
		public static final int ico_border_right			= 0x7F020098;
		public static final int ico_border_top				= 0x7F020099;
		public static final int ico_bullet_01				= 0x7F02009a;
		public static final int ico_bullet_02				= 0x7F02009b;
		public static final int ico_bullet_03				= 0x7F02009c;
		public static final int ico_bullet_04				= 0x7F02009d;
		public static final int ico_bullet_05				= 0x7F02009e;
		public static final int ico_bullet_06				= 0x7F02009f;
		public static final int ico_bullet_tab_n			= 0x7F0200a0;
		public static final int ico_bullet_tab_p			= 0x7F0200a1;
		public static final int ico_bullet_tab_s			= 0x7F0200a2;
		public static final int ico_check_n					= 0x7F0200a3;
		public static final int ico_color_bg				= 0x7F0200a4;
		public static final int ico_color_subtoolbar_morecolor	= 0x7F0200a5;
		public static final int ico_color_subtoolbar_transparency	= 0x7F0200a6;
		public static final int ico_color_transparency		= 0x7F0200a7;
		public static final int ico_column_01				= 0x7F0200a8;
		public static final int ico_column_02				= 0x7F0200a9;
		public static final int ico_column_03				= 0x7F0200aa;
		public static final int ico_currency_icon_01		= 0x7F0200ab;
		public static final int ico_currency_icon_02		= 0x7F0200ac;
		public static final int ico_currency_icon_03		= 0x7F0200ad;
		public static final int ico_currency_icon_04		= 0x7F0200ae;
		public static final int ico_currency_icon_05		= 0x7F0200af;
		public static final int ico_currency_icon_06		= 0x7F0200b0;
		public static final int ico_dashes_01				= 0x7F0200b1;
		public static final int ico_dashes_02				= 0x7F0200b2;
		public static final int ico_dashes_03				= 0x7F0200b3;
		public static final int ico_dashes_04				= 0x7F0200b4;
		public static final int ico_dashes_05				= 0x7F0200b5;
		public static final int ico_direction_ltr			= 0x7F0200b6;
		public static final int ico_direction_rtl			= 0x7F0200b7;

		/**
		 * The ico_file entries run contiguously from 0xb8 to 0xde, one per line in declaration
		 * order. Inserting a file icon in the middle of the resources shifts every entry after it.
		 */
		public static final int ico_file_account			= 0x7F0200b8;
		public static final int ico_file_audio				= 0x7F0200b9;
		public static final int ico_file_box				= 0x7F0200ba;
		public static final int ico_file_contacts			= 0x7F0200bb;
		public static final int ico_file_csv				= 0x7F0200bc;
		public static final int ico_file_docx				= 0x7F0200bd;
		public static final int ico_file_drm_n				= 0x7F0200be;
		public static final int ico_file_drm_p				= 0x7F0200bf;
		public static final int ico_file_etc				= 0x7F0200c0;
		public static final int ico_file_externalsd			= 0x7F0200c1;
		public static final int ico_file_favorite			= 0x7F0200c2;
		public static final int ico_file_folder				= 0x7F0200c3;
		public static final int ico_file_folder_up			= 0x7F0200c4;
		public static final int ico_file_google				= 0x7F0200c5;
		public static final int ico_file_hwp				= 0x7F0200c6;
		public static final int ico_file_ics				= 0x7F0200c7;
		public static final int ico_file_img				= 0x7F0200c8;
		public static final int ico_file_install			= 0x7F0200c9;
		public static final int ico_file_internet			= 0x7F0200ca;
		public static final int ico_file_not_img			= 0x7F0200cb;
		public static final int ico_file_not_txt			= 0x7F0200cc;
		public static final int ico_file_pdf				= 0x7F0200cd;
		public static final int ico_file_ppt				= 0x7F0200ce;
		public static final int ico_file_pptx				= 0x7F0200cf;
		public static final int ico_file_recentfile			= 0x7F0200d0;
		public static final int ico_file_rtf				= 0x7F0200d1;
		public static final int ico_file_sheet				= 0x7F0200d2;
		public static final int ico_file_shortcut			= 0x7F0200d3;
		public static final int ico_file_template			= 0x7F0200d4;
		public static final int ico_file_txt				= 0x7F0200d5;
		public static final int ico_file_type				= 0x7F0200d6;
		public static final int ico_file_vcs				= 0x7F0200d7;
		public static final int ico_file_video				= 0x7F0200d8;
		public static final int ico_file_vnt				= 0x7F0200d9;
		public static final int ico_file_vts				= 0x7F0200da;
		public static final int ico_file_word				= 0x7F0200db;
		public static final int ico_file_xlsx				= 0x7F0200dc;
		public static final int ico_file_xml				= 0x7F0200dd;
		public static final int ico_file_zip				= 0x7F0200de;

		public static final int ico_fontstyle_b				= 0x7F0200df;
		public static final int ico_fontstyle_e				= 0x7F0200e0;
		public static final int ico_fontstyle_i				= 0x7F0200e1;
		public static final int ico_fontstyle_m				= 0x7F0200e2;
		public static final int ico_fontstyle_o				= 0x7F0200e3;
		public static final int ico_fontstyle_t				= 0x7F0200e4;
		public static final int ico_fontstyle_u				= 0x7F0200e5;
		public static final int ico_freedraw_erase_all_selector	= 0x7F0200e6;
		public static final int ico_freedraw_eraser			= 0x7F0200e7;
		public static final int ico_freedraw_eraser_all_d	= 0x7F0200e8;
		public static final int ico_freedraw_eraser_all_n	= 0x7F0200e9;

		public static final int ico_freedraw_eraser_selector= 0x7F0200ea;
		public static final int ico_freedraw_exit_selector	= 0x7F0200eb;
		public static final int ico_freedraw_gotopage_bg_selector	= 0x7F0200ec;
		public static final int ico_freedraw_nextpage		= 0x7F0200ed;
		public static final int ico_freedraw_nextpage_d		= 0x7F0200ee;
		public static final int ico_freedraw_nextpage_selector	= 0x7F0200ef;
		public static final int ico_freedraw_pen			= 0x7F0200f0;
		public static final int ico_freedraw_pen_setting_selector	= 0x7F0200f1;
		public static final int ico_freedraw_prevpage		= 0x7F0200f2;
		public static final int ico_freedraw_prevpage_d		= 0x7F0200f3;
		public static final int ico_freedraw_prevpage_selector	= 0x7F0200f4;
		public static final int ico_freedraw_setting		= 0x7F0200f5;
		public static final int ico_freedraw_setting_disable= 0x7F0200f6;
		public static final int ico_freedraw_slide			= 0x7F0200f7;
		public static final int ico_freedraw_undoredo_selector	= 0x7F0200f8;
		public static final int ico_header_polaris			= 0x7F0200f9;
		public static final int ico_horizontal_center		= 0x7F0200fa;
		public static final int ico_horizontal_left			= 0x7F0200fb;
		public static final int ico_horizontal_right		= 0x7F0200fc;
		public static final int ico_no_image_content_b		= 0x7F0200fd;
		public static final int ico_no_office_favourites	= 0x7F0200fe;
		public static final int ico_number_tab_n			= 0x7F0200ff;
		public static final int ico_number_tab_p			= 0x7F020100;
		public static final int ico_number_tab_s			= 0x7F020101;
		public static final int ico_numbering_01			= 0x7F020102;
		public static final int ico_numbering_02			= 0x7F020103;
		public static final int ico_numbering_03			= 0x7F020104;
		public static final int ico_numbering_04			= 0x7F020105;
		public static final int ico_numbering_05			= 0x7F020106;
		public static final int ico_popup_arrow_01_n		= 0x7F020107;
		public static final int ico_popup_arrow_01_s		= 0x7F020108;
		public static final int ico_popup_arrow_02_n		= 0x7F020109;
		public static final int ico_popup_arrow_02_s		= 0x7F02010a;
		public static final int ico_popup_arrow_03_n		= 0x7F02010b;
		public static final int ico_popup_arrow_03_s		= 0x7F02010c;
		public static final int ico_popup_arrow_04_n		= 0x7F02010d;
		public static final int ico_popup_arrow_04_s		= 0x7F02010e;
		public static final int ico_popup_arrow_05_n		= 0x7F02010f;
		public static final int ico_popup_arrow_05_s		= 0x7F020110;
		public static final int ico_popup_arrow_06_n		= 0x7F020111;
		public static final int ico_popup_arrow_06_s		= 0x7F020112;
		public static final int ico_popup_arrow_07_n		= 0x7F020113;
		public static final int ico_popup_arrow_07_s		= 0x7F020114;
		public static final int ico_popup_arrow_08_n		= 0x7F020115;
		public static final int ico_popup_arrow_08_s		= 0x7F020116;
		public static final int ico_popup_arrow_09_n		= 0x7F020117;
		public static final int ico_popup_arrow_09_s		= 0x7F020118;
		/**
		 * Within each clearcell, deletecell and insertcell number, the three variants take
		 * consecutive ids in the order _d, _n, _s. For example, clearcell_01 uses 0x119, 0x11a and
		 * 0x11b, so the ids go up by three per number.
		 */
		public static final int ico_popup_clearcell_01_d	= 0x7F020119;
		public static final int ico_popup_clearcell_01_n	= 0x7F02011a;

		/**
		 * This line continues the run from the line above the blank line (0x11a to 0x11b). The
		 * blank lines in this class separate nothing numerically.
		 */
		public static final int ico_popup_clearcell_01_s	= 0x7F02011b;
		public static final int ico_popup_clearcell_02_d	= 0x7F02011c;
		public static final int ico_popup_clearcell_02_n	= 0x7F02011d;
		public static final int ico_popup_clearcell_02_s	= 0x7F02011e;
		public static final int ico_popup_clearcell_03_d	= 0x7F02011f;
		public static final int ico_popup_clearcell_03_n	= 0x7F020120;
		public static final int ico_popup_clearcell_03_s	= 0x7F020121;
		public static final int ico_popup_dashes_01_n		= 0x7F020122;
		public static final int ico_popup_dashes_01_s		= 0x7F020123;
		public static final int ico_popup_dashes_02_n		= 0x7F020124;
		public static final int ico_popup_dashes_02_s		= 0x7F020125;
		public static final int ico_popup_dashes_03_n		= 0x7F020126;
		public static final int ico_popup_dashes_03_s		= 0x7F020127;
		public static final int ico_popup_dashes_04_n		= 0x7F020128;
		public static final int ico_popup_dashes_04_s		= 0x7F020129;
		public static final int ico_popup_dashes_05_n		= 0x7F02012a;
		public static final int ico_popup_dashes_05_s		= 0x7F02012b;
		public static final int ico_popup_deletecell_01_d	= 0x7F02012c;
		public static final int ico_popup_deletecell_01_n	= 0x7F02012d;
		public static final int ico_popup_deletecell_01_s	= 0x7F02012e;
		public static final int ico_popup_deletecell_02_d	= 0x7F02012f;
		public static final int ico_popup_deletecell_02_n	= 0x7F020130;
		public static final int ico_popup_deletecell_02_s	= 0x7F020131;
		public static final int ico_popup_deletecell_03_d	= 0x7F020132;
		public static final int ico_popup_deletecell_03_n	= 0x7F020133;
		public static final int ico_popup_deletecell_03_s	= 0x7F020134;
		public static final int ico_popup_deletecell_04_d	= 0x7F020135;
		public static final int ico_popup_deletecell_04_n	= 0x7F020136;
		public static final int ico_popup_deletecell_04_s	= 0x7F020137;
		public static final int ico_popup_insertcell_01_d	= 0x7F020138;
		public static final int ico_popup_insertcell_01_n	= 0x7F020139;
		public static final int ico_popup_insertcell_01_s	= 0x7F02013a;
		public static final int ico_popup_insertcell_02_d	= 0x7F02013b;
		public static final int ico_popup_insertcell_02_n	= 0x7F02013c;

		public static final int ico_popup_insertcell_02_s	= 0x7F02013d;
		public static final int ico_popup_insertcell_03_d	= 0x7F02013e;
		public static final int ico_popup_insertcell_03_n	= 0x7F02013f;
		public static final int ico_popup_insertcell_03_s	= 0x7F020140;
		public static final int ico_popup_insertcell_04_d	= 0x7F020141;
		public static final int ico_popup_insertcell_04_n	= 0x7F020142;
		public static final int ico_popup_insertcell_04_s	= 0x7F020143;
		public static final int ico_popup_insertcell_05_d	= 0x7F020144;
		public static final int ico_popup_insertcell_05_n	= 0x7F020145;
		public static final int ico_popup_insertcell_05_s	= 0x7F020146;
		public static final int ico_popup_insertcell_06_d	= 0x7F020147;
		public static final int ico_popup_insertcell_06_n	= 0x7F020148;
		public static final int ico_popup_insertcell_06_s	= 0x7F020149;
		/**
		 * Each popup numbers pair takes two consecutive ids, _n then _s. Pair k (from 1) starts at
		 * 0x14a + 2*(k-1), so pair 09 starts at 0x14a + 16 = 0x15a.
		 */
		public static final int ico_popup_numbers_01_n		= 0x7F02014a;
		public static final int ico_popup_numbers_01_s		= 0x7F02014b;
		public static final int ico_popup_numbers_02_n		= 0x7F02014c;
		public static final int ico_popup_numbers_02_s		= 0x7F02014d;
		public static final int ico_popup_numbers_03_n		= 0x7F02014e;
		public static final int ico_popup_numbers_03_s		= 0x7F02014f;
		public static final int ico_popup_numbers_04_n		= 0x7F020150;
		public static final int ico_popup_numbers_04_s		= 0x7F020151;
		public static final int ico_popup_numbers_05_n		= 0x7F020152;
		public static final int ico_popup_numbers_05_s		= 0x7F020153;
		public static final int ico_popup_numbers_06_n		= 0x7F020154;
		public static final int ico_popup_numbers_06_s		= 0x7F020155;
		public static final int ico_popup_numbers_07_n		= 0x7F020156;
		public static final int ico_popup_numbers_07_s		= 0x7F020157;
		public static final int ico_popup_numbers_08_n		= 0x7F020158;
		public static final int ico_popup_numbers_08_s		= 0x7F020159;
		public static final int ico_popup_numbers_09_n		= 0x7F02015a;
		public static final int ico_popup_numbers_09_s		= 0x7F02015b;
		public static final int ico_popuptoast_copy_disable	= 0x7F02015c;
		public static final int ico_popuptoast_copy_normal	= 0x7F02015d;
		public static final int ico_popuptoast_cut_disable	= 0x7F02015e;
		public static final int ico_popuptoast_cut_normal	= 0x7F02015f;
		public static final int ico_popuptoast_paste_disable	= 0x7F020160;
		public static final int ico_popuptoast_paste_normal	= 0x7F020161;
		public static final int ico_popuptoast_wikipedia_disable	= 0x7F020162;
		public static final int ico_popuptoast_wikipedia_normal	= 0x7F020163;
		public static final int ico_shape_a01				= 0x7F020164;
		public static final int ico_shape_a02				= 0x7F020165;
	    /**
	     * The different leading whitespace on this line does not change the value. The shape ids
	     * stay consecutive from 0x164 through 0x18d.
	     */
	    public static final int ico_shape_a03				= 0x7F020166;
		public static final int ico_shape_arrow_01			= 0x7F020167;
		public static final int ico_shape_arrow_02			= 0x7F020168;
		public static final int ico_shape_arrow_03			= 0x7F020169;
		public static final int ico_shape_arrow_04			= 0x7F02016a;
		public static final int ico_shape_arrow_05			= 0x7F02016b;
		public static final int ico_shape_arrow_06			= 0x7F02016c;
		public static final int ico_shape_arrow_07			= 0x7F02016d;
		public static final int ico_shape_arrow_08			= 0x7F02016e;
		public static final int ico_shape_arrow_09			= 0x7F02016f;
		public static final int ico_shape_b01				= 0x7F020170;
		public static final int ico_shape_b02				= 0x7F020171;
		public static final int ico_shape_b03				= 0x7F020172;
		public static final int ico_shape_b04				= 0x7F020173;
		public static final int ico_shape_b05				= 0x7F020174;
		public static final int ico_shape_b06				= 0x7F020175;
		public static final int ico_shape_b07				= 0x7F020176;
		public static final int ico_shape_b08				= 0x7F020177;
		public static final int ico_shape_b09				= 0x7F020178;
		public static final int ico_shape_b10				= 0x7F020179;
		public static final int ico_shape_c01				= 0x7F02017a;
		public static final int ico_shape_c02				= 0x7F02017b;
		public static final int ico_shape_c03				= 0x7F02017c;
		public static final int ico_shape_c04				= 0x7F02017d;
		public static final int ico_shape_c05				= 0x7F02017e;
		public static final int ico_shape_c06				= 0x7F02017f;
		public static final int ico_shape_c07				= 0x7F020180;
		public static final int ico_shape_c08				= 0x7F020181;
		public static final int ico_shape_d01				= 0x7F020182;
		public static final int ico_shape_d02				= 0x7F020183;
		public static final int ico_shape_d03				= 0x7F020184;
		public static final int ico_shape_dashes_01			= 0x7F020185;
		public static final int ico_shape_dashes_02			= 0x7F020186;
		public static final int ico_shape_dashes_03			= 0x7F020187;
		public static final int ico_shape_dashes_04			= 0x7F020188;
		public static final int ico_shape_dashes_05			= 0x7F020189;
		public static final int ico_shape_e01				= 0x7F02018a;
		public static final int ico_shape_e02				= 0x7F02018b;
		public static final int ico_shape_e03				= 0x7F02018c;
		public static final int ico_shape_e04				= 0x7F02018d;
		public static final int ico_share					= 0x7F02018e;
		public static final int ico_sheetsecurity_n			= 0x7F02018f;
    	/**
    	 * This is the last id before the blank line (0x190). The slidelayout block picks up at
    	 * 0x191 with no gap.
    	 */
    	public static final int ico_sheetsecurity_s			= 0x7F020190;

		public static final int ico_slidelayout_01			= 0x7F020191;
		public static final int ico_slidelayout_02			= 0x7F020192;
		public static final int ico_slidelayout_03			= 0x7F020193;
		public static final int ico_slidelayout_04			= 0x7F020194;
		public static final int ico_slidelayout_05			= 0x7F020195;
		public static final int ico_slidelayout_06			= 0x7F020196;
		public static final int ico_slidelayout_07			= 0x7F020197;
		public static final int ico_slidelayout_08			= 0x7F020198;
		public static final int ico_slidelayout_next		= 0x7F020199;
		public static final int ico_slidelayout_pre			= 0x7F02019a;
		public static final int ico_slidelist_normal		= 0x7F02019b;
		public static final int ico_slidelist_pressed		= 0x7F02019c;
		public static final int ico_slidenote_bg			= 0x7F02019d;
		public static final int ico_toast_copy_selector		= 0x7F02019e;
		public static final int ico_toast_cut_selector		= 0x7F02019f;
		public static final int ico_toast_paste_selector	= 0x7F0201a0;
		public static final int ico_toast_wikipedia_selector= 0x7F0201a1;
		/**
		 * Each toolbar icon pair takes two consecutive ids, _d then _n. For example, alignment
		 * uses 0x1a2 and 0x1a3, and cell uses 0x1b0 and 0x1b1.
		 */
		public static final int ico_toolbar_alignment_d		= 0x7F0201a2;
		public static final int ico_toolbar_alignment_n		= 0x7F0201a3;
		public static final int ico_toolbar_annotation_d	= 0x7F0201a4;
		public static final int ico_toolbar_annotation_n	= 0x7F0201a5;
		public static final int ico_toolbar_background_d	= 0x7F0201a6;
		public static final int ico_toolbar_background_n	= 0x7F0201a7;
		public static final int ico_toolbar_border_d		= 0x7F0201a8;
		public static final int ico_toolbar_border_n		= 0x7F0201a9;
		public static final int ico_toolbar_bordercolor_d	= 0x7F0201aa;
		public static final int ico_toolbar_bordercolor_n	= 0x7F0201ab;
		public static final int ico_toolbar_borderstyle_d	= 0x7F0201ac;
		public static final int ico_toolbar_borderstyle_n	= 0x7F0201ad;
		public static final int ico_toolbar_bullet_d		= 0x7F0201ae;
		public static final int ico_toolbar_bullet_n		= 0x7F0201af;
		public static final int ico_toolbar_cell_d			= 0x7F0201b0;
		public static final int ico_toolbar_cell_n			= 0x7F0201b1;
		/**
		 * 0x7F0201B2 is the highest value in this class. A drawable added to the resources after
		 * this one would take entry 0x01B3 only if nothing before it shifts.
		 */
		public static final int ico_toolbar_cellmerge_d		= 0x7F0201b2;
	}

}
