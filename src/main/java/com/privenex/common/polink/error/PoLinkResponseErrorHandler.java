/*
 * Turns failed requests into short toasts. handleResponseError shows a general error for any
 * non-zero result code. handleHttpError picks a network message by whether airplane mode is on.
 * OnHttpFail uses the current activity, or the application context when there is none. Both paths
 * go through show, which posts the toast to the main thread.
 */
package com.privenex.common.polink.error;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.office.link.R;

/**
 * Tells the user of a failed server request: a connection failure as a network message, an
 * error result code of a reply as a general error. Result code 0 (success) shows nothing.
 */
public class PoLinkResponseErrorHandler {

	private static PoLinkResponseErrorHandler sInstance;
	/**
	 * Bound to the main looper, so the handler methods may be called from any thread, such as an
	 * HTTP callback thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public static synchronized PoLinkResponseErrorHandler getInstance() {
		if (sInstance == null)
			sInstance = new PoLinkResponseErrorHandler();
		return sInstance;
	}

	private void show(final Context context, final int messageId) {
		// With no context there is nothing to show a toast on, so the message is dropped.
		if (context == null)
			return;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void handleResponseError(Context context, int resultCode) {
		if (resultCode == 0)
			return;
		show(context, R.string.string_common_msg_dialog_message_error);
	}

	public void handleHttpError(Context context, int httpResult) {
		if (context == null)
			return;
		// Reads the global airplane-mode setting; when it is unset, the default 0 counts as off
		// and the plain not-connected message is chosen.
		boolean airplane = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
		show(context, airplane ? R.string.string_network_airplane_mode : R.string.string_network_not_connect);
	}

	public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String errorMessage) {
		Context context = CommonContext.getFmActivity();
		// Falls back to the application context so a message can still appear when no activity is
		// current.
		handleHttpError(context != null ? context : CommonContext.getApplicationContext(), httpResult);
	}
}
