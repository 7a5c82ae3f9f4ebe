/*
 * Wraps an EvNative engine instance for document preview in one shared object, passing preview
 * setup, page thumbnails, exit, sheet index and interface-handle calls straight to it. A nested
 * Handler runs the preview timer. OnTimerStart posts a message, and handling it invokes the
 * engine's preview timer callback and reposts the message. The loop continues until OnTimerStop
 * clears the alive flag or mbSuspend becomes nonzero. Callers get the object through getInterface,
 * which creates it on first use.
 */
package com.privenex.office.evengine;

import android.os.Handler;
import android.os.Message;

public class EvInterfacePrev implements E{
	protected int mNativeInterfaceHandle = 0;  // getNativeInterfaceHandle()
	protected EvNative Native;
	/**
	 * A nonzero value ends the timer loop after the current message. Setting it back to zero does
	 * not restart the loop; only another OnTimerStart does.
	 */
	protected int mbSuspend = 0;
	protected static EvInterfacePrev mInterface = null;
	
	final protected HandlerTask mHandler = new HandlerTask();
	// Drives the preview timer callback repeatedly while the timer is running and not suspended.
	protected class HandlerTask extends Handler{
		private static final int RUNTIMER 		= 0;
		private boolean	mbAlive = false;
		
		void setOperationTimer(boolean bStart)
		{
			mbAlive = bStart;
			if(mbAlive)
			{
				sendEmptyMessage(RUNTIMER);
			}
			else
			{
				removeMessages(RUNTIMER);
			}
		}
		
				
		@Override
		public void handleMessage(Message msg)
		{
			// Drops any queued duplicate, for example after OnTimerStart is called twice, so at
			// most one tick stays pending.
			removeMessages(RUNTIMER);
			
			switch(msg.what)
			{
			case RUNTIMER:
				if(mbAlive && mbSuspend==0)
				{
					Native.ISetPreviewTimerCB();
				}
				// Checked again after the callback, so a stop or suspend that happens during the
				// callback prevents the repost.
				if(mbAlive && mbSuspend==0)
				{
					this.sendEmptyMessage(RUNTIMER);	
				}
				break;
			}
		}
	}	
	
	public static EvInterfacePrev getInterface(String TemDir)
	{		
		// TemDir matters only on the first call; later calls return the existing instance
		// unchanged.
		if(mInterface == null)
		{
			mInterface = new EvInterfacePrev(TemDir);
		}
			
		return mInterface;
	}
	
	protected EvInterfacePrev(String TemDir)
	{
		if(Native == null)
			Native = EvNative.getInstance(this, TemDir, null);
	}
	
	public void ISetPreviewListener( EvListener.PreviewListener PvL )
	{
		Native.SetPreViewListener(PvL);
	}
	
	public void OnTimerStart()
	{
		mHandler.setOperationTimer(true);
	}
	
	public void OnTimerStop()
	{
		mHandler.setOperationTimer(false);
	}
	
	public void ISetPreview(int a_nWidth, int a_nHeight, String a_szFilePath)
	{
		// Callers choose only the size and output path; the other engine arguments are fixed here.
		Native.ISetPreview( a_nWidth, a_nHeight, 16, a_szFilePath, 0, false, null, false, "" );
	}
	
	public void IGetPageThumbnail(int saveMode, int a_nPageNum, int a_nWidth, int a_nHeight, String a_sFilePath, int a_nOption)
	{
		final boolean a_bPDFUseThread = false;
		
		Native.IGetPageThumbnail(saveMode, a_nPageNum, a_nWidth, a_nHeight, a_sFilePath, a_bPDFUseThread);
	}
	
	public void IExitPreview()
	{
		Native.IExitPreview();
	}	
	
	public int IInitInterfaceHandleAddress( ) {
		return Native.IInitInterfaceHandle();
	}
	
	public void deleteInterfaceHandle(int interfaceHandleAddress) {
		Native.IDeleteInterfaceHandle(interfaceHandleAddress);
	}
	
	public void SetInterfaceHandleAddress( int InterfaceHandleAddress, String tempPath ) {
		Native.ISetInterfaceHandle(InterfaceHandleAddress);
	}
	
	public int getNativeInterfaceHandle() {
		return mNativeInterfaceHandle;
	}	
	public void setNativeInterfaceHandle(int Address) {
		mNativeInterfaceHandle = Address;
	}
	
	public int getJNIInterfaceHandleValue()
	{
		return 	Native.IGetInterfaceHandleValue();
	}
	
	public int getCurrentSheetIndex()
	{
		return 	Native.IGetCurrentSheetIndex();
	}
}
