/*
 * Shows a software-rendered slide show by copying one shared bitmap onto a SurfaceView. getBitmap
 * gives the caller a bitmap of the requested screen size, replacing it when the size differs, and
 * reports a mismatch with the surface through mHandler. The caller fills the bitmap, and
 * drawAllContents copies it to the surface. The first surfaceChanged is reported as creation and
 * later size changes as resizes. After EnableEndMode, no more bitmaps are handed out.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.common.CoLog;

public class SlideShowSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	
	protected static final int SCREEN_SIZE_MISMATCH = 0;
	private final String LOG_CAT = "SlideShowSurfaceView";	
	private final SurfaceHolder mSurfaceHolder;
	
	private boolean bSurfaceCreated = false;
	
	/**
	 * This view owns the bitmap and recycles it in destory and whenever getBitmap replaces it.
	 * Callers must not keep a returned bitmap across a size change.
	 */
	protected Bitmap mBitmap = null;
	private SlideShowSurfaceViewListener mListener;
	
	private int mWidth = 0;
	private int mHeight = 0;
	
	protected Context m_oContext;
	private boolean mEnterEndMode = false;

	public interface SlideShowSurfaceViewListener{
		public void onSurfaceCreated(int width, int height);
		public void onSurfaceChanged(int width, int height);
		public void onSurfaceDestroy();
	}
	
	public SlideShowSurfaceView(Context context) {
		this(context, null);
	}
	
	public SlideShowSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SlideShowSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		
		bSurfaceCreated = false;
		
		m_oContext = context;
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SlideShowSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		mSurfaceHolder = getHolder();
		mSurfaceHolder.addCallback(this);
		
		bSurfaceCreated = false;
		
		m_oContext = context;
	}
	
	public void setSlideShowSurfaceViewListener(SlideShowSurfaceViewListener listener){
		mListener = listener;
	}	
		
	
	
	public void destory(){
		if(mBitmap != null){
			mBitmap.recycle();
			mBitmap = null;
		}
	}
	
	
	public void EnableEndMode(){
		mEnterEndMode = true;
	}
		
	
	public Bitmap  getBitmap(int aScreenWidth, int aScreenHeight) {
		// Once end mode is entered, no bitmap is handed out any more
		if(mEnterEndMode)
			return null;

		Bitmap ret = null;
		// A width or height of zero or less returns the current bitmap unchanged, which may be
		// null.
		if(aScreenWidth <= 0 || aScreenHeight <= 0){
			return mBitmap;
		}
		// For example, a 1280x720 bitmap asked for at 1920x1080 is recycled and replaced. A
		// request matching its size returns it as is.
		if(mBitmap == null  ||  (mBitmap.getWidth() != aScreenWidth  ||  mBitmap.getHeight() != aScreenHeight)){
			// The message is sent only when the request also differs from the last surface size.
			// The handler then only logs the two sizes.
			if(mWidth != aScreenWidth  ||   mHeight!=aScreenHeight){
				mHandler.sendEmptyMessage(SlideShowSurfaceView.SCREEN_SIZE_MISMATCH);
			}
			
			if(mBitmap != null){
				mBitmap.recycle();
				mBitmap = null;
			}
			
			try{
				// RGB_565 stores two bytes per pixel with no alpha channel, half the memory of
				// ARGB_8888.
				mBitmap = Bitmap.createBitmap(aScreenWidth, aScreenHeight, Bitmap.Config.RGB_565);
						
			}catch(OutOfMemoryError E){
				// By this point the old bitmap is already recycled, so null is returned. mBitmap
				// stays null until a later call succeeds.
				mBitmap = null;
			}finally{
				ret = mBitmap;
			}
		}else{
			ret = mBitmap;
		}
		
		return ret;
	}
	
	public void drawAllContents() {
		
		Canvas canvas = null;
		try {
			// Locking on the holder keeps draws from different threads apart. A null mBitmap makes
			// drawBitmap throw a NullPointerException, which is caught so the frame is skipped.
			// The finally block still posts any locked canvas.
			synchronized (mSurfaceHolder) {
				canvas = mSurfaceHolder.lockCanvas();
				
				if (canvas != null) {
					canvas.drawBitmap(mBitmap, 0, 0, null);
				}
			}
		} catch (NullPointerException e) {
			
		} finally {
			if (canvas != null) {
				mSurfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}	
	@Override
	protected void onDraw(Canvas canvas) {
		try{
			// A null mBitmap here also throws a NullPointerException, which is caught so nothing
			// is drawn.
			canvas.drawBitmap(mBitmap, 0, 0, null);
		} catch(NullPointerException e) {}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
		// Only the first call and calls with an unchanged size redraw the current bitmap. A resize
		// returns after telling the listener, and the next draw is left to the caller.
		if(!bSurfaceCreated) {
			CoLog.d(LOG_CAT, "surfaceChanged_create width=" + width + ", height=" + height);
			
			if( mListener != null )
				mListener.onSurfaceCreated(width, height);
			
			mWidth = width;
			mHeight = height;			
			bSurfaceCreated = true;
		} else if((mWidth != width || mHeight != height)) {
			CoLog.d(LOG_CAT, "surfaceChanged_resize width=" + width + ", height=" + height);
			
			if( mListener != null )
				mListener.onSurfaceChanged(width, height);
			
			mWidth = width;
			mHeight = height;

			return;
		}

		drawAllContents();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {		
		CoLog.d(LOG_CAT, "surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		CoLog.d(LOG_CAT, "surfaceDestroyed");
	}
	
	/**
	 * The no-argument Handler constructor ties this handler to the thread that built the view.
	 * SCREEN_SIZE_MISMATCH logs the sizes only when the surface size is known and a bitmap exists.
	 */
	protected final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case SCREEN_SIZE_MISMATCH:
                {
                	Bitmap bitmap = mBitmap;
                	if(mWidth != 0  &&  mHeight !=0  &&  bitmap != null){
	                	CoLog.d(LOG_CAT, "bitmap sizes are different " +
	            				 		 "mWidth=" + mWidth +  " mHeight=" + mHeight +
	            				 		 " bitmapW=" + bitmap.getWidth() + " bitmapH=" + bitmap.getHeight());
                	}
                }
                    break;
                default:
                    break;
             }
            super.handleMessage(msg);
        }
    };	
}
