/*
 * Stand-in for the app store's billing service (the store is not rebuilt): it supports billing,
 * lists the products that its caller hands it (addProduct) with their prices, owns no purchases
 * and refuses every purchase as unavailable, so an app bound to it stays unpaid. Only a test's own
 * call to addPurchase makes it report a purchase.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

public class StandInBillingService extends IInAppBillingService.Stub {
    private static final int RESULT_OK = 0;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;

    private final ArrayList<String[]> mPurchases = new ArrayList<String[]>();
    /** The products on sale: their type and their details as the store gives them (JSON). */
    private final ArrayList<String[]> mProducts = new ArrayList<String[]>();

    /**
     * Puts a product on sale: its type ("subs" or "inapp"), product id, title, description and
     * price (in millionths of the currency unit), shown as the device's locale writes that currency.
     */
    public void addProduct(String type, String sku, String title, String description, String currency, long priceMicros) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currency));
        try {
            JSONObject details = new JSONObject().put("productId", sku).put("type", type)
                    .put("price", format.format(BigDecimal.valueOf(priceMicros, 6)))
                    .put("price_amount_micros", priceMicros).put("price_currency_code", currency)
                    .put("title", title).put("description", description);
            mProducts.add(new String[] { type, sku, details.toString() });
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Records an owned purchase: its type, product id, JSON data and signature. */
    public void addPurchase(String type, String sku, String purchaseData, String signature) {
        mPurchases.add(new String[] { type, sku, purchaseData, signature });
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<String>();
        for (String[] product : mProducts) {
            if (product[0].equals(type) && skus != null && skus.contains(product[1])) {
                details.add(product[2]);
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_ITEM_UNAVAILABLE);
        return result;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        for (String[] purchase : mPurchases) {
            if (purchase[0].equals(type)) {
                skus.add(purchase[1]);
                data.add(purchase[2]);
                signatures.add(purchase[3]);
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return result;
    }
}
