package com.privenex.common.define;

/**
 * Holds int resource identifiers grouped by kind in nested classes, in the same shape as an
 * Android R class. Every field is a static final int set from a literal, so each is a compile-time
 * constant. javac copies the value into every class that reads it, so a changed value reaches
 * callers only after they are recompiled. Because they are constants, the fields can also be used
 * as switch case labels.
 */
public final class CMR {
	/**
	 * View ids. All values lie between 2131427402 and 2131428173, apart from every other nested
	 * class here, so an id never equals a layout, menu, string or integer value from this file.
	 * Declaration order does not follow numeric order, so neighbouring fields need not have
	 * neighbouring values.
	 */
	public static final class id {
		public static final int textView1=2131427716;
		public static final int textView2=2131427717;
		public static final int textView3=2131427718;
		public static final int textView4=2131427719;
		public static final int textView5=2131427720;
		public static final int textView6=2131427721;
		/**
		 * bullet_no is 2131427944 and bullet_5 is 2131427949. The values 2131427945 to 2131427948
		 * are not declared here, so a bullet style cannot be turned into an id by counting from
		 * bullet_no using this class alone.
		 */
		public static final int subtoolbtn_bullet_no=2131427944;
		public static final int subtoolbtn_bullet_5=2131427949;
		public static final int subtoolbtn_sheet_chart_01=2131427958;
		public static final int subtoolbtn_sheet_chart_02=2131427959;
		public static final int subtoolbtn_sheet_chart_03=2131427960;
		public static final int subtoolbtn_sheet_chart_04=2131427961;
		public static final int subtoolbtn_cell_insertcol=2131427951;
		public static final int subtoolbtn_cell_insertrow=2131427952;
		public static final int subtoolbtn_cell_deletecol=2131427953;
		public static final int subtoolbtn_cell_deleterow=2131427954;
		public static final int subtoolbtn_cell_merge=2131427955;
		public static final int subtoolbtn_cell_split=2131427956;
		public static final int subtoolbtn_decimal_01=2131427963;
		public static final int subtoolbtn_decimal_02=2131427964;
		public static final int subtoolbtn_edit_cut=2131427966;
		public static final int subtoolbtn_edit_copy=2131427967;
		public static final int subtoolbtn_edit_paste=2131427968;
		public static final int subtoolbtn_edit_undo=2131427969;
		public static final int subtoolbtn_edit_redo=2131427970;
		/**
		 * fontcolor01 to fontcolor24 run without gaps from 2131427972 to 2131427995, so entry n is
		 * fontcolor01 + (n - 1). For example, n = 10 gives 2131427981, which is fontcolor10. Any
		 * arithmetic like this holds only while the block stays unbroken.
		 */
		public static final int subtoolbtn_fontcolor01=2131427972;
		public static final int subtoolbtn_fontcolor02=2131427973;
		public static final int subtoolbtn_fontcolor03=2131427974;
		public static final int subtoolbtn_fontcolor04=2131427975;
		public static final int subtoolbtn_fontcolor05=2131427976;
		public static final int subtoolbtn_fontcolor06=2131427977;
		public static final int subtoolbtn_fontcolor07=2131427978;
		public static final int subtoolbtn_fontcolor08=2131427979;
		public static final int subtoolbtn_fontcolor09=2131427980;
		public static final int subtoolbtn_fontcolor10=2131427981;
		public static final int subtoolbtn_fontcolor11=2131427982;
		public static final int subtoolbtn_fontcolor12=2131427983;
		public static final int subtoolbtn_fontcolor13=2131427984;
		public static final int subtoolbtn_fontcolor14=2131427985;
		public static final int subtoolbtn_fontcolor15=2131427986;
		public static final int subtoolbtn_fontcolor16=2131427987;
		public static final int subtoolbtn_fontcolor17=2131427988;
		public static final int subtoolbtn_fontcolor18=2131427989;
		public static final int subtoolbtn_fontcolor19=2131427990;
		public static final int subtoolbtn_fontcolor20=2131427991;
		public static final int subtoolbtn_fontcolor21=2131427992;
		public static final int subtoolbtn_fontcolor22=2131427993;
		public static final int subtoolbtn_fontcolor23=2131427994;
		public static final int subtoolbtn_fontcolor24=2131427995;
		/**
		 * The suffix is a point size, not an offset. fontsize_14 is 2131428001, just one above
		 * fontsize_12, so an id cannot be computed from the size.
		 */
		public static final int subtoolbtn_fontsize_9=2131427997;
		public static final int subtoolbtn_fontsize_10=2131427998;
		public static final int subtoolbtn_fontsize_11=2131427999;
		public static final int subtoolbtn_fontsize_12=2131428000;
		public static final int subtoolbtn_fontsize_14=2131428001;
		public static final int subtoolbtn_fontsize_others=2131428002;
		public static final int subtoolbtn_sheet_form_close=2131428008;
		public static final int subtoolbtn_sheet_form_123=2131428009;
		public static final int subtoolbtn_sheet_form_money=2131428010;
		public static final int subtoolbtn_sheet_form_date=2131428011;
		public static final int subtoolbtn_sheet_form_time=2131428012;
		public static final int subtoolbtn_sheet_form=2131428013;
		/**
		 * The fontstyle ids (2131428004 to 2131428006) are lower than the form ids declared above
		 * them.
		 */
		public static final int subtoolbtn_fontstyle_bold=2131428004;
		public static final int subtoolbtn_fontstyle_italic=2131428005;
		public static final int subtoolbtn_fontstyle_underline=2131428006;
		public static final int subtoolbtn_indentation_decrease=2131428015;
		public static final int subtoolbtn_indentation_increase=2131428016;
		public static final int subtoolbtn_insert_image=2131428018;
		public static final int subtoolbtn_insert_hyperlink=2131428019;
		public static final int subtoolbtn_insert_bookmark=2131428020;
		public static final int subtoolbtn_insert_table=2131428021;
		public static final int subtoolbtn_insert_camera=2131428022;
		public static final int subtoolbtn_linespacing_narrow=2131428024;
		public static final int subtoolbtn_linespacing_broad=2131428025;
		public static final int subtoolbtn_numbering_no=2131428027;
		/**
		 * numbering_no is 2131428027 and numbering_1 to numbering_5 follow it directly. So
		 * numbering_no + k is style k for k from 0 to 5; for example, k = 3 gives 2131428030.
		 */
		public static final int subtoolbtn_numbering_1=2131428028;
		public static final int subtoolbtn_numbering_2=2131428029;
		public static final int subtoolbtn_numbering_3=2131428030;
		public static final int subtoolbtn_numbering_4=2131428031;
		public static final int subtoolbtn_numbering_5=2131428032;
		public static final int subtoolbtn_ppt_fontsize_12=2131428034;
		public static final int subtoolbtn_ppt_fontsize_14=2131428035;
		public static final int subtoolbtn_ppt_fontsize_20=2131428036;
		public static final int subtoolbtn_ppt_fontsize_32=2131428037;
		public static final int subtoolbtn_ppt_fontsize_44=2131428038;
		public static final int subtoolbtn_ppt_fontsize_others=2131428039;
		public static final int subtoolbtn_ppt_insert_image=2131428041;
		public static final int subtoolbtn_ppt_insert_textframe=2131428042;
		public static final int subtoolbtn_ppt_insert_table=2131428043;
		public static final int subtoolbtn_ppt_insert_camera=2131428044;
		/**
		 * Shape ids are out of declaration order: triangle (2131428050) is below diamond
		 * (2131428051). The value 2131428047 between line and rect is not declared.
		 */
		public static final int subtoolbtn_diamond=2131428051;
		public static final int subtoolbtn_triangle=2131428050;
		public static final int subtoolbtn_line=2131428046;
		public static final int subtoolbtn_rect=2131428048;
		public static final int subtoolbtn_round=2131428049;
		/**
		 * sheet_alignment_01 to sheet_alignment_09 run without gaps from 2131428053 to 2131428061.
		 */
		public static final int subtoolbtn_sheet_alignment_01=2131428053;
		public static final int subtoolbtn_sheet_alignment_02=2131428054;
		public static final int subtoolbtn_sheet_alignment_03=2131428055;
		public static final int subtoolbtn_sheet_alignment_04=2131428056;
		public static final int subtoolbtn_sheet_alignment_05=2131428057;
		public static final int subtoolbtn_sheet_alignment_06=2131428058;
		public static final int subtoolbtn_sheet_alignment_07=2131428059;
		public static final int subtoolbtn_sheet_alignment_08=2131428060;
		public static final int subtoolbtn_sheet_alignment_09=2131428061;
		public static final int subtoolbtn_sheet_border_01=2131428063;
		public static final int subtoolbtn_sheet_border_02=2131428064;
		public static final int subtoolbtn_sheet_border_03=2131428065;
		public static final int subtoolbtn_sheet_cell_01=2131428067;
		public static final int subtoolbtn_sheet_cell_02=2131428068;
		public static final int subtoolbtn_sheet_cell_03=2131428069;
		public static final int subtoolbtn_sheet_cell_04=2131428070;
		public static final int subtoolbtn_sheet_cell_05=2131428071;
		public static final int subtoolbtn_sheet_insert_sum=2131428073;
		public static final int subtoolbtn_sheet_insert_max=2131428074;
		public static final int subtoolbtn_sheet_insert_min=2131428075;
		public static final int subtoolbtn_sheet_insert_avg=2131428076;
		public static final int subtoolbtn_sheet_insert_count=2131428077;
		public static final int subtoolbtn_duplicate_slide=2131428080;
		public static final int subtoolbtn_slide_move_prev=2131428081;
		public static final int subtoolbtn_slide_move_next=2131428082;
		public static final int subtoolbtn_delete_slide=2131428083;
		public static final int subtoolbtn_slide_show=2131428084;
		/**
		 * This undo/redo pair has different values from subtoolbtn_edit_undo and
		 * subtoolbtn_edit_redo (2131427969, 2131427970), so a comparison against one pair never
		 * matches the other.
		 */
		public static final int subtoolbtn_undoredo_undo=2131428086;
		public static final int subtoolbtn_undoredo_redo=2131428087;
		public static final int subtoolbtn_zoom_set=2131428089;
		public static final int subtoolbtn_zoom_fittoorigin=2131428090;
		public static final int subtoolbtn_zoom_fittopage=2131428091;
		public static final int subtoolbtn_zoom_fittowidth=2131428092;
		public static final int subtoolbtn_zoom_fitwordtextfit=2131428094;
		/**
		 * toolbar_Reset_btn is declared last but has the lowest value of the three (2131427458).
		 */
		public static final int toolbar_OK_btn=2131427459;
		public static final int toolbar_Cancel_btn=2131427460;
		public static final int toolbar_Reset_btn=2131427458;
		public static final int word_apply=2131428111;
		/**
		 * A field named word_columns also exists in layout with a different value (2130903175).
		 * The enclosing class decides which one is read.
		 */
		public static final int word_columns=2131428107;
		public static final int toolbar_spin_left=2131428104;
		public static final int toolbar_spin_right=2131428105;
		public static final int top_border_btn=2131427474;
		public static final int vborder_btns=2131427478;
		public static final int top_space=2131427687;
		public static final int zoomedit=2131427680;
		public static final int zoomdownbtn=2131427682;
		public static final int zoomupbtn=2131427681;
		public static final int tabLayout=2131427683;
		public static final int tab_bullet=2131427403;
		public static final int tab_numbering=2131427412;
		public static final int tabcontent=2131427402;
		public static final int toolbarLayout=2131427684;
		public static final int valignment=2131427698;
		public static final int top_align_btn=2131427699;
		public static final int ttsLayout=2131427667;
		public static final int tts_play_layout=2131427670;
		public static final int tts_play_btn=2131427671;
		public static final int tts_pause_layout=2131427673;
		public static final int tts_pause_btn=2131427674;
		public static final int tts_next_img=2131427677;
		public static final int tts_play_img=2131427672;
		public static final int tts_pause_img=2131427675;
		public static final int tts_prew_img=2131427669;
		public static final int tts_prew_btn=2131427668;
		public static final int tts_setup_btn=2131427678;
		public static final int tts_next_btn=2131427676;
		public static final int tts_set_img=2131427679;
		public static final int thumb_image=2131427462;
		public static final int thumb_text=2131427463;
		public static final int thumb_frame=2131427461;
		public static final int text_vertical=2131427799;
		public static final int text_horizontal=2131427795;
		public static final int vcenter_border_btn=2131427480;

