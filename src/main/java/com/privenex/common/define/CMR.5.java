package com.privenex.common.define;

// Resource-identifier table: integer constants that name views and menu items used by the UI.
public final class CMR
{
	/**
	 * Every field here is a static final int set from a literal, so it is a compile-time constant.
	 * javac copies the number into each class that reads it, so a changed value only takes effect
	 * in callers that are recompiled. Being constants, the fields can also serve as case labels,
	 * and Java rejects a switch that lists two of them with the same value.
	 */
	public static final class id{
		
		public static final int print_all  = 0x7f0b01b2;
		public static final int print_current  = 0x7f0b01b3;
		public static final int print_page  = 0x7f0b01b5;
		/**
		 * Listing order does not follow numeric order: print_edit_layout (0x7f0b01b4) falls
		 * between print_current (0x7f0b01b3) and print_page (0x7f0b01b5). Refer to ids by name,
		 * never by position in this list or by adding an offset to a neighbour.
		 */
		public static final int print_edit_layout  = 0x7f0b01b4;
		public static final int print_edit_page  = 0x7f0b01b6;
		public static final int slide_list_context_delete  = 0x7f0b0346;
		public static final int fm_add_to_favorite  = 0x7f0b031d;
		/**
		 * fm_copy (0x7f0b031f) is one above fm_move (0x7f0b031e) even though it is listed first.
		 * After them the file-menu items rise by one from fm_paste (0x7f0b0320) to fm_unselect_all
		 * (0x7f0b0329).
		 */
		public static final int fm_copy  = 0x7f0b031f;
		public static final int fm_move  = 0x7f0b031e;
		public static final int fm_paste  = 0x7f0b0320;
		public static final int fm_download  = 0x7f0b0321;
		public static final int fm_delete  = 0x7f0b0322;
		public static final int fm_file_rename  = 0x7f0b0323;
		public static final int fm_folder_rename  = 0x7f0b0324;
		public static final int fm_extract  = 0x7f0b0325;
		public static final int fm_send  = 0x7f0b0326;
		public static final int fm_property  = 0x7f0b0327;
		public static final int fm_select_all  = 0x7f0b0328;
		public static final int fm_unselect_all  = 0x7f0b0329;
		public static final int fm_dialog_edit  = 0x7f0b018b;
		public static final int sendfile_viewmenu  = 0x7f0b0344;
		public static final int share_dlna  = 0x7f0b0345;
		public static final int forward_contextmenu  = 0x7f0b031a;
		public static final int goto_pagemenu  = 0x7f0b0349;
		public static final int header  = 0x7f0b030a;
		public static final int menu_print  = 0x7f0b0333;
		public static final int reflowtext_viewmenu  = 0x7f0b0348;
		public static final int setting_viewmenu  = 0x7f0b0334;
		public static final int sheetlist_viewmenu  = 0x7f0b0343;
		public static final int sheet_view_list  = 0x7f0b0337;
		public static final int sheet_context_delete  = 0x7f0b033e;
		public static final int sheet_context_rename  = 0x7f0b033d;
		/**
		 * In numeric order these items run protect_sheet, recalculate, sort, freeze,
		 * customize_toolbar (0x7f0b0338 to 0x7f0b033c), which is not the listed order.
		 */
		public static final int sheet_edit_customize_toolbar  = 0x7f0b033c;
		public static final int sheet_edit_freeze  = 0x7f0b033b;
		public static final int sheet_edit_protect_sheet  = 0x7f0b0338;
		public static final int sheet_edit_recalculate  = 0x7f0b0339;
		public static final int sheet_edit_sort  = 0x7f0b033a;
		public static final int ppt_edit_show_slide_list  = 0x7f0b032f;
		public static final int ppt_edit_slide_note  = 0x7f0b0330;
		public static final int ppt_edit_slide_show  = 0x7f0b0331;
		
