/*
 * Turns a tapped inline popup action into calls on the document engine singleton, the clipboard
 * manager or the hosting activity. A controller is bound to either an editor or a PDF viewer
 * activity, and excute sends the action down the matching branch. The action and selection type
 * are saved in fields so the helper methods can read them. Editor actions finish by calling
 * notifyObservers, which reaches observers only when a helper has called setChanged. Each call
 * also logs a click event for actions that have a log name.
 */
package com.privenex.office.uxcontrol.inlinepopup.inlineFunction;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UserClasses;
import com.privenex.common.UxPopupPositionHelper;
import com.privenex.googleservice.translation.GoogleTranslationHelper;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiResizeRotateFragment;
import com.privenex.office.uxcontrol.fragment.common.UiRotateOptionFragment;
import com.privenex.office.uxcontrol.fragment.common.UiTableCellSplitFragment;
import com.privenex.office.uxcontrol.fragment.word.UiInsertHyperLinkDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiResizeRotateActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiRotateActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiSplitActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiSplitDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiWikiDictionary;
import com.privenex.office.uxcontrol.uicontrol.word.UiSheetCellPopupFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.office.word.UxWordEditorActivity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Observable;

public class PopupController extends Observable
{
	/**
	 * Declared but never assigned in this class.
	 */
	UiResizeRotateFragment m_oResizeRotateFragment;
	/**
	 * Holds the dialog created by splitForTablet.
	 */
	UiSplitDialog m_oCellSplitDialog;
	
	/**
	 * Exactly one of mActivity and mViewerActivity is set by the constructor and the other stays
	 * null, so null checks on these fields pick the editor or viewer path.
	 */
	private UxDocEditorBase mActivity;
	private UxPdfViewerActivity mViewerActivity;
	
	private final CoCoreFunctionInterface mCoreInterface;
	/**
	 * Index into UiInlineFunction.InlineType.values(), set by excute and read by delete and
	 * isHideKeepRatioControl.
	 */
	private int m_nSelectedType;
	
	
	/**
	 * Last action passed to excute, or null before the first call.
	 */
	private UiInlineFunction.FunctionType m_nCurrentAction;
	
	GoogleTranslationHelper mTranslationHelper;

	public PopupController( UxDocViewerBase a_activity)
	{
		// A PDF viewer is kept as a viewer; any other activity is cast to UxDocEditorBase, so a
		// viewer that is neither would throw ClassCastException here.
		if( a_activity instanceof UxPdfViewerActivity )
			mViewerActivity = (UxPdfViewerActivity) a_activity;
		else
			mActivity = (UxDocEditorBase) a_activity;
			
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		mTranslationHelper = new GoogleTranslationHelper(a_activity);
	}
	
	public UiInlineFunction.FunctionType getAction()
	{
		return m_nCurrentAction;
	}
	public void excute(UiInlineFunction.FunctionType a_functionType, int a_selectedType)
	{
		// Stored before dispatch because the helpers read these fields instead of taking
		// parameters.
		m_nCurrentAction = a_functionType;
		m_nSelectedType = a_selectedType;
		if( mActivity != null )
			editorExcute();
		else if( mViewerActivity != null )
			viewerExcute();
		
		// Logging runs after the action and whichever branch ran, including when neither activity
		// field matched.
		recordInlinePopupEvent();
	}

	private void recordInlinePopupEvent()
	{
		String action;
		// Only the listed actions are logged, for example COPY is logged as "Copy"; any other
		// action, such as DELETE or MORE, returns without recording.
		switch( m_nCurrentAction )
		{
		case SELECT_ALL:
			action = "SelectAll";
			break;
		case CUT:
			action = "Cut";
			break;
		case COPY:
			action = "Copy";
			break;
		case PASTE:
			action = "Paste";
			break;
		case FORMAT_COPY:
			action = "FormatCopy";
			break;
		case FORMAT_PASTE:
			action = "FormatPaste";
			break;
		case RUN_HYPERLINK:
			action = "HyperlinkOpen";
			break;
		case EDIT_HYPERLINK:
			action = "HyperlinkEdit";
			break;
		case REMOVE_HYPERLINK:
			action = "HyperlinkRemove";
			break;
		case TRANSLATE:
			action = "Translate";
			break;
		case ANNOTATION_DELETE: 
			action = "InlineMenu.PDFMenuDelete";
			break;
		case ANNOTATION_ATTRIBUTES: 
			action = "InlineMenu.PDFMenuSetting";
			break;
		case ANNOTATION_NOTE: 
			action = "InlineMenu.PDFMenuNote";
			break;
		default:
			return;
		}
		DocumentLogManager.getInstance().recordClickEvent(action);
	}
	
