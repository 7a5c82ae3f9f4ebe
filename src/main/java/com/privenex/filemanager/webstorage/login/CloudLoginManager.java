package com.privenex.filemanager.webstorage.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.thread.AbstractThread;

/**
 * Checks that a web storage account can be browsed before its files are listed: an account that
 * is registered and signed in becomes the current account; any other account is signed in first,
 * and the listener hears when that fails. An account of a service that signs in by OAuth is handed
 * to that service's login (its WS_ACTION, request 1000).
 */
public class CloudLoginManager {

	public interface OnLoginNotifyListener {
		/**
		 * A Google Drive account signed in.
		 */
		boolean OnGoogleLoginNotify(String cloudId);
		/**
		 * An account of another web storage signed in.
		 */
		boolean OnLoginNotify(String cloudName, int serviceType, String id);
		void onLoginFail();
	}

	private static final int MSG_LOGIN = 10;
	private static final int LOGIN_SUCCESS = 0;
	private static final int LOGIN_FINISHED = 5;
	private static final String GOOGLE_DRIVE = "Google Drive";

	private final Context mContext;
	private OnLoginNotifyListener mListener;
	private Account mCloudAccount;
	private AbstractThread mLoginThread;

	public CloudLoginManager(Context context) {
		mContext = context;
	}

	public void setOnLoginNotifyListener(OnLoginNotifyListener listener) {
		mListener = listener;
	}

	/**
	 * The account whose storage is shown now.
	 */
	public void setCloudAccount(Account account) {
		mCloudAccount = account;
	}

	/**
	 * @param isRegist true for an account that the user has just added
	 * @return true for a registered account, which can be browsed; false while another account
	 *         is being signed in (the listener hears how it ends)
	 */
	public boolean checkAccount(String cloudName, Account account, boolean isRegist) {
		if (account == null) {
			return false;
		}
		FmWebStorageAccount.loadAccountList(mContext);
		int index = FmWebStorageAccount.findAccountIndex(mContext, account.getId(), account.getType());
		if (index >= 0 && !isRegist) {
			FmWebStorageAccount.setCurrentAccount(mContext, index);
			mCloudAccount = account;
			// a registered account signs in again on its own when its session is gone
			if (!WebStorageAPI.getInstance().isLogin(account.getType(), account.getId(), FmWebStorageAccount.m_strCurrentPW)) {
				login(cloudName, account, false);
			}
			return true;
		}
		login(cloudName, account, true);
		return false;
	}

	private void login(final String cloudName, final Account account, final boolean notifyLogin) {
		WebStorageAPI api = WebStorageAPI.getInstance();
		if (api.WSUseOauth.get(account.getType())) {
			// a service that signs in by OAuth signs the account in itself: the request goes to it
			Intent intent = new Intent(api.WSActionList.get(account.getType()));
			intent.setPackage(mContext.getPackageName());
			intent.putExtra("com.privenex.filemanager.webstorage.REQUEST", 1000);
			intent.putExtra("com.privenex.filemanager.webstorage.SERVICE", account.getType());
			intent.putExtra("com.privenex.filemanager.webstorage.LOGINID", account.getId());
			intent.putExtra("com.privenex.filemanager.webstorage.FM_PACKAGE", mContext.getPackageName());
			intent.putExtra("com.privenex.filemanager.webstorage.FM_ACTION", "com.privenex.filemanager.webstorage.FM_FILE_ACTION");
			mContext.startService(intent);
			return;
		}
		if (mLoginThread != null) {
			mLoginThread.cancel();
		}
		Handler handler = new Handler(Looper.getMainLooper()) {
			private boolean mSucceeded = false;

			@Override
			public void handleMessage(Message msg) {
				if (msg.what != MSG_LOGIN) {
					return;
				}
				if (msg.arg1 == LOGIN_SUCCESS) {
					mSucceeded = true;
					int index = FmWebStorageAccount.findAccountIndex(mContext, account.getId(), account.getType());
					if (index < 0) {
						FmWebStorageAccount.addAccount(mContext, account.getType(), account.getId());
						FmWebStorageAccount.loadAccountList(mContext);
						index = FmWebStorageAccount.findAccountIndex(mContext, account.getId(), account.getType());
					}
					FmWebStorageAccount.setCurrentAccount(mContext, index);
					mCloudAccount = account;
					if (notifyLogin && mListener != null) {
						if (GOOGLE_DRIVE.equals(cloudName)) {
							mListener.OnGoogleLoginNotify(account.getId());
						} else {
							mListener.OnLoginNotify(cloudName, account.getType(), account.getId());
						}
					}
				} else if (msg.arg1 == LOGIN_FINISHED) {
					mLoginThread = null;
					if (!mSucceeded && mListener != null) {
						mListener.onLoginFail();
					}
				}
			}
		};
		mLoginThread = WebStorageAPI.getInstance().createThreadByType(AbstractThread.THREAD_TYPE_LOGIN, account.getType(), account.getId(), handler);
		String password = account.getPassword();
		if (password == null && !notifyLogin) {
			// the registered account of the current account list
			password = FmWebStorageAccount.m_strCurrentPW;
		}
		if (password != null) {
			mLoginThread.setPassword(password);
		}
		mLoginThread.start();
	}

	public void onDestroy() {
		if (mLoginThread != null) {
			mLoginThread.cancel();
			mLoginThread = null;
		}
		mListener = null;
	}
}
