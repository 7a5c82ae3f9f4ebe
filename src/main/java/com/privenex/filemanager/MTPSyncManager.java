/*
 * Keeps a file database and the platform media scanner in step with file operations, using only
 * static state shared by all callers. One side holds a reference-counted FileDataBase: callers
 * pair createDataBaseInstance with releaseDataBaseInstance, and between those calls the update
 * methods check the disk before changing the database. The other side starts a full media scan by
 * broadcasting a mount intent for external storage, after registering a receiver that tracks
 * whether a scan is running. Most public entry points refuse to act while isMediaBeingScanned is
 * set. operateScan(int) and the media-file branch of updateFileCreated reuse the database context,
 * so they need a live database instance.
 */
package com.privenex.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import com.privenex.filemanager.database.FileDataBase;
import com.privenex.filemanager.file.FileListItem;

import java.io.File;

public class MTPSyncManager
{
	/**
	 * Values for m_nSyncOperationMode; with USE_THREAD_LOCK the receiver blocks on scan start
	 * until the finish broadcast notifies it.
	 */
	public class SyncOperationMode
	{
		public static final int NOT_USE_THREAD_LOCK = 0;
		public static final int USE_THREAD_LOCK = 1;
	};

	/**
	 * Return codes of the scan methods; FAIL is 0, so the register path treats "still FAIL" as "no
	 * earlier branch decided the result".
	 */
	public class SyncScanResult
	{
		public static final int SUCCESS					= 1;
		public static final int FAIL					= 0;
		public static final int RECEIVER_ALREADY_REGISTERED = 2;
		public static final int RECEIVER_ALREADY_URREGISTERED = 3;
		public static final int INVALID_CONTEXT			= 4;
		public static final int NOT_REGISTERED_RECEIVER	= 5;
		public static final int ON_SYNCHRONIZING		= 6;
	}

	/**
	 * Return codes of the database methods; FILE_NOT_EXIST and FILE_EXIST report that the disk
	 * state did not match what the operation expects.
	 */
	public class SyncDBResult
	{
		public static final int SUCCESS					= 1;
		public static final int FAIL					= 0;
		public static final int ON_SCANNING				= 2;
		public static final int FAIL_TO_GET_DB			= 3;
		public static final int INVALID_CONTEXT			= 4;
		public static final int NOT_CREATE_FDB_INSTANCE	= 5;
		public static final int FILE_NOT_EXIST			= 6;
		public static final int FILE_EXIST				= 7;
	}

	/**
	 * Read by the receiver at each broadcast, so a mode change takes effect at the next scan
	 * event; setSyncOperationMode refuses to change it during a scan.
	 */
	private static int m_nSyncOperationMode				= SyncOperationMode.NOT_USE_THREAD_LOCK;
	/**
	 * Context the receiver is registered on; non-null means registered, and unregisterMSReceiver
	 * nulls it. It doubles as the monitor for wait and notify.
	 */
	private static Context m_oScanContext				= null;
	private static BroadcastReceiver m_oMediaScanReceiver	= null;
	/**
	 * Set by the scan-started broadcast and cleared on finish or unregister; while true,
	 * registration, mode changes and new scans return ON_SYNCHRONIZING.
	 */
	private static boolean isMediaBeingScanned			= false;
	/**
	 * Chosen at registration; when true the finish broadcast unregisters the receiver instead of
	 * only clearing the scanning flag.
	 */
	private static boolean m_bUnregisterAfterSync		= false;
	
	// Database
	private static int refCount                       = 0;
	private static FileDataBase m_oFileDataBase = null;
	/**
	 * Context given to the first createDataBaseInstance; scanFile and operateScan(int) send their
	 * broadcasts through it.
	 */
	private static Context m_oDBContext         = null;

	static MediaScannerConnection m_oMSC = null;

