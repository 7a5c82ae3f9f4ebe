/*
 * Builds a POST statistics request for the current app, holding an event category and client data
 * and assembling the JSON body in the inherited param object. Callers add extra fields with
 * setParameter or setAdditionalData, then call setDefaultParams. That call writes the standard
 * fields and fills eventType and additionalData only when they are still absent. The statType
 * chosen at construction selects the basic or the simple-link default set.
 */
package io.jalvato.statistics;

import io.jalvato.JalvaTo;
import io.jalvato.TransactionStore;
import io.jalvato.networking.ABRequest;
import io.jalvato.networking.Param;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StatRequest extends ABRequest {

    public enum StatRequestType {BASIC, SIMPLELINK}

    /**
     * Stays BASIC unless the three-argument constructor is used.
     */
    private StatRequestType statType = StatRequestType.BASIC;
    private int eventCategory;
    private Param clientData;

    public StatRequest(int eventCategory, Param clientData) {
        super("POST", "https://core.jalvato.io/stat/mobile/" + JalvaTo.appId);
        this.eventCategory = eventCategory;
        this.clientData = clientData;
    }

    public StatRequest(int eventCategory, Param clientData, StatRequestType type) {
        super("POST", "https://core.jalvato.io/stat/mobile/" + JalvaTo.appId);
        statType = type;
        this.eventCategory = eventCategory;
        this.clientData = clientData;
    }

    /**
     * Creates the body if needed and replaces any earlier additionalData; a JSON error is
     * swallowed and the request is returned as it was.
     */
    public StatRequest setAdditionalData(Param additionalData) {
        try {
            if (this.param == null) {
                this.param = new JSONObject();
            }

            this.param.put("additionalData", additionalData.toJson());
        } catch (JSONException e) {
        }
        return this;
    }

    public StatRequest setDefaultParams() {
        if (statType == StatRequestType.BASIC) {
            fillDefaultParam();
        } else {
            fillSimpleLinkDefaultParam();
        }
        return this;
    }

    @Override
    public StatRequest setParameter(Param param) {
        // Merges key by key into an existing body, so later values win on duplicate keys. With no
        // body yet, the converted JSON becomes the body directly. For example, setting eventType 5
        // before setDefaultParams keeps 5, because the default 0 is written only when the key is
        // missing.
        if (this.param != null) {
            try {
                JSONObject json = param.toJson();
                Iterator<String> iter = json.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    this.param.put(key, json.get(key));
                }
            } catch (Exception e) {
            }
        } else {
            this.param = param.toJson();
        }
        return this;
    }

    private void fillDefaultParam() {
        try {
            if (this.param == null) {
                this.param = new JSONObject();
            }

            // These keys are overwritten on every call, while eventType and additionalData below
            // keep any value set earlier.
            this.param.put("checkFunctionality", 0).put("sdkVersion", "M_A_v0.9.3")
                    .put("transactionId", TransactionStore.getTransactionId())
                    .put("eventCategory", eventCategory)
                    .put("clientData", clientData.toJson()).put("originUrl", 0);
            if (!this.param.has("eventType")) {
                this.param.put("eventType", 0);
            }

            if (!this.param.has("additionalData")) {
                Param emptyParam = new Param();
                this.param.put("additionalData", emptyParam.toJson());
            }

        } catch (Exception e) {
            // Any failure, including null client data, is only printed and leaves a partly filled
            // body.
            e.printStackTrace();
        }
        return;
    }

    private void fillSimpleLinkDefaultParam() {
        try {
            if (this.param == null) {
                this.param = new JSONObject();
            }

            // Simple-link requests send the simple-link token as transactionId and also include
            // the advertising ID.
            this.param.put("checkFunctionality", 0).put("sdkVersion", "M_A_v0.9.3")
                    .put("transactionId", TransactionStore.getSimplelinkToken())
                    .put("eventCategory", eventCategory)
                    .put("clientData", clientData.toJson()).put("originUrl", 0)
                    .put("AdvertisingID", DeviceInfo.getGAID());

            if (!this.param.has("eventType")) {
                this.param.put("eventType", 0);
            }

            if (!this.param.has("additionalData")) {
                Param emptyParam = new Param();
                this.param.put("additionalData", emptyParam.toJson());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    @Override
    public void callAsync(ABRequest.Callback callback) {
        super.callAsync(callback);
    }
}
