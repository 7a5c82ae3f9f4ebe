package com.zalmetro.sdk.extensions;

/**
 * Marks an item as a folder.
 */
public class Folder {
}
