package com.privenex.polarisoffice;

public final class R {

	/**
	 * anim xml the basic class contains the ids of animations
	 * 
	 * 애니메이션 id를 선언하고 있는 클래스
	 */
	public static final class anim {
        /** 프리드로우 sub tool bar 등장 effect, 애니메이션 id, in */
        public static final int freedraw_toolbar_incomming=0x7f040000;
        /** 프리드로우 sub tool bar 퇴장 effect, 애니메이션 id, out */
        public static final int freedraw_toolbar_outgoing=0x7f040001;
        /** toast 왼쪽 위에서 등장 effect, 애니메이션 id, in */
        public static final int toast_incoming_lefttop_animation=0x7f040006;
        /** toast 위쪽 가운데에서 등장 effect, 애니메이션 id, in */
        public static final int toast_incoming_centertop_animation=0x7f040004;
        /** toast 오른쪽 위에서 등장 effect, 애니메이션 id, in */
        public static final int toast_incoming_righttop_animation=0x7f040008;
        /** toast 오른쪽 아래에 등장 effect, 애니메이션 id, in */
        public static final int toast_incoming_rightbottom_animation=0x7f040007;
        /** toast 등장 effect, 애니메이션 id, in */
        public static final int toast_incoming_animation=0x7f040002;
        /** toast 아래쪽 가운데에서 등장 effect, 애니메이션 id, in */
        public static final int toast_incoming_centerbottom_animation=0x7f040003;
        /** toast 왼쪽 아래에서 등장 effect, 애니메이션 id, in */
        public static final int toast_incoming_leftbottom_animation=0x7f040005;
        /** toast 왼쪽 위로 퇴장 effect, 애니메이션 id, out */
        public static final int toast_outgoing_lefttop_animation=0x7f04000d;
        /** toast 위쪽 가운데에서 퇴장 effect, 애니메이션 id, out */
        public static final int toast_outgoing_centertop_animation=0x7f04000b;
        /** toast 오른쪽 위로 퇴장 effect, 애니메이션 id, out */
        public static final int toast_outgoing_righttop_animation=0x7f04000f;
        /** toast 오른쪽 아래로 퇴장 effect, 애니메이션 id, out */
        public static final int toast_outgoing_rightbottom_animation=0x7f04000e;
        /** toast 퇴장 effect, 애니메이션 id, out */
        public static final int toast_outgoing_animation=0x7f040009;
        /** toast 아래쪽 가운데에서 퇴장 effect, 애니메이션 id, out */
        public static final int toast_outgoing_centerbottom_animation=0x7f04000a;
        /** toast 왼쪽 아래로 퇴장 effect, 애니메이션 id, out */
        public static final int toast_outgoing_leftbottom_animation=0x7f04000c;
        
	}
	/**
	 * array
	 * 
	 * array id를 선언하고 있는 클래스
	 */
	public static final class array {
        public static final int sort_type=0x7f080000;
        public static final int sort_direction=0x7f080001;
        public static final int insertcell_list=0x7f080002;
        public static final int deletecell_list=0x7f080003;
        public static final int selectcell_list=0x7f080004;
        public static final int all=0x7f08002c;
        public static final int date=0x7f080006;
        public static final int numbers=0x7f080005;
        public static final int time=0x7f080007;
        public static final int fraction=0x7f080008;
        public static final int date_time=0x7f080032;
        public static final int clear=0x7f080009;
        public static final int delete_cell=0x7f08000a;
        public static final int negative=0x7f08000b;
        public static final int symbol=0x7f08000c;
        public static final int symbol_str=0x7f08000d;
        public static final int legend=0x7f08000e;
        public static final int insertcells=0x7f08000f;
        public static final int line_style=0x7f080010;
        public static final int line_dashes=0x7f080011;
        public static final int popup_line_dashes=0x7f080012;
        public static final int finantial=0x7f08002e;
        public static final int math=0x7f080030;
        public static final int statistical=0x7f080034;
        public static final int database=0x7f080038;
        public static final int lookup=0x7f080036;
        public static final int logical=0x7f08003c;
        public static final int sub_math=0x7f080031;
        public static final int text=0x7f08003a;
        public static final int sub_finantial=0x7f08002f;
        public static final int sub_statistical=0x7f080035;
        public static final int sub_lookup=0x7f080037;
        public static final int sub_all=0x7f08002d;
        public static final int sub_logical=0x7f08003d;
        public static final int sub_text=0x7f08003b;
        public static final int sub_database=0x7f080039;
        public static final int border_style=0x7f080018;
        public static final int color_list=0x7f08001a;
        public static final int colorbtn_list=0x7f080019;
        public static final int fontposition_list=0x7f08001c;
        public static final int fontsize_list=0x7f08001b;
        public static final int line_space_value=0x7f08001d;
        public static final int template_doc_image=0x7f08001e;
        public static final int template_sheet_image=0x7f08001f;
        public static final int template_ppt_image=0x7f080020;
        public static final int template_doc_text=0x7f080021;
        public static final int template_sheet_text=0x7f080022;
        public static final int template_ppt_text=0x7f080023;
        public static final int info=0x7f08003e;
        public static final int live_update_check_list=0x7f080024;
        public static final int sheet_contextmenu_sheettab=0x7f080026;
        public static final int popup_web_folder=0x7f080028;
        public static final int popup_local_folder=0x7f080027;
        public static final int live_update_check_list_wifi=0x7f080025;
        public static final int popup_local_file=0x7f080029;
        public static final int popup_web_file=0x7f08002a;
        public static final int right_arrow=0x7f080015;
        public static final int left_arrow=0x7f080013;
        public static final int popup_left_arrow=0x7f080014;
        public static final int subtoolbar_zoom=0x7f080041;
        public static final int toolbarbtn_alignment=0x7f080064;
        public static final int subtoolbtn_shape_03=0x7f0800e4;
        public static final int sheet_numbers_decimal_places=0x7f080017;
        public static final int toolbarbtn_bordercolor=0x7f0800e8;
        public static final int toolbarbtn_backgroundcolor=0x7f08008b;
        public static final int subtoolbar_insert=0x7f080084;
        public static final int subtoolbtn_shape_05=0x7f0800e6;
        public static final int subtoolbar_edit=0x7f08005a;
        public static final int subtoolbar_numbering=0x7f080073;
        public static final int subtoolbar_border=0x7f08008f;
        public static final int subtoolbtn_border_all=0x7f080097;
        public static final int subtoolbtn_shape_01=0x7f0800e2;
        public static final int toolbarbtn_chart=0x7f0800cb;
        public static final int toolbarbtn_form=0x7f0800b8;
        public static final int toolbarbtn_sheet_border=0x7f0800d1;
        public static final int subtoolbtn_sheet_alignment_06=0x7f0800ac;
        public static final int subtoolbar_slide_ex=0x7f0800d9;
        public static final int toolbarbtn_decimal=0x7f0800c0;
        public static final int subtoolbar_slide=0x7f0800d7;
        public static final int function=0x7f08002b;
        public static final int popup_right_arrow=0x7f080016;
        public static final int sub_date_time=0x7f080033;
        public static final int sub_info=0x7f08003f;
        public static final int subtoolbar_alignment=0x7f080065;
        public static final int subtoolbar_backgroundcolor=0x7f08008c;
        public static final int subtoolbar_backgroundcolor_samsung=0x7f08008d;
        public static final int subtoolbar_bordercolor=0x7f0800e9;
        public static final int subtoolbar_bordercolor_samsung=0x7f0800ea;
        public static final int subtoolbar_bullet=0x7f08006b;
        public static final int subtoolbar_cell=0x7f080099;
        public static final int subtoolbar_chart=0x7f0800cc;
        public static final int subtoolbar_decimal=0x7f0800c1;
        public static final int subtoolbar_edit_samsung=0x7f08005b;
        public static final int subtoolbar_fontcolor=0x7f080062;
        public static final int subtoolbar_fontcolor_samsung=0x7f080063;
        public static final int subtoolbar_fontsize=0x7f08004d;
        public static final int subtoolbar_fontstyle=0x7f080055;
        public static final int subtoolbar_form=0x7f0800b9;
        public static final int subtoolbar_indentation=0x7f08007b;
        public static final int subtoolbar_insert_samsung=0x7f080085;
        public static final int subtoolbar_linespacing=0x7f08007f;
        public static final int subtoolbar_ppt_fontsize=0x7f0800f4;
        public static final int subtoolbar_ppt_insert=0x7f0800ed;
        public static final int subtoolbar_ppt_insert_samsung=0x7f0800ee;
        public static final int subtoolbar_shape=0x7f0800e1;
        public static final int subtoolbar_sheet_alignment=0x7f0800a6;
        public static final int subtoolbar_sheet_border=0x7f0800d2;
        public static final int subtoolbar_sheet_cell=0x7f0800b2;
        public static final int subtoolbar_sheet_insert=0x7f0800c5;
        public static final int subtoolbar_undoredo=0x7f0800a1;
        public static final int subtoolbar_undoredo_redo=0x7f0800a3;
        public static final int subtoolbar_undoredo_undo=0x7f0800a2;
        public static final int subtoolbar_zoom_ex=0x7f080042;
        public static final int subtoolbar_zoom_ppt=0x7f080044;
        public static final int subtoolbar_zoom_sheet=0x7f080043;
        public static final int subtoolbtn_add_slide=0x7f0800da;
        public static final int subtoolbtn_alignment_center=0x7f080067;
        public static final int subtoolbtn_alignment_justify=0x7f080069;
        public static final int subtoolbtn_alignment_left=0x7f080066;
        public static final int subtoolbtn_alignment_right=0x7f080068;
        public static final int subtoolbtn_border_bottom=0x7f080094;
        public static final int subtoolbtn_border_inside=0x7f080095;
        public static final int subtoolbtn_border_left=0x7f080091;
        public static final int subtoolbtn_border_none=0x7f080090;
        public static final int subtoolbtn_border_outline=0x7f080096;
        public static final int subtoolbtn_border_right=0x7f080092;
        public static final int subtoolbtn_border_top=0x7f080093;
        public static final int subtoolbtn_bullet_1=0x7f08006d;
        public static final int subtoolbtn_bullet_2=0x7f08006e;
        public static final int subtoolbtn_bullet_3=0x7f08006f;
        public static final int subtoolbtn_bullet_4=0x7f080070;
        public static final int subtoolbtn_bullet_5=0x7f080071;
        public static final int subtoolbtn_bullet_no=0x7f08006c;
        public static final int subtoolbtn_cell_deletecol=0x7f08009c;
        public static final int subtoolbtn_cell_deleterow=0x7f08009d;
        public static final int subtoolbtn_cell_insertcol=0x7f08009a;
        public static final int subtoolbtn_cell_insertrow=0x7f08009b;
        public static final int subtoolbtn_cell_merge=0x7f08009e;
        public static final int subtoolbtn_cell_split=0x7f08009f;
        public static final int subtoolbtn_decimal_01=0x7f0800c2;
        public static final int subtoolbtn_decimal_02=0x7f0800c3;
        public static final int subtoolbtn_delete_slide=0x7f0800de;
        public static final int subtoolbtn_duplicate_slide=0x7f0800db;
        public static final int subtoolbtn_edit_copy=0x7f08005d;
        public static final int subtoolbtn_edit_cut=0x7f08005c;
        public static final int subtoolbtn_edit_paste=0x7f08005e;
        public static final int subtoolbtn_edit_redo=0x7f080060;
        public static final int subtoolbtn_edit_undo=0x7f08005f;
        public static final int subtoolbtn_fontsize_10=0x7f08004f;
        public static final int subtoolbtn_fontsize_11=0x7f080050;
        public static final int subtoolbtn_fontsize_12=0x7f080051;
        public static final int subtoolbtn_fontsize_14=0x7f080052;
        public static final int subtoolbtn_fontsize_9=0x7f08004e;
        public static final int subtoolbtn_fontsize_others=0x7f080053;
        public static final int subtoolbtn_fontstyle_bold=0x7f080056;
        public static final int subtoolbtn_fontstyle_italic=0x7f080057;
        public static final int subtoolbtn_fontstyle_underline=0x7f080058;
        public static final int subtoolbtn_indentation_decrease=0x7f08007c;
        public static final int subtoolbtn_indentation_increase=0x7f08007d;
        public static final int subtoolbtn_insert_bookmark=0x7f080089;
        public static final int subtoolbtn_insert_camera=0x7f080087;
        public static final int subtoolbtn_insert_hyperlink=0x7f080088;
        public static final int subtoolbtn_insert_image=0x7f080086;
        public static final int subtoolbtn_insert_table=0x7f08008a;
        public static final int subtoolbtn_linespacing_broad=0x7f080081;
        public static final int subtoolbtn_linespacing_narrow=0x7f080080;
        public static final int subtoolbtn_numbering_1=0x7f080075;
        public static final int subtoolbtn_numbering_2=0x7f080076;
        public static final int subtoolbtn_numbering_3=0x7f080077;
        public static final int subtoolbtn_numbering_4=0x7f080078;
        public static final int subtoolbtn_numbering_5=0x7f080079;
        public static final int subtoolbtn_numbering_no=0x7f080074;
        public static final int subtoolbtn_ppt_fontsize_12=0x7f0800f5;
        public static final int subtoolbtn_ppt_fontsize_14=0x7f0800f6;
        public static final int subtoolbtn_ppt_fontsize_20=0x7f0800f7;
        public static final int subtoolbtn_ppt_fontsize_32=0x7f0800f8;
        public static final int subtoolbtn_ppt_fontsize_44=0x7f0800f9;
        public static final int subtoolbtn_ppt_fontsize_others=0x7f0800fa;
        public static final int subtoolbtn_ppt_insert_camera=0x7f0800f0;
        public static final int subtoolbtn_ppt_insert_image=0x7f0800ef;
        public static final int subtoolbtn_ppt_insert_table=0x7f0800f2;
        public static final int subtoolbtn_ppt_insert_textframe=0x7f0800f1;
        public static final int subtoolbtn_shape_02=0x7f0800e3;
        public static final int subtoolbtn_shape_04=0x7f0800e5;
        public static final int subtoolbtn_shape_06=0x7f0800e7;
        public static final int subtoolbtn_sheet_alignment_01=0x7f0800a7;
        public static final int subtoolbtn_sheet_alignment_02=0x7f0800a8;
        public static final int subtoolbtn_sheet_alignment_03=0x7f0800a9;
        public static final int subtoolbtn_sheet_alignment_04=0x7f0800aa;
        public static final int subtoolbtn_sheet_alignment_05=0x7f0800ab;
        public static final int subtoolbtn_sheet_alignment_07=0x7f0800ad;
        public static final int subtoolbtn_sheet_alignment_08=0x7f0800ae;
        public static final int subtoolbtn_sheet_alignment_09=0x7f0800af;
        public static final int subtoolbtn_sheet_border_01=0x7f0800d3;
        public static final int subtoolbtn_sheet_border_02=0x7f0800d4;
        public static final int subtoolbtn_sheet_border_03=0x7f0800d5;
        public static final int subtoolbtn_sheet_cell_01=0x7f0800b3;
        public static final int subtoolbtn_sheet_cell_02=0x7f0800b4;
        public static final int subtoolbtn_sheet_cell_03=0x7f0800b5;
        public static final int subtoolbtn_sheet_cell_04=0x7f0800b6;
        public static final int subtoolbtn_sheet_cell_05=0x7f0800b7;
        public static final int subtoolbtn_sheet_chart_01=0x7f0800cd;
        public static final int subtoolbtn_sheet_chart_02=0x7f0800ce;
        public static final int subtoolbtn_sheet_chart_03=0x7f0800cf;
        public static final int subtoolbtn_sheet_chart_04=0x7f0800d0;
        public static final int subtoolbtn_sheet_form=0x7f0800bf;
        public static final int subtoolbtn_sheet_form_123=0x7f0800bb;
        public static final int subtoolbtn_sheet_form_close=0x7f0800ba;
        public static final int subtoolbtn_sheet_form_date=0x7f0800bd;
        public static final int subtoolbtn_sheet_form_money=0x7f0800bc;
        public static final int subtoolbtn_sheet_form_time=0x7f0800be;
        public static final int subtoolbtn_sheet_insert_avg=0x7f0800c9;
        public static final int subtoolbtn_sheet_insert_count=0x7f0800ca;
        public static final int subtoolbtn_sheet_insert_max=0x7f0800c7;
        public static final int subtoolbtn_sheet_insert_min=0x7f0800c8;
        public static final int subtoolbtn_sheet_insert_sum=0x7f0800c6;
        public static final int subtoolbtn_slide_move_next=0x7f0800dd;
        public static final int subtoolbtn_slide_move_prev=0x7f0800dc;
        public static final int subtoolbtn_slide_show=0x7f0800df;
        public static final int subtoolbtn_zoom_fittoorigin=0x7f080046;
        public static final int subtoolbtn_zoom_fittopage=0x7f080047;
        public static final int subtoolbtn_zoom_fittopage_ppt=0x7f080049;
        public static final int subtoolbtn_zoom_fittopage_sheet=0x7f080048;
        public static final int subtoolbtn_zoom_fittowidth=0x7f08004a;
        public static final int subtoolbtn_zoom_fitwordtextfit=0x7f08004b;
        public static final int subtoolbtn_zoom_set=0x7f080045;
        public static final int toolbarbtn_annotation=0x7f0800eb;
        public static final int toolbarbtn_border=0x7f08008e;
        public static final int toolbarbtn_bullet=0x7f08006a;
        public static final int toolbarbtn_cell=0x7f080098;
        public static final int toolbarbtn_edit=0x7f080059;
        public static final int toolbarbtn_fontcolor=0x7f080061;
        public static final int toolbarbtn_fontsize=0x7f08004c;
        public static final int toolbarbtn_fontstyle=0x7f080054;
        public static final int toolbarbtn_indentation=0x7f08007a;
        public static final int toolbarbtn_insert=0x7f080083;
        public static final int toolbarbtn_linespacing=0x7f08007e;
        public static final int toolbarbtn_numbering=0x7f080072;
        public static final int toolbarbtn_ppt_fontsize=0x7f0800f3;
        public static final int toolbarbtn_ppt_insert=0x7f0800ec;
        public static final int toolbarbtn_reflowtext=0x7f080082;
        public static final int toolbarbtn_save=0x7f0800a4;
        public static final int toolbarbtn_shape=0x7f0800e0;
        public static final int toolbarbtn_sheet_alignment=0x7f0800a5;
        public static final int toolbarbtn_sheet_cell=0x7f0800b1;
        public static final int toolbarbtn_sheet_insert=0x7f0800c4;
        public static final int toolbarbtn_sheet_merge=0x7f0800b0;
        public static final int toolbarbtn_slide=0x7f0800d6;
        public static final int toolbarbtn_slide_ex=0x7f0800d8;
        public static final int toolbarbtn_undoredo=0x7f0800a0;
        public static final int toolbarbtn_zoom=0x7f080040;
	}

