/*
 * Holds the constants that UI units pass between them: enums for unit styles, commands and input
 * events, integer request codes for activity results, string keys and values for activity extras,
 * integer document-type codes with a parallel enum, and drawing modes. Nothing here keeps state or
 * behavior beyond the constants. Enum constants are singletons, so callers can compare them with
 * == or switch on them.
 */
package com.privenex.office.uxcontrol.uiunit;

public class UiEnum {
	/**
	 * UI Unit에서 사용되는 Style의 Type 정의
	 */
	public enum EUnitStyle
	{
		/**
		 * Ordinal 0. No constant here has an explicit value, so every ordinal() follows
		 * declaration order, and inserting a constant shifts the ordinals of all that follow it.
		 */
		eUS_None,
		
		/*
		 * Toolbar Type
		 */
		eUS_ToolbarWord,
		eUS_ToolbarSlide,
		eUS_ToolbarSheet,
		eUS_ToolbarFind,
		eUS_ToolbarReplace,
		eUS_ToolbarFileSync,
		eUS_ToolbarSheetTabControl,

		/*
		 * Toggle Group
		 */
		eUS_ToggleButtonGroupRadio,
		eUS_ToggleButtonGroupCheckBox,

		/*
		 * Dialog Type
		 */
		eUS_DialogNoButton,
		/**
		 * createDialog gives eUS_DialogNoButton no buttons and gives this style the ok string as
		 * positive. eUS_Dialog2Button gets ok and cancel as positive and negative, and
		 * eUS_Dialog3Button gets ok, no and cancel as positive, neutral and negative.
		 */
		eUS_Dialog1Button,
		eUS_Dialog2Button,
		eUS_Dialog3Button,
		/**
		 * createDialog gives this style a single negative button with the cancel string.
		 */
		eUS_Dialog1CancelButton, // except positive button
		eUS_DialogContextMenu,
		eUS_DialogContextMenuNoTitle,
		/**
		 * createDialog gives this style one positive button with the select string, while
		 * eUS_DialogContextMenu and eUS_DialogContextMenuNoTitle get no buttons.
		 */
		eUS_DialogContextMenuButton,
		eUS_DialogSpinner,
		/**
		 * createDialog gives this style one neutral button with the more string. The other dialog
		 * spinner styles get none, and eUS_DialogSpinnerFontDropDown gets no dialog at all.
		 */
		eUS_DialogSpinnerButton,
		eUS_DialogSpinnerDropDown,
		eUS_DialogSpinnerFontDropDown,
		eUS_DialogSpinnerGridDropDown,

		/**
		 * createDialog builds this style with no buttons.
		 */
		eUS_DialogFregment,

		/* Spinner */
		eUS_SpinnerList,
		eUS_SpinnerGrid,
		eUS_SpinnerListButton,
		eUS_SpinnerFontList,
		eUS_SpinnerDropDown,
		eUS_SpinnerCompositedDropDown,
		eUS_SpinnerGridDropDown,

		/* Submenu */
		eUS_SubmenuToolbar,
		eUS_SubmenuSearchOption,
		eUS_Submenu_Align_Center,
		eUS_Submenu_Align_Left,
		eUS_Submenu_Align_Right,
		
		eUS_Viewer,
		eUS_Word,
		eUS_Sheet,
		eUS_Slide,
		eUS_Bookclip,
		eUS_Bookmark,
		eUS_InsertTable_Word,
		eUS_InsertTable_SLIDE,
		/**
		 * Softkeypad가 보이는 경우 발생
		 */
		eUS_SoftInputShown,
		/**
		 * Softkeypad가 보이지 않는 경우 발생
		 */
		eUS_SoftInputHidden,
	}
	
	/**
	 * UI Unit에서 사용되는 Command의 Type 정의
	 */
	public enum EUnitCommand
	{
		/**
		 * As in EUnitStyle, the None constant has ordinal 0 and the rest follow declaration order.
		 * The constants carry no values of their own, so what each one means lies wholly in the
		 * code that switches on it.
		 */
		eUC_None,
		eUC_EditTextChange,
		eUC_BeforeTextChange,
		eUC_AfterTextChange,
		
		eUC_UserValueInput,
		
