/*
 * Decides which inline popup menu entries appear for each kind of selection and each kind of
 * document, using static byte tables read through the InlineType enum. Each table row starts with
 * a FunctionType ordinal, followed by five 0/1 flags, one per column: DOC, SHEET, SLIDE, TEXT and
 * VIEWER. Each InlineType constant pairs one table with the number of leading rows that form the
 * directly shown list. getFunctionList and getMoreFunctionList split the table at the current
 * visible length and keep the rows whose flag is 1 in the requested column, returning ordinals
 * that map back to FunctionType text and icon resource ids. The split point can be changed and
 * restored per constant, and that setting is shared by every caller of the same constant.
 */
package com.privenex.office.uxcontrol.inlinepopup.inlineFunction;

import com.privenex.office.link.R;

import java.util.ArrayList;

/**
 * Holds only constants, tables and the two nested enums; all lookups are static, so nothing here
 * needs an instance.
 */
public class UiInlineFunction
{
	/**
	 * Interface fields are implicitly public static final, so these are plain int codes 0 through
	 * 5.
	 */
	public interface ObjectState
	{
		int MEMO 						= 0;
		int HYPERLINK 					= 1;
		int PHONE_NUMBER				= 2;
		int MERGED_CELL					= 3;
		int ADD_MEMO					= 4;
		int CHANGE_CASE					= 5;
	}
	
	/**
	 * DOCUMENT through VIEWER (1 to 5) equal the flag column indices of every table below, because
	 * the InlineType methods use a_docType directly as a column index. ERROR (0) would point at
	 * column 0, which holds the ordinal rather than a flag.
	 */
	public interface DocInlineType{
		int ERROR		= 0;
		int DOCUMENT 	= 1;
		int SHEET		= 2;
		int SLIDE		= 3;
		int TEXT		= 4;
		int VIEWER		= 5;
	}
	
	/**
	 * Declaration order matters: the ordinal of each constant is what the tables store, so
	 * inserting or reordering constants changes the numbers that callers get back from the
	 * InlineType lists. Several constants share a text id, for example DELETE, ANNOTATION_DELETE
	 * and TABLE_CELL_DELETE, but remain distinct entries.
	 */
	public enum FunctionType
	{
		SELECT_ALL	(R.string.string_contextmenu_object_select_all, R.drawable.inline_icon_select_all_selector),
		COPY		(R.string.string_contextmenu_object_copy, R.drawable.inline_icon_copy_selector),
		CUT			(R.string.string_contextmenu_object_cut, R.drawable.inline_icon_cut_selector),
		PASTE		(R.string.string_contextmenu_object_paste, R.drawable.inline_icon_paste_selector),
		FORMAT_COPY	(R.string.string_contextmenu_object_format_copy, R.drawable.dummy),
		FORMAT_PASTE(R.string.string_contextmenu_object_format_paste, R.drawable.dummy),
		REPLACE_IMAGE(R.string.string_contextmenu_object_replace, R.drawable.dummy),
		RUN_HYPERLINK (R.string.string_contextmenu_object_run_hyperlink, R.drawable.inline_icon_hyperlink_selector),
		EDIT_HYPERLINK(R.string.string_contextmenu_object_edit_hyperlink, R.drawable.dummy),
		REMOVE_HYPERLINK(R.string.string_contextmenu_object_remove_hyperlink, R.drawable.dummy),
		DELETE		(R.string.string_contextmenu_object_delete, R.drawable.inline_icon_delete_selector),
		PASTE_VALUE		(R.string.string_contextmenu_object_paste_value, R.drawable.dummy),
		PASTE_FORMULA	(R.string.string_contextmenu_object_paste_formula, R.drawable.dummy),
		MORE		(R.string.string_contextmenu_object_more, R.drawable.inline_icon_more),                  
		ANNOTATION_ATTRIBUTES(R.string.string_inlinepopup_annotation_attributes, R.drawable.dummy),
		ANNOTATION_DELETE(R.string.string_contextmenu_object_delete, R.drawable.inline_icon_delete_selector),
		ANNOTATION_DRAWING_PROPERTY(R.string.string_inlinepopup_annotation_attributes, R.drawable.dummy),
		ANNOTATION_NOTE(R.string.string_contextmenu_object_annotation_note, R.drawable.dummy),
		
		TRANSLATE	(R.string.string_translation, R.drawable.dummy),
		SHOW_MEMO	(R.string.show_memo, R.drawable.dummy),
		
