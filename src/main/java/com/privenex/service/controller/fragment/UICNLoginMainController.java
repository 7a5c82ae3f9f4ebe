/*
 * Builds and runs one variant of the login start screen. It inflates the layout, binds its views
 * to fields, styles them, and sends every click through a single onClick to the main controller
 * listener. getContentView must run before initLayout, because initLayout looks up every view in
 * mView. The screen switches between a login container and a start container, either at once or
 * with a two-part flip around the Y axis. initAnimation animates the logo, then gives each login
 * and register button its own delayed appear animation.
 */
package com.privenex.service.controller.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.service.login.LoginLogWriteListener;
import com.privenex.service.login.controller.fragment.IUILoginMainController;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;

import me.grantland.widget.AutofitTextView;

public class UICNLoginMainController extends IUILoginMainController implements View.OnClickListener {

	private ImageButton mIbGoogleLogin;
	private ImageButton mIbFacebookLogin;
	
	private Button mBtnLogin;
	private Button mBtnRegist;
	
	private Button mBtnNLogin;
	private Button mBtnNRegist;
	private View mVLine;
	
	private Button mBtnStartEmail;
	private Button mBtnStart;
	
	private RelativeLayout mRlStartContainer;
	private RelativeLayout mRlLoginContainer;
	
	private RelativeLayout mRlBtnTerm;
	private CheckBox mCbCheck;
	private AutofitTextView mTvTerm;
	
	private LinearLayout mLlSNSLogin;
	private LinearLayout mLlGuestLogin;
	private TextView mTvGuestLogin;
	
	private LinearLayout mLlNormalLogin;
	private LinearLayout mLlStart;
	
	private LinearLayout mLlPOLogin;
	
	private Button mBtnSLogin;
	private Button mbtnSRegist;
	
	private Button mBtnGuestLogin;
	
	/**
	 * The accelerating interpolator drives the outgoing half of the container flip and the
	 * decelerating one the incoming half, so the turn speeds up toward the edge-on point and slows
	 * into place.
	 */
	private Interpolator accelerator = new AccelerateInterpolator();
	private Interpolator decelerator = new DecelerateInterpolator();
	
	public UICNLoginMainController(Activity activity, LoginMainControllerListener listener, LoginLogWriteListener logWriteListener) {
		super(activity, listener, logWriteListener);
	}

	@Override
	public View getContentView(LayoutInflater inflater) {
		// The null parent means the root's layout params are not resolved against any container
		// here. The result is kept in mView, which every findViewById in initLayout depends on.
		mView = inflater.inflate(R.layout.fmt_cn_login_main, null);		
		return mView;
	}

