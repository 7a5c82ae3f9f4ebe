/*
 * Drives the screen that finishes a Facebook or Google sign-in, registration or account
 * integration after the provider step. onCreate reads the provider type from the launching intent.
 * updateLayout reads the current login state from the shared PoLinkLoginSetupData singleton, shows
 * the password row or the terms row to match, and for LOGIN and SWITCH states starts the request
 * at once. Button clicks and server callbacks (OnHttpOAuthLoginResult, handleSwitchSnsLogin,
 * OnAccountResultEmailLoginInfo) rewrite that shared state and call updateLayout again, so the
 * singleton, not this activity, holds the flow's state. Outcomes go back to the caller as
 * setResult codes before finish.
 */
package com.privenex.service.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;
import com.google.android.gms.plus.model.people.Person;
import com.privenex.common.CoLog;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.office.link.R;
import com.privenex.service.data.GooglePlusUserInfo;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.data.PoLinkLoginSetupData.FacebookLoginState;
import com.privenex.service.data.PoLinkLoginSetupData.GooglePlusLoginState;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.login.activity.ActNLoginFindPw;
import com.privenex.service.util.BackgroundImageAsyncTask;
import com.privenex.util.BitmapUtil;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.privenex.util.FontUtils.RobotoFontType;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Listens to the password field as a TextWatcher so the start button is re-evaluated on each edit,
 * and handles clicks on the terms checkbox, the start button and the find-password link.
 */
public class ActNLoginSNS extends ActNLoginBase implements TextWatcher, View.OnClickListener
{
    /**
     * Values expected under KEY_SNS_TYPE. Most methods test for SNS_TYPE_FACEBOOK and treat any
     * other value as Google, but doSNSRegist tests for SNS_TYPE_GOOGLEPLUS and treats any other
     * value as Facebook, so only these two values take matching branches everywhere.
     */
    public static final String SNS_TYPE_FACEBOOK = "FACEBOOK";
    public static final String SNS_TYPE_GOOGLEPLUS = "GOOGLE";

    /**
     * Intent extra key that onCreate reads into mSNSType.
     */
    public static final String KEY_SNS_TYPE = "KEY_SNS_TYPE";

    private static final String TAG = ActNLoginSNS.class.getSimpleName();

    RelativeLayout mRlContainer;
    ImageView mIvBackground;

    LinearLayout mLlTitle;
    TextView mTvTitle;
    TextView mTvDescription;

    ProfilePictureView mIvThumbFacebook;
    ImageView mIvThumbGoogle;
    TextView mTvName;
    TextView mTvEmail;

    RelativeLayout mRlPw;
    ImageButton mIbShowPw;
    EditText mEtPw;

    RelativeLayout mRlTerm;
    CheckBox mCbTermCheck;
    TextView mTvTerm;

    RelativeLayout mRlBtnContainer;
    Button mBtnStart;
    TextView mTvFindPw;

    /**
     * Replaced in onCreate by the KEY_SNS_TYPE extra, before any method compares it.
     */
    private String mSNSType = "";

    /**
     * Cached copies of the singleton's state, refreshed only by updateLayout; checkEmptyInputText
     * reads these copies, while onClickLoginFacebook and onClickLoginGooglePlus read the singleton
     * directly.
     */
    private FacebookLoginState mFacebookLoginState;
    private GooglePlusLoginState mGooglePlusLogin;

    /**
     * Must be assigned before initializeLayout runs, because that method uses it to set the
     * checkbox visibility.
     */
    boolean mEnableCheckTerm;
    /**
     * Setup order matters: the terms flag is computed, the extras are read, and only then is the
     * layout inflated, bound and filled for the current state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The same two DeviceExistChecker flags later decide whether the REGIST states show the
        // device-exists dialog.
        CoLog.d(TAG, "[x1210x] onCreate() device exists = " + DeviceExistChecker.getInstance().getDeviceExists() + ", received = " + DeviceExistChecker.getInstance().getDeviceExistsReceived());
        // A create-log entry is written only when none exists yet, so re-creating the activity
        // does not add a second one.
        if (! existCreateLogData()) {
            updateActCreateLog("Login", null);
        }

        // The terms checkbox is shown only for Chinese or Korean locales. Elsewhere it stays GONE,
        // and checkEmptyInputText does not require it to be checked in the regist states.
        mEnableCheckTerm = DeviceUtil.isLocaleChina( this ) || DeviceUtil.isLocaleKorea( this );

        // Launching without extras is a precondition failure and crashes at once with the thrown
        // exception.
        Bundle bundle = getIntent().getExtras();
        if ( bundle == null )
            throw new NullPointerException("SNSLogin activity has no param");
        
        mSNSType = bundle.getString(KEY_SNS_TYPE);

        // setContentView must come first, because initializeLayout looks up views by id and
        // updateLayout uses the fields that lookup fills.
        setContentView(R.layout.act_n_login_sns);
        initializeLayout();
        updateLayout();
    }

    /**
     * Two request codes are handled here: 1111, answered by result 1112, and 19, the
     * ActFindAccount screen opened from the device-exists dialog. Any other request or result code
     * is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1111 && resultCode == 1112)
        {
        	// In the DMFI guest-switch case only a logout is requested, and the screen stays open.
        	// The finish happens later in OnAccountResult, when the logout answer arrives.
        	if ( needOragneDMFIRegist() && PoLinkLoginSetupData.getInstance().isSwitchGuest())
        	{
                if (PoLinkUserInfo.getInstance().isLogin())
                    requestLogout();
            }
        	else
        	{
	            // Outside that case, a logged-in user is logged out, and otherwise the screen
	            // simply closes.
	            if (PoLinkUserInfo.getInstance().isLogin())
	                requestLogout();
	            else
	                finish();
        	}
        }
        else if ( requestCode == 19 )
        {
            // 계정 찾기 결과를 호출한 화면으로 전달
            if ( resultCode == ActFindAccount.RESULT_ACCOUNT_LOGIN
                    || resultCode == ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS
                    || resultCode == ActFindAccount.RESULT_ACCOUNT_NOT_EXIST )
            {
                // Any other ActFindAccount result code leaves this screen open.
                setResult(resultCode);
                finish();
            }
        }
    }

    /**
     * The base class handles the answer first. Then a completed logout in the DMFI guest-switch
     * case closes the screen with result 109, finishing the flow that onActivityResult started
     * with requestLogout.
     */
    @Override
    public void OnAccountResult(PoAccountResultData oAccountResultData)
    {
        super.OnAccountResult(oAccountResultData);

        if ( oAccountResultData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOGOUT && needOragneDMFIRegist())
        {
        	if ( PoLinkLoginSetupData.getInstance().isSwitchGuest() )
        	{
        		setResult(109);
        		finish();
        	}
        }
    }

