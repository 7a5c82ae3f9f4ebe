/*
 * Launches an SSO login screen through a Handler so the work runs on one looper thread. Login
 * requests post a CREATE message carrying the URL; the handler, holding the operator weakly, calls
 * onCreateSSO, which ensures a BID cookie and starts ActNLoginSSO from the host activity or
 * fragment. REMOVE messages call onRemoveSSO, empty here for subclasses to override.
 * clearSSOSession wipes WebView cookies once a launch was attempted.
 */
package com.privenex.common.polink.team;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;

import com.privenex.CommonContext;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.service.activity.ActNLoginSSO;
import com.privenex.util.PoLinkServiceUtil;

import java.lang.ref.WeakReference;

public class PoLinkSSOOperator implements TeamConstant {

    private String mUrl;

    /**
     * Set when an SSO launch is attempted; clearSSOSession does nothing until it is true.
     */
    public boolean isCreatedSSOActivity = false;
    /**  SSO callback data save */
    public Object object = null;

    public PoAccountResultEmailLoginInfoData mLoginData = null;

    protected Activity mActivity;
    protected FmtPOCloudBase mParentFragment;

    /**
     * Handler message codes: CREATE launches the SSO screen, REMOVE calls onRemoveSSO.
     */
    protected static final int CREATE = 1;
    protected static final int REMOVE = 2;

    /**
     * Handler() binds to the looper of the thread constructing the operator, which must have one;
     * all CREATE and REMOVE work runs on that thread.
     */
    private SSOHandler mSSOHandler = new SSOHandler(this);

	public void requestSSOLogin() {
        // Builds the URL from stored login data without saving it to mUrl; does nothing when no
        // login data is stored.
        if ( mLoginData != null ) {
            String urlSSO = PoLinkHttpInterface.getInstance().getServerUrl() + "/team/sso/" + mLoginData.metaDataIdForSSO;
            sendMessageToSSOHandler(CREATE, urlSSO, 0);
        }
	}

	public void requestSSOLogin(PoAccountResultEmailLoginInfoData loginData) {
		mLoginData = loginData;
        mUrl = PoLinkHttpInterface.getInstance().getServerUrl() + "/team/sso/" + mLoginData.metaDataIdForSSO;
        sendMessageToSSOHandler(CREATE, mUrl, 0);
	}

	public void requestSSOLogin(PoAccountResultEmailLoginInfoData loginData, String url) {
		mLoginData = loginData;
        sendMessageToSSOHandler(CREATE, url, 0);
	}

    /**
     * wrapping Handler message func.
     */
    protected void sendMessageToSSOHandler(int what, Object obj, int arg1) {
        Message msg = mSSOHandler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg1;
        mSSOHandler.sendMessage(msg);
    }

    /**
     * Leaves obj null, so a REMOVE sent this way gives onRemoveSSO a null data string.
     */
    protected void sendMessageToSSOHandler(int what, int arg1) {
        Message msg = mSSOHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        mSSOHandler.sendMessage(msg);
    }

    /**
     * wrapping Handler message func.
     */
    protected void sendMessageToSSOHandler(int what, int arg1, Object obj) {
        Message msg = mSSOHandler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        mSSOHandler.sendMessage(msg);
    }

    /**
     * Handler message func.
     */
    private void handleMessage(Message msg) {
        // obj is cast to String for both codes; any other what value is ignored.
        switch (msg.what) {
            case CREATE:
                onCreateSSO((String)msg.obj, msg.arg1);
                break;
            case REMOVE:
                onRemoveSSO(msg.arg1, (String)msg.obj);
                break;
        }
    }

    /**
     * SSO 로그인 화면 생성부분을 handler로 핸들링하기 위하여 구현한 부분
     * @param url
     * @param requestTo
     */
    public void onCreateSSO(String url, int requestTo) {
        // The flag and cookie are set before launching, even when neither host is set and nothing
        // starts; mActivity wins over the fragment, and the result returns to the host with
        // request code 1111.
        isCreatedSSOActivity = true;
        setCookie();
        // creating a SSO activity.
        if ( mActivity != null ) {
            Intent intent = new Intent(mActivity, ActNLoginSSO.class);
            intent.putExtra("URL", url);
            intent.putExtra("TYPE", requestTo);
            mActivity.startActivityForResult(intent, 1111);
        } else if ( mParentFragment != null ) {
            Intent intent = new Intent(mParentFragment.getActivity(), ActNLoginSSO.class);
            intent.putExtra("URL", url);
            intent.putExtra("TYPE", requestTo);
            mParentFragment.startActivityForResult(intent, 1111);
        }
    }

    /**
     * SSO 로그인 화면 제거부분을 handler로 핸들링하기 위하여 구현한 부분
     * @param result
     * @param data
     */
    public void onRemoveSSO(int result, String data) {
        // 필요한 경우에만 override해서 사용할것.
    }

    /**
     * team/sso위해 cookie BID 저장
     */
    private void setCookie() {
        String BID = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieBID();
        // A BID is generated only when none exists: the MD5 of the device id, so the same device
        // id always yields the same BID.
        if ( BID == null || BID.length() == 0 )  // first sso
        {
            BID = PoEncoder.makeMD5( PoLinkServiceUtil.getDeviceId(CommonContext.getApplicationContext()) );
            PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieBID(BID);
        }
    }

    /**
     * sso 활성화 후 저장된 cookie 지운다
     */
    public void clearSSOSession() {
        if ( !isCreatedSSOActivity ) return;
        // Removes every WebView cookie, not only SSO ones.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the operator alive.
     */
    protected static class SSOHandler extends Handler {
        private final WeakReference<PoLinkSSOOperator> operator;

        @Override
        public void handleMessage(final Message msg) {
            // The weak reference can be cleared; the message is then dropped.
            PoLinkSSOOperator op = this.operator.get();
            if ( op != null ) {
                op.handleMessage(msg);
            }
        }

        public SSOHandler(PoLinkSSOOperator operator) {
            this.operator = new WeakReference<PoLinkSSOOperator>(operator);
        }
    }
}
