package com.privenex.service.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.privenex.office.link.R;

/**
 * The "Twitter" choice of the share sheet: opens a tweet with the links' message.
 */
public class ActLinkActionTwitter extends Activity {

	static final String TWEET_URL = "https://twitter.com/intent/tweet?text=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String message = getIntent().getStringExtra("TW_EXTRA_MESSAGE");
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TWEET_URL + Uri.encode(message == null ? "" : message))));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.share_link_no_app, Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
