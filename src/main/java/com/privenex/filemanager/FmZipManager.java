package com.privenex.filemanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

/**
 * Reads a zip file into a tree of its entries, extracts an entry to open it, and extracts the whole
 * archive into the drive. The work runs on a worker thread; its outcome comes to the listener on
 * the main thread as onZipEvent: 1 entries read, 4 entry extracted (with its path), 6 archive
 * extracted, 7 encrypted archive (not supported), 0 failure; and as onZipExtracted for each entry
 * of an archive extracted into the drive. Entry names are read in the encoding chosen by index
 * (zip_encoding_type_array), or in UTF-8 where the entry says so; bytes that the encoding does not
 * read show as a replacement character, so that any archive opens and another encoding can be
 * picked.
 */
public class FmZipManager {

	public interface IZipEventListener {
		void onZipEvent(int event, String a_strExecuteFilePath);
		void onZipExtracted(ZipExtractInfo info);
	}

	/**
	 * An entry extracted from the archive: the drive folder it goes to, its name, and for a file
	 * the extracted local file.
	 */
	public static class ZipExtractInfo {
		public boolean isFolder;
		public String path;
		public String name;
		public FmFileItem file;
	}

	private static final String[] ENCODINGS = { "EUC-KR", "Shift_JIS", "GBK", "Big5", "IBM437", "ISO-8859-1", "windows-1251", "UTF-8" };
	/** UTF-8, the position that the home's encoding spinner preselects. */
	private static final int DEFAULT_ENCODING = 7;

	private static FmZipManager mInstance = null;

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean mCanceled = false;
	private int mEncodingType = DEFAULT_ENCODING;
	private String mZipFilePath;
	private String mSelectFilePath;
	private String mDestPath;
	private FmZipTreeEntry mRootEntry;

	public static synchronized FmZipManager instance() {
		if (mInstance == null) {
			mInstance = new FmZipManager();
		}
		return mInstance;
	}

	public int getExtractEncodingtype() {
		return mEncodingType;
	}

	public void setExtractEncodingtype(int encodingType) {
		mEncodingType = (encodingType >= 0 && encodingType < ENCODINGS.length) ? encodingType : DEFAULT_ENCODING;
	}

	public String getCurrentZipFilePath() {
		return mZipFilePath;
	}

	public String getCurrentSelectFilePath() {
		return mSelectFilePath;
	}

	public String getZipDestPath() {
		return mDestPath;
	}

	public FmZipTreeEntry getZipRootEntry() {
		return mRootEntry;
	}

	/**
	 * Where an entry of the archive is extracted to be opened.
	 */
	public String getZipAbsolutePath(String entryPath) {
		return FmFileUtil.getRidOfLastPathSeperator(FmFileDefine.ZIP_TEMP_PATH) + entryPath;
	}

	public void Cancel() {
		mCanceled = true;
	}

	public void release() {
		mRootEntry = null;
		mZipFilePath = null;
		mSelectFilePath = null;
		mDestPath = null;
		FmFileUtil.deleteFileInFolder(FmFileDefine.ZIP_TEMP_PATH);
	}

	/**
	 * Reads the entries of this archive.
	 */
	public void unzipEntry(final String zipPath, final IZipEventListener listener) {
		mZipFilePath = zipPath;
		mSelectFilePath = null;
		runWorker(listener, new ZipJob() {
			@Override
			public void run(ZipFile zip, Charset names) {
				for (Enumeration<ZipArchiveEntry> entries = zip.getEntries(); entries.hasMoreElements(); ) {
					if (isEncrypted(entries.nextElement())) {
						postEvent(listener, 7, null);
						return;
					}
				}
				mRootEntry = readTree(zip, names);
				postEvent(listener, 1, null);
			}
		});
	}

	/**
	 * Reads the entries of the current archive again, after the encoding changed.
	 */
	public void refreshZipEntry(IZipEventListener listener) {
		unzipEntry(mZipFilePath, listener);
	}

	/**
	 * Extracts one entry to open it.
	 *
	 * @return 1 when it is extracted already, 2 when its extraction started (event 4 follows)
	 */
	public int unzipSelectFile(String zipPath, final String entryPath, String password, final IZipEventListener listener) {
		mSelectFilePath = entryPath;
		final File target = new File(getZipAbsolutePath(entryPath));
		if (target.exists()) {
			return 1;
		}
		runWorker(listener, new ZipJob() {
			@Override
			public void run(ZipFile zip, Charset names) throws IOException {
				ZipArchiveEntry entry = null;
				for (Enumeration<ZipArchiveEntry> entries = zip.getEntries(); entry == null && entries.hasMoreElements(); ) {
					ZipArchiveEntry next = entries.nextElement();
					entry = entryPath.substring(1).equals(nameOf(next, names)) ? next : null;
				}
				if (entry == null) {
					postEvent(listener, 0, null);
				} else if (isEncrypted(entry)) {
					postEvent(listener, 7, null);
				} else if (!isInside(target, new File(FmFileDefine.ZIP_TEMP_PATH))) {
					postEvent(listener, 0, null);
				} else {
					extract(zip, entry, target);
					postEvent(listener, 4, target.getAbsolutePath());
				}
			}
		});
		return 2;
	}

