/*
 * Shows one social-network binding as a preference row with an icon, a title and a checkbox that
 * is checked when the binding has a provider user id. onBindView captures the row's views and
 * reapplies the held binding info, so setBindingSNSInfo works whether it is called before or after
 * binding. If the service connection check fails when the user toggles the checkbox, the toggle is
 * reverted. Otherwise the new state and the binding info go to the registered listener.
 * Programmatic check changes detach the listener around setChecked so they never reach it.
 */
package com.privenex.service.setting;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.polink.sns.UIBindingSNSInfo;
import com.privenex.office.link.R;
import com.privenex.util.PoLinkServiceUtil;

public class PrefBindingSNSInfo extends Preference {

    public interface PrefBindingSNSInfoListener {
        void onBindingSNSCheckChanged(boolean cheked, UIBindingSNSInfo info);
    }

    private PrefBindingSNSInfoListener mListener;
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private CheckBox mCbCheck;
    private UIBindingSNSInfo mBindingSNSInfo;

    private final String WEIBO = "weibo";
    private final String QQ = "qq";
    private final String WECHAT = "wechat";

    public PrefBindingSNSInfo(Context context) {
        super(context);
        // Only this constructor sets the widget layout; onCreateView inflates that same layout as
        // the whole row in every case.
        setWidgetLayoutResource( R.layout.pref_binding_sns_info );
    }

    public PrefBindingSNSInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefBindingSNSInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBindingSNSInfoListener(PrefBindingSNSInfoListener listener) {
        this.mListener = listener;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The row returned is the freshly inflated layout, not the superclass view. That layout
        // must therefore supply ivIcon, tvTitle and cbCheck.
        super.onCreateView(parent);

        return LayoutInflater.from( getContext() ).inflate(R.layout.pref_binding_sns_info, parent, false);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        mIvIcon = (ImageView) view.findViewById( R.id.ivIcon );
        mTvTitle = (TextView) view.findViewById( R.id.tvTitle );
        mCbCheck = (CheckBox) view.findViewById( R.id.cbCheck );

        // Views are re-captured on each bind, so the stored info is pushed into the new views
        // here.
        setBindingSNSInfo( mBindingSNSInfo );
    }

    private String getBindingNickName( int resoureID, UIBindingSNSInfo bindInfo ){
        // Shows the binding's e-mail; the resource id argument does not affect the result.
        return bindInfo.getEmail();
    }

    private CompoundButton.OnCheckedChangeListener mCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // 네트워크 연결이 안될 경우에는 동작하지 않는다.
            boolean isNetwork = PoLinkServiceUtil.checkServiceConnection((Activity) PrefBindingSNSInfo.this.getContext(), true, true);
            if(isNetwork == false) {
                // Reverts through setChecked, which detaches this listener first, so the revert
                // neither re-enters this handler nor reaches mListener.
                PrefBindingSNSInfo.this.setChecked(!isChecked);
                return;
            }

