/*
 * Builder collects targets, clear areas, an optional content view and a hide listener. show()
 * copies them into a new view, adds a TextView for each target that has text, and attaches the
 * view to the activity's decor view. Every onDraw pass fills the dim colour, erases the clear
 * rects and target rects, then draws icons and connecting lines. A finished touch calls hide(),
 * which tells the listener before and after removal.
 */
package com.privenex.tutorial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privenex.tutorial.target.TargetInfo;

import java.util.ArrayList;

/**
 * A tutorial laid over the whole window: the screen dimmed but for the targets and the clear
 * areas, each target's icon and text with a line from the text to it, or a given content view.
 * A touch anywhere hides it.
 */
public class TutorialView extends FrameLayout {

	public interface OnHideListener {
		void onTutorialWillHide(TutorialView tutorialView);
		void onTutorialDidHide();
	}

	private final ArrayList<TargetInfo> mTargets = new ArrayList<>();
	private final ArrayList<Rect> mClearRects = new ArrayList<>();
	private OnHideListener mOnHideListener;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int[] mOffset = new int[2];

	private TutorialView(Context context) {
		super(context);
		setWillNotDraw(false);
		// Drawing into a software layer lets the CLEAR paint erase pixels of this view's own dim
		// fill, making see-through holes.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	// screen coordinates to this view's
	private Rect toLocal(Rect rect) {
		// Stores the view's screen position in the shared mOffset. onDraw reads mOffset again
		// after calling this.
		getLocationOnScreen(mOffset);
		Rect local = new Rect(rect);
		local.offset(-mOffset[0], -mOffset[1]);
		return local;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Only the first target's background colour tints the whole screen. With no targets, the
		// default 0xCC000000 is used.
		int background = mTargets.isEmpty() ? 0xCC000000 : mTargets.get(0).getBackground();
		canvas.drawColor(background);
		for (Rect rect : mClearRects)
			canvas.drawRect(toLocal(rect), mClearPaint);
		for (TargetInfo target : mTargets) {
			Rect rect;
			// getRect throws for a view target whose view is null. Such a target is skipped and
			// gets no hole, icon or line.
			try {
				rect = toLocal(target.getRect());
			} catch (NullPointerException e) {
				continue;
			}
			canvas.drawRect(rect, mClearPaint);
			if (target.getIconId() != 0) {
				Drawable icon = getResources().getDrawable(target.getIconId());
				// The icon is stretched to exactly the target's local bounds.
				icon.setBounds(rect);
				icon.draw(canvas);
			}
			// A line needs both a non-zero colour and some text.
			if (target.getTextLineColor() != 0 && target.getText() != null) {
				mPaint.setColor(target.getTextLineColor());
				Point text = target.getTextPosition();
				// Depends on mOffset still holding the screen location that toLocal stored for
				// this target just above.
				text.offset(-mOffset[0], -mOffset[1]);
				// Vertical lines run from the bottom centre of the target to the text's y.
				// Horizontal lines run from the right edge to the text's x. Example: rect
				// (100,200,160,260) with text y 400 gives a line from (130,260) to (130,400).
				if (target.getTextLineDirection() == TargetInfo.TEXT_LINE_DIRECTION_VERTICAL)
					canvas.drawLine(rect.centerX(), rect.bottom, rect.centerX(), text.y, mPaint);
				else
					canvas.drawLine(rect.right, rect.centerY(), text.x, rect.centerY(), mPaint);
			}
		}
	}

	private void addText(TargetInfo target) {
		if (target.getText() == null)
			return;
		TextView text = new TextView(getContext());
		text.setText(target.getText());
		text.setTextColor(Color.WHITE);
		text.setGravity(target.getTextGravity());
		Rect padding = target.getTextPadding();
		text.setPadding(padding.left, padding.top, padding.right, padding.bottom);
		// A stored size of 0 means wrap content, for both width and height.
		int width = target.getTextViewWidth() != 0 ? target.getTextViewWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
		int height = target.getTextViewHeight() != 0 ? target.getTextViewHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
		LayoutParams params = new LayoutParams(width, height);
		Point position = target.getTextPosition();
		// The text position becomes the TextView's top-left margin inside this FrameLayout.
		params.leftMargin = position.x;
		params.topMargin = position.y;
		addView(text, params);
		if (target.isAnimation()) {
			// Fades between 30% and full opacity every 800 ms, reversing each cycle and never
			// stopping.
			Animation blink = new AlphaAnimation(0.3f, 1f);
			blink.setDuration(800);
			blink.setRepeatMode(Animation.REVERSE);
			blink.setRepeatCount(Animation.INFINITE);
			text.startAnimation(blink);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the lifting of the finger hides the tutorial. Returning true consumes every event,
		// so views underneath get no touches while it is shown.
		if (event.getAction() == MotionEvent.ACTION_UP)
			hide();
		return true;
	}

	public void hide() {
		ViewGroup parent = (ViewGroup) getParent();
		// A null parent means the view was already removed. A repeated hide therefore does nothing
		// and the listener hears only once.
		if (parent == null)
			return;
		if (mOnHideListener != null)
			mOnHideListener.onTutorialWillHide(this);
		clearAnimation();
		parent.removeView(this);
		if (mOnHideListener != null)
			mOnHideListener.onTutorialDidHide();
	}

	public static class Builder {
		private final Activity mActivity;
		private final ArrayList<TargetInfo> mTargets = new ArrayList<>();
		private final ArrayList<Rect> mClearRects = new ArrayList<>();
		private View mContentView;
		private OnHideListener mOnHideListener;

		public Builder(Activity activity) {
			mActivity = activity;
		}

		public Builder addTargetInfo(TargetInfo targetInfo) {
			if (targetInfo != null)
				mTargets.add(targetInfo);
			return this;
		}

		/**
		 * An area of the screen (in screen coordinates) left undimmed.
		 */
		public Builder addClearBackgroundRect(Rect rect) {
			// Stores a copy, so later changes to the caller's Rect do not move the clear area.
			if (rect != null)
				mClearRects.add(new Rect(rect));
			return this;
		}

		public Builder setContentView(View view) {
			mContentView = view;
			return this;
		}

		public Builder setOnHideListener(OnHideListener listener) {
			mOnHideListener = listener;
			return this;
		}

		/**
		 * Lays the tutorial over the activity's window.
		 */
		public TutorialView show() {
			TutorialView view = new TutorialView(mActivity);
			// Lists are copied here, so targets added to the Builder afterwards do not reach this
			// view.
			view.mTargets.addAll(mTargets);
			view.mClearRects.addAll(mClearRects);
			view.mOnHideListener = mOnHideListener;
			for (TargetInfo target : mTargets)
				view.addText(target);
			// Added after the texts, so the content view is drawn above them.
			if (mContentView != null)
				view.addView(mContentView);
			ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
			// Attaches to the decor view at full size, so the tutorial also covers the app's bars.
			decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			return view;
		}
	}
}
