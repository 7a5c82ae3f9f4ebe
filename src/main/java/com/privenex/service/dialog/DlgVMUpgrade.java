/*
 * Builds a non-cancelable upgrade-guide dialog from the dlg_vm_upgrade_guide layout as soon as it
 * is constructed, and shows it when show is called. The upgrade button dismisses the dialog and
 * reports a click to the DialogListener, while the close button only dismisses it. The second
 * guide text is visible only when userLevel is 8.
 */
package com.privenex.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.link.R;

public class DlgVMUpgrade {

	private Context mContext;
	private Dialog mCustomDialog;
	private DialogListener mListener;
	private DialogInterface.OnDismissListener mDismissListener;

	private int userLevel;

	public DlgVMUpgrade(Context context, int userLevel) {
		this.mContext = context;
		this.userLevel = userLevel;

		build();
	}


	/**
	 * 다이얼로그 버튼 click 리스너
	 * @param listener
	 */
	public void setDialogListener(DialogListener listener) {
		mListener = listener;
	}

	/**
	 * dialog close 리스너.
	 * @param dismissListener
	 */
	public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
		mDismissListener = dismissListener;
		// the dialog is already built in the constructor, so apply the listener directly
		if (mCustomDialog != null) {
			mCustomDialog.setOnDismissListener(dismissListener);
		}
	}

	private Dialog build() {

		View loadView = View.inflate(mContext, R.layout.dlg_vm_upgrade_guide, null);

		// mListener is still null here because build runs from the constructor, so the factory
		// receives no listener; the upgrade button reads mListener at click time instead.
		mCustomDialog = DlgFactory.createDefaultDialogWithView(mContext, null, 0,
				null, null, null, null,
				loadView, false, mListener);

		// The back key does not close the dialog; only the two buttons or a dismiss call from code
		// do.
		mCustomDialog.setCancelable(false);

		if (mDismissListener != null) {
			mCustomDialog.setOnDismissListener(mDismissListener);
		}

		// 화면 init
		if (loadView != null) {
			initUI(loadView);
		}

		return mCustomDialog;
	}

	private void initUI(View loadView) {
		ImageButton ibClose = (ImageButton) loadView.findViewById(R.id.ib_close);
		TextView tvContent = (TextView) loadView.findViewById(R.id.tv_guide_content);
		TextView tvContent2 = (TextView) loadView.findViewById(R.id.tv_guide_content2);
		Button btnUpgrade = (Button) loadView.findViewById(R.id.btn_upgrade);

		tvContent2.setVisibility(userLevel == 8 ? View.VISIBLE : View.GONE);

		btnUpgrade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomDialog.dismiss();
				// Requires setDialogListener to have been called before the click; it passes true,
				// false, false and 0.
				mListener.onClickDialogItem(true, false, false, 0);
			}
		});


		ibClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCustomDialog.dismiss();
			}
		});
	}

	public void show() {

		if(mCustomDialog != null) {
			mCustomDialog.show();
		}
	}

}
