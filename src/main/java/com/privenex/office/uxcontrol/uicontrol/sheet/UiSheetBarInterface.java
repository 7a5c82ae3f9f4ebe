/*
 * Declares what a sheet tab bar provides: showing and hiding it, building its views, adding,
 * selecting and renaming sheets, orientation and locale updates, and scroll and item queries.
 * MAX_SHEET_NAME holds 31 as the sheet name length limit shared with every implementer.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.os.Handler;
import android.view.View;

public interface UiSheetBarInterface
{
	public static final int MAX_SHEET_NAME = 31;

	public void setShowPanel( boolean a_bShow );

	public void show( boolean a_bShow );

	public void onLocale();

	public void createView();

	public void constructSheetbar();

	public void initializeSheetCellInfo();

	public void addSheet( int a_nOption );

	public void showAnimation( boolean a_bShow );

	public boolean isRenameMode();

	public View getNativeView();

	public void showRibbon( boolean a_bShow );

	public boolean isShow();

	public void dissmissPopupButton();

	public void onChangeOrientation( int orientation );

	public void setSelectedSheet( int sheetIndex );

	public int getSelectedIndex();

	public String getSheetItemString( int position );

	public void checkSheetItemsScreenOver();

	public void setNewSheetBtnEnabled( boolean a_bEnable );

	public void moveSheetbarScroll( int nPosition );

	public int getSheetItemCount();

	public Handler getHandler();
}
