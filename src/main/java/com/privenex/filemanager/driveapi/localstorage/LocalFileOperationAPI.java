/*
 * Each operation starts a new thread through runWorker, which clears the shared cancel flag and
 * records that thread as mWorker. cancelFileOperation sets the flag, and copyTree, deleteTree and
 * the listing loop check it between steps. Results and progress are posted to the main handler, so
 * the listener gets them on the main thread. Copy reports once per item and stops at the first
 * item not copied; move and delete report once, at the first failure or after all items. The
 * property count runs on its own LocalPropertyThread, which each new request replaces.
 */
package com.privenex.filemanager.driveapi.localstorage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileListData;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.localstorage.thread.LocalPropertyThread;
import com.privenex.filemanager.operator.FmFileOperatorStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * File operations on the device's storages. Copy, move, delete, the property count and the
 * loading of a big folder run on a worker thread, one at a time; their results come back to the
 * listener on the main thread as onResult(operation, result, name): operation 1 copy (result
 * -45 when the item was copied) and 2 move name the target folder, 3 delete (0 on success) the
 * file, 29 property. A copy or move onto a name the target holds replaces that item.
 */
public class LocalFileOperationAPI {

	public interface ILocalEventListener {
		void onUpdate();
		void onResult(int a_nOperation, int a_nResult, String a_strFileName);
		void onCopyProgress(String a_strPath, long a_nProgress);
		void onEvent(FmOperationMode mode, int a_eFileOperation, int a_nIndex, Object a_oValue);
		FmFileListData getFileListData();
	}

	private static final int OPERATION_COPY = 1;
	private static final int OPERATION_MOVE = 2;
	private static final int OPERATION_DELETE = 3;
	private static final int OPERATION_PROPERTY = 29;
	/**
	 * A copy reports RESULT_COPIED for each copied item, not RESULT_SUCCESS. Move and delete
	 * report RESULT_SUCCESS once at the end.
	 */
	private static final int RESULT_COPIED = -45;
	private static final int RESULT_SUCCESS = 0;
	private static final int RESULT_FAIL = 1;
	private static final int RESULT_CANCEL = 2;

	private final Context mContext;
	private final ILocalEventListener mListener;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Volatile because the main thread sets it and worker threads read it. Each runWorker clears
	 * it, so a cancel stops only the operation running at that moment.
	 */
	private volatile boolean mCanceled = false;
	/**
	 * The most recently started worker. makeLocalFileList compares against it to tell whether its
	 * own load is still the current one.
	 */
	private Thread mWorker;
	private LocalPropertyThread mPropertyThread;

	public LocalFileOperationAPI(Context context, ILocalEventListener listener) {
		mContext = context;
		mListener = listener;
	}

	public boolean makeDir(String path) {
		// Creates any missing parent folders. Returns false when the folder already exists.
		return new File(path).mkdirs();
	}

	public boolean rename(String oldPath, String newPath) {
		// Returns false when the rename cannot be done, for example across storages; unlike move,
		// there is no copy fallback here.
		return new File(oldPath).renameTo(new File(newPath));
	}

	public void copy(final ArrayList<FmFileItem> fileList, final String destPath) {
		runWorker(new Runnable() {
			@Override
			public void run() {
				for (FmFileItem item : fileList) {
					File src = new File(item.getAbsolutePath());
					File dst = new File(destPath, src.getName());
					int result;
					try {
						// copyTree returns false only on cancel, so false here means canceled. An
						// I/O error arrives as an exception and becomes RESULT_FAIL.
						result = copyTree(src, dst) ? RESULT_COPIED : RESULT_CANCEL;
					} catch (IOException e) {
						result = RESULT_FAIL;
					}
					// Each item gets its own result naming the destination folder. The loop ends
					// at the first item not copied, so later items are not tried.
					postResult(OPERATION_COPY, result, destPath);
					if (result != RESULT_COPIED) {
						return;
					}
				}
			}
		});
	}