	/**
	*	Set Receiver for capturing media scanner broadcasting message
	*	@param a_oContext the context of module that want to register receiver for media scanner
	*	@param a_bUnregisterAfterSync this parameter is to decide whether unregister after receiver media scanner finished
	*	@return if success 1; if already registered with the same context 2; if context is null 4; if media is being scanned 6
	*/
	static private int registerMediaScanReceiver(Context a_oContext, boolean a_bUnregisterAfterSync)
	{
		// The branches below leave the result at FAIL when registration should go ahead: no
		// earlier context, or an earlier, different context that has just been unregistered.
		int n_nResult = SyncScanResult.FAIL;

		if (isMediaBeingScanned)
		{
			n_nResult = SyncScanResult.ON_SYNCHRONIZING;
		}
		else if (a_oContext == null)
		{
			n_nResult = SyncScanResult.INVALID_CONTEXT;
		}
		else if (m_oScanContext != null && m_oScanContext.equals(a_oContext) == false)
		{
			// Switching to a new context drops the old registration first, and the result stays
			// FAIL so the code below registers on a_oContext.
			unregisterMediaScanReceiver();
		}
		else if (m_oScanContext != null && m_oScanContext.equals(a_oContext) == true)
		{
			// Returns at once, so the receiver is not registered twice on the same context;
			// operateScan still sends its broadcast on this code.
			return SyncScanResult.RECEIVER_ALREADY_REGISTERED;
		}

		if (n_nResult == SyncScanResult.FAIL)
		{
			m_oScanContext = a_oContext;
			m_bUnregisterAfterSync = a_bUnregisterAfterSync;

			// The receiver object is created once and reused across registrations, since
			// unregistering clears only the context and flags.
			if (m_oMediaScanReceiver == null)
			{
				m_oMediaScanReceiver = new BroadcastReceiver() {
					public void onReceive(Context a_oContext, Intent i_oIntent) {
						if (i_oIntent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_STARTED))
						{
							isMediaBeingScanned = true;
							if (m_nSyncOperationMode == SyncOperationMode.USE_THREAD_LOCK)
							{
								try {
									// Blocks the thread that delivered the broadcast until the
									// finished branch calls notify on the same context object.
									synchronized(m_oScanContext){
										m_oScanContext.wait();
									}
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
						else if (i_oIntent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_FINISHED))
						{
							if (m_nSyncOperationMode == SyncOperationMode.USE_THREAD_LOCK)
							{
								synchronized(m_oScanContext){
									m_oScanContext.notify();
								}
							}

							// After unregistering, isMediaBeingScanned is already false, because
							// unregisterMSReceiver clears it.
							if (m_bUnregisterAfterSync == true)
							{
								unregisterMSReceiver();
							}
							else
							{
								isMediaBeingScanned = false;
							}
						}
					}
				};
			}

			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
			intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
			// The scanner broadcasts carry a file: URI; a filter with no data scheme matches only
			// intents without data, so without this line neither action would arrive.
			intentFilter.addDataScheme("file");
			m_oScanContext.registerReceiver(m_oMediaScanReceiver, intentFilter);

			n_nResult = SyncScanResult.SUCCESS;				
		}

		return n_nResult;
	}

	/**
	*	Unregister Receiver for receiving media scanner broadcasting message
	*	@return if success 1; if no receiver is registered 3
	*/
	static public int unregisterMediaScanReceiver()
	{
		// Returns SUCCESS when a context is registered, otherwise RECEIVER_ALREADY_URREGISTERED
		// without touching the receiver.
		int n_nResult = SyncScanResult.FAIL;

		if (m_oScanContext != null)
		{
			unregisterMSReceiver();
			
			n_nResult = SyncScanResult.SUCCESS;
		}
		else
		{
			n_nResult = SyncScanResult.RECEIVER_ALREADY_URREGISTERED;
		}

		return n_nResult;
	}

	/**
	 * Expects m_oScanContext to be non-null; callers check it, and the finish broadcast only comes
	 * while registered. Resets all scan state so the next registration starts clean.
	 */
	static private void unregisterMSReceiver()
	{
		m_oScanContext.unregisterReceiver(m_oMediaScanReceiver);
		m_oScanContext = null;
		m_bUnregisterAfterSync = false;
		isMediaBeingScanned = false;
	}

	static private int setSyncOperationMode(int a_nSyncOperationMode)
	{
		int n_nResult = SyncScanResult.FAIL;

		if (isMediaBeingScanned)
		{
			n_nResult = SyncScanResult.ON_SYNCHRONIZING;
		}
		else
		{
			m_nSyncOperationMode = a_nSyncOperationMode;
			n_nResult = SyncScanResult.SUCCESS;
		}

		return n_nResult;
	}

	/**
	*	Execute 'Media Scanner' to synchronize
	*	@param a_oContext the context of module that want to register receiver for media scanner
	*	@param a_nSyncOperationMode this parameter is to decide whether use the thread lock mechanism
	*	@return if broadcast is properly sent 1, or if it is fail to do so 0; if media is being scanned 6
	*/
	static public int operateScan(Context a_oContext, int a_nSyncOperationMode)
	{
		// Registers with unregister-after-sync true, so each scan started here takes down its
		// receiver when the finish broadcast arrives.
		int n_nResult = SyncScanResult.FAIL;

		if (isMediaBeingScanned)
		{
			n_nResult = SyncScanResult.ON_SYNCHRONIZING;
		}
		else if (a_oContext == null)
		{
			n_nResult = SyncScanResult.INVALID_CONTEXT;
		}
		else
		{
			// Its result is not checked; the scanning case it could refuse is already excluded
			// above.
			setSyncOperationMode(a_nSyncOperationMode);
			int nRegisterResult = registerMediaScanReceiver(a_oContext, true);

			// Any result but INVALID_CONTEXT, including RECEIVER_ALREADY_REGISTERED, leads to the
			// broadcast when a scan context is set.
			if (nRegisterResult != SyncScanResult.INVALID_CONTEXT)
			{
				if (m_oScanContext != null)
				{
					// The mount intent for the external storage root, as a file: URI, asks the
					// scanner to rescan that whole volume.
					m_oScanContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,  Uri.parse("file://" + Environment.getExternalStorageDirectory())));
					n_nResult = SyncScanResult.SUCCESS;
				}
			}
		}

