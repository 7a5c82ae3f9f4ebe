/*
 * Defines the contract between billing operations and a service backend. Callers build a request
 * object tagged with a ServiceBillingRequestId and pass it to sendRequest, which unpacks its
 * fields into the matching abstract request method that a subclass implements. The subclass
 * reports each outcome through the protected on* method for that request, which wraps the data in
 * a response tagged with the same id and hands it to the single registered listener. setListener
 * must be called before any reply arrives, because the on* methods call the listener without a
 * null check.
 */
package com.privenex.link.billing.service;

import android.app.Activity;

import com.privenex.link.billing.Billing;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Product;

import java.security.InvalidParameterException;
import java.util.List;

public abstract class ServiceBillingInterface {
    private static final String TAG = "ServiceBillingInterface";

    /**
     * Each id selects both the branch in sendRequest and the id stamped on the reply, and
     * listeners switch on that id to know which response subclass to cast to.
     */
    public enum ServiceBillingRequestId {
        PUBLIC_KEY,
        RECEIPT_REGISTER,
        RECEIPT_REGISTER_CHECK,
        PRODUCT_LIST,
        PAYMENT_LIST,
        LOCK_CONCURRENCY,
        RELEASE_CONCURRENCY,
        PREORDER,
		CREATE_ONE_TIME_LOGIN,
    }

    /**
     * Base request. Ids whose request method takes no arguments need only this class; the others
     * need the matching subclass below, because sendRequest casts to it.
     */
    public static class ServiceBillingRequest {
        public ServiceBillingRequestId requestId;
    }

    public static class ServiceReceiptRegisterRequest extends ServiceBillingRequest {
        public String productType;
        public String receipt;
        public String signature;
        public float price;
        public String currency;
        public boolean isFreeTrial;
        public boolean isSubscription;
    }
    
    public static class ServiceReceiptRegisterCheckRequest extends ServiceBillingRequest {
        public String orderId;
    }
    
    public static class ServicePreorderRequest extends ServiceBillingRequest {
        public String productType;
        public String sku;
        public float price;
    }
    
    /**
     * allList defaults to false, so a caller that sets only requestId gets
     * requestProductList(false).
     */
    public static class ServiceProductListRequest extends ServiceBillingRequest {
        public boolean allList = false;
    }

    public static class ServiceOneTimeLoginRequest extends ServiceBillingRequest {
		
	}

    /**
     * result tells listeners whether the call worked; the listeners in these operations read
     * subclass fields only after checking for SUCCESS.
     */
    public static class ServiceBillingResponse {
        public ServiceBillingRequestId requestId;
        public BillingResult result;
    }

    /**
     * The response subclasses are non-static inner classes, so each instance needs an enclosing
     * ServiceBillingInterface; the on* methods below create them that way.
     */
    public class ServicePublicKeyResponse extends ServiceBillingResponse {
        public String publicKey;
    }

    public class ServiceReceiptRegisterResponse extends ServiceBillingResponse {
        public boolean register;
    }

    public class ServicePaymentListResponse extends ServiceBillingResponse {
        public List<Payment> paymentList;
    }

    public class ServiceProductListResponse extends ServiceBillingResponse {
        public List<Product> productList;
    }
    
    public class ServiceConcurrencyLockResponse extends ServiceBillingResponse {
        public String lockDeviceName;
        public long timeLocked;
    }

    public class ServicePreorderResponse extends ServiceBillingResponse {
        public String preorder;
    }

    public class ServiceCreateOneTimeLoginResponse extends ServiceBillingResponse {
        public String otlURL;
        public String completeURL;
	}
    
    /**
     * Receives every reply; implementations cast the response to the subclass that matches
     * requestId.
     */
    public interface ServiceBillingListener {
        void onServiceBillingResponse(ServiceBillingResponse response);
    }

    /**
     * Only one listener is kept, and each setListener call overwrites it.
     */
    private ServiceBillingListener mServiceBillingListener;
    private Activity mActivity;
    /**
     * Set by open and kept for subclasses, since it is protected; nothing in this class reads it.
     */
    protected String mAccessLog;

