/*
 * Shows an off-screen RGB_565 bitmap on a SurfaceView and keeps the engine told of the surface
 * size. getBitmap hands out the shared bitmap, reallocating it when the requested size differs,
 * and drawAllContents copies that bitmap onto the locked surface canvas. surfaceChanged notifies
 * the create listener on its first call; on later calls it records the new size, reports it to the
 * engine through changeScreenSize and redraws. A size mismatch found in getBitmap is queued to
 * mHandler, which calls changeScreenSize later, so mWidth, mHeight and mBitmap are shared between
 * those paths.
 */
package com.privenex.office.baseframe;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.EvInterface;

public class EvContentView extends SurfaceView implements SurfaceHolder.Callback {
	private final String LOG_CAT = "FreeDrawContentView";

	protected SurfaceHolder mSurfaceHolder;
	/**
	 * Set true by the first surfaceChanged, which routes that call to the listener; later calls
	 * take the resize branch.
	 */
	protected boolean bSurfaceCreated = false;
	/**
	 * Written only by the later-call branch of surfaceChanged, so both stay 0 until the surface
	 * changes a second time.
	 */
	protected int mWidth = 0, mHeight = 0;
	protected static final int SCREEN_SIZE_MISMATCH = 0;

	/**
	 * Owned by this view: replaced by getBitmap, released by destory.
	 */
	protected Bitmap mBitmap = null;
	protected Canvas mCanvas;
	protected Renderer mRenderThread;

	public interface OnContentCreateListener {
		public void onContentCreated(int width, int height);
	}

	protected OnContentCreateListener mCreateListener = null;
	public void setOnContentCreateListener(OnContentCreateListener listener) {
		mCreateListener = listener;
	}

	/**
	 * Logging reads mBitmap, so a null bitmap throws here and the catch swallows it, letting the
	 * engine call below still run.
	 */
	protected void changeScreenSize() {
		try {
			CMLog.d(LOG_CAT, "Oops!! bitmap sizes are different"
					+ " mWidth=" + mWidth
					+ " mHeight=" + mHeight
					+ " bitmapW="
					+ mBitmap.getWidth()
					+ " bitmapH="
					+ mBitmap.getHeight());
		}
		catch (NullPointerException e) {
		}

		// The engine gets 1 for landscape and 0 for any other orientation, plus the recorded size;
		// a zero height skips the call.
		boolean bLandScape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? true : false;

		if (mHeight > 0)
			EvInterface.getInterface().IChangeScreen(bLandScape ? 1 : 0, mWidth, mHeight);
	}

	public EvContentView(Context context) {
		this(context, null);
	}

	public EvContentView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void destory() {
		if ( mBitmap != null ) {
			mBitmap.recycle();
			mBitmap = null;
		}
	}

	public EvContentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		bSurfaceCreated = false;
	}

	static final boolean USE_RENDER_THREAD = false;

	/**
	 * Example: recorded 1080x1800 and a request for 1080x1920 queues a mismatch message and
	 * replaces the bitmap with a new 1080x1920 one; the engine update runs later on the handler's
	 * looper rather than inside this call.
	 */
	public Bitmap getBitmap(int aScreenWidth, int aScreenHeight) {
		if (mWidth != aScreenWidth || mHeight != aScreenHeight)
			mHandler.sendEmptyMessage(SCREEN_SIZE_MISMATCH);

		if( mBitmap == null
		|| (mBitmap.getWidth() != aScreenWidth || mBitmap.getHeight() != aScreenHeight)) {
			if( mBitmap != null ) {
				mBitmap.recycle();
				mBitmap = null;
			}
			mBitmap = Bitmap.createBitmap( aScreenWidth, aScreenHeight, Bitmap.Config.RGB_565 );
		}
		
		return mBitmap;
	}

	/**
	 * This is called to paint all contents to Surface 
	 */

	
	public void drawAllContents() {
		
		Canvas canvas = null;
		try {
			// Locks on the holder, the same lock Renderer takes, so the two never draw at once.
			synchronized (mSurfaceHolder) {
				canvas = mSurfaceHolder.lockCanvas();

				if (canvas != null) {
					onDraw(canvas);
				}
			}
		}
		catch (NullPointerException e) {
			// finally 에서 unlockCanvasAndPost 처리함.
			return;
		}
		finally {
			// Only a canvas that was actually locked may be posted back.
			if (canvas != null)
				mSurfaceHolder.unlockCanvasAndPost(canvas);
		}
	}

	/**
	 * Redraws through onDraw about every 10 ms while _run is true; setRunning(false) ends the loop
	 * after the current frame.
	 */
	class Renderer extends Thread {

		private boolean _run = false;
		private SurfaceHolder _surfaceHolder;
		private EvContentView _view;

		Renderer(SurfaceHolder surfaceHolder, EvContentView view) {
			_surfaceHolder = surfaceHolder;
			_view = view;
		}

		public void setRunning(boolean run) {
			_run = run;
		}

		@Override
		public void run() {
			Canvas c;

			while (_run) {
				c = null;

				try {
					c = _surfaceHolder.lockCanvas(null);

					synchronized (_surfaceHolder) {
						_view.onDraw(c);
					}
				}
				finally {
					if (c != null)
						_surfaceHolder.unlockCanvasAndPost(c);
				}

				try {
					sleep(10);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Draws at the origin without scaling; a NullPointerException, such as from a null canvas
	 * handed in by Renderer, is swallowed and that frame draws nothing.
	 */
	protected void onDraw(Canvas canvas) {
		try {
			canvas.drawBitmap(mBitmap, 0, 0, null);
		} catch ( NullPointerException e ) {
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (!bSurfaceCreated) {
			bSurfaceCreated = true;
			CMLog.d(LOG_CAT, "surfaceChanged width=" + width + " height=" + height);
			if (mCreateListener != null)
				mCreateListener.onContentCreated(width, height);
		}
		else {
			CMLog.d(LOG_CAT, "surfaceChanged width=" + width + " height=" + height);

			if (mWidth != width || mHeight != height) {
				mWidth = width;
				mHeight = height;
				changeScreenSize();
			}
		}
		// Each size change, first or later, ends with a full repaint.
		drawAllContents();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		CMLog.d(LOG_CAT, "surfaceCreated");
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		CMLog.d(LOG_CAT, "surfaceDestroyed");
	}

	protected final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case SCREEN_SIZE_MISMATCH:
				// A zero size means no later surfaceChanged has recorded one yet, so there is
				// nothing to report.
				if (mWidth != 0 && mHeight != 0)
					changeScreenSize();

				break;
			}
			super.handleMessage(msg);
		}
	};
}
