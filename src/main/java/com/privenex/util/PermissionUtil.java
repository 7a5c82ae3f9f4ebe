package com.privenex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A process-wide singleton that keeps state for only the latest request. A new request overwrites
 * the activity, list and listener of any earlier pending one.
 */
public class PermissionUtil {

	public static final String[] PERMISSION_LIST = {
		android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
		android.Manifest.permission.READ_PHONE_STATE,
		android.Manifest.permission.GET_ACCOUNTS
	};
	
	public static PermissionUtil getInstance() { return SingletonHolder.INSTANCE; }
	
	// private vrb.
	private Activity mRequestActivity;
	private String[] mRequestPermissions;
	private PermissionResultListener mListener;
	
	public boolean hasPermissions(Context context, String[] permissionList) {
		
		boolean hasAllPermissions = true;

		for( String permission : permissionList ) {
			
			if( ActivityCompat.checkSelfPermission( context, permission ) != PackageManager.PERMISSION_GRANTED ) {
				// Any missing permission makes the result false. An empty list returns true.
				hasAllPermissions &= false;
			}
		}
		
		return hasAllPermissions;
	}
	
	/**
	 * 권한을 요청한다.
	 * @param activity
	 * @param permissionList
	 * @param listener
	 * @return 요청 전에 모든 권한이 있었는지 여부
	 * */
	public boolean requestPermissions(Activity activity, String[] permissionList, PermissionResultListener listener) {
		
		boolean hasAllPermissions =  hasPermissions( activity, permissionList );
		
		// Must be set before makeRequestPermissionList, which checks permissions against this
		// activity.
		mRequestActivity  = activity;
		mRequestPermissions = makeRequestPermissionList( permissionList );
		mListener = listener;

		if( hasAllPermissions == false && mRequestPermissions.length > 0 ) {
			// A request goes out only when something is missing. When everything is already
			// granted, the listener is never called from here and the caller must rely on the
			// return value.
			new PermissionRequestThread().start();
		}
		
		return hasAllPermissions;
	}

	/**
	 * 권한을 요청할때 권한 요청 팝업이 뜨는지 여부
	 * @param activity
	 * @param permission
	 * @return permission popup visible
	 * */
	public boolean enablePermissionDlg(Activity activity, String permission) {
		
		boolean enable = ActivityCompat.shouldShowRequestPermissionRationale( activity, permission );
		
		return enable;
	}

	/**
	 * 권한이 있는지 체크한다.
	 * @param context
	 * @param permission
	 * @return has permission
	 * */
	public boolean hasPermission(Context context, String permission) {
		return hasPermissions( context, new String[]{ permission } );
	}
	
	/**
	 * 권한을 요청한다.
	 * @param activity
	 * @param permission
	 * @param listener
	 * @return 요청 전에 권한이 있었는지 여부
	 * */
	public boolean requestPermission(Activity activity, String permission, PermissionResultListener listener) {
		return requestPermissions( activity, new String[]{ permission }, listener );
	}

	/**
	 * 권한 요청/수락 결과.
	 * @param permissions
	 * @param grantResults
	 * */
	public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
		
		HashMap<String, Boolean> permissionResultMap = new HashMap<String, Boolean>();
		
		// The two arrays are read as parallel, index by index.
		for( int i = 0; i < permissions.length; i++ ) {
			permissionResultMap.put( permissions[ i ], grantResults[ i ] == PackageManager.PERMISSION_GRANTED );
		}
		
		if( mListener != null ) {
			mListener.OnPermissionResult(permissionResultMap);
		}
		
		// The listener gets one delivery. A later result with no new request reaches no one.
		mListener = null;
	}
	
	// private method.
	/**
	 * 권한을 요청할 최소 리스트를 추출한다.
	 * 예) requestPermissions call 
	 * @return permission list to need
	 * */
	private String[] makeRequestPermissionList(String[] permissionList) {
		
		ArrayList<String> permissionsToRequestList = new ArrayList<String>();
		
		for( String permission : permissionList ) {
			
			if( ActivityCompat.checkSelfPermission( mRequestActivity, permission ) != PackageManager.PERMISSION_GRANTED ) {
				permissionsToRequestList.add( permission );
			}
		}
		
		return permissionsToRequestList.toArray( new String[ permissionsToRequestList.size() ] );
	}

	private class PermissionRequestThread extends Thread {
		@Override
		public void run() {
			// Request code 0 is fixed. The activity must forward its results to
			// onRequestPermissionsResult.
			ActivityCompat.requestPermissions( mRequestActivity, mRequestPermissions, 0 );
		}
	}

	/**
	 * listener
	 * */
	public interface PermissionResultListener {
		void OnPermissionResult(HashMap<String, Boolean> permissionList);
	}
	
	/**
	 * SingletonHolder Class
	 * */
	private static class SingletonHolder {
        public static final PermissionUtil INSTANCE = new PermissionUtil();
    }
}