		SHEET_INSERT(R.string.string_common_toolbar_insert, R.drawable.dummy),
		SHEET_DELETE(R.string.string_contextmenu_object_delete, R.drawable.dummy),
		SHEET_INSERT_POPUP(R.string.string_common_toolbar_insert, R.drawable.dummy),
		SHEET_DELETE_POPUP(R.string.string_contextmenu_object_delete, R.drawable.dummy),
		SHEET_CELL_HIDE(R.string.string_slide_contextmenu_thumnail_hide_slide, R.drawable.dummy),
		SHEET_CELL_UNHIDE(R.string.string_slide_contextmenu_thumnail_unhide_slide, R.drawable.dummy),
		
		TABLE_CELL_INSERT(R.string.string_common_toolbar_insert, R.drawable.dummy),
		TABLE_CELL_DELETE(R.string.string_contextmenu_object_delete, R.drawable.dummy),
		TABLE_CELL_MERGE(R.string.string_dialog_merge_cells_title, R.drawable.dummy),
		TABLE_CELL_SPLIT(R.string.string_word_cellsplit, R.drawable.dummy),
		TABLE_CELL_CHAR_DELETE(R.string.string_contextmenu_object_clear, R.drawable.dummy);
		/**
		 * Android resource ids for the label and icon, fixed per constant in the constructor.
		 */
		private final int mTextId;
		private final int mIconId;
		
		private FunctionType(int a_textId, int a_iconId)
		{
			mTextId = a_textId;
			mIconId = a_iconId;
		}
		
		public int getTextId()	{	return mTextId;	}	
		public int getIconId()	{	return mIconId;	}
		
		/**
		 * The 31 ordinals here (0 to 30) fit in a signed byte, so casting back to int in
		 * getFunctionList returns them exactly. This holds only while the enum has at most 128
		 * constants, because larger ordinals would wrap to negative values.
		 */
		public byte toByte()	{	return (byte)ordinal();	}
	}

	/**
	 * A one-row table with every column flagged, so VIEWER_COMMON lists RUN_HYPERLINK for any
	 * document kind from 1 to 5.
	 */
	static final byte[][] mViewerCommonTable =
	{
		//type.......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.RUN_HYPERLINK.toByte(),		 1 ,   1 ,  1 ,  1 ,   1 }
	};	
	
