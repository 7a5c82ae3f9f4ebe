/*
 * Caches a list row's icon and title views for reuse.
 */
package com.privenex.common.dialog;

import android.widget.ImageView;
import android.widget.TextView;

class CloudViewHolder {
	ImageView ivPhoto;
	TextView tvName;
}