            // Without a listener or binding info, the user's toggle stays on screen but is not
            // forwarded.
            if (mListener != null && mBindingSNSInfo != null){
                mListener.onBindingSNSCheckChanged(isChecked, mBindingSNSInfo);
            }
        }
    };

    public void setBindingSNSInfo( UIBindingSNSInfo info ) {
        this.mBindingSNSInfo = info;

        // A null info only clears the stored reference; the views keep whatever they showed
        // before.
        if (mBindingSNSInfo == null) return;
        if (mIvIcon != null)
            mIvIcon.setImageResource( getSNSResourceId(info.getProviderId()) );

        if (mTvTitle != null){
            int resID = getSNSTitleId(info.getProviderId());

            // For qq, wechat and weibo, matched ignoring case, an empty e-mail shows the unbinding
            // text and any other e-mail shows the address itself. All other providers show their
            // binding title resource.
            if( info.getProviderId().equalsIgnoreCase( "qq" ) ){
                if( TextUtils.isEmpty( info.getEmail() ) )
                    mTvTitle.setText( getContext().getString(R.string.unbindingQQ) );
                else
                    mTvTitle.setText( getBindingNickName( resID, info ) );
            }
            else
            if( info.getProviderId().equalsIgnoreCase( "wechat" ) ){
                if( TextUtils.isEmpty( info.getEmail() ) )
                    mTvTitle.setText( getContext().getString(R.string.unbindingWechat) );
                else
                    mTvTitle.setText( getBindingNickName( resID, info ) );
            }
            else
            if( info.getProviderId().equalsIgnoreCase( "weibo" ) ){
                if( TextUtils.isEmpty( info.getEmail() ) )
                    mTvTitle.setText( getContext().getString(R.string.unbindingSinaWeibo) );
                else
                    mTvTitle.setText( getBindingNickName( resID, info ) );
            }
            else
                mTvTitle.setText( resID );
        }

        if (mCbCheck != null){
            // Detaching first keeps the initial state from triggering the network check or the
            // listener.
            mCbCheck.setOnCheckedChangeListener(null);
            mCbCheck.setChecked(!TextUtils.isEmpty( mBindingSNSInfo.getProviderUserId()) );
            mCbCheck.setOnCheckedChangeListener(mCheckChangeListener);
        }
    }

    public UIBindingSNSInfo getBindingSNSInfo(){
        return this.mBindingSNSInfo;
    }

    public void setChecked(boolean bCheck){
        if (mCbCheck != null){
            mCbCheck.setOnCheckedChangeListener(null);
            mCbCheck.setChecked(bCheck);
            mCbCheck.setOnCheckedChangeListener(mCheckChangeListener);
        }

        // Unbinding titles are set only for exact lower-case ids, unlike the case-insensitive
        // match in setBindingSNSInfo. This path needs binding info set and the row bound, because
        // it uses both without a null check.
        if (!bCheck){
            String providerId = mBindingSNSInfo.getProviderId();

            if( providerId.equals("qq") )
                mTvTitle.setText( getContext().getString(R.string.unbindingQQ) );
            else if( providerId.equals("wechat") )
                mTvTitle.setText( getContext().getString(R.string.unbindingWechat) );
            else if( providerId.equals("weibo") )
                mTvTitle.setText( getContext().getString(R.string.unbindingSinaWeibo) );
        }
    }

    private int getSNSResourceId(String providerId) {
        // The qq icon is the fallback, so google, facebook, twitter and unknown ids all end up
        // with setting_ico_sns_qq.
        int iconResId = R.drawable.setting_ico_sns_qq;

        if (providerId.equalsIgnoreCase("google") ||
            providerId.equalsIgnoreCase( "facebook") ||
            providerId.equalsIgnoreCase("twitter")) {
            // these providers keep the default icon
        } else if (providerId.equalsIgnoreCase("qq")){
            iconResId = R.drawable.setting_ico_sns_qq;
        } else if( providerId.equalsIgnoreCase("weibo") ) {
            iconResId = R.drawable.setting_ico_sns_weibo;
        } else if( providerId.equalsIgnoreCase("wechat") ) {
            iconResId = R.drawable.setting_ico_sns_wechat;
        }

        return iconResId;
    }

    private int getSNSTitleId(String providerId) {
        // Unknown provider ids fall back to the QQ binding title.
        int titleResId = R.string.bindingQQ;

        if (providerId.equalsIgnoreCase("google")) {
            titleResId = R.string.bindingGoogle;
        } else if (providerId.equalsIgnoreCase("facebook")) {
            titleResId = R.string.bindingFacebook;
        } else if (providerId.equalsIgnoreCase("twitter")) {
            titleResId = R.string.bindingTwitter;
        } else if ( providerId.equalsIgnoreCase("qq")) {
            titleResId = R.string.bindingQQ;
        } else if( providerId.equalsIgnoreCase("weibo") ) {
            titleResId = R.string.bindingSinaWeibo;
        } else if( providerId.equalsIgnoreCase("wechat") ) {
            titleResId = R.string.bindingWechat;
        }
        return titleResId;
    }

}
