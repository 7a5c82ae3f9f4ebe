/*
 * Runs the presentation editor screen on top of the shared editor base activity, turning toolbar
 * buttons, menus and a context menu into calls on the engine held in mEvInterface. onCreate builds
 * and initializes the toolbar before calling super.onCreate, then wires the view's context menu.
 * Engine state is copied into mBWPInfo and mCellStatus by onUpdateOptionsMenu and
 * OnToolbar_UpdateStatus, and the color and enable-state methods read whichever copy was stored
 * last. Slide list, note, show and layout screens start with request codes, and onActivityResult
 * re-registers listeners and redraws or resets the screen when some of them return.
 * ActivityMsgProc intercepts a few engine messages to show or hide the toolbar as the visible
 * window frame changes.
 */
package com.privenex.polarisoffice.ppt;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.office.basetoolbar.ToolbarConfig;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.context.PhContextMenu;

public class PPTMainActivity extends EvBaseEditorActivity implements EvListener.PptEditorListener, ViewTreeObserver.OnGlobalLayoutListener, ToolbarConfig {
	private final String LOG_CAT = "PPTMainActivity";

	/**
	 * Created on the first onToastMessage call and then reused, so later messages only replace its
	 * text instead of creating new toasts.
	 */
	private Toast	m_ToastMsg = null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// Android requires window features to be requested before content is set, so this must
    	// stay ahead of setContentView.
    	this.getWindow().requestFeature( Window.FEATURE_NO_TITLE );
        setContentView(R.layout.main);

        // The toolbar is built and initialized before super.onCreate runs, so it already exists
        // while the base activity's creation code executes.
        mToolbar = new PPTEditToolbar(PPTMainActivity.this);

        // Models that support free drawing get the annotation toolbar layout with
        // mBaseFreeDrawPptToolBar; all others get the plain PptToolbar layout.
        if ( CMModelDefine.isSupportFreeDraw(this) )
        	mToolbar.SetInit(this, "PptAnnotationToolbar", mBaseFreeDrawPptToolBar);
        else
        	mToolbar.SetInit(this, "PptToolbar", mBasePptToolBar);

		super.onCreate(savedInstanceState);

