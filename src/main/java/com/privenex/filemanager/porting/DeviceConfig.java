/*
 * Groups static storage and account helpers: SdDetectHelper recognises SD card folders and mount
 * state, SDCardList builds the fixed card paths and icon those checks compare against, and
 * GoogleDrive keeps the device's Google accounts as cloud list items.
 */
package com.privenex.filemanager.porting;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.privenex.common.util.Utils;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.polarisoffice.R;

import java.io.File;
import java.util.ArrayList;

public interface DeviceConfig {	
	static class SdDetectHelper {		
		public static boolean isSdCardDirectory(File f, String strPath) {
			// File.lastModified returns 0 when the file doesn't exist or can't be read, so this is
			// true only for such a file whose path equals the primary external storage directory,
			// ignoring case.
			if ( f.lastModified() == 0 && strPath.compareToIgnoreCase(Environment.getExternalStorageDirectory().toString()) == 0) {
					return true;
			}			
			return false;
		}
		
		public static boolean isSdCardDirectory(Context context, File f, String strPath) {
			// strPath is not used here; the file's absolute path must equal the external card
			// path, ignoring case, and that path must exist.
			if( f.getAbsoluteFile().toString().compareToIgnoreCase( SDCardList.GetExternalSdCardDirectoryPath( context ) ) == 0 ) {
				File fSub = new File( SDCardList.GetExternalSdCardDirectoryPath( context ) +"/" );
				if( fSub != null && fSub.exists() ){
					return true;
				}
			}
			
			return false;
		}
		
		public static boolean isExternalSdCardMount(Context aContext, String Path)
		{
		    // Both arguments are ignored; the answer depends only on the primary external storage
		    // being mounted.
		    if( Environment.getExternalStorageState().compareTo(Environment.MEDIA_MOUNTED) == 0 )
		    {
                return true;
		    }
		    
		    return false;
		}
		
		/**
		 * No folder name is ever treated as an SD card name.
		 */
		public static boolean isSdCardDirectoryName(String strName) {
			return false;
		}
	}
	
	static class SDCardList {
		/**
		 * Bounds the loop in getSDCardIcon, which reads SDCARD_FOLDER_NAME and SDCARD_FOLDER_ICON
		 * by the same index, so both arrays need at least this many entries.
		 */
		public static final int MAX_SDCARD_COUNT = 1;
    	public static final String SDCARD_FOLDER_NAME[] = {
    		"MicroSD",
    	};
    	
    	public static final int SDCARD_FOLDER_ICON[] = {
    		R.drawable.ico_file_externalsd,
    	};
    	
    	/**
    	 * Returns null when no name matches exactly, case-sensitively.
    	 */
    	public static Bitmap getSDCardIcon( Resources r, String strFolderName ){
    		Bitmap ret = null;
    		
    		for( int i = 0; i < MAX_SDCARD_COUNT; i++) {
    			if( SDCARD_FOLDER_NAME[i].equals(strFolderName) ) {    	   		
    				ret = BitmapFactory.decodeResource(r, SDCARD_FOLDER_ICON[i]);
    				break;
    			}
    		}
    		
    		return ret;
    	}
    	
    	/**
    	 * The context is ignored; every path built below starts from this fixed root, for example
    	 * "/mnt/sdcard".
    	 */
    	public static String getRootPath( Context content) {
    		return "/mnt"; 
    	}
    	
    	public static String GetSdCardDirectoryPath(Context content) { 		
            return new String( getRootPath(content) + "/sdcard" );
        }
    	
    	/**
    	 * Yields "/Removable/MicroSD" when Utils.isASUSVender is true, otherwise "/mnt/MicroSD".
    	 */
    	public static String GetExternalSdCardDirectoryPath( Context content ) {
    	    String strPath;
    	    
    	    if( Utils.isASUSVender(content) )
    	        strPath = "/Removable/" + SDCARD_FOLDER_NAME[0];
    	    else
    	        strPath = getRootPath(content) + "/" + SDCARD_FOLDER_NAME[0];
    	    
    	    return strPath;
    	}
	}

	/**
	 * The Google accounts of the device, listed beside the web storage accounts kept in the
	 * preferences.
	 */
	static class GoogleDrive {
		private static final String ACCOUNT_TYPE = "com.google";
		private static ArrayList<FmWebStorageAccount.CloudListItem> m_oAccountList = null;

		/**
		 * Reads the device's Google accounts again, so an account added or removed in the system
		 * settings shows from the next call on.
		 */
		public static void manageAccount(Context context) {
			ArrayList<FmWebStorageAccount.CloudListItem> list = new ArrayList<FmWebStorageAccount.CloudListItem>();
			for (Account account : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
				FmWebStorageAccount.CloudListItem item = new FmWebStorageAccount.CloudListItem();
				item.m_nServiceType = WSDefine.ServiceType.WS_GOOGLE;
				item.m_strName = account.name;
				item.m_strID = account.name;
				list.add(item);
			}
			// The new list replaces the old one instead of changing it, so a list already returned
			// by getAccount keeps its contents.
			m_oAccountList = list;
		}

		/**
		 * The accounts read by the last manageAccount call; null before the first.
		 */
		public static ArrayList<FmWebStorageAccount.CloudListItem> getAccount() {
			return m_oAccountList;
		}
	}
}