		public static final int mainLayout  = 0x7f0b0044;
		public static final int nocolor_tablerow  = 0x7f0b003e;
		public static final int nocolor_button  = 0x7f0b003f;
		public static final int split_columns_text  = 0x7f0b0040;
		public static final int split_columns  = 0x7f0b0041;
		public static final int split_rows_text  = 0x7f0b0042;
		public static final int split_rows  = 0x7f0b0043;
		public static final int numbering_list_1  = 0x7f0b0055;
		public static final int numbering0_btn  = 0x7f0b0056;
		public static final int numbering1_btn  = 0x7f0b0057;
		public static final int numbering2_btn  = 0x7f0b0058;
		public static final int numbering_list_2  = 0x7f0b0059;
		/**
		 * The numbering buttons do not form one run: numbering_list_2 (0x7f0b0059) sits between
		 * numbering2_btn and numbering3_btn. So numbering3_btn is numbering0_btn + 4, not + 3.
		 */
		public static final int numbering3_btn  = 0x7f0b005a;
		public static final int numbering4_btn  = 0x7f0b005b;
		public static final int numbering5_btn  = 0x7f0b005c;
		public static final int restart_numbering_btn  = 0x7f0b005d;
		public static final int layout_button_bar  = 0x7f0b0064;
		public static final int gv_thumbnail_list  = 0x7f0b0088;
		public static final int gv_thumbnail_list_land  = 0x7f0b0089;
		public static final int hborder_btns  = 0x7f0b0091;
		public static final int line_type_spin  = 0x7f0b008e;
		public static final int left_border_btn  = 0x7f0b0097;
		public static final int right_border_btn  = 0x7f0b0099;
		public static final int hcenter_border_btn  = 0x7f0b0093;
		public static final int resize_width_text  = 0x7f0b0012;
		public static final int resize_width  = 0x7f0b0013;
		public static final int resize_height_text  = 0x7f0b0014;
		public static final int resize_height  = 0x7f0b0015;
		public static final int resize_contextmenu  = 0x7f0b0317;
		public static final int resizeimage_width_text  = 0x7f0b000d;
		public static final int resizeimage_width  = 0x7f0b000f;
		public static final int resizeimage_height_text  = 0x7f0b000e;
		public static final int resizeimage_height  = 0x7f0b0010;
		public static final int resizeimage_keepratio  = 0x7f0b0011;
		public static final int sheet_name_field  = 0x7f0b000c;
		public static final int hyperlink_text  = 0x7f0b0007;
		public static final int hyperlink_edittext  = 0x7f0b0008;
		public static final int hyperlink_url  = 0x7f0b0009;
		public static final int hyperlink_editurl  = 0x7f0b000a;
		public static final int input_fontsize_dlg_edit  = 0x7f0b0006;
		public static final int find_view_text  = 0x7f0b0140;
		public static final int find_prev_button  = 0x7f0b0143;
		public static final int next_btn  = 0x7f0b014a;
		public static final int replace_bar  = 0x7f0b0145;
		public static final int replace_bar_text  = 0x7f0b0146;
		public static final int replace_match_button  = 0x7f0b0147;
		public static final int replace_src_edit  = 0x7f0b0148;
		public static final int replace_dst_edit  = 0x7f0b0149;
		public static final int replace_btn  = 0x7f0b014b;
		public static final int replaceall_btn  = 0x7f0b014c;
		public static final int sheetCellEdit  = 0x7f0b014e;
		public static final int sheetSubCellEdit  = 0x7f0b014f;
		public static final int sheet_cell_inline_edit  = 0x7f0b0150;
		public static final int pageinfo  = 0x7f0b0151;
		public static final int pageinfo_text  = 0x7f0b0152;
		public static final int paragraph  = 0x7f0b0169;
		public static final int sheet_function_edit  = 0x7f0b0168;
		public static final int sheet_function_menu  = 0x7f0b013c;
		public static final int sheet_function_button  = 0x7f0b013d;
		public static final int sheet_function_save_button  = 0x7f0b013e;
		public static final int sheet_tab_scroll  = 0x7f0b0165;
		public static final int sheet_tab  = 0x7f0b0166;
		public static final int halignment  = 0x7f0b016a;
		public static final int left_align_btn  = 0x7f0b016b;
		public static final int middle_align_btn  = 0x7f0b0174;
		public static final int justify_align_btn  = 0x7f0b018a;
		public static final int right_align_btn  = 0x7f0b016d;
		public static final int left_to_right_btn  = 0x7f0b0170;
		public static final int right_to_left_btn  = 0x7f0b0171;
		/**
		 * A label and its field keep no fixed offset. Here left_indent_text is one above
		 * left_indent_edit, while resize_width_text is one below resize_width.
		 */
		public static final int left_indent_text  = 0x7f0b0177;
		public static final int left_indent_edit  = 0x7f0b0176;
		public static final int right_indent_text  = 0x7f0b0179;
		public static final int right_indent_edit  = 0x7f0b0178;
		public static final int firstline_indent_text  = 0x7f0b017b;
		public static final int firstline_indent_edit  = 0x7f0b017a;
		public static final int line_space_edit  = 0x7f0b017c;
		public static final int line_space_button  = 0x7f0b017d;
		public static final int paragraph_ok_btn  = 0x7f0b0182;
		public static final int paragraph_cancel_btn  = 0x7f0b0183;
		public static final int saveas_filename  = 0x7f0b00c1;
		public static final int saveas_editname  = 0x7f0b00c2;
		public static final int saveas_location  = 0x7f0b00c3;
		public static final int saveas_folder  = 0x7f0b00c4;
		public static final int saveas_information  = 0x7f0b00c5;
		public static final int fm_template_thumbnail  = 0x7f0b00c7;
		public static final int fm_template_icon  = 0x7f0b00c8;
		public static final int fm_template_name  = 0x7f0b00c9;
		public static final int font_RelativeLayout  = 0x7f0b00cb;
		public static final int font_ScrollView  = 0x7f0b00cc;
		public static final int font_face  = 0x7f0b00cd;
		public static final int font_fontface_button  = 0x7f0b00ce;
		public static final int font_size  = 0x7f0b00cf;
		public static final int font_fontsize_button  = 0x7f0b00d0;
		public static final int font_color  = 0x7f0b00d1;
		public static final int font_fontcolor_button  = 0x7f0b00d2;
		public static final int font_style  = 0x7f0b00d3;
		public static final int font_backgroundcolor_button  = 0x7f0b00e1;
		public static final int font_bold_button  = 0x7f0b00d4;
		public static final int font_italic_button  = 0x7f0b00d5;
		public static final int font_underline_button  = 0x7f0b00d6;
		public static final int font_strikeout_button  = 0x7f0b00d7;
		public static final int font_add_style  = 0x7f0b00d8;
		public static final int font_emboss_button  = 0x7f0b00da;
		public static final int font_engrave_button  = 0x7f0b00db;
		public static final int font_line1  = 0x7f0b00dc;
		public static final int font_postion  = 0x7f0b00dd;
		public static final int font_position_button  = 0x7f0b00de;
		public static final int font_line2  = 0x7f0b00df;
		public static final int font_bg  = 0x7f0b00e0;
		public static final int font_outline_button  = 0x7f0b00d9;
		public static final int font_okcancelLinearLayout  = 0x7f0b00e2;
		public static final int icon_sheet_list_popup  = 0x7f0b01e3;
		public static final int icon_sheet_list_stat  = 0x7f0b01e5;
		public static final int free_draw_layout  = 0x7f0b00e5;
		public static final int free_draw_toolbar_switcher  = 0x7f0b00ea;
		public static final int goto_page_layout  = 0x7f0b00e7;
		public static final int freedraw_prevpage  = 0x7f0b00e8;
		public static final int freedraw_nextpage  = 0x7f0b00e9;
		public static final int freedraw_content_view  = 0x7f0b00e6;
		public static final int freedraw_mode_layout  = 0x7f0b00eb;
		public static final int freedraw_mode_pen  = 0x7f0b00ec;
		public static final int freedraw_mode_eraser  = 0x7f0b00ed;
		public static final int freedraw_mode_normal  = 0x7f0b00ee;
		public static final int free_draw_toolbar  = 0x7f0b00ef;
		public static final int freedraw_pen_toggle  = 0x7f0b00f0;
		public static final int freedraw_eraser_toggle  = 0x7f0b00f1;
		public static final int freedraw_erase_all  = 0x7f0b00f2;
		public static final int freedraw_erase_all_sep  = 0x7f0b00f3;
		public static final int freedraw_exit  = 0x7f0b00f4;
		public static final int freedraw_exitbtn_sep  = 0x7f0b00f5;
		public static final int freedraw_pen_setting  = 0x7f0b00f6;
		public static final int freedraw_undoredo  = 0x7f0b00f7;
		public static final int freedraw_last_sep  = 0x7f0b00f8;
		public static final int pen_setting_pannel  = 0x7f0b0123;
		public static final int preview_image  = 0x7f0b0127;
		public static final int pen_size_bar  = 0x7f0b0129;
		public static final int pen_size_circle  = 0x7f0b012a;
		public static final int grdient_color_picker  = 0x7f0b012c;
		public static final int insert_figures_sold_line  = 0x7f0b0101;
		public static final int insert_figures_oneway_arrow  = 0x7f0b0102;
		public static final int insert_figures_twoway_arrow  = 0x7f0b0103;
		public static final int insert_figures_rectangle  = 0x7f0b0104;
		public static final int insert_figures_soft_rectangle  = 0x7f0b0105;
		public static final int insert_figures_circle  = 0x7f0b0106;
		/**
		 * The figure ids cover 0x7f0b0101 to 0x7f0b011c with no gaps, 28 values in all. Even so,
		 * diamond (0x7f0b0108) is listed before triangle (0x7f0b0107), so list order and numeric
		 * order differ here as well.
		 */
		public static final int insert_figures_diamond  = 0x7f0b0108;
		public static final int insert_figures_triangle  = 0x7f0b0107;
		public static final int insert_figures_pentagon  = 0x7f0b0109;
		public static final int insert_figures_hexagon  = 0x7f0b010a;
		public static final int insert_figures_cylinder  = 0x7f0b010b;
		public static final int insert_figures_hexahedron  = 0x7f0b010c;
		public static final int insert_figures_cross  = 0x7f0b010d;
		public static final int insert_figures_arrow_1  = 0x7f0b010e;
		public static final int insert_figures_arrow_2  = 0x7f0b010f;
		public static final int insert_figures_arrow_3  = 0x7f0b0110;
		public static final int insert_figures_arrow_4  = 0x7f0b0111;
		public static final int insert_figures_arrow_5  = 0x7f0b0112;
		public static final int insert_figures_arrow_6  = 0x7f0b0113;
		public static final int insert_figures_arrow_7  = 0x7f0b0114;
		public static final int insert_figures_arrow_8  = 0x7f0b0115;
		public static final int insert_figures_speech_bubble_1  = 0x7f0b0116;
		public static final int insert_figures_speech_bubble_2  = 0x7f0b0117;
		public static final int insert_figures_speech_bubble_3  = 0x7f0b0118;
		public static final int insert_figures_star_1  = 0x7f0b0119;
		public static final int insert_figures_star_2  = 0x7f0b011a;
		public static final int insert_figures_star_3  = 0x7f0b011b;
		public static final int insert_figures_flag  = 0x7f0b011c;
		public static final int inserttable_cols_rows  = 0x7f0b011d;
		public static final int icon  = 0x7f0b01b1;
		public static final int label  = 0x7f0b00fa;
		public static final int list_icon  = 0x7f0b00fb;
		public static final int list_move_icon  = 0x7f0b00fc;
		public static final int listitem_icon  = 0x7f0b00fd;
		public static final int listitem_text  = 0x7f0b00fe;
		public static final int listitem_edittext  = 0x7f0b00ff;
		public static final int listitem_radiobutton  = 0x7f0b0100;
		public static final int listview_titleframe  = 0x7f0b0136;
		public static final int listview_title  = 0x7f0b0137;
		public static final int listview_checkbtn  = 0x7f0b0138;
		public static final int listview_list  = 0x7f0b0139;
		public static final int po_progress_circle  = 0x7f0b018c;
		public static final int po_progress_message  = 0x7f0b018d;
		public static final int po_progress_bar  = 0x7f0b018e;
		public static final int po_progress_percent  = 0x7f0b018f;
		public static final int po_progress_count  = 0x7f0b0190;
		public static final int po_menu_icon  = 0x7f0b0191;
		public static final int po_menu_name  = 0x7f0b0192;
		public static final int po_menu_stat  = 0x7f0b0193;
		public static final int ll_main_logo  = 0x7f0b0195;
		public static final int iv_main_logo_port  = 0x7f0b0196;
		public static final int iv_main_privenex_port  = 0x7f0b0197;
		public static final int iv_main_logo_land  = 0x7f0b0198;
		public static final int iv_main_privenex_land  = 0x7f0b0199;
		public static final int ll_main_title  = 0x7f0b019a;
		public static final int ll_main_local_list  = 0x7f0b019b;
		public static final int lv_main_local_list  = 0x7f0b019d;
		public static final int lv_main_local_list_filter  = 0x7f0b019e;
		public static final int ll_main_web_list  = 0x7f0b019f;
		public static final int lv_main_web_list  = 0x7f0b01a1;
		public static final int rl_main_add_account  = 0x7f0b01a2;
		public static final int iv_main_logo  = 0x7f0b01a5;
		public static final int ll_about_info  = 0x7f0b01a6;
		public static final int iv_google  = 0x7f0b0068;
		public static final int iv_boxnet  = 0x7f0b006b;
		public static final int ll_menu  = 0x7f0b0070;
		public static final int ll_template_list  = 0x7f0b00ca;
		public static final int search_ll_list  = 0x7f0b01af;
		public static final int layout_search_bar  = 0x7f0b01ab;
		/**
		 * The slide-layout images are out of numeric order: Img01 is 0x7f0b01f5, Img03 is
		 * 0x7f0b01f6, Img05 is 0x7f0b01f7 and Img02 is 0x7f0b01f8. The two text variants take
		 * 0x7f0b01fb and 0x7f0b01fd, in between the image ids.
		 */
		public static final int ppt_Slidelayout_Img01  = 0x7f0b01f5;
		public static final int ppt_Slidelayout_Img02  = 0x7f0b01f8;
		public static final int ppt_Slidelayout_Img03  = 0x7f0b01f6;
		public static final int ppt_Slidelayout_Img04  = 0x7f0b01f9;
		public static final int ppt_Slidelayout_Img05  = 0x7f0b01f7;
		public static final int ppt_Slidelayout_Img06  = 0x7f0b01fa;
		public static final int ppt_Slidelayout_Img07  = 0x7f0b01fc;
		public static final int ppt_Slidelayout_text_image  = 0x7f0b01fb;
		public static final int ppt_Slidelayout_Img08  = 0x7f0b01fe;
		public static final int ppt_Slidelayout_title_text_image  = 0x7f0b01fd;
		public static final int ppt_goto_textview  = 0x7f0b01f2;
		public static final int ppt_goto_totalpage  = 0x7f0b01f3;
		public static final int ppt_goto_edittext  = 0x7f0b01f4;
		public static final int ppt_edit_customize_toolbar  = 0x7f0b0332;
		public static final int sort_button  = 0x7f0b0224;
		public static final int sort_ok  = 0x7f0b0225;
		public static final int sort_cancel  = 0x7f0b0226;
		public static final int slide_DDItem_Frame  = 0x7f0b01ed;
		public static final int slide_DDItem_ImgBitmap  = 0x7f0b01ee;
		public static final int slide_DDItem_pagenum  = 0x7f0b01ef;
		public static final int slide_DDItem_slide_title  = 0x7f0b01f0;
		public static final int slide_DDItem_move_icon  = 0x7f0b01f1;
		public static final int subtoolbtn_backgroundcolor01  = 0x7f0b022d;
		public static final int subtoolbar_zoom_ppt  = 0x7f0b02ff;
		public static final int slide_note_parent  = 0x7f0b01ff;
		public static final int slide_note_framelayout  = 0x7f0b0201;
		public static final int slide_note_view  = 0x7f0b0202;
		public static final int slide_note_left_move  = 0x7f0b0200;
		public static final int slide_note_right_move  = 0x7f0b0203;
		public static final int slide_note_edittext  = 0x7f0b0204;
		public static final int slide_shape_txt_fillcolor  = 0x7f0b0205;
		public static final int ppt_shape_fill_color_btn  = 0x7f0b0206;
		public static final int slide_shape_line1  = 0x7f0b0207;
		public static final int slide_shape_line_style  = 0x7f0b0208;
		public static final int ppt_shape_line_style_spinner  = 0x7f0b0209;
		/**
		 * This target id (0x7f0b01b0) lies outside the 0x7f0b0205 to 0x7f0b0213 run that holds the
		 * other shape-dialog ids.
		 */
		public static final int ppt_shape_line_style_spinner_target  = 0x7f0b01b0;
		public static final int slide_shape_line_color  = 0x7f0b020a;
		public static final int ppt_shape_line_color_btn  = 0x7f0b020b;
		public static final int slide_shape_line_dashes  = 0x7f0b020c;
		public static final int ppt_shape_dashes_btn  = 0x7f0b020d;
		public static final int slide_shape_line2  = 0x7f0b020e;
		public static final int slide_shape_txt_arrow  = 0x7f0b020f;
		public static final int ppt_shape_arrow_left  = 0x7f0b0210;
		public static final int ppt_shape_arrow_right  = 0x7f0b0211;
		public static final int ppt_shape_ok_btn  = 0x7f0b0212;
		public static final int ppt_shape_cancel_btn  = 0x7f0b0213;
		public static final int slide_show_bitmap  = 0x7f0b0214;
		public static final int sort_spinner_1  = 0x7f0b0218;
		public static final int primary_key  = 0x7f0b0219;
		public static final int primary_type  = 0x7f0b021a;
		public static final int sort_spinner_2  = 0x7f0b021c;
		public static final int secondary_key  = 0x7f0b021d;
		/**
		 * sort_spinner_3 (0x7f0b0220) is listed before secondary_type (0x7f0b021e), although its
		 * value is higher.
		 */
		public static final int sort_spinner_3  = 0x7f0b0220;
		public static final int secondary_type  = 0x7f0b021e;
		/**
		 * From here on the literals use upper-case hex digits. Java reads 0x7F0B0227 and
		 * 0x7f0b0227 as the same int, so the change of case has no effect on any comparison.
		 */
		public static final int subtoolbar_alignment  = 0x7F0B0227;
		public static final int subtoolbtn_alignment_left  = 0x7F0B0228;
		public static final int subtoolbtn_alignment_center  = 0x7F0B0229;
		public static final int subtoolbtn_alignment_right  = 0x7F0B022a;
		public static final int subtoolbtn_alignment_justify  = 0x7F0B022b;
		/**
		 * backgroundcolor02 to 24 continue the run begun by backgroundcolor01 further up, each
		 * being 0x7f0b022d plus (n - 1); for example, backgroundcolor24 is 0x7f0b022d + 23 =
		 * 0x7f0b0244. The run has no gaps, and giving one entry another value breaks that
		 * step-by-one pattern.
		 */
		public static final int subtoolbtn_backgroundcolor02  = 0x7F0B022e;
		public static final int subtoolbtn_backgroundcolor03  = 0x7F0B022f;
		public static final int subtoolbtn_backgroundcolor04  = 0x7F0B0230;
		public static final int subtoolbtn_backgroundcolor05  = 0x7F0B0231;
		public static final int subtoolbtn_backgroundcolor06  = 0x7F0B0232;
		public static final int subtoolbtn_backgroundcolor07  = 0x7F0B0233;
		public static final int subtoolbtn_backgroundcolor08  = 0x7F0B0234;
		public static final int subtoolbtn_backgroundcolor09  = 0x7F0B0235;
		public static final int subtoolbtn_backgroundcolor10  = 0x7F0B0236;
		public static final int subtoolbtn_backgroundcolor11  = 0x7F0B0237;
		public static final int subtoolbtn_backgroundcolor12  = 0x7F0B0238;
		public static final int subtoolbtn_backgroundcolor13  = 0x7F0B0239;
		public static final int subtoolbtn_backgroundcolor14  = 0x7F0B023a;
		public static final int subtoolbtn_backgroundcolor15  = 0x7F0B023b;
		public static final int subtoolbtn_backgroundcolor16  = 0x7F0B023c;
		public static final int subtoolbtn_backgroundcolor17  = 0x7F0B023d;
		public static final int subtoolbtn_backgroundcolor18  = 0x7F0B023e;
		public static final int subtoolbtn_backgroundcolor19  = 0x7F0B023f;
		public static final int subtoolbtn_backgroundcolor20  = 0x7F0B0240;
		public static final int subtoolbtn_backgroundcolor21  = 0x7F0B0241;
		public static final int subtoolbtn_backgroundcolor22  = 0x7F0B0242;
		public static final int subtoolbtn_backgroundcolor23  = 0x7F0B0243;
		public static final int subtoolbtn_backgroundcolor24  = 0x7F0B0244;
		public static final int subtoolbar_backgroundcolor  = 0x7F0B022c;
		public static final int subtoolbar_border  = 0x7F0B0245;
		/**
		 * The eight border buttons run consecutively, from border_none at 0x7f0b0246 to border_all
		 * at 0x7f0b024d.
		 */
		public static final int subtoolbtn_border_none  = 0x7F0B0246;
		public static final int subtoolbtn_border_left  = 0x7F0B0247;
		public static final int subtoolbtn_border_right  = 0x7F0B0248;
		public static final int subtoolbtn_border_top  = 0x7F0B0249;
		public static final int subtoolbtn_border_bottom  = 0x7F0B024a;
		public static final int subtoolbtn_border_inside  = 0x7F0B024b;
		public static final int subtoolbtn_border_outline  = 0x7F0B024c;
		public static final int subtoolbtn_border_all  = 0x7F0B024d;
		public static final int subtoolbar_bordercolor  = 0x7F0B024e;
		/**
		 * bordercolor01 to 24 are consecutive, 0x7f0b024f through 0x7f0b0266 (0x024f + 23 =
		 * 0x0266). They follow directly after subtoolbar_bordercolor at 0x7f0b024e.
		 */
		public static final int subtoolbtn_bordercolor01  = 0x7F0B024f;
		public static final int subtoolbtn_bordercolor02  = 0x7F0B0250;
		public static final int subtoolbtn_bordercolor03  = 0x7F0B0251;
		public static final int subtoolbtn_bordercolor04  = 0x7F0B0252;
		public static final int subtoolbtn_bordercolor05  = 0x7F0B0253;
		public static final int subtoolbtn_bordercolor06  = 0x7F0B0254;
		public static final int subtoolbtn_bordercolor07  = 0x7F0B0255;
		public static final int subtoolbtn_bordercolor08  = 0x7F0B0256;
		public static final int subtoolbtn_bordercolor09  = 0x7F0B0257;
		public static final int subtoolbtn_bordercolor10  = 0x7F0B0258;
		public static final int subtoolbtn_bordercolor11  = 0x7F0B0259;
		public static final int subtoolbtn_bordercolor12  = 0x7F0B025a;
		public static final int subtoolbtn_bordercolor13  = 0x7F0B025b;
		public static final int subtoolbtn_bordercolor14  = 0x7F0B025c;
		public static final int subtoolbtn_bordercolor15  = 0x7F0B025d;
		public static final int subtoolbtn_bordercolor16  = 0x7F0B025e;
		public static final int subtoolbtn_bordercolor17  = 0x7F0B025f;
		public static final int subtoolbtn_bordercolor18  = 0x7F0B0260;
		public static final int subtoolbtn_bordercolor19  = 0x7F0B0261;
		public static final int subtoolbtn_bordercolor20  = 0x7F0B0262;
		public static final int subtoolbtn_bordercolor21  = 0x7F0B0263;
		public static final int subtoolbtn_bordercolor22  = 0x7F0B0264;
		public static final int subtoolbtn_bordercolor23  = 0x7F0B0265;
		public static final int subtoolbtn_bordercolor24  = 0x7F0B0266;
		public static final int subtoolbar_bullet  = 0x7F0B0267;
		/**
		 * The bullet buttons start at 0x7f0b0269, not at subtoolbar_bullet + 1 (0x7f0b0268). Only
		 * the four buttons themselves are consecutive.
		 */
		public static final int subtoolbtn_bullet_1  = 0x7F0B0269;
		public static final int subtoolbtn_bullet_2  = 0x7F0B026a;
		public static final int subtoolbtn_bullet_3  = 0x7F0B026b;
		public static final int subtoolbtn_bullet_4  = 0x7F0B026c;
		public static final int subtoolbar_cell  = 0x7F0B026e;
		public static final int subtoolbar_chart  = 0x7F0B0275;
		public static final int subtoolbar_decimal  = 0x7F0B027a;
		public static final int subtoolbar_edit  = 0x7F0B027d;
		public static final int subtoolbar_fontcolor  = 0x7F0B0283;
		public static final int subtoolbar_fontsize  = 0x7F0B029c;
		public static final int subtoolbar_fontstyle  = 0x7F0B02a3;
		public static final int subtoolbar_form  = 0x7F0B02a7;
		public static final int subtoolbar_indentation  = 0x7F0B02ae;
		public static final int subtoolbar_insert  = 0x7F0B02b1;
		public static final int subtoolbar_linespacing  = 0x7F0B02b7;
		public static final int subtoolbar_numbering  = 0x7F0B02ba;
		public static final int subtoolbar_ppt_fontsize  = 0x7F0B02c1;
		public static final int subtoolbar_ppt_insert  = 0x7F0B02c8;
		public static final int subtoolbar_shape  = 0x7F0B02cd;
		public static final int subtoolbtn_arrow  = 0x7F0B02cf;
		public static final int subtoolbar_sheet_alignment  = 0x7F0B02d4;
		public static final int subtoolbar_sheet_border  = 0x7F0B02de;
		public static final int subtoolbar_sheet_cell  = 0x7F0B02e2;
		public static final int subtoolbar_sheet_insert  = 0x7F0B02e8;
		public static final int subtoolbar_slide  = 0x7F0B02ee;
		public static final int subtoolbtn_add_slide  = 0x7F0B02ef;
		public static final int subtoolbar_undoredo  = 0x7F0B02f5;
		public static final int subtoolbar_zoom  = 0x7F0B02f8;
		public static final int subtoolbar_zoom_ex  = 0x7F0B02fd;
		public static final int subtoolbar_zoom_sheet  = 0x7F0B0300;
	}
}
