/*
 * Builds and drives the main login screen, which holds two alternative containers: a login
 * container with social, login and register buttons, and a start container for auto-start mode
 * with social icons, an email button, a start button and a terms line. getContentView must run
 * before initLayout, because initLayout looks every view up in the inflated mView, and the other
 * methods use the fields that initLayout fills. changeAutoStartLayout swaps the two containers,
 * either instantly or with a two-stage Y-axis flip. initAnimation plays the logo animation and
 * then brings the login buttons in one by one. Clicks from both containers go to onClick, which
 * forwards them to the listener held by the base class.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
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
import com.privenex.util.FontUtils.RobotoFontType;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

/**
 * Serves as the click listener for every clickable view it wires up, so each view's click reaches
 * the same onClick method.
 */
public class UILoginMainController extends IUILoginMainController implements OnClickListener
{
	/**
	 * Views of the login container, which is shown when not in auto-start mode.
	 */
	private LinearLayout mLlLoginLayout; 						// Layout    
	private LinearLayout mLlGooglePlus;  						// Google    
	private LinearLayout mLlFacebook;    						// Facebook  
	private RelativeLayout mRlLoginLine;      					// Center Line 
	private Button mBtnRegist;               					// Regist     
	private Button mBtnLogin;   	    						// Login                
	private TextView mTvGuestLogin;         					// Guest login   

	/**
	 * Views of the start container, which is shown in auto-start mode; the prefix S marks views of
	 * this container.
	 */
	private RelativeLayout mRlSLayout; 							// Layout    
	private RelativeLayout mRlSSNSLogin;   						// SNS Login 
	private LinearLayout mLlSSNSLogin;     						// SNS Login    	   
	private ImageButton mBtnSGooglePlus;   						// Google    	   
	private ImageButton mBtnSFacebook;     						// Facebook      
	private LinearLayout mLlSPOLogin;      						// polink Login   
	private Button mBtnSLogin;             						// Start Login  
	private Button mBtnSRegist;            						// Start Regist   
	private LinearLayout mLlSStart;        						// Start Button   
	private Button mBtnSEmail;             						// Email address 
	private Button mBtnSStart;             						// Start       
	private RelativeLayout mRlSTerm;       						// Agree Term    
	private CheckBox mCbSCheck;    								// Check box 
	private AutofitTextView mTvSTerm;      						// Term   

    /**
     * Reused by every animated switch: the accelerator drives the outgoing half of the flip and
     * the decelerator drives the incoming half.
     */
    private Interpolator accelerator = new AccelerateInterpolator();
    private Interpolator decelerator = new DecelerateInterpolator();
    
	public UILoginMainController(Activity activity, LoginMainControllerListener MainControllerListener, LoginLogWriteListener writeListener) 
	{
		super(activity, MainControllerListener, writeListener);
	}

	@Override
	public View getContentView(LayoutInflater inflater)
	{
		// Inflates without a parent and stores the root in mView, which initLayout and the other
		// methods read.
		mView = inflater.inflate(R.layout.fmt_n_login_main, null);

		return mView;
	}
	
