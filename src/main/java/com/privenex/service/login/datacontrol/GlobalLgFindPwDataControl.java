/*
 * Handles find-password replies like its parent, and for two result codes also switches the server
 * domain and sends the same request again. The address comes from PoLinkLoginSetupData, not from
 * the reply, so it must have been stored there before the first request. The retry goes through
 * doFindPw, which registers this object again, so the retried reply comes back to this same
 * override.
 */
package com.privenex.service.login.datacontrol;

import android.content.Context;
import android.widget.Toast;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.office.link.R;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.util.PoServerDomainUtil;

public class GlobalLgFindPwDataControl extends FindPwDataControl
{
    public GlobalLgFindPwDataControl(Context a_oContext, FindPwDataCallback a_oLoginControlCallback)
    {
        super(a_oContext, a_oLoginControlCallback);
    }
    
    // KT 사용자 별도 처리를 위해서 overide
    @Override
    public void OnAccountResult(PoAccountResultData a_oAccountResultData)
    {
        // super.OnAccountResult is not called, so the callback is not invoked twice for one reply.
        if ( PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() )
        {
            String strMessage = mContext.getString( R.string.string_error_onbbibbo_notime );
            Toast.makeText(mContext, strMessage, Toast.LENGTH_SHORT).show();
        } 
        else if (a_oAccountResultData.requestSubCategory.equals("findpw"))
        {
            // The callback sees every findpw reply, including the failing ones that start a retry
            // right after.
            if (mFindPwDataCallback != null)
            {
                mFindPwDataCallback.OnFindPwResult(a_oAccountResultData);
            }
            
            String strEmail = PoLinkLoginSetupData.getInstance().getFindPwEmail();
            
            // Code 0 ends processing. Codes other than 0, 143 and 144 are only passed to the
            // callback.
            if ( a_oAccountResultData.resultCode != 0 )
            {
                if ( a_oAccountResultData.resultCode == 143 )
                {
                    // KT 도메인으로 변경해서 다시 비밀번호 찾기를 요청한다.
                    PoServerDomainUtil.setKtServerDomain(mContext);
                    // Records the user flag with the same stored address that is then sent again.
                    PoLinkLoginSetupData.getInstance().setKtUserInfo(true, PoLinkLoginSetupData.getInstance().getFindPwEmail());
                    doFindPw(strEmail);
                }
                else if ( a_oAccountResultData.resultCode == 144 )
                {
                    // 글로벌 도메인으로 되돌려서 다시 비밀번호 찾기를 요청한다.
                    PoServerDomainUtil.setGlobalServerDomain(mContext);
                    PoLinkLoginSetupData.getInstance().resetKtUserInfo();
                    // If the retried request again answers 143 or 144, the matching branch runs
                    // once more.
                    doFindPw(strEmail);
                }
            }
        }
    }
}