	/**
	 * With a visible length of 2, for SHEET (column 2) the shown list is just PASTE (ordinal 3),
	 * because SELECT_ALL is 0 there, and the more list is empty, since every later row is 0 for
	 * SHEET.
	 */
	static final byte[][] mTextCursorTable =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.SELECT_ALL.toByte(),		 1 ,   0 ,  1 ,  1 ,   0},
		{FunctionType.PASTE.toByte(),      	 	 1 ,   1 ,  1 ,  1 ,   0},
		{FunctionType.FORMAT_COPY.toByte(),      1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.FORMAT_PASTE.toByte(),     1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),    1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.EDIT_HYPERLINK.toByte(),   1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.REMOVE_HYPERLINK.toByte(), 1 ,   0 ,  1 ,  0 ,   0},
	};
	
	/**
	 * TEXT_BLOCK shows the first 4 rows. For DOCUMENT the shown list is [0, 2, 1, 3] in row order
	 * and the more list is [4, 5, 7, 8, 9, 18]. For VIEWER only COPY (1) is shown and TRANSLATE
	 * (18) goes to the more list.
	 */
	static final byte[][] mTextBlockTable =
	{
		//type.......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.SELECT_ALL.toByte(),		 1 ,   0 ,  1 ,  1 ,   0},
		{FunctionType.CUT.toByte(),      	 	 1 ,   1 ,  1 ,  1 ,   0},
		{FunctionType.COPY.toByte(),      	   	 1 ,   1 ,  1 ,  1 ,   1},
		{FunctionType.PASTE.toByte(),      	   	 1 ,   1 ,  1 ,  1 ,   0},
		{FunctionType.FORMAT_COPY.toByte(),    	 1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.FORMAT_PASTE.toByte(),     1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),	 1 ,	0 ,	1 ,	 0 ,  0},
		{FunctionType.EDIT_HYPERLINK.toByte(),	 1 ,	0 ,	1 ,	 0 ,  0},
		{FunctionType.REMOVE_HYPERLINK.toByte(), 1 ,	0 ,	1 ,	 0 ,  0},
		{FunctionType.TRANSLATE.toByte(),	     1 ,	0 ,	1 ,	 1 ,  1},
	};
	
	/**
	 * Both rows are flagged in every column, and TEXT_READONLY shows both, so the more list is
	 * always empty for this table.
	 */
	static final byte[][] mTextReadOnlyTable =
	{
		//type.......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.SELECT_ALL.toByte(),		 1 ,   1 ,  1 ,  1 ,   1},
		{FunctionType.COPY.toByte(),      	 	 1 ,   1 ,  1 ,  1 ,   1},
	};
	
	static final byte[][] mImageTable =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),      	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.REPLACE_IMAGE.toByte(),     1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),     1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.EDIT_HYPERLINK.toByte(),    1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.REMOVE_HYPERLINK.toByte(),  1 ,   1 ,  1 ,  0 ,   0},
	};

	/**
	 * Only the SLIDE column is flagged, so VIDEO yields empty lists for every other document kind.
	 */
	static final byte[][] mVideoTable =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),   			   0 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),     		   0 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),      	   0 ,   0 ,  1 ,  0 ,   0},
	};
	
	/**
	 * mShapeTable, mShapeLine and mChartTable hold the same rows but are separate arrays, so
	 * SHAPE, LINE and CHART can be changed independently; with a visible length of 3, the
	 * hyperlink rows always land in the more list.
	 */
	static final byte[][] mShapeTable =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),      	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.EDIT_HYPERLINK.toByte(),    1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.REMOVE_HYPERLINK.toByte(),  1 ,   1 ,  1 ,  0 ,   0},
	};

	static final byte[][] mShapeLine =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),      	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.EDIT_HYPERLINK.toByte(),    1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.REMOVE_HYPERLINK.toByte(),  1 ,   1 ,  1 ,  0 ,   0},
	};
	
	/**
	 * TEXT_FRAME shows 4 rows, so PASTE is shown directly here, unlike the object tables that show
	 * only cut, copy and delete.
	 */
	static final byte[][] mTextFrame =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),      	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.PASTE.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.EDIT_HYPERLINK.toByte(),    1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.REMOVE_HYPERLINK.toByte(),  1 ,   1 ,  1 ,  0 ,   0},
	};

	
	static final byte[][] mChartTable =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),      	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.EDIT_HYPERLINK.toByte(),    1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.REMOVE_HYPERLINK.toByte(),  1 ,   1 ,  1 ,  0 ,   0},
	};
	
	/**
	 * The SHEET column is 0 in every row, so TABLE gives empty lists for sheets.
	 */
	static final byte[][] mTableTable =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      		  1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      		  1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),      	  1 ,   0 ,  1 ,  0 ,   0},
	};
	
	/**
	 * TABLE_CELL shows the first 4 rows, up to and including TABLE_CELL_CHAR_DELETE; insert,
	 * delete, merge and split fall into the more list.
	 */
	static final byte[][] mTableCellTable =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      		  1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      		  1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.PASTE.toByte(),      		  1 ,   0 ,  1 ,  0 ,   0},
		
		{FunctionType.TABLE_CELL_CHAR_DELETE.toByte(),  1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.TABLE_CELL_INSERT.toByte(),  1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.TABLE_CELL_DELETE.toByte(),  1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.TABLE_CELL_MERGE.toByte(),  1 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.TABLE_CELL_SPLIT.toByte(),  1 ,   0 ,  1 ,  0 ,   0},
	};

	/**
	 * Only the SHEET column is flagged. This table uses the popup variants of insert and delete
	 * and has no hide or unhide rows, unlike the row and column tables below. With a visible
	 * length of 3, everything after PASTE goes to the more list.
	 */
	static final byte[][] mSheetCellTable = 
	{	
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.PASTE.toByte(),      			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.PASTE_VALUE.toByte(),			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.PASTE_FORMULA.toByte(),		 0 ,   1 ,  0 ,  0 ,   0},
		
		{FunctionType.FORMAT_COPY.toByte(),      	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.FORMAT_PASTE.toByte(),     	 0 ,   1 ,  0 ,  0 ,   0},	
		
		{FunctionType.SHEET_INSERT_POPUP.toByte(),   0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.SHEET_DELETE_POPUP.toByte(),   0 ,   1 ,  0 ,  0 ,   0},		
		{FunctionType.RUN_HYPERLINK.toByte(),	  	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.EDIT_HYPERLINK.toByte(),    	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.REMOVE_HYPERLINK.toByte(),     0 ,   1 ,  0 ,  0 ,   0},
	};

	/**
	 * mSheetRowTable and mSheetColumnTable are identical in content. Each adds SHEET_CELL_HIDE and
	 * SHEET_CELL_UNHIDE after the hyperlink rows, so for sheets the more list has 11 entries.
	 */
	static final byte[][] mSheetRowTable = 
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.PASTE.toByte(),      			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.PASTE_VALUE.toByte(),			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.PASTE_FORMULA.toByte(),		 0 ,   1 ,  0 ,  0 ,   0},
		
		{FunctionType.FORMAT_COPY.toByte(),      	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.FORMAT_PASTE.toByte(),     	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.SHEET_INSERT.toByte(),   	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.SHEET_DELETE.toByte(),      	 0 ,   1 ,  0 ,  0 ,   0},		
		{FunctionType.RUN_HYPERLINK.toByte(),	  	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.EDIT_HYPERLINK.toByte(),    	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.REMOVE_HYPERLINK.toByte(),     0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.SHEET_CELL_HIDE.toByte(),      0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.SHEET_CELL_UNHIDE.toByte(),    0 ,   1 ,  0 ,  0 ,   0},
	};
	
	static final byte[][] mSheetColumnTable = 
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.PASTE.toByte(),      			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.PASTE_VALUE.toByte(),			 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.PASTE_FORMULA.toByte(),		 0 ,   1 ,  0 ,  0 ,   0},
		
		{FunctionType.FORMAT_COPY.toByte(),      	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.FORMAT_PASTE.toByte(),     	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.SHEET_INSERT.toByte(),  	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.SHEET_DELETE.toByte(),       	 0 ,   1 ,  0 ,  0 ,   0},		
		{FunctionType.RUN_HYPERLINK.toByte(),	  	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.EDIT_HYPERLINK.toByte(),    	 0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.REMOVE_HYPERLINK.toByte(),     0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.SHEET_CELL_HIDE.toByte(),      0 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.SHEET_CELL_UNHIDE.toByte(),    0 ,   1 ,  0 ,  0 ,   0},
	};
	
	static final byte[][] mMultiSelectObjectTable =
	{ 
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),      	  1 ,   1 ,  1 ,  0 ,   0},
	};
		 
	 
	/**
	 * Same rows as mGroupWithChartTable. RUN_HYPERLINK is 0 for SLIDE, so on slides a group gets
	 * no hyperlink entry in the more list.
	 */
	static final byte[][] mGroupWithImageTable =
	{ 
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),      	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),	  1 ,   1 ,  0 ,  0 ,   0},
	}; 
	
	static final byte[][] mGroupWithChartTable = 
	{ 
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      		  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),      	  1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),	  1 ,   1 ,  0 ,  0 ,   0},
	};
		 
	
	/**
	 * NONE shows 2 rows. For DOCUMENT the shown list is [3], because SELECT_ALL is 0 there, and
	 * the more list is [4, 5]. For SLIDE it is [0, 3] and the more list is empty.
	 */
	static final byte[][] mNone =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.SELECT_ALL.toByte(),		 0 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.PASTE.toByte(),      	 	 1 ,   0 ,  1 ,  0 ,   0}, 
		{FunctionType.FORMAT_COPY.toByte(),      1 ,   0 ,  0 ,  0 ,   0},
		{FunctionType.FORMAT_PASTE.toByte(),     1 ,   0 ,  0 ,  0 ,   0},
	};
	
	/**
	 * An empty table paired with a visible length of 0, so SUBMENU_DELETE returns two empty lists
	 * for any column.
	 */
	static final byte[][] mSubBtnDelete =
	{
	      //empty
	};
	
	/**
	 * Annotation tables flag only the VIEWER column (5).
	 */
	static final byte[][] mAnnotationTag =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.ANNOTATION_DELETE.toByte(),      	 	 	0 ,   0 ,  0 ,  0 ,   1},
		{FunctionType.ANNOTATION_NOTE.toByte(),      			0 ,   0 ,  0 ,  0 ,   1},
		{FunctionType.ANNOTATION_ATTRIBUTES.toByte(),   		0 ,   0 ,  0 ,  0 ,   1},
	};
	
	static final byte[][] mAnnotationReadOnly =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.ANNOTATION_NOTE.toByte(),      			0 ,   0 ,  0 ,  0 ,   1},
		{FunctionType.ANNOTATION_ATTRIBUTES.toByte(),   		0 ,   0 ,  0 ,  0 ,   1},
	};
	
	static final byte[][] mSignature =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.DELETE.toByte(),      	 	   		0 ,   0 ,  0 ,  0 ,   1},
	};
	
	/**
	 * VIEWER_TEXTMARK shows 4 rows. For SLIDE the shown list is [0, 1, 7], since SHOW_MEMO is 0
	 * there, and the more list is [18] from TRANSLATE.
	 */
	static final byte[][] mViewerTextMark =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.SELECT_ALL.toByte(),					1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),      					1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),				1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.SHOW_MEMO.toByte(),      				1 ,   1 ,  0 ,  0 ,   0},
		{FunctionType.TRANSLATE.toByte(),					1 ,   0 ,  1 ,  1 ,   1},
	};
	
	static final byte[][] mViewerObject =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.COPY.toByte(),						1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.RUN_HYPERLINK.toByte(),				1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.SHOW_MEMO.toByte(),      				1 ,   1 ,  0 ,  0 ,   0},
	};
	
	static final byte[][] mViewerTableAndVideo =
	{ 
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.COPY.toByte(),						1 ,   1 ,  1 ,  0 ,   0},
	};
	
	static final byte[][] mViewerTapFunction =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.RUN_HYPERLINK.toByte(),				1 ,   1 ,  1 ,  0 ,   0},
		{FunctionType.SHOW_MEMO.toByte(),      				1 ,   1 ,  0 ,  0 ,   0},
	};
	
	/**
	 * SmartArt rows are flagged only for SLIDE; the child table offers DELETE alone.
	 */
	static final byte[][] mSmartArtTable =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.CUT.toByte(),							0 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.COPY.toByte(),						0 ,   0 ,  1 ,  0 ,   0},
		{FunctionType.DELETE.toByte(),						0 ,   0 ,  1 ,  0 ,   0},
	};
	
	static final byte[][] mSmartArtChildTable =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.DELETE.toByte(),						0 ,   0 ,  1 ,  0 ,   0},
	};

	static final byte[][] mAnnotationFreeDrawingMulti =
	{
		//type......................DOC.SHEET.SLIDE.TEXT.VIEWER
		{FunctionType.ANNOTATION_DELETE.toByte(),			0 ,   0 ,  0 ,  0 ,   1},
	};
	
	/**
	 * PEN_DRAW shows all 3 rows, so its more list is always empty.
	 */
	static final byte[][] mPenDraw =
	{
	    //type......................DOC.SHEET.SLIDE.TEXT.VIEWER
	    {FunctionType.CUT.toByte(),      			 1 ,   1 ,  1 ,  0 ,   0},
	    {FunctionType.COPY.toByte(),               	 1 ,   1 ,  1 ,  0 ,   0},
	    {FunctionType.DELETE.toByte(),             	 1 ,   1 ,  1 ,  0 ,   0},
	};
	 
	
	// 인라인 메뉴 객체 유형별 표시 기능 
	public enum InlineType 
	{
		/**
		 * The second argument is the row count of the shown list. It must not exceed the table
		 * length, or getFunctionList indexes past the last row and throws
		 * ArrayIndexOutOfBoundsException.
		 */
		VIEWER_COMMON(mViewerCommonTable, 1),
		TEXT_CURSOR(mTextCursorTable, 2),
		TEXT_BLOCK(mTextBlockTable, 4),		
		IMAGE(mImageTable, 3),		
		SHAPE(mShapeTable, 3),
		CHART(mChartTable, 3),
		TABLE(mTableTable, 3),
		TABLE_CELL(mTableCellTable, 4),
		MULTI(mMultiSelectObjectTable, 3),
		/**
		 * GROUP reads mGroupWithImageTable, while GROUP_WITH_CHART reads the chart variant.
		 */
		GROUP(mGroupWithImageTable, 3),
		GROUP_WITH_CHART(mGroupWithChartTable, 3),
		SHEET_CELL(mSheetCellTable, 3),
		SHEET_ROW(mSheetRowTable, 3),
		SHEET_COLUMN(mSheetColumnTable, 3),
		LINE(mShapeLine, 3),
		NONE(mNone, 2),
		VIDEO(mVideoTable, 3),
		SIGNATURE(mSignature, 1),
		SELECTED_ANNOTATION_TAG(mAnnotationTag, 1), 
		SUBMENU_DELETE(mSubBtnDelete, 0),
		SMARTART(mSmartArtTable, 3),
		SMARTART_CHILD(mSmartArtChildTable, 1),
		VIEWER_TEXTMARK(mViewerTextMark, 4),
		VIEWER_OBJECT(mViewerObject, 3),
		VIEWER_TABLE_VIDEO(mViewerTableAndVideo, 1),
		VIEWER_TAP_FUNCTION(mViewerTapFunction, 2),
		TEXT_READONLY(mTextReadOnlyTable, 2),
		ANNOTATION_READONLY(mAnnotationReadOnly, 2),
		TEXT_FRAME(mTextFrame, 4),
		SELECTED_ANNOTATION_FREE_DRAWING_MULTI(mAnnotationFreeDrawingMulti, 1),
		PEN_DRAW(mPenDraw,3);
		
		/**
		 * The array is one of the shared static tables, not a copy.
		 */
		private final byte[][] mFunctionTable;
		/**
		 * The visible length given at construction; restoreVisibleFunctionLength returns to it.
		 */
		private final int mConfirmVisibleFunctionLength;
		/**
		 * The only mutable field. Each enum constant is a single shared instance, so a change made
		 * through changeVisibleFunctionLength is seen by every caller of that constant until it is
		 * restored.
		 */
		private int mCurrentVisibleFunctionLength;

		private InlineType(byte[][] functionTable, int visibleFunctionLength)
		{
			mFunctionTable = functionTable;
			mConfirmVisibleFunctionLength = visibleFunctionLength;
			mCurrentVisibleFunctionLength = visibleFunctionLength;
		}
		
		// 표시할 기능 리스트 반환
		public ArrayList<Integer> getFunctionList(int a_docType) 
		{			
			// A new list is built on each call, so callers may modify it freely.
			ArrayList<Integer> functionList = new ArrayList<Integer>();		
			
			// Filtering happens after the split, so the result can hold fewer entries than the
			// visible length when some shown rows are 0 for this column. Rows are added in table
			// order.
			for (int index = 0; index < mCurrentVisibleFunctionLength; index++)
				if(mFunctionTable[index][a_docType] == 1)
					functionList.add((int) mFunctionTable[index][0]);
			return functionList;
		}
		
		// 표시할 기능 - 더보기 기능 리스터 반환
		public ArrayList<Integer> getMoreFunctionList(int a_docType)
		{
			// This is the number of rows after the split. For VIEWER_TEXTMARK, 5 rows minus 4
			// visible gives 1, so only the TRANSLATE row is checked.
			int moreFunctionLength = mFunctionTable.length - mCurrentVisibleFunctionLength;
			ArrayList<Integer> moreFunctionList = new ArrayList<Integer>();
			
			// Rows are indexed from the split point on. Together with getFunctionList, each row is
			// considered exactly once, so no ordinal appears in both lists for the same length.
			for (int index = 0; index < moreFunctionLength; index++)
				if(mFunctionTable[mCurrentVisibleFunctionLength + index][a_docType] == 1)
					moreFunctionList.add((int) mFunctionTable[mCurrentVisibleFunctionLength + index][0]);
			
			return moreFunctionList;
		}
		
		/**
		 * Returns the shared array itself, so writing into it changes the menus for every later
		 * caller.
		 */
		public byte[][] getFunctionTable()
		{
			return mFunctionTable;
		}
		
		/**
		 * Reports the construction-time length, not the current one, so it does not reflect
		 * changeVisibleFunctionLength.
		 */
		public int getVisibleFuntionLength()
		{
			return mConfirmVisibleFunctionLength;
		}
		
		/**
		 * No bounds check. The value must stay between 0 and the table row count, otherwise
		 * getFunctionList or getMoreFunctionList index outside the table and throw. The new length
		 * holds for every user of this constant until restoreVisibleFunctionLength is called.
		 */
		public void changeVisibleFunctionLength(int length)
		{
			mCurrentVisibleFunctionLength = length;
		}
		
		/**
		 * Resets the split to the constructor value, which undoes any earlier
		 * changeVisibleFunctionLength.
		 */
		public void restoreVisibleFunctionLength()
		{
			mCurrentVisibleFunctionLength = mConfirmVisibleFunctionLength;
		}
	}
}
