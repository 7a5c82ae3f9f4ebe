/*
 * Defines the buttons a cast remote control can show, each with an icon and a continuous flag. It
 * also holds three fixed eight-button layouts that findRemoteFunctionMap selects by document type.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import com.privenex.office.link.R;

public class RemoteControllerFunction
{
	/**
	 * Pairs a button type with whether it is enabled in a given layout.
	 */
	public static class RemoteFunctionObject
	{
		public RemoteFunctionType functionType;
		public boolean enable;
		
		public RemoteFunctionObject(RemoteFunctionType functionType, boolean enable)
		{
			this.functionType = functionType;
			this.enable = enable;
		}
	}

	/**
	 * toByte uses the ordinal, so the declaration order is the byte code: NONE 0, SCROLL_UP 1
	 * through SCROLL_RIGHT 4, ZOOM_IN 5, and so on up to NEXT_SLIDE 12. Inserting or reordering
	 * constants changes every later code.
	 */
	public enum RemoteFunctionType
	{
		/**
		 * Resource id 0 is not a valid Android resource, so NONE has no icon.
		 */
		NONE(0),

		SCROLL_UP(R.drawable.key_icon_up, true),
		SCROLL_DOWN(R.drawable.key_icon_down, true),
		SCROLL_LEFT(R.drawable.key_icon_left, true),
		SCROLL_RIGHT(R.drawable.key_icon_right, true),

		ZOOM_IN(R.drawable.zoom_in),
		ZOOM_OUT(R.drawable.zoom_out),

		PREV_SHEET(R.drawable.icon_sheet_previous),
		NEXT_SHEET(R.drawable.icon_sheet_next),

		PREV_PAGE(R.drawable.icon_previous),
		NEXT_PAGE(R.drawable.icon_next),

		/**
		 * The slide constants reuse the page icons but keep their own ordinals, 11 and 12.
		 */
		PREV_SLIDE(R.drawable.icon_previous),
		NEXT_SLIDE(R.drawable.icon_next);


		private int mResId;
		/**
		 * Set only by the two-argument constructor, so only the four scroll types are continuous;
		 * all others stay false.
		 */
		private boolean mbContinuousFunc;
		
		RemoteFunctionType(int a_RedId, boolean a_bContinuousFunc)
		{
			this.mResId = a_RedId;
			this.mbContinuousFunc = a_bContinuousFunc;
		}

		RemoteFunctionType(int a_RedId)
		{
			this.mResId = a_RedId;
		}
		
		public int getRedId()
		{
			return this.mResId;
		}

		public boolean isContinuousFunc()
		{
			return this.mbContinuousFunc;
		}

		public byte toByte()
		{
			return (byte)this.ordinal();
		}
	}
	
	/**
	 * All three layouts use the same slots: zoom in, zoom out, up, previous, left, right, next,
	 * down. Only the previous and next entries differ by document type.
	 */
	public static final RemoteFunctionObject[] wordRemoteFuncBtnArray = {
			new RemoteFunctionObject(RemoteFunctionType.ZOOM_IN, true),
			new RemoteFunctionObject(RemoteFunctionType.ZOOM_OUT, true),
			new RemoteFunctionObject(RemoteFunctionType.SCROLL_UP, true),
			new RemoteFunctionObject(RemoteFunctionType.PREV_PAGE, true),
			new RemoteFunctionObject(RemoteFunctionType.SCROLL_LEFT, true),
			new RemoteFunctionObject(RemoteFunctionType.SCROLL_RIGHT, true),
			new RemoteFunctionObject(RemoteFunctionType.NEXT_PAGE, true),
			new RemoteFunctionObject(RemoteFunctionType.SCROLL_DOWN, true) };
	
	public static final RemoteFunctionObject[] sheetRemoteFuncBtnArray = {
		new RemoteFunctionObject(RemoteFunctionType.ZOOM_IN, true),
		new RemoteFunctionObject(RemoteFunctionType.ZOOM_OUT, true),
		new RemoteFunctionObject(RemoteFunctionType.SCROLL_UP, true),
		new RemoteFunctionObject(RemoteFunctionType.PREV_SHEET, true),
		new RemoteFunctionObject(RemoteFunctionType.SCROLL_LEFT, true),
		new RemoteFunctionObject(RemoteFunctionType.SCROLL_RIGHT, true),
		new RemoteFunctionObject(RemoteFunctionType.NEXT_SHEET, true),
		new RemoteFunctionObject(RemoteFunctionType.SCROLL_DOWN, true) };
		
	/**
	 * In the slide layout only previous and next are enabled.
	 */
	public static final RemoteFunctionObject[] slideRemoteFuncBtnArray = {
			new RemoteFunctionObject(RemoteFunctionType.ZOOM_IN, false),
			new RemoteFunctionObject(RemoteFunctionType.ZOOM_OUT, false),
			new RemoteFunctionObject(RemoteFunctionType.SCROLL_UP, false),
			new RemoteFunctionObject(RemoteFunctionType.PREV_SLIDE, true),
			new RemoteFunctionObject(RemoteFunctionType.SCROLL_LEFT, false),
			new RemoteFunctionObject(RemoteFunctionType.SCROLL_RIGHT, false),
			new RemoteFunctionObject(RemoteFunctionType.NEXT_SLIDE, true),
			new RemoteFunctionObject(RemoteFunctionType.SCROLL_DOWN, false) };
	
	// Document types 5, 6 and 1 share the word button layout; unknown types map to null.
	public static RemoteFunctionObject[] findRemoteFunctionMap(int a_oDocumentType)
	{
		// Type 2 gets the sheet layout and 3 the slide layout. The arrays are shared static
		// instances, so changing an entry's enable flag affects every later lookup.
		return	a_oDocumentType == 5 ? 
					wordRemoteFuncBtnArray :
				a_oDocumentType == 6 ? 
					wordRemoteFuncBtnArray :
				a_oDocumentType == 1 ?
					wordRemoteFuncBtnArray :
				a_oDocumentType == 2 ? 
					sheetRemoteFuncBtnArray : 
				a_oDocumentType == 3 ? 
					slideRemoteFuncBtnArray :
				null;
	}
}
