package com.privenex.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.provider.DocumentFile;

import com.privenex.CommonContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The removable storages (an SD card, a USB storage) and writing to them. An app writes to a
 * removable storage through the document tree that the user grants it once (Storage Access
 * Framework); the granted tree is remembered.
 */
public class ExtStorageUtils {

	private static final String PREF_NAME = "PO_EXT_STORAGE_pref";
	private static final String KEY_SD_TREE_URI = "SD_TREE_URI";

	/**
	 * The root folder of the SD card, or null when there is none.
	 */
	public static String getMicroSDCardDirectory() {
		return getRemovableRoot(false);
	}

	/**
	 * The root folder of the USB storage, or null when there is none.
	 */
	public static String getUsbPath() {
		return getRemovableRoot(true);
	}

	private static String getRemovableRoot(boolean usb) {
		Context context = CommonContext.getApplicationContext();
		File[] dirs = context.getExternalFilesDirs(null);
		StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		for (int i = 1; i < dirs.length; i++) {
			File dir = dirs[i];
			if (dir == null || !Environment.isExternalStorageRemovable(dir)) {
				continue;
			}
			StorageVolume volume = storageManager == null ? null : storageManager.getStorageVolume(dir);
			String description = volume == null ? "" : String.valueOf(volume.getDescription(context));
			if (usb == description.toUpperCase().contains("USB")) {
				String path = dir.getAbsolutePath();
				int index = path.indexOf("/Android/data/");
				return index > 0 ? path.substring(0, index) : path;
			}
		}
		return null;
	}

	/**
	 * Whether this Android version lets the user grant the app writing to the SD card.
	 */
	public static boolean isAvailableGrantExtSdcardWritePermission() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	/**
	 * Whether this folder can be written, directly or through the granted document tree.
	 */
	public static boolean isWritableNormalOrSaf(String path) {
		if (path == null) {
			return false;
		}
		if (new File(path).canWrite()) {
			return true;
		}
		Uri treeUri = getGrantedTreeUri();
		String root = getMicroSDCardDirectory();
		if (treeUri == null || root == null || !(path + "/").startsWith(root + "/")) {
			return false;
		}
		DocumentFile tree = DocumentFile.fromTreeUri(CommonContext.getApplicationContext(), treeUri);
		return tree != null && tree.canWrite();
	}

	/**
	 * Asks the user to choose the SD card's root folder for the app to write to.
	 */
	public static void requestExtSDcardUriWithSAF(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), requestCode);
	}

	/**
	 * Keeps the document tree that the user chose.
	 *
	 * @return false when the user chose none
	 */
	public static boolean takeExtSDcardUriPersistPermission(Activity activity, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
			return false;
		}
		Uri treeUri = data.getData();
		activity.getContentResolver().takePersistableUriPermission(treeUri,
				Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_SD_TREE_URI, treeUri.toString()).commit();
		return true;
	}

	private static Uri getGrantedTreeUri() {
		String uri = CommonContext.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
				.getString(KEY_SD_TREE_URI, null);
		return uri == null ? null : Uri.parse(uri);
	}

	/**
	 * The file path of a file or content address; null when it has none.
	 */
	public static String getPathFromContentUri(Activity activity, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(activity, uri)
				&& "com.android.externalstorage.documents".equals(uri.getAuthority())) {
			String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
			if (split.length == 2) {
				String root = "primary".equalsIgnoreCase(split[0]) ? FmFileDefine.ROOT_FILE_MANAGER_PATH : "/storage/" + split[0];
				return root + "/" + split[1];
			}
		}
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} catch (IllegalArgumentException e) {
			return null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Copies a file to a place on the SD card, through the granted document tree when the place
	 * cannot be written directly.
	 */
	public static boolean copyFileSaf(File src, File dst, Handler progressHandler) {
		if (dst.getParentFile() != null && dst.getParentFile().canWrite()) {
			return FmFileUtil.copyFile(src, dst, progressHandler) == 0;
		}
		Context context = CommonContext.getApplicationContext();
		Uri treeUri = getGrantedTreeUri();
		String root = getMicroSDCardDirectory();
		if (treeUri == null || root == null || !dst.getAbsolutePath().startsWith(root + "/")) {
			return false;
		}
		DocumentFile folder = DocumentFile.fromTreeUri(context, treeUri);
		String[] parts = dst.getAbsolutePath().substring(root.length() + 1).split("/");
		for (int i = 0; folder != null && i < parts.length - 1; i++) {
			DocumentFile child = folder.findFile(parts[i]);
			folder = child != null ? child : folder.createDirectory(parts[i]);
		}
		if (folder == null) {
			return false;
		}
		DocumentFile old = folder.findFile(dst.getName());
		if (old != null) {
			old.delete();
		}
		DocumentFile target = folder.createFile("application/octet-stream", dst.getName());
		if (target == null) {
			return false;
		}
		try {
			InputStream in = new FileInputStream(src);
			OutputStream out = context.getContentResolver().openOutputStream(target.getUri());
			try {
				byte[] buffer = new byte[64 * 1024];
				int read;
				while ((read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
				}
			} finally {
				in.close();
				if (out != null) {
					out.close();
				}
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