		// Long presses on the view reach onCreateContextMenu below, and choices made in the
		// PhContextMenu dialog come back through onContextListener.
		mView.setOnCreateContextMenuListener(this);
		mContextMenu = new PhContextMenu(this, onContextListener);
    }

    private DialogInterface.OnClickListener onContextListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface a_dialog, int a_which) {
			// The dialog position a_which is first turned into a menu id; ids 24 and 25 go
			// straight to ISetObjPos with 1 or 2, and every other id goes through
			// onContextItemSelected.
			int menuId = mContextMenu.getMenuId(a_which);
			if(menuId == 24) {
				mEvInterface.ISetObjPos(1);
			} else if(menuId == 25) {
				mEvInterface.ISetObjPos(2);
			} else {
				onContextItemSelected(menuId);
			}
		}
	};

    @Override
	public void setEvListener()
	{
    	// Fills three of the six listener slots with this activity; onActivityResult repeats the
    	// same call after some sub-activities return.
    	mEvInterface.ISetListener(this, this, null, this, null, null);
	}

    /**
     * Documents of extension type 1 never ask for a password here.
     */
    protected boolean onPasswordDoc(int nRet) {
        // Returning false skips the base password handling entirely; other types pass the same
        // result code to super.
        if ( getDocExtensionType() == 1 ) {
            return false;
        } else {
            return super.onPasswordDoc(nRet);
        }
    }

	public void onLocaleChange(int nLocale)
	{
		// Setting mbMenuChange forces onChangeOptionMenu to clear and re-inflate the menu, so its
		// titles come from the new locale.
		mbMenuChange = true;
		onChangeOptionMenu();
		// The engine then receives the current orientation as 1 for landscape or 0 otherwise,
		// together with the view size.
		int bLandScape = 0;
		if (mView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
			bLandScape = 1;
		mEvInterface.IChangeScreen(bLandScape, mView.getWidth() + 2, mView.getHeight());
		super.onLocaleChange(nLocale);
	}

    public void OnWordCellSeparateMode(int ret) {
    	// Only a zero result shows the dialog; its OK button does nothing beyond closing it, and
    	// touches outside do not close it.
    	if( ret == 0 ){
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setTitle(getString(R.string.app_title));
    		builder.setMessage(getString(R.string.cm_err_range));
    		builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    			}
    		} );

    		AlertDialog dlg = builder.create();
    		dlg.setCanceledOnTouchOutside(false);
    		dlg.show();
    	}
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is kept in mMenu so onChangeOptionMenu and onUpdateOptionsMenu can rebuild and
		// inspect it later.
		mMenu = menu;
        onChangeOptionMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {

    	// Any open sub-toolbar is closed before the menu appears, then the menu is rebuilt if
    	// flagged and the enable flags are recomputed from the engine.
    	if (mToolbar != null)
    		mToolbar.OnCloseSubToolbar();
    	onChangeOptionMenu();
    	onUpdateOptionsMenu();
    	return super.onPrepareOptionsMenu(menu);
	}

    @Override
	public void closeOptionsMenu() {
    	super.closeOptionsMenu();
    }

    @Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    	// Items depend on the view's object control type: types 4 and 7 get items 21 to 25, types
    	// 5, 6, 10 and 13 get 22 to 25, and type 9 gets 23 to 25; any other type inflates the menu
    	// but never calls show.
    	mContextMenu.Inflate();
		switch (mView.GetObjCtrlType()) {
			case 4:
			case 7:
				mContextMenu.addContextItem(21);
				mContextMenu.addContextItem(22);
				mContextMenu.addContextItem(23);
				mContextMenu.addContextItem(24);
				mContextMenu.addContextItem(25);
				mContextMenu.show();
				break;
	        case 5:
	        case 6:
	        case 10:
			case 13:
				mContextMenu.addContextItem(22);
				mContextMenu.addContextItem(23);
				mContextMenu.addContextItem(24);
				mContextMenu.addContextItem(25);
				mContextMenu.show();
				break;
	        case 9:
	        	mContextMenu.addContextItem(23);
	        	mContextMenu.addContextItem(24);
	        	mContextMenu.addContextItem(25);
				mContextMenu.show();
	        	break;
		}
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	mbMenuOpen = false;

        switch (item.getItemId()) {
            case R.id.edit_menu_slide_insert:
            case R.id.edit_menu_slide_format:
                onSubMenu(item.getItemId());
                break;

            case R.id.ppt_edit_show_slide_list:
            	// Request codes 9 and 10; on an OK result onActivityResult re-registers the
            	// listener, and code 9 also redraws.
            	Intent slideListIntent = new Intent(PPTMainActivity.this, SlideListActivity.class);
            	startActivityForResult(slideListIntent, 9);
            	break;

            case R.id.ppt_edit_slide_note:
            	Intent slideNoteIntent = new Intent(PPTMainActivity.this, SlideNoteActivity.class);
            	startActivityForResult(slideNoteIntent, 10);
            	break;

            case R.id.ppt_edit_slide_show:
            	// Free-draw models use request code 22 and the others 11; onActivityResult resets
            	// the screen after either one.
            	if ( CMModelDefine.isSupportFreeDraw(this) )
            		OnFreeDrawSlideShowActivity();
            	else
            		OnSlideShowActivity();
                break;
            case R.id.ppt_edit_customize_toolbar:
            	onCustomToolbarActivity();
            	break;
            default:
                // Unhandled ids return the base result, while every id handled above returns true.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    private void onChangeOptionMenu()
	{
	    // The rebuild only happens when flagged and a menu exists; the flag is cleared only after
	    // inflating, so with no menu yet the rebuild stays pending until onCreateOptionsMenu
	    // supplies one.
	    if (mbMenuChange == false)
	        return;
		if (mMenu != null) {
			mMenu.clear();
			// View mode 1 uses the view menu, whose send item gets a different title when the
			// vendor check passes; every other mode uses the edit-mode menu.
			if(mEV_VIEW_MODE == 1)
			{
				getMenuInflater().inflate(R.menu.view_menu, mMenu);
				if (Utils.isSKTelesysVender(this))
				{
					MenuItem item = mMenu.findItem(R.id.sendfile_viewmenu);
					item.setTitle(R.string.sk_menu_item_send);
				}
			}
			else
			{
				getMenuInflater().inflate(R.menu.ppteditmodeoptionmenu, mMenu);
			}
			mbMenuChange = false;
		}
	}

	private void onUpdateOptionsMenu()
	{
	    // With no menu or in view mode 1 the m_b flags keep the values from the previous call.
	    if (mMenu == null)
	        return;
	    if (mEV_VIEW_MODE == 1)
	        return;

		// Stored in fields rather than locals because the toolbar color and status methods below
		// read this same copy later.
		mBWPInfo = mEvInterface.IGetBWPOpInfo_Editor();
        mCellStatus = mEvInterface.IGetBWPCellStatusInfo();

        // Save is enabled when status bits 0x10 and 0x04 are both set and the file is not a cache
        // file, or whenever the file is missing from disk. For example, nStatusOP 0x14 on an
        // existing normal file gives true, while 0x04 alone on an existing file gives false.
        if((((mBWPInfo.nStatusOP & 0x10) == 0x10) &&
                ((mBWPInfo.nStatusOP & 0x04) == 0x04) &&
                !FileUtils.isCacheFile(this, mstrOpenFilePath))
              || !FileUtils.isExistFile(mstrOpenFilePath))
        {
            m_bFileSave = true;
        } else{
            m_bFileSave = false;
        }

		// Save As
        if((mBWPInfo.nStatusOP & 0x04) == 0x04)
			m_bFileSaveAs = true;
		else
			m_bFileSaveAs = false;

		// Font and paragraph formatting need a non-zero caret mode with an object type other than
		// 4 or 5, or either status bit 0x20 or 0x800.
		if(	(mBWPInfo.nCaretMode != 0 &&
			mBWPInfo.eObjectAttr.eObjectType != 5 && mBWPInfo.eObjectAttr.eObjectType != 4) ||
			(mBWPInfo.nStatusOP & 0x20) != 0 ||
			(mBWPInfo.nStatusOP & 0x800) != 0
		)
			m_bSlideFormatFont = m_bSlideFormatParagraph = true;
		else
		  m_bSlideFormatFont = m_bSlideFormatParagraph = false;

		// Bullets are enabled for every caret mode except 0 and 7.
		if(mBWPInfo.nCaretMode != 0 && mBWPInfo.nCaretMode != 7)
			m_bSlideFormatBullets = true;
		else
			m_bSlideFormatBullets = false;

		// Shape formatting needs a caret mode other than 1 and an object type of 6, 7 or 9.
		if(mBWPInfo.nCaretMode != 1)
		{
		    switch (mBWPInfo.eObjectAttr.eObjectType) {
			case 6:
		    case 7:
		    case 9:
				m_bSlideFormatShape = true;
				break;

			default:
				m_bSlideFormatShape = false;
				break;
			}
		}
		else
			m_bSlideFormatShape = false;

		// The cell-status bits decide the table items: 0x1000 for insert, 0x40 or 0x80 for delete,
		// 0x100 for merge, while select, split and fills use the same 0x20/0x800 test as font
		// formatting.
		if((mCellStatus & 0x1000) != 0 )
			m_bSlideFormatInsert = true;
		else
			m_bSlideFormatInsert = false;

		if((mBWPInfo.nStatusOP & 0x20) == 0 && (mBWPInfo.nStatusOP & 0x800) == 0)
			m_bSlideFormatSelect = m_bSlideFormatSplit = m_bSlideFormatFills = false;
		else
			m_bSlideFormatSelect = m_bSlideFormatSplit = m_bSlideFormatFills = true;

		if ((mCellStatus & 0x40) == 0 && (mCellStatus & 0x80) == 0)
			m_bSlideFormatDelete = false;
		else
			m_bSlideFormatDelete = true;

		if ((mCellStatus & 0x100) != 0 )
			m_bSlideFormatMerge = true;
		else
			m_bSlideFormatMerge = false;
		// m_bViewMode follows orientation only, true in portrait.
		if (getOrientation() == Configuration.ORIENTATION_PORTRAIT)
			m_bViewMode = true;
		else
			m_bViewMode = false;
	}

	public void OnLoadComplete( String strWritePassword )
	{
		// Only view mode 1 matters here; the toolbar is hidden once loading completes in that
		// mode.
		if (mEV_VIEW_MODE == 1)
		{
			//view mode에서 로딩되면 view mode에맞도록 toolbar off
			setVisibilityToolbar(false);
		}
	}

	protected void ChangeViewMode(int EV_VIEW_MODE)
	{
		// A request for the mode already active does nothing, so the base switch runs only on a
		// real change.
		if(mEV_VIEW_MODE != EV_VIEW_MODE)
			super.ChangeViewMode(EV_VIEW_MODE);
	}

	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param)
	{
		// The toolbar is refreshed before the base class handles the object points.
		mToolbar.OnUpdateToolbar();
		super.OnObjectPoints(param);
	}

	public void OnInsertTableMode()
	{
		mToolbar.OnUpdateToolbar();
	}

	public void OnIMEInsertMode()
	{

	}

	public void OnPptSlidenoteStart()
	{

	}

	public void OnPptSlideexInsert()
	{

	}

	public void OnPptSlideMovePrev()
	{

	}

	public void OnPptSlideMoveNext()
	{

	}

	public void OnPptSlideDelete()
	{

	}

	public Bitmap OnPptGetSlidesBitmap(int bBitmapIamage, int nPageNum, int w, int h, String strSlideTitle)
	{
		return null;
	}

	public void OnToolbar_FontSize(int toolbarBtnId)
	{
		// The caret position is refreshed before the font attributes are read, so AttInfo matches
		// the current selection.
		mView.updateCaretPos();

		EV.FONT_INFO AttInfo = mEvInterface.IGetFontAttInfo_Editor();

		// Preset buttons map to sizes 12, 14, 20, 32 and 44; the others button opens
		// OnFontSizeOthers with the current size and returns without setting anything.
		int nFsize = 0;

		switch (toolbarBtnId)
        {
	        case R.id.subtoolbtn_ppt_fontsize_12:
	        	nFsize = 12;
	        	break;
	        case R.id.subtoolbtn_ppt_fontsize_14:
	        	nFsize = 14;
	        	break;
	        case R.id.subtoolbtn_ppt_fontsize_20:
	        	nFsize = 20;
	        	break;
	        case R.id.subtoolbtn_ppt_fontsize_32:
	        	nFsize = 32;
	        	break;
	        case R.id.subtoolbtn_ppt_fontsize_44:
	        	nFsize = 44;
	        	break;
	        case R.id.subtoolbtn_ppt_fontsize_others:
	        	OnFontSizeOthers(AttInfo.nFSize);
	        	return;
        }

		// The current foreground and background colors from AttInfo are passed back along with the
		// new size.
		mEvInterface.ISetFontAttribute(null, nFsize, 4, 0,
				AttInfo.nFColor, AttInfo.nBColor, 0, 0);
	}

	public void OnToolbar_Slide(int toolbarBtnID)
	{
		mView.updateCaretPos();
        switch (toolbarBtnID)
        {
            case R.id.subtoolbtn_add_slide:
            	OnSlideAddLayoutActivity();
            	break;
            case R.id.subtoolbtn_duplicate_slide:
            	// The first argument selects the slide action per button: 0 duplicates, 4 moves
            	// back, 3 moves forward and 2 deletes; duplicating also hides the soft keyboard.
            	mEvInterface.ISlideAddMove(0, 0, 1);
            	mView.onShowIme(false);
            	break;
            case R.id.subtoolbtn_slide_move_prev:
            	mEvInterface.ISlideAddMove(4, 0, 1);
            	break;
            case R.id.subtoolbtn_slide_move_next:
            	mEvInterface.ISlideAddMove(3, 0, 1);
            	break;
            case R.id.subtoolbtn_delete_slide:
            	mEvInterface.ISlideAddMove(2, 0, 1);
            	break;
            case R.id.subtoolbtn_slide_show:
            	if ( CMModelDefine.isSupportFreeDraw(this) )
            		OnFreeDrawSlideShowActivity();
            	else
            		OnSlideShowActivity();
            	break;
        }
	}

	public void OnToolbar_Shape(int toolbarBtnId)
	{
		mView.updateCaretPos();
		int nShapeID;

		// Each button maps to an engine shape id; any other id returns before a shape is inserted.
		switch (toolbarBtnId)
        {
	        case R.id.subtoolbtn_line:
	        	nShapeID = 1;
	        	break;
	        case R.id.subtoolbtn_arrow:
	        	nShapeID = 15;
	        	break;
	        case R.id.subtoolbtn_rect:
	        	nShapeID = 4;
	        	break;
	        case R.id.subtoolbtn_round:
	        	nShapeID = 5;
	        	break;
	        case R.id.subtoolbtn_triangle:
	        	nShapeID = 7;
	        	break;
	        case R.id.subtoolbtn_diamond:
	        	nShapeID = 8;
	        	break;
	        default:
	        	return;
        }

		mEvInterface.IInsertShape(nShapeID);
	}

	public void OnToolbar_Insert(int toolbarBtnId)
	{
		mView.updateCaretPos();
		switch (toolbarBtnId)
        {
            case R.id.subtoolbtn_ppt_insert_image:
            	onInsertImageActivity(false);
            	break;
            case R.id.subtoolbtn_ppt_insert_textframe:
            	// Inserting a text frame opens the soft keyboard so typing can start, whereas the
            	// camera path hides it first.
            	mEvInterface.IInsertTextBox();
            	mView.onShowIme(true);
            	break;
            case R.id.subtoolbtn_ppt_insert_table:
            	OnInsertTableActivity();
            	break;
            case R.id.subtoolbtn_ppt_insert_camera:
            	mView.onShowIme(false);
            	onCameraActivity();
            	break;
        }
	}

	public void OnToolbar_BackgroundColor(int backColor, int toolbarId, int titleId)
	{
		int objAttrType;
		objAttrType = 1;

		// A value of 1 opens the color picker instead of applying a color. Otherwise, with neither
		// bit 0x20 nor 0x800 set, only object types 6 and 7 get ISetObjectAttribute with a first
		// argument of 2 when backColor is 0 and 1 for other colors; with either bit set the color
		// goes through ISetColors with slot 1.
		if (backColor == 1)//more color
        {
        	OnMoreColors(toolbarId, titleId);
        }
        else
        {
        	mView.updateCaretPos();

            // The status bits decide whether the color goes to the selected object or to the text box background.
            if( (mBWPInfo.nStatusOP & 0x20) == 0 && (mBWPInfo.nStatusOP & 0x800) == 0) {
            	if (mBWPInfo.eObjectAttr.eObjectType == 7 || mBWPInfo.eObjectAttr.eObjectType == 6 )
                	mEvInterface.ISetObjectAttribute(backColor == 0  ? 2 : objAttrType, backColor, 0, 0, 0, 0, 0, 0, 0, 0);
            } else {
            	mEvInterface.ISetColors(1, backColor, -1);
            }
        }
	}

	public void OnToolbar_BorderColor(int borderColor, int toolbarId, int titleId)
	{
		// The same value 1 opens the picker; any other color goes to ISetColors with slot 2, with
		// no status check.
		if (borderColor == 1)
        {
                OnMoreColors(toolbarId, titleId);
        }
        else
        {
        	mView.updateCaretPos();
        	mEvInterface.ISetColors(2, borderColor, -1);
        }
	}

	//add font size ui
	public int	OnToolbar_CmdFontSizeUI(){
		// Maps the current font size back to its button: a size of 18, for example, matches no
		// case and selects the others button.
		EV.FONT_INFO fontInfo = mEvInterface.IGetFontAttInfo_Editor();
		int fontSizeId;

		switch(fontInfo.nFSize)
		{
			case 12:
	        	fontSizeId = R.id.subtoolbtn_ppt_fontsize_12;
	        	break;
	        case 14:
	        	fontSizeId = R.id.subtoolbtn_ppt_fontsize_14;
	        	break;
	        case 20:
	        	fontSizeId = R.id.subtoolbtn_ppt_fontsize_20;
	        	break;
	        case 32:
	        	fontSizeId = R.id.subtoolbtn_ppt_fontsize_32;
	        	break;
	        case 44:
	        	fontSizeId = R.id.subtoolbtn_ppt_fontsize_44;
	        	break;
			default:
	        	fontSizeId = R.id.subtoolbtn_ppt_fontsize_others;
	        	break;
		}

		return fontSizeId;
	}

	//add background text color ui
	public int	OnToolbar_CmdBackgroundColorUI(){
		// Reads the mBWPInfo copy stored last without refreshing it; it returns the fill color for
		// object types 6 and 7, the cell color when bit 0x20 or 0x800 is set, and -1 otherwise.
		int color = -1;

		if( (mBWPInfo.nStatusOP & 0x20) == 0 &&
				(mBWPInfo.nStatusOP & 0x800) == 0)
        {
        	if (mBWPInfo.eObjectAttr.eObjectType == 7 || mBWPInfo.eObjectAttr.eObjectType == 6)
        	{
        		EV.BWP_GRAP_ATTR_INFO graphicAtt = mEvInterface.IGetBWPGrapAttrInfo_Editor();
        		color = graphicAtt.nFillColor;
        	}
        }
        else
        {
        	EV.GUI_BORDER_EVENT borderProdata =  mEvInterface.IGetBorderProperty();
        	color = borderProdata.nCellColor;
        }

		return color;
	}

	//add border line color ui
	public int	OnToolbar_CmdBorderColorUI(){
		// Unlike the background lookup, either status bit being set yields -1; without them only
		// object types 6, 7 and 9 report a border color.
		int color = -1;

		if( (mBWPInfo.nStatusOP & 0x20) == 0 &&
				(mBWPInfo.nStatusOP & 0x800) == 0)
        {
        	if (mBWPInfo.eObjectAttr.eObjectType == 7 || mBWPInfo.eObjectAttr.eObjectType == 6 || mBWPInfo.eObjectAttr.eObjectType == 9)
        	{
        		EV.BWP_GRAP_ATTR_INFO graphicAtt =  mEvInterface.IGetBWPGrapAttrInfo_Editor();
        		color = graphicAtt.nBorderColor;
        	}
        }

		return color;
	}

	public Bitmap OnPptGetSlidenoteBitmap(int w, int h)
	{
		return null;
	}

	public void OnPptOnDrawSlidenote(final int pageNum)
	{

	}

	public Boolean OnToolbar_UpdateStatus(int toolbarBtnId, Boolean update)
	{
		// With update true the engine state is fetched again; otherwise the last stored copy
		// decides, and super is always called with false.
		Boolean bEnable = true;

		if (update)
			mBWPInfo = mEvInterface.IGetBWPOpInfo_Editor();

		switch (toolbarBtnId)
		{
			// Buttons 16 and 17 are enabled by either status bit or object type 6 or 7, buttons 36
			// and 37 also by type 9, and button 38 by any caret mode except 0, 5 and 7.
			case 16:
			case 17:
				if ((mBWPInfo.nStatusOP & 0x20) == 0 && (mBWPInfo.nStatusOP & 0x800) == 0
						&& mBWPInfo.eObjectAttr.eObjectType != 7 && mBWPInfo.eObjectAttr.eObjectType != 6)
					bEnable = false;
				else
					bEnable = true;
				break;
			case 36:
			case 37:
				if ((mBWPInfo.nStatusOP & 0x20) == 0 && (mBWPInfo.nStatusOP & 0x800) == 0
						&& mBWPInfo.eObjectAttr.eObjectType != 7 && mBWPInfo.eObjectAttr.eObjectType != 6
						&& mBWPInfo.eObjectAttr.eObjectType != 9)
					bEnable = false;
				else
					bEnable = true;
				break;
			case 38:
				if (mBWPInfo.nCaretMode != 0 && mBWPInfo.nCaretMode != 5 && mBWPInfo.nCaretMode != 7)
					bEnable = true;
				else
					bEnable = false;
				break;
			default:
				bEnable = super.OnToolbar_UpdateStatus(toolbarBtnId, false);
				break;
		}

		return bEnable;
	}

    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	// The base class sees every result first; only RESULT_OK continues here.
    	super.onActivityResult(requestCode, resultCode, data);
    	if (resultCode != RESULT_OK)
    		return;
    	switch(requestCode)
    	{
    		case 9:
    		case 10:
    		case 11:
    		case 22:
    		{
    			// The listener is registered again for request codes 9, 10, 11 and 22, the same
    			// way setEvListener does it.
    			mEvInterface.ISetListener(this, this, null, this, null, null);
    			if(requestCode == 11 || requestCode == 22 )
    			{
    				mEvInterface.ISlideShow(mView.getWidth(), mView.getHeight(), 0);

					// Re-initialize the screen for both orientations after returning from the slide show.
					int bLandScape = 0;
					int bReversedLandscape = 0;
					if (mView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE )
						bLandScape = 1;
					else
						bReversedLandscape = 1;

					// For example, a portrait view of 480 by 800 first sends IChangeScreen(1, 800,
					// 480), then IChangeScreen(0, 480, 800), so the final call always matches the
					// current orientation.
					mEvInterface.IChangeScreen(bReversedLandscape, mView.getHeight(), mView.getWidth());
					mEvInterface.IChangeScreen(bLandScape, mView.getWidth(), mView.getHeight());
    			}
    			else if(requestCode == 9)
    			{
    				// Returning from the slide list only needs a redraw.
    				mEvInterface.IReDraw();
    			}
    			break;
    		}

        	default:
        		break;
    	}
    }

    private void OnSlideShowActivity()
	{
		final Intent intent = new Intent(this, SlideShowActivity.class);
		// Request code 11 matches the slide-show branch of onActivityResult.
		startActivityForResult(intent, 11);
	}

    private void	OnFreeDrawSlideShowActivity()
	{
		final Intent intent = new Intent(PPTMainActivity.this, FreeDrawSlideShowActivity.class);
		startActivityForResult(intent, 22);
	}

    protected void OnSlideAddLayoutActivity()
	{
		 final Intent intent = new Intent(PPTMainActivity.this, SlideLayoutActivity.class);
		 // Request code 19 has no case in onActivityResult here, so only the base class handles
		 // its result.
		 startActivityForResult(intent, 19);
	}


	public int ActivityMsgProc(int nMsg, int lParam, int wParam, int pName, int pNetSize, Object pWrite) {

		// While the search bar is shown every message is consumed with 1 and never reaches super.
		if(isShowSearchBar())
		{
			return 1;
		}

		switch (nMsg) {

		case 5:{
			// Message 5 compares the current visible window frame with the one stored in
			// mContentRect to decide whether the toolbar shows.
			Rect rectgle= new Rect();
			Window window= getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

			// When both checks pass, the frame is only recorded and the toolbar is left as it is.
			if(Utils.isLGVender(this) && Utils.isICS()){
				mContentRect.set(rectgle);
				break;
			}
			// In view mode 0 with a stored frame: if only top or bottom moved, portrait shows the
			// toolbar and landscape shows it only when the bottom reaches the display height; if a
			// side moved and the bottom is above the display height, portrait shows it and
			// landscape hides it unless a hardware keyboard is present.
			if(mEV_VIEW_MODE == 0 && !mContentRect.isEmpty())
			{
				final WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
				final Display display = wm.getDefaultDisplay();

				if(mContentRect.left == rectgle.left && mContentRect.right == rectgle.right)
				{
					if(mContentRect.top != rectgle.top || mContentRect.bottom != rectgle.bottom)
					{
						if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
						{
							setVisibilityToolbar(true);
						}
						else
						{
							if(rectgle.bottom == display.getHeight())
								setVisibilityToolbar(true);
							else
								setVisibilityToolbar(false);
						}
					}
				}
				else
				{
					if(rectgle.bottom != display.getHeight())
					{
						if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
						{
							setVisibilityToolbar(true);
						}
						else
						{
							if(!Utils.haveHardWareKeyboard(this))
								setVisibilityToolbar(false);
						}
					}
				}

			}
			// The frame becomes the baseline for the next message 5; the first message finds
			// mContentRect empty and only records it.
			mContentRect.set(rectgle);

		}
			break;
		case 9:	{
			// Message 9 always reaches super, but 1 is returned whatever super reports; in
			// landscape edit mode without a hardware keyboard the toolbar is hidden first.
			if(Utils.isLGVender(this) && Utils.isICS()){
				super.ActivityMsgProc(nMsg, lParam, wParam, pName, pNetSize, pWrite);
				return 1;
			}
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && mEV_VIEW_MODE == 0)
			{
				if(!Utils.haveHardWareKeyboard(this))
					setVisibilityToolbar(false);
			}
			super.ActivityMsgProc(nMsg, lParam, wParam, pName, pNetSize, pWrite);
			return 1;
	}
		case 14:
			// PPT 전용 삽입 팝업을 띄우기 위해서 처리함.
			onInsertImageActivity(true);
			// Message 14 is consumed here and does not reach super.
			return 1;

		default:
			break;

		}

		// Message 5 and all unlisted messages fall through to the base handler.
		return super.ActivityMsgProc (nMsg, lParam, wParam, pName, pNetSize, pWrite);
	}


	private void onToastMessage( String strMsg )
	{
		if( m_ToastMsg == null )
			m_ToastMsg = Toast.makeText(getBaseContext(), strMsg, Toast.LENGTH_SHORT);
		else
			m_ToastMsg.setText( strMsg );

		// Centering is set on every call, so it applies whether the toast was just created or
		// reused.
		m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
		m_ToastMsg.show();
	}
}
