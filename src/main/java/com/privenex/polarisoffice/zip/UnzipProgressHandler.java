/*
 * Extracts a zip archive into a folder named after it, next to the archive, showing a progress
 * dialog while it runs. The constructor classifies the archive and then either asks for overwrite
 * or password through activity dialogs, shows an error toast, or posts CMD_START. The dialog
 * answers come back as CMD_RESPONSE_OVERWRITE or CMD_RESPONSE_PASSWORD, which lead to CMD_START;
 * that builds the dialog and posts CMD_REMAIN, which runs the extraction on a single worker
 * thread. The worker reports back by posting CMD_END or CMD_ERROR, with the error text left in
 * errorMsg.
 */
package com.privenex.polarisoffice.zip;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.KeyEvent;

import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileBaseActivity;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.media.MediaItem;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.dialog.FileManagerProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.text.MessageFormat;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public class UnzipProgressHandler extends Handler {

	public static final int CMD_START = 0;
	public static final int CMD_REMAIN = 1;
	public static final int CMD_END = 2;
	public static final int CMD_ERROR = 3;
	public static final int CMD_RESPONSE_PASSWORD = 4;
	public static final int CMD_RESPONSE_OVERWRITE = 5;

	/**
	 * CHANNEL_BUFFER_SIZE is not used here; the copy loop allocates its own 64 KiB buffer.
	 */
	public static final int CHANNEL_BUFFER_SIZE = 1024 * 64;
	/**
	 * HUGE_FILE_SIZE (5 MiB) caps the extra free space reserved per entry in the space check.
	 */
	public static final int HUGE_FILE_SIZE = 1024*1024*5;
	
	private FileManagerProgressDialog progressDialog;
	private ZipArchiveInputStream zis;
	private String errorMsg;
	private String fileNameToUnzip;
	private File targetFile;
	private File targetDir;
	private String absPath;
	private String password;
	private FileListItem fileItem;
	private FileBaseActivity mManagerActivity;

	/**
	 * isCancel is set on the UI thread by the Cancel button or the back key, and read by the
	 * worker after each buffer it writes.
	 */
	private boolean isCancel = false;
	private int fileCount;
	/**
	 * curIndex counts the entries read so far and drives the progress bar, whose maximum is
	 * fileCount from getZipType.
	 */
	private int curIndex = -1;

	private boolean moveToFolder = false;
	private ZipType zipType = ZipType.Normal;
	private String charSet = null;

	enum ZipType {
		Normal,
		Encryption,
		NotSupported,
		EOCDNotFound,
		DirectoryNotFound
	}

	private Executor executor;

	public UnzipProgressHandler( FileBaseActivity activity, FileListItem item, boolean movetofolder, String charSet ) {
		mManagerActivity = activity;
		moveToFolder = movetofolder;
		fileItem = item;
		
		// absPath is "path/name.ext"; for example, /sdcard/docs/report.zip has path /sdcard/docs,
		// name report and ext zip.
		absPath = MessageFormat.format("{0}/{1}.{2}", item.path, item.name, item.ext);
		
		try {
			if(this.charSet == null && Charset.isSupported(charSet)) {
				this.charSet = charSet;
			}
		} catch (IllegalCharsetNameException e1) {}
		
		// UTF-8 is used when the given charset name is not supported or is illegal.
		if(this.charSet == null) {
			this.charSet = "UTF-8";
		}
		
		zipType = getZipType(absPath);

		executor = Executors.newSingleThreadExecutor();

		try {
			// With the example above, entries go under /sdcard/docs/report; the name is trimmed
			// before use.
			targetDir = new File( MessageFormat.format("{0}/{1}", item.path, item.name.trim()));
			curIndex = 0;
		} catch ( Exception e ) {
			sendEmptyMessage( CMD_ERROR );
			return;
		}

		// 101: overwrite confirmation dialog, 100: password dialog
		if(targetDir.exists()) {
			mManagerActivity.showDialog( 101 );
		} else if( ZipType.Encryption == zipType ) {
			mManagerActivity.showDialog( 100 );
		} else if( ZipType.NotSupported == zipType || ZipType.EOCDNotFound  == zipType || ZipType.DirectoryNotFound == zipType) {
			mManagerActivity.onToastMessage(mManagerActivity.getResources().getString(R.string.fm_err_extract_zipfile));
		} else {
			sendEmptyMessage( CMD_START );
		}
	}

	@Override
	public void handleMessage( Message msg ) {
		switch ( msg.what ) {
		case CMD_START:
			progressDialog = new FileManagerProgressDialog( mManagerActivity );
			progressDialog.setTitle( mManagerActivity.getResources().getString( R.string.fm_extract_title ) );
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setButton( mManagerActivity.getResources().getString( R.string.cm_btn_cancel ), new DialogInterface.OnClickListener() {
				@Override
				public void onClick( DialogInterface dialog, int which ) {
					isCancel = true;
				}
			});
			progressDialog.setOnKeyListener( new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) {
					boolean consume = false;
					// Only non-system keys are handled here: back marks the job cancelled but
					// returns false, so default back handling still runs, while any other key is
					// consumed.
					if( !Utils.isSystemKey( keyCode)) {
						if( keyCode == KeyEvent.KEYCODE_BACK )
							isCancel = true;
						else
							consume = true;
					}
					return consume;
				}
			});
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Once the dialog closes, the media entries queued by the worker are passed on
					// to the activity.
					mManagerActivity.onUpdateMedia();
				}
			});
			// fileCount stays 0 if getZipType could not open the archive as a ZipFile.
			progressDialog.setMax( fileCount );
			progressDialog.setCanceledOnTouchOutside( false );
			progressDialog.show();

			if( targetDir == null ) {
				sendEmptyMessage( CMD_ERROR );
				break;
			}

			if( !targetDir.exists())
				targetDir.mkdir();

			sendEmptyMessage( CMD_REMAIN );
			break;

		case CMD_REMAIN:
			executor.execute( new Runnable() {
				@Override
				public void run() {
					try {
						if( zipType == ZipType.Encryption ) {
							// The password comes from the CMD_RESPONSE_PASSWORD message; encrypted
							// archives are read through the decrypting stream.
							ZipDecryptInputStream zdis = new ZipDecryptInputStream( new FileInputStream( absPath ), password );
							zis = new ZipArchiveInputStream( zdis, charSet , false);
						} else {
							zis = new ZipArchiveInputStream( new FileInputStream( absPath ), charSet , false);
						}

						while(true) {
							ZipArchiveEntry ze = zis.getNextZipEntry();
							if (ze == null) {
								zis.close();
								sendEmptyMessage( CMD_END );
								break;
							}

							curIndex++;
							progressDialog.setProgress( curIndex );

							fileNameToUnzip = ze.getName();
							fileNameToUnzip = FileUtils.convertFileNameToValid( fileNameToUnzip );
							progressDialog.setMessage( fileNameToUnzip );

							targetFile = new File( targetDir, fileNameToUnzip );
							// Entries whose canonical path falls outside targetDir, such as
							// "../x", are skipped.
							if ( !isInsideDir( targetDir, targetFile ) ) {
								continue;
							}
							// An existing target with a recorded size of exactly 0 is left as is;
							// an unknown size (-1) does not match this test.
							if ( targetFile.exists() && ze.getSize() == 0 ) {
								continue;
							}

							if ( ze.isDirectory() ) {
								targetDir.mkdir();
								continue;
							} else {
								if(targetFile.getParentFile() != null) {
									if (!targetFile.getParentFile().exists()) {
										targetFile.getParentFile().mkdirs();
									}
								}
							}
							
							int freeBlock;
							int blockSize;

							// 여유공간 체크
							try {
								@SuppressWarnings("deprecation")
								StatFs sf = new StatFs( targetFile.getParent() );
								freeBlock = sf.getAvailableBlocks();
								blockSize = sf.getBlockSize();
							} catch (IllegalArgumentException e) {
								errorMsg = mManagerActivity.getString( R.string.fm_err_insufficient_memory );
								sendEmptyMessage( CMD_ERROR );
								return;
							}
							
							// 여유공간 필요 측정
							long size = ze.getSize();
							// Space estimate: a 2 MiB entry grows by half to 3 MiB, which is 768
							// blocks of 4096 bytes. Above 5 MiB a fixed 2.5 MiB is added, so a 10
							// MiB entry needs 12.5 MiB, or 3200 blocks. An unknown size of -1
							// gives 0 blocks, so the check passes.
							if(size > HUGE_FILE_SIZE)
								size = (long)(size + HUGE_FILE_SIZE * 0.5);
							else
								size = (long)(size + size * 0.5);
							
							long needBlock = size / blockSize;
							// 여유공간 검증
							if(freeBlock < needBlock) {
								// When the target is writable, the shortage is reported as low
								// memory; otherwise it is reported as a write error.
								if(targetFile.canWrite())
									errorMsg = mManagerActivity.getString( R.string.fm_err_insufficient_memory );
								else
									errorMsg = mManagerActivity.getString( R.string.cm_err_file_write);
								
								sendEmptyMessage( CMD_ERROR );
								return;
							}
							
							FileOutputStream fos = null;
							try {
								byte[] buffer = new byte[65536];
								// The output file is created only if the entry yields at least one
								// byte, so empty entries produce no file.
								int len = zis.read(buffer);
								if( len != -1 )
									fos = new FileOutputStream( targetFile );
								
								while(len != -1) {
									fos.write( buffer, 0, len );
									// On cancel the stream is closed, so the next read throws; the
									// catch below then reports the cancel message.
									if( isCancel ) {
										zis.close();
									}
									len =zis.read(buffer);
								}
								
								
								// Each extracted file is queued for a media database update
								// (dbAction 1) by its absolute path.
								MediaItem mediaItem = new MediaItem("");
								mediaItem.dbAction = 1;
								mediaItem.targetPath = targetFile.getAbsolutePath();
								FileBaseActivity.onAddMedia( mediaItem );
							} finally {
								if( fos != null )
									fos.close();
							}
						}
					} catch ( Exception e ) {
						if( isCancel ) {
							errorMsg = mManagerActivity.getString( R.string.fm_msg_unzip_cancel );
						} else {
							String errMsg = e.getMessage();
							// An exception whose message is "data error", in any case, is reported
							// as a wrong password.
							if(errMsg!=null && errMsg.compareToIgnoreCase("data error") == 0)
								errorMsg = mManagerActivity.getString( R.string.fm_err_extract_password );
							else
								errorMsg = mManagerActivity.getString( R.string.fm_err_extract_unknown );
						}
						sendEmptyMessage( CMD_ERROR );
					}
				}
			});
			break;

		case CMD_END:
			mManagerActivity.onToastMessage( mManagerActivity.getResources().getString( R.string.fm_msg_unzip_success ) );
			// The dialog exists only if CMD_START ran, which always happens before the worker can
			// post CMD_END or CMD_ERROR.
			if( progressDialog.isShowing() )
				progressDialog.dismiss();

			if(moveToFolder)
				mManagerActivity.moveFolder( targetDir.getName() );
			break;

		case CMD_ERROR:
			// A null errorMsg is shown as the generic extraction failure.
			if(errorMsg == null)
				mManagerActivity.onToastMessage( mManagerActivity.getResources().getString( R.string.fm_err_extract_zipfile ) );
			else
				mManagerActivity.onToastMessage( errorMsg );
			if( progressDialog.isShowing() )
				progressDialog.dismiss();
			break;

		case CMD_RESPONSE_PASSWORD : {
			password = (String) msg.obj;
			sendEmptyMessage( CMD_START );
			break;
		}

		case CMD_RESPONSE_OVERWRITE : {
			// After the user agrees to overwrite, an encrypted archive still needs a password
			// before it can start.
			if( ZipType.Encryption == zipType )
				mManagerActivity.showDialog( 100 );
			else
				sendEmptyMessage( CMD_START );
			break;
		}

		}
	}

	/**
	 * The separator is appended to the base before the prefix test, so /sdcard/ab is not treated
	 * as inside /sdcard/a, while /sdcard/a itself and /sdcard/a/x are.
	 */
	private static boolean isInsideDir( File dir, File file ) throws IOException {
		String base = dir.getCanonicalPath();
		String path = file.getCanonicalPath();
		String prefix = base.endsWith( File.separator ) ? base : base + File.separator;
		return path.equals( base ) || path.startsWith( prefix );
	}

	/**
	 * Sets fileCount and classifies the archive from the message of the exception thrown while
	 * reading its first entry through the decrypting stream with an empty password. "NOT_ENC"
	 * means Normal, the two missing-structure messages map to their own types, a null message
	 * gives NotSupported, and any other message means Encryption. A read that completes without
	 * throwing also yields NotSupported.
	 */
	private ZipType getZipType( String absPath ) {
		try {
			ZipFile zipFile = new ZipFile( MessageFormat.format("{0}/{1}.{2}", fileItem.path , fileItem.name , fileItem.ext)) ;
			fileCount = zipFile.size();

			FileInputStream fis = new FileInputStream( absPath );
			ZipDecryptInputStream zdis = new ZipDecryptInputStream( fis, "" );
			ZipInputStream zis = new ZipInputStream( zdis );
			zis.getNextEntry();
			zis.closeEntry();
		} catch ( Exception e ) {
			String msg = e.getMessage();
			if(msg == null) return ZipType.NotSupported;
			if( msg.equals( "NOT_ENC" ) ) return ZipType.Normal;
			else if( msg.equals( "EOCD not found; not a Zip archive?" ) ) return ZipType.EOCDNotFound;
			else if( msg.equals( "Central Directory Entry not found" ) ) return ZipType.DirectoryNotFound;
			else return ZipType.Encryption;
		}
		return ZipType.NotSupported;
	}
}
