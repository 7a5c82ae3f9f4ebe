/*
 * Fixed lists of toolbar ids for each document toolbar: word, presentation, a free-draw
 * presentation variant and sheet. Each array holds 15 ToolbarID constants in the order given.
 * Fields of an interface are implicitly public static final, so the flag and the arrays are shared
 * constants.
 */
package com.privenex.office.basetoolbar;

public interface ToolbarConfig {

	/**
	 * A compile-time constant, set to false.
	 */
	boolean support_word_text_fit_zoom = false;

	/**
	 * Word toolbar: starts with zoom and font items, then paragraph items, insert, and background,
	 * border and cell.
	 */
	static final int[] mBaseWordToolBar 			= 
	{
		ToolbarE.ToolbarID.eTBI_ZOOM, 

		ToolbarE.ToolbarID.eTBI_FONT_SIZE, 
		ToolbarE.ToolbarID.eTBI_FONT_STYLE, 
		ToolbarE.ToolbarID.eTBI_EDIT, 
		ToolbarE.ToolbarID.eTBI_FONT_COLOR, 
		ToolbarE.ToolbarID.eTBI_ALIGNMENT,
		ToolbarE.ToolbarID.eTBI_BULLET, 
		ToolbarE.ToolbarID.eTBI_NUMBERING, 
		ToolbarE.ToolbarID.eTBI_INDENTATION, 
		ToolbarE.ToolbarID.eTBI_LINESPACING, 
		ToolbarE.ToolbarID.eTBI_REFLOWTEXT, 

		ToolbarE.ToolbarID.eTBI_INSERT, 
		ToolbarE.ToolbarID.eTBI_BKGND_COLOR, 
		ToolbarE.ToolbarID.eTBI_BORDER, 
		ToolbarE.ToolbarID.eTBI_CELL,
	};

	/**
	 * Presentation toolbar: adds SLIDE and SHAPE, and uses PPT_FONT_SIZE, PPT_INSERT and
	 * BORDER_COLOR where the word list has other ids.
	 */
	static final int[] mBasePptToolBar = 
	{		                                       
		ToolbarE.ToolbarID.eTBI_SLIDE,            
		ToolbarE.ToolbarID.eTBI_ZOOM,             
		ToolbarE.ToolbarID.eTBI_PPT_FONT_SIZE,    
		ToolbarE.ToolbarID.eTBI_FONT_STYLE,       
		ToolbarE.ToolbarID.eTBI_EDIT,             
		ToolbarE.ToolbarID.eTBI_FONT_COLOR,       
		ToolbarE.ToolbarID.eTBI_ALIGNMENT,
				                                  
		ToolbarE.ToolbarID.eTBI_BULLET,           
		ToolbarE.ToolbarID.eTBI_NUMBERING,        
		ToolbarE.ToolbarID.eTBI_LINESPACING,      
		ToolbarE.ToolbarID.eTBI_PPT_INSERT,       
		ToolbarE.ToolbarID.eTBI_SHAPE,            
				                                  
		ToolbarE.ToolbarID.eTBI_BKGND_COLOR,       
		ToolbarE.ToolbarID.eTBI_BORDER_COLOR,         
		ToolbarE.ToolbarID.eTBI_CELL
	};

	/**
	 * Free-draw presentation toolbar: begins with annotation, slide and undo/redo ids, and uses
	 * variant ids set one above their base ids, such as edit 5 beside 4 and font color 7 beside 6.
	 */
	static final int[] mBaseFreeDrawPptToolBar =
	{
		ToolbarE.ToolbarID.eTBI_SLIDE_ANNOTATION,
		ToolbarE.ToolbarID.eTBI_SLIDE_EX,
		ToolbarE.ToolbarID.eTBI_UNDO_REDO,
		ToolbarE.ToolbarID.eTBI_PPT_FONT_SIZE,
		ToolbarE.ToolbarID.eTBI_FONT_STYLE,
		ToolbarE.ToolbarID.eTBI_EDIT_SAMSUNG,
		ToolbarE.ToolbarID.eTBI_FONT_COLOR_SAMSUNG,
		ToolbarE.ToolbarID.eTBI_ALIGNMENT,
		ToolbarE.ToolbarID.eTBI_BULLET,
		ToolbarE.ToolbarID.eTBI_NUMBERING,
		ToolbarE.ToolbarID.eTBI_PPT_INSERT_SAMSUNG,
		ToolbarE.ToolbarID.eTBI_SHAPE,
		ToolbarE.ToolbarID.eTBI_BKGND_COLOR_SAMSUNG,
		ToolbarE.ToolbarID.eTBI_BORDER_COLOR_SAMSUNG,
		ToolbarE.ToolbarID.eTBI_ZOOM_PPT
	}	;

	/**
	 * Sheet toolbar: swaps in sheet alignment and cell ids and adds merge, format, decimal,
	 * function, chart and border style ids.
	 */
	static final int[] mBaseSheetToolBar =
	{
		ToolbarE.ToolbarID.eTBI_ZOOM,
		ToolbarE.ToolbarID.eTBI_FONT_SIZE,
		ToolbarE.ToolbarID.eTBI_FONT_STYLE,
		ToolbarE.ToolbarID.eTBI_EDIT,
		ToolbarE.ToolbarID.eTBI_FONT_COLOR,
		ToolbarE.ToolbarID.eTBI_SHEET_ALIGNMENT,
		ToolbarE.ToolbarID.eTBI_MERGE_SPLIT,
		ToolbarE.ToolbarID.eTBI_FORMAT_CELL,
		ToolbarE.ToolbarID.eTBI_DECIMAL_POINT,
		ToolbarE.ToolbarID.eTBI_INSERT_FUNCTION,
		ToolbarE.ToolbarID.eTBI_INSERT_CHART,
		
		
		ToolbarE.ToolbarID.eTBI_BKGND_COLOR,
		ToolbarE.ToolbarID.eTBI_BORDER,
		ToolbarE.ToolbarID.eTBI_BORDER_STYLE,
		ToolbarE.ToolbarID.eTBI_SHEET_CELL
	};

}
