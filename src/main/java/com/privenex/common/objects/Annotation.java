/*
 * Holds one page annotation's position, index, type, geometry and drawing attributes exactly as
 * passed in, and forwards navigation requests to the shared CoCoreFunctionInterface instance. The
 * float rect mRect is the one sent to the core, while mRealRect is a separate integer rect that
 * stays null until setRealRect is called. Text, colours, thickness and both rects can change after
 * construction; the other values are fixed.
 */
package com.privenex.common.objects;

import android.graphics.Rect;
import android.graphics.RectF;

import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * 페이지에 속한 어노테이션 정보를 가지고 있는 클래스.
 * 
 */
public class Annotation {
	private int mPageNumber;
	private int mIndex;
	private int mType;
	private int mStyle;
	private RectF mRect;
	private String mText;
	private int mAnnotItem;
	private int mColor;
	private int mFillColor;
	private float mThickness;
	private float mOpacity;
	private int mLineType;
	private int mSubType;
	private Rect mRealRect;
	
	public Annotation(int nPageNumber, int nIdx, int nType, int nStyle, float left,
			float top, float right, float bottom, String a_strText, int a_nAnnotItem, int a_nColor, int a_nFillColor, float a_pfThickness, int nSubType, int nLineType, float a_pfOpacity) {

		mPageNumber = nPageNumber;
		mIndex		= nIdx;
		mType		= nType;
		mStyle		= nStyle;
		// The four values are stored as given, with no reordering, so left > right or top > bottom
		// is kept as is.
		mRect 		= new RectF( left, top, right, bottom);
		mText		= a_strText;
		mAnnotItem  = a_nAnnotItem;
		mColor		= a_nColor;
		mFillColor	= a_nFillColor;
		mThickness	= a_pfThickness;
		mSubType	= nSubType;
		mLineType   = nLineType;
		mOpacity = a_pfOpacity;
	}
	public int getAnnotItem(){
		return mAnnotItem;
	}

	public int getPageNumber() {
		return mPageNumber;
	}

	public int getIndex() {
		return mIndex;
	}

	public int getType() {
		return mType;
	}

	/**
	 * Returns the stored RectF itself, so setRectF changes what earlier callers of getRect see.
	 */
	public RectF getRect() {
		return mRect;
	}

	public void setText(String text) {
		mText = text;
	}

	public String getText() {
		return mText;
	}
	
	/**
	 * goTo and clear send the same type, page, index and current rect to gotoAnnotation, differing
	 * only in the leading argument.
	 */
	public void goTo() {
		CoCoreFunctionInterface.getInstance().gotoAnnotation(0, mType, mPageNumber, mIndex, mRect.left, mRect.top, mRect.right, mRect.bottom);
	}
	
	public void clear() {
		CoCoreFunctionInterface.getInstance().gotoAnnotation(3, mType, mPageNumber, mIndex, mRect.left, mRect.top, mRect.right, mRect.bottom);
	}
	
	
	public int[] getPDFAnnotRectForView () {
		return new int [4];
	}

	public int getColor() {
		return mColor;
	}
	
	public void setColor(int color) {
		mColor = color;
	}
	public int getFillColor() {
		return mFillColor;
	}
	
	public void setFillColor(int color) {
		mFillColor = color;
	}

	public float getThickness() {
		return mThickness;
	}
	
	public void setThickness(float Thickness) {
		mThickness = Thickness;
	}
	
	public float getOpacity() {
		return mOpacity;
	}
	
	public int getStyle() {
		return mStyle;
	}
	
	/**
	 * Each call replaces the rect with a new Rect rather than updating the old one.
	 */
	public void setRealRect(int left, int top, int right, int bottom) {
		mRealRect = new Rect(left, top, right, bottom);
	}
	
	/**
	 * Null until setRealRect has been called at least once.
	 */
	public Rect getRealRect() {
		return mRealRect;
	}
	
	/**
	 * Updates mRect in place, so the next goTo or clear sends the new bounds.
	 */
	public void setRectF(float left, float top, float right, float bottom) {
		mRect.set(left, top, right, bottom);
	}
	
	public int getSubType() {
		return mSubType;
	}
	
	public int getLineType() {
		return mLineType;
	}
	
	public enum Type {
		;
	}
}
