/*
 * Opens a local document by wrapping a file-specific Intent inside an Intent for a launcher
 * activity. The nested Builder gathers the path, the extension type and many flags, and create()
 * copies them onto a new executor. excute() then checks that the file exists and that its type is
 * supported, and asks FmFileUtil for an Intent. It works out the open mode from preferences,
 * attaches every value as an extra and starts the launcher. It returns 0 on success, 10 for a
 * missing file, 8 for an unsupported type, 5 for a first open that is held back, and 1 when there
 * is no Intent or the launch throws.
 */
package com.privenex.filemanager.operator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;

/**
 * The constructor is private, so instances come only from Builder.create(), and each holds the
 * values the builder had at that moment.
 */
public class FmFileExecutor {

	/**
	 * Used both to read preferences and to start the launcher; when a transition view is set it
	 * must also be an Activity, because excute() casts it.
	 */
	private final Context mContext;
	private String	mstrAbsolutePath;
	private String	mstrPoDrivePath;
	private String	mstrTaskID;
	private String	mstrFileId;
	/**
	 * A value of 0 means "derive from the path" in excute(); any other value is trusted as given.
	 */
	private int		mnExtType;
	private boolean misMyFile;
	private long mShareId;
	private boolean mShared;
	private long	mnUpdateTime;
	private long	mnShareCreateTime;
	private boolean	misRestoreFile;
	private String  mStrRestoreFileId;
	private String  mStrRestoreOriginalFilePath;
	private boolean	misRestoreNewFile;
	private boolean	misNewFile;
	private boolean	misTemplateFile;
	private boolean misWeblinkFile;
	private int mnCurrentServiceType;
	private String mStrCurrentServiceId;
	/**
	 * Read only by isFirstOpen(), where just DOWNLOADED changes the outcome.
	 */
	private FileOpenBy fileopenby;
	private String 		mCurrentPath;
	/**
	 * excute() calls ordinal() on this outside its try block, so it must be set before excute()
	 * runs.
	 */
	private FmStorageType	mOpenCategoryType;
	private boolean misZipPreviewFile;
	private boolean misSharedFolderChildItem;
	/**
	 * When non-null, the launch uses a shared-element scene transition anchored on this view.
	 */
	private View mSharedObjectTransitionView;
	private boolean mIsVersionPreviewFile;

	/* PO format shortcut 파일 처리 */
	private String	mPoFormatFilePath;
	private String	mOwnerName;
	private long	mStarredTime;

	private boolean mIsFileCached;
	
	/* 보이스 메모 파일 음성인식 텍스트 파일 처리 */
	private boolean mIsVMemoConvertText;
	private String mVMemoConvertTextFilePath;

	/**
	 * FmFileExecutor 생성자
	 *
	 * @param context 파일 실행에 사용할 Context
	 */
	private FmFileExecutor(Context context){
		mContext = context;
	}

