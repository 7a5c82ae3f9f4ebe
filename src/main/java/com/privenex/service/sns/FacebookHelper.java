/*
 * Wraps the Facebook SDK for sign-in and link sharing behind the SnsHelper interface. init must
 * run first: it initializes the SDK with the app id from PoLinkLoginSetupData and returns null
 * when that id is empty. login registers a callback on the shared LoginManager, logs out and then
 * requests public_profile and email. On success, a background task fetches the user from the Graph
 * API, stores the result in PoLinkLoginSetupData and notifies the login callback. share opens a
 * ShareDialog for a ShareContentsInfo, and both flows finish only when the host activity forwards
 * its results to onActivityResult.
 */
package com.privenex.service.sns;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.privenex.CommonContext;
import com.privenex.office.link.R;
import com.privenex.service.data.PoLinkLoginSetupData;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookHelper implements SnsHelper {

    /**
     * A single CallbackManager collects both login and share results, and it delivers them only
     * when onActivityResult is fed the activity's results.
     */
    private CallbackManager callbackManager;
    private ILoginResultCallback loginCallback;
    private Activity activity;
    private IShareResultCallback shareCallback;


    /**
     * Sets only the login callback; use this constructor for login and logout, and the other one
     * for share.
     */
    public FacebookHelper(Activity activity, ILoginResultCallback loginCallback){
        callbackManager = CallbackManager.Factory.create();
        this.activity = activity;
        this.loginCallback = loginCallback;
    }


    public FacebookHelper(Activity activity, IShareResultCallback shareCallback){
        callbackManager = CallbackManager.Factory.create();
        this.activity = activity;
        this.shareCallback = shareCallback;
    }

    @Override
    public SnsHelper init() {
        
        /*
        *  페이스북 SDK를 초기화를 수행한다.
        */
        SnsHelper thisObj = this;
        // If the SDK is already initialized, the app id is not checked again and this instance is
        // returned.
        if (!FacebookSdk.isInitialized()) {
            String appId = PoLinkLoginSetupData.getInstance().getFacebookAppId();
            if (TextUtils.isEmpty(appId)) {
                Log.i("FacebookHelper", "Facebook App Id is NULL");
                // 앱 아이디 정보가 없으면 실패로 처리한다.
                thisObj = null;
            } else {
                FacebookSdk.sdkInitialize(CommonContext.getApplicationContext());
                FacebookSdk.setApplicationId(appId);
            }
        }
        // Callers receive null on failure, so a null check on the result tells whether the SDK can
        // be used.
        return thisObj;
    }
    
    
    /**
     * Requests read permissions only; email matters because a profile without one is later
     * reported as an ETC error.
     */
    private void performLogin(LoginManager loginManager) {
        
        /*
        *  페이스북 로그인을 수행한다.
        */
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    
    /**
     * With confirmLogout true, logout happens only when the user taps the positive button; both
     * callers in this class pass false.
     */
    private void performLogout(LoginManager loginManager, boolean confirmLogout) {
        
        /*
        *  페이스북 로그아웃을 수행한다.
        */
        if (confirmLogout) {
            showLogoutDlg();
        } else {
            loginManager.logOut();
        }
    }

    
    private void showLogoutDlg() {
        
        /*
        *  로그아웃 수행 전 확인을 위해 확인 창을 보여준다.
        */
        String logout = activity.getString(R.string.com_facebook_loginview_log_out_action);
        String cancel = activity.getString(R.string.com_facebook_loginview_cancel_action);
        String message;
        // Uses the logged-in-as text formatted with the cached profile name when there is one, and
        // the generic Facebook text otherwise.
        Profile profile = Profile.getCurrentProfile();
        if (profile != null && profile.getName() != null) {
            message = String.format(activity.getString(R.string.com_facebook_loginview_logged_in_as),
                    profile.getName());
        } else {
            message = activity.getString(R.string.com_facebook_loginview_logged_in_using_facebook);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setCancelable(true)
                .setNegativeButton(cancel, null)
                .setPositiveButton(logout, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        LoginManager.getInstance().logOut();
                    }
                });
        builder.create().show();
    }

    
    public static class ShareContentsInfo {
        
        /*
        *  페이스 북으로 공유된 내용에 대한 정보 값들을 정의한다.
        */
        
        private String mAppId = null;
        private String mCaption = null;
        private String mImageUrl = null;
        private String mDescription = null;
        private String mLink = null;
        
        public ShareContentsInfo(String appId, String caption, String imageUrl, String description, String link){
            mAppId = appId;
            mCaption = caption;
            mImageUrl = imageUrl;
            mDescription = description;
            mLink = link;
        }
    }

    
    /**
     * Delivered through callbackManager after the login screen returns. onSuccess moves the work
     * into an AsyncTask because executeAndWait blocks on the network.
     */
    private FacebookCallback<LoginResult> loginResultCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            /*
            *  1. 그래프 리퀘스트를 페이스북에 요청해서 결과를 받아 파싱한다.
            *  2. 결과를 콜백으로 포워딩한다.
            */
            new AsyncTask<LoginResult, Void, Void>() {
                // Runs on THREAD_POOL_EXECUTOR, so loginCallback is invoked on that worker thread,
                // not the UI thread. Any exception becomes a NATIVE error.
                @Override
                protected Void doInBackground(LoginResult... params) {
                    try {
                        LoginResult loginResult = params[0];
                        GraphRequest request = getGraphRequest(loginResult);
                        GraphResponse response = request.executeAndWait();
                        // A Graph API error counts as NATIVE, the same as an SDK failure, while
                        // missing user data below counts as ETC.
                        if (response.getError() != null) {
                            loginCallback.onError( ErrorType.NATIVE);
                            return null;
                        }
                        PoLinkLoginSetupData.FacebookUserInfo facebookUserInfo = makeFacebookUserInfo(response, params[0]);
                        if (facebookUserInfo == null) {
                            loginCallback.onError( ErrorType.ETC);
                            return null;
                        }
                        // The user info is stored in the singleton before onSuccess fires, so the
                        // callback can read it from there.
                        PoLinkLoginSetupData.getInstance().setFacebookUserInfo(facebookUserInfo);
                        loginCallback.onSuccess();
                    } catch (Exception e) {
                        loginCallback.onError( ErrorType.NATIVE );
                        e.printStackTrace();
                    }
                    return null;
                }

                @NonNull
                private GraphRequest getGraphRequest(LoginResult loginResult) {
                    Bundle params = new Bundle();
                    params.putString("fields", "id,name,first_name,middle_name,last_name,link,email");
                    params.putString("access_token", loginResult.getAccessToken().getToken());
                    // The token travels as a plain access_token parameter, because the request is
                    // built without an AccessToken object.
                    return new GraphRequest(null, "me", params, HttpMethod.GET, null);
                }

                // Returns null when the response has no JSON body or an empty email; optString
                // returns an empty string for an absent key. For example, an account that shares
                // no email gives null, and the caller reports ETC.
                private PoLinkLoginSetupData.FacebookUserInfo makeFacebookUserInfo(GraphResponse response, LoginResult loginResult) {
                    PoLinkLoginSetupData.FacebookUserInfo facebookUserInfo = null;
                    JSONObject object = response.getJSONObject();
                    if (object != null) {
                        String email = object.optString("email");
                        if (!TextUtils.isEmpty(email)) {
                            String id = object.optString("id");
                            String name = object.optString("name");
                            facebookUserInfo = new PoLinkLoginSetupData.FacebookUserInfo(loginResult.getAccessToken(), id, name, email);
                        }
                    }
                    return facebookUserInfo;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loginResult);
        }

        // A cancelled login is not reported to loginCallback.
        @Override
        public void onCancel() {
            
        }

        @Override
        public void onError(FacebookException error) {
            error.printStackTrace();
            loginCallback.onError( ErrorType.NATIVE );
        }
    };
    
    
    private FacebookCallback<Sharer.Result> shareResultCallback = new FacebookCallback<Sharer.Result>() {
        // A non-empty post id is passed on as success; an empty or null id is reported as ETC.
        @Override
        public void onSuccess(Sharer.Result result) {
            
            /*
            *  공유 결과에 포스트 id 가 있으면 콜백으로 전달한다.
            */
            
            if(!TextUtils.isEmpty(result.getPostId())) {
                //전송성공
                shareCallback.onSuccess( result.getPostId() );
            } else {
                //전송실패
                shareCallback.onError( ErrorType.ETC );
            }
        }

        @Override
        public void onCancel() {

            shareCallback.onCancel();
        }

        @Override
        public void onError(FacebookException error) {
            error.printStackTrace();
            shareCallback.onError( ErrorType.NATIVE );
        }
    };


    @Override
    public void login() {
        LoginManager loginManager = LoginManager.getInstance();
        // Registered on the shared LoginManager each time login runs, before the request starts.
        loginManager.registerCallback(callbackManager, loginResultCallback);

        // Logging out first, with no dialog, makes the login start from a logged-out state.
        performLogout(loginManager, false);
        performLogin(loginManager);

    }


    @Override
    public void logout() {
        LoginManager loginManager = LoginManager.getInstance();
        performLogout(loginManager, false);
    }

    @Override
    public void connect() {

    }

    @Override
    public void disconnect() {

    }

    @Override
    public void share(Object shareData) {
        // Anything other than ShareContentsInfo is ignored. If the dialog cannot show link
        // content, nothing opens and no share callback fires.
        if(shareData instanceof ShareContentsInfo) {
            ShareDialog shareDialog = new ShareDialog(activity);
            shareDialog.registerCallback(callbackManager, shareResultCallback);
            if(ShareDialog.canShow(ShareLinkContent.class)) {
                ShareContentsInfo shareInfo = (ShareContentsInfo)shareData;
                ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                builder.setContentTitle(shareInfo.mCaption)
                        .setContentDescription(shareInfo.mDescription)
                        .setContentUrl(Uri.parse(shareInfo.mLink));
                if(!TextUtils.isEmpty(shareInfo.mImageUrl)) {
                    builder.setImageUrl(Uri.parse(shareInfo.mImageUrl));
                }
                ShareLinkContent shareContent = builder.build();
                shareDialog.show(shareContent);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host activity's onActivityResult; otherwise neither login nor
        // share results reach their callbacks.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
