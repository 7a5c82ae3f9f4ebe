/*
 * Runs an engine-rendered slide show on the GLSurfaceView render thread as a small state machine.
 * onStartSlideShow and onPlaySlideShow set a pending command. The next onDrawFrame turns that
 * command into one listener call, moves to CONTINUE and records the engine page. Later frames keep
 * calling onContinue. The mbGLSync flag is set while a command is pending, and it lets
 * onSurfaceChanged pass a new surface size to the engine.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.privenex.common.CoLog;
import com.privenex.office.evengine.CoCoreFunctionInterface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SlideShowGLRenderer implements GLSurfaceView.Renderer {

	private final String LOG_CAT = "SlideShowGLRenderer";

	public class SlideShowStatus {
		public static final int INIT = 0;
		public static final int START = 1;
		public static final int PREV_PLAY = 2;
		public static final int NEXT_PLAY = 3;
		public static final int PAGE_PLAY = 4;
		public static final int CONTINUE = 5;
	}

	/**
	 * SlideShowGLSurfaceView.drawAllContents reads this to decide whether to request a frame or
	 * ask the engine to continue.
	 */
	public int mStatus = SlideShowStatus.INIT;

	private int mWidth;
	private int mHeight;
	/**
	 * Target page for PAGE_PLAY. Every onPlaySlideShow call resets it to 1.
	 */
	private int mPage = 1;
	/**
	 * The engine page index captured after each command. CONTINUE frames compare against it to
	 * detect a page change.
	 */
	private int mCurPage;
	private Object mSyncLock;

	private SlideShowGLRendererListener mListener;
	private boolean mbGLSync = false;

	public interface SlideShowGLRendererListener {
		public void onStart(int width, int height);

		public void onPlay(int type, int nPage);

		public void onContinue();
		
		public void onUpdateSeekBar();
	}

	public SlideShowGLRenderer(Context context) {
		mSyncLock = new Object();
	}

	public void setSlideShowGLRendererListener(SlideShowGLRendererListener listener) {
		mListener = listener;
	}

	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
	}

	public void onSurfaceChanged(GL10 unused, int width, int height) {

		// A size change is stored and sent to the engine only while mbGLSync is true. Otherwise
		// mWidth and mHeight keep the values from onStartSlideShow.
		if (mWidth != width || mHeight != height) {
			if (mbGLSync) {
				mWidth = width;
				mHeight = height;

				synchronized (mSyncLock) {
					CoCoreFunctionInterface.getInstance().setPPTSlideGLSync(true);
				}
			}
		}
	}

	public void onDrawFrame(GL10 unused) {

		CoLog.d(LOG_CAT, "onDrawFrame - start");

		// mListener must be set before the first START frame. Each command branch makes its
		// listener call once and then moves to CONTINUE, so the call is not repeated on the next
		// frame.
		if (mStatus == SlideShowStatus.START) {

			CoLog.d(LOG_CAT, "onDrawFrame - Slide Show Start");

			mListener.onStart(mWidth, mHeight);
			mStatus = SlideShowStatus.CONTINUE;
			mCurPage = CoCoreFunctionInterface.getInstance().getCurrentPageIndex();

		} else if (mStatus == SlideShowStatus.PREV_PLAY) {

			CoLog.d(LOG_CAT, "onDrawFrame - Slide Show Prev Play");

			// The play types passed on (1, 2 and 5) are the same nPlayType values that
			// onPlaySlideShow maps to these states.
			mListener.onPlay(1, 0);
			mStatus = SlideShowStatus.CONTINUE;
			mCurPage = CoCoreFunctionInterface.getInstance().getCurrentPageIndex();
		} else if (mStatus == SlideShowStatus.NEXT_PLAY) {

			CoLog.d(LOG_CAT, "onDrawFrame - Slide Show Next Play");

			mListener.onPlay(2, 0);
			mStatus = SlideShowStatus.CONTINUE;
			mCurPage = CoCoreFunctionInterface.getInstance().getCurrentPageIndex();

		} else if (mStatus == SlideShowStatus.PAGE_PLAY) {

			CoLog.d(LOG_CAT, "onDrawFrame - Slide Show Page Play");

			mListener.onPlay(5, mPage);
			mStatus = SlideShowStatus.CONTINUE;
			mCurPage = CoCoreFunctionInterface.getInstance().getCurrentPageIndex();

		} else if (mStatus == SlideShowStatus.CONTINUE) {

			CoLog.d(LOG_CAT, "onDrawFrame - Slide Show Continue");

			mListener.onContinue();
			
			// mCurPage is refreshed only by a command, so once the engine page differs,
			// onUpdateSeekBar fires on every CONTINUE frame.
			if (mCurPage != CoCoreFunctionInterface.getInstance().getCurrentPageIndex()) {
				mListener.onUpdateSeekBar();
			}
		}

		// After any command frame the status is CONTINUE, so the flag is cleared. It is set here
		// only when no command has run and the status is still INIT.
		if (mStatus == SlideShowStatus.CONTINUE) {
			setbGLSync(false);
		} else {
			setbGLSync(true);
		}

		CoLog.d(LOG_CAT, "onDrawFrame - end");
	}

	public void onStartSlideShow(int width, int height) {

		mStatus = SlideShowStatus.START;
		mWidth = width;
		mHeight = height;
	}

	/**
	 * Any nPlayType other than 1, 2 or 5 only resets mPage and sets mbGLSync, leaving mStatus
	 * unchanged.
	 */
	public void onPlaySlideShow(int nPlayType, int nPage) {
		mPage = 1;
		setbGLSync(true);
		if (nPlayType == 1) {
			mStatus = SlideShowStatus.PREV_PLAY;
		} else if (nPlayType == 2) {
			mStatus = SlideShowStatus.NEXT_PLAY;
		} else if (nPlayType == 5) {
			mStatus = SlideShowStatus.PAGE_PLAY;
			mPage = nPage;
		}
	}

	public void setbGLSync(boolean bGLSync) {
		mbGLSync = bGLSync;
	}
}
