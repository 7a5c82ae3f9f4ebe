/*
 * Enumerates the states a view can take, from INVALID to MAX_SIZE.
 */
package com.fsn.cauly.blackdragoncore.controls;

public enum ViewState {
    INVALID, LOADING, DEFAULT, EXPANDED, RESIZED, HIDDEN, MAX_SCREEN, MAX_SIZE
}
