package com.privenex.filemanager.operator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.GoogleData;
import com.privenex.filemanager.webstorage.objects.WebStorageFile;
import com.privenex.filemanager.webstorage.thread.AbstractThread;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the folders and files of the current web storage account (FmWebStorageAccount), as
 * WebStorageAPI read them at sign in, and runs the file commands on them through WebStorageAPI
 * off the main thread; the list is made again when a command is done. Paths are relative to the
 * account's root (""). A file opens from its copy in the cloud cache (makeCloudTempPath), which a
 * download makes.
 */
public class FmWebFileOperator extends FmFileOperator {

	protected final boolean m_bFolderOnly;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/** A file command on the storage; false when it failed. */
	private interface WebCommand {
		boolean run(WebStorageAPI api, int serviceType, String account);
	}

	public FmWebFileOperator(Context a_oContext, boolean a_bFolderOnly) {
		super(a_oContext);
		mFileListData = new FmFileListData();
		mFileListData.mOperationMode = a_bFolderOnly ? FmOperationMode.WebStorageFolder : FmOperationMode.WebStorage;
		mFileListData.setCurrentPath("");
		m_strRootPath = "";
		m_bFolderOnly = a_bFolderOnly;
	}

	@Override
	protected FmStorageType getStorageFileType() {
		return FmStorageType.WEBSTORAGE;
	}

	@Override
	public void release() {
		WebStorageAPI.getInstance().cancel();
	}

	@Override
	public void initializePath() {
		mFileListData.setCurrentPath(m_strRootPath);
		mFileListData.clearFolderStack();
	}

