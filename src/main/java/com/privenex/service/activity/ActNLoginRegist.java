/*
 * Runs the email sign-up screen. The register button unlocks once email and password are filled in
 * and, in China or Korea locales, the terms box is ticked. Pressing it validates the form, copies
 * the values into the shared PoLinkLoginSetupData singleton, and then either registers or opens
 * the Orange DMFI page. When DeviceExistChecker has reported that the device has sign-up history,
 * a dialog first offers to register, log in or find an account. Guest users switching to a full
 * account go through PoLinkGuestLoginOperator. Server answers arrive in OnAccountResult or
 * OnSwitchRegistResult, which finish the activity with result codes for the caller.
 */
package com.privenex.service.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.CoLog;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.office.link.R;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.util.BackgroundImageAsyncTask;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.privenex.util.StringUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the TextWatcher for all three fields and as the editor-action listener for email and
 * password, so one set of callbacks serves every field.
 */
public class ActNLoginRegist extends ActNLoginBase
    implements TextWatcher, TextView.OnEditorActionListener
{
    private static final String TAG = ActNLoginRegist.class.getSimpleName();
    /******************************************************
     * CREATE
     ******************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_n_login_regist);

        // Logs both DeviceExistChecker flags; the register button reads the same two flags later
        // to decide whether to show the history dialog.
        CoLog.d(TAG, "[x1210x] onCreate() device exists = " + DeviceExistChecker.getInstance().getDeviceExists() +
                ", received = " + DeviceExistChecker.getInstance().getDeviceExistsReceived());

        // Terms checkbox is shown only for China and Korea locales; elsewhere it stays hidden and
        // checkEmpty does not require it to be checked.
        mEnableCheckTerm = DeviceUtil.isLocaleChina(this) || DeviceUtil.isLocaleKorea(this);

        mRlContainer = (RelativeLayout) findViewById(R.id.rlContainer);
        mIvBackground = (ImageView) findViewById(R.id.ivBackground);
        mSvRegist = (ScrollView) findViewById(R.id.svRegist);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mEtName = (EditText) findViewById(R.id.etName);
        mIbClearName = (ImageButton) findViewById(R.id.ibNameClear);
        mIbClearEmail = (ImageButton) findViewById(R.id.ibEmailClear);
        mEtEmail = (EditText) findViewById(R.id.etEmail);
        mEtPassword = (EditText) findViewById(R.id.etPw);
        mIbShowPw = (ImageButton) findViewById(R.id.ibShowPw);
        mCbCheck = (CheckBox) findViewById(R.id.cbCheck);
        mTvTerm = (TextView) findViewById(R.id.tvTerm);
        mBtnRegist = (Button) findViewById(R.id.btnRegistConfirm);

        // Every keystroke in any of these fields runs onTextChanged, which clears shown errors and
        // re-evaluates the register button.
        mEtName.addTextChangedListener(this);
        mEtEmail.addTextChangedListener(this);
        mEtPassword.addTextChangedListener(this);

        mEtEmail.setOnEditorActionListener(this);
        mEtPassword.setOnEditorActionListener(this);

        // Holding the eye button shows the password as plain text, and releasing or cancelling the
        // touch masks it again. Changing the input type moves the caret, so it is put back at the
        // end each time. Returning false keeps the button's normal touch handling.
        mIbShowPw.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                case MotionEvent.ACTION_DOWN:
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    mEtPassword.setSelection(mEtPassword.getText().length());
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEtPassword.setSelection(mEtPassword.getText().length());
                    break;
                }
                return false;
            }
        });

        // Ticking or unticking the box re-runs the button rule, because checkEmpty requires the
        // box when mEnableCheckTerm is true.
        mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                setEnableNext();
            }
        });

        mCbCheck.setVisibility(mEnableCheckTerm ? View.VISIBLE : View.GONE);

        // The server URL is inserted into the terms string before it is parsed as HTML;
        // LinkMovementMethod makes the resulting links tappable.
        mTvTerm.setText(Html.fromHtml(getString(R.string.polinkAgreeTerm, PoLinkHttpInterface.getInstance().getServerUrl())));
        mTvTerm.setMovementMethod(LinkMovementMethod.getInstance());
        mTvTerm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When the checkbox is hidden, tapping the text does nothing here, so a hidden box
                // can never become checked from this handler.
                if(mEnableCheckTerm) {
                    mCbCheck.setChecked(!mCbCheck.isChecked());
                    setEnableNext();
                }
            }
        });

        mBtnRegist.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in this order: field rules, then network, then the HTTP interface's
                // management status. Each failure shows an error or toast and stops without
                // clearing the entered values.
                if(checkValidForm())
                {
                    if(!DeviceUtil.isNetworkEnable(getApplicationContext()))
                    {
                        Toast.makeText(ActNLoginRegist.this, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
                    }
                    else if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement())
                    {
                        String msg = getString(R.string.string_error_onbbibbo_notime);
                        Toast.makeText(ActNLoginRegist.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        //자동로그인을 못하게 막음
                        PoLinkLoginSetupData.getInstance().setAutoRegist(false);
                        // The name field becomes the first name and the last name is always stored
                        // empty. LoginHelper.getRegistData later reads these values back from the
                        // singleton in doRegist(String).
                        PoLinkLoginSetupData.getInstance().setRegFirstName(mEtName.getText().toString());
                        PoLinkLoginSetupData.getInstance().setRegLastName("");
                        PoLinkLoginSetupData.getInstance().setRegEmail(mEtEmail.getText().toString());
                        PoLinkLoginSetupData.getInstance().setRegPw(mEtPassword.getText().toString());
                        PoLinkLoginSetupData.getInstance().setRegTerms(mCbCheck.isChecked());

                        // 이 기기에 가입 이력이 있으면 안내 팝업 표시
                        if (DeviceExistChecker.getInstance().getDeviceExistsReceived()) {
                            boolean deviceExists = DeviceExistChecker.getInstance().getDeviceExists();
                            if (deviceExists) {
                                // Each button records an event first. Positive continues to
                                // registration. Negative finishes with result 108. Neutral opens
                                // ActFindAccount with request code 19, whose answer is handled in
                                // onActivityResult.
                                showDeviceExistsDialog(PoLinkLoginSetupData.getInstance().getRegEmail(), new DialogListener()
                                {
                                    @Override
                                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position)
                                    {
                                        if (bPositive)
                                        {
                                            recordDlgActionEvent("Login", "LoginHistoryPopup", "Regist");
                                            // When needOragneDMFIRegist returns true, the Orange
                                            // DMFI page is requested instead of calling regist;
                                            // the same choice is repeated in the two branches
                                            // below.
                                            if(needOragneDMFIRegist())
                                            {
                                                PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(ActNLoginRegist.this, null, null);
                                            }
                                            else
                                            {
                                                regist();
                                            }
                                        }
                                        else if (bNegative)
                                        {
                                            recordDlgActionEvent("Login", "LoginHistoryPopup", "Login");
                                            setResult(108);
                                            finish();
                                        }
                                        else if (bNeutral)
                                        {
                                            recordDlgActionEvent("Login", "LoginHistoryPopup", "FindAccount");
                                            Intent intent = new Intent(ActNLoginRegist.this, ActFindAccount.class);
                                            startActivityForResult(intent, 19);
                                        }
                                    }
                                });
                            } else {
                                if(needOragneDMFIRegist())
                                {
                                    PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(ActNLoginRegist.this, null, null);
                                }
                                else
                                {
                                    regist();
                                }
                            }
                        } else {
                            //Request Optin-Out page url
                            if(needOragneDMFIRegist())
                            {
                                PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(ActNLoginRegist.this, null, null);
                            }
                            else
                            {
                                regist();
                            }
                        }
                    }
                }
            }
        });

        // Clearing the email also removes its error icon and returns focus to the field; the name
        // clear button below does not move focus.
        mIbClearEmail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                removeError(mEtEmail);
                mEtEmail.setText("");
                mEtEmail.requestFocus();
            }
        });

        mIbClearName.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                removeError(mEtName);
                mEtName.setText("");
            }
        });

        //set font
        FontUtils.setRobotoFont(this, mTvTitle, FontUtils.RobotoFontType.THIN);
        FontUtils.setRobotoFont(this, mEtName, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mEtEmail, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mEtPassword, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mTvTerm, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(this, mBtnRegist, FontUtils.RobotoFontType.LIGHT);
        // A guest switching to a full account gets the name prefilled from the current user's full
        // name. This setText also fires onTextChanged.
        if(PoLinkLoginSetupData.getInstance().isSwitchGuest()) {
            mEtName.setText(PoLinkUserInfo.getInstance().getUserData().fullName);
        }

        // The scroll view is pushed down by the device indicator height, added to the margin set
        // in the layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mSvRegist.getLayoutParams();
        params.topMargin += DeviceUtil.getIndicatorHeight(this);
        mSvRegist.setLayoutParams(params);

        // Runs once at start so the button begins disabled while email and password are empty.
        setEnableNext();

        updateActCreateLog("Login", "Regist");
    }

    /**
     * Offline-registered guests and non-guests go straight to doRegist. Other guests start a guest
     * switch with this activity as listener, and its answer arrives in OnSwitchRegistResult. The
     * loading indicator is shown after either request has been started.
     */
    private void regist()
    {
        if(PoLinkLoginSetupData.getInstance().isSwitchGuest())
        {
            if(PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(this))
            {
                doRegist();
            }
            else
            {
                PoLinkGuestLoginOperator.getInstance().setGuestRegSwitchListener(this);
                PoLinkGuestLoginOperator.getInstance().doGuestSwitchRegist();
            }
        }
        else
        {
            doRegist();
        }
        showLoading();
    }

    /**
     * Shows loading first. A guest who is not registered offline is sent down the guest-switch
     * path, and the method returns without building a request. Everyone else falls through:
     * request data is built from the shared setup data and sent to the Orange DMFI operator with
     * the given nameId.
     */
    @Override
    public void doRegist(String nameId)
    {
        showLoading();
        if(PoLinkLoginSetupData.getInstance().isSwitchGuest()) {
            if(PoLinkGuestLoginOperator.getInstance().isOfflineRegistGuest(this))
            {

            }
            else
            {
                PoLinkGuestLoginOperator.getInstance().setGuestRegSwitchListener(this);
                PoLinkGuestLoginOperator.getInstance().doGuestSwitchRegist();
                return;
            }
        }

        PoRequestAccountRegistData oData = LoginHelper.getRegistData(this, PoLinkLoginSetupData.getInstance());
        PoLinkOrangeDMFIOperator.getInstance().requestOrangeRegist(nameId, oData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 19 is the ActFindAccount screen opened from the history dialog. Its three
        // listed results are passed on to this activity's caller, which then finishes; any other
        // result keeps this screen open.
        if (requestCode == 1111)
        {

        }
        else if (requestCode == 19)
        {
            if (resultCode == ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS ||
                resultCode == ActFindAccount.RESULT_ACCOUNT_LOGIN ||
                resultCode == ActFindAccount.RESULT_ACCOUNT_NOT_EXIST )
            {
                setResult(resultCode);
                finish();
            }
        }
    }

    /**
     * Waits 100 ms on a main-thread Handler, then loads login_bg into mIvBackground with
     * BackgroundImageAsyncTask on the shared thread-pool executor.
     */
    private void initBackground()
    {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                new BackgroundImageAsyncTask(ActNLoginRegist.this, R.drawable.login_bg, mIvBackground, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }, 100);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /******************************************************
     * COMPONENT EVENT
     ******************************************************/

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    /**
     * Spaces are stripped from the password and a toast is shown. Because setText fires this
     * callback again, typing "ab c" becomes "abc". The nested pass finds no space and goes through
     * the else branch, updating the clear buttons and the register button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        removeError(mEtName);
        removeError(mEtEmail);
        removeError(mEtPassword);

        if(mEtPassword.getText().toString().indexOf(" ") > -1)
        {
            mEtPassword.setText(mEtPassword.getText().toString().replaceAll(" ",""));
            Toast.makeText(this, getString(R.string.passwordSpaceInvalid), Toast.LENGTH_SHORT).show();
            mEtPassword.setSelection(mEtPassword.getText().length());
        }
        else
        {
            if(TextUtils.isEmpty(mEtName.getText().toString()))
            {
                mIbClearName.setVisibility(View.GONE);
            }
            else
            {
                mIbClearName.setVisibility(View.VISIBLE);
            }

            if(TextUtils.isEmpty(mEtEmail.getText().toString()))
            {
                mIbClearEmail.setVisibility(View.GONE);
            }
            else
            {
                mIbClearEmail.setVisibility(View.VISIBLE);
            }

            setEnableNext();
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    /**
     * Done or Enter in the email field scrolls to the password field and focuses it. In the
     * password field it scrolls down to the checkbox. Returning false leaves the action to the
     * default handling as well.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (v.getId() == mEtEmail.getId()) {
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                mSvRegist.scrollTo(0, mEtPassword.getBottom());
                mEtPassword.requestFocus();
            }
        }

        if (v.getId() == mEtPassword.getId()) {
            if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                mSvRegist.scrollTo(0, mCbCheck.getBottom());
            }
        }
        return false;
    }

    /**
     * Locale.equals compares language, country and variant. So "ko" and "ko_KR" match, and "zh_CN"
     * matches through CHINA, PRC or SIMPLIFIED_CHINESE, while "zh_TW" matches none.
     */
    private boolean isUserAgreeNeed()
    {
        Locale locale = getResources().getConfiguration().locale;
        boolean bNeedUserAgree = false;

        if(locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN))
        {
            bNeedUserAgree = true;
        }
        else if(locale.equals(Locale.CHINA) || locale.equals(Locale.PRC) || locale.equals(Locale.SIMPLIFIED_CHINESE))
        {
            bNeedUserAgree = true;
        }

        return  bNeedUserAgree;
    }

    /******************************************************
     * INFO
     ******************************************************/
    private boolean checkValidForm()
    {
        // The rules are checked in a fixed order: name length, name form, name emoji, email,
        // password. The first failure alone gets the alert icon, a white error message and focus,
        // so each press flags at most one field.
        boolean valid = false;
        removeError(mEtName);
        removeError(mEtEmail);
        removeError(mEtPassword);

        // setError with a drawable needs the drawable's bounds to be set, so they are taken from
        // its intrinsic size.
        Drawable errImage = getResources().getDrawable(R.drawable.p_alert_ico);
        errImage.setBounds(new Rect(0, 0, errImage.getIntrinsicWidth(), errImage.getIntrinsicHeight()));
        SpannableStringBuilder ssbuilder;
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(getResources().getColor(R.color.white));

        // The name is rejected when StringUtil.isStringLengthOver reports it past 47.
        if (StringUtil.isStringLengthOver(mEtName.getText().toString(), 47)) {
            ssbuilder = new SpannableStringBuilder(getResources().getString(R.string.string_user_registration_error_regist_username_over));
            ssbuilder.setSpan(fgcspan, 0, getResources().getString(R.string.string_user_registration_error_regist_username_over).length(), 0);
            mEtName.setCompoundDrawablesWithIntrinsicBounds(null, null, errImage, null);
            mEtName.setError(ssbuilder, errImage);
            mEtName.requestFocus();
        } else if (!StringUtil.isValidName(mEtName.getText().toString())) {
            ssbuilder = new SpannableStringBuilder(getResources().getString(R.string.inputValidLastNameForm));
            ssbuilder.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidLastNameForm).length(), 0);
            mEtName.setCompoundDrawablesWithIntrinsicBounds(null, null, errImage, null);
            mEtName.setError(ssbuilder, errImage);
            mEtName.requestFocus();
        }

        //이름 이모지입력방지

        else if (StringUtil.hasEmoji(mEtName.getText().toString()))
        {
            ssbuilder = new SpannableStringBuilder(getResources().getString(R.string.inputValidLastNameForm));
            ssbuilder.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidLastNameForm).length(), 0);
            mEtName.setCompoundDrawablesWithIntrinsicBounds(null, null, errImage, null);
            mEtName.setError(ssbuilder, errImage);
            mEtName.requestFocus();
        }
        else if (!StringUtil.isValidEmail(mEtEmail.getText().toString())) {
            ssbuilder = new SpannableStringBuilder(getResources().getString(R.string.inputValidEmailForm));
            ssbuilder.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidEmailForm).length(), 0);
            mEtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, errImage, null);
            mEtEmail.setError(ssbuilder, errImage);
            mEtEmail.requestFocus();
        } else if (!isValidPassword(mEtPassword.getText().toString())) {
            ssbuilder = new SpannableStringBuilder(getResources().getString(R.string.inputValidPWForm));
            ssbuilder.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidPWForm).length(), 0);
            mEtPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, errImage, null);
            mEtPassword.setError(ssbuilder, errImage);
            mEtPassword.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    //숫자와 숫자 외 문자 조합, 4~20자
    private boolean isValidPassword(String pw)
    {
        // The length must be between 4 and 20 inclusive. Each find() only needs one match anywhere
        // in the string. So "abc1" passes, "1234" fails for lack of a non-digit, "abcd" fails for
        // lack of a digit, and "a1" fails on length.
        boolean valid = false;
        if((pw.length() >= 4) && (pw.length() <= 20)) {
            Pattern digitP = Pattern.compile("[\\d]");
            Matcher digitM = digitP.matcher(pw);
            boolean hasDigit = digitM.find();

            Pattern nonDigitP = Pattern.compile("[\\D]");  //\D 숫자제외한
            Matcher nonDigitM = nonDigitP.matcher(pw);
            boolean hasOther = nonDigitM.find();

            if( hasDigit &&  hasOther) // \d 숫자만있을때 false
            {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * The button state follows checkEmpty only; full validation waits until the button is pressed.
     */
    private void setEnableNext()
    {
        if(checkEmpty()) {
            mBtnRegist.setEnabled(true);
        } else {
            mBtnRegist.setEnabled(false);
        }
    }

    /**
     * Enables the button only when email and password are non-blank after trimming and the
     * checkbox, when shown, is checked; the name is not required here and is checked later by checkValidForm.
     */
    private boolean checkEmpty()
    {
        // Because of the trim, an email of only spaces counts as empty.
        return (!TextUtils.isEmpty(mEtEmail.getText().toString().trim()) && !TextUtils.isEmpty(mEtPassword.getText().toString().trim()) && (!mEnableCheckTerm || mCbCheck.isChecked()));
    }

    /******************************************************
     * Result
     ******************************************************/
    @Override
    public void OnAccountResult(final PoAccountResultData oAccountResultData)
    {
        // The base class handles the result first, and the user level is updated from every result
        // before branching on its sub-category.
        super.OnAccountResult(oAccountResultData);

        PoLinkUserInfo.getInstance().setUserLevel(oAccountResultData.level);
        // 회원 가입
        if (oAccountResultData.requestSubCategory.equals("regist"))
        {
            // Registration results are acted on only while the auto-regist flag is off; the
            // register button clears that flag before any request. A result code of 0 means
            // success.
            if(!PoLinkLoginSetupData.getInstance().isAutoRegist())
            {
                if (oAccountResultData.resultCode == 0) {
                    handleRegistSuccessResult(oAccountResultData, false, false);
                } else {
                    handleRegistFailResult(oAccountResultData);
                }
            }
        }
        // 로그인
        else if (oAccountResultData.requestSubCategory.equals("login"))
        {
            if (oAccountResultData.resultCode == 0) {
                handleLoginSuccessResult(oAccountResultData, false, false);
            } else {
                handleLoginFailResult(oAccountResultData, false);
            }
        }
    }

    /**
     * The base class can trigger registration through this hook, which reuses the same guest-aware
     * regist path as the button.
     */
    @Override
    protected void requestRegistAccount()
    {
        regist();
    }

    /******************************************************
     * Listener
     ******************************************************/
    @Override
    public void OnSwitchRegistResult(PoAccountResultData resultData)
    {
        // On success the screen finishes with result 107. On failure it reuses the normal
        // registration failure handling and stays open.
        hideLoading();

        if (resultData.resultCode == 0)
        {
            setResult(107);
            finish();
        }
        else
        {
            handleRegistFailResult(resultData);
        }
    }

    /******************************************************
     * COMPONENT
     ******************************************************/
    RelativeLayout  mRlContainer;
    ImageView       mIvBackground;

    ScrollView      mSvRegist;
    TextView        mTvTitle;

    EditText        mEtEmail;
    ImageButton     mIbClearEmail;
    EditText        mEtName;
    ImageButton     mIbClearName;
    EditText        mEtPassword;
    ImageButton     mIbShowPw;
    TextView        mTvTerm;
    Button          mBtnRegist;
    CheckBox        mCbCheck;
    /**
     * Set once in onCreate from the locale. It controls the checkbox visibility, whether tapping
     * the terms text toggles the box, and whether checkEmpty requires the box.
     */
    boolean         mEnableCheckTerm;

}
