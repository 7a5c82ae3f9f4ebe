/*
 * Shows the app's version and homepage link and runs an in-app update that downloads a new APK
 * through a bound UpdateService. The confirm popup appears on launch from a notification or when
 * the service reports an update; its OK button shows the progress popup and posts a handler
 * message that binds the service with a download URL and the current version. The service replies
 * by broadcast. UpdateReceiver turns each action into a result code for onStopService, which
 * unbinds, closes the progress popup, and shows a message or installs the file. Popup text is
 * passed through mPopupMsg and mCancelMsg, which onCreateDialog reads when it builds a dialog.
 */
package com.privenex.polarisoffice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.update.UpdateService;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

public class OfficeProductInfo extends Activity
{
	/**
	 * makeRootDir sets mRootPath and makeOfficeDir sets mTempPath; the downloaded file name is
	 * joined to mTempPath and checked against it before install.
	 */
	private String mRootPath = "";
	private String mTempPath = "";

	private int		m_nOrientation = 0;
	private int		m_nLocaleCode = 0;
	/**
	 * Key code of the last key press, or -1 when none; onKeyUp handles a release only when it
	 * matches this.
	 */
	private int		m_nDownKey = -1;

	private String	m_strVersion = null;
	private String	m_strVersionCode = null;

	/**
	 * Primary and secondary update URLs from resources; mIsSubUpdate chooses which one goes into
	 * the service intent.
	 */
	private String	m_strUpdateURL = null;
	private String	m_strSubUpdateURL = null;

	// Update
	private UpdateReceiver	mUpdateReceiver = null;
	/**
	 * Set while the service is bound and null otherwise; onStopService unbinds only when this is
	 * non-null.
	 */
	private UpdateService	updateBinder;

	private Toast m_oToastMsg = null;

	private TextView m_tvHomepage = null;
	private TextView m_tvUpdateMsg = null;

	private Button m_btUpdate = null;

	/**
	 * String resource ids read when a popup is built. POPUP_MSG is rebuilt on every showing, but
	 * POPUP_UPDATE_OK_CANCEL and POPUP_CANCELED stay cached by the Activity, so they keep the text
	 * they had when first shown.
	 */
	private int mPopupMsg = 0;
	private int mCancelMsg = 0;

	private boolean	mIsSubUpdate = false;
	/**
	 * When true, onStopService only stores the result code in m_Service_Status and shows no popup.
	 */
	private boolean	m_bPause = false;
	private int		m_Service_Status = -1;
	/**
	 * Set by the progress popup's Cancel button so that a later latest-version result shows no
	 * message.
	 */
	private boolean m_IsUpdatedCanceled = false;

	private AlertDialog	mUpdateProgressDialog = null;
	private AlertDialog	mCancelDialog = null;
	private AlertDialog mPopupDialog = null;
	private AlertDialog mUpdateConfirmDialog = null;
	private AlertDialog	mPopupUpdateDialog = null;

	/**
	 * Dialog ids for showDialog, kept apart from the handler message codes below.
	 */
	private static final int POPUP_MSG = 200;
	private static final int POPUP_UPDATE_CONFIRM = 300;
	private static final int POPUP_UPDATE = 400;
	private static final int POPUP_UPDATE_OK_CANCEL = 500;
	private static final int POPUP_CANCELED = 600;

	/**
	 * Handler message codes. Only UPDATE_DOWN and UPDATE_CHECK have a case in mEventHandler.
	 */
	private static final int UPDATE_DOWN = 100;
	private static final int UPDATE_DOWN_START = 101;
	private static final int UPDATE_CHECK = 102;
	private static final int UPDATE_CHECK_START = 103;