	private void viewerExcute()
	{
		// Only these five actions do anything on a viewer, and no observers are notified on this
		// path.
		switch( m_nCurrentAction )
		{
		case COPY:
			mCoreInterface.copy();
			break;
		case ANNOTATION_DELETE:
			// The viewer receives the action's ordinal, not the enum, so reordering FunctionType
			// changes what the viewer gets.
			mViewerActivity.onInlineMenuClick(m_nCurrentAction.ordinal());
			break;
		case ANNOTATION_ATTRIBUTES:
			showAnnotationAttributes();
			break;
		case ANNOTATION_NOTE:
			showAnnotationNote();
			break;
		case ANNOTATION_DRAWING_PROPERTY:
			showAnnotationAttributes();
			break;
		}	
	}
	
	private void editorExcute()
	{
		switch( m_nCurrentAction )
		{
		case SELECT_ALL:
			selectAll();
			break;
		case CUT:
			cut();
			break;
		case COPY:
			copy();
			break;
		case PASTE:
			paste();
			break;
		case FORMAT_COPY:
			formatCopy();
			break;
		case FORMAT_PASTE:
			formatPaste();
			break;
		case RUN_HYPERLINK :
			runHyperlink();
			break;
		case EDIT_HYPERLINK :
			editHyperlink();
			break;
		case REMOVE_HYPERLINK :
			removeHyperlink();
			break;
		case TRANSLATE:
			translate();
			break;
		case ANNOTATION_NOTE:
			showAnnotationNote();
			break;
		case DELETE:
		// Both delete actions share one handler; the saved selection type decides what is deleted.
		case TABLE_CELL_CHAR_DELETE:
			delete();
		    break;
			case PASTE_VALUE :
				pasteValue();
			    break;
			case PASTE_FORMULA :
				pasteFormula();
			    break;
		case MORE:
			showMorePopup(true);
			break;
		case REPLACE_IMAGE:
			replaceImage();
			break;
		case SHOW_MEMO:
			showMemo();
			break;
		case SHEET_INSERT:
			sheetCellInsert();
			break;
		case SHEET_DELETE:
			sheetCellDelete();
			break;
		case SHEET_INSERT_POPUP:
			showSheetCellPopup(true);
			break;
		case SHEET_DELETE_POPUP:
			showSheetCellPopup(false);
			break;
		case SHEET_CELL_HIDE:
			sheetCellVsiable(false);
			break;	
		case SHEET_CELL_UNHIDE:
			sheetCellVsiable(true);
			break;
		case TABLE_CELL_INSERT:
			showTableCellPopup(true);
			break;
		case TABLE_CELL_DELETE:
			showTableCellPopup(false);
			break;
		case TABLE_CELL_MERGE:
			tableCellMerge();
			break;
		case TABLE_CELL_SPLIT:
			tableCellSplit();
			break;
			default:
		}	
		
		// Observable only notifies after setChanged, so observers hear about MORE and about a
		// delete of a whole sheet cell, not about the other actions.
		notifyObservers();
	}
	
	private void showSheetCellPopup(boolean insert)
	{
		UiSheetCellPopupFragment fragment = UiSheetCellPopupFragment.newInstance();
		fragment.setMenuType(insert);	
		// Uses the platform fragment manager, while the rotate dialogs below use the support
		// fragment manager.
		fragment.show(mActivity.getFragmentManager(), "UiSheetCellPopupFragment");
	}
	
	private void sheetCellInsert()
	{
		// With whole columns selected a column is inserted, otherwise a row, for example a
		// full-row selection inserts a row.
		if( CoCoreFunctionInterface.getInstance().isWholeCols() )
			CoCoreFunctionInterface.getInstance().insertColumn(false);	
		else
			CoCoreFunctionInterface.getInstance().insertRow(false);
	}
	
