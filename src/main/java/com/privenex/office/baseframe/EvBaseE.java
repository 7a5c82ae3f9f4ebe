/*
 * Groups integer ids into two nested constant interfaces. One tells apart which activity was
 * started and whose result comes back; the other identifies dialogs shown over the screen. As
 * interface fields the values are implicitly public static final, so code can read them qualified
 * or by implementing the nested interface.
 */
package com.privenex.office.baseframe;

/**
 * Base Activity에서 활용되는 Enum 모음
 *
 */

public interface EvBaseE
{	
	
	
	/***
	 * Activity 이벤트 타입
	 * 어떠한 액티비티를 start 했는지를 구분하며, 액티비티 종료 후의 결과값 처리를 구분한다.
	 */
	public interface BaseActivityEventType
	{
		/**
		 * Values run from 0 to 24 with each used once; a newly added activity needs a value not
		 * already taken, the lowest being 25.
		 */
		public static final int MSG_RESULT_FONT_ACTIVITY			= 0;
		public static final int MSG_RESULT_PARAGRAPH_ACTIVITY		= 1;
		public static final int MSG_RESULT_BULLETNUMBERING_ACTIVITY	= 2;
		public static final int MSG_RESULT_FILLBORDER_ACTIVITY		= 3;
		public static final int MSG_RESULT_INSERTIMAGE_ACTIVITY		= 4;
		public static final int MSG_RESULT_INSERTTABLE_ACTIVITY		= 5;
		public static final int MSG_REQUEST_THUMBNAIL_ACTIVITY		= 6;
		public static final int MSG_REQUEST_VIEWER_BOOKCLIP			= 7;
		public static final int MSG_RESULT_BOOKMARK_ACTIVITY		= 8;
		public static final int MSG_RESULT_LIST_ACTIVITY			= 9;
		public static final int MSG_RESULT_SHOW_ACTIVITY			= 11;
		/**
		 * Numbered below the SHOW entry declared above it; only the values matter, not the order
		 * they are written in.
		 */
		public static final int MSG_RESULT_NOTE_ACTIVITY			= 10;
		public static final int MSG_RESULT_CUSTOMTOOLBAR_ACTIVITY	= 12;
		public static final int MSG_RESULT_SAVEAS_ACTIVITY			= 13;
		public static final int MSG_RESULT_SETTING_ACTIVITY			= 14;
		public static final int MSG_RESULT_CAMERA_ACTIVITY			= 15;
		public static final int MSG_RESULT_COLUMNS_ACTIVITY			= 16; 
		public static final int MSG_RESULT_PRINT_ACTIVITY			= 17;
		public static final int MSG_RESULT_TTS_ACTIVITY				= 18;
		public static final int MSG_RESULT_PPT_LAYOUT_ACTIVITY		= 19;
		public static final int MSG_RESULT_SMEMO_ACTIVITY			= 20;
		public static final int MSG_RESULT_FREEDRAW_ACTIVITY		= 21;
		public static final int MSG_RESULT_FREEDRAW_SLIDESHOW_ACTIVITY	= 22;
		public static final int MSG_RESULT_SMARTSHARE_ACTIVITY		= 23;
		public static final int MSG_RESULT_INSERTCHART_ACTIVITY		= 24;
	}
	
	/***
	 * 전체 화면 내에 출력되는 Dialog 집합
	 */				
	public interface PopupDialogEventType
	{					
		/////////////////////////////////////////////////////////////////////////////
		// Dialog ID 생성
		/////////////////////////////////////////////////////////////////////////////
				// MODE INPUT				
		public static final int POPUP_NONE							= 0;
		/**
		 * The four number-format ids are consecutive, 1 to 4.
		 */
		public static final int POPUP_NUMBER_NUMBERS				= 1;
		public static final int POPUP_NUMBER_CURRENCY				= 2;
		public static final int POPUP_NUMBER_PERCENT				= 3;
		public static final int POPUP_NUMBER_SCIENTIFIC				= 4;

		// MODE EXCEL
		public static final int POPUP_COLUMN_WIDTH					= 6;
		/**
		 * Row height is 5 and column width 6, the reverse of their written order.
		 */
		public static final int POPUP_ROW_HEIGHT					= 5;
		public static final int POPUP_FONT_SIZE						= 7;
		public static final int POPUP_OTHERS_FONT_SIZE				= 8;						

