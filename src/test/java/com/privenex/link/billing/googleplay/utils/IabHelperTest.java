/*
 * Tests IabHelper against a StandInBillingService that Robolectric hands back when the helper
 * binds to the store's billing intent. boundHelper registers that service, starts setup and drains
 * the main looper so the setup result lands in mResult. queryInventory then starts the helper's
 * asynchronous query and polls until a result arrives. Both tests share mResult and mInventory,
 * which each callback overwrites, so every assertion must follow the call that set them. Purchases
 * are signed here with SHA1withRSA, and the helper checks them against the Base64 public key it
 * was built with.
 */
package com.privenex.link.billing.googleplay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.android.vending.billing.StandInBillingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;

/**
 * The store's side of billing: what the app is told it owns. Only purchases signed with the app's
 * key count.
 */
@RunWith(RobolectricTestRunner.class)
public class IabHelperTest {

    /**
     * Last result from a setup, query or purchase callback; queryInventory resets it to null so
     * its wait loop can tell when a fresh answer has arrived.
     */
    private IabResult mResult;
    private Inventory mInventory;

    private IabHelper boundHelper(StandInBillingService store, String publicKey) {
        Application app = RuntimeEnvironment.getApplication();
        // A bindService call whose intent matches this action and package gets the given service;
        // without this registration the helper's bind would never connect.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "Store"), store);
        IabHelper helper = new IabHelper(app, publicKey);
        helper.startSetup(result -> mResult = result);
        // Runs whatever the bind posted to the main looper, so the setup callback has filled
        // mResult before the helper is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return helper;
    }

    private void queryInventory(IabHelper helper) throws InterruptedException {
        mResult = null;
        helper.queryInventoryAsync(true, Arrays.asList("com.privenex.office.link.pro.monthly"), (result, inventory) -> {
            mResult = result;
            mInventory = inventory;
        });
        // Waits up to 100 × 20 ms = 2 s, idling the main looper between sleeps so anything posted
        // there runs; if nothing arrives, mResult stays null and the caller's next mResult call
        // throws NullPointerException.
        for (int i = 0; i < 100 && mResult == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String sign(KeyPair keys, String data) throws Exception {
        // Signs the UTF-8 bytes and Base64-encodes them without line breaks, the same form the
        // helper is given for the public key.
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(data.getBytes("UTF-8"));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    @Test
    public void theStandInStoreOwnsNothingAndRefusesPurchases() throws Exception {
        // Setup is expected to succeed even though this key string is not a parsed key.
        IabHelper helper = boundHelper(new StandInBillingService(), "KEY");
        assertTrue(mResult.isSuccess());

        queryInventory(helper);
        assertTrue(mResult.isSuccess());
        assertTrue(mInventory.getAllOwnedSkus(IabHelper.ITEM_TYPE_SUBS).isEmpty());
        assertTrue(mInventory.getSkus().isEmpty());

        // Null activity and extra data; the assertion right after the call relies on the listener
        // having run before the call returned, with response 4.
        helper.launchSubscriptionPurchaseFlow(null, "com.privenex.office.link.pro.monthly", 0, (result, purchase) -> mResult = result, null);
        assertEquals(4, mResult.getResponse());
    }

    @Test
    public void onlyPurchasesSignedWithTheAppsKeyAreAccepted() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024-bit keys keep key generation quick.
        generator.initialize(1024);
        KeyPair appKeys = generator.generateKeyPair();
        KeyPair otherKeys = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(appKeys.getPublic().getEncoded(), Base64.NO_WRAP);
        // purchaseState 0 is read back as PurchaseState.PURCHASED, as the assertion below checks.
        String data = "{\"orderId\":\"GPA.1\",\"productId\":\"com.privenex.office.link.pro.monthly\",\"purchaseTime\":1500000000000,\"purchaseState\":0}";

        StandInBillingService store = new StandInBillingService();
        store.addPurchase(IabHelper.ITEM_TYPE_SUBS, "com.privenex.office.link.pro.monthly", data, sign(appKeys, data));
        IabHelper helper = boundHelper(store, publicKey);
        queryInventory(helper);
        assertTrue(mResult.isSuccess());
        Purchase purchase = mInventory.getPurchase("com.privenex.office.link.pro.monthly");
        assertEquals("GPA.1", purchase.getOrderId());
        assertEquals(Purchase.PurchaseState.PURCHASED, purchase.getPurchaseState());

        // The same data signed with the other key; a helper holding the app's public key must fail
        // the whole query with IABHELPER_VERIFICATION_FAILED.
        StandInBillingService forged = new StandInBillingService();
        forged.addPurchase(IabHelper.ITEM_TYPE_SUBS, "com.privenex.office.link.pro.monthly", data, sign(otherKeys, data));
        queryInventory(boundHelper(forged, publicKey));
        assertEquals(IabHelper.IABHELPER_VERIFICATION_FAILED, mResult.getResponse());
    }
}
