/*
 * Dialog fragment base that keeps a page-context PoKinesisLogData in its own saved state and sends
 * logs through PoKinesisManager. updatePageCreateLog stores the page and sends it only on first
 * creation, not after a restore. Click and mail events are fresh logs that copy page, title and
 * doc code ID from the context. Unlike the other dialog base, it does not change setupDialog.
 */
package com.privenex.common.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.privenex.common.kinsis.IPoFragLogRecord;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;

public class PoDialogFragmentLogBase extends DialogFragment  implements IPoFragLogRecord
{
	protected PoKinesisLogData	mLogData;

	protected boolean mRecreate;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// A missing bundle, or one without the flag, counts as a first creation.
		mRecreate = savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE", false);
		
		if(mRecreate)
		{
			// Paired with onSaveInstanceState, which always writes this key together with the
			// flag.
			mLogData = (PoKinesisLogData) savedInstanceState.getParcelable("KEY_KINESIS_LOG_DATA");
		}
		else
		{
			mLogData = new PoKinesisLogData();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		outState.putBoolean("KEY_RECREATE", true);
		outState.putParcelable("KEY_KINESIS_LOG_DATA", mLogData);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void updatePageCreateLog(String docPage, String docTitle)
	{
		mLogData.setTrackingType("p");
		mLogData.setDocPage(docPage);
		mLogData.setDocTitle(docTitle);
		// After a restore the context is refreshed but the page log is not sent again.
		if(!mRecreate)
		{
			recordPageEvent();
		}
	}

	@Override
	public void recordClickEvent(String label)
	{
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setDocPage(mLogData.getDocPage());
		logdata.setDocTitle(mLogData.getDocTitle());
		logdata.setDocCodeID(mLogData.getDocCodeID());
		logdata.updateClickEvent(label);
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	public void recordClickEvent(String label, String customField, String customValue)
	{
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setDocPage(mLogData.getDocPage());
		logdata.setDocTitle(mLogData.getDocTitle());
		logdata.setDocCodeID(mLogData.getDocCodeID());
		// The custom field is attached before the click label is applied to the same fresh log.
		logdata.makeCustomLog(customField, customValue);
		logdata.updateClickEvent(label);
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}
	
	public void recordClickEvent(String label, String customField, boolean customValue)
	{
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setDocPage(mLogData.getDocPage());
		logdata.setDocTitle(mLogData.getDocTitle());
		logdata.setDocCodeID(mLogData.getDocCodeID());
		logdata.makeCustomLog(customField, customValue);
		logdata.updateClickEvent(label);
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}
	
	@Override
    public void recordPageEvent(String docTitle)
    {
	    
    }

	@Override
	public void recordPageEvent()
	{
		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}
	
	@Override
    public void recordPaymentEvent(String docPage, String docTitle, String eventLabel)
    {
	    
    }

	@Override
    public void recordPopupEvent(String docPage, String docTitle, String eventLabel)
    {
    }

	@Override
	public boolean existCreateLogData()
	{
		// Always false, whatever the context holds.
		return false;
	}
	
	public void recordNotiSendMail()
	{
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setDocPage(mLogData.getDocPage());
		logdata.setDocTitle(mLogData.getDocTitle());
		logdata.setDocCodeID(mLogData.getDocCodeID());
		logdata.setEventCategory("System");
		logdata.setEventAction("Mail");
		logdata.setEventLabel("SuccessSendMail");
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
		
	}
}
