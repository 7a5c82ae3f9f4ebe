// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.extensions;

/**
 * Marks an item as a folder.
 */
public class Folder {
}
