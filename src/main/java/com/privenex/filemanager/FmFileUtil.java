package com.privenex.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import com.privenex.common.UDM;
import com.privenex.external.External;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers for file paths and names, file types (FmFileDefine.FileType), local file operations and
 * the intents that open or send files. Paths use "/" as separator, local ones as drive ones
 * ("PATH://drive/...").
 */
public class FmFileUtil {

	private static final String INVALID_NAME_CHARS = "\\/:*?\"<>|";
	private static final String PREF_REFLOW_TEXT = "PO_REFLOW_TEXT_pref";
	private static final String KEY_REFLOW_INFORM = "REFLOW_TEXT_INFORM";
	private static final String KEY_REFLOW_INFORM_NEW_DOC = "REFLOW_TEXT_INFORM_NEW_DOC";

	//
	// paths and names
	//
	public static String addPathDelemeter(String path) {
		if (path == null) {
			return "/";
		}
		return path.endsWith("/") ? path : path + "/";
	}

	public static String removeStartDelemeter(String path) {
		return (path != null && path.startsWith("/")) ? path.substring(1) : path;
	}

	/**
	 * The path without its trailing "/"; a root ("/", the drive's "PATH://") stays.
	 */
	public static String getRidOfLastPathSeperator(String path) {
		if (path == null || path.length() <= 1 || !path.endsWith("/") || path.endsWith("://")) {
			return path;
		}
		return path.substring(0, path.length() - 1);
	}

	/**
	 * The folder that holds this path ("" when there is none), without a trailing "/".
	 */
	public static String getPath(String path) {
		if (path == null) {
			return "";
		}
		int index = path.lastIndexOf('/');
		return index < 0 ? "" : path.substring(0, index);
	}

	public static String getFilePath(String path) {
		return getPath(path);
	}

	/**
	 * The folder that holds this path, with a trailing "/".
	 */
	public static String getPathWithSlash(String path) {
		if (path == null) {
			return "";
		}
		int index = path.lastIndexOf('/');
		return index < 0 ? "" : path.substring(0, index + 1);
	}

	/**
	 * The last part of a path: the name of the file with its extension.
	 */
	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static String getFullName(String path) {
		return getFileName(path);
	}

	public static String getFileNameWithPathFromPath(String path) {
		return getFileName(path);
	}

	/**
	 * The name of the file of this path, without its extension.
	 */
	public static String getFileNameFromPath(String path) {
		return getFilenameWithoutExt(getFileName(path));
	}

	public static String getFilenameWithoutExt(String fileName) {
		if (fileName == null) {
			return null;
		}
		int index = fileName.lastIndexOf('.');
		return index > 0 ? fileName.substring(0, index) : fileName;
	}

	/**
	 * The extension of a file name or path, also of a bare one such as ".txt" ("" when it has
	 * none).
	 */
	public static String getFileExtString(String fileName) {
		String name = getFileName(fileName);
		if (name == null) {
			return "";
		}
		int index = name.lastIndexOf('.');
		return index >= 0 ? name.substring(index + 1) : "";
	}

	public static String getFileExtFromPath(String path) {
		return getFileExtString(path);
	}

	/**
	 * The folder that a list under root shows, as its callers list it again and save into it:
	 * the operator's own path (an absolute local path or a drive path), unchanged.
	 */
	public static String getReleativePath(String root, String path) {
		return path;
	}

