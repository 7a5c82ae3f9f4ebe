/*
 * Adapts the in-app billing helper IabHelper to the MarketPaymentMethod contract, reporting every
 * outcome to the MarketPaymentListener. requestConnect must run first: it checks Play Services and
 * creates mHelper, and until then each request is silently skipped by its null check. Stock and
 * payment list requests share one asynchronous inventory callback, so mInventoryQueryType records
 * which request was made and routes the result to the right handler. A purchase stores its Product
 * in mProduct and launches the flow; the result comes back through onActivityResult, the helper
 * and then onIabPurchaseFinished. Every IabResult is turned into a BillingResult by
 * toBillingResult.
 */
package com.privenex.link.billing.googleplay;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Price;
import com.privenex.link.billing.Product;
import com.privenex.link.billing.googleplay.utils.IabHelper;
import com.privenex.link.billing.googleplay.utils.IabResult;
import com.privenex.link.billing.googleplay.utils.Inventory;
import com.privenex.link.billing.googleplay.utils.Purchase;
import com.privenex.link.billing.googleplay.utils.SkuDetails;
import com.privenex.link.billing.log.BillingLog;
import com.privenex.link.billing.market.MarketPaymentListener;
import com.privenex.link.billing.market.MarketPaymentMethod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * GooglePlayPayment
 * - Android Market용 PaymentMethod 구현객체.
 */
public class GooglePlayPayment extends MarketPaymentMethod implements IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener {

    private static final String TAG                 = GooglePlayPayment.class.getSimpleName();
    /**
     * Created only in requestConnect when Play Services report success, and shared by all later
     * requests and by onActivityResult.
     */
    private IabHelper mHelper;
    /**
     * Holds the product of the latest requestPurchase so onIabPurchaseFinished can copy its text,
     * price and type; a second request before the first finishes overwrites it.
     */
    private Product mProduct; // TODO 일시적 구매 제품 정보 보관. 개선필요
    /**
     * Set just before each inventory query. Because one field serves both query kinds, the shared
     * callback routes by whichever request was issued last.
     */
    private InventoryQueryType     mInventoryQueryType;

    /**
     * Kind of inventory query whose result is awaited
     */
    enum InventoryQueryType {
        STOCK_LIST,
        PAYMENT_LIST,
    }

    /**
     * 생성자
     * @param activity
     * @param activityRequestCode
     * @param listener
     */
    public GooglePlayPayment(Activity activity, int activityRequestCode, MarketPaymentListener listener) {
        super(activity, activityRequestCode, listener);
    }

    @Override
    public String getName() {
        return "GooglePlay";
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.googleplay_ico;
    }

