package com.privenex.office.ribbon.command;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory.UnitType;

/**
 * The commands of the voice memo editor that the shared tables do not hold: the units their tab groups
 * create, each with the fragment or function manager that runs it. A command with no handler of
 * its own in the app goes to the document type's function manager, which does nothing for it.
 */
public class CommandItemListVmemoEditor extends CommandItemList {

	private final CommandItem[] mChooseCommands = new CommandItem[] {
		new CommandItem(RibbonCommandEvent.VMEMO_PLAY, 1, "com.privenex.office.ribbon.function.RibbonVMemoSingleFunctionManager", UnitType.CHECKABLE, R.drawable.p7_rb_btn_vmemoplay, R.string.string_ribbon_unit_name_vmemo_play),
		new CommandItem(RibbonCommandEvent.TXT_SIZE, 1, "com.privenex.office.uxcontrol.fragment.common.UiHomeFontSizeFragment", UnitType.FONT_SIZE, 0, R.string.string_ribbon_unit_name_txt_size),
		new CommandItem(RibbonCommandEvent.TEXT_THEME, 1, "com.privenex.office.uxcontrol.fragment.text.UiTextBackgroundColorFragment", UnitType.NORMAL, R.drawable.p7_rb_btn_texttheme, R.string.string_texteditor_preference_theme),
	};

	@Override
	public CommandItem[] getChooseCommands() {
		return mChooseCommands;
	}
}
