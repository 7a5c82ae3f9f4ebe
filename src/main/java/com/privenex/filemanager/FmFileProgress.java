package com.privenex.filemanager;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

/**
 * The progress dialogs of file operations, shared by the screen that shows them: a plain progress
 * for short operations (loading, move) and a transfer progress for downloads and copies. The
 * screen registers the dialogs, and a listener that gets eUC_ProgressCancel, with the drive that
 * runs the operation, when the user cancels a transfer.
 */
public class FmFileProgress {

	private static AppCompatProgressDialog mProgress;
	private static UiListProgressDialog mTransferProgress;
	private static UiUnitView.OnCommandListener mCommandListener;
	private static Object mDriveObj;

	public static void setProgress(AppCompatProgressDialog progress) {
		mProgress = progress;
	}

	public static void setTransferProgress(UiListProgressDialog transferProgress) {
		mTransferProgress = transferProgress;
		transferProgress.setOnCancelCommand(new Runnable() {
			@Override
			public void run() {
				if (mCommandListener != null) {
					mCommandListener.onCommand(null, UiEnum.EUnitCommand.eUC_ProgressCancel, mDriveObj);
				}
			}
		});
	}

	public static void registerCommandListener(UiUnitView.OnCommandListener listener) {
		mCommandListener = listener;
	}

	/**
	 * @param drive the drive (PODrive) whose operation a cancel stops
	 */
	public static void setDriveObj(Object drive) {
		mDriveObj = drive;
	}

	public static void startProgress(int style, int messageId) {
		if (mProgress != null) {
			mProgress.setProgressStyle(style);
			mProgress.setMessage(mProgress.getContext().getText(messageId));
			if (!mProgress.isShowing()) {
				mProgress.show();
			}
		}
	}

	public static void stopProgress() {
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	public static void showTransferProgress(int titleId) {
		if (mTransferProgress != null) {
			mTransferProgress.setTitleText(mTransferProgress.getContext().getText(titleId));
			mTransferProgress.show(true);
		}
	}

	public static void stopTransferProgress() {
		if (mTransferProgress != null) {
			mTransferProgress.show(false);
		}
	}

	public static void addTransfer(FmFileItem fileItem) {
		if (mTransferProgress != null) {
			mTransferProgress.setTransferFile(fileItem);
		}
	}

	public static void setCurrentProgressCount(int doneCount, int totalCount) {
		if (mTransferProgress != null) {
			mTransferProgress.setCount(doneCount, totalCount);
		}
	}

	public static void setTransferProgress(int transferredSize) {
		if (mTransferProgress != null) {
			mTransferProgress.setTransferredSize(transferredSize);
		}
	}

	public static void setCanceledOnTouchOutside(boolean cancel) {
		if (mTransferProgress != null) {
			mTransferProgress.setCanceledOnTouchOutside(cancel);
		}
	}

	public static void setIndeterminateProgress(boolean indeterminate) {
		if (mTransferProgress != null) {
			mTransferProgress.setIndeterminate(indeterminate);
		}
	}
}
