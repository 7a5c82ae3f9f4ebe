package com.privenex.office.common;

import android.graphics.Rect;

/**
 * The Class DocSelectObcjectItem.
 * 
 * @class DocSelectObcjectItem
 */
public class DocSelectObcjectItem implements Cloneable {

	/** The single instance. */
	private static DocSelectObcjectItem mObjectItem = null;


	/**
	 * A value of -1 in every field marks a cleared caret, matching the -1 rectangle used for
	 * cleared objects.
	 */
	class CaretInfo {
		/** The x. */
		public int nX;
		/** The y. */
		public int nY;
		/** The frame type. */
		public int nFrameType;

		/**
		 * Clear.
		 */
		public void clear() {
			nX = -1;
			nY = -1;
			nFrameType = -1;
		}
	}
	
	/** The current caret info. */
	private CaretInfo mCurrentCaretInfo = null;
	
	/** The before caret info. */
	private CaretInfo mBeforeCaretInfo = new CaretInfo();
	
	/** The current object type. */
	private int mCurrentObjectType = 0;
	
	/** The before object type. */
	private int mBeforeObjectType = 0;
	
	/** The current object rect. */
	private Rect mCurrentObjectRect = new Rect();
	
	/** The before object rect. */
	private Rect mBeforeObjectRect = new Rect();
	
	/** Whether the current selection is a caret. */
	private boolean mIsCaret = false;

	/**
	 * Clear current object rect.
	 */
	private void clearCurrentObjectRect() {
		// Setting all four edges to -1 marks "no object"; two cleared rects compare equal in
		// isEqaulObject.
		mCurrentObjectRect.set(-1, -1, -1, -1);
	}

	/**
	 * Clear before object rect.
	 */
	private void clearBeforeObjectRect() {
		mBeforeObjectRect.set(-1, -1, -1, -1);
	}

	/**
	 * Gets the single instance of DocSelectObcjectItem.
	 * 
	 * @return single instance of DocSelectObcjectItem
	 */
	public static DocSelectObcjectItem getInstance() {
		// Lazy creation without locking, so this singleton is only consistent when used from one
		// thread.
		if (mObjectItem == null) {
			mObjectItem = new DocSelectObcjectItem();
		}
		return mObjectItem;
	}

	/**
	 * Sets the objcet type.
	 * 
	 * @param objcetType
	 *            the new objcet type
	 */
	public void setObjcetType(int objcetType) {
		// The outgoing type is kept as the "before" value so isEqualObjectType can compare the
		// two.
		setBeforeObjectType(mCurrentObjectType);
		mCurrentObjectType = objcetType;
		mIsCaret = false;

		// Type 0 keeps the caret info; any other type drops it, so later caret checks see null.
		if (objcetType != 0) {
			mCurrentCaretInfo = null;
		}
	}

	/**
	 * Sets the caret info.
	 *
	 * @param nX the x
	 * @param nY the y
	 * @param framType the fram type
	 */
	public void setCaretInfo(int nX, int nY, int framType) {
		mIsCaret = true;
		// The first caret after an object selection has no previous caret to save, so before-state
		// is only copied from an existing one.
		if (mCurrentCaretInfo == null) {
			mCurrentCaretInfo = new CaretInfo();
		} else {
			setBeforeCaretInfo();
		}

		// Clearing resets the current rect to -1, so a caret selection never leaves an old object
		// rect behind.
		clearCurrentItem();
		mCurrentCaretInfo.nX = nX;
		mCurrentCaretInfo.nY = nY;
		mCurrentCaretInfo.nFrameType = framType;
	}

	/**
	 * Sets the before caret info.
	 */
	private void setBeforeCaretInfo() {
		// Clearing first also resets the before rect, so a caret move wipes the previous object
		// rect.
		clearBeforeItem();
		mBeforeCaretInfo.nX = mCurrentCaretInfo.nX;
		mBeforeCaretInfo.nY = mCurrentCaretInfo.nY;
		mBeforeCaretInfo.nFrameType = mCurrentCaretInfo.nFrameType;
	}

	/**
	 * Sets the object rect info.
	 *
	 * @param a_rt_RectInfo the new object rect info
	 */
	public void setObjectRectInfo(Rect a_rt_RectInfo) {

		// The current rect becomes the before rect before it is cleared; swapping these steps
		// would lose it.
		clearBeforeItem();
		mBeforeObjectRect.set(mCurrentObjectRect);

		clearCurrentItem();
		// A null rect leaves the current rect cleared to -1 rather than keeping the old value.
		if (a_rt_RectInfo != null) {
			mCurrentObjectRect.set(a_rt_RectInfo);
		}
	}

	/**
	 * Clear current item.
	 */
	private void clearCurrentItem() {
		clearCurrentObjectRect();
		if (mCurrentCaretInfo != null) {
			mCurrentCaretInfo.clear();
		}
	}

	/**
	 * Clear before item.
	 */
	private void clearBeforeItem() {
		clearBeforeObjectRect();
		if (mBeforeCaretInfo != null) {
			mBeforeCaretInfo.clear();
		}
	}

	/**
	 * Checks if is equal object type.
	 * 
	 * @return true, if is equal object type
	 */
	public boolean isEqualObjectType() {
		boolean bResult = true;

		if (mCurrentObjectType == mBeforeObjectType) {
			// With matching types, a live caret still makes them differ when the type is nonzero
			// or the caret frame type changed.
			if (mCurrentCaretInfo != null) {
				if (mCurrentObjectType != 0
						|| mCurrentCaretInfo.nFrameType != mBeforeCaretInfo.nFrameType) {
					return false;
				}
			}

		} else {
			bResult = false;
		}

		return bResult;
	}

	/**
	 * Checks if is equa object.
	 * 
	 * @return true, if is equa object
	 */
	public boolean isEqaulObject() {

		if (mCurrentObjectRect == null) {
			return false;
		}

		// Rect.equals compares the four edges, so two cleared rects count as the same object.
		return mCurrentObjectRect.equals(mBeforeObjectRect);
	}

	/**
	 * Checks if is caret same loacation.
	 * 
	 * @return true, if is caret same loacation
	 */
	public boolean isCaretSameLoacation() {
		// The current caret is null until the first setCaretInfo and again after a nonzero object
		// type.
		if (mCurrentCaretInfo == null || mBeforeCaretInfo == null) {
			return false;
		}

		if (mCurrentCaretInfo.nFrameType == mBeforeCaretInfo.nFrameType
				&& mCurrentCaretInfo.nX == mBeforeCaretInfo.nX
				&& mCurrentCaretInfo.nY == mBeforeCaretInfo.nY) {
			return true;
		}

		return false;
	}

	/**
	 * Checks if is caret.
	 * 
	 * @return true, if is caret
	 */
	public boolean isCaret() {
		return mIsCaret;
	}

	/**
	 * Sets the before object type.
	 *
	 * @param objectType the new before object type
	 */
	private void setBeforeObjectType(int objectType) {
		mBeforeObjectType = objectType;
	}

	/**
	 * Gets the current objcet type.
	 * 
	 * @return the current objcet type
	 */
	public int getCurrentObjcetType() {
		return mCurrentObjectType;
	}

	/**
	 * Gets the before objcet type.
	 * 
	 * @return the before objcet type
	 */
	public int getBeforeObjcetType() {
		return mBeforeObjectType;
	}

	/**
	 * Gets the current object rect.
	 * 
	 * @return the current object rect
	 */
	public Rect getCurrentObjectRect() {
		return mCurrentObjectRect;
	}
}
