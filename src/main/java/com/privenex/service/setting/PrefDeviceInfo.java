/*
 * Builds a settings row that shows one connected device: its name, its last access time, an icon
 * for its type and a disconnect button. onCreateView inflates pref_device_info and returns only
 * its rlDeviceInfo container. onBindView looks up the child views, wires the disconnect click to
 * the listener, and then fills the views through setDeviceInfo. setDeviceInfo can also run before
 * binding; it then only stores the info, and the next bind displays it. onBindView reads
 * mDeviceInfo without a null check, so setDeviceInfo must be called before the row is bound.
 */
package com.privenex.service.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;

public class PrefDeviceInfo extends Preference {
    
    ImageButton mIbDeviceThumb;
    TextView mTvDeviceConnectTime;
    TextView mTvDeviceName;
    ImageButton mIvDisconnect;
    private PrefDeviceInfoListener mListener;
    private UIDeviceInfo mDeviceInfo;
    
    public void setPrefDeviceInfoListener(PrefDeviceInfoListener listener) {
        mListener = listener; 
    }

    public PrefDeviceInfo(Context context) {
        super(context);
        // Only this constructor sets a widget layout; the constructors used from XML leave the
        // default.
        setWidgetLayoutResource(R.layout.pref_device_info);
    }
    
    public PrefDeviceInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PrefDeviceInfo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent gives the inflater the parent's layout params type, and attachToRoot
        // false keeps the result out of the list.
        View layout = inflater.inflate(R.layout.pref_device_info, parent, false);
        RelativeLayout rl = (RelativeLayout)layout.findViewById(R.id.rlDeviceInfo);
        ViewGroup.LayoutParams param = rl.getLayoutParams();
        // The height read here comes from a view that has not been laid out yet, so it is usually
        // 0 and the row then keeps the height given in the layout.
        if (rl.getHeight() > 0) param.height = (int)DeviceUtil.convertPixelToDp(rl.getHeight());
        // Reassigning the params applies any height changed above.
        rl.setLayoutParams(param);
        
        // The container is detached from the inflated root, because Android throws
        // IllegalStateException when a view that still has a parent is added to another parent.
        if (rl.getParent() != null) ((ViewGroup)rl.getParent()).removeView(rl);
        return rl;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The views are looked up again on every bind because the bound view can differ from call
        // to call. setDeviceInfo writes into whichever views were found last.
        mIbDeviceThumb = (ImageButton)view.findViewById(R.id.ivThumb); 
        mTvDeviceConnectTime = (TextView)view.findViewById(R.id.tvDeviceTime);
        mTvDeviceName = (TextView)view.findViewById(R.id.tvDeviceName);
        mIvDisconnect = (ImageButton)view.findViewById(R.id.ivDisconnect); 
        // The button is disabled for a requester, and setDeviceInfo also hides it in that case.
        mIvDisconnect.setEnabled(!mDeviceInfo.isRequester());
        mIvDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // mDeviceInfo is read when the click happens, so the listener gets the info
                    // from the latest setDeviceInfo call, not the info present at bind time.
                    mListener.onClickDisconnectDevice(v,mDeviceInfo);
                }
            }
        });
        // This pushes the stored info into the views that were just found.
        setDeviceInfo(mDeviceInfo);
    }
    
    public void setDeviceInfo(UIDeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
        if (mDeviceInfo != null) { 
            if (mTvDeviceName != null) mTvDeviceName.setText(mDeviceInfo.getDeviceName());
            // The 1000L literal makes the product a long. For example, 1,700,000,000 becomes
            // 1,700,000,000,000 with no int overflow.
            if (mTvDeviceConnectTime != null) mTvDeviceConnectTime.setText(StringUtil.convertSystemFormat(mDeviceInfo.getLastAccessTime()*1000L));              
            // When the type is null, the icon is left as it was.
            if (mIbDeviceThumb != null && mDeviceInfo.getDeviceType() != null) updateDeviceImage(mDeviceInfo.getDeviceType());
            // The button is hidden for a requester and shown for any other device.
            if (mIvDisconnect != null) mIvDisconnect.setVisibility(mDeviceInfo.isRequester() ? View.GONE : View.VISIBLE);
        }
    }
    
    public void updateDeviceImage(final String strDeviceType){
        // Unlike setDeviceInfo, this method does not check mIbDeviceThumb for null, so it can be
        // called only after onBindView.
        final int nImageResourceID = PoLinkServiceUtil.getDeviceImage(strDeviceType);
        
        mIbDeviceThumb.setImageResource(nImageResourceID);
    }
    
    /**
     * The implementer receives the clicked button and the device shown in the row.
     */
    public interface PrefDeviceInfoListener {
        public void onClickDisconnectDevice(View v, UIDeviceInfo deviceInfo);
    }

}
