package com.privenex.common.define;

/**
 * Every constant here is a compile-time constant, so javac copies the literal into each class that
 * reads it. Changing a value has no effect on callers until they are recompiled, and callers can
 * also use these values as switch case labels. Each value has the Android resource ID layout
 * 0xPPTTEEEE: package byte 0x7f, one type byte shared by a whole nested class, and a 16-bit entry
 * index.
 */
public final class CMR {
    /**
     * Every entry here has type byte 0x02. Entries run without gaps from 0x7f020000 to 0x7f020037
     * in the same order as they are declared, so a new entry added at the end would take
     * 0x7f020038.
     */
    public static final class drawable {
        /**
         * The first entry is index zero, which makes the value exactly the package and type
         * prefix, 0x7f020000.
         */
        public static final int about_logo = 0x7f020000;
        public static final int addbtn_selector = 0x7f020001;
        public static final int back_black = 0x7f020002;
        public static final int bookclip_bg = 0x7f020003;
        public static final int bookclip_btn_input = 0x7f020004;
        public static final int bookclip_del_selector = 0x7f020005;
        public static final int border_preview = 0x7f020006;
        public static final int btn_account_n = 0x7f020007;
        public static final int btn_account_p = 0x7f020008;
        public static final int btn_chart_normal = 0x7f020009;
        public static final int btn_chart_pressed = 0x7f02000a;
        public static final int btn_check = 0x7f02000b;
        public static final int btn_check_off = 0x7f02000c;
        public static final int btn_check_off_disable = 0x7f02000d;
        public static final int btn_check_off_disable_focused = 0x7f02000e;
        public static final int btn_check_off_pressed = 0x7f02000f;
        public static final int btn_check_off_selected = 0x7f020010;
        public static final int btn_check_on = 0x7f020011;
        public static final int btn_check_on_disable = 0x7f020012;
        public static final int btn_check_on_disable_focused = 0x7f020013;
        public static final int btn_check_on_pressed = 0x7f020014;
        public static final int btn_check_on_selected = 0x7f020015;
        public static final int btn_close_normal = 0x7f020016;
        public static final int btn_close_pressed = 0x7f020017;
        public static final int btn_close_selected = 0x7f020018;
        public static final int btn_column_normal = 0x7f020019;
        public static final int btn_column_pressed = 0x7f02001a;
        public static final int btn_column_selected = 0x7f02001b;
        public static final int btn_default_normal = 0x7f02001c;
        public static final int btn_default_normal_disable = 0x7f02001d;
        public static final int btn_default_normal_disable_focused = 0x7f02001e;
        public static final int btn_default_pressed = 0x7f02001f;
        public static final int btn_default_selected = 0x7f020020;
        public static final int btn_dropdown_2_disable = 0x7f020021;
        public static final int btn_dropdown_2_disabled_focused = 0x7f020022;
        public static final int btn_dropdown_2_normal = 0x7f020023;
        public static final int btn_dropdown_2_pressed = 0x7f020024;
        public static final int btn_dropdown_2_selected = 0x7f020025;
        public static final int btn_dropdown_disable = 0x7f020026;
        public static final int btn_dropdown_disabled_focused = 0x7f020027;
        public static final int btn_dropdown_normal = 0x7f020028;
        public static final int btn_dropdown_pressed = 0x7f020029;
        public static final int btn_dropdown_selected = 0x7f02002a;
        public static final int btn_dropdown_selector = 0x7f02002b;
        public static final int btn_dropdown_selector_arab = 0x7f02002c;
        public static final int btn_icon_boxnet = 0x7f02002d;
        public static final int btn_icon_google = 0x7f02002e;
        public static final int btn_image_normal = 0x7f02002f;
        public static final int btn_image_pressed = 0x7f020030;
        public static final int btn_input_add_disable = 0x7f020031;
        public static final int btn_input_add_normal = 0x7f020032;
        public static final int btn_input_add_pressed = 0x7f020033;
        public static final int btn_input_add_selected = 0x7f020034;
        public static final int btn_input_back_disable = 0x7f020035;
        public static final int btn_input_back_normal = 0x7f020036;
        public static final int btn_input_back_pressed = 0x7f020037;
    }