	/**
	 * Result codes for onStopService; UpdateReceiver maps each broadcast action to one of these.
	 */
	static final int DOWNLOAD_SUCCESS = 0;
	static final int DOWNLOAD_CANCEL = 1;
	static final int DOWNLOAD_LATEST_VERSION = 2;
	static final int DOWNLOAD_CONNECTION_ERROR = 3;
	static final int DOWNLOAD_NETWORK_ERROR = 4;
	static final int DOWNLOAD_FILE_WRITE_ERROR = 5;
	static final int DOWNLOAD_CONFIRM_ERROR = 6;
	static final int DOWNLOAD_UPDATE_AVAILABLE = 7;

	private Handler	mEventHandler = null;

	// Call Type
	public  static final String	OFFICE_INFO_CALL_TYPE = "OfficeProductInfoCallType";
	/**
	 * Values for the OFFICE_INFO_CALL_TYPE extra: CALL_BY_NOTIFICATION opens the update confirm
	 * popup at once. LIVE_UPDATE_NOTI is the notification id cancelled when the progress popup is
	 * built.
	 */
	public  static final int	CALL_BY_DEFAULT = 0;
	public  static final int	CALL_BY_NOTIFICATION = 1;
	public  static final int	LIVE_UPDATE_NOTI = 3;

	/**
	 * Extra key holding the downloaded APK's file name in the download-complete broadcast; the
	 * name is resolved against mTempPath.
	 */
	public static final String APK_FILE_NAME_FOR_INSTALL = "APKFileNameForInstall";

	private int m_callType = -1;

	private String m_strFileName = null;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Defaults are set before any popup can be built, because the notification path below may
		// build one right away.
		mPopupMsg = R.string.cm_msg_latest_ver;
		mCancelMsg = R.string.fm_err_canceled_by_user;

		Intent oItent = getIntent();
		Bundle oBundle = oItent.getExtras();
		if( oBundle != null )
		{
			// A missing key counts as CALL_BY_DEFAULT, so no popup opens.
			m_callType = oBundle.getInt(OFFICE_INFO_CALL_TYPE, CALL_BY_DEFAULT);
			if( m_callType == CALL_BY_NOTIFICATION )
				showDialog( POPUP_UPDATE_CONFIRM );
		}

		m_strUpdateURL = getResources().getString( R.string.UpdateURL );
		m_strSubUpdateURL = getResources().getString( R.string.SubUpdateURL );

		m_nLocaleCode = Utils.getCurrentLocaleType( this.getResources() );
		m_nOrientation = this.getResources().getConfiguration().orientation;

		// Builds the layout once, which already fills the version text; the setContentView below
		// inflates the same layout again.
		onPivotLock();

		// Config View by Orientation
		if( m_nOrientation == Configuration.ORIENTATION_LANDSCAPE )
			setContentView( R.layout.po_product_info_landscape );
		else
			setContentView( R.layout.po_product_info_portrait );

		// Stored so onChangeScreen can put the text back after it re-inflates the layout.
		m_strVersion = "version " + Utils.getVersionName(this) + " " + getString( R.string.javaui_vendor );

		TextView oTextView = (TextView)findViewById( R.id.tv_about_version );
		oTextView.setText( m_strVersion );

		m_tvHomepage = (TextView)findViewById( R.id.tv_about_homepage );
		m_tvHomepage.setMovementMethod( LinkMovementMethod.getInstance() );

		// Runs what the popups' OK buttons post: the download, and its retry. Binding the update
		// service starts its work, so UPDATE_DOWN_START and UPDATE_CHECK_START need nothing here.
		mEventHandler = new Handler()
		{
			@Override
			public void handleMessage( Message msg )
			{
				switch( msg.what )
				{
					case UPDATE_DOWN:
						onUpdateApk( m_strVersionCode );
						break;
					case UPDATE_CHECK:
						checkUpdate( m_strVersionCode );
						break;
				}
			}
		};

