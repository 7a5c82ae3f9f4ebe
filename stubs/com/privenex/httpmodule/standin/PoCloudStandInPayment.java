/*
 * The payment area of the cloud stand-in (see PoCloudStandInServer): the plans and what each
 * level allows (policy/bminfo), the products on sale with their prices (payment/productinfolist),
 * the key that store receipts are checked against (payment/publickey, a key pair made when the
 * area starts), the purchase lock that one device of an account holds at a time
 * (payment/concurrency), the account's ad-free item (payment/nonconsumableinfo: a paid level
 * shows no ads) and its payments (payment/history/list). These four answer a signed-in device, and
 * for its account a device whose login the account refused (all places taken), which may buy a
 * plan with more places. Each product's store id begins with the prefix that the app keeps for
 * its plan (ServiceConstants). It refuses every receipt (payment/payment), so there are none:
 * nothing that the app sends grants a paid level.
 */
package com.privenex.httpmodule.standin;

import com.privenex.httpmodule.standin.PoCloudStandInServer.Account;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Session;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.privenex.httpmodule.standin.PoCloudStandInServer.*;

class PoCloudStandInPayment implements PoCloudStandInServer.Area {

    static final int RECEIPT_ERROR = 802;
    static final int PAYMENT_LOCKED = 805;
    private static final long GB = 1024L * 1024 * 1024;
    /** The requests that only a signed-in caller may make. */
    private static final Set<String> SIGNED_IN = new HashSet<>(Arrays.asList("/api/1/payment/concurrency",
            "/api/1/payment/payment", "/api/1/payment/history/list", "/api/1/payment/nonconsumableinfo"));

    /** What a user level allows, and the name that the payment API gives the level. */
    static class Plan {
        final int level;
        final String name;
        final long capacity;
        final int mobileDevices;
        final int pcDevices;
        final int maxViews;

        Plan(int level, String name, long capacity, int mobileDevices, int pcDevices, int maxViews) {
            this.level = level;
            this.name = name;
            this.capacity = capacity;
            this.mobileDevices = mobileDevices;
            this.pcDevices = pcDevices;
            this.maxViews = maxViews;
        }
    }

    static final Plan[] PLANS = {
            new Plan(LEVEL_FREE, "FREE", GB, 2, 1, 100),
            new Plan(8, "SMART", 30 * GB, 5, 2, 1000),
            new Plan(9, "PRO", 100 * GB, 10, 5, 10000),
    };

    /** Product type, level name, months, price in US dollars, the store's id; each sold through the store. */
    private static final Object[][] PRODUCTS = {
            { "SMART_1MONTH", "SMART", 1, 3.99, "com.privenex.office.link.smart.1month" },
            { "SMART_1YEAR", "SMART", 12, 39.99, "com.privenex.office.link.smart.1year" },
            { "PROFESSIONAL_1MONTH", "PRO", 1, 5.99, "com.privenex.office.link.pro.1month" },
            { "PROFESSIONAL_1YEAR", "PRO", 12, 59.99, "com.privenex.office.link.pro.1year" },
            { "AD_FREE", "FREE", 0, 1.99, "com.privenex.office.link.remove.ads" },
    };

    private final String mPublicKey;
    /** account -> the session whose device holds its purchase lock, and since when (seconds) */
    private final Map<Account, Session> mLocks = new HashMap<>();
    private final Map<Account, Long> mLockTimes = new HashMap<>();
    /** device id -> the device whose login its account refused (PoCloudStandInServer.mRefusedDevices) */
    private final Map<String, Session> mRefusedDevices;

    PoCloudStandInPayment(PoCloudStandInServer server) {
        mRefusedDevices = server.mRefusedDevices;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            mPublicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plan of a level; a level without a plan of its own has the free one. */
    static Plan planOf(int level) {
        for (Plan plan : PLANS) {
            if (plan.level == level)
                return plan;
        }
        return PLANS[0];
    }

    @Override
    public Reply answer(Call call) throws JSONException {
        switch (call.path) {
            case "/api/2/policy/bminfo":
                return businessModels();
            case "/api/1/payment/publickey":
                return success("publicKey", mPublicKey);
            case "/api/1/payment/productinfolist":
                return products(call.request.optJSONObject("info"));
            default:
                break;
        }
        if (!SIGNED_IN.contains(call.path))
            return null;
        Session session = call.session != null ? call.session : mRefusedDevices.get(call.cookies.get("BID"));
        if (session == null)
            return new Reply().result(NO_CERTIFICATION);
        switch (call.path) {
            case "/api/1/payment/concurrency":
                return concurrency(session, call.request);
            case "/api/1/payment/payment":
                return new Reply().result(RECEIPT_ERROR);
            case "/api/1/payment/history/list":
                return success("list", new JSONArray());
            case "/api/1/payment/nonconsumableinfo":
                return success("isAdFree", session.account.level != LEVEL_FREE);
            default:
                return null;
        }
    }

    private static Reply success(String key, Object value) throws JSONException {
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put(key, value);
        return reply;
    }

    private Reply businessModels() throws JSONException {
        JSONArray list = new JSONArray();
        for (Plan plan : PLANS) {
            list.put(new JSONObject().put("userLevel", plan.level).put("maxUsageSize", plan.capacity)
                    .put("totalDeviceLimit", plan.mobileDevices + plan.pcDevices)
                    .put("mobileDeviceLimit", plan.mobileDevices).put("pcDeviceLimit", plan.pcDevices)
                    .put("maxViewCount", plan.maxViews));
        }
        return success("businessModelDTOList", list);
    }

    private Reply products(JSONObject info) throws JSONException {
        return success("infoList", productList(info == null ? "ANDROID" : info.optString("gateType", "ANDROID")));
    }

    /** The products on sale through a gate (a store), each with its store id (mid) and price. */
    static JSONArray productList(String gateType) throws JSONException {
        JSONArray list = new JSONArray();
        for (Object[] product : PRODUCTS) {
            String type = (String) product[0];
            int months = (Integer) product[2];
            JSONObject item = new JSONObject().put("gateType", gateType).put("productType", type)
                    .put("level", product[1]).put("price", product[3]).put("currency", "USD")
                    .put("mid", product[4]).put("promotion", false);
            if (months > 0)
                item.put("calendarUnit", months == 12 ? "YEAR" : "MONTH").put("amount", months == 12 ? 1 : months);
            list.put(item);
        }
        return list;
    }

    /**
     * Takes ("lock": true) or gives back the account's purchase lock. While another device holds
     * it, a lock is refused with that device's name and the time it took the lock.
     */
    private Reply concurrency(Session session, JSONObject request) throws JSONException {
        Account account = session.account;
        Session holder = mLocks.get(account);
        if (!request.optBoolean("lock")) {
            if (holder == session) {
                mLocks.remove(account);
                mLockTimes.remove(account);
            }
            return new Reply().result(SUCCESS);
        }
        if (holder != null && holder != session && !holder.deviceId.equals(session.deviceId)) {
            Reply reply = new Reply().result(PAYMENT_LOCKED);
            reply.body.put("deviceName", holder.deviceName).put("idDevice", holder.deviceId).put("timeLocked", mLockTimes.get(account));
            return reply;
        }
        mLocks.put(account, session);
        mLockTimes.put(account, System.currentTimeMillis() / 1000);
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("level", planOf(account.level).name).put("gateType", "NONE");
        return reply;
    }
}
