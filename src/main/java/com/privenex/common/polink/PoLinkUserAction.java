/*
 * Keeps the user's action history from the server and passes each reply on to registered
 * listeners. It is a lazily created singleton. Before each request it makes itself the receiver of
 * the HTTP interface's user-action replies. A reply with result code 0 is copied into the shared
 * mData. Every non-null reply, successful or not, then goes to the listeners.
 */
package com.privenex.common.polink;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserActionData;

import java.util.ArrayList;

/**
 * Asks the server for the user's action history (account/useraction), keeps the last answer and
 * hands it to the registered listeners; also deletes a click tag once it was acted upon.
 */
public class PoLinkUserAction implements PoLinkHttpInterface.OnUserActionResultListener {

	public interface PoLinkUserActionListener {
		void OnAccountResultUserAction(PoAccountResultUserActionData data);
	}

	private static PoLinkUserAction sInstance;

	private final PoLinkUserActionData mData = new PoLinkUserActionData();
	private final ArrayList<PoLinkUserActionListener> mListeners = new ArrayList<>();

	public static synchronized PoLinkUserAction getInstance() {
		if (sInstance == null)
			sInstance = new PoLinkUserAction();
		return sInstance;
	}

	/**
	 * A null listener is skipped, and so is one already in the list, so each listener hears a
	 * reply only once.
	 */
	public void addLinkUserActionListener(PoLinkUserActionListener listener) {
		if (listener != null && !mListeners.contains(listener))
			mListeners.add(listener);
	}

	public void removeLinkUserActionListener(PoLinkUserActionListener listener) {
		mListeners.remove(listener);
	}

	public PoLinkUserActionData getUserActionData() {
		return mData;
	}

	public void requestUserAction() {
		// Registers this object as the reply receiver before the request is sent, so the reply
		// comes back to OnAccountResultUserAction.
		PoLinkHttpInterface.getInstance().setOnUserActionResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpUserActionCheck();
	}

	public void requestDeleteUserAction(String clickType) {
		PoLinkHttpInterface.getInstance().setOnUserActionResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpUserActionDelete(clickType);
	}

	@Override
	public void OnAccountResultUserAction(PoAccountResultUserActionData data) {
		if (data == null)
			return;
		// Only a successful reply replaces the cached data; listeners still get failed replies and
		// must check resultCode themselves.
		if (data.resultCode == 0)
			mData.update(data);
		// Loops over a copy of the list, so a listener may add or remove listeners inside its
		// callback without breaking the loop.
		for (PoLinkUserActionListener listener : new ArrayList<>(mListeners))
			listener.OnAccountResultUserAction(data);
	}

	/**
	 * A transport failure is ignored: the cached data stays as it was and no listener is told.
	 */
	@Override
	public void OnHttpFail(PoHttpRequestData oSendData, int nResultCode) {
	}
}
