package com.privenex.office.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.uxcontrol.customwidget.OnKeyPreImeListener;

import java.util.ArrayList;

/**
 * The surface a document is drawn on. The engine renders into the bitmap it asks for
 * (getBitmap), or into an enlarged bitmap and separate blocks while a zoom gesture runs (ext and
 * block bitmaps); drawAllContents() puts that on the screen with the caret, the selection of the
 * object handler and the ruler's guide line over it.
 * The first time the surface has a size, the open-document listener is told that the document
 * can be opened; later size changes go to the engine and to the surface-changed listeners.
 * The view is a text editor for the IME: typing arrives in its Editable and is handed to the
 * gesture detector, which sends it to the engine.
 */
public class UxSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	public interface OnSurfaceChangedListener {
		public void onSurfaceChanged(boolean a_bHorizontal, int a_nWidth, int a_nHeight);
	}

	public interface OpenDocumentListener {
		public void onReadyToOpenDocument();
	}

	public final Object mSyncObject = new Object();
	public int m_nCallBackID = 0xffff;
	public int m_nWidth = 0;
	public int m_nHeight = 0;

	/** Any message redraws the surface (for instance after the locale changed). */
	public final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			drawAllContents();
		}
	};

	private final CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	private final ArrayList<OnSurfaceChangedListener> mSurfaceChangedListeners = new ArrayList<OnSurfaceChangedListener>();
	private OpenDocumentListener mOpenDocumentListener;
	private OnKeyPreImeListener m_oOnKeyPreImeListener;
	private UxGestureDetector mGestureDetector;
	private EvObjectProc mObjectHandler;
	private boolean mReadyToOpen = false;

	// rendering
	private Bitmap mBitmap;
	private Bitmap mExtBitmap;
	private boolean mExtBitmapFlag = false;
	private final Rect mExtSrcRect = new Rect();
	private final Rect mExtDstRect = new Rect();
	private final Rect mZoomSrcRect = new Rect();
	private final Rect mZoomDstRect = new Rect();
	private boolean mZoomRectSet = false;
	private boolean mBlockFrameFlag = false;
	private final SparseArray<Bitmap> mBlockBitmaps = new SparseArray<Bitmap>();
	private final SparseArray<Rect[]> mBlockOffsets = new SparseArray<Rect[]>();
	private int mDrawingLock = 0;
	private boolean mShowIndicators = true;
	private UxPageInfo mPageInfo;

	// decorations
	private boolean mCaret = false;
	private int mRulerGuideLine = -1;
	private final Paint mCaretPaint = new Paint();
	private final Paint mGuidePaint = new Paint();

	// modes
	private int mDocExtensionType = 0;
	private int mHeaderFooterEditMode = 0;
	private boolean mPenDrawingMode = false;

	// text input
	private final Editable mEditable = Editable.Factory.getInstance().newEditable("");
	private EvInputConnection mInputConnection;
	private boolean mEditableClear = false;
	private boolean mForceClear = false;
	int mBatchEditNesting = 0;

	public UxSurfaceView(Context context) {
		this(context, null);
	}

	public UxSurfaceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UxSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getHolder().addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setClickable(true);
		setLongClickable(true);
		mCaretPaint.setColor(Color.BLACK);
		mGuidePaint.setColor(Color.GRAY);
		mGuidePaint.setStyle(Paint.Style.STROKE);
		mGuidePaint.setPathEffect(new DashPathEffect(new float[] { 6, 6 }, 0));
		Selection.setSelection(mEditable, 0);
		mEditable.setSpan(new ChangeWatcher(), 0, 0, Spannable.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spannable.SPAN_PRIORITY_SHIFT));
	}

	// ----- listeners ----------------------------------------------------------------------------

	public void setOpenDocumentListener(OpenDocumentListener a_oListener) {
		mOpenDocumentListener = a_oListener;
	}

	public void setOnSurfaceChangedListener(OnSurfaceChangedListener a_oListener) {
		if (!mSurfaceChangedListeners.contains(a_oListener))
			mSurfaceChangedListeners.add(a_oListener);
	}

	public void removeOnSurfaceChangedListener(OnSurfaceChangedListener a_oListener) {
		mSurfaceChangedListeners.remove(a_oListener);
	}

	public void setOnKeyPreImeListener(OnKeyPreImeListener a_oListener) {
		m_oOnKeyPreImeListener = a_oListener;
	}

	public void setGestureHandler(UxGestureDetector a_oDetector) {
		mGestureDetector = a_oDetector;
	}

	public UxGestureDetector getGestureDetector() {
		return mGestureDetector;
	}

	public void setObjectHandler(EvObjectProc a_oHandler) {
		mObjectHandler = a_oHandler;
	}

	// ----- surface ------------------------------------------------------------------------------

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		drawAllContents();
	}

	/**
	 * The first size opens the document; a later one is handed to the engine once the document
	 * has loaded (a change during loading is replayed by the viewer afterwards) and to the
	 * listeners.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (width <= 0 || height <= 0)
			return;
		m_nWidth = width;
		m_nHeight = height;
		if (!mReadyToOpen) {
			mReadyToOpen = true;
			if (mOpenDocumentListener != null)
				mOpenDocumentListener.onReadyToOpenDocument();
			return;
		}
		Context context = getContext();
		if (context instanceof UxDocViewerBase && ((UxDocViewerBase) context).m_bLoadCompleted) {
			int nLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
			m_oCoreInterface.changeScreen(nLandscape, width, height);
		}
		for (OnSurfaceChangedListener l : new ArrayList<OnSurfaceChangedListener>(mSurfaceChangedListeners))
			l.onSurfaceChanged(width > height, width, height);
		drawAllContents();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	/** The bitmap the engine draws the screen into, kept at the requested size. */
	public Bitmap getBitmap(int a_nWidth, int a_nHeight) {
		synchronized (mSyncObject) {
			if (mBitmap == null || mBitmap.getWidth() != a_nWidth || mBitmap.getHeight() != a_nHeight) {
				if (mBitmap != null)
					mBitmap.recycle();
				mBitmap = Bitmap.createBitmap(Math.max(a_nWidth, 1), Math.max(a_nHeight, 1), Bitmap.Config.RGB_565);
			}
			return mBitmap;
		}
	}

	// zoom gesture bitmaps

	public void setExtBitmapFlag(boolean a_bFlag) {
		mExtBitmapFlag = a_bFlag;
	}

	public Bitmap getExtBitmap(int a_nWidth, int a_nHeight, int a_nZoomLevel) {
		synchronized (mSyncObject) {
			if (mExtBitmap == null || mExtBitmap.getWidth() != a_nWidth || mExtBitmap.getHeight() != a_nHeight) {
				ReleaseExtBitmap();
				mExtBitmap = Bitmap.createBitmap(a_nWidth, a_nHeight, Bitmap.Config.RGB_565);
			}
			return mExtBitmap;
		}
	}

	public void ReleaseExtBitmap() {
		synchronized (mSyncObject) {
			if (mExtBitmap != null) {
				mExtBitmap.recycle();
				mExtBitmap = null;
			}
		}
	}

	/** Which part of the ext bitmap (src) goes where on the screen (dst). */
	public void setExtZoomRect(Rect a_oSrc, Rect a_oDst, int a_nZoomLevel) {
		mExtSrcRect.set(a_oSrc);
		mExtDstRect.set(a_oDst);
	}

	/** Which part of the screen bitmap (src) is stretched where (dst) while zooming. */
	public void setZoomRect(Rect a_oSrc, Rect a_oDst) {
		mZoomSrcRect.set(a_oSrc);
		mZoomDstRect.set(a_oDst);
		mZoomRectSet = !a_oSrc.isEmpty() && !a_oDst.isEmpty();
	}

	public void setBlockFrameFlag(boolean a_bFlag) {
		mBlockFrameFlag = a_bFlag;
	}

	public Bitmap getBlockBitmap(int a_nEventId, int a_nWidth, int a_nHeight) {
		synchronized (mSyncObject) {
			Bitmap bitmap = mBlockBitmaps.get(a_nEventId);
			if (bitmap == null || bitmap.getWidth() != a_nWidth || bitmap.getHeight() != a_nHeight) {
				if (bitmap != null)
					bitmap.recycle();
				bitmap = Bitmap.createBitmap(a_nWidth, a_nHeight, Bitmap.Config.RGB_565);
				mBlockBitmaps.put(a_nEventId, bitmap);
			}
			return bitmap;
		}
	}

	/** Where a block bitmap goes: its clip inside the block, moved by the offset. */
	public boolean UpdateBlockOffset(int a_nEventId, Point a_oStart, Point a_oEnd, Rect a_oClip, Rect a_oOffset) {
		synchronized (mSyncObject) {
			if (mBlockBitmaps.get(a_nEventId) == null)
				return false;
			Rect src = new Rect(a_oClip);
			Rect dst = new Rect(a_oClip);
			dst.offset(a_oOffset.left, a_oOffset.top);
			mBlockOffsets.put(a_nEventId, new Rect[] { src, dst });
			return true;
		}
	}

	public void freeBlockBitmaps() {
		synchronized (mSyncObject) {
			for (int i = 0; i < mBlockBitmaps.size(); i++)
				mBlockBitmaps.valueAt(i).recycle();
			mBlockBitmaps.clear();
			mBlockOffsets.clear();
		}
	}

	// ----- drawing ------------------------------------------------------------------------------

	/** Holds the screen still, as while the document is switched; releaseDrawing() draws again. */
	public void lockDrawing() {
		mDrawingLock++;
	}

	public void releaseDrawing() {
		if (mDrawingLock > 0)
			mDrawingLock--;
		drawAllContents();
	}

	public void showIndicators() {
		mShowIndicators = true;
		drawAllContents();
	}

	public void hideIndicators() {
		mShowIndicators = false;
		drawAllContents();
	}

	public void setCaret(boolean a_bShow) {
		mCaret = a_bShow;
	}

	/** -1 removes the line. */
	public void setRulerGuideLinePosition(int a_nX) {
		mRulerGuideLine = a_nX;
	}

	public void drawAllContents() {
		if (mDrawingLock > 0)
			return;
		SurfaceHolder holder = getHolder();
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			if (canvas != null)
				drawContents(canvas);
		} finally {
			if (canvas != null)
				holder.unlockCanvasAndPost(canvas);
		}
	}

	private void drawContents(Canvas canvas) {
		synchronized (mSyncObject) {
			if (mExtBitmapFlag && mExtBitmap != null) {
				canvas.drawColor(Color.LTGRAY);
				canvas.drawBitmap(mExtBitmap, mExtSrcRect, mExtDstRect, null);
			} else if (mBlockFrameFlag && mBlockOffsets.size() > 0) {
				canvas.drawColor(Color.LTGRAY);
				for (int i = 0; i < mBlockOffsets.size(); i++) {
					Bitmap bitmap = mBlockBitmaps.get(mBlockOffsets.keyAt(i));
					Rect[] r = mBlockOffsets.valueAt(i);
					if (bitmap != null)
						canvas.drawBitmap(bitmap, r[0], r[1], null);
				}
			} else if (mBitmap != null) {
				if (mZoomRectSet)
					canvas.drawBitmap(mBitmap, mZoomSrcRect, mZoomDstRect, null);
				else
					canvas.drawBitmap(mBitmap, 0, 0, null);
			} else {
				canvas.drawColor(Color.WHITE);
			}
		}
		if (mCaret) {
			EV.CARET_INFO caret = m_oCoreInterface.getCaretInfo();
			if (caret != null && caret.bCaret == 1)
				canvas.drawRect(caret.nX, caret.nY, caret.nX + Math.max(caret.nWidth, 2), caret.nY + caret.nHeight, mCaretPaint);
		}
		if (mShowIndicators && mObjectHandler != null)
			mObjectHandler.draw(canvas);
		if (mRulerGuideLine >= 0)
			canvas.drawLine(mRulerGuideLine, 0, mRulerGuideLine, getHeight(), mGuidePaint);
		if (mPageInfo != null && mPageInfo.isShowing())
			mPageInfo.draw(canvas, getWidth(), getHeight());
	}

	public void setPageInfo(UxPageInfo a_oPageInfo) {
		mPageInfo = a_oPageInfo;
	}

	// ----- modes --------------------------------------------------------------------------------

	public void setDocExtensionType(int a_nType) {
		mDocExtensionType = a_nType;
	}

	public int getDocExtensionType() {
		return mDocExtensionType;
	}

	/** The header (0x04000000) or footer (0x08000000) being edited, 0 for the body. */
	public void setHedaerFooterEditMode(int a_nMode) {
		mHeaderFooterEditMode = a_nMode;
	}

	public int getHedaerFooterEditMode() {
		return mHeaderFooterEditMode;
	}

	public void setPenDrawingMode(boolean a_bPen) {
		mPenDrawingMode = a_bPen;
	}

	public boolean isPenDrawingMode() {
		return mPenDrawingMode;
	}

	public void setSearchMode(boolean a_bSearch) {
		if (mGestureDetector != null)
			mGestureDetector.setSearchMode(a_bSearch);
	}

	public void onMouseRightButtonClick(float a_fX, float a_fY) {
		if (mGestureDetector != null)
			mGestureDetector.onMouseRightButtonClick(a_fX, a_fY);
	}

	public void cancelPerformLongClick() {
		cancelLongPress();
	}

	// ----- keys and text input ------------------------------------------------------------------

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (m_oOnKeyPreImeListener != null && m_oOnKeyPreImeListener.onKeyPreIme(keyCode, event))
			return true;
		return super.onKeyPreIme(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mGestureDetector != null && mGestureDetector.onKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mGestureDetector != null && mGestureDetector.onKeyUp(keyCode, event))
			return true;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return true;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		if (mInputConnection == null)
			mInputConnection = new EvInputConnection(this);
		// no extract UI, no fullscreen
		outAttrs.imeOptions |= EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN;
		outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
		outAttrs.initialSelStart = Selection.getSelectionStart(mEditable);
		outAttrs.initialSelEnd = Selection.getSelectionEnd(mEditable);
		return mInputConnection;
	}

	public Editable getEditableText() {
		return mEditable;
	}

	public int getBatchEditNesting() {
		return mBatchEditNesting;
	}

	/** The next text change empties the editable even while a composition is open. */
	public void setForceClear(boolean a_bForce) {
		mForceClear = a_bForce;
	}

	public void clearEditable() {
		if (mEditable.length() > 0) {
			mEditableClear = true;
			mEditable.clear();
			Selection.setSelection(mEditable, 0);
		}
	}

	public boolean finishComposingText() {
		clearEditable();
		return mGestureDetector != null && mGestureDetector.finishComposingText();
	}

	/** Commits the text the IME holds and places the engine's caret again. */
	public void updateCaretPos() {
		if (mGestureDetector != null)
			mGestureDetector.updateCaretPos(true, true);
	}

	/** Hands every change of the editable to the gesture detector, which types it into the engine. */
	private class ChangeWatcher implements TextWatcher, SpanWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before, int after) {
			if (mEditableClear) {
				mEditableClear = false;
				return;
			}
			boolean bComposing = EvInputConnection.getComposingSpanEnd(mEditable) > -1;
			if (mGestureDetector != null)
				mGestureDetector.onTextChanged(bComposing, text, start, before, after);
			if (!bComposing || mForceClear) {
				mForceClear = false;
				post(new Runnable() {
					@Override
					public void run() {
						clearEditable();
					}
				});
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void onSpanAdded(Spannable text, Object what, int start, int end) {
		}

		@Override
		public void onSpanRemoved(Spannable text, Object what, int start, int end) {
		}

		@Override
		public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
		}
	}
}
