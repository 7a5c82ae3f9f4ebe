/*
 * Concrete email-change screen built on FmtNChangeOrangeEmailBase. It hides the current-email row
 * and titles the entry field by the user's level. It enables the next step only while the typed
 * address passes StringUtil.isValidEmail. requestNextStep checks the password with the base class
 * rules, then either shows the warning or hands the typed email to the listener.
 */
package com.privenex.service.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;
import com.privenex.util.StringUtil;

public class FmtNChangeOrangeEmail extends FmtNChangeOrangeEmailBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call inflates the layout and binds every widget, so the fields used below are
        // set.
        super.onCreateView(inflater, container, savedInstanceState );

        setTitle(getString(R.string.changeEmail));
        mLlOrangeEmail.setVisibility(View.GONE);
        setEmailTitle();
        return mView;
    }

    private void setEmailTitle() {
        String title = "";
        int level = PoLinkUserInfo.getInstance().getUserLevel();

        // Any level other than 1, 8 or 9 leaves the title as the empty string.
        switch(level) {
            case 1 :
                title = mActivity.getString(R.string.orange_basic);
                break;
            case 8 :
                title =  mActivity.getString(R.string.payment_smart);
                break;
            case 9 :
                title =  mActivity.getString(R.string.payment_pro);
                break;
        }

        mTvPOLEmailTitle.setText(title);
    }

    @Override
    public void checkNextStep() {
        if(mListener != null) {
            boolean isCheck =  StringUtil.isValidEmail(mEtPOLEmail.getText().toString()) ?  true : false ;
            // The listener is told only when validity flips, not on every keystroke.
            if(mEnableNextStep != isCheck) {
                mEnableNextStep = isCheck;
                mListener.OnChangeState(mEnableNextStep);
            }
        }
    }

    @Override
    public boolean enableNextStep() {
        mEnableNextStep =  StringUtil.isValidEmail(mEtPOLEmail.getText().toString()) ?  true : false ;
        return mEnableNextStep;
    }

    @Override
    public void requestNextStep() {
        if(!isValidPassword(mEtPassword.getText().toString())) {
            showValidPasswordWarning();
        } else {
            // mListener is used without a null check here, so setListener must have been called
            // first.
            mListener.OnSendAccountRequest(mEtPOLEmail.getText().toString());
        }
    }

    @Override
    public String getEmail() {
        return mEtPOLEmail.getText().toString();
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

}
