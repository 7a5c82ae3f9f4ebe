/*
 * Holds integer identifier constants grouped into nested classes by kind: drawable, color, anim,
 * array, attr, id, integer, layout, menu, string and style. The classes have no methods and no
 * state beyond these constants, and callers read them as CMR.kind.name. Every value inside one
 * nested class shares its upper sixteen bits, such as 0x7f02 for drawable and 0x7F06 for color
 * (decimal 2131099648 and up), so no two kinds overlap. Each field is a static final int set from
 * a literal, so the Java compiler copies its value into every class that reads it, and a changed
 * number reaches those classes only when they are recompiled.
 */
package com.privenex.common.define;

/**
 * Final, and made only of nested classes. Written in hex, each kind's values start with its own
 * prefix: drawable 0x7F02, layout 0x7F03, anim 0x7F04, array 0x7F05, color 0x7F06, string 0x7F07,
 * integer 0x7F08, style 0x7F09, menu 0x7F0A and id 0x7F0B. The classes are declared in a different
 * order from those prefixes. Some kinds are written in decimal, and subtracting the prefix gives
 * the entry within the block. For example, 2131034112 minus 0x7F050000 (2131034112) gives entry 0
 * of array.
 */
public final class CMR {
    /**
     * All drawable values lie between 0x7f020000 and 0x7f0203a8. In the runs traced below, the low
     * four hex digits rise in the character-code order of the names, not in declaration order.
     * This is why btn_zoom_down_disable, declared near the top, holds 0x50, one more than
     * btn_slidelayout_pressed at 0x4f: "btn_s" sorts before "btn_z". Values are literals, so
     * adding a name in the middle of a run does not renumber its neighbours.
     */
    public static final class drawable {
        /**
         * Lowest drawable value, entry 0x0000. Its decimal form 0x7f020000 = 2130837504 is the
         * base to subtract when a drawable number turns up in decimal. For example, 2130837504 +
         * 0x200 = 2130838016 is logo_privenex.
         */
        public static final int about_logo = 0x7f020000;
        /**
         * Entries 0x01 and 0x02 follow about_logo in character-code order: "ab" < "ad" < "ba". The
         * hex digits here are lower case and the later block uses upper case; Java reads both
         * forms as the same int.
         */
        public static final int addbtn_selector = 0x7f020001;
        public static final int back_black = 0x7f020002;
        /**
         * The three bookclip names take 0x03 to 0x05, and border_preview takes 0x06.
         * "bookclip_btn_input" sorts before "bookclip_del_selector" because 'b' precedes 'd' at
         * the tenth character.
         */
        public static final int bookclip_bg = 0x7f020003;
        public static final int bookclip_btn_input = 0x7f020004;
        public static final int bookclip_del_selector = 0x7f020005;
        public static final int border_preview = 0x7f020006;
        /**
         * btn_account_n and btn_account_p take 0x07 and 0x08, and btn_chart_normal and
         * btn_chart_pressed take 0x09 and 0x0a. In each pair the _n or normal name is one below
         * its partner. That holds only while the names keep this sort order, because the values
         * are written by hand.
         */
        public static final int btn_account_n = 0x7f020007;
        public static final int btn_account_p = 0x7f020008;
        public static final int btn_chart_normal = 0x7f020009;
        public static final int btn_chart_pressed = 0x7f02000a;
        /**
         * Eleven consecutive entries, 0x0b to 0x15. btn_check comes first, then five
         * btn_check_off_* names, then five btn_check_on_* names. "off" sorts before "on" ('f' <
         * 'n'), so every off variant is lower than every on variant. For example,
         * btn_check_off_selected is 0x10 and btn_check_on is 0x11.
         */
        public static final int btn_check = 0x7f02000b;
        public static final int btn_check_off = 0x7f02000c;
        /**
         * Within each off or on group, "disable" comes before "disable_focused" because the
         * shorter name is a prefix of the longer one. "pressed" and "selected" follow in letter
         * order, which gives off_disable 0x0d, off_disable_focused 0x0e, off_pressed 0x0f and
         * off_selected 0x10.
         */
        public static final int btn_check_off_disable = 0x7f02000d;
        public static final int btn_check_off_disable_focused = 0x7f02000e;
        public static final int btn_check_off_pressed = 0x7f02000f;
        public static final int btn_check_off_selected = 0x7f020010;
        public static final int btn_check_on = 0x7f020011;
        public static final int btn_check_on_disable = 0x7f020012;
        public static final int btn_check_on_disable_focused = 0x7f020013;
        public static final int btn_check_on_pressed = 0x7f020014;
        public static final int btn_check_on_selected = 0x7f020015;
        /**
         * btn_close_normal, btn_close_pressed and btn_close_selected take 0x16 to 0x18.
         * btn_column_* repeats the same three suffixes at 0x19 to 0x1b.
         */
        public static final int btn_close_normal = 0x7f020016;
        public static final int btn_close_pressed = 0x7f020017;
        public static final int btn_close_selected = 0x7f020018;
        public static final int btn_column_normal = 0x7f020019;
        public static final int btn_column_pressed = 0x7f02001a;
        public static final int btn_column_selected = 0x7f02001b;
        /**
         * Five btn_default entries run from 0x1c to 0x20. normal_disable and
         * normal_disable_focused sit between normal and pressed because each extends "normal".
         */
        public static final int btn_default_normal = 0x7f02001c;
        public static final int btn_default_normal_disable = 0x7f02001d;
        public static final int btn_default_normal_disable_focused = 0x7f02001e;
        public static final int btn_default_pressed = 0x7f02001f;
        public static final int btn_default_selected = 0x7f020020;
        /**
         * The btn_dropdown_2_* names (0x21 to 0x25) come before plain btn_dropdown_* (0x26 to
         * 0x2a) because the digit '2' has a lower character code than 'd', 'n', 'p' and 's'. Note
         * the spelling difference: "disable" for 0x21 but "disabled_focused" for 0x22, so a lookup
         * by built name must match each exactly.
         */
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
        /**
         * btn_dropdown_selector (0x2b) follows btn_dropdown_selected (0x2a) since "selecte" <
         * "selecto". btn_dropdown_selector_arab (0x2c) extends the selector name, so it comes
         * right after.
         */
        public static final int btn_dropdown_selector = 0x7f02002b;
        public static final int btn_dropdown_selector_arab = 0x7f02002c;
        /**
         * The two btn_icon entries take 0x2d and 0x2e, and btn_image_normal and btn_image_pressed
         * take 0x2f and 0x30. "btn_ico" sorts before "btn_ima" because 'c' < 'm'.
         */
        public static final int btn_icon_boxnet = 0x7f02002d;
        public static final int btn_icon_google = 0x7f02002e;
        public static final int btn_image_normal = 0x7f02002f;
        public static final int btn_image_pressed = 0x7f020030;
        /**
         * btn_input_add_* covers 0x31 to 0x34, in the order disable, normal, pressed, selected.
         * btn_input_back_* starts at 0x35 and continues at 0x38, after the btn_zoom lines that are
         * declared in between.
         */
        public static final int btn_input_add_disable = 0x7f020031;
        public static final int btn_input_add_normal = 0x7f020032;
        public static final int btn_input_add_pressed = 0x7f020033;
        public static final int btn_input_add_selected = 0x7f020034;
        public static final int btn_input_back_disable = 0x7f020035;
        public static final int btn_input_back_normal = 0x7f020036;
        public static final int btn_input_back_pressed = 0x7f020037;
        /**
         * Declared here but valued 0x50 to 0x57, after btn_slidelayout_pressed (0x4f) and before
         * chart_01 (0x58). Each of btn_zoom_down and btn_zoom_up has four states in the order
         * disable, normal, pressed, selected, and down sorts before up. A value cannot be inferred
         * from its position in the text, only from the name's sort position.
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
         * 0x38 resumes the btn_input_back run after 0x37 (btn_input_back_pressed). The btn_zoom
         * block declared just above does not affect it.
         */
        public static final int btn_input_back_selected	= 0x7F020038;
        /**
         * btn_input_disable 0x39 and btn_input_disable_selected 0x3a come after the "back" names
         * ("ba" < "di"). btn_input_next_* (0x3b to 0x3e) then sorts ahead of btn_input_normal
         * (0x3f).
         */
        public static final int btn_input_disable			= 0x7F020039;
        public static final int btn_input_disable_selected	= 0x7F02003a;
        public static final int btn_input_next_disable		= 0x7F02003b;
        public static final int btn_input_next_normal		= 0x7F02003c;
        public static final int btn_input_next_pressed		= 0x7F02003d;
        public static final int btn_input_next_selected		= 0x7F02003e;
        public static final int btn_input_normal			= 0x7F02003f;
        /**
         * btn_input_ok (0x40) sorts before btn_input_ok_disable (0x41) because the bare name is a
         * prefix of the others. The ok run then continues to btn_input_ok_selected at 0x44, and
         * btn_input_pressed takes 0x45.
         */
        public static final int btn_input_ok				= 0x7F020040;
        public static final int btn_input_ok_disable		= 0x7F020041;
        public static final int btn_input_ok_normal		= 0x7F020042;
        public static final int btn_input_ok_pressed		= 0x7F020043;
        public static final int btn_input_ok_selected		= 0x7F020044;
        public static final int btn_input_pressed			= 0x7F020045;
        /**
         * btn_input_search_* takes 0x46 to 0x49 and btn_input_searchset_* takes 0x4a to 0x4c. The
         * underscore (0x5F) has a lower character code than 's' (0x73), so every "search_" name
         * sorts before every "searchset" name.
         */
        public static final int btn_input_search_disable	= 0x7F020046;
        public static final int btn_input_search_normal	= 0x7F020047;
        public static final int btn_input_search_pressed	= 0x7F020048;
        public static final int btn_input_search_selected	= 0x7F020049;
        public static final int btn_input_searchset_normal	= 0x7F02004a;
        public static final int btn_input_searchset_pressed = 0x7F02004b;
        public static final int btn_input_searchset_selected= 0x7F02004c;
        /**
         * btn_input_selected 0x4d follows the search names because "sea" < "sel". It closes the
         * btn_input run, which starts at btn_input_add_disable (0x31).
         */
        public static final int btn_input_selected			= 0x7F02004d;
        /**
         * The two btn_slidelayout entries, 0x4e and 0x4f, are the last values before the btn_zoom
         * block at 0x50.
         */
        public static final int btn_slidelayout_normal		= 0x7F02004e;
        public static final int btn_slidelayout_pressed		= 0x7F02004f;

        /**
         * Declared first in this group but valued 0x61, after chart_toggle_btn (0x60) and before
         * colorpicker_black (0x62), since "ch" < "cm" < "co".
         */
        public static final int cm_add_account_btn			= 0x7F020061;
        /**
         * chart_01 to chart_04 take 0x58 to 0x5b. The chart_*_btn names follow at 0x5c to 0x60
         * because a digit sorts before a letter: "chart_0" < "chart_b".
         */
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
         * colorpicker_black 0x62, colorpicker_hue_point 0x63 and colorpicker_white 0x64 follow
         * their letter order. hue_point is declared two lines later than white, but it still holds
         * the middle value.
         */
        public static final int colorpicker_black			= 0x7F020062;
        public static final int colorpicker_white			= 0x7F020064;
        /**
         * colorsel_radiobtn_selector is 0x65 and follows every colorpicker name, because "colorp"
         * < "colors".
         */
        public static final int colorsel_radiobtn_selector	= 0x7F020065;
        public static final int colorpicker_hue_point		= 0x7F020063;
        /**
         * columns_btn_selector 0x66 and default_btn_selector 0x67 each stand alone.
         * dm_thumbnail_selector 0x68 follows because "de" < "dm".
         */
        public static final int columns_btn_selector		= 0x7F020066;
        public static final int default_btn_selector		= 0x7F020067;
        public static final int dm_thumbnail_selector		= 0x7F020068;
        /**
         * dragdrop_moveicon 0x69 comes before drawable_seek_bar 0x6a and drawable_slider_handle
         * 0x6b, because "drag" < "draw".
         */
        public static final int dragdrop_moveicon			= 0x7F020069;
        public static final int drawable_seek_bar			= 0x7F02006a;
        public static final int drawable_slider_handle		= 0x7F02006b;
        /**
         * The drawingpad entries run 0x6c to 0x6f: bg_06 and bg_07 (digits first), then bg_point
         * and bg_top.
         */
        public static final int drawingpad_bg_06			= 0x7F02006c;
        public static final int drawingpad_bg_07			= 0x7F02006d;
        public static final int drawingpad_bg_point			= 0x7F02006e;
        public static final int drawingpad_bg_top			= 0x7F02006f;
        /**
         * edittext_selector 0x70 sits between the drawingpad run and the eraser entries.
         * eraser_bar 0x71 comes before eraser_handel 0x72, and eraser_handel_press 0x73 extends
         * eraser_handel.
         */
        public static final int edittext_selector			= 0x7F020070;
        public static final int eraser_bar					= 0x7F020071;
        public static final int eraser_handel				= 0x7F020072;
        public static final int eraser_handel_press			= 0x7F020073;
        /**
         * The four expander entries run 0x74 to 0x77 across the blank line: maximized,
         * maximized_pressed, minimized, minimized_pressed. The gap in the text does not mean a gap
         * in the values.
         */
        public static final int expander_ic_maximized		= 0x7F020074;
        public static final int expander_ic_maximized_pressed	= 0x7F020075;
        public static final int expander_ic_minimized			= 0x7F020076;

        public static final int expander_ic_minimized_pressed= 0x7F020077;
        /**
         * filemanager_bg 0x78, then its _landscape (0x79) and _portrait (0x7a) variants.
         * fm_btn_search 0x7b follows because "fi" < "fm".
         */
        public static final int filemanager_bg				= 0x7F020078;
        public static final int filemanager_bg_landscape	= 0x7F020079;
        public static final int filemanager_bg_portrait		= 0x7F02007a;
        public static final int fm_btn_search				= 0x7F02007b;
        /**
         * freedraw_pressed_selector 0x7c comes before the function entries. function 0x7d is a
         * prefix of function_disable 0x7e, function_normal 0x7f, function_pressed 0x80 and
         * function_selected 0x81, so it sorts first.
         */
        public static final int freedraw_pressed_selector	= 0x7F02007c;
        public static final int function					= 0x7F02007d;
        public static final int function_disable			= 0x7F02007e;
        public static final int function_normal				= 0x7F02007f;
        public static final int function_pressed			= 0x7F020080;
        public static final int function_selected			= 0x7F020081;
        /**
         * header_1_bg 0x82 and header_2_bg 0x83 come before header_small_bg 0x84, because digits
         * sort before letters.
         */
        public static final int header_1_bg					= 0x7F020082;
        public static final int header_2_bg					= 0x7F020083;
        public static final int header_small_bg				= 0x7F020084;
        /**
         * The four ico_alignment names run 0x85 to 0x88 in letter order: center, justify, left,
         * right.
         */
        public static final int ico_alignment_center		= 0x7F020085;
        public static final int ico_alignment_justify		= 0x7F020086;
        public static final int ico_alignment_left			= 0x7F020087;
        public static final int ico_alignment_right			= 0x7F020088;
        /**
         * ico_arrow_left has five entries (01 to 05, 0x89 to 0x8d). ico_arrow_right starts at 02,
         * so it has four (0x8e to 0x91). A loop that builds right-arrow names from 01 would ask
         * for a name not declared here.
         */
        public static final int ico_arrow_left_01			= 0x7F020089;
        public static final int ico_arrow_left_02			= 0x7F02008a;
        public static final int ico_arrow_left_03			= 0x7F02008b;
        public static final int ico_arrow_left_04			= 0x7F02008c;
        public static final int ico_arrow_left_05			= 0x7F02008d;
        public static final int ico_arrow_right_02			= 0x7F02008e;
        public static final int ico_arrow_right_03			= 0x7F02008f;
        public static final int ico_arrow_right_04			= 0x7F020090;
        public static final int ico_arrow_right_05			= 0x7F020091;
        /**
         * ico_bg_n 0x92 and ico_bg_selected 0x93, then the six ico_border entries 0x94 to 0x99 in
         * the order bottom, center, left, middle, right, top.
         */
        public static final int ico_bg_n					= 0x7F020092;
        public static final int ico_bg_selected				= 0x7F020093;
        public static final int ico_border_bottom			= 0x7F020094;
        public static final int ico_border_center			= 0x7F020095;
        public static final int ico_border_left				= 0x7F020096;
        public static final int ico_border_middle			= 0x7F020097;
        public static final int ico_border_right			= 0x7F020098;
        public static final int ico_border_top				= 0x7F020099;
        /**
         * ico_bullet_01 to _06 take 0x9a to 0x9f, and ico_bullet_tab_n, _p and _s take 0xa0 to
         * 0xa2. "ico_bullet_0" sorts before "ico_bullet_t".
         */
        public static final int ico_bullet_01				= 0x7F02009a;
        public static final int ico_bullet_02				= 0x7F02009b;
        public static final int ico_bullet_03				= 0x7F02009c;
        public static final int ico_bullet_04				= 0x7F02009d;
        public static final int ico_bullet_05				= 0x7F02009e;
        public static final int ico_bullet_06				= 0x7F02009f;
        public static final int ico_bullet_tab_n			= 0x7F0200a0;
        public static final int ico_bullet_tab_p			= 0x7F0200a1;
        public static final int ico_bullet_tab_s			= 0x7F0200a2;
        /**
         * ico_check_n 0xa3, then the ico_color names 0xa4 to 0xa7. ico_color_bg sorts before
         * ico_color_subtoolbar_* and ico_color_transparency because 'b' < 's' < 't'.
         */
        public static final int ico_check_n					= 0x7F0200a3;
        public static final int ico_color_bg				= 0x7F0200a4;
        public static final int ico_color_subtoolbar_morecolor	= 0x7F0200a5;
        public static final int ico_color_subtoolbar_transparency	= 0x7F0200a6;
        public static final int ico_color_transparency		= 0x7F0200a7;
        /**
         * ico_column 0xa8 to 0xaa, ico_currency_icon 0xab to 0xb0 and ico_dashes 0xb1 to 0xb5
         * follow one another in name order. ico_direction_ltr and ico_direction_rtl end the run at
         * 0xb6 and 0xb7.
         */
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
         * ico_file_* spans 0xb8 (account) to 0xde (zip), 39 consecutive values, one per declared
         * line. Two pairs show the rule: ico_file_drm_n and ico_file_drm_p take 0xbe and 0xbf, and
         * ico_file_folder (0xc3) comes before ico_file_folder_up (0xc4).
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
        /**
         * ico_file_not_img 0xcb and ico_file_not_txt 0xcc come after ico_file_internet (0xca),
         * because "in" < "no". ico_file_pdf follows at 0xcd.
         */
        public static final int ico_file_not_img			= 0x7F0200cb;
        public static final int ico_file_not_txt			= 0x7F0200cc;
        public static final int ico_file_pdf				= 0x7F0200cd;
        public static final int ico_file_ppt				= 0x7F0200ce;
        /**
         * ico_file_ppt 0xce comes before ico_file_pptx 0xcf because the shorter name is a prefix
         * of the longer. The same holds for docx and xlsx relative to any shorter neighbour.
         */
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
        /**
         * ico_fontstyle uses seven single-letter suffixes, b, e, i, m, o, t and u, at 0xdf to
         * 0xe5. The value is 0xdf plus the letter's position in that list.
         */
        public static final int ico_fontstyle_b				= 0x7F0200df;
        public static final int ico_fontstyle_e				= 0x7F0200e0;
        public static final int ico_fontstyle_i				= 0x7F0200e1;
        public static final int ico_fontstyle_m				= 0x7F0200e2;
        public static final int ico_fontstyle_o				= 0x7F0200e3;
        public static final int ico_fontstyle_t				= 0x7F0200e4;
        public static final int ico_fontstyle_u				= 0x7F0200e5;
        /**
         * ico_freedraw_erase_all_selector (0xe6) comes before ico_freedraw_eraser (0xe7): at the
         * eleventh character of the suffix, '_' (0x5F) has a lower code than 'r' (0x72). The run
         * reaches ico_freedraw_undoredo_selector at 0xf8.
         */
        public static final int ico_freedraw_erase_all_selector	= 0x7F0200e6;
        public static final int ico_freedraw_eraser			= 0x7F0200e7;
        public static final int ico_freedraw_eraser_all_d	= 0x7F0200e8;
        public static final int ico_freedraw_eraser_all_n	= 0x7F0200e9;
        public static final int ico_freedraw_eraser_selector= 0x7F0200ea;
        public static final int ico_freedraw_exit_selector	= 0x7F0200eb;
        public static final int ico_freedraw_gotopage_bg_selector	= 0x7F0200ec;
        /**
         * nextpage, nextpage_d and nextpage_selector take 0xed to 0xef. prevpage and its variants
         * repeat the pattern at 0xf2 to 0xf4, with pen (0xf0) and pen_setting_selector (0xf1)
         * between them.
         */
        public static final int ico_freedraw_nextpage		= 0x7F0200ed;
        public static final int ico_freedraw_nextpage_d		= 0x7F0200ee;
        public static final int ico_freedraw_nextpage_selector	= 0x7F0200ef;
        public static final int ico_freedraw_pen			= 0x7F0200f0;
        public static final int ico_freedraw_pen_setting_selector	= 0x7F0200f1;
        public static final int ico_freedraw_prevpage		= 0x7F0200f2;
        public static final int ico_freedraw_prevpage_d		= 0x7F0200f3;
        public static final int ico_freedraw_prevpage_selector	= 0x7F0200f4;
        /**
         * ico_freedraw_setting 0xf5 and setting_disable 0xf6, then ico_freedraw_slide 0xf7 and
         * ico_freedraw_undoredo_selector 0xf8.
         */
        public static final int ico_freedraw_setting		= 0x7F0200f5;
        public static final int ico_freedraw_setting_disable= 0x7F0200f6;
        public static final int ico_freedraw_slide			= 0x7F0200f7;
        public static final int ico_freedraw_undoredo_selector	= 0x7F0200f8;
        /**
         * ico_header_* takes 0xf9 and ico_horizontal_* takes 0xfa to 0xfc in the order center,
         * left, right. Then ico_no_image_content_b (0xfd) and ico_no_office_favourites (0xfe).
         */
        public static final int ico_header_polaris			= 0x7F0200f9;
        public static final int ico_horizontal_center		= 0x7F0200fa;
        public static final int ico_horizontal_left			= 0x7F0200fb;
        public static final int ico_horizontal_right		= 0x7F0200fc;
        public static final int ico_no_image_content_b		= 0x7F0200fd;
        public static final int ico_no_office_favourites	= 0x7F0200fe;
        /**
         * ico_number_tab_n, _p and _s take 0xff to 0x101, and ico_numbering_01 to _05 take 0x102
         * to 0x106. "ico_number_" comes before "ico_numbering" because '_' sorts before 'i'. Here
         * the values cross from 0x0ff to 0x100.
         */
        public static final int ico_number_tab_n			= 0x7F0200ff;
        public static final int ico_number_tab_p			= 0x7F020100;
        public static final int ico_number_tab_s			= 0x7F020101;
        public static final int ico_numbering_01			= 0x7F020102;
        public static final int ico_numbering_02			= 0x7F020103;
        public static final int ico_numbering_03			= 0x7F020104;
        public static final int ico_numbering_04			= 0x7F020105;
        public static final int ico_numbering_05			= 0x7F020106;
        /**
         * Nine ico_popup_arrow pairs take 0x107 to 0x118. _n is odd and _s is even for every pair,
         * since the run starts at an odd value. For example, arrow_05_n = 0x107 + 8 = 0x10f.
         */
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
         * ico_popup_clearcell comes in triples of _d, _n and _s: 01 at 0x119 to 0x11b, 02 at 0x11c
         * to 0x11e, 03 at 0x11f to 0x121. The blank line splits the first triple in the text only.
         */
        public static final int ico_popup_clearcell_01_d	= 0x7F020119;
        public static final int ico_popup_clearcell_01_n	= 0x7F02011a;