	@Override
	public int makeFileList(String a_strPath) {
		if (a_strPath != null) {
			mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(a_strPath));
		}
		// the list is made here, and the caller reads it (no event, as the other operators do)
		mFileListData.m_oFileAdapter.clearList();
		int nRet = makeWebFileList();
		mFileListData.m_oFileAdapter.sortFileList();
		return nRet;
	}

	@Override
	public int updateFileList() {
		updateList();
		return 0;
	}

	@Override
	public int refresh() {
		return updateFileList();
	}

	@Override
	public int onSelect(FmFileItem a_oFileItem) {
		if (a_oFileItem.m_bIsFolder) {
			return onSelectFolder(a_oFileItem);
		}
		if (!FmFileUtil.isSupportFileType(a_oFileItem.m_nExtType)) {
			return 8;
		}
		String strCachePath = PoLinkFileUtil.makeCloudTempPath(FmWebStorageAccount.m_nCurrentServiceType, a_oFileItem.getAbsolutePath());
		if (a_oFileItem.isDownload && new File(strCachePath).exists()) {
			return executeFile(a_oFileItem, strCachePath);
		}
		// the caller downloads it (download), and selects it again once it is in the cache
		return 20;
	}

	@Override
	protected int executeFile(FmFileItem fileItem, String filePath) {
		FmFileExecutor executor = new FmFileExecutor.Builder(m_oContext, filePath, fileItem.m_nExtType)
				.setCurrentPath(mFileListData.getCurrentPath())
				.setUpdateTime(fileItem.m_nUpdateTime)
				.setOpenCategoryType(FmStorageType.WEBSTORAGE)
				.setCurrentServiceType(FmWebStorageAccount.m_nCurrentServiceType)
				.setcurrentServiceId(FmWebStorageAccount.m_strCurrentID)
				.setIsFileCached(true)
				.create();
		return executor.excute();
	}

	/**
	 * The path of the item in the storage. A Google document is kept without its extension
	 * (GoogleData.cutExtension), which the list shows.
	 */
	private String getCloudPath(FmFileItem a_oFileItem) {
		String strPath = a_oFileItem.getAbsolutePath();
		WebStorageAPI api = WebStorageAPI.getInstance();
		int nServiceType = FmWebStorageAccount.m_nCurrentServiceType;
		String strAccount = FmWebStorageAccount.m_strCurrentID;
		if (!a_oFileItem.m_bIsFolder && !api.isExist(nServiceType, strAccount, strPath)
				&& api.isExist(nServiceType, strAccount, GoogleData.cutExtension(strPath))) {
			return GoogleData.cutExtension(strPath);
		}
		return strPath;
	}

	private String getFolderPath(String a_strPath) {
		String strPath = a_strPath == null ? mFileListData.getCurrentPath() : FmFileUtil.getRidOfLastPathSeperator(a_strPath);
		return "/".equals(strPath) ? "" : strPath;
	}

	/** Whether the current folder lists an entry of this name (names that differ by case only count as the same). */
	private boolean existName(String a_strName) {
		for (FmFileItem item : mFileListData.m_oFileAdapter.getFileList()) {
			String strName = item.m_bIsFolder ? item.m_strName : item.getFullFileName();
			if (!"..".equals(item.m_strName) && strName.equalsIgnoreCase(a_strName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the command on a worker; when it is done the list is made again, and a failure is told
	 * with its error code.
	 * @return 3, the command runs
	 */
	private int runCommand(final int a_nErrorCode, final WebCommand a_oCommand) {
		final int nServiceType = FmWebStorageAccount.m_nCurrentServiceType;
		final String strAccount = FmWebStorageAccount.m_strCurrentID;
		new Thread("WEB FILE COMMAND") {
			@Override
			public void run() {
				final boolean bResult = a_oCommand.run(WebStorageAPI.getInstance(), nServiceType, strAccount);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!bResult) {
							sendOperationEvent(2097171, a_nErrorCode, null);
						}
						updateList();
					}
				});
			}
		}.start();
		return 3;
	}

	@Override
	public int makeNewFolder(String targetPath, String folderName) {
		if (existName(folderName)) {
			return 9;
		}
		final String strPath = getFolderPath(targetPath) + "/" + folderName;
		return runCommand(-1, new WebCommand() {
			@Override
			public boolean run(WebStorageAPI api, int serviceType, String account) {
				return api.createFolder(serviceType, account, strPath);
			}
		});
	}

	@Override
	public int rename(FmFileItem a_oOldItem, String a_strNewName) {
		final String strSrcPath = getCloudPath(a_oOldItem);
		String strName = a_strNewName;
		// the name is typed without the extension that the file keeps
		if (!a_oOldItem.m_bIsFolder && strSrcPath.equals(a_oOldItem.getAbsolutePath()) && a_oOldItem.getFileExtName() != null
				&& a_oOldItem.getFileExtName().length() > 0) {
			strName += "." + a_oOldItem.getFileExtName();
		}
		if (existName(strName)) {
			return 9;
		}
		final String strDstPath = getFolderPath(a_oOldItem.m_strPath) + "/" + strName;
		return runCommand(-1, new WebCommand() {
			@Override
			public boolean run(WebStorageAPI api, int serviceType, String account) {
				return api.rename(serviceType, account, strSrcPath, strDstPath);
			}
		});
	}

	@Override
	public int deleteFile(FmFileItem fileItem) {
		ArrayList<FmFileItem> list = new ArrayList<FmFileItem>();
		list.add(fileItem);
		return deleteFile(list);
	}

	@Override
	public int deleteFile(List<FmFileItem> oDeleteList) {
		final ArrayList<String> paths = new ArrayList<String>();
		final ArrayList<Boolean> folders = new ArrayList<Boolean>();
		for (FmFileItem item : oDeleteList) {
			paths.add(getCloudPath(item));
			folders.add(item.m_bIsFolder);
		}
		return runCommand(1, new WebCommand() {
			@Override
			public boolean run(WebStorageAPI api, int serviceType, String account) {
				boolean bResult = true;
				for (int i = 0; i < paths.size(); i++) {
					bResult &= folders.get(i) ? api.removeFolder(serviceType, account, paths.get(i))
							: api.removeFile(serviceType, account, paths.get(i));
				}
				return bResult;
			}
		});
	}

	/**
	 * Copies files into another folder of the same account: each is downloaded into the cloud
	 * cache and uploaded from there.
	 */
	@Override
	public int copy(ArrayList<FmFileItem> a_nSrcFilelist, String a_strDestPath) {
		final ArrayList<String> paths = new ArrayList<String>();
		final ArrayList<String> caches = new ArrayList<String>();
		for (FmFileItem item : a_nSrcFilelist) {
			if (item.m_bIsFolder) {
				continue;
			}
			paths.add(getCloudPath(item));
			caches.add(PoLinkFileUtil.makeCloudTempPath(FmWebStorageAccount.m_nCurrentServiceType, getCloudPath(item)));
		}
		final String strDestPath = getFolderPath(a_strDestPath);
		runCommand(-22, new WebCommand() {
			@Override
			public boolean run(WebStorageAPI api, int serviceType, String account) {
				for (int i = 0; i < paths.size(); i++) {
					if (!api.download(serviceType, account, paths.get(i), caches.get(i))) {
						return false;
					}
					// a Google document comes with the extension of the format it is exported to
					String strLocal = caches.get(i);
					for (String ext : new String[] { "", ".doc", ".xls", ".ppt", ".png" }) {
						if (new File(caches.get(i) + ext).exists()) {
							strLocal = caches.get(i) + ext;
							break;
						}
					}
					if (!api.upload(serviceType, account, strLocal, strDestPath + "/" + new File(strLocal).getName())) {
						return false;
					}
				}
				return true;
			}
		});
		return 0;
	}

	/**
	 * Downloads the files into the cloud cache (the folder given is not used: the caller takes
	 * each file from the cache when it is told that it is done).
	 * @return 13, the download runs
	 */
	@Override
	public int download(final ArrayList<FmFileItem> a_strSrcItem, String a_strDestPath) {
		String strCacheFolder = new File(PoLinkFileUtil.makeCloudTempPath(FmWebStorageAccount.m_nCurrentServiceType, "file")).getParent();
		Handler oHandler = new Handler(Looper.getMainLooper()) {
			private int mIndex = 0;

			@Override
			public void handleMessage(Message msg) {
				if (msg.what != 12) {
					return;
				}
				if (msg.arg1 == 4) {
					FmFileItem item = a_strSrcItem.get(mIndex++);
					item.isDownload = true;
					sendOperationEvent(2228224, 0, item);
				} else if (msg.arg1 == -1) {
					sendOperationEvent(2097171, -32, null);
				}
			}
		};
		AbstractThread thread = WebStorageAPI.getInstance().createThreadByType(AbstractThread.THREAD_TYPE_DOWNLOAD,
				FmWebStorageAccount.m_nCurrentServiceType, FmWebStorageAccount.m_strCurrentID, oHandler);
		for (FmFileItem item : a_strSrcItem) {
			thread.addSourceList(getCloudPath(item));
		}
		thread.setTargetPath(strCacheFolder);
		thread.start();
		return 13;
	}

	@Override
	public boolean isExist(String fileName) {
		return isExist(fileName, false);
	}

	@Override
	public boolean isExist(String fileName, boolean isFolder) {
		return WebStorageAPI.getInstance().isExist(FmWebStorageAccount.m_nCurrentServiceType, FmWebStorageAccount.m_strCurrentID, fileName);
	}

	@Override
	public int onSelectFolder(FmFileItem a_oFileItem) {
		String strNewPath = mFileListData.getSubFolderPath(a_oFileItem);
		if (strNewPath == null || "/".equals(strNewPath)) {
			strNewPath = m_strRootPath;
		}
		mFileListData.setCurrentPath(strNewPath);
		updateList();
		return 0;
	}

	@Override
	public int onSelectFolder(String a_strPath) {
		mFileListData.setCurrentPath(FmFileUtil.getRidOfLastPathSeperator(a_strPath));
		updateList();
		return 0;
	}

	@Override
	public void onDownloadProgress(FmOperationApiType apiType, String a_strPath, long a_nProgress) {
		// web files are downloaded by the web storage threads, not by an operation API
	}

	/**
	 * Builds the list of the current folder and tells the listener.
	 */
	protected void updateList() {
		mFileListData.m_oFileAdapter.clearList();
		int nRet = makeWebFileList();
		mFileListData.m_oFileAdapter.sortFileList();
		sendOperationEvent(nRet == 0 ? 256 : nRet, 0, null);
	}

	/**
	 * Lists the current folder and tells the update listener that it is the current folder (the
	 * home keeps it on its folder stack, which Back goes up).
	 * @return 0, or 3 while the account is still signing in
	 */
	protected int makeWebFileList() {
		WebStorageAPI api = WebStorageAPI.getInstance();
		if (api.checkLoginThreadAlive()) {
			return 3;
		}
		String strPath = mFileListData.getCurrentPath();
		int nServiceType = FmWebStorageAccount.m_nCurrentServiceType;
		String strAccount = FmWebStorageAccount.m_strCurrentID;

		if (strPath.length() > 0) {
			FmFileItem upItem = new FmFileItem();
			upItem.m_bIsFolder = true;
			upItem.mStorageType = FmStorageType.WEBSTORAGE;
			upItem.m_strPath = strPath;
			upItem.m_strName = "..";
			upItem.m_nExtType = 8;
			upItem.serviceType = nServiceType;
			mFileListData.m_oFileAdapter.addList(upItem);
		}

		for (WebStorageFile webFile = api.getFirst(nServiceType, strAccount, strPath); webFile != null;
				webFile = api.getNext(nServiceType, strAccount, strPath)) {
			FmFileItem item = new FmFileItem();
			item.mStorageType = FmStorageType.WEBSTORAGE;
			item.m_bIsFolder = webFile.isFolder;
			item.m_strPath = strPath;
			item.m_nSize = webFile.size;
			item.serviceType = nServiceType;
			item.isDownload = false;
			item.m_nUpdateTime = webFile.updateTime;
			if (webFile.isFolder) {
				item.m_strName = webFile.name;
				item.m_nExtType = 7;
			} else {
				if (m_bFolderOnly) {
					continue;
				}
				item.setName(webFile.name, webFile.ext);
				if (!FmFileUtil.isShownFileType(item.m_nExtType)) {
					continue;
				}
			}
			mFileListData.m_oFileAdapter.addList(item);
		}

		if (m_oIUpdateListener != null) {
			m_oIUpdateListener.onNotifyCurrentFolder(getFolderItem(strPath));
		}
		return 0;
	}

	/** The folder at this path of the storage ("" its top folder), as the list shows a folder. */
	@Override
	public FmFileItem getFolderItem(String a_strPath) {
		FmFileItem folder = new FmFileItem();
		folder.mStorageType = FmStorageType.WEBSTORAGE;
		folder.m_strPath = FmFileUtil.getPath(a_strPath);
		folder.m_strName = FmFileUtil.getFileName(a_strPath);
		folder.m_nExtType = 7;
		folder.serviceType = FmWebStorageAccount.m_nCurrentServiceType;
		return folder;
	}
}