		public static final int tv_main_local_title=2131427740;
		public static final int tv_main_web_title=2131427744;
		public static final int tv_main_add_account=2131427748;
		public static final int tv_about_version=2131427751;
		public static final int tv_about_right=2131427752;
		public static final int tv_about_homepage=2131427753;
		public static final int tv_account_button=2131427427;
		public static final int tv_add_account=2131427430;
		public static final int tv_google_text=2131427433;
		public static final int tv_boxnet_text=2131427436;
		public static final int tv_add_account_edit=2131427437;
		public static final int tv_updateing=2131427448;
		public static final int tv_user_info1=2131427449;
		public static final int tv_user_info2=2131427451;
		public static final int tv_password=2131427443;
		public static final int tv_registing=2131427455;
		public static final int tv_static=2131427809;
		public static final int tv_sheet_list_popup=2131427812;
		public static final int txt_decimal=2131427814;

		public static final int tv_printing=2131427767;
		public static final int tv_symbol=2131427816;
		public static final int txt_nagativeNum=2131427818;

		public static final int titleBar=2131427642;
		public static final int titleTextView=2131427643;
		public static final int titlelayout=2131427620;
		public static final int titletext=2131428097;

		/**
		 * toast_menu_none and toast_menu_text are also declared in layout with the values
		 * 2130903170 and 2130903171. Only the qualifier, id or layout, tells them apart.
		 */
		public static final int toast_menu_none=2131428098;
		public static final int toast_menu_text=2131428100;
		public static final int toast_menuitem_paste=2131428099;
		public static final int toast_menuitem_cut=2131428101;
		public static final int toast_menuitem_copy=2131428102;
		public static final int toast_menuitem_wikipedia=2131428103;

