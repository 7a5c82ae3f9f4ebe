/*
 * Process-wide singleton that keeps, for each event type, a fixed-size array of thumbnail bitmaps
 * filled in arrival order, plus a listener told when the array is full. Callers register a type
 * with addThumbnailObject, may reset it with initObject, and set the current type. updateThumbnail
 * then stores the bitmaps, and OnBitmapCreateCompleted fires the listener once the count is
 * reached. Lookups scan the list and act on the first match. Only getInstance is synchronized.
 */
package com.privenex.office.common;

import android.graphics.Bitmap;

import com.privenex.common.util.CMLog;

import java.util.ArrayList;

public class StyleThumbnailManager {

    private static StyleThumbnailManager mInterface;
    /**
     * The add method does not check for duplicates, so a second entry with the same type is never
     * reached by any lookup.
     */
    private ArrayList<ThumbnailObject> mThumbnailObject = new ArrayList<ThumbnailObject>();
    /**
     * Type that OnBitmapCreateCompleted checks; it is 0 until setCurrentEventType is called.
     */
    private int mCurrentEventType;

    public static synchronized StyleThumbnailManager getInstance() {
        if (mInterface == null)
            mInterface = new StyleThumbnailManager();
        return mInterface;
    }

    public void removeAllThumbnailObject(){
        mThumbnailObject.clear();
    }

    /**
     * The index argument is ignored: the bitmap goes into the next free slot of the first matching
     * entry, and an unknown type drops it.
     */
    public void updateThumbnail(int nEventType, int a_nThumbnialInx, Bitmap a_bitmap) {
        for (ThumbnailObject obj : mThumbnailObject) {
            if(obj.type == nEventType){
                obj.setBitmap(a_bitmap);
                break;
            }
        }
    }

    /**
     * Completion is checked only for mCurrentEventType, not for the type of the bitmap just
     * stored.
     */
    public void OnBitmapCreateCompleted() {
        for (ThumbnailObject obj : mThumbnailObject) {
            if(obj.type == mCurrentEventType){
                obj.update();
                break;
            }
        }
    }

    /**
     * Resets the fill position so the next bitmaps overwrite from slot 0, and replaces the
     * listener; old bitmaps stay until they are overwritten.
     */
    public void initObject(int nEventType, OnLoadCompleteThumbnailListener listener) {
        for (ThumbnailObject obj : mThumbnailObject) {
            if (obj.type == nEventType) {
                obj.init();
                obj.setLoadCompleteThumbnailListener(listener);
                break;
            }
        }
    }
    
    class ThumbnailObject
    {
        public final int type;
        private final int cnt;
        private Bitmap[] bitmap;
        private int mBitmapIndex;
        private OnLoadCompleteThumbnailListener mThumbnailListsner;
        ThumbnailObject (int a_type, int a_cnt) {
            type = a_type;
            cnt = a_cnt;
            bitmap = new Bitmap[cnt];
            mBitmapIndex = 0;
        }
        
        public void setLoadCompleteThumbnailListener(OnLoadCompleteThumbnailListener listener){
            mThumbnailListsner = listener;
        }
        
        public void update(){
            CMLog.e("StyleThumbnailManager", "ThumbnailObject update  mBitmapIndex : " + mBitmapIndex + "cnt : " + cnt);
            // Fires once cnt bitmaps have been stored since the last init. With cnt 3, the third
            // setBitmap moves the index to 3 and update notifies; later updates notify again
            // because the index stays at cnt.
            if(mBitmapIndex == cnt){
                mThumbnailListsner.OnLoadCompleteThumbnail();
            }
        }
        
        public void init(){
            mBitmapIndex = 0;
        }
        
        public void setBitmap(Bitmap a_bitmap){
            // Once the array is full, further bitmaps are dropped until init resets the index.
            if(mBitmapIndex < cnt){
                bitmap[mBitmapIndex++] = a_bitmap;
            }
        }
        
        /**
         * Returns the internal array itself; slots not yet filled are null.
         */
        public Bitmap[] getBitmapList(){
            return bitmap;
        }
    }


    public void addThumbnailObject(int nEventType, int cnt, OnLoadCompleteThumbnailListener listener) {
        ThumbnailObject obj = new ThumbnailObject(nEventType, cnt);
        obj.setLoadCompleteThumbnailListener(listener);
        mThumbnailObject.add(obj);
    }


    public Bitmap[] getBitmapList(int nEventType){
        for (ThumbnailObject obj : mThumbnailObject) {
            if (obj.type == nEventType) {
                return obj.getBitmapList();
            }
        }
        // Null when no entry is registered for the type.
        return null;
    }

    public void setCurrentEventType(int nEventType) {
        mCurrentEventType = nEventType;
    }

    public boolean hasObject(int nEventType) {
        for (ThumbnailObject obj : mThumbnailObject) {
            if(obj.type == nEventType){
                return true;
            }
        }
        return false;
    }

    public interface OnLoadCompleteThumbnailListener
    {
        public void OnLoadCompleteThumbnail();
    }

}
