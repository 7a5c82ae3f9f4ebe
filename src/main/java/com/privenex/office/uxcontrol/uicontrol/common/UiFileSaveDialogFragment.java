/*
 * Runs the dialog in which the user picks a storage, a folder and a file name for saving or
 * exporting the open document, and reports the chosen target to an OnSavePathDialogListener. The
 * host creates it with newInstance and then calls the setters, setFileName above all, before the
 * fragment's activity is created. onCreateDialog builds the dialog around the inflated layout.
 * onActivityCreated then picks a FmFileOperator, either restored or chosen by adjustInitPath,
 * binds the views in initUI and lists folders. Folder clicks, storage spinner changes and
 * new-folder commands all work through that one operator. Its finished listings come back through
 * onEvent. The static fields SAVE_PATH_INITIALIZED, INIT_ACCESS_OPERATOR_ADAPTER and
 * LAST_ACCESS_OPERATOR_ADAPTER carry the starting location from one dialog instance to the next.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatAlertDialog;
import com.privenex.CommonContext;
import com.privenex.common.CoNotification;
import com.privenex.common.base.PoDialogFragmentAppLogBase;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.common.service.PoDocInfoInterface;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceInterface.PoServiceStorageData;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.service.PoStorageSelectSpinner;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.NetworkStatusReceiver;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.inputfilter.FileInputFilter;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.CloudFileUtil;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.saf.SafHelper;
import com.privenex.office.uxcontrol.uicontrol.AddCloudDialog;
import com.privenex.office.uxcontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.UiFolderCreateDialog;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.service.fragment.FmtHomeNavigator;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A single object receives every callback the dialog depends on: file-operator events, storage
 * spinner choices, cloud login notices, folder-create commands and user-info results. Each of
 * these updates the shared fields m_oFileOperator, mServiceStorage, mCurrentPath and m_oListItems.
 */