        public static final int ico_popup_clearcell_01_s	= 0x7F02011b;
        public static final int ico_popup_clearcell_02_d	= 0x7F02011c;
        public static final int ico_popup_clearcell_02_n	= 0x7F02011d;
        public static final int ico_popup_clearcell_02_s	= 0x7F02011e;
        public static final int ico_popup_clearcell_03_d	= 0x7F02011f;
        public static final int ico_popup_clearcell_03_n	= 0x7F020120;
        public static final int ico_popup_clearcell_03_s	= 0x7F020121;
        /**
         * Five ico_popup_dashes pairs take 0x122 to 0x12b. "clearcell" < "dashes" < "deletecell"
         * keeps them between the two cell runs.
         */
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
        /**
         * ico_popup_deletecell has four triples at 0x12c to 0x137. Triple k begins at 0x12c + 3 ×
         * (k − 1), so _04_d is 0x135.
         */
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
        /**
         * ico_popup_insertcell has six triples at 0x138 to 0x149. For example, insertcell_05_s =
         * 0x138 + 3 × 4 + 2 = 0x146.
         */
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
         * Nine ico_popup_numbers pairs take 0x14a to 0x15b. Pair k starts at 0x14a + 2 × (k − 1),
         * so numbers_09_n = 0x15a.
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
        /**
         * The ico_popuptoast names (0x15c to 0x163) follow all ico_popup_* names, because the
         * underscore in "ico_popup_" sorts before 't'. Each action has a _disable then a _normal
         * entry, in the order copy, cut, paste and a fourth action.
         */
        public static final int ico_popuptoast_copy_disable	= 0x7F02015c;
        public static final int ico_popuptoast_copy_normal	= 0x7F02015d;
        public static final int ico_popuptoast_cut_disable	= 0x7F02015e;
        public static final int ico_popuptoast_cut_normal	= 0x7F02015f;
        public static final int ico_popuptoast_paste_disable	= 0x7F020160;
        public static final int ico_popuptoast_paste_normal	= 0x7F020161;
        public static final int ico_popuptoast_wikipedia_disable	= 0x7F020162;
        public static final int ico_popuptoast_wikipedia_normal	= 0x7F020163;
        /**
         * ico_shape_a01 to a03 (0x164 to 0x166) precede ico_shape_arrow_01 to _09 (0x167 to 0x16f)
         * because '0' sorts before 'r' at the second character of the suffix.
         */
        public static final int ico_shape_a01				= 0x7F020164;
        public static final int ico_shape_a02				= 0x7F020165;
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
        /**
         * ico_shape_b01 to b10 take 0x170 to 0x179. Two-digit zero-padded numbers keep b10 after
         * b09; an unpadded "b10" would have sorted before "b2".
         */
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
        /**
         * c01 to c08 take 0x17a to 0x181 and d01 to d03 take 0x182 to 0x184. ico_shape_dashes_01
         * to _05 (0x185 to 0x189) follow the d run because "d0" < "da", and e01 to e04 end at
         * 0x18d.
         */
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
        /**
         * ico_share 0x18e comes before ico_sheetsecurity_n and _s (0x18f, 0x190) because "sha" <
         * "she".
         */
        public static final int ico_share					= 0x7F02018e;
        public static final int ico_sheetsecurity_n			= 0x7F02018f;
        public static final int ico_sheetsecurity_s			= 0x7F020190;
        /**
         * ico_slidelayout_01 to _08 take 0x191 to 0x198, then _next 0x199 and _pre 0x19a. Digit
         * suffixes sort ahead of word suffixes.
         */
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
        /**
         * ico_slidelist_normal and ico_slidelist_pressed take 0x19b and 0x19c, and
         * ico_slidenote_bg takes 0x19d, since "slidel" < "sliden".
         */
        public static final int ico_slidelist_normal		= 0x7F02019b;
        public static final int ico_slidelist_pressed		= 0x7F02019c;
        public static final int ico_slidenote_bg			= 0x7F02019d;
        /**
         * The four ico_toast_*_selector entries take 0x19e to 0x1a1 in the order copy, cut, paste,
         * then the fourth action, matching the order of the ico_popuptoast entries.
         */
        public static final int ico_toast_copy_selector		= 0x7F02019e;
        public static final int ico_toast_cut_selector		= 0x7F02019f;
        public static final int ico_toast_paste_selector	= 0x7F0201a0;
        public static final int ico_toast_wikipedia_selector= 0x7F0201a1;
        /**
         * From 0x1a2 each ico_toolbar_* function has a _d entry followed by a _n entry one higher,
         * for example alignment 0x1a2 and 0x1a3. The pairing runs through ico_toolbar_zoom_n at
         * 0x1ec, except for the tts names, which add a third _selector entry.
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
        public static final int ico_toolbar_cellmerge_d		= 0x7F0201b2;
        /**
         * From here the literals are written without spaces and with lower-case hex, for example
         * 0x7f0201b3 for cellmerge_n. Java reads 0x7F0201B3 the same way, so the change in style
         * does not change any value.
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
        /**
         * Each tts control has three entries, _d, _n and _selector: next 0x1da to 0x1dc, pause
         * 0x1dd to 0x1df, play 0x1e0 to 0x1e2, prev 0x1e3 to 0x1e5 and set 0x1e6 to 0x1e8. The
         * controls are in name order, not playback order.
         */
        public static final int ico_toolbar_tts_next_d=0x7f0201da;
        public static final int ico_toolbar_tts_next_n=0x7f0201db;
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
        /**
         * undoredo (0x1e9, 0x1ea) and zoom (0x1eb, 0x1ec) return to plain _d/_n pairs and close
         * the ico_toolbar run.
         */
        public static final int ico_toolbar_undoredo_d=0x7f0201e9;
        public static final int ico_toolbar_undoredo_n=0x7f0201ea;
        public static final int ico_toolbar_zoom_d=0x7f0201eb;
        public static final int ico_toolbar_zoom_n=0x7f0201ec;
        /**
         * ico_vertical_bottom, middle and top take 0x1ed to 0x1ef. This is letter order, not
         * top-to-bottom order.
         */
        public static final int ico_vertical_bottom=0x7f0201ed;
        public static final int ico_vertical_middle=0x7f0201ee;
        public static final int ico_vertical_top=0x7f0201ef;
        /**
         * icon (0x1f0) sorts after every "ico_" name because '_' (0x5F) has a lower code than 'n'
         * (0x6E). CMR.id.icon is a different constant, 0x7f0b01b1, so the same simple name must
         * always be qualified with its kind.
         */
        public static final int icon=0x7f0201f0;
        public static final int image_icon=0x7f0201f1;
        public static final int img_transparent=0x7f0201f2;
        /**
         * insert_shape_btn_selector 0x1f3 comes before the three inserttable entries (0x1f4 to
         * 0x1f6) because "insert_" < "insertt".
         */
        public static final int insert_shape_btn_selector=0x7f0201f3;
        public static final int inserttable_normal=0x7f0201f4;
        public static final int inserttable_pressed=0x7f0201f5;
        public static final int inserttable_x=0x7f0201f6;
        /**
         * launcher is 0x1f7. The list_* names take 0x1f8 to 0x1ff: list_1_pressed and
         * list_2_pressed first (digits), then the list_icon, list_line, list_option,
         * list_selectbar and list_selector names.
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
        /**
         * menu_btn 0x201 sorts ahead of every menu_icon_* name because 'b' < 'i'. The menu_icon
         * run covers 0x202 to 0x244.
         */
        public static final int menu_btn=0x7f020201;
        /**
         * menu_icon entries come in _n/_s pairs, starting with addaccount at 0x202 and 0x203, so
         * each _n is even. menu_icon_refresh (0x228) has no partner, which makes save_n odd
         * (0x229), and that odd _n parity holds to menu_icon_zoom_n at 0x243.
         */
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
         * menu_icon_refresh is the single unpaired menu icon. It sits between reflowtext_s (0x227)
         * and save_n (0x229), so a value computed as base + 2 × index is off by one for every pair
         * after it.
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
         * pen_color_focus 0x245 and its _02 variant 0x246, then pen_color_shadow 0x247 and
         * pen_size_bg 0x248. "pen_c" < "pen_s" keeps the color entries first.
         */
        public static final int pen_color_focus=0x7f020245;
        public static final int pen_color_focus_02=0x7f020246;
        public static final int pen_color_shadow=0x7f020247;
        public static final int pen_size_bg=0x7f020248;
        /**
         * popup_color_pressed 0x249 and popup_exit 0x24a come before the popuptoast_bg run (0x24b
         * to 0x251), since '_' < 't'. In that run the down_* names precede separator, and
         * separator precedes up_*.
         */
        public static final int popup_color_pressed=0x7f020249;
        public static final int popup_exit=0x7f02024a;
        public static final int popuptoast_bg_down_center=0x7f02024b;
        public static final int popuptoast_bg_down_left=0x7f02024c;
        public static final int popuptoast_bg_down_right=0x7f02024d;
        public static final int popuptoast_bg_separator=0x7f02024e;
        public static final int popuptoast_bg_up_center=0x7f02024f;
        public static final int popuptoast_bg_up_left=0x7f020250;
        public static final int popuptoast_bg_up_right=0x7f020251;
        /**
         * popuptoast_pressed_selector 0x252 and popuptoast_pressed_word 0x253 follow the bg names
         * because "b" < "p". recent_homescreen 0x254 follows them.
         */
        public static final int popuptoast_pressed_selector=0x7f020252;
        public static final int popuptoast_pressed_word=0x7f020253;
        public static final int recent_homescreen=0x7f020254;
        /**
         * search_next_selector 0x255 and search_prev_selector 0x256 come before
         * searchset_option_bg 0x257 and searchset_selector 0x258: the underscore in "search_"
         * sorts before 's'.
         */
        public static final int search_next_selector=0x7f020255;
        public static final int search_prev_selector=0x7f020256;
        public static final int searchset_option_bg=0x7f020257;
        public static final int searchset_selector=0x7f020258;
        /**
         * selectible_radiobtn_selector 0x259, then sheet_list_selector 0x25a, then the sheet_tab
         * run from sheet_tab_add_normal 0x25b to sheet_tab_selector 0x262. sheet_tab_add_*
         * precedes sheet_tab_bg because "ad" < "bg".
         */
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
         * The two radio-button entries take 0x263 and 0x264, with off before on as in the
         * btn_check run. slide_layout_bg_selector 0x265 and splash 0x266 follow.
         */
        public static final int sk_btn_radio_off=0x7f020263;
        public static final int sk_btn_radio_on=0x7f020264;
        public static final int slide_layout_bg_selector=0x7f020265;
        public static final int splash=0x7f020266;
        /**
         * The tab_* names run 0x267 to 0x273. tab_bottom_left and right come first, and
         * tab_unselected last. tab_indicator 0x26c precedes tab_indicator_selector 0x26d because
         * the first is a prefix of the second.
         */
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
        /**
         * textfield_disabled and textfield_disabled_selected take 0x274 and 0x275, then normal,
         * pressed and selected take 0x276 to 0x278.
         */
        public static final int textfield_disabled=0x7f020274;
        public static final int textfield_disabled_selected=0x7f020275;
        public static final int textfield_normal=0x7f020276;
        public static final int textfield_pressed=0x7f020277;
        public static final int textfield_selected=0x7f020278;
        /**
         * thumbnail_* spans 0x279 to 0x294. bg comes first, then six docx names, number_bg, twelve
         * pptx names, pressed, selected and six xlsx names. For example, thumbnail_pptx_sky is
         * 0x281 + 10 = 0x28b.
         */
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
        /**
         * title_bar_portrait 0x295 to titlesub_bg 0x299. titlesub_bg sorts last because 't' < 's'
         * is false: "title_" has '_' where "titles" has 's', and '_' is lower.
         */
        public static final int title_bar_portrait=0x7f020295;
        public static final int title_bar_shadow=0x7f020296;
        public static final int title_btnicon_save_n=0x7f020297;
        public static final int title_polaris_office=0x7f020298;
        public static final int titlesub_bg=0x7f020299;
        /**
         * The toolbar_2depth names run 0x29a to 0x2ac: three line-count groups (2linebg, 3linebg,
         * 4linebg) of arrow, center, left and right, then bg and its four side names, then pressed
         * and selected. Group n of the line-count names starts at 0x29a + 4 × (n − 2).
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
        /**
         * toolbar_color_bg 0x2ad and toolbar_freedraw_selected 0x2ae come ahead of every
         * toolbar_icon_* name because "c" and "f" sort before "i".
         */
        public static final int toolbar_color_bg=0x7f0202ad;
        public static final int toolbar_freedraw_selected=0x7f0202ae;
        /**
         * toolbar_icon_align_01 to _04 take 0x2af to 0x2b6 in _d/_n pairs. For pair k, _d = 0x2af
         * + 2 × (k − 1).
         */
        public static final int toolbar_icon_align_01_d=0x7f0202af;
        public static final int toolbar_icon_align_01_n=0x7f0202b0;
        public static final int toolbar_icon_align_02_d=0x7f0202b1;
        public static final int toolbar_icon_align_02_n=0x7f0202b2;
        public static final int toolbar_icon_align_03_d=0x7f0202b3;
        public static final int toolbar_icon_align_03_n=0x7f0202b4;
        public static final int toolbar_icon_align_04_d=0x7f0202b5;
        public static final int toolbar_icon_align_04_n=0x7f0202b6;
        /**
         * toolbar_icon_border_01 to _10 take 0x2b7 to 0x2ca. toolbar_icon_borderstyle_01 to _03
         * follow at 0x2cb to 0x2d0 because "border_" < "borders".
         */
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
        /**
         * Six bulletlist pairs take 0x2d1 to 0x2dc and six cell pairs take 0x2dd to 0x2e8. The _d
         * entry is always the odd value in both runs.
         */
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
        /**
         * decimalpoint_01 and _02 take 0x2e9 to 0x2ec, and the six edit pairs take 0x2ed to 0x2f8.
         */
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
        /**
         * Nine fontsize pairs take 0x2f9 to 0x30a. The run crosses from 0x2ff to 0x300 between
         * fontsize_04_d and fontsize_04_n.
         */
        public static final int toolbar_icon_fontsize_01_d=0x7f0202f9;
        public static final int toolbar_icon_fontsize_01_n=0x7f0202fa;
        public static final int toolbar_icon_fontsize_02_d=0x7f0202fb;
        public static final int toolbar_icon_fontsize_02_n=0x7f0202fc;
        public static final int toolbar_icon_fontsize_03_d=0x7f0202fd;
        public static final int toolbar_icon_fontsize_03_n=0x7f0202fe;
        public static final int toolbar_icon_fontsize_04_d=0x7f0202ff;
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
        /**
         * fontstyle_01 to _05 take 0x30b to 0x314 and fontstyle_06_d takes 0x315. Its partner
         * fontstyle_06_n (0x316) is declared after the touch_* block, so the pair is adjacent in
         * value but not in the text.
         */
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
        public static final int toolbar_icon_fontstyle_06_d=0x7f020315;
        /**
         * Declared inside the fontstyle run but valued 0x394 to 0x3a2, after toolbar_spin_right
         * (0x393), because "too" < "tou". Five touch_button pairs come first, then
         * touch_button_row (0x39e) and the showcolumns and showrows pairs.
         */
        public static final int touch_button_01_n=0x7f020394;
        public static final int touch_button_01_s=0x7f020395;
        public static final int touch_button_02_n=0x7f020396;
        public static final int touch_button_02_s=0x7f020397;
        public static final int touch_button_03_n=0x7f020398;
        public static final int touch_button_03_s=0x7f020399;
        public static final int touch_button_04_n=0x7f02039a;
        public static final int touch_button_04_s=0x7f02039b;
        public static final int touch_button_05_n=0x7f02039c;
        public static final int touch_button_05_s=0x7f02039d;
        public static final int touch_button_row=0x7f02039e;
        public static final int touch_showcolumns_normal=0x7f02039f;
        public static final int touch_showcolumns_pressed=0x7f0203a0;
        public static final int touch_showrows_normal=0x7f0203a1;
        public static final int touch_showrows_pressed=0x7f0203a2;
        /**
         * 0x316 is one above fontstyle_06_d (0x315). fontstyle_07_d and _07_n continue at 0x317
         * and 0x318.
         */
        public static final int toolbar_icon_fontstyle_06_n=0x7f020316;
        public static final int toolbar_icon_fontstyle_07_d=0x7f020317;
        public static final int toolbar_icon_fontstyle_07_n=0x7f020318;
        /**
         * indent_01 and _02 take 0x319 to 0x31c. insert_01 to _06 take 0x31d to 0x328, and
         * insertshape_01 to _07 take 0x329 to 0x336 because "insert_" < "inserts".
         */
        public static final int toolbar_icon_indent_01_d=0x7f020319;
        public static final int toolbar_icon_indent_01_n=0x7f02031a;
        public static final int toolbar_icon_indent_02_d=0x7f02031b;
        public static final int toolbar_icon_indent_02_n=0x7f02031c;
        public static final int toolbar_icon_insert_01_d=0x7f02031d;
        public static final int toolbar_icon_insert_01_n=0x7f02031e;
        public static final int toolbar_icon_insert_02_d=0x7f02031f;
        public static final int toolbar_icon_insert_02_n=0x7f020320;
        public static final int toolbar_icon_insert_03_d=0x7f020321;
        public static final int toolbar_icon_insert_03_n=0x7f020322;
        public static final int toolbar_icon_insert_04_d=0x7f020323;
        public static final int toolbar_icon_insert_04_n=0x7f020324;
        public static final int toolbar_icon_insert_05_d=0x7f020325;
        public static final int toolbar_icon_insert_05_n=0x7f020326;
        public static final int toolbar_icon_insert_06_d=0x7f020327;
        public static final int toolbar_icon_insert_06_n=0x7f020328;
        public static final int toolbar_icon_insertshape_01_d=0x7f020329;
        public static final int toolbar_icon_insertshape_01_n=0x7f02032a;
        public static final int toolbar_icon_insertshape_02_d=0x7f02032b;
        public static final int toolbar_icon_insertshape_02_n=0x7f02032c;
        public static final int toolbar_icon_insertshape_03_d=0x7f02032d;
        public static final int toolbar_icon_insertshape_03_n=0x7f02032e;
        public static final int toolbar_icon_insertshape_04_d=0x7f02032f;
        public static final int toolbar_icon_insertshape_04_n=0x7f020330;
        public static final int toolbar_icon_insertshape_05_d=0x7f020331;
        public static final int toolbar_icon_insertshape_05_n=0x7f020332;
        public static final int toolbar_icon_insertshape_06_d=0x7f020333;
        public static final int toolbar_icon_insertshape_06_n=0x7f020334;
        public static final int toolbar_icon_insertshape_07_d=0x7f020335;
        public static final int toolbar_icon_insertshape_07_n=0x7f020336;
        /**
         * linespacing takes 0x337 to 0x33a, and toolbar_icon_none, with no pair, takes 0x33b. The
         * number run starts at _02 (0x33c), so number_k_d = 0x33c + 2 × (k − 2).
         */
        public static final int toolbar_icon_linespacing_01_d=0x7f020337;
        public static final int toolbar_icon_linespacing_01_n=0x7f020338;
        public static final int toolbar_icon_linespacing_02_d=0x7f020339;
        public static final int toolbar_icon_linespacing_02_n=0x7f02033a;
        public static final int toolbar_icon_none=0x7f02033b;
        public static final int toolbar_icon_number_02_d=0x7f02033c;
        public static final int toolbar_icon_number_02_n=0x7f02033d;
        public static final int toolbar_icon_number_03_d=0x7f02033e;
        public static final int toolbar_icon_number_03_n=0x7f02033f;
        public static final int toolbar_icon_number_04_d=0x7f020340;
        public static final int toolbar_icon_number_04_n=0x7f020341;
        public static final int toolbar_icon_number_05_d=0x7f020342;
        public static final int toolbar_icon_number_05_n=0x7f020343;
        public static final int toolbar_icon_number_06_d=0x7f020344;
        public static final int toolbar_icon_number_06_n=0x7f020345;
        /**
         * sheet_align_01 to _09 take 0x346 to 0x357. sheet_cell_01 takes 0x358 and 0x359.
         * formatnum starts at _02 (0x35a) and ends at _06_n (0x363).
         */
        public static final int toolbar_icon_sheet_align_01_d=0x7f020346;
        public static final int toolbar_icon_sheet_align_01_n=0x7f020347;
        public static final int toolbar_icon_sheet_align_02_d=0x7f020348;
        public static final int toolbar_icon_sheet_align_02_n=0x7f020349;
        public static final int toolbar_icon_sheet_align_03_d=0x7f02034a;
        public static final int toolbar_icon_sheet_align_03_n=0x7f02034b;
        public static final int toolbar_icon_sheet_align_04_d=0x7f02034c;
        public static final int toolbar_icon_sheet_align_04_n=0x7f02034d;
        public static final int toolbar_icon_sheet_align_05_d=0x7f02034e;
        public static final int toolbar_icon_sheet_align_05_n=0x7f02034f;
        public static final int toolbar_icon_sheet_align_06_d=0x7f020350;
        public static final int toolbar_icon_sheet_align_06_n=0x7f020351;
        public static final int toolbar_icon_sheet_align_07_d=0x7f020352;
        public static final int toolbar_icon_sheet_align_07_n=0x7f020353;
        public static final int toolbar_icon_sheet_align_08_d=0x7f020354;
        public static final int toolbar_icon_sheet_align_08_n=0x7f020355;
        public static final int toolbar_icon_sheet_align_09_d=0x7f020356;
        public static final int toolbar_icon_sheet_align_09_n=0x7f020357;
        public static final int toolbar_icon_sheet_cell_01_d=0x7f020358;
        public static final int toolbar_icon_sheet_cell_01_n=0x7f020359;
        public static final int toolbar_icon_sheet_formatnum_02_d=0x7f02035a;
        public static final int toolbar_icon_sheet_formatnum_02_n=0x7f02035b;
        public static final int toolbar_icon_sheet_formatnum_03_d=0x7f02035c;
        public static final int toolbar_icon_sheet_formatnum_03_n=0x7f02035d;
        public static final int toolbar_icon_sheet_formatnum_04_d=0x7f02035e;
        public static final int toolbar_icon_sheet_formatnum_04_n=0x7f02035f;
        public static final int toolbar_icon_sheet_formatnum_05_d=0x7f020360;
        public static final int toolbar_icon_sheet_formatnum_05_n=0x7f020361;
        public static final int toolbar_icon_sheet_formatnum_06_d=0x7f020362;
        public static final int toolbar_icon_sheet_formatnum_06_n=0x7f020363;
        /**
         * insertchart_01 to _04 take 0x364 to 0x36b and insertfunc_01 to _05 take 0x36c to 0x375.
         * "insertc" < "insertf" fixes the order.
         */
        public static final int toolbar_icon_sheet_insertchart_01_d=0x7f020364;
        public static final int toolbar_icon_sheet_insertchart_01_n=0x7f020365;
        public static final int toolbar_icon_sheet_insertchart_02_d=0x7f020366;
        public static final int toolbar_icon_sheet_insertchart_02_n=0x7f020367;
        public static final int toolbar_icon_sheet_insertchart_03_d=0x7f020368;
        public static final int toolbar_icon_sheet_insertchart_03_n=0x7f020369;
        public static final int toolbar_icon_sheet_insertchart_04_d=0x7f02036a;
        public static final int toolbar_icon_sheet_insertchart_04_n=0x7f02036b;
        public static final int toolbar_icon_sheet_insertfunc_01_d=0x7f02036c;
        public static final int toolbar_icon_sheet_insertfunc_01_n=0x7f02036d;
        public static final int toolbar_icon_sheet_insertfunc_02_d=0x7f02036e;
        public static final int toolbar_icon_sheet_insertfunc_02_n=0x7f02036f;
        public static final int toolbar_icon_sheet_insertfunc_03_d=0x7f020370;
        public static final int toolbar_icon_sheet_insertfunc_03_n=0x7f020371;
        public static final int toolbar_icon_sheet_insertfunc_04_d=0x7f020372;
        public static final int toolbar_icon_sheet_insertfunc_04_n=0x7f020373;
        public static final int toolbar_icon_sheet_insertfunc_05_d=0x7f020374;
        public static final int toolbar_icon_sheet_insertfunc_05_n=0x7f020375;
        /**
         * slide_01 to _07 take 0x376 to 0x383 and zoom_01 to _05 take 0x384 to 0x38d. This closes
         * the toolbar_icon run.
         */
        public static final int toolbar_icon_slide_01_d=0x7f020376;
        public static final int toolbar_icon_slide_01_n=0x7f020377;
        public static final int toolbar_icon_slide_02_d=0x7f020378;
        public static final int toolbar_icon_slide_02_n=0x7f020379;
        public static final int toolbar_icon_slide_03_d=0x7f02037a;
        public static final int toolbar_icon_slide_03_n=0x7f02037b;
        public static final int toolbar_icon_slide_04_d=0x7f02037c;
        public static final int toolbar_icon_slide_04_n=0x7f02037d;
        public static final int toolbar_icon_slide_05_d=0x7f02037e;
        public static final int toolbar_icon_slide_05_n=0x7f02037f;
        public static final int toolbar_icon_slide_06_d=0x7f020380;
        public static final int toolbar_icon_slide_06_n=0x7f020381;
        public static final int toolbar_icon_slide_07_d=0x7f020382;
        public static final int toolbar_icon_slide_07_n=0x7f020383;
        public static final int toolbar_icon_zoom_01_d=0x7f020384;
        public static final int toolbar_icon_zoom_01_n=0x7f020385;
        public static final int toolbar_icon_zoom_02_d=0x7f020386;
        public static final int toolbar_icon_zoom_02_n=0x7f020387;
        public static final int toolbar_icon_zoom_03_d=0x7f020388;
        public static final int toolbar_icon_zoom_03_n=0x7f020389;
        public static final int toolbar_icon_zoom_04_d=0x7f02038a;
        public static final int toolbar_icon_zoom_04_n=0x7f02038b;
        public static final int toolbar_icon_zoom_05_d=0x7f02038c;
        public static final int toolbar_icon_zoom_05_n=0x7f02038d;
        /**
         * toolbar_normal_bg 0x38e, then its _line variant 0x38f, then pressed, selected, spin_left
         * and spin_right up to 0x393. The touch_* names declared earlier continue the run at
         * 0x394.
         */
        public static final int toolbar_normal_bg=0x7f02038e;
        public static final int toolbar_normal_bg_line=0x7f02038f;
        public static final int toolbar_pressed=0x7f020390;
        public static final int toolbar_selected=0x7f020391;
        public static final int toolbar_spin_left=0x7f020392;
        public static final int toolbar_spin_right=0x7f020393;
        /**
         * zoom_in_btn 0x3a3 and zoom_out_btn 0x3a4 come before the zoomtextbg names (0x3a5 to
         * 0x3a8) because '_' sorts before 't'. zoomtextbg_right, 0x7f0203a8, is the highest
         * drawable value.
         */
        public static final int zoom_in_btn=0x7f0203a3;
        public static final int zoom_out_btn=0x7f0203a4;
        public static final int zoomtextbg=0x7f0203a5;
        public static final int zoomtextbg_center=0x7f0203a6;
        public static final int zoomtextbg_left=0x7f0203a7;
        public static final int zoomtextbg_right=0x7f0203a8;
    }

