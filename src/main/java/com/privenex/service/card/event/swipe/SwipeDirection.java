package com.privenex.service.card.event.swipe;

/**
 * The directions in which a card may be swiped away.
 */
public enum SwipeDirection {
    BOTH,
    START,
    END;

    public boolean allows(boolean towardEnd) {
        return this == BOTH || (towardEnd ? this == END : this == START);
    }
}
