package com.privenex.office.baseframe;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.Toast;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.Utils;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ColorPickerAlertDialog;

import java.io.File;

public abstract class EvBaseEditorActivity extends EvBaseViewerActivity implements EvListener.EditorListener,
		EditToolbar.OnEditToolbarListener,
		E.EV_BORDER_STYLE,
		E.EV_BORDER_TYPE,
		E.EV_MASK_ATT,
		E.EV_EDIT_OBJECT_TYPE,
		E.EV_WORD_CELL_MERGE_SEP,
		E.EV_CELL_INSERT_DELETE,
		E.EV_CELL_INSERT_MODE,
		E.EV_CELL_DELETE_MODE,
		E.EV_CARET_MARK,
		E.EV_BULLETNUMBER_TYPE,
		E.EV_BULLET_NUMBERING,
		E.EV_PARAGRAPH_ALIGN,
		E.EV_PARAGRAPH_DIRECTION,
		E.EV_INDENTATION,
		E.EV_REPLACE_TYPE,
		E.EV_ERROR_CODE,
		E.EV_STATUS,
		E.EV_EDIT_CURSOR_MODE,
		E.EV_EDIT_MODE,
		E.EV_REDO_UNDO,
		E.EV_PROTECT,
		ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef,
		ColorPickerAlertDialog.OnColorPickerListener
{
	protected Menu mMenu;

	protected EditToolbar mToolbar;

	protected boolean mbMenuOpen;

	private Uri mSmemoImageUri;
	private Uri mCameraImageUri;

	boolean mIsBackPressSave;

	protected boolean mBShowIMEAfterScreenChanged = false;

	protected Boolean mbDeleteResizeFile;
	protected String mResizeFileName;

	@Override
	public void onBackPressed()
	{
	    // On models that use the object toast, the view gets the first chance to consume the back
	    // press.
	    if (CMModelDefine.haveObjectToast(this)) {
	        if (mView != null) {
	            if (mView.onBackPressed()) {
	                return;
	            }
	        }
	    }

	    // TTS Finish...
		if (mEvTextToSpeechHelper != null) {
			mEvTextToSpeechHelper.finalizeSpeech();
			mEvTextToSpeechHelper = null;
			return;
		}

		if(mToolbar.OnCloseSubToolbar())
			return;

		if (ReplaceBarClose()) {
			mToolbar.OnDisabledToolbar(false);
			return;
		}

		// The save prompt is shown instead of leaving; the flag records that back started it.
		if(OnSaveConform()){
			mIsBackPressSave=true;
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored, so every handler below may assume the result
		// was accepted.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 5:
				OnResultInsertInsertTableActivity(data);
				break;
			case 0:
				OnResultFontActivity(data);
				break;
			case 1:
				OnResultParagraphActivity(data);
				break;
			case 2:
				OnResultBulletNumberingActivity(data);
				break;
			case 3:
				OnResultFillBordersActivity(data);
				break;
			case 4:
				OnResultInsertImageActivity(data);
				break;
			case 20:
				OnResultSMemoActivity(data);
				break;
			case 12:
				mToolbar.SetToolbarBtnOrder();
				break;
			case 13:
				// The data intent is used without a null check here.
				OnSaveAsDocument(data.getStringExtra("key_new_file"));
				break;
			case 21:
				onResultFreeDrawActivity(data);
				break;
			case 15:
				OnResultCameraActivity(data);
				break;
			default:
				break;
			}
		}
	}

	private void OnResultInsertImageActivity(Intent data)
	{
		if( data == null )
			return;

		Uri targetUri = data.getData();
		if( targetUri == null )
			return;

		String strScheme = targetUri.getScheme();
		if( strScheme == null )
		{
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.dm_file_open_err_unsupport_file), Toast.LENGTH_SHORT).show();
			return;
		}

		String strPath = "";

		// Only "file" and "content" schemes yield a path; any other scheme returns without
		// inserting anything.
		if( !targetUri.getScheme().equals("file") )
		{
			// getData를 Content로 호출했을 경우 Cursor query 결과로 파일이 경로가 등록되었는지 확인하는 과정 필요
			if( targetUri.getScheme().equals("content") )
			{
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cur = null;

				try
				{
					// A failed or empty query leaves strPath as "", which OnResizeImage then
					// rejects because decoding the bounds gives no size.
					cur = getContentResolver().query(targetUri, proj, null, null, null);
					if( cur == null )
						return;

					int colum_index = cur.getColumnIndexOrThrow( MediaStore.Images.Media.DATA );
					if( colum_index != -1 )
					{
						cur.moveToFirst();
						strPath = cur.getString(colum_index);
					}
				}
				catch(Exception e)
				{
					// continue with the path read so far
				}
				finally
				{
					// The cursor is closed on every path, including the early return when the
					// query found nothing.
					if( cur != null && cur.isClosed() == false )
						cur.close();
				}
			}
			else
			{
				return;
			}
		}
		else
		{
			strPath = Uri.decode(targetUri.toString()).substring(7);
		}

		OnResizeImage(strPath, false);
	}

	public void OnResultCameraActivity(Intent data)
	{
		if (Utils.isLGVender(this)
         && data != null
         && data.getStringExtra("imageType") != null
         && data.getStringExtra("imageType").equals("3D") )
        {
            // call by lg cam
            String strPath = data.getStringExtra("imagePath");
            if ( strPath != null ) {
                CMLog.d("EvBaseEditorActivity", "filename = " + strPath);
            }

            File file = new File(strPath);
            CMLog.d("EvBaseEditorActivity", "file = " + file);

            OnResizeImage(strPath , false);
        }
		else if( mCameraImageUri != null )
		{
			String strPath = mCameraImageUri.getPath();

			if( strPath != null )
			{
				CMLog.d("EvBaseEditorActivity", "filename = " + strPath);
			}

			File file = new File(strPath);
			CMLog.d("EvBaseEditorActivity", "file = " + file);

			OnResizeImage(strPath, true);
		}
		else if( data != null )
		{
			Bitmap orgBitmap = (Bitmap)data.getExtras().get("data");
			Bitmap bitmap = null;

			if( orgBitmap == null )
			{
				CMLog.d("EvBaseEditorActivity", "orgBitmap == null!!");
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.dm_not_enough_memory), Toast.LENGTH_SHORT).show();
				return;
			}

			// Copied to a mutable RGB_565 bitmap before scaling and insertion; a null copy is
			// reported as low memory.
			bitmap = orgBitmap.copy(Bitmap.Config.RGB_565, true);

			if( bitmap == null )
			{
				CMLog.d("EvBaseEditorActivity", "bitmap == null!!");
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.dm_not_enough_memory), Toast.LENGTH_SHORT).show();
				return;
			}

			int nImageMaxSize = 0;
			nImageMaxSize = ConvertMmToPx(mEvInterface.IGetImageMaxSize(2));

			// Scales so the longer side equals the engine's maximum size while keeping the aspect
			// ratio; e.g. 2000x1000 with a 500 px max becomes 500x250.
			if( bitmap.getWidth() > nImageMaxSize || bitmap.getHeight() > nImageMaxSize )
			{
				int nWidth = bitmap.getWidth();
				int nHeight = bitmap.getHeight();

				if( nWidth >= nHeight )
				{
					nWidth   = nImageMaxSize;
					nHeight = nImageMaxSize * bitmap.getHeight() / bitmap.getWidth();
				}
				else
				{
					nWidth   = nImageMaxSize * bitmap.getWidth() / bitmap.getHeight();
					nHeight = nImageMaxSize;
				}

				Bitmap newBitmap = null;

				try
				{
					newBitmap = Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true);
					// The unscaled copy is recycled only after scaling succeeds; if scaling
					// throws, the method returns early and the copy is not recycled.
					bitmap.recycle();
				}
				catch(OutOfMemoryError e)
				{
					newBitmap = null;
				}

				bitmap = newBitmap;

				if( bitmap == null )
				{
					CMLog.d("EvBaseEditorActivity", "newBitmap == null!!!");
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.dm_not_enough_memory), Toast.LENGTH_SHORT).show();
					return;
				}
			}

			mEvInterface.IImageInsert(null, bitmap, 0, 0, 0);

			// The engine has received the bitmap by this point, so it is recycled right after the
			// insert call.
			bitmap.recycle();
			bitmap = null;
		}
	}

	public void OnResultSMemoActivity(Intent data)
	{
		mSmemoImageUri = data.getData();

		if( mSmemoImageUri != null )
		{
			String strPath = mSmemoImageUri.getPath();

			if( strPath != null )
			{
				CMLog.d("EvBaseEditorActivity", "filename = " + strPath);
			}

			File file = new File(strPath);
			CMLog.d("EvBaseEditorActivity", "file = " + file);

			OnResizeImage(strPath, true);
		}
	}

	private int getSampleSize(int nValue)
	{
		int nSS       = 1;
		int nCompare = 800;

		if( Utils.isLGVender(this))
		{
			nCompare = 800;
		}

		// Halves until the value fits in 800 or the factor reaches 8, so the result is 1, 2, 4 or
		// 8; e.g. 3000 gives 3000→1500→750 and a factor of 4.
		while(nValue > nCompare )
		{
			nValue /= 2;
			nSS    *= 2;

			if( nSS == 8 )
				break;
		}

		return nSS;
	}

	public void OnResizeImage(String strPath, Boolean bDeleteFile)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded here, so no pixel memory is allocated just to check that the
		// file is a readable image.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(strPath, options);

		// A missing or undecodable file leaves the out sizes below 1, and nothing is stored or
		// shown for it.
		if( options.outWidth < 1 || options.outHeight < 1 )
		{
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.dm_not_enough_memory), Toast.LENGTH_SHORT).show();
			return;
		}

		// The path and delete flag are kept in fields because dialog 46 runs later and reads them
		// from there.
		mResizeFileName = strPath;
		mbDeleteResizeFile = bDeleteFile;

		showDialog(46);
	}

	private int ConvertPxToMm(int nPxValue)
	{
		int nPt = Utils.getDensityDpiForEvEngine(this);

		// Converts pixels to millimetres at the engine's density, with a floor of 1 so a tiny
		// image never becomes 0 mm; e.g. 160 px at 160 dpi gives 25.
		return Math.max((int)(nPxValue * 25.4 / nPt), 1);
	}

	private int ConvertMmToPx(int nMmValue)
	{
		int nPt = Utils.getDensityDpiForEvEngine(this);

		// Truncates toward zero; e.g. 50 mm at 160 dpi gives (int)(8000 / 25.4) = 314 px.
		return (int)(nMmValue * nPt / 25.4);
	}

	public void OnResultInsertInsertTableActivity(Intent data)
	{
		int nRow	 = data.getIntExtra("id_inserttable_row", 0);
		int nColumn	 = data.getIntExtra("id_inserttable_col", 0);

		// A row or column of 0, including a missing extra, cancels table creation.
		if ((nRow == 0) || (nColumn == 0))
			return;

		mEvInterface.ICreateTable(nRow, nColumn, 0xFF000000);
	}

	public void OnResultFontActivity(Intent data)
	{
		String	strFontName		= data.getStringExtra("id_font_facename");
		int		nFontSize		= data.getIntExtra("id_font_fontsize", 0);
		int		nColor			= data.getIntExtra("id_font_color", 0);
		int		nHighlightColor	= data.getIntExtra("id_font_backcolor", 0);
		int		nMask			= data.getIntExtra("id_font_mask", 0);
		int		nAtt			= data.getIntExtra("id_font_att", 0);

		mEvInterface.ISetFontAttribute(strFontName, nFontSize, nMask, nAtt, nColor, nHighlightColor, 0, 0);

	}

	public void OnResultParagraphActivity(Intent data)
	{
		int		nHAlign			= 0;
		int		nVAlign			= -1;
		int		nLIndent		= 0;
		int		nRIndent		= 0;
		int		nFirstLineType	= 0;
		int		nFirstLineIndent= 0;
		int		nLineSpaceType	= 0;
		int		nLineSpace		= 0;
		int		nBSpace			= 0;
		int		nASpace			= 0;
		int		nParaDirection	= 0;
		int		nbUndo			= 0;

		CMLog.v("EvBaseEditorActivity","OnResultParagraphActivity");
//		Paragraph OK Button
		nHAlign			= data.getIntExtra("id_halign", 0);
		nVAlign			= data.getIntExtra("id_valign", -1);
		nLIndent		= data.getIntExtra("id_left_indent", 0);
		nRIndent		= data.getIntExtra("id_right_indent", 0);
		nFirstLineType	= data.getIntExtra("id_firstline_indent_type", 0);
		nFirstLineIndent= data.getIntExtra("id_firstline_indent", 0);
		nLineSpaceType	= data.getIntExtra("id_line_space_type", 0);
		nLineSpace		= data.getIntExtra("id_line_space", 0);
		nBSpace			= data.getIntExtra("id_before_space", 0);
		nASpace			= data.getIntExtra("id_after_space", 0);
		nParaDirection	= data.getIntExtra("id_ParaDirection", 0);
		nbUndo			= data.getIntExtra("id_bUndo", 0);

		// The first-line type read from the intent is always overwritten with 0 before it is
		// passed on.
		nFirstLineType = 0;
		CMLog.v("EvBaseEditorActivity", "nVAlign" + nVAlign +
				"nHAlign " + nHAlign+
				" nLIndent " +nLIndent +
				" nRIndent " +nRIndent +
				" nFirstLineType "+ nFirstLineType +
				" nFirstLineIndent "+nFirstLineIndent +
				" nLineSpace "+nLineSpace +
				" nBSpace "+nBSpace +
				" nASpace "+nASpace);

		mEvInterface.ISetParaAttribute(nVAlign, nHAlign, nLIndent, nRIndent, nFirstLineType, nFirstLineIndent, nLineSpaceType, nLineSpace, nBSpace, nASpace, nParaDirection, nbUndo);
	}

	public void OnResultBulletNumberingActivity(Intent data)
	{
		int		nMode			= data.getIntExtra("id_bulletnumbering_mode", 0);
		int		nType			= data.getIntExtra("id_current_bulletnumbertype", -1);
		boolean bRestartNum		= data.getBooleanExtra("id_restart_numbering", false);

		mEvInterface.IBulletNumbering(nMode, nType, bRestartNum ? 1 : 0);
	}

	public void OnResultFillBordersActivity(Intent data)
	{
		long	nMask;
		int		nStyle = 0;
		int		nLeftColor;
		int		nTopColor;
		int		nRightColor;
		int		nBottomColor;
		int		nHorizontalColor;
		int		nVerticalColor;
		int		nCellColor;
		boolean bFillModified;
		boolean bBorderModified;

		nMask = data.getLongExtra("id_border_mask", 0);

		// Spread Sheet ====================================
		EV.SHEET_FORMAT_INFO	sheetFormatInfo;
		sheetFormatInfo = mEvInterface.IGetFormatInfo();

		// Each border colour defaults to opaque black and is replaced only when its bit is set in
		// the mask.
		nLeftColor			= 0xFF000000;
		nTopColor			= 0xFF000000;
		nRightColor			= 0xFF000000;
		nBottomColor		= 0xFF000000;
		nHorizontalColor	= 0xFF000000;
		nVerticalColor		= 0xFF000000;
		nCellColor			= sheetFormatInfo.dwFillColor;

		nStyle				= data.getIntExtra("id_border_style", 0);

		bFillModified		= data.getBooleanExtra("id_border_fillcolor_modified", false);
		if ( bFillModified )
		{
			// Bit 0x100 marks the fill colour as changed, alongside the border bits 0x01 to 0x20
			// checked below.
			nMask	 |= 0x100;
			nCellColor	= data.getIntExtra("id_border_fillcolor", 0);

			// Document types 5 and 20 are handled as spreadsheets here and go through the sheet
			// colour and sheet border calls.
			if ((getDocExtensionType() == 5) || (getDocExtensionType() == 20))
			{
				mEvInterface.ISheetSetColor(nCellColor);
			}
		}

		sheetFormatInfo.dwBorderStyle = nStyle;

		if ((nMask & 0x01) == 0x01)
		{
			CMLog.v("EvBaseEditorActivity", "eEV_BORDER_LEFT");
			nLeftColor = data.getIntExtra("id_border_lcolor", 0);
			sheetFormatInfo.dwBorderLeftColor = nLeftColor;
		}

		if ((nMask & 0x02) == 0x02)
		{
			CMLog.v("EvBaseEditorActivity", "eEV_BORDER_TOP");
			nTopColor = data.getIntExtra("id_border_tcolor", 0);
			sheetFormatInfo.dwBorderTopColor = nTopColor;
		}

		if ((nMask & 0x04) == 0x04)
		{
			CMLog.v("EvBaseEditorActivity", "eEV_BORDER_RIGHT");
			nRightColor = data.getIntExtra("id_border_rcolor", 0);
			sheetFormatInfo.dwBorderRightColor = nRightColor;
		}

		if ((nMask & 0x08) == 0x08)
		{
			CMLog.v("EvBaseEditorActivity", "eEV_BORDER_BOTTOM");
			nBottomColor = data.getIntExtra("id_border_bcolor", 0);
			sheetFormatInfo.dwBorderBottomColor = nBottomColor;
		}

		if ((nMask & 0x10) == 0x10)
		{
			CMLog.v("EvBaseEditorActivity", "eEV_BORDER_VERTICAL_INSIDE");
			nVerticalColor = data.getIntExtra("id_border_vcolor", 0);
			sheetFormatInfo.dwBorderVerticalColor = nVerticalColor;
		}

		if ((nMask & 0x20) == 0x20)
		{
			CMLog.v("EvBaseEditorActivity", "eEV_BORDER_HORIZONTAL_INSIDE");
			nHorizontalColor = data.getIntExtra("id_border_hcolor", 0);
			sheetFormatInfo.dwBorderHorizontalColor = nHorizontalColor;
		}

		bBorderModified = data.getBooleanExtra("id_border_color_modified", false);
		// Nothing is applied unless the fill or the border colours were changed.
		if ( bFillModified || bBorderModified )
		{
	    	CMLog.v("EvBaseEditorActivity", "receive nMask " + nMask + " nStyle " + nStyle +
					" nLeftColor " + nLeftColor +
					" nTopColor " + nTopColor +
					" nRightColor " +nRightColor +
					" nBottomColor "+ nBottomColor +
					" nHorizontalColor "+ nHorizontalColor +
					" nVerticalColor "+nVerticalColor +
					" nCellColor "+nCellColor );

			if ((getDocExtensionType() == 5) || (getDocExtensionType() == 20)){
				mEvInterface.ISheetBorder(sheetFormatInfo);
			}else{
				mEvInterface.ISetBorder((int)nMask, nStyle, nLeftColor, nTopColor, nRightColor, nBottomColor, nHorizontalColor, nVerticalColor, nCellColor);
			}
		}
	}

	protected void onResultFreeDrawActivity(Intent data)
	{
		int nSC = 0;

		setEvListener();

		// The engine is told landscape (1) or portrait (0) along with the view size, so that it
		// redraws after drawing mode returns.
		if(mView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			nSC = 1;
		}

		mEvInterface.IChangeScreen(nSC, mView.getWidth(), mView.getHeight());
		mEvInterface.IReDraw();
	}

	@Override
	public int ActivityMsgProc(int message, int param, int param2, int nParam3,
			int nParam4, Object objParam)
	{
		boolean bMsgProc = true;

		switch (message) {
			case 8:
				NewDocumentMode();
				return bMsgProc ? 1 : 0;
			case 9:
				if (mMenu != null) {
					mMenu.close();
				}
				return bMsgProc ? 1 : 0;
			case 10:
				mEV_VIEW_MODE = 0;
				TemplateDocumetMode();
				return bMsgProc ? 1 : 0;
			case 11:
				mToolbar.SetCommitText(param);
				return bMsgProc ? 1 : 0;
			case 13:
				switch (param) {
				case android.R.id.cut:
					OnToolbar_DocumentEdit(R.id.subtoolbtn_edit_cut);
					break;
				case android.R.id.copy:
					OnToolbar_DocumentEdit(R.id.subtoolbtn_edit_copy);
					break;
				case android.R.id.paste:
					OnToolbar_DocumentEdit(R.id.subtoolbtn_edit_paste);
					break;
				default:
					break;
				}
				return 1;
			// Message 3 also focuses the view and then runs the handling for message 5.
			case 3:
				mView.requestFocus();
				// no break;
			case 5:
				// When no sub-toolbar was closed, the message is returned as unhandled (0), after
				// the keyboard is shown if a screen change asked for it.
				if (mToolbar.OnCloseSubToolbar() == false) {
					if (mBShowIMEAfterScreenChanged)
					{
						int nCaretMode = mEvInterface.IGetCaretInfo_Editor().bCaret;

						// The keyboard is shown only for caret modes 1, 2 and 3; the request flag
						// is cleared either way.
						if ( nCaretMode == 1 || nCaretMode == 3 ||
							 nCaretMode == 2 )
							EvUtil.showIme(mView);

		                mBShowIMEAfterScreenChanged = false;
					}

					bMsgProc = false;
				}
				return bMsgProc ? 1 : 0;
			default:
				bMsgProc = false;
				break;
		}

		// Only messages this class did not handle go to the viewer's handler.
		return bMsgProc ? 1 : super.ActivityMsgProc(message, param, param2, nParam3, nParam4, objParam);
	}

	public Boolean OnSaveConform()
	{
		if(mEvInterface.IDocumentModified_Editor()){
			showDialog(33);
			return true;
		}
		return false;
	}

	public int CheckSaveDocType()
	{
		int nSaveType = 0;

		// Maps the document extension type to a save type; any type not listed gives 0.
		switch(getDocExtensionType())
		{
		case 1:
			nSaveType = 2;
			break;
		case 2:
			nSaveType = 1;
			break;
		case 5:
			nSaveType = 3;
			break;
		case 18:
			nSaveType = 4;
			break;
		case 19:
			nSaveType = 5;
			break;
		case 20:
			nSaveType = 6;
			break;
		}

		return nSaveType;
	}

	public boolean isMenuOpen()
	{
		return mbMenuOpen;
	}
}
