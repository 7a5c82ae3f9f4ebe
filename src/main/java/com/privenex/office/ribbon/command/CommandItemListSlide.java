/*
 * Declares a fixed table of ribbon commands for presentations and hands it to its CommandItemList
 * parent through getChooseCommands. Each CommandItem ties one RibbonCommandEvent to several
 * values: a second int, the fully qualified class name of a fragment or function manager given as
 * a string, the UnitType the unit factory builds, an icon resource and a label resource. The table
 * is built once per instance by the field initializer, and nothing in this class changes it
 * afterwards.
 */
package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory.UnitType;

/**
 * The commands of presentations that the shared tables do not hold: the units their tab groups
 * create, each with the fragment or function manager that runs it. A command with no handler of
 * its own in the app goes to the document type's function manager, which does nothing for it.
 */
public class CommandItemListSlide extends CommandItemList {

	/**
	 * Entries sit in runs that share the second argument, and every value used is a single power
	 * of two: 1, 256, 4096, 8192, 2, 32768, 4194304 and 536870912. A new command goes next to the
	 * entries with the same value. Handlers are named only as strings, so the compiler cannot
	 * catch a misspelt or renamed class. Some handlers are shared: SLIDE_NEW and SLIDE_LAYOUT both
	 * open UiSlideInsertFragment, ANIMATION_EFFECT and ANIMATION_ADD both open
	 * UiAnimationFragment, and every function-manager entry names
	 * RibbonSlideSingleFunctionManager. INSERT_TEXTBOX passes 0 where the others pass a label
	 * resource. VIDEO_BORDER is the only COLOR unit.
	 */
	private final CommandItem[] mChooseCommands = new CommandItem[] {
		new CommandItem(RibbonCommandEvent.PARAGRAPH_ALIGNMENT_LIST, 1, "com.privenex.office.uxcontrol.fragment.common.UiHomeAlignFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_alignleft, R.string.string_ribbon_unit_name_paragraph_alignment_list),
		new CommandItem(RibbonCommandEvent.PARAGRAPH_NUMBERING, 1, "com.privenex.office.uxcontrol.fragment.slide.UiSlideNumberingFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_numbering, R.string.string_ribbon_unit_name_paragraph_numbering),
		new CommandItem(RibbonCommandEvent.FONT_UNDERLINE, 1, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_underline, R.string.string_ribbon_unit_name_font_underline),
		new CommandItem(RibbonCommandEvent.FONT_UNDERLINE_LIST, 1, "com.privenex.office.uxcontrol.fragment.common.UiHomeUnderlineFragment", UnitType.CHECKABLE, R.drawable.p7_rb_btn_underline, R.string.string_ribbon_unit_name_font_underline_list),
		new CommandItem(RibbonCommandEvent.SLIDE_NEW, 1, "com.privenex.office.uxcontrol.fragment.slide.UiSlideInsertFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_newslide, R.string.string_ribbon_unit_name_slide_new),
		new CommandItem(RibbonCommandEvent.SLIDE_LAYOUT, 1, "com.privenex.office.uxcontrol.fragment.slide.UiSlideInsertFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_slidelayout, R.string.string_ribbon_unit_name_slide_layout),
		new CommandItem(RibbonCommandEvent.INSERT_TEXTBOX, 256, "com.privenex.office.uxcontrol.fragment.slide.UiInsertTextboxFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_textboxhorizontal, 0),
		new CommandItem(RibbonCommandEvent.INSERT_VIDEO, 256, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_video, R.string.string_ribbon_unit_name_insert_video),
		new CommandItem(RibbonCommandEvent.TRANSITION_EFFECT, 4096, "com.privenex.office.uxcontrol.fragment.slide.UiTransitionFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_transitioneffect, R.string.string_ribbon_unit_name_transition_effect),
		new CommandItem(RibbonCommandEvent.TRANSITION_EFFECT_OPTION, 4096, "com.privenex.office.uxcontrol.fragment.slide.UiTransitionOptionFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_transitionoption, R.string.string_ribbon_unit_name_transition_effect_option),
		new CommandItem(RibbonCommandEvent.TRANSITION_TIMING, 4096, "com.privenex.office.uxcontrol.fragment.slide.UiTransitionTimingFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_transitiontiming, R.string.string_ribbon_unit_name_transition_timing),
		new CommandItem(RibbonCommandEvent.TRANSITION_ALL_APPLY, 4096, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_applyall, R.string.string_ribbon_unit_name_transition_all_apply),
		new CommandItem(RibbonCommandEvent.ANIMATION_EFFECT, 8192, "com.privenex.office.uxcontrol.fragment.slide.UiAnimationFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_animationeffect, R.string.string_ribbon_unit_name_animation_effect),
		new CommandItem(RibbonCommandEvent.ANIMATION_EFFECT_OPTION, 8192, "com.privenex.office.uxcontrol.fragment.slide.UiAnimationOptionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_animationoption, R.string.string_ribbon_unit_name_effect_option),
		new CommandItem(RibbonCommandEvent.ANIMATION_ADD, 8192, "com.privenex.office.uxcontrol.fragment.slide.UiAnimationFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_animationadd, R.string.string_slideeditor_add_animation),
		new CommandItem(RibbonCommandEvent.ANIMATION_LIST, 8192, "com.privenex.office.uxcontrol.fragment.slide.UiAnimationListFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_animationlist, R.string.string_ribbon_unit_name_animation_list),
		new CommandItem(RibbonCommandEvent.ANIMATION_STARTING_POINT, 8192, "com.privenex.office.uxcontrol.fragment.slide.UiAnimationTimingFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_animationtiming, R.string.string_ribbon_unit_name_animation_starting_point),
		new CommandItem(RibbonCommandEvent.ANIMATION_PREVIEW, 8192, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_animationpreview, R.string.string_ribbon_unit_name_animation_preview),
		new CommandItem(RibbonCommandEvent.SLIDE_SHOW_START_FROM_BEGINNING, 2, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_slideshowfirst, R.string.string_ribbon_unit_name_slide_show_start_from_beginning),
		new CommandItem(RibbonCommandEvent.SLIDE_SHOW_START_FROM_THIS_SLIDE, 2, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_slideshowcurrent, R.string.string_ribbon_unit_name_slide_show_start_from_this_slide),
		new CommandItem(RibbonCommandEvent.SLIDE_SHOW_CURRENT_PAGE_HIDE, 2, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_hideslide, R.string.string_ribbon_unit_name_slide_show_current_page_hide),
		new CommandItem(RibbonCommandEvent.VIEW_SINGLE_SLIDE, 32768, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_singleslide, R.string.string_ribbon_unit_name_view_single_slide),
		new CommandItem(RibbonCommandEvent.VIEW_SLIDE_NOTE, 32768, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_slidenote, R.string.string_ribbon_unit_name_view_slide_note),
		new CommandItem(RibbonCommandEvent.VIEW_FIT_WINDOW, 32768, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_fitwindow, R.string.string_ribbon_unit_name_view_fit_window),
		new CommandItem(RibbonCommandEvent.VIEW_SMART_GUIDE, 32768, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_smartguide, R.string.string_ribbon_unit_name_view_smart_guide),
		new CommandItem(RibbonCommandEvent.TABLE_TEXT_ALIGN_WORD, 4194304, "com.privenex.office.uxcontrol.fragment.common.UiTableTextAlignFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_tabletextalign, R.string.string_ribbon_unit_name_table_text_align_word),
		new CommandItem(RibbonCommandEvent.VIDEO_PLAY, 536870912, "com.privenex.office.ribbon.function.RibbonSlideSingleFunctionManager", UnitType.NORMAL, R.drawable.p7_rb_btn_videoplay, R.string.string_ribbon_unit_name_video_play),
		new CommandItem(RibbonCommandEvent.VIDEO_BORDER, 536870912, "com.privenex.office.uxcontrol.fragment.common.UiImageBorderColorPaletteFragment", UnitType.COLOR, R.drawable.p7_rb_btn_colorline, R.string.string_ribbon_unit_name_video_border),
		new CommandItem(RibbonCommandEvent.VIDEO_EFFECTS, 536870912, "com.privenex.office.uxcontrol.fragment.common.UiObjectEffectListFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_effect, R.string.string_ribbon_unit_name_video_effects),
	};

	/**
	 * Returns the table built for this instance; each call gives back the same array object, not a
	 * copy, so a caller that writes into it changes what every later call sees.
	 */
	@Override
	public CommandItem[] getChooseCommands() {
		// No filtering or reordering happens here, so the order callers see is the declaration
		// order above.
		return mChooseCommands;
	}
}