public class UiFileSaveDialogFragment extends PoDialogFragmentAppLogBase implements View.OnClickListener, AdapterView.OnItemClickListener, PoLinkUserInfo.PoLinkUserInfoListener, 
PoStorageSelectSpinner.OnStorageSelectListener, FmFileOperator.IEventListener, CloudLoginManager.OnLoginNotifyListener, UiUnitView.OnCommandListener, FmtHomeNavigator.FmtHomeNavigatorListener{

	/**
	 * OnFilePathSelected is called only from onPositiveBtnClick, after the name and the target
	 * have passed their checks. OnSaveDialogCancelDismiss comes from the cancel buttons.
	 * OnSaveDialogDismiss comes from onDismiss on every dismissal, so a cancel delivers both
	 * cancel callbacks.
	 */
	public interface OnSavePathDialogListener {
		public void OnFilePathSelected(SaveMode oSaveMode, String a_oCurrentPath, String a_strFileName, PoServiceStorageData storageData);
		public void OnSaveDialogCancelDismiss();
		public void OnSaveDialogDismiss();
	}
	
	/**
	 * Each mode carries a title and a button string resource. onCreateDialog uses titleResId as
	 * the dialog title, and for EXPORT_PO_FORMAT it first fills that title with the extension.
	 */
	public enum SaveMode {
		SAVE 			(R.string.string_common_contextmenu_saveas,			R.string.string_wordeditor_mainmenu_save),
		EXPORT_PDF		(R.string.string_word_menu_pdf_export, 				R.string.string_wordeditor_mainmenu_save), 
		EXPORT_PO_FORMAT(R.string.original_format_export,					R.string.string_filesave_button_export),
		MAKE_DUPLICATE	(R.string.make_duplicate,							R.string.string_filesave_button_export), 
		SEND_EMAIL		(R.string.string_filesave_button_export,			R.string.string_filesave_button_export);		
		
		int    titleResId;
		int    buttonResId;
		SaveMode( int title , int button){
			titleResId	= title;
			buttonResId = button;			
		}
	}
	
    public final static int REQUEST_SAVEAS_UPGRADEACCOUNT = 1;
	
	private TextView m_TvBannerText;
	private RelativeLayout m_RlPremiumBanner;
	private ImageView m_IbBannerClose;
	
	public final static String TAG = "file_save";
	/**
	 * These keys are written by onSaveInstanceState. onCreate reads back the plain fields, and
	 * onActivityCreated reads back the view text, the selection, the storage and the operator
	 * state, because the views do not exist yet in onCreate.
	 */
	private static final String SAVE_FILE_NAME = "file_save_file_name";
	private static final String SAVE_CURRENT_PATH = "file_save_current_path";
	private static final String SAVE_EXT_NAME = "file_save_ext_name";
	private static final String SAVE_PO_FORMAT_PATH = "file_save_po_format_path";
	private static final String SAVE_SAVE_MODE = "file_save_save_mode";
	private static final String SAVE_IS_NEW_DOC = "file_save_new_doc";
	private static final String SAVE_PO_PATH_VIEW_TEXT = "file_save_po_path_view_text";
	private static final String SAVE_EDIT_TEXT = "file_save_edit_text"; 
	private static final String SAVE_EDIT_TEXT_SELECTION_START = "file_save_selection_start";
	private static final String SAVE_EDIT_TEXT_SELECTION_END = "file_save_selection_end";
	private static final String SAVE_SERVICE_STORAGE = "file_save_service_storage";
	private static final String SAVE_OPERATOR = "file_save_operator";
	private static final String SAVE_OPERATOR_CURRENT_PATH = "file_save_operator_current_path";
	
	/**
	 * This static flag outlives a single dialog. adjustInitPath sets it the first time it places
	 * an existing document in SAVE mode. Later dialogs then start in LAST_ACCESS_OPERATOR_ADAPTER
	 * instead of resetting the path.
	 */
	public static boolean SAVE_PATH_INITIALIZED = false;

	private String m_strExtName;
	private String m_szFullFileName;
	/**
	 * mCurrentPath starts empty so that adjustInitPath fills it from the operator, unless
	 * setCurrentPath has already given a value.
	 */
	private String mCurrentPath 		= "";
	private String mPoFormatPath;
	private int m_bUserLevel	   		= 1;
	private OnSavePathDialogListener m_oOnSavePathDialogListener;
	
	private boolean mIsNewDoc;
	
	private boolean mHideStorageSpinner = false;
	
	private View m_oView;
	private EditText m_oFileNameEditText;
	private TextView m_oExtTextView;
	private ImageButton m_ibPremiumService;
	
	private LinearLayout m_oStorageSelectBackground;
	private PoStorageSelectSpinner m_oStorageSelectSpinner;
	
	private TextView m_oCurrentPathTextView;
	private ImageButton m_oNewFolderButton;
	private ListView m_oFolderListView;
	RelativeLayout mRlConnectfail;
	private ImageButton m_ibAddCloud;
	private FolderListAdapter m_oFolderPathListAdapter;
	
	private MenuItem m_oSaveMenuItem;
	private ProgressBar mFileListProgress;
	
	private SaveMode m_oSaveMode = SaveMode.SAVE;
	/**
	 * adjustInitPath reads INIT_ACCESS_OPERATOR_ADAPTER. onDestroy overwrites
	 * LAST_ACCESS_OPERATOR_ADAPTER with the mode of the operator in use, which is always a folder
	 * mode once getFileOperator has mapped it.
	 */
	public static FmOperationMode INIT_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink;
	public static FmOperationMode LAST_ACCESS_OPERATOR_ADAPTER = FmOperationMode.PoLink;

	private FmFileOperator m_oFileOperator;
	private PoDocInfoInterface m_oPoLinkDocInfoInterface;
	private CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	private PoServiceStorageType mOpenStorageType;
	/**
	 * mServiceStorage defaults to PoLink. initSpinnerSelection, storageSelect, state restore and
	 * setPoServiceStorageData replace it, and many checks read its type to choose between cloud,
	 * PoLink and local behaviour.
	 */
	private PoServiceStorageData mServiceStorage = new PoServiceStorageData(PoServiceStorageType.PoLink);

	/**
	 * Holds the storage the user picked while a team-properties request is pending;
	 * onPropertiesResult applies it once the permission answer arrives.
	 */
	private PoServiceStorageData mSelectedStorageData;
	
	private PoServiceInterface mServiceInterface;
	
	private CloudLoginManager mCloudLoginManager;
	private Dialog addCloudDialog;
	/**
	 * Backing list for FolderListAdapter. The adapter reads this field on every call, so
	 * reassigning it and then calling notifyDataSetChanged is enough to show a new listing.
	 */
	private List<FmFileItem> m_oListItems = new ArrayList<>();

	/**
	 * The mode is stored by its ordinal under "mode", and onCreateDialog maps it back through
	 * SaveMode.values(). Reordering the enum constants therefore changes what stored arguments
	 * mean.
	 */
	public static UiFileSaveDialogFragment newInstance( SaveMode oSaveMode) {
		UiFileSaveDialogFragment oNewFileFragment = new UiFileSaveDialogFragment();
		Bundle oBundle = new Bundle();
		oBundle.putInt("mode", oSaveMode.ordinal());
		oNewFileFragment.setArguments(oBundle);
		return oNewFileFragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null) {
        	if(getActivity() instanceof UxOfficeBaseActivity)
        		((UxOfficeBaseActivity)getActivity()).notifyRestoreSaveDialog(this);
        	
        	mIsNewDoc = savedInstanceState.getBoolean(SAVE_IS_NEW_DOC);
        	m_szFullFileName = savedInstanceState.getString(SAVE_FILE_NAME);
        	mCurrentPath = savedInstanceState.getString(SAVE_CURRENT_PATH);
        	m_strExtName = savedInstanceState.getString(SAVE_EXT_NAME);
        	mPoFormatPath = savedInstanceState.getString(SAVE_PO_FORMAT_PATH);
        	// This restored mode is overwritten in onCreateDialog whenever arguments exist,
        	// because the arguments carry the mode as well.
        	m_oSaveMode = (SaveMode)savedInstanceState.getSerializable(SAVE_SAVE_MODE);
        }
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(SAVE_IS_NEW_DOC, mIsNewDoc);
		outState.putString(SAVE_FILE_NAME, m_szFullFileName);
		outState.putString(SAVE_CURRENT_PATH, mCurrentPath);
		outState.putString(SAVE_EXT_NAME, m_strExtName);
		outState.putString(SAVE_PO_FORMAT_PATH, mPoFormatPath);
		outState.putSerializable(SAVE_SAVE_MODE, m_oSaveMode);
		
		outState.putString(SAVE_PO_PATH_VIEW_TEXT, m_oCurrentPathTextView.getText().toString());
		outState.putString(SAVE_EDIT_TEXT, m_oFileNameEditText.getText().toString());
		outState.putInt(SAVE_EDIT_TEXT_SELECTION_START, m_oFileNameEditText.getSelectionStart());
		outState.putInt(SAVE_EDIT_TEXT_SELECTION_END, m_oFileNameEditText.getSelectionEnd());
		outState.putParcelable(SAVE_SERVICE_STORAGE, mServiceStorage);
		
		// Only the operator's mode and path are stored. onActivityCreated rebuilds the operator
		// from the mode and then lists the saved path, because a newly created operator starts at
		// its own default folder.
		outState.putSerializable(SAVE_OPERATOR, m_oFileOperator.getOperationMode());
		outState.putString(SAVE_OPERATOR_CURRENT_PATH, m_oFileOperator.getCurrentPath());
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(m_oView != null){
			setCancelable(true);
			setStyle(STYLE_NO_FRAME, 0);
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		
		else {	
			m_oView = inflater.inflate(R.layout.frame_dialog_save, container);		
			return m_oView;
		}
	}
	
	/**
	 * m_oView must already be inflated, which onCreateDialog or onCreateView ensures.
	 */
	public boolean isShow () {
		return m_oView.isShown();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {	
		m_oView = LayoutInflater.from(this.getActivity()).inflate(R.layout.frame_dialog_save, null, false);
		Bundle oBundle = getArguments();
		String title = "";
		// logext is captured before m_strExtName may be forced to "pdf". The PDF log title
		// therefore carries the document's own extension, for example "PDFExport.docx".
		String logext = m_strExtName;
		if(oBundle != null )
		{
			m_oSaveMode = SaveMode.values()[oBundle.getInt("mode")];
			CMLog.w("PDF_EXPORT", "UiFileSaveDialogFragment - onCreateDialog() - m_oSaveMode : [" + m_oSaveMode + "]");
			if(m_oSaveMode == SaveMode.EXPORT_PDF) 
			{
				m_strExtName = "pdf";			
			}
		}
		
		if(m_oSaveMode.equals(SaveMode.EXPORT_PDF))
		{
			String logTitle = "PDFExport";
			logTitle = logTitle + "." + logext;
			updatePageCreateLog("SaveAs", logTitle);
			recordPageEvent();
		}
		// For EXPORT_PO_FORMAT the title resource is a format string filled with the extension,
		// and the whole result is upper-cased. With extension "xlsx", the extension and the rest
		// of the title both come out in capitals.
		if(m_oSaveMode == SaveMode.EXPORT_PO_FORMAT)
			title = String.format(getString(m_oSaveMode.titleResId), m_strExtName).toUpperCase();
		else
			title = getString(m_oSaveMode.titleResId);
		
		// The positive button leaves the dialog open when onPositiveBtnClick returns false, so the
		// user can correct the name. A successful save, a cancel and any other click all end in
		// dismiss().
		AppCompatAlertDialog dialog = (AppCompatAlertDialog)DlgFactory.createDefaultDialogWithView(getActivity(), title, 0, null, getString(R.string.string_filesave_save), getString(android.R.string.cancel), null, m_oView, false, false, new DialogListener(){
    		@Override
			public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
    			// D-log Page Event
    			if(bPositive) {
    				boolean bret = onPositiveBtnClick();
    				if(bret == false)
    				{
						return;
    				}
    			}
    			if(bNegative) {
    				if(m_oSaveMode.equals(SaveMode.EXPORT_PDF))
    				{
    					recordClickEvent("Cancel");
    				}	
    				if(m_oOnSavePathDialogListener != null) {
    					m_oOnSavePathDialogListener.OnSaveDialogCancelDismiss();
    				}
    			}
				dismiss();
    		}
    	});
		

		return dialog;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(savedInstanceState != null) {
			FmOperationMode oMode = (FmOperationMode) savedInstanceState.getSerializable(SAVE_OPERATOR);
			// The saved mode is already a folder mode, so getFileOperator passes it through
			// unchanged.
			m_oFileOperator = getFileOperator(oMode);
		}
		else
			adjustInitPath();
		initUI();
		checkOrangeDMFI();
		
		if(savedInstanceState == null) {
			setCurrentFolderText( mCurrentPath );
		}
		else{
			// The storage is restored only after initUI, because initSpinnerSelection inside
			// initUI derives mServiceStorage again from the operator's mode and would otherwise
			// overwrite it.
			mServiceStorage = savedInstanceState.getParcelable(SAVE_SERVICE_STORAGE);
			m_oCurrentPathTextView.setText( savedInstanceState.getString( SAVE_PO_PATH_VIEW_TEXT ) );
			m_oFileNameEditText.setText( savedInstanceState.getString( SAVE_EDIT_TEXT ) );
			
			m_oFileNameEditText.setSelection(savedInstanceState.getInt( SAVE_EDIT_TEXT_SELECTION_START ), savedInstanceState.getInt( SAVE_EDIT_TEXT_SELECTION_END ));
			String currentPath = savedInstanceState.getString(SAVE_OPERATOR_CURRENT_PATH);
			// The list is rebuilt at the operator's saved path, not at mCurrentPath. The path
			// label then gets a trailing "/" appended to the path made relative to
			// ROOT_FILE_MANAGER_PATH.
			m_oListItems = makeFileList(m_oFileOperator, currentPath);
			m_oFolderPathListAdapter.notifyDataSetChanged();
			
			mCurrentPath = FmFileUtil.getReleativePath(FmFileDefine.ROOT_FILE_MANAGER_PATH, currentPath);
			setCurrentFolderText(mCurrentPath + "/");
			
			setListProgress( false );
		}
		
		
		setListeners();
		checkButtonEnable();
		
		// Asks the operator to list again. When the listing finishes, onEvent replaces
		// m_oListItems and the path label, so this final view reflects the operator's actual
		// folder.
		m_oFileOperator.refresh();
		
		// Added here and removed in onDestroy. While it is registered, network changes toggle the
		// connect-fail panel for cloud storage.
		CommonContext.addNetworkStatusListener(mNetworkStatusListener);
	}
	
	private void checkOrangeDMFI()
	{
		if(PoLinkUserInfo.getInstance().isOrangeProUser() && mServiceStorage.getServiceStorageType().equals(PoServiceStorageType.PoLink))
		{
			m_oNewFolderButton.setEnabled(false);
			m_oFolderListView.setVisibility(View.GONE);
			setListProgress(false);
		}
		else
		{
			m_oNewFolderButton.setEnabled(true);
		}
	}
 	 
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		
		if(m_oOnSavePathDialogListener != null) {
			m_oOnSavePathDialogListener.OnSaveDialogDismiss();
		}
	}

	private void adjustInitPath() {
		
		if(mIsNewDoc == false && m_oSaveMode == SaveMode.SAVE){
			
			// 문서의 마지막 경로를 관리, 마지막 경로가 유효하지 않을경우,,,
			
			FmOperationMode oMode = INIT_ACCESS_OPERATOR_ADAPTER;
			// The 80 here matches the 80-character limit that initUI puts on the name field.
			if(EditorUtil.getFileNameWithoutExtension(m_szFullFileName).length() > 80){
				m_oFileOperator = getFileOperator(FmOperationMode.PoLink);
				m_oFileOperator.makeFileList("PATH://drive/Inbox/");
			}
			else {
				
				if(!SAVE_PATH_INITIALIZED){
					
					// 최초 위치 설정이 안되있는 상태
					if(oMode.isPoDriveMode()){
						m_oFileOperator = getFileOperator(FmOperationMode.PoLink);
						// A plain PoLink operator is created only so that copyFolderPath can take
						// its current folder for the folder-mode operator.
						FmFileOperator oOperator = FmFileDomain.instance().createOperator(getActivity(), FmOperationMode.PoLink);
						m_oFileOperator.copyFolderPath(oOperator);
					}
					else{
						m_oFileOperator = getFileOperator(FmOperationMode.PoLink);
						m_oFileOperator.initializePath();
					}
					SAVE_PATH_INITIALIZED = true;
				}
				else{
					
					// 최초 위치 설정이 되있는 상태
					m_oFileOperator = getFileOperator(LAST_ACCESS_OPERATOR_ADAPTER);
				}

			}	
		}
		else{
			
			// 문서의 마지막 경로를 관리하지 않음, 마지막 경로가 유효하지 않을경우,,,
			FmOperationMode oMode = INIT_ACCESS_OPERATOR_ADAPTER;
			// Every drive mode collapses to a PoLink folder operator. A drive mode other than
			// PoLink starts from an initialized path. Any other mode copies the fresh operator's
			// folder when isExist confirms it, and initializes the path otherwise.
			if(oMode.isPoDriveMode())
				m_oFileOperator = getFileOperator(FmOperationMode.PoLink);
			else
				m_oFileOperator = getFileOperator(oMode);
			
			FmFileOperator oOperator = FmFileDomain.instance().createOperator( getActivity(), oMode );
			if((oMode.isPoDriveMode() && oMode != FmOperationMode.PoLink) == true) {
				m_oFileOperator.initializePath();
			}
			else {
				if(oOperator.isExist(FmFileUtil.addPathDelemeter(oOperator.getCurrentPath()), true))
					m_oFileOperator.copyFolderPath(oOperator);
				else
					m_oFileOperator.initializePath();
			}
		}
		
		// mCurrentPath is filled only when empty, so a path given through setCurrentPath takes
		// precedence. A null current path is only logged, and initUI still proceeds with it.
		if(TextUtils.isEmpty(mCurrentPath)) {
			mCurrentPath = m_oFileOperator.getCurrentPath();
			if(mCurrentPath == null){
				CMLog.e("ssy79", "UiFileSaveDialogFragment - adjustInitPath() - mCurrentPath == null - m_oFileOperator : [" + m_oFileOperator + "]");
			}
			else
				CMLog.i("ssy79", "UiFileSaveDialogFragment - adjustInitPath() - mCurrentPath : [" + mCurrentPath + "]");
		}
	}
	
	private void initUI() {
		
		m_RlPremiumBanner = (RelativeLayout) m_oView.findViewById(R.id.premiumbanner);
		m_TvBannerText = (TextView) m_oView.findViewById(R.id.tvBanner);
		m_IbBannerClose = (ImageView) m_oView.findViewById(R.id.ivBanner_close);
		setPremiumBannerVisibility();

		m_oFileNameEditText = (EditText) m_oView.findViewById(R.id.holder_edit_common_filesave_filename);
		m_oExtTextView = (TextView) m_oView.findViewById(R.id.ext_name);
		
		m_oStorageSelectBackground = (LinearLayout) m_oView.findViewById(R.id.select_storage_bg);
		m_oStorageSelectSpinner = (PoStorageSelectSpinner) m_oView.findViewById(R.id.select_storage);
		// Duplicate mode switches the spinner into its save mode before the list of save-as
		// storage types is built.
		m_oStorageSelectSpinner.setSaveMode(m_oSaveMode == SaveMode.MAKE_DUPLICATE ? true: false);
		m_oStorageSelectSpinner.initSaveAsAvailableStorageTypes();
		if(mHideStorageSpinner)
			m_oStorageSelectSpinner.setVisibility(View.GONE);
		
		// Derives the spinner selection and mServiceStorage from the operator chosen earlier. This
		// needs m_oFileOperator to be non-null, and it runs before m_oCurrentPathTextView is
		// bound.
		initSpinnerSelection(m_oFileOperator.getOperationMode(), mCurrentPath);
		
		m_oCurrentPathTextView = (TextView) m_oView.findViewById(R.id.current_path);
		m_oNewFolderButton = (ImageButton) m_oView.findViewById(R.id.new_folder_button);
		m_oFolderListView =  (ListView) m_oView.findViewById(R.id.folder_list);
		mRlConnectfail = (RelativeLayout) this.m_oView.findViewById( R.id.rlConnectfail );
		m_ibAddCloud = (ImageButton) m_oView.findViewById( R.id.ibAddCloud );
		m_ibAddCloud.setVisibility( View.GONE );
		
		// file name, 가능한 문자로 변환 작업 추가
		String fileName = EditorUtil.getFileNameWithoutExtension(m_szFullFileName);
		// A name that fails isAvailableFilename and contains a colon keeps only the text after the
		// first colon. For example, "a:b" becomes "b", and "x:y:z" becomes "y:z".
		if( !FmFileUtil.isAvailableFilename(fileName) && fileName.contains(":")){
			int index = fileName.indexOf(":");
			fileName = fileName.substring(index+1, fileName.length());
		}
		
		// The duplicate-name resource is a format string that wraps the original name.
		if(m_oSaveMode == SaveMode.MAKE_DUPLICATE)
			fileName = String.format(getString(R.string.make_duplicate_filename), fileName);
			
		m_oFileNameEditText.setFocusableInTouchMode(true);
		// The filter is installed before setText, and a TextView applies its input filters to set
		// text too, so a name longer than 80 characters is cut to fit.
		FileInputFilter filter = new FileInputFilter(getActivity(), false);
		filter.setMaxLength(80);
		m_oFileNameEditText.setFilters(filter.getFilters());
		m_oFileNameEditText.setText(fileName);
		// Places the cursor after the last character so that typing appends to the suggested name.
		m_oFileNameEditText.setSelection(m_oFileNameEditText.getText().length());
		// On tablets a tap forces the plain-text input type and asks for the soft keyboard.
		// onEvent also resets the input type when loading ends.
		if(DeviceUtil.isTablet(getActivity())) {
			m_oFileNameEditText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(m_oFileNameEditText.getInputType() !=InputType.TYPE_CLASS_TEXT)
						m_oFileNameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
					
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(m_oFileNameEditText, InputMethodManager.SHOW_IMPLICIT);
				}
			});
		}
		
		// The label shows the extension with a dot, for example ".docx" for "docx". checkFileExist
		// reads the extension back from this label.
		m_oExtTextView.setText("." + m_strExtName);
		m_oListItems = makeFileList(m_oFileOperator, mCurrentPath);
		
		m_oFolderPathListAdapter = new FolderListAdapter( getActivity() );
		m_oFolderListView.setAdapter(m_oFolderPathListAdapter);
		// The progress bar is bound last. checkButtonEnable reads its visibility, so
		// setListProgress and checkButtonEnable must not run before initUI completes.
		mFileListProgress = (ProgressBar) m_oView.findViewById(R.id.pbStorageLoading);
	}
	
	@Override
	public void onResume() {
		if(DeviceUtil.isPhone(getActivity()))
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// 문서의 마지막 경로를 관리
		if( m_oFileOperator != null ) LAST_ACCESS_OPERATOR_ADAPTER = m_oFileOperator.getOperationMode();
		
		CommonContext.removeNetworkStatusListener(mNetworkStatusListener);
		
		super.onDestroy();
	}

	private void setListeners() {	
		// Each edit re-runs checkButtonEnable, so clearing the name to zero characters disables
		// Save at once.
		m_oFileNameEditText.addTextChangedListener(new CustumedTextWatcher());	

		m_oStorageSelectSpinner.setOnStorageSelectListener(this);
		m_oNewFolderButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Creating a folder in cloud storage needs the network, so offline the user gets a
				// toast and no dialog.
				if( mServiceStorage.getServiceStorageType().isCloudStorage() &&	!DeviceUtil.isNetworkEnable(CommonContext.getFmActivity())){
					Toast.makeText(getActivity(), getString(R.string.string_info_Offline), Toast.LENGTH_SHORT).show();
					return;
				}

				// The folder dialog posts its result back through onCommand with
				// eUC_File_NewFolder and the typed name.
				UiFolderCreateDialog newFolderDialog = new UiFolderCreateDialog(getActivity(), m_oFileOperator.getOperationMode());
				newFolderDialog.createView();
				newFolderDialog.registerCommandListener(UiFileSaveDialogFragment.this);
				newFolderDialog.show( true );

			}
		});
		
		m_oFolderListView.setOnItemClickListener(this);
		// Every new operator needs both of these calls before refresh. storageSelect and
		// refreshFolderList repeat them after they replace m_oFileOperator.
		m_oFileOperator.setEventListener(this);
		m_oFileOperator.initFileOperatorThreadEvent();
	}

	/**
	 * The new storage is ignored only while the current type is Other. Since the default is
	 * PoLink, a first call always takes effect.
	 */
	public void setPoServiceStorageData(PoServiceStorageData storageType) {
		if(mServiceStorage.getServiceStorageType() != PoServiceStorageType.Other) {
			mServiceStorage = storageType;
		}
	}

	public void setSaveMenuItem(MenuItem saveMenuItem) {
		m_oSaveMenuItem = saveMenuItem;
	}
	
	/**
	 * Maps the five base modes to their folder variants, so LocalUSB becomes LocalUSBFolder. A
	 * mode that is already a folder mode, or any other mode, is passed through unchanged.
	 */
	private FmFileOperator getFileOperator(FmOperationMode oFmOperationMode) {
		if(oFmOperationMode == FmOperationMode.PoLink) {
			oFmOperationMode = FmOperationMode.PoLinkFolder;
		}
		else if(oFmOperationMode == FmOperationMode.WebStorage) {
			oFmOperationMode = FmOperationMode.WebStorageFolder;
		}
		else if(oFmOperationMode == FmOperationMode.LocalStorage) {
			oFmOperationMode = FmOperationMode.LocalStorageFolder;
		}
		else if(oFmOperationMode == FmOperationMode.LocalExtSDcard){
			oFmOperationMode = FmOperationMode.LocalExtSDCardFolder;
		}
		else if(oFmOperationMode == FmOperationMode.LocalUSB){
			oFmOperationMode = FmOperationMode.LocalUSBFolder;
		}
		
		return FmFileDomain.instance().createOperator( getActivity(), oFmOperationMode );
	}
	
	/**
	 * Builds the folder list of the given directory, with the inbox folder placed first.
	 */
	private List<FmFileItem> makeFileList(  FmFileOperator oFormFileOperator, String a_strRootDirectory ) {
		// A null operator or missing list data yields null. The root is set on the list data only
		// when it is non-empty, and it is then listed. Each inbox item is inserted at index 0, so
		// with several inbox folders the last one found comes first, while all other items keep
		// the operator's order.
		if(oFormFileOperator==null)
			return null;
		
		List<FmFileItem> oFileList = new ArrayList<FmFileItem>();
		
		oFormFileOperator.clearFileList();
		
		if( a_strRootDirectory!=null && a_strRootDirectory.length() > 0 ) {
			oFormFileOperator.getFileListData().setCurrentPath( a_strRootDirectory );
		}
		
		oFormFileOperator.makeFileList( a_strRootDirectory );
		FmFileListData oFmFileListData = oFormFileOperator.getFileListData();
		if( oFmFileListData == null ) {
			Toast.makeText(getActivity(), getResources().getString(R.string.string_common_filesave_errmsg_create_folder), Toast.LENGTH_SHORT).show();
			return null;
		}
		oFileList.clear();
		
		List<FmFileItem> oListItems = oFmFileListData.m_oFileAdapter.getFileList();
		for(int i=0; i<oListItems.size(); i++) {
			if(oListItems.get(i).isInBoxFolder())
				oFileList.add(0, oListItems.get(i));
			else
				oFileList.add(oListItems.get(i));
		}
		
		return oFileList;
	}
		
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int nOperationResult = m_oFileOperator.onSelect( m_oListItems.get( position ) );
		if(m_oFileOperator.getOperationMode()==FmOperationMode.WebStorageFolder && nOperationResult == 3 ) {
			setListProgress( true );
		}
		
		if(nOperationResult == 12){
			if(FmFileUtil.isAirplaneModeOn(getActivity()))
				CoNotification.Error(getActivity(), R.string.cm_error_title, R.string.string_network_airplane_mode);
			else
				CoNotification.Error(getActivity(), R.string.cm_error_title, R.string.string_network_not_connect);
			return;
		}
		
		FmFileListData oFmFileListData = m_oFileOperator.getFileListData();
		if(oFmFileListData == null) {
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.string_common_filesave_errmsg_create_folder), Toast.LENGTH_SHORT).show();
			return;
		}
		// The path label follows the operator's new current folder, made relative to
		// ROOT_FILE_MANAGER_PATH, before the list is rebuilt.
		mCurrentPath = FmFileUtil.getReleativePath(FmFileDefine.ROOT_FILE_MANAGER_PATH, m_oFileOperator.getCurrentPath() );
		setCurrentFolderText( mCurrentPath + "/" );
		
		if( nOperationResult == 0 ) {
			m_oListItems = makeFileList(m_oFileOperator, mCurrentPath);
		}
		else {
			m_oListItems.clear();
		}
		m_oFolderPathListAdapter.notifyDataSetChanged();
		checkButtonEnable();
	}
	
	private void setCurrentFolderText( String a_strSelectedPath ) {
		
		if( getActivity() == null || m_oCurrentPathTextView == null )
			return;
		
		
		if(PoLinkUserInfo.getInstance().isOrangeProUser() && mServiceStorage.getServiceStorageType().equals(PoServiceStorageType.PoLink)) {
			m_oCurrentPathTextView.setText( getString(R.string.recent) );
		}
		else
			
			m_oCurrentPathTextView.setText(PoLinkConvertUtils.convertToPoLinkPath(getActivity(), a_strSelectedPath));
	}
	
	/**
	 * Keeps the full name for initUI and adjustInitPath, and takes the extension from the path,
	 * except in PDF export, where it is always "pdf". The mode must be set before this call for
	 * the PDF case to apply.
	 */
	public void setFileName( String a_szFullFileName ) { 
		m_szFullFileName = a_szFullFileName;
		
		if(m_oSaveMode != SaveMode.EXPORT_PDF){
			m_strExtName = FmFileUtil.getFileExtFromPath( m_szFullFileName );
		}else{
			m_strExtName  = "pdf";
		}
	}
	
	/**
	 * The ordinal indexes PoServiceStorageType.values(). isConstraintTeamFile compares the result
	 * with PoLink.
	 */
	public void setOpenStorageType(int storageOrdinal) {
		mOpenStorageType = PoServiceStorageType.values()[storageOrdinal];
	}
	
	public void setPoFormatPath(String path){
		mPoFormatPath   = path;
	}

	public void setCurrentPath( String a_strCurrentPath ) {
		mCurrentPath = a_strCurrentPath;
	}

	public void setSaveMode( SaveMode a_SaveMode ) {
		m_oSaveMode = a_SaveMode;
	}
	
	public void setNewDoc( boolean isNewDoc ) {
		mIsNewDoc = isNewDoc;
	}

	/**
	 * The document info is read by checkEnablePenSave on every save that passes the existence
	 * check, so it must be set before the user presses Save.
	 */
	public void setOnSaveListener( PoDocInfoInterface oDocInfoInfercafe, OnSavePathDialogListener a_OnFilePathSelectedListener  ) {
		m_oPoLinkDocInfoInterface = oDocInfoInfercafe;
		m_oOnSavePathDialogListener = a_OnFilePathSelectedListener;
	}
	
	public void setServiceInterface(PoServiceInterface serviceInterface){
		mServiceInterface = serviceInterface;
	}

	public void setUserLevel( int uSerLevel ) {
		m_bUserLevel = uSerLevel;
	}
	
	/**
	 * This takes effect only when called before initUI, which is the only place that reads the
	 * flag.
	 */
	public void setHideStorageSpinner() {
		mHideStorageSpinner = true;
	}
	
	private boolean checkEnablePenSave()
	{
		int nDocExtensionType = m_oPoLinkDocInfoInterface.getDocExtensionType();
		int nDocType = m_oCoreInterface.convetToEvDocType( nDocExtensionType );
		if( (nDocType == 3 || nDocType == 2 || nDocType == 1) 
				 && m_oSaveMode != SaveMode.EXPORT_PDF && m_oCoreInterface.isDocType2003() == false ) {

			return true;
		}
		else
			return false;
	}
	
	private boolean isConstraintTeamFile()
	{
		return PoLinkUserInfo.getInstance().isB2BUser() && mIsNewDoc == false &&
				(m_oSaveMode.equals(SaveMode.SAVE) || m_oSaveMode.equals(SaveMode.EXPORT_PDF) || m_oSaveMode.equals(SaveMode.EXPORT_PO_FORMAT)) && 
				mOpenStorageType == PoServiceStorageType.PoLink;
	}

	public void onPropertiesResult(boolean externalFilePermission, boolean externalShared, int cmdType)
	{
		setListProgress( false );
		if(!externalFilePermission) 
		{
			 Toast.makeText(getContext(), R.string.team_plan_block_save_external_storage , Toast.LENGTH_LONG).show();
			 m_oStorageSelectSpinner.setSelection(PoServiceStorageType.PoLink);
		}
		else
			storageSelect( mSelectedStorageData );

		
	}
	
	private void requestTeamProperties(PoServiceStorageData storageType)
	{	
		setListProgress( true );
		// 네트워크가 연결이 되지 않은 상태
		if(DeviceUtil.isNetworkEnable(getActivity()) == false)
		{
			// 캐시된 값을 가져온다.
			if(!mServiceInterface.getCacheExternalFilePermission() ) // 목록조회 되지 않음 
			{
				 Toast.makeText(getContext(), R.string.team_plan_block_save_external_storage , Toast.LENGTH_LONG).show();
				 m_oStorageSelectSpinner.setSelection(PoServiceStorageType.PoLink);
			}
			else
				storageSelect( storageType );  
		}
		else
		{
			setListProgress( true );
			mSelectedStorageData = storageType;
			mServiceInterface.requestGetTeamProperties( 1 );
		}
	}
	
	private boolean onPositiveBtnClick()
	{ 
		CMLog.d("PDF_EXPORT", "UiFileSaveDialogFragment - onPositiveBtnClick()");
		if( mServiceStorage.getServiceStorageType().isCloudStorage() ){
			FmWebStorageAccount.m_isStorageTypeSelect = true;
		}
		if( (mServiceStorage.getServiceStorageType().isCloudStorage() &&
				!DeviceUtil.isNetworkEnable(CommonContext.getFmActivity())) ){
			Toast.makeText( getActivity(), getString( R.string.string_info_Offline ), Toast.LENGTH_SHORT ).show();
			return false;
		}
		
		// For that user on PoLink, folder browsing is hidden, so the file always goes to the
		// inbox.
		if(PoLinkUserInfo.getInstance().isOrangeProUser() && mServiceStorage.getServiceStorageType().equals(PoServiceStorageType.PoLink))
			mCurrentPath = "PATH://drive/Inbox/";
		
		// 파일이 존재하는 경우 저장하지 않는다.
		if( checkFileExist() ) {
			if (null != getActivity())
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.string_filesave_file_exist_error_msg), Toast.LENGTH_SHORT).show();
		}
		else {
			
			if(checkEnablePenSave()) {				
				m_oCoreInterface.setPenSave( true );
			}
			
			String strFilename = m_oFileNameEditText.getText().toString();
			// The typed name gets the dot and the extension, for example "report" becomes
			// "report.docx", before isAvailableFilename checks the whole name.
			strFilename += "." + m_strExtName;
			
			if( FmFileUtil.isAvailableFilename(strFilename) == false ) {
				CoNotification.Error(getActivity(),
						R.string.string_common_contextmenu_saveas,
						R.string.filemanager_file_fine_name_error);
				return false;
			}
			else {		
				String targetstrFileName;
				if(mServiceStorage.getServiceStorageType() == PoServiceStorageType.PoLink)
					targetstrFileName = PoLinkFileUtil.makeEngineSaveTempPath(strFilename);
				else {
					if(mServiceStorage.getServiceStorageType().isCloudStorage())
						targetstrFileName = PoLinkFileUtil.makeCloudTempPath(FmWebStorageAccount.m_nCurrentServiceType, strFilename);
					else {
						targetstrFileName = mCurrentPath+"/"+strFilename;
					}
				}

				
				if(m_oSaveMode.equals(SaveMode.EXPORT_PDF))
				{
					recordClickEvent("Save");
				}
				
				if(m_oOnSavePathDialogListener != null) {
					m_oOnSavePathDialogListener.OnFilePathSelected(m_oSaveMode, mCurrentPath, targetstrFileName, mServiceStorage);
			}
				
				return true;
			}
		}
		return false;
	}

	private boolean checkFileExist() {		
		// The path is the current folder with a delimiter plus the typed name and an extension
		// chosen by mode. Duplicate mode uses the extension of mPoFormatPath, PDF export uses
		// ".pdf", and all other modes use the extension shown in the label. For example, folder
		// "/x", name "report" and label ".docx" are checked as "/x/report.docx".
		String filePath = FmFileUtil.addPathDelemeter( mCurrentPath ) + m_oFileNameEditText.getText().toString();
		if(m_oSaveMode == SaveMode.MAKE_DUPLICATE)
			filePath += "." + FmFileUtil.getFileExtString( mPoFormatPath );
		else if(m_oSaveMode == SaveMode.EXPORT_PDF){
			filePath += ".pdf";
		}else{
			filePath += "." + FmFileUtil.getFileExtString( m_oExtTextView.getText().toString() );
		}

		return m_oFileOperator.isExist( filePath );
	}
	
	private void checkButtonEnable() {
		// Save is allowed when the name has at least one character and no listing is in progress.
		// The same value drives the menu item and the dialog's positive button, and the button's
		// focusability too.
		boolean bEnable
			= m_oFileNameEditText.getText().length() >= 1 && mFileListProgress.getVisibility() != View.VISIBLE ;

		// The save screen's own Save item follows the same rule.
		if(m_oSaveMenuItem != null)
			m_oSaveMenuItem.setEnabled(bEnable);
		// getDialog() is null when the fragment is shown without a dialog, in which case only the
		// menu item is updated.
		if(getDialog() == null)
			return;

		if( ((AppCompatAlertDialog)getDialog()).getButton( DialogInterface.BUTTON_POSITIVE) != null )
		{			
			((AppCompatAlertDialog)getDialog()).getButton( DialogInterface.BUTTON_POSITIVE ).setEnabled(bEnable);
			((AppCompatAlertDialog)getDialog()).getButton( DialogInterface.BUTTON_POSITIVE ).setFocusable(bEnable);
		}
	}
	
	@Override
	public void onClick(View v) {

		int buttonID = v.getId();
		onClick(buttonID);
		
	}
	
	/**
	 * The keyboard is hidden first. OK keeps the dialog open when onPositiveBtnClick fails. Cancel
	 * notifies the listener. Add-cloud opens its own dialog and leaves this one open. Every other
	 * path reaches dismiss().
	 */
	public void onClick(int buttonID) {
		if(getActivity() != null && getActivity().getSystemService(Context.INPUT_METHOD_SERVICE) != null){
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if(imm!=null)
				imm.hideSoftInputFromWindow(m_oFileNameEditText.getWindowToken(), 0);
		}
		
		if(buttonID == R.id.button_ok)
		{
			boolean bret = onPositiveBtnClick();
			if(bret == false)
			{
				return;
			}
		}
		
//		D-log Page Event
		else if(buttonID== R.id.button_cancel)
		{
			if(m_oSaveMode.equals(SaveMode.EXPORT_PDF))
			{
				recordClickEvent("Cancel");	
			}
			
			if(m_oOnSavePathDialogListener != null) {
				m_oOnSavePathDialogListener.OnSaveDialogCancelDismiss();
			}
		}
		else if( buttonID == R.id.ibAddCloud)
		{
			addCloudDialog = AddCloudDialog.createAddCloudListDialog( getActivity() , this);
			addCloudDialog.show();
			return;
		}
		dismiss();
	}

	@Override public void onClickHomeScreen() 
	{
	}

	/**
	 * A cloud choice made while a listing is loading only shows a wait toast. Otherwise the
	 * account is checked by the login manager and attached to the storage type. mCloudLoginManager
	 * is not assigned in the code shown here, so this path needs it set elsewhere.
	 */
	@Override public void onClickStorage(EStorageType storageType, Account account, boolean isRegist) {
		if(storageType.isCloudDriveType() && mFileListProgress.getVisibility() == View.VISIBLE){
			Toast.makeText( getActivity(), getActivity().getString( R.string.string_progress_pleasewait ).toString() , Toast.LENGTH_SHORT ).show();
		}
		else if(storageType.isCloudDriveType()){
			if(mCloudLoginManager.checkAccount(storageType.toString(),account, isRegist) == false){
			}
			storageType.setCloudAccount(account);
		}
	}

	@Override public void onClickSetting() 
	{
	}

	@Override public void onClickSynchronize() 
	{
	}

	@Override public void onClickPcConnect(String entryPath) 
	{
	}

	@Override public void onClickCategory() 
	{
	}

	@Override public void onClickAddCloud() 
	{
	}

	@Override public void onClickLoginInduce() 
	{
			
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		 
		switch( a_eCommand ) {
			case eUC_File_NewFolder:
				makeNewFolder( (String)a_aoArgs[0] );
				break;		
		}
	}
	
	/**
	 * Returns 0 once the operator has been asked to create the folder. It returns 1 for a
	 * duplicate name, a missing current folder or a finishing activity. When the operator reports
	 * a non-zero result, progress is shown and the final listing arrives through onEvent.
	 */
	private int makeNewFolder( String a_strFolderName ) {
		FmFileListData oFmFileList = m_oFileOperator.getFileListData();
		
		if( oFmFileList.existFolderName( a_strFolderName ) == true ) {
			Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.string_filemanager_file_errmsg_duplication), Toast.LENGTH_SHORT).show();
		}
		else {
			if(m_oFileOperator.isExist( m_oFileOperator.getCurrentPath(), true ) == true){
				if(getActivity().isFinishing())
					return 1;
				
				int nResult = m_oFileOperator.makeNewFolder( m_oFileOperator.getCurrentPath(), a_strFolderName );
				m_oListItems = makeFileList(m_oFileOperator, m_oFileOperator.getCurrentPath());
				if( nResult == 0 ) {
					m_oFolderPathListAdapter.notifyDataSetChanged();
				}
				else {
					setListProgress( true );
				}
				
				return 0;
			}
		}
		
		return 1;
	}
	
	/**
	 * Only afterTextChanged acts; it re-runs checkButtonEnable so the Save state follows the
	 * name's length.
	 */
	private class CustumedTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			checkButtonEnable();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
	}
	
	/**
	 * Serves rows straight from the outer m_oListItems, and item ids are simply positions, so a
	 * reassigned list shows up after notifyDataSetChanged.
	 */
	public class FolderListAdapter extends BaseAdapter {
		private final Context  m_oContext;
		
		public FolderListAdapter( Context a_oContext ) {
			m_oContext = a_oContext;
		}
		
		@Override
		public int getCount() {
			return m_oListItems.size();
		}

		@Override
		public Object getItem( int a_nPosition ) {
			return m_oListItems.get( a_nPosition );
		}

		@Override
		public long getItemId( int a_nPosition ) {
			return a_nPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FmFileItem oItem = (FmFileItem) getItem( position );
            View oView = convertView;
            
            if ( oView == null )
            {
                LayoutInflater li = (LayoutInflater) m_oContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                oView = li.inflate(R.layout.frame_select_folder_lisitem_layout, null);
            }
            ImageView oFolderIconImageView = ( ImageView ) oView.findViewById( R.id.folder_icon );
            TextView oFolderNameTextView = ( TextView ) oView.findViewById( R.id.folder_name );
            ImageView ShareIconImageView = ( ImageView ) oView.findViewById( R.id.share_icon );
            oView.findViewById(R.id.folder_info).setVisibility(View.GONE);
            TextView oFolderModifiedTextView = ( TextView ) oView.findViewById( R.id.folder_modified );
            TextView oSizeTextView = (TextView)oView.findViewById(R.id.size);
            
            SharedPreferences pref = m_oContext.getSharedPreferences("FmSetting", Context.MODE_PRIVATE);
            final boolean bShowFileExt = pref.getBoolean("fm_setting_file_extension", true);
            String strFileName = FmFileUtil.getFileName(oItem.getFullFileName());
            String strFilenameWithoutExt = FmFileUtil.getFilenameWithoutExt(strFileName);
            
            // Folders always show their full name. With the preference off, a file "notes.txt"
            // shows as "notes", while a folder "a.b" still shows "a.b".
            if (bShowFileExt || oItem.m_bIsFolder) {
				oFolderNameTextView.setText(strFileName);
			} else {
				oFolderNameTextView.setText(strFilenameWithoutExt);
			}
            
            // compareTo returning 0 means the name is exactly "..", the entry for the parent
            // folder, which gets no date or size.
            if(oItem.m_strName.compareTo( ".." ) == 0) {
                oFolderModifiedTextView.setText("");
                oFolderIconImageView.setBackgroundResource( R.drawable.cmd_list_ico_file_folder_upper );
                oSizeTextView.setText("");
            }
            else if(oItem.isInBoxFolder()){
                oFolderModifiedTextView.setText( oItem.getDateString( m_oContext ) );
                oFolderIconImageView.setBackgroundResource( R.drawable.cmd_list_ico_file_inbox );
                oSizeTextView.setText("");	
            }
			
            else if ( oItem.isSharedFolder() || oItem.isSharedFolderChildItem() )
            {
                oFolderModifiedTextView.setText( oItem.getDateString( m_oContext ) );
                oFolderIconImageView.setBackgroundResource( R.drawable.cmd_list_ico_file_folder_team );
                oSizeTextView.setText("");
                
            } else {
            	 if( oItem.m_bIsFolder ) 
            	 {
                    oFolderModifiedTextView.setText( oItem.getDateString( m_oContext ) );
                    oFolderIconImageView.setBackgroundResource( R.drawable.cmd_list_ico_file_folder );
                    oSizeTextView.setText("");
                }
                else
                {
                	oFolderModifiedTextView.setText( oItem.getDateString( m_oContext ) );
                    oFolderIconImageView.setBackgroundResource( oItem.getFileResID() );
                    oSizeTextView.setText(oItem.getSizeString());
                }
				
			}
            
            return oView;
		}
	}
	
	public void refreshFolderList() {
		
		m_oFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(),FmOperationMode.LocalStorageFolder);
		m_oFileOperator.setRootPath(FmFileDefine.SD_CARD_PATH());
		m_oFileOperator.setEventListener(this);
		m_oFileOperator.initFileOperatorThreadEvent();
		
		if(m_oFileOperator.isExist(m_oFileOperator.getCurrentPath(), true) == true) 
			mCurrentPath = FmFileUtil.addPathDelemeter( m_oFileOperator.getCurrentPath() );
		
		m_oFileOperator.refresh();
	}
	
	/**
	 * Moves the spinner to local storage for guest users and to PoLink for everyone else. Nothing
	 * happens before initUI has bound the spinner.
	 */
	public void refreshPODriveFolderList(){
		if(m_oStorageSelectSpinner != null){
			if(PoLinkUserInfo.getInstance().isGuestUser()){
				m_oStorageSelectSpinner.setSelection(PoServiceStorageType.LocalStorage);
			}else{
				m_oStorageSelectSpinner.setSelection(PoServiceStorageType.PoLink);
			}
		}
	}
	
	private void setListProgress( boolean a_bVisible ) {
		// Progress visibility is one of the inputs to checkButtonEnable, so Save is re-evaluated
		// on every change.
		if( a_bVisible == true )
			mFileListProgress.setVisibility( View.VISIBLE );
		else
			mFileListProgress.setVisibility( View.GONE );
		
		checkButtonEnable();
	}

	/**
	 * Operation codes 1 and 256 both take the folder list that the operator has just made and
	 * hide the progress. Code 2097152 forces the spinner back to PoLink. Any other code is
	 * ignored.
	 */
	@Override
	public void onEvent(FmOperationMode  oFmOperationMode ,int a_eFileOperation, int a_nResult, Object a_oResultObj) {
		switch( a_eFileOperation ) {
			case 1:
			case 256:
				if(mFileListProgress.getVisibility() == View.VISIBLE){
					setListProgress(false);
					// Re-enable the save menu item if it was left disabled while loading
					if(m_oSaveMenuItem != null && m_oSaveMenuItem.isEnabled() == false)
						m_oSaveMenuItem.setEnabled(true);
					
					Activity activity = getActivity();
					if( activity == null )
						return;
					
					if(DeviceUtil.isTablet(activity) && null != m_oFileNameEditText) {
						m_oFileNameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
					}
				}
				// This runs whether or not the progress was visible, so every listing result
				// refreshes both the list and the path text. The finished listing is taken as it
				// is, inbox first as in makeFileList: listing again would end in this event again.
				m_oListItems = new ArrayList<FmFileItem>();
				// Reads the operator's finished list and moves inbox folders to the front. Each
				// inbox item goes to index 0, so several of them end up in reverse order.
				for(FmFileItem oItem : m_oFileOperator.getFileList()) {
					if(oItem.isInBoxFolder())
						m_oListItems.add(0, oItem);
					else
						m_oListItems.add(oItem);
				}
				m_oFolderPathListAdapter.notifyDataSetChanged();
				mCurrentPath = FmFileUtil.getReleativePath(FmFileDefine.ROOT_FILE_MANAGER_PATH, m_oFileOperator.getCurrentPath() );
				setCurrentFolderText( mCurrentPath + "/" );
				checkButtonEnable();
				break;

			case 2097152:
				m_oStorageSelectSpinner.setSelection(PoServiceStorageType.PoLink);
				break;
		}
	}
	
	@Override
	public void onStorageSelect( PoServiceStorageData storageType )
	{
		
		if(mServiceStorage.equals(storageType) == true)
		{
			if( DeviceUtil.isOverLollipop() && mServiceStorage.getServiceStorageType() == PoServiceStorageType.SDCard ){
				boolean canGetPermission = ExtStorageUtils.isAvailableGrantExtSdcardWritePermission();
				boolean hasPermission = ExtStorageUtils.isWritableNormalOrSaf( FmFileDefine.SD_CARD_PATH() );	
				if( canGetPermission && !hasPermission ){
					SafHelper.showNeedToExtSDCardWritePermission(getActivity(), false);
				}	
			}
			
		}
		else
		{	
			if(isConstraintTeamFile() && storageType.getServiceStorageType() != PoServiceStorageType.PoLink) {
				// This offline check reads the cache on PoLinkTeamOperator. requestTeamProperties
				// later reads the cache through mServiceInterface.
				if(DeviceUtil.isNetworkEnable(getActivity()) == false && PoLinkTeamOperator.getInstance().getCacheExternalFilePermission() == false)
				{
					// 네트워크가 연결이 되지 않은 상태
					 Toast.makeText(getContext(), R.string.team_plan_block_save_external_storage , Toast.LENGTH_LONG).show();
					 m_oStorageSelectSpinner.setSelection(PoServiceStorageType.PoLink);
				}
				else
					requestTeamProperties( storageType );
			}
			else
				storageSelect( storageType );
		}
	}

	private void storageSelect(PoServiceStorageData storageType) {
		// When moving from one cloud account to another, the old account's index is recorded as
		// the previous account. This has to happen before mServiceStorage is overwritten, because
		// it reads the old storage's account id and type.
		if( mServiceStorage.getServiceStorageType().isCloudStorage() && storageType.getServiceStorageType().isCloudStorage() ) {
			int nFindAccountIndex = FmWebStorageAccount.findAccountIndex(getActivity(), mServiceStorage.getStorageAccountId(), CloudFileUtil.convertWSStorageType(mServiceStorage.getServiceStorageType()) );
			FmWebStorageAccount.setPrevCurrentAccount(getActivity(), nFindAccountIndex);
		}

		// The new-folder button is re-enabled here, and checkOrangeDMFI below may disable it again
		// for PoLink.
		if( m_oNewFolderButton != null ){ 
			m_oNewFolderButton.setEnabled(true);
			m_oNewFolderButton.setAlpha(1.0f);
		}
		mServiceStorage = storageType;
		
		// Offline cloud storage shows the connect-fail panel in place of the list. Every other
		// case restores the list view.
		if( !DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext()) && mServiceStorage.getServiceStorageType().isCloudStorage()){
			checkNetworkConnect(false);
		} else
			checkNetworkConnect(true);
		checkOrangeDMFI();
		
		if( mServiceStorage.getServiceStorageType() == PoServiceStorageType.PoLink ) {
			m_oFileOperator = getFileOperator( FmOperationMode.PoLink );
			if( m_oFileOperator != null ) m_oFileOperator.initializePath();
		}
		else if( mServiceStorage.getServiceStorageType() == PoServiceStorageType.LocalStorage ) {					
			m_oFileOperator = getFileOperator( FmOperationMode.LocalStorageFolder );
			// The root is set first. The check that follows compares against the root plus "/", so
			// with root "/R" the document "/R/Docs/a.docx" opens "/R/Docs", while "/R2/a.docx"
			// does not match.
			m_oFileOperator.setRootPath( FmFileDefine.ROOT_FILE_MANAGER_PATH );
			// A document kept in this storage is offered its own folder first.
			if( !mIsNewDoc && FmFileUtil.getFilePath(m_szFullFileName).startsWith(FmFileDefine.ROOT_FILE_MANAGER_PATH + "/") )
				m_oFileOperator.getFileListData().setCurrentPath( FmFileUtil.getFilePath(m_szFullFileName) );
		}
		else if( mServiceStorage.getServiceStorageType() == PoServiceStorageType.SDCard ) {
			
			// On KitKat the SD card is refused with an information dialog and the spinner moves
			// back to local storage. The return leaves the previous operator in place.
			if(DeviceUtil.isKitkat()){
				PoLinkServiceUtil.showKitkatLimitationInformDialog(getActivity(), null);
				m_oStorageSelectSpinner.setSelection(PoServiceStorageType.LocalStorage);
				return;
			}
			
			// When write access can be granted but has not been, the permission prompt is shown
			// and the method returns. mServiceStorage already says SDCard, but the previous
			// operator stays in use.
			if( DeviceUtil.isOverLollipop() ){
				boolean canGetPermission = ExtStorageUtils.isAvailableGrantExtSdcardWritePermission();
				boolean hasPermission = ExtStorageUtils.isWritableNormalOrSaf( FmFileDefine.SD_CARD_PATH() );	
				if( canGetPermission && !hasPermission ){
					SafHelper.showNeedToExtSDCardWritePermission(getActivity(), false);
					return;
				}	
			}
			
			// The SD card is browsed with a local folder operator rooted at the SD card path, not
			// with a separate SD card mode.
			m_oFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(),FmOperationMode.LocalStorageFolder);
			m_oFileOperator.setRootPath( FmFileDefine.SD_CARD_PATH() );
		}	
		else if( mServiceStorage.getServiceStorageType() == PoServiceStorageType.USB) {
			// On API 23 and later, USB is refused the same way as the SD card on KitKat, and the
			// spinner falls back to local storage.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
				PoLinkServiceUtil.showKitkatLimitationInformDialog(getActivity(), null);
				m_oStorageSelectSpinner.setSelection(PoServiceStorageType.LocalStorage);
				return;	
			}

			m_oFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(),FmOperationMode.LocalStorageFolder);
			m_oFileOperator.setRootPath( FmFileDefine.USB_PATH() );
		}	
		else if( mServiceStorage.getServiceStorageType().isCloudStorage() ) {	 
			
			// While online, progress disables Save, and the menu item stays disabled until onEvent
			// re-enables it. The old list is cleared so that folders from the previous storage
			// cannot be clicked during loading.
			if( DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext()) ){
				setListProgress( true );
				if( m_oSaveMenuItem != null && m_oSaveMenuItem.isEnabled() == true ) 
					m_oSaveMenuItem.setEnabled(false);
			}
							
			m_oListItems.clear();
			m_oFolderPathListAdapter.notifyDataSetChanged();
			
			// The chosen account is made current in FmWebStorageAccount before the web storage
			// folder operator is created and its path initialized.
			int nFindAccountIndex = FmWebStorageAccount.findAccountIndex(getActivity(), mServiceStorage.getStorageAccountId(), CloudFileUtil.convertWSStorageType(mServiceStorage.getServiceStorageType()) );
			FmWebStorageAccount.setCurrentAccount(getActivity(), nFindAccountIndex);
			
			m_oFileOperator = FmFileDomain.instance().createOperator(CommonContext.getFmActivity(),FmOperationMode.WebStorageFolder);
			m_oFileOperator.initializePath();	
		}
		if( m_oFileOperator != null ){
			m_oFileOperator.setEventListener(this);
			m_oFileOperator.initFileOperatorThreadEvent();
			
			// When the operator's current folder does not exist, mCurrentPath falls back to the
			// drive root string. The refresh that follows then reports its listing through
			// onEvent.
			if(m_oFileOperator.isExist(m_oFileOperator.getCurrentPath(), true) == true)
				mCurrentPath = FmFileUtil.addPathDelemeter( m_oFileOperator.getCurrentPath() );
			else
				mCurrentPath = "PATH://drive/" ;
			
			m_oFileOperator.refresh();
		}
	}
	
	@Override
	public boolean OnLoginNotify(String cloudName, int a_nServiceType, String a_szId) {
		EStorageType eType = null;
		Account account = new Account(a_nServiceType, a_szId, null);
		if(mCloudLoginManager.checkAccount(cloudName, account,false )) {
			if(cloudName.equals("Dropbox"))
				eType = EStorageType.DropBox;
			else if(cloudName.equals("Box"))
				eType = EStorageType.Box;
			else if(cloudName.equals("ucloud"))
				eType = EStorageType.ucloud;
			else if(cloudName.equals("OneDrive"))
				eType = EStorageType.OneDrive;
			else if(cloudName.equals("SugarSync"))
				eType = EStorageType.SugarSync;
			else if(cloudName.equals("WebDAV"))
				eType = EStorageType.WebDAV;
			else if(cloudName.equals("\u767e\u5ea6\u4e91\u76d8"))
				eType = EStorageType.Frontia;
			else if(cloudName.equals("\u5fae\u76d8"))
				eType = EStorageType.Vdisk;
			else if(cloudName.equals("Amazon Drive"))
				eType = EStorageType.AmazonCloud;
			
			if(eType!=null)
				eType.setCloudAccount(account);
			
			m_oStorageSelectSpinner.initAvailableStorageTypes();
			m_oStorageSelectSpinner.setSelection(CloudFileUtil.convertPoServiceStorageType(a_nServiceType), a_szId);
			m_oStorageSelectSpinner.invalidate();
		}
		return false;
	}

	@Override
	public boolean OnGoogleLoginNotify(String cloudId) {
		ArrayList<String> nameList = WebStorageAPI.getInstance().WSNameList;
		int nServicetype = -1;
		int nameSize = nameList.size();
		for(int i=0;i<nameSize;i++) {
			if(nameList.get(i).equals("Google Drive")) {
				nServicetype = i;
				break;
			}
		}
		
		if(nServicetype >= 0) {
			Account account = new Account(nServicetype, cloudId, null);
			if(mCloudLoginManager.checkAccount("Google Drive", account,false )) {
				EStorageType.GoogleDrive.setCloudAccount(account);
				m_oStorageSelectSpinner.initSaveAsAvailableStorageTypes();
				m_oStorageSelectSpinner.setSelection(PoServiceStorageType.Google, cloudId);
				m_oStorageSelectSpinner.invalidate();
			}
		}
		return false;
	}
	
	@Override
	public void onLoginFail() {
		
	}

	private void initSpinnerSelection(FmOperationMode oFmOperationMode, String a_strRootDirectory) {
		// Maps the operator's mode back to a spinner entry and a new mServiceStorage. For local
		// folders the path prefix decides, with USB checked before the SD card: a path under
		// USB_PATH() selects USB, and an unmatched path selects local storage. Any other mode
		// leaves both unchanged.
		if(oFmOperationMode == FmOperationMode.PoLinkFolder) {
			m_oStorageSelectSpinner.setSelection(PoServiceStorageType.PoLink);
			mServiceStorage = new PoServiceStorageData( PoServiceStorageType.PoLink );
		}
		else if(oFmOperationMode == FmOperationMode.LocalStorageFolder){
			if( FmFileDefine.USB_PATH()!=null && a_strRootDirectory!=null && a_strRootDirectory.startsWith(FmFileDefine.USB_PATH()) ) {
				m_oStorageSelectSpinner.setSelection(PoServiceStorageType.USB);
				mServiceStorage = new PoServiceStorageData( PoServiceStorageType.USB );
			}
			else if( FmFileDefine.SD_CARD_PATH()!=null && a_strRootDirectory!=null && a_strRootDirectory.startsWith(FmFileDefine.SD_CARD_PATH())) {
				m_oStorageSelectSpinner.setSelection(PoServiceStorageType.SDCard);
				mServiceStorage = new PoServiceStorageData( PoServiceStorageType.SDCard );
			}
			else {
				m_oStorageSelectSpinner.setSelection(PoServiceStorageType.LocalStorage);
				mServiceStorage = new PoServiceStorageData( PoServiceStorageType.LocalStorage );
			}
		}
		else if(oFmOperationMode == FmOperationMode.WebStorageFolder)
		{
			m_oStorageSelectSpinner.setSelection(CloudFileUtil.convertPoServiceStorageType(FmWebStorageAccount.m_nCurrentServiceType), FmWebStorageAccount.m_strCurrentID );
			mServiceStorage = new PoServiceStorageData( CloudFileUtil.convertPoServiceStorageType(FmWebStorageAccount.m_nCurrentServiceType), FmWebStorageAccount.m_strCurrentID);
		}
	}
	
	public void checkNetworkConnect( boolean isConnect )
	{
		if( isConnect == true ){
			mRlConnectfail.setVisibility( View.GONE );
			m_oFolderListView.setVisibility( View.VISIBLE );
		}
		else{
			mRlConnectfail.setVisibility( View.VISIBLE );
			mFileListProgress.setVisibility( View.GONE );
			m_oFolderListView.setVisibility( View.GONE );
		}
	}

	/**
	 * Only cloud storage reacts to connectivity. Local and PoLink lists stay visible regardless of
	 * the network state.
	 */
	private final NetworkStatusReceiver.NetworkStatusListener mNetworkStatusListener = new NetworkStatusReceiver.NetworkStatusListener() {
		@Override
		public void onNetworkStatusChangeReceived(boolean a_bNetWorkEnabled,
				int beforeStatusType, int currentStatusType) {
			if( mServiceStorage.getServiceStorageType().isCloudStorage() )
				checkNetworkConnect( a_bNetWorkEnabled );
		}
	};	
	
	/**
	 * The account database is regenerated before it is read, so the returned list reflects the
	 * stored accounts at the time of the call.
	 */
	private List<Account> loadAccount() {		
		UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(getActivity()).regenerateAccounts();
		return UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(getActivity()).getAccounts();
	}	
	
	//////////////////////////////////////// PoLinkUserInfoListener ////////////////////////////////////////

	@Override
	public void OnAccountResult(PoAccountResultData oAccountResultData)
	{
		
	}

	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData)
	{					
		setPremiumBannerVisibility();
		m_oStorageSelectSpinner.initAvailableStorageTypes();
	}

	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData)
	{
		
	}

	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData)
	{
		
	}

	@Override
	public void OnAccountResultDownLoadComplete()
	{

	}

	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl)
	{
		
	}
	
	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData)
	{
		
	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) 
	{
	}

	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData){}

	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData)
	{
		
	}

	@Override public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData)
	{
		
	}

	@Override
	public void OnAccountResultPasswordCheck(boolean passwordSame)
	{
		
	}
	
	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int errorType, String errorMsg)
	{

	}

	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData oPrevUserInfo, PoLinkUserInfoData oNewUserInfo)
	{
		
	}
	
	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
		
	}
	
	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setPremiumBannerVisibility();
		
	}
	
	/**
	 * The banner is hidden only while the fragment is visible. When it is not visible, the banner
	 * keeps its current state.
	 */
	private void setPremiumBannerVisibility() {
		if(isVisible()) {
			m_RlPremiumBanner.setVisibility(View.GONE);
		}
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
    	if (resultCode == 200){
    		//유저인포 정보 다시 가져와야한다.
    		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
        	PoLinkUserInfo.getInstance().requestUserInfo();
    		
    	}
	}
}