		public static final int zoom_viewmenu=2131428159;

		public static final int wordmenu_customizetoolbar=2131428173;

		public static final int tts_viewmenu=2131428170;
		public static final int tv_zoomlevel=2131428116;
	}

	/**
	 * Integer resource ids, 2131230720 and 2131230721. version_code is the id of an integer
	 * resource, not a version number itself.
	 */
	public static final  class integer {
		public static final int tag_file_item=2131230720;
		public static final int version_code=2131230721;
	}

	/**
	 * Layout ids, all between 2130903040 and 2130903176. This range lies below every other class
	 * here, so a layout value never collides with a view, menu, string or integer value from this
	 * file.
	 */
	public static final  class layout {
		public static final int paragraph_word=2130903098;
		public static final int paragraph_slide=2130903097;

		public static final int preference_icon=2130903112;
		public static final int po_main_item=2130903103;
		public static final int po_main_list=2130903104;
		public static final int layout_pen_setting=2130903086;
		public static final int simple_cspinner_item=2130903124;
		public static final int toolbar_spin=2130903173;

		public static final int fillborders_edit=2130903072;
		public static final int cm_setting_ex=2130903063;
		public static final int fm_file_property=2130903075;
		public static final int slide_note=2130903131;
		public static final int fm_file_list=2130903074;
		public static final int cm_account_button=2130903054;
		public static final int cm_add_account=2130903057;
		public static final int cm_add_account_edit=2130903058;
		public static final int cm_account_select_service=2130903055;
		public static final int cm_edit_account=2130903059;
		public static final int cm_edit_password_popup=2130903060;
		public static final int cm_user_register=2130903065;
		public static final int cm_user_registing_progress_popup=2130903066;

