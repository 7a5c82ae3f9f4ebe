/*
 * Runs the login screen, where the user enters an email and password and the screen picks a login
 * path. Each valid email typed starts an email-login-info lookup. Its result, stored in
 * emailLoginInfoData, switches the screen between password mode, SSO mode (password row hidden)
 * and the STATUS_GYEONGGI_EDU mode. The login button and the Done key pass through
 * checkAnotherAccountLogin and onClickLogin into linkServiceLogin, which calls doLogin, doKtLogin,
 * ssoLogin or gyeonggiLogin. Answers come back through OnAccountResult,
 * OnAccountResultEmailLoginInfo, OnOrangeResult and OnAccountResultUserInfo. A click made while
 * the lookup is still running only shows loading, and the lookup callback repeats it with
 * performClick.
 */
package com.privenex.service.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.IOrangeResultListener;
import com.privenex.common.polink.team.PoLinkOrangeAMEAOperator;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.orange.PoResultOrangeData;
import com.privenex.office.link.R;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.login.activity.ActNLoginFindPw;
import com.privenex.service.util.BackgroundImageAsyncTask;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.util.StringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Registers itself as the text watcher, editor-action listener and click listener for its own
 * views, and as the IOrangeResultListener that receives SSO results from PoLinkOrangeAMEAOperator.
 */
public class ActNLoginLogin extends ActNLoginBase implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener , IOrangeResultListener
{
	/**
	 * Intent extra. When it is non-empty, onCreate puts its value in the email field, shows a
	 * toast, moves focus to the password field and logs the start event with isDirectLogin set to
	 * true.
	 */
	public static final String KEY_DIRECT_LOGIN_EMAIL			= "KEY_DIRECT_LOGIN_EMAIL";

	RelativeLayout mRlContainer;
	RelativeLayout mRlPw;
	
	ImageView mIvBackground;

	LinearLayout mLlLoginContainer;

	EditText mEtEmail;
	EditText mEtPw;

	TextView mTvTitle;
	TextView mTvFindPw;
	TextView mTvFindAccount;
	TextView mTvSSOLogin;
	TextView mTvPoLogin;

	View mViewPWDDivider;
	Button mBtnLogin;

	ImageButton mIbMailClear;
	ImageButton mIbShowPw;
	
	ScrollView mSvLogin;
	

	/**
	 * Key used both as an intent extra and as the saved-state key, so a recreated activity comes
	 * back in the same mode.
	 */
	public static final String KEY_LOGIN_MODE 	= "KEY_LOGIN_MODE";
	public static final int STATUS_LOGIN 		= 0;
	public static final int STATUS_FINDPW 		= 1;
	public static final int STATUS_SSO 			= 2;
	public static final int STATUS_KT_FACEBOOK_LOGIN 	= 3;
	public static final int STATUS_KT_GOOGLE_PLUS_LOGIN = 4;
	public static final int STATUS_GYEONGGI_EDU = 5;
	/**
	 * Current layout mode. It is set from the intent and changed by updateLayout(int). STATUS_SSO
	 * and STATUS_GYEONGGI_EDU hide the password row, which changes how onEditorAction and
	 * linkServiceLogin behave.
	 */
	private int mStatus 							= STATUS_LOGIN;
	/**
	 * Intent extra flag. When it is true, the email field is filled from the login email held by
	 * PoLinkLoginSetupData.
	 */
	public static final String KEY_MODE_FIND_PW_WHEN_NO_PW 	= "KEY_MODE_FIND_PW_WHEN_NO_PW";
	/**
	 * Latest email-login-info answer. It is null while no answer exists for the current address.
	 * emailTextWatcher resets it on every valid edit, so linkServiceLogin never routes on a result
	 * for an earlier address.
	 */
	public PoAccountResultEmailLoginInfoData emailLoginInfoData = null;
	
	/**
	 * True while a lookup request is in flight. linkServiceLogin checks it to avoid sending a
	 * second request. The lookup result and OnHttpFail for subCategoryCode 45 clear it.
	 */
	public boolean isChecking = false;
	/**
	 * Read from the "from_orange_dlg" extra. When it is true, the email field is filled from the
	 * "orangeEmail" extra.
	 */
	public boolean fromOrangeDlg = false;
	
	
	public TextWatcher emailTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			String strEmail = s.toString();
			
			if(StringUtil.isValidEmail(strEmail))
			{
				emailLoginInfoData = null;
				isChecking = true;
				PoLinkHttpInterface.getInstance().setOnAccountResultListener(ActNLoginLogin.this);
				PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(strEmail);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};

	/**
	 * Request code for the ActNLoginSSO screen. onActivityResult routes its returned intent to
	 * getGyeonggiToken.
	 */
	private final int REQUEST_GYEONGGI = 1010;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The view lookups below must run before any listener or setText call, since those calls
		// use these fields.
		setContentView(R.layout.act_n_login_login);

		mRlContainer 	= (RelativeLayout) findViewById(R.id.rlContainer);
		mIvBackground	= (ImageView) findViewById(R.id.ivBackground);
		