    /**
     * Color values are written in decimal, from 2131099648 (0x7F060000) to 2131099700
     * (0x7F060034). Every entry from 0 to 52 has exactly one name. Unlike drawable, they do not
     * follow name order: transparent holds entry 0 although doc_bg_color would sort first.
     */
    public static final class color {
        /**
         * Entry 0 of the color block. Any color name's entry is its value minus 2131099648.
         */
        public static final int transparent = 2131099648;
        /**
         * fonttable_NN = 2131099648 + NN, so fonttable_01 is entry 1 and fonttable_40 (2131099688)
         * is entry 40. Code that picks a fonttable by index can compute the constant from this
         * formula only while the forty values stay consecutive.
         */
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
         * Declared first in its group but holds the highest color value, entry 52.
         * popuptoast_text_color (entry 51) and color_line (entry 50) are just below it.
         */
        public static final int tab_text = 2131099700;
        /**
         * color_pressed, color_selected and color_line take entries 48 to 50. dlg_bg_color is
         * entry 46, between dlg_subtitle_color (45) and dlg_divideline_color (47).
         */
        public static final int color_pressed = 2131099696;
        public static final int color_selected = 2131099697;
        public static final int color_line = 2131099698;
        public static final int dlg_bg_color = 2131099694;
        public static final int popuptoast_text_color = 2131099699;
        /**
         * doc_bg_color, doc_edge_color and doc_outline_color take entries 41 to 43, right after
         * fonttable_40, and dlg_settingtitle_color continues at 44.
         */
        public static final int doc_bg_color = 2131099689;
        public static final int doc_edge_color = 2131099690;
        public static final int doc_outline_color = 2131099691;

        /**
         * Entries 44, 45 and 47. Together with dlg_bg_color at 46, the four dlg names fill 44 to
         * 47 in the order settingtitle, subtitle, bg, divideline.
         */
        public static final int dlg_settingtitle_color = 2131099692;
        public static final int dlg_subtitle_color = 2131099693;
        public static final int dlg_divideline_color = 2131099695;
    }

    /**
     * Anim values run from 2130968576 (0x7F040000) to 2130968591, sixteen entries from 0 to 15,
     * with one name for each. They follow name order: freedraw first, then toast_incoming, then
     * toast_outgoing.
     */
    public static final class anim {
        /**
         * toast_incoming_animation is entry 2 and the six positioned variants take 3 to 8 in
         * letter order: centerbottom, centertop, leftbottom, lefttop, rightbottom, righttop. The
         * bare "animation" name sorts first because 'a' < 'c'.
         */
        public static final int toast_incoming_animation = 2130968578;
        public static final int toast_incoming_centerbottom_animation = 2130968579;
        public static final int toast_incoming_centertop_animation = 2130968580;
        public static final int toast_incoming_leftbottom_animation = 2130968581;
        public static final int toast_incoming_lefttop_animation = 2130968582;
        public static final int toast_incoming_rightbottom_animation = 2130968583;
        public static final int toast_incoming_righttop_animation = 2130968584;
        /**
         * toast_outgoing_* repeats the same seven-name pattern at entries 9 to 15, so each
         * outgoing constant equals its incoming partner plus 7. For example, lefttop is 2130968582
         * incoming and 2130968589 outgoing.
         */
        public static final int toast_outgoing_animation = 2130968585;
        public static final int toast_outgoing_centerbottom_animation = 2130968586;
        public static final int toast_outgoing_centertop_animation = 2130968587;
        public static final int toast_outgoing_leftbottom_animation = 2130968588;
        public static final int toast_outgoing_lefttop_animation = 2130968589;
        public static final int toast_outgoing_rightbottom_animation = 2130968590;
        public static final int toast_outgoing_righttop_animation = 2130968591;
        /**
         * Declared last but entries 0 and 1. "freedraw" sorts before "toast", and "incomming"
         * before "outgoing".
         */
        public static final int freedraw_toolbar_incomming = 2130968576;
        public static final int freedraw_toolbar_outgoing = 2130968577;
    }

