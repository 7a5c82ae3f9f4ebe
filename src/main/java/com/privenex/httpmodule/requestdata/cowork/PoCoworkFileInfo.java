/*
 * Plain data holder describing a shared file: owner, identifiers, size, last-modified time,
 * revision numbers, and comment and webview counts.
 */
package com.privenex.httpmodule.requestdata.cowork;

public class PoCoworkFileInfo {
    public String ownerId;
    public String name;
    public String id;
    public long size;
    public String originalName;
    public String originalId;
    public int lastModified;
    public int revision;
    public int revisionFile;
    public int countComments;
    public int countWebview;
    public boolean isPOFile;
}
