package com.privenex.link.billing.googleplay.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product as the store lists it, read from the store's JSON.
 */
public class SkuDetails {
    private final String mSku;
    private final String mPrice;
    private final String mPriceAmountMicros;
    private final String mCurrency;
    private final String mTitle;
    private final String mDescription;

    public SkuDetails(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        mSku = o.optString("productId");
        mPrice = o.optString("price");
        mPriceAmountMicros = String.valueOf(o.optLong("price_amount_micros"));
        mCurrency = o.optString("price_currency_code");
        mTitle = o.optString("title");
        mDescription = o.optString("description");
    }

    public String getSku() {
        return mSku;
    }

    /** The price as the store shows it, with its currency sign. */
    public String getPrice() {
        return mPrice;
    }

    /** The price in millionths of the currency unit. */
    public String getPriceAmountMicros() {
        return mPriceAmountMicros;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }
}
