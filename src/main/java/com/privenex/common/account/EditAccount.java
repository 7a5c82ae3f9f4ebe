/*
 * Shows one stored web-storage account as a read-only preference screen where the user can retry
 * its password or ask for it to be deleted. The launching intent supplies the service, email and
 * password. A password confirmed in the dialog goes into m_strPassword, and a delayed CHECK_ACTION
 * message on mEventHandler then runs checkAccount. checkAccount starts a login thread whose
 * progress and outcome come back through uiUpdateHandler, and only a success (message 6) updates
 * the held password. CloseForm returns both flags and the current password as the activity result;
 * nothing here writes the account list itself.
 */
package com.privenex.common.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.async.FileAsyncControlHandler;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.thread.LoginThread;
import com.privenex.polarisoffice.R;

public class EditAccount extends PreferenceActivity
{
	private static final String KEY_SERVICE		= "service";
	private static final String KEY_EMAIL		= "email";
	private static final String KEY_PASSWORD	= "password";
	
	/**
	 * Dialog ids passed to showDialog and switched on in onCreateDialog and onPrepareDialog.
	 */
	private static final int POPUP_EDIT_PASSWORD	= 0;
	private static final int POPUP_DELETE_ACCOUNT	= 1;
	
	private Preference mServicePref;
	private Preference mEmailPref;
	private Preference mPasswordPref;
	
	private AlertDialog mEditPasswordDialog = null;
	private AlertDialog mDeleteDialog = null;
	private AlertDialog mErrorDialog = null;
	
	private Button mDeleteBtn = null;
	
	/**
	 * Built from the launching intent's extras with index 0; its password changes only after a
	 * login succeeds.
	 */
	private AccountInfo mAccount = null;

	private TextView		m_tvPassword				= null;
	private EditText 		m_etPassword				= null;
	private InputMethodManager		m_oImm						= null;
	/**
	 * Result flags read by CloseForm: the change flag is set on login success, the delete flag
	 * when deletion is confirmed.
	 */
	private boolean			m_bChangePassword			= false;
	private boolean			m_bDeleteAccount			= false;
	/**
	 * Password last confirmed in the dialog; checkAccount reads it, and it is copied into mAccount
	 * on success.
	 */
	private String			m_strPassword				= null;
	
	/**
	 * Last seen orientation and locale code, compared in onConfigurationChanged so work is redone
	 * only on a real change.
	 */
	private int	m_nOrientation	= 0;
	private int m_nLocaleCode	= 0;
	
	private CloseReceiver mCloseReceiver;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras must be present, because a null bundle from getExtras would make these reads
        // throw.
        int		nService = bundle.getInt("key_account_type");
        String strEmail = bundle.getString("key_account_email");
        String	strPassword = bundle.getString("key_account_password");
        
        mAccount = new AccountInfo(0, nService, strEmail, strPassword);
        
        m_oImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                
        addPreferencesFromResource(R.layout.cm_edit_account);
        setContentView(R.layout.cm_account_button);
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.privenex.polarisoffice.CLOSE");
        mCloseReceiver = new CloseReceiver();
        // Stays registered until onDestroy, so a CLOSE broadcast sent from elsewhere can finish
        // this screen.
        registerReceiver(mCloseReceiver, intentFilter);        
        
        initUI();
        
        m_nLocaleCode = Utils.getCurrentLocaleType(getResources());

