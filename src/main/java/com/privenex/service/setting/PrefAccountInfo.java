/*
 * Shows the signed-in account on a settings screen: photo, name, email, sign-up time, plan badge,
 * a segmented storage bar with per-area sizes, and a monthly-usage warning. The public setters
 * only pass values to the presenter, which is built with this object as its view. The onSet*
 * overrides are the view side of that interface and write into the widgets. View references exist
 * only after onBindView finds them, so every writer checks for null, and values given before
 * binding are re-applied by init() once binding finishes. Storage sizes and account-type flags are
 * read straight from the PoLinkUserInfo singleton rather than through the presenter.
 */
package com.privenex.service.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ajit.customseekbar.MultipleProgressBar;
import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;
import com.privenex.util.StringUtil;

import java.util.ArrayList;

/**
 * A Preference whose whole row is the pref_account_info layout. It acts as its own click listener
 * and as the presenter's view, so one instance owns both the widgets and the presenter.
 */
public class PrefAccountInfo extends Preference implements View.OnClickListener, PrefAccountInfoPresenter.PrefAccountInfoView {
	public static final String TAG = PrefAccountInfo.class.getSimpleName();

	/**
	 * Created in every constructor with this as the view, so it exists before any setter or
	 * onBindView can call it.
	 */
	private PrefAccountInfoPresenter mPresenter;
	/**
	 * Receives every click on the row's tappable parts; it may stay null, in which case clicks are
	 * dropped.
	 */
	private PrefAccountInfoListener mListener;
	
	/*---------------------------------------------------------------------------
	 * ui
	  ---------------------------------------------------------------------------*/
	public RelativeLayout mRlThumb;
	/**
	 * The public view fields are null until onBindView runs and are reassigned on every bind, so
	 * they always point into the most recently bound view.
	 */
	public RelativeLayout mRlAccountInfo;
	private ImageView mIvThumb;
	private ProgressBar mPbThumb;
	private LinearLayout mLlUserName;
	private TextView mTvUserName;
	public ImageView mIvUserNameArrow;
	private LinearLayout mLlUserEmail;
	private TextView mTvUserEmail;
	public ImageView mIvUserEmailArrow;
	private TextView mTvTimeRegist;
	private TextView mTvTimeRegistGuest;
	private LinearLayout mLlButtons;
	public Button mBtnLogin;
	public Button mBtnUserGuide;
	private ImageView mIvUserLevel;
	private LinearLayout mLlUserLevel;
	private TextView mTvUserLevel;
	/**
	 * Two warning labels, one for members and one for guests; setLimitUsage shows at most one of
	 * them.
	 */
	private TextView mTvLimitUsage, mTvLimitUsageGuest;
	
	public ImageButton mIbClearTrash;
	private TextView mTvUseStorageUsage;
	private TextView mTvCapacityStorageUsage;
	
	/**
	 * Segmented bar fed by setAccountDriveUsage with either three usage segments or one full
	 * warning segment.
	 */
	private MultipleProgressBar mPbStorageUsage;
	
	private LinearLayout mllPolarisOfficeUsage;
	private LinearLayout mllSharedFolderUsage;
	private LinearLayout mllPolarisScanUsage;
	private LinearLayout mllEmptyStorage;
	

	private TextView mTvOfficeUsage;
	private TextView mTvSharedFolderUsage;
	private TextView mTvScannerUsage;
	private TextView mTvEmptyStorage;
	public TextView mTvScanTitle;
	public ImageButton mIbDownloadScan;
	public ImageButton mIbLauncherScan;
	
	/*---------------------------------------------------------------------------
	 * Public Interfaces
	  ---------------------------------------------------------------------------*/
	public interface PrefAccountInfoListener {
		/**
		 * Gets the exact View that was tapped, so the listener tells the buttons apart by that
		 * view or its id.
		 */
		public void onClick(View v);
	}
	
	/**
	 * Replaces any earlier listener; passing null turns click forwarding off.
	 */
	public void setPrefAccountInfoListener(PrefAccountInfoListener listener) {
		mListener = listener;
	}
	
