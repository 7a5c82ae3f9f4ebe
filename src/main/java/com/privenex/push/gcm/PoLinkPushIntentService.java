/*
 * Handles each GCM intent on the IntentService worker thread. A regular message is broadcast to
 * the app's PO_LINK_PUSH_RECEIVER action; if no waken broadcast reaches PoLinkWakenCheckReceiver
 * within WAKEN_CHECK_TIME, a system notification is posted instead. The static m_isWakenReceived
 * flag links the two: checkIsPoLinkWaken clears it, onPoLinkWaken sets it, and the timer task
 * reads it.
 */
package com.privenex.push.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.privenex.push.PoLinkWakenCheckReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.push.PushServiceDefine;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public class PoLinkPushIntentService extends IntentService implements PoLinkWakenCheckReceiver.onPoLinkWakenListener
{
	private static final String TAG = PoLinkPushIntentService.class.getSimpleName();

	PoLinkWakenCheckReceiver m_oPoLinkWakenReceiver;
	protected Bundle m_oPushExtra;
	protected Timer mPoLinkWakenCheckTimer = null;

	/**
	 * Created on the thread that builds the service, which is the main thread, so posted
	 * notifications run there rather than on the worker or timer thread.
	 */
	private Handler mHandler = new Handler();
	private Runnable mCallBack = new Runnable() {

		@Override
		public void run()
		{
			PushNotificationManager.getInstance().sendNotification(m_oPushExtra);
		}
	};

	public final int WAKEN_CHECK_TIME = 2000;

	@Override
	public void onCreate()
	{
		m_oPoLinkWakenReceiver= new PoLinkWakenCheckReceiver();
		// Registered for the service's lifetime and removed in onDestroy.
		registerReceiver(m_oPoLinkWakenReceiver, m_oPoLinkWakenReceiver.getIntentFilter());
		m_oPoLinkWakenReceiver.setonPoLinkWakenListener(this);

		super.onCreate();
	}

	@Override
	public void onDestroy()
	{
		unregisterReceiver(m_oPoLinkWakenReceiver);
		super.onDestroy();
	}

	public void TimerOff()
	{
		// Dropping the timer lets the next check create a fresh one; the task calls this after it
		// has run.
		if(mPoLinkWakenCheckTimer != null)
		{
			synchronized(mPoLinkWakenCheckTimer)
			{
				if(mPoLinkWakenCheckTimer != null)
				{
					mPoLinkWakenCheckTimer.cancel();
					mPoLinkWakenCheckTimer = null;
				}
			}
		}
	}

	public PoLinkPushIntentService()
	{
		super("PoLinkPushIntentService");
	}

	private void checkIsPoLinkWaken()
	{

		// Cleared before scheduling so that a waken from an earlier message does not count for
		// this one.
		PoLinkWakenCheckReceiver.m_isWakenReceived = false;
		if(mPoLinkWakenCheckTimer == null)
		{
			mPoLinkWakenCheckTimer = new Timer("polinkwaken");
		}

		if(mPoLinkWakenCheckTimer != null)
		{
			isPoLinkWakenTask oTask = new isPoLinkWakenTask();
			mPoLinkWakenCheckTimer.schedule(oTask, WAKEN_CHECK_TIME);
			// Keep the service, and so the waken receiver, alive until the check has run.
			try
			{
				// Blocks the worker thread for about two seconds, and because IntentService
				// handles intents one at a time, the next intent waits too. On interrupt the flag
				// is restored and the method returns early.
				oTask.mDone.await();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Bundle extras = intent.getExtras();
		if (!extras.isEmpty())
		{
			if (GCMService.getInstance().isAvailable(this, intent))
			{
				Intent sendintent = new Intent(PushServiceDefine.PushServiceConstants.PO_LINK_PUSH_RECEIVER);
				sendintent.putExtra(PushServiceDefine.MessageAttr.MEESAGE_PUSH_EXTRA, extras);

				// Kept in a field; each check task takes its own copy when it is created.
				m_oPushExtra = extras;
				sendBroadcast(sendintent);

				checkIsPoLinkWaken();
			}
		}
		// Releases the wake lock on every path, and only after the waken check has finished.
		WakefulBroadcastReceiver.completeWakefulIntent(intent);
	}

	@Override
	public void onPoLinkWaken()
	{
		PoLinkWakenCheckReceiver.m_isWakenReceived = true;
	}

	class isPoLinkWakenTask extends TimerTask
	{
		private final Bundle mExtra = m_oPushExtra;
		final CountDownLatch mDone = new CountDownLatch(1);

		@Override
		public void run()
		{
			if( !PoLinkWakenCheckReceiver.m_isWakenReceived )
				mHandler.post(new Runnable() {
					@Override
					public void run()
					{
						PushNotificationManager.getInstance().sendNotification(mExtra);
					}
				});

			// Runs before the latch opens, so the timer is already cleared when checkIsPoLinkWaken
			// resumes.
			TimerOff();
			mDone.countDown();
		}
	}
}
