package com.privenex.office.baseframe;
import android.widget.BaseAdapter;

import com.privenex.common.define.CMModelDefine;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ColorPickerAlertDialog;
import java.util.ArrayList;

public abstract class	EvBaseEditorActivity 
	extends EvBaseViewerActivity 
	implements EvListener.EditorListener, EditToolbar.OnEditToolbarListener,
	E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_MASK_ATT, E.EV_EDIT_OBJECT_TYPE, E.EV_WORD_CELL_MERGE_SEP, E.EV_CELL_INSERT_DELETE,
	E.EV_CELL_INSERT_MODE, E.EV_CELL_DELETE_MODE, E.EV_CARET_MARK, E.EV_BULLETNUMBER_TYPE, E.EV_BULLET_NUMBERING, E.EV_PARAGRAPH_ALIGN,
	E.EV_PARAGRAPH_DIRECTION, E.EV_INDENTATION, E.EV_REPLACE_TYPE, E.EV_ERROR_CODE, E.EV_STATUS, E.EV_EDIT_CURSOR_MODE,
	E.EV_EDIT_MODE, E.EV_REDO_UNDO, E.EV_PROTECT,
	ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef,
	ColorPickerAlertDialog.OnColorPickerListener
{
	// action bar menu
	protected boolean m_bFileSave;
	protected boolean m_bFileSaveAs;
	
	protected boolean m_bViewSlide;
	protected boolean m_bViewZoom;
	protected boolean m_bViewReflow;
	protected boolean m_bViewMode;
	protected boolean m_bViewFind;
	protected boolean m_bViewReplace;

	
	// Icon Menu
	// Writer
	protected boolean m_bWordInsertImage;
	protected boolean m_bWordInsertCamera;
	protected boolean m_bWordInsertSMemo;
	protected boolean m_bWordInsertShape;
	protected boolean m_bWordInsertFreedraw;
	protected boolean m_bWordInsertHyperLink;
	protected boolean m_bWordInsertBookmark;
	protected boolean m_bWordInsertTable;

	protected boolean m_bWordFormatFont;
	protected boolean m_bWordFormatParagraph;
	protected boolean m_bWordFormatBullets;
	protected boolean m_bWordFormatShape;
	protected boolean m_bWordFormatInsert;
	protected boolean m_bWordFormatDelete;
	protected boolean m_bWordFormatSelect;
	protected boolean m_bWordFormatMerge;
	protected boolean m_bWordFormatSplit;
	protected boolean m_bWordFormatFills;
	
	// Impress
	protected boolean m_bSlideInsertSlide;
	protected boolean m_bSlideInsertCopy;
	protected boolean m_bSlideInsertImage;
	protected boolean m_bSlideInsertCamera;
	protected boolean m_bSlideInsertShape;
	protected boolean m_bSlideInsertTextBox;
	protected boolean m_bSlideInsertTable;
	protected boolean m_bSlideInsertSMemo;
	protected boolean m_bSlideInsertFreedraw;

	// Impress format
	protected boolean m_bSlideFormatFont;
	protected boolean m_bSlideFormatParagraph;
	protected boolean m_bSlideFormatBullets;
	protected boolean m_bSlideFormatShape;
	protected boolean m_bSlideFormatInsert;
	protected boolean m_bSlideFormatDelete;
	protected boolean m_bSlideFormatSelect;
	protected boolean m_bSlideFormatMerge;
	protected boolean m_bSlideFormatSplit;
	protected boolean m_bSlideFormatFills;
	
	// Sheet
	protected boolean m_bSheetInsertCells;
	protected boolean m_bSheetInsertRows;
	protected boolean m_bSheetInsertColumns;
	protected boolean m_bSheetInsertSheet;
	protected boolean m_bSheetInsertChart;
	protected boolean m_bSheetInsertFunction;

	protected boolean m_bSheetFormatFont;
	protected boolean m_bSheetFormatAlignment;
	protected boolean m_bSheetFormatNumbers;
	protected boolean m_bSheetFormatFills;
	
	protected boolean m_bSheetFormatHeight;
	protected boolean m_bSheetFormatAutoHeight;
	protected boolean m_bSheetFormatHideRows;
	protected boolean m_bSheetFormatShowRows;
	protected boolean m_bSheetFormatWidth;
	protected boolean m_bSheetFormatAutoWidth;
	protected boolean m_bSheetFormatHideCols;
	protected boolean m_bSheetFormatShowCols;
	protected boolean m_bSheetFormatClear;
	protected boolean m_bSheetFormatDelete;
	protected boolean m_bSheetFormatMerge;
	
	/**
	 * One row of an icon menu: m_nMenuId is the action id handed back on selection, and m_bEnable
	 * decides whether the row is active when disabled rows are shown.
	 */
	private class	IconMenu
	{
		int m_nMenuId;
		String m_strName;
		boolean m_bEnable;
		
		public IconMenu(int menuId, String name, boolean bEnable)
		{
			m_nMenuId = menuId;
			m_strName = name;
			m_bEnable = bEnable;
		}
	}
	
	/**
	 * Builds the rows for whichever menu m_nMenuId names, reading the enable flags of the
	 * enclosing activity at build time, so flags changed later take effect only after the list is
	 * built again.
	 */
	private class	IconMenuAdapter extends BaseAdapter
	{
		private ArrayList<IconMenu>	m_oItemList = new ArrayList<IconMenu>();
		private int	m_nMenuId;
		
		/**
		 * Ids are grouped by menu in tens: 0 to 1 file, 10 to 15 view, 20 to 27 word insert, 30 to
		 * 40 word format, 50 to 58 slide insert, 60 to 69 slide format, 70 to 75 sheet insert, 80
		 * to 94 sheet format.
		 */
		private void	initializeList()
		{
			// When this model flag is set, every item is listed and disabled ones carry m_bEnable
			// false; otherwise an item appears only while its own flag is true, so the list can be
			// empty.
			boolean bShowDisableItem = CMModelDefine.isShowDisableMenuItem();
			int docType = getDocExtensionType();
			
			// The list is rebuilt from scratch on every call, so items never accumulate across
			// repeated builds of the same menu.
			m_oItemList.clear();
			switch (m_nMenuId)
			{
			
			case R.id.edit_menu_file:
				if (bShowDisableItem || m_bFileSave)
					m_oItemList.add(new IconMenu(0, getString(R.string.dm_save2), m_bFileSave));
				if (bShowDisableItem || m_bFileSaveAs)
					m_oItemList.add(new IconMenu(1, getString(R.string.dm_save_as), m_bFileSaveAs));
				break;
				
			// Which entries appear depends on the document extension type as well as the flags, so
			// the same flags can give different lists for different documents.
			case R.id.edit_menu_view:
				// slide documents: types 1 and 19, word documents: types 2 and 18
				if ((docType == 1 || docType == 19) &&
						(bShowDisableItem || m_bViewSlide))
					m_oItemList.add(new IconMenu(10, getString(R.string.dm_goto_slide), m_bViewSlide));
				// Id 10 is shared with the slide entry above; the two never both appear because
				// their document-type checks are disjoint, so a handler keyed on 10 must look at
				// the document type.
				if ((docType == 2 || docType == 18) &&
						(bShowDisableItem || m_bViewReflow))
					m_oItemList.add(new IconMenu(10, getString(R.string.dm_goto_page), m_bViewReflow));
				if (bShowDisableItem || m_bViewZoom)
					m_oItemList.add(new IconMenu(11, getString(R.string.dm_zoom), m_bViewZoom));
				// This entry is gated by m_bViewReflow, the same flag as the page entry, so both
				// appear or vanish together for word documents.
				if ((docType == 2 || docType == 18) &&
						(bShowDisableItem || m_bViewReflow))
					m_oItemList.add(new IconMenu(12, getString(R.string.dm_reflow_text), m_bViewReflow));
				if ((docType == 1 || docType == 19) &&
						(bShowDisableItem || m_bViewMode))
					m_oItemList.add(new IconMenu(13, getString(R.string.dm_slide_view), m_bViewMode));
				if (bShowDisableItem || m_bViewFind)
					m_oItemList.add(new IconMenu(14, getString(R.string.dm_replacedlg_find), m_bViewFind));
				if (bShowDisableItem || m_bViewReplace)
					m_oItemList.add(new IconMenu(15, getString(R.string.dm_replace), m_bViewReplace));
				break;
				
			// These cases switch on array resource ids rather than view ids; m_nMenuId then
			// doubles as the array to load, and every entry gets id -1 and is always enabled, so
			// callers must use the position, not the id.
			case R.array.insertcell_list:
			case R.array.deletecell_list:
			case R.array.selectcell_list:
			{
				CharSequence[] items = getApplicationContext().getResources().getTextArray(m_nMenuId);
				// An empty array yields an empty list; no per-item flag applies here.
				for (int i = 0; i < items.length; i++)
					m_oItemList.add(new IconMenu(-1, items[i].toString(), true));
				break;
			}
				
			case R.id.edit_menu_word_insert:
				if (bShowDisableItem || m_bWordInsertImage)
					m_oItemList.add(new IconMenu(20, getString(R.string.dm_image), m_bWordInsertImage));
				if (bShowDisableItem || m_bWordInsertCamera)
					m_oItemList.add(new IconMenu(21, getString(R.string.dm_camera), m_bWordInsertCamera));
				// The memo entry is omitted entirely when isSMemoExist() is false, even if
				// bShowDisableItem is set, so the list length depends on that check as well as the
				// flags.
				if( isSMemoExist() ) {
					if (bShowDisableItem || m_bWordInsertSMemo)
						m_oItemList.add(new IconMenu(26, getString(R.string.dm_smemo), m_bWordInsertSMemo));
				}
				// Free drawing is likewise dropped regardless of bShowDisableItem when the model
				// does not support it.
				if (CMModelDefine.isSupportFreeDraw(EvBaseEditorActivity.this))
				{
					if (bShowDisableItem || m_bWordInsertFreedraw)
						m_oItemList.add(new IconMenu(27, getString(R.string.dm_free_draw), m_bWordInsertFreedraw));
				}
				// List order is not id order: ids 26 and 27 are placed before 22, so code that
				// maps a position to an action must read m_nMenuId rather than assume ascending
				// ids.
				if (bShowDisableItem || m_bWordInsertShape)
					m_oItemList.add(new IconMenu(22, getString(R.string.dm_shape), m_bWordInsertShape));
				if (bShowDisableItem || m_bWordInsertHyperLink)
					m_oItemList.add(new IconMenu(23, getString(R.string.dm_hyperlink), m_bWordInsertHyperLink));
				if (bShowDisableItem || m_bWordInsertBookmark)
					m_oItemList.add(new IconMenu(24, getString(R.string.dm_bookmark), m_bWordInsertBookmark));
				if (bShowDisableItem || m_bWordInsertTable)
					m_oItemList.add(new IconMenu(25, getString(R.string.dm_table), m_bWordInsertTable));
				break;
			case R.id.edit_menu_word_format:
				if (bShowDisableItem || m_bWordFormatFont)
					m_oItemList.add(new IconMenu(30, getString(R.string.dm_font), m_bWordFormatFont));
				if (bShowDisableItem || m_bWordFormatParagraph)
					m_oItemList.add(new IconMenu(31, getString(R.string.dm_paragraph), m_bWordFormatParagraph));
				if (bShowDisableItem || m_bWordFormatBullets)
					m_oItemList.add(new IconMenu(32, getString(R.string.dm_bullets_numbering), m_bWordFormatBullets));
				// Id 33 is not used in this menu; the ids jump from 32 to 34.
				if (bShowDisableItem || m_bWordFormatShape)
					m_oItemList.add(new IconMenu(34, getString(R.string.dm_shape), m_bWordFormatShape));
				if (bShowDisableItem || m_bWordFormatInsert)
					m_oItemList.add(new IconMenu(35, getString(R.string.dm_insert_cells), m_bWordFormatInsert));
				if (bShowDisableItem || m_bWordFormatDelete)
					m_oItemList.add(new IconMenu(36, getString(R.string.dm_delete_cells), m_bWordFormatDelete));
				if (bShowDisableItem || m_bWordFormatSelect)
					m_oItemList.add(new IconMenu(37, getString(R.string.dm_select_cells), m_bWordFormatSelect));
				if (bShowDisableItem || m_bWordFormatMerge)
					m_oItemList.add(new IconMenu(38, getString(R.string.dm_merge_cells), m_bWordFormatMerge));
				if (bShowDisableItem || m_bWordFormatSplit)
					m_oItemList.add(new IconMenu(39, getString(R.string.dm_split_cells), m_bWordFormatSplit));
				if (bShowDisableItem || m_bWordFormatFills)
					m_oItemList.add(new IconMenu(40, getString(R.string.dm_fills_borders), m_bWordFormatFills));
				break;
			case R.id.edit_menu_slide_insert:
				if (bShowDisableItem || m_bSlideInsertSlide)
					m_oItemList.add(new IconMenu(50, getString(R.string.dm_slide), m_bSlideInsertSlide));
				if (bShowDisableItem || m_bSlideInsertCopy)
					m_oItemList.add(new IconMenu(51, getString(R.string.dm_duplicate_slide), m_bSlideInsertCopy));
				if (bShowDisableItem || m_bSlideInsertImage)
					m_oItemList.add(new IconMenu(52, getString(R.string.dm_image), m_bSlideInsertImage));
				if (bShowDisableItem || m_bSlideInsertCamera)
					m_oItemList.add(new IconMenu(53, getString(R.string.dm_camera), m_bSlideInsertCamera));
				if( isSMemoExist() ) {
					if (bShowDisableItem || m_bSlideInsertSMemo)
						m_oItemList.add(new IconMenu(57, getString(R.string.dm_smemo), m_bSlideInsertSMemo));
				}
				if (CMModelDefine.isSupportFreeDraw(EvBaseEditorActivity.this))
				{
					if (bShowDisableItem || m_bSlideInsertFreedraw)
						m_oItemList.add(new IconMenu(58, getString(R.string.dm_free_draw), m_bSlideInsertFreedraw));
				}
				// As in the word menu, 57 and 58 are placed before 54, so positions do not follow
				// ids.
				if (bShowDisableItem || m_bSlideInsertShape)
					m_oItemList.add(new IconMenu(54, getString(R.string.dm_shape), m_bSlideInsertShape));
				if (bShowDisableItem || m_bSlideInsertTextBox)
					m_oItemList.add(new IconMenu(55, getString(R.string.dm_insert_textbox), m_bSlideInsertTextBox));
				if (bShowDisableItem || m_bSlideInsertTable)
					m_oItemList.add(new IconMenu(56, getString(R.string.dm_table), m_bSlideInsertTable));
				break;
				
			case R.id.edit_menu_slide_format:
				if (bShowDisableItem || m_bSlideFormatFont)
					m_oItemList.add(new IconMenu(60, getString(R.string.dm_font), m_bSlideFormatFont));
				if (bShowDisableItem || m_bSlideFormatParagraph)
					m_oItemList.add(new IconMenu(61, getString(R.string.dm_paragraph), m_bSlideFormatParagraph));
				if (bShowDisableItem || m_bSlideFormatBullets)
					m_oItemList.add(new IconMenu(62, getString(R.string.dm_bullets_numbering), m_bSlideFormatBullets));
				if (bShowDisableItem || m_bSlideFormatShape)
					m_oItemList.add(new IconMenu(63, getString(R.string.dm_shape), m_bSlideFormatShape));
				// The cell entries reuse the word-menu labels but carry their own ids 64 to 68, so
				// one label can map to different actions depending on the menu.
				if (bShowDisableItem || m_bSlideFormatInsert)
					m_oItemList.add(new IconMenu(64, getString(R.string.dm_insert_cells), m_bSlideFormatInsert));
				if (bShowDisableItem || m_bSlideFormatDelete)
					m_oItemList.add(new IconMenu(65, getString(R.string.dm_delete_cells), m_bSlideFormatDelete));
				if (bShowDisableItem || m_bSlideFormatSelect)
					m_oItemList.add(new IconMenu(66, getString(R.string.dm_select_cells), m_bSlideFormatSelect));
				if (bShowDisableItem || m_bSlideFormatMerge)
					m_oItemList.add(new IconMenu(67, getString(R.string.dm_merge_cells), m_bSlideFormatMerge));
				if (bShowDisableItem || m_bSlideFormatSplit)
					m_oItemList.add(new IconMenu(68, getString(R.string.dm_split_cells), m_bSlideFormatSplit));
				if (bShowDisableItem || m_bSlideFormatFills)
					m_oItemList.add(new IconMenu(69, getString(R.string.dm_fills_borders), m_bSlideFormatFills));
				break;
				
			case R.id.edit_menu_sheet_insert:
				if (bShowDisableItem || m_bSheetInsertCells)
					m_oItemList.add(new IconMenu(70, getString(R.string.dm_cells), m_bSheetInsertCells));
				if (bShowDisableItem || m_bSheetInsertRows)
					m_oItemList.add(new IconMenu(71, getString(R.string.dm_rows), m_bSheetInsertRows));
				if (bShowDisableItem || m_bSheetInsertColumns)
					m_oItemList.add(new IconMenu(72, getString(R.string.dm_columns), m_bSheetInsertColumns));
				if (bShowDisableItem || m_bSheetInsertSheet)
					m_oItemList.add(new IconMenu(73, getString(R.string.dm_sheet), m_bSheetInsertSheet));
				if (bShowDisableItem || m_bSheetInsertChart)
					m_oItemList.add(new IconMenu(74, getString(R.string.dm_chart), m_bSheetInsertChart));
				if (bShowDisableItem || m_bSheetInsertFunction)
					m_oItemList.add(new IconMenu(75, getString(R.string.dm_function), m_bSheetInsertFunction));
				break;
				
			case R.id.edit_menu_sheet_format:
				if (bShowDisableItem || m_bSheetFormatFont)
					m_oItemList.add(new IconMenu(80, getString(R.string.dm_font), m_bSheetFormatFont));
				if (bShowDisableItem || m_bSheetFormatAlignment)
					m_oItemList.add(new IconMenu(81, getString(R.string.dm_alignment), m_bSheetFormatAlignment));
				if (bShowDisableItem || m_bSheetFormatNumbers)
					m_oItemList.add(new IconMenu(82, getString(R.string.dm_format_number), m_bSheetFormatNumbers));
				if (bShowDisableItem || m_bSheetFormatFills)
					m_oItemList.add(new IconMenu(83, getString(R.string.dm_fills_borders), m_bSheetFormatFills));
				if (bShowDisableItem || m_bSheetFormatHeight)
					m_oItemList.add(new IconMenu(84, getString(R.string.dm_row_height), m_bSheetFormatHeight));
				if (bShowDisableItem || m_bSheetFormatAutoHeight)
					m_oItemList.add(new IconMenu(85, getString(R.string.dm_auto_fit_row_height), m_bSheetFormatAutoHeight));
				if (bShowDisableItem || m_bSheetFormatHideRows)
					m_oItemList.add(new IconMenu(86, getString(R.string.dm_hide_rows), m_bSheetFormatHideRows));
				if (bShowDisableItem || m_bSheetFormatShowRows)
					m_oItemList.add(new IconMenu(87, getString(R.string.dm_show_rows), m_bSheetFormatShowRows));
				if (bShowDisableItem || m_bSheetFormatWidth)
					m_oItemList.add(new IconMenu(88, getString(R.string.dm_column_width), m_bSheetFormatWidth));
				if (bShowDisableItem || m_bSheetFormatAutoWidth)
					m_oItemList.add(new IconMenu(89, getString(R.string.dm_auto_fit_column_width), m_bSheetFormatAutoWidth));
				if (bShowDisableItem || m_bSheetFormatHideCols)
					m_oItemList.add(new IconMenu(90, getString(R.string.dm_hide_columns), m_bSheetFormatHideCols));
				if (bShowDisableItem || m_bSheetFormatShowCols)
					m_oItemList.add(new IconMenu(91, getString(R.string.dm_show_columns), m_bSheetFormatShowCols));
				if (bShowDisableItem || m_bSheetFormatClear)
					m_oItemList.add(new IconMenu(92, getString(R.string.dm_clear), m_bSheetFormatClear));
				// This label is also used by the word and slide format menus; the id 93 is what
				// marks the sheet action.
				if (bShowDisableItem || m_bSheetFormatDelete)
					m_oItemList.add(new IconMenu(93, getString(R.string.dm_delete_cells), m_bSheetFormatDelete));
				if (bShowDisableItem || m_bSheetFormatMerge)
					m_oItemList.add(new IconMenu(94, getString(R.string.dm_merge_cells), m_bSheetFormatMerge));
				break;
				
			
			// Any other menu id leaves the list empty because it was cleared above.
			default:
				break;
			}
		}

	}
}
