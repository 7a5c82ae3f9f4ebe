package com.privenex.office.baseframe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.Utils;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ColorPickerAlertDialog;
import com.privenex.polarisoffice.common.FreeDrawActivity;
import java.util.ArrayList;
import java.util.List;

public abstract class EvBaseEditorActivity extends EvBaseViewerActivity implements EvListener.EditorListener, EditToolbar.OnEditToolbarListener,
	E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_MASK_ATT, E.EV_EDIT_OBJECT_TYPE, E.EV_WORD_CELL_MERGE_SEP, E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE, E.EV_CELL_DELETE_MODE, E.EV_CARET_MARK, E.EV_BULLETNUMBER_TYPE, E.EV_BULLET_NUMBERING, E.EV_PARAGRAPH_ALIGN, E.EV_PARAGRAPH_DIRECTION, E.EV_INDENTATION, E.EV_REPLACE_TYPE, E.EV_ERROR_CODE, E.EV_STATUS, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_MODE, E.EV_REDO_UNDO, E.EV_PROTECT, ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef, ColorPickerAlertDialog.OnColorPickerListener
{
	private AlertDialog mFontSizeOthersDialog;
	private AlertDialog mSplitCellsDialog;
	private AlertDialog mInsertCellsDialog;
	private AlertDialog mDeleteCellsDialog;
	private AlertDialog mSelectCellsDialog;
	private ColorPickerAlertDialog mColorPickerAlertDialog;
	private int mColorPickerTitleID;
	private AlertDialog mResizeDialog;
	private AlertDialog mResizeImageDialog;

	protected EditToolbar mToolbar;
	private AlertDialog m_oIconMenuPopup;
	private IconMenuAdapter m_oMenuAdapter;	
	
	private int m_nSubMenuId;
	protected boolean m_bFileSave;
	protected boolean m_bFileSaveAs;	

	protected boolean m_bViewSlide;
	protected boolean m_bViewZoom;
	protected boolean m_bViewReflow;
	protected boolean m_bViewMode;
	protected boolean m_bViewFind;
	protected boolean m_bViewReplace;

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
	protected boolean m_bWordFormatColumns;
	protected boolean m_bWordFormatShape;

	protected boolean m_bWordFormatInsert;
	protected boolean m_bWordFormatDelete;
	protected boolean m_bWordFormatSelect;
	protected boolean m_bWordFormatMerge;
	protected boolean m_bWordFormatSplit;
	protected boolean m_bWordFormatFills;

	protected boolean m_bSlideInsertSlide;
	protected boolean m_bSlideInsertCopy;
	protected boolean m_bSlideInsertImage;
	protected boolean m_bSlideInsertCamera;
	protected boolean m_bSlideInsertShape;
	protected boolean m_bSlideInsertTextBox;
	protected boolean m_bSlideInsertTable;
	protected boolean m_bSlideInsertSMemo;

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
	protected String  m_strSheetFormatMerge;

	private class IconMenu
	{
		int m_nMenuId;
		String m_strName;
		boolean m_bEnable;
		public IconMenu(int nMenuId, String strName, boolean bEnable)
		{
			this.m_nMenuId = nMenuId;
			this.m_strName = strName;
			this.m_bEnable = bEnable;
		}
	}

	private DialogInterface.OnClickListener m_oListListener;
	
	private DialogInterface.OnClickListener m_oWordListener;
	
	private DialogInterface.OnClickListener m_oSlideListener;

	private DialogInterface.OnClickListener m_oSheetListener;

	/**
	 * Opens the popup for one toolbar submenu and remembers its id, so onLocaleChange can rebuild
	 * the same popup. File and view items go to the list listener. Slide, sheet and word items go
	 * to the listener for that document kind. The -1 starts the single-choice list with no item
	 * checked.
	 */
	public void onSubMenu(int nSubMenu)
	{
		m_nSubMenuId = nSubMenu;
		
		m_oMenuAdapter = new IconMenuAdapter(this, nSubMenu);

		switch (nSubMenu)
		{
			case R.id.edit_menu_file:
				m_oIconMenuPopup = new AlertDialog.Builder(this).setTitle(R.string.dm_save).
						setSingleChoiceItems(m_oMenuAdapter, -1, m_oListListener).create();
				break;
			case R.id.edit_menu_view:
				m_oIconMenuPopup = new AlertDialog.Builder(this).setTitle(R.string.dm_panel_view).
						setSingleChoiceItems(m_oMenuAdapter, -1, m_oListListener).create();
				break;
			case R.id.edit_menu_slide_insert:
				m_oIconMenuPopup = new AlertDialog.Builder(this).setTitle(R.string.dm_insert).
						setSingleChoiceItems(m_oMenuAdapter, -1, m_oSlideListener).create();
				break;
			case R.id.edit_menu_slide_format:
				m_oIconMenuPopup = new AlertDialog.Builder(this).setTitle(R.string.dm_format).
						setSingleChoiceItems(m_oMenuAdapter, -1, m_oSlideListener).create();
				break;
			case R.id.edit_menu_sheet_insert:
				m_oIconMenuPopup = new AlertDialog.Builder(this).setTitle(R.string.dm_insert).
						setSingleChoiceItems(m_oMenuAdapter, -1, m_oSheetListener).create();
				break;
			case R.id.edit_menu_sheet_format:
				m_oIconMenuPopup = new AlertDialog.Builder(this).setTitle(R.string.dm_format).
						setSingleChoiceItems(m_oMenuAdapter, -1, m_oSheetListener).create();
				break;
			case R.id.edit_menu_word_insert:
				m_oIconMenuPopup = new AlertDialog.Builder(this).setTitle(R.string.dm_insert).
						setSingleChoiceItems(m_oMenuAdapter, -1, m_oWordListener).create();
				break;
			case R.id.edit_menu_word_format:
				m_oIconMenuPopup = new AlertDialog.Builder(this).setTitle(R.string.dm_format).
						setSingleChoiceItems(m_oMenuAdapter, -1, m_oWordListener).create();
				break;
			default:
				break;
		}
		// For an unknown submenu id no new popup is built here, so this check only stops a null
		// popup from being shown.
		if (m_oIconMenuPopup != null)
		{
			// Touching outside the popup does not close it; the user has to pick an item or back
			// out.
			m_oIconMenuPopup.setCanceledOnTouchOutside(false);
			m_oIconMenuPopup.show();
		}
	}

	private void onInsertFreeDraw()
	{
		Intent insertFreedrawintent = new Intent(this, FreeDrawActivity.class);
		// Request code 21 is the value onActivityResult must compare against to recognise the
		// free-draw result.
		startActivityForResult(insertFreedrawintent, 21);
	}
	
	/**
	 * Counts how many items a submenu will list, following the same flags that decide which items
	 * are enabled. Some items also depend on the document type, on whether a pen-memo app is
	 * installed, on free-draw support, or on the vendor. An unknown menu id gives 0.
	 */
	protected int getEnableMenuItemCount(int nMenuItemId)
	{
		int nMenuCount = 0;
		int nType = getDocExtensionType();

		switch (nMenuItemId)
		{
			case R.id.edit_menu_file:
				if (m_bFileSave)
					nMenuCount++;
				if (m_bFileSaveAs)
					nMenuCount++;
				break;
			case R.id.edit_menu_view:
				// The slide-view item is counted only for extension types 1 and 19, and the reflow
				// item only for types 2 and 18.
				if ((nType == 1 || nType == 19) && m_bViewSlide)
					nMenuCount++;
				if (m_bViewZoom)
					nMenuCount++;
				if ((nType == 2 || nType == 18) && m_bViewReflow)
					nMenuCount++;
				if (m_bViewMode)
					nMenuCount++;
				if (m_bViewFind)
					nMenuCount++;
				if (m_bViewReplace)
					nMenuCount++;
				break;
			case R.id.edit_menu_slide_insert:
				if (m_bSlideInsertSlide)
					nMenuCount++;
				if (m_bSlideInsertCopy)
					nMenuCount++;
				if (m_bSlideInsertImage)
					nMenuCount++;
				if (m_bSlideInsertCamera)
					nMenuCount++;
				if (isSMemoExist() && m_bSlideInsertSMemo)
					nMenuCount++;
				if (CMModelDefine.isSupportFreeDraw(EvBaseEditorActivity.this) && m_bWordInsertFreedraw)
					nMenuCount++;
				if (m_bSlideInsertShape)
					nMenuCount++;
				if (m_bSlideInsertTextBox)
					nMenuCount++;
				if (m_bSlideInsertTable)
					nMenuCount++;
				break;
			case R.id.edit_menu_slide_format:
				if (m_bSlideFormatFont)
					nMenuCount++;
				if (m_bSlideFormatParagraph)
					nMenuCount++;
				if (m_bSlideFormatBullets)
					nMenuCount++;
				if (m_bSlideFormatShape)
					nMenuCount++;
				if (m_bSlideFormatInsert)
					nMenuCount++;
				if (m_bSlideFormatDelete)
					nMenuCount++;
				if (m_bSlideFormatSelect)
					nMenuCount++;
				if (m_bSlideFormatMerge)
					nMenuCount++;
				if (m_bSlideFormatSplit)
					nMenuCount++;
				if (m_bSlideFormatFills)
					nMenuCount++;
				break;
				
			case R.id.edit_menu_sheet_insert:
				if (m_bSheetInsertCells)
					nMenuCount++;
				if (m_bSheetInsertRows)
					nMenuCount++;
				if (m_bSheetInsertColumns)
					nMenuCount++;
				if (m_bSheetInsertSheet)
					nMenuCount++;
				if (m_bSheetInsertChart)
					nMenuCount++;
				if (m_bSheetInsertFunction)
					nMenuCount++;
				break;
			case R.id.edit_menu_sheet_format:
				if (m_bSheetFormatFont)
					nMenuCount++;
				if (m_bSheetFormatAlignment)
					nMenuCount++;
				if (m_bSheetFormatNumbers)
					nMenuCount++;
				if (m_bSheetFormatFills)
					nMenuCount++;
				if (m_bSheetFormatHeight)
					nMenuCount++;
				if (m_bSheetFormatAutoHeight)
					nMenuCount++;
				if (m_bSheetFormatHideRows)
					nMenuCount++;
				if (m_bSheetFormatShowRows)
					nMenuCount++;
				if (m_bSheetFormatWidth)
					nMenuCount++;
				if (m_bSheetFormatAutoWidth)
					nMenuCount++;
				if (m_bSheetFormatHideCols)
					nMenuCount++;
				if (m_bSheetFormatShowCols)
					nMenuCount++;
				if (m_bSheetFormatClear)
					nMenuCount++;
				if (m_bSheetFormatDelete)
					nMenuCount++;
				if (m_bSheetFormatMerge)
					nMenuCount++;
				break;
			case R.id.edit_menu_word_insert:
				if (m_bWordInsertImage)
					nMenuCount++;
				if (m_bWordInsertCamera)
					nMenuCount++;
				if (isSMemoExist() && m_bWordInsertSMemo)
					nMenuCount++;
				if (CMModelDefine.isSupportFreeDraw(EvBaseEditorActivity.this) && m_bWordInsertFreedraw)
					nMenuCount++;
				if (m_bWordInsertShape)
					nMenuCount++;
				if (m_bWordInsertHyperLink)
					nMenuCount++;
				if (m_bWordInsertBookmark)
					nMenuCount++;
				if (m_bWordInsertTable)
					nMenuCount++;
				break;
			case R.id.edit_menu_word_format:
				if (m_bWordFormatFont)
					nMenuCount++;
				if (m_bWordFormatParagraph)
					nMenuCount++;
				if (m_bWordFormatBullets)
					nMenuCount++;
				if (Utils.isSamsungVender(this) && m_bWordFormatColumns)
					nMenuCount++;
				if (m_bWordFormatShape)
					nMenuCount++;
				if (m_bWordFormatInsert)
					nMenuCount++;
				if (m_bWordFormatDelete)
					nMenuCount++;
				if (m_bWordFormatSelect)
					nMenuCount++;
				if (m_bWordFormatMerge)
					nMenuCount++;
				if (m_bWordFormatSplit)
					nMenuCount++;
				if (m_bWordFormatFills)
					nMenuCount++;
				break;
		}
		return nMenuCount;
	}

	/**
	 * Backs the submenu popup. Rows are recycled through a ViewHolder stored in the row's tag.
	 */
	private class IconMenuAdapter extends BaseAdapter
	{
		private ArrayList<IconMenu> m_oItemList = new ArrayList<EvBaseEditorActivity.IconMenu>();
		private LayoutInflater m_oInflater = null;

		private int m_nMenuId;

		public IconMenuAdapter(Context context, int nMenuId)
		{
			m_oInflater = LayoutInflater.from(context);
			m_nMenuId = nMenuId;
			initializeList();
		}

		public int getCount()
		{
			return m_oItemList.size();
		}

		/**
		 * An out-of-range position gives null here rather than throwing an exception.
		 */
		public Object getItem(int position)
		{
			try
			{
				return m_oItemList.size() == 0 ? null : m_oItemList.get(position);
			}
			catch (IndexOutOfBoundsException e)
			{
				return null;
			}
		}

		public long getItemId(int position)
		{
			return position;
		}

		private class ViewHolder
		{
			TextView m_tvItem;
			ImageView m_imgIcon;
			ImageView m_imgStat;
		}
		
		/**
		 * On the vendor branch, enabled items turn white while pressed and are black otherwise.
		 */
		ColorStateList clrState = new ColorStateList(
				  new int[][] {
					new int[] { android.R.attr.state_pressed }, 
					new int[] {} 
					}, 
			      new int[] {
					Color.WHITE, 
					Color.BLACK
					}
			);		

		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder oHolder = null;

			if (convertView == null)
			{
				convertView = m_oInflater.inflate(R.layout.cm_icon_menu_item, null);

				oHolder = new ViewHolder();
				oHolder.m_tvItem = (TextView)convertView.findViewById(R.id.cm_menu_name);
				oHolder.m_imgIcon = (ImageView)convertView.findViewById(R.id.cm_menu_icon);
				oHolder.m_imgStat = (ImageView)convertView.findViewById(R.id.cm_menu_stat);
				convertView.setTag(oHolder);
			}
			else
				oHolder = (ViewHolder)convertView.getTag();

			// The text size follows the system font size and is applied in dip units. It is set
			// again on every bind, because recycled rows may hold an older size.
			int nSystemFontSize = Utils.GetSystemFontSize(EvBaseEditorActivity.this.getBaseContext());
			oHolder.m_tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nSystemFontSize);
			IconMenu item = m_oItemList.get(position);
			oHolder.m_tvItem.setText(item.m_strName);
			// The icon and status images are hidden on every bind, so a recycled row never shows
			// images from an earlier item.
			oHolder.m_tvItem.setVisibility(View.VISIBLE);
			oHolder.m_imgIcon.setVisibility(View.GONE);
			oHolder.m_imgStat.setVisibility(View.GONE);
			EV.CONFIG_INFO oConfigInfo = mEvInterface.IGetConfig();
			switch(item.m_nMenuId)
			{
				// This item's caption depends on the engine's continuous-mode setting. While that
				// setting is 0 it offers the continuous view, otherwise the slide view.
				case 13:
					if(oConfigInfo.bContinuousMode == 0)
					{
						oHolder.m_tvItem.setText(R.string.dm_continuous_view);
					}
					else
					{
						oHolder.m_tvItem.setText(R.string.dm_slide_view);
					}
					
					break;
				case 94:
					// A prepared merge-cells caption replaces the default item name
					if(m_strSheetFormatMerge != null && m_strSheetFormatMerge.length() != 0)
					{
						oHolder.m_tvItem.setText(m_strSheetFormatMerge);
					}
					break;
			}
			
			if (item.m_bEnable)
			{
				if(Utils.isSamsungVender(m_oInflater.getContext()))
				{
					oHolder.m_tvItem.setTextColor(clrState);
				}
				else
				{
					String strOSVersion = android.os.Build.VERSION.RELEASE;
					oHolder.m_tvItem.setTextColor(Color.BLACK);
				}
				
				convertView.setEnabled(true);
			}
			else
			{
				// Disabled rows are drawn in gray and the row view itself is disabled.
				oHolder.m_tvItem.setTextColor(0xFF808080);
				convertView.setEnabled(false);
			}

			return convertView;
		}
	}

	/**
	 * On a locale change every dialog that is showing is brought to the new language. The icon
	 * menu and the four cell dialogs are rebuilt, while the font-size, resize, image-resize and
	 * color-picker dialogs keep their instance and only have their texts reset, so anything typed
	 * into them stays. The superclass handler runs last, after these dialogs are updated.
	 */
	@Override
	public void onLocaleChange(int nLocale)
	{
		if(m_oIconMenuPopup != null)
		{
			if(m_oIconMenuPopup.isShowing())
			{
				m_oIconMenuPopup.dismiss();
				// A zero id means no submenu has been opened yet, so there is nothing to rebuild.
				if(m_nSubMenuId != 0)
				{
					// Rebuilding through onSubMenu creates a new adapter, so the item names are
					// read again from the current locale.
					onSubMenu(m_nSubMenuId);				
				}
			}
		}
		
		if (mSplitCellsDialog != null)
		{
			if (mSplitCellsDialog.isShowing())
			{
				mSplitCellsDialog.dismiss();
				// The dialog is removed before it is shown again, so onCreateDialog builds it
				// fresh with the new strings instead of reusing the cached one. Id 100 is the
				// split-cells dialog.
				removeDialog(100);
				showDialog(100);
			}
		}
		
		if (mSelectCellsDialog != null)
		{
			if (mSelectCellsDialog.isShowing())
			{
				mSelectCellsDialog.dismiss();
				// Id 200 is the select-cells dialog. The same remove-then-show order applies here.
				removeDialog(200);
				showDialog(200);
			}
		}
		
		if (mInsertCellsDialog != null)
		{
			if (mInsertCellsDialog.isShowing())
			{
				mInsertCellsDialog.dismiss();
				// Id 400 is the insert-cells dialog and id 300 is the delete-cells dialog; they
				// are not in numeric order.
				removeDialog(400);
				showDialog(400);
			}
		}
		
		if (mDeleteCellsDialog != null)
		{
			if (mDeleteCellsDialog.isShowing())
			{
				mDeleteCellsDialog.dismiss();
				removeDialog(300);
				showDialog(300);
			}
		}
		
		if (mFontSizeOthersDialog != null)
		{
			if (mFontSizeOthersDialog.isShowing())
			{
				mFontSizeOthersDialog.setTitle(R.string.dm_others);
				mFontSizeOthersDialog.setMessage(getString(R.string.dm_enter_font_size));
				EditText text = (EditText) mFontSizeOthersDialog.findViewById(R.id.input_fontsize_dlg_edit);
				// The typed text is set back onto the field, and the caret is then moved to its
				// end, so the user's entry survives the relabelling.
				text.setText(text.getText());
				text.setHint(R.string.dm_font_size);
				text.setSelection(text.length());
				mFontSizeOthersDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
				mFontSizeOthersDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
			}
		}
		
		if (mResizeImageDialog != null)
		{
			if (mResizeImageDialog.isShowing())
			{
				mResizeImageDialog.setTitle(R.string.dm_resize_mm);
				
				TextView textWidth, textHeight;
				textWidth = (TextView)mResizeImageDialog.findViewById(R.id.resizeimage_width_text);
				textWidth.setText(R.string.dm_width);
				textHeight = (TextView)mResizeImageDialog.findViewById(R.id.resizeimage_height_text);
				textHeight.setText(R.string.dm_height);
				
				CheckBox cb = (CheckBox)mResizeImageDialog.findViewById(R.id.resizeimage_keepratio);
				cb.setText(R.string.dm_keep_ratio);

				mResizeImageDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
				mResizeImageDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
				
				EditText etWidth = (EditText) mResizeImageDialog.findViewById(R.id.resizeimage_width);
				EditText etHeight = (EditText) mResizeImageDialog.findViewById(R.id.resizeimage_height);

				etWidth.setHint(R.string.dm_width);
				etHeight.setHint(R.string.dm_height);
			}
		}
		
		if (mColorPickerAlertDialog != null && mColorPickerAlertDialog.isShowing())
		{
			// A title id of zero or less means no title was stored, so the color picker keeps its
			// texts as they are.
			if (mColorPickerTitleID > 0)
			{
				mColorPickerAlertDialog.setTitle(mColorPickerTitleID);
				mColorPickerAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			}
		}
		
		if (mResizeDialog != null)
		{
			if (mResizeDialog.isShowing())
			{
				mResizeDialog.setTitle(R.string.dm_resize_mm);
				
				TextView textWidth, textHeight;
				textWidth = (TextView)mResizeDialog.findViewById(R.id.resize_width_text);
				textWidth.setText(R.string.dm_width);
				textHeight = (TextView)mResizeDialog.findViewById(R.id.resize_height_text);
				textHeight.setText(R.string.dm_height);

				mResizeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
				mResizeDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
				
				EditText etWidth = (EditText) mResizeDialog.findViewById(R.id.resize_width);
				EditText etHeight = (EditText) mResizeDialog.findViewById(R.id.resize_height);

				etWidth.setHint(R.string.dm_width);
				etHeight.setHint(R.string.dm_height);
			}
		}
		
		super.onLocaleChange(nLocale);
	}
	
	/**
	 * Reports whether any activity answers the pen-memo attach action. The memo insert item is
	 * counted only when this is true.
	 */
	private boolean isSMemoExist()
	{
		Intent intent = new Intent("android.intent.action.PENMEMO_ATTACH");
		List<ResolveInfo> Apps = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		if (Apps.size() > 0)
			return true;
		else
			return false;
	}
	
	@Override
	protected void onPause()
	{
		// The view handles a back press before the activity pauses, which closes anything it has
		// open first.
		mView.onBackPressed();
		
		super.onPause();
	}
	
	/*
	 control show visible.
	 */
	@Override
	public void FindBarShow(boolean isShow) 
	{
		if( isShow ) 
		{
			if( mToolbar != null )
			{			
				mToolbar.setFocusable(false);
				mToolbar.setFocusableInTouchMode(false);
				
				mToolbar.OnFocusableToolbarBtn(false);
				
				mView.onBackPressed();
			}
		}
		else
		{
			if( mToolbar != null )
			{
				mToolbar.setFocusable(true);
				mToolbar.setFocusableInTouchMode(true);
				
				mToolbar.OnFocusableToolbarBtn(true);
			}
		}
		
		super.FindBarShow(isShow);
	}
	
	@Override
	protected void ReplaceBarShow(boolean isShow) 
	{
		if( isShow )
		{
			if( mToolbar != null )
			{			
				mToolbar.setFocusable(false);
				mToolbar.setFocusableInTouchMode(false);
				
				mToolbar.OnFocusableToolbarBtn(false);
				mView.onBackPressed();
				
			}
		}
		else
		{
			if( mToolbar != null )
			{
				mToolbar.setFocusable(true);
				mToolbar.setFocusableInTouchMode(true);
				
				mToolbar.OnFocusableToolbarBtn(true);
				
			}
		}
		
		super.ReplaceBarShow(isShow);
	}
}
