/*
 * Brings the platform media database in line with a batch of MediaItem entries. scanFile stores
 * the list and either connects to the media scanner service or, when already connected, runs the
 * connected callback at once; that callback drains the list, deleting rows through the content
 * resolver and queueing path scans, then calls onPostScan on the parent. A shared counter covers
 * the pass plus each queued scan, and whichever of the pass end or the last onScanCompleted brings
 * it to zero disconnects.
 */
package com.privenex.filemanager.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.privenex.common.define.CMDefine;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileBaseActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MediaScanner {
    
    /** parent activity */
    private FileBaseActivity m_oParent = null;
    
    /** Media Scan Service Connection */
    private MediaScannerConnection m_oConnection = null;
    private MediaScannerClient m_oClient    = null;
    
    /** scan requests not yet reported by onScanCompleted */
    private final AtomicInteger m_oPending = new AtomicInteger(0);
    
    /** media file list to scan */
    private ArrayList<MediaItem> m_oMediaList = null;
    
    public MediaScanner(FileBaseActivity aParent) {
        m_oParent = aParent;
        
        // get top level activity context instance for MediaScanner
        Context actx = m_oParent; //has base-context
        Context rootCtx = actx;
        // Walks up the getParent chain so the connection binds to the outermost activity; for an
        // activity hosted in a parent whose own parent is null, rootCtx ends as that parent.
        while(actx != null){
            rootCtx = actx;
            actx = ((Activity) actx).getParent();
        }
        
        if(m_oClient == null){
            m_oClient = new MediaScannerClient();
        }
        
        
        if(m_oConnection == null){
            m_oConnection = new MediaScannerConnection(rootCtx, m_oClient);
        }
    }
    
    /**
     * File Scan Service Call
     * 
     * @param aItemList
     */
    public void scanFile(ArrayList<MediaItem> aItemList)
    {
        // The list is consumed in place: the callback removes each item, so the caller's list ends
        // empty.
        m_oMediaList = aItemList;
        
        // When the connection is already up, connect is skipped and the new list is processed
        // directly.
        if(m_oConnection != null && !m_oConnection.isConnected())
        {
            m_oConnection.connect();
        }
        else if(m_oConnection != null)
        {
            // Runs on the caller's thread; locking the client serialises it with the client's own
            // synchronized blocks, which lock the same object.
            synchronized(m_oClient){
                m_oClient.onMediaScannerConnected();
            }
        }
    }
    
    class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient{
        
        @Override
        public void onMediaScannerConnected() {
            
            MediaItem oItem = null;
            ContentResolver oContentResolver = null;
            
            /*
             * Scan Process
             */
            oContentResolver = m_oParent.getContentResolver();
            // Counts the pass itself, so scans completing while the loop still runs cannot reach
            // zero and disconnect mid-batch. With two inserts the counter goes 1, 2, 3; two
            // completions bring it to 1 and the pass end to 0, which disconnects.
            m_oPending.incrementAndGet();
            while(!m_oMediaList.isEmpty()){
                //Check SDCard
                if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    m_oMediaList.clear();
                    break;
                }
                
                oItem = m_oMediaList.remove(0);
                // Action 1 only scans targetPath; actions 2 and 3 need mediaUri, so they, like any
                // other action, are removed with no work when it is null.
                if(oItem.dbAction == 1)
                {
                    //New file for DB insert
                    m_oPending.incrementAndGet();
                    m_oConnection.scanFile(oItem.targetPath,oItem.mimeType);
                }
                else 
                {
                    if(oItem.mediaUri != null){
                        
                        //Specify row
                        String strWhere = null;
                        // Selects the one row whose id is contentId in the table that mediaUri
                        // names.
                        strWhere = MediaStore.Images.Media._ID + "=" + oItem.contentId;

                        if(oItem.dbAction == 2){
                            //Remove media DB row
                            oContentResolver.delete(oItem.mediaUri, strWhere, null);
                        }
                        else if(oItem.dbAction == 3){
                            //Remove media DB row
                            oContentResolver.delete(oItem.mediaUri, strWhere, null);
                            m_oPending.incrementAndGet();
                            // When this is true the MIME type is worked out again from targetPath
                            // instead of taken from the item.
                            if(Utils.isLGVender(m_oParent)){
                                CMDefine.MimeInfo stMIME = Utils.getMimeInfo(m_oParent, oItem.targetPath);
                                m_oConnection.scanFile(oItem.targetPath, stMIME.mimeType);
                            }
                            else{
                                //New file for DB insert
                                m_oConnection.scanFile(oItem.targetPath, oItem.mimeType);
                            }
                        }
                    }
                }
            }
            
            synchronized(this){
                if(m_oPending.decrementAndGet() <= 0){
                    m_oConnection.disconnect();
                }
            }
            
            // Runs once the requests are queued, not when the scans finish; those results arrive
            // later through onScanCompleted.
            m_oParent.onPostScan();
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            
            // Disconnects once every queued scanFile request has completed.
            synchronized(this){
                if(m_oPending.decrementAndGet() <= 0){
                    m_oConnection.disconnect();
                }
            }
        }
    }
}
