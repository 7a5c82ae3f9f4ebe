/*
 * Shows the final step of changing the account email, with the new address displayed read-only,
 * and on the next step sends an account registration request through the PoLinkOrangeDMFIOperator
 * singleton. setUserInfo supplies the passwords and the new address, and it has to run before
 * requestNextStep, which reads them together with the inherited mOrangeEmail and mNameId.
 * requestNextStep shows the loading indicator, and the operator then calls back into the listener
 * methods here. OnResult forwards a result code to the host listener. The failure callbacks hide
 * the loading indicator.
 */
package com.privenex.service.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.error.PoLinkResponseErrorHandler;
import com.privenex.common.polink.team.PoLinkOrangeDMFIOperator;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.office.link.R;
import com.privenex.statistics.jalvato.PoJalvaTo;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.PoLinkServiceUtil;

public class FmtNOrangeEmailResult extends FmtNChangeOrangeEmailBase implements PoLinkOrangeDMFIOperator.IOrangeLoginListener  {

    /**
     * Sent as marketName in every registration request this fragment builds.
     */
    public static final String MARKET_NAME = "Google Play";

    /**
     * These three fields are set only by setUserInfo and stay null until it is called.
     */
    private String mOrangePassword;
    private String mNewPOEmail;
    private String mNewPOPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lines after initUI use widget fields that are not assigned in this class, so initUI
        // has to run before they change visibility and enabled state.
        mView		= inflater.inflate( R.layout.fmt_change_orange_email_result, null);

        initUI();
        setTitle( getString( R.string.cm_btn_ok ) );

        // The password row is hidden and the email field is locked because this screen only
        // confirms the address passed to setUserInfo.
        mLlPassword.setVisibility( View.GONE );
        mEtPOLEmail.setEnabled( false );
        mIbPOLMailClear.setVisibility( View.GONE );
        return mView;
    }

    @Override
    public void requestNextStep() {
        // The loading indicator shown here is hidden only by the failure callbacks below; OnResult
        // forwards the result without hiding it.
        mListener.OnShowLoading();
        PoRequestAccountRegistData oData = new PoRequestAccountRegistData();
        oData.email         = mOrangeEmail;
        // The first and last names come from the current user's stored data, not from anything
        // entered on this screen.
        oData.firstName     = PoLinkUserInfo.getInstance().getUserData().firstName;
        oData.lastName      = PoLinkUserInfo.getInstance().getUserData().lastName;
        oData.password      = mOrangePassword;
        // 디바이스 아이디 입력
        oData.deviceId      = PoLinkServiceUtil.getDeviceId(mActivity);
        // jalvato 캠페인 파라미터 처리
		if(PoJalvaTo.getIntance().hasJalvaToParams())
            oData.gaCampaignParams = PoJalvaTo.getIntance().getConvertedJalvaToParams();
        else
            oData.gaCampaignParams = PoLinkGoogleAnalytics.getCampaignParams();

        // The request is flagged as having a password, namely mOrangePassword from setUserInfo.
        oData.existPassword = true;
        oData.marketName    = MARKET_NAME;
        // The listener is registered before the request so that every callback for it reaches this
        // fragment.
        PoLinkOrangeDMFIOperator.getInstance().setOrangeLoginListener( this, mActivity );
        // The new address and password travel as separate arguments, apart from oData, whose email
        // is mOrangeEmail.
        PoLinkOrangeDMFIOperator.getInstance().requestOrangeRegistExist(mNameId, oData, mNewPOEmail, mNewPOPassword);
    }

    @Override
    public boolean enableNextStep() {
        // Always true, because there is no input on this screen to validate.
        return true;
    }

    @Override
    public String getEmail() {
        // Returns null for both email and password because this screen collects no credentials
        // itself.
        return null;
    }

    @Override
    public String getPassword() {
        return null;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Call this only after the view exists, because it writes the new address into mEtPOLEmail.
     */
    public void setUserInfo( String orangePw, String email, String newPw ) {
        mOrangePassword = orangePw;
        mNewPOEmail = email;
        mNewPOPassword = newPw;
        mEtPOLEmail.setText( email );
    }

    @Override
    public void OnResult(int category, int resultCode) {
        // Only category 7 is forwarded; a callback with any other category does nothing, so
        // loading stays visible.
        if ( category == 7 )
            mListener.OnResult( resultCode );
    }

    @Override
    public void OnRegistAccount() {}

    @Override
    public void OnResultFail(int category, String errReturnCode, boolean bIsLocked) {
        mListener.OnHideLoading();
    }

    @Override
    public void OnLoginFailInvalidate(int category, String errReturnCode) {
        mListener.OnHideLoading();
    }

    @Override
    public void OnLoginFailTimeOut(int category, String errReturnCode) {
        mListener.OnHideLoading();
    }

    @Override
    public void OnSSOHttpFail(PoHttpRequestData data, int errCode) {
        mListener.OnHideLoading();
        // HTTP errors go to the shared error handler unless subCategoryCode is 28, in which case
        // only the loading indicator is hidden.
        if ( data.subCategoryCode != 28 )
            PoLinkResponseErrorHandler.getInstance().handleHttpError(mActivity, errCode);
    }

    @Override
    public void OnOrangeError(int category, String errReturnCode) {
        mListener.OnHideLoading();
    }

    @Override
    public void OnShowLoading(boolean isShow) {}

    @Override
    public void checkNextStep() {}
}
