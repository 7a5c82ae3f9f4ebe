/*
 * Records analytics events for the PDF-to-office conversion flow. Each method takes a
 * PoKinesisLogData from the shared PoKinesisLogGenerator, fills its page, title, action or label
 * fields, turns it into JSON with makeKinesisLogJson and passes that to the PoKinesisManager
 * singleton. Screen shows use page-type records and button presses use click-type records. The
 * only state the methods share is mPdfLogData: recordPdfConvertView fills it, and the four pdfTo*
 * click methods copy its page, so that view must be recorded before any of them or recordPdfEdit
 * runs. Every other method fills its own record and does not depend on call order.
 */
package com.privenex.common.log;

import android.os.Bundle;

import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.kinsis.data.PoKinesisLogGenerator;
import com.privenex.office.pdf.pdftooffice.PdfToOfficeListItem.PdfToOfficeCategory;

public class PdfConvertLog
{
    /**
     * Every method gets its page, click or conversion-result record from this one generator.
     */
    PoKinesisLogGenerator mGenerator = new PoKinesisLogGenerator();

    /**
     * Null until recordPdfConvertView runs; the four pdfTo* click methods read their page from it.
     */
    PoKinesisLogData mPdfLogData;

    /**
     * Holds the last non-null category passed to recordPdfEdit; a null argument leaves it
     * unchanged.
     */
    PdfToOfficeCategory mSelectCategory;

    public void recordPdfConvertView()
    {
        // Replaced on each call, so a later view record changes the page that later conversion
        // clicks report.
        mPdfLogData = mGenerator.getPageLogParm();
        mPdfLogData.setDocPage("FileView");
        mPdfLogData.setDocTitle("pdfConversion");
        PoKinesisManager.getInstance().recordKinesisLog(mPdfLogData.makeKinesisLogJson());
    }

    public void recordPdfEdit(PdfToOfficeCategory category)
    {
        // A null category logs nothing and is not stored; a category other than the four handled
        // values is stored but also logs nothing.
        if(category != null)
        {
            mSelectCategory = category;
            // The match decides which click label is sent, e.g. PDF_TO_SHEET reaches
            // recordPdfToSheet and logs "pdfToSheet".
            if(category.equals(PdfToOfficeCategory.PDF_TO_HWP))
                recordPdfToHwp();
            else if(category.equals(PdfToOfficeCategory.PDF_TO_SHEET))
                recordPdfToSheet();
            else if(category.equals(PdfToOfficeCategory.PDF_TO_SLIDE))
                recordPdfToSlide();
            else if(category.equals(PdfToOfficeCategory.PDF_TO_WORD))
                recordPdfToWord();
        }
    }

    public void recordPdfToWord()
    {
        PoKinesisLogData pdfToWord = mGenerator.getClickLogParm();
        // Copies the page from the view record, so this throws NullPointerException if
        // recordPdfConvertView has not run on this instance.
        pdfToWord.setDocPage(mPdfLogData.getDocPage());
        pdfToWord.setDocTitle("pdf");
        pdfToWord.setEventLabel("pdfToWord");
        PoKinesisManager.getInstance().recordKinesisLog(pdfToWord.makeKinesisLogJson());
    }

    public void recordPdfToSheet()
    {
        PoKinesisLogData pdfToSheet = mGenerator.getClickLogParm();
        // Same dependency on the earlier view record as the other pdfTo* clicks.
        pdfToSheet.setDocPage(mPdfLogData.getDocPage());
        pdfToSheet.setDocTitle("pdf");
        pdfToSheet.setEventLabel("pdfToSheet");
        PoKinesisManager.getInstance().recordKinesisLog(pdfToSheet.makeKinesisLogJson());
    }

    public void recordPdfToSlide()
    {
        PoKinesisLogData pdfToSlide = mGenerator.getClickLogParm();
        // Page comes from the view record, not from a constant like the PDFToOfficeDoc clicks
        // below.
        pdfToSlide.setDocPage(mPdfLogData.getDocPage());
        pdfToSlide.setDocTitle("pdf");
        pdfToSlide.setEventLabel("pdfToSlide");
        PoKinesisManager.getInstance().recordKinesisLog(pdfToSlide.makeKinesisLogJson());
    }

    public void recordPdfToHwp()
    {
        PoKinesisLogData pdfToHwp = mGenerator.getClickLogParm();
        // Page comes from the view record, so recordPdfConvertView must have run first.
        pdfToHwp.setDocPage(mPdfLogData.getDocPage());
        pdfToHwp.setDocTitle("pdf");
        pdfToHwp.setEventLabel("pdfToHwp");
        PoKinesisManager.getInstance().recordKinesisLog(pdfToHwp.makeKinesisLogJson());
    }