		/* dialog set value */
		eUC_ShowPanel,
		
		/* WebStorage Download/Upload command */
		eUC_FileUpload,
		eUC_LinkFileUpload,
		eUC_LinkFileUpdate,
		eUC_FileDownload,
		eUC_FileCloudCopy,
		eUC_FileDelete,
		eUC_FileDeleteALL,
		eUC_Install,
		eUC_FileCopy,

		eUC_SheetSelect,
		eUC_ThumbnailSelect,
		
		eUC_FindNext,
		eUC_FindPrev,
		eUC_FindOption,
		eUC_Replace,
		eUC_ReplaceAll,
		eUC_SearchEnd,
		eUC_SearchNo,
		eUC_SearchClose,
		
		eUC_BookclipAdd,
		eUC_BookclipRemove,
		eUC_BookclipExist,
		
		eUC_ItemSelect,
		eUC_FooterItemSelect,
		
		/**
		 * The Dismiss variants and the plain eUC_DialogPositive and eUC_DialogNegative are
		 * distinct constants, so a switch that handles one form does not catch the other.
		 */
		eUC_DialogPositiveDismiss,
		eUC_DialogNeutralDismiss,
		eUC_DialogNegativeDismiss,
		eUC_DialogPositive,
		eUC_DialogNegative,
		
		/** Toolbar Command */
		eUC_ShowToolbarInfo,
		/**
		 * Word Toolbar
		 */
		eUC_WordToolbarSave,
		eUC_WordToolbarUndo,
		eUC_WordToolbarRedo,
		eUC_WordToolbarEdit,
		eUC_WordToolbarFont,
		eUC_WordToolbarParagraph,
		eUC_WordToolbarBulletNumberedList,
		eUC_WordToolbarInsert,
		eUC_WordToolbarFillsBorders,
		eUC_WordToolbarFillsLines,
		eUC_WordToolbarTable,
		eUC_WordToolbarsetFocus,
		/**
		 * Sheet Toolbar
		 */
		eUC_SheetToolbarSave,
		eUC_SheetToolbarUndo,
		eUC_SheetToolbarRedo,
		eUC_SheetToolbarClipboard,
		eUC_SheetToolbarFont,
		eUC_SheetToolbarAlignment,
		eUC_SheetToolbarNumbers,
		eUC_SheetToolbarInsert,
		eUC_SheetToolbarFillsBorder,
		eUC_SheetToolbarEditChart,
		eUC_SheetToolbarCells,
		eUC_SheetToolbarDisable,
		eUC_SheetToolbarEnable,
		
		/**
		 * Sheet Tab Control
		 */
		eUC_SheetSelectSheet,
		eUC_SheetAddSheet,
		eUC_SheetRemoveSheet,
		eUC_SheetRenameSheet,
		eUC_SheetMoveSheet,
		eUC_SheetContext,
		eUC_SheetMergeConfirm,
		/**
		 * SLIDE Toolbar
		 */
		eUC_SlideToolbarSave,
		eUC_SlideToolbarUndo,
		eUC_SlideToolbarRedo,
		eUC_SlideToolbarEdit,
		eUC_SlideToolbarFont,
		eUC_SlideToolbarParagaph,
		eUC_SlideToolbarBulletNumbering,
		eUC_SlideToolbarInsert,
		eUC_SlideToolbarFillsBorders,
		eUC_SlideToolbarFillsLines,
		eUC_SlideToolbarTable,
		
		/** Zoom */
		eUC_ZoomLevelChange,
		eUC_FontSizeChange,
		eUC_IncreaseZoom,
		eUC_DecreaseZoom,
		eUC_SlideNoteShow,
		
