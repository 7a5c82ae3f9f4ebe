package com.privenex.office.uxcontrol.uicontrol.common;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * The page thumbnails of a viewer. The word editor only declares one (its field stays null) and,
 * when one is visible, hands it each page's new thumbnail.
 */
public class UiViewerThumbnailPanel {

	private final SparseArray<Bitmap> mThumbnails = new SparseArray<Bitmap>();
	private boolean mVisible;

	public boolean isVisible() {
		return mVisible;
	}

	public void show(boolean show) {
		mVisible = show;
	}

	public void setThumbnailImage(int pageIndex, Bitmap bitmap) {
		mThumbnails.put(pageIndex, bitmap);
	}
}
