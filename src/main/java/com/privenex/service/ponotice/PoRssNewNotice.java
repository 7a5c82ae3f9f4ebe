/*
 * Each constructor call runs one check on a thread-pool AsyncTask. readLatestPost fetches and
 * parses the feed off the main thread, and the result is compared with the stored post identity
 * and then written over it. The listener hears the answer on the main thread. Both values live in
 * the PO_RSS_NOTICE_PREF preferences, which lets hasNewNotice answer without the network.
 */
package com.privenex.service.ponotice;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Xml;

import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Checks the blog feed of the user's language (or the one the custom feed setting names,
 * POCloudConfig.getCustomRssUrl) for a post newer than the newest one seen at the previous check.
 * The answer is kept for hasNewNotice and handed to the listener; a failed request leaves the kept
 * answer as it was and reports no new notice.
 */
public class PoRssNewNotice {

	public interface OnPoRssNoticeResultListener {
		void OnPoRssNoticeResult(boolean isNewNotice);
	}

	private static final String KEY_LATEST_POST = "PREF_RSS_LATEST_POST";
	private static final String KEY_HAS_NEW = "PREF_RSS_HAS_NEW";
	private static final int TIMEOUT = 10000;

	public PoRssNewNotice(Activity activity, final OnPoRssNoticeResultListener listener) {
		final Context context = activity.getApplicationContext();
		String customUrl = POCloudConfig.getCustomRssUrl(context);
		// A null or empty custom setting falls back to the feed for the default locale's language
		// code, such as "en".
		final String url = TextUtils.isEmpty(customUrl) ? PoLinkServiceUtil.getRssUrl(Locale.getDefault().getLanguage()) : customUrl;
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				String latest = readLatestPost(url);
				// A failed fetch, or a first item with no identity, ends here before either
				// preference is written.
				if (latest == null)
					return false;
				String seen = PreferencesUtil.getAppPreferencesString(context, PreferencesUtil.PREF_NAME.PO_RSS_NOTICE_PREF, KEY_LATEST_POST);
				// When nothing is stored yet, the check only records the post. A stored "a"
				// against a fetched "b" is new, and "b" against "b" is not. Because the post is
				// overwritten at once, the next check that finds nothing newer clears the flag
				// again.
				boolean isNew = !TextUtils.isEmpty(seen) && !seen.equals(latest);
				PreferencesUtil.setAppPreferencesString(context, PreferencesUtil.PREF_NAME.PO_RSS_NOTICE_PREF, KEY_LATEST_POST, latest);
				PreferencesUtil.setAppPreferencesBool(context, PreferencesUtil.PREF_NAME.PO_RSS_NOTICE_PREF, KEY_HAS_NEW, isNew);
				return isNew;
			}

			@Override
			protected void onPostExecute(Boolean isNew) {
				// This runs on the main thread. With a null listener the answer is only stored.
				if (listener != null)
					listener.OnPoRssNoticeResult(isNew);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static boolean hasNewNotice(Activity activity) {
		return PreferencesUtil.getAppPreferencesBool(activity.getApplicationContext(), PreferencesUtil.PREF_NAME.PO_RSS_NOTICE_PREF, KEY_HAS_NEW, false);
	}

	/** The newest post's identity: the first item's guid, else its link, else its date. */
	static String readLatestPost(String feedUrl) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(feedUrl).openConnection();
			// Connect and read each wait up to 10000 ms. A timeout throws and so ends as null.
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			// Any status other than 200 gives no post.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = connection.getInputStream();
			try {
				return parseLatestPost(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	static String parseLatestPost(InputStream in) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		boolean inItem = false;
		String guid = null, link = null, date = null, tag = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				tag = parser.getName();
				if ("item".equals(tag) || "entry".equals(tag))
					inItem = true;
			} else if (event == XmlPullParser.TEXT && inItem && tag != null) {
				String text = parser.getText().trim();
				// Whitespace between tags arrives as text events and is skipped so that it cannot
				// overwrite a value.
				if (text.isEmpty()) continue;
				if ("guid".equals(tag) || "id".equals(tag)) guid = text;
				else if ("link".equals(tag)) link = text;
				else if ("pubDate".equals(tag) || "updated".equals(tag) || "published".equals(tag)) date = text;
			} else if (event == XmlPullParser.END_TAG) {
				// Parsing stops at the close of the first item or entry, so later posts are never
				// read.
				if (inItem && ("item".equals(parser.getName()) || "entry".equals(parser.getName())))
					break;
				// Clearing the tag keeps text that follows a closing tag from being filed under
				// that tag.
				tag = null;
			}
		}
		// Null when the first item had none of the three, or when the feed had no item at all.
		return guid != null ? guid : link != null ? link : date;
	}
}
