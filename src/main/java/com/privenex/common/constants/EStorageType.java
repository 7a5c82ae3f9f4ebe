/*
 * Enumerates the storage locations: drive views, local volumes, cloud services, folder choosers,
 * zip and search. Each constant carries a label, a string resource, a mask of the sort options it
 * allows and a default sort. The current sort for each storage and the last visited storage are
 * read and written in the POLink_pref preferences file through PreferencesUtil. Cloud constants
 * also hold an Account, which setLastAccessStorage serialises and getLastAccessStorage restores,
 * so the account must be set on the constant before saving.
 */
package com.privenex.common.constants;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.office.link.R;
import com.privenex.util.PreferencesUtil;

public enum EStorageType
{
	Unknown("Unknown", R.string.unknown, 0, 0),
	Home("Home", R.string.home_title, 0, 0),
	Recent("Recent", R.string.recent, ESortType.OPTION_DATE, ESortType.OPTION_DATE),
	FileBrowser("FileBrowser", R.string.polarisdrive, ESortType.OPTION_ALL, ESortType.OPTION_NAME),
	NewShare("NewShare", R.string.shareList, ESortType.OPTION_DATE | ESortType.OPTION_GROUP, ESortType.OPTION_DATE),
	CoworkShare("CoworkShare", R.string.shareList, ESortType.OPTION_DATE, ESortType.OPTION_DATE),
    Favorite("Favorite", R.string.starredlist, ESortType.OPTION_FAVORITE_ALL, ESortType.OPTION_FAVORITE_DATE),

    // Local Storage
	SDCard("SD Card", R.string.sdcard, ESortType.OPTION_ALL, ESortType.OPTION_NAME),
	ExtSdcard("Ext SD Card", R.string.extsdcard, ESortType.OPTION_ALL, ESortType.OPTION_NAME),
	USB("USB", R.string.usb, ESortType.OPTION_ALL, ESortType.OPTION_NAME),

	// Cloud Storage
	GoogleDrive("Google Drive", R.string.googleDrive, ESortType.OPTION_ALL, ESortType.OPTION_NAME),
	DropBox("Dropbox", R.string.dropBox, ESortType.OPTION_ALL, ESortType.OPTION_NAME),
	Box( "Box", R.string.boxNet, ESortType.OPTION_ALL, ESortType.OPTION_NAME),

	ucloud( "ucloud", R.string.uCloud, ESortType.OPTION_ALL, ESortType.OPTION_NAME),

    WebDAV("WebDAV", R.string.webDav, ESortType.OPTION_ALL, ESortType.OPTION_NAME),
    OneDrive( "OneDrive", R.string.oneDrive, ESortType.OPTION_ALL, ESortType.OPTION_NAME),
    SugarSync( "SugarSync", R.string.sugarSync, ESortType.OPTION_ALL, ESortType.OPTION_NAME),
    Frontia( "\u767e\u5ea6\u4e91\u76d8", R.string.frontia, ESortType.OPTION_ALL, ESortType.OPTION_NAME), //Baidu Cloud Storage
    Vdisk( "\u5fae\u76d8", R.string.vdisk, ESortType.OPTION_ALL, ESortType.OPTION_NAME),
    AmazonCloud("Amazon Drive", R.string.amazon_cloud, ESortType.OPTION_ALL, ESortType.OPTION_NAME),

	// 그 외
	LinkFolderChooser( "LinkFolderChooser", R.string.linkfolderchooser, 0, ESortType.OPTION_NAME),
	SdcardFolderChooser( "SdcardFolderChooser", R.string.sdcardfolderchooser, 0, ESortType.OPTION_NAME),
	ExtSdcardFolderChooser( "ExtSdcardFolderChooser", R.string.sdcardfolderchooser, 0, ESortType.OPTION_NAME),
	USBFolderChooser( "USBFolderChooser", R.string.sdcardfolderchooser, 0, ESortType.OPTION_NAME),

