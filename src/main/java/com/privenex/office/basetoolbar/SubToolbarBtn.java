/*
 * Draws one button of a sub toolbar, either an icon button or a color swatch, and reports accepted
 * taps to an OnSubToolbarBtnListener. setImageResource has to run before layout and drawing,
 * because it loads the bitmaps and paints that onSizeChanged and onDraw read. Touch handling
 * tracks a press flag and schedules a LONG_PRESS message, which the handler turns into a tooltip
 * toast. A tooltip shown during a press stops the release from counting as a click. Each accepted
 * tap toggles mBtnState between normal and select, and onDraw picks the background and icon from
 * that state and the press flag.
 */
package com.privenex.office.basetoolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.util.CMLog;
import com.privenex.polarisoffice.R;

public class SubToolbarBtn extends ImageView implements ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef, ToolbarE.ToolbarMsgType, ToolbarE.SubToolbarBtnType
{
	/**
	 * Resource id of the color or drawable; it stays -1 for icon buttons built from a typed array,
	 * and getColor reads it only for SUBBUTTON_TYPE_COLOR.
	 */
	private int mIconResID = -1;

	/**
	 * Backdrop drawn behind color buttons when they are neither pressed nor selected.
	 */
	private Bitmap mBgColor;
	private Bitmap mBgSelect;
	private Bitmap mBgPress;

	private Bitmap mIconNormal;
	private Bitmap mIconDisable;

	/**
	 * Visual state; here DISABLE picks the disabled icon and SELECT picks the selected background.
	 */
	private int mBtnState = BUTTON_STATE_NORMAL;
	/**
	 * True while a finger is down and has not left the bounds; it makes onDraw use the pressed
	 * background.
	 */
	private boolean mbPress = false;
	/**
	 * Set when a long press shows the tooltip, so that the following ACTION_UP is not taken as a
	 * click.
	 */
	private boolean mbShowTooltip = false;

    /**
     * String resource for the tooltip, taken from the optional third typed-array entry; 0 means
     * showTooltip does nothing.
     */
    private int mToastTextId = 0;

    /**
     * View bounds in local coordinates; serves as the touch hit area and as the destination of the
     * background bitmaps.
     */
    private Rect mClientRc = null;

    private Paint mFillPaint = null;
    private Paint mStrokePaint = null;

    /**
     * Box for the icon or swatch, centered in the view by onSizeChanged.
     */
    private Rect mDrawRect = null;
    /**
     * Source rectangle covering the whole selected bitmap; the pressed bitmap is drawn with this
     * same rectangle.
     */
    private Rect mBgImageRect = null;

    /**
     * Reused toast whose layout is built on the first tooltip.
     */
    private Toast mToast = null;

	public interface OnSubToolbarBtnListener
	{
		/**
		 * nValue is the view id for icon buttons, or the getColor result for color buttons.
		 */
		void OnClickSubToolbarBtn(int nToolbarId, int nValue);
	}

	private OnSubToolbarBtnListener mListener = null;

	private int mToolbarId = -1;
	/**
	 * Button kind; icon buttons keep NORMAL, and color buttons change it in setImageResource.
	 */
	private int mColorBtn = SUBBUTTON_TYPE_NORMAL;

	public SubToolbarBtn(Context context) {
		super(context);
	}

	public SubToolbarBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SubToolbarBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getBtnState() {
		return mBtnState;
	}

	/**
	 * Ignores a repeated state and a direct move from DISABLE to SELECT; otherwise it stores the
	 * state and repaints through the handler. For example, DISABLE then SELECT stays DISABLE,
	 * while DISABLE, NORMAL, SELECT ends at SELECT.
	 */
	public void setBtnState(int btnState) {
		if (mBtnState != btnState && ! (mBtnState == BUTTON_STATE_DISABLE && btnState == BUTTON_STATE_SELECT) ) {
			mBtnState = btnState;
			mHandler.sendEmptyMessage(UPDATE_BUTTON);
		}
	}

	/**
	 * Maps the kind to the listener value: Color.TRANSPARENT (0) for the transparency button, the
	 * constant 1 for the more-colors button, the resource color for a plain swatch, and 0 for icon
	 * buttons.
	 */
	public int getColor() {
        int nColor = 0;
        if(mColorBtn == SUBBUTTON_TYPE_TRANSPARENT_COLOR)
            nColor = Color.TRANSPARENT;
        else if(mColorBtn == SUBBUTTON_TYPE_MORE_COLOR)
            nColor = 1;

		else if(mColorBtn == SUBBUTTON_TYPE_COLOR) {
            nColor = getResources().getColor(mIconResID);
        }

        return nColor;
	}

	public void setPress(boolean bPress) {
		mbPress = bPress;
	}