		public static final int sheet_input_value_popup=2130903121;
		public static final int sheet_list_popup=2130903122;
		public static final int sheet_numbers_popup=2130903123;

		public static final int print_progress_popup=2130903114;
		public static final int alertdialog_colorpicker=2130903041;
		public static final int alertdialog_editname=2130903042;
		public static final int alertdialog_input_fontsize=2130903043;
		public static final int alertdialog_inserthyperlink=2130903044;
		public static final int alertdialog_list_dictionary=2130903045;
		public static final int alertdialog_rename_sheet=2130903046;
		public static final int alertdialog_resizeimage=2130903047;
		public static final int alertdialog_resizeobj=2130903048;
		public static final int alertdialog_selectcolor=2130903049;
		public static final int alertdialog_splitcell=2130903050;
		public static final int free_draw=2130903080;

		public static final int sort=2130903134;

		public static final int activity_selector_dummy=2130903040;
		public static final int context_dialog=2130903067;

		public static final int po_search_key=2130903110;
		public static final int po_search_item=2130903109;
		public static final int po_common_dialog=2130903099;
		public static final int po_input_password_dialog=2130903102;
		public static final int print_popup=2130903113;
		public static final int sheet_function_list=2130903119;
		public static final int main=2130903096;
		public static final int sheet_function_main_list=2130903120;
		public static final int sheet_function_item=2130903118;
		public static final int sheet_chart=2130903116;
		public static final int bookclip=2130903051;
		public static final int bulletnumbering=2130903052;
		public static final int bulletnumbering_tab=2130903053;
		public static final int sheet_function_alignment=2130903117;
		public static final int word_columns=2130903175;
		public static final int gridmain=2130903081;
		public static final int font=2130903079;
		public static final int insert_shape=2130903084;
		public static final int insert_table=2130903085;

