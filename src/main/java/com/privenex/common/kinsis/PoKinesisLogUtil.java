/*
 * Builds fixed-format analytics events and passes them to the PoKinesisManager singleton. Each
 * method fills a new PoKinesisLogData with constant tracking type, category, action, page and
 * label strings, then turns it into JSON with makeKinesisLogJson for recordKinesisLog. Some labels
 * depend on the user's guest status, the PC device count or the tooltip event type. The resume and
 * pause events also go to the HTTP analysis endpoint when the network is up. PDF conversion
 * logging is handed to a fresh PdfConvertLog on each call.
 */
package com.privenex.common.kinsis;

import android.os.Bundle;

import com.privenex.CommonContext;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.log.PdfConvertLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.service.fragment.FmtHomeNavigatorDeviceInfoPresenter;
import com.privenex.util.DeviceUtil;

public class PoKinesisLogUtil
{
	/**
	 * The start, end, resume and pause events share tracking type "a" and category "System" and
	 * differ only in the one-letter action.
	 */
	public static void recordAppStartLog() {
		PoKinesisLogData logData = new PoKinesisLogData();

		logData.setTrackingType("a");
		logData.setAppCategory("System");
		logData.setAppAction("s");

		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	public static void recrodAppEndLog() {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setTrackingType("a");
		logData.setAppCategory("System");
		logData.setAppAction("e");

		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	/**
	 * The log always goes to Kinesis, and a second JSON is built for the HTTP analysis call only
	 * when DeviceUtil reports a network.
	 */
	public static void recordAppResumeLog() {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setTrackingType("a");
		logData.setAppCategory("System");
		logData.setAppAction("r");
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

		if(DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext()))
			PoLinkHttpInterface.getInstance().IHttpCustomAnalysislog(logData.makeKinesisLogJson());
	}

	public static void recrodAppPauseLog() {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setTrackingType("a");
		logData.setAppCategory("System");
		logData.setAppAction("p");
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());

		if(DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext()))
			PoLinkHttpInterface.getInstance().IHttpCustomAnalysislog(logData.makeKinesisLogJson());
	}

	public static void recordAutoGuestRegist() {
		PoKinesisLogData logData = new PoKinesisLogData();

		logData.setTrackingType("e");
		logData.setAppCategory("System");
		logData.setAppAction("s");
		logData.setAppProperty("AutoGuestRegist");

		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	/**
	 * Only Success decides the label: true gives "Update.Ok" and false gives "Update.Fail".
	 */
	public static void recordADInfoUpdateADReponseLog(boolean Success, boolean isValid, POAdvertisementDefine.AdErrorResult errorData){
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setTrackingType("e");
		logData.setEventCategory("System");
		logData.setEventAction("AD");
		logData.setDocPage("ADInfoUpdate");
		logData.setEventAction("Update");

		if (Success){
			logData.setEventLabel("Update.Ok");
		} else {
			logData.setEventLabel("Update.Fail");
		}
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	/**
	 * The label is chosen in a fixed order, with guest status winning over the count. For example,
	 * a guest gets "Guest" whatever pcCount is, a non-guest with pcCount 2 gets "PCExist", and one
	 * with 0 gets "PCNoExist".
	 */
	public static void recordDeviceInfoLog(int pcCount) {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setEventCategory("System");
		logData.setTrackingType("e");
		logData.setDocPage("Menu");
		logData.setEventAction("Icon");
		if(PoLinkUserInfo.getInstance().isGuestUser()){
			logData.setEventLabel("Guest");
		}else if(pcCount > 0){
			logData.setEventLabel("PCExist");
		}else{
			logData.setEventLabel("PCNoExist");
		}
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	/**
	 * The NONE type logs action "ToolTip" and any other type logs "AutoToolTip".
	 */
	public static void recordDeviceInfoTooTipLog(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType type) {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setEventCategory("System");
		logData.setTrackingType("e");
		logData.setDocPage("Menu");
		if(type == FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.NONE) {
			logData.setEventAction("ToolTip");
		} else {
			logData.setEventAction("AutoToolTip");
		}

		// The PC count comes from the stored user data rather than a parameter, and the label
		// follows the same guest-first order as recordDeviceInfoLog.
		int pcCount = PoLinkUserInfo.getInstance().getUserData().pcDeviceCount;
		if(PoLinkUserInfo.getInstance().isGuestUser()){
			logData.setEventLabel("Guest");
		} else if(pcCount > 0){
			logData.setEventLabel("PCExist");
		} else{
			logData.setEventLabel("PCNoExist");
		}

		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	public static void recordDeviceInfoToolTipClick(FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType type) {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setTrackingType("e");
		logData.setEventCategory("ux");
		logData.setEventAction("cl");
		logData.setDocPage("Menu");
		// The type picks the label prefix and the guest status and PC count pick the suffix. For
		// example, NONE for a non-guest with pcCount 0 gives "ToolTip.PCNoExist", and another type
		// for a guest gives "AutoToolTip.Guest".
		if(type == FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.NONE) {
			if(PoLinkUserInfo.getInstance().isGuestUser()){
				logData.setEventLabel("ToolTip.Guest");
			} else {
				int pcCount = PoLinkUserInfo.getInstance().getUserData().pcDeviceCount;
				if(pcCount > 0){
					logData.setEventLabel("ToolTip.PCExist");
				} else {
					logData.setEventLabel("ToolTip.PCNoExist");
				}
			}
		} else {
			if(PoLinkUserInfo.getInstance().isGuestUser()){
				logData.setEventLabel("AutoToolTip.Guest");
			} else {
				int pcCount = PoLinkUserInfo.getInstance().getUserData().pcDeviceCount;
				if(pcCount > 0){
					logData.setEventLabel("AutoToolTip.PCExist");
				} else {
					logData.setEventLabel("AutoToolTip.PCNoExist");
				}
			}
		}

		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}

	/**
	 * Both PDF methods create a new PdfConvertLog for each call and pass the extras bundle through
	 * unchanged.
	 */
	public static void recordPdfConversion(Bundle extras)
	{
		PdfConvertLog convertLog = new PdfConvertLog();
		convertLog.recordPdfConversion(extras);
	}

	public static void recordConversionAlarmClickLog(Bundle extras)
	{
		PdfConvertLog convertLog = new PdfConvertLog();
		convertLog.recordConversionAlarmClickLog(extras);
	}
}
