/*
 * Builds analytics event records for an open document and hands each one, serialized by
 * makeKinesisLogJson, to PoKinesisManager. One shared record, mLogData, holds the current page,
 * title, code ID and document ID. recordLoadCompleteLog fills it, and most other methods copy
 * those fields into a fresh PoKinesisLogData so that per-event labels do not overwrite the shared
 * page state. Many methods send nothing until the shared page and title are non-empty, so calls
 * made before the load-complete log are dropped. Ad logs also read a second record, mPvLogData,
 * which recordDocADPageViewLog fills, and PDF-conversion logs are passed straight to a
 * PdfConvertLog.
 */
package com.privenex.office.log;

import android.text.TextUtils;

import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.advertisement.info.POAdvertisementDefine.AdErrorResult;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.kinsis.LogToast;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.kinsis.data.PoKinesisLogGenerator;
import com.privenex.common.log.PdfConvertLog;
import com.privenex.common.polink.PoAdvertisementGroupInfo;
import com.privenex.common.polink.PoAdvertisementGroupInfo.PoAdShowLocation;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.httpmodule.resultdata.inappmedia.PoResultInAppMediaEditBannerResponseDTO;
import com.privenex.office.banner.BannerManager.BANNER_TYPE;
import com.privenex.office.banner.internal.oss.OSSBannerListener;
import com.privenex.office.pdf.pdftooffice.PdfToOfficeListItem.PdfToOfficeCategory;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout.PremiumFrameLayoutMessageType;

import java.io.File;

/**
 * Process-wide logger reached through getInstance. All state lives in instance fields, so what one
 * caller records (page, title, IDs, last banner type) shapes the logs sent by every other caller
 * until resetDocLogData drops the instance.
 */
public class DocumentLogManager {

	/**
	 * Shared page record for the open document. Its page, title, code ID and doc ID are read by
	 * nearly every method below, and it is itself sent as the page log by recordLoadCompleteLog,
	 * recordPageLog, recordPageEvent and recordViewModeChange.
	 */
	PoKinesisLogData mLogData = new PoKinesisLogData();
	/**
	 * Page and title used by the ad request and response logs. Only recordDocADPageViewLog writes
	 * them, and only when mLogData has no page or title yet.
	 */
	PoKinesisLogData mPvLogData = new PoKinesisLogData();
	/**
	 * Supplies pre-filled templates for the ad-view, ad-system and click logs used in the ad
	 * section.
	 */
	PoKinesisLogGenerator mGenerator = new PoKinesisLogGenerator();
	PdfConvertLog mPdfConvertLog = new PdfConvertLog();

	private static DocumentLogManager mDocLogManager;

	/**
	 * Raw docTitle from the last recordLoadCompleteLog, kept without its mode prefix so that
	 * recordViewModeChange can rebuild titles such as "Edit." plus this value.
	 */
	String mStrExt;
	
	/**
	 * Double-checked lazy creation: the outer test skips the lock once an instance exists, and the
	 * inner test stops two threads that both passed the outer test from each creating one.
	 */
	public static DocumentLogManager getInstance() {
		if (null == mDocLogManager) {
			synchronized (DocumentLogManager.class) {
				if (null == mDocLogManager) {
					mDocLogManager = new DocumentLogManager();
				}
			}
		}
		return mDocLogManager;
	}

	/**
	 * Clears the static reference, so the next getInstance builds a new manager with fresh log
	 * records. This object's mLogData, mPvLogData and mPdfConvertLog are set to null, so callers
	 * should fetch the manager again rather than keep this reference.
	 */
	public void resetDocLogData() {
		mDocLogManager = null;
		mPvLogData = null;
		mLogData = null;
		mPdfConvertLog = null;
	}
	
	/**
	 * Replaces the shared record outright; every later log takes its page, title and IDs from
	 * logData.
	 */
	public void setLogData(PoKinesisLogData logData) {
		mLogData = logData;
	}

	public PoKinesisLogData getLogData() {
		return mLogData;
	}

	/**
	 * Sends the page view for a freshly loaded document, then the Activity Start event. The title
	 * becomes DocMode + "." + docTitle, e.g. "View" and "pdf" give "View.pdf". Because of the dot
	 * it is never empty, so the Start log inside recordStartLog is skipped only when docPage is
	 * empty.
	 */
	public void recordLoadCompleteLog(String docPage, String docTitle, String DocMode, String DocID) {
		// Stores the bare title before the mode prefix is added, for recordViewModeChange.
		mStrExt = docTitle;

		// "p" marks a page-view record, while the event records below use "e".
		mLogData.setTrackingType("p");

		mLogData.setDocPage(docPage);

		String s = DocMode + "." + docTitle;

		mLogData.setDocTitle(s);
		mLogData.setDocID(DocID);

		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());

