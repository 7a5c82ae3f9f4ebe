/*
 * Shows a dismissible banner strip inside a parent view group and decides whether it should appear
 * once a BannerBuilder reports the banner type. onBannerTypeDetermined stores the type and
 * function and asks canShow; on success it creates the expanded panel, inflates the layout, sets
 * the description and click handlers, then adds itself to the parent. On failure it closes any
 * open panel and may slide itself away. Clicks either dismiss the banner with logging, go to the
 * landing page listener by function type, open the expanded panel, or open a usage dialog. For OSS
 * banners, canShow limits how often a banner appears using a per-banner count and timestamp kept
 * in app preferences.
 */
package com.privenex.office.banner.internal;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.UiThread;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkBMInfo;
import com.privenex.common.polink.PoLinkBMInfoData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.util.CMLog;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultInAppMediaEditBannerResponseDTO;
import com.privenex.office.banner.BannerManager.BANNER_TYPE;
import com.privenex.office.banner.internal.oss.OSSBannerListener;
import com.privenex.office.banner.internal.usage.UsageDialog;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

/**
 * UiBannerView.
 *  banner UI를 제어하는 클래스
 */
@SuppressLint("ViewConstructor")
public class UiBanner extends RelativeLayout
								implements ViewTreeObserver.OnPreDrawListener,
										   BannerBuilder.BannerTypeListener,
										   UiExpandedBanner.BannerInternalListener {

	// Metaphor type
	interface MetaphorType {
		/**
		 * Values compared against the OSS banner DTO's metaphor type in addMetaphorText; NONE, or
		 * any value not listed here, matches no branch there, so no prefix is added.
		 */
		String NONE = "NONE";
		String TIP = "TIP";
		String EXCLAMATION = "EXCLAMATION";
		String NEW = "NEW";
		String FREE = "FREE";
		String TAP = "TAP";
	}

	/**
	 * Callbacks to the owner: onBannerCreated fires as soon as a type is known, even if the banner
	 * is then not shown, and onBannerDismissed fires after the slide-out animation ends.
	 */
	public interface BannerListener {
		void onBannerCreated(final BANNER_TYPE type);
		void onBannerDismissed();
	}

	/**
	 * Receives the landing actions, whether they come from this banner's own landing button or are
	 * forwarded from the expanded panel.
	 */
	public interface LandingPageListener {
		void onAskButtonClicked();
		void onUpgradeButtonClicked();
		void onNetworkSettingButtonClicked();
		void onMoreButtonClicked();
		void onOSSButtonClicked();

		void onBannerBodyClicked();
	}

	private Context mContext; 	/*!< 상위 activity */
	private ViewGroup mParent;	/*!< banner parent */
	
	private ImageButton mExpandButton; /*!< 펼치기 버튼 */
	private ImageButton mCloseButton;  /*!< 닫기 버튼 */
	private TextView mDescriptionView; /*!< banner description */
	private LinearLayout mContainer;   /*!< banner body */
	private Button mLandingButton;	   /*!< 버튼 */

	/**
	 * Created only in onBannerTypeDetermined when the banner will be shown, so every use below
	 * checks it for null first.
	 */
	private UiExpandedBanner mExpandedBanner; 	/*!< 더보기 */
	private BannerListener mBannerListener;	/*!< delegator */
	private LandingPageListener mLandingPageListener; /*!< delegator */

	private View.OnClickListener  mClickListener;
	private View.OnTouchListener  mTouchListener;

	/**
	 * Set by onBannerTypeDetermined before anything else reads it; canShow, setDescription and the
	 * click handler all branch on it.
	 */
	BANNER_TYPE mBannerType;	 /*!< banner 종류(사용일 초과, oss banner, .....) */
	BannerBuilder.FUNCTION_TYPE mFunctionType; /*!< Function type (ask, upgrade, ....) */

	/**
	 * Short text shown in the strip; for OSS banners addMetaphorText may prepend a coloured HTML
	 * label, so it holds HTML rather than plain text.
	 */
	String 		mDescription;		/*!< 단락 description */
	/**
	 * Longer text passed to the usage dialog when a non-OSS banner body is clicked.
	 */
	String 		mFullDesc;

	public UiBanner(Context context, ViewGroup parent) {
		super(context);
		mContext = context;
		mParent = parent;
	}
	
	public void setListener(BannerListener listener) {
		 // A null listener is rejected with a NullPointerException.
		 mBannerListener = listener;
		 if (mBannerListener == null) {
			 throw new NullPointerException("BannerListener must not be null");
		 }
	}
	
	public void setLandingPageListener(LandingPageListener listener) {
		mLandingPageListener = listener;
		 if (mLandingPageListener == null) {
			 throw new NullPointerException("LandingPageListener must not be null");
		 }
	}

	/**
	 * 초기화 : layout을 생성하고 설명 및 event를 setting한다.
	 */
	private void initialize() {
		// Order matters: the views must be inflated before setDescription writes to
		// mDescriptionView and before setEventListener attaches handlers to them.
		setLayout();
		setDescription();
		setEventListener();
	}

	/**
	 * 바로 표시하지 않고 layout의 margin을 0으로 변경 후 나타나는 연출이 있다.
	 */
	@UiThread
	public void show() {
		CMLog.i("ssy79", "UiBanner - show()");
		// The banner is added with wrap-content size; the margins are reset to zero in onPreDraw
		// just before the first frame is drawn.
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		mParent.addView(this, layoutParams);
		// Registers a one-shot hook; onPreDraw removes itself on its first call.
		getViewTreeObserver().addOnPreDrawListener(this);
		// 핸드폰에서 가로 모드인 경우에는 보이지 않도록 한다.
		if (DeviceUtil.isPhone(mContext) && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
			setVisibility(View.GONE);
		else
			setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onPreDraw() {
		CMLog.i("ssy79", "UiBanner - onPreDraw()");
		// Removed right away so the margin reset below runs only once, not before every frame.
		getViewTreeObserver().removeOnPreDrawListener(this);
		
		View parent = (View) getParent();
		if (parent != null) {
			ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams)getLayoutParams();
			layoutParams.topMargin = 0;
			layoutParams.leftMargin = 0;
			setLayoutParams(layoutParams);
		}
		// Returning false cancels this drawing pass, so the first frame is drawn only after the
		// new layout params take effect.
		return false;
	}

	/**
	 * layout을 구성한다.
	 */
	private void setLayout() {
		LayoutInflater.from(mContext).inflate(R.layout.editor_banner, this, true);

		mCloseButton = (ImageButton) findViewById(R.id.close_button);
		mDescriptionView = (TextView) findViewById(R.id.description_text);
		mExpandButton = (ImageButton) findViewById(R.id.expand_button);
		mContainer = (LinearLayout) findViewById(R.id.container);
	}

	/**
	 * Function type(ask, upgrade button)에 따라 다른 문구를 setting한다.
	 */
	private void setButton() {

		// Maps each function type to its button label; for OSS_FUNCTION the label comes from the
		// server DTO and is left unchanged when no DTO is available.
		switch (mFunctionType) {
			case ASK:
				mLandingButton.setText(getResources().getString(R.string.banner_ask_button));
				break;

			case UPGRADE:
				mLandingButton.setText(getResources().getString(R.string.banner_upgrade_button));
				break;

			case NETWORK_SETTING:
				mLandingButton.setText(getResources().getString(R.string.banner_network_setting_button));
				break;

			case MORE:
				mLandingButton.setText(getResources().getString(R.string.banner_more_button));
				break;

			case OSS_FUNCTION:
				PoResultInAppMediaEditBannerResponseDTO bannerDTO = OSSBannerListener.getInstance().getEditBannerDTO();
				if (bannerDTO != null)
					mLandingButton.setText(bannerDTO.getButtonText());
				break;

			default:
				mLandingButton.setVisibility(View.GONE);
				break;
		}

	}

	/**
	 * 설명 text 설정 (metaphor icon 추가)
	 */
	private void setDescription() {

		if( mBannerType == BANNER_TYPE.OSS_BANNER ) {
			addMetaphorText();
		}

		// The text is parsed as HTML so that any metaphor prefix shows with its colour and bold
		// style.
		mDescriptionView.setText(Html.fromHtml(mDescription));
	}

	private void addMetaphorText() {

		String metaphorText = null;

		// 메타포 타입을 결정 한다.
		PoResultInAppMediaEditBannerResponseDTO bannerDTO = OSSBannerListener.getInstance().getEditBannerDTO();
		// The DTO is dereferenced without a null check here; canShow has already returned false
		// for a null DTO before initialize can reach this point.
		if(MetaphorType.TIP.equals(bannerDTO.getMetaphorType()) )
			metaphorText = "<font color=\"#fa3737\"><strong>Tip</strong></font>&nbsp;&nbsp;";
		else if(MetaphorType.EXCLAMATION.equals(bannerDTO.getMetaphorType()) )
			metaphorText = "<font color=\"#fa3737\"><strong>ⓘ</strong></font>&nbsp;&nbsp;";
		else if(MetaphorType.NEW.equals(bannerDTO.getMetaphorType()) )
			metaphorText = "<font color=\"#ff7800\"><strong>New</strong></font>&nbsp;&nbsp;";
		else if(MetaphorType.FREE.equals(bannerDTO.getMetaphorType()) )
			metaphorText = "<font color=\"#51b41b\"><strong>Free</strong></font>&nbsp;&nbsp;";
		else if(MetaphorType.TAP.equals(bannerDTO.getMetaphorType()) )
			metaphorText = "<font color=\"#1d7ff9\"><strong>Tap</strong></font>&nbsp;&nbsp;";

		// 타입이 있으면 기존 문구 앞에 추가 해 준다.
		if( metaphorText != null )
			mDescription = metaphorText + mDescription;
	}

	/**
	 * event listener
	 */
	private void setEventListener() {
		// One listener serves every clickable part; its view id selects close, landing or body
		// behaviour.
		mClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.close_button:
				case R.id.close_button_spacer:
					// OSS banners and usage banners are logged through different methods; the
					// boolean is false for a close and true for the landing button.
					if (mBannerType.equals(BANNER_TYPE.OSS_BANNER)) {
						DocumentLogManager.getInstance().recordOSSBannerButtonClickEvent(mBannerType, false);
					} else {
						DocumentLogManager.getInstance().recordBannerButtonClickLog(mBannerType, false);
					}
					// Closing only slides the banner out; see dismissBanner.
					dismissBanner();
					break;

				case R.id.landing_button:
					if (mBannerType.equals(BANNER_TYPE.OSS_BANNER)) {
						DocumentLogManager.getInstance().recordOSSBannerButtonClickEvent(mBannerType, true);
					} else {
						DocumentLogManager.getInstance().recordBannerButtonClickLog(mBannerType, true);
					}
					handleFunctionButton();
					break;

				default:
					// Reached from clicks on the expand button, the description or the container.
					// An OSS banner whose edit type is "EXTENTION" opens the expanded panel, and
					// any other OSS banner reports a body click. A non-OSS banner opens the usage
					// dialog with the full description.
					if( mBannerType == BANNER_TYPE.OSS_BANNER ) {
						PoResultInAppMediaEditBannerResponseDTO bannerDTO = OSSBannerListener.getInstance().getEditBannerDTO();
						DocumentLogManager.getInstance().recordBannerClickLog(mBannerType);
						if("EXTENTION".equals(bannerDTO.getEditBannerType())) {
							expandDescription();
						} else {
							mLandingPageListener.onBannerBodyClicked();
						}
					} else {
						showUsageDialog();
						DocumentLogManager.getInstance().recordBannerClickLog(mBannerType);
					}
					break;
				}

			}

		};

		mExpandButton.setOnClickListener(mClickListener);
		mDescriptionView.setOnClickListener(mClickListener);
		mContainer.setOnClickListener(mClickListener);
		mCloseButton.setOnClickListener(mClickListener);
		findViewById(R.id.close_button_spacer).setOnClickListener(mClickListener);

		// Dims the close button to 30% opacity while a finger is down on the close button, its
		// spacer or the expand button, and restores it on release.
		mTouchListener = new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mCloseButton.setAlpha(0.3f);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP) {
					mCloseButton.setAlpha(1.0f);
				}
				// Returning false leaves the event unconsumed, so the click listener still
				// receives the tap.
				return false;
			}
		};

		mExpandButton.setOnTouchListener(mTouchListener);
		mCloseButton.setOnTouchListener(mTouchListener);
		findViewById(R.id.close_button_spacer).setOnTouchListener(mTouchListener);
	}

	/**
	 * Device의 orientation이 바뀔 때 호출한다.
	 */
	public void onChangeOrientation() {
		CMLog.i("ssy79", "UiBanner - onChangeOrientation()");

		// Only a visible expanded panel needs to re-layout on rotation.
		if (mExpandedBanner != null && mExpandedBanner.isShowing())
			mExpandedBanner.onChangeOrientation();
	}

	public void onFullMode() {
		if (mExpandedBanner != null)
			mExpandedBanner.onFullMode();
	}

	public void onNormalMode(boolean isPDF) {
		if (mExpandedBanner != null)
			mExpandedBanner.onNormalMode(isPDF);
	}
	
	/**
	 * 설명 더보기를 실행한다.
	 */
	private void expandDescription() {
		if (mExpandedBanner != null) {
			// Skipped when the panel is already up, so a second tap does not call show again.
			if (!mExpandedBanner.isShowing())
				mExpandedBanner.show();
		}
	}

	private void showUsageDialog() {
		// The context is cast to Activity, so the banner must be created with an Activity context.
		UsageDialog.show((Activity)mContext, mFullDesc, mFunctionType);
	}

	/**
	 * banner를 닫는다.
	 */

	void dismissBanner() {
		CMLog.i("OSS_BANNER", "UiBanner - dismissBanner() - for Usage");
		// The banner slides up by its own height, so the whole strip moves out of view; for
		// example, a 120 px banner ends at translationY -120.
		int height = getHeight();

		ViewPropertyAnimator animate = animate()
				.translationY(-height)
				.setInterpolator(new AccelerateInterpolator());

		animate.setListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {

				// The view is hidden but stays attached to the parent.
				setVisibility(View.GONE);

				if (mBannerListener != null)
					mBannerListener.onBannerDismissed();
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

		});
		animate.start();

	}

	// banner button 처리
	private void handleFunctionButton() {

		// Mirrors setButton: each function type goes to its matching landing callback, and any
		// other type does nothing.
		switch (mFunctionType) {

		case ASK:
			mLandingPageListener.onAskButtonClicked();
			break;

		case UPGRADE:
			mLandingPageListener.onUpgradeButtonClicked();
			break;

		case NETWORK_SETTING:
			mLandingPageListener.onNetworkSettingButtonClicked();
			break;

		case MORE:
			mLandingPageListener.onMoreButtonClicked();
			break;

		case OSS_FUNCTION:
			mLandingPageListener.onOSSButtonClicked();
			break;

		default:
			break;

		}
	}

	/**
	 * 계정이 업그레이드 되었을 때 banner를 제거한다.
	 */
	public void onAccountUpgraded() {
		// The expanded panel is closed first so that it does not stay on screen after the strip
		// slides away.
		if (mExpandedBanner != null && mExpandedBanner.isShowing()) {
			mExpandedBanner.dismiss();
		}

		dismissBanner();
	}

	/**
	 * landing page 실행 시 떠 있는 더보기 팝업을 닫는다.
	 */
	public void onExecutedLandingPage() {
		if (mExpandedBanner != null && mExpandedBanner.isShowing()) {
			mExpandedBanner.dismiss();
		}
	}

	/**
	 * Decides per banner type whether the banner may appear; for OSS banners it can also record a
	 * showing in preferences as a side effect.
	 */
	private boolean canShow(boolean isOtherApp, String fileFormat) {
		CMLog.i("OSS_BANNER", "UiBanner - canShow() - type : ["+mBannerType+"], isOtherApp : ["+isOtherApp+"], fileFormat : ["+fileFormat+"]");

		switch (mBannerType) {

		case USAGE_EXCEED:
		case USAGE_EXCEED_AND_NOT_RESET: {
			// Usage-exceeded banners appear only once the user's view count is greater than the
			// maximum for their plan level; with no plan info for that level, nothing is shown.
			PoLinkBMInfoData.BMInfo bmInfo = PoLinkBMInfo.getInstance().getBMInfo(PoLinkUserInfo.getInstance().getUserData().level);
			if (bmInfo == null)
				return false;

			return PoLinkUserInfo.getInstance().getUsageData().viewCount > bmInfo.maxViewCount;
		}

		case USAGE_NOT_RESET:
			// This type is always allowed.
			return true;

		case USAGE_WARNING: {
			// 배너를 이미 사용했으면 만료
			boolean isBannerShow = PreferencesUtil.getAppPreferencesBool(mContext, mContext.getPackageName() + "_preferences", "warnningBanner", false);
			if (isBannerShow)
				return false;

			PoLinkBMInfoData.BMInfo bmInfo = PoLinkBMInfo.getInstance().getBMInfo(PoLinkUserInfo.getInstance().getUserData().level);
			if (bmInfo == null)
				return false;

			return PoLinkUserInfo.getInstance().getUsageData().viewCount > bmInfo.maxViewCount;
		}

		case OSS_BANNER:
			final PoResultInAppMediaEditBannerResponseDTO bannerDTO = OSSBannerListener.getInstance().getEditBannerDTO();
			if( bannerDTO == null) {
				CMLog.v("OSS_BANNER", "UiBanner - canShow() - bannerDTO == null");
				return false;
			}

			// Funnel filter: EXTERNALAPP banners need a document opened from another app,
			// FILEBROWSER banners need one opened in-app, and any other funnel type passes.
			if( "EXTERNALAPP".equals(bannerDTO.getFunnelType()) && !isOtherApp) {
				CMLog.v("OSS_BANNER", "UiBanner - canShow()1 - FunnelType() : ["+bannerDTO.getFunnelType()+"]");
				return false;
			}

			if( "FILEBROWSER".equals(bannerDTO.getFunnelType()) && isOtherApp) {
				CMLog.v("OSS_BANNER", "UiBanner - canShow()2 - FunnelType() : ["+bannerDTO.getFunnelType()+"]");
				return false;
			}

			// A banner with no file formats listed never matches, so it is rejected early.
			if( bannerDTO.getFileFormatList() == null || bannerDTO.getFileFormatList().isEmpty()) {
				CMLog.v("OSS_BANNER", "UiBanner - canShow()2 - FileFormatList() : ["+bannerDTO.getFileFormatList()+"]");
				return false;
			}

			final int len = bannerDTO.getFileFormatList().size();
			boolean bFound = false;
			for( int i=0; i<len; i++ ) {
				// Case-insensitive match: with a list of "DOCX" and "pdf", a fileFormat of "docx"
				// is found.
				if(bannerDTO.getFileFormatList().get(i).equalsIgnoreCase(fileFormat)) {
					bFound = true;
					break;
				}
			}

			if( !bFound ) {
				CMLog.i("OSS_BANNER", "UiBanner - canShow() - has no selected file extensiion");
				return false;
			}

			// Count and last-shown time are kept per banner id; for id 42 the keys are
			// "42OSSBannerCount" and "42OSSBannerTime", in a preferences file named after the
			// package.
			int count = PreferencesUtil.getAppPreferencesInt(mContext, mContext.getPackageName() + "_edit_oss_banner", String.valueOf(bannerDTO.getId()) + "OSSBannerCount", 0);
			CMLog.e("OSS_BANNER", "UiBanner - canShow() - count : ["+count+"]");
			CMLog.e("OSS_BANNER", "UiBanner - canShow() - bannerDTO.getRotationTimes() : ["+bannerDTO.getRotationTimes()+"] times");
			CMLog.e("OSS_BANNER", "UiBanner - canShow() - bannerDTO.getRotationPeriod() : ["+bannerDTO.getRotationPeriod()+"] days");

			// 1번만 뜨는 경우 1, -1
			if( bannerDTO.getRotationTimes() == 1 && bannerDTO.getRotationPeriod() == -1 ) {
				// Show-once banner: after one recorded showing, the break leaves the switch and
				// the method returns false at the end.
				if (count != 0) {
					break;
				}

				// A showing is recorded only for auto-close banners; otherwise the count stays at
				// zero and this banner keeps passing the check.
				if(bannerDTO.isAutoClose()) {
					PreferencesUtil.setAppPreferencesInt(mContext, mContext.getPackageName() + "_edit_oss_banner", String.valueOf(bannerDTO.getId()) + "OSSBannerCount", count+1);
					PreferencesUtil.setAppPreferencesLong(mContext, mContext.getPackageName() + "_edit_oss_banner", String.valueOf(bannerDTO.getId()) + "OSSBannerTime", System.currentTimeMillis());
				}

				return true;
			}

			// 무한대로 계속 뜨는 경우 - -1, 0
			if( bannerDTO.getRotationPeriod() == 0 && bannerDTO.getRotationTimes() == -1 ) {

				// Unlimited banner: always shown, with the count and time still recorded for
				// auto-close banners.
				if(bannerDTO.isAutoClose()) {
					PreferencesUtil.setAppPreferencesInt(mContext, mContext.getPackageName() + "_edit_oss_banner", String.valueOf(bannerDTO.getId()) + "OSSBannerCount", count+1);
					PreferencesUtil.setAppPreferencesLong(mContext, mContext.getPackageName() + "_edit_oss_banner", String.valueOf(bannerDTO.getId()) + "OSSBannerTime", System.currentTimeMillis());
				}

				return true;
			}

			//횟수 만족하는지 체크
			if( count >= bannerDTO.getRotationTimes() ) {
				CMLog.e("OSS_BANNER", "UiBanner - canShow() - count >= bannerDTO.getRotationTimes()");
				return false;
			}

			// 노출 주기 체크 - days
			long savedTime = PreferencesUtil.getAppPreferencesLong(mContext, mContext.getPackageName() + "_edit_oss_banner", String.valueOf(bannerDTO.getId()) + "OSSBannerTime", 0);
			long currentTime = System.currentTimeMillis();
			// Elapsed whole seconds since the last recorded showing; this value is only used when
			// savedTime is non-zero.
			long seconds = (currentTime - savedTime) / 1000;

			if( savedTime == 0 )
				CMLog.e("OSS_BANNER", "UiBanner - canShow() - savedTime : ["+savedTime+"]");
			else
				CMLog.e("OSS_BANNER", "UiBanner - canShow() - seconds : ["+seconds+"]");

			int term = (bannerDTO.getRotationPeriod() * 60 * 60 * 24); // day -> sec 로 변환
			// A savedTime of zero means no showing was recorded, so the period check is skipped.
			// Otherwise, with a period of 2 days, term is 172800; if 86400 seconds have passed,
			// 172800 >= 86400 and the banner is held back until more than 2 days have passed.
			if( (savedTime != 0) && (term >= seconds )) {

				CMLog.e("OSS_BANNER", "UiBanner - canShow() - term >= seconds");
				return false;
			}

			// 카운트를 증가시킨다.
			if(bannerDTO.isAutoClose()) {
				// Records this showing so that the next call sees the higher count and the new
				// start of the period.
				PreferencesUtil.setAppPreferencesInt(mContext, mContext.getPackageName() + "_edit_oss_banner", String.valueOf(bannerDTO.getId()) + "OSSBannerCount", count+1);
				PreferencesUtil.setAppPreferencesLong(mContext, mContext.getPackageName() + "_edit_oss_banner", String.valueOf(bannerDTO.getId()) + "OSSBannerTime", System.currentTimeMillis());
			}

			return true;
		default:
			break;

		}

		// Reached for types not handled above and for a show-once banner that was already shown.
		return false;
	}

	// banner type이 결정되면 호출됨.
	@Override
	public void onBannerTypeDetermined(String description, String fullDesc, int buttonCount, BANNER_TYPE type,
									   BannerBuilder.FUNCTION_TYPE function, boolean isOtherApp, String fileFormat) {
		mBannerType = type;
		mFunctionType = function;
		// The owner is notified before the visibility decision, so it learns the type even when
		// the banner stays hidden.
		mBannerListener.onBannerCreated(type);

		CMLog.i("OSS_BANNER", "UiBanner - onBannerTypeDetermined() - description : ["+description+"]");

		if (description.isEmpty() || canShow(isOtherApp, fileFormat) == false) {
			CMLog.e("OSS_BANNER", "UiBanner - onBannerTypeDetermined() - isEmpty() or canShow == false");
			if (mExpandedBanner != null && mExpandedBanner.isShowing())
				mExpandedBanner.dismiss();

			// The slide-out runs only for types declared at or after USAGE_WARNING in BANNER_TYPE;
			// earlier types are left as they are.
			if (mBannerType.ordinal() >= BANNER_TYPE.USAGE_WARNING.ordinal()) {
				dismissBanner();
			}
		} else {
			// The texts must be stored before initialize, because setDescription reads
			// mDescription and may prepend a metaphor label to it.
			mDescription = description;
			mFullDesc = fullDesc;
			// The panel is created before initialize and show so that clicks and mode changes find
			// it ready.
			mExpandedBanner = new UiExpandedBanner(mContext, this);
			initialize();
			show();
		}
	}

	// UiExpandedBanner에서 전달된 버튼 event
	@Override
	public void onAskButtonClicked() {
		// Expanded-panel button events are passed on unchanged to the landing page listener, the
		// same way as in the methods below.
		mLandingPageListener.onAskButtonClicked();
	}

	@Override
	public void onUpgradeButtonClicked() {
		mLandingPageListener.onUpgradeButtonClicked();
	}

	@Override
	public void onNetworkSettingButtonClicked() {
		mLandingPageListener.onNetworkSettingButtonClicked();
	}

	@Override
	public void onMoreButtonClicked() {
		mLandingPageListener.onMoreButtonClicked();
	}

	@Override
	public void onOSSButtonClicked() {
		mLandingPageListener.onOSSButtonClicked();
	}
}