	WebFolderChooser( "WebFolderChooser", R.string.webfolderchooser, 0, ESortType.OPTION_NAME),
	Zip( "Zip", R.string.fm_property_type_zip, 0, ESortType.OPTION_NAME),
	Search( "Search", R.string.string_contextmenu_object_search, 0, ESortType.OPTION_NAME);

	/**
	 * Label used by toString and the preference keys. The is*Type checks also compare these
	 * strings rather than the constants themselves.
	 */
	private String mType;
	private int mResId;
	private int mSupportSortOp;
	/**
	 * Single-flag default used when no sort is stored. Home and Unknown have 0, which maps to
	 * ESortType.Unknown.
	 */
	private int mDefaultSortOp;
	/**
	 * Enum constants are single shared instances, so this account is process-wide state for the
	 * constant and stays until it is replaced. It is persisted only inside the last-access string.
	 */
	private Account mCloudAccount;

	private final static String PREFERENCE_NAME = "POLink_pref";
	private final static String KEY_LAST_ACCESS_STORAGE = "LAST_ACCESS_STORAGE"; // 마지막으로 사용한 저장소

	EStorageType( String type, int resId, int orSortOption, int defaultSortOption )
	{
		mType = type;
		mResId = resId;
		mSupportSortOp = orSortOption;
		mDefaultSortOp = defaultSortOption;
	}

	public int getResId()
	{
		// Orange 사용자에게는 FileBrowser 를 "내 문서" 로 표시
		if( this == EStorageType.FileBrowser && PoLinkUserInfo.getInstance().isOrangeUser() )
		{
			return R.string.myDocument;
		}
		return mResId;
	}

	public int getSupportSortOption()
	{
		return mSupportSortOp;
	}

	@Override
	public String toString()
	{
		return mType;
	}

	/**
	 * Builds one key per storage from its label. For example, SDCard gives "SD
	 * Card_STORAGE_SORT_TYPE".
	 */
	public String getSortTypePrefKey()
	{
		return toString() + "_STORAGE_SORT_TYPE";
	}

	public void setCloudAccount( Account account )
	{
		mCloudAccount = account;
	}

	public Account getCloudAccount()
	{
		return mCloudAccount;
	}

	/**
	 * Falls back to the default when the application context is null or nothing is stored. For
	 * example, Recent with nothing stored yields OPTION_DATE, which maps to Date.
	 */
	public ESortType getCurrentSortType()
	{
		String prefKey = getSortTypePrefKey();
		int sortType = mDefaultSortOp;

		Context context = CommonContext.getApplicationContext();
		if( context != null )
		{
			sortType = PreferencesUtil.getAppPreferencesInt( context, PREFERENCE_NAME, prefKey, sortType );
		}

		return ESortType.getESortType( sortType );
	}

	/**
	 * Writes only non-zero flags, so Unknown (0) leaves the stored sort unchanged. The flag is
	 * returned in every case, including when the context is null and nothing is written.
	 */
	public int setCurrentSortType( ESortType sortType )
	{
		int sortTypeData = ESortType.getSortType( sortType );

		if( sortTypeData != 0 )
		{
			String prefKey = getSortTypePrefKey();

			Context context = CommonContext.getApplicationContext();
			if( context != null )
			{
				PreferencesUtil.setAppPreferencesInt( context, PREFERENCE_NAME, prefKey, sortTypeData );
			}
		}

		return sortTypeData;
	}

	/**
	 * WebFolderChooser also counts as cloud here, so it takes the account branch in both
	 * last-access methods.
	 */
	public boolean isCloudDriveType()
	{
		return (mType.equals( GoogleDrive.toString() ) || mType.equals( DropBox.toString() ) || mType.equals( Box.toString() )
				|| mType.equals( ucloud.toString() )
				|| mType.equals( WebDAV.toString() ) || mType.equals( OneDrive.toString() ) || mType.equals( SugarSync.toString() )
				|| mType.equals( Frontia.toString() ) || mType.equals( Vdisk.toString() ) || mType.equals( AmazonCloud.toString() )
				|| mType.equals( WebFolderChooser.toString() ));
	}