	public static boolean isAvailableFilename(String name) {
		if (name == null || name.trim().length() == 0) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			if (INVALID_NAME_CHARS.indexOf(name.charAt(i)) >= 0 || Character.isISOControl(name.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isAvailablePathName(String path) {
		if (path == null) {
			return false;
		}
		for (String part : path.split("/")) {
			if (part.length() > 0 && !isAvailableFilename(part)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * A character that shows as a mark: no space, control or format character.
	 */
	public static boolean isGraphic(char ch) {
		if (Character.isWhitespace(ch) || Character.isISOControl(ch)) {
			return false;
		}
		int type = Character.getType(ch);
		return type != Character.UNASSIGNED && type != Character.FORMAT && type != Character.SURROGATE
				&& type != Character.PRIVATE_USE;
	}

	/**
	 * The name under which a document of this extension is created (without the extension).
	 */
	public static String getNewFileName(String extension) {
		String name = FmFileDefine.DEFAULT_NEW_FILE_NAME_MAP.get(extension);
		return name != null ? name : FmFileDefine.DEFAULT_NEW_FILE_NAME_MAP.get("docx");
	}

	/**
	 * This path when nothing is there yet, else the first free "name (n).ext" beside it.
	 */
	public static String getSameFileNameIfExist(String path) {
		if (!new File(path).exists()) {
			return path;
		}
		String folder = getPathWithSlash(path);
		String name = getFileNameFromPath(path);
		String ext = getFileExtString(path);
		for (int n = 1; ; n++) {
			String candidate = folder + name + " (" + n + ")" + (ext.length() > 0 ? "." + ext : "");
			if (!new File(candidate).exists()) {
				return candidate;
			}
		}
	}

	//
	// file types
	//
	public static int getExtType(String fileName) {
		return FmFileTypeMap.getFileType(getFileExtString(fileName));
	}

	/**
	 * The extension of a file type ("" for a type without one).
	 */
	public static String getExtString(int fileType) {
		switch (fileType) {
			case FmFileDefine.FileType.WORD: return "doc";
			case FmFileDefine.FileType.DOCX: return "docx";
			case FmFileDefine.FileType.DOT: return "dot";
			case FmFileDefine.FileType.DOTX: return "dotx";
			case FmFileDefine.FileType.SHEET: return "xls";
			case FmFileDefine.FileType.XLSX: return "xlsx";
			case FmFileDefine.FileType.XLT: return "xlt";
			case FmFileDefine.FileType.XLTX: return "xltx";
			case FmFileDefine.FileType.CSV: return "csv";
			case FmFileDefine.FileType.PPT: return "ppt";
			case FmFileDefine.FileType.PPTX: return "pptx";
			case FmFileDefine.FileType.PPS: return "pps";
			case FmFileDefine.FileType.PPSX: return "ppsx";
			case FmFileDefine.FileType.POT: return "pot";
			case FmFileDefine.FileType.POTX: return "potx";
			case FmFileDefine.FileType.PDF: return "pdf";
			case FmFileDefine.FileType.HWP: return "hwp";
			case FmFileDefine.FileType.TXT: return "txt";
			case FmFileDefine.FileType.ASC: return "asc";
			case FmFileDefine.FileType.RTF: return "rtf";
			case FmFileDefine.FileType.ODT: return "odt";
			case FmFileDefine.FileType.ZIP: return "zip";
			case FmFileDefine.FileType.PO_WORD: return FmFileDefine.PoFormatExtension.PO_WORD_EXT;
			case FmFileDefine.FileType.PO_SHEET: return FmFileDefine.PoFormatExtension.PO_SHEET_EXT;
			case FmFileDefine.FileType.PO_SLIDE: return FmFileDefine.PoFormatExtension.PO_SLIDE_EXT;
			case FmFileDefine.FileType.PO_NOTE: return FmFileDefine.PoFormatExtension.PO_NOTE_EXT;
			case FmFileDefine.FileType.SPX: return FmFileDefine.PoVoiceFormatExtension.PO_SPX_EXT;
			case FmFileDefine.FileType.VMEMO: return FmFileDefine.PoVoiceFormatExtension.PO_VMEMO_EXT;
			default: return "";
		}
	}

	/**
	 * The document types that the editors and viewers open.
	 */
	public static boolean isSupportFileType(int fileType) {
		return convertFileType(fileType) != 0;
	}

	/**
	 * The types that file lists show: the documents that open here, and zip files.
	 */
	public static boolean isShownFileType(int fileType) {
		return isSupportFileType(fileType) || fileType == FmFileDefine.FileType.ZIP;
	}

	public static boolean isPoFormatType(int fileType) {
		return fileType == FmFileDefine.FileType.PO_WORD || fileType == FmFileDefine.FileType.PO_SHEET
				|| fileType == FmFileDefine.FileType.PO_SLIDE || fileType == FmFileDefine.FileType.PO_NOTE;
	}

	public static boolean isPoFormatType(String extension) {
		return isPoFormatType(FmFileTypeMap.getFileType(extension));
	}

	/**
	 * A template of a document format (dot, dotx, pot, potx, xlt, xltx).
	 */
	public static boolean isFormatDocumentsType(String path) {
		int type = getExtType(path);
		return type >= FmFileDefine.FileType.DOT && type <= FmFileDefine.FileType.XLTX;
	}

	/**
	 * A document in the binary formats of Office 97 to 2003.
	 */
	public static boolean is2003FormatDocumentsType(int fileType) {
		switch (fileType) {
			case FmFileDefine.FileType.WORD:
			case FmFileDefine.FileType.DOT:
			case FmFileDefine.FileType.SHEET:
			case FmFileDefine.FileType.XLT:
			case FmFileDefine.FileType.PPT:
			case FmFileDefine.FileType.PPS:
			case FmFileDefine.FileType.POT:
				return true;
			default:
				return false;
		}
	}

	/**
	 * The documents that can be shown on a cast screen: word, sheet, slide and PDF documents.
	 */
	public static boolean isAviableChromecast(int fileType) {
		switch (convertFileType(fileType)) {
			case 1: case 2: case 5: case 6: case 18: case 19: case 20: case 38: case 39: case 40:
				return true;
			default:
				return false;
		}
	}

	/**
	 * The document extension type that the editors take as "file_type" (0 for a file they do not
	 * open): 1 ppt, 2 doc, 3 hwp, 5 xls, 6 pdf, 12 text, 18 docx, 19 pptx, 20 xlsx, 38 xltx,
	 * 39 pps, 40 ppsx, 48 voice memo. A PO format document opens as the format it keeps.
	 */
	public static int convertFileType(int fileType) {
		switch (fileType) {
			case FmFileDefine.FileType.PPT:
			case FmFileDefine.FileType.POT:
				return 1;
			case FmFileDefine.FileType.WORD:
			case FmFileDefine.FileType.DOT:
			case FmFileDefine.FileType.RTF:
			case FmFileDefine.FileType.ODT:
				return 2;
			case FmFileDefine.FileType.HWP:
				return 3;
			case FmFileDefine.FileType.SHEET:
			case FmFileDefine.FileType.XLT:
			case FmFileDefine.FileType.CSV:
				return 5;
			case FmFileDefine.FileType.PDF:
				return 6;
			case FmFileDefine.FileType.TXT:
			case FmFileDefine.FileType.ASC:
				return 12;
			case FmFileDefine.FileType.DOCX:
			case FmFileDefine.FileType.DOTX:
			case FmFileDefine.FileType.PO_WORD:
				return 18;
			case FmFileDefine.FileType.PPTX:
			case FmFileDefine.FileType.POTX:
			case FmFileDefine.FileType.PO_SLIDE:
				return 19;
			case FmFileDefine.FileType.XLSX:
			case FmFileDefine.FileType.PO_SHEET:
				return 20;
			case FmFileDefine.FileType.XLTX:
				return 38;
			case FmFileDefine.FileType.PPS:
				return 39;
			case FmFileDefine.FileType.PPSX:
				return 40;
			case FmFileDefine.FileType.SPX:
			case FmFileDefine.FileType.VMEMO:
				return 48;
			default:
				return 0;
		}
	}

	/**
	 * The intent that opens this file in its editor or viewer; null for a type that none opens.
	 */
	public static Intent getIntentForExcuteFile(Context context, String path, int fileType, boolean isVMemoConvertText) {
		if (!isSupportFileType(fileType)) {
			return null;
		}
		Class<?> cls;
		if (fileType == FmFileDefine.FileType.SPX || fileType == FmFileDefine.FileType.VMEMO) {
			cls = External.getVoiceMemoActivtyClass(fileType, false, !isVMemoConvertText);
		} else {
			cls = External.getActivityClassByExtensionType(fileType);
		}
		if (cls == null) {
			return null;
		}
		Intent intent = new Intent(context, cls);
		intent.putExtra("file_type", convertFileType(fileType));
		intent.putExtra("key_filename", path);
		return intent;
	}

	//
	// local files
	//
	public static boolean isExist(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean isExist(String path, long size) {
		File file = new File(path);
		return file.exists() && file.length() == size;
	}

	public static long getFileSize(String path) {
		return new File(path).length();
	}

	/** The item of the file at this path, whether or not the file is there. */
	public static FmFileItem makeFileItem(File file) {
		return new FmFileItem(file);
	}

	public static FmFileItem makeFileItem(File file, String fileId, String taskId) {
		FmFileItem item = makeFileItem(file);
		item.m_strFileId = fileId == null ? "" : fileId;
		item.taskId = taskId;
		return item;
	}

	/**
	 * The folders and the shown files directly in this folder, hidden ones left out.
	 */
	public static int get1DepthCount(File folder) {
		File[] children = folder.listFiles();
		if (children == null) {
			return 0;
		}
		int count = 0;
		for (File child : children) {
			if (child.getName().startsWith(".")) {
				continue;
			}
			if (child.isDirectory() || (isAvailableFilename(child.getName()) && isShownFileType(getExtType(child.getName()))
					&& getExtType(child.getName()) != FmFileDefine.FileType.VMEMO)) {
				count++;
			}
		}
		return count;
	}

	public static boolean deleteFile(String path) {
		return path != null && new File(path).delete();
	}

	/**
	 * Deletes everything in this folder; the folder itself stays.
	 */
	public static void deleteFileInFolder(String folderPath) {
		File[] children = new File(folderPath).listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				deleteFileInFolder(child.getAbsolutePath());
			}
			child.delete();
		}
	}

	/**
	 * @param progressHandler when set, gets message 18 with the bytes copied so far (arg1) and
	 *                        the source path
	 * @return 0 when copied, 1 otherwise
	 */
	public static int copyFile(File src, File dst, Handler progressHandler) {
		File parent = dst.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try {
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dst);
			try {
				byte[] buffer = new byte[64 * 1024];
				long copied = 0;
				int read;
				while ((read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
					copied += read;
					if (progressHandler != null) {
						progressHandler.obtainMessage(18, (int) copied, 0, src.getAbsolutePath()).sendToTarget();
					}
				}
			} finally {
				in.close();
				out.close();
			}
			return 0;
		} catch (IOException e) {
			return 1;
		}
	}

	/**
	 * @return 0 when moved, 1 otherwise
	 */
	public static int moveFile(File src, File dst) {
		File parent = dst.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		if (src.renameTo(dst)) {
			return 0;
		}
		if (copyFile(src, dst, null) == 0 && src.delete()) {
			return 0;
		}
		return 1;
	}

	/**
	 * Renames the file oldName in folder path to newName; with a context the media store learns
	 * of the new file.
	 */
	public static boolean rename(Context context, String path, String oldName, String newName) {
		String folder = addPathDelemeter(path);
		File newFile = new File(folder + newName);
		boolean renamed = new File(folder + oldName).renameTo(newFile);
		if (renamed && context != null) {
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
		}
		return renamed;
	}

	/**
	 * Sets the read, write and execute permissions of a file from the owner and others bits of a
	 * unix mode (0777), for the file and, when recursive, everything in it.
	 */
	public static void changePermissons(File file, int mode, boolean recursive) {
		file.setReadable((mode & 0004) != 0, false);
		file.setWritable((mode & 0002) != 0, false);
		file.setExecutable((mode & 0001) != 0, false);
		if ((mode & 0400) != 0 && (mode & 0004) == 0) {
			file.setReadable(true, true);
		}
		if ((mode & 0200) != 0 && (mode & 0002) == 0) {
			file.setWritable(true, true);
		}
		if ((mode & 0100) != 0 && (mode & 0001) == 0) {
			file.setExecutable(true, true);
		}
		File[] children = recursive ? file.listFiles() : null;
		if (children != null) {
			for (File child : children) {
				changePermissons(child, mode, true);
			}
		}
	}

	public static void writeStringToFile(String path, String text) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
		try {
			writer.write(text);
		} finally {
			writer.close();
		}
	}

	//
	// storages
	//
	public static boolean isExistSDCard() {
		return FmFileDefine.SD_CARD_PATH() != null;
	}

	public static boolean isExistUSB() {
		return FmFileDefine.USB_PATH() != null;
	}

	/**
	 * The root of the device storage, of an SD card or of a USB storage.
	 */
	public static boolean isLocalStorageRootPath(String path) {
		String folder = getRidOfLastPathSeperator(path);
		return folder != null && (folder.equals(FmFileDefine.ROOT_FILE_MANAGER_PATH)
				|| folder.equals(getRidOfLastPathSeperator(FmFileDefine.SD_CARD_PATH()))
				|| folder.equals(getRidOfLastPathSeperator(FmFileDefine.USB_PATH())));
	}

	public static String getSizeString(long size) {
		return getSizeString(size, 1);
	}

	/**
	 * The size in B, KB, MB or GB with this many decimals.
	 */
	public static String getSizeString(long size, int decimals) {
		String[] units = { "B", "KB", "MB", "GB", "TB" };
		double value = size;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		StringBuilder pattern = new StringBuilder("#,##0");
		if (unit > 0 && decimals > 0) {
			pattern.append('.');
			for (int i = 0; i < decimals; i++) {
				pattern.append('#');
			}
		}
		return new DecimalFormat(pattern.toString()).format(value) + " " + units[unit];
	}

	public static boolean isAirplaneModeOn(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	//
	// sending and playing
	//
	public static void onAttachFile(Activity activity, String path) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(getMimeType(path));
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		activity.startActivity(Intent.createChooser(intent, null));
	}

	public static void sendEmail(Activity activity, List<String> paths) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (String path : paths) {
			uris.add(Uri.fromFile(new File(path)));
		}
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		intent.setType("message/rfc822");
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		activity.startActivity(Intent.createChooser(intent, null));
	}

	/**
	 * The MIME facts of a local file: its type from the extension, and its row in the media store
	 * when it is indexed there as an image, audio or video. Null for a file that is not there.
	 */
	public static UDM.MimeInfo getMimeInfo(Activity activity, String path) {
		if (!isExist(path)) {
			return null;
		}
		UDM.MimeInfo info = new UDM.MimeInfo(path);
		info.mimeType = getMimeType(path);
		Uri[] tables = { MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI };
		for (int i = 0; i < tables.length; i++) {
			Cursor cursor = activity.getContentResolver().query(tables[i], new String[] { MediaStore.MediaColumns._ID },
					MediaStore.MediaColumns.DATA + "=?", new String[] { path }, null);
			if (cursor == null) {
				continue;
			}
			try {
				if (cursor.moveToFirst()) {
					info.id = cursor.getInt(0);
					info.mediaType = i + 1;
					info.mediaUri = tables[i];
					info.contentUri = Uri.withAppendedPath(tables[i], String.valueOf(info.id));
					break;
				}
			} finally {
				cursor.close();
			}
		}
		return info;
	}

	private static String getMimeType(String path) {
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtString(path).toLowerCase(Locale.US));
		return mime != null ? mime : "*/*";
	}

	//
	// text reflow
	//
	private static SharedPreferences getReflowPrefs(Context context) {
		return context.getSharedPreferences(PREF_REFLOW_TEXT, Context.MODE_PRIVATE);
	}

	/**
	 * Remembers that this document was last read with its text reflowed.
	 */
	public static void setFileOpenedByReflowTextMode(Context context, File file, boolean reflow) {
		getReflowPrefs(context).edit().putBoolean(file.getAbsolutePath(), reflow).commit();
	}

	public static boolean isReflowTextModeInformEnabled(Context context) {
		return getReflowPrefs(context).getBoolean(KEY_REFLOW_INFORM, true);
	}

	public static void setReflowTextModeInformEnabled(Context context, boolean enabled) {
		getReflowPrefs(context).edit().putBoolean(KEY_REFLOW_INFORM, enabled).commit();
	}

	public static boolean isReflowTextModeInformForNewDocEnabled(Context context) {
		return getReflowPrefs(context).getBoolean(KEY_REFLOW_INFORM_NEW_DOC, true);
	}

	public static void setReflowTextModeInformForNewDocEnabled(Context context, boolean enabled) {
		getReflowPrefs(context).edit().putBoolean(KEY_REFLOW_INFORM_NEW_DOC, enabled).commit();
	}
}
