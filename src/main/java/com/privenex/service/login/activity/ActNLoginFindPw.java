/*
 * Runs a password-reset screen: the user enters an email, the form checks it, and a data-control
 * object chosen by build flavour sends the request and reports back through the FindPwDataCallback
 * methods this activity implements. onCreate picks the control, sets the layout and wires
 * listeners in InitLayout. Both the send button and the keyboard's done or enter action lead into
 * requestFindPw. The email that is sent is also stored in PoLinkLoginSetupData, so OnFindPwResult
 * can put it into the result message. The loading indicator shown before the request is hidden in
 * both the result callback and the HTTP-failure callback.
 */
package com.privenex.service.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.office.link.R;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.login.datacontrol.FindPwDataControl;
import com.privenex.service.login.datacontrol.GlobalLgFindPwDataControl;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;

public class ActNLoginFindPw extends ActNLoginUIBase implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, FindPwDataControl.FindPwDataCallback
{
	/**
	 * Intent extra key. A non-empty string stored under it pre-fills the email field.
	 */
	public static String KEY_FIND_PW_EMAIL = "KEY_FIND_PW_EMAIL";
	
	LinearLayout mLlFindPwContainer;
	
	TextView mTvTitle;
	TextView mTvFindPwDesc;
	EditText mEtFindPw;
	Button mBtnFindPw;	
	TextView mTvCsSupport;
	TextView mTvCsSupportDesc;
    ImageButton mIbPwClear;
    
    FindPwDataControl mDataControl;
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The global/LG flavours use GlobalLgFindPwDataControl and every other flavour uses the
		// base FindPwDataControl. Both get this activity as context and as callback.
		if(PoLinkServiceUtil.isFlavourGlobalOrLG())
        {
        	mDataControl = new GlobalLgFindPwDataControl(this, this);
        }
        else
        {
        	mDataControl = new FindPwDataControl(this, this);
        }
        
		setContentView(R.layout.act_n_login_find_pw);
		
		// InitLayout looks views up with findViewById, so it must run after setContentView.
		InitLayout();

