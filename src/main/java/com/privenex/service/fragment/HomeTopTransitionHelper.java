/*
 * Moves and fades the logo, description and search bar upward as the RecyclerView scrolls, using a
 * running total of vertical scroll kept in SavedState. onScrolled adds each dy to that total and
 * re-applies the transition, and the same SavedState also records the adapter position and pixel
 * offset of the top child. After a restore or a relayout, modifyOverallYScrollOffset compares a
 * snapshot of that record with a fresh reading to correct the total before the transition is
 * re-applied. The scroll-listener and layout-listener roles both feed this one shared state.
 */
package com.privenex.service.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privenex.office.link.R;

public class HomeTopTransitionHelper extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener {

    /**
     * Scroll snapshot that can be parcelled; writeToParcel and the Parcel constructor handle the
     * three ints in the same order, and those two orders must stay matched.
     */
    static class SavedState implements Parcelable, Cloneable {
        /**
         * Adapter position of the list's top child when it was last captured.
         */
        public int mFirstVisiblePosition;
        /**
         * How many pixels that child's top sits above the list's top, zero or more.
         */
        public int mFirstVisibleOffset;
        /**
         * Running sum of every dy seen, in pixels, corrected after a restore or relayout.
         */
        public int mOverallYScrollOffset;

        public SavedState() {}

        SavedState(Parcel in) {
            this.mFirstVisiblePosition    = in.readInt();
            this.mFirstVisibleOffset      = in.readInt();
            this.mOverallYScrollOffset    = in.readInt();
        }

        public SavedState(SavedState other) {
            this.mFirstVisiblePosition = other.mFirstVisiblePosition;
            this.mFirstVisibleOffset   = other.mFirstVisibleOffset;
            this.mOverallYScrollOffset = other.mOverallYScrollOffset;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int i) {
            dest.writeInt(this.mFirstVisiblePosition);
            dest.writeInt(this.mFirstVisibleOffset);
            dest.writeInt(this.mOverallYScrollOffset);
        }

