/*
 * Routes billing requests to whichever market payment method is selected, and turns that method's
 * callbacks into typed responses for a single listener. A caller first calls open with an activity
 * and request code, which also creates an empty payment-method list. It then adds methods, selects
 * one by index and sets a listener. sendRequest switches on the request id and casts the request
 * to the matching subclass, so the id and the concrete class must agree. Each of the four
 * MarketPaymentListener callbacks wraps its arguments in a response with the matching id and hands
 * it to the current listener.
 */
package com.privenex.link.billing.market;

import android.app.Activity;
import android.content.Intent;

import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;

import java.util.ArrayList;
import java.util.List;

abstract public class MarketBillingInterface implements MarketPaymentListener {
    private static final String TAG = "MarketBillingInterface";
    
    /**
     * Null until open is called, so every list getter, getNumberOfBillingMethods and
     * addPaymentMethod need open to have run first.
     */
    private List<MarketPaymentMethod> mMarketPaymentMethodList;
    /**
     * Null until setPaymentMethod is called, and sendRequest calls straight through it, so a
     * method must be selected before any request is sent.
     */
    private MarketPaymentMethod mMarketPaymentMethod;

    /**
     * The same ids tag both requests and responses, which lets a listener tell which step a
     * response belongs to.
     */
    public enum MarketBillingRequestId {
        CONNECT, STOCK_LIST, PAYMENT_LIST, PURCHASE_CONFIRM, PURCHASE
    }

    /** Open/Close ******************************************************************************************************/

    private Activity mActivity;
    private int mActivityRequestCode;

    public Activity getActivity() {
        return mActivity;
    }

    public int getActivityRequestCode() {
        return mActivityRequestCode;
    }

    abstract public void onResume();

    /**
     * Each call replaces the list with a new empty one, dropping methods added earlier, but leaves
     * the previously selected method in place.
     */
    public void open(Activity activity, int activityRequestCode) {
        mActivity = activity;
        mActivityRequestCode = activityRequestCode;
        mMarketPaymentMethodList = new ArrayList<>();
    }

    abstract public void onActivityResult(int requestCode, int resultCode, Intent data);

    abstract public void close();

    /** Market **********************************************************************************************************/

    public boolean isPublicKeyRequired() {
        // Each capability defaults to false and a subclass overrides it to advertise support;
        // ConnectOperation asks the service for a public key only when this returns true.
        return false;
    }

    public boolean isSubscriptionExtensionSupported() {
        return false;
    }

    public boolean isFreeTrialSupported() {
        return false;
    }

    public boolean isPaymentConfirmSupported() {
        return false;
    }

    public boolean isPaymentServiceReady() {
        // With this default, ConnectOperation reports SERVICE_NOT_READY without sending any
        // request, so a subclass must return true here for a connect to start.
        return false;
    }

    /** Listener ********************************************************************************************************/

    protected MarketBillingListener mMarketBillingListener;

    public void setListener(MarketBillingListener listener) {
        // Only one listener is held, so a new call replaces the old one; both operations install
        // themselves in their constructors, so the most recently constructed one receives the
        // responses.
        mMarketBillingListener = listener;
    }

    public MarketBillingListener getListener() {
        return mMarketBillingListener;
    }

    /** Billing Method **************************************************************************************************/

    public ArrayList<String> getPaymentgMethodNameList() {
        // The name, icon and description getters walk the same list in insertion order, so
        // position i in each refers to the same method as index i passed to setPaymentMethod.
        ArrayList<String> nameList = new ArrayList<>();
        for (MarketPaymentMethod paymentMethod : mMarketPaymentMethodList) {
            nameList.add(paymentMethod.getName());
        }
        return nameList;
    }

    public ArrayList<Integer> getPaymentMethodIconResourceIdList() {
        ArrayList<Integer> iconList = new ArrayList<>();
        for (MarketPaymentMethod paymentMethod : mMarketPaymentMethodList) {
            iconList.add(paymentMethod.getIconResourceId());
        }
        return iconList;
    }

    public ArrayList<String> getPaymentMethodDescriptionList() {
        ArrayList<String> descriptList = new ArrayList<>();
        for (MarketPaymentMethod paymentMethod : mMarketPaymentMethodList) {
            descriptList.add(paymentMethod.getMethodDescript());
        }
        return descriptList;
    }

    public int getNumberOfBillingMethods() {
        return mMarketPaymentMethodList.size();
    }

    public void addPaymentMethod(MarketPaymentMethod paymentMethod) {
        mMarketPaymentMethodList.add(paymentMethod);
    }

    public void setPaymentMethod(int index) {
        // The index must lie in 0..size-1 or ArrayList.get throws IndexOutOfBoundsException; with
        // two methods added, index 1 selects the second one.
        mMarketPaymentMethod = mMarketPaymentMethodList.get(index);
    }

