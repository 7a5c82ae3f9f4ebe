/*
 * Runs the main screen of the share flow. It takes the selected files from the POShareMgr
 * singleton, builds a menu with link, email and invite entries, and sends each tap to link
 * creation, email attachment or invitation. On resume it shows a guidance panel for several files,
 * for a file outside drive storage or for an unsynced file; otherwise it asks POShareMgr for
 * cowork info. That info comes back in onResultCoworkInfo, which either rebuilds the menu and
 * share-info panel or runs an action that was put in operation while the info was missing. Results
 * of link creation and team checks also arrive through listener callbacks, and mShareChannel shows
 * progress, pushes sibling fragments or dismisses the screen. Tooltips depend on flags and a
 * first-share timestamp kept in the PoLink_COMMON_pref preferences.
 */
package com.privenex.service.share.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoDelegate;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.polink.team.ITeamPropertiesListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.filemanager.polink.thread.POShareLinkActionItemLoader;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.team.PoResultTeamProperties;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActPOSInduce;
import com.privenex.service.component.PCInstollTolltip;
import com.privenex.service.component.ShareLinkTooltip;
import com.privenex.service.data.ShareWebLinkObject;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.ShareFmtSpec;
import com.privenex.service.share.adapter.ShareMenuAdapter;
import com.privenex.service.share.impl.SMHttpAccountResultListenerImpl;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * The fragment serves as the menu's item click listener and as POShareMgr's cowork listener from
 * onFragmentResume until onDestroyView calls removeListener. It also serves as
 * PoLinkTeamOperator's team-properties listener while a team check is running.
 */
public class FmtPOShareMain extends FmtPOCloudShareBase implements AdapterView.OnItemClickListener, ITeamPropertiesListener, POShareMgr.ICoworkResultListener {

	public static final String TAG = FmtPOShareMain.class.getSimpleName();
	/**
	 * Backs the adapter. makeShareItemList refills it in the order link, email, invite and then
	 * removes some entries, so a row index is not always the case number used in onItemClick; that
	 * method shifts the tap position to match the removal makeShareItemList can make.
	 */
	protected ArrayList<ShareMenuListItem> shareMenuListItems = new ArrayList<>();

	protected ShareMenuAdapter adapter;
	protected ListView mLvPreset;

	protected RelativeLayout mRlMainContainer;
	protected RelativeLayout mRlShareMenuContainer;
	protected RelativeLayout mRlShareInfo;

	protected RelativeLayout mRlGuideDescription;
	protected RelativeLayout mRlPoFormat;
	protected RelativeLayout mRlSyncDocument;
	protected RelativeLayout mRlSaveToPoDrive;
	protected View footerView;
	protected ImageView mIvArrow;
	protected TextView mTvGuideDesc;
	protected ImageView mIvIcon;
	protected TextView mTvShareInfoDesc;
	protected TextView mTvPoFormatDesc;

	protected ImageView mIvSaveToPoDriveArrow;
	protected PopupWindow mTooltip;

	/**
	 * Holds the selection POShareMgr returned in onCreate. mFileItem is its first element, or null
	 * when the list is empty.
	 */
	protected ArrayList<FmFileItem> mFileItemList;
	protected FmFileItem mFileItem;
	/**
	 * Stays null until the first onResultCoworkInfo; several branches test for null to tell "not
	 * loaded yet" apart from "loaded but not valid".
	 */
	protected PoResultCoworkGet mCoworkInfo;
	/**
	 * Set once in onCreate, so every later branch on single versus multiple selection uses the
	 * size the list had at creation.
	 */
	protected int mFileItemCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setting this flag makes the first clause of the re-request condition in onFragmentResume
		// true, so a single-file resume with network asks for cowork info even when some is
		// already held.
		POShareMgr.getInstance().needUpdateCoworkInfo = true;
		mFileItemList = POShareMgr.getInstance().getFileList();

		mFileItemCount = mFileItemList.size();
		if (mFileItemCount > 0) {
			// Only the first file drives the single-file logic; with several files mFileItem is
			// still set but the multi-file branches use mFileItemList.
			mFileItem = mFileItemList.get(0);
		}

		updatePageCreateLog("ShareSetting", "Menu");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates the layout without attaching it, as the Fragment contract requires; the
		// container attaches the returned view itself.
		View localView = inflater.inflate(R.layout.act_po_share, container, false);

		mLvPreset = (ListView) localView.findViewById(R.id.lvShareList);
		// On the first inflation adapter is still null; makeShareItemList at the end of this
		// method creates the adapter and sets it on the list again.
		mLvPreset.setAdapter(adapter);
		mLvPreset.setOnItemClickListener(this);

		mRlMainContainer = (RelativeLayout) localView.findViewById(R.id.rlMainView);
		mRlShareMenuContainer = (RelativeLayout) localView.findViewById(R.id.rlMainContainer);
		mRlShareInfo = (RelativeLayout) localView.findViewById(R.id.rlShareInfo);
		// Taps on the share-info panel go through shareInfoListener, which decides whether to push
		// the SHARE_INFO fragment.
		mRlShareInfo.setOnClickListener(shareInfoListener);

		mIvArrow = (ImageView) localView.findViewById(R.id.ivGuideArrow);
		mRlGuideDescription = (RelativeLayout) localView.findViewById(R.id.rlGuideDescription);
		mRlPoFormat = (RelativeLayout) localView.findViewById(R.id.rlPoFormat);
		mTvGuideDesc = (TextView) localView.findViewById(R.id.tvGuideDesc);
		mIvIcon = (ImageView) localView.findViewById(R.id.ivIcon);
		mTvShareInfoDesc = (TextView) localView.findViewById(R.id.tvShareInfoDesc);
		mTvPoFormatDesc = (TextView) localView.findViewById(R.id.tvPoFormatDesc);

		// Gives the format panel its default text.
		mTvPoFormatDesc.setText(R.string.share_main_guide_desc);

		mRlSyncDocument = (RelativeLayout) localView.findViewById(R.id.rlSyncDocument);

		mRlSaveToPoDrive = (RelativeLayout) localView.findViewById(R.id.rlSaveToPoDrive);
		mIvSaveToPoDriveArrow = (ImageView) localView.findViewById(R.id.ivArrow);

		// saveToPoListener ignores the tap while a non-drive file has an edit viewer open;
		// showSaveToPoContainer hides the arrow in that same case.
		mRlSaveToPoDrive.setOnClickListener(saveToPoListener);

		// Must run after mLvPreset is found, because it sets the adapter on the list and may add
		// the footer that showShareLinkPCInstallTooltip later uses as an anchor.
		makeShareItemList();

