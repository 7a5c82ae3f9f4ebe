/*
 * Drives the screen that prompts the user to install the PC office app, on top of an inherited
 * base that supplies mActivity, mOperator, mLogData and the result callbacks. initLayout must run
 * before updateLayout, which picks a section by build flavour: China builds request a time-limited
 * install code, and others show the user's email and a set-password link. Both paths then request
 * the install mail. mRemainTimeTimer and mSecurityKeyExpireTime hold the code's countdown, which
 * survives pause and resume by recomputing from the stored absolute expiry.
 */
package com.privenex.service.induce;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.thread.POShareLinkActionItemLoader;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.office.link.R;
import com.privenex.service.data.ShareWebLinkObject;
import com.privenex.service.setting.ActPOSettingAccountChangePw;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.privenex.util.StringUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks for the re-assign link, the send-link button and the set-password link, which are
 * the only views given this listener.
 */
public class UIPcInduce extends IUIPcInduce implements View.OnClickListener {

	// UI
	private ImageView IvInduceImage;
	private TextView TvInduceDesc;
	private LinearLayout LlPcUrl;
	private TextView TvPOSInstallURL;
	private TextView TvPOSInstallCode;
	private TextView TvPOSInstallRemainTime;
	private TextView TvInstallCodeDesc;
	private LinearLayout LlPcCode;
	private ProgressBar POSCodeProgress;
	private Button BtSendLink;
	private LinearLayout LlPcEmail;
	private TextView TvInstallEmailDesc;
	private TextView TvPOSInstallEmail;
	private RelativeLayout RlSetPw;
	private TextView TvNoPassDesc;
	private TextView TvSetPassword;
	private ProgressBar PbEmail;
	private TextView TvReAssignCode ;

	// etc
	private Timer mRemainTimeTimer;	// 남은시간 지정용
	/**
	 * Absolute expiry of the current code in epoch milliseconds, where 0 means no live code, so
	 * onResume restarts the countdown only when it is positive.
	 */
	private long mSecurityKeyExpireTime;
	/**
	 * Passed to sendLink on the send-link click, and its three handlers do nothing.
	 */
	public POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback callback = new POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback(){

		@Override
		public void onActionItemLoadStart(
				ArrayList<ShareWebLinkObject> webLinkData) {

		}
		@Override
		public void onActionItemLoadFail(ArrayList<ShareWebLinkObject> webLinkData) {

		}
		@Override
		public void onActionItemLoadFinish(
				ArrayList<ShareWebLinkObject> webLinkData) {

		}

	};

	public UIPcInduce(AppCompatActivity activity, PoKinesisLogData logData) {
		super(activity, logData);
	}

	/**
	 * Every view field is bound here, and the later methods and result callbacks dereference them,
	 * so this must run first.
	 */
	public void initLayout() {
		mActivity.setContentView(R.layout.act_pos_induce);

		IvInduceImage = (ImageView) mActivity.findViewById(R.id.ivInduceImage);
		TvInduceDesc  = (TextView) mActivity.findViewById(R.id.tvInduceDesc);
		LlPcUrl = (LinearLayout) mActivity.findViewById(R.id.llPcUrl);
		TvPOSInstallURL = (TextView) mActivity.findViewById(R.id.tvPOSInstallURL);

		TvPOSInstallCode = (TextView) mActivity.findViewById(R.id.tvPOSInstallCode);
		LlPcCode = (LinearLayout) mActivity.findViewById(R.id.llPcCode);
		TvInstallCodeDesc = (TextView) mActivity.findViewById(R.id.tvInstallCodeDesc);
		TvPOSInstallRemainTime = (TextView) mActivity.findViewById(R.id.tvPOSInstallRemainTime);
		TvReAssignCode = (TextView) mActivity.findViewById(R.id.tvReAssignCode);
		POSCodeProgress = (ProgressBar) mActivity.findViewById(R.id.pbPOSCodeProgress);

		BtSendLink = (Button) mActivity.findViewById(R.id.btSendLink);

		LlPcEmail = (LinearLayout) mActivity.findViewById(R.id.llPcEmail);
		TvInstallEmailDesc  = (TextView) mActivity.findViewById(R.id.tvInstallEmailDesc);
		TvPOSInstallEmail = (TextView) mActivity.findViewById(R.id.tvPOSInstallEmail);
		RlSetPw = (RelativeLayout) mActivity.findViewById(R.id.rlSetPw);
		TvNoPassDesc = (TextView) mActivity.findViewById(R.id.tvNoPassDesc);
		TvSetPassword = (TextView) mActivity.findViewById(R.id.tvSetPassword);
		PbEmail = (ProgressBar) mActivity.findViewById(R.id.pbEmailProgress);

		// ORing into the current flags adds the underline while keeping whatever paint flags the
		// view already has.
		TvReAssignCode.setPaintFlags(TvReAssignCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG) ;
		TvReAssignCode.setOnClickListener(this);
		BtSendLink.setOnClickListener(this);
	}

