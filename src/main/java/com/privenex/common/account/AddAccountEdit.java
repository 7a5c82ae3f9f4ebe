/*
 * Collects an account ID and password for one of two web storage services, picked by the integer
 * extra "key_account_type", and saves the account only after a login attempt reports success. Text
 * watchers keep the Add button enabled only for input that passes the service's ID rule. A click
 * checks for duplicates, the account limit and the ID format, then posts CHECK_ACTION so
 * checkAccount starts a LoginThread. uiUpdateHandler, passed in through a FileAsyncControlHandler,
 * shows and hides progress, keeps error dialogs and, on success, stores the account and closes. A
 * receiver registered in onCreate and unregistered in onDestroy closes the screen on a CLOSE
 * broadcast.
 */
package com.privenex.common.account;

import android.app.Activity;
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
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.async.FileAsyncControlHandler;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.thread.LoginThread;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ImmManager;

public class AddAccountEdit extends Activity
{
	// message handler define
	public static final int POPUP_MSG					= 100;
	/**
	 * Codes handled by mEventHandler, while POPUP_MSG is the dialog id passed to showDialog.
	 */
	public static final int CHECK_ACTION				= 300;
	public static final int CLOSE_ACTION				= 400;
	
	// UI components
	protected TextView m_tvEditStatic					= null;
	protected EditText m_etEmail						= null;
	protected EditText m_etPassword						= null;
	protected Button m_btnAdd							= null;
	protected Button m_btnCancel						= null;
	// dialog instance
	private AlertDialog mPopupDialog					= null;
	private AlertDialog mErrorDialog					= null;
	// message receiver
	private CloseReceiver mCloseReceiver;
	/**
	 * Created in initUI. The Add click reads it for duplicate and count checks, and success code 6
	 * writes the new account into it.
	 */
	private ListAccountInfo m_Accounts					= null;
	// for orientation
	private int m_nOrientation							= 0;
	private int m_nLocaleCode							= 0;
	
	/**
	 * Replaced in onCreate by the extra. It picks the title, the ID rule in isValidEmailAddress
	 * and the login type in checkAccount.
	 */
	private int m_nService								= 1;// 1:google,2:box
	// popup msg
	private int mPopupMsg								= 0;
	// message handler
	public Handler mEventHandler						= null;
	public Intent mResultIntent							= null;
	
	/* Toast message */
	private Toast m_oToastMsg							= null;
	/**
	 * Shared with m_runToastMsg: the runnable shows whatever value is set when it runs, not when
	 * it was posted.
	 */
	private String m_strToastMsg						= null;
	private ImmManager m_oImmManager					= null;
	
	/**
	 * One Toast is reused, so a new message replaces the text of the one on screen instead of
	 * queuing another toast.
	 */
	private Runnable m_runToastMsg	= new Runnable()
	{
		@Override
		public void run()
		{
			if(m_oToastMsg == null)
				m_oToastMsg = Toast.makeText(AddAccountEdit.this, m_strToastMsg, Toast.LENGTH_SHORT);
			else
				m_oToastMsg.setText(m_strToastMsg);
			m_oToastMsg.show();
		}
	};
	
	/* UI 업데이트용 Handler */
	protected Handler uiUpdateHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int updateType = msg.what;
			Object msgObj = msg.obj;
			
			switch(updateType)
			{
			// Code 1 shows the spinner with the String in msg.obj. A second code 1 while the
			// spinner is up is ignored by startProgressing.
			case 1 :
				startProgressing(AddAccountEdit.this, (String)msgObj);
				break;
			case 6 :
				// The fields are read again at success time, so the saved values are the trimmed
				// text present then.
				String strEmail = m_etEmail.getText().toString().trim();
				String strPassword = m_etPassword.getText().toString().trim();
				
				m_Accounts.addAccount(m_nService, strEmail, strPassword);
				mResultIntent = new Intent("result");
				Bundle mBundle = new Bundle();
				// The result carries an empty Bundle under the EXTRA_INTENT key, with RESULT_OK as
				// the signal.
				mResultIntent.putExtra("android.intent.extra.INTENT", mBundle);
				setResult(RESULT_OK, mResultIntent);
				mEventHandler.sendEmptyMessageDelayed(CLOSE_ACTION, 200);
				break;
			case 0 :
				// Code 0 only keeps the dialog so onConfigurationChanged can re-translate it after
				// a locale change.
				mErrorDialog = (AlertDialog) msgObj;
				break;
			case 5 :
				stopProgressing();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_add_account_edit);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.privenex.polarisoffice.CLOSE");
		mCloseReceiver = new CloseReceiver();
		registerReceiver(mCloseReceiver, filter);
		
