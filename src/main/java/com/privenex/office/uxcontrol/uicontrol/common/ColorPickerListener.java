package com.privenex.office.uxcontrol.uicontrol.common;

/**
 * Told of the colour chosen in a colour picker; the picker offers an opacity only when the
 * listener uses one.
 */
public interface ColorPickerListener {

	boolean isUseAlpha();

	void onColorChanged(int color, int alpha);
}
