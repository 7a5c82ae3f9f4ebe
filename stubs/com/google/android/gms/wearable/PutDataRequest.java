/*
 * Stand-in for the Wearable data layer (play-services-wearable, not served by a registry; no
 * wearable device is reachable here).
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {
    final Item item;

    PutDataRequest(String path, DataMap dataMap) {
        item = new Item(new Uri.Builder().scheme("wear").path(path).build(), dataMap);
    }

    /** The data item a put request makes. */
    static class Item implements DataItem {
        private final Uri uri;
        final DataMap dataMap;

        Item(Uri uri, DataMap dataMap) {
            this.uri = uri;
            this.dataMap = dataMap;
        }

        @Override
        public Uri getUri() {
            return uri;
        }
    }
}
