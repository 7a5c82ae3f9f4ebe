package com.com.infraware.office.link.appcompat;

import android.content.DialogInterface;

/**
 * A dialog whose button listeners decide whether it stays open.
 */
public interface AppCompatDialogInterface extends DialogInterface {

	interface AppCompatOnClickListener {
		/**
		 * @return true to keep the dialog open after the click, false to dismiss it
		 */
		boolean onClick(AppCompatDialogInterface dialog, int which);
	}
}
