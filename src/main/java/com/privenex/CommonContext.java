/*
 * Holds process-wide static state: the application context, the current editor and file-manager
 * activities, a NotificationCenter, a network-status receiver, a lifecycle listener and an app
 * passcode manager. initialize must run before any guarded accessor, because those throw
 * UnsupportedOperationException while the context is null. terminate stops the notification
 * receiver, unregisters the network receiver and clears the context, after which the guards throw
 * again. The network receiver is registered in initialize and unregistered in terminate, so the
 * two calls must be paired.
 */
package com.privenex;

import android.app.Activity;
import android.content.Context;

import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.TargetScreenDpi;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.NetworkStatusReceiver;
import com.privenex.filemanager.polink.apppasscode.POAppPassManager;
import com.privenex.office.evengine.CoCoreFunctionInterface;

public class CommonContext
{
	/**
	 * Null until initialize and again after terminate; every guarded method tests this field to
	 * decide whether setup has happened.
	 */
	private static Context mContext;

	protected static Activity mEditViewer = null;
	protected static Activity mFmActivity = null;
	protected static NotificationCenter mNotiCenter;

	protected static NetworkStatusReceiver m_broadCastNetworkReceiver = null;
	protected static PoLinkLifecycleListener mPoLInkLifecyleListener = null;
	protected static POAppPassManager mAppPassManager;

	public static boolean init_web_registered = false;

	public static void initialize(Context context)
	{
		CMLog.d( "LC", "CommonContext() - initialize()" );
		mContext = context;

		// Called only for its effect with the context; the returned instance is not kept here.
		CoCoreFunctionInterface.getInstance( mContext );
		mNotiCenter = new NotificationCenter();
		// The receiver created here is the one StopObserving unregisters in terminate, so this
		// must run first.
		mNotiCenter.StartObserving( mContext );
		TargetScreenDpi.setDensityDpi( mContext );

		m_broadCastNetworkReceiver = new NetworkStatusReceiver( context );
		context.registerReceiver( m_broadCastNetworkReceiver, m_broadCastNetworkReceiver.getIntentFilter() );

		mPoLInkLifecyleListener = new PoLinkLifecycleListener();
		mAppPassManager = new POAppPassManager();
	}

	public static void terminate()
	{
		if (mContext == null)
			throw new UnsupportedOperationException( "Required initalize was not excuted" );

		mNotiCenter.StopObserving( mContext );
		mNotiCenter = null;

		// the receiver must be unregistered while the context is still set
		getApplicationContext().unregisterReceiver( m_broadCastNetworkReceiver);
		mContext = null;
	}

	public static Context getApplicationContext()
	{
		if (mContext == null)
			throw new UnsupportedOperationException( "Required initalize was not excuted" );

		return mContext;
	}

	public static boolean isEditViewerRunning()
	{
		if (mContext == null)
			throw new UnsupportedOperationException( "Required initalize was not excuted" );

		// True once an editor activity has been registered through setEditViewer and not yet
		// cleared with null.
		return mEditViewer != null;
	}

	public static void setEditViewer(Activity oActivity)
	{
		if (mContext == null)
			throw new UnsupportedOperationException( "Required initalize was not excuted" );

		mEditViewer = oActivity;
	}

	public static Activity getEditViewer()
	{
		if (mContext == null)
			throw new UnsupportedOperationException( "Required initalize was not excuted" );

		return mEditViewer;
	}

	public static void setFmActivity(Activity oActivity)
	{
		if (mContext == null)
			throw new UnsupportedOperationException( "Required initalize was not excuted" );

		mFmActivity = oActivity;
	}

	public static Activity getFmActivity()
	{
		if (mContext == null)
			throw new UnsupportedOperationException( "Required initalize was not excuted" );

		return mFmActivity;
	}

	public static NotificationCenter getNotiCenter()
	{
		if (mContext == null)
			throw new UnsupportedOperationException( "Required initalize was not excuted" );

		return mNotiCenter;
	}

	public static POAppPassManager getAppPassManager()
	{
		if (mContext == null)
			throw new UnsupportedOperationException( "Required initalize was not excuted" );

		return mAppPassManager;
	}

	/**
	 * There is no initialize check here, and the receiver field is set only by initialize, so
	 * calling this earlier dereferences null.
	 */
	public static void addNetworkStatusListener(NetworkStatusReceiver.NetworkStatusListener networkStatusListener) {
		m_broadCastNetworkReceiver.addNetworkStatusListener(networkStatusListener);
	}

	public static void removeNetworkStatusListener(NetworkStatusReceiver.NetworkStatusListener networkStatusListener) {
		m_broadCastNetworkReceiver.removeNetworkStatusListener(networkStatusListener);
	}

	/**
	 * Unguarded, so before initialize this returns null instead of throwing.
	 */
	public static PoLinkLifecycleListener getLifecycleListener() {
		return mPoLInkLifecyleListener;
	}
}
