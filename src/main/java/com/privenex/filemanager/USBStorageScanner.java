/*
 * Finds attached USB devices and turns a document chosen in the system picker into a file path the
 * app can open. On Android M and later, the constructor enumerates UsbManager devices and records
 * the ID and name of the last non-null one; isMountedUSBStorage reports whether a name was
 * recorded. startSAF opens the document picker limited to local files of the listed MIME types.
 * getFilePathFromUri turns the returned Uri into either an existing file path or a copy in the
 * app's private files directory.
 */
package com.privenex.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.privenex.common.constants.UIDefine;
import com.privenex.util.DeviceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

public class USBStorageScanner {
	
	public static final String TAG = USBStorageScanner.class.getSimpleName();
	
	private Context context;
	private String mUSBPath;
	private int mUSBDeviceID;
	private final String [] mMimeType = { "application/pdf",
											"application/x-hwp",
											"application/haansofthwp",
											"application/hangul",
											"application/hwp",
											"application/msword", 
											"application/vnd.openxmlformats-officedocument.wordprocessingml.document",
											"application/vnd.ms-excel",
											"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
											"application/vnd.ms-powerpoint",
											"application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.oasis.opendocument.text", "text/plain", "application/zip", "application/x-zip", "application/x-zip-compressed", "application/octet-stream",
											"application/x-compress", "application/x-compressed", "multipart/x-zip"};
	/**
	 * Below Android M nothing is scanned, so mUSBPath stays null and mUSBDeviceID stays 0.
	 */
	public USBStorageScanner( Context context ){
		this.context = context;
		
		if ( DeviceUtil.checkEnableVersion(Build.VERSION_CODES.M) ) {
			UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
			HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
			
			Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
			UsbDevice device;
			
			Log.d( TAG, "deviceList Count : " + deviceList );
			// Each non-null device overwrites both fields, so with several devices only the last
			// one in the map's iteration order is kept.
			while( deviceIterator.hasNext() ){
				device = deviceIterator.next();
				
				if ( device != null ) {
					mUSBDeviceID = device.getDeviceId();
					mUSBPath = device.getDeviceName();
					
					Log.d( TAG, "USB Device ID : " + mUSBDeviceID );
					Log.d( TAG, "USB Path : " + mUSBPath );
				}
			}
		}
	}
	
	/**
	 * Returns url.getPath() without copying when the query gives a cursor and that path names an
	 * existing file. Otherwise the stream is copied into the files directory and the absolute path
	 * of the copy is returned. It returns null when the stream can't be opened or any exception is
	 * thrown.
	 */
	public String getFilePathFromUri(Activity activity, Uri url){
		
		String fileName = null;
		InputStream iStream = null;
		FileOutputStream oStream = null;
		
		Log.d( TAG, "url: " + url.toString() );
		
		try {
			iStream = activity.getContentResolver().openInputStream( url );
			
			Log.d( TAG, "iStream " + iStream );
			
			if( iStream != null )
			{
				fileName = url.getPath();
				Log.d( TAG, "url.getPath(): " + fileName );
				
				String[] proj = { MediaStore.Images.Media.DATA };
				String columIndex = MediaStore.Images.Media.DATA;
				
				Cursor cursor = activity.getContentResolver().query( url, proj, null, null, null );
				if( cursor != null )
				{
					int column_index;
					column_index = cursor.getColumnIndex( columIndex );
					Log.d( TAG, "columIndex: " + column_index );
					if( column_index != -1 ){
						cursor.moveToFirst();
						fileName = cursor.getString( column_index );
						Log.d( TAG, "cursor fileName: " + fileName );
					}
					cursor.close(); 
					fileName = url.getPath();
					Log.d( TAG, "content fileName: " + fileName );
					File file = new File( fileName );
					
					
					if( file.exists() )
					{
						Log.d( TAG, "======file exist=========" );
						return fileName;
					}
					
				}
				// Fallback when the cursor column value was null, so a name always exists for the
				// copy.
				if( fileName == null )
					fileName = url.getPath();
				
				if( cursor != null && !cursor.isClosed() ){
					cursor.close();
				}
				
				// The copy is named after FmFileUtil.getFileName's result; MODE_PRIVATE replaces
				// an existing file of the same name.
				fileName = FmFileUtil.getFileName( fileName );
				
					
				oStream = activity.openFileOutput( fileName, Context.MODE_PRIVATE );
				
				int read = 0;
				byte[] bytes = new byte[1024];
				// Copies 1 KB at a time until read() returns -1 at end of stream.
				while( (read = iStream.read( bytes ) ) > 0 ){
					oStream.write( bytes, 0, read );                           
				}
				Log.d( TAG, "activity.getFilesDir().getAbsolutePath():" + activity.getFilesDir().getAbsolutePath() );
				Log.d( TAG, " FmFileUtil.getFileName(fileName):" + FmFileUtil.getFileName( fileName ) );
				return activity.getFilesDir().getAbsolutePath() + "/" + fileName;
			}
				
		}catch(IOException e){
			e.printStackTrace();
		}catch( SecurityException se ){
			return null;
		}catch( Exception e ){
		}finally{
			// Runs on every exit, including the early returns, so both streams are closed whenever
			// they were opened.
			try {
				if( iStream != null )
					iStream.close();
				if( oStream != null )
					oStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * The picker's result comes back to the activity's onActivityResult, where its Uri can be
	 * passed to getFilePathFromUri.
	 */
	public void startSAF( Activity activity ){
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		intent.putExtra( Intent.EXTRA_LOCAL_ONLY , true );
		intent.putExtra(Intent.EXTRA_MIME_TYPES, mMimeType);
		
		// REQ_PO_ACCESS_STOREAGE_ACCESS_FRAMEWORK identifies this picker in the activity's onActivityResult.
		activity.startActivityForResult( intent, UIDefine.REQ_PO_ACCESS_STOREAGE_ACCESS_FRAMEWORK );
	}
	
	public String getUSBPath(){
		return mUSBPath;
	}
	
	public int getUSBStorageID(){
		return mUSBDeviceID;
	}
	
	/**
	 * True only if the constructor recorded a device name; the value is not refreshed after
	 * construction.
	 */
	public boolean isMountedUSBStorage(){
		boolean iMountedUSBFlag = false;
		
		if ( mUSBPath != null )
			iMountedUSBFlag = true;
		
		return iMountedUSBFlag;
	}
}
