/*
 * Runs a draggable quick-scroll thumb beside the text editor. The thumb's vertical offset is
 * stored as the LinearLayout height of mQuickScrollFrame. moveThumbByScroll maps the editor's
 * scroll position to that offset. Dragging the button instead computes mQuickScrollPosition and
 * reports it to the listener through OnScrollByThumb, together with the usable track length
 * (editor height minus thumb height). Two main-thread Handlers share the state: one posts position
 * reports while the button is pressed, and the other hides the thumb 3 seconds after the last
 * interaction. initQuickScroll must run before any other method, because they all use the frame
 * and the button.
 */
package com.privenex.office.texteditor.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privenex.office.link.R;
import com.privenex.office.texteditor.listener.UiTextEditorQuickScrollListener;

public class UiTextEditorQuickScroll
{
    private Context mContext;
    private FrameLayout mQuickScrollFrame;
    private ImageButton mQuickScrollButton;
    private UiTextEditorQuickScrollListener mListner;
    private Handler mQuickScrollHandler;
    private Runnable mQuickScrollThread;
    private Handler mScrollThumbHandler = null;
    private Runnable mScrollThumbThread = null;
    private int mQuickScrollPosition;
    private int mScrollThumbPosition = 0;
    /**
     * Fallback thumb height in pixels, used until, or if, the drawable's real height can be read.
     */
    private int mQuickScrollHeight = 98;

    /**
     * Top boundary of the track. A thumb offset never goes above this during a drag.
     */
    private int mStartPosition = 0;

    public UiTextEditorQuickScroll(Context context){
        mContext = context;
    }

    public void setListener( final UiTextEditorQuickScrollListener listener){
        mListner = listener;
    }

    public void initQuickScroll(FrameLayout quickScrollFrame , ImageButton quickScrollButton){

        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.p7_ed_quick_scroll);

        // decodeResource returns null when the drawable cannot be decoded. The resulting
        // NullPointerException is caught and the 98-pixel default is kept.
        try {
            mQuickScrollHeight = bitmap.getHeight();
        } catch (NullPointerException e) {
            mQuickScrollHeight = 98;
        }

        mQuickScrollFrame = quickScrollFrame;

