package com.privenex.office.evengine;

import android.graphics.Bitmap;

/**
 * Makes the bitmaps the engine draws into; one instance serves the process and is handed to the
 * engine when it begins (EvNative.IBeginNative).
 */
class EvImageUtil
{
	private static EvImageUtil mEvImageUtil = null;

	private EvImageUtil()
	{
	}

	static EvImageUtil getEvImageUtil()
	{
		if (mEvImageUtil == null)
			mEvImageUtil = new EvImageUtil();
		return mEvImageUtil;
	}

	Bitmap CreateBitmap(int a_nWidth, int a_nHeight)
	{
		return Bitmap.createBitmap(a_nWidth, a_nHeight, Bitmap.Config.ARGB_8888);
	}
}
