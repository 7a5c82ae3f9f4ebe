/*
 * Declares the fixed table of ribbon commands that Word and HWP documents add on top of the shared
 * tables, and returns it through getChooseCommands to the CommandItemList parent. Each entry binds
 * a RibbonCommandEvent to a second int, the class name of the fragment or function manager that
 * handles it (as a string), the UnitType to build, an icon and a label. The array is created once
 * per instance when the field initializer runs and is never modified here.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory.UnitType;

/**
 * The commands of Word and HWP documents that the shared tables do not hold: the units their tab groups
 * create, each with the fragment or function manager that runs it. A command with no handler of
 * its own in the app goes to the document type's function manager, which does nothing for it.
 */
public class CommandItemListWordHwp extends CommandItemList {

	/**
	 * The second values used are 1, 256, 64, 512, 32, 32768 and 4194304, but runs are not strictly
	 * contiguous: 256 appears for HEADER_LIST and FOOTER_LIST, then the 64 entries follow, then
	 * 256 resumes at INSERT_PAGE_NUMBER. HEADER_LIST and INSERT_HEADER share
	 * UiInsertHeaderFragment and the same icon, and FOOTER_LIST and INSERT_FOOTER likewise share
	 * UiInsertFooterFragment. SPELL_CHECK is the only entry sent to
	 * RibbonWordHidableFunctionManager; every other function-manager entry names
	 * RibbonWordSingleFunctionManager. FONT_HIGHLIGHT is the only COLOR unit. The
	 * TABLE_TEXT_ALIGN_WORD entry matches the one in the slide table field for field. Handler
	 * class names are plain strings, so renaming a class needs a matching edit here.
	 */
	private final CommandItem[] mChooseCommands = new CommandItem[] {
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST, 1, "com.privenex.office.uxcontrol.fragment.common.UiHomeAlignFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_alignleft, R.string.string_ribbon_unit_name_paragraph_alignment_list),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_NUMBERING, 1, "com.privenex.office.uxcontrol.fragment.word.UiHomeNumberringFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_numbering, R.string.string_ribbon_unit_name_paragraph_numbering),
		new CommandItem(RibbonCommandEvent.FONT_UNDERLINE_LIST, 1, "com.privenex.office.uxcontrol.fragment.common.UiHomeUnderlineFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_underline, R.string.string_ribbon_unit_name_font_underline_list),
		new CommandItem(RibbonCommandEvent.FONT_HIGHLIGHT, 1, "com.privenex.office.uxcontrol.fragment.word.UiHomeTextHilightFragment", UnitType.COLOR, R.drawable.p7_rb_btn_colorhighlight, R.string.string_ribbon_unit_name_font_highlight),
		new CommandItem(RibbonCommandEvent.TEXT_STYLE, 1, "com.privenex.office.uxcontrol.fragment.word.UiHomeTextStyleFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_textstyle, R.string.string_ribbon_unit_name_text_style),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_FORMATTING_MARK, 1, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_paragraphmark, R.string.string_ribbon_unit_name_paragraph_formatting_mark),
		new CommandItem(RibbonCommandEvent.HEADER_LIST, 256, "com.privenex.office.uxcontrol.fragment.word.UiInsertHeaderFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_header, R.string.string_ribbon_unit_name_header_list),
		new CommandItem(RibbonCommandEvent.FOOTER_LIST, 256, "com.privenex.office.uxcontrol.fragment.word.UiInsertFooterFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_footer, R.string.string_ribbon_unit_name_footer_list),
		new CommandItem(RibbonCommandEvent.INSERT_HEADER, 64, "com.privenex.office.uxcontrol.fragment.word.UiInsertHeaderFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_header, R.string.string_ribbon_unit_name_insert_header),
		new CommandItem(RibbonCommandEvent.INSERT_FOOTER, 64, "com.privenex.office.uxcontrol.fragment.word.UiInsertFooterFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_footer, R.string.string_ribbon_unit_name_insert_footer),
		new CommandItem(RibbonCommandEvent.HEADER_FOOTER_OPTION, 64, "com.privenex.office.uxcontrol.fragment.word.UiHeaderFooterOptionFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_headerfooteroption, R.string.string_ribbon_unit_name_header_footer_option),
		new CommandItem(RibbonCommandEvent.HEADER_FOOTER_CLOSE, 64, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_headerfooterclose, R.string.string_ribbon_unit_name_header_footer_close),
		new CommandItem(RibbonCommandEvent.INSERT_PAGE_NUMBER, 256, "com.privenex.office.uxcontrol.fragment.word.UiInsertPageNumberFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_pagenumber, R.string.string_ribbon_unit_name_insert_page_number),
		new CommandItem(RibbonCommandEvent.NEW_PAGE, 256, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_newpage, R.string.string_ribbon_unit_name_new_page),
		new CommandItem(RibbonCommandEvent.DIVIDE_PAGE, 256, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_dividepage, R.string.string_ribbon_unit_name_divide_page),
		new CommandItem(RibbonCommandEvent.INSERT_FOOTNOTE, 256, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_footnote, R.string.string_ribbon_unit_name_insert_footnote),
		new CommandItem(RibbonCommandEvent.INSERT_ENDNOTE, 256, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_endnote, R.string.string_ribbon_unit_name_insert_endnote),
		new CommandItem(RibbonCommandEvent.LAYOUT_PAGE_LAYOUT, 512, "com.privenex.office.uxcontrol.fragment.word.UiPageLayoutDialogFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_pagesetup, R.string.string_ribbon_unit_name_layout_page_layout),
		new CommandItem(RibbonCommandEvent.LAYOUT_MARGIN, 512, "com.privenex.office.uxcontrol.fragment.word.UiLayoutMarginFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_margin, R.string.string_ribbon_unit_name_layout_margin),
		new CommandItem(RibbonCommandEvent.LAYOUT_PAGE_DIRECTION, 512, "com.privenex.office.uxcontrol.fragment.word.UiLayoutOrientationFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_orientation, R.string.string_ribbon_unit_name_layout_page_direction),
		new CommandItem(RibbonCommandEvent.LAYOUT_SIZE, 512, "com.privenex.office.uxcontrol.fragment.word.UiLayoutSizeFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_size, R.string.string_ribbon_unit_name_layout_size),
		new CommandItem(RibbonCommandEvent.LAYOUT_COLUMN, 512, "com.privenex.office.uxcontrol.fragment.word.UiLayoutColumnFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_column, R.string.string_ribbon_unit_name_layout_column),
		new CommandItem(RibbonCommandEvent.LAYOUT_TEXT_DIRECTION, 512, "com.privenex.office.uxcontrol.fragment.common.UiTextDirectionFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_textdirection, R.string.string_ribbon_unit_name_layout_text_direction),
		new CommandItem(RibbonCommandEvent.SPELL_CHECK, 32, "com.privenex.office.ribbon.function.RibbonWordHidableFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_spellcheck, R.string.string_ribbon_unit_name_spell_check),
		new CommandItem(RibbonCommandEvent.SHOW_MEMO, 32, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_showmemo, R.string.string_ribbon_unit_name_show_memo),
		new CommandItem(RibbonCommandEvent.VIEW_MODE_LIST, 32768, "com.privenex.office.uxcontrol.fragment.word.UiViewModeFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_viewmode, R.string.string_ribbon_unit_name_view_mode_list),
		new CommandItem(RibbonCommandEvent.VIEW_PRINT_LAYOUT, 32768, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_printlayout, R.string.string_ribbon_unit_name_view_print_layout),
		new CommandItem(RibbonCommandEvent.VIEW_REFLOW_TEXT, 32768, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_reflowtext, R.string.string_ribbon_unit_name_view_reflow_text),
		new CommandItem(RibbonCommandEvent.VIEW_WITHOUT_MARGIN, 32768, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_withoutmargin, R.string.string_ribbon_unit_name_view_without_margin),
		new CommandItem(RibbonCommandEvent.VIEW_RULER, 32768, "com.privenex.office.ribbon.function.RibbonWordSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_ruler, R.string.string_ribbon_unit_name_view_ruler),
		new CommandItem(RibbonCommandEvent.TABLE_TEXT_ALIGN_WORD, 4194304, "com.privenex.office.uxcontrol.fragment.common.UiTableTextAlignFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_tabletextalign, R.string.string_ribbon_unit_name_table_text_align_word),
	};

	/**
	 * Hands out the per-instance table; the same array object is returned on every call, so writes
	 * by a caller persist into later calls.
	 */
	@Override
	public CommandItem[] getChooseCommands() {
		// Order is the declaration order above; nothing is copied, filtered or sorted.
		return mChooseCommands;
	}
}