        /**
         * Field-by-field copy, so later writes to the original leave the copy intact.
         */
        public SavedState clone() {
            SavedState newState = new SavedState();
            newState.mFirstVisiblePosition = this.mFirstVisiblePosition;
            newState.mFirstVisibleOffset = this.mFirstVisibleOffset;
            newState.mOverallYScrollOffset = this.mOverallYScrollOffset;
            return newState;
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

    /**
     * Live state; onSaveInstanceState hands out this same object.
     */
    private SavedState mState = new SavedState();

    private RecyclerView mRecyclerView;

    /**
     * Bound to the looper of the thread that builds the helper; restore work is posted here.
     */
    private Handler mHandler = new Handler();

    /**
     * Starts true so the first layout-change callback is ignored; later callbacks see it false.
     */
    private boolean mModifyScrollLock = true;

    private View      mLogo;
    private View      mDescription;
    private View      mSearchBar;
    /**
     * Height in pixels of the top area, the scroll distance over which the views fully move and
     * fade.
     */
    private int       fixedHeight;

    HomeTopTransitionHelper(Context context, View logo, View description, View searchBar, RecyclerView recyclerView) {
        this.fixedHeight = context.getResources().getDimensionPixelSize(R.dimen.home_top_container_height);

        this.mLogo        = logo;
        this.mDescription = description;
        this.mSearchBar   = searchBar;
        this.mRecyclerView= recyclerView;
    }

    /**
     * Half the total scroll, negated, with integer division: a total of 301 gives -150.
     */
    public int getComputedTransitionY() {
        return -(mState.mOverallYScrollOffset / 2);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // OnScrollListener
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Callbacks with zero dy leave the state and the views untouched.
        if (dy != 0) {
            updateSaveState(mRecyclerView, 0, dy);
            updateTransition();
        }
    }

    /**
     * Logo, Description, SearchBar의 TransitionAnimation을 설정한다.
     */
    private void updateTransition() {
        int y = mState.mOverallYScrollOffset;

        float transitionY = y;
        float transitionFade = 1;

        // Clamps at fixedHeight so motion stops once the top area has scrolled away: with
        // fixedHeight 200, a total of 100 gives translation -50 and alpha 0.5, and a total of 300
        // gives -100 and alpha 0.
        if (transitionY > fixedHeight)
            transitionY = fixedHeight;

        if (transitionY > fixedHeight) {
            transitionFade = 0;
        } else
            transitionFade -= transitionY / fixedHeight;

        updateFadeTransition(mLogo, -transitionY / 2f, transitionFade);
        updateFadeTransition(mDescription, -transitionY / 2f, transitionFade);
        updateFadeTransition(mSearchBar, -transitionY / 2f, transitionFade);
    }

    private void updateFadeTransition(View v, float y, float fade) {
        // Any of the three views may be null and is then skipped.
        if (v == null)
            return;

        v.setTranslationY(y);
        v.setAlpha(fade);
    }

    private void updateScaleTransition(View v, float y, float sx) {
        v.setTranslationY(y);
        v.setScaleX(sx);
        v.setScaleY(sx);
    }

    private void modifyOverallYScrollOffset(SavedState status) {

        // Copy taken first because updateSaveState overwrites mState, which may be the same object
        // as status.
        SavedState beforeStatus = status.clone();

        // Corrects only when a top child with a valid position could be read; otherwise the total
        // stays as it is.
        if (updateSaveState(mRecyclerView, 0, 0)) {

            if (beforeStatus.mFirstVisiblePosition != mState.mFirstVisiblePosition) {

                // Positive when the list now starts at an earlier item; for zero or less the loop
                // below adds nothing.
                int differPositionRange = beforeStatus.mFirstVisiblePosition - mState.mFirstVisiblePosition;

                int viewHeight = 0;

                for (int i=0 ; i<differPositionRange ; i++) {
                    View visibleView = mRecyclerView.getChildAt(i);

                    if (visibleView != null)
                        viewHeight += visibleView.getHeight();
                }

                // Example: before at position 3, offset 20, total 500; now at position 2, offset
                // 10, with a first child 100 high, this gives a range of 1, differOffset
                // 20+100-10=110 and a total of 390.
                int differOffset = beforeStatus.mFirstVisibleOffset + viewHeight - mState.mFirstVisibleOffset;
                mState.mOverallYScrollOffset = beforeStatus.mOverallYScrollOffset - differOffset;

            } else {

                if (beforeStatus.mFirstVisibleOffset != mState.mFirstVisibleOffset) {

                    // Same top item, so the change in its offset alone shifts the total: offset 40
                    // becoming 10 takes 30 off.
                    int differOffset = beforeStatus.mFirstVisibleOffset - mState.mFirstVisibleOffset;
                    mState.mOverallYScrollOffset = beforeStatus.mOverallYScrollOffset - differOffset;

                } else {
                    // @ 한 개 이상의 컨텐츠가 화면에 꽉찬 상태에서, First Position Offset 값이 동일한 경우가 있다.
                    // @ 이 경우는 RecyclerView 스크롤이 Fixed 되어 있는 것 이므로, Over Y Scroll Offset 값을 직접 사용한다.

                    mState.mOverallYScrollOffset = beforeStatus.mOverallYScrollOffset;
                } // end if

            } // end if

        } // end if
    }

    /**
     * The parameter hides the field of the same name; callers pass that field.
     */
    private boolean updateSaveState(RecyclerView mRecyclerView, int dx, int dy) {

        boolean isViewPosition = false;

        // Added before the children are checked, so the total moves even when no child is laid
        // out.
        mState.mOverallYScrollOffset += dy;

        if (mRecyclerView.getChildCount() > 0) {
            View  topView = mRecyclerView.getChildAt(0);
            int position = mRecyclerView.getChildAdapterPosition(topView);

            if (position != RecyclerView.NO_POSITION) {
                // A decorated top of zero or less means the child starts at or above the list's
                // top; a child starting lower is not recorded.
                int topOffset = -mRecyclerView.getLayoutManager().getDecoratedTop(topView);
                if (topOffset >= 0) {
                    mState.mFirstVisiblePosition = position;
                    mState.mFirstVisibleOffset = topOffset;
                    isViewPosition = true;
                }
            }
        }

        return isViewPosition;
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Save Instance State
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public Parcelable onSaveInstanceState() {
        // Returns the live object, not a copy.
        return mState;
    }

    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            final SavedState mBeforeState = (SavedState) state;

            // Deferred so the correction runs after the current message, when the list may have
            // its children laid out again.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    modifyOverallYScrollOffset(mBeforeState);
                    updateTransition();
                }
            });

        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Consumes the lock on the first callback only.
        if (mModifyScrollLock) {
            mModifyScrollLock = false;
            return;
        }

        // Skips callbacks where the view had no earlier width or height; mState serves as its own
        // before-snapshot here.
        if (oldRight != 0 && oldBottom != 0) {
            modifyOverallYScrollOffset(mState);

            updateTransition();
        }
    }
}
