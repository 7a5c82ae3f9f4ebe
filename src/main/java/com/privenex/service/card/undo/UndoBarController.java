/*
 * Drives a single undo bar view. showUndoBar stores the token and the hide listener and schedules
 * an automatic hide. The bar's button or the timer later clears both. Each stored hide listener is
 * told once: true only through the button, after the UndoListener got the token, and false through
 * hideUndoBar or when a newer show replaces it.
 */
package com.privenex.service.card.undo;

import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.privenex.office.link.R;

/**
 * Shows the undo bar after cards were swiped away. Its button hands the token back to the
 * UndoListener; the bar hides itself after a few seconds, and the hide listener learns whether
 * an undo happened.
 */
public class UndoBarController {

    /**
     * The auto-hide delay in milliseconds, five seconds.
     */
    private static final int HIDE_DELAY = 5000;

    public interface UndoListener {
        void onUndo(Parcelable token);
    }

    public interface UndoBarHideListener {
        void onUndoBarHide(boolean undoOccurred);
    }

    /**
     * The views of the undo bar and the message it shows.
     */
    public interface UndoBarUIElements {
        int getUndoBarId();

        int getUndoBarMessageId();

        int getUndoBarButtonId();

        String getMessageUndo(Context context, int[] itemIds, int[] itemPositions);
    }

    public static class DefaultUndoBarUIElements implements UndoBarUIElements {
        @Override
        public int getUndoBarId() {
            return R.id.card_undobar;
        }

        @Override
        public int getUndoBarMessageId() {
            return R.id.card_undobar_message;
        }

        @Override
        public int getUndoBarButtonId() {
            return R.id.card_undobar_button;
        }

        @Override
        public String getMessageUndo(Context context, int[] itemIds, int[] itemPositions) {
            return context == null ? null : context.getString(R.string.card_undo_message);
        }
    }

    private final View mBarView;
    private final TextView mMessageView;
    private final UndoListener mUndoListener;
    private final UndoBarUIElements mUIElements;
    /**
     * Bound to the looper of the thread that builds the controller, so the auto-hide runs on that
     * thread.
     */
    private final Handler mHideHandler = new Handler();

    private Parcelable mUndoToken;
    private UndoBarHideListener mHideListener;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideUndoBar(false);
        }
    };

    public UndoBarController(View undoBarView, UndoListener undoListener, UndoBarUIElements uiElements) {
        mBarView = undoBarView;
        mUndoListener = undoListener;
        mUIElements = uiElements;
        mMessageView = (TextView) mBarView.findViewById(uiElements.getUndoBarMessageId());
        mBarView.findViewById(uiElements.getUndoBarButtonId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token and listener are read before hideUndoBar clears them. The listener is
                // detached first so the hide does not report false before the true report below.
                Parcelable token = mUndoToken;
                UndoBarHideListener listener = mHideListener;
                mHideListener = null;
                hideUndoBar(true);
                mUndoListener.onUndo(token);
                if (listener != null) listener.onUndoBarHide(true);
            }
        });
        // The bar starts hidden, with no token and no listener.
        hideUndoBar(true);
    }

    public UndoBarUIElements getUndoBarUIElements() {
        return mUIElements;
    }

    public void showUndoBar(boolean immediate, CharSequence message, Parcelable undoToken, UndoBarHideListener hideListener) {
        // A bar still showing for an earlier swipe ends without undo.
        if (mHideListener != null) mHideListener.onUndoBarHide(false);
        mUndoToken = undoToken;
        mHideListener = hideListener;
        if (mMessageView != null) mMessageView.setText(message);
        mBarView.setVisibility(View.VISIBLE);
        // A non-immediate show starts fully transparent and fades in.
        mBarView.setAlpha(immediate ? 1f : 0f);
        if (!immediate) mBarView.animate().alpha(1f);
        // Any earlier timer is cancelled, so each show gets the full five seconds.
        mHideHandler.removeCallbacks(mHideRunnable);
        mHideHandler.postDelayed(mHideRunnable, HIDE_DELAY);
    }

    public void hideUndoBar(boolean immediate) {
        mHideHandler.removeCallbacks(mHideRunnable);
        mBarView.setVisibility(View.GONE);
        mUndoToken = null;
        UndoBarHideListener listener = mHideListener;
        // The listener is detached before the call, so a listener that shows the bar again does
        // not lose its new listener or get told twice.
        mHideListener = null;
        if (listener != null) listener.onUndoBarHide(false);
    }
}
