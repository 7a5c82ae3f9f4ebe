/*
 * Fans out two kinds of events to registered listeners: orientation changes, which callers push in
 * through orientationChanged, and Wi-Fi display state broadcasts, which a receiver registered in
 * StartObserving picks up. Each listener is stored with a bitmask of the NOTIFY_ flags it wants,
 * and a listener is called only when its mask has the matching bit. StopObserving unregisters that
 * receiver and drops the map, after which adding, removing and dispatching do nothing.
 */
package com.privenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class NotificationCenter
{
	public static final int PUSH_NOTIFICATION_NOTICE_ID = -10000;
	public static final int PUSH_NOTIFICATION_COWORK_ID = -10001;
	public static final int DOCUMET_RECORDER_TIME_ID = -10002;
	
	public static final int NOTIFY_ORIENTATION_CHANGED = 1;
	public static final int NOTIFY_ALLSHARECAST_CONNECTED = 2;
	/**
	 * Equals 3, the union of both event bits.
	 */
	public static final int NOTIFY_ALL = (NOTIFY_ORIENTATION_CHANGED | NOTIFY_ALLSHARECAST_CONNECTED );
	protected static int NOTIFY_NONE = 0x0;



	protected class ObserverItem
	{
		int mWhat;

		public ObserverItem(int what)
		{
			mWhat = what;
		}
	}

	public interface OnNotiFromNotiCenter
	{
		void onNotiFromNotiCenter(int what, Object... args);
	}

	private BroadcastReceiver mAllShareCastReceiver;	
	
	/**
	 * Maps each listener to its subscription mask; StopObserving sets it to null, and the
	 * dispatch, add and remove paths check for that.
	 */
	private Map<OnNotiFromNotiCenter, ObserverItem> mObservers = new HashMap<OnNotiFromNotiCenter, ObserverItem>();

	public void StartObserving( Context oContext )
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.WIFI_DISPLAY");
		 
		mAllShareCastReceiver  = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) 
			{
				 String action = intent.getAction();
				 if( "android.intent.action.WIFI_DISPLAY".equals( action ) )	
				 {
					 // Only states 1 and 0 are forwarded, as true and false; a missing extra
					 // defaults to -1 and is ignored.
					 int state = intent.getIntExtra( "state", -1 );
					 
					 if ( state == 1 || state == 0  )
					 {						
							if( mObservers == null )
								return;
							
							Set<OnNotiFromNotiCenter> keySet = mObservers.keySet();	
							Iterator<OnNotiFromNotiCenter> iter = keySet.iterator();

							// Listeners run while the key set is being iterated, so a callback
							// that adds a new listener or removes one whose mask reaches zero
							// changes the HashMap and makes the iterator throw
							// ConcurrentModificationException.
							while( iter.hasNext() )
							{
								OnNotiFromNotiCenter listener = iter.next();

								ObserverItem item = mObservers.get( listener );
								if( ( item.mWhat & NOTIFY_ALLSHARECAST_CONNECTED ) != 0 )
								{
									listener.onNotiFromNotiCenter( NOTIFY_ALLSHARECAST_CONNECTED, state == 1 );
								}
							}
					 }
				 }
			}
		};
		
		oContext.registerReceiver( mAllShareCastReceiver, filter );
	}

	public void StopObserving( Context oContext )
	{		
		oContext.unregisterReceiver( mAllShareCastReceiver );
	
		mObservers.clear();
		mObservers = null;
	}

	public void addObserver( int what, OnNotiFromNotiCenter listener )
	{
		if( (mObservers != null) && (listener != null) )
		{
			ObserverItem item = mObservers.get( listener );

			// A repeat registration ORs in the new bits, so adding 1 and then 2 leaves mask 3.
			if( item == null )
				mObservers.put( listener, new ObserverItem( what ) );
			else
				item.mWhat |= what;
		}
	}

	public void removeObserver( int what, OnNotiFromNotiCenter listener )
	{
		if( (mObservers != null) && (listener != null) )
		{
			ObserverItem item = mObservers.get( listener );

			if( item != null )
			{
				item.mWhat &= ~what;
				
				// From mask 3, removing 1 leaves 2 and the entry stays; removing 2 as well leaves
				// 0 and the listener is dropped.
				if( item.mWhat == NOTIFY_NONE )
					mObservers.remove( listener );
			}
		}
	}

	public void orientationChanged( Configuration oConfiguration )
	{
		if( mObservers != null )
		{
			Set<OnNotiFromNotiCenter> keySet = mObservers.keySet();
			Iterator<OnNotiFromNotiCenter> iter = keySet.iterator();

			while( iter.hasNext() )
			{
				OnNotiFromNotiCenter listener = iter.next();

				ObserverItem item = mObservers.get( listener );
				if( ( item.mWhat & NOTIFY_ORIENTATION_CHANGED ) != 0 )
					listener.onNotiFromNotiCenter( NOTIFY_ORIENTATION_CHANGED, oConfiguration );
			}
		}
	}
	
	
}