		/**
		 * [AnalyticsContent]
		 * 목적 : 비밀번호 찾기 화면 진입을 확인 한다.
		 * 로그 : SearchPassword(비밀번호 찾기)
		 */
		updateActCreateLog("Login", "SearchPassword");
	}
	
	@Override
	public void finish()
	{
		// Passes null as the callback before finishing, so the data control is detached from this
		// activity.
		mDataControl.setFindPwControlCallback(null);
		super.finish();
	}
	
	private void InitLayout()
	{
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		
		mLlFindPwContainer = (LinearLayout) findViewById(R.id.llFindPwLayout);
		
		mTvTitle = (TextView) findViewById(R.id.tvTitle);
		mTvFindPwDesc = (TextView) findViewById(R.id.tvFindPwDesc);
		mEtFindPw = (EditText)findViewById(R.id.etFindPw);
		mBtnFindPw = (Button)findViewById(R.id.btnFindPw);
		mTvCsSupport = (TextView)findViewById(R.id.tvCsSupport);
		mTvCsSupportDesc = (TextView)findViewById(R.id.tvCsSupportDesc);
	    mIbPwClear = (ImageButton)findViewById(R.id.ibPwClear);
		
	    mBtnFindPw.setOnClickListener(this);
	    mTvCsSupport.setOnClickListener(this);
	    mIbPwClear.setOnClickListener(this);
	    
	    mEtFindPw.addTextChangedListener(this);
	    mEtFindPw.setOnEditorActionListener(this);
	    
	    FontUtils.setRobotoFont(this, mEtFindPw, FontUtils.RobotoFontType.LIGHT);
	    FontUtils.setRobotoFont(this, mTvFindPwDesc, FontUtils.RobotoFontType.LIGHT);
	    FontUtils.setRobotoFont(this, mBtnFindPw, FontUtils.RobotoFontType.LIGHT);
	    FontUtils.setRobotoFont(this, mTvCsSupport, FontUtils.RobotoFontType.LIGHT);
	    FontUtils.setRobotoFont(this, mTvCsSupportDesc, FontUtils.RobotoFontType.LIGHT);
	    
	    Intent intent = getIntent();
	    // The extras are checked for null first because getExtras returns null when the intent
	    // carries none. An empty or missing value leaves the field blank. The text listener is
	    // already attached, so setText here also runs onTextChanged.
	    if(intent.getExtras() != null && !TextUtils.isEmpty(intent.getExtras().getString(KEY_FIND_PW_EMAIL)))
	    {
	    	mEtFindPw.setText(intent.getExtras().getString(KEY_FIND_PW_EMAIL));
	    }
	    
	    /** 인디케이터 표시 */
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
		// Pushes the title down by the indicator height. The window was made translucent-status
		// above, so content can start under the status bar.
		params.topMargin += DeviceUtil.getIndicatorHeight(this);
		mTvTitle.setLayoutParams(params);
		
		/** Customer Support 텍스트 밑줄 설정 */
		String strCsSupport = mTvCsSupport.getText().toString();
		SpannableString CsSupport = new SpannableString(strCsSupport);
		// The underline spans the whole label text, from 0 to its length.
		CsSupport.setSpan(new UnderlineSpan(), 0, strCsSupport.length(), 0);
		mTvCsSupport.setText(CsSupport);
		
		// Sets the initial button and clear-icon state for the current text. This also covers the
		// empty case, where no text-change event has fired.
		setEnableNext();
	}
	
	/**
	 * The checks run in order: email format, network, then the HTTP management status. Any failure
	 * returns before showLoading, so the indicator appears only when a request is really sent.
	 */
	public void requestFindPw()
	{
		if(!checkValidForm())
		{
			return;
		}

		if(!DeviceUtil.isNetworkEnable(getApplicationContext()))	// 네트워크 체크
		{
			Toast.makeText(ActNLoginFindPw.this, getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
			return;
		}

		if(PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement()){
			String msg = getString(R.string.string_error_onbbibbo_notime);
			Toast.makeText(ActNLoginFindPw.this, msg, Toast.LENGTH_SHORT).show();
			return;
		}

		showLoading();
		
		String email = mEtFindPw.getText().toString().trim();
		PoLinkLoginSetupData.getInstance().setFindPwEmail(email);
		
		mDataControl.doFindPw(email);
		/**
		 * [AnalyticsContent]
		 * 목적 : 비밀번호 찾기 요청 Flow 확인한다.
		 * 로그 : SEND_FIND_PASSWORD(비밀번호 찾기 전송)
		 */
		PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("SEND_FIND_PASSWORD");
	}
	
	/**
	 * Returns true only when the trimmed text passes StringUtil.isValidEmail. Otherwise it shows
	 * an inline error on the field, with an alert icon and white message text, moves focus to the
	 * field and returns false.
	 */
	private boolean checkValidForm()
	{
		boolean isValid = false;
		
		if(!StringUtil.isValidEmail(mEtFindPw.getText().toString().trim()))
		{
			Drawable errImage = getResources().getDrawable( R.drawable.p_alert_ico);
			// A drawable passed to setError needs bounds; here they are the icon's intrinsic width
			// and height.
			errImage.setBounds( 0, 0, errImage.getIntrinsicWidth( ), errImage.getIntrinsicHeight( ) );
			final ForegroundColorSpan fgcspan = new ForegroundColorSpan( getResources().getColor(R.color.white) );
	        final SpannableStringBuilder ssbuilder = new SpannableStringBuilder(getResources().getString( R.string.inputValidEmailForm ));
	        ssbuilder.setSpan(  fgcspan, 0, getResources().getString( R.string.inputValidEmailForm ).length(), 0 );
			
	        mEtFindPw.setError(ssbuilder, errImage);
	        mEtFindPw.requestFocus();
		}
		else
		{
			// Clears any error left from an earlier failed check before reporting success.
			removeError(mEtFindPw);
			isValid = true;
		}
		
		return isValid;
	}
	
	private void removeError(EditText edit)
	{
		// Removes compound drawables as well as the error popup, so no alert icon is left on the
		// field.
		edit.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null );
		edit.setError(null);
	}

	private void setEnableNext()
	{
		// Tests the raw, untrimmed text, so text of only spaces still enables the button;
		// checkValidForm rejects it when it is sent.
		if(TextUtils.isEmpty(mEtFindPw.getText().toString()))
		{
			mBtnFindPw.setEnabled(false);
			mIbPwClear.setVisibility(View.GONE);
		}
		else
		{
			mBtnFindPw.setEnabled(true);
			mIbPwClear.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void OnFindPwResult(PoAccountResultData oAccountResultData)
	{
		// Hidden first, on every path, including the ones that return early below.
		hideLoading();
		
		String findPwEmail = PoLinkLoginSetupData.getInstance().getFindPwEmail();
		
		// Code 0 shows a success toast with the saved email; every other code is handled in the
		// branches below.
		if( oAccountResultData.resultCode == 0 )
		{
			String msg = String.format(getString(R.string.findPwResult), findPwEmail);
			Toast.makeText(ActNLoginFindPw.this, msg, Toast.LENGTH_SHORT).show();
		}
		else
		{
			String msg = null;
			if( oAccountResultData.resultCode == 102 )
			{
				msg = String.format(getString(R.string.findPwResultFailNoExist));
			}
			else if(oAccountResultData.resultCode == 142)
			{
				// Code 142 shows a dialog with only a confirm button instead of a toast. It
				// returns at once, so the toast below is skipped.
				Dialog dialog = DlgFactory.createDefaultDialog(
						ActNLoginFindPw.this,
						null,
						0,
						getString(R.string.orange_find_password_description),
						getString(R.string.confirm),
						null,
						null,
						true,
						null);
	
				dialog.show();
				return;
			}
			else if( oAccountResultData.resultCode == 143
				|| oAccountResultData.resultCode == 144 )
			{
				// 알수없는 코드..
				return;
			}
			else
			{
				// Any other code, for example 500, puts both the saved email and the number 500
				// into the generic failure text. Codes 143 and 144 above return with no message at
				// all.
				msg = String.format(getString(R.string.findPwResultFail), findPwEmail, oAccountResultData.resultCode);
			}
			
			if( !TextUtils.isEmpty(msg) )
			{
				Toast.makeText(ActNLoginFindPw.this, msg, Toast.LENGTH_SHORT).show();
			}
		}		
	}

	@Override
	public void OnHttpFail( PoHttpRequestData requestData, int httpResult, String exceptionData )
	{
		// A transport failure only hides the loading indicator; the user gets no message and can
		// send again.
		hideLoading();
	}	
	
	@Override
	public void onClick(View v)
	{
		if(v.equals(mBtnFindPw))
		{
			// The click is recorded even when requestFindPw stops at validation or the network
			// check.
			requestFindPw();
			
			/**
			 * [AnalyticsContent]
			 * 목적 : 비밀번호 찾기 - Send 버튼 클릭 여부 확인한다.
			 * 로그 : Send(전송)
			 */
			recordClickEvent("Send");
		}
		else if(v.equals(mIbPwClear))
		{
			// Clearing the text runs onTextChanged, which disables the button and hides this icon.
			mEtFindPw.setText("");
		}
		else if(v.equals(mTvCsSupport))
        {
			/**
			 * [AnalyticsContent]
			 * 목적 : 비밀번호 찾기 - Support 버튼 클릭 여부 확인한다.
			 * 로그 : Support(지원)
			 */
        	recordClickEvent("Support");
        	
        	// Customer support opens only when checkServiceConnection returns true.
        	if(PoLinkServiceUtil.checkServiceConnection(this, true, false))
			{
        		PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_FAQ);
			}
        }
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Any edit removes an error that is showing and then re-evaluates the button and
		// clear-icon state.
		removeError(mEtFindPw);
		setEnableNext();
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Sends on the done IME action or on an Enter key event from the email field. event can be
		// null for IME actions, hence the null check. Returning false leaves the framework's
		// default handling in place.
		if( v.getId() == mEtFindPw.getId()  && (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) )
		{
			requestFindPw();
		}
		return false;
	}
}
