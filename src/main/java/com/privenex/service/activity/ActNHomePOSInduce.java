/*
 * Runs a two-scene dialog-style activity: scene 1 shows an illustration with text and a button,
 * and scene 2 requests a security key and shows it with install text and a live countdown.
 * mCurrentScene selects what updateLayout shows. onClick moves it from 1 to 2, and
 * onConfigurationChanged re-applies it. The activity registers itself as a PoLinkUserInfo listener
 * in onCreate and removes itself in finish; only the security-key result and the HTTP failure
 * callbacks do any work. The countdown uses a Timer whose ticks hop to the UI thread and compute
 * the time left from a fixed expiry timestamp.
 */
package com.privenex.service.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.CommonContext;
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
import com.privenex.util.DeviceUtil;
import com.privenex.util.POSInducePreferencesUtil;
import com.privenex.util.PcOfficeInduceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Main Activity for N-Home Induce popup Dialog
 */
public class ActNHomePOSInduce extends ActPoAppCompatBase implements View.OnClickListener, PoLinkUserInfo.PoLinkUserInfoListener{
	
	private ProgressBar pbLoading;
	private LinearLayout LlTitle;
	private TextView TvTitle;
	private RelativeLayout RlScrollContainer;
	private ScrollView SvScrollView;
	
	private ImageView IvPCAndMobile;
	private RelativeLayout RlDotLineContainer;
	private ImageView IvDotCircle;
	private ImageView IvDotLine;
	private TextView TvScene1Bottom;
	
	private LinearLayout LlPOSDescription;
	private TextView TvPOSInstallURL;
	private ProgressBar POSCodeProgress;
	private TextView TvReAssignCode;
	private TextView TvPOSInstallCode;
	private TextView TvPOSInstallRemainTime;
	
	private RelativeLayout RlBtnOk;
	private Button BtnBottom;
	/**
	 * Countdown for the key being shown. It is cancelled before each new request and each new
	 * countdown, and cancelled and nulled in onDestroy; the tick checks it for null so a tick
	 * already queued does nothing afterwards.
	 */
	private Timer m_clRemainTimeTimer;
	/**
	 * Main-thread handler created in onCreate, used to defer work until after the layout pass has
	 * measured the views.
	 */
	private Handler mHandler;
	
	private ImageButton IvClose;
	/**
	 * Holds 1 or 2: set to 1 in onCreate and to 2 by the bottom button; updateLayout has no branch
	 * for any other value.
	 */
	int mCurrentScene;
    /**
     * Intent extra keys read by updateSean1Layout to override the scene 1 title, description and
     * button text.
     */
    public static final String TITLE_TEXT = "TITLE_TEXT";
    public static final String DESC_TEXT = "DESC_TEXT";
    public static final String BUTTON_TEXT = "BUTTON_TEXT";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateActCreateLog("FileBrowser", "PCOfficeInstall1");
		POSInducePreferencesUtil.updatePOSInducePreference(this);
		
		setContentView(R.layout.act_n_home_pos_induce);
		CommonContext.setFmActivity(this);
		this.setFinishOnTouchOutside(false);
		
		mHandler = new Handler();
		mCurrentScene = 1;
		InitLayout();
		updateLayout();
		
		PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
		