	/**
	 * Extracts the whole archive and hands each entry on, to go into the drive folder that the
	 * current operation targets.
	 *
	 * @return 2 when the extraction started
	 */
	public int unzip(String zipPath, String destPath, final IZipEventListener listener) {
		mZipFilePath = zipPath;
		mDestPath = destPath;
		final String drivePath = FmFileUtil.addPathDelemeter(
				com.privenex.filemanager.operator.FmFileOperatorStatus.getTargetPathName());
		runWorker(listener, new ZipJob() {
			@Override
			public void run(ZipFile zip, Charset names) throws IOException {
				File folder = new File(FmFileDefine.ZIP_TEMP_PATH, "extract");
				Enumeration<ZipArchiveEntry> entries = zip.getEntries();
				while (entries.hasMoreElements()) {
					if (mCanceled) {
						return;
					}
					ZipArchiveEntry entry = entries.nextElement();
					if (isEncrypted(entry)) {
						postEvent(listener, 7, null);
						return;
					}
					String name = FmFileUtil.getRidOfLastPathSeperator(nameOf(entry, names));
					final ZipExtractInfo info = new ZipExtractInfo();
					info.isFolder = entry.isDirectory();
					info.path = drivePath + FmFileUtil.getPathWithSlash(name);
					info.name = FmFileUtil.getFileName(name);
					if (!info.isFolder) {
						File file = new File(folder, name);
						if (!isInside(file, folder)) {
							continue;
						}
						extract(zip, entry, file);
						info.file = FmFileUtil.makeFileItem(file);
					}
					mMainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.onZipExtracted(info);
						}
					});
				}
				postEvent(listener, 6, null);
			}
		});
		return 2;
	}

	/**
	 * Entries encrypted with a password cannot be read here: the listener is told (event 7).
	 */
	public int unzipEncryption(String zipPath, String destPath, IZipEventListener listener, String password) {
		postEvent(listener, 7, null);
		return 2;
	}

	public int unzipEncryptionSelectFile(String zipPath, String entryPath, String unused, IZipEventListener listener, String password) {
		postEvent(listener, 7, null);
		return 2;
	}

	private interface ZipJob {
		void run(ZipFile zip, Charset names) throws IOException;
	}

	private void runWorker(final IZipEventListener listener, final ZipJob job) {
		mCanceled = false;
		final String zipPath = mZipFilePath;
		final Charset charset = Charset.forName(ENCODINGS[mEncodingType]);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ZipFile zip = ZipFile.builder().setFile(zipPath).get();
					try {
						job.run(zip, charset);
					} finally {
						zip.close();
					}
				} catch (IOException | IllegalArgumentException e) {
					// no zip, or an entry stored in a way that cannot be read (encrypted: 7)
					postEvent(listener, isEncryptionError(e) ? 7 : 0, null);
				}
			}
		}).start();
	}

	private void postEvent(final IZipEventListener listener, final int event, final String path) {
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!mCanceled) {
					listener.onZipEvent(event, path);
				}
			}
		});
	}

	/** The entry's name in the chosen encoding, or in UTF-8 where the entry says so. */
	private static String nameOf(ZipArchiveEntry entry, Charset names) {
		return new String(entry.getRawName(), entry.getGeneralPurposeBit().usesUTF8ForNames() ? StandardCharsets.UTF_8 : names);
	}

	private static FmZipTreeEntry readTree(ZipFile zip, Charset names) {
		FmFileItem rootItem = new FmFileItem();
		rootItem.m_bIsFolder = true;
		rootItem.m_strPath = "/";
		rootItem.m_strName = "";
		FmZipTreeEntry root = new FmZipTreeEntry(rootItem, null);
		HashMap<String, FmZipTreeEntry> folders = new HashMap<String, FmZipTreeEntry>();
		folders.put("/", root);

		Enumeration<ZipArchiveEntry> entries = zip.getEntries();
		while (entries.hasMoreElements()) {
			ZipArchiveEntry entry = entries.nextElement();
			String path = "/" + FmFileUtil.getRidOfLastPathSeperator(nameOf(entry, names));
			FmZipTreeEntry parent = getFolder(folders, FmFileUtil.getPath(path));
			if (entry.isDirectory()) {
				getFolder(folders, path);
				continue;
			}
			FmFileItem item = new FmFileItem();
			item.mStorageType = FmStorageType.ZIP;
			item.m_bIsFolder = false;
			item.m_strPath = parent.getItem().getAbsolutePath();
			item.setName(FmFileUtil.getFileName(path), "");
			item.m_nSize = entry.getSize();
			item.m_nUpdateTime = entry.getTime();
			new FmZipTreeEntry(item, parent);
		}
		return root;
	}

	private static FmZipTreeEntry getFolder(HashMap<String, FmZipTreeEntry> folders, String path) {
		String key = path.length() == 0 ? "/" : path;
		FmZipTreeEntry folder = folders.get(key);
		if (folder == null) {
			FmZipTreeEntry parent = getFolder(folders, FmFileUtil.getPath(key));
			FmFileItem item = new FmFileItem();
			item.mStorageType = FmStorageType.ZIP;
			item.m_bIsFolder = true;
			item.m_strPath = parent.getItem().getAbsolutePath();
			item.m_strName = FmFileUtil.getFileName(key);
			item.m_nExtType = FmFileDefine.FileType.FOLDER;
			folder = new FmZipTreeEntry(item, parent);
			folders.put(key, folder);
		}
		return folder;
	}

	private static boolean isInside(File file, File folder) {
		try {
			return file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private static boolean isEncrypted(ZipArchiveEntry entry) {
		return entry.getGeneralPurposeBit().usesEncryption();
	}

	private static boolean isEncryptionError(Exception e) {
		return e.getMessage() != null && e.getMessage().toLowerCase().contains("encrypt");
	}

	private void extract(ZipFile zip, ZipArchiveEntry entry, File target) throws IOException {
		File parent = target.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		InputStream in = zip.getInputStream(entry);
		OutputStream out = new FileOutputStream(target);
		try {
			byte[] buffer = new byte[64 * 1024];
			int read;
			while ((read = in.read(buffer)) > 0) {
				if (mCanceled) {
					break;
				}
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
			out.close();
		}
		if (mCanceled) {
			target.delete();
		}
	}
}
