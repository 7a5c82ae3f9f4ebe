/*
 * Sends a device registration form to a server and turns its reply into an integer result code,
 * and can also run a blocking check that a URL is reachable. Callers fill in the setters, attach a
 * SyncNetworkingStep with setSyncher, and then call either connectNetwork or
 * SyncConnectNetworkCheck. connectNetwork starts a RegistrWorker thread, while
 * SyncConnectNetworkCheck runs ConntectCheck on the calling thread. Both paths write mResult (the
 * check also writes mConnect) and then call yourTurn on the syncher. A thread waiting in waitTurn
 * then resumes and can read getResult or getConnectNetwork. Only one registration worker is
 * tracked at a time, and installing a new one interrupts the previous one.
 */
package com.privenex.common.register;

import com.privenex.common.util.CMLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;

public class RegisterNetworkConnect
{
	/**
	 * The registration thread currently tracked; it is read and replaced only inside the
	 * synchronized methods, and is interrupted when replaced or stopped.
	 */
	private RegistrWorker	mWorker			= null;
	private boolean			mConnect		= false;
	/**
	 * Signalled at the end of every check and registration, and by Stop; when it is null, nobody
	 * is signalled.
	 */
	private SyncNetworkingStep mNs 			= null;
	// Send Regiestration Query
	private String			mUserName		= null;
	private String			mEmail			= null;
	private String			mUrl			= null;
	private String			mLocale			= null;
	private String			mTimezone		= null;
	private String			mIMEI			= null;
	private String			mBrand			= null;
	private String			mDevice			= null;
	private String			mModel			= null;
	private String			mOSVer			= null;
	/**
	 * Result code: 0 before any outcome, 1 for an OK reply, 2 when the reachability check fails, 3
	 * to 15 for the recognised ERROR replies, 16 for any other reply, and 17 when the request
	 * throws.
	 */
	public int				mResult			= 0;

	public RegisterNetworkConnect()
	{
		initialize();
	}

	private void initialize()
	{
		mWorker		= null;
		mConnect	= false;
		// Set Default Info
		mUserName=null;
		mEmail=null;
		mUrl=null;
		mLocale=null;
		mTimezone=null;
		mIMEI=null;
		mBrand=null;
		mDevice=null;
		mModel=null;
		mOSVer=null;
		// Set Result
		mResult=0;
	}

	public void setUserName(String value) 	{ mUserName = value;}
	public void setEmail(String value) {mEmail = value;	}
	public void setLocale(String value) {mLocale = value;	}
	public void setTimeZone(String value) {mTimezone = value;	}
	public void setIMEI(String value) {mIMEI = value;	}
	public void setBrand(String value) {mBrand = value;	}
	public void setDevice(String value) {mDevice = value;	}
	public void setModel(String value) {mModel = value;	}
	public void setOSVer(String value) {mOSVer = value;	}
	
	public int getResult(){ return mResult; }
	public boolean getConnectNetwork() 
	{
		return mConnect;
	}
	
	/**
	 * Releases a waiter even though no result was produced; setSyncher must have been called
	 * first.
	 */
	public void Stop() {
		stopCurrentWorker();
		mNs.yourTurn(true);
	}    
	    

	public void setSyncher(SyncNetworkingStep ns)
	{
		mNs = ns;
	}
	
	
	/**
	 * Runs synchronously, unlike connectNetwork: the caller blocks until the connection attempt
	 * finishes or times out.
	 */
	public void SyncConnectNetworkCheck(String url) {
		ConntectCheck worker = new ConntectCheck(url.toString());
		worker.run();
	}
	
	public synchronized void stopCurrentWorker()
	{
		if (mWorker != null)
		{
			mWorker.interrupt();
			mWorker = null;
		}
	}

	/**
	 * Interrupting the old worker only asks it to stop; it is not joined here.
	 */
	public synchronized void setCurrentWorker(RegistrWorker registrWorker)
	{
		if (mWorker != null)
			mWorker.interrupt();
		mWorker = registrWorker;
	}

	public synchronized boolean isCurrentWorker()
	{
		return (mWorker != null);
	}

	public synchronized boolean isCurrentWorker(RegistrWorker registrWorker)
	{
		return (mWorker == registrWorker);
	}

	public void connectNetwork(final String url) {
		// The RegistrWorker constructor stores url in the shared mUrl field, which run reads when
		// it builds the POST.
		RegistrWorker worker = new RegistrWorker(url.toString());
		setCurrentWorker(worker);
		worker.start();
	}
	
	class ConntectCheck {
		String testUrl = null;
		ConntectCheck(final String url) {
			// Cleared at construction so that a failed check does not leave an earlier success
			// visible.
			mConnect = false;
			testUrl = url;
		}
		
