/*
 * Shows the home file list for the storage type chosen by the host controller, and switches
 * between the loading, list, empty, not-verified, guest-login and connection-failed panels. The
 * controller (mUIController, cast to UIHomeControllerChannel) supplies the storage type and starts
 * loads. Results arrive through updateFileList, which refills mFileData; FileListAdapter reads
 * mFileData and is wrapped by the sectioned ad adapter that the list shows. Multi-selection runs
 * as an ActionMode whose callback enables menu items from the checked items, and every command,
 * click and new-document request goes out through FmtHomeFileBrowserListener. The fragment also
 * lays out a floating new-document menu, chains tutorial overlays (long press, then the cast
 * guide), consumes deep-link requests (UIOuterAppData) once a list is loaded, and puts an ad or an
 * ad-free prompt into the list.
 */
package com.privenex.service.fragment;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.privenex.CommonContext;
import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.advertisement.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.PermissionManager;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.UIDefine;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoAdvertisementGroupInfo.PoAdShowLocation;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.filemanager.operator.FmWebLinkFileAPI;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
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
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.office.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.activity.ActPOSInduce;
import com.privenex.service.adapter.FileListAdapter;
import com.privenex.service.adapter.FileListSectionListADAdapter;
import com.privenex.service.adapter.FileListSectionListAdapter;
import com.privenex.service.advertisement.PoFileBrowserADViewLoader;
import com.privenex.service.component.FileMenuPopupWindow;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.drive.PODrive;
import com.privenex.service.guest.PoLinkGuestInduce;
import com.privenex.service.inf.UIHomeControllerChannel;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.setting.ActPOSettingAccountChangeEmail;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.service.util.DriveUtil;
import com.privenex.service.util.FileUtil;
import com.privenex.service.util.NewDocLog;
import com.privenex.tutorial.TutorialView;
import com.privenex.tutorial.target.TargetFactory;
import com.privenex.tutorial.target.TargetInfo;
import com.privenex.tutorial.tool.AnimationHelper;
import com.privenex.util.AppCompatUtils;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import dev.dworks.libs.astickyheader.ui.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.grantland.widget.AutofitTextView;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * The account-result interface is implemented for a single reaction, the resend-verify-mail
 * result; the file-adapter interface supplies onClickFileMenu, which the row adapter calls for a
 * row's menu button.
 */
public class FmtHomeFileBrowser extends FmtPoCloudLogBase implements PoLinkHttpInterface.OnHttpAccountResultListener, FileListAdapter.FmtFileAdapterListener {

	public static final String TAG = FmtHomeFileBrowser.class.getSimpleName();
	
	public final static int REQ_SHARE_GUIDE_MENU = 1000;
	/**
	 * Duration in milliseconds of the circular reveal and hide of the dim overlay on newer
	 * platforms; the older-platform fallback uses a fixed 120 ms instead.
	 */
	private static int NEW_DOC_ANIMATION_DURATION = 300;
	
	/**
	 * Extra width in dp added to the tablet list width while the message panel is showing, so the
	 * list's side padding shrinks by half of it on each side.
	 */
	private static int MESSAGE_PANEL_SIZE = 320;
	
	/**
	 * Maximum list widths in dp for tablets; getFileListHorizontalMargin converts the chosen width
	 * to pixels and pads each side with half of what is left of the screen, which centres the
	 * list.
	 */
	private final static int MAX_WIDTH_TABLET_10INCH_LAND = 974;
	private final static int MAX_WIDTH_TABLET_10INCH_PORT = 608;
	private final static int MAX_WIDTH_TABLET_7INCH_LAND = 730;
	
	/**
	 * Implemented by the host; every user action here is forwarded through it, and the fragment
	 * runs no file operation itself.
	 */
	public interface FmtHomeFileBrowserListener {
		public void onSwipeRefresh();
		public void onClickFileItem(FmFileItem item);
		public void onClickCmd(final ArrayList<FmFileItem> selectedList, EFileCommand cmd);
		public void onClickNewDocument(int docType);
		public void onShareFileItemEvent(PoResultCoworkGet result);
		public void onClickverifyMail();
		public void onClickSetEmail();
		void showProgress();
		void onClickMoveToInbox();
		void onClickMoveToStarred();
	}

	public interface FmtHomeZipFileListener {
		void onZipModeFinished();
	}
	
	/**
	 * Created only by createADViewLoader, which runs only when the list is allowed to load, so
	 * onPause and updateFileList check it for null.
	 */
	private PoFileBrowserADViewLoader mAdViewLoader;
	
	FmtHomeFileBrowserListener		mListener;
	
	View 						mView;
	
	RelativeLayout		mRlLoading;
	RelativeLayout		mRlConnectfail;
	RelativeLayout		mRlNoExistListitem;
	RelativeLayout		mRlNotVerified;
	RelativeLayout		mRlFavoriteGuide;
	
	/**
	 * Non-null exactly while the multi-select action bar is up: onCreateActionMode sets it and
	 * onDestroyActionMode clears it. isSelectionMode and isActionMode both test it.
	 */
	ActionMode			mChoiceActionMode;
	
	PoLinkGuestInduce	mPoLinkGuestInduce;
	
	TextView	mTvNotVerified;
	Button		mBtnMailVerified;
	
	/**
	 * The next guide in the tutorial chain; Unknown means none is pending. It is saved by its
	 * toString name and matched back to an enum value on recreate.
	 */
	ETutorialType		mTutorialType = ETutorialType.Unknown;
	TutorialView		mTutorialView = null;
	/**
	 * True only during the 500 ms delay before a guide is built, so willTutorialShow can report a
	 * guide that is about to appear.
	 */
	boolean				mTutorialWillShow = false;
	
	SwipyRefreshLayout mSrlLayout;

	PinnedSectionListView mLvList;
	FileListAdapter mFileAdapter;
	
	FileListSectionListADAdapter mFileSectionAdapter;
	/**
	 * The list object FileListAdapter was built over. updateFileList clears and refills it in
	 * place instead of replacing it, so the adapter always reads the current items; indices into
	 * it are list positions with headers and the ad row removed.
	 */
	ArrayList<FmFileItem>	mFileData;

	/**
	 * Saved under KEY_ZIP_MODE in onActivitySavedInstanceState and restored in onCreate.
	 */
	private boolean mIsZipMode;

	FloatingActionsMenu	mNewDoc;
	
	RelativeLayout mRlNewDocTooltip;
	View mDim;
	/**
	 * False from the start of alignNewDoc until its posted layout pass has applied the new
	 * margins.
	 */
	private boolean mNewDocAlignFinished;
	
	FloatingActionButton mBtnWord;
	FloatingActionButton mBtnSlide;
	FloatingActionButton mBtnSheet;
	FloatingActionButton mBtnHwp;
	FloatingActionButton mBtnText;
	FloatingActionButton mBtnVMemo;
	
	/**
	 * Kept so that a second menu tap while a popup is still showing is ignored instead of opening
	 * another popup.
	 */
	FileMenuPopupWindow popup;

	/**
	 * A deep-link request kept until a file list is present; sendOuterAppData consumes it once and
	 * the field is then cleared, so it never runs twice.
	 */
	UIOuterAppData mOuterAppData;

	private MenuItem mMenuShare;
	private MenuItem mMenuMove;
	private MenuItem mMenuCopy;
	private MenuItem mMenuDelete;
	
	Snackbar	mSnackBar;
	private int preLast;

	public FmtHomeFileBrowser() {
		
	}
	
	/**
	 * Bundle keys written by onActivitySavedInstanceState and read back in onActivityCreated when
	 * the fragment is recreated.
	 */
	public static final String KEY_FILEBROWSER_TUTORIAL_TYPE = "KEY_FILEBROWSER_TUTORIAL_TYPE";
	public static final String KEY_FILEBROWSER_LIST = "KEY_FILEBROWSER_LIST";
	public static final String KEY_FILEBROWSER_NEW_DOC_EXPANDED = "KEY_FILEBROWSER_NEW_DOC_EXPANDED";

	public void setFmtHomeFileBrowserListener(FmtHomeFileBrowserListener listener) {
		mListener = listener;
	}

	public void setZipMode(boolean zipMode) {
		mIsZipMode = zipMode;
	}

