package com.privenex.office.texteditor.manager;

/**
 * The font types the text editor's preference list offers: the generic families every device
 * has.
 */
public class SupportFontTypeInfo {
	private static final String[] FONT_TYPES = { "Default", "Sans Serif", "Serif", "Monospace" };

	public String[] getFontTypeArray() {
		return FONT_TYPES.clone();
	}
}