	/**
     * attr 
     * 
     * application 에서 사용할 속성 값들을 정의하고 있는 클래스
     */
    public static final class attr {
    }
	
	/**
     * color
     * 
     * 색상 id를 선언하고 있는 클래스 
     */
    public static final class color {
       public static final int fonttable_01=0x7f050001;
       public static final int fonttable_02=0x7f050002;
       public static final int fonttable_03=0x7f050003;
       public static final int fonttable_04=0x7f050004;
       public static final int fonttable_05=0x7f050005;
       public static final int fonttable_06=0x7f050006;
       public static final int fonttable_07=0x7f050007;
       public static final int fonttable_08=0x7f050008;
       public static final int fonttable_09=0x7f050009;
       public static final int fonttable_10=0x7f05000a;
       public static final int fonttable_11=0x7f05000b;
       public static final int fonttable_12=0x7f05000c;
       public static final int fonttable_13=0x7f05000d;
       public static final int fonttable_14=0x7f05000e;
       public static final int fonttable_15=0x7f05000f;
       public static final int fonttable_16=0x7f050010;
       public static final int fonttable_17=0x7f050011;
       public static final int fonttable_18=0x7f050012;
       public static final int fonttable_19=0x7f050013;
       public static final int fonttable_20=0x7f050014;
       public static final int fonttable_21=0x7f050015;
       public static final int fonttable_22=0x7f050016;
       public static final int fonttable_23=0x7f050017;
       public static final int fonttable_24=0x7f050018;
       public static final int fonttable_25=0x7f050019;
       public static final int fonttable_26=0x7f05001a;
       public static final int fonttable_27=0x7f05001b;
       public static final int fonttable_28=0x7f05001c;
       public static final int fonttable_29=0x7f05001d;
       public static final int fonttable_30=0x7f05001e;
       public static final int fonttable_31=0x7f05001f;
       public static final int fonttable_32=0x7f050020;
       public static final int fonttable_33=0x7f050021;
       public static final int fonttable_34=0x7f050022;
       public static final int fonttable_35=0x7f050023;
       public static final int fonttable_36=0x7f050024;
       public static final int fonttable_37=0x7f050025;
       public static final int fonttable_38=0x7f050026;
       public static final int fonttable_39=0x7f050027;
       public static final int fonttable_40=0x7f050028;
       
