/*
 * Binds to the store's in-app billing service and, over that binding, handles setup, listing owned
 * purchases with product details, and one subscription purchase flow. startSetup has to finish
 * first: the query and purchase paths use the service reference it sets and report
 * IABHELPER_NOT_SET_UP without it. Inventory queries run on a new thread and post their result to
 * the main thread. The purchase flow stores a request code, listener and item type that
 * handleActivityResult reads back, clearing the listener so each result is delivered once. Both
 * paths turn store responses into IabResult codes, with negative local codes for their own
 * failures, and verify every purchase signature before building a Purchase.
 */
package com.privenex.link.billing.googleplay.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;
import com.privenex.link.billing.log.BillingLog;

import org.json.JSONException;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Speaks to the app store's in-app billing service: binds to it, lists products and owned
 * purchases, and runs the store's purchase screen. Every purchase the store reports must carry a
 * signature that verifies against the app's public key, or it is refused.
 */
public class IabHelper {
    private static final String TAG = "IabHelper";

    /**
     * Store response codes this class compares against; any other store code is passed on
     * unchanged inside IabResult.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * Local failure codes, negative so they cannot be confused with the store's response codes
     * above.
     */
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_NOT_SET_UP = -1008;

    /**
     * Item type names sent to the store and stored in each Purchase.
     */
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    /**
     * Billing interface version passed on every store call.
     */
    private static final int API_VERSION = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private final Context mContext;
    private final String mPublicKey;
    /**
     * Bound to the main looper, so query results reach listeners on the main thread whatever
     * thread ran the query.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the bind connects and cleared on disconnect; null before setup finishes.
     */
    private IInAppBillingService mService;
    private ServiceConnection mConnection;

    /**
     * State of the pending purchase flow, stored only once the store screen is launched; a second
     * launch before the first result replaces it.
     */
    private int mRequestCode;
    private String mPurchasingItemType;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * Holds the application context rather than the caller's, so no activity is kept alive by this
     * helper; the key is a Base64 X.509 public key that verifyPurchase decodes.
     */
    public IabHelper(Context context, String base64PublicKey) {
        mContext = context.getApplicationContext();
        mPublicKey = base64PublicKey;
    }