		return n_nResult;
	}

	/**
	*	Execute 'Media Scanner' to synchronize by sending directly broadcasting message to media scanner
	*	@param a_nSyncOperationMode this parameter is to decide whether use the thread lock mechanism
	*	@return if broadcast is properly sent 1, or if it is fail to do so 0; if media is being scanned 6
	*/
	static public int operateScan(int a_nSyncOperationMode)
	{
		int n_nResult = SyncScanResult.FAIL;

		if (isMediaBeingScanned == true)
		{
			n_nResult = SyncScanResult.ON_SYNCHRONIZING;
		}
		else if (m_oDBContext == null)
		{
			n_nResult = SyncScanResult.INVALID_CONTEXT;
		}
		else
		{
			setSyncOperationMode(a_nSyncOperationMode);
			int nRegisterResult = registerMediaScanReceiver(m_oDBContext, true);

			if (nRegisterResult != SyncScanResult.INVALID_CONTEXT)
			{
				if (m_oScanContext != null)
				{
					m_oScanContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,  Uri.parse("file://" + Environment.getExternalStorageDirectory())));
					n_nResult = SyncScanResult.SUCCESS;
				}
			}
		}

		return n_nResult;
	}

	/**
	 * Only the first call, while no database exists, builds it and keeps its context; later calls
	 * with any context just add a reference.
	 */
	static public int createDataBaseInstance(Context a_oContext)
	{
		int n_nResult = SyncDBResult.FAIL;
		
		if (a_oContext == null)
		{
			n_nResult = SyncDBResult.INVALID_CONTEXT;
		}
		else
		{
			if (m_oFileDataBase == null)
			{
				m_oDBContext = a_oContext;
				m_oFileDataBase = new FileDataBase(a_oContext);
				if(m_oFileDataBase == null) return SyncDBResult.FAIL_TO_GET_DB;
			}

			refCount++;
			n_nResult = SyncDBResult.SUCCESS;
		}
			
		return n_nResult;
	}

	/**
	 * Calls beyond the matching creates cannot leave the count negative. Example: two creates give
	 * 2, one release gives 1 and the database stays, the next gives 0 and both fields are cleared;
	 * an extra release gives -1, which is reset to 0.
	 */
	static public int releaseDataBaseInstance()
	{
		refCount--;
		if (refCount < 1)
		{
			m_oDBContext = null;
			m_oFileDataBase = null;
			refCount = 0;
		}
		
		return SyncDBResult.SUCCESS;
	}

	/**
	 * Expects the file to be on disk already; returns FILE_NOT_EXIST otherwise.
	 */
	static public int updateFileCreated(String a_strPathIncludesName)
	{
		int n_nResult = SyncDBResult.FAIL;
		
		if (m_oFileDataBase == null)
		{
			n_nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
		}
		else if (a_strPathIncludesName == null)
		{
			n_nResult = SyncDBResult.FAIL;
		}
		else
		{
			File oFile = new File(a_strPathIncludesName);
			if (oFile.exists() == false)
			{
				n_nResult = SyncDBResult.FILE_NOT_EXIST;
			}
			else
			{
				FileListItem oItem = new FileListItem();
		    	oItem.setName(a_strPathIncludesName, null);

				String strItem = a_strPathIncludesName;
			
				// Media files are handed to the scanner by a per-file broadcast; other files are
				// inserted into the database directly.
				boolean bIsMediaFile = m_oFileDataBase.isMediaFile(strItem);
				if (bIsMediaFile)
				{
					scanFile(strItem);
				}
				else
				{
					m_oFileDataBase.InsertFileDatabase(a_strPathIncludesName);
				}
			
				n_nResult = SyncDBResult.SUCCESS;
			}
		}
		
		return n_nResult;
	}

	static public int updateFolderCreated(String a_strPathIncludesName)
	{
		int n_nResult = SyncDBResult.FAIL;

		if (m_oFileDataBase == null)
		{
			n_nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
		}
		else if (a_strPathIncludesName == null)
		{
			n_nResult = SyncDBResult.FAIL;
		}
		else
		{
			File oFile = new File(a_strPathIncludesName);
			if (oFile.exists() == false)
			{
				n_nResult = SyncDBResult.FILE_NOT_EXIST;
			}
			else
			{
				m_oFileDataBase.InsertFolderDatabase(a_strPathIncludesName);
				n_nResult = SyncDBResult.SUCCESS;
			}
		}

		return n_nResult;
	}

	/**
	 * Called after the deletion: a path that still exists returns FILE_EXIST and the database is
	 * left as is.
	 */
	static public int updateItemDeleted(String a_strPathIncludesName)
	{
		int n_nResult = SyncDBResult.FAIL;

		if (m_oFileDataBase == null)
		{
			n_nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
		}
		else if (a_strPathIncludesName == null)
		{
			n_nResult = SyncDBResult.FAIL;
		}
		else
		{
			File oFile = new File(a_strPathIncludesName);
			if (oFile.exists() == true)
			{
				n_nResult = SyncDBResult.FILE_EXIST;
			}
			else
			{
				m_oFileDataBase.DeleteFileDatabase(a_strPathIncludesName);
				n_nResult = SyncDBResult.SUCCESS;
			}
		}

		return n_nResult;
	}

	/**
	 * Copy keeps the source, so both source and destination must exist on disk before the database
	 * copy is recorded.
	 */
	static public int updateItemCopied(String a_strSrcPathIncludesName, String a_strDestPathIncludesName)
	{
		int n_nResult = SyncDBResult.FAIL;

		if (m_oFileDataBase == null)
		{
			n_nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
		}
		else if (a_strSrcPathIncludesName == null)
		{
			n_nResult = SyncDBResult.FAIL;
		}
		else
		{
			File oSrcFile = new File(a_strSrcPathIncludesName);			
			if (oSrcFile.exists() == false)
			{
				n_nResult = SyncDBResult.FILE_NOT_EXIST;
			}
			else if (a_strDestPathIncludesName == null)
			{
				n_nResult = SyncDBResult.FAIL;
			}
			else
			{
				File oDstFile = new File(a_strDestPathIncludesName);
				
				if (oDstFile.exists() == false)
				{
					n_nResult = SyncDBResult.FILE_NOT_EXIST;
				}
				else
				{
					m_oFileDataBase.CopyFileDatabase(a_strSrcPathIncludesName, a_strDestPathIncludesName);
					n_nResult = SyncDBResult.SUCCESS;
				}
			}
		}	
			
		return n_nResult;
	}

	/**
	 * Called after the move: the source must be gone (FILE_EXIST otherwise) and the destination
	 * present (FILE_NOT_EXIST otherwise).
	 */
	static public int updateItemMoved(String a_strSrcPathIncludesName, String a_strDestPathIncludesName)
	{
		int n_nResult = SyncDBResult.FAIL;

		if (m_oFileDataBase == null)
		{
			n_nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
		}
		else if (a_strSrcPathIncludesName == null)
		{
			n_nResult = SyncDBResult.FAIL;
		}
		else
		{
			File oSrcFile = new File(a_strSrcPathIncludesName);
			if (oSrcFile.exists() == true)
			{
				n_nResult = SyncDBResult.FILE_EXIST;
			}
			else if (a_strDestPathIncludesName == null)
			{
				n_nResult = SyncDBResult.FAIL;
			}
			else
			{
				File oDstFile = new File(a_strDestPathIncludesName);
				if (oDstFile.exists() == false)
				{
					n_nResult = SyncDBResult.FILE_NOT_EXIST;
				}
				else
				{
					m_oFileDataBase.MoveFileDatabase(a_strSrcPathIncludesName, a_strDestPathIncludesName);
					n_nResult = SyncDBResult.SUCCESS;
				}
			}
		}

		return n_nResult;
	}

	/**
	 * A rename is handled as a move, with the same disk checks.
	 */
	static public int updateItemRenamed(String a_strSrcPathIncludesName, String a_strDestPathIncludesName)
	{
		return updateItemMoved(a_strSrcPathIncludesName, a_strDestPathIncludesName);
	}

	/**
	 * A download is handled as a newly created file, so downloaded media files go to the scanner.
	 */
	static public int updateItemDownloaded(String a_strPathIncludesName)
	{
		return updateFileCreated(a_strPathIncludesName);
	}

	/**
	 * Same disk checks as updateItemMoved, but the database renames the folder entry.
	 */
	static public int updateFolderRenamed(String a_strSrcFolderPath, String a_strDstFolderPath)
	{
		int n_nResult = SyncDBResult.FAIL;

		if (m_oFileDataBase == null)
		{
			n_nResult = SyncDBResult.NOT_CREATE_FDB_INSTANCE;
		}
		else if (a_strSrcFolderPath == null)
		{
			n_nResult = SyncDBResult.FAIL;
		}
		else
		{
			File oSrcFile = new File(a_strSrcFolderPath);
			if (oSrcFile.exists() == true)
			{
				n_nResult = SyncDBResult.FILE_EXIST;
			}
			else if (a_strDstFolderPath == null)
			{
				n_nResult = SyncDBResult.FAIL;
			}
			else
			{
				File oDstFile = new File(a_strDstFolderPath);
				if (oDstFile.exists() == false)
				{
					n_nResult = SyncDBResult.FILE_NOT_EXIST;
				}
				else
				{
					m_oFileDataBase.RenameFolder(a_strSrcFolderPath, a_strDstFolderPath);
					n_nResult = SyncDBResult.SUCCESS;
				}
			}
		}

		return n_nResult;
	}
	
	/**
	 * True only when the path exists on disk and the database reports it; any null input or
	 * missing file gives false.
	 */
	static public boolean isFieldExist(String a_strPath)
	{	
		boolean bResult = false;
		
		if (m_oFileDataBase == null || a_strPath == null) return bResult;

		File oFile = new File(a_strPath);
		
		if (oFile.exists())
		{
			bResult = m_oFileDataBase.isExist(a_strPath);
		}
		
		return bResult;
	}

	/**
	 * Silently does nothing when no database context is held, so media files created then are not
	 * scanned.
	 */
	static private void scanFile(String a_strFilePath)
	{
		if (m_oDBContext != null)
		{
			m_oDBContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,  Uri.parse("file://" + a_strFilePath)));
		}
	}
}