		/**
		 * Placed among the progress dialogs but numbered with the later ids.
		 */
		public static final int POPUP_DIALOG_SEARCH					= 44;
		/**
		 * Open, search and save progress take 9, 10 and 11, not in written order.
		 */
		public static final int POPUP_DIALOG_OPEN_PROGRESS			= 9;
		public static final int POPUP_DIALOG_SAVE_PROGRESS			= 11;
		public static final int POPUP_DIALOG_SEARCH_PROGRESS 		= 10;
		/**
		 * The print-related dialogs take 35 to 37.
		 */
		public static final int POPUP_DIALOG_PRINT_PROGRESS 		= 35;
		public static final int POPUP_DIALOG_PRINT_PREV_PROGRESS	= 36;
		public static final int POPUP_DIALOG_PRINT_NOTICE 			= 37;

		public static final int POPUP_SHEET_FUNCTION_LIST			= 38;
		public static final int POPUP_SHEET_FUNCTION_SUB_LIST		= 39;

		public static final int POPUP_ZOOM_LIST						= 12;
		/**
		 * The list dialogs from here through sort direction take the consecutive ids 13 to 29.
		 */
		public static final int POPUP_NUMBERS_LIST					= 13;	//number format list
		public static final int POPUP_INSERT_CELL_LIST				= 14;	//insert cell list
		public static final int POPUP_DATE_LIST						= 15;	//date format list
		public static final int POPUP_TIME_LIST						= 16;	//time format list
		public static final int POPUP_FRACTION_LIST					= 17;	//fraction format list
		public static final int POPUP_CLEAR_LIST					= 18;	//clear cell list
		public static final int POPUP_DELETE_CELL_LIST				= 19;	//delete cell list
		public static final int POPUP_DECIMAL_LIST					= 20;	//decimal format list
		public static final int POPUP_SYMBOL_LIST					= 21;	//symbol format list
		public static final int POPUP_NEGATIVE_NUMBER_LIST			= 22;	//negative number format list
		/**
		 * Each sort setting has three slots: types at 23 to 25 and keys at 26 to 28.
		 */
		public static final int POPUP_SORT_TYPE_LIST_1				= 23;	//sort type 1 list
		public static final int POPUP_SORT_TYPE_LIST_2				= 24;	//sort type 2 list
		public static final int POPUP_SORT_TYPE_LIST_3				= 25;	//sort type 3 list
		public static final int POPUP_SORT_KEY_LIST_1				= 26;	//sort key 1 list
		public static final int POPUP_SORT_KEY_LIST_2				= 27;	//sort key 2 list
		public static final int POPUP_SORT_KEY_LIST_3				= 28;	//sort key 3 list
		public static final int POPUP_SORT_DIRECTION_LIST			= 29;	//sort direction list
		public static final int POPUP_SHEET_VIEW_LIST				= 30;		
		public static final int POPUP_SHEET_MERGE_CELL				= 31;
		
		// MODE CHART
		public static final int POPUP_CHART_LEGEND					= 32;	// 차트의 범례를 이동시키기 위한 팝업,
		
		// DOC/PPT/SHEET
		public static final int POPUP_SAVE_CONFIRM					= 33;		
		/**
		 * Save confirmations sit at 33 and 34, while print range and column loss jump to 41 and
		 * 42.
		 */
		public static final int POPUP_2003_SAVE_CONFIRM				= 34;
		public static final int POPUP_PRINT_RANGE					= 41;
		public static final int POPUP_LOSE_COLUMN_INFO				= 42;
	    
		public static final int POPUP_DIALOG_SENDFILE				= 43;
		public static final int POPUP_DIALOG_ERROR					= 45;
		/**
		 * Written after 45 but valued 40, filling the gap between 39 and 41.
		 */
		public static final int POPUP_TTS_SELECT_LANGUAGE			= 40;
		public static final int POPUP_DIALOG_RESIZE_IMAGE			= 46;
		/**
		 * Across this interface each id from 0 to 47 is used exactly once, so a new dialog needs
		 * 48 or higher to stay unique.
		 */
		public static final int POPUP_DIALOG_GOTOPAGE				= 47;	
	}
	
}
