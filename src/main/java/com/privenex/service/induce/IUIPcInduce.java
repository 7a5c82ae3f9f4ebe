/*
 * Shared base for screens that send the PC install mail and request a security key. It holds the
 * host activity, the page log data it was opened with, and an operator built in the constructor.
 * The operator answers through the callback interface this class declares but leaves to
 * subclasses. The logging helpers copy page and title from the stored log data into a fresh record
 * for each event, so the stored log data is only read.
 */
package com.privenex.service.induce;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;

public abstract  class IUIPcInduce implements PoPcInduceOperator.PcInudceOPCallback {

    AppCompatActivity mActivity;
    PoPcInduceOperator mOperator;
    PoKinesisLogData mLogData;

    /**
     * Passing this as the callback sends the operator's results to the subclass's callback
     * methods, which this abstract class does not supply.
     */
    public IUIPcInduce(AppCompatActivity activity,PoKinesisLogData logData){
        mActivity = activity;
        mLogData = logData;
        mOperator = new PoPcInduceOperator(mActivity,this);
    }

    public abstract void onResume();
    public abstract void onPause();

    public abstract void initLayout();
    public abstract void updateLayout();

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    protected void requestSecurityKey(){
        mOperator.requestSecurityKey();
    }

    protected void recordPwSettingLog(){
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.updatePageCreateLog(mLogData.getDocPage(), mLogData.getDocTitle());
        logData.updateClickEvent("SetPassword");
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /**
     * Guests get no request. Otherwise the entry path comes from the KEY_ENTRY_PATH extra,
     * defaulting to NORMAL when extras exist but lack the key. With no intent or no extras it
     * stays null, which the operator also treats as NORMAL.
     */
    protected void requestSendPcInstallMail(){
        if(!PoLinkUserInfo.getInstance().isGuestUser()){
            String sendMailType = null;

            Intent intent = mActivity.getIntent();
            if(intent != null){
                Bundle bundle = intent.getExtras();
                if(bundle != null){
                    sendMailType = bundle.getString("KEY_ENTRY_PATH","NORMAL");
                }
            }

            mOperator.requestPcInstallSendMail(sendMailType);
        }
    }

    protected void recordMailSendLog(String docPage, String docTitle, String label){
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.setTrackingType("e");
        logData.setEventCategory("System");
        logData.setEventAction("Mail");
        logData.setDocPage(docPage);
        logData.setDocTitle(docTitle);
        logData.setEventLabel(label);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /**
     * parmPagePosition is written as pageNumber, and isPromotion is always false.
     */
    protected void recordClickEvent(String label, int parmPagePosition) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.updatePageCreateLog(mLogData.getDocPage(), mLogData.getDocTitle());
        logData.updateClickEvent(label);
        logData.makeCustomLog("pageNumber", parmPagePosition);
        logData.makeCustomLog("isPromotion", false);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    protected void recordViewpageLog(int parmPagePosition) {
        PoKinesisLogData logData = new PoKinesisLogData();
        logData.updatePageCreateLog(mLogData.getDocPage(), mLogData.getDocTitle());
        logData.makeCustomLog("pageNumber", parmPagePosition);
        logData.makeCustomLog("isPromotion", false);
        PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
    }

    /**
     * Call when the screen closes so the operator drops its user-info listener registration.
     */
    public void finish(){
        mOperator.finish();
    }
}
