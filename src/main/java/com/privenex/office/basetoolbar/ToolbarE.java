/*
 * Groups the integer constants shared by the toolbar classes: toolbar ids, button states, handler
 * message codes and sub-button kinds. The button classes implement these nested interfaces, so
 * they can use the constants unqualified. Ids fall in bands: 1 to 21 for common and word items, 32
 * to 41 for presentation items, and 48 to 57 for the rest, which include the sheet items.
 */
package com.privenex.office.basetoolbar;

/**
 * 공통 GlossaryTerm
 *
 */
public interface ToolbarE
{
	/**
	 * Toolbar ID
	 *
	 */
	public interface ToolbarID {
		/**
		 * 0 marks an unknown id. The ids are not declared in numeric order, but each value in this
		 * interface is unique.
		 */
		public static final int eTBI_UNKNOWN = 0;
		public static final int eTBI_ALIGNMENT	= 8;		
		
		public static final int eTBI_BULLET		= 9;
		public static final int eTBI_BKGND_COLOR = 16;
		public static final int eTBI_BKGND_COLOR_SAMSUNG = 17;
		public static final int eTBI_CELL			= 19;
		public static final int eTBI_BORDER			= 18;
		public static final int eTBI_EDIT		= 4;
		public static final int eTBI_EDIT_SAMSUNG		= 5;
		/** 2 : 각종 글자의 크기 조절 */
		public static final int eTBI_FONT_SIZE	= 2;
		public static final int eTBI_FONT_COLOR	= 6;
		public static final int eTBI_FONT_COLOR_SAMSUNG	= 7;
		/** 3 : 글자의 스타일링 */
		public static final int eTBI_FONT_STYLE	= 3;
		public static final int eTBI_INDENTATION	= 11;
		public static final int eTBI_INSERT		= 14;
		public static final int eTBI_INSERT_SAMSUNG		= 15;
		public static final int eTBI_LINESPACING	= 12;
		public static final int eTBI_NUMBERING		= 10;
		public static final int eTBI_REFLOWTEXT		= 13;
		public static final int eTBI_SAVE			= 21;
		public static final int eTBI_UNDO_REDO			= 20;
		public static final int eTBI_ZOOM		= 1;
		
		/** 32 : PPT toolbar item */
		public static final int eTBI_SLIDE	= 32;
		public static final int eTBI_PPT_INSERT		= 34;
		public static final int eTBI_PPT_INSERT_SAMSUNG		= 35;
		public static final int eTBI_SHAPE			= 33;		
		public static final int eTBI_ZOOM_PPT		= 39;
		public static final int eTBI_PPT_FONT_SIZE	= 38;
		public static final int eTBI_BORDER_COLOR	= 36;
		public static final int eTBI_BORDER_COLOR_SAMSUNG	= 37;
		public static final int eTBI_SLIDE_ANNOTATION	= 40;
		public static final int eTBI_SLIDE_EX			= 41;

		public static final int eTBI_MERGE_SPLIT = 49;
		public static final int  eTBI_SHEET_ALIGNMENT = 48;
		public static final int eTBI_FORMAT_CELL=50;
		public static final int eTBI_DECIMAL_POINT=51;
		public static final int eTBI_INSERT_FUNCTION=52;
		public static final int eTBI_INSERT_CHART=53;
		public static final int eTBI_BORDER_STYLE=54;
		public static final int eTBI_SHEET_CELL=55;
		public static final int eTBI_WORD_ZOOM = 56;
		public static final int eTBI_ZOOM_SHEET = 57;	    
	}

	/**
	 * Button State Type
	 *
	 */
	public interface ToolbarTypeDef {
		/** 0 : 활성화 */
		public static final int BUTTON_STATE_NORMAL = 0;
		/** 1 : 비활성화 */
		public static final int BUTTON_STATE_DISABLE = 1;
		/** 2 : 선택 상태 */
		public static final int BUTTON_STATE_SELECT = 2;
		/** 3 : 눌림 상태 */
		public static final int BUTTON_STATE_PRESS = 3;
	}

	/**
	 * 	Toolbar 메세지
	 *
	 */
	public interface ToolbarMsgType {
		/**
		 * SubToolbarBtn schedules LONG_PRESS to show its tooltip; both button classes post
		 * UPDATE_BUTTON to trigger a repaint.
		 */
		public static final int LONG_PRESS = 1;
		public static final int UPDATE_BUTTON = 2;
	}
	
	
	/**
	 * Kinds of sub toolbar button, numbered from 1, so none uses 0. COLOR is a swatch filled with
	 * a paint, and TRANSPARENT_COLOR and MORE_COLOR are the two special color buttons.
	 */
	public interface SubToolbarBtnType{
		public static final int SUBBUTTON_TYPE_NORMAL = 1;
		public static final int SUBBUTTON_TYPE_COLOR = 2;
		public static final int SUBBUTTON_TYPE_TRANSPARENT_COLOR	 = 3;
		public static final int SUBBUTTON_TYPE_MORE_COLOR = 4;
	}

}
