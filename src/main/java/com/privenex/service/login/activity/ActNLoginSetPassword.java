/*
 * Lets the user choose a password for the registration email shown on screen, checks it locally,
 * then sends it through the shared PoLinkUserInfo singleton and waits for the account result. The
 * set button is enabled whenever the trimmed field is non-empty. A click re-checks the rules,
 * shows the loading dialog, registers this activity as a listener and sends the request. A
 * "modifyinfo" result re-enables the button and hides loading, then shows a success toast, sets
 * RESULT_SUCCESS_SET_PW and finishes, or shows an error toast. Sub-category 7 HTTP failures hide
 * loading and re-enable the button for a retry.
 */
package com.privenex.service.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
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
import com.privenex.office.link.R;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Of the many PoLinkUserInfoListener callbacks, only OnAccountResult and OnHttpFail do anything
 * here; the rest are left empty.
 */
public class ActNLoginSetPassword extends ActNLoginUIBase implements TextWatcher, View.OnClickListener, View.OnTouchListener, PoLinkUserInfo.PoLinkUserInfoListener
{
    TextView        mTvTitle;
    TextView        mTvSetPwDesc;
    ImageView       mIvThumb;
    TextView        mTvEmail;
    ImageButton     mIbShowPW;
    EditText        mEtPw;
    Button          mBtnSetPw;

