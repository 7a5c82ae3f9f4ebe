/*
 * Base fragment that keeps one PoKinesisLogData as the page context and sends analytics logs to
 * the shared PoKinesisManager. updatePageCreateLog fills that context, recordPageEvent() sends it,
 * and the click, payment and popup methods each build a separate log that borrows fields from it
 * and is sent at once. The context is written into both the fragment's and the activity's saved
 * state under a per-class key, and onCreate reads it back from the activity state when the
 * fragment is recreated.
 */
package com.privenex.common.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.common.kinsis.IPoFragLogRecord;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;

public class FmtPoCloudLogBase extends FmtPOCloudBase implements IPoFragLogRecord 
{
	/**
	 * Page context, set in onCreate and filled by updatePageCreateLog. Event logs copy from it but
	 * never write to it, so it keeps its "p" tracking type.
	 */
	protected PoKinesisLogData mLogData;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// On recreation the context is read from the activity bundle that
		// onActivitySavedInstanceState wrote. If no entry exists under this class's key, an empty
		// log is used so later calls still have an object to read.
		if(mRecreate)
		{
			mLogData = mActivitySavedInstanceState.getParcelable(getLogDataKey());
			if(mLogData == null)
				mLogData = new PoKinesisLogData();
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
		writeLogData(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void updatePageCreateLog(String docPage, String docTitle)
	{
		// Only updates the context; nothing is sent until recordPageEvent() is called.
		mLogData.setTrackingType("p");
		mLogData.setDocPage(docPage);
		mLogData.setDocTitle(docTitle);
	}

	@Override
	public void recordClickEvent(String label)
	{
		// A fresh object keeps the "e" type and the click fields off the page context. Page,
		// title, code ID and doc ID are copied so the event is tied to the current page.
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setDocPage(mLogData.getDocPage());
		logdata.setDocTitle(mLogData.getDocTitle());
		logdata.setDocCodeID(mLogData.getDocCodeID());
		logdata.setDocID(mLogData.getDocID());
		logdata.updateClickEvent(label);
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	public void recordClickEvent(String docPage, String docTitle, String eventLabel)
	{
		// Page and title come from the arguments, not the context, and no code ID or doc ID is
		// attached.
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setDocPage(docPage);
		logdata.setDocTitle(docTitle);
		logdata.updateClickEvent(eventLabel);
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	public void recordClickEvent(String label, String customField, int customValue)
	{
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setDocPage(mLogData.getDocPage());
		logdata.setDocTitle(mLogData.getDocTitle());
		logdata.setDocCodeID(mLogData.getDocCodeID());
		logdata.setDocID(mLogData.getDocID());
		logdata.updateClickEvent(label);
		logdata.recordCustomIntObj(customField, customValue);
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	@Override
	public void recordPageEvent(String docTitle)
	{
		PoKinesisLogData logdata = new PoKinesisLogData();
		// Sends a page log for the current page under a different title, leaving the stored title
		// unchanged.
		logdata.updatePageCreateLog(mLogData.getDocPage(), docTitle);
		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	@Override
	public void recordPageEvent()
	{
		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}

	@Override
	public void recordPaymentEvent(String docPage, String docTitle, String eventLabel)
	{
		PoKinesisLogData logData  = new PoKinesisLogData();
		// From the context, only the doc code ID is carried into a payment log.
		logData.setDocCodeID(mLogData.getDocCodeID());
		logData.makePaymentEvent(docPage, docTitle, eventLabel);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	@Override
	public void recordPopupEvent(String docPage, String docTitle, String eventLabel)
	{
		PoKinesisLogData popupLog = new PoKinesisLogData();
		popupLog.makePopupEvent(docPage, docTitle, eventLabel);
		PoKinesisManager.getInstance().recordKinesisLog(popupLog.makeKinesisLogJson());
	}
	
	public void recordPopupEvent(String docPage, String docTitle, String eventLabel, String field, boolean value)
	{
		PoKinesisLogData popupLog = new PoKinesisLogData();
		popupLog.makePopupEvent(docPage, docTitle, eventLabel);
		popupLog.makeCustomLog(field, value);
		PoKinesisManager.getInstance().recordKinesisLog(popupLog.makeKinesisLogJson());
	}

	/**
	 * 파라메터로 받은 값으로 로그를 생성하고 전송한다.
	 * 
	 * @param docPage
	 * @param docTitle
	 */
	public PoKinesisLogData recordDlgPopUpEvent(String docPage, String docTitle)
	{
		PoKinesisLogData	logData = new PoKinesisLogData();

		logData.makePopUpShowLog(docPage, docTitle);

		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		
		// The log has already been sent; it is returned so the caller can read what was built.
		return logData;
	}

	@Override
	public boolean existCreateLogData()
	{
		// True once a non-empty page has been stored, either by updatePageCreateLog or by restored
		// state.
		return !TextUtils.isEmpty(mLogData.getDocPage());
	}

	@Override
	public void onActivitySavedInstanceState(Bundle outState)
	{
		super.onActivitySavedInstanceState(outState);
		// The context is written into the activity's bundle, which onCreate reads on recreation.
		writeLogData(outState);
	}

	protected void writeLogData(Bundle outState)
	{
		outState.putBoolean("KEY_RECREATE", true);
		// The boolean flag is written together with the data, so every bundle that holds the
		// context also marks it as recreated.
		outState.putParcelable(getLogDataKey(), mLogData);
	}

	protected String getLogDataKey()
	{
		// The key includes the runtime class name, so fragments of different classes saving into
		// one activity bundle do not overwrite each other. For example, a subclass FmtHome uses
		// "KEY_FmtHome_KENISIS_LOG_DATA".
		return "KEY_" + getClass().getSimpleName() + "_KENISIS_LOG_DATA";
	}
}
