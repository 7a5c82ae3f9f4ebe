/*
 * Shows the ids of the stored cloud accounts as a plain list with no click handler. The nested
 * adapter is a single shared instance over FmWebStorageAccount's static account list. It reloads
 * that list from preferences, copies it into Account objects, and deletes an account by type and
 * id, reloading afterwards.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.webstorage.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing the signed-in cloud storage accounts, and the store of those accounts.
 */
public class UiCloudAccountListDialogFragment extends DialogFragment {

	/**
	 * The cloud storage accounts the user signed in to, as FmWebStorageAccount keeps them in the
	 * preferences of each service.
	 */
	public static class WebStorageAccountDatabaseAdapter {

		private static WebStorageAccountDatabaseAdapter sInstance;
		private final Context mContext;

		private WebStorageAccountDatabaseAdapter(Context context) {
			// The application context is held when there is one, so the long-lived instance does
			// not keep an activity alive.
			mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}

		public static synchronized WebStorageAccountDatabaseAdapter getInstance(Context context) {
			// Synchronized so that concurrent first calls create a single instance. The context
			// passed in later calls is ignored.
			if (sInstance == null)
				sInstance = new WebStorageAccountDatabaseAdapter(context);
			return sInstance;
		}

		/**
		 * Reads the accounts again from the stored preferences.
		 */
		public void regenerateAccounts() {
			FmWebStorageAccount.loadAccountList(mContext);
		}

		public List<Account> getAccounts() {
			// A new list is built on each call, and a null static list gives an empty one. Each
			// Account takes the item's name as its id and the item's first token in the password
			// slot.
			List<Account> accounts = new ArrayList<Account>();
			if (FmWebStorageAccount.m_oAccountList != null) {
				for (FmWebStorageAccount.CloudListItem item : FmWebStorageAccount.m_oAccountList)
					accounts.add(new Account(item.m_nServiceType, item.m_strName, item.m_strToken1));
			}
			return accounts;
		}

		public void deleteAccount(Account account) {
			FmWebStorageAccount.deleteAccount(mContext, account.getType(), account.getId());
			// Reloaded so that the static list, and every later getAccounts, no longer holds the
			// removed account.
			regenerateAccounts();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		WebStorageAccountDatabaseAdapter adapter = WebStorageAccountDatabaseAdapter.getInstance(getActivity());
		// Reloaded before reading, so the names match the stored preferences at the time the
		// dialog is built.
		adapter.regenerateAccounts();
		List<Account> accounts = adapter.getAccounts();
		String[] names = new String[accounts.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = accounts.get(i).getId();
		return new AlertDialog.Builder(getActivity()).setItems(names, null).create();
	}
}
