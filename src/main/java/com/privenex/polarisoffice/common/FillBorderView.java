/*
 * Shows a tappable preview of a box's borders (four outer edges plus optional inner horizontal and
 * vertical lines) and edits a six-part border description as the user taps near a line. Each side
 * keeps a style byte and a color, and the styles are mirrored into mStyle as six 4-bit fields.
 * init unpacks mStyle through checkBorder and derives the current selection, checkPressRect maps a
 * touch point to a side and toggles it, and checkBorder repacks mStyle after every change.
 * onSizeChanged lays out the strips that checkPressRect and onDraw share, so setUseHBorder and
 * setUseVBorder must be called before layout for the inner lines to get coordinates.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.privenex.common.util.CMLog;

class FillBorderView extends View {

	private final String LOG_CAT = "FillBorderView";

	/**
	 * Number of outer edges; it sizes mBorderLine and bounds the outer loop in onDraw.
	 */
	public static final int BORDER_CNT = 4;
	
	/**
	 * Control IDs accepted by checkBorder; BORDER_NONE also serves as style 0 (no line) and as
	 * color 0 when a side is cleared. These values follow a different order from the indices used
	 * by mBorderLine, getCurrentStyle and getCurrentColor.
	 */
	public static final int BORDER_NONE = 0;
	public static final int BORDER_LEFT = 1;
	public static final int BORDER_TOP = 2;
	public static final int BORDER_RIGHT = 3;
	public static final int BORDER_BOTTOM = 4;
	public static final int BORDER_VERTICAL = 5;
	public static final int BORDER_HORIZONTAL = 6;
	public static final int BORDER_OUTBOX = 7;
	public static final int BORDER_INSIDE = 8;
	public static final int BORDER_ALL = 9;
	
	/**
	 * Outer strips in the order top, bottom, left, right (indices 0 to 3), used both for hit tests
	 * and drawing and filled in by onSizeChanged; setInit replaces this array with fresh empty
	 * rectangles.
	 */
	Rect[] mBorderLine = new Rect [ BORDER_CNT ];
	/**
	 * Inner line strips exist only after the matching setUse call with true, and they stay at zero
	 * size until the next onSizeChanged.
	 */
	Rect mHBorderLine = null;
	Rect mVBorderLine = null;
	/**
	 * Records which sides a single tap has touched: 0x01 left, 0x02 top, 0x04 right, 0x08 bottom,
	 * 0x10 vertical, 0x20 horizontal; checkBorder only ever sets these bits.
	 */
	long mBorderMask;
	/**
	 * Packed form of the six styles, 4 bits each: left at bits 20 to 23, then top, right, bottom
	 * and vertical, down to horizontal at bits 0 to 3.
	 */
	int mStyle;
	byte mLStyle, mTStyle, mRStyle, mBStyle, mVStyle, mHStyle;
	int mLColor, mTColor, mRColor, mBColor, mVColor, mHColor;
	/**
	 * Style and color that a tap applies to a side; init may overwrite both from the current
	 * borders.
	 */
	byte mSelectedStyle;
	int mSelectedColor;
	/**
	 * mbModified is set only by the single-side cases of checkBorder, not by the none, outbox,
	 * inside or all presets.
	 */
	boolean mbModified, mbUseVBorder, mbUseHBorder;
	
	public FillBorderView(Context context) {
		super(context);
		setInit();
	}
	
	public FillBorderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInit();
	}
	
	public FillBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setInit();
	}

	void setInit() {
		CMLog.v(LOG_CAT, "FillBorderView");
		mStyle = BORDER_NONE;
		// All sides start hidden (style 0), while the selection starts at style 1 in black, so the
		// first tap on a side draws a style-1 black line.
		mHStyle = mVStyle = mBStyle = mRStyle = mTStyle = mLStyle = BORDER_NONE;
		mHColor = mVColor = mBColor = mRColor = mTColor = mLColor = Color.BLACK;
		mSelectedStyle = 1;
		mSelectedColor = Color.BLACK;
		mbModified = false;
		mbUseVBorder = mbUseHBorder = false;
		mBorderMask = 0x00;

		mBorderLine = new Rect[ BORDER_CNT ];
		for( int i = 0; i < BORDER_CNT; i++ )
			mBorderLine[i] = new Rect();
	}
	
	void setBorderStyle(int nStyle) {
		mStyle = nStyle;
	}
	
	int getBorderStyle() {
		return mStyle;
	}
	
	byte getLBorderStyle() {
		return mLStyle;
	}
	void setLBorderStyle(byte nLStyle) {
		mLStyle = nLStyle;
	}
	byte getTBorderStyle() {
		return mTStyle;
	}
	void setTBorderStyle(byte nTStyle) {
		mTStyle = nTStyle;
	}
	byte getRBorderStyle() {
		return mRStyle;
	}
	void setRBorderStyle(byte nRStyle) {
		mRStyle = nRStyle;
	}
	byte getBBorderStyle() {
		return mBStyle;
	}
	void setBBorderStyle(byte nBStyle) {
		mBStyle = nBStyle;
	}
	byte getVBorderStyle() {
		return mVStyle;
	}
	void setVBorderStyle(byte nVStyle) {
		mVStyle = nVStyle;
	}
	byte getHBorderStyle() {
		return mHStyle;
	}
	void setHBorderStyle(byte nHStyle) {
		mHStyle = nHStyle;
	}
	
	int getLBorderColor() {
		return mLColor;
	}
	void setLBorderColor(int nLColor) {
		mLColor = nLColor;
	}
	int getTBorderColor() {
		return mTColor;
	}
	void setTBorderColor(int nTColor) {
		mTColor = nTColor;
	}
	int getRBorderColor() {
		return mRColor;
	}
	void setRBorderColor(int nRColor) {
		mRColor = nRColor;
	}
	int getBBorderColor() {
		return mBColor;
	}
	void setBBorderColor(int nBColor) {
		mBColor = nBColor;
	}
	int getVBorderColor() {
		return mVColor;
	}
	void setVBorderColor(int nVColor) {
		mVColor = nVColor;
	}
	int getHBorderColor() {
		return mHColor;
	}
	void setHBorderColor(int nHColor) {
		mHColor = nHColor;
	}
	
	byte getSelectedStyle() {
		return mSelectedStyle;
	}
	void setSelectedStyle(byte nSelectedStyle) {
		mSelectedStyle = nSelectedStyle;
	}
	int getSelectedColor() {
		return mSelectedColor;
	}
	void setSelectedColor(int nSelectedColor) {
		mSelectedColor = nSelectedColor;
	}

	boolean isModified() {
		return mbModified;
	}

	void setModified(boolean bModified) {
		mbModified = bModified;
	}

	boolean isUseHBorder() {
		return mbUseHBorder;
	}

	void setUseHBorder(boolean bUseHBorder) {
		mbUseHBorder = bUseHBorder;
		// Each enable creates a fresh, empty rectangle. Disabling keeps the old one, but drawing
		// and hit tests skip it because they check the flag first.
		if( mbUseHBorder )
			mHBorderLine = new Rect();
	}

	boolean isUseVBorder() {
		return mbUseVBorder;
	}

	void setUseVBorder(boolean bUseVBorder) {
		mbUseVBorder = bUseVBorder;
		if( mbUseVBorder )
			mVBorderLine = new Rect();
	}
	
	long getBorderMask() {
		return mBorderMask;
	}
	
	void setBorderMask(long nBorderMask) {
		mBorderMask = nBorderMask;
	}

	// style 0 means no border, style 14 is not drawn as a border line either
	boolean isLBorder() {
		return (mLStyle != 0 && mLStyle != 14) ? true : false;
	}
	
	boolean isTBorder() {
		return (mTStyle != 0 && mTStyle != 14) ? true : false;
	}
	
	public boolean isRBorder() {
		return (mRStyle != 0 && mRStyle != 14) ? true : false;
	}
	
	boolean isBBorder() {
		return (mBStyle != 0 && mBStyle != 14) ? true : false;
	}
	
	boolean isVBorder() {
		return (mVStyle != 0 && mVStyle != 14) ? true : false;
	}
	
	boolean isHBorder() {
		return (mHStyle != 0 && mHStyle != 14) ? true : false;
	}
	
	/**
	 * Call after setBorderStyle: checkBorder(-1) takes the default branch and unpacks mStyle into
	 * the six style bytes, leaving the colors as they are. The selection then follows the left
	 * edge: style 0 sets the selected style to 0 but keeps the color, a drawn style copies both
	 * style and color, and style 14 leaves the selection untouched.
	 */
	void init() {
		checkBorder( -1 );

		boolean bColor = true;
		
		if( mLStyle == 0 )
			mSelectedStyle = mLStyle;
		else if( mLStyle != 0 && mLStyle != 14 ) {
			mSelectedStyle = mLStyle;
			mSelectedColor = mLColor;
		}

		// Any other drawn side whose color differs from the selected color turns the selection
		// white, while hidden sides (0 or 14) are ignored. For example, a black left edge with a
		// red top edge ends with mSelectedColor set to Color.WHITE.
		if( !(mTStyle == 0 || mTStyle == 14)) {
			if( mSelectedColor != mTColor )
				bColor = false;
		}
		if( !(mRStyle == 0 || mRStyle == 14)) {
			if( mSelectedColor != mRColor )
				bColor = false;
		}
		if( !(mBStyle == 0 || mBStyle == 14)) {
			if( mSelectedColor != mBColor )
				bColor = false;
		}
		if( !(mVStyle == 0 || mVStyle == 14)) {
			if( mSelectedColor != mVColor )
				bColor = false;
		}
		if( !(mHStyle == 0 || mHStyle == 14)) {
			if( mSelectedColor != mHColor )
				bColor = false;
		}
		
		if( !bColor )
			mSelectedColor = Color.WHITE;
	}
	
	/**
	 * Applies one control ID to the six side fields, then repacks the styles into mStyle, so
	 * mStyle always matches the side fields after any call.
	 */
	void checkBorder(int nControlID) {
		switch( nControlID ) {
		case BORDER_NONE:	mHStyle = mVStyle = mBStyle = mRStyle = mTStyle = mLStyle = BORDER_NONE;						
							break;
		// A single side toggles. If it is drawn and already equals the selection in both style and
		// color, it is cleared to style 0 and color 0; otherwise it takes the selection. With a
		// style-1 black selection, a style-1 black left edge is cleared, a second tap restores it,
		// and a style-2 red left edge is replaced by style-1 black.
		case BORDER_LEFT:	if( !isChanged( BORDER_LEFT ) && mLStyle != BORDER_NONE ) {
								mLStyle = BORDER_NONE;
								mLColor = BORDER_NONE;
							}
							else {
								mLStyle = mSelectedStyle;
								mLColor = mSelectedColor;
							}
							// Only the single-side cases flag the view as modified and set their
							// mask bit.
							setModified( true );
							mBorderMask |= 0x01;
							break;
		case BORDER_TOP:	if( !isChanged( BORDER_TOP ) && mTStyle != BORDER_NONE ) {
								CMLog.e( LOG_CAT, "border top style none" );
								mTStyle = BORDER_NONE;	
								mTColor = BORDER_NONE;
							}
							else {
								CMLog.e( LOG_CAT, "border top style selected " + mSelectedStyle );
								mTStyle = mSelectedStyle;
								mTColor = mSelectedColor;
							}
							setModified( true );
							mBorderMask |= 0x02;
							break;
		case BORDER_RIGHT:	if( !isChanged( BORDER_RIGHT ) && mRStyle != BORDER_NONE ) {
								mRStyle = BORDER_NONE;
								mRColor = BORDER_NONE;
							}
							else {
								mRStyle = mSelectedStyle;
								mRColor = mSelectedColor;
							}
							setModified( true );
							mBorderMask |= 0x04;
							break;
		case BORDER_BOTTOM:	if( !isChanged( BORDER_BOTTOM ) && mBStyle != BORDER_NONE ) {
								mBStyle = BORDER_NONE;
								mBColor = BORDER_NONE;
							}
							else {
								mBStyle = mSelectedStyle;
								mBColor = mSelectedColor;
							}
							setModified( true );
							mBorderMask |= 0x08;
							break;
		case BORDER_VERTICAL:	if( !isChanged( BORDER_VERTICAL ) && mVStyle != BORDER_NONE ) {
									mVStyle = BORDER_NONE;
									mVColor = BORDER_NONE;
								}
								else {
									mVStyle = mSelectedStyle;
									mVColor = mSelectedColor;
								}
								setModified( true );
								mBorderMask |= 0x10;
								break;
		case BORDER_HORIZONTAL:	if( !isChanged( BORDER_HORIZONTAL ) && mHStyle != BORDER_NONE ) {
									mHStyle = BORDER_NONE;
									mHColor = BORDER_NONE;
								}
								else {
									mHStyle = mSelectedStyle;
									mHColor = mSelectedColor;
								}
								setModified( true );
								mBorderMask |= 0x20;
								break;
		// The group presets overwrite their sides unconditionally and change neither mbModified
		// nor mBorderMask.
		case BORDER_OUTBOX:		mLStyle = mTStyle = mRStyle = mBStyle = mSelectedStyle;
								mLColor = mTColor = mRColor = mBColor = mSelectedColor;
								break;
		case BORDER_INSIDE:		mVStyle = mHStyle = mSelectedStyle;
								mVColor = mHColor = mSelectedColor;
								break;
		case BORDER_ALL:		mLStyle = mTStyle = mRStyle = mBStyle = mVStyle = mHStyle = mSelectedStyle;
								mLColor = mTColor = mRColor = mBColor = mVColor = mHColor = mSelectedColor;
								break;
		// Any other ID, such as the -1 from init, reads the styles back out of mStyle.
		default:
								// unpack the per-side styles, 4 bits each, from mStyle
								mLStyle = (byte)((mStyle >> 20) & 0x0f);
								mTStyle = (byte)((mStyle >> 16) & 0x0f);
								mRStyle = (byte)((mStyle >> 12) & 0x0f);
								mBStyle = (byte)((mStyle >> 8) & 0x0f);
								mVStyle = (byte)((mStyle >> 4) & 0x0f);
								mHStyle = (byte)((mStyle >> 0) & 0x0f);
								break;
		}
		
		// Example: left, top, right and bottom at style 1 with both inner lines at 0 pack to
		// 0x111100.
		mStyle = (mLStyle << 20) | (mTStyle << 16) | (mRStyle << 12) | (mBStyle << 8) | (mVStyle << 4) | (mHStyle << 0);
	}

	/**
	 * Returns true when the side's style or its color differs from the selection; any ID other
	 * than the six single sides gives false.
	 */
	boolean isChanged(int nControlID) {
		boolean bModified = false;
		switch( nControlID ) {
		case BORDER_LEFT:		if( mLStyle != mSelectedStyle || mLColor != mSelectedColor )
									bModified = true;
								break;
		case BORDER_TOP:		if( mTStyle != mSelectedStyle || mTColor != mSelectedColor )
									bModified = true;
								break;
		case BORDER_RIGHT:		if( mRStyle != mSelectedStyle || mRColor != mSelectedColor )
									bModified = true;
								break;
		case BORDER_BOTTOM:		if( mBStyle != mSelectedStyle || mBColor != mSelectedColor )
									bModified = true;
								break;
		case BORDER_VERTICAL:	if( mVStyle != mSelectedStyle || mVColor != mSelectedColor )
									bModified = true;
								break;
		case BORDER_HORIZONTAL:	if( mHStyle != mSelectedStyle || mHColor != mSelectedColor )
									bModified = true;
								break;
		default:
								break;
		}
		
		return bModified;
	}
	
	/**
	 * Tests the strips in a fixed order (top, bottom, left, right, horizontal, vertical) and
	 * toggles only the first hit. At a corner where the enlarged strips overlap, top or bottom
	 * wins over left or right; inner lines are tested only when they are enabled.
	 */
	void checkPressRect(int nX, int nY) {
		if( isPress( mBorderLine[0], nX, nY ) )
			checkBorder( BORDER_TOP );
		else if( isPress( mBorderLine[1], nX, nY ) )
			checkBorder( BORDER_BOTTOM );
		else if( isPress( mBorderLine[2], nX, nY ) )
			checkBorder( BORDER_LEFT );
		else if( isPress( mBorderLine[3], nX, nY ) )
			checkBorder( BORDER_RIGHT );
		else if( mbUseHBorder && isPress( mHBorderLine, nX, nY ) )
			checkBorder( BORDER_HORIZONTAL );
		else if( mbUseVBorder && isPress( mVBorderLine, nX, nY ) )
			checkBorder( BORDER_VERTICAL );
	}

	boolean isPress(Rect rcLine, int nX, int nY) {
		if( rcLine != null ) {
			CMLog.e( LOG_CAT, "isPress : left " + rcLine.left +  "top " + rcLine.top +  "right " + rcLine.right +  "bottom " + rcLine.bottom );
			// Works on a copy enlarged by 5 px on every side, so taps near a 3-px strip still
			// count and the stored rectangle is not altered; a null rectangle never hits.
			Rect rect = new Rect( rcLine.left, rcLine.top, rcLine.right, rcLine.bottom );
			rect.left -= 5;
			rect.top -= 5;
			rect.right += 5;
			rect.bottom += 5;
			CMLog.e( LOG_CAT, "isPress : left " + rcLine.left +  "top " + rcLine.top +  "right " + rcLine.right +  "bottom " + rcLine.bottom );
			if( rect.contains( nX, nY ) )
				return true;
		}
		
		return false;
	}
	
	/**
	 * The index follows mBorderLine's order (0 top, 1 bottom, 2 left, 3 right), plus 4 for
	 * horizontal and 5 for vertical; any other index returns -1.
	 */
	byte getCurrentStyle(int nIndex) {
		byte nStyle = -1;
		switch( nIndex ) {
		case 0:	nStyle = mTStyle;	break;
		case 1:	nStyle = mBStyle;	break;
		case 2:	nStyle = mLStyle;	break;
		case 3:	nStyle = mRStyle;	break;
		case 4:	nStyle = mHStyle;	break;
		case 5:	nStyle = mVStyle;	break;
		}
		
		return nStyle;
	}
	
	/**
	 * Uses the same index mapping as getCurrentStyle, with -1 for an unknown index.
	 */
	int getCurrentColor(int nIndex) {
		int nColor = -1;
		switch( nIndex ) {
		case 0:	nColor = mTColor;		break;
		case 1:	nColor = mBColor;		break;
		case 2:	nColor = mLColor;		break;
		case 3:	nColor = mRColor;		break;
		case 4:	nColor = mHColor;		break;
		case 5:	nColor = mVColor;		break;
		}
		
		return nColor;
	}
	
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		CMLog.v(LOG_CAT, "onSizeChanged");
		super.onSizeChanged(w, h, oldw, oldh);
		
		int nLPadding = getPaddingLeft();
		int nTPadding = getPaddingTop();
		int nRPadding = getPaddingRight();
		int nBPadding = getPaddingBottom();
		
		// The drawable area is the view minus its padding, and each outer line is a 3-px strip
		// along one edge of it. For a 100 by 60 view with 10 px padding, top covers y 10 to 13,
		// bottom y 47 to 50, left x 10 to 13 and right x 87 to 90.
		int nLeft = nLPadding;
		int nTop = nTPadding;
		int nRight = this.getWidth() - nRPadding;
		int nBottom = this.getHeight() - nBPadding;

		mBorderLine[0].left = nLeft;
		mBorderLine[0].right = nRight;
		mBorderLine[0].top = nTop;
		mBorderLine[0].bottom = nTop + 3;
		
		mBorderLine[1].left = nLeft;
		mBorderLine[1].right = nRight;
		mBorderLine[1].top = nBottom - 3;
		mBorderLine[1].bottom = nBottom;
		
		mBorderLine[2].left = nLeft;
		mBorderLine[2].right = nLeft + 3;
		mBorderLine[2].top = nTop;
		mBorderLine[2].bottom = nBottom;
		
		mBorderLine[3].left = nRight - 3;
		mBorderLine[3].right = nRight;
		mBorderLine[3].top = nTop;
		mBorderLine[3].bottom = nBottom;
		
		if( mbUseVBorder ) {
			// The inner vertical starts at nRight/2: in the example above, nRight of 90 puts it at
			// x 45 to 48.
			mVBorderLine.left = nRight/2;
			mVBorderLine.right = mVBorderLine.left + 3;
			mVBorderLine.top = nTop;
			mVBorderLine.bottom = nBottom;
		}
		if( mbUseHBorder ) {
			mHBorderLine.left = nLeft;
			mHBorderLine.right = nRight;
			// The inner horizontal sits at nBottom/2: nBottom of 50 gives y 25 to 28.
			mHBorderLine.top = nBottom/2;
			mHBorderLine.bottom = mHBorderLine.top + 3;
		}
	}
	
	protected void onDraw(Canvas canvas) {
		CMLog.v(LOG_CAT, "FillBorderView onDraw");
		// One Paint serves every line, so a stroke width and dash effect set for a style-0 line
		// stay on it for the lines drawn after it in the same pass.
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		
		for( int i = 0; i < BORDER_CNT; i++ ) {
			byte nStyle = getCurrentStyle(i);
			int nColor = getCurrentColor(i);
			
			// Black is shown as gray; any other color is used as it is.
			if( nColor == Color.BLACK )
				paint.setColor(Color.GRAY);
			else
				paint.setColor(nColor);
			
			// Style 0 (no border) is shown as a gray dashed line, 4 px wide with 4 on and 2 off,
			// along the middle of the strip: horizontal for top and bottom, vertical for left and
			// right. Any style other than 0 or 2, including 14, fills the plain 3-px strip.
			if( nStyle == 0 ) {
				if( i == 0 || i == 1 ) {
					Point pt0 = new Point();
					Point pt1 = new Point();
					pt0.x = mBorderLine[i].left;
					pt0.y = mBorderLine[i].top + 2;
					pt1.x = mBorderLine[i].right;
					pt1.y = mBorderLine[i].top + 2;
					paint.setColor(Color.GRAY);
					paint.setStrokeWidth(4.0F);
					DashPathEffect dashPath = new DashPathEffect(new float[]{4, 2}, 0.0f);
					paint.setPathEffect(dashPath);
					canvas.drawLine(pt0.x, pt0.y, pt1.x, pt1.y, paint);
				}
				else {
					Point pt0 = new Point();
					Point pt1 = new Point();
					pt0.x = mBorderLine[i].left + 2;
					pt0.y = mBorderLine[i].top;
					pt1.x = mBorderLine[i].left + 2;
					pt1.y = mBorderLine[i].bottom;
					paint.setColor(Color.GRAY);
					paint.setStrokeWidth(4.0F);
					DashPathEffect dashPath = new DashPathEffect(new float[]{4, 2}, 1.0f);
					paint.setPathEffect(dashPath);
					canvas.drawLine(pt0.x, pt0.y, pt1.x, pt1.y, paint);
				}
			} else if( nStyle == 2 ) {
				// style 2 is drawn as a thicker line
				Rect rect = new Rect( mBorderLine[i].left, mBorderLine[i].top, mBorderLine[i].right, mBorderLine[i].bottom );
				// Each strip grows 3 px inward to a total of 6 px: top downward, bottom upward,
				// left rightward and right leftward.
				switch( i ) {
				case 0:	rect.bottom += 3;	break;
				case 1:	rect.top -= 3;		break;
				case 2:	rect.right += 3;	break;
				case 3:	rect.left -= 3;		break;
				}
				canvas.drawRect(rect, paint);
			} else
				canvas.drawRect(mBorderLine[i], paint);
		}
		
		// The inner lines follow the same rules through indices 4 and 5; a style-2 horizontal line
		// thickens downward and a style-2 vertical line thickens rightward.
		if( mbUseHBorder ) {
			byte nStyle = getCurrentStyle(4);
			int nColor = getCurrentColor(4);
			
			if( nColor == Color.BLACK )
				paint.setColor(Color.GRAY);
			else
				paint.setColor(nColor);
			
			if( nStyle == 0 ) {
				Point pt0 = new Point();
				Point pt1 = new Point();
				pt0.x = mHBorderLine.left;
				pt0.y = mHBorderLine.top + 2;
				pt1.x = mHBorderLine.right;
				pt1.y = mHBorderLine.top + 2;
				paint.setColor(Color.GRAY);
				paint.setStrokeWidth(4.0F);
				DashPathEffect dashPath = new DashPathEffect(new float[]{4, 2}, 0.0f);
				paint.setPathEffect(dashPath);
				canvas.drawLine(pt0.x, pt0.y, pt1.x, pt1.y, paint);
			} else if( nStyle == 2 ) {
				Rect rect = new Rect( mHBorderLine.left, mHBorderLine.top, mHBorderLine.right, mHBorderLine.bottom + 3 );
				canvas.drawRect(rect, paint);
			} else
				canvas.drawRect(mHBorderLine, paint);
		}
		
		if( mbUseVBorder ) {
			byte nStyle = getCurrentStyle(5);
			int nColor = getCurrentColor(5);
			
			if( nColor == Color.BLACK )
				paint.setColor(Color.GRAY);
			else
				paint.setColor(nColor);
			
			if( nStyle == 0 ) {
				Point pt0 = new Point();
				Point pt1 = new Point();
				pt0.x = mVBorderLine.left + 2;
				pt0.y = mVBorderLine.top;
				pt1.x = mVBorderLine.left + 2;
				pt1.y = mVBorderLine.bottom;
				paint.setColor(Color.GRAY);
				paint.setStrokeWidth(4.0F);
				DashPathEffect dashPath = new DashPathEffect(new float[]{4, 2}, 0.0f);
				paint.setPathEffect(dashPath);
				canvas.drawLine(pt0.x, pt0.y, pt1.x, pt1.y, paint);
			} else if( nStyle == 2 ) {
				Rect rect = new Rect( mVBorderLine.left, mVBorderLine.top, mVBorderLine.right + 3, mVBorderLine.bottom );
				canvas.drawRect(rect, paint);
			} else
				canvas.drawRect(mVBorderLine, paint);
		}
		super.onDraw(canvas);
	}
}