		mSvLogin = (ScrollView) findViewById(R.id.svLogin);
		
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		
		mLlLoginContainer = (LinearLayout) findViewById(R.id.llLoginLayout);
		
		mEtEmail = (EditText) findViewById(R.id.etEmail);
		mIbMailClear = (ImageButton) findViewById(R.id.ibMailClear);
		mRlPw	 = (RelativeLayout) findViewById(R.id.rlPw);
		mIbShowPw = (ImageButton) findViewById(R.id.ibShowPw);
		mEtPw = (EditText) findViewById(R.id.etPw);

		mBtnLogin 		= (Button) findViewById(R.id.btnLogin);

		mTvFindPw = (TextView) findViewById(R.id.tvFindPw);
		mTvFindAccount = (TextView) findViewById(R.id.tvFindAccount);
		mTvSSOLogin = (TextView) findViewById(R.id.tvSSOLogin);
		mTvPoLogin = (TextView) findViewById(R.id.tvPoLogin);
		mViewPWDDivider = findViewById(R.id.vPWDDivider);
		

		// The password is shown as plain text only while the button is held down
		mIbShowPw.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					
					// TYPE_CLASS_TEXT without the password variation shows the characters in clear
					// text. The caret is then set to the end of the text after each type switch.
					mEtPw.setInputType(InputType.TYPE_CLASS_TEXT);
					mEtPw.setSelection(mEtPw.getText().length());
					
					break;

				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					
					mEtPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					mEtPw.setSelection(mEtPw.getText().length());
					
