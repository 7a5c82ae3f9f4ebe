/*
 * Login main fragment that hands layout, animation, auto-start email handling and guest-view
 * visibility to an IUILoginMainController. The controller is built in onCreate with this fragment
 * as both log writer and controller listener. Controller callbacks come back here: each click is
 * recorded under a fixed event name and forwarded to FmtNLoginMainListener. Permission dialog
 * events are logged with a name chosen by type, and auto-start mode changes update the page log.
 * onCreate must run before onCreateView, because the view comes from the controller.
 */
package com.privenex.service.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.PermissionInfo;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.service.login.LoginLogWriteListener;
import com.privenex.service.login.controller.fragment.IUILoginMainController;

import java.util.ArrayList;

public class FmtNLoginMain extends FmtPoCloudLogBase implements LoginLogWriteListener, IUILoginMainController.LoginMainControllerListener {

    public static final String TAG = FmtNLoginMain.class.getSimpleName();
    public static final String KEY_POSITION = "KEY_POSITION";

    View mView;
    IUILoginMainController mController;

    public interface FmtNLoginMainListener {
        void onClickLogin();
        void onClickRegist();
        void onClickGooglePlus();
        void onClickFacebook();
        void onClickEmail();
        void onClickStart(String email);
        void onClickGuestLogin();
    }

    FmtNLoginMainListener mListener;

    public void setOnLoginMainListener(FmtNLoginMainListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller must exist before any other lifecycle method, since they all delegate to
        // it.
        mController = IUILoginMainController.getLoginMainController(getActivity(), this, this);
        // The position is -1 without arguments, but 0 when arguments exist without the key.
        int position = -1;
        if(getArguments() != null)
            position = getArguments().getInt(KEY_POSITION);
        mController.setPosition(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = mController.getContentView(inflater);
        // initLayout runs after getContentView has produced the view.
        mController.initLayout();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onFragmentBinded(TAG, this);
        mController.initAnimation();

        // The Intro page log is written only on a first creation, not when mRecreate is set.
        if(!mRecreate)
            updatePageCreateLog("Intro", "App1");

    }

    @Override
    public void onResume() {
        super.onResume();
        mController.onResume();
    }

    @Override
    public void onDestroy() {
        onFragmentUnbinded(TAG, this);
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Back press is consumed only in auto-start mode, which it leaves with animation.
        // Otherwise it returns false so the caller handles it.
        boolean isHandled = false;
        if(isAutoStartMode()) {
            changeAutoStartLayout(false, true);
            isHandled = true;
        }

        return isHandled;
    }


    public void changeAutoStartLayout(boolean isAutoStart, boolean isAnimation) {
        mController.changeAutoStartLayout(isAutoStart, isAnimation);
    }

    public boolean isAutoStartMode() {
        return mController.isAutoStartMode();
    }

    public void visibleGuestLoginView(boolean isVisible) {
        if(isVisible)
            mController.setGuestVisible(View.VISIBLE);
        else
            mController.setGuestVisible(View.GONE);
    }

    public String getEmail() {
        return mController.getAutoStartEmail();
    }

    public void setEmail(String email) {
        mController.setAutoStartEmail(email);
    }

    public void setAutoStartEmailList(ArrayList<String> emailList) {
        mController.setAutoStartEmailList(emailList);
    }

    public int getPosition() {
        return mController.getPosition();
    }

    @Override
    public boolean existCreateLogData() {
        return false;
    }

    /******************************************************************
     *
     * event process
     *
     ******************************************************************/
    @Override
    public void onClickLogin() {
        // With no listener set, the click is neither logged nor forwarded; the other click
        // handlers follow the same pattern.
        if(mListener != null) {
            recordClickEvent("Login");
            mListener.onClickLogin();
        }
    }

    @Override
    public void onClickRegist() {
        if(mListener != null) {
            recordClickEvent("MakeAccount");
            mListener.onClickRegist();
        }
    }

    @Override
    public void onClickGooglePlus() {
        if(mListener != null) {
            recordClickEvent("Google");
            mListener.onClickGooglePlus();
        }
    }

    @Override
    public void onClickFacebook() {
        if(mListener != null) {
            recordClickEvent("Facebook");
            mListener.onClickFacebook();
        }
    }

    @Override
    public void onClickEmail() {
        if(mListener != null) {
            recordClickEvent("ListAccount");
            mListener.onClickEmail();
        }
    }

    @Override
    public void onClickStart(String email) {
        if(mListener != null) {
            recordClickEvent("Start");
            mListener.onClickStart(email);
        }
    }

    @Override
    public void onClickGuestLogin() {
        if(mListener != null) {
            recordClickEvent("Later");
            mListener.onClickGuestLogin();
        }
    }

    @Override
    public void onPermissionDlgShow(PermissionInfo info, int type) {
        // Type 1 maps to ContactPermission3 and type 2 to ContactPermission2. Any type outside 0
        // to 3 logs no popup.
        switch (type) {
            case 0:
                recordDlgPopUpEvent("Login", "ContactPermission1");
                break;
            case 1:
                recordDlgPopUpEvent("Login", "ContactPermission3");
                break;
            case 2:
                recordDlgPopUpEvent("Login", "ContactPermission2");
                break;
            case 3:
                recordDlgPopUpEvent("Login", "ContactPermission4");
                break;
        }
    }

    @Override
    public void onPermissionDlgHide(PermissionInfo info, int type, boolean isOk) {
        // Types 0 and 1 log Access or Denly with the extra "Setting" and false arguments, while
        // types 2 and 3 log Access or Later. The page event is recorded for every type.
        switch (type) {
            case 0:
                recordPopupEvent("Login", "ContactPermission1", isOk ? "Access" : "Denly", "Setting", false);
                break;
            case 1:
                recordPopupEvent("Login", "ContactPermission3", isOk ? "Access" : "Denly", "Setting", false);
                break;
            case 2:
                recordPopupEvent("Login", "ContactPermission2", isOk ? "Access" : "Later");
                break;
            case 3:
                recordPopupEvent("Login", "ContactPermission4", isOk ? "Access" : "Later");
                break;
        }

        recordPageEvent();

    }

    @Override
    public void onPermissionDontRedmand(PermissionInfo info, int type) {
        // Only types 0 and 1 log here, passing true where the hide handler passes false. The page
        // event is still recorded for any type.
        if(type == 0 )
            recordPopupEvent("Login", "ContactPermission1", "Denly", "Setting", true);
        else if(type == 1)
            recordPopupEvent("Login", "ContactPermission3", "Denly", "Setting", true);

        recordPageEvent();
    }

    @Override
    public void onChangeAutoStartMode(boolean isAutoStartMode) {
        // Entering auto-start sets the page to Login and the title to Start on the shared
        // mLogData, then sends its JSON straight to PoKinesisManager. Leaving it resets the page
        // to Intro and records App1.
        if(isAutoStartMode) {
            mLogData.setDocPage("Login");
            mLogData.setDocTitle("Start");
            PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
        }
        else {
            mLogData.setDocPage("Intro");
            recordPageEvent("App1");
        }
    }
}
