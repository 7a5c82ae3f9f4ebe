/*
 * Manages documents in the auto-restore folder and their rows in the auto-restore database. Both
 * lookups first run a private sync: it drops rows that have no file on disk, then deletes files
 * that have no row, or clears the whole table when the folder is missing or empty. The dialog
 * builder then offers to open or save the found file, builds a file item from the database for it,
 * and passes that item to a listener.
 */
package com.privenex.service.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.database.FmAutoRestoreDataBase;
import com.privenex.office.link.R;

import java.io.File;
import java.util.ArrayList;

public class AutoRestoreUtil {

	/**
	 * Both callbacks receive the same item, built from the restore file and its database row.
	 */
	static public interface OnRestoreListener {
		public void OnRestore(final FmFileItem file);
		public void OnSaveRestoreFile(final FmFileItem file);
	}
	
	/**
	 * For users where isOrangeProUser is true, the save button text is passed as null and the
	 * message variant changes. The dialog is not cancellable, so the user must pick a button.
	 */
	public static Dialog createAutoRestoreDlg(final File resotreFile, final Activity context, final OnRestoreListener listener) {
		Dialog dlg = DlgFactory.createCustomDialog(context, context.getString(R.string.string_filemanager_auto_restore),
													R.drawable.popup_ico_warning,
													PoLinkUserInfo.getInstance().isOrangeProUser() ?
													context.getString(R.string.string_filemanager_auto_restore_file_orange, resotreFile.getName()) :
													context.getString(R.string.string_filemanager_auto_restore_file, resotreFile.getName()),
													context.getString(R.string.string_filemanager_auto_restore_file_open),
													PoLinkUserInfo.getInstance().isOrangeProUser() ? null : context.getString(R.string.string_filesave_save),
													null, false, new DialogListener() {
							@Override
							public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
								
								// The item is built on every click, before the button is checked.
								final FmFileItem oFileItem = new FmFileItem();
								
								oFileItem.m_bIsFolder = false;
								oFileItem.m_nExtType = FmFileUtil.getExtType(resotreFile.getAbsolutePath());
								oFileItem.m_strExt  = FmFileUtil.getFileExtString(resotreFile.getAbsolutePath());
								// Cuts off only the last extension: report.final.docx becomes
								// report.final.
								oFileItem.m_strName = resotreFile.getName().substring(0, resotreFile.getName().lastIndexOf("."));
								oFileItem.m_strPath = FmFileDefine.AUTO_RESTORE_PATH;
								
								oFileItem.m_isAutoRestoreFile = true;
								oFileItem.m_strRestoreFileId = FmAutoRestoreDataBase.getInstance().getAutoRestoreFileId(context, resotreFile.getAbsolutePath());
								oFileItem.m_strRestoreOriginalFilePath = FmAutoRestoreDataBase.getInstance().getAutoRestoreOriginalPath(context, resotreFile.getAbsolutePath());
								oFileItem.m_isRestoreNewFile = FmAutoRestoreDataBase.getInstance().isAutoRestoreNewFile(context, resotreFile.getAbsolutePath());
								
								
								// Opening keeps the database row. Saving reports the item and then
								// deletes its row, so the next sync also deletes the file, because
								// it no longer has a row.
								if(bPositive) {
									listener.OnRestore(oFileItem);
								} else if(bNegative) {
									listener.OnSaveRestoreFile(oFileItem);
									FmAutoRestoreDataBase.getInstance().deleteAutoRestoreDoc(context, resotreFile.getAbsolutePath());
								}
							}
						});
		
		dlg.setCancelable(false);
		
