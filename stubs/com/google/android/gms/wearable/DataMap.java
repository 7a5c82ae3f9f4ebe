/*
 * Stand-in for the Wearable data layer (play-services-wearable, not served by a registry; no
 * wearable device is reachable here).
 */
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DataMap {
    private final Map<String, Object> map = new HashMap<String, Object>();

    public void putDouble(String key, double value) { map.put(key, value); }
    public void putInt(String key, int value) { map.put(key, value); }
    public void putString(String key, String value) { map.put(key, value); }
    /**
     * Lists and assets stored here cannot be read back: this stub lacks the library's getters for
     * them.
     */
    public void putStringArrayList(String key, ArrayList<String> value) { map.put(key, value); }
    public void putDataMapArrayList(String key, ArrayList<DataMap> value) { map.put(key, value); }
    public void putAsset(String key, Asset value) { map.put(key, value); }

    public double getDouble(String key) {
        Object value = map.get(key);
        return value instanceof Double ? (Double) value : 0.0;
    }

    public int getInt(String key) {
        Object value = map.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public String getString(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : null;
    }
}