        m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);
		RuntimeConfig.getInstance().onChangeOrientation(this);
		Utils.onChangeScreen(getWindow(), m_nOrientation);
		
		// Main-thread handler that turns the delayed CHECK_ACTION message from the password dialog
		// into a checkAccount call; other message codes are ignored.
		mEventHandler = new Handler() 
		{
	 		@Override
	        public void handleMessage(Message msg) 
	 		{
	 			super.handleMessage(msg);

	 			switch(msg.what) 
				{
					case CHECK_ACTION:
						checkAccount();	//계정 체크
						break;
					default:
						break;
				}
	 		}
		};
	}
	
	private void initUI()
	{
		mServicePref = findPreference(KEY_SERVICE);
		// Only service codes 1 and 2 get a display name; any other code keeps the summary from the
		// layout resource.
		if(mAccount.getService() == 1)
			mServicePref.setSummary("Google docs");
		else if(mAccount.getService() == 2)
			mServicePref.setSummary("Box.net");
		// Service and email are display only; just the password item and the delete button act.
		mServicePref.setEnabled(false);
		
		mEmailPref = findPreference(KEY_EMAIL);
		mEmailPref.setSummary(mAccount.getEmail());
		mEmailPref.setEnabled(false);
		
		mPasswordPref = findPreference(KEY_PASSWORD);
		
		mDeleteBtn = (Button)findViewById(R.id.btn_account);
		mDeleteBtn.setText(R.string.cm_account_delete);
		mDeleteBtn.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Disabled so repeated taps cannot stack dialogs; every way out of the delete
				// dialog re-enables it.
				mDeleteBtn.setEnabled(false);
				showDialog(POPUP_DELETE_ACCOUNT);
			}
		});
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) 
	{
		boolean optReturn = true; 
		
		// Editing needs the network because the new password is checked by a login. When offline
		// only a toast appears, and the click is still reported as handled.
		if(preference == mPasswordPref)
		{			
			if(Utils.isNetworkConnected(this) == false)
        		onToastMessage(getString(R.string.cm_err_network_connect));
			else
				showDialog(POPUP_EDIT_PASSWORD);
		}
		else
		{
			optReturn = super.onPreferenceTreeClick(preferenceScreen, preference);
		}
		
		return optReturn;
	}
	
    @Override
    protected Dialog onCreateDialog(int id) 
    {
    	Dialog dialogRet = null;
    	
		switch(id)
		{
			case POPUP_EDIT_PASSWORD:
			{
				LayoutInflater oInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View oLayout = oInflater.inflate(R.layout.cm_edit_password_popup, null);
				
				m_tvPassword = (TextView)oLayout.findViewById(R.id.tv_password);
				
				m_etPassword = (EditText)oLayout.findViewById(R.id.et_password);
	        	// Prefilled with the current password and selected on focus, so typing replaces
	        	// it.
	        	m_etPassword.setText(mAccount.getPassword());
				m_etPassword.setSelectAllOnFocus(true);
				InputFilter[] oFilters = new InputFilter[1];
				oFilters[0] = new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) 
					{
						// Caps the text at 50 characters; nRest is the room left once the span
						// being replaced is removed. Example: with dest length 48 and nothing
						// selected, nRest is 2, so pasting "abcde" keeps "ab" and shows the
						// over-length toast; with 10 of 50 characters selected, nRest is 10.
						int nRest = 50 - (dest.length() - (dend - dstart));
						if(nRest < 0)
							return null;

						if(source.length() > nRest)
						{
							String strMsg = getString(R.string.cm_err_account_password_over);
							onToastMessage(strMsg);
							
							return source.subSequence(0, nRest);
						}
						else
							return null;
					}
				};
				m_etPassword.setFilters(oFilters);
				m_etPassword.addTextChangedListener(new TextWatcher() 
				{
					@Override
	 				public void afterTextChanged(Editable s) {}
	 				@Override
	 				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	 				@Override
	 				public void onTextChanged(CharSequence s, int start,  int before, int count) 
	 				{
	 					// OK is enabled only for non-blank text. The watcher is added after
	 					// setText, so the prefill does not fire it before mEditPasswordDialog is
	 					// assigned.
	 					String strInput = m_etPassword.getText().toString();
	 	        	
	 					if (strInput.trim().length() > 0) 
	 					{
	 						// Enable Ok Button
	 						mEditPasswordDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
	 					}
	 					else	
	 					{
	 						// Disable Ok Button
	 						mEditPasswordDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
	 					}
	 				}
				});		
				m_etPassword.setOnKeyListener(new View.OnKeyListener() 
				{					
					public boolean onKey(View v, int keyCode, KeyEvent event) 
					{
						int nAction = event.getAction();
						
						// Only key-up events get past here; down and multiple events return false
						// and take the normal path.
						if(nAction == KeyEvent.ACTION_DOWN || nAction == KeyEvent.ACTION_MULTIPLE)
							return false;	
						
						switch(keyCode)
						{
						// Search is swallowed. Enter hides the keyboard but falls through to
						// return false, so the EditText still handles it.
						case KeyEvent.KEYCODE_SEARCH:
							return true;
						case KeyEvent.KEYCODE_ENTER:
							m_oImm.hideSoftInputFromWindow(m_etPassword.getWindowToken(), 0);
						}						
						return false;		
					}
				});
				
				mEditPasswordDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.cm_account_password)
				.setView(oLayout)
				.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						// The text is trimmed, and an empty result starts no check.
						String strPassword = m_etPassword.getText().toString().trim();
						
						if(strPassword.length() > 0)
						{
							m_strPassword = strPassword;
							// The check runs 200 ms later on mEventHandler, not inside this click
							// callback.
							mEventHandler.sendEmptyMessageDelayed(CHECK_ACTION, 200); 
						}
						m_oImm.hideSoftInputFromWindow(m_etPassword.getWindowToken(), 0);
	        		}
				})
				.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						m_oImm.hideSoftInputFromWindow(m_etPassword.getWindowToken(), 0);
					}
				})
				.create();
				mEditPasswordDialog.setCanceledOnTouchOutside(false);
				// Forces the soft keyboard up for whatever view currently has focus.
				m_oImm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
	        	
	        	dialogRet = mEditPasswordDialog;
	        }
	        break;
	        
	        case POPUP_DELETE_ACCOUNT:
	        {
	        	// Because of setCancelable(false) and the key listener, only the two buttons or a
	        	// released Back close this dialog.
	        	mDeleteDialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle(R.string.cm_account_delete).setMessage(getString(R.string.cm_msg_delete_account))
				.setCancelable(false)
				.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						// Confirming only sets the flag and closes the screen; the caller learns
						// of the request from the result intent.
						m_bDeleteAccount = true;
						mDeleteBtn.setEnabled(true);
						CloseForm();
	   	            }
				})
				.setNegativeButton(R.string.cm_btn_cancel, new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int whichButton) 
					{
						mDeleteBtn.setEnabled(true);
						dialog.cancel();
	        		}
				})
				.setOnKeyListener(new DialogInterface.OnKeyListener() 
				{					
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
					{	//back key를 눌렀을때 dialog가 cancel되는 처리
						switch(keyCode)
						{
							case KeyEvent.KEYCODE_SEARCH:
							{
								return true;			
							}
							// Back cancels on key-up only and re-enables the delete button; the
							// key-down returns false.
							case KeyEvent.KEYCODE_BACK:
							{
								if(event.getAction() == KeyEvent.ACTION_UP)
								{
									mDeleteBtn.setEnabled(true);
									dialog.cancel();
									return true;
								}
								
								return false;
							}		
						}
						return false;
					}
				})
	        	.create();
	        	mDeleteDialog.setCanceledOnTouchOutside(false);
	        	if (CMModelDefine.isSamsungGlobalVer() || CMModelDefine.isSamsungKorVer() )
	        		mDeleteDialog.setIcon(android.R.drawable.ic_dialog_alert);
	        	
	        	dialogRet = mDeleteDialog;
	        }
	        break;
		}
		
		return dialogRet;
	}
	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{
		super.onPrepareDialog(id, dialog);
		
		switch(id)
		{
			case POPUP_EDIT_PASSWORD:
				// Removing the dialog here drops it from the activity's managed set, so each
				// showDialog call rebuilds it through onCreateDialog with the account's current
				// password.
				removeDialog(POPUP_EDIT_PASSWORD);
				break;
			case POPUP_DELETE_ACCOUNT:
				removeDialog(POPUP_DELETE_ACCOUNT);
				break;
		}
	}
	
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {  	        
         switch(keyCode)
         {
          	case KeyEvent.KEYCODE_BACK:
	    		// Sets the result through CloseForm before the default Back handling runs.
	    		CloseForm();
	    		break;
         }
       
    	return  super.onKeyDown(keyCode, event);
    }

	private void CloseForm()
	{
		// The result bundle sits under Intent.EXTRA_INTENT with keys ChangePassword, DeleteAccount
		// and Password. The code is always RESULT_OK, so the caller must read the flags to know
		// what happened.
		Intent intent = new Intent("result");
		Bundle bundle = new Bundle();
		bundle.putBoolean("ChangePassword", m_bChangePassword);
		bundle.putBoolean("DeleteAccount", m_bDeleteAccount);
		bundle.putString("Password", mAccount.getPassword());
		intent.putExtra(Intent.EXTRA_INTENT, bundle);
		setResult(RESULT_OK, intent);
		finish();
	}

    @Override
    public void onPause()
    {
		// m_etPassword is non-null only once the password dialog has been built.
		if( m_oImm != null && m_etPassword != null )
		{
			m_oImm.hideSoftInputFromWindow(m_etPassword.getWindowToken(), 0);
		}

    	super.onPause();
    }
    
    @Override
    public void onDestroy()
    {
    	// Pairs with the registerReceiver call in onCreate.
    	unregisterReceiver(mCloseReceiver);
    	super.onDestroy();
    }
    
    private String					m_strToastMsg			= null;
    private Toast					m_oToastMsg				= null;
    public Handler					mEventHandler			= null;
    /**
     * One Toast is reused: it is created on first use, and after that its text is replaced and it
     * is shown again.
     */
    private Runnable m_runToastMsg = new Runnable()
	{        
		public void run() 
		{    
			if(m_oToastMsg == null)
				m_oToastMsg = Toast.makeText(EditAccount.this, m_strToastMsg, Toast.LENGTH_SHORT);
			else
				m_oToastMsg.setText(m_strToastMsg);
			
			m_oToastMsg.show();
        }
	};
	
	private void onToastMessage(String strMsg)
	{
		m_strToastMsg = strMsg;
		// Null or empty messages are dropped. The text lives in a field, so the runnable shows
		// whatever message was set last before it runs.
		if(m_strToastMsg == null || m_strToastMsg.length() == 0)
			return;
	        	        	
		mEventHandler.post(m_runToastMsg);
    }
    
	@Override
	public void onConfigurationChanged(Configuration _newConfig) 
	{
		if(m_nOrientation != _newConfig.orientation)
		{
			m_nOrientation = _newConfig.orientation;
			Utils.onChangeScreen(getWindow(), m_nOrientation);
		}
		
		// On a locale change every visible text is set again from resources, because this activity
		// keeps its existing views.
		int nlocale = Utils.getLocaleType(_newConfig.locale);
		if( m_nLocaleCode != nlocale )
		{
			m_nLocaleCode = nlocale;
			
			setTitle(R.string.cm_account_edit);			
			mServicePref.setTitle(R.string.cm_account_service);
			if(mAccount.getService() == 1)
				mServicePref.setSummary("Google docs");
			else if(mAccount.getService() == 2)
				mServicePref.setSummary("Box.net");
			mEmailPref.setTitle(R.string.cm_account_email);
			mEmailPref.setSummary(mAccount.getEmail());
			mPasswordPref.setTitle(R.string.cm_account_password);
			mDeleteBtn.setText(R.string.cm_account_delete);
			
			// Open dialogs are relabelled in place; closed ones get fresh texts when
			// onCreateDialog rebuilds them.
			if( mEditPasswordDialog != null && mEditPasswordDialog.isShowing() )
			{
				m_tvPassword.setText(R.string.cm_msg_enter_password);
				m_etPassword.setHint(R.string.cm_hint_password_s);
				mEditPasswordDialog.setTitle(R.string.cm_account_password);
				mEditPasswordDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
				mEditPasswordDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
			}
			
			if( mDeleteDialog != null && mDeleteDialog.isShowing() )
			{
				mDeleteDialog.setTitle(R.string.cm_account_delete);
				mDeleteDialog.setMessage(getString(R.string.cm_msg_delete_account));
				mDeleteDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
				mDeleteDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cm_btn_cancel);
			}
			
			// The stored error dialog is handed to Utils.onLocaleChanged whether or not it is
			// showing.
			if( mErrorDialog != null )
			{
				Utils.onLocaleChanged(this, mErrorDialog);				
			}
		}

		super.onConfigurationChanged(_newConfig);
	}
	
	public class CloseReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// Closes any open dialog and finishes without setting a result, so the caller receives
			// the default RESULT_CANCELED.
			if(action != null && action.equals("com.privenex.polarisoffice.CLOSE"))
			{
				if(mEditPasswordDialog != null && mEditPasswordDialog.isShowing())
					mEditPasswordDialog.cancel();
				if(mDeleteDialog != null && mDeleteDialog.isShowing())
					mDeleteDialog.cancel();
				finish();
			}
		}
	}
	
	/* webstorage account auth test */
	public static final int CHECK_ACTION = 300;
	
	/**
	 * Spinner shown while a login runs; it is non-null only between startProgressing and
	 * stopProgressing.
	 */
	private ProgressDialog m_oProgressDialog	= null;
	
	/* starts a webstorage login with the entered password */
	private boolean checkAccount()
	{
		WebStorageAPI api = WebStorageAPI.getInstance();
		// Only one web-storage thread may run. While one is alive this shows a busy toast and
		// returns false.
		if (api.checkThreadAlive() == true)
		{
			if( Utils.isPantechVender(this) )
				onToastMessage(getString(R.string.fm_err_webstorage_busy_canceling_pantech));
			else
				onToastMessage(getString(R.string.fm_err_webstorage_busy));
			return false;
		}
		
		if(Utils.isNetworkConnected(this) == false)
		{
			onToastMessage(getString(R.string.cm_err_network_connect));
			return false;	
		}
		
		int nServiceType;
		// Only services 1 and 2 can be checked; any other code returns false without a message.
		switch ( mAccount.getService() )
		{
		case 1:
			nServiceType = 1;
			break;

		case 2:
			nServiceType = 2;
			break;

		default:
			return false;	
		}

		String strUserId = mAccount.getEmail();
		// The login thread reports back to uiUpdateHandler through this FileAsyncControlHandler.
		FileAsyncControlHandler handler = new FileAsyncControlHandler(this, null, uiUpdateHandler);
		LoginThread loginThread = (LoginThread)api.createThreadByType("LOGIN", nServiceType, strUserId, handler);
		// Logs in with the password typed in the dialog, not mAccount's; mAccount takes it only on
		// message 6.
		loginThread.setPassword(m_strPassword);
		loginThread.setMode(0);
		loginThread.start();
		return true;
	}
	
	/** UI Control over default handler */
	protected Handler uiUpdateHandler = new Handler() {
		public void handleMessage(Message msg) 
		{

			// Codes from the login thread: 0 hands over an error dialog kept for locale refresh, 1
			// shows the spinner with msg.obj as its text, 5 removes the spinner, and 6 marks
			// success. Other codes are ignored.
			int type = msg.what;
			Object data = msg.obj;

			switch (type) 
			{
				case 0:	// error dialog
					mErrorDialog = (AlertDialog)data;
					break;
				case 1:	// login started
					startProgressing( EditAccount.this, (String)data );
					break;
				case 5:	// login ended
					stopProgressing();
					break;

				case 6:
					// login success
					mAccount.setPassword(m_strPassword);
					m_bChangePassword = true;
					break;

				default:
					break;
			}
		}
	};

	private void startProgressing(Context aActivityCtx, String aTitle)
	{
		// A second start while the spinner exists does nothing, so the first message stays.
		if( m_oProgressDialog == null  )
		{
			m_oProgressDialog = new ProgressDialog(aActivityCtx);
			m_oProgressDialog.setMessage(aTitle);
			m_oProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			m_oProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					// Cancelling shows a toast and asks WebStorageAPI to cancel its thread.
					// m_oProgressDialog is cleared only by stopProgressing.
					onToastMessage(getResources().getString(R.string.fm_err_canceled_by_user));
					WebStorageAPI api = WebStorageAPI.getInstance();
					api.cancel();
				}
			});
			m_oProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface d, int keyCode, KeyEvent e)
				{
					// Keys for which Utils.isSystemKey is false are consumed; the rest get the
					// dialog's default handling.
					return !Utils.isSystemKey(keyCode);
				}
			});
			m_oProgressDialog.setCanceledOnTouchOutside(false);
			m_oProgressDialog.show();
		}
	}

	private void stopProgressing()
	{
		if( m_oProgressDialog != null )
		{
			// Nulled so the next login start builds a new spinner.
			m_oProgressDialog.dismiss();
			m_oProgressDialog = null;
		}
	}
}
