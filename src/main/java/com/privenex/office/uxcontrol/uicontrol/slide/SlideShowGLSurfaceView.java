/*
 * Hosts the OpenGL slide show. It picks the GLES client version the device supports, installs a
 * SlideShowGLRenderer that renders only on request, and passes surface create, resize and destroy
 * events to a listener. drawAllContents checks three things: the renderer status, the ready flag
 * set by the engine, and whether the engine reports a running show. From these it either requests
 * a frame or asks the engine to continue.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.privenex.common.CoLog;
import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.CoCoreFunctionInterface;

public class SlideShowGLSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback {

	private final String LOG_CAT = "SlideShowGLSurfaceView";
	private final SurfaceHolder mSurfaceHolder;

	private boolean bSurfaceCreated = false;

	public SlideShowGLRenderer myRenderer = null;
	private SlideShowGLSurfaceViewListener mListener;

	boolean mbReadySlideshow = false;

	private int mWidth = 0;
	private int mHeight = 0;

	public interface SlideShowGLSurfaceViewListener {
		public void onSurfaceCreated(int width, int height);

		public void onSurfaceChanged(int width, int height);

		public void onSurfaceDestroyed();
	}

	public SlideShowGLSurfaceView(Context context) {
		this(context, null);
	}

	public SlideShowGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSurfaceHolder = getHolder();

		mSurfaceHolder.addCallback(this);

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		CMLog.e("ssy79", "reqGlEsVersion : [" + info.reqGlEsVersion + "]");
		// reqGlEsVersion holds the major version in its upper 16 bits, so 0x30000 is 3.0. Devices
		// below that get a version 2 context.
		if (info.reqGlEsVersion >= 0x30000) {
			setEGLContextClientVersion(3);
		} else {
			setEGLContextClientVersion(2);
		}

		myRenderer = new SlideShowGLRenderer(context);
		setRenderer(myRenderer);

		// This must come after setRenderer. Frames are then produced only through requestRender,
		// which drawAllContents issues.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		bSurfaceCreated = false;
	}

	public void setSlideShowSurfaceViewListener(SlideShowGLSurfaceViewListener listener) {
		mListener = listener;
	}

	public void drawAllContents() {

		// Nothing happens until a command has moved the renderer past INIT and
		// setSlideShowReadyFromEngine has been called.
		if (myRenderer.mStatus != SlideShowGLRenderer.SlideShowStatus.INIT && mbReadySlideshow) {
			
			// In CONTINUE with no running show, the engine is asked to continue instead of
			// rendering. START renders even before the engine reports a show.
			if(myRenderer.mStatus == SlideShowGLRenderer.SlideShowStatus.CONTINUE && !CoCoreFunctionInterface.getInstance().isSlideShow()) {
				CoCoreFunctionInterface.getInstance().slideShowContinue();
			} else if(CoCoreFunctionInterface.getInstance().isSlideShow() || myRenderer.mStatus == SlideShowGLRenderer.SlideShowStatus.START){
				requestRender();
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.surfaceChanged(holder, format, width, height);

		// The first call counts as creation, because the flag is set only here. A later call with
		// a new size is reported as a resize and returns without drawing. A call with the same
		// size falls through to drawAllContents.
		if (!bSurfaceCreated) {
			CoLog.d(LOG_CAT, "surfaceChanged_create width=" + width + ", height=" + height);

			if (mListener != null) {
				mListener.onSurfaceCreated(width, height);
			}

			mWidth = width;
			mHeight = height;

			bSurfaceCreated = true;

		} else if ((mWidth != width || mHeight != height)) {

			CoLog.d(LOG_CAT, "surfaceChanged_resize width=" + width + ", height=" + height);

			if (mListener != null) {
				mListener.onSurfaceChanged(width, height);
			}

			mWidth = width;
			mHeight = height;

			return;
		}

		drawAllContents();

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		// There is no null check here, so mListener must be set before the surface is destroyed.
		mListener.onSurfaceDestroyed();
	}

	public void setSlideShowReadyFromEngine() {
		mbReadySlideshow = true;
	}
}