					break;
				}
				// Returning false leaves the touch unconsumed, so the button's normal press
				// handling still runs.
				return false;
			}
		});
		
		// The email field has two watchers. This one refreshes the button state, and
		// emailTextWatcher sends the lookup.
		mEtEmail.addTextChangedListener(this);
		mEtEmail.setOnEditorActionListener(this);
		mEtEmail.addTextChangedListener(emailTextWatcher);
		mEtPw.addTextChangedListener(this);
		mEtPw.setOnEditorActionListener(this);
		
		mBtnLogin.setOnClickListener(this);
		mTvFindPw.setOnClickListener(this);
		mTvFindAccount.setOnClickListener(this);
		mIbMailClear.setOnClickListener(this);
		mTvPoLogin.setOnClickListener(this);
		
		FontUtils.setRobotoFont(this, mTvTitle, FontUtils.RobotoFontType.THIN);
		FontUtils.setRobotoFont(this, mEtEmail, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(this, mBtnLogin, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(this, mEtPw, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(this, mTvFindPw, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(this, mTvSSOLogin, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(this, mTvPoLogin, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(this, mTvFindAccount, FontUtils.RobotoFontType.LIGHT);
		
		// A saved email fills the field only when it is a valid address. Focus then goes to the
		// password field.
		String reLoginEmail = PreferencesUtil.getAppPreferencesString(this, "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK");
		if(TextUtils.isEmpty(reLoginEmail) == false && StringUtil.isValidEmail(reLoginEmail))
		{
			mEtEmail.setText(reLoginEmail);
			
			mEtPw.requestFocus();
			
		}
		
		// The three link texts are wrapped in UnderlineSpan over their full length so they look
		// like links.
		String strFindPw = mTvFindPw.getText().toString();
		SpannableString contentFindPw = new SpannableString(strFindPw);
		contentFindPw.setSpan(new UnderlineSpan(), 0, strFindPw.length(), 0);
		mTvFindPw.setText(contentFindPw);
		
		String strPoLogin = mTvPoLogin.getText().toString();
		SpannableString contentPoLogin = new SpannableString(strPoLogin);
		contentPoLogin.setSpan(new UnderlineSpan(), 0, strPoLogin.length(), 0);
		mTvPoLogin.setText(contentPoLogin);
		
		String strFindAccount = mTvFindAccount.getText().toString();
		SpannableString contentFindAccount = new SpannableString(strFindAccount);
		contentFindAccount.setSpan(new UnderlineSpan(), 0, contentFindAccount.length(), 0);
		mTvFindAccount.setText(contentFindAccount);

		// Extras are applied in order, so each later setText overwrites an earlier one:
		// direct-login email beats the "orangeEmail" extra, which beats the SNS email, which beats
		// the find-password email. Each setText also fires the watchers, so every valid address
		// set here can send its own lookup.
		Bundle bundle = getIntent().getExtras();
		boolean isDirectLogin = false;
		if(bundle != null)
		{
			mStatus = bundle.getInt(KEY_LOGIN_MODE);
			boolean isMode = bundle.getBoolean(KEY_MODE_FIND_PW_WHEN_NO_PW);	
			if(isMode)
			{
				mEtEmail.setText(PoLinkLoginSetupData.getInstance().getLoginEmail());
			}
			
			if(mStatus == STATUS_KT_FACEBOOK_LOGIN)
			{
				mEtEmail.setText(PoLinkLoginSetupData.getInstance().getFacebookUserEmail());
			}
			else if(mStatus == STATUS_KT_GOOGLE_PLUS_LOGIN)
			{
				mEtEmail.setText(PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getPlusUserEmail());
			}
			
			fromOrangeDlg = bundle.getBoolean("from_orange_dlg", false);
			if(fromOrangeDlg )
			{
				String orangeEmail = bundle.getString("orangeEmail");
				mEtEmail.setText(orangeEmail);
			}

			if(  mStatus == STATUS_KT_FACEBOOK_LOGIN || mStatus == STATUS_KT_GOOGLE_PLUS_LOGIN )
			{
				showKtSnsInfoDlg();
			}
			
			String directLoginEmail = bundle.getString(KEY_DIRECT_LOGIN_EMAIL);
			if(TextUtils.isEmpty(directLoginEmail) == false)
			{
				mEtEmail.setText(directLoginEmail);
				String msg = getString(R.string.direct_login_exist_email);
				Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
				
				isDirectLogin = true;
				mEtPw.requestFocus();
			}
		}
		
		// When the activity is recreated, the saved mode is restored through the int overload of
		// updateLayout.
		if( null != savedInstanceState )
		{
			if( savedInstanceState.getBoolean("KEY_RECREATE") == true )
				updateLayout(savedInstanceState.getInt(KEY_LOGIN_MODE));
		}
		
		LinearLayout.LayoutParams tvTitleLp = (LinearLayout.LayoutParams)mTvTitle.getLayoutParams();
		// Adds the status indicator height to the title's top margin so the title sits below the
		// indicator.
		tvTitleLp.topMargin += DeviceUtil.getIndicatorHeight(this);
		mTvTitle.setLayoutParams(tvTitleLp);

		updateTitle();
		
		// This is the boolean overload. It hides the keyboard and refreshes button state without
		// changing mStatus.
		updateLayout(false);
		setEnableNext();
		
		updateActCreateLog("Login", "Login");
		mLogData.makeCustomLog("start", isDirectLogin);
		
		// Starting in STATUS_FINDPW mode opens the find-password screen right away, on top of this
		// one.
		if( bundle != null && STATUS_FINDPW == bundle.getInt(KEY_LOGIN_MODE, 0) )
			onClickFindPw();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// The Gyeonggi result is used only when an intent came back. getGyeonggiToken then reads
		// its "code" extra.
		if(requestCode == REQUEST_GYEONGGI && data != null)
		{
			getGyeonggiToken(data);
		}
		else if(requestCode == 19)
		{
			// ActFindAccount returns the found email in the intent's action. The password is
			// cleared so the old one is not sent with the new address.
			if(resultCode == ActFindAccount.RESULT_ACCOUNT_LOGIN)
			{
				if( data != null && !TextUtils.isEmpty(data.getAction()))
				{
					
					mEtEmail.setText(data.getAction());
					mEtPw.setText("");
					
					mEtPw.requestFocus();
				}
			}
			else if(resultCode == ActFindAccount.RESULT_ACCOUNT_REGIST_ONLY_SNS || resultCode == ActFindAccount.RESULT_ACCOUNT_NOT_EXIST)
			{
				// These outcomes pass the same result code to the caller and close the login
				// screen.
				setResult(resultCode);
				finish();
			}
		}
		else
		{
			if( requestCode == 1111 && resultCode == 1112 )
			{
				// For the 1111/1112 pair, a logout is requested when needOragneDMFIRegist() is
				// true and PoLinkOrangeDMFIOperator holds a user id. Result 1112 is passed on
				// whenever needOragneDMFIRegist() is true.
				if ( needOragneDMFIRegist() )
				{
					String strId = PoLinkOrangeDMFIOperator.getInstance().getUserId();
			        if ( strId != null )
			        {
			        	requestLogout();
			        }
			        
			        setResult(1112);
				}
			}
		}
			
	}
	
	@Override
	protected void onSaveInstanceState( Bundle outState )
	{
		// KEY_RECREATE marks the bundle so that onCreate applies the saved mode only on
		// recreation.
		outState.putBoolean( "KEY_RECREATE", true );
		outState.putInt(KEY_LOGIN_MODE,mStatus);
		
		super.onSaveInstanceState( outState );
	}

	/**
	 * Waits 100 ms on a Handler, then loads R.drawable.login_bg into the background view with a
	 * BackgroundImageAsyncTask on the thread pool executor.
	 */
	private void initBackground()
	{
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				BackgroundImageAsyncTask bgAsyncTask = new BackgroundImageAsyncTask(ActNLoginLogin.this, R.drawable.login_bg, mIvBackground, true);
				bgAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}, 100);
	}

	private void updateTitle()
	{
		String title = getString(R.string.login);
		mTvTitle.setText(title);
	}

	/**
	 * The parameter is not read. The method only hides the soft keyboard and recomputes button
	 * state.
	 */
	private void updateLayout(boolean isFindPw)
	{
		DeviceUtil.hideSoftKeyboard(this);
		setEnableNext();
	}

	/**
	 * Both the clear button and the login button follow only whether the email is empty. The
	 * password is never checked here, so linkServiceLogin must handle an empty password itself.
	 */
	private void setEnableNext()
	{
		if(TextUtils.isEmpty(mEtEmail.getText().toString()))
			mIbMailClear.setVisibility(View.GONE);
		else
			mIbMailClear.setVisibility(View.VISIBLE);
		if(TextUtils.isEmpty(mEtEmail.getText().toString()))
			mBtnLogin.setEnabled(false);
		else
			mBtnLogin.setEnabled(true);
		
		if(mRlPw.getVisibility() == ImageView.GONE && TextUtils.isEmpty(mEtEmail.getText().toString()) == false)
		{
			mBtnLogin.setEnabled(true);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		if( v.equals(mBtnLogin) )
		{
			// checkAnotherAccountLogin returns true when it has shown a confirmation dialog. In
			// that case login waits for the dialog's OK button.
			if( !checkAnotherAccountLogin() )
				onClickLogin();
		}
		else if( v.equals(mTvFindPw) )
		{
			onClickFindPw();
		}
		else if( v.equals(mTvPoLogin) )
		{
			// Switches back to the plain password layout, showing the password row and hiding the
			// SSO links.
			updateLayout(STATUS_LOGIN);
		}
		else if( v.equals(mIbMailClear) )
		{
			mEtEmail.setText("");
			mEtEmail.requestFocus();
		}
		else if( v.equals(mTvFindAccount) )
		{
			onClickFindAccount();
		}
	}

	// Asks for confirmation before logging in with an account other than the one used before
	private boolean checkAnotherAccountLogin()
	{
		String preUserEmail = PoLinkUserInfo.getInstance().getUserData().getEmail();
		String currentUserEmail = mEtEmail.getText().toString();
		if( TextUtils.isEmpty(preUserEmail) == false && TextUtils.isEmpty(currentUserEmail) == false
				&& preUserEmail.equals(currentUserEmail) == false
				&& PoLinkDriveUtil.isSyncEventRemind(CommonContext.getApplicationContext()) )
		{
			String message = getString(R.string.another_account_login_alert, preUserEmail, currentUserEmail);
			Dialog dialog = DlgFactory.createCustomDialog(this, null, R.drawable.popup_ico_warning, message,
					getString(R.string.another_account_login_continue), getString(R.string.string_common_button_cancel),
					"", false, new DialogListener() {
				@Override
				public void onClickDialogItem(boolean ok, boolean cancel, boolean neutral, int nPosition) {
					if( ok )
					{
						recordDlgActionEvent("Login", "LoginContinue", "Continue");
						onClickLogin();
					}
					else if( cancel )
					{
						recordDlgActionEvent("Login", "LoginContinue", "Cancel");
					}
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Records the page event again when the dialog closes, whichever button was
					// pressed.
					recordPageEvent();
				}
			});
			dialog.show();
			recordDlgPopUpEvent("Login", "LoginContinue");
			return true;
		}
		return false;
	}

	
	/**
	 * Chooses the login path in three cases: no lookup answer yet, email and password both filled,
	 * or password empty. With no answer and a valid email, only loading is shown when a lookup is
	 * already in flight, and OnAccountResultEmailLoginInfo presses the button again once the
	 * answer arrives.
	 */
	private void linkServiceLogin()
	{
		if(emailLoginInfoData == null)
		{
			String strEmail = mEtEmail.getText().toString();
			if(StringUtil.isValidEmail(strEmail))
			{
				showLoading();
				if(!isChecking)
				{
					PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
					PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(strEmail);
				}
			} 
			else
			{
				showInvalidEmail();
				return;
			}
		}
		else if(TextUtils.isEmpty(mEtEmail.getText()) == false && TextUtils.isEmpty(mEtPw.getText()) == false)
		{
			// An account counts as SSO when metaDataIdForSSO is non-empty and is not the literal
			// text "null", or when isOrangeUser is set. Such accounts take the SSO path even when
			// a password was typed.
			if((emailLoginInfoData != null && TextUtils.isEmpty(emailLoginInfoData.metaDataIdForSSO) == false && "null".equals(emailLoginInfoData.metaDataIdForSSO) == false) || emailLoginInfoData.isOrangeUser )
			{
				ssoLogin(false);
				return;
			}
			else if(emailLoginInfoData != null && emailLoginInfoData.isGyeonggiEdu)
			{
				// This only switches the layout. updateLayout(STATUS_GYEONGGI_EDU) clears the
				// password, so the next click reaches the empty-password branch and calls
				// gyeonggiLogin.
				updateLayout(STATUS_GYEONGGI_EDU);
			}
			else if(checkValidForm())
			{
				if(!DeviceUtil.isNetworkEnable(getApplicationContext()))
				{
					String msg = getString(R.string.err_network_connect);
					Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
				}
				else if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement())
	           	{
	           		String msg = getString(R.string.string_error_onbbibbo_notime);
	           		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	           		return;
           		}
				else
				{
					// The trimmed email and the raw password are stored in PoLinkLoginSetupData
					// before either login call.
					PoLinkLoginSetupData.getInstance().setLoginEmail(mEtEmail.getText().toString().trim());
					PoLinkLoginSetupData.getInstance().setLoginPw(mEtPw.getText().toString());
					
					if(PoLinkLoginSetupData.getInstance().isKtUser())
					{
						// When the typed email differs from the remembered KT email, the KT flags
						// are reset and a new lookup is sent. This click then stops without
						// logging in.
						if(mEtEmail.getText().toString().equals(PoLinkLoginSetupData.getInstance().getKtUserEmail()) == false)
						{
							PoLinkLoginSetupData.getInstance().resetKtUserInfo();
							
							PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
							PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(mEtEmail.getText().toString());
							
							return;
						}
						
						doKtLogin();
					}
					else
					{
						doLogin(false);
					}
					
					// Recorded only when a login call was actually made on this path.
					PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("CLICK_LOGIN");
				}
			}
		}
		else if(TextUtils.isEmpty(mEtPw.getText()) == true)
		{
			if((emailLoginInfoData != null && TextUtils.isEmpty(emailLoginInfoData.metaDataIdForSSO) == false && "null".equals(emailLoginInfoData.metaDataIdForSSO) == false) || emailLoginInfoData.isOrangeUser)
			{
				ssoLogin(false);
				
				return;
			}
			else if(emailLoginInfoData != null && emailLoginInfoData.isGyeonggiEdu)
			{
				gyeonggiLogin();
			}
			else if(mStatus != STATUS_SSO && mStatus != STATUS_GYEONGGI_EDU )
			{
				String msg = getString(R.string.changeEmailFail_incorrect);
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
				mEtPw.requestFocus();
			}
			else
			{
				updateLayout(STATUS_LOGIN);
			}
		}
	}
	private void onClickLogin()
	{
		// A network check runs before any lookup or login request is sent.
		if(!DeviceUtil.isNetworkEnable(getApplicationContext()))
		{
			String msg = getString(R.string.err_network_connect);
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
		else
		{
			linkServiceLogin();
		}
	}
	
	private boolean checkValidForm()
	{
		boolean bResult = true;
		// The email is checked after trimming. A valid email clears any earlier error icon from
		// the field.
		if(StringUtil.isValidEmail(mEtEmail.getText().toString().trim()) == false)
		{
			bResult = false;
			showInvalidEmail();
		}
		else
		{
			removeError(mEtEmail);	
		}
		
		return bResult;
	}
	
	private void showInvalidEmail()
	{
		// Puts an alert icon at the end of the email field and shows the error text in white, then
		// moves focus to the email field.
		Drawable d = getResources().getDrawable(R.drawable.p_alert_ico);
		d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()));
		mEtEmail.setCompoundDrawablesWithIntrinsicBounds(null,null,d,null);
		ForegroundColorSpan fgcspan = new ForegroundColorSpan(getResources().getColor(R.color.white));
		SpannableStringBuilder ssbuilder = new SpannableStringBuilder(getResources().getString(R.string.inputValidEmailForm));
		ssbuilder.setSpan(fgcspan, 0, getResources().getString(R.string.inputValidEmailForm).length(), 0);
		mEtEmail.setError(ssbuilder, d );
		mEtEmail.requestFocus();
	}
	
	private void onClickFindPw()
	{
		// The typed email goes to ActNLoginFindPw only when this activity was started without
		// extras. Otherwise the new intent is started with no extras.
		Intent intent = new Intent(this, ActNLoginFindPw.class);
		Bundle bundle = getIntent().getExtras();
		if(bundle == null)
		{
			bundle = new Bundle();
			bundle.putString(ActNLoginFindPw.KEY_FIND_PW_EMAIL, mEtEmail.getText().toString());
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
	
	private void onClickFindAccount()
	{
		Intent intent = new Intent(this, ActFindAccount.class);
		// Request code 19 is read in onActivityResult to handle the ActFindAccount outcome.
		startActivityForResult(intent, 19);
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}
	
	/**
	 * Serves as the watcher for both fields, so every edit refreshes the clear button and the
	 * login button.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setEnableNext();
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	{
		// In STATUS_LOGIN, Done or Enter in the email field scrolls to the password field and
		// focuses it. In the other modes there is no password row, so any editor action presses
		// the login button.
		if(v.getId() == mEtEmail.getId())
		{
			if( mStatus == STATUS_LOGIN )
			{
				if (actionId == EditorInfo.IME_ACTION_DONE || 
						(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
				{
					mSvLogin.scrollTo(0, mEtPw.getBottom());
					mEtPw.requestFocus();
				}
			}
			else
			{
				mBtnLogin.performClick();
			}
		}
		if( v.getId() == mEtPw.getId() )
		{
			if (actionId == EditorInfo.IME_ACTION_DONE || 
					(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
			{
				// Done or Enter in the password field takes the same path as a tap on the login
				// button.
				if( !checkAnotherAccountLogin() )
					onClickLogin();
			}
		}
		// Returning false lets the keyboard's default action run as well.
		return false;
	}
	
	/**
	 * When isDialogCall is true and the mode is not yet SSO, only the layout changes. Otherwise
	 * the email is validated and copied into emailLoginInfoData. Orange users go to
	 * PoLinkOrangeAMEAOperator, which reports back through OnOrangeResult, and other users go to
	 * PoLinkTeamOperator.
	 */
	private void ssoLogin(boolean isDialogCall)
	{
		if(isDialogCall && mStatus != STATUS_SSO)
		{
			updateLayout(STATUS_SSO);					
			
		}
		else
		{		
			if(StringUtil.isValidEmail(mEtEmail.getText().toString().trim()) == false)
			{
				showInvalidEmail();
			}
			else
			{
				removeError(mEtEmail);	
				emailLoginInfoData.email = mEtEmail.getText().toString();
				if ( emailLoginInfoData.isOrangeUser )
				{
					PoLinkOrangeAMEAOperator.getInstance().setOrangeResultListener(this, this);
					PoLinkOrangeAMEAOperator.getInstance().requestSSOLogin(emailLoginInfoData);
				}
				else
				{
					PoLinkTeamOperator.getInstance().requestSSOLogin(emailLoginInfoData);
				}
			}
		}
	}
	
	private void updateLayout(int status)
	{
		mStatus = status;
		// The button text is reset first, so leaving the Gyeonggi mode removes its custom label.
		mBtnLogin.setText(getString(R.string.login));
			
		if(mStatus == STATUS_SSO)
		{
			mRlPw.setVisibility(View.GONE);
			mViewPWDDivider.setVisibility(View.GONE);
			mTvFindPw.setVisibility(View.VISIBLE);
			mTvSSOLogin.setVisibility(View.VISIBLE);
			mTvSSOLogin.setTextColor(Color.parseColor("#46FFFF"));
			mTvPoLogin.setVisibility(View.VISIBLE);
			
			// These modes have no password row, so a non-empty email alone enables login.
			if(TextUtils.isEmpty(mEtEmail.getText()) == false)
				mBtnLogin.setEnabled(true);
		}
		else if(mStatus == STATUS_GYEONGGI_EDU)
		{
			mRlPw.setVisibility(View.GONE);
			mViewPWDDivider.setVisibility(View.GONE);
			mTvFindPw.setVisibility(View.GONE);
			mTvFindAccount.setVisibility(View.GONE);
			mTvSSOLogin.setVisibility(View.VISIBLE);
			mTvPoLogin.setVisibility(View.VISIBLE);
			
			if(TextUtils.isEmpty(mEtEmail.getText()) == false)
				mBtnLogin.setEnabled(true);

			// Clearing the password sends the next login click to the empty-password branch of
			// linkServiceLogin, which calls gyeonggiLogin.
			mEtPw.setText("");
			mTvSSOLogin.setTextColor(Color.WHITE);
			mTvSSOLogin.setText(getString(R.string.string_gyeonggi_edu_desc));
			mBtnLogin.setText(getString(R.string.string_gyeonggi_edu_login));
			
		}
		else
		{
			mRlPw.setVisibility(View.VISIBLE);
			mViewPWDDivider.setVisibility(View.VISIBLE);
			mTvFindPw.setVisibility(View.VISIBLE);
			mTvFindAccount.setVisibility(View.VISIBLE);
			mTvSSOLogin.setVisibility(View.GONE);
			mTvPoLogin.setVisibility(View.GONE);
			
			// The default branch only disables the button for an empty email. Enabling is left to
			// setEnableNext.
			if(TextUtils.isEmpty(mEtEmail.getText()) == true)
				mBtnLogin.setEnabled(false);
		}
	}
	
	/**
	 * Opens ActNLoginSSO with the authorization URL and TYPE 2. The authorization code comes back
	 * under REQUEST_GYEONGGI.
	 */
	private void gyeonggiLogin()
	{
		if(StringUtil.isValidEmail(mEtEmail.getText().toString().trim()) == false)
		{
			showInvalidEmail();
			return;
		}
		else
		{
			removeError(mEtEmail);
			emailLoginInfoData.email = mEtEmail.getText().toString();
			
			Intent intent = new Intent(this, ActNLoginSSO.class);
			intent.putExtra("URL", getGyeonggiURI());
			intent.putExtra("TYPE", 2);
			startActivityForResult(intent, REQUEST_GYEONGGI);
		}
	}
	
	/**
	 * Builds an OAuth 2.0 authorization request with response_type=code, response_mode=query and
	 * an out-of-band redirect URI, so the code comes back in the query string.
	 */
	private String getGyeonggiURI()
	{
		StringBuilder authURL = new StringBuilder();
		authURL.append("https://login.microsoftonline.com/common/oauth2/v2.0/authorize?");
		authURL.append("client_id=YOUR_CLIENT_ID&");
		authURL.append("redirect_uri=urn:ietf:wg:oauth:2.0:oob&");
		authURL.append("state=1212&");
		authURL.append("response_type=code&");
		authURL.append("scope=https://graph.microsoft.com/user.read&");
		authURL.append("response_mode=query");
		
		return authURL.toString();
	}
	
	private void getGyeonggiToken(Intent intent)
	{
		// Without a code, nothing happens.
		final String code = intent.getStringExtra("code");
        if(!TextUtils.isEmpty(code))
        {
	        // The token exchange does network I/O, so it runs on a new thread. Only the follow-up
	        // Runnable is posted to the UI thread.
	        Thread thread = new Thread(new Runnable(){
				@Override
				public void run()
				{
					try 
					{
						String strUri = "https://login.microsoftonline.com/common/oauth2/v2.0/token";
						
						HttpClient httpClient = new DefaultHttpClient();
		                HttpPost httpPost = new HttpPost(new URI(strUri));
		
		                List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		                nameValuePairList.add(new BasicNameValuePair("client_id", "YOUR_CLIENT_ID"));
		                nameValuePairList.add(new BasicNameValuePair("scope", "https://graph.microsoft.com/user.read"));
		                nameValuePairList.add(new BasicNameValuePair("code", code));
		                nameValuePairList.add(new BasicNameValuePair("redirect_uri", "urn:ietf:wg:oauth:2.0:oob"));
		                // A form-encoded authorization_code grant, using the same client id, scope
		                // and redirect URI as the authorization request.
		                nameValuePairList.add(new BasicNameValuePair("grant_type", "authorization_code"));

		                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairList));
						
		                HttpResponse httpResponse = httpClient.execute(httpPost);
		                String strBody = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
		                
		                JSONObject jObject = new JSONObject(strBody);
		                // optString returns an empty string when access_token is missing. That
		                // empty token selects the dialog branch below.
		                final String token = jObject.optString("access_token");
		                Runnable runNable = null;
		                if( !TextUtils.isEmpty(token) )
		                {
		                	runNable = new Runnable() {
								@Override
								public void run() {
									doGyeonggiLogin(token);
								}
							};
		                }
		                else
		                {
		                	runNable = new Runnable() {
								@Override
								public void run() {
									DlgFactory.createDefaultDialog( ActNLoginLogin.this , "" , 
											0 , getString(R.string.string_gyeonggi_edu_dlg_desc) , getString(R.string.string_gyeonggi_edu_dlg_confirm) ,
											getString(R.string.string_gyeonggi_edu_dlg_inquire) , "" , true , new DialogListener() {
										@Override
										public void onClickDialogItem(boolean ok, boolean cancel, boolean neutral, int nPosition) {
											// The dialog's cancel button, labelled as an inquiry,
											// opens customer support. The confirm button only
											// closes the dialog.
											if( cancel )
											{
												PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_DEFAULT);
											}
										}
									} ).show();									
								}
							};
		                }
		                runOnUiThread(runNable);
					}
					catch (Exception e) {
						// Any network or JSON failure is only printed, and no UI feedback is
						// shown.
						e.printStackTrace();
					}
				}
	        });
	        thread.start();
        }
	}

	@Override
	public void OnAccountResult(PoAccountResultData oAccountResultData)
	{
		super.OnAccountResult(oAccountResultData);
		
		// While the service is under management, every account result ends here with a toast,
		// before any login handling.
		if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement())
        {
        	String msg = getString(R.string.string_error_onbbibbo_notime);
        	Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        	return;
        }
		
		if(oAccountResultData.requestSubCategory.equals("login"))
		{
			if(oAccountResultData.resultCode == 0)
			{
				// A successful login with a level other than 10 goes to the DMFI out page when
				// needOragneDMFIRegist() is true. The user level is stored first.
				if ( oAccountResultData.level != 10 && needOragneDMFIRegist() )
				{
					PoLinkUserInfo.getInstance().setUserLevel(oAccountResultData.level);
					PoLinkOrangeDMFIOperator.getInstance().requestOpenOrangeOutPage(this, oAccountResultData.userId, emailLoginInfoData.email);
				}
				else
				{
					handleLoginSuccessResult(oAccountResultData,false,false);
				}
			}
			else
			{
				handleLoginFailResult(oAccountResultData,false);
			}
			
			// Code 129 first runs the failure handler, then returns result 103 and closes the
			// screen.
			if(oAccountResultData.resultCode == 129)
			{
				setResult(103);
				finish();
			}
		}
		else if( oAccountResultData.requestData.subCategoryCode == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ACCOUNT_LOGOUT && needOragneDMFIRegist() )
		{
			// After a logout in the DMFI case, the switch-guest flag is moved into the
			// other-account switch-guest flag.
			if( PoLinkLoginSetupData.getInstance().isSwitchGuest() )
			{
				PoLinkLoginSetupData.getInstance().setOtherAccoountSwtichGuest(true);
				PoLinkLoginSetupData.getInstance().setSwitchGuest(false);
			}
		}
	}

	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) 
	{
		
		emailLoginInfoData = oPoResultData;
		isChecking = false;
		
		// With a shown loading indicator, a login click is waiting. It is repeated only when the
		// answer matches the address now in the field. With no waiting click, the answer only
		// changes the layout, and Gyeonggi takes priority over SSO.
		if(oPoResultData.resultCode == 0)
		{
			if(isLoadingShow())
			{
				if(mEtEmail.getText().toString().equals(oPoResultData.email))
				{
					hideLoading();
					mBtnLogin.performClick();
				}
			}
			else
			{
				hideLoading();
				
				if(mStatus != STATUS_SSO)
				{
					if(emailLoginInfoData.isGyeonggiEdu)
					{
						updateLayout(STATUS_GYEONGGI_EDU);
					}
					else if((TextUtils.isEmpty(emailLoginInfoData.metaDataIdForSSO) == false && "null".equals(emailLoginInfoData.metaDataIdForSSO) == false) || emailLoginInfoData.isOrangeUser)
					{
						updateLayout(STATUS_SSO);
					}
				}
			}
		}
		else if(oPoResultData.resultCode == 143)
		{
			// Code 143 marks the typed email as a KT user. Code 144 clears that state.
			PoLinkLoginSetupData.getInstance().setKtUserInfo(true, mEtEmail.getText().toString());
		}
		else if(oPoResultData.resultCode == 144)
		{
			PoLinkLoginSetupData.getInstance().resetKtUserInfo();
		}
		
		// A login click waiting on this lookup is resumed for non-zero results as well.
		if(oPoResultData.resultCode != 0 && isLoadingShow())
		{
			hideLoading();
			mBtnLogin.performClick();
		}
	}

	@Override
	public void OnAccountResultUserInfo( PoAccountResultUserInfoData oAccountResultUserInfoData )
	{
		super.OnAccountResultUserInfo( oAccountResultUserInfoData );
		// Runs only after OnOrangeResult code 0 has set the SSO flag. The success handler gets a
		// new result that carries only the user level.
		if( getIsSSOLogin() )
		{
			showLoading();
			PoAccountResultData oAccountResultData = new PoAccountResultData();
			oAccountResultData.level = oAccountResultUserInfoData.level;
			handleLoginSuccessResult( oAccountResultData, false,false);
			PoLinkOrangeAMEAOperator.getInstance().requestUpdateDeviceInfo(this);
			hideLoading();
		}
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult,
			String exceptionData)
	{
		// A failed lookup (subCategoryCode 45) clears isChecking, so the next click sends the
		// lookup again.
		if(requestData.subCategoryCode == 45)
		{
			isChecking = false;
		}
		
		hideLoading();
		String msg = getString(R.string.err_network_connect);
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * These Orange callbacks need no action on this screen.
	 */
	@Override
	public void OnOrangeRegist(int resultCode)	{	}

	@Override
	public void OnOrangeRegistExist(int resultCode) {}

	@Override
	public void OnOrangeAccessRight(int resultCode) {}

	@Override
	public void OnOrangeNameIdCheck(int resultCode) {}

	@Override
	public void OnOrangeAccessStatus(boolean isOutSDK, PoResultOrangeData resultOrangeData) {	}

	
	
	@Override
	public void OnOrangeResult(int resultCode, String jsonStr )
	{
		// The flag is cleared first, so only codes 0 and 121 leave it set.
		setIsSSOLogin(false);
		switch( resultCode )
		{
		case 0:
			// Success continues in OnAccountResultUserInfo, once the requested user info arrives.
			showLoading();
			setIsSSOLogin(true);
			PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
			PoLinkUserInfo.getInstance().requestUserInfo();
			break;
			
		case 100:
		case 199:
			Toast.makeText(this, getString(R.string.sso_login_timeout), Toast.LENGTH_SHORT).show();
			// Timeout codes also clear the SSO session.
			PoLinkOrangeAMEAOperator.getInstance().clearSSOSession();
			break;
			
		case 118:
		case 164:
		case 197:
		case 198:
			Toast.makeText(this, getString(R.string.sso_login_invalidate, resultCode) , Toast.LENGTH_SHORT).show();
			break;
			
		case 121:
			try 
			{
				setIsSSOLogin(true);
				PoAccountResultData oAccountResultData = new PoAccountResultData();
				// For code 121 the JSON payload is parsed into an account result and passed to the
				// normal failure handler. A parse error is only printed.
				oAccountResultData.parseJSONString(jsonStr);
				handleLoginFailResult(oAccountResultData,false);
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
			break;
			
		case 142:
		case 169:
		case 1600:
		case 1601:
		case 1602:
		case 1603:
		case 1604:
		case 1605:
		case 1607:
		case 1608:
		case 1609:
		case 1610:
			Toast.makeText(this, getString(R.string.sso_login_invalidate, resultCode) , Toast.LENGTH_SHORT).show();
			// For these codes the toast shows the code, and the Orange customer-support page is
			// requested.
			PoLinkOrangeAMEAOperator.getInstance().requestOrangeCSPage();
			break;
			
		case 1606:
			showOrangeDlg();
			break;
			
		case 1613:
			showOrangeSuspendDlg();
			break;
			
		default:
			Toast.makeText(this, getString(R.string.sso_login_invalidate, resultCode) , Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	@Override
	public void OnSSOHttpFail(PoHttpRequestData requestData, int httpResult) {
		// An SSO network failure only shows the network error toast.
		Toast.makeText(this, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void showFindPw()
	{
		// Reuses the find-password button's action, including its rule for passing the email.
		onClickFindPw();
	}

	@Override
	public void OnGuestDeleteResult( PoAccountResultData resultData )
	{
		// Adds nothing to the base class handling.
		super.OnGuestDeleteResult( resultData );
	}
}
