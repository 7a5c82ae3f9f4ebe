/*
 * Shows the details of one file or folder, given as a parcelable in the fragment arguments, with
 * command buttons and a sharing section. The buttons wrap the item in a one-element list and pass
 * it to an FmtFileInfoListener with an EFileCommand. The sharing section is filled from server
 * share data that the bound UI controller fetches after onResume and returns through
 * setShareProperty. The controller also calls setPropertyData with folder totals and
 * fileListUpdated after list changes. The lifecycle order matters: onCreate reads the item and
 * registers the share and team callbacks, onCreateView wires the views, and onActivityCreated
 * binds mUIController before initLayout runs. Most methods share mFileItem, the cached
 * mCoworkInfo, mMemberData and the flags isEnable, updateLinkStatus and isFirstExecute.
 */
package com.privenex.service.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.CommonContext;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.constants.UIDefine;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.ITeamPropertiesListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.operator.ShareProperty;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.filemanager.polink.thread.POShareLinkActionItemLoader;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkFileInfo;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamProperties;
import com.privenex.office.link.R;
import com.privenex.service.component.CoworkListController;
import com.privenex.service.data.ShareWebLinkObject;
import com.privenex.service.data.UICoWorkAttendeeInfo;
import com.privenex.service.inf.UIHomeControllerChannel;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.share.LinkSpinner;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.adapter.ShareTypeSpinnerAdapter;
import com.privenex.service.share.fragment.FmtPOShare;
import com.privenex.util.DeviceUtil;
import com.privenex.util.ImageDownloader;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class FmtFileInfo extends FmtPoCloudLogBase implements ITeamPlanResultListener, ITeamPropertiesListener, POShareMgr.ICoworkAttendeeResultListener, POShareMgr.ICoworkResultListener{

	/**
	 * Bundle key under which the item arrives in the arguments; onActivitySavedInstanceState
	 * writes the current item back under the same key.
	 */
	public final static String KEY_FILEINFO_FILE_ITEM = "KEY_FILEINFO_FILE_ITEM";
	public static final String TAG = FmtFileInfo.class.getSimpleName();

	/**
	 * Path prefix that checkFilePath cuts off and replaces with a localized document label.
	 */
	public static final String PO_LINK_ROOT_DRIVE_PATH = "PATH://drive";

	private Toolbar mToolbar;
	private ScrollView mSvFileInfo;

	private FmtFileInfoListener mListener;
	/**
	 * The item on display; fileListUpdated and checkUpdateFileInfo can replace it with a newer
	 * instance, and setShareProperty changes its publicAuthority and shared fields in place.
	 */
	private FmFileItem mFileItem; // info top side



	// info button
	private ImageView mlvFileIcon;
	private LinearLayout mLlBtnArea;
	private LinearLayout mbShare;
	private LinearLayout mbDelete;
	private LinearLayout mbCopy;
	private LinearLayout mbRename;
	private LinearLayout mbMove;

	private LinearLayout mLlFolderArea;

	// detail info
	private TextView mTvDetailInfo;
	private TextView mTvFileType;
	private TextView mTvFileName;
	private TextView mTvFilePath;
	private TextView mTvFileSize;
	private TextView mTvFilelastModified;

	private TextView mTvShareCreated;

	/**
	 * Team member e-mail text from OnTeamPlanGetTeamInfo, searched with String.contains for each
	 * attendee e-mail; it stays null until a B2B team-info answer arrives, and while it is null no
	 * attendee is marked as limited.
	 */
	public String mMemberData = null;

	private ImageButton mIbFavorite;

	private LinearLayout mLlCoworkInfo;
	public TextView mTvOwnerInfoDesc;
	private RelativeLayout mRlLinkMainContainer;
	private RelativeLayout mRlPreset;
	private ImageView mIvPreset;
	private TextView mTvPreset;

	private RelativeLayout mRlAuthContainer;
	private LinkSpinner mSpLink;
	private TextView mTvLinkAuthInfo;

	private RelativeLayout mRlCoworkListContainer;
	private LinearLayout mLlCoworkList;
	private RelativeLayout mRlAddUser;
	private CoworkListController mCoworkController;
	/**
	 * Last share data from setShareProperty; it is null until the first successful answer, and
	 * isLinkShareFile, the spinner and the preset click all read it.
	 */
	private PoResultCoworkGet mCoworkInfo = null;

	private ImageDownloader mImageDownloader;
	/**
	 * Taken from isOrangeProUser in onCreate; when true, copy, move, favorite and the whole cowork
	 * section stay hidden.
	 */
	private boolean mIsOrangeDMFI;

	private RelativeLayout mRlCount;
	private Button mBtnCommentCount;
	private TextView mTvWebviewCount;

	private ProgressBar mShareProgress;
	private TextView mShareNetworkDesc;

	private View mView;

	/**
	 * Captured once in onActivityCreated; later checks elsewhere read the controller's live
	 * storage type instead.
	 */
	private EStorageType mCurrentStorageType;

	/**
	 * Makes the spinner listener skip the first selection event it gets once share data is valid,
	 * so the initial selection sends no link request.
	 */
	private boolean isFirstExecute = true;
	/**
	 * Set by a spinner choice that changes the link; the next updateCoworkShareInfoData then only
	 * redraws the link row and clears it.
	 */
	private boolean updateLinkStatus = false;
	/**
	 * Cleared after a web link result and set again by setShareProperty, so the spinner and preset
	 * row ignore input until fresh share data has arrived.
	 */
	private boolean isEnable = true;
	/**
	 * Set by the comment count button; openComment acts only while it is true and then resets it.
	 */
	private boolean mClickCommentBtn;

	public void setFmtFileInfoListener(FmtFileInfoListener listener) {
		mListener = listener;
	}

	public FmFileItem getFileItem() {

		return mFileItem;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImageDownloader = new ImageDownloader();
		// The recreate flag suppresses the page-open logging in onActivityCreated.
		mRecreate = getArguments() != null && getArguments().getBoolean("KEY_RECREATE");
		mIsOrangeDMFI = PoLinkUserInfo.getInstance().isOrangeProUser();
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The arguments must carry the item: the next lines and most later methods use
			// mFileItem without a null check.
			mFileItem = (FmFileItem) bundle.getParcelable(KEY_FILEINFO_FILE_ITEM);
		}
		// For team (B2B) users this asks for team info, whose answer fills mMemberData through
		// OnTeamPlanGetTeamInfo.
		if(PoLinkUserInfo.getInstance().isB2BUser()){
			PoLinkTeamOperator.getInstance().setTeamPlanResultListener(this);
			PoLinkTeamOperator.getInstance().requestGetTeamInfo( true );
		}
		// Makes this fragment the receiver of cowork results and hands the share manager the item;
		// onResume repeats the two listener calls.
		POShareMgr.getInstance().setCoworkListener(this);
		POShareMgr.getInstance().setCoworkAttendeeListener(this);
		POShareMgr.getInstance().setFileItem(mFileItem);
		// Tags the analytics log data with the item's file id.
		mLogData.setDocID(mFileItem.getFileId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; mView is kept because setGeneralChildVisible and
		// setPropertyData look up rows under it later.
		mView = inflater.inflate(R.layout.fmt_file_info, null);

		mToolbar = (Toolbar) mView.findViewById(R.id.fileInfoToolbar);
		mSvFileInfo = (ScrollView) mView.findViewById(R.id.svFileInfo);

		mlvFileIcon = (ImageView)mView.findViewById(R.id.ivfileicon);

		mLlBtnArea = (LinearLayout) mView.findViewById(R.id.llbtn_area);
		mbDelete = (LinearLayout) mView.findViewById(R.id.ibDelete);
		mbShare = (LinearLayout) mView.findViewById(R.id.ibshare);
		mbRename = (LinearLayout) mView.findViewById(R.id.ibRename);
		mbCopy = (LinearLayout) mView.findViewById(R.id.ibCopy);
		mbMove = (LinearLayout) mView.findViewById(R.id.ibMove);


		mLlFolderArea = (LinearLayout) mView.findViewById(R.id.llfolderarea);

		mTvDetailInfo = (TextView) mView.findViewById(R.id.detail_info);
		mTvFileType = (TextView) mView.findViewById(R.id.tvfile_type);
		mTvFileName = (TextView) mView.findViewById(R.id.tvFilename);
		mTvFilePath = (TextView) mView.findViewById(R.id.tvfile_path);
		mTvFileSize = (TextView) mView.findViewById(R.id.tvfile_size);

		mTvShareCreated = (TextView) mView.findViewById(R.id.tvfile_createTime);
		mTvFilelastModified = (TextView) mView.findViewById(R.id.tvfile_date);

		mIbFavorite = (ImageButton) mView.findViewById(R.id.ibFavorite);

		mLlCoworkInfo = (LinearLayout)mView.findViewById(R.id.llCoworkInfo);
		mTvOwnerInfoDesc = (TextView)mView.findViewById(R.id.tvOwnerInfoDesc);
		mRlLinkMainContainer = (RelativeLayout)mView.findViewById(R.id.rlLinkMainContainer);
		mRlPreset = (RelativeLayout)mView.findViewById(R.id.rlLinkContainer);
		mIvPreset = (ImageView)mView.findViewById(R.id.ivLinkIcon);
		mTvPreset = (TextView)mView.findViewById(R.id.tvPreset);

		mRlAuthContainer = (RelativeLayout)mView.findViewById(R.id.rlShareInfoAuthContainer);
		mTvLinkAuthInfo = (TextView)mView.findViewById(R.id.tvLinkAuthInfo);

		mRlCoworkListContainer = (RelativeLayout)mView.findViewById(R.id.rlCoworkListContainer);

		mLlCoworkList = (LinearLayout)mView.findViewById(R.id.llCoworkList);

		mShareProgress = (ProgressBar)mView.findViewById(R.id.pbShareLoading);
		mShareNetworkDesc = (TextView)mView.findViewById(R.id.tvShareNetwork);


		mRlAddUser = (RelativeLayout)mView.findViewById(R.id.rlAddUser);

		// makeLinkType needs mFileItem from onCreate and also fills mMenuItems, which the spinner
		// listener uses to tell the two-entry menu from the three-entry one.
		ShareTypeSpinnerAdapter adapter = new ShareTypeSpinnerAdapter(getActivity(), R.layout.list_item_file_share_spinner_mode, makeLinkType());
		mSpLink = (LinkSpinner)mView.findViewById(R.id.spShareType);

		mSpLink = (LinkSpinner)mView.findViewById(R.id.spShareType);
		mSpLink.setAdapter(adapter);
		mSpLink.setOnItemSelectedListener(mLinkSpinnerSelectListener);

		mRlCount = (RelativeLayout) mView.findViewById(R.id.rlCount);
		mBtnCommentCount = (Button) mView.findViewById(R.id.btnCommentCount);
		mTvWebviewCount = (TextView) mView.findViewById(R.id.tvWebViewCount);

		// Favorite toggling goes to the listener; the star icon changes when an updated item with
		// a different starredTime comes through checkUpdateFileInfo.
		mIbFavorite.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
				list.add(mFileItem);
				recordClickEvent("MarkStar");
				mListener.onClickCmd(list, EFileCommand.SET_FAVORITE);
			}
		});

		mRlPreset.setOnClickListener(mPresetClickListener);
		// Besides sending COMMENT_COUNT, sets mClickCommentBtn so that a later openComment call
		// opens the comment page once.
		mBtnCommentCount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ArrayList<FmFileItem> Filelist = new ArrayList<FmFileItem>();
				Filelist.add(mFileItem);
				mListener.onClickCmd(Filelist, EFileCommand.COMMENT_COUNT);
				mClickCommentBtn = true;
			}
		});

		// Tapping anywhere on the authority row opens the spinner, unless setLinkInfo has hidden
		// the spinner for a file shared with this user.
		mRlAuthContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mSpLink.getVisibility() != View.GONE)
					mSpLink.performClick();
			}
		});

		// Both setup calls read views found above and mFileItem, so they must come after the
		// lookups.
		setupToolbar();
		setupCmdBtn();
		return mView;
	}

	/**
	 * Each handler wraps mFileItem in a new single-item list, logs a click event by name and
	 * forwards the command; with no listener set, a tap does nothing.
	 */
	private void setupCmdBtn() {
		mbDelete.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					EStorageType StorageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
					ArrayList<FmFileItem> deletelist = new ArrayList<FmFileItem>();
					deletelist.add(mFileItem);
					recordClickEvent("Delete");
					mListener.onClickCmd(deletelist, EFileCommand.DELETE);

				}
			}
		});

		mbRename.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null){
					ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
					list.add(mFileItem);
					recordClickEvent("Rename");
					mListener.onClickCmd(list, EFileCommand.RENAME);
				}
			}
		});

		mbCopy.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null){
					ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
					list.add(mFileItem);
					recordClickEvent("Copy");
					mListener.onClickCmd(list, EFileCommand.COPY);
				}
			}
		});

		mbMove.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null){
					ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
					list.add(mFileItem);
					recordClickEvent("Move");
					mListener.onClickCmd(list, EFileCommand.MOVE);
				}
			}
		});

		mbShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Team users cannot share items inside a shared team folder; a toast is shown and
				// the listener is never called.
				if(PoLinkUserInfo.getInstance().isB2BUser() && mFileItem.isSharedFolderChildItem()){
					Toast.makeText(mActivity, mActivity.getString(R.string.string_team_file_warning), Toast.LENGTH_SHORT).show();
					return;
				}


				// Temporary accounts are sent to the e-mail change screen, and a service under
				// management gets a notice dialog; SHARE reaches the listener only when neither
				// applies.
				if(PoLinkUserInfo.getInstance().isUserStatusTemporary()){
					Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
					mActivity.startActivity(intent);
				} else if ( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() ) {
					DlgFactory.createServiceOnManagementDialog(mActivity).show();
				} else {
					if ( mListener != null ){
						ArrayList<FmFileItem> sharelist = new ArrayList<FmFileItem>();
						sharelist.add(mFileItem);
						recordClickEvent("Share");
						mListener.onClickCmd(sharelist, EFileCommand.SHARE);
					}
				}
			}
		});
	}

	private void setupToolbar() {
		// Builds the navigation icon and fixes it in the arrow state, so it works as a back
		// button.
		MaterialMenuDrawable naviIcon = new MaterialMenuDrawable(mActivity, Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
		naviIcon.setIconState(MaterialMenuDrawable.IconState.ARROW);
		mToolbar.setNavigationIcon(naviIcon);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Back is routed to the activity only while the fragment is attached, because
				// getActivity returns null otherwise.
				if( getActivity() != null )
					getActivity().onBackPressed();
			}
		});
		mToolbar.setTitleTextColor(Color.WHITE);

		// Picks one of three titles: folders, items with extension type 23, and all other files.
		if(mFileItem.isFolder())
			mToolbar.setTitle(R.string.folderinfo);
		else if(mFileItem.getFileExtType() == 23)
			mToolbar.setTitle(R.string.fileinfo);
		else
			mToolbar.setTitle(R.string.file_info_doc_info);

	}

	/**
	 * Binding to the UI controller must happen first: initLayout and many later methods cast
	 * mUIController to UIHomeControllerChannel.
	 */
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		mUIController = onFragmentBinded(TAG, this);

		mCurrentStorageType = ((UIHomeControllerChannel) mUIController).getUIStatus().getStorageType();
		initLayout(true);

		// Page logs are recorded only on a fresh open, not when the fragment is rebuilt with
		// KEY_RECREATE.
		if( !mRecreate ) {
			updatePageCreateLog("FileInfo", mFileItem.m_strExt );
			recordPageEvent();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivitySavedInstanceState(Bundle outState) {
		super.onActivitySavedInstanceState(outState);
		// Saves the current item, which may be a newer instance than the one in the arguments,
		// under the key onCreate reads.
		outState.putParcelable(KEY_FILEINFO_FILE_ITEM, mFileItem);
	}

	@Override
	public void onDestroy() {
		onFragmentUnbinded(TAG, this);
		// Only the team plan listener is cleared here; the share manager listeners are set again
		// in each onResume.
		PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
		super.onDestroy();
	}

	/**
	 * bInitialize is true only on the first layout; fileListUpdated and checkUpdateFileInfo pass
	 * false, which makes initCoworkLayout redraw from cached share data instead of showing the
	 * loading state.
	 */
	private void initLayout(boolean bInitialize){
		initGeneralLayout();
		initCoworkLayout(bInitialize);
		initBtnSetting();
		initInfoAreaSetting();
	}

	private void initGeneralLayout(){

		// The type label is "folder", a Polaris type name for the three special extensions, or the
		// item's extension name.
		if ( mFileItem.isFolder() )
			mTvFileType.setText(getResources().getString(R.string.folder));

		// the file list reports "word", "sheet" and "slide" as extensions, but the Polaris file type names are shown.
		else if( mFileItem.m_strExt.equalsIgnoreCase ( "word" ) )
			mTvFileType.setText ( getString(R.string.fileTypePolarisWord) );

		else if( mFileItem.m_strExt.equalsIgnoreCase ( "sheet" ) )
			mTvFileType.setText ( getString(R.string.fileTypePolarisSheet) );

		else if( mFileItem.m_strExt.equalsIgnoreCase ( "slide" ) )
			mTvFileType.setText ( getString(R.string.fileTypePolarisSlide) );

		else
			mTvFileType.setText (mFileItem.getFileExtName());

		// The section header uses the same three-way split as the toolbar title.
		if( mFileItem.isFolder() )				//Folder
		{
			mTvDetailInfo.setText(R.string.file_info_folder_detail);
		}
		else if( mFileItem.getFileExtType() == 23 )		//ZIP
		{
			mTvDetailInfo.setText(R.string.file_info_file_detail);
		}
		else
		{
			mTvDetailInfo.setText(R.string.info_detail);
		}


		// An empty name leaves the name view with its layout text.
		if( !TextUtils.isEmpty(mFileItem.getFullFileName()) )
		{
			mTvFileName.setText( PoLinkConvertUtils.removePoFormatExtension( mFileItem.getFullFileName() ) );
		}


		// file path (dateTime fileSize)
		if (!TextUtils.isEmpty(mFileItem.getPath())) {
			// there is path
			String strPath =  checkFilePath( mFileItem.getPath() );
			// For Orange Pro users a drive item's path is replaced by a shared-owner label or the
			// recent label, so the real folder path is not shown.
			if(mFileItem.mStorageType.isPoDriveType() && mIsOrangeDMFI){
				if(isShareReceivedFile()){
					strPath = String.format(getString(R.string.orange_pro_search_shared_file_path), mFileItem.ownerName);
				} else {
					strPath = getString(R.string.recent);
				}
			} else if(isShareReceivedFile()){
				// A file shared with this user shows the owner's drive, formatted with ownerName,
				// in place of a path.
				String drive = getString(R.string.doc_ownerdrive);
				if(PoLinkUserInfo.getInstance().isOrangeUser())
					drive = getString(R.string.orange_doc_ownerdrive);
				strPath = String.format(drive, mFileItem.ownerName);
			}

			mTvFilePath.setText(strPath);

			// In a cloud drive view this overwrites the text set above: a path that contains "/"
			// is shown behind the storage's display name.
			EStorageType storageType = ((UIHomeControllerChannel) mUIController).getUIStatus().getStorageType();
			if(storageType.isCloudDriveType()){
				if(mFileItem.getPath().contains("/"))
					mTvFilePath.setText(getString(storageType.getResId())+mFileItem.getPath());
			}

		} else {
			// show shared file label(ownerID)
			if (isShareReceivedFile()) {
				String drive = getString(R.string.doc_ownerdrive);

				if(PoLinkUserInfo.getInstance().isOrangeUser())
					drive = getString(R.string.orange_doc_ownerdrive);
				else if(PoLinkUserInfo.getInstance().isOrangeProUser())
					drive = getString(R.string.orange_pro_search_shared_file_path);

				mTvFilePath.setText(String.format(drive, mFileItem.ownerName));


			} else {
				// With no path and no sharing owner to show, the whole path row is hidden.
				setGeneralChildVisible(R.id.llpatharea, View.GONE);
			}
		}


		// Zero or negative sizes hide the size row; a folder browsed in the file browser can show
		// it again with the total from setPropertyData.
		if (mFileItem.getSize() > 0) {
			mTvFileSize.setText(mFileItem.getSizeString());
		} else {
			setGeneralChildVisible(R.id.llsizearea, View.GONE);
		}


		// Shared team folders, and folders inside them, get the team folder icon; other items use
		// their own icon only when the resource id is not negative.
		if(mFileItem.isSharedFolder() || (mFileItem.isSharedFolderChildItem() && mFileItem.m_bIsFolder))
			mlvFileIcon.setImageResource(R.drawable.cmd_list_ico_file_folder_team);
		else
			if(mFileItem.getFileResID() > -1)
				mlvFileIcon.setImageResource(mFileItem.getFileResID());
	}


	private void initCoworkLayout(boolean bInitialize){
		// A new controller is made on each call, so a relayout rebuilds the attendee list from
		// scratch.
		mCoworkController = new CoworkListController(mActivity, mLlCoworkList, mFileItem, this);
		mCoworkController.setCoworkListListener(new CoworkListController.CoworkListListener() {
			@Override
			public void onClickAddCowork() {

				// Taps are ignored while a cowork operation is running or the device has no
				// network.
				if(PoLinkCoworkManager.getInstance().isActiveOperation())
					return;

				if(!DeviceUtil.isNetworkEnable(mActivity))
				{
					Toast.makeText(getActivity(), getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
					return;
				}

				// Team users first ask for team properties with command 5; the answer arrives in
				// OnTeamPropertiesResult or OnTeamPlanHttpFail, and the 5 there picks the
				// invitation dialog.
				if(PoLinkUserInfo.getInstance().isB2BUser()){
					showLoading();
					PoLinkTeamOperator.getInstance().setTeamPropertiesListener(FmtFileInfo.this);
					PoLinkTeamOperator.getInstance().requestGetTeamProperties(5);
				}

				else
					POShareMgr.getInstance().requestShowShareDlg(mActivity, FmtFileInfo.this, FmtPOShare.ShareFragmentType.INVITATION, mFileItem, null, true, UIDefine.REQ_PO_COWORK_SHARE);
			}
		});


		// && binds tighter than ||, so bInitialize only limits the unverified-user term; any of
		// the other terms hides the counts and cowork section even on a relayout. For example, a
		// folder refreshed with bInitialize false is still hidden. Before share data arrives
		// isLinkShareFile is false, so on the first layout unverified users always get this
		// branch.
		if( bInitialize && PoLinkUserInfo.getInstance().isUserStatusUnVerified() && !isLinkShareFile() || mFileItem.isFolder() ||
				mFileItem.m_strExt.equalsIgnoreCase("zip") || mFileItem.isVMemoFileType() || mFileItem.isSharedFolderChildItem() || !mFileItem.getStorageFileType().isPoDriveType() ||
				mFileItem.isUnSyncFileItem() || mIsOrangeDMFI || PoLinkUserInfo.getInstance().isGuestUser()){
			mRlCount.setVisibility(View.GONE);
			mLlCoworkInfo.setVisibility(View.GONE);
		} else if(bInitialize){
			mRlCount.setVisibility(View.GONE);
			mLlCoworkInfo.setVisibility(View.VISIBLE);
			if(!DeviceUtil.isNetworkEnable(mActivity)){
				showNetworkFail();
			} else {
				initAttendeeInfo();
				initAddButton();

				setVisibleWithAnimation(mShareProgress, View.VISIBLE);
			}
		}else{


			// On a relayout the counts and share section are redrawn from the cached share data,
			// if there is any.
			if(mCoworkInfo != null && mCoworkInfo.work != null){
				updateCoworkCount(mCoworkInfo.work.fileInfo);
				updateCoworkShareInfoData(mCoworkInfo);
			}
		}
	}

	private void initBtnSetting() {

		// Orange Pro users get no copy or move; rename only appears for drive items and is enabled
		// only when the item is synchronized.
		if( mIsOrangeDMFI == true  )
		{
			mbCopy.setVisibility(View.GONE);
			mbMove.setVisibility(View.GONE);

			if(mFileItem.mStorageType.isPoDriveType() == false) {
				mbRename.setVisibility(View.GONE);
			} else {
				mbRename.setVisibility(View.VISIBLE);
				// The rename button is disabled rather than hidden when the item is not
				// synchronized.
				mbRename.setEnabled(mFileItem.isSynchronized);
			}

			if( mFileItem.isFolder() == false && mFileItem.getFileExtType() != 23) {
				mbShare.setVisibility(View.VISIBLE);
			}

			// Delete is shown unless the view is external SD storage and DeviceUtil.isKitkat is
			// true.
			if( !mCurrentStorageType.equals(EStorageType.ExtSdcard)  || !DeviceUtil.isKitkat())
				mbDelete.setVisibility(View.VISIBLE);

			// Buttons are only ever set VISIBLE or GONE as listed; a button not touched keeps its
			// layout visibility.
			checkAllBtnGone();

		}else{
			// share/delete/copy
			switch (mFileItem.mStorageType) {
				case POLINK:
				case RECENT:
				case SHARE:
				case NEW_SHARE:
				case FAVORITE:

					// Folders get delete, and get rename only when synchronized.
					if(mFileItem.isFolder())
					{
						if(mFileItem.isSynchronized)
							mbRename.setVisibility(View.VISIBLE);

						mbDelete.setVisibility(View.VISIBLE);
					}
					else {

						// Files shared with this user get delete only; the user's own files also
						// get rename, copy and move unless the user is a guest.
						if(mFileItem.isShareReceivedFile())
							mbDelete.setVisibility(View.VISIBLE);
						else {
							mbDelete.setVisibility(View.VISIBLE);

							if(!PoLinkUserInfo.getInstance().isGuestUser()) {
								mbRename.setVisibility(View.VISIBLE);
								mbCopy.setVisibility(View.VISIBLE);
								mbMove.setVisibility(View.VISIBLE);
							}
						}

					}


					// Share needs a non-folder that is not extension type 23, not a voice memo and
					// not inside a shared team folder.
					if( (mFileItem.isFolder() == false && mFileItem.getFileExtType() != 23) && (mFileItem.isVMemoFileType() == false) && ( !mFileItem.isSharedFolderChildItem() ))
					{
						mbShare.setVisibility(View.VISIBLE);
					}

					// Rename, copy and move are disabled, not hidden, while the item is not
					// synchronized.
					mbRename.setEnabled(mFileItem.isSynchronized);
					mbCopy.setEnabled(mFileItem.isSynchronized);
					mbMove.setEnabled(mFileItem.isSynchronized);


					break;
				case LOCAL:
				case LOCAL_SHORTCUT:
				case EXT_SDCARD_SHORTCUT:
				case USB_SHORTCUT:

					// On external SD storage, or for its shortcut, with DeviceUtil.isKitkat true,
					// only share (for files) and copy are shown, and break skips the rest of this
					// case.
					if(mCurrentStorageType.equals(EStorageType.ExtSdcard) || mFileItem.mStorageType == FmStorageType.EXT_SDCARD_SHORTCUT ) {
						if(DeviceUtil.isKitkat()){

							if(mFileItem.isFolder() == false)
								mbShare.setVisibility(View.VISIBLE);
							mbCopy.setVisibility(View.VISIBLE);
							break;
						}
					}

					if(mFileItem.isFolder() == false)
					{
						mbMove.setVisibility(View.VISIBLE);
						mbCopy.setVisibility(View.VISIBLE);
						mbDelete.setVisibility(View.VISIBLE);
						mbRename.setVisibility(View.VISIBLE);
						if (mFileItem.getFileExtType() != 23 && mFileItem.isVMemoFileType() == false)
						{
							mbShare.setVisibility(View.VISIBLE);
						}

					}
					else{

						mbDelete.setVisibility(View.VISIBLE);
						mbRename.setVisibility(View.VISIBLE);
					}
					break;

				// Web storage items never get rename or move; copy is for non-guest users and
				// non-folders only.
				case WEBSTORAGE:

					if( mFileItem.isFolder() == false && !PoLinkUserInfo.getInstance().isGuestUser()) {
						mbCopy.setVisibility(View.VISIBLE);

					}
					if( (mFileItem.isFolder() == false && mFileItem.getFileExtType() != 23) && (mFileItem.isVMemoFileType() == false))
					{
						mbShare.setVisibility(View.VISIBLE);
					}

					mbDelete.setVisibility(View.VISIBLE);
					break;
			}

			// Extension type 50 overrides the switch: whatever was shown, only delete is left.
			if( mFileItem.getFileExtType() ==  50 )
			{
				mbDelete.setVisibility(View.VISIBLE);
				mbMove.setVisibility(View.GONE);
				mbCopy.setVisibility(View.GONE);
				mbRename.setVisibility(View.GONE);
				mbShare.setVisibility(View.GONE);
			}

			// Called after every visibility change in this branch, so the bar can collapse when
			// nothing remains.
			checkAllBtnGone();

			// Runs only in this branch; for Orange Pro users the favorite button keeps its layout
			// visibility.
			initBtnFavorite();
		}
	}

	private void checkAllBtnGone(){
		// layout management (layout hidden process)
		{
			// Hides the whole bar only when share, copy and delete are all GONE; nothing here
			// shows it again.
			if ((mbShare.getVisibility() == View.GONE) && (mbCopy.getVisibility() == View.GONE) && (mbDelete.getVisibility() == View.GONE))
			{
				mLlBtnArea.setVisibility(View.GONE);
			}
		}
	}


	private void initBtnFavorite(){
		// The star is hidden for Orange Pro users, folders, items outside the drive, and guests
		// viewing drive items.
		if(mIsOrangeDMFI || mFileItem.isFolder() || !mFileItem.getStorageFileType().isPoDriveType() || PoLinkUserInfo.getInstance().isOrangeProUser() || (PoLinkUserInfo.getInstance().isGuestUser() && mFileItem.mStorageType.isPoDriveType()) ) {
			mIbFavorite.setVisibility( View.GONE );
		} else {
			mIbFavorite.setVisibility(View.VISIBLE);
			int resource = R.drawable.p7_ab_ico_favorites_n;
			// Any starredTime above zero counts as starred and selects the filled icon.
			if(mFileItem.starredTime > 0 ){
				resource = R.drawable.p7_ab_ico_favorites_s;
			}
			mIbFavorite.setBackgroundResource(resource);
		}
	}


	private void initInfoAreaSetting(){
		// Folder totals are requested only for folders in the file browser view; they come back
		// through setPropertyData, which fills mLlFolderArea.
		if(mCurrentStorageType.equals(EStorageType.FileBrowser) && mFileItem.isFolder() )
		{
			ArrayList<FmFileItem> filelist = new ArrayList<FmFileItem>();
			filelist.add(mFileItem);
			((UIHomeControllerChannel)mUIController).getFileInfoProperty(filelist); //폴더 정보 Refresh 호출
		}
		else
		{
			mLlFolderArea.setVisibility(View.GONE);
		}


		// info area (writing time)
		if(mFileItem.isFolder()){
			setGeneralChildVisible(R.id.llcreateTimearea, View.GONE);
			setGeneralChildVisible(R.id.lldatearea, View.GONE);
		}else{
			if(mFileItem.shareCreateItem > 0 ){
				mTvShareCreated.setText(mFileItem.getDateString(CommonContext.getApplicationContext(), mFileItem.shareCreateItem));
			} else {
				setGeneralChildVisible(R.id.llcreateTimearea, View.GONE);
			}

			// An empty date string hides the modified-date row.
			if(!TextUtils.isEmpty(mFileItem.getDateString(CommonContext.getApplicationContext())))
				mTvFilelastModified.setText(mFileItem.getDateString(CommonContext.getApplicationContext()));
			else
				setGeneralChildVisible(R.id.lldatearea, View.GONE);

			// guests see no path for their own drive files
			if(PoLinkUserInfo.getInstance().isGuestUser() && mFileItem.mStorageType.isPoDriveType() && !mFileItem.isShareReceivedFile())
				setGeneralChildVisible(R.id.llpatharea, View.GONE);

		}
	}

	/**
	 * Returns true for the listed storage types and false for all others.
	 */
	private boolean isLinkType(){
		switch (mCurrentStorageType) {
			case Home:
			case FileBrowser:
			case Recent:
			case NewShare:
			case CoworkShare:
			case Search:
			case Favorite:
				return true;

			default:
				return false;
		}
	}

	/**
	 * True for items marked shared that the user does not own.
	 */
	private boolean isShareReceivedFile(){
		return mFileItem.shared && !mFileItem.isMyFile;
	}

	private boolean isLinkShareFile(){
		// Also false until share data is cached, so this check cannot pass during the first
		// layout.
		return mCoworkInfo != null && !mFileItem.isMyFile && mFileItem.shared && mCoworkInfo.work.publicAuthority != 0;
	}

	/**
	 * Gates the share info request in onResume; each check returns false early, so only a drive
	 * file owned or shared, with a non-negative numeric id, gets past all of them.
	 */
	private boolean isAvailableRequestCoWorkAPI(FmFileItem fileItem) {
		EStorageType StorageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
		if(StorageType.isCloudDriveType() || StorageType.isLocalStorageType())
			return false;

		if(mIsOrangeDMFI)
			return false;
		if(PoLinkUserInfo.getInstance().isGuestUser())
			return false;

		if(fileItem.mStorageType == FmStorageType.LOCAL)
			return false;


		if(fileItem.isFolder())
			return false;
		if(fileItem.isSharedFolderChildItem())
			return false;


		// An empty id stops here; a non-numeric id would make Long.parseLong on the next line
		// throw NumberFormatException.
		if(TextUtils.isEmpty(fileItem.m_strFileId))
			return false;
		if(Long.parseLong(fileItem.m_strFileId) < 0)
			return false;

		if(fileItem.isVMemoFileType())
			return false;

		return true;
	}

	/**
	 * Called with the refreshed file list; it keeps the panel in step with the list or closes it
	 * when the item is gone.
	 */
	public void fileListUpdated(ArrayList<FmFileItem> fileList){

		// Drive items are reloaded by file id, from the drive database for the user's own files or
		// from the cowork manager for files shared with them, and a null result closes the panel.
		if(mFileItem.mStorageType.isPoDriveType()){
			// update info
			FmFileItem updateFileItem = null;
			if(!mFileItem.isShareReceivedFile())
				updateFileItem = PoLinkDriveUtil.getPoLFileItemByFileId(getActivity(), mFileItem.m_strFileId);
			else
				updateFileItem = PoLinkCoworkManager.getInstance().getCoworkFileInfo(getActivity(), mFileItem.m_strFileId);

			if(updateFileItem == null){

				((UIHomeControllerChannel)mUIController).closeRightPanel();

				return;
			}

			checkUpdateFileInfo(updateFileItem);
		} else {
			// Other storage matches local items by update time and size rather than path, and web
			// storage items by file id. The first match replaces the item and relays it out. A
			// non-empty list without a match closes the panel, and a null or empty list changes
			// nothing.
			if(fileList != null && fileList.size() > 0){
				for(FmFileItem fileItem : fileList){
					if((fileItem.mStorageType.isLocalStorageType() && fileItem.m_nUpdateTime == mFileItem.m_nUpdateTime && fileItem.m_nSize == mFileItem.m_nSize) || (fileItem.mStorageType == FmStorageType.WEBSTORAGE && fileItem.m_strFileId.equals(mFileItem.m_strFileId))){
						mFileItem = fileItem;
						initLayout(false);
						return;
					}
				}

				((UIHomeControllerChannel)mUIController).closeRightPanel();
			}
        }

    }

	private void checkUpdateFileInfo(FmFileItem updateFileItem){
		if(updateFileItem == null)
			return;

		// If equals reports a different item, the whole layout is rebuilt. Otherwise only
		// starredTime can differ, and then just the star icon is refreshed.
		if(!mFileItem.equals(updateFileItem)){
			mFileItem = updateFileItem;
			initLayout(false);
		} else {
			if(!mFileItem.equals(updateFileItem) || mFileItem.starredTime != updateFileItem.starredTime){
				mFileItem = updateFileItem;
				initBtnFavorite();
			}
		}

	}

	private String checkFilePath(String filepath)
	{
		String s;
		if(filepath.contains(PO_LINK_ROOT_DRIVE_PATH) == true)
		{
			int LenRoot = PO_LINK_ROOT_DRIVE_PATH.length();
			int LenFilePath = filepath.length();
			String temp = filepath.substring(LenRoot, LenFilePath);
			s = getResources().getString(R.string.document)+ temp;
			if(PoLinkUserInfo.getInstance().isOrangeUser())
				s = getResources().getString(R.string.myDocument)+ temp;
			return s;
		}

		s = PoLinkConvertUtils.convertToPoLinkPath( getContext(), filepath );
		return s;
	}

	public void openComment(String a_strLoginUrl)
	{
		// Runs only after the comment count button was pressed. It opens "<login url>?target=<web
		// link>" in an external browser and clears the flag, so a second call opens nothing.
		if( mClickCommentBtn )
		{
		String viewUrl = PoLinkFileUtil.getFileWeblinkUrl( mFileItem, true );
		String targetUrl = String.format("%s?target=%s", a_strLoginUrl, viewUrl);
			PoLinkServiceUtil.openUrlInExternalBrowser(targetUrl, false);
			mClickCommentBtn = false;
		}
	}

	/**
	 * Asks the controller for share info again; the answer comes back through setShareProperty.
	 */
	public void refreshShareInfo() {
		((UIHomeControllerChannel)mUIController).getShareInfoProperty(mFileItem);
	}

	/**
	 * Hides both the share button and the cowork section, with no animation.
	 */
	public void requestHideShareMenu(){
		mbShare.setVisibility(View.GONE);
		mLlCoworkInfo.setVisibility(View.GONE);
	}

	/*******************************************************
	 * Setter
	 *******************************************************/
	private void setGeneralChildVisible (int nlayoutID, int visible) {
		// Looks up the row under the inflated view; a missing id is skipped, and the row is cast
		// to LinearLayout.
		LinearLayout olayout = (LinearLayout)mView.findViewById(nlayoutID);
		if (olayout != null ){
			olayout.setVisibility (visible);
		}
	}

	/**
	 * Filled with folder totals after getFileInfoProperty; the displayed folder count is
	 * folderCount minus one, so 4 shows as 3. Counts use the default locale's grouping, so 12345
	 * becomes "12,345" in an English locale. The size row shows only for a positive total.
	 */
	public void setPropertyData(int folderCount, int fileCount, long totalsize, boolean a_bLoading){
		if(mLlFolderArea != null){
			NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
			TextView tvFoldetCount = (TextView) mView.findViewById(R.id.tvfolder_count);
			TextView tvFileCount = (TextView) mView.findViewById(R.id.tvfile_count);
			tvFoldetCount.setText(numberFormat.format(folderCount - 1));
			tvFileCount.setText(numberFormat.format(fileCount));
			if (totalsize > 0) {
				setGeneralChildVisible(R.id.llsizearea, View.VISIBLE);
				mTvFileSize.setText(StringUtil.convertFilesize(totalsize));
			}else{
				setGeneralChildVisible(R.id.llsizearea, View.GONE);
			}
		}
	}
	/************************************
	 add share info
	 **********************************/

	public void setShareProperty(ShareProperty shareProperty) {

		// Any answer, even a failed one, re-enables the spinner and preset row that
		// onResultCreateWebLink disabled.
		isEnable = true;

		// A null property means no share data came back: with no cache the network notice replaces
		// the section; with a cache only a still-visible progress bar is swapped for the link row.
		if(shareProperty == null){

			if(mCoworkInfo == null){
				showNetworkFail();
			} else {
				if(mShareProgress.isShown()){
					mShareProgress.setVisibility(View.GONE);
					setVisibleWithAnimation(mRlPreset, View.VISIBLE);
				}
			}
		} else {

			// The new data is cached and handed to the share manager and the attendee controller
			// before the item fields are updated, so later reads all see one answer.
			mCoworkInfo = shareProperty.coworkShareInfo;
			POShareMgr.getInstance().setShareInfo(mCoworkInfo);
			mCoworkController.setUserAuthorityInfo(mCoworkInfo);

			// publicAuthority is always copied, but the shared flag only when the answer's file id
			// matches the item's id.
			mFileItem.publicAuthority = mCoworkInfo.work.publicAuthority;
			if(mCoworkInfo.work.fileInfo.id.equals(mFileItem.getFileId()))
				mFileItem.shared = mCoworkInfo.work.isShared;

			// Counts and created time are redrawn before the share section, which may close the
			// panel.
			updateCoworkCount(shareProperty.coworkShareInfo.work.fileInfo);
			updateCoworkCreateTime(shareProperty.coworkShareInfo);

			updateCoworkShareInfoData(shareProperty.coworkShareInfo);
		}
	}

	/**
	 * Hides every share row and shows only the network notice; setShareProperty can bring the rows
	 * back later.
	 */
	private void showNetworkFail(){
		mShareProgress.setVisibility(View.GONE);
		mRlPreset.setVisibility(View.GONE);
		mRlAuthContainer.setVisibility(View.GONE);
		mRlCoworkListContainer.setVisibility(View.GONE);
		mRlAddUser.setVisibility(View.GONE);

		mShareNetworkDesc.setVisibility(View.VISIBLE);

		setVisibleWithAnimation(mShareNetworkDesc, View.VISIBLE);

	}

	/**
	 * A null file info leaves the counts untouched. Cloud and local views and folders or extension
	 * type 23 hide both counts. Unverified users see the comment count, and the web-view count
	 * only on link-shared files. For other users this method changes neither view, so each keeps
	 * its earlier visibility.
	 */
	private void updateCoworkCount(PoCoworkFileInfo fileInfo){
		if(fileInfo != null){
			setVisibleWithAnimation(mRlCount, View.VISIBLE);

			EStorageType StorageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
			if(StorageType.isCloudDriveType() || StorageType.isLocalStorageType()){
				mBtnCommentCount.setVisibility(View.GONE);
				mTvWebviewCount.setVisibility(View.GONE);
			} else {
				if(mFileItem.isFolder() || mFileItem.getFileExtType() == 23){
					mBtnCommentCount.setVisibility(View.GONE);
					mTvWebviewCount.setVisibility(View.GONE);
				} else {
					if(PoLinkUserInfo.getInstance().isUserStatusUnVerified()) {
						if (isLinkShareFile()) {
							mBtnCommentCount.setVisibility(View.VISIBLE);
							mTvWebviewCount.setVisibility(View.VISIBLE);
						} else {
							mBtnCommentCount.setVisibility(View.VISIBLE);
							mTvWebviewCount.setVisibility(View.GONE);
						}
					}
				}
			}

			// Text is set only on views left visible, so hidden counts are never filled.
			if(mBtnCommentCount.getVisibility() == View.VISIBLE)
				mBtnCommentCount.setText(String.valueOf(fileInfo.countComments));
			if(mTvWebviewCount.getVisibility() == View.VISIBLE)
				mTvWebviewCount.setText(mActivity.getString(R.string.webviewCount, fileInfo.countWebview));
		}
	}

	private void updateCoworkShareInfoData(PoResultCoworkGet result){

		// Returns when the fragment is detached or the answer has no work entry.
		if(getActivity() == null || result == null || result.work == null)
			return;

		// After a spinner link change only the link row is redrawn, and the flag is cleared so the
		// next answer does a full redraw.
		if(updateLinkStatus){
			updateLinkStatus = false;
			setLinkInfo(result);
			setVisibleWithAnimation(mTvLinkAuthInfo, View.VISIBLE);
		} else {

			// In the cowork-share view, a file not owned by the user that is no longer shared
			// closes the panel.
			if(mCurrentStorageType == EStorageType.CoworkShare && !mFileItem.isMyFile && !result.work.isShared) {

				((UIHomeControllerChannel)mUIController).closeRightPanel();
			} else {

				// The drive database copy of the shared file decides the hide checks below; when
				// it is missing those checks are skipped and only the unverified-user and Orange
				// Pro terms remain.
				FmFileItem fileItem = PoLinkDBManager.getInstance(getActivity()).getPoDriveFile(result.work.fileInfo.id);


				// Uses the same precedence as in initCoworkLayout: the unverified-user term needs
				// both parts, while any non-null file that is a folder, zip, voice memo, inside a
				// team folder or outside the drive hides the section.
				if(PoLinkUserInfo.getInstance().isUserStatusUnVerified() && !isLinkShareFile() || (fileItem != null && fileItem.isFolder())
						|| (fileItem != null && fileItem.m_strExt.equalsIgnoreCase("zip")) || (fileItem != null && fileItem.isVMemoFileType())
						|| (fileItem != null && fileItem.isSharedFolderChildItem()) || (fileItem != null && !fileItem.getStorageFileType().isPoDriveType()) || mIsOrangeDMFI){

					mLlCoworkInfo.setVisibility(View.GONE);

				} else {

					setShareInfoDesc(result);

					setLinkInfo(result);

					setAttendeeInfo(result);

					setAddAttendeeButton(result);

					setVisibleWithAnimation(mLlCoworkInfo, View.VISIBLE);

					// Scrolls back to the top once the section has grown, so the file details stay
					// in view.
					mSvFileInfo.scrollTo(0, 0);
				}
			}
		}
	}

	private void updateCoworkCreateTime(PoResultCoworkGet result){
		if(getActivity() == null || result == null || result.work == null)
			return;

		if( result.work.createTime > 0 ){
			setGeneralChildVisible(R.id.llcreateTimearea, View.VISIBLE);
			mTvShareCreated.setText( mFileItem.getDateString(CommonContext.getApplicationContext(), result.work.createTime * 1000L));
		}else{
			setGeneralChildVisible(R.id.llcreateTimearea, View.GONE);
		}
	}

    private void setShareInfoDesc(PoResultCoworkGet result){
        // For team users with a shared work the heading gets a team-member-limit note. This
        // happens only when the user owns the file or has authority 2, the denial reason is 2 and
        // member data is loaded. One attendee whose e-mail does not appear in mMemberData is
        // enough, since the loop stops at the first miss.
        int myAuthority = POShareMgr.getInstance().getMyAuthority(result);
        String desc = getString(R.string.shareInfo);
        if(PoLinkUserInfo.getInstance().isB2BUser() && !TextUtils.isEmpty(result.work.id)  ){
            if ( ( result.work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail()) || myAuthority == 2 ) &&
					result.work.setShareDeniedReason== 2
					&& mMemberData != null){

				boolean flag = true;
				for(PoCoworkAttendee attendee : result.attendanceList){
					if(mMemberData.contains(attendee.email) == false){
						flag = false;
						break;
					}
				}

				if(flag == false)
					desc = getString(R.string.shareInfo) + " ("+getString(R.string.shareFileInfoTeamMemberLimitDesc)+")";
			}
		}

        // Without team conditions the heading is the plain share info text.
        mTvOwnerInfoDesc.setText(desc);
    }

	private void setLinkInfo(PoResultCoworkGet result){
		// Resets to the no-link state first: progress and network notice are hidden and the preset
		// row is shown with the private icon.
		mShareProgress.setVisibility(View.GONE);

		mShareNetworkDesc.setVisibility(View.GONE);

		mRlAuthContainer.setVisibility(View.GONE);
		mRlLinkMainContainer.setVisibility(View.VISIBLE);
		mRlPreset.setVisibility(View.VISIBLE);

		Drawable drawable = getResources().getDrawable(R.drawable.share_ico_private);
		String desc = getString(R.string.share_file_info_link_status_none);
		// Any nonzero authority means a public link: 1 shows the read status and any other value
		// the write status.
		if(result.work.publicAuthority != 0){
			drawable = getResources().getDrawable(R.drawable.share_ico_link_blue);
			desc = getString(R.string.weblinkshare);
			mRlAuthContainer.setVisibility(View.VISIBLE);
			mRlAuthContainer.setEnabled(true);
			if(result.work.publicAuthority == 1)
				mTvLinkAuthInfo.setText(getString(R.string.share_file_info_link_status_read));
			else
				mTvLinkAuthInfo.setText(getString(R.string.share_file_info_link_status_write));

			// Files shared with this user show the link status but hide the spinner and disable
			// the row, so they cannot change the link.
			if(!mFileItem.isMyFile && mFileItem.shared){
				mSpLink.setVisibility(View.GONE);
				mRlAuthContainer.setEnabled(false);
			}
		} else {
			// With no public link, a user invited to another person's file still sees the link
			// icon and label but no spinner; users for whom isKTServiceUser is true get the whole
			// link block hidden instead.
			boolean isAttendee = POShareMgr.getInstance().isAttendee(result);
			if(!mFileItem.isMyFile && mFileItem.shared && isAttendee){
				drawable = getResources().getDrawable(R.drawable.share_ico_link_blue);
				desc = getString(R.string.weblinkshare);
				mSpLink.setVisibility(View.GONE);

				if(PoLinkUserInfo.getInstance().isKTServiceUser()){
					mRlLinkMainContainer.setVisibility(View.GONE);
					mRlPreset.setVisibility(View.GONE);
				}
			}
		}

		mTvPreset.setText(desc);
		mIvPreset.setImageDrawable(drawable);
	}

	/**
	 * Only VISIBLE and GONE are handled; any other value, such as INVISIBLE, leaves the view
	 * unchanged.
	 */
	public void setVisibleWithAnimation(View view, int visibility) {
		if (visibility == View.VISIBLE) {
			Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
			view.startAnimation(fadeIn);
			view.setVisibility(View.VISIBLE);
		} else if(visibility == View.GONE) {
			Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
			view.startAnimation(fadeOut);
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * The loading placeholder lists only the current user. It is flagged as owner only for the
	 * user's own files, since an empty owner string makes convertAttendeeToUICoworkInfo skip
	 * setOwner.
	 */
	private void initAttendeeInfo(){
		UICoWorkAttendeeInfo coworkAttendeeInfo;

		if(mFileItem.isMyFile){
			coworkAttendeeInfo = convertAttendeeToUICoworkInfo(makeMyItem(), PoLinkUserInfo.getInstance().getUserEmail());
		} else{
			coworkAttendeeInfo = convertAttendeeToUICoworkInfo(makeMyItem(), "");
		}

		mCoworkController.clearCoworkItem();
		mCoworkController.addCoworkItem(coworkAttendeeInfo);
		mRlCoworkListContainer.setVisibility(View.VISIBLE);
	}


	private void setAttendeeInfo(PoResultCoworkGet result){
		ArrayList<PoCoworkAttendee> attendeeList;

		// A non-empty work id means the file is shared; owner defaults to the current user's
		// e-mail and is switched to the real owner for other people's files.
		boolean isShared = !TextUtils.isEmpty(result.work.id);
		int publicAuthority = result.work.publicAuthority;

		mCoworkController.clearCoworkItem();

		String owner = PoLinkUserInfo.getInstance().getUserEmail();
		if(isShared){

			boolean isOwned = result.work.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());

			// The owner sees the full attendee list, or just themselves if it is empty.
			if(isOwned){
				attendeeList = getAttendeeInfoForOwnedSharedDocument(result);
				if(attendeeList.size() == 0)
					attendeeList.add(makeMyItem());
			} else {
				owner = result.work.owner.email;
				// A public-link visitor who is not an attendee sees only the owner and themselves;
				// invited users see the full list.
				if( publicAuthority != 0 && !POShareMgr.getInstance().isAttendee(result) ){
					attendeeList = getAttendeeInfoForSharedDocument(result);
				} else {
					attendeeList = getAttendeeInfoForOwnedSharedDocument(result);
					if(attendeeList.size() == 0)
						attendeeList.add(makeMyItem());

					//View Authority로 내부 사용자로 초대받은 사용자
					if(POShareMgr.getInstance().getMyAuthority(result) == 1)
						mCoworkController.hideAuthority = true;
				}
			}
		} else {
			// An unshared file lists only the current user.
			attendeeList = getAttendeeInfoForMyDocument(result);
		}

		sortAttendeeList(result, attendeeList);
		addCoworkItem(result, attendeeList, owner);

		// The attendee info button appears only for the user's own files with more than two
		// attendees counted.
		if(mFileItem.isMyFile && POShareMgr.getInstance().getAttendeeCount(result) > 2 ){
			mCoworkController.addAttendeeInfoButton(result);
		}
	}

	private void initAddButton(){

		// Uses the controller's add listener; the button is shown and then hidden again when
		// offline or when the user does not own the file.
		mRlAddUser.setOnClickListener(mCoworkController.mAddClickListener);
		mRlAddUser.setVisibility(View.VISIBLE);
		if(!DeviceUtil.isNetworkEnable(getContext()) || (mFileItem != null && !mFileItem.isMyFile)){
			mRlAddUser.setVisibility(View.GONE);
		}
	}

	private void setAddAttendeeButton(PoResultCoworkGet result){
		// isMyFile here means owned and also shared; the add button is hidden only for a
		// public-link visitor on a shared work who is not an attendee.
		boolean isShared = !TextUtils.isEmpty(result.work.id);
		boolean isMyFile = mFileItem.isMyFile && mFileItem.shared;
		int publicAuthority = result.work.publicAuthority;



		if (isShared && !isMyFile && publicAuthority != 0 && !POShareMgr.getInstance().isAttendee(result) ){
			mRlAddUser.setVisibility(View.GONE);
		} else {
			mRlAddUser.setVisibility(View.VISIBLE);
		}
	}

	private ArrayList<PoCoworkAttendee> getAttendeeInfoForMyDocument(PoResultCoworkGet result){
		ArrayList<PoCoworkAttendee> attendeeList = new ArrayList<PoCoworkAttendee>();
		attendeeList.add(makeMyItem());
		return attendeeList;
	}

	/**
	 * Lists the owner, plus the current user when the item is not theirs, custom mode is on and
	 * more than one attendee exists.
	 */
	private ArrayList<PoCoworkAttendee> getAttendeeInfoForLinkSharedDocument(PoResultCoworkGet result){
		ArrayList<PoCoworkAttendee> attendeeList = new ArrayList<PoCoworkAttendee>();
		attendeeList.add(makeOwnerItem(result));

		if(!mFileItem.isMyFile && result.work.isCustomMode && result.attendanceList != null && result.attendanceList.size() > 1) {
			attendeeList.add(makeMyItem());
		}

		return attendeeList;
	}

	/**
	 * Gives exactly two entries, the owner then the current user, built from local data and not
	 * from the attendee list.
	 */
	private ArrayList<PoCoworkAttendee> getAttendeeInfoForSharedDocument(PoResultCoworkGet result){
		ArrayList<PoCoworkAttendee> attendeeList = new ArrayList<PoCoworkAttendee>();
		attendeeList.add(makeOwnerItem(result));
		attendeeList.add(makeMyItem());

		return attendeeList;
	}

	/**
	 * Copies the list so that makeMyItem can be added or sorting done without changing the cached
	 * answer.
	 */
	private ArrayList<PoCoworkAttendee> getAttendeeInfoForOwnedSharedDocument(PoResultCoworkGet result){
		ArrayList<PoCoworkAttendee> attendeeList = new ArrayList<PoCoworkAttendee>();

		attendeeList.addAll(result.attendanceList);

		return attendeeList;
	}

	private void sortAttendeeList(final PoResultCoworkGet result, ArrayList<PoCoworkAttendee> attendeeList) {

		Collections.sort(attendeeList, new Comparator<PoCoworkAttendee>() {
			@Override
			public int compare(PoCoworkAttendee lhs, PoCoworkAttendee rhs) {

				int comp;
				if (lhs.email.equals(result.work.owner.email)) {
					comp = -1;
				} else if (rhs.email.equals(result.work.owner.email)) {
					comp = 1;
				} else {
					String lName = lhs.name;
					if (TextUtils.isEmpty(lName))
						lName = lhs.email.split("@")[0];

					String rName = rhs.name;
					if (TextUtils.isEmpty(rName))
						rName = rhs.email.split("@")[0];

					comp = lName.toLowerCase().compareTo(rName.toLowerCase());
				}

				return comp;
			}
		});
	}

	private void addCoworkItem(PoResultCoworkGet result, ArrayList<PoCoworkAttendee> attendeeList, String owner){

		// Denial reasons 2 and 4 with member data loaded mark each attendee whose e-mail is not
		// found in mMemberData as limited. In every other case, no entry is limited.
		if(( result.work.setShareDeniedReason== 2
				|| result.work.setShareDeniedReason== 4)
				&&  mMemberData != null){


			UICoWorkAttendeeInfo coworkAttendeeInfo;
			for(PoCoworkAttendee attendee : attendeeList){
				coworkAttendeeInfo = convertAttendeeToUICoworkInfo(attendee, owner);
				coworkAttendeeInfo.setWorkId(result.work.id);
				if(mMemberData.contains(attendee.email) == false){
					coworkAttendeeInfo.isLimited = true;
				} else {
					coworkAttendeeInfo.isLimited = false;
				}
				mCoworkController.addCoworkItem(coworkAttendeeInfo);
			}
		} else {
			UICoWorkAttendeeInfo coworkAttendeeInfo;
			for(PoCoworkAttendee attendee : attendeeList){
				coworkAttendeeInfo = convertAttendeeToUICoworkInfo(attendee, owner);
				coworkAttendeeInfo.setWorkId(result.work.id);
				coworkAttendeeInfo.isLimited = false;
				mCoworkController.addCoworkItem(coworkAttendeeInfo);
			}
		}
	}

	/**
	 * The owner flag is set only when owner is non-empty, by exact e-mail comparison with the
	 * attendee.
	 */
	private UICoWorkAttendeeInfo convertAttendeeToUICoworkInfo(PoCoworkAttendee attendee, String owner){
		UICoWorkAttendeeInfo coworkInfo = new UICoWorkAttendeeInfo();
		coworkInfo.setName(attendee.name);
		coworkInfo.setEmail(attendee.email);
		coworkInfo.setUserId(attendee.userId);
		coworkInfo.setAuthority(attendee.authority);
		coworkInfo.setMember(attendee.member);
		if(!TextUtils.isEmpty(owner))
			coworkInfo.setOwner(attendee.email.equals(owner));

		return coworkInfo;
	}

	/**
	 * Built from the work's owner fields, with member set true and authority 0, for lists that
	 * need the owner but lack an attendee entry.
	 */
	private PoCoworkAttendee makeOwnerItem(PoResultCoworkGet result){
		PoCoworkAttendee me = new PoCoworkAttendee();
		me.userId = result.work.owner.id;
		me.email = result.work.owner.email;
		me.name = result.work.owner.name;
		me.member = true;
		me.authority = 0;

		return me;
	}

	/**
	 * Same shape as the owner entry, filled from the signed-in user's data.
	 */
	private PoCoworkAttendee makeMyItem(){
		PoCoworkAttendee me = new PoCoworkAttendee();
		me.userId = PoLinkUserInfo.getInstance().getUserData().userId;
		me.email = PoLinkUserInfo.getInstance().getUserEmail();
		me.name = PoLinkUserInfo.getInstance().getUserData().fullName;
		me.member = true;
		me.authority = 0;

		return me;
	}

	/**
	 * Kept so the spinner listener can read its length: 2 for non-PO files (view, disconnect) and
	 * 3 for PO files (view, edit, disconnect).
	 */
	private String[] mMenuItems;
	private String[] makeLinkType(){


		if(!mFileItem.isPOFormatFileType()){
			mMenuItems = new String[] {
					getString(R.string.enableView),
					getString(R.string.share_info_disconnect_link)
			};
		} else {
			mMenuItems = new String[] {
					getActivity().getString(R.string.enableView),
					getActivity().getString(R.string.enableEdit),
					getString(R.string.share_info_disconnect_link)
			};
		}

		return mMenuItems;
	}

	// request
	private void showLinkDisconnectDlg(){
		// Confirming spins the preset icon and asks for a link with authority 0;
		// onResultCreateWebLink then stops the spin and shows the disconnect toast.
		Dialog dialog = DlgFactory.createDefaultDialog(mActivity, "", 0
				, mActivity.getString(R.string.share_info_dlg_disconnect_link)
				, mActivity.getString(R.string.share_info_disconnect_link)
				, mActivity.getString(R.string.cancel)
				,"", false
				, new DialogListener() {
					@Override
					public  void onClickDialogItem(boolean bPositive, boolean bNegative, boolean NoClick, int selItemIdx) {

						// Only the positive button does anything; cancel or dismiss leaves the
						// link as it is.
						if (bPositive)  {
							RotateAnimation animation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							animation.setDuration(500);
							animation.setRepeatCount(Animation.INFINITE);
							mIvPreset.startAnimation(animation);
							POShareMgr.getInstance().requestCoworkWebLink(TAG, mFileItem.getFileId(), 0, true, false);
						}
					}
				});

		dialog.show();
	}

	private void sendShareLink(){
		if(mFileItem != null){

			// With valid cached data, an existing link of authority 1 or 2, or a file shared with
			// this user (authority 0), goes straight to the app list for sending the link.
			if(POShareMgr.getInstance().isValidCoworkInfo(mCoworkInfo)){
				if(mCoworkInfo.work.publicAuthority == 1){
					POShareMgr.getInstance().showShareLinkAppList(mActivity, mFileItem, callback, 1);
					return;
				} else if(mCoworkInfo.work.publicAuthority == 2){
					POShareMgr.getInstance().showShareLinkAppList(mActivity, mFileItem, callback, 2);
					return;
				} else if(!mFileItem.isMyFile && mFileItem.shared){
					POShareMgr.getInstance().showShareLinkAppList(mActivity, mFileItem, callback, 0);
					return;
				}
			}

			// Otherwise PO-format files open the share dialog on its link page, and other files
			// request a view link (authority 1) directly while the icon spins until the result
			// arrives.
			if(mFileItem.isPOFormatFileType()){
				POShareMgr.getInstance().requestShowShareDlg(mActivity, this, FmtPOShare.ShareFragmentType.LINK, mFileItem, null, true, UIDefine.REQ_PO_COWORK_SHARE);
			} else {
				RotateAnimation animation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(500);
				animation.setRepeatCount(Animation.INFINITE);
				mIvPreset.startAnimation(animation);
				POShareMgr.getInstance().requestCoworkWebLink(TAG, mFileItem.getFileId(), 1, true, false);
			}
		}
	}

	/**
	 * Only the finish callback acts: with exactly one loaded link it toasts a note for authority 2
	 * or 1 plus the common share text, and just the common text for anything else.
	 */
	public POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback callback = new POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback() {

		@Override
		public void onActionItemLoadStart(ArrayList<ShareWebLinkObject> webLinkData) {

		}

		@Override
		public void onActionItemLoadFinish(ArrayList<ShareWebLinkObject> webLinkData) {
			// Returns when the fragment is no longer attached, because getString needs an attached
			// fragment.
			if(getActivity() == null || isDetached())
				return;

			if(webLinkData.size() == 1){
				String msg;
				if (webLinkData.get(0).getAuthority() == 2) {
					msg = getString(R.string.sharePreset_possibleEditAnyoneWhoKnownUser) + "\n"
							+ getString(R.string.share_main_toast_desc);
				} else if (webLinkData.get(0).getAuthority() == 1) {
					msg = getString(R.string.sharePreset_possibleViewAnyoneWhoKnownUser) + "\n"
							+ getString(R.string.share_main_toast_desc);
				} else {
					msg = getString(R.string.share_main_toast_desc);
				}

				Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onActionItemLoadFail(ArrayList<ShareWebLinkObject> webLinkData) {
		}
	};

	/**
	 * The empty overrides here and below are required by the share and team listener interfaces
	 * and do nothing on this screen.
	 */
	@Override
	public void onResultRecentInvite() {

	}

	@Override
	public void onResultRecentInviteDelete() {

	}

	@Override
	public void onResultMultiWebLink(ArrayList<FmFileItem> fileList, ArrayList<FmFileItem> successList, int successCount) {

	}

	@Override
	public void onResultReShare(ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {

	}

	@Override
	public void OnTeamPlanGetTeamInfo(PoResultTeamPlanData aResultData) {
		// Stores the team member e-mail text that setShareInfoDesc and addCoworkItem search for
		// each attendee.
		mMemberData = aResultData.teamInfo.strMemberEmailInfo;
	}

	@Override
	public void OnTeamPlanGetMyAuthInfoResult(int aAuthLevel) {

	}

	@Override
	public void OnTeamPlanGetFileShareLevel(int aFileShareLevel) {

	}

	@Override
	public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData aResultData) {

	}

	@Override
	public void OnTeamPlanSSOConnectionID(String metadataId) {

	}

	@Override
	public void OnTeamPlanHttpFail(PoHttpRequestData requestData,
			int httpResult) {

	}

	@Override
	public void onResultCoworkInfo(PoResultCoworkGet coworkInfo, String caller) {

	}

	@Override
	public void onResultCreateWebLink(int authority, ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {
		// Returns when the fragment is no longer attached.
		if(getActivity() == null || isDetached())
			return;

		// Stops the spin started by the spinner, preset or disconnect action.
		mIvPreset.clearAnimation();

		// A nonzero authority opens the app list to send the new link, and zero means the link was
		// removed.
		if( authority != 0 ) {
			POShareMgr.getInstance().showShareLinkAppList(mActivity, mFileItem, callback, authority);
		} else {
			Toast.makeText(getActivity(), getString(R.string.share_disconnect_link), Toast.LENGTH_SHORT).show();
		}

		((UIHomeControllerChannel)mUIController).getShareInfoProperty(mFileItem);
		// Locks the spinner and preset row until the share info requested just above arrives in
		// setShareProperty.
		isEnable = false;

	}

	@Override
	public void onResultFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {

		// Only create and web-link requests are handled: result codes 2105 and 162 show the team
		// permission message, and all other codes show the generic link failure.
		if((reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE) || (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK)) {
			mIvPreset.clearAnimation();

			if(resData.getResult().resultCode == 2105 || resData.getResult().resultCode == 162)
				Toast.makeText(getContext(), getString(R.string.team_plan_not_external_file_permission), Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(getContext(), getString(R.string.string_weblink_creation_failed), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onHttpFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
		// Handles the same two request kinds as onResultFail, stopping the spin and showing the
		// no-connection toast.
		if((reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_CREATE) || (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK)) {
			mIvPreset.clearAnimation();

			Toast.makeText(getContext(), getString(R.string.string_alertnotconnectedtointernet), Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Any attendee added triggers a fresh share info request, which redraws the list through
	 * setShareProperty.
	 */
	@Override
	public void onResultAddAttendee(ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {
		((UIHomeControllerChannel)mUIController).getShareInfoProperty(mFileItem);
	}

	@Override
	public void onResultRemoveAttendee(ArrayList<PoCoworkAttendee> removedList, String userEmail) {
		// "ALL" means every attendee was removed: with no public link left the file is no longer
		// shared and the panel closes, otherwise the count is toasted and share info is fetched
		// again. mCoworkInfo must already be cached here.
		if("ALL".equals(userEmail)){
			mCoworkController.setListEnable(true);
			if(mCoworkInfo.work.publicAuthority == 0) {
				Toast.makeText(getActivity(), getString(R.string.shareDisconnected), Toast.LENGTH_SHORT).show();
				((UIHomeControllerChannel)mUIController).closeRightPanel();
			} else {
				Toast.makeText(getActivity(), getString(R.string.share_info_attendee_toast_remove_all, POShareMgr.getInstance().getAttendeeCount(removedList)), Toast.LENGTH_SHORT).show();
				((UIHomeControllerChannel)mUIController).getShareInfoProperty(mFileItem);
			}
		} else {
			// A single removal closes the panel when there is no public link and the cached
			// attendee count minus one reaches zero; for example, a count of 1 leaves 0 and closes
			// it.
			if( mCoworkInfo.work.publicAuthority == 0 && POShareMgr.getInstance().getAttendeeCount(mCoworkInfo)-1 == 0 ){
				Activity activity = getActivity();
				if( activity != null )
					Toast.makeText(activity, getString(R.string.shareDisconnected), Toast.LENGTH_SHORT).show();    // All item disconnected, shareinfo close

				((UIHomeControllerChannel)mUIController).closeRightPanel();
			} else {
				((UIHomeControllerChannel)mUIController).getShareInfoProperty(mFileItem);
			}
		}
	}

	/**
	 * Authority changes are shown by fetching share info again.
	 */
	@Override
	public void onResultModifyAuthority() {
		((UIHomeControllerChannel)mUIController).getShareInfoProperty(mFileItem);
	}


	@Override
	public void onResume() {

		super.onResume();

		// Registers again so cowork results come back to this fragment after returning to it.
		POShareMgr.getInstance().setCoworkListener(this);
		POShareMgr.getInstance().setCoworkAttendeeListener(this);

		// Share info is fetched on every resume, but only for items that pass
		// isAvailableRequestCoWorkAPI and while a network is available.
		if(isAvailableRequestCoWorkAPI(mFileItem) && DeviceUtil.isNetworkEnable(getContext()))
			((UIHomeControllerChannel)mUIController).getShareInfoProperty(mFileItem);
	}

	/**
	 * Implemented by the host, which carries out the commands on the given items.
	 */
	public interface FmtFileInfoListener {
		void onClickCmd(ArrayList<FmFileItem> targetFileItemList, EFileCommand command);
		void onClickAddCowork(ArrayList<FmFileItem> targetFileItemList, int shareFragmentType);
	}

	/*======================================================================================
	 *   Listener - OnItemSelected
	 *=======================================================================================*/
	public AdapterView.OnItemSelectedListener mLinkSpinnerSelectListener = new AdapterView.OnItemSelectedListener(){

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			// Ignores selections until valid share data exists, then skips the first one.
			if(!POShareMgr.getInstance().isValidCoworkInfo(mCoworkInfo))
				return;

			if(isFirstExecute){
				isFirstExecute = false;
				return;
			}

			// No new request starts while a cowork operation is running or before share data has
			// re-enabled input.
			if(PoLinkCoworkManager.getInstance().isActiveOperation() || !isEnable)
				return;


			RotateAnimation animation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(500);
			animation.setRepeatCount(Animation.INFINITE);

			// Position 0 asks for a view link (authority 1) unless one already exists;
			// updateLinkStatus makes the refresh after onResultCreateWebLink redraw only the link
			// row.
			if(position == 0){
				if(mCoworkInfo.work.publicAuthority != 1){
					mIvPreset.startAnimation(animation);
					updateLinkStatus = true;
					POShareMgr.getInstance().requestCoworkWebLink(TAG, mFileItem.getFileId(), 1, true, false);
				}
			} else if(position == 1){
				// In the three-entry menu position 1 asks for an edit link (authority 2) unless
				// one exists; in the two-entry menu it is the disconnect entry.
				if(mMenuItems.length == 3){
					if(mCoworkInfo.work.publicAuthority != 2){
						mIvPreset.startAnimation(animation);
						updateLinkStatus = true;
						Toast.makeText(getActivity(), getString(R.string.share_main_po_format_desc), Toast.LENGTH_SHORT).show();
						POShareMgr.getInstance().requestCoworkWebLink(TAG, mFileItem.getFileId(), 2, true, false);
					}
				} else {
					showLinkDisconnectDlg();
				}
			} else if(position == 2){
				showLinkDisconnectDlg();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/*======================================================================================
	 *   Listener - OnClick Object
	 *=======================================================================================*/
	public View.OnClickListener mPresetClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Requires a network and rejects team users on items inside a shared team folder, each
			// with a toast.
			if(!DeviceUtil.isNetworkEnable(mActivity)){
				Toast.makeText(getActivity(), getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
				return;
			}

			if(PoLinkUserInfo.getInstance().isB2BUser() && mFileItem.isSharedFolderChildItem()){
				Toast.makeText(mActivity, mActivity.getString(R.string.string_team_file_warning), Toast.LENGTH_SHORT).show();
				return;
			}

			// Taps do nothing before share data is cached, while an operation runs, or while
			// locked after a link result.
			if(mCoworkInfo == null || PoLinkCoworkManager.getInstance().isActiveOperation() || !isEnable)
				return;

			// Team users first check team properties with command 3; since that is not 5, a
			// permitted answer ends in sendShareLink.
			if(PoLinkUserInfo.getInstance().isB2BUser()){
				showLoading();
				PoLinkTeamOperator.getInstance().setTeamPropertiesListener(FmtFileInfo.this);
				PoLinkTeamOperator.getInstance().requestGetTeamProperties(3);
			} else {
				sendShareLink();
			}
		}
	};

	@Override
	public void OnTeamPropertiesResult(PoResultTeamProperties aResultData, int cmdType) {

		// Both external-file permission and external sharing must be true. Command 5 opens the
		// invitation dialog and any other command sends the link. Otherwise the share-blocked
		// dialog is shown, and the listener is cleared after each answer.
		hideLoading();
		if(aResultData.externalFilePermission && aResultData.externalShared){
			if(cmdType == 5)
				POShareMgr.getInstance().requestShowShareDlg(mActivity, FmtFileInfo.this, FmtPOShare.ShareFragmentType.INVITATION, mFileItem, null, true, UIDefine.REQ_PO_COWORK_SHARE);
			else
				sendShareLink();
		} else {
			showTeamFileNotShareDialog();
		}

		PoLinkTeamOperator.getInstance().setTeamPropertiesListener(null);
	}

	@Override
	public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int httpResult, int cmdType) {

		// Only a failed team-properties request is handled; it falls back on the cached
		// permissions with the same 5 check and clears the listener.
		if(requestData.categoryCode == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_TEAM && requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_TEAM_GET_PROPERTIES){
			hideLoading();
			if(PoLinkTeamOperator.getInstance().getCacheExternalFilePermission() && PoLinkTeamOperator.getInstance().getCacheExternalSharePermission()){
				if(cmdType == 5)
					POShareMgr.getInstance().requestShowShareDlg(mActivity, FmtFileInfo.this, FmtPOShare.ShareFragmentType.INVITATION, mFileItem, null, true, UIDefine.REQ_PO_COWORK_SHARE);
				else
					sendShareLink();
			} else {
				showTeamFileNotShareDialog();
			}

			PoLinkTeamOperator.getInstance().setTeamPropertiesListener(null);
		}



	}

	/**
	 * Same decision as OnTeamPropertiesResult, with a boolean in place of the command number.
	 */
	private void onTeamPropertiesResult(boolean isAddUser, PoResultTeamProperties aResultData){
		if(aResultData.externalFilePermission && aResultData.externalShared){
			if(isAddUser)
				POShareMgr.getInstance().requestShowShareDlg(mActivity, FmtFileInfo.this, FmtPOShare.ShareFragmentType.INVITATION, mFileItem, null, true, UIDefine.REQ_PO_COWORK_SHARE);
			else
				sendShareLink();
		} else {
			showTeamFileNotShareDialog();
		}
	}

	/**
	 * Same cached-permission fallback as OnTeamPlanHttpFail, with a boolean in place of the
	 * command number.
	 */
	private void onTeamPropertiesFail(boolean isAddUser){
		if(PoLinkTeamOperator.getInstance().getCacheExternalFilePermission() && PoLinkTeamOperator.getInstance().getCacheExternalSharePermission()){
			if(isAddUser)
				POShareMgr.getInstance().requestShowShareDlg(mActivity, FmtFileInfo.this, FmtPOShare.ShareFragmentType.INVITATION, mFileItem, null, true, UIDefine.REQ_PO_COWORK_SHARE);
			else
				sendShareLink();
		} else {
			showTeamFileNotShareDialog();
		}
	}

	/**
	 * A single-button notice that sharing is blocked for this team's files.
	 */
	private void showTeamFileNotShareDialog(){
		Dialog dialog = DlgFactory.createDefaultDialog(mActivity, null, 0,
				mActivity.getString(R.string.team_plan_block_share),
				mActivity.getString(R.string.confirm),
				null, null, false, null);
		dialog.show();
	}


	/**
	 * Shared progress started before a team-properties request; the team property callbacks stop
	 * it.
	 */
	private void showLoading(){
		FmFileProgress.startProgress(0, R.string.string_progress_loading);
	}

	private void hideLoading(){
		FmFileProgress.stopProgress();
	}
}
