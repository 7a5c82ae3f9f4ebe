/*
 * Builds a settings row that holds a single log-out button. onCreateView inflates pref_logout, and
 * onBindView finds btnTitle and sends its clicks to this preference. onClick then passes the
 * clicked view to the registered PrefLogOutListener and does nothing when no listener is set.
 */
package com.privenex.service.setting;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.privenex.office.link.R;

public class PrefLogout extends Preference implements View.OnClickListener {
    private PrefLogOutListener mListener;
    public Button mBtnLogOut;

    public PrefLogout(Context context) {
        super(context);
    }
    
    public PrefLogout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public PrefLogout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPrefLogOutListener(PrefLogOutListener listener){
        mListener = listener;
    }
    
    @Override
    protected View onCreateView(ViewGroup parent) {
        // The default view built by super is discarded, and the custom layout is returned in its
        // place.
        super.onCreateView(parent);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.pref_logout, parent, false);
    
        return view;
    }
    
    @Override
    protected void onBindView(View view)  {
        super.onBindView(view);
    
        // The public button field is replaced on every bind, so it refers to the most recently
        // bound view.
        mBtnLogOut = (Button)view.findViewById(R.id.btnTitle);
        mBtnLogOut.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if(mListener != null){
            mListener.onClick(v);
        }
    }
    
    public interface PrefLogOutListener{
        public void onClick(View v);
    }
}