	@Override
	public void initLayout()
	{
        mLlLoginLayout = (LinearLayout)mView.findViewById(R.id.llLoginContainer);
        mLlGooglePlus = (LinearLayout)mView.findViewById(R.id.llGoogleContainer);
        mLlFacebook = (LinearLayout)mView.findViewById(R.id.llFacebookContainer);
        mRlLoginLine = (RelativeLayout)mView.findViewById(R.id.rlLoginLine);
        mBtnRegist = (Button)mView.findViewById(R.id.btnRegist);
        mBtnLogin = (Button)mView.findViewById(R.id.btnLogin);
        mTvGuestLogin = (TextView)mView.findViewById(R.id.tvGuestLogin);
		// mRlLogo and mIvLogo are inherited fields; initAnimation later animates mRlLogo.
		mRlLogo = (RelativeLayout)mView.findViewById(R.id.rlLogo);
		mIvLogo = (ImageView)mView.findViewById(R.id.ivLogo);
        
        mRlSLayout = (RelativeLayout)mView.findViewById(R.id.rlStartContainer);
        mRlSSNSLogin = (RelativeLayout)mView.findViewById(R.id.rlSNSLogin);
        mLlSSNSLogin = (LinearLayout)mView.findViewById(R.id.llSNSLogin);
        mBtnSGooglePlus = (ImageButton)mView.findViewById(R.id.btnSGooglePlus);
        mBtnSFacebook = (ImageButton)mView.findViewById(R.id.btnSFacebook);
        mLlSPOLogin = (LinearLayout)mView.findViewById(R.id.llPOLogin);
        mBtnSLogin = (Button)mView.findViewById(R.id.btnSLogin);
        mBtnSRegist = (Button)mView.findViewById(R.id.btnSRegist);
        mLlSStart = (LinearLayout)mView.findViewById(R.id.llStart);
        mBtnSEmail = (Button)mView.findViewById(R.id.btnStartEmail);
        mBtnSStart = (Button)mView.findViewById(R.id.btnStart);
        mRlSTerm = (RelativeLayout)mView.findViewById(R.id.rlBtnTerm);
        mCbSCheck = (CheckBox)mView.findViewById(R.id.cbCheck);
        mTvSTerm = (AutofitTextView)mView.findViewById(R.id.tvTerm);
		
        // The login container and the start container both use this object as their listener, so
        // onClick tells them apart by comparing the clicked view.
        mLlGooglePlus.setOnClickListener(this);
        mLlFacebook.setOnClickListener(this);
        mBtnRegist.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        
        mBtnSGooglePlus.setOnClickListener(this);
        mBtnSFacebook.setOnClickListener(this);
        mBtnSLogin.setOnClickListener(this);
        mBtnSRegist.setOnClickListener(this);
        mBtnSEmail.setOnClickListener(this);
        mBtnSStart.setOnClickListener(this);
        mTvGuestLogin.setOnClickListener(this);
                
        // The terms string is formatted with the server URL and parsed as HTML, and
        // LinkMovementMethod lets links in the text be tapped.
        String url = mActivity.getString(R.string.polinkStartAgreeTerm, PoLinkHttpInterface.getInstance().getServerUrl());
        mTvSTerm.setText(Html.fromHtml(url));
        mTvSTerm.setMovementMethod(LinkMovementMethod.getInstance());
        // Keeps the start button's enabled state equal to the checkbox state each time it changes.
        mCbSCheck.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				mBtnSStart.setEnabled(mCbSCheck.isChecked());
			}
		});
        
        // disable agree term button.
        mCbSCheck.setVisibility(View.GONE);
        // Centers the terms text now that the checkbox beside it is hidden.
        mTvSTerm.setGravity(Gravity.CENTER);
        
        initResize();
        
        FontUtils.setRobotoFont(mActivity, mLlGooglePlus, RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mLlFacebook, RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mBtnLogin, RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mBtnRegist, RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mRlLoginLine, RobotoFontType.REGULAR);
        FontUtils.setRobotoFont(mActivity, mBtnSEmail, RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mBtnSStart, RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mTvSTerm, RobotoFontType.LIGHT);
        FontUtils.setRobotoFont(mActivity, mBtnSLogin, RobotoFontType.REGULAR);
        FontUtils.setRobotoFont(mActivity, mBtnSRegist, RobotoFontType.REGULAR);
    }
	
	@Override
	public String getAutoStartEmail()
	{
		// Returns whatever text the email button currently shows, as set by setAutoStartEmail.
		return mBtnSEmail.getText().toString();
	}
	
	@Override
	public void setAutoStartEmail(String email) 
	{
		mBtnSEmail.setText(email);
	}

	@Override
	public void onResume()
	{
		// Hides the guest login link once a user is logged in; nothing here shows it again, but
		// setGuestVisible can.
		if(PoLinkUserInfo.getInstance().isLogin() == true)
			mTvGuestLogin.setVisibility(View.GONE);
	}
	
	@Override
	public void changeAutoStartLayout(boolean bAutoStartMode, boolean bAnimation)
	{
		// Returns when the requested mode is already active, so a repeated call neither restarts
		// the flip nor writes a second log entry.
		if(isAutoStartMode() == bAutoStartMode)
			return;
		
		setAutoStartMode(bAutoStartMode);
		
		final ViewGroup visible;
		final ViewGroup invisible;
		
		// The current container is picked from the real visibility of the start container, not
		// from the requested mode; for example, if the start container is GONE, the login
		// container is the one that flips out.
		if(mRlSLayout.getVisibility() == View.GONE)
		{
			visible = mLlLoginLayout;
			invisible = mRlSLayout;
		}
		else
		{
			visible = mRlSLayout;
			invisible = mLlLoginLayout;
		}
			
		if(bAnimation == true)
		{
	        // The outgoing container turns from 0 to 90 degrees over 500 ms, which makes it
	        // edge-on. Only when that ends is it set to GONE, and the incoming container turns
	        // from -90 to 0 degrees over another 500 ms, so the full flip takes about 1000 ms.
	        ObjectAnimator visToInvis = ObjectAnimator.ofFloat(visible, "rotationY", 0f, 90f);
	        visToInvis.setDuration(500);
	        visToInvis.setInterpolator(accelerator);
	        
	        final ObjectAnimator invisToVis = ObjectAnimator.ofFloat(invisible, "rotationY", -90f, 0f);
	        invisToVis.setDuration(500);
	        invisToVis.setInterpolator(decelerator);
	        
	        visToInvis.addListener(new AnimatorListenerAdapter()
			{
	            @Override
	            public void onAnimationEnd(Animator anim)
	            {
	                visible.setVisibility(View.GONE);
	                // Because start values are given to ofFloat, the incoming container begins at
	                // -90 degrees when this starts, whatever rotation an earlier flip left on it.
	                invisToVis.start();
	                invisible.setVisibility(View.VISIBLE);
	            }
	        });
	        visToInvis.start();
		}
		else
		{
	        // Without animation, the two containers swap visibility at once.
	        visible.setVisibility(View.GONE);
	    	invisible.setVisibility(View.VISIBLE);
		}
		
		// The mode change is logged in both paths, as soon as the switch begins, without waiting
		// for the flip to end.
		if(mLoginLogWriteListener != null)
        	mLoginLogWriteListener.onChangeAutoStartMode(bAutoStartMode);
	}
	
	@Override
	public void setGuestVisible(int visible)
	{
		mTvGuestLogin.setVisibility(visible);
	}
	
    @Override
	public void initAnimation()
	{
    	Animation animation;
		// Phones always slide the logo down; on other devices, portrait slides it down and
		// landscape slides it right.
		if(DeviceUtil.isPhone(mActivity))
		{
				animation = AnimationUtils.loadAnimation(mActivity, R.anim.login_logo_down);
		}
		else
		{
	    	if(DeviceUtil.isPortrait(mActivity) == true)
	    		animation = AnimationUtils.loadAnimation(mActivity, R.anim.login_logo_down);
	    	else
	    		animation = AnimationUtils.loadAnimation(mActivity, R.anim.login_logo_right);
		}

    	animation.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
		    	// The buttons are hidden while the logo moves, so the staggered appearance starts
		    	// from nothing. INVISIBLE keeps their space in the layout, so the layout does not
		    	// reflow as they appear.
		    	mLlGooglePlus.setVisibility(View.INVISIBLE);
		    	mLlFacebook.setVisibility(View.INVISIBLE);
		    	mRlLoginLine.setVisibility(View.INVISIBLE);
		    	mBtnRegist.setVisibility(View.INVISIBLE);
		    	mBtnLogin.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
				
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				 // show the buttons one after another
				 long delayTerm = 100;
				 // Post-increment gives start offsets of 100, 200, 300, 400 and 500 ms, in this
				 // order; the guest login link is not part of this sequence.
				 int delayIndex = 1;
				 startAppearAnimation(mLlGooglePlus, delayTerm * delayIndex++);
				 startAppearAnimation(mLlFacebook, delayTerm * delayIndex++);
				 startAppearAnimation(mRlLoginLine, delayTerm * delayIndex++);
				 startAppearAnimation(mBtnRegist, delayTerm * delayIndex++);
				 startAppearAnimation(mBtnLogin, delayTerm * delayIndex++);
			}
    	});
		
		mRlLogo.startAnimation(animation);
    }
	
    /**
     * Plays the appear animation on a view after delayMills and makes the view visible only when
     * the animation actually starts.
     */
    private void startAppearAnimation(final View v, long delayMills)
    {
    	// A new animation is loaded for each call, because the start offset is set on the instance
    	// and each view needs its own delay.
    	Animation appearAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.login_button);
    	appearAnimation.setStartOffset(delayMills);
    	appearAnimation.setAnimationListener(new AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
				v.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
				
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
			}
		});
    	v.startAnimation(appearAnimation);
    }

	/**
	 * Stores the list in the base class, then sets up the start row to match the number of emails.
	 */
	public void setEmailList(ArrayList<String> emailList)
	{
		setAutoStartEmailList(emailList);
		
		if(emailList == null || emailList.size() == 0)
		{
			// A null or empty list hides the start row; INVISIBLE keeps its space in the layout.
			mLlSStart.setVisibility(View.INVISIBLE);
		}
		else if(emailList.size() == 1)
		{
			mLlSStart.setVisibility(View.VISIBLE);
			mBtnSEmail.setGravity(Gravity.CENTER);
			// With exactly one email there is nothing to choose from, so the arrow is removed and
			// the button is disabled; a disabled button gets no clicks, so onClickEmail is not
			// triggered.
			mBtnSEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mBtnSEmail.setEnabled(false);
		}
		else
		{
			mLlSStart.setVisibility(View.VISIBLE);
			mBtnSEmail.setGravity(Gravity.CENTER);
			// With two or more emails, an arrow appears on the right and the button is enabled, so
			// clicking it reaches onClickEmail.
			mBtnSEmail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.p_login_droplist_ico_arrow, 0);
			mBtnSEmail.setEnabled(true);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		// handle clicks only while the main login page is shown
		if(getPosition() != 1 || mMainControllerListener == null)
			return;
		
		// Each branch pairs a start-container view with its login-container counterpart, so both
		// layouts lead to the same listener callback.
		if( v.equals(mBtnSGooglePlus) || v.equals(mLlGooglePlus) )
		{
			// Only the Google path checks permission first, using the clicked view's id; if the
			// check fails, no callback is made.
			if(checkPermission(v.getId()) == false)
				return;
			
			mMainControllerListener.onClickGooglePlus();
		}
		else if( v.equals(mBtnSFacebook) || v.equals(mLlFacebook) )
		{
			mMainControllerListener.onClickFacebook();
		}
		else if( v.equals(mBtnSLogin) || v.equals(mBtnLogin) )
		{
			mMainControllerListener.onClickLogin();
		}
		else if( v.equals(mBtnSRegist) || v.equals(mBtnRegist) )
		{
			mMainControllerListener.onClickRegist();
		}
		else if( v.equals(mBtnSEmail) )
		{
			mMainControllerListener.onClickEmail();
		}
		else if( v.equals(mBtnSStart) )
		{
			// Start passes along the email currently shown on the email button.
			mMainControllerListener.onClickStart(mBtnSEmail.getText().toString());
		}
		
		// The guest link is checked on its own, outside the chain above; since it is none of the
		// earlier views, it only ever leads to onClickGuestLogin.
		if(v.equals(mTvGuestLogin) == true)
		{
			mMainControllerListener.onClickGuestLogin();
		}
	}
}
