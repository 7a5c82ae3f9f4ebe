/*
 * Abstract base for the forms that edit one account value. Each subclass supplies the title, the
 * two hints, which fields are masked, and requestChange, which checks the input and sends the
 * request. The confirm button passes both field texts to requestChange and shows an invalid-input
 * toast when it returns false. The screen listens to the shared PoLinkUserInfo from onCreate until
 * onDestroy. Of the many listener callbacks, only OnAccountResult and OnHttpFail do anything.
 */
package com.privenex.service.setting;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.base.ActPoAppCompatBase;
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

/**
 * A form that changes the account (name, email or password): two fields and a button. The
 * server's "modifyinfo" answer closes it with 1112, so the home screen reloads the account.
 */
abstract class ActPOSettingAccountEditBase extends ActPoAppCompatBase implements PoLinkUserInfo.PoLinkUserInfoListener {

	/**
	 * Both fields are assigned in onCreate and read only when the confirm button is clicked, so
	 * they are null before onCreate.
	 */
	protected EditText mEtFirst;
	protected EditText mEtSecond;

	protected abstract int getTitleRes();

	protected abstract int getFirstHintRes();

	protected abstract int getSecondHintRes();

	/**
	 * By default the first field is plain text, which also means its value is trimmed before it is
	 * sent.
	 */
	protected boolean isFirstPassword() {
		return false;
	}

	/**
	 * By default the second field is masked and its text is passed exactly as typed, spaces
	 * included.
	 */
	protected boolean isSecondPassword() {
		return true;
	}

	/** Checks the fields and sends the change; false when a field is not acceptable. */
	protected abstract boolean requestChange(String first, String second);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting_account_edit);
		((TextView) findViewById(R.id.tvTitle)).setText(getTitleRes());
		mEtFirst = (EditText) findViewById(R.id.etFirst);
		mEtSecond = (EditText) findViewById(R.id.etSecond);
		mEtFirst.setHint(getFirstHintRes());
		mEtSecond.setHint(getSecondHintRes());
		// The input type is changed only for masked fields; other fields keep the input type set
		// in the layout.
		if (isFirstPassword())
			mEtFirst.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		if (isSecondPassword())
			mEtSecond.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		((Button) findViewById(R.id.btnConfirm)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String first = mEtFirst.getText().toString();
				// Only an unmasked first field is trimmed, so " Ann " reaches requestChange as
				// "Ann", while a password keeps its leading and trailing spaces.
				if (!requestChange(isFirstPassword() ? first : first.trim(), mEtSecond.getText().toString()))
					Toast.makeText(ActPOSettingAccountEditBase.this, R.string.setting_account_input_invalid, Toast.LENGTH_SHORT).show();
			}
		});
		// Registering after the views exist means any callback can already reach the fields; the
		// matching removal is in onDestroy.
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
	}

	@Override
	protected void onDestroy() {
		// The listener is removed before super.onDestroy so the shared PoLinkUserInfo stops
		// calling back into a finished screen.
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		super.onDestroy();
	}

	@Override
	public void OnAccountResult(PoAccountResultData data) {
		// The shared listener receives answers to every account request, so answers to anything
		// other than "modifyinfo" are ignored here.
		if (!"modifyinfo".equals(data.requestSubCategory))
			return;
		if (data.resultCode == 0) {
			Toast.makeText(this, R.string.setting_account_changed, Toast.LENGTH_SHORT).show();
			// The user info is requested again before finishing so the cached account data picks
			// up the changed value.
			PoLinkUserInfo.getInstance().requestUserInfo();
			setResult(1112);
			finish();
		} else {
			// When the server sends no message, the login_fail text is formatted with the code
			// instead, so code 5 shows that text with 5 filled in.
			String message = TextUtils.isEmpty(data.resultMsg) ? getString(R.string.login_fail, data.resultCode) : data.resultMsg;
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int result, String message) {
		// This does not check which request failed, so any HTTP failure reported through
		// PoLinkUserInfo while the screen is open shows the same toast.
		Toast.makeText(this, R.string.err_network_connect, Toast.LENGTH_SHORT).show();
	}

	/**
	 * This callback and the ones below it are required by the listener interface and do nothing on
	 * this screen.
	 */
	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData prevData, PoLinkUserInfoData currentData) {
	}

	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData data) {
	}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist data) {
	}

	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList data) {
	}

	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData data) {
	}

	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData data) {
	}

	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData data) {
	}

	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData data) {
	}

	@Override
	public void OnAccountCreateOneTimeLogin(String url) {
	}

	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData data) {
	}

	@Override
	public void OnAccountResultDownLoadComplete() {
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType data) {
	}

	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData data) {
	}

	@Override
	public void OnAccountResultPasswordCheck(boolean valid) {
	}
}
