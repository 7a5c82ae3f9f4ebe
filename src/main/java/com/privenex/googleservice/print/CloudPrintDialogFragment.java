/*
 * The print data is kept in plain fields filled by setPrintData, so that call must come before the
 * dialog is created. The dialog's title is the document title. Its OK button starts the same
 * chooser that CloudPrintActivity uses, and it does not wait for a result. The two listeners are
 * optional and are passed the dialog's own callbacks.
 */
package com.privenex.googleservice.print;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Where the platform has no print framework: a dialog that names the document and sends it to
 * an app that prints; the listeners hear the dialog's dismissal and cancellation.
 */
public class CloudPrintDialogFragment extends DialogFragment {
    /**
     * These stay null until setPrintData runs, and they are read only when OK is tapped.
     */
    private String mMimeType;
    private String mTitle;
    private Uri mUri;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnCancelListener mOnCancelListener;

    public static CloudPrintDialogFragment newInstance() {
        return new CloudPrintDialogFragment();
    }

    public void setPrintData(String mimeType, String title, Uri uri) {
        mMimeType = mimeType;
        mTitle = title;
        mUri = uri;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(mTitle)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chooser is started from the fragment, and the dialog dismisses
                        // itself after the click whatever the chosen app does.
                        startActivity(CloudPrintActivity.createSendIntent(mUri, mMimeType, mTitle));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * super runs first so the fragment finishes its own dismissal before the caller's listener
     * hears of it; a null listener is skipped.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null)
            mOnDismissListener.onDismiss(dialog);
    }

    /**
     * A back press or an outside touch cancels and then dismisses, so both listeners fire. The
     * Cancel button only dismisses, so it reaches the dismiss listener but not this one.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mOnCancelListener != null)
            mOnCancelListener.onCancel(dialog);
    }
}
