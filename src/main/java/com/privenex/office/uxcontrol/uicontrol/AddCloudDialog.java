/*
 * Runs a two-step sign-in for cloud storage. The first dialog lists the service names held by
 * WebStorageAPI. Picking one shows a second dialog that asks for an id and a password. OK hands an
 * Account built from the picked position, the id and the password to a new CloudLoginManager, with
 * the caller's listener attached. Only the list dialog is returned to the caller; the account
 * dialog is built and shown at once from the click.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;
import com.privenex.office.link.R;

import java.util.ArrayList;

/**
 * The dialog for adding a cloud storage: the services to choose from, then the account's id and
 * password; the account is signed in by CloudLoginManager, which tells the listener of a failure.
 */
public class AddCloudDialog {

	/**
	 * Only the static factory is used; the class is never instantiated.
	 */
	private AddCloudDialog() {
	}

	public static Dialog createAddCloudListDialog(final Activity activity, final CloudLoginManager.OnLoginNotifyListener listener) {
		ArrayList<String> services = WebStorageAPI.getInstance().WSNameList;
		// A null service list becomes an empty array, so the dialog shows no items instead of
		// failing. The array is final so the click handler can read the chosen name.
		final String[] names = services == null ? new String[0] : services.toArray(new String[services.size()]);
		return new AlertDialog.Builder(activity).setTitle(R.string.string_add_cloud)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The list position doubles as the service type of the Account. For
						// example, the third name gives type 2.
						showAccountDialog(activity, listener, which, names[which]);
					}
				}).create();
	}

	private static void showAccountDialog(final Activity activity, final CloudLoginManager.OnLoginNotifyListener listener, final int serviceType, final String serviceName) {
		final EditText id = new EditText(activity);
		id.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		final EditText password = new EditText(activity);
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(id);
		content.addView(password);
		new AlertDialog.Builder(activity).setTitle(serviceName).setView(content)
				.setPositiveButton(R.string.string_common_button_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String pw = password.getText().toString();
						CloudLoginManager manager = new CloudLoginManager(activity);
						manager.setOnLoginNotifyListener(listener);
						// An empty password field is put into the Account as null rather than as
						// an empty string.
						manager.checkAccount(serviceName, new Account(serviceType, id.getText().toString(), pw.length() == 0 ? null : pw), true);
					}
				})
				.setNegativeButton(R.string.string_common_button_cancel, null).show();
	}
}
