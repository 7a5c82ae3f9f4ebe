/*
 * Feeds a RecyclerView with card data and creates a holder per card view type. It plays a
 * grow-and-fade-in animation the first time a position is shown and wires swipe-to-dismiss on
 * swipeable cards. A swipe dismissal removes the cards from the list, parks them in a map keyed by
 * hash code and reports them to the action listener. When undo is enabled, an undo bar offers to
 * put them back. Undoing reinserts the cards at their old positions, while hiding the bar without
 * an undo reports them as finally dismissed.
 */
package com.privenex.service.card.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.event.ECardAction;
import com.privenex.service.card.event.OnCardActionListener;
import com.privenex.service.card.event.swipe.DefaultDismissableManager;
import com.privenex.service.card.event.swipe.SwipeDismissListViewTouchListener;
import com.privenex.service.card.holder.POCardHolder;
import com.privenex.service.card.undo.UndoBarController;
import com.privenex.service.card.undo.UndoCard;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.recyclerview.internal.ViewHelper;

public class CardAdapter extends RecyclerView.Adapter<POCardHolder> implements UndoBarController.UndoListener {

    private Context mContext;
    private OnCardActionListener mOnActionListener;

    private ArrayList<POCardData> mDatas;

    /**
     * Highest position already animated; starting at -1 lets position 0 animate on its first bind.
     */
    private int mLastPosition = -1;

    /**
     * Holds dismissed cards keyed by hashCode until their undo bar hides. The map is created by
     * setEnableUndo(true), which must run before a swipe dismissal puts anything into it.
     */
    protected HashMap<Integer, POCardData> mRemoveObjects;

    /**
     * Keeps the caller's list itself, so dismissals and undos change that list.
     */
    public CardAdapter(Context context, ArrayList<POCardData> datas){
        mContext = context;
        mDatas = datas;
    }

    public void setOnCardActionListener(OnCardActionListener actionListener){
        mOnActionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        POCardData data = mDatas.get(position);
        // The enum ordinal becomes the view type that onCreateViewHolder passes to the holder
        // factory.
        return data.getCardViewType().ordinal();
    }

    @Override
    public POCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        POCardHolder holder = POCardHolder.createPOCardHolder(LayoutInflater.from(mContext), parent, viewType);

