/*
 * Holds the ribbon's command tables: per-document-type rows of tab values, a lazily built map from
 * tab value to tab-name string, and two instance arrays of CommandItem entries. Each entry gives,
 * in order, a RibbonCommandEvent constant, an int, a class-name string or null, a UnitType, a
 * drawable id and a string id. getCommandItemArray builds a fresh array for a view type from three
 * parts in order: the common entries, then the entries from getChooseCommands, then, for some view
 * types, the object property entries. getChooseCommands returns null here, so getCommandItemArray
 * yields an array only when getChooseCommands is overridden. The static tab lookups index the
 * table directly by document type and tab position, with no range checks.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory.UnitType;

import java.util.HashMap;

/**
 * The class is package-private. Its two CommandItem arrays are instance fields, so every instance
 * builds its own CommandItem objects when it is constructed, while the tab table and the name map
 * are static and shared by all instances. The second constructor argument takes these values in
 * the common array: 0, 1, 2, 32, 256 and 32768. In the property array it takes 262144, 524288,
 * 786432, 2097152, 4194304 and 16777216. 786432 equals 524288 + 262144, and since both are single
 * powers of two it is also their bitwise OR. Class names are plain strings, so renaming or moving
 * one of those classes still compiles.
 */
class CommandItemList {
	
	// 문서 타입별 탭 visibility 목록
	private static final int [][] mTabVisibility = {
		new int []{},
		new int []{0, 1, 4, 256, 16, 32, 64, 2, 4194304, 524288, 262144, 2097152, 8388608, 16777216},
		new int []{0, 2, 1, 256, 1024, 32, 64, 4194304, 524288, 262144, 2097152, 268435456, 8388608, 16777216},
		new int []{0, 1, 2, 256, 32, 64, 131072, 4194304, 524288, 262144, 2097152, 8388608, 16777216, 536870912, 1073741824, Integer.MIN_VALUE, 1},
	};
	
	/**
	 * The mTabVisibility table above has one row per document type, indexed from 0. Row 0 is
	 * empty, rows 1 and 2 hold 14 values each, and row 3 holds 17. Row 3 contains 1 twice, at
	 * positions 1 and 16, and also Integer.MIN_VALUE, which has only bit 31 set. Every nonzero
	 * value in the table is a single power of two. mVisMap stays null until the first call to
	 * getTabTypeNameMap. From then on that one map is kept for the life of the class.
	 */
	private static HashMap<Integer, Integer> mVisMap = null;
	
