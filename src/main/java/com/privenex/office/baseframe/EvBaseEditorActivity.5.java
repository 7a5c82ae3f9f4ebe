package com.privenex.office.baseframe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.async.FileAsyncControlHandler;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.BulletNumberingActivity;
import com.privenex.polarisoffice.common.ColorPickerAlertDialog;
import com.privenex.polarisoffice.common.CustomizeToolbarActivity;
import com.privenex.polarisoffice.common.FillBordersActivity;
import com.privenex.polarisoffice.common.FontActivity;
import com.privenex.polarisoffice.common.InsertShapeActivity;
import com.privenex.polarisoffice.common.InsertTableActivity;
import com.privenex.polarisoffice.common.ParagraphActivity;
import com.privenex.polarisoffice.common.SaveAsActivity;
import com.privenex.polarisoffice.common.ShapeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public abstract class EvBaseEditorActivity extends EvBaseViewerActivity implements EvListener.EditorListener, EditToolbar.OnEditToolbarListener,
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
							ToolbarE.ToolbarID,
							ToolbarE.ToolbarTypeDef,
							ColorPickerAlertDialog.OnColorPickerListener {
	private int mMoreColorType;

	private int mColorPickerTitleID;

	private ColorPickerAlertDialog mColorPickerAlertDialog;
	private AlertDialog mFontSizeOthersDialog;

	private boolean mbSaveAs;
	private String mFileSaveAs;
	boolean mIsDifType;

	private Uri mCameraImageUri;

	protected boolean mBShowIMEAfterScreenChanged;

	TextWatcher fontSizeWatcher;

	// 파일을 복사하기 위한 메소드
	private int copyFile(File in, File out, boolean bfileDelete, FileAsyncControlHandler resultHandler, boolean useFileProgress)
	{
		FileInputStream fis  = null;
		FileOutputStream fos = null;
		FileChannel fcin = null;
		FileChannel fcout = null;
		int result2 = -1;
		int CHANNEL_BUFFER_SIZE = 65536;
		int HUGE_FILE_SIZE = 5242880;
		int NOMAL_SIZE_ATTACH = 2621440;
		int freeBlock = 0;
		int mBlockSize = 0;
        int WRITE_SIZE = 16;

		try
		{
			try
			{
				// StatFs throws IllegalArgumentException for a path it cannot stat; the target is
				// removed and -12 returned before any stream is opened.
				StatFs sf = new StatFs(out.getParent());
				freeBlock = sf.getAvailableBlocks();
				mBlockSize = (int)sf.getBlockSize();
			}
			catch(IllegalArgumentException e)
			{
				out.delete();
				return -12;
			}

			fis = new FileInputStream(in);
			fcin= fis.getChannel();
			long size = fcin.size();

			fos = new FileOutputStream(out);
			fcout = fos.getChannel();

			long numWrite = 0;
			int writeCount = 0;
			long nTotalSize = 0;
			// Required space is the source size plus a margin: a flat 2621440 bytes above 5242880,
			// otherwise half the size again. Example: a 2 MB (2097152) file needs 3145728 bytes
			// free; a 10 MB file needs 10485760 + 2621440 = 13107200.
			if(size > HUGE_FILE_SIZE){
				nTotalSize = size + NOMAL_SIZE_ATTACH;
			}
			else{
				nTotalSize = size + (size/2);
			}

			// Not enough free blocks on the target for the copy
			if(freeBlock < nTotalSize/mBlockSize) {
				out.delete();
				if(out.canWrite() == true) result2 = -12;
				else result2 = -1;
			}
			else
			{
				while(numWrite < size)
				{
					// transferTo may move fewer bytes than asked, so the position advances by the
					// real count and the loop runs until the whole source size is covered. A
					// zero-length source never enters the loop and still returns 0.
					numWrite += fcin.transferTo(numWrite, CHANNEL_BUFFER_SIZE, fcout);
					writeCount++;
					// The counter wraps after every 16 chunks (16 x 65536 = 1 MB) when progress is
					// on; nothing else is done with it here.
					if(useFileProgress && writeCount >= WRITE_SIZE){
	                    writeCount = 0;
	                }

				}

				result2 = 0;
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			result2 = -1;
		}
		finally
		{
			// All four handles are closed here whatever happened above; a failing close turns even
			// a completed copy into -1.
			try {
				if(fcin != null) 	fcin.close();
				if(fis != null)		fis.close();
				if(fcout != null) 	fcout.close();
				if(fos != null)		fos.close();
			} catch (IOException e) {
				result2 = -1;
			}
		}
		return result2;
	}

	//SaveAs를 하고 나서 파일 path를 다시 만든다.
	private void TitleRename() {
		if (mFileSaveAs != null) {
			mViewTitle.setText(FileUtils.getFileName(mFileSaveAs));
			mstrOpenFilePath = mFileSaveAs;
			mDocExtensionType = mEvInterface.getDocFileExtentionType(mstrOpenFilePath);
			mFileSaveAs = null;
		}
	}

	/**
	 * Records the new path after starting the save, so TitleRename can switch the title, open path
	 * and extension type to it later.
	 */
	public void OnSaveAsDocument(String aFilePath) {
		showDialog(11);
		mEvInterface.ISaveDocument(aFilePath);
		mbSave = true;
		mFileSaveAs = aFilePath;
	}

	/**
	 * On Samsung devices a same-type save of a document with complex columns goes through dialog
	 * 42 first, with mbSaveAs marking that the save-as screen was the origin; otherwise the
	 * save-as screen opens at once.
	 */
	public void OnSaveAs() {

		onCheckTypeSave();
		if(Utils.isSamsungVender(this)) {
			if(mIsDifType == false && mEvInterface.IIsComplexColumn()){
				mbSaveAs = true;
				showDialog(42);
				return;
			}
		}
		OnSaveAsActivity();
	}

	public void OnSaveAsActivity()
	{
		String LOCAL_ROOT_PATH = Environment.getExternalStorageDirectory().toString();
		int contentType = CheckSaveDocType();
		int mode = 0 + contentType;	// editor는 ViewerMode가 문서타입으로 사용한다.
		Intent saveAsIntent = new Intent(this,SaveAsActivity.class);
		String filepath = new String(this.mstrOpenFilePath);
        // When the open file is not on external storage, the suggested target is the same file
        // name under the external storage root.
        if(!IsExternalStorageDirectory()) {
            filepath = LOCAL_ROOT_PATH + "/" + FileUtils.getFileName(this.mstrOpenFilePath);
        }
		saveAsIntent.putExtra("key_current_file", filepath);
		saveAsIntent.putExtra("key_content_mode", mode);
		startActivityForResult(saveAsIntent, 13);
	}

	public void onInsertImageActivity(boolean isInsertSlideImage)
	{
		// Create intent to Open Image applications like Gallery, Google Photos.
		Intent insertimageIntent = new Intent();
		insertimageIntent.setType("image/*");
		insertimageIntent.setAction(Intent.ACTION_GET_CONTENT);

		// Always show the chooser (if there are multiple options available)
		startActivityForResult(Intent.createChooser(insertimageIntent, getResources().getString(R.string.dm_insert)), 4);
	}

	public void onCameraActivity()
	{
		final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The capture target name uses the current time in milliseconds to differ between shots;
        // the URI is kept in a field so the result handler for request 15 can find the picture.
        String url = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        mCameraImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),url));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraImageUri);

	    // start the image capture Intent
	    startActivityForResult(cameraIntent, 15);
	}
	public void onSMemoActivity()
	{
		Intent sMemoIntent = new Intent("android.intent.action.PENMEMO_ATTACH");
		sMemoIntent.putExtra("app_name", "PolarisOffice");
		startActivityForResult(sMemoIntent, 20);
	}


	public void OnInsertShapeActivity() {
		final Intent insertshapeIntent = new Intent(this, InsertShapeActivity.class);
		startActivity(insertshapeIntent);
	}
	public void OnInsertTableActivity()
	{
		final Intent insertTable = new Intent(this, InsertTableActivity.class);
		startActivityForResult(insertTable, 5);
	}

	public void OnFontActivity()
	{
		EV.FONT_INFO AttInfo;
        EV.SHEET_FORMAT_INFO  sheetFM;
		int pt_size = 0;
		int Color = 0;
		int Bcolor = 0;
		int att =0;
		int att_mask = 0;
		String fontface = null;

		final Intent fontIntent = new Intent(this, FontActivity.class);

		// Types 5 and 20 read font data from the sheet cell format; sheet
		// bold/italic/underline/strikeout flags are mapped onto the bits the viewer path uses
		// (0x400, 0x200, 0x100, 0x80). Background color stays 0 on this path.
		if(getDocExtensionType() == 5 ||getDocExtensionType() == 20) {
			fontIntent.putExtra("id_font_control_hide", true);
			// Cell Format 정보를 가져 온다.
			sheetFM = mEvInterface.IGetFormatInfo();

			if(sheetFM.szFontName != null) fontface = sheetFM.szFontName;
			else { // Font 설정 정보가 폰트는 객체 값이 없을 때는 현재 적용된 폰트 중에 첫번째 폰트로 설정
				String[] str_font_list = mEvInterface.IGetUseFontNames();
				// Takes the first font in use when the cell format has no font name; an empty
				// array would throw here.
				if(str_font_list != null) fontface = str_font_list[0];
			}
			pt_size = sheetFM.nFontSize;
			Color = sheetFM.dwFontColor;
			// 폰트 마스크 정보 확인을 위해 시트 엔진 특정 값을 Viewer와 맞춰준다.
			att_mask = sheetFM.dwFontMask;
			if(sheetFM. bBold > 0) 		att |= 0x400;
			if(sheetFM.bItalic > 0)		att |= 0x200;
			if(sheetFM.bUnderLine > 0)	att |= 0x100;
			if(sheetFM.bStrikeout > 0)	att |= 0x80;
		}
		else {
			if(getDocExtensionType() == 1 || getDocExtensionType() == 19) {
				fontIntent.putExtra("id_font_control_hide", true);
			} else {
				fontIntent.putExtra("id_font_control_hide", false);
			}

			AttInfo = mEvInterface.IGetFontAttInfo_Editor();
			fontface = AttInfo.szFontName;
			pt_size = AttInfo.nFSize;
			Color = AttInfo.nFColor;
			Bcolor = AttInfo.nBColor;
			att_mask = AttInfo.nMaskFontAtt;
			att = AttInfo.nFontAtt;
		}

		fontIntent.putExtra("id_font_facename",  fontface);
		fontIntent.putExtra("id_font_fontsize",  pt_size);
		fontIntent.putExtra("id_font_color", Color);
		fontIntent.putExtra("id_font_backcolor", Bcolor);
		fontIntent.putExtra("id_font_mask", att_mask);
		fontIntent.putExtra("id_font_att", att);
		fontIntent.putExtra("id_font_ext", getDocExtensionType());

		if(getDocExtensionType() == 1 || getDocExtensionType() == 19) 	{
			fontIntent.putExtra("ppt_file", true);
			// Types 1 and 19 both count as presentation files, but only type 1 is flagged as the
			// 2003 format.
			if(mDocExtensionType == 1) {
				fontIntent.putExtra("ppt_2003_file", true);
			} else {
				fontIntent.putExtra("ppt_2003_file", false);
			}
		} else {
			fontIntent.putExtra("ppt_file", false);
			fontIntent.putExtra("ppt_2003_file", false);
		}

		List<String> fontNames = new ArrayList<String>();
		String[] str_font_list = mEvInterface.IGetUseFontNames();

		if(str_font_list == null) {
			// This compares a List with a String, which is never equal, so the test always passes
			// and duplicates are not removed by it; fontface may be added even when null.
			if (fontNames.equals(fontface) == false) {
					fontNames.add(fontface);
			}
		} else {

			for(int i = 0; i<str_font_list.length; i++) {
				// Empty font names are skipped.
				if(fontNames.equals(str_font_list[i]) == false && str_font_list[i].length() > 0) {
					fontNames.add(str_font_list[i]);
				}
			}
		}


		CharSequence[] font_list = new CharSequence[fontNames.size()];
		font_list = fontNames.toArray(font_list);
		fontIntent.putExtra("id_font_fontlist", font_list);
		startActivityForResult(fontIntent, 0);
	}

	public void OnParagraphActivity(Boolean isSlide)
	{
		final Intent paragraphIntent = new Intent(this, ParagraphActivity.class);

		EV.SET_PARAATT_INFO paraAtt_info;
		paraAtt_info = mEvInterface.IGetParaAttInfo_Editor();

		paragraphIntent.putExtra("id_isslide", isSlide);
		paragraphIntent.putExtra("id_halign", paraAtt_info.nHAlignType);
		paragraphIntent.putExtra("id_valign", paraAtt_info.nVAlignType);
		paragraphIntent.putExtra("id_left_indent", paraAtt_info.nLeftMarginValue);
		paragraphIntent.putExtra("id_right_indent", paraAtt_info.nRightMarginValue);
		paragraphIntent.putExtra("id_firstline_indent_type", paraAtt_info.FirstLineType);
		paragraphIntent.putExtra("id_firstline_indent", paraAtt_info.FirstLineValue);
		paragraphIntent.putExtra("id_line_space_type", paraAtt_info.nLineSpace);
		paragraphIntent.putExtra("id_line_space", paraAtt_info.nLineSpaceValue);
		paragraphIntent.putExtra("id_before_space", paraAtt_info.ParaTopValue);
		paragraphIntent.putExtra("id_after_space", paraAtt_info.ParaBottomValue);
		paragraphIntent.putExtra("id_nLineHeight", paraAtt_info.nLineHeight);
		paragraphIntent.putExtra("id_ParaDirection", paraAtt_info.ParaDirection);
		paragraphIntent.putExtra("id_bUndo", paraAtt_info.bUndo); /*UNDO/REDO ENABLE*/

		startActivityForResult(paragraphIntent, 1);
	}

	public void OnBulletNumberingActivity()
	{
		final Intent bulletnumberingIntent = new Intent(this, BulletNumberingActivity.class);
		EV.BULLET_TYPE bulletType = mEvInterface.IGetBulletType_Editor();

		int nMode = bulletType.nBulletMode;
		int nType = bulletType.nBulletType;
		bulletnumberingIntent.putExtra("id_bulletnuber_mode", nMode);

		// The current bullet is passed only in bullet mode (0) with a type from 1 to 5, otherwise
		// -1; numbering below follows the same rule for mode 1.
		if ( (nMode == 0) && (nType >= 1) && (nType <= 5) )
		{
			bulletnumberingIntent.putExtra("id_current_bullet", nType);
		}
		else
		{
			bulletnumberingIntent.putExtra("id_current_bullet", -1);
		}

		if ( (nMode == 1) && (nType >= 1) && (nType <= 5) )
		{
			bulletnumberingIntent.putExtra("id_current_numbering", nType);
		}
		else
		{
			bulletnumberingIntent.putExtra("id_current_numbering", -1);
		}

		startActivityForResult(bulletnumberingIntent, 2);
	}

	public void OnShapeActivity()
	{
		Intent intent = new Intent(this, ShapeActivity.class);
		startActivity(intent);
	}

	public void OnFillBordersActivity()
	{
		final Intent fillborderIntent = new Intent(this, FillBordersActivity.class);

		EV.GUI_BORDER_EVENT data =  mEvInterface.IGetBorderProperty();
		CMLog.d("EvBaseEditorActivity", "data.nBorderBottomColor" + Integer.toHexString(data.nBorderBottomColor));
		CMLog.d("EvBaseEditorActivity", "data.nBorderHorizontalColor" + Integer.toHexString(data.nBorderHorizontalColor));

		if(getDocExtensionType() == 5 ||getDocExtensionType() == 20) {
			EV.SHEET_CELL_INFO sheetCellInfo = mEvInterface.IGetCellInfo();
			// For sheets, inner horizontal or vertical border choices are offered only when the
			// selection spans more than one row or column.
			if((sheetCellInfo.tSelectedRange.nRow2 - sheetCellInfo.tSelectedRange.nRow1) > 0 ) {
				fillborderIntent.putExtra("id_border_hori", true);
			}

			if((sheetCellInfo.tSelectedRange.nCol2 - sheetCellInfo.tSelectedRange.nCol1) > 0 ) {
				fillborderIntent.putExtra("id_border_vert", true);
			}

			EV.SHEET_FORMAT_INFO sheetFormatInfo = mEvInterface.IGetFormatInfo();
			fillborderIntent.putExtra("id_border_style", sheetFormatInfo.dwBorderStyle);
			fillborderIntent.putExtra("id_border_fillcolor", sheetFormatInfo.dwFillColor);
			fillborderIntent.putExtra("id_border_lcolor", sheetFormatInfo.dwBorderLeftColor);
			fillborderIntent.putExtra("id_border_tcolor", sheetFormatInfo.dwBorderTopColor);
			fillborderIntent.putExtra("id_border_rcolor", sheetFormatInfo.dwBorderRightColor);
			fillborderIntent.putExtra("id_border_bcolor", sheetFormatInfo.dwBorderBottomColor);
			fillborderIntent.putExtra("id_border_vcolor", sheetFormatInfo.dwBorderVerticalColor);
			fillborderIntent.putExtra("id_border_hcolor", sheetFormatInfo.dwBorderHorizontalColor);
		} else {
			// In other documents the border mask decides instead: 0x20 enables the horizontal
			// option and 0x10 the vertical one.
			if((data.nBorderMask & 0x20) == 0x20) {
				fillborderIntent.putExtra("id_border_hori", true);
			}
			if((data.nBorderMask & 0x10) == 0x10) {
				fillborderIntent.putExtra("id_border_vert", true);
			}

			fillborderIntent.putExtra("id_border_style", data.nBorderStyle);
			fillborderIntent.putExtra("id_border_fillcolor", data.nCellColor);
			fillborderIntent.putExtra("id_border_lcolor", data.nBorderLeftColor);
			fillborderIntent.putExtra("id_border_tcolor", data.nBorderTopColor);
			fillborderIntent.putExtra("id_border_rcolor", data.nBorderRightColor);
			fillborderIntent.putExtra("id_border_bcolor", data.nBorderBottomColor);
			fillborderIntent.putExtra("id_border_vcolor", data.nBorderVerticalColor);
			fillborderIntent.putExtra("id_border_hcolor", data.nBorderHorizontalColor);
		}

		startActivityForResult(fillborderIntent, 3);
	}

	public void OnFontSizeOthers(int fontSize)
	{
		LayoutInflater li = getLayoutInflater();
		View v= li.inflate(R.layout.alertdialog_input_fontsize, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dm_others);
		builder.setView(v);

		EditText fontSizeEditText = (EditText) v.findViewById(R.id.input_fontsize_dlg_edit);
		fontSizeEditText.addTextChangedListener(fontSizeWatcher);
		fontSizeEditText.setText(Integer.toString(fontSize));

        builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener()
        {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The field is looked up again from the dialog held in the member, so the value
				// read is the one in the shown dialog.
				EditText fontSizeEditText = (EditText) mFontSizeOthersDialog.findViewById(R.id.input_fontsize_dlg_edit);
				String textString = fontSizeEditText.getText().toString();
				if(0 < textString.length())
				{
					// Only digits are expected in the field; any other text makes parseInt throw.
					// Sizes outside 1..127 are ignored without feedback.
					int nfontSize = Integer.parseInt(textString);
					if(1<= nfontSize && nfontSize <= 127)
					{
						EV.FONT_INFO AttInfo = mEvInterface.IGetFontAttInfo_Editor();
						int nSetMask = 4;
						int nFontAtt = 0;
						// Mask 4 limits the change to font size; the current colors are passed
						// back so they stay unchanged.
						mEvInterface.ISetFontAttribute(null, nfontSize, nSetMask, 0, AttInfo.nFColor,AttInfo.nBColor, nFontAtt, 0);
					}
				}
				// Both buttons set this flag so the soft keyboard is shown again after the screen
				// changes.
				mBShowIMEAfterScreenChanged = true;
			}
        });
        builder.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
        	@Override
        	public void onClick(DialogInterface dialog, int which) {
        		mBShowIMEAfterScreenChanged = true;
        	}
        });
        mFontSizeOthersDialog = builder.create();
        mFontSizeOthersDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mFontSizeOthersDialog.setCanceledOnTouchOutside(false);
        mFontSizeOthersDialog.show();
	}

	public void OnMoreColors(int nID, int titleID)
	{
		mMoreColorType	= nID;
		mColorPickerTitleID = titleID;

		mColorPickerAlertDialog = new  ColorPickerAlertDialog(this);
		mColorPickerAlertDialog.Init(this ,titleID );
		mColorPickerAlertDialog.setCanceledOnTouchOutside(false);
		mColorPickerAlertDialog.show();
	}

	@Override
	public void OnClickMoreColors(int Color) {
		// Routes the picked color by the id stored in OnMoreColors: 7 font color, 17 background,
		// 37 border; other ids do nothing.
		switch(mMoreColorType)
		{
		case 7:	OnToolbar_FontColor(Color,0, 0);	break;
		case 17:	OnToolbar_BackgroundColor(Color,0, 0);break;
		case 37:	 OnToolbar_BorderColor(Color,0, 0); break;
			}
	}

	public void OnInsertCells()
	{
		showDialog(400);
	}

	public void OnDeleteCells()
	{
		showDialog(300);

	}

	public void OnSelectCells()
	{
		showDialog(200);

	}

	public void OnMergeCells()
	{
		mEvInterface.ICellMergeSeparate(0, 0, 0);

	}

	public void OnSplitCells()
	{
		showDialog(100);
	}

    public void onCustomToolbarActivity()
    {
    	final Intent customToolbar = new Intent(this, CustomizeToolbarActivity.class);

    	int mode = mView.mEvEditModeType;
    	customToolbar.putExtra("DOCUMENT_MODE", mode);
    	startActivityForResult(customToolbar, 12);

    }


}
