/*
 * Modal password-set dialog. The Set button is enabled only while the trimmed text is non-empty.
 * Pressing it checks the network and the format (4 to 20 characters with at least one digit and
 * one non-digit) before sending a set-password request through the PoLinkUserInfo singleton. The
 * dialog registers itself as a listener just before the request and unregisters in dismiss; the
 * result returns through OnAccountResult for "modifyinfo" or through OnHttpFail for sub-category
 * 7, and both re-enable the button. Holding the eye button shows the text in plain form.
 */
package com.privenex.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.kinsis.PoHomeLogMgr;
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
import com.privenex.util.DeviceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DlgPasswordSet extends Dialog implements TextWatcher, View.OnClickListener, View.OnTouchListener, PoLinkUserInfo.PoLinkUserInfoListener {
	EditText 	mEtPw;
	ImageButton mIbShowPw;
	Button 		mBtnSet;
	String 		mPassword;
	
	public DlgPasswordSet(Context context) {
		super(context);
	}
	
	/**
	 * Must be called before the dialog is shown, since Init reads mPassword once during onCreate
	 * to prefill the field.
	 */
	public void setPassword(String password) {
		mPassword = password;
	}
	
	DialogListener mListener = new DialogListener() {
		
		@Override
		public void onClickDialogItem(boolean ok, boolean yes, boolean no, int type) {
			
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestFeature has to run before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		if(getWindow() == null){
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		}
		getWindow().setContentView(R.layout.password_set_layout);
		
		// Together with the empty onBackPressed, this leaves a successful result in
		// OnAccountResult as the only path inside this class that closes the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		Init();
	}
	
	@Override
	public void dismiss() {
		// Removing the listener here pairs with the add in onClick, so the singleton stops calling
		// back into a closed dialog.
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		super.dismiss();
	}
	
	@Override
	public void onBackPressed() {
		// Do not dismiss dialog by user.
	}
	
	private void Init() {
		mEtPw = (EditText) getWindow().findViewById(R.id.etPw);
		mIbShowPw = (ImageButton) getWindow().findViewById(R.id.ibShowPw);
		mBtnSet = (Button) getWindow().findViewById(R.id.btnSet);
		
		mEtPw.setOnClickListener(this);
		mBtnSet.setOnClickListener(this);
		
		mEtPw.addTextChangedListener(this);
		
		mIbShowPw.setOnTouchListener(this);
		
		// A prefilled password enables Set at once and puts the cursor after its last character.
		if(!TextUtils.isEmpty(mPassword)) {
			mEtPw.setText(mPassword);
			mEtPw.setSelection(mPassword.length());
			mBtnSet.setEnabled(true);
		} else {
			mBtnSet.setEnabled(false);
		}
	}
	public String getEtPassword() {
		return mEtPw.getText().toString();
	}
	private void setPwShowType(int type) {
		mEtPw.setInputType(type);
		// Changing the input type can move the cursor, so it is put back at the end of the text.
		mEtPw.setSelection(mEtPw.getText().length());
	}
	
	private boolean checkValidInput() {
		boolean bEtMailValid = true;
		mEtPw.setError(null);
		
		// The value is trimmed before checking, so "  ab12  " is tested as "ab12".
		String curPw = mEtPw.getText().toString().trim();
		if(!isValidPassword(curPw)) {
			mEtPw.setError( getContext().getString( R.string.inputValidPWForm) );
			mEtPw.requestFocus();
			
			bEtMailValid = false;
		}	

		return bEtMailValid;
	}

	private boolean isValidPassword(String password) {
		/* 4자리 ~ 20 자리, 숫자와 숫자 이외의 문자를 모두 포함해야함. */
		boolean b = false;
		// Example: "abcd" fails for lacking a digit, "1234" fails for lacking a non-digit, and
		// "ab12" passes.
		if (password.length() >= 4 && password.length() <= 20) {
			/** 숫자 여부 **/
			boolean case1 = false;
			Pattern p = Pattern.compile("[\\d]");
			Matcher m = p.matcher(password);
			case1 = m.find();
			
			/** 숫자 이외 체크 여부 **/
			boolean case2 = false;
	        p = Pattern.compile("[\\D]");
	        m = p.matcher(password);
        	case2 = m.find();

        	if (case1 && case2) {
				b = true;
            }
		}
		return b;
	}

	private boolean isEmptyInputText() {
		// Returns true when the trimmed text is non-empty, and that value drives whether Set is
		// enabled.
		return !TextUtils.isEmpty(mEtPw.getText().toString().trim());
	}
	
	@Override
	public void onClick(View v) {
		if(v == mBtnSet) {
			// When offline, a toast is shown and nothing is sent; when the input is invalid,
			// checkValidInput sets an error on the field instead.
			if(!DeviceUtil.isNetworkEnable(getContext())) {
				Toast.makeText(getContext(), getContext().getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
			} else if(checkValidInput()) {
				String newPw = mEtPw.getText().toString().trim();
				
				// Disabled while the request is in flight, so repeated taps do not send duplicate
				// requests; OnAccountResult or OnHttpFail enable it again.
				mBtnSet.setEnabled(false);
				PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
				PoLinkUserInfo.getInstance().requestSetUserPassword(newPw);
				PoHomeLogMgr.getInstance().recordPopUpActionLog("SetPassword", "SetPasswordPopup", "OK");
			}
		};
		
	}
	

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		//do nothing
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		mBtnSet.setEnabled(isEmptyInputText());
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		//do nothing
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	// While the button is pressed, the plain text class shows the characters; release
	        	// or cancel restores the password variation.
	        	setPwShowType( InputType.TYPE_CLASS_TEXT );
	            break;
	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_CANCEL:
	        	setPwShowType( InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD );
	            break;
		 }
	        // Returning false lets the button go on handling the event as usual.
	        return false;
	}
	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData prevUserInfo,
			PoLinkUserInfoData newUserInfo) {
		
	}
	@Override
	public void OnAccountResult(PoAccountResultData oAccountResultData) {
		// The listener receives every account result, so only the "modifyinfo" subcategory is
		// handled here.
		if(oAccountResultData.requestSubCategory.equals("modifyinfo")) {
			mBtnSet.setEnabled(true);
			
			if ( oAccountResultData.resultCode == 0 ) {
				String msg = this.getContext().getResources().getString(R.string.result_set_pw_success);
				Toast.makeText(this.getContext(), msg, Toast.LENGTH_SHORT).show();
				dismiss();
			} else {
				String msg;
				// Code 103 gets its own message; any other non-zero code is formatted into the
				// generic failure string.
				if ( oAccountResultData.resultCode == 103 ) {
					msg = this.getContext().getString( R.string.changePwFail_incorrect);
				} else {
					msg = String.format(this.getContext().getResources().getString(R.string.changePwFail), oAccountResultData.resultCode);
				}
				
				Toast.makeText(this.getContext(), msg, Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
	}
	@Override
	public void OnAccountResultDeviceList( PoAccountResultDeviceListData oAccountResultDeviceListData) {
		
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
	public void OnAccountResultRecentPremiumExpiryInfo(
			PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {
		
	}
	@Override
	public void OnAccountResultSecurityKeyGenerate(				PoAccountResultData oAccountResultData) {
		
	}
	@Override
	public void OnAccountResultEmailLoginInfo( PoAccountResultEmailLoginInfoData oPoResultData) {
		
	}
	@Override
	public void OnAccountResultLandingType( PoAccountResultLandingType oPoResultData) {
		
	}
	@Override
	public void OnAccountResultPasswordCheck(boolean passwordSame) {
		
	}
	@Override
	public void OnAccountResultDeviceExist( PoAccountResultDeviceExist oPoResultData) {
		
	}
	@Override
	public void OnAccountResultDeviceEmailList( PoAccountResultDeviceEmailList oPoResultData) {
	}
	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData) {
		// 7: set-user-password request
		if(requestData.subCategoryCode == 7) {
			// Re-enables Set so the user can retry after a network-level failure; other
			// sub-categories are ignored.
			mBtnSet.setEnabled(true);
		}
	}

}