	public void updateLayout() {
		// action bar
		ActionBar actionbar = mActivity.getSupportActionBar();
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle(R.string.pc_office_install_title);

		// induce desc
		TvInduceDesc.setText(R.string.pc_office_install_desc);
		IvInduceImage.setImageResource(R.drawable.sync_img_pc_install);

		// layout
		TvInstallCodeDesc.setText(R.string.pc_office_induce_code_desc);
		// The KT check comes before the flavour check, so a KT user on a China build still gets
		// the KT-only link text.
		if(PoLinkUserInfo.getInstance().isKTServiceUser())
			TvPOSInstallURL.setText(mActivity.getString(R.string.pos_install_link_kt_only));
        else if(PoLinkServiceUtil.isFlavourChina())
			TvPOSInstallURL.setText(R.string.pc_install_induce_china_only);
		else
			TvPOSInstallURL.setText(R.string.po_install_induce_link);

		PreferencesUtil.setAppPreferencesBool(mActivity, "PC_INSTALL_PREF", "PREF_KEY_POS_START", true);

		// On China builds the code is requested right away, which blanks the code views and shows
		// the spinner before the base request runs.
		if(PoLinkServiceUtil.isFlavourChina()) {
			LlPcCode.setVisibility(View.VISIBLE);
			LlPcEmail.setVisibility(View.GONE);
			requestSecurityKey();
		} else {
			LlPcCode.setVisibility(View.GONE);
			LlPcEmail.setVisibility(View.VISIBLE);
			// The set-password row is hidden only for a user who has a password and is not an
			// Orange user, and otherwise it keeps its layout visibility.
			if (PoLinkUserInfo.getInstance().hasPassword() && !PoLinkUserInfo.getInstance().isOrangeUser()) {
				RlSetPw.setVisibility(View.GONE);
			}
			// With no cached email the user info is fetched, and the spinner stays until
			// OnUserinfoResultSuccess with result 0 or OnUserinfoReusltFail hides it.
			if (!TextUtils.isEmpty(PoLinkUserInfo.getInstance().getUserEmail())) {
				TvPOSInstallEmail.setText(PoLinkUserInfo.getInstance().getUserEmail());
			} else {
				mOperator.requestUserInfo();
				PbEmail.setVisibility(View.VISIBLE);
			}

			// The span covers the whole current text, so the entire link is underlined.
			SpannableString content = new SpannableString(TvSetPassword.getText().toString());
			content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
			TvSetPassword.setText(content);
			TvSetPassword.setOnClickListener(this);
		}
		// This runs after either branch, so the mail request is made on every flavour.
		requestSendPcInstallMail();
	}

	@Override
	public void onResume() {
		// The remaining seconds are recomputed from the stored expiry so that paused time counts.
		// For example, if 90 s were left at pause and 30 s pass, the call is setRemainTime(60).
		// Integer division drops the sub-second part. If the code already expired, the value is
		// negative and the first tick shows the expired state.
		if(mSecurityKeyExpireTime > 0) {
			if(mRemainTimeTimer != null) {
				mRemainTimeTimer.cancel();
			}
			setRemainTime((mSecurityKeyExpireTime - System.currentTimeMillis()) / 1000);
		}
	}
	@Override
	public void onPause() {
		// Nulling the field makes any tick already posted to the UI thread skip its update,
		// because of the null check inside the runnable.
		if(mRemainTimeTimer != null) {
			mRemainTimeTimer.cancel();
			mRemainTimeTimer = null;
		}
	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 pairs with the startActivityForResult in onClick, and only result 1112
		// refreshes the user info and hides the set-password row.
		if(requestCode == 100 && resultCode == 1112) {
			PoLinkUserInfo.getInstance().requestUserInfo();
			RlSetPw.setVisibility(View.GONE);
		}
	}

	@Override
	protected void requestSecurityKey() {
		// The old countdown is cancelled so two timers never write the same views. The expiry is
		// reset to 0 so that onResume does not restart a countdown while the new request is
		// pending.
		if(mRemainTimeTimer != null) {
			mRemainTimeTimer.cancel();
		}
		mSecurityKeyExpireTime = 0;
		POSCodeProgress.setVisibility(View.VISIBLE);
		TvPOSInstallCode.setText("");
		TvPOSInstallRemainTime.setText("");
		TvReAssignCode.setVisibility(View.GONE);
		super.requestSecurityKey();
	}


	@Override
	public void onClick(View v) {
		if(v.equals(TvReAssignCode)) {
			requestSecurityKey();
		} else if(v.equals(BtSendLink)) {
			mOperator.sendLink(mActivity, callback);
		} else if(v.equals(TvSetPassword)) {
			recordPwSettingLog();
			Intent intent = new Intent(mActivity, ActPOSettingAccountChangePw.class);
			// Request code 100 is what handleActivityResult checks for.
			mActivity.startActivityForResult(intent, 100);
		}
	}

