package io.jalvato;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The ids the SDK's events carry: an initial transaction id made once for the install and kept,
 * a transaction id made for each run of the app, and the token of the simple link the app was
 * opened from, if any.
 */
public class TransactionStore {
    private static final String PREFS = "ab_session";
    private static final String KEY_INITIAL_TRANSACTION_ID = "initialTransactionId";
    private static final String KEY_SIMPLELINK_TOKEN = "simplelinkToken";

    private static String sTransactionId;

    private static SharedPreferences prefs() {
        return JalvaTo.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized String getInitialTransactionId() {
        String id = prefs().getString(KEY_INITIAL_TRANSACTION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs().edit().putString(KEY_INITIAL_TRANSACTION_ID, id).apply();
        }
        return id;
    }

    /** The id of this run, made when the SDK starts; null before. */
    public static synchronized String getTransactionId() {
        return sTransactionId;
    }

    static synchronized void startTransaction() {
        sTransactionId = UUID.randomUUID().toString();
    }

    public static String getSimplelinkToken() {
        return prefs().getString(KEY_SIMPLELINK_TOKEN, null);
    }

    static void setSimplelinkToken(String token) {
        prefs().edit().putString(KEY_SIMPLELINK_TOKEN, token).apply();
    }
}
