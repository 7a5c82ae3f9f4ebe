/*
 * Word-processing editor screen built on a shared editor base activity. It receives engine
 * callbacks as the word editor listener and re-reads engine state (op info, cell status, hyperlink
 * info) to decide which option-menu entries and toolbar buttons are enabled. Menus are rebuilt
 * lazily: a change flag makes onChangeOptionMenu clear and re-inflate the view or word menu, then
 * onUpdateOptionsMenu recomputes the enable flags. Toolbar actions sync the caret before
 * forwarding to engine calls, and the bookmark and columns screens report back through
 * onActivityResult. ActivityMsgProc watches engine messages 9 and 5 to show or hide the toolbar as
 * the soft keyboard and orientation change.
 */
package com.privenex.polarisoffice.word;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ImmManager;
import com.privenex.polarisoffice.context.PhContextMenu;

/**
 * Acts as word editor listener, toolbar configuration and bookmark editor mode holder; the engine
 * learns of it through setEvListener.
 */
public class WordEditorActivity extends EvBaseEditorActivity  implements EvListener.WordEditorListener, ViewTreeObserver.OnGlobalLayoutListener, ToolbarConfig, E.EV_BOOKMARK_EDITOR_MODE
{
	private final String LOG_CAT = "WordEditorActivity";
	
	/**
	 * Hyperlink insert/edit dialog. It stays null until the first OnInsertHyperlink, is replaced
	 * on each later call, and is kept after dismissal, so callers test isShowing before touching
	 * its views.
	 */
	private AlertDialog mInsertHyperlink = null;
	/**
	 * True while the engine is in reflow (web) mode. Only OnReflowText flips it; it disables the
	 * Columns menu entry and drives the state of toolbar button 13.
	 */
	private Boolean mReflowText = false;
	/**
	 * Set once the IME has been forced visible for a newly opened document in message 5, so that
	 * window mode change happens at most once.
	 */
	private Boolean mShowImeOfNewDocument = false;
	
	/**
	 * One toast is reused so repeated over-length input updates a single message instead of
	 * stacking new ones.
	 */
	private Toast m_ToastMsg = null;
	/**
	 * Limit shared by both input filters on the hyperlink text field and formatted into the toast
	 * text.
	 */
	private int	m_nHyperMaxLength = 693;	//maximum length of the hyperlink text
	
	// delayed IME display on LG ICS devices
	private Handler mDelayHandler = null; 
	/**
	 * Created only on the vendor plus ICS path in onCreate; stays null on all other devices.
	 */
	private ImmManager m_oImmManager = null;
	
    
	/**
	 * The title feature is requested before setContentView, as Android requires. The toolbar is
	 * built and initialised before super.onCreate runs, while mView, the context menu and IME
	 * setup are used only after it.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        mToolbar = new WordEditToolbar(this);
        ((WordEditToolbar)mToolbar).SetInit(this, "WordToolbar", mBaseWordToolBar);
        super.onCreate(savedInstanceState);
        
		// 컨텍스트 메뉴
        mView.setOnCreateContextMenuListener(this);
    	// Clicks in this context-menu dialog go through onContextListener, which turns a position
    	// into a menu id.
    	mContextMenu = new PhContextMenu(this, onContextListener);
    	
    	// IME, Toolbar 초기화
    	if(mView.GetOpenType() == 1)
    		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    	
    	// On this vendor and OS pair the IME is shown by ImmManager 200 ms after creation, not at
    	// once.
    	if( Utils.isLGVender(this) && Utils.isICS())
    	{
    		m_oImmManager = new ImmManager(this);
    		
    		mDelayHandler = new Handler();
    		mDelayHandler.postDelayed(new Runnable() {
    			@Override
    			public void run() {
    				m_oImmManager.showDelayedIme();
    			}
    		}, 200);
    	}
	}

    /**
     * Registers this activity in the first three listener slots of the engine interface; the other
     * three are passed as null.
     */
    @Override
	public void setEvListener()
    {
    	mEvInterface.ISetListener(this, this, this, null, null, null);    	
	}

