package com.orangegangsters.github.swipyrefreshlayout.library;

/**
 * This enum decides which directions of swipe are enabled of the
 * {@link com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout}
 */
public enum SwipyRefreshLayoutDirection {
    TOP(0),
    BOTTOM(1),
    BOTH(2);

    private int mValue;

    SwipyRefreshLayoutDirection(int value) {
        mValue = value;
    }

    /**
     * Returns the {@link com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection}
     * value associated to an int.
     * @param value the int the get a value from
     * @return the SwipyRefreshLayoutDirection associated to the int
     */
    public static SwipyRefreshLayoutDirection getFromInt(final int value){
        for (final SwipyRefreshLayoutDirection direction : SwipyRefreshLayoutDirection.values()) {
            if (direction.mValue == value) {
                return direction;
            }
        }
        return BOTH;
    }
}
