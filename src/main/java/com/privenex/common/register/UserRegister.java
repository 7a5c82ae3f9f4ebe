/*
 * Runs a registration screen that collects a user name and email, enables the Register button only
 * for a non-empty name and a well-formed address, and sends the details to a registration server.
 * A single Handler built in SetEventHandler drives the flow: a Register click posts
 * EH_CONNECT_CHECK, a worker thread probes connectivity, and a second worker thread submits the
 * data and posts back a success, failure or network-error code. The handler turns those codes into
 * a finish or a dialog. The outcome, or a choice to retry automatically later, is stored in
 * SharedPreferences, and onCreate reads it back on the next launch to refill the form.
 */
package com.privenex.common.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.account.MailInputFilter;
import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.ImmManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserRegister extends Activity {
	
	/**
	 * Endpoint handed to connectNetwork in the EH_CONNECT_NETWORK branch.
	 */
	private static final String USER_INFO_URL 	= "http://register.example/dmweb/AddUserInfo.aspx?";
	
	/**
	 * Message codes for mEventHandler; worker threads post them and handleMessage dispatches on
	 * them.
	 */
	private static final int EH_CONNECT_CHECK 				= 900;
	private static final int EH_CONNECT_NETWORK 				= 1000;
	private static final int EH_USER_REGISTER_SUCCESS			= 1100;
	private static final int EH_USER_REGISTER_FAIL				= 1200;
	private static final int EH_NETWORK_ERROR	 				= 1300;
	private static final int EH_NO_RESPONSE_SERVER_ERROR		= 1400;
	private static final int EH_FORM_CLOSE		 				= 1500;
	
	/**
	 * Dialog ids passed to showDialog and handled in onCreateDialog and onPrepareDialog.
	 */
	private static final int POPUP_NETWORK_ERROR				= 3000;	
	private static final int POPUP_USER_REGISTER				= 2000;
	private static final int POPUP_MSG							= 4000;
	
	private EditText m_etName				= null;
	private EditText m_etEmail				= null;
	private TextView m_tvInfo1				= null;
	private TextView m_tvInfo2				= null;
	private CheckBox m_checkAfterWeek		= null;
	private Button m_btnLater		    	= null;
	private Button m_btnRegister    		= null;
	private TextView m_tvRegistringMsg		= null;
		
	private String m_strName			= "";
	private String m_strEmail			= "";
	private boolean m_bAfterWeekCheck	= false;
	
	public Handler mEventHandler	= null;
	private AlertDialog mUserRegisterDialog 	= null;
	private AlertDialog mNetErrDialog 			= null;
	private AlertDialog mPopupDialog 			= null;
	
	private boolean m_bUserRegisterSuccess	= false;
	private boolean m_bNetErrAutoRegister	= false;
	/**
	 * Raw result code from the submit thread, read by the EH_USER_REGISTER_FAIL branch to choose a
	 * message.
	 */
	private int m_nFailValue 				= 0;
	
	/**
	 * String resource id shown by the POPUP_NETWORK_ERROR and POPUP_MSG dialogs; it must be set
	 * before showDialog so onCreateDialog picks it up.
	 */
	private int mPopupMsg 		= 0;
	private int m_nOrientation = 0;
	private int m_nLocaleCode = 0;
	
	private Toast  toast = null;
	private ImmManager m_oImmManager = null;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cm_user_register);	
	
		// Views must be looked up first, because every later step in onCreate dereferences them.
		initUI();
		
		m_nLocaleCode = Utils.getCurrentLocaleType(getResources());
		
		// Same vendor-and-locale check as in onConfigurationChanged, which swaps the second info
		// text.
		if(Utils.isPanasonicVender(this) && m_nLocaleCode == 44) {
			m_tvInfo2.setText(R.string.pn_msg_regist_info2);
		}
				
		m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);
		RuntimeConfig.getInstance().onChangeOrientation(this);
		onChangeScreen(m_nOrientation);
	
		setControlAction();
	
		SetEventHandler();
		
		boolean bAutoRegister = GetRegistryData();
		// Fields are refilled only when the last network-error prompt was answered Yes and both
		// saved values are non-empty, as stored by SetRegistryData(false).
		if(!bAutoRegister || !(m_strName.length() > 0 && m_strEmail.length() > 0))
		{
			//	No saved user information to restore
		}
		else
		{
			//	Restore the user information saved for automatic registration
    		m_etName.setText(m_strName);
    		m_etEmail.setText(m_strEmail);
		}

    	// Called explicitly because the text watchers fire only on edits, so an empty form still
    	// needs its initial disabled state.
    	SetAddBtnStatus();
    	
		m_oImmManager = new ImmManager(this);
		m_oImmManager.showDelayedIme();
	}
	
	private void SetEventHandler() {
		// Created on the UI thread in onCreate, so posted messages run there; the worker threads
		// below talk back to the UI only through this handler.
		mEventHandler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch(msg.what)
				{
					// First step after a Register click: checks connectivity off the UI thread,
					// then goes on to EH_CONNECT_NETWORK or EH_NETWORK_ERROR.
					case EH_CONNECT_CHECK:
					{
						Thread connectThread = new Thread(new Runnable()
						{
							public void run(){ 
								// Do some connection stuff here
								String strUrl = "http://www.google.com";
								
								RegisterNetworkConnect oNetworkConnect = new RegisterNetworkConnect();
								oNetworkConnect.SyncConnectNetworkCheck(strUrl);
								
								boolean bNetConnect = oNetworkConnect.getConnectNetwork();
								if(bNetConnect)
								{	//	Server connection TEST OK, Attempt to connect with the user information update server.
									mEventHandler.sendEmptyMessage(EH_CONNECT_NETWORK);
								}
								else
								{	//	Server connection TEST FAIL, asks for auto-registration via the network error dialog.
									// Closes the progress dialog before the error dialog is shown.
									if(mUserRegisterDialog != null && mUserRegisterDialog.isShowing())
										mUserRegisterDialog.cancel();
									mEventHandler.sendEmptyMessage(EH_NETWORK_ERROR);
								}
							}
						});
						connectThread.start();
						break;
					}
					// Submits name, email, locale, time zone and build details, then maps the
					// result code to the next message.
					case EH_CONNECT_NETWORK:
					{
						Thread connectThread = new Thread(new Runnable()
						{
							public void run(){ 
								// Do some connection stuff here
								String strUrl = USER_INFO_URL;
								String strLocale = Locale.getDefault().toString();
								String strTimeZone = Calendar.getInstance().getTimeZone().getID();
								String strBrand = android.os.Build.BRAND;
								String strDevice = android.os.Build.DEVICE;
								String strModel = android.os.Build.MODEL;
								String strOSVer = android.os.Build.VERSION.RELEASE;
								int nResult = 0;

								SyncNetworkingStep syncher = new SyncNetworkingStep();
								
								RegisterNetworkConnect oNetworkConnect = new RegisterNetworkConnect();
								oNetworkConnect.setUserName(m_strName);
								oNetworkConnect.setEmail(m_strEmail);
								oNetworkConnect.setLocale(strLocale);
								oNetworkConnect.setTimeZone(strTimeZone);
								oNetworkConnect.setIMEI(strModel);
								oNetworkConnect.setBrand(strBrand);
								oNetworkConnect.setDevice(strDevice);
								oNetworkConnect.setModel(strModel);
								oNetworkConnect.setOSVer(strOSVer);
								oNetworkConnect.setSyncher(syncher);

								oNetworkConnect.connectNetwork(strUrl);

								// Blocks this worker thread on the syncher handed to the
								// connector, so getResult is read only after the request has
								// reported back.
								syncher.waitTurn();

								nResult = oNetworkConnect.getResult();
								if(mUserRegisterDialog != null && mUserRegisterDialog.isShowing())
									mUserRegisterDialog.cancel();
								
								// Result 1 means success, 17 goes to the server-error prompt, and
								// any other code goes to EH_USER_REGISTER_FAIL with the code kept
								// in m_nFailValue.
								if(nResult == 1){ // succeeded connection
									m_bUserRegisterSuccess = true;
									mEventHandler.sendEmptyMessage(EH_USER_REGISTER_SUCCESS);
								}
								else if(nResult == 17) // no response server
								{
									m_nFailValue = nResult;
									m_bUserRegisterSuccess = false;
									mEventHandler.sendEmptyMessage(EH_NO_RESPONSE_SERVER_ERROR);
								}
								else{ // communication error
									m_nFailValue = nResult;
									m_bUserRegisterSuccess = false;
									mEventHandler.sendEmptyMessage(EH_USER_REGISTER_FAIL);
								}	
							}
						});				 
						connectThread.start();
						
						break;
					}
					// m_bUserRegisterSuccess is true here, so SetRegistryData(false) stores the
					// name and email with the success flag before closing.
					case EH_USER_REGISTER_SUCCESS:
					{
						SetRegistryData(false);
						finish();
						
						break;
					}
					case EH_USER_REGISTER_FAIL:
					{
						switch(m_nFailValue)
						{
							case 3:
								mPopupMsg = R.string.cm_err_regist_username;
								break;
							case 4:
								mPopupMsg = R.string.cm_err_regist_username_over;
								break;
							case 5:
								mPopupMsg = R.string.cm_err_regist_email;
								break;
							case 6:
								mPopupMsg = R.string.cm_err_regist_email_over;
								break;
							case 7:
								mPopupMsg = R.string.cm_err_regist_email_exist;
								break;
							// Code 14 is treated as success: the flag is set and the success
							// message is posted instead of showing a popup.
							case 14:
							{
								m_bUserRegisterSuccess = true;
								mEventHandler.sendEmptyMessage(EH_USER_REGISTER_SUCCESS);
								return;
							}
							case 8:
							case 9:
							case 10:
							case 11:
							case 12:
							case 13:
							case 15:
							case 16:
								mPopupMsg = R.string.cm_err_regist_unknown;
								break;
							// Any code not listed shows the generic unknown-error message.
							default :
								mPopupMsg = R.string.cm_err_regist_unknown;
								break;
						}

						// A non-modal OK popup; the form stays open so the user can correct the
						// input and retry.
						showDialog(POPUP_MSG);
						break;
					}
					// Both network-level failures share one Yes/No dialog and differ only in its
					// message.
					case EH_NETWORK_ERROR:
					{
						mPopupMsg = R.string.cm_err_regist_network;
						showDialog(POPUP_NETWORK_ERROR);
						
						break;
					}
					case EH_NO_RESPONSE_SERVER_ERROR:
					{
						mPopupMsg = R.string.cm_err_regist_server;
						showDialog(POPUP_NETWORK_ERROR);
						break;
					}
					// Posted with a short delay from the network-error dialog's Back handler, so
					// the activity closes after the dialog is cancelled.
					case EH_FORM_CLOSE:
					{
						finish();
						break;
					}
					default :
						break;
				}
			}
		};
	}

	@Override
	public void onResume()
	{
		// The IME manager is created at the end of onCreate, which runs before onResume, so it is
		// never null here.
		m_oImmManager.onResume();
		super.onResume();
	}
	
	@Override
	public void onPause()
	{
		m_oImmManager.onPause();
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initUI()
	{
		m_etName 			= (EditText) findViewById(R.id.et_name);
		m_etEmail 			= (EditText) findViewById(R.id.et_email);
		m_tvInfo1 			= (TextView) findViewById(R.id.tv_user_info1);
		m_tvInfo2 			= (TextView) findViewById(R.id.tv_user_info2);
		m_tvInfo2.setMovementMethod(LinkMovementMethod.getInstance());
		m_checkAfterWeek	= (CheckBox) findViewById(R.id.check_after_week);
		m_btnLater			= (Button) findViewById(R.id.btn_later);
		m_btnRegister		= (Button) findViewById(R.id.btn_register);
		// Focus starts in the name field, the field showDelayedIme brings the keyboard up for.
		m_etName.requestFocus();
	}
	
	private void setControlAction() {
		
		// EdiText Name
		
		InputFilter[] inputName = new InputFilter[] {
				new InputFilter() { // limits the name to 30 characters
					// Returning null accepts the typed text unchanged; returning a prefix keeps
					// only what fits.
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
						CharSequence returnValue = null;
						// Room left after the replaced span is removed. Example: 28 chars, no
						// selection, pasting "abcde" gives nRest = 30 - 28 = 2, so "ab" is kept
						// and a toast is shown.
						int nRest = 30 - ((dest.length() - (dend - dstart)));
						
						if( nRest >= 0 ) {
							if( source.length() > nRest ) {
								onToastMessage(R.string.cm_err_regist_username_over);
								returnValue = source.subSequence(0, nRest);
							} 
						}
						return returnValue;
					} 
				}
		};
		
		m_etName.setFilters(inputName);
		
		// Each edit re-evaluates whether Register is enabled; the email watcher below does the
		// same.
		m_etName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				SetAddBtnStatus();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		// EditText Email
		
		MailInputFilter mailInputFilter = new MailInputFilter(this);
		m_etEmail.setFilters(mailInputFilter.getFilters());
		
		m_etEmail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				SetAddBtnStatus();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});		
		

		// Check Btn Weekly
		
		m_checkAfterWeek.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Kept in a field so the Later button can store it via SetRegistryData(true).
				m_bAfterWeekCheck = isChecked;
				Utils.playKeyClickSoundEffect( getBaseContext() );
			}
		});

		
		// Space or Enter on key-down toggles the checkbox and consumes the event; other keys fall
		// through.
		m_checkAfterWeek.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keycode, KeyEvent event) {
				boolean bRet = false;
				switch ( keycode ) {
				case KeyEvent.KEYCODE_SPACE : 
				case KeyEvent.KEYCODE_ENTER :
					{
						if ( event.getAction() == KeyEvent.ACTION_DOWN) {
							view.performClick();
							bRet = true;
						}
					}
					break;
				}
				
				return bRet;
			}
		});
		
	
		// Btn Later
		
		m_btnLater.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Later stores only the do-not-show choice and, when checked, the current time;
				// the name and email keys stay untouched.
				SetRegistryData(true);					
				finish();
			}
		});
		
		// Enter clicks the button, but returning false leaves the key event unconsumed; the
		// Register listener below does the same.
		m_btnLater.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keycode, KeyEvent event) {
				
				switch ( keycode ) {
				case KeyEvent.KEYCODE_ENTER :
					{
						if ( event.getAction() == KeyEvent.ACTION_DOWN) {
							view.performClick();
							return false; 
						}
					}
					break;
				}
				
				return false;
			}
		});	
		
		// Btn Register
		
		m_btnRegister.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Values are trimmed and kept in fields, because the worker thread and
				// SetRegistryData read m_strName and m_strEmail rather than the views.
				String strName = m_etName.getText().toString();
				String strEmail = m_etEmail.getText().toString();
				m_strName = strName.trim();
				m_strEmail = strEmail.trim();
				if(m_strName.length() > 0 && m_strEmail.length() > 0)
				{
					showDialog(POPUP_USER_REGISTER);
					// The progress dialog is shown first; the worker threads cancel it when they
					// finish.
					mEventHandler.sendEmptyMessage(EH_CONNECT_CHECK);					
				}
			}
		});	
		
		m_btnRegister.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keycode, KeyEvent event) {
				switch ( keycode ) {
				case KeyEvent.KEYCODE_ENTER :
					{
						if ( event.getAction() == KeyEvent.ACTION_DOWN) {
							view.performClick();
							return false; 
						}
					}
					break;
				}
				
				return false;
			}
		});	
	}
	
	/**
	 * Returns the MD5 of the platform-default bytes of str as lowercase hex, 32 characters for the
	 * 16-byte digest, or "" for null input or a missing algorithm.
	 */
	private String makeMD5(String str){
		MessageDigest md = null;
		
		try {
			md = MessageDigest.getInstance("MD5");
			if(md == null || str == null)
				return "";

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
		
		md.update(str.getBytes());
		
		byte[] pwd = md.digest();
		StringBuffer stringBuffer = new StringBuffer();
		
		for(int i = 0; i < pwd.length; i++){
			// The mask keeps the low 8 bits after sign extension, so byte -1 becomes 255 and
			// prints as "ff".
			String temp = String.format("%02x", (char)pwd[i] & 0xff);
			stringBuffer.append(temp);
		}
		return stringBuffer.toString();
	}
	
	/**
	 * Register is enabled only when both trimmed fields are non-empty and the email passes
	 * isValidEmailAddress.
	 */
	private void SetAddBtnStatus()
	{
		String strName = m_etName.getText().toString();
		String strEmail = m_etEmail.getText().toString();
		strName = strName.trim();
		strEmail = strEmail.trim();
		if(strName.length() > 0 && strEmail.length() > 0)
		{
			if(!isValidEmailAddress(strEmail))
				m_btnRegister.setEnabled(false);
			else
				m_btnRegister.setEnabled(true);
		}
		else
		{
			m_btnRegister.setEnabled(false);
		}
	}

	public boolean isValidEmailAddress(String emailAddress) 
	{
		String emailRegEx;
		Pattern pattern;
		
		// Regular expression
		emailRegEx = "^[\\w+-]+(\\.[\\w+-]+)*@([\\w-]+\\.)+[\\w-]{2,}$";
		// Compile regular expression
		pattern = Pattern.compile(emailRegEx);
		// Match the given string with the pattern
		Matcher matcher = pattern.matcher(emailAddress);
		// Check whether match is found
		return matcher.matches();
	}

	/**
	 * true saves the Later choice; false saves the registration outcome and whether the name and
	 * email are kept for the next launch.
	 */
	private void SetRegistryData(boolean bShowAfterWeek)
	{
        SharedPreferences pref = getSharedPreferences("PolarisDocumentMaster", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        if(bShowAfterWeek)
        {
			edit.putBoolean("UserRegisterShowAfterWeek", m_bAfterWeekCheck);
			if(m_bAfterWeekCheck)
			{
				Calendar cCurTime = new GregorianCalendar();
				String strCurTime = String.valueOf(cCurTime.getTimeInMillis());
				edit.putString("UserRegisterCurTime", strCurTime);
			}
        }
        else
        {
			// Name and email are kept only on success or after agreeing to auto-register;
			// otherwise blanks overwrite them, so onCreate restores nothing.
			if(m_bNetErrAutoRegister || m_bUserRegisterSuccess)
			{
				edit.putString("UserRegisterName", m_strName);
				edit.putString("UserRegisterEmail", m_strEmail);
			}
			else
			{	//	initialize intro user information
				edit.putString("UserRegisterName", "");
				edit.putString("UserRegisterEmail", "");
			}
			edit.putBoolean("UserRegisterSuccess", m_bUserRegisterSuccess);
			edit.putBoolean("AutoUserRegister", m_bNetErrAutoRegister);
        }
        
        // commit writes synchronously, so the values are stored before the finish calls that
        // follow each use.
        edit.commit();
	}

	private boolean GetRegistryData()
	{

        SharedPreferences pref = getSharedPreferences("PolarisDocumentMaster", MODE_PRIVATE);
        m_strName = pref.getString("UserRegisterName", "");
        m_strEmail = pref.getString("UserRegisterEmail", "");
        // Returns only the auto-register flag; the name and email are loaded into the fields as a
        // side effect that onCreate relies on.
        return pref.getBoolean("AutoUserRegister", false);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		
		Dialog dialog = null;

		switch ( id ) {
		// Progress dialog; the key listener below makes Back show a toast instead of closing it.
		case POPUP_USER_REGISTER:
				{
					LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
				    View view = inflater.inflate(R.layout.cm_user_registing_progress_popup, null);
				    m_tvRegistringMsg = (TextView) view.findViewById(R.id.tv_registing);
				    
				    mUserRegisterDialog = new AlertDialog.Builder(this)
				    	.setTitle(R.string.cm_register_title)
				    	.setView(view)
				    	.setOnKeyListener( new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
								// Search and Back are consumed; every other key returns false and
								// gets default handling.
								boolean bRet = true;
								switch ( keyCode ) {
								case KeyEvent.KEYCODE_SEARCH: 
									{
										break;
									}
									
								case KeyEvent.KEYCODE_BACK:
									{
										onToastMessage(R.string.cm_msg_regist_progress);
										break;
									}
									
								default:
									bRet = false;
									break;
								}
								return bRet;
							}
						})
						.create();
					
					mUserRegisterDialog.setCanceledOnTouchOutside(false);
					dialog = mUserRegisterDialog;
				}
				break;
				
			case POPUP_NETWORK_ERROR:
				{
					// Yes, No and Back all save state and close the activity; the flag set before
					// each save decides whether the name and email survive.
					mNetErrDialog = new AlertDialog.Builder(this)
						.setTitle(R.string.cm_register_fail_title)
						.setMessage(mPopupMsg)
						.setCancelable(false)
						.setPositiveButton(R.string.cm_btn_yes,
							new DialogInterface.OnClickListener() 
							{
								@Override
								public void onClick(DialogInterface dialog, int whichButton) 
								{
									// Marks auto-registration so SetRegistryData keeps the name
									// and email and onCreate restores them next time.
									m_bNetErrAutoRegister = true;
									SetRegistryData(false);
									finish();
								}
							}
						)
						.setNegativeButton(R.string.cm_btn_no,
							new DialogInterface.OnClickListener() 
							{
								public void onClick(DialogInterface dialog, int whichButton)
								{
									m_bNetErrAutoRegister = false;
									SetRegistryData(false);
									dialog.cancel();
									finish();
								}
							}
						)
						.setOnKeyListener(new DialogInterface.OnKeyListener() 
						{
							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) 
							{
								boolean bRet = true;
	
								switch ( keyCode ) 
								{
									case KeyEvent.KEYCODE_BACK : //	close
									{
										m_bNetErrAutoRegister = false;
										SetRegistryData(false);
										dialog.cancel();
										// The activity is closed through a delayed message here
										// rather than a direct finish.
										mEventHandler.sendEmptyMessageDelayed(EH_FORM_CLOSE, 100);
										break;
									}
									case KeyEvent.KEYCODE_SEARCH :
									{
										break;
									}
									default :
										bRet = false;
								}
								return bRet;
							}
						})
						.create();
					
					mNetErrDialog.setCanceledOnTouchOutside(false);
					dialog = mNetErrDialog;
				}
				break;
			case POPUP_MSG:
				{
					// Closes only itself on OK, leaving the form open.
					mPopupDialog = new AlertDialog.Builder(this)
					.setTitle(R.string.cm_register_fail_title)
					.setMessage(mPopupMsg)
					.setPositiveButton(R.string.cm_btn_ok,
							new DialogInterface.OnClickListener()
							{
							    public void onClick(DialogInterface dialog, int whichButton)
							    {
								    // Ok Button Click
							    } 
							}
					)
					.create();
					
					mPopupDialog.setCanceledOnTouchOutside(false);
					dialog = mPopupDialog;
					
				}
				break;
		}
		
		return dialog;
	}
	
	/**
	 * Removing each dialog as it is prepared drops it from the managed set, so the next showDialog
	 * builds a fresh one through onCreateDialog with the current mPopupMsg.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		
		switch (id) {
		
		case POPUP_USER_REGISTER:
			removeDialog(POPUP_USER_REGISTER);
			break;
			
		case POPUP_NETWORK_ERROR:
			removeDialog(POPUP_NETWORK_ERROR);
			break;
		case POPUP_MSG:
			removeDialog(POPUP_MSG);
			break;
		}
		
	}
	
	/**
	 * One Toast is reused, so a new message replaces the text of any toast still showing instead
	 * of queueing another.
	 */
	private void onToastMessage(int id)
	{
		if(toast == null)
			toast = Toast.makeText(getBaseContext(), id, Toast.LENGTH_SHORT);
		else
			toast.setText(id);
		toast.show();
	}	

	/**
	 * Re-applies screen handling when the orientation changes and reloads every user-visible
	 * string, including any open dialog, when the locale code changes, so the text follows the new
	 * locale without recreating the activity.
	 */
	@Override
	public void onConfigurationChanged(Configuration _newConfig) {
		
		if(m_nOrientation != _newConfig.orientation)
		{
			onChangeScreen( _newConfig.orientation);
			m_nOrientation = _newConfig.orientation;
		}
		
		int nlocale = Utils.getLocaleType(_newConfig.locale);
		// Compared as the code from Utils, so any change of that code triggers a full text reload.
		if(m_nLocaleCode != nlocale)
		{
			m_nLocaleCode = nlocale;
			
			setTitle(R.string.cm_register_title);
			m_etName.setHint(R.string.cm_hint_name_s);
			m_etEmail.setHint(R.string.cm_hint_email_s);
			
			m_tvInfo1.setText(R.string.cm_msg_regist_info1);
			
			if(Utils.isPanasonicVender(this) && m_nLocaleCode == 44) {
				m_tvInfo2.setText(R.string.pn_msg_regist_info2);
			} else {
				m_tvInfo2.setText(R.string.cm_msg_regist_info2);
			}
			
			m_checkAfterWeek.setText(R.string.cm_msg_regist_not_show);
			m_btnLater.setText(R.string.cm_btn_later);
			m_btnRegister.setText(R.string.cm_btn_register);
			
			// The progress dialog's text view was captured in onCreateDialog, so it can be
			// relabelled while the dialog is open.
			if(mUserRegisterDialog != null && mUserRegisterDialog.isShowing())
			{
				m_tvRegistringMsg.setText(R.string.cm_register_register_progress);
				mUserRegisterDialog.setTitle(R.string.cm_register_title);
			}
			
			if(mNetErrDialog != null && mNetErrDialog.isShowing())
			{
				mNetErrDialog.setTitle(R.string.cm_register_fail_title);
				mNetErrDialog.setMessage(getString(mPopupMsg));
				mNetErrDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_yes);
				mNetErrDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(R.string.cm_btn_no);
			}
			
			if(mPopupDialog != null && mPopupDialog.isShowing())
			{
				mPopupDialog.setTitle(R.string.cm_register_fail_title);
				mPopupDialog.setMessage(getString(mPopupMsg));
				mPopupDialog.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_ok);
			}
			
		}
		
		super.onConfigurationChanged(_newConfig);
	}
	
	/**
	 * Hands the window and orientation to Utils; called from onCreate and from
	 * onConfigurationChanged.
	 */
	public void onChangeScreen(int nType)
	{
		Utils.onChangeScreen(getWindow(), nType);
	}
	////////////////////
	//
	// WebView Client
	//
	/////////////////////
	
	class MyWebClient extends WebViewClient {
	    /**
	     * Returning false lets the WebView load every requested URL itself instead of handing it
	     * to another app.
	     */
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        return false;
	    }
	}
    
}
