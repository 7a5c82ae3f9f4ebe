/*
 * Checks a server-hosted XML manifest for a newer build of the app for this device model and, when
 * asked, downloads the APK, reporting every outcome as a broadcast Intent. Binding starts the
 * download thread at once, while checkUpdate runs a check-only thread; both go through
 * getVersionCheck and httpToData, which fill the shared mstr* fields that the decision code then
 * reads. The public mThreadStatus flag is set true when a thread starts, and clearing it from
 * outside makes the parse and copy loops stop and set mDownloadStop. Each worker ends by calling
 * stopSelf.
 */
package com.privenex.common.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.privenex.common.util.CMLog;
import com.privenex.common.util.FileUtils;
import com.privenex.polarisoffice.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Bound service whose UpdateBinder hands the instance to clients, so they can call checkUpdate or
 * change mThreadStatus directly.
 */
public class UpdateService extends Service {

	/**
	 * Broadcast actions sent to report each result; receivers match on these strings, so changing
	 * one breaks the receiving side.
	 */
	public static final String DOCMASTER_LATEST_VERSION = "com.privenex.polarisoffice.ACTION_LATEST_VERSION";
	public static final String DOCMASTER_DOWNLOAD_COMPLETE = "com.privenex.polarisoffice.ACTION_DOWNLOAD_COMPLETE";
	public static final String DOCMASTER_UPDATE_AVAILABE = "com.privenex.polarisoffice.ACTION_UPDATE_AVAILABE";
	public static final String DOCMASTER_FILE_WRITE_ERROR = "com.privenex.polarisoffice.ACTION_FILE_WRITE_ERROR";
	public static final String DOCMASTER_CONNECTION_ERROR = "com.privenex.polarisoffice.ACTION_CONNECTION_ERROR";
	public static final String DOCMASTER_NETWORK_ERROR = "com.privenex.polarisoffice.ACTION_NETWORK_ERROR";
	public static final String DOCMASTER_DISABLE_CONFIRM_VERSION = "com.privenex.polarisoffice.ACTION_DISABLE_CONFIRM_VERSION";
	public static final String DOCMASTER_USER_CANCEL = "com.privenex.polarisoffice.ACTION_USER_CANCEL";
	/**
	 * Extra key on the DOWNLOAD_COMPLETE broadcast that carries the downloaded file name, which is
	 * relative to mTempPath.
	 */
	public static final String APK_FILE_NAME_FOR_INSTALL = "APKFileNameForInstall";
	
	private String mRootPath ="";
	private String mTempPath ="";
	
	/**
	 * Parser states that record which tag the next TEXT event belongs to; END_TAG resets the state
	 * to eXML_NONE.
	 */
	static final int eXML_NONE					= 0;
	static final int eXML_VERSION				= 1;
	static final int eXML_FILENAME				= 2;
	static final int eXML_FILESIZE				= 3;
	static final int eXML_DOWNLOADURL			= 4;
	static final int eXML_DEVICEINFO			= 5;
	static final int eXML_ANDROIDMAJORVERSION	= 6;

	/**
	 * Matches the first run of four digits; loadCurrentVersion uses it to pull a comparable number
	 * out of the current version string.
	 */
	private static Pattern parseVersion = Pattern.compile("\\d{4}");
	
	/**
	 * Filled by the parser in httpToData and read by both decision paths; they are never reset, so
	 * a second check on the same instance starts from the earlier values.
	 */
	String mstrCurVersion = null;
	String mstrNewVersion = null;
	String mstrDownloadURL = null;
	String mstrFileName = null;
	String mstrFileSize = null;
	String mstrDeviceInfo = null;
	/**
	 * Device's Android major version, set in onBind from the platform release string.
	 */
	String mstrCurAndroidMajorVersion = null;
	String mstrNewAndroidMajorVersion = null;
	
	String mstrCheckVersionURL = null;
	private final IBinder mBinder = new UpdateBinder();
	private Thread updateThread = null;
	private Thread checkUpdateThread = null;
	
	/**
	 * Cooperative stop flag shared by both worker threads; it is public, so a bound client can
	 * clear it to cancel.
	 */
	public boolean mThreadStatus = false;
	public boolean mDownloadStop = false;
	public boolean mIsCheckSubUrl = false;
	
