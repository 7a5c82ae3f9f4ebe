/*
 * Declares the logging calls an activity exposes for its creation log, resume log, and dialog,
 * popup, page, click and payment events; only recordDlgPopUpEvent hands back its built
 * PoKinesisLogData.
 */
package com.privenex.common.kinsis;

import com.privenex.common.kinsis.data.PoKinesisLogData;

public interface IPoActLogRecord
{
	void updateActCreateLog(String type, String value);
	void recordDlgActionEvent(String actName, String dlgName, String lable);
	PoKinesisLogData recordDlgPopUpEvent(String actName, String baseName);
	void recordPageEvent();
	void recordPageEvent(String baseName);
	void recordClickEvent(String menuLabel);
	void recordActResumeLog();
	void recordPaymentEvent(String serviceTitle, String actName, String label);
	boolean existCreateLogData();
}