		public static final int search_case_window=2130903115;
		public static final int listview_base=2130903094;
		public static final int iconlist=2130903082;
		public static final int icontextlist_row=2130903083;

		public static final int titlebar=2130903169;
		public static final int listitem_2_icon=2130903091;
		public static final int llistitem_1_icon=2130903095;
		public static final int listitem_account=2130903092;
		public static final int cm_setting=2130903062;
		public static final int listitem_2_btn=2130903090;
		public static final int listitem_1_btn=2130903087;
		public static final int listitem_1_checkbox=2130903088;
		public static final int listitem_1_color=2130903089;

		public static final int cm_icon_menu_item=2130903061;
		public static final int po_icon_menu_item=2130903101;

		public static final int po_common_progress_dialog=2130903100;
		public static final int po_product_info_portrait=2130903107;
		public static final int po_product_info_landscape=2130903105;
		public static final int po_product_info_portrait_live_update=2130903108;
		public static final int po_product_info_landscape_live_update=2130903106;

		public static final int cm_update_progress_popup=2130903064;
		public static final int slide_layout_landscape=2130903129;
		public static final int slide_layout_landscape_ex=2130903130;

		public static final int slide_layout=2130903128;
		public static final int slide_goto=2130903127;
		public static final int slide_shape=2130903132;

		public static final int slide_dragndroplistview=2130903126;
		public static final int slide_dragitem=2130903125;
		public static final int dm_thumbnail_list=2130903071;

		public static final int fm_template_list=2130903078;
		public static final int fm_template_item=2130903077;
		public static final int dm_template_item=2130903069;

		public static final int fm_saveas_dialog=2130903076;
		/**
		 * These share their names with the view ids toast_menu_none and toast_menu_text but not
		 * their values. Passing the wrong one where a layout is expected yields a different
		 * resource.
		 */
		public static final int toast_menu_none=2130903170;
		public static final int toast_menu_text=2130903171;
		public static final int toast_menu_text_no_wiki=2130903172;

		public static final int fm_file_item=2130903073;
		public static final int dm_thumbnail_item=2130903070;

		public static final int customtoolbar_listview=2130903068;
		public static final int listitem_customtoolbar_icon=2130903093;

		public static final int slide_show = 2130903133;
		public static final int window_title=2130903174;
		public static final int ppt_shape_line_style_spinner_layout=2130903111;

