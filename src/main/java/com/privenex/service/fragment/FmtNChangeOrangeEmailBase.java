/*
 * Base fragment for changing an account email. It inflates the layout and binds three areas: the
 * current-email row, the new-email field with its clear button, and the password field with a
 * hold-to-show button. Validity checks and the next-step request are left to subclasses. The
 * fragment is the TextWatcher for both edit fields, so every edit re-runs checkNextStep, clears
 * the password error, strips spaces from the password and toggles the clear button. setEmail must
 * be called before the view is created, because initUI reads mOrangeEmail only once.
 */
package com.privenex.service.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.office.link.R;
import com.privenex.util.FontUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FmtNChangeOrangeEmailBase extends FmtPoCloudLogBase implements TextWatcher, View.OnClickListener, View.OnTouchListener {

    public static final String TAG = FmtNChangeOrangeEmailBase.class.getSimpleName();
    public static final String KEY_POSITION = "KEY_POSITION";

    protected View mView;
    protected ChangeOrangeEmailListener mListener;
    /**
     * Holds the last validity value reported by subclasses, so they can skip repeat notifications.
     */
    protected boolean mEnableNextStep;

    // Widget
    protected TextView mTvTitle;
    protected TextView mTvSubTitle1;

    protected LinearLayout mLlOrangeEmail;
    protected TextView mTvOrangeEmailTitle;
    protected TextView mTvOrangeEmail;

    protected LinearLayout mLlPOLEmail;
    protected TextView mTvPOLEmailTitle;
    protected EditText mEtPOLEmail;
    protected ImageButton mIbPOLMailClear;

    protected LinearLayout mLlPassword;
    protected EditText mEtPassword;
    protected ImageButton mIbShowPassword;

    /**
     * It is read only during initUI, so calling setEmail after the view exists does not change the
     * displayed text.
     */
    protected String mOrangeEmail;
    protected String mUserId;     // 지정된 유저 아이디 필드
    protected String mNameId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means layout params from the container are not applied to the
        // root view.
        mView = inflater.inflate(R.layout.fmt_change_orange_email, null);
        initUI();

        return mView;
    }

    public void setListener(ChangeOrangeEmailListener listener) {
        mListener = listener;
    }

    protected void initUI() {
        mTvTitle = (TextView)mView.findViewById(R.id.tvTitle);
        mTvSubTitle1 = (TextView)mView.findViewById(R.id.tvSubTitle1);
        // The subtitle is formatted with whatever mOrangeEmail holds at this moment.
        mTvSubTitle1.setText(getString(R.string.orange_pro_change_email_subtitle2, mOrangeEmail));

        initOrangeEmailUI();
        initPOLEmailUI();
        initPasswordUI();

        setFont();
    }

    private void initOrangeEmailUI() {
        mLlOrangeEmail = (LinearLayout)mView.findViewById(R.id.llOrangeEmail);
        mTvOrangeEmailTitle = (TextView)mView.findViewById(R.id.tvOrangeEmailTitle);
        mTvOrangeEmail = (TextView)mView.findViewById(R.id.tvOrangeEmail);
        mTvOrangeEmail.setText(mOrangeEmail);
    }

    private void initPOLEmailUI() {
        mLlPOLEmail = (LinearLayout)mView.findViewById(R.id.llPOLEmail);
        mTvPOLEmailTitle = (TextView)mView.findViewById(R.id.tvPOLEmailTitle);
        mEtPOLEmail = (EditText)mView.findViewById(R.id.etPOLEmail);
        mEtPOLEmail.setOnTouchListener(this);
        mEtPOLEmail.addTextChangedListener(this);

        mIbPOLMailClear = (ImageButton)mView.findViewById(R.id.ibPOLMailClear);
        mIbPOLMailClear.setOnClickListener(this);
    }

    private void initPasswordUI() {
        mLlPassword = (LinearLayout)mView.findViewById(R.id.llPassword);
        mEtPassword = (EditText)mView.findViewById(R.id.etPassword);
        mEtPassword.setOnTouchListener(this);
        mEtPassword.addTextChangedListener(this);

        mIbShowPassword = (ImageButton) mView.findViewById(R.id.ibShowPassword);

        // 버튼을 누르고 있는 동안만 비밀번호를 보여준다
        mIbShowPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN unmasks the text, while ACTION_UP and ACTION_CANCEL mask it again,
                // so the password stays visible only while the button is held.
                switch (event.getAction() ) {
                    case MotionEvent.ACTION_DOWN:
                        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                        // Changing the input type can move the cursor, so it is put back at the
                        // end of the text.
                        mEtPassword.setSelection(mEtPassword.getText().length());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Handling CANCEL as well means a touch that slides off the button still
                        // re-masks the password.
                        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        mEtPassword.setSelection(mEtPassword.getText().length());
                        break;
                }

                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
    }

    private void setFont() {
        FontUtils.setRobotoFont(mActivity, mTvTitle, FontUtils.RobotoFontType.THIN);
        FontUtils.setRobotoFont(mActivity, mTvSubTitle1, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mTvOrangeEmailTitle, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mTvOrangeEmail, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mTvPOLEmailTitle, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mEtPOLEmail, FontUtils.RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mEtPassword, FontUtils.RobotoFontType.LIGHT);
    }

    protected void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public abstract void checkNextStep();

    public abstract String getEmail();
    public abstract String getPassword();

    public void setEmail(String email) {
        mOrangeEmail = email;
    }

    public void setUserId(String id) {
        mUserId = id;
    }

    public void setNameId(String id) { mNameId = id; }

    /**
     * Both edit fields register this listener; returning false lets each EditText handle touches
     * normally.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the clear button is registered with this click listener, and it empties the email
        // field and returns focus to it.
        if(v.getId() == mIbPOLMailClear.getId()) {
            mEtPOLEmail.setText("");
            mEtPOLEmail.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, so typing in either one re-checks next-step state and
        // clears the password error.
        checkNextStep();
        removeError(mEtPassword);

        // setText here re-enters this watcher with the cleaned text. For example, "ab c1" becomes
        // "abc1", and the nested call finds no space and updates the clear button, so this outer
        // call can return early.
        if(mEtPassword.getText().toString().indexOf(" ") > -1) {
            mEtPassword.setText(mEtPassword.getText().toString().replaceAll(" ","") );
            Toast.makeText(mActivity, getString(R.string.passwordSpaceInvalid), Toast.LENGTH_SHORT).show();
            mEtPassword.setSelection(mEtPassword.getText().length());
            return;
        }

        if(mEtPOLEmail == null || mEtPOLEmail.getText() == null)
            return;

        if(TextUtils.isEmpty(mEtPOLEmail.getText().toString()))
            mIbPOLMailClear.setVisibility(View.GONE);
        else
            mIbPOLMailClear.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * This undoes both the icon and the error text set by showValidPasswordWarning.
     */
    protected void removeError(EditText edit) {
        if(edit != null) {
            edit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            edit.setError(null);
        }
    }

    /**
     * 다음 스탭 페이지 활성화 여부
     */

    public boolean enableNextStep() {
        return mEnableNextStep;
    }

    /**
     * Password Validation 체크
     * 길이 4~20, 숫자와 숫자 외 문자를 각각 하나 이상 포함해야 함
     */
    protected boolean isValidPassword(String pw) {
        boolean valid = false;
        boolean bDigitContaint = false;
        boolean bStringContaint = false;

        // Length must be 4 to 20 inclusive. For example, "a1" fails on length, "abcd" has no digit
        // and "1234" has no non-digit, while "abc1" passes both searches.
        if (pw.length() >= 4 && 20 >= pw.length()) {
            Pattern digitP = Pattern.compile("[\\d]");
            Matcher digitM = digitP.matcher(pw);
            bDigitContaint = digitM.find() ? true : false;

            // \D matches any non-digit, so a symbol or space counts as well as a letter.
            Pattern stringP = Pattern.compile("[\\D]");
            Matcher stringM = stringP.matcher(pw);
            bStringContaint = stringM.find() ? true : false;

            if (bDigitContaint && bStringContaint)
                valid = true;
        }

        return valid;
    }

    /**
     * Password 입력에대해 Validation 체크 후 유효하지 않을때
     * 안내메시지 표시
     */
    protected void showValidPasswordWarning() {
        // A white span covers the whole message, whose length is taken from the same string
        // resource.
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(getResources().getColor(R.color.white));
        Drawable errImage = getResources().getDrawable(R.drawable.p_alert_ico);
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(getResources().getString(R.string.inputValidPWForm));
        // Flags of 0 apply the span with default behaviour over the full range of the message.
        ssbuilder.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidPWForm).length(), 0);
        mEtPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, errImage, null);
        mEtPassword.setError(ssbuilder, errImage);
        // Focus moves to the password field so the user lands on the field that needs correcting.
        mEtPassword.requestFocus();
    }

    /**
     * 다음 스탭 요청.
     */
    public abstract void requestNextStep();

    /**
     * Callbacks to the hosting screen; within these files only OnChangeState and
     * OnSendAccountRequest are invoked.
     */
    public interface ChangeOrangeEmailListener {
        void OnChangeState(boolean state);
        void OnNextStep();
        void OnSendAccountRequest(String orangeEmail);
        void OnResult(int error);
        void OnShowLoading();
        void OnHideLoading();
    }
}
