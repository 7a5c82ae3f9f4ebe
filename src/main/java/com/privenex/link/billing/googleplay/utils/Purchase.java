/*
 * Parses the store's purchase JSON once, in the constructor, into read-only fields, keeping the
 * raw JSON text and its signature beside what was read from it; a state code outside the known
 * states makes construction fail with JSONException.
 */
package com.privenex.link.billing.googleplay.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: the signed JSON and what it says.
 */
public class Purchase {

    /** The store's purchase states, in the order of its codes 0, 1 and 2. */
    public enum PurchaseState {
        /**
         * The ordinal is the store's code (the constructor indexes values() by it), so reordering
         * these changes which state each code maps to.
         */
        PURCHASED, CANCELED, REFUNDED
    }

    private final String mItemType;
    private final String mOriginalJson;
    private final String mSignature;
    private final String mOrderId;
    private final String mSku;
    private final long mPurchaseTime;
    private final PurchaseState mPurchaseState;

    public Purchase(String itemType, String json, String signature) throws JSONException {
        JSONObject o = new JSONObject(json);
        mItemType = itemType;
        mOriginalJson = json;
        mSignature = signature;
        // The opt getters give "" or 0 for a missing key, so a JSON without purchaseState reads as
        // 0, PURCHASED.
        mOrderId = o.optString("orderId");
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        int state = o.optInt("purchaseState");
        // With three states, code 3 or -1 is rejected here, before values() is indexed.
        if (state < 0 || state >= PurchaseState.values().length) {
            throw new JSONException("Unknown purchase state " + state);
        }
        mPurchaseState = PurchaseState.values()[state];
    }

    public String getItemType() {
        return mItemType;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getSku() {
        return mSku;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    public PurchaseState getPurchaseState() {
        return mPurchaseState;
    }
}
