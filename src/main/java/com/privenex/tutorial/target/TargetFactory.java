package com.privenex.tutorial.target;

import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the targets of a tutorial from a view, a toolbar's menu item or its overflow button.
 */
public class TargetFactory {

	/**
	 * null when there is no view.
	 */
	public static TargetInfo createViewTargetInfo(View view) {
		return view != null ? new TargetInfo(view) : null;
	}

	/**
	 * The toolbar's action button of the menu item, showing the icon; the toolbar itself while
	 * the item shows no button.
	 */
	public static TargetInfo createToolbarMenuItemTargetInfo(Toolbar toolbar, int menuId, int iconId) {
		View view = toolbar.findViewById(menuId);
		TargetInfo info = new TargetInfo(view != null ? view : toolbar);
		info.setIconId(iconId);
		return info;
	}

	/**
	 * The toolbar's overflow ("more") button, showing the icon.
	 */
	public static TargetInfo createToolbarMoreoverTargetInfo(Toolbar toolbar, int iconId) {
		View target = toolbar;
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			View child = toolbar.getChildAt(i);
			if (child instanceof ActionMenuView && ((ViewGroup) child).getChildCount() > 0) {
				ViewGroup menu = (ViewGroup) child;
				target = menu.getChildAt(menu.getChildCount() - 1);
			}
		}
		TargetInfo info = new TargetInfo(target);
		info.setIconId(iconId);
		return info;
	}
}
