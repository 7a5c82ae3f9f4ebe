/*
 * Supplies the fixed table of spreadsheet ribbon commands through getChooseCommands, in the same
 * shape as the PDF list: command event, int value, handler class name, unit type, icon and label.
 * Most entries name the sheet single function manager. The list-style commands open fragments
 * instead: underline list, fill color, borders, both alignment lists, number format, cell format,
 * insert/delete and auto sum list.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory.UnitType;

/**
 * The commands of sheets that the shared tables do not hold: the units their tab groups
 * create, each with the fragment or function manager that runs it. A command with no handler of
 * its own in the app goes to the document type's function manager, which does nothing for it.
 */
public class CommandItemListSheet extends CommandItemList {

	/**
	 * Several entries share resources or handlers, so changing one shared item affects each user.
	 * p7_rb_btn_underline is the icon of FONT_UNDERLINE and FONT_UNDERLINE_LIST,
	 * p7_rb_btn_alignleft serves PARAGRAPH_ALIGNMENT_LIST and SHEET_PARAGRAPH_ALIGNMENT_LEFT, and
	 * p7_rb_btn_autosum serves FORMULA_AUTO_SUM_LIST and FORMULA_AUTO_SUM. UiHomeAlignFragment
	 * handles both PARAGRAPH_ALIGNMENT_LIST and CELL_ALIGNMENT. Among the fragment entries,
	 * FONT_UNDERLINE_LIST is CHECKABLE, fill color is COLOR and the rest are NORMAL. Handler names
	 * are string literals that the compiler does not check.
	 */
	private final CommandItem[] mChooseCommands = new CommandItem[] {
		new CommandItem(RibbonCommandEvent.CELL_NAME, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_cellname, R.string.string_ribbon_unit_name_cell_name),
		new CommandItem(RibbonCommandEvent.FONT_UNDERLINE, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_underline, R.string.string_ribbon_unit_name_font_underline),
		new CommandItem(RibbonCommandEvent.FONT_DOUBLE_UNDERLINE, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_doubleunderline, R.string.string_ribbon_unit_name_font_double_underline),
		new CommandItem(RibbonCommandEvent.FONT_UNDERLINE_LIST, 1, "com.privenex.office.uxcontrol.fragment.sheet.UiFontUnderLineFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_underline, R.string.string_ribbon_unit_name_font_underline_list),
		new CommandItem(RibbonCommandEvent.CELL_FILL_COLOR, 1, "com.privenex.office.uxcontrol.fragment.sheet.UiCellFillColorPaletteFragment", UnitType.COLOR, R.drawable.p7_rb_btn_cellfill, R.string.string_ribbon_unit_name_cell_fill_color),
		new CommandItem(RibbonCommandEvent.CELL_BORDER, 1, "com.privenex.office.uxcontrol.fragment.sheet.UiCellBorderStyleFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_cellborder, R.string.string_ribbon_unit_name_cell_border),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST, 1, "com.privenex.office.uxcontrol.fragment.common.UiHomeAlignFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_alignleft, R.string.string_ribbon_unit_name_paragraph_alignment_list),
		new CommandItem(RibbonCommandEvent.CELL_ALIGNMENT, 1, "com.privenex.office.uxcontrol.fragment.common.UiHomeAlignFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_cellalign, R.string.string_ribbon_unit_name_cell_alignment),
		new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_LEFT, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_alignleft, R.string.string_ribbon_unit_name_sheet_paragraph_alignment_left),
		new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_CENTER, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_aligncenter, R.string.string_ribbon_unit_name_sheet_paragraph_alignment_center),
		new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_RIGHT, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_alignright, R.string.string_ribbon_unit_name_sheet_paragraph_alignment_right),
		new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_TOP, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_aligntop, R.string.string_ribbon_unit_name_sheet_paragraph_alignment_top),
		new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_MIDDLE, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_alignmiddle, R.string.string_ribbon_unit_name_sheet_paragraph_alignment_middle),
		new CommandItem(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_BOTTOM, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_alignbottom, R.string.string_ribbon_unit_name_sheet_paragraph_alignment_bottom),
		new CommandItem(RibbonCommandEvent.CELL_WRAP_TEXT, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_wraptext, R.string.string_ribbon_unit_name_cell_wrap_text),
		new CommandItem(RibbonCommandEvent.CELL_MERGE, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_cellmerge, R.string.string_ribbon_unit_name_cell_merge),
		new CommandItem(RibbonCommandEvent.CELL_DISPLAY_FORMAT, 1, "com.privenex.office.uxcontrol.fragment.sheet.UiCellNumberFormatFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_displayformat, R.string.string_ribbon_unit_name_cell_display_format),
		new CommandItem(RibbonCommandEvent.CELL_FORMAT_LIST, 1, "com.privenex.office.uxcontrol.fragment.sheet.UiCellFormatFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_cellformat, R.string.string_ribbon_unit_name_cell_format_list),
		new CommandItem(RibbonCommandEvent.CELL_INSERT_AND_DELETE_LIST, 1, "com.privenex.office.uxcontrol.fragment.sheet.UiCellFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_cellinsertdelete, R.string.string_ribbon_unit_name_cell_insert_and_delete_list),
		new CommandItem(RibbonCommandEvent.CONDITIONAL_FORMATTING, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_conditionalformat, R.string.string_ribbon_unit_name_conditional_formatting),
		new CommandItem(RibbonCommandEvent.CELL_DELETE, 1, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_celldelete, R.string.string_ribbon_unit_name_cell_delete),
		new CommandItem(RibbonCommandEvent.CELL_FILTER, 2048, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_filter, R.string.string_ribbon_unit_name_cell_filter),
		new CommandItem(RibbonCommandEvent.CELL_FILTER_CLEAR, 2048, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_filterclear, R.string.string_ribbon_unit_name_cell_filter_clear),
		new CommandItem(RibbonCommandEvent.CELL_DATA_SORT, 2048, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_sort, R.string.string_ribbon_unit_name_cell_data_sort),
		new CommandItem(RibbonCommandEvent.DATA_SORT_ASCENT, 2048, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_sortascending, R.string.string_ribbon_unit_name_data_sort_ascent),
		new CommandItem(RibbonCommandEvent.DATA_SORT_DESCENT, 2048, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_sortdescending, R.string.string_ribbon_unit_name_data_sort_descent),
		new CommandItem(RibbonCommandEvent.FORMULA_AUTO_SUM_LIST, 1024, "com.privenex.office.uxcontrol.fragment.sheet.UiSheetAutoSumFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_autosum, R.string.string_ribbon_unit_name_formula_auto_sum_list),
		new CommandItem(RibbonCommandEvent.FORMULA_AUTO_SUM, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_autosum, R.string.string_ribbon_unit_name_formula_auto_sum),
		new CommandItem(RibbonCommandEvent.FORMULA_AVERAGE, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_average, R.string.string_ribbon_unit_name_formula_average),
		new CommandItem(RibbonCommandEvent.FORMULA_NUMBER_COUNT, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_count, R.string.string_ribbon_unit_name_formula_number_count),
		new CommandItem(RibbonCommandEvent.FORMULA_MAX_VALUE, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_max, R.string.string_ribbon_unit_name_formula_max_value),
		new CommandItem(RibbonCommandEvent.FORMULA_MIN_VALUE, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_min, R.string.string_ribbon_unit_name_formula_min_value),
		new CommandItem(RibbonCommandEvent.FORMULA_RECENTLY_USED, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_recentfunction, R.string.string_ribbon_unit_name_formula_recently_used),
		new CommandItem(RibbonCommandEvent.FORMULA_FINANCIAL, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_financial, R.string.string_ribbon_unit_name_formula_financial),
		new CommandItem(RibbonCommandEvent.FORMULA_LOGICAL, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_logical, R.string.string_ribbon_unit_name_formula_logical),
		new CommandItem(RibbonCommandEvent.FORMULA_TEXT, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_textfunction, R.string.string_ribbon_unit_name_formula_text),
		new CommandItem(RibbonCommandEvent.FORMULA_DATE_AND_TIME, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_dateandtime, R.string.string_ribbon_unit_name_formula_date_and_time),
		new CommandItem(RibbonCommandEvent.FORMULA_LOOKUP_REFERENCE, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_lookupreference, R.string.string_ribbon_unit_name_formula_lookup_reference),
		new CommandItem(RibbonCommandEvent.FORMULA_MORE_FUNCTIONS, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_morefunctions, R.string.string_ribbon_unit_name_formula_more_functions),
		new CommandItem(RibbonCommandEvent.FORMULA_CALCULATE_NOW, 1024, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_calculatenow, R.string.string_ribbon_unit_name_formula_calculate_now),
		new CommandItem(RibbonCommandEvent.DELETE_MEMO_CURRENT, 32, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_deletememo, R.string.string_ribbon_unit_name_delete_memo_current),
		new CommandItem(RibbonCommandEvent.PROTECT_AND_UNPROTECT_SHEET, 32, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_protectsheet, R.string.string_ribbon_unit_name_protect_and_unprotect_sheet),
		new CommandItem(RibbonCommandEvent.VIEW_SHEET_FREEZE_PANES, 32768, "com.privenex.office.ribbon.function.RibbonSheetSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_freezepanes, R.string.string_ribbon_unit_name_view_sheet_freeze_panes),
	};

	/**
	 * Overrides the base list's accessor to return this table. The same array instance comes back
	 * on every call, not a copy, so writing into it changes the table for every later caller.
	 */
	@Override
	public CommandItem[] getChooseCommands() {
		// The array is built by the field initializer during construction, so each
		// CommandItemListSheet object holds its own 43 entries.
		return mChooseCommands;
	}
}