       /** transparent color */
       public static final int transparent=0x7f050000;
       
       /** doc view bg color*/
       public static final int doc_bg_color=0x7f050029;
       
       /** doc edge color*/
       public static final int doc_edge_color=0x7f05002a;
       
       /** doc outline color*/
       public static final int doc_outline_color=0x7f05002b;
       
       /** popup setting title color */
       public static final int dlg_settingtitle_color=0x7f05002c;
       /** popup setting sub title color */
       public static final int dlg_subtitle_color=0x7f05002d;
       /** popup setting bg color */
       public static final int dlg_bg_color=0x7f05002e;
       /** popup setting divideline color */
       public static final int dlg_divideline_color=0x7f05002f;
       
       /** pressed color */
       public static final int color_pressed=0x7f050030;
       /** selected color */
       public static final int color_selected=0x7f050031;
       /** line color */
       public static final int color_line=0x7f050032;
       
       /** popup toast text color */
       public static final int popuptoast_text_color=0x7f050033;
       
       /** tab text color */
       public static final int tab_text=0x7f050034;
    }
	/**
	 * drawable xml the basic class contains the ids of drawables
	 * 
	 * drawable id를 선언하고 있는 클래스
	 */
	public static final class drawable {
    	public static final int about_logo=0x7f020000;
    	public static final int addbtn_selector=0x7f020001;
    	public static final int back_black=0x7f020002;
    	public static final int bookclip_bg=0x7f020003;
    	public static final int bookclip_btn_input=0x7f020004;
    	public static final int bookclip_del_selector=0x7f020005;
    	public static final int border_preview=0x7f020006;
    	public static final int btn_account_n=0x7f020007;
    	public static final int btn_account_p=0x7f020008;
    	public static final int btn_chart_normal=0x7f020009;
    	public static final int btn_chart_pressed=0x7f02000a;
    	/** check box */
    	public static final int btn_check=0x7f02000b;
    	/** check box off */
    	public static final int btn_check_off=0x7f02000c;
    	/** check box off disable */
    	public static final int btn_check_off_disable=0x7f02000d;
    	/** check box off disable focused */
    	public static final int btn_check_off_disable_focused=0x7f02000e;
    	/** check box off pressed */
    	public static final int btn_check_off_pressed=0x7f02000f;
    	/** check box off selected */
    	public static final int btn_check_off_selected=0x7f020010;
    	/** check box on */
    	public static final int btn_check_on=0x7f020011;
    	/** check box on disable */
    	public static final int btn_check_on_disable=0x7f020012;
    	/** check box on disable focused */
    	public static final int btn_check_on_disable_focused=0x7f020013;
    	/** check box on pressed */
    	public static final int btn_check_on_pressed=0x7f020014;
    	/** check box on selected */
    	public static final int btn_check_on_selected=0x7f020015;
    	/** close btn */
    	public static final int btn_close_normal=0x7f020016;
    	public static final int btn_close_pressed=0x7f020017;
    	public static final int btn_close_selected=0x7f020018;
    	/** column button */
    	public static final int btn_column_normal=0x7f020019;
    	public static final int btn_column_pressed=0x7f02001a;
    	public static final int btn_column_selected=0x7f02001b;
    	public static final int btn_default_normal=0x7f02001c;
    	public static final int btn_default_normal_disable=0x7f02001d;
    	public static final int btn_default_normal_disable_focused=0x7f02001e;
    	public static final int btn_default_pressed=0x7f02001f;
    	public static final int btn_default_selected=0x7f020020;
    	public static final int btn_dropdown_2_disable=0x7f020021;
    	public static final int btn_dropdown_2_disabled_focused=0x7f020022;
    	public static final int btn_dropdown_2_normal=0x7f020023;
    	public static final int btn_dropdown_2_pressed=0x7f020024;
    	public static final int btn_dropdown_2_selected=0x7f020025;
    	public static final int btn_dropdown_disable=0x7f020026;
    	public static final int btn_dropdown_disabled_focused=0x7f020027;
    	public static final int btn_dropdown_normal=0x7f020028;
    	public static final int btn_dropdown_pressed=0x7f020029;
    	public static final int btn_dropdown_selected=0x7f02002a;
    	public static final int btn_dropdown_selector=0x7f02002b;
    	public static final int btn_dropdown_selector_arab=0x7f02002c;
    	public static final int btn_icon_boxnet=0x7f02002d;
    	public static final int btn_icon_google=0x7f02002e;
    	public static final int btn_image_normal=0x7f02002f;
    	public static final int btn_image_pressed=0x7f020030;
    	public static final int btn_input_add_disable=0x7f020031;
    	public static final int btn_input_add_normal=0x7f020032;
    	public static final int btn_input_add_pressed=0x7f020033;
    	public static final int btn_input_add_selected=0x7f020034;
    	public static final int btn_input_back_disable=0x7f020035;
    	public static final int btn_input_back_normal=0x7f020036;
    	public static final int btn_input_back_pressed=0x7f020037;
    }
}
