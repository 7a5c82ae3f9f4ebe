package com.privenex.common.define;

// Nested constant holders for drawable and view resource identifiers.
public final class CMR {

	/**
	 * All entries share package byte 0x7f and type byte 0x02 of the Android 0xPPTTEEEE resource ID
	 * layout. Only the low 16 bits differ between drawables.
	 */
	public static final class drawable {
		/**
		 * These are compile-time constants, so javac copies each literal into every class that
		 * reads it. Callers compiled against an old value keep using it until they are rebuilt.
		 * Example: 0x7f020394 splits into package 0x7f, type 0x02 and entry 0x0394 (916).
		 */
		public static final int touch_button_01_n=0x7f020394;
		/**
		 * Touch button pairs put _n at the lower value and _s at the next one up, for example
		 * 0x7f020394 and 0x7f020395. The toolbar pairs below are ordered the other way round.
		 */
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
		/**
		 * Each normal/pressed pair is adjacent, with pressed one higher: showcolumns uses
		 * 0x39f/0x3a0 and showrows uses 0x3a1/0x3a2.
		 */
		public static final int touch_showcolumns_normal=0x7f02039f;
		public static final int touch_showcolumns_pressed=0x7f0203a0;
		public static final int touch_showrows_normal=0x7f0203a1;
		public static final int touch_showrows_pressed=0x7f0203a2;
		/**
		 * Declaration order is not value order. The toolbar block starts here at 0x7f020316, the
		 * touch entries above come after it (0x394 to 0x3a2), and the zoom entries end the run at
		 * 0x3a8. Together the class covers 0x316 to 0x3a8 with no gaps and no duplicates: 0x3a8 -
		 * 0x316 = 146, so 147 entries.
		 */
		public static final int toolbar_icon_fontstyle_06_n=0x7f020316;
		public static final int toolbar_icon_fontstyle_07_d=0x7f020317;
		public static final int toolbar_icon_fontstyle_07_n=0x7f020318;
		/**
		 * In each _d/_n pair the two values are adjacent and _d is one lower, for example
		 * indent_01_d 0x7f020319 and indent_01_n 0x7f02031a. Any arithmetic that gets one from the
		 * other by adding 1 depends on every pair keeping this spacing.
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
		public static final int toolbar_icon_linespacing_01_d=0x7f020337;
		public static final int toolbar_icon_linespacing_01_n=0x7f020338;
		public static final int toolbar_icon_linespacing_02_d=0x7f020339;
		public static final int toolbar_icon_linespacing_02_n=0x7f02033a;
		/**
		 * This entry has no _d/_n partner, so the _d values shift parity here. Before it they are
		 * odd (linespacing_02_d 0x339); after it they are even (number_02_d 0x33c).
		 */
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
		public static final int toolbar_normal_bg=0x7f02038e;
		public static final int toolbar_normal_bg_line=0x7f02038f;
		public static final int toolbar_pressed=0x7f020390;
		public static final int toolbar_selected=0x7f020391;
		public static final int toolbar_spin_left=0x7f020392;
		public static final int toolbar_spin_right=0x7f020393;
		/**
		 * The zoom entries take the last six values of the range, 0x3a3 to 0x3a8, after the touch
		 * block.
		 */
		public static final int zoom_in_btn=0x7f0203a3;
		public static final int zoom_out_btn=0x7f0203a4;
		public static final int zoomtextbg=0x7f0203a5;
		public static final int zoomtextbg_center=0x7f0203a6;
		public static final int zoomtextbg_left=0x7f0203a7;
		public static final int zoomtextbg_right=0x7f0203a8;
	}

