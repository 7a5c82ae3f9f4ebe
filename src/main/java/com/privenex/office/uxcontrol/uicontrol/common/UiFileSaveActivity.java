/*
 * Hosts the save-location dialog fragment from the layout and configures it from the intent
 * extras. It themes the action bar and status bar by document extension type and returns the
 * chosen location to the caller as the activity result. onCreate reads the extras into fields
 * first, then applies the theme, configures the fragment, attaches the service executor and checks
 * permissions. The activity also implements PoDocInfoInterface for PoServiceExecutor, and most of
 * those methods return fixed values. Only OnFilePathSelected returns RESULT_OK. The cancel
 * callback and the default back path return RESULT_CANCELED with empty extras.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoDocInfoInterface;
import com.privenex.common.service.PoServiceExecutor;
import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.util.CMLog;
import com.privenex.filemanager.ExtStorageUtils;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.office.link.R;
import com.privenex.office.permission.PermissionHelper;
import com.privenex.office.saf.SafHelper;

public class UiFileSaveActivity extends AppCompatActivity implements PoDocInfoInterface, UiFileSaveDialogFragment.OnSavePathDialogListener
{
	public static final String TAG = UiFileSaveActivity.class.getSimpleName();

	/**
	 * Declared in the layout and looked up by the "file_save" tag rather than created here, so
	 * setContentView must run before setFileSaveDialogFragment.
	 */
	private UiFileSaveDialogFragment mUiFileSaveDialogFragment;

	/**
	 * Stores a SaveMode ordinal; setActionbarTitle compares it against SaveMode ordinals.
	 */
	private int mSaveMode;
	private PoServiceInterface mServiceInterface;
	private PoServiceInterface.PoServiceStorageData mServiceStorageData;
	private String mCurrentPath;
	private String mPoFormatPath;
	private boolean mIsNewDoc;
	private boolean mHideStorageSpinner;
	private int mOrientation = 0;
	private int mUserLevel;
	private String mStrFileId;
	private String mStrFilePath;
	private int mDocExtensionType;
	private long mStarredTime;
	/**
	 * Decoded from the integer ordinal in the extras and passed back to the fragment as an
	 * ordinal.
	 */
	private PoServiceStorageType mOpenStorageType;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_filesave_activity_layout);

		// Records the starting orientation so onConfigurationChanged can compare against it.
		mOrientation = getResources().getConfiguration().orientation;

		Bundle oExtra = getIntent().getExtras();

		// Must run first, because applyTheme, setFileSaveDialogFragment and setActionbarTitle all
		// read the fields it fills.
		initData(oExtra);
		applyTheme();
		// If the extra is missing, getInt returns 0 and the first SaveMode is used; an ordinal
		// outside the enum range throws ArrayIndexOutOfBoundsException.
		setFileSaveDialogFragment(UiFileSaveDialogFragment.SaveMode.values()[oExtra.getInt("SaveMode")]);
		CMLog.w("PDF_EXPORT", TAG + "- onCreate() - oExtra.getInt(SaveMode) : [" + oExtra.getInt("SaveMode") + "]");
		setActionbarTitle();
		
		if(mHideStorageSpinner)
			mUiFileSaveDialogFragment.setHideStorageSpinner();
			
		// The storage data is handed to the fragment only when PoLinkUserInfo reports the user
		// level as premium.
		if(PoLinkUserInfo.getInstance().isPremiumServiceUser(mUserLevel))
			mUiFileSaveDialogFragment.setPoServiceStorageData(mServiceStorageData);
		
		mUiFileSaveDialogFragment.setOnSaveListener(this, this);
		
		// The executor is created only at this point, after setFileSaveDialogFragment has run, so
		// it is passed to the fragment again here; it receives this activity as both context and
		// document info source.
		mServiceInterface = new PoServiceExecutor(this, this);
		mUiFileSaveDialogFragment.setServiceInterface(mServiceInterface);

		initActionBar();

		// The outcome comes back through onRequestPermissionsResult, or through onActivityResult
		// after a detour to settings.
		PermissionHelper.checkPermission(this);
	}

	/**
	 * Missing keys give Bundle defaults: null strings, 0 ints, false booleans and a null
	 * parcelable. For example, an absent "openStorage" maps to the first PoServiceStorageType.
	 */
	private void initData(Bundle oExtra)
	{
		mSaveMode = oExtra.getInt("SaveMode");
		mStrFileId = oExtra.getString("FileId");
		mStrFilePath = oExtra.getString("Filepath");
		mDocExtensionType = oExtra.getInt("docextensionType");
		mUserLevel = oExtra.getInt("UserLevel");
		mServiceStorageData = oExtra.getParcelable("PoServiceStorageData");
		mCurrentPath = oExtra.getString("currentPath");
		mHideStorageSpinner = oExtra.getBoolean("hideStorageSpinner");
		mPoFormatPath = oExtra.getString("POFormatPath");
		mIsNewDoc = oExtra.getBoolean("isNewDoc");
		mOpenStorageType = PoServiceStorageType.values()[oExtra.getInt("openStorage")];
	}

	private void setFileSaveDialogFragment(UiFileSaveDialogFragment.SaveMode saveMode)
	{
		mUiFileSaveDialogFragment = (UiFileSaveDialogFragment) getSupportFragmentManager().findFragmentByTag("file_save");
		mUiFileSaveDialogFragment.setSaveMode(saveMode);
		mUiFileSaveDialogFragment.setFileName(mStrFilePath);
		mUiFileSaveDialogFragment.setUserLevel(mUserLevel);
		mUiFileSaveDialogFragment.setCurrentPath(mCurrentPath);
		mUiFileSaveDialogFragment.setPoFormatPath(mPoFormatPath);
		mUiFileSaveDialogFragment.setNewDoc(mIsNewDoc);
		mUiFileSaveDialogFragment.setOpenStorageType(mOpenStorageType.ordinal());
		mUiFileSaveDialogFragment.setServiceInterface(mServiceInterface);
	}

	private void setActionbarTitle()
	{
		if (mSaveMode == UiFileSaveDialogFragment.SaveMode.EXPORT_PDF.ordinal())
		{
			getSupportActionBar().setTitle(R.string.string_word_menu_pdf_export);
		}
		else if (mSaveMode == UiFileSaveDialogFragment.SaveMode.EXPORT_PO_FORMAT.ordinal())
		{
			// The upper-cased string from FmFileUtil.getFileExtString fills the placeholder in
			// original_format_export.
			String title = String.format(getString(R.string.original_format_export), FmFileUtil.getFileExtString(mStrFilePath).toUpperCase());
			getSupportActionBar().setTitle(title);
		}
		else if (mSaveMode == UiFileSaveDialogFragment.SaveMode.MAKE_DUPLICATE.ordinal())
		{
			getSupportActionBar().setTitle(R.string.make_duplicate);
		}
	}

	private void initActionBar()
	{
		getSupportActionBar().show();
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(true);
	}
	
	/**
	 * Uses the same extension-type groups as applyTheme; any type outside those groups leaves the
	 * colour at 0, a fully transparent colour int.
	 */
	@TargetApi(21)
	private void setStatusBarColor() 
	{
		// 21 이상만 가능.
		if (Build.VERSION.SDK_INT >= 21)
		{
			int statusBarColor = 0;

			if ((mDocExtensionType == 2) ||
				(mDocExtensionType == 18) ||
				(mDocExtensionType == 3) ||
				(mDocExtensionType == 12))
			{
				statusBarColor = getResources().getColor(R.color.status_bg_blue_m);
			}
			else if ((mDocExtensionType == 5) ||
					 (mDocExtensionType == 20))
			{
				statusBarColor = getResources().getColor(R.color.status_bg_green_m);
			}
			else if ((mDocExtensionType == 1) ||
					 (mDocExtensionType == 19))
			{
					statusBarColor = getResources().getColor(R.color.status_bg_orange_m);
			}
			else if (mDocExtensionType == 6)
			{
				statusBarColor = getResources().getColor(R.color.status_bg_red_m);
			}

			// NoSuchMethodError is caught and only printed, so the activity keeps going with the
			// default status bar.
			try 
			{
				getWindow().setStatusBarColor(statusBarColor);
			} 
			catch (NoSuchMethodError e) 
			{
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Types outside the four groups keep Theme_POLink_Document and an action bar colour of 0. The
	 * status bar colour is set last, through setStatusBarColor.
	 */
	private void applyTheme()
	{
		int colorBarColor = 0;
		int mainStyle = R.style.Theme_POLink_Document;
		if ((mDocExtensionType == 2) ||
			(mDocExtensionType == 18) ||
			(mDocExtensionType == 3) ||
			(mDocExtensionType == 12))
		{
			colorBarColor = getResources().getColor(R.color.actionbar_bg_blue_m);
			mainStyle = R.style.Theme_POLink_Document_Word;
		}
		else if ((mDocExtensionType == 5) ||
				 (mDocExtensionType == 20))
		{
			colorBarColor = getResources().getColor(R.color.actionbar_bg_green_m);
			mainStyle = R.style.Theme_POLink_Document_Sheet;
		}
		else if ((mDocExtensionType == 1) ||
				 (mDocExtensionType == 19))
		{
			colorBarColor = getResources().getColor(R.color.actionbar_bg_orange_m);
			mainStyle = R.style.Theme_POLink_Document_Slide;
		}
		else if (mDocExtensionType == 6)
		{
			colorBarColor = getResources().getColor(R.color.actionbar_bg_red_m);
			mainStyle = R.style.Theme_POLink_Document_Pdf;
		}
		
		setTheme(mainStyle);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(colorBarColor));
		setStatusBarColor();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Only records the new orientation; nothing else in the activity reads mOrientation.
		if( mOrientation != newConfig.orientation )
		{
			mOrientation = newConfig.orientation;
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public String getFileId()
	{
		return mStrFileId;
	}

	@Override
	public String getFilePath()
	{
		return mStrFilePath;
	}

	@Override
	public int getDocExtensionType()
	{
		return mDocExtensionType;
	}

	/**
	 * isDocModified, getDocSize, isNewTemplateFile and getEditorId return fixed values (false, 0,
	 * false, null). Only the file id, path, extension type and new-doc flag come from the extras.
	 */
	@Override
	public boolean isDocModified()
	{
		return false;
	}

	@Override
	public long getDocSize()
	{
		return 0;
	}

	@Override
	public void setStarredTime(long starredTime)
	{
		// Stored only; no other method in the activity reads it.
		this.mStarredTime = starredTime;
	}

	@Override
	public boolean isNewFile()
	{
		return mIsNewDoc;
	}

	@Override
	public boolean isNewTemplateFile()
	{
		return false;
	}

	@Override
	public String getEditorId()
	{
		return null;
	}
	
	/**
	 * Forwards the service's team-properties result straight to the fragment, which must already
	 * be set by onCreate.
	 */
	@Override
	public void OnTeamPropertiesResult(boolean externalFilePermission, boolean externalShared, int cmdType)
	{
		mUiFileSaveDialogFragment.onPropertiesResult(externalFilePermission, externalShared, cmdType);
	}
	
	@Override
	public void OnSaveDialogCancelDismiss()
	{
		// An empty Bundle is still attached, so the caller always receives a non-null result
		// Intent.
		Bundle bundle = new Bundle();
		Intent resultIntent = new Intent();
		resultIntent.putExtras( bundle );

		setResult( RESULT_CANCELED, resultIntent );
		finish();
	}

	@Override
	public void OnSaveDialogDismiss()
	{

	}

	/**
	 * The caller reads the result keys "uploadPath", "localPath", "SaveMode" (stored as an
	 * ordinal) and "storageData".
	 */
	@Override
	public void OnFilePathSelected(UiFileSaveDialogFragment.SaveMode a_eSaveMode, String a_szUploadPath, String a_szLocalPath, PoServiceInterface.PoServiceStorageData serviceStoragedata)
	{
		Bundle bundle = new Bundle();
		bundle.putString("uploadPath", a_szUploadPath);
		bundle.putString("localPath", a_szLocalPath);
		bundle.putInt("SaveMode", a_eSaveMode.ordinal());
		bundle.putParcelable("storageData", serviceStoragedata);
		
		Intent resultIntent = new Intent();
		resultIntent.putExtras(bundle);

		setResult( RESULT_OK, resultIntent );		
		finish();
	}
	
	/**
	 * If the framework FragmentManager returns a visible fragment for the lookup, back only
	 * removes that fragment and the activity stays open. Otherwise the activity sets
	 * RESULT_CANCELED and closes through the default back handling.
	 */
	@Override
	public void onBackPressed()
	{
		FragmentManager fragmentManager = getFragmentManager();
		Fragment oSelectFolderFragment = getFragmentManager().findFragmentByTag(null);
		if(oSelectFolderFragment != null && oSelectFolderFragment.isVisible())
		{
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.remove(oSelectFolderFragment);
			fragmentTransaction.commit();
		}
		else
		{		
			Bundle bundle = new Bundle();
			Intent resultIntent = new Intent();
			resultIntent.putExtras( bundle );

			setResult( RESULT_CANCELED, resultIntent );
			
			super.onBackPressed();
		}
	}
	
	@Override
	public void setFilePath(String a_szFilePath)
	{
		mStrFilePath = a_szFilePath;
	}

	@Override
	public void setFileId(String a_szFileId)
	{
		mStrFileId = a_szFileId;
	}
	
	@Override
	public boolean isExcuteByOtherApp()
	{
		// No-op and fixed stubs: the activity always reports that it was not started by another
		// app, ignores both setters and returns null from getCurrentPath, which is independent of
		// mCurrentPath.
		return false;
	};
		
	@Override
	public void setExcuteByOtherApp(boolean ExcuteByOtherApp)
	{
	};
	
	@Override
	public void setCurrentPath(String a_szStoragePath)
	{
		
	}
	
	@Override
	public String getCurrentPath()
	{
		return null;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Both the OK and cancel items are forced to always show in the action bar. The OK item is
		// given to the fragment so the fragment can control it.
		int menuId = R.menu.btn_save_button_actionbar;
		
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(menuId, menu);

		MenuItem oMenuItem = menu.findItem(R.id.button_ok);
		oMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
		mUiFileSaveDialogFragment.setSaveMenuItem(oMenuItem);

		oMenuItem = menu.findItem(R.id.button_cancel);
		oMenuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Every selected item id, including any home or up item, is forwarded to the fragment
		// before the default handling runs.
		mUiFileSaveDialogFragment.onClick(item.getItemId());
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Guarded because the fragment field is null until onCreate has run.
	 */
	public void refreshPODriveFolderList()
	{
		if(mUiFileSaveDialogFragment != null)
			mUiFileSaveDialogFragment.refreshPODriveFolderList();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch(requestCode)
		{
		// Only the first grant result is checked, since the request in PermissionHelper asks for a
		// single storage permission.
		case 9:
			// an interrupted request delivers empty results
			if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
			{
				PermissionHelper.showPermissionDialog( this );
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode)
		{
			// Returning from settings under REQ_STORAGE_PERMISSION re-checks the write permission and asks again
			// if it is still denied.
			case PermissionHelper.REQ_STORAGE_PERMISSION:
			{
				CMLog.e("PERMISSION", "UiFileSaveActivity - onActivityResult()");
				// Checks the current permission state again instead of using resultCode, because
				// the settings screen returns no grant result.
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)
				{
					PermissionHelper.showPermissionDialog( this );
				}
				break;
			}

			// REQ_WRITE_URI_PERMISSION is the external SD card access grant. On success the folder list is
			// refreshed so the newly writable storage appears.
			case SafHelper.REQ_WRITE_URI_PERMISSION:
			{
				// If the persistable SD card permission cannot be taken, the explanation dialog is
				// shown again; only a successful grant refreshes the folders and shows the toast.
				if (!ExtStorageUtils.takeExtSDcardUriPersistPermission(this, resultCode, data))
				{
					SafHelper.showNeedToExtSDCardWritePermission(this, true);
				}
				else
				{
					if(mUiFileSaveDialogFragment != null)
					{
						mUiFileSaveDialogFragment.refreshFolderList();
					}

					Toast.makeText(this, getString(R.string.saf_permission_after_get_toast_msg), Toast.LENGTH_LONG).show();
				}

				break;
			}
		}
	}
}
