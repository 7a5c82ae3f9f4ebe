/*
 * Defines the callbacks a ribbon implementation gets from its screen: setup, orientation and
 * soft-keyboard changes, content show and hide, back presses, full and fit view modes, and the
 * start and end of action mode.
 */
package com.privenex.office.ribbon;

public interface RibbonStrategy {
	public void initialize();

	public void onOrientationChanged(int current);

	public void onSoftKeyboardLayoutChange(boolean opened);

	public void onKeyboardHideUpdate();

	public void onRibbonContentShowHide(boolean visible);

	public boolean onBackPressCheck();

	public void setFullMode(boolean mode);

	public void setFitViewMode();

	public void initLayoutMargin();

	public void onActionModeStart();

	public void onActionModeFinish();

	public void onChangeViewMode(boolean isFitMode);

}
