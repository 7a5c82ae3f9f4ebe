/*
 * Runs a three-scene onboarding screen after login that invites the user to install the PC edition
 * or skip to the home screen. onCreate shows a loading state and fires two requests in parallel,
 * the user-info lookup and the server invite text; each callback sets its ready flag and calls
 * startScene, which acts only once both flags are set. At that point a user whose pcOfficeCount is
 * above zero goes straight to ActNHome, and anyone else is led through scene 1 (intro), scene 2
 * (security key with a countdown) or scene 3 (final message with a plane animation). mCurrentScene
 * is the shared state that the buttons, back key and updateLayout all switch on, and every exit
 * goes through startFileBrowser.
 */
package com.privenex.service.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.common.polink.UIOuterAppData;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.httpmodule.define.PoHTTPDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultGetInvitePcOffice;
import com.privenex.office.link.R;
import com.privenex.service.util.BackgroundImageAsyncTask;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.privenex.util.POSInducePreferencesUtil;
import com.privenex.util.PcOfficeInduceUtil;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ActNLoginPOSInduce extends ActNLoginBase implements View.OnClickListener, PoLinkUserInfo.PoLinkUserInfoListener, PoLinkHttpInterface.OnHttpInAppMediaListener, BackgroundImageAsyncTask.BackgroundImageTaskStatusListener {

    /**
     * Read nowhere else in this class.
     */
    private final boolean mEnableReset = false;
    /**
     * Taken from the launching intent and passed on unchanged to ActNHome in startFileBrowser.
     */
    private boolean mRegistFromApp;

    private RelativeLayout mRlScrollContainer;
    private RelativeLayout mRlDotLineContainer;

    private ImageView mIvBackground;
    private ImageView mIvPCAndMobile;

    private ImageView mIvDotCircle;
    private ImageView mIvDotLine;

    private ImageView mIvPlane;
    private ImageView mIvPlaneShadow;

    private ScrollView mSvScrollView;

    private TextView mTvTitle;
    private TextView mTvDescription;
    private TextView mTvScene1Bottom;
    private LinearLayout mllPOSDescription;
    private TextView mTvPOSDescTitle1;
    private TextView mTvPOSDescTitle2;
    private TextView mTvPOSInstallCode;
    private TextView mTvRemainTimeText;
    private TextView mTvReAssignCode;
    private LinearLayout mllScene3Description;
    private TextView mTvScene3Title;
    private TextView mTvScene3Description;
    private LinearLayout mllButton;

    private TextView mtvPOSInstallURL;
    private ProgressBar mPbPOSCodeProgress;

    private ImageButton mIbReset;
    private ImageButton mIbClose;
    private Button mBtnBottom;

    /**
     * 0 while loading, then 1, 2 or 3 for the visible scene; updateLayout, onClick,
     * onClickBottomButton and onBackPressed all branch on it, and no case handles 0, so input
     * during loading does nothing except the back key, which leaves for the home screen.
     */
    private int mCurrentScene;
    /**
     * Ticks the security-key countdown; onDestroy sets it to null, and each tick checks for null
     * so no UI update runs after destruction.
     */
    private Timer mRemainTimeTimer;
    private int mEasterEggCount;

    /**
     * Created in onCreate on the main thread, so every Runnable posted to it runs on the UI
     * thread.
     */
    private Handler mHandler;

    private BackgroundImageAsyncTask mBackgroundTask;

    /**
     * Set during the scene 1 layout pass when the illustration is moved to the vertical centre;
     * scenes 2 and 3 read it to choose how they measure the image's move.
     */
    private boolean mImageCentered;
    private static final String SERVER_GET_TITLE = "SERVER_GET_TITLE";
    private static final String SERVER_GET_BODY = "SERVER_GET_BODY";
    private static final String SERVER_GET_BUTTON = "SERVER_GET_BUTTON";
    /**
     * Filled from the server invite text and written over the default scene 1 strings by
     * updateScene1Desc; each stays null when the response was null or failed, so the resource
     * strings remain.
     */
    private String mServerGetTitle;
    private String mServerGetbody;
    private String mServerGetButton;

    /**
     * Together with mDescInfoReady this gates startScene; each flag becomes true at most once,
     * from success or failure, so the first scene starts only after both requests have finished.
     */
    private boolean mUserInfoReady;
    private boolean mDescInfoReady;
    /**
     * Copied from the first user-info callback; any value above zero skips the whole flow.
     */
    private int mPcOfficeCount;

    /**
     * Passed through to ActNHome so data handed in from another app survives the detour through
     * this screen.
     */
    private UIOuterAppData mForwardOuterAppData;

    public ActNLoginPOSInduce() {
        super();
        mImageCentered = false;
        mUserInfoReady = false;
        mDescInfoReady = false;
        mBackgroundTask = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //상태바 반투명 처리 해제
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        Bundle bundle = this.getIntent().getExtras();
        // getExtras() is dereferenced directly, so this activity expects to be launched with an
        // extras bundle.
        mRegistFromApp = bundle.getBoolean("KEY_REGIST_FROM_APP");
        mForwardOuterAppData = (UIOuterAppData) bundle.get("KEY_OUTER_APP_DATA");

        POSInducePreferencesUtil.updatePOSInducePreference(this);

        // The layout must be set before initializeLayout, which looks up every view by id.
        CommonContext.setFmActivity(this);
        setContentView(R.layout.act_n_login_pos_induce);

        mHandler = new Handler();

        // 태블릿에서는 화면 방향을 고정한다.
        if (DeviceUtil.isTablet(this))
            DeviceUtil.lockOrientation(this);

        initializeLayout();
        // The loading state stays up until startScene hides it 500 ms after both requests have
        // answered.
        showLoading();

        // The listener is registered before the request is made so that the user-info callback
        // reaches onAccountUserInfoModified.
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
        PoLinkUserInfo.getInstance().requestUserInfo();

        // Same order for the invite text: set the listener first, then request; the answer arrives
        // in OnHttpGetInvitePcOfficeText or in one of the OnHttpFail overloads.
        PoLinkHttpInterface.getInstance().setOnHttpInAppMediaListener(this);
        PoLinkHttpInterface.getInstance().IHttpGetInAppMediaInvitePcOfficeText(PoInappMediaReqDataUtil.getServerLanguageType(this), PoInappMediaReqDataUtil.getDeviceType(this), PoInappMediaReqDataUtil.getappVersion(this));

        // PC설치 가이드 페이지부터 시작
        updateActCreateLog("Login", "PCOfficeInstall1");
    }

    /**
     * Binds every view and puts the screen into its pre-scene state: the illustration, dot line,
     * plane and scene 3 panel stay invisible, and the bottom text, close button, key panel and
     * button bar are gone until updateLayout and the animations show them.
     */
    private void initializeLayout() {
        mIvBackground = (ImageView)findViewById(R.id.ivBackground);
        mSvScrollView = (ScrollView)findViewById(R.id.svScrollView);
        mRlScrollContainer = (RelativeLayout)findViewById(R.id.rlScrollContainer);
        mTvTitle = (TextView)findViewById(R.id.tvTitle);
        mTvDescription = (TextView)findViewById(R.id.tvDescription);

        mIvPCAndMobile = (ImageView)findViewById(R.id.ivPCAndMobile);
        mIvPCAndMobile.setVisibility(View.INVISIBLE);
        mIvPCAndMobile.setOnClickListener(this);

        mRlDotLineContainer = (RelativeLayout)findViewById(R.id.rlDotLineContainer);
        mIvDotCircle = (ImageView)findViewById(R.id.ivDot);
        mIvDotLine = (ImageView)findViewById(R.id.ivDotLine);
        mRlDotLineContainer.setVisibility(View.INVISIBLE);

        mTvScene1Bottom = (TextView)findViewById(R.id.tvScene1Bottom);
        mTvScene1Bottom.setVisibility(View.GONE);

        mIbReset = (ImageButton)findViewById(R.id.ivReset);
        mIbReset.setVisibility(View.GONE);
        mIbClose = (ImageButton)findViewById(R.id.ivClose);
        mIbClose.setVisibility(View.GONE);

        mllPOSDescription = (LinearLayout)findViewById(R.id.llPOSDescription);
        mllPOSDescription.setVisibility(View.GONE);
        mTvPOSDescTitle1 = (TextView)findViewById(R.id.tvPOSDescTitle1);
        mTvPOSDescTitle2 = (TextView)findViewById(R.id.tvPOSDescTitle2);
        mTvPOSInstallCode = (TextView)findViewById(R.id.tvPOSInstallCode);
        mPbPOSCodeProgress = (ProgressBar)findViewById(R.id.pbPOSCodeProgress);
        mTvRemainTimeText = (TextView)findViewById(R.id.tvPOSInstallRemainTime);
        mTvReAssignCode = (TextView)findViewById(R.id.tvReAssignCode);
        // Adds the underline flag to whatever paint flags the view already has, so the link for
        // requesting a new key looks clickable.
        mTvReAssignCode.setPaintFlags(mTvReAssignCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mTvReAssignCode.setOnClickListener(this);
        mtvPOSInstallURL = (TextView)findViewById(R.id.tvPOSInstallURL);

        mllButton = (LinearLayout)findViewById(R.id.llButton);
        mllButton.setVisibility(View.GONE);
        mBtnBottom = (Button)findViewById(R.id.btnBottom);

        mllScene3Description = (LinearLayout)findViewById(R.id.llScene3Description);
        mllScene3Description.setVisibility(View.INVISIBLE);
        mTvScene3Title = (TextView)findViewById(R.id.tvScene3Title);
        mTvScene3Description = (TextView)findViewById(R.id.tvScene3Description);

        mIvPlane = (ImageView)findViewById(R.id.ivPlane);
        mIvPlane.setVisibility(View.INVISIBLE);
        mIvPlaneShadow = (ImageView)findViewById(R.id.ivPlaneShadow);
        mIvPlaneShadow.setVisibility(View.INVISIBLE);

        mIbReset.setOnClickListener(this);
        mIbClose.setOnClickListener(this);
        mBtnBottom.setOnClickListener(this);

        // Scene 0 marks the loading phase; startScene moves it to 1.
        mCurrentScene = 0;

        //폰트변경.
        FontUtils.setRobotoFont(this, mTvDescription, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mTvScene1Bottom, FontUtils.RobotoFontType.REGULAR);
        FontUtils.setRobotoFont(this, mTvPOSDescTitle1, FontUtils.RobotoFontType.REGULAR);
        FontUtils.setRobotoFont(this, mTvPOSDescTitle2, FontUtils.RobotoFontType.REGULAR);
        FontUtils.setRobotoFont(this, mTvPOSInstallCode, FontUtils.RobotoFontType.REGULAR);
        FontUtils.setRobotoFont(this, mTvRemainTimeText, FontUtils.RobotoFontType.REGULAR);
        FontUtils.setRobotoFont(this, mTvReAssignCode, FontUtils.RobotoFontType.REGULAR);
        FontUtils.setRobotoFont(this, mTvScene3Title, FontUtils.RobotoFontType.THIN);
        FontUtils.setRobotoFont(this, mTvScene3Description, FontUtils.RobotoFontType.REGULAR);

        // The install link text is replaced only when isKTServiceUser() holds, or else for the
        // China flavour; anyone else keeps the text from the layout.
        if (PoLinkUserInfo.getInstance().isKTServiceUser()) {
            mtvPOSInstallURL.setText(getString(R.string.pos_induce_link_kt_only));
        } else if (PoLinkServiceUtil.isFlavourChina()) {
            mtvPOSInstallURL.setText(getString(R.string.pc_install_induce_china_only));
        }
    }

    private void updateSean1Desc(PoResultGetInvitePcOffice invitePcOfficeData) {
        mTvTitle.setText("");
        mBtnBottom.setText("");
        mTvScene1Bottom.setText("");
    }

    /**
     * Cancelling and nulling the timer stops countdown ticks, and the already queued tick sees
     * null and returns; removing the user-info listener stops callbacks into a destroyed activity.
     */
    @Override
    protected void onDestroy() {

        if(mRemainTimeTimer != null) {
            mRemainTimeTimer.cancel();
            mRemainTimeTimer = null;
        }

        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
        super.onDestroy();
    }

    /*
     * 로그인 백그라운드 화면 표시.
     */
    private void initBackground() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentScene <= 0) {
                    mBackgroundTask = new BackgroundImageAsyncTask(ActNLoginPOSInduce.this, R.drawable.login_bg, mIvBackground, true, ActNLoginPOSInduce.this);
                    mBackgroundTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }, 50);
    }

    /**
     * Fades in the title and description, which share one AnimationSet and slide down from 20% of
     * their own height above, while the illustration fades in and slides up from 20% below; all of
     * it lasts 1000 ms.
     */
    private void startScene1Animation() {
        AlphaAnimation alphaAnimationTitle = new AlphaAnimation(0, 1);
        TranslateAnimation translateAnimationTitle = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.2f,
                Animation.RELATIVE_TO_SELF, 0);

        AnimationSet animationSetTitle = new AnimationSet(true);
        animationSetTitle.setDuration(1000);
        animationSetTitle.setRepeatCount(0);

        animationSetTitle.addAnimation(alphaAnimationTitle);
        animationSetTitle.addAnimation(translateAnimationTitle);

        mTvTitle.startAnimation(animationSetTitle);
        mTvDescription.startAnimation(animationSetTitle);

        mIvPCAndMobile.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimationImage = new AlphaAnimation(0,1);
        TranslateAnimation translateAnimationImage = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0);
        AnimationSet animationSetImage = new AnimationSet(true);
        animationSetImage.setDuration(1000);
        animationSetImage.setRepeatCount(0);
        animationSetImage.addAnimation(alphaAnimationImage);
        animationSetImage.addAnimation(translateAnimationImage);
        animationSetImage.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // The close button only appears once the intro has finished, so scene 1 cannot be
            // skipped halfway through its animation.
            @Override
            public void onAnimationEnd(Animation animation) {
                //애니메이션 종료 시점에 닫기버튼 노출
                mIbClose.setVisibility(View.VISIBLE);
                prepareData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mIvPCAndMobile.startAnimation(animationSetImage);

        // Starting at alpha 0 before animating to 1 keeps the text from flashing at full opacity
        // for one frame after it becomes visible.
        mTvScene1Bottom.setVisibility(View.VISIBLE);
        mTvScene1Bottom.setAlpha(0.0f);
        mTvScene1Bottom.animate().alpha(1.0f).setDuration(1000);

        mRlDotLineContainer.setVisibility(View.VISIBLE);
        mRlDotLineContainer.setAlpha(0.0f);
        mRlDotLineContainer.animate().alpha(1.0f).setDuration(1000);
    }

    /**
     * Moves the illustration up under the title and shrinks it to 72%, then slides the key panel
     * in below it; example: llTitle top 100 plus title height 200 gives a target of 300, an image
     * top of 900 gives moveDelta 600, and a container 1500 tall gives 0.4, i.e. 40% of the parent,
     * which is 600 px.
     */
    private void startScene2Animation() {
        mTvScene1Bottom.animate().alpha(0.0f).translationY(35.0f).setDuration(1000);
        mRlDotLineContainer.animate().alpha(0.0f).setDuration(1000);

        float scale = 0.72f;
        float moveTargetY = findViewById(R.id.llTitle).getTop() + mTvTitle.getHeight();
        float moveDelta = mIvPCAndMobile.getTop() - moveTargetY;
        // The translation is relative to the parent, so the pixel distance is divided by a parent
        // height; the centered branch in updateLayout only runs when the scroll view and container
        // heights are equal, and the scroll view height is used in that case.
        float moveDeltaScale = moveDelta / mSvScrollView.getHeight();
        if(!mImageCentered)
            moveDeltaScale = moveDelta / mRlScrollContainer.getHeight();

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -moveDeltaScale
        );

        // The pivot is at the top centre (0.5, 0.0), so shrinking keeps the top edge where the
        // translation puts it and pulls the bottom up.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(1000);
        animationSet.setRepeatCount(0);
        // With fill-after the image keeps its moved and scaled look, but its layout position does
        // not change, so getTop() and getBottom() still return the original values that later
        // calculations rely on.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(scaleAnimation);

        mIvPCAndMobile.startAnimation(animationSet);

        mTvDescription.animate().alpha(0).setDuration(1000);

        // The panel's top margin is derived from the image's unmoved bottom minus the lift; with
        // bottom 1400 and moveDelta 600 the non-centered branch gives 800, and the centered branch
        // takes away 600 × 0.72 = 432, giving 968.
        RelativeLayout.LayoutParams llPOSDescriptionParam = (RelativeLayout.LayoutParams) mllPOSDescription.getLayoutParams();
        if(mImageCentered)
            llPOSDescriptionParam.topMargin = (int)(mIvPCAndMobile.getBottom() - moveDelta * scale);
        else
            llPOSDescriptionParam.topMargin = (int)(mIvPCAndMobile.getBottom() - moveDelta);
        mllPOSDescription.setLayoutParams(llPOSDescriptionParam);

        mllPOSDescription.setVisibility(View.VISIBLE);
        // The panel starts one full panel height below its place and rises into it while fading
        // in.
        TranslateAnimation translateAnimationDesc = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        AnimationSet animationSetDesc = new AnimationSet(true);
        animationSetDesc.addAnimation(translateAnimationDesc);
        animationSetDesc.addAnimation(alphaAnimation);
        animationSetDesc.setDuration(1000);
        animationSetDesc.setRepeatCount(0);
        mllPOSDescription.startAnimation(animationSetDesc);

        //문구 변경
        mTvTitle.setAlpha(0.0f);
        mTvTitle.animate().alpha(1).setDuration(700);
    }

    /**
     * Fades out the scene 1 and 2 texts, lifts the illustration so its top sits 120 dp from its
     * parent's top, shows the scene 3 panel under it, and flies the plane and its shadow in.
     */
    private void startScene3Animation() {
        mTvTitle.animate().alpha(0.0f).setDuration(700);
        mTvDescription.animate().alpha(0.0f).setDuration(700);
        mTvScene1Bottom.animate().alpha(0.0f).setDuration(700);
        mRlDotLineContainer.animate().alpha(0.0f).setDuration(700);

        float bottomStatusBarFixHeight = 0.0f;
        Rect rectgle = new Rect();
        Window window= getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);

        // A visible-frame top of 0 is treated as no status bar offset, and then twice the status
        // bar height is added to the divisor used for the plane's climb.
        int statusBarHeight = rectgle.top;
        if(statusBarHeight == 0)
            bottomStatusBarFixHeight = DeviceUtil.getStatusBarHeight(this) * 2.0f;

        // This translation is relative to the image itself, so the pixel lift is divided by its
        // height; example: top 900, 120 dp = 360 px, height 600 gives 0.9, so the image moves up
        // 540 px and its top lands at 360 px. Starting this animation replaces scene 2's
        // filled-after move and scale.
        float moveToY = (float)(mIvPCAndMobile.getTop() - (int)DeviceUtil.convertDpToPixel(120)) / mIvPCAndMobile.getHeight();
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -moveToY
        );
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);
        mIvPCAndMobile.startAnimation(translateAnimation);

        RelativeLayout.LayoutParams llScene3DescriptionParam = (RelativeLayout.LayoutParams) mllScene3Description.getLayoutParams();
        // The panel goes just under the lifted image: the unmoved bottom minus the lift in pixels,
        // 0.9 × 600 = 540 in the example above.
        llScene3DescriptionParam.topMargin = (int)(mIvPCAndMobile.getBottom() - moveToY * mIvPCAndMobile.getHeight());
        mllScene3Description.setLayoutParams(llScene3DescriptionParam);

        if(mImageCentered) {
            RelativeLayout.LayoutParams ivPlaneLayoutParams = (RelativeLayout.LayoutParams) mIvPlane.getLayoutParams();
            ivPlaneLayoutParams.topMargin += (int)(mIvPCAndMobile.getTop() - moveToY);
            // addRule with 0 as the anchor removes ALIGN_TOP, so the margin added here decides the
            // position.
            ivPlaneLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
            mIvPlane.setLayoutParams(ivPlaneLayoutParams);

            RelativeLayout.LayoutParams ivPlaneShadowLayoutParams = (RelativeLayout.LayoutParams) mIvPlaneShadow.getLayoutParams();
            ivPlaneShadowLayoutParams.topMargin += (int)(mIvPCAndMobile.getTop() - moveToY);
            ivPlaneShadowLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
            mIvPlaneShadow.setLayoutParams(ivPlaneShadowLayoutParams);
        }

        mllScene3Description.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimationDesc = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        AnimationSet animationSetDesc = new AnimationSet(true);
        animationSetDesc.addAnimation(translateAnimationDesc);
        animationSetDesc.addAnimation(alphaAnimation);
        animationSetDesc.setDuration(1000);
        animationSetDesc.setRepeatCount(0);
        mllScene3Description.startAnimation(animationSetDesc);

        // AnimationSet(true) shares one interpolator, but the set has no duration of its own, so
        // each child keeps its own (1000, 500 and 200 ms). The two translations add up, and
        // because the curve part stops at 500 ms while the main one runs 1000 ms, the plane's path
        // bends.
        float moveToYPlane = (float)(mIvPCAndMobile.getTop() - (int)DeviceUtil.convertDpToPixel(120)) / (mIvPlane.getHeight() + bottomStatusBarFixHeight);
        TranslateAnimation translateAnimationPlane = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -3,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 3,
                Animation.RELATIVE_TO_SELF, -moveToYPlane);
        translateAnimationPlane.setDuration(1000);

        TranslateAnimation translateAnimationPlaneCurve = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -3,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        translateAnimationPlaneCurve.setDuration(500);

        AlphaAnimation alphaAnimationPlane = new AlphaAnimation(0,1);
        alphaAnimationPlane.setDuration(200);

        AnimationSet animationSetPlane = new AnimationSet(true);
        animationSetPlane.addAnimation(translateAnimationPlane);
        animationSetPlane.addAnimation(translateAnimationPlaneCurve);
        animationSetPlane.addAnimation(alphaAnimationPlane);
        animationSetPlane.setRepeatCount(0);
        animationSetPlane.setFillAfter(true);
        mIvPlane.startAnimation(animationSetPlane);

        // The shadow rises by the same fraction of the plane's height as the plane itself, so the
        // two end up together.
        float moveToYPlaneShadow = (float)(mIvPCAndMobile.getTop() - (int)DeviceUtil.convertDpToPixel(120)) / (mIvPlane.getHeight() + bottomStatusBarFixHeight);
        TranslateAnimation translateAnimationPlaneShadow = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -moveToYPlaneShadow);
        AnimationSet animationSetPlaneShadow = new AnimationSet(true);
        animationSetPlaneShadow.addAnimation(translateAnimationPlaneShadow);
        animationSetPlaneShadow.addAnimation(alphaAnimation);
        animationSetPlaneShadow.setDuration(1000);
        animationSetPlaneShadow.setRepeatCount(0);
        animationSetPlaneShadow.setFillAfter(true);
        mIvPlaneShadow.startAnimation(animationSetPlaneShadow);
    }

    private void startEasterEggAnimation() {
        float moveToYPlane = (float)(mIvPCAndMobile.getTop() - (int)DeviceUtil.convertDpToPixel(120)) / mIvPlane.getHeight();
        TranslateAnimation translateAnimationPlaneUp = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, -moveToYPlane,
                Animation.RELATIVE_TO_SELF, -10.0f);
        translateAnimationPlaneUp.setDuration(1000);

        TranslateAnimation translateAnimationPlaneDown = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 3);
        translateAnimationPlaneDown.setDuration(300);

        AnimationSet animationSetPlane = new AnimationSet(true);
        animationSetPlane.addAnimation(translateAnimationPlaneUp);
        animationSetPlane.addAnimation(translateAnimationPlaneDown);
        animationSetPlane.setRepeatCount(0);
        animationSetPlane.setFillAfter(true);
        mIvPlane.startAnimation(animationSetPlane);
    }

    /**
     * Sets up the screen for mCurrentScene and starts its animation; each case posts the animation
     * through mHandler so it runs on a later main-thread message, after the layout and text
     * changes made here.
     */
    private void updateLayout() {
        switch(mCurrentScene) {

            case 1:
                mTvDescription.setVisibility(View.GONE);

                // Scene 1 removes the login background image and switches to a light solid colour
                // with dark text.
                findViewById(R.id.rlContainer).setBackgroundColor(Color.parseColor("#ebf0fa"));
                mTvTitle.setTextColor(Color.parseColor("#333333"));
                mTvDescription.setTextColor(Color.parseColor("#787d82"));
                mIvBackground.setImageDrawable(null);

                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                mTvDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                // B2B users get their own bottom text; for anyone else the layout text stays
                // unless updateScene1Desc replaces it.
                if(PoLinkUserInfo.getInstance().isB2BUser())
                    mTvScene1Bottom.setText(R.string.pos_induce_Scene1Bottom_B2B);

                LinearLayout.LayoutParams tvTitleParam = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
                LinearLayout.LayoutParams tvDescriptionParam = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
                tvTitleParam.topMargin = (int)DeviceUtil.convertDpToPixel(60);
                tvDescriptionParam.topMargin = (int)DeviceUtil.convertDpToPixel(14);
                mTvTitle.setLayoutParams(tvTitleParam);
                mTvDescription.setLayoutParams(tvDescriptionParam);


                // The default title and button text are set before updateScene1Desc, so any
                // non-empty server text wins.
                mTvTitle.setText(R.string.pos_induce_n_desc1);
                mllButton.setVisibility(View.VISIBLE);
                mBtnBottom.setText(R.string.usePcOffice);

                // The title stays hidden until the posted runnable, so the default and server
                // texts are never seen before the intro animation.
                mTvTitle.setVisibility(View.INVISIBLE);

                updateScene1Desc();

                // When the content is shorter than the viewport, the container is stretched to the
                // viewport height minus 48 dp so the illustration and dot line can spread over the
                // screen.
                if(mSvScrollView.getHeight() > mRlScrollContainer.getHeight()) {
                    ViewGroup.LayoutParams rlScrollContainerLayoutParams = mRlScrollContainer.getLayoutParams();
                    rlScrollContainerLayoutParams.height = (int)(mSvScrollView.getHeight() - DeviceUtil.convertDpToPixel(48));
                    mRlScrollContainer.setLayoutParams(rlScrollContainerLayoutParams);
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvTitle.setVisibility(View.VISIBLE);

                        // Only a container that exactly fills the scroll view is rearranged; a
                        // taller, scrolling container keeps the layout from the XML.
                        if (mSvScrollView.getHeight() == mRlScrollContainer.getHeight()) {
                            int imageCenterY = mIvPCAndMobile.getTop() + mIvPCAndMobile.getHeight() / 2;
                            // Example: container 1800, image top 500 and height 400 gives a centre
                            // of 700, less than 900, so the image is moved to the true centre.
                            if (imageCenterY < mRlScrollContainer.getHeight() / 2) {
                                RelativeLayout.LayoutParams ivPCAndMobileParam = (RelativeLayout.LayoutParams) mIvPCAndMobile.getLayoutParams();
                                ivPCAndMobileParam.topMargin = 0;
                                ivPCAndMobileParam.addRule(RelativeLayout.BELOW, 0);
                                // -1 is RelativeLayout.TRUE; together with removing BELOW this
                                // centres the image in the container.
                                ivPCAndMobileParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                                mIvPCAndMobile.setLayoutParams(ivPCAndMobileParam);
                                mImageCentered = true;

                                // Posted again because the image's new position is only known
                                // after the centering change has been laid out.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        RelativeLayout.LayoutParams ivDotLineContainerParam = (RelativeLayout.LayoutParams) mRlDotLineContainer.getLayoutParams();
                                        ivDotLineContainerParam.addRule(RelativeLayout.BELOW, 0);
                                        ivDotLineContainerParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                                        mRlDotLineContainer.setLayoutParams(ivDotLineContainerParam);

                                        RelativeLayout.LayoutParams ivDotLineLayoutParam = (RelativeLayout.LayoutParams) mIvDotLine.getLayoutParams();
                                        // The line fills what is left under the image and dot,
                                        // less 20 dp; example: scroll view 1800, image bottom
                                        // 1100, dot 40 and 20 dp = 60 px gives 600.
                                        ivDotLineLayoutParam.height = (int) (mSvScrollView.getHeight() - (mIvPCAndMobile.getBottom() + mIvDotCircle.getHeight()) - DeviceUtil.convertDpToPixel(20));
                                        mIvDotLine.setLayoutParams(ivDotLineLayoutParam);
                                    }
                                });

                            } else {
                                RelativeLayout.LayoutParams ivDotLineLayoutParam = (RelativeLayout.LayoutParams) mIvDotLine.getLayoutParams();
                                // Otherwise the dot line is only ever lengthened to reach the
                                // bottom, never shortened.
                                int reasonableHeight = mSvScrollView.getHeight() - (mIvPCAndMobile.getBottom() + mIvDotCircle.getHeight());
                                if (ivDotLineLayoutParam.height < reasonableHeight) {
                                    ivDotLineLayoutParam.height = reasonableHeight;
                                    mIvDotLine.setLayoutParams(ivDotLineLayoutParam);
                                }
                            }
                        }

                        startScene1Animation();
                    }
                });

                break;

            case 2:
                // The old key is cleared and the panel hidden here; startScene2Animation makes the
                // panel visible again as it slides in.
                mTvPOSInstallCode.setText("");
                mllPOSDescription.setVisibility(View.INVISIBLE);
                requestSecurityKey();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvTitle.setText(R.string.pos_induce_SecurityKeyTitle);
                        mBtnBottom.setText(R.string.pos_induce_btnBottom_complete);

                        mPbPOSCodeProgress.setVisibility(View.VISIBLE);

                        startScene2Animation();
                    }
                });

                recordPageEvent("PCOfficeInstall2");
            break;

            case 3:
                mBtnBottom.setText(R.string.string_common_button_ok);

                // Temporary users get a fixed text; others get a text with their email, and the
                // email is drawn in blue.
                if (PoLinkUserInfo.getInstance().isUserStatusTemporary()) {
                    mTvScene3Description.setText(R.string.pos_induce_Scene3Description_QQ);
                } else {
                    String userEmail = PoLinkUserInfo.getInstance().getUserEmail();
                    String decriptionText = getString(R.string.pos_induce_search_Scene3Description, userEmail);
                    SpannableStringBuilder builder = new SpannableStringBuilder(decriptionText);

                    // The span range assumes the formatted string contains the email exactly; 0x21
                    // is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                    int startIndex = decriptionText.indexOf(userEmail);
                    int endIndex = decriptionText.indexOf(userEmail) + userEmail.length();
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1D7FF9")), startIndex, endIndex, 0x21);
                    mTvScene3Description.setText(builder);
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mllScene3Description.setVisibility(View.VISIBLE);
                        mIvPlane.setVisibility(View.VISIBLE);
                        mIvPlaneShadow.setVisibility(View.VISIBLE);

                        startScene3Animation();
                    }
                });

                recordPageEvent("PCOfficeInstall3");
            break;
        }
    }

    /**
     * Only non-empty server strings are applied, so a null or empty field keeps the text already
     * in the view.
     */
    private void updateScene1Desc() {
        if (!TextUtils.isEmpty(mServerGetTitle))
            mTvTitle.setText(mServerGetTitle);
        if (!TextUtils.isEmpty(mServerGetbody))
            mTvScene1Bottom.setText(mServerGetbody);
        if (!TextUtils.isEmpty(mServerGetButton))
            mBtnBottom.setText(mServerGetButton);
    }

    /**
     * Shared by the first entry into scene 2 and by the link for a new key: it stops any running
     * countdown, shows the spinner, clears the old key and timer text, and hides the link until
     * the result or a failure arrives.
     */
    private void requestSecurityKey() {
        if(mRemainTimeTimer != null)
            mRemainTimeTimer.cancel();

        mPbPOSCodeProgress.setVisibility(View.VISIBLE);
        mTvPOSInstallCode.setText("");
        mTvRemainTimeText.setText("");
        mTvReAssignCode.setVisibility(View.GONE);

        // The listener is registered again before the request so that the result reaches
        // OnAccountResultSecurityKeyGenerate.
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
        PoLinkUserInfo.getInstance().requestSecurityKeyGenerate();
    }

    /**
     * Runs once the scene 1 intro has finished, so the drive sync and portrait request don't run
     * while the onboarding is loading.
     */
    private void prepareData()
    {
        PoLinkDriveUtil.synchronizePoDrive(this);
        PoLinkUserInfo.getInstance().requestUserPortrait();
    }

    /**
     * Scene 1 goes on to the key scene; in scenes 2 and 3 the button leaves for the home screen.
     * In scene 0 nothing happens, because the button bar is still gone.
     */
    private void onClickBottomButton() {

        switch(mCurrentScene) {
            case 1:
                mCurrentScene = 2;
                updateLayout();
            break;

            case 2:
                startFileBrowser();
            break;

            case 3:
                startFileBrowser();
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.ivReset:
            resetAnimation();
            break;

        // Closing the intro skips the key scene and goes to scene 3, first requesting the
        // install-download email.
        case R.id.ivClose:
            switch(mCurrentScene) {
                case 1:
                    mCurrentScene = 3;
                    PoLinkHttpInterface.getInstance().IHttpSendMailPcOfficeDownload(PoHTTPDefine.SendEmailPcInstallType.LOGIN);
                    updateLayout();
                break;

                case 2:
                    startFileBrowser();
                break;

                case 3:
                    startFileBrowser();
                break;
            }
            break;

        case R.id.btnBottom:
            onClickBottomButton();
            break;

        case R.id.tvReAssignCode:
            requestSecurityKey();
            break;
        }
    }

    private void resetAnimation() {
        mIvPCAndMobile.setVisibility(View.VISIBLE);
        mIvDotLine.setVisibility(View.INVISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setAlpha(1);
        mTvDescription.setVisibility(View.VISIBLE);
        mTvDescription.setAlpha(1);

        mllPOSDescription.setVisibility(View.INVISIBLE);
        mIvPCAndMobile.setVisibility(View.INVISIBLE);
        mTvScene1Bottom.setVisibility(View.GONE);
        mllScene3Description.setVisibility(View.INVISIBLE);
        mIvPlane.setVisibility(View.INVISIBLE);
        mIvPlaneShadow.setVisibility(View.INVISIBLE);

        mCurrentScene = 1;
        updateLayout();
    }

    private void runEasterEgg() {
        if(mCurrentScene == 3) {
            mEasterEggCount++;
            if(mEasterEggCount >= 10) {
                startEasterEggAnimation();
                mEasterEggCount = 0;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the intro also goes to scene 3 but sends the sync-download email instead; from
        // any other scene, scene 0 included, it leaves for the home screen.
        if(mCurrentScene == 1) {
            mCurrentScene = 3;
            PoLinkHttpInterface.getInstance().IHttpSendMailSyncDownload();
            updateLayout();
        } else {
            startFileBrowser();
        }
    }

    /**
     * The only exit from this screen: it forwards the registration flag and the outer-app data,
     * then finishes, so back from ActNHome does not come back here.
     */
    private void startFileBrowser() {
        Intent intent = new Intent(this, ActNHome.class);
        intent.putExtra("KEY_REGIST_FROM_APP", mRegistFromApp);
        intent.putExtra("KEY_OUTER_APP_DATA", mForwardOuterAppData);
        startActivity(intent);
        finish();
    }

    /**
     * Called from both request callbacks and from the background-image callback; nothing happens
     * until both flags are true. A user with PC installs leaves at once, and anyone else is shown
     * scene 1 after a 500 ms delay.
     */
    private void startScene() {
        if (mUserInfoReady && mDescInfoReady) {
            if (mPcOfficeCount > 0) {
                startFileBrowser();
            } else {
                // The time of showing is recorded only on the path that really shows the
                // onboarding.
                PcOfficeInduceUtil.updateInduceShowTime(this);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        mCurrentScene = 1;
                        updateLayout();
                    }
                }, 500);
            }
        }
    }

    /**
     * The remaining time arrives in seconds and becomes an absolute deadline; example: 180 gives
     * now + 180,000 ms. The task runs at once and then every 999 ms, and each tick works out the
     * rest from the clock, so drift does not add up.
     */
    private void setRemainTime(long securityKeyRemainTime) {
        final long securityKeyExpireTime = System.currentTimeMillis() + securityKeyRemainTime * 1000;
        mRemainTimeTimer = new Timer();
        mRemainTimeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so view updates are moved to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mRemainTimeTimer == null)
                            return;

                        long currentTime = System.currentTimeMillis();
                        long remainTimeMillis = securityKeyExpireTime - currentTime;
                        // Once the deadline has passed, every later tick writes the expired state
                        // again and shows the link for a new key; the timer keeps running until it
                        // is cancelled by requestSecurityKey or onDestroy.
                        if(remainTimeMillis <= 0) {
                            mTvReAssignCode.setVisibility(View.VISIBLE);
                            mTvPOSInstallCode.setText(R.string.pos_induce_SecurityKey_expired);
                            mTvPOSInstallCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            mTvRemainTimeText.setText(R.string.pos_induce_remainTime_expired);
                        }
                        else {
                            String remainTime = StringUtil.convertRemainFormat("%02d:%02d", remainTimeMillis);
                            String remainTimeText = getString(R.string.pos_induce_remainTime, remainTime);
                            SpannableStringBuilder builder = new SpannableStringBuilder(remainTimeText);

                            // The formatted time is found by indexOf and coloured blue; example:
                            // 65,000 ms left formats one value that then appears once inside the
                            // localised sentence.
                            int startIndex = remainTimeText.indexOf(remainTime);
                            int endIndex = remainTimeText.indexOf(remainTime) + remainTime.length();
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1d7ff9")), startIndex, endIndex, 0x21);
                            mTvRemainTimeText.setText(builder);
                        }
                    }
                });
            }
        }, 0, 999);
    }

    /**
     * Only the first notification counts; later user-info changes do not reset pcOfficeCount or
     * restart the flow.
     */
    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData prevUserInfo, PoLinkUserInfoData newUserInfo) {

        if(mUserInfoReady == false) {
            mPcOfficeCount = newUserInfo.pcOfficeCount;
            mUserInfoReady = true;
            startScene();
        }
    }

    @Override
    public void OnBackgroundImageApplied() {
        // Checks readiness again; this does nothing unless both request flags are already set.
        startScene();
    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {
        // Brings back the large key font, since the expired and failed states shrink it to 17 sp.
        mTvPOSInstallCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        mPbPOSCodeProgress.setVisibility(View.GONE);
        mTvReAssignCode.setVisibility(View.GONE);

        mTvPOSInstallCode.setText(oAccountResultData.securityKey);
        setRemainTime(oAccountResultData.securityKeyRemainTime);
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int result, String msg) {
        // 10036: 보안키 생성 요청, 1: PC오피스 초대 문구 요청
        if (requestData.subCategoryCode == 10036) {
            // A failed key request looks the same as an expired key, so the user can retry through
            // the same link.
            mPbPOSCodeProgress.setVisibility(View.GONE);
            mTvReAssignCode.setVisibility(View.VISIBLE);

            mTvPOSInstallCode.setText(R.string.pos_induce_SecurityKey_expired);
            mTvPOSInstallCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        } else if (requestData.subCategoryCode == 1) {
            // A failed invite-text request still counts as ready, so the flow starts with the
            // default strings instead of waiting forever.
            mDescInfoReady = true;
            startScene();
        }
    }

    /**
     * This overload has no message and only handles the invite-text failure, letting the flow go
     * on with the defaults.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int result) {
        if (requestData.subCategoryCode == 1) {
            mDescInfoReady = true;
            startScene();
        }
    }

    @Override
    public void OnHttpGetInvitePcOfficeText(PoResultGetInvitePcOffice invitePcOfficeData) {
        // Guarded so a late or repeated answer cannot start the scene twice; a null payload still
        // marks it ready and leaves the server strings null.
        if(mDescInfoReady == false) {
            mDescInfoReady = true;

            if(invitePcOfficeData != null) {
                mServerGetTitle = invitePcOfficeData.title;
                mServerGetbody = invitePcOfficeData.body;
                mServerGetButton = invitePcOfficeData.button;
            }
            startScene();
        }
    }
}
