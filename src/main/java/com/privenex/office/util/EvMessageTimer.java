package com.privenex.office.util;

import android.os.Handler;
import android.os.Message;

/**
 * Repeating timer built on a Handler, so the task runs on the thread whose Looper created the
 * handler rather than on a separate timer thread.
 */
public class EvMessageTimer {

	private final int TIMER_EXPIRED = 0;
	// 실행 간격
	protected long mPeriod= 0;

	EvMessageTimerTask mTimerTask;

	public EvMessageTimer()
	{
	}
	
	/**
	 * One message code drives every tick; each tick removes any queued copy first, so at most one
	 * pending tick exists at a time.
	 */
	protected final Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
			case TIMER_EXPIRED:
				removeMessages(TIMER_EXPIRED);
				if(mTimerTask != null)
					mTimerTask.run();
				
				// The next tick is queued after the task returns, so the spacing is measured from
				// the end of one run to the start of the next, and a slow task delays the whole
				// schedule.
				if(mTimerTask != null)
					messageHandler.sendEmptyMessageDelayed(TIMER_EXPIRED, mPeriod);
				break;
			}
		};
	};
	
	/**
	 * Calling schedule again replaces the task and period and restarts the countdown from the new
	 * delay instead of adding a second timer.
	 */
	public void schedule(EvMessageTimerTask timerTask, long delay, long period)
	{
		mTimerTask = timerTask;
		mPeriod = period;
		messageHandler.removeMessages(TIMER_EXPIRED);
		messageHandler.sendEmptyMessageDelayed(TIMER_EXPIRED, delay);
	}
	
	/**
	 * True only while a tick is queued; during the task's own run the message has already been
	 * removed, so this reports false there.
	 */
	public boolean isRunning()
	{
		return messageHandler.hasMessages(TIMER_EXPIRED);
	}
	
	/**
	 * Clearing the task means a tick already being handled finds no task once it returns and queues
	 * no further message.
	 */
	public void cancel()
	{
		messageHandler.removeMessages(TIMER_EXPIRED);
		mTimerTask = null;
	}
}