	/**
	 * 해당 파일 실행
	 *
	 * @return 실행 처리 코드
	 */
	@SuppressLint("NewApi")
	public int excute() {
		// 파일 유무 체크
		if (!FmFileUtil.isExist(mstrAbsolutePath)) {
			// Checked first, so a missing file returns before any preference is read or any Intent
			// is built.
			return 10;
		}

		// 파일 Type 체크
		if(mnExtType == 0)
			mnExtType = FmFileUtil.getExtType(mstrAbsolutePath);
		if (!FmFileUtil.isSupportFileType(mnExtType))
			return 8;


		// 파일 시작 Intent 얻기
		Intent oIntent = FmFileUtil.getIntentForExcuteFile(mContext, mstrAbsolutePath, mnExtType, mIsVMemoConvertText);
		// The same code 1 is returned when the launch throws, so callers cannot tell the two
		// failures apart.
		if (oIntent == null) {
			return 1;
		}

		//. TODO FmFileExecutor를 사용하는 객체에서 SharedPreference를 받을 것.
		SharedPreferences pref = mContext.getSharedPreferences("FmSetting", Activity.MODE_PRIVATE);

		// 다른 사용자가 공유한 파일이 아니면서 최초 실행인 경우 실행하지 않음
		if ((misMyFile || !mShared) && isFirstOpen(fileopenby, pref)) {
			return 5;
		}

		// Used only as the fallback when "fm_setting_open_mode" is absent from FmSetting;
		// "KeyOpenEditMode" true gives 1, otherwise 0.
		int nDefaultMode = (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("KeyOpenEditMode", false))? 1 : 0;

		int nOpenMode = pref.getInt("fm_setting_open_mode", nDefaultMode);
		// For example, a stored mode of 1 is forced to 0 for a file the user does not own, or for
		// any PO format type.
		if (!misMyFile || FmFileUtil.isPoFormatType(mnExtType)) {
			nOpenMode = 0;
		}

		// Always true; the local only names the extra's value.
		boolean bOpenFileSetZoom = true;
		oIntent.putExtra("new_file", misNewFile);
		oIntent.putExtra("open_file_set_zoom", bOpenFileSetZoom);
		oIntent.putExtra("template_file", misTemplateFile);
		oIntent.putExtra("myFile", misMyFile);
		oIntent.putExtra("shareId", mShareId);
		oIntent.putExtra("shared", mShared);
		oIntent.putExtra("open_restore_file", misRestoreFile);
		oIntent.putExtra("weblinkfile", misWeblinkFile);
		oIntent.putExtra("restore_file_id",mStrRestoreFileId);
		oIntent.putExtra("restore_original_path",mStrRestoreOriginalFilePath);
		oIntent.putExtra("restore_new_file", misRestoreNewFile);
		// For a voice memo with converted text, this key is overwritten further down with the text
		// file path.
		oIntent.putExtra("key_filename", mstrAbsolutePath);
		oIntent.putExtra("key_PoDrivePath", mstrPoDrivePath);
		oIntent.putExtra("key_updatetime", mnUpdateTime);
		oIntent.putExtra("shareCreateTime", mnShareCreateTime);
		oIntent.putExtra("task_id", mstrTaskID);
		oIntent.putExtra("file_id", mstrFileId);
		oIntent.putExtra("current_path", mCurrentPath);
		// The receiver gets the enum as its ordinal, so reordering FmStorageType changes the
		// number it sees.
		oIntent.putExtra("openCategoryType", mOpenCategoryType.ordinal());
		oIntent.putExtra("preview_temp_file", misZipPreviewFile);
		oIntent.putExtra("versionPreviewFile", mIsVersionPreviewFile);

		/* po format shortcut file 예외처리 */
		oIntent.putExtra("isPoFormatFile", FmFileUtil.isPoFormatType(mnExtType));
		oIntent.putExtra("poFormatShortCutFilePath", mPoFormatFilePath);
		oIntent.putExtra("ownerName", mOwnerName);
		oIntent.putExtra("starredTime", mStarredTime);

		oIntent.putExtra("IsFileCached", mIsFileCached);

		oIntent.putExtra("key_sync_service_type", mnCurrentServiceType);
		oIntent.putExtra("key_sync_storage_id", mStrCurrentServiceId);
		oIntent.putExtra("isTeamFolder", misSharedFolderChildItem);

		/* 보이스 메모 음성인식 텍스트파일 처리 */
		if(mnExtType == 51) {
			if (mIsVMemoConvertText) {
				oIntent.putExtra("isVMemoConvertText", true);

				oIntent.putExtra("vMemoVoiceFilePath", mstrAbsolutePath);
				oIntent.putExtra("key_filename", mVMemoConvertTextFilePath);
			} else {
				oIntent.putExtra("isVMemoFormat", true);
			}
		}

		// 서식 템플릿 파일은 보기 모드로 실행
		if (mnExtType == 37
				|| mnExtType == 38
				|| mnExtType == 41
				|| mnExtType == 42
				|| mnExtType == 39
				|| mnExtType == 40) {
			oIntent.putExtra("Doc_open_mode", 0);
			oIntent.putExtra("format_template_file", true);
		} else {
			oIntent.putExtra("Doc_open_mode", nOpenMode);
		}
		try {
			// Resolved by name at run time; a missing class throws inside the try and the method
			// returns 1.
			Class<?> c = Class.forName("com.privenex.filemanager.FmLauncherActivity");
			Intent oLauncherIntent = new Intent(mContext, c);
			oLauncherIntent.putExtra("runIntent", oIntent);
			// Required when starting an activity from a Context that is not an Activity.
			oLauncherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The transition branch casts mContext to Activity; a ClassCastException is caught
			// below, so nothing starts and 1 is returned.
			if (mSharedObjectTransitionView == null) {
				mContext.startActivity(oLauncherIntent);
			} else {
				mContext.startActivity(oLauncherIntent,
						ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)mContext, mSharedObjectTransitionView, "robot").toBundle());
			}

		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}

		return 0;
	}

	/**
	 * 해당 파일이 최초 실행되는 것인지 체크
	 *
	 */
	private boolean isFirstOpen(FileOpenBy fileOpenBy, SharedPreferences pref){
		// Only DOWNLOADED consults the preference, and a missing key counts as a first open
		// because the default is true. Nothing here clears the flag.
		if (fileOpenBy == FileOpenBy.DOWNLOADED){
			return pref.getBoolean("fm_setting_first_open", true);
		}
		return false;
	}

	/**
	 * FmFileExecutor Builder Object
	 *
	 */
	public static class Builder {
		/**
		 * Always overwritten by the constructor, so the -1 default is never used.
		 */
		private int exttype = -1;
		private long	nUpdateTime	= 0;
		private long	nShareCreateTime	= 0;
		/**
		 * Defaults to true, so unless setisMyFile(false) is called, the first-open check and the
		 * stored open mode both apply.
		 */
		private boolean	isMyFile	= true;
		private long	shareId	= 0;
		private boolean shared = false;
		private String PoDrivePath;
		private String taskID;
		private String fileId;
		private boolean isRestoreFile = false;
		/**
		 * Restore id and path default to empty strings rather than null, so the extras are never
		 * null unless set to null.
		 */
		private String	mStrRestoreFileId = "";
		private String	mStrRestoreOriginalFilePath = "";
		private boolean isRestoreNewFile = false;
		private boolean isNewFile = false;
		private boolean isTemplateFile = false;
		private boolean isWeblinkFile = false;
		/**
		 * Passed through unchanged as "key_sync_service_type" when no service type is set.
		 */
		private int currentServiceType = -1;
		private String currentServiceId;
		private FileOpenBy fileopenby = FileOpenBy.NONE;
		private boolean isZipPreviewFile = false;
		private boolean isSharedFolderChildItem = false;
		private boolean isVersionPreviewFile = false;
		/* PO format shortcut 파일 처리 */
		private boolean isPoFormatFile = false;
		private String	poFormatFilePath;
		private String	ownerName;
		private long	starredTime;
		private String	currentPath;
		private boolean isFileCached;

		/**
		 * Left null unless setOpenCategoryType() is called, which excute() needs.
		 */
		private FmStorageType openCategoryType;
		private View	sharedObjectTransitionView;

		/* 보이스 메모 음성인식 텍스트파일 처리 */
		private boolean isVMemoConvertText;
		private String vMemoConvertTextFilePath;

		private final Context context;
		private final String absolutePath;

		/**
		 * Path and type are the only required inputs; every other value has a default or stays
		 * null.
		 */
		public Builder (Context context, String absolutePath, int exttype){
			this.context = context;
			this.absolutePath = absolutePath;
			this.exttype = exttype;
		}

		public Builder setPoDrivePath(String PoDrivePath){
			this.PoDrivePath = PoDrivePath;
			return this;
		}

		public Builder setTaskID(String taskID){
			this.taskID = taskID;
			return this;
		}

		public Builder setFileId(String fileId){
			this.fileId = fileId;
			return this;
		}

		public Builder setisMyFile(boolean isMyFile){
			this.isMyFile = isMyFile;
			return this;
		}

		public Builder setShareId(long shareId){
			this.shareId = shareId;
			return this;
		}

		public Builder setShared(boolean shared){
			this.shared = shared;
			return this;
		}

		public Builder setisRestoreFile(boolean isRestoreFile){
			this.isRestoreFile = isRestoreFile;
			return this;
		}

		public Builder setRestoreFileId(String strRestoreFileId){
			this.mStrRestoreFileId = strRestoreFileId;
			return this;
		}

		public Builder setRestoreOriginalFilePath(String strRestoreOriginalFilePath){
			this.mStrRestoreOriginalFilePath = strRestoreOriginalFilePath;
			return this;
		}

		public Builder setRestoreNewFile(boolean isRestoreNewFile){
			this.isRestoreNewFile = isRestoreNewFile;
			return this;
		}

		public Builder setUpdateTime(long updateTime){
			this.nUpdateTime = updateTime;
			return this;
		}

		public Builder setShareCreateTime(long shareCreateTime){
			nShareCreateTime = shareCreateTime;
			return this;
		}

		public Builder setisNewFile(boolean isNewFile){
			this.isNewFile = isNewFile;
			return this;
		}

		public Builder setisTemplateFile(boolean isTemplateFile){
			this.isTemplateFile = isTemplateFile;
			return this;
		}

		public Builder setisWeblinkFile(boolean isWeblinkFile){
			this.isWeblinkFile = isWeblinkFile;
			return this;
		}
		public Builder setCurrentServiceType(int currentServiceType){
			this.currentServiceType = currentServiceType;
			return this;
		}

		public Builder setcurrentServiceId(String currentServiceId){
			this.currentServiceId = currentServiceId;
			return this;
		}

		public Builder setFileOpenBy(FileOpenBy fileOpenBy){
			fileopenby = fileOpenBy;
			return this;
		}

		public Builder setCurrentPath(String currentPath){
			this.currentPath = currentPath;
			return this;
		}

		public Builder setisZipPreviewFile(boolean aFlag){
			this.isZipPreviewFile = aFlag;
			return this;
		}

		public Builder setOpenCategoryType(FmStorageType openCategoryType){
			this.openCategoryType = openCategoryType;
			return this;
		}

		public Builder setisSharedFolderChildItem(boolean aFlag)
		{
			this.isSharedFolderChildItem = aFlag;
			return this;
		}

		public Builder setSharedObjectTransitionView(View view)
		{
			sharedObjectTransitionView = view;
			return this;
		}

		/* po format shortcut file 예외처리 */
		public Builder setPoFormatShortcutFilePath(String poFormatFilePath)
		{
			this.poFormatFilePath = poFormatFilePath;
			return this;
		}

		public Builder setOwnerName(String ownerName)
		{
			this.ownerName = ownerName;
			return this;
		}

		public Builder setStarredTime(long starredTime){
			this.starredTime = starredTime;
			return this;
		}

		public Builder setIsVersionPreviewFile(boolean IsVersionPreviewFile){
			this.isVersionPreviewFile = IsVersionPreviewFile;
			return this;
		}

		public Builder setIsFileCached(boolean isFileCached){
			this.isFileCached = isFileCached;
			return this;
		}

		/* 보이스 메모 음성인식 텍스트파일 처리 */
		public Builder setIsVMemoConvertText(Boolean isVMemoConvertText){
			this.isVMemoConvertText = isVMemoConvertText;
			return this;
		}

		/* 보이스 메모 음성인식 텍스트파일 처리 */
		public Builder setVMemoConvertTextFilePath(String vMemoConvertTextFilePath){
			this.vMemoConvertTextFilePath = vMemoConvertTextFilePath;
			return this;
		}

		/**
		 * Copies every builder value onto a new executor, so later setter calls on this builder do
		 * not affect executors already created; object references such as the View are shared, not
		 * copied.
		 */
		public FmFileExecutor create(){
			FmFileExecutor excutor = new FmFileExecutor(context);
			excutor.mstrAbsolutePath = this.absolutePath;
			excutor.mnExtType = this.exttype;

			excutor.misMyFile = this.isMyFile;
			excutor.mShareId = this.shareId;
			excutor.mShared = this.shared;

			excutor.mstrPoDrivePath = this.PoDrivePath;
			excutor.mstrTaskID = this.taskID;
			excutor.mstrFileId = this.fileId;

			excutor.mnUpdateTime = this.nUpdateTime;
			excutor.mnShareCreateTime = this.nShareCreateTime;

			excutor.misRestoreFile = this.isRestoreFile;
			excutor.mStrRestoreFileId = this.mStrRestoreFileId;
			excutor.mStrRestoreOriginalFilePath = this.mStrRestoreOriginalFilePath;
			excutor.misRestoreNewFile = this.isRestoreNewFile;

			excutor.misNewFile = this.isNewFile;
			excutor.misTemplateFile = this.isTemplateFile;
			excutor.misWeblinkFile = this.isWeblinkFile;
			excutor.mnCurrentServiceType = this.currentServiceType;
			excutor.mStrCurrentServiceId = this.currentServiceId;
			excutor.fileopenby = this.fileopenby;
			excutor.mCurrentPath = this.currentPath;
			excutor.mOpenCategoryType = this.openCategoryType;
			excutor.misZipPreviewFile = this.isZipPreviewFile;
			excutor.misSharedFolderChildItem = this.isSharedFolderChildItem;
			excutor.mSharedObjectTransitionView = this.sharedObjectTransitionView;
			excutor.mIsVersionPreviewFile = this.isVersionPreviewFile;
			/* po format shortcut file 예외처리 */
			excutor.mPoFormatFilePath = this.poFormatFilePath;
			excutor.mOwnerName = this.ownerName;
			excutor.mStarredTime = this.starredTime;
			excutor.mIsFileCached = this.isFileCached;
			/* 보이스 메모 음성인식 텍스트파일 처리 */
			excutor.mIsVMemoConvertText = this.isVMemoConvertText;
			excutor.mVMemoConvertTextFilePath = this.vMemoConvertTextFilePath;
			return excutor;
		}

	}

	/**
	 * Records how the open was triggered; within this code, only DOWNLOADED changes behaviour,
	 * through isFirstOpen().
	 */
	public enum FileOpenBy {
		NONE,
		DOWNLOADED,
		CACHED,
		MESSASE_CONFIRM,
		MESSAGE_NOT_SHOW_AGAIN,
		LOCALFILE,
		WEBFILE,
		CHROMECAST_CONFIRMED,
	}
}