    /**
     * Passed to setResult on success so the calling activity can tell that the password was
     * actually set.
     */
    public static final int RESULT_SUCCESS_SET_PW = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.updateActCreateLog("SetPassword", "SetPassword");
        setContentView(R.layout.act_n_login_set_pw);
        InitLayout();
    }

    private void InitLayout(){
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mTvSetPwDesc  = (TextView) findViewById(R.id.tvSetPwDesc);
        mIvThumb  = (ImageView) findViewById(R.id.ivThumb);
        mTvEmail = (TextView) findViewById(R.id.tvEmail);
        mIbShowPW = (ImageButton) findViewById(R.id.ibShowPw);
        mEtPw = (EditText) findViewById(R.id.etPw);
        mBtnSetPw = (Button) findViewById(R.id.btnSetPw);

        mIbShowPW.setOnTouchListener( this );
        mBtnSetPw.setOnClickListener( this );
        // Starts disabled; onTextChanged calls setEnableNext on every edit to turn it on once text
        // is typed.
        mBtnSetPw.setEnabled( false );
        mEtPw.addTextChangedListener( this );

        // The email is read from the login setup singleton once, when the layout is built, and is
        // not refreshed later.
        mTvEmail.setText( PoLinkLoginSetupData.getInstance().getRegEmail() );

        FontUtils.setRobotoFont( this, mTvTitle, FontUtils.RobotoFontType.THIN);
        FontUtils.setRobotoFont( this, mTvSetPwDesc, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont( this, mTvEmail, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont( this, mEtPw, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont( this, mBtnSetPw, FontUtils.RobotoFontType.LIGHT);

        // The cast assumes the title sits in a LinearLayout. Its top margin grows by the indicator
        // height to match the translucent status bar that the base class turns on.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
        params.topMargin += DeviceUtil.getIndicatorHeight( this );
        mTvTitle.setLayoutParams(params);
    }

    /**
     * Checks only that the trimmed text is non-empty, not the password rules: "   " leaves the
     * button disabled, while "ab" enables it and is then rejected by checkValidInput.
     */
    private void setEnableNext()
    {
        if( !TextUtils.isEmpty( mEtPw.getText().toString().trim() ) )
        {
            mBtnSetPw.setEnabled( true );
        }
        else
        {
            mBtnSetPw.setEnabled( false );
        }
    }

    /**
     * Clears any earlier error first, so a now-valid password shows no stale message. On failure
     * it sets the error text, moves focus to the field and returns false.
     */
    private boolean checkValidInput()
    {
        boolean bIsValidInput = true;

        mEtPw.setError( null );

        String curPw = mEtPw.getText().toString().trim();

        if( !isValidPassword( curPw ) )
        {
            mEtPw.setError( getString( R.string.inputValidPWForm) );
            mEtPw.requestFocus();
            bIsValidInput = false;

        }

        return bIsValidInput;
    }

    /**
     * Valid means 4 to 20 characters long with at least one digit and at least one non-digit,
     * where spaces and symbols count as non-digits. For example, "abc1" passes, "1234" fails for
     * lacking a non-digit, and "ab1" fails for being 3 characters long.
     */
    private boolean isValidPassword(String str)
    {
        boolean bIsValid = false;

        if( str.length() < 4 || str.length() > 20 )
            return false;

        Pattern p = Pattern.compile("[\\d]");
        Matcher m = p.matcher(str);
        boolean b = m.find();

        p = Pattern.compile("[\\D]");
        m = p.matcher(str);
        boolean c = m.find();

        if( b && c )
            bIsValid = true;


        return bIsValid;
    }

    /**
     * After the input type changes, the cursor is moved back to the end of the current text so
     * typing continues where it left off.
     */
    private void setPwShowType( int nType )
    {
        mEtPw.setInputType( nType );
        mEtPw.setSelection(mEtPw.getText().length());
    }

    @Override
    public void finish()
    {
        // Unregisters from the singleton on every finish path, including finishes where onClick
        // never added the listener.
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);

        super.finish();
    }

    /**
     * Left empty, so the back key does not leave this screen; in this code only a successful
     * result calls finish.
     */
    @Override
    public void onBackPressed()
    {

    }

    @Override
    public void onClick(View v) {

        // The short-circuit means validation, and its error display, runs only for the set button.
        if( v == mBtnSetPw && checkValidInput() )
        {
            showLoading();
            String newPw = mEtPw.getText().toString().trim();
            // Disabled while the request is in flight to block duplicate submissions;
            // OnAccountResult or OnHttpFail turns it back on.
            mBtnSetPw.setEnabled(false);
            // The listener is registered before the request is sent so that the result callback
            // reaches this activity.
            PoLinkUserInfo.getInstance().addLinkUserInfoListener( this );
            PoLinkUserInfo.getInstance().requestSetUserPassword(newPw);
            recordClickEvent( "Start" );
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Pressing the eye button shows the text in plain form; lifting or cancelling the touch
        // restores password masking. The method returns false so the touch is not consumed.
        switch( event.getAction() )
        {
            case MotionEvent.ACTION_DOWN:
                setPwShowType( InputType.TYPE_CLASS_TEXT );
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPwShowType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
                break;
        }

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setEnableNext();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {

    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {

    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {

    }

    @Override
    public void OnAccountResultDownLoadComplete() {

    }

    @Override
    public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {

    }

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {

    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {

    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {

    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {

    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {

    }

    @Override
    public void OnAccountResultPasswordCheck(boolean passwordSame) {

    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {

    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {

    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData)
    {
        // 7: account modify-info request
        if( requestData.subCategoryCode == 7 )
        {
            // Lets the user retry after a failed modify-info request; failures for other
            // sub-categories are ignored here.
            hideLoading();
            mBtnSetPw.setEnabled(true);
        }
    }



    @Override
    public void onAccountUserInfoModified(PoLinkUserInfoData prevUserInfo, PoLinkUserInfoData newUserInfo) {

    }

    @Override
    public void OnAccountResult(PoAccountResultData oAccountResultData)
    {
        // The singleton reports every account request to its listeners, so only "modifyinfo"
        // results are handled.
        if(oAccountResultData.requestSubCategory.equals("modifyinfo"))
        {
            // The button is re-enabled and loading is hidden before branching, so both outcomes
            // leave the screen usable.
            mBtnSetPw.setEnabled( true );

            hideLoading();
            // Result code 0 is success; the finish call here also removes the listener.
            if(oAccountResultData.resultCode == 0)
            {
                String msg = getResources().getString(R.string.result_set_pw_success);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                setResult(RESULT_SUCCESS_SET_PW);
                finish();
            }else
            {
                String msg;
                // Code 103 has its own message string. Any other code is formatted into the
                // generic failure text, so code 500, for example, appears as 500 in the message.
                if( oAccountResultData.resultCode == 103 )
                    msg = getString( R.string.changePwFail_incorrect );
                else
                    msg = String.format(getResources().getString(R.string.changePwFail), oAccountResultData.resultCode);

                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
