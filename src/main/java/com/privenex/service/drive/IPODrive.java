/*
 * Gives callers one set of calls for any storage drive, so code holding an IPODrive does not need
 * to know which storage backs it. Most requests return an int whose values the implementations
 * define, and the lookups return FmFileItem objects or lists of them.
 */
package com.privenex.service.drive;

import com.privenex.common.constants.EStorageType;
import com.privenex.filemanager.FmFileItem;

import java.util.ArrayList;

/**
 * The requests every storage drive answers: listing, searching, copying and moving, zip preview
 * and extraction, properties and sharing information, favourites and the web-format files.
 */
public interface IPODrive {
	/**
	 * The copy names the storage to copy into as well as the folder path, while the move below
	 * takes only the folder path and the items.
	 */
	int requestCopyFile(EStorageType a_eTargetStorageType, ArrayList<FmFileItem> a_oxFileItemList, String a_oxCurrrentFolderPath);
	int requestMoveFile(ArrayList<FmFileItem> a_oxFileItemList, String a_oxCurrrentFolderPath);
	ArrayList<FmFileItem> requestSearch(String a_oxSearchString);
	void requestInitPath();
	boolean isFileDataLoaded();
	ArrayList<FmFileItem> getFileList();
	void requestCancelAction();
	int requestZipPreviewMode(String oxFilePath);
	/**
	 * Neither this call nor changeZipEncodingType names an archive, so both depend on state the
	 * drive keeps between calls.
	 */
	int requestZipFileByPassword(String oxPassword);
	boolean changeZipEncodingType(int encType);
	int requestZipExtract(EStorageType oxTargetType, String oxTargetPath);
	int requestFileInfoProperty(ArrayList<FmFileItem> a_oxFileItemList);
	int requestShareInfoProperty(FmFileItem a_oxFileItem);
	int requestShareInfoUpdate(FmFileItem a_oxFileInfo,boolean a_bBoolUpdate);
	FmFileItem requestFileItemWithFileId( String a_oxFileId );
	void clearFlieList();
	int requestFileInfoUpdate(FmFileItem info);
	FmFileItem requestGetFolderItem(String path);
	FmFileItem requestGetFileItem(String path);
	void requestLoadMore();
	void requestShareNeedUpdate();
	int requestSetFavorite(FmFileItem target);
	int requestDownloadPoFormatSeedFile(FmFileItem requestDownloadItem);
	int requestExcutePoFormatShortcutFile(FmFileItem poFormatShortcutItem);
	int requestExecutePoFormatSeedFile(FmFileItem poFormatItem);
	int requestDownloadPoVMemoTextFile(FmFileItem poVMemoFormatItem);
	int requestDownloadPoVMemoVoiceFile(FmFileItem poVMemoFormatItem);
}
