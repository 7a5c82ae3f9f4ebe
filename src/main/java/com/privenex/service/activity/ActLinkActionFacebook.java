package com.privenex.service.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.privenex.office.link.R;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.service.sns.FacebookHelper;
import com.privenex.service.sns.IShareResultCallback;
import com.privenex.service.sns.SnsHelper;

/**
 * The "Facebook" choice of the share sheet: posts the link with its caption, description and
 * thumbnail through Facebook's share dialog, and closes when the dialog answers.
 */
public class ActLinkActionFacebook extends Activity implements IShareResultCallback {

	private SnsHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		mHelper = new FacebookHelper(this, this).init();
		// init() gives null when no Facebook app id is configured: the share cannot start.
		if (mHelper == null) {
			onError(SnsHelper.ErrorType.ETC);
			return;
		}
		mHelper.share(new FacebookHelper.ShareContentsInfo(PoLinkLoginSetupData.getInstance().getFacebookAppId(),
				intent.getStringExtra("FB_SHARE_KEY_CAPTION"), intent.getStringExtra("FB_SHARE_KEY_IMAGE_URL"),
				intent.getStringExtra("FB_SHARE_KEY_DESCRIPTION"), intent.getStringExtra("FB_SHARE_KEY_LINK")));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mHelper != null)
			mHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSuccess(String postId) {
		Toast.makeText(this, R.string.share_link_posted, Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onCancel() {
		finish();
	}

	@Override
	public void onError(SnsHelper.ErrorType errorType) {
		Toast.makeText(this, R.string.share_link_no_app, Toast.LENGTH_SHORT).show();
		finish();
	}
}
