package com.privenex.service.setting;

import android.content.Intent;
import android.os.Bundle;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.office.link.R;
import com.privenex.util.PoLinkServiceUtil;

/**
 * Recommends the app: the user picks how to send a message with the app's market link.
 */
public class ActPOSettingRecommend extends ActPoAppCompatBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		send.putExtra(Intent.EXTRA_TEXT, getString(R.string.setting_recommend_message, PoLinkServiceUtil.getMarketUrl(this)));
		startActivity(Intent.createChooser(send, getString(R.string.setting_recommend)));
		finish();
	}
}