		/** Dialog Submenu */
		eUC_TableChange,
		/**
		 * Font Style
		 */
		eUC_FontStyleBold,
		eUC_FontStyleItalic,
		eUC_FontStyleUnderline,
		eUC_FontStyleStrike,
		eUC_FontStyleOutline,
		eUC_FontStyleEmboss,
		eUC_FontStyleEngrave,
		eUC_FontPositionNormal,
		eUC_FontPositionSubscript,
		eUC_FontPositionSuperscript,
		/**
		 * Alignment
		 */
		eUC_AlignmentTop,
		eUC_AlignmentCenterVertical,
		eUC_AlignmentBottom,
		eUC_AlignmentLeft,
		eUC_AlignmentCenterHorizontal,
		eUC_AlignmentRight,
		eUC_AlignmentJustify,
		/**
		 * Bullet
		 */
		/* TAB Selection */
		eUC_BulletTabSelect,
		eUC_NumberingTabSelect,
		/* Bullet Select */
		eUC_BulletNone,
		eUC_BulletCircle,
		eUC_BulletRectangle,
		eUC_BulletDiamond,
		eUC_BulletCheck,
		eUC_BulletArrow,
		/* Numbering Select */
		eUC_NumberingNone,
		eUC_NumberingArabic,
		eUC_NumberingCircledArabic,
		eUC_NumberingUppercase,
		eUC_NumberingLowercase,
		eUC_NumberingRoman,
		/**
		 * Border
		 */
		eUC_BorderInit,
		/* Border Select */
		eUC_BorderTop,
		eUC_BorderMiddle,
		eUC_BorderBottom,
		eUC_BorderLeft,
		eUC_BorderCenter,
		eUC_BorderRight,
		eUC_BorderALL,
		eUC_BorderNone,
		eUC_BorderThin,
		eUC_BorderMedium,
		/**
		 * Columns
		 */
		eUC_ColumnsTypeOne,
		eUC_ColumnsTypeTwo,
		eUC_ColumnsTypeThree,
		eUC_ColumnsApplyToCurrent,
		eUC_ColumnsApplyToAll,
		/**
		 * Context Function Edit
		 */
		eUC_FunctionChange,
		eUC_FunctionContextStart,
		eUC_FunctionOk,
		eUC_FunctionCommaAdd,
		/**
		 * Sheet View Tab
		 */
		eUC_SheetAdd,
		/**
		 * Slide Property Dialog
		 */
		eUC_SlideTypeSelect,
		eUC_SlideAdd,
		eUC_SlideAddTypeSelect,
		eUC_SlideDelete,
		eUC_SlideDuplicate,
		eUC_SlideInsertDismiss,
		eUc_SlideShow,
		/**
		 * Chart Dialog
		 */
		eUC_ChartVerticalBar,
		eUC_ChartHorizontalBar,
		eUC_ChartPie,
		eUC_ChartLine,
		eUC_SortPrimaryAscending,
		eUC_SortPrimaryDescending,
		eUC_SortSecondaryAscending,
		eUC_SortSecondaryDescending,
		eUC_SortFinalAscending,
		eUC_SortFinalDescending,
		eUC_SlideNote,
		/** Setting Dialog */
		eUC_Account_Add,
		eUC_Account_Edit,
		eUC_Account_Chosen_Edit,
		eUC_Account_Chosen_Delete,
		eUC_Account_Delete_Comfirm,
		eUC_Account_Login,
		eUC_Account_Name_Edit_Comfirm,
		eUC_Account_Password_Edit_Comfirm,
		eUC_Account_GoFileBrowser,//Account 설정창 뛰우기전에 Account생성하도록
		eUC_Account_Storage_chosen,
		eUC_Account_Invalid_Address,
		eUC_Account_Invalid_Password,
		eUC_Account_not_exist,
		/** File-Open Dialog */
		eUC_File_NewFolder,
		eUC_File_SelectAccount,
		eUC_File_Rename,
		eUC_File_SaveDialog_Dismiss,
		eUC_File_SaveAs,
		eUC_File_SaveAsOverwite,
		eUC_File_SaveWebUpload,
		eUC_File_ContextMove,
		eUC_File_ContextPaste,
		eUC_File_ContextCopy,
		eUC_File_ContextSend,
		eUC_File_ContextExtract,
		eUC_File_ContextRename,
		eUC_File_ContextDelete,
		eUC_File_ContextProperties,
		eUC_File_Download,// Download 알림창 처리용
		eUC_File_Download_ByOne,
		eUC_File_Big_Folder_Loading,
		eUC_File_ZIP_Encoding,
		eUC_File_ZIP_Extract,
		eUC_File_ZIP_Exit_Preview,
		eUC_File_ZIP_Select,
		eUC_File_Link_Share,
		eUC_File_PptTypeIndex,
		eUC_File_TemplateTypeString,
		eUC_File_CheckedSend,
		eUC_File_CheckedMove,
		eUC_File_CheckedCopy,
		eUC_File_CheckedDelete,
		eUC_File_FolderSelect,
		eUC_File_CheckedFileDelete_Confirm,
		/**	Web Dialog */
		eUC_Web_ViewFile,
		eUC_Web_DownloadFile,
		eUC_Web_GetList,
		/**	Slidepanel Button */
		eUC_LeftPanelOpen,
		eUC_LeftPanelClose,
		eUC_RightPanelOpen,
		eUC_RightPanelClose,
		eUC_BottomPanelOpen,
		eUC_BottomPanelClose,
		// ProgressBar
		eUC_ProgressCancel,
		/** Setting Dialog */
		eUC_Setting_ClearRecentFiles,
		eUC_Setting_ClearRecentFiles_Confirm,
		eUC_Setting_ChangeDefaultFileFormat,
		eUC_Setting_ChangeCustomZoom,
		
