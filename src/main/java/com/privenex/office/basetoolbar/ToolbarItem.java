package com.privenex.office.basetoolbar;

import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * Basic Toolbar Item Class.
 *
 */
public class ToolbarItem
{
	private int mToolbarId;
	private int mTextId;
	private int mIconNormalId;
	private int mIconDisableId;
	
	// Alternate icons used when the toolbar icon is changed
	private int mIconSetNormalId;
	private int mIconSetDisableId;

	/**
	 * The Constructor.
	 * @param res Resources
	 * @param toolbarId Toolbar Id
	 * @param textId Tooltip Text Id
	 * @param nResId Typed array of icon resource ids: normal, disable and optionally set normal, set disable
	 */
	public ToolbarItem(Resources res, int toolbarId, int textId, int nResId)
	{
		mToolbarId = toolbarId;
		mTextId = textId;

		// The array is read positionally: 0 is the normal icon, 1 the disabled icon, and 2 and 3
		// the alternate set. A missing entry yields id 0.
		TypedArray array = res.obtainTypedArray(nResId);

		mIconNormalId = array.getResourceId(0, 0);
		mIconDisableId = array.getResourceId(1, 0);

		// The fourth entry is read whenever there are more than two. A three-entry array leaves
		// the alternate disabled id at 0.
		if(array.length() > 2) {
			mIconSetNormalId = array.getResourceId(2, 0);
			mIconSetDisableId = array.getResourceId(3, 0);
		}
	}

    public int getToolbarId()		{		return mToolbarId;				}
    public int getTextId()			{		return mTextId;					}
    public int getIconNormalId()	{       return mIconNormalId;     		}
    public int getIconDisableId()	{		return mIconDisableId;			}

	public int getIconSetNormalId()	{		return mIconSetNormalId;		}
	public int getIconSetDisableId(){		return mIconSetDisableId;		}
}
