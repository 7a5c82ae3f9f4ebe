/*
 * Shows a non-cancelable dialog for a document open or save failure and gathers the data for
 * reporting it. createDialog only stores the error code, save flag, file id and path; show builds
 * the dialog from them on its first call and reuses it afterwards, so createDialog and
 * setDialogListener must come before the first show. makeDocErrorData reads the same stored fields
 * into a PoRequestDocErrorData, and getFaqCustomerSupportUrl picks a support page from the current
 * locale language.
 */
package com.privenex.common.service;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

import java.util.Locale;
import java.util.TimeZone;

public class PoDocErrorReportDialog {

	/**
	 * Built once by show() and kept, so a later createDialog or setDialogListener call does not
	 * change the title or listener of a dialog that already exists.
	 */
	private Dialog mNativeDialog;
	private Context mContext;

	private int mErrorCode;
	private String mFileId;	// reported in place of mFilePath when set
	private String mFilePath; 
	private boolean mIsSaveError;
	private DialogListener mListener;

	private static final String FAQ_CUSTOMER_SUPPORT_URL_CN = "https://support.vendor.example/FaQ_View?idx=834&lang=cn";
	private static final String FAQ_CUSTOMER_SUPPORT_URL_EN = "https://support.vendor.example/FaQ_View?idx=832&lang=en";
	private static final String FAQ_CUSTOMER_SUPPORT_URL_JP = "https://support.vendor.example/FaQ_View?idx=833&lang=jp";
	private static final String FAQ_CUSTOMER_SUPPORT_URL_KO = "http://m.support.vendor.example/FaQ_View?idx=831&lang=ko";


	/**
	 * Maps open error codes to message strings. Codes not listed, for example -5, fall back to the
	 * generic open error message.
	 */
	private static final SparseArray<Integer> ERROR_STRING_MAP = new SparseArray<Integer>();
	static {
		// Every entry maps to the same string as the fallback, so an open error title reads the
		// same whatever its code.
		ERROR_STRING_MAP.append(0, R.string.open_error_doc);
		ERROR_STRING_MAP.append(-1, R.string.open_error_doc);
		ERROR_STRING_MAP.append(-2, R.string.open_error_doc);
		ERROR_STRING_MAP.append(-3, R.string.open_error_doc);
		ERROR_STRING_MAP.append(-4, R.string.open_error_doc);
		ERROR_STRING_MAP.append(-6, R.string.open_error_doc);
	}

	public PoDocErrorReportDialog(Context context) {
		mContext = context;
	}

	public void createDialog(int nErrorCode, boolean isSaveError, String fileId, String filePath) {
		mErrorCode = nErrorCode;
		mFileId = fileId;
		mIsSaveError = isSaveError;
		mFilePath = filePath;
	}

	public void setDialogListener(DialogListener listener) {
		mListener = listener;
	}

	private Dialog build() {

		// When isOrangeUser returns true, the report_cs_doc_open_error and po_menu_title_send
		// strings are replaced with null in the call below.
		boolean isOrange = PoLinkUserInfo.getInstance().isOrangeUser();

		String title = getTitleString();

		Dialog dialog =
				DlgFactory.createCustomDialog(mContext, title, 0, isOrange ? null : mContext.getString(R.string.report_cs_doc_open_error),
						isOrange ? null: mContext.getString(R.string.po_menu_title_send), mContext.getString(R.string.close), mContext.getString(R.string.error_code_detail), false,
						mListener);

		// The back key cannot cancel it, so the user has to respond through the dialog's own
		// controls.
		dialog.setCancelable(false);

		return dialog;
	}

	private String getTitleString() {
		// msg carries the code as text; for example code -3 is formatted into open_doc_error_code
		// as "-3".
		String msg = mContext.getString(R.string.open_doc_error_code, String.valueOf(mErrorCode));
		String result = null;

		// For save errors only codes 0 and -1 get a title; any other save code leaves result null,
		// and that null is returned.
		if (mIsSaveError) {
			switch (mErrorCode) {
				case 0:
				case -1:
					result = mContext.getString(R.string.doc_error_save) + "\n" + msg;
					break;
			}
		} else
			result = mContext.getString(ERROR_STRING_MAP.get(mErrorCode, R.string.open_error_doc)) + "\n" + msg;

		return result;
	}

	public void show() {
		if (mNativeDialog == null)
			mNativeDialog = build();

		mNativeDialog.show();
	}

	public PoRequestDocErrorData makeDocErrorData() {
		PoRequestDocErrorData reqDocError = new PoRequestDocErrorData();

		// error Time
		int gmtOffset = TimeZone.getDefault().getRawOffset();
		long now = System.currentTimeMillis() + gmtOffset;
		reqDocError.errorTime = now;

		// user Name
		reqDocError.name = PoLinkUserInfo.getInstance().getUserData().fullName;

		// product
		reqDocError.product = "POA";

		// error content
		reqDocError.content = "";

		// email
		reqDocError.email = PoLinkUserInfo.getInstance().getUserEmail();

		// title
		reqDocError.title = "";

		// language
		Locale oLocale = mContext.getApplicationContext().getResources().getConfiguration().locale;
		String languageCode = oLocale.getLanguage();
		reqDocError.Lang = reqDocError.isAvailableLanguageCode(languageCode) ? languageCode.toLowerCase() : "etc";

		// error type
		reqDocError.error_type = mIsSaveError ? "c" : "r";

		// error code
		reqDocError.error_code = Integer.toString(mErrorCode);

		// product Version
		reqDocError.productVersion = PoLinkServiceUtil.getPackageVersion(mContext);

		// device
		reqDocError.device = DeviceUtil.isTablet(mContext) ? "2" : "1";

		// device Model
		reqDocError.device_model = android.os.Build.MODEL;

		// device manufacturer
		reqDocError.device_manufaturer = Build.MANUFACTURER;

		// OS
		reqDocError.os = "1";

		// OS version
		reqDocError.os_version = Build.VERSION.RELEASE;

		// contact path
		reqDocError.contactPath = "CP01";

		// IP address
		reqDocError.ipadress = DeviceUtil.getLocalIpAddress();

		// Sends either the file id or the local path, never both; the path is used only when the
		// file id is null or empty.
		if (!TextUtils.isEmpty(mFileId))
			reqDocError.file_id = mFileId;
		else
			reqDocError.attachmentPath = mFilePath;

		return reqDocError;
	}

	public String getFaqCustomerSupportUrl() {
		String url = FAQ_CUSTOMER_SUPPORT_URL_EN;
		Locale oLocale = mContext.getApplicationContext().getResources().getConfiguration().locale;
		String languageCode = oLocale.getLanguage();
		// Besides the standard ko, ja and zh, the cases also accept kr, jp, ch and cn; any other
		// language keeps the English page.
		switch (languageCode) {
			case "kr":
			case "ko":
				url = FAQ_CUSTOMER_SUPPORT_URL_KO;
				break;
			case "jp":
			case "ja":
				url = FAQ_CUSTOMER_SUPPORT_URL_JP;
				break;
			case "zh":
			case "ch":
			case "cn":
				url = FAQ_CUSTOMER_SUPPORT_URL_CN;
				break;
			default:
				break;
		}
		return url;
	}
}