    public void setListener(ServiceBillingListener listener) {
        mServiceBillingListener = listener;
    }

    /**
     * Stores the activity and the access log; both stay until the next open, because close does
     * not clear them.
     */
    public void open(Activity activity, String accessLog) {
        mActivity = activity;
        mAccessLog = accessLog;
    }

    public void close() {
        // nothing to do
    }

    public abstract void requestPublicKey();
    public abstract void requestReceiptRegister(String productType, String receipt, String signature, float price, String currency, boolean isFreeTrial, boolean isSubscription);
    public abstract void requestReceiptRegisterCheck(String orderId);
    public abstract void requestPaymentList();
    public abstract void requestProductList(boolean allList);

    public abstract void requestLockConcurrency();
    public abstract void requestReleaseConcurrency();
    public abstract void requestPreorder(String productType, String sku, float price);
    public abstract void requestCreateOneTimeLogin();

    /**
     * Each on* method logs, builds the response type for its request id, copies in the data and
     * result, and calls the listener directly on the calling thread.
     */
    protected void onPublicKey(String publicKey, BillingResult result) {
        Billing.log(TAG, "[x1210x] onPublicKey() publicKey = "+publicKey);
        ServicePublicKeyResponse response = new ServicePublicKeyResponse();
        response.publicKey = publicKey;
        response.result = result;
        response.requestId = ServiceBillingRequestId.PUBLIC_KEY;
        mServiceBillingListener.onServiceBillingResponse(response);
    }

    protected void onReceiptRegister(BillingResult result) {
        Billing.log(TAG, "[x1210x] onReceiptRegister()");
        ServiceBillingResponse response = new ServiceBillingResponse();
        response.result = result;
        response.requestId = ServiceBillingRequestId.RECEIPT_REGISTER;
        mServiceBillingListener.onServiceBillingResponse(response);
    }

    protected void onReceiptRegisterCheck(boolean isRegistered, BillingResult result) {
        Billing.log(TAG, "[x1210x] onReceiptRegisterCheck()");
        ServiceReceiptRegisterResponse response = new ServiceReceiptRegisterResponse();
        response.result = result;
        response.requestId = ServiceBillingRequestId.RECEIPT_REGISTER_CHECK;
        response.register = isRegistered;
        mServiceBillingListener.onServiceBillingResponse(response);
    }

    protected void onPreorder(String preorder, BillingResult result) {
        Billing.log(TAG, "[x1210x] onPreorder()");
        ServicePreorderResponse response = new ServicePreorderResponse();
        response.preorder = preorder;
        response.result = result;
        response.requestId = ServiceBillingRequestId.PREORDER;
        mServiceBillingListener.onServiceBillingResponse(response);
    }

    protected void onPaymentList(List<Payment> paymentList, BillingResult result) {
        Billing.log(TAG, "[x1210x] onPaymentList()");
        ServicePaymentListResponse response = new ServicePaymentListResponse();
        response.result = result;
        response.paymentList = paymentList;
        response.requestId = ServiceBillingRequestId.PAYMENT_LIST;
        mServiceBillingListener.onServiceBillingResponse(response);
    }

    /**
     * The product list is handed over by reference, and StockListOperation later changes those
     * Product objects.
     */
    protected void onProductList(List<Product> productList, BillingResult result) {
        Billing.log(TAG, "[x1210x] onProductList()");
        ServiceProductListResponse response = new ServiceProductListResponse();
        response.result = result;
        response.productList = productList;
        response.requestId = ServiceBillingRequestId.PRODUCT_LIST;
        mServiceBillingListener.onServiceBillingResponse(response);
    }
    
    protected void onLockConcurrency(BillingResult result, String lockDeviceName, long timeLocked) {
        Billing.log(TAG, "[x1210x] onLockConcurrency()");
        ServiceConcurrencyLockResponse response = new ServiceConcurrencyLockResponse();
        response.requestId = ServiceBillingRequestId.LOCK_CONCURRENCY;
        response.lockDeviceName = lockDeviceName;
        response.timeLocked = timeLocked;
        response.result = result;
        mServiceBillingListener.onServiceBillingResponse(response);
    }

