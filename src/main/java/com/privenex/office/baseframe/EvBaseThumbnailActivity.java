/*
 * Shows a grid of page thumbnails for the open document and returns the tapped page to the caller.
 * Page requests arrive on mHandler as what-0 messages and go into mRequestList. A background loop
 * takes the newest one only while no request is outstanding and posts it back to mHandler, which
 * asks the engine to render it into a bitmap that GetThumbnailBitmap creates and stores in the
 * adapter. OnDrawThumbnailBitmap refreshes the grid and clears the outstanding flag, so at most
 * one page is requested at a time. The loop ends after onDestroy sets mFinish.
 */
package com.privenex.office.baseframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ThumbnailAdapter;

import java.util.ArrayList;

public class EvBaseThumbnailActivity extends Activity implements EvListener.ViewerListener, E.EV_DOCEXTENSION_TYPE {

	private final String	LOG_CAT					= "EvBaseThumbnailActivity";
	
	/**
	 * These are the what codes handled by RequestHandler: 0 adds the page in arg1 to the queue, 1
	 * asks the engine to draw it, and 2 marks the outstanding request finished.
	 */
	private final int		REQUEST_MSG_NONE 		= 0x00;
	private final int		REQUEST_MSG_SEND 		= 0x01;
	private final int		REQUEST_MSG_RECV 		= 0x02;
	
	/**
	 * The same size is given to the adapter and to every IThumbnail call.
	 */
	private final int		THUMBNAIL_WIDTH			= 100;
	private final int		THUMBNAIL_HEIGHT		= 100;
	
	private EvInterface 	mEvInterface 			= null;
	private ThumbnailAdapter 	mThumbnailAdapter 	= null;
	private GridView 	m_vThumbGrid 				= null;
	private int			mTotalPageNum				= 0;
	/**
	 * True from when the worker takes a page until RECV arrives; the worker only takes another
	 * page while it is false.
	 */
	private boolean 	mRequest					= false;
	private boolean		mFinish						= false;
	// Sends one queued thumbnail request at a time, newest first
	private Thread		mReqeustThread				= new Thread(new Runnable() {
		
		@Override
		public void run() {
			
			int nPage;
			
			while (!mFinish) {
				
				if ( !mRequest && 
					 mRequestList.size() != 0) {
					synchronized (mRequestList) {
						// Takes the last item, so with pages 3, 4 and 5 queued, page 5 is
						// requested first.
						nPage = mRequestList.remove(mRequestList.size() - 1);
						mRequest = true;
					}
					
					Message message = mHandler.obtainMessage(REQUEST_MSG_SEND);
					message.arg1 = nPage;
					mHandler.sendMessage(message);
				}
				
				try {
					// This is the polling interval: after RECV, the next request starts up to 100
					// ms later.
					Thread.sleep(100);
				} catch (InterruptedException e) {
					break;
				}
			}
		}
	});
	