    /**
     * The values here are written in decimal but use the same layout with type byte 0x06. For
     * example, 2131099648 - 0x7f000000 (2130706432) = 393216 = 0x60000. Entries cover indexes 0 to
     * 52 with no gaps, but their declaration order does not follow the index order. Each name is
     * bound only by its value, so moving a line changes nothing.
     */
    public static final class color {
        /**
         * 2131099648 is 0x7f060000, index 0 of this type.
         */
        public static final int transparent = 2131099648;
        public static final int fonttable_01 = 2131099649;
        public static final int fonttable_02 = 2131099650;
        public static final int fonttable_03 = 2131099651;
        public static final int fonttable_04 = 2131099652;
        public static final int fonttable_05 = 2131099653;
        public static final int fonttable_06 = 2131099654;
        public static final int fonttable_07 = 2131099655;
        public static final int fonttable_08 = 2131099656;
        public static final int fonttable_09 = 2131099657;
        public static final int fonttable_10 = 2131099658;
        public static final int fonttable_11 = 2131099659;
        public static final int fonttable_12 = 2131099660;
        public static final int fonttable_13 = 2131099661;
        public static final int fonttable_14 = 2131099662;
        public static final int fonttable_15 = 2131099663;
        public static final int fonttable_16 = 2131099664;
        public static final int fonttable_17 = 2131099665;
        public static final int fonttable_18 = 2131099666;
        public static final int fonttable_19 = 2131099667;
        public static final int fonttable_20 = 2131099668;
        public static final int fonttable_21 = 2131099669;
        public static final int fonttable_22 = 2131099670;
        public static final int fonttable_23 = 2131099671;
        public static final int fonttable_24 = 2131099672;
        public static final int fonttable_25 = 2131099673;
        public static final int fonttable_26 = 2131099674;
        public static final int fonttable_27 = 2131099675;
        public static final int fonttable_28 = 2131099676;
        public static final int fonttable_29 = 2131099677;
        public static final int fonttable_30 = 2131099678;
        public static final int fonttable_31 = 2131099679;
        public static final int fonttable_32 = 2131099680;
        public static final int fonttable_33 = 2131099681;
        public static final int fonttable_34 = 2131099682;
        public static final int fonttable_35 = 2131099683;
        public static final int fonttable_36 = 2131099684;
        public static final int fonttable_37 = 2131099685;
        public static final int fonttable_38 = 2131099686;
        public static final int fonttable_39 = 2131099687;
        public static final int fonttable_40 = 2131099688;
        /**
         * The lines from here on are not in index order. tab_text is index 52 (2131099700 -
         * 2131099648), the highest in this class, and color_pressed through color_line are 48 to
         * 50.
         */
        public static final int tab_text = 2131099700;
        public static final int color_pressed = 2131099696;
        public static final int color_selected = 2131099697;
        public static final int color_line = 2131099698;
        public static final int dlg_bg_color = 2131099694;
        public static final int popuptoast_text_color = 2131099699;
        public static final int doc_bg_color = 2131099689;
        public static final int doc_edge_color = 2131099690;
        public static final int doc_outline_color = 2131099691;

        /**
         * These three fill indexes 44, 45 and 47, between doc_outline_color at 43 and
         * color_pressed at 48. dlg_bg_color at 46 sits between them, declared above. A new entry
         * needs an index that no line in this class already uses.
         */
        public static final int dlg_settingtitle_color = 2131099692;
        public static final int dlg_subtitle_color = 2131099693;
        public static final int dlg_divideline_color = 2131099695;
    }

