package com.privenex.office.common;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.EditorUtil;

/**
 * The label that shows the page number ("3 / 12") or the zoom rate ("150%") over the bottom of
 * the document for a moment after a page move or a zoom (UxDocViewerBase.showPageNumber and
 * showZoomRate). UxSurfaceView draws it over the document while it is shown.
 */
public class UxPageInfo {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_PAGE = 1;
	public static final int TYPE_ZOOM = 2;

	private static final long SHOW_TIME = 1500;

	private final Activity mActivity;
	private final UxSurfaceView mSurfaceView;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mType = TYPE_NONE;

	private final Runnable mHideRunnable = new Runnable() {
		@Override
		public void run() {
			mType = TYPE_NONE;
			mSurfaceView.drawAllContents();
		}
	};

	public UxPageInfo(Activity a_oActivity, UxSurfaceView a_oSurfaceView) {
		mActivity = a_oActivity;
		mSurfaceView = a_oSurfaceView;
		float density = a_oActivity.getResources().getDisplayMetrics().density;
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(16 * density);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mBackPaint.setColor(0xB0303030);
	}

	/** Shows the page number (type 1) or the zoom rate (type 2), and hides it again later. */
	public void setPageInfoTimer(int a_nType) {
		mHandler.removeCallbacks(mHideRunnable);
		mType = a_nType;
		mSurfaceView.drawAllContents();
		mHandler.postDelayed(mHideRunnable, SHOW_TIME);
	}

	public void killPageInfoTimer() {
		mHandler.removeCallbacks(mHideRunnable);
		mType = TYPE_NONE;
	}

	public boolean isShowing() {
		return mType != TYPE_NONE;
	}

	/** The text shown now, or null while nothing is shown or the engine has no page yet. */
	public String getText() {
		CoCoreFunctionInterface oCore = CoCoreFunctionInterface.getInstance();
		if (mType == TYPE_PAGE) {
			int nCurPage = oCore.getCurrentPageIndex();
			int nTotalPage = oCore.getPageCount();
			if (nCurPage <= 0 || nTotalPage <= 0)
				return null;
			return nCurPage + " / " + nTotalPage;
		}
		if (mType == TYPE_ZOOM) {
			// The engine keeps the ratio in hundredths of a percent.
			String strRate = Integer.toString(oCore.getCurrentZoomRatio() / 100);
			String strLanguage = mActivity.getResources().getConfiguration().locale.getLanguage();
			return EditorUtil.isRtolLocaleType(strLanguage) ? "%" + strRate : strRate + "%";
		}
		return null;
	}

	public void draw(Canvas a_oCanvas, int a_nWidth, int a_nHeight) {
		String strText = getText();
		if (strText == null)
			return;
		float textWidth = mTextPaint.measureText(strText);
		float pad = mTextPaint.getTextSize() * 0.6f;
		float bottom = a_nHeight - mTextPaint.getTextSize() * 2;
		RectF rect = new RectF(a_nWidth / 2f - textWidth / 2 - pad, bottom - mTextPaint.getTextSize() - pad,
				a_nWidth / 2f + textWidth / 2 + pad, bottom + pad);
		a_oCanvas.drawRoundRect(rect, pad, pad, mBackPaint);
		a_oCanvas.drawText(strText, a_nWidth / 2f, bottom - mTextPaint.descent() / 2, mTextPaint);
	}
}
