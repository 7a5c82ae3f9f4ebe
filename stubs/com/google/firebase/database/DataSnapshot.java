/*
 * Stand-in for the Firebase realtime database (not served by a registry): the data at one
 * location, a value or a map of named children.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                children.add(new DataSnapshot(String.valueOf(e.getKey()), e.getValue()));
        }
        return children;
    }

    /** The value if it is of the given type, else null. */
    public <T> T getValue(Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
