/*
 * Draws a word-processor ruler and lets the user drag three handles (first-line indent on top,
 * left and right margins below) to change the current paragraph's margins. updateFromEngine reads
 * page and paragraph geometry in twips from the engine singleton and converts it to pixel handle
 * positions. onTouchEvent hit-tests a handle on press, moves it and snaps it to a 5 mm or 1 mm
 * grid while dragging, and shows a distance balloon and a guide line on the base view. On release,
 * uiChangeInfo sends the new values to the engine and re-reads them. Init must run after the view
 * is inside its FrameLayout container and before any touch, because the balloon and the base view
 * come from it.
 */
package com.privenex.office.uxcontrol.customwidget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.office.animation.AnimationDelegate;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

public class RulerView extends View {

	/**
	 * Every constructor ends in init, so the handle bitmaps and the dp scale exist before the
	 * first draw or touch.
	 */
	public RulerView(Context context){
		super(context);
		init();
	}

	public RulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RulerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RulerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
		super(context, attrs, defStyleAttr, defStyle);
		init();
	}

	private final String LOG_CAT = "RulerView";

	private Bitmap mBmpMain = null;

    private Bitmap mBmpIndent = null;
    private Bitmap mBmpLeft = null;
    private Bitmap mBmpRight = null;
    private Bitmap mBmpGuideDot = null;
		
	private final float RULER_HEIGHT = 5.5f;
		
	/**
	 * Pixel x positions of the three handle centres in view coordinates; updateFromEngine parks
	 * them at -100, off the left edge, when there are no paragraph values.
	 */
	private int mIndent;
	private int mLeft;
	private int mRight;
	private Point mTouchPos = new Point(0, 0);
	
	/**
	 * Offset between the finger and the grabbed handle's centre at press time, so the handle keeps
	 * its offset during a drag instead of jumping under the finger.
	 */
	private int mDiff;
	private int mOldPos;
	/**
	 * 0 means no handle is held, 1 the indent, 2 the left margin and 3 the right margin; mOldPos
	 * keeps that handle's x at press so release can tell whether it moved.
	 */
	private int mPressType = 0;
	/**
	 * Mirrors the engine's nReturn: 0 draws nothing, 2 draws the ruler without handles, and 1
	 * draws the ruler with handles.
	 */
	private int mReturnType = 0;
	private boolean mRulerModeFlag = false;
	
	// 페이지정보
	int mPageLeftLogical = 0;
	/**
	 * mPageLeftLogical and mPageRightLogical are view pixels; the text and page positions below
	 * are twips measured from the page's left edge, which is what getPixelPos and getTwipPos
	 * assume.
	 */
	int mTextLeftPos = 0;
	int mTextRightPos = 0;
	int mPageRightPos = 0;
	int mPageRightLogical = 0;
	
	// 좌측 위치
	int mLeftTwipPos = 0;
	// 우측 위치
	int mRightTwipPos = 0;
	// 들여쓰기 위치
	int mIndentTwipPos = 0;
	
	/**
	 * Twips per screen pixel, set by updateFromEngine; every twip-to-pixel conversion and grid
	 * size depends on it.
	 */
	float mTwipPerPixel = 1.0f;
	
	/**
	 * Pixel size of 1 dp, used to scale the touch range, balloon gap and label height.
	 */
	double m1dippixel = 1.0;
	
	/**
	 * Backs the isShown override; show and hide set it, not the View's own visibility.
	 */
	boolean mIsShown = false;
	
	private Activity			mActivity	= null;
	private UxSurfaceView		mBaseView	= null;
	private FrameLayout 		mContainer	= null;
	private TextView 			mBalloon	= null;
	
	private final float PRESS_ALPHA = 0.3f;
	
	
	
	/**
	 * Consumes every event: a press that hits no handle returns at once, and otherwise the handle
	 * moves, is snapped and clamped, and the view, balloon and base-view guide line are refreshed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		int height = getHeight();
		// Half-width of each handle's hit band: 20 dp, so 40 px either side of the handle at a
		// density of 2.
		int nRange = (int)(20 * m1dippixel + 0.5);
		
		mTouchPos.set(x, y);
		Rect tempRect = new Rect();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The indent is hit-tested in the top half and the margins in the bottom half; the
			// indent wins first, then left before right, so overlapping bands never grab two
			// handles.
			tempRect.set(mIndent - nRange, 0, mIndent + nRange, height / 2);
			mPressType = 0;
			mOldPos = 0;
			if (tempRect.contains(x, y)) {
				mDiff = mIndent - x;
				mPressType = 1;
				mOldPos = mIndent;
			}
			else{
				tempRect.set(mLeft - nRange, height / 2 + 1, mLeft + nRange, height);
				if (tempRect.contains(x, y)) {
					mDiff = mLeft - x;
					mPressType = 2;
					mOldPos = mLeft;
				}
				else{
					tempRect.set(mRight - nRange, height / 2 + 1, mRight + nRange, height);
					if (tempRect.contains(x, y)) {
						mDiff = mRight - x;
						mPressType = 3;
						mOldPos = mRight;
					}
				}
			}
			
			// Returning here skips the redraw and guide-line update when the press missed every
			// handle.
			if ( mPressType == 0 )
			{
				return true;
			}
			
			
			
			break;

		case MotionEvent.ACTION_UP:
			// Commits the drag before clearing the press state, so the code below sees mPressType
			// 0, hides the balloon and removes the guide line.
			if (mPressType != 0) {
				uiChangeInfo(mPressType, mOldPos);
				mPressType = 0;
				mOldPos = 0;
			}
			else{
				return true;
			}

			break;

		case MotionEvent.ACTION_MOVE:
			switch (mPressType) {
			case 1:
				// Only the raw position is set here; the snapping block below then replaces it
				// with a grid position.
				mIndent = mDiff + x;
				break;
				
			case 2:
				mLeft = mDiff + x;
				break;
				
			case 3:
				mRight = mDiff + x;
				break;
				
			default:
				break;
			}
			if ( mPressType == 0 )
			{
				return true;
			}
			break;
		}
		
		// Snaps the held handle to a grid counted from the text's left edge, so the text-left
		// position is always a grid line, and then clamps it.
		if (mPressType != 0 && mBaseView != null) {
			
			// 한 셀 단위 결정
			int nCellPos = 0;
			int nGap = 0;
			// 10cm의 픽셀 길이
			nCellPos = (int)(5669.291338582677 / mTwipPerPixel + 0.5);
			
			switch (mPressType) {
			case 1:
				int extra = 0;
				double stdWidth = 0;
				int count = 0;
				
				// Works in twips relative to the page left; mDiff plus x may put the handle
				// anywhere, and the grid count is taken on the distance from text left.
				int nowTwipPos = getTwipPos(mIndent);
				extra = Math.abs(nowTwipPos - mTextLeftPos);
				
				// 10cm가 1000픽셀 미만이면 5mm 단위, 아니면 1mm 단위로 맞춤
				if( nCellPos < 1000 ){
					stdWidth = 283.46456692913387;
				}else{
					stdWidth = 56.69291338582678;
				}
				// Rounds to the nearest grid step, e.g. a 560-twip distance on the 283.46 grid is
				// 1.98 steps, which becomes 2 steps, or 567 twips.
				count = (int)(extra / stdWidth + 0.5);
				
				if (nowTwipPos > mTextLeftPos) {
					mIndent = getPixelPos(mTextLeftPos + (int)(count * stdWidth + 0.5));
				} else {
					mIndent= getPixelPos(mTextLeftPos - (int)(count * stdWidth + 0.5));
				}
				
				// The page-left clamp runs first and the gap clamp last, so when both apply the
				// handle stays one gap left of the right margin.
				if (mIndent < mPageLeftLogical)
					mIndent = mPageLeftLogical;
				
				// One tenth of 10 cm is 1 cm, so the indent and left handles stay at least 1 cm in
				// pixels left of the right margin.
				nGap = nCellPos / 10;
				if (mIndent > (mRight - nGap))
					mIndent = mRight - nGap;
				break;

			case 2:
				nowTwipPos = getTwipPos(mLeft);
				extra = Math.abs(nowTwipPos - mTextLeftPos);
				
				if( nCellPos < 1000 ){
					stdWidth = 283.46456692913387;
				}else{
					stdWidth = 56.69291338582678;
				}
				count = (int)(extra / stdWidth + 0.5);
				
				if (nowTwipPos > mTextLeftPos) {
					mLeft = getPixelPos(mTextLeftPos + (int)(count * stdWidth + 0.5));
				} else {
					mLeft = getPixelPos(mTextLeftPos - (int)(count * stdWidth + 0.5));
				}
				
				if (mLeft < mPageLeftLogical){
					mLeft = mPageLeftLogical;
				}
				nGap = nCellPos / 10;
				if (mLeft > (mRight - nGap)){
					mLeft = mRight - nGap;
				}
				break;
				
			case 3:
				nowTwipPos = getTwipPos(mRight);
				extra = Math.abs(nowTwipPos - mTextLeftPos);
				
				if( nCellPos < 1000 ){
					stdWidth = 283.46456692913387;
				}else{
					stdWidth = 56.69291338582678;
				}
				count = (int)(extra / stdWidth + 0.5);
				
				if (nowTwipPos > mTextLeftPos) {
					mRight = getPixelPos(mTextLeftPos + (int)(count * stdWidth + 0.5));
				} else {
					mRight = getPixelPos(mTextLeftPos - (int)(count * stdWidth + 0.5));
				}
				
				// The right margin stays 1 cm right of whichever of indent and left lies further
				// right, and finally no further than the page's right edge.
				int nMaxTemp = Math.max(mLeft, mIndent);

				nGap = nCellPos / 10;
				if (mRight < (nMaxTemp + nGap)){
					mRight = nMaxTemp + nGap;
				}
				if (mRight > mPageRightLogical){
					mRight = mPageRightLogical;
				}
				break;

			default:
				break;
			}
		}
		
		
		// Redraw and reposition the balloon after snapping, so both show the snapped value.
		invalidate();
		displayBalloon();
		
		// The guide line on the base view follows the snapped x of the held handle.
		if (mPressType != 0 && mBaseView != null) {
			switch (mPressType) {
			case 1:
				mBaseView.setRulerGuideLinePosition(mIndent);
				mBaseView.drawAllContents();
				break;
				
			case 2:
				mBaseView.setRulerGuideLinePosition(mLeft);
				mBaseView.drawAllContents();
				break;

			case 3:
				mBaseView.setRulerGuideLinePosition(mRight);
				mBaseView.drawAllContents();
				break;
				
			default:
				break;
			}
		} else if (mBaseView != null) {
			// -1 is passed to remove the guide line once no handle is held.
			mBaseView.setRulerGuideLinePosition(-1);
			mBaseView.drawAllContents();
		}
		
		return true;
	}
	
	/**
	 * Shows the held handle's distance from the text's left edge, in centimetres, in a balloon
	 * beside it; mBalloon must have been set by Init.
	 */
	private void displayBalloon() {
		if ( mPressType == 1 ||  mPressType == 2 || mPressType == 3){
			int nXPos = 0;
			int nYPos = 0;
			int dip27 = (int) (27 * m1dippixel + 0.5);
			
			if ( mPressType == 1 )
			{
				int nTwip = getTwipPos(mIndent);
				// Twips become centimetres through 1440 twips per inch and 2.54 cm per inch, e.g.
				// 1000 twips gives 1.764 cm.
				double fCm = (Math.abs(nTwip - mTextLeftPos)/ 1440.0 * 2.54);
				// mm단위에 따른 문자열 추가기록
				fCm = (int)(fCm * 10 +0.5);
				
				// The value is held in tenths, e.g. 1.764 cm becomes 18 and then "1.8", while 1134
				// twips becomes 20 and prints "2" with no decimal.
				int cm = (int)fCm / 10;
				int mm = (int)fCm % 10;
				String strCmMm;
				
				if ( mm == 0 )
				{
					strCmMm = cm + "";
				}
				else
				{
					strCmMm = cm + "." + mm;
				}
				mBalloon.setText(strCmMm);
				
				mBalloon.measure(0, 0);
				// The balloon sits 27 dp left of the handle and moves 27 dp to its right when it
				// would start before x 0; it is centred vertically in the ruler.
				nXPos = mIndent - mBalloon.getMeasuredWidth() - dip27;
				if ( nXPos < 0 ) nXPos = mIndent + dip27;
				nYPos = (getHeight() - mBalloon.getMeasuredHeight()) / 2;
			}
			else if ( mPressType == 2 )
			{
				int nTwip = getTwipPos(mLeft);	
				double fCm = (Math.abs(nTwip - mTextLeftPos)/ 1440.0 * 2.54);
				// mm단위에 따른 문자열 추가기록
				fCm = (int)(fCm * 10 +0.5);
				
				int cm = (int)fCm / 10;
				int mm = (int)fCm % 10;
				String strCmMm;
				
				if ( mm == 0 )
				{
					strCmMm = cm + "";
				}
				else
				{
					strCmMm = cm + "." + mm;
				}
				
				mBalloon.setText(strCmMm);
				
				mBalloon.measure(0, 0);
				nXPos = mLeft - mBalloon.getMeasuredWidth() - dip27;
				if ( nXPos < 0 ) nXPos = mLeft + dip27;
				nYPos = (getHeight() - mBalloon.getMeasuredHeight()) / 2;
			}
			else if( mPressType == 3 )
			{
				int nTwip = getTwipPos(mRight);
				double fCm = (Math.abs(nTwip - mTextLeftPos)/ 1440.0 * 2.54);
				// mm단위에 따른 문자열 추가기록
				fCm = (int)(fCm * 10 +0.5);
				
				int cm = (int)fCm / 10;
				int mm = (int)fCm % 10;
				String strCmMm;
				
				if ( mm == 0 )
				{
					strCmMm = cm + "";
				}
				else
				{
					strCmMm = cm + "." + mm;
				}
				
				mBalloon.setText(strCmMm);
				
				mBalloon.measure(0, 0);
				nXPos = mRight - mBalloon.getMeasuredWidth() - dip27;
				if ( nXPos < 0 ) nXPos = mRight + dip27;
				nYPos = (getHeight() - mBalloon.getMeasuredHeight()) / 2;
			}
			mBalloon.setX(nXPos);
			mBalloon.setY(nYPos);
			// isShown here is the TextView's, not this view's override.
			if ( mBalloon.isShown() == false ) mBalloon.setVisibility(View.VISIBLE); 
		}
		else
		{
			// GONE is reached only through the touch path, after a release or a press that moved
			// no handle.
			if ( mBalloon.isShown() ) mBalloon.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reloads geometry from the engine; nReturn 0 hides everything, 2 shows the ruler only, and
	 * any other value also reads the paragraph margins and places the handles.
	 */
	public void updateFromEngine() {
		EV.RULERBAR_PAGE_INFO rulerbarPgInfo = CoCoreFunctionInterface.getInstance().getRulerbarPgInfo();
		// Parking the handles off-screen at -100 keeps them out of hit tests, since a press near x
		// 0 can only reach the bands when the touch range is over 100 px.
		if (rulerbarPgInfo.nReturn == 0) {
			// 초기상태로 설정
			mRight = -100;
			mLeft = -100;
			mIndent = -100;
			mReturnType = 0;
			invalidate();
		} else {
			mPageLeftLogical = rulerbarPgInfo.nPageLeftLogical;
			mTextLeftPos = rulerbarPgInfo.nTextLeftPos;
			mTextRightPos = rulerbarPgInfo.nTextRightPos;
			mPageRightPos = rulerbarPgInfo.nPageRightPos;
			mPageRightLogical = rulerbarPgInfo.nPageRightLogical;
			
			// Page width in twips over page width in pixels, e.g. 12240 twips across pixels 30 to
			// 1050 gives 12.0 twips per pixel.
			mTwipPerPixel = (float)rulerbarPgInfo.nPageRightPos / (rulerbarPgInfo.nPageRightLogical - rulerbarPgInfo.nPageLeftLogical);
			if (rulerbarPgInfo.nReturn == 2) {
				mRight = -100;
				mLeft = -100;
				mIndent = -100;
				mReturnType = 2;

				invalidate();
			} else {
				mReturnType = 1;

				EV.PARAATT_INFO pi;
				
				pi = CoCoreFunctionInterface.getInstance().getParagraphInfo();

				// Paragraph values are multiplied by 20 to match the twip positions they are added
				// to; uiChangeInfo divides by 20 on the way back.
				int nLm = (pi.a_LeftMargineValue * 20);
				int nRm = (pi.a_RightMarginValue * 20);
				int nFl = (pi.a_FirstLineValue* 20);
				
				// 들여쓰기
				if( nFl > 0 ){
					// A positive first-line value puts the indent right of the left handle; a
					// negative one is a hanging indent, e.g. a margin of 720 and a first line of
					// -360 put the indent at text left +720 and the left handle at +1080.
					mIndentTwipPos = mTextLeftPos + nLm + nFl;
				}else{
					mIndentTwipPos = mTextLeftPos + nLm;
				}
				
				// 좌측 여백
				if( nFl > 0 ){
					mLeftTwipPos = mTextLeftPos + nLm;
				}else{
					mLeftTwipPos = mTextLeftPos + nLm - nFl;
				}
				// 우측 여백
				mRightTwipPos = mTextRightPos - nRm;
				
				// Pixel positions are derived from the twip fields, which uiChangeInfo later
				// compares against.
				mIndent = getPixelPos(mIndentTwipPos);
				mLeft = getPixelPos(mLeftTwipPos);
				mRight = getPixelPos(mRightTwipPos);
				
				invalidate();
			}
		}		
	}

	/**
	 * Pixel x = page-left pixel + twips / twipPerPixel, rounded; getTwipPos is its inverse, so a
	 * round trip can shift a value by up to about half a pixel's worth of twips.
	 */
	private int getPixelPos(int nTwip)
	{
		return (int)(mPageLeftLogical + ((float)nTwip / mTwipPerPixel) + 0.5);
	}
	
	private int getTwipPos(int nPixel)
	{
		return (int)(((float)(nPixel - mPageLeftLogical) * mTwipPerPixel) + 0.5);
	}
	
	/**
	 * Keeps the rule updateFromEngine reads back: the left-margin value is the lesser of the
	 * indent and left positions minus text left, and the first-line value is indent minus left.
	 */
	private void uiChangeInfo(int nType, int nOld) {
		int nTwipCurIndent = 0;
		int nTwipCurLM = 0;
        int nTwipCurRM = 0;

        int nLeftMargin = 0;
        int nRightMargin = 0;
        int nIndent = 0;
        int nMask = 0;
		
		
        // If the handle did not move, or nType is not 1 to 3, nMask stays 0 and all-zero values
        // are still sent.
        if ( nType == 1 && nOld != mIndent )
        {
            nTwipCurIndent = getTwipPos(mIndent);

            // When the indent was already right of the left handle and stays so, the lesser
            // position is unchanged, so only the first-line bit, 32, is sent; 96 adds 64 and also
            // sends the left margin.
            if(nTwipCurIndent > mLeftTwipPos)
            {
                if(mIndentTwipPos > mLeftTwipPos) {
					nIndent = nTwipCurIndent - mLeftTwipPos;
					nMask = 32;
				} else {
					nIndent = nTwipCurIndent - mLeftTwipPos;
					nLeftMargin = mLeftTwipPos - mTextLeftPos;
					nMask = 96;
				}
            }
            else
            {
				// Here the indent is at or left of the left handle, so the indent becomes the
				// lesser position and the first-line value is zero or negative.
				nIndent = nTwipCurIndent - mLeftTwipPos;
				nLeftMargin = nTwipCurIndent - mTextLeftPos;
				nMask = 96;
            }
        }
        else if ( nType == 2 && mLeft != nOld )
        {
            nTwipCurLM = getTwipPos(mLeft);

            // Moving the left handle changes both values; which position is lesser decides the
            // left margin, while the first line is still indent minus left.
            if(nTwipCurLM < mIndentTwipPos) {
				nIndent = mIndentTwipPos - nTwipCurLM;
				nLeftMargin = nTwipCurLM - mTextLeftPos;
				nMask = 96;
			} else {
				nIndent = mIndentTwipPos - nTwipCurLM;
				nLeftMargin = mIndentTwipPos - mTextLeftPos;
				nMask = 96;
			}
        }
        else if( nType == 3 && mRight != nOld )
        {
            // The right margin is the distance from the text's right edge to the handle, sent with
            // the 128 bit alone.
            nTwipCurRM = getTwipPos(mRight);
			nRightMargin = mTextRightPos - nTwipCurRM;
            nMask = 128;
        }

		EV.PARAATT_INFO paraInfo = CoCoreFunctionInterface.getInstance().getDefaultParagraphInfo();
		paraInfo.a_MaskAtt = nMask;
		// Integer division truncates toward zero, e.g. 290 twips becomes 14, so the stored value
		// can differ slightly from the drag.
		paraInfo.a_LeftMargineValue = nLeftMargin / 20;
		paraInfo.a_RightMarginValue = nRightMargin / 20;
		paraInfo.a_FirstLineValue = nIndent / 20;

		CoCoreFunctionInterface.getInstance().setParaAttribute(paraInfo);
		// Re-reading the engine puts the handles back on the values the engine accepted.
		updateFromEngine();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Refreshes only after Init has set mActivity and the view has a real size.
		if ( w > 0 && h > 0 && mActivity != null ) updateFromEngine();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The ruler is drawn first and mBmpMain, when one exists, is drawn over it at 0,0; RGB_565
		// has no alpha, so it covers the area it spans.
		if (mReturnType != 0) {
			drawRuler(canvas);
			if (mBmpMain != null)
				canvas.drawBitmap(mBmpMain, 0, 0, null);

			if (mReturnType != 2) {
				// The handles are drawn centred on their x, the indent at the top and both margins
				// flush with the bottom.
				int nHalfWidth = mBmpIndent.getWidth() / 2;

				int bm_h = mBmpIndent.getHeight();

				int height = getHeight();

				Bitmap img1 = mBmpIndent;
				Bitmap img2 = mBmpLeft;
				Bitmap img3 = mBmpRight;

				// 76 of 255 is about 30 % opacity, used for the handle being dragged.
				Paint pAlpha = new Paint();
				pAlpha.setAlpha(76); // 0.3 * 255 = 76
				
				
				// 현재 선택한 상태의 아이콘이면 알파처리
				canvas.drawBitmap(img1, mIndent - nHalfWidth, 0, (mPressType == 1) ? pAlpha : null);
				canvas.drawBitmap(img2, mLeft - nHalfWidth, height - bm_h, (mPressType == 2) ? pAlpha : null);
				canvas.drawBitmap(img3, mRight - nHalfWidth, height - bm_h, (mPressType == 3) ? pAlpha : null);

				if (mPressType == 1) {
					drawGuidline(canvas);
				}
			}
		}
	}

	/**
	 * Draws dots straight down from the indent handle, centred on its x.
	 */
	public void drawGuidline(Canvas canvas) {
		int height = getHeight();
		int xpos = mIndent - (mBmpGuideDot.getWidth() / 2);
		int ypos = 0;
		
		int guide_height = mBmpGuideDot.getHeight();
		// The first dot sits one dot height below the top, and the loop stops before a dot would
		// start at or past the view's bottom.
		do {
			ypos += guide_height;
			if (ypos >= height)
				break;
			canvas.drawBitmap(mBmpGuideDot, xpos, ypos, null);
		} while (true);
	}

	/**
	 * Only mBmpMain stays null; OnGetRulerbarBitmap creates it later.
	 */
	protected void init() {
		// initial resource
		mBmpMain = null;
		
		mBmpIndent = BitmapFactory.decodeResource(getResources(), R.drawable.ruler_controller_top_n);
		mBmpLeft = BitmapFactory.decodeResource(getResources(), R.drawable.ruler_controller_bottom_n);
		// The left and right handles share one drawable.
		mBmpRight = BitmapFactory.decodeResource(getResources(), R.drawable.ruler_controller_bottom_n);
		mBmpGuideDot = BitmapFactory.decodeResource(getResources(), R.drawable.img_guide);
		m1dippixel = EditorUtil.dipToPx(getContext(), 1.0f);
	}
	
	
	/**
	 * Needs this view's parent to be a FrameLayout that also holds a TextView with the
	 * ruler_balloon id, and must run before show, hide or any touch.
	 */
	public void Init(Activity evActivity, UxSurfaceView a_oSurfaceView)
	{
		mActivity = evActivity;
		mBmpMain = null;

		mContainer = (FrameLayout)getParent();
		// One-shot listener: after the first layout pass it removes itself and hides the
		// container, so the ruler starts hidden.
		mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				mContainer.setVisibility(View.GONE);
			}
		});
		
		mBaseView = a_oSurfaceView;

		mBalloon = (TextView)mContainer.findViewById(R.id.ruler_balloon);
	}
	
	/**
	 * Returns one reusable RGB_565 bitmap of the requested size, or null when either side is 0; a
	 * size change recycles the old one, so an earlier reference must not be used afterwards.
	 */
	public Bitmap OnGetRulerbarBitmap( int w ,int h )
	{
		if ( w == 0 || h == 0 ) return null;
		
		if( mBmpMain == null )
		{
			mBmpMain = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		}
		else
		{
			if ( mBmpMain.getWidth() != w || mBmpMain.getHeight() != h)
			{
				mBmpMain.recycle();
				mBmpMain = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			}
		}
		
		return mBmpMain;
	}
	
	/**
	 * Reports the show/hide flag rather than the View's real visibility.
	 */
	@Override
	public boolean isShown()
	{
		return mIsShown;
	}
	
	/**
	 * The flag turns true at once, before the slide-down ends; with no container only the flag
	 * changes.
	 */
	public void show()
	{
		if(mContainer != null) {
			mBaseView.setBackgroundResource(android.R.color.transparent);
			// The base view is transparent during the slide; at the start the ruler refreshes and
			// appears, and at the end the base view's parent is laid out below the container.
			AnimationDelegate.animationDownShow(mContainer, AnimationDelegate.ANIMATE_DURATION.MEDIUM, new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {
					RulerView.this.updateFromEngine();
					mContainer.setVisibility( View.VISIBLE );
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)((View)mBaseView.getParent()).getLayoutParams();
					lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
					lp.addRule(RelativeLayout.BELOW, mContainer.getId());
					((View)mBaseView.getParent()).setLayoutParams(lp);
					mBaseView.setBackgroundResource(0);
					mContainer.clearAnimation();
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
			});
		}
		mIsShown = true;
	}
	
	/**
	 * Reverses show: the base view's parent goes back to the top at the start, and the container
	 * is GONE at the end.
	 */
	public void hide()
	{
		if(mContainer != null) {
			mBaseView.setBackgroundResource(android.R.color.transparent);
			AnimationDelegate.animationUpHide(mContainer, AnimationDelegate.ANIMATE_DURATION.MEDIUM, new Animation.AnimationListener(){
				@Override
				public void onAnimationStart(Animation animation) {
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)((View)mBaseView.getParent()).getLayoutParams();
					lp.addRule(RelativeLayout.BELOW, 0);
					lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					((View)mBaseView.getParent()).setLayoutParams(lp);
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					mContainer.setVisibility( View.GONE );
					mBaseView.setBackgroundResource(0);
					mContainer.clearAnimation();
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
			});
		}
		mIsShown = false;
	}
	
	
	/**
	 * Fills the background, lightens the text area and draws labelled ticks every nIntervalType
	 * cm, counted from the text's left edge.
	 */
	private void drawRuler(Canvas canvas) {
		// The ticks are 5.5 dp long, rising from the bottom edge.
		int ruler_height = EditorUtil.dipToPixel(getContext(), 5.5f);
		
		if (mReturnType == 1 || mReturnType == 2) {
			int w = getWidth();
			int h = getHeight();

			if (w >= 1 && h >= 1) {
				int nTextLeftLogical = getPixelPos(mTextLeftPos);
				int nTextRightLogical = getPixelPos(mTextRightPos);
				String szTemp;
				int number = 0;

				int textSize = getResources().getDimensionPixelSize(R.dimen.word_ruler_font_size);

				int c_h = (int) (9 * m1dippixel + 0.5);
				// Puts the label baseline at the ruler's middle plus half of 9 dp, so labels about
				// 9 dp tall look vertically centred.
				int c_y = (int) ((h + c_h) / 2.0f);

				// 눈금 숫자 간격 (cm)
				int nIntervalType = 1;

				// 566.93 twips make 1 cm, e.g. 12 twips per pixel gives about 47.2 px per cm and a
				// 1 cm interval.
				double dPixelPerCM = 566.9291338582677 / mTwipPerPixel;

				// Lower densities space the labels wider so the numbers do not overlap.
				if (dPixelPerCM < 5) { // 10Cm 간격으로 표시
					nIntervalType = 10;
				} else if (dPixelPerCM < 10) { // 4Cm 간격으로 표시 불가능 -> 8Cm 간격으로 표시
					nIntervalType = 8;

				} else if (dPixelPerCM < 15) { // 2Cm 간격으로 표시 불가능 -> 4Cm 간격으로 표시
					nIntervalType = 4;
				} else if (dPixelPerCM < 30) { // 1Cm 간격으로 표시 불가능 -> 2Cm 간격으로 표시
					nIntervalType = 2;
				}

				// The interval doubles when the view is wider than 100 cm at the current scale.
				if (getWidth() / dPixelPerCM > 100) // 100Cm 넘으면 unit 더 띄움
					nIntervalType *= 2;

				int p_x = 0;
				p_x = nTextLeftLogical;

				Paint p_bg = new Paint();

				p_bg.setColor(0xFFDADADA);
				p_bg.setStyle(Paint.Style.FILL);
				canvas.drawRect(0, 0, w, h, p_bg);

				p_bg.setColor(0xFFDADADA);
				canvas.drawRect(mPageLeftLogical, 0, mPageRightLogical, h, p_bg);

				p_bg.setColor(0xFFF2F2F2);
				canvas.drawRect(nTextLeftLogical, 0, nTextRightLogical, h, p_bg);

				// 전체페이지 하단선 그림
				p_bg.setColor(0xFFFCFCFC);
				canvas.drawRect(mPageLeftLogical, h, mPageRightLogical, h, p_bg);

				Paint p_line;
				Paint p_text = new Paint();

				p_line = new Paint();
				p_line.setStyle(Paint.Style.STROKE);
				p_line.setStrokeWidth(1);
				p_line.setColor(0xFFCACACA);

				int x = p_x;

				p_text.setTextSize(textSize);
				p_text.setColor(0xFF282828);
				int c_w;

				// 텍스트 시작 위치부터 오른쪽으로 눈금 표시
				number = 0;
				p_x = x;
				// Labels go right from 0 at text left, each position computed from the start so
				// rounding does not add up.
				while (p_x < mPageRightLogical) {
					szTemp = "" + number;
					c_w = (int) p_text.measureText(szTemp);

					canvas.drawText(szTemp, p_x - (c_w / 2.0f), c_y, p_text);

					canvas.drawLine(p_x, h - ruler_height, p_x, h, p_line);

					number += nIntervalType;

					p_x = (int) (x + (number * dPixelPerCM) + 0.5);
				}

				// 텍스트 시작 위치부터 왼쪽으로 눈금 표시
				number = nIntervalType;

				// Leftward labels start one interval from text left, so 0 is not drawn twice, and
				// count upward as positive numbers.
				p_x = (int) (x - (number * dPixelPerCM));
				while (p_x > mPageLeftLogical) {
					szTemp = "" + number;
					c_w = (int) p_text.measureText(szTemp);
					canvas.drawText(szTemp, p_x - (c_w / 2.0f), c_y, p_text);
					canvas.drawLine(p_x, h - ruler_height, p_x, h, p_line);
					number += nIntervalType;

					p_x = (int) (x - (number * dPixelPerCM) + 0.5);
				}

				// Two light lines run across the page: one 8 px above the bottom and one on the
				// bottom row.
				p_line.setColor(0xFFE7E7E7);
				canvas.drawLine(mPageLeftLogical, h-8, mPageRightLogical, h-8, p_line);
				canvas.drawLine(mPageLeftLogical, h-1, mPageRightLogical, h-1, p_line);
			}
		}
	}

	public boolean isRulerMode() {
		return mRulerModeFlag;
	}

	public void setRulerMode(boolean mFlag) {
		mRulerModeFlag = mFlag;
	}
}