    /**
     * Array values start at 2131034112 (0x7F050000) and reach 2131034362, which is entry 250.
     * Entry numbers below are the value minus 2131034112. Several names here, such as
     * subtoolbtn_alignment_left, also exist in CMR.id with unrelated values, so the two must not
     * be mixed.
     */
    public static final class array {
        /**
         * sort_type is entry 0, and the following lines take consecutive entries in declaration
         * order down to line_dashes at entry 17 (2131034129).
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
         * left_arrow is entry 19 and right_arrow is entry 21. Their popup_ partners, declared
         * further down, sit right after them at 20 and 22, and popup_line_dashes at 18 likewise
         * follows line_dashes (17).
         */
        public static final int left_arrow = 2131034131;
        public static final int right_arrow = 2131034133;
        /**
         * sheet_numbers_decimal_places is entry 23. border_style (24) sits before colorbtn_list
         * (25) in value although it is declared after it.
         */
        public static final int sheet_numbers_decimal_places = 2131034135;
        public static final int colorbtn_list = 2131034137;
        public static final int border_style = 2131034136;
        /**
         * color_list through live_update_check_list_wifi take entries 26 to 37 in declaration
         * order. For example, template_doc_image is 2131034142 − 2131034112 = 30.
         */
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
        /**
         * sheet_contextmenu_sheettab is entry 38. The four popup folder and file arrays take 39 to
         * 42 in the order local folder, web folder, local file, web file.
         */
        public static final int sheet_contextmenu_sheettab = 2131034150;
        public static final int popup_local_folder = 2131034151;
        public static final int popup_web_folder = 2131034152;
        public static final int popup_local_file = 2131034153;
        public static final int popup_web_file = 2131034154;
        /**
         * function is entry 43. Each category then takes an even entry with its sub_ partner on
         * the next odd one: all 44/45, finantial 46/47, math 48/49, date_time 50/51, statistical
         * 52/53, lookup 54/55, database 56/57, text 58/59, logical 60/61 and info 62/63.
         */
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
        /**
         * text is entry 58, and its partner sub_text (59) is declared further down among the popup
         * arrows. logical resumes the pairing at 60.
         */
        public static final int text = 2131034170;
        public static final int logical = 2131034172;
        public static final int sub_logical = 2131034173;
        public static final int info = 2131034174;
        public static final int sub_info = 2131034175;
        /**
         * These three, and sub_text after them, fill the entries left between the neighbouring
         * arrays: popup_left_arrow 20, popup_line_dashes 18, popup_right_arrow 22 and sub_text 59.
         */
        public static final int popup_left_arrow = 2131034132;
        public static final int popup_line_dashes = 2131034130;
        public static final int popup_right_arrow = 2131034134;
        public static final int sub_text = 2131034171;
        /**
         * From entry 64 the toolbar arrays follow one pattern: a toolbarbtn_X entry, then
         * subtoolbar_X one higher, then that subtoolbar's subtoolbtn entries. For example,
         * toolbarbtn_alignment 100, subtoolbar_alignment 101, and the alignment buttons 102 to
         * 105.
         */
        public static final int subtoolbar_alignment = 2131034213;
        /**
         * subtoolbar_backgroundcolor is entry 140 and its longer-named variant is 141. The same
         * pair pattern gives bordercolor 233/234, edit 90/91, fontcolor 98/99, insert 132/133 and
         * ppt_insert 237/238.
         */
        public static final int subtoolbar_backgroundcolor = 2131034252;
        public static final int subtoolbar_backgroundcolor_samsung = 2131034253;
        /**
         * subtoolbar_border is entry 143 and its buttons take 144 to 151 in the order none, left,
         * right, top, bottom, inside, outline, all.
         */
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
         * Entries 65 to 68 in the order zoom, zoom_ex, zoom_sheet, zoom_ppt, just after
         * toolbarbtn_zoom (64). The sheet entry (67) is below the ppt entry (68) although declared
         * after it.
         */
        public static final int subtoolbar_zoom = 2131034177;
        public static final int subtoolbar_zoom_ex = 2131034178;
        public static final int subtoolbar_zoom_ppt = 2131034180;
        public static final int subtoolbar_zoom_sheet = 2131034179;
        public static final int subtoolbtn_add_slide = 2131034330;
        /**
         * Alignment buttons take entries 102 to 105 in the order left, center, right, justify. The
         * declarations are alphabetical, so the value order differs from the text.
         */
        public static final int subtoolbtn_alignment_center = 2131034215;
        public static final int subtoolbtn_alignment_justify = 2131034217;
        public static final int subtoolbtn_alignment_left = 2131034214;
        public static final int subtoolbtn_alignment_right = 2131034216;
        /**
         * Entries 144 to 151. All eight buttons are consecutive, so subtoolbar_border + 1 + k
         * gives the k-th button counting none as 0.
         */
        public static final int subtoolbtn_border_all = 2131034263;
        public static final int subtoolbtn_border_bottom = 2131034260;
        public static final int subtoolbtn_border_inside = 2131034261;
        public static final int subtoolbtn_border_left = 2131034257;
        public static final int subtoolbtn_border_none = 2131034256;
        public static final int subtoolbtn_border_outline = 2131034262;
        public static final int subtoolbtn_border_right = 2131034258;
        public static final int subtoolbtn_border_top = 2131034259;
        /**
         * bullet_no is entry 108 and bullet_1 to bullet_5 are 109 to 113, so bullet_N = 108 + N.
         * subtoolbar_bullet (107) comes immediately before bullet_no.
         */
        public static final int subtoolbtn_bullet_1 = 2131034221;
        public static final int subtoolbtn_bullet_2 = 2131034222;
        public static final int subtoolbtn_bullet_3 = 2131034223;
        public static final int subtoolbtn_bullet_4 = 2131034224;
        public static final int subtoolbtn_bullet_5 = 2131034225;
        public static final int subtoolbtn_bullet_no = 2131034220;
        /**
         * The cell buttons take entries 154 to 159 in the order insertcol, insertrow, deletecol,
         * deleterow, merge, split, just after subtoolbar_cell (153).
         */
        public static final int subtoolbtn_cell_deletecol = 2131034268;
        public static final int subtoolbtn_cell_deleterow = 2131034269;
        public static final int subtoolbtn_cell_insertcol = 2131034266;
        public static final int subtoolbtn_cell_insertrow = 2131034267;
        public static final int subtoolbtn_cell_merge = 2131034270;
        public static final int subtoolbtn_cell_split = 2131034271;
        /**
         * decimal_01 and _02 are entries 194 and 195, after subtoolbar_decimal (193).
         */
        public static final int subtoolbtn_decimal_01 = 2131034306;
        public static final int subtoolbtn_decimal_02 = 2131034307;
        /**
         * The slide buttons take 218 to 223: add 218, duplicate 219, move_prev 220, move_next 221,
         * delete 222, show 223. They follow subtoolbar_slide_ex (217), not subtoolbar_slide (215).
         */
        public static final int subtoolbtn_delete_slide = 2131034334;
        public static final int subtoolbtn_duplicate_slide = 2131034331;
        /**
         * The edit buttons take 92 to 96 in the order cut, copy, paste, undo, redo. The separate
         * undoredo buttons sit elsewhere at 162 and 163.
         */
        public static final int subtoolbtn_edit_copy = 2131034205;
        public static final int subtoolbtn_edit_cut = 2131034204;
        public static final int subtoolbtn_edit_paste = 2131034206;
        public static final int subtoolbtn_edit_redo = 2131034208;
        public static final int subtoolbtn_edit_undo = 2131034207;
        /**
         * The fontsize buttons take 78 to 83 in point order: 9, 10, 11, 12, 14, others. Declared
         * as text, fontsize_9 comes last because '9' sorts after '1'.
         */
        public static final int subtoolbtn_fontsize_10 = 2131034191;
        public static final int subtoolbtn_fontsize_11 = 2131034192;
        public static final int subtoolbtn_fontsize_12 = 2131034193;
        public static final int subtoolbtn_fontsize_14 = 2131034194;
        public static final int subtoolbtn_fontsize_9 = 2131034190;
        public static final int subtoolbtn_fontsize_others = 2131034195;
        /**
         * bold, italic and underline are entries 86 to 88, after subtoolbar_fontstyle (85).
         */
        public static final int subtoolbtn_fontstyle_bold = 2131034198;
        public static final int subtoolbtn_fontstyle_italic = 2131034199;
        public static final int subtoolbtn_fontstyle_underline = 2131034200;
        /**
         * indentation_decrease 124 and indentation_increase 125, with decrease first in both value
         * and text.
         */
        public static final int subtoolbtn_indentation_decrease = 2131034236;
        public static final int subtoolbtn_indentation_increase = 2131034237;
        /**
         * The insert buttons take 134 to 138 in the order image, camera, hyperlink, bookmark,
         * table. The CMR.id versions of the same names use a different order, so an index into one
         * does not carry over to the other.
         */
        public static final int subtoolbtn_insert_bookmark = 2131034249;
        public static final int subtoolbtn_insert_camera = 2131034247;
        public static final int subtoolbtn_insert_hyperlink = 2131034248;
        public static final int subtoolbtn_insert_image = 2131034246;
        public static final int subtoolbtn_insert_table = 2131034250;
        /**
         * narrow is 128 and broad is 129, opposite to their declaration order here.
         */
        public static final int subtoolbtn_linespacing_broad = 2131034241;
        public static final int subtoolbtn_linespacing_narrow = 2131034240;
        /**
         * numbering_no is 116 and numbering_1 to _5 are 117 to 121, so numbering_N = 116 + N,
         * mirroring the bullet entries.
         */
        public static final int subtoolbtn_numbering_1 = 2131034229;
        public static final int subtoolbtn_numbering_2 = 2131034230;
        public static final int subtoolbtn_numbering_3 = 2131034231;
        public static final int subtoolbtn_numbering_4 = 2131034232;
        public static final int subtoolbtn_numbering_5 = 2131034233;
        public static final int subtoolbtn_numbering_no = 2131034228;
        /**
         * The ppt font sizes take 245 to 250 in the order 12, 14, 20, 32, 44, others.
         * subtoolbtn_ppt_fontsize_others (2131034362) is the highest array value.
         */
        public static final int subtoolbtn_ppt_fontsize_12 = 2131034357;
        public static final int subtoolbtn_ppt_fontsize_14 = 2131034358;
        public static final int subtoolbtn_ppt_fontsize_20 = 2131034359;
        public static final int subtoolbtn_ppt_fontsize_32 = 2131034360;
        public static final int subtoolbtn_ppt_fontsize_44 = 2131034361;
        public static final int subtoolbtn_ppt_fontsize_others = 2131034362;
        /**
         * The ppt insert buttons take 239 to 242 in the order image, camera, textframe, table,
         * after subtoolbar_ppt_insert and its variant (237, 238).
         */
        public static final int subtoolbtn_ppt_insert_camera = 2131034352;
        public static final int subtoolbtn_ppt_insert_image = 2131034351;
        public static final int subtoolbtn_ppt_insert_table = 2131034354;
        public static final int subtoolbtn_ppt_insert_textframe = 2131034353;
        /**
         * shape_01 to _06 take 226 to 231, so shape_N = 225 + N, where 225 is subtoolbar_shape.
         */
        public static final int subtoolbtn_shape_01 = 2131034338;
        public static final int subtoolbtn_shape_02 = 2131034339;
        public static final int subtoolbtn_shape_03 = 2131034340;
        public static final int subtoolbtn_shape_04 = 2131034341;
        public static final int subtoolbtn_shape_05 = 2131034342;
        public static final int subtoolbtn_shape_06 = 2131034343;
        /**
         * sheet_alignment_01 to _09 take 167 to 175, so alignment_N = 166 + N.
         * toolbarbtn_sheet_merge (176) follows directly.
         */
        public static final int subtoolbtn_sheet_alignment_01 = 2131034279;
        public static final int subtoolbtn_sheet_alignment_02 = 2131034280;
        public static final int subtoolbtn_sheet_alignment_03 = 2131034281;
        public static final int subtoolbtn_sheet_alignment_04 = 2131034282;
        public static final int subtoolbtn_sheet_alignment_05 = 2131034283;
        public static final int subtoolbtn_sheet_alignment_06 = 2131034284;
        public static final int subtoolbtn_sheet_alignment_07 = 2131034285;
        public static final int subtoolbtn_sheet_alignment_08 = 2131034286;
        public static final int subtoolbtn_sheet_alignment_09 = 2131034287;
        /**
         * sheet_border_01 to _03 take 211 to 213, sheet_cell_01 to _05 take 179 to 183, and
         * sheet_chart_01 to _04 take 205 to 208. Each run starts one above its subtoolbar entry.
         */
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
        /**
         * The form buttons take 186 to 191 in the order close, 123, money, date, time, form, so
         * subtoolbtn_sheet_form (191) holds the highest value of the group despite being declared
         * first.
         */
        public static final int subtoolbtn_sheet_form = 2131034303;
        public static final int subtoolbtn_sheet_form_123 = 2131034299;
        public static final int subtoolbtn_sheet_form_close = 2131034298;
        public static final int subtoolbtn_sheet_form_date = 2131034301;
        public static final int subtoolbtn_sheet_form_money = 2131034300;
        public static final int subtoolbtn_sheet_form_time = 2131034302;
        /**
         * The insert functions take 198 to 202 in the order sum, max, min, avg, count, after
         * subtoolbar_sheet_insert (197).
         */
        public static final int subtoolbtn_sheet_insert_avg = 2131034313;
        public static final int subtoolbtn_sheet_insert_count = 2131034314;
        public static final int subtoolbtn_sheet_insert_max = 2131034311;
        public static final int subtoolbtn_sheet_insert_min = 2131034312;
        public static final int subtoolbtn_sheet_insert_sum = 2131034310;
        /**
         * move_next is 221 and move_prev is 220. See the slide button entries above for the full
         * 218 to 223 run.
         */
        public static final int subtoolbtn_slide_move_next = 2131034333;
        public static final int subtoolbtn_slide_move_prev = 2131034332;
        public static final int subtoolbtn_slide_show = 2131034335;
        /**
         * Zoom buttons, entries 69 to 75: set 69, fittoorigin 70, fittopage 71, fittopage_sheet
         * 72, fittopage_ppt 73, fittowidth 74, fitwordtextfit 75. Here the sheet variant is below
         * the ppt variant, as with the zoom subtoolbars.
         */
        public static final int subtoolbtn_zoom_fittoorigin = 2131034182;
        public static final int subtoolbtn_zoom_fittopage = 2131034183;
        public static final int subtoolbtn_zoom_fittopage_ppt = 2131034185;
        public static final int subtoolbtn_zoom_fittopage_sheet = 2131034184;
        public static final int subtoolbtn_zoom_fittowidth = 2131034186;
        public static final int subtoolbtn_zoom_fitwordtextfit = 2131034187;
        public static final int subtoolbtn_zoom_set = 2131034181;
        /**
         * Each toolbarbtn_X is one below its subtoolbar_X. For example, toolbarbtn_alignment is
         * 100 and subtoolbar_alignment is 101.
         */
        public static final int toolbarbtn_alignment = 2131034212;
        /**
         * toolbarbtn_annotation (235) has no subtoolbar partner. It sits between the bordercolor
         * variant (234) and toolbarbtn_ppt_insert (236).
         */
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
        /**
         * toolbarbtn_reflowtext (130) has no subtoolbar after it. The next entry, 131, is
         * toolbarbtn_insert.
         */
        public static final int toolbarbtn_reflowtext = 2131034242;
        /**
         * toolbarbtn_save (164) likewise stands alone, between undoredo_redo (163) and
         * toolbarbtn_sheet_alignment (165).
         */
        public static final int toolbarbtn_save = 2131034276;
        public static final int toolbarbtn_shape = 2131034336;
        public static final int toolbarbtn_sheet_alignment = 2131034277;
        public static final int toolbarbtn_sheet_border = 2131034321;
        public static final int toolbarbtn_sheet_cell = 2131034289;
        public static final int toolbarbtn_sheet_insert = 2131034308;
        /**
         * toolbarbtn_sheet_merge (176) stands alone, following sheet_alignment_09 (175).
         * toolbarbtn_sheet_cell continues at 177.
         */
        public static final int toolbarbtn_sheet_merge = 2131034288;
        /**
         * toolbarbtn_slide (214) pairs with subtoolbar_slide (215), and toolbarbtn_slide_ex (216)
         * pairs with subtoolbar_slide_ex (217). Only the ex subtoolbar is followed by slide
         * buttons.
         */
        public static final int toolbarbtn_slide = 2131034326;
        public static final int toolbarbtn_slide_ex = 2131034328;
        public static final int toolbarbtn_undoredo = 2131034272;
        /**
         * Entry 64 is the first of the toolbar arrays, directly after sub_info (63).
         */
        public static final int toolbarbtn_zoom = 2131034176;
    }

    /**
     * Declares no constants, so any reference such as CMR.attr.someName fails to compile. No value
     * here can clash with the other kinds.
     */
    public static final class attr {}