        mQuickScrollButton = quickScrollButton;
        mQuickScrollButton.bringToFront();
        mQuickScrollButton.setOnTouchListener(mScrollTouchListener);
    }

    /**
     * The thumb is repositioned only while it is visible, so a hidden thumb is not laid out
     * needlessly.
     */
    public void setStartPosition(int posY) {
        mStartPosition = posY;
        if (mQuickScrollFrame.getVisibility() == View.VISIBLE)
            moveThumbByScroll();
    }

    public void showScrollThumb(){
        mQuickScrollFrame.setVisibility(View.VISIBLE);
        mQuickScrollButton.setVisibility(View.VISIBLE);
    }

    public void hideScrollThumb(){
        mQuickScrollFrame.setVisibility(View.GONE);
        mQuickScrollButton.setVisibility(View.GONE);
    }


    /**
     * Reuses one Runnable and one Handler. Pending posts are removed before each new post, so
     * rapid moves collapse into a single queued report. The Runnable reports only while the button
     * is still pressed; the release itself is reported from ACTION_UP.
     */
    private void asyncLoading(){

        if(mQuickScrollThread == null){
            mQuickScrollThread = new Runnable() {
                @Override
                public void run() {
                    if(mQuickScrollButton.isPressed()){
                        mListner.OnScrollByThumb(mQuickScrollPosition , mListner.getHeight() - mQuickScrollHeight);
                    }
                }
            };
        }

        if( mQuickScrollHandler == null){
            mQuickScrollHandler = new Handler();
        } else {
            mQuickScrollHandler.removeCallbacks(mQuickScrollThread);
        }
        showScrollThumb();
        mQuickScrollHandler.post(mQuickScrollThread);
    }


    /**
     * Each call cancels the pending hide and restarts the 3000 ms countdown. When the countdown
     * ends, the thumb is hidden unless the button is pressed at that moment.
     */
    public void setScrollThumbTimer()
    {
        int nDelay = 3000;
        if(mScrollThumbThread == null){
            mScrollThumbThread = new Runnable() {

                @Override
                public void run() {
                    if (!mQuickScrollButton.isPressed())
                        hideScrollThumb();
                }
            };
        }

        if( mScrollThumbHandler == null){
            mScrollThumbHandler = new Handler();
        } else {
            mScrollThumbHandler.removeCallbacks(mScrollThumbThread);
        }
        showScrollThumb();

        mScrollThumbHandler.postDelayed(mScrollThumbThread, nDelay);
    }
    /**
     * Maps the scroll fraction onto the track. Example: edit height 1000, start 100, thumb 98,
     * view position 100, scroll height 2000 and scroll position 900. The denominator is 2000 -
     * (100 + 100) = 1800, so the ratio is 0.5. The offset is (1000 - 100 - 98) * 0.5 + 100 = 501.
     * Any result that would push the thumb past the bottom is pulled back to edit height minus
     * thumb height.
     */
    public void moveThumbByScroll() {
        int nEditHeight = mListner.getHeight();
        int viewPosition = mListner.getViewPosition();
        viewPosition += mStartPosition;
        float nRatio = (float) mListner.getScrollViewPosition() / (mListner.getScrollHeight() - viewPosition);

        int nScrollPos = (int) ((nEditHeight - mStartPosition - mQuickScrollHeight) * nRatio) + mStartPosition;

        if (nScrollPos + mQuickScrollHeight > nEditHeight)
            nScrollPos = nEditHeight - mQuickScrollHeight;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mQuickScrollFrame.getLayoutParams();
        layoutParams.height = nScrollPos;
        mQuickScrollFrame.setLayoutParams(layoutParams);
    }


    /**
     * The new offset is the button's top plus the touch y, minus the grip point recorded on
     * ACTION_DOWN, so the finger keeps its place on the thumb. Example: top 300, y 60 and grip 20
     * give 340. The offset is then clamped between mStartPosition and edit height minus thumb
     * height.
     */
    public void moveQuickScroll(View v, MotionEvent event){
            int y = (int) event.getY();
            int editTextHeight = mListner.getHeight();
            asyncLoading();

            if (!v.isPressed())
            {
                v.setPressed(true);
            }
            mQuickScrollPosition = v.getTop() + y - mScrollThumbPosition;
            if (mQuickScrollPosition < mStartPosition)
                mQuickScrollPosition = mStartPosition;
            if (mQuickScrollPosition + mQuickScrollHeight > editTextHeight)
                mQuickScrollPosition = editTextHeight - mQuickScrollHeight;

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mQuickScrollFrame .getLayoutParams();
            layoutParams.height = mQuickScrollPosition;
            mQuickScrollFrame.setLayoutParams(layoutParams);
    }

    /**
     * Moves of 2 pixels or less from the touch-down point are ignored. oldY is set only on
     * ACTION_DOWN, so the distance is always measured from there.
     */
    private final int IGNORE_DISTANCE = 2;
    private boolean moveScroll = false;
    private int oldY = 0;

    // scroll button touch listener
    View.OnTouchListener mScrollTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (v.getId() == R.id.file_scroll_button) {
                // While the edit text has pending changes, each touch only starts buffer progress,
                // and no drag state is updated.
                if (mListner.isEditTextChanged())
                    mListner.OnStartBufferProgress();
                else{
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            int y = (int) event.getY();
                            v.setPressed(true);
                            mScrollThumbPosition = y;
                            oldY = y;
                            break;

                        case MotionEvent.ACTION_UP:
                            // A final report is sent only if a move passed the threshold, so a
                            // simple tap does not scroll the editor.
                            if(moveScroll){
                                mListner.OnScrollByThumb(mQuickScrollPosition , mListner.getHeight() - mQuickScrollHeight);
                                moveScroll = false;
                            }
                            setScrollThumbTimer();
                            break;

                        case MotionEvent.ACTION_MOVE:
                            y = (int)event.getY();
                            if (Math.abs(oldY - y) > IGNORE_DISTANCE) {
                                moveQuickScroll(v, event);
                                moveScroll = true;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the button's own touch handling,
            // including its pressed state, still runs.
            return false;
        }
    };


}