	private void sheetCellDelete()
	{
		if( CoCoreFunctionInterface.getInstance().isWholeCols() )
			CoCoreFunctionInterface.getInstance().deleteCell(UserClasses.DELETE_MODE.DELETE_COL);	
		else 
			CoCoreFunctionInterface.getInstance().deleteCell(UserClasses.DELETE_MODE.DELETE_ROW);
	}
	
	private void sheetCellVsiable(boolean show)
	{
		// Columns or rows are chosen the same way as in sheetCellInsert; only unhiding columns
		// also triggers a recalculation.
		if( CoCoreFunctionInterface.getInstance().isWholeCols() )
		{
			CoCoreFunctionInterface.getInstance().setColumnVisiable(show, false);	
			if(show)
				CoCoreFunctionInterface.getInstance().recalculate();
		}
		else 
			CoCoreFunctionInterface.getInstance().setRowVisiable(show, false);	
	}
		
	private void showMorePopup( boolean a_bShow )
	{	
		// Only marks the observable as changed; editorExcute then notifies observers, which are
		// left to show the menu. The flag argument is not read.
		setChanged();
	}
	
	
	private void splitForPhone()
	{
		Intent intent = new Intent(mActivity, UiSplitActivity.class);
		mActivity.startActivity(intent);
	}
	
	private void splitForTablet()
	{
		m_oCellSplitDialog = new UiSplitDialog(mActivity);
		// The selected object's actual rectangle is stored in the shared position helper before
		// the dialog is shown.
		UxPopupPositionHelper.getInstance().setSelectedObjectArea(mActivity.getObjectHandler().getActuallObjectRect());
		m_oCellSplitDialog.show();
	}
	
	private void delete()
	{
			
		// Throws ArrayIndexOutOfBoundsException if the saved selection type is outside the
		// InlineType range.
		UiInlineFunction.InlineType eSelectedType = UiInlineFunction.InlineType.values()[m_nSelectedType];
		switch(eSelectedType)
		{  
			case SHEET_CELL :
				// A whole sheet cell is not deleted here; the change flag lets observers handle it
				// once editorExcute notifies them.
				setChanged();
				break;
				
			case SHEET_ROW :
				mCoreInterface.deleteSheetCell(2);
				break;
				
			case SHEET_COLUMN : 
				mCoreInterface.deleteSheetCell(3);
				break;
			
			case TABLE :
				CoCoreFunctionInterface.getInstance().cellEdit( 1, 2 );
				break;
			
			case TABLE_CELL :
				mCoreInterface.charInsert(2, 46, 1);
				break;
				
				
			case VIDEO :
				// The video view is removed from the activity before the engine deletes the
				// object.
				mActivity.removeVideoView();
				mCoreInterface.setObjectDelete();
				break;
			default:
				mCoreInterface.setObjectDelete();
				// Update the caret after the object is deleted
				if( mActivity != null && mActivity.getDocType() == 1 && mActivity.getCaretTask() != null)
					mActivity.getCaretTask().updateCaret();
				
		}
	}
	
	private void rotateForPhone()
	{
		Intent intent = new Intent(mActivity, UiRotateActivity.class);
		// Passes the document type and the current rotation angle as extras for the rotate screen.
		intent.putExtra( "DOCTYPE", mActivity.getDocType());
		intent.putExtra( "ROTATE_ANGLE", mActivity.getObjectHandler().getRotateAngle());
		mActivity.startActivity(intent);
	}

	private void rotateForTablet()
	{	
		UiRotateOptionFragment rotateFragment = new UiRotateOptionFragment();
		rotateFragment.show(mActivity.getSupportFragmentManager(), "UiRotateOptionFragment");
	}
	
