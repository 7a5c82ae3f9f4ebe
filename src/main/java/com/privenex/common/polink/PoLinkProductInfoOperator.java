package com.privenex.common.polink;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

/**
 * Sends the product info request of PoLinkProductInfo; the reply goes to the listener it holds.
 */
public class PoLinkProductInfoOperator {

	private final PoLinkHttpInterface.OnHttpPaymentResultListener mListener;

	public PoLinkProductInfoOperator(PoLinkHttpInterface.OnHttpPaymentResultListener listener) {
		mListener = listener;
	}

	/**
	 * Asks for the products on sale for this user (not the whole list).
	 */
	public void requestProductInfo() {
		PoLinkHttpInterface.getInstance().setOnPaymentResultListener(mListener);
		PoLinkHttpInterface.getInstance().IHttpPaymentProductInfo(false);
	}
}
