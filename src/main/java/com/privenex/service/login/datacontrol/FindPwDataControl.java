/*
 * Sends a find-password request for an e-mail address and hands the account reply or the HTTP
 * failure to a FindPwDataCallback. It registers itself as the account result listener on the
 * shared PoLinkHttpInterface just before each request, so replies to that request reach
 * OnAccountResult. While the service is in management status, the user sees a toast and the
 * callback is skipped.
 */
package com.privenex.service.login.datacontrol;

import android.content.Context;
import android.widget.Toast;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.office.link.R;

public class FindPwDataControl extends LoginDataControl
{
    public FindPwDataControl(Context a_oContext, FindPwDataCallback a_oLoginControlCallback)
    {
        super(a_oContext);
        // The callback may be null, and every use below checks for it. It can be swapped later
        // with setFindPwControlCallback.
        mFindPwDataCallback = a_oLoginControlCallback;
    }
    
    public void setFindPwControlCallback(FindPwDataCallback a_oLoginControlCallback)
    {
        mFindPwDataCallback = a_oLoginControlCallback;
    }
    
    /**
     * request findpw
     */
    public void doFindPw(String a_strEmail)
    {
        // Registration must happen before the request is sent so that its reply comes back to this
        // object.
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpAccountFindPw(a_strEmail);
    }

    @Override
    public void OnAccountResult(PoAccountResultData a_oAccountResultData)
    {
        // The base implementation in LoginDataControl is empty.
        super.OnAccountResult(a_oAccountResultData);
        
        if ( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() )
        {
            String strMessage = mContext.getString( R.string.string_error_onbbibbo_notime );
            Toast.makeText(mContext, strMessage, Toast.LENGTH_SHORT).show();
        } 
        else if (a_oAccountResultData.requestSubCategory.equals("findpw"))
        {
            if (mFindPwDataCallback != null)
            {
                mFindPwDataCallback.OnFindPwResult(a_oAccountResultData);
            }
        }
    }
    
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int errorType, String exceptionData)
    {
        super.OnHttpFail(requestData, errorType, exceptionData);
        
        if(mFindPwDataCallback != null)
        {
            mFindPwDataCallback.OnHttpFail(requestData, errorType, exceptionData);
        }
    }
    
    public interface FindPwDataCallback
    {
        public void OnHttpFail(PoHttpRequestData requestData, int errorType, String exceptionData);
        public void OnFindPwResult(PoAccountResultData oAccountResultData);
        
    }
    
    /**
     * Public so subclasses can reach it directly.
     */
    public FindPwDataCallback mFindPwDataCallback;
}
