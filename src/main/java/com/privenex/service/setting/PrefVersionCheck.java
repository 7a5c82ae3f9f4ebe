/*
 * Builds the version-check row with a progress spinner to the right of its title. Each bind
 * replaces any earlier spinner found by its tag, and showLoading and hideLoading toggle the
 * current spinner. The visibility is not stored, so after a rebind the spinner has the layout's
 * visibility rather than the last one set.
 */
package com.privenex.service.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.privenex.office.link.R;

public class PrefVersionCheck extends Preference {

    private static final String SPINNER_TAG = "pref_progress_versioncheck";

    private ProgressBar mPbUpdateCheck;

    public PrefVersionCheck(Context context) {
        super(context);
    }

    public PrefVersionCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PrefVersionCheck(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        View tvTitle = view.findViewById(android.R.id.title);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        ViewGroup parent = (ViewGroup)tvTitle.getParent();
        // Removing the tagged spinner keeps repeated binds from stacking spinners.
        View oldSpinner = parent.findViewWithTag(SPINNER_TAG);
        if (oldSpinner != null) {
            ((ViewGroup)oldSpinner.getParent()).removeView(oldSpinner);
        }

        // With a null root the inflated view has no layout params, so they are built below.
        mPbUpdateCheck = (ProgressBar)inflater.inflate(R.layout.pref_progress_versioncheck, null);
        mPbUpdateCheck.setTag(SPINNER_TAG);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mPbUpdateCheck.setLayoutParams(params );
        
        parent.addView(mPbUpdateCheck);
    }
    
    /**
     * version check loading flag 노출
     */
    public void showLoading() {
        // Before the first bind there is no spinner and this call does nothing.
        if (mPbUpdateCheck != null){
            mPbUpdateCheck.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * version check loading flag 종료 
     */
    public void hideLoading() {
        // Like showLoading, this call does nothing before the first bind.
        if (mPbUpdateCheck != null){
            mPbUpdateCheck.setVisibility(View.GONE);
        }
    }
    
}
