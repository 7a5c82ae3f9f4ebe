/*
 * Adapts the service billing flow to the link server's HTTP payment API. Each request method first
 * checks the service connection, then either starts the matching PoLinkHttpInterface call or
 * reports SERVICE_NOT_CONNECTED through onError. Server replies arrive on OnPaymentResult, which
 * dispatches on the request's sub-category code (1–7) to a handler. The handler translates the
 * server result code with toBillingResult, converts server records into Product or Payment
 * objects, and invokes the inherited callback. Network failures arrive on OnHttpFail and are
 * reported as NETWORK_ERROR under the request id derived from the same code. The concurrency flag
 * is shared between the request methods and both reply paths, and payment replies only reach this
 * object between open and close.
 */
package com.privenex.service.setting.payment;

import android.app.Activity;

import com.privenex.common.CoLog;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentNonConsumableInfoData;
import com.privenex.httpmodule.resultdata.payment.PoProductInfoData;
import com.privenex.httpmodule.resultdata.payment.PoResultPaymentData;
import com.privenex.link.billing.BillingInterface;
import com.privenex.link.billing.BillingResult;
import com.privenex.link.billing.Payment;
import com.privenex.link.billing.Price;
import com.privenex.link.billing.Product;
import com.privenex.link.billing.service.ServiceBillingInterface;
import com.privenex.util.PoLinkServiceUtil;

import java.math.BigDecimal;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * LinkBillingInterface
 *
 * <p>
 *     LinkBillingInterface is the link product's billing interface class.
 * </p>
 *
 */
