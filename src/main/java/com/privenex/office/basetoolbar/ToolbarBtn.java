/*
 * Draws one main toolbar button from a ToolbarItem and keeps its visual state. setInit must come
 * first: it sets the view id, content description and focus rules, and it loads the bitmaps that
 * onDraw reads. setBtnState changes the state and the enabled flag, and setChangeImage swaps to
 * the item's alternate icon set. showTooltip shows a toast with the current icon and label. State
 * changes repaint through a handler message.
 */
package com.privenex.office.basetoolbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.define.CMModelDefine;
import com.privenex.polarisoffice.R;

public class ToolbarBtn extends ImageButton implements ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef, ToolbarE.ToolbarMsgType {
	private Bitmap mBgSelect;
	private Bitmap mBgPress;

	private Bitmap mIconNormal;
	private Bitmap mIconDisable;

	private Rect mClientRc = null;

	private Rect mBgImageRect = null;
	private Toast mToast = null;

	/**
	 * Unlike the sub toolbar button, PRESS has its own background here; the state changes only
	 * through setBtnState.
	 */
	private int mBtnState = BUTTON_STATE_NORMAL;

	private ToolbarItem mToolBarItem = null;
	/**
	 * When true, the alternate icon set is drawn and shown in the tooltip.
	 */
	private Boolean mbChangeImage = false;

	public ToolbarBtn(Context context) {
		super(context);
	}

	public ToolbarBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ToolbarBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public int getBtnState() {
		return mBtnState;
	}

	/**
	 * Ignores a repeated state and a direct move from DISABLE to SELECT; otherwise it enables the
	 * view for every state except DISABLE. For example, SELECT to DISABLE disables it, and DISABLE
	 * to NORMAL enables it again.
	 */
	public void setBtnState(int btnState) {
		if (mBtnState == btnState || (mBtnState == BUTTON_STATE_DISABLE && btnState == BUTTON_STATE_SELECT)) {
			return;
		}

		setEnabled(btnState == BUTTON_STATE_DISABLE ? false : true);
		mBtnState = btnState;

		mHandler.sendEmptyMessage(UPDATE_BUTTON);
	}

	public ToolbarItem getToolBarItem() {
		return mToolBarItem;
	}

	/**
	 * Binds the button to its item; a null item throws at the first getter call. Focus follows
	 * accessibility support and is never taken in touch mode.
	 */
	public void setInit(ToolbarItem toolBarItem) throws NullPointerException
    {
		mToolBarItem = toolBarItem;

		super.setId(mToolBarItem.getToolbarId());
		super.setClickable(true);
		super.setImageResource(mToolBarItem.getIconNormalId());
		super.setBackgroundColor(Color.TRANSPARENT);
		super.setContentDescription(getResources().getString(mToolBarItem.getTextId()));

        // Focusable only when accessibility is supported
        if (CMModelDefine.isSupportAccessibility()) {
            super.setFocusable(true);
        } else {
            super.setFocusable(false);
        }
		super.setFocusableInTouchMode(false);

		mIconNormal = BitmapFactory.decodeResource(getResources(), mToolBarItem.getIconNormalId());
		mIconDisable = BitmapFactory.decodeResource(getResources(), mToolBarItem.getIconDisableId());

		mBgSelect = BitmapFactory.decodeResource(getResources(), R.drawable.toolbar_selected);
		mBgPress = BitmapFactory.decodeResource(getResources(), R.drawable.toolbar_pressed);

		// Source rectangle for the whole selected bitmap; the pressed bitmap is drawn with it too.
		mBgImageRect = new Rect(0, 0, mBgSelect.getWidth(), mBgSelect.getHeight());
	}

	/**
	 * Reloads both bitmaps and the ImageButton's own drawable from the chosen icon set, so onDraw
	 * and the default image stay in step.
	 */
	public void setChangeImage(Boolean bChangeImage) {
		mbChangeImage = bChangeImage;
		if (mbChangeImage) {
            super.setImageResource(mToolBarItem.getIconSetNormalId());
			mIconNormal = BitmapFactory.decodeResource(getResources(), mToolBarItem.getIconSetNormalId());
			mIconDisable = BitmapFactory.decodeResource(getResources(), mToolBarItem.getIconSetDisableId());
		}
		else {
            super.setImageResource(mToolBarItem.getIconNormalId());
			mIconNormal = BitmapFactory.decodeResource(getResources(), mToolBarItem.getIconNormalId());
			mIconDisable = BitmapFactory.decodeResource(getResources(), mToolBarItem.getIconDisableId());
		}
	}

	/**
	 * Builds the toast layout on first use only. The y offset is half the top of the button's
	 * global visible rect; for example, top = 300 places the toast 150 px down.
	 */
	public void showTooltip()
	{
		ImageView imageCodeProject = new ImageView(getContext());
		if (mbChangeImage) imageCodeProject.setImageResource(mToolBarItem.getIconSetNormalId());
		else imageCodeProject.setImageResource(mToolBarItem.getIconNormalId());

		TextView toastMsg = new TextView(getContext());
		toastMsg.setText(mToolBarItem.getTextId());

		Rect rect = new Rect();
		getGlobalVisibleRect(rect);

		if (mToast == null) {
			mToast = new Toast(getContext());

			LinearLayout toastView = new LinearLayout(getContext());
			mToast.setView(toastView);
			toastView.setOrientation(LinearLayout.HORIZONTAL);
			toastView.setGravity(Gravity.CENTER);
			toastView.addView(imageCodeProject, 0);
			toastView.addView(toastMsg);
		} else {
			toastMsg.setText(mToolBarItem.getTextId());
		}

		mToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, rect.top/2);
		mToast.show();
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
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Draws nothing until setInit has loaded both icons.
		if( mIconNormal == null || mIconDisable == null ) {
			return;
		}
		if( mBtnState == BUTTON_STATE_DISABLE ) {
			// A disabled button that has focus still gets the selected background.
			if (hasFocus())
				canvas.drawBitmap(mBgSelect, mBgImageRect, mClientRc, null);
			// Icons are centered; for example, a 48 px icon in a 64 px view is drawn at x = 8.
			canvas.drawBitmap(mIconDisable, (getWidth()-mIconDisable.getWidth())/2, (getHeight()-mIconDisable.getHeight())/2, null);
		} else {
			if( mBtnState == BUTTON_STATE_SELECT ) {
				canvas.drawBitmap(mBgSelect, mBgImageRect, mClientRc, null);
			} else if( mBtnState == BUTTON_STATE_PRESS ) {
				canvas.drawBitmap(mBgPress, mBgImageRect, mClientRc, null);
			}
			canvas.drawBitmap(mIconNormal, (getWidth()-mIconNormal.getWidth())/2, (getHeight()-mIconNormal.getHeight())/2, null);
		}
	}

	/**
	 * Bound to the constructing thread's looper; UPDATE_BUTTON triggers a repaint.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_BUTTON) {
				invalidate();
			}
		}
	};
}