    // 공통으로 사용하는 Items...
	private CommandItem[] m_CommonCommandItemArray = new CommandItem[]{
		new CommandItem(RibbonCommandEvent.DOCUMENT_MENU,		-1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL_DOCUMENT_BACKGROUND,0, R.string.string_ribbon_document_menu),
		new CommandItem(RibbonCommandEvent.FONT_FACE,			1, "com.privenex.office.uxcontrol.fragment.common.UiHomeFontFaceFragment", UnitType.FONT_FACE, 0, 0),
		new CommandItem(RibbonCommandEvent.FONT_SIZE, 			1, "com.privenex.office.uxcontrol.fragment.common.UiHomeFontSizeFragment", UnitType.FONT_SIZE, 0, 0),
		new CommandItem(RibbonCommandEvent.FONT_SIZE_PANEL,		1, null, UnitType.FONT_SIZE_PANEL, 0, 0),
		new CommandItem(RibbonCommandEvent.FONT_BOLD, 			1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_bold, 0),
		new CommandItem(RibbonCommandEvent.FONT_ITALIC,			1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_italic, 0),
		new CommandItem(RibbonCommandEvent.FONT_STRIKEOUT_LIST, 1, "com.privenex.office.uxcontrol.fragment.common.UiHomeStrikeFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_strikethrough, 0),
		new CommandItem(RibbonCommandEvent.FONT_SCRIPT_LIST,	1, "com.privenex.office.uxcontrol.fragment.common.UiHomeScriptFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_superscript, 0),
		new CommandItem(RibbonCommandEvent.FONT_CHANGE_CASE, 	1, "com.privenex.office.uxcontrol.fragment.common.UiHomeUpperLowerFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_changecase, R.string.string_ribbon_unit_name_change_case),
		new CommandItem(RibbonCommandEvent.FONT_COLOR, 			1, "com.privenex.office.uxcontrol.fragment.common.UiFontForeColorPaletteFragment", UnitType.COLOR, R.drawable.p7_rb_btn_colorfont, R.string.string_panel_font_fontcolor),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_BULLETING, 1, "com.privenex.office.uxcontrol.fragment.common.UiHomeBulletFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_bullet, R.string.string_ribbon_unit_name_bullets),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_INDENT_LIST, 1, "com.privenex.office.uxcontrol.fragment.common.UiHomeIndentFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_indent, 0),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_SPACE, 	1, "com.privenex.office.uxcontrol.fragment.common.UiHomeSpacingFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_linespace, R.string.string_ribbon_unit_name_line_paragraph_spacing),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_SPACE_OPTION, 	1, "com.privenex.office.uxcontrol.fragment.common.UiHomeSpacingOptionFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_linespace, R.string.string_ribbon_unit_name_line_paragraph_spacing),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_SPACE_PHONE, 	1,"com.privenex.office.uxcontrol.fragment.common.UiPhoneHomeSpacingOptionFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_linespace, R.string.string_ribbon_unit_name_line_paragraph_spacing),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_JUSTIFY, 1,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_justify, 0),
		new CommandItem(RibbonCommandEvent.TEXT_FIND, 			1,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_find, R.string.string_mainmenu_find),
		new CommandItem(RibbonCommandEvent.TEXT_REPLACE, 		1,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_replace, 0),
		new CommandItem(RibbonCommandEvent.MOVE_TO, 				1,"com.privenex.office.uxcontrol.fragment.common.UiHomePageMoveFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_movepage, R.string.string_common_button_move),
		new CommandItem(RibbonCommandEvent.TEXT_TO_SPEECH, 		1,"com.privenex.office.uxcontrol.fragment.common.UiHomeSpeechFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_tts, R.string.string_ribbon_unit_name_text_to_speech),
		
		new CommandItem(RibbonCommandEvent.INSERT_BOOKMARK, 		256,"com.privenex.office.uxcontrol.fragment.word.UiInsertBookmarkFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_bookmark, R.string.string_word_contextmenu_insert_bookmark),
		new CommandItem(RibbonCommandEvent.INSERT_TABLE, 		256,"com.privenex.office.uxcontrol.fragment.common.UiInsertTableFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_table, R.string.string_panel_style_table),
		new CommandItem(RibbonCommandEvent.INSERT_GALLERY, 		256,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_picture, R.string.string_ribbon_unit_name_headerfooter_image),
		new CommandItem(RibbonCommandEvent.INSERT_PICTURE, 		256,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_photograph, R.string.string_object_insert_camera),
		new CommandItem(RibbonCommandEvent.INSERT_SHAPE, 		256,"com.privenex.office.uxcontrol.fragment.common.UiInsertShapeFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_shape, R.string.string_panel_style_shape),
		new CommandItem(RibbonCommandEvent.INSERT_CHART, 			256,"com.privenex.office.uxcontrol.fragment.common.UiInsertChartFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_chart, R.string.string_common_context_object_chart),
		new CommandItem(RibbonCommandEvent.INSERT_HYPERLINK, 		256,"com.privenex.office.uxcontrol.fragment.word.UiInsertHyperLinkDialogFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_hyperlink, R.string.string_word_contextmenu_insert_hyperlink),
		new CommandItem(RibbonCommandEvent.INSERT_TEXTBOX, 		256,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_textboxhorizontal, 0),
		new CommandItem(RibbonCommandEvent.INSERT_SYMBOL, 		256,"com.privenex.office.uxcontrol.fragment.common.UiInsertSymbolFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_symbol, R.string.string_panel_symbol),

		new CommandItem(RibbonCommandEvent.VIEW_READ_MODE,		32768,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL,R.drawable.p7_rb_btn_readmode, R.string.string_ribbon_unit_name_read_mode),
		new CommandItem(RibbonCommandEvent.VIEW_ONE_PAGE, 	32768,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL,R.drawable.p7_rb_btn_pageone, R.string.string_ribbon_unit_name_view_one_page),
		new CommandItem(RibbonCommandEvent.VIEW_PAGE_WIDTH, 32768,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL,R.drawable.p7_rb_btn_pagewidth, R.string.string_ribbon_unit_name_view_page_width),
		new CommandItem(RibbonCommandEvent.VIEW_DEFAULT, 		32768,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL,R.drawable.p7_rb_btn_page100, R.string.string_ribbon_unit_name_zoom_default),

		new CommandItem(RibbonCommandEvent.PEN_INKMODE_PENCLE,2,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_pen, 0),
		new CommandItem(RibbonCommandEvent.PEN_INKMODE_INK, 	2,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_penbrush, 0),
		new CommandItem(RibbonCommandEvent.PEN_INKMODE_HIGHLIGHTER, 2,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_penhighlighter, 0),
		new CommandItem(RibbonCommandEvent.PEN_INKMODE_RULER,2,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_penruler, 0),

		
		new CommandItem(RibbonCommandEvent.PEN_INKMODE_ERASER, 		2,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_peneraser, 0),
		new CommandItem(RibbonCommandEvent.PEN_INKMODE_CLEAR_ALL, 	2,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_peneraserall, R.string.string_sheet_contextmenu_format_clear_all),
		new CommandItem(RibbonCommandEvent.PEN_COLOR, 				2,"com.privenex.office.uxcontrol.fragment.word.UiPenColorPaletteFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_pencolor, 0),
		new CommandItem(RibbonCommandEvent.PEN_THICKNESS,			2,"com.privenex.office.uxcontrol.fragment.word.UiPenThicknessFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_thickness, 0),

		new CommandItem(RibbonCommandEvent.PEN_SHOW_HIDE, 		2,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_showink_selector, R.string.string_ribbon_unit_name_pen_show_hide),
		new CommandItem(RibbonCommandEvent.PEN_INKMODE_LASSO, 	2,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_trap, 0),

		new CommandItem(RibbonCommandEvent.INSERT_MEMO, 			256,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_memonew, R.string.string_ribbon_unit_name_new_memo),
		new CommandItem(RibbonCommandEvent.EDIT_MEMO, 			32,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_memoedit, R.string.string_contextmenu_object_memo),
		new CommandItem(RibbonCommandEvent.DELETE_MEMO, 			32,"com.privenex.office.uxcontrol.fragment.common.UiReviewMemoDeleteFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_memodelete, R.string.proofreading_delete_letters),
		new CommandItem(RibbonCommandEvent.PREVIOUS_MEMO, 		32,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_memoprevious, 0),
		new CommandItem(RibbonCommandEvent.NEXT_MEMO, 			32,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_memonext, 0),
		new CommandItem(RibbonCommandEvent.VIEWMODE_EDIT_MODE,	0,"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_editmode, R.string.document_open_edit_mode),
		new CommandItem(RibbonCommandEvent.FONT_STRIKEOUT,				1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_strikethrough, 0),
		new CommandItem(RibbonCommandEvent.FONT_DOUBLE_STRIKEOUT, 		1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_strikethroughdouble, 0),
		new CommandItem(RibbonCommandEvent.FONT_SUPERSCRIPT,				1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_superscript, 0),
		new CommandItem(RibbonCommandEvent.FONT_SUBSCRIPT, 				1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_subscript, 0),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_DECREASE_INDENT, 	1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_dent, 0),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_INCREASE_INDENT, 	1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_indent, 0),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_INDENT_OPTION, 		1, "com.privenex.office.uxcontrol.fragment.common.UiHomeIndentOptionFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_indent, R.string.common_home_indent_option),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LEFT, 	1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_alignltext, 0),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_CENTER, 	1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_aligncenter, 0),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_RIGHT, 	1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_alignright, 0),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_TOP,		1,	"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE,R.drawable.p7_rb_btn_aligntop, 0), 
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_MIDDLE,	1,	"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE,R.drawable.p7_rb_btn_alignmiddle, 0),	
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_BOTTOM,	1,	"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE,R.drawable.p7_rb_btn_alignbottom, 0),				
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_DUMMY,   1,	"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.DUMMY,0,0),								//dummy
		new CommandItem(RibbonCommandEvent.TEXT_FIND_AND_REPLACE,         1, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_find, R.string.string_mainmenu_find_n_replace),
	};
		
	// Object 선택 시 표시되는 Items...
	private CommandItem[] m_PropertyCommandItemArray = new CommandItem[]{
		new CommandItem(RibbonCommandEvent.OBJECT_WRAP_TEXT, 		786432, "com.privenex.office.uxcontrol.fragment.common.UiObjectTextLineChangeFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_linebreak, R.string.string_panel_align_text_control_wrap_text),
		new CommandItem(RibbonCommandEvent.OBJECT_BRING_FORWARD_LIST, 		262144, "com.privenex.office.uxcontrol.fragment.common.UiObjectArrageOrderFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_forward, 0),
		new CommandItem(RibbonCommandEvent.OBJECT_SEND_BACKWARD_LIST, 	262144, "com.privenex.office.uxcontrol.fragment.common.UiObjectArrageOrderFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_backward, 0),
		new CommandItem(RibbonCommandEvent.OBJECT_ALIGN, 				262144, "com.privenex.office.uxcontrol.fragment.common.UiObjectAlignFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_align, R.string.string_panel_paragraph_alignment),
		new CommandItem(RibbonCommandEvent.OBJECT_GROUP, 				262144, "com.privenex.office.uxcontrol.fragment.common.UiObjectGroupFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_group, R.string.string_contextmenu_object_group),
		new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_LIST, 			262144, "com.privenex.office.uxcontrol.fragment.common.UiRotateFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_rotation, 0),
		new CommandItem(RibbonCommandEvent.OBJECT_MULTI_SELECTION, 		262144, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_selectpane, R.string.string_object_multi_select),

		new CommandItem(RibbonCommandEvent.BRIGHTNESS_AND_CONSTRAST, 	262144, "com.privenex.office.uxcontrol.fragment.common.UiImageAdjustFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_imgadjustment, R.string.string_ribbon_unit_name_brightness_and_constrast),
		new CommandItem(RibbonCommandEvent.REPLACE_PICTURE, 			262144, "com.privenex.office.uxcontrol.fragment.common.UiImageReplaceFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_imgchange, R.string.string_contextmenu_object_replace),
		new CommandItem(RibbonCommandEvent.RESET_PICUTRE, 			262144, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_imgreset, R.string.string_ribbon_unit_name_reset_picture),
		new CommandItem(RibbonCommandEvent.PICTURE_STYLES, 			262144,"com.privenex.office.uxcontrol.fragment.common.UiImageStyleFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_imgstyle, R.string.string_word_style),
		new CommandItem(RibbonCommandEvent.PICTURE_BORDER, 			262144, "com.privenex.office.uxcontrol.fragment.common.UiImageBorderColorPaletteFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_imgoutline, R.string.string_ribbon_unit_name_picture_outline),
		new CommandItem(RibbonCommandEvent.PICTURE_EFFECTS, 			262144, "com.privenex.office.uxcontrol.fragment.common.UiObjectEffectListFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_imgeffect, R.string.string_ribbon_unit_name_picture_effect),
		new CommandItem(RibbonCommandEvent.CROP, 					262144, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_imgcrop, R.string.string_contextmenu_object_mask),
		new CommandItem(RibbonCommandEvent.OBJECT_SIZE,				262144, "com.privenex.office.uxcontrol.fragment.common.UiResizeRotateFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_shapescale, R.string.dialog_page_layout_size),

		new CommandItem(RibbonCommandEvent.SHAPE_STYLE, 				524288, "com.privenex.office.uxcontrol.fragment.common.UiShapeStyleFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_shapestyle, R.string.string_shape_style),
		new CommandItem(RibbonCommandEvent.SHAPE_FILL, 				524288, "com.privenex.office.uxcontrol.fragment.common.UiShapeFillColorPaletteFragment", UnitType.COLOR, R.drawable.p7_rb_btn_shapefill, R.string.string_ribbon_unit_name_shape_fill),
		new CommandItem(RibbonCommandEvent.SHAPE_BORDER, 			524288, "com.privenex.office.uxcontrol.fragment.common.UiShapeBorderColorPaletteFragment", UnitType.COLOR, R.drawable.p7_rb_btn_shapeline, R.string.string_ribbon_unit_name_shape_border),
		new CommandItem(RibbonCommandEvent.SHAPE_EFFECT, 			524288, "com.privenex.office.uxcontrol.fragment.common.UiObjectEffectListFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_shapeeffect, R.string.string_ribbon_unit_name_shape_effect),
		new CommandItem(RibbonCommandEvent.SHAPE_LIST, 				524288, "com.privenex.ribbon.ribbonprototype.TestFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_shape, 0),
		new CommandItem(RibbonCommandEvent.SHAPE_REPLACE, 				524288, "com.privenex.office.uxcontrol.fragment.common.UiReplaceShapeFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_shapechange, R.string.string_ribbon_unit_name_shape_replace),

	    new CommandItem(RibbonCommandEvent.OBJECT_TEXT_ALIGN,  		524288, "com.privenex.office.uxcontrol.fragment.common.UiTextAlignFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_aligntext, R.string.string_ribbon_unit_name_text_align),
		new CommandItem(RibbonCommandEvent.OBJECT_TEXT_DIRECTION,   	524288, "com.privenex.office.uxcontrol.fragment.common.UiTextDirectionFragment", UnitType.NORMAL,R.drawable.p7_rb_btn_textdirection, R.string.string_panel_paragraph_direction),
		new CommandItem(RibbonCommandEvent.OBJECT_INSERT_HORI_TEXTBOX,	524288, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_textboxhorizontal, R.string.string_slide_insert_horizontal_textbox),
		new CommandItem(RibbonCommandEvent.OBJECT_INSERT_VERTI_TEXTBOX,	524288, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_textboxvertical, R.string.string_slide_insert_vertical_textbox),
		
		new CommandItem(RibbonCommandEvent.TABLE_STYLE_OPTION, 		4194304, "com.privenex.office.uxcontrol.fragment.common.UiTableStyleOptionFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_tablestyleoption, R.string.string_ribbon_unit_name_style_option),
		new CommandItem(RibbonCommandEvent.TABLE_STYLE, 				4194304, "com.privenex.office.uxcontrol.fragment.common.UiTableStyleFragment", UnitType.CHECKABLE,R.drawable.p7_rb_btn_tablestyle, R.string.string_word_style),	
		new CommandItem(RibbonCommandEvent.TABLE_SHADE, 				4194304, "com.privenex.office.uxcontrol.fragment.common.UiTableFillColorPaletteFragment", UnitType.COLOR,R.drawable.p7_rb_btn_shapefill, R.string.string_ribbon_unit_name_table_shading),	
		new CommandItem(RibbonCommandEvent.TABLE_BORDER_OPTION, 		4194304, "com.privenex.office.uxcontrol.fragment.common.UiTableBorderColorPaletteFragment", UnitType.COLOR,R.drawable.p7_rb_btn_shapeline, R.string.string_ribbon_unit_name_table_border_option),	
		new CommandItem(RibbonCommandEvent.TABLE_BORDER, 				4194304, "com.privenex.office.uxcontrol.fragment.common.UiTableBorderFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_border, R.string.string_common_toolbar_border),	

		new CommandItem(RibbonCommandEvent.TABLE_DELETE, 				4194304, "com.privenex.office.uxcontrol.fragment.word.UiTableDeleteFragment", UnitType.NORMAL,R.drawable.p7_rb_btn_deletetable, R.string.string_contextmenu_object_delete),	
		new CommandItem(RibbonCommandEvent.TABLE_INSERT, 				4194304, "com.privenex.office.uxcontrol.fragment.word.UiTableInsertFragment", UnitType.NORMAL,R.drawable.p7_rb_btn_inserttable, R.string.string_ribbon_tab_name_insert),	
		new CommandItem(RibbonCommandEvent.TABLE_CELL_MERGE, 			4194304, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_cellmerge, 0),	
		new CommandItem(RibbonCommandEvent.TABLE_CELL_SPLIT, 			4194304, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.CHECKABLE,R.drawable.p7_rb_btn_cellsplit, 0),	
		new CommandItem(RibbonCommandEvent.TABLE_DISTRIBUTE_HEIGHT, 	4194304, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL,R.drawable.p7_rb_btn_sameheight, 0),	
		new CommandItem(RibbonCommandEvent.TABLE_DISTRIBUTE_WIDTH, 		4194304, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_samewidth, 0),	
		new CommandItem(RibbonCommandEvent.OBJECT_SELECT, 				4194304, "com.privenex.office.uxcontrol.fragment.word.UiTableSelectFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_select, R.string.string_common_button_select),	
		new CommandItem(RibbonCommandEvent.CHART_ELEMENT_ADD, 				2097152 ,"com.privenex.office.uxcontrol.fragment.common.UiChartElementFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_chartadd, R.string.string_ribbon_unit_name_chart_add_element),	
		new CommandItem(RibbonCommandEvent.CHART_STYLE,						2097152 ,"com.privenex.office.uxcontrol.fragment.common.UiChartStyleFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_chartstyle, R.string.string_word_style),	
		new CommandItem(RibbonCommandEvent.CHART_CONVERT_ROWCOL,			2097152 , "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_changerowcolumn, R.string.string_panel_chart_data_change_rowcol),		
		new CommandItem(RibbonCommandEvent.CHART_EDIT_DATA,				2097152 , "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_dataedit, R.string.string_ribbon_unit_name_edit_data),		
		new CommandItem(RibbonCommandEvent.CHART_SHEET_EDIT_DATA,			2097152 ,"com.privenex.office.uxcontrol.fragment.sheet.UiSheetChartEditDataFragment",UnitType.CHECKABLE, R.drawable.p7_rb_btn_dataedit,R.string.string_ribbon_unit_name_edit_data),
		
		new CommandItem(RibbonCommandEvent.CHART_CHANGE_TYPE,				2097152 ,"com.privenex.office.uxcontrol.fragment.common.UiInsertChartFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_chartchange, R.string.string_ribbon_unit_name_change_chart_type),	
		new CommandItem(RibbonCommandEvent.CHART_BORDER_OPTION,			2097152 ,"com.privenex.office.uxcontrol.fragment.common.UiChartBorderOptionFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_borderoption, R.string.string_ribbon_unit_name_border_option),	

		new CommandItem(RibbonCommandEvent.OBJECT_UNGROUP, 					16777216, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_ungroup, R.string.string_contextmenu_object_ungroup),
		new CommandItem(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT,	 		524288, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_front, 0),
		new CommandItem(RibbonCommandEvent.OBJECT_BRING_FORWARD, 			524288, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_forward, 0),
		new CommandItem(RibbonCommandEvent.OBJECT_SEND_BACKWARD, 			524288, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_backward, 0),
		new CommandItem(RibbonCommandEvent.OBJECT_SEND_VERY_LAST, 		524288,	"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL,R.drawable.p7_rb_btn_back, 0),
		new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90, 		524288, "com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL,R.drawable.p7_rb_btn_rotation, 0),	
		new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_LEFT_90, 		524288,	"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL,R.drawable.p7_rb_btn_left90, 0),
		new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_TB_SYMMETRY, 	524288,	"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL,R.drawable.p7_rb_btn_vertical, 0),	
		new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_BI_SYMMETRY, 	524288,	"com.privenex.office.ribbon.function.RibbonSingleFunctionManager", UnitType.NORMAL,R.drawable.p7_rb_btn_horizontal, 0),	
	    new CommandItem(RibbonCommandEvent.OBJECT_ROTATE_OTHER, 			524288,	"com.privenex.office.uxcontrol.fragment.common.UiResizeRotateFragment", UnitType.NORMAL,R.drawable.p7_rb_btn_morerotationoptions, 0),
	};


	/**
	 * Common 항목, getChooseCommands() 항목, (문서 타입에 따라) Property 항목을 합쳐서 반환한다.
	 * getChooseCommands() 가 null 이거나 지원하지 않는 타입이면 null 을 반환한다.
	 * @return
	 */
	public CommandItem[] getCommandItemArray(int viewType){
		
		// baseItem starts as null, so both the early return below and a view type that matches no
		// case hand back null to the caller.
		CommandItem[] baseItem = null;
		// getChooseCommands is called only once and its result is kept. The same array is then
		// used for both sizing and copying, so its length cannot change between the two steps.
		// Several entries reuse a fragment class, for example UiInsertChartFragment for
		// INSERT_CHART and CHART_CHANGE_TYPE, and UiResizeRotateFragment for OBJECT_SIZE and
		// OBJECT_ROTATE_OTHER.
		CommandItem[] chooseCommands = getChooseCommands(); // individual items..
		// This check must come before chooseCommands.length is read in any case below, or a null
		// result would throw NullPointerException. With the getChooseCommands shown here, this
		// return is always taken.
		if(chooseCommands == null)
			return baseItem;
		
		// Only 1, 2, 3, 5, 6, 8, 32 and 33 are handled. Any other value, for example 4 or 7, falls
		// through the switch with no match and the method returns null.
		switch (viewType) {
		    case 1:
		    case 2:
		    case 3:
		    case 6:{
				// The common array has 64 entries and the property array has 54. For example, if
				// getChooseCommands returns 10 items and viewType is 2, the new array has 64 + 54
				// + 10 = 128 slots.
				baseItem = new CommandItem[m_CommonCommandItemArray.length+m_PropertyCommandItemArray.length+ chooseCommands.length];
				// The common entries go first, filling indices 0 to 63.
				System.arraycopy( m_CommonCommandItemArray, 0, baseItem, 0, m_CommonCommandItemArray.length );
				// The chosen entries start right after the common ones. With 10 chosen items they
				// fill indices 64 to 73.
				System.arraycopy( chooseCommands, 0, baseItem, m_CommonCommandItemArray.length, chooseCommands.length );
				// The property entries go last, at offset common length plus chosen length. With
				// 10 chosen items that offset is 74, and they fill indices 74 to 127. The offset
				// must include chooseCommands.length, or the property entries would overwrite the
				// chosen ones.
				System.arraycopy( m_PropertyCommandItemArray, 0, baseItem, m_CommonCommandItemArray.length+chooseCommands.length, m_PropertyCommandItemArray.length );
		    }
			    // Without this break, control would fall into case 5. That would replace baseItem
			    // with a smaller array that has no property entries.
			    break;
		    // View types 5 and 8 leave out the property entries. With 10 chosen items the result
		    // has 64 + 10 = 74 slots: the common entries at 0 to 63 and the chosen ones at 64 to
		    // 73.
		    case 5:
		    case 8:
				// The size is common length plus chosen length only. The copies below must use the
				// same two lengths to fill every slot exactly once.
				baseItem = new CommandItem[m_CommonCommandItemArray.length+ chooseCommands.length];
				System.arraycopy( m_CommonCommandItemArray, 0, baseItem, 0, m_CommonCommandItemArray.length );
				System.arraycopy( chooseCommands, 0, baseItem, m_CommonCommandItemArray.length, chooseCommands.length );
			    break;
		    // View types 32 and 33 build the same two-part layout as 5 and 8. A change to one
		    // branch does not carry over to the other.
		    case 32:
		    case 33:
				// Same sizing as the case 5 and 8 branch: for example, 64 common entries plus 3
				// chosen entries gives 67 slots.
				baseItem = new CommandItem[m_CommonCommandItemArray.length+ chooseCommands.length];
				System.arraycopy( m_CommonCommandItemArray, 0, baseItem, 0, m_CommonCommandItemArray.length );
				System.arraycopy( chooseCommands, 0, baseItem, m_CommonCommandItemArray.length, chooseCommands.length );
			    break;
		}

		
		// Each call returns a new array. System.arraycopy copies references, so its elements are
		// the same CommandItem objects held in this instance's arrays and in the chosen array, not
		// copies.
		return baseItem;
	}
	
	/**
	 * 문서 타입의 TAB 정보를 반환한다.
	 * @return
	 */
	public static int[] getTabVisibilityList(int nDocType) {
		// The row itself is returned, not a copy. The final modifier only fixes the outer array
		// reference, so writing into the returned row changes the shared table for every later
		// caller. nDocType must be 0 to 3, otherwise ArrayIndexOutOfBoundsException is thrown. Doc
		// type 0 gives an empty array.
		return mTabVisibility[nDocType];
	}
	
	/**
	 * 문서 타입의 해당 위치 TAB 정보를 반환한다.
	 * @param nTab
	 * @return
	 */
	public static int getTabVisibility(int nDocType, int nTab) {
		// Both indexes are used unchecked. nTab must be 0 to 13 for doc types 1 and 2, and 0 to 16
		// for doc type 3. Doc type 0 has no valid nTab at all. Example: getTabVisibility(3, 16)
		// and getTabVisibility(3, 1) both return 1, and getTabVisibility(1, 14) throws
		// ArrayIndexOutOfBoundsException.
		return mTabVisibility[nDocType][nTab];
	}
	
	// Tab 이름 Resource id Map
	public static HashMap<Integer, Integer> getTabTypeNameMap(int docType){
		
			// The map is built on the first call only. Later calls skip this block because mVisMap
			// is already non-null.
			if(mVisMap==null)	{
				mVisMap = new HashMap<Integer, Integer>();
				// Only two keys are ever added: 1, mapped to the home tab name string, and 256,
				// mapped to the insert tab name string. For any other tab value from the table,
				// such as 32 or 4194304, HashMap.get on the result returns null.
				mVisMap.put(1, R.string.string_ribbon_tab_name_home);
				mVisMap.put(256, R.string.string_ribbon_tab_name_insert);
			}
			// Every call returns the same HashMap instance. An entry that a caller adds or removes
			// is therefore seen by all later callers, because the map is never rebuilt once it
			// exists.
			return mVisMap;
	}
	
	/**
	 * Supplies the items placed between the common and property entries in getCommandItemArray.
	 * Returning null makes getCommandItemArray return null for every view type. An overriding
	 * version should return a non-null array, which may be empty: an empty array gives a result of
	 * just the common entries, plus the property entries for view types 1, 2, 3 and 6.
	 */
	public CommandItem[] getChooseCommands() {
		// This null reaches the check in getCommandItemArray, so with this body no command array
		// is ever built.
		return null;
	}

}
