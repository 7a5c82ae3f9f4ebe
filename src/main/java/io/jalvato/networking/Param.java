package io.jalvato.networking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a request, built up name by name; a Param value nests as an object.
 */
public class Param {
    private final JSONObject mJson = new JSONObject();

    public Param put(String name, Object value) {
        try {
            mJson.put(name, value instanceof Param ? ((Param) value).toJson() : value);
        } catch (JSONException e) {
            io.jalvato.Logger.e("Invalid parameter", e);
        }
        return this;
    }

    public JSONObject toJson() {
        return mJson;
    }
}
