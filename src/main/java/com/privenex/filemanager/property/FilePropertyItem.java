/*
 * Holds one property row: a title, a value and an optional bitmap whose presence makes the adapter
 * draw a header row.
 */
package com.privenex.filemanager.property;

import android.graphics.Bitmap;

public class FilePropertyItem
{
	public Bitmap resImgRes;
	public String strTitle;
	public String strValue;
	
	public FilePropertyItem(String iTitle, String iValue, Bitmap iImgRes)
	{
		this.resImgRes = iImgRes;
		this.strTitle = iTitle;
		this.strValue = iValue;
	}
}
