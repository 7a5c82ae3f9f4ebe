package com.privenex.filemanager.webstorage.login;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.filemanager.webstorage.service.WebStorage;
import com.privenex.filemanager.webstorage.thread.AbstractThread;

/**
 * Checks that a web storage account can be browsed before its files are listed: an account that
 * is registered and signed in becomes the current account; any other account is signed in first,
 * and the listener hears how that ends (a signed-in account is told as signed in, and its files
 * are read). An account of a service that signs in by OAuth is handed to that service's login (its
 * WS_ACTION, request 1000) unless it signed in there already. A new account (none given) is
 * signed in by its storage's own sign-in.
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
	private static final String GOOGLE_ACCOUNT_TYPE = "com.google";

	private final Context mContext;
	private OnLoginNotifyListener mListener;
	private Account mCloudAccount;
	private AbstractThread mLoginThread;
	private BroadcastReceiver mLoginReceiver;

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
			if (isRegist) {
				register(cloudName);
			}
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

	/**
	 * Starts the sign-in of a new account of this storage. Google Drive's accounts are the
	 * device's Google accounts, so the platform is asked to add one (it shows its own sign-in);
	 * a service that signs in by OAuth signs in an account that has no name yet.
	 */
	private void register(final String cloudName) {
		if (GOOGLE_DRIVE.equals(cloudName)) {
			AccountManager.get(mContext).addAccount(GOOGLE_ACCOUNT_TYPE, null, null, null, (Activity) mContext,
					new AccountManagerCallback<Bundle>() {
						@Override
						public void run(AccountManagerFuture<Bundle> future) {
							try {
								String name = future.getResult().getString(AccountManager.KEY_ACCOUNT_NAME);
								if (mListener != null) {
									mListener.OnGoogleLoginNotify(name);
								}
							} catch (Exception e) {
								// cancelled, or refused by the platform (no Google account service)
								if (mListener != null) {
									mListener.onLoginFail();
								}
							}
						}
					}, null);
			return;
		}
		int type = WebStorageAPI.getInstance().WSNameList.indexOf(cloudName);
		if (type >= 0 && WebStorageAPI.getInstance().WSUseOauth.get(type)) {
			login(cloudName, new Account(type, "", null), true);
		}
	}

	private void login(final String cloudName, final Account account, final boolean notifyLogin) {
		WebStorageAPI api = WebStorageAPI.getInstance();
		if (api.WSUseOauth.get(account.getType()) && WebStorage.getInstance().getData(account.getType(), account.getId()) == null) {
			// a service that signs in by OAuth signs the account in itself: the request goes to it,
			// and its answer comes back as a broadcast
			listenForLogin(cloudName, account.getType(), notifyLogin);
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
					if (mListener != null) {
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

	/**
	 * Hears the OAuth service's answer to the login request: the account it signed in, under the
	 * name and token that it gives, becomes the current account; a failure goes to the listener.
	 */
	private void listenForLogin(final String cloudName, final int type, final boolean notifyLogin) {
		stopListening();
		mLoginReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getIntExtra("com.privenex.filemanager.webstorage.REQUEST", 0) != 1000) {
					return;
				}
				stopListening();
				String id = intent.getStringExtra("com.privenex.filemanager.webstorage.LOGINID");
				if (intent.getIntExtra("com.privenex.filemanager.webstorage.RESPONSE", 0) != 4000 || TextUtils.isEmpty(id)) {
					if (mListener != null) {
						mListener.onLoginFail();
					}
					return;
				}
				// the record of the account list: name, its two tokens (the service gives one), service
				String service = WebStorageAPI.getInstance().WSNameList.get(type);
				String token = intent.getStringExtra("com.privenex.filemanager.webstorage.AUTHTOKEN1");
				mContext.getSharedPreferences(service, 0).edit().putString(id, TextUtils.join(FmWebStorageAccount.SUBSTITUTIVE_TOKEN,
						new String[] { id, token, "null", service })).commit();
				FmWebStorageAccount.setCurrentAccount(mContext, FmWebStorageAccount.findAccountIndex(mContext, id, type));
				// the session that the service signed in, under its token; its files are read next
				WebStorageData data = WebStorage.getInstance().createData(id, token, null, type);
				if (data != null) {
					data.setPassword(token);
				}
				mCloudAccount = new Account(type, id, null);
				if (mListener != null) {
					mListener.OnLoginNotify(cloudName, type, id);
				}
			}
		};
		if (Build.VERSION.SDK_INT >= 33) {
			mContext.registerReceiver(mLoginReceiver, new IntentFilter("com.privenex.filemanager.webstorage.FM_FILE_ACTION"),
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mLoginReceiver, new IntentFilter("com.privenex.filemanager.webstorage.FM_FILE_ACTION"));
		}
	}

	private void stopListening() {
		if (mLoginReceiver != null) {
			mContext.unregisterReceiver(mLoginReceiver);
			mLoginReceiver = null;
		}
	}

	public void onDestroy() {
		stopListening();
		if (mLoginThread != null) {
			mLoginThread.cancel();
			mLoginThread = null;
		}
		mListener = null;
	}
}
