package com.privenex.office.common;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * The selection of a document in view mode, where only text can be marked: it places the popup
 * of the marked text and tells whether a tap lands on the marking.
 */
public class EvViewerObjectProc extends EvObjectProc {
	private int mOldPointCnt = 0;

	public EvViewerObjectProc(UxDocViewerBase a_oActivity, UxSurfaceView a_oView, int a_nDocType) {
		super(a_oActivity, a_oView, a_nDocType);
	}

	/** The number of selection points when the last touch began. */
	public void setOldPointCnt(int a_nCount) {
		mOldPointCnt = a_nCount;
	}

	/** Whether a point lies on the marked range or one of its handles. */
	public boolean nCheckObjectPoint(int a_nX, int a_nY) {
		if (findHandle(a_nX, a_nY) != IndicatorType.None)
			return true;
		return isPointInObject(a_nX, a_nY);
	}

	/** Above the middle of a line selection, where its popup goes. */
	public Point getLineObjectCenterTopPointion() {
		Point s = mObjectInfo.startRangePoint;
		Point e = mObjectInfo.endRangePoint;
		return new Point((s.x + e.x) / 2, Math.min(s.y, e.y));
	}

	/** Above the middle of a frame selection. */
	public Point getRectObjectCenterTopPosition() {
		Rect frame = getActuallObjectRect();
		return new Point(frame.centerX(), frame.top);
	}
}
