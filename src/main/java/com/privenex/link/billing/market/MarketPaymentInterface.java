/*
 * Contract for a market payment method: lifecycle hooks plus one request method per billing step,
 * which MarketBillingInterface.sendRequest calls on the selected method.
 */
package com.privenex.link.billing.market;

import android.content.Intent;

import com.privenex.link.billing.Product;

import java.util.List;

public interface MarketPaymentInterface {
    void onResume();
    void requestConnect(String param);
    void requestStockList(List<String> productId);
	void requestPaymentList();
	void requestPurchaseConfirm(String receipt, boolean isSuccess);
	void requestPurchase(Product product);
    void onActivityResult(int requestCode, int resultCode, Intent data);        
}
