/*
 * Abstract editor activity that turns toolbar buttons, option-menu popups, context-menu items and
 * dialog input into calls on the shared engine interface mEvInterface, and turns engine callbacks
 * such as OnSaveDoc and OnEditOrViewMode back into UI state. Menu availability comes from the
 * protected m_b flags: getEnableMenuItemCount decides whether a top menu is enabled,
 * IconMenuAdapter builds popup rows from the same flags, and one of four click listeners built in
 * the constructor maps the chosen row's id to an action. Child screens are started with request
 * codes that onActivityResult routes to OnResult handlers, which read the returned extras and
 * apply them to the engine. Dialogs are built by numeric id in onCreateDialog and removed again in
 * onPrepareDialog, while TextWatchers clamp the numbers typed into the resize, font-size,
 * split-cell and image-size dialogs. Saving goes through OnSave or OnSaveAs, may write a backup
 * first, and finishes when the engine reports a result to OnSaveDoc.
 */
package com.privenex.office.baseframe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextWatcher;
import android.view.Menu;
import android.widget.Toast;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvClipBoardHelper;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.common.ColorPickerAlertDialog;
import java.util.Locale;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.common.util.ini.IniFile;
import com.privenex.filemanager.MTPSyncManager;
import com.privenex.filemanager.async.FileAsyncControlHandler;
import com.privenex.filemanager.recent.RecentFileManager;
import com.privenex.office.baseframe.porting.EvClipBoardHelperFactory;
import com.privenex.office.baseframe.porting.EvDictionaryHelper;
import com.privenex.office.util.EvUtil;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.BulletNumberingActivity;
import com.privenex.polarisoffice.common.CustomizeToolbarActivity;
import com.privenex.polarisoffice.common.DlgFactory;
import com.privenex.polarisoffice.common.FillBordersActivity;
import com.privenex.polarisoffice.common.FontActivity;
import com.privenex.polarisoffice.common.FreeDrawActivity;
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

