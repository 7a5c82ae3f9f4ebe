/*
 * Supplies one fixed table of PDF ribbon commands through getChooseCommands. Each entry pairs a
 * command event with an int value, the fully qualified class name of the function manager or
 * fragment that handles it, a unit type, and the icon and label resources. Most entries name the
 * PDF single function manager; only the fill and border color commands name palette fragments.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory.UnitType;

/**
 * The commands of PDF documents that the shared tables do not hold: the units their tab groups
 * create, each with the fragment or function manager that runs it. A command with no handler of
 * its own in the app goes to the document type's function manager, which does nothing for it.
 */
public class CommandItemListPdf extends CommandItemList {

	/**
	 * Handler classes are given as string literals, so the compiler does not catch a renamed or
	 * moved class, and each matching string here must change with it. Unit types follow how a
	 * command behaves: the view, bookmark, annotation list, annotation tool and show/hide entries
	 * are CHECKABLE, clear-all and the six signature commands are NORMAL, and fill and border are
	 * COLOR. Entries of one group share an int value: the three view commands, the bookmark and
	 * annotation list pair, the annotation commands, and the signature commands.
	 */
	private final CommandItem[] mChooseCommands = new CommandItem[] {
		new CommandItem(RibbonCommandEvent.VIEWMODE_STRAIGHT_VIEW, 32768, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_continuousview, R.string.string_ribbon_unit_name_viewmode_straight_view),
		new CommandItem(RibbonCommandEvent.VIEW_REFLOW_TEXT, 32768, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_reflowtext, R.string.string_ribbon_unit_name_view_reflow_text),
		new CommandItem(RibbonCommandEvent.PDF_FULL_MODE, 32768, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_fullscreen, R.string.string_ribbon_unit_name_pdf_full_mode),
		new CommandItem(RibbonCommandEvent.PDF_BOOKMARK, 1, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_pdfbookmark, R.string.string_ribbon_unit_name_pdf_bookmark),
		new CommandItem(RibbonCommandEvent.PDF_ANNOTATION, 1, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_annotationlist, R.string.string_ribbon_unit_name_pdf_annotation),
		new CommandItem(RibbonCommandEvent.ANNOTATION_STICKY_NOTE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_stickynote, R.string.string_ribbon_unit_name_annotation_sticky_note),
		new CommandItem(RibbonCommandEvent.ANNOTATION_HIGHLIGHTER, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_annotationhighlight, R.string.string_ribbon_unit_name_annotation_highlighter),
		new CommandItem(RibbonCommandEvent.ANNOTATION_UNDER_LINE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_annotationunderline, R.string.string_ribbon_unit_name_annotation_under_line),
		new CommandItem(RibbonCommandEvent.ANNOTATION_STRIKEOUT, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_annotationstrikeout, R.string.string_ribbon_unit_name_annotation_strikeout),
		new CommandItem(RibbonCommandEvent.ANNOTATION_SQUARE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_annotationsquare, R.string.string_ribbon_unit_name_annotation_square),
		new CommandItem(RibbonCommandEvent.ANNOTATION_OVAL, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_annotationoval, R.string.string_ribbon_unit_name_annotation_oval),
		new CommandItem(RibbonCommandEvent.ANNOTATION_ARROW, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_annotationarrow, R.string.string_ribbon_unit_name_annotation_arrow),
		new CommandItem(RibbonCommandEvent.ANNOTATION_LINE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_annotationline, R.string.string_ribbon_unit_name_annotation_line),
		new CommandItem(RibbonCommandEvent.ANNOTATION_FREE_DRAW, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_penbrush, R.string.string_ribbon_unit_name_annotation_free_draw),
		new CommandItem(RibbonCommandEvent.ANNOTATION_ERASE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_peneraser, R.string.string_ribbon_unit_name_annotation_erase),
		new CommandItem(RibbonCommandEvent.ANNOTATION_LASSO, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_trap, R.string.string_ribbon_unit_name_annotation_lasso),
		new CommandItem(RibbonCommandEvent.ANNOTATION_CLEAR_ALL, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_peneraserall, R.string.string_ribbon_unit_name_annotation_clear_all),
		new CommandItem(RibbonCommandEvent.ANNOTATION_FILL, 65536, "com.privenex.office.uxcontrol.fragment.pdf.UiPdfAnnotationFillColorPaletteFragment", UnitType.COLOR, R.drawable.p7_rb_btn_colorfill, R.string.string_ribbon_unit_name_annotation_fill),
		new CommandItem(RibbonCommandEvent.ANNOTATION_BORDER, 65536, "com.privenex.office.uxcontrol.fragment.common.UiPDFAnnotationBorderColorPaletteFragment", UnitType.COLOR, R.drawable.p7_rb_btn_colorline, R.string.string_ribbon_unit_name_annotation_border),
		new CommandItem(RibbonCommandEvent.ANNOTATION_SHOW_HIDE, 65536, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_showink_selector, R.string.string_ribbon_unit_name_annotation_show_hide),
		new CommandItem(RibbonCommandEvent.SIGNATURE_NEW, 4, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_signaturenew, R.string.string_ribbon_unit_name_signature_new),
		new CommandItem(RibbonCommandEvent.SIGNATURE_LIST, 4, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_signaturelist, R.string.string_ribbon_unit_name_signature_list),
		new CommandItem(RibbonCommandEvent.SIGNATURE_DELETE, 4, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_signaturedelete, R.string.string_ribbon_unit_name_signature_delete),
		new CommandItem(RibbonCommandEvent.SIGNATURE_COLOR, 4, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_pencolor, R.string.string_ribbon_unit_name_signature_color),
		new CommandItem(RibbonCommandEvent.SIGNATURE_THICKNESS, 4, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_thickness, R.string.string_ribbon_unit_name_signature_thickness),
		new CommandItem(RibbonCommandEvent.SIGNATURE_SECURITY_PREFERENCE, 4, "com.privenex.office.ribbon.function.RibbonPdfSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_signaturesecurity, R.string.string_ribbon_unit_name_signature_security_preference),
	};

	/**
	 * Overrides the base list's accessor to return this table. The same array instance comes back
	 * on every call, not a copy, so writing into it changes the table for every later caller.
	 */
	@Override
	public CommandItem[] getChooseCommands() {
		// The array is built by the field initializer during construction, so each
		// CommandItemListPdf object holds its own 26 entries.
		return mChooseCommands;
	}
}
