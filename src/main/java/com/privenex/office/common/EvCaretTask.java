package com.privenex.office.common;

import android.graphics.Paint;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The Class EvCaretTask.
 * @class EvCaretTask
 */
public class EvCaretTask implements E.EV_EDIT_CURSOR_MODE
{
    
	protected boolean mbCursor = false;

	protected Paint mPaint;
	
	protected Timer mCaretTimer = null;

	/**
	 * Caret state is read from the shared core singleton each time rather than cached.
	 */
	protected CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();
	
	/**
	 * 커서 활성 여부  
	 */
	private boolean	m_bCursorEnable = false;

	UxSurfaceView m_oView	= null;
	
	class DrawCaretTask extends TimerTask
	{
	    @Override
	    public void run()
	    {
	    	EV.CARET_INFO caretInfo	= mCoreInterface.getCaretInfo();
	    	
	    	//Text 커서는 가시성이나 넓이가 0일수 있음
	    	if(caretInfo.bCaret == 1) {
				mbCursor = !mbCursor;
				if(caretInfo.nWidth > 0 && caretInfo.nHeight > 0) {					
					m_oView.setCaret(mbCursor);
					m_oView.drawAllContents();
				} else 
					TimerOff();
	    	} else {
	    		// A lost caret also clears the enable flag, unlike the size check above, which
	    		// only stops the timer.
	    		setTimerOff();
	    	}
	    }
	}
	
	/**
	 * Instantiates a new ev caret task.
	 * 
	 * @param a_oView the surface view
	 */
	EvCaretTask(UxSurfaceView a_oView)
	{
		m_oView	= a_oView;
		// The blink timer starts at construction if the core already reports a caret.
		CaretOnOff(mCoreInterface.getCaretInfo());
	}

	/**
	 * Caret task.
	 */
	protected void TimerOn()
	{

		if(mCaretTimer == null)
			mCaretTimer = new Timer();
		
		// Blinks every 600 ms after a first 600 ms delay.
		if(mCaretTimer != null)
			mCaretTimer.schedule(new DrawCaretTask(), 600, 600);
	}

	/**
	 * Timer off.
	 */
	public void TimerOff()
	{
		if( mCaretTimer != null)
		{
			synchronized(mCaretTimer)
			{
				if( mCaretTimer != null)
				{
					// The caret is drawn hidden before cancelling so it is not left showing.
					mbCursor = false;
					m_oView.setCaret(mbCursor);
					m_oView.drawAllContents();
					mCaretTimer.cancel();
					mCaretTimer = null;
				}
			}
		}
	}

	/**
	 * Caret on off.
	 * @param caretInfo the caret info
	 * @return true, if successful
	 */
	public boolean CaretOnOff(EV.CARET_INFO caretInfo) 
	{
		// With no timer running, a caret starts blinking; with one running, only losing the caret
		// changes state.
		if(mCaretTimer == null)
		{
			if(caretInfo.bCaret == 1)
			{
				m_bCursorEnable = true;
				TimerOn();
				return true;
			}
		}
		else
		{
			if(caretInfo.bCaret == 1)
			{
				return true;
			}
			else
			{
				m_bCursorEnable = false;
				TimerOff();
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Update caret.
	 * @return true, if successful
	 */
	public boolean updateCaret()
	{
		EV.CARET_INFO caretInfo = mCoreInterface.getCaretInfo();
		return CaretOnOff(caretInfo);
	}
	
	/**
	 * Sets the timer off.
	 */
	public void setTimerOff()
	{
		m_bCursorEnable = false;
		TimerOff();
	}
	
	/**
	 * Checks if is caret enable .
	 * @return true, if is caret enable
	 */
	public boolean isCaretEnable()
	{
		return m_bCursorEnable;
	}
}
