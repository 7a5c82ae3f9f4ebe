/*
 * Holds a sub toolbar's id, layout resource, resource id, button count and line count exactly as
 * passed to the constructor; it checks and derives nothing, and it offers getters only.
 */
package com.privenex.office.basetoolbar;

public class SubToolbarItem
{
	private int mSubToolbarId;
	private int mSubToolbarLayout;
	private int mSubToolbarResource;
	private int mSubButtonCnt;
	private int mSubLineCnt;
	
	public SubToolbarItem(int nToolbarId, int nLayout, int nResourceId, int nButtonCnt, int nLineCnt)
	{
		mSubToolbarId = nToolbarId;
		mSubToolbarLayout = nLayout;
		mSubToolbarResource = nResourceId;
		mSubButtonCnt = nButtonCnt;
		mSubLineCnt = nLineCnt;
	}

	public int getSubtoolbarID() 		{		return mSubToolbarId;  			}
	public int getSubToolbarLayout()	{		return mSubToolbarLayout;	}
	public int getSubToolbarResource()	{		return mSubToolbarResource;	}
	public int getSubToolbarButtonCnt()	{		return mSubButtonCnt;		}
	public int getSubToolBarLineCnt() 	{		return mSubLineCnt;  		}

}