		return dlg;
	}
	
	
	/**
	 * Works in two passes in a fixed order. First it removes rows whose path has no file; then it
	 * lists the folder again, reloads the path list, and checks the files against the updated
	 * rows.
	 */
	private static void synchronizeAutoRestoreDataBase(Context context) {
	
		final File oAutoRestoreDirectory = new File(FmFileDefine.AUTO_RESTORE_PATH);
		
		// An existing but empty folder takes the else branch and clears the table.
		if(oAutoRestoreDirectory.exists() && oAutoRestoreDirectory.listFiles().length != 0) {
			
			File[] oChildFiles = oAutoRestoreDirectory.listFiles();
			ArrayList<String> oAutoRestoreDataFileList = FmAutoRestoreDataBase.getInstance().getAutoRestorePathList(context);
			
			//디비에 저장되어 있는 정보를 동기화 한다.
			for(String oAutoRestoreDataFile : oAutoRestoreDataFileList) {
				
				boolean isExists = false;
				for(File oChildFile : oChildFiles) {
					// Paths are compared as exact absolute-path strings, so a row stored under
					// another form of the same path counts as missing.
					if(oAutoRestoreDataFile.equals(oChildFile.getAbsolutePath())) {
						isExists = true;					
					}
				}
				
				if(!isExists) {
					FmAutoRestoreDataBase.getInstance().deleteAutoRestoreDoc(context, oAutoRestoreDataFile);
				}
			}

			//File을 지운다.
			oChildFiles = oAutoRestoreDirectory.listFiles();
			oAutoRestoreDataFileList = FmAutoRestoreDataBase.getInstance().getAutoRestorePathList(context);
			
			for(File oChildFile : oChildFiles) {
				
				boolean isInDB = false;
				for(String oAutoRestoreDataFile : oAutoRestoreDataFileList) {	
					if(oChildFile.getAbsolutePath().equals(oAutoRestoreDataFile)) {
						isInDB = true;
					}
				}
				
				if(!isInDB) {
					// A file stays on disk only while the database has a row for it.
					oChildFile.delete();
				}
			}
		} else {
			FmAutoRestoreDataBase.getInstance().clearAutoRestoreDocDB(context);
		}		
	}	
	
	/**
	 * Syncs first, deletes every file whose extension contains qbk, then returns the first
	 * remaining file of the listing. Returns null when the folder is missing or holds no such file.
	 */
	public static File getRestoreFile(Context context) {
		
		final File oAutoRestoreDirectory = new File(FmFileDefine.AUTO_RESTORE_PATH);
		ArrayList<String> restorePathList = new ArrayList<String>();
		
		// Syncing first means the listing below holds only files that still have a row.
		synchronizeAutoRestoreDataBase(context);
		
		if(oAutoRestoreDirectory.exists()) {
			final File[] oChildFiles = oAutoRestoreDirectory.listFiles();

			for(File oChidFile : oChildFiles) {
				final String ext = FmFileUtil.getFileExtFromPath(oChidFile.getAbsolutePath());
				
				// Matches any extension that contains qbk, ignoring case, for example QBK or xqbk.
				if(ext.toLowerCase().contains("qbk")) {
					oChidFile.delete();
				} else {
					restorePathList.add(oChidFile.getAbsolutePath());
				}
			}
			if(restorePathList.size() > 0) {
				// listFiles returns files in no fixed order, so with several files the one picked
				// depends on the file system.
				return new File(restorePathList.get(0));
			}
		} 
		
		return null;
	}	
	
	/**
	 * Same cleanup as getRestoreFile. Only files left after the qbk deletions count, so a folder
	 * holding only qbk files gives false.
	 */
	public static boolean hasRestoreFiles(Context context) {
		
		final File oAutoRestoreDirectory = new File(FmFileDefine.AUTO_RESTORE_PATH);
		ArrayList<String> restorePathList = new ArrayList<String>();
		
		synchronizeAutoRestoreDataBase(context);
		
		if(oAutoRestoreDirectory.exists()) {
			final File[] oChildFiles = oAutoRestoreDirectory.listFiles();

			for(File oChidFile : oChildFiles) {
				final String ext = FmFileUtil.getFileExtFromPath(oChidFile.getAbsolutePath());
				
				if(ext.toLowerCase().contains("qbk")) {
					oChidFile.delete();
				} else {
					restorePathList.add(oChidFile.getAbsolutePath());
				}
			}
			// Being a yes or no check does not skip the deletions above; they happen on every
			// call.
			if(restorePathList.size() > 0) {
				return true;
			}
		} 
		
		return false;
	}
}
