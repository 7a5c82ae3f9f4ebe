/*
 * Stand-in for the Wearable data layer (play-services-wearable, not served by a registry; no
 * wearable device is reachable here).
 */
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap dataMap;

    private DataMapItem(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    /** The data map a put request stored in the item. */
    public static DataMapItem fromDataItem(DataItem item) {
        return new DataMapItem(item instanceof PutDataRequest.Item ? ((PutDataRequest.Item) item).dataMap : new DataMap());
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