    /**
     * Ids are written partly in hex (0x7f0b....) and partly in decimal. Both forms share the block
     * starting at 2131427328 (0x7F0B0000), and subtracting that base from a decimal id gives the
     * hex entry. For example, textView1 2131427716 is entry 388 = 0x184. The decimal ids fill
     * entries between the hex ones, so both halves matter when looking for a free number.
     */
    public static final class id {
        /**
         * Unlike drawable, id values do not follow name order. BookClipListView is 0x49 while
         * Button01 is 0xe3, and many lower-case names hold lower values than capitalised ones.
         */
        public static final int BookClipListView=0x7f0b0049;
        /**
         * OK (0x1d1) is one below Cancel (0x1d2), and both close the chart-dialog run that starts
         * at ScrollChartInfo (0x1b9).
         */
        public static final int BtnChartCancel=0x7f0b01d2;
        public static final int BtnChartOK=0x7f0b01d1;
        /**
         * The chart-type buttons are 0x1bd, 0x1be, 0x1c0 and 0x1c1. LayoutTypeFirst (0x1bc) and
         * LayoutTypeSecond (0x1bf) sit between them, so Type2 and Type3 are not adjacent.
         */
        public static final int BtnChartType1=0x7f0b01bd;
        public static final int BtnChartType2=0x7f0b01be;
        public static final int BtnChartType3=0x7f0b01c0;
        public static final int BtnChartType4=0x7f0b01c1;
        public static final int BtnLegend=0x7f0b01d0;
        public static final int BtnMore=0x7f0b01c7;
        /**
         * Button01 and Button02 take 0xe3 and 0xe4, right after font_okcancelLinearLayout (0xe2)
         * and before free_draw_layout (0xe5).
         */
        public static final int Button01=0x7f0b00e3;
        public static final int Button02=0x7f0b00e4;
        /**
         * ButtonOk 0x121 and ButtonCancel 0x122 follow the InsertTable ids (0x11e to 0x120).
         * pen_setting_pannel continues at 0x123.
         */
        public static final int ButtonCancel=0x7f0b0122;
        public static final int ButtonOk=0x7f0b0121;
        /**
         * CheckBox01 0x130, ColorItemText5 0x131, ListItemColor2 0x132, ListItemText2 0x133 and
         * ListItemIcon1 and 2 (0x134, 0x135) form one run. ListItemText1 (0x12e) and RightButton
         * (0x12f) come just before it.
         */
        public static final int CheckBox01=0x7f0b0130;
        public static final int ColorItemText5=0x7f0b0131;
        /**
         * The function-list ids run 0x1dc to 0x1e0: TextFunctionTitle, TextFunctionDef,
         * EditFunction, TextNoItem, ListFunction.
         */
        public static final int EditFunction=0x7f0b01de;
        public static final int EditTitle=0x7f0b01ca;
        public static final int EditXaxis=0x7f0b01cc;
        public static final int EditYaxis=0x7f0b01ce;
        /**
         * EvBaseView 0x14d comes right after replaceall_btn (0x14c) and before sheetCellEdit
         * (0x14e).
         */
        public static final int EvBaseView=0x7f0b014d;
        /**
         * HoriBtnChartType1 to 4 take 0x1c3 to 0x1c6, one above LayoutTypeFirstHorizontal (0x1c2).
         * BtnMore continues at 0x1c7.
         */
        public static final int HoriBtnChartType1=0x7f0b01c3;
        public static final int HoriBtnChartType2=0x7f0b01c4;
        public static final int HoriBtnChartType3=0x7f0b01c5;
        public static final int HoriBtnChartType4=0x7f0b01c6;
        /**
         * ImgGridView 0xf9 follows freedraw_last_sep (0xf8), and label (0xfa) follows it.
         */
        public static final int ImgGridView=0x7f0b00f9;
        /**
         * Cols 0x11e, Rows 0x11f, DrawView 0x120. inserttable_cols_rows (0x11d) sits right before
         * them.
         */
        public static final int InsertTable_Word_Cols=0x7f0b011e;
        public static final int InsertTable_Word_DrawView=0x7f0b0120;
        public static final int InsertTable_Word_Rows=0x7f0b011f;
        public static final int LayoutChart=0x7f0b01ba;
        public static final int LayoutChartInfo=0x7f0b01c8;
        public static final int LayoutTypeFirst=0x7f0b01bc;
        public static final int LayoutTypeFirstHorizontal=0x7f0b01c2;
        public static final int LayoutTypeSecond=0x7f0b01bf;
        /**
         * LinearLayout01 (0xba) and LinearLayout02 (0xc0) sit inside the Prop run, and
         * LinearLayout1 (0x128) sits in the pen-setting run. The similar names have unrelated
         * values.
         */
        public static final int LinearLayout01=0x7f0b00ba;
        public static final int LinearLayout02=0x7f0b00c0;
        public static final int LinearLayout1=0x7f0b0128;
        public static final int ListFunction=0x7f0b01e0;
        public static final int ListItemColor2=0x7f0b0132;
        public static final int ListItemIcon1=0x7f0b0134;
        public static final int ListItemIcon2=0x7f0b0135;
        public static final int ListItemText1=0x7f0b012e;
        public static final int ListItemText2=0x7f0b0133;
        /**
         * ListSearchOption 0x1b8 follows tv_printing (0x1b7), which is written in decimal as
         * 2131427767, and precedes ScrollChartInfo (0x1b9).
         */
        public static final int ListSearchOption=0x7f0b01b8;
        /**
         * The property ids run 0xb8 to 0xc0 in the order PropHeader, PropMime, LinearLayout01,
         * PropFileName, PropFolderInfo, PropBody, PropTitle, PropValue, LinearLayout02.
         */
        public static final int PropBody=0x7f0b00bd;
        public static final int PropFileName=0x7f0b00bb;
        public static final int PropFolderInfo=0x7f0b00bc;
        public static final int PropHeader=0x7f0b00b8;
        public static final int PropMime=0x7f0b00b9;
        public static final int PropTitle=0x7f0b00be;
        public static final int PropValue=0x7f0b00bf;
        /**
         * RInputBar is 0x45, between mainLayout (0x44) and bookclip_add_button (0x46).
         */
        public static final int RInputBar=0x7f0b0045;
        public static final int RightButton=0x7f0b012f;
        public static final int ScrollChartInfo=0x7f0b01b9;
        /**
         * The sort dialog fills 0x215 to 0x226: SortScrollView, SortLinearLayout, then for each of
         * three keys a label, spinner, key and type. The direction label, sort_button, sort_ok and
         * sort_cancel end at 0x226.
         */
        public static final int SortLinearLayout=0x7f0b0216;
        public static final int SortScrollView=0x7f0b0215;
        public static final int TextChartType=0x7f0b01bb;
        public static final int TextFunctionDef=0x7f0b01dd;
        public static final int TextFunctionTitle=0x7f0b01dc;
        public static final int TextLegend=0x7f0b01cf;
        public static final int TextNoItem=0x7f0b01df;
        public static final int TextTitle=0x7f0b01c9;
        public static final int TextXaxis=0x7f0b01cb;
        public static final int TextYaxis=0x7f0b01cd;
        /**
         * The paragraph spacing ids put the edit before the text for each field: before_space edit
         * 0x17e and text 0x17f, after_space edit 0x180 and text 0x181, then paragraph_ok_btn 0x182
         * and paragraph_cancel_btn 0x183.
         */
        public static final int after_space_edit=0x7f0b0180;
        public static final int after_space_text=0x7f0b0181;
        public static final int arrow=0x7f0b0126;
        /**
         * The context-menu ids take 0x316 to 0x31c: editchart, resize, deletechart, delete,
         * forward, backward, dictionary. The fm_ menu ids continue at 0x31d.
         */
        public static final int backward_contextmenu=0x7f0b031b;
        public static final int before_space_edit=0x7f0b017e;
        public static final int before_space_text=0x7f0b017f;
        /**
         * bookclip_add_button 0x46 and bookclip_edit 0x47, then docViewLayout 0x48 and
         * BookClipListView 0x49. The string constant with the same name is a different number
         * (2131165895).
         */
        public static final int bookclip_add_button=0x7f0b0046;
        public static final int bookclip_edit=0x7f0b0047;
        /**
         * Kept as spelled. This is id 0x342, inside the view-menu run between find_menu (0x341)
         * and sheetlist_viewmenu (0x343).
         */
        public static final int boolclip_viewmenu=0x7f0b0342;
        /**
         * The fill/border dialog occupies 0x8a to 0x9b. Three of its ids are written in decimal
         * elsewhere: top_border_btn 0x92, vborder_btns 0x96 and vcenter_border_btn 0x98.
         * border_color_btn (0x90) comes just before hborder_btns (0x91).
         */
        public static final int border_color_btn=0x7f0b0090;
        public static final int bottom_align_btn=0x7f0b0175;
        public static final int bottom_border_btn=0x7f0b0094;
        /**
         * bt_manual_update_button 0x1aa follows tv_about_homepage (0x1a9). The search bar ids
         * continue from 0x1ab.
         */
        public static final int bt_manual_update_button=0x7f0b01aa;
        public static final int btnClosePenSetting=0x7f0b0125;
        /**
         * The account screen ids: tv_account_button 0x63 (decimal), layout_button_bar 0x64 and
         * btn_account 0x65, followed by two service rows, each with three consecutive ids in the
         * order button, image, text (0x67 to 0x6c).
         */
        public static final int btn_account=0x7f0b0065;
        /**
         * btn_add 0x71 and btn_cancel 0x72 follow ll_menu (0x70).
         */
        public static final int btn_add=0x7f0b0071;
        public static final int btn_add_account_boxnet=0x7f0b006a;
        public static final int btn_add_account_google=0x7f0b0067;
        /**
         * The alignment dialog buttons: btn_left 0x1d4, btn_center 0x1d5, btn_right 0x1d6, btn_top
         * 0x1d8, btn_middle 0x1d9, btn_bottom 0x1da, btn_ok 0x1db. text_vertical (0x1d7) separates
         * the horizontal and vertical groups.
         */
        public static final int btn_bottom=0x7f0b01da;
        public static final int btn_cancel=0x7f0b0072;
        public static final int btn_center=0x7f0b01d5;
        /**
         * The file-manager buttons take 0xb1 to 0xb7: upload, download, select, new_folder, move,
         * copy, delete.
         */
        public static final int btn_copy=0x7f0b00b6;
        public static final int btn_decimal=0x7f0b01e7;
        public static final int btn_delete=0x7f0b00b7;
        public static final int btn_download=0x7f0b00b2;
        /**
         * btn_later 0x7d and btn_register 0x7e follow check_after_week (0x7c). tv_registing (0x7f)
         * continues the run.
         */
        public static final int btn_later=0x7f0b007d;
        public static final int btn_left=0x7f0b01d4;
        /**
         * btn_main_add_account 0x1a3 sits between rl_main_add_account (0x1a2) and
         * tv_main_add_account (0x1a4).
         */
        public static final int btn_main_add_account=0x7f0b01a3;
        public static final int btn_middle=0x7f0b01d9;
        public static final int btn_move=0x7f0b00b5;
        /**
         * The number popup alternates a text id and a button: txt_decimal 0x1e6 and btn_decimal
         * 0x1e7, tv_symbol 0x1e8 and btn_symbol 0x1e9, txt_nagativeNum 0x1ea and btn_negativeNum
         * 0x1eb. chech_seperator closes the run at 0x1ec.
         */
        public static final int btn_negativeNum=0x7f0b01eb;
        public static final int btn_new_folder=0x7f0b00b4;
        public static final int btn_ok=0x7f0b01db;
        public static final int btn_register=0x7f0b007e;
        public static final int btn_right=0x7f0b01d6;
        public static final int btn_save=0x7f0b00c6;
        public static final int btn_search=0x7f0b01ae;
        public static final int btn_select=0x7f0b00b3;
        public static final int btn_symbol=0x7f0b01e9;
        public static final int btn_top=0x7f0b01d8;
        public static final int btn_upload=0x7f0b00b1;
        /**
         * The bullet page runs bullet_list_1 0x4c, bullet0 to bullet2 0x4d to 0x4f, bullet_list_2
         * 0x50, bullet3 to bullet5 0x51 to 0x53. tab_numbering (0x54) separates it from the
         * numbering page.
         */
        public static final int bullet0_btn=0x7f0b004d;
        public static final int bullet1_btn=0x7f0b004e;
        public static final int bullet2_btn=0x7f0b004f;
        public static final int bullet3_btn=0x7f0b0051;
        public static final int bullet4_btn=0x7f0b0052;
        public static final int bullet5_btn=0x7f0b0053;
        /**
         * Each list container takes the id just before the three buttons it holds, which is why
         * the bullet buttons are not numbered consecutively from bullet0 to bullet5.
         */
        public static final int bullet_list_1=0x7f0b004c;
        public static final int bullet_list_2=0x7f0b0050;
        /**
         * bulletnumber_ok_btn 0x5e and cancel 0x5f follow restart_numbering_btn (0x5d), and the
         * three bulletnumbering_tab ids continue at 0x60 to 0x62.
         */
        public static final int bulletnumber_cancel_btn=0x7f0b005f;
        public static final int bulletnumber_ok_btn=0x7f0b005e;
        public static final int bulletnumbering_tab=0x7f0b0060;
        public static final int bulletnumbering_tab_image=0x7f0b0061;
        public static final int bulletnumbering_tab_text=0x7f0b0062;
        /**
         * Horizontal alignment ids: halignment 0x16a, left 0x16b, center 0x16c, right 0x16d. Then
         * come the direction ids 0x16e to 0x171, valignment 0x172, and top, middle and bottom at
         * 0x173 to 0x175.
         */
        public static final int center_align_btn=0x7f0b016c;
        /**
         * change_to_edit_mode (0x340) and change_to_view_mode (0x32b) are far apart in value
         * despite the matching names.
         */
        public static final int change_to_edit_mode=0x7f0b0340;
        public static final int change_to_view_mode=0x7f0b032b;
        public static final int chech_seperator=0x7f0b01ec;
        public static final int check_after_week=0x7f0b007c;
        /**
         * cm_menu_item 0x74, cm_menu_icon 0x75, cm_menu_name 0x76, cm_menu_stat 0x77. The item
         * container takes the lowest id of the four.
         */
        public static final int cm_menu_icon=0x7f0b0075;
        public static final int cm_menu_item=0x7f0b0074;
        public static final int cm_menu_name=0x7f0b0076;
        public static final int cm_menu_stat=0x7f0b0077;
        /**
         * colorNN_button = 0x15 + NN for NN from 01 to 40, so color01 is 0x16 and color40 is 0x3d.
         * nocolor_tablerow follows at 0x3e.
         */
        public static final int color01_button=0x7f0b0016;
        public static final int color02_button=0x7f0b0017;
        public static final int color03_button=0x7f0b0018;
        public static final int color04_button=0x7f0b0019;
        public static final int color05_button=0x7f0b001a;
        public static final int color06_button=0x7f0b001b;
        public static final int color07_button=0x7f0b001c;
        public static final int color08_button=0x7f0b001d;
        public static final int color09_button=0x7f0b001e;
        public static final int color10_button=0x7f0b001f;
        public static final int color11_button=0x7f0b0020;
        public static final int color12_button=0x7f0b0021;
        public static final int color13_button=0x7f0b0022;
        public static final int color14_button=0x7f0b0023;
        public static final int color15_button=0x7f0b0024;
        public static final int color16_button=0x7f0b0025;
        public static final int color17_button=0x7f0b0026;
        public static final int color18_button=0x7f0b0027;
        public static final int color19_button=0x7f0b0028;
        public static final int color20_button=0x7f0b0029;
        public static final int color21_button=0x7f0b002a;
        public static final int color22_button=0x7f0b002b;
        public static final int color23_button=0x7f0b002c;
        public static final int color24_button=0x7f0b002d;
        public static final int color25_button=0x7f0b002e;
        public static final int color26_button=0x7f0b002f;
        public static final int color27_button=0x7f0b0030;
        public static final int color28_button=0x7f0b0031;
        public static final int color29_button=0x7f0b0032;
        public static final int color30_button=0x7f0b0033;
        public static final int color31_button=0x7f0b0034;
        public static final int color32_button=0x7f0b0035;
        public static final int color33_button=0x7f0b0036;
        public static final int color34_button=0x7f0b0037;
        public static final int color35_button=0x7f0b0038;
        public static final int color36_button=0x7f0b0039;
        public static final int color37_button=0x7f0b003a;
        public static final int color38_button=0x7f0b003b;
        public static final int color39_button=0x7f0b003c;
        public static final int color40_button=0x7f0b003d;
        /**
         * color_picker 0x12b is unrelated to the colorpicker_* ids, which take entries 0 to 3 in
         * the order color, colorvalue, main, hue. colorpicker_color is the lowest id in the block.
         */
        public static final int color_picker=0x7f0b012b;
        public static final int colorpicker_color=0x7f0b0000;
        public static final int colorpicker_colorvalue=0x7f0b0001;
        public static final int colorpicker_hue=0x7f0b0003;
        public static final int colorpicker_main=0x7f0b0002;
        /**
         * The columns dialog fills 0x30c to 0x313: columns_1 to 3, word_apply 0x30f (written in
         * decimal), currentpage, allpages, ok and cancel. header (0x30a) and word_columns (0x30b)
         * precede it.
         */
        public static final int columns_1=0x7f0b030c;
        public static final int columns_2=0x7f0b030d;
        public static final int columns_3=0x7f0b030e;
        public static final int columns_allpages=0x7f0b0311;
        public static final int columns_cancel_btn=0x7f0b0313;
        public static final int columns_currentpage=0x7f0b0310;
        public static final int columns_ok_btn=0x7f0b0312;
        /**
         * contextIcon 0x80 and contextText 0x81 are followed by toolbar_Reset_btn 0x82, which is
         * written in decimal.
         */
        public static final int contextIcon=0x7f0b0080;
        public static final int contextText=0x7f0b0081;
        public static final int delete_contextmenu=0x7f0b0319;
        public static final int deletechart_contextmenu=0x7f0b0318;
        /**
         * dictionary is 0xb, after hyperlink_editurl (0xa). dictionary_contextmenu (0x31c) is a
         * separate id.
         */
        public static final int dictionary=0x7f0b000b;
        public static final int dictionary_contextmenu=0x7f0b031c;
        public static final int direction=0x7f0b016f;
        public static final int direction_layout=0x7f0b016e;
        /**
         * The dm_* label ids each take the value just before the control they label:
         * dm_fillcolor_text 0x8b and fill_color_btn 0x8c, dm_borderstyle_text 0x8d and
         * line_type_spin 0x8e, dm_bordercolor_text 0x8f and border_color_btn 0x90.
         */
        public static final int dm_bordercolor_text=0x7f0b008f;
        public static final int dm_borderstyle_text=0x7f0b008d;
        public static final int dm_fillcolor_text=0x7f0b008b;
        /**
         * The sort labels follow the same pattern within 0x215 to 0x226. Each key label comes one
         * below its spinner, for example dm_sort_secondary_key_text 0x21b and sort_spinner_2
         * 0x21c.
         */
        public static final int dm_sort_direction_text=0x7f0b0223;
        public static final int dm_sort_final_key_text=0x7f0b021f;
        public static final int dm_sort_primary_key_text=0x7f0b0217;
        public static final int dm_sort_secondary_key_text=0x7f0b021b;
        public static final int docViewLayout=0x7f0b0048;
        /**
         * drawingpad_bg_point 0x12d closes the pen-setting run. The drawable with the same name is
         * 0x7f02006e.
         */
        public static final int drawingpad_bg_point=0x7f0b012d;
        /**
         * The edit-menu ids run 0x32a to 0x336 with view and ppt entries between them. For
         * example, edit_menu_slide_insert 0x32d and slide_format 0x32e are followed by
         * ppt_edit_show_slide_list 0x32f.
         */
        public static final int edit_menu_file=0x7f0b032a;
        public static final int edit_menu_sheet_format=0x7f0b0336;
        public static final int edit_menu_sheet_insert=0x7f0b0335;
        public static final int edit_menu_slide_format=0x7f0b032e;
        public static final int edit_menu_slide_insert=0x7f0b032d;
        public static final int edit_menu_view=0x7f0b032c;
        public static final int edit_menu_word_format=0x7f0b034c;
        public static final int edit_menu_word_insert=0x7f0b034b;
        /**
         * edit_name_text 0x4 comes one below edit_name 0x5, and input_fontsize_dlg_edit follows at
         * 0x6.
         */
        public static final int edit_name=0x7f0b0005;
        public static final int edit_name_text=0x7f0b0004;
        public static final int editchart_contextmenu=0x7f0b0316;
        public static final int edittext_contextmenu=0x7f0b0347;
        /**
         * etPassword 0x194 sits between po_menu_stat (0x193) and ll_main_logo (0x195). It is
         * unrelated to et_password (0x6f).
         */
        public static final int etPassword=0x7f0b0194;
        /**
         * et_email 0x6e and et_password 0x6f follow tv_add_account_edit (0x6d, decimal), and
         * ll_menu continues at 0x70.
         */
        public static final int et_email=0x7f0b006e;
        public static final int et_inputvalue=0x7f0b01e2;
        public static final int et_name=0x7f0b007a;
        public static final int et_password=0x7f0b006f;
        /**
         * et_zoomlevel 0x315 is one above tv_zoomlevel (0x314, decimal) and one below
         * editchart_contextmenu (0x316).
         */
        public static final int et_zoomlevel=0x7f0b0315;
        /**
         * The file item and list ids run 0x9c to 0xb0: layout_icon, item_icon, sub_icon,
         * item_select, layout_content, name, time, size, path, layout_select, selected. They are
         * followed by the frame and list containers, then empty_layout 0xac, empty_icon 0xad,
         * file_empty 0xae, no_sdcard 0xaf and ll_btn 0xb0.
         */
        public static final int file_empty=0x7f0b00ae;
        public static final int file_empty_icon=0x7f0b00ad;
        public static final int file_empty_layout=0x7f0b00ac;
        public static final int file_fl_filelist=0x7f0b00a8;
        public static final int file_fl_progress=0x7f0b00a7;
        public static final int file_item_icon=0x7f0b009d;
        public static final int file_item_name=0x7f0b00a1;
        public static final int file_item_path=0x7f0b00a4;
        public static final int file_item_select=0x7f0b009f;
        public static final int file_item_selected=0x7f0b00a6;
        public static final int file_item_size=0x7f0b00a3;
        public static final int file_item_sub_icon=0x7f0b009e;
        public static final int file_item_time=0x7f0b00a2;
        public static final int file_layout_content=0x7f0b00a0;
        public static final int file_layout_icon=0x7f0b009c;
        public static final int file_layout_select=0x7f0b00a5;
        public static final int file_ll_btn=0x7f0b00b0;
        public static final int file_ll_list=0x7f0b00ab;
        public static final int file_ll_title=0x7f0b00a9;
        public static final int file_no_sdcard=0x7f0b00af;
        public static final int file_search_icon=0x7f0b01ac;
        public static final int file_search_key=0x7f0b01ad;
        public static final int file_title=0x7f0b00aa;
        public static final int fill_color_btn=0x7f0b008c;
        public static final int fillborder=0x7f0b008a;
        public static final int fillborder_cancel_btn=0x7f0b009b;
        public static final int fillborder_ok_btn=0x7f0b009a;
        public static final int fillborderview=0x7f0b0095;
        public static final int final_key=0x7f0b0221;
        public static final int final_type=0x7f0b0222;
        /**
         * The find bar takes 0x13f to 0x144 in the order bar, view_text, match, next, prev, edit.
         * The replace bar continues at 0x145 to 0x14c and ends with replaceall_btn.
         */
        public static final int find_bar=0x7f0b013f;
        public static final int find_edit=0x7f0b0144;
        public static final int find_match_button=0x7f0b0141;
        public static final int find_menu=0x7f0b0341;
        public static final int find_next_button=0x7f0b0142;
        /**
         * print_all 0x1b2, print_current 0x1b3, print_edit_layout 0x1b4, print_page 0x1b5,
         * print_edit_page 0x1b6. print_page is declared before print_edit_layout but is one
         * higher.
         */
        public static final int print_all  = 0x7f0b01b2;
        public static final int print_current  = 0x7f0b01b3;
        public static final int print_page  = 0x7f0b01b5;
        public static final int print_edit_layout  = 0x7f0b01b4;
        public static final int print_edit_page  = 0x7f0b01b6;
        /**
         * slide_list_context_delete 0x346 sits inside the view-menu run, after share_dlna (0x345).
         */
        public static final int slide_list_context_delete  = 0x7f0b0346;
        /**
         * The fm_ menu ids take 0x31d to 0x329 in the order add_to_favorite, move, copy, paste,
         * download, delete, file_rename, folder_rename, extract, send, property, select_all,
         * unselect_all. Move is one below copy although declared after it.
         */
        public static final int fm_add_to_favorite  = 0x7f0b031d;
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
        /**
         * fm_dialog_edit 0x18b is separate from the fm_ menu run. It follows justify_align_btn
         * (0x18a) and precedes po_progress_circle (0x18c).
         */
        public static final int fm_dialog_edit  = 0x7f0b018b;
        public static final int sendfile_viewmenu  = 0x7f0b0344;
        public static final int share_dlna  = 0x7f0b0345;
        /**
         * forward_contextmenu 0x31a, goto_pagemenu 0x349 and header 0x30a come from three
         * different runs despite being declared together.
         */
        public static final int forward_contextmenu  = 0x7f0b031a;
        public static final int goto_pagemenu  = 0x7f0b0349;
        public static final int header  = 0x7f0b030a;
        /**
         * menu_print 0x333, setting_viewmenu 0x334 and sheetlist_viewmenu 0x343 are also scattered
         * across the menu-id range 0x32a to 0x34d.
         */
        public static final int menu_print  = 0x7f0b0333;
        public static final int reflowtext_viewmenu  = 0x7f0b0348;
        public static final int setting_viewmenu  = 0x7f0b0334;
        public static final int sheetlist_viewmenu  = 0x7f0b0343;
        /**
         * The sheet edit ids run 0x337 to 0x33e: view_list, protect_sheet, recalculate, sort,
         * freeze, customize_toolbar, context rename, context delete. The declaration order here is
         * close to the reverse of that.
         */
        public static final int sheet_view_list  = 0x7f0b0337;
        public static final int sheet_context_delete  = 0x7f0b033e;
        public static final int sheet_context_rename  = 0x7f0b033d;
        public static final int sheet_edit_customize_toolbar  = 0x7f0b033c;
        public static final int sheet_edit_freeze  = 0x7f0b033b;
        public static final int sheet_edit_protect_sheet  = 0x7f0b0338;
        public static final int sheet_edit_recalculate  = 0x7f0b0339;
        public static final int sheet_edit_sort  = 0x7f0b033a;
        /**
         * ppt_edit_show_slide_list 0x32f, ppt_edit_slide_note 0x330 and ppt_edit_slide_show 0x331
         * are consecutive, and ppt_edit_customize_toolbar continues at 0x332.
         */
        public static final int ppt_edit_show_slide_list  = 0x7f0b032f;
        public static final int ppt_edit_slide_note  = 0x7f0b0330;
        public static final int ppt_edit_slide_show  = 0x7f0b0331;
        /**
         * mainLayout 0x44 is one above split_rows (0x43). The nocolor (0x3e, 0x3f) and split (0x40
         * to 0x43) ids come just before it.
         */
        public static final int mainLayout  = 0x7f0b0044;
        public static final int nocolor_tablerow  = 0x7f0b003e;
        public static final int nocolor_button  = 0x7f0b003f;
        public static final int split_columns_text  = 0x7f0b0040;
        public static final int split_columns  = 0x7f0b0041;
        public static final int split_rows_text  = 0x7f0b0042;
        public static final int split_rows  = 0x7f0b0043;
        /**
         * The numbering page repeats the bullet layout: numbering_list_1 0x55, buttons 0 to 2 at
         * 0x56 to 0x58, numbering_list_2 0x59, buttons 3 to 5 at 0x5a to 0x5c.
         */
        public static final int numbering_list_1  = 0x7f0b0055;
        public static final int numbering0_btn  = 0x7f0b0056;
        public static final int numbering1_btn  = 0x7f0b0057;
        public static final int numbering2_btn  = 0x7f0b0058;
        public static final int numbering_list_2  = 0x7f0b0059;
        public static final int numbering3_btn  = 0x7f0b005a;
        public static final int numbering4_btn  = 0x7f0b005b;
        public static final int numbering5_btn  = 0x7f0b005c;
        public static final int restart_numbering_btn  = 0x7f0b005d;
        public static final int layout_button_bar  = 0x7f0b0064;
        /**
         * gv_thumbnail_list 0x88 and its _land twin 0x89 follow thumb_text (0x87, decimal) and
         * precede fillborder (0x8a).
         */
        public static final int gv_thumbnail_list  = 0x7f0b0088;
        public static final int gv_thumbnail_list_land  = 0x7f0b0089;
        public static final int hborder_btns  = 0x7f0b0091;
        public static final int line_type_spin  = 0x7f0b008e;
        public static final int left_border_btn  = 0x7f0b0097;
        public static final int right_border_btn  = 0x7f0b0099;
        public static final int hcenter_border_btn  = 0x7f0b0093;
        /**
         * resize_width_text 0x12, resize_width 0x13, resize_height_text 0x14, resize_height 0x15.
         * This run keeps text-then-field order, unlike resizeimage below.
         */
        public static final int resize_width_text  = 0x7f0b0012;
        public static final int resize_width  = 0x7f0b0013;
        public static final int resize_height_text  = 0x7f0b0014;
        public static final int resize_height  = 0x7f0b0015;
        public static final int resize_contextmenu  = 0x7f0b0317;
        /**
         * The resizeimage ids put both labels first: width_text 0xd, height_text 0xe, width 0xf,
         * height 0x10, keepratio 0x11. Declaration order alternates, so the text order cannot be
         * used to predict the values.
         */
        public static final int resizeimage_width_text  = 0x7f0b000d;
        public static final int resizeimage_width  = 0x7f0b000f;
        public static final int resizeimage_height_text  = 0x7f0b000e;
        public static final int resizeimage_height  = 0x7f0b0010;
        public static final int resizeimage_keepratio  = 0x7f0b0011;
        /**
         * sheet_name_field 0xc follows dictionary (0xb). The hyperlink ids take 0x7 to 0xa in
         * declaration order.
         */
        public static final int sheet_name_field  = 0x7f0b000c;
        public static final int hyperlink_text  = 0x7f0b0007;
        public static final int hyperlink_edittext  = 0x7f0b0008;
        public static final int hyperlink_url  = 0x7f0b0009;
        public static final int hyperlink_editurl  = 0x7f0b000a;
        public static final int input_fontsize_dlg_edit  = 0x7f0b0006;
        /**
         * find_view_text 0x140 and find_prev_button 0x143 are declared here, away from the other
         * find ids, but belong to the 0x13f to 0x144 run.
         */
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
        /**
         * sheetCellEdit 0x14e, sheetSubCellEdit 0x14f, sheet_cell_inline_edit 0x150, then pageinfo
         * 0x151 and pageinfo_text 0x152. ttsLayout (0x153, decimal) follows.
         */
        public static final int sheetCellEdit  = 0x7f0b014e;
        public static final int sheetSubCellEdit  = 0x7f0b014f;
        public static final int sheet_cell_inline_edit  = 0x7f0b0150;
        public static final int pageinfo  = 0x7f0b0151;
        public static final int pageinfo_text  = 0x7f0b0152;
        /**
         * paragraph 0x169 is one above sheet_function_edit (0x168) and one below halignment
         * (0x16a).
         */
        public static final int paragraph  = 0x7f0b0169;
        public static final int sheet_function_edit  = 0x7f0b0168;
        /**
         * sheet_function_menu, sheet_function_button and sheet_function_save_button take 0x13c to
         * 0x13e, right after titleTextView (0x13b).
         */
        public static final int sheet_function_menu  = 0x7f0b013c;
        public static final int sheet_function_button  = 0x7f0b013d;
        public static final int sheet_function_save_button  = 0x7f0b013e;
        /**
         * sheet_tab_scroll 0x165 and sheet_tab 0x166 sit between toolbarLayout (0x164) and
         * top_space (0x167), which are both written in decimal.
         */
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
         * Each indent field puts the edit id first: left edit 0x176 and text 0x177, right 0x178
         * and 0x179, firstline 0x17a and 0x17b. line_space_edit and its button follow at 0x17c and
         * 0x17d.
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
        /**
         * The save-as dialog runs 0xc1 to 0xc5, with btn_save at 0xc6. The three template ids take
         * 0xc7 to 0xc9 and ll_template_list takes 0xca.
         */
        public static final int saveas_filename  = 0x7f0b00c1;
        public static final int saveas_editname  = 0x7f0b00c2;
        public static final int saveas_location  = 0x7f0b00c3;
        public static final int saveas_folder  = 0x7f0b00c4;
        public static final int saveas_information  = 0x7f0b00c5;
        public static final int fm_template_thumbnail  = 0x7f0b00c7;
        public static final int fm_template_icon  = 0x7f0b00c8;
        public static final int fm_template_name  = 0x7f0b00c9;
        /**
         * The font dialog fills 0xcb to 0xe2. Layout and scroll come first, then each attribute
         * label before its button: face 0xcd/0xce, size 0xcf/0xd0, color 0xd1/0xd2, style 0xd3 and
         * its four style buttons.
         */
        public static final int font_RelativeLayout  = 0x7f0b00cb;
        public static final int font_ScrollView  = 0x7f0b00cc;
        public static final int font_face  = 0x7f0b00cd;
        public static final int font_fontface_button  = 0x7f0b00ce;
        public static final int font_size  = 0x7f0b00cf;
        public static final int font_fontsize_button  = 0x7f0b00d0;
        public static final int font_color  = 0x7f0b00d1;
        public static final int font_fontcolor_button  = 0x7f0b00d2;
        public static final int font_style  = 0x7f0b00d3;
        /**
         * font_backgroundcolor_button 0xe1 sits near the end of the run, after font_bg (0xe0),
         * although it is declared among the style buttons.
         */
        public static final int font_backgroundcolor_button  = 0x7f0b00e1;
        public static final int font_bold_button  = 0x7f0b00d4;
        public static final int font_italic_button  = 0x7f0b00d5;
        public static final int font_underline_button  = 0x7f0b00d6;
        public static final int font_strikeout_button  = 0x7f0b00d7;
        /**
         * font_add_style is 0xd8 and its buttons follow in the order outline 0xd9, emboss 0xda,
         * engrave 0xdb. font_outline_button is declared last here but holds the lowest of the
         * three.
         */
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
        /**
         * icon_sheet_list_popup 0x1e3 and icon_sheet_list_stat 0x1e5 surround tv_sheet_list_popup
         * (0x1e4, decimal).
         */
        public static final int icon_sheet_list_popup  = 0x7f0b01e3;
        public static final int icon_sheet_list_stat  = 0x7f0b01e5;
        /**
         * The free-draw ids run 0xe5 to 0xf8: layout, content view, goto-page layout with prev and
         * next, toolbar switcher, mode layout with pen, eraser and normal, then the toolbar and
         * its buttons and separators.
         */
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
        /**
         * The pen panel occupies 0x123 to 0x12d. titlelayout (0x124) and arrow (0x126) surround
         * btnClosePenSetting (0x125).
         */
        public static final int pen_setting_pannel  = 0x7f0b0123;
        public static final int preview_image  = 0x7f0b0127;
        public static final int pen_size_bar  = 0x7f0b0129;
        public static final int pen_size_circle  = 0x7f0b012a;
        public static final int grdient_color_picker  = 0x7f0b012c;
        /**
         * The 28 insert_figures ids take 0x101 to 0x11c. triangle (0x107) is one below diamond
         * (0x108) although declared after it, matching the order of the same names in the string
         * class (687 and 688).
         */
        public static final int insert_figures_sold_line  = 0x7f0b0101;
        public static final int insert_figures_oneway_arrow  = 0x7f0b0102;
        public static final int insert_figures_twoway_arrow  = 0x7f0b0103;
        public static final int insert_figures_rectangle  = 0x7f0b0104;
        public static final int insert_figures_soft_rectangle  = 0x7f0b0105;
        public static final int insert_figures_circle  = 0x7f0b0106;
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
        /**
         * star_1 to star_3 take 0x119 to 0x11b and flag takes 0x11c, the last insert_figures id.
         * inserttable_cols_rows continues at 0x11d.
         */
        public static final int insert_figures_star_1  = 0x7f0b0119;
        public static final int insert_figures_star_2  = 0x7f0b011a;
        public static final int insert_figures_star_3  = 0x7f0b011b;
        public static final int insert_figures_flag  = 0x7f0b011c;
        public static final int inserttable_cols_rows  = 0x7f0b011d;
        /**
         * id.icon is 0x1b1, between ppt_shape_line_style_spinner_target (0x1b0) and print_all
         * (0x1b2). drawable.icon (0x7f0201f0) is unrelated.
         */
        public static final int icon  = 0x7f0b01b1;
        /**
         * label 0xfa, list_icon 0xfb, list_move_icon 0xfc, then listitem_icon, text, edittext and
         * radiobutton at 0xfd to 0x100. insert_figures_sold_line continues at 0x101.
         */
        public static final int label  = 0x7f0b00fa;
        public static final int list_icon  = 0x7f0b00fb;
        public static final int list_move_icon  = 0x7f0b00fc;
        public static final int listitem_icon  = 0x7f0b00fd;
        public static final int listitem_text  = 0x7f0b00fe;
        public static final int listitem_edittext  = 0x7f0b00ff;
        public static final int listitem_radiobutton  = 0x7f0b0100;
        /**
         * The listview ids take 0x136 to 0x139. titleBar (0x13a) and titleTextView (0x13b), both
         * written in decimal, come next.
         */
        public static final int listview_titleframe  = 0x7f0b0136;
        public static final int listview_title  = 0x7f0b0137;
        public static final int listview_checkbtn  = 0x7f0b0138;
        public static final int listview_list  = 0x7f0b0139;
        /**
         * The progress ids take 0x18c to 0x190 (circle, message, bar, percent, count) and the
         * po_menu ids take 0x191 to 0x193. etPassword follows at 0x194.
         */
        public static final int po_progress_circle  = 0x7f0b018c;
        public static final int po_progress_message  = 0x7f0b018d;
        public static final int po_progress_bar  = 0x7f0b018e;
        public static final int po_progress_percent  = 0x7f0b018f;
        public static final int po_progress_count  = 0x7f0b0190;
        public static final int po_menu_icon  = 0x7f0b0191;
        public static final int po_menu_name  = 0x7f0b0192;
        public static final int po_menu_stat  = 0x7f0b0193;
        /**
         * The main screen spans 0x195 to 0x1a9. Logo ids 0x195 to 0x199 and ll_main_title 0x19a
         * come first, then the local list 0x19b to 0x19e, web list 0x19f to 0x1a1, add-account
         * 0x1a2 to 0x1a4, iv_main_logo 0x1a5, and the about ids.
         */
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
        /**
         * These two image ids, 0x68 and 0x6b, are the middle members of the two service rows. Each
         * sits one above its add-account button and one below its row text.
         */
        public static final int iv_google  = 0x7f0b0068;
        public static final int iv_boxnet  = 0x7f0b006b;
        /**
         * ll_menu 0x70 follows et_password (0x6f). ll_template_list (0xca) and search_ll_list
         * (0x1af) sit in other runs.
         */
        public static final int ll_menu  = 0x7f0b0070;
        public static final int ll_template_list  = 0x7f0b00ca;
        public static final int search_ll_list  = 0x7f0b01af;
        public static final int layout_search_bar  = 0x7f0b01ab;
        /**
         * The ten slide-layout ids fill 0x1f5 to 0x1fe but not in suffix order: Img01 0x1f5, Img03
         * 0x1f6, Img05 0x1f7, Img02 0x1f8, Img04 0x1f9, Img06 0x1fa, text_image 0x1fb, Img07
         * 0x1fc, title_text_image 0x1fd, Img08 0x1fe. Code that steps from one ImgNN to the next
         * by adding one gets a different image.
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
        /**
         * The goto ids take 0x1f2 to 0x1f4 in the order textview, totalpage, edittext, right after
         * slide_DDItem_move_icon (0x1f1).
         */
        public static final int ppt_goto_textview  = 0x7f0b01f2;
        public static final int ppt_goto_totalpage  = 0x7f0b01f3;
        public static final int ppt_goto_edittext  = 0x7f0b01f4;
        public static final int ppt_edit_customize_toolbar  = 0x7f0b0332;
        /**
         * sort_button 0x224, sort_ok 0x225 and sort_cancel 0x226 end the sort dialog.
         * subtoolbar_alignment follows at 0x227.
         */
        public static final int sort_button  = 0x7f0b0224;
        public static final int sort_ok  = 0x7f0b0225;
        public static final int sort_cancel  = 0x7f0b0226;
        /**
         * The drag item takes five ids, 0x1ed to 0x1f1: Frame, ImgBitmap, pagenum, slide_title,
         * move_icon.
         */
        public static final int slide_DDItem_Frame  = 0x7f0b01ed;
        public static final int slide_DDItem_ImgBitmap  = 0x7f0b01ee;
        public static final int slide_DDItem_pagenum  = 0x7f0b01ef;
        public static final int slide_DDItem_slide_title  = 0x7f0b01f0;
        public static final int slide_DDItem_move_icon  = 0x7f0b01f1;
        /**
         * subtoolbtn_backgroundcolor01 0x22d is one above subtoolbar_backgroundcolor (0x22c).
         * Buttons 02 to 24 take 0x22e to 0x244, so button NN = 0x22c + NN.
         */
        public static final int subtoolbtn_backgroundcolor01  = 0x7f0b022d;
        public static final int subtoolbar_zoom_ppt  = 0x7f0b02ff;
        /**
         * The slide note ids run 0x1ff to 0x204 in the order parent, left_move, framelayout, view,
         * right_move, edittext.
         */
        public static final int slide_note_parent  = 0x7f0b01ff;
        public static final int slide_note_framelayout  = 0x7f0b0201;
        public static final int slide_note_view  = 0x7f0b0202;
        public static final int slide_note_left_move  = 0x7f0b0200;
        public static final int slide_note_right_move  = 0x7f0b0203;
        public static final int slide_note_edittext  = 0x7f0b0204;
        /**
         * The slide shape dialog takes 0x205 to 0x213, except ppt_shape_line_style_spinner_target,
         * which is 0x1b0 and sits in the search and print run.
         */
        public static final int slide_shape_txt_fillcolor  = 0x7f0b0205;
        public static final int ppt_shape_fill_color_btn  = 0x7f0b0206;
        public static final int slide_shape_line1  = 0x7f0b0207;
        public static final int slide_shape_line_style  = 0x7f0b0208;
        public static final int ppt_shape_line_style_spinner  = 0x7f0b0209;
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
        /**
         * slide_show_bitmap 0x214 comes just before SortScrollView (0x215).
         */
        public static final int slide_show_bitmap  = 0x7f0b0214;
        public static final int sort_spinner_1  = 0x7f0b0218;
        public static final int primary_key  = 0x7f0b0219;
        public static final int primary_type  = 0x7f0b021a;
        public static final int sort_spinner_2  = 0x7f0b021c;
        public static final int secondary_key  = 0x7f0b021d;
        public static final int sort_spinner_3  = 0x7f0b0220;
        public static final int secondary_type  = 0x7f0b021e;
        /**
         * From 0x227 each subtoolbar id precedes its buttons. For alignment: the bar 0x227, left
         * 0x228, center 0x229, right 0x22a, justify 0x22b.
         */
        public static final int subtoolbar_alignment  = 0x7F0B0227;
        public static final int subtoolbtn_alignment_left  = 0x7F0B0228;
        public static final int subtoolbtn_alignment_center  = 0x7F0B0229;
        public static final int subtoolbtn_alignment_right  = 0x7F0B022a;
        public static final int subtoolbtn_alignment_justify  = 0x7F0B022b;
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
        /**
         * subtoolbar_border is 0x245 and its buttons take 0x246 to 0x24d in the same order as the
         * array class: none, left, right, top, bottom, inside, outline, all.
         */
        public static final int subtoolbar_border  = 0x7F0B0245;
        public static final int subtoolbtn_border_none  = 0x7F0B0246;
        public static final int subtoolbtn_border_left  = 0x7F0B0247;
        public static final int subtoolbtn_border_right  = 0x7F0B0248;
        public static final int subtoolbtn_border_top  = 0x7F0B0249;
        public static final int subtoolbtn_border_bottom  = 0x7F0B024a;
        public static final int subtoolbtn_border_inside  = 0x7F0B024b;
        public static final int subtoolbtn_border_outline  = 0x7F0B024c;
        public static final int subtoolbtn_border_all  = 0x7F0B024d;
        /**
         * subtoolbar_bordercolor is 0x24e and bordercolor01 to 24 take 0x24f to 0x266, so button
         * NN = 0x24e + NN.
         */
        public static final int subtoolbar_bordercolor  = 0x7F0B024e;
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
        /**
         * subtoolbar_bullet is 0x267. bullet_no (0x268) and bullet_5 (0x26d) are written in
         * decimal further down and complete the run around bullet_1 to bullet_4 (0x269 to 0x26c).
         */
        public static final int subtoolbar_bullet  = 0x7F0B0267;
        public static final int subtoolbtn_bullet_1  = 0x7F0B0269;
        public static final int subtoolbtn_bullet_2  = 0x7F0B026a;
        public static final int subtoolbtn_bullet_3  = 0x7F0B026b;
        public static final int subtoolbtn_bullet_4  = 0x7F0B026c;
        /**
         * Only the bar ids of these toolbars are written in hex. Their buttons, written in decimal
         * below, take the entries right after each bar: cell 0x26e with buttons 0x26f to 0x274,
         * chart 0x275 with 0x276 to 0x279, decimal 0x27a with 0x27b and 0x27c, edit 0x27d with
         * 0x27e to 0x282.
         */
        public static final int subtoolbar_cell  = 0x7F0B026e;
        public static final int subtoolbar_chart  = 0x7F0B0275;
        public static final int subtoolbar_decimal  = 0x7F0B027a;
        public static final int subtoolbar_edit  = 0x7F0B027d;
        /**
         * fontcolor 0x283 is followed by its 24 buttons, fontsize 0x29c by 0x29d to 0x2a2,
         * fontstyle 0x2a3 by 0x2a4 to 0x2a6, form 0x2a7 by 0x2a8 to 0x2ad and indentation 0x2ae by
         * 0x2af and 0x2b0.
         */
        public static final int subtoolbar_fontcolor  = 0x7F0B0283;
        public static final int subtoolbar_fontsize  = 0x7F0B029c;
        public static final int subtoolbar_fontstyle  = 0x7F0B02a3;
        public static final int subtoolbar_form  = 0x7F0B02a7;
        public static final int subtoolbar_indentation  = 0x7F0B02ae;
        /**
         * insert 0x2b1 is followed by 0x2b2 to 0x2b6, linespacing 0x2b7 by 0x2b8 and 0x2b9,
         * numbering 0x2ba by 0x2bb to 0x2c0, ppt_fontsize 0x2c1 by 0x2c2 to 0x2c7 and ppt_insert
         * 0x2c8 by 0x2c9 to 0x2cc.
         */
        public static final int subtoolbar_insert  = 0x7F0B02b1;
        public static final int subtoolbar_linespacing  = 0x7F0B02b7;
        public static final int subtoolbar_numbering  = 0x7F0B02ba;
        public static final int subtoolbar_ppt_fontsize  = 0x7F0B02c1;
        public static final int subtoolbar_ppt_insert  = 0x7F0B02c8;
        public static final int subtoolbar_shape  = 0x7F0B02cd;
        public static final int subtoolbtn_arrow  = 0x7F0B02cf;
        /**
         * Sheet alignment 0x2d4 (buttons 0x2d5 to 0x2dd), sheet border 0x2de (0x2df to 0x2e1),
         * sheet cell 0x2e2 (0x2e3 to 0x2e7) and sheet insert 0x2e8 (0x2e9 to 0x2ed).
         */
        public static final int subtoolbar_sheet_alignment  = 0x7F0B02d4;
        public static final int subtoolbar_sheet_border  = 0x7F0B02de;
        public static final int subtoolbar_sheet_cell  = 0x7F0B02e2;
        public static final int subtoolbar_sheet_insert  = 0x7F0B02e8;
        /**
         * subtoolbar_slide is 0x2ee and add_slide is 0x2ef. The other slide buttons, in decimal
         * below, continue at 0x2f0 to 0x2f4.
         */
        public static final int subtoolbar_slide  = 0x7F0B02ee;
        public static final int subtoolbtn_add_slide  = 0x7F0B02ef;
        /**
         * undoredo 0x2f5 is followed by undo 0x2f6 and redo 0x2f7. zoom 0x2f8 is followed by set,
         * fittoorigin, fittopage and fittowidth at 0x2f9 to 0x2fc.
         */
        public static final int subtoolbar_undoredo  = 0x7F0B02f5;
        public static final int subtoolbar_zoom  = 0x7F0B02f8;
        /**
         * The zoom variants interleave with the zoom buttons: zoom_ex 0x2fd, fitwordtextfit 0x2fe,
         * zoom_ppt 0x2ff, zoom_sheet 0x300.
         */
        public static final int subtoolbar_zoom_ex  = 0x7F0B02fd;
        public static final int subtoolbar_zoom_sheet  = 0x7F0B0300;
        /**
         * textView1 to textView6 are 2131427716 to 2131427721, entries 0x184 to 0x189. They fit
         * between paragraph_cancel_btn (0x183) and justify_align_btn (0x18a).
         */
        public static final int textView1=2131427716;
        public static final int textView2=2131427717;
        public static final int textView3=2131427718;
        public static final int textView4=2131427719;
        public static final int textView5=2131427720;
        public static final int textView6=2131427721;
        /**
         * 2131427944 − 2131427328 = 616 = 0x268, one above subtoolbar_bullet. bullet_5 (2131427949
         * = 0x26d) is one above bullet_4 and one below subtoolbar_cell.
         */
        public static final int subtoolbtn_bullet_no=2131427944;
        public static final int subtoolbtn_bullet_5=2131427949;
        /**
         * Chart buttons 01 to 04 are 0x276 to 0x279, right after subtoolbar_chart (0x275).
         */
        public static final int subtoolbtn_sheet_chart_01=2131427958;
        public static final int subtoolbtn_sheet_chart_02=2131427959;
        public static final int subtoolbtn_sheet_chart_03=2131427960;
        public static final int subtoolbtn_sheet_chart_04=2131427961;
        /**
         * 2131427951 is 0x26f, so insertcol comes directly after subtoolbar_cell (0x26e). The six
         * buttons end with split at 0x274.
         */
        public static final int subtoolbtn_cell_insertcol=2131427951;
        public static final int subtoolbtn_cell_insertrow=2131427952;
        public static final int subtoolbtn_cell_deletecol=2131427953;
        public static final int subtoolbtn_cell_deleterow=2131427954;
        public static final int subtoolbtn_cell_merge=2131427955;
        public static final int subtoolbtn_cell_split=2131427956;
        /**
         * decimal_01 2131427963 = 0x27b and decimal_02 = 0x27c.
         */
        public static final int subtoolbtn_decimal_01=2131427963;
        public static final int subtoolbtn_decimal_02=2131427964;
        /**
         * The edit buttons run 0x27e to 0x282 in the order cut, copy, paste, undo, redo, the same
         * order as in the array class.
         */
        public static final int subtoolbtn_edit_cut=2131427966;
        public static final int subtoolbtn_edit_copy=2131427967;
        public static final int subtoolbtn_edit_paste=2131427968;
        public static final int subtoolbtn_edit_undo=2131427969;
        public static final int subtoolbtn_edit_redo=2131427970;
        /**
         * subtoolbtn_fontcolorNN = 2131427971 + NN. For example, fontcolor01 is 2131427972 (0x284)
         * and fontcolor24 is 2131427995 (0x29b).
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
         * The fontsize buttons 9, 10, 11, 12, 14 and others take 0x29d to 0x2a2, in the same order
         * as their array counterparts (entries 78 to 83).
         */
        public static final int subtoolbtn_fontsize_9=2131427997;
        public static final int subtoolbtn_fontsize_10=2131427998;
        public static final int subtoolbtn_fontsize_11=2131427999;
        public static final int subtoolbtn_fontsize_12=2131428000;
        public static final int subtoolbtn_fontsize_14=2131428001;
        public static final int subtoolbtn_fontsize_others=2131428002;
        /**
         * The form buttons take 0x2a8 to 0x2ad in the order close, 123, money, date, time, form.
         * They are declared before fontstyle but hold higher values than the fontstyle buttons.
         */
        public static final int subtoolbtn_sheet_form_close=2131428008;
        public static final int subtoolbtn_sheet_form_123=2131428009;
        public static final int subtoolbtn_sheet_form_money=2131428010;
        public static final int subtoolbtn_sheet_form_date=2131428011;
        public static final int subtoolbtn_sheet_form_time=2131428012;
        public static final int subtoolbtn_sheet_form=2131428013;
        /**
         * bold 0x2a4, italic 0x2a5, underline 0x2a6, just after subtoolbar_fontstyle (0x2a3).
         */
        public static final int subtoolbtn_fontstyle_bold=2131428004;
        public static final int subtoolbtn_fontstyle_italic=2131428005;
        public static final int subtoolbtn_fontstyle_underline=2131428006;
        /**
         * indentation_decrease 0x2af and indentation_increase 0x2b0.
         */
        public static final int subtoolbtn_indentation_decrease=2131428015;
        public static final int subtoolbtn_indentation_increase=2131428016;
        /**
         * The insert buttons take 0x2b2 to 0x2b6 in the order image, hyperlink, bookmark, table,
         * camera. In the array class camera comes second, so converting by offset from the bar
         * gives different buttons in the two classes.
         */
        public static final int subtoolbtn_insert_image=2131428018;
        public static final int subtoolbtn_insert_hyperlink=2131428019;
        public static final int subtoolbtn_insert_bookmark=2131428020;
        public static final int subtoolbtn_insert_table=2131428021;
        public static final int subtoolbtn_insert_camera=2131428022;
        /**
         * narrow 0x2b8 and broad 0x2b9, the same order as the array entries 128 and 129.
         */
        public static final int subtoolbtn_linespacing_narrow=2131428024;
        public static final int subtoolbtn_linespacing_broad=2131428025;
        /**
         * numbering_no 0x2bb, then numbering_1 to _5 at 0x2bc to 0x2c0.
         */
        public static final int subtoolbtn_numbering_no=2131428027;
        public static final int subtoolbtn_numbering_1=2131428028;
        public static final int subtoolbtn_numbering_2=2131428029;
        public static final int subtoolbtn_numbering_3=2131428030;
        public static final int subtoolbtn_numbering_4=2131428031;
        public static final int subtoolbtn_numbering_5=2131428032;
        /**
         * The ppt fontsize buttons take 0x2c2 to 0x2c7 in the order 12, 14, 20, 32, 44, others.
         */
        public static final int subtoolbtn_ppt_fontsize_12=2131428034;
        public static final int subtoolbtn_ppt_fontsize_14=2131428035;
        public static final int subtoolbtn_ppt_fontsize_20=2131428036;
        public static final int subtoolbtn_ppt_fontsize_32=2131428037;
        public static final int subtoolbtn_ppt_fontsize_44=2131428038;
        public static final int subtoolbtn_ppt_fontsize_others=2131428039;
        /**
         * The ppt insert buttons take 0x2c9 to 0x2cc in the order image, textframe, table, camera.
         * The array class orders them image, camera, textframe, table.
         */
        public static final int subtoolbtn_ppt_insert_image=2131428041;
        public static final int subtoolbtn_ppt_insert_textframe=2131428042;
        public static final int subtoolbtn_ppt_insert_table=2131428043;
        public static final int subtoolbtn_ppt_insert_camera=2131428044;
        /**
         * The shape buttons line (0x2ce), rect (0x2d0), round (0x2d1), triangle (0x2d2) and
         * diamond (0x2d3) are written here in a different order from their values.
         * subtoolbtn_arrow (0x2cf) is the only shape button written in hex.
         */
        public static final int subtoolbtn_diamond=2131428051;
        public static final int subtoolbtn_triangle=2131428050;
        public static final int subtoolbtn_line=2131428046;
        public static final int subtoolbtn_rect=2131428048;
        public static final int subtoolbtn_round=2131428049;
        /**
         * sheet_alignment_01 to _09 take 0x2d5 to 0x2dd, so button N = 0x2d4 + N.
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
        /**
         * sheet_border_01 to _03 take 0x2df to 0x2e1.
         */
        public static final int subtoolbtn_sheet_border_01=2131428063;
        public static final int subtoolbtn_sheet_border_02=2131428064;
        public static final int subtoolbtn_sheet_border_03=2131428065;
        /**
         * sheet_cell_01 to _05 take 0x2e3 to 0x2e7.
         */
        public static final int subtoolbtn_sheet_cell_01=2131428067;
        public static final int subtoolbtn_sheet_cell_02=2131428068;
        public static final int subtoolbtn_sheet_cell_03=2131428069;
        public static final int subtoolbtn_sheet_cell_04=2131428070;
        public static final int subtoolbtn_sheet_cell_05=2131428071;
        /**
         * sum 0x2e9, max 0x2ea, min 0x2eb, avg 0x2ec, count 0x2ed, the same order as the array
         * class.
         */
        public static final int subtoolbtn_sheet_insert_sum=2131428073;
        public static final int subtoolbtn_sheet_insert_max=2131428074;
        public static final int subtoolbtn_sheet_insert_min=2131428075;
        public static final int subtoolbtn_sheet_insert_avg=2131428076;
        public static final int subtoolbtn_sheet_insert_count=2131428077;
        /**
         * duplicate_slide 0x2f0, move_prev 0x2f1, move_next 0x2f2, delete_slide 0x2f3, slide_show
         * 0x2f4. With add_slide at 0x2ef, these match the array order.
         */
        public static final int subtoolbtn_duplicate_slide=2131428080;
        public static final int subtoolbtn_slide_move_prev=2131428081;
        public static final int subtoolbtn_slide_move_next=2131428082;
        public static final int subtoolbtn_delete_slide=2131428083;
        public static final int subtoolbtn_slide_show=2131428084;
        /**
         * undo 0x2f6 and redo 0x2f7 follow subtoolbar_undoredo (0x2f5).
         */
        public static final int subtoolbtn_undoredo_undo=2131428086;
        public static final int subtoolbtn_undoredo_redo=2131428087;
        /**
         * set 0x2f9, fittoorigin 0x2fa, fittopage 0x2fb and fittowidth 0x2fc are consecutive.
         * fitwordtextfit (0x2fe) skips over subtoolbar_zoom_ex (0x2fd).
         */
        public static final int subtoolbtn_zoom_set=2131428089;
        public static final int subtoolbtn_zoom_fittoorigin=2131428090;
        public static final int subtoolbtn_zoom_fittopage=2131428091;
        public static final int subtoolbtn_zoom_fittowidth=2131428092;
        public static final int subtoolbtn_zoom_fitwordtextfit=2131428094;
        /**
         * Reset 2131427458 is 0x82, OK 0x83 and Cancel 0x84. OK and Cancel are declared first, but
         * Reset holds the lowest value.
         */
        public static final int toolbar_OK_btn=2131427459;
        public static final int toolbar_Cancel_btn=2131427460;
        public static final int toolbar_Reset_btn=2131427458;
        /**
         * word_apply 2131427459 + 652 = 2131428111 = 0x30f, inside the columns dialog.
         * word_columns (0x30b) sits just before columns_1.
         */
        public static final int word_apply=2131428111;
        public static final int word_columns=2131428107;
        /**
         * 0x308 and 0x309, right after the toast menu ids and before header (0x30a). The drawables
         * with the same names are 0x7f020392 and 0x7f020393.
         */
        public static final int toolbar_spin_left=2131428104;
        public static final int toolbar_spin_right=2131428105;
        /**
         * top_border_btn is 0x92, between hborder_btns (0x91) and hcenter_border_btn (0x93).
         * vborder_btns is 0x96, between fillborderview (0x95) and left_border_btn (0x97).
         */
        public static final int top_border_btn=2131427474;
        public static final int vborder_btns=2131427478;
        /**
         * top_space 2131427687 = 0x167, between sheet_tab (0x166) and sheet_function_edit (0x168).
         */
        public static final int top_space=2131427687;
        /**
         * The zoom bar: zoomedit 0x160, zoomupbtn 0x161, zoomdownbtn 0x162, then tabLayout 0x163
         * and toolbarLayout 0x164. Up is one below down, the reverse of their declaration order.
         */
        public static final int zoomedit=2131427680;
        public static final int zoomdownbtn=2131427682;
        public static final int zoomupbtn=2131427681;
        public static final int tabLayout=2131427683;
        /**
         * tabcontent 0x4a and tab_bullet 0x4b sit just before bullet_list_1 (0x4c). tab_numbering
         * (0x54) sits just before numbering_list_1 (0x55).
         */
        public static final int tab_bullet=2131427403;
        public static final int tab_numbering=2131427412;
        public static final int tabcontent=2131427402;
        public static final int toolbarLayout=2131427684;
        /**
         * valignment 2131427698 = 0x172 and top_align_btn = 0x173, between the direction ids and
         * middle_align_btn (0x174).
         */
        public static final int valignment=2131427698;
        public static final int top_align_btn=2131427699;
        /**
         * The tts bar takes 0x153 to 0x15f: layout, prev button and image, play layout, button and
         * image, pause layout, button and image, next button and image, setup button and set
         * image.
         */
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
        /**
         * thumb_frame 0x85, thumb_image 0x86, thumb_text 0x87, right after toolbar_Cancel_btn
         * (0x84).
         */
        public static final int thumb_image=2131427462;
        public static final int thumb_text=2131427463;
        public static final int thumb_frame=2131427461;
        /**
         * text_horizontal 0x1d3 comes before btn_left (0x1d4), and text_vertical 0x1d7 comes
         * before btn_top (0x1d8). Each label takes the id just before its row of buttons.
         */
        public static final int text_vertical=2131427799;
        public static final int text_horizontal=2131427795;
        /**
         * vcenter_border_btn is 0x98, between left_border_btn (0x97) and right_border_btn (0x99).
         */
        public static final int vcenter_border_btn=2131427480;
        /**
         * The title ids of the main screen are 0x19c (local), 0x1a0 (web) and 0x1a4 (add account).
         * Each sits among its section's hex ids.
         */
        public static final int tv_main_local_title=2131427740;
        public static final int tv_main_web_title=2131427744;
        public static final int tv_main_add_account=2131427748;
        /**
         * tv_about_version 0x1a7, tv_about_right 0x1a8 and tv_about_homepage 0x1a9 follow
         * ll_about_info (0x1a6).
         */
        public static final int tv_about_version=2131427751;
        public static final int tv_about_right=2131427752;
        public static final int tv_about_homepage=2131427753;
        /**
         * The account texts fill the entries between the hex ids: tv_account_button 0x63,
         * tv_add_account 0x66, the two service texts 0x69 and 0x6c, and tv_add_account_edit 0x6d.
         */
        public static final int tv_account_button=2131427427;
        public static final int tv_add_account=2131427430;
        public static final int tv_google_text=2131427433;
        public static final int tv_boxnet_text=2131427436;
        public static final int tv_add_account_edit=2131427437;
        /**
         * tv_updateing 0x78, tv_user_info1 0x79 and tv_user_info2 0x7b surround et_name (0x7a).
         * tv_password (0x73) and tv_registing (0x7f) are also written in decimal.
         */
        public static final int tv_updateing=2131427448;
        public static final int tv_user_info1=2131427449;
        public static final int tv_user_info2=2131427451;
        public static final int tv_password=2131427443;
        public static final int tv_registing=2131427455;
        /**
         * tv_static 0x1e1 precedes et_inputvalue (0x1e2), and tv_sheet_list_popup (0x1e4) sits
         * between the two icon_sheet_list ids.
         */
        public static final int tv_static=2131427809;
        public static final int tv_sheet_list_popup=2131427812;
        public static final int txt_decimal=2131427814;
        /**
         * tv_printing 2131427767 = 0x1b7, one above print_edit_page.
         */
        public static final int tv_printing=2131427767;
        public static final int tv_symbol=2131427816;
        public static final int txt_nagativeNum=2131427818;
        /**
         * titleBar 0x13a and titleTextView 0x13b follow listview_list (0x139). titlelayout (0x124)
         * belongs to the pen panel. titletext is 0x301, right after subtoolbar_zoom_sheet (0x300).
         */
        public static final int titleBar=2131427642;
        public static final int titleTextView=2131427643;
        public static final int titlelayout=2131427620;
        public static final int titletext=2131428097;

