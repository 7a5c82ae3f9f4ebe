/*
 * A callback through which find and replace button availability is pushed to a UI.
 */
package com.privenex.office.uxcontrol.uicontrol;

public interface UiReplaceStatusListener {
	public void setEnabled(boolean bFindmenu, boolean bReplaceMenu);
}
