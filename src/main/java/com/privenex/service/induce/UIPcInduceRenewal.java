/*
 * Drives a PC-install prompt screen: it inflates the layout, fills a looping ViewPager from
 * PoPcInduceViewPagerAdapter, rolls it forward on a PoScheduler timer, and routes close and
 * send-link clicks to logging and mOperator.sendLink. The account line depends on guest state:
 * guests get tappable text that starts a switch login with request code 13000, while signed-in
 * users see their email and trigger requestSendPcInstallMail. initLayout must run before
 * updateLayout, which builds the adapter that the tick listener and the page wrap rely on.
 * onResume restarts the timer, and onPause or finish detach its listener. After a login returns,
 * handleActivityResult refreshes the text and shows a snackbar.
 */
package com.privenex.service.induce;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.thread.POShareLinkActionItemLoader;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.office.link.R;
import com.privenex.service.data.ShareWebLinkObject;
import com.privenex.service.induce.adapter.PoPcInduceViewPagerAdapter;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.schedule.PoScheduler;
import com.privenex.service.setting.ActPOSettingAccountDevice;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.viewpagerindicator.IconPageIndicator;

import java.util.ArrayList;

public class UIPcInduceRenewal extends IUIPcInduce implements View.OnClickListener, POShareLinkActionItemLoader.POShareLinkActionItemLoadCallback, PoPcInduceViewPagerAdapter.ViewPagerCallback {

	/**
	 * Delay handed to startSchedule for each roll; every tick re-arms with the same value, so
	 * pages advance at this fixed interval while the pager is untouched.
	 */
	private final int ROLLING_SEC = 3500;

	private PoPcInduceViewPagerAdapter mAdapter;

	// ViewPager 관련========================================================================================================================
	private ImageButton IbClose;
	private RelativeLayout RlInduce;
	private PcInduceViewPager VpInduce;
	private IconPageIndicator IpIndicator;
	private LinearLayout LlPcInstallUrl;
	private TextView TvPcInstallUrl;
	private LinearLayout LlSendLink;
	private TextView TvSendLink;

	private TextView TvTitle;
	private RelativeLayout RlTitle;
	private TextView TvAccount;

	private PoScheduler mScheduler;
	/**
	 * Once a touch sets this, OnTick neither advances nor re-arms, so auto-rolling stays stopped
	 * for the rest of this instance.
	 */
	private boolean mIsPagerTouch;
	// ==================================================================================================================================

	public UIPcInduceRenewal(AppCompatActivity activity, PoKinesisLogData logData) {
		super(activity, logData);

		mScheduler = new PoScheduler();
		// The listener is attached here and again on every startScheduler call, because onPause
		// and finish remove it.
		mScheduler.setListener(mScheduleListener);
	}

	@Override
	public void initLayout() {
		mActivity.setContentView(R.layout.act_pos_induce_renewal);

		RlTitle = (RelativeLayout) mActivity.findViewById(R.id.rlTitle);
		TvTitle = (TextView) mActivity.findViewById(R.id.tvTitle);
		IbClose = (ImageButton) mActivity.findViewById(R.id.btnClose);
		RlInduce = (RelativeLayout) mActivity.findViewById(R.id.rlInduce);
		VpInduce = (PcInduceViewPager) mActivity.findViewById(R.id.vpInduce);
		IpIndicator = (IconPageIndicator) mActivity.findViewById(R.id.iconPageIndicator);
		LlPcInstallUrl = (LinearLayout) mActivity.findViewById(R.id.llPcInstallUrl);
		TvPcInstallUrl = (TextView) mActivity.findViewById(R.id.tvPcInstallUrl);
		LlSendLink = (LinearLayout) mActivity.findViewById(R.id.llSendLink);
		TvSendLink = (TextView) mActivity.findViewById(R.id.tvSendLink);
		TvAccount = (TextView) mActivity.findViewById(R.id.tvAccount);

		if (PoLinkUserInfo.getInstance().isGuestUser()) {
			// Html.fromHtml renders the markup in the guest string; updateAccountText sets the
			// same text again and adds the click handler.
			TvAccount.setText(Html.fromHtml(mActivity.getString(R.string.guest_pc_install)));
		}

		LlPcInstallUrl.setOnClickListener(this);
		LlSendLink.setOnClickListener(this);
		IbClose.setOnClickListener(this);
	}

	@Override
	public void updateLayout() {
		ActionBar actionBar = mActivity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}