        /**
         * The toast menu ids take 0x302 to 0x307 in the order none, paste, text, cut, copy, and
         * the last menu item. They are declared in a different order.
         */
        public static final int toast_menu_none=2131428098;
        public static final int toast_menu_text=2131428100;
        public static final int toast_menuitem_paste=2131428099;
        public static final int toast_menuitem_cut=2131428101;
        public static final int toast_menuitem_copy=2131428102;
        public static final int toast_menuitem_wikipedia=2131428103;
        /**
         * zoom_viewmenu 0x33f, wordmenu_customizetoolbar 0x34d, tts_viewmenu 0x34a and
         * tv_zoomlevel 0x314 fill scattered entries. 0x34d is the highest id in the class.
         */
        public static final int zoom_viewmenu=2131428159;
        public static final int wordmenu_customizetoolbar=2131428173;
        public static final int tts_viewmenu=2131428170;
        public static final int tv_zoomlevel=2131428116;
    }


    /**
     * Integer values start at 2131230720 (0x7F080000). tag_file_item is entry 0 and version_code
     * is entry 1.
     */
    public static final class integer {
        public static final int tag_file_item=2131230720;
        public static final int version_code=2131230721;
    }


    /**
     * Layout values start at 2130903040 (0x7F030000) and reach 2130903176 (entry 136). The traced
     * entries follow name order, for example llistitem_1_icon 55 before main 56 because "ll" <
     * "ma".
     */
    public static final class layout {
        /**
         * paragraph_slide is entry 57 and paragraph_word is 58, opposite to their declaration
         * order.
         */
        public static final int paragraph_word=2130903098;
        public static final int paragraph_slide=2130903097;
        /**
         * preference_icon 72, po_main_item 63, po_main_list 64, layout_pen_setting 46,
         * simple_cspinner_item 84, toolbar_spin 133, fillborders_edit 32, cm_setting_ex 23,
         * fm_file_property 35, slide_note 91, fm_file_list 34.
         */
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
        /**
         * The cm_* layouts take entries 14 to 26: account_button 14, account_select_service 15,
         * add_account 17, add_account_edit 18, edit_account 19, edit_password_popup 20,
         * icon_menu_item 21, setting 22, setting_ex 23, update_progress_popup 24, user_register
         * 25, user_registing_progress_popup 26.
         */
        public static final int cm_account_button=2130903054;
        public static final int cm_add_account=2130903057;
        public static final int cm_add_account_edit=2130903058;
        public static final int cm_account_select_service=2130903055;
        public static final int cm_edit_account=2130903059;
        public static final int cm_edit_password_popup=2130903060;
        public static final int cm_user_register=2130903065;
        public static final int cm_user_registing_progress_popup=2130903066;
        /**
         * sheet_input_value_popup 81, sheet_list_popup 82, sheet_numbers_popup 83,
         * print_progress_popup 74.
         */
        public static final int sheet_input_value_popup=2130903121;
        public static final int sheet_list_popup=2130903122;
        public static final int sheet_numbers_popup=2130903123;
        public static final int print_progress_popup=2130903114;
        /**
         * The ten alertdialog layouts take entries 1 to 10 in declaration order, from colorpicker
         * (2130903041) to splitcell (2130903050).
         */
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
        /**
         * free_draw 40, sort 94, activity_selector_dummy 0 (the lowest layout), context_dialog 27.
         */
        public static final int free_draw=2130903080;
        public static final int sort=2130903134;
        public static final int activity_selector_dummy=2130903040;
        public static final int context_dialog=2130903067;
        /**
         * po_search_key 70 and po_search_item 69, then po_common_dialog 59,
         * po_input_password_dialog 62, print_popup 73 and the sheet function layouts.
         */
        public static final int po_search_key=2130903110;
        public static final int po_search_item=2130903109;
        public static final int po_common_dialog=2130903099;
        public static final int po_input_password_dialog=2130903102;
        public static final int print_popup=2130903113;
        /**
         * sheet_function_alignment 77, item 78, list 79, main_list 80. main is 56 and sheet_chart
         * is 76.
         */
        public static final int sheet_function_list=2130903119;
        public static final int main=2130903096;
        public static final int sheet_function_main_list=2130903120;
        public static final int sheet_function_item=2130903118;
        public static final int sheet_chart=2130903116;
        /**
         * bookclip 11, bulletnumbering 12 and bulletnumbering_tab 13 follow the alertdialog run.
         */
        public static final int bookclip=2130903051;
        public static final int bulletnumbering=2130903052;
        public static final int bulletnumbering_tab=2130903053;
        public static final int sheet_function_alignment=2130903117;
        /**
         * word_columns 135, gridmain 41, font 39, insert_shape 44, insert_table 45,
         * search_case_window 75, listview_base 54, iconlist 42, icontextlist_row 43, titlebar 129.
         */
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
        /**
         * The listitem layouts take 47 to 53: 1_btn, 1_checkbox, 1_color, 2_btn, 2_icon, account,
         * customtoolbar_icon. llistitem_1_icon (55) sorts after listview_base (54) because of its
         * double l.
         */
        public static final int listitem_2_icon=2130903091;
        public static final int llistitem_1_icon=2130903095;
        public static final int listitem_account=2130903092;
        public static final int cm_setting=2130903062;
        public static final int listitem_2_btn=2130903090;
        public static final int listitem_1_btn=2130903087;
        public static final int listitem_1_checkbox=2130903088;
        public static final int listitem_1_color=2130903089;
        /**
         * cm_icon_menu_item 21, po_icon_menu_item 61 and po_common_progress_dialog 60. The four
         * product-info layouts take 65 to 68 in the order landscape, landscape_live_update,
         * portrait, portrait_live_update.
         */
        public static final int cm_icon_menu_item=2130903061;
        public static final int po_icon_menu_item=2130903101;
        public static final int po_common_progress_dialog=2130903100;
        public static final int po_product_info_portrait=2130903107;
        public static final int po_product_info_landscape=2130903105;
        public static final int po_product_info_portrait_live_update=2130903108;
        public static final int po_product_info_landscape_live_update=2130903106;
        /**
         * cm_update_progress_popup is entry 24, inside the cm_* run.
         */
        public static final int cm_update_progress_popup=2130903064;
        /**
         * The slide layouts take 85 to 93: dragitem, dragndroplistview, goto, slide_layout,
         * slide_layout_landscape, landscape_ex, note, shape, show.
         */
        public static final int slide_layout_landscape=2130903129;
        public static final int slide_layout_landscape_ex=2130903130;
        public static final int slide_layout=2130903128;
        public static final int slide_goto=2130903127;
        public static final int slide_shape=2130903132;
        public static final int slide_dragndroplistview=2130903126;
        public static final int slide_dragitem=2130903125;
        /**
         * dm_template_item 29, dm_thumbnail_item 30, dm_thumbnail_list 31, then fm_file_item 33 to
         * fm_template_list 38 in name order.
         */
        public static final int dm_thumbnail_list=2130903071;
        public static final int fm_template_list=2130903078;
        public static final int fm_template_item=2130903077;
        public static final int dm_template_item=2130903069;
        public static final int fm_saveas_dialog=2130903076;
        /**
         * toast_menu_none 130, toast_menu_text 131 and toast_menu_text_no_wiki 132, with titlebar
         * (129) before them and toolbar_spin (133) after.
         */
        public static final int toast_menu_none=2130903170;
        public static final int toast_menu_text=2130903171;
        public static final int toast_menu_text_no_wiki=2130903172;
        public static final int fm_file_item=2130903073;
        public static final int dm_thumbnail_item=2130903070;
        /**
         * customtoolbar_listview 28 and listitem_customtoolbar_icon 53 sit in separate runs
         * despite their similar names.
         */
        public static final int customtoolbar_listview=2130903068;
        public static final int listitem_customtoolbar_icon=2130903093;
        /**
         * slide_show 93, window_title 134, ppt_shape_line_style_spinner_layout 71.
         */
        public static final int slide_show = 2130903133;
        public static final int window_title=2130903174;
        public static final int ppt_shape_line_style_spinner_layout=2130903111;