		//** Exit **//
		eUC_Doc_Close_Save_Confirm,
		eUC_Doc_Close_Save_No,
		eUC_Doc_Close_Save_Cancel,
		
		eUC_Doc_Edit_Print_Save_Confirm,
		eUC_Doc_Edit_Send_Save_Confirm,
		
		eUC_File_Rename_Exttype,
		
		eUC_CellFormat_Separator,
		
		eUC_Resize_Ratio,
		
		eUC_Download_Overwrite,
		eUC_Download_Overwrite_ByOne,
		eUC_Download_Skip,
		eUC_Download_Cancel,
		eUC_Copy_Overwrite,
		eUC_Copy_Cancel,
		
		eUC_Drag_Move,
		eUC_Drag_Copy,
		eUC_Drag_Cancel,
		
		eUC_Zip_Password_Confirm,
		eUC_Zip_Password_Ok,
		eUC_Zip_Password_Cancel,
		
		eUC_Save_to_2003_format_Confirm,
		eUC_Save_to_2003_format_No,
		
		eUC_Account_Login_Fail,
		eUC_Account_Add_Check_Network,
		
		eUC_File_Close_Actionbar,
		
		eUC_File_Property_Close,
		
		eUC_File_Inline_Rename,
		
		eUC_File_Drag_Begin,
		
		eUC_Start_Anyway,
		
		eUC_ColorPicker_ColorChanged,
		
		eUC_Edit_Anyway,
		eUC_Edit_Cancel,
		
		eUC_File_Preview_Zip,

		eUC_TTS_Show_Play_Button,
		eUC_TTS_Show_Stop_Button,
		eUC_TTS_Select_Play_Complete,
		
		eUC_TTS_Not_Enable,
		eUC_TTS_Audis_Focus_Loss,
		
		eUC_Multiple_Save,
		eUC_Multiple_Close,
		eUC_Multiple_Cancel,
		
		eUC_ShapeStyle_Select_None,
		eUC_ShapeStyle_Select_Normal,
		eUC_ShapeStyle_Select_Bold,
		
		eUC_Sheet_Linebreak,
		
		eUC_ShapePanel_Hide,
		
		eUC_Custom_Margin,
		eUC_Custom_Margin_Cancel,
		
		/**
		 * Live Update
		 */
		eUC_LiveUpdate_StatusChanged, eUC_LiveUpdate_Confirm, eUC_LiveUpdate_Cancel,
		
		/**
		 * Update iCabinet leading
		 */
		eUC_Update_Leading_Registration,
		
		eUC_Update_Previous_Download_OK,
		eUC_Update_Previous_Download_NO,
		
		eUC_DualMonitor_Primary, eUC_DualMonitor_DualMonitor, eUC_DualMonitor_ControllerNote,
		
		/**
		 * Data Network State Changed
		 */
		eUC_Setting_DataNetWork_check, eUC_Setting_DataNetWork_Uncheck,
		
		/**
		 * Setting Menu Item
		 */
		eUC_Setting_LogOut,
		
