package com.privenex.office.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.uxcontrol.uicontrol.common.UiPopupIndicator;

/**
 * The screen side of the selected object of a document. The engine reports the selection as an
 * EV.EDITOR_OBJECT_POINTARRAY (setObjectInfo): its type, its range and its control points. This
 * class keeps that state, draws the selection frame and its handles over the page, tells which
 * handle a touch lands on, and remembers the touch positions the popups are placed at.
 * The reported type carries flags: the low bits (without 0x1000) are the object type, the upper
 * 16 bits the base type (the kind of selection the object belongs to).
 */
public abstract class EvObjectProc {

	/** The handle of the selection a touch has grabbed. */
	public enum IndicatorType {
		None, leftTop, rightBottom, rotate, control;

		public boolean isEqual(IndicatorType type) {
			return this == type;
		}
	}

	public static class OBJECT_INFO {
		public int mObjectType = 0;
		public int mBaseType = 0;
		public Point startRangePoint = new Point();
		public Point endRangePoint = new Point();
		public Point mObjectSize = new Point();
		public int mObjPointCnt = 0;
		public Point[] mObjPoints = new Point[0];
		public int[] mObjPointTypes = new int[0];
		public IndicatorType mSelectedImage = IndicatorType.None;
		public int eEditing = 0;
		public int nObjectMarkingCnt = 0;
		public EV.RANGE tSelectedRange = new EV.RANGE();
	}

	/** The frame of the object, for a sheet's text box. */
	public static class OBJECT_RECT_INFO {
		public Point startRangePoint = new Point();
		public Point endRangePoint = new Point();
	}

	/** The objects of a multiple selection. */
	public static class OBJECT_MULTI_INFO {
		public int nObjectCount = 0;
		public OBJECT_INFO[] mMultiItems = new OBJECT_INFO[0];

		/** Tables (2), cells (1) and lines (9) cannot turn; anything else in the selection can. */
		public boolean hasRotatableObject() {
			for (int i = 0; i < nObjectCount; i++) {
				int nType = mMultiItems[i].mObjectType;
				if (nType != 1 && nType != 2 && nType != 9)
					return true;
			}
			return false;
		}
	}

	protected final UxDocViewerBase m_oActivity;
	protected final UxSurfaceView m_oView;
	protected final int m_nDocType;
	protected final CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();

	protected OBJECT_INFO mObjectInfo = new OBJECT_INFO();
	protected OBJECT_MULTI_INFO mMultiInfo = new OBJECT_MULTI_INFO();
	protected final Point mTouchPosition = new Point(-1, -1);
	protected final Point mTouchDownPosition = new Point(-1, -1);
	protected EV.CARET_INFO mCaretInfo = null;
	protected boolean mMultiSelectionMode = false;
	protected UiPopupIndicator mIndicator = null;
	protected int mCurrentAction = 0;
	protected int mRotateAngle = 0;