        /**
         * The 34 subtoolbar layouts fill entries 95 to 128 in name order. subtoolbar_edit is 103
         * and its longer-named variant is 104, and the other variants likewise sit right after
         * their base name (insert 110/111, ppt_insert 115/116).
         */
        public static final  int subtoolbar_edit = 2130903143;
        public static final  int subtoolbar_edit_samsung = 2130903144;
        public static final  int subtoolbar_insert_samsung = 2130903151;
        public static final  int subtoolbar_ppt_insert_samsung = 2130903156;
        /**
         * subtoolbar_slide_annotation is 123, between subtoolbar_slide (122) and
         * subtoolbar_undoredo (124), although it is declared among the first lines.
         */
        public static final  int subtoolbar_slide_annotation = 2130903163;
        /**
         * alignment 95 is the first subtoolbar layout and the zoom family ends it: zoom 125,
         * zoom_ex 126, zoom_ppt 127, zoom_sheet 128. These layout values are separate from the
         * array and id constants of the same names.
         */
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

        /**
         * Entry 136, the highest layout value, one above word_columns (135).
         */
        public static final int zoom_level_popup=2130903176;
    }


    public static final class menu {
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
     * String values run from 2131165184 (0x7F070000, entry 0) to 2131166015 (entry 831). Entry
     * numbers below are the value minus 2131165184. They are not in name order. The dm_font_Npt
     * names rise with the point size (8pt at 12 up to 44pt at 22), whereas text order would put
     * 10pt before 8pt.
     */
    public static final class string {
        /**
         * The 22 encoding names take entries 801 to 822 in declaration order, from
         * Simplified_Chinese (801) to Latin0 (822).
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
        /**
         * bottom_align_btn is entry 749 and bookclip_add_button is 711. CMR.id has constants with
         * the same names and different values (0x7f0b0175 and 0x7f0b0046).
         */
        public static final int bottom_align_btn=2131165933;
        public static final int bookclip_add_button=2131165895;
        /**
         * UpdateURL 828 and SubUpdateURL 829 sit just below javaui_vendor (830) and engine_version
         * (831).
         */
        public static final int UpdateURL=2131166012;
        public static final int SubUpdateURL=2131166013;
        /**
         * app_name is entry 35 and app_title is 36, one below cm_setting_title (37).
         */
        public static final int app_title=2131165220;
        public static final int app_name=2131165219;
        //CM-Setting
        public static final int cm_setting_title = 2131165221;
        /**
         * The settings entries run from cm_setting_title 37 to cm_setting_about 48 in declaration
         * order. cm_setting_ime is 790, far from the rest.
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
        public static final int cm_setting_ime = 2131165974;
        /**
         * cm_default_folder_name is entry 33, in the low run after dm_inserthyperdlg_www (32).
         */
        public static final int cm_default_folder_name = 2131165217;

