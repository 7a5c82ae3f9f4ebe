/*
 * Builds the passcode-lock row with an upgrade badge beside its title. Each bind removes any
 * earlier badge found by its tag, then inflates and places a new one. It sets the new badge's
 * visibility from PoLinkUserInfo every time, so visibility is recomputed on each bind rather than
 * carried over.
 */
package com.privenex.service.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

public class PrefPasscodeLock extends Preference {

    private static final String BADGE_TAG = "pref_passcode_premium_badge";

    private ImageView mIvPremium;

    public PrefPasscodeLock(Context context) {
        super(context);
    }
    
    public PrefPasscodeLock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PrefPasscodeLock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        View tvTitle = view.findViewById(android.R.id.title);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        ViewGroup parent = (ViewGroup)tvTitle.getParent();
        // Removing the tagged badge keeps repeated binds from adding a second badge.
        View oldBadge = parent.findViewWithTag(BADGE_TAG);
        if (oldBadge != null) {
            ((ViewGroup)oldBadge.getParent()).removeView(oldBadge);
        }

        mIvPremium = (ImageView)inflater.inflate(R.layout.pref_img_passcode_premium_badge, null);
        mIvPremium.setTag(BADGE_TAG);
        
        // The badge image is set in code whatever drawable the inflated layout has.
        int nID = R.drawable.cmd_setting_ico_upgrade_badge;
        mIvPremium.setImageResource( nID );

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // On a tablet the badge sits right after the title text; otherwise it sits at the row's
        // right edge. In both cases it is centred vertically.
        if( DeviceUtil.isTablet(CommonContext.getApplicationContext()) ){
            params.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        else{
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        mIvPremium.setLayoutParams(params );
        
        // The badge shows only when both user checks are false. If either check is true, for
        // example the premium check, the badge is GONE.
        boolean bVisible = (PoLinkUserInfo.getInstance().isPremiumServiceUser() == true || PoLinkUserInfo.getInstance().isLgPlanServiceUser() == true); 
        mIvPremium.setVisibility( bVisible ? View.GONE : View.VISIBLE );
        
        parent.addView(mIvPremium);
    }
    
    /**
     * premium badge 숨김
     */
    public void hidePremiumFlag() {
        if (mIvPremium != null){
            mIvPremium.setVisibility(View.GONE);
        }
    }
    
}
