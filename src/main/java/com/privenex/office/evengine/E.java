/*
 * Declares the engine's constant groups as empty nested interfaces inside E, kept in ASCII order
 * of their names. Nested interfaces of an interface are implicitly public and static, so a class
 * can implement E itself or any single group such as E.EV_STATUS. None of them declares a field or
 * method. Implementing a group therefore brings no names into scope and changes no behavior; it
 * only makes the class a subtype of that group.
 */
package com.privenex.office.evengine;

/**
 * The engine's constant groups. A class takes the groups it works with by implementing them; the
 * code in this program passes the engine's values as literals, so the groups hold no members of
 * their own.
 */
public interface E
{
	/**
	 * A group is named as E.EDVA_PAGE_INFO_TYPE from outside. If constants with the same name were
	 * ever added to two groups, a class implementing both would get an ambiguous-reference compile
	 * error on the bare name.
	 */
	interface EDVA_PAGE_INFO_TYPE {}
	interface EV_AUTOFILTER_START_STATE {}
	interface EV_BOOKMARK_EDITOR_MODE {}
	interface EV_BORDER_STYLE {}
	interface EV_BORDER_TYPE {}
	interface EV_BULLETNUMBER_TYPE {}
	interface EV_BULLET_NUMBERING {}
	interface EV_CARET_MARK {}
	interface EV_CELL_DELETE_MODE {}
	interface EV_CELL_INSERT_DELETE {}
	interface EV_CELL_INSERT_MODE {}
	interface EV_CHART_EFFECT {}
	interface EV_CHAR_INPUT {}
	interface EV_CLIPBOARD_MODE {}
	interface EV_DOCEXTENSION_TYPE {}
	interface EV_EDITMODETYPE {}
	interface EV_EDITOR_TYPE {}
	interface EV_EDIT_CURSOR_MODE {}
	interface EV_EDIT_MODE {}
	interface EV_EDIT_OBJECT_POINT_TYPE {}
	interface EV_EDIT_OBJECT_TYPE {}
	interface EV_ERROR_CODE {}
	interface EV_GUI_EVENT {}
	interface EV_HEADER_FOOTER_TYPE_MASK {}
	interface EV_HID_ACTION {}
	interface EV_HTC_PEN_MODE {}
	interface EV_INDENTATION {}
	interface EV_KEY_TYPE {}
	interface EV_LINETYPE_UI {}
	interface EV_LINE_ARROW_TYPE {}
	interface EV_MASK_ATT {}
	interface EV_MOVE_TYPE {}
	interface EV_PAGELAYOUT_SCOPE {}
	interface EV_PARAGRAPH_ALIGN {}
	interface EV_PARAGRAPH_DIRECTION {}
	interface EV_PEN_MODE {}
	interface EV_PROTECT {}
	interface EV_REDO_UNDO {}
	interface EV_REPLACE_TYPE {}
	interface EV_SCROLL_COMMAND_TYPE {}
	interface EV_SCROLL_FACTOR_TYPE {}
	interface EV_SHAPE_3DROTATION_PRESET {}
	interface EV_SHAPE_FORMAT_SELECTOR {}
	interface EV_SHAPE_REFLECTION_PRESET {}
	interface EV_SHEERT_CHART_DIMENSIONS {}
	interface EV_SHEET_ADVANCE_CELL_TYPE {}
	interface EV_SHEET_CELL_TYPE {}
	interface EV_SHEET_CHART_LEGEND {}
	interface EV_SHEET_CHART_SERIES {}
	interface EV_SHEET_CHART_TYPE {}
	interface EV_SHEET_CLEAR {}
	interface EV_SHEET_EDIT {}
	interface EV_SHEET_EDITOR_STATUS {}
	interface EV_SHEET_FIND_REPLACE {}
	interface EV_SHEET_FORMAT {}
	interface EV_SHEET_FORMULA_ERR_TYPE {}
	interface EV_SHEET_FUNCTION {}
	interface EV_SHEET_INPUT_CONFIRM {}
	interface EV_SHEET_INSERT_CELL {}
	interface EV_SHEET_SHOW_ROWCOL {}
	interface EV_SHEET_SHPW_ROWCOL {}
	interface EV_SLIDESHOW_ANIMATION_TYPE {}
	interface EV_SLIDESHOW_EFFECT_OPTION_TYPE {}
	interface EV_SLIDESHOW_PLAY_TYPE {}
	interface EV_SLIDE_TEMPLATE_TYPE {}
	interface EV_STATUS {}
	interface EV_TABLE_STYLE_OPTION {}
	interface EV_TABLE_STYLE_TYPE {}
	interface EV_UNREDO_ACTION {}
	interface EV_VIEW_MODE {}
	interface EV_VKEYS {}
	interface EV_WORD_CELL_MERGE_SEP {}
	interface EV_ZOOM_TYPE {}
}
