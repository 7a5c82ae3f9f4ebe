/*
 * Holds one row's data for MultiAdapter: mType picks the row layout, and the texts, icon resource
 * IDs, colour and right-button state fill it in. The three constructors set different subsets of
 * fields, and any field a constructor skips keeps Java's default of null or 0.
 */
package com.privenex.polarisoffice.common;

public class MultiListItem
{
	/**
	 * Must be 0..8, since the adapter uses it both as the layout choice and as the view type.
	 */
	int mType;
	String mText1;
	String mText2;
	int mIconNormalRes;
	int mIconPressRes;
	int mIconSelectedRes;
	int mIcon2NormalRes;
	int mIcon2PressRes;
	int mIcon2SelectedRes;
	int mToolBarID;
	/**
	 * Read for type 7 rows, where 1 shows the checkbox checked and any other value shows it
	 * unchecked.
	 */
	int mRightBtnState;
	/**
	 * Used as the text colour by most row types and as the swatch colour by type 4.
	 */
	int mColor;
	
	public MultiListItem(int aType, String aText1, String aText2, int aIconNRes, int aIconPRes, int aIconSRes, int aColor )
	{
		mType = aType;
		mText1 = aText1;
		mText2 = aText2;
		mIconNormalRes = aIconNRes;
		mIconPressRes = aIconPRes;
		mIconSelectedRes = aIconSRes;
		mColor = aColor;
		mRightBtnState = 0;
	}
	
	public MultiListItem(int aType, String aText1, int aIconNRes, int aColor )
	{
		mType = aType;
		mText1 = aText1;
		mIconNormalRes = aIconNRes;
		mColor = aColor;
	}

	public MultiListItem(int aType, int iconID, String aText1, int aColor, int nToolBarID )
	{
		mType = aType;
		mIconNormalRes = iconID;
		mText1 = aText1;
		mColor = aColor;
		mToolBarID = nToolBarID;
	}
	
	
	void SetButton2( int aIconNRes, int aIconPRes, int aIconSRes )
	{
		mIcon2NormalRes = aIconNRes;
		mIcon2PressRes = aIconPRes;
		mIcon2SelectedRes = aIconSRes;
	}

    public String getText1( )
    {
    	return mText1;
    }
    
    public String getText2( )
    {
    	return mText2;
    }
    
    public int getRightBtnState()
    {
    	 return mRightBtnState;
    }
    
    public void setRightBtnState( int nState)
    {
    	mRightBtnState = nState;
    }
}