public class LinkBillingInterface extends ServiceBillingInterface
        implements PoLinkHttpInterface.OnHttpAccountResultListener, PoLinkHttpInterface.OnHttpPaymentResultListener {

    //*************************************************************************
    // Constants
    //*************************************************************************
    private static final String TAG = "LinkBillingInterface";

    //*************************************************************************
    // Attributes
    //*************************************************************************
    private BillingInterface mBilling;
    /**
     * Kind of the most recent concurrency request: true after requestLockConcurrency, false after
     * requestReleaseConcurrency, and null until one of them has been sent. Lock and release
     * replies share sub-category code 3, so handleConcurrencyResult and toBillingRequestId read
     * this flag to tell them apart.
     */
    private Boolean isConcurrencyLockRequested;

    /**
     * Leaves mBilling null, so canPaid counts subscription extension as unsupported and only the
     * user level and coupon checks decide.
     */
    public LinkBillingInterface() {

    }

    /**
     * The given billing interface is only consulted in canPaid, to ask whether subscription
     * extension is supported.
     */
    public LinkBillingInterface(BillingInterface privenexBillingInterface) {
        mBilling = privenexBillingInterface;
    }

    @Override
    public void open(Activity activity, String accessLog) {
        // The superclass opens first with the activity and access log. The activity later serves
        // getActivity for connection checks and error handling, and mAccessLog is sent with
        // concurrency requests.
        super.open(activity, accessLog);
        // Registers this object on the shared HTTP singleton so payment replies and failures are
        // delivered to OnPaymentResult and OnHttpFail.
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(this);
    }

    @Override
    public void close() {
        super.close();
        // Unregisters the payment listener after the superclass closes, so later payment replies
        // are no longer routed here.
        PoLinkHttpInterface.getInstance().setOnPaymentResultListener(null);
    }

    @Override
    public void requestCreateOneTimeLogin() {
        // The connection check comes first, and the HTTP request is only sent when it passes.
        // Otherwise the failure is reported at once through onError, with no request made.
        if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            CoLog.d(TAG, "[x1210x] requestCreateOneTimeLogin()");
            // The account listener is set only here, just before the request, so the login URL
            // reply reaches OnAccountCreateOneTimeLogin.
            PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
            PoLinkHttpInterface.getInstance().IHttpAccountCreateOneTimeLogin();
        } else {
            onError(ServiceBillingRequestId.PUBLIC_KEY, BillingResult.SERVICE_NOT_CONNECTED);
        }
    }
    @Override
    public void requestPublicKey() {
        if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            CoLog.d(TAG, "[x1210x] requestPublicKey()");
            // The key comes back asynchronously through OnPaymentResult with sub-category code 6
            // and is handed to handlePublicKey.
            PoLinkHttpInterface.getInstance().IHttpPaymentPublickey();
        } else {
            onError(ServiceBillingRequestId.PUBLIC_KEY, BillingResult.SERVICE_NOT_CONNECTED);
        }
    }

    @Override
    public void requestReceiptRegister(String productType, String receipt, String signature, float price, String currency, boolean isFreeTrial, boolean isSubscription) {
        if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            CoLog.d(TAG, "[x1210x] requestReceiptRegister() productType = " + productType + ", receipt = " + receipt + ", signature = " + signature + ", price = " + price + ", currency = " + currency);
            // The reply arrives with code 1 and ends in onReceiptRegister. A send failure reaches
            // OnHttpFail and is reported under RECEIPT_REGISTER.
            PoLinkHttpInterface.getInstance().IHttpPaymentRegister(productType, receipt, signature, price, currency, isFreeTrial, isSubscription);
        } else {
            onError(ServiceBillingRequestId.RECEIPT_REGISTER, BillingResult.SERVICE_NOT_CONNECTED);
        }
    }

    @Override
    public void requestReceiptRegisterCheck(String orderId) {
        if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            CoLog.d(TAG, "[x1210x] requestReceiptRegisterCheck() orderId = " + orderId);
            // Answered with code 2, and handlePaymentCheckRegister passes the server's registered
            // flag on.
            PoLinkHttpInterface.getInstance().IHttpPaymentCheckRegister(orderId);
        } else {
            onError(ServiceBillingRequestId.RECEIPT_REGISTER, BillingResult.SERVICE_NOT_CONNECTED);
        }
    }

    @Override
    public void requestPreorder(String productType, String sku, float price) {
        if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            CoLog.d(TAG, "[x1210x] requestPreorder() productType = " + productType + ", sku = " + sku + ", price = " + price);
            // Answered with code 7, and handlePaymentPreorder forwards the server's preorder
            // value.
            PoLinkHttpInterface.getInstance().IHttpPaymentPreOrder(productType, sku, price);
        } else {
            onError(ServiceBillingRequestId.PREORDER, BillingResult.SERVICE_NOT_CONNECTED);
        }
    }

    @Override
    public void requestPaymentList() {
        if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            CoLog.d(TAG, "[x1210x] requestPaymentList()");
            // Answered with code 5, and handlePaymentHistory converts the history list into
            // Payment objects.
            PoLinkHttpInterface.getInstance().IHttpPaymentHistory();
        } else {
            onError(ServiceBillingRequestId.PAYMENT_LIST, BillingResult.SERVICE_NOT_CONNECTED);
        }
    }

    @Override
    public void requestProductList(boolean allList) {
        if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            CoLog.d(TAG, "[x1210x] requestProductList(" + allList + ")");
            // allList is passed through unchanged. The code-4 reply is converted into Product
            // objects in handleProductInfo.
            PoLinkHttpInterface.getInstance().IHttpPaymentProductInfo(allList);
        } else {
            onError(ServiceBillingRequestId.PRODUCT_LIST, BillingResult.SERVICE_NOT_CONNECTED);
        }
    }

    @Override
    public void requestLockConcurrency() {
        if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            CoLog.d(TAG, "[x1210x] requestLockConcurrency()");
            // The flag is set before sending so the reply, which carries the same code 3 as a
            // release, is routed to handleLockConcurrency.
            isConcurrencyLockRequested = true;
            PoLinkHttpInterface.getInstance().IHttpPaymentConcurrency(isConcurrencyLockRequested, mAccessLog);
        } else {
            onError(ServiceBillingRequestId.LOCK_CONCURRENCY, BillingResult.SERVICE_NOT_CONNECTED);
        }
    }

    @Override
    public void requestReleaseConcurrency() {
        if(PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
            CoLog.d(TAG, "[x1210x] requestReleaseConcurrency()");
            // Set to false before sending so the code-3 reply goes to handleReleaseConcurrency,
            // and a network failure is reported as RELEASE_CONCURRENCY.
            isConcurrencyLockRequested = false;
            PoLinkHttpInterface.getInstance().IHttpPaymentConcurrency(isConcurrencyLockRequested, mAccessLog);
        } else {
            onError(ServiceBillingRequestId.RELEASE_CONCURRENCY, BillingResult.SERVICE_NOT_CONNECTED);
        }
    }

    @Override
    public void OnPaymentResult(PoResultPaymentData oResultPaymentData) {
        // The sub-category code of the originating request tells which call this reply answers. It
        // uses the same numbering as toBillingRequestId.
        int requestId = oResultPaymentData.requestData.subCategoryCode;

        // Codes outside 1–7 match no case, so the reply is dropped without any callback.
        switch (requestId) {
            case 1:     // IHttpPaymentRegister
                handlePaymentRegister(oResultPaymentData);
                return;
            case 2:     // IHttpPaymentCheckRegister
                handlePaymentCheckRegister(oResultPaymentData);
                return;
            case 3:     // IHttpPaymentConcurrency
                handleConcurrencyResult(oResultPaymentData);
                return;
            case 4:     // IHttpPaymentProductInfo
                handleProductInfo(oResultPaymentData);
                return;
            case 5:     // IHttpPaymentHistory
                handlePaymentHistory(oResultPaymentData);
                return;
            case 6:     // IHttpPaymentPublickey
                handlePublicKey(oResultPaymentData);
                return;
            case 7:     // IHttpPaymentPreOrder
                handlePaymentPreorder(oResultPaymentData);
                return;
        }
    }

    @Override
    public void OnPaymentNonConsumableInfoResult(PoPaymentNonConsumableInfoData oResult) {
        // not support
    }

    private void handlePublicKey(PoResultPaymentData resultPaymentData) {
        CoLog.d(TAG, "[x1210x] handlePublicKey() publicKey = " + resultPaymentData.publicKey);
        // The key and the translated result are forwarded together, whatever the result code is.
        onPublicKey(resultPaymentData.publicKey, toBillingResult(resultPaymentData.resultCode));
    }

    private void handleConcurrencyResult(PoResultPaymentData resultPaymentData) {
        // Uses the flag from the most recent concurrency request, because lock and release replies
        // both arrive with code 3.
        if(isConcurrencyLockRequested)          handleLockConcurrency(resultPaymentData);
        else                                    handleReleaseConcurrency(resultPaymentData);
    }

    private void handleLockConcurrency(PoResultPaymentData resultPaymentData) {
        CoLog.d(TAG,"[x1210x] handleLockConcurrency(" + toBillingResult(resultPaymentData.resultCode) +") ");

        BillingResult result = toBillingResult(resultPaymentData.resultCode);
        // A successful lock becomes ALREADY_PURCHASED when canPaid says no new purchase is
        // allowed, and any other result passes through unchanged. Example: level PRO with a
        // non-coupon gate and mBilling null makes canPaid false, so SUCCESS becomes
        // ALREADY_PURCHASED.
        if(result == BillingResult.SUCCESS && !canPaid(resultPaymentData)) {
            result = BillingResult.ALREADY_PURCHASED;
        }
        // The device name and lock time fields from the reply are forwarded together with the
        // result.
        onLockConcurrency(result, resultPaymentData.deviceName, resultPaymentData.timelocked);
    }

    /**
     * A purchase is allowed for FREE or PAID2 levels, for coupon users (see isCouponUser), or for
     * any level when the billing interface supports subscription extension. Levels are compared
     * against the UserLevel enum's toString values.
     */
    private boolean canPaid(PoResultPaymentData resultPaymentData) {
        boolean isFreeUser = (resultPaymentData.level.equals(Product.UserLevel.FREE.toString()));
        boolean isPaid2User = (resultPaymentData.level.equals(Product.UserLevel.PAID2.toString()));
        boolean isSubscriptionExtensionSupported = false;
        if (mBilling != null) {
            isSubscriptionExtensionSupported = mBilling.isSubscriptionExtensionSupported();
        }

        return isFreeUser || isPaid2User || isCouponUser(resultPaymentData) || isSubscriptionExtensionSupported;
    }

    private boolean isCouponUser(PoResultPaymentData resultPaymentData) {
        boolean isPaid1User = resultPaymentData.level.equals(Product.UserLevel.PAID1.toString());
        boolean isSmartUser = resultPaymentData.level.equals(Product.UserLevel.SMART.toString());
        boolean isProUser = resultPaymentData.level.equals(Product.UserLevel.PRO.toString());
        boolean isPaidByCoupon = false;
        // A null gate type counts as not paid by coupon, so such a user is never a coupon user.
        if (resultPaymentData.gateType != null) {
            isPaidByCoupon = resultPaymentData.gateType.equals(PoAccountResultUserInfoData.PoAccountPaymentGateType.COUPON.toString());
        }

        // Both conditions must hold. Level SMART with gate COUPON gives true, while level FREE
        // with gate COUPON gives false here, though FREE already passes canPaid on its own.
        return (isPaid1User || isSmartUser || isProUser) && isPaidByCoupon;
    }

    private void handleReleaseConcurrency(PoResultPaymentData resultPaymentData) {
        CoLog.d(TAG, "[x1210x] handleReleaseConcurrency(" + toBillingResult(resultPaymentData.resultCode) +") ");
        // Only the translated result is forwarded. Unlike the lock path, no level check is
        // applied.
        onReleaseConcurrency(toBillingResult(resultPaymentData.resultCode));
    }

    private void handlePaymentCheckRegister(PoResultPaymentData resultPaymentData) {
        CoLog.d(TAG, "[x1210x] handlePaymentCheckRegister() registered = " + resultPaymentData.registered);
        // Forwards the server's registered flag together with the translated result.
        onReceiptRegisterCheck(resultPaymentData.registered, toBillingResult(resultPaymentData.resultCode));
    }

    private void handlePaymentRegister(PoResultPaymentData resultPaymentData) {
        CoLog.d(TAG, "[x1210x] handlePaymentRegister(" + toBillingResult(resultPaymentData.resultCode) +") ");
        onReceiptRegister(toBillingResult(resultPaymentData.resultCode));
    }

    private void handlePaymentHistory(PoResultPaymentData resultPaymentData) {
        CoLog.d(TAG, "[x1210x] handlePaymentHistory()");

        ArrayList<PoPaymentHistoryData> paymentHistoryList = resultPaymentData.paymentHistoryList;
        List<Payment> paymentList = new ArrayList<>();

        // Entries are converted in server order, so paymentList has the same order and length as
        // the history list.
        for(int i=0; i<paymentHistoryList.size(); i++) {
            PoPaymentHistoryData paymentHistory = paymentHistoryList.get(i);
            CoLog.d(TAG, "[x1210x] payment[" + i + "]" + " orderId = " + paymentHistory.orderId + ", id = " + paymentHistory.id + ", productType = " + paymentHistory.productType + ", currency = " + paymentHistory.currency + ", price = " + paymentHistory.price);
            Payment payment = convertToPayment(paymentHistory);
            paymentList.add(payment);
        }

        // The callback fires once, after the loop, with the full list and the reply's translated
        // result.
        onPaymentList(paymentList, toBillingResult(resultPaymentData.resultCode));
    }

    private void handlePaymentPreorder(PoResultPaymentData resultPaymentData) {
        CoLog.d(TAG, "[x1210x] handlePaymentPreorder() preorder = " + resultPaymentData.preorder);
        onPreorder(resultPaymentData.preorder, toBillingResult(resultPaymentData.resultCode));
    }


    private void handleProductInfo(PoResultPaymentData resultPaymentData) {
        CoLog.d(TAG, "[x1210x] handleProductInfo()");

        ArrayList<PoProductInfoData> productInfoDataList = resultPaymentData.productList;
        List<Product> productList = new ArrayList<>();

        for(int i=0; i<productInfoDataList.size(); i++) {
            PoProductInfoData productInfoData = productInfoDataList.get(i);
            CoLog.d(TAG, "[x1210x] po_product[" + i + "]" + " sku = " + productInfoData.mid + ", productType = " + productInfoData.productType + ", currency = " + productInfoData.currency + ", price = " + productInfoData.price);
            // Each entry is converted in order, so the list given to onProductList matches the
            // server list one to one.
            Product product = convertToProduct(productInfoData);
            productList.add(product);
        }

        onProductList(productList, toBillingResult(resultPaymentData.resultCode));
    }

    private Product convertToProduct(PoProductInfoData productInfoData) {
        Product product = new Product();
        product.gateType = productInfoData.gateType;
        // The server's mid field becomes the sku, and the type and level strings are parsed by the
        // enums' fromString helpers below.
        product.sku = productInfoData.mid;
        product.productType = Product.ProductType.fromString(productInfoData.productType);
        // The price is built from the currency and a BigDecimal of the server price, with the
        // third Price argument left null.
        product.price = new Price(productInfoData.currency, new BigDecimal(productInfoData.price), null);
        product.promotion = productInfoData.promotion;
        product.promotionStart = productInfoData.timeStart;
        product.promotionEnd = productInfoData.timeEnd;
        product.level = Product.UserLevel.fromString(productInfoData.level);
        product.locales = productInfoData.locales;
        product.testType = productInfoData.testType;
        product.promotionPercent = productInfoData.promotionPercent;
        product.calendarUnit = productInfoData.calendarUnit;
        product.amount = productInfoData.amount;

        return product;
    }

    private Payment convertToPayment(PoPaymentHistoryData paymentHistoryData) {
        Payment payment = new Payment();

        payment.timePurchase = paymentHistoryData.timePurchase;
        payment.orderId = paymentHistoryData.orderId;
        // Built the same way as in convertToProduct: currency plus a BigDecimal of the server
        // price, with the third argument null.
        payment.price = new Price(paymentHistoryData.currency, new BigDecimal(paymentHistoryData.price), null);
        payment.productType = Product.ProductType.fromString(paymentHistoryData.productType);
        payment.gateType = paymentHistoryData.gateType;

        return payment;
    }

    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
        // Every failure is reported as NETWORK_ERROR, under the request id derived from the failed
        // request's sub-category code. An unmapped code makes toBillingRequestId throw instead.
        onError(toBillingRequestId(requestData.subCategoryCode), BillingResult.NETWORK_ERROR);
    }

    private ServiceBillingRequestId toBillingRequestId(int serverAPISubCategoryCode) {
        switch(serverAPISubCategoryCode) {
            case 1:
                return ServiceBillingRequestId.RECEIPT_REGISTER;
            case 2:
                return ServiceBillingRequestId.RECEIPT_REGISTER_CHECK;
            case 3:
                // Code 3 is split by the concurrency flag, the same way handleConcurrencyResult
                // picks its handler.
                return (isConcurrencyLockRequested?ServiceBillingRequestId.LOCK_CONCURRENCY:ServiceBillingRequestId.RELEASE_CONCURRENCY);
            case 4:
                return ServiceBillingRequestId.PRODUCT_LIST;
            case 5:
                return ServiceBillingRequestId.PAYMENT_LIST;
            case 6:
                return ServiceBillingRequestId.PUBLIC_KEY;
            case 7:
                return ServiceBillingRequestId.PREORDER;
        }
        // Reached only when no case matched, so codes outside 1–7 raise InvalidParameterException
        // to the caller.
        throw new InvalidParameterException();
    }

    /**
     * Maps server result codes to BillingResult. 0 is SUCCESS, most 800-range codes are payment
     * outcomes, 300, 301, 302 and 803 all become LINK_SERVER_ERROR, and 10000 is INVALID_REQUEST.
     * Example: 804 gives DUPLICATE_PAYMENT.
     */
    private BillingResult toBillingResult(int response) {
        BillingResult result = null;
        switch(response) {
            case 0:         result = BillingResult.SUCCESS;                  break;
            case 801:       result = BillingResult.PAYMENT_CANCELED;         break;
            case 800:       result = BillingResult.SUBSCRIPTION_EXPIRED;     break;
            case 802:       result = BillingResult.INVALID_RECEIPT;          break;
            case 805:       result = BillingResult.PAYMENT_BLOCKED;          break;
            case 804:       result = BillingResult.DUPLICATE_PAYMENT;        break;
            case 806:       result = BillingResult.NOT_EXIST_PAYMENT_HISTORY;break;
            case 300:       result = BillingResult.LINK_SERVER_ERROR;        break;
            case 301:       result = BillingResult.LINK_SERVER_ERROR;        break;
            case 302:       result = BillingResult.LINK_SERVER_ERROR;        break;
            case 803:       result = BillingResult.LINK_SERVER_ERROR;        break;
            case 10000:     result = BillingResult.INVALID_REQUEST;          break;
            default:
                // Any unlisted code, for example 500, goes to the shared response error handler
                // with the activity. The method then returns null, so the handlers forward a null
                // result to their callbacks.
                PoLinkResponseErrorHandler.getInstance().handleResponseError(getActivity(), response);
                break;
        }
        return result;
    }

    /**
     * Account callbacks other than the one-time login are not used by this billing flow and are
     * left empty.
     */
    @Override public void OnAccountResult(PoAccountResultData oAccountResultData) {}
    @Override public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {}
    @Override public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {}
    @Override public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {}
    @Override public void OnAccountResultDownLoadComplete() {}

    @Override
    public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
        // Appends a target query parameter holding the web payment URL: a login URL L and target T
        // become "L?target=T". String.format inserts T as-is, without encoding.
        String otlURL = String.format("%s?target=%s", a_strLoginUrl, PoLinkServiceUtil.getChinaAlipayWebPaymentUrl());
        String completeURL = PoLinkServiceUtil.getChinaAlipayWebPaymentCompleteUrl();
        // Always reports SUCCESS, together with the built login URL and the completion URL
        // supplied by PoLinkServiceUtil.
        onCreateOneTimeLogin(BillingResult.SUCCESS, otlURL, completeURL);
    }

    @Override public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {}
    @Override public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {}
    @Override public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {}
    @Override public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {}
    @Override public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {}
    @Override public void OnAccountResultPasswordCheck(boolean passwordSame) {}
    @Override public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {}
    @Override public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {}
    /**
     * This failure overload, which carries exception data, is left empty, so only the two-argument
     * OnHttpFail reports errors.
     */
    @Override public void OnHttpFail(PoHttpRequestData requestData, int httpResult, String exceptionData) {}
}