	@Override
	public void initLayout() {
		
		mRlLogo = (RelativeLayout)mView.findViewById(R.id.rlLogo);
		
		mIvLogo = (ImageView)mView.findViewById(R.id.ivLogo);
		mLlSNSLogin = (LinearLayout)mView.findViewById(R.id.llSNSLogin);
		mIbGoogleLogin = (ImageButton)mView.findViewById(R.id.ibGoogleLogin);
		mIbFacebookLogin = (ImageButton)mView.findViewById(R.id.ibFacebookLogin);
		
		mRlLoginContainer = (RelativeLayout)mView.findViewById(R.id.rlLoginContainer);
		
		mLlGuestLogin = (LinearLayout)mView.findViewById(R.id.llGuestLogin);
		mBtnGuestLogin = (Button)mView.findViewById(R.id.btnGuestLogin);
		
		mBtnLogin = (Button)mView.findViewById(R.id.btnLogin);
		mBtnRegist = (Button)mView.findViewById(R.id.btnRegist);
		
		mLlNormalLogin = (LinearLayout)mView.findViewById(R.id.llNormalLogin);
		
		mBtnNRegist = (Button)mView.findViewById(R.id.btnNRegist);
		mBtnNLogin = (Button)mView.findViewById(R.id.btnNLogin);
		mVLine = mView.findViewById(R.id.vLine);
		
		mRlStartContainer = (RelativeLayout)mView.findViewById(R.id.rlStartContainer);
		
		mTvGuestLogin = (TextView)mView.findViewById(R.id.tvGuestLogin);
		
		mLlStart = (LinearLayout)mView.findViewById(R.id.llStart);
		mBtnStartEmail = (Button)mView.findViewById(R.id.btnStartEmail);
		mBtnStart = (Button)mView.findViewById(R.id.btnStart);
		
		mRlBtnTerm = (RelativeLayout)mView.findViewById(R.id.rlBtnTerm);
		mCbCheck = (CheckBox)mView.findViewById(R.id.cbCheck);
		mTvTerm = (AutofitTextView)mView.findViewById(R.id.tvTerm);
		
		mLlPOLogin = (LinearLayout)mView.findViewById(R.id.llPOLogin);
		mBtnSLogin = (Button)mView.findViewById(R.id.btnSLogin);
		mbtnSRegist = (Button)mView.findViewById(R.id.btnSRegist);
		
		// The checkbox is hidden, and its change listener is the only code here that touches
		// mBtnStart's enabled state. The start button therefore keeps whatever enabled state the
		// layout gives it.
		mCbCheck.setVisibility(View.GONE);
		mTvTerm.setGravity(Gravity.CENTER);
		
		FontUtils.setRobotoFont(mActivity, mBtnLogin, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(mActivity, mBtnRegist, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(mActivity, mBtnStart, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(mActivity, mBtnStartEmail, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(mActivity, mTvTerm, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(mActivity, mBtnGuestLogin, FontUtils.RobotoFontType.LIGHT);
		
		FontUtils.setRobotoFont(mActivity, mBtnNLogin, FontUtils.RobotoFontType.LIGHT);
		FontUtils.setRobotoFont(mActivity, mBtnNRegist, FontUtils.RobotoFontType.LIGHT);
		
		FontUtils.setRobotoFont(mActivity, mBtnSLogin, FontUtils.RobotoFontType.REGULAR);
		FontUtils.setRobotoFont(mActivity, mbtnSRegist, FontUtils.RobotoFontType.REGULAR);
		
		// The agreement string is formatted with the server URL as its argument and then parsed as
		// HTML. LinkMovementMethod is what makes the links in the resulting text respond to taps.
		mTvTerm.setText(Html.fromHtml(mActivity.getString(R.string.global_china_polinkStartAgreeTerm, PoLinkHttpInterface.getInstance().getServerUrl())));
		mTvTerm.setMovementMethod(LinkMovementMethod.getInstance());
		
		
		// The layout's own text is wrapped in u tags to underline it. Any HTML-special characters
		// in that text would be parsed as markup too.
		String guestString = mTvGuestLogin.getText().toString();
		mTvGuestLogin.setText(Html.fromHtml("<u>" + guestString + "</u>"));
		
		// The Google and Facebook buttons are hidden here but still get click listeners below.
		// Their onClick branch can only fire if something makes them visible again.
		mIbFacebookLogin.setVisibility(View.GONE);
		mIbGoogleLogin.setVisibility(View.GONE);
		
		setOnClickListener();
		initResize();
	}
	
	private void setOnClickListener() {
		mIbGoogleLogin.setOnClickListener(this);
		mIbFacebookLogin.setOnClickListener(this);
		
		mBtnGuestLogin.setOnClickListener(this);
		
		mBtnLogin.setOnClickListener(this);
	    mBtnRegist.setOnClickListener(this);
	    
	    mBtnNLogin.setOnClickListener(this);
	    mBtnNRegist.setOnClickListener(this);
	    
	    mTvGuestLogin.setOnClickListener(this);
	    mBtnStartEmail.setOnClickListener(this);
	    mBtnStart.setOnClickListener(this);
	    
	    mBtnSLogin.setOnClickListener(this);
	    mbtnSRegist.setOnClickListener(this);
	    
	    // Keeps the start button enabled only while the box is checked. Reading mCbCheck gives the
	    // same value as the isChecked argument.
	    mCbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mBtnStart.setEnabled(mCbCheck.isChecked());
			}
		});
	}
	
	@Override
    protected void initResize() {
        // The base sizing runs first. Then, on phones only, the logo's top margin grows by the
        // indicator height. Because of +=, each call adds the height again.
        super.initResize();
        
        if(DeviceUtil.isPhone(mActivity)) {
            RelativeLayout.LayoutParams logoParam = (RelativeLayout.LayoutParams) mRlLogo.getLayoutParams();
            logoParam.topMargin += DeviceUtil.getIndicatorHeight(mActivity);
            mRlLogo.setLayoutParams(logoParam);
        }
    }
	
	@Override
	public void setAutoStartEmail(String email) {
		// The start-email button's text doubles as the stored email. getAutoStartEmail and the
		// start-button click both read it back from there.
		mBtnStartEmail.setText(email);
	}
	
	@Override
	public String getAutoStartEmail() {
		return mBtnStartEmail.getText().toString();
	}

	@Override
	public void initAnimation() {
		Animation animation = null;
		
		// Phones always use the down animation. Other devices use down in portrait and the right
		// animation in landscape.
		if(DeviceUtil.isPhone(mActivity)) {
			animation = AnimationUtils.loadAnimation(mActivity, R.anim.login_logo_down);
		} else {
			
			if(DeviceUtil.isPortrait(mActivity)) {
				animation = AnimationUtils.loadAnimation(mActivity, R.anim.login_logo_down);
			} else {
			
				animation = AnimationUtils.loadAnimation(mActivity, R.anim.login_logo_right);
			}
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// Hides the buttons as the logo starts moving. Each one becomes visible again only
				// when its own appear animation begins.
				mBtnRegist.setVisibility(View.INVISIBLE);
				mBtnLogin.setVisibility(View.INVISIBLE);
				mVLine.setVisibility(View.INVISIBLE);
				mBtnNLogin.setVisibility(View.INVISIBLE);
				mBtnNRegist.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// With a term of 100 and i starting at 1 and post-incremented, the offsets are
				// 100, 200, 300, 400 and 500 ms. They go, in that order, to login, the divider
				// line, register, NRegist and NLogin.
				int animationTerm = 100;
				int i = 1;	
				
				// buttons appear one after another, staggered by animationTerm
				startAppearAnimation(mBtnLogin, animationTerm * i++);
				startAppearAnimation(mVLine, animationTerm * i++);
				startAppearAnimation(mBtnRegist, animationTerm * i++);
				startAppearAnimation(mBtnNRegist, animationTerm * i++);
				startAppearAnimation(mBtnNLogin, animationTerm * i++);
			}
		});
		
		mRlLogo.startAnimation(animation);
	}
	