    public MarketPaymentMethod getSelectedPaymentMethod() {
        return mMarketPaymentMethod;
    }

    /** Request *********************************************************************************************************/

    public void sendRequest(MarketBillingRequest request) {
        Billing.log(TAG, "[x1210x] sendRequest(" + request.requestId.toString() + ")");
        // A request whose class does not match its id, such as a plain MarketBillingRequest tagged
        // STOCK_LIST, fails its cast with ClassCastException.
        switch (request.requestId) {
            case CONNECT:
                // publicKey is null when ConnectOperation connects without first fetching a key.
                this.getSelectedPaymentMethod().requestConnect(((MarketConnectRequest) request).publicKey);
                break;
            case STOCK_LIST:
                this.getSelectedPaymentMethod().requestStockList(((MarketStockListRequest) request).skuList);
                break;
            case PAYMENT_LIST:
                this.getSelectedPaymentMethod().requestPaymentList();
                break;
            case PURCHASE_CONFIRM:
                String receipt = ((MarketPurchaseConfirmRequest) request).receipt;
                boolean confirm = ((MarketPurchaseConfirmRequest) request).confirm;
                this.getSelectedPaymentMethod().requestPurchaseConfirm(receipt, confirm);
                break;
            case PURCHASE:
                this.getSelectedPaymentMethod().requestPurchase(((MarketPurchaseRequest) request).product);
                break;
        }
    }

    /**
     * Only requestId is read to choose the dispatch branch; the subclass fields carry that
     * branch's arguments.
     */
    public static class MarketBillingRequest {
        public MarketBillingRequestId requestId;
    }

    public static class MarketConnectRequest extends MarketBillingRequest {
        public String publicKey;
    }

    public static class MarketStockListRequest extends MarketBillingRequest {
        public List<String> skuList;
    }

    public static class MarketPurchaseConfirmRequest extends MarketBillingRequest {
        public String receipt;
        public boolean confirm;
    }

    public static class MarketPurchaseRequest extends MarketBillingRequest {
        public Product product;
    }

    public static class MarketPreorderRequest extends MarketBillingRequest {
        public String preorder;
    }

    /** Response ********************************************************************************************************/

    @Override
    public void onConnect(BillingResult result) {
        Billing.log(TAG, "[x1210x] onConnect(" + result + ")");
        // Each callback needs setListener to have been called, since it dereferences
        // mMarketBillingListener without a check.
        MarketBillingResponse response = new MarketBillingResponse();
        response.requestId = MarketBillingRequestId.CONNECT;
        response.result = result;
        mMarketBillingListener.onMarketBillingResponse(response);
    }

    @Override
    public void onStockList(List<Product> stockList, BillingResult result) {
        Billing.log(TAG, "[x1210x] onStockList(" + result + ")");
        MarketStockListResponse response = new MarketStockListResponse();
        response.requestId = MarketBillingRequestId.STOCK_LIST;
        response.result = result;
        response.stockList = stockList;
        mMarketBillingListener.onMarketBillingResponse(response);
    }

    @Override
    public void onPaymentList(List<Payment> paymentList, BillingResult result) {
        Billing.log(TAG, "[x1210x] onPaymentList(" + result + ")");
        MarketPaymentListResponse response = new MarketPaymentListResponse();
        response.requestId = MarketBillingRequestId.PAYMENT_LIST;
        response.result = result;
        response.paymentList = paymentList;
        mMarketBillingListener.onMarketBillingResponse(response);
    }

    @Override
    public void onPurchase(Payment payment, BillingResult result) {
        Billing.log(TAG, "[x1210x] onPurchase(" + result + ")");
        MarketPurchaseResponse response = new MarketPurchaseResponse();
        response.requestId = MarketBillingRequestId.PURCHASE;
        response.payment = payment;
        response.result = result;
        mMarketBillingListener.onMarketBillingResponse(response);
    }

    /**
     * Listeners switch on requestId and cast to the matching subclass to read the extra fields.
     */
    public static class MarketBillingResponse {
        public MarketBillingRequestId requestId;
        public BillingResult result;
    }

    public static class MarketStockListResponse extends MarketBillingResponse {
        public List<Product> stockList;
    }

    public static class MarketPaymentListResponse extends MarketBillingResponse {
        public List<Payment> paymentList;
    }

    public static class MarketPurchaseResponse extends MarketBillingResponse {
        public Payment payment;
    }

    public static class MarketPreorderResponse extends MarketBillingResponse {
        public Payment payment;
    }

    /** MarketBillingListener *******************************************************************************************/

    public static interface MarketBillingListener {
        void onMarketBillingResponse(MarketBillingResponse response);
    }

}
