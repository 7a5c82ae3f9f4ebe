package com.privenex.office.uxcontrol.customwidget.recyclerview.animator;

/**
 * Animates rows of a list whose rows are removed by their buttons.
 */
public class SwipeDismissItemAnimator extends GeneralItemAnimator {
}