    /**
     * Binds every view field, wires the listeners and applies the fonts. It needs the inflated
     * layout and runs once, from onCreate.
     */
    private void initializeLayout()
    {
        mRlContainer = (RelativeLayout)findViewById(R.id.rlContainer);

        mIvBackground = (ImageView)findViewById(R.id.ivBackground);

        mLlTitle = (LinearLayout)findViewById(R.id.llTitle);
        mTvTitle = (TextView)findViewById(R.id.tvTitle);
        mTvDescription = (TextView)findViewById(R.id.tvAccountDescription);

        mIvThumbFacebook = (ProfilePictureView)findViewById(R.id.ivThumbFacebook);
        mIvThumbGoogle = (ImageView)findViewById(R.id.ivThumbGooglePlus);
        mTvName = (TextView)findViewById(R.id.tvName);
        mTvEmail = (TextView)findViewById(R.id.tvEmail);

        mRlPw = (RelativeLayout)findViewById(R.id.rlPw);
        mIbShowPw = (ImageButton)findViewById(R.id.ibShowPw);
        mEtPw = (EditText)findViewById(R.id.etPw);

        mRlTerm = (RelativeLayout)findViewById(R.id.rlBtnTerm);
        mCbTermCheck = (CheckBox)findViewById(R.id.cbCheck);
        mTvTerm = (TextView)findViewById(R.id.tvTerm);

        mRlBtnContainer = (RelativeLayout)findViewById(R.id.rlBtnContainer);
        mBtnStart = (Button)findViewById(R.id.btnStart);
        mTvFindPw = (TextView)findViewById(R.id.tvFindPw);

        // Each edit of the password reaches onTextChanged, which re-enables or disables the start
        // button.
        mEtPw.addTextChangedListener(this);
        // Show the password in plain text only while the button is pressed
        mIbShowPw.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Changing the input type moves the cursor, so both branches put the selection
                // back at the end of the typed text.
                switch ( event.getAction() )
                {
                    case MotionEvent.ACTION_DOWN:
                        mEtPw.setInputType(InputType.TYPE_CLASS_TEXT);
                        mEtPw.setSelection(mEtPw.getText().length());

                        break;

                    // CANCEL is handled like UP, so dragging a finger off the button also masks
                    // the password again.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:

                        mEtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mEtPw.setSelection(mEtPw.getText().length());
                        break;
                }

                // Returning false leaves the event unconsumed, so the button's own press handling
                // still runs.
                return false;
            }
        });


        // Default title; updateLayout replaces it in the REGIST and INTEGRATE states.
        mTvTitle.setText( R.string.registAccount );
        mCbTermCheck.setOnClickListener(this);
        mCbTermCheck.setVisibility( mEnableCheckTerm ? View.VISIBLE : View.GONE );
        mBtnStart.setOnClickListener(this);
        mTvFindPw.setOnClickListener(this);

        FontUtils.setRobotoFont(this, mTvTitle, RobotoFontType.THIN);
        FontUtils.setRobotoFont(this, mTvDescription, RobotoFontType.LIGHT);

        FontUtils.setRobotoFont(this, mTvEmail, RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mTvName, RobotoFontType.LIGHT);

        FontUtils.setRobotoFont(this, mEtPw, RobotoFontType.LIGHT);

        FontUtils.setRobotoFont(this, mTvTerm, RobotoFontType.LIGHT);

        FontUtils.setRobotoFont(this, mBtnStart, RobotoFontType.LIGHT);

        // The title's parent must be a LinearLayout, or this cast throws ClassCastException. The
        // indicator height is added on top of the margin from the layout, so running this twice
        // would add it twice.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mTvTitle.getLayoutParams();
        params.topMargin += DeviceUtil.getIndicatorHeight(this);
        mTvTitle.setLayoutParams(params);


        // Underlines the whole find-password label, using the text it already got from the layout.
        String strFindPw = mTvFindPw.getText().toString();
        SpannableString findPw = new SpannableString(strFindPw);
        findPw.setSpan(new UnderlineSpan(), 0, strFindPw.length(), 0);
        mTvFindPw.setText(findPw);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    private void initBackground()
    {
        Handler handle = new Handler();
        handle.postDelayed(new Runnable()
        {
            public void run()
            {
                BackgroundImageAsyncTask bgTask =  new BackgroundImageAsyncTask( ActNLoginSNS.this, R.drawable.login_bg, mIvBackground, true);
                bgTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, 100);
    }


    /**
     * Reconfigures the screen for the current state. It runs from onCreate and again after each
     * callback that changes the state. Views a branch does not set keep their earlier values;
     * mTvFindPw is only ever made visible here, so its starting visibility comes from the layout.
     */
    private void updateLayout()
    {
        if (mSNSType.equals(SNS_TYPE_FACEBOOK))
        {
            mFacebookLoginState = PoLinkLoginSetupData.getInstance().getFacebookLoginState();
            // The early finish and return keep the switch below from running on a null enum, which
            // would throw NullPointerException.
            if ( mFacebookLoginState == null )
            {
                finish();
                return;
            }
        }
        else
        {
            mGooglePlusLogin = PoLinkLoginSetupData.getInstance().getGooglePlusLoginState();
            if ( mGooglePlusLogin == null )
            {
                finish();
                return;
            }
        }

        if (mSNSType.equals(SNS_TYPE_FACEBOOK))
        {
            mIvThumbFacebook.setVisibility(View.VISIBLE);
            mIvThumbGoogle.setVisibility(View.INVISIBLE);

            // A state without a case here, such as FACEBOOK_LOGIN_STATE_SWITCH_LOGIN, changes no
            // row visibility, but the user info and terms text below are still refreshed.
            switch (mFacebookLoginState)
            {
                case FACEBOOK_LOGIN_STATE_LOGIN:
                {
                    // 페이스북 계정 로그인 처리에서 바로 완료
                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.GONE);

                    mTvDescription.setText(R.string.loginFbAccountDescription);
                    // Starts the request right away. setEnableNext then disables the button,
                    // because checkEmptyInputText returns false for LOGIN.
                    onClickLoginFacebook();
                    setEnableNext();

                    break;
                }

                case FACEBOOK_LOGIN_STATE_REGIST:
                case FACEBOOK_LOGIN_STATE_SWITCH_REGIST:
                {
                    // 3) 최초 FB 로그인이며, 페이스북을 폴링 계정에 추가하여 가입하려는 상황의 처리
                    mTvTitle.setText(R.string.registAccount);

                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.VISIBLE);

                    mTvDescription.setText(R.string.loginFbAccountDescription);
                    setEnableNext();
                    // Registration and integration each log their own page event name; the
                    // automatic LOGIN and SWITCH paths log none.
                    recordPageEvent("SNSRegist");
                    break;
                }

                case FACEBOOK_LOGIN_STATE_INTEGRATE:
                case FACEBOOK_LOGIN_STATE_SWITCH_INTESTATE:
                {
                    // 3) 최초 FB 로그인이며, 페이스북을 폴링 계정에 추가하여 통합하려는 상황의 처리
                    mTvTitle.setText(R.string.sns_account_integrate);

                    // Integration needs the user's existing account password, so the password row
                    // and the find-password link appear and the terms row is hidden.
                    mRlPw.setVisibility(View.VISIBLE);
                    mRlTerm.setVisibility(View.GONE);
                    mTvFindPw.setVisibility(View.VISIBLE);

                    mTvDescription.setText(R.string.integrateFbAccountDescription);
                    setEnableNext();
                    recordPageEvent("SNSIntegrate");
                    break;
                }

                case FACEBOOK_LOGIN_STATE_SWITCH:
                {
                    // Switch Guest에서 email 계정 타입이 페이스북로그인 일 경우 바로 로그인을 시도하기 위한 화면
                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.GONE);

                    mTvDescription.setText(R.string.loginFbAccountDescription);
                    mTvDescription.setText(R.string.loginFbAccountDescription);
                    onClickLoginFacebook();
                    setEnableNext();
                    break;
                }
            }

            // When no Facebook user info is stored, the name, email and picture keep whatever they
            // showed before.
            PoLinkLoginSetupData.FacebookUserInfo userinfo = PoLinkLoginSetupData.getInstance().getFacebookUserInfo();
            if ( userinfo != null )
            {
                mTvName.setText( userinfo.getUserName() );
                mTvEmail.setText( PoLinkLoginSetupData.getInstance().getFacebookUserEmail() );
                // ProfilePictureView fetches the picture itself from the user id.
                mIvThumbFacebook.setProfileId(userinfo.getUserId());
            }
        }
        else
        {
            mIvThumbFacebook.setVisibility(View.INVISIBLE);
            mIvThumbGoogle.setVisibility(View.VISIBLE);

            switch (mGooglePlusLogin)
            {
                // Same layout as the Facebook LOGIN case: no rows are shown, and the Google
                // request starts at once.
                case GOOGLEPLUS_LOGIN_STATE_LOGIN:
                {
                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.GONE);

                    mTvDescription.setText(R.string.loginGpAccountDescription);
                    onClickLoginGooglePlus();
                    setEnableNext();
                    break;
                }

                case GOOGLEPLUS_LOGIN_STATE_REGIST:
                case GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST:
                {
                    mTvTitle.setText(R.string.registAccount);

                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.VISIBLE);

                    mTvDescription.setText(R.string.loginGpAccountDescription);
                    setEnableNext();
                    recordPageEvent("SNSRegist");
                    break;
                }

                case GOOGLEPLUS_LOGIN_STATE_INTEGRATE:
                case GOOGLEPLUS_LOGIN_STATE_SWITCH_INTEGRATE:
                {
                    mTvTitle.setText(R.string.sns_account_integrate);

                    mRlPw.setVisibility(View.VISIBLE);
                    mRlTerm.setVisibility(View.GONE);
                    mTvFindPw.setVisibility(View.VISIBLE);

                    mTvDescription.setText(R.string.integrateGpAccountDescription);
                    setEnableNext();
                    recordPageEvent("SNSIntegrate");
                    break;
                }
                case GOOGLEPLUS_LOGIN_STATE_SWITCH:
                {
                    // Switch Guest에서 email 계정 타입이 구글로그인 일 경우 바로 로그인을 시도하기 위한 화면
                    mRlPw.setVisibility(View.GONE);
                    mRlTerm.setVisibility(View.GONE);

                    mTvDescription.setText(R.string.loginGpAccountDescription);
                    onClickLoginGooglePlus();
                    setEnableNext();
                    break;
                }
            }

            // The Google photo comes from a URL, so it is downloaded off the UI thread by
            // GooglePlusPhotoDownloader and set when ready. Without a photo the image view keeps
            // its current content.
            GooglePlusUserInfo gpUserInfo = PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo();
            if ( gpUserInfo != null )
            {
                mTvName.setText( gpUserInfo.getPlusUserName() );
                mTvEmail.setText( gpUserInfo.getPlusUserEmail() );

                Person.Image gmsImage = gpUserInfo.getPlusUserPhoto();
                if ( gmsImage != null )
                    new GooglePlusPhotoDownloader().execute( new String[]{gmsImage.getUrl()});
            }
        }

        // The server URL is inserted into the HTML terms string, and LinkMovementMethod makes its
        // links tappable. This runs on every updateLayout, even when the terms row is hidden.
        mTvTerm.setText( Html.fromHtml( getString(R.string.polinkSNSAgreeTerm, PoLinkHttpInterface.getInstance().getServerUrl()) ) );
        mTvTerm.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private boolean isUserAgreeNeed()
    {
        Configuration config = getResources().getConfiguration();
        Locale currLocale = config.locale;

        boolean bNeedUserAgree = false;

        if ( currLocale.equals(Locale.KOREA) || currLocale.equals(Locale.KOREAN) )
        {
            // KR
            bNeedUserAgree = true;
        }
        else if ( currLocale.equals(Locale.CHINA) || currLocale.equals(Locale.PRC) || currLocale.equals(Locale.SIMPLIFIED_CHINESE) )
        {
            // CN
            bNeedUserAgree = true;
        }

        return bNeedUserAgree;
    }
    
    /**
     * Copies checkEmptyInputText's answer into the start button's enabled state. It is called
     * after each state change, each text edit and each checkbox click.
     */
    private void setEnableNext()
    {
        if ( checkEmptyInputText() )
            mBtnStart.setEnabled(true);
        else
            mBtnStart.setEnabled(false);
    }

    /**
     * Decides whether the start button is enabled. LOGIN states always return false because the
     * login already started automatically. INTEGRATE states need a password that is non-empty
     * after trimming. REGIST states need the terms box checked when it is shown. Any other state, such as SWITCH or
     * SWITCH_LOGIN, also returns false.
     */
    private boolean checkEmptyInputText()
    {
        // Stays false for any state not matched below, including a null state.
        boolean isComplete = false;

        if (mSNSType.equals(SNS_TYPE_FACEBOOK))
        {
            if (mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_LOGIN)
            {
                isComplete = false;
            }
            else if (mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_INTEGRATE
                    || mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH_INTESTATE)
            {
                // Trimming means a password of only spaces, for example "   ", keeps the button
                // disabled, although doSNSRegist stores the untrimmed text.
                if (TextUtils.isEmpty(mEtPw.getText().toString().trim())) {
                    isComplete = false;
                } else {
                    isComplete = true;
                }
            }
            else if (mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_REGIST
                    || mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH_REGIST)
            {
                // With the terms flag off (not China or Korea) this is true at once. With it on,
                // it follows the checkbox, e.g. unchecked gives false.
                isComplete = !mEnableCheckTerm || mCbTermCheck.isChecked();
            }
        }
        else
        {
            if (mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_LOGIN)
            {
                isComplete = false;
            }
            else if (mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_INTEGRATE
                    || mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_INTEGRATE)
            {
                isComplete = !TextUtils.isEmpty(mEtPw.getText().toString().trim());
            }
            else if (mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_REGIST
                    || mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST)
            {
                isComplete = !mEnableCheckTerm || mCbTermCheck.isChecked();
            }
        }

        return isComplete;
    }

    /**
     * A checkbox click only re-evaluates the button. Start dispatches to the handler for the
     * current provider. The find-password link opens ActNLoginFindPw without waiting for a result.
     */
    @Override
    public void onClick(View v)
    {
        if ( v.getId() == R.id.cbCheck )
        {
            setEnableNext();
        }
        else
        if ( v.getId() == R.id.btnStart )
        {
            recordClickEvent("Start");
            if (mSNSType.equals(SNS_TYPE_FACEBOOK))
                onClickLoginFacebook();
            else
                onClickLoginGooglePlus();
        }
        else if ( v.getId() == R.id.tvFindPw )
        {
            Intent intent = new Intent(this, ActNLoginFindPw.class);
            startActivity(intent);

            recordClickEvent("ForgetPassword");
        }
    }

    /**
     * Stores the typed password in the setup data, so REGIST states, whose password row is hidden,
     * store whatever text the field holds. Without guest switching it registers directly. With
     * guest switching, an offline-registered guest logs in (SWITCH state) or registers; any other
     * guest goes through PoLinkGuestLoginOperator, which reports back in OnSwitchGoogleResult or
     * OnSwitchFacebookResult.
     */
    private void doSNSRegist()
    {
        if (mSNSType.equals(SNS_TYPE_GOOGLEPLUS))
        {
            PoLinkLoginSetupData.getInstance().setGooglePlusPassword(mEtPw.getText().toString());


            if (! PoLinkLoginSetupData.getInstance().isSwitchGuest())
            {
            	doGooglePlusRegist();
            }
            else
            {
                if ( PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(this) )
                {
                	if (mGooglePlusLogin == GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH)
                    	doGooglePlusLogin();
                	else
                    	doGooglePlusRegist();
                }
                else
                {
                    // The listener has to be set before the switch call so that the answer reaches
                    // this activity.
                    PoLinkGuestLoginOperator.getInstance().setGuestSnsSwitchListener( this );
                    PoLinkGuestLoginOperator.getInstance().doGuestSwitchGoogle( this );
                }

                // Loading is shown only on the guest-switch paths. The direct regist call above
                // shows none here.
                showLoading();
            }
        }
        else
        {
            PoLinkLoginSetupData.getInstance().setFacebookPassword(mEtPw.getText().toString());

            if (! PoLinkLoginSetupData.getInstance().isSwitchGuest())
            {
                doFacebookRegist();
            }
            else
            {
                if ( PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(this) )
                {
                    if (mFacebookLoginState == FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH)
                        doFacebookLogin();
                    else
                        doFacebookRegist();
                }
                else
                {
                    PoLinkGuestLoginOperator.getInstance().setGuestSnsSwitchListener( this );
                    PoLinkGuestLoginOperator.getInstance().doGuestSwitchFacebook( this );
                }

                showLoading();
            }
        }
    }

    /**
     * Reads the state from the singleton rather than mFacebookLoginState, so a state just written
     * by a callback (e.g. SWITCH_LOGIN in OnAccountResultEmailLoginInfo) takes effect without
     * waiting for updateLayout.
     */
    private void onClickLoginFacebook()
    {

        FacebookLoginState loginState = PoLinkLoginSetupData.getInstance().getFacebookLoginState();
        switch (loginState)
        {
            case FACEBOOK_LOGIN_STATE_LOGIN:
            {
                // 2) 페이스북 계정 로그인
            	doFacebookLogin();
                break;
            }

            case FACEBOOK_LOGIN_STATE_REGIST:
            case FACEBOOK_LOGIN_STATE_SWITCH_REGIST:
            {
                // 3) 최초 FB 로그인이며, 페이스북을 폴링 계정에 추가하여 가입하려는 상황의 처리
            	if ( DeviceExistChecker.getInstance().getDeviceExistsReceived() && DeviceExistChecker.getInstance().getDeviceExists() )
            	{
            		showDeviceExistsDialog(PoLinkLoginSetupData.getInstance().getFacebookUserEmail(), new DialogListener()
                    {
            			@Override
    					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position )
    					{
    						// Positive continues registration, either through the DMFI page or
    						// doSNSRegist. Negative returns result 108 and closes. Neutral opens
    						// ActFindAccount with request code 19, whose result onActivityResult
    						// forwards.
    						if (bPositive)
    						{
    	                        recordDlgActionEvent("Login", "LoginHistoryPopup", "Regist");
    	                    	if ( needOragneDMFIRegist() )
    	                    	{
    	                    		PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(ActNLoginSNS.this, null, null);
    	                    	}
    	                    	else
    	                    	{
    	                    		doSNSRegist();
    	                    	}
    						}
    						else
    						if ( bNegative )
    						{
    							recordDlgActionEvent("Login", "LoginHistoryPopup", "Login");
    							setResult(108);
    			                finish();
    						}
    						else if ( bNeutral )
    						{
    							recordDlgActionEvent("Login", "LoginHistoryPopup", "FindAccount");
    							Intent intent = new Intent(ActNLoginSNS.this, ActFindAccount.class);
    			                startActivityForResult(intent, 19);
    						}
    					}
                    });
            	}
            	else
            	{
	            	if ( needOragneDMFIRegist() )
	            	{
	            		PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(ActNLoginSNS.this, null, null);
	            	}
	            	else
	            	{
	                	doSNSRegist();
	            	}
            	}
                break;
            }

            case FACEBOOK_LOGIN_STATE_INTEGRATE:
            case FACEBOOK_LOGIN_STATE_SWITCH_INTESTATE:
            // SWITCH_LOGIN also goes through doSNSRegist. That method picks login or registration
            // from the guest-switch flags, not from this state.
            case FACEBOOK_LOGIN_STATE_SWITCH_LOGIN:
            {
                // 3) 최초 FB 로그인이며, 페이스북을 폴링 계정에 추가하여 통합하려는 상황의 처리
                doSNSRegist();
                break;
            }

            case FACEBOOK_LOGIN_STATE_SWITCH:
            {
                // Switch Guest에서 email 계정 타입이 페이스북로그인 일 경우 바로 로그인을 시도하기 위한 화면
                showLoading();
                checkEmailInfo(PoLinkLoginSetupData.getInstance().getFacebookUserEmail());

                break;
            }

        }
    }

    /**
     * Mirrors onClickLoginFacebook for Google, reading the state from the singleton and taking its
     * email from the stored GooglePlusUserInfo.
     */
    private void onClickLoginGooglePlus()
    {
        
        GooglePlusLoginState loginState = PoLinkLoginSetupData.getInstance().getGooglePlusLoginState();
        switch (loginState)
        {
            case GOOGLEPLUS_LOGIN_STATE_LOGIN:
            {
                // 2) 구글 계정 로그인
            	doGooglePlusLogin();
                break;
            }

            case GOOGLEPLUS_LOGIN_STATE_REGIST:
            case GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST:
            {
                // 3) 최초 구글 로그인이며, 구글을 폴링 계정에 추가하여 가입하려는 상황의 처리
            	if ( DeviceExistChecker.getInstance().getDeviceExistsReceived() && DeviceExistChecker.getInstance().getDeviceExists() )
            	{
	            	showDeviceExistsDialog(PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getPlusUserEmail(), new DialogListener()
	                {
	        			@Override
						public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position )
						{
							// The buttons act as in the Facebook dialog: register, return 108, or
							// open account search with request code 19.
							if ( bPositive )
							{
	                            recordDlgActionEvent("Login", "LoginHistoryPopup", "Regist");
	                        	if ( needOragneDMFIRegist() )
	                        	{
	                        		PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(ActNLoginSNS.this, null, null);
	                        	}
	                        	else
	                        	{
	                        		doSNSRegist();
	                        	}
							}
							else if ( bNegative )
							{
								recordDlgActionEvent("Login", "LoginHistoryPopup", "Login");
								setResult(108);
				                finish();
							}
							else if ( bNeutral )
							{
								recordDlgActionEvent("Login", "LoginHistoryPopup", "FindAccount");
								Intent intent = new Intent(ActNLoginSNS.this, ActFindAccount.class);
				                startActivityForResult(intent, 19);
							}
						}
	                });
            	}
            	else
            	{
	            	if ( needOragneDMFIRegist() )
	            	{
	            		PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(ActNLoginSNS.this, null, null);
	            	}
	            	else
	            	{
	                	doSNSRegist();
	            	}
            	}

                break;
            }
            case GOOGLEPLUS_LOGIN_STATE_INTEGRATE:
            case GOOGLEPLUS_LOGIN_STATE_SWITCH_INTEGRATE:
            // As for Facebook, SWITCH_LOGIN reuses doSNSRegist.
            case GOOGLEPLUS_LOGIN_STATE_SWITCH_LOGIN:
            {
                doSNSRegist();
                break;
            }
            case GOOGLEPLUS_LOGIN_STATE_SWITCH:
            {
                // Switch Guest에서 email 계정 타입이 구글로그인 일 경우 바로 로그인을 시도하기 위한 화면
                showLoading();
                checkEmailInfo(PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getPlusUserEmail());
                break;
            }
        }
        
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    /**
     * Runs on every character change, so the button follows the trimmed-password rule as the user
     * types.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        setEnableNext();
    }

    @Override
    protected void handleLoginFailResult(PoAccountResultData oAccountResultData, boolean bFromSNSLoginFail)
    {
        super.handleLoginFailResult(oAccountResultData, bFromSNSLoginFail);
    }

    /**
     * Handles the OAuth answer for both providers, told apart by requestSubCategory. For a
     * non-zero code, the first chain maps 104 to INTEGRATE, 102 to REGIST and other codes to the
     * failure handler. The second chain then picks the exit. Example: 104 sets INTEGRATE, matches
     * none of the exit codes, and updateLayout shows the password row.
     */
    @Override
    public void OnHttpOAuthLoginResult(PoAccountResultData oResultAccountData)
    {
    	// A refused login is handled here, so the base class only hides the loading for it.
    	if (oResultAccountData.resultCode == 0)
    		super.OnHttpOAuthLoginResult(oResultAccountData);
    	else
    		hideLoading();

    	if (oResultAccountData.requestSubCategory.equals("login/facebook/callback"))
    	{
    		if ( oResultAccountData.resultCode != 0 )
            {
    		    if (oResultAccountData.resultCode == 104)
                {
                    PoLinkLoginSetupData.getInstance().setFacebookLoginState(PoLinkLoginSetupData.FacebookLoginState.FACEBOOK_LOGIN_STATE_INTEGRATE);
                }
    		    else if (oResultAccountData.resultCode == 102)
                {
                    PoLinkLoginSetupData.getInstance().setFacebookLoginState(PoLinkLoginSetupData.FacebookLoginState.FACEBOOK_LOGIN_STATE_REGIST);
                }
    		    else
    		    {
    		        handleLoginFailResult( oResultAccountData, true );
    		    }

                if (oResultAccountData.resultCode == 129)
                {
                    // Only the first provider entry counts. A null or empty list leaves the id
                    // empty, which closes the screen with result 103; otherwise the screen stays
                    // and only loading is hidden.
                    String strProviderId = "";
                    ArrayList<String> providerList = oResultAccountData.providerList;
                    if (providerList != null && providerList.size() > 0)
                        strProviderId = providerList.get(0);

                    if (strProviderId.isEmpty())
                    {
                        setResult(103);
                        finish();
                    }
                    hideLoading();
                }
                else if ( oResultAccountData.resultCode == 121 )
                {
                    // RESULT_DEVICE_EXCEEDED comes from the base class.
                    setResult(RESULT_DEVICE_EXCEEDED);
                    finish();
                }
                else if ( oResultAccountData.resultCode == 1500 || oResultAccountData.resultCode == 1501)
                {
                	finish();
                }
                else if ( oResultAccountData.resultCode == 143 )
                {
                	// Code 143 returns 104 for Facebook, while the Google branch returns 105, so
                	// the caller can tell the providers apart.
                	setResult(104);
                	finish();
                }
                else if ( oResultAccountData.resultCode != 113 )
                {
                    // Code 113 leaves the screen as it is. Every other unmatched code redraws it
                    // for the state set above; for a code handled only by handleLoginFailResult,
                    // that is the unchanged state.
                    updateLayout();
                }
            }
    	}
    	else if (oResultAccountData.requestSubCategory.equals("login/google/callback"))
    	{
    		if (oResultAccountData.resultCode != 0 )
            {
                if (oResultAccountData.resultCode == 104)
                {
                    PoLinkLoginSetupData.getInstance().setGooglePlusLoginState( PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_INTEGRATE );
                }
                else if (oResultAccountData.resultCode == 102)
                {
                    PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_REGIST);
                }
                else if (oResultAccountData.resultCode == 126)
                {
                    // Code 126 clears the Google connection, closes the screen and reports the
                    // failure, then returns before the exit chain below.
                    clearGooglePlusConnection();
                    finish();
                    handleLoginFailResult( oResultAccountData, true );
                    return;
                }
                else
                {
                    handleLoginFailResult( oResultAccountData, true );
                }

                if (oResultAccountData.resultCode == 129)
                {
                    String strProviderId = "";
                    ArrayList<String> providerList = oResultAccountData.providerList;
                    if (providerList != null && providerList.size() > 0)
                        strProviderId = providerList.get(0);

                    if (strProviderId.isEmpty())
                    {
                        setResult(103);
                        finish();
                    }
                    hideLoading();
                }
                else if ( oResultAccountData.resultCode == 121 )
                {
                    setResult(RESULT_DEVICE_EXCEEDED);
                    finish();
                }
                else if ( oResultAccountData.resultCode == 1500 || oResultAccountData.resultCode == 1501)
                {
                	finish();
                }
                else if ( oResultAccountData.resultCode == 143 )
                {
                	setResult(105);
                	finish();
                }
                else if ( oResultAccountData.resultCode != 113 )
                {
                    updateLayout();
                }
            }
    	}
    }

    /**
     * Continues after the DMFI name-id check. Code 0 with a stored DMFI user id either shows the
     * change-email dialog (level not 10 and isOrangeSim true) or finishes the login with that id.
     * Code 0 without an id falls back to doSNSRegist. A non-zero code shows the expired dialog
     * with code 201.
     */
    @Override
    protected void orangeNameIdCheckSuccessResult(int iResultCode)
    {
    	PoAccountResultData oResultData = new PoAccountResultData();
		oResultData.resultCode = iResultCode;

		if ( iResultCode == 0 )
		{
			String strUserId = PoLinkOrangeDMFIOperator.getInstance().getUserId();
			if ( strUserId != null )
			{
				if ( PoLinkUserInfo.getInstance().getUserLevel() != 10 && PoLinkOrangeDMFIOperator.getInstance().isOrangeSim() )
				{
					String strNameId = PoLinkOrangeDMFIOperator.getInstance().getNameId();

					if ( mSNSType.equals(SNS_TYPE_FACEBOOK) )
					{
						PoLinkOrangeDMFIOperator.getInstance().showOrangeChangeEmailDlg(this, strNameId, strUserId, PoLinkLoginSetupData.getInstance().getFacebookUserEmail());
					}
					else
					{
						PoLinkOrangeDMFIOperator.getInstance().showOrangeChangeEmailDlg(this, strNameId, strUserId, PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getPlusUserEmail());
					}
				}
				else
				{
					// Login data is initialised from the current user's id and the DMFI user id
					// before the result is returned.
					initLoginData(PoLinkUserInfo.getInstance().getUserData().userId, strUserId);

					// The launching intent is reused as the result data, so its original extras go
					// back together with the added userId.
					Intent intent = getIntent();
					intent.putExtra("userId", strUserId);
					setResult(RESULT_LOGIN_SUCCESS, intent);
					finish();
				}
			}
			else
			{
				doSNSRegist();
			}
		}
		else
		{
			PoLinkOrangeDMFIOperator.getInstance().showOrangeRegistExpiredDlg( ActNLoginSNS.this, 201 );
		}
    }

    /**
     * The name id is reset to "" first. Unlike doSNSRegist, this path stores no password, shows no
     * loading and skips the offline-guest check.
     */
    @Override
    protected void requestRegistAccount()
    {

		PoLinkOrangeDMFIOperator.getInstance().setNameId("");
		if ( mSNSType.equals(SNS_TYPE_FACEBOOK) )
		{
			if (PoLinkLoginSetupData.getInstance().isSwitchGuest())
			{
				PoLinkGuestLoginOperator.getInstance().setGuestSnsSwitchListener( this );
				PoLinkGuestLoginOperator.getInstance().doGuestSwitchFacebook( this );
			}
			else
			{
				doFacebookRegist();
			}
		}
		else
		{
			if (PoLinkLoginSetupData.getInstance().isSwitchGuest())
			{
				PoLinkGuestLoginOperator.getInstance().setGuestSnsSwitchListener( this );
				PoLinkGuestLoginOperator.getInstance().doGuestSwitchGoogle( this );
			}
			else
			{
				doGooglePlusRegist();
			}
		}
    }

    /**
     * Both switch callbacks share handleSwitchSnsLogin; the boolean picks which provider's state
     * it updates.
     */
    @Override
    public void OnSwitchGoogleResult(PoAccountResultData resultData)
    {
    	handleSwitchSnsLogin( resultData, true );
    }
    
    @Override
    public void OnSwitchFacebookResult(PoAccountResultData resultData)
    {
    	handleSwitchSnsLogin( resultData, false );
    }

    /**
     * On a non-zero code, 104 moves to the SWITCH integrate state and redraws, 129 applies the
     * provider-list exit and returns, and any other code goes to the failure handler. On success,
     * the DMFI path with a user level other than 10 stores the level and opens the DMFI page with
     * the returned user id and email; everything else uses the base handling.
     */
    @Override
    protected void handleSwitchSnsLogin(PoAccountResultData resultData, boolean isGoogle)
    {
    	if ( resultData.resultCode != 0 )
    	{
    		if ( resultData.resultCode == 104 )
    		{
    			// 통합 모드로 전환
    			if ( isGoogle )
    				PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(PoLinkLoginSetupData.GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_INTEGRATE);
    			else
    				PoLinkLoginSetupData.getInstance().setFacebookLoginState(PoLinkLoginSetupData.FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH_INTESTATE);

    			// UI 구성
    			setEnableNext();

    			// updateLayout reloads the new state into the cached field and evaluates the
    			// button again, because the setEnableNext call just above still read the old
    			// cached state.
    			updateLayout();
    		}
            else if (resultData.resultCode == 129)
            {
                String strProviderId = "";
                ArrayList<String> providerList = resultData.providerList;
                if (providerList != null && providerList.size() > 0)
                    strProviderId = providerList.get(0);

                if (strProviderId.isEmpty())
                {
                    setResult(103);
                    finish();
                }
                hideLoading();
                return;
            }
            else
            {
                handleLoginFailResult( resultData, true );
            }
			// Reached for 104 and for codes sent to the failure handler; 129 hides loading and
			// returns earlier.
			hideLoading();
    	}
    	else
    	{
    		if ( needOragneDMFIRegist() && resultData.level != 10 && needOragneDMFIRegist() )
    		{
	    		PoLinkUserInfo.getInstance().setUserLevel(resultData.level);

	    		PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(ActNLoginSNS.this, resultData.userId, resultData.email);
    		}
    		else
    		{
    			super.handleSwitchSnsLogin(resultData, isGoogle);
    		}
    	}
    }

    /**
     * Answers the email check started from a SWITCH state. 102 switches to the SWITCH registration
     * state and redraws. 0 sets SWITCH_LOGIN and runs the provider handler at once, which ends in
     * doSNSRegist. Any other code only hides loading, so the screen stays as it was.
     */
    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData)
    {
        hideLoading();

        if (oPoResultData.resultCode == 102)
        {
            // 가입대화 전환
            if ( mSNSType.equals(SNS_TYPE_FACEBOOK) )
                PoLinkLoginSetupData.getInstance().setFacebookLoginState(FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH_REGIST);
            else
            	PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_REGIST);

            // UI 구성
            setEnableNext();

            updateLayout();
        }
        else if (oPoResultData.resultCode == 0)
        {
        	if ( mSNSType.equals(SNS_TYPE_FACEBOOK) )
        	{
        		PoLinkLoginSetupData.getInstance().setFacebookLoginState(FacebookLoginState.FACEBOOK_LOGIN_STATE_SWITCH_LOGIN);
        		onClickLoginFacebook();
        	}
        	else
        	{
        		PoLinkLoginSetupData.getInstance().setGooglePlusLoginState(GooglePlusLoginState.GOOGLEPLUS_LOGIN_STATE_SWITCH_LOGIN);
        		onClickLoginGooglePlus();
        	}

        }
    }

	/**
	 * Every exit from this screen passes here, so the loading indicator never outlives the
	 * activity, even on paths that do not hide it themselves.
	 */
	@Override
	public void finish()
	{
		hideLoading();
		super.finish();
	}

    /**
     * Downloads the Google profile photo from the first URL given. Any exception is printed and
     * yields a null bitmap, so a failed download leaves the image view unchanged.
     */
    private class GooglePlusPhotoDownloader extends AsyncTask<String, Void, Bitmap>
    {
        @Override
        protected Bitmap doInBackground(String... urls)
        {
            String downloadUrl = urls[0];
            Bitmap downloadedBitmap = null;

            try {
                //Make an HTTP request to the url
                URL url = new URL(downloadUrl);
                InputStream in = url.openStream();
                // decodeStream also returns null for data it cannot decode, which onPostExecute
                // treats the same as a failed download.
                downloadedBitmap = BitmapFactory.decodeStream(in);
            } catch(Exception e) {
                e.printStackTrace();
            }

            return downloadedBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result)
        {
            // Runs on the UI thread; only a non-null bitmap is rounded by BitmapUtil and set.
            if ( mIvThumbGoogle != null && result != null )
                mIvThumbGoogle.setImageBitmap(BitmapUtil.convertRoundImage(result));

            super.onPostExecute(result);
        }
    }
}