        return holder;
    }

    @Override
    public void onBindViewHolder(POCardHolder holder, int position){
        bindCardViewHolder(holder, position);

        // Only positions past the furthest one shown animate. With mLastPosition at 4, binding 5
        // animates and moves the mark to 5, while rebinding 3 takes the else branch.
        if (position > mLastPosition) {
            int duration = 300;

            Animator[] adapterAnimators = getAnimators(holder.itemView);
            for (Animator animator : adapterAnimators){
                animator.setDuration(duration).start();
            }

            mLastPosition = position;
        } else {
            // Resets the view's animated properties so a recycled view is not left scaled or faded
            // from an earlier run.
            ViewHelper.clear(holder.itemView);
        }
    }

    /**
     * Three animators run together for the same 300 ms: scale from half size to full on both axes,
     * and alpha from transparent to opaque.
     */
    private Animator[] getAnimators(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);

        return new ObjectAnimator[]{scaleX, scaleY, alpha};
    }

    private void bindCardViewHolder(POCardHolder holder, int position) {
        POCardData cardData = mDatas.get(position);
        // Passes the card its bound adapter position before the holder renders it.
        cardData.cardHolderBinded(position);

        holder.onBindViewHolder(cardData);
        if(mOnActionListener != null){
            holder.setOnCardActionListener(mOnActionListener);
        }
        setupSwipeableAnimation( holder, cardData );
    }

    /**
     * Touch handling is rebuilt on every bind. A swipeable card gets a fresh listener shared with
     * the RecyclerView, and a non-swipeable card has its listener removed, so a recycled holder
     * does not keep one from an earlier card.
     */
    protected void setupSwipeableAnimation(POCardHolder holder, POCardData data){
        if (holder.mCard != null) {
            if(data.isSwipeable()) {
                SwipeDismissListViewTouchListener mOnTouchListener = new SwipeDismissListViewTouchListener(data.getRecyclerView(), mCallback);

                DefaultDismissableManager mDismissable = new DefaultDismissableManager() {
                    @Override
                    public boolean isDismissable(int position) {
                        // Looks the position up in the current list, so the check follows any
                        // earlier removals.
                        POCardData item = mDatas.get(position);
                        return item.isSwipeable();
                    }
                };

                mOnTouchListener.setDismissable(mDismissable);
                data.getRecyclerView().setOnTouchListener(mOnTouchListener);
                holder.mCard.setOnTouchListener(mOnTouchListener);
            } else {
                holder.mCard.setOnTouchListener(null);
            }
        }
    }

    /**
     * canDismiss accepts every position; which positions can be swiped is decided by the
     * dismissable manager set up on each bind.
     */
    SwipeDismissListViewTouchListener.DismissCallbacks mCallback = new SwipeDismissListViewTouchListener.DismissCallbacks() {

        @Override
        public boolean canDismiss(int position) { return true; }

        @Override
        public void onDismiss(RecyclerView listView, int[] reverseSortedPositions) {

            int[] itemPositions = new int[reverseSortedPositions.length];
            int[] itemIds = new int[reverseSortedPositions.length];
            int i = 0;

            // Positions arrive highest first, so a removal does not shift the index of the
            // positions still to be read. For [5, 2], index 2 still holds the same card after the
            // card at index 5 goes.
            for (int position : reverseSortedPositions) {
                POCardData card = mDatas.get(position);
                if (card != null) {
                    itemPositions[i] = position;
                    itemIds[i] = card.hashCode();
                    i++;
                    // The card's hashCode is both the map key and the id recorded in the undo
                    // token, which is how the hide listener and onUndo find the card again.
                    mRemoveObjects.put( card.hashCode(), card );
                    mDatas.remove(card);

                    if(mOnActionListener != null) {
                        mOnActionListener.OnCardActionPerformed(ECardAction.CardViewSwipeDismiss, card);
                    }
                }
            }

            // One full refresh after all removals, rather than one per card.
            notifyDataSetChanged();

            if (mUndoBarController != null) {

                // This token, holding the positions and ids, is the Parcelable that onUndo casts
                // back to UndoCard.
                UndoCard itemUndo = new UndoCard(itemPositions, itemIds);
                String messageUndoBar = null;
                if(getUndoBarController().getUndoBarUIElements() != null) {
                    messageUndoBar = getUndoBarController().getUndoBarUIElements().getMessageUndo(mContext, itemIds, itemPositions);
                }

                if (messageUndoBar == null && mContext != null) {
                    mContext.getResources();
                }

                mUndoBarController.showUndoBar(
                        false,
                        messageUndoBar,
                        itemUndo,
                        new UndoBarController.UndoBarHideListener() {
                            @Override
                            public void onUndoBarHide(boolean undoOccurred) {
                                if(!undoOccurred){

                                    // Each card this bar removed is reported as dismissed
                                    for(int i : itemIds) {
                                        POCardData cardData = mRemoveObjects.get(i);

                                        if(mOnActionListener != null) {
                                            mOnActionListener.OnCardActionPerformed(ECardAction.CardViewSwipeDismissed, cardData);
                                        }
                                    }
                                }
                                // This bar's cards leave the map on every hide, so after an undo or
                                // a timeout they can no longer be restored.
                                for(int i : itemIds) {
                                    mRemoveObjects.remove(i);
                                }
                            }
                        });
            }
        }
    };

    /**
     * Lets a caller skip the entry animation for the first items: after setStartPosition(9),
     * positions 0 to 9 appear without it.
     */
    public void setStartPosition(int position) {
        mLastPosition = position;
    }

    // ================================================================================
    //
    //  Undo UI
    //
    // ================================================================================

    protected UndoBarController mUndoBarController;
    protected UndoBarController.UndoBarUIElements mUndoBarUIElements;

    public UndoBarController getUndoBarController() {
        return mUndoBarController;
    }

    private boolean mEnableUndo;

    /**
     * Each enabling call replaces mRemoveObjects with an empty map, dropping cards still waiting
     * on an undo bar. The controller is built once, from the undo bar view found in the Activity.
     * If that view is missing, the controller stays null and dismissals show no bar.
     */
    public void setEnableUndo(boolean enableUndo) {
        mEnableUndo = enableUndo;
        if (enableUndo) {
            mRemoveObjects = new HashMap<Integer, POCardData>();
            if (mUndoBarController == null) {
                if (mUndoBarUIElements == null) {
                    mUndoBarUIElements = new UndoBarController.DefaultUndoBarUIElements();
                }
                if (mContext != null && mContext instanceof Activity) {
                    View undobar = ((Activity) mContext).findViewById(mUndoBarUIElements.getUndoBarId());
                    if (undobar != null) {
                        mUndoBarController = new UndoBarController(undobar, this, mUndoBarUIElements);
                    }
                }else {
                    // Thrown only when undo is enabled with no controller yet and a context that
                    // is not an Activity.
                    throw new IllegalArgumentException("Undo Action requires a valid Activity context");
                }
            }
        } else {
            // Disabling drops the controller but keeps the map, so later dismissals still park
            // cards there.
            mUndoBarController = null;
        }
    }

    @Override
    public void onUndo(Parcelable token) {
        if(token != null){
            UndoCard item = (UndoCard) token;
            int[] itemPositions = item.itemPosition;
            int[] itemIds = item.itemId;

            if(itemPositions != null){
                int end = itemPositions.length;
                // Walks the recorded positions back to front, which reinserts the lowest position
                // first. For dismissed [5, 2], the card from index 2 goes back before the card
                // from index 5, restoring the original order.
                for (int i = end - 1; i >= 0; i--) {
                    int itemPosition = itemPositions[i];
                    Integer id = itemIds[i];

                    if (id != null) {
                        POCardData card = mRemoveObjects.get(id);

                        if(card!=null){
                            mDatas.add(itemPosition, card);
                            // Refreshes after each reinsertion, so the list is redrawn once per
                            // restored card.
                            notifyDataSetChanged();

                            if(mOnActionListener != null) {
                                mOnActionListener.OnCardActionPerformed(ECardAction.CardViewUndo, card);
                            }
                        }
                    }
                }
            }
        }
    }

}
