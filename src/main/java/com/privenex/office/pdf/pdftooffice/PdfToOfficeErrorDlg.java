/*
 * Builds a notice dialog for one of three reasons a PDF cannot be converted and shows it on
 * request. The dialog is made once in the constructor from the given ErrorType, so each show call
 * displays that same dialog.
 */
package com.privenex.office.pdf.pdftooffice;

import android.app.Dialog;
import android.content.Context;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.link.R;

public class PdfToOfficeErrorDlg {
    private Context mContext;
    private Dialog mNativeDialog;

    /**
     * Passed into the size-exceeded message as its format argument.
     */
    public final static int PDF_TO_OFFICE_AVAILABLE_MAX_SIZE = 300;

    public static enum ErrorType {
        PDF_TO_OFFICE_DOC_SIZE_EXCEED,
        PDF_TO_OFFICE_DRIVE_CAPACITY_EXCEED,
        PDF_TO_OFFICE_DOC_PROTECTED
    }

    public PdfToOfficeErrorDlg(Context context, ErrorType errorType) {
        mContext = context;
        mNativeDialog = build(errorType);
    }

    private Dialog build(ErrorType errorType) {
        String errorMsg = null;

        // Each ErrorType maps to its own message resource; an unmatched type would leave errorMsg
        // null and give a dialog with no body text.
        switch (errorType) {
            case PDF_TO_OFFICE_DOC_SIZE_EXCEED:
                errorMsg = mContext.getString(R.string.pdfToOfficeNotEnableFileBigSize, PDF_TO_OFFICE_AVAILABLE_MAX_SIZE);
                break;
            case PDF_TO_OFFICE_DRIVE_CAPACITY_EXCEED:
                errorMsg = mContext.getString(R.string.pdfToOfficeNotEnableExeedDriveUsage);
                break;
            case PDF_TO_OFFICE_DOC_PROTECTED:
                errorMsg = mContext.getString(R.string.pdfToOfficeNotEnableDocSecure);
                break;
            default:
                break;
        }

        Dialog dialog = DlgFactory.createDefaultDialog(mContext, mContext.getString(R.string.notice_setting_title), 0,
                errorMsg, mContext.getString(R.string.cm_btn_ok), null, null, false, null);
        // The dialog has just an OK button and no listener, and cannot be cancelled, so OK is the
        // way to close it.
        dialog.setCancelable(false);
        return dialog;
    }

    public void show() {
        mNativeDialog.show();
    }
}
