/*
 * Builds a PC notice row with a "new" badge whose visibility comes from a stored boolean. The
 * badge shows while PREF_KEY_POS_START in PC_INSTALL_PREF is false or absent. onBindView replaces
 * any earlier badge found by its tag, and updateNewFlag reads the preference again without
 * rebinding. hideNewFlag hides the badge only until the next bind or update.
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

import com.privenex.office.link.R;
import com.privenex.util.PreferencesUtil;

public class PrefPcNoticeInfo extends Preference {

    /**
     * The field is protected, so subclasses can reach the current badge.
     */
    protected ImageView mIvNewNotice;

    private static final String TAG_NEW_NOTICE = "pref_pc_notice_new";
    
    public PrefPcNoticeInfo(Context context) {
        super(context);
    }

    public PrefPcNoticeInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PrefPcNoticeInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        View tvTitle = view.findViewById(android.R.id.title);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        ViewGroup titleParent = (ViewGroup)tvTitle.getParent();
        View oldNotice = titleParent.findViewWithTag(TAG_NEW_NOTICE);
        // Removing the tagged badge keeps repeated binds from stacking badges.
        if (oldNotice != null) {
            ((ViewGroup)oldNotice.getParent()).removeView(oldNotice);
        }

        mIvNewNotice = (ImageView)inflater.inflate(R.layout.pref_img_notice_new, null);
        mIvNewNotice.setTag(TAG_NEW_NOTICE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mIvNewNotice.setLayoutParams(params );
        
        // Because the default is false, a missing key counts as new. A stored true gives GONE.
        boolean isNew = PreferencesUtil.getAppPreferencesBool(getContext(), "PC_INSTALL_PREF", "PREF_KEY_POS_START", false) == false;
        mIvNewNotice.setVisibility( isNew ? View.VISIBLE : View.GONE);
        
        ((ViewGroup)tvTitle.getParent()).addView(mIvNewNotice);
    }
    

    /**
     * Call this after changing the preference to refresh the badge without rebinding. It does
     * nothing before the first bind.
     */
    public void updateNewFlag() {
        boolean isNew = PreferencesUtil.getAppPreferencesBool(getContext(), "PC_INSTALL_PREF", "PREF_KEY_POS_START", false) == false;
        if (mIvNewNotice != null){
            mIvNewNotice.setVisibility( isNew ? View.VISIBLE : View.GONE );
        }
    }
    
    /**
     * new flag 숨김
     */
    public void hideNewFlag() {
        if (mIvNewNotice != null){
            mIvNewNotice.setVisibility(View.GONE);
          
        }
    }
    
}