	private ArrayList<Integer> mRequestList		= new ArrayList<Integer>();
	/**
	 * Bound to the looper of the thread that builds the activity, the main thread, so
	 * handleMessage and its engine calls run there.
	 */
	private RequestHandler		mHandler		= new RequestHandler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dm_thumbnail_list);
		
		Intent 		intent 			= getIntent();
		
		m_vThumbGrid = (GridView)findViewById(R.id.gv_thumbnail_list);		
	
		// Without the extra, the default matches no case and the title stays as it is.
		int		nType			= intent.getIntExtra("THUMBNAIL_TYPE", 0xff);
		
		switch ( nType ) {
		case 1:
		case 19: setTitle(R.string.dm_slide_layout); break;
		}
		
		int	nCurrentPage	= intent.getIntExtra("THUMBNAIL_PAGE", 1);
		
		mThumbnailAdapter = new ThumbnailAdapter(this, mHandler, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT);
		mThumbnailAdapter.setCurrentPage(nCurrentPage);
		m_vThumbGrid.setAdapter(mThumbnailAdapter);
		
		m_vThumbGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				CMLog.d(LOG_CAT, "onItemClick = " + position);
				
				Intent	intent	= getIntent();
				// Grid positions start at 0 and pages at 1, so tapping the first cell returns 1.
				// The launching intent is reused, so its other extras go back too.
				intent.putExtra("THUMBNAIL_GOTO", position + 1);
				setResult(RESULT_OK, intent);
				
				finish();
			}
		});

		mEvInterface	= EvInterface.getInterface();
		
		mEvInterface.ISetListener(this, null, null, null, null, null);

		mTotalPageNum	= mEvInterface.IGetConfig().nTotalPages;
		
		// One adapter slot per page: a 12-page document gives 12 cells.
		for ( int i = 0; i < mTotalPageNum; i++ ) {
			mThumbnailAdapter.addPage();
		}

		// Converts back to a zero-based position for the grid.
		m_vThumbGrid.setSelection(nCurrentPage-1);
		mThumbnailAdapter.notifyDataSetChanged();
		// Started only after the adapter holds every page slot.
		mReqeustThread.start();
	}
	
	@Override
	protected void onDestroy() {
		
		CMLog.d(LOG_CAT, "onDestroy");
		// The worker sees this within one 100 ms sleep and leaves its loop; it is not interrupted.
		mFinish = true;
		
		super.onDestroy();
	}

	@Override
	public Bitmap GetThumbnailBitmap(int nPageNum, int w, int h) {
		
		Bitmap bitmap = null;
		
		// A zero size returns null and stores nothing in the adapter.
		if (w == 0 || h == 0) {
			return bitmap;
		}
		
		CMLog.d(LOG_CAT, "GetThumbnailBitmap Page = " + nPageNum + " Width = " + w + " Height = " + h);
		
		// RGB_565 uses 2 bytes per pixel, so a 100 by 100 thumbnail takes 20,000 bytes.
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		
		mThumbnailAdapter.setBitmap(nPageNum, bitmap);
		
		return bitmap;
	}

	@Override
	public void OnDrawThumbnailBitmap(final int nPageNum) {
		
		CMLog.d(LOG_CAT, "OnDrawThumbnailBitmap nRet PageNum = " + nPageNum);
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Adapter changes must be reported on the UI thread, which runOnUiThread ensures
				// whichever thread calls back.
				mThumbnailAdapter.notifyDataSetChanged();
				// Sending RECV clears mRequest, letting the worker take the next queued page.
				Message message = mHandler.obtainMessage(REQUEST_MSG_RECV);
				message.arg1 = nPageNum;
				mHandler.sendMessage(message);
			}
		});
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	// 사용하지 않는다.
	@Deprecated
	@Override
	public void OnPageMove(int nCurrentPage, int nTotalPage, int nErrorCode) { }
	@Deprecated
	public void OnTerminate() { }
	@Deprecated
	public void OnCloseDoc() { }
	@Deprecated
	public String OnGetResID(int nStrID) { return null; }
	@Deprecated
	public void OnFinalizeComplete() { }
	@Deprecated
	public void OnDrawBitmap(int nCallId, int bShowAutomap) { }		
	@Deprecated
	public Bitmap GetBitmap(int width, int height) { return null; }	
	@Deprecated
	public void OnProgressStart(int nType) { }
	@Deprecated
	public void OnProgress(int nType, int nCurrentValue) { }
	@Deprecated
	public void OnSearchMode(int nSearchType, int nCurrentPage, int nTotalPage, int nReplaceAllCount) { }	
	@Deprecated
	public void OnLoadFail(int nError) { }
	@Deprecated
	public void OnLoadComplete(String strWritePassword) { }		
	@Deprecated
	public void OnTextToSpeachString(String string) { }
	@Deprecated
	public void OnPrintMode(String data) { }
	@Deprecated
	public void OnPrintedCount(final int total) { }
	@Deprecated
	public Bitmap OnImagePlaceHolderDefaultImage() { return null; }
	///////////////////////////////////////////////////////////////////////////////////////////
	
	private class RequestHandler extends Handler {
		
		public RequestHandler() { }
		
		@Override
		public void handleMessage(Message msg) {
			
			if (msg != null) {
				CMLog.d(LOG_CAT, "RequestHandler - Code[" + msg.what + "] Page[" + msg.arg1 + "]");
				switch (msg.what) {
				case REQUEST_MSG_NONE:
					synchronized (mRequestList) {
						// Locked because the worker thread removes from the same list.
						mRequestList.add(msg.arg1);
					}
					break;
				case REQUEST_MSG_SEND:
					// Completion is signalled only through OnDrawThumbnailBitmap, which sends
					// RECV. Until then mRequest stays true and no other page is requested.
					mEvInterface.IThumbnail(4, 1, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, msg.arg1);
					break;
				case REQUEST_MSG_RECV:
					mRequest = false;
					break;
				}
			}
		}
	}
}
