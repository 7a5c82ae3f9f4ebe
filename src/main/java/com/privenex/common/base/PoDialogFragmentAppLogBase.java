/*
 * Dialog fragment base that keeps a page-context PoKinesisLogData in its own saved state and sends
 * analytics logs through PoKinesisManager. A page log goes out when updatePageCreateLog runs on a
 * first creation but not after a restore, so a restored dialog does not log the same view twice.
 * Click and mail events are built as separate logs that copy the page context. It also overrides
 * setupDialog to apply no-input and no-title window settings.
 */
package com.privenex.common.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

import com.privenex.common.kinsis.IPoFragLogRecord;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;

public class PoDialogFragmentAppLogBase extends DialogFragment implements IPoFragLogRecord
{
	protected PoKinesisLogData	mLogData;

	/**
	 * True only when onCreate received a bundle with KEY_RECREATE set, which onSaveInstanceState
	 * writes.
	 */
	protected boolean mRecreate;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		mRecreate = savedInstanceState != null && savedInstanceState.getBoolean("KEY_RECREATE", false);
		
		if(mRecreate)
		{
			// The fixed key is enough because this is the fragment's own saved-state bundle.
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
		// Skipping the send on recreation stops a page log from repeating after a configuration
		// change.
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
		// Unlike the cloud fragment base, no doc ID is copied into click events here.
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

	/**
	 * Always false, whatever the context holds.
	 */
	@Override
	public boolean existCreateLogData()
	{
		return false;
	}
	
	public void recordNotiSendMail()
	{
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setDocPage(mLogData.getDocPage());
		logdata.setDocTitle(mLogData.getDocTitle());
		logdata.setDocCodeID(mLogData.getDocCodeID());
		// Category, action and label are set directly with fixed values instead of through
		// updateClickEvent.
		logdata.setEventCategory("System");
		logdata.setEventAction("Mail");
		logdata.setEventLabel("SuccessSendMail");
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
		
	}
	
	@Override 
	public void setupDialog (Dialog dialog, int style)
	{ 
		// The body only handles the listed styles; any other style returns without changing the
		// dialog.
		switch (style) 
		{ 
		case STYLE_NO_INPUT: 
			// A no-input window neither takes focus nor receives touches
			try
			{
				dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			}
			catch(RuntimeException e)
			{ 
				// If the flags cannot be set, the method returns without requesting the no-title
				// feature.
				return; 
			}
			// fall through
		case STYLE_NO_FRAME: // Do not draw decor (no dialog title) 
		case STYLE_NO_TITLE:  
			try
			{
				// Android only accepts window features before content is added, and throws a
				// RuntimeException otherwise. Catching it here returns quietly.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			} 
			catch(RuntimeException e)
			{ 
				return; 
			}
			return; 
		default:
			return;
		} 
	} 
}
