package com.privenex.common.event;

import android.content.Context;
import android.content.Intent;

/**
 * Told of each broadcast that FindByPositionEvent receives.
 */
public interface FindByPositionListener {
	void isFindByPositionAction(Context context, Intent intent);
}