	/**
	 * Chooses toolbar visibility for a new document. A hardware keyboard defers to the base
	 * behaviour. Otherwise the toolbar is shown for the vendor plus ICS pair, for portrait
	 * orientation, or when the vendor string contains "FV06". In landscape with none of these,
	 * nothing is done.
	 */
	@Override
	protected void NewDocumentMode()
	{
		if( Utils.haveHardWareKeyboard(this) )
		{
			super.NewDocumentMode();
		}
		else if( Utils.isLGVender(this) && Utils.isICS())
		{
			super.setVisibilityToolbar(true);
		}
		else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
		{
			super.setVisibilityToolbar(true);
		}
		else if(getResources().getString(R.string.javaui_vendor).contains("FV06"))
		{
			super.setVisibilityToolbar(true);
		}
	}
	
	@Override
	protected void ChangeViewMode(int EV_VIEW_MODE)
	{
		// Skips the base call when the mode is unchanged, e.g. asking for 0 while already in 0
		// does nothing.
		if(mEV_VIEW_MODE != EV_VIEW_MODE)
			super.ChangeViewMode(EV_VIEW_MODE);
	}

	@Override
	public void onLocaleChange(int nLocale)
	{
		// Marks the menu stale and rebuilds it at once, then relabels an open hyperlink dialog,
		// all before the base handles the locale.
		mbMenuChange = true;
		onChangeOptionMenu();
		OnLocaleAlertDialog(); 
		super.onLocaleChange(nLocale);
	}
	
	/**
	 * Reapplies localized strings to the hyperlink dialog only while it is visible. The title
	 * comes from engine hyperlink info: bUse nonzero gives the edit title, while zero or null info
	 * gives the insert title.
	 */
	private void OnLocaleAlertDialog()
	{
		if (mInsertHyperlink != null && mInsertHyperlink.isShowing())
		{
			EV.HYPERLINK_INFO	hyperlinkInfo = mEvInterface.IGetHyperLinkInfo_Editor();
			if(hyperlinkInfo != null) 
			{	
				if(hyperlinkInfo.bUse != 0)
					mInsertHyperlink.setTitle(R.string.dm_edit_hyperlink);
				else
					mInsertHyperlink.setTitle(R.string.dm_insert_hyperlink);
			}
			else
			{
				mInsertHyperlink.setTitle(R.string.dm_insert_hyperlink);
			}
			((TextView) mInsertHyperlink.findViewById(R.id.hyperlink_text)).setText(R.string.dm_inserthyperdlg_word);
			((EditText) mInsertHyperlink.findViewById(R.id.hyperlink_edittext)).setHint(R.string.dm_inserthyperdlg_word);
			// Dialog buttons exist only once the dialog has been shown, which the isShowing check
			// above ensures.
			mInsertHyperlink.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			mInsertHyperlink.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
		}
	}

