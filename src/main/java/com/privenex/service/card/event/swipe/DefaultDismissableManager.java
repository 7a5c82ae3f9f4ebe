/*
 * Dismissable manager that allows swipes in both directions at every position.
 */
package com.privenex.service.card.event.swipe;

public class DefaultDismissableManager extends AbstractDismissableManager {

    @Override
    public SwipeDirection getSwipeDirectionAllowed() {
        return SwipeDirection.BOTH;
    }
}
