/*
 * Shows a dialog that asks the signed-in user to request access to a file, sends that request
 * through the shared PoLinkCoworkManager, and then changes the dialog to a progress view and
 * afterwards to a retry view or a success toast. The fragment registers itself as a manager
 * callback in onCreate and removes itself in onDestroy, so results reach it only between those two
 * calls. Arguments supply the file item, whether a delete-notice button appears and a notice id.
 * These, together with a failure flag, decide the state that every show, dismiss and click event
 * reports to an optional ReqAtuhorListener.
 */
package com.privenex.service.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatAlertDialog;
import com.com.infraware.office.link.appcompat.AppCompatDialogInterface;
import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.office.link.R;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class DlgReqAuthority extends DialogFragment implements PoLinkCoworkManager.PoLinkCoworkCallback{
	
	/**
	 * Holds a Parcelable FmFileItem and must be supplied, because onCreateDialog and the click
	 * handlers read mFileItem without a null check.
	 */
	public static final String KEY_FILE_ITEM 				= "KEY_FILE_ITEM";
	/**
	 * When true, the dialog gets a delete-notice neutral button and getDlgState reports a request
	 * state; it defaults to false.
	 */
	public static final String KEY_SHOW_DELETE_NOTICE 		= "KEY_SHOW_DELETE_NOTICE";
	/**
	 * The notice id that the neutral button's clear request sends; when it is null and no delete
	 * notice is shown, the state is NOTICE_REQUEST_TALK_PLUS.
	 */
	public static final String KEY_ID_NOTICE 		= "KEY_ID_NOTICE";
	public static final String TAG				 			= DlgReqAuthority.class.getSimpleName();


	private View mProgressView;
	private AppCompatAlertDialog mDialog;
	private FmFileItem mFileItem;
	private boolean showDeleteNotice;
	private String idNotice;
	/**
	 * Set once a request fails; after that getDlgState reports NOTICE_REQUEST_REDEMAND instead of
	 * NOTICE_REQUEST, but only while showDeleteNotice is true.
	 */
	private boolean mRequastFailDlg = false;
	private boolean mIsEditor = false;

	/**
	 * Every event carries the state from getDlgState; clicks pass isOK, bCheck and isCancel as
	 * true/false/false for the request button, false/true/false for delete notice and
	 * false/false/true for cancel.
	 */
	public interface ReqAtuhorListener{
		public void onReqAuthorityDlgClick(ReqAtuhorState state, boolean isOK, boolean bCheck, boolean isCancel);
		public void onReqAuthorityDlgShow(ReqAtuhorState state, boolean bShow);
	}
	public enum ReqAtuhorState{NOTICE_NONE, NOTICE_REQUEST, NOTICE_REQUEST_REDEMAND, NOTICE_REQUEST_TALK_PLUS, NOTICE_DELETE}

	private ReqAtuhorListener mListener = null;
	
	public void setReqAtuhorListener(ReqAtuhorListener listener) {
		mListener = listener;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getArguments() != null) {
			mFileItem 			= getArguments().getParcelable(KEY_FILE_ITEM);
			showDeleteNotice 	= getArguments().getBoolean(KEY_SHOW_DELETE_NOTICE, false);
			idNotice 	= getArguments().getString(KEY_ID_NOTICE);
		}

		if( CommonContext.getEditViewer() != null ) {
			mIsEditor = true;
		} else {
			if( CommonContext.getFmActivity() != null ) {
				mIsEditor = false;
			}
		}

		recordDlgShowEvent();
		// Paired with removeCallback in onDestroy; in between, every cowork result the manager
		// delivers reaches this fragment's callback methods.
		PoLinkCoworkManager.getInstance().addCallback(this);
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AppCompatAlertDialog.Builder builder = new AppCompatAlertDialog.Builder(getActivity());
		builder.setTitle(R.string.noAuthority);

		builder.setMessage(getString(R.string.requestAuthorityMessage, PoLinkConvertUtils.removePoFormatExtension(mFileItem.getFullFileName())));
		builder.setPositiveButton(R.string.requestAuthority, mPositiveClickListener);

		builder.setNegativeButton(R.string.cancel, mCancelClickListener);

		if(showDeleteNotice) {
			builder.setNeutralButton(R.string.deleteNotice, mNeutralClickListener);
		}

		// The back key and touches outside the dialog do not close it.
		builder.setCancelable(false);

		mDialog = builder.create();
		mDialog.setCanceledOnTouchOutside(false);

		return mDialog;
	}

	/**
	 * Inflates the progress layout once and reuses it, but resets the message on every call, so
	 * the view always shows the request-in-progress text.
	 */
	private View getProgressView() {
		if(mProgressView == null){
			mProgressView = LayoutInflater.from(getActivity()).inflate(R.layout.progress, null);
		}

		TextView progressMsg = (TextView)mProgressView.findViewById(R.id.tvProgressMsg);
		progressMsg.setText(R.string.requestAuthorityProgress);

		return mProgressView;
	}

	@Override
	public void onDestroy() {
		PoLinkCoworkManager.getInstance().removeCallback(this);
		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		recordDismissEvent();

		super.onDismiss(dialog);
		Bundle arg = getArguments();

		// A host that sets the needParentFinish argument gets its activity finished whenever this
		// dialog goes away, whether by cancel, by success or by any other dismiss.
		if(arg.getBoolean("needParentFinish", false)) {
			getActivity().finish();
		}
	}

	private AppCompatDialogInterface.AppCompatOnClickListener mPositiveClickListener = new AppCompatDialogInterface.AppCompatOnClickListener() {

		@Override
		public boolean onClick(AppCompatDialogInterface dialog, int which) {

			recordPositiveClickEvent();

			// The request names only the signed-in user as attendee, built from PoLinkUserInfo,
			// and asks for a re-share of the file given by fileId, with its shareId sent as
			// workId.
			PoCoworkAttendee	reqAttendee	 = new PoCoworkAttendee();
			reqAttendee.name = PoLinkUserInfo.getInstance().getUserData().fullName;
			reqAttendee.email = PoLinkUserInfo.getInstance().getUserEmail();
			reqAttendee.userId = PoLinkUserInfo.getInstance().getUserData().userId;

			ArrayList<PoCoworkAttendee> reqAttendeeList	 =  new ArrayList<PoCoworkAttendee>();
			reqAttendeeList.add(reqAttendee);

			PoLinkCoworkReqData reqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE);

			if(!TextUtils.isEmpty(String.valueOf(mFileItem.shareId))) {
				reqData.addParam("workId", String.valueOf(mFileItem.shareId));
			}
			reqData.addParam("attendanceList", reqAttendeeList);
			reqData.addParam("message", "");
			reqData.addParam("fileId", mFileItem.getFileId());

			// The outcome comes back through the callback methods below.
			PoLinkCoworkManager.getInstance().requestCoworkAPI(reqData);

			// While the request is pending, the progress view replaces the message and the two
			// main buttons are cleared; the neutral button is left as it is, and
			// handleRequestAuthorityFail puts the message and buttons back.
			mDialog.setView(getProgressView());
			mDialog.setMessage(null);
			mDialog.setButton(DialogInterface.BUTTON_POSITIVE, null, (AppCompatDialogInterface.AppCompatOnClickListener) null);
			mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, null, (AppCompatDialogInterface.AppCompatOnClickListener) null);
			mDialog.invalidate();
			return true;
		}
	};

	private AppCompatDialogInterface.AppCompatOnClickListener mNeutralClickListener = new AppCompatDialogInterface.AppCompatOnClickListener() {
		@Override
		public boolean onClick(AppCompatDialogInterface dialog,int which) {

			recordNeutralClickEvent();

			// Clears only the single notice given by idNotice, since isClearAll is false;
			// onCoworkAPIRequestSuccess ignores this result because it checks for the re-share
			// category.
			PoLinkCoworkReqData	requestData	= new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_CLEAR);
			ArrayList<String> idList = new ArrayList<String>();
			idList.add(idNotice);
			requestData.addParam("listNoticeId", idList);
			requestData.addParam("isClearAll", false);
			PoLinkCoworkManager.getInstance().requestCoworkAPI(requestData);

			return false;
		}
	};

	private AppCompatDialogInterface.AppCompatOnClickListener mCancelClickListener = new AppCompatDialogInterface.AppCompatOnClickListener() {

		@Override
		public boolean onClick(AppCompatDialogInterface dialog, int which) {
			recordCancelClickEvent();

			return false;
		}
	};

	private void handleRequestAuthoritySuccess() {
		String fileName = mFileItem.getFullFileName();
		// For PO-format files the toast uses getFileName instead of the full file name.
		if (mFileItem.isPOFormatFileType()) {
			fileName = mFileItem.getFileName();
		}
		Toast.makeText(getActivity(), getString(R.string.reqAuthoritySuccessMessage, fileName), Toast.LENGTH_SHORT).show();
		// The result may arrive after the activity has saved its state (it went to the
		// background), where dismiss() throws.
		dismissAllowingStateLoss();
	}

	private void handleRequestAuthorityFail() {
		// The retry view is built only when the fragment is attached and its dialog is on screen;
		// otherwise the failure is dropped without any feedback.
		if(!isDetached()) {

			if ((mDialog != null) && mDialog.isShowing()) {
				mDialog.setTitle(R.string.failRequestAuthority);
				mDialog.setMessage(getString(R.string.requestAuthorityAgainMessage, mFileItem.getFullFileName()));
				mDialog.setView(null);
				// Restores the two buttons that the positive click cleared, with the same
				// listeners, so the user can send the request again or cancel.
				mDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.requestAuthority), mPositiveClickListener);
				mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), mCancelClickListener);

				// Set before recordDlgShowEvent so that the show event already carries the retry
				// state.
				mRequastFailDlg = true;

				recordDlgShowEvent();

				mDialog.invalidate();
			}
		}
	}

	@Override
	public void onCoworkAPIRequestStart(PoLinkCoworkReqData reqData) {

	}

	@Override
	public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
		// Handles only re-share results here: resultCode 0 counts as success, and any other code
		// shows the retry view.
		if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE) {
			if	(resData.getResult().resultCode == 0)	handleRequestAuthoritySuccess();
			else										handleRequestAuthorityFail();
		}
	}

	@Override
	public void onCoworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
		// Fail and cancel are not filtered by category, so any cowork request that fails or is
		// canceled while this fragment is registered, including the notice clear, leads to the
		// retry view.
		handleRequestAuthorityFail();
	}

	@Override
	public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData reqData) {
		handleRequestAuthorityFail();
	}

	private void recordDlgShowEvent() {
		// This runs from onCreate. A fragment that the system recreates (rotation, process
		// restore) has no listener, as setReqAtuhorListener is not called again, so its events go
		// unrecorded.
		if(mListener != null)	mListener.onReqAuthorityDlgShow(getDlgState(), true);
	}

	public void recordDismissEvent() {
		if(mListener != null)	mListener.onReqAuthorityDlgShow(getDlgState(), false);
	}

	private void recordPositiveClickEvent() {
		if(mListener != null)	mListener.onReqAuthorityDlgClick(getDlgState(), true, false, false);
	}

	private void recordCancelClickEvent() {
		if(mListener != null)	mListener.onReqAuthorityDlgClick(getDlgState(), false, false, true);
	}

	public void recordNeutralClickEvent() {
		if(mListener != null)	mListener.onReqAuthorityDlgClick(getDlgState(), false, true, false);
	}

	/**
	 * For example, showDeleteNotice true after a failed request gives NOTICE_REQUEST_REDEMAND;
	 * showDeleteNotice false with idNotice null gives NOTICE_REQUEST_TALK_PLUS, and with any id
	 * gives NOTICE_DELETE. NOTICE_NONE is never returned.
	 */
	private DlgReqAuthority.ReqAtuhorState getDlgState() {
		DlgReqAuthority.ReqAtuhorState state = DlgReqAuthority.ReqAtuhorState.NOTICE_NONE;

		if( showDeleteNotice ) {
			if(mRequastFailDlg) {
				state = DlgReqAuthority.ReqAtuhorState.NOTICE_REQUEST_REDEMAND;
			} else {
				state = DlgReqAuthority.ReqAtuhorState.NOTICE_REQUEST;
			}
		} else {
			if(idNotice == null) {
				state = DlgReqAuthority.ReqAtuhorState.NOTICE_REQUEST_TALK_PLUS;
			} else {
				state = DlgReqAuthority.ReqAtuhorState.NOTICE_DELETE;
			}
		}

		return state;
	}
}
