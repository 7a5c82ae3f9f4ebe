package com.privenex.office.baseframe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvClipBoardHelper;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ColorPickerAlertDialog;

public abstract class EvBaseEditorActivity extends EvBaseViewerActivity implements 
EvListener.EditorListener, EditToolbar.OnEditToolbarListener, E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_MASK_ATT, E.EV_EDIT_OBJECT_TYPE,
E.EV_WORD_CELL_MERGE_SEP, E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE, E.EV_CELL_DELETE_MODE, E.EV_CARET_MARK,
E.EV_BULLETNUMBER_TYPE, E.EV_BULLET_NUMBERING, E.EV_PARAGRAPH_ALIGN, E.EV_PARAGRAPH_DIRECTION, E.EV_INDENTATION,
E.EV_REPLACE_TYPE, E.EV_ERROR_CODE, E.EV_STATUS, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_MODE, E.EV_REDO_UNDO, E.EV_PROTECT,
ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef, ColorPickerAlertDialog.OnColorPickerListener
{
    private final String LOG_CAT = "EvBaseEditorActivity";

    private final int TOOLBAR_ID = 416;

    private AlertDialog                 mFontSizeOthersDialog   = null;
    private AlertDialog                 mSplitCellsDialog       = null;
    private AlertDialog                 mInsertCellsDialog      = null;
    private AlertDialog                 mDeleteCellsDialog      = null;
    private AlertDialog                 mSelectCellsDialog      = null;
    private ColorPickerAlertDialog      mColorPickerAlertDialog = null;
    private int                         mColorPickerTitleID     = -1;
    private AlertDialog                 mResizeDialog           = null;
    private AlertDialog                 mResizeImageDialog      = null;
    private int                         mMoreColorType          = 0;
    
    protected Menu                      mMenu                   = null;
    protected EvClipBoardHelper         mClipBoard              = null;
    protected EV.BWP_OP_INFO            mBWPInfo                = null;
    protected int                       mCellStatus             = 0;

    private int                         m_nPopupType            = 0;
    private int                         m_nErrMsgId             = 0;
    private AlertDialog                 mMsgPopup               = null;

    boolean                             mIsDifType              = false;
    boolean                             mIsBackPressSave        = false;

    private Toast                       m_ToastMsg              = null;
    protected EditToolbar               mToolbar                = null;
    private Uri                         mCameraImageUri         = null;
    private Uri                         mSmemoImageUri          = null;
    protected boolean                   mbMenuOpen              = false;
    protected boolean                   mbMenuChange            = true;
    
    protected Rect                      mContentRect            = new Rect(0, 0, 0, 0); 
    protected boolean                   mBShowIMEAfterScreenChanged = false;

    private boolean                     mbSaveAs                = false;
    private Point                       mImageSize              = new Point();
    private String                      mFileSaveAs             = null;
    private String                      m_strVendor             = "";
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
            if(mResizeDialog == null)
                return;

            EditText oWidthEdit = (EditText)mResizeDialog.findViewById(R.id.resize_width);
            EditText oHeightEdit = (EditText)mResizeDialog.findViewById(R.id.resize_height);
            // These defaults of 2 apply when the edited text is empty. In that case only the
            // empty-field check below keeps OK disabled.
            int nWidth = 2;
            int nHeight = 2;
            if(s.length() != 0)
            {
                int nMaxWidth = 558;
                int nMaxHeight = 558;
                if(oWidthEdit.isInputMethodTarget())
                {
                    try {
                        nWidth = Integer.parseInt(oWidthEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        // Text that cannot be parsed, such as a number too long for an int,
                        // becomes max + 1. The clamp below then turns it into 558 rather than
                        // leaving a stale value.
                        nWidth = nMaxWidth + 1;
                    }
                    if(nWidth <= 0 || nWidth > nMaxWidth)
                    {
                        // Zero or negative input rises to 2, and anything above the maximum drops
                        // to 558. For example, 0 becomes 2 and 900 becomes 558.
                        nWidth = Math.min(Math.max(nWidth, 2), nMaxWidth);
                        oWidthEdit.setText(String.format("%d", Integer.valueOf(nWidth)));
                        oWidthEdit.setSelection(oWidthEdit.length());
                        String strFormat = getResources().getString(R.string.dm_value_field_err);
                        if(strFormat != null)
                            onToastMessage(String.format(strFormat, Integer.valueOf(2), Integer.valueOf(nMaxWidth)));
                    }
                    // If the other field cannot be parsed, the value stays 1. That is below the
                    // minimum of 2, so OK is disabled until both sizes are valid.
                    nHeight = 1;
                    try {
                        nHeight = Integer.parseInt(oHeightEdit.getText().toString());
                    } catch (NumberFormatException e) {}
                }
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
                    nWidth = 1;
                    try {
                        nWidth = Integer.parseInt(oWidthEdit.getText().toString());
                    } catch (NumberFormatException e) {}
                }
            }
            // OK is enabled only when both fields hold text and both values are at least 2. Values
            // above the maximum were already rewritten, so they cannot reach this point.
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
            if(mFontSizeOthersDialog == null)
                return;

            EditText oSizeEdit = (EditText)mFontSizeOthersDialog.findViewById(R.id.input_fontsize_dlg_edit);
            int nFontSize = 1;
            if(s.length() != 0)
            {
                // The default is 128 so that unparsable or overflowing input falls into the clamp
                // below and becomes 127.
                nFontSize = 128;
                try {
                    nFontSize = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {}
                if(nFontSize <= 0 || nFontSize > 127)
                {
                    // For example, 0 becomes 1 and 300 becomes 127. The toast reports the allowed
                    // range 1..127.
                    nFontSize = Math.min(Math.max(nFontSize, 1), 127);
                    oSizeEdit.setText(String.format("%d", Integer.valueOf(nFontSize)));
                    oSizeEdit.setSelection(oSizeEdit.length());
                    String strFormat = getResources().getString(R.string.dm_value_field_err);
                    if(strFormat != null)
                        onToastMessage(String.format(strFormat, Integer.valueOf(1), Integer.valueOf(127)));
                }
            }
            // nFontSize is always at least 1 here. So OK depends only on the field being
            // non-empty.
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
            if(mSplitCellsDialog == null)
                return;

            EditText oColEdit = (EditText)mSplitCellsDialog.findViewById(R.id.split_columns);
            EditText oRowEdit = (EditText)mSplitCellsDialog.findViewById(R.id.split_rows);
            int nCol = 1;
            int nRow = 1;
            if(s.length() != 0)
            {
                if(oColEdit.isInputMethodTarget())
                {
                    try {
                        nCol = Integer.parseInt(s.toString());
                        nRow = Integer.parseInt(oRowEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        // When the edited text is present, a failed parse makes the row count 1.
                        // Then the column limit is the full 50.
                        if(s.toString() != null && s.toString().length() != 0)
                            nRow = 1;
                        else
                            nCol = 11;
                    }
                    // The column limit is the largest count whose product with the rows stays
                    // within 50. For example, 3 rows give 50 / 3 = 16 columns.
                    int nValidCol = 50 / nRow;
                    // An over-limit column count is replaced by the limit. nCol itself keeps the
                    // typed value, but the setText re-runs this watcher with the corrected text.
                    if(nCol * nRow > 50)
                    {
                        oColEdit.setText(String.format("%d", Integer.valueOf(nValidCol)));
                        oColEdit.setSelection(oColEdit.length());
                        onToastMessage(1, nValidCol);
                    }
                    else if(nCol == 0)
                    {
                        nCol = 1;
                        oColEdit.setText(String.format("%d", Integer.valueOf(nCol)));
                        oColEdit.setSelection(oColEdit.length());
                        onToastMessage(1, nValidCol);
                    }
                }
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
                    // The row limit mirrors the column rule. For example, 4 columns give 50 / 4 =
                    // 12 rows.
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
            // OK requires both fields to be non-empty and both counts to be at least 1.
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
            if(mResizeImageDialog == null)
                return;

            EditText oWidthEdit = (EditText)mResizeImageDialog.findViewById(R.id.resizeimage_width);
            EditText oHeightEdit = (EditText)mResizeImageDialog.findViewById(R.id.resizeimage_height);
            // Without edited text, both sizes start at the engine's maximum. Index 0 is the width
            // and index 1 is the height.
            int nWidth = mEvInterface.IGetImageMaxSize(0);
            int nHeight = mEvInterface.IGetImageMaxSize(1);
            if(s.length() != 0)
            {
                CheckBox oKeepRatio = (CheckBox)mResizeImageDialog.findViewById(R.id.resizeimage_keepratio);
                int nMaxWidth = mEvInterface.IGetImageMaxSize(0);
                int nMaxHeight = mEvInterface.IGetImageMaxSize(1);
                // With the ratio kept, the maximum shrinks to the largest box that has the image's
                // proportions and fits inside the engine limits.
                if(oKeepRatio.isChecked())
                {
                    // limit the maximum so that the ratio of the original image still fits
                    if(mImageSize.x < mImageSize.y)
                    {
                        // For a tall image, the width limit is derived from the height limit. For
                        // example, a 400x800 image with a 1000x1000 limit gives a width of
                        // 400*1000/800 = 500 and a height of 800*500/400 = 1000. Integer division
                        // truncates.
                        nMaxWidth = mImageSize.x * mEvInterface.IGetImageMaxSize(1) / mImageSize.y;
                        nMaxWidth = Math.min(nMaxWidth, mEvInterface.IGetImageMaxSize(0));
                        nMaxHeight = mImageSize.y * nMaxWidth / mImageSize.x;
                    }
                    else
                    {
                        // For a wide or square image, the height limit is derived from the width
                        // limit. For example, 800x400 within 1000x1000 gives a height of 500 and a
                        // width of 1000.
                        nMaxHeight = mImageSize.y * mEvInterface.IGetImageMaxSize(0) / mImageSize.x;
                        nMaxHeight = Math.min(nMaxHeight, mEvInterface.IGetImageMaxSize(1));
                        nMaxWidth = mImageSize.x * nMaxHeight / mImageSize.y;
                    }
                }
                if(oWidthEdit.isInputMethodTarget())
                {
                    try {
                        nWidth = Integer.parseInt(oWidthEdit.getText().toString());
                    } catch (NumberFormatException e) {
                        nWidth = nMaxWidth + 1;
                    }
                    // Out-of-range or unparsable width is clamped to 2..nMaxWidth, using the
                    // ratio-limited maximum when the checkbox is set.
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
                        // The height follows the width in the original proportion. For example, a
                        // width of 300 on a 400x800 image gives a height of 600. Results below 2
                        // are raised to 2.
                        nHeight = mImageSize.y * nWidth / mImageSize.x;
                        if(nHeight < 2)
                            nHeight = 2;
                        int nCurHeight = 2;
                        try {
                            nCurHeight = Integer.parseInt(oHeightEdit.getText().toString());
                        } catch (NumberFormatException e) {}
                        // The other field is rewritten only when its value differs. That field has
                        // no input focus, so the resulting watcher call just refreshes the OK
                        // button.
                        if(oHeightEdit.getText().length() == 0 || nCurHeight != nHeight)
                        {
                            oHeightEdit.setText(String.format("%d", Integer.valueOf(nHeight)));
                            oHeightEdit.setSelection(oHeightEdit.length());
                        }
                    }
                    else
                    {
                        // Without the ratio, the height is read as typed. An unparsable value
                        // leaves 1, which disables OK.
                        nHeight = 1;
                        try {
                            nHeight = Integer.parseInt(oHeightEdit.getText().toString());
                        } catch (NumberFormatException e) {}
                    }
                }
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
                        // The width follows the height. For example, a height of 600 on a 400x800
                        // image gives 300, with a minimum of 2.
                        nWidth = mImageSize.x * nHeight / mImageSize.y;
                        if(nWidth < 2)
                            nWidth = 2;
                        int nCurWidth = 2;
                        try {
                            nCurWidth = Integer.parseInt(oWidthEdit.getText().toString());
                        } catch (Exception e) {}
                        // This is rewritten only on a difference, to avoid a redundant setText and
                        // watcher pass.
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
            // OK needs both fields non-empty and both sizes at least 2. The upper limits were
            // enforced by the rewrites above.
            if(oWidthEdit.getText().length() != 0 && oHeightEdit.getText().length() != 0 && nWidth >= 2 && nHeight >= 2)
                mResizeImageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            else
                mResizeImageDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        }
    };

    private AlertDialog                 m_oIconMenuPopup        = null;
    private IconMenuAdapter             m_oMenuAdapter          = null;
    private int                         m_nSubMenuId            = 0;

    protected boolean m_bFileSave = true;
    protected boolean m_bFileSaveAs = true;
    protected boolean m_bViewSlide = true;
    protected boolean m_bViewZoom = true;
    protected boolean m_bViewReflow = true;
    protected boolean m_bViewMode = false;
    protected boolean m_bViewFind = true;
    protected boolean m_bViewReplace = true;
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
    protected boolean m_bSlideInsertSlide = true;
    protected boolean m_bSlideInsertCopy = true;
    protected boolean m_bSlideInsertImage = true;
    protected boolean m_bSlideInsertCamera = true;
    protected boolean m_bSlideInsertShape = true;
    protected boolean m_bSlideInsertTextBox = true;
    protected boolean m_bSlideInsertTable = true;
    protected boolean m_bSlideInsertSMemo = true;
    protected boolean m_bSlideInsertFreedraw = true;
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

    public EvBaseEditorActivity()
    {
        m_bSheetFormatMerge = true;
        m_strSheetFormatMerge = null;

        // Each menu listener looks up the clicked row in m_oMenuAdapter, so the adapter must be
        // set before the popup can be clicked.
        m_oListListener = new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int position)
            {
                IconMenu oList = (IconMenu)m_oMenuAdapter.getItem(position);
                // A missing or disabled item returns before dismiss, so the popup stays open and
                // nothing happens.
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
                    // The screen mode is chosen from the current continuous-mode flag: mode 0 when
                    // the flag is 0, otherwise mode 1.
                    if( mEvInterface.IGetConfig().bContinuousMode == 0)
                        mEvInterface.ISetScreenMode(0);
                    else
                        mEvInterface.ISetScreenMode(1);
                    break;
                case 14:
                    OnFindDialog();
                    InitFindBar();
                    FindBarShow(true);
                    // The toolbar is disabled while the find or replace bar is shown.
                    mToolbar.OnDisabledToolbar(true);
                    break;
                case 15:
                    OnFindDialog();
                    InitFindBar();
                    initReplaceBar();
                    ReplaceBarShow(true);
                    mToolbar.OnDisabledToolbar(true);
                    break;
                }
                // The popup closes only after an enabled item has run.
                dialog.dismiss();
            }
        };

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
                        // After a text box is inserted, the soft keyboard is shown so the user can
                        // type into it at once.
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
                        // The same insert/delete-cell entry point is used here with 1 and for item
                        // 93 with 0.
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
                        mEvInterface.ISheetSetRowColSize(0, 0, 1);
                        break;
                    case 86:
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
}
