/*
 * Pairs a file id with its starred time and a flag about syncing that time.
 */
package com.privenex.httpmodule.requestdata.cowork;

public class PoCoworkStarred {
    public String fileId;
    public boolean shouldSyncStarredTime;
    public long starredTime;
}