	/**
	 * Loads both background bitmaps and the icon. With bColor, nSubBtnId is a drawable or color
	 * resource; otherwise it is a typed array holding the normal icon, the disabled icon and an
	 * optional tooltip string.
	 */
	public void setImageResource(OnSubToolbarBtnListener listener, int nToolbarId, int nSubBtnId, Boolean bColor)
	{
		mListener = listener;
		mToolbarId = nToolbarId;

		mBgSelect = BitmapFactory.decodeResource(getResources(), R.drawable.toolbar_2depth_selected);
		mBgPress = BitmapFactory.decodeResource(getResources(), R.drawable.toolbar_2depth_pressed);

		mBgImageRect = new Rect(0, 0, mBgSelect.getWidth(), mBgSelect.getHeight());

		super.setBackgroundColor(Color.TRANSPARENT);

		if (bColor)
        {
		    mIconResID = nSubBtnId;

            mIconNormal = BitmapFactory.decodeResource(getResources(), mIconResID);

            // Color buttons have no separate disabled look, so both states share one bitmap.
            mIconDisable = mIconNormal;

            mBgColor = BitmapFactory.decodeResource(getResources(), R.drawable.toolbar_color_bg);

            // A color resource id cannot be decoded as a bitmap; draw it as a filled rectangle
            if(mIconNormal == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setColor(getResources().getColor(mIconResID));
                mColorBtn = SUBBUTTON_TYPE_COLOR;
            } else {
                // Only these two drawables change the kind; any other decodable drawable leaves
                // the button as SUBBUTTON_TYPE_NORMAL.
                if(mIconResID == R.drawable.ico_color_subtoolbar_transparency)
                    mColorBtn = SUBBUTTON_TYPE_TRANSPARENT_COLOR;
                else if(mIconResID == R.drawable.ico_color_subtoolbar_morecolor)
                    mColorBtn = SUBBUTTON_TYPE_MORE_COLOR;
            }

            // Every color button gets a one-pixel outline in the line color, which onDraw draws
            // around mDrawRect.
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeWidth(1);
            mStrokePaint.setColor(getResources().getColor(R.color.color_line));

        } else {
    		TypedArray array = getResources().obtainTypedArray(nSubBtnId);
    		mIconNormal = BitmapFactory.decodeResource(getResources(), array.getResourceId(0, 0));
    		mIconDisable = BitmapFactory.decodeResource(getResources(), array.getResourceId(1, 0));
    		// Without a third entry, mToastTextId stays 0 and no tooltip is shown.
    		if(array.length() == 3)
    		    mToastTextId = array.getResourceId(2, 0);
    		super.setImageResource(array.getResourceId(0, 0));
        }
    }

	/**
	 * Shows a toast with the icon and text near the top of the screen, offset by half the button's
	 * screen y. For example, a button at y = 400 puts the toast 200 px down. It also sets
	 * mbShowTooltip so that the release ending this long press is not a click.
	 */
	public void showTooltip()
	{
	    if(mToastTextId == 0)
	        return;

		ImageView imageCodeProject = new ImageView(getContext());
		imageCodeProject.setImageBitmap(mIconNormal);

		TextView toastMsg = new TextView(getContext());
		toastMsg.setText(mToastTextId);

	    int[] imgLocation = {0,0};
	    getLocationOnScreen(imgLocation);

		// The toast layout is built once; later calls reuse it.
		if (mToast == null)
		{
			mToast = new Toast(getContext());

			LinearLayout toastView = new LinearLayout(getContext());
			mToast.setView(toastView);
			toastView.setOrientation(LinearLayout.HORIZONTAL);
			toastView.setGravity(Gravity.CENTER);
			toastView.addView(imageCodeProject, 0);
			toastView.addView(toastMsg);
		}
		else
		{
			toastMsg.setText(mToastTextId);
		}

		mToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, imgLocation[1]/2);

		mToast.show();
		mbShowTooltip = true;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		// Allocated once and reused on later size changes.
		if (mClientRc == null) {
			mClientRc = new Rect();
		}
		mClientRc.set(0, 0, w, h);

