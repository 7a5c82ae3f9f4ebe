/*
 * Declares what a banner implementation offers: building into a parent layout, showing, hiding,
 * restarting its timer, visibility and height queries, and callbacks for lifecycle, orientation,
 * display mode, account and width changes.
 */
package com.privenex.office.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface BannerInterface
{
	public void build(Context context, ViewGroup oParentLayout);
	
	public void show();
	public void hide();
	public void restartTimer();
	public boolean isShowing();
	public int getBannerHeight();
	public View getBannerView();
	
	public void onPause();
	public void onResume();
	public void onChangeOrientation(boolean bSoftKeyboardShow);
	public void onFullMode();
	public void onNormalMode(boolean bPdfViewMode);
	public void onViewMode();
	public void onEditMode();
	public void onAccountUpgraded();
	public void onWidthChanged();
}