		/**
		 * The subtoolbar layouts lie between 2130903135 and 2130903168 with no gaps, but
		 * declaration order differs from numeric order. For example, subtoolbar_edit (2130903143)
		 * is declared before subtoolbar_alignment (2130903135).
		 */
		public static final  int subtoolbar_edit = 2130903143;
		public static final  int subtoolbar_edit_samsung = 2130903144;
		public static final  int subtoolbar_insert_samsung = 2130903151;
		public static final  int subtoolbar_ppt_insert_samsung = 2130903156;
		public static final  int subtoolbar_slide_annotation = 2130903163;
		public static final  int subtoolbar_alignment = 2130903135;
		public static final  int subtoolbar_backgroundcolor = 2130903136;
		public static final  int subtoolbar_border = 2130903137;
		public static final  int subtoolbar_bordercolor = 2130903138;
		public static final  int subtoolbar_bullet = 2130903139;
		public static final  int subtoolbar_cell = 2130903140;
		public static final  int subtoolbar_chart = 2130903141;
		public static final  int subtoolbar_decimal = 2130903142;
		public static final  int subtoolbar_fontcolor = 2130903145;
		public static final  int subtoolbar_fontsize = 2130903146;
		public static final  int subtoolbar_fontstyle = 2130903147;
		public static final  int subtoolbar_form = 2130903148;
		public static final  int subtoolbar_indentation = 2130903149;
		public static final  int subtoolbar_insert = 2130903150;
		public static final  int subtoolbar_linespacing = 2130903152;
		public static final  int subtoolbar_numbering = 2130903153;
		public static final  int subtoolbar_ppt_fontsize = 2130903154;
		public static final  int subtoolbar_ppt_insert = 2130903155;
		public static final int subtoolbar_shape = 2130903157;
		public static final  int subtoolbar_sheet_alignment = 2130903158;
		public static final  int subtoolbar_sheet_border = 2130903159;
		public static final  int subtoolbar_sheet_cell = 2130903160;
		public static final int subtoolbar_sheet_insert = 2130903161;
		public static final  int subtoolbar_slide = 2130903162;
		public static final  int subtoolbar_undoredo = 2130903164;
		public static final  int subtoolbar_zoom = 2130903165;
		public static final  int subtoolbar_zoom_ex = 2130903166;
		public static final  int subtoolbar_zoom_ppt = 2130903167;
		public static final  int subtoolbar_zoom_sheet = 2130903168;

		public static final int zoom_level_popup=2130903176;
	}

	/**
	 * Menu ids, all between 2131361792 and 2131361807, and unique within this class.
	 */
	public static final  class menu {
		public static final int ppteditmodeoptionmenu=2131361799;
		public static final int view_menu=2131361806;
		public static final int sheet_edit_menu=2131361800;
		public static final int sheet_view_menu=2131361802;
		public static final int slide_list_context_menu=2131361803;
		public static final int image_contextmenu=2131361793;
		public static final int image_slide_contextmenu=2131361794;
		public static final int table_contextmenu=2131361804;
		public static final int table_slide_contextmenu=2131361805;
		public static final int line_contextmenu=2131361795;
		public static final int line_slide_contextmenu=2131361796;
		public static final int chart_contextmenu=2131361792;
		public static final int linemarking_contextmenu=2131361797;
		public static final int po_fm_context_menu=2131361798;
		public static final int sheet_name_context_menu=2131361801;
		public static final int word_menu=2131361807;
	}

	/**
	 * String ids, between 2131165219 and 2131166013. Each field names a string resource, not the
	 * text itself.
	 */
	public static final  class string {
		/**
		 * The 22 encoding names from Simplified_Chinese to Latin0 take consecutive values in
		 * declaration order, 2131165985 to 2131166006. An index i from 0 to 21 maps to
		 * Simplified_Chinese + i; for example, i = 7 gives 2131165992, which is Japanese.
		 */
		public static final int Simplified_Chinese=2131165985;
		public static final int Traditional_Chinese=2131165986;
		public static final int Unicode_8=2131165987;
		public static final int Unicode_16=2131165988;
		public static final int Unicode_16BE=2131165989;
		public static final int Unicode_32LE=2131165990;
		public static final int Unicode_32BE=2131165991;
		public static final int Japanese=2131165992;
		public static final int Korean=2131165993;
		public static final int Russian=2131165994;
		public static final int Thai=2131165995;
		public static final int Ansi=2131165996;
		public static final int Latin1=2131165997;
		public static final int Latin2=2131165998;
		public static final int Latin3=2131165999;
		public static final int Latin4=2131166000;
		public static final int Cyrillic=2131166001;
		public static final int Arabic=2131166002;
		public static final int Greek=2131166003;
		public static final int Hebrew=2131166004;
		public static final int Latin5=2131166005;
		public static final int Latin0=2131166006;
		public static final int bottom_align_btn=2131165933;
		public static final int bookclip_add_button=2131165895;
		/**
		 * UpdateURL and SubUpdateURL are ints naming string resources. The addresses themselves
		 * are not held in this class.
		 */
		public static final int UpdateURL=2131166012;
		public static final int SubUpdateURL=2131166013;
		public static final int app_title=2131165220;
		public static final int app_name=2131165219;
	}
}
