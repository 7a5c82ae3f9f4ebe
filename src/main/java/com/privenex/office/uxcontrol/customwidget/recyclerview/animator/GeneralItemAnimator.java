package com.privenex.office.uxcontrol.customwidget.recyclerview.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Base of the list item animators.
 */
public abstract class GeneralItemAnimator extends DefaultItemAnimator {
}
