/*
 * Runs the home screen: a swipe-to-refresh list of cards, a floating menu for creating new
 * documents with a dim overlay and a first-use tooltip, several snackbars, and handlers for
 * account HTTP results. onCreate reads flags from the activity's saved bundle, onCreateView builds
 * the views and the menu, and onActivityCreated creates the HomeScreenDataController and the
 * CardAdapter over its list. The public update methods check the controller for null because it
 * exists only after onActivityCreated. Card taps arrive in HomeCardActionListener, which
 * dispatches on card type and action and forwards almost all work to the host's
 * FmtHomeScreenListener. The menu's measured margins are stored in app preferences.
 */
package com.privenex.service.fragment;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.privenex.CommonContext;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.constants.ETutorialType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.common.service.PoLinkAccountHttpOperator;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.filemanager.FmFileItem;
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
import com.privenex.office.link.R;
import com.privenex.service.activity.ActPOSInduce;
import com.privenex.service.card.adapter.CardAdapter;
import com.privenex.service.card.data.POCardACDGuideData;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.data.POCardDocImportCardData;
import com.privenex.service.card.data.POCardHeaderData;
import com.privenex.service.card.data.POCardInAppMediaData;
import com.privenex.service.card.data.POCardNetworkOffData;
import com.privenex.service.card.data.POCardRecentDocData;
import com.privenex.service.card.data.POCardShareDocData;
import com.privenex.service.card.data.POCardUserActionData;
import com.privenex.service.card.data.POCardUserStatusData;
import com.privenex.service.card.event.ECardAction;
import com.privenex.service.card.event.OnCardActionListener;
import com.privenex.service.card.holder.POCardHolder;
import com.privenex.service.component.FileMenuPopupWindow;
import com.privenex.service.controller.HomeScreenDataController;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.drive.PODrive;
import com.privenex.service.inf.UIHomeControllerChannel;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.service.util.NewDocLog;
import com.privenex.util.AppCompatUtils;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Fragment that also receives account HTTP callbacks. Of those, only the resend-verification-mail
 * result and one HTTP failure code change anything here; both are passed on to the data
 * controller.
 */
public class FmtHomeScreen extends FmtPoCloudLogBase implements PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener, PoLinkHttpInterface.OnHttpAccountResultListener {

    public static final String TAG = FmtHomeScreen.class.getSimpleName();
    private static final int MAX_VIEW_WIDTH_PHONE = POCardHolder.MAX_CARD_WIDTH_PHONE;
    private static final int MAX_VIEW_WIDTH_TABLET = POCardHolder.MAX_CARD_WIDTH_TABLET;
    /**
     * Bundle key for whether the new-document menu was expanded. It is written in
     * onActivitySavedInstanceState and read in onActivityCreated when the fragment is recreated.
     */
    public static final String KEY_HOME_NEW_DOC_EXPANDED = "KEY_HOME_NEW_DOC_EXPANDED";
    /**
     * Bundle keys for the saved visibility of the main layout, the "none" layout and the
     * RecyclerView. They are restored only on the recreate path.
     */
    private static final String KEY_VISIBILITY_MAIN = "KEY_VISIBILITY_MAIN";
    private static final String KEY_VISIBILITY_NONE = "KEY_VISIBILITY_NONE";
    private static final String KEY_VISIBILITY_RECYCLERVIEW = "KEY_VISIBILITY_RECYCLERVIEW";
    public static final String KEY_RECYCLEVIEW_SAVE_STATE = "KEY_RECYCLEVIEW_SAVE_STATE";

    /**
     * Set from KEY_INITIAL_FRAGMENT in onCreate, only when the activity bundle exists and this is
     * not a recreate.
     */
    boolean mInitialRefresh;

    /**
     * Null until onActivityCreated. Every public update method checks it before use, so hosts may
     * call them early without effect.
     */
    HomeScreenDataController mDataController;

    View mView;
    RelativeLayout mRlHomeMain;
    SwipeRefreshLayout mSrlRefresh;
    RecyclerView mRecyclerView;
    RelativeLayout mRlHomeNone;

    CardAdapter mAdapter;
    Snackbar mSnackBar;

    /**
     * Overlay shown behind the expanded new-document menu. Tapping it collapses the menu, and it
     * is hidden again when the collapse animation ends.
     */
    View mDim;

    /**
     * Mini buttons built in code by initNewDocButtons, not inflated. Each carries an Integer tag
     * that becomes the execute mode passed to onClickNewDocument.
     */
    FloatingActionButton mBtnSlide, mBtnText, mBtnWord, mBtnSheet, mBtnHwp, mBtnVMemo;
    FloatingActionsMenu mNewDoc;
    /**
     * Tooltip beside the new-document menu. It is laid out while INVISIBLE so alignNewDoc can
     * measure it, and it is shown only until the CREATE_NEW_DOC tutorial is marked as shown.
     */
    RelativeLayout mRlNewDocTooltip;;