		// Must follow the page log, since recordStartLog copies the page, title and ID just
		// written into mLogData.
		recordStartLog();
	}
	public void updateActCreateLog(String docPage, String docTitle) {
		mLogData.updatePageCreateLog(docPage, docTitle);
	}
	
	
	/**
	 * Resends the shared record as a page log after clearing its code ID, so this page view goes
	 * out without the code ID from earlier events.
	 */
	public void recordPageLog() {
		mLogData.resetdocCodeID();
		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}

	// Click Log
	public void recordClickEvent(String label) {
		// Guards on the shared page and title, but only copies them into a new record, so the
		// click label never lands on mLogData.
		if( !TextUtils.isEmpty( mLogData.getDocPage() ) && !TextUtils.isEmpty( mLogData.getDocTitle() )) {
			PoKinesisLogData logdata = new PoKinesisLogData();

			logdata.updatePageCreateLog(mLogData.getDocPage(), mLogData.getDocTitle());
			logdata.setDocCodeID(mLogData.getDocCodeID());
			logdata.updateClickEvent(label);

			PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
		}
	}
	
	// Click Log
	public void recordClickEvent(String docPage, String docTitle, String eventLabel) {
		if( !TextUtils.isEmpty( mLogData.getDocPage() ) && !TextUtils.isEmpty( mLogData.getDocTitle() )) {
			PoKinesisLogData logdata = new PoKinesisLogData();
			
			logdata.setDocCodeID(mLogData.getDocCodeID());
			logdata.updatePageCreateLog(docPage, docTitle);
			logdata.updateClickEvent(eventLabel);
			
			PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
		}
	}	

	/**
	 * Applies the event to the shared record itself rather than to a copy, so whatever
	 * updatePageEvent sets stays on mLogData for later sends of that record.
	 */
	public void recordPageEvent(String eventGA) {
		mLogData.updatePageEvent(eventGA);
		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}
	
	/**
	 * Uses the current shared page as the pop-up's action argument.
	 */
	public PoKinesisLogData recordDlgPopUpEvent(String eventGA) {
		return recordDlgPopUpEvent(mLogData.getDocPage(), eventGA);
	}
	
	
	/**
	 * Returns null and sends nothing when eventGA is null or empty. Otherwise it returns the
	 * record it sent, which can be handed to recordUsageDlgClickEvent; that method reads the
	 * record's page and title.
	 */
	public PoKinesisLogData recordDlgPopUpEvent(String docAction, String eventGA) {
		
		PoKinesisLogData logData = null;
		if(TextUtils.isEmpty(eventGA)) {
			return logData;
		}
		
		logData = new PoKinesisLogData();
		logData.makePopUpShowLog(docAction, eventGA);
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		
		return logData;
	}
	
	
	// DroupDown Log
	public PoKinesisLogData recordInlinePopUpEvent(String eventGA) {
		// The shared title goes in makePopUpShowLog's second argument, then label, category and
		// action are overwritten, so the inline-menu record ends up labelled with eventGA.
		PoKinesisLogData Dropdownlog = new PoKinesisLogData();
		Dropdownlog.makePopUpShowLog(mLogData.getDocPage(), mLogData.getDocTitle());
		Dropdownlog.setEventLabel(eventGA);
		Dropdownlog.setEventCategory("System");
		Dropdownlog.setEventAction("InlineMenu");
		PoKinesisManager.getInstance().recordKinesisLog(Dropdownlog.makeKinesisLogJson());

		return Dropdownlog;
	}

	// Dialog Click Event
	public void recordDlgActionEvent(String docPage, String docTitle, String eventLabel) {
		// The dialog's page and title come from the caller, but the document ID always comes from
		// the shared record.
		PoKinesisLogData actionlog = new PoKinesisLogData();
		actionlog.makePopupEvent(docPage, docTitle, eventLabel);
		actionlog.setDocID(mLogData.getDocID());

		PoKinesisManager.getInstance().recordKinesisLog(actionlog.makeKinesisLogJson());
	}

	// Payment Event
	public void recordPaymentEvent(String eventGA) {
		// Payment event tied to the current shared page, title and document ID.
		PoKinesisLogData paymentEvent = new PoKinesisLogData();
		paymentEvent.makePaymentEvent(mLogData.getDocPage(), mLogData.getDocTitle(), eventGA);
		paymentEvent.setDocID(mLogData.getDocID());
		
		PoKinesisManager.getInstance().recordKinesisLog(paymentEvent.makeKinesisLogJson());
	}
	
	public void recordPaymentEvent(String docPage, String docTitle, String eventLabel) {
		PoKinesisLogData paymentEvent = new PoKinesisLogData();
		paymentEvent.makePaymentEvent(docPage, docTitle, eventLabel);
		paymentEvent.setDocID(mLogData.getDocID());
		
		PoKinesisManager.getInstance().recordKinesisLog(paymentEvent.makeKinesisLogJson());
	}


	// ChromeCast page Log
	public void recordChromCastLog() {
		// Standalone page view that uses none of the shared document data.
		PoKinesisLogData logdata = new PoKinesisLogData();

		logdata.setTrackingType("p");
		logdata.setDocPage("CromCast");

		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
	}

	/**
	 * Records a switch between edit and view mode.
	 * 
	 * @param type 0 for edit mode, 1 for view mode
	 * @param isNewFile whether the document is a new file
	 */
	public void recordViewModeChange(int type, boolean isNewFile) {
		// Sends two records: an "ux"/"cl" click event on "FileView", then the shared page record
		// with its retitled mode. Any type other than 0 or 1 leaves the event label null and the
		// shared title unchanged.
		PoKinesisLogData logdata = new PoKinesisLogData();
		logdata.setTrackingType("e");
		logdata.setEventCategory("ux");
		logdata.setEventAction("cl");
		logdata.setDocPage("FileView");

		String eventLabel = null;
		if (type == 0) {
			eventLabel = "ChangeEditMode";
		} else if (type == 1) {
			eventLabel = "ChangeViewMode";
		}

		logdata.setEventLabel(eventLabel);

		// Rewrites the shared title from mStrExt. For type 0, a new file gets "NewEdit." plus
		// mStrExt; an existing file with mStrExt "docx" gets "Edit.docx". Any mStrExt containing
		// "pdf", or an empty one, keeps the old title. For type 1, "View." is added to mStrExt
		// with no such checks.
		if (type == 0) {
			if (isNewFile) {
				mLogData.setDocTitle("NewEdit." + mStrExt);
			} else {
				if (!TextUtils.isEmpty(mStrExt)) {
					if (!mStrExt.contains("pdf")) {
						mLogData.setDocTitle("Edit." + mStrExt);
					}
				}
			}
		} else if (type == 1) {
			mLogData.setDocTitle("View." + mStrExt);
		}
		
		// Copied after the rewrite, so the click event carries the new mode title.
		logdata.setDocTitle(mLogData.getDocTitle());

		PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
		PoKinesisManager.getInstance().recordKinesisLog(mLogData.makeKinesisLogJson());
	}

	/**
	 * Activity Start event; the Resume, Pause and End methods below build the same record and
	 * differ only in the action text. All four send nothing until the shared page and title are
	 * non-empty.
	 */
	public void recordStartLog() {
		if (!TextUtils.isEmpty(mLogData.getDocPage()) && !TextUtils.isEmpty(mLogData.getDocTitle())) {

			PoKinesisLogData logData = new PoKinesisLogData();
			logData.setTrackingType("e");
			logData.setDocCodeID(mLogData.getDocCodeID());
			logData.setEventCategory("Activity");
			logData.setEventAction("Start");
			logData.setDocPage( mLogData.getDocPage() );
			logData.setDocTitle( mLogData.getDocTitle() );
			logData.setDocID(mLogData.getDocID());
			
			PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		}
	}

	/**
	 * Activity Resume event, built like recordStartLog.
	 */
	public void recordResumeLog(){
		if (!TextUtils.isEmpty(mLogData.getDocPage()) && !TextUtils.isEmpty(mLogData.getDocTitle())) {
			PoKinesisLogData logData = new PoKinesisLogData();
			logData.setTrackingType("e");
			logData.setDocCodeID(mLogData.getDocCodeID());
			logData.setEventCategory("Activity");
			logData.setEventAction("Resume");
			logData.setDocPage( mLogData.getDocPage() );
			logData.setDocTitle( mLogData.getDocTitle() );
			logData.setDocID(mLogData.getDocID());

			PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		}
	}
	
	/**
	 * Activity Pause event, built like recordStartLog.
	 */
	public void recordPauseLog(){
		if (!TextUtils.isEmpty(mLogData.getDocPage()) && !TextUtils.isEmpty(mLogData.getDocTitle())) {
			PoKinesisLogData logData = new PoKinesisLogData();
			logData.setTrackingType("e");
			logData.setDocCodeID(mLogData.getDocCodeID());
			logData.setEventCategory("Activity");
			logData.setEventAction("Pause");
			logData.setDocPage( mLogData.getDocPage() );
			logData.setDocTitle( mLogData.getDocTitle() );
			logData.setDocID(mLogData.getDocID());
			
			PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		}
	}
	
	/**
	 * Activity End event, built like recordStartLog.
	 */
	public void recordEndLog(){
		if (!TextUtils.isEmpty(mLogData.getDocPage()) && !TextUtils.isEmpty(mLogData.getDocTitle())) {
			PoKinesisLogData logData = new PoKinesisLogData();
			logData.setTrackingType("e");
			logData.setDocCodeID(mLogData.getDocCodeID());
			logData.setEventCategory("Activity");
			logData.setEventAction("End");
			logData.setDocPage( mLogData.getDocPage() );
			logData.setDocTitle( mLogData.getDocTitle() );
			logData.setDocID(mLogData.getDocID());
			
			PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		}

	}
	
	/**********************************************************************************************************************************************
	 * doc AutoSave Log
	 */
	public void recordAutoSaveEventLog(String savePath) {
		
		// Unlike recordSaveEventLog, an empty savePath also stops the log, since the file size is
		// read from that path.
		if (TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle()) || TextUtils.isEmpty(savePath)) {
			return;
		}
		
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setTrackingType("e");
		logData.setDocCodeID(mLogData.getDocCodeID());
		logData.setDocPage( mLogData.getDocPage() );
		logData.setDocTitle( mLogData.getDocTitle() );
		logData.setDocID(mLogData.getDocID());

		// File size in the log comes from the file item built for savePath, sent as a string.
		FmFileItem fileItem = FmFileUtil.makeFileItem(new File(savePath));
		logData.makeCustomLog("filesize", String.valueOf(fileItem.m_nSize));

		logData.setEventCategory("System");
		logData.setEventAction("Save");
		logData.setEventLabel("LeftMenu.Save");
		// Auto-save always reports the save target as "Cache", whatever the real path is.
		logData.makeCustomLog("savePath", "Cache");
		
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}
	
	/**********************************************************************************************************************************************
	 * doc Save Log
	 * @param savemode 1 for save, 2 for save as
	 * @param targetStorageType
	 * @param savePath
	 */
	
	public void recordSaveEventLog(int savemode , PoServiceStorageType targetStorageType, String savePath ) { 
		// Only the shared page and title are checked. savePath is turned into a File for its size,
		// and targetStorageType is mapped through getLogSaveTargetValue.
		if (TextUtils.isEmpty(mLogData.getDocPage()) || TextUtils.isEmpty(mLogData.getDocTitle())) {
			return;
		}
		
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setTrackingType("e");
		logData.setDocCodeID(mLogData.getDocCodeID());
		logData.setDocPage( mLogData.getDocPage() );
		logData.setDocTitle( mLogData.getDocTitle() );
		logData.setDocID(mLogData.getDocID());
		
		FmFileItem fileItem = FmFileUtil.makeFileItem(new File(savePath));
		
		logData.setEventAction("cl");
		logData.setEventCategory("ux");
		logData.makeCustomLog("filesize", String.valueOf(fileItem.m_nSize));
		logData.makeCustomLog("savePath", getLogSaveTargetValue(targetStorageType));
		
		// savemode 1 gives "LeftMenu.Save" and 2 gives "LeftMenu.SaveAs"; any other value sends
		// the log with no label.
		if( savemode == 1 ){
			logData.setEventLabel("LeftMenu.Save");
		}
		else if( savemode == 2 ){
			logData.setEventLabel("LeftMenu.SaveAs");
		}
		
		PoKinesisManager.getInstance().recordKinesisLog( logData.makeKinesisLogJson() );
	}
	
	/**
	 * Maps a storage type to the name reported in the log. USB, SD card and local storage all
	 * report "LocalStorage". Any type not listed yields null. The argument must be non-null, since
	 * a switch on a null enum throws NullPointerException.
	 */
	private String getLogSaveTargetValue( PoServiceStorageType targetStorageType ){
		String targetValue = null;
		switch (targetStorageType) {
		case PoLink:
			targetValue = "PO";
			break;
		case LocalStorage:
			targetValue = "LocalStorage";
			break;
		case USB:
			targetValue = "LocalStorage";
			break;
		case SDCard:
			targetValue = "LocalStorage";
			break;
		case DropBox:
			targetValue = "DropBox";
			break;
		case Google:
			targetValue = "GoogleDrive";
			break;
		case BoxNet:
			targetValue = "BoxNet";
			break;
		case OneDrive:
			targetValue = "OneDrive";
			break;
		case SugarSync:
			targetValue = "SugarSync";
			break;
		case WebDav:
			targetValue = "WebDAV";
			break;
		case UCloud:
			targetValue = "uCloud";
			break;
		default:
			break;
		}
		
		return targetValue;
	}
	
	/**********************************************************************************************************************************************
	 * Banner Show Log
	 */
	BANNER_TYPE mSaveBannerType;
	/**
	 * Banner impression log, suppressed when the type equals mSaveBannerType, the last banner type
	 * logged. That field is set only after a log is actually sent, so a banner with no name never
	 * blocks a later one. The check uses the type alone: two OSS banners with different IDs in a
	 * row log only the first.
	 */
	public void recordBannerLog( BANNER_TYPE type ){
		
		if( type == null ) {
			return;
		} 
		if (TextUtils.isEmpty(mLogData.getDocTitle()) || TextUtils.isEmpty(mLogData.getDocPage())) {
			return;
		}
		
		// Duplicate check by type: showing the same banner type again sends nothing.
		if( mSaveBannerType != null && mSaveBannerType.equals(type) ) {
			return;
		} 
		
		String BannerName = null;
		if( type != null ){
			// OSS banners are named from the current OSS banner data; other types use the fixed
			// table in getBannerName.
			if( type.equals(BANNER_TYPE.OSS_BANNER) ) {
				BannerName = getOSSBannerName();
			}else {
				BannerName = getBannerName( type );
			}
			if( !TextUtils.isEmpty(BannerName) ){
				PoKinesisLogData logData = new PoKinesisLogData();
				logData.setTrackingType("e");
				logData.setEventCategory("System");
				logData.setEventAction("Banner");
				logData.setDocPage(mLogData.getDocPage());
				logData.setDocTitle(mLogData.getDocTitle());
				logData.setEventLabel(BannerName);
				PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
				mSaveBannerType = type;
			}
		}
	}
	
	/**
	 * Builds "OSS.Banner." plus "Normal." when the edit banner type is exactly "NORMAL", otherwise
	 * "Expand.", then the banner ID. For example, type "NORMAL" and ID 42 give
	 * "OSS.Banner.Normal.42", and a null type gives "Expand.". Returns null when there is no
	 * current banner data.
	 */
	private String getOSSBannerName(){
		String BannerName = null;
		
		PoResultInAppMediaEditBannerResponseDTO responseDTO = OSSBannerListener.getInstance().getEditBannerDTO();
		if( responseDTO != null ) {
			String editBannerType = responseDTO.getEditBannerType();
			BannerName = "OSS.Banner.";
			if( "NORMAL".equals(editBannerType) ) {
				BannerName += "Normal.";
			} else {
				BannerName += "Expand.";
			}
			BannerName += Long.toString( responseDTO.getId() );
		}
		
		return BannerName;
	}
	
	/**
	 * Defaults bOnline to true.
	 */
	public void recordBannerClickLog( BANNER_TYPE type ) {
		recordBannerClickLog( type, true );
	}
	
	/**
	 * Click on a banner, named the same way as recordBannerLog. No page or duplicate check is made
	 * here, so every click is sent whenever a name resolves, and nothing is sent when the name is
	 * null or empty.
	 */
	public void recordBannerClickLog( BANNER_TYPE type, boolean bOnline ){
		if( type != null ){
			PoKinesisLogData logData = new PoKinesisLogData();
			
			String BannerName = null;
			if( type.equals(BANNER_TYPE.OSS_BANNER) ) {
				BannerName = getOSSBannerName();
			} else {
				BannerName = getBannerName( type );
			}
			
			if( !TextUtils.isEmpty(BannerName) ){
				logData.setTrackingType("e");
				logData.setEventCategory("ux");
				logData.setEventAction("cl");
				logData.setDocPage(mLogData.getDocPage());
				logData.setDocTitle(mLogData.getDocTitle());
				logData.setDocCodeID( mLogData.getDocCodeID() );
				logData.setEventLabel(BannerName);
				PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
			}
		}
	}
	
	/**
	 * Maps usage banners to numbered labels; the numbers do not follow the enum order, e.g.
	 * USAGE_EXCEED is "Banner.2" but USAGE_EXCEED_AND_NOT_RESET is "Banner.1". Other types,
	 * including OSS_BANNER, yield null, which makes the callers skip the log.
	 */
	private String getBannerName(BANNER_TYPE type) {
		String BannerPayment = null;
		switch (type) {
		case USAGE_EXCEED:
			BannerPayment = "Banner.2";
			break;
		case USAGE_NOT_RESET:
			BannerPayment = "Banner.3";
			break;
		case USAGE_EXCEED_AND_NOT_RESET:
			BannerPayment = "Banner.1";
			break;
		case USAGE_WARNING:
			BannerPayment = "Banner.4";
			break;
		default:
			break;
		}
		return BannerPayment;
	}
	
	/**
	 * Button click on a usage banner, sent through recordClickEvent, so it also needs the shared
	 * page and title to be set.
	 */
	public void recordBannerButtonClickLog(BANNER_TYPE type, boolean isExecute) {
		
		String eventLabel = getBannerButtonEventLabel( type, isExecute );
		if (!TextUtils.isEmpty(eventLabel)) {
			recordClickEvent( eventLabel );
		}
	}
	
	/**
	 * Adds the button outcome to the banner number. The execute button reads "Run" for banners 1
	 * and 3 and "Payment" for banners 2 and 4; the other button is always "Close". type must be
	 * non-null, because of the enum switch.
	 */
	private String getBannerButtonEventLabel(BANNER_TYPE mBannertype, boolean isExecute) {
		String BannerName = null;
		switch (mBannertype) {
			case USAGE_EXCEED_AND_NOT_RESET:
				if( isExecute ){
					BannerName = "Banner.1.Run";
				}
				else{
					BannerName = "Banner.1.Close";
				}
				break;
			case USAGE_EXCEED:
				if( isExecute ){
					BannerName = "Banner.2.Payment";
				}
				else{
					BannerName = "Banner.2.Close";
				}
				break;
			case USAGE_NOT_RESET:
				if( isExecute ){
					BannerName = "Banner.3.Run";
				}
				else{
					BannerName = "Banner.3.Close";
				}
				break;
			case USAGE_WARNING:
				if( isExecute ){
					BannerName = "Banner.4.Payment";
				}
				else{
					BannerName = "Banner.4.Close";
				}
				break;
			default:
				break;
		}
		return BannerName;
	}
	
	/**
	 * Handles OSS banners only; any other type is ignored. type must be non-null, since equals is
	 * called on it.
	 */
	public void recordOSSBannerButtonClickEvent( BANNER_TYPE type, boolean isRun ){
		if( type.equals(BANNER_TYPE.OSS_BANNER) ) {
			String clickLabel = getOSSBannerClickEvent( isRun );
			recordClickEvent( clickLabel );
		}
	}
	
	/**
	 * Adds ".Run" or ".Close" to the OSS banner name, e.g. "OSS.Banner.Normal.42.Run". With no
	 * banner data the name stays null and is returned unchanged.
	 */
	private String getOSSBannerClickEvent( boolean isRun ){
		String clickLabel = getOSSBannerName();
		if( !TextUtils.isEmpty(clickLabel) ) {
			if( isRun ) {
				clickLabel += ".Run";
			}else{
				clickLabel += ".Close";
			}
		}
		return clickLabel;
	}
	
	/**********************************************************************************************************************************************
	 * usage limit dialog
	 *///CapacityOver
	public void recordUsageDlgClickEvent( PoKinesisLogData logData, boolean bPositive) {

		// A null logData stops the method before any record is built.
		PoKinesisLogData dlgLog = null;
		if(logData != null) {
			dlgLog = new PoKinesisLogData();
		}else {
			return;
		}
		String eventlabel = null;

		// Only two exact dialog titles are known. Any other title leaves eventlabel null and sends
		// nothing, even for the close button.
		if("CapacityOver.ChangeEditMode.Us".equals(logData.getDocTitle())) {
			eventlabel = "ChangeEditMode.UsageOver.Payment";
		}else if("CapacityOver.NewDoc.UsageOver".equals(logData.getDocTitle())) {
			eventlabel = "NewDoc.UsageOver.Payment";
		}
		
		if(!TextUtils.isEmpty(eventlabel)) {
			// The positive button reports the payment label for that dialog, and the other button
			// always reports "Close".
			if(bPositive) {
				dlgLog.makePopupEvent(logData.getDocPage(), logData.getDocTitle(), eventlabel);
			}else {
				dlgLog.makePopupEvent(logData.getDocPage(), logData.getDocTitle(), "Close");
			}
			PoKinesisManager.getInstance().recordKinesisLog(dlgLog.makeKinesisLogJson());
		}
	}
	
	/**********************************************************************************************************************************************
	 * premium feature payment log
	 */
	public void recordPremiumLog(PremiumFrameLayoutMessageType type) {
		
		// Maps the premium feature to a label and, if one exists, logs it as a payment event for
		// the current shared page.
		if(type == null) {
			return;
		}
		String eventLabel = getPremiumKinesisEventLabel(type);
		if (!TextUtils.isEmpty(eventLabel)) {
			// Routed through getInstance(), so it logs on whichever manager instance is current at
			// the time of the call.
			getInstance().recordPaymentEvent(mLogData.getDocPage(), mLogData.getDocTitle(), eventLabel);
		}
	}

	/**
	 * Feature-to-label map for the premium payment log. Types not listed give null, so
	 * recordPremiumLog sends nothing for them.
	 */
	private String getPremiumKinesisEventLabel(PremiumFrameLayoutMessageType messageType) {
		String popupEventLabel = null;
		switch (messageType) {
		case PDF_Export:
			popupEventLabel = "LeftMenu.PDFExport"; 
			break;
		case Annotation:
			popupEventLabel = "PDFAnnotation.Memo";
			break;
		case Annotation_line:
			popupEventLabel = "PDFAnnotation.LineDraw";
			break;
		case Annotation_Figure:
			popupEventLabel = "PDFAnnotation.Figure";
			break;
		case Annotation_textMarking:
			popupEventLabel = "PDFAnnotation.TextMarking";
			break;
		case Pen_highlight:
			popupEventLabel = "Pen.Highlighter";
			break;
		case Pen_Ink:
			popupEventLabel = "Brush";
			break;
		case Pen_Linear:
			popupEventLabel = "Pen.Ruler";
			break;
		case Pen:
			popupEventLabel = "Pen.Size";
			break;
		default:
			break;
		}
		return popupEventLabel;
	}
	
	/**
	 * Same mapping as getPremiumKinesisEventLabel except Annotation_line, which has no case here
	 * and so yields null. messageType must be non-null.
	 */
	public String getDocPremiumDlgEventLabel(PremiumFrameLayoutMessageType messageType) {
		String popupEventLabel = null;
		switch (messageType) {
		case PDF_Export:
			popupEventLabel = "LeftMenu.PDFExport"; 
			break;
		case Annotation:
			popupEventLabel = "PDFAnnotation.Memo";
			break;
		case Annotation_Figure:
			popupEventLabel = "PDFAnnotation.Figure";
			break;
		case Annotation_textMarking:
			popupEventLabel = "PDFAnnotation.TextMarking";
			break;
		case Pen_highlight:
			popupEventLabel = "Pen.Highlighter";
			break;
		case Pen_Ink:
			popupEventLabel = "Brush";
			break;
		case Pen_Linear:
			popupEventLabel = "Pen.Ruler";
			break;
		case Pen:
			popupEventLabel = "Pen.Size";
			break;
		default:
			break;
		}
		return popupEventLabel;
	}
	
	/**
	 * Ribbon version of the premium log. Only pen thickness and pen color map to labels, so any
	 * other command sends nothing.
	 */
	public void recordPremiumLog(RibbonCommandEvent event) {
		if (event == null) {
			return;
		}

		String eventLabel = getRibbonKinesisEventLabel(event);
		if (!TextUtils.isEmpty(eventLabel)) {
			recordPaymentEvent(mLogData.getDocPage(), mLogData.getDocTitle(), eventLabel);
		}
	}

	private String getRibbonKinesisEventLabel(RibbonCommandEvent event) {
		String eventLabel = null;
		switch (event) {
			case PEN_THICKNESS:
				eventLabel = "Pen.Size";
				break;
				
			case PEN_COLOR:
				eventLabel = "Pen.Color";
				break;
		
			default:
				break;
		}
		return eventLabel;
	}
	
	/**********************************************************************************************************************************************
	 * favorite Log
	 */
	public void recordStarClickLog( boolean isOn ){
	    if( isOn ){
	        recordClickEvent( "OnStar" );
	    }
	    else{
	        recordClickEvent( "OffStar" );
	    }
	}
	
	/**
	 * Unlike the activity logs, this has no page check and sets no tracking type, so it is sent
	 * even before a document page is recorded.
	 */
	public void recordToolTipLog( String toolTipTitle ){
	    PoKinesisLogData logData = new PoKinesisLogData();
        logData.setDocPage( mLogData.getDocPage() );
        logData.setDocTitle( mLogData.getDocTitle() );
        logData.setDocID(mLogData.getDocID());
        
        logData.setEventCategory( "System" );
        logData.setEventAction( "Tip" );
        logData.setEventLabel( toolTipTitle );
        
        PoKinesisManager.getInstance().recordKinesisLog( logData.makeKinesisLogJson() );
	}
	
	/**********************************************************************************************************************************************
	 * recordStartEditLog Log
	 */
	public void recordStartEditLog(){
		// Sent with the "dd" category and an "Edit" action, and only once the shared page and
		// title exist.
		if (!TextUtils.isEmpty(mLogData.getDocPage()) && !TextUtils.isEmpty(mLogData.getDocTitle())) {
			PoKinesisLogData logdata = new PoKinesisLogData();
			logdata.setTrackingType("e");
			logdata.setDocPage( mLogData.getDocPage() );
			logdata.setDocTitle( mLogData.getDocTitle() );
			logdata.setDocID( mLogData.getDocID() );
			logdata.setEventCategory("dd");
			logdata.setEventAction("Edit");
			logdata.setEventLabel("UseEdit");
			
			PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
		}
	}

	/**********************************************************************************************************************************************
	 * doc recordDocADPageViewLog
	 */
	public void recordDocADPageViewLog(boolean isNewFile, String strExt, String docID, boolean mIsexternalfile) {
	
		// Ad-view record from the generator. With a known shared page it reuses that page and
		// title. Otherwise it falls back to "FileView" with either "NewEdit." plus strExt or
		// strExt alone, and stores the same pair in mPvLogData, which the ad request and response
		// logs read later.
		PoKinesisLogData logData = mGenerator.getAdViewLogParm();
		if (!TextUtils.isEmpty(mLogData.getDocPage()) && !TextUtils.isEmpty(mLogData.getDocTitle())) {
			logData.setDocPage(mLogData.getDocPage());
			logData.setDocTitle(mLogData.getDocTitle());
		} else {
			logData.setDocPage("FileView");
			String docTitle = null;
			if (isNewFile) {
				docTitle = "NewEdit." + strExt;
			}else {
				docTitle = strExt;
			}
			mPvLogData.setDocPage("FileView");
			mPvLogData.setDocTitle(docTitle);
			logData.setDocTitle(docTitle);
		}
		// The doc ID and external flag go onto the shared record, not this ad record, so later
		// logs built from mLogData carry them.
		mLogData.setDocID(docID);
		mLogData.setExternalDoc(mIsexternalfile);
		// "AD" plus the editor ad group's details when that group exists, otherwise a plain "PV"
		// page view.
		if(hasDocGroupInfo()) {
			logData.setEventLabel("AD");
			logData.recordCutomObj(mGenerator.getGroupInfoLog(POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdShowLocation.EDITOR)));
		} else {
			logData.setEventLabel("PV");
		}
		
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		LogToast.Toast("recordDocADPageViewLog");
	}
	
	private boolean hasDocGroupInfo(){
		PoAdvertisementGroupInfo groupInfo = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdShowLocation.EDITOR);
		return (groupInfo != null);
	}
	
	/**
	 * Sends an ad request log only when an editor ad group exists; without one the call does
	 * nothing. Page and title come from mPvLogData, so they stay empty unless
	 * recordDocADPageViewLog took its fallback branch.
	 */
	public void recordADRequestLog(boolean isRefresh){
		
		PoKinesisLogData logData = mGenerator.getADSystemLogParm();
		
		PoAdvertisementGroupInfo groupInfo = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdShowLocation.EDITOR);
		if(groupInfo != null) {
			logData.setDocPage(mPvLogData.getDocPage());
			logData.setDocTitle(mPvLogData.getDocTitle());
			logData.setDocID(mLogData.getDocID());
			
			if(isRefresh) {
				logData.setEventLabel("AD.RefreshRequest");
			} else {
				logData.setEventLabel("AD.CreateRequest");
			}
			
			logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
			
			PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
			LogToast.Toast("ad request log isRefresh  = "+isRefresh);
		}		
	}
	
	/**
	 * Response log, sent even when no editor ad group exists; the group details are added only if
	 * one does. When Success is false, errorData must be non-null, since its toString becomes part
	 * of the label, e.g. "AD.Response." plus that text.
	 */
	public void recordADReponseLog(boolean Success, AdErrorResult errorData) {

		PoKinesisLogData logData = mGenerator.getADSystemLogParm();
		
		PoAdvertisementGroupInfo groupInfo = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdShowLocation.EDITOR);
		
		logData.setDocPage(mPvLogData.getDocPage());
		logData.setDocTitle(mPvLogData.getDocTitle());
		logData.setDocID(mLogData.getDocID());
		
		if(Success) {
			logData.setEventLabel("AD.Response.OK");
		} else {
			logData.setEventLabel("AD.Response."+errorData.toString());
		}
		
		if(groupInfo != null) {
			logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
		}
			
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		LogToast.Toast("recordADReponseLog");
	}
	
	/**
	 * Ad button click ("AD.Run" or "AD.Close") on the generator's click template, with the ad
	 * group details added when an editor group exists.
	 */
	public void recordADClickLog(boolean isRun) {
		
		PoKinesisLogData logData = mGenerator.getClickLogParm();
		
		PoAdvertisementGroupInfo groupInfo = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdShowLocation.EDITOR);
		
		logData.setDocPage(mLogData.getDocPage());
		logData.setDocTitle(mLogData.getDocTitle());
		logData.setDocID(mLogData.getDocID());
		
			if(isRun) {
				logData.setEventLabel("AD.Run");
			} else {
				logData.setEventLabel("AD.Close");
			}
		
		if(groupInfo != null) {
			logData.recordCutomObj(mGenerator.getGroupInfoLog(groupInfo));
		}
		
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
		LogToast.Toast("recordADClickLog");
	}
	
	/**
	 * Close event labelled "End" on the generator's click template, sent whether or not a page has
	 * been recorded.
	 */
	public void recordDocCloseLog() {
		
		PoKinesisLogData logData = mGenerator.getClickLogParm();
		logData.setDocPage(mLogData.getDocPage());
		logData.setDocTitle(mLogData.getDocTitle());
		logData.setDocID(mLogData.getDocID());
		logData.setEventLabel("End");
		
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}
	
	/**
	 * Ad-free banner impression. Unlike recordBannerLog, it has no duplicate or page check, so
	 * every call is sent.
	 */
	public void recordAdFreeBannerLog() {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setTrackingType("e");
		logData.setEventCategory("System");
		logData.setEventAction("Banner");
		logData.setDocPage(mLogData.getDocPage());
		logData.setDocTitle(mLogData.getDocTitle());
		logData.setEventLabel("Banner.8");
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}
	
	/**
	 * "Payment" for the run button, "Close" otherwise. No tracking type is set here, unlike the
	 * impression log.
	 */
	public void recordAdFreeBannerClickLog(boolean isRun) {
		PoKinesisLogData logData = new PoKinesisLogData();
		logData.setDocPage(mLogData.getDocPage());
		logData.setDocTitle(mLogData.getDocTitle());
		logData.setEventCategory("ux");
		logData.setEventAction("cl");
		if(isRun) {
			logData.setEventLabel("Banner.8.Payment");
		} else {
			logData.setEventLabel("Banner.8.Close");
		}
		PoKinesisManager.getInstance().recordKinesisLog(logData.makeKinesisLogJson());
	}
	
	/**
	 * This and the methods below pass straight to the PdfConvertLog instance with no added fields
	 * or checks.
	 */
	public void recordPdfConvertView() {
		mPdfConvertLog.recordPdfConvertView();
	}
	
	public void recordPdfEdit(PdfToOfficeCategory selectCategory) {
		mPdfConvertLog.recordPdfEdit(selectCategory);
	}
	
	public void recordPdfToOfficeUpgrade(boolean isExperience) {
		mPdfConvertLog.recordPdfToOfficeUpgrade(isExperience);
	}
	
	public void recordPdfToOfficePayemnt(boolean isExperience) {
		mPdfConvertLog.recordPdfToOfficePayemnt(isExperience);
	}
	
	public void recordPdfToOfficeClose(boolean isExperience) {
		mPdfConvertLog.recordPdfToOfficeClose(isExperience);
	}
	
	public void recordPdfToOfficeFreeOnce(boolean isExperience) {
		mPdfConvertLog.recordPdfToOfficeFreeOnce(isExperience);
	}
	
	public void recordPdfToOfficeContact() {
		mPdfConvertLog.recordPdfToOfficeContact();
	}
	
	public void recordConversionPrevShow() {
		mPdfConvertLog.recordConversionPrevShow();
	}
	
	public void recordConversionPrevClick() {
		mPdfConvertLog.recordConversionPrevClick();
	}
	
	public void recordConversionComplatePopUpShow() {
		mPdfConvertLog.recordConversionComplatePopUpShow();
	}
	
	public void recordConversionFailPopUpShow() {
		mPdfConvertLog.recordConversionFailPopUpShow();
	}
	
	public void recordConversionComplatePopUpClick(boolean positive) {
		mPdfConvertLog.recordConversionComplatePopUpClick(positive);
	}
	
	public void recordConversionFailPopUpClick(boolean positive) {
		mPdfConvertLog.recordConversionFailPopUpClick(positive);
	}
	
	public void recordAccountRegistPopUp() {
		mPdfConvertLog.recordAccountRegistPopUp();
	}

	public void recordRegistPopUpRegist() {
		mPdfConvertLog.recordRegistPopUpRegist();
	}
}