	public boolean isZipMode() {
		return mIsZipMode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Recreation is flagged by KEY_RECREATE in the activity's saved state; in that case
		// onActivityCreated restores the list and tutorial from the bundle instead of fetching
		// them.
		mRecreate = (mActivitySavedInstanceState != null && mActivitySavedInstanceState.getBoolean("KEY_RECREATE" ));

		// On a fresh start only, the deep-link data and the "registered from app" flag are read
		// here; the flag queues the new-user guide. On recreate, onActivityCreated reads the
		// deep-link data instead.
		if(mRecreate == false) {
			if(mActivitySavedInstanceState != null) {
				Bundle stateData = mActivitySavedInstanceState; 
				mOuterAppData = stateData.getParcelable("KEY_OUTER_APP_DATA");
				boolean showStartGuide = stateData.getBoolean("KEY_REGIST_FROM_APP", false);
				
				if(showStartGuide == true)
					mTutorialType = ETutorialType.NEW_USER_GUIDE;
			}
		}

		// Zip mode is restored in both cases, from the same saved bundle.
		if (mActivitySavedInstanceState != null) {
			mIsZipMode = mActivitySavedInstanceState.getBoolean("KEY_ZIP_MODE", false);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		mView = inflater.inflate(R.layout.fmt_home_file_browser, null);
		
		mSrlLayout = (SwipyRefreshLayout) mView.findViewById(R.id.ptrLayout);
		mLvList = (PinnedSectionListView) mView.findViewById(R.id.lvList);
		mRlLoading = (RelativeLayout) mView.findViewById(R.id.rlLoading);
		mRlConnectfail = (RelativeLayout) mView.findViewById(R.id.rlConnectfail);
		mRlNoExistListitem = (RelativeLayout) mView.findViewById(R.id.rlnoexistlistitem);
		mRlNotVerified = (RelativeLayout) mView.findViewById(R.id.rlNotVerified);
		mTvNotVerified = (TextView) mView.findViewById(R.id.tvNotVerfiedDesc02);
		mRlFavoriteGuide = (RelativeLayout) mView.findViewById(R.id.rlFavoriteGuide);
		mBtnMailVerified = (Button) mView.findViewById(R.id.btnEmailVerfied);
		mPoLinkGuestInduce = (PoLinkGuestInduce) mView.findViewById(R.id.guestLoginInduce);

		// One button serves two states: a temporary account (unTempAccount labels it as settings)
		// is sent to onClickSetEmail, any other account to onClickverifyMail.
		mBtnMailVerified.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
					mListener.onClickSetEmail();
				} else {
					mListener.onClickverifyMail();
				}
			}
		});
		
		mLvList.setOnItemClickListener(mItemClickListener);
		mLvList.setOnItemLongClickListener(mItemLongClickListener);
		
		mSrlLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.actionbar_bg_blue_m), getActivity().getResources().getColor(R.color.actionbar_bg_green_m),
				   						getActivity().getResources().getColor(R.color.actionbar_bg_orange_m), getActivity().getResources().getColor(R.color.actionbar_bg_red_m));
		// A pull from the top refreshes the storage. A pull from the bottom only loads more for
		// CoworkShare, the only storage for which onActivityCreated enables both directions.
		mSrlLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				if (direction.equals(SwipyRefreshLayoutDirection.TOP)) {
					if(mUIController != null) {
						// Selection mode is ended and the new-document menu closed before the
						// refresh starts.
						if(isSelectionMode()) {
							mChoiceActionMode.finish();
						}
						mNewDoc.collapse();
						
						EStorageType storageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
						final boolean isAccessableOnManagement = DriveUtil.IsAccessableOnServiceManagement(storageType);
						final boolean isAccessableOnOffline = DriveUtil.IsAccessableOnNetworkNotAvailable(storageType);
						// When the server reports management status and this storage can be
						// reached during it, a dialog appears instead of a refresh; the spinner
						// must be stopped by hand because no result will arrive to stop it.
						if (isAccessableOnManagement && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
							DlgFactory.createServiceOnManagementDialog(mActivity, isAccessableOnManagement).show();
							mSrlLayout.setRefreshing(false);
						} else {
							
							// Without network, a storage that cannot work offline gets a toast and
							// the spinner is stopped; otherwise the host refreshes, and
							// updateFileList stops the spinner once the new list arrives.
							if ( !DeviceUtil.isNetworkEnable( CommonContext.getApplicationContext() ) && !isAccessableOnOffline ) {
								Toast.makeText(mActivity, mActivity.getString(R.string.string_network_not_connect), Toast.LENGTH_SHORT).show();
								mSrlLayout.setRefreshing(false);
							} else if(null != mListener) {
								
								mListener.onSwipeRefresh();
							}
						}
					}
				} else {
					// The bottom-pull spinner is stopped later by onShareLoadMore or
					// onShareLoadComplete.
					EStorageType curType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
					if(curType.equals(EStorageType.CoworkShare)) {
						
						loadMore();
					}
				}
			}
		});
		
		mDim = mView.findViewById(R.id.dim);
		mNewDoc = (FloatingActionsMenu) mView.findViewById(R.id.famDown);
		mRlNewDocTooltip = (RelativeLayout) mView.findViewById(R.id.rlNewDocTooltip);
		
		// Phone 가로 or 7inch 가로 모드일 때 왼쪽으로 펼쳐지게 하기
		if(DeviceUtil.isPhone(getActivity()) && DeviceUtil.isPortrait(getActivity()) == false) {
			mNewDoc.setExpandDirection(FloatingActionsMenu.EXPAND_LEFT);
		} else if(DeviceUtil.is7InchTablet(getActivity()) && DeviceUtil.isLandscapeMode(getActivity())) {
			mNewDoc.setExpandDirection(FloatingActionsMenu.EXPAND_LEFT);
		}
		
		// initNewDocButtons adds the mini buttons and starts alignNewDoc; the menu is then forced
		// closed so it always starts collapsed.
		initNewDocButtons();
		mNewDoc.collapse();
		
		 // Expanding and collapsing the menu drives the dim overlay that covers the list behind
		 // it.
		 mNewDoc.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
             @Override
             @TargetApi(Build.VERSION_CODES.LOLLIPOP)
             public void onMenuExpanded() {
            	 
            	 // The callback can fire after the fragment has left its activity, and the code
            	 // below needs the activity for the action bar size.
            	 if ( getActivity() == null ) 
            		 return;
            	 
            	 // Opening the menu counts as having seen the create-document tooltip, so the
            	 // tooltip is hidden and is not offered again.
            	 ETutorialType.CREATE_NEW_DOC.setTutorialIsShown(true);
            	 mRlNewDocTooltip.setVisibility(View.GONE);
            	 
            	 // The reveal starts at the add button's left-top corner, moved up by the action
            	 // bar height, and grows to twice the dim's larger side so the circle covers the
            	 // whole view from any origin; for a 1080 x 1920 dim the end radius is 3840.
            	 if ( DeviceUtil.checkEnableVersion( Build.VERSION_CODES.LOLLIPOP ) ) {
            		 mDim.setVisibility(View.VISIBLE);
            		 Rect rect = mNewDoc.getAddButtonRect();
            		 ViewAnimationUtils.createCircularReveal( mDim
            				 								, rect.left
            				 								, rect.top - AppCompatUtils.getActionbarSize(getActivity())
            				 								, 0
            				 								, mDim.getWidth() > mDim.getHeight() ? mDim.getWidth() * 2 : mDim.getHeight() * 2  )
            				 					.setDuration( NEW_DOC_ANIMATION_DURATION ).start();
            		 
            	 } else {
            		 
            		 // On older platforms the dim slides in while fading in over 120 ms: from the
            		 // bottom in portrait (from-Y 1 to 0 of the parent) and from the right in
            		 // landscape (from-X 1 to 0).
            		 mDim.setVisibility(View.VISIBLE);
            		 
            		 TranslateAnimation t = new TranslateAnimation( Animation.RELATIVE_TO_PARENT, 0,
					 		Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
					 		Animation.RELATIVE_TO_PARENT, 0 );
            		 if ( DeviceUtil.isPortrait( getActivity() ) == false ) {
            			 
            			 t = new TranslateAnimation( Animation.RELATIVE_TO_PARENT, 1,
						 		Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
						 		Animation.RELATIVE_TO_PARENT, 0 );
            		 }

            		 t.setDuration(120);
            		 t.setRepeatCount( 0 );
            		 
            		 AlphaAnimation a = new AlphaAnimation( 0.0f , 1.0f );
            		 a.setDuration(120);
            		 a.setRepeatCount( 0 );
            		 
            		 // Passing true makes both animations in the set share one interpolator.
            		 AnimationSet as = new AnimationSet(true);
            		 as.addAnimation(t);
            		 as.addAnimation(a);
            		 
            		 mDim.startAnimation(as);
            	 }
             }

             @Override
             @TargetApi(Build.VERSION_CODES.LOLLIPOP)
             public void onMenuCollapsed() {
            	 
            	 // Collapse runs the reveal backwards, from full radius down to 0; the dim is
            	 // hidden only when the animator ends, otherwise it would vanish before the circle
            	 // shrinks.
            	 if ( DeviceUtil.checkEnableVersion( Build.VERSION_CODES.LOLLIPOP ) ) {
            		 
        			 Rect rect = mNewDoc.getAddButtonRect();
            		 Animator a = ViewAnimationUtils.createCircularReveal( mDim
																			, rect.left
																			, rect.top - AppCompatUtils.getActionbarSize(getActivity())
																			, mDim.getWidth() > mDim.getHeight() ? mDim.getWidth() * 2 : mDim.getHeight() * 2 
																			, 0 ).setDuration( NEW_DOC_ANIMATION_DURATION );

					a.addListener( new Animator.AnimatorListener() {
						
						@Override
						public void onAnimationStart(Animator animation) {}
						
						@Override
						public void onAnimationRepeat(Animator animation) {}
						
						@Override
						public void onAnimationEnd(Animator animation) {
							mDim.setVisibility(View.GONE);
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {}
					});
					
					a.start();
            		 
            	 } else {
            		 
            		 // The older-platform close is a 120 ms fade-out that also hides the dim only
            		 // at its end.
            		 AlphaAnimation a = new AlphaAnimation( 1.0f , 0.0f );
            		 a.setDuration(120);
            		 a.setRepeatCount( 0 );
            		 a.setAnimationListener( new Animation.AnimationListener() {
						
						@Override
						public void onAnimationStart(Animation animation) {}
						
						@Override
						public void onAnimationRepeat(Animation animation) {}
						
						@Override
						public void onAnimationEnd(Animation animation) {
							mDim.setVisibility(View.GONE);
						}
					});
            		 
            		 mDim.startAnimation(a);
            	 }
             }
         });
		
		// A tap on the dim outside the menu closes the menu.
		mDim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mNewDoc.collapse();
			}
		});
		
		mDim.setVisibility(View.GONE);
		
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The controller is obtained here, so anything that reads mUIController, starting with
		// initListViewWidth, must come after this call.
		mUIController = onFragmentBinded( TAG, this );
		
		initListViewWidth();
		
		final EStorageType storageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
		final boolean isAccessableOnManagement = DriveUtil.IsAccessableOnServiceManagement(storageType);
		final boolean isAccessableOnOffline = DriveUtil.IsAccessableOnNetworkNotAvailable(storageType);
		
		// During management status the spinner is shown only for storages that stay reachable; the
		// management dialog is shown in every case.
		if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
			
			if (isAccessableOnManagement) {
				showLoading();
			} else {
				hideLoading();
			}
			
			DlgFactory.createServiceOnManagementDialog(mActivity, isAccessableOnManagement).show();
		}
		
		// Offline with a storage that needs the network, nothing is loaded and the ad loader is
		// never created.
		if ( !DeviceUtil.isNetworkEnable( CommonContext.getApplicationContext()) && !isAccessableOnOffline ) {
			hideLoading();
			Toast.makeText(mActivity, mActivity.getString(R.string.string_network_not_connect), Toast.LENGTH_SHORT).show();
		} else {

			createADViewLoader();

			// For a zip view, the log title uses the storage the zip was opened from rather than
			// Zip itself.
			EStorageType tmpStorageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
			if(tmpStorageType.equals(EStorageType.Zip)) {
				tmpStorageType =  ((UIHomeControllerChannel)mUIController).getUIStatus().getPreStorageType();
			}

			PoHomeLogMgr.getInstance().initFileBrowserDocTitle(tmpStorageType);
			PoHomeLogMgr.getInstance().recordADPageViewLog(getAdGroupInfo() != null, getAdGroupInfo());

			// Recreation path: the saved list is shown without a new request, and a refresh is
			// asked for only when the saved list is missing or empty.
			if ( mRecreate ) {
				
				final Bundle stateData = mActivitySavedInstanceState;
				
				hideLoading();
				
				ArrayList<FmFileItem> fileList = stateData.getParcelableArrayList( KEY_FILEBROWSER_LIST );
				if (fileList != null && fileList.size() > 0) {
					// Section headers are not saved, so they are rebuilt from the restored list
					// for the current storage type.
					FileListSectionListAdapter.HeaderSection[] sections = FileUtil.getHeaderSections(fileList, storageType, true);
					updateFileList(fileList, sections);
				} else{
					showLoading();
					((UIHomeControllerChannel)mUIController).refreshCurrentStorage(false);
				}
				
				// A menu that was open before recreation is reopened after a 500 ms delay rather
				// than at once.
				boolean isExpanded = stateData.getBoolean( KEY_FILEBROWSER_NEW_DOC_EXPANDED );
				if ( isExpanded ) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mNewDoc.expand();
						}
					}, 500);
				}
				
				mOuterAppData = stateData.getParcelable("KEY_OUTER_APP_DATA");
				mTutorialType = ETutorialType.Unknown;
				
				// The saved name is compared with each enum value's toString; an unmatched or
				// missing name leaves Unknown, so no guide resumes.
				String tutorialType = stateData.getString(KEY_FILEBROWSER_TUTORIAL_TYPE, ETutorialType.Unknown.toString());
				for(ETutorialType type : ETutorialType.values()) {
					if(type.toString().equals(tutorialType)) {
						mTutorialType = type;
						break;
					}
				}
				
				// The deep link is handled now only if a list already exists; otherwise
				// updateFileList handles it when the list arrives.
				if(mOuterAppData != null && mFileData != null) {
					sendOuterAppData(mOuterAppData);
					mOuterAppData = null;
				}
				
				// Only the long-press and cast guides resume here; any other saved type just stays
				// in mTutorialType.
				if(mTutorialType != ETutorialType.Unknown) {
					if(mTutorialType == ETutorialType.FB_LONG_PRESS) {
						showLongPressGuide();
					} else if(mTutorialType == ETutorialType.CHROME_CAST) {
						showChromeCastGuide();
					} 
				}
				
			} else {

				// 서비스 점검 중이고 접근할 수 없는 저장소라면 문서를 불러오지 않는다.
				if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() && !isAccessableOnManagement) {
					return;
				}

				showLoading();
				
				boolean bRefresh = false;
				
				// A deep link with a non-zero action code forces refreshCurrentStorage(true)
				// instead of refreshCurrentStorage(false).
				if(mOuterAppData != null && (mOuterAppData.getAction() != 0))
					bRefresh = true;
				
				boolean bCloudLogin = false;
				
				// When the saved state marks KEY_CLOUDLOGIN, no refresh is requested here.
				if(mActivitySavedInstanceState != null)
					bCloudLogin = mActivitySavedInstanceState.getBoolean("KEY_CLOUDLOGIN", false);

				if(bCloudLogin == false)
					((UIHomeControllerChannel)mUIController).refreshCurrentStorage(bRefresh);
			}

			updateStatusBar();
			EStorageType curType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
			// Only CoworkShare allows pulling from both ends, which enables load-more at the
			// bottom.
			mSrlLayout.setDirection(curType.equals(EStorageType.CoworkShare) ? SwipyRefreshLayoutDirection.BOTH : SwipyRefreshLayoutDirection.TOP);

			// Guests on the four server-backed storages see the login-induce panel instead of a
			// list; updateFileList and hideLoading skip these same cases so the panel stays up.
			if(PoLinkUserInfo.getInstance().isGuestUser() && (storageType.equals(EStorageType.FileBrowser) ||
					storageType.equals(EStorageType.CoworkShare) ||
					storageType.equals(EStorageType.NewShare) ||
					storageType.equals(EStorageType.Favorite))) {
				guestLoginInduce(storageType);// guest 적용
			}
		}
	}

	
	/**
	 * Only the base class runs here; this fragment's state goes into the activity bundle through
	 * onActivitySavedInstanceState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onActivitySavedInstanceState(Bundle outState) {
		super.onActivitySavedInstanceState(outState);
		outState.putString(KEY_FILEBROWSER_TUTORIAL_TYPE, mTutorialType.toString());
		// The whole list is saved as parcelables, so recreation can show it without a network
		// round trip.
		outState.putParcelableArrayList( KEY_FILEBROWSER_LIST, mFileData );
		if(mOuterAppData != null)
			outState.putParcelable("KEY_OUTER_APP_DATA", mOuterAppData );
		
		outState.putBoolean( KEY_FILEBROWSER_NEW_DOC_EXPANDED, mNewDoc.isExpanded() );
		outState.putBoolean( "KEY_ZIP_MODE", mIsZipMode);
	}
	
	@Override
	public void onResume() {
		
		// If the ad row is visible, resuming restarts the ad scheduler and requests a fresh ad;
		// onPause cancels the refresh, so the two are paired. This runs before super.onResume.
		if ( mFileSectionAdapter != null && mFileSectionAdapter.isADVisible() ) {
			
			mAdViewLoader.initScheduler();
			PoHomeLogMgr.getInstance().recordADRequestLog(true);
			mAdViewLoader.requestADView();
		}
		
		super.onResume();
	}
	
	@Override
	public void onPause() {
		// Leaving the screen ends multi-selection, which also clears the adapter's selection
		// through onDestroyActionMode.
		if( mChoiceActionMode != null )
			mChoiceActionMode.finish();
		
		if ( mAdViewLoader != null )
			mAdViewLoader.cancelRefresh();

		super.onPause();
	}
	
	@Override
	public void onDestroy() {

		if(isSelectionMode())
			mChoiceActionMode.finish();
		
		onFragmentUnbinded(TAG, this);
		
		super.onDestroy();
	}
	
	@Override
	public boolean onBackPressed() {
		
		// Back closes, in order, an open tutorial, the open menu, or selection mode; only when
		// none is open does the base class handle it. Returning true means back was consumed.
		if(mTutorialView != null) {
			mTutorialView.hide();
		} else if(mNewDoc.isExpanded()) {
			mNewDoc.collapse();
		} else if(mChoiceActionMode != null) {
			mChoiceActionMode.finish();
		} else {
			return super.onBackPressed();
		}
		
		return true;
	}
	
	@Override
	public void onNavigatorOpened() {
		// Opening the navigator ends selection and closes the menu so neither stays open behind
		// it.
		if(mChoiceActionMode != null)
			mChoiceActionMode.finish();
		
		mNewDoc.collapse();
		
		super.onNavigatorOpened();
	}
	
	@Override
	public void onNavigatorClosed() {
		super.onNavigatorClosed();
		
		mNewDoc.collapse();
		// After the navigator closes, the chain continues with the first guide not yet shown, long
		// press before the cast guide, and only if no tutorial view is open.
		if ( mTutorialView == null && !ETutorialType.FB_LONG_PRESS.isTutorialShown() ) {
			mTutorialType = ETutorialType.FB_LONG_PRESS;
			showLongPressGuide();
		} else if ( mTutorialView == null && !ETutorialType.CHROME_CAST.isTutorialShown() ) {
			mTutorialType = ETutorialType.CHROME_CAST;
			showChromeCastGuide();
		}
	}
	
	/**
	 * The message panel changes the width available to the list, so the side padding is recomputed
	 * on show and on hide.
	 */
	@Override
	public void onMessagePanelShow() {
		initListViewWidth();
	}
	
	@Override
	public void onMessagePanelHide() {
		initListViewWidth();
	}

	@Override
	public void onPushReceived(PoLinkHttpPushData pushData)  {
		
		EStorageType currentStorageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
		
		// Only the NewShare storage reacts, and only to pushes whose type is GROUPRENAME or
		// GROUPLEAVE in any case; these force a full reload.
		if (currentStorageType.equals(EStorageType.NewShare)) {
			if(pushData.pushType.equalsIgnoreCase("GROUPRENAME") || pushData.pushType.equalsIgnoreCase("GROUPLEAVE")) {
				showLoading();
				((UIHomeControllerChannel)mUIController).refreshCurrentStorage(true);
			}
		}
	}
	
	/**
	 * Message Panel이 Full 모드일 경우는 중앙정렬되지 않도록 한다.
	 */
	private void initListViewWidth() {
		// The same margin is used as left and right padding; invalidateViews redraws the rows that
		// are already on screen.
		if(getActivity() != null) {
			int margins = getFileListHorizontalMargin();
			mLvList.setPadding(margins, 0, margins, 0);
			mLvList.invalidateViews();
		}
	}
	
	/**
	 * Returns 0 with no controller, with the message panel in full mode, on phones and on small
	 * tablets in portrait; otherwise half of the screen width left over after the maximum width.
	 * Example: a 10-inch landscape tablet with no panel uses 974 dp, which is 1948 px at density
	 * 2; on a 2560 px screen each side gets (2560 - 1948) / 2 = 306 px.
	 */
	private int getFileListHorizontalMargin() {
		
		if(mUIController == null)
			return 0;
		
		UIHomeControllerChannel channel = (UIHomeControllerChannel)mUIController;
		if(channel.isMessagePanelFullMode())
			return 0;
		
		int maxWidthDp = 0;
		
		if(DeviceUtil.isPhone(getActivity()) == false) {
			// Tablets under 10 inches take the 7-inch branch, which sets a width only in
			// landscape.
			if(DeviceUtil.getDeviceInches(getActivity()) >= 10) {
				if (DeviceUtil.isPortrait(getActivity())) { // 10inch Portrait
					maxWidthDp = MAX_WIDTH_TABLET_10INCH_PORT;
				} else { // 10inch Landscape
					maxWidthDp = MAX_WIDTH_TABLET_10INCH_LAND;
				}
			} else {
				if(DeviceUtil.isPortrait(getActivity()) == false) { // 7inch Landscape
					maxWidthDp = MAX_WIDTH_TABLET_7INCH_LAND;
				}
			}
		}
		
		if (maxWidthDp == 0)
			return 0;
		
		// With the panel showing, the 10-inch example grows to 1294 dp = 2588 px, wider than 2560
		// px; the negative remainder makes the method return 0.
		if(channel.isMessageShow()) { // 메세지 패널 살짝열린 상태 포함
			maxWidthDp += MESSAGE_PANEL_SIZE;
		}
			
		Point point = DeviceUtil.getScreenSize(getActivity(), false);
		int width = point.x;
		width -= (int)DeviceUtil.convertDpToPixel(maxWidthDp);
		
		if((width / 2) > 0)
			return (width / 2);
		
		return 0;
	}
	
	private void initNewDocButtons() {
		
		// One listener serves all the mini buttons: it reads the document type from the tag,
		// forwards it, and closes the menu.
		View.OnClickListener btnClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag was stored as an Integer, so the cast unboxes it.
				int docType = (int)v.getTag();
				if(mListener != null) {
					mListener.onClickNewDocument(docType);
				}
				mNewDoc.collapse();
			}
		};
		
		// Word Button
		mBtnWord = new FloatingActionButton(mActivity);
		mBtnWord.setColorNormal(getResources().getColor(R.color.floating_action_blue_normal));
		mBtnWord.setColorPressed(getResources().getColor(R.color.floating_action_blue_pressed));
		mBtnWord.setSize(FloatingActionButton.SIZE_MINI);
		mBtnWord.setTitle(mActivity.getString(R.string.newFileTypeDocument));
		mBtnWord.setIcon(R.drawable.newdoc_float_ico_word);
		// This tag is the document type passed to onClickNewDocument: 0 word, 1 sheet, 2 slide, 3
		// hwp, 4 text, 6 voice memo. The click handler casts the tag back to int.
		mBtnWord.setTag(0);
		mBtnWord.setOnClickListener(btnClick);
		
		// Sheet Button
		mBtnSheet = new FloatingActionButton(mActivity);
		mBtnSheet.setColorNormal(getResources().getColor(R.color.floating_action_green_normal));
		mBtnSheet.setColorPressed(getResources().getColor(R.color.floating_action_green_pressed));
		mBtnSheet.setSize(FloatingActionButton.SIZE_MINI);
		mBtnSheet.setTitle(mActivity.getString(R.string.newFileTypeSpreadSheet));
		mBtnSheet.setIcon(R.drawable.newdoc_float_ico_sheet);
		mBtnSheet.setTag(1);
		mBtnSheet.setOnClickListener(btnClick);
		
		// Slide Button
		mBtnSlide = new FloatingActionButton(mActivity);
		mBtnSlide.setColorNormal(getResources().getColor(R.color.floating_action_orange_normal));
		mBtnSlide.setColorPressed(getResources().getColor(R.color.floating_action_orange_pressed));
		mBtnSlide.setSize(FloatingActionButton.SIZE_MINI);
		mBtnSlide.setTitle(mActivity.getString(R.string.newFileTypePresentation));
		mBtnSlide.setIcon(R.drawable.newdoc_float_ico_slide);
		mBtnSlide.setTag(2);
		mBtnSlide.setOnClickListener(btnClick);
		
		// HWP Button
		mBtnHwp = new FloatingActionButton(mActivity);
		mBtnHwp.setColorNormal(getResources().getColor(R.color.floating_action_blue_normal));
		mBtnHwp.setColorPressed(getResources().getColor(R.color.floating_action_blue_pressed));
		mBtnHwp.setSize(FloatingActionButton.SIZE_MINI);
		mBtnHwp.setTitle(mActivity.getString(R.string.newFileTypeHWP));
		mBtnHwp.setIcon(R.drawable.newdoc_float_ico_hwp);
		mBtnHwp.setTag(3);
		mBtnHwp.setOnClickListener(btnClick);
		
		// Text Button
		mBtnText = new FloatingActionButton(mActivity);
		mBtnText.setColorNormal(getResources().getColor(R.color.floating_action_grey_normal));
		mBtnText.setColorPressed(getResources().getColor(R.color.floating_action_grey_pressed));
		mBtnText.setSize(FloatingActionButton.SIZE_MINI);
		mBtnText.setTitle(mActivity.getString(R.string.newFileTypeTXT));
		mBtnText.setIcon(R.drawable.newdoc_float_ico_txt);
		mBtnText.setTag(4);
		mBtnText.setOnClickListener(btnClick);
		
		// Voice Memo Button
		mBtnVMemo = new FloatingActionButton(mActivity);
		mBtnVMemo.setColorNormal(getResources().getColor(R.color.floating_action_orange_normal));
		mBtnVMemo.setColorPressed(getResources().getColor(R.color.floating_action_orange_pressed));
		mBtnVMemo.setSize(FloatingActionButton.SIZE_MINI);
		mBtnVMemo.setTitle(mActivity.getString(R.string.fileTypeVMEMO));
		mBtnVMemo.setIcon(R.drawable.p7_ab_ico_vmemo);
		mBtnVMemo.setTag(6);
		mBtnVMemo.setOnClickListener(btnClick);
		
		// The order of addButton calls sets the stack order. Word is added last, so it sits next
		// to the main button.
		// Voice memos are supported where HWP is: a Korean locale.
		if(DeviceUtil.isLocaleKorea(mActivity)) {
			mNewDoc.addButton(mBtnVMemo);
			mNewDoc.addButton(mBtnHwp);
		}	
		mNewDoc.addButton(mBtnText);
		mNewDoc.addButton(mBtnSlide);
		mNewDoc.addButton(mBtnSheet);
		mNewDoc.addButton(mBtnWord);
		
		alignNewDoc();
		
		// This runnable is posted after the one alignNewDoc posts, so the menu reappears only once
		// its margins are set; it then fades in over 300 ms. The same animation also fades in the
		// tooltip when the tooltip has not been seen.
		mView.post(new Runnable() {
			@Override
			public void run() {
				mNewDoc.setVisibility(View.VISIBLE);
				mRlNewDocTooltip.setVisibility(ETutorialType.CREATE_NEW_DOC.isTutorialShown() ? View.GONE : View.VISIBLE);
				
				AlphaAnimation a = new AlphaAnimation(0.0f , 1.0f );
           		a.setDuration(300);
           		a.setRepeatCount( 0 );
           		
           		if( mRlNewDocTooltip.getVisibility() == View.VISIBLE )
           			mRlNewDocTooltip.startAnimation(a);
           		
				mNewDoc.startAnimation(a);
			}
		});
	}
	
	/**
	 * Fits the vertical new-document menu on screen: the menu is hidden, then after layout its
	 * fully expanded height is compared with the screen height, and it is scaled down and
	 * repositioned when too tall. The resulting margins are stored in preferences.
	 */
	private void alignNewDoc() {

		NewDocLog.d("NEWDOC", "alignNewDoc()");
		
		mNewDocAlignFinished = false;
		
		CoordinatorLayout.LayoutParams newdocParam = (CoordinatorLayout.LayoutParams) mNewDoc.getLayoutParams();
		CoordinatorLayout.LayoutParams tooltipParam = (CoordinatorLayout.LayoutParams) mRlNewDocTooltip.getLayoutParams();
		
		final boolean expandsHorizontally = mNewDoc.expandsHorizontally();
		NewDocLog.d("NEWDOC", "alignNewDoc() - expandsHorizontally="+expandsHorizontally);
		NewDocLog.d("NEWDOC", "alignNewDoc() - newdocParam.bottomMargin="+newdocParam.bottomMargin);
		NewDocLog.d("NEWDOC", "alignNewDoc() - tooltipParam.bottomMargin="+tooltipParam.bottomMargin);
		
		int savedVerticalBottomMargin = PreferencesUtil.getAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_BOTTOM_MARGIN", 0);
		int savedTooltipVerticalBottomMargin = PreferencesUtil.getAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN", 0);
		boolean didNewDocScaled = PreferencesUtil.getAppPreferencesBool(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_SCALED", false);
		
		NewDocLog.d("NEWDOC", "alignNewDoc() - savedVerticalBottomMargin="+savedVerticalBottomMargin);
		NewDocLog.d("NEWDOC", "alignNewDoc() - savedTooltipVerticalBottomMargin="+savedTooltipVerticalBottomMargin);
		NewDocLog.d("NEWDOC", "alignNewDoc() - didNewDocScaled="+didNewDocScaled);
		
		// INVISIBLE rather than GONE keeps the menu in layout, so the posted runnable reads real
		// sizes; the tooltip is GONE when already seen.
		mNewDoc.setVisibility(View.INVISIBLE);
		mRlNewDocTooltip.setVisibility(ETutorialType.CREATE_NEW_DOC.isTutorialShown() ? View.GONE : View.INVISIBLE);

		// Posting defers the measuring until after the next layout pass, when getWidth and
		// getHeight are no longer 0.
		mView.post(new Runnable() {
			@Override
			public void run() {
				
				if(getActivity() != null) {
					boolean needScale = false;
					View fabMenu = mNewDoc.findViewById(R.id.fab_expand_menu_button);
					
					// Scaling is considered only for vertical expansion; menus that open to the
					// left keep the default margins set below.
					if(expandsHorizontally == false) {
						
						// This count is of the buttons added in initNewDocButtons: text, slide,
						// sheet and word, plus hwp and voice memo in the Korean locale. It must
						// change whenever a button is added or removed there.
						int mNewDocVisibleButtonCount = 4;
						if(DeviceUtil.isLocaleKorea(mActivity)) mNewDocVisibleButtonCount += 2; // 한글, 음성 메모
						
						NewDocLog.d("NEWDOC", "alignNewDoc() post - originalWidth calc ="+mNewDoc.getWidth()+" + "+newdocParam.rightMargin);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - originalHeight calc ="+mNewDoc.getCalculatedHeight(mNewDocVisibleButtonCount)+" + "+newdocParam.bottomMargin);
						
						int originalWidth = mNewDoc.getWidth() + newdocParam.rightMargin;
						// The height is what the menu would need with every button shown, plus its
						// bottom margin; only this value is compared with the real screen height.
						int originalHeight = mNewDoc.getCalculatedHeight(mNewDocVisibleButtonCount) + newdocParam.bottomMargin;
						
						NewDocLog.d("NEWDOC", "alignNewDoc() post - originalWidth="+originalWidth);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - originalHeight="+originalHeight);
						
						int screenHeight = DeviceUtil.getRealScreenHeight(getActivity());
						NewDocLog.d("NEWDOC", "alignNewDoc() post - determine scale =("+originalHeight+" > "+screenHeight+")");
						NewDocLog.d("NEWDOC", "alignNewDoc() post - determine scale ="+(originalHeight > screenHeight));
						
						if(originalHeight > screenHeight) {
							needScale = true;
							
							NewDocLog.d("NEWDOC", "alignNewDoc() post - scale start");
							// The scale is the fragment view's height over the needed height.
							// Example: 1250 px needed in a 1000 px view gives 0.8; a 200 px wide
							// menu shrinks to 160 px, so the right margin drops by (200 - 160) x
							// 0.8 = 32 and the bottom margin by (1250 - 1000) x 0.8 = 200.
							float scale = (float)mView.getHeight() / (float)originalHeight;
							NewDocLog.d("NEWDOC", "alignNewDoc() post - scale="+scale);
							
							int newWidth = (int)(originalWidth * scale);
							int newHeight = (int)(originalHeight * scale);
							
							NewDocLog.d("NEWDOC", "alignNewDoc() post - newWidth="+newWidth);
							NewDocLog.d("NEWDOC", "alignNewDoc() post - newHeight="+newHeight);
							
							int newRightMargin = newdocParam.rightMargin - (int) ((originalWidth - newWidth) * scale);
							int newBottomMargin = newdocParam.bottomMargin - (int) ((originalHeight - newHeight) * scale);
							// The tooltip keeps the menu's original bottom margin while the new
							// bottom margin stays above the negative of the original, and gets 0
							// otherwise.
							int newTooltipBottomMargin = newBottomMargin > - newdocParam.bottomMargin ? newdocParam.bottomMargin : 0;
							
							NewDocLog.d("NEWDOC", "alignNewDoc() post - newRightMargin="+newRightMargin);
							NewDocLog.d("NEWDOC", "alignNewDoc() post - newBottomMargin="+newBottomMargin);
							NewDocLog.d("NEWDOC", "alignNewDoc() post - newTooltipBottomMargin="+newTooltipBottomMargin);
							
							newdocParam.rightMargin = newRightMargin;
							newdocParam.bottomMargin = newBottomMargin;
							
							mNewDoc.setScaleX(scale);
							mNewDoc.setScaleY(scale);
							NewDocLog.d("NEWDOC", "alignNewDoc() post - newDoc scale applied="+scale);
							 
							mNewDoc.setLayoutParams(newdocParam);
							 
							// The tooltip sits to the left of the main button and is centred on it
							// vertically; both margins are multiplied by the same scale so it
							// lines up with the shrunken menu.
							tooltipParam.rightMargin = (int) (fabMenu.getWidth() * scale + newdocParam.rightMargin);
							tooltipParam.bottomMargin = (int) (((fabMenu.getHeight() / 2.0f - mRlNewDocTooltip.getHeight() / 2.0f) + newTooltipBottomMargin) * scale);
							
							NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.rightMargin="+tooltipParam.rightMargin);
							NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.bottomMargin="+tooltipParam.bottomMargin);
							
							mRlNewDocTooltip.setScaleX(scale);
							mRlNewDocTooltip.setScaleY(scale);
							NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltip scale applied="+scale);
						 }
					}
					
					// Records whether scaling was applied on this pass.
					PreferencesUtil.setAppPreferencesBool(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_SCALED", needScale);
					NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] scale enabled="+needScale);
					
					// Unscaled menus get a 16 dp bottom margin; the tooltip is placed left of the
					// main button at (button height / 2 - tooltip height / 2) + 16 dp, which
					// centres the two vertically.
					if(!needScale) {
						newdocParam.bottomMargin = (int) DeviceUtil.convertDpToPixel(16);
						
						tooltipParam.rightMargin = fabMenu.getWidth() + newdocParam.rightMargin;
						tooltipParam.bottomMargin = (int) ((fabMenu.getHeight() / 2.0f - mRlNewDocTooltip.getHeight() / 2.0f) + newdocParam.bottomMargin);
						
						NewDocLog.d("NEWDOC", "alignNewDoc() post - scale enabled=false");
						NewDocLog.d("NEWDOC", "alignNewDoc() post - newdocParam.bottomMargin="+newdocParam.bottomMargin);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.rightMargin="+tooltipParam.rightMargin);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.bottomMargin="+tooltipParam.bottomMargin);
					}
					
					// Only the vertical layout's margins are stored in preferences.
					if(expandsHorizontally == false) {
						PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_RIGHT_MARGIN", newdocParam.rightMargin);
						PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_BOTTOM_MARGIN", newdocParam.bottomMargin);
						PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_TOOLTIP_VERTICAL_RIGHT_MARGIN", tooltipParam.rightMargin);
						PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN", tooltipParam.bottomMargin);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] newdoc vertical right margin="+newdocParam.rightMargin);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] newdoc vertical bottom margin="+newdocParam.bottomMargin);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] tooltip vertical right margin="+tooltipParam.rightMargin);
						NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] tooltip vertical bottom margin="+tooltipParam.bottomMargin);
					} 
					
					// The final parameters are applied in every case, and only then is the
					// alignment marked finished.
					mNewDoc.setLayoutParams(newdocParam);
					mRlNewDocTooltip.setLayoutParams(tooltipParam);
					
					mNewDocAlignFinished = true;
				}
			}
		});
	}
	
	private boolean isSelectionMode() {
		return mChoiceActionMode != null;
	}
	
	/**
	 * Callback for one multi-select session; startSupportActionMode is given a new instance each
	 * time selection starts.
	 */
	public class MultiSelectionActionMode implements ActionMode.Callback {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Storing the mode is what makes isSelectionMode true until onDestroyActionMode.
			mChoiceActionMode = mode;
			mActivity.getMenuInflater().inflate(R.menu.action_mode_select_file, menu);
			mode.setTitle(R.string.cm_btn_done);
			mMenuShare = menu.findItem(R.id.share);
			mMenuMove = menu.findItem(R.id.move);
			mMenuCopy = menu.findItem(R.id.copy);
			mMenuDelete = menu.findItem(R.id.delete);

			UIHomeStatus status = ((UIHomeControllerChannel)mUIController).getUIStatus();
			EStorageType storageType = status.getStorageType();
			
			// Each rule below sets visibility after the ones before it, so a later rule overrides
			// an earlier one: cloud drives hide move, premium users on cloud drives get delete
			// shown, external SD on KitKat hides delete and move, and the account check below
			// hides move and copy.
			if (storageType.isCloudDriveType()) {
				mMenuMove.setVisible(false);
			}

			if (PoLinkUserInfo.getInstance().isPremiumServiceUser() && status.getStorageType().isCloudDriveType()) {
				mMenuDelete.setVisible(true);
			}
			
			if (storageType.equals(EStorageType.ExtSdcard) && DeviceUtil.isKitkat()) {
				mMenuDelete.setVisible(false);
				mMenuMove.setVisible(false);
			}
			
			// 오렌지 Pro 사용자는 move, copy를 숨긴다.
			if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
				mMenuMove.setVisible(false);
				mMenuCopy.setVisible(false);
			}

			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			
			// The controller is told 350 ms later; the enabled state of the items is recomputed
			// from the current selection on each prepare.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					((UIHomeControllerChannel)mUIController).onActionModeAttached();
				}
			}, 350);
			
			onItemCheckedStateChanged();
			return true;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			if(mChoiceActionMode != null) {
				if(mListener != null) {
					// Share is refused with a toast for B2B users when the first checked item is a
					// shared-folder child (only that first item is tested); during management
					// status a dialog is shown instead; otherwise the command goes out.
					if(item.getItemId() == mMenuShare.getItemId()) {
						if (PoLinkUserInfo.getInstance().isB2BUser() && getCheckedList().get(0).isSharedFolderChildItem()) {
							Toast.makeText(mActivity, mActivity.getString(R.string.string_team_file_warning), Toast.LENGTH_SHORT).show();
						} else if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
							DlgFactory.createServiceOnManagementDialog(mActivity).show();
                        } else {
							mListener.onClickCmd(getCheckedList(), EFileCommand.SHARE);
						}
					} else if(item.getItemId() == mMenuMove.getItemId()) {
						mListener.onClickCmd(getCheckedList(), EFileCommand.MOVE);
					} else if(item.getItemId() == mMenuCopy.getItemId()) {
						mListener.onClickCmd(getCheckedList(), EFileCommand.COPY);
					} else if(item.getItemId() == mMenuDelete.getItemId()) {
						mListener.onClickCmd(getCheckedList(), EFileCommand.DELETE);
					}
				}
				// Any item click ends the mode, even when no command was sent, so every command
				// leaves selection mode.
				mode.finish();
			}
			
			return true;
		}
 
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// The field is cleared before the adapter selection, and the list refresh is posted to
			// run after this callback returns.
			mChoiceActionMode = null;
			mFileAdapter.clearSelection();
			mLvList.post(new Runnable() {
				public void run() {
					mFileSectionAdapter.notifyDataSetChanged();
				}
			});
			
			((UIHomeControllerChannel)mUIController).onActionModeDetached();
		}
	}
	
	/**
	 * Loading means only that the spinner panel is visible.
	 */
	public boolean isLoading() {
		if (mRlLoading.getVisibility() == View.VISIBLE) {
			return true;
		}
		return false;
	}
	
	/**
	 * Hides every content panel and shows the spinner, except in Recent storage, where the current
	 * content is left as it is.
	 */
	public void showLoading() {
		EStorageType storageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
		
		if (!storageType.equals(EStorageType.Recent)) {
			mSrlLayout.setVisibility(View.GONE);
			mLvList.setVisibility(View.GONE);
			
			mRlNoExistListitem.setVisibility(View.GONE);
			mRlConnectfail.setVisibility(View.GONE);
			mRlNotVerified.setVisibility(View.GONE);
			mRlFavoriteGuide.setVisibility(View.GONE);
			mRlLoading.setVisibility(View.VISIBLE);
		}	
	}
	
	/**
	 * Chooses what to show after a load, in this order: guests on server storages (the guest panel
	 * stays), a temporary account on share storages, an unverified account on share storages, a
	 * non-empty list, and for an empty list the favorites guide, the empty panel or the
	 * connection-failed panel.
	 */
	public void hideLoading() {
		mSrlLayout.setVisibility(View.VISIBLE);
		mLvList.setVisibility(View.VISIBLE);
		mRlLoading.setVisibility(View.GONE);

		PoLinkUserInfoData data = PoLinkUserInfo.getInstance().getUserData();
		EStorageType currentStorageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();

		if(PoLinkUserInfo.getInstance().isGuestUser() && (currentStorageType.equals(EStorageType.FileBrowser)
				|| currentStorageType.equals(EStorageType.CoworkShare)
				|| currentStorageType.equals(EStorageType.NewShare)
				|| currentStorageType.equals(EStorageType.Favorite))) {
			return;
		}

		if(PoLinkUserInfo.getInstance().isUserStatusTemporary() && (currentStorageType.equals(EStorageType.NewShare)
				|| currentStorageType.equals(EStorageType.CoworkShare))) {
			unTempAccount();
		} else if( data.userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED &&
				(currentStorageType.equals(EStorageType.NewShare)
				|| currentStorageType.equals(EStorageType.CoworkShare))) {

			unEmailVerfied();

		} else if (mFileData != null && mFileData.size() != 0) {

			existListItem();

		} else {
			EStorageType storageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();

			// The Zip storage shows the empty panel even without network; other storages show the
			// connection-failed panel when offline.
			if ( DeviceUtil.isNetworkEnable( CommonContext.getApplicationContext() ) || storageType == EStorageType.Zip) {

				if(currentStorageType.equals(EStorageType.Favorite)) {
					favoriteEmpty();
				} else {
					noExistListItem(storageType);
				}

			} else {

				checkNetworkConnect(false);
			}
		}

	}
	
	/**
	 * The connection-failed panel appears only when not connected and with no items at hand; with
	 * items or a connection, the guest panel or the list is shown again.
	 */
	public void checkNetworkConnect(boolean isConnect) {
		if ( (!isConnect) && (mFileData == null || mFileData.size() <= 0) ) {
			mRlConnectfail.setVisibility(View.VISIBLE);
			mLvList.setVisibility(View.GONE);
			mSrlLayout.setVisibility(View.GONE);

			mRlNoExistListitem.setVisibility(View.GONE);
			mRlNotVerified.setVisibility(View.GONE);
			mRlFavoriteGuide.setVisibility(View.GONE);
			mPoLinkGuestInduce.setVisibility(View.GONE);
		} else {
			EStorageType storageType = ((UIHomeControllerChannel) mUIController).getUIStatus().getStorageType();
			if(PoLinkUserInfo.getInstance().isGuestUser() && (storageType.equals(EStorageType.FileBrowser) ||
					storageType.equals(EStorageType.CoworkShare) ||
					storageType.equals(EStorageType.NewShare) ||
					storageType.equals(EStorageType.Favorite))) {
				guestLoginInduce(storageType);
			} else {
				mRlConnectfail.setVisibility(View.GONE);
				mLvList.setVisibility(View.VISIBLE);
				mSrlLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Hides every other panel and the spinner but keeps the new-document menu visible. The login
	 * button logs the click and starts the switch login, passing 13000 through unchanged.
	 */
	private void guestLoginInduce(EStorageType storageType) {
		mSrlLayout.setVisibility(View.GONE);
		mLvList.setVisibility(View.GONE);

		mRlNoExistListitem.setVisibility(View.GONE);
		mRlConnectfail.setVisibility(View.GONE);
		mRlNotVerified.setVisibility(View.GONE);
		mRlFavoriteGuide.setVisibility(View.GONE);

		mPoLinkGuestInduce.setVisibility(View.VISIBLE);
		mRlLoading.setVisibility(View.GONE);

		mNewDoc.setVisibility(View.VISIBLE);

		mPoLinkGuestInduce.setStorageType(storageType);
		mPoLinkGuestInduce.setLoginButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PoHomeLogMgr.getInstance().recordClickEvent("GuestLogin");
				PoLinkGuestLoginOperator.getInstance().startSwitchLogin(mActivity, 13000);
			}
		});
	}

	/**
	 * The share storages reuse the not-verified panel with a different message and no button; all
	 * other storages show the plain empty panel.
	 */
	private void noExistListItem(EStorageType storageType) {
		if ( storageType == EStorageType.CoworkShare || storageType == EStorageType.NewShare) {

			mRlNotVerified.setVisibility(View.VISIBLE);
			mTvNotVerified.setText(getString(R.string.NotVerfiedSubDesc01));
			mBtnMailVerified.setVisibility(View.GONE);
			mPoLinkGuestInduce.setVisibility(View.GONE);

		} else {
			mRlNoExistListitem.setVisibility(View.VISIBLE);
			mPoLinkGuestInduce.setVisibility(View.GONE);
		}
	}
	
	private void existListItem(){
		mSrlLayout.setVisibility(View.VISIBLE);
		mLvList.setVisibility(View.VISIBLE);
		mRlNoExistListitem.setVisibility(View.GONE);
		mRlConnectfail.setVisibility(View.GONE);
		mRlNotVerified.setVisibility(View.GONE);
		mRlFavoriteGuide.setVisibility(View.GONE);
		mPoLinkGuestInduce.setVisibility(View.GONE);

		mNewDoc.setVisibility(View.VISIBLE);
	}
	
	/**
	 * With items loaded the message includes their count, so 3 items fill NotVerfiedSubDesc03 with
	 * "3"; with none, NotVerfiedSubDesc02 is used. The button is made visible with the verify
	 * label.
	 */
	private void unEmailVerfied() {
		mRlNotVerified.setVisibility(View.VISIBLE);
		
		if (mFileData != null && mFileData.size() != 0) {
			mTvNotVerified.setText(getString(R.string.NotVerfiedSubDesc03, String.valueOf(mFileData.size())));
		} else {
			mTvNotVerified.setText(R.string.NotVerfiedSubDesc02);
		}

		mBtnMailVerified.setVisibility(View.VISIBLE);
		mBtnMailVerified.setText(R.string.userstate_unverified_btn);
		
		mSrlLayout.setVisibility(View.GONE);
		mLvList.setVisibility(View.GONE);
		
		mRlNoExistListitem.setVisibility(View.GONE);
		mRlFavoriteGuide.setVisibility(View.GONE);
		mPoLinkGuestInduce.setVisibility(View.GONE);
	}
	
	/**
	 * Only the text and the label change here; the button's click handler sees the temporary
	 * status and calls onClickSetEmail.
	 */
	private void unTempAccount() {
		mRlNotVerified.setVisibility(View.VISIBLE);
		mTvNotVerified.setText(R.string.OnlySocialUserDesc);
		mBtnMailVerified.setText(R.string.setting);
		
		mSrlLayout.setVisibility(View.GONE);
		mLvList.setVisibility(View.GONE);
		
		mRlNoExistListitem.setVisibility(View.GONE);
		mRlFavoriteGuide.setVisibility(View.GONE);
		mPoLinkGuestInduce.setVisibility(View.GONE);
	}
	
	private void favoriteEmpty() {
		mRlFavoriteGuide.setVisibility(View.VISIBLE);
		
		mRlNotVerified.setVisibility(View.GONE);
		mSrlLayout.setVisibility(View.GONE);
		mLvList.setVisibility(View.GONE);
		
		mRlNoExistListitem.setVisibility(View.GONE);
		mPoLinkGuestInduce.setVisibility(View.GONE);
	}
	
	/**
	 * Turns the adapter's selection map into items. Keys are indices into mFileData, negative keys
	 * and false entries are skipped, and results follow the map's ascending key order; a null map
	 * gives an empty list.
	 */
	public ArrayList<FmFileItem> getCheckedList() {
		ArrayList<FmFileItem> arrRetData = new ArrayList<FmFileItem>();
		
		SparseBooleanArray checkList = mFileAdapter.getSelectedList();
		if(checkList != null) {
			
			final int listCount = checkList.size();
			int position = -1;
			boolean isChecked = false;
			
			for(int i=0;i<listCount;i++) {
				
				position = checkList.keyAt(i);
				if(position < 0)
					continue;
				
				isChecked = checkList.get(position, false);
				
				if(isChecked)
					arrRetData.add(mFileData.get(position));
			}
		}
		
		return arrRetData;
	}
	
	/**
	 * A tap toggles the row while the adapter is in selection mode and opens the item otherwise.
	 */
	private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener()  {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			if (mFileAdapter.isSelectionMode() ) {
				
				// List positions include header and ad rows, so the position is mapped back to an
				// index into mFileData before selecting.
				int covPosition = mFileSectionAdapter.sectionedPositionToPosition(position);
				// The result decides the action mode: true starts one or refreshes the enabled
				// items, false ends the mode.
				final boolean bSelectionMode = mFileAdapter.setSelectPosition(covPosition);
				
				// The redraw is posted so it runs after this click handler returns.
				mLvList.post(new Runnable() {
					@Override
					public void run() {
						mFileSectionAdapter.notifyDataSetChanged();
					}
				});
				
				if(bSelectionMode) {
					if(isSelectionMode() == false) { // create selection mode.
						((AppCompatActivity)mActivity).startSupportActionMode(new MultiSelectionActionMode());
					} else {
						onItemCheckedStateChanged();
					}
				} else {
					if(isSelectionMode())
						mChoiceActionMode.finish();
				}
			} else {
				
				if (mListener != null) {
					
					int covPosition = ((FileListSectionListAdapter) mLvList.getAdapter()).sectionedPositionToPosition(position);
					
					// A mapped position of -1 means a header row, and the ad row is excluded as
					// well, so only real items are opened.
					if ( covPosition != -1 
							&& !((FileListSectionListADAdapter) mLvList.getAdapter()).isADViewPostion(position) ) {
						
						FmFileItem fileItemInfo = mFileData.get( covPosition );
						mListener.onClickFileItem(fileItemInfo);
						
						// Opening a folder brings back an ad the user closed earlier, but only
						// when the ad row is hidden and marked closed.
						if ( fileItemInfo.isFolder() ) {
							if ( mFileSectionAdapter != null ) {
								
								if ( !mFileSectionAdapter.isADVisible() && mFileSectionAdapter.getADClosed() ) {
									
									mFileSectionAdapter.setADClosed( false );
									mFileSectionAdapter.getADView().setVisibility( View.VISIBLE );
									mFileSectionAdapter.notifyDataSetChanged();
								}
							}
						}
					}
				}
			}
		}
	};
	
	/**
	 * A long press uses the same toggle as a tap in selection mode, so it can start selection from
	 * the normal list; returning true consumes the press so no tap follows.
	 */
	private final AdapterView.OnItemLongClickListener mItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			
			
			int covPosition = mFileSectionAdapter.sectionedPositionToPosition(position);
			
			// selection mode on
			final boolean bSelectionMode = mFileAdapter.setSelectPosition(covPosition);
			
			mLvList.post(new Runnable() {
				@Override
				public void run() {
					mFileSectionAdapter.notifyDataSetChanged();
				}
			});
			
			if(bSelectionMode) {
				if(isSelectionMode() == false) { // create selection mode.
					((AppCompatActivity)mActivity).startSupportActionMode(new MultiSelectionActionMode());
				} else {
					onItemCheckedStateChanged();
				}
			} else {
				if(isSelectionMode())
					mChoiceActionMode.finish();
			}
			
			return true;
		}
	};

	/**
	   * 새 폴더명을 리턴한다.
	   * 이전에 동일한 새 폴더명이 있으면 인덱스 번호를 추가한다. 
	   */
	public String getNewFolderName() {
		// The whole list is rescanned after every rename, because a new suffix can also be taken.
		// Only folders count. Example with base name N and folders N and N(1): the first pass
		// finds N and tries N(1), the second finds N(1) and tries N(2), the third finds nothing
		// and N(2) is returned. A null or empty list returns N.
		String strNewFolderName = getString(R.string.newFolder);
		if(mFileData != null) {
			
			if(mFileData.size() > 0) {
				int nIndex = 1;
				boolean bFind = false;
				
				do {
					bFind = false;
					FmFileItem fmItem = null;
					int nSize = mFileData.size();
					for (int i = 0; i < nSize; i++) {
						fmItem = mFileData.get(i);
						if(fmItem.isFolder() && fmItem.getFileName().equals(strNewFolderName)) {
							bFind = true;
							strNewFolderName = getString(R.string.newFolder);
							strNewFolderName += "("+ nIndex++ +")";
							break;
						}
					}
				} while( bFind );
			}
		}

		return strNewFolderName;
	}
	
	/**
	 * Entry point for a loaded list and its header sections. Guests on server storages are ignored
	 * entirely. Selection is ended because positions change, then mFileData is refilled in place
	 * and the adapters are created on first use. The method ends with the empty or list panel, the
	 * pending deep link and the tutorial chain.
	 */
	public void updateFileList(ArrayList<FmFileItem> fileList, FileListSectionListAdapter.HeaderSection[] sections) {
		EStorageType storageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
		ESortType sortType = ((UIHomeControllerChannel)mUIController).getUIStatus().getSortType();
		
		if(PoLinkUserInfo.getInstance().isGuestUser() && (storageType.equals(EStorageType.FileBrowser) ||
				storageType.equals(EStorageType.CoworkShare) ||
				storageType.equals(EStorageType.NewShare) ||
				storageType.equals(EStorageType.Favorite))) {
			return;
		}

		if(isSelectionMode()) {
			mChoiceActionMode.finish();
		}
		if(mFileData == null)
			mFileData = new ArrayList<FmFileItem>();
		
		int preDataCount = mFileData.size();
		mFileData.clear();
		mFileData.addAll(fileList);
		
		if(mFileAdapter == null) {
			mFileAdapter = new FileListAdapter(mActivity, R.layout.list_item_file, mFileData, this, storageType);
		}
		mFileAdapter.setCurrentSortType(sortType);
		
		if ( mFileSectionAdapter == null ) {
			
			// Without an ad group the section adapter is built with no ad slot; otherwise with the
			// group's slot position and the orientation's maximum position.
			PoAdvertisementGroupInfo adGroupInfo = getAdGroupInfo();
			
			if ( adGroupInfo == null )
				mFileSectionAdapter = new FileListSectionListADAdapter( mActivity, mFileAdapter );
			else
				mFileSectionAdapter = new FileListSectionListADAdapter( mActivity, mFileAdapter
																		, adGroupInfo.position
																		, DeviceUtil.isLandscapeMode(mActivity) ? 
																				adGroupInfo.maxPositionLandscape : adGroupInfo.maxPositionPortrait );
			
			mLvList.setAdapter(mFileSectionAdapter);
			
			// Ads are requested only when the section adapter is first created; later lists reuse
			// whatever ad is already loaded.
			if ( mAdViewLoader != null && getAdGroupInfo() != null ) {
				mAdViewLoader.initScheduler();
				PoHomeLogMgr.getInstance().recordADRequestLog(false);
				mAdViewLoader.requestADView();
			}
		}
		
		//리스트 & 섹션어댑터 변경
		mFileSectionAdapter.setSections( sections );
		mFileSectionAdapter.notifyDataSetChanged();
		// The ad row's position is picked again only when the item count changed: 20 items
		// replaced by 20 keep it, 20 replaced by 25 repick it.
		if ( preDataCount != fileList.size() )
			mFileSectionAdapter.specifyTargetADPosition();
		// Stops a pull-to-refresh spinner that was waiting for this list.
		mSrlLayout.setRefreshing(false);

		hideLoading();

		if (mOuterAppData != null) {
			sendOuterAppData(mOuterAppData);
			mOuterAppData = null;
		}

		//튜토리얼 보여주는 부분
		// 1. 롱프레스 튜토리얼
		if( mTutorialView == null && !ETutorialType.FB_LONG_PRESS.isTutorialShown() ) {
			// 롱프레스 튜터리얼 띄우기
			mTutorialType = ETutorialType.FB_LONG_PRESS;
			showLongPressGuide();
			// 2. 크롬캐스트 튜토리얼
		} else if( mTutorialView == null && !ETutorialType.CHROME_CAST.isTutorialShown() ) {
			// 크롬캐스트 튜토리얼 띄우기
			mTutorialType = ETutorialType.CHROME_CAST;
			showChromeCastGuide();
		}

		updateStatusBar();
	}
	
	/**
	 * Only writes a log line.
	 */
	public void updateStatusBar() {
		NewDocLog.d("NEWDOC", "updateStatusBar()");
	}
	
	@Override
	public void onClickFileMenu(View view, FmFileItem info) {

		UIHomeStatus status = ((UIHomeControllerChannel)mUIController).getUIStatus();
		// A tap while a popup is still showing is ignored; otherwise a new popup is anchored to
		// the tapped view.
		if (popup != null && popup.isShowing()) {
			return;
		} else {
			popup = new FileMenuPopupWindow(view);
		}

		ArrayList<FileMenuPopupWindow.FileMenu> menuList = popup.makeMenuItem(status.getStorageType(), info);
		// When the storage and item allow only one entry, no popup is shown and INFO is sent
		// directly.
		if (menuList.size() == 1) {
			if(mChoiceActionMode != null)
				mChoiceActionMode.finish();

			if(mListener != null) {
				ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
				list.add(info);
				mListener.onClickCmd(list, EFileCommand.INFO);
			}
		} else {
			popup.setFileMenuListener(new FileMenuPopupWindow.FileMenuPopupListener() {
				@Override
				public void onClickPopMenu(int popItemId) {
					if(mListener != null) {
						
						EFileCommand cmd = EFileCommand.NONE;
						
						// Popup item ids map to commands; an unmapped id leaves NONE, which is
						// still forwarded.
						switch (popItemId) {
							case 0: cmd = EFileCommand.SHARE; break;
							case 1: cmd = EFileCommand.DELETE; break;
							case 2: cmd = EFileCommand.RENAME; break;
							case 3: cmd = EFileCommand.MOVE; break;
							case 4: cmd = EFileCommand.COPY; break;
							case 5: cmd = EFileCommand.INFO; break;
							case 6: cmd = EFileCommand.CANCEL_SHARE_GROUP ; break;
							case 7: cmd = EFileCommand.CANCEL_SHARE_FILE; break;
							case 8: cmd = EFileCommand.FILE_VERSION; break;
							case 9: cmd = EFileCommand.SET_FAVORITE; break;
							default:
								break;
						}
						
						if(mChoiceActionMode != null)
							mChoiceActionMode.finish();

						// Share (id 0) is refused with a dialog during management status.
						if (popItemId == 0 && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
							DlgFactory.createServiceOnManagementDialog(mActivity).show();
						} else if (mListener != null) {
							ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
							list.add(info);
							mListener.onClickCmd(list, cmd);
						}
					}
				}
			});
			popup.show();
		}
	}
	
	/**
	 * Performs a deep-link request by action code. Codes 2, 5 and 1 open a matching item from the
	 * current or drive list; 1 and 11 otherwise ask the cowork API about the file; 3 downloads a
	 * web link; 14 and 15 open payment screens. Other codes do nothing. Item opens are posted to a
	 * Handler, so they run after the current work.
	 */
	public void sendOuterAppData(UIOuterAppData outerAppData) {

		if (outerAppData.getAction() == 2) {
			
			// Action 2 first cancels the notification with id -10001.
			PushNotificationManager.getInstance().cancelNotification(-10001);
			
			String fileId = outerAppData.getFileId();
			String sharedId = outerAppData.getSharedId();
			
			// The first search needs both the file id and the task id to match; the second, below,
			// matches the numeric share id alone.
			for (final FmFileItem fileItem : mFileData) {
				if (fileItem.m_strFileId.equals(fileId) && fileItem.taskId.equals(sharedId)) {
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							if (mListener != null) {
								mListener.onClickFileItem(fileItem);
							}
						}
					});
					return;
				}
			}

			// shareId를 가지고 문서를 찾는다.
			for (final FmFileItem fileItem : mFileData) {
				// The numeric share id is turned into text to compare with the link's id, so 12345
				// matches "12345".
				if (Long.toString(fileItem.shareId).equals(sharedId)) {
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							if (mListener != null) {
								mListener.onClickFileItem(fileItem);
							}
						}
					});
					return;
				}
			}
			
			// When nothing matched, a failure toast appears unless the file id is "0".
			if(!fileId.equals("0"))
				Toast.makeText(mActivity, getString(R.string.openShareDocumentFail), Toast.LENGTH_SHORT).show();
		} else if (outerAppData.getAction() == 1) {
			
			String fileId = outerAppData.getFileId();
			String version = outerAppData.getRevision();
			// Action 1 looks the file up in the FileBrowser drive and stamps it with the link's
			// revision before opening it; Integer.parseInt throws NumberFormatException on text
			// that is not a whole number.
			FmFileItem fileItem = ((UIHomeControllerChannel)mUIController).getDrive(EStorageType.FileBrowser).requestFileItemWithFileId(fileId);
			
			if (fileItem != null) {
				
				int revision = Integer.parseInt(version);
				
				fileItem.lastRevision = revision;
				FmFileItem reqFileItem = fileItem;
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						if (mListener != null) {
							mListener.onClickFileItem(reqFileItem);
						}
					}
				});
			} else {

				// When the file is not in that drive and procB2BPlan did not handle the link, a
				// cowork GET is sent for it; the callback is registered before the request so the
				// reply is caught and forwarded to onShareFileItemEvent.
				if (!procB2BPlan(outerAppData)) {

					// 내문서함에 해당 파일이 없을 경우 cowork에 접근해본다.
					PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET);
					reqData.addParam( "fileId", fileId );
					PoLinkCoworkManager.getInstance().addCallback( callback );
					PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
				}
			}
		} else if(outerAppData.getAction() == 3) {
			String strWebLinkId = outerAppData.getWeblinkId();
			String strFileName = outerAppData.getFileName();
			FmWebLinkFileAPI api = new FmWebLinkFileAPI(mActivity);
			int result = api.download(strWebLinkId, strFileName);
			// Progress is shown only when the download returns 13.
			if(result == 13)
				mListener.showProgress();
		} else if (outerAppData.getAction() == 5) {
			
			String fileId = outerAppData.getFileId();
			String shareId = outerAppData.getSharedId();
			String ownerId = outerAppData.getOwnerId();
			
			// Action 5 matches on file id alone; with no match, file id "0" returns silently and
			// any other id shows the failure toast.
			for (final FmFileItem fileItem : mFileData) {
				if (fileItem.m_strFileId.equals(fileId)) {
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							if (mListener != null) {
								mListener.onClickFileItem(fileItem);
							}
						}
					});
					return;
				}
			}

			if (fileId != null && fileId.equals("0"))
				return;

			Toast.makeText(mActivity, getString(R.string.openShareDocumentFail), Toast.LENGTH_SHORT).show();
		} else if (outerAppData.getAction() == 11) {
			// Action 11 on the China build with a temporary account opens the change-email screen
			// carrying the file id and registers the cowork callback without sending a request;
			// other accounts get the same cowork GET as action 1.
			if(PoLinkServiceUtil.isFlavourChina() && PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
				Intent intent = new Intent(mActivity, ActPOSettingAccountChangeEmail.class);
				intent.putExtra("fileId", outerAppData.getFileId());
				mActivity.startActivityForResult(intent, UIDefine.REQ_PO_SETEMAIL_CHINA);
				Toast.makeText(mActivity, mActivity.getResources().getString(R.string.OnlySocialUserDesc), Toast.LENGTH_SHORT).show();
				PoLinkCoworkManager.getInstance().addCallback(callback);
			} else if (!procB2BPlan(outerAppData)) {
				String fileId = outerAppData.getFileId();
				
				// 내문서함에 해당 파일이 없을 경우 cowork에 접근해본다.
				PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET);
				reqData.addParam( "fileId", fileId );
				PoLinkCoworkManager.getInstance().addCallback( callback );
				PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);
			}
		} else if(outerAppData.getAction() == 14) {
			
			// Action 14 returns at once for the listed account types; otherwise it opens the
			// upgrade screen on entry page 1, or page 0 for basic users on the China build, and
			// logs the click and payment event.
			if (PoLinkUserInfo.getInstance().isB2BUser() || PoLinkUserInfo.getInstance().isKTServiceUser() || PoLinkUserInfo.getInstance().isOrangePremiumUser() || PoLinkUserInfo.getInstance().isOrangeProUser())
				return;
			
			Intent intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
			intent.putExtra("KEY_ENTRY_PAGE_FORCED", true);
			intent.putExtra("KEY_ENTRY_PAGE", 1);
			
			if(PoLinkServiceUtil.isFlavourChina() && PoLinkUserInfo.getInstance().isBasicServiceUser()) {
				intent.putExtra("KEY_ENTRY_PAGE_FORCED", true);
				intent.putExtra("KEY_ENTRY_PAGE", 0);
			}
			
			PoHomeLogMgr.getInstance().recordClickEvent("Menu", null, "SmartService.Payment");
			mActivity.startActivity(intent);
			
			new PoKinesisLogData().recordPaymentEvent("Menu", null, "Payment");
		} else if(outerAppData.getAction() == 15) {
			// Action 15 returns for the same account types and otherwise opens the induce screen
			// with the deep-link entry path.
			if(PoLinkUserInfo.getInstance().isB2BUser() || PoLinkUserInfo.getInstance().isKTServiceUser() || PoLinkUserInfo.getInstance().isOrangePremiumUser() || PoLinkUserInfo.getInstance().isOrangeProUser())
				return;
			
			Intent intent = new Intent(getActivity(), ActPOSInduce.class);
			intent.putExtra("KEY_ENTRY_PATH", "PATH_DEEP_LINK");
			mActivity.startActivity(intent);
		}  
	}
	
	/**
	 * B2B plan에 따른 처리
	 * @return true : 처리된 플랜, false : 처리되지 않은 플랜(기본플랜)
	 */
	private boolean procB2BPlan(UIOuterAppData outerAppData){
		
		// A true result tells the caller the link is fully handled and no cowork request follows.
		boolean bResult = false;
		
		// When the link's domain flag and the user's service-user flag disagree, in either
		// direction, an access-denied dialog is shown; the plan check below shows a different
		// no-authority dialog.
		if ( outerAppData.getDomain().equals("kt") && !PoLinkUserInfo.getInstance().isKTServiceUser()
			|| !outerAppData.getDomain().equals("kt") && PoLinkUserInfo.getInstance().isKTServiceUser() ) {
			
			DlgFactory.createDefaultDialog(mActivity,
                    mActivity.getString(R.string.noAuthority),
                    0,
                    mActivity.getString(R.string.outer_access_denied),
                    mActivity.getString(R.string.confirm),
                    null,
					null, true, null).show();
             bResult = true;
             
		} else if ( PoLinkUserInfo.getInstance().isOrangeProUser() ) {
			DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority), 0, mActivity.getString(R.string.failCancelShareOrDeletedDoc), mActivity.getString(android.R.string.ok), null, null, false, null).show();
			bResult = true;
		}
		
		return bResult;
	}
	

	/**
	 * Shared by every cowork request this fragment sends; it only acts on a successful cowork GET,
	 * which it forwards to the host and then unregisters itself. Failure and cancel leave it
	 * registered.
	 */
	PoLinkCoworkManager.PoLinkCoworkCallback callback = new PoLinkCoworkManager.PoLinkCoworkCallback(){
		
		@Override public void onCoworkAPIRequestStart( PoLinkCoworkReqData reqData ) {
			
		}
		
		@Override public void onCoworkAPIRequestSuccess( PoLinkCoworkReqData reqData, PoLinkCoworkResData resData ) {
			
			if ( reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET ) {
				
				if (mListener != null) {
					
					PoResultCoworkGet result = resData.getCoworkGet();
					
					mListener.onShareFileItemEvent( result );
				}
	
				PoLinkCoworkManager.getInstance().removeCallback( this );
			}
		}	
		
		@Override public void onCoworkAPIRequestFail( PoLinkCoworkReqData reqData, PoLinkCoworkResData resData ) {
			
		}
		
		@Override public void onCoworkAPIRequestCanceled( PoLinkCoworkReqData reqData ) {
			
		}
	};
	
	/**
	 * Only CoworkShare asks its drive for the next page; the spinner is stopped later through
	 * onShareLoadMore or onShareLoadComplete.
	 */
	private void loadMore() {
		EStorageType curType = ((UIHomeControllerChannel) mUIController).getUIStatus().getStorageType();
		if (curType.equals(EStorageType.CoworkShare)) {
			PODrive drive = ((UIHomeControllerChannel) mUIController).getDrive(EStorageType.CoworkShare);
			drive.requestLoadMore();
		}
	}
	
	public boolean isActionMode() {
		
		if(mChoiceActionMode == null) {
			
			return false;
		}
		
		return true;
	}
	
	public void onClickSelectAll() {

		// Every index is passed to the adapter; the action mode is started only if the adapter
		// then reports selection mode.
		int size = mFileData.size();
		for (int i = 0;i < size;i++) {
			mFileAdapter.setSelectPosition(i);
		}
		
		if (mFileAdapter.isSelectionMode()) {
			
			mLvList.post(new Runnable() {
				@Override
				public void run() {
					mFileSectionAdapter.notifyDataSetChanged();
				}
			});  
			
			((AppCompatActivity)mActivity).startSupportActionMode(new MultiSelectionActionMode());
		}
	}
	
	public void onClickSelectAllFile() {

		// Same as onClickSelectAll, but folders are skipped, so only files are passed to the
		// adapter.
		int size = mFileData.size();
		FmFileItem fileItem = null;
		for (int i = 0;i < size;i++) {
			fileItem = mFileData.get(i);
			
			if(fileItem.isFolder() == false)
				mFileAdapter.setSelectPosition(i);
		}
		
		if (mFileAdapter.isSelectionMode()) {

			mLvList.post(new Runnable() {
				@Override
				public void run() {
					mFileSectionAdapter.notifyDataSetChanged();
				}
			});
			
			((AppCompatActivity)mActivity).startSupportActionMode(new MultiSelectionActionMode());
		}
	}
	
	@Override
	public void OnAccountResult(PoAccountResultData oAccountResultData) {
		// Only a resend-verify-mail result with code 0 shows the confirmation dialog; every other
		// account callback here is empty.
		if (oAccountResultData.requestSubCategory.equals("resendverifymail")) {
			if(oAccountResultData.resultCode == 0) {
				DlgFactory.createVerifyMailDialog(getActivity()).show();
			}
		}
	}
	
	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {}
	
	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {}
	
	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {}
	
	@Override
	public void OnAccountResultDownLoadComplete() {}
	
	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {}
	
	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {}
	
	@Override
	public void OnHttpFail(PoHttpRequestData oRequestData, int a_nStatusCode,
			String a_strErrorMsg) {
		
	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {
	    
	}
    
	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {
	    
	}

	@Override
	public void OnAccountResultPasswordCheck(boolean bPasswordMatch) {
	    
	}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
	    
	}
	
	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {
	
	}
	
	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
	}
	
	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {
		
	}
	
	/**
	 * Every command starts enabled, and any checked item that breaks a rule disables that command
	 * for the whole selection; with nothing checked, all four stay enabled.
	 */
	public void onItemCheckedStateChanged() {
		
		boolean moveEnable = true;
		boolean bCopyEnable = true;
		boolean bDeleteEnable = true;
		boolean bShareEnable = true;
		
		List<FmFileItem> checkList = getCheckedList();
		EStorageType currentStorageType = ((UIHomeControllerChannel) mUIController).getUIStatus().getStorageType();
		
		boolean isGuest = PoLinkUserInfo.getInstance().isGuestUser();
		
		for (FmFileItem checkItem : checkList) {
			
			// Move and copy are disabled for unsynchronized, received-share or folder items, for
			// anything inside a zip, for a guest's non-local items, and for items with extension
			// type 50.
			if ( checkItem.isSynchronized == false 
					|| checkItem.isShareReceivedFile()
					|| checkItem.isFolder()
					|| currentStorageType == EStorageType.Zip
					|| (isGuest && !checkItem.mStorageType.isLocalStorageType())
					|| checkItem.m_nExtType == 50
			   ) {
				
				moveEnable = bCopyEnable = false;
			}
		
			// Delete is disabled for the up-folder entry, the inbox folder and zip contents.
			if (checkItem.isUpFolder() || checkItem.isInBoxFolder() || currentStorageType == EStorageType.Zip) 
				bDeleteEnable = false;
			
			// Share is disabled for zip files, folders, voice memos, shared-folder children and
			// zip contents.
			if ((checkItem.m_strExt != null && checkItem.m_strExt.equalsIgnoreCase("zip"))
					|| checkItem.isFolder()
					|| checkItem.isVMemoFileType()
					|| checkItem.isSharedFolderChildItem()
					|| currentStorageType == EStorageType.Zip) {
				
				bShareEnable = false;
			}
			
			// On KitKat, items under the SD card path can be neither deleted nor moved.
			if (DeviceUtil.isKitkat() && checkItem.m_strPath.contains(FmFileDefine.SD_CARD_PATH())) 
				bDeleteEnable = moveEnable = false;
			
		}

		// Move also needs every checked item to come from the same storage.
		if (moveEnable) {
			if ( includeAnotherStorage(checkList) )
				moveEnable = false;
		}

		mMenuShare.setEnabled(bShareEnable);
		mMenuCopy.setEnabled(bCopyEnable);
		mMenuMove.setEnabled(moveEnable);
		mMenuDelete.setEnabled(bDeleteEnable);
	}
	
	/**
	 * Compares each item's storage type with the first item's; an empty list returns false.
	 */
	private boolean includeAnotherStorage(List<FmFileItem> selectList){
		
		boolean bResult = false;
		
		if( selectList.size() == 0 ){
			return bResult;
		}
		
		FmFileItem firstFile = selectList.get(0);
		Iterator<FmFileItem> i = selectList.iterator();
		while (i.hasNext()) {
			FmFileItem item = i.next(); 
			if(firstFile.mStorageType.equals(item.mStorageType) == false) {
				bResult = true;
				break;
			}
		}
		return bResult;
	}
	
	/**
	 * True while a tutorial overlay is on screen; mTutorialView is set by builder.show and cleared
	 * in each guide's hide listener.
	 */
	public boolean isTutorialShow() {
		if(mTutorialView != null)
			return true;
		
		return false;
	}
	
	public boolean willTutorialShow() {
		return mTutorialWillShow;
	}
	
	/**
	 * 시작앱 접근(최초접속)에 대한 튜토리얼 처리부분
	 */
	public void showStartAppGuide() {
		
		// Runs only when the queued guide is the new-user guide and no tutorial is open.
		if(mTutorialType == ETutorialType.Unknown)
			return;
		
		if( mTutorialType != ETutorialType.NEW_USER_GUIDE || mTutorialView != null )
			return;

		// With items loaded the guide is built after 500 ms, and every condition is checked again
		// at that time.
		if(mFileData != null && mFileData.size() > 0) { 
			
			mTutorialWillShow = true;
			
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					
					mTutorialWillShow = false;
					
					if( mTutorialView != null )
						return;
					
					// Phones in landscape, an open navigation or right panel, or another tutorial
					// all cancel the guide.
					if(DeviceUtil.isPhone(mActivity) && DeviceUtil.isPortrait(mActivity) == false)
						return;
					
					if( ((UIHomeControllerChannel)mUIController).isNavigationShow() || 
						((UIHomeControllerChannel)mUIController).isRightPanelShow() ||
						((UIHomeControllerChannel)mUIController).isTutorialShow() )
						return;
					
					int width;
					int size = mFileData.size();
					FmFileItem fmItem = null;
					View selectedView = null;
					
					String ppsx = "ppsx";
					for (int i=0; i<size; i++) {
						fmItem = mFileData.get(i);
						// The first ppsx item is the target, matched case-sensitively. getChildAt
						// counts visible rows, so i + 1 reaches item i only when one row is above
						// it on screen and the list is at its top.
						if (fmItem.m_strExt.equals(ppsx)) {
							selectedView = mLvList.getChildAt(i+1);
							break;
						}
					}
					
					if(selectedView != null) {
						
						TutorialView.Builder builder = new TutorialView.Builder(mActivity);
						TargetInfo targetInfo = TargetFactory.createViewTargetInfo(selectedView);
						targetInfo.setAnimation(false);
						
						Rect rect = targetInfo.getRect();
						Point p = targetInfo.getPoint();
						
						if(DeviceUtil.isTablet(mActivity))
							width = (int) DeviceUtil.convertDpToPixel(360);
						else
							width = (int) DeviceUtil.convertDpToPixel(260);
						
						// The text box is centred on the target's point horizontally and placed 24
						// dp below it; it is 360 dp wide on tablets and 260 dp on phones.
						int point_x = p.x - (width / 2);
						int point_y = rect.bottom + (int) DeviceUtil.convertDpToPixel(24);

						targetInfo.setTextPosition(point_x, point_y);
						targetInfo.setTextViewWidth(width);
						targetInfo.setTextViewHeight(WindowManager.LayoutParams.WRAP_CONTENT);
						targetInfo.setText(mActivity.getString(R.string.tutorial_fb_new_user));
						targetInfo.setTextGravity(Gravity.CENTER_HORIZONTAL);

						targetInfo.setTextLineDirection(TargetInfo.TEXT_LINE_DIRECTION_VERTICAL);
						targetInfo.setTextLineColor(0);
						
						builder.addTargetInfo(targetInfo);
						builder.addClearBackgroundRect(rect);
						
						// 튜토리얼이 닫힐 때의 리스너를 설정해준다.
						builder.setOnHideListener(new TutorialView.OnHideListener() {
							@Override
							public void onTutorialWillHide(TutorialView view) {
							}
							
							@Override
							public void onTutorialDidHide() {
								// Once closed, the new-user guide is marked seen, the next type
								// becomes FB_SEARCH, and the controller may show dialogs it held
								// back.
								ETutorialType.NEW_USER_GUIDE.setTutorialIsShown(true);
								mTutorialType =  ETutorialType.FB_SEARCH;
								mTutorialView = null;
								
								((UIHomeControllerChannel)mUIController).showQueuedDialogs();
							}
						});
						mTutorialView = builder.show();
					}
				}
			}, 500);
			
		} else {
			// 파일이 없으면 크롬캐스트 튜토리얼로 넘어간다.
			if(!((UIHomeControllerChannel) mUIController).isChromeCastActivated() ) {
				mTutorialType = ETutorialType.CHROME_CAST;
				showChromeCastGuide();
			} else if (mTutorialType != ETutorialType.NEW_USER_GUIDE) {
				mTutorialType = ETutorialType.FB_SEARCH;
			}
		}
	}
	
	public void showChromeCastGuide() {

		// 오렌지는 크롬캐스트를 지원 안한다.
		if(PoLinkUserInfo.getInstance().isOrangeProUser() || ServiceConstants.type.equals(DefaultServiceConstants.Type.CHINA) || ServiceConstants.type.equals(DefaultServiceConstants.Type.AMAZON))
			return;

		// Runs only when the cast guide is queued, the cast feature is activated, the guide was
		// never seen, no tutorial is open and no permission screen is showing.
		if( mTutorialType == ETutorialType.Unknown || mTutorialType != ETutorialType.CHROME_CAST || mTutorialView != null)
			return;
		
		if( !((UIHomeControllerChannel)mUIController).isChromeCastActivated() )
			return;
		
		if( ETutorialType.CHROME_CAST.isTutorialShown() || mTutorialView != null)
			return;

		// 권한 요청 화면이 떠 있으면 보여주지 않는다.
		if (PermissionManager.getInstance().isShowing()) {
			return;
		}

		mTutorialWillShow = true;
		
		// After 500 ms the guide is dropped if a tutorial, navigation or right panel has appeared
		// meanwhile.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				
				mTutorialWillShow = false;
				
				if( mTutorialView != null )
					return;
				
				if( ((UIHomeControllerChannel)mUIController).isNavigationShow() || 
					((UIHomeControllerChannel)mUIController).isRightPanelShow() ||
					((UIHomeControllerChannel)mUIController).isTutorialShow() )
					return;
				
				Toolbar toolbar = ((UIHomeControllerChannel)mUIController).getToolbar();
				TutorialView.Builder builder = new TutorialView.Builder(mActivity);

				int menuID = R.id.media_route_menu_item;
				int resID = R.drawable.cmd_navi_ico_chromecast_n;
				TargetInfo targetInfo = TargetFactory.createToolbarMenuItemTargetInfo(toolbar, menuID, resID);
				Rect frame = targetInfo.getRect();
				// The guide is dropped when the toolbar item has no frame yet or its point is
				// still at the origin, as happens before the item is laid out.
				if(frame == null)
					return;
				
				Point p = targetInfo.getPoint();
				if(p == null || (p.x == 0 && p.y == 0))
					return;
				
				int width;
				if(DeviceUtil.isTablet(mActivity))
					width = (int) DeviceUtil.convertDpToPixel(360);
				else
					width = (int) DeviceUtil.convertDpToPixel(260);
					
				int margin = (int) DeviceUtil.convertDpToPixel(24);
					
				Point screenPoint = DeviceUtil.getScreenSize(mActivity, false);
				// The text is right-aligned with a 24 dp margin and sits 56 dp below the icon.
				// Example: a 1080 px screen at density 3 with a 780 px box and a 72 px margin
				// gives x = 228. With the message panel showing, the box is centred under the icon
				// instead.
				int point_x = screenPoint.x - width - margin;
					
				int point_y = frame.bottom + (int) DeviceUtil.convertDpToPixel(56);
					
				int gravity = Gravity.RIGHT;
				if(((UIHomeControllerChannel)mUIController).isMessageShow()) {
					point_x = frame.centerX() - (width/2);
					gravity = Gravity.CENTER_HORIZONTAL;
				}
					
				targetInfo.setAnimation(true);
				
				targetInfo.setBackground(TargetInfo.TARGET_BG_BLUE);
				targetInfo.setText(mActivity.getString(R.string.tutorial_chromecast));
				targetInfo.setTextGravity(gravity);
				targetInfo.setTextPosition(point_x, point_y);
				targetInfo.setTextViewWidth(width);
				targetInfo.setTextViewHeight(500);
				targetInfo.setTextLineColor(TargetInfo.TEXT_LINE_COLOR_BLUE);
				targetInfo.setTextLineDirection(TargetInfo.TEXT_LINE_DIRECTION_VERTICAL);
				
				builder.addTargetInfo(targetInfo);
				
				builder.setOnHideListener(new TutorialView.OnHideListener() {
					@Override
					public void onTutorialWillHide(TutorialView view) {
					}
					
					@Override
					public void onTutorialDidHide() {
						// This guide is the last in the chain: closing it marks it seen and resets
						// the type to Unknown.
						ETutorialType.CHROME_CAST.setTutorialIsShown(true);
						mTutorialType = ETutorialType.Unknown;
						mTutorialView = null;
						
						((UIHomeControllerChannel)mUIController).showQueuedDialogs();
					}
				});
				mTutorialView = builder.show();
			}
		}, 500);
	}
	
	/**
	 * First guide of the chain. Whenever it cannot be shown (already seen, fewer than 2 folders, a
	 * tutorial or panel in the way) it hands over to the cast guide; it simply stops when no items
	 * are loaded or a permission screen is showing.
	 */
	public void showLongPressGuide() {
		
		if( mTutorialType == ETutorialType.Unknown || mTutorialType != ETutorialType.FB_LONG_PRESS || mTutorialView != null)
			return;
		
		if( ETutorialType.FB_LONG_PRESS.isTutorialShown() ) {
			mTutorialType = ETutorialType.CHROME_CAST;
			showChromeCastGuide();
			return;
		}
		
		if(mFileData == null || mFileData.size() <= 0) 
			return;
		
		PoLinkFileProperty property = ((UIHomeControllerChannel)mUIController).getDriveProperty();
		if(property.foldercount < 2) {
			mTutorialType = ETutorialType.CHROME_CAST;
			showChromeCastGuide();
			return;
		}

		mTutorialWillShow = true;
		
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mTutorialWillShow = false;


				// 권한 요청 화면이 떠 있으면 보여주지 않는다.
				if (PermissionManager.getInstance().isShowing()) {
					return;
				}

				if(mTutorialView != null) {
					
					mTutorialType = ETutorialType.CHROME_CAST;
					showChromeCastGuide();
					return;
				}
				
				if( ((UIHomeControllerChannel)mUIController).isNavigationShow() || 
					((UIHomeControllerChannel)mUIController).isRightPanelShow() ) {
					
					mTutorialType = ETutorialType.CHROME_CAST;
					showChromeCastGuide();
					return;
				}
				
				if( ((UIHomeControllerChannel)mUIController).isTutorialShow() ) {
					
					mTutorialType = ETutorialType.CHROME_CAST;
					showChromeCastGuide();
					return;
				} 
				
				// The folder count is checked again because the drive may have changed during the
				// 500 ms delay.
				PoLinkFileProperty property = ((UIHomeControllerChannel)mUIController).getDriveProperty();
				if(property.foldercount < 2) {
					mTutorialType = ETutorialType.CHROME_CAST;
					showChromeCastGuide();
					return;
				} 
				
				// The target is the second visible row of the list.
				View selectedView = mLvList.getChildAt(1);
				if(selectedView != null) {
					TutorialView.Builder builder = new TutorialView.Builder(mActivity);
					TargetInfo targetInfo = TargetFactory.createViewTargetInfo(selectedView);
					
					Rect rect = targetInfo.getRect();
					Point p = targetInfo.getPoint();
					
					builder.addClearBackgroundRect(rect);
					builder.setContentView(createLongPressView(rect));
					
					// 튜토리얼이 닫힐 때의 리스너를 설정해준다.
					builder.setOnHideListener(new TutorialView.OnHideListener() {
						@Override
						public void onTutorialWillHide(TutorialView view) {
						}
						
						@Override
						public void onTutorialDidHide() {
							ETutorialType.FB_LONG_PRESS.setTutorialIsShown(true);
							
							// Nulling the overlay views ends the hand animation loop, because
							// longPressHandAnimation returns at once when given a null view.
							container = null;
							hand = null;
							handEffect = null;
							text = null;
							
							mTutorialType = ETutorialType.CHROME_CAST;
							mTutorialView = null;
							showChromeCastGuide();
							
							((UIHomeControllerChannel)mUIController).showQueuedDialogs();
						}
					});
					mTutorialView = builder.show();
				}
			}
		}, 500);
	}
	
	/**
	 * Views of the long-press overlay, shared by createLongPressView and the animation methods and
	 * cleared when the guide closes.
	 */
	private RelativeLayout	container = null;
	private ImageView	hand	= null;
	private ImageView	handEffect	= null;
	private TextView	text = null;
	
	/**
	 * Inflates the overlay and sizes its bubble to 360 dp on tablets or 260 dp on phones; the top
	 * margin of anchor top + 9 dp lines it up with the target row. It also starts the three
	 * animations.
	 */
	private View createLongPressView(Rect anchorRect) {
		
		View view = LayoutInflater.from(mActivity).inflate(R.layout.tutorial_long_press, null);
		
		container = (RelativeLayout) view.findViewById(R.id.rlContainer);
		hand = (ImageView) view.findViewById(R.id.ivHand);
		handEffect = (ImageView) view.findViewById(R.id.ivHandEffect);
		text = (TextView) view.findViewById(R.id.tvText);

		int width;
		if(DeviceUtil.isTablet(mActivity))
			width = (int) DeviceUtil.convertDpToPixel(360);
		else
			width = (int) DeviceUtil.convertDpToPixel(260);
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
		params.width = width;
		params.setMargins(0, anchorRect.top + (int) DeviceUtil.convertDpToPixel(9), 0, 0);
		container.setLayoutParams(params);
		
		longPressHandEffectAnimation(handEffect);
		longPressHandAnimation(hand);
		longPressTextAnimation(text);
		
		return view;
	}
	
	/**
	 * The snackbar is built at once but shown after 500 ms; it is kept in mSnackBar so
	 * hideSnackBar can dismiss it.
	 */
	public void showSnackBar(){
		ViewGroup container = (ViewGroup) mActivity.findViewById(R.id.snackbar_layout);
		mSnackBar = Snackbar.make(container, getString(R.string.open_document_possible_offline), Snackbar.LENGTH_LONG);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mSnackBar.show();
			}
		}, 500);
	}
	
	/**
	 * An indefinite snackbar with an approval action; its message may wrap to 3 lines.
	 */
	public void showPermissionSnackBar(int res, View.OnClickListener listener) {
		ViewGroup container = (ViewGroup) mActivity.findViewById(R.id.snackbar_layout);
		mSnackBar = Snackbar.make(container, mActivity.getString(res), Snackbar.LENGTH_INDEFINITE);
		mSnackBar.setAction(getString(R.string.permission_aceess_approval_snackbar), listener);
		View view = mSnackBar.getView();

		if (view != null) {
			TextView tvMsg = (TextView) view.findViewById(R.id.snackbar_text);
			if (tvMsg != null) {
				tvMsg.setMaxLines(3);
			}
		}

		mSnackBar.show();
	}

	/**
	 * Only a snackbar that is currently showing is dismissed and forgotten.
	 */
	public void hideSnackBar(){
		if(mSnackBar != null && mSnackBar.isShown()){
			mSnackBar.dismiss();
			mSnackBar = null;
		}
	}
	
	/**
	 * This snackbar is local, so hideSnackBar does not affect it; its action asks the host to
	 * switch to the starred tab.
	 */
	public void showMoveToStarredSnackBar(){

		ViewGroup container = (ViewGroup) mActivity.findViewById(R.id.snackbar_layout);
		Snackbar snackBar = Snackbar.make(container, getString(R.string.done_starred_move_starred_tab), Snackbar.LENGTH_LONG);
		snackBar.setAction(getString(R.string.move_starred_tab), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onClickMoveToStarred();
				}
			}
		});
		snackBar.setActionTextColor(Color.RED);
		snackBar.show();
	}
	
	/**
	 * Also local; its action asks the host to move to the inbox.
	 */
	public void showMoveToInboxSnackBar(){

		ViewGroup container = (ViewGroup) mActivity.findViewById(R.id.snackbar_layout);
		Snackbar snackBar = Snackbar.make(container, getString(R.string.save_done), Snackbar.LENGTH_LONG);
		snackBar.setAction(getString(R.string.move_to_saved_folder), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onClickMoveToInbox();
				}
			}
		});
		snackBar.setActionTextColor(Color.RED);
		snackBar.show();
	}
	
	/**
	 * The background drawable is cast to AnimationDrawable, so the resource must be a frame
	 * animation.
	 */
	private void longPressHandEffectAnimation(View anchorView) {
		if(anchorView == null)
			return;
		
		anchorView.setBackgroundResource(R.drawable.hand_effect);
		AnimationDrawable frameAnimation = (AnimationDrawable) anchorView.getBackground();
		frameAnimation.start();
	}
	
	/**
	 * One cycle: the hand shows frame 1 with the effect hidden, switches to frame 2 and shows the
	 * effect when the move ends, then the cycle repeats after 2 s for as long as the hand field is
	 * not null.
	 */
	private void longPressHandAnimation(View anchorView) {
		if(anchorView == null)
			return;
		
		hand.setImageResource(R.drawable.tutorial_guide_hand_ani_1);
		AnimationHelper.animateLongPressHandView(anchorView, new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				handEffect.setVisibility(View.INVISIBLE);
			}
            
			@Override
			public void onAnimationRepeat(Animation animation) {	
			}
            
			@Override
			public void onAnimationEnd(Animation animation) {
				hand.setImageResource(R.drawable.tutorial_guide_hand_ani_2);
				handEffect.setVisibility(View.VISIBLE);
				
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						longPressHandAnimation(hand);
					}
				}, 2000);
			}
		});
	}
	
	/**
	 * Starts fully transparent; the helper animates the text in from there.
	 */
	private void longPressTextAnimation(View anchorView) {
		if(anchorView == null)
			return;
		
		anchorView.setAlpha(0.0f);
		AnimationHelper.animateLongPressText(anchorView);
	}
	
	/**
	 * Both load-more results only stop the bottom-pull spinner.
	 */
	public void onShareLoadMore() {
		mSrlLayout.setRefreshing(false);
	}
	
	public void onShareLoadComplete() {
		mSrlLayout.setRefreshing(false);
	}
	
	// 광고
	private void createADViewLoader() {

		// The storage open when the loader is created is captured, so the response log can tell
		// whether the user is still on that storage when the ad arrives.
		final EStorageType currentStorageType = EStorageType.getLastAccessStorage();
		mAdViewLoader = new PoFileBrowserADViewLoader( getActivity(), getCurrentAdShowLocation() );
		mAdViewLoader.setAdViewLoadListener( new POAdvertisementInterface.AdViewLoadResultListener() {
			
			@Override
			public void onSuccessLoadAd( View oADView ) {

				PoAdvertisementGroupInfo adGroupInfo = getAdGroupInfo();
				// An ad is ignored without an ad group or when the list has at most one row.
				if ( adGroupInfo == null || (mFileSectionAdapter != null && mFileSectionAdapter.getCount() <= 1) ) {
					return;
				}

				// Ad-free users get the refresh cancelled and any ad row hidden instead of the new
				// ad.
				if ( PoLinkUserInfo.getInstance().isAdFree() ) {

					if ( mAdViewLoader != null ) {
						mAdViewLoader.cancelRefresh();
					}
					if ( mFileSectionAdapter.getADView() != null ) {

						mFileSectionAdapter.getADView().setVisibility(View.GONE);
						mFileSectionAdapter.notifyDataSetChanged();
					}
				} else {

					// The response is logged only while the fragment is visible; the second flag
					// records whether the storage is the same as at request time. The ad is
					// installed either way.
					if(isVisible() && currentStorageType.equals(EStorageType.getLastAccessStorage())) {
						PoHomeLogMgr.getInstance().recordFileBrowserADReponseLog(true, true, null);

					} else if(isVisible() && !currentStorageType.equals(EStorageType.getLastAccessStorage())) {
						PoHomeLogMgr.getInstance().recordFileBrowserADReponseLog(true, false, null);
					}

					mFileSectionAdapter.setADView( oADView );
					mFileSectionAdapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onFailLoadAd( View oADView, POAdvertisementDefine.AdErrorResult oAdErrorResult ) {
				PoHomeLogMgr.getInstance().recordADReponseLog(false, oAdErrorResult);
			}
			
			@Override
			public void onAdClicked() {
				PoHomeLogMgr.getInstance().recordADClickLog(getAdGroupInfo());
			}
			
			@Override
			public void onAdClosed() {
				// A close counts only while the ad row is visible; it is logged and then
				// initADFreeGuide decides what replaces the ad.
				if(mFileSectionAdapter != null && mFileSectionAdapter.isADVisible()){
					PoHomeLogMgr.getInstance().recordADCloseLog(getAdGroupInfo());
					initADFreeGuide();
				}
			}
		});
	}
	
	/**
	 * A null result means no ad configuration for the current location, and callers then skip ads.
	 */
	private PoAdvertisementGroupInfo getAdGroupInfo() {

		PoAdShowLocation adShowLocation = getCurrentAdShowLocation();
		return POAdvertisementGroupUtil.getADGroupByLocaltion( adShowLocation );
	}
	
	/**
	 * The checks run in order and the first match wins; a zip falls back to the storage it was
	 * opened from, and any unmatched type gets NONE.
	 */
	private PoAdShowLocation getCurrentAdShowLocation() {
		
		EStorageType storageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getStorageType();
		EStorageType preStorageType = ((UIHomeControllerChannel)mUIController).getUIStatus().getPreStorageType();
		PoAdShowLocation adShowLocation = PoAdShowLocation.MY_POLARIS_DRIVE;
		
		if ( storageType == EStorageType.FileBrowser ) {

			adShowLocation = PoAdShowLocation.MY_POLARIS_DRIVE;
		} else if ( storageType == EStorageType.Recent ) {// 최근문서
			adShowLocation = PoAdShowLocation.RECENT;
		} else if ( storageType == EStorageType.CoworkShare ) {
			adShowLocation = PoAdShowLocation.SHARE;
		} else if ( storageType == EStorageType.Favorite ) {
			adShowLocation = PoAdShowLocation.FAVORITE;
		} else if ( storageType.isCloudDriveType() ) {
			adShowLocation = PoAdShowLocation.CLOUD;
		} else if ( storageType.isLocalStorageType() ) {
			adShowLocation = PoAdShowLocation.LOCAL;
		} else if (storageType == EStorageType.Zip) {
			if (preStorageType.isCloudDriveType()) {
				adShowLocation = PoAdShowLocation.CLOUD;
			} else if (preStorageType.isLocalStorageType())	{
				adShowLocation = PoAdShowLocation.LOCAL;
			} else {
				adShowLocation = PoAdShowLocation.MY_POLARIS_DRIVE;
			}
		} else {
			adShowLocation = PoAdShowLocation.NONE;
		}
		
		return adShowLocation;
	}
	
	/**
	 * After an ad is closed, either just hides the ad row or swaps in an ad-free upgrade prompt.
	 * The prompt is shown at most 5 times and not again within the waiting window after its last
	 * showing.
	 */
	private void initADFreeGuide( ){
		
		int iCanShow = 0;
		long lClickedAfter_Day = System.currentTimeMillis();
		long lClickedCloseBtn_Day = PreferencesUtil.getAppPreferencesLong( getActivity(), "AD_FREE_GUIDE_PREF", "PREF_KEY_CLOSED_AFTER_DAY", 0 );
		
		iCanShow = PreferencesUtil.getAppPreferencesInt( getActivity(), "AD_FREE_GUIDE_PREF", "PREF_KEY_CAN_SHOW", 0 );
		// The window is 86400 seconds on the production server and 180 seconds elsewhere; the
		// elapsed time is milliseconds divided by 1000.
		long canShowRefreshLongDays = PoLinkServiceUtil.isProductionServer() ? (24 * 3600) : 180;
		long lCanShowRefreshDays = (lClickedAfter_Day - lClickedCloseBtn_Day) / 1000;
		
		// && binds tighter than ||, so the test is (an earlier close and inside the window) or at
		// least 5 showings. Example: a showing 100 000 ms ago is 100 s, under 180, so the ad is
		// hidden on a test server; the very first close stores now, sets the count to 1 and shows
		// the prompt.
		if(  lClickedCloseBtn_Day != 0 && lCanShowRefreshDays < canShowRefreshLongDays ||
			iCanShow >= 5 ) { 

			PoHomeLogMgr.getInstance().recordADCloseLog(getAdGroupInfo());
			mFileSectionAdapter.setADClosed( true );
			mFileSectionAdapter.getADView().setVisibility(View.GONE);
		} else {
			
			PreferencesUtil.setAppPreferencesLong( getActivity(), "AD_FREE_GUIDE_PREF", "PREF_KEY_CLOSED_AFTER_DAY", lClickedAfter_Day );
			PreferencesUtil.setAppPreferencesInt( getActivity(), "AD_FREE_GUIDE_PREF", "PREF_KEY_CAN_SHOW", ++iCanShow );
			
			View adFreeView = View.inflate( mActivity, R.layout.ad_free_guide_item, null );
			AutofitTextView tvMovePaymentPage = (AutofitTextView) adFreeView.findViewById( R.id.tvBsubhead );
			// The two strings are joined with three spaces, and only the first occurrence of the
			// second string is coloured and made clickable; that link opens the upgrade screen on
			// page 0.
			Spannable span = Spannable.Factory.getInstance().newSpannable( getString( R.string.ad_free_content ) + "   " +
    													getString( R.string.home_card_install_subhead2 ) );
	        String eventText = getString( R.string.home_card_install_subhead2 );
	        String text = span.toString();
	        int start = text.indexOf( eventText );
	        int end = start + eventText.length();
	        span.setSpan( new ForegroundColorSpan( getResources().getColor(R.color.blue_color) ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        span.setSpan( new ClickableSpan() {
	        			
	                @Override
	                public void updateDrawState( TextPaint ds ) {
	                    ds.setUnderlineText(false);
	                }

	                @Override
	                public void onClick( View widget ) {
	                	
	                	Intent intent = new Intent( mActivity, ActPOSettingUpgradeAccount.class );
	                	intent.putExtra( "KEY_ENTRY_PAGE", 0 );
	                	intent.putExtra( "KEY_ENTRY_PAGE_FORCED", true );
	                	
	                    mActivity.startActivity( intent );
	                    PoHomeLogMgr.getInstance().recordADDeleteClick(false);
	                }

	            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
	            );
	        tvMovePaymentPage.setText( span );
	        // LinkMovementMethod is what lets the ClickableSpan receive taps.
	        tvMovePaymentPage.setMovementMethod( LinkMovementMethod.getInstance() );
	        
	        ImageButton ibClose = (ImageButton) adFreeView.findViewById( R.id.ibAdClose );
	        // The prompt's close button hides the row and logs the click.
	        ibClose.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick( View v ) {
					
					mFileSectionAdapter.getADView().setVisibility(View.GONE);
					mFileSectionAdapter.notifyDataSetChanged();
					PoHomeLogMgr.getInstance().recordADDeleteClick(true);
				}
			} );
	        
			PoHomeLogMgr.getInstance().recordADDelete();
			
			// The prompt takes the ad row's place and ad refresh is cancelled, because a newly
			// loaded ad would otherwise replace it through onSuccessLoadAd.
			mFileSectionAdapter.setADView( adFreeView );
			if ( mAdViewLoader != null )
				mAdViewLoader.cancelRefresh();   
		}
		
		// The list is refreshed in both branches so the hidden or replaced row takes effect.
		mFileSectionAdapter.notifyDataSetChanged();
	}
}
