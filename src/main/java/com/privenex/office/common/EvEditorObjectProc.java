package com.privenex.office.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * The selected object of a document in edit mode: besides the selection it tells the editor when
 * the selected object changes, knows what a group or a multiple selection allows (grouping,
 * turning), and draws the cell reference boxes of a sheet formula being typed.
 */
public class EvEditorObjectProc extends EvObjectProc {
	private final ArrayList<OnObjectChangedListener> mListeners = new ArrayList<OnObjectChangedListener>();
	private int mFormulaRangeCount = 0;
	private int[] mFormulaRangeRect = null;
	private int[] mFormulaCursorRangeRect = null;
	private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public EvEditorObjectProc(UxDocViewerBase a_oActivity, UxSurfaceView a_oView, int a_nDocType) {
		super(a_oActivity, a_oView, a_nDocType);
		mRangePaint.setStyle(Paint.Style.STROKE);
		mRangePaint.setStrokeWidth(2);
		mRangePaint.setColor(Color.rgb(0x43, 0xa0, 0x47));
	}

	public void addOnObjectChangedListener(OnObjectChangedListener a_oListener) {
		if (!mListeners.contains(a_oListener))
			mListeners.add(a_oListener);
	}

	public void removeOnObjectChangedListener(OnObjectChangedListener a_oListener) {
		mListeners.remove(a_oListener);
	}

	@Override
	protected void onObjectInfoChanged(int a_nOldType, int a_nNewType) {
		for (OnObjectChangedListener l : new ArrayList<OnObjectChangedListener>(mListeners)) {
			if (a_nOldType == a_nNewType)
				l.onObjectChangedToSameType();
			else
				l.onObjectTypeChanged(a_nNewType);
		}
	}

	/** The frame of a text box or cell being edited. */
	public OBJECT_RECT_INFO getRectInfo() {
		OBJECT_RECT_INFO info = new OBJECT_RECT_INFO();
		info.startRangePoint.set(mObjectInfo.startRangePoint.x, mObjectInfo.startRangePoint.y);
		info.endRangePoint.set(mObjectInfo.endRangePoint.x, mObjectInfo.endRangePoint.y);
		return info;
	}

	public Rect getSelectionRect() {
		return getActuallObjectRect();
	}

	/** Turning is possible for every object but tables, cells and lines. */
	public boolean getIsRotateEnable() {
		return !hasUnrotableObject();
	}

	public int getMultiObjCount() {
		return mMultiSelectionMode ? mMultiInfo.nObjectCount : (mObjectInfo.mObjectType != 0 ? 1 : 0);
	}

	public boolean isMultiRotatable() {
		return mMultiInfo.hasRotatableObject();
	}

	/** Object type 10 is a group. */
	public boolean isGrouped() {
		return mObjectInfo.mObjectType == 10;
	}

	public boolean isGroupInMulti() {
		return isIncludedObjectType(10);
	}

	/** Objects can be grouped when more than one is selected, none of them a table or a cell. */
	public boolean isGroupEnable() {
		if (!mMultiSelectionMode || mMultiInfo.nObjectCount < 2)
			return false;
		for (int i = 0; i < mMultiInfo.nObjectCount; i++) {
			int nType = mMultiInfo.mMultiItems[i].mObjectType;
			if (nType == 1 || nType == 2)
				return false;
		}
		return true;
	}

	public boolean isIncludedObjectType(int a_nObjectType) {
		if (mObjectInfo.mObjectType == a_nObjectType)
			return true;
		for (int i = 0; i < mObjectInfo.mObjPointCnt; i++)
			if (mObjectInfo.mObjPointTypes[i] == a_nObjectType)
				return true;
		for (int i = 0; i < mMultiInfo.nObjectCount; i++)
			if (mMultiInfo.mMultiItems[i].mObjectType == a_nObjectType)
				return true;
		return false;
	}

	// ----- sheet formula references -------------------------------------------------------------

	public void setSheetFormulaRangeCount(int a_nCount) {
		mFormulaRangeCount = a_nCount;
	}

	/** The boxes of the cell references in a formula: left, top, right, bottom each. */
	public void setSheetFormulaRangeRect(int[] a_aRect) {
		mFormulaRangeRect = a_aRect;
	}

	public void setSheetFormulaCursorRangeRect(int[] a_aRect) {
		mFormulaCursorRangeRect = a_aRect;
	}

	public int[] getSheetFormulaCursorRange() {
		return mFormulaCursorRangeRect;
	}

	@Override
	public void draw(Canvas a_oCanvas) {
		super.draw(a_oCanvas);
		if (mFormulaRangeRect == null)
			return;
		int n = Math.min(mFormulaRangeCount, mFormulaRangeRect.length / 4);
		for (int i = 0; i < n; i++)
			a_oCanvas.drawRect(mFormulaRangeRect[i * 4], mFormulaRangeRect[i * 4 + 1], mFormulaRangeRect[i * 4 + 2], mFormulaRangeRect[i * 4 + 3], mRangePaint);
	}
}