    /**
     * Returned from onBind; getService gives the client the running service object itself.
     */
    public class UpdateBinder extends Binder {
    	public UpdateService getService() {
            return UpdateService.this;
        }
    }
    @Override
	public void onCreate() {
	}
    
	@Override
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public IBinder onBind(Intent intent) {
        // The manifest URL and current version come only from the binding Intent, so these fields
        // hold the values of the most recent bind.
        mstrCheckVersionURL = intent.getStringExtra("DOWNLOAD_URL");
       
        // Binding with the URL from the SubUpdateURL resource marks this as the secondary server,
        // which changes the download URL later in onUpdateApk.
        if(mstrCheckVersionURL.compareTo(getResources().getString(R.string.SubUpdateURL)) == 0)
        	mIsCheckSubUrl = true;
        else
        	mIsCheckSubUrl = false;
        	
        mstrCurVersion = intent.getStringExtra("CURRENT_VER");
        mstrCurAndroidMajorVersion = getAndroidMajorVersion();
        // Starts the download thread during the bind itself, so binding alone already begins a
        // check and a possible download.
        updateProcess();
        
        CMLog.d("onBinde - mstrCheckVersionURL  =  ", mstrCheckVersionURL);
        if(mIsCheckSubUrl)
        	CMLog.d("onBinde - mIsCheckSubUrl  =  ", "true");
        else
        	CMLog.d("onBinde - mIsCheckSubUrl  =  ", "false");
            
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		this.mIsCheckSubUrl = false;
		CMLog.d("onUnbind", "onUnbind");	
		
		// Returning true asks the platform to call onRebind, not onBind, for later binds, so the
		// extras above are not read again for those.
		return true;
	}

	@Override
	public void onDestroy() {
	}
	
	/**
	 * Sets mThreadStatus before start so the worker's loops do not treat the new run as cancelled.
	 */
	public void updateProcess(){
		updateThread = new Thread(null, backgroundUpdate, "update_docMaster");
    	mThreadStatus = true;
    	updateThread.start();
    	CMLog.d("checkUpdate", "download start!");
	}
	
	public void checkUpdate(){		
		checkUpdateThread = new Thread(null, runnableCheckUpdate, "check_update_office");
    	mThreadStatus = true;
    	checkUpdateThread.start();
    	CMLog.d("checkUpdate", "Update check start!");
	}
	
