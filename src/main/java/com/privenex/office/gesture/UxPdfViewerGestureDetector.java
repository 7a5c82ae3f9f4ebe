package com.privenex.office.gesture;

import android.view.MotionEvent;
import android.view.View;

import com.privenex.office.common.EvViewerObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UxDocViewerBase;

/**
 * The detector of a PDF: a viewer detector that also tells its scroll listener whenever the page
 * is dragged or flung, so that annotation popups can follow or close.
 */
public class UxPdfViewerGestureDetector extends UxViewerGestureDetector {
	public interface OnScrollListener {
		public void onScroll();
	}

	private OnScrollListener mScrollListener;

	public UxPdfViewerGestureDetector(UxDocViewerBase a_activity, View a_view, EvViewerObjectProc a_objectProc, OnGestureDetectEventListener a_listener) {
		super(a_activity, a_view, a_objectProc, a_listener);
	}

	public void setOnScrollListener(OnScrollListener a_oListener) {
		mScrollListener = a_oListener;
	}

	@Override
	public boolean onTouchDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (mScrollListener != null)
			mScrollListener.onScroll();
		return super.onTouchDrag(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (mScrollListener != null)
			mScrollListener.onScroll();
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
