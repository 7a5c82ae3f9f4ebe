/*
 * Runs one background image download at a time and reports the result to a listener instead of an
 * ImageView. download ignores calls while an earlier task is still pending or running. Otherwise
 * it records the listener and starts a new task on the shared thread pool. The overridden
 * downloadBitmap fetches over HttpClient and saves image/png bodies to the given path. It returns
 * the resized round bitmap, or null for any other status, type or error, and never touches the
 * caches or stored update times.
 */
package com.privenex.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

public class ImageDownloaderLight extends ImageDownloader {
	
	
	/**
	 * Only the latest task is tracked; its status decides whether download starts a new one.
	 */
	private BitmapDownloaderTaskLight task = null;
	private IImageDownloadListener listener = null;
	
	public ImageDownloaderLight() {
		super();
	}
	
    public void download(String url, String downloadImagePath, IImageDownloadListener download_listener) {
    	
    	// A call made while a task is unfinished is dropped, and its listener is never called.
    	if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
    		listener = download_listener;
			task = new BitmapDownloaderTaskLight();
    		
			// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
			// queuing on the serial default executor.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, downloadImagePath);
    	}
    }
    
    @Override
    Bitmap downloadBitmap(String userid, String url, String downloadImagePath) {
    	
    	Bitmap bitmap = null;
    	if (downloadImagePath == null || downloadImagePath.isEmpty()) {
    		
    		return bitmap;
    	}

    	HttpGet getRequest = null;
    	try {
            
            HttpClient client = PoLinkHttpInterface.getInstance().getHttpObjectProvider().getHttpClient(true, url.startsWith("https"));
            getRequest = PoLinkHttpInterface.getInstance().getHttpObjectProvider().getHttpGet(url);
            PoLinkHttpInterface.getInstance().getHttpHeaderManager().setRequestLoginCookieData(getRequest);
            HttpResponse response = client.execute(getRequest);
            
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK) {
                return null;
            }
            
            String strContentType = "";

            Header[] oAllHeader = response.getAllHeaders();
            // Stops at the first Content-Type header, matched case-sensitively.
            for (Header oHeader : oAllHeader) {
            	
            	if (oHeader.getName().equals("Content-Type")) {
            		strContentType = oHeader.getValue();
            		break;
            	}
            }
            
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                InputStream inputStream = entity.getContent();
                	
                if (strContentType.equals("image/png")) {
                	
                	writeToImageFile(inputStream, downloadImagePath);
                	

					bitmap = EditorUtil.getResizedImageFromFilePath(downloadImagePath, false);
					bitmap = BitmapUtil.convertRoundImage(bitmap);
                	
                	
                }
            }
            
		} catch (Exception e) {
			if (getRequest != null) {
				getRequest.abort();
            }
        }
    	
		return bitmap;
		
    }
    
	/**
	 * The parent's copy is private, so this class needs its own.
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
	
    private class BitmapDownloaderTaskLight extends AsyncTask<String, Void, Bitmap> {
        private String url;
        private String downloadPath;

        @Override
        protected Bitmap doInBackground(String... params) {

            url = params[0];
            downloadPath = params[1];
            // The empty userId is ignored by this class's downloadBitmap, which virtual dispatch
            // selects over the parent's.
            return downloadBitmap("", url, downloadPath);
        }
        
        @Override
        protected void onPostExecute(Bitmap bitmap) {
        	 if (isCancelled()) {
                 bitmap = null;
             }
             // listener is assigned before the task starts, so it is set here. onPostExecute runs
             // on the main thread.
             listener.onFinished(bitmap);
        }
        
        @Override
        protected void onCancelled(Bitmap result) {
        	super.onCancelled(null);
        	
        }

    }
    
    /**
     * Receives null when the download or decoding failed.
     */
    public interface IImageDownloadListener {
    	public abstract void onFinished(Bitmap result);
    }
    
   
}
