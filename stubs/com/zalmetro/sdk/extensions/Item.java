// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.extensions;

import java.util.Calendar;
import java.util.List;

/**
 * A file or folder on the drive.
 */
public class Item {
    public String id;
    public String name;
    public Long size;
    public Folder folder;
    public ItemReference parentReference;
    public Calendar createdDateTime;
    public Calendar lastModifiedDateTime;
    public ItemCollectionPage children;

    /** The place of an item: the path of its folder. */
    public static class ItemReference {
        public String path;
    }

    /** A page of a folder's children. */
    public static class ItemCollectionPage {
        private final List<Item> mItems;

        public ItemCollectionPage(final List<Item> items) {
            mItems = items;
        }

        public List<Item> getCurrentPage() {
            return mItems;
        }
    }
}