		/**
		 * Uncertify ICS_ID
		 */
		eUC_Uncertify_Account_Confirm, 
		
		/**
		 * Lock up
		 */
		eUC_Lockup_Password_Confirm, 
		
		/**
		 * zip to slide
		 */
		eUC_Zip_Confirm,

		/**
		 * slide dialog dismiss
		 */
		eUC_SlideDialog_Dismiss,

		/**
		 * share item delete 
		 */
		eUC_Share_Item_Delete,
		
		/**
		 * payment
		 */
		eUC_BILLING_LOCK,
		
		/**
		 * capacity full
		 */
		eUC_capacity_over, 
		
		/**
		 * Sheet Memo Control
		 */
		eUC_Sheet_Memo_Search_First,
		eUC_Sheet_Memo_Search_Last,
		/**
		 * Java allows the trailing comma here, and appending new constants after this one leaves
		 * every existing ordinal unchanged.
		 */
		eUC_Sheet_Memo_Search_Finish,
	}
	
	/**
	 * UI Unit에서 사용되는 Event Type 정의
	 */
	public enum EUnitEvent
	{
		/**
		 * Ordinal 0, like the None constant of the other unit enums.
		 */
		eUE_None,
		eUE_Click,
		eUE_LongClick,
		eUE_SingleTap,
		eUE_DoubleClick,
		eUE_TouchDown,
		eUE_TouchUp,
		eUE_TouchMove,
		eUE_Flick,
		eUE_DragStarted,
		eUE_DragMove,
		eUE_DragDone,
		eUE_ItemSelected,
		eUE_ItemLongClicked,
		eUE_EditTextChanged,
		eUE_TableSelect,
	}
	
	/**
	 * All request codes are non-negative and pairwise distinct, spread over 7 to 19, 40 to 111,
	 * 200 and 300 to 302. A new code must not reuse any of them, or two results would come back
	 * under the same number. Codes must be non-negative because startActivityForResult returns no
	 * result for a negative code.
	 */
	public static class ACTIVITY_REQUEST {
		/**
		 * Gallery를 통해서 이미지를 가져오기 관련 request code
		 */
		static final public int REQ_GET_CONTENT = 7;
		
		/**
		 * 카메라를 활용해서 사진 찍어서 가져오기 관련 request code
		 */
		static final public int REQ_ACTION_IMAGE_CAPTURE = 8;
		
		/**
		 * 카메라영상을 활용해서 동영상 찍어서 가져오기 관련 request code
		 */
		static final public int REQ_ACTION_VIDEO_CAPTURE = 9;
		
		/**
		 * Gallery 호출 관련 request code
		 */
		static final public int REQ_ACTION_GALLERY_PICKER= 10;
		
		static final public int REQ_ACTION_SLIDESHOW = 11;
		
		static final public int REQ_ACTION_SAVE_FOR_RESTART = 12;
		
		static final public int RESULT_SLIDE_PREVIEW_ACTIVITY = 13;
		static final public int REQ_GET_VIDEO_FILE = 14;
		static final public int REQ_CAPTURE_VIDEO = 15;
		
		static final public int REQ_SCREEN_CAPTURE_FILE = 16;
		/**
		 * HeaerFooter and Page Number Dialog와 HeaderFooterBackBuilder와 연동시 request code
		 */
		static final public int HEADERFOOTER_BACK = 17;
		
		/** Install Service */
		static final public int REQ_ACTION_INSTALL_SERVICE = 18;
		
		/** Simula Service */
		static final public int REQ_ACTION_SIMULA = 19;
		
		static final public int MSG_RESULT_CREATE_ROOM_ACTIVITY = 40;
		
		static final public int REQ_TEXT_PREFERENCE = 50;	// 글자색, 배경색 변경.
		/**
		 * Shares its comment with REQ_TEXT_PREFERENCE but has a different value, 60 against 50, so
		 * the two requests stay distinguishable.
		 */
		static final public int REQ_COLOR_CHANGE = 60;	// 글자색, 배경색 변경.
		
		static final public int REQ_PASSCODE = 80;

