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

/**
 * Abstract base for the editor screens, layered on the viewer activity. It implements the engine E
 * and ToolbarE constant interfaces so subclasses can use their constants unqualified. It also
 * receives engine editor callbacks, edit toolbar events and color picker results.
 */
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
     * Dialog ids must stay distinct from each other and from any other dialog id the activity
     * hierarchy uses, so each id resolves to one dialog.
     */
    private static final int DIALOG_INSERTCELLS = 400;
    private static final int DIALOG_SELECTCELLS = 200;
    private static final int DIALOG_SPLITCELLS = 100;

    // 입력값 범위
    private static final int MAX_CELLSIZE = 10;
    /**
     * Font size input is accepted only from MIN_FONTSIZE to MAX_FONTSIZE inclusive, 1 to 127.
     */
    private static final int MAX_FONTSIZE = 127;
    /**
     * Object size bounds run from MIN_OBJECTSIZE (2) up to this value (558).
     */
    private static final int MAX_OBJECTSIZE = 558;
    /**
     * Cap on the total cell count, separate from the per-dimension MAX_CELLSIZE. For example, 10 x
     * 10 passes the per-dimension check but exceeds 50 in total.
     */
    private static final int MAX_TOTAL_CELLSIZE = 50;
    /**
     * Cell split and insert counts per dimension are bounded from MIN_CELLSIZE to MAX_CELLSIZE, 1
     * to 10.
     */
    private static final int MIN_CELLSIZE = 1;
    private static final int MIN_FONTSIZE = 1;
    /**
     * Image sizes have a lower bound of 1 but no matching maximum constant here.
     */
    private static final int MIN_IMAGESIZE = 1;
    private static final int MIN_OBJECTSIZE = 2;

    private Locale mCurrentLocale;
    private Vibrator vib;

    /**
     * Blank final field: Java requires every constructor to assign it exactly once.
     */
    private final String LOG_CAT;
    /**
     * Blank final field, so every constructor must assign it.
     */
    private final int TOOLBAR_ID;
    /***********************************************
     * Variable
     *************************************/
    // 폰트 사이즈 dialog는 모든 엔진에서 동일하여 base activity에서 처리
    private AlertDialog mFontSizeOthersDialog;

    // 표 관련 dialog
    private AlertDialog mSplitCellsDialog; // 셀 나누기
    private AlertDialog mInsertCellsDialog; // 셀 삽입
    private AlertDialog mDeleteCellsDialog; // 셀 삭제
    private AlertDialog mSelectCellsDialog; // 셀 선택

    private ColorPickerAlertDialog mColorPickerAlertDialog;
    /**
     * Title resource id for the color picker dialog, kept alongside the dialog it labels.
     */
    private int mColorPickerTitleID;
    private AlertDialog mResizeDialog; // 이미지 삽입시 크기조절 다이얼로그
    private AlertDialog mResizeImageDialog; // 이미지 삽입시 크기조절 다이얼로그
    private int mMoreColorType;

    protected Menu mMenu; // 엔진 style을 변경하기 위한 menu variable
    protected EvClipBoardHelper mClipBoard; // 클립보드 헬퍼

    protected EV.BWP_OP_INFO mBWPInfo; // 엔진에서 보내주는 Insert/format allowed 정보
    protected int mCellStatus;

    /**
     * Must survive until the viewer is re-run, because an engine popup request spans one life
     * cycle.
     */
    private int m_nPopupType; // 엔진에서 popup 요청이 들어오면 1 life cycle이라 뷰어가 재실행 되기전
                              // 값은 유지 되어야한다.
    private int m_nErrMsgId;

    private AlertDialog mMsgPopup;

    boolean mIsDifType;
    boolean mIsBackPressSave;

    /**
     * A single Toast reference, so a later message can reuse or replace the current one rather
     * than stacking toasts.
     */
    private Toast m_ToastMsg;

    protected EditToolbar mToolbar;
    private Uri mCameraImageUri;
    private Uri mSmemoImageUri;
    protected boolean mbMenuOpen;
    protected boolean mbMenuChange;

    protected Rect mContentRect; // 에디터 화면의 위치, 크기 정보 저장
    protected boolean mBShowIMEAfterScreenChanged;

    private boolean mbSaveAs;
    private Point mImageSize;

    private String mFileSaveAs;

    private String m_strVendor;
    protected String mResizeFileName; // 리사이즈한 이미지 파일명
    /**
     * Boxed Boolean, so it can be null as well as true or false. Unboxing it while null throws
     * NullPointerException.
     */
    protected Boolean mbDeleteResizeFile; // 리사이즈 이미지 파일 삭제 여부

    /**
     * One watcher per numeric input dialog. Each watches edits in that dialog's field.
     */
    TextWatcher resizeWatcher;
    TextWatcher fontSizeWatcher;
    TextWatcher splitWatcher;
    TextWatcher resizeImageWatcher;

    /**
     * -1 lies outside every menu group below, so it never collides with a real sub-menu id.
     */
    static final int EV_SUB_ETC = -1;
    /**
     * Sub-menu ids are grouped by tens per menu. File uses 0-9, view uses 10-19, word insert uses
     * 20-29 and word format uses 30-40. New entries must stay inside their group's range.
     */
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
    /**
     * Word format needs eleven ids, so it runs to 40. The slide groups therefore start at 50
     * instead of 40.
     */
    static final int EV_WORD_FORMAT_FILLS = 40;

    /**
     * Slide and sheet ids follow the same ten-wide grouping. Slide insert uses 50-58, slide format
     * 60-69, sheet insert 70-75 and sheet format 80-94.
     */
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
     * Per-button enable flags, one for each sub-menu id above. Each group of flags mirrors the
     * order of its id group.
     */
    protected boolean m_bFileSave; // Save 버튼
    protected boolean m_bFileSaveAs; // Save as 버튼
    protected boolean m_bViewSlide; // Slide 버튼
    protected boolean m_bViewZoom; // Zoom 버튼
    protected boolean m_bViewReflow; // Reflow 버튼
    protected boolean m_bViewMode; // Edit mode 버튼
    protected boolean m_bViewFind; // Find 버튼
    protected boolean m_bViewReplace; // Replace 버튼
    protected boolean m_bWordInsertImage; // Insert Image 버튼
    protected boolean m_bWordInsertCamera; // Insert Camera 버튼
    protected boolean m_bWordInsertSMemo; // Insert S memo 버튼
    protected boolean m_bWordInsertShape; // Insert Shape 버튼
    protected boolean m_bWordInsertFreedraw; // Insert Free draw 버튼
    protected boolean m_bWordInsertHyperLink; // Insert Hyper link 버튼
    protected boolean m_bWordInsertBookmark; // Insert Bookmark 버튼
    protected boolean m_bWordInsertTable; // Insert Table 버튼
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
    protected boolean m_bSlideInsertFreedraw;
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
    /**
     * Companion text for the sheet merge entry, kept beside its enable flag.
     */
    protected String m_strSheetFormatMerge;

    private AlertDialog m_oIconMenuPopup;
    private IconMenuAdapter m_oMenuAdapter;
    /**
     * The sub-menu currently shown in the icon menu popup. It holds one of the EV_SUB_ or EV_ ids
     * above.
     */
    private int m_nSubMenuId;

    /**
     * Null until assigned. There is one listener for the generic list and one each for the word,
     * slide and sheet menus.
     */
    private DialogInterface.OnClickListener m_oListListener = null;
    private DialogInterface.OnClickListener m_oWordListener = null;
    private DialogInterface.OnClickListener m_oSlideListener = null;
    private DialogInterface.OnClickListener m_oSheetListener = null;

}
