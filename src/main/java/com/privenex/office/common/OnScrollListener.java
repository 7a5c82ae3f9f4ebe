/*
 * Single callback that is fired when a scroll ends.
 */
package com.privenex.office.common;

public interface OnScrollListener {
    public void onScrollEnd();
}
