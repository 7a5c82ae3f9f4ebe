/*
 * Holds one request as two integer category codes and a map of named parameters of any type, which
 * callers fill with addParam and read back with getParam.
 */
package com.privenex.filemanager.polink.message;

import java.util.HashMap;

public class PoLinkMessageReqData
{
	private int mAPICategory;
	private int mAPISubCategory;
	private HashMap< String, Object > mParams;
	
	public PoLinkMessageReqData( int apiCategory, int apiSubCategory )
	{
		mAPICategory = apiCategory;
		mAPISubCategory = apiSubCategory;
		mParams = new HashMap< String, Object >();
	}

	public int getAPICategory()
	{
		return mAPICategory;
	}
	
	public int getSubAPICategory()
	{
		return mAPISubCategory;
	}
	
	/**
	 * Adding a key that already exists replaces its earlier value, and getParam returns null for a
	 * key that was never added.
	 */
	public void addParam( String key, Object value )
	{
		mParams.put( key, value );
	}

	public Object getParam( String key )
	{
		return mParams.get( key );
	}
}