	/**
	 * Runs on the update thread and decides between download and status broadcasts using the same
	 * rules as runnableCheckUpdate. Integer.parseInt failures throw NumberFormatException, a
	 * subclass of IllegalArgumentException, so backgroundUpdate reports them as a network error.
	 */
	public void onUpdateApk() throws MalformedURLException, IOException, IllegalArgumentException {
    	String		strCurVersion;
    	HttpURLConnection	conn = null;
    	
    	String returnValue = null;
    	int	nNewVersion 		= 0;
    	int	nCurVersion 		= 0;
    	int	nNewAndroidMajorVersion	= 0;
    	int	nCurAndroidMajorVersion	= 0;
    	
    	// A null result means the request failed, no mobile or Wi-Fi link was up, or nothing set a
    	// version; it leads to the NETWORK_ERROR branch below.
    	returnValue = getVersionCheck(mstrCheckVersionURL);
    	
    	if(mstrNewVersion != null){
    		nNewVersion = Integer.parseInt(mstrNewVersion);
    		strCurVersion = loadCurrentVersion();
    		nCurVersion = Integer.parseInt(strCurVersion);
    	}
    	
    	if(mstrNewAndroidMajorVersion != null){
    		nNewAndroidMajorVersion = Integer.parseInt(mstrNewAndroidMajorVersion);
    		nCurAndroidMajorVersion = Integer.parseInt(mstrCurAndroidMajorVersion);	
    	}
    	
    	if(returnValue != null){
    		// Downloads only when the server gives a nonzero Android major version no higher than
    		// the device's and a larger build number. Example: device "4", server major "4",
    		// server version "2100", current "2050" gives 2100 > 2050, so the download starts.
    		if(nNewAndroidMajorVersion != 0 && nNewAndroidMajorVersion <= nCurAndroidMajorVersion){
    			if((nNewVersion) > nCurVersion){
    				if (mIsCheckSubUrl){
   						try {
   							// For the secondary server the first "doc1" in the download URL
   							// becomes "doc2"; the pattern has no regex metacharacters, so it is
   							// replaced literally.
   							mstrDownloadURL = mstrDownloadURL.replaceFirst("doc1", "doc2");
   						} catch (PatternSyntaxException e) {
   							e.printStackTrace();
   						} catch (NullPointerException e) {
   							e.printStackTrace();
						}
    				}

    				CMLog.d("onUpdateApk() - mstrDownloadURL", mstrDownloadURL);
    				
    				URL url = new URL(mstrDownloadURL);
    				conn = (HttpURLConnection) url.openConnection();
    				conn.setConnectTimeout(30000);
    				conn.setRequestMethod("GET");
    				conn.connect();					
    				
    				makeOfficeDir();
    	            // makeOfficeDir must run first because it sets mTempPath, which this path is
    	            // built on; any earlier file of the same name is removed so bytes are not
    	            // appended to it.
    	            File file = new File(mTempPath+mstrFileName);
    	            
    	            if (file.exists()) {
    	                file.delete();
    	            }
    	            
    	            FileOutputStream fos = new FileOutputStream(file);
    				InputStream is = conn.getInputStream();
    				
    				byte[] buffer = new byte[1024];
    				int len1 = 0;
    				// Copies in 1024-byte chunks and checks the cancel flag before each write, so
    				// a cancel keeps whatever was already written.
    				while ((len1 = is.read(buffer)) > 0){
    					if(mThreadStatus == false) {
    						mDownloadStop = true;
    						break;
    					}
    					fos.write(buffer,0, len1);
    				}
    				
    				fos.close();
    			    			
    				// Cancel wins over the signature check. A file that is not signed like this
    				// app is deleted and reported as NETWORK_ERROR, so only a matching APK is
    				// announced for install.
    				if(mDownloadStop){
    					Intent intent = new Intent(DOCMASTER_USER_CANCEL);
    					this.sendBroadcast(intent);
    				}else if(!isSignedLikeSelf(file)){
    					file.delete();
    					Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
    					this.sendBroadcast(intent);
    				}else{
    					//setting install APK File
    					Intent intent = new Intent(DOCMASTER_DOWNLOAD_COMPLETE);
    					intent.putExtra(APK_FILE_NAME_FOR_INSTALL, mstrFileName);
    					this.sendBroadcast(intent);
 
    				}

    			}
    			else {
    				// Reached when the server build is not newer; a zero build number means no
    				// version came back, which is reported as an error rather than up to date.
    				if (nNewVersion == 0) {
    					// 서버에서 새버전 확인 안해줌.
    					Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
    					this.sendBroadcast(intent);
    				}
    				else {
    					Intent intent = new Intent(DOCMASTER_LATEST_VERSION);
    					this.sendBroadcast(intent);
       				}
    			}
    		}
    		else {
				// Reached when the server's major version is missing or above the device's. For a
				// model absent from the manifest, httpToData sets version "1" and no major, giving
				// 0 and 1 here, so LATEST_VERSION is sent.
				if (nNewAndroidMajorVersion == 0 && nNewVersion == 0) {
					// 안드로이드 메이저 버전과 새버전 모두 확인 안해줌.
					Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
					this.sendBroadcast(intent);
				}
				else {
					Intent intent = new Intent(DOCMASTER_LATEST_VERSION);
					this.sendBroadcast(intent);
				}
    		}
    	}
    	else {
			// Sent when getVersionCheck returned null.
			Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
			this.sendBroadcast(intent);
    	}   
    		
        stopSelf();
    }
	
	
    /**
     * Swallows every exception from httpToData and returns null, which the callers treat as a
     * network error.
     */
    public String getVersionCheck(String strCheckVersionURL){
    	String xmlValue = null;
    	
		try {//인증과 조건없이 웹서버의 xml 정보를 받아온다.
			xmlValue = httpToData(getApplicationContext(), strCheckVersionURL);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return xmlValue;
    }
    
	/**
	 * Parses the manifest into the mstr* fields only when a mobile or Wi-Fi network is connected
	 * and the server answers 200. It returns the mstrNewVersion field as it stands, so that result
	 * also reflects earlier runs. On an exception it closes what it opened and rethrows.
	 */
	public String httpToData(Context context, String strUrl) throws Exception {
	    InputStream	in = null;
		HttpURLConnection conn = null;

	    try {
	    	XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
	        XmlPullParser parser = parserFactory.newPullParser();
	        
	        ConnectivityManager manager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wimac  = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if((mobile != null && mobile.isConnected()) || (wimac != null && wimac.isConnected()))
            {
            	URL url = new URL(strUrl);
            	
            	conn = (HttpURLConnection) url.openConnection();
            	conn.setRequestMethod("GET");
            	conn.connect();
        
            	int  responseCode = conn.getResponseCode();
            	CMLog.d("responseCode", String.valueOf(responseCode));	
            	if (responseCode == HttpURLConnection.HTTP_OK)
            	{
            		in = url.openStream();
            		parser.setInput(in, null);
            		
            		int nState = eXML_NONE;
            		int nEventType = parser.getEventType();

            		// The cancel flag is checked once per parser event, so a cancelled check ends
            		// with partly filled fields and mDownloadStop set.
            		while (nEventType != XmlPullParser.END_DOCUMENT) {
            			if(mThreadStatus == false) {
            				mDownloadStop = true;
            				break;
            			}

            			switch (nEventType) {
            			case XmlPullParser.START_TAG:	    			
            				if (parser.getName().equals("Device")) {
            					nState = eXML_DEVICEINFO;
            					// The first attribute of Device is taken as the model name,
            					// whatever the attribute is called.
            					mstrDeviceInfo = parser.getAttributeValue(0);
            				}else if (parser.getName().equals("Version")) {
            					nState = eXML_VERSION;
            				}else if (parser.getName().equals("DownloadURL")) {
            					nState = eXML_DOWNLOADURL;
            				}else if (parser.getName().equals("FileSize")){
            					nState = eXML_FILESIZE;
            				}else if (parser.getName().equals("FileName")){
            					nState = eXML_FILENAME;
            				}else if (parser.getName().equals("AndroidMajorVersion")){
            					nState = eXML_ANDROIDMAJORVERSION;
            				}
            				break;
            			case XmlPullParser.TEXT:
            				// Text is only stored while inside the Device element matching
            				// Build.MODEL, ignoring case, and only for a tag named in the states
            				// above.
            				if(mstrDeviceInfo != null && mstrDeviceInfo.equalsIgnoreCase(Build.MODEL)){
            					if(nState == eXML_VERSION) //버전정보
            						mstrNewVersion = parser.getText();
            					else if(nState == eXML_DOWNLOADURL) //다운로드 주소
            						mstrDownloadURL = parser.getText();
            					else if(nState == eXML_FILESIZE) //apk file size
            						mstrFileSize = parser.getText();
            					else if(nState == eXML_FILENAME) //apk file name
            						mstrFileName = parser.getText();
            					else if(nState == eXML_ANDROIDMAJORVERSION) //안드로이드 메이저 버전
            						mstrNewAndroidMajorVersion = parser.getText();
            				}else if (mstrNewVersion == null) {//해당 폰이 업데이트 xml에 없는경우 업데이트 해준다
            					// Any text outside the matching device, including whitespace
            					// between tags, sets the version to "1" while it is still null, so
            					// an unlisted model still gets a non-null result; a later matching
            					// entry overwrites it.
            					mstrNewVersion = "1";
            				}
            				break;	
            			case XmlPullParser.END_TAG:
            				// Clearing the state on every end tag keeps text after a closing tag
            				// from being stored in the last field.
            				nState = eXML_NONE;
            				break;
            			default:		    				
            				break;
            			}
            			nEventType = parser.next();
            		}
            		conn.disconnect();
            	}else{
            		conn.disconnect();
            	}
            }	
            
            return mstrNewVersion;
	    } catch (Exception e ) {
	    	try {
	    		if (conn != null) conn.disconnect();
	    		if (in  != null) in.close();
	    	} catch (Exception e1) { }
	    	throw e;
	    }
	}
	
	
	/**
	 * Copies one byte at a time until end of stream or until mThreadStatus is cleared, which sets
	 * mDownloadStop; a null input instead broadcasts FILE_WRITE_ERROR and stops the service.
	 */
	public void writeFile(InputStream in, OutputStream os) throws IOException {
		Intent intent;
		
		if(in != null)
		{
			while(true) 
			{
				int temp = in.read();
				if(temp == -1) {
					break;
				}
				else if(mThreadStatus == false) 
				{
					mDownloadStop = true;
					break;
				}
				else 
				{
					os.write(temp);
				}			
			}
			os.flush();
		}
		else
		{
			intent = new Intent(DOCMASTER_FILE_WRITE_ERROR);
			this.sendBroadcast(intent);
			this.stopSelf();
		}
	}
	
	/**
	 * Body of the thread started by updateProcess. Each caught exception becomes NETWORK_ERROR
	 * followed by stopSelf.
	 */
	private Runnable backgroundUpdate = new Runnable() 
	{
		
		@Override
		public void run() 
		{
			try {	
				onUpdateApk();
			} catch (MalformedURLException e) {
				Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
				UpdateService.this.sendBroadcast(intent);
				UpdateService.this.stopSelf();
				
			} catch (IOException e) {
				Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
				UpdateService.this.sendBroadcast(intent);
				UpdateService.this.stopSelf();
				e.printStackTrace();
				
			} catch (IllegalArgumentException e) {
				Intent intent = new Intent(DOCMASTER_NETWORK_ERROR);
				UpdateService.this.sendBroadcast(intent);
				UpdateService.this.stopSelf();
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * Returns the first four-digit run in the current version, or null if there is none. Example:
	 * "x.2050.y" gives "2050".
	 */
	public String loadCurrentVersion() {
		
		String returnVersion = null;	
		Matcher matcher = parseVersion.matcher(mstrCurVersion);
		
		if(matcher.find()){
			returnVersion = matcher.group();
		}
		
		return returnVersion; 
	}
	
	/**
	 * Only a four-character string is converted: the digit at index 0 times ten plus the digit at
	 * index 2, so "1234" gives 1*10 + 3 = 13. Anything else gives 0.
	 */
	public int convertVersion(String rawVersion) {
		
		int nRawVersion = 0;
		
		if(rawVersion != null && rawVersion.length() == 4)
			nRawVersion = (Integer.parseInt(rawVersion.substring(0, 1)) * 10) + Integer.parseInt(rawVersion.substring(2, 3));

		return nRawVersion;
	}
	
	/**
	 * Check-only counterpart of onUpdateApk, started by checkUpdate. It applies the same version
	 * rules but sends UPDATE_AVAILABE instead of downloading, and logs all fields before and after
	 * the fetch.
	 */
	private Runnable runnableCheckUpdate = new Runnable() 
	{		
		@Override
		public void run() 
		{
			CMLog.d("getVersionCheck", "before----------------------------");
			CMLog.d("mstrCurVersion  =  ", mstrCurVersion);	
			CMLog.d("mstrNewVersion  =  ", mstrNewVersion);
	    	CMLog.d("mstrDownloadURL  =  ", mstrDownloadURL);
	    	CMLog.d("mstrFileName  =  ", mstrFileName);
	    	CMLog.d("mstrFileSize  =  ", mstrFileSize);
	    	CMLog.d("mstrDeviceInfo  =  ", mstrDeviceInfo);
	    	CMLog.d("mstrCurAndroidMajorVersion = ", mstrCurAndroidMajorVersion);
	    	CMLog.d("mstrNewAndroidMajorVersion = ", mstrNewAndroidMajorVersion);
	    	CMLog.d("mstrNewAndroidMajorVersion", "before----------------------------");
	    	String returnValue = null;
			String strCurVersion;
			int	nNewVersion 		= 0;
			int	nCurVersion 		= 0;
			int	nNewAndroidMajorVersion	= 0;
			int	nCurAndroidMajorVersion	= 0;			
			Intent intent = null;

			returnValue = getVersionCheck(mstrCheckVersionURL);
			
			CMLog.d("getVersionCheck", "after----------------------------");
			CMLog.d("mstrCurVersion  =  ", mstrCurVersion);	
			CMLog.d("mstrNewVersion  =  ", mstrNewVersion);
	    	CMLog.d("mstrDownloadURL  =  ", mstrDownloadURL);
	    	CMLog.d("mstrFileName  =  ", mstrFileName);
	    	CMLog.d("mstrFileSize  =  ", mstrFileSize);
	    	CMLog.d("mstrDeviceInfo  =  ", mstrDeviceInfo);
	    	CMLog.d("mstrCurAndroidMajorVersion = ", mstrCurAndroidMajorVersion);
	    	CMLog.d("mstrNewAndroidMajorVersion = ", mstrNewAndroidMajorVersion);
	    	CMLog.d("mstrNewAndroidMajorVersion", "after----------------------------");
	    	
			if(mstrNewVersion != null) {//version정보가 null일때 처리
				
				nNewVersion = Integer.parseInt(mstrNewVersion);
				strCurVersion = loadCurrentVersion();
				nCurVersion = Integer.parseInt(strCurVersion);
			}

			if(mstrNewAndroidMajorVersion != null) {
				
				nNewAndroidMajorVersion = Integer.parseInt(mstrNewAndroidMajorVersion);
				nCurAndroidMajorVersion = Integer.parseInt(mstrCurAndroidMajorVersion );
			}

			if(returnValue != null){
				
				if(nNewAndroidMajorVersion != 0 && nNewAndroidMajorVersion <= nCurAndroidMajorVersion){
					
  					if((nNewVersion) > nCurVersion){ 						
						
						// A cancel during parsing is reported as USER_CANCEL even if a newer
						// version was found.
						if(mDownloadStop)
							intent = new Intent(DOCMASTER_USER_CANCEL); 
						else
							intent = new Intent(DOCMASTER_UPDATE_AVAILABE); 
					}
  					else {
  						//서버에서 새버전 확인 안해줌.
						if (nNewVersion == 0) intent = new Intent(DOCMASTER_NETWORK_ERROR);
  						// 최신버전 사용중. 확인 메시지 출력.
						else intent = new Intent(DOCMASTER_LATEST_VERSION);
					}
  				}
				else {
					//안드로이드 메이저 버전과 새버전 모두 확인 안해줌.
					if (nNewAndroidMajorVersion == 0 && nNewVersion == 0)intent = new Intent(DOCMASTER_NETWORK_ERROR);
					// 최신버전이거나 이하버전 사용중.
					else intent = new Intent(DOCMASTER_LATEST_VERSION);
				
				}
			}
			else{
				intent = new Intent(DOCMASTER_NETWORK_ERROR);
			}
			
			CMLog.d("sendBroadcast(intent) = ", intent.getAction().toString());	
			// Each branch above assigns an intent, so exactly one broadcast is sent before the
			// service stops.
			UpdateService.this.sendBroadcast(intent);				
	        UpdateService.this.stopSelf();
	   	}
	};
			
	/**
	 * Stores the directory path returned by FileUtils.makeDirectory in mRootPath.
	 */
	protected void makeRootDir()
	{
		if("/mnt/sdcard/.polarisOffice/".length() > 0)
		{
			mRootPath = FileUtils.makeDirectory("/mnt/sdcard/.polarisOffice/", true, UpdateService.this);
		}
	}
	
	/**
	 * Sets mTempPath to the path from FileUtils.createCustomPath after making the root folder;
	 * onUpdateApk joins it directly to the file name.
	 */
	protected void makeOfficeDir()
	{	
		mTempPath = null;
		makeRootDir();
		
		mTempPath = FileUtils.createCustomPath("/mnt/sdcard/.polarisOffice/polarisTemp", "polarisTemp",
												"/mnt/sdcard/.polarisOffice/polarisTemp", UpdateService.this);
		
	}
	
	/**
	 * Accepts the archive only if it declares this app's package name and its signature array
	 * equals the installed app's, element by element and in order. An unreadable archive or
	 * missing signatures give false.
	 */
	private boolean isSignedLikeSelf(File apk) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo mine = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			PackageInfo other = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (other == null || other.signatures == null || mine.signatures == null)
				return false;
			return getPackageName().equals(other.packageName) && Arrays.equals(mine.signatures, other.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * Takes the text before the first dot of the release string, so "4.4.2" gives "4".
	 */
	private String getAndroidMajorVersion(){   
		
		String versionName = android.os.Build.VERSION.RELEASE;
		String[] MajorNumber = versionName.split("\\.");
		
		if(MajorNumber.length != 0)
			return MajorNumber[0];
		
		return null;
	}
}