	private boolean isHideKeepRatioControl()
	{
		boolean result = false;
		
		UiInlineFunction.InlineType eSelectedType = UiInlineFunction.InlineType.values()[m_nSelectedType];
		// All five sheet and table cases fall through to the same result, so the keep-ratio
		// control is hidden for them and shown for every other type.
		switch(eSelectedType)
		{  
			case SHEET_CELL : 
			case SHEET_ROW :
			case SHEET_COLUMN :
			case TABLE :
			case TABLE_CELL :
				result = true;
			default:
				break;
		}
		return result;		
	}
	private void resize_rotateForPhone()
	{
		int nWidth;
		int nHeight;
		// Keep ratio always starts off when the resize screen opens.
		boolean bKeepRatio = false;
		
		// The editing object's size is read twice, once per dimension, and sent as WIDTH and
		// HEIGHT extras.
		nWidth = mActivity.getObjectHandler().getEditingObjectSize().x;
		nHeight = mActivity.getObjectHandler().getEditingObjectSize().y;
		
		Intent intent = new Intent(mActivity, UiResizeRotateActivity.class);
		intent.putExtra( "WIDTH", nWidth);
		intent.putExtra( "HEIGHT", nHeight);
		intent.putExtra( "KEEPRATIO", bKeepRatio);
		intent.putExtra( "DOCTYPE", mActivity.getDocType());
		intent.putExtra( "HIDEKEEPRATIOCONTROL", isHideKeepRatioControl());
		intent.putExtra( "ROTATE_ANGLE", mActivity.getObjectHandler().getRotateAngle());
		mActivity.startActivity(intent);
	}
	
	private void resize_rotateForTablet()
	{
		UiResizeRotateFragment rotateFragment = new UiResizeRotateFragment();
		rotateFragment.show(mActivity.getSupportFragmentManager(), "UiResizeRotateFragment");
	}
	
	public void onConfigurationChanged()
	{		
	}
	
	private void translate()
	{
		UxDocViewerBase activity;
		if( mActivity != null )
			activity = mActivity;
		else
			activity = mViewerActivity;
		
		String selectionString = null;
		// Document type 2 is treated as a sheet: the text comes from its formula edit box instead
		// of the engine selection.
		if( activity.getDocType() == 2 )
			selectionString = ((UxSheetEditorActivity)activity).getFormulaEditText().getText().toString();
		else
			selectionString = mCoreInterface.getSelectedString();			
		// The result comes back through the activity's onActivityResult with the process text
		// request code; the helper builds the intent from the text and the viewer mode flag.
		mActivity.startActivityForResult(mTranslationHelper.createProcessTextIntentForResolveInfo(selectionString, mActivity.isViewerMode()), UiEnum.ACTIVITY_REQUEST.PROCESS_TEXT_REQUEST_CODE);
	}
	
	private void showMemo() 
	{
		// Does nothing when the controller is bound to a PDF viewer.
		if( mActivity != null )
		{
			// For non-sheet documents the memo id is passed to the engine before the activity
			// shows the memo.
			if( mActivity.getDocType() != 2 )
				mCoreInterface.setMemoActivated(mActivity.getHasMemoId());
			mActivity.showMemo();
		}
	}

	
	
	private void wikipedia()
	{
		UxDocViewerBase activity;
		if( mActivity != null )
			activity = mActivity;
		else
			activity = mViewerActivity;
		
		String strSearch;
		
		// Sheets search the formula text, PDF viewers the plain selected string, and other
		// documents the separate-string form of the selection.
		if( activity.getDocType() == 2 )
			strSearch = ((UxSheetEditorActivity)activity).getFormulaEditText().getText().toString();
		else 
		{
			if( activity instanceof UxPdfViewerActivity )
				strSearch = mCoreInterface.getSelectedString();
			else
				strSearch = mCoreInterface.getSelectedSeparateString();
		}
	
		UiWikiDictionary oWikiDic = activity.getWikiDictionary();
		// The dictionary is placed at the object handler's touch point with a fixed vertical
		// offset, using the PDF object processor's point for the viewer.
		if( activity instanceof UxDocEditorBase )
			oWikiDic.operateDictionary(strSearch, null, ((UxDocEditorBase)activity).getObjectHandler().getTouchPosition().x, ((UxDocEditorBase)activity).getObjectHandler().getTouchPosition().y + 63);
		else if( activity instanceof UxPdfViewerActivity )
			oWikiDic.operateDictionary(strSearch, null, ((UxPdfViewerActivity)activity).getPDFObjectProc().getTouchPosition().x, ((UxPdfViewerActivity)activity).getPDFObjectProc().getTouchPosition().y + 63);
		else
			oWikiDic.operateDictionary(strSearch, null, activity.getObjectHandler().getTouchPosition().x, activity.getObjectHandler().getTouchPosition().y + 63);
	}
	