		if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
			// Pro users get an adapter built with an extra argument of 4; all other users get the
			// adapter's default.
			mAdapter = new PoPcInduceViewPagerAdapter(this, mActivity, 4);
		} else {
			mAdapter = new PoPcInduceViewPagerAdapter(this, mActivity);
		}

		VpInduce.setAdapter(mAdapter);
		// Positions 0 and getMaxItemCount()+1 serve as wrap-around edges, so the first real page
		// is 1 and the indicator starts there too.
		VpInduce.setCurrentItem(1, false);
		// A limit above the page count keeps every page alive, so the silent jumps at the edges
		// never have to rebuild a page.
		VpInduce.setOffscreenPageLimit(mAdapter.getCount() + 1);
		IpIndicator.setViewPager(VpInduce);
		IpIndicator.setIndicatorMargin(13);
		IpIndicator.setCurrentItem(1);

		IpIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Settling fully on edge page 0 jumps without animation to the last real page, and
				// reaching the trailing edge jumps back to 1. For example, with a max of 3,
				// position 0 becomes 3 and position 4 becomes 1, which makes the carousel endless.
				if (position == 0 && positionOffset == 0) {
					VpInduce.setCurrentItem(mAdapter.getMaxItemCount(), false);
				}

				if (position == (mAdapter.getMaxItemCount() + 1)) {
					VpInduce.setCurrentItem(1, false);
				}
			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		VpInduce.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mIsPagerTouch = true;
				}
				// Returning false leaves the event to the pager, so swiping still works; this
				// listener only records that a touch happened.
				return false;
			}
		});

		updateAccountText();
	}

	public void updateAccountText() {
		if (PoLinkUserInfo.getInstance().isGuestUser()) {
			TvAccount.setText(Html.fromHtml(mActivity.getString(R.string.guest_pc_install)));
			TvAccount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Guest state is checked again at click time because it can change after the
					// listener is set; 13000 is the request code that handleActivityResult looks
					// for.
					if (PoLinkUserInfo.getInstance().isGuestUser()) {
						PoLinkGuestLoginOperator.getInstance().startSwitchLogin(mActivity, 13000);
					}
				}
			});

		} else {
			// PC 오피스 설치 안내 메일 요청
			String strMail = PoLinkUserInfo.getInstance().getUserData().getEmail();
			// Without an email the line is hidden, but the install mail is still requested.
			if (!TextUtils.isEmpty(strMail)) {
				TvAccount.setText(mActivity.getString(R.string.renewal_pc_induce_account_text, strMail));
			} else {
				TvAccount.setVisibility(View.GONE);
			}

			requestSendPcInstallMail();
		}
	}

	@Override
	public void onResume() {
		// Re-attaches the listener that onPause removed, then logs the page currently shown.
		startScheduler();
		recordViewpageLog(VpInduce.getCurrentItem());
	}

	@Override
	public void onPause()
	{
		// Detaches the tick listener; startScheduler attaches it again on resume.
		mScheduler.removeListener();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(IbClose)) {
			// Logged page numbers are raw pager positions, which include the edge offset, so the
			// first real page logs as 1.
			recordClickEvent("Close", getPageNumber());
			mActivity.finish();
		} else if (v.equals(LlPcInstallUrl) || v.equals(LlSendLink)) {
			recordClickEvent("SendURL", getPageNumber());
			mOperator.sendLink(mActivity, this);
		}
	}

	@Override
	public void finish() {
		super.finish();
		mScheduler.removeListener();
	}

	@Override
	public void onActionItemLoadStart(ArrayList<ShareWebLinkObject> webLinkData) {

	}

	@Override
	public void onActionItemLoadFail(ArrayList<ShareWebLinkObject> webLinkData) {

	}

	@Override
	public void onActionItemLoadFinish(ArrayList<ShareWebLinkObject> webLinkData) {

	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Either the login request code or a result code of 200 is enough, but the refresh runs
		// only once the user is no longer a guest.
		if (requestCode == 13000 || resultCode == 200) {
			if (!PoLinkUserInfo.getInstance().isGuestUser()) {
				updateAccountText();
				// A pcDeviceCount above zero selects the installed variant of the snackbar.
				showPcInstallInduceSnackbar(PoLinkUserInfo.getInstance().getUserData().pcDeviceCount > 0);
			}
		}
	}

	public void showPcInstallInduceSnackbar(boolean bPcInstalled) {
		String strMessage;
		String strBtnText;
		if (bPcInstalled) {
			strMessage = mActivity.getString(R.string.guest_pc_installed_snackbar, PoLinkUserInfo.getInstance().getUserEmail());
			strBtnText = mActivity.getString(R.string.guest_login_toast_connect_pc);
		} else {
			strMessage = mActivity.getString(R.string.guest_pc_install_snackbar, PoLinkUserInfo.getInstance().getUserEmail());
			strBtnText = mActivity.getString(R.string.confirm);
		}
		CoordinatorLayout container = (CoordinatorLayout) mActivity.findViewById(R.id.snackbar_layout);
		Snackbar snackbar = Snackbar.make(container, strMessage, Snackbar.LENGTH_LONG);
		// Only the installed variant does anything on tap: it opens device settings when
		// checkServiceConnection passes.
		snackbar.setAction(strBtnText, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bPcInstalled) {
					if (PoLinkServiceUtil.checkServiceConnection(mActivity, true, true)) {
						Intent intent = new Intent(mActivity, ActPOSettingAccountDevice.class);
						mActivity.startActivity(intent);
					}
				}
			}
		});
		View snackBarView = snackbar.getView();
		if (snackBarView != null) {
			TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
			if (textView != null) {
				// Allows up to five lines so the message that contains the email fits.
				textView.setMaxLines(5);
				if (DeviceUtil.isPhone(mActivity)) {
					// On phones, the size is 6 dp converted to pixels and cast to int.
					textView.setTextSize((int) DeviceUtil.convertDpToPixel(6 /*dp*/));
				}
			}
		}
		snackbar.show();
	}

	// PC 오피스 설치 메일 전송 성공
	@Override
	public void OnSendMailSuccess() {
		// Records the time of this successful send in the common preferences before confirming it
		// to the user and logging the event.
		PreferencesUtil.setAppPreferencesLong(mActivity, "PoLink_COMMON_pref", "COOMMON_PO_OFFICE_INSTALL_SEND_MAIL", System.currentTimeMillis());
		Toast.makeText(mActivity, mActivity.getString(R.string.pc_office_send_mail_success, PoLinkUserInfo.getInstance().getUserEmail()), Toast.LENGTH_LONG).show();
		// Kinesis 이벤트 발생 --------------------------------------------------------------------------------------
		recordMailSendLog(mLogData.getDocPage(), mLogData.getDocTitle(), "SuccessSendMail");
	}

	// PC 오피스 설치 메일 전송 실패
	@Override
	public void OnSendMailFail() {

	}

	// 보안키 요청 성공
	@Override
	public void OnSecurityKeyResultSuccess(String securityKey, long securityKeyRemainTime) {

	}

	// 보안키 요청 실패
	@Override
	public void OnSecurityKeyResultFail() {

	}

	// 사용자 정보 요청 성공
	@Override
	public void OnUserinfoResultSuccess(PoAccountResultUserInfoData oAccountResultUserInfoData) {
		if (oAccountResultUserInfoData.resultCode == 0) {
		}

	}

	// 사용자 정보 요청 실패
	@Override
	public void OnUserinfoReusltFail() {

	}

	@Override
	public void OnClickEventText() {
		recordClickEvent("Review", getPageNumber());
		Intent intnet = new Intent(Intent.ACTION_VIEW, Uri.parse("https:www.office-suite.example/pc?install"));
		mActivity.startActivity(intnet);
	}

	PoScheduler.PoScheduleListener mScheduleListener = new PoScheduler.PoScheduleListener() {
		@Override
		public void OnTick()
		{
			if (mAdapter != null && VpInduce != null) {
				if (!mIsPagerTouch) {
					// Advances one page with animation, and the page listener wraps back to 1 from
					// the trailing edge. Re-arming after every tick keeps the roll going.
					VpInduce.setCurrentItem(VpInduce.getCurrentItem() + 1);
					startScheduler();
				}
			}
		}
	};

	private void startScheduler() {
		mScheduler.setListener(mScheduleListener);
		mScheduler.startSchedule(ROLLING_SEC, false);
	}

	private int getPageNumber() {
		// This is the raw pager position, edge pages included.
		return VpInduce.getCurrentItem();
	}

	/**
	 * Zoom-out transform: pages within one width of the center shrink to no less than 85% scale
	 * and fade to no less than 50% opacity, and pages farther out are hidden.
	 */
	public class InducePageTransformer implements ViewPager.PageTransformer {

		private float MIN_SCALE = 0.85f;
		private float MIN_ALPHA = 0.5f;

		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if( position <= 1 ) { // [-1,1]
				// Modify the default slide transition to shrink the page as well
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				// For example, at position 0.5 the scaleFactor is max(0.85, 0.5) = 0.85, so each
				// margin is 7.5% of its dimension and alpha is 0.5; at position 0, scale and alpha
				// are both 1.
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0) {
					// Shifts the shrunken page back toward the center so the gap between
					// neighbours stays tight.
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

				// Fade the page relative to its size.
				view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE)/(1 - MIN_SCALE) * (1 - MIN_ALPHA));

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}
}
