/*
 * Runs a Google Plus sign-in for an activity and reports the outcome through an
 * ILoginResultCallback. login builds a GoogleApiClient once and connects it. On connection, an
 * AsyncTask reads the account name, display name, photo and an OAuth token, stores them in
 * PoLinkLoginSetupData, reports success and disconnects. A connection failure with a resolution
 * opens a resolution screen, and a recoverable token error opens an authorization screen. Both
 * return through onActivityResult, which reconnects on RESULT_OK and otherwise disconnects,
 * reporting an error only when mAwaitingResult shows this class opened that screen.
 */
package com.privenex.service.sns;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.privenex.CommonContext;
import com.privenex.service.data.GooglePlusUserInfo;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.util.DeviceUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class GooglePlusHelper implements SnsHelper {

	private Activity activity;
	private GoogleApiClient mGoogleApiClient;
	private ConnectionResult mConnectionResult;
	
	/**
	 * These request codes start the screens and are matched again in onActivityResult, so changing
	 * one value here changes both.
	 */
	private final int REQUEST_CODE_RESOLVE_ERR = 9000;
	private final int REQUEST_ACCOUNT_PICKER = 2;
    private final int REQUEST_AUTHORIZATION = 11;
	
	private ILoginResultCallback loginCallback;
	// Set while a resolution or authorization screen started here is open. The activity passes
	// every result to onActivityResult and uses request code 11 for its e-mail login screen too.
	private volatile boolean mAwaitingResult = false;
	
	/**
	 * The activity launches the resolution and authorization screens and is the context for
	 * getToken; init does no further setup.
	 */
	public GooglePlusHelper(Activity activity, ILoginResultCallback loginCallback) {
        this.activity = activity;
		this.loginCallback = loginCallback;
	}
	
	@Override
	public SnsHelper init() {
		return this;
	}

	@Override
	public void login() {
		
		// The client is built lazily and then reused. The disconnect helpers null it only when it
		// was connected, so the next login builds a fresh client.
		if(mGoogleApiClient == null){
			
			Plus.PlusOptions plusOptions = new Plus.PlusOptions.Builder()
			.addActivityTypes("http://schemas.google.com/AddActivity",
		          "http://schemas.google.com/BuyActivity")
			.build();
	
			mGoogleApiClient = new GoogleApiClient.Builder(CommonContext.getApplicationContext())
			.addApi(Plus.API, plusOptions)
			.addScope(Plus.SCOPE_PLUS_LOGIN)
			.addScope(Plus.SCOPE_PLUS_PROFILE)
			.addConnectionCallbacks(connectionCallbacks)
			.addOnConnectionFailedListener(connectionFailedListener)
			.build();
			Log.i("JIDOGOON", "connectGooglePlus() - mGoogleApiClient built = " + mGoogleApiClient);
		}
		
		Log.i("JIDOGOON", "connectGooglePlus() - mGoogleApiClient.connect()");
		// connect answers asynchronously through connectionCallbacks on success or
		// connectionFailedListener on failure.
		mGoogleApiClient.connect();
		
	}

	@Override
	public void logout() {
				
		// logout revokes access and invalidates the stored token, while disconnect only clears the
		// default account.
		clearGooglePlusConnection();
		
	}

	@Override
	public void connect() {
		
	}
	
	@Override
	public void disconnect() {
		disconnectGooglePlusConnection();		
	}


	@Override
	public void share(Object extra) {}

	
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		
		String strRequestCode = requestCode + "";
		if(requestCode == REQUEST_CODE_RESOLVE_ERR){
			strRequestCode = "REQUEST_CODE_RESOLVE_ERR";
		}else if(requestCode == REQUEST_AUTHORIZATION){
			strRequestCode = "REQUEST_AUTHORIZATION";
		}
		
		String strResultCode = responseCode + "";
		if(responseCode == Activity.RESULT_OK){
			strResultCode = "RESULT_OK";
		}
		Log.i("JIDOGOON", "onActivityResult, requestCode = "+ strRequestCode +", resultCode = " + strResultCode +", intent = " + intent);
		// Code 11 arriving from the activity's own e-mail login screen, with no screen pending
		// here, gives false, so no error callback fires for a result this class did not ask for.
		boolean bAwaited = mAwaitingResult && (requestCode == REQUEST_CODE_RESOLVE_ERR || requestCode == REQUEST_AUTHORIZATION);
		if(bAwaited) mAwaitingResult = false;
		
		if (requestCode == REQUEST_CODE_RESOLVE_ERR && responseCode == Activity.RESULT_OK) {

			Log.i("JIDOGOON", "onActivityResult [REQUEST_CODE_RESOLVE_ERR] mGoogleApiClient = " + mGoogleApiClient);
			
			// The earlier failure is settled once the user has resolved it, so the stored result
			// is dropped before reconnecting.
			mConnectionResult = null;
			
			if(mGoogleApiClient != null){
				Log.i("JIDOGOON", "onActivityResult [REQUEST_CODE_RESOLVE_ERR] mGoogleApiClient.connect();");
				mGoogleApiClient.connect();
			}else{
				Log.i("JIDOGOON", "onActivityResult [REQUEST_CODE_RESOLVE_ERR] connectGooglePlus();");
				login();
			}
			
		}else if(requestCode == REQUEST_AUTHORIZATION && responseCode == Activity.RESULT_OK){
			
			Log.i("JIDOGOON", "onActivityResult [REQUEST_AUTHORIZATION] mGoogleApiClient = " + mGoogleApiClient);
			if(mGoogleApiClient != null){
				
				Log.i("JIDOGOON", "onActivityResult [REQUEST_AUTHORIZATION] mGoogleApiClient.connect()");
				
				// On Lollipop or later the client is torn down and login builds a new one instead
				// of reconnecting. If the client is not connected, disconnectGooglePlusConnection
				// leaves it in place and login reuses it.
				if(DeviceUtil.checkEnableVersion(Build.VERSION_CODES.LOLLIPOP)){
					
					disconnectGooglePlusConnection();
					login();
					
				}else{
					mGoogleApiClient.connect();
				}
				
			}else{
				Log.i("JIDOGOON", "onActivityResult [REQUEST_AUTHORIZATION] connectGooglePlus();");
				login();
			}
			
		}else{
			// A cancelled screen, or any other request code, disconnects. The callback hears of it
			// only when this class was waiting on that screen.
			disconnectGooglePlusConnection();
			if(bAwaited){
				loginCallback.onError(ErrorType.NATIVE);
			}
			
		}
	}
	
	
	
	GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {

		@Override
		public void onConnectionSuspended(int arg0) {
			Log.i("JIDOGOON", "Google+ onConnectionSuspended()");
		}


		@Override
		public void onConnected(Bundle connectionHint) {
			Log.i("JIDOGOON", "Google+ onConnected()");
			
			// GoogleAuthUtil.getToken blocks, so the profile and token are read on a background
			// task.
			new GooglePlusAccessTokenGetter().execute();
			
			
		}
	};

	
	GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {

		@Override
		public void onConnectionFailed(ConnectionResult result) {
			
			Log.i("JIDOGOON", "Google+ onConnectionFailed()");
			
			// If a resolution exists, the user is sent to fix the failure and the flow continues
			// in onActivityResult with code 9000.
			if (result.hasResolution()) {

				try{
					Log.i("JIDOGOON", "Google+ onConnectionFailed()- TRY result.startResolutionForResult(this, REQUEST_CODE_RESOLVE_ERR);");
					result.startResolutionForResult(activity, REQUEST_CODE_RESOLVE_ERR);
					// The flag is set only after the screen has started. If starting it throws,
					// the catch retries connect and the flag stays false.
					mAwaitingResult = true;
					
				}catch(IntentSender.SendIntentException e){
					Log.i("JIDOGOON", "Google+ onConnectionFailed()- CATCH");
					
					mGoogleApiClient.connect();
				}

			} else {
				
				// With no resolution, the error is reported at once and the Play services error
				// dialog is shown with request code 0, which onActivityResult does not recognise.
				loginCallback.onError(ErrorType.NATIVE);
				
				Log.i("JIDOGOON", "Google+ getErrorDialog()");
				GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), activity, 0).show();
			}
	 
			// The result is kept even after a resolution starts, and is cleared only by a
			// successful resolution in onActivityResult.
			mConnectionResult = result;
		}

		
	};
	
	
	/**
	 * Clears the default account and disconnects, but only a connected client is dropped.
	 */
	private void disconnectGooglePlusConnection(){
		
		if( mGoogleApiClient != null && mGoogleApiClient.isConnected() ){
        	Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            
            mGoogleApiClient = null;
        }
	}
	
	/**
	 * Returns true only when a connected client was revoked and the token saved in
	 * PoLinkLoginSetupData was invalidated.
	 */
	private boolean clearGooglePlusConnection()
	{
		Log.i("JIDOGOON", "clearGooglePlusConnection()");
		
		if( mGoogleApiClient != null && mGoogleApiClient.isConnected() )
        {	
        	Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);                  
            Plus.AccountApi.revokeAccessAndDisconnect(mGoogleApiClient);            
            
            mGoogleApiClient = null;
            
    		GoogleAuthUtil.invalidateToken(CommonContext.getApplicationContext(), PoLinkLoginSetupData.getInstance().getGooglePlusUserInfo().getPlusAccessToken());
    		
            return true;
        }   
        
        return false;
		
	}
	
	
	// Reads the account info and access token off the main thread.
	private class GooglePlusAccessTokenGetter extends AsyncTask<Void, Void, GooglePlusUserInfo>{

		/**
		 * Each onConnected creates a new task, so this starts null and the profile is read again
		 * every time.
		 */
		GooglePlusUserInfo mGooglePlusUserInfo = null;
		/**
		 * Marks a hard failure, which onPostExecute reports. It tells that case apart from a
		 * started authorization, since both return null.
		 */
		boolean mFailed = false;
		
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
		}
		
		
		@Override
		protected GooglePlusUserInfo doInBackground(Void... params) {
			
			try {

				
				if(mGooglePlusUserInfo == null){
					mGooglePlusUserInfo = new GooglePlusUserInfo();

					//계정(email) 정보
					mGooglePlusUserInfo.setPlusUserEmail(Plus.AccountApi.getAccountName(mGoogleApiClient));

					//이름(닉네임) 정보
					mGooglePlusUserInfo.setPlusUserName(Plus.PeopleApi.getCurrentPerson(mGoogleApiClient).getDisplayName());

					//사진 정보
					mGooglePlusUserInfo.setPlusUserPhoto(Plus.PeopleApi.getCurrentPerson(mGoogleApiClient).getImage());
				}
				
				Log.i("JIDOGOON", "GooglePlusUserInfo.doInBackground mGooglePlusUserInfo = " + mGooglePlusUserInfo);
				
				final List<String> SCOPES = Arrays.asList(
						"https://www.googleapis.com/auth/plus.login", 
						"https://www.googleapis.com/auth/plus.profile.emails.read", 
						"https://www.google.com/m8/feeds/", 
						"https://www.googleapis.com/auth/userinfo.email", 
						"https://www.googleapis.com/auth/userinfo.profile");

				// The scope is "oauth2:" followed by the five scope URLs joined by single spaces.
				String SCOPE = String.format("oauth2:%s", TextUtils.join(" ", SCOPES));

				String accessToken = GoogleAuthUtil.getToken(activity, Plus.AccountApi.getAccountName(mGoogleApiClient), SCOPE);
				
				mGooglePlusUserInfo.setPlusAccessToken(accessToken);

				
				
				return mGooglePlusUserInfo;
				
			}catch (UserRecoverableAuthException e){
				
				// The user must grant consent, so the authorization screen is started with code
				// 11. mFailed stays false, so onPostExecute reports nothing and the flow resumes
				// in onActivityResult.
				Intent i = e.getIntent();
				if(i != null){
					Log.i("JIDOGOON", "GooglePlusUserInfo.doInBackground REQUEST_AUTHORIZATION (UserRecoverableAuthException)");
					activity.startActivityForResult(i, REQUEST_AUTHORIZATION);
					mAwaitingResult = true;
				}
			
			}catch (IOException e) {
				e.printStackTrace();
				mFailed = true;
			} catch (GoogleAuthException e) {
				e.printStackTrace();
				mFailed = true;
			} catch (Exception e) {
				e.printStackTrace();
				mFailed = true;
			}
			
			// Every failure path ends here with null. Errors other than a started authorization
			// are reported to loginCallback from onPostExecute.
			return null;
		}
		
		
		
		@Override
		protected void onPostExecute(GooglePlusUserInfo googlePlusUserInfo) {
			super.onPostExecute(googlePlusUserInfo);
			
			Log.i("JIDOGOON", "GooglePlusUserInfo.onPostExecute() googlePlusUserInfo = " + googlePlusUserInfo);
			
			
			// Success needs both the info and a token. Only then is the user info published and
			// the client released.
			if(googlePlusUserInfo != null && googlePlusUserInfo.getPlusAccessToken() != null){
				
				PoLinkLoginSetupData.getInstance().setGooglePlusUserInfo(googlePlusUserInfo);
				loginCallback.onSuccess();
				
				disconnectGooglePlusConnection();
			}else if(mFailed){
				loginCallback.onError(ErrorType.NATIVE);
			}
		}
	}

	
	
}