	private void dictionary()
	{
		UxDocViewerBase activity;
		if( mActivity != null )
			activity = mActivity;
		else
			activity = mViewerActivity;
		
		
		// Side panels are hidden first: the annotation list in a PDF viewer, or the bookmark and
		// memo in a word editor.
		if( activity.getDocType() == 5 && activity instanceof UxPdfViewerActivity)
		{
			((UxPdfViewerActivity)activity).setAnnotationListVisible(false);
		}
		
		if( activity.getDocType() == 1 && activity instanceof UxWordEditorActivity)
		{
			((UxWordEditorActivity)activity).showBookmark(false);
			((UxWordEditorActivity)activity).hideMemo();
		}
		
		String strSearch = null;
		if( activity.getDocType() == 2 && activity instanceof UxSheetEditorActivity)
			strSearch = ((UxSheetEditorActivity)activity).getFormulaEditText().getText().toString();
		else
			strSearch = mCoreInterface.getSelectedString();
	}
	
	private void google()
	{
		UxDocViewerBase activity;
		if( mActivity != null )
			activity = mActivity;
		else
			activity = mViewerActivity;
		

		String strSearch;
		
		// Same text source rule as translate: the formula text for sheets, the engine selection
		// otherwise.
		if( activity.getDocType() == 2 )
			strSearch = ((UxSheetEditorActivity)activity).getFormulaEditText().getText().toString();
		else
			strSearch = mCoreInterface.getSelectedString();
		
		
		
		// An empty selection does nothing.
		if( strSearch.length() > 0 )
		{
			Intent intent=new Intent("android.intent.action.WEB_SEARCH");
			intent.putExtra(SearchManager.QUERY, strSearch);
			// The flag lets the search activity start in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			// Checks that at least one activity can handle the web search intent; if none can, a
			// short toast is shown instead of starting it.
			List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			if( list.size() > 0 )
				activity.startActivity(intent);
			else
				Toast.makeText(activity, R.string.po_msg_disable_app_message, Toast.LENGTH_SHORT).show();
		}
	}
	
