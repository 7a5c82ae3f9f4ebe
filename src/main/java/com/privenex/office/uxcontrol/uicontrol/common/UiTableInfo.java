package com.privenex.office.uxcontrol.uicontrol.common;

/**
 * The border settings new table borders get: colour, width and the line style of the open
 * document's kind (each editor sets its own on start).
 */
public class UiTableInfo {

	private static UiTableInfo sInstance;

	private int mBorderColor;
	private int mBorderWidth;
	private int mLineStyle;

	private UiTableInfo() {
	}

	public static synchronized UiTableInfo getInstance() {
		if (sInstance == null)
			sInstance = new UiTableInfo();
		return sInstance;
	}

	public void setBorderColor(int color) {
		mBorderColor = color;
	}

	public int getBorderColor() {
		return mBorderColor;
	}

	public void setBorderWidth(int width) {
		mBorderWidth = width;
	}

	public int getBorderWidth() {
		return mBorderWidth;
	}

	public void setWordLineStyle(int style) {
		mLineStyle = style;
	}

	public void setHwpLineStyle(int style) {
		mLineStyle = style;
	}

	public void setSlideLineStyle(int style) {
		mLineStyle = style;
	}

	public int getTableLineStyle() {
		return mLineStyle;
	}
}