	/**
	 * Every value here has type byte 0x0b under package 0x7f. Entries are listed in ASCII name
	 * order, so upper-case names come first. Because value order does not follow name order,
	 * neighbours in the list can be far apart or reversed in value.
	 */
	public static final class id {
		public static final int BookClipListView=0x7f0b0049;
		public static final int BtnChartCancel=0x7f0b01d2;
		/**
		 * BtnChartOK (0x7f0b01d1) is one below BtnChartCancel (0x7f0b01d2), even though it is
		 * listed after it.
		 */
		public static final int BtnChartOK=0x7f0b01d1;
		public static final int BtnChartType1=0x7f0b01bd;
		public static final int BtnChartType2=0x7f0b01be;
		/**
		 * The numbered chart type buttons are not consecutive: Type1 is 0x1bd, Type2 is 0x1be and
		 * Type3 is 0x1c0, with LayoutTypeSecond taking 0x1bf. Indexing these by adding an offset
		 * to BtnChartType1 would land on the layout ID.
		 */
		public static final int BtnChartType3=0x7f0b01c0;
		public static final int BtnChartType4=0x7f0b01c1;
		public static final int BtnLegend=0x7f0b01d0;
		public static final int BtnMore=0x7f0b01c7;
		public static final int Button01=0x7f0b00e3;
		public static final int Button02=0x7f0b00e4;
		public static final int ButtonCancel=0x7f0b0122;
		public static final int ButtonOk=0x7f0b0121;
		public static final int CheckBox01=0x7f0b0130;
		public static final int ColorItemText5=0x7f0b0131;
		public static final int EditFunction=0x7f0b01de;
		public static final int EditTitle=0x7f0b01ca;
		public static final int EditXaxis=0x7f0b01cc;
		public static final int EditYaxis=0x7f0b01ce;
		public static final int EvBaseView=0x7f0b014d;
		/**
		 * Unlike the BtnChartType set, the four horizontal chart type buttons run consecutively
		 * from 0x1c3 to 0x1c6.
		 */
		public static final int HoriBtnChartType1=0x7f0b01c3;
		public static final int HoriBtnChartType2=0x7f0b01c4;
		public static final int HoriBtnChartType3=0x7f0b01c5;
		public static final int HoriBtnChartType4=0x7f0b01c6;
		public static final int ImgGridView=0x7f0b00f9;
		public static final int InsertTable_Word_Cols=0x7f0b011e;
		public static final int InsertTable_Word_DrawView=0x7f0b0120;
		public static final int InsertTable_Word_Rows=0x7f0b011f;
		public static final int LayoutChart=0x7f0b01ba;
		public static final int LayoutChartInfo=0x7f0b01c8;
		public static final int LayoutTypeFirst=0x7f0b01bc;
		public static final int LayoutTypeFirstHorizontal=0x7f0b01c2;
		public static final int LayoutTypeSecond=0x7f0b01bf;
		public static final int LinearLayout01=0x7f0b00ba;
		public static final int LinearLayout02=0x7f0b00c0;
		/**
		 * Names sort by character, so LinearLayout01 and LinearLayout02 come before LinearLayout1
		 * ('0' < '1'). Their values (0x0ba, 0x0c0, 0x128) follow neither order.
		 */
		public static final int LinearLayout1=0x7f0b0128;
		public static final int ListFunction=0x7f0b01e0;
		public static final int ListItemColor2=0x7f0b0132;
		public static final int ListItemIcon1=0x7f0b0134;
		public static final int ListItemIcon2=0x7f0b0135;
		public static final int ListItemText1=0x7f0b012e;
		public static final int ListItemText2=0x7f0b0133;
		public static final int ListSearchOption=0x7f0b01b8;
		public static final int PropBody=0x7f0b00bd;
		public static final int PropFileName=0x7f0b00bb;
		public static final int PropFolderInfo=0x7f0b00bc;
		public static final int PropHeader=0x7f0b00b8;
		public static final int PropMime=0x7f0b00b9;
		public static final int PropTitle=0x7f0b00be;
		public static final int PropValue=0x7f0b00bf;
		public static final int RInputBar=0x7f0b0045;
		public static final int RightButton=0x7f0b012f;
		public static final int ScrollChartInfo=0x7f0b01b9;
		/**
		 * SortLinearLayout (0x216) is listed before SortScrollView (0x215) but is one higher. The
		 * sort key labels further down continue from 0x217.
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
		public static final int after_space_edit=0x7f0b0180;
		public static final int after_space_text=0x7f0b0181;
		public static final int arrow=0x7f0b0126;
		public static final int backward_contextmenu=0x7f0b031b;
		public static final int before_space_edit=0x7f0b017e;
		public static final int before_space_text=0x7f0b017f;
		public static final int bookclip_add_button=0x7f0b0046;
		public static final int bookclip_edit=0x7f0b0047;
		public static final int boolclip_viewmenu=0x7f0b0342;
		public static final int border_color_btn=0x7f0b0090;
		public static final int bottom_align_btn=0x7f0b0175;
		public static final int bottom_border_btn=0x7f0b0094;
		public static final int bt_manual_update_button=0x7f0b01aa;
		/**
		 * In ASCII an upper-case letter sorts before '_', so btnClosePenSetting comes before every
		 * btn_ entry.
		 */
		public static final int btnClosePenSetting=0x7f0b0125;
		public static final int btn_account=0x7f0b0065;
		public static final int btn_add=0x7f0b0071;
		public static final int btn_add_account_boxnet=0x7f0b006a;
		public static final int btn_add_account_google=0x7f0b0067;
		public static final int btn_bottom=0x7f0b01da;
		public static final int btn_cancel=0x7f0b0072;
		public static final int btn_center=0x7f0b01d5;
		public static final int btn_copy=0x7f0b00b6;
		public static final int btn_decimal=0x7f0b01e7;
		public static final int btn_delete=0x7f0b00b7;
		public static final int btn_download=0x7f0b00b2;
		public static final int btn_later=0x7f0b007d;
		public static final int btn_left=0x7f0b01d4;
		public static final int btn_main_add_account=0x7f0b01a3;
		public static final int btn_middle=0x7f0b01d9;
		public static final int btn_move=0x7f0b00b5;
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
		public static final int bullet0_btn=0x7f0b004d;
		public static final int bullet1_btn=0x7f0b004e;
		public static final int bullet2_btn=0x7f0b004f;
		public static final int bullet3_btn=0x7f0b0051;
		public static final int bullet4_btn=0x7f0b0052;
		public static final int bullet5_btn=0x7f0b0053;
		public static final int bullet_list_1=0x7f0b004c;
		public static final int bullet_list_2=0x7f0b0050;
		public static final int bulletnumber_cancel_btn=0x7f0b005f;
		public static final int bulletnumber_ok_btn=0x7f0b005e;
		public static final int bulletnumbering_tab=0x7f0b0060;
		public static final int bulletnumbering_tab_image=0x7f0b0061;
		public static final int bulletnumbering_tab_text=0x7f0b0062;
		public static final int center_align_btn=0x7f0b016c;
		public static final int change_to_edit_mode=0x7f0b0340;
		public static final int change_to_view_mode=0x7f0b032b;
		public static final int chech_seperator=0x7f0b01ec;
		public static final int check_after_week=0x7f0b007c;
		public static final int cm_menu_icon=0x7f0b0075;
		public static final int cm_menu_item=0x7f0b0074;
		public static final int cm_menu_name=0x7f0b0076;
		public static final int cm_menu_stat=0x7f0b0077;
		/**
		 * The 40 color buttons run from 0x7f0b0016 to 0x7f0b003d with no gaps: 0x3d - 0x16 = 39,
		 * so color01 + 39 = color40. Deriving a button from its number by offset only holds while
		 * all 40 literals keep this spacing.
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
		public static final int color_picker=0x7f0b012b;
		/**
		 * This entry index is 0x0000, the lowest in the class. The full value 0x7f0b0000 is still
		 * nonzero because of the package and type bytes. That keeps it distinct from 0, which
		 * Android resource lookups treat as no resource.
		 */
		public static final int colorpicker_color=0x7f0b0000;
		public static final int colorpicker_colorvalue=0x7f0b0001;
		public static final int colorpicker_hue=0x7f0b0003;
		public static final int colorpicker_main=0x7f0b0002;
		/**
		 * The column count entries columns_1 to columns_3 are consecutive (0x30c to 0x30e). Value
		 * 0x30f is not among the ones listed here. currentpage (0x310) sits below allpages
		 * (0x311), the reverse of their listing order.
		 */
		public static final int columns_1=0x7f0b030c;
		public static final int columns_2=0x7f0b030d;
		public static final int columns_3=0x7f0b030e;
		public static final int columns_allpages=0x7f0b0311;
		public static final int columns_cancel_btn=0x7f0b0313;
		public static final int columns_currentpage=0x7f0b0310;
		public static final int columns_ok_btn=0x7f0b0312;
		public static final int contextIcon=0x7f0b0080;
		public static final int contextText=0x7f0b0081;
		public static final int delete_contextmenu=0x7f0b0319;
		public static final int deletechart_contextmenu=0x7f0b0318;
		public static final int dictionary=0x7f0b000b;
		public static final int dictionary_contextmenu=0x7f0b031c;
		public static final int direction=0x7f0b016f;
		public static final int direction_layout=0x7f0b016e;
		public static final int dm_bordercolor_text=0x7f0b008f;
		public static final int dm_borderstyle_text=0x7f0b008d;
		public static final int dm_fillcolor_text=0x7f0b008b;
		public static final int dm_sort_direction_text=0x7f0b0223;
		public static final int dm_sort_final_key_text=0x7f0b021f;
		/**
		 * The primary, secondary and final key labels are 4 apart: 0x217, 0x21b and 0x21f. The
		 * direction label is another 4 up at 0x223, and final_key and final_type take 0x221 and
		 * 0x222. The values are interleaved, so a key label's ID is not next to its own key or
		 * type IDs.
		 */
		public static final int dm_sort_primary_key_text=0x7f0b0217;
		public static final int dm_sort_secondary_key_text=0x7f0b021b;
		public static final int docViewLayout=0x7f0b0048;
		public static final int drawingpad_bg_point=0x7f0b012d;
		public static final int edit_menu_file=0x7f0b032a;
		public static final int edit_menu_sheet_format=0x7f0b0336;
		public static final int edit_menu_sheet_insert=0x7f0b0335;
		public static final int edit_menu_slide_format=0x7f0b032e;
		public static final int edit_menu_slide_insert=0x7f0b032d;
		public static final int edit_menu_view=0x7f0b032c;
		public static final int edit_menu_word_format=0x7f0b034c;
		public static final int edit_menu_word_insert=0x7f0b034b;
		public static final int edit_name=0x7f0b0005;
		public static final int edit_name_text=0x7f0b0004;
		public static final int editchart_contextmenu=0x7f0b0316;
		public static final int edittext_contextmenu=0x7f0b0347;
		public static final int etPassword=0x7f0b0194;
		public static final int et_email=0x7f0b006e;
		public static final int et_inputvalue=0x7f0b01e2;
		public static final int et_name=0x7f0b007a;
		public static final int et_password=0x7f0b006f;
		public static final int et_zoomlevel=0x7f0b0315;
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
		/**
		 * final_key (0x221) and final_type (0x222) are adjacent and lie between the final key
		 * label (0x21f) and the direction label (0x223).
		 */
		public static final int final_key=0x7f0b0221;
		public static final int final_type=0x7f0b0222;
		public static final int find_bar=0x7f0b013f;
		/**
		 * find_edit (0x144) is listed after find_match_button (0x141) and find_next_button (0x142)
		 * but is higher than both. find_bar is 0x13f and find_menu is elsewhere at 0x341.
		 */
		public static final int find_edit=0x7f0b0144;
		public static final int find_match_button=0x7f0b0141;
		public static final int find_menu=0x7f0b0341;
		public static final int find_next_button=0x7f0b0142;
	}

}
