/*
 * Puts the launching intent's EXTRA_TEXT on the clipboard as plain text labelled with the app
 * name, confirms with a toast, then finishes at once.
 */
package com.privenex.service.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.privenex.office.link.R;

/**
 * The "copy link" choice of the share sheet: the shared links' text goes to the clipboard.
 */
public class ActLinkActionCopy extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
		if (text != null) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), text));
			Toast.makeText(this, R.string.share_link_copied, Toast.LENGTH_SHORT).show();
		}
		// This runs even when no text arrived, so the screen always closes.
		finish();
	}
}
