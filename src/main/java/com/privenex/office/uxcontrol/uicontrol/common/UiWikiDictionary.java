package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.privenex.office.link.R;

import java.util.Locale;

/**
 * Looks a word up in Wikipedia and shows the article in a popup near the touch point over the
 * document view.
 */
public class UiWikiDictionary {

	private final Activity mActivity;
	private final View mParent;
	private PopupWindow mPopup;
	private WebView mWebView;
	private String mQuery;
	private String mLanguage;

	public UiWikiDictionary(Activity activity, View parent) {
		mActivity = activity;
		mParent = parent;
	}

	/** The article's address: the language's mobile Wikipedia, in the UI language when none is given. */
	static String getArticleUrl(String query, String language) {
		String lang = language != null ? language : Locale.getDefault().getLanguage();
		return "https://" + lang + ".m.wikipedia.org/wiki/" + Uri.encode(query.trim().replace(' ', '_'));
	}

	/**
	 * Shows the article for a word; the popup's top left corner goes to (x, y) in the parent view,
	 * kept inside it.
	 */
	public void operateDictionary(String query, String language, int x, int y) {
		if (query == null || query.trim().length() == 0)
			return;
		mQuery = query;
		mLanguage = language;
		if (mPopup == null) {
			mWebView = new WebView(mActivity);
			mWebView.setWebViewClient(new WebViewClient());
			int width = mActivity.getResources().getDimensionPixelSize(R.dimen.wiki_dictionary_width);
			int height = mActivity.getResources().getDimensionPixelSize(R.dimen.wiki_dictionary_height);
			mPopup = new PopupWindow(mWebView, width, height, true);
			mPopup.setOutsideTouchable(true);
			mPopup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		}
		mWebView.loadUrl(getArticleUrl(mQuery, mLanguage));
		int left = Math.max(0, Math.min(x, mParent.getWidth() - mPopup.getWidth()));
		int top = Math.max(0, Math.min(y, mParent.getHeight() - mPopup.getHeight()));
		int[] origin = new int[2];
		mParent.getLocationInWindow(origin);
		left += origin[0];
		top += origin[1];
		if (mPopup.isShowing())
			mPopup.update(left, top, -1, -1);
		else
			mPopup.showAtLocation(mParent, Gravity.NO_GRAVITY, left, top);
	}

	public boolean isShowing() {
		return mPopup != null && mPopup.isShowing();
	}

	/** The UI language changed: an article shown in the UI language is loaded again in the new one. */
	public void onLocale() {
		if (isShowing() && mLanguage == null)
			mWebView.loadUrl(getArticleUrl(mQuery, null));
	}
}