public abstract class EvBaseEditorActivity extends EvBaseViewerActivity implements
    EvListener.EditorListener,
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
    ToolbarE.ToolbarID,
    ToolbarE.ToolbarTypeDef,
    ColorPickerAlertDialog.OnColorPickerListener
{

    // 표 관련 dialog id
    private static final int DIALOG_DELETECELLS = 300;
    /**
     * These values equal the literal ids that the methods below pass to showDialog and that
     * onCreateDialog switches on: 100 split, 200 select, 300 delete and 400 insert. Changing a
     * constant here does not change those literals.
     */
    private static final int DIALOG_INSERTCELLS = 400;
    private static final int DIALOG_SELECTCELLS = 200;
    private static final int DIALOG_SPLITCELLS = 100;

    // 입력값 범위
    private static final int MAX_CELLSIZE = 10;
    /**
     * Bounds used by the input checks: font size 1..127 in fontSizeWatcher, object size 2..558 in
     * resizeWatcher, and at most 50 cells (columns times rows) in splitWatcher. The watchers write
     * most of these numbers as literals, so a change here has to be made there as well.
     */
    private static final int MAX_FONTSIZE = 127;
    private static final int MAX_OBJECTSIZE = 558;
    private static final int MAX_TOTAL_CELLSIZE = 50;
    private static final int MIN_CELLSIZE = 1;
    private static final int MIN_FONTSIZE = 1;
    private static final int MIN_IMAGESIZE = 1;
    private static final int MIN_OBJECTSIZE = 2;
	
	// For Locale language
	private Locale mCurrentLocale;
	///////////////////////////////////////////////////////////////////////////
	// Vibrator, Locale
	///////////////////////////////////////////////////////////////////////////
	private Vibrator vib;

    private final String LOG_CAT = "EvBaseEditorActivity";
    /**
     * Same value that onCreate stores as the toolbar view's tag.
     */
    private final int TOOLBAR_ID = 416;
    /***********************************************
     * Variable
     *************************************/
    // 폰트 사이즈 dialog는 모든 엔진에서 동일하여 base activity에서 처리
    private AlertDialog                 mFontSizeOthersDialog   = null;

    // 표 관련 dialog
    private AlertDialog                 mSplitCellsDialog       = null;
    /**
     * Each cell dialog reference is assigned when onCreateDialog builds that dialog. Its OK
     * listener reads the fields through it, and onLocaleChange dismisses and rebuilds the dialog
     * while it is showing.
     */
    private AlertDialog                 mInsertCellsDialog      = null;
    private AlertDialog                 mDeleteCellsDialog      = null;
    private AlertDialog                 mSelectCellsDialog      = null;

    /**
     * mColorPickerTitleID stays -1 until OnMoreColors stores a title, and onLocaleChange retitles
     * the picker only when the id is positive. mMoreColorType keeps the toolbar id that opened the
     * picker, so OnClickMoreColors knows where the chosen colour goes.
     */
    private ColorPickerAlertDialog      mColorPickerAlertDialog = null;
    private int                         mColorPickerTitleID     = -1;
    /**
     * Built by OnResizeObj; resizeWatcher and the OK handler find the width and height fields
     * through it.
     */
    private AlertDialog                 mResizeDialog           = null;
    /**
     * Built by onCreateDialog for id 46; resizeImageWatcher, the OK and Cancel handlers and
     * onLocaleChange all reach the dialog's views through this reference.
     */
    private AlertDialog                 mResizeImageDialog      = null;
    private int                         mMoreColorType          = 0;

    /**
     * Closed by ActivityMsgProc when message 9 arrives, if it has been set.
     */
    protected Menu                      mMenu                   = null;
	/* Clip Board*/				
	protected EvClipBoardHelper         mClipBoard              = null;

    /**
     * Read by OnToolbar_UpdateStatus without a null check, so it must hold the current operation
     * info before the toolbar asks for button states.
     */
    protected EV.BWP_OP_INFO            mBWPInfo                = null;
    protected int                       mCellStatus             = 0;

    /**
     * Set by onCreateMsgPopup to the popup id (33, 34 or 42); the Save button and onLocaleChanged
     * switch on it to pick the action and the message text.
     */
    private int                         m_nPopupType            = 0;
                              // 값은 유지 되어야한다.
    private int                         m_nErrMsgId             = 0;
	// Alert Dialog
	private AlertDialog                 mMsgPopup               = null;

    // Dialog
    boolean                             mIsDifType              = false;
    /**
     * mIsDifType is recomputed by onCheckTypeSave before each save and is true for document types
     * 18, 19 and 20. mIsBackPressSave is set when the back key opens the save-confirm popup; a
     * successful save clears it and posts message 20, and the popup's Cancel button clears it too.
     */
    boolean                             mIsBackPressSave        = false;

    /**
     * One Toast reused by the three onToastMessage overloads, so a new message replaces the text
     * on screen instead of queuing behind the previous one.
     */
    private Toast                       m_ToastMsg              = null;

    /**
     * Must be set before onCreate runs, since onCreate attaches it to the layout before calling
     * the base class; onDestroy finalizes it and sets it to null.
     */
    protected EditToolbar               mToolbar                = null;
    /**
     * File URI handed to the camera as EXTRA_OUTPUT; OnResultCameraActivity reads the captured
     * image back from this path.
     */
    private Uri                         mCameraImageUri         = null;
    /**
     * Last memo image URI returned to OnResultSMemoActivity.
     */
    private Uri                         mSmemoImageUri          = null;
	///////////////////////////////////////////////////////////////////////////	
	// Member Variable
	///////////////////////////////////////////////////////////////////////////
	protected boolean                   mbMenuOpen              = false;
    /**
     * Set to true after every view-mode change by ChangeViewMode.
     */
    protected boolean                   mbMenuChange            = true;

    protected Rect                      mContentRect            = new Rect(0, 0, 0, 0);
    /**
     * Set by both buttons of the custom font-size dialog; ActivityMsgProc reads it on messages 3
     * and 5 to bring the keyboard back once, then clears it.
     */
    protected boolean                   mBShowIMEAfterScreenChanged = false;

    /**
     * Chooses what the Save button of popup 42 does: true opens the Save As screen (set by
     * OnSaveAs), false writes to the open path (set by OnSave).
     */
    private boolean                     mbSaveAs                = false;
    /**
     * Natural size of the image or object shown in dialog 46, in millimetres for an image file;
     * resizeImageWatcher uses it to keep the aspect ratio while typing.
     */
    private Point                       mImageSize              = new Point();

    /**
     * Target path of a Save As in progress; TitleRename adopts it once OnSaveDoc reports success
     * and then clears it.
     */
    private String                      mFileSaveAs             = null;

    /**
     * Vendor string read from resources and trimmed in onCreate.
     */
    private String                      m_strVendor             = "";
    /**
     * mResizeFileName and mbDeleteResizeFile are set together by OnResizeImage and read by dialog
     * 46; an empty or null name makes that dialog resize the selected object instead of inserting
     * a file, and the OK and Cancel handlers clear the name again.
     */
    protected String                    mResizeFileName         = "";
    protected Boolean                   mbDeleteResizeFile      = false;

    // Keeps the resize dialog's width/height within 2..558 and enables OK only for valid values.
    TextWatcher resizeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Returns while mResizeDialog is still null, which is the case for setText calls made
            // before OnResizeObj has created any dialog.
            if(mResizeDialog == null)
                return;

            EditText oWidthEdit = (EditText)mResizeDialog.findViewById(R.id.resize_width);
            EditText oHeightEdit = (EditText)mResizeDialog.findViewById(R.id.resize_height);
            // Both values default to the minimum of 2, so when s is empty the OK state depends
            // only on whether both fields still hold text.
            int nWidth = 2;
            int nHeight = 2;
            if(s.length() != 0)
            {
                int nMaxWidth = 558;
                int nMaxHeight = 558;
                // Only the field that currently has input focus is validated and rewritten; the
                // other field's number is just read so the OK check at the end sees both values.
                if(oWidthEdit.isInputMethodTarget())
                {
                    try {
                        nWidth = Integer.parseInt(oWidthEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        // Text that does not parse, for example digits too long for an int, is
                        // treated as one above the maximum, so the clamp below rewrites it to 558.
                        nWidth = nMaxWidth + 1;
                    }
                    if(nWidth <= 0 || nWidth > nMaxWidth)
                    {
                        // Example: typing 600 gives min(max(600, 2), 558) = 558, and typing 0
                        // gives min(max(0, 2), 558) = 2. A toast then shows the allowed range
                        // 2..558.
                        nWidth = Math.min(Math.max(nWidth, 2), nMaxWidth);
                        // setText runs this watcher again with the clamped text, which now passes
                        // the range check, so the rewrite happens only once; the selection is
                        // moved to the end so typing continues after the number.
                        oWidthEdit.setText(String.format("%d", Integer.valueOf(nWidth)));
                        oWidthEdit.setSelection(oWidthEdit.length());
                        String strFormat = getResources().getString(R.string.dm_value_field_err);
                        if(strFormat != null)
                            onToastMessage(String.format(strFormat, Integer.valueOf(2), Integer.valueOf(nMaxWidth)));
                    }
                    // Height defaults to 1 if its text does not parse, which is below 2 and keeps
                    // the OK button disabled.
                    nHeight = 1;
                    try {
                        nHeight = Integer.parseInt(oHeightEdit.getText().toString());
                    } catch (NumberFormatException e) {}
                }
                // Mirror of the width branch for the height field, with the same 2..558 range.
                if(oHeightEdit.isInputMethodTarget())
                {
                    try {
                        nHeight = Integer.parseInt(oHeightEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        nHeight = nMaxHeight + 1;
                    }
                    if(nHeight <= 0 || nHeight > nMaxHeight)
                    {
                        nHeight = Math.min(Math.max(nHeight, 2), nMaxHeight);
                        oHeightEdit.setText(String.format("%d", Integer.valueOf(nHeight)));
                        oHeightEdit.setSelection(oHeightEdit.length());
                        String strFormat = getResources().getString(R.string.dm_value_field_err);
                        if(strFormat != null)
                            onToastMessage(String.format(strFormat, Integer.valueOf(2), Integer.valueOf(nMaxHeight)));
                    }
                    // Width defaults to 1 if its text does not parse, which keeps OK disabled.
                    nWidth = 1;
                    try {
                        nWidth = Integer.parseInt(oWidthEdit.getText().toString());
                    } catch (NumberFormatException e) {}
                }
            }
            // OK is enabled only when both fields hold text and both numbers are at least 2;
            // typing into one field re-evaluates the button from both.
            if(oWidthEdit.getText().length() != 0 && oHeightEdit.getText().length() != 0 && nWidth >= 2 && nHeight >= 2)
                mResizeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            else
                mResizeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    };

    // Keeps the custom font size within 1..127.
    TextWatcher fontSizeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Returns while mFontSizeOthersDialog is still null, which is the case for a setText
            // made before OnFontSizeOthers has created any dialog.
            if(mFontSizeOthersDialog == null)
                return;

            EditText oSizeEdit = (EditText)mFontSizeOthersDialog.findViewById(R.id.input_fontsize_dlg_edit);
            int nFontSize = 1;
            if(s.length() != 0)
            {
                // Starts at 128 so that text which does not parse falls outside 1..127 and is
                // rewritten to 127 below.
                nFontSize = 128;
                try {
                    nFontSize = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {}
                if(nFontSize <= 0 || nFontSize > 127)
                {
                    // Example: 0 becomes max(0, 1) = 1 and 200 becomes min(200, 127) = 127; the
                    // field is rewritten and the range 1..127 is shown in a toast.
                    nFontSize = Math.min(Math.max(nFontSize, 1), 127);
                    // This setText fires the watcher again with an in-range value, which ends the
                    // rewrite after one pass.
                    oSizeEdit.setText(String.format("%d", Integer.valueOf(nFontSize)));
                    oSizeEdit.setSelection(oSizeEdit.length());
                    String strFormat = getResources().getString(R.string.dm_value_field_err);
                    if(strFormat != null)
                        onToastMessage(String.format(strFormat, Integer.valueOf(1), Integer.valueOf(127)));
                }
            }
            // OK is enabled only while the field holds text; an empty field leaves nFontSize at 1
            // but disables the button through the length check.
            if(oSizeEdit.getText().length() != 0 && nFontSize >= 1)
                mFontSizeOthersDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            else
                mFontSizeOthersDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    };

    // Keeps columns * rows of a cell split at most 50 and neither of them 0.
    TextWatcher splitWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Returns while mSplitCellsDialog is still null, which happens before onCreateDialog
            // has built the split dialog.
            if(mSplitCellsDialog == null)
                return;

            EditText oColEdit = (EditText)mSplitCellsDialog.findViewById(R.id.split_columns);
            EditText oRowEdit = (EditText)mSplitCellsDialog.findViewById(R.id.split_rows);
            int nCol = 1;
            int nRow = 1;
            if(s.length() != 0)
            {
                // s is the text of the focused field, so the focus test tells which of the two
                // fields changed.
                if(oColEdit.isInputMethodTarget())
                {
                    // Column text that cannot be parsed keeps a count above the limit, so the
                    // clamp below rewrites it.
                    nCol = MAX_TOTAL_CELLSIZE + 1;
                    try {
                        nCol = Integer.parseInt(s.toString());
                        // If the column parses but the row text does not, the catch keeps the
                        // parsed column and uses 1 rows. If the column text itself fails to parse,
                        // nCol keeps 51 and the row count becomes 1, so the check below rewrites
                        // the column to 50.
                        nRow = Integer.parseInt(oRowEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        if(s.toString() != null && s.toString().length() != 0)
                            nRow = 1;
                        else
                            nCol = 11;
                    }
                    // Largest column count that keeps columns times rows at 50 or below for the
                    // current rows. Example: with 7 rows, 50 / 7 = 7; typing 8 columns gives 8 * 7
                    // = 56 > 50, so the field is rewritten to 7 and the toast shows the range
                    // 1..7.
                    int nValidCol = 50 / nRow;
                    if(nCol * nRow > 50)
                    {
                        oColEdit.setText(String.format("%d", Integer.valueOf(nValidCol)));
                        oColEdit.setSelection(oColEdit.length());
                        onToastMessage(1, nValidCol);
                    }
                    else if(nCol == 0)
                    {
                        // A zero column count is raised to 1; the toast still reports the range
                        // 1..nValidCol.
                        nCol = 1;
                        oColEdit.setText(String.format("%d", Integer.valueOf(nCol)));
                        oColEdit.setSelection(oColEdit.length());
                        onToastMessage(1, nValidCol);
                    }
                }
                // Same checks for the rows field, with the roles of columns and rows swapped.
                if(oRowEdit.isInputMethodTarget())
                {
                    try {
                        nRow = Integer.parseInt(s.toString());
                        nCol = Integer.parseInt(oColEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        if(s.toString() != null && s.toString().length() != 0)
                            nCol = 1;
                        else
                            nRow = 11;
                    }
                    // Example: with 5 columns, 50 / 5 = 10 rows at most; typing 12 rows gives 60 >
                    // 50 and the field becomes 10.
                    int nValidRow = 50 / nCol;
                    if(nCol * nRow > 50)
                    {
                        oRowEdit.setText(String.format("%d", Integer.valueOf(nValidRow)));
                        oRowEdit.setSelection(oRowEdit.length());
                        onToastMessage(1, nValidRow);
                    }
                    else if(nRow == 0)
                    {
                        nRow = 1;
                        oRowEdit.setText(String.format("%d", Integer.valueOf(nRow)));
                        oRowEdit.setSelection(oRowEdit.length());
                        onToastMessage(1, nValidRow);
                    }
                }
            }
            // OK is enabled only when both fields hold text and both counts are at least 1.
            if(oColEdit.getText().length() != 0 && oRowEdit.getText().length() != 0 && nCol >= 1 && nRow >= 1)
                mSplitCellsDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            else
                mSplitCellsDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    };

    // Keeps the image size within the engine's maximum, optionally keeping the aspect ratio.
    TextWatcher resizeImageWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Returns while mResizeImageDialog is still null, which is the case for the setText
            // calls in onCreateDialog before the dialog has first been created.
            if(mResizeImageDialog == null)
                return;

            EditText oWidthEdit = (EditText)mResizeImageDialog.findViewById(R.id.resizeimage_width);
            EditText oHeightEdit = (EditText)mResizeImageDialog.findViewById(R.id.resizeimage_height);
            // Starts from the engine's maximum width and height (IGetImageMaxSize with 0 and 1);
            // with an empty s these values pass the minimum check and only the field lengths
            // decide the OK state.
            int nWidth = mEvInterface.IGetImageMaxSize(0);
            int nHeight = mEvInterface.IGetImageMaxSize(1);
            if(s.length() != 0)
            {
                CheckBox oKeepRatio = (CheckBox)mResizeImageDialog.findViewById(R.id.resizeimage_keepratio);
                int nMaxWidth = mEvInterface.IGetImageMaxSize(0);
                int nMaxHeight = mEvInterface.IGetImageMaxSize(1);
                // With keep-ratio checked, the limits are reduced so that a box with the image's
                // ratio still fits inside the engine maximum on both sides.
                if(oKeepRatio.isChecked())
                {
                    // limit the maximum so that the ratio of the original image still fits
                    if(mImageSize.x < mImageSize.y)
                    {
                        // Example with an engine maximum of 558 by 558 and a 100 by 200 mm image:
                        // maxWidth = 100 * 558 / 200 = 279, min(279, 558) stays 279, and maxHeight
                        // = 200 * 279 / 100 = 558.
                        nMaxWidth = mImageSize.x * mEvInterface.IGetImageMaxSize(1) / mImageSize.y;
                        nMaxWidth = Math.min(nMaxWidth, mEvInterface.IGetImageMaxSize(0));
                        nMaxHeight = mImageSize.y * nMaxWidth / mImageSize.x;
                    }
                    else
                    {
                        // Wide or square images fix the height limit first from the width maximum,
                        // then derive the width limit from it. Example with 558 by 558 and a 300
                        // by 100 mm image: maxHeight = 100 * 558 / 300 = 186 and maxWidth = 300 *
                        // 186 / 100 = 558.
                        nMaxHeight = mImageSize.y * mEvInterface.IGetImageMaxSize(0) / mImageSize.x;
                        nMaxHeight = Math.min(nMaxHeight, mEvInterface.IGetImageMaxSize(1));
                        nMaxWidth = mImageSize.x * nMaxHeight / mImageSize.y;
                    }
                }
                // The focused field is clamped to the limits computed above; with keep-ratio on,
                // the other field is then derived from it.
                if(oWidthEdit.isInputMethodTarget())
                {
                    try {
                        nWidth = Integer.parseInt(oWidthEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        // Text that does not parse is treated as one above the limit, so the clamp
                        // rewrites it to the limit.
                        nWidth = nMaxWidth + 1;
                    }
                    if(nWidth <= 0 || nWidth > nMaxWidth)
                    {
                        nWidth = Math.min(Math.max(nWidth, 2), nMaxWidth);
                        oWidthEdit.setText(String.format("%d", Integer.valueOf(nWidth)));
                        oWidthEdit.setSelection(oWidthEdit.length());
                        String strFormat = getResources().getString(R.string.dm_value_field_err);
                        if(strFormat != null)
                            onToastMessage(String.format(strFormat, Integer.valueOf(2), Integer.valueOf(nMaxWidth)));
                    }
                    if(oKeepRatio.isChecked())
                    {
                        // Height follows the typed width at the image's ratio, never below 2.
                        // Example: a 300 by 150 mm image and a typed width of 100 give 150 * 100 /
                        // 300 = 50.
                        nHeight = mImageSize.y * nWidth / mImageSize.x;
                        if(nHeight < 2)
                            nHeight = 2;
                        int nCurHeight = 2;
                        try {
                            nCurHeight = Integer.parseInt(oHeightEdit.getText().toString());
                        } catch (NumberFormatException e) {}
                        // The height field is written only when it differs. That setText re-enters
                        // this watcher with the width still focused, the same height is computed
                        // again, and the equality check stops a further write.
                        if(oHeightEdit.getText().length() == 0 || nCurHeight != nHeight)
                        {
                            oHeightEdit.setText(String.format("%d", Integer.valueOf(nHeight)));
                            oHeightEdit.setSelection(oHeightEdit.length());
                        }
                    }
                    else
                    {
                        // Without keep-ratio the height is only read; 1 is used if it does not
                        // parse, which keeps OK disabled.
                        nHeight = 1;
                        try {
                            nHeight = Integer.parseInt(oHeightEdit.getText().toString());
                        } catch (NumberFormatException e) {}
                    }
                }
                // Mirror of the width branch for the height field: clamp to the height limit, then
                // derive the width when the ratio is kept.
                if(oHeightEdit.isInputMethodTarget())
                {
                    try {
                        nHeight = Integer.parseInt(oHeightEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        nHeight = nMaxHeight + 1;
                    }
                    if(nHeight <= 0 || nHeight > nMaxHeight)
                    {
                        nHeight = Math.min(Math.max(nHeight, 2), nMaxHeight);
                        oHeightEdit.setText(String.format("%d", Integer.valueOf(nHeight)));
                        oHeightEdit.setSelection(oHeightEdit.length());
                        String strFormat = getResources().getString(R.string.dm_value_field_err);
                        if(strFormat != null)
                            onToastMessage(String.format(strFormat, Integer.valueOf(2), Integer.valueOf(nMaxHeight)));
                    }
                    if(oKeepRatio.isChecked())
                    {
                        // Width follows the typed height at the image's ratio, never below 2.
                        // Example: a 300 by 150 mm image and a typed height of 50 give 300 * 50 /
                        // 150 = 100.
                        nWidth = mImageSize.x * nHeight / mImageSize.y;
                        if(nWidth < 2)
                            nWidth = 2;
                        int nCurWidth = 2;
                        try {
                            nCurWidth = Integer.parseInt(oWidthEdit.getText().toString());
                        } catch (Exception e) {}
                        // Written only when different, for the same reason as the height update
                        // above: the nested watcher call computes the same width and stops there.
                        if(oWidthEdit.getText().length() == 0 || nCurWidth != nWidth)
                        {
                            oWidthEdit.setText(String.format("%d", Integer.valueOf(nWidth)));
                            oWidthEdit.setSelection(oWidthEdit.length());
                        }
                    }
                    else
                    {
                        nWidth = 1;
                        try {
                            nWidth = Integer.parseInt(oWidthEdit.getText().toString());
                        } catch (NumberFormatException e) {}
                    }
                }
            }
            // OK is enabled only when both fields hold text and both numbers are at least 2.
            if(oWidthEdit.getText().length() != 0 && oHeightEdit.getText().length() != 0 && nWidth >= 2 && nHeight >= 2)
                mResizeImageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            else
                mResizeImageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    };

    /**
     * Menu item ids carried by IconMenu.m_nMenuId. The click listeners and IconMenuAdapter switch
     * on the same numbers written as literals, grouped by tens: 0-1 file, 10-15 view, 20-40 word,
     * 50-69 slide, 70-94 sheet.
     */
    static final int EV_SUB_ETC = -1;
    static final int EV_SUB_FILE_SAVE = 0; // 파일 메뉴
    static final int EV_SUB_FILE_SAVEAS = 1;

    static final int EV_SUB_VIEW_GOTO = 10; // 보기 메뉴
    static final int EV_SUB_VIEW_ZOOM = 11;
    static final int EV_SUB_VIEW_REFLOW = 12;
    static final int EV_SUB_VIEW_MODE = 13;
    static final int EV_SUB_VIEW_FIND = 14;
    static final int EV_SUB_VIEW_REPLACE = 15;

    static final int EV_WORD_INSERT_IMAGE = 20; // 삽입 메뉴
    static final int EV_WORD_INSERT_CAMERA = 21;
    static final int EV_WORD_INSERT_SHAPE = 22;
    static final int EV_WORD_INSERT_HYPERLINK = 23;
    static final int EV_WORD_INSERT_BOOKMARK = 24;
    static final int EV_WORD_INSERT_TABLE = 25;
    static final int EV_WORD_INSERT_SMEMO = 26;
    static final int EV_WORD_INSERT_FREEDRAW = 27;

    static final int EV_WORD_FORMAT_FONT = 30; // 서식 메뉴
    static final int EV_WORD_FORMAT_PARAGRAPH = 31;
    static final int EV_WORD_FORMAT_BULLETS = 32;
    static final int EV_WORD_FORMAT_COLUMNS = 33;
    static final int EV_WORD_FORMAT_SHAPE = 34;
    static final int EV_WORD_FORMAT_INSERT = 35;
    static final int EV_WORD_FORMAT_DELETE = 36;
    static final int EV_WORD_FORMAT_SELECT = 37;
    static final int EV_WORD_FORMAT_MERGE = 38;
    static final int EV_WORD_FORMAT_SPLIT = 39;
    static final int EV_WORD_FORMAT_FILLS = 40;

    static final int EV_SLIDE_INSERT_SLIDE = 50; // 삽입 메뉴
    static final int EV_SLIDE_INSERT_COPY = 51;
    static final int EV_SLIDE_INSERT_IMAGE = 52;
    static final int EV_SLIDE_INSERT_CAMERA = 53;
    static final int EV_SLIDE_INSERT_SHAPE = 54;
    static final int EV_SLIDE_INSERT_TEXTBOX = 55;
    static final int EV_SLIDE_INSERT_TABLE = 56;
    static final int EV_SLIDE_INSERT_SMEMO = 57;
    static final int EV_SLIDE_INSERT_FREEDRAW = 58;

    static final int EV_SLIDE_FORMAT_FONT = 60; // 서식 메뉴
    static final int EV_SLIDE_FORMAT_PARAGRAPH = 61;
    static final int EV_SLIDE_FORMAT_BULLETS = 62;
    static final int EV_SLIDE_FORMAT_SHAPE = 63;
    static final int EV_SLIDE_FORMAT_INSERT = 64;
    static final int EV_SLIDE_FORMAT_DELETE = 65;
    static final int EV_SLIDE_FORMAT_SELECT = 66;
    static final int EV_SLIDE_FORMAT_MERGE = 67;
    static final int EV_SLIDE_FORMAT_SPLIT = 68;
    static final int EV_SLIDE_FORMAT_FILLS = 69;

    static final int EV_SHEET_INSERT_CELLS = 70; // 삽입 메뉴
    static final int EV_SHEET_INSERT_ROWS = 71;
    static final int EV_SHEET_INSERT_COLUMNS = 72;
    static final int EV_SHEET_INSERT_SHEET = 73;
    static final int EV_SHEET_INSERT_CHART = 74;
    static final int EV_SHEET_INSERT_FUNCTION = 75;

    static final int EV_SHEET_FORMAT_FONT = 80; // 서식 메뉴
    static final int EV_SHEET_FORMAT_ALIGNMENT = 81;
    static final int EV_SHEET_FORMAT_NUMBERS = 82;
    static final int EV_SHEET_FORMAT_FILLS = 83;
    static final int EV_SHEET_FORMAT_HEIGHT = 84;
    static final int EV_SHEET_FORMAT_AUTOHEIGHT = 85;
    static final int EV_SHEET_FORMAT_HIDEROWS = 86;
    static final int EV_SHEET_FORMAT_SHOWROWS = 87;
    static final int EV_SHEET_FORMAT_WIDTH = 88;
    static final int EV_SHEET_FORMAT_AUTOWIDTH = 89;
    static final int EV_SHEET_FORMAT_HIDECOLUMN = 90;
    static final int EV_SHEET_FORMAT_SHOWCOLUMN = 91;
    static final int EV_SHEET_FORMAT_CLEAR = 92;
    static final int EV_SHEET_FORMAT_DELETE = 93;
    static final int EV_SHEET_FORMAT_MERGE = 94;

    /**
     * Menu availability flags. getEnableMenuItemCount counts them to decide whether a top menu is
     * enabled, and IconMenuAdapter adds a row for each set flag, or for every row with that flag
     * as its enable state when disabled items are to be shown.
     */
    protected boolean m_bFileSave = true;
    protected boolean m_bFileSaveAs = true;
    protected boolean m_bViewSlide = true;
    protected boolean m_bViewZoom = true;
    protected boolean m_bViewReflow = true;
    /**
     * Starts false, so the view-mode row (id 13) is listed only when disabled items are shown,
     * unless the flag is set to true.
     */
    protected boolean m_bViewMode = false;
    protected boolean m_bViewFind = true;
    protected boolean m_bViewReplace = true;

	
	// Icon Menu
	// Writer
	protected boolean m_bWordInsertImage = true;
    protected boolean m_bWordInsertCamera = true;
    protected boolean m_bWordInsertSMemo = true;
    protected boolean m_bWordInsertShape = true;
    protected boolean m_bWordInsertFreedraw = true;
    protected boolean m_bWordInsertHyperLink = true;
    protected boolean m_bWordInsertBookmark = true;
    protected boolean m_bWordInsertTable = true;
    protected boolean m_bWordFormatFont = true;
    protected boolean m_bWordFormatParagraph = true;
    protected boolean m_bWordFormatBullets = true;
    protected boolean m_bWordFormatColumns = true;
    protected boolean m_bWordFormatShape = true;
    protected boolean m_bWordFormatInsert = true;
    protected boolean m_bWordFormatDelete = true;
    protected boolean m_bWordFormatSelect = true;
    protected boolean m_bWordFormatMerge = true;
    protected boolean m_bWordFormatSplit = true;
    protected boolean m_bWordFormatFills = true;
	
	// Impress
	protected boolean m_bSlideInsertSlide = true;
    protected boolean m_bSlideInsertCopy = true;
    protected boolean m_bSlideInsertImage = true;
    protected boolean m_bSlideInsertCamera = true;
    protected boolean m_bSlideInsertShape = true;
    protected boolean m_bSlideInsertTextBox = true;
    protected boolean m_bSlideInsertTable = true;
    protected boolean m_bSlideInsertSMemo = true;
    protected boolean m_bSlideInsertFreedraw = true;

	// Impress format
	protected boolean m_bSlideFormatFont = true;
    protected boolean m_bSlideFormatParagraph = true;
    protected boolean m_bSlideFormatBullets = true;
    protected boolean m_bSlideFormatShape = true;
    protected boolean m_bSlideFormatInsert = true;
    protected boolean m_bSlideFormatDelete = true;
    protected boolean m_bSlideFormatSelect = true;
    protected boolean m_bSlideFormatMerge = true;
    protected boolean m_bSlideFormatSplit = true;
    protected boolean m_bSlideFormatFills = true;
	
	// Sheet
	protected boolean m_bSheetInsertCells = true;
    protected boolean m_bSheetInsertRows = true;
    protected boolean m_bSheetInsertColumns = true;
    protected boolean m_bSheetInsertSheet = true;
    protected boolean m_bSheetInsertChart = true;
    protected boolean m_bSheetInsertFunction = true;
    protected boolean m_bSheetFormatFont = true;
    protected boolean m_bSheetFormatAlignment = true;
    protected boolean m_bSheetFormatNumbers = true;
    protected boolean m_bSheetFormatFills = true;
    protected boolean m_bSheetFormatHeight = true;
    protected boolean m_bSheetFormatAutoHeight = true;
    protected boolean m_bSheetFormatHideRows = true;
    protected boolean m_bSheetFormatShowRows = true;
    protected boolean m_bSheetFormatWidth = true;
    protected boolean m_bSheetFormatAutoWidth = true;
    protected boolean m_bSheetFormatHideCols = true;
    protected boolean m_bSheetFormatShowCols = true;
    protected boolean m_bSheetFormatClear = true;
    protected boolean m_bSheetFormatDelete = true;
    /**
     * Set to true in the constructor rather than here; controls the merge row (id 94) of the sheet
     * format popup.
     */
    protected boolean m_bSheetFormatMerge;
    /**
     * Caption for the merge row; when it is non-null and non-empty, IconMenuAdapter.getView shows
     * it instead of the default merge-cells text.
     */
    protected String m_strSheetFormatMerge;

    /**
     * Popup built by onSubMenu; onLocaleChange rebuilds it from m_nSubMenuId while it is showing.
     */
    private AlertDialog                 m_oIconMenuPopup        = null;
    /**
     * Shared adapter: onSubMenu and dialogs 200, 300 and 400 each replace it, and the four list
     * listeners read rows from whichever adapter was built last.
     */
    private IconMenuAdapter             m_oMenuAdapter          = null;
    private int                         m_nSubMenuId            = 0;

    /**
     * The four listeners are built in the constructor. onSubMenu attaches the file/view listener
     * or the word, slide or sheet listener to the popup it creates.
     */
    private DialogInterface.OnClickListener m_oListListener = null;
    private DialogInterface.OnClickListener m_oWordListener = null;
    private DialogInterface.OnClickListener m_oSlideListener = null;
    private DialogInterface.OnClickListener m_oSheetListener = null;

    public EvBaseEditorActivity()
    {
        // The merge flag and caption are set here so the merge row starts enabled and with its
        // default caption.
        m_bSheetFormatMerge = true;
        m_strSheetFormatMerge = null;

        // Handles the file and view popups. A null or disabled row returns before dismiss, so
        // tapping a greyed row leaves the popup open; any other row runs its action and then
        // closes the popup.
        m_oListListener = new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int position)
            {
                // getItem returns null for an empty list or a position outside it.
                IconMenu oList = (IconMenu)m_oMenuAdapter.getItem(position);
                if(oList  == null || oList.m_bEnable == false)
                    return;

                switch(oList.m_nMenuId)
                {
                case 0:
                    OnSave();
                    break;
                case 1:
                    OnSaveAs();
                    break;
                case 10:
                    OnGotoDialog();
                    break;
                case 11:
                    onZoomMenu(false);
                    break;
                case 12:
                    OnReflowText();
                    break;
                case 13:
                    // Passes 0 to ISetScreenMode when the config's bContinuousMode is 0 and 1
                    // otherwise; getView labels the same row from that flag.
                    if( mEvInterface.IGetConfig().bContinuousMode == 0)
                        mEvInterface.ISetScreenMode(0);
                    else
                        mEvInterface.ISetScreenMode(1);
                    break;
                case 14:
                    // OnFindDialog is empty in this class. The find bar is set up and shown here,
                    // and the toolbar stays disabled until onBackPressed closes the bar through
                    // ReplaceBarClose and enables it again.
                    OnFindDialog();
                    InitFindBar();
                    FindBarShow(true);
                    mToolbar.OnDisabledToolbar(true);
                    break;
                case 15:
                    OnFindDialog();
                    InitFindBar();
                    // Replace uses the find bar set-up as well and adds the replace bar on top of
                    // it.
                    initReplaceBar();
                    ReplaceBarShow(true);
                    mToolbar.OnDisabledToolbar(true);
                    break;
                }
                // Dismissed only after the action has run, so an action that opens another dialog
                // or screen starts while the popup is still up.
                dialog.dismiss();
            }
        };

        // Word insert and format popups share this listener: ids 20-27 are insert actions and
        // 30-40 format actions, each routed to the method that opens the matching screen or
        // dialog.
        m_oWordListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position)
            {
                IconMenu oList = (IconMenu)m_oMenuAdapter.getItem(position);
                if(oList == null || oList.m_bEnable == false)
                    return;
                
                switch(oList.m_nMenuId)
                {
                    case 20:
                        onInsertImageActivity(false);
                        break;
                    case 21:
                        onCameraActivity();
                        break;
                    case 22:
                        OnInsertShapeActivity();
                        break;
                    case 23:
                        OnInsertHyperlink();
                        break;
                    case 24:
                        OnInsertBookmarkActivity();
                        break;
                    case 25:
                        OnInsertTableActivity();
                        break;
                    case 26:
                        onSMemoActivity();
                        break;
                    case 27:
                        onInsertFreeDraw();
                        break;
                    case 30:
                        OnFontActivity();
                        break;
                    case 31:
                        OnParagraphActivity(false);
                        break;
                    case 32:
                        OnBulletNumberingActivity();
                        break;
                    case 33:
                        OnColumnsActivity();
                        break;
                    case 34:
                        OnShapeActivity();
                        break;
                    case 35:
                        OnInsertCells();
                        break;
                    case 36:
                        OnDeleteCells();
                        break;
                    case 37:
                        OnSelectCells();
                        break;
                    case 38:
                        OnMergeCells();
                        break;
                    case 39:
                        OnSplitCells();
                        break;
                    case 40:
                        OnFillBordersActivity();
                        break;
                }
                dialog.dismiss();
            }
        };

        // Slide insert and format popups share this listener; besides the actions shared with the
        // word listener, it adds slide, duplicate-slide and text-box entries.
        m_oSlideListener = new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int position)
            {
                IconMenu oList = (IconMenu)m_oMenuAdapter.getItem(position);
                if(oList  == null || oList.m_bEnable == false)
                    return;
               
                switch(oList.m_nMenuId)
                {
                    case 50:
                        OnSlideAddLayoutActivity();
                        break;
                    case 51:
                        mEvInterface.ISlideAddMove(0, 0, 1);
                        break;
                    case 52:
                        onInsertImageActivity(false);
                        break;
                    case 53:
                        onCameraActivity();
                        break;
                    case 54:
                        OnInsertShapeActivity();
                        break;
                    case 55:
                        // The text box is inserted first and the keyboard raised afterwards, so
                        // typing goes into the new box.
                        mEvInterface.IInsertTextBox();
                        mView.onShowIme(true);
                        break;
                    case 56:
                        OnInsertTableActivity();
                        break;
                    case 57:
                        onSMemoActivity();
                        break;
                    case 58:
                        onInsertFreeDraw();
                        break;
                    case 60:
                        OnFontActivity();
                        break;
                    case 61:
                        // true marks the paragraph screen as opened for a slide; the word listener
                        // passes false.
                        OnParagraphActivity(true);
                        break;                    
                    case 62:
                        OnBulletNumberingActivity();
                        break;
                    case 63:
                        OnShapeActivity();
                        break;
                    case 64:
                        OnInsertCells();
                        break;
                    case 65:
                        OnDeleteCells();
                        break;
                    case 66:
                        OnSelectCells();
                        break;
                    case 67:
                        OnMergeCells();
                        break;
                    case 68:
                        OnSplitCells();
                        break;
                    case 69:
                        OnFillBordersActivity();
                        break;
                }
                dialog.dismiss();
            }
        };

        // Sheet insert and format popups. Several rows call OnEVSheetFuction, OnInsertDeleteCell,
        // OnShowDialog, OnInsertChart, OnInsertFunction, OnFormatAlignment, OnFormatHeight and
        // OnFormatWidth, which are empty in this class, so those rows act only through a subclass
        // override.
        m_oSheetListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position)
            {
                IconMenu oList = (IconMenu)m_oMenuAdapter.getItem(position);
                if(oList  == null || oList.m_bEnable == false)
                    return;
           
                switch(oList.m_nMenuId)
                {
                    case 70:
                        // Argument 1 asks for insertion; the delete row (id 93) passes 0 to the
                        // same method.
                        OnInsertDeleteCell(1);
                        break;
                    case 71:
                        OnEVSheetFuction(778, 1, 1);
                        break;
                    case 72:
                        OnEVSheetFuction(779, 1, 1);
                        break;
                    case 73:
                        OnEVSheetFuction(773, 0, 0);
                        break;
                    case 74:
                        OnInsertChart();
                        break;
                    case 75:
                        OnInsertFunction();
                        break;                    
                    case 80:
                        OnFontActivity();
                        break;
                    case 81:
                        OnFormatAlignment();
                        break;
                    case 82:
                        OnShowDialog(13);
                        break;
                    case 83:
                        OnFillBordersActivity();
                        break;
                    case 84:
                        OnFormatHeight();
                        break;
                    case 85:
                        // Rows 85 (auto row height) and 89 (auto column width) call the engine
                        // directly and differ only in the first argument.
                        mEvInterface.ISheetSetRowColSize(0, 0, 1);
                        break;
                    case 86:
                        // Hide rows (86) and show rows (87) send the same function and parameter
                        // and differ only in the last argument, 0 or 1; columns (90, 91) do the
                        // same with another function code.
                        OnEVSheetFuction(780, 0x00, 0);
                        break;
                    case 87:
                        OnEVSheetFuction(780, 0x00, 1);
                        break;
                    case 88:
                        OnFormatWidth();
                        break;
                    case 89:
                        mEvInterface.ISheetSetRowColSize(1, 0, 1);
                        break;
                    case 90:
                        OnEVSheetFuction(781, 0x01, 0);
                        break;
                    case 91:
                        OnEVSheetFuction(781, 0x01, 1);
                        break;
                    case 92:
                        OnShowDialog(18);
                        break;
                    case 93:
                        OnInsertDeleteCell(0);
                        break;
                    case 94:
                        OnEVSheetFuction(791, 0, 0);
                        break;
                }
                dialog.dismiss();
            }
        };
    }
	
	
	
	///////////////////////////////////////////////////////////////////////////	
	// Event - onCreate, onDestroy
	///////////////////////////////////////////////////////////////////////////
	@Override
	 public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so mToolbar must already exist and the toolbarLayout view
		// must be found at this point. The toolbar is attached hidden, and setVisibilityToolbar
		// runs last because it also lays out mView.
		mClipBoard = EvClipBoardHelperFactory.CreateClipBoardHelper(this);
		LinearLayout linearlayout = (LinearLayout) findViewById(R.id.toolbarLayout);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearlayout.addView(mToolbar, param);
		
		mToolbar.setVisibility( View.GONE );
		// Tag value equal to TOOLBAR_ID.
		mToolbar.setTag( Integer.valueOf(416) );	
		
		ViewTreeObserver vto = mToolbar.getViewTreeObserver();  
		// The cast succeeds only if this activity's type implements OnGlobalLayoutListener;
		// onGlobalLayout below is then called on each layout pass of the toolbar's tree.
		vto.addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
		
		// Kept so onConfigurationChanged can tell when the locale has changed.
		mCurrentLocale = Locale.getDefault();
		
		
		m_strVendor = this.getString(R.string.javaui_vendor).trim();
		// Used for a 50 ms vibration when a dictionary popup is opened from the context menu.
		vib = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		
		super.onCreate(savedInstanceState);
		setVisibilityToolbar(true);
	}
	
	@Override
	protected void onDestroy() {
		// The clipboard helper is released and nulled before the base teardown; setClipBoardData
		// and OnEditCopyCut check for null, the other clipboard accessors do not.
		if(mClipBoard != null){
			mClipBoard.ClipBoardfinalize();
			mClipBoard = null;
		}
		// mToolbar is null after this; onGlobalLayout, FindBarShow and ReplaceBarShow check it,
		// the toolbar handlers do not.
		mToolbar.toolbarFilnalize();
		mToolbar = null;
		super.onDestroy();
	}
	
	
	public void onGlobalLayout() {
		// On every layout pass outside view mode (mEV_VIEW_MODE 1) the toolbar is asked to
		// reposition with an offset of 0.
		if(mToolbar != null && mEV_VIEW_MODE != 1)
		{
			mToolbar.OnMoveOffset(0, false );
		}
	}

	@Override
	public void onChangeScreen(int nType) {
		// Toolbar orientation is updated before the base class handles the screen change.
		mToolbar.SetToolbarOrientation();
		
		super.onChangeScreen(nType);
	}
	
	/**
	 * Called for message 10 after ActivityMsgProc has set edit mode; only shows the toolbar.
	 * NewDocumentMode below, for message 8, does the same.
	 */
	protected void TemplateDocumetMode()
	{
		setVisibilityToolbar(true);
	}
	
	protected void NewDocumentMode()
	{
		setVisibilityToolbar(true);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean bRet;
		
		switch(keyCode)
		{
		// On the search key any open sub-toolbar is closed and the toolbar disabled before the
		// base class handles the key; every key, this one included, is passed to super.onKeyUp and
		// its result returned.
		case KeyEvent.KEYCODE_SEARCH:
			mToolbar.OnCloseSubToolbar();
			mToolbar.OnDisabledToolbar(true);
			bRet = super.onKeyUp(keyCode, event);
			break;
			
		default:
			bRet = super.onKeyUp(keyCode, event);
			break;
		}
	
		return bRet;
	}


	protected void ChangeViewMode(int EV_VIEW_MODE)
	{
		Configuration config = getResources().getConfiguration();
		
		// In landscape, mode 0 clears the fullscreen flag, and any other mode goes fullscreen
		// unless the model shows the status bar in landscape. In portrait the window flags are
		// left unchanged.
		if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			if(EV_VIEW_MODE != 0 && !CMModelDefine.isShowLandscapeStatusbar())
			{
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			else
			{
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);	
			}		
		}
				

		// The engine is given the current size of docViewLayout, so the layout must already be
		// measured; before layout both values are 0.
		RelativeLayout docViewLayout = (RelativeLayout)findViewById(R.id.docViewLayout);
		CMLog.d("EvBaseEditorActivity", "ChangeViewMode width=" + docViewLayout.getWidth() + " height = " + docViewLayout.getHeight()); 		
		mEvInterface.IChangeViewMode(EV_VIEW_MODE, docViewLayout.getWidth(), docViewLayout.getHeight(), 1);
		
		// Mode 1 hides the toolbar and lets mView fill the space; any other mode shows the toolbar
		// and reserves its height below mView.
		if(EV_VIEW_MODE == 1)
		{
			setVisibilityToolbar(false);
		}
		else
		{
			setVisibilityToolbar(true);
		}
		
		mbMenuChange = true;
	}
	
	/***********************************************************************
	 * OnSaveDoc(int bOk)
	 * 저장 및 다른 이름으로 저장이 되었을때
	 * 저장 결과 값을 처리한다.
	 ***********************************************************************/
	@Override
	public void OnSaveDoc(int bOk) 
	{
		// Clears the save-in-progress flag that SaveDocument and OnSaveAsDocument set.
		mbSave = false;

		// Posted for every result, before the code is examined; it carries dialog id 11, the
		// save-progress dialog shown when the save started.
		messageHandler.sendMessage(fillMsg(3, dialogId, 11, null, 0));

		switch( bOk ) 
		{
			// -19 is handled like success. TitleRename first adopts a pending Save As path, so the
			// recent-file and sync updates below use the new path.
			case -19:	
			case 1:
				{
					TitleRename();
					if (mstrOpenFilePath != null)
					{
						// Records the saved path in the recent-files database.
						RecentFileManager recent = RecentFileManager.getInstance(this);
						recent.InsertFileInfoToDB(mstrOpenFilePath);

						// The sync database instance is created, updated for this path, and
						// released, in that order.
						MTPSyncManager.createDataBaseInstance(this);		
						MTPSyncManager.updateItemDeleted(mstrOpenFilePath);
						MTPSyncManager.updateFileCreated(mstrOpenFilePath);	
						MTPSyncManager.releaseDataBaseInstance();
						// A media-scan broadcast for the saved file is sent only when
						// CMModelDefine.DocumentsURI is set.
						if(CMModelDefine.DocumentsURI != null){
							sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mstrOpenFilePath)))); 
						}
					}
				}
				
				CMLog.d("EvBaseEditorActivity", "EV_PROCESS_SUCCESS | EV_FILE_NOT_MODEFIED = " );
				// Open type 0 is what OnSave requires, together with the storage checks, to save
				// in place, so after a successful save later saves of the same document no longer
				// go to Save As.
				mView.SetOpenType(0);
				m_nErrMsgId = 0;
				
				// When the save came from the back-key confirm popup, message 20 is sent once and
				// the flag cleared.
				if(mIsBackPressSave)
				{
					mIsBackPressSave = false;
					messageHandler.sendEmptyMessage(20);
				}
				
				break;
			// A truncated document sets a message but does not run the success steps above.
			case 32:
				CMLog.d("EvBaseEditorActivity", "EV_DOCUMENT_TRUNCATED = " );
				m_nErrMsgId = R.string.dm_open_document_truncated;
				break;
				
			case -18: 				//disk full 
				CMLog.d("EvBaseEditorActivity", "EV_FILE_STORAGE_ERROR = " );
				m_nErrMsgId = R.string.dm_storage_not_enough;
				break;
				
			case -16:				// 파일 생성 실패
				CMLog.d("EvBaseEditorActivity", "EV_FILE_CREATE_ERROR = " );
				m_nErrMsgId = R.string.cm_err_file_write;
				break;
				
			case -17:				// 파일 저장 실패
				CMLog.d("EvBaseEditorActivity", "EV_FILE_WRITE_ERROR = " );
				m_nErrMsgId = R.string.cm_err_file_write;
				break;

			// Placed before other cases, the default still catches only codes not listed; 48 and
			// -1 keep their own handling below.
			default:
				CMLog.d("EvBaseEditorActivity", "EV_INTERNAL_ERROR = " );
				m_nErrMsgId = R.string.fm_err_unknown;
				break;
			
			// 48 clears the message id, so no toast is shown for it.
			case 48:
				CMLog.d("EvBaseEditorActivity", "EV_REPAIRED_PAGE = " );
				m_nErrMsgId = 0;
				break;
				
			
			case -1:
				CMLog.d("EvBaseEditorActivity", "EV_MEMORY_ERROR = " );
				m_nErrMsgId = R.string.dm_not_enough_memory;
				break;
		}
		
		// Only a positive id shows a toast, so success, -19 and 48 stay silent.
		if(m_nErrMsgId > 0)
			onToastMessage(m_nErrMsgId);

	}// OnSaveDoc

	/***********************************************************************|
	 * bookmark기능 설정시 발생된다.
	 ***********************************************************************/	
	@Override
	public void OnBookMarkEditorMode() 
	{
		// 미사용 interface
	}
	
	/***********************************************************************
	 * OnEditOrViewMode(int bEditMode, int EV_EDITMODETYPE)
	 * View Mode로의 전환 혹은 edit mode로의 전환
	 ***********************************************************************/
	@Override
	public void OnEditOrViewMode(int bEditMode, int EV_EDITMODETYPE)
	{		
		// bEditMode 1 stores mEV_VIEW_MODE 0; any other value stores 1, the value this class
		// treats as view mode in onGlobalLayout and onContextItemSelected.
		if (bEditMode == 1)	
		{
			mEV_VIEW_MODE = 0;
		}
		else
		{
			mEV_VIEW_MODE = 1;
		}
		
		
		// The view is told the new mode type together with the document's extension type.
		mView.setModeTypeChanged(this, this, getDocExtensionType() , EV_EDITMODETYPE);
		
		
	}
	
	/* new ********************************************************************
	 * OnNewDoc(int bOk) 
	 * 새로만들기 Doc이 되었을때
	 ***********************************************************************/	 
	@Override
	public void OnNewDoc(int bOk) 
	{			
		// The result code is not checked: edit mode is set and load completion is reported with an
		// empty path.
		mEV_VIEW_MODE = 0;
		OnLoadComplete("");
	}	
	
	/* ********************************************************************
	 * OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param)
	 * 개체 선택시 이벤트 발생
	 ***********************************************************************/
	@Override
	public void OnObjectPoints(EV.EDITOR_OBJECT_POINTARRAY param)
	{
		// Object selection points are passed straight to the screen view.
		getScreenView().OnObjectPoints(param);
	}

	
	/* ********************************************************************
	 * OnHidAction(int eev_hid_action)
	 * 사용안함
	 ***********************************************************************/	
	@Override
	public void OnHidAction(int eev_hid_action)
	{
	}
	
	/* ********************************************************************
	 * OnInsertTableMode()
	 * 사용안함
	 ***********************************************************************/	
	@Override
	public void OnInsertTableMode()
	{
	}
	
	/* ********************************************************************
	 * OnIMEInsertMode()
	 * 사용안함
	 ***********************************************************************/	
	@Override
	public void OnIMEInsertMode()
	{
	}	
	
	/* ********************************************************************
	 * OnUndoOrRedo()
	 * 사용안함
	 ***********************************************************************/	
	@Override
	public void OnUndoOrRedo()
	{
	}
	
	@Override
	public EvClipBoardHelper OnGetClipBoardHelper() {
		// Returns the helper created in onCreate, or null after onDestroy.
		return mClipBoard;
	}

	/***********************************************************************
	 * 클립보드에 텍스트 데이터 유무를 리턴한다.
	 ***********************************************************************/
	@Override
	public int hasClipBoardData() {
		// Needs a non-null mClipBoard, which exists from onCreate until onDestroy; returns 1 when
		// the helper has text and 0 otherwise.
		return mClipBoard.hasText() ? 1 : 0;
	}
	
	/***********************************************************************
	 * 클립보드에 텍스트 데이터를 얻습니다.
	 ***********************************************************************/
	@Override
	public String getClipBoardData() {
		return mClipBoard.getText();
	}

	/***********************************************************************
	 * 클립보드에 text를 설정합니다.
	 ***********************************************************************/
	@Override
	public void setClipBoardData(String data) {
		// Ignored when the helper has been released.
		if(mClipBoard != null)
			mClipBoard.setText(data);	
	}
	
	/***********************************************************************
	 * 복사/잘라내기 데이터를 클립보드에 전달합니다.
	 ***********************************************************************/
	@Override
	public void OnEditCopyCut(int nType, String data) {
		if(mClipBoard != null)
			mClipBoard.OnEditCopyCut(nType, data);	
	}
	
	/***********************************************************************
	 * @brief	옵션 메뉴가 열릴 때마다 호출됩니다.
	 * @param 	Menu		Options menu. 
	 ***********************************************************************/
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Only when disabled items are hidden is each top-level menu enabled by whether
		// getEnableMenuItemCount finds at least one allowed entry. When disabled items are shown,
		// the items are left as they are and the popups grey out the disallowed rows.
		if( !CMModelDefine.isShowDisableMenuItem() )
		{
			MenuItem item;
			item = menu.findItem(R.id.edit_menu_file);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_file) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_view);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_view) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_word_insert);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_word_insert) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_word_format);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_word_format) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_slide_insert);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_slide_insert) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_slide_format);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_slide_format) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_sheet_insert);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_sheet_insert) != 0);
			}
			
			item = menu.findItem(R.id.edit_menu_sheet_format);
			if(item != null )
			{
				item.setEnabled(getEnableMenuItemCount(R.id.edit_menu_sheet_format) != 0);
			}
		}
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	/** Called when a panel's menu is closed. */
	@Override
	public void onOptionsMenuClosed(Menu menu) {
		CMLog.d("EvBaseEditorActivity", "onOptionsMenuClosed");
		// mbMenuOpen tracks whether the options panel is open; isMenuOpen reports it.
		mbMenuOpen = false;
		super.onOptionsMenuClosed(menu);
	}	
	
	/** Called when a panel's menu is opened. */
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		mbMenuOpen = true;
		return super.onMenuOpened(featureId, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bResult = true;
		
		switch (item.getItemId())
		{
		// With open type 1 the file menu saves at once through OnSave, which then goes to Save As
		// because the open type is not 0; other documents get the file popup with Save and Save
		// As.
		case R.id.edit_menu_file:
			if(mView.GetOpenType() == 1)
				OnSave();
			else
				onSubMenu(item.getItemId());
			break;
			
		case R.id.change_to_view_mode:	
			ChangeViewMode(1);
			break;		  
		case R.id.edit_menu_view:
			onSubMenu( item.getItemId() );
			break;
			
		case R.id.change_to_edit_mode:	
			// Edit mode is refused for viewer-only sessions, for read-only files or protect status
			// 4 on one vendor, and for password-protected documents, each with its own message;
			// ChangeViewMode(0) runs only when none applies.
			if(mbViewerOnlyMode)
			{
				ShowWriteProtectMsg();
				break;
			}
			// The file is checked only for existence and write access; a missing file skips the
			// file check and relies on the protect status alone.
			if( Utils.isPanasonicVender(this) )
			{
				File f = new File(mstrOpenFilePath);
				
				if( (f.exists() && !f.canWrite()) || (mEvInterface.IGetProtectStatus() == 4) )
				{
					Toast.makeText(this, getResources().getString(R.string.pn_protect_document_information), Toast.LENGTH_SHORT).show();;
					break;
				}
			}
			// The refusal message is built from the resource format and the title shown in
			// mViewTitle.
			if(m_strPassword != null)
			{
				String szMsg = String.format ( this.getString(R.string.string_word_edit_protected), mViewTitle.getText() );
				Toast.makeText(this, szMsg, Toast.LENGTH_SHORT).show();;
				break;
			}
			ChangeViewMode(0);
			break;	
			
		default:
			bResult = super.onOptionsItemSelected(item);
			break;
		}
		
		return bResult;
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		
		String separateMarkString;
		// The custom context menu is inflated first; each object-type branch then adds item ids
		// and shows it. onContextItemSelected maps 21 to text editing, 22 to the resize dialog and
		// 23 to deletion.
		mContextMenu.Inflate();
		
		switch(mView.GetObjCtrlType())
		{

		case 3:
			// Type 3 shows no menu. When a dictionary is available and no object toast is
			// configured, a non-empty marked string triggers a 50 ms vibration and the dictionary
			// popup.
			if(EvDictionaryHelper.isSupportDictionary() && !CMModelDefine.haveObjectToast(this))
			{		
				separateMarkString = mEvInterface.IGetSeparateMarkString_Editor();
				if(separateMarkString.length() > 0)
				{
					vib.vibrate(50);
					mEvDictionaryHelper.setDictionaryString(separateMarkString);
					mEvDictionaryHelper.setDictionaryPopup(this);
				}
			}
			
			break;					
		// Types 4 and 7 offer text editing, resize and delete; types 5, 6 and 10 only resize and
		// delete; type 9 only delete.
		case 4:
		case 7:
			mContextMenu.addContextItem(21);
			mContextMenu.addContextItem(22);
			mContextMenu.addContextItem(23);
			mContextMenu.show();
			break;
			
		case 5:
		case 6:
		case 10:	
			mContextMenu.addContextItem(22);
			mContextMenu.addContextItem(23);
			mContextMenu.show();
			break;
		case 8:
				// Item 26 is removed only when all four range bounds are -1; a partly set range
				// keeps it.
				EV.GUI_SHEET_CHART_EVENT sChartInfo = mEvInterface.IGetChartInfo();
				mContextMenu.addContextItem(26);
				mContextMenu.addContextItem(22);
				mContextMenu.addContextItem(23);			
				 
				// no source data range: hide the chart source data item
				if(sChartInfo.tRange.nCol1 == -1 && sChartInfo.tRange.nCol2 == -1 &&
				   sChartInfo.tRange.nRow1 == -1 && sChartInfo.tRange.nRow2 == -1)
					mContextMenu.subContextItem(26);	
		    	mContextMenu.show();
				break;
				
		case 9:
			mContextMenu.addContextItem(23);
			mContextMenu.show();	
			break;
		
			
		   default:
		    // Any other object type falls back to the base class's context menu.
		    super.onCreateContextMenu(menu, v, menuInfo);
		    break;				
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	//	ContextMenuOnItemSelect
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void onContextItemSelected(int a_contextId) {
		// In view mode every id goes to the base class; in edit mode 21, 22 and 23 are handled
		// here and the rest go to the base class.
		if( mEV_VIEW_MODE == 1) {
			super.onContextItemSelected(a_contextId);
		} else {
		
			switch (a_contextId)
			{
			case 21:
				// Puts the selected object into text editing and raises the keyboard so typing
				// goes into it.
				mEvInterface.ISetObjTextEdit();
				mView.onShowIme(true);
				break;
				
			case 22:
				// Dialog 46 resizes the selected object when no image file is pending, starting
				// from the object's size.
				showDialog(46);
				break;
				
			case 23:
				mEvInterface.ISetObjDelete();
				break;
	
			default:
				super.onContextItemSelected(a_contextId);
				break;
			}
		}
	}
	/**
	 * Builds and shows a dialog that resizes the selected object. Both fields start at the
	 * object's size capped at the engine maximum, and resizeWatcher keeps them within 2..558 while
	 * typing.
	 */
	public void OnResizeObj() {
		
		final LayoutInflater factory2 = getLayoutInflater();
		final View textEntryView2 = factory2.inflate(R.layout.alertdialog_resizeobj, null);
		
		AlertDialog.Builder builder;
		
		builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dm_resize_mm);
		builder.setView(textEntryView2);
		
		// The starting values are kept as finals so the OK handler can tell whether the user
		// changed anything.
		final int width = Math.min(mEvInterface.IGetImageMaxSize(0), mView.GetObjCtrlSize().x);
		final int height = Math.min(mEvInterface.IGetImageMaxSize(1), mView.GetObjCtrlSize().y);
		
		EditText et = (EditText)textEntryView2.findViewById(R.id.resize_width);
		// The watcher is attached before setText, so the starting values also pass through it.
		et.addTextChangedListener(resizeWatcher);
		et.setText(Integer.toString(width));
		et = (EditText)textEntryView2.findViewById(R.id.resize_height);
		et.addTextChangedListener(resizeWatcher);
		et.setText(Integer.toString(height));
		
		builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String strWidth, strHeight;
				EditText editWidth, editHeight;
				editWidth = (EditText)mResizeDialog.findViewById(R.id.resize_width);
				editHeight = (EditText)mResizeDialog.findViewById(R.id.resize_height);
				strWidth = editWidth.getText().toString();
				strHeight = editHeight.getText().toString();
				
				// parseInt gets text here because resizeWatcher disables OK while either field is
				// empty. The engine is called only if a value differs from the starting size.
				if(width != Integer.parseInt(strWidth) ||
					height != Integer.parseInt(strHeight))
				{
					// Sheet documents (types 5 and 20) set the size through the object attributes;
					// other documents use ISetObjResize.
					if(getDocExtensionType() == 5 ||
							getDocExtensionType() == 20)
						mEvInterface.ISetObjectAttribute(0, 0, 0, 0, 0, 0, Integer.parseInt(strWidth), Integer.parseInt(strHeight), 0, 0);
					else
						mEvInterface.ISetObjResize(Integer.parseInt(strWidth), Integer.parseInt(strHeight));
				}
			}
		});		
		builder.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		// The dialog is stored before it is shown, so the watcher and the OK handler reach its
		// fields through mResizeDialog; outside taps do not close it.
		mResizeDialog = builder.create();
		mResizeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		mResizeDialog.setCanceledOnTouchOutside(false);
		mResizeDialog.show();
	}
	
	
	/*************************************************************
	 * Toolbar
	 *************************************************************/
	@Override
	public void OnToolbar_Zoom(int toolbarBtnId){
		
		// Caret position is refreshed first, as the other acting toolbar handlers below also do.
		mView.updateCaretPos();
		
		switch(toolbarBtnId)
		{
		case R.id.subtoolbtn_zoom_set:
			onZoomMenu(true);
			break;
			
		case R.id.subtoolbtn_zoom_fittoorigin:
			// Fit-to-origin sets zoom 100 only when the ratio is not already 100.
			if(mEvInterface.IGetConfig().nZoomRatio != 100)
				mEvInterface.ISetZoom(0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0);
			break;
			
		case R.id.subtoolbtn_zoom_fittopage:			
			// Fit to page, fit to width and fit text map to engine view modes 4, 1 and 7.
			mEvInterface.ISetViewMode(4);
			break;
			
		case R.id.subtoolbtn_zoom_fittowidth:
			mEvInterface.ISetViewMode(1);
			break;
			
		case R.id.subtoolbtn_zoom_fitwordtextfit:
			mEvInterface.ISetViewMode(7);
			break;
		}		
	}
		
	@Override
	public void OnToolbar_FontSize(int toolbarBtnId){
		
		mView.updateCaretPos();
		// Current font attributes are read first so the foreground and background colours are
		// passed back unchanged with the new size.
		EV.FONT_INFO AttInfo = mEvInterface.IGetFontAttInfo_Editor();

		int nFsize = 0;
		switch(toolbarBtnId)
		{
		case R.id.subtoolbtn_fontsize_9:
			nFsize = 9;
			break;
			
		case R.id.subtoolbtn_fontsize_10:
			nFsize = 10;
			break;
			
		case R.id.subtoolbtn_fontsize_11:
			nFsize = 11;
			break;

		case R.id.subtoolbtn_fontsize_12:
			nFsize = 12;
			break;
		
		case R.id.subtoolbtn_fontsize_14:
			nFsize = 14;
			break;

		// Others opens the custom-size dialog seeded with the current size and returns before the
		// engine call.
		case R.id.subtoolbtn_fontsize_others:
			OnFontSizeOthers( AttInfo.nFSize );
			return;
		}
			

		// Mask 4 applies only the size. An id not listed above leaves nFsize at 0 and still
		// reaches this call.
		mEvInterface.ISetFontAttribute( null, nFsize , 4, 0, AttInfo.nFColor, AttInfo.nBColor, 0, 0);
	}

	@Override
	public void OnToolbar_FontStyle(int toolbarBtnId){
		
		mView.updateCaretPos();
		
		EV.FONT_INFO AttInfo = mEvInterface.IGetFontAttInfo_Editor();
		
		// The mask picks which attribute is written (0x20 for the bold button, 0x40 italic, 0x80
		// underline); the value bit is set only when the current text lacks that style, so a
		// selection that already has it is sent 0.
		int nMaskAtt = 0;
		int nAttInfo = 0;
		
		switch(toolbarBtnId)
		{
		case R.id.subtoolbtn_fontstyle_bold:
			nMaskAtt |= 0x20;
			if( (AttInfo.nFontAtt & 0x400) == 0 )
			{
				nAttInfo = 0x400;
			}
			break;
			
		case R.id.subtoolbtn_fontstyle_italic:
			nMaskAtt |= 0x40;
			if( (AttInfo.nFontAtt & 0x200) == 0)
			{
				nAttInfo = 0x200;
			}
			break;
		
		case R.id.subtoolbtn_fontstyle_underline:
			nMaskAtt |= 0x80;
			if( (AttInfo.nFontAtt & 0x100) == 0 )
			{
				nAttInfo = 0x100;
			}
			break;
		}
			
		// Only the mask and attribute are sent; size and colours are passed as 0 and null.
		mEvInterface.ISetFontAttribute( null, 0, nMaskAtt, nAttInfo, 0, 0, 0, 0);
	}

	@Override
	public void OnToolbar_DocumentEdit(int toolbarBtnId) {
		mView.updateCaretPos();
		
		switch(toolbarBtnId)
		{
		case R.id.subtoolbtn_edit_cut:
			// Cut is edit command 0 and copy 1; both go straight to the engine.
			mEvInterface.IEditDocument(0, 0, 0, null);	
			break;
			
		case R.id.subtoolbtn_edit_copy:
			mEvInterface.IEditDocument(1, 0, 0, null);
			break;
			
		case R.id.subtoolbtn_edit_paste:

			// Paste goes through the clipboard helper, which is given the engine interface to
			// insert its text.
			mClipBoard.doPaste(mEvInterface);
			break;
			
		case R.id.subtoolbtn_edit_undo:
			// Undo is IRedoUndo(1) and redo IRedoUndo(0), each followed by another caret refresh.
			mEvInterface.IRedoUndo(1);
			mView.updateCaretPos();
			break;
			
		case R.id.subtoolbtn_edit_redo:
			mEvInterface.IRedoUndo(0);
			mView.updateCaretPos();
			break;
		}
	}

	@Override
	public void OnToolbar_FontColor(int fontColor, int toolbarId, int titleId) {
		
		mView.updateCaretPos();
		// Value 1 means more colours and opens the colour picker instead of applying colour 1; any
		// other value is applied as the font colour with mask 16384.
		if( fontColor == 1 )
		{
			OnMoreColors( toolbarId , titleId );
		}
		else
		{
			mEvInterface.ISetFontAttribute( null, 0, 16384, 0, fontColor, 0, 0, 0);
		}
	}
	
	@Override
	public void OnToolbar_Alignment(int toolbarBtnId) 
	{
		mView.updateCaretPos();
		
		// Button to engine value: left 0, right 1, center 2, justify 3, the mapping
		// OnToolbar_CmdAlignmentUI reads back. An unknown button sends -1.
		int nAlign = -1;
		
		switch(toolbarBtnId)
		{
			case R.id.subtoolbtn_alignment_left:	
                nAlign = 0;		
				break;
				
			case R.id.subtoolbtn_alignment_center:
                nAlign = 2;    
				break;
				
			case R.id.subtoolbtn_alignment_right:	
                nAlign = 1;  
				break;
				
			case R.id.subtoolbtn_alignment_justify:
                nAlign = 3;
				break;
		}
		
		mEvInterface.IParagraphAlign(nAlign);
	}        
    
    @Override
    public void OnToolbar_Bullet(int toolbarBtnId) 
    {
        mView.updateCaretPos();
        
        // The no-bullet button and any unknown button send -1; types 1-5 are the values
        // OnToolbar_CmdBulletUI maps back to buttons.
        int nType = -1;
    	
        switch(toolbarBtnId)
        {
            case R.id.subtoolbtn_bullet_no:		nType = -1;    break;
            case R.id.subtoolbtn_bullet_1:		nType = 1;     break;
            case R.id.subtoolbtn_bullet_2:		nType = 2;     break;
            case R.id.subtoolbtn_bullet_3:		nType = 3;     break;
            case R.id.subtoolbtn_bullet_4:		nType = 4;     break;
            case R.id.subtoolbtn_bullet_5:		nType = 5;     break;
        }

        // bullet mode
        mEvInterface.IBulletNumbering(0, nType, 0);
    }   
    
    @Override
    public void OnToolbar_Numbering(int toolbarBtnId) 
    {
        mView.updateCaretPos();
        
        // Same mapping as the bullet buttons, sent with mode 1 instead of 0.
        int nType = -1;
    	
        switch(toolbarBtnId)
        {
            case R.id.subtoolbtn_numbering_no:	nType = -1;    break;
            case R.id.subtoolbtn_numbering_1:	nType = 1;     break;
            case R.id.subtoolbtn_numbering_2:	nType = 2;     break;
            case R.id.subtoolbtn_numbering_3:	nType = 3;     break;
            case R.id.subtoolbtn_numbering_4:	nType = 4;     break;
            case R.id.subtoolbtn_numbering_5:	nType = 5;     break;
        }
        
        // numbering mode
        mEvInterface.IBulletNumbering(1, nType, 0);
    }       

    @Override
    public void OnToolbar_LineSpacing(int toolbarBtnId) 
    {
        mView.updateCaretPos();
    	
        // Narrow spacing sends 1 and broad spacing 0; other buttons send nothing.
        switch(toolbarBtnId)
        {
            case R.id.subtoolbtn_linespacing_narrow:	
            	mEvInterface.ISetLineSpace(1);
            	break;
            case R.id.subtoolbtn_linespacing_broad:		
            	mEvInterface.ISetLineSpace(0);
            	break;
        }
    }

	@Override
	public void OnToolbar_BackgroundColor(int backColor, int toolbarId, int titleId) 
	{
	}

    @Override
    public void OnToolbar_Border(int toolbarBtnId) 
    {
        mView.updateCaretPos();
        
        // Each button ORs the bits of its sides into style; mask stays 3135 for every button, and
        // all colours are sent as 0.
        int	mask = 0;
    	int style = 0;
    	
        switch(toolbarBtnId)
        {
        	case R.id.subtoolbtn_border_left:		style |= 0x100000;                 break;
        	case R.id.subtoolbtn_border_right:		style |= 0x1000;                   break;
        	case R.id.subtoolbtn_border_top:		style |= 0x10000;                  break;
        	case R.id.subtoolbtn_border_bottom:		style |= 0x100;                    break;
        	case R.id.subtoolbtn_border_inside:		style |= 0x10 | 1;                 break;
        	case R.id.subtoolbtn_border_outline:	style |= 0x100000 | 0x10000 | 0x1000 | 0x100;              break;
        	// Example: outline gives 0x100000 | 0x10000 | 0x1000 | 0x100 = 0x111100, and all adds
        	// 0x10 | 1 for 0x111111.
        	case R.id.subtoolbtn_border_all:		style |= 0x100000 | 0x10000 | 0x1000 | 0x100 | 0x10 | 1;   break;
        }
        mask = 3135;
        
        mEvInterface.ISetBorder(mask, style, 0, 0, 0, 0, 0, 0, 0);
    }        
	
	@Override
	public void OnToolbar_BorderColor(int toolbarBtnId, int toolbarId, int titleId) 
	{		
	}	
	
	@Override
	public void OnToolbar_Cell(int toolbarBtnId) 
	{
		mView.updateCaretPos();
		
		// First argument 0 inserts and 1 deletes: insert column (0, 0), insert row (0, 2), delete
		// column (1, 1), delete row (1, 0), matching pairs used by the insert and delete cell
		// dialogs.
		switch(toolbarBtnId)
		{
			case R.id.subtoolbtn_cell_insertcol:
					mEvInterface.ICellInsertDelete(0, 0);
					break;
					
			case R.id.subtoolbtn_cell_insertrow:	
					mEvInterface.ICellInsertDelete(0, 2);		
					break;
					
			case R.id.subtoolbtn_cell_deletecol:		
					mEvInterface.ICellInsertDelete(1, 1);	
					break;
					
			case R.id.subtoolbtn_cell_deleterow:		
					mEvInterface.ICellInsertDelete(1, 0);		
					break;
					
			case R.id.subtoolbtn_cell_merge:		
					// Merge runs directly; split opens the split dialog, which asks for counts
					// first.
					mEvInterface.ICellMergeSeparate(0, 0, 0);
					break;
					
			case R.id.subtoolbtn_cell_split:	
					OnSplitCells();
					break;
		}
	}	
	
	@Override
	public void OnToolbar_UndoRedo(int toolbarBtnId) 
	{
		mView.updateCaretPos();
		
		// Same undo and redo codes as the edit toolbar.
		switch(toolbarBtnId)
		{
			case R.id.subtoolbtn_undoredo_undo:
					mEvInterface.IRedoUndo(1);
					break;
					
			case R.id.subtoolbtn_undoredo_redo:	
					mEvInterface.IRedoUndo(0);		
					break;
		}		
	}	
	
	@Override
	public void OnToolbar_Indent(int toolbarBtnId) 
	{
	}
	
	@Override
	public void OnToolbar_Merge(int toolbarBtnId)
	{
	}	
	
	@Override
	public int OnToolbar_CmdFontSizeUI() 
	{
		EV.FONT_INFO nFontInfo = mEvInterface.IGetFontAttInfo_Editor();
		int btnId;
		
		// Any size other than 9, 10, 11, 12 or 14 selects the others button.
		switch (nFontInfo.nFSize)
		{
		case 9: 	btnId = R.id.subtoolbtn_fontsize_9;			break;
		case 10:	btnId = R.id.subtoolbtn_fontsize_10;		break;
		case 11:	btnId = R.id.subtoolbtn_fontsize_11;		break;
		case 12:	btnId = R.id.subtoolbtn_fontsize_12;		break;
		case 14:	btnId = R.id.subtoolbtn_fontsize_14;		break;
		default: 	btnId = R.id.subtoolbtn_fontsize_others;	break;
		}		
		
		return btnId;
	}	
	
	@Override
	public int[] OnToolbar_CmdFontStyleUI() 
	{
		EV.FONT_INFO fontInfo = mEvInterface.IGetFontAttInfo_Editor();
		// Three entries for bold, italic and underline, tested with the same bits the style
		// buttons toggle; 2 marks an active style, 0 an inactive one.
		int[] btnState = new int[3];
		
		// bold
		if((fontInfo.nFontAtt & 0x400) != 0) {
        	btnState[0] = 2;
		}
		
		// italic
		if((fontInfo.nFontAtt & 0x200) != 0) {
        	btnState[1] = 2;
		}
		
		// underline
		if((fontInfo.nFontAtt & 0x100) != 0) {
        	btnState[2] = 2;
		}
		return btnState;
	}		
	
	@Override
	public int[] OnToolbar_CmdEditUI(Boolean bUndoRedo) 
	{
		// An entry of 1 marks an unavailable button, in the order cut, copy, paste and, when
		// bUndoRedo is true, undo and redo; 0 leaves it available.
		EV.BWP_OP_INFO aInfo = mEvInterface.IGetBWPOpInfo_Editor();
		int[] btnState;
		
		if(bUndoRedo) {
			
			btnState = new int[5];
			
	        if(aInfo.bCutCopy == 0) {
	            btnState[0] = 1;	
	            btnState[1] = 1;	
	        }
	        
	        // Paste is marked unavailable only when the clipboard helper has no text.
	        if(mClipBoard.hasText() == false) {
	            btnState[2] = 1;
	        } 			
			
	        // Undo follows status bit 2 and redo bit 1, the same bits OnToolbar_CmdUndoRedoUI
	        // uses.
	        if((aInfo.nStatusOP & 2) == 0) {
	            btnState[3] = 1;
	        }
	        
	        if((aInfo.nStatusOP & 1) == 0) {
				btnState[4] = 1;
	        }
		}
		else {
			btnState = new int[3];
			if(aInfo.bCutCopy == 0) {
	            btnState[0] = 1;	
	            btnState[1] = 1;	
	        }
	        
	        if(mClipBoard.hasText() == false) {
	            btnState[2] = 1;
	        } 		
		}
		
        return btnState;
	}       
	
	@Override
	public int OnToolbar_CmdFontColorUI() 
	{
		EV.FONT_INFO fontInfo = mEvInterface.IGetFontAttInfo_Editor();
		return fontInfo.nFColor;
	}        
	
	@Override
	public int OnToolbar_CmdAlignmentUI() 
	{
		EV.SET_PARAATT_INFO paraAttInfo = mEvInterface.IGetParaAttInfo_Editor();
		
		int btnId = -1;
		switch(paraAttInfo.nHAlignType) {
			case 0:	    btnId = R.id.subtoolbtn_alignment_left;		break;
	        case 1:	    btnId = R.id.subtoolbtn_alignment_right;    break;
	        case 2:	    btnId = R.id.subtoolbtn_alignment_center;   break;
	        case 3:     btnId = R.id.subtoolbtn_alignment_justify;  break;
		}
		
		return btnId;
	}       
	
	@Override
	public int OnToolbar_CmdBulletUI() 
	{
		int btnId = R.id.subtoolbtn_bullet_no;
		
		EV.BULLET_TYPE bulletInfo = mEvInterface.IGetBulletType_Editor();
		
		// bullet mode
		if(bulletInfo.nBulletMode == 0) {
			switch(bulletInfo.nBulletType) {
				case 1:	btnId = R.id.subtoolbtn_bullet_1;	break;
				case 2:	btnId = R.id.subtoolbtn_bullet_2;	break;
				case 3:	btnId = R.id.subtoolbtn_bullet_3;	break;
				case 4:	btnId = R.id.subtoolbtn_bullet_4;	break;
				case 5:	btnId = R.id.subtoolbtn_bullet_5;	break;
			}
		}
		
		return btnId;
	}
	
	@Override
	public int OnToolbar_CmdNumberingUI() 
	{
		int btnId = R.id.subtoolbtn_numbering_no;
		
		EV.BULLET_TYPE bulletInfo = mEvInterface.IGetBulletType_Editor();
		
		// numbering mode
		if(bulletInfo.nBulletMode == 1) {
			switch(bulletInfo.nBulletType) {
				case 1:	btnId = R.id.subtoolbtn_numbering_1;	break;
				case 2:	btnId = R.id.subtoolbtn_numbering_2;	break;
				case 3:	btnId = R.id.subtoolbtn_numbering_3;	break;
				case 4:	btnId = R.id.subtoolbtn_numbering_4;	break;
				case 5:	btnId = R.id.subtoolbtn_numbering_5;	break;
			}
		}
		
		return btnId;
	}	
	
	@Override
	public int[] OnToolbar_CmdCellUI() 
	{
		EV.BWP_OP_INFO aInfo = mEvInterface.IGetBWPOpInfo_Editor();		
		// All six cell buttons start unavailable (1). Status bit 0x20 or 0x800 first frees split,
		// and the cell status then frees the others: 0x1000 both inserts, 0x40 delete column, 0x80
		// delete row, 0x100 merge.
		int[] btnState = { 1,1,1,1,1,1};
		
		// Only if enable Cell
		if(((aInfo.nStatusOP & 0x20) != 0) || ((aInfo.nStatusOP & 0x800) != 0)) 
		{
			btnState[5] = 0; // case R.id.subtoolbtn_cell_split 처리
			// The cell status is queried only inside this branch, so outside a cell the engine is
			// not asked.
			int nStatus = mEvInterface.IGetBWPCellStatusInfo();
			
			if((nStatus & 0x1000) != 0) {
				btnState[0] = 0; // case R.id.subtoolbtn_cell_insertcol 처리
				btnState[1] = 0; // case R.id.subtoolbtn_cell_insertrow 처리
			}
			
			if((nStatus & 0x40) != 0)
	            btnState[2] = 0; // case R.id.subtoolbtn_cell_deletecol 처리
	        
	        if((nStatus & 0x80) != 0)
	            btnState[3] = 0; // case R.id.subtoolbtn_cell_deleterow 처리
	        
	        if((nStatus & 0x100) != 0)
	            btnState[4] = 0; // case R.id.subtoolbtn_cell_merge 처리
		}
        
        return btnState;
	}       
	
	@Override
	public int[] OnToolbar_CmdUndoRedoUI() 
	{
		EV.BWP_OP_INFO aInfo = mEvInterface.IGetBWPOpInfo_Editor();
		int[] btnState = new int[2];
        
        if((aInfo.nStatusOP & 2) == 0) {
            btnState[0] = 1;
        }
        
        if((aInfo.nStatusOP & 1) == 0) {
			btnState[1] = 1;
        }
        
        return btnState;
	}	
	
	@Override
	public Boolean OnToolbar_UpdateStatus(int toolbarBtnId, Boolean update) {
		// Answers whether a toolbar button is enabled, from mBWPInfo and the clipboard. Ids 2, 3,
		// 6-10 and 12 are disabled for caret modes 0, 5 and 7 and enabled for any other mode.
		switch (toolbarBtnId) {
			case 2:	
			case 3:	
			case 6:			
			case 7:
			case 8:
			case 9:
			case 10:
			case 12:	
				if((mBWPInfo.nCaretMode == 0) || (mBWPInfo.nCaretMode == 5) || 
					(mBWPInfo.nCaretMode == 7)) {
					return false;
				}
				
				return true;
                    
			// 4 is disabled only when there is nothing to cut or copy, no clipboard text, and
			// neither undo bit 2 nor redo bit 1 set.
			case 4:	
				if(mBWPInfo.bCutCopy != 1 && mClipBoard.hasText() == false && (mBWPInfo.nStatusOP & 2) != 2 
						&& (mBWPInfo.nStatusOP & 1) != 1)
					return false;
				else
					return true;	
				
			// 5 needs something to cut or copy or text on the clipboard.
			case 5:
				if(mBWPInfo.bCutCopy != 1 && mClipBoard.hasText() == false)
					return false;
				else
					return true;
				
			// 19 needs status bit 0x20 or 0x800, the same test OnToolbar_CmdCellUI uses to free
			// the cell buttons.
			case 19:
				if((mBWPInfo.nStatusOP & 0x20) == 0 && (mBWPInfo.nStatusOP & 0x800) == 0)
					return false;
				return true;
				
			// 20 needs undo or redo to be possible.
			case 20:
				if((mBWPInfo.nStatusOP & 2) != 2 && (mBWPInfo.nStatusOP & 1) != 1)
					return false;
				else
					return true;
				
			// 21 needs both bit 0x10 and bit 4.
			case 21:
				if((mBWPInfo.nStatusOP & 0x10) == 0x10 && (mBWPInfo.nStatusOP & 4) == 4)
					return true;
				return false;
		}        
		// Any id not listed is enabled; the update argument does not change the answer.
		return true;
	}	
	
	/**
	 * Shows or hides the toolbar and resizes the document view to leave room for it.
	 * 
	 * @param bShow true to show the toolbar
	 */
	public void setVisibilityToolbar(Boolean bShow)
	{
		// A new MATCH_PARENT layout is built on every call with a bottom margin equal to the
		// toolbar height when shown and 0 when hidden, so mView ends above the toolbar. Both
		// mToolbar and mView must be set.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		if(bShow)
		{
			if(mToolbar.getVisibility() != View.VISIBLE) {
                mToolbar.setVisibility(View.VISIBLE);				
			}
			// GetHeight is read at call time, so the margin follows whatever the toolbar reports
			// at that moment.
			layoutParams.setMargins(0, 0, 0, mToolbar.GetHeight());			
		}
		else 
		{
			if(mToolbar.getVisibility() == View.VISIBLE) {
				mToolbar.setVisibility(View.GONE);
			}
			layoutParams.setMargins(0, 0, 0, 0);
		}
		mView.setLayoutParams(layoutParams);
	}
	
	
	private void onLocaleChanged() 
	{
        // Only a showing confirm popup is refreshed: its message is chosen again from m_nPopupType
        // with the same strings onCreateMsgPopup uses.
        if (mMsgPopup != null && mMsgPopup.isShowing())
        {
            switch (m_nPopupType)
            {
            	case 33:
            		if( Utils.isPanasonicVender(this)) {
            			mMsgPopup.setMessage(getString(R.string.pn_saveconfirm_information));
            		} else {
            			mMsgPopup.setMessage(getString(R.string.dm_save_changes_conform));
            		}
            		break;
            	
            	case 34:
            		mMsgPopup.setMessage(getString(R.string.dm_save_officex_to_office));
            		break;
            		
            	case 42:
                    mMsgPopup.setMessage(getString(R.string.dm_lose_column_information));
                    break;
            }
            
            // The buttons are relabelled with the default Cancel, Discard and Save texts first;
            // the vendor branch below then overwrites them with the Cancel, No and Yes set that
            // onCreateMsgPopup uses there.
            mMsgPopup.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
            mMsgPopup.getButton(AlertDialog.BUTTON_NEUTRAL).setText(R.string.dm_discard);
            mMsgPopup.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_save);
                      
            if(Utils.isSamsungVender(this))
            {

                mMsgPopup.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
                mMsgPopup.getButton(AlertDialog.BUTTON_NEUTRAL).setText(R.string.cm_btn_no);
                mMsgPopup.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);                  
            }
        }	
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	// Compares Locale references, so any new Locale object in the configuration triggers
    	// onLocaleChanged.
    	if(mCurrentLocale != newConfig.locale)
    	{
    		mCurrentLocale = newConfig.locale;
    		onLocaleChanged();
    	}     	
    	// The caret is refreshed on landscape or portrait changes except on one vendor, before the
    	// base class handles the change.
    	if( !Utils.isSamsungVender(this) && ((newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) || (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)))
        {
        	mView.updateCaretPos();
        }
    	super.onConfigurationChanged(newConfig);
    }
    
    /**
     * Saving in place needs open type 0, a path under external storage and a file that is not an
     * app cache file; the condition below sends every other case to Save As.
     */
    public void OnSave() 
    {
    	// Files that cannot be overwritten in place are saved under a new name
    	if(!(mView.GetOpenType() == 0 && IsExternalStorageDirectory() == true && FileUtils.isCacheFile(this, mstrOpenFilePath) == false)) {
    		OnSaveAs();
    		return;
    	}

        // onCheckTypeSave must run first because the vendor branch reads mIsDifType.
        onCheckTypeSave();
        
        // On one vendor, a document outside types 18-20 with complex columns first shows popup 42;
        // mbSaveAs is false so the popup's Save button writes to the open path through
        // SaveDocument.
        if(Utils.isSamsungVender(this))
        {
            if(mIsDifType == true || mEvInterface.IIsComplexColumn() == false) {
        		SaveDocument(mstrOpenFilePath);
            }
            else {
            	mbSaveAs = false;
				showDialog(42);
            }
        }
        else
        {
        	SaveDocument(mstrOpenFilePath);
        }
    }

    
    
    private void SaveDocument(String strSaveFile)
    {    	
    	// The progress dialog 11 is shown before the engine call; OnSaveDoc posts a message
    	// carrying that id when the result arrives.
    	showDialog(11);

		// A backup is made only for open type 0, and only when the BACKUP entry of the
		// POLSAIRS_DOCUMENT_SETTING section in dvToolbarConfig.ini is exactly "1"; a missing entry
		// skips it.
		if(mView.GetOpenType() == 0)
		{
			//파일백업을 하자..
			String aruDefaultIni = "dvToolbarConfig.ini";
		    String aruIniSection = "POLSAIRS_DOCUMENT_SETTING";
		    String aruIniEntry = "BACKUP";
		    
		    // The ini file is read on every save, so a change to the setting applies to the next
		    // save.
		    IniFile aIniFile = new IniFile(aruDefaultIni);
		    
		    String aValue = aIniFile.getValue(aruIniSection, aruIniEntry);
			
			if(aValue != null)
			{
				if(aValue.compareTo("1") == 0)
				{
					//파일백업
					File FromFile = new File(mstrOpenFilePath);
					
					String strBackupFileName;
		    		// Backup name: an extension of one to four characters gets _backup inserted
		    		// before the dot, e.g. /x/a.docx becomes /x/a_backup.docx. No dot, a dot at
		    		// index 0 or at the end, or a longer extension appends .bak, e.g. /x/notes
		    		// becomes /x/notes.bak.
		    		int nIndex = mstrOpenFilePath.lastIndexOf('.');
		    		if(nIndex > 0 && nIndex > mstrOpenFilePath.length()-6 && nIndex != (mstrOpenFilePath.length()-1))	//'.'이 맨뒤에 있는 경우 제외. 5글자 이내 확장자
		    		{
		    			String strFileName = mstrOpenFilePath.substring(0, nIndex);
		    			String strExtension = mstrOpenFilePath.substring(nIndex + 1);
		    			strBackupFileName = strFileName + "_backup." + strExtension;
		    		}
		    		else 
		    			strBackupFileName = mstrOpenFilePath + ".bak";
		    		File ToFile = new File(strBackupFileName);
		    		
		    		// The copy overwrites an existing backup of the same name, and the save below
		    		// runs whatever copyFile returns.
		    		copyFile(FromFile, ToFile, false, null, false);
				}
			}
		}		
    	// mbSave marks a save in progress until OnSaveDoc clears it.
    	mEvInterface.ISaveDocument(strSaveFile);
    	mbSave = true;
    }

    @Override
    public int[] OnToolbar_CmddecimalUI() {
    	return null;
    }

    @Override
    public int[] OnToolbar_CmdInsertUI(Boolean bCamera) {
    	return null;
    }

    @Override
    public int[] OnToolbar_CmdSheetCellUI() {
    	return null;
    }    

    @Override
    public int OnToolbar_CmdBackgroundColorUI() {
    	return -1;
    }    
    
    @Override
    public int OnToolbar_CmdBorderColorUI() {
    	return -1;
    }

	@Override
	public void OnToolbar_ReflowText() {
	}

	@Override
	public void OnToolbar_Chart(int toolbarBtnID) {
	}

	@Override
	public void OnToolbar_Shape(int toolbarBtnID) {
	}

	@Override
	public void OnToolbar_Insert(int toolbarBtnID) {
	}

	@Override
	public void OnToolbar_Slide(int toolbarBtnID) {
	}
	
    @Override
    public void OnToolbar_Save(int toolbarBtnId)
    {
        mView.updateCaretPos();
        OnSave();        
    }
    
	@Override
	public void OnToolbar_Form(int toolbarBtnID) {
	}

	@Override
	public void OnToolbar_Decimal(int toolbarBtnID) {
	}

	@Override
	public void OnToolbar_Border_Style(int toolbarBtnID) {
	}

	// 파일을 복사하기 위한 메소드
	private int copyFile(File in, File out, boolean bfileDelete, FileAsyncControlHandler resultHandler, boolean useFileProgress)
	{
		// Copies in to out through file channels after a free-space check. Returns 0 on success,
		// -12 when StatFs rejects the target's directory or when space is short and the target is
		// still writable, and -1 otherwise on short space, any exception, or a failed close.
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
				// StatFs reads the target directory, so it must exist; an IllegalArgumentException
				// from it deletes the target and returns -12.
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

			// The output stream creates or truncates the target before the space check, so the
			// target is deleted again when space turns out to be short.
			fos = new FileOutputStream(out);
			fcout = fos.getChannel();

			long numWrite = 0;
			int writeCount = 0;
			long nTotalSize = 0;
			// Space needed: files above 5 MiB need their size plus 2.5 MiB, smaller ones one and a
			// half times their size. Example: 2,000,000 bytes need 3,000,000, which is 732 blocks
			// of 4096 by integer division; the copy goes ahead only with at least 732 free blocks.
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
				// transferTo can move fewer bytes than asked, so the loop advances by what each
				// call returns, at most 64 KiB per call, until size bytes are written.
				while(numWrite < size)
				{
					numWrite += fcin.transferTo(numWrite, CHANNEL_BUFFER_SIZE, fcout);
					writeCount++;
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
			// Channels and streams are closed in the finally block; a close failure turns the
			// result into -1 even after a full copy.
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
		// Acts only after a Save As: the title and open path take the new name, the document type
		// is recomputed from its extension, and mFileSaveAs is cleared so a later plain save does
		// not rename again.
		if (mFileSaveAs != null) {
			mViewTitle.setText(FileUtils.getFileName(mFileSaveAs));
			mstrOpenFilePath = mFileSaveAs;
			mDocExtensionType = mEvInterface.getDocFileExtentionType(mstrOpenFilePath);
			mFileSaveAs = null;
		}
	}

	/**
	 * Called with the path returned by the Save As screen (request 13); the progress dialog shows
	 * until OnSaveDoc reports back.
	 */
	public void OnSaveAsDocument(String aFilePath) {
		showDialog(11);
		mEvInterface.ISaveDocument(aFilePath);
		mbSave = true;
		// The new path is remembered but not yet adopted; TitleRename adopts it when OnSaveDoc
		// reports success.
		mFileSaveAs = aFilePath;
	}

	public void OnSaveAs() {

		// Same pre-check as OnSave on one vendor, but with mbSaveAs true, so the Save button of
		// popup 42 opens the Save As screen.
		onCheckTypeSave();
		if(Utils.isSamsungVender(this)) {
			if(mIsDifType == false && mEvInterface.IIsComplexColumn()){
				mbSaveAs = true;
				showDialog(42);
				return;
			}
		}
		// Without the pre-check popup, the Save As screen opens directly.
		OnSaveAsActivity();
	}

	public void OnSaveAsActivity()
	{
		// The save-as screen gets the current path and a content mode of 0 plus CheckSaveDocType,
		// which maps the document type to a save type.
		String LOCAL_ROOT_PATH = Environment.getExternalStorageDirectory().toString();
		int contentType = CheckSaveDocType();
		int mode = 0 + contentType;	// editor는 ViewerMode가 문서타입으로 사용한다.
		Intent saveAsIntent = new Intent(this,SaveAsActivity.class);
		String filepath = new String(this.mstrOpenFilePath);
        // A file outside external storage is offered under the same name at the storage root,
        // since the screen starts from that path.
        if(!IsExternalStorageDirectory()) {
            filepath = LOCAL_ROOT_PATH + "/" + FileUtils.getFileName(this.mstrOpenFilePath);
        }
		saveAsIntent.putExtra("key_current_file", filepath);
		saveAsIntent.putExtra("key_content_mode", mode);
		// Request 13 returns the chosen path to OnSaveAsDocument.
		startActivityForResult(saveAsIntent, 13);
	}

	public void onInsertImageActivity(boolean isInsertSlideImage)
	{
		// Create intent to Open Image applications like Gallery, Google Photos.
		Intent insertimageIntent = new Intent();
		// Any image type is accepted, and the chooser lists every app that can return one; request
		// 4 routes the result to OnResultInsertImageActivity.
		insertimageIntent.setType("image/*");
		insertimageIntent.setAction(Intent.ACTION_GET_CONTENT);

		// Always show the chooser (if there are multiple options available)
		startActivityForResult(Intent.createChooser(insertimageIntent, getResources().getString(R.string.dm_insert)), 4);
	}

	public void onCameraActivity()
	{
		final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The capture goes to a file named tmp_ plus the current time in milliseconds at the
        // external storage root. The URI is kept so OnResultCameraActivity finds the file, and
        // dialog 46 deletes it after use.
        String url = "tmp_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        mCameraImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),url));
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraImageUri);

	    // start the image capture Intent
	    startActivityForResult(cameraIntent, 15);
	}
	public void onSMemoActivity()
	{
		// Starts the memo-attach action with request 20; isSMemoExist checks that some app answers
		// this action before the menu rows that call it are listed.
		Intent sMemoIntent = new Intent("android.intent.action.PENMEMO_ATTACH");
		sMemoIntent.putExtra("app_name", "PolarisOffice");
		startActivityForResult(sMemoIntent, 20);
	}


	public void OnInsertShapeActivity() {
		// Started without a result code, so nothing comes back through onActivityResult;
		// OnShapeActivity below works the same way.
		final Intent insertshapeIntent = new Intent(this, InsertShapeActivity.class);
		startActivity(insertshapeIntent);
	}
	public void OnInsertTableActivity()
	{
		final Intent insertTable = new Intent(this, InsertTableActivity.class);
		// Request 5 returns the chosen row and column counts to OnResultInsertInsertTableActivity.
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

		// Sheet documents (types 5 and 20) take font data from the cell format and hide the extra
		// font controls.
		if(getDocExtensionType() == 5 ||getDocExtensionType() == 20) {
			fontIntent.putExtra("id_font_control_hide", true);
			// Cell Format 정보를 가져 온다.
			sheetFM = mEvInterface.IGetFormatInfo();

			// A missing face name falls back to the first font the document uses, or stays null
			// when the engine returns no list.
			if(sheetFM.szFontName != null) fontface = sheetFM.szFontName;
			else { // Font 설정 정보가 폰트는 객체 값이 없을 때는 현재 적용된 폰트 중에 첫번째 폰트로 설정
				String[] str_font_list = mEvInterface.IGetUseFontNames();
				if(str_font_list != null) fontface = str_font_list[0];
			}
			pt_size = sheetFM.nFontSize;
			Color = sheetFM.dwFontColor;
			// 폰트 마스크 정보 확인을 위해 시트 엔진 특정 값을 Viewer와 맞춰준다.
			att_mask = sheetFM.dwFontMask;
			// The sheet flags are packed into the same bits the editor path reads from nFontAtt:
			// 0x400 bold, 0x200 italic, 0x100 underline, 0x80 strikeout. The background colour
			// stays 0 for sheets.
			if(sheetFM. bBold > 0) 		att |= 0x400;
			if(sheetFM.bItalic > 0)		att |= 0x200;
			if(sheetFM.bUnderLine > 0)	att |= 0x100;
			if(sheetFM.bStrikeout > 0)	att |= 0x80;
		}
		else {
			// Slide types 1 and 19 also hide the extra controls; other text documents show them.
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

		// ppt_file is set for types 1 and 19; ppt_2003_file only when mDocExtensionType is 1.
		if(getDocExtensionType() == 1 || getDocExtensionType() == 19) 	{
			fontIntent.putExtra("ppt_file", true);
			if(mDocExtensionType == 1) {
				fontIntent.putExtra("ppt_2003_file", true);
			} else {
				fontIntent.putExtra("ppt_2003_file", false);
			}
		} else {
			fontIntent.putExtra("ppt_file", false);
			fontIntent.putExtra("ppt_2003_file", false);
		}

		// The font list offered on the screen is built from the names the document uses, skipping
		// empty names; without an engine list the current face is the only entry.
		List<String> fontNames = new ArrayList<String>();
		String[] str_font_list = mEvInterface.IGetUseFontNames();

		if(str_font_list == null) {
			if (fontNames.equals(fontface) == false) {
					fontNames.add(fontface);
			}
		} else {

			for(int i = 0; i<str_font_list.length; i++) {
				if(fontNames.equals(str_font_list[i]) == false && str_font_list[i].length() > 0) {
					fontNames.add(str_font_list[i]);
				}
			}
		}


		// toArray fills the sized array, so the extra is a CharSequence array in engine order.
		CharSequence[] font_list = new CharSequence[fontNames.size()];
		font_list = fontNames.toArray(font_list);
		fontIntent.putExtra("id_font_fontlist", font_list);
		// Request 0 returns the edited font to OnResultFontActivity.
		startActivityForResult(fontIntent, 0);
	}

	public void OnParagraphActivity(Boolean isSlide)
	{
		// Every current paragraph attribute is copied into extras so the paragraph screen opens
		// with them; request 1 returns the edited set to OnResultParagraphActivity.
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
		// Passes the engine's undo flag through unchanged, and OnResultParagraphActivity hands the
		// returned value back.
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

		// The current bullet is sent only in bullet mode (0) and the current numbering only in
		// numbering mode (1), each for types 1-5; the other is sent as -1. Example: mode 1, type 3
		// sends bullet -1 and numbering 3.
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
		// Started without a result code, so shape edits are not returned through onActivityResult.
		Intent intent = new Intent(this, ShapeActivity.class);
		startActivity(intent);
	}

	public void OnFillBordersActivity()
	{
		final Intent fillborderIntent = new Intent(this, FillBordersActivity.class);

		// Border properties are read first; sheet documents then fill the extras from the cell
		// format instead.
		EV.GUI_BORDER_EVENT data =  mEvInterface.IGetBorderProperty();
		CMLog.d("EvBaseEditorActivity", "data.nBorderBottomColor" + Integer.toHexString(data.nBorderBottomColor));
		CMLog.d("EvBaseEditorActivity", "data.nBorderHorizontalColor" + Integer.toHexString(data.nBorderHorizontalColor));

		// Sheets enable inner borders only when the selection spans more than one row or column.
		// Example: rows 2 to 4 give 4 - 2 = 2 > 0, so id_border_hori is set; a single column
		// leaves id_border_vert unset.
		if(getDocExtensionType() == 5 ||getDocExtensionType() == 20) {
			EV.SHEET_CELL_INFO sheetCellInfo = mEvInterface.IGetCellInfo();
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
			// Other documents take the two inner-border flags from border-mask bits 0x20 and 0x10.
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

		// Request 3 returns the chosen fill and borders to OnResultFillBordersActivity.
		startActivityForResult(fillborderIntent, 3);
	}

	public void OnFontSizeOthers(int fontSize)
	{
		// Builds and shows the custom font-size dialog, seeded with the current size;
		// fontSizeWatcher keeps the text within 1..127.
		LayoutInflater li = getLayoutInflater();
		View v= li.inflate(R.layout.alertdialog_input_fontsize, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dm_others);
		builder.setView(v);

		EditText fontSizeEditText = (EditText) v.findViewById(R.id.input_fontsize_dlg_edit);
		// The watcher is attached before setText so the seed value is checked as well.
		fontSizeEditText.addTextChangedListener(fontSizeWatcher);
		fontSizeEditText.setText(Integer.toString(fontSize));

        builder.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener()
        {
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				EditText fontSizeEditText = (EditText) mFontSizeOthersDialog.findViewById(R.id.input_fontsize_dlg_edit);
				String textString = fontSizeEditText.getText().toString();
				// Applies the size with mask 4 only when the text is non-empty and within 1..127;
				// the watcher rewrites text that does not parse, so the field holds a number at
				// this point.
				if(0 < textString.length())
				{
					int nfontSize = Integer.parseInt(textString);
					if(1<= nfontSize && nfontSize <= 127)
					{
						EV.FONT_INFO AttInfo = mEvInterface.IGetFontAttInfo_Editor();
						int nSetMask = 4;
						int nFontAtt = 0;
						mEvInterface.ISetFontAttribute(null, nfontSize, nSetMask, 0, AttInfo.nFColor,AttInfo.nBColor, nFontAtt, 0);
					}
				}
				// Both buttons set mBShowIMEAfterScreenChanged so ActivityMsgProc raises the
				// keyboard again for a text caret once the dialog is gone.
				mBShowIMEAfterScreenChanged = true;
			}
        });
        builder.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
        	@Override
        	public void onClick(DialogInterface dialog, int which) {
        		mBShowIMEAfterScreenChanged = true;
        	}
        });
        // Stored before show so the watcher and the OK handler reach the field through
        // mFontSizeOthersDialog; outside taps do not close it.
        mFontSizeOthersDialog = builder.create();
        mFontSizeOthersDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mFontSizeOthersDialog.setCanceledOnTouchOutside(false);
        mFontSizeOthersDialog.show();
	}

	public void OnMoreColors(int nID, int titleID)
	{
		// Remembers which toolbar and title opened the picker, so OnClickMoreColors can route the
		// colour and onLocaleChange can retitle the picker.
		mMoreColorType	= nID;
		mColorPickerTitleID = titleID;

		mColorPickerAlertDialog = new  ColorPickerAlertDialog(this);
		mColorPickerAlertDialog.Init(this ,titleID );
		mColorPickerAlertDialog.setCanceledOnTouchOutside(false);
		mColorPickerAlertDialog.show();
	}

	@Override
	public void OnClickMoreColors(int Color) {
		// Type 7 applies the colour as a font colour; 17 and 37 go to the background and border
		// colour handlers; any other type drops the pick.
		switch(mMoreColorType)
		{
		case 7:	OnToolbar_FontColor(Color,0, 0);	break;
		case 17:	OnToolbar_BackgroundColor(Color,0, 0);break;
		case 37:	 OnToolbar_BorderColor(Color,0, 0); break;
			}
	}

	public void OnInsertCells()
	{
		// Dialog ids: 400 insert, 300 delete, 200 select and 100 split, all built in
		// onCreateDialog and removed again in onPrepareDialog.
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
		// Merges directly without a dialog, with the same call as the toolbar merge button.
		mEvInterface.ICellMergeSeparate(0, 0, 0);

	}

	public void OnSplitCells()
	{
		showDialog(100);
	}

    public void onCustomToolbarActivity()
    {
    	final Intent customToolbar = new Intent(this, CustomizeToolbarActivity.class);

    	// Passes the view's edit-mode type; request 12 makes onActivityResult reload the toolbar
    	// button order.
    	int mode = mView.mEvEditModeType;
    	customToolbar.putExtra("DOCUMENT_MODE", mode);
    	startActivityForResult(customToolbar, 12);

    }

	@Override
	public void onBackPressed()
	{
	    // The first step that handles back ends it, in this order: the view (only when object
	    // toasts are configured), text-to-speech, an open sub-toolbar, the replace bar, then the
	    // save prompt for a modified document; only when none applies does the activity close.
	    if (CMModelDefine.haveObjectToast(this)) {
	        if (mView != null) {
	            if (mView.onBackPressed()) {
	                return;
	            }
	        }
	    }

	    // TTS Finish...
		if (mEvTextToSpeechHelper != null) {
			// An active speech helper is finalized and dropped; that press does nothing else.
			mEvTextToSpeechHelper.finalizeSpeech();
			mEvTextToSpeechHelper = null;
			return;
		}

		if(mToolbar.OnCloseSubToolbar())
			return;

		// Closing the replace bar also re-enables the toolbar that the find and replace menu rows
		// disabled.
		if (ReplaceBarClose()) {
			mToolbar.OnDisabledToolbar(false);
			return;
		}

		// Marks the save as coming from back, so OnSaveDoc sends message 20 after a successful
		// save.
		if(OnSaveConform()){
			mIsBackPressSave=true;
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The base class sees every result first; this class acts only on RESULT_OK, so a
		// cancelled screen changes nothing here.
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes match the startActivityForResult calls above: 0 font, 1 paragraph, 2
		// bullets, 3 borders, 4 image, 5 table, 12 toolbar order, 13 save as, 15 camera, 20 memo,
		// 21 free draw.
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
				// The toolbar reloads its button order after the customize screen.
				mToolbar.SetToolbarBtnOrder();
				break;
			case 13:
				// The chosen path arrives in the key_new_file extra.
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

	/**
	 * Resolves the picked image to a file path and hands it to OnResizeImage; a null intent, null
	 * URI or unsupported scheme ends here, the missing scheme with a toast.
	 */
	private void OnResultInsertImageActivity(Intent data)
	{
		if( data == null )
			return;

		Uri targetUri = data.getData();
		if( targetUri == null )
			return;

		// A URI without a scheme cannot be resolved to a file, so the user is told the file is
		// unsupported.
		String strScheme = targetUri.getScheme();
		if( strScheme == null )
		{
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.dm_file_open_err_unsupport_file), Toast.LENGTH_SHORT).show();
			return;
		}

		String strPath = "";

		// File URIs are decoded and stripped of their scheme prefix; content URIs are looked up
		// for their DATA column path; any other scheme is ignored.
		if( !targetUri.getScheme().equals("file") )
		{
			// getData를 Content로 호출했을 경우 Cursor query 결과로 파일이 경로가 등록되었는지 확인하는 과정 필요
			if( targetUri.getScheme().equals("content") )
			{
				String[] proj = { MediaStore.Images.Media.DATA };
				Cursor cur = null;

				try
				{
					// A null cursor returns without inserting anything.
					cur = getContentResolver().query(targetUri, proj, null, null, null);
					if( cur == null )
						return;

					// getColumnIndexOrThrow throws instead of returning -1 for a missing column;
					// that and any other query failure are caught and leave strPath empty, which
					// OnResizeImage then rejects with a toast.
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

		// false leaves the picked file in place after the resize dialog closes.
		OnResizeImage(strPath, false);
	}

	public void OnResultCameraActivity(Intent data)
	{
		// Three sources are tried in order: an image path from one vendor's camera for 3D images,
		// the file written to mCameraImageUri, and finally a bitmap in the result extras.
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

            // That path belongs to the camera app, so it is passed with delete set to false.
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

			// true: the temporary capture file is deleted once the resize dialog is closed with OK
			// or Cancel.
			OnResizeImage(strPath, true);
		}
		else if( data != null )
		{
			// Fallback for a bitmap in the data extra: it is copied to RGB_565, scaled down if a
			// side exceeds the engine maximum, inserted at size 0 by 0, and recycled.
			Bitmap orgBitmap = (Bitmap)data.getExtras().get("data");
			Bitmap bitmap = null;

			if( orgBitmap == null )
			{
				CMLog.d("EvBaseEditorActivity", "orgBitmap == null!!");
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.dm_not_enough_memory), Toast.LENGTH_SHORT).show();
				return;
			}

			// The mutable RGB_565 copy is what gets scaled and inserted; a failed copy reports not
			// enough memory.
			bitmap = orgBitmap.copy(Bitmap.Config.RGB_565, true);

			if( bitmap == null )
			{
				CMLog.d("EvBaseEditorActivity", "bitmap == null!!");
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.dm_not_enough_memory), Toast.LENGTH_SHORT).show();
				return;
			}

			int nImageMaxSize = 0;
			// IGetImageMaxSize(2) is in millimetres; ConvertMmToPx turns it into pixels at the
			// engine density.
			nImageMaxSize = ConvertMmToPx(mEvInterface.IGetImageMaxSize(2));

			if( bitmap.getWidth() > nImageMaxSize || bitmap.getHeight() > nImageMaxSize )
			{
				int nWidth = bitmap.getWidth();
				int nHeight = bitmap.getHeight();

				// The longer side is set to the limit and the other keeps the ratio. Example with
				// a 1000 px limit: 3000 by 1500 becomes 1000 by 1000 * 1500 / 3000 = 500.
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
					// The source is recycled only after the scaled copy exists; an
					// OutOfMemoryError leaves the result null, which is reported as not enough
					// memory.
					newBitmap = Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true);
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

			// Size 0 by 0 is passed with the bitmap; the bitmap is recycled after the call.
			mEvInterface.IImageInsert(null, bitmap, 0, 0, 0);

			bitmap.recycle();
			bitmap = null;
		}
	}

	public void OnResultSMemoActivity(Intent data)
	{
		// The returned URI is stored and, when present, its path goes to the resize dialog with
		// delete set to true, so the memo image file is removed after the dialog closes.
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

	/**
	 * Halves the value until it is at most 800 or the factor reaches 8, giving a power-of-two
	 * inSampleSize. Example: 3000 gives 1500 (2), then 750 (4), and stops at 4; 10000 stops at 8
	 * after three halvings.
	 */
	private int getSampleSize(int nValue)
	{
		int nSS       = 1;
		int nCompare = 800;

		if( Utils.isLGVender(this))
		{
			nCompare = 800;
		}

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
		// Decodes only the bounds to check that the file is a readable image; it is not loaded
		// here.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(strPath, options);

		// An undecodable file leaves the size below 1 and shows the not-enough-memory toast.
		if( options.outWidth < 1 || options.outHeight < 1 )
		{
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.dm_not_enough_memory), Toast.LENGTH_SHORT).show();
			return;
		}

		// The path and delete flag are stored for dialog 46, which reads them when it is built and
		// clears the path when it closes.
		mResizeFileName = strPath;
		mbDeleteResizeFile = bDeleteFile;

		showDialog(46);
	}

	/**
	 * Pixels to millimetres at the engine density, never below 1. Example at 240 dpi: 480 * 25.4 /
	 * 240 = 50.8, truncated to 50 mm.
	 */
	private int ConvertPxToMm(int nPxValue)
	{
		int nPt = Utils.getDensityDpiForEvEngine(this);

		return Math.max((int)(nPxValue * 25.4 / nPt), 1);
	}

	/**
	 * Millimetres to pixels, truncated, without the floor of 1. Example at 240 dpi: 50 * 240 /
	 * 25.4 = 472.4, so 472 px; a round trip from 480 px through 50 mm therefore comes back
	 * smaller.
	 */
	private int ConvertMmToPx(int nMmValue)
	{
		int nPt = Utils.getDensityDpiForEvEngine(this);

		return (int)(nMmValue * nPt / 25.4);
	}

	public void OnResultInsertInsertTableActivity(Intent data)
	{
		// A missing or zero row or column count cancels the insert.
		int nRow	 = data.getIntExtra("id_inserttable_row", 0);
		int nColumn	 = data.getIntExtra("id_inserttable_col", 0);

		if ((nRow == 0) || (nColumn == 0))
			return;

		// The table is created with the returned rows and columns and a fixed third argument of
		// 0xFF000000.
		mEvInterface.ICreateTable(nRow, nColumn, 0xFF000000);
	}

	public void OnResultFontActivity(Intent data)
	{
		// Everything the font screen returned is applied in one call; missing int extras default
		// to 0 and a missing face name stays null.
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
		// Defaults mirror those used when reading the extras: vertical alignment -1, everything
		// else 0.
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

		// The returned first-line type is replaced with 0 before the call, so only the first-line
		// indent value from the screen reaches the engine.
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

		// The engine takes vertical alignment before horizontal; the vertical value is -1 when the
		// extra is absent.
		mEvInterface.ISetParaAttribute(nVAlign, nHAlign, nLIndent, nRIndent, nFirstLineType, nFirstLineIndent, nLineSpaceType, nLineSpace, nBSpace, nASpace, nParaDirection, nbUndo);
	}

	public void OnResultBulletNumberingActivity(Intent data)
	{
		// A missing mode defaults to 0 and a missing type to -1.
		int		nMode			= data.getIntExtra("id_bulletnumbering_mode", 0);
		int		nType			= data.getIntExtra("id_current_bulletnumbertype", -1);
		boolean bRestartNum		= data.getBooleanExtra("id_restart_numbering", false);

		// The restart choice is converted from boolean to 1 or 0 for the engine.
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

		// The mask from the screen chooses which border colours are read: 0x01 left, 0x02 top,
		// 0x04 right, 0x08 bottom, 0x10 vertical inside, 0x20 horizontal inside.
		nMask = data.getLongExtra("id_border_mask", 0);

		// Spread Sheet ====================================
		EV.SHEET_FORMAT_INFO	sheetFormatInfo;
		// The cell format is fetched for every document type: sheets send it back with the new
		// values through ISheetBorder, other documents use only its fill colour as the default
		// cell colour.
		sheetFormatInfo = mEvInterface.IGetFormatInfo();

		// Sides the mask does not select keep the colour 0xFF000000.
		nLeftColor			= 0xFF000000;
		nTopColor			= 0xFF000000;
		nRightColor			= 0xFF000000;
		nBottomColor		= 0xFF000000;
		nHorizontalColor	= 0xFF000000;
		nVerticalColor		= 0xFF000000;
		nCellColor			= sheetFormatInfo.dwFillColor;

		nStyle				= data.getIntExtra("id_border_style", 0);

		bFillModified		= data.getBooleanExtra("id_border_fillcolor_modified", false);
		// A changed fill adds bit 0x100 to the mask; sheets also apply the colour at once through
		// ISheetSetColor.
		if ( bFillModified )
		{
			nMask	 |= 0x100;
			nCellColor	= data.getIntExtra("id_border_fillcolor", 0);

			if ((getDocExtensionType() == 5) || (getDocExtensionType() == 20))
			{
				mEvInterface.ISheetSetColor(nCellColor);
			}
		}

		// The returned style is written into the sheet format whether or not anything changed; it
		// is sent only if the check below passes.
		sheetFormatInfo.dwBorderStyle = nStyle;

		// Each selected side reads its colour into both the local value and the sheet format, so
		// either call below carries it.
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
		// Nothing is applied unless the screen reports a changed fill or a changed border colour.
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

			// Sheets send the updated format object; other documents send the mask, style and the
			// seven colours.
			if ((getDocExtensionType() == 5) || (getDocExtensionType() == 20)){
				mEvInterface.ISheetBorder(sheetFormatInfo);
			}else{
				mEvInterface.ISetBorder((int)nMask, nStyle, nLeftColor, nTopColor, nRightColor, nBottomColor, nHorizontalColor, nVerticalColor, nCellColor);
			}
		}
	}

	protected void onResultFreeDrawActivity(Intent data)
	{
		// nSC becomes 1 in landscape and stays 0 otherwise.
		int nSC = 0;

		// The engine listener is set again first, then the engine gets the view size and
		// orientation and redraws.
		setEvListener();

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
		// Handles activity messages; the handled cases return directly, and only the default case
		// reaches the base class at the end.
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
				// Message 11 passes its parameter to the toolbar's commit text.
				mToolbar.SetCommitText(param);
				return bMsgProc ? 1 : 0;
			case 13:
				// Message 13 routes the system cut, copy and paste ids to the toolbar edit handler
				// and returns 1 for any parameter.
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
			case 3:
				// Message 3 focuses the view and then shares the handling of 5.
				mView.requestFocus();
				// no break;
			case 5:
				// If a sub-toolbar was closed, 1 is returned. Otherwise the pending keyboard
				// request is handled and 0 is returned; neither case is passed to the base class.
				if (mToolbar.OnCloseSubToolbar() == false) {
					if (mBShowIMEAfterScreenChanged)
					{
						// The keyboard comes back only for caret values 1, 2 and 3; the flag is
						// cleared either way, so the request acts once.
						int nCaretMode = mEvInterface.IGetCaretInfo_Editor().bCaret;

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

		// Only messages that reach the default case are passed on to the base class.
		return bMsgProc ? 1 : super.ActivityMsgProc(message, param, param2, nParam3, nParam4, objParam);
	}

	public Boolean OnSaveConform()
	{
		// For a modified document, popup 33 is shown and true returned so onBackPressed stops
		// there; false lets the back press close the activity.
		if(mEvInterface.IDocumentModified_Editor()){
			showDialog(33);
			return true;
		}
		return false;
	}

	public int CheckSaveDocType()
	{
		// Document type to save type: 1 gives 2, 2 gives 1, 5 gives 3, 18 gives 4, 19 gives 5, 20
		// gives 6, any other 0.
		int nSaveType = 0;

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
		// True between onMenuOpened and onOptionsMenuClosed.
		return mbMenuOpen;
	}

    /***********************************************************************************************
     * Override block
     ***********************************************************************************************/
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {

        // Builds dialogs by id; onPrepareDialog removes each listed id again, so the next
        // showDialog rebuilds it from the current state.
        Dialog dlg = null;

        switch (id) {
            case 33:
            case 34:
            case 42:
                // The three confirm popups share one builder that also records which popup it is.
                dlg = onCreateMsgPopup(id);
                break;
            case 11:
                // Progress dialog shown while a save runs.
                dlg = DlgFactory.getInstance().createSaveProgressDlg(this);
                break;
            case 100:
                // Split dialog: both fields share splitWatcher, which tells them apart by focus.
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

                        // Separate mode 1 with rows before columns; the toolbar merge uses mode 0.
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
                // Dialogs 200, 300 and 400 each replace the shared m_oMenuAdapter with rows from a
                // string array; every row has id -1 and is enabled, and the dialog's own listener
                // acts on the row position.
                m_oMenuAdapter = new IconMenuAdapter(this, R.array.selectcell_list);
                mSelectCellsDialog = new AlertDialog.Builder(this).setTitle(R.string.dm_select_cells).setAdapter(m_oMenuAdapter, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Selection mode 3 with the tapped row position as the second argument.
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
                        // Row 0 deletes with (1, 0) and row 1 with (1, 1), the same pairs as the
                        // toolbar delete-row and delete-column buttons.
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
                        // Rows 0 to 3 insert with modes 2, 3, 0 and 1; the toolbar uses 2 for a
                        // row and 0 for a column.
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
                // Resize dialog serving two cases: inserting a pending image file at a chosen
                // size, or resizing the selected object.
                final View resizeImageView = this.getLayoutInflater().inflate( R.layout.alertdialog_resizeimage, null );
                AlertDialog.Builder popupResizeImage = new AlertDialog.Builder( this );
                popupResizeImage.setTitle( R.string.dm_resize_mm );
                popupResizeImage.setView( resizeImageView );
    
                Point size = null; 
                try {   
                    // With a file pending, mImageSize holds the image's natural size in
                    // millimetres, and the fields start capped to the engine maximum along the
                    // longer side. Example with a 1000 px limit: a 4000 by 2000 px image starts at
                    // the millimetre values of 1000 by 2000 * 1000 / 4000 = 500 px.
                    if ( mResizeFileName != null && mResizeFileName.length() != 0 )
                    {
                        Options opts = new Options();
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile( mResizeFileName, opts );
                        int width  = opts.outWidth;
                        int height = opts.outHeight;
                        mImageSize.set( ConvertPxToMm(width), ConvertPxToMm(height) );
                        size = new Point( mImageSize );
                        int nImageMaxSize = ConvertMmToPx(mEvInterface.IGetImageMaxSize(2));
                        if ( width > nImageMaxSize || height > nImageMaxSize )
                        {
                            if( size.x >= size.y ) {
                                size.set( ConvertPxToMm(nImageMaxSize), ConvertPxToMm(height*nImageMaxSize/width) );
                            } else {
                                size.set( ConvertPxToMm(width*nImageMaxSize/height), ConvertPxToMm(nImageMaxSize) );
                            }
                        }
                    } else {
                        // Without a file, the selected object's size fills both mImageSize and the
                        // starting fields.
                        mImageSize.set( mView.GetObjCtrlSize().x, mView.GetObjCtrlSize().y );
                        size = new Point( mImageSize );   
                    }
                } catch (IllegalArgumentException oe) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.dm_not_enough_memory), Toast.LENGTH_SHORT).show();
                }
    
                // The watcher is attached before setText, so the starting width is checked against
                // the ratio limits too.
                edit = (EditText) resizeImageView.findViewById( R.id.resizeimage_width );
                edit.addTextChangedListener( resizeImageWatcher );
                edit.setText( Integer.toString( size.x ) );
                // Width gets focus with its text selected, so typing replaces it and the watcher
                // treats width as the edited field.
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
                // Keep-ratio starts checked; toggling it only plays a click sound, and the ratio
                // is applied by the watcher on the next edit.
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
                        // A click is ignored when the dialog is not showing; otherwise the dialog
                        // is dismissed before the work starts.
                        if ( mResizeImageDialog.isShowing() ) {
                            dialog.dismiss();
                        } else {
                            return;
                        }

                        EditText edit = (EditText) mResizeImageDialog.findViewById( R.id.resizeimage_width );
                        String width = edit.getText().toString();

                        edit = (EditText) mResizeImageDialog.findViewById( R.id.resizeimage_height );
                        String height = edit.getText().toString();

                        // A pending file means insertion; otherwise the code further down resizes
                        // the selected object.
                        if ( mResizeFileName != null && mResizeFileName.length() != 0 )
                        {
                            // appDlg is the typed size in pixels and becomes the inserted size;
                            // docDlg starts as the image's natural size in pixels and decides how
                            // the file is decoded.
                            Point appDlg = new Point( ConvertMmToPx(Integer.parseInt( width )), ConvertMmToPx(Integer.parseInt( height )) );
                            Point docDlg = new Point( ConvertMmToPx(mImageSize.x), ConvertMmToPx(mImageSize.y) );

                            Bitmap bm = null;
                            String strOOM = null;
                            int nImageMaxSize = ConvertMmToPx(mEvInterface.IGetImageMaxSize(2));
                            try {
                                // Images larger than the engine maximum are subsampled on decode,
                                // scaled so the longer side fits the maximum, and converted to
                                // RGB_565; smaller ones are decoded whole and converted only if
                                // they are not RGB_565 already.
                                if ( docDlg.x > nImageMaxSize || docDlg.y > nImageMaxSize )
                                {
                                    Options opt = new Options();
                                    opt.inJustDecodeBounds = false;

                                    if ( docDlg.x >= docDlg.y ) {
                                        // Example: an image 4000 px wide gets inSampleSize 8 from
                                        // getSampleSize, and docDlg becomes the maximum width by
                                        // the proportional height.
                                        opt.inSampleSize = getSampleSize( docDlg.x );
                                        docDlg.set( ConvertMmToPx(mEvInterface.IGetImageMaxSize(0)), docDlg.y*ConvertMmToPx(mEvInterface.IGetImageMaxSize(0))/docDlg.x);
                                    } else {
                                        opt.inSampleSize = getSampleSize( docDlg.y );
                                        docDlg.set( docDlg.x*ConvertMmToPx(mEvInterface.IGetImageMaxSize(1))/docDlg.y, ConvertMmToPx(mEvInterface.IGetImageMaxSize(1)) );
                                    }

                                    // On one vendor, a sample size above 2 also divides the target
                                    // size by the sample size.
                                    if ( Utils.isLGVender(mResizeImageDialog.getContext()) && opt.inSampleSize > 2) {
                                        docDlg.x = docDlg.x/opt.inSampleSize;
                                        docDlg.y = docDlg.y/opt.inSampleSize;
                                    }

                                    // A null result skips scaling and is reported through the
                                    // toast below.
                                    bm = BitmapFactory.decodeFile( mResizeFileName, opt );

                                    if ( bm != null )
                                    {
                                        // Each intermediate bitmap is recycled once the next one
                                        // exists.
                                        Bitmap tempBm = bm;
                                        bm = Bitmap.createScaledBitmap( bm, docDlg.x, docDlg.y, true );
                                        tempBm.recycle();

                                        if ( bm != null )
                                        {
                                            tempBm = bm.copy( Bitmap.Config.RGB_565, true );
                                            bm.recycle();
                                            bm = tempBm;
                                            tempBm = null;
                                        }
                                    }
                                } else {
                                    // Decoded with default options, which keep the full size.
                                    bm = BitmapFactory.decodeFile( mResizeFileName, null );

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

                            // strOOM is set only by the catch blocks; a decode that returned null
                            // without an exception shows the toast with that null text.
                            if ( bm == null )
                            {
                                Toast toast = Toast.makeText(getApplicationContext(), strOOM, Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                mEvInterface.IImageInsert(null, bm, appDlg.x, appDlg.y, 0);
                                bm.recycle();
                            }

                            // A temporary source file (camera capture or memo image) is deleted
                            // whether or not insertion worked.
                            if ( mbDeleteResizeFile )
                            {
                                File file = new File( mResizeFileName );
                                file.delete();
                                file = null;
                            }

                            // Clearing the path makes the next dialog 46 resize the selected
                            // object instead of inserting the same file again.
                            mResizeFileName = null;
                            return;
                        }

                        // Object path: the same change check and sheet/other split as OnResizeObj,
                        // against the starting size capped to the engine maximum.
                        int width2 = Math.min(mEvInterface.IGetImageMaxSize(0), mView.GetObjCtrlSize().x);
                        int height2 = Math.min(mEvInterface.IGetImageMaxSize(1), mView.GetObjCtrlSize().y);

                        if ( width2 != Integer.parseInt( width ) || height2 != Integer.parseInt( height ) )
                        {
                            int nDocType = getDocExtensionType();
							if( nDocType == 5 || nDocType == 20 ) {
                                mEvInterface.ISetObjectAttribute( 0, 0, 0, 0, 0, 0, Integer.parseInt( width ), Integer.parseInt( height ), 0, 0 );
                            } else {
                                mEvInterface.ISetObjResize( Integer.parseInt( width ), Integer.parseInt( height ) );
                            }
                        }
                    }
                } );

                // Cancel also deletes a temporary source file and clears the pending path, so the
                // next dialog resizes the object.
                popupResizeImage.setNegativeButton( R.string.cm_btn_cancel, new DialogInterface.OnClickListener() {
                    public void onClick( DialogInterface dialog, int whichButton )
                    {
                        if ( mResizeImageDialog.isShowing() ) {
                            dialog.dismiss();
                        }

                        if ( mbDeleteResizeFile && mResizeFileName != null )
                        {
                            File file = new File( mResizeFileName );
                            file.delete();
                            file = null;
                        }

                        mResizeFileName = null;
                    }
                } );

                // Stored so the watcher and both handlers can reach the dialog's views; outside
                // taps do not close it.
                mResizeImageDialog = popupResizeImage.create();

                // The keyboard is forced visible only outside landscape.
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
        // The type is stored so the Save button and onLocaleChanged know which popup is open.
        m_nPopupType = nType;

        int nMsgId = 0;
        switch (nType) {
        // 33 uses one vendor's own wording; other devices get the standard save-changes text.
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

        // Labels are Save, Discard and Cancel by default, or Yes, No and Cancel on one vendor.
        int nStrYes = R.string.cm_btn_save;
        int nStrNo = R.string.dm_discard;
        int nStrCancel = R.string.cm_btn_cancel;

        if (Utils.isSamsungVender(this)) {
            nStrYes = R.string.cm_btn_yes;
            nStrNo = R.string.cm_btn_no;
            nStrCancel = R.string.cm_btn_cancel;
        }

        mMsgPopup = new AlertDialog.Builder(this).setMessage(nMsgId)
                .setPositiveButton(nStrYes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Save: 33 saves through OnSave; 34 saves in place only for open type 0
                        // with mIsDifType false and otherwise opens Save As; 42 follows mbSaveAs
                        // as set by OnSave or OnSaveAs.
                        switch (m_nPopupType) {
                        case 33:
                            OnSave();
                            break;
                        case 34:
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
                         // Discard closes the activity without saving.
                         finish();
                    }
                })
                .setNegativeButton(nStrCancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel drops a pending back-press save, so a later successful save does
                        // not send message 20.
                        mIsBackPressSave = false;
                    }
                })
                .create();
        mMsgPopup.setCanceledOnTouchOutside(false);
        return mMsgPopup;
    }

    protected void onCheckTypeSave() {
        // Reset first so the result always reflects the current document type; types 18, 19 and 20
        // set it.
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

        // The listed ids fall through to removeDialog, so each dialog is dropped after it is shown
        // and the next showDialog calls onCreateDialog again with fresh state, for example a new
        // image size for 46.
        switch (id) {
        case 33:
        case 34:
        case 42:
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
        // Uses String.matches with the root followed by .*, so the result is true when the open
        // path starts with the external storage root; mstrOpenFilePath must be set.
        String LOCAL_ROOT_PATH = Environment.getExternalStorageDirectory().toString();
        boolean bMatch = (mstrOpenFilePath.matches(LOCAL_ROOT_PATH + ".*"));
        return bMatch;
    }

    private void onToastMessage(int id) {

        // The first call creates the Toast and later calls only change its text, so a new message
        // replaces the one on screen instead of queuing behind it.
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

    /**
     * Formats dm_value_field_err with the minimum and maximum, for example (1, 7) after
     * splitWatcher caps columns at 7 for 7 rows.
     */
    private void onToastMessage(int nMin, int nMax) {
        String formattedString = getResources().getString(R.string.dm_value_field_err);

        if (m_ToastMsg == null) {
            m_ToastMsg = Toast.makeText(getBaseContext(),String.format(formattedString, nMin, nMax), Toast.LENGTH_SHORT);
        } else {
            m_ToastMsg.setText(String.format(formattedString, nMin, nMax));
        }

        m_ToastMsg.setGravity(Gravity.CENTER, 0, 0);
        m_ToastMsg.show();
    }

    /**
     * This and the other protected methods below are empty in this class; menu rows and listeners
     * call them, so what they do depends on an overriding subclass.
     */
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
	
	/**
	 * One popup row: the id the listeners switch on, the caption, and whether it can be chosen;
	 * disabled rows are drawn grey and ignored on click.
	 */
	private class	IconMenu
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

	public void onSubMenu(int nSubMenu)
	{
		// The id is kept so onLocaleChange can rebuild the same popup in the new language.
		m_nSubMenuId = nSubMenu;
		
		// A new adapter replaces the shared one, and the listener chosen below reads rows from it.
		m_oMenuAdapter = new IconMenuAdapter(this, nSubMenu);

		// File and view popups use m_oListListener, and each insert/format pair uses its document
		// family's listener; no row is preselected (-1).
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
		// The popup ignores outside taps, so it closes through a row or the back key.
		if (m_oIconMenuPopup != null)
		{
			m_oIconMenuPopup.setCanceledOnTouchOutside(false);
			m_oIconMenuPopup.show();
		}
	}

	private void onInsertFreeDraw()
	{
		// Request 21 makes onActivityResult restore the engine view after drawing.
		Intent insertFreedrawintent = new Intent(this, FreeDrawActivity.class);
		startActivityForResult(insertFreedrawintent, 21);
	}
	
	protected int getEnableMenuItemCount(int nMenuItemId)
	{
		// Counts the allowed entries of a top menu from the m_b flags; some entries count only for
		// matching document types, for a vendor, or when a memo app or free draw is available. A
		// result of 0 disables the menu in onPrepareOptionsMenu.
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
				// Slide types 1 and 19 count the go-to entry; word types 2 and 18 count the reflow
				// entry.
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
				// Memo and free-draw entries count only when the device offers them.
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
				// The columns entry counts only on one vendor.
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
	 * Adapter for the icon popups and the cell dialogs; rows are built once in the constructor and
	 * not refreshed, so a flag changed later takes effect only with a new adapter.
	 */
	private class	IconMenuAdapter extends BaseAdapter
	{
		/**
		 * Rows in display order; the list position passed to the click listeners indexes this
		 * list.
		 */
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

		public Object getItem(int position)
		{
			try
			{
				// Returns null for an empty list or a position outside it, which the click
				// listeners check for.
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
		 * Enabled rows on one vendor turn white while pressed and are black otherwise.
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

			// A recycled row brings its ViewHolder in its tag, so the child views are not looked
			// up again.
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

			// Text size follows the system font size on every bind.
			int nSystemFontSize = Utils.GetSystemFontSize(EvBaseEditorActivity.this.getBaseContext());
			oHolder.m_tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nSystemFontSize);
			IconMenu item = m_oItemList.get(position);
			oHolder.m_tvItem.setText(item.m_strName);
			oHolder.m_tvItem.setVisibility(View.VISIBLE);
			// Icon and status images are always hidden; rows show text only.
			oHolder.m_imgIcon.setVisibility(View.GONE);
			oHolder.m_imgStat.setVisibility(View.GONE);
			// The config is read on every bind, so row 13's caption follows the current
			// continuous-mode flag.
			EV.CONFIG_INFO oConfigInfo = mEvInterface.IGetConfig();
			switch(item.m_nMenuId)
			{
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
			
			// Enabled rows use pressed-state colours on one vendor and plain black elsewhere;
			// disabled rows are grey 0xFF808080 and not enabled.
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
				oHolder.m_tvItem.setTextColor(0xFF808080);
				convertView.setEnabled(false);
			}

			return convertView;
		}
		
		private void	initializeList()
		{
			// When disabled items are shown, every row is added and only its enable state comes
			// from its flag; otherwise rows whose flag is false are left out.
			boolean bShowDisableItem = CMModelDefine.isShowDisableMenuItem();
			int docType = getDocExtensionType();
			
			m_oItemList.clear();
			switch (m_nMenuId)
			{
			
			case R.id.edit_menu_file:
				if (bShowDisableItem || m_bFileSave)
					m_oItemList.add(new IconMenu(0, getString(R.string.dm_save2), m_bFileSave));
				if (bShowDisableItem || m_bFileSaveAs)
					m_oItemList.add(new IconMenu(1, getString(R.string.dm_save_as), m_bFileSaveAs));
				break;
				
			case R.id.edit_menu_view:
				// slide documents: types 1 and 19, word documents: types 2 and 18
				if ((docType == 1 || docType == 19) &&
						(bShowDisableItem || m_bViewSlide))
					m_oItemList.add(new IconMenu(10, getString(R.string.dm_goto_slide), m_bViewSlide));
				// Word types add a second row with id 10 (go to page) that follows m_bViewReflow,
				// so go-to and reflow share one flag for those types.
				if ((docType == 2 || docType == 18) &&
						(bShowDisableItem || m_bViewReflow))
					m_oItemList.add(new IconMenu(10, getString(R.string.dm_goto_page), m_bViewReflow));
				if (bShowDisableItem || m_bViewZoom)
					m_oItemList.add(new IconMenu(11, getString(R.string.dm_zoom), m_bViewZoom));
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
				
			// Cell dialogs pass an array resource id instead of a menu id; each string becomes an
			// enabled row with id -1.
			case R.array.insertcell_list:
			case R.array.deletecell_list:
			case R.array.selectcell_list:
			{
				CharSequence[] items = getApplicationContext().getResources().getTextArray(m_nMenuId);
				for (int i = 0; i < items.length; i++)
					m_oItemList.add(new IconMenu(-1, items[i].toString(), true));
				break;
			}
				
			case R.id.edit_menu_word_insert:
				if (bShowDisableItem || m_bWordInsertImage)
					m_oItemList.add(new IconMenu(20, getString(R.string.dm_image), m_bWordInsertImage));
				if (bShowDisableItem || m_bWordInsertCamera)
					m_oItemList.add(new IconMenu(21, getString(R.string.dm_camera), m_bWordInsertCamera));
				// Memo and free-draw rows appear only when the device offers them, whatever the
				// flags say.
				if( isSMemoExist() ) {
					if (bShowDisableItem || m_bWordInsertSMemo)
						m_oItemList.add(new IconMenu(26, getString(R.string.dm_smemo), m_bWordInsertSMemo));
				}
				if (CMModelDefine.isSupportFreeDraw(EvBaseEditorActivity.this))
				{
					if (bShowDisableItem || m_bWordInsertFreedraw)
						m_oItemList.add(new IconMenu(27, getString(R.string.dm_free_draw), m_bWordInsertFreedraw));
				}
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
				if (bShowDisableItem || m_bSheetFormatDelete)
					m_oItemList.add(new IconMenu(93, getString(R.string.dm_delete_cells), m_bSheetFormatDelete));
				if (bShowDisableItem || m_bSheetFormatMerge)
					m_oItemList.add(new IconMenu(94, getString(R.string.dm_merge_cells), m_bSheetFormatMerge));
				break;
				
			
			default:
				break;
			}
		}
	}

	@Override
	public void onLocaleChange(int nLocale)
	{
		// Open popups are rebuilt (icon menu, cell dialogs) or relabelled in place (font size,
		// resize, colour picker) so their text follows the new locale, before the base class
		// handles the change.
		if(m_oIconMenuPopup != null)
		{
			if(m_oIconMenuPopup.isShowing())
			{
				m_oIconMenuPopup.dismiss();
				// m_nSubMenuId stays 0 until onSubMenu runs, so only a popup built by it is
				// rebuilt.
				if(m_nSubMenuId != 0)
				{
					onSubMenu(m_nSubMenuId);				
				}
			}
		}
		
		if (mSplitCellsDialog != null)
		{
			if (mSplitCellsDialog.isShowing())
			{
				mSplitCellsDialog.dismiss();
				// removeDialog comes before showDialog so onCreateDialog builds a new dialog with
				// the new strings; otherwise the stored one would be shown again.
				removeDialog(100);
				showDialog(100);
			}
		}
		
		if (mSelectCellsDialog != null)
		{
			if (mSelectCellsDialog.isShowing())
			{
				mSelectCellsDialog.dismiss();
				removeDialog(200);
				showDialog(200);
			}
		}
		
		if (mInsertCellsDialog != null)
		{
			if (mInsertCellsDialog.isShowing())
			{
				mInsertCellsDialog.dismiss();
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
		
		// The font-size dialog is relabelled in place, keeping the number already typed.
		if (mFontSizeOthersDialog != null)
		{
			if (mFontSizeOthersDialog.isShowing())
			{
				mFontSizeOthersDialog.setTitle(R.string.dm_others);
				mFontSizeOthersDialog.setMessage(getString(R.string.dm_enter_font_size));
				EditText text = (EditText) mFontSizeOthersDialog.findViewById(R.id.input_fontsize_dlg_edit);
				text.setText(text.getText());
				text.setHint(R.string.dm_font_size);
				text.setSelection(text.length());
				mFontSizeOthersDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
				mFontSizeOthersDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
			}
		}
		
		// The resize dialogs are relabelled in place, so typed sizes and the keep-ratio state
		// survive the change.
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
			// The picker is retitled only once OnMoreColors has stored a title id.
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
	
	private boolean isSMemoExist()
	{
		// True when any activity answers the memo-attach action; checked on each call, so
		// installing or removing such an app changes the menus the next time they are built.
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
		// The view gets a back step before the activity pauses; its result is not used.
		mView.onBackPressed();
		
		super.onPause();
	}
	
	/*
	 control show visible.
	 */
	@Override
	public void FindBarShow(boolean isShow) 
	{
		// While the find bar shows, the toolbar and its buttons lose focus and the view gets a
		// back step; hiding the bar restores focus. The base class shows or hides the bar
		// afterwards.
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
		// Same focus handling as FindBarShow, applied to the replace bar.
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
