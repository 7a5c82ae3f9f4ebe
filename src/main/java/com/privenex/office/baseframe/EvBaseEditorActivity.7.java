package com.privenex.office.baseframe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import com.privenex.common.util.Utils;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ColorPickerAlertDialog;
import com.privenex.polarisoffice.common.DlgFactory;

import java.io.File;

public abstract class EvBaseEditorActivity extends EvBaseViewerActivity implements EvListener.EditorListener, EditToolbar.OnEditToolbarListener,
        E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_MASK_ATT, E.EV_EDIT_OBJECT_TYPE, E.EV_WORD_CELL_MERGE_SEP, E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE, E.EV_CELL_DELETE_MODE, E.EV_CARET_MARK, E.EV_BULLETNUMBER_TYPE,
        E.EV_BULLET_NUMBERING, E.EV_PARAGRAPH_ALIGN, E.EV_PARAGRAPH_DIRECTION, E.EV_INDENTATION, E.EV_REPLACE_TYPE, E.EV_ERROR_CODE, E.EV_STATUS, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_MODE, E.EV_REDO_UNDO, E.EV_PROTECT,

        ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef, ColorPickerAlertDialog.OnColorPickerListener
{
    private AlertDialog mSplitCellsDialog;
    private AlertDialog mInsertCellsDialog;
    private AlertDialog mDeleteCellsDialog;
    private AlertDialog mSelectCellsDialog;
    private AlertDialog mResizeImageDialog;

    private int      m_nPopupType;

    private AlertDialog mMsgPopup;

    // Dialog
    boolean mIsDifType;

    private Toast m_ToastMsg;

    private boolean mbSaveAs;

    private Point mImageSize;
    protected String mResizeFileName;
    protected Boolean mbDeleteResizeFile;

    TextWatcher splitWatcher;
    TextWatcher resizeImageWatcher;

    private IconMenuAdapter m_oMenuAdapter;

    /***********************************************************************************************
     * Override block
     ***********************************************************************************************/
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {

        Dialog dlg = null;

        switch (id) {
            case 33:
            case 34:
            case 42:
                dlg = onCreateMsgPopup(id);
                break;
            case 11:
                dlg = DlgFactory.getInstance().createSaveProgressDlg(this);
                break;
            case 100:
                LayoutInflater factory = getLayoutInflater();
                final View textEntryView = factory.inflate(R.layout.alertdialog_splitcell, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.dm_split_cells);
                builder.setView(textEntryView);

                EditText edit = (EditText) textEntryView.findViewById(R.id.split_columns);
                edit.addTextChangedListener(splitWatcher);

                edit = (EditText) textEntryView.findViewById(R.id.split_rows);
                edit.addTextChangedListener(splitWatcher);
                builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        EditText editText = (EditText) mSplitCellsDialog.findViewById(R.id.split_columns);
                        String resultCol = editText.getText().toString();

                        editText = (EditText) mSplitCellsDialog.findViewById(R.id.split_rows);
                        String resultRow = editText.getText().toString();

                        // The text is parsed with Integer.parseInt, so empty or non-numeric input
                        // throws inside the click handler. Rows are passed before columns.
                        mEvInterface.ICellMergeSeparate(1,
                                Integer.parseInt(resultRow), Integer.parseInt(resultCol));
                    }
                });
                builder.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

                mSplitCellsDialog = builder.create();
                mSplitCellsDialog.setCanceledOnTouchOutside(false);
                mSplitCellsDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dlg = mSplitCellsDialog;
                break;
            case 200:
                // Cases 200, 300 and 400 all replace m_oMenuAdapter, so it belongs only to the
                // list dialog created most recently.
                m_oMenuAdapter = new IconMenuAdapter(this, R.array.selectcell_list);
                mSelectCellsDialog = new AlertDialog.Builder(this).setTitle(R.string.dm_select_cells).setAdapter(m_oMenuAdapter, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The tapped list index is passed directly to ICaretMark, so the order of
                        // selectcell_list must match the engine's selection codes.
                        mEvInterface.ICaretMark(3, which);
                    }
                }).create();
                mSelectCellsDialog.setCanceledOnTouchOutside(false);
                dlg = mSelectCellsDialog;
                break;
            case 300:
                m_oMenuAdapter = new IconMenuAdapter(this, R.array.deletecell_list);
                mDeleteCellsDialog = new AlertDialog.Builder(this).setTitle(R.string.dm_delete_cells).setAdapter(m_oMenuAdapter, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch(which){
                        case 0:
                            mEvInterface.ICellInsertDelete(1, 0);
                            break;
                        case 1:
                            mEvInterface.ICellInsertDelete(1, 1);
                            break;
                        }
                    }
                }).create();
                mDeleteCellsDialog.setCanceledOnTouchOutside(false);
                dlg = mDeleteCellsDialog;
                break;
            case 400:
                m_oMenuAdapter = new IconMenuAdapter(this, R.array.insertcell_list);
                mInsertCellsDialog = new AlertDialog.Builder(this).setTitle(R.string.dm_insert_cells).setAdapter(m_oMenuAdapter, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Menu rows map to the engine's insert modes in this order: 2, 3, 0, 1.
                        // Reordering insertcell_list requires updating this mapping.
                        switch(which){
                        case 0:
                            mEvInterface.ICellInsertDelete(0, 2);
                            break;
                        case 1:
                            mEvInterface.ICellInsertDelete(0, 3);
                            break;
                        case 2:
                            mEvInterface.ICellInsertDelete(0, 0);
                            break;
                        case 3:
                            mEvInterface.ICellInsertDelete(0, 1);
                            break;
                        }
                    }
                }).create();
                mInsertCellsDialog.setCanceledOnTouchOutside(false);
                dlg = mInsertCellsDialog;
                break;
            case 46: 
                final View resizeImageView = this.getLayoutInflater().inflate( R.layout.alertdialog_resizeimage, null );
                AlertDialog.Builder popupResizeImage = new AlertDialog.Builder( this );
                popupResizeImage.setTitle( R.string.dm_resize_mm );
                popupResizeImage.setView( resizeImageView );
    
                Point size = null; 
                try {   
                    if ( mResizeFileName != null && mResizeFileName.length() != 0 )
                    {
                        Options opts = new Options();
                        opts.inJustDecodeBounds = true;
                        // Only the header is read because inJustDecodeBounds is set, so no pixel
                        // memory is allocated; outWidth and outHeight stay in pixels while
                        // mImageSize holds millimetres.
                        BitmapFactory.decodeFile( mResizeFileName, opts );
                        int width  = opts.outWidth;
                        int height = opts.outHeight;
                        // mImageSize keeps the unclamped size in millimetres; the OK handler
                        // converts it back to pixels to decide whether the file must be
                        // downsampled before insertion.
                        mImageSize.set( ConvertPxToMm(width), ConvertPxToMm(height) );
                        // size is a separate copy so clamping the suggested values below leaves
                        // mImageSize at the image's real size.
                        size = new Point( mImageSize );
                        int nImageMaxSize = ConvertMmToPx(mEvInterface.IGetImageMaxSize(2));
                        // An image larger than the engine's limit in either dimension is shown
                        // scaled so its longer side equals the limit with the aspect ratio kept,
                        // e.g. 4000x2000 px with a 2000 px limit suggests 2000x1000 px, converted
                        // to mm.
                        if ( width > nImageMaxSize || height > nImageMaxSize )
                        {
                            if( size.x >= size.y ) {
                                size.set( ConvertPxToMm(nImageMaxSize), ConvertPxToMm(height*nImageMaxSize/width) );
                            } else {
                                size.set( ConvertPxToMm(width*nImageMaxSize/height), ConvertPxToMm(nImageMaxSize) );
                            }
                        }
                    } else {
                        // With no file name the dialog resizes an existing object, so its current
                        // size comes from the view's object control and no clamping is applied.
                        mImageSize.set( mView.GetObjCtrlSize().x, mView.GetObjCtrlSize().y );
                        size = new Point( mImageSize );   
                    }
                } catch (IllegalArgumentException oe) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.dm_not_enough_memory), Toast.LENGTH_SHORT).show();
                }
    
                edit = (EditText) resizeImageView.findViewById( R.id.resizeimage_width );
                edit.addTextChangedListener( resizeImageWatcher );
                edit.setText( Integer.toString( size.x ) );
                edit.requestFocus();
                edit.selectAll();
                if(!Utils.isICS())
                	edit.setTextColor(Color.BLACK);
    
                edit = (EditText) resizeImageView.findViewById( R.id.resizeimage_height );
    
                edit.addTextChangedListener( resizeImageWatcher );
                edit.setText( Integer.toString( size.y ) );
                if(!Utils.isICS())
                	edit.setTextColor(Color.BLACK);
    
                CheckBox keep = (CheckBox) resizeImageView.findViewById( R.id.resizeimage_keepratio );
                keep.setChecked( true );
                keep.setOnCheckedChangeListener( new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked )
                    {
                        Utils.playKeyClickSoundEffect(getBaseContext());
                    }
                } );
    
                popupResizeImage.setPositiveButton( R.string.cm_btn_ok, new DialogInterface.OnClickListener() {
                    public void onClick( DialogInterface dialog, int whichButton )
                    {
                        // The handler returns early when the dialog is no longer showing, so a
                        // second click after dismissal does nothing.
                        if ( mResizeImageDialog.isShowing() ) {
                            dialog.dismiss();
                        } else {
                            return;
                        }

                        EditText edit = (EditText) mResizeImageDialog.findViewById( R.id.resizeimage_width );
                        String width = edit.getText().toString();

                        edit = (EditText) mResizeImageDialog.findViewById( R.id.resizeimage_height );
                        String height = edit.getText().toString();

                        // A non-empty mResizeFileName means a new image is being inserted from a
                        // file; otherwise the currently selected object is resized in place.
                        if ( mResizeFileName != null && mResizeFileName.length() != 0 )
                        {
                            // appDlg holds the size the user typed, converted from mm to pixels;
                            // it becomes the display size passed to IImageInsert, while docDlg
                            // controls the size of the bitmap that is decoded.
                            Point appDlg = new Point( ConvertMmToPx(Integer.parseInt( width )), ConvertMmToPx(Integer.parseInt( height )) );
                            Point docDlg = new Point( ConvertMmToPx(mImageSize.x), ConvertMmToPx(mImageSize.y) );

                            Bitmap bm = null;
                            String strOOM = null;
                            int nImageMaxSize = ConvertMmToPx(mEvInterface.IGetImageMaxSize(2));
                            try {
                                // Only images over the engine limit are subsampled on decode and
                                // then scaled so the longer side equals the limit for its axis,
                                // which keeps the decoded bitmap's memory bounded.
                                if ( docDlg.x > nImageMaxSize || docDlg.y > nImageMaxSize )
                                {
                                    Options opt = new Options();
                                    opt.inJustDecodeBounds = false;

                                    if ( docDlg.x >= docDlg.y ) {
                                        opt.inSampleSize = getSampleSize( docDlg.x );
                                        docDlg.set( ConvertMmToPx(mEvInterface.IGetImageMaxSize(0)), docDlg.y*ConvertMmToPx(mEvInterface.IGetImageMaxSize(0))/docDlg.x);
                                    } else {
                                        opt.inSampleSize = getSampleSize( docDlg.y );
                                        docDlg.set( docDlg.x*ConvertMmToPx(mEvInterface.IGetImageMaxSize(1))/docDlg.y, ConvertMmToPx(mEvInterface.IGetImageMaxSize(1)) );
                                    }

                                    // On LG devices with a subsample factor above 2, the target
                                    // size is also divided by the factor, so the scaled bitmap is
                                    // smaller than the limit.
                                    if ( Utils.isLGVender(mResizeImageDialog.getContext()) && opt.inSampleSize > 2) {
                                        docDlg.x = docDlg.x/opt.inSampleSize;
                                        docDlg.y = docDlg.y/opt.inSampleSize;
                                    }

                                    bm = BitmapFactory.decodeFile( mResizeFileName, opt );

                                    if ( bm != null )
                                    {
                                        // The source bitmap is recycled only after
                                        // createScaledBitmap has returned, because the scaled copy
                                        // is built from its pixels.
                                        Bitmap tempBm = bm;
                                        bm = Bitmap.createScaledBitmap( bm, docDlg.x, docDlg.y, true );
                                        tempBm.recycle();

                                        if ( bm != null )
                                        {
                                            // The bitmap is converted to RGB_565 before it is
                                            // handed to the engine, which halves memory per pixel
                                            // compared with ARGB_8888 and drops alpha.
                                            tempBm = bm.copy( Bitmap.Config.RGB_565, true );
                                            bm.recycle();
                                            bm = tempBm;
                                            tempBm = null;
                                        }
                                    }
                                } else {
                                    bm = BitmapFactory.decodeFile( mResizeFileName, null );

                                    // A bitmap that is already RGB_565 is passed through
                                    // unchanged, avoiding a second full-size copy.
                                    if ( bm != null && bm.getConfig() != Bitmap.Config.RGB_565 )
                                    {
                                        Bitmap tempBm = bm.copy( Bitmap.Config.RGB_565, true );
                                        bm.recycle();
                                        bm = tempBm;
                                        tempBm = null;
                                    }
                                }
                            } catch (OutOfMemoryError oe) {
                                bm = null;
                                strOOM = getResources().getString(R.string.dm_not_enough_memory);
                            } catch (Exception e) {
                                bm = null;
                                strOOM = getResources().getString(R.string.cm_err_regist_unknown);
                            }

                            if ( bm == null )
                            {
                                Toast toast = Toast.makeText(getApplicationContext(), strOOM, Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                // The bitmap is recycled right after IImageInsert, so the engine
                                // must have finished using the pixels by the time the call
                                // returns.
                                mEvInterface.IImageInsert(null, bm, appDlg.x, appDlg.y, 0);
                                bm.recycle();
                            }

                            // The temporary file is deleted whether or not insertion succeeded;
                            // mResizeFileName is then cleared so the next dialog falls back to
                            // object-resize mode.
                            if ( mbDeleteResizeFile )
                            {
                                File file = new File( mResizeFileName );
                                file.delete();
                                file = null;
                            }

                            mResizeFileName = null;
                            return;
                        }

                        // The current size is clamped to the engine maxima before comparing, so
                        // the object is resized only when the typed values differ from the size
                        // the dialog would show.
                        int width2 = Math.min(mEvInterface.IGetImageMaxSize(0), mView.GetObjCtrlSize().x);
                        int height2 = Math.min(mEvInterface.IGetImageMaxSize(1), mView.GetObjCtrlSize().y);

                        // Integer.parseInt throws on empty or non-numeric text; the handler does
                        // not catch this.
                        if ( width2 != Integer.parseInt( width ) || height2 != Integer.parseInt( height ) )
                        {
                            int nDocType = getDocExtensionType();
							// Document types 5 and 20 resize through ISetObjectAttribute; every
							// other type uses ISetObjResize.
							if( nDocType == 5 || nDocType == 20 ) {
                                mEvInterface.ISetObjectAttribute( 0, 0, 0, 0, 0, 0, Integer.parseInt( width ), Integer.parseInt( height ), 0, 0 );
                            } else {
                                mEvInterface.ISetObjResize( Integer.parseInt( width ), Integer.parseInt( height ) );
                            }
                        }
                    }
                } );

                popupResizeImage.setNegativeButton( R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick( DialogInterface dialog, int whichButton )
                    {
                        if ( mResizeImageDialog.isShowing() ) {
                            dialog.dismiss();
                        }

                        // Cancel also deletes the temporary file when mbDeleteResizeFile is set,
                        // so a file made for this dialog is not left behind.
                        if ( mbDeleteResizeFile )
                        {
                            File file = new File( mResizeFileName );
                            file.delete();
                            file = null;
                        }

                        mResizeFileName = null;
                    }
                } );

                mResizeImageDialog = popupResizeImage.create();

                // The soft keyboard is forced visible only outside landscape orientation.
                if ( getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE )
                    mResizeImageDialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE );
                mResizeImageDialog.setCanceledOnTouchOutside(false);
                dlg = mResizeImageDialog;
                break;

            default:
                dlg = super.onCreateDialog(id, args);
                break;
        }

        return dlg;
    }

    private AlertDialog onCreateMsgPopup(final int nType) {
        // m_nPopupType is stored so that the shared positive-button handler knows which of the
        // three prompts is showing.
        m_nPopupType = nType;

        int nMsgId = 0;
        switch (nType) {
        case 33:
            // Panasonic
            if (Utils.isPanasonicVender(this)) {
                nMsgId = R.string.pn_saveconfirm_information;
            } else {
                nMsgId = R.string.dm_save_changes_conform;
            }
            break;
        case 34:
            nMsgId = R.string.dm_save_officex_to_office;
            break;
        case 42:
            nMsgId = R.string.dm_lose_column_information;
            break;
        }

        int nStrYes = R.string.cm_btn_save;
        int nStrNo = R.string.dm_discard;
        int nStrCancel = R.string.cm_btn_cancel;

        // The Samsung labels replace the Save and Discard labels; the actions behind each button
        // stay the same.
        if (Utils.isSamsungVender(this)) {
            nStrYes = R.string.cm_btn_yes;
            nStrNo = R.string.cm_btn_no;
            nStrCancel = R.string.cm_btn_cancel;
        }

        mMsgPopup = new AlertDialog.Builder(this).setMessage(nMsgId)
                .setPositiveButton(nStrYes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        switch (m_nPopupType) {
                        case 33:
                            OnSave();
                            break;
                        case 34:
                            // This saves in place only when the open type is 0 and the format was
                            // not flagged by onCheckTypeSave; any other case goes through Save As.
                            if (mView.GetOpenType() == 0 && !mIsDifType) {
                                OnSave();
                            } else {
                                OnSaveAsActivity();
                            }
                            break;
                        case 42:
                            if ( mbSaveAs )
                                OnSaveAsActivity();
                            else
                                SaveDocument( mstrOpenFilePath );
                            break;
                        }
                    }
                })
                .setNeutralButton(nStrNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                         // The neutral button discards changes and closes the editor without
                         // saving.
                         finish();
                    }
                })
                .setNegativeButton(nStrCancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create();
        mMsgPopup.setCanceledOnTouchOutside(false);
        return mMsgPopup;
    }

    /**
     * Extension types 18, 19 and 20 set mIsDifType, which sends the type-34 prompt to Save As
     * instead of a plain save.
     */
    protected void onCheckTypeSave() {
        mIsDifType = false;
        switch (getDocExtensionType())
        {
        case 18:
        case 19:
        case 20:
            mIsDifType = true;
            break;
            default:
                break;
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);

        switch (id) {
        case 33:
        case 34:
        case 42:
        // Case 46 falls through to removeDialog like the others. Removing these dialogs after they
        // are shown makes onCreateDialog rebuild them on the next show, so their contents and
        // fields are fresh each time.
        case 46:

        case 100:
        case 200:
        case 300:
        case 400:
            removeDialog(id);
            break;
        }
    }

    protected boolean IsExternalStorageDirectory() {
        String LOCAL_ROOT_PATH = Environment.getExternalStorageDirectory().toString();
        // matches treats the path as a regular expression, so characters such as '.' in the
        // storage root match any character.
        boolean bMatch = (mstrOpenFilePath.matches(LOCAL_ROOT_PATH + ".*"));
        return bMatch;
    }

    private void onToastMessage(int id) {

        // A single Toast is reused, so a new message replaces the one on screen rather than
        // queuing behind it.
        if (m_ToastMsg == null) {
            m_ToastMsg = Toast.makeText(getBaseContext(), id, Toast.LENGTH_SHORT);
        } else {
            m_ToastMsg.setText(id);
        }

        m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
        m_ToastMsg.show();
    }

    private void onToastMessage(String strMsg) {

        if (m_ToastMsg == null) {
            m_ToastMsg = Toast.makeText(getBaseContext(), strMsg, Toast.LENGTH_SHORT);
        } else {
            m_ToastMsg.setText(strMsg);
        }

        m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
        m_ToastMsg.show();
    }

    private void onToastMessage(int nMin, int nMax) {
        // The format string takes the minimum and the maximum, in that order.
        String formattedString = getResources().getString(R.string.dm_value_field_err);

        if (m_ToastMsg == null) {
            m_ToastMsg = Toast.makeText(getBaseContext(),String.format(formattedString, nMin, nMax), Toast.LENGTH_SHORT);
        } else {
            m_ToastMsg.setText(String.format(formattedString, nMin, nMax));
        }

        m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
        m_ToastMsg.show();
    }

    protected void OnReflowText() {
    }

    protected void OnFindDialog() {
    }

    protected void OnInsertHyperlink() {
    }
    
    protected void OnInsertBookmarkActivity() {
    }
    
    protected void OnColumnsActivity() {
    }

    protected void OnSlideAddLayoutActivity() {
    }

    protected void OnShowDialog(int id) {
    }

    protected void OnEVSheetFuction(int eSheetFormatType, int nParam1, int nParam2) {
    }

    protected void OnInsertDeleteCell(int insert) {
    }

    protected void OnInsertChart() {
    }

    protected void OnInsertFunction() {
    }
    
    protected void OnFormatAlignment() {
    }
    
    protected void OnFormatHeight() {
        
    }
    
    protected void OnFormatWidth() {
        
    }
    
    public AlertDialog GetMsgPopup() {
        return mMsgPopup;
    }

    public boolean IsDifType() {
        return mIsDifType;
    }
}