		return localView;
	}

	@Override
	public void onFragmentResume() {
		// An empty selection leaves mFileItem null. The fragment then only shows an error and asks
		// the channel to dismiss, and it does not register the cowork listener.
		if (mFileItemList.size() == 0 || mFileItem == null) {
			Toast.makeText(getContext(), getString(R.string.string_sheet_filter_internal_error), Toast.LENGTH_SHORT).show();

			if (mShareChannel != null) {
				mShareChannel.requestDismiss();
			}
		} else {
			// The listener is registered on each resume, and onDestroyView removes it, so cowork
			// results reach this fragment only while it has a view.
			POShareMgr.getInstance().setCoworkListener(this);

			recordPageEvent();

			if (mFileItemCount > 1) {

				// Starts from the count message; for example, 3 selected files format
				// share_main_multi_link_desc with 3. The branches below replace it for an
				// all-unsynced selection that is not all external storage, or for an
				// isKTServiceUser account whose files can all be shared but are a mix of own and
				// received files.
				String strDesc = getString(R.string.share_main_multi_link_desc, mFileItemCount);
				if (!POShareMgr.getInstance().isAllExStorageDoc(mFileItemList) && POShareMgr.getInstance().isAllUnSyncItem(mFileItemList)) {
					// 1. 전부 SyncOff 문서입니다.
					strDesc = getString(R.string.share_link_main_sync_document);
				} else if (PoLinkUserInfo.getInstance().isKTServiceUser() && POShareMgr.getInstance().isAllEnableShare(mFileItemList)) {
					// 2. KT 이면서, 모두 shar 가능 문서인 경우 + 모두 내 문서는 아님 or 모두 공유받은 문서임.
					if (POShareMgr.getInstance().isAllMyFile(mFileItemList) || POShareMgr.getInstance().isAllSharedFile(mFileItemList)) {
						// ex) 2개 선택되었으므로, 2개의 웹링크가 생성됩니다
						strDesc = getString(R.string.share_main_multi_link_desc, mFileItemCount);
					} else {
						// ex) 공유가 불가능한 문서が 있습니다
						strDesc = getString(R.string.string_share_main_multi_kt_only);
					}
				}

				// The guide panel replaces the share-info panel. A multi-file selection never
				// requests cowork info from this method.
				showGuideContainer(strDesc);
				// The link tooltip is tried only when isEnableShare accepts the selection, so a
				// selection that cannot be shared gets no tooltip.
				if (POShareMgr.getInstance().isEnableShare(mFileItemList)) {
					showShareLinkTooltip();
				}
			} else {
				//PO Drive 문서가 아닌 경우
				if (mFileItem != null && !mFileItem.mStorageType.isPoDriveType()) {
					// A single file outside drive storage gets the save-to-drive panel, and no
					// cowork request is made, so mCoworkInfo stays as it was.
					showSaveToPoContainer();
				} else if (mFileItem != null && mFileItem.isUnSyncFileItem()) {
					// An unsynced drive file gets the sync panel, and no cowork request is made
					// either.
					showSyncDocument();
				} else {

					// Only own files get the tooltip at once. For a received file,
					// onResultCoworkInfo shows it after the info arrives.
					if (mFileItem != null && mFileItem.isMyFile) {
						showShareLinkTooltip();
					}

					// Without network no request is sent, so the menu keeps the state
					// makeShareItemList gave it from whatever mCoworkInfo already held.
					if (DeviceUtil.isNetworkEnable(getContext())) {

						//생성모드가 아니면서 공유 가능한 정보일시 coworkInfo 를 재요청한다./
						if (POShareMgr.getInstance().needUpdateCoworkInfo ||
								mShareChannel.isRecreated() || mCoworkInfo == null ||
								(isValidCoworkInfo(mCoworkInfo) && !mRlShareInfo.isShown())) {

							// Sent when the manager flag is set, the channel reports that it was
							// recreated, nothing has been received yet, or valid info exists but
							// the share-info panel is hidden. The answer arrives in
							// onResultCoworkInfo, or in onResultFail or onHttpFail.
							POShareMgr.getInstance().requestGetCoworkInfo(TAG);

							// Clears the recreation flag so that later resumes do not request
							// again for that reason alone.
							mShareChannel.setRecreated(false);
						}
					}
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Stops cowork callbacks from reaching this fragment once its views are gone. Those
		// callbacks touch view fields such as mRlShareInfo and mLvPreset.
		POShareMgr.getInstance().removeListener();

	}

	// shareMenuListItems의 아이템은 공유 필요한 타입이나 내 문서가 아닐경우 고권한 유무에 따라 순서가 달라진다.
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

		// The index is the row tapped in the adapter; with the footer added it can also be a
		// footer row, which matches no case below.
		int position = index;

		// KT 사용자이며 저권한으로 초대된 문서라면 웹링크 메뉴가 빠져 있으므로 한 칸 밀어준다.
		boolean isLinkMenuRemoved = PoLinkUserInfo.getInstance().isKTServiceUser() && isValidCoworkInfo(mCoworkInfo)
				&& mCoworkInfo.work.publicAuthority == 0 && isExistInAttendee(mCoworkInfo.attendanceList);

		// This is the same condition under which makeShareItemList removed the link entry for a
		// received file, so tap 0 is then the email row. Example: with the link entry removed,
		// taps 0 and 1 become cases 1 and 2, which are email and invite.
		position = (isLinkMenuRemoved) ? position + 1 : position;

		switch (position) {
			case 0:
				// A guest can use the link entry only when cowork info is loaded and
				// publicAuthority is not 0; otherwise the login prompt appears and the tooltip
				// preference step below is skipped.
				if (PoLinkUserInfo.getInstance().isGuestUser()){
					if( mCoworkInfo == null || mCoworkInfo.work.publicAuthority == 0) {
						showGuestLoginInduceShareDialog();
						return;
					}
				}
				onItemClickLink();
				break;
			// Email has no guest check, so a guest can attach files by mail.
			case 1:
				onItemClickAttachEmail();
				break;
			case 2:
				// Guests always get the login prompt for invitations.
				if( PoLinkUserInfo.getInstance().isGuestUser()){
					showGuestLoginInduceShareDialog();
					return;
				}
				onItemClickAddUser();
				break;
		}

		// Runs only for taps that did not return early for a guest.
		saveToPreferenceForPCToolTip();
	}

	/**
	 * Opens the SHARE_INFO fragment for an own file, for missing or invalid info, for
	 * publicAuthority 0, or when the attendee count is not 0. So a received document with nonzero
	 * publicAuthority and no attendees ignores the tap.
	 */
	private View.OnClickListener shareInfoListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (PoLinkUserInfo.getInstance().isGuestUser()) {
				showGuestLoginInduceShareDialog();
				return;
			}

			// The file is read from POShareMgr here rather than from mFileItem. mCoworkInfo.work
			// is read only after isValidCoworkInfo has passed, because the clauses short-circuit.
			if(POShareMgr.getInstance().getFileItem().isMyFile ||
					!isValidCoworkInfo(mCoworkInfo) ||
					mCoworkInfo.work.publicAuthority == 0 ||
					getAttendeeCount(mCoworkInfo) != 0 ) {

				saveToPreferenceForPCToolTip();

				if (mShareChannel != null) {
					Bundle bundle = getArguments();
					// The caller key is written into this fragment's own argument bundle, and that
					// same bundle is passed to the new fragment.
					bundle.putString("caller", TAG);
					mShareChannel.requestAddFragment(FmtPOShare.ShareFragmentType.SHARE_INFO, bundle, false);

					// The tooltip would otherwise stay anchored over a fragment that is no longer
					// on top.
					hideShareLinkTooltip();
				}
			}
		}
	};

	// 웹링크 공유하기를 탭 하였을때 [웹링크 공유하기 ] [앱링크 공유하기] 을 선택할 수 있는 앱시트가 나타납니다.
	private void onItemClickLink() {
		// 1. 미인증 사용자이며 공개 권한이 없는 경우 사용자 정보를 다시 확인한다.
		if (PoLinkUserInfo.getInstance().isUserStatusUnVerified() &&
				(mCoworkInfo == null || mCoworkInfo.work.publicAuthority == 0)) {
			// Progress covers the account refresh and is hidden in both delegate callbacks.
			if (mShareChannel != null) {
				mShareChannel.requestShowProgress();
			}

			PoLinkUserInfoDelegate delegate = new PoLinkUserInfoDelegate();
			// The delegate result is used only as a signal; the verification state is read again
			// from PoLinkUserInfo afterwards.
			delegate.requestUserInfoData(new PoLinkUserInfoDelegate.PoLinkUserInfoDataListener() {
				@Override
				public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {

					if (mShareChannel != null) {
						mShareChannel.requestHideProgress();
					}

					// A still unverified account gets the verify-mail dialog. Any other status
					// continues into the same multi- or single-link choice as the direct path
					// below.
					if(PoLinkUserInfo.getInstance().isUserStatusUnVerified()) {
						showNotVerifyDialog();
					} else {
						if(mFileItemCount > 1){
							onMultiLink();
						} else {
							onSingleLink();
						}
					}
				}

				@Override
				public void OnHttpFail(PoHttpRequestData poRequestData, int errorCode, String errorMessage) {

					if (mShareChannel != null) {
						mShareChannel.requestHideProgress();
					}

					//네트워크 오류던 뭐든 미인증으로 간주하고..
					showNotVerifyDialog();
				}
			});
		} else {
			// Verified accounts, and unverified ones whose document has nonzero publicAuthority,
			// skip the account refresh.
			if(mFileItemCount > 1){
				onMultiLink();
			} else {
				onSingleLink();
			}
		}
	}

	/**
	 * Only the positive button acts; it sends a verification mail with a result listener built on
	 * the current context. The other buttons just close the dialog.
	 */
	private DialogListener mNotVerifyDialogListener = new DialogListener() {
		@Override
		public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int index) {
			if (bPositive) {
				PoLinkServiceUtil.sendVerifyMail(getActivity(), new SMHttpAccountResultListenerImpl(getContext()));
			}
		}
	};

	/**
	 * Handles several files. If isAllExStorageDoc is true or isEnableShare is false, a notice
	 * appears. If only isAllEnableShare fails, a confirm dialog appears and can create links for
	 * the shareable part. If every file is a shared file, the app list opens with the existing
	 * links. Otherwise links are created for the whole list.
	 */
	private void onMultiLink() {

		// Guard for a direct call with one file or none; the single-file path belongs to
		// onSingleLink.
		if(mFileItemList == null || mFileItemList.size() <= 1){
			return;
		}

		if(POShareMgr.getInstance().isAllExStorageDoc(mFileItemList) ||
				!POShareMgr.getInstance().isEnableShare(mFileItemList)){
			showMultiExStorageDlg();
		}else{
			if(!POShareMgr.getInstance().isAllEnableShare(mFileItemList)) {
				showMultiShareDlg();
			}else{
				if(POShareMgr.getInstance().isAllSharedFile(mFileItemList)){
					// The multi-file app list takes the list size where the single-file calls pass
					// a publicAuthority value.
					POShareMgr.getInstance().showShareLinkAppList(mFileItemList, callback, mFileItemList.size());
				}else{
					if (!DeviceUtil.isNetworkEnable(getContext())) {
						Toast.makeText(getContext(), getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
					} else {
						// Records the first share, which starts the one-day wait that
						// showShareLinkPCInstallTooltip checks.
						saveToPreference();
						hideShareLinkTooltip();

						recordClickEvent("LinkSend");

						if (mShareChannel != null) {

							String auth = getString(R.string.share_main_create_link);

							// The progress text stays until onResultMultiWebLink, onResultFail or
							// onHttpFail hides it. The request below sends the whole list with 1
							// and false.
							mShareChannel.requestShowProgress(auth);

							//link
							POShareMgr.getInstance().requestCoworkWebLink(TAG, mFileItemList, 1, false);
						}
					}
				}
			}
		}
	}

	/**
	 * Handles one file. A file outside drive storage is sent to save-to-drive. A POFormat file
	 * either opens the app list or pushes the LINK fragment. Any other type opens the app list or
	 * creates a web link. Whenever mCoworkInfo is still null, the choice is put in the operation
	 * queue.
	 */
	private void onSingleLink() {

		if (mFileItem == null) {
			return;
		}

		// Network is needed unless isPOFormatFileType is true; without it, other types get the
		// connection toast.
		if (DeviceUtil.isNetworkEnable(getContext()) || mFileItem.isPOFormatFileType()) {

			// A file outside drive storage cannot get a link here, so it goes to save-to-drive,
			// which also dismisses the share screen.
			if(!mFileItem.mStorageType.isPoDriveType()) {
				requestSaveToPoDrive();
			}else {
				saveToPreference();
				hideShareLinkTooltip();

				recordClickEvent("LinkSend");

				if (mFileItem.isPOFormatFileType()) {
					// Opens the app list directly for a received shared file or for nonzero
					// publicAuthority, passing the stored publicAuthority; everything else pushes
					// the LINK fragment or waits for the info.
					if (isValidCoworkInfo(mCoworkInfo) && ((!mFileItem.isMyFile && mFileItem.shared) || mCoworkInfo.work.publicAuthority != 0)) {
						// Cowork info is checked first, so publicAuthority is read here only when
						// it is present.
						POShareMgr.getInstance().showShareLinkAppList(mFileItem, callback, mCoworkInfo.work.publicAuthority);
					} else {
						//coworkInfo 아직 가져오지 못했다면.
						if (mCoworkInfo == null && mShareChannel != null) {

							// The progress spinner stays up while the marker is queued.
							// onResultCoworkInfo polls the marker and calls OPERATION_GO_POFORMAT,
							// which hides the spinner and makes the same choice with the fresh
							// info.
							mShareChannel.requestShowProgress();

							operation.offer(OPERATION_GO_POFORMAT);
						} else {
							if (mShareChannel != null) {
								// Info was loaded but did not allow direct sharing, so the LINK
								// fragment takes over with this fragment's arguments.
								mShareChannel.requestAddFragment(FmtPOShare.ShareFragmentType.LINK, getArguments(), false);
							}
						}
					}
				} else {

					// For types that are not POFormat, the app list opens directly only for a
					// received shared file or for publicAuthority exactly 1, and it is given 1.
					// Any other case creates a web link.
					if ((!mFileItem.isMyFile && mFileItem.shared) || (isValidCoworkInfo(mCoworkInfo) && mCoworkInfo.work.publicAuthority == 1)) {
						POShareMgr.getInstance().showShareLinkAppList(mFileItem, callback, 1);
					} else {
						//coworkInfo 아직 가져오지 못했다면.
						if (mCoworkInfo == null && mShareChannel != null) {

							String auth = getString(R.string.share_main_create_link);

							// OPERATION_CREATE_LINK does not hide this progress itself, so it
							// stays until a web-link result or failure callback hides it.
							mShareChannel.requestShowProgress(auth);

							// The marker is consumed by the next onResultCoworkInfo, which also
							// skips its normal menu refresh for that result.
							operation.offer(OPERATION_CREATE_LINK);
						} else {

							String auth = getString(R.string.share_main_create_link);

							if (mShareChannel != null) {

								// The file id is sent with 1, true and false; the result arrives
								// in onResultCreateWebLink, which hides this progress and opens
								// the app list.
								mShareChannel.requestShowProgress(auth);

								//link
								POShareMgr.getInstance().requestCoworkWebLink(TAG, mFileItem.getFileId(), 1, true, false);
							}
						}
					}
				}
			}
		} else {
			Toast.makeText(getContext(), getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A first-in, first-out queue of actions waiting for cowork info. Each onResultCoworkInfo
	 * polls at most one entry, and a queued entry makes that callback skip its menu, panel and
	 * tooltip refresh. A marker offered twice runs on two separate results.
	 */
	protected Queue<String> operation = new LinkedList<>();
	/**
	 * The two markers are compared with equals in onResultCoworkInfo; any other string would be
	 * polled and then ignored.
	 */
	protected final String OPERATION_GO_POFORMAT = "poformat";
	protected final String OPERATION_CREATE_LINK = "link";

	/**
	 * Called from onResultCoworkInfo after mCoworkInfo was replaced. It hides the progress that
	 * onSingleLink showed, then repeats the POFormat choice: nonzero publicAuthority opens the app
	 * list, anything else pushes the LINK fragment.
	 */
	public void OPERATION_GO_POFORMAT() {

		if (mShareChannel != null) {
			mShareChannel.requestHideProgress();
		}

		if (isValidCoworkInfo(mCoworkInfo) && mCoworkInfo.work.publicAuthority != 0) {
			POShareMgr.getInstance().showShareLinkAppList(mFileItem, callback, mCoworkInfo.work.publicAuthority);
		} else {
			if (mShareChannel != null) {
				mShareChannel.requestAddFragment(FmtPOShare.ShareFragmentType.LINK, getArguments(), false);
			}
		}
	}

	/**
	 * Called from onResultCoworkInfo. It repeats the non-POFormat choice of onSingleLink with the
	 * fresh info, leaves the creation progress showing, and requests a link when publicAuthority
	 * is not exactly 1.
	 */
	public void OPERATION_CREATE_LINK() {

		//link
		if (isValidCoworkInfo(mCoworkInfo) && mCoworkInfo.work.publicAuthority == 1) {
			POShareMgr.getInstance().showShareLinkAppList(mFileItem, callback, 1);
		} else {
			if (mShareChannel != null) {

				//link
				POShareMgr.getInstance().requestCoworkWebLink(TAG, mFileItem.getFileId(), 1, true, false);
			}
		}
	}

	/**
	 * Marks the share-link tooltip as seen and stores the first-share time only once. A stored 0
	 * counts as unset, so the first call writes the current time and later calls keep it, which is
	 * what the one-day check in showShareLinkPCInstallTooltip measures from.
	 */
	private void saveToPreference() {

		//1. 공유 링크 툴팁을 본 것으로 기록.
		PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_TOOLTIP_SHOWN", true);

		//2. 처음 공유를 한 시간 기록.
		long time = PreferencesUtil.getAppPreferencesLong(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_PC_TOOLTIP_TIME", 0L);
		if (time == 0) {
			PreferencesUtil.setAppPreferencesLong(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_PC_TOOLTIP_TIME", System.currentTimeMillis());
		}
	}

	/**
	 * Clears the PC tooltip's NEED_SHOW flag only once both the share-link tooltip and the PC
	 * tooltip have been marked shown. That flag is read with a default of true, so the PC tooltip
	 * stays eligible until this call finds both flags set.
	 */
	private void saveToPreferenceForPCToolTip() {
		//PC오피스 설치 툴팁이 한 번이라도 나타났고, 공유기능을 한 번이라도 사용했다면 더 이상 PC 설치 툴팁을 띄우지 않는다
		boolean bShareLinkTooltipShown = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_TOOLTIP_SHOWN", false);
		boolean isPCTooltipShown = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_PC_TOOLTIP_SHOWN", false);

		if (bShareLinkTooltipShown && isPCTooltipShown) {
			PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_PC_TOOLTIP_NEED_SHOW", false);
		}
	}

	// 이메일로 항목을 누른 경우,
	private void onItemClickAttachEmail() {
		// The click is logged before either branch, so it is counted even when the team check
		// later refuses.
		recordClickEvent("AttachTo");

		//1. 단일 선택의 경우는 문서 권한 체크를 한다.
		if (mFileItemCount == 1 && mFileItem != null && mFileItem.mStorageType.isPoDriveType()
				&& mFileItem.isMyFile && PoLinkUserInfo.getInstance().isB2BUser()
				&& mFileItem.isSharedFolderChildItem() == false
				&& mFileItem.isUnSyncFileItem() == false) {

			if (mShareChannel != null) {
				mShareChannel.requestShowProgress();
			}

			// The listener is cleared in OnTeamPropertiesResult only when the check succeeds.
			PoLinkTeamOperator.getInstance().setTeamPropertiesListener(this);
			// The index 4 tags this request; OnTeamPropertiesResult sends index 4 down the email
			// branch.
			PoLinkTeamOperator.getInstance().requestGetTeamProperties(4);
		} else {
			POShareMgr.getInstance().requestEmailAttach();
			if (mShareChannel != null) {
				mShareChannel.requestDismiss();
			}
		}
	}

	// 사용자 초대 동작
	// 미인증 사용자는 사용자 정보를 다시 확인하고,
	// 내 문서이며 B2B 사용자가 아니면 바로 진행, 그 외에는 팀 외부 공유 권한(externalShared, externalFilePermission)을 확인한다.
	private void onItemClickAddUser() {
		// The progress shown below is hidden by the delegate callbacks or by the team callbacks.
		// The direct onAddUser branch either pushes a fragment or dismisses.
		if (DeviceUtil.isNetworkEnable(getContext())) {
			if (mShareChannel != null) {
				mShareChannel.requestShowProgress();
			}

			// An unverified account is checked again before inviting, as in onItemClickLink.
			if (PoLinkUserInfo.getInstance().isUserStatusUnVerified()) {
				PoLinkUserInfoDelegate delegate = new PoLinkUserInfoDelegate();
				delegate.requestUserInfoData(new PoLinkUserInfoDelegate.PoLinkUserInfoDataListener() {
					@Override
					public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {

						if (mShareChannel != null) {
							mShareChannel.requestHideProgress();
						}

						//인증이 안되었다면.
						if (PoLinkUserInfo.getInstance().isUserStatusUnVerified()) {
							showNotVerifyDialog();
						} else {
							onAddUser(mFileItem);
						}
					}

					@Override
					public void OnHttpFail(PoHttpRequestData poRequestData, int errorCode, String errorMessage) {

						if (mShareChannel != null) {
							mShareChannel.requestHideProgress();
						}

						//네트워크 오류던 뭐든 미인증으로 간주하고..
						showNotVerifyDialog();
					}
				});
			} else if (mFileItem.isMyFile && ! PoLinkUserInfo.getInstance().isB2BUser()) {
				// Own files of accounts that are not isB2BUser skip the team check.
				onAddUser(mFileItem);
			}else {
				// 팀 외부 공유 권한 확인 후 onAddUser로 진행.
				PoLinkTeamOperator.getInstance().setTeamPropertiesListener(this);
				// The index 5 tags this request; OnTeamPropertiesResult sends index 5 to
				// onAddUser.
				PoLinkTeamOperator.getInstance().requestGetTeamProperties(5);
			}
		} else {
			Toast.makeText(getContext(), getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shared by the direct, delegate and team-result paths of the invite entry, so all of them
	 * apply the same drive-storage rule.
	 */
	private void onAddUser(FmFileItem fileItem) {
		//PO Drive 문서가 아닌 경우.
		if (!fileItem.mStorageType.isPoDriveType()) {
			// A file outside drive storage cannot take invitations here, so it is sent to
			// save-to-drive and the screen is dismissed.
			requestSaveToPoDrive();
		} else {
			recordClickEvent("InviteUserMenu");

			if (mShareChannel != null) {
				Bundle bundle = getArguments();
				bundle.putString("caller", TAG);
				// The caller key is put in this fragment's own argument bundle before the
				// INVITATION fragment is pushed, as in shareInfoListener.
				mShareChannel.requestAddFragment(FmtPOShare.ShareFragmentType.INVITATION, bundle, false);

				hideShareLinkTooltip();
			}
		}
	}

	/**
	 * Rebuilds the three entries from scratch on each call, then limits or removes some. Removals
	 * shift later indices, so remove(2) runs before remove(0). After remove(0) the email entry is
	 * at index 0, which onItemClick allows for with its plus-one shift.
	 */
	private void makeShareItemList() {

		shareMenuListItems.clear();
		// getActivity is used for strings, so this must run while the fragment is attached; both
		// callers, onCreateView and onResultCoworkInfo, are in that state.
		shareMenuListItems.add(new ShareMenuListItem(R.drawable.share_ico_link, getActivity().getString(R.string.weblinkshare)));
		shareMenuListItems.add(new ShareMenuListItem(R.drawable.share_ico_email, getActivity().getString(R.string.mailshare)));
		shareMenuListItems.add(new ShareMenuListItem(R.drawable.share_ico_invite, getActivity().getString(R.string.inviteUser)));
		// A new adapter is made on each rebuild, so any earlier progress flag or icon state set on
		// the old adapter is dropped.
		adapter = new ShareMenuAdapter(getActivity(), shareMenuListItems);
		mLvPreset.setAdapter(adapter);

		//1. 다중문서인경우 처리
		if (mFileItemCount > 1) {

			//1. 모두 exStorage 문서가 아닌 상태에서.
			//2. 전부 SyncOff 상태 문서인 경우
			if (!POShareMgr.getInstance().isAllExStorageDoc(mFileItemList) && POShareMgr.getInstance().isAllUnSyncItem(mFileItemList)) {
				// Link stays visible but limited when every file is unsynced and not all of them
				// are external storage.
				shareMenuListItems.get(0).isLimited = true;
			}

			//사용자 초대기능 Remove.
			shareMenuListItems.remove(2);

			// For an isKTServiceUser account, any file that is not its own limits the link entry.
			if (PoLinkUserInfo.getInstance().isKTServiceUser() && !POShareMgr.getInstance().isAllMyFile(mFileItemList)) {
				shareMenuListItems.get(0).isLimited = true;
			}

		} else if (mFileItemList.size() != 0 && mFileItem != null) {

			// Only received files depend on cowork info. Own files get the same entries whether or
			// not it has loaded.
			if (!mFileItem.isMyFile) {
				//2. 받은 문서일경우 고권한 문서가 아니면 삭제
				if (isValidCoworkInfo(mCoworkInfo)) {
					// Drops the invite entry when publicAuthority is not 0 and the user is not
					// among the attendees, or when the account is unverified.
					if (mCoworkInfo.work.publicAuthority != 0 && (!isExistInAttendee(mCoworkInfo.attendanceList) || PoLinkUserInfo.getInstance().isUserStatusUnVerified())) {
						shareMenuListItems.remove(2);
					}

					//kt 사용자 && 저권한 && 초대된 사용자인 경우 웹링크 생성에 대한 제한. - 웹링크 생성 응답으로 받은 초대된 사용자중 내가 있으면, 이미 공유 문서를 받은 사용자임.
					if (PoLinkUserInfo.getInstance().isKTServiceUser() && mCoworkInfo.work.publicAuthority == 0 && isExistInAttendee(mCoworkInfo.attendanceList)) {
						// Drops the link entry; onItemClick checks the same condition to shift
						// taps by one.
						shareMenuListItems.remove(0);
					}
				} else {
					//권한 정보를 아직 받지 않았습니다.
					//네트워크가 가능하다면 프로그레스 표시.
					if (DeviceUtil.isNetworkEnable(getContext())) {
						// Until info arrives, the adapter shows a progress state. The rebuild in
						// onResultCoworkInfo makes a fresh adapter, which starts without it.
						adapter.showProgress(true);
					}
				}
			}

			//3. 동기화 되지 못한 문서, editActivity가 오픈되었을 경우 shareMenuListItems 에서 제한 처리.
			if ((mFileItem.mStorageType.isPoDriveType() && mFileItem.isUnSyncFileItem())
					||
					(!mFileItem.mStorageType.isPoDriveType() && CommonContext.getEditViewer() != null)) {
				// Limits link and invite for an unsynced drive file, or for a non-drive file while
				// an edit viewer is open.
				shareMenuListItems.get(0).isLimited = true;
				shareMenuListItems.get(2).isLimited = true;
			}
		} else {
			// An empty selection leaves the three raw entries, with no footer and no extra
			// logging; onFragmentResume then dismisses the screen.
			return;
		}

		adapter.notifyDataSetChanged();
		makeShareFooterView();

		// Example: a received file where both removals apply leaves only the email entry, so size
		// 1 logs the attach-only page.
		if (shareMenuListItems.size() == 1) {
			updatePageCreateLog("ShareSetting", "MenuAttachFile");
		}
	}

	/**
	 * Adds the PC office tip footer only for a single own, synchronized drive file whose type
	 * passes isTipFormat, and only when pcOfficeCount is 0.
	 */
	private void makeShareFooterView() {

		// fmdoc properties tip1, 팝업
		int pcOfficeCount = PoLinkUserInfo.getInstance().getUserData().pcOfficeCount;

		if (pcOfficeCount == 0 && mFileItemCount == 1 && POShareMgr.getInstance().getFileItem().isMyFile
				&& POShareMgr.getInstance().getFileItem().isSynchronized
				&& POShareMgr.getInstance().getFileItem().mStorageType.isPoDriveType() && isTipFormat()) {

			// Inflates with a null root because ListView footers are laid out by the list.
			footerView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fmt_po_share_main_tip, null, false);
			footerView.findViewById(R.id.mainContainer).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					recordClickEvent("ShareTip");
					// A tap on the tip counts as the tooltip being seen: it clears NEED_SHOW when
					// both flags are set, hides any tooltip, and opens the install popup.
					saveToPreferenceForPCToolTip();
					hideShareLinkTooltip();
					showPCOfficePopup();
				}
			});

			// The footer is added as not selectable, so it takes its own click listener and does
			// not reach onItemClick.
			mLvPreset.addFooterView(footerView, null, false);
		}
	}

	private void showMainContainer() {

		// Fades in only when hidden, so later cowork results do not replay the animation.
		if (!mRlMainContainer.isShown()) {
			Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
			mRlMainContainer.setVisibility(View.VISIBLE);
			mRlMainContainer.startAnimation(fadeIn);
		}
	}

	/**
	 * Plays the fade on every call; onResultCoworkInfo calls it only when the main container is
	 * already visible.
	 */
	private void showShareInfo() {
		Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
		mRlShareInfo.setVisibility(View.VISIBLE);
		mRlShareInfo.startAnimation(fadeIn);
	}

	/**
	 * The guide text replaces the share-info panel for multi-file selections.
	 */
	private void showGuideContainer(String strGuideDescription) {
		mRlGuideDescription.setVisibility(View.VISIBLE);
		mRlShareInfo.setVisibility(View.GONE);

		mTvGuideDesc.setText(strGuideDescription);
	}

	/**
	 * The arrow is hidden in the one case saveToPoListener ignores, so the panel looks
	 * non-clickable when taps do nothing.
	 */
	private void showSaveToPoContainer() {
		mRlSaveToPoDrive.setVisibility(View.VISIBLE);
		if(mFileItem != null && !mFileItem.mStorageType.isPoDriveType() && CommonContext.getEditViewer() != null) {
			mIvSaveToPoDriveArrow.setVisibility(View.GONE);
		} else {
			mIvSaveToPoDriveArrow.setVisibility(View.VISIBLE);
		}

		mRlShareInfo.setVisibility(View.GONE);
	}

	/**
	 * The sync panel takes the place of share info for an unsynced drive file.
	 */
	private void showSyncDocument() {
		mRlSyncDocument.setVisibility(View.VISIBLE);
		mRlShareInfo.setVisibility(View.GONE);
	}

	private void showPoFormatContainer(String message) {
		if(!mRlPoFormat.isShown()) {
			mRlPoFormat.setVisibility(View.VISIBLE);
			mRlShareInfo.setVisibility(View.GONE);

			mTvPoFormatDesc.setText(message);
		}
	}

	/**
	 * Positive opens ActPOSInduce with the share-tooltip entry path, neutral opens the
	 * pc_office_induce address in an external browser, and negative only logs. Closing the popup
	 * goes through mDefaultDialogListener.
	 */
	private void showPCOfficePopup() {

		Dialog dialog = DlgFactory.createCustomDialog(this.getContext(), null, R.drawable.popup_ico_notice, getString(R.string.share_main_tip_pc_office_description), getString(R.string.pc_office_install_title), getString(R.string.close), getString(R.string.po_card_doc_import_detail), true,new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int index) {

                if (bPositive) {
					recordPopupEvent(mLogData.getDocPage(), "PCOfficeInstall", "Install");
                    Intent intent = new Intent(getActivity(),ActPOSInduce.class);
                    intent.putExtra("KEY_ENTRY_PATH", "PATH_SHARE_TOOL_TIP");
                    startActivity(intent);
                }

                if (bNeutral) {
					recordPopupEvent(mLogData.getDocPage(), "PCOfficeInstall", "Detail");
                    PoLinkServiceUtil.openUrlInExternalBrowser(getString(R.string.pc_office_induce), false);
                }

                if (bNegative) {
					recordPopupEvent(mLogData.getDocPage(), "PCOfficeInstall", "Close");
                }
            }
        });
		// The dismiss listener logs the page view again and hides any progress left showing.
		dialog.setOnDismissListener(mDefaultDialogListener);
        dialog.show();
        recordDlgPopUpEvent(mLogData.getDocPage(), "PCOfficeInstall");
    }

	/**
	 * The positive button sends the verification mail through mNotVerifyDialogListener; the other
	 * button only closes the dialog.
	 */
	private void showNotVerifyDialog() {
		Dialog dlg = DlgFactory.createCustomDialog(getContext(),
				getString(R.string.NotVerfiedDesc01),
				R.drawable.pop_special_ico_bell, getString(R.string.NotVerfiedDesc02),
				getString(R.string.userstate_unverified_btn), getString(R.string.NextButton), null, true, mNotVerifyDialogListener);
		dlg.show();
	}

	/**
	 * Called only from onResultCoworkInfo after the info passed isValidCoworkInfo. It fills the
	 * icon and text, then for a received shared file turns the panel and arrow on or off by
	 * publicAuthority and attendee membership.
	 */
	private void updateShareInfo() {

		Drawable drawable = getShareIcon(mCoworkInfo);
		int attendeeCount = getAttendeeCount(mCoworkInfo);

		String strDescription = getShareUserStatusString(attendeeCount);

		mIvIcon.setImageDrawable(drawable);
		mTvShareInfoDesc.setText(strDescription);

		mRlShareInfo.setVisibility(View.VISIBLE);

		// 외부 계정인 경우 && adapter로 처리하지 않음.
		FmFileItem fileItem = POShareMgr.getInstance().getFileItem();
		// Own files keep the enabled state and arrow the panel already had; only received shared
		// files are switched here.
		if (!fileItem.isMyFile && fileItem.shared) {
			if (mCoworkInfo.work.publicAuthority != 0 && !isExistInAttendee(mCoworkInfo.attendanceList)) {
				mRlShareInfo.setEnabled(false);
				mIvArrow.setVisibility(View.GONE);
			} else {
				mRlShareInfo.setEnabled(true);
				mIvArrow.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * For a received file the text names the owner; for an own file it names the first qualifying
	 * attendee. Example: 3 attendees format shareUserInvitationDescription with that name and 2,
	 * one attendee uses the single form, and 0 uses the default description.
	 */
	private String getShareUserStatusString(int attendeeCount) {
		String string = null;
		FmFileItem fileItem = POShareMgr.getInstance().getFileItem();
		if (!fileItem.isMyFile) {
			String ownerName = mCoworkInfo.work.owner.name;

			// 소유자 이름이 없으면 메일 주소중에 @ 이전이라도 나오게..
			if (TextUtils.isEmpty(ownerName)) {
				// Takes the part of the email before the first @, or the whole value when it has
				// no @.
				ownerName = mCoworkInfo.work.owner.email.split("@")[0];
			}

			//공유 불가능한 문서 상태, 아무도 초대받지 않은 상태.
			if (mCoworkInfo.work.publicAuthority != 0 && !isExistInAttendee(mCoworkInfo.attendanceList)) {
				// With nonzero publicAuthority and the user not an attendee, the text without a
				// count is used; otherwise the count is included.
				string = getString(R.string.shareUserInvitation_reshare_DescriptionOne, ownerName);
			} else {
				string = getString(R.string.shareUserInvitation_reshare_Description, ownerName, attendeeCount);
			}
		} else {
			String coworkerEmail = getAttendeeName();
			if (attendeeCount > 1) {
				string = getString(R.string.shareUserInvitationDescription, coworkerEmail, attendeeCount - 1);
			} else if (attendeeCount == 1) {
				string = getString(R.string.shareUserInvitationDescriptionOne, coworkerEmail);
			} else {
				string = getString(R.string.share_main_info_desc);
			}
		}

		return string;
	}

	/**
	 * Returns the first attendee whose authority is not 0, using the name or else the part of the
	 * email before the @. The result is cut at 15 characters with the end truncated, and it is an
	 * empty string when no such attendee exists.
	 */
	private String getAttendeeName() {
		String coworkerEmail = "";
		if (mCoworkInfo != null) {
			for (PoCoworkAttendee user : mCoworkInfo.attendanceList) {
				if (user.authority == 0) {
					continue;
				}
				if (TextUtils.isEmpty(user.name)) {
					coworkerEmail = user.email.split("@")[0];
				} else {
					coworkerEmail = user.name;
				}
				break;
			}
		}
		return StringUtil.getEllipsizedString(coworkerEmail, 15, TextUtils.TruncateAt.END);
	}

	private boolean isTipFormat() {
		// Compares the file's ext type with three fixed values; only those types get the PC office
		// tip footer.
		return POShareMgr.getInstance().getFileItem().getFileExtType() == 4 ||
				POShareMgr.getInstance().getFileItem().getFileExtType() == 19 ||
				POShareMgr.getInstance().getFileItem().getFileExtType() == 25;
	}

	/**
	 * Shared by several dialogs. It logs the page again on close and hides progress only if it is
	 * showing, so closing a dialog does not leave the spinner stuck.
	 */
	private DialogInterface.OnDismissListener mDefaultDialogListener = new DialogInterface.OnDismissListener(){

		@Override
		public void onDismiss(DialogInterface dialog) {
			recordPageEvent();
			if (mShareChannel != null && mShareChannel.isProgressShown()) {
				mShareChannel.requestHideProgress();
			}
		}
	};

	/**
	 * POShareMgr handles the save itself, and the share screen is dismissed immediately after the
	 * request.
	 */
	private void requestSaveToPoDrive() {

		POShareMgr.getInstance().requestSaveToPoDrive();

		if (mShareChannel != null) {
			mShareChannel.requestDismiss();
		}
	}

	private View.OnClickListener saveToPoListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// A non-drive file with an edit viewer open cannot be saved from here, so the tap does
			// nothing.
			if (mFileItem != null && !mFileItem.mStorageType.isPoDriveType() && CommonContext.getEditViewer() != null) {
				return;
			}

			saveToPreferenceForPCToolTip();
			requestSaveToPoDrive();
		}
	};

	@Override
	public boolean onBackPressed() {
		// Returns false, so this fragment does not consume the back press.
		return false;
	}

	@Override
	public ShareFmtSpec getFragmentSpec() {
		// Describes this screen with the MAIN ordinal and its current arguments, including any
		// caller key added earlier.
		return new ShareFmtSpec(TAG, FmtPOShare.ShareFragmentType.MAIN.ordinal(), getArguments());
	}

	/**
	 * Dismisses any tooltip, then shows the PC install tooltip only when the footer is visible,
	 * more than one day has passed since the first share, and NEED_SHOW holds. Because an unset
	 * time defaults to now, diff is about 0 without a recorded share, so the tooltip does not
	 * show.
	 */
	private void showShareLinkPCInstallTooltip() {

		if (mTooltip != null && mTooltip.isShowing()) {
			mTooltip.dismiss();
		}
		mTooltip = null;

		//1. PC 설치 유도 팝업을 노출할때 시간체크를 한다.
		long time = PreferencesUtil.getAppPreferencesLong(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_PC_TOOLTIP_TIME", System.currentTimeMillis());
		long now = System.currentTimeMillis();
		// Whole seconds since the first share. Example: a share stored 90000 seconds ago gives
		// 90000, which is greater than 86400, so it qualifies; 80000 does not.
		long diff = (now - time) / 1000;
		long oneDay = 86400;

		boolean needShow = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_PC_TOOLTIP_NEED_SHOW", true);

		if (footerView != null && footerView.isShown() && oneDay < diff && needShow) {

			//1. PC 설치 유도 팝업을 노출한 dni 기록
			PreferencesUtil.setAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_PC_TOOLTIP_SHOWN", true);

			// The Handler uses the looper of the calling UI thread, and the 500 ms delay lets the
			// list lay out the footer before it is used as an anchor.
			Handler delay = new Handler();
			delay.postDelayed(new Runnable() {
				public void run() {

					// After the delay the fragment may be detached or another share fragment may
					// be on top, so the tooltip is shown only when MAIN is still the last
					// fragment.
					if (getActivity() == null || isDetached() || mShareChannel == null || mShareChannel.getShareFragmentMgr() == null ||
							mShareChannel.getShareFragmentMgr().getLastFmtType() != FmtPOShare.ShareFragmentType.MAIN) {
						return;
					}

					View anchor = footerView.findViewById(R.id.mainContainer);
					if (anchor.isShown()) {
						if (mTooltip != null && mTooltip.isShowing()) {
							mTooltip.dismiss();
						}

						mTooltip = new PCInstollTolltip(anchor, getString(R.string.share_main_tip_tooltip));

						// On phones any scroll dismisses the tooltip and removes the scroll
						// listener, so the popup does not float away from its footer anchor.
						if (DeviceUtil.isPhone(mActivity)) {
							mLvPreset.setOnScrollListener(new AbsListView.OnScrollListener() {
								@Override
								public void onScrollStateChanged(AbsListView absListView, int scrollState) {
								}

								@Override
								public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
									if (mTooltip != null && mTooltip.isShowing()) {
										mTooltip.dismiss();
										mLvPreset.setOnScrollListener(null);
									}
								}
							});
						}

						mTooltip.showAsDropDown(anchor);
					}
				}
			}, 500);
		}
	}

	/**
	 * Sets the menu icons from the seen flag. If the link tooltip was already seen, the PC install
	 * tooltip is tried instead; otherwise the link tooltip is shown under the first row's icon
	 * unless the link entry was removed.
	 */
	private void showShareLinkTooltip() {

		boolean bShareLinkTooltipShown = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_TOOLTIP_SHOWN", false);
		// The adapter chooses its icons from whether the share-link tooltip has been seen.
		adapter.setIconResources(bShareLinkTooltipShown);

		if (bShareLinkTooltipShown) {
			showShareLinkPCInstallTooltip();
		} else {

			//1. 아직 공유 링크 툴팁을 보지 않은 사용자..
		/*
			1. KT 사용자 권한에 대한 정보를 아직 받지 못했다면 popup
			2. KT 사용자도 아니고 webLink 생성 권한도 없다면 popup
		*/

			if (PoLinkUserInfo.getInstance().isKTServiceUser() && isValidCoworkInfo(mCoworkInfo) && mCoworkInfo.work.publicAuthority == 0 && isExistInAttendee(mCoworkInfo.attendanceList)) {
				//disable website link
			} else {
				//아직 화면 전환이 메인에서 이루어지지 않았다면 툴팁 그려주지 않음.
				if (mShareChannel.getShareFragmentMgr().getLastFmtType() != FmtPOShare.ShareFragmentType.MAIN) {
					// Checked before posting: if another share fragment is already on top, no
					// tooltip is scheduled.
					return;
				}

				Handler delay = new Handler();
				delay.postDelayed(new Runnable() {
					public void run() {

						// After the delay only attachment and the channel are checked again, not
						// which fragment is on top.
						if (getActivity() == null || isDetached() || mShareChannel == null || mShareChannel.getShareFragmentMgr() == null) {
							return;
						}

						if (mTooltip != null && mTooltip.isShowing()) {
							mTooltip.dismiss();
						}

						// Anchors on the icon of the first visible row, which is the link entry
						// because the link-removal case was excluded above.
						View anchor = mLvPreset.getChildAt(0).findViewById(R.id.ivIcon);
						mTooltip = new ShareLinkTooltip(anchor);
						mTooltip.showAsDropDown(anchor);
					}
				}, 500);
			}
		}
	}

	/**
	 * Dismisses the popup but keeps the reference, which is why other methods test isShowing. The
	 * icons are then refreshed from the seen flag, which saveToPreference may have just set.
	 */
	private void hideShareLinkTooltip() {
		if (mTooltip != null) {
			mTooltip.dismiss();

			boolean bShareLinkTooltipShown = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_TOOLTIP_SHOWN", false);
			adapter.setIconResources(bShareLinkTooltipShown);
		}
	}

	@Override
	public void onResultCoworkInfo(PoResultCoworkGet coworkInfo, String caller) {

		// Results can arrive after the fragment left its activity; then even mCoworkInfo is not
		// updated.
		if (getActivity() != null && !isDetached()) {
			// Stored before the queued action runs, because both OPERATION methods read
			// mCoworkInfo.
			mCoworkInfo = coworkInfo;

			// 내가 요청한 콜백 처리.
			if (operation.size() > 0) {
				// Polls a single marker, so a second queued marker waits for the next result.
				String OPERATION = operation.poll();

				if (OPERATION.equals(OPERATION_GO_POFORMAT)) {
					OPERATION_GO_POFORMAT();
				} else if (OPERATION.equals(OPERATION_CREATE_LINK)) {
					OPERATION_CREATE_LINK();
				}
			} else {
				// With no queued action this is a plain refresh, so the progress from the menu's
				// loading state or a re-request is cleared.
				if (mShareChannel != null && mShareChannel.isProgressShown()) {
					mShareChannel.requestHideProgress();
				}

				if (!mFileItem.isMyFile) {
					// The && clauses bind tighter than ||. A received document is rejected when
					// the info is invalid, or when publicAuthority is 0 with attendees that do not
					// include the user. Example: publicAuthority 0, 2 attendees, user absent, so
					// the toast shows and the screen dismisses.
					if (!isValidCoworkInfo(mCoworkInfo) ||
							mCoworkInfo.work.publicAuthority == 0 &&
							getAttendeeCount(mCoworkInfo) > 0 && !isExistInAttendee(mCoworkInfo.attendanceList)) {
						Toast.makeText(getActivity(), getString(R.string.failCancelShareOrDeletedDoc), Toast.LENGTH_SHORT).show();

						if (mShareChannel != null) {
							mShareChannel.requestDismiss();
						}

						return;
					}
					// Own files skip this rebuild because their entries in makeShareItemList do
					// not depend on cowork info.
					makeShareItemList();
				}

				// 공유 정보가 있는 문서라면 공유 정보 영역을 표시.
				if (isValidCoworkInfo(mCoworkInfo) && mCoworkInfo.work.isShared &&
						(mCoworkInfo.work.publicAuthority != 0 || POShareMgr.getInstance().getAttendeeCount(mCoworkInfo) > 0)) {
					// Fills the panel for a shared document with nonzero publicAuthority or at
					// least one attendee. It fades in here only when the main container is already
					// visible; otherwise showMainContainer's fade reveals it.
					updateShareInfo();
					if (mRlMainContainer.isShown()) {
						showShareInfo();
					}
				} else {
					mRlShareInfo.setVisibility(View.GONE);
				}

				// The main container is revealed only after the first processed result, so the
				// screen appears once the menu matches the info.
				showMainContainer();

				// Avoids replacing a tooltip that is already showing, such as one placed by
				// onFragmentResume for an own file.
				if (mTooltip == null || !mTooltip.isShowing()) {
					showShareLinkTooltip();
				}
			}
		}
	}

	@Override
	public void onResultCreateWebLink(int publicAuthority, ArrayList<PoCoworkAttendee> KTAttendeeList, ArrayList<PoCoworkAttendee> RemoteAttendeeList) {

		// Hides the creation progress shown by onSingleLink or OPERATION_CREATE_LINK.
		if (mShareChannel != null && mShareChannel.isProgressShown()) {
			mShareChannel.requestHideProgress();
		}

		FmFileItem fileItem = POShareMgr.getInstance().getFileItem();

		// Uses POShareMgr's current file item and the publicAuthority returned by the server, not
		// the cached mCoworkInfo.
		POShareMgr.getInstance().showShareLinkAppList(fileItem, callback, publicAuthority);

		// Sets result code 100 on the hosting activity for whichever screen started it.
		getActivity().setResult(100);
	}

	@Override
	public void onResultMultiWebLink(final ArrayList<FmFileItem> fileList, final ArrayList<FmFileItem> sharedItemList, int successCount) {

		if (mShareChannel != null && mShareChannel.isProgressShown()) {
			mShareChannel.requestHideProgress();
		}

		// Failure dialog only when every file is the user's own and none succeeded. Example: a
		// mixed list with successCount 0 and an empty sharedItemList gives 0 == 0, so the second
		// branch opens the app list instead.
		if (POShareMgr.getInstance().isAllMyFile(fileList) && successCount == 0) {
			//모두 생성 실패 케이스.
			showMultiWebLinkFailDlg();
		}else if(successCount == sharedItemList.size()){

			//모두 성공하거나 모두 공유 한 문서.
			//웹링크 생성 정상. 기존 공유링크도 모두 공유 링크가 생성된 상태이므로 바로 진행.
			POShareMgr.getInstance().showShareLinkAppList(fileList, callback, fileList.size());
		}else {

			//일부 성공.
			//일부 링크 생성 실패 메시지를 표시해 주세요. 기존 공유링크로 공유하시겠습니까?
			ArrayList<FmFileItem> targetList = new ArrayList<>();
			// The partial target is what getSharedFileList returns for fileList, followed by
			// sharedItemList; the dialog offers to share those.
			targetList.addAll(POShareMgr.getInstance().getSharedFileList(fileList));
			targetList.addAll(sharedItemList);

			showPartialMultiWebLinkFailDlg(successCount, targetList);
		}

		getActivity().setResult(100);
	}

	@Override
	public void onResultReShare(ArrayList<PoCoworkAttendee> KTAttendeeList, ArrayList<PoCoworkAttendee> RemoteAttendeeList) {
	}

	@Override
	public void onResultFail(PoLinkCoworkReqData requestData, PoLinkCoworkResData resultData) {

		// Result code 117 goes to the global error handler for any request type, before the
		// request category is checked.
		if (resultData.getResult().resultCode == 117) {
			PoLinkResponseErrorHandler.getInstance().handleResponseError(CommonContext.getFmActivity(), resultData.getResult().resultCode);
		} else if (requestData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && requestData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET) {
			// A failed cowork GET uses a wait message, or a different message for result code 209.
			// It then hides progress and dismisses, because the menu cannot be built without the
			// info.
			String strDesc = getString(R.string.string_filemanager_webstorage_wait);

			if (resultData.getResult().resultCode == 209) {
				strDesc = getString(R.string.failCancelShareOrDeletedDoc);
			}

			if (mShareChannel != null) {
				Toast.makeText(getActivity(), strDesc, Toast.LENGTH_SHORT).show();
				mShareChannel.requestHideProgress();
				mShareChannel.requestDismiss();
			}
		} else if (requestData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && requestData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_WEBLINK) {
			// A failed web link shows a dialog and hides progress but keeps the screen open.
			// Result codes 2105 and 162 select the team permission message.
			String message = getString(R.string.string_weblink_creation_failed);

			if( resultData.getResult().resultCode == 2105
					|| resultData.getResult().resultCode == 162) {
				message = getString(R.string.team_plan_not_external_file_permission);
			}

			DlgFactory.createDefaultDialog(getActivity(), null, 0,
					message, getString(R.string.confirm), null, null, false, null).show();

			if (mShareChannel != null) {
				mShareChannel.requestHideProgress();
			}
		}
	}

	@Override
	public void onHttpFail(PoLinkCoworkReqData requestData, PoLinkCoworkResData resultData) {

		// Acts when isMyCallback matches this TAG, or when TAG equals FmtPOShareLink.TAG ignoring
		// case. It shows a connection toast on the file-manager activity and sends back to the
		// channel.
		if (isMyCallback(requestData, TAG) || TAG.equalsIgnoreCase(FmtPOShareLink.TAG)) {
			if (mShareChannel != null) {

				if (mShareChannel.isProgressShown()) {
					mShareChannel.requestHideProgress();
				}

				Activity activity = CommonContext.getFmActivity();

				Toast.makeText(activity, activity.getString(R.string.string_alertnotconnectedtointernet), Toast.LENGTH_SHORT).show();
				mShareChannel.requestBackPressed();
			}
		}
	}

	/**
	 * Passed to every showShareLinkAppList call on this screen. Start shows progress, finish
	 * dismisses the share screen and toasts the link count, and fail leaves the screen as it is.
	 */
	protected POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback callback = new POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback() {

		@Override
		public void onActionItemLoadStart(ArrayList<ShareWebLinkObject> webLinkData) {
			if (mShareChannel != null) {
				mShareChannel.requestShowProgress();
			}
		}

		@Override
		public void onActionItemLoadFinish(ArrayList<ShareWebLinkObject> webLinkData) {

			// Loading can finish after the fragment detached, and getActivity is needed for the
			// toast below.
			if (getActivity() == null || isDetached()) {
				return;
			}

			if (mShareChannel != null) {
				mShareChannel.requestDismiss();
			}

			//다중 웹링크 생성 공유가 정상적으로 진행했습니다 노출.
			String message = getActivity().getString(R.string.share_main_create_link_popup, webLinkData.size());
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onActionItemLoadFail(ArrayList<ShareWebLinkObject> webLinkData) {
        }
	};

	private void showMultiWebLinkFailDlg() {

		// Shows the all-failed message with a single confirm button; closing it only logs the page
		// again.
		Dialog dlg = DlgFactory.createDefaultDialog(getContext(), null, 0,
				getString(R.string.string_weblink_creation_failed), getString(R.string.confirm), null, null, true, null);

		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				recordPageEvent();
			}
		});

		dlg.show();
		recordDlgPopUpEvent(mLogData.getDocPage(), "FailCreateLink1");
	}

	private void showPartialMultiWebLinkFailDlg(int successCount, final ArrayList<FmFileItem> targetList) {
		// The count shown is successCount. Confirm shares targetList with its size as the third
		// argument, and cancel only logs.
		Dialog dlg = DlgFactory.createDefaultDialog(getContext(), null, 0,
				getString(R.string.share_main_multi_create_link_partial_fail, successCount), getString(R.string.confirm),
				getString(R.string.cancel), null, true, new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int index) {
						if (bPositive) {
							POShareMgr.getInstance().showShareLinkAppList(targetList, callback, targetList.size());
							recordPopupEvent(mLogData.getDocPage(), "FailCreateLink2", "Share");
						} else if(bNegative) {
							recordPopupEvent(mLogData.getDocPage(), "FailCreateLink2", "Cancel");
						}
					}
				});

		dlg.setOnDismissListener(mDefaultDialogListener);
		dlg.show();
		recordDlgPopUpEvent(mLogData.getDocPage(), "FailCreateLink2");
	}

	private void showMultiExStorageDlg() {

		// Shown when the selection is all external storage or fails isEnableShare; there is
		// nothing to share, so it only informs.
		Dialog dlg = DlgFactory.createDefaultDialog(getContext(), null, 0,
				getString(R.string.share_main_multi_ex_storage_desc), getString(R.string.confirm), null, null, true, null);
		dlg.setOnDismissListener(mDefaultDialogListener);
		dlg.show();

		recordDlgPopUpEvent(mLogData.getDocPage(), "NotiPODDoc1");
	}

	private void showMultiShareDlg() {

		// The dialog states how many files can be shared. isOrangeUser accounts get a different
		// message with the same count.
		int count = POShareMgr.getInstance().getSharableItemCount(mFileItemList);
		String message = getString(R.string.share_main_multi_share_desc, count);
		
		if( PoLinkUserInfo.getInstance().isOrangeUser() ) {
			message = getString(R.string.share_main_multi_share_desc_onrange, count);
		}

		Dialog dlg = DlgFactory.createDefaultDialog(getContext(), null, 0,
				message, getString(R.string.share), getString(R.string.cancel), null, false, multiShareDialogListener);
		dlg.setOnDismissListener(mDefaultDialogListener);
		dlg.show();

		recordDlgPopUpEvent(mLogData.getDocPage(), "NotiPODDoc2");
	}

	/**
	 * Confirm needs network, and it creates links only for the list getSharableList returns, so
	 * files that cannot be shared are left out of the request.
	 */
	private DialogListener multiShareDialogListener = new DialogListener() {
		@Override
		public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int index) {

			if (bPositive) {
				if (!DeviceUtil.isNetworkEnable(getContext())) {
					Toast.makeText(getContext(), getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
				} else {
					saveToPreference();
					hideShareLinkTooltip();

					recordPopupEvent(mLogData.getDocPage(), "NotiPODDoc2", "Share");

					if (mShareChannel != null) {

						String auth = getString(R.string.share_main_create_link);

						// The progress text matches the other link-creation paths and stays until
						// onResultMultiWebLink or a failure callback hides it.
						mShareChannel.requestShowProgress(auth);

						//공유가 가능한 문서만 처리
						ArrayList<FmFileItem> shareFile = POShareMgr.getInstance().getSharableList(mFileItemList);
						POShareMgr.getInstance().requestCoworkWebLink(TAG, shareFile, 1, false);
					}
				}
			} else if (bNegative) {
				recordPopupEvent(mLogData.getDocPage(), "NotiPODDoc2", "Cancel");
			}
		}
	};

	/**
	 * Login starts a switch login with request value 13000, and both buttons log the choice.
	 * Closing the dialog logs the page view again.
	 */
	private void showGuestLoginInduceShareDialog() {
		Dialog dialog = DlgFactory.createCustomDialog(mActivity, mActivity.getString(R.string.guest_after_login_use_dlg),
				R.drawable.pop_special_ico_bell,
				mActivity.getString(R.string.guest_after_login_use_share_dlg),
				mActivity.getString(R.string.login),
				mActivity.getString(R.string.guest_login_later),
				null, false, new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int index) {
						if (bPositive) {
							PoLinkGuestLoginOperator.getInstance().startSwitchLogin(mActivity, 13000);

							recordPopupEvent("GuestLoginPopup", null, "Login");
						} else {
							recordPopupEvent("GuestLoginPopup", null, "Later");
						}
					}
				});

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				recordPageEvent();
			}
		});

		dialog.show();

		recordDlgPopUpEvent("GuestLoginPopup", null);
	}

	//폰에서 회전 시 툴팁이 떠 있고 공유 링크 툴팁을 이미 봤다면 PC 설치 유도 툴팁을 다시 표시.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Acts only on phones with a tooltip showing. The redisplay still has to pass the footer,
		// one-day and NEED_SHOW checks, and it dismisses the old popup first.
		if (DeviceUtil.isPhone(mActivity) && mTooltip != null && mTooltip.isShowing()) {
			boolean bShareLinkTooltipShown = PreferencesUtil.getAppPreferencesBool(mActivity, "PoLink_COMMON_pref", "COMMON_SHARE_LINK_TOOLTIP_SHOWN", false);

			if (bShareLinkTooltipShown) {
				showShareLinkPCInstallTooltip();
			}
		}
	}


	@Override
	public void OnTeamPropertiesResult(PoResultTeamProperties aResultData, int index) {

		if (mShareChannel != null) {
			mShareChannel.requestHideProgress();
		}
		// Result code 101, or both external flags true, lets the action proceed; index 5 came from
		// the invite path and index 4 from the email path.
		if (aResultData.resultCode == 101 || (aResultData.externalShared && aResultData.externalFilePermission)) {

			//초대하기일경우!
			if (index == 5) {
				onAddUser(mFileItem);
			} else if (index == 4) {
				ArrayList<FmFileItem> fileItemList = new ArrayList<>();
				fileItemList.add(POShareMgr.getInstance().getFileItem());

				POShareMgr.getInstance().requestEmailAttach();
				if (mShareChannel != null) {
					mShareChannel.requestDismiss();
				}
			}
			// The listener is cleared only on success. After a refusal this fragment stays
			// registered and the refusal dialog is shown.
			PoLinkTeamOperator.getInstance().setTeamPropertiesListener(null);
		}else{
			Dialog dialog = DlgFactory.createDefaultDialog(getActivity(), null, 0,
					mActivity.getString(R.string.team_plan_not_external_file_permission), getString(R.string.confirm), null, null, false, null);
			dialog.show();
		}
	}

	@Override
	public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int errorCode, int index) {
		// A failed team check hides progress, shows the connection toast on the file-manager
		// activity, and sends back to the channel, as onHttpFail does.
		if (mShareChannel != null) {

			if (mShareChannel.isProgressShown()) {
				mShareChannel.requestHideProgress();
			}

			Activity activity = CommonContext.getFmActivity();

			Toast.makeText(activity, activity.getString(R.string.string_alertnotconnectedtointernet), Toast.LENGTH_SHORT).show();
			mShareChannel.requestBackPressed();
		}
	}

	/**
	 * One menu row. makeShareItemList sets isLimited, and ShareMenuAdapter renders the rows; as an
	 * inner class each instance keeps a reference to this fragment.
	 */
	public class ShareMenuListItem {

		public Integer iconRes;
		public String text;
		public boolean isLimited;

		public ShareMenuListItem(Integer iconRes, String text) {
			this.iconRes = iconRes;
			this.text = text;
		}
	}
}