        //CM-Account Manager
        public static final int cm_account_setting_title = 2131165233;
        /**
         * The account manager strings take entries 49 to 58, from cm_account_setting_title to
         * cm_account_no_title.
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
         * The notification and registration titles take 59 to 62, and the five cm_hint strings
         * take 63 to 67.
         */
        public static final int cm_register_title = 2131165244;
        public static final int cm_register_register_progress = 2131165245;
        public static final int cm_register_fail_title = 2131165246;

        //CM-Edittext hint
        public static final int cm_hint_filename = 2131165247;
        public static final int cm_hint_email_s = 2131165248;
        public static final int cm_hint_name_s = 2131165249;
        public static final int cm_hint_password_s = 2131165250;
        public static final int cm_hint_privenex_email_s = 2131165251;

        //CM-Button
        public static final int cm_btn_ok = 2131165252;
        /**
         * The cm_btn strings take 68 to 83 in declaration order. cm_btn_up is 791, in the late
         * run.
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
        public static final int cm_btn_up = 2131165975;

        //CM-Message
        public static final int cm_msg_enter_account = 2131165268;
        /**
         * The cm_msg strings take 84 to 99, from cm_msg_enter_account (2131165268) to
         * cm_msg_delete_files (2131165283).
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
         * The cm_err strings take 100 to 124 in declaration order, from cm_err_zoom_level to
         * cm_err_apk_invalid.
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
         * cm_msg_delete_completed is 777, one above str_file_selected (776), far from the other
         * cm_msg entries.
         */
        public static final int cm_msg_delete_completed = 2131165961;

        /**
         * Entry 0, the lowest string value. The fm_property_type entries follow at 1 to 9.
         */
        public static final int cm_privenex_homepage = 2131165184;

        /**
         * dm_ppt_slide_list_context_title 563, goto_a 564, goto_b 565, line_style 566, line_color
         * 567. dm_clear_all is 553 and dm_keep_ratio is 594.
         */
        public static final int dm_ppt_slide_list_context_title = 2131165747;
        public static final int dm_ppt_goto_a = 2131165748;
        public static final int dm_ppt_goto_b = 2131165749;
        public static final int dm_ppt_line_style = 2131165750;
        public static final int dm_ppt_line_color = 2131165751;
        public static final int dm_clear_all = 2131165737;
        public static final int dm_keep_ratio = 2131165778;

        /**
         * dm_select 542, dm_save 540, dm_save_as 539, dm_save_before_send_file 779,
         * dm_duplicate_slide 417, dm_font_color 505, dm_line 472, dm_new_sheet_text 527, dm_file
         * 521, dm_edit 504, dm_panel_view 522, dm_insert 511, dm_format 523.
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
         * dm_font_size 368, dm_others 572, dm_paragraph 393. The replace dialog strings take 318
         * to 320 in the order find, find_text, replacewith. dm_redo 407, dm_insert_cells 441,
         * dm_rows 296.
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
         * Button-named strings: bottom_border_btn 738, btn_search 742, bullet0_btn to bullet5_btn
         * 724 to 729, center_align_btn 721.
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
        /**
         * dm_alignment 428, dm_all 552, dm_all_pages 583, dm_apply_to 581, dm_arrow 474. The two
         * auto-fit strings are 550 (row height) and 551 (column width).
         */
        public static final int dm_alignment = 2131165612;
        public static final int dm_all = 2131165736;
        public static final int dm_all_pages = 2131165767;
        public static final int dm_apply_to = 2131165765;
        public static final int dm_arrow = 2131165658;
        public static final int dm_auto_fit_column_width = 2131165735;
        public static final int dm_auto_fit_row_height = 2131165734;
        public static final int dm_backcolor = 2131165696;
        public static final int dm_backward = 2131165495;
        /**
         * dm_bar_chart is 604. The four chart kinds take 603 to 606 in the order column, bar, pie,
         * line.
         */
        public static final int dm_bar_chart = 2131165788;
        /**
         * dm_book_mark_exists 480, dm_bookclip 321, dm_bookclip_duplicate 478, dm_bookclip_new
         * 575. dm_bookclip_overflow (491) sits one above dm_bookclip_overwrite (490).
         */
        public static final int dm_book_mark_exists = 2131165664;
        public static final int dm_bookclip = 2131165505;
        public static final int dm_bookclip_duplicate = 2131165662;
        public static final int dm_bookclip_new = 2131165759;
        public static final int dm_bookclip_overflow = 2131165675;
        public static final int dm_bookclip_overwrite = 2131165674;
        public static final int dm_bookmark = 2131165578;
        /**
         * dm_border is 378 and the style strings follow at 379 to 382 in the order border_style,
         * noraml, thin, medium.
         */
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
        /**
         * The chart dialog strings: dm_chart_title 451, x_axis 452, y_axis 453, legend 454,
         * no_legend 455, then the four positions on_left 456, on_top 457, on_right 458, on_bottom
         * 459.
         */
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
        /**
         * dm_clear is 294 and dm_clear_contents is 293. dm_cells 295 and dm_rows 296 continue that
         * run.
         */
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
        /**
         * dm_delete 308, delete_cells 425, delete_columns 281, delete_rows 280. The entire-row and
         * entire-column delete strings are 434 and 435, just before the insert pair at 436 and
         * 437.
         */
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
        /**
         * The fit strings take 408 to 411 in the order page, slide, width_height, base_frame.
         * dm_fittowidth is 278, in the earlier run.
         */
        public static final int dm_fit_page = 2131165592;
        public static final int dm_fit_slide = 2131165593;
        public static final int dm_fit_width_height = 2131165594;
        public static final int dm_fittowidth = 2131165462;
        public static final int dm_fmerr_canceled_by_user = 2131165965;
        public static final int dm_fmerr_network_fail = 2131165969;
        public static final int dm_fmerr_unknown = 2131165968;
        public static final int dm_font = 2131165576;
        /**
         * The eleven font-size strings take 12 to 22 in point order: 8pt 12, 9pt 13, 10pt 14, 11pt
         * 15, 12pt 16, 14pt 17, 16pt 18, 20pt 19, 24pt 20, 32pt 21, 44pt 22.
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
        /**
         * dm_font_normal 370, bold 371, italic 372, underline 373. dm_position is 374, and
         * superscript, normal and subscript follow at 375 to 377.
         */
        public static final int dm_font_bold = 2131165555;
        public static final int dm_font_face = 2131165599;
        public static final int dm_font_italic = 2131165556;
        public static final int dm_font_normal = 2131165554;
        public static final int dm_font_size_error = 2131165676;
        public static final int dm_font_size_error_sheet = 2131165677;
        public static final int dm_font_style = 2131165687;
        public static final int dm_font_underline = 2131165557;
        /**
         * The format strings take 329 to 346: general, number, number2, currency, date, time,
         * percentage, fraction, scientific, three upto-digit entries, then by_2, by_4, by_8,
         * by_16, by_10, by_100. by_16 (344) is below by_10 (345).
         */
        public static final int dm_format_currency = 2131165516;
        public static final int dm_format_date = 2131165517;
        public static final int dm_format_fraction_by_10 = 2131165529;
        public static final int dm_format_fraction_by_100 = 2131165530;
        public static final int dm_format_fraction_by_16 = 2131165528;
        public static final int dm_format_fraction_by_2 = 2131165525;
        public static final int dm_format_fraction_by_4 = 2131165526;
        public static final int dm_format_fraction_by_8 = 2131165527;
        public static final int dm_format_fraction_upto_1_digit = 2131165522;
        public static final int dm_format_fraction_upto_2_digit = 2131165523;
        public static final int dm_format_fraction_upto_3_digit = 2131165524;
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
        /**
         * Function category names take 554 to 562 in the order financial, math, datetime,
         * statistical, lookup, database, text, logical, info. The five quick functions take 598 to
         * 602 in the order sum, max, min, average, count.
         */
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
         * The language names take 612 to 622 in the order us, uk, german, france, italy, spain,
         * korea, simple_china, tradi_china, taiwan, japan. dm_not_surport_language is 611 and
         * dm_select_language is 623.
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
        /**
         * The paragraph strings take 356 to 363 in the order indent left, right, firstline, line
         * spacing, decrease, increase, spacing before, spacing after. dm_pt follows at 364.
         */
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
        /**
         * The print strings take 585 to 591 in the order print, range, all, current,
         * current_slide, current_sheet, pages. dm_progress_print_prev and _notice are 592 and 593,
         * and dm_progress_printing is 624.
         */
        public static final int dm_print = 2131165769;
        public static final int dm_print_acer = 2131165962;
        public static final int dm_print_all = 2131165771;
        public static final int dm_print_current = 2131165772;
        public static final int dm_print_current_sheet = 2131165774;
        public static final int dm_print_current_slide = 2131165773;
        public static final int dm_print_pages = 2131165775;
        public static final int dm_print_range = 2131165770;
        /**
         * dm_progress_loading 352, searching 353 and saving 354 sit right after the sort direction
         * strings (350, 351).
         */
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
        /**
         * The search result strings: fail 287 and end 288. dm_result_allreplace is 595.
         */
        public static final int dm_result_search_end = 2131165472;
        public static final int dm_result_search_fail = 2131165471;
        public static final int dm_row = 2131165715;
        public static final int dm_row_height = 2131165482;
        public static final int dm_row_height_error = 2131165679;
        public static final int dm_save2 = 2131165725;
        public static final int dm_save_changes_conform = 2131165539;
        public static final int dm_save_officex_to_office = 2131165663;
        public static final int dm_save_sendfile = 2131165813;
        public static final int dm_searchdlg_matchcase = 2131165501;
        public static final int dm_searchdlg_wholecell = 2131165500;
        public static final int dm_searchdlg_wholeword = 2131165499;
        public static final int dm_select_cells = 2131165626;
        /**
         * zoomNN_submenu takes entries 24 to 31 in the order 50, 75, 100, 125, 150, 200, 300, 400.
         * zoom25_submenu, declared further down, is 23.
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
        /**
         * The file-manager strings run from po_title_local 202 to po_storage_unmonted 275.
         * po_menu_title_file (207) is one below po_menu_title_folder (208), the reverse of their
         * text order.
         */
        public static final int po_title_web=2131165387;
        public static final int po_service_name_recent=2131165388;
        public static final int po_service_name_favorites=2131165389;
        public static final int po_menu_title_send=2131165390;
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
        /**
         * po_msg_enter_folder_name (258) is one below po_msg_enter_file_name (259), again the
         * reverse of declaration order.
         */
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
        public static final int po_main_tab_new=2131165893;		// PO 하단 안내 텝 '신규' 용
        public static final int po_main_tab_search=2131165894;	// PO 하단 안내 텝 '검색' 용
        /**
         * dm_untitled 277, dm_view_sheet_list 313, po_menu_item_search_txt 794, po_msg_exit 795,
         * po_msg_file_txt 789, dm_viewindent 796.
         */
        public static final int dm_untitled=2131165461;
        public static final int dm_view_sheet_list=2131165497;
        public static final int po_menu_item_search_txt=2131165978;
        public static final int po_msg_exit=2131165979;
        public static final int po_msg_file_txt=2131165973;
        public static final int dm_viewindent = 2131165980;
        /**
         * dm_show_rows 300 sits right after dm_hide_rows (299), and dm_show_columns 303 right
         * after dm_hide_columns (302).
         */
        public static final int dm_show_rows = 2131165484;
        public static final int dm_show_columns = 2131165487;
        /**
         * fm_msg_no_items (160) is one below fm_msg_no_sdcard (161). select_all, deselect_all,
         * unzip_success and unzip_cancel follow at 162 to 165.
         */
        public static final int fm_msg_no_sdcard=2131165345;
        public static final int fm_msg_no_items=2131165344;
        public static final int fm_msg_select_all=2131165346;
        public static final int fm_msg_deselect_all=2131165347;
        public static final int fm_msg_unzip_success=2131165348;
        public static final int fm_msg_unzip_cancel=2131165349;
        /**
         * dm_table_insert 279, zoom25_submenu 23, insert_figures_arrow_6 699, middle_align_btn
         * 748, top_align_btn 747.
         */
        public static final int dm_table_insert=2131165463;
        public static final int zoom25_submenu=2131165207;
        public static final int insert_figures_arrow_6=2131165883;
        public static final int middle_align_btn=2131165932;
        public static final int top_align_btn=2131165931;
        /**
         * The freedraw strings take 753 to 757 in the order toolbar, pen, eraser, normal,
         * erase_all, directly after the two slideshow button strings (751, 752).
         */
        public static final int freedraw_mode_erase_all=2131165941;
        public static final int freedraw_mode_eraser=2131165939;
        public static final int freedraw_mode_normal=2131165940;
        public static final int freedraw_mode_pen=2131165938;
        public static final int freedraw_toolbar=2131165937;
        /**
         * The insert_figures strings take 681 to 708 in the order sold_line, oneway, twoway,
         * rectangle, soft_rectangle, circle, triangle, diamond, pentagon, hexagon, cylinder,
         * hexahedron, cross, arrow_1 to 8, speech_bubble_1 to 3, star_1 to 3, flag. arrow_N = 693
         * + N.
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
         * The alignment button strings: left 720, center 721, right 722, justify 723. The border
         * strings take 736 to 741 in the order top, hcenter, bottom, left, vcenter, right.
         */
        public static final int justify_align_btn=2131165907;
        public static final int right_align_btn=2131165906;
        public static final int left_align_btn=2131165904;
        public static final int hcenter_border_btn=2131165921;
        public static final int vcenter_border_btn=2131165924;
        public static final int left_border_btn=2131165923;
        public static final int right_border_btn=2131165925;
        public static final int top_border_btn=2131165920;
        /**
         * numberingN_btn = 730 + N for N from 0 to 5, following the bullet strings (724 to 729).
         */
        public static final int numbering0_btn=2131165914;
        public static final int numbering1_btn=2131165915;
        public static final int numbering2_btn=2131165916;
        public static final int numbering3_btn=2131165917;
        public static final int numbering4_btn=2131165918;
        public static final int numbering5_btn=2131165919;
        /**
         * The font button strings take 712 to 718 in the order bold, italic, underline, strikeout,
         * outline, emboss, engrave, after bookclip_add_button (711). left_indent_edit is 719.
         */
        public static final int font_engrave_button=2131165902;
        public static final int font_emboss_button=2131165901;
        public static final int font_outline_button=2131165900;
        public static final int font_strikeout_button=2131165899;
        public static final int font_underline_button=2131165898;
        public static final int font_italic_button=2131165897;
        public static final int font_bold_button=2131165896;
        public static final int left_indent_edit=2131165903;
        /**
         * freedraw_saveconfirm_info 664, the pn_ strings 660 to 663, ppt_line_color 780, and the
         * three myclip strings 786 to 788 in the order delete, move_left, move_right.
         */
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
        /**
         * lg_slide_template_templateN = 665 + N, so template1 is 666 and template15 is 680, with
         * the empty template at 665. They are declared in reverse order.
         */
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
        public static final int lg_slide_template_empty=2131165849;
        /**
         * pn_msg_regist_info2 663. The two upload and download success strings take 655 and 656,
         * download first.
         */
        public static final int pn_msg_regist_info2=2131165847;
        public static final int filemagr_upload_success=2131165840;
        public static final int filemagr_download_success=2131165839;

        /**
         * javaui_vendor is 830, one below engine_version (831, the highest string). dm_sheet 432,
         * dm_setting 538, dm_tts 536.
         */
        public static final int javaui_vendor=2131166014;
        public static final int dm_sheet=2131165616;
        public static final int dm_setting=2131165722;
        public static final int dm_tts=2131165720;
        /**
         * dm_select_type 570 and dm_select_direction 571. dm_send_file 535, dm_smemo 579,
         * dm_select_column 391, dm_select_row 390.
         */
        public static final int dm_select_type=2131165754;
        public static final int dm_select_direction=2131165755;
        public static final int dm_send_file=2131165719;
        public static final int dm_smemo=2131165763;
        public static final int dm_select_column=2131165575;
        public static final int dm_select_row=2131165574;
        /**
         * dm_title 577 and dm_sub_title 576, then dm_word_columns 580, dm_slide_view 568 and
         * dm_unprotect_sheet 569.
         */
        public static final int dm_title=2131165761;
        public static final int dm_sub_title=2131165760;
        public static final int dm_word_columns=2131165764;
        public static final int dm_slide_view=2131165752;
        public static final int dm_unprotect_sheet=2131165753;

        // String.xml 에 정의된 텍스트들 중 문서 메뉴에 관련된 텍스트 상수를 정의합니다.
        public static final int dm_view_slide_note=2131165632;
        /**
         * dm_sheet_list 312, dm_zoom 502. The two decimal strings are 659 (increase) and 658
         * (decrease). dm_table 416, dm_shape 420, dm_shape_thick 421, dm_slide_layout 476,
         * dm_slide_show 422.
         */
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
         * The shift strings take 385 to 388 in the order right, left, down, up, so left is one
         * above right although declared first.
         */
        public static final int dm_shift_cells_left=2131165570;
        public static final int dm_shift_cells_right=2131165569;
        public static final int dm_shift_cells_down=2131165571;
        public static final int dm_shift_cells_up=2131165572;
        /**
         * dm_sheet_lock_protect 489, dm_split_cells 443, dm_select_language 623. The four slide
         * move/insert/delete strings take 607 to 610 in the order insert, delete, move_prev,
         * move_next.
         */
        public static final int dm_sheet_lock_protect=2131165673;
        public static final int dm_split_cells=2131165627;
        public static final int dm_select_language=2131165807;
        public static final int dm_slide_insert=2131165791;
        public static final int dm_slide_delete=2131165792;
        public static final int dm_slide_move_prev=2131165793;
        public static final int dm_slide_move_next=2131165794;
        /**
         * dm_slides_list 485, dm_sheet_japanese 631, dm_sheet_chinese 630, dm_value_field_err 625.
         */
        public static final int dm_slides_list=2131165669;
        public static final int dm_sheet_japanese=2131165815;
        public static final int dm_sheet_chinese=2131165814;
        public static final int dm_value_field_err=2131165809;

        /**
         * dm_sort 286. The direction strings are dm_sort_direction 528, tb 529, lr 530, key_none
         * 533. The key and order strings take 347 to 351 in the order primary, secondary, final,
         * asc, desc.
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
        /**
         * dm_sheet_context_menu_name 548, dm_sheet_insert_chart_type 547, dm_unfreeze 549,
         * engine_version 831, fm_msg_low_storage 657.
         */
        public static final int dm_sheet_context_menu_name=2131165732;
        public static final int dm_sheet_insert_chart_type=2131165731;
        public static final int dm_unfreeze=2131165733;
        public static final int engine_version=2131166015;
        public static final int fm_msg_low_storage = 2131165841;

        // File Manager String
        public static final int fm_property_type_doc	= 2131165186;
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

    // Theme and toast styles
    public static final class style {
        public static final int Theme_DocMaster = 2131296257;
        public static final int WindowTitleBackground = 2131296256;
        public static final int toast_centerbottom_animation = 2131296262;
        public static final int toast_centertop_animation = 2131296259;
        public static final int toast_leftbottom_animation = 2131296261;
        public static final int toast_lefttop_animation = 2131296258;
        public static final int toast_menu_separator = 2131296264;
        public static final int toast_rightbottom_animation = 2131296263;
        public static final int toast_righttop_animation = 2131296260;
    }
}