		// The update service's results, until the screen is destroyed.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.privenex.polarisoffice.ACTION_DOWNLOAD_COMPLETE");
		filter.addAction("com.privenex.polarisoffice.ACTION_LATEST_VERSION");
		filter.addAction("com.privenex.polarisoffice.ACTION_DISABLE_CONFIRM_VERSION");
		filter.addAction("com.privenex.polarisoffice.ACTION_CONNECTION_ERROR");
		filter.addAction("com.privenex.polarisoffice.ACTION_NETWORK_ERROR");
		filter.addAction("com.privenex.polarisoffice.ACTION_FILE_WRITE_ERROR");
		filter.addAction("com.privenex.polarisoffice.ACTION_UPDATE_AVAILABE");

		mUpdateReceiver = new UpdateReceiver();
		// From API 33 the receiver must declare its export state; RECEIVER_NOT_EXPORTED delivers
		// only broadcasts from this app.
		if( Build.VERSION.SDK_INT >= 33 )
			registerReceiver( mUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED );
		else
			registerReceiver( mUpdateReceiver, filter );
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		// Pairs with the registration in onCreate.
		unregisterReceiver( mUpdateReceiver );
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown( int nKeyCode, KeyEvent oEvent )
	{
		m_nDownKey = nKeyCode;

		return super.onKeyDown( nKeyCode, oEvent );
	}

	/**
	 * A release that does not match the last press is consumed without reaching super. Menu and
	 * Search releases are also consumed, and every other key goes to super. Each path ends with
	 * m_nDownKey at -1.
	 */
	@Override
	public boolean onKeyUp ( int nKeyCode, KeyEvent oEvent )
	{
		boolean bFlag = true;
		if( m_nDownKey != nKeyCode )
			m_nDownKey = -1;
		else
		{
			switch( nKeyCode )
			{
				case KeyEvent.KEYCODE_MENU:
					m_nDownKey = -1;
					break;

				case KeyEvent.KEYCODE_SEARCH:
					m_nDownKey = -1;
					break;

				default:
					m_nDownKey = -1;
					bFlag = super.onKeyUp( nKeyCode, oEvent );
					break;
			}
		}

		return bFlag;
	}

	/**
	 * An orientation change rebuilds the layout through onChangeScreen. A locale change only
	 * updates m_nLocaleCode, and the shown text is not reloaded.
	 */
	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		int nCurrOrientation;
		int nCurrLocaleCode;

		nCurrOrientation = newConfig.orientation;
		if( m_nOrientation != nCurrOrientation )
		{
			m_nOrientation = nCurrOrientation;

			onChangeScreen(m_nOrientation);
		}

		nCurrLocaleCode = Utils.getLocaleType( newConfig.locale );
		if( m_nLocaleCode != nCurrLocaleCode )
		{
			m_nLocaleCode = nCurrLocaleCode;
		}