		// get extras
		Intent intent = getIntent();
		
		Bundle extras = intent.getExtras();
		// A missing key gives 0. The title then gets no suffix, every ID fails
		// isValidEmailAddress, and Add stays disabled.
		m_nService = extras.getInt("key_account_type");

		switch(m_nService)
		{
		case 1:
			setTitle( getString(R.string.cm_account_add)+" - "+"Google docs" );
			break;
		case 2:
			setTitle( getString(R.string.cm_account_add)+" - "+"Box.net" );
			break;
		default:
			break;
		}
		
		// initUI must run first, because setControlAction attaches listeners to the views it looks
		// up. mEventHandler is assigned below, but no click can arrive before onCreate returns.
		initUI();
		setControlAction();

		mEventHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch(msg.what)
				{
				case CHECK_ACTION:
					checkAccount();
					break;
				case CLOSE_ACTION:
					finish();
					break;
				}
			}
		};

		m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
		m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);
		RuntimeConfig.getInstance().onChangeOrientation(this);
		Utils.onChangeScreen(getWindow(), m_nOrientation);
		
		m_etEmail.requestFocus();
		
		m_oImmManager = new ImmManager(this);
		m_oImmManager.showDelayedIme();
	}
	
	private void initUI()
	{
		m_Accounts = new ListAccountInfo(true);
		
		m_tvEditStatic = (TextView) findViewById(R.id.tv_add_account_edit);
		m_etEmail = (EditText) findViewById(R.id.et_email);
		m_etPassword = (EditText) findViewById(R.id.et_password);
		m_btnAdd = (Button) findViewById(R.id.btn_add);
		m_btnCancel = (Button) findViewById(R.id.btn_cancel);
		SetAddBtnStatus();
	}

	private void setControlAction()
	{
		MailInputFilter mailFilter = new MailInputFilter(this);
		m_etEmail.setFilters(mailFilter.getFilters());
		m_etEmail.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				SetAddBtnStatus();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		m_etPassword.setFilters(new InputFilter[] { new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
				// password is limited to 50 characters
				int nRest = 50 - (dest.length() - (dend - dstart));

				CharSequence strFinal = null;
				if (nRest >= 0 && source.length() > nRest)
				{
					String message = getString(R.string.cm_err_account_password_over);
					
					onToastMessage(message);
					
					strFinal = source.subSequence(0, nRest);
				}

				// A null return accepts source unchanged, which is the case whenever it fits.
				return strFinal;
			}
		} });
		m_etPassword.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				SetAddBtnStatus();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
		m_etPassword.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// Only a non-down, non-multiple event for the Search key is consumed. Every other
				// key, including the Search key's down event, passes through.
				if (event.getAction() != KeyEvent.ACTION_DOWN && event.getAction() != KeyEvent.ACTION_MULTIPLE)
				{
					switch (keyCode)
					{
					case KeyEvent.KEYCODE_SEARCH:
						return true;
					default:
						break;
					}
				}
				
				return false;
			}
		});
		m_btnAdd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String strEmail = m_etEmail.getText().toString().trim();
				String strPassword = m_etPassword.getText().toString().trim();

				// Checks run in order: duplicate ID, then the limit (with 20 stored accounts any
				// new one is refused), then ID format. Only input that passes all three reaches
				// the login.
				if (strEmail.length() > 0 && strPassword.length() > 0)
				{
					if( m_Accounts.isAccountExist(m_nService, strEmail) )
					{
						mPopupMsg = R.string.cm_err_already_exist_userid;
						showDialog(POPUP_MSG);
					}else if (m_Accounts.getAccountCount() >= 20)
					{
						mPopupMsg = R.string.cm_err_max_account_exceed;
						showDialog(POPUP_MSG);
					}
					else if (!isValidEmailAddress(strEmail))
					{
						mPopupMsg = R.string.cm_err_invalid_email;
						showDialog(POPUP_MSG);
					}
					else
					{
						mEventHandler.sendEmptyMessageDelayed(CHECK_ACTION, 200);
					}
				}
				else if (strEmail.length() == 0){
					mPopupMsg = R.string.cm_msg_enter_email;
					showDialog(POPUP_MSG);
				}
				else if (strPassword.length() == 0){
					mPopupMsg = R.string.cm_msg_enter_password;
					showDialog(POPUP_MSG);
				}
			}
		});

		m_btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mEventHandler.sendEmptyMessageDelayed(CLOSE_ACTION, 200);
			}
		});
	}

	@Override
	protected void onResume()
	{
		m_oImmManager.onResume();
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	/**
	 * Add is enabled only when both trimmed fields are non-empty and the ID passes the service's
	 * rule. Focusability follows the enabled state, so a disabled button cannot take focus.
	 */
	private void SetAddBtnStatus()
	{
		String strEmail = m_etEmail.getText().toString();
		String strPassword = m_etPassword.getText().toString();

		strEmail = strEmail.trim();
		strPassword = strPassword.trim();

		if (strEmail.length() > 0 && strPassword.length() > 0)
		{
			
			String strTemp = strEmail;
			
			if (isValidEmailAddress(strTemp))
				m_btnAdd.setEnabled(true);
			else
				m_btnAdd.setEnabled(false);
		}
		else
		{
			m_btnAdd.setEnabled(false);
		}

		if (m_btnAdd.isEnabled())
		{
			m_btnAdd.setFocusable(true);
		}
		else
		{
			m_btnAdd.setFocusable(false);
		}
	}

	// 입력한 계정정보가 올바른지 확인
	private boolean checkAccount()
	{
		WebStorageAPI api = WebStorageAPI.getInstance();
		// Only one web storage thread may run at a time. A busy API rejects the attempt with a
		// toast, whose wording depends on the vendor check.
		if(api.checkThreadAlive()) {
			if(Utils.isPantechVender(this))
				onToastMessage( getString(R.string.fm_err_webstorage_busy_canceling_pantech));
			else
				onToastMessage( getString(R.string.fm_err_webstorage_busy));
			// The return value is ignored by the CHECK_ACTION case. The toasts are the only
			// feedback for the early exits.
			return false;
		}
			
		
		if(!Utils.isNetworkConnected(this)) {
			onToastMessage(getString(R.string.cm_err_network_connect));
			return false;
		}

		// Maps the service to the login type: 1 to 1 and 2 to 2. Any other service stops here
		// without starting a thread.
		int nType = 0;
		switch(m_nService)
		{
		case 1:
			nType = 1;
			break;
		case 2:
			nType = 2;
			break;
		default:
			return false;
		}
		String strEmail = m_etEmail.getText().toString().trim();
		String strPassword = m_etPassword.getText().toString().trim();
		
		FileAsyncControlHandler fmControlHandler = new FileAsyncControlHandler(this, null, uiUpdateHandler);
		
		// The cast relies on "LOGIN" producing a LoginThread. The password is set before start so
		// the thread has it when it runs.
		LoginThread loginThread = (LoginThread) api.createThreadByType("LOGIN", nType, strEmail, fmControlHandler);
		loginThread.setPassword(strPassword);
		loginThread.setMode(0);
		loginThread.start();
		
		return true;
	}
	
	// 이메일 형식체크
	public boolean isValidEmailAddress(String email)
	{// 사용법:if(isValidEmailAddress("test@mail.example")){} else{}
		
		String EMAIL_REGEX1 = "^[\\w+-]+(\\.[\\w+-]+)*@([\\w-]+\\.)+[\\w-]{2,}$";
		// ID without a domain part
		String EMAIL_REGEX2 = "^[\\w-]+(\\.[\\w-]+)*$";
		switch(m_nService)
		{
		case 1:
			if (email.matches(EMAIL_REGEX1) || email.matches(EMAIL_REGEX2))
			{
				return true;
			}
			break;
		case 2:
			if (email.matches(EMAIL_REGEX1))
				return true;
			break;
		default:
			break;
		}		
		return false;
	}

	// 입력 비밀번호 허용 범위 체크(ASCII 33 ~ 126 )
	public boolean isValidPassword(String password)
	{// 사용법:if(isValidPassword("test123&&")){} else{}

		// Every character must be printable ASCII from 33 to 126, so a space fails. An empty
		// string returns true.
		int nLength = password.length();

		for (int i = 0; i < nLength; i++)
		{
			int nAsciiCode = password.charAt(i);
			if (nAsciiCode < 33 || nAsciiCode > 126)
				return false;
		}
		return true;
	}

	public void onSendBroadcastMsg()
	{
		Intent bIntent = new Intent("com.privenex.polarisoffice.ADD_ACCOUNT");
		sendBroadcast(bIntent);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;

		switch (id)
		{
		case POPUP_MSG:
			// The message comes from mPopupMsg when the dialog is built, so mPopupMsg must be set
			// before showDialog.
			mPopupDialog = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.app_name))
				.setMessage(mPopupMsg)
				.setPositiveButton(R.string.cm_btn_ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int whichButton)
					{
					}
				})
				.create();
			mPopupDialog.setCanceledOnTouchOutside(false);
			dialog = mPopupDialog;
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		switch (id)
		{
			case POPUP_MSG:
				// Removing the cached dialog makes the next showDialog call onCreateDialog again,
				// so a later error shows its own mPopupMsg, not the first one.
				removeDialog(POPUP_MSG);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onDestroy()
	{
		unregisterReceiver(mCloseReceiver);
		super.onDestroy();
	}

	private void onToastMessage(String msg)
	{
		m_strToastMsg = msg;
		// m_strToastMsg is set before the check, so an empty message also overwrites any pending
		// one. The post runs the toast on the thread of mEventHandler's looper, even when the
		// password filter calls this.
		if (m_strToastMsg == null || m_strToastMsg.length() == 0)
			return;
		
		mEventHandler.post(m_runToastMsg);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Orientation changes are handled here, without recreating the activity, and only a real
		// change reapplies the screen setup.
		if (m_nOrientation != newConfig.orientation) {
			m_nOrientation = newConfig.orientation;
			Utils.onChangeScreen(getWindow(), m_nOrientation);
		}
		
		int nlocale = Utils.getLocaleType(newConfig.locale);
		// On a locale change every visible string is reloaded from resources, including the open
		// popup and any stored error dialog.
		if (m_nLocaleCode != nlocale)
		{
			m_nLocaleCode = nlocale;

			switch(m_nService)
			{
			case 1:
				setTitle( getString(R.string.cm_account_add)+" - "+"Google docs" );
				break;
			case 2:
				setTitle( getString(R.string.cm_account_add)+" - "+"Box.net" );
				break;
			default:
				break;
			}

			m_tvEditStatic.setText(R.string.cm_msg_enter_account);
			m_etEmail.setHint(R.string.cm_hint_email_s);
			m_etPassword.setHint(R.string.cm_hint_password_s);
			m_btnAdd.setText(R.string.cm_btn_add);
			m_btnCancel.setText(R.string.cm_btn_cancel);
			if (mPopupDialog != null && mPopupDialog.isShowing()) {
				mPopupDialog.setTitle(R.string.app_name);
				mPopupDialog.setMessage(getString(mPopupMsg));
				mPopupDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			}
			if (mErrorDialog != null)
				Utils.onLocaleChanged(this, mErrorDialog);
		
		}
		
		super.onConfigurationChanged(newConfig);
	}

	private ProgressDialog m_oProgressDialog	= null;
	
	private void startProgressing(Context oContext, String strMessage)
	{
		// Only one spinner exists at a time. Its message comes from the first code 1 after it was
		// last dismissed.
		if(m_oProgressDialog == null)
		{
			m_oProgressDialog = new ProgressDialog(oContext);
			m_oProgressDialog.setMessage(strMessage);
			m_oProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			m_oProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					// Cancelling the spinner also cancels the running web storage operation
					// through the shared API instance.
					onToastMessage( getResources().getString(R.string.fm_err_canceled_by_user) );
					WebStorageAPI api = WebStorageAPI.getInstance();
					api.cancel();
				}
			});
			m_oProgressDialog.setOnKeyListener( new DialogInterface.OnKeyListener()
			{
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
				{
					boolean bConsume = true;
					
					// System keys pass through. Back cancels the dialog, which triggers the cancel
					// listener above, and also finishes the activity. All other keys are consumed.
					if( Utils.isSystemKey(keyCode) == true )
					{
						bConsume = false;
					}
					else if(keyCode == KeyEvent.KEYCODE_BACK)
					{
						dialog.cancel();
						finish();
					}
					return bConsume;
				}
			});
			
			m_oProgressDialog.setCanceledOnTouchOutside(false);
			m_oProgressDialog.show();
		}
	}
	
	private void stopProgressing()
	{
		if(m_oProgressDialog != null)
		{
			m_oProgressDialog.dismiss();
			// Clearing the field lets the next code 1 build a fresh spinner.
			m_oProgressDialog = null;
		}
	}
	
	public class CloseReceiver extends BroadcastReceiver
	{
		public CloseReceiver()
		{
			super();
		}
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if (action != null)
			{
				if (action.equals("com.privenex.polarisoffice.CLOSE"))
				{
					// An open popup is cancelled first, then the close is posted with the same 200
					// ms delay as the Cancel button.
					if (mPopupDialog != null && mPopupDialog.isShowing())
						mPopupDialog.cancel();
					
					mEventHandler.sendEmptyMessageDelayed(CLOSE_ACTION, 200);
				}
			}
		}
	}
}
