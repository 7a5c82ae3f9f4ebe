/*
 * Shows round portrait bitmaps in ImageViews using a memory cache, a local file and a network
 * fetch. The cache has two levels: a per-instance access-ordered map of 10 entries, whose overflow
 * moves into a static soft-reference map shared by all instances. On a cache miss, download shows
 * the file at downloadImagePath at once, then asks PoLinkHttpInterface for a fresh copy, passing
 * the last-modified value stored in preferences for that user. The response is saved to the file,
 * rounded, cached, and shown only if mVolleyTaskByView still binds the view to that request. A
 * second path, BitmapDownloaderTask with downloadBitmap, fetches over HttpClient on a background
 * thread and links to a view through a DownloadedDrawable. Each download call restarts a
 * 100-second timer that empties both caches.
 */
package com.privenex.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.privenex.CommonContext;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class ImageDownloader {
	private static final String LOG_TAG = "ImageDownloader";
	/**
	 * Hard-cache limit. The 11th put pushes the least recently used entry into the soft cache.
	 */
	private static final int HARD_CACHE_CAPACITY = 10;
	/**
	 * In milliseconds, so 100 seconds.
	 */
	private static final int DELAY_BEFORE_PURGE = 100 * 1000;

	/**
	 * The third constructor argument true selects access order, so get() moves an entry to the
	 * tail and the head is the least recently used. removeEldestEntry runs after each put; once
	 * size reaches 11, the head's bitmap is wrapped in a SoftReference in sSoftBitmapCache and
	 * removed from this map.
	 */
	private final HashMap<String, Bitmap> sHardBitmapCache = new LinkedHashMap<String, Bitmap>(HARD_CACHE_CAPACITY / 2, 0.75f, true) {
		private static final long serialVersionUID = 1L;
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
			boolean bReturn = false;
			if (size() > HARD_CACHE_CAPACITY) {
				sSoftBitmapCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
				bReturn = true;
			}
			
			return bReturn;
		}
	};
	
	/**
	 * Static, so it is shared by every ImageDownloader. The GC may clear its bitmaps under memory
	 * pressure; cleared entries are removed lazily in getBitmapFromCache.
	 */
	private static final ConcurrentHashMap<String, SoftReference<Bitmap>> sSoftBitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(HARD_CACHE_CAPACITY / 2);
			
	/**
	 * The latest Volley request bound to each view; older responses for a view are not shown.
	 */
	private final Map<ImageView, BitmapDownloaderTaskWithVolley> mVolleyTaskByView = new WeakHashMap<ImageView, BitmapDownloaderTaskWithVolley>();

	/**
	 * The no-argument Handler binds to the Looper of the constructing thread, so instances must be
	 * created on a thread that has a Looper.
	 */
	private final Handler purgeHandler = new Handler();		
	private final Runnable purger = new Runnable() {
		public void run() {
			clearCache();
		}
	};
	
	public ImageDownloader() {
		super();
	}
	
    /**
     * On a hit, any AsyncTask tied to the view is cancelled and the view's Volley binding is
     * dropped, so a late response for an earlier url cannot replace this bitmap.
     */
    public void download(String userid, String url, String downloadImagePath, ImageView imageView, Bitmap defaultIcon) {
    	
        resetPurgeTimer();
        
        Bitmap bitmap = getBitmapFromCache(url);
        if (bitmap == null) {
            forceDownload(userid, url, downloadImagePath, imageView, defaultIcon);
        } else {
            cancelPotentialDownload(url, imageView);
            mVolleyTaskByView.remove(imageView);
            imageView.setImageBitmap(bitmap);
        }
    }
    
    /**
     * A null url clears both the view and its binding. A non-null url proceeds only if
     * cancelPotentialDownload returns true. The file version is shown first, and may be null,
     * which clears the view; addBitmapToCache skips null. The new request is then bound before it
     * starts, so its callback sees itself as current.
     */
    private void forceDownload(String userid, String url, String downloadImagePath, ImageView imageView, Bitmap defaultIcon) {
    	
        if (url == null) {
            mVolleyTaskByView.remove(imageView);
            imageView.setImageDrawable(null);
        } else {
            if (cancelPotentialDownload(url, imageView)) {
	            Bitmap bitmap = loadBitmap(downloadImagePath);
	            addBitmapToCache(url, bitmap);
	            imageView.setImageBitmap(bitmap);
	            
	            BitmapDownloaderTaskWithVolley bitmapDownloaderTask = new BitmapDownloaderTaskWithVolley(imageView);
	            mVolleyTaskByView.put(imageView, bitmapDownloaderTask);
	            bitmapDownloaderTask.requestBitmapDownload(url, userid, downloadImagePath);
            }
        }
    }

    /**
     * Returns false only when the view's current task has the same url, so that fetch is left
     * running. A task with a different or null url is cancelled, and having no task returns true.
     */
    private static boolean cancelPotentialDownload(String url, ImageView imageView) {
    	
        BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);

        if (bitmapDownloaderTask != null) {
        	String bitmapUrl = bitmapDownloaderTask.url;
            if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
                bitmapDownloaderTask.cancel(true);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Finds the task through the view's current drawable. A cleared weak reference also yields
     * null.
     */
    private static BitmapDownloaderTask getBitmapDownloaderTask(ImageView imageView) {
    	
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof DownloadedDrawable) {
                DownloadedDrawable downloadedDrawable = (DownloadedDrawable)drawable;
                return downloadedDrawable.getBitmapDownloaderTask();
            }
        }
        return null;
    }

    /**
     * Placeholder drawable that holds its task only weakly, so the view does not keep a finished
     * task alive.
     */
    static class DownloadedDrawable extends BitmapDrawable {
    	
        private final WeakReference<BitmapDownloaderTask> bitmapDownloaderTaskReference;

        public DownloadedDrawable(Bitmap defaultBmp, BitmapDownloaderTask bitmapDownloaderTask) {
            super(defaultBmp);
            bitmapDownloaderTaskReference = new WeakReference<BitmapDownloaderTask>(bitmapDownloaderTask);
        }

        public BitmapDownloaderTask getBitmapDownloaderTask() {
            return bitmapDownloaderTaskReference.get();
        }
    }
	
	/**
	 * Returns null for a missing file. Otherwise the image is resized and, if decoding succeeded,
	 * cropped round.
	 */
	Bitmap loadBitmap(String downloadImagePath) {
		
		File downloadImageFile = new File(downloadImagePath);
		Bitmap bitmap = null;
		
		if (false == downloadImageFile.exists()) {
			bitmap = null;
		} else {
			bitmap = EditorUtil.getResizedImageFromFilePath(downloadImagePath, false);
			if (bitmap != null) {
				bitmap = BitmapUtil.convertRoundImage(bitmap);
			}
		}
		
		return bitmap;
	}

    class BitmapDownloaderTask extends AsyncTask<String, Void, Bitmap> {
        private String url;
        private final WeakReference<ImageView> imageViewReference;
        private String downloadPath;
        private String userId;

        public BitmapDownloaderTask(ImageView imageView) {
            imageViewReference = new WeakReference<ImageView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Parameter order is userId, url, download path.
            userId = params[0];
            url = params[1];
            downloadPath = params[2];
            return downloadBitmap(userId, url, downloadPath);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled result is neither cached nor shown.
            if (isCancelled()) {
                bitmap = null;
            }

            if (bitmap != null) {
                addBitmapToCache(url, bitmap);

                if (imageViewReference != null) {
                    ImageView imageView = imageViewReference.get();
                    BitmapDownloaderTask bitmapDownloaderTask = getBitmapDownloaderTask(imageView);
                    // Shows the bitmap only if the view's drawable still points to this task, so a
                    // view reused for another url keeps its image. If the view was collected,
                    // getBitmapDownloaderTask(null) returns null and the check fails.
                    if (this == bitmapDownloaderTask) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }


	/**
	 * Deletes any old file, then copies the stream in 1 KB chunks until read returns 0 or -1. The
	 * input stream is left open.
	 */
	private void writeToImageFile(InputStream inputStream, String downloadFilePath) throws IOException {
		
		File oFile = new File(downloadFilePath);
		
		if(oFile.exists()) { oFile.delete(); }

		RandomAccessFile oRandomAccessFile = new RandomAccessFile(oFile, "rw");;
		oRandomAccessFile.seek(0);
		
		byte[] buff = new byte[1024];
		int nReadLen = 0;
		
		while((nReadLen = inputStream.read(buff)) > 0) {
			oRandomAccessFile.write(buff, 0, nReadLen);
		}
		
		oRandomAccessFile.close();
	}

	/**
	 * Saves as PNG; PNG is lossless, so the quality value 100 has no effect. Failures are only
	 * printed.
	 */
	private void writeToImageFile(Bitmap downloadImage, String downloadFilePath) {

		File fileCacheItem = new File(downloadFilePath);
		OutputStream out = null;

		try
		{
			out = new FileOutputStream(fileCacheItem);
			downloadImage.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (out != null) {
				try
				{
					out.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

    
    /**
     * Returns null for an empty path or a non-PNG body. A non-200 status returns whatever the
     * cache holds for url. Header names are matched case-sensitively, and only an exact
     * Content-Type of "image/png" is saved, so "image/png; charset=..." is not.
     */
    Bitmap downloadBitmap(String userid, String url, String downloadImagePath) {
        
    	Bitmap bitmap = null;
    	if (downloadImagePath == null || downloadImagePath.isEmpty()) {
    		Log.w(LOG_TAG, "downloadBitmap fail, download path set need");
    		return bitmap;
    	}
    	
    	getDownloadUpdateTime(userid);
    	
    	HttpGet getRequest = null;
    	try {
            
            HttpClient client = PoLinkHttpInterface.getInstance().getHttpObjectProvider().getHttpClient(true, url.startsWith("https"));
            getRequest = PoLinkHttpInterface.getInstance().getHttpObjectProvider().getHttpGet(url);
            PoLinkHttpInterface.getInstance().getHttpHeaderManager().setRequestLoginCookieData(getRequest);
            HttpResponse response = client.execute(getRequest);
            
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                Log.w(LOG_TAG, "Error " + statusCode + " while retrieving bitmap from " + url);
                return getBitmapFromCache(url);
            }
            
            String strLastModified = "";
            String strContentType = "";

            Header[] oAllHeader = response.getAllHeaders();
            for (Header oHeader : oAllHeader) {
            	
            	if (oHeader.getName().equals("Content-Transper-Encoding")) {
            		String strContentTranperEncoding = oHeader.getValue();
            	}
            	
            	if (oHeader.getName().equals("Content-Disposition")) {
            		String strContentDisposition = oHeader.getValue();
            	}
            	
            	if (oHeader.getName().equals("Transfer-Encoding")) {
            		String strTransferEncoding = oHeader.getValue();
            	}
            	
            	if (oHeader.getName().equals("Content-Type")) {
            		strContentType = oHeader.getValue();
            	}
            	
            	if (oHeader.getName().equals("Last-Modified")) {
            		strLastModified = oHeader.getValue();
            	}
            }
            
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = entity.getContent();
                	
                if (strContentType.equals("image/png")) {
                	
                	writeToImageFile(inputStream, downloadImagePath);

					bitmap = EditorUtil.getResizedImageFromFilePath(downloadImagePath, false);
					bitmap = BitmapUtil.convertRoundImage(bitmap);

                	// The stored Last-Modified value is what later Volley requests for this user
                	// send.
                	setDownloadUpdateTime(userid, strLastModified);

                }
            }
            
		} catch (IOException e) {
			// Each handler aborts the request to release its connection and returns the current
			// value of bitmap.
			if (getRequest != null) {
				getRequest.abort();
            }
            Log.w(LOG_TAG, "I/O error while retrieving bitmap from " + url, e);
        } catch (IllegalStateException e) {
        	if (getRequest != null) {
            	getRequest.abort();
        	}
            Log.w(LOG_TAG, "Incorrect URL: " + url);
        } catch (Exception e) {
        	if (getRequest != null) {
            	getRequest.abort();
        	}
            Log.w(LOG_TAG, "Error while retrieving bitmap from " + url, e);
        }

        return bitmap;
    }

    
    
    
    /**
     * Keeps url for caching the result and holds the view only weakly.
     */
    class BitmapDownloaderTaskWithVolley {
        String url;
        private final WeakReference<ImageView> imageViewReference;
        
        public BitmapDownloaderTaskWithVolley(ImageView imageView) {
            imageViewReference = new WeakReference<ImageView>(imageView);
        }
        
        public void requestBitmapDownload(String url, String userId, String downloadPath) {
        	
        	// With no path, nothing is requested, and the view keeps the file image shown by
        	// forceDownload.
        	if (downloadPath == null || downloadPath.isEmpty()) {
        		Log.w(LOG_TAG, "downloadBitmap fail, download path set need");
        		return;
        	}
                
            // Must be set before the request, because both callbacks cache and look up by this
            // url.
            this.url = url;
            
            String strCurTime = getDownloadUpdateTime(userId);
            
            PoLinkHttpInterface.getInstance().IHttpImageDownload(url, strCurTime, new PoLinkHttpInterface.OnHttpImageDownloadListener() {

				@Override
				public void OnHttpImageDownload(Bitmap bitmap, String strLastModified) {

					// The file gets the unrounded bitmap; only the in-memory copy is rounded.
					writeToImageFile(bitmap, downloadPath);
					
					Bitmap bitmapRound = BitmapUtil.convertRoundImage(bitmap);
					
            		setDownloadUpdateTime(userId, strLastModified);
            		
            		BitmapDownloaderTaskWithVolley.this.onResultBitmapDownload(bitmapRound);
				}

				@Override
				public void OnHttpFail(VolleyError error) {
					
					// On failure, falls back to the cache, which forceDownload filled from the
					// file when one existed.
					Bitmap bitmap = getBitmapFromCache(url);
					BitmapDownloaderTaskWithVolley.this.onResultBitmapDownload(bitmap);
				}
            	
            });
        }
        
        /**
         * Like BitmapDownloaderTask, this sets the image only if the view is still bound to this
         * request.
         */
        public void onResultBitmapDownload(Bitmap bitmap) {
            
            // A null bitmap leaves the view as it was.
            if (bitmap != null) {
                addBitmapToCache(url, bitmap);

                ImageView imageView = imageViewReference.get();
                if (imageView != null && mVolleyTaskByView.get(imageView) == this) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }
    
    private void addBitmapToCache(String url, Bitmap bitmap) {
        if (bitmap != null) {
            // Locks the map because LinkedHashMap is not thread-safe and access order makes even
            // get() change it.
            synchronized (sHardBitmapCache) {
                sHardBitmapCache.put(url, bitmap);
            }
        }
    }

    /**
     * The hard cache is checked under its lock, and a hit is re-inserted to mark it most recently
     * used. A soft entry whose bitmap was reclaimed is removed. A null url skips the soft map
     * because ConcurrentHashMap rejects null keys.
     */
    private Bitmap getBitmapFromCache(String url) {
        synchronized (sHardBitmapCache) {
            
        	Bitmap bitmap = sHardBitmapCache.get(url);
            if (bitmap != null) {
                sHardBitmapCache.remove(url);
                sHardBitmapCache.put(url, bitmap);
                return bitmap;
            }
        }

        SoftReference<Bitmap> bitmapReference = (url == null) ? null : sSoftBitmapCache.get(url);
        if (bitmapReference != null) {
            Bitmap bitmap = bitmapReference.get();
            if (bitmap != null) {
                return bitmap;
            } else {
                sSoftBitmapCache.remove(url);
            }
        }

        return null;
    }
    
    public void clearCache() {
        sHardBitmapCache.clear();
        sSoftBitmapCache.clear();
    }

    /**
     * Removing the pending purge before reposting means the caches are cleared 100 seconds after
     * the most recent download call, not the first.
     */
    private void resetPurgeTimer() {
        purgeHandler.removeCallbacks(purger);
        purgeHandler.postDelayed(purger, DELAY_BEFORE_PURGE);
    }


	/**
	 * One preferences key per user, built from the userId text, so a null userId gives a key
	 * ending in "null".
	 */
	private synchronized String getDownloadUpdateTime(String userId) {
		String updateTime = PreferencesUtil.getAppPreferencesString(CommonContext.getApplicationContext(),
				"PO_Download_Portrait_Pref", "KEY_DOWNLOAD_PORTRAIT_TIME_" + userId);

		return updateTime;
	}

	private synchronized void setDownloadUpdateTime(String userId, String updateTime) {
		PreferencesUtil.setAppPreferencesString(CommonContext.getApplicationContext(),
				"PO_Download_Portrait_Pref", "KEY_DOWNLOAD_PORTRAIT_TIME_" + userId, updateTime);
	}
}