	/**
	 * This and the mode callbacks below refresh the toolbar whenever the engine reports an editing
	 * mode change; OnIMEInsertMode does nothing.
	 */
	@Override
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param)
	{		
		mToolbar.OnUpdateToolbar();
		super.OnObjectPoints(param);
	}
	
	@Override
	public void OnInsertTableMode()
	{
		mToolbar.OnUpdateToolbar();
	}

	@Override
	public void OnIMEInsertMode()
	{
	}

	@Override
	public void OnWordCellInsertMode()
	{
		mToolbar.OnUpdateToolbar();
	}

	@Override
	public void OnWordCellDeleteMode()
	{
		mToolbar.OnUpdateToolbar();
	}

	@Override
	public void OnWordInsertStringMode()
	{
		mToolbar.OnUpdateToolbar();
	}
	
	@Override
	public void OnWordOneSelectCellMode()
	{
		mToolbar.OnUpdateToolbar();
	}

	@Override
	public void OnWordMultiSelectCellMode()
	{
		mToolbar.OnUpdateToolbar();		
	}
	
	@Override
	public void OnWordCellSeparateMode(int nResult)
	{
		// A result of 0 shows a modal error dialog with the range message; its OK button only
		// dismisses. Any other result shows nothing.
		if(nResult == 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setTitle(getString(R.string.app_title));
	        builder.setMessage(getString(R.string.cm_err_range));
	        builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
	        	 
	            public void onClick(DialogInterface dialog, int which) {
	            }
	        });
	        AlertDialog dlg = builder.create();
	        // Touching outside does not close the dialog.
	        dlg.setCanceledOnTouchOutside(false);
	        dlg.show();
		}
	}

	/** option menu & tool bars */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)/*옵션메뉴 버튼을 처음 눌렀을때 한번 호출된다*/
	{
		// Keeps the Menu so onChangeOptionMenu can clear and re-inflate it later, outside this
		// callback.
		mMenu = menu;
		onChangeOptionMenu();
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)/*옵션메뉴 버튼을 누를때마다 호출된다*/
	{	
		// Closes any open sub toolbar before the menu appears, then rebuilds the menu if stale and
		// refreshes the enable flags.
		if(mToolbar != null)
			mToolbar.OnCloseSubToolbar(); // 타입별 subtoolbar 닫기 
		onChangeOptionMenu();
		onUpdateOptionsMenu();
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// The menu counts as closed once an item is picked.
		mbMenuOpen = false;
		
		switch (item.getItemId()) 
		{
		// Insert and Format open their submenus through onSubMenu; unknown ids fall through to the
		// base, whose result is returned.
		case R.id.edit_menu_word_insert:
		case R.id.edit_menu_word_format:
			onSubMenu(item.getItemId());
			break;
			
		case R.id.wordmenu_customizetoolbar:
			onCustomToolbarActivity();
			break;
			
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Re-inflates only when mbMenuChange is set and a menu exists. If mMenu is still null, the
	 * flag stays true, so the rebuild happens in onCreateOptionsMenu. View mode 1 gets the view
	 * menu; any other mode gets the word menu.
	 */
	private void onChangeOptionMenu()
	{
		if(mbMenuChange)
		{
			if(mMenu != null)
			{
				mMenu.clear();
				if(mEV_VIEW_MODE == 1)
				{
					this.getMenuInflater().inflate(R.menu.view_menu, mMenu);		
					// vendor-specific title of the send menu item
					if(Utils.isSKTelesysVender(this))
						mMenu.findItem(R.id.sendfile_viewmenu).setTitle(R.string.sk_menu_item_send);
				}
				else
					this.getMenuInflater().inflate(R.menu.word_menu, mMenu);		
				// Cleared only after inflating, so a rebuild requested before the menu exists is
				// not lost.
				mbMenuChange = false;
			}
		}
	}
	
	/**
	 * Recomputes the m_b* enable flags from fresh engine state. It skips the work before the menu
	 * exists and in view mode 1. It also refreshes mBWPInfo, which the toolbar handlers below
	 * read.
	 */
	private void onUpdateOptionsMenu()	
	{
		if(mMenu == null) return;
		
		if(mEV_VIEW_MODE == 1)	return;
		
		mBWPInfo = mEvInterface.IGetBWPOpInfo_Editor();
		// In the Save test below, && binds tighter than ||. Save is therefore enabled whenever the
		// open path does not exist; otherwise it needs status bits 0x10 and 4 and a non-cache
		// file.
		mCellStatus = mEvInterface.IGetBWPCellStatusInfo();

		// File (1.1s) > Save 버튼 사용 가능 여부 
		if((mBWPInfo.nStatusOP&0x10)==0x10 && 
				(mBWPInfo.nStatusOP&4)==4 && !FileUtils.isCacheFile(this, mstrOpenFilePath) || !FileUtils.isExistFile(mstrOpenFilePath))
			m_bFileSave = true;
		else
			m_bFileSave = false;

		// File (1.1s) > Save as 버튼 사용 가능 여부 
		if((mBWPInfo.nStatusOP&4)==4 )
			m_bFileSaveAs = true;
		else
			m_bFileSaveAs = false;
		
		// Insert (1.2s) > Bookmark 버튼 사용 가능 여부
		if(mBWPInfo.nCaretMode == 1 || 
		   mBWPInfo.nCaretMode == 2 || 
		   mBWPInfo.nCaretMode == 3) 
			m_bWordInsertBookmark = true;
		else
		{
			// Outside caret modes 1 to 3, Bookmark stays available only when the document already
			// has at least one bookmark.
			if(mEvInterface.IGetBookmarkCount_Editor() <= 0)
				m_bWordInsertBookmark = false;
			else
				m_bWordInsertBookmark = true;
		}
		
		// Format (1.3s) > Font & Paragraph 버튼 사용 가능 여부
		if((mBWPInfo.nCaretMode != 0 &&  
		   mBWPInfo.eObjectAttr.eObjectType != 5 &&
		   mBWPInfo.eObjectAttr.eObjectType != 4) ||
		   (mBWPInfo.nStatusOP&0x20) != 0 ||
		   (mBWPInfo.nStatusOP&0x800) != 0)
		{
			// Font and Paragraph are enabled together: caret mode nonzero with object type not 4
			// or 5, or either status bit 0x20 or 0x800 set.
			m_bWordFormatFont = true;
			m_bWordFormatParagraph = true;
		}
		else
		{
			m_bWordFormatFont = false;
			m_bWordFormatParagraph = false;			
		}
			
		// Format (1.3s) > Bullets & Numbering 버튼 사용 가능 여부
		if(mBWPInfo.nCaretMode != 0 &&
		   mBWPInfo.nCaretMode != 7)
			m_bWordFormatBullets = true;
		else
			m_bWordFormatBullets = false;
		
		// Format (1.3s) > Columns 버튼 사용 가능 여부
		if(mReflowText == true)
			m_bWordFormatColumns = false;
		else
			m_bWordFormatColumns = true;

		// Format (1.3s) > Shape 버튼 사용 가능 여부
		if(mBWPInfo.nCaretMode != 1)
		{
			// Shape is enabled only for object types 6, 7 and 9, and never in caret mode 1.
			switch(mBWPInfo.eObjectAttr.eObjectType)
			{
			case 6:
			case 7:
			case 9:
				m_bWordFormatShape = true;
				break;
				
			default:
				m_bWordFormatShape = false;
				break;
			}
		}
		else
			m_bWordFormatShape = false;
		
		// Format (1.3s) > Table > Insert 버튼 사용 가능 여부 
		if( (mCellStatus&0x1000) != 0)
			m_bWordFormatInsert = true;
		else
			m_bWordFormatInsert = false;
		
		// Format (1.3s) > Table > Select 버튼 사용 가능 여부 
		if( (mBWPInfo.nStatusOP&0x20) != 0 ||
		    (mBWPInfo.nStatusOP&0x800) != 0)
		{
			// Select, Split and Fills share the same 0x20/0x800 status test.
			m_bWordFormatSelect = true;
			m_bWordFormatSplit = true;
			m_bWordFormatFills = true;
		}
		else
		{
			m_bWordFormatSelect = false;
			m_bWordFormatSplit = false;
			m_bWordFormatFills = false;
		}
		
		// Format (1.3s) > Table > Delete 버튼 사용 가능 여부 
		if((mCellStatus&0x40) != 0 ||
		   (mCellStatus&0x80) != 0 ) 
			m_bWordFormatDelete = true;
		else
			m_bWordFormatDelete = false;
		
		// Format (1.3s) > Table > Merge 버튼 사용 가능 여부 
		if((mCellStatus&0x100) != 0)
			m_bWordFormatMerge = true;
		else
			m_bWordFormatMerge = false;
		
		// View Menu 
		if(mEvInterface.IGetConfig().bBGLoad == 1)
			m_bViewReflow = false;  
		else
			m_bViewReflow = true;
		
		// Insert (1.3s) > Hyperlink 버튼 사용 가능 여부
		if(mEvInterface.IGetHyperLinkInfo_Editor() == null )
			m_bWordInsertHyperLink = false;
		else
			m_bWordInsertHyperLink = true;
	}

	/**
	 * Delegates entirely to the base.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
		super.onCreateContextMenu(menu, v, menuInfo);
	}
   
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
		super.onActivityResult(requestCode, resultCode, data);
		// The base always sees the result first; cancelled results stop here. Codes 8 and 16 match
		// the ones used when starting the bookmark and columns screens.
		if(resultCode != RESULT_OK) return;

		switch(requestCode) 
		{
		case 8:
			OnResultInsertBookmarkActivity(data);
			break;
		case 16:
			OnResultColumnsActivity(data);
			break;
		}
    }    
    
	protected void OnInsertBookmarkActivity()
	{
		Intent intentInsertBookmark = new Intent(this, BookmarkActivity.class);
        startActivityForResult(intentInsertBookmark, 8);
	}
	
	protected void OnColumnsActivity()
	{
		Intent intentColumns = new Intent(this, ColumnsActivity.class);
		// Sends the current engine column count under COLUMN_NUMBER, the same key
		// OnResultColumnsActivity reads back.
		intentColumns.putExtra("COLUMN_NUMBER", mEvInterface.IGetColumn());
        startActivityForResult(intentColumns, 16);
	}
    
    public void OnResultInsertBookmarkActivity(Intent data)
    {
    	String strBookmark;
    	// The mode defaults to -1 when absent. Only mode 1 is forwarded to the engine with the
    	// name; any other mode is ignored.
    	int nBookmarkMode = data.getIntExtra("BOOKMARKMODE", -1);
    	strBookmark = data.getStringExtra("BOOKMAKRNAME");
    	
    	CMLog.d(LOG_CAT, "OnResultBookmarkActivity bookmarkMode = " + nBookmarkMode);
    	CMLog.d(LOG_CAT, "OnResultBookmarkActivity strBookmark = " + strBookmark);
    	
		switch(nBookmarkMode)
		{
			case 1:
				mEvInterface.IBookmarkEditor(nBookmarkMode, strBookmark);
				break;
			default:
				break;
		}
    }
	
    public void OnResultColumnsActivity(Intent data)
    {
    	// Both extras default to 0 when missing.
    	int nColumn = data.getIntExtra("COLUMN_NUMBER", 0);
    	int nApplyToAll = data.getIntExtra("APPLY_TO_ALL", 0);
    	mEvInterface.ISetColumn(nColumn, nApplyToAll);
    }
	
    @Override
	public void OnToolbar_BackgroundColor(int nColorID1, int nColorID2, int iActionBtnID)
	{
    	// A first id of 1 opens the more-colors picker with the second id. Otherwise the caret is
    	// synced and the color is applied either to cells (status bits 0x20/0x800) or as fill to
    	// object types 6 and 7; in any other state nothing is applied. This uses the mBWPInfo
    	// cached at the last refresh.
    	if(nColorID1 == 1) //more colors
    	{
    		OnMoreColors(nColorID2, iActionBtnID);
    	}
		else
		{
			mView.updateCaretPos();
			if((mBWPInfo.nStatusOP&0x20) != 0 || 
			   (mBWPInfo.nStatusOP&0x800) != 0)
			{
				mEvInterface.ISetColors(1, nColorID1, nColorID1);
			}
			else if( mBWPInfo.eObjectAttr.eObjectType == 7 ||
					 mBWPInfo.eObjectAttr.eObjectType == 6 )
			{
				// The first argument is 2 when the color id is 0 and 1 for any other color.
				mEvInterface.ISetObjectAttribute(nColorID1 == 0 ? 2 : 1, nColorID1, 0, 0, 0, 0, 0, 0, 0, 0 );
			}

		}
	}
    
    @Override
    public void OnToolbar_Indent(int nBtnID)
    {
		mView.updateCaretPos();
		// Decrease maps to engine value 1 and increase to 0; other ids only sync the caret.
		switch (nBtnID) 
		{
		case R.id.subtoolbtn_indentation_decrease:
			mEvInterface.IIndentation(1);
			break;
			
		case R.id.subtoolbtn_indentation_increase:
			mEvInterface.IIndentation(0);
			break;
		}
    }
    
	@Override
	public void OnToolbar_ReflowText()
	{
		mView.updateCaretPos();
		OnReflowText();
	}
	
	@Override
	public void OnToolbar_Insert(int nBtnID)
	{
		// The caret is synced before each insert action; the camera path also hides the IME before
		// opening the camera screen.
		mView.updateCaretPos();
		switch (nBtnID) 
		{
		case R.id.subtoolbtn_insert_image:
			onInsertImageActivity(false);
			break;
		case R.id.subtoolbtn_insert_hyperlink:
			OnInsertHyperlink();
			break;
			
		case R.id.subtoolbtn_insert_bookmark:
			OnInsertBookmarkActivity();
			break;
		case R.id.subtoolbtn_insert_table:
			OnInsertTableActivity();
			break;
		case R.id.subtoolbtn_insert_camera:	/* Insert Image - From Camera */ /*카메라 촬영뷰 호출 */
			mView.onShowIme(false);
			onCameraActivity();
			break;
		}
	}
	
	/**
	 * Returns per-button flags for the insert sub toolbar, the inverse of the menu enable flags.
	 * Hyperlink is 1 when the engine returns no hyperlink info; bookmark is 1 outside caret modes
	 * 1 to 3 when no bookmark exists. The camera layout adds a leading slot, e.g. {0,0,1,0,0}
	 * versus {0,1,0,0}.
	 */
	@Override
	public int[] OnToolbar_CmdInsertUI(Boolean bCamera)
	{
		int nInsertHyperLink = 0;	
		if(mEvInterface.IGetHyperLinkInfo_Editor() == null)
			nInsertHyperLink = 1;
		else
			nInsertHyperLink = 0;
		
		int nInsertBookmark = 0;
		if(mBWPInfo.nCaretMode == 1 || 
		   mBWPInfo.nCaretMode == 2 || 
		   mBWPInfo.nCaretMode == 3) 
			nInsertBookmark = 0;
		else
		{
			if(mEvInterface.IGetBookmarkCount_Editor() <= 0)
				nInsertBookmark = 1;
			else
				nInsertBookmark = 0;
		}		
				
		if( bCamera) 
			return new int[] {0, 0, nInsertHyperLink, nInsertBookmark, 0};		// 카메라 버튼 처리
		else
			return new int[] {0, nInsertHyperLink, nInsertBookmark, 0};
	}
	
	@Override
	public int OnToolbar_CmdBackgroundColorUI()
	{
		// Stays -1 when neither a cell selection nor a type 6 or 7 object applies.
		int nBGColorID = -1;
		
		if((mBWPInfo.nStatusOP&0x20) != 0 ||
		   (mBWPInfo.nStatusOP&0x800) != 0)
		{
			EV.GUI_BORDER_EVENT borderData = mEvInterface.IGetBorderProperty();
			nBGColorID = borderData.nCellColor;
		}
		else if (mBWPInfo.eObjectAttr.eObjectType == 7 ||
				mBWPInfo.eObjectAttr.eObjectType == 6)
		{
			EV.BWP_GRAP_ATTR_INFO graphicAtt = mEvInterface.IGetBWPGrapAttrInfo_Editor();
			nBGColorID = graphicAtt.nFillColor;
		}
		
		return nBGColorID;
	}

	/**
	 * When bChange is set, op info is fetched again first. Button 11 is disabled in caret modes 0,
	 * 5 and 7. Button 13 only syncs its toggle with mReflowText and stays enabled. Buttons 16 and
	 * 17 follow the background-color rules, and 18 needs bit 0x20 or 0x800. Other buttons defer to
	 * the base with bChange false.
	 */
	@Override
	public Boolean OnToolbar_UpdateStatus(int nBtnID, Boolean bChange)
	{
		Boolean bEnable = true;

		if (bChange)
			mBWPInfo = mEvInterface.IGetBWPOpInfo_Editor();
		
		switch (nBtnID) 
		{
		case 11:
			if(mBWPInfo.nCaretMode != 0 && mBWPInfo.nCaretMode != 5 && mBWPInfo.nCaretMode != 7)
				bEnable = true;
			else
				bEnable = false;
			break;
			
		case 13:
			mToolbar.OnChangeToolbarBtn(13, mReflowText);
			break;
				
		case 16:
		case 17:
			if((mBWPInfo.nStatusOP&0x20) != 0 || 
			   (mBWPInfo.nStatusOP&0x800) != 0)
				bEnable = true;
			else if (mBWPInfo.eObjectAttr.eObjectType == 7 ||
					 mBWPInfo.eObjectAttr.eObjectType == 6) 
				bEnable = true;
			else
				bEnable = false;
			break;
		 
		case 18:
			if((mBWPInfo.nStatusOP&0x20) != 0 || 
			   (mBWPInfo.nStatusOP&0x800) != 0)
				bEnable = true;
			else
				bEnable = false;
			break;
		
		default:
			bEnable = super.OnToolbar_UpdateStatus(nBtnID, false);
		}

		return bEnable;
	}

	@Override
	protected void OnReflowText()
	{	
		// Switches between print (fixed layout) and web (reflow) engine modes, then mirrors the
		// new state on toolbar button 13.
		if(mReflowText == true)
		{
			// Fixed layout mode
			mReflowText = false;
			mEvInterface.ISetPrintMode();
		}
		else
		{
			// Reflow mode 
			mReflowText = true;
			mEvInterface.ISetWebMode();
		}
		mToolbar.OnChangeToolbarBtn(13, mReflowText);
	}
	
	@Override
	protected void OnInsertHyperlink()
	{		
		// Builds a new dialog on each call and stores it in mInsertHyperlink, which the watcher
		// and OK handler then read.
		LayoutInflater factory = getLayoutInflater();
		View view = factory.inflate(R.layout.alertdialog_inserthyperlink, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setView(view);
		
		// toast 메세지 when the text exceeds the maximum length
		//for char length input filter

		InputFilter[] maxLength = new InputFilter[] { new InputFilter() {
			
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) 
			{
				// Room left once the replaced range dend-dstart is removed. With a limit of 693,
				// 690 existing chars and nothing replaced, room is 3, so pasting 5 chars keeps the
				// first 3 and shows the toast. Returning null accepts the input unchanged.
				int retValue = m_nHyperMaxLength - (dest.length() - (dend-dstart));
				
				if( retValue < 0 )
				{
					return null;
				}
				
				if (source.length() > retValue) 
				{
					onToastMessage();
					return source.subSequence(0, retValue);
				}
				return null;
			}
		}, new InputFilter() { //drops input containing a non-breaking space
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

				// Uses the same room check, then scans the source characters. If any is U+00A0,
				// the whole insertion is dropped by returning an empty string.
				int retValue = m_nHyperMaxLength - (dest.length() - (dend-dstart));
				
				if( retValue < 0 )
				{
					return null;
				}
				
				if(end-start > 0)
				{
					for(int idx=0; idx<end-start; idx++)
					{
						if (isCarriageReturn(source.charAt(idx))) 
						{
							return "";
						}
					}
				}
				return null;
			}
		}
		};
		
		EditText	etExtUrl = (EditText)view.findViewById(R.id.hyperlink_edittext);
		etExtUrl.addTextChangedListener(hyperlinkWatcher);
		EditText	etExtEditUrl = (EditText)view.findViewById(R.id.hyperlink_editurl);
		etExtEditUrl.addTextChangedListener(hyperlinkWatcher);
		// Each time the URL field gains or loses focus, its cursor moves to the end of the text.
		etExtEditUrl.setOnFocusChangeListener(new View.OnFocusChangeListener() 
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus) 
			{
				EditText et = (EditText)v;
				et.setSelection(et.length());
			}
		});
		
		// The length and U+00A0 filters apply only to the display-text field; the URL field has
		// none.
		etExtUrl.setFilters(maxLength);
		
		EV.HYPERLINK_INFO	hyperlinkInfo = mEvInterface.IGetHyperLinkInfo_Editor();
		// When bUse is 0 the dialog inserts and the URL starts empty; otherwise it edits and the
		// URL is prefilled. The display text is prefilled in both cases.
		if( hyperlinkInfo.bUse == 0)
			builder.setTitle(R.string.dm_insert_hyperlink);
		else
		{
			builder.setTitle(R.string.dm_edit_hyperlink);
			etExtEditUrl.setText(hyperlinkInfo.szHyperLink);				
		}
		etExtUrl.setText(hyperlinkInfo.szHyperText);
		
		builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				// Views are looked up through the dialog at click time, so the engine receives the
				// text and URL as they are when OK is pressed.
				EditText	etExtUrl = (EditText)mInsertHyperlink.findViewById(R.id.hyperlink_edittext);
				String s_etURL1 = etExtUrl.getText().toString();
				EditText	etExtEditUrl = (EditText)mInsertHyperlink.findViewById(R.id.hyperlink_editurl);
				String s_etURL2 = etExtEditUrl.getText().toString();
				mEvInterface.IHyperlinkEditor(s_etURL1, s_etURL2);
			}
		});
		
		builder.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
			}
		});
		
		mInsertHyperlink = builder.create();
		// Opens the dialog with the soft keyboard visible.
		mInsertHyperlink.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		mInsertHyperlink.setCanceledOnTouchOutside(false);
		mInsertHyperlink.show();
		// OK starts disabled when there is no existing text; the watcher enables it later.
		if(hyperlinkInfo.szHyperText.length() <= 0)
			mInsertHyperlink.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	}

	/**
	 * Shared by both fields. OK is enabled only while both text and URL are nonempty, e.g. text
	 * "a" with an empty URL keeps it disabled. Changes made while no dialog exists are ignored.
	 */
	TextWatcher hyperlinkWatcher = new TextWatcher() 
	{
	    public void afterTextChanged(Editable s) { }
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	    public void onTextChanged(CharSequence s, int start, int before, int count)
	    {
	    	if(mInsertHyperlink != null)
	    	{
				EditText	etExtUrl = (EditText)mInsertHyperlink.findViewById(R.id.hyperlink_edittext);
				String s_etURL1 = etExtUrl.getText().toString();
				EditText	etExtEditUrl = (EditText)mInsertHyperlink.findViewById(R.id.hyperlink_editurl);
				String s_etURL2 = etExtEditUrl.getText().toString();
				
				if(s_etURL1.length() > 0 && s_etURL2.length() > 0)
					mInsertHyperlink.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
				else
					mInsertHyperlink.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
	    	}
	    }
	};
	
	DialogInterface.OnClickListener onContextListener = new DialogInterface.OnClickListener()
    {
		// Turns the clicked position into a menu id through PhContextMenu and sends it to the
		// normal context-item handler.
		public void onClick(DialogInterface v, int which) 
		{
			int id = mContextMenu.getMenuId(which);
			onContextItemSelected(id);
		}    	
    };
	
    @Override
	public int ActivityMsgProc(int nMessage, int hWnd, int wParam, int lParam, int nLayout, Object Data)
	{
    	int nReturn = 0;
    	
		// While the search bar is showing, every message is consumed here with 1 and never reaches
		// the base.
		if(isShowSearchBar())
		{
			return 1;
		}
		
		switch(nMessage)
		{
		case 9:
			
			// Message 9 on the vendor plus ICS pair is handled by the base and answered with 1. In
			// landscape editor mode without a hardware keyboard, and not the other vendor, the
			// toolbar is hidden before the base runs.
			if(Utils.isLGVender(this) && Utils.isICS())
			{
				super.ActivityMsgProc(nMessage, hWnd, wParam, lParam, nLayout, Data);
				
				return 1;
			}
			else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && 
					mEV_VIEW_MODE == 0 )//Landscape + Editor mode
			{
				if(!Utils.haveHardWareKeyboard(this) && !Utils.isASUSVender(this))
	    			setVisibilityToolbar(false);
			}
			super.ActivityMsgProc(nMessage, hWnd, wParam, lParam, nLayout, Data);
			nReturn = 1;
			break;
			
		case 5:
			Rect rect = new Rect();
			// The visible frame excludes the area the soft keyboard covers, so a bottom short of
			// the display height is treated as the keyboard being shown.
			getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // For a new document (open type 1), the soft input mode is switched the first time the
            // frame is shorter than the display; the flag stops it from happening again.
            if((mView.GetOpenType() == 1) && !mShowImeOfNewDocument
            		&& rect.bottom != display.getHeight())
            {
            	mShowImeOfNewDocument = Boolean.TRUE;
    			this.getWindow().setSoftInputMode(531);
			}
            
			if(Utils.isLGVender(this) && Utils.isICS())
			{
				super.ActivityMsgProc(nMessage, hWnd, wParam, lParam, nLayout, Data);
				return 1;
			}
            else if(mEV_VIEW_MODE == 0 && !mContentRect.isEmpty())
            {
            	// SW키패드 변경 처리 (Hide, Show)
            	if(mContentRect.left == rect.left && mContentRect.right == rect.right)
                {
            		// Same width but different height means the keyboard was toggled. Portrait
            		// always shows the toolbar; landscape shows it only once the frame reaches the
            		// full display height.
            		if(mContentRect.top != rect.top || mContentRect.bottom != rect.bottom)
            		{
						if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
							setVisibilityToolbar(true);
                		else if(rect.bottom == display.getHeight()) //Landscape and keyboard is hidden
                		{
                			setVisibilityToolbar(true);
                		}
                	}
               }
				else if(rect.bottom != display.getHeight() &&
						getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) //Width changed and keyboard is shown
				{
					setVisibilityToolbar(true);
				}
            }
          
            // Saved so the next message compares against this frame. The vendor plus ICS path
            // returns above, so it never updates mContentRect.
            mContentRect.set(rect);
				
			nReturn = super.ActivityMsgProc(nMessage, hWnd, wParam, lParam, nLayout, Data);
			break;
			
		default:
			nReturn = super.ActivityMsgProc(nMessage, hWnd, wParam, lParam, nLayout, Data);
			break;
		}	
		
		return nReturn;
	}
	
	private void onToastMessage()
	{
		String prefixStr = this.getResources().getString(R.string.dm_edittext_maxlength);
		// The resource string is formatted with the limit, and the single toast is created once,
		// then retitled on later calls.
		String strMsg = String.format(prefixStr, m_nHyperMaxLength);
		
		if(m_ToastMsg == null)
		{
			m_ToastMsg = Toast.makeText(this, strMsg, Toast.LENGTH_SHORT);
		}
		else
		{
			m_ToastMsg.setText(strMsg);
		}
		
		m_ToastMsg.show();
		
		return;
	}

	@Override
	public void OnLoadComplete(String strPassword)
	{
		// In view mode 1 the toolbar is hidden once loading finishes; the password is not used
		// here.
		if(mEV_VIEW_MODE == 1)
			setVisibilityToolbar(false);
	}
	
	// checks for a non-breaking space
	private boolean isCarriageReturn(char c) 
	{
		if (c == '\u00A0') 
			return true;
		return false;
	}
}