    /** Binds to the store; the listener hears whether subscriptions can be bought. */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        // Setup reports when the service connects, not when bindService returns; the subscriptions
        // check decides the result, so a store without subscriptions reports setup with the
        // store's non-OK code.
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                mService = IInAppBillingService.Stub.asInterface(binder);
                if (mService == null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
                    return;
                }
                try {
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_SUBS);
                    listener.onIabSetupFinished(new IabResult(response,
                            response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Subscriptions are not available."));
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect, queries and purchases report IABHELPER_NOT_SET_UP until
                // onServiceConnected runs again.
                mService = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // When the bind cannot start, the listener hears it at once and onServiceConnected never
        // runs.
        if (!mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        // Fetches details only for products already owned, since no extra SKUs are passed.
        queryInventoryAsync(true, null, listener);
    }

    /**
     * Lists owned purchases of both item types and, with querySkuDetails, the details of the owned
     * products and of moreSkus; the listener is called on the main thread.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
            final QueryInventoryFinishedListener listener) {
        // Store calls can block, so each query runs on its own new thread and fills its own
        // Inventory.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
                try {
                    // In-app items are queried before subscriptions. The first non-OK response
                    // stops the loop, so a failed in-app query leaves subscriptions unqueried, and
                    // the partly filled inventory is still delivered.
                    for (String itemType : new String[] { ITEM_TYPE_INAPP, ITEM_TYPE_SUBS }) {
                        int response = queryPurchases(inventory, itemType);
                        if (response == BILLING_RESPONSE_RESULT_OK && querySkuDetails) {
                            response = querySkuDetails(inventory, itemType, moreSkus);
                        }
                        if (response != BILLING_RESPONSE_RESULT_OK) {
                            result = new IabResult(response, "Error refreshing inventory (" + itemType + ").");
                            break;
                        }
                    }
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
                }
                // A final copy is needed for the posted runnable, since result is reassigned
                // above.
                final IabResult finalResult = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    /**
     * Pages through owned purchases: each response may carry a continuation token, and an empty or
     * missing token ends the loop. Example: a first page with INAPP_CONTINUATION_TOKEN set and a
     * second without it make two getPurchases calls.
     */
    private int queryPurchases(Inventory inventory, String itemType) throws RemoteException, JSONException {
        if (mService == null) {
            return IABHELPER_NOT_SET_UP;
        }
        String continueToken = null;
        do {
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), itemType, continueToken);
            int response = getResponseCode(owned);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return response;
            }
            ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // Purchase data and signatures are paired by index, so missing lists or lists of
            // unequal length fail the whole page.
            if (dataList == null || signatureList == null || dataList.size() != signatureList.size()) {
                return IABHELPER_BAD_RESPONSE;
            }
            for (int i = 0; i < dataList.size(); i++) {
                // One purchase that fails verification fails the whole query, while purchases
                // added before it stay in the inventory.
                if (!verifyPurchase(dataList.get(i), signatureList.get(i))) {
                    BillingLog.d(TAG, "[x1210x] purchase signature does not verify: " + dataList.get(i));
                    return IABHELPER_VERIFICATION_FAILED;
                }
                inventory.addPurchase(new Purchase(itemType, dataList.get(i), signatureList.get(i)));
            }
            continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Builds the request from owned SKUs of this type plus moreSkus without duplicates; the same
     * moreSkus are asked for under both item types.
     */
    private int querySkuDetails(Inventory inventory, String itemType, List<String> moreSkus) throws RemoteException, JSONException {
        ArrayList<String> skuList = new ArrayList<String>(inventory.getAllOwnedSkus(itemType));
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) {
                    skuList.add(sku);
                }
            }
        }
        // With no SKUs there is nothing to ask, so no store call is made and the result is OK.
        if (skuList.isEmpty()) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", skuList);
        Bundle details = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), itemType, query);
        int response = getResponseCode(details);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            return response;
        }
        ArrayList<String> detailsList = details.getStringArrayList("DETAILS_LIST");
        if (detailsList == null) {
            return IABHELPER_BAD_RESPONSE;
        }
        for (String json : detailsList) {
            inventory.addSkuDetails(new SkuDetails(json));
        }
        return BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Opens the store's screen to subscribe to sku; the result arrives through
     * handleActivityResult with requestCode.
     */
    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        // Only subscriptions are bought here. Any failure before the screen starts is reported at
        // once through the listener with no Purchase, leaving the pending-flow fields as they
        // were.
        IabResult result;
        if (mService == null) {
            result = new IabResult(IABHELPER_NOT_SET_UP, "Billing is not set up.");
        } else {
            try {
                Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_SUBS, extraData);
                int response = getResponseCode(buyIntentBundle);
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // A purchase screen opens only when the code is OK and a BUY_INTENT is present.
                if (response != BILLING_RESPONSE_RESULT_OK || pendingIntent == null) {
                    result = new IabResult(response, "Unable to buy item.");
                } else {
                    // Pending state is stored before the screen starts, so handleActivityResult
                    // finds it when the result comes back.
                    mRequestCode = requestCode;
                    mPurchaseListener = listener;
                    mPurchasingItemType = ITEM_TYPE_SUBS;
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                    return;
                }
            } catch (IntentSender.SendIntentException e) {
                result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
            } catch (RemoteException e) {
                result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow.");
            }
        }
        listener.onIabPurchaseFinished(result, null);
    }

    /** Handles the store screen's result; false when the result is not for the purchase flow. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code of the last launch with a pending listener is claimed; other
        // results return false for the caller to handle.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // Cleared before any callback, so the same flow is never reported twice.
        mPurchaseListener = null;
        if (data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null);
            return true;
        }
        // A missing RESPONSE_CODE counts as OK, as getResponseCode returns.
        int response = getResponseCode(data.getExtras());
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        // Cancel is checked before the response code, so a canceled screen reports
        // IABHELPER_USER_CANCELLED whatever code it carried.
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Problem purchasing item."), null);
        } else if (purchaseData == null || signature == null || !verifyPurchase(purchaseData, signature)) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed."), null);
        } else {
            try {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                        new Purchase(mPurchasingItemType, purchaseData, signature));
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
            }
        }
        return true;
    }

    /**
     * No bundle or no code gives OK, and a code that is not a number gives IABHELPER_BAD_RESPONSE.
     * Example: a Long 1 under RESPONSE_CODE gives 1, the user-canceled code.
     */
    private static int getResponseCode(Bundle bundle) {
        Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        if (code == null) {
            return BILLING_RESPONSE_RESULT_OK;
        }
        return code instanceof Number ? ((Number) code).intValue() : IABHELPER_BAD_RESPONSE;
    }

    /** True only when the signature is the app key's SHA1withRSA signature of the data. */
    private boolean verifyPurchase(String signedData, String signature) {
        // A missing key, data or signature fails verification instead of throwing.
        if (TextUtils.isEmpty(mPublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            // The key is decoded and parsed again on every call.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
