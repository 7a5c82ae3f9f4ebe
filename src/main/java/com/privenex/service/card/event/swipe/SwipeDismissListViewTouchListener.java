/*
 * Tracks one gesture at a time with shared fields. ACTION_DOWN records the card, its adapter
 * position, the raw start point and a velocity tracker. ACTION_MOVE decides whether a horizontal
 * swipe has started and drags the card. ACTION_UP or ACTION_CANCEL either slides the card out or
 * springs it back, and then always clears the fields through reset. A null velocity tracker means
 * no gesture is being tracked, so moves and ups after a rejected down are ignored.
 */
package com.privenex.service.card.event.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe-to-dismiss for the cards of a RecyclerView. It is set both on the list and on each
 * swipeable card: a horizontal drag past half the card's width (or a fling) slides the card out
 * and reports its position through DismissCallbacks; a shorter drag springs back.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    /**
     * Receives the positions to remove once the slide-out animation has ended.
     */
    public interface DismissCallbacks {
        boolean canDismiss(int position);

        void onDismiss(RecyclerView listView, int[] reverseSortedPositions);
    }

    private final RecyclerView mRecyclerView;
    private final DismissCallbacks mCallbacks;
    private final int mSlop;
    private final int mMinFlingVelocity;
    private final long mAnimationTime;

    /**
     * Optional; while null, every position the callbacks accept may be swiped, in both directions.
     */
    private Dismissable mDismissable;
    private boolean mEnabled = true;

    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    private View mDownView;
    private int mDownPosition = RecyclerView.NO_POSITION;
    private VelocityTracker mVelocityTracker;

    public SwipeDismissListViewTouchListener(RecyclerView recyclerView, DismissCallbacks callbacks) {
        mRecyclerView = recyclerView;
        mCallbacks = callbacks;
        ViewConfiguration vc = ViewConfiguration.get(recyclerView.getContext());
        mSlop = vc.getScaledTouchSlop();
        // A fling counts only at sixteen times the system's minimum fling velocity.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mAnimationTime = recyclerView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public void setDismissable(Dismissable dismissable) {
        mDismissable = dismissable;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!mEnabled) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A card receives the event itself; on the list the card under the finger is found.
                View card = view == mRecyclerView ? mRecyclerView.findChildViewUnder(event.getX(), event.getY()) : view;
                if (card == null) return false;
                int position = mRecyclerView.getChildAdapterPosition(card);
                // A card off the adapter, refused by the callbacks, or refused by the Dismissable
                // starts no gesture, so the tracker stays null.
                if (position == RecyclerView.NO_POSITION || !mCallbacks.canDismiss(position)
                        || (mDismissable != null && !mDismissable.isDismissable(position)))
                    return false;
                mDownView = card;
                mDownPosition = position;
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(event);
                // The down is never consumed, so the card and list still get it for clicks and
                // scrolling.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mVelocityTracker == null) break;
                mVelocityTracker.addMovement(event);
                float deltaX = event.getRawX() - mDownX;
                float deltaY = event.getRawY() - mDownY;
                // A swipe starts once horizontal travel passes the touch slop and vertical travel
                // stays under half of it. For example, with slop 16, dx 30 and dy 14 starts a
                // swipe, but dy 15 does not.
                if (!mSwiping && Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2
                        && allowed(deltaX > 0)) {
                    mSwiping = true;
                    // From here the list stops intercepting the gesture, so it does not scroll
                    // while the card is dragged.
                    mRecyclerView.requestDisallowInterceptTouchEvent(true);
                }
                if (mSwiping) {
                    mDownView.setTranslationX(deltaX);
                    // The card fades linearly and is fully transparent at half its width. For a
                    // 400 px card, dx 100 gives alpha 0.5 and dx 200 gives 0.
                    mDownView.setAlpha(Math.max(0f, 1f - 2f * Math.abs(deltaX) / mDownView.getWidth()));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker == null) break;
                float deltaX = event.getRawX() - mDownX;
                mVelocityTracker.addMovement(event);
                // The velocity is in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                boolean dismiss = false;
                boolean towardEnd = deltaX > 0;
                if (mSwiping) {
                    // This uses integer half width: a 400 px card is dismissed past 200 px of
                    // travel.
                    if (Math.abs(deltaX) > mDownView.getWidth() / 2) {
                        dismiss = true;
                    } else if (Math.abs(velocityX) >= mMinFlingVelocity && (velocityX > 0) == towardEnd) {
                        dismiss = true;
                    }
                }
                final boolean swiped = mSwiping;
                // The direction is checked again because the drag may have crossed to the side
                // that is not allowed after the swipe began.
                if (dismiss && allowed(towardEnd)) {
                    slideOut(mDownView, mDownPosition, towardEnd);
                } else if (swiped) {
                    mDownView.animate().translationX(0).alpha(1).setDuration(mAnimationTime).setListener(null);
                }
                reset();
                // The up is consumed only after a real swipe, so a plain tap still reaches the
                // card.
                return swiped;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (mDownView != null && mSwiping)
                    mDownView.animate().translationX(0).alpha(1).setDuration(mAnimationTime).setListener(null);
                reset();
                break;
            }
        }
        return false;
    }

    private boolean allowed(boolean towardEnd) {
        return mDismissable == null || mDismissable.getSwipeDirectionAllowed().allows(towardEnd);
    }

    /**
     * Returns the tracker to the system pool. The null tracker then marks that no gesture is
     * active.
     */
    private void reset() {
        if (mVelocityTracker != null) mVelocityTracker.recycle();
        mVelocityTracker = null;
        mDownView = null;
        mDownPosition = RecyclerView.NO_POSITION;
        mSwiping = false;
    }

    private void slideOut(final View card, final int position, boolean towardEnd) {
        // Slides the card a full width toward the swipe side while fading it, and reports only the
        // one position at the end.
        card.animate().translationX(towardEnd ? card.getWidth() : -card.getWidth()).alpha(0)
                .setDuration(mAnimationTime).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener is cleared so later animations on the reused view do not
                        // report the dismiss again.
                        card.animate().setListener(null);
                        // The holder's view is reused, so it is put back before the list rebinds.
                        card.setTranslationX(0);
                        card.setAlpha(1f);
                        mCallbacks.onDismiss(mRecyclerView, new int[] { position });
                    }
                });
    }
}
