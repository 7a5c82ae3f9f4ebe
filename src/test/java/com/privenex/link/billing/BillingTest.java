/*
 * Runs the shared billing instance against doubles of the service, the market and the screen. Each
 * double answers within the call, so one billing call plays out the whole exchange before the
 * assertions run. Opening billing before each test connects the store with the key the service
 * returns. The tests then check the stock list that merges service products with store prices and
 * promotions, the order of service requests in a purchase, three purchases that end without
 * success, and how prices print and product types parse. Billing is closed after each test because
 * the instance is shared.
 */
package com.privenex.link.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.privenex.ServiceConstants;
import com.privenex.link.billing.market.MarketBillingInterface;
import com.privenex.link.billing.market.MarketPaymentListener;
import com.privenex.link.billing.market.MarketPaymentMethod;
import com.privenex.link.billing.service.ServiceBillingInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The upgrade screen's billing jobs: connect, list products, buy; the service and the market are
 * doubles that answer at once, as the server and the store would.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /** The service side: answers with what the test set. */
    static class Service extends ServiceBillingInterface {
        /**
         * products is what the product list returns; lock and register are the results the lock
         * and receipt requests answer with, SUCCESS unless a test changes them.
         */
        List<Product> products = new ArrayList<>();
        BillingResult lock = BillingResult.SUCCESS;
        BillingResult register = BillingResult.SUCCESS;
        /**
         * Each request adds a short word in call order, so a test can compare the exact sequence
         * billing used.
         */
        List<String> requests = new ArrayList<>();

        @Override public void requestPublicKey() { requests.add("key"); onPublicKey("KEY", BillingResult.SUCCESS); }
        @Override public void requestReceiptRegister(String productType, String receipt, String signature, float price, String currency, boolean isFreeTrial, boolean isSubscription) {
            requests.add("register " + productType + " " + receipt);
            onReceiptRegister(register);
        }
        @Override public void requestReceiptRegisterCheck(String orderId) {}
        @Override public void requestPaymentList() {}
        @Override public void requestProductList(boolean allList) { requests.add("products"); onProductList(products, BillingResult.SUCCESS); }
        /**
         * A refused lock names "tablet" as the holding device and 77 as the time; a successful one
         * names no device. The screen shows these as "block tablet 77".
         */
        @Override public void requestLockConcurrency() { requests.add("lock"); onLockConcurrency(lock, lock == BillingResult.SUCCESS ? null : "tablet", 77); }
        @Override public void requestReleaseConcurrency() { requests.add("release"); onReleaseConcurrency(BillingResult.SUCCESS); }
        @Override public void requestPreorder(String productType, String sku, float price) {}
        @Override public void requestCreateOneTimeLogin() {}
    }

    /** The store: prices the skus it sells and answers a purchase with the set result. */
    static class Store extends MarketPaymentMethod {
        List<Product> stock = new ArrayList<>();
        BillingResult purchase = BillingResult.SUCCESS;
        /**
         * Set by requestConnect, so a test can check which key the store was connected with.
         */
        String key;

        Store(Activity activity, MarketPaymentListener listener) { super(activity, 0, listener); }
        @Override public int getIconResourceId() { return 0; }
        @Override public String getName() { return "store"; }
        @Override public void onResume() {}
        @Override public void requestConnect(String param) { key = param; getListener().onConnect(BillingResult.SUCCESS); }
        @Override public void requestStockList(List<String> skus) {
            List<Product> priced = new ArrayList<>();
            // Only the skus asked for are priced, so a product the store does not stock comes back
            // without a store price.
            for (Product p : stock) if (skus.contains(p.sku)) priced.add(p);
            getListener().onStockList(priced, BillingResult.SUCCESS);
        }
        @Override public void requestPaymentList() {}
        @Override public void requestPurchaseConfirm(String receipt, boolean isSuccess) {}
        @Override public void requestPurchase(Product product) {
            // A failed purchase answers with a null payment and the failing result; a successful
            // one carries the sku and a fixed receipt, which shows up in the service's register
            // request.
            Payment payment = null;
            if (purchase == BillingResult.SUCCESS) {
                payment = new Payment();
                payment.sku = product.sku;
                payment.receipt = "RECEIPT";
            }
            getListener().onPurchase(payment, purchase);
        }
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    }

    static class Market extends MarketBillingInterface {
        Store store;
        @Override public boolean isPaymentServiceReady() { return true; }
        @Override public boolean isPublicKeyRequired() { return true; }
        /**
         * After the base open, the store is created with the market as its listener, added, and
         * selected as method 0, the only one.
         */
        @Override public void open(Activity activity, int requestCode) {
            super.open(activity, requestCode);
            store = new Store(activity, this);
            addPaymentMethod(store);
            setPaymentMethod(0);
        }
        @Override public void onResume() {}
        @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {}
        @Override public void close() {}
    }

    /** Records what the screen is told. */
    static class Screen implements BillingListener {
        /**
         * Events are kept in order; "connected" from the open before each test is always at index
         * 0, so a test's own events start at index 1.
         */
        List<String> events = new ArrayList<>();
        List<Product> stock;
        Payment payment;

        @Override public void onConnectService() { events.add("connected"); }
        @Override public void onPurchase(Payment p) { events.add("purchase"); payment = p; }
        @Override public void onInterceptPurchase(Payment p) { events.add("intercept"); payment = p; }
        @Override public void onBlockPurchase(Product p, String device, long time) { events.add("block " + device + " " + time); }
        @Override public void onStockList(List<Product> list) { events.add("stock"); stock = list; }
        @Override public void onHistoryList(List<Payment> list) {}
        @Override public void onBlockRestore(Payment p, String device, long time) {}
        @Override public void onRestoreMissingPayment(Payment p) {}
        @Override public void onInterceptRestoreMissingPayment(Payment p) {}
        @Override public void onMissingPaymentList(List<Payment> list, int count) {}
        @Override public void onMissingPaymentListFailed(BillingResult r) {}
        @Override public void onAccountNotExist() {}
        @Override public void onError(BillingResult r) { events.add("error " + r); }
        @Override public void onShowProgress() {}
        @Override public void onHideProgress() {}
    }

    private final Service service = new Service();
    private final Market market = new Market();
    private final Screen screen = new Screen();
    /**
     * A singleton, so open and close around each test keep one test's state out of the next.
     */
    private final Billing billing = Billing.getInstance();

    private static Product product(String sku, Product.ProductType type, String price, boolean promotion) {
        Product p = new Product();
        p.sku = sku;
        p.productType = type;
        p.price = new Price("USD", new BigDecimal(price), null);
        p.promotion = promotion;
        return p;
    }

    @Before
    public void open() {
        billing.open(Robolectric.buildActivity(Activity.class).setup().get(), null, service, market, screen);
    }

    @After
    public void close() {
        billing.close();
    }

    @Test
    public void opensWithTheServicesKeyAndListsTheMarketsPricesWithPromotions() {
        assertEquals(Arrays.asList("connected"), screen.events);
        assertEquals("KEY", market.store.key);

        // The service lists three products but the store prices only the first two; other.app.item
        // is neither priced by the store nor under the product prefix, and is absent from the
        // result.
        Product monthly = product(ServiceConstants.SKU_PREFIX_PRO + "monthly", Product.ProductType.SUBSCRIPTION_PRO_MONTHLY, "0", false);
        Product promo = product("promo.pro.monthly", Product.ProductType.SUBSCRIPTION_PRO_MONTHLY, "0", true);
        // Times are in seconds since the epoch; a window from 10 s before to 10 s after now makes
        // the promotion current when the list is built.
        long now = System.currentTimeMillis() / 1000;
        promo.promotionStart = now - 10;
        promo.promotionEnd = now + 10;
        Product other = product("other.app.item", Product.ProductType.MANAGED_ITEM_AD_FREE, "0", false);
        service.products.addAll(Arrays.asList(monthly, promo, other));
        market.store.stock.add(product(monthly.sku, null, "9.99", false));
        market.store.stock.add(product(promo.sku, null, "4.99", false));

        billing.requestStockList();

        // the promotion takes the place of the product of its type, which keeps its price
        assertEquals(Arrays.asList(promo), screen.stock);
        // The promotion shows its own store price of 4.99 and keeps the 9.99 of the monthly
        // product it replaced as the original price.
        assertEquals(new BigDecimal("4.99"), promo.price.amount);
        assertEquals(new BigDecimal("9.99"), promo.originalPrice.amount);
    }

    @Test
    public void aPurchaseIsRegisteredWithTheService() {
        Product item = product(ServiceConstants.SKU_PREFIX_REMOVE_ADS, Product.ProductType.MANAGED_ITEM_AD_FREE, "1.00", false);

        // Purchase runs key, lock, store purchase, then receipt registration, all answered at once
        // by the doubles.
        billing.requestPurchase(item);

        assertEquals("purchase", screen.events.get(1));
        // The key is requested again for the purchase, and the receipt is registered with the type
        // name AD_FREE and the store's RECEIPT.
        assertEquals(Arrays.asList("key", "lock", "register AD_FREE RECEIPT"), service.requests);
        assertEquals(item.sku, screen.payment.sku);
    }

    @Test
    public void aPurchaseThatIsNotCompletedTellsWhy() {
        Product item = product(ServiceConstants.SKU_PREFIX_PRO + "yearly", Product.ProductType.SUBSCRIPTION_PRO_YEARLY, "30", false);

        // another device holds the purchase lock: nothing is bought
        service.lock = BillingResult.PAYMENT_BLOCKED;
        billing.requestPurchase(item);
        // Index 1 because "connected" is at index 0; a blocked lock reports the holder and time
        // from the service.
        assertEquals("block tablet 77", screen.events.get(1));

        // bought at the store but refused by the service: left to restore, and the lock released
        service.lock = BillingResult.SUCCESS;
        service.register = BillingResult.INVALID_RECEIPT;
        billing.requestPurchase(item);
        // The store purchase succeeded, so the screen gets an intercept instead of a purchase, and
        // the lock is released afterwards as the last request.
        assertEquals("intercept", screen.events.get(2));
        assertEquals("release", service.requests.get(service.requests.size() - 1));

        // canceled at the store
        market.store.purchase = BillingResult.USER_CANCELED;
        billing.requestPurchase(item);
        // A store cancel reaches onError with the result itself, printed by its name.
        assertEquals("error USER_CANCELED", screen.events.get(3));
    }

    @Test
    public void pricesShowTheStoresTextElseTheirCurrency() {
        // A price with store text prints that text as it is; fromString maps SMART_1YEAR to the
        // yearly smart subscription and returns null for a name it does not know.
        assertEquals("₩1,000", new Price("KRW", new BigDecimal(1000), "₩1,000").toString());
        assertSame(Product.ProductType.SUBSCRIPTION_SMART_YEARLY, Product.ProductType.fromString("SMART_1YEAR"));
        assertNull(Product.ProductType.fromString("TEAM_1YEAR"));
    }
}
