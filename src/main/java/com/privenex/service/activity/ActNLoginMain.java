/*
 * Runs the login start screen. A seven-page circular ViewPager holds a login fragment on pages 1
 * and 6 and guide pages on 0 and 2 to 5, and background images cross-fade as the user swipes.
 * Button taps from the login fragments arrive through mLoginClickListener and start email, SNS,
 * guest or auto-registration flows. These run either as sub-activities, whose results return
 * through onActivityResult and its per-request-code handlers, or as HTTP requests answered by the
 * On... callbacks. Login state is shared through the PoLinkLoginSetupData singleton and the flag
 * read by getIsSSOLogin, and the auto-start emails survive recreation through onSaveInstanceState.
 */
package com.privenex.service.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Privenex.conversiontracking.RemarketingTracking;
import com.privenex.CommonContext;
import com.privenex.common.CoLog;
import com.privenex.common.CoNotification;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.InputDialogListener;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.IOrangeResultListener;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.database.FmAutoRestoreDataBase;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultRegistByEmail;
import com.privenex.httpmodule.resultdata.orange.PoResultOrangeData;
import com.privenex.httpmodule.resultdata.sms.PoResultSMSEmailData;
import com.privenex.office.link.R;
import com.privenex.service.ActLauncher;
import com.privenex.service.component.LoginViewPager;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.fragment.FmtNLoginGuide;
import com.privenex.service.fragment.FmtNLoginMain;
import com.privenex.service.fragment.NLoginFragmentFactory;
import com.privenex.service.login.LoginLogWriteListener;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.login.activity.ActNLoginSetPassword;
import com.privenex.service.login.controller.activity.IActLoginMainController;
import com.privenex.service.login.helper.PoLoginHelper;
import com.privenex.service.login.impl.PoHttpAutoRegistEmailInfoImpl;
import com.privenex.service.util.BackgroundImageAsyncTask;
import com.privenex.statistics.facebook.PoLinkFacebookEventLogger;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoDirectLoginPreferencesUtil;
import com.privenex.util.PoLinkAppVersionCheckUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PoServerDomainUtil;
import com.privenex.util.PreferencesUtil;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class ActNLoginMain extends ActNLoginBase implements IOrangeResultListener, PoLinkHttpInterface.OnHttpSMSGetEmailListener, LoginLogWriteListener, IActLoginMainController.LoginMainControllerListener, PoLinkAppVersionCheckUtil.PoLinkAppVersionResultListener {
    private static final String TAG = ActNLoginMain.class.getSimpleName();

    /**
     * Bundle keys under which onSaveInstanceState stores the auto-start email list and the email
     * shown in the login fragment; setRecreateData reads them back on recreation.
     */
    private static final String KEY_AUTO_START_EMAIL_LIST = "KEY_AUTO_START_EMAIL_LIST";
    private static final String KEY_AUTO_START_EMAIL = "KEY_AUTO_START_EMAIL";
    private static final String KEY_IS_EXIST_DEIVCE_SHOW = "KEY_IS_EXIST_DEVICE_SHOW";

    /**
     * Dialog id passed to showDialog when a login or SNS result reports code 103; onCreateDialog
     * builds the matching dialog for it.
     */
    private static final int DIALOG_TYPE_NO_HAS_PASSWORD = 100;


    /**
     * Seven pages: 0 repeats the last guide page, 1 is the login page, 2 to 5 are guide pages and
     * 6 repeats the login page; onPageScrolled swaps 0 for 5 and 6 for 1 so swiping loops without
     * end.
     */
    LoginViewPager mVpLogin;
    /**
     * Text link that jumps to the login page; updateBackgroundImage hides it while background
     * index 0, the login page's background, is shown.
     */
    TextView mTvFirstPage;
    IconPageIndicator mIpIndicator;
    RelativeLayout mRlLoginMain;
    ImageButton mIbNextPage;

    FrameLayout mFlBackground;

    /**
     * Pager position to fragment, filled both by LoginViewPagerAdapter.getItem and by
     * onFragmentBinded; keys 1 and 6 are what getLoginFragment and getDummyFragment read.
     */
    HashMap<Integer, FmtPOCloudBase> mFragments;
    /**
     * Indexes 0 to 4 are the backgrounds of pager pages 1 to 5, and index 5 is the rear image
     * faded in while scrolling from page 5 towards page 6.
     */
    ImageView[] mIvBackground;

    /**
     * Candidate emails for the auto-start layout, set by directLogin or restored from saved state;
     * stays null until one of those runs.
     */
    ArrayList<String> mAutoStartEmailList;
    boolean mDlgExistDeviceShow;
    /**
     * Email restored from saved state; when non-empty it is shown instead of the first list entry
     * in changeAutoStartLayout.
     */
    String autoStartEmail;

    IActLoginMainController mController;

    /**
     * Count of distinct guide and background indexes; pager positions map to them through
     * (position + MAX_GUIDE_COUNT - 1) % MAX_GUIDE_COUNT, so 1 gives 0, 5 gives 4, 6 gives 0 and 0
     * gives 4.
     */
    private static final int MAX_GUIDE_COUNT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CMLog.d("LC", "ActNLoginMain() - onCreate()");
        super.onCreate(savedInstanceState);

        CoLog.d(TAG, "[x1210x] onCreate() device exists = " + DeviceExistChecker.getInstance().getDeviceExists() + ", received = " + DeviceExistChecker.getInstance().getDeviceExistsReceived());

        boolean bRecreate = false;

        setContentView(R.layout.act_n_login_main);
        // Starts the service-status monitor whose state IHttpStatusIsOnManagement reports before
        // each social or start-button action below.
        PoLinkHttpInterface.getInstance().IHttpStartServiceStatusMonitor();

        // Each entry to this screen starts from cleared login setup data, which the button
        // handlers and result callbacks below then fill in.
        PoLinkLoginSetupData.getInstance().clearData();

        // Registers this activity as the current one in CommonContext before any fragment or
        // helper uses it.
        CommonContext.setFmActivity(this);

        // Must run before handleUIIntentData, because setRecreateData calls mVpLogin.getAdapter()
        // and would fail on a null pager.
        initLayout();

        if(savedInstanceState != null) {
            bRecreate = savedInstanceState.getBoolean("KEY_RECREATE", false);
        }

        handleUIIntentData(savedInstanceState);

        // Posts the delayed load of the first background image, see initBackground.
        initBackground(bRecreate);

        // LoginHelper is the base class's helper; this activity receives its callbacks.
        LoginHelper = new PoLoginHelper();
        LoginHelper.setLoginHelperListener(this);

        // The controller gets this activity as its host and listeners, then restores its own state
        // from the same saved bundle.
        mController = IActLoginMainController.getLoginMainController(this, this, this);
        mController.initialize( savedInstanceState);

        // The "Intro"/"App1" creation log is written only when no creation log exists yet.
        if (!existCreateLogData())
            updateActCreateLog("Intro", "App1");

        // The DMFI operator's flag is set before the device-exists check starts.
        PoLinkOrangeDMFIOperator.getInstance().needCheckOrangeAccessRight = true;
        // The answer to this check is read later through DeviceExistChecker in doAutoReigst to
        // decide whether the device-exists dialog appears.
        checkDeviceExist();

    }

    private void initLayout() {
        mFragments = new HashMap<Integer, FmtPOCloudBase>();

        mFlBackground = (FrameLayout) findViewById(R.id.flBackground);
        mIvBackground = new ImageView[6];
        mIvBackground[0] = (ImageView) findViewById(R.id.ivBackground01);
        mIvBackground[1] = (ImageView) findViewById(R.id.ivBackground02);
        mIvBackground[2] = (ImageView) findViewById(R.id.ivBackground03);
        mIvBackground[3] = (ImageView) findViewById(R.id.ivBackground04);
        mIvBackground[4] = (ImageView) findViewById(R.id.ivBackground05);
        mIvBackground[5] = (ImageView) findViewById(R.id.ivBackground_dummy_rear);

        mTvFirstPage = (TextView) findViewById(R.id.directFirstPage);
        // Text size is 20sp on tablets and 15sp on phones.
        mTvFirstPage.setTextSize(TypedValue.COMPLEX_UNIT_SP , DeviceUtil.isTablet(this) ? 20 : 15 );
        mTvFirstPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVpLogin.setCurrentItem(1);
            }
        });
        mIbNextPage = (ImageButton) findViewById(R.id.btnNext);
        if(DeviceUtil.isTablet(this)) {
            // On tablets both the first-page link and the next button get 36dp of side margin.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvFirstPage.getLayoutParams();
            layoutParams.leftMargin = (int) DeviceUtil.convertDpToPixel(36);
            mTvFirstPage.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) mIbNextPage.getLayoutParams();
            layoutParams.rightMargin = (int) DeviceUtil.convertDpToPixel(36);
            mIbNextPage.setLayoutParams(layoutParams);
        }

        // The next-arrow drawable differs between phone and tablet.
        int id = R.drawable.p_btn_arrow_next;
        if(DeviceUtil.isTablet(this)) {
            id = R.drawable.t_btn_arrow_next;
        }
        mIbNextPage.setBackgroundResource(id);
        mIbNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mVpLogin.getCurrentItem();
                // Moves one page forward only from pages 1 to 5; from page 5 it lands on 6, the
                // login copy, and onPageScrolled then swaps it for page 1, so the arrow wraps from
                // the last guide back to login.
                if(position >= 1 && position < 6) {
                    position++;
                }
                mVpLogin.setCurrentItem(position);
            }
        });
        mRlLoginMain = (RelativeLayout) findViewById(R.id.rlLoginMain);

        mIpIndicator = (IconPageIndicator) findViewById(R.id.iconPageIndicator);

        mVpLogin = (LoginViewPager) findViewById(R.id.vpLogin);
        mVpLogin.setAdapter(new LoginViewPagerAdapter(getSupportFragmentManager()));
        // A limit of 6 keeps all seven pages attached, so both login fragments stay bound and
        // mFragments keys 1 and 6 stay filled.
        mVpLogin.setOffscreenPageLimit(6);
        mVpLogin.setPagingEnable(true);
        // LoginPageTransformer fades the incoming page in place instead of sliding it.
        mVpLogin.setPageTransformer( true, new LoginPageTransformer());
        // Opens on the login page without animation, and the indicator is set to the same page.
        mVpLogin.setCurrentItem(1, false);

        mIpIndicator.setViewPager(mVpLogin);
        mIpIndicator.setIndicatorMargin(13);
        mIpIndicator.setCurrentItem(1);

        // Registered on the indicator, which takes over the pager's page-change events once
        // setViewPager has run.
        mIpIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A selected page shows only its own background, e.g. page 3 gives index (3 + 4) %
                // 5 = 2 at full opacity.
                updateBackgroundImage( (position + MAX_GUIDE_COUNT - 1) % MAX_GUIDE_COUNT, 0 );

                // Page 1 logs "Login"/"Start" in auto-start mode and "Intro"/"App1" otherwise;
                // pages 2 to 5 log App2 to App5, and pages 0 and 6 log nothing because they are
                // swapped away at once.
                if( position == 1 ) { //로그인
                    if(getLoginFragment() != null && getLoginFragment().isAutoStartMode()) { //자동로그인
                        mLogData.setDocPage("Login");
                        recordPageEvent("Start");
                    } else { //일반로그인
                        mLogData.setDocPage("Intro");
                        recordPageEvent("App1");
                    }
                } else if( position == 2 ) {
                    mLogData.setDocPage("Intro");
                    recordPageEvent("App2");
                } else if( position == 3 ) {
                    mLogData.setDocPage("Intro");
                    recordPageEvent("App3");
                } else if( position == 4 ) {
                    mLogData.setDocPage("Intro");
                    recordPageEvent("App4");
                } else if( position == 5 ) {
                    mLogData.setDocPage("Intro");
                    recordPageEvent("App5");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetFixels) {
                // Cross-fades during a drag, e.g. page 3 at offset 0.25 gives index 2, so image 2
                // gets alpha 0.75 and image 3 gets 0.25.
                updateBackgroundImage( (position + MAX_GUIDE_COUNT - 1) % MAX_GUIDE_COUNT, positionOffset);
                // Settling exactly on page 0 swaps to its twin page 5 without animation, and
                // reaching page 6 swaps to its twin page 1; these two jumps make the pager loop.
                if(position == 0 && positionOffset == 0) {
                    mVpLogin.setCurrentItem(5, false);
                }
                if(position == 6) {
                    mVpLogin.setCurrentItem(1, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * A true KEY_RECREATE in the saved bundle means the process was restarted after a system kill,
     * so saved state is restored instead of handling the launch intent again.
     */
    private void handleUIIntentData(Bundle savedInstanceState) {
        // 최초 시작인지 System kill에 의한 재시작인지 판단

        boolean bRecreate = false;
        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        // Check recreate
        if(savedInstanceState != null) {
            bRecreate = savedInstanceState.getBoolean("KEY_RECREATE", false);
        }

        if( bRecreate ) {

            setRecreateData(savedInstanceState);

        } else {

            // Error and logout extras from the launching intent are handled only on a first start,
            // so recreation does not show their popups a second time.
            handleLoginErrorData(bundle);
             /* Facebook 앱 활성화 정보 수집 */
            try {
                // The activation event is sent only against the production server, and any
                // exception is swallowed so it cannot stop startup.
                if (POCloudConfig.getServerType(getApplicationContext()) == HttpDefine.PoHttpServerType.PRODUCTION_SERVER)
                    PoLinkFacebookEventLogger.logEventActivated();
            } catch (Exception e) {
            }

            // 실시간 리마케팅 추적
            RemarketingTracking.getInstance().reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "Welcome screen", null);
        }

        // Posts another delayed background load, see initBackground.
        initBackground(bRecreate);
    }

    //bundle 에 에러가 담겨있는지를 판단해서 해당 작업을 수행
    private void handleLoginErrorData(Bundle bundle){
        // A null extras bundle skips all error handling.
        if (bundle != null) {
            // A non-zero popup id shows that error; only when it is 0 is the isKtUserExpire flag
            // checked.
            int popupid = bundle.getInt("showpopupid", 0);
            if (popupid != 0) {
                CoNotification.Error(this, null, popupid);
            }else{
                boolean isKtUserExpire = bundle.getBoolean("isKtUserExpire", false);
                if(isKtUserExpire)
                    showKtTeamExpiredDlg();
            }

            // These three checks run whether or not a popup was shown above.
            checkOrangeLogout(bundle);
            checkOrangeProLogout(bundle);
            checkOrangeProError(bundle);
        }
    }

    private void setRecreateData(Bundle savedInstanceState){
        // Refreshes the pager adapter, then restores the saved fields; a missing key leaves the
        // list and email null and the flag false.
        mVpLogin.getAdapter().notifyDataSetChanged();
        mAutoStartEmailList = savedInstanceState.getStringArrayList(KEY_AUTO_START_EMAIL_LIST);
        mDlgExistDeviceShow = savedInstanceState.getBoolean(KEY_IS_EXIST_DEIVCE_SHOW);
        autoStartEmail = savedInstanceState.getString(KEY_AUTO_START_EMAIL);
    }

    /**
     * With a stored SMS id the server is asked for the matching email and the flow continues in
     * OnHttpSMSGetEmailResult; otherwise directLogin runs at once with no recorded email.
     */
    private void checkDirectLogin(){
        String SMSId = PoDirectLoginPreferencesUtil.getSMSId();
        if(!TextUtils.isEmpty(SMSId)) {
            PoLinkHttpInterface.getInstance().setOnHttpSMSGetEmailListener(this);
            PoLinkHttpInterface.getInstance().IHttpSMSGetEmail(SMSId);
        } else {
            directLogin(null);
        }
    }

    /**
     * Checked in order: show the popup dialog, else the suspended-account dialog, else open the
     * given URL, else open the CS page unless needNormalLogin is set.
     */
    private void checkOrangeLogout(Bundle bundle){
        boolean isOrangeLogout = bundle.getBoolean("isOrangeLogout", false);
        if (isOrangeLogout) {
            boolean showOrangePopup = bundle.getBoolean("showOrangePopup", false);
            if (showOrangePopup) {
                showOrangeDlg();
            } else {
                boolean isSuspendedAccount = bundle.getBoolean("suspendedAccount", false);
                if (isSuspendedAccount) {
                    showOrangeSuspendDlg();
                } else {
                    String url = bundle.getString("url", "");
                    // The URL defaults to an empty string, so a missing extra falls through to the
                    // CS-page branch.
                    if (!"".equals(url)) {
                        PoLinkOrangeAMEAOperator.getInstance().requestOrangePage(url);
                    } else if (!bundle.getBoolean("needNormalLogin", false)) { //일반 로그인으로 가야되는 경우 web 을 그냥 open 하지 않는다.
                        PoLinkOrangeAMEAOperator.getInstance().requestOrangeCSPage();
                    }
                }
            }
        }
    }

    private void checkOrangeProError(Bundle bundle){
        boolean isOrangeProError = bundle.getBoolean("isOrangeError", false);
        if (isOrangeProError) {
            // The listener is attached before orangeError so that the operator's result reaches
            // mOrangeLoginListener; a missing resultCode reads as 0.
            PoLinkOrangeDMFIOperator.getInstance().setOrangeLoginListener(mOrangeLoginListener, this);
            int resultCode = bundle.getInt("resultCode");
            PoLinkOrangeDMFIOperator.getInstance().orangeError(resultCode);
        }
    }

    private void checkOrangeProLogout(Bundle bundle){
        boolean isOrangeProLogout = bundle.getBoolean("isOrangeProLogout", false);
        if(isOrangeProLogout){
            int resultCode = bundle.getInt("resultCode");
            // Codes 1900 and 1901 go to orangeError and every other code goes to orangeResultFail;
            // in both cases the listener is attached first.
            if (1901 == resultCode || 1900 == resultCode) {
                PoLinkOrangeDMFIOperator.getInstance().setOrangeLoginListener(mOrangeLoginListener, this);
                PoLinkOrangeDMFIOperator.getInstance().orangeError(resultCode);
            } else {
                PoLinkOrangeDMFIOperator.getInstance().setOrangeLoginListener(mOrangeLoginListener, this);
                PoLinkOrangeDMFIOperator.getInstance().orangeResultFail(resultCode, null);
            }
        }
    }

    private void directLogin(String recordedEmail){
        // Without a network connection nothing happens, and isOrangeSim devices return before the
        // email list or dialog.
        if(DeviceUtil.isNetworkEnable(this)){
            if(PoLinkOrangeDMFIOperator.getInstance().isOrangeSim())
                return;

            // The device email list is only gathered when isUseLogin is false.
            if(!PoLinkServiceUtil.isUseLogin(this)){

				ArrayList<String> emailList = DeviceUtil.getDirectLoginEmailList(this);
				if(emailList != null && emailList.size() > 0){
					mController.sortDirectLoginEmail(emailList, recordedEmail);
					// The server-supplied email, or null, is passed along with the device emails
					// to the controller, which returns the list used for auto start.
					mAutoStartEmailList = mController.sortDirectLoginEmail(emailList, recordedEmail);
					if(mAutoStartEmailList != null && mAutoStartEmailList.size() > 0){
						// If the login fragment is not bound yet, the layout change is retried
						// once after 200 ms; if it is still unbound then, the null checks inside
						// changeAutoStartLayout skip it.
						if(getLoginFragment() == null){
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									changeAutoStartLayout();
								}
							}, 200);

						} else {
							changeAutoStartLayout();
						}
					}
                }

                // The download dialog is shown in both branches whenever there is a network
                // connection and isOrangeSim is false.
                showDialogAppDownloadChina();
            } else {
                showDialogAppDownloadChina();
            }
        }

    }

    /**
     * The positive button opens the download URL from resources in an external browser; the
     * negative button only closes the dialog.
     */
    private void showDialogAppDownloadChina(){
        AlertDialog.Builder b = new AlertDialog.Builder(this);

        b.setTitle(getString(R.string.string_china_app_download_title));
        b.setMessage(getString(R.string.string_china_app_download_desc));

        b.setPositiveButton(getString(R.string.string_china_app_download_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PoLinkServiceUtil.openUrlInExternalBrowser(getString(R.string.string_china_app_download_url), false);
            }
        });

        b.setNegativeButton(getString(R.string.string_china_app_download_close_button), null);

        b.show();
        // mIsShowDialogAppDownload comes from the base class and records that this dialog was
        // shown.
        mIsShowDialogAppDownload = true;
    }

    /**
     * Both login fragments get the same visibility; each one that is not bound yet is retried once
     * after 500 ms and skipped if still missing.
     */
    private void visibleGuestLoginView(final boolean isVisible){
        if(getLoginFragment() != null){
            getLoginFragment().visibleGuestLoginView(isVisible);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getLoginFragment() != null)
                        getLoginFragment().visibleGuestLoginView(isVisible);
                }
            }, 500);

        }
        if(getDummyFragment() != null){
            getDummyFragment().visibleGuestLoginView(isVisible);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getDummyFragment() != null)
                        getDummyFragment().visibleGuestLoginView(isVisible);
                }
            }, 500);

        }
    }

    /**
     * The restored email has priority, e.g. a restored "b" with list ["a","b"] shows "b", and an
     * empty restore shows "a"; when autoStartEmail is empty the list must hold at least one entry,
     * or get(0) throws.
     */
    private void changeAutoStartLayout(){
        String email;
        if(!TextUtils.isEmpty(autoStartEmail)) {
            email = autoStartEmail;
        } else {
            email = mAutoStartEmailList.get(0);
        }

        if(getLoginFragment() != null){
            getLoginFragment().setAutoStartEmailList(mAutoStartEmailList);
            getLoginFragment().setEmail(email);
            // Both copies get the same list and email so that the loop from page 6 to page 1 looks
            // seamless; the second argument is true for page 1 and false for page 6.
            getLoginFragment().changeAutoStartLayout(true, true);
        }
        if(getDummyFragment() != null){
            getDummyFragment().setAutoStartEmailList(mAutoStartEmailList);
            getDummyFragment().setEmail(email);
            getDummyFragment().changeAutoStartLayout(true, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results are forwarded to the shared PermissionManager, which dispatches them to its own
        // pending requests.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions,grantResults);
    }

    @Override
    public void onStart() {
        CMLog.d("LC", "ActNLoginMain() - onStart()");
        super.onStart();
        // The global server domain is refreshed on every start, not only in onCreate.
        PoServerDomainUtil.setGlobalServerDomain(this);
    }

    @Override
    public void onStop() {
        CMLog.d("LC", "ActNLoginMain() - onStop()");
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the login page first; on the login page it closes the fragment's open list,
        // then restarts the launcher after a guest account switch, and only otherwise leaves
        // normally.
        if(mVpLogin.getCurrentItem() != 1) { //로그인
            mVpLogin.setCurrentItem(1); //로그인
        } else if(getLoginFragment() != null && getLoginFragment().onBackPressed()) { //리스트가 오픈된 상태
            // After the login fragment handled back, the dummy copy also leaves auto-start layout
            // so both stay alike.
            if(getDummyFragment() != null) {
                getDummyFragment().changeAutoStartLayout(false, false);
            }
        } else if(PoLinkLoginSetupData.getInstance().isOtherAccoountSwtichGuest()) { //게스트 계정에서 다른 계정을 추가한 경우
            // Cookies are reset and the launcher starts in a new, cleared task, which also removes
            // this activity.
            PoLinkHttpInterface.getInstance().getHttpHeaderManager().resetCookies();
            Intent intent = new Intent(this, ActLauncher.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // isOrangeSim devices get the KEY_USE_ORANGE_GUEST extra on the restarted launcher.
            if(PoLinkOrangeDMFIOperator.getInstance().isOrangeSim()) {
                intent.putExtra("KEY_USE_ORANGE_GUEST", true);
            }
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // snsHelper sees every result before the request-code dispatch below.
        if( snsHelper != null )
            snsHelper.onActivityResult(requestCode, resultCode, data);

        // Request codes: 11 login, 12 registration, 13 payment induce, 14 change device,
        // REQUEST_SNS_LOGIN, 17 set password, 18 guest.
        if( requestCode == 11 ) {
            onActivityResultLogin(resultCode, data);
        } else if( requestCode == 12 ) {
            onActivityResultRegist(resultCode, data);
        } else if( requestCode == 13 ) {
            onActivityResultPaymentInduce(resultCode, data);
        } else if( requestCode == 14 ) {
            onActivityResultChangeDevice(resultCode, data);
        } else if( requestCode == REQUEST_SNS_LOGIN) {
            onActivityResultSNSLogin(resultCode, data);
        } else if (requestCode == 17) {
            onActivityResultSetPw(resultCode, data);
        } else if (requestCode == 18) {
            onActivityResultGuest(resultCode, data);
        }
    }

    private void onActivityResultLogin(int resultCode, Intent data){
        // On success the announce list, if sent back, goes to checkSwitchGuestLogin; a null intent
        // passes null.
        if( resultCode == RESULT_LOGIN_SUCCESS) {

            ArrayList<UIAnnounceData> announceArray = null;
            if( data != null ) {
                announceArray = data.getParcelableArrayListExtra("KEY_ANNOUNCE_LIST");
            }

            checkSwitchGuestLogin(announceArray);
        } else if( resultCode == RESULT_DEVICE_EXCEEDED ) {

            // Premium or pro level goes to the change-device screen (14); other levels go to
            // payment induce (13) for normal login and to change device for SSO login.
            int addPackageLevel = PoLinkLoginSetupData.getInstance().getResponseLevel();
            if (PoLinkUserInfo.getInstance().isPremiumServiceUser(addPackageLevel) || PoLinkUserInfo.getInstance().isOrangeProUser(addPackageLevel)) {
                Intent intent = new Intent(this, ActNLoginChangeDevice.class);
                startActivityForResult(intent, 14);
            } else {
                if (getIsSSOLogin() == false) {
                    Intent intent = new Intent(this, ActNLoginPaymentInduce.class);
                    startActivityForResult(intent, 13);
                } else {
                    Intent intent = new Intent(this, ActNLoginChangeDevice.class);
                    startActivityForResult(intent, 14);
                }
            }
        } else if( resultCode == 102 ) {

            // Code 102 reopens the login screen in KEY_LOGIN_MODE 1 under request code 11.
            Intent intent = new Intent(this, ActNLoginLogin.class);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_LOGIN_MODE", 1);
            intent.putExtras(bundle);
            startActivityForResult(intent, 11);

        } else if( resultCode == 103) {

            // Shows the dialog built in onCreateDialog for DIALOG_TYPE_NO_HAS_PASSWORD.
            showDialog(DIALOG_TYPE_NO_HAS_PASSWORD);

        } else if (resultCode == ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS) {

            //계정찾기 ACTIVITY 에서 SNS 가입계정으로 이동 건에 대한 처리
            if (getLoginFragment() != null)
                getLoginFragment().changeAutoStartLayout(false, true);
            // Both login copies leave auto-start layout, with true only for page 1.
            if (getDummyFragment() != null) {
                getDummyFragment().changeAutoStartLayout(false, false);
            }
        } else if (resultCode == 106 || resultCode == 1112) {
            // Marks the guest account switch, which onBackPressed later reads to restart the
            // launcher, and shows the guest login view.
            PoLinkLoginSetupData.getInstance().setOtherAccoountSwtichGuest(true);
            visibleGuestLoginView(true);
        }
    }

    private void onActivityResultRegist(int resultCode, Intent data){
        ArrayList<UIAnnounceData> announceArray = null;
        if( data != null ) {
            announceArray = data.getParcelableArrayListExtra("KEY_ANNOUNCE_LIST");
        }

        // Codes 100 and 107 both complete the login through checkSwitchGuestLogin.
        if(resultCode == 100) {
            checkSwitchGuestLogin(announceArray);
        } else if (resultCode == 107) {
            checkSwitchGuestLogin(announceArray);
        } else if (resultCode == 108 || resultCode == ActFindAccount.RESULT_ACCOUNT_LOGIN) {
            // Code 108 or RESULT_ACCOUNT_LOGIN opens the login screen under request code 11.
            Intent intent = new Intent(this, ActNLoginLogin.class);
            startActivityForResult(intent, 11);
        } else if (resultCode == ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS || resultCode == ActFindAccount.RESULT_ACCOUNT_NOT_EXIST) {
            // An SNS-only or missing account returns both login copies to the normal layout.
            if (getLoginFragment() != null)
                getLoginFragment().changeAutoStartLayout(false, true);
            if (getDummyFragment() != null) {
                getDummyFragment().changeAutoStartLayout(false, false);
            }
        }
    }

    private void onActivityResultChangeDevice(int resultCode, Intent data){
        // Code 100 after an SSO login clears the SSO flag and repeats the SSO request: through the
        // AMEA operator, with this as listener, when the response level is an isOrangeUser level,
        // otherwise through the team operator.
        if(resultCode == 100) {
            if (getIsSSOLogin() == true) {
                setIsSSOLogin(false);
                if (PoLinkUserInfo.getInstance().isOrangeUser(PoLinkLoginSetupData.getInstance().getResponseLevel())) {
                    PoLinkOrangeAMEAOperator.getInstance().setOrangeResultListener(this, this);
                    PoLinkOrangeAMEAOperator.getInstance().requestSSOLogin();
                } else {
                    PoLinkTeamOperator.getInstance().requestSSOLogin();
                }
            } else {
                // Code 100 without SSO completes the login with any returned announce list.
                ArrayList<UIAnnounceData> announceArray = null;
                if( data != null ) {
                    announceArray = data.getParcelableArrayListExtra("KEY_ANNOUNCE_LIST");
                }

                checkSwitchGuestLogin(announceArray);
            }
        } else if (resultCode == 109) {
            // Code 109 marks the guest account switch and shows the guest login view.
            PoLinkLoginSetupData.getInstance().setOtherAccoountSwtichGuest(true);
            visibleGuestLoginView(true);
        }
    }

    private void onActivityResultPaymentInduce(int resultCode, Intent data){
        // Code 100 completes the login; code 109 switches to the guest view as in the
        // change-device handler.
        if( resultCode == 100) {

            ArrayList<UIAnnounceData> announceArray = null;
            if( data != null ) {
                announceArray = data.getParcelableArrayListExtra("KEY_ANNOUNCE_LIST");
            }

            checkSwitchGuestLogin(announceArray);
        } else if (resultCode == 109) {
            PoLinkLoginSetupData.getInstance().setOtherAccoountSwtichGuest(true);
            visibleGuestLoginView(true);
        }
    }

    private void onActivityResultSNSLogin(int resultCode, Intent data){
        // The Google+ connection is dropped for every SNS result, successful or not.
        disconnectGooglePlusConnection();
        if( resultCode == RESULT_LOGIN_SUCCESS) {
            // Success goes to the DMFI out page only when needOragneDMFIRegist holds and both
            // Facebook and Google+ states are INTEGRATE; otherwise the login completes.
            if (needOragneDMFIRegist()
                    && PoLinkLoginSetupData.getInstance().getFacebookLoginState() == PoLinkLoginSetupData.FacebookLoginState.FACEBOOK_LOGIN_STATE_INTEGRATE
                    && PoLinkLoginSetupData.getInstance().getGooglePlusLoginState() == PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_INTEGRATE) {
                //Orange 회원가입 DMFI
                PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(this, null, null);
            } else {
                ArrayList<UIAnnounceData> announceArray = null;
                if( data != null ) {
                    announceArray = data.getParcelableArrayListExtra("KEY_ANNOUNCE_LIST");
                }
                checkSwitchGuestLogin(announceArray);
            }
        } else if( resultCode == RESULT_DEVICE_EXCEEDED) {
            // Unlike the email login path, this branch does not check the SSO flag: non-premium
            // levels always go to payment induce.
            int addPackageLevel = PoLinkLoginSetupData.getInstance().getResponseLevel();
            if (PoLinkUserInfo.getInstance().isPremiumServiceUser(addPackageLevel) || PoLinkUserInfo.getInstance().isOrangeProUser(addPackageLevel)) {
                Intent intent = new Intent(this, ActNLoginChangeDevice.class);
                startActivityForResult(intent, 14);
            } else {
                Intent intent = new Intent(this, ActNLoginPaymentInduce.class);
                startActivityForResult(intent, 13);
            }
        } else if( resultCode == 102 ) {
            Intent intent = new Intent(this, ActNLoginLogin.class);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_LOGIN_MODE", 1);
            intent.putExtras(bundle);
            // This login screen is launched under request code 14, so its result is handled by
            // onActivityResultChangeDevice.
            startActivityForResult(intent, 14);
        } else if( resultCode == 103) {
            showDialog(DIALOG_TYPE_NO_HAS_PASSWORD);
        } else if( resultCode == 104 ) { // 비밀번호가 없을 때, 비밀번호 얻기 메일 요청 화면
            Intent intent = new Intent(this, ActNLoginLogin.class);
            intent.putExtra("KEY_LOGIN_MODE", 3);
            startActivityForResult(intent, 11);
        } else if( resultCode == 105) { // 이미 이메일 계정이 있을 때, 비밀번호 재발급 안내
            Intent intent = new Intent(this, ActNLoginLogin.class);
            intent.putExtra("KEY_LOGIN_MODE", 4);
            startActivityForResult(intent, 11);
        } else if(resultCode == 108 || resultCode == ActFindAccount.RESULT_ACCOUNT_LOGIN) {
            // Code 108 or RESULT_ACCOUNT_LOGIN opens the plain login screen under request code 11.
            Intent intent = new Intent(this, ActNLoginLogin.class);
            startActivityForResult(intent, 11);
        } else if(resultCode ==ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS || resultCode == ActFindAccount.RESULT_ACCOUNT_NOT_EXIST) {//계정찾기 ACTIVITY 에서 SNS 가입계정으로 이동 건에 대한 처리
            if (getLoginFragment() != null)
                getLoginFragment().changeAutoStartLayout(false, true);
            if (getDummyFragment() != null) {
                getDummyFragment().changeAutoStartLayout(false, false);
            }
        } else if (resultCode == 109) {
            // Code 109 marks the guest account switch and shows the guest login view.
            PoLinkLoginSetupData.getInstance().setOtherAccoountSwtichGuest(true);
            visibleGuestLoginView(true);
        }
    }

    private void onActivityResultSetPw(int resultCode, Intent data){
        // Only result 10001 from the set-password screen starts the service and closes this
        // screen; other results leave it open.
        if (resultCode == 10001) {
            startLinkService(null);
            finish();
        }
    }

    private void onActivityResultGuest(int resultCode, Intent data){
        // Result 200 from the guest flow is passed on to this activity's caller before finishing.
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // KEY_RECREATE lets onCreate and handleUIIntentData tell a restart from a first launch.
        outState.putBoolean("KEY_RECREATE", true);
        if(mAutoStartEmailList != null) {
            outState.putStringArrayList(KEY_AUTO_START_EMAIL_LIST, mAutoStartEmailList);
        }

        // The shown email is saved only when an auto-start list exists and the login fragment is
        // bound; it returns as autoStartEmail.
        if(mAutoStartEmailList != null && mAutoStartEmailList.size() > 0 && getLoginFragment() != null) {
            outState.putString(KEY_AUTO_START_EMAIL, getLoginFragment().getEmail());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        CMLog.d("LC", "ActNLoginMain() - onDestroy()");

        // Both SSO operators drop their sessions and this activity stops listening for user info
        // when the screen is destroyed.
        PoLinkOrangeDMFIOperator.getInstance().clearSSOSession();
        PoLinkOrangeAMEAOperator.getInstance().clearSSOSession();

        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);

        super.onDestroy();
    }

    /**
     * Receives button events from both login fragments; onFragmentBinded attaches it to each
     * FmtNLoginMain as it binds.
     */
    private final FmtNLoginMain.FmtNLoginMainListener mLoginClickListener = new FmtNLoginMain.FmtNLoginMainListener() {
        @Override
        public void onClickRegist() {
            Intent intent = new Intent(ActNLoginMain.this, ActNLoginRegist.class);
            // Registration opens under request code 12, handled by onActivityResultRegist.
            startActivityForResult(intent, 12);
        }

        @Override
        public void onClickLogin() {
            Intent intent = new Intent(ActNLoginMain.this, ActNLoginLogin.class);
            startActivityForResult(intent, 11);
        }

        @Override
        public void onClickGooglePlus() {
            // Social and start buttons check network first, then the service's management status,
            // and only then act.
            if(!checkNetworkEnable()){
                Toast.makeText(ActNLoginMain.this, R.string.string_err_network_connect, Toast.LENGTH_SHORT).show();
            } else if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
                String msg = getString(R.string.string_error_onbbibbo_notime);
                Toast.makeText(ActNLoginMain.this, msg, Toast.LENGTH_SHORT).show();
            } else {
                PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("CLICK_LOGIN_GOOGLEPLUS");
                // The state set here, SWITCH for a guest switch and LOGIN otherwise, is kept in
                // the setup data for the SNS login flow.
                if (PoLinkLoginSetupData.getInstance().isSwitchGuest()) {
                    PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH);
                } else {
                    PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_LOGIN);
                }
                // Loading is shown before the Google+ connection starts.
                showLoading();
                connectGooglePlus();
            }
        }

        @Override
        public void onClickFacebook() {
            if(!checkNetworkEnable()){
                Toast.makeText(ActNLoginMain.this, R.string.string_err_network_connect, Toast.LENGTH_SHORT).show();
            } else if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()){
                String msg = getString(R.string.string_error_onbbibbo_notime);
                Toast.makeText(ActNLoginMain.this, msg, Toast.LENGTH_SHORT).show();
            } else {
                PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("CLICK_LOGIN_FACEBOOK");
                if (PoLinkLoginSetupData.getInstance().isSwitchGuest()) {
                    PoLinkLoginSetupData.getInstance().setFacebookLoginState(PoLinkLoginSetupData.FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH);
                } else {
                    PoLinkLoginSetupData.getInstance().setFacebookLoginState(PoLinkLoginSetupData.FacebookLoginState.FACEBOOK_LOGIN_STATE_LOGIN);
                }

                // The Facebook app id is cached in the setup data; when it is empty it is fetched
                // first, and OnHttpOAuthAppIdResult stores it and connects.
                String appId = PoLinkLoginSetupData.getInstance().getFacebookAppId();
                if (TextUtils.isEmpty(appId)) {
                    doGetFacebookAppId();
                } else {
                    connectFacebook();
                }
            }
        }

        @Override
        public void onClickEmail() {
            // The chooser opens only when an email list exists and the login fragment is bound;
            // the chosen value goes to both login copies whichever button closed it.
            if(getLoginFragment() != null && mAutoStartEmailList != null) {
                DlgFactory.createEmailListDialog(ActNLoginMain.this, getString(R.string.selectAccount), mAutoStartEmailList, getLoginFragment().getEmail(), new InputDialogListener() {
                    @Override
                    public void onInputResult(boolean bPositive, boolean bNegative, String Value) {
                        if(getLoginFragment() != null) {
                            getLoginFragment().setEmail(Value);
                        }
                        if(getDummyFragment() != null) {
                            getDummyFragment().setEmail(Value);
                        }

                    }
                }).show();
            }
        }

        @Override
        public void onClickStart(String email) {
            if (!checkNetworkEnable()) {
                Toast.makeText(ActNLoginMain.this, R.string.string_err_network_connect, Toast.LENGTH_SHORT).show();
            } else if (PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()) {
                String msg = getString(R.string.string_error_onbbibbo_notime);
                Toast.makeText(ActNLoginMain.this, msg, Toast.LENGTH_SHORT).show();
            } else {
                // 회원가입 입력 저장
                PoLinkLoginSetupData.getInstance().setRegEmail(email);
                // The email saved above is read later by doAutoReigst, OnAccountResult and the
                // email-info handlers; the name fields are cleared.
                PoLinkLoginSetupData.getInstance().setRegFirstName("");
                PoLinkLoginSetupData.getInstance().setRegLastName("");
                // This one-off listener replaces the account result listener for the email-info
                // request sent below.
                PoLinkHttpInterface.getInstance().setOnAccountResultListener(new PoHttpAutoRegistEmailInfoImpl(new PoHttpAutoRegistEmailInfoImpl.AutoRegistEmailInfoListener() {
                    @Override
                    public void OnAutoRegistEmailInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
                        hideLoading();

                        // Result 0 means the email is known and goes to
                        // handlePoUserEmailInfoResult; 102 means it is not registered and starts
                        // auto registration; other codes only hide loading.
                        if(oPoResultData.resultCode == 0) {
                            handlePoUserEmailInfoResult(oPoResultData);
                        } else if (oPoResultData.resultCode == 102) { // 미가입자 시나리오 진행
                            doAutoReigst();
                        }
                    }

                    @Override
                    public void OnAutoRegistEmailInfoFail(PoHttpRequestData requestData, int nError) {
                        OnHttpFail(requestData, nError);
                    }
                }));

                // The request is sent after the listener is in place; loading shows until a
                // callback hides it.
                PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(email);
                showLoading();
            }
        }

        @Override
        public void onClickGuestLogin() {
            // The guest flag is set for both paths; online, the operator registers the guest and
            // OnRegistGuestResult completes it, offline the guest is saved locally and the service
            // starts at once.
            PoLinkLoginSetupData.getInstance().setGuestRegist(true);
            if (DeviceUtil.isNetworkEnable(ActNLoginMain.this)) {
                PoLinkGuestLoginOperator.getInstance().setGuestLoginListener(ActNLoginMain.this);
                PoLinkGuestLoginOperator.getInstance().doGuestRegist(ActNLoginMain.this);
                showLoading();
            } else {
                PoLinkGuestLoginOperator.getInstance().saveOfflineRegistGuest(ActNLoginMain.this, true);
                startLinkService(null);
                finish();
            }
        }
    };

    /**
     * Null until the page-1 fragment is stored by getItem or onFragmentBinded.
     */
    public FmtNLoginMain getLoginFragment(){
        return mFragments.containsKey(1) ? (FmtNLoginMain)mFragments.get(1) : null;
    }

    /**
     * Returns the copy on page 6, kept in sync with the page-1 fragment.
     */
    public FmtNLoginMain getDummyFragment(){
        return mFragments.containsKey(6) ? (FmtNLoginMain)mFragments.get(6) : null;
    }

    @Override
    public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {

        // Login fragments get the click listener and are stored under their own position; guide
        // fragments are only stored.
        if (tag.equals(FmtNLoginMain.TAG) ) {
            ((FmtNLoginMain) fragment).setOnLoginMainListener(mLoginClickListener);
            mFragments.put(((FmtNLoginMain) fragment).getPosition(), fragment);
        } else if (tag.equals(FmtNLoginGuide.TAG)) {
            mFragments.put(((FmtNLoginGuide)fragment).getPosition(), fragment);
        }

        return super.onFragmentBinded(tag, fragment);
    }

    @Override
    public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
        super.onFragmentUnbinded(tag, fragment);
    }

    private void initBackground(final boolean bRecreate){
        // After 100 ms the login_bg drawable loads into the first background image on the
        // thread-pool executor; the other image views are not loaded here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int resId = R.drawable.login_bg;
                new BackgroundImageAsyncTask(ActNLoginMain.this, resId, mIvBackground[0], false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
            }
        }, 100);
    }

    @Deprecated
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {

        // Only DIALOG_TYPE_NO_HAS_PASSWORD is built here; other ids go to the base class.
        if( id == DIALOG_TYPE_NO_HAS_PASSWORD ) {

            Dialog dialog = DlgFactory.createCustomDialog(this, null, R.drawable.popup_ico_notice, getString(R.string.string_error_findpw_text),
                            getString(R.string.cm_btn_ok), getString(R.string.cm_btn_cancel), null, true, new DialogListener() {
                        @Override
                        public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                            // Only the positive button acts: it opens the login screen in mode 1
                            // with the find-password-when-no-password flag, under request code 11.
                            if( bPositive ) {
                                Intent intent = new Intent(ActNLoginMain.this, ActNLoginLogin.class);
                                intent.putExtra("KEY_LOGIN_MODE", 1);
                                intent.putExtra("KEY_MODE_FIND_PW_WHEN_NO_PW", true);
                                startActivityForResult(intent, 11);
                            }
                        }
                    });

            return dialog;
        }
        return super.onCreateDialog(id, args);
    }

    @Override
    public void OnHttpSMSGetEmailResult(PoResultSMSEmailData resultData){
        // Result 0 passes the email from the server as the one to put first; any other result
        // continues without it.
        if(resultData.resultCode == 0){
            directLogin(resultData.email);
        } else {
            directLogin(null);
        }
    }

    @Override
    public void onAutoStartLogin(){
        // Starts the same direct-login flow as checkDirectLogin.
        String SMSId = PoDirectLoginPreferencesUtil.getSMSId();
        if(!TextUtils.isEmpty(SMSId)) {
            PoLinkHttpInterface.getInstance().setOnHttpSMSGetEmailListener(this);
            PoLinkHttpInterface.getInstance().IHttpSMSGetEmail(SMSId);
        } else {
            directLogin(null);
        }
    }

    @Override
    public void onGuestLoginVisible(boolean isVisible) {
        visibleGuestLoginView(isVisible);
    }

    @Override
    public void onPermissionDlgShow(PermissionInfo oInfo, int nRequestCode) {
        // Request codes map to labels 0 to 1, 1 to 3, 2 to 2 and 3 to 4.
        switch (nRequestCode){
            case 0:
                recordDlgPopUpEvent("Login", "ContactPermission1");
                break;
            case 1:
                recordDlgPopUpEvent("Login", "ContactPermission3");
                break;
            case 2:
                recordDlgPopUpEvent("Login", "ContactPermission2");
                break;
            case 3:
                recordDlgPopUpEvent("Login", "ContactPermission4");
                break;
        }
    }

    @Override
    public void onPermissionDlgHide(PermissionInfo oInfo, int nRequestCode, boolean isOK) {
        // Codes 0 and 1 log "Access" or "Denly" with "Setting"; codes 2 and 3 log "Access" or
        // "Later"; each case then records the page event again.
        switch (nRequestCode){
            case 0:
                recordDlgActionEvent("Login", "ContactPermission1", isOK == true ? "Access" : "Denly", "Setting", false);
                break;
            case 1:
                recordDlgActionEvent("Login", "ContactPermission3", isOK == true ? "Access" : "Denly", "Setting", false);
                break;
            case 2:
                recordDlgActionEvent("Login", "ContactPermission2", isOK == true ? "Access" : "Later");
                break;
            case 3:
                recordDlgActionEvent("Login", "ContactPermission4", isOK == true ? "Access" : "Later");
                break;
        }

        recordPageEvent();
    }

    @Override
    public void onPermissionDontRedmand(PermissionInfo oInfo, int nRequestCode) {
        // Only codes 0 and 1 log the don't-ask-again choice; the page event is recorded for every
        // code.
        if(nRequestCode == 0) {
            recordDlgActionEvent("Login", "ContactPermission1", "Denly", "Setting", true);
        } else if(nRequestCode == 1) {
            recordDlgActionEvent("Login", "ContactPermission3", "Denly", "Setting", true);
        }

        recordPageEvent();
    }

    @Override
    public void onChangeAutoStartMode(boolean isAutoStartMode) {
        // Relies on the precondition of changeAutoStartLayout: a restored email or a non-empty
        // auto-start list.
        changeAutoStartLayout();
    }

    private void handlePoUserEmailInfoResult(PoAccountResultEmailLoginInfoData oPoResultData){
        // google plus or facebook 가입자
        if(!oPoResultData.hasPassword && oPoResultData.socialProviderList != null && oPoResultData.socialProviderList.size() > 0) {
            // Only the first provider is checked: an empty name returns silently, and a name
            // containing neither "facebook" nor "google" does nothing.
            String snsName = oPoResultData.socialProviderList.get(0);
            if (TextUtils.isEmpty(snsName)) {
                return;
            }
            if (snsName.contains("facebook")) {
                // The system log gets false for Facebook and true for Google; both login copies
                // then leave auto-start layout, with true for both here.
                recordLoginSnsSytemLog(false);
                Toast.makeText(this, getString(R.string.string_error_129_facebook), Toast.LENGTH_LONG).show();
                if (getLoginFragment() != null)
                    getLoginFragment().changeAutoStartLayout(false, true);
                if (getDummyFragment() != null)
                    getDummyFragment().changeAutoStartLayout(false, true);
            } else if (snsName.contains("google")) {
                recordLoginSnsSytemLog(true);
                Toast.makeText(this, getString(R.string.string_error_129_google), Toast.LENGTH_LONG).show();
                if (getLoginFragment() != null)
                    getLoginFragment().changeAutoStartLayout(false, true);
                if (getDummyFragment() != null)
                    getDummyFragment().changeAutoStartLayout(false, true);
            }
        } else {
            // polaris user
            //기존 사용자 (자동으로 email 입력되도록 처리)
            Intent intent = new Intent(this, ActNLoginLogin.class);
            // Existing accounts open the login screen with the saved registration email filled in,
            // under request code 11.
            Bundle data = new Bundle();
            data.putString("KEY_DIRECT_LOGIN_EMAIL", PoLinkLoginSetupData.getInstance().getRegEmail());
            intent.putExtras(data);
            startActivityForResult(intent, 11);
        }
    }

    private void doAutoReigst() {
        // The device-exists dialog appears only when the check has answered and reported an
        // existing device; otherwise auto registration starts at once.
        if (DeviceExistChecker.getInstance().getDeviceExistsReceived() && DeviceExistChecker.getInstance().getDeviceExists()) {
            showDeviceExistsDialog(PoLinkLoginSetupData.getInstance().getRegEmail(), new DialogListener() {
                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                    if (bPositive) { // 가입
                        recordDlgActionEvent("Login", "LoginHistoryPopup", "Regist");
                        // The auto-regist flag is set before the request so that OnAccountResult
                        // handles the response.
                        PoLinkLoginSetupData.getInstance().setAutoRegist(true);
                        doExistDeviceRegist();
                        showLoading();
                    } else if (bNegative) { // 로그인
                        recordDlgActionEvent("Login", "LoginHistoryPopup", "Login");
                        Intent intent = new Intent(ActNLoginMain.this, ActNLoginLogin.class);
                        startActivityForResult(intent, 11);
                    } else if (bNeutral) { // 계정 찾기
                        recordDlgActionEvent("Login", "LoginHistoryPopup", "FindAccount");
                        Intent intent = new Intent(ActNLoginMain.this, ActFindAccount.class);
                        // The find-account screen opens under request code 19.
                        startActivityForResult(intent, 19);
                    }
                }
            });
        } else {
            PoLinkLoginSetupData.getInstance().setAutoRegist(true);
            doRegist();
            showLoading();
        }
    }

    @Override
    public void OnHttpOAuthAppIdResult(String appId) {
        super.OnHttpOAuthAppIdResult(appId);

        // Caches the fetched app id so later Facebook taps connect without fetching again.
        PoLinkLoginSetupData.getInstance().setFacebookAppId(appId);
        connectFacebook();
    }

    private void updateBackgroundImage(int position, float positionOffset){
        // Offsets outside -1 to 1 are ignored.
        if(positionOffset > 1 || positionOffset < -1) return;

        // All images are cleared first, so at most two are visible afterwards.
        for(int i=0; i<mIvBackground.length; i++){
            mIvBackground[i].setAlpha(0);
        }

        int prevPosition = position - 1;
        int currentPosition = position;
        // Only background index 0, the login page, hides the first-page link.
        if(prevPosition == -1 && position == 0) {
            mTvFirstPage.setVisibility(View.GONE);
        } else {
            mTvFirstPage.setVisibility(View.VISIBLE);
        }

        // A resting page shows just its own image at full opacity.
        if(positionOffset == 0) {
            mIvBackground[position].setAlpha(1);
        } else {
            // For index p > 0 the fade runs from p to (p + 1) % 6, e.g. 4 fades into the rear
            // image 5; for index 0, prevPosition is raised from -1 to 0 and the equal indexes push
            // currentPosition to 1.
            if( position > 0 ) {
                prevPosition++;
                currentPosition = (position + 1) % 6;
            }
            if(prevPosition < 0)
                prevPosition = 0;

            if(prevPosition == currentPosition){
                currentPosition++;
            }

            // The outgoing image fades out as the incoming one fades in, so the two alphas always
            // add up to 1.
            float alphaOffset = 1 - positionOffset;
            mIvBackground[prevPosition].setAlpha(alphaOffset);
            mIvBackground[currentPosition].setAlpha(positionOffset);
        }

    }

    @Override
    public void OnAccountResult(PoAccountResultData oAccountResultData) {
        super.OnAccountResult(oAccountResultData);

        // Only responses to the account-registration API are handled here.
        if(oAccountResultData.requestData.categoryCode == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT && oAccountResultData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_REGIST) {
            // The auto-restore document database is cleared on every registration response, before
            // the auto-regist check.
            FmAutoRestoreDataBase.getInstance().clearAutoRestoreDocDB(this);
            // Codes for auto registration: 0 completes the login, 104 rechecks the email info, 143
            // or 144 open the login screen with the email filled in, and any other code is a
            // failure.
            if(PoLinkLoginSetupData.getInstance().isAutoRegist()) {
                if(oAccountResultData.resultCode == 0) {
                    handleLoginSuccessResult(oAccountResultData, false, false);
                    PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("COMPLETE_AUTO_REGIST");
                    PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("COMPLETE_REGIST");
                } else if(oAccountResultData.resultCode == 104) {
                    checkEmailInfo(PoLinkLoginSetupData.getInstance().getRegEmail());
                } else if(oAccountResultData.resultCode == 143 || oAccountResultData.resultCode == 144) {
                    Intent intent = new Intent(this, ActNLoginLogin.class);
                    Bundle data = new Bundle();
                    data.putString("KEY_DIRECT_LOGIN_EMAIL", PoLinkLoginSetupData.getInstance().getRegEmail());
                    intent.putExtras(data);
                    startActivity(intent);
                } else {
                    handleLoginFailResult(oAccountResultData, false);
                }
            }
        }
    }

    @Override
    public void OnAppVersionResult(boolean hasUpdate) {

    }

    public class LoginViewPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
        public LoginViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getIconResId(int index) {

            int resource = 0;
            // Only pages 1 to 5 get an indicator icon; the two copy pages 0 and 6 return 0.
            if( index > 0 && index <= 5 )
                resource = R.drawable.login_indicator;

            return resource;

        }

        @Override
        public int getCount() {
            // Five real pages plus the copies at 0 and 6.
            return 7;
        }

        @Override
        public Fragment getItem(int i) {
            Fragment fragment;

            // A fragment already stored in mFragments is reused instead of creating one.
            if(mFragments.containsKey(i)) {
                fragment = mFragments.get(i);
            } else {
                // Pages 1 and 6 get login fragments built with their position; other pages get
                // guide fragments, e.g. page 0 and page 5 both get guide index 4.
                if(i==1 || i==6) {
                    fragment = NLoginFragmentFactory.createLoginMainFragment(ActNLoginMain.this, i);
                } else {
                    fragment = NLoginFragmentFactory.createLoginGuideFragment(ActNLoginMain.this, (i + MAX_GUIDE_COUNT -1) % MAX_GUIDE_COUNT);
                }

                mFragments.put(i, (FmtPOCloudBase) fragment);
            }
            return fragment;
        }
    }

    public class LoginPageTransformer implements ViewPager.PageTransformer {

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            // Pages more than one width away are hidden.
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 0) {
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);
            } else if (position <= 1) {
                view.setAlpha(1 - position);
                view.setTranslationX(pageWidth * -position);
                view.setScaleX(1);
                view.setScaleY(1);
            } else {
                view.setAlpha(0);
            }
        }
    }

    @Override
    public void OnOrangeResult(int resultCode, String ptcode) {
        // The SSO flag is cleared first, so only codes 0 and 121 leave it set, and getIsSSOLogin
        // reads it later in the login and change-device handlers.
        setIsSSOLogin(false);
        switch (resultCode) {
            case 0:{
                showLoading();
                setIsSSOLogin(true);
                // Success completes the login with empty result data, then updates the device info
                // through the AMEA operator.
                PoAccountResultData oAccountResultData = new PoAccountResultData();
                handleLoginSuccessResult(oAccountResultData, false, false);
                PoLinkOrangeAMEAOperator.getInstance().requestUpdateDeviceInfo(this);
                hideLoading();
                break;
            }
            // Timeout codes show a toast and drop the SSO session.
            case 100:
            case 199:
                Toast.makeText(this, getString(R.string.sso_login_timeout), Toast.LENGTH_SHORT).show();
                PoLinkOrangeAMEAOperator.getInstance().clearSSOSession();
                break;
            case 198:
            case 197:
            case 164:
            case 118:
                // These codes only show the toast with the code.
                Toast.makeText(this, getString(R.string.sso_login_invalidate, resultCode), Toast.LENGTH_SHORT).show();
                break;
            case 169:
            case 142:
            case 1610:
            case 1609:
            case 1608:
            case 1607:
            case 1605:
            case 1604:
            case 1603:
            case 1602:
            case 1601:
            case 1600:
                // These codes show the toast and then open the CS page.
                Toast.makeText(this, getString(R.string.sso_login_invalidate, resultCode), Toast.LENGTH_SHORT).show();
                PoLinkOrangeAMEAOperator.getInstance().requestOrangeCSPage();
                break;
            case 121:
                try {
                    setIsSSOLogin(true);
                    PoAccountResultData oAccountResultData = new PoAccountResultData();
                    // Code 121 parses ptcode as JSON into result data and takes the login-failure
                    // path with the SSO flag set; on a parse error the trace is printed and the
                    // flag stays set.
                    oAccountResultData.parseJSONString(ptcode);

                    handleLoginFailResult(oAccountResultData, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1606:
                // Code 1606 shows the popup dialog and code 1613 the suspended-account dialog; any
                // other code gets the generic toast.
                showOrangeDlg();
                break;
            case 1613:
                showOrangeSuspendDlg();
                break;
            default:
                Toast.makeText(this, getString(R.string.sso_login_invalidate, resultCode), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void OnOrangeAccessStatus(boolean bAccessRight, PoResultOrangeData orangeData) {

    }

    @Override
    public void OnOrangeRegist(int i) {

    }

    @Override
    public void OnOrangeRegistExist(int i) {

    }

    @Override
    public void OnOrangeAccessRight(int i) {

    }

    @Override
    public void OnOrangeNameIdCheck(int i) {

    }

    @Override
    public void OnSSOHttpFail(PoHttpRequestData requestData, int resultCode) {
        // Every SSO HTTP failure shows the network-error toast whatever the code.
        Toast.makeText(this, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFindPw() {
        String email = "";

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The email comes from the launching intent; when extras exist but lack "email",
            // Bundle.getString gives null.
            email = bundle.getString("email");
        }

        Intent intent = new Intent(this, ActNLoginLogin.class);
        Bundle data = new Bundle();
        data.putBoolean("from_orange_dlg", true);
        data.putString("orangeEmail", email);
        data.putInt("KEY_LOGIN_MODE", 1);
        intent.putExtras(data);
        // The login screen opens in mode 1 under request code 14, so its result is handled by
        // onActivityResultChangeDevice.
        startActivityForResult(intent, 14);
    }

    @Override
    protected void requestRegistAccount() {
        // Registration requests from the base class go straight to doRegist.
        doRegist();
    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
        super.OnAccountResultEmailLoginInfo(oPoResultData);

        // Responses from any other API are ignored.
        if(oPoResultData.requestData.categoryCode != PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_ACCOUNT || oPoResultData.requestData.subCategoryCode !=PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_EMAIL_LOGIN_INFO) {
            return;
        }

        if(oPoResultData.resultCode == 0) {
            // Read as (a metaDataIdForSSO that is neither empty nor the text "null") or
            // isOrangeUser; either leads to the SSO login.
            if (!TextUtils.isEmpty(oPoResultData.metaDataIdForSSO) && !"null".equals(oPoResultData.metaDataIdForSSO) || oPoResultData.isOrangeUser) { //orange login
                //orange으로 연결해야 된다.
                PoLinkLoginSetupData.getInstance().setAutoRegist(false);
                // The email sent with the SSO request is replaced by the saved registration email.
                oPoResultData.email = PoLinkLoginSetupData.getInstance().getRegEmail();
                PoLinkOrangeAMEAOperator.getInstance().setOrangeResultListener(this, this);
                PoLinkOrangeAMEAOperator.getInstance().requestSSOLogin(oPoResultData);
            } else if (!oPoResultData.hasPassword && oPoResultData.socialProviderList != null && oPoResultData.socialProviderList.size() > 0) {
                String snsName = oPoResultData.socialProviderList.get(0);
                if (TextUtils.isEmpty(snsName)) {
                    return;
                }
                // SNS-only accounts get a toast naming the provider and nothing else.
                if(snsName.contains("facebook")) {
                    Toast.makeText(this, getString(R.string.string_error_129_facebook), Toast.LENGTH_LONG).show();
                } else if(snsName.contains("google")) {
                    Toast.makeText(this, getString(R.string.string_error_129_google), Toast.LENGTH_LONG).show();
                }

            } else {
                // Opened with startActivity, so no result comes back to onActivityResult.
                Intent intent = new Intent(this, ActNLoginLogin.class);
                Bundle data = new Bundle();
                data.putString("KEY_DIRECT_LOGIN_EMAIL", oPoResultData.email);
                intent.putExtras(data);
                startActivity(intent);
            }
        }
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
        super.OnAccountResultDeviceExist(oPoResultData);
    }

    /**
     * 사용자 계정 생성을 위해 받은 결과 값 처리
     *
     * @param oResultData : 사용자 계정 생성을 위해 받은 결과 값
     */
    @Override
    public void OnHttpAccountRegistByEmailReuslt(PoAccountResultRegistByEmail oResultData) {
        // Loading is hidden for every result, and a non-zero code ends handling there.
        super.OnHttpAccountRegistByEmailReuslt(oResultData);
        hideLoading();

        if(oResultData.resultCode != 0)
            return;

        // A LOGIN_INFO result means the email already exists: auto registration is turned off and
        // the account goes to SSO or to handlePoUserEmailInfoResult by the same test as
        // OnAccountResultEmailLoginInfo.
        if(oResultData.resultType.equals(PoAccountResultRegistByEmail.PoRegistByEmailReSultType.LOGIN_INFO)) { //getEmailInfo
            PoLinkLoginSetupData.getInstance().setAutoRegist(false);
            PoAccountResultEmailLoginInfoData loginInfo = oResultData.loginInfo;
            if (!TextUtils.isEmpty(loginInfo.metaDataIdForSSO) && !"null".equals(loginInfo.metaDataIdForSSO) || loginInfo.isOrangeUser) { //orange login
                //orange으로 연결해야 된다.
                PoLinkLoginSetupData.getInstance().setAutoRegist(false);
                loginInfo.email = PoLinkLoginSetupData.getInstance().getRegEmail();
                PoLinkOrangeAMEAOperator.getInstance().setOrangeResultListener(this, this);
                PoLinkOrangeAMEAOperator.getInstance().requestSSOLogin(loginInfo);
            } else { //polaris user
                handlePoUserEmailInfoResult(loginInfo);
            }
        } else if(oResultData.resultType.equals(PoAccountResultRegistByEmail.PoRegistByEmailReSultType.REGIST)) { //registAccount
            // A REGIST result stores the new login data, then opens the set-password screen (17),
            // whose 10001 result starts the service.
            initLoginData(PoLinkUserInfo.getInstance().getUserData().userId, PoLinkLoginSetupData.getInstance().getRegEmail());

            Intent intent = new Intent(this, ActNLoginSetPassword.class);
            startActivityForResult(intent, 17);
        }
    }

    @Override
    public void OnRegistGuestResult(PoAccountResultData oResultData) {
        super.OnRegistGuestResult(oResultData);

        // On success the last-login-was-guest preference is set, login data is stored and the
        // login completes with no announce list; loading is hidden either way.
        if(oResultData.resultCode == 0){
            PreferencesUtil.setAppPreferencesBool(this, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", true);
            initLoginData(PoLinkUserInfo.getInstance().getUserData().userId, oResultData.userId);
            checkSwitchGuestLogin(null);
        }

        hideLoading();
    }
}