	public boolean isFolderChooserType()
	{
		return ( mType.equals( EStorageType.LinkFolderChooser.toString() ) || mType.equals( EStorageType.SdcardFolderChooser.toString() ) || mType.equals( EStorageType.WebFolderChooser.toString() ) || mType.equals( EStorageType.ExtSdcardFolderChooser.toString() ) || mType.equals( EStorageType.USBFolderChooser.toString() ) );
	}

	/**
	 * Local types are SDCard, ExtSdcard and USB. isExtStorageType checks the same set without
	 * SDCard.
	 */
	public boolean isLocalStorageType()
	{
		return ( mType.equals( SDCard.mType ) || mType.equals( ExtSdcard.mType ) || mType.equals( USB.mType ) );
	}

	public boolean isExtStorageType()
	{
		return ( mType.equals( ExtSdcard.mType ) || mType.equals( USB.mType ) );
	}

	/**
	 * Reads the string written by setLastAccessStorage, which is either a label alone or a label,
	 * an account type and an id joined by "><".
	 */
	public static EStorageType getLastAccessStorage()
	{
		String prefKey = KEY_LAST_ACCESS_STORAGE;
		String stroageType = "";

		Context context = CommonContext.getApplicationContext();
		if( context != null )
		{
			stroageType = PreferencesUtil.getAppPreferencesString( context, PREFERENCE_NAME, prefKey );
		}

		// prefs 에 마지막으로 저장된 stroage type 이 없을 경우 Home 을 출력한다.
		if( TextUtils.isEmpty( stroageType ) )
		{
			return EStorageType.Home;
		}

		String[] storageData = stroageType.split( "><" );

		EStorageType storageType = null;
		// A label that matches no constant leaves storageType null, and null is what gets
		// returned.
		String storageToString = storageData[0];
		for( EStorageType type : EStorageType.values() )
		{
			if( storageToString.equals( type.toString() ) )
			{
				storageType = type;
				break;
			}
		}

		// cloud storage 로 마지막 접근한 경우 Account 정보도 세팅해준다.
		if( storageType != null && storageType.isCloudDriveType() )
		{
			// For example, "WebDAV><5><abc" splits into three parts and rebuilds Account(5, "abc",
			// null). Any other part count falls back to Home.
			if( storageData.length != 3 )
			{
				return EStorageType.Home;
			}

			// Integer.valueOf throws NumberFormatException if the middle part is not a decimal
			// integer.
			Integer type = Integer.valueOf( storageData[1] );
			String id = storageData[2];
			Account account = new Account( type, id, null );
			storageType.setCloudAccount( account );
		}

		return storageType;
	}

	// 폴라이드에 저장되어 있는 문서이면 true를 리턴한다.
	public boolean isPoDriveType()
	{
		return ( mType.equals( Home.mType ) || mType.equals( Recent.mType ) || mType.equals( CoworkShare.mType ) || mType.equals( FileBrowser.mType ) || mType.equals( NewShare.mType )
              || mType.equals( Favorite.mType ) || mType.equals( Search.mType ) );
	}

	// 마지막으로 접근한 storage 타입을 저장한다
	public static void setLastAccessStorage( EStorageType storageType )
	{
		String prefKey = KEY_LAST_ACCESS_STORAGE;
		String savedData = null;

		// A cloud type with no account leaves savedData null, and that null is passed on as the
		// value to store.
		if( storageType.isCloudDriveType() )
		{
			Account account = storageType.getCloudAccount();

			if( account != null )
			{
				int type = account.getType();
				String id = account.getId();
				savedData = storageType.toString() + "><" + type + "><" + id;
			}
		}
		else
		{
			savedData = storageType.toString();
		}

		Context context = CommonContext.getApplicationContext();
		if( context != null )
		{
			PreferencesUtil.setAppPreferencesString( context, PREFERENCE_NAME, prefKey, savedData );
		}
	}
}
