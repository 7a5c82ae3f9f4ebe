/*
 * Base for property-editing pages. createView stores the activity, runs onCreate, then calls the
 * subclass's onCreateView and keeps the returned view for getView. The tab host, type and the two
 * flags are left for subclasses to set and read.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.privenex.office.evengine.CoCoreFunctionInterface;

public abstract class UiPropertyEditPage
{
    protected Activity            mActivity;
    /**
     * The core interface singleton is fetched once, when the page object is constructed.
     */
    protected CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
    protected TabHost mTabHost;
    
    View                    mView;
    
    int                     mType;
    protected boolean               m_bShowIndentUI = true;
    protected boolean               m_bInitialized = false;
    
    public final Activity getActivity()
    {
        return mActivity;
    }
    
    public final View getView()
    {
        return mView;
    }
    
    public final int getType()
    {
        return mType;
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    /**
     * Makes the page's view for the activity: onCreate, then onCreateView.
     */
    public final View createView(Activity activity, LayoutInflater inflater, ViewGroup container)
    {
        mActivity = activity;
        onCreate();
        mView = onCreateView(inflater, container);
        return mView;
    }
    
    /**
     * Both hooks do nothing by default; onRefresh is never called from this class.
     */
    public void onCreate() {}
    
    public void onRefresh() {}

}
