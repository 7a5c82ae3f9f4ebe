package com.privenex.common.define;

/**
 * Holds Android resource ids as compile-time constants. Java copies the value of a static final
 * int into every class that reads it when that class is compiled. Changing a value here therefore
 * does not reach a caller until that caller is compiled again, and a stale copy keeps pointing at
 * whatever drawable now holds the old id.
 */
public final class CMR {
	/**
	 * Every value here uses the standard Android resource id layout 0xPPTTEEEE. For example,
	 * 0x7f0201b3 splits into package 0x7f, type 0x02 and entry 0x01b3, which is 435. All constants
	 * in this class share package 0x7f and type 0x02, so they differ only in the low entry field.
	 * A value with a different package or type byte belongs to another resource table and must not
	 * be added here.
	 */
	public static final class drawable{
		/**
		 * The entries form one unbroken run, from 0x01b3 (435) here to 0x0315 (789) on the last
		 * constant, so 355 names map to 355 consecutive ids. The names run in ascending sort order
		 * and each id is one more than the one before it. A new name that sorts in the middle
		 * therefore pushes every later id up by one, and all of those literals must be regenerated
		 * together rather than edited one by one.
		 */
		public static final int ico_toolbar_cellmerge_n=0x7f0201b3;
		public static final int ico_toolbar_cellsplit_d=0x7f0201b4;
		public static final int ico_toolbar_cellsplit_n=0x7f0201b5;
		public static final int ico_toolbar_chart_d=0x7f0201b6;
		public static final int ico_toolbar_chart_n=0x7f0201b7;
		public static final int ico_toolbar_decimal_d=0x7f0201b8;
		public static final int ico_toolbar_decimal_n=0x7f0201b9;
		public static final int ico_toolbar_edit_d=0x7f0201ba;
		public static final int ico_toolbar_edit_n=0x7f0201bb;
		public static final int ico_toolbar_fontcolor_d=0x7f0201bc;
		public static final int ico_toolbar_fontcolor_n=0x7f0201bd;
		public static final int ico_toolbar_fontsize_d=0x7f0201be;
		public static final int ico_toolbar_fontsize_n=0x7f0201bf;
		public static final int ico_toolbar_fontstyle_d=0x7f0201c0;
		public static final int ico_toolbar_fontstyle_n=0x7f0201c1;
		public static final int ico_toolbar_formatcellnum_d=0x7f0201c2;
		public static final int ico_toolbar_formatcellnum_n=0x7f0201c3;
		public static final int ico_toolbar_function_d=0x7f0201c4;
		public static final int ico_toolbar_function_n=0x7f0201c5;
		public static final int ico_toolbar_indent_d=0x7f0201c6;
		public static final int ico_toolbar_indent_n=0x7f0201c7;
		public static final int ico_toolbar_insert_d=0x7f0201c8;
		public static final int ico_toolbar_insert_n=0x7f0201c9;
		public static final int ico_toolbar_linespacing_d=0x7f0201ca;
		public static final int ico_toolbar_linespacing_n=0x7f0201cb;
		public static final int ico_toolbar_numbering_d=0x7f0201cc;
		public static final int ico_toolbar_numbering_n=0x7f0201cd;
		public static final int ico_toolbar_reflowclear_d=0x7f0201ce;
		public static final int ico_toolbar_reflowclear_n=0x7f0201cf;
		public static final int ico_toolbar_reflowset_d=0x7f0201d0;
		public static final int ico_toolbar_reflowset_n=0x7f0201d1;
		public static final int ico_toolbar_save_d=0x7f0201d2;
		public static final int ico_toolbar_save_n=0x7f0201d3;
		public static final int ico_toolbar_shape_d=0x7f0201d4;
		public static final int ico_toolbar_shape_n=0x7f0201d5;
		public static final int ico_toolbar_slide_annotation_d=0x7f0201d6;
		public static final int ico_toolbar_slide_annotation_n=0x7f0201d7;
		public static final int ico_toolbar_slide_d=0x7f0201d8;
		public static final int ico_toolbar_slide_n=0x7f0201d9;
		public static final int ico_toolbar_tts_next_d=0x7f0201da;
		public static final int ico_toolbar_tts_next_n=0x7f0201db;
		/**
		 * The _selector entry sorts after its _d and _n siblings, so each tts group takes three
		 * consecutive ids rather than two. The same three-step pattern repeats for pause, play,
		 * prev and set.
		 */
		public static final int ico_toolbar_tts_next_selector=0x7f0201dc;
		public static final int ico_toolbar_tts_pause_d=0x7f0201dd;
		public static final int ico_toolbar_tts_pause_n=0x7f0201de;
		public static final int ico_toolbar_tts_pause_selector=0x7f0201df;
		public static final int ico_toolbar_tts_play_d=0x7f0201e0;
		public static final int ico_toolbar_tts_play_n=0x7f0201e1;
		public static final int ico_toolbar_tts_play_selector=0x7f0201e2;
		public static final int ico_toolbar_tts_prev_d=0x7f0201e3;
		public static final int ico_toolbar_tts_prev_n=0x7f0201e4;
		public static final int ico_toolbar_tts_prev_selector=0x7f0201e5;
		public static final int ico_toolbar_tts_set_d=0x7f0201e6;
		public static final int ico_toolbar_tts_set_n=0x7f0201e7;
		public static final int ico_toolbar_tts_set_selector=0x7f0201e8;
		public static final int ico_toolbar_undoredo_d=0x7f0201e9;
		public static final int ico_toolbar_undoredo_n=0x7f0201ea;
		public static final int ico_toolbar_zoom_d=0x7f0201eb;
		public static final int ico_toolbar_zoom_n=0x7f0201ec;
		/**
		 * ico_vertical_* comes after every ico_toolbar_* entry because 'v' sorts after 't'. The
		 * ordering compares character by character, not by prefix group.
		 */
		public static final int ico_vertical_bottom=0x7f0201ed;
		public static final int ico_vertical_middle=0x7f0201ee;
		public static final int ico_vertical_top=0x7f0201ef;
		/**
		 * "icon" comes after every "ico_..." name because '_' (0x5F) sorts before 'n' (0x6E).
		 * Renaming either side would change this position and shift the ids that follow.
		 */
		public static final int icon=0x7f0201f0;
		public static final int image_icon=0x7f0201f1;
		public static final int img_transparent=0x7f0201f2;
		public static final int insert_shape_btn_selector=0x7f0201f3;
		public static final int inserttable_normal=0x7f0201f4;
		public static final int inserttable_pressed=0x7f0201f5;
		public static final int inserttable_x=0x7f0201f6;
		/**
		 * launcher sits between inserttable_x and list_1_pressed purely by sort order, so ids here
		 * do not group by feature. Do not assume that names which look related have neighbouring
		 * ids.
		 */
		public static final int launcher=0x7f0201f7;
		public static final int list_1_pressed=0x7f0201f8;
		public static final int list_2_pressed=0x7f0201f9;
		public static final int list_icon_boxnet=0x7f0201fa;
		public static final int list_icon_google=0x7f0201fb;
		public static final int list_line=0x7f0201fc;
		public static final int list_option_pressed=0x7f0201fd;
		public static final int list_selectbar=0x7f0201fe;
		public static final int list_selector=0x7f0201ff;
		/**
		 * logo_privenex sorts after the list_* names because 'o' follows 'i' at the second
		 * character. It gets the round entry 0x0200 only because of its place in the run.
		 */
		public static final int logo_privenex=0x7f020200;
		public static final int menu_btn=0x7f020201;
		public static final int menu_icon_addaccount_n=0x7f020202;
		public static final int menu_icon_addaccount_s=0x7f020203;
		public static final int menu_icon_bookclip_n=0x7f020204;
		public static final int menu_icon_bookclip_s=0x7f020205;
		public static final int menu_icon_clearhistory_n=0x7f020206;
		public static final int menu_icon_clearhistory_s=0x7f020207;
		public static final int menu_icon_download_n=0x7f020208;
		public static final int menu_icon_download_s=0x7f020209;
		public static final int menu_icon_edit_n=0x7f02020a;
		public static final int menu_icon_edit_s=0x7f02020b;
		public static final int menu_icon_file_n=0x7f02020c;
		public static final int menu_icon_file_s=0x7f02020d;
		public static final int menu_icon_filebytype_n=0x7f02020e;
		public static final int menu_icon_filebytype_s=0x7f02020f;
		public static final int menu_icon_find_n=0x7f020210;
		public static final int menu_icon_find_s=0x7f020211;
		public static final int menu_icon_format_n=0x7f020212;
		public static final int menu_icon_format_s=0x7f020213;
		public static final int menu_icon_insert_n=0x7f020214;
		public static final int menu_icon_insert_s=0x7f020215;
		public static final int menu_icon_managefavorite_n=0x7f020216;
		public static final int menu_icon_managefavorite_s=0x7f020217;
		public static final int menu_icon_managefile_n=0x7f020218;
		public static final int menu_icon_managefile_s=0x7f020219;
		public static final int menu_icon_more_n=0x7f02021a;
		public static final int menu_icon_more_s=0x7f02021b;
		public static final int menu_icon_newfile_n=0x7f02021c;
		public static final int menu_icon_newfile_s=0x7f02021d;
		public static final int menu_icon_newfolder_n=0x7f02021e;
		public static final int menu_icon_newfolder_s=0x7f02021f;
		public static final int menu_icon_print_n=0x7f020220;
		public static final int menu_icon_print_s=0x7f020221;
		public static final int menu_icon_readmode_n=0x7f020222;
		public static final int menu_icon_readmode_s=0x7f020223;
		public static final int menu_icon_recentfile_n=0x7f020224;
		public static final int menu_icon_recentfile_s=0x7f020225;
		public static final int menu_icon_reflowtext_n=0x7f020226;
		public static final int menu_icon_reflowtext_s=0x7f020227;
		/**
		 * menu_icon_refresh has no _n/_s sibling, so it takes a single id. Because of that, the
		 * menu_icon_* pairs around it do not all start on an even entry.
		 */
		public static final int menu_icon_refresh=0x7f020228;
		public static final int menu_icon_save_n=0x7f020229;
		public static final int menu_icon_save_s=0x7f02022a;
		public static final int menu_icon_search_n=0x7f02022b;
		public static final int menu_icon_search_s=0x7f02022c;
		public static final int menu_icon_selectall_n=0x7f02022d;
		public static final int menu_icon_selectall_s=0x7f02022e;
		public static final int menu_icon_sendfile_n=0x7f02022f;
		public static final int menu_icon_sendfile_s=0x7f020230;
		public static final int menu_icon_setting_n=0x7f020231;
		public static final int menu_icon_setting_s=0x7f020232;
		public static final int menu_icon_share_n=0x7f020233;
		public static final int menu_icon_share_s=0x7f020234;
		public static final int menu_icon_sheetlist_n=0x7f020235;
		public static final int menu_icon_sheetlist_s=0x7f020236;
		public static final int menu_icon_sortby_n=0x7f020237;
		public static final int menu_icon_sortby_s=0x7f020238;
		public static final int menu_icon_table_n=0x7f020239;
		public static final int menu_icon_table_s=0x7f02023a;
		public static final int menu_icon_tools_n=0x7f02023b;
		public static final int menu_icon_tools_s=0x7f02023c;
		public static final int menu_icon_unselectall_n=0x7f02023d;
		public static final int menu_icon_unselectall_s=0x7f02023e;
		public static final int menu_icon_updownload_n=0x7f02023f;
		public static final int menu_icon_updownload_s=0x7f020240;
		public static final int menu_icon_view_n=0x7f020241;
		public static final int menu_icon_view_s=0x7f020242;
		public static final int menu_icon_zoom_n=0x7f020243;
		public static final int menu_icon_zoom_s=0x7f020244;
		/**
		 * pen_color_focus_02 follows pen_color_focus because a name that is a prefix of another
		 * sorts first. A new pen_color_focus_01 would land between them and move every later id.
		 */
		public static final int pen_color_focus=0x7f020245;
		public static final int pen_color_focus_02=0x7f020246;
		public static final int pen_color_shadow=0x7f020247;
		public static final int pen_size_bg=0x7f020248;
		public static final int popup_color_pressed=0x7f020249;
		public static final int popup_exit=0x7f02024a;
		public static final int popuptoast_bg_down_center=0x7f02024b;
		public static final int popuptoast_bg_down_left=0x7f02024c;
		public static final int popuptoast_bg_down_right=0x7f02024d;
		public static final int popuptoast_bg_separator=0x7f02024e;
		public static final int popuptoast_bg_up_center=0x7f02024f;
		public static final int popuptoast_bg_up_left=0x7f020250;
		public static final int popuptoast_bg_up_right=0x7f020251;
		public static final int popuptoast_pressed_selector=0x7f020252;
		public static final int popuptoast_pressed_word=0x7f020253;
		public static final int recent_homescreen=0x7f020254;
		public static final int search_next_selector=0x7f020255;
		public static final int search_prev_selector=0x7f020256;
		public static final int searchset_option_bg=0x7f020257;
		public static final int searchset_selector=0x7f020258;
		public static final int selectible_radiobtn_selector=0x7f020259;
		public static final int sheet_list_selector=0x7f02025a;
		public static final int sheet_tab_add_normal=0x7f02025b;
		public static final int sheet_tab_add_pressed=0x7f02025c;
		public static final int sheet_tab_add_selector=0x7f02025d;
		public static final int sheet_tab_bg=0x7f02025e;
		public static final int sheet_tab_normal=0x7f02025f;
		public static final int sheet_tab_pressed=0x7f020260;
		public static final int sheet_tab_selected=0x7f020261;
		public static final int sheet_tab_selector=0x7f020262;
		/**
		 * sk_btn_radio_* sorts after sheet_* and before slide_* ('h' < 'k' < 'l'). That keeps this
		 * pair between the sheet tab ids and slide_layout_bg_selector.
		 */
		public static final int sk_btn_radio_off=0x7f020263;
		public static final int sk_btn_radio_on=0x7f020264;
		public static final int slide_layout_bg_selector=0x7f020265;
		public static final int splash=0x7f020266;
		public static final int tab_bottom_left=0x7f020267;
		public static final int tab_bottom_right=0x7f020268;
		public static final int tab_bullets=0x7f020269;
		public static final int tab_focus_bar_left=0x7f02026a;
		public static final int tab_focus_bar_right=0x7f02026b;
		public static final int tab_indicator=0x7f02026c;
		public static final int tab_indicator_selector=0x7f02026d;
		public static final int tab_numbering=0x7f02026e;
		public static final int tab_pressed=0x7f02026f;
		public static final int tab_selected=0x7f020270;
		public static final int tab_selected_bar_left=0x7f020271;
		public static final int tab_selected_bar_right=0x7f020272;
		public static final int tab_unselected=0x7f020273;
		public static final int textfield_disabled=0x7f020274;
		public static final int textfield_disabled_selected=0x7f020275;
		public static final int textfield_normal=0x7f020276;
		public static final int textfield_pressed=0x7f020277;
		public static final int textfield_selected=0x7f020278;
		public static final int thumbnail_bg=0x7f020279;
		public static final int thumbnail_docx_letter=0x7f02027a;
		public static final int thumbnail_docx_manual=0x7f02027b;
		public static final int thumbnail_docx_officialdoc=0x7f02027c;
		public static final int thumbnail_docx_photoletter=0x7f02027d;
		public static final int thumbnail_docx_report=0x7f02027e;
		public static final int thumbnail_docx_resume=0x7f02027f;
		public static final int thumbnail_number_bg=0x7f020280;
		public static final int thumbnail_pptx_album=0x7f020281;
		public static final int thumbnail_pptx_business=0x7f020282;
		public static final int thumbnail_pptx_cycle=0x7f020283;
		public static final int thumbnail_pptx_fabric=0x7f020284;
		public static final int thumbnail_pptx_grass=0x7f020285;
		public static final int thumbnail_pptx_hierarchy=0x7f020286;
		public static final int thumbnail_pptx_leaves=0x7f020287;
		public static final int thumbnail_pptx_line=0x7f020288;
		public static final int thumbnail_pptx_paper=0x7f020289;
		public static final int thumbnail_pptx_process=0x7f02028a;
		public static final int thumbnail_pptx_sky=0x7f02028b;
		public static final int thumbnail_pptx_stone=0x7f02028c;
		public static final int thumbnail_pressed=0x7f02028d;
		public static final int thumbnail_selected=0x7f02028e;
		public static final int thumbnail_xlsx_accountbook=0x7f02028f;
		public static final int thumbnail_xlsx_attendancebook=0x7f020290;
		public static final int thumbnail_xlsx_chart=0x7f020291;
		public static final int thumbnail_xlsx_meeting_announcement=0x7f020292;
		public static final int thumbnail_xlsx_record=0x7f020293;
		public static final int thumbnail_xlsx_report=0x7f020294;
		public static final int title_bar_portrait=0x7f020295;
		public static final int title_bar_shadow=0x7f020296;
		public static final int title_btnicon_save_n=0x7f020297;
		public static final int title_polaris_office=0x7f020298;
		public static final int titlesub_bg=0x7f020299;
		/**
		 * The toolbar_2depth_* names sort by the digit after "depth_", so 2line, 3line and 4line
		 * come before the plain toolbar_2depth_bg* entries. Within each group, the _arrow,
		 * _center, _left and _right suffixes again follow sort order.
		 */
		public static final int toolbar_2depth_2linebg_arrow=0x7f02029a;
		public static final int toolbar_2depth_2linebg_center=0x7f02029b;
		public static final int toolbar_2depth_2linebg_left=0x7f02029c;
		public static final int toolbar_2depth_2linebg_right=0x7f02029d;
		public static final int toolbar_2depth_3linebg_arrow=0x7f02029e;
		public static final int toolbar_2depth_3linebg_center=0x7f02029f;
		public static final int toolbar_2depth_3linebg_left=0x7f0202a0;
		public static final int toolbar_2depth_3linebg_right=0x7f0202a1;
		public static final int toolbar_2depth_4linebg_arrow=0x7f0202a2;
		public static final int toolbar_2depth_4linebg_center=0x7f0202a3;
		public static final int toolbar_2depth_4linebg_left=0x7f0202a4;
		public static final int toolbar_2depth_4linebg_right=0x7f0202a5;
		public static final int toolbar_2depth_bg=0x7f0202a6;
		public static final int toolbar_2depth_bg_arrow=0x7f0202a7;
		public static final int toolbar_2depth_bg_center=0x7f0202a8;
		public static final int toolbar_2depth_bg_left=0x7f0202a9;
		public static final int toolbar_2depth_bg_right=0x7f0202aa;
		public static final int toolbar_2depth_pressed=0x7f0202ab;
		public static final int toolbar_2depth_selected=0x7f0202ac;
		public static final int toolbar_color_bg=0x7f0202ad;
		public static final int toolbar_freedraw_selected=0x7f0202ae;
		/**
		 * The numbered toolbar_icon_* families use two-digit indexes such as _01 and _10. With two
		 * digits, sort order matches numeric order, so border_10 follows border_09. A single-digit
		 * index would sort _10 before _2 and reorder the ids.
		 */
		public static final int toolbar_icon_align_01_d=0x7f0202af;
		public static final int toolbar_icon_align_01_n=0x7f0202b0;
		public static final int toolbar_icon_align_02_d=0x7f0202b1;
		public static final int toolbar_icon_align_02_n=0x7f0202b2;
		public static final int toolbar_icon_align_03_d=0x7f0202b3;
		public static final int toolbar_icon_align_03_n=0x7f0202b4;
		public static final int toolbar_icon_align_04_d=0x7f0202b5;
		public static final int toolbar_icon_align_04_n=0x7f0202b6;
		public static final int toolbar_icon_border_01_d=0x7f0202b7;
		public static final int toolbar_icon_border_01_n=0x7f0202b8;
		public static final int toolbar_icon_border_02_d=0x7f0202b9;
		public static final int toolbar_icon_border_02_n=0x7f0202ba;
		public static final int toolbar_icon_border_03_d=0x7f0202bb;
		public static final int toolbar_icon_border_03_n=0x7f0202bc;
		public static final int toolbar_icon_border_04_d=0x7f0202bd;
		public static final int toolbar_icon_border_04_n=0x7f0202be;
		public static final int toolbar_icon_border_05_d=0x7f0202bf;
		public static final int toolbar_icon_border_05_n=0x7f0202c0;
		public static final int toolbar_icon_border_06_d=0x7f0202c1;
		public static final int toolbar_icon_border_06_n=0x7f0202c2;
		public static final int toolbar_icon_border_07_d=0x7f0202c3;
		public static final int toolbar_icon_border_07_n=0x7f0202c4;
		public static final int toolbar_icon_border_08_d=0x7f0202c5;
		public static final int toolbar_icon_border_08_n=0x7f0202c6;
		public static final int toolbar_icon_border_09_d=0x7f0202c7;
		public static final int toolbar_icon_border_09_n=0x7f0202c8;
		public static final int toolbar_icon_border_10_d=0x7f0202c9;
		public static final int toolbar_icon_border_10_n=0x7f0202ca;
		public static final int toolbar_icon_borderstyle_01_d=0x7f0202cb;
		public static final int toolbar_icon_borderstyle_01_n=0x7f0202cc;
		public static final int toolbar_icon_borderstyle_02_d=0x7f0202cd;
		public static final int toolbar_icon_borderstyle_02_n=0x7f0202ce;
		public static final int toolbar_icon_borderstyle_03_d=0x7f0202cf;
		public static final int toolbar_icon_borderstyle_03_n=0x7f0202d0;
		public static final int toolbar_icon_bulletlist_01_d=0x7f0202d1;
		public static final int toolbar_icon_bulletlist_01_n=0x7f0202d2;
		public static final int toolbar_icon_bulletlist_02_d=0x7f0202d3;
		public static final int toolbar_icon_bulletlist_02_n=0x7f0202d4;
		public static final int toolbar_icon_bulletlist_03_d=0x7f0202d5;
		public static final int toolbar_icon_bulletlist_03_n=0x7f0202d6;
		public static final int toolbar_icon_bulletlist_04_d=0x7f0202d7;
		public static final int toolbar_icon_bulletlist_04_n=0x7f0202d8;
		public static final int toolbar_icon_bulletlist_05_d=0x7f0202d9;
		public static final int toolbar_icon_bulletlist_05_n=0x7f0202da;
		public static final int toolbar_icon_bulletlist_06_d=0x7f0202db;
		public static final int toolbar_icon_bulletlist_06_n=0x7f0202dc;
		public static final int toolbar_icon_cell_01_d=0x7f0202dd;
		public static final int toolbar_icon_cell_01_n=0x7f0202de;
		public static final int toolbar_icon_cell_02_d=0x7f0202df;
		public static final int toolbar_icon_cell_02_n=0x7f0202e0;
		public static final int toolbar_icon_cell_03_d=0x7f0202e1;
		public static final int toolbar_icon_cell_03_n=0x7f0202e2;
		public static final int toolbar_icon_cell_04_d=0x7f0202e3;
		public static final int toolbar_icon_cell_04_n=0x7f0202e4;
		public static final int toolbar_icon_cell_05_d=0x7f0202e5;
		public static final int toolbar_icon_cell_05_n=0x7f0202e6;
		public static final int toolbar_icon_cell_06_d=0x7f0202e7;
		public static final int toolbar_icon_cell_06_n=0x7f0202e8;
		public static final int toolbar_icon_decimalpoint_01_d=0x7f0202e9;
		public static final int toolbar_icon_decimalpoint_01_n=0x7f0202ea;
		public static final int toolbar_icon_decimalpoint_02_d=0x7f0202eb;
		public static final int toolbar_icon_decimalpoint_02_n=0x7f0202ec;
		public static final int toolbar_icon_edit_01_d=0x7f0202ed;
		public static final int toolbar_icon_edit_01_n=0x7f0202ee;
		public static final int toolbar_icon_edit_02_d=0x7f0202ef;
		public static final int toolbar_icon_edit_02_n=0x7f0202f0;
		public static final int toolbar_icon_edit_03_d=0x7f0202f1;
		public static final int toolbar_icon_edit_03_n=0x7f0202f2;
		public static final int toolbar_icon_edit_04_d=0x7f0202f3;
		public static final int toolbar_icon_edit_04_n=0x7f0202f4;
		public static final int toolbar_icon_edit_05_d=0x7f0202f5;
		public static final int toolbar_icon_edit_05_n=0x7f0202f6;
		public static final int toolbar_icon_edit_06_d=0x7f0202f7;
		public static final int toolbar_icon_edit_06_n=0x7f0202f8;
		public static final int toolbar_icon_fontsize_01_d=0x7f0202f9;
		public static final int toolbar_icon_fontsize_01_n=0x7f0202fa;
		public static final int toolbar_icon_fontsize_02_d=0x7f0202fb;
		public static final int toolbar_icon_fontsize_02_n=0x7f0202fc;
		public static final int toolbar_icon_fontsize_03_d=0x7f0202fd;
		public static final int toolbar_icon_fontsize_03_n=0x7f0202fe;
		public static final int toolbar_icon_fontsize_04_d=0x7f0202ff;
		/**
		 * The entry field rolls over from 0x02ff to 0x0300 here with no gap. Ids stay strictly
		 * consecutive across the byte boundary.
		 */
		public static final int toolbar_icon_fontsize_04_n=0x7f020300;
		public static final int toolbar_icon_fontsize_05_d=0x7f020301;
		public static final int toolbar_icon_fontsize_05_n=0x7f020302;
		public static final int toolbar_icon_fontsize_06_d=0x7f020303;
		public static final int toolbar_icon_fontsize_06_n=0x7f020304;
		public static final int toolbar_icon_fontsize_07_d=0x7f020305;
		public static final int toolbar_icon_fontsize_07_n=0x7f020306;
		public static final int toolbar_icon_fontsize_08_d=0x7f020307;
		public static final int toolbar_icon_fontsize_08_n=0x7f020308;
		public static final int toolbar_icon_fontsize_09_d=0x7f020309;
		public static final int toolbar_icon_fontsize_09_n=0x7f02030a;
		public static final int toolbar_icon_fontstyle_01_d=0x7f02030b;
		public static final int toolbar_icon_fontstyle_01_n=0x7f02030c;
		public static final int toolbar_icon_fontstyle_02_d=0x7f02030d;
		public static final int toolbar_icon_fontstyle_02_n=0x7f02030e;
		public static final int toolbar_icon_fontstyle_03_d=0x7f02030f;
		public static final int toolbar_icon_fontstyle_03_n=0x7f020310;
		public static final int toolbar_icon_fontstyle_04_d=0x7f020311;
		public static final int toolbar_icon_fontstyle_04_n=0x7f020312;
		public static final int toolbar_icon_fontstyle_05_d=0x7f020313;
		public static final int toolbar_icon_fontstyle_05_n=0x7f020314;
		/**
		 * This is the highest entry shown, 0x0315 (789). Any name sorting after
		 * toolbar_icon_fontstyle_06_d gets the next free id without moving existing ones. Only
		 * such trailing additions leave the earlier literals valid.
		 */
		public static final int toolbar_icon_fontstyle_06_d=0x7f020315;
	}
}