	/**
	 * SecurityKey 유효기간 설정
	 * @param securityKeyRemainTime (초 단위)
     */
	private void setRemainTime(long securityKeyRemainTime) {
		// 단위 변환 : second -> millisecond
		final long securityKeyExpireTime = System.currentTimeMillis() + (securityKeyRemainTime * 1000);
		// The expiry is stored so onResume can resume. For example, 300 s left gives an expiry of
		// now + 300000 ms.
		mSecurityKeyExpireTime = securityKeyExpireTime;

		// The field is overwritten without cancelling, so callers cancel any previous timer first.
		mRemainTimeTimer = new Timer();
		// The task runs at once and then about every 999 ms on the Timer's own thread, so the view
		// work is posted to the UI thread.
		mRemainTimeTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						long remainTime;
						String remainTimeText, remainTimeValue;
						if(mRemainTimeTimer != null) {
							long nowTime = System.currentTimeMillis();
							remainTime = securityKeyExpireTime - nowTime;
							// Once expired, each tick keeps rewriting the expired text at 17 sp
							// and showing the re-assign link until the timer is cancelled.
							if(remainTime <= 0) {
								TvReAssignCode.setVisibility(View.VISIBLE);
								TvPOSInstallCode.setText(R.string.pos_induce_SecurityKey_expired);
								TvPOSInstallCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
								TvPOSInstallRemainTime.setText(R.string.pos_induce_remainTime_expired);
							} else {
								remainTimeValue = StringUtil.convertRemainFormat("%02d:%02d", remainTime);
								remainTimeText = String.format(mActivity.getString(R.string.pos_induce_remainTime), remainTimeValue);
								SpannableStringBuilder spannable = new SpannableStringBuilder(remainTimeText);

								// The value is located inside the localized sentence so that only
								// that substring is coloured, which relies on the string resource
								// embedding the formatted value.
								int start = remainTimeText.indexOf(remainTimeValue);
								int end = remainTimeText.indexOf(remainTimeValue) + remainTimeValue.length();

								spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#1d7ff9")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								TvPOSInstallRemainTime.setText(spannable);
							}
						}
					}
				});
			}
		}, 0, 999);
	}

	@Override
	public void OnSendMailSuccess() {
		// shared preferences에 날짜 저장
		PreferencesUtil.setAppPreferencesLong(mActivity, "PoLink_COMMON_pref", "COOMMON_PO_OFFICE_INSTALL_SEND_MAIL", System.currentTimeMillis());
		// The toast shows the email cached in PoLinkUserInfo, not the one displayed in the view.
		Toast.makeText(mActivity, mActivity.getString(R.string.pc_office_send_mail_success, PoLinkUserInfo.getInstance().getUserEmail()), Toast.LENGTH_LONG).show();
		recordMailSendLog(mLogData.getDocPage(), mLogData.getDocTitle(), "SuccessSendMail");
	}

	@Override
	public void OnSendMailFail() {
	}

	@Override
	public void OnSecurityKeyResultSuccess(String securityKey,long securityKeyRemainTime) {
		// The code is shown at 28 sp and the expired message at 17 sp, so each outcome sets the
		// size explicitly.
		TvPOSInstallCode.setText(securityKey);
		TvPOSInstallCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		TvReAssignCode.setVisibility(View.GONE);
		POSCodeProgress.setVisibility(View.GONE);
		// The remaining time is given in seconds. A new timer replaces the field, and the old one
		// is cancelled in requestSecurityKey, onPause and onResume.
		setRemainTime(securityKeyRemainTime);
	}

	@Override
	public void OnSecurityKeyResultFail() {
		// A failed request reuses the expired display, which leaves the re-assign link as the way
		// to retry.
		POSCodeProgress.setVisibility(View.GONE);
		TvPOSInstallCode.setText(R.string.pos_induce_SecurityKey_expired);
		TvPOSInstallCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		TvReAssignCode.setVisibility(View.VISIBLE);
	}

	@Override
	public void OnUserinfoResultSuccess(PoAccountResultUserInfoData oAccountResultUserInfoData) {
		// Only result code 0 updates the view, and any other code leaves the email spinner
		// showing.
		if (oAccountResultUserInfoData.resultCode == 0) {
			PbEmail.setVisibility(View.GONE);
			TvPOSInstallEmail.setText(oAccountResultUserInfoData.email);
			if (PoLinkUserInfo.getInstance().hasPassword() && !PoLinkUserInfo.getInstance().isOrangeUser()) {
				RlSetPw.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void OnUserinfoReusltFail() {
		// The spinner is hidden and the email text is left as it was.
		PbEmail.setVisibility(View.GONE);
	}

}