	public void move(final ArrayList<FmFileItem> fileList, final String destPath) {
		runWorker(new Runnable() {
			@Override
			public void run() {
				for (FmFileItem item : fileList) {
					File src = new File(item.getAbsolutePath());
					File dst = new File(destPath, src.getName());
					// A rename is tried first, since it needs no copying. If it fails, the tree is
					// copied and the source is then deleted.
					boolean moved = src.renameTo(dst);
					if (!moved) {
						try {
							// deleteTree runs only after the copy finishes. If the delete fails,
							// the copy stays in place and the move is reported as failed.
							moved = copyTree(src, dst) && deleteTree(src);
						} catch (IOException e) {
							moved = false;
						}
					}
					if (!moved) {
						// The flag tells a cancel from a failure, because copyTree and deleteTree
						// both return false when canceled.
						postResult(OPERATION_MOVE, mCanceled ? RESULT_CANCEL : RESULT_FAIL, destPath);
						return;
					}
				}
				postResult(OPERATION_MOVE, RESULT_SUCCESS, destPath);
			}
		});
	}

	public void delete(final ArrayList<FmFileItem> fileList) {
		runWorker(new Runnable() {
			@Override
			public void run() {
				// Declared outside the loop so the success result names the last file deleted. An
				// empty list reports success with a null name.
				String name = null;
				for (FmFileItem item : fileList) {
					File file = new File(item.getAbsolutePath());
					name = file.getName();
					if (!deleteTree(file)) {
						postResult(OPERATION_DELETE, mCanceled ? RESULT_CANCEL : RESULT_FAIL, name);
						return;
					}
				}
				postResult(OPERATION_DELETE, RESULT_SUCCESS, name);
			}
		});
	}

	public void getProperty(Context context, ArrayList<FmFileItem> fileList, LocalPropertyThread.OnLocalPropertyDataListener listener) {
		if (mPropertyThread != null) {
			// A property count that is still running is stopped before the new one replaces it.
			mPropertyThread.cancel();
		}
		mPropertyThread = new LocalPropertyThread(fileList, listener, new Runnable() {
			@Override
			public void run() {
				// Given to the thread so the count's end is reported as operation 29 with success.
				mListener.onResult(OPERATION_PROPERTY, RESULT_SUCCESS, null);
			}
		});
		mPropertyThread.start();
	}