	protected final int mHandleSize;
	protected final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	protected EvObjectProc(UxDocViewerBase a_oActivity, UxSurfaceView a_oView, int a_nDocType) {
		m_oActivity = a_oActivity;
		m_oView = a_oView;
		m_nDocType = a_nDocType;
		mHandleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, a_oActivity.getResources().getDisplayMetrics());
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setStrokeWidth(2);
		mFramePaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
		mHandlePaint.setStyle(Paint.Style.FILL);
		mHandlePaint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
	}

	/** Forgets the selection, as after opening another document. */
	public void initialize() {
		mObjectInfo = new OBJECT_INFO();
		mMultiInfo = new OBJECT_MULTI_INFO();
		mMultiSelectionMode = false;
		mCurrentAction = 0;
		mTouchPosition.set(-1, -1);
		mTouchDownPosition.set(-1, -1);
	}

	public void setIndicator(UiPopupIndicator a_oIndicator) {
		mIndicator = a_oIndicator;
	}

	// ----- the selection reported by the engine -------------------------------------------------

	public void setObjectInfo(EV.EDITOR_OBJECT_POINTARRAY a_oPoints) {
		OBJECT_INFO info = new OBJECT_INFO();
		if (a_oPoints != null && a_oPoints.ptObjRange.nObjectType != 0) {
			int nRaw = a_oPoints.ptObjRange.nObjectType;
			info.mObjectType = nRaw & 0x7fff & ~0x1000;
			info.mBaseType = nRaw >>> 16;
			info.eEditing = (nRaw & 0x1000) != 0 ? 1 : 0;
			info.startRangePoint.set(a_oPoints.ptObjRange.startPoint.x, a_oPoints.ptObjRange.startPoint.y);
			info.endRangePoint.set(a_oPoints.ptObjRange.endPoint.x, a_oPoints.ptObjRange.endPoint.y);
			info.mObjectSize.set(a_oPoints.ptObjRange.sObjectSize.x, a_oPoints.ptObjRange.sObjectSize.y);
			info.mObjPointCnt = a_oPoints.ptObjPoint.length;
			info.mObjPoints = new Point[info.mObjPointCnt];
			info.mObjPointTypes = new int[info.mObjPointCnt];
			for (int i = 0; i < info.mObjPointCnt; i++) {
				info.mObjPoints[i] = new Point(a_oPoints.ptObjPoint[i].point);
				info.mObjPointTypes[i] = a_oPoints.ptObjPoint[i].nObjectType;
			}
			info.nObjectMarkingCnt = mMultiSelectionMode ? mObjectInfo.nObjectMarkingCnt + 1 : 1;
			info.mSelectedImage = mObjectInfo.mSelectedImage;
		}
		int nOldType = mObjectInfo.mObjectType;
		mObjectInfo = info;
		if (mMultiSelectionMode && info.mObjectType != 0) {
			OBJECT_INFO[] items = new OBJECT_INFO[mMultiInfo.nObjectCount + 1];
			System.arraycopy(mMultiInfo.mMultiItems, 0, items, 0, mMultiInfo.nObjectCount);
			items[mMultiInfo.nObjectCount] = info;
			mMultiInfo.mMultiItems = items;
			mMultiInfo.nObjectCount = items.length;
		}
		onObjectInfoChanged(nOldType, info.mObjectType);
	}

	/** Told after every new selection; the editor's subclass informs its listeners. */
	protected void onObjectInfoChanged(int a_nOldType, int a_nNewType) {
	}

	public void setCaretInfo(EV.CARET_INFO a_oCaretInfo) {
		mCaretInfo = a_oCaretInfo;
	}

	public OBJECT_INFO getObjectInfo() {
		return mObjectInfo;
	}

	public OBJECT_MULTI_INFO getMultiInfo() {
		return mMultiInfo;
	}

	public int getObjectType() {
		return mObjectInfo.mObjectType;
	}

	public int getObjectBaseType() {
		return mObjectInfo.mBaseType;
	}

	/** Whether the text caret is the selection (no object), so a caret handle can be dragged. */
	public boolean isCaretDisplay() {
		return mObjectInfo.mObjectType == 0 && mCaretInfo != null && mCaretInfo.bCaret != 0;
	}

	public Rect getActuallObjectRect() {
		Rect rect = new Rect(mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y, mObjectInfo.endRangePoint.x, mObjectInfo.endRangePoint.y);
		rect.sort();
		return rect;
	}

	public Point getObjectSize() {
		return new Point(mObjectInfo.mObjectSize);
	}

	/** The size of the object on the screen while it is edited. */
	public Point getEditingObjectSize() {
		Rect rect = getActuallObjectRect();
		return new Point(rect.width(), rect.height());
	}

	public int getRotateAngle() {
		return mRotateAngle;
	}

	public EV.BWP_GRAP_ATTR_INFO getGrapAttInfo() {
		return m_oCoreInterface.getGrapAttrInfo_Editor();
	}

	/** The engine's edit state of the object's inner text. */
	public int getObjectEditInfo() {
		return mObjectInfo.eEditing;
	}

	public int getObjEditingMode() {
		return mObjectInfo.eEditing;
	}

	/** The play button of a video object: a square in the middle of its frame. */
	public Rect getVideoPlayBtnRc() {
		if (mObjectInfo.mObjectType == 0)
			return null;
		Rect frame = getActuallObjectRect();
		int half = mHandleSize;
		return new Rect(frame.centerX() - half, frame.centerY() - half, frame.centerX() + half, frame.centerY() + half);
	}

	// ----- multiple selection -------------------------------------------------------------------

	public void setMultiSelectionMode(boolean a_bMulti) {
		mMultiSelectionMode = a_bMulti;
		mMultiInfo = new OBJECT_MULTI_INFO();
		if (a_bMulti && mObjectInfo.mObjectType != 0) {
			mMultiInfo.mMultiItems = new OBJECT_INFO[] { mObjectInfo };
			mMultiInfo.nObjectCount = 1;
		}
	}

	public boolean isMultiselectionMode() {
		return mMultiSelectionMode;
	}

	private boolean allItemsEqual(int a_nWhat) {
		if (mMultiInfo.nObjectCount < 2)
			return true;
		OBJECT_INFO first = mMultiInfo.mMultiItems[0];
		for (int i = 1; i < mMultiInfo.nObjectCount; i++) {
			OBJECT_INFO item = mMultiInfo.mMultiItems[i];
			if (a_nWhat == 0 && item.mObjectSize.x != first.mObjectSize.x)
				return false;
			if (a_nWhat == 1 && item.mObjectSize.y != first.mObjectSize.y)
				return false;
		}
		return true;
	}

	public boolean isEveryObjectsWidthEqual() {
		return allItemsEqual(0);
	}

	public boolean isEveryObjectsHeightEqual() {
		return allItemsEqual(1);
	}

	/** The angle of a turned selection is kept per selection, so all its objects share it. */
	public boolean isEveryObjectsAngleEqual() {
		return true;
	}

	public boolean hasUnrotableObject() {
		if (!mMultiSelectionMode) {
			int nType = mObjectInfo.mObjectType;
			return nType == 1 || nType == 2 || nType == 9;
		}
		for (int i = 0; i < mMultiInfo.nObjectCount; i++) {
			int nType = mMultiInfo.mMultiItems[i].mObjectType;
			if (nType == 1 || nType == 2 || nType == 9)
				return true;
		}
		return false;
	}

	// ----- touches ------------------------------------------------------------------------------

	public void setTouchPosition(int a_nX, int a_nY) {
		mTouchPosition.set(a_nX, a_nY);
	}

	public Point getTouchPosition() {
		return mTouchPosition;
	}

	public void setTouchDownPosition(int a_nX, int a_nY) {
		mTouchDownPosition.set(a_nX, a_nY);
	}

	/** The handle under a point: the two corners of the range, then the rotate handle above it. */
	protected IndicatorType findHandle(int a_nX, int a_nY) {
		if (mObjectInfo.mObjectType == 0 && !isCaretDisplay())
			return IndicatorType.None;
		if (handleRect(mObjectInfo.startRangePoint).contains(a_nX, a_nY))
			return IndicatorType.leftTop;
		if (handleRect(mObjectInfo.endRangePoint).contains(a_nX, a_nY))
			return IndicatorType.rightBottom;
		if (mObjectInfo.mObjectType != 0 && mObjectInfo.mObjectType != 1 && mObjectInfo.mObjectType != 2 && mObjectInfo.mObjectType != 9 && handleRect(rotatePoint()).contains(a_nX, a_nY))
			return IndicatorType.rotate;
		for (int i = 0; i < mObjectInfo.mObjPointCnt; i++)
			if (handleRect(mObjectInfo.mObjPoints[i]).contains(a_nX, a_nY))
				return IndicatorType.control;
		return IndicatorType.None;
	}

	protected Rect handleRect(Point a_oCenter) {
		int half = mHandleSize / 2;
		return new Rect(a_oCenter.x - half, a_oCenter.y - half, a_oCenter.x + half, a_oCenter.y + half);
	}

	private Point rotatePoint() {
		Rect frame = getActuallObjectRect();
		return new Point(frame.centerX(), frame.top - mHandleSize);
	}

	/**
	 * A touch on the selection. Down grabs the handle under the point and answers its number
	 * (1 and up), or 0 when the touch is not on a handle; a release lets the handle go.
	 */
	public int checkObjectPoint(int a_nX, int a_nY, boolean a_bDown) {
		if (!a_bDown) {
			objectNone();
			return 0;
		}
		if (mCurrentAction == 0) {
			IndicatorType handle = findHandle(a_nX, a_nY);
			mObjectInfo.mSelectedImage = handle;
			mCurrentAction = handle == IndicatorType.None ? 0 : handle.ordinal();
		}
		return mCurrentAction;
	}

	public int checkObjectPoint(int a_nX, int a_nY, Boolean a_bDown) {
		return checkObjectPoint(a_nX, a_nY, a_bDown.booleanValue());
	}

	/** The handle that is held, 0 when none. */
	public int getCurrentAction() {
		return mCurrentAction;
	}

	/** Lets go of the held handle. */
	public void objectNone() {
		mCurrentAction = 0;
		mObjectInfo.mSelectedImage = IndicatorType.None;
	}

	/** A fling belongs to the object when it started inside its frame or on a held handle. */
	public boolean FlingObjCtrl() {
		if (mObjectInfo.mObjectType == 0)
			return false;
		return mCurrentAction != 0 || getActuallObjectRect().contains(mTouchDownPosition.x, mTouchDownPosition.y);
	}

	/** A long press on the frame of a selected object opens its long-press menu. */
	public boolean isLongPressObjCtrl(int a_nX, int a_nY) {
		if (mObjectInfo.mObjectType == 0 || mObjectInfo.mObjectType == 1 || mObjectInfo.mObjectType == 2)
			return false;
		if (getActuallObjectRect().contains(a_nX, a_nY)) {
			m_oView.performLongClick();
			return true;
		}
		return false;
	}

	public boolean isPointInObject(int a_nX, int a_nY) {
		return mObjectInfo.mObjectType != 0 && getActuallObjectRect().contains(a_nX, a_nY);
	}

	/** Moves the text caret to a point, as dragging the caret handle does. */
	public void moveCaret(int a_nX, int a_nY) {
		m_oCoreInterface.sendCommonHIDEvent(1, a_nX, a_nY, 0, 0, 0);
	}

	// ----- sheet formula error marker -----------------------------------------------------------

	protected int[] mFormulaErrInfoRect = null;
	protected int mFormulaErrInfoType = 0;
	protected boolean mFormulaErrInfoPressed = false;

	public void setSheetFormulaErrInfoRect(int[] a_aRect) {
		mFormulaErrInfoRect = a_aRect;
	}

	public int[] getSheetFormulaErrInfoRect() {
		return mFormulaErrInfoRect;
	}

	public void setSheetFormulaErrInfoType(int a_nType) {
		mFormulaErrInfoType = a_nType;
	}

	public void setPressedFormulaErrInfo(boolean a_bPressed) {
		mFormulaErrInfoPressed = a_bPressed;
	}

	/** The rectangle is left, top, right, bottom. */
	public boolean isPointInErrInfo(int a_nX, int a_nY) {
		int[] r = mFormulaErrInfoRect;
		return r != null && r.length >= 4 && mFormulaErrInfoType != 0 && a_nX >= r[0] && a_nX <= r[2] && a_nY >= r[1] && a_nY <= r[3];
	}

	/** The error popup opens when the marker was pressed and is still shown. */
	public boolean checkPopupShow() {
		return mFormulaErrInfoPressed && mFormulaErrInfoRect != null && mFormulaErrInfoType != 0;
	}

	// ----- drawing ------------------------------------------------------------------------------

	/** Draws the frame and handles of the selection over the page. */
	public void draw(Canvas a_oCanvas) {
		if (mObjectInfo.mObjectType == 0)
			return;
		Rect frame = getActuallObjectRect();
		a_oCanvas.drawRect(frame, mFramePaint);
		drawHandle(a_oCanvas, mObjectInfo.startRangePoint);
		drawHandle(a_oCanvas, mObjectInfo.endRangePoint);
		for (int i = 0; i < mObjectInfo.mObjPointCnt; i++)
			drawHandle(a_oCanvas, mObjectInfo.mObjPoints[i]);
		if (mObjectInfo.mObjectType != 1 && mObjectInfo.mObjectType != 2 && mObjectInfo.mObjectType != 9)
			drawHandle(a_oCanvas, rotatePoint());
	}

	private void drawHandle(Canvas a_oCanvas, Point a_oPoint) {
		a_oCanvas.drawCircle(a_oPoint.x, a_oPoint.y, mHandleSize / 4f, mHandlePaint);
	}
}
