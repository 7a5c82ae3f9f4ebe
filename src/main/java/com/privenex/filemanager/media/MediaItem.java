/*
 * Carries one file's media database task for MediaScanner: the path to scan, the media table URI
 * and row id to delete, and the action code that chooses between them.
 */
package com.privenex.filemanager.media;

import android.net.Uri;

public class MediaItem {
    
    public String sourcePath;       //original path
    public int dbAction;            //NO_ACTION | UPDATE_DB | DEL_DB | DEL_THEN_INSERT
    public Uri mediaUri;
    /**
     * Defaults to -1; MediaScanner puts it into an "_ID=" clause on mediaUri when dbAction is 2 or
     * 3.
     */
    public int contentId;
    public int mediaType;
    public String targetPath;
    public String mimeType;
    
    
    @Override
    public MediaItem clone(){
        
        MediaItem item = new MediaItem(this.sourcePath);
        item.dbAction = this.dbAction;
        item.contentId = this.contentId;
        item.mediaType = this.mediaType;
        item.mediaUri = this.mediaUri;
        item.targetPath = this.targetPath;
        item.mimeType = this.mimeType;
        
        return item;
    }
    
    public MediaItem(String sourcePath) {
        this.sourcePath = sourcePath;
        this.dbAction   = 0;
        this.mediaUri   = null;
        this.contentId  = -1;
        this.mediaType  = 0;
        this.targetPath = "";
        this.mimeType   = "";
    }
    
    public void setTargetPath(String path){
        this.targetPath = path;
    }
    
}