    protected void onReleaseConcurrency(BillingResult result) {
        Billing.log(TAG, "[x1210x] onReleaseConcurrency()");
        ServiceBillingResponse response = new ServiceBillingResponse();
        response.requestId = ServiceBillingRequestId.RELEASE_CONCURRENCY;
        response.result = result;
        mServiceBillingListener.onServiceBillingResponse(response);
    }

    /**
     * Builds a plain response with no payload for any request id. The listeners in these
     * operations cast to a response subclass only when the result is SUCCESS, so this should be
     * given a non-success result.
     */
    protected void onError(ServiceBillingRequestId requestId, BillingResult result) {
        Billing.log(TAG, "[x1210x] onError()");
        ServiceBillingResponse response = new ServiceBillingResponse();
        response.requestId = requestId;
        response.result = result;
        mServiceBillingListener.onServiceBillingResponse(response);
    }

    /**
     * Completes CREATE_ONE_TIME_LOGIN; WebPayOperation reads the two URLs only when result is
     * SUCCESS.
     */
    protected void onCreateOneTimeLogin(BillingResult result, String otlURL, String completeURL) {
        Billing.log(TAG, "[x1210x] onCreateOneTimeLogin()");
        ServiceCreateOneTimeLoginResponse response = new ServiceCreateOneTimeLoginResponse();
        response.requestId = ServiceBillingRequestId.CREATE_ONE_TIME_LOGIN;
        response.result = result;
        response.otlURL = otlURL;
        response.completeURL = completeURL;
        mServiceBillingListener.onServiceBillingResponse(response);
    }
    public Activity getActivity() {
        return mActivity;
    }

    public void sendRequest(ServiceBillingRequest request) {
        // requestId must be non-null, because it is dereferenced both for the log and by the
        // switch.
        Billing.log(TAG, "sendRequest("+request.requestId.toString()+")");
        switch (request.requestId) {
        case PUBLIC_KEY:
            requestPublicKey();
            break;

        // For RECEIPT_REGISTER, RECEIPT_REGISTER_CHECK, PREORDER and PRODUCT_LIST the request must
        // be the matching subclass, or the cast throws ClassCastException.
        case RECEIPT_REGISTER:
            requestReceiptRegister(
                ((ServiceReceiptRegisterRequest)request).productType,
                ((ServiceReceiptRegisterRequest)request).receipt,
                ((ServiceReceiptRegisterRequest)request).signature,
                ((ServiceReceiptRegisterRequest)request).price,
                ((ServiceReceiptRegisterRequest)request).currency,
                ((ServiceReceiptRegisterRequest)request).isFreeTrial,
                ((ServiceReceiptRegisterRequest)request).isSubscription);
            break;

        case RECEIPT_REGISTER_CHECK:
            requestReceiptRegisterCheck(
                ((ServiceReceiptRegisterCheckRequest)request).orderId);
            break;

        case PREORDER:
            requestPreorder(
                ((ServicePreorderRequest)request).productType,
                ((ServicePreorderRequest)request).sku,
                ((ServicePreorderRequest)request).price);
            break;
            
        case PAYMENT_LIST:
            requestPaymentList();
            break;

        case PRODUCT_LIST:
            requestProductList(((ServiceProductListRequest)request).allList);
            break;

        case LOCK_CONCURRENCY:
            requestLockConcurrency();
            break;

        case RELEASE_CONCURRENCY:
            requestReleaseConcurrency();
            break;

        case CREATE_ONE_TIME_LOGIN:
            requestCreateOneTimeLogin();
            break;

        // Every current enum constant has its own case, so this is reached only if an id is added
        // to the enum without a branch here.
        default:
            throw new InvalidParameterException();
        }
    }

    /**
     * Passes an already built response straight to the listener, skipping the on* wrappers, so the
     * caller must set requestId and result itself.
     */
    public void replyResponse(ServiceBillingResponse response) {
        mServiceBillingListener.onServiceBillingResponse(response);
    }

}