	/**
	 * Lists a folder too big to list on the main thread: the items go into the listener's file
	 * list, which is then told as updated (event 1); the operator's async operation (the
	 * loading) ends then.
	 */
	public void makeLocalFileList(final ArrayList<File> files, final String currentPath) {
		runWorker(new Runnable() {
			@Override
			public void run() {
				// Captured so the main-thread step can compare it with mWorker and drop the
				// results of a load that a later operation replaced.
				final Thread worker = Thread.currentThread();
				final boolean folderOnly = isFolderOnly(mListener.getFileListData().mOperationMode);
				final ArrayList<FmFileItem> items = new ArrayList<FmFileItem>();
				for (File file : files) {
					if (mCanceled) {
						return;
					}
					// Names that start with a dot are skipped as hidden files.
					if (file.getName().charAt(0) == '.') {
						continue;
					}
					FmFileItem item = new FmFileItem();
					item.mStorageType = FmStorageType.LOCAL;
					item.m_strPath = currentPath;
					item.m_nUpdateTime = file.lastModified();
					if (file.isDirectory()) {
						item.m_strName = file.getName();
						item.m_bIsFolder = true;
						item.m_nSize = 0;
						item.m_nExtType = 7;
					} else if (!folderOnly) {
						item.m_bIsFolder = false;
						item.setName(file.getName(), "");
						item.m_nSize = file.length();
						item.inflowRoute = PoDataMiningEnum.PoInflowRoute.SDCARD;
						// Files that fail these name and type checks are left out of the list.
						if (!FmFileUtil.isAvailableFilename(item.m_strName) || item.m_nExtType == 51
								|| !FmFileUtil.isShownFileType(item.m_nExtType)) {
							continue;
						}
					} else {
						// In a folder-only mode, every plain file is skipped.
						continue;
					}
					items.add(item);
				}
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						FmFileListData listData = mListener.getFileListData();
						// a folder left for another big one: that one's worker ends its loading
						if (mCanceled || worker != mWorker) {
							return;
						}
						// the loading, the operator's async operation since it began, ends here
						FmFileOperatorStatus.clearAsyncOperation();
						// The user has moved to another folder by the time the listing ends. The
						// loading state was cleared above, but these items are dropped.
						if (!currentPath.equals(listData.getCurrentPath())) {
							return;
						}
						for (FmFileItem item : items) {
							listData.m_oFileAdapter.addList(item);
						}
						// Sorted once after all items are added. Event 1 then tells the listener
						// to refresh its list.
						listData.m_oFileAdapter.sortFileList();
						mListener.onEvent(listData.mOperationMode, 1, 0, null);
					}
				});
			}
		});
	}

	/**
	 * @return true when a running operation was told to stop
	 */
	public boolean cancelFileOperation() {
		// Checked before the flag is set. A worker that has already ended counts as not running,
		// so true means something was actually stopped.
		boolean running = (mWorker != null && mWorker.isAlive());
		mCanceled = true;
		if (mPropertyThread != null) {
			running |= mPropertyThread.isAlive();
			mPropertyThread.cancel();
			// Dropped so that a later getProperty does not cancel this thread again.
			mPropertyThread = null;
		}
		return running;
	}

	private static boolean isFolderOnly(FmOperationMode mode) {
		return mode == FmOperationMode.LocalStorageFolder || mode == FmOperationMode.LocalExtSDCardFolder
				|| mode == FmOperationMode.LocalUSBFolder;
	}

	private void runWorker(Runnable job) {
		// Cleared here, so a cancel given between operations does not stop the next one.
		mCanceled = false;
		mWorker = new Thread(job);
		mWorker.start();
	}

	private void postResult(final int operation, final int result, final String fileName) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onResult(operation, result, fileName);
			}
		});
	}

	private void postProgress(final String path, final long progress) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				mListener.onCopyProgress(path, progress);
			}
		});
	}

	/**
	 * @return false when canceled
	 */
	private boolean copyTree(File src, File dst) throws IOException {
		if (mCanceled) {
			return false;
		}
		// Copying /a/b.txt into /a gives a destination of /a/b.txt, which is the same canonical
		// file.
		if (src.getCanonicalFile().equals(dst.getCanonicalFile())) {
			// copied into its own folder: it is there already (writing would empty it)
			return true;
		}
		if (src.isDirectory()) {
			// An existing destination folder is merged into. A failed mkdirs is an I/O failure,
			// not a cancel.
			if (!dst.exists() && !dst.mkdirs()) {
				throw new IOException("mkdir " + dst);
			}
			File[] children = src.listFiles();
			// listFiles returns null when the folder cannot be read, and the folder is then copied
			// empty.
			if (children != null) {
				for (File child : children) {
					// A canceled child stops the whole tree, and the parts already copied stay.
					if (!copyTree(child, new File(dst, child.getName()))) {
						return false;
					}
				}
			}
			return true;
		}
		InputStream in = new FileInputStream(src);
		// Opening the destination empties any existing file of that name, which is how a copy
		// replaces it.
		OutputStream out = new FileOutputStream(dst);
		try {
			byte[] buffer = new byte[64 * 1024];
			long copied = 0;
			int read;
			while ((read = in.read(buffer)) > 0) {
				if (mCanceled) {
					// The partial file is closed and removed before returning. The finally block
					// closes the stream again, which FileOutputStream allows.
					out.close();
					dst.delete();
					return false;
				}
				out.write(buffer, 0, read);
				copied += read;
				// Posts once per block read, at most 64 KiB, with the running total for this file
				// only, not for the whole operation.
				postProgress(src.getAbsolutePath(), copied);
			}
		} finally {
			in.close();
			out.close();
		}
		return true;
	}

	private boolean deleteTree(File file) {
		if (mCanceled) {
			return false;
		}
		// listFiles returns null for a plain file, so only folders recurse. Children are deleted
		// first because a folder must be empty before it can be deleted.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				if (!deleteTree(child)) {
					return false;
				}
			}
		}
		// A false result, from a file that cannot be deleted, stops both delete and move.
		return file.delete();
	}
}