    public void recordPdfConversion(Bundle args)
    {
        if(args != null)
        {
            PoKinesisLogData pdfResult = mGenerator.getPdfConversionResultParm();
            // The bundle's "ext" value becomes the title; a missing key gives a null title, since
            // Bundle.getString returns null.
            pdfResult.setDocTitle(args.getString("ext"));

            // The match is exact and case-sensitive: "SUCCESS" logs Success, while "success" or
            // "FAILED" both log Fail. The bundle must carry a "result" string, because a missing
            // key returns null and the equals call would throw.
            if(args.getString("result").equals("SUCCESS"))
                pdfResult.setEventLabel("Success");
            else
                pdfResult.setEventLabel("Fail");

            PoKinesisManager.getInstance().recordKinesisLog(pdfResult.makeKinesisLogJson());
        }
    }

    public void recordPdfToOfficeUpgrade(boolean isFreeOnce)
    {
        PoKinesisLogData pdfUpgrade = mGenerator.getPageLogParm();
        pdfUpgrade.setDocPage("PDFToOfficeDocUpgrade");
        // The free-once flag goes in as a custom field, so views of the upgrade screen can be
        // split by it.
        pdfUpgrade.recordCustomObj("isFreeOnce", isFreeOnce);
        PoKinesisManager.getInstance().recordKinesisLog(pdfUpgrade.makeKinesisLogJson());
    }

    public void recordPdfToOfficePayemnt(boolean isFreeOnce)
    {
        PoKinesisLogData pdfPayemnt = mGenerator.getClickLogParm();
        pdfPayemnt.setDocPage("PDFToOfficeDoc");
        // Logged on the PDFToOfficeDoc page with the flag, so payment clicks can be split the same
        // way as upgrade views.
        pdfPayemnt.setEventLabel("PDFToOfficeDocUpgrade.Payment");
        pdfPayemnt.recordCustomObj("isFreeOnce", isFreeOnce);
        PoKinesisManager.getInstance().recordKinesisLog(pdfPayemnt.makeKinesisLogJson());
    }

    public void recordPdfToOfficeRegist()
    {
        PoKinesisLogData pdfRegist = mGenerator.getClickLogParm();
        pdfRegist.setDocPage("PDFToOfficeDoc");
        // Carries no free-once flag, unlike the payment, close and free-once clicks on the same
        // page.
        pdfRegist.setEventLabel("AccountRegist");
        PoKinesisManager.getInstance().recordKinesisLog(pdfRegist.makeKinesisLogJson());
    }

    public void recordPdfToOfficeLater()
    {
        PoKinesisLogData pdfRegistLater = mGenerator.getClickLogParm();
        pdfRegistLater.setDocPage("PDFToOfficeDoc");
        pdfRegistLater.setEventLabel("Later");
        PoKinesisManager.getInstance().recordKinesisLog(pdfRegistLater.makeKinesisLogJson());
    }

    public void recordPdfToOfficeClose(boolean isFreeOnce)
    {
        PoKinesisLogData pdfPayemntLater = mGenerator.getClickLogParm();
        pdfPayemntLater.setDocPage("PDFToOfficeDoc");
        pdfPayemntLater.setEventLabel("Close");
        // Carries the caller's flag so closes can be compared with payment clicks.
        pdfPayemntLater.recordCustomObj("isFreeOnce", isFreeOnce);
        PoKinesisManager.getInstance().recordKinesisLog(pdfPayemntLater.makeKinesisLogJson());
    }

    public void recordPdfToOfficeFreeOnce(boolean isFreeOnce)
    {
        PoKinesisLogData pdfRegistLater = mGenerator.getClickLogParm();
        pdfRegistLater.setDocPage("PDFToOfficeDoc");
        pdfRegistLater.setEventLabel("FreeOnce");
        pdfRegistLater.recordCustomObj("isFreeOnce", isFreeOnce);
        PoKinesisManager.getInstance().recordKinesisLog(pdfRegistLater.makeKinesisLogJson());
    }

    public void recordPdfToOfficeContact()
    {
        PoKinesisLogData pdfRegistLater = mGenerator.getClickLogParm();
        pdfRegistLater.setDocPage("PDFToOfficeDoc");
        pdfRegistLater.setEventLabel("Contact");
        // Always reports isFreeOnce as false, unlike the other PDFToOfficeDoc clicks that take the
        // flag as a parameter.
        pdfRegistLater.recordCustomObj("isFreeOnce", false);
        PoKinesisManager.getInstance().recordKinesisLog(pdfRegistLater.makeKinesisLogJson());
    }

    public void recordAccountRegistPopUp()
    {
        PoKinesisLogData registPage = mGenerator.getPageLogParm();
        registPage.setDocPage("AccountRegist");
        PoKinesisManager.getInstance().recordKinesisLog(registPage.makeKinesisLogJson());
    }

    public void recordRegistPopUpRegist()
    {
        // Only the label is set here, so the page and title are whatever the generator's click
        // record already holds.
        PoKinesisLogData registClick = mGenerator.getClickLogParm();
        registClick.setEventLabel("Regist");
        PoKinesisManager.getInstance().recordKinesisLog(registClick.makeKinesisLogJson());
    }

    public void recordRegistPopUpCancel()
    {
        PoKinesisLogData cancelClick = mGenerator.getClickLogParm();
        cancelClick.setEventLabel("Cancel");
        PoKinesisManager.getInstance().recordKinesisLog(cancelClick.makeKinesisLogJson());
    }