    /**
     * The type byte here is 0x04: 2130968576 = 0x7f040000. The two freedraw_toolbar entries hold
     * indexes 0 and 1 even though they are declared last. The toast entries run from 2 to 15, with
     * the seven incoming ones before the seven outgoing ones.
     */
    public static final class anim {
        /**
         * Index 2 (2130968578 - 2130968576).
         */
        public static final int toast_incoming_animation = 2130968578;
        public static final int toast_incoming_centerbottom_animation = 2130968579;
        public static final int toast_incoming_centertop_animation = 2130968580;
        public static final int toast_incoming_leftbottom_animation = 2130968581;
        public static final int toast_incoming_lefttop_animation = 2130968582;
        public static final int toast_incoming_rightbottom_animation = 2130968583;
        public static final int toast_incoming_righttop_animation = 2130968584;
        public static final int toast_outgoing_animation = 2130968585;
        public static final int toast_outgoing_centerbottom_animation = 2130968586;
        public static final int toast_outgoing_centertop_animation = 2130968587;
        public static final int toast_outgoing_leftbottom_animation = 2130968588;
        public static final int toast_outgoing_lefttop_animation = 2130968589;
        public static final int toast_outgoing_rightbottom_animation = 2130968590;
        public static final int toast_outgoing_righttop_animation = 2130968591;
        /**
         * These two are indexes 0 and 1, so the lowest value in this class is 2130968576.
         */
        public static final int freedraw_toolbar_incomming = 2130968576;
        public static final int freedraw_toolbar_outgoing = 2130968577;
    }