    @Override
    public void requestConnect(String key) {
        BillingLog.d(TAG, "[x1210x] requestConnect(key = " + key + ")");

        // Play Services must be available before the billing helper is created.
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (result != ConnectionResult.SUCCESS) {
            // Only user-recoverable errors get a dialog.
            if (GooglePlayServicesUtil.isUserRecoverableError(result)) {

                try {
                    Dialog dialog = GooglePlayServicesUtil.getErrorDialog(result, getActivity(), 9000);

                    // Set OnDismissListener
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Dismissing the dialog, whatever the user did in it, reports
                            // MARKET_SERVER_ERROR to onConnect.
                            getListener().onConnect(BillingResult.MARKET_SERVER_ERROR);
                        }
                    });
                    dialog.show();
                } catch (WindowManager.BadTokenException e) {
                    // Thrown when the activity window can no longer host a dialog; it is only
                    // printed here.
                    e.printStackTrace();
                }

            }

        } else {

            // startSetup answers through onIabSetupFinished, which passes the mapped result to
            // onConnect.
            mHelper = new IabHelper(getActivity(), key);
            if( mHelper != null ) { mHelper.startSetup(this); }

        }
    }

    @Override
    public void requestStockList(List<String> productIdList) {
        BillingLog.d(TAG, "[x1210x] requestStockList() start");
        for( int i=0; i<productIdList.size(); i++ ) {
            BillingLog.d(TAG, "[x1210x] requestStockList() sku[" + i + "] = " + productIdList.get(i));
        }
        BillingLog.d(TAG, "[x1210x] requestStockList() finish");
        mInventoryQueryType = InventoryQueryType.STOCK_LIST;
        // The true flag asks the helper to load SKU details for the listed ids, which
        // handleStockList needs to build each Product.
        if( mHelper != null ) { mHelper.queryInventoryAsync(true, productIdList, this); }
    }

    @Override
    public void requestPaymentList() {
        BillingLog.d(TAG, "[x1210x] requestPaymentList()");
        mInventoryQueryType = InventoryQueryType.PAYMENT_LIST;
        // Queries what the user owns; the result reaches handlePaymentList through
        // onQueryInventoryFinished.
        if( mHelper != null ) { mHelper.queryInventoryAsync(this); }
    }

    @Override
    public void requestPurchase(Product product) {
        BillingLog.d(TAG, "[x1210x] requestPurchase() product.sku = " + product.sku);
        // The activity's request code is reused for the purchase, so the result delivered to
        // onActivityResult can be matched by the helper.
        final int requestId = getActivityRequestCode();
        mProduct = product; // TODO 일시적 구매 제품 정보보관
        // Starts the subscription purchase flow with a null payload; the outcome arrives at
        // onIabPurchaseFinished.
        if( mHelper != null ) { mHelper.launchSubscriptionPurchaseFlow(getActivity(), product.sku, requestId, this, null); }

    }

    @Override
    public void requestPurchaseConfirm(String payload, boolean isConsumable) {
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        BillingLog.d(TAG, "[x1210x] onIabSetupFinished(result = " + result.getMessage() + ")");
        if( mHelper != null ) {
            // The response code is mapped by toBillingResult, so a successful setup yields
            // SUCCESS.
            getListener().onConnect(toBillingResult(result));
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        BillingLog.d(TAG, "[x1210x] onIabSetupFinished(result = " + result.getMessage() + ")");

        // The two checks exclude each other, so at most one handler runs; if no query was
        // requested, neither runs.
        if( mInventoryQueryType == InventoryQueryType.STOCK_LIST ) {
            handleStockList(result, inv);
        }

        if( mInventoryQueryType == InventoryQueryType.PAYMENT_LIST ) {
            handlePaymentList(result, inv);
        }
    }

    private void handleStockList(IabResult result, Inventory inv) {
        BillingLog.d(TAG, "[x1210x] handleStockList() start");
        // On failure an empty list is still delivered, together with the mapped error result.
        List<Product> stockList = new ArrayList<Product>();
        if( result.isSuccess() ) {
            List<String> skuList = inv.getSkus();
            for (String sku : skuList) {
                BillingLog.d(TAG, "[x1210x] handleStockList() sku = " + sku);

                SkuDetails skuDetails = inv.getSkuDetails(sku);
                // Each SKU returned by getSkus becomes one Product built from its SkuDetails.
                Product product = skuDetailsToProduct(skuDetails);
                stockList.add(product);
            }
        }
        BillingLog.d(TAG, "[x1210x] handleStockList() finish");

        getListener().onStockList(stockList, toBillingResult(result));
    }

    private Product skuDetailsToProduct(SkuDetails skuDetails) {
        Product product = new Product();
        product.title = skuDetails.getTitle();
        product.description = skuDetails.getDescription();
        product.sku = skuDetails.getSku();
        BigDecimal value = microPriceToBigDecimal(skuDetails.getPriceAmountMicros());
        product.price = new Price(skuDetails.getCurrency(), value, skuDetails.getPrice());
        // promotion is fixed to false, and productType is left unset.
        product.promotion = false;
        return product;
    }

    private BigDecimal microPriceToBigDecimal(String priceStr) {
        // The store gives prices in millionths of the currency unit, so the decimal point moves
        // six places: "1990000000" becomes 1990.000000. A non-numeric string throws
        // NumberFormatException.
        return new BigDecimal(priceStr).movePointLeft(6);
    }

    private void handlePaymentList(IabResult result, Inventory inv) {
        BillingLog.d(TAG, "[x1210x] handlePaymentList() start");
        List<Payment> paymentList = new ArrayList<Payment>();
        if( result.isSuccess() ) {
            // Owned subscriptions are added first, then owned in-app items, so the listener sees
            // them in that order.
            List<String> skuList = inv.getAllOwnedSkus("subs");
            for (String sku : skuList) {
                BillingLog.d(TAG, "[x1210x] handlePaymentList() sku = " + sku);

                // Purchase and details are both looked up by the same SKU from the one inventory.
                Purchase purchase = inv.getPurchase(sku);
                SkuDetails skuDetails = inv.getSkuDetails(sku);

                Payment payment = convertToPayment(purchase, skuDetails);
                paymentList.add(payment);
            }

            List<String> inappSkuList = inv.getAllOwnedSkus("inapp");
            for (String  sku : inappSkuList) {
                BillingLog.d(TAG, "[x1210x] handlePaymentList() sku = " + sku);

                Purchase purchase = inv.getPurchase(sku);
                SkuDetails skuDetails = inv.getSkuDetails(sku);

                Payment payment = convertToPayment(purchase, skuDetails);
                paymentList.add(payment);
            }
        }
        BillingLog.d(TAG, "[x1210x] handlePaymentList() finish");

        getListener().onPaymentList(paymentList, toBillingResult(result));
    }

    /**
     * IabHelper.OnIabPurchaseFinishedListener
     */
    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        // Stays null on failure, so onPurchase then receives null with a non-success result.
        Payment payment = null;
        if( result.isSuccess() ) {
            BillingLog.d(TAG, "[x1210x] onIabPurchaseFinished() purchase succeeded!");

            // Title, description, price and type come from the saved mProduct; receipt, signature
            // and order data come from the returned purchase.
            payment = convertToPayment(info, mProduct);

            /**
             * JSON receipt and signature 출력
             */
            BillingLog.d(TAG, "[x1210x] onIabPurchaseFinished() start ===========================");
            BillingLog.d(TAG, "[x1210x] onIabPurchaseFinished() Purchase.getSku() = " + info.getSku());
            BillingLog.d(TAG, "[x1210x] onIabPurchaseFinished() Purchase.getOriginalJson() = " + info.getOriginalJson());
            // Encoded the same way as Payment.receipt, so the logged value matches what the
            // listener receives.
            BillingLog.d(TAG, "[x1210x] onIabPurchaseFinished() receipt = " + Base64.encodeToString(info.getOriginalJson().getBytes(), Base64.DEFAULT));
            BillingLog.d(TAG, "[x1210x] onIabPurchaseFinished() Purchase.getSignature() = " + info.getSignature());
            BillingLog.d(TAG, "[x1210x] onIabPurchaseFinished() Purchase.getOrderId() = " + info.getOrderId());
            BillingLog.d(TAG, "[x1210x] onIabPurchaseFinished() finish ==========================");
        } else {

            BillingLog.d(TAG, "[x1210x] onIabPurchaseFinished() purchase failed!");
        }

        getListener().onPurchase(payment, toBillingResult(result));
    }

    /**
     * Builds the Payment for a new purchase. The receipt is the purchase's original JSON,
     * Base64-encoded with DEFAULT flags, which wraps the output into lines.
     */
    private Payment convertToPayment(Purchase purchase, Product product) {

        Payment payment = new Payment();
        payment.title = product.title;
        payment.description = product.description;
        payment.price = product.price;
        payment.productType = product.productType;
        payment.receipt = Base64.encodeToString(purchase.getOriginalJson().getBytes(), Base64.DEFAULT);
        payment.sku = purchase.getSku();
        payment.timePurchase = purchase.getPurchaseTime();
        payment.signature = purchase.getSignature();
        payment.orderId = purchase.getOrderId();

        /**
         * callback받은 purchase 의 state(구매/환불 등) 값을 가지고 state 를 설정한다.
         */
        switch (purchase.getPurchaseState()) {
            case PURCHASED:
                payment.state = Payment.PaymentState.VALID;
                break;

            case CANCELED:
            case REFUNDED:
                payment.state = Payment.PaymentState.INVALID;
                break;
        }

        return payment;
    }


    /**
     * Builds Payments for inventory listings. Here text and price come from the store's SkuDetails
     * instead of a saved Product, and productType is not set.
     */
    private Payment convertToPayment(Purchase purchase, SkuDetails skuDetails) {

        Payment payment = new Payment();
        payment.title = skuDetails.getTitle();
        payment.description = skuDetails.getDescription();
        payment.receipt = Base64.encodeToString(purchase.getOriginalJson().getBytes(), Base64.DEFAULT);
        payment.sku = purchase.getSku();
        payment.timePurchase = purchase.getPurchaseTime();
        payment.signature = purchase.getSignature();
        payment.orderId = purchase.getOrderId();

        // The price is converted the same way as in skuDetailsToProduct, so listings and stock
        // entries agree.
        BigDecimal value = microPriceToBigDecimal(skuDetails.getPriceAmountMicros());
        payment.price = new Price(skuDetails.getCurrency(), value, skuDetails.getPrice());
        /**
         * callback받은 purchase 의 state(구매/환불 등) 값을 가지고 state 를 설정한다.
         */
        switch (purchase.getPurchaseState()) {
            case PURCHASED:
                payment.state = Payment.PaymentState.VALID;
                break;

            case CANCELED:
            case REFUNDED:
                payment.state = Payment.PaymentState.INVALID;
                break;
        }

        return payment;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes on every activity result, and the helper decides whether the request code belongs
        // to its purchase flow.
        if( mHelper != null ) { mHelper.handleActivityResult(requestCode, resultCode, data); }
    }

    private boolean deviceHasGoogleAccount() {
        AccountManager accMan = AccountManager.get(getActivity());
        Account[] accArray = accMan.getAccountsByType("com.google");
        // True when at least one account of type com.google is registered on the device.
        return accArray.length >= 1 ? true : false;
    }

    private BillingResult toBillingResult(IabResult result) {
        // The switch always replaces this value, since default covers every code not listed.
        BillingResult billingResult = BillingResult.SUCCESS;
        switch( result.getResponse() ) {
            // BILLING_RESPONSE_RESULT_OK
            case 0:
                billingResult = BillingResult.SUCCESS;
                break;

            // BILLING_RESPONSE_RESULT_USER_CANCELED
            case 1:
                billingResult = BillingResult.USER_CANCELED;
                break;

            // IABHELPER_USER_CANCELLED
            case -1005:
                billingResult = BillingResult.USER_CANCELED;
                break;

            // BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED
            case 7:
                billingResult = BillingResult.ALREADY_PURCHASED;
                break;

            default:
                // Any other response is reported as MARKET_SERVER_ERROR. For example, -1005
                // becomes USER_CANCELED, but any other helper-side negative code does not.
                billingResult = BillingResult.MARKET_SERVER_ERROR;
        }

        return billingResult;
    }
}