        // Zero sizes leave mDrawRect as it was.
        if(w > 0 && h > 0){
            if(mColorBtn == SUBBUTTON_TYPE_NORMAL) {
                int paddingX, paddingY;

                // Centers the icon. For example, w = 60 and a 40 px icon give paddingX = 10, and
                // onDraw uses only left and top.
                paddingX = (w - mIconNormal.getWidth())/2;
                paddingY = (h - mIconNormal.getHeight())/2;

                mDrawRect = new Rect(paddingX, paddingY, w-paddingX, h-paddingY);
            } else {
                // Color buttons use a fixed 36 by 28 dp box. At density 1 with w = 60, paddingX =
                // 12, so the rectangle runs from 12 to 47, with the right and bottom edges one
                // pixel short.
                int nWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
                int nHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
                int paddingX = (w - nWidth)/2;
                int paddingY = (h - nHeight)/2;

                mDrawRect = new Rect(paddingX, paddingY, w-paddingX-1, h-paddingY-1);
            }
        }
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Disabled views get the default handling and no press tracking.
		if (!isEnabled()) {
			return super.onTouchEvent(event);
		}

		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				mbPress = true;
				mHandler.removeMessages(LONG_PRESS);
				// Any pending tooltip message is removed first, so only one is queued; it fires at
				// the down time plus the system long-press timeout.
				mHandler.sendEmptyMessageAtTime(LONG_PRESS, event.getDownTime() + ViewConfiguration.getLongPressTimeout());
				invalidate();
				break;

			case MotionEvent.ACTION_MOVE:
				// Dragging outside cancels the press and the pending tooltip; moving back inside
				// does not restore them.
				if (!mClientRc.contains((int)event.getX(), (int)event.getY())) {
					mbPress = false;
					mHandler.removeMessages(LONG_PRESS);
					invalidate();
				}
				break;

			case MotionEvent.ACTION_UP:
				// A tap counts only if no tooltip appeared, the button is not disabled, the press
				// survived and the finger lifts inside. It then toggles the state, with any state
				// other than NORMAL becoming NORMAL, before the listener is called.
				if (!mbShowTooltip && mBtnState != BUTTON_STATE_DISABLE && mbPress && mClientRc.contains((int)event.getX(), (int)event.getY())) {

					if (mBtnState == BUTTON_STATE_NORMAL) {
						mBtnState = BUTTON_STATE_SELECT;
					}
					else {
						mBtnState = BUTTON_STATE_NORMAL;
					}

                    if (mColorBtn == SUBBUTTON_TYPE_NORMAL)
                        mListener.OnClickSubToolbarBtn(mToolbarId, getId());
                    else
                        mListener.OnClickSubToolbarBtn(mToolbarId, getColor());

					invalidate();
				}
				// The press and tooltip flags are reset on every release, whether or not it was
				// accepted.
				invalidate();
				mbShowTooltip = false;
				mbPress = false;
				mHandler.removeMessages(LONG_PRESS);
				break;

			case MotionEvent.ACTION_CANCEL:
				mbPress = false;
				mHandler.removeMessages(LONG_PRESS);
				invalidate();
				break;
		}

		// Every path ends in ImageView's handling, so its own click processing still runs.
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
        CMLog.d("SubToolbarBtn", "getWidth = " + getWidth() + "getHeight = " + getHeight());

        Bitmap icon = null;

		// Disabled buttons draw no background; otherwise a press takes priority over the selected
		// background.
		if( mBtnState == BUTTON_STATE_DISABLE ) {
            icon = mIconDisable;
		} else {
            icon = mIconNormal;
			if( mbPress ) {
				canvas.drawBitmap(mBgPress, mBgImageRect, mClientRc, null);
			} else if( mBtnState == BUTTON_STATE_SELECT ) {
				canvas.drawBitmap(mBgSelect, mBgImageRect, mClientRc, null);
			}
		}

        if(mColorBtn == SUBBUTTON_TYPE_NORMAL) {
            canvas.drawBitmap(icon,
                    mDrawRect.left,
                    mDrawRect.top,
                    null);
        }
        else {
            // The color backdrop is centered in the clip bounds and drawn only when no pressed or
            // selected background is shown.
            if(!mbPress && mBtnState != BUTTON_STATE_SELECT) {
                Rect rctClip = canvas.getClipBounds();
                canvas.drawBitmap(mBgColor, (rctClip.width()-mBgColor.getWidth()) / 2, (rctClip.height()-mBgColor.getHeight()) / 2, null);
            }

            // A null icon marks a plain swatch that is filled with mFillPaint; bitmaps are offset
            // one pixel inside the outline.
            if(mIconNormal == null) {
                canvas.drawRect(mDrawRect, mFillPaint);
            } else {
                canvas.drawBitmap(icon,
                        mDrawRect.left + 1,
                        mDrawRect.top + 1,
                        null);
            }

            canvas.drawRect(mDrawRect, mStrokePaint);
        }
	}

	/**
	 * Bound to the looper of the thread that constructs the view: UPDATE_BUTTON repaints and
	 * LONG_PRESS shows the tooltip.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if( msg.what == UPDATE_BUTTON ) {
				invalidate();
			}
			else if( msg.what == LONG_PRESS ) {
				showTooltip();
			}
		}
	};
}
