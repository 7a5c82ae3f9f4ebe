/*
 * Builds a notice row with a "new" badge placed to the right of its title. Each bind inflates a
 * fresh badge, removes any earlier badge found by its tag, and adds the new one. It then calls
 * OnBindViewListener so the caller can show or hide the badge through showNewFlag or hideNewFlag.
 * The new badge starts with the visibility of the previous badge, so the flag's state carries
 * across rebinds.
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

public class PrefNoticeInfo extends Preference {

    private static final String NEW_BADGE_TAG = "pref_notice_new_badge";

    private ImageView mIvNewNotice;
    private OnBindViewListener mBindViewListener;

    public PrefNoticeInfo(Context context) {
        super(context);
    }

    public PrefNoticeInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PrefNoticeInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
      
    public void setOnBindViewListener( OnBindViewListener listener ){
        mBindViewListener = listener;
    }
    
    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        View tvTitle = view.findViewById(android.R.id.title);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        boolean bVisible = (mIvNewNotice != null && mIvNewNotice.getVisibility() == View.VISIBLE); // 리스너에서 체크하기 전에 new flag가 노출 되어 있는지 여부 체크
        
        // With a null root the inflated view has no layout params, so they are built here,
        // relative to the title.
        mIvNewNotice = (ImageView)inflater.inflate(R.layout.pref_img_notice_new, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF, android.R.id.title);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mIvNewNotice.setLayoutParams(params );
        mIvNewNotice.setTag(NEW_BADGE_TAG);
        // On the first bind mIvNewNotice is null, so the badge starts out GONE.
        mIvNewNotice.setVisibility(bVisible ? View.VISIBLE : View.GONE);
        ViewGroup parent = (ViewGroup)tvTitle.getParent();
        // findViewWithTag also searches descendants. Removing the match keeps repeated binds of
        // the same view from stacking badges.
        View oldBadge = parent.findViewWithTag(NEW_BADGE_TAG);
        // The instanceof test is also false when the old badge has no parent.
        if (oldBadge != null && oldBadge.getParent() instanceof ViewGroup) {
            ((ViewGroup)oldBadge.getParent()).removeView(oldBadge);
        }
        parent.addView(mIvNewNotice);

        // The listener runs after the badge is attached, so its show or hide calls act on the
        // visible badge.
        if(mBindViewListener != null){
            mBindViewListener.onBind();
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
    
    /**
     * Before the first bind there is no badge and this call does nothing. The next bind then
     * starts the badge GONE.
     */
    public void showNewFlag() {
        if (mIvNewNotice != null){
            mIvNewNotice.setVisibility(View.VISIBLE);
        }
    }
    
    public interface OnBindViewListener {
        public void onBind();
    }
}