		super.onConfigurationChanged( newConfig );
	}

	/**
	 * RuntimeConfig applies its orientation setting first, then the layout is built for the stored
	 * orientation.
	 */
	public void onPivotLock()
	{
		RuntimeConfig.getInstance().onChangeOrientation( this );
		onChangeScreen( m_nOrientation );
	}

	/**
	 * setContentView replaces every view, so the version text and the link's movement method have
	 * to be set again each time.
	 */
	public void onChangeScreen(int nOrientation)
	{
		Utils.onChangeScreen(this.getWindow(), nOrientation);

		// Config View by Orientation
		if( nOrientation == Configuration.ORIENTATION_LANDSCAPE )
			setContentView( R.layout.po_product_info_landscape );
		else
			setContentView( R.layout.po_product_info_portrait );

		TextView oTextView = (TextView)findViewById( R.id.tv_about_version );
		oTextView.setText( m_strVersion );

		m_tvHomepage = (TextView)findViewById( R.id.tv_about_homepage );
		m_tvHomepage.setMovementMethod( LinkMovementMethod.getInstance() );
	}

	/**
	 * One Toast is reused, so a new message replaces the text of the one on screen instead of
	 * queueing a second toast.
	 */
	public void onToastMessage( String strMsg )
	{
		if( m_oToastMsg == null )
			m_oToastMsg = Toast.makeText( this, strMsg, Toast.LENGTH_SHORT );
		else
			m_oToastMsg.setText( strMsg );

		m_oToastMsg.show();
	}

	/**
	 * The Activity calls this the first time an id is shown, and again after removeDialog has
	 * dropped it.
	 */
	@Override
	protected Dialog onCreateDialog( int id )
	{
		Dialog	dialog = null;

		switch( id )
		{
			case POPUP_UPDATE:
			{
				LayoutInflater inflater = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE));
				View oView = inflater.inflate(R.layout.cm_update_progress_popup, null);

				// Points at the text view of the progress popup built most recently.
				m_tvUpdateMsg = (TextView)oView.findViewById(R.id.tv_updateing);

				mUpdateProgressDialog = new AlertDialog.Builder(this).setTitle(R.string.app_name)
						.setView(oView).setNegativeButton(getText(R.string.cm_btn_cancel), new OnClickListener()
				{
					public void onClick( DialogInterface dialog, int whichButton)
					{
						m_IsUpdatedCanceled = true;
						// With DOWNLOAD_CANCEL, onStopService unbinds the service and dismisses
						// this popup without showing a message, so the cancel notice comes from
						// POPUP_CANCELED next.
						onStopService(DOWNLOAD_CANCEL);
						mCancelMsg = R.string.fm_err_canceled_by_user;
						showDialog(POPUP_CANCELED);
					}
				}).setOnKeyListener(new OnKeyListener()
				{
					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
					{
						// Back and D-pad center cancel as the button does but return false, so
						// default handling still runs; Search is consumed so it does nothing.
						boolean bFlag = false;
						switch(keyCode)
						{
							case KeyEvent.KEYCODE_DPAD_CENTER:
							case KeyEvent.KEYCODE_BACK:
								onStopService(DOWNLOAD_CANCEL);
								mCancelMsg = R.string.fm_err_canceled_by_user;
								showDialog(POPUP_CANCELED);
								break;
							case KeyEvent.KEYCODE_SEARCH:
								bFlag = true;
								break;
						}
						return bFlag;
					}
				}).create();
				mUpdateProgressDialog.setCanceledOnTouchOutside(false);
				/* Remove the live update notification */
				NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				// The notification is removed because the update has now started from this screen.
				nm.cancel(LIVE_UPDATE_NOTI);

				dialog = mUpdateProgressDialog;
				break;
			}
			case POPUP_MSG:
			{
				mPopupDialog = new AlertDialog.Builder(this).setTitle(R.string.app_name)
					.setMessage(mPopupMsg).setPositiveButton(R.string.cm_btn_ok, new OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int whichButton)
							{

							}
						}
					).create();
				mPopupDialog.setCanceledOnTouchOutside(false);

				dialog = mPopupDialog;
				break;
			}
			case POPUP_UPDATE_CONFIRM:
			{
				mUpdateConfirmDialog = new AlertDialog.Builder(this).setTitle(R.string.cm_setting_update)
						.setMessage(R.string.cm_msg_available_new_version_pupup).setPositiveButton(R.string.cm_btn_ok, new OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// Without a network the download is not started and a connection error
						// message is shown instead.
						if(Utils.isNetworkConnected(OfficeProductInfo.this))
						{
							showDialog( POPUP_UPDATE );
							// The 100 ms delay lets the progress popup appear first; the handler
							// then calls onUpdateApk.
							mEventHandler.sendEmptyMessageDelayed(UPDATE_DOWN, 100);
						}
						else
						{
							mPopupMsg = R.string.cm_err_network_connect;
							showDialog( POPUP_MSG );
						}
					}
				}).setNegativeButton(R.string.cm_btn_cancel, new OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int whichButton)
					{

					}
				}).create();
				mUpdateConfirmDialog.setCanceledOnTouchOutside(false);

				dialog = mUpdateConfirmDialog;
				break;
			}
			case POPUP_UPDATE_OK_CANCEL:
			{
				mPopupUpdateDialog = new AlertDialog.Builder(this).setTitle(R.string.app_name)
					.setMessage(mPopupMsg).setPositiveButton(R.string.cm_btn_ok, new OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int whichButton)
					{
						// The retry uses the secondary URL. If it also fails with a network error,
						// onStopService shows a failure message instead of offering another retry.
						mIsSubUpdate = true;
						showDialog( POPUP_UPDATE );
						mEventHandler.sendEmptyMessageDelayed( UPDATE_CHECK, 100 );
					}
				}).setNegativeButton(R.string.cm_btn_cancel, new OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int whichButton)
					{

					}
				}).create();
				mPopupUpdateDialog.setCanceledOnTouchOutside(false);

				dialog = mPopupUpdateDialog;
				break;
			}
			case POPUP_CANCELED:
			{
				mCancelDialog = new AlertDialog.Builder(this).setTitle(R.string.app_name)
					.setMessage(mCancelMsg).setPositiveButton(R.string.cm_btn_ok, new OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int whichButton)
							{

							}
						}
					).create();
				mCancelDialog.setCanceledOnTouchOutside(false);

				dialog = mCancelDialog;
				break;
			}
		}

		return dialog;
	}

	/**
	 * Runs before each showing. removeDialog still lets the current instance show but drops it
	 * from the cache, so the next showDialog builds a new progress view or picks up the current
	 * mPopupMsg.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
		switch(id)
		{
			case POPUP_UPDATE:
			{
				this.removeDialog(id);
				break;
			}
			case POPUP_MSG:
			{
				this.removeDialog(id);
				break;
			}
		}
	}

	/**
	 * Maps each filtered action to a result code for onStopService. A null action is treated as
	 * "already the latest version".
	 */
	public class UpdateReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if(action != null)
			{
				// if download is successful
				if(action.equals("com.privenex.polarisoffice.ACTION_DOWNLOAD_COMPLETE"))
				{
					Bundle extras = intent.getExtras();
					// The download-complete broadcast must carry extras, since they are read
					// without a null check.
					m_strFileName = extras.getString(APK_FILE_NAME_FOR_INSTALL);
					onStopService(DOWNLOAD_SUCCESS);
				}
				// same version
				else if(action.equals("com.privenex.polarisoffice.ACTION_LATEST_VERSION"))
				{
					onStopService(DOWNLOAD_LATEST_VERSION);
				}
				// unavailable application
				else if(action.equals("com.privenex.polarisoffice.ACTION_DISABLE_CONFIRM_VERSION"))
				{
					onStopService(DOWNLOAD_CONFIRM_ERROR);
				}
				// if there is any error during download
				else if(action.equals("com.privenex.polarisoffice.ACTION_CONNECTION_ERROR"))
				{
					onStopService(DOWNLOAD_CONNECTION_ERROR);
				}
				else if(action.equals("com.privenex.polarisoffice.ACTION_NETWORK_ERROR"))
				{
					onStopService(DOWNLOAD_NETWORK_ERROR);
				}
				else if(action.equals("com.privenex.polarisoffice.ACTION_FILE_WRITE_ERROR"))
				{
					onStopService(DOWNLOAD_FILE_WRITE_ERROR);
				}
				/* 업데이트 하라는 팝업 */
				else if(action.equals("com.privenex.polarisoffice.ACTION_UPDATE_AVAILABE"))
				{
					onStopService(DOWNLOAD_UPDATE_AVAILABLE);
				}
			}
			else
				onStopService(DOWNLOAD_LATEST_VERSION);
		}
	}

	/**
	 * Keeps updateBinder pointing at the service while the binding is live.
	 */
	private ServiceConnection mConnection = new ServiceConnection()
	{
		public void onServiceConnected(ComponentName componentName, IBinder service)
		{
			updateBinder = ((UpdateService.UpdateBinder) service).getService();
		}

		public void onServiceDisconnected(ComponentName componentName)
		{
			updateBinder = null;
		}
	};


	/**
	 * Same binding as onUpdateApk, but when offline it shows an error popup instead of returning
	 * quietly. The parameter hides the field of the same name.
	 */
	public boolean checkUpdate(String m_strVersionCode)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo mobile = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
		NetworkInfo wifi = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );

		// devices without a mobile or wifi radio return null here
		if( (mobile == null || !mobile.isConnected()) && (wifi == null || !wifi.isConnected()) )
		{
			mPopupMsg = R.string.cm_err_network_connect;
			showDialog( POPUP_MSG );
		}
		else
		{
			Intent intent = new Intent( this, UpdateService.class );
			if(mIsSubUpdate)
				intent.putExtra( "DOWNLOAD_URL", m_strSubUpdateURL );
			else
				intent.putExtra( "DOWNLOAD_URL", m_strUpdateURL );

			intent.putExtra( "CURRENT_VER", m_strVersionCode );

			// BIND_AUTO_CREATE creates the service if needed; it receives the URL and version only
			// through these intent extras.
			bindService( intent, mConnection, BIND_AUTO_CREATE );
			mEventHandler.sendEmptyMessageDelayed( UPDATE_CHECK_START, 100 );
		}

		return true;
	}

	/**
	 * The file goes to the package installer only after the signature check passes; an exception
	 * while starting the installer is caught and ignored, so nothing is shown.
	 */
	public void onInstall( String strPath )
	{
		File contentsFile = new File( strPath );

		if( !isSignedAsInstalled( contentsFile ) )
			return;

		try
		{
			Intent intent = new Intent( Intent.ACTION_VIEW );

			intent.setDataAndType( Uri.fromFile( contentsFile ), "application/vnd.android.package-archive" );
			startActivity( intent );
		}
		catch( Exception e )
		{
		}
	}

	/**
	 * True only when the archive parses, has this app's package name, and has the same set of
	 * signing certificates as the installed app. Comparing sets ignores order: {A,B} against {B,A}
	 * is true, while {A,B} against {A} is false. Any exception gives false.
	 */
	private boolean isSignedAsInstalled( File apkFile )
	{
		try
		{
			PackageManager pm = getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo( apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES );
			if( archiveInfo == null || !getPackageName().equals( archiveInfo.packageName ) || archiveInfo.signatures == null )
				return false;

			PackageInfo installedInfo = pm.getPackageInfo( getPackageName(), PackageManager.GET_SIGNATURES );
			if( installedInfo.signatures == null )
				return false;

			return new HashSet<Signature>( Arrays.asList( archiveInfo.signatures ) )
					.equals( new HashSet<Signature>( Arrays.asList( installedInfo.signatures ) ) );
		}
		catch( Exception e )
		{
			return false;
		}
	}

	/**
	 * Canonical paths resolve "..", and the separator added to the base stops a sibling folder
	 * from matching. With base ".../polarisTemp/", a file in ".../polarisTempX/" or a name
	 * "../a.apk" both give false.
	 */
	private boolean isInTempFolder( File file )
	{
		if( mTempPath == null )
			return false;

		try
		{
			String strBase = new File( mTempPath ).getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith( strBase );
		}
		catch( IOException e )
		{
			return false;
		}
	}

	/**
	 * Sets the service's mThreadStatus to false before unbinding, then either stores the result or
	 * closes the progress popup and handles the result. If the progress popup was never built, no
	 * popup is shown.
	 */
	public boolean onStopService(int downloadResult)
	{
		if(updateBinder != null)
		{
			updateBinder.mThreadStatus = false;
			unbindService(mConnection);
			updateBinder = null;
		}

		if( m_bPause )
			m_Service_Status = downloadResult;
		else if( mUpdateProgressDialog != null )
		{
			if( mUpdateProgressDialog.isShowing() == true )
				mUpdateProgressDialog.dismiss();

			switch(downloadResult)
			{
				case DOWNLOAD_SUCCESS:
				{
					/* create the temp folder if it doesn't exist */
					makeOfficeDir();
					// makeOfficeDir has just set mTempPath; install is tried only when the
					// broadcast gave a name and the joined path resolves inside the temp folder.
					if(m_strFileName != null && isInTempFolder(new File(mTempPath + m_strFileName)))
						onInstall(mTempPath + m_strFileName);
					break;
				}
				case DOWNLOAD_CANCEL:
				{
					break;
				}
				case DOWNLOAD_LATEST_VERSION:
				{
					if(!m_IsUpdatedCanceled)
					{
						mPopupMsg = R.string.cm_msg_latest_ver;
						showDialog(POPUP_MSG);
					}
					break;
				}
				case DOWNLOAD_CONNECTION_ERROR:
				{
					mPopupMsg = R.string.cm_err_network_connect;
					showDialog(POPUP_MSG);
					break;
				}
				case DOWNLOAD_NETWORK_ERROR:
				{
					// The first network error offers a retry on the secondary URL; once
					// mIsSubUpdate is set, the retry's failure only shows a message.
					if(!mIsSubUpdate)
					{
						mPopupMsg = R.string.cm_err_network_retry;
						showDialog( POPUP_UPDATE_OK_CANCEL );
					} else
					{
						mPopupMsg = R.string.cm_err_network_fail;
						showDialog(POPUP_MSG);
					}
					break;
				}
				case DOWNLOAD_FILE_WRITE_ERROR:
				{
					mPopupMsg = R.string.cm_err_file_write;
					showDialog( POPUP_MSG );
					break;
				}
				/* 업데이트 하라는 팝업 */
				case DOWNLOAD_UPDATE_AVAILABLE:
				{
					// Opens the confirm popup again; its OK button starts the download with the
					// URL that mIsSubUpdate currently selects.
					showDialog(POPUP_UPDATE_CONFIRM);
					break;
				}
				case DOWNLOAD_CONFIRM_ERROR:
					break;
			}
		}

		return true;
	}

	/**
	 * Binds only when mobile or wifi is connected; when offline it returns true without showing
	 * anything, because the confirm popup already checked the network.
	 */
	public boolean onUpdateApk(String m_strVersionCode)
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo mobile = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_MOBILE );
		NetworkInfo wifi = connectivityManager.getNetworkInfo( ConnectivityManager.TYPE_WIFI );

		if( (mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected()) )
		{
			Intent intent = new Intent( this, UpdateService.class );
			if(mIsSubUpdate)
				intent.putExtra( "DOWNLOAD_URL", m_strSubUpdateURL );
			else
				intent.putExtra( "DOWNLOAD_URL", m_strUpdateURL );

			intent.putExtra( "CURRENT_VER", m_strVersionCode );

			bindService( intent, mConnection, BIND_AUTO_CREATE );
			mEventHandler.sendEmptyMessageDelayed( UPDATE_DOWN_START, 100 );
		}

		return true;
	}

	/**
	 * Stores whatever directory path FileUtils.makeDirectory returns in mRootPath.
	 */
	protected void makeRootDir()
	{
		if("/mnt/sdcard/.polarisOffice/".length() > 0)
			mRootPath = FileUtils.makeDirectory("/mnt/sdcard/.polarisOffice/", true, this);
	}

	protected void makeOfficeDir()
	{
		// Cleared before it is rebuilt; isInTempFolder treats a null mTempPath as not inside the
		// folder.
		mTempPath = null;

		makeRootDir();

		mTempPath = FileUtils.createCustomPath(	"/mnt/sdcard/.polarisOffice/polarisTemp",
				"polarisTemp",
				"/mnt/sdcard/.polarisOffice/polarisTemp",
				this);
	}
}