		static final public int REQ_ACTION_CLOUD_PRINT = 90;	// 클라우드 프린트 관련 request code
		static final public int REQ_ACTION_LAUNCH_DOC = 91;		// URL로 들어와서 cMain.LaunchDoc()할때 사용할 requestCode
		static final public int REQ_LAUNCH_CHROMECAST = 92;		// Chromecast Device Chooser Dialog를 띄우는 activity를 launch할때 사용할 requestCode
		
		static final public int REQ_RIBBON_UPDATE	= 101;
		
		static final public int REQ_SHEET_FX_INSERT_PHONE_ACTIVITY = 110;
		
		// android process text action
		static final public int PROCESS_TEXT_REQUEST_CODE = 111;
		
		// 업그레이드
		static final public int REQ_UPGRADE_ACCOUNT = 200;
		
		// 비회원 로그인
		static final public int REQ_OFFLIE_GUEST_LOGIN = 300;
		static final public int REQ_GUEST_LOGIN_LOAD_USERINF0 = 301;
		static final public int REQ_GUEST_REIGST = 302;
	}
	
	
	
	/**
	 * String keys for Intent extras. Sender and receiver must use the same key text, so changing a
	 * key's string changes both sides at once.
	 */
	public static class ACTIVITY_EXTRATYPE {
		/**
		 * Slide Show 실행시 사용되는 extra data type 정의
		 */
		public static String EXTRATYPE_SLIDESHOW = "SlideShow Type";
		
		public static String PAGE_LAYOUT_INFO = "PageLayoutInfo";

		/**
		 * A key distinct from PAGE_LAYOUT_INFO, not a sub-entry of it, because extras are looked
		 * up by exact string.
		 */
		public static String PAGE_LAYOUT_INFO_COLUMNS = "PageLayoutInfo_columns";
		
		public static String TemplateState = "TemplateState";
	}
	
	public static class ACTIVITY_EXTRAVALUE {
		/**
		 * Slide Show 실행시 사용되는 extra data value 정의
		 * "First"인 경우 첫페이지부터 slide를 시작한다.
		 */
		public static String EXTRAVALUE_SLIDESHOW_FIRST = "First";

		/**
		 * Slide Show 실행시 사용되는 extra data value 정의
		 * "Current"인 경우 현재 편집중인 slide부터 slide를 시작한다.
		 */
		public static String EXTRAVALUE_SLIDESHOW_CURRENT = "Current";
	}
	
	
	/**
	 * Plain int codes. Values 0 to 4 match the ordinals of eDocumentType, for instance TYPE_SHEET
	 * 1 and eTYPE_SHEET.ordinal() 1. TYPE_FAVORITE 5, TYPE_CSV 6, TYPE_RTF 7 and TYPE_NONE -1 have
	 * no enum counterpart.
	 */
	public interface DocumentTypes
	{
		public static final int TYPE_DOCUMENT		= 0;
		public static final int TYPE_SHEET			= 1;
		public static final int TYPE_SLIDE			= 2;
		public static final int TYPE_TEXT			= 3;
		public static final int TYPE_PDF			= 4;
		public static final int TYPE_FAVORITE		= 5;
		public static final int TYPE_CSV			= 6;
		public static final int TYPE_RTF			= 7;
		/**
		 * -1 lies outside 0 to 7, the range the other codes use, so it cannot be taken for a real
		 * type.
		 */
		public static final int TYPE_NONE 			= -1;
	}
	
	
	/**
	 * Covers only the first five document kinds. Mapping a DocumentTypes code through values()[n]
	 * works for 0 to 4 but throws ArrayIndexOutOfBoundsException for 5, 6, 7 or -1.
	 */
	public enum eDocumentType
	{
		eTYPE_DOCUMENT,
		eTYPE_SHEET,
		eTYPE_SLIDE,
		eTYPE_TEXT,
		eTYPE_PDF,
	}
	
	/**
	 * Unlike the other enums here, NONE comes last rather than first, so ordinal 0 is SHAPE and
	 * NONE is ordinal 9.
	 */
	public enum EDrawingMode
	{
		SHAPE,
		TABLE,
		TABLE_ERASE,
		TEXT_FORMAT,
		TEXT_CORRECTION,
		CELL_FORMAT,
		
		LASSO,
		TEXT_SELECTION,
		PANNING,
		NONE,
	}
	
}
