package com.privenex.common.kinsis;

/**
 * The page, click, payment and popup logs that a fragment or dialog fragment records, the
 * fragment counterpart of IPoActLogRecord.
 */
public interface IPoFragLogRecord
{
	void updatePageCreateLog(String docPage, String docTitle);
	void recordClickEvent(String eventLabel);
	void recordPageEvent(String docTitle);
	void recordPageEvent();
	void recordPaymentEvent(String docPage, String docTitle, String eventLabel);
	void recordPopupEvent(String docPage, String docTitle, String eventLabel);
	boolean existCreateLogData();
}
