/*
 * Runs an SSO-based login and registration flow. It opens an SSO page through the inherited SSO
 * handler, sends account requests through PoLinkHttpInterface, and turns each server result code
 * into either an IOrangeLoginListener callback or one of several modal dialogs. One shared
 * instance holds the name id, user id, email, last error code and the dialog now on screen, so a
 * newly attached listener can bring that dialog back. Success results go to a name-id check or an
 * overlap-email dialog, and failures go through orangeResultFail. A listener should be attached
 * before any request is sent, because several callback paths call it directly.
 */
package com.privenex.common.polink.team;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.polink.autosync.AutoSyncService;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.httpmodule.resultdata.orange.PoResultOrangeData;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNLoginMain;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class PoLinkOrangeDMFIOperator extends PoLinkSSOOperator implements DialogInterface.OnDismissListener, IOrangeResultListener, PoLinkHttpInterface.OnHttpOrangeResultListener {

	/**
	 * Records which dialog is up. Each show method sets its value just before show(), onDismiss
	 * sets ORANGE_DLG_HIDE, and showOrangeDlg maps each value back to its show method.
	 */
	private enum ORANGE_DLG_STATE {
		ORANGE_DLG_HIDE,
		ORANGE_EXPIRED_DLG,
		ORANGE_LOGIN_EXPIRED_DLG,
		ORANGE_REGIST_EXPIRED_DLG,
		ORANGE_CHANGE_EMAIL_DLG,
		ORANGE_OVERLAP_EMAIL_DLG,
		ORANGE_ALREADY_EXITS_ACCOUNT_REGIST_DLG,
		ORANGE_ALREADY_EXITS_ACCOUNT_LOGIN_DLG,
		ORANGE_ALREADY_EXITS_ACCOUNT_REGIST_SUSPEND_DLG
	}

	/**
	 * First argument of IOrangeLoginListener.OnResult. Dialog buttons send LOGIN, CANCEL, LOGOUT
	 * and CHANGE_EMAIL. A successful name-id check sends NAME_ID_CHECK. The two registration
	 * replies send REGIST_ACCOUNT and REGIST_EXIST, each with the server code as the second
	 * argument.
	 */
	public static final int RESULT_LOGIN = 1;
	public static final int RESULT_CANCEL = 2;
	public static final int RESULT_LOGOUT = 3;
	public static final int RESULT_NAME_ID_CHECK = 4;
	public static final int RESULT_CHANGE_EMAIL = 5;
	public static final int RESULT_REGIST_ACCOUNT = 6;
	public static final int RESULT_REGIST_EXIST = 7;

	/**
	 * Created on the first getInstance call; every caller then shares the fields below through
	 * this one object.
	 */
	private static PoLinkOrangeDMFIOperator mInstance = null;
	/**
	 * Null until the first dialog is shown; afterwards it is either the open dialog's value or
	 * ORANGE_DLG_HIDE.
	 */
	private ORANGE_DLG_STATE mState;
	/**
	 * The three identity fields are replaced together by setUserData. Whether the user id or email
	 * is null picks the branch in orangeResultSuccess and in the 1612 and 1900/1901 cases.
	 */
	private String mNameId;
	private String mUserId;
	private String mEmail;

	private Dialog mDlg;
	private IOrangeLoginListener mListener;
	/**
	 * Code most recently passed to an error dialog, kept so showOrangeDlg can rebuild the dialog
	 * with the same message.
	 */
	private int mErrorCode;
	/**
	 * Set by the subscription button of the regist-expired dialog, cleared by setUserData, and
	 * read-then-reset by isRegistFailSuspended.
	 */
	private boolean mRegistFailSuspended;

	public boolean needCheckOrangeAccessRight = true;
	/**
	 * One-shot switch: when false, the next clearSSOSession skips the superclass clear and then
	 * sets this back to true.
	 */
	private boolean mNeedClearSession = true;

	public static PoLinkOrangeDMFIOperator getInstance() {
		if(null == mInstance) {
			mInstance = new PoLinkOrangeDMFIOperator();
		}

		return mInstance;
	}

	public boolean isOrangeSim() {
		return false;
	}

	/**
	 * Stores the listener. If a dialog was left open (mDlg set and mState not HIDE), it rebuilds
	 * that dialog on the given activity from the saved error code and user data, so it reappears
	 * on a new screen.
	 */
	public void setOrangeLoginListener(IOrangeLoginListener listener, Activity context) {
		mListener = listener;

		if (null != mDlg && mState != ORANGE_DLG_STATE.ORANGE_DLG_HIDE) {
			showOrangeDlg(context, mState);
		}
	}

	/**
	 * Rebuilds a dialog from the saved fields rather than from arguments; HIDE and any unlisted
	 * state fall to default and show nothing.
	 */
	private void showOrangeDlg(Activity context, ORANGE_DLG_STATE state) {
		switch (state) {
		case ORANGE_EXPIRED_DLG:
			showOrangeExpiredDlg(context, mErrorCode);
			break;
		case ORANGE_LOGIN_EXPIRED_DLG:
			showOrangeLoginExpiredDlg(context, mErrorCode);
			break;
		case ORANGE_REGIST_EXPIRED_DLG:
			showOrangeRegistExpiredDlg(context, mErrorCode);
			break;
		case ORANGE_CHANGE_EMAIL_DLG:
			showOrangeChangeEmailDlg(context, mNameId, mUserId, mEmail);
			break;
		case ORANGE_OVERLAP_EMAIL_DLG:
			showOrangeOverlapEmailDlg(context, mUserId, mEmail);
			break;
		case ORANGE_ALREADY_EXITS_ACCOUNT_REGIST_DLG:
			showOrangeAlreadyExistAccountRegistDlg(context);
			break;
		case ORANGE_ALREADY_EXITS_ACCOUNT_LOGIN_DLG:
			showOrangeAlreadyExistAccountLoginDlg(context, mUserId);
			break;
		case ORANGE_ALREADY_EXITS_ACCOUNT_REGIST_SUSPEND_DLG:
			showOrangeAlreadyExistAccountRegistSuspendDlg(context);
			break;
		default:
			break;
		}
	}

	/**
	 * Overwrites all three fields at once, so a null argument erases the old value. It also clears
	 * mRegistFailSuspended, so every dialog that calls this drops a pending suspended flag.
	 */
	private void setUserData(String nameId, String userId, String email) {
		mNameId = nameId;
		mUserId = userId;
		mEmail = email;
		mRegistFailSuspended = false;
	}

	public String getUserEmail() {
		return mEmail;
	}

	public String getNameId() {
		return mNameId;
	}

	public void setNameId(String nameId) {
		mNameId = nameId;
	}

	public String getUserId() {
		return mUserId;
	}

	/**
	 * One-button error dialog. A nonzero code is added to the message, so 202 gives msg + "(#202)"
	 * and 0 adds nothing. OK reports RESULT_LOGOUT with that code only when a user id is stored;
	 * this method leaves the user data as it is.
	 */
	private void showOrangeExpiredDlg(Activity context, int errorCode) {
		// A null or finishing activity skips the dialog entirely, leaving mDlg and mState as they
		// were; every show method here uses the same guard.
		if (null != context && !context.isFinishing()) {
			String msg = context.getString(R.string.orange_pro_email_error_dlg_msg);

			if (0 != errorCode) {
				msg += "(#" + errorCode + ")";
			}

			mErrorCode = errorCode;
			mDlg = DlgFactory.createCustomDialog(context, null, R.drawable.pop_special_ico_bell, msg,
					context.getString(R.string.cm_btn_ok), null, null, true, new DialogListener() {
				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
					if (null != getUserId()) {
						mListener.OnResult(RESULT_LOGOUT, errorCode);
					}
				}
			});
			// onDismiss resets mState to HIDE. Because the dialog is not cancelable, the back key
			// and outside touches cannot close it, so the user has to press a button.
			mDlg.setOnDismissListener(this);
			mDlg.setCancelable(false);
			// Set before show() so that a listener attached later can rebuild exactly this dialog.
			mState = ORANGE_DLG_STATE.ORANGE_EXPIRED_DLG;
			mDlg.show();
		}
	}

	/**
	 * Keeps only the current account's user id from PoLinkUserInfo and clears the name id and
	 * email. The positive button reports RESULT_LOGIN; any other press reports RESULT_LOGOUT, both
	 * with code 0.
	 */
	private void showOrangeLoginExpiredDlg(Activity context, int errorCode) {
		if (null != context && !context.isFinishing()) {
			mErrorCode = errorCode;
			setUserData(null, PoLinkUserInfo.getInstance().getUserData().userId, null);
			mDlg = DlgFactory.createCustomDialog(context, null, R.drawable.pop_special_ico_bell,
					context.getString(R.string.orange_pro_email_expired_dlg_msg),
					context.getString(R.string.orange_pro_email_login_po_id), context.getString(R.string.cm_btn_cancel), null, true,
					new DialogListener() {
				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
					if (bPositive) {
						mListener.OnResult(RESULT_LOGIN, 0);
					} else {
						mListener.OnResult(RESULT_LOGOUT, 0);
					}
				}
			});
			mDlg.setOnDismissListener(this);
			mDlg.setCancelable(false);
			mState = ORANGE_DLG_STATE.ORANGE_LOGIN_EXPIRED_DLG;
			mDlg.show();
		}
	 }

	/**
	 * The positive button sets mRegistFailSuspended and calls OnRegistAccount instead of OnResult,
	 * so a later isRegistFailSuspended call returns true once. The negative button reports
	 * RESULT_CANCEL. Unlike the login variant, this method does not touch the user data.
	 */
	public void showOrangeRegistExpiredDlg(Activity context, int errorCode) {
		if (null != context && !context.isFinishing()) {
			mErrorCode = errorCode;
			mDlg = DlgFactory.createCustomDialog(context, null, R.drawable.pop_special_ico_bell,
					context.getString(R.string.orange_pro_email_expired_dlg_msg),
					context.getString(R.string.orange_pro_subscription_po), context.getString(R.string.cm_btn_cancel), null, true,
					new DialogListener() {
				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
					if (bPositive) {
						mRegistFailSuspended = true;
						mListener.OnRegistAccount();
					} else {
						mListener.OnResult(RESULT_CANCEL, 0);
					}
				}
			});
			mDlg.setOnDismissListener(this);
			mDlg.setCancelable(false);
			mState = ORANGE_DLG_STATE.ORANGE_REGIST_EXPIRED_DLG;
			mDlg.show();
		}
	}

	 /**
	  * Stores all three identity values, then maps three buttons: positive to RESULT_CHANGE_EMAIL,
	  * neutral to RESULT_LOGIN, and negative to RESULT_LOGOUT.
	  */
	 public void showOrangeChangeEmailDlg(Activity context, String nameId, String userId, String email) {
		if (null != context && !context.isFinishing()) {
			setUserData(nameId, userId, email);
			mDlg = DlgFactory.createCustomDialog(context, null, R.drawable.pop_special_ico_bell,
					context.getString(R.string.orange_pro_result_email_dlg),
					context.getString(R.string.orange_pro_email_create_tdb_id),
					context.getString(R.string.cm_btn_cancel), context.getString(R.string.orange_pro_email_login_po_id),
					false, new DialogListener() {
				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
					if (bPositive) {
						mListener.OnResult(RESULT_CHANGE_EMAIL, 0);
					} else if (bNeutral) {
						mListener.OnResult(RESULT_LOGIN, 0);
					} else {
						mListener.OnResult(RESULT_LOGOUT, 0);
					}
				}
			});
			mDlg.setOnDismissListener(this);
			mDlg.setCancelable(false);
			mState = ORANGE_DLG_STATE.ORANGE_CHANGE_EMAIL_DLG;
			mDlg.show();
		}
	 }

	/**
	 * The email is formatted into the message. Positive reports RESULT_LOGIN; other presses report
	 * RESULT_LOGOUT only if a user id is stored, which holds unless the caller passed a null
	 * userId.
	 */
	private void showOrangeOverlapEmailDlg(Activity context, String userId, final String email) {
		if (null != context && !context.isFinishing()) {
			setUserData(null, userId, email);
			String message = context.getString(R.string.orange_pro_overlap_email_dlg, email);
			mDlg = DlgFactory.createCustomDialog(context, null, R.drawable.pop_special_ico_bell, message,
					context.getString(R.string.cm_btn_ok), context.getString(R.string.cm_btn_cancel), null, true, new DialogListener() {
				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
					if (bPositive) {
						mListener.OnResult(RESULT_LOGIN, 0);
					} else if (null != getUserId()) {
						mListener.OnResult(RESULT_LOGOUT, 0);
					}
				}
			});
			mDlg.setOnDismissListener(this);
			mDlg.setCancelable(false);
			mState = ORANGE_DLG_STATE.ORANGE_OVERLAP_EMAIL_DLG;
			mDlg.show();
		}
	}

	/**
	 * Clears all user data first, so a later 1612 result with no stored id again picks this
	 * dialog. OK reports RESULT_CANCEL.
	 */
	public void showOrangeAlreadyExistAccountRegistDlg(Activity context) {
		if (null != context && !context.isFinishing()) {
			setUserData(null, null, null);
			String message = context.getString(R.string.orange_pro_already_exist_account);
			mDlg = DlgFactory.createCustomDialog(context, null, R.drawable.pop_special_ico_bell, message,
					context.getString(R.string.cm_btn_ok), null, null, true, new DialogListener() {
				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
					if (bPositive) {
						mListener.OnResult(RESULT_CANCEL, 0);
					}
				}
			});
			mDlg.setOnDismissListener(this);
			mDlg.setCancelable(false);
			mState = ORANGE_DLG_STATE.ORANGE_ALREADY_EXITS_ACCOUNT_REGIST_DLG;
			mDlg.show();
		}
	}

	/**
	 * Same flow as the registration variant above with a different message: user data is wiped and
	 * OK reports RESULT_CANCEL.
	 */
	public void showOrangeAlreadyExistAccountRegistSuspendDlg(Activity context) {
		if (null != context && !context.isFinishing()) {
			setUserData(null, null, null);
			String message = context.getString(R.string.orange_regist_fail_msg);
			mDlg = DlgFactory.createCustomDialog(context, null, R.drawable.pop_special_ico_bell, message,
					context.getString(R.string.cm_btn_ok), null, null, true, new DialogListener() {
				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
					if (bPositive) {
						mListener.OnResult(RESULT_CANCEL, 0);
					}
				}
			});
			mDlg.setOnDismissListener(this);
			mDlg.setCancelable(false);
			mState = ORANGE_DLG_STATE.ORANGE_ALREADY_EXITS_ACCOUNT_REGIST_SUSPEND_DLG;
			mDlg.show();
		}
	}

	/**
	 * Keeps only the user id. The button mapping is reversed from the other dialogs: positive
	 * reports RESULT_LOGOUT and the second button reports RESULT_LOGIN.
	 */
	private void showOrangeAlreadyExistAccountLoginDlg(Activity context, String userId) {
		if (null != context && !context.isFinishing()) {
			setUserData(null, userId, null);
			String message = context.getString(R.string.orange_pro_already_exist_account);
			mDlg = DlgFactory.createCustomDialog(context, null, R.drawable.pop_special_ico_bell, message,
					context.getString(R.string.orange_pro_email_professional_po_id), context.getString(R.string.orange_pro_email_login_po_id),
					null, true, new DialogListener() {
				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
					if (bPositive)
						mListener.OnResult(RESULT_LOGOUT, 0);
					else
						mListener.OnResult(RESULT_LOGIN, 0);
				}
			});
			mDlg.setOnDismissListener(this);
			mDlg.setCancelable(false);
			mState = ORANGE_DLG_STATE.ORANGE_ALREADY_EXITS_ACCOUNT_LOGIN_DLG;
			mDlg.show();
		}
	}

	/**
	 * Registered on every dialog built here. mDlg is not cleared on dismiss, so this HIDE value is
	 * what stops setOrangeLoginListener from re-showing a closed dialog.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		mState = ORANGE_DLG_STATE.ORANGE_DLG_HIDE;
	}

	/**
	 * Saves the identity and activity for the inherited handler and registers this object for
	 * orange results. The production URL is used only when POCloudConfig reports
	 * PRODUCTION_SERVER; otherwise the test URL is used. It then sends message 1 with the token
	 * query added.
	 */
	public void requestOpenOrangeOutPage(Activity activity, @NonNull String userId, @NonNull String email) {
		setUserData(null, userId, email);
		mActivity = activity;
		PoLinkHttpInterface.getInstance().setOnOrangeResultListener(this);
		String url = "http://sso-test.example/sso_service/";

		HttpDefine.PoHttpServerType serverType = POCloudConfig.getServerType(CommonContext.getApplicationContext());
		if (serverType == HttpDefine.PoHttpServerType.PRODUCTION_SERVER) {
			url = "https://sso.example/sso_service/";
		}

		sendMessageToSSOHandler(1, url + "?token=CLIENT_TOKEN_PLACEHOLDER", 1);
	}

	/**
	 * Each request method re-registers this object before sending, so the reply reaches
	 * OnOrangeResult even if another listener was set in between.
	 */
	public void requestAccessRight() {
		PoLinkHttpInterface.getInstance().setOnOrangeResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOrangeAccessRight();
	}

	public void requestOrangeRegist(String nameId, PoRequestAccountRegistData a_accountRegistData) {
		PoLinkHttpInterface.getInstance().setOnOrangeResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOrangeRegist(nameId, a_accountRegistData);
	}

	public void requestOrangeRegistExist(String nameId, PoRequestAccountRegistData registData, String newName, String newPassword) {
		PoLinkHttpInterface.getInstance().setOnOrangeResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOrangeRegistExist(nameId, registData, newName, newPassword);
	}

	private void requestOrangeNameIdCheck(String nameId) {
		PoLinkHttpInterface.getInstance().setOnOrangeResultListener(this);
		PoLinkHttpInterface.getInstance().IHttpOrangeNameIdCheck(nameId);
	}

	/**
	 * Routes on the sub-category of the request that produced this result; any other sub-category
	 * is ignored.
	 */
	@Override
	public void OnOrangeResult(PoResultOrangeData result) {
		switch (result.requestData.subCategoryCode) {
		case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ASSOCIATION_REGIST: OnOrangeRegist(result.resultCode); break;
		case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ASSOCIATION_REGISTEXIST: OnOrangeRegistExist(result.resultCode); break;
		case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ACCESS_RIGHT: OnOrangeAccessRight(result.resultCode); break;
		case PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_ORANGE_ASSOCIATION_NAMEID_CHECK: OnOrangeNameIdCheck(result.resultCode); break;
		default: break;
		}
	}

	/**
	 * Code 0 means success, and data is passed on as the name id to check; any other code goes to
	 * orangeResultFail with its data.
	 */
	@Override
	public void OnOrangeResult(int resultCode, String data) {
		if (0 == resultCode) {
			orangeResultSuccess(data);
		} else {
			orangeResultFail(resultCode, data);
		}
	}

	@Override
	public void OnOrangeAccessStatus(boolean isExpired, PoResultOrangeData result) {
	}

	/**
	 * Forwards the server code unchanged as RESULT_REGIST_ACCOUNT; the listener must already be
	 * set.
	 */
	@Override
	public void OnOrangeRegist(int resultCode) {
		mListener.OnResult(RESULT_REGIST_ACCOUNT, resultCode);
	}

	@Override
	public void OnOrangeRegistExist(int resultCode) {
		mListener.OnResult(RESULT_REGIST_EXIST, resultCode);
	}

	@Override
	public void OnOrangeAccessRight(int resultCode) {
		// any access-right error code forces a logout
		switch (resultCode) {
		case 1900:
		case 1901:
		case 1902:
		case 1903:
		case 1904:
		case 1905:
		case 1906:
		case 1907:
		case 1908:
		case 1909:
		case 1910:
		case 1911:
		case 1912:
			requestOrangeProLogout(resultCode);
			break;
		// Any code outside 1900 to 1912, including success 0, leaves the session alone.
		default: break;
		}
	}

	/**
	 * Turns off the loading indicator that orangeResultSuccess turned on, then reports success or
	 * sends the code through orangeResultFail with null data.
	 */
	@Override
	public void OnOrangeNameIdCheck(int resultCode) {
		mListener.OnShowLoading(false);
		if (0 == resultCode) {
			mListener.OnResult(RESULT_NAME_ID_CHECK, resultCode);
		} else {
			orangeResultFail(resultCode, null);
		}
	}

	/**
	 * Both HTTP failure callbacks end up in the listener's OnSSOHttpFail; with no listener the
	 * failure is dropped.
	 */
	@Override
	public void OnSSOHttpFail(PoHttpRequestData requestData, int httpResult) {
		if(null != mListener) {
			mListener.OnSSOHttpFail(requestData,httpResult);
		}
	}

	@Override
	public void OnHttpFail(com.privenex.httpmodule.http.requestdata.PoHttpRequestData requestData, int httpResult) {
		if(null != mListener) {
			mListener.OnSSOHttpFail(requestData, httpResult);
		}
	};

	/**
	 * With no stored email, it goes straight to the name-id check using the returned data. With an
	 * email, user levels 1, 8 and 9 also get the name-id check; any other level gets the
	 * overlap-email dialog on the current file-manager activity. Example: email set and level 8
	 * shows loading and calls requestOrangeNameIdCheck(data).
	 */
	private void orangeResultSuccess(final String data) {
		if(null != mListener) {
			if (null == getUserEmail()) {
				mListener.OnShowLoading(true);
				requestOrangeNameIdCheck(data);
			} else {
				int userLevel = PoLinkUserInfo.getInstance().getUserLevel();

				if (1 == userLevel ||
						8 == userLevel ||
						9 == userLevel) {
					mListener.OnShowLoading(true);
					requestOrangeNameIdCheck(data);
				} else {
					String userId = getUserId();
					String userEmail = getUserEmail();
					showOrangeOverlapEmailDlg(CommonContext.getFmActivity(), userId, userEmail);
				}
			}
		}
	}

	/**
	 * Does nothing without a listener. Codes 100 and 199 report a timeout and clear the session.
	 * Codes 118, 121, 164, 197 and 198 report an invalid login and keep the session. Codes 1600,
	 * 1601, 1603 and 1605 show the expired dialog with no code suffix and clear the session.
	 */
	public void orangeResultFail(int resultCode, final String data) {
		if(null != mListener) {
			switch (resultCode) {
			case 100:
			case 199:
				mListener.OnLoginFailTimeOut(resultCode, data);
				clearSSOSession();
				break;
			case 118:
			case 121:
			case 164:
			case 197:
			case 198:
				mListener.OnLoginFailInvalidate(resultCode, data);
				break;
			case 1600:
			case 1601:
			case 1603:
			case 1605:
				showOrangeExpiredDlg(CommonContext.getFmActivity(), 0);
				clearSSOSession();
				break;
			// If either the user id or the email is missing, the registration dialog is shown, and
			// it wipes the user data. If both are present, the login dialog is shown, and it keeps
			// the user id.
			case 1612:
				String userId = getUserId();
				String userEmail = getUserEmail();

				if (null == userId || null == userEmail) {
					showOrangeAlreadyExistAccountRegistDlg(CommonContext.getFmActivity());
				} else {
					showOrangeAlreadyExistAccountLoginDlg(CommonContext.getFmActivity(), userId);
				}
				break;
			// The code is passed as the format argument of the toast string. Logout is reported
			// only when a user id is stored.
			case 1614:
				Toast.makeText(CommonContext.getFmActivity(),
						CommonContext.getFmActivity().getString(R.string.sso_login_invalidate, resultCode), Toast.LENGTH_SHORT).show();
				if (null != getUserId()) {
					mListener.OnResult(RESULT_LOGOUT, resultCode);
				}
				break;
			// The session is cleared before the dialog is chosen. Here email holds getUserId() and
			// gmail holds getUserEmail(). If either is null the subscription dialog is shown;
			// otherwise the login-expired dialog is shown. Both get code 0.
			case 1900:
			case 1901:
				clearSSOSession();
				PoLinkOrangeDMFIOperator orange = PoLinkOrangeDMFIOperator.getInstance();
				String email = orange.getUserId();
				String gmail = orange.getUserEmail();

				if (null == email || null == gmail) {
					showOrangeRegistExpiredDlg(CommonContext.getFmActivity(), 0);
				} else {
					showOrangeLoginExpiredDlg(CommonContext.getFmActivity(), 0);
				}
				break;
			// The other 19xx codes are passed with their data to OnOrangeError; the session is not
			// cleared on this path.
			case 1902:
			case 1903:
			case 1904:
			case 1905:
			case 1906:
			case 1907:
			case 1908:
			case 1909:
			case 1910:
			case 1911:
			case 1912:
				mListener.OnOrangeError(resultCode, data);
				break;
			// Any unlisted code goes to OnResultFail with isSSO set to true.
			default:
				mListener.OnResultFail(resultCode, data, true);
				break;
			}
		}
	}

	/**
	 * Clears the session even when no listener is set, then turns the 19xx code into the display
	 * code for the expired dialog. 1900 and 1901 give 0, so no suffix is shown. 1902 to 1909 give
	 * 202 to 209, 1910 gives 400, 1911 gives 401, 1912 gives 500, and any other code gives 0.
	 * Example: 1911 shows "(#401)".
	 */
	public void orangeError(int resultCode) {
		clearSSOSession();

		if(null != mListener) {
			int errorCode = 0;

			switch (resultCode) {
			case 1900: errorCode = 0; break;
			case 1901: errorCode = 0; break;
			case 1902: errorCode = 202; break;
			case 1903: errorCode = 203; break;
			case 1904: errorCode = 204; break;
			case 1905: errorCode = 205; break;
			case 1906: errorCode = 206; break;
			case 1907: errorCode = 207; break;
			case 1908: errorCode = 208; break;
			case 1909: errorCode = 209; break;
			case 1910: errorCode = 400; break;
			case 1911: errorCode = 401; break;
			case 1912: errorCode = 500; break;
			default: break;
			}

			showOrangeExpiredDlg(CommonContext.getFmActivity(), errorCode);
		}
	}

	/**
	 * Read-and-clear: returns the current flag and resets it, so a second call in a row returns
	 * false.
	 */
	public boolean isRegistFailSuspended() {
		boolean result = false;

		if (mRegistFailSuspended) {
			result = true;
		}

		mRegistFailSuspended = false;

		return result;
	}

	/**
	 * Only type 1 is handled: data is stored as the name id, and the code and data go to the
	 * inherited handler as message 2. Other types are ignored.
	 */
	public void OnOrangeFinished(int type, int resultCode, String data) {
		if (1 == type) {
			mNameId = data;
			sendMessageToSSOHandler(2, resultCode, data);
		}
	}

	/**
	 * A result of -1 is ignored. Any other result goes through OnOrangeResult(int, String), so 0
	 * is treated as success.
	 */
	@Override
	public void onRemoveSSO(int result, String data) {
		if (-1 != result) {
			OnOrangeResult(result, data);
		}
	}

	/**
	 * Example: after setNeedClearSession(false), the next call skips super.clearSSOSession() but
	 * sets the flag back to true, so the call after that clears normally.
	 */
	@Override
	public void clearSSOSession() {
		if (mNeedClearSession) {
			super.clearSSOSession();
		}
		mNeedClearSession = true;
	}

	public void setNeedClearSession(boolean needClearSession) {
		this.mNeedClearSession = needClearSession;
	}

	/**
	 * Registers an anonymous account listener and then sends a logout request. Only a "logout"
	 * result with code 0 acts, and every other callback is empty. It stops auto sync, finishes the
	 * file-manager activity, clears the launcher badge, resets the user level, cancels uploads,
	 * removes all notifications, switches the Kinesis manager mode to false, and opens the login
	 * screen with the original code.
	 */
	private void requestOrangeProLogout(final int resultCode) {
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(new PoLinkHttpInterface.OnHttpAccountResultListener() {

			@Override
			public void OnHttpFail(PoHttpRequestData poHttpRequestData, int error, String exception) {
			}

			@Override
			public void OnAccountResult(PoAccountResultData oAccountResultData) {
				if (oAccountResultData.requestSubCategory.equals("logout") &&
						0 == oAccountResultData.resultCode) {

					AutoSyncService.autoSyncServiceStop(CommonContext.getApplicationContext());
					Activity activity = CommonContext.getFmActivity();
					activity.finish();

					// NEW_TASK together with CLEAR_TASK starts the login screen as the root of a
					// fresh task and removes the earlier activities from the back stack. The
					// extras tell the login screen that this was a forced logout and which code
					// caused it.
					Intent intent = new Intent(activity, ActNLoginMain.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.putExtra("isOrangeProLogout", true);
					intent.putExtra("resultCode", resultCode);

					PoLinkServiceUtil.setLauncherBadgeUpdate(0);

					PoLinkUserInfo.getInstance().resetUserLevel();
					PoLinkDriveUtil.cancelUpload(activity);
					NotificationManager notiMgr = (NotificationManager) CommonContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
					notiMgr.cancelAll();

					PoKinesisManager.getInstance().changeMode(false);
					activity.startActivity(intent);
				}
			}

			@Override
			public void OnAccountResultUserInfo(PoAccountResultUserInfoData oAccountResultUserInfoData) {
			}

			@Override
			public void OnAccountResultDeviceList(PoAccountResultDeviceListData oAccountResultDeviceListData) {
			}

			@Override
			public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oAccountResultCurrentDeviceData) {
			}

			@Override
			public void OnAccountResultDownLoadComplete() {
			}

			@Override
			public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {
			}

			@Override
			public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {
			}

			@Override
			public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oAccountResultPremiumExpireData) {
			}

			@Override
			public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oAccountResultData) {
			}

			@Override
            public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData oPoResultData) {
            }

			@Override
			public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {
			}

			@Override
			public void OnAccountResultPasswordCheck(boolean passwordSame) {
			}

			@Override
			public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
			}

			@Override
			public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {
			}

		});
		PoLinkHttpInterface.getInstance().IHttpAccountLogout();
	}

	/**
	 * Implemented by the screen that drives login. OnResult carries the RESULT_* constants with a
	 * server code, and OnShowLoading brackets the name-id check.
	 */
	public interface IOrangeLoginListener {
		void OnResult(int result, int resultCode);
		void OnLoginFailTimeOut(int resultCode, String data);
		void OnLoginFailInvalidate(int resultCode, String data);
        void OnOrangeError(int resultCode, String data);
        void OnResultFail(int resultCode, String data, boolean isSSO);
		void OnShowLoading(boolean show);
		void OnRegistAccount();
		void OnSSOHttpFail(PoHttpRequestData requestData, int httpResult);
	}
}
