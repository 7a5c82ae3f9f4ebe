package com.privenex.service.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.Locale;

/**
 * Shows a service web page: the notices, for the user's language and level. A pushed
 * announcement (KEY_SPECIFIC_ANNOUNCEMEN) is shown itself instead of the notice list.
 */
public class ActPOSettingWebView extends ActPoAppCompatBase {

	public static final String KEY_URLTYPE = "KEY_URLTYPE";
	public static final String KEY_SPECIFIC_ANNOUNCEMEN = "KEY_SPECIFIC_ANNOUNCEMEN";

	public enum URLTYPE {
		URLTYPE_NOTICE
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_setting_webview);
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new WebViewClient());

		String announcement = getIntent().getStringExtra(KEY_SPECIFIC_ANNOUNCEMEN);
		if (announcement != null && !announcement.startsWith("http")) {
			webView.loadDataWithBaseURL(null, announcement, "text/html", "utf-8", null);
			return;
		}
		webView.loadUrl(announcement != null ? announcement : getUrl(getIntent().getStringExtra(KEY_URLTYPE)));
	}

	String getUrl(String urlType) {
		// The notice list is the only page so far, whatever the type says.
		return String.format(Locale.US, PoLinkServiceUtil.getNoticeUrl(), PoLinkServiceUtil.getPageId(),
				DeviceUtil.isPhone(this) ? "phone" : "tablet", Locale.getDefault().getLanguage(),
				PoLinkUserInfo.getInstance().getUserLevel(), System.currentTimeMillis() / 1000);
	}
}