    /**
     * Callbacks implemented by the host activity. The fragment only decides which one to call; it
     * never performs the navigation, upgrade or file command itself.
     */
    public interface FmtHomeScreenListener {
        void onClickSearch();
        void onClickUserInfo();
        void onClickCmd(ArrayList<FmFileItem> fileList, EFileCommand eCmdType);
        void onClickOrganizeDoc();
        void onClickAddCapacity();
        void onClickSearchDescription();
        void onClickHomeFileItem(FmFileItem item);
        void onClickAddCloud();
        void onClickFileBrowser();
        void onClickMoreShare();
        void onClickMoreRecent();
        void onClickACDRegist();
        void onClickACDConnect();
        void onClickNewDocument(int executeMode);
        void onClickInquiry();
        void onClickEmailValidationDetail();
        void onClickMoveToStarred();
        void onClickMoveToInbox();
        void onClickNetworkOffline();
        void onClickHomeFileItemInfo(FmFileItem item);
        void onClickUpgradePro();
        void onClickUpgradeSmart(boolean existingUser);
        void onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath upgradeAccountPath, String menuName);
        void onClickChangeEmail();
        void onClickRegistPassword();
        void onClickPcInstallPage(String macDownloadUrl);
        void onClickPcConnect(String entryPath);
    }


    /**
     * Set by the host through setFmtHomeScreenListener. The card handlers call it without a null
     * check, so it must be set before cards can receive actions.
     */
    FmtHomeScreenListener mListener;

    /**
     * Kept so that a tap on another file's menu is ignored while a popup is still showing.
     */
    FileMenuPopupWindow popup;

    /**
     * Starts true and is reset to true at the end of every onResume. Calling setNeedRefresh(false)
     * therefore skips the refresh of only the next resume.
     */
    boolean mNeedRefresh = true;
    /**
     * Deep-link data read from the activity bundle in onCreate. It is sent once in
     * onActivityCreated and then cleared so a later pass does not repeat it.
     */
    private UIOuterAppData mOuterAppData;

    public void setFmtHomeScreenListener(FmtHomeScreenListener listener) { mListener = listener; }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no saved activity bundle, the fragment is treated as newly created rather than
        // recreated.
        mRecreate = mActivitySavedInstanceState == null ? false : mActivitySavedInstanceState.getBoolean("KEY_RECREATE");

        // Initial extras are read only on first creation. On a recreate, onActivityCreated
        // restores view state from the same bundle instead.
        if (!mRecreate && mActivitySavedInstanceState != null) {
            Bundle extras = mActivitySavedInstanceState;
            mInitialRefresh = extras.getBoolean("KEY_INITIAL_FRAGMENT", false);
            mOuterAppData = extras.getParcelable("KEY_OUTER_APP_DATA");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fmt_home_screen, null);

        mRlHomeMain = (RelativeLayout) mView.findViewById(R.id.rlHomeMain);
        mSrlRefresh = (SwipeRefreshLayout) mView.findViewById(R.id.srlRefresh);
        mRecyclerView = (RecyclerView) mView.findViewById(android.R.id.list);
        mRlHomeNone = (RelativeLayout) mView.findViewById(R.id.rlHomeNone);
        mDim = mView.findViewById(R.id.dim);
        mNewDoc = (FloatingActionsMenu) mView.findViewById(R.id.famDown);

        // Landscape phones and 7-inch tablets in landscape expand the menu to the left. Otherwise
        // the library or layout default stays. This must happen before initNewDocButtons, because
        // alignNewDoc reads expandsHorizontally() to decide whether to scale.
        if (DeviceUtil.isPhone(getActivity()) && !DeviceUtil.isPortrait(getActivity())) {
            mNewDoc.setExpandDirection(FloatingActionsMenu.EXPAND_LEFT);
        }
        else if (DeviceUtil.is7InchTablet(getActivity()) && DeviceUtil.isLandscapeMode(getActivity())) {
            mNewDoc.setExpandDirection(FloatingActionsMenu.EXPAND_LEFT);
        }

        mRlNewDocTooltip = (RelativeLayout) mView.findViewById(R.id.rlNewDocTooltip);

        // Needs mNewDoc, mRlNewDocTooltip and mView to be set already, since alignNewDoc reads
        // their layout params and posts to mView.
        initNewDocButtons();

        // The menu always starts closed; a previously expanded state is reapplied later only on
        // recreate.
        mNewDoc.collapse();
        mNewDoc.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onMenuExpanded() {
                // The menu can fire after the fragment has detached; without this return,
                // getActivity() calls below would see null.
                if (FmtHomeScreen.this.getActivity() == null)
                    return;

                // CREATE TOOLTIP - 최초 플로팅 버튼이 열릴때 Tooltip 지움
                ETutorialType.CREATE_NEW_DOC.setTutorialIsShown(true);
                mRlNewDocTooltip.setVisibility(View.GONE);

                // On Lollipop and later the dim is revealed as a circle. The centre x is the add
                // button rect's left, and the centre y is its top minus the action bar height. The
                // end radius is twice the dim's larger side, for example 1080x1920 gives 3840, so
                // the circle covers the whole overlay wherever the centre lies.
                if(DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP)) {
                    FmtHomeScreen.this.mDim.setVisibility(View.VISIBLE);

                    Rect rect = mNewDoc.getAddButtonRect();
                    Animator at = ViewAnimationUtils.createCircularReveal(mDim, rect.left, rect.top - AppCompatUtils.getActionbarSize(getActivity()),
                            0, FmtHomeScreen.this.mDim.getWidth() > FmtHomeScreen.this.mDim.getHeight() ? FmtHomeScreen.this.mDim.getWidth() * 2 : FmtHomeScreen.this.mDim.getHeight() * 2);
                    at.setDuration(300);
                    at.start();
                }
                else {
                    FmtHomeScreen.this.mDim.setVisibility(View.VISIBLE);

                    // Before Lollipop, a slide and fade of 120 ms is used instead. Portrait starts
                    // one parent height below (y 1.0 to 0). The landscape variant replaces it and
                    // starts one parent width to the right (x 1.0 to 0).
                    TranslateAnimation translateAnim = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

                    if( DeviceUtil.isPortrait(getActivity()) == false ) {
                        // 가로 모드에서는 오른쪽에서 들어오도록 함
                        translateAnim = new TranslateAnimation(
                                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                    }
                    translateAnim.setDuration(120);
                    translateAnim.setRepeatCount(0);

                    Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnim.setDuration(120);
                    alphaAnim.setRepeatCount(0);

                    // Passing true makes the translate and alpha parts share the set's
                    // interpolator, so they move in step.
                    AnimationSet set = new AnimationSet(true);
                    set.addAnimation(translateAnim);
                    set.addAnimation(alphaAnim);

                    FmtHomeScreen.this.mDim.startAnimation(set);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onMenuCollapsed() {
            	// Collapse runs the reveal in reverse, from the full radius to 0. The dim is set
            	// GONE only in onAnimationEnd, because hiding it first would cut the animation
            	// short.
            	if(DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP)) {
                    Rect rect = mNewDoc.getAddButtonRect();
                    Animator at = ViewAnimationUtils.createCircularReveal(
                            mDim, rect.left, rect.top - AppCompatUtils.getActionbarSize(getActivity()),
                            FmtHomeScreen.this.mDim.getWidth() > FmtHomeScreen.this.mDim.getHeight() ? FmtHomeScreen.this.mDim.getWidth() * 2 : FmtHomeScreen.this.mDim.getHeight() * 2,
                            0);
                    at.setDuration(300);
                    at.addListener(new Animator.AnimatorListener() {
                        @Override public void onAnimationStart(Animator animation) {}
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            FmtHomeScreen.this.mDim.setVisibility(View.GONE);
                        }
                        @Override public void onAnimationCancel(Animator animation) {}
                        @Override public void onAnimationRepeat(Animator animation) {}
                    });
                    at.start();
                }
                else {
                    // The pre-Lollipop fade-out needs the GONE in its end listener. A view
                    // animation does not change the view's real state, so without it the dim would
                    // snap back to fully visible and keep catching taps.
                    Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnim.setDuration(120);
                    alphaAnim.setRepeatCount(0);

                    alphaAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override public void onAnimationStart(Animation animation) {}
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            FmtHomeScreen.this.mDim.setVisibility(View.GONE);
                        }
                        @Override public void onAnimationRepeat(Animation animation) {}
                    });

                    FmtHomeScreen.this.mDim.startAnimation(alphaAnim);
                }
            }
        });

        // Tapping the overlay collapses the menu, which in turn runs onMenuCollapsed and hides the
        // overlay.
        mDim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNewDoc.collapse();
            }
        });
        mDim.setVisibility(View.GONE);

        // initNewDocButtons has just set the menu VISIBLE inside alignNewDoc. INVISIBLE hides it
        // but keeps it in layout so the posted alignment can still measure it. The posted runnable
        // from initNewDocButtons later makes it VISIBLE with a fade.
        mNewDoc.setVisibility(View.INVISIBLE);

        // CREATE TOOLTIP - 튜토리얼을 보지 않았으면 tooltip layout 을 숨긴 상태로 배치
        mRlNewDocTooltip.setVisibility(ETutorialType.CREATE_NEW_DOC.isTutorialShown()? View.GONE : View.INVISIBLE);

        mSrlRefresh.setColorSchemeColors(
                getActivity().getResources().getColor(R.color.actionbar_bg_blue_m),
                getActivity().getResources().getColor(R.color.actionbar_bg_green_m),
                getActivity().getResources().getColor(R.color.actionbar_bg_orange_m),
                getActivity().getResources().getColor(R.color.actionbar_bg_red_m));
        // Pull to refresh. During server management it shows the management dialog and stops the
        // spinner at once. Otherwise it asks the controller for a forced refresh and stops the
        // spinner after a fixed 2000 ms, whether or not the data has arrived.
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
                    DlgFactory.createServiceOnManagementDialog(FmtHomeScreen.this.mActivity, true).show();
                    mSrlRefresh.setRefreshing(false);
                }
                else {
                    if(mDataController != null){
                        mDataController.refresh(true);
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed runnable can run after the views are gone, so the field
                            // is checked first.
                            if(mSrlRefresh != null) {
                                mSrlRefresh.setRefreshing(false);
                            }
                        }
                    }, 2000);
                }
            }
        });

        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here, not in onCreate, because it needs both the activity and the RecyclerView
        // inflated in onCreateView.
        mDataController = new HomeScreenDataController(getActivity(), mRecyclerView);

        PoHomeLogMgr.getInstance().initFileBrowserDocTitle(EStorageType.Home);

        // Binding returns the UI controller. onClickFileMenu later casts it to
        // UIHomeControllerChannel to read the current storage type.
        mUIController = onFragmentBinded(TAG, this);
        mDataController.setDataChangedListener(new HomeScreenDataController.HomeScreenDataChangeListener() {
            @Override
            public void onHomeDataUpdated(boolean bEnableSearch, boolean bHasCard) {

                // Every combination of bEnableSearch and bHasCard ends the same way: main layout
                // and refresh layout visible, "none" layout gone.
                if(bEnableSearch) {
                    if(bHasCard) {
                        mRlHomeMain.setVisibility(View.VISIBLE);
                        mRlHomeNone.setVisibility(View.GONE);
                        mSrlRefresh.setVisibility(View.VISIBLE);
                    }
                    else{
                        mRlHomeMain.setVisibility(View.VISIBLE);
                        mRlHomeNone.setVisibility(View.GONE);
                        mSrlRefresh.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    mRlHomeMain.setVisibility(View.VISIBLE);
                    mRlHomeNone.setVisibility(View.GONE);
                    mSrlRefresh.setVisibility(View.VISIBLE);
                }
            }
        });

        // The adapter is built over the controller's adapter list, and card events go to
        // HomeCardActionListener. Undo is enabled on the adapter; the in-app media handler reacts
        // to the resulting CardViewUndo action.
        mAdapter = new CardAdapter(getActivity(), mDataController.getAdapterList());
        mAdapter.setOnCardActionListener(new HomeCardActionListener());
        mAdapter.setEnableUndo(true);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Gives the controller its initial file-list update once the adapter is attached.
        mDataController.fileListUpdated();

        // Recreate path: the view state saved by onActivitySavedInstanceState is reapplied, and
        // the entry animations and deep link are skipped.
        if(mRecreate) {
            Bundle savedInstanceState2 = mActivitySavedInstanceState;
            mDataController.refresh(false);

            boolean isExpanded = savedInstanceState2.getBoolean(KEY_HOME_NEW_DOC_EXPANDED);
            // Expansion is delayed 800 ms, by which time the runnables that onCreateView posted
            // (alignment and the fade-in that makes the menu visible) have run.
            if(isExpanded) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mNewDoc.expand();
                    }
                }, 800);
            }

            // Any saved value other than VISIBLE, INVISIBLE included, becomes GONE. A missing key
            // reads as 0, which is View.VISIBLE, so an absent entry shows the view. Example: saved
            // 4 (INVISIBLE) is restored as GONE.
            int visibility = savedInstanceState2.getInt(KEY_VISIBILITY_MAIN);
            mRlHomeMain.setVisibility(visibility==View.VISIBLE ? View.VISIBLE : View.GONE);

            visibility = savedInstanceState2.getInt(KEY_VISIBILITY_NONE);
            mRlHomeNone.setVisibility(visibility==View.VISIBLE ? View.VISIBLE : View.GONE);

            visibility = savedInstanceState2.getInt(KEY_VISIBILITY_RECYCLERVIEW);
            mRecyclerView.setVisibility(visibility==View.VISIBLE ? View.VISIBLE : View.GONE);
        }
        else {
            // First-creation path: entry animation, then any pending deep link is handled once.
            initAnimations();

            if (mOuterAppData != null) {
                sendOuterAppData(mOuterAppData);
                mOuterAppData = null;
            }
        }
    }

    /**
     * Deep link에 의한 action 처리
     *
     * @param outerAppData
     */
    public void sendOuterAppData(UIOuterAppData outerAppData) {
        if(outerAppData.getAction() == 14){
            if(!(PoLinkUserInfo.getInstance().isB2BUser() ||
                    PoLinkUserInfo.getInstance().isKTServiceUser() ||
                    PoLinkUserInfo.getInstance().isOrangePremiumUser() ||
                    PoLinkUserInfo.getInstance().isOrangeProUser())){
                Intent intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);

                // China service exception case
                if (PoLinkServiceUtil.isFlavourChina() && PoLinkUserInfo.getInstance().isBasicServiceUser()) {
                    // Forces the upgrade screen to open on entry page 0 instead of its own choice.
                    intent.putExtra("KEY_ENTRY_PAGE_FORCED", true);
                    intent.putExtra("KEY_ENTRY_PAGE", 0);
                }

                PoHomeLogMgr.getInstance().recordClickEvent("Menu", null, "SmartService.Payment");
                mActivity.startActivity(intent);

                new PoKinesisLogData().recordPaymentEvent("Menu",null,"Payment");
            }
        } else if(outerAppData.getAction() == 15){
            if(!(PoLinkUserInfo.getInstance().isB2BUser() ||
                    PoLinkUserInfo.getInstance().isKTServiceUser() ||
                    PoLinkUserInfo.getInstance().isOrangePremiumUser() ||
                    PoLinkUserInfo.getInstance().isOrangeProUser())){
                Intent intent = new Intent(getActivity(), ActPOSInduce.class);
                intent.putExtra("KEY_ENTRY_PATH", "PATH_DEEP_LINK");
                mActivity.startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Skipped once when the host called setNeedRefresh(false) before this resume.
        if(mNeedRefresh) {
            mDataController.refresh(false);
        }
        // Forwarded on every resume, whether or not a refresh was requested.
        mDataController.onResume();

        mNeedRefresh = true;
    }

    /**
     * Lets the host skip the refresh of the next onResume, for example when it has just updated
     * data itself.
     */
    public void setNeedRefresh(boolean bNeedRefresh) {
        mNeedRefresh = bNeedRefresh;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivitySavedInstanceState(Bundle outState) {
        super.onActivitySavedInstanceState(outState);
        outState.putBoolean(KEY_HOME_NEW_DOC_EXPANDED, mNewDoc.isExpanded());
        outState.putInt(KEY_VISIBILITY_MAIN, mRlHomeMain.getVisibility());
        outState.putInt(KEY_VISIBILITY_NONE, mRlHomeNone.getVisibility());
        outState.putInt(KEY_VISIBILITY_RECYCLERVIEW, mRecyclerView.getVisibility());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        // Controller pause runs before the fragment's own pause; onDestroy likewise unbinds and
        // stops the controller before calling super.
        mDataController.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unbinds from the UI controller before tearing down the data controller, mirroring the
        // bind-then-create order of onActivityCreated.
        onFragmentUnbinded(TAG, this);
        mDataController.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onNavigatorOpened() {
        // The menu is collapsed whenever the navigation drawer opens or closes, so it never stays
        // open behind or under the drawer.
        mNewDoc.collapse();
        super.onNavigatorOpened();
    }

    @Override
    public void onNavigatorClosed() {
        super.onNavigatorClosed();
        mNewDoc.collapse();
    }

    @Override
    public boolean onBackPressed() {
        boolean bReturn = false;
        if(mNewDoc.isExpanded()) {
            mNewDoc.collapse();
            bReturn = true;
        }
        else {
            bReturn = super.onBackPressed();
        }
        return bReturn;
    }

    /**
     * Fades the card list in from the bottom, only if it is visible at that moment.
     */
    private void initAnimations() {
        Animation anim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_from_bottom_to_top);
        AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_from_top_to_bottom);

        if(mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.startAnimation(anim1);
        }
    }

    /**
     * Builds the five mini buttons and adds them to the menu, then aligns the menu and posts its
     * fade-in. Every button shares one click listener that unboxes its Integer tag. A button added
     * without a tag would fail on intValue(), and any new type needs a tag the host understands.
     */
    private void initNewDocButtons() {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Integer nExecuteMode = (Integer) v.getTag();

                // The menu collapses after a pick even when no host listener is set.
                if (mListener != null)
                    mListener.onClickNewDocument(nExecuteMode.intValue());
                mNewDoc.collapse();
            }
        };

        // 버튼 tag 는 새 문서 종류 (0: word, 1: sheet, 2: slide, 3: hwp, 4: text)
        mBtnWord = new FloatingActionButton(mActivity);
        mBtnWord.setColorNormal(getResources().getColor(R.color.floating_action_blue_normal));
        mBtnWord.setColorPressed(getResources().getColor(R.color.floating_action_blue_pressed));
        mBtnWord.setSize(FloatingActionButton.SIZE_MINI);
        mBtnWord.setTitle(mActivity.getString(R.string.newFileTypeDocument));
        mBtnWord.setIcon(R.drawable.newdoc_float_ico_word);
        mBtnWord.setTag(0);
        mBtnWord.setOnClickListener(listener);

        mBtnSheet = new FloatingActionButton(mActivity);
        mBtnSheet.setColorNormal(getResources().getColor(R.color.floating_action_green_normal));
        mBtnSheet.setColorPressed(getResources().getColor(R.color.floating_action_green_pressed));
        mBtnSheet.setSize(FloatingActionButton.SIZE_MINI);
        mBtnSheet.setTitle(mActivity.getString(R.string.newFileTypeSpreadSheet));
        mBtnSheet.setIcon(R.drawable.newdoc_float_ico_sheet);
        mBtnSheet.setTag(1);
        mBtnSheet.setOnClickListener(listener);

        mBtnSlide = new FloatingActionButton(mActivity);
        mBtnSlide.setColorNormal(getResources().getColor(R.color.floating_action_orange_normal));
        mBtnSlide.setColorPressed(getResources().getColor(R.color.floating_action_orange_pressed));
        mBtnSlide.setSize(FloatingActionButton.SIZE_MINI);
        mBtnSlide.setTitle(mActivity.getString(R.string.newFileTypePresentation));
        mBtnSlide.setIcon(R.drawable.newdoc_float_ico_slide);
        mBtnSlide.setTag(2);
        mBtnSlide.setOnClickListener(listener);

        mBtnHwp = new FloatingActionButton(mActivity);
        mBtnHwp.setColorNormal(getResources().getColor(R.color.floating_action_blue_normal));
        mBtnHwp.setColorPressed(getResources().getColor(R.color.floating_action_blue_pressed));
        mBtnHwp.setSize(FloatingActionButton.SIZE_MINI);
        mBtnHwp.setTitle(mActivity.getString(R.string.newFileTypeHWP));
        mBtnHwp.setIcon(R.drawable.newdoc_float_ico_hwp);
        mBtnHwp.setTag(3);
        mBtnHwp.setOnClickListener(listener);

        mBtnText = new FloatingActionButton(mActivity);
        mBtnText.setColorNormal(getResources().getColor(R.color.floating_action_grey_normal));
        mBtnText.setColorPressed(getResources().getColor(R.color.floating_action_grey_pressed));
        mBtnText.setSize(FloatingActionButton.SIZE_MINI);
        mBtnText.setTitle(mActivity.getString(R.string.newFileTypeTXT));
        mBtnText.setIcon(R.drawable.newdoc_float_ico_txt);
        mBtnText.setTag(4);
        mBtnText.setOnClickListener(listener);

        // The fifth button is added only in the Korean locale. alignNewDoc uses the same check to
        // measure 5 or 4 buttons, so adding or removing a button here means changing that count
        // too.
        if(DeviceUtil.isLocaleKorea(mActivity))
            mNewDoc.addButton(mBtnHwp);
        mNewDoc.addButton(mBtnText);
        mNewDoc.addButton(mBtnSlide);
        mNewDoc.addButton(mBtnSheet);
        mNewDoc.addButton(mBtnWord);

        // Alignment runs before the post below. Its own posted runnable is therefore queued first,
        // and the margins are set before the menu fades in.
        alignNewDoc();

        // Runs after layout. It makes the menu visible with a 300 ms fade, restores the tooltip
        // only if the tutorial has not been shown, and reuses the same fade animation for the
        // tooltip.
        mView.post(new Runnable() {
            @Override
            public void run() {
                mNewDoc.setVisibility(View.VISIBLE);

                // CREATE TOOLTIP - fab visible시에 tooltip 복원
                mRlNewDocTooltip.setVisibility(ETutorialType.CREATE_NEW_DOC.isTutorialShown()?View.GONE:View.VISIBLE);

                Animation anim = new AlphaAnimation(0, 1);
                anim.setDuration(300);
                anim.setRepeatCount(0);
                mNewDoc.startAnimation(anim);

                if(mRlNewDocTooltip.getVisibility() == View.VISIBLE)
                    mRlNewDocTooltip.startAnimation(anim);
            }
        });
    }

    /**
     * False while alignNewDoc's posted work is pending and true once its margins have been
     * applied.
     */
    private boolean mNewDocAlignFinished = false;
    /**
     * Places the menu and the tooltip. After layout, if the menu expands vertically and its fully
     * expanded height plus bottom margin is greater than the real screen height, the menu and
     * tooltip are scaled down and the margins adjusted. Otherwise the bottom margin is fixed at 16
     * dp. The resulting flag and the vertical margins are stored under the NEWDOC_POSITION_pref
     * preferences.
     */
    private void alignNewDoc() {
        NewDocLog.d("NEWDOC", "alignNewDoc()");

        mNewDocAlignFinished = false;

        final CoordinatorLayout.LayoutParams newdocParam = (CoordinatorLayout.LayoutParams) mNewDoc.getLayoutParams();
        final CoordinatorLayout.LayoutParams tooltipParam = (CoordinatorLayout.LayoutParams) mRlNewDocTooltip.getLayoutParams();
        final boolean expandsHorizontally = mNewDoc.expandsHorizontally();
        NewDocLog.d("NEWDOC", "alignNewDoc() - expandsHorizontally=" + expandsHorizontally);
        NewDocLog.d("NEWDOC", "alignNewDoc() - newdocParam.bottomMargin=" + newdocParam.bottomMargin);
        NewDocLog.d("NEWDOC", "alignNewDoc() - tooltipParam.bottomMargin=" + tooltipParam.bottomMargin);

        final int savedVerticalBottomMargin = PreferencesUtil.getAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_BOTTOM_MARGIN", 0);
        final int savedTooltipVerticalBottomMargin = PreferencesUtil.getAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN", 0);
        final boolean didNewDocScaled = PreferencesUtil.getAppPreferencesBool(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_SCALED", false);
        NewDocLog.d("NEWDOC", "alignNewDoc() - savedVerticalBottomMargin=" + savedVerticalBottomMargin);
        NewDocLog.d("NEWDOC", "alignNewDoc() - savedTooltipVerticalBottomMargin=" + savedTooltipVerticalBottomMargin);
        NewDocLog.d("NEWDOC", "alignNewDoc() - didNewDocScaled=" + didNewDocScaled);

        // Visible so that it is measured in the coming layout pass; onCreateView switches it to
        // INVISIBLE right after, which still keeps it measured.
        mNewDoc.setVisibility(View.VISIBLE);

        // 최초시에 View를 화면에 렌더링 해야 정확하게 계산이 되기때문에, VISIBLE 로 그리고 INVISIBLE 로 숨김
        mRlNewDocTooltip.setVisibility(ETutorialType.CREATE_NEW_DOC.isTutorialShown()?View.GONE:View.INVISIBLE);

        // Posted so that widths and heights are real values after layout rather than 0.
        mView.post(new Runnable() {
            @Override
            public void run() {
                // The fragment may have detached before the post ran; every step below needs the
                // activity.
                if (getActivity() == null)
                    return;

                boolean needScale = false;
                View fabMenu = mNewDoc.findViewById(R.id.fab_expand_menu_button);

                // Only a vertically expanding menu can be scaled. A left-expanding menu leaves
                // needScale false and falls into the default-margin branch.
                if (!expandsHorizontally) {
                    int buttonCountToCalc = DeviceUtil.isLocaleKorea(mActivity)?5:4;
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - originalWidth calc =" + mNewDoc.getWidth() + " + " + newdocParam.rightMargin);
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - originalHeight calc =" + mNewDoc.getCalculatedHeight(buttonCountToCalc) + " + " + newdocParam.bottomMargin);
                    int originalWidth = mNewDoc.getWidth() + newdocParam.rightMargin;
                    // Height of the menu as if fully expanded with the given number of buttons,
                    // plus its bottom margin. This is compared against the device's real screen
                    // height.
                    int originalHeight = mNewDoc.getCalculatedHeight(buttonCountToCalc) + newdocParam.bottomMargin;

                    int screenHeight;
                    float scale = 1.0f;

                    NewDocLog.d("NEWDOC", "alignNewDoc() post - originalWidth=" + originalWidth);
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - originalHeight=" + originalHeight);

                    screenHeight = DeviceUtil.getRealScreenHeight(getActivity());
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - determine scale =(" + originalHeight + " > " + screenHeight  + ")");
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - determine scale =" + (originalHeight > screenHeight));
                    // Worked example: originalHeight 2000, screen 1800, mView height 1600, so
                    // scale = 0.8 and newHeight = 1600. With a bottom margin of 48,
                    // newBottomMargin = 48 - (int)((2000 - 1600) * 0.8) = 48 - 320 = -272. Scaling
                    // uses the view's default centre pivot, so a shrunk view moves in from its
                    // edges; the negative margins push it back toward the corner.
                    if (originalHeight > screenHeight) {
                        needScale = true;

                        NewDocLog.d("NEWDOC", "alignNewDoc() post - scale start");

                        scale = (float) mView.getHeight() / originalHeight;

                        NewDocLog.d("NEWDOC", "alignNewDoc() post - scale=" + scale);

                        int newWidth = (int) (originalWidth * scale);
                        int newHeight = (int) (originalHeight * scale);
                        NewDocLog.d("NEWDOC", "alignNewDoc() post - newWidth=" + newWidth);
                        NewDocLog.d("NEWDOC", "alignNewDoc() post - newHeight=" + newHeight);

                        int newRightMargin = newdocParam.rightMargin - (int) ((originalWidth - newWidth) * scale);
                        int newBottomMargin = newdocParam.bottomMargin - (int) ((originalHeight - newHeight) * scale);
                        // Uses the original bottom margin, because newdocParam is only updated
                        // below. In the example, -272 > -48 is false, so the tooltip offset is 0;
                        // a small shrink would keep the original margin.
                        int tooltipBottomMargin = newBottomMargin > -newdocParam.bottomMargin ? newdocParam.bottomMargin : 0;
                        NewDocLog.d("NEWDOC", "alignNewDoc() post - newRightMargin=" + newRightMargin);
                        NewDocLog.d("NEWDOC", "alignNewDoc() post - newBottomMargin=" + newBottomMargin);
                        NewDocLog.d("NEWDOC", "alignNewDoc() post - newTooltipBottomMargin=" + tooltipBottomMargin);

                        newdocParam.rightMargin = newRightMargin;
                        newdocParam.bottomMargin = newBottomMargin;
                        mNewDoc.setScaleX(scale);
                        mNewDoc.setScaleY(scale);
                        NewDocLog.d("NEWDOC", "alignNewDoc() post - newDoc scale applied=" + scale);
                        mNewDoc.setLayoutParams(newdocParam);

                        // The tooltip sits to the left of the scaled main button: its right margin
                        // is the button's scaled width plus the menu's new right margin. Its
                        // bottom margin centres it on the button, then is multiplied by the same
                        // scale.
                        tooltipParam.rightMargin = (int) (fabMenu.getWidth() * scale + newdocParam.rightMargin);
                        tooltipParam.bottomMargin = (int) ((fabMenu.getHeight() / 2f - mRlNewDocTooltip.getHeight() / 2f + tooltipBottomMargin) * scale);
                        NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.rightMargin=" + tooltipParam.rightMargin);
                        NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.bottomMargin=" + tooltipParam.bottomMargin);

                        mRlNewDocTooltip.setScaleX(scale);
                        mRlNewDocTooltip.setScaleY(scale);
                        NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltip scale applied=" + scale);
                    }
                }

                // Stored on every run, including horizontal layouts, where it is always false.
                PreferencesUtil.setAppPreferencesBool(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_SCALED", needScale);
                NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] scale enabled=" + needScale);

                // Unscaled case. Example: with 16 dp = 48 px, a 168 px button and an 80 px
                // tooltip, the tooltip bottom margin is 84 - 40 + 48 = 92 px, which centres it
                // vertically on the button.
                if (!needScale) {
                    newdocParam.bottomMargin = (int) DeviceUtil.convertDpToPixel(16);
                    tooltipParam.rightMargin = fabMenu.getWidth() + newdocParam.rightMargin;
                    tooltipParam.bottomMargin = (int) (fabMenu.getHeight() / 2f - mRlNewDocTooltip.getHeight() / 2f + newdocParam.bottomMargin);
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - scale enabled=false");
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - newdocParam.bottomMargin=" + newdocParam.bottomMargin);
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.rightMargin=" + tooltipParam.rightMargin);
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - tooltipParam.bottomMargin=" + tooltipParam.bottomMargin);
                }

                // Margins are persisted only for the vertical layout; left-expanding layouts write
                // nothing.
                if (!expandsHorizontally) {
                    PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_RIGHT_MARGIN", newdocParam.rightMargin);
                    PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_VERTICAL_BOTTOM_MARGIN", newdocParam.bottomMargin);
                    PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_TOOLTIP_VERTICAL_RIGHT_MARGIN", tooltipParam.rightMargin);
                    PreferencesUtil.setAppPreferencesInt(getActivity(), "NEWDOC_POSITION_pref", "NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN", tooltipParam.bottomMargin);
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] newdoc vertical right margin=" + newdocParam.rightMargin);
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] newdoc vertical bottom margin=" + newdocParam.bottomMargin);
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] tooltip vertical right margin=" + tooltipParam.rightMargin);
                    NewDocLog.d("NEWDOC", "alignNewDoc() post - [pref set] tooltip vertical bottom margin=" + tooltipParam.bottomMargin);
                }

                // The params objects were changed in place, so setting them again is what makes
                // the new margins take effect.
                mNewDoc.setLayoutParams(newdocParam);
                mRlNewDocTooltip.setLayoutParams(tooltipParam);

                mNewDocAlignFinished = true;
            }
        });
    }

    /**
     * Refreshes the user, recent and share cards. It does nothing until onActivityCreated has
     * created the controller.
     */
    public void userDataUpdated() {
        if(mDataController != null) {
            mDataController.updateUserInfoCard();
            mDataController.updateRecentCard();
            mDataController.updateShareCard();
        }
    }

    public void updateInAppMediaCard() {
        if(mDataController != null) {
            mDataController.updateInAppMediaCard();
        }
    }

    /**
     * Routes a drive change to the matching card. File-browser storage refreshes the file list,
     * Recent refreshes the recent card, CoworkShare refreshes the share card, and any other
     * storage type is ignored.
     */
    public void fileDataUpdated(PODrive drive) {
        if(mDataController != null) {
            EStorageType type = drive.getStorageType();
            if(type == EStorageType.FileBrowser) {
                mDataController.fileListUpdated();
            }
            else if(type == EStorageType.Recent) {
                mDataController.updateRecentCard();
            }
            else if(type == EStorageType.CoworkShare) {
                mDataController.updateShareCard();
            }
        }
    }

    public void networkStatusUpdated() {
        if(mDataController != null) {
            mDataController.updateNetworkCard();
        }
    }

    public void acdGuideUpdated() {
        if(mDataController != null) {
            mDataController.updateACDGuideCard();
        }
    }
    public void shareUpdated() {
        if(mDataController != null) {
            mDataController.updateShareCard();
        }
    }
    public void recentUpdated() {
        if(mDataController != null) {
            mDataController.updateRecentCard();
        }
    }

    /**
     * Builds the offline-open snackbar now and shows it after 500 ms. The instance is kept in
     * mSnackBar, so hideSnackBar dismisses whichever of the two kept snackbars was made last.
     */
    public void showSnackBar() {
        ViewGroup viewGroup = (ViewGroup) mActivity.findViewById(R.id.snackbar_layout);
        mSnackBar = Snackbar.make( viewGroup, getString(R.string.open_document_possible_offline), Snackbar.LENGTH_LONG);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mSnackBar.show();
            }
        }, 500);
    }

    /**
     * Shows a permission snackbar that stays until acted on or hidden. Its action button runs the
     * caller's listener, and the message may wrap to three lines. It replaces any snackbar held in
     * mSnackBar without dismissing it.
     */
    public void showPermissionSnackBar(int a_nStringId, View.OnClickListener a_oListener) {
        ViewGroup oViewGroup = (ViewGroup) mActivity.findViewById( R.id.snackbar_layout );
        mSnackBar = Snackbar.make( oViewGroup, mActivity.getString( a_nStringId ), Snackbar.LENGTH_INDEFINITE );
        mSnackBar.setAction( getString(R.string.permission_aceess_approval_snackbar), a_oListener );
        View view = mSnackBar.getView();

        if( view != null ) {
            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            if (textView != null)
                textView.setMaxLines( 3 );  // show multiple line
        }

        mSnackBar.show();
    }

    public void hideSnackBar() {
        // Only a showing snackbar is dismissed and released; one that has not appeared yet (for
        // example during the 500 ms delay) stays referenced.
        if(mSnackBar != null && mSnackBar.isShown()) {
            mSnackBar.dismiss();
            mSnackBar = null;
        }
    }

    /**
     * Held only in a local variable, so hideSnackBar cannot dismiss it. Its action sends the host
     * to the starred view.
     */
    public void showMoveToStarredSnackBar() {
        ViewGroup viewGroup = (ViewGroup) mActivity.findViewById(R.id.snackbar_layout);
        Snackbar moveToStarredFolderSnackBar = Snackbar.make( viewGroup, getString(R.string.done_starred_move_starred_tab), Snackbar.LENGTH_LONG);
        moveToStarredFolderSnackBar.setAction(getString(R.string.move_starred_tab), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onClickMoveToStarred();
                }
            }
        });
        moveToStarredFolderSnackBar.setActionTextColor(Color.RED);
        moveToStarredFolderSnackBar.show();
    }

    /**
     * Like the starred snackbar: it is not stored, and its action asks the host to open the saved
     * folder.
     */
    public void showMoveToInboxSnackBar() {
        ViewGroup viewGroup = (ViewGroup) mActivity.findViewById(R.id.snackbar_layout);
        Snackbar moveToInboxFolderSnackbar = Snackbar.make(viewGroup, getString(R.string.save_done), Snackbar.LENGTH_LONG);
        moveToInboxFolderSnackbar.setAction(getString(R.string.move_to_saved_folder), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.onClickMoveToInbox();
                }
            }
        });
        moveToInboxFolderSnackbar.setActionTextColor(Color.RED);
        moveToInboxFolderSnackbar.show();
    }

    /**
     * Opens the file menu for one item, unless a popup is already showing. The menu is built for
     * the current storage type. When it holds just one entry, no popup appears and an INFO command
     * is sent straight to the host.
     */
    public void onClickFileMenu(final FmFileItem item, View view){

        // Requires the bound UI controller to implement UIHomeControllerChannel; any other type
        // fails this cast.
        UIHomeStatus status = ((UIHomeControllerChannel)mUIController).getUIStatus();

        if ( popup != null && popup.isShowing() == true )
            return;

        popup = new FileMenuPopupWindow(view);
        ArrayList<FileMenuPopupWindow.FileMenu> list = popup.makeMenuItem(status.getStorageType(), item);

        if (list.size() == 1) {
            if ( mListener != null) {
                ArrayList<FmFileItem> selectedFileList = new ArrayList<FmFileItem>();
                selectedFileList.add(item);
                mListener.onClickCmd(selectedFileList, EFileCommand.INFO);
            }
        }
        else {
            popup.setFileMenuListener(new FileMenuPopupWindow.FileMenuPopupListener() {
                @Override
                public void onClickPopMenu(int id) {
                    if(mListener != null) {
                        EFileCommand type = EFileCommand.NONE;
                        // Popup ids 0 to 9 map to file commands; any other id leaves NONE, which
                        // is still passed to the host.
                        switch (id) {
                            case 0:
                                type = EFileCommand.SHARE;
                                break;
                            case 1:
                                type = EFileCommand.DELETE;
                                break;
                            case 2:
                                type = EFileCommand.RENAME;
                                break;
                            case 3:
                                type = EFileCommand.MOVE;
                                break;
                            case 4:
                                type = EFileCommand.COPY;
                                break;
                            case 5:
                                type = EFileCommand.INFO;
                                break;
                            case 6:
                                type = EFileCommand.CANCEL_SHARE_GROUP;
                                break;
                            case 7:
                                type = EFileCommand.CANCEL_SHARE_FILE;
                                break;
                            case 8:
                                type = EFileCommand.FILE_VERSION;
                                break;
                            case 9:
                                type = EFileCommand.SET_FAVORITE;
                                break;
                        }

                        // 파일 정보 보기는 서비스 점검 중에도 허용
                        if (id != 5 && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
                            DlgFactory.createServiceOnManagementDialog(mActivity).show();
                        }
                        else if (mListener != null){
                            ArrayList<FmFileItem> selectedFileList = new ArrayList<FmFileItem>();
                            selectedFileList.add(item);
                            mListener.onClickCmd(selectedFileList, type);
                        }
                    }
                }
            });
            popup.show();
        }
    }

    @Override
    public void OnAccountResultDownLoadComplete() {}

    /**
     * Acts only on the resend-mail-auth sub-category. resultCode 0 reports success to the
     * controller and any other code reports failure. Together with OnAccountResendMailAuth and
     * OnHttpFail, this closes the request made by the unverified-account card.
     */
    @Override
    public void OnAccountResult(final PoAccountResultData a_oAccountResultData) {

        // 인증 메일 발송 요청 결과
        if (a_oAccountResultData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_RESENDMAIL_AUTH) {
            if(mDataController != null) {
                if( a_oAccountResultData.resultCode == 0 ) {
                    mDataController.sendUnverifyEmailSuccesss();
                } else {
                    mDataController.sendUnverifyEmailFail();
                }
            }
        }
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData a_oAccountResultUserInfoData) { }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData a_oAccountResultDeviceListData) { }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData a_oAccountResultCurrentDeviceData) { }

    /**
     * Same handling as OnAccountResult for the resend result: 0 is success, anything else is
     * failure.
     */
    @Override
    public void OnAccountResendMailAuth(PoAccountResultData a_oPoResultData) {
        if (a_oPoResultData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_RESENDMAIL_AUTH) {
            if (mDataController != null) {
                if (a_oPoResultData.resultCode == 0) {
                    mDataController.sendUnverifyEmailSuccesss();
                } else {
                    mDataController.sendUnverifyEmailFail();
                }
            }
        }
    }

    @Override
    public void OnAccountCreateOneTimeLogin( String a_strLoginUrl ) {}

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData a_oPoResultData) { }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo( PoAccountResultPremiumExpiryData a_oAccountResultPremiumExpireData ) { }

    @Override
    public void OnAccountResultSecurityKeyGenerate( PoAccountResultData a_oAccountResultData ) {}

    @Override
    public void OnAccountResultPasswordCheck(boolean isPasswordSame) {}

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist a_oPoResultData) { }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList a_oPoResultData) { }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData a_oPoResultData) { }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType a_oPoResultData) { }

    /**
     * Only a failed request whose subCategoryCode is 20 affects this screen, by showing the
     * mail-send failure state; every other failure is ignored here.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData a_oPoRequestData, int a_nResultCode, String a_oResultString ) {
        // 이메일 인증메일 재전송 요청 Response fail 시에 Mail 전송 실패 화면 표시
        if( a_oPoRequestData.subCategoryCode == 20) {
            mDataController.sendUnverifyEmailFail();
        }
    }

    /**
     * An advertisement card only reacts to being swiped away, by cancelling the controller's
     * advertisement refresh; other actions are ignored.
     */
    private void handleAdvertisementAction( ECardAction action ) {
        if( action.equals(ECardAction.CardViewSwipeDismissed) ) {
            mDataController.cancelAdvertisementRefresh();
        }
    }

    /**
     * Receives every card action from the adapter and routes it to a handler by card view type.
     */
    private class HomeCardActionListener implements OnCardActionListener{

        @Override
        public void OnCardActionPerformed(ECardAction action, POCardData cardData, Object... args) {

            // Each case casts the card to the data class of its view type, so a card's data class
            // must match the type it reports. Types with no case are only logged below.
            switch (cardData.getCardViewType()){

                case HEADER :{
                    // Search Click 이벤트
                    handleHomeHeaderAction(action, (POCardHeaderData)cardData);
                    break;
                }

                case USER_STATUS:{
                    handleUserStatusAction(action, (POCardUserStatusData)cardData, args);
                    break;
                }

                case AMAZONCLOUD_GUIDE:{
                    // Amazon 관련 이벤트
                    handleAmazonCloudAction(action, (POCardACDGuideData)cardData);
                    break;
                }

                case RECENT_DOCUMENT:{
                    // Move to View MoreRecentList 클릭 이벤트
                    handleRecentDocAction(action, (POCardRecentDocData)cardData, args);
                    break;
                }

                case SHARE_DOCUMENT:{
                    // Move to View MoreShareList 클릭 이벤트
                    handleShareDocAction(action, (POCardShareDocData)cardData, args);
                    break;
                }

                case NETWORK_OFFLINE:{
                    handleNetworkOfflineAction(action, (POCardNetworkOffData)cardData, args);
                    break;
                }

                case USER_ACTION_STATUS:{
                    handleUserActionCardAction(action, (POCardUserActionData)cardData, args);
                    break;
                }

                case DOC_IMPORT:{
                    handleDocImportCardAction(action, (POCardDocImportCardData)cardData, args);
                    break;
                }

                case ADVERTISEMENT:{
                    handleAdvertisementAction(action);
                    break;
                }

                case INAPP_MEDIA: {
                    handleInappMediaAction(action, (POCardInAppMediaData) cardData);
                    break;
                }

                default:{

                }
            }

            // Logged for every action, handled or not.
            Log.i("CardEvent", "OnCardActionPerformed action : " + action.toString() + " cardData : "+ cardData);

        }

        /**
         * Search tap opens search and records a SearchRun click; a tap on the card body opens the
         * search description instead.
         */
        private void handleHomeHeaderAction(ECardAction action, POCardHeaderData cardData){
            if(action.equals(ECardAction.HeaderSearchClicked)){
                mListener.onClickSearch();

                PoHomeLogMgr.getInstance().recordClickEvent("SearchRun");

            } else if(action.equals(ECardAction.CardBaseViewClicked)){
                mListener.onClickSearchDescription();
            }
        }

        /**
         * Handles user status cards. The select log is recorded for every action before the status
         * switch. For most statuses, a swipe-away stores true under the card's removed-preference
         * key in PO_HOME_CARD_REMOVE_PREF.
         */
        private void handleUserStatusAction(ECardAction action, POCardUserStatusData cardData, Object... args){

            PoHomeLogMgr.getInstance().recordHomeCardSelectLog(cardData, action);
            switch (cardData.getUserStatus()){

                case USERSTATUS_USAGE_LOWCAPACITY_FREE:{
                    // 용량부족 - FREE 유저 일때) 추가요금 내기 버튼 선택
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        mListener.onClickAddCapacity();
                    }
                    break;
                }

                case USERSTATUS_USAGE_OVERCAPACITY:
                case USERSTATUS_USAGE_OVERCAPACITY_FREE:{

                    // 용량주과 - FREE 유저 일때) 추가요금 내기 버튼 선택
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        mListener.onClickAddCapacity();

                    } else if(action.equals(ECardAction.Action2BtnClicked)){
                        mListener.onClickOrganizeDoc();
                    }
                    break;
                }

                // Offline statuses: the button opens network settings through the host, and a
                // swipe records the card as removed.
                case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_BASIC:
                case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_SMART:
                case USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_LGPLAN:
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        mListener.onClickNetworkOffline();
                    }
                    // 카드 삭제
                    else if(action.equals(ECardAction.CardViewSwipeDismissed)) {
                        PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
                    }
                    break;

                case USERSTATUS_USAGE_OVERCAPACITY_BASIC:
                case USERSTATUS_EXPIRED_PRO:
                case USERSTATUS_EXPIRED_LGPLAN:
                case USERSTATUS_USAGE_OVERCAPACITY_LG:
                    // 업그레이드 하기 선택
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        mListener.onClickUpgradePro();
                    }
                    // 카드 삭제
                    else if(action.equals(ECardAction.CardViewSwipeDismissed)) {
                        PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
                    }
                    break;

                case USERSTATUS_USAGE_OVERCAPACITY_PREMIUM:{

                    // 용량주과 - PREMIUM 유저 일때) 추가요금 내기 버튼 선택
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        mListener.onClickAddCapacity();

                    } else if(action.equals(ECardAction.Action2BtnClicked)){
                        mListener.onClickOrganizeDoc();
                    }
                    break;
                }

                case USERSTATUS_USAGE_LOWCAPACITY_PREMIUM:{
                    // 관리탭 선택
                    if(action.equals(ECardAction.CardBaseViewClicked)){
                        mListener.onClickUserInfo();
                    }
                    break;
                }

                case USERSTATUS_USAGE_PAID_SERVICE_ENDED:{
                    // 추가요금 결제 팝업 필요
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        mListener.onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath.Others, "CapacityOver.Payment");
                    }
                    break;
                }

                // A card tap sends the verification mail only if the service connection check
                // passes, then shows progress on the card. The result comes back through
                // OnAccountResult, OnAccountResendMailAuth or OnHttpFail, which tell the
                // controller whether it succeeded.
                case USERSTATUS_ACCOUNT_NOT_VERIFIED:
                case USERSTATUS_ACCOUNT_INVITED_NOT_VERIFIED:{
                    // 메일재전송 버튼 선택
                    if(action.equals(ECardAction.CardBaseViewClicked)){
                        if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)){
                            PoLinkUserInfo.getInstance().getUserEmail();
                            PoLinkServiceUtil.sendVerifyMail(getActivity(), FmtHomeScreen.this);
                            cardData.setProgress(true);
                            cardData.updateViewHolder();
                        }
                    }
                    // 수신메일함 바로가기 버튼 선택
                    else if(action.equals(ECardAction.Action1BtnClicked)){
                        mListener.onClickEmailValidationDetail();
                    }
                    break;
                }

                // Unlike the other cases, this one checks no action, so any action on the card, a
                // swipe included, asks the host to change the e-mail.
                case USERSTATUS_ACCOUNT_TEMPORARY :{
                    // Account emailChange
                    // 이메일 ID 변경 - 이메일검증 단계,
                    mListener.onClickChangeEmail();
                    break;
                }

                case USERSTATUS_HAS_NO_PASSWORD:{
                    // 카드클릭 - 비밀번호 등록
                    if(action.equals(ECardAction.CardBaseViewClicked)){
                        mListener.onClickRegistPassword();
                    }
                    break;
                }

                // The second button resets the before-level and also removes the card from the
                // controller. A swipe only resets the before-level, without calling
                // removeCardData.
                case USERSTATUS_EXPIRED_PREMIUM:{
                    // 업그레이드하기 선택
                    if(action.equals(ECardAction.Action1BtnClicked)){

                        mListener.onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath.Others, "Payment");

                    }
                    // 데이터 삭제하기 선택
                    else if(action.equals(ECardAction.Action2BtnClicked)){

                        PoLinkUserInfo.getInstance().resetBeforeLevelToChangeLevel();

                        if(mDataController != null) {
                            mDataController.removeCardData(cardData);
                        }
                    }
                    // 스와이프 삭제
                    else if(action.equals(ECardAction.CardViewSwipeDismissed)){
                        PoLinkUserInfo.getInstance().resetBeforeLevelToChangeLevel();
                    }
                    break;
                }

                // For this status the data-delete choice is the first button, not the second as in
                // the expired premium case.
                case USERSTATUS_EXPIRED_TEAM:{
                        // 데이터 삭제하기 선택
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        PoLinkUserInfo.getInstance().resetBeforeLevelToChangeLevel();
                        if(mDataController != null) {
                            mDataController.removeCardData(cardData);
                        }
                    }
                    // 스와이프 삭제
                    else if(action.equals(ECardAction.CardViewSwipeDismissed)){
                        PoLinkUserInfo.getInstance().resetBeforeLevelToChangeLevel();
                    }
                    break;
                }

                case USERSTATUS_EXPIRED_COUPON:{
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        mListener.onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath.CouponBanner, "CouponExpire.Payment");
                    }
                    break;
                }

                case USERSTATUS_USAGE_LOWCAPACITY_ORAGNE_FREE:
                case USERSTATUS_USAGE_LOWCAPACITY_ORAGNE_PREMIUM:
                case USERSTATUS_USAGE_LOWCAPACITY_ORAGNE:
                    if(action.equals(ECardAction.CardBaseViewClicked)){
                        mListener.onClickUserInfo();

                    } else if(action.equals(ECardAction.CardViewSwipeDismissed)) {
                        PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
                    }
                    break;

                case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_FREE:
                case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_PREMIUM:
                case USERSTATUS_USAGE_OVERCAPACITY_ORAGNE:
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        // 추가요금 버튼 선택 시 파일브라우저로 이동
                        mListener.onClickFileBrowser();

                    } else if(action.equals(ECardAction.CardViewSwipeDismissed)) {
                        PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
                    }
                    break;

                // The first button opens the upgrade flow only when the card reports network
                // access; otherwise it sends the user to network settings.
                case USERSTATUS_USAGE_OVERCAPACITY_SMART:{
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        if(cardData.isNetworkEnabled())
                            mListener.onClickUpgradeSmart(true);
                        else
                            mListener.onClickNetworkOffline();

                    } else if(action.equals(ECardAction.CardViewSwipeDismissed)) {
                        PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
                    }
                    break;
                }

                case USERSTATUS_USAGE_PRO_SERVICE_BEFORE_ENDED: {
                    // 업그레이드하기 선택
                    if(action.equals(ECardAction.Action1BtnClicked)) {
                        mListener.onClickUpgradePro();
                    }
                    break;
                }

                case USERSTATUS_UPGRADED_ACCOUNT_PRO: {
                    // 카드 클릭 시
                    if(action.equals(ECardAction.CardBaseViewClicked)){
                        mListener.onClickUpgradePro();

                        // 카드 삭제
                    } else if(action.equals(ECardAction.CardViewSwipeDismissed)) {
                        PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
                    }
                    break;
                }

                case USERSTATUS_USAGE_SMART_SERVICE_BEFORE_ENDED: {
                    // 업그레이드하기 선택
                    if(action.equals(ECardAction.Action1BtnClicked)) {
                        mListener.onClickUpgradeSmart(false);
                    }
                    break;
                }

                case USERSTATUS_UPGRADED_ACCOUNT_SMART: {
                    // 카드 클릭 시
                    if(action.equals(ECardAction.CardBaseViewClicked)){
                        mListener.onClickUpgradeSmart(false);

                        // 카드 삭제
                    } else if(action.equals(ECardAction.CardViewSwipeDismissed)) {
                        PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
                    }

                    break;
                }

                case USERSTATUS_EXPIRED_SMART:{
                    // 업그레이드하기 선택
                    if(action.equals(ECardAction.Action1BtnClicked)){
                        mListener.onClickUpgradeSmart(false);

                        // 카드 삭제
                    } else if(action.equals(ECardAction.CardViewSwipeDismissed)) {
                        PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);
                    }
                    break;
                }

                default:{
                    break;
                }
            }

        }

        /**
         * Logs the action, then the two buttons go to register or connect. A swipe writes the
         * removed flag to a separate preference file, PO_Amazon_Cloud_Pref, using the application
         * context.
         */
        private void handleAmazonCloudAction(ECardAction action, POCardACDGuideData cardData){
            PoHomeLogMgr.getInstance().recordAmazonCardClickLog(action);
            if(action.equals(ECardAction.Action1BtnClicked)){
                mListener.onClickACDRegist();

            } else if(action.equals(ECardAction.Action2BtnClicked)){
                mListener.onClickACDConnect();

            } else if(action.equals(ECardAction.CardViewSwipeDismissed)) {
                PreferencesUtil.setAppPreferencesBool(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref", cardData.getCardRemovedPreferenceKey(), true);
            }
        }

        /**
         * For item actions, args[0] must be the FmFileItem; for the info action, args[1] must also
         * be the anchor View for the popup.
         */
        private void handleRecentDocAction(ECardAction action, POCardRecentDocData cardData, Object... args){
            if(action.equals(ECardAction.MoveToViewClicked)){
                mListener.onClickMoreRecent();

                PoHomeLogMgr.getInstance().recordClickEvent("MoreRecentList");

            } else if(action.equals(ECardAction.FileItemClicked)){
                mListener.onClickHomeFileItem((FmFileItem)args[0]);

            } else if(action.equals(ECardAction.FileItemInfoClicked)){
                onClickFileMenu((FmFileItem)args[0], (View)args[1]);
            }
        }

        /**
         * Same contract as the recent card: "more" opens the full list, and item and info actions
         * read args[0] and args[1].
         */
        private void handleShareDocAction(ECardAction action, POCardShareDocData cardData, Object... args){
            if(action.equals(ECardAction.MoveToViewClicked)){
                mListener.onClickMoreShare();

                PoHomeLogMgr.getInstance().recordClickEvent("MoreShareList");

            } else if(action.equals(ECardAction.FileItemClicked)){
                mListener.onClickHomeFileItem((FmFileItem)args[0]);

            } else if(action.equals(ECardAction.FileItemInfoClicked)){
                onClickFileMenu((FmFileItem)args[0], (View)args[1]);
            }
        }

        private void handleNetworkOfflineAction(ECardAction action, POCardNetworkOffData cardData, Object... args){
            // 전체카드 클릭 네트워크 설정화면 열기
            if(action.equals(ECardAction.CardBaseViewClicked)){
                PoHomeLogMgr.getInstance().recordClickEvent("Tip.7");
                mListener.onClickNetworkOffline();
            }
        }

        /**
         * A swipe both records the removal preference and removes the card from the controller's
         * list.
         */
        private void handleUserActionCardAction(ECardAction action, POCardUserActionData cardData, Object... args) {
            // 전체카드 클릭 결제화면 열기
            if(action.equals(ECardAction.CardBaseViewClicked)) {
                mListener.onClickUpgradeAccount(PoDataMiningEnum.PoUpgradeAccountPath.UpgradeInfoCard, "UpgradeInfoCard.Payment");

            } else if(action.equals(ECardAction.CardViewSwipeDismissed)) {
                PreferencesUtil.setAppPreferencesBool(getActivity(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);

                if(mDataController != null)
                    mDataController.removeCardData(cardData);
            }
        }

        /**
         * Closing with the second button and swiping are handled the same way: record removal,
         * then remove the card from the controller.
         */
        private void handleDocImportCardAction(ECardAction action, POCardDocImportCardData cardData, Object... args) {
            // '제대로 불러오기'를 클릭하였을 경우 FAQ Webpage 로 이동
            if(action.equals(ECardAction.Action1BtnClicked)) {
                PoLinkServiceUtil.openUndergroundFAQDocImport(getActivity());
            }
            // 닫기 또는 스와이프로 삭제하였을 경우 Card 제거 시작
            else if(action.equals(ECardAction.Action2BtnClicked) || action.equals(ECardAction.CardViewSwipeDismissed)) {
                PreferencesUtil.setAppPreferencesBool(mActivity, "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);

                if( mDataController != null )
                    mDataController.removeCardData( cardData );
            }
        }

        /**
         * A tap logs the card and routes by its status: a promotion opens the upgrade flow, and
         * each install status opens the PC connect flow with its own entry path.
         * CardViewSwipeDismiss, when a swipe starts, cancels the card schedule;
         * CardViewSwipeDismissed records the removal; CardViewUndo rebuilds the card through
         * updateInAppMediaCard.
         */
        private void handleInappMediaAction(ECardAction action, POCardInAppMediaData cardData) {
            if(action.equals(ECardAction.CardBaseViewClicked)){
                PoHomeLogMgr.getInstance().recordInAppMediaHomeCardClickLog(cardData);
                switch (cardData.getStatus()) {

                    case PROMOTION:
                        mListener.onClickUpgradePro();
                        break;
                    case INSTALL_NAVER:
                        mListener.onClickPcConnect("PATH_NAVER_CARD");
                        break;
                    case INSTALL_HWP_FREE:
                        mListener.onClickPcConnect("PATH_HWP_CARD");
                        break;
                    case INSTALL_40MGLOBAL_USERS:
                        mListener.onClickPcConnect("PATH_MGLOBAL_CARD");
                        break;
                    case INSTALL_PC_EDIT:
                        mListener.onClickPcConnect("PATH_PC_EDIT");
                        break;
                    case INSTALL_COWORK_EDIT:
                        mListener.onClickPcConnect("PATH_COWORK_EDIT");
                        break;
                    default:
                        break;
                }

            // 카드 삭제
            } else if(action.equals(ECardAction.CardViewSwipeDismissed)) {

                PreferencesUtil.setAppPreferencesBool(CommonContext.getApplicationContext(), "PO_HOME_CARD_REMOVE_PREF", cardData.getCardRemovedPreferenceKey(), true);

            // 카드 삭제 시작
            } else if(action.equals(ECardAction.CardViewSwipeDismiss)) {

                mDataController.cancelCardSchedule();

            // 카드 재추가
            } else if(action.equals(ECardAction.CardViewUndo)) {

                mDataController.updateInAppMediaCard();
            }
        }
    }
}