		PcOfficeInduceUtil.updateInduceShowTime(this);
	}
	
	/**
	 * Caches the views; it needs the content view set first. Scene 1 text is switched for B2B
	 * users. The URL text is picked with isKTServiceUser checked before the China flavour;
	 * otherwise the layout's own text stays.
	 */
	private void InitLayout(){
		LlTitle = (LinearLayout) findViewById(R.id.llTitle);
		TvTitle = (TextView) findViewById(R.id.tvTitle);
		IvPCAndMobile = (ImageView) findViewById(R.id.ivPCAndMobile);
		RlDotLineContainer = (RelativeLayout) findViewById(R.id.rlDotLineContainer);
		IvDotCircle = (ImageView) findViewById(R.id.ivDot);
		IvDotLine = (ImageView) findViewById(R.id.ivDotLine);
		TvScene1Bottom = (TextView) findViewById(R.id.tvScene1Bottom);
		
		LlPOSDescription = (LinearLayout) findViewById(R.id.llPOSDescription);
		TvPOSInstallURL = (TextView) findViewById(R.id.tvPOSInstallURL);
		POSCodeProgress = (ProgressBar) findViewById(R.id.pbPOSCodeProgress);
		TvPOSInstallRemainTime = (TextView) findViewById(R.id.tvPOSInstallRemainTime);
		TvReAssignCode = (TextView) findViewById(R.id.tvReAssignCode);
		TvPOSInstallCode = (TextView) findViewById(R.id.tvPOSInstallCode);
		
		RlScrollContainer = (RelativeLayout) findViewById(R.id.rlScrollContainer);
		SvScrollView = (ScrollView) findViewById(R.id.svScrollView);
		
		pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
		RlBtnOk = (RelativeLayout) findViewById(R.id.rlBtnOk);
		BtnBottom = (Button) findViewById(R.id.btnBottom);
		IvClose = (ImageButton) findViewById(R.id.ivClose);
		
		// OR-ing keeps the flags already set and adds underline on top of them.
		TvReAssignCode.setPaintFlags(TvReAssignCode.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		if( PoLinkUserInfo.getInstance().isB2BUser() ) 
			TvScene1Bottom.setText(R.string.pos_induce_Scene1Bottom_B2B);
		
		TvReAssignCode.setOnClickListener(this);
		BtnBottom.setOnClickListener(this);		
		IvClose.setOnClickListener(this);
		if( PoLinkUserInfo.getInstance().isKTServiceUser() ) {
			TvPOSInstallURL.setText(getString(R.string.pos_induce_link_kt_only));			
		}
		else if(PoLinkServiceUtil.isFlavourChina()) {
			TvPOSInstallURL.setText(getString(R.string.pc_install_induce_china_only));			
		}
	}
	
	/**
	 * Each extra overrides its view only when it is present and non-empty; otherwise the current
	 * text stays. It runs after updateLayout sets the default button text, so a button-text extra
	 * wins.
	 */
	private void updateSean1Layout() {
    	Intent intent = getIntent();
    	if(intent != null) {
    		Bundle bundle = intent.getExtras();
    		if(bundle != null) {
    			String titleText = bundle.getString(ActNHomePOSInduce.TITLE_TEXT);
    			String descText = bundle.getString(ActNHomePOSInduce.DESC_TEXT);
    			String buttonText = bundle.getString(ActNHomePOSInduce.BUTTON_TEXT);
    			if(!TextUtils.isEmpty(titleText)) {
    				TvTitle.setText(titleText);
    			}
    			
    			if(!TextUtils.isEmpty(descText)) {
    				TvScene1Bottom.setText(descText);
    			}       			
    			
    			if(!TextUtils.isEmpty(buttonText)) {
    				BtnBottom.setText(buttonText);
    			}
    		}
    	}
	}
	
	/**
	 * onConfigurationChanged calls this again, so rotating while in scene 2 also issues a new key
	 * request and restarts the countdown.
	 */
	private void updateLayout(){
		switch(mCurrentScene){
			case 1:
                {
                    LlPOSDescription.setVisibility(View.GONE);
                    BtnBottom.setText(R.string.usePcOffice);
                    updateSean1Layout();

                    // Center the image when the content fits without scrolling
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (SvScrollView.getHeight() == RlScrollContainer.getHeight()) {
                                int imageCenterY = IvPCAndMobile.getTop() + (IvPCAndMobile.getHeight() / 2);
                                RelativeLayout.LayoutParams ivPCAndMobileParam = (RelativeLayout.LayoutParams) IvPCAndMobile.getLayoutParams();

                                if (imageCenterY < (RlScrollContainer.getHeight() / 2)) {
                                    ivPCAndMobileParam.topMargin = 0;
                                    // Passing 0 removes the BELOW anchor so that CENTER_IN_PARENT
                                    // alone places the image, and the margin is zeroed to match.
                                    ivPCAndMobileParam.addRule(RelativeLayout.BELOW, 0);
                                    ivPCAndMobileParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                                } else if (DeviceUtil.is7InchTablet(CommonContext.getApplicationContext()) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    ivPCAndMobileParam.topMargin = 0;
                                    ivPCAndMobileParam.addRule(RelativeLayout.BELOW, 0);
                                    ivPCAndMobileParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                }
                                IvPCAndMobile.setLayoutParams(ivPCAndMobileParam);
                            }
                        }
                    });
                    break;
                }
            case 2:
                {
                    RlDotLineContainer.setVisibility(View.GONE);
                    TvScene1Bottom.setVisibility(View.GONE);
                    IvPCAndMobile.setVisibility(View.GONE);
                
                    TvTitle.setText(getString(R.string.pos_induce_SecurityKeyTitle));
                    BtnBottom.setText(R.string.pos_induce_btnBottom_complete);
                    LlPOSDescription.setVisibility(View.VISIBLE);

                    // On tablets, landscape anchors the description below the title with a 39dp
                    // gap, and portrait centers it. On phones the params are written back
                    // unchanged.
                    RelativeLayout.LayoutParams LlPOSDescriptionParams = (RelativeLayout.LayoutParams) LlPOSDescription.getLayoutParams();
                    if (DeviceUtil.isTablet(this)) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            LlPOSDescriptionParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
                            LlPOSDescriptionParams.addRule(RelativeLayout.BELOW, R.id.llTitle);
                            LlPOSDescriptionParams.topMargin = (int) DeviceUtil.convertDpToPixel(39);

                        } else {
                            LlPOSDescriptionParams.topMargin = 0;
                            LlPOSDescriptionParams.addRule(RelativeLayout.BELOW, 0);
                            LlPOSDescriptionParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                        }
                    }
                    LlPOSDescription.setLayoutParams(LlPOSDescriptionParams);

                    RelativeLayout.LayoutParams LlTitleParams = (RelativeLayout.LayoutParams) LlTitle.getLayoutParams();
                    // Scene 2 pushes the title down by a fixed 60dp.
                    LlTitleParams.topMargin = (int) DeviceUtil.convertDpToPixel(60);
                    LlTitle.setLayoutParams(LlTitleParams);
                
                    // The request is asynchronous; its outcome arrives in
                    // OnAccountResultSecurityKeyGenerate or in OnHttpFail.
                    requestSecurityKey();
                    recordPageEvent("PCOfficeInstall2");
                    break;
                }
		}
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateLayout();
    }

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d("ActNHomePOSInduce", "onSaveInstanceState");
		outState.putBoolean("KEY_RECREATE", true);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * The running countdown is cancelled first, so ticks for the old key cannot overwrite the
	 * fields being cleared. The progress bar shows, and the code and time are blanked. The retry
	 * link stays hidden until a result or a failure decides what to show.
	 */
	private void requestSecurityKey(){
		if(m_clRemainTimeTimer != null){
			m_clRemainTimeTimer.cancel();
		}
		POSCodeProgress.setVisibility(View.VISIBLE);
		TvPOSInstallCode.setText("");
		TvPOSInstallRemainTime.setText("");
		TvReAssignCode.setVisibility(View.GONE);

		PoLinkUserInfo.getInstance().requestSecurityKeyGenerate();
	}
	
	/**
	 * a_lRemainTime is in seconds. The expiry is fixed once as a wall-clock time, and each tick
	 * derives the time left from the clock rather than counting ticks, so late ticks do not drift.
	 * Example: 180 gives an expiry of now plus 180000 ms, and a tick 1500 ms later sees 178500 ms.
	 * The first tick fires at once, then every 999 ms.
	 */
	private void setRemainTime(long a_lRemainTime) {
		   
		final long remainTime = a_lRemainTime;
		final long securityKeyExpireTime = System.currentTimeMillis() + (remainTime*1000);
		
		if(m_clRemainTimeTimer != null){
			m_clRemainTimeTimer.cancel();
		}
		m_clRemainTimeTimer = new Timer();
		m_clRemainTimeTimer.schedule(new TimerTask() {
	        public void run() {
	            // TimerTask runs on the Timer's own thread, so every view update is moved to the
	            // UI thread.
	            runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
	                	if( m_clRemainTimeTimer != null ) {

	                		long remainTimeMillis = System.currentTimeMillis();
	                		remainTimeMillis = securityKeyExpireTime - remainTimeMillis;

							// Once expired, the expired message is shown at 17sp and the retry
							// link appears. The timer keeps running and rewrites the same text
							// each tick until it is cancelled.
							if( remainTimeMillis <= 0 ) {
								TvReAssignCode.setVisibility(View.VISIBLE);
								TvPOSInstallCode.setText(R.string.pos_induce_SecurityKey_expired);
								TvPOSInstallCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
								TvPOSInstallRemainTime.setText(getString(R.string.pos_induce_remainTime_expired));
							}
							else {
								// The remaining milliseconds are formatted with the two-field
								// pattern and placed into the localized remaining-time sentence.
								String retRemainMin = StringUtil.convertRemainFormat("%02d:%02d", remainTimeMillis);
								String result = String.format(getString(R.string.pos_induce_remainTime), retRemainMin);
                        		SpannableStringBuilder builder = new SpannableStringBuilder(result);

						        // Span to set text color to some RGB value
						        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#1d7ff9"));

	                        	// The formatted time is located inside the full sentence so that
	                        	// the colour span covers only that substring; indexOf takes its
	                        	// first occurrence.
	                        	int startIndex = result.indexOf(retRemainMin);
	                        	int endIndex = result.indexOf(retRemainMin) + retRemainMin.length();

	                        	builder.setSpan(fcs, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

								TvPOSInstallRemainTime.setText(builder);
							}
	                	}
	                }
	            });
	        }
	    }, 0, 1000 -1);
	}

	@Override
	public void onClick(View v) {
		// The bottom button first moves scene 1 to scene 2, then finishes with RESULT_OK from
		// scene 2. The retry link asks for a fresh key, and the close button finishes with
		// RESULT_CANCELED.
		if(v.equals(BtnBottom)){
			switch(mCurrentScene){
				case 1:
				{
					mCurrentScene = 2;
					updateLayout();
					break;
				}
				case 2:
				{
					setResult(Activity.RESULT_OK);
            		finish();
					break;
				}
			}
		}
		else if(v.equals(TvReAssignCode)){
			requestSecurityKey();
		}
		else if(v.equals(IvClose)){
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

	/**
	 * Left empty: this screen acts only on the security-key result and on HTTP failure.
	 */
	@Override
	public void onAccountUserInfoModified(PoLinkUserInfoData prevUserInfo, PoLinkUserInfoData newUserInfo) {
	}

	@Override
	public void OnAccountResult(PoAccountResultData oAccountResultData) {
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
		// The key is shown at 28sp, larger than the 17sp expired message. Progress and the retry
		// link are hidden, and the countdown starts from the server-given remaining seconds.
		TvPOSInstallCode.setText(oAccountResultData.securityKey);
		TvPOSInstallCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		TvReAssignCode.setVisibility(View.GONE);
		POSCodeProgress.setVisibility(View.GONE);
		setRemainTime(oAccountResultData.securityKeyRemainTime);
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
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {
	}

	@Override
	public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData) {
		// 10036: security key generate request
		if(requestData.subCategoryCode == 10036){
			// Other request codes are ignored. For the key request the code shows the same expired
			// state as a finished countdown, without remaining-time text, and reveals the retry
			// link.
			POSCodeProgress.setVisibility(View.GONE);
			TvReAssignCode.setVisibility(View.VISIBLE);
			TvPOSInstallCode.setText(R.string.pos_induce_SecurityKey_expired);
			TvPOSInstallCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		}
	}

	@Override
	public void finish() {
		// Unregistering before super.finish stops further account callbacks from reaching this
		// activity once it finishes.
		PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
		super.finish();
	}

	@Override
	protected void onDestroy() {
        // Nulling after cancel makes any tick runnable already queued on the UI thread skip its
        // work.
        if(m_clRemainTimeTimer != null){
            m_clRemainTimeTimer.cancel();
            m_clRemainTimeTimer = null;
        }
		super.onDestroy();
	}


}