	/**
	 * Loads a fresh animation for each view so every view keeps its own start offset. The view is
	 * made visible in onAnimationStart, which runs after the offset has passed, so the view stays
	 * hidden during its delay.
	 */
	private void startAppearAnimation(final View view, long startOffset) {
		Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.login_button);
		animation.setStartOffset(startOffset);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				view.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
			}
		});
		
		view.startAnimation(animation);
	}
	
	@Override
	public void onResume() {
		
		// A logged-in user gets the guest block hidden and the normal login block shown. Otherwise
		// the current visibility is left unchanged.
		if(PoLinkUserInfo.getInstance().isLogin()) {
			setGuestVisible(View.GONE);
		}
	}
	
	@Override
	public void changeAutoStartLayout(boolean bAutoStartMode, boolean bAnimation) {

	
		// Returns early when the mode already matches. Repeated calls therefore neither flip the
		// containers again nor log the change twice.
		if(isAutoStartMode() == bAutoStartMode) {
			return;
		}
		
		setAutoStartMode(bAutoStartMode);

		final ViewGroup mViewGroupVisible;
		final ViewGroup mViewGroupInVisible;
		
		// The container on screen is judged from the start container's visibility, not from the
		// mode flag. GONE means the login container is the one showing.
		if(mRlStartContainer.getVisibility() == View.GONE) {
			mViewGroupVisible = mRlLoginContainer;
			mViewGroupInVisible = mRlStartContainer;
		} else {
			mViewGroupVisible = mRlStartContainer;
			mViewGroupInVisible = mRlLoginContainer;
		}
		
		// The outgoing container turns from 0 to 90 degrees in 500 ms, ending edge-on. When that
		// animator ends, it is set GONE and the incoming container's animator starts from -90 to
		// 0, after which that container is made visible. The whole flip takes about 1000 ms.
		if(bAnimation) {
			final ObjectAnimator visToInvis = ObjectAnimator.ofFloat(mViewGroupVisible, "rotationY", 0, 90);
			visToInvis.setDuration(500);
			visToInvis.setInterpolator(accelerator);
			final ObjectAnimator invisToVis = ObjectAnimator.ofFloat(mViewGroupInVisible, "rotationY", -90, 0);
			invisToVis.setDuration(500);
			invisToVis.setInterpolator(decelerator);
			visToInvis.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator anim) {
					mViewGroupVisible.setVisibility(View.GONE);
					invisToVis.start();
					mViewGroupInVisible.setVisibility(View.VISIBLE);
				}
			});
			
			visToInvis.start();
		} else {
			mViewGroupVisible.setVisibility(View.GONE);
			mViewGroupInVisible.setVisibility(View.VISIBLE);
		}
		
		// The log listener is told right away, before an animated flip has finished, and only when
		// the mode actually changed.
		if( mLoginLogWriteListener != null )
			mLoginLogWriteListener.onChangeAutoStartMode(bAutoStartMode);
	}
	
	@Override
	public void setGuestVisible(int visible) {
		// Only VISIBLE shows the guest views. GONE and INVISIBLE both hide them and show the
		// normal login block instead.
		if( visible == View.VISIBLE ) {
			mLlGuestLogin.setVisibility(View.VISIBLE);
			mTvGuestLogin.setVisibility(View.VISIBLE);
			mLlNormalLogin.setVisibility(View.GONE);
		} else {
			mLlGuestLogin.setVisibility(View.GONE);
			mTvGuestLogin.setVisibility(View.GONE);
			mLlNormalLogin.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
	    // Clicks are dropped unless getPosition() returns 1 and a main controller listener is set.
	    if(getPosition() != 1) {
	        return;
	    }
	    
	    if(mMainControllerListener == null) {
	        return;
	    }
	    
		if( v.equals(mIbGoogleLogin) || v.equals(mIbFacebookLogin)) {
			// The Google and Facebook callbacks fire only when checkPermission, given the clicked
			// view's id, returns true.
			if(checkPermission(v.getId())) {
				if(v.equals(mIbGoogleLogin)) {
					mMainControllerListener.onClickGooglePlus();
				} else {
					mMainControllerListener.onClickFacebook();
				}
			}
		} else if( v.equals(mBtnSLogin) || v.equals(mBtnLogin) || v.equals(mBtnNLogin)) {
			mMainControllerListener.onClickLogin();
		} else if( v.equals(mbtnSRegist) || v.equals(mBtnRegist) || v.equals(mBtnNRegist)) {
			mMainControllerListener.onClickRegist();
		} else if( v.equals(mBtnStartEmail) ) {
			mMainControllerListener.onClickEmail();
		} else if( v.equals(mBtnStart) ) {
			// The email passed on is whatever text the start-email button shows at that moment.
			mMainControllerListener.onClickStart(mBtnStartEmail.getText().toString());
		} 
		
		// This is a separate if, not part of the chain above. The guest views appear in none of
		// the earlier branches, so any one click still triggers at most one callback.
		if( v.equals(mTvGuestLogin) || v.equals(mBtnGuestLogin)) {
			mMainControllerListener.onClickGuestLogin();
		} 
	}
	
}
