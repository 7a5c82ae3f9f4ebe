/*
 * Abstract base for the login main screen controller, with a factory that chooses the concrete
 * subclass by reflection according to the China flavour check. initialize handles saved state
 * first and intent data second. On a first creation, meaning no recreate flag is set, it logs an
 * activation event on the production server and reports a remarketing conversion. It then calls
 * the subclass checkPermission and, when that returns true, tells the listener to start login
 * automatically. Subclasses supply handleIntentData, checkPermission and checkGuestLoginVisible.
 */
package com.privenex.service.login.controller.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.Privenex.conversiontracking.RemarketingTracking;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.service.login.LoginLogWriteListener;
import com.privenex.statistics.facebook.PoLinkFacebookEventLogger;
import com.privenex.util.PoLinkServiceUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public abstract class IActLoginMainController {

    /**
     * Callbacks to the hosting screen; onAutoStartLogin is called from handleSavedInstanceState.
     */
    public interface LoginMainControllerListener
    {
        void onAutoStartLogin();
        void onGuestLoginVisible(boolean visible);
    }

    protected Activity mActivity;
    protected LoginMainControllerListener mListener;
    protected LoginLogWriteListener mLogWriteListener;

    /**************************************************************************
     * Constructor
     **************************************************************************/
    public IActLoginMainController( Activity activity, LoginMainControllerListener listener, LoginLogWriteListener logListener )
    {
        mActivity = activity;
        mListener = listener;
        mLogWriteListener = logListener;
    }

    /**************************************************************************
     * Builder
     **************************************************************************/
    private static final String PACKAGE_NAME = "com.privenex.service.controller.activity.";

    /**
     * Builds a class name from PACKAGE_NAME and a flavour-specific simple name, then finds the
     * public constructor that takes exactly Activity, LoginMainControllerListener and
     * LoginLogWriteListener, and invokes it. Any exception, such as a missing class, a missing
     * constructor or a failed cast, is swallowed and null is returned, so callers must handle
     * null.
     */
    public static IActLoginMainController getLoginMainController( Activity activity, LoginMainControllerListener listener, LoginLogWriteListener logListener )
    {
        IActLoginMainController controller = null;
        try{

            Class classname;

            if( PoLinkServiceUtil.isFlavourChina() )
                classname = Class.forName(PACKAGE_NAME + "ActCNLoginMainController");
            else
                classname = Class.forName(PACKAGE_NAME + "ActLoginMainController");

            Class[] constructorParamClass = {Activity.class, LoginMainControllerListener.class, LoginLogWriteListener.class};
            Object[] constructorParamObject = {activity, listener, logListener};
            Constructor constructor = classname.getConstructor( constructorParamClass );
            controller = (IActLoginMainController)constructor.newInstance( constructorParamObject );

        }catch (Exception e){}

        return controller;
    }

    /**************************************************************************
     * Initialize
     **************************************************************************/
    public void initialize(Bundle savedInstanceState)
    {
        // Runs saved-state handling first, so onAutoStartLogin can fire before handleIntentData
        // runs.
        handleSavedInstanceState( savedInstanceState );
        handleIntentData();
    }

    /**
     * Toggles smsEmail in the given list and returns that same list, modified in place: the first
     * matching entry is removed if present, otherwise smsEmail is appended. A null or empty
     * smsEmail leaves the list unchanged. For example, ["a","b"] with "b" gives ["a"], and with
     * "c" gives ["a","b","c"].
     */
    public ArrayList<String> sortDirectLoginEmail(ArrayList<String> emailList , String smsEmail)
    {
        ArrayList<String> reqEmailList = new ArrayList<String>();
        reqEmailList.addAll( emailList );

        if( !TextUtils.isEmpty( smsEmail ) )
        {
            if( emailList.contains( smsEmail ) )
                emailList.remove( smsEmail );
            else
                emailList.add( smsEmail );
        }

        return emailList;
    }

    /**************************************************************************
     * Handler
     **************************************************************************/
    public abstract void handleIntentData();
    protected void handleSavedInstanceState(Bundle savedInstanceState)
    {
        boolean bRecreate = false;
        // A null bundle or a missing KEY_RECREATE both count as a first creation.
        if (savedInstanceState != null)
            bRecreate = savedInstanceState.getBoolean("KEY_RECREATE", false);

        if (bRecreate == false) {

            // Exceptions from the server type check are swallowed so that a logging problem cannot
            // stop the login setup.
            try{
                if (POCloudConfig.getServerType( mActivity.getApplicationContext()) == HttpDefine.PoHttpServerType.PRODUCTION_SERVER)
                {
                    PoLinkFacebookEventLogger.logEventActivated();
                }
            }catch( Exception e ){}

            RemarketingTracking.getInstance().reportWithConversionId( mActivity.getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "Welcome screen", null );

        }

        // Permission
        if( checkPermission(bRecreate) )
        {
            // Called only when the subclass permission check returns true for the current recreate
            // state.
            mListener.onAutoStartLogin();
            return;
        }
    }

    /**************************************************************************
     * Checker
     **************************************************************************/
    public abstract boolean checkPermission(boolean bRecreate);

    /**
     * The subclass decides whether guest login should be offered.
     */
    public abstract boolean checkGuestLoginVisible();
}