    /**
     * The type byte here is 0x05: 2131034112 = 0x7f050000. Entries span indexes 0 to 250 and are
     * declared far out of index order. To find a free index, compare against every value in this
     * class rather than the neighbouring lines, because two names with the same value would refer
     * to the same entry.
     */
    public static final class array {
        /**
         * Index 0, which is 0x7f050000 itself.
         */
        public static final int sort_type = 2131034112;
        public static final int sort_direction = 2131034113;
        public static final int insertcell_list = 2131034114;
        public static final int deletecell_list = 2131034115;
        public static final int selectcell_list = 2131034116;
        public static final int numbers = 2131034117;
        public static final int date = 2131034118;
        public static final int time = 2131034119;
        public static final int fraction = 2131034120;
        public static final int clear = 2131034121;
        public static final int delete_cell = 2131034122;
        public static final int negative = 2131034123;
        public static final int symbol = 2131034124;
        public static final int symbol_str = 2131034125;
        public static final int legend = 2131034126;
        public static final int insertcells = 2131034127;
        public static final int line_style = 2131034128;
        public static final int line_dashes = 2131034129;
        /**
         * left_arrow is index 19 and right_arrow is index 21. Their popup_ counterparts, declared
         * further down, take 18, 20 and 22, so the plain and popup entries alternate in index
         * order: line_dashes 17, popup_line_dashes 18, left_arrow 19, popup_left_arrow 20,
         * right_arrow 21, popup_right_arrow 22.
         */
        public static final int left_arrow = 2131034131;
        public static final int right_arrow = 2131034133;
        public static final int sheet_numbers_decimal_places = 2131034135;
        public static final int colorbtn_list = 2131034137;
        public static final int border_style = 2131034136;
        public static final int color_list = 2131034138;
        public static final int fontsize_list = 2131034139;
        public static final int fontposition_list = 2131034140;
        public static final int line_space_value = 2131034141;
        public static final int template_doc_image = 2131034142;
        public static final int template_sheet_image = 2131034143;
        public static final int template_ppt_image = 2131034144;
        public static final int template_doc_text = 2131034145;
        public static final int template_sheet_text = 2131034146;
        public static final int template_ppt_text = 2131034147;
        public static final int live_update_check_list = 2131034148;
        public static final int live_update_check_list_wifi = 2131034149;
        public static final int sheet_contextmenu_sheettab = 2131034150;
        public static final int popup_local_folder = 2131034151;
        public static final int popup_web_folder = 2131034152;
        public static final int popup_local_file = 2131034153;
        public static final int popup_web_file = 2131034154;
        public static final int function = 2131034155;
        public static final int all = 2131034156;
        public static final int sub_all = 2131034157;
        public static final int finantial = 2131034158;
        public static final int sub_finantial = 2131034159;
        public static final int math = 2131034160;
        public static final int sub_math = 2131034161;
        public static final int date_time = 2131034162;
        public static final int sub_date_time = 2131034163;
        public static final int statistical = 2131034164;
        public static final int sub_statistical = 2131034165;
        public static final int lookup = 2131034166;
        public static final int sub_lookup = 2131034167;
        public static final int database = 2131034168;
        public static final int sub_database = 2131034169;
        public static final int text = 2131034170;
        public static final int logical = 2131034172;
        public static final int sub_logical = 2131034173;
        public static final int info = 2131034174;
        public static final int sub_info = 2131034175;
        /**
         * These three are declared here but fall between the arrow entries near the top of the
         * class: 2131034132 - 2131034112 = 20, 18 and 22.
         */
        public static final int popup_left_arrow = 2131034132;
        public static final int popup_line_dashes = 2131034130;
        public static final int popup_right_arrow = 2131034134;
        public static final int sub_text = 2131034171;
        /**
         * Within the toolbar groups, each toolbarbtn_ entry sits one index before its subtoolbar_
         * entry in the values shown. For example, toolbarbtn_alignment is 100 (2131034212) and
         * subtoolbar_alignment is 101 (2131034213, or 0x7f050065). The subtoolbtn_ entries for
         * that group follow right after.
         */
        public static final int subtoolbar_alignment = 2131034213;
        /**
         * A _samsung variant takes the index directly after its base entry. Here backgroundcolor
         * is 140 (2131034252) and backgroundcolor_samsung is 141 (2131034253).
         */
        public static final int subtoolbar_backgroundcolor = 2131034252;
        public static final int subtoolbar_backgroundcolor_samsung = 2131034253;
        public static final int subtoolbar_border = 2131034255;
        public static final int subtoolbar_bordercolor = 2131034345;
        public static final int subtoolbar_bordercolor_samsung = 2131034346;
        public static final int subtoolbar_bullet = 2131034219;
        public static final int subtoolbar_cell = 2131034265;
        public static final int subtoolbar_chart = 2131034316;
        public static final int subtoolbar_decimal = 2131034305;
        public static final int subtoolbar_edit = 2131034202;
        public static final int subtoolbar_edit_samsung = 2131034203;
        public static final int subtoolbar_fontcolor = 2131034210;
        public static final int subtoolbar_fontcolor_samsung = 2131034211;
        public static final int subtoolbar_fontsize = 2131034189;
        public static final int subtoolbar_fontstyle = 2131034197;
        public static final int subtoolbar_form = 2131034297;
        public static final int subtoolbar_indentation = 2131034235;
        public static final int subtoolbar_insert = 2131034244;
        public static final int subtoolbar_insert_samsung = 2131034245;
        public static final int subtoolbar_linespacing = 2131034239;
        public static final int subtoolbar_numbering = 2131034227;
        public static final int subtoolbar_ppt_fontsize = 2131034356;
        public static final int subtoolbar_ppt_insert = 2131034349;
        public static final int subtoolbar_ppt_insert_samsung = 2131034350;
        public static final int subtoolbar_shape = 2131034337;
        public static final int subtoolbar_sheet_alignment = 2131034278;
        public static final int subtoolbar_sheet_border = 2131034322;
        public static final int subtoolbar_sheet_cell = 2131034290;
        public static final int subtoolbar_sheet_insert = 2131034309;
        public static final int subtoolbar_slide = 2131034327;
        public static final int subtoolbar_slide_ex = 2131034329;
        public static final int subtoolbar_undoredo = 2131034273;
        public static final int subtoolbar_undoredo_redo = 2131034275;
        public static final int subtoolbar_undoredo_undo = 2131034274;
        /**
         * The zoom group starts the toolbar block. toolbarbtn_zoom is 64 (0x7f050040) and
         * subtoolbar_zoom is 65, followed by zoom_ex 66, zoom_sheet 67 and zoom_ppt 68. The sheet
         * variant has a lower index than the ppt one, although the ppt line is declared first.
         */
        public static final int subtoolbar_zoom = 2131034177;
        public static final int subtoolbar_zoom_ex = 2131034178;
        public static final int subtoolbar_zoom_ppt = 2131034180;
        public static final int subtoolbar_zoom_sheet = 2131034179;
        public static final int subtoolbtn_add_slide = 2131034330;
        public static final int subtoolbtn_alignment_center = 2131034215;
        public static final int subtoolbtn_alignment_justify = 2131034217;
        public static final int subtoolbtn_alignment_left = 2131034214;
        public static final int subtoolbtn_alignment_right = 2131034216;
        public static final int subtoolbtn_border_all = 2131034263;
        public static final int subtoolbtn_border_bottom = 2131034260;
        public static final int subtoolbtn_border_inside = 2131034261;
        public static final int subtoolbtn_border_left = 2131034257;
        public static final int subtoolbtn_border_none = 2131034256;
        public static final int subtoolbtn_border_outline = 2131034262;
        public static final int subtoolbtn_border_right = 2131034258;
        public static final int subtoolbtn_border_top = 2131034259;
        public static final int subtoolbtn_bullet_1 = 2131034221;
        public static final int subtoolbtn_bullet_2 = 2131034222;
        public static final int subtoolbtn_bullet_3 = 2131034223;
        public static final int subtoolbtn_bullet_4 = 2131034224;
        public static final int subtoolbtn_bullet_5 = 2131034225;
        public static final int subtoolbtn_bullet_no = 2131034220;
        public static final int subtoolbtn_cell_deletecol = 2131034268;
        public static final int subtoolbtn_cell_deleterow = 2131034269;
        public static final int subtoolbtn_cell_insertcol = 2131034266;
        public static final int subtoolbtn_cell_insertrow = 2131034267;
        public static final int subtoolbtn_cell_merge = 2131034270;
        public static final int subtoolbtn_cell_split = 2131034271;
        public static final int subtoolbtn_decimal_01 = 2131034306;
        public static final int subtoolbtn_decimal_02 = 2131034307;
        public static final int subtoolbtn_delete_slide = 2131034334;
        public static final int subtoolbtn_duplicate_slide = 2131034331;
        public static final int subtoolbtn_edit_copy = 2131034205;
        public static final int subtoolbtn_edit_cut = 2131034204;
        public static final int subtoolbtn_edit_paste = 2131034206;
        public static final int subtoolbtn_edit_redo = 2131034208;
        public static final int subtoolbtn_edit_undo = 2131034207;
        /**
         * The declaration order here is alphabetical, which puts "10" before "9". The indexes
         * follow the numeric size instead: fontsize_9 is 78 (2131034190), then 10 is 79, 11 is 80,
         * 12 is 81, 14 is 82 and others is 83.
         */
        public static final int subtoolbtn_fontsize_10 = 2131034191;
        public static final int subtoolbtn_fontsize_11 = 2131034192;
        public static final int subtoolbtn_fontsize_12 = 2131034193;
        public static final int subtoolbtn_fontsize_14 = 2131034194;
        /**
         * Declared after 14 but it holds the lowest index of the group, 78.
         */
        public static final int subtoolbtn_fontsize_9 = 2131034190;
        public static final int subtoolbtn_fontsize_others = 2131034195;
        public static final int subtoolbtn_fontstyle_bold = 2131034198;
        public static final int subtoolbtn_fontstyle_italic = 2131034199;
        public static final int subtoolbtn_fontstyle_underline = 2131034200;
        public static final int subtoolbtn_indentation_decrease = 2131034236;
        public static final int subtoolbtn_indentation_increase = 2131034237;
        public static final int subtoolbtn_insert_bookmark = 2131034249;
        public static final int subtoolbtn_insert_camera = 2131034247;
        public static final int subtoolbtn_insert_hyperlink = 2131034248;
        public static final int subtoolbtn_insert_image = 2131034246;
        public static final int subtoolbtn_insert_table = 2131034250;
        public static final int subtoolbtn_linespacing_broad = 2131034241;
        public static final int subtoolbtn_linespacing_narrow = 2131034240;
        public static final int subtoolbtn_numbering_1 = 2131034229;
        public static final int subtoolbtn_numbering_2 = 2131034230;
        public static final int subtoolbtn_numbering_3 = 2131034231;
        public static final int subtoolbtn_numbering_4 = 2131034232;
        public static final int subtoolbtn_numbering_5 = 2131034233;
        public static final int subtoolbtn_numbering_no = 2131034228;
        public static final int subtoolbtn_ppt_fontsize_12 = 2131034357;
        public static final int subtoolbtn_ppt_fontsize_14 = 2131034358;
        public static final int subtoolbtn_ppt_fontsize_20 = 2131034359;
        public static final int subtoolbtn_ppt_fontsize_32 = 2131034360;
        public static final int subtoolbtn_ppt_fontsize_44 = 2131034361;
        public static final int subtoolbtn_ppt_fontsize_others = 2131034362;
        public static final int subtoolbtn_ppt_insert_camera = 2131034352;
        public static final int subtoolbtn_ppt_insert_image = 2131034351;
        public static final int subtoolbtn_ppt_insert_table = 2131034354;
        public static final int subtoolbtn_ppt_insert_textframe = 2131034353;
        public static final int subtoolbtn_shape_01 = 2131034338;
        public static final int subtoolbtn_shape_02 = 2131034339;
        public static final int subtoolbtn_shape_03 = 2131034340;
        public static final int subtoolbtn_shape_04 = 2131034341;
        public static final int subtoolbtn_shape_05 = 2131034342;
        public static final int subtoolbtn_shape_06 = 2131034343;
        public static final int subtoolbtn_sheet_alignment_01 = 2131034279;
        public static final int subtoolbtn_sheet_alignment_02 = 2131034280;
        public static final int subtoolbtn_sheet_alignment_03 = 2131034281;
        public static final int subtoolbtn_sheet_alignment_04 = 2131034282;
        public static final int subtoolbtn_sheet_alignment_05 = 2131034283;
        public static final int subtoolbtn_sheet_alignment_06 = 2131034284;
        public static final int subtoolbtn_sheet_alignment_07 = 2131034285;
        public static final int subtoolbtn_sheet_alignment_08 = 2131034286;
        public static final int subtoolbtn_sheet_alignment_09 = 2131034287;
        public static final int subtoolbtn_sheet_border_01 = 2131034323;
        public static final int subtoolbtn_sheet_border_02 = 2131034324;
        public static final int subtoolbtn_sheet_border_03 = 2131034325;
        public static final int subtoolbtn_sheet_cell_01 = 2131034291;
        public static final int subtoolbtn_sheet_cell_02 = 2131034292;
        public static final int subtoolbtn_sheet_cell_03 = 2131034293;
        public static final int subtoolbtn_sheet_cell_04 = 2131034294;
        public static final int subtoolbtn_sheet_cell_05 = 2131034295;
        public static final int subtoolbtn_sheet_chart_01 = 2131034317;
        public static final int subtoolbtn_sheet_chart_02 = 2131034318;
        public static final int subtoolbtn_sheet_chart_03 = 2131034319;
        public static final int subtoolbtn_sheet_chart_04 = 2131034320;
        public static final int subtoolbtn_sheet_form = 2131034303;
        public static final int subtoolbtn_sheet_form_123 = 2131034299;
        public static final int subtoolbtn_sheet_form_close = 2131034298;
        public static final int subtoolbtn_sheet_form_date = 2131034301;
        public static final int subtoolbtn_sheet_form_money = 2131034300;
        public static final int subtoolbtn_sheet_form_time = 2131034302;
        public static final int subtoolbtn_sheet_insert_avg = 2131034313;
        public static final int subtoolbtn_sheet_insert_count = 2131034314;
        public static final int subtoolbtn_sheet_insert_max = 2131034311;
        public static final int subtoolbtn_sheet_insert_min = 2131034312;
        public static final int subtoolbtn_sheet_insert_sum = 2131034310;
        public static final int subtoolbtn_slide_move_next = 2131034333;
        public static final int subtoolbtn_slide_move_prev = 2131034332;
        public static final int subtoolbtn_slide_show = 2131034335;
        public static final int subtoolbtn_zoom_fittoorigin = 2131034182;
        public static final int subtoolbtn_zoom_fittopage = 2131034183;
        public static final int subtoolbtn_zoom_fittopage_ppt = 2131034185;
        public static final int subtoolbtn_zoom_fittopage_sheet = 2131034184;
        public static final int subtoolbtn_zoom_fittowidth = 2131034186;
        public static final int subtoolbtn_zoom_fitwordtextfit = 2131034187;
        public static final int subtoolbtn_zoom_set = 2131034181;
        /**
         * The toolbarbtn_ entries are gathered here by name, but their indexes are spread across
         * the whole block, from 64 (toolbarbtn_zoom) to 243 (toolbarbtn_ppt_fontsize). Each one
         * stays next to its own group's entries in index order, not next to the other toolbarbtn_
         * entries.
         */
        public static final int toolbarbtn_alignment = 2131034212;
        public static final int toolbarbtn_annotation = 2131034347;
        public static final int toolbarbtn_backgroundcolor = 2131034251;
        public static final int toolbarbtn_border = 2131034254;
        public static final int toolbarbtn_bordercolor = 2131034344;
        public static final int toolbarbtn_bullet = 2131034218;
        public static final int toolbarbtn_cell = 2131034264;
        public static final int toolbarbtn_chart = 2131034315;
        public static final int toolbarbtn_decimal = 2131034304;
        public static final int toolbarbtn_edit = 2131034201;
        public static final int toolbarbtn_fontcolor = 2131034209;
        public static final int toolbarbtn_fontsize = 2131034188;
        public static final int toolbarbtn_fontstyle = 2131034196;
        public static final int toolbarbtn_form = 2131034296;
        public static final int toolbarbtn_indentation = 2131034234;
        public static final int toolbarbtn_insert = 2131034243;
        public static final int toolbarbtn_linespacing = 2131034238;
        public static final int toolbarbtn_numbering = 2131034226;
        public static final int toolbarbtn_ppt_fontsize = 2131034355;
        public static final int toolbarbtn_ppt_insert = 2131034348;
        public static final int toolbarbtn_reflowtext = 2131034242;
        public static final int toolbarbtn_save = 2131034276;
        public static final int toolbarbtn_shape = 2131034336;
        public static final int toolbarbtn_sheet_alignment = 2131034277;
        public static final int toolbarbtn_sheet_border = 2131034321;
        public static final int toolbarbtn_sheet_cell = 2131034289;
        public static final int toolbarbtn_sheet_insert = 2131034308;
        public static final int toolbarbtn_sheet_merge = 2131034288;
        public static final int toolbarbtn_slide = 2131034326;
        public static final int toolbarbtn_slide_ex = 2131034328;
        public static final int toolbarbtn_undoredo = 2131034272;
        public static final int toolbarbtn_zoom = 2131034176;
    }

    /**
     * Declared with no members, so code compiled against this class cannot reference any attribute
     * constant through it.
     */
    public static final class attr {}

}