    public void recordRegistPopUpLater()
    {
        PoKinesisLogData laterClick = mGenerator.getClickLogParm();
        laterClick.setEventLabel("Later");
        PoKinesisManager.getInstance().recordKinesisLog(laterClick.makeKinesisLogJson());
    }

    public void recordConversionPrevShow()
    {
        PoKinesisLogData convertPrevShowLog = mGenerator.getPageLogParm();
        convertPrevShowLog.setDocPage("PdfConversionPrev");
        convertPrevShowLog.setDocTitle("Convert");
        PoKinesisManager.getInstance().recordKinesisLog(convertPrevShowLog.makeKinesisLogJson());
    }

    public void recordConversionPrevClick()
    {
        PoKinesisLogData convertPrevClickLog = mGenerator.getClickLogParm();
        convertPrevClickLog.setDocPage("PdfConversionPrev");
        convertPrevClickLog.setDocTitle("Convert");
        convertPrevClickLog.setEventLabel("OK");
        PoKinesisManager.getInstance().recordKinesisLog(convertPrevClickLog.makeKinesisLogJson());
    }

    public void recordConversionAlarmClickLog(Bundle args)
    {
        // A null bundle logs nothing. Otherwise a "result" of exactly "SUCCESS" files the click
        // under the complete page and any other value under the fail page, the same pages the
        // popup methods below use. A missing "result" key throws.
        if(args != null)
        {
            PoKinesisLogData alarmClickLog = mGenerator.getClickLogParm();
            if(args.getString("result").equals("SUCCESS"))
                alarmClickLog.setDocPage("PdfConversionComplete");
            else
                alarmClickLog.setDocPage("PdfConversionFail");

            alarmClickLog.setDocTitle("Alarm");
            // The action "cl" is set explicitly here on top of the click record, as in the popup
            // click methods.
            alarmClickLog.setEventAction("cl");
            alarmClickLog.setEventLabel("Click");

            PoKinesisManager.getInstance().recordKinesisLog(alarmClickLog.makeKinesisLogJson());
        }
    }

    public void recordConversionComplatePopUpShow()
    {
        PoKinesisLogData completePopUpShow = mGenerator.getPageLogParm();
        completePopUpShow.setDocPage("PdfConversionComplete");
        completePopUpShow.setDocTitle("Popup");
        PoKinesisManager.getInstance().recordKinesisLog(completePopUpShow.makeKinesisLogJson());
    }

    public void recordConversionFailPopUpShow()
    {
        PoKinesisLogData failPopUpShow = mGenerator.getPageLogParm();
        failPopUpShow.setDocPage("PdfConversionFail");
        failPopUpShow.setDocTitle("Popup");
        PoKinesisManager.getInstance().recordKinesisLog(failPopUpShow.makeKinesisLogJson());
    }

    public void recordConversionComplatePopUpClick(boolean isOkay)
    {
        PoKinesisLogData completePopUpClick = mGenerator.getClickLogParm();
        completePopUpClick.setDocPage("PdfConversionComplete");
        completePopUpClick.setDocTitle("Popup");
        completePopUpClick.setEventAction("cl");
        // isOkay true logs OK and false logs Cancel, so one method covers both buttons.
        if(isOkay)
            completePopUpClick.setEventLabel("OK");
        else
            completePopUpClick.setEventLabel("Cancel");

        PoKinesisManager.getInstance().recordKinesisLog(completePopUpClick.makeKinesisLogJson());
    }

    public void recordConversionFailPopUpClick(boolean isOkay)
    {
        PoKinesisLogData failPopUpClick = mGenerator.getClickLogParm();
        failPopUpClick.setDocPage("PdfConversionFail");
        failPopUpClick.setDocTitle("Popup");
        failPopUpClick.setEventAction("cl");
        // Same OK/Cancel mapping as the complete popup, filed under the fail page.
        if(isOkay)
            failPopUpClick.setEventLabel("OK");
        else
            failPopUpClick.setEventLabel("Cancel");

        PoKinesisManager.getInstance().recordKinesisLog(failPopUpClick.makeKinesisLogJson());
    }

    public void recordConversionCancelPopupShow()
    {
        PoKinesisLogData cancelPopupShow = mGenerator.getPageLogParm();
        // No title is set, unlike the complete and fail popups, which use "Popup".
        cancelPopupShow.setDocPage("PdfConversionCancel");
        PoKinesisManager.getInstance().recordKinesisLog(cancelPopupShow.makeKinesisLogJson());
    }

    public void recordConversionCancelPopUpClick()
    {
        PoKinesisLogData cancelPopUpClick = mGenerator.getClickLogParm();
        cancelPopUpClick.setDocPage("PdfConversionCancel");
        cancelPopUpClick.setEventAction("cl");
        cancelPopUpClick.setEventLabel("Click");
        PoKinesisManager.getInstance().recordKinesisLog(cancelPopUpClick.makeKinesisLogJson());
    }
}