	final static String BAIDU_SEARCH_QUERY = "http://baidu.mobi/s?vit=union&from=124l&word=";
	private void baidu()
	{
		String strSearch;
		strSearch = mCoreInterface.getSelectedString();
		
		// A null or empty selection returns before any URL is built.
		if( strSearch == null || strSearch.length() < 1 )
			return;
		
		// The selection is appended to the query prefix without URL encoding.
		String url = BAIDU_SEARCH_QUERY + strSearch;
		
		Charset cur = Charset.defaultCharset();
		String cur_name = cur.displayName();
		
		if(cur_name.equals("UTF-8") ==  false)
		{
			try {
				url = new String(url.getBytes(Charset.defaultCharset()), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				url = null;
			}
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mActivity.startActivity(intent);
	}
	
	private void removeHyperlink()
	{
		// Sheets use the engine's sheet-specific removal; other documents fetch the current
		// hyperlink info and pass it back to removeHyperlink.
		if( mActivity.getDocType() == 2 )
		{
			mCoreInterface.sheetRemoveHyperlink();
		}
		else
		{
			EV.HYPER_LINK_EDITOR oInfo = mCoreInterface.getHyperLinkInfo();
			mCoreInterface.removeHyperlink(oInfo);
		}
	}

	private void editHyperlink()
	{
		UiInsertHyperLinkDialogFragment oHyperLinkInsertDialog = new UiInsertHyperLinkDialogFragment();
		oHyperLinkInsertDialog.show();
	}

	private void runHyperlink()
	{
		mActivity.runHyperlink();
	}
	
	private void formatPaste()
	{
		// Sheets paste formats through the clipboard manager, other documents through the engine's
		// format paste.
		if( mActivity.getDocType() == 2 )
		{
			mActivity.getClipboardManager().doPaste(4);
		}
		else
		{
			mCoreInterface.setFormatPaste();
		}
	}
	
	private void formatCopy()
	{
		if( mActivity.getDocType() == 2 )
		{
			// For sheets a format copy is a normal engine copy plus a flag, which cut and copy
			// clear again.
			mCoreInterface.copy();
			mActivity.setbCanPasteFormatCell(true);
		}
		else
		{
			mCoreInterface.setFormatCopy();
		}
	}
	
	private void paste()
	{
		// The three paste variants differ only in the mode number passed to the clipboard manager.
		mActivity.getClipboardManager().doPaste(2);
	}
	
	private void pasteFormula()
	{
		mActivity.getClipboardManager().doPaste(6);
	}
	
	private void pasteValue()
	{
		mActivity.getClipboardManager().doPaste(3);
	}
	
	private void cut()
	{
		// The engine cut runs first; the flags below then reflect the object type of the
		// selection.
		mCoreInterface.cut();
		
		// Object types 1, 12 and 11 allow a later cell paste; any other type clears that flag.
		if( mActivity.getObjectHandler().getObjectType() == 1 ||
				mActivity.getObjectHandler().getObjectType() == 12 ||
				mActivity.getObjectHandler().getObjectType() == 11 )
			mActivity.setbCanPasteCell(true);
		else
			mActivity.setbCanPasteCell(false);
		
		// Cleared so a format paste does not use clipboard contents that came from a plain cut.
		mActivity.setbCanPasteFormatCell(false);
	}
	
	private void copy()
	{
		mCoreInterface.copy();
	
		if( mActivity.getObjectHandler().getObjectType() == 1 || 
				mActivity.getObjectHandler().getObjectType() == 12 ||
				mActivity.getObjectHandler().getObjectType() == 11 )
			mActivity.setbCanPasteCell(true);
		else
			mActivity.setbCanPasteCell(false);
		
		// Cleared for the same reason as in cut, so only formatCopy can enable a format cell
		// paste.
		mActivity.setbCanPasteFormatCell(false);
	}
	
	private void selectAll()
	{
		mCoreInterface.selectAll();
		
		// The caret position is refreshed for the new selection before the long click is performed
		// on the surface view.
		mActivity.getSurfaceView().updateCaretPos(); 
		mActivity.getSurfaceView().performLongClick();
	}
	
	private void showAnnotationNote()
	{
		// Acts only on a viewer, so for an editor-bound controller the note action has no effect.
		if( mViewerActivity != null )
			mViewerActivity.showAnnotation(mViewerActivity.getSelectedAnnotation(), false);
	}
	
	private void replaceImage()
	{
		// The replace picture ribbon unit supplies the fragment; a null command shows nothing.
		UiCommonBaseFragment fragment = (UiCommonBaseFragment)UiMakeUnitFactory.getInstance(mActivity).createUnit(RibbonCommandEvent.REPLACE_PICTURE).getRibbonCommand();		
		if( fragment != null )
			UiNavigationController.getInstance().show(fragment, true);		
	}
	
	private void showAnnotationAttributes()
	{		
		// Dereferences mViewerActivity directly; it is reached only from viewerExcute, where that
		// field is set.
		mViewerActivity.showAnnotationAttribues();	
	}

	// 표 셀 추가/삭제
	private void showTableCellPopup(boolean bInsert)
	{		
		// Insert and delete use the table insert or table delete ribbon unit, and each fragment is
		// shown only when non-null.
		if( bInsert )
		{
			UiCommonBaseFragment fragment = (UiCommonBaseFragment)UiMakeUnitFactory.getInstance(mActivity).createUnit(RibbonCommandEvent.TABLE_INSERT).getRibbonCommand();		
			if( fragment != null )
				UiNavigationController.getInstance().show(fragment, true);		
		} else {
			UiCommonBaseFragment fragment = (UiCommonBaseFragment)UiMakeUnitFactory.getInstance(mActivity).createUnit(RibbonCommandEvent.TABLE_DELETE).getRibbonCommand();		
			if( fragment != null )
				UiNavigationController.getInstance().show(fragment, true);		
		}
	}
	
	private void tableCellMerge()
	{
		// Merging goes straight to the engine with no dialog, unlike split, which shows a fragment
		// for its options.
		mCoreInterface.mergeCells();
	}
	
	private void tableCellSplit()
	{
		UiTableCellSplitFragment tableCellSplitFragment = new UiTableCellSplitFragment();
		tableCellSplitFragment.show();
	}
}
