package com.privenex.office.pdf;

import android.graphics.Rect;
import android.graphics.RectF;

import com.privenex.common.objects.Annotation;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.viewer.UxPdfViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotations of the open PDF. initialize() asks the engine how many there are; the answer
 * (OnPDFAnnotationCount) has each one read into the list. Annotations created, changed, moved or
 * removed while the document is open keep the list up to date, and the annotation list view
 * hears of every change. One manager lives at a time; finish() lets the last one go.
 */
public class EvAnnotationManager {
	public interface OnAnnotationListChangedListener {
		public void onAnnotationListChanged();
	}

	private static EvAnnotationManager sCurrent;

	private final UxPdfViewerActivity mActivity;
	private final CoCoreFunctionInterface mCoreInterface;
	private final ArrayList<Annotation> mItems = new ArrayList<Annotation>();
	private final ArrayList<Long> mTimes = new ArrayList<Long>();
	private OnAnnotationListChangedListener mListener;

	public EvAnnotationManager(UxPdfViewerActivity a_oActivity, CoCoreFunctionInterface a_oCoreInterface) {
		mActivity = a_oActivity;
		mCoreInterface = a_oCoreInterface;
		sCurrent = this;
	}

	public static boolean isFinish() {
		return sCurrent == null;
	}

	public static void finish() {
		if (sCurrent != null) {
			sCurrent.mItems.clear();
			sCurrent.mTimes.clear();
			sCurrent.mListener = null;
		}
		sCurrent = null;
	}

	public void setOnAnnotationListChangedListener(OnAnnotationListChangedListener a_oListener) {
		mListener = a_oListener;
	}

	private void changed() {
		if (mListener != null)
			mListener.onAnnotationListChanged();
	}

	/** Reads the annotations of the document again. */
	public void initialize() {
		mItems.clear();
		mTimes.clear();
		changed();
		mCoreInterface.getAnnotationCount();
	}

	/** The engine's count: every annotation is read into the list. */
	public int OnPDFAnnotationCount(int a_nCount) {
		mItems.clear();
		mTimes.clear();
		for (int i = 0; i < a_nCount; i++) {
			EV.PDF_ANNOT_ITEM item = new EV.PDF_ANNOT_ITEM();
			mCoreInterface.getAnnotationItem(i, item);
			mItems.add(new Annotation(item.nPageNum, item.nIndex, item.nType, 0, item.rect[0], item.rect[1], item.rect[2], item.rect[3],
					"", i, 0, 0, 0, 0, 0, 1));
			mTimes.add(0L);
		}
		changed();
		return a_nCount;
	}

	public List<Annotation> getAnnotationList() {
		return mItems;
	}

	public void createAnnotation(Annotation a_oAnnotation, long a_nTime) {
		mItems.add(a_oAnnotation);
		mTimes.add(a_nTime);
		changed();
	}

	public boolean hasAnnotationItem(int a_nAnnotItem) {
		return indexOf(a_nAnnotItem) >= 0;
	}

	private int indexOf(int a_nAnnotItem) {
		for (int i = 0; i < mItems.size(); i++)
			if (mItems.get(i).getAnnotItem() == a_nAnnotItem)
				return i;
		return -1;
	}

	public void updateAnnotation(Annotation a_oAnnotation) {
		int i = indexOf(a_oAnnotation.getAnnotItem());
		if (i >= 0) {
			mItems.set(i, a_oAnnotation);
			changed();
		}
	}

	public void onMoveAnnotation(int a_nAnnotItem, float left, float top, float right, float bottom) {
		int i = indexOf(a_nAnnotItem);
		if (i >= 0) {
			mItems.get(i).setRectF(left, top, right, bottom);
			changed();
		}
	}

	public void removeAnnotationItem(Annotation a_oAnnotation) {
		mCoreInterface.removePDFAnnotation(a_oAnnotation.getAnnotItem());
		int i = indexOf(a_oAnnotation.getAnnotItem());
		if (i >= 0) {
			mItems.remove(i);
			mTimes.remove(i);
		}
		mActivity.removeAnnotationItem(a_oAnnotation);
		changed();
	}

	/** Removes the annotations of the current page that lie inside the multiple selection. */
	public void removeAnnotationItemMulti() {
		Rect selection = mActivity.getPDFObjectProc().getActuallObjectRect();
		int nPage = mCoreInterface.getCurrentPageIndex();
		for (Annotation a : new ArrayList<Annotation>(mItems)) {
			if (a.getPageNumber() != nPage)
				continue;
			RectF r = a.getRect();
			Rect view = mCoreInterface.getAnnotationRect(a.getAnnotItem(), (int) r.left, (int) r.top, (int) r.right, (int) r.bottom, a.getType());
			if (selection.contains(view))
				removeAnnotationItem(a);
		}
	}

	public void removeAllAnnotation() {
		mCoreInterface.removeAllAnnotation();
		mItems.clear();
		mTimes.clear();
		changed();
	}
}