		public void run()
		{
			try {
				CMLog.i("DocMaster", "[ConntectCheck] Start!!!!!!!!!!!!");				
		        URL url = new URL(testUrl);
		        URLConnection urlConn = url.openConnection();
		        // Only the connect phase is bounded, to 10 seconds; nothing is read from the
		        // connection.
		        urlConn.setConnectTimeout(10000);
		        urlConn.connect();

		        CMLog.i("DocMaster", "[ConntectCheck] Network Connect Success!!!!!!!!!!");				
		        // Success leaves mResult unchanged; only a failure writes 2.
		        mConnect = true;	
		        
		    } catch (Exception e) {
				CMLog.i("DocMaster", "[ConntectCheck] Network Error Fail!!!!!!!!!!!");				
				mResult = 2;
		    	mConnect = false;
		    }
			// Signalled after both success and failure, so a waiter in waitTurn is released either
			// way.
			if (mNs != null) {
				CMLog.i("DocMaster", "[ConntectCheck] mNs.yourTurn(true);!!!!!!!!!!!");				
				mNs.yourTurn(true);
			}
				
		}
	}
	
	
	private class RegistrWorker extends Thread {
			
		public RegistrWorker(final String url)
		{			
			mUrl = url;
		}

		@Override
		public void run()
		{
			int nRet = 0;
			try {
				CMLog.i("DocMaster","[RegisterNetworkConnect] Start");
				// For example, brand b, device d, model m and OS version 9 give
				// b/brand;d/device;m/model;Android/os;9/os_version, and any unset field appears as
				// null.
				String strInfo = mBrand + "/brand;" +
						mDevice + "/device;" + mModel + "/model;Android/os;" + mOSVer + "/os_version";

				HttpClient httpClient = new DefaultHttpClient();
				// Turns off Expect: 100-continue, so the form body is sent with the headers
				// instead of after the server's go-ahead.
				httpClient.getParams().setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
			    // Connect and socket-read timeouts are 5 seconds each; exceeding either throws,
			    // which ends in result 17.
			    httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, new Integer(5000)); 
			    httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(5000)); 
				HttpPost httppost = new HttpPost(mUrl); 

				List<NameValuePair> lnvps = new ArrayList<NameValuePair>(); 
				lnvps.add(new BasicNameValuePair("username", mUserName)); 
		        lnvps.add(new BasicNameValuePair("email", mEmail));
		        lnvps.add(new BasicNameValuePair("locale", mLocale)); 
		        lnvps.add(new BasicNameValuePair("timezone", mTimezone)); 
		        lnvps.add(new BasicNameValuePair("kfield", mIMEI)); 
		        lnvps.add(new BasicNameValuePair("info", strInfo)); 
		        
				// Sends the six pairs as an application/x-www-form-urlencoded body in UTF-8.
				UrlEncodedFormEntity entityReq = new UrlEncodedFormEntity( lnvps, HTTP.UTF_8);
		        httppost.setEntity(entityReq); 
		         
		        HttpResponse responsePost = httpClient.execute(httppost); 
				
		        BufferedReader reader = new BufferedReader(new InputStreamReader(responsePost.getEntity().getContent()));
		        // Only the first line of the reply is compared; anything after it is ignored.
		        String Response = reader.readLine();
		        reader.close();
		        CMLog.i("DocMaster", "[RegisterNetworkConnect] Result = " + Response);
		        // Map the server reply to a result code
		        if (Response.compareTo("OK") == 0)	// 정상
		        	nRet = 1;
		        else if (Response.compareTo("ERROR=100") == 0)
		        	nRet = 3;
		        else if (Response.compareTo("ERROR=101") == 0)
		        	nRet = 4;
		        else if (Response.compareTo("ERROR=110") == 0)
		        	nRet = 5;
		        else if (Response.compareTo("ERROR=111") == 0)
		        	nRet = 6;
		        else if (Response.compareTo("ERROR=112") == 0)
		        	nRet = 7;
		        else if (Response.compareTo("ERROR=200") == 0)
		        	nRet = 8;
		        else if (Response.compareTo("ERROR=201") == 0)
		        	nRet = 9;
		        else if (Response.compareTo("ERROR=210") == 0)
		        	nRet = 10;
		        else if (Response.compareTo("ERROR=211") == 0)
		        	nRet = 11;
		        else if (Response.compareTo("ERROR=220") == 0)
		        	nRet = 12;
		        else if (Response.compareTo("ERROR=221") == 0)
		        	nRet = 13;
		        else if (Response.compareTo("ERROR=300") == 0)
		        	nRet = 14;
		        else if (Response.compareTo("ERROR=500") == 0)
		        	nRet = 15;
		        else 
		        	nRet = 16;
		    } catch(Exception e) {
		    	String strErr = e.getMessage();
		    	CMLog.i("DocMaster", "[RegisterNetworkConnect] Errer : " + strErr);
		    	// Any exception, including a timeout or a failed read of the reply, maps to 17.
		    	nRet = 17;
		    }    
			// Written once at the end, before the syncher is signalled, so the waiter reads the
			// final code; for example, a reply of ERROR=110 gives 5 and an unrecognised reply
			// gives 16.
			mResult = nRet;
			if (mNs != null)
				mNs.yourTurn(true);
				
		}
	}
}