	/**
	 * PrefAccountInfo 생성자.
	 */
	public PrefAccountInfo(Context context) {
		super(context);

		// Only this constructor registers the widget layout. All constructors still get their row
		// from onCreateView, which inflates the same layout.
		setWidgetLayoutResource(R.layout.pref_account_info);
		mPresenter = new PrefAccountInfoPresenterImpl(this);
	}

	/**
	 * PrefAccountInfo 생성자.
	 */
	public PrefAccountInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// The XML constructors skip setWidgetLayoutResource and depend on onCreateView alone for
		// the layout.
		mPresenter = new PrefAccountInfoPresenterImpl(this);
	}

	/**
	 * PrefAccountInfo 생성자.
	 */
	public PrefAccountInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mPresenter = new PrefAccountInfoPresenterImpl(this);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		// The view super builds is not used; the returned row is the inflated pref_account_info.
		// attachToRoot is false because the preference list adds the row to the parent itself.
		super.onCreateView(parent);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		return inflater.inflate(R.layout.pref_account_info, parent, false);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		
		// The lookups must all finish before init() below, because init's writers skip any widget
		// still null.
		mRlThumb = (RelativeLayout)view.findViewById(R.id.rlThumb);
		mRlAccountInfo = (RelativeLayout)view.findViewById(R.id.rlAccountInfo);
		mIvThumb = (ImageView)view.findViewById(R.id.ivThumb);
		mLlUserName = (LinearLayout)view.findViewById(R.id.llUserName);
		mTvUserName = (TextView)view.findViewById(R.id.tvUserName);
		mIvUserNameArrow = (ImageView)view.findViewById(R.id.ivUserNameArrow);
		mLlUserEmail = (LinearLayout)view.findViewById(R.id.llUserEmail);
		mTvUserEmail = (TextView)view.findViewById(R.id.tvUserEmail);
		mIvUserEmailArrow = (ImageView)view.findViewById(R.id.ivUserEmailArrow);
		mTvTimeRegist = (TextView)view.findViewById(R.id.tvTimeRegist);
		mTvTimeRegistGuest = (TextView)view.findViewById(R.id.tvTimeRegistGuest);

		mLlButtons = (LinearLayout)view.findViewById(R.id.llButton);
		mBtnLogin = (Button)view.findViewById(R.id.btnLogin);
		mBtnUserGuide = (Button)view.findViewById(R.id.btUserGuide);
		
		mIvUserLevel = (ImageView)view.findViewById(R.id.ivUserLevel);
		mLlUserLevel = (LinearLayout)view.findViewById(R.id.llUserLevel);
		mTvUserLevel = (TextView)view.findViewById(R.id.tvUserLevel);
		mTvLimitUsage = (TextView)view.findViewById(R.id.tvLimitUsage);
		mTvLimitUsageGuest = (TextView)view.findViewById(R.id.tvLimitUsageGuest);
		mIbClearTrash = (ImageButton)view.findViewById(R.id.ibClearTrash);

		mTvUseStorageUsage = (TextView)view.findViewById(R.id.tvUseStorageUsage);
		mTvCapacityStorageUsage = (TextView)view.findViewById(R.id.tvStorageUsage);
		
		mllPolarisOfficeUsage = (LinearLayout)view.findViewById(R.id.llPolarisOfficeUsage);
		mllSharedFolderUsage = (LinearLayout)view.findViewById(R.id.llShareFolderUsage);
		mllPolarisScanUsage = (LinearLayout)view.findViewById(R.id.llPolarisScanUsage);
		mllEmptyStorage = (LinearLayout)view.findViewById(R.id.llEmptyStorage);
		
		
		mTvOfficeUsage = (TextView)view.findViewById(R.id.tvPolarisOfficeStorage);
		mTvSharedFolderUsage = (TextView)view.findViewById(R.id.tvSharedFolderStorage);
		mTvScannerUsage = (TextView)view.findViewById(R.id.tvPolarisScanStorage);
		mTvEmptyStorage = (TextView)view.findViewById(R.id.tvEmptyStorage);
		mTvScanTitle = (TextView)view.findViewById(R.id.tvPolarisScan);
		mIbDownloadScan = (ImageButton)view.findViewById(R.id.ibGoScan);
		mIbLauncherScan = (ImageButton)view.findViewById(R.id.ibLauncherScan);
		
		
		mPbStorageUsage = (MultipleProgressBar)view.findViewById(R.id.pbUseStorage);
		mPbThumb = (ProgressBar)view.findViewById(R.id.pbThumbProgress);
		
		// Pushes the presenter's current level, storage, name, email, sign-up time and cached
		// photo into the newly bound widgets. Only after that is the presenter told the data load
		// is complete.
		init();
		mPresenter.setDataLoadComplete(true);
		
		// For the AMAZON and CHINA service types, the office and scanner usage rows are hidden.
		// Only the shared-folder row can remain, and setAccountDriveUsage may hide that too.
		if(ServiceConstants.type.equals(DefaultServiceConstants.Type.AMAZON)||ServiceConstants.type.equals(DefaultServiceConstants.Type.CHINA)){
			mllPolarisOfficeUsage.setVisibility(View.GONE);
			mllPolarisScanUsage.setVisibility(View.GONE);
		}
		
		// B2B and Orange premium accounts lose the whole button row, including login and the guide
		// button.
		if(PoLinkUserInfo.getInstance().isB2BUser() || PoLinkUserInfo.getInstance().isOrangePremiumUser()){
			mLlButtons.setVisibility(View.GONE);
		}
		
		// Orange users get a different title for the save section and never see the scanner row.
		if(PoLinkUserInfo.getInstance().isOrangeUser()) {
			((TextView)view.findViewById(R.id.tvSaveTitle)).setText(R.string.myDocument);
			mllPolarisScanUsage.setVisibility(View.GONE);
		}
		// The free-space row is hidden on every bind even though setAccountDriveUsage still fills
		// its text.
		mllEmptyStorage.setVisibility(View.GONE);
		// Ten views share this listener, and onClick hands each tap on to mListener unchanged.
		mRlThumb.setOnClickListener(this);
		mRlAccountInfo.setOnClickListener(this);
		mIbClearTrash.setOnClickListener(this);
		mBtnUserGuide.setOnClickListener(this);
		mIbDownloadScan.setOnClickListener(this);
		mIbLauncherScan.setOnClickListener(this);
		mTvScanTitle.setOnClickListener(this);
		mIvUserEmailArrow.setOnClickListener(this);
		mIvUserNameArrow.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);
		
		
	}
	
	private void init() {
		// Level is applied first with isUserInfoLoaded false. The photo step re-applies
		// mThumbnail, which holds any drawable passed before the view existed.
		setAccountLevel(mPresenter.getLevel(), false);
		setAccountStorageUsage(mPresenter.getUsage(), mPresenter.getCapacity());
		setAccountDriveUsage();
		setLimitUsage();
		setAccountName(mPresenter.getUserName());
		setAccountEmail(mPresenter.getEmail());
		setAccountTimeRegist(mPresenter.getTimeRegist());
		setAccountPhoto(mThumbnail);
	}
	
	@Override
	public void onClick(View v) {
		// Without a listener, taps on any of the registered views do nothing.
		if (mListener != null) 
			mListener.onClick(v);
	}
	
	/**
	 * Draws the storage bar and the per-area size labels from the singleton's user data. It works
	 * only after binding, since the null check below skips all drawing before then.
	 */
	public void setAccountDriveUsage(){
		PoLinkUserInfoData userdata = PoLinkUserInfo.getInstance().getUserData();
		
		
		// Total used is local drive plus team plus scanner usage; driveUsage is not part of this
		// sum.
		long all_use_usage = userdata.localDriveUsage + userdata.teamUsage + userdata.scannerUsage;
		
		double userCapacity = (double)userdata.userCapacity;
		// Each share is a percentage of userCapacity in double arithmetic. For example, capacity 1
		// GiB with 300 MiB local, 100 MiB team and 50 MiB scanner gives 29.30, 9.77 and 4.88
		// percent. With zero capacity these are not finite, but free space is then at most zero,
		// so the warning bar is chosen and they go unused.
		double cloudDrivePercentage = (((double)userdata.localDriveUsage)/userCapacity) * 100;
		double scannerPercentage = (((double)userdata.scannerUsage)/userCapacity) * 100;
		double teamPercentage = (((double)userdata.teamUsage)/userCapacity) * 100;
		
		// Free space can go negative when usage exceeds capacity. In the example above it is 1024
		// − 450 = 574 MiB.
		long freeUsage = userdata.userCapacity - userdata.localDriveUsage - userdata.teamUsage - userdata.scannerUsage;
		
		boolean bUserCapacityUnder20M = false;
		
		// Warning threshold is 20 × 1024 × 1024 = 20,971,520 bytes. Any free space below it,
		// including a negative value, turns the bar into the warning form.
		if(freeUsage < 20 * 1024 * 1024) {
			bUserCapacityUnder20M = true;
		}
		
		
		if(mPbStorageUsage != null){
			
			// An over-capacity total also makes freeUsage negative, so either condition leads to
			// the single full warning segment. Otherwise the three percentages become separate
			// segments.
			if(all_use_usage > userdata.userCapacity || bUserCapacityUnder20M) {
				mPbStorageUsage.initData(getWarmingProgressItem());
			} else {
				mPbStorageUsage.initData(getProgressItem(cloudDrivePercentage, scannerPercentage, teamPercentage));
			}
			
			// The shared-folder row is kept and filled only when the presenter level is exactly 4.
			// It is hidden otherwise, and nothing here makes it visible again.
			if(mPresenter.getLevel() != 4){
				mllSharedFolderUsage.setVisibility(View.GONE);
			} else {
				mTvSharedFolderUsage.setText(FmFileUtil.getSizeString(userdata.teamUsage, 2));
			}
			
			// With the scanner app installed, the office row shows driveUsage; without it, it
			// shows localDriveUsage.
			if(DeviceUtil.isInstalledApp(getContext(), "com.privenex.polarisscanner"))
				mTvOfficeUsage.setText(FmFileUtil.getSizeString(userdata.driveUsage, 2));
			else
				mTvOfficeUsage.setText(FmFileUtil.getSizeString(userdata.localDriveUsage, 2));
			
			mTvEmptyStorage.setText(FmFileUtil.getSizeString(freeUsage, 3));
			// The same installed-app check switches the scanner area: installed shows the size and
			// the launch button, and not installed shows only the download button.
			if(DeviceUtil.isInstalledApp(getContext(), "com.privenex.polarisscanner")){
				mTvScannerUsage.setVisibility(View.VISIBLE);
				mIbLauncherScan.setVisibility(View.VISIBLE);
				mIbDownloadScan.setVisibility(View.GONE);
				// The scanner size uses StringUtil.convertFilesize, unlike the other labels, which
				// use FmFileUtil.getSizeString.
				mTvScannerUsage.setText(StringUtil.convertFilesize(userdata.scannerUsage));
				
			} else {
				mIbDownloadScan.setVisibility(View.VISIBLE);
				mTvScannerUsage.setVisibility(View.GONE);
				mIbLauncherScan.setVisibility(View.GONE);
			}
		}
		
	}

	
	/**
	 * Parameters arrive as drive, scan, shared, but segments are added as drive, team, scan. The
	 * caller matches arguments by name, so the bar's order is drive, team, scan. Each color field
	 * holds a color resource id.
	 */
	private ArrayList<MultipleProgressBar.ProgressItem> getProgressItem(double use_usage_percentage, double scan_usage_percentage, double shared_usage_percentage) {
		ArrayList<MultipleProgressBar.ProgressItem> progressItemList = new ArrayList<MultipleProgressBar.ProgressItem>();

		MultipleProgressBar.ProgressItem mProgressItem = new MultipleProgressBar.ProgressItem();
		// Percentages are narrowed to float for the bar; no clamping happens, so their sum can be
		// anything the caller passes.
		mProgressItem.progressItemPercentage = (float)use_usage_percentage;
		mProgressItem.color = R.color.storage_progress_normal_color;
		progressItemList.add(mProgressItem);

		MultipleProgressBar.ProgressItem mProgressItem1 = new MultipleProgressBar.ProgressItem();
		mProgressItem1.progressItemPercentage = (float)shared_usage_percentage;
		mProgressItem1.color = R.color.storage_progress_team_color;
		progressItemList.add(mProgressItem1);
		
		MultipleProgressBar.ProgressItem mProgressItem2 = new MultipleProgressBar.ProgressItem();
		mProgressItem2.progressItemPercentage = (float)scan_usage_percentage;
		mProgressItem2.color = R.color.storage_progress_scan_color;
		progressItemList.add(mProgressItem2);

		return progressItemList;
	}
	
	/**
	 * Used when space is exhausted or nearly so: one segment at 100 percent in the max color
	 * replaces the breakdown.
	 */
	private ArrayList<MultipleProgressBar.ProgressItem> getWarmingProgressItem() {
		ArrayList<MultipleProgressBar.ProgressItem> progressItemList = new ArrayList<MultipleProgressBar.ProgressItem>();

		MultipleProgressBar.ProgressItem mProgressItem = new MultipleProgressBar.ProgressItem();
		mProgressItem.progressItemPercentage = 100;
		mProgressItem.color = R.color.storage_progress_max_color;
		progressItemList.add(mProgressItem);

		return progressItemList;
	}

	/*---------------------------------------------------------------------------
	 * Presenter operation
	 ---------------------------------------------------------------------------*/
	public void setAccountName(String name) {
		// The presenter decides what happens next; the text itself is written in onSetAccountName.
		mPresenter.setAccountName(name);
	}
	
	@Override
	public void onSetAccountName(String name) {
		// Before binding, the name is not stored here, so it reaches the screen only through
		// init's later presenter call.
		if (mTvUserName != null)
			mTvUserName.setText(name);
	}
	
	public void setAccountEmail(String email) {
		mPresenter.setAccountEmail(email);
	}
	
	@Override
	public void onSetAccountEmail(String email) {
		if (mTvUserEmail != null)
			mTvUserEmail.setText(email);
	}
	
	public void setAccountTimeRegist(String time) {
		mPresenter.setAccountTimeRegist(time);
	}
	
	@Override
	public void onSetAccountTimeRegist(String time, boolean isGuestAccount) {
		// mTvTimeRegistGuest is not checked separately because onBindView sets it together with
		// mTvTimeRegist.
		if (mTvTimeRegist != null) {
			// A null time hides both labels. Otherwise exactly one of the member and guest labels
			// is shown, depending on the guest flag.
			if (time != null) {
				if (isGuestAccount) {
					mTvTimeRegist.setVisibility(View.GONE);
					mTvTimeRegistGuest.setVisibility(View.VISIBLE);
					mTvTimeRegistGuest.setText(time);
				} else {
					mTvTimeRegist.setVisibility(View.VISIBLE);
					mTvTimeRegist.setText(time);
					mTvTimeRegistGuest.setVisibility(View.GONE);
				}
			} else {
				mTvTimeRegistGuest.setVisibility(View.GONE);
				mTvTimeRegist.setVisibility(View.GONE);
			}
			
		}
	}
	
	/**
	 * Holds the last photo given, even before binding, so init() can show it once the ImageView
	 * exists.
	 */
	private Drawable mThumbnail = null;
	public void setAccountPhoto(Drawable drawable) {
		// The drawable is cached first, so a call made before binding is not lost.
		mThumbnail = drawable;
		
		if (mIvThumb != null) {
			// A null drawable falls back to the default thumbnail_photo image.
			if (drawable == null) {
				mIvThumb.setImageResource(R.drawable.thumbnail_photo);
			} else {
				mIvThumb.setImageDrawable(drawable);
			}
		}
		
		// The thumbnail spinner is hidden whenever a photo is applied, including the null
		// fallback.
		if (mPbThumb != null) {
			mPbThumb.setVisibility(View.GONE);
		}
	}
	
	public void setAccountStorageUsage(String storageUsage, String storageCapacity) {
		// The presenter receives both strings; the labels are filled later from its getters in
		// onSetAccountStorageUsage.
		mPresenter.setAccountStorageUsage(storageUsage, storageCapacity);
	}
	
	@Override
	public void onSetAccountStorageUsage() {
		// Ignores any arguments and reads usage and capacity back from the presenter. The second
		// label is prefixed with " / ", so the two labels read as usage / capacity.
		if ((mTvUseStorageUsage != null) && (mTvCapacityStorageUsage != null)) {
			mTvUseStorageUsage.setText(mPresenter.getUsage());
			mTvCapacityStorageUsage.setText(" / " + mPresenter.getCapacity());
		}
	}
	
	/**
	 * UserLevel 및 관련된 UI를 설정한다.
	 */
	public void setAccountLevel(int level, boolean isUserInfoLoaded) {
		// isUserInfoLoaded is passed through untouched; init() always sends false.
		mPresenter.setAccountLevel(level, isUserInfoLoaded);
	}
	
	/**
	 * Guest mode hides the thumbnail, email row, badge and level label, and shows the name arrow
	 * and login button. Members get the reverse.
	 */
	private void setAccountLevelVisible(boolean guest) {
		if (mRlThumb != null)
			mRlThumb.setVisibility(guest ? View.GONE : View.VISIBLE);
		if (mIvUserNameArrow != null)
			mIvUserNameArrow.setVisibility(guest ? View.VISIBLE : View.GONE);
		if (mLlUserEmail != null)
			mLlUserEmail.setVisibility(guest ? View.GONE : View.VISIBLE);
		if (mIvUserLevel != null)
			mIvUserLevel.setVisibility(guest ? View.GONE : View.VISIBLE);
		if (mLlUserLevel != null)
			mLlUserLevel.setVisibility(guest ? View.GONE : View.VISIBLE);
		if (mBtnLogin != null)
			mBtnLogin.setVisibility(guest ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Every level callback calls this before setAccountLevelVisible, which sets mIvUserLevel
	 * again. The badge's final visibility therefore follows the guest flag rather than bShow.
	 */
	private void setUserLevelShow(boolean bShow) {
		if (mIvUserLevel != null) {
			mIvUserLevel.setVisibility(bShow ? View.VISIBLE : View.GONE);
		}
	}
	
	private void setUserName(String userName) {
		if (mTvUserName != null) { // userName 설정
			mTvUserName.setText(userName);
		}
		
		if (mLlUserName != null) { // userName top margin 설정
			// Assumes the name row sits in a RelativeLayout. Its top margin is 10 dp for guests
			// and 5 dp otherwise, converted to pixels.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLlUserName.getLayoutParams();
			lp.topMargin = (int)DeviceUtil.convertDpToPixel(PoLinkUserInfo.getInstance().isGuestUser() ? 10:5);
			mLlUserName.setLayoutParams(lp);
		}	
	}
	
	@Override
	public void onSetAccountLevelSmart(boolean bShow) {
		// Each level callback below follows the same order: badge, member/guest visibility, name,
		// then the level label and guide button.
		setUserLevelShow(bShow);
		setAccountLevelVisible(false);
		setUserName(mPresenter.getUserName());
		
		// mIvUserLevel is used without its own check because onBindView binds it alongside
		// mTvUserLevel.
		if (mTvUserLevel != null) {
			mTvUserLevel.setText(getContext().getString(R.string.string_use_smart));
			mTvUserLevel.setTextColor(getContext().getResources().getColor(R.color.userLevelSmart));
			mIvUserLevel.setImageResource(R.drawable.badge_smart);
		}
		
		if (mBtnUserGuide != null) {
			// Coupon users see the generic upgrade label instead of the plan's benefit label. The
			// background is the plan's button either way.
			if(PoLinkUserInfo.getInstance().isCouponUser()){
				mBtnUserGuide.setText(getContext().getString(R.string.home_user_status_upgrade));
			} else {
				mBtnUserGuide.setText(getContext().getString(R.string.smart_benifit));
			}
			mBtnUserGuide.setBackgroundResource(R.drawable.btn_smart);
		}
	}

	@Override
	public void onSetAccountLevelPro(boolean bShow) {
		setUserLevelShow(bShow);
		setAccountLevelVisible(false);
		setUserName(mPresenter.getUserName());
		
		if (mTvUserLevel != null) {
			mTvUserLevel.setText(getContext().getString(R.string.string_use_pro));
			mTvUserLevel.setTextColor(getContext().getResources().getColor(R.color.userLevelPro));
			mIvUserLevel.setImageResource(R.drawable.badge_pro);
		}
		
		if (mBtnUserGuide != null) {
			if(PoLinkUserInfo.getInstance().isCouponUser()){
				mBtnUserGuide.setText(getContext().getString(R.string.home_user_status_upgrade));
			} else {
				mBtnUserGuide.setText(getContext().getString(R.string.pro_benifit));
			}
			mBtnUserGuide.setBackgroundResource(R.drawable.btn_pro);
		}
	}
	
	@Override
	public void onSetAccountLevelLGPlan(boolean bShow) {
		setUserLevelShow(bShow);
		setAccountLevelVisible(false);
		setUserName(mPresenter.getUserName());
		
		if (mTvUserLevel != null) {
			mTvUserLevel.setText(getContext().getString(R.string.lgplanAccount));
			mTvUserLevel.setTextColor(getContext().getResources().getColor(R.color.userLevelLgplan));
			mIvUserLevel.setImageResource(R.drawable.badge_lg);
		}
		
		if (mBtnUserGuide != null) {
			// The LG plan always shows the upgrade label and background, with no coupon check.
			mBtnUserGuide.setText(getContext().getString(R.string.btn_upgrade));
			mBtnUserGuide.setBackgroundResource(R.drawable.btn_upgrade);
		}
	}
	
	@Override
	public void onSetAccountLevelB2B(boolean bShow) {
		setUserLevelShow(bShow);
		setAccountLevelVisible(false);
		setUserName(mPresenter.getUserName());
		
		if (mTvUserLevel != null) {
			mTvUserLevel.setText(getContext().getString(R.string.string_use_team_plan));
			mTvUserLevel.setTextColor(getContext().getResources().getColor(R.color.userLevelB2B));
			mIvUserLevel.setImageResource(R.drawable.badge_business);
		}
		
		if (mBtnUserGuide != null) {
			// B2B hides the guide button, and no other method here sets it visible again.
			mBtnUserGuide.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onSetAccountLevelOrangeFree(boolean bShow) {
		setUserLevelShow(bShow);
		setAccountLevelVisible(false);
		setUserName(mPresenter.getUserName());
		
		if (mTvUserLevel != null) {
			mTvUserLevel.setText(getContext().getString(R.string.freeAccount));
			mTvUserLevel.setTextColor(getContext().getResources().getColor(R.color.userLevelOrange));
			mIvUserLevel.setImageResource(R.drawable.badge_orange_f);
		}
		
		if (mBtnUserGuide != null) {
			// Two setText calls run in a row, so the label ends up as the Orange introduction
			// text. The background is left as it was.
			mBtnUserGuide.setText(getContext().getString(R.string.btn_upgrade));
			mBtnUserGuide.setText(getContext().getString(R.string.orange_service_introduce));
		}
	}
	
	@Override
	public void onSetAccountLevelOrangePremium(boolean bShow) {
		setUserLevelShow(bShow);
		setAccountLevelVisible(false);
		setUserName(mPresenter.getUserName());
		
		if (mTvUserLevel != null) {
			mTvUserLevel.setText(getContext().getString(R.string.premiumAccount));
			mTvUserLevel.setTextColor(getContext().getResources().getColor(R.color.userLevelOrange));
			mIvUserLevel.setImageResource(R.drawable.badge_orange_p);
		}
		
		if (mBtnUserGuide != null) {
			// Premium and Orange pro share the upgrade background and the Orange introduction
			// label.
			mBtnUserGuide.setBackgroundResource(R.drawable.btn_upgrade);
			mBtnUserGuide.setText(getContext().getString(R.string.orange_service_introduce));
		}
	}

	@Override
	public void onSetAccountLevelOrangePro(boolean bShow) {
		setUserLevelShow(bShow);
		setAccountLevelVisible(false);
		setUserName(mPresenter.getUserName());
		
		if (mTvUserLevel != null) {
			mTvUserLevel.setText(getContext().getString(R.string.orange_proaccount));
			mTvUserLevel.setTextColor(getContext().getResources().getColor(R.color.userLevelOrange));
			mIvUserLevel.setImageResource(R.drawable.badge_orange_p);
		}
		
		if (mBtnUserGuide != null) {
			mBtnUserGuide.setBackgroundResource(R.drawable.btn_upgrade);
			mBtnUserGuide.setText(getContext().getString(R.string.orange_service_introduce));
		}
	}

	@Override
	public void onSetAccountLevelOffline(boolean bShow) {
		setUserLevelShow(bShow);
		setAccountLevelVisible(false);
		setUserName(mPresenter.getUserName());
		
		if (mTvUserLevel != null) {
			mTvUserLevel.setText(getContext().getString(R.string.err_cant_get_userinfo));
			// When user info could not be loaded, the label shows an error string in plain red
			// instead of a level color resource.
			mTvUserLevel.setTextColor(Color.RED);
			mIvUserLevel.setImageResource(R.drawable.badge_basic);
		}
		
		if (mBtnUserGuide != null) {
			mBtnUserGuide.setText(getContext().getString(R.string.home_user_status_upgrade));
			mBtnUserGuide.setBackgroundResource(R.drawable.btn_upgrade);
		}
	}
	
	@Override
	public void onSetAccountLevelBasic(boolean bShow) {
		setUserLevelShow(bShow);
		setAccountLevelVisible(false);
		setUserName(mPresenter.getUserName());
		
		if (mTvUserLevel != null) {
			mTvUserLevel.setText(getContext().getString(R.string.string_use_basic));
			mTvUserLevel.setTextColor(getContext().getResources().getColor(R.color.userLevelFree));
			mIvUserLevel.setImageResource(R.drawable.badge_basic);
		}
		
		if (mBtnUserGuide != null) {
			mBtnUserGuide.setText(getContext().getString(R.string.home_user_status_upgrade));
			mBtnUserGuide.setBackgroundResource(R.drawable.btn_upgrade);
		}
	}
	
	@Override
	public void onSetAccountLevelGuest(boolean bShow) {
		// The guest callback leaves mTvUserLevel unchanged; its label is hidden by
		// setAccountLevelVisible(true) anyway.
		setUserLevelShow(bShow);
		setAccountLevelVisible(true);
		setUserName(mPresenter.getUserName());
		
		if (mBtnUserGuide != null) {
			mBtnUserGuide.setText(getContext().getString(R.string.home_user_status_upgrade));
			mBtnUserGuide.setBackgroundResource(R.drawable.btn_upgrade);
		}
	}
	
	/**
	 * 월 사용량 초과 안내 문구를 설정한다.
	 */
	public void setLimitUsage() {
		// Shows the monthly-overflow notice when getRemindContentUsagePercent is negative. The
		// notice goes in the guest label for guests and in the member label otherwise.
		boolean bShowLimitUsageUser = false;
		boolean bShowLimitUsageGuest = false;
		int nRemindContentUsagePercent = PoLinkUserInfo.getInstance().getRemindContentUsagePercent();
		
		if(nRemindContentUsagePercent < 0) {
			if(PoLinkUserInfo.getInstance().isGuestUser()) {
				bShowLimitUsageGuest = true;
			} else {
				bShowLimitUsageUser = true;
			}
		}

		if(mTvLimitUsage != null)
		{
			// Visibility is set on every call, so a label shown earlier is hidden again once the
			// value is no longer negative or the account type changes.
			mTvLimitUsage.setVisibility(bShowLimitUsageUser? View.VISIBLE:View.GONE );

			if(nRemindContentUsagePercent < 0) {
				if(PoLinkUserInfo.getInstance().isGuestUser() == false) {
					// The text is rendered from an HTML string resource and is set only when this
					// label is the one being shown.
					mTvLimitUsage.setText(Html.fromHtml(getContext().getString(R.string.month_overflow_usage)));
				}
			}
		}
		
		if(mTvLimitUsageGuest != null)
		{
			mTvLimitUsageGuest.setVisibility(bShowLimitUsageGuest? View.VISIBLE:View.GONE );

			if(nRemindContentUsagePercent < 0) {
				if(PoLinkUserInfo.getInstance().isGuestUser()) {
					// Same HTML notice, written into the guest label only for guest users.
					mTvLimitUsageGuest.setText(Html.fromHtml(getContext().getString(R.string.month_overflow_usage)));
				}
			}
		}
	}
	
	public void setThumbProgressVisibility(int visibility) {
		// Must be called only after onBindView, since mPbThumb is used here without a null check.
		mPbThumb.setVisibility(visibility);
	}
	
	public boolean isDataLoadComplete() {
		// Reads back the flag that onBindView passes to the presenter after init() has run.
		return mPresenter.getDataLoadComplete();
	}
}
