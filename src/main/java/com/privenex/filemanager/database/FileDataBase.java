/*
 * Keeps the device media store's Files table in step with file operations done on disk, and reads
 * folder listings and document lists back from it. Each public method strips one trailing slash
 * from its path, then looks up rows in the external Files content URI by the exact _data path.
 * Copies, renames and deletes then insert, update or delete those rows by _ID, and a move is a
 * copy followed by a delete of the source row. Query results become DBFileItem or FileListItem
 * objects by column position in FileProjection, so that array's order and the converters must
 * change together.
 */
package com.privenex.filemanager.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Files;
import android.webkit.MimeTypeMap;

import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.file.FileListItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FileDataBase {
	Context m_oContext;
	ContentResolver m_oCr;
	/**
	 * Path handed to the scanner once its connection comes up; onMediaScannerConnected reads it,
	 * so it must be set before the connection is opened.
	 */
	String m_strScanPath;
	MediaScannerConnectionClient m_oScannerClient;
	MediaScannerConnection m_oScannerConnection;
	
	/**
	 * Plain holder for one Files row, filled field by field in ConvertData from the FileProjection
	 * columns.
	 */
	public static class DBFileItem {
		long nID = 0;
		long nSize = 0;
		int nFormat = 0;
		int nMediaType = 0;
		long nDateAdded = 0;
		long nDateModified = 0;
		long nParent = 0;
		String strData = null;
		String strMimeType =  null;
		String strTitle = null;
		String strBucketID = null;
		String strBucketDisplayName = null;
	}
	
	/**
	 * FORMAT column value that marks a row as a folder; hasChild, RenameFolder and the document
	 * queries use it to tell folders from files, and InsertFolderDatabase writes it.
	 */
	public class FileFormat {
		public static final int FOLDER = 12289;
	}
	
	public class Operation {
		public static final int COPY = 0;
		public static final int MOVE = 1;
		public static final int RENAME = 2;
	}
	
	/**
	 * Column order here is relied on by position: ConvertData reads indexes 0 to 11,
	 * ConvertFmFileItem reads 1, 2 and 6, and RenameFolder reads FORMAT as index 3, so inserting
	 * or reordering a column shifts all of them.
	 */
	final String[] FileProjection = {
			    MediaStore.Files.FileColumns._ID,					//File Path ID
			    MediaStore.Files.FileColumns.DATA,					//File Path and Name
			    MediaStore.Files.FileColumns.SIZE,					//File Size
			    MediaStore.Files.FileColumns.FORMAT,				//MTP format code
			    MediaStore.Files.FileColumns.PARENT,				//Folder ID
			    MediaStore.Files.FileColumns.DATE_ADDED,
			    MediaStore.Files.FileColumns.DATE_MODIFIED,
			    MediaStore.Files.FileColumns.MIME_TYPE,				//File Type
			    MediaStore.Files.FileColumns.TITLE, 				//Title
			    MediaStore.Files.FileColumns.BUCKET_ID,				//Bucket ID
			    MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,	//Bucket Display Name
			    MediaStore.Files.FileColumns.MEDIA_TYPE				//Media Type
			};	

	public FileDataBase(Context a_oContext) {
		 m_oContext = a_oContext;
		 m_oCr = m_oContext.getContentResolver();
		 // The scan starts from the connected callback, so the path scanned is whatever
		 // m_strScanPath holds at connection time; completion is not passed on anywhere.
		 m_oScannerClient = new MediaScannerConnectionClient() {  
			 @Override
			 public void onMediaScannerConnected() {
				 m_oScannerConnection.scanFile(m_strScanPath, null);
			 }  
			 @Override
			 public void onScanCompleted(String path, Uri uri) {  
			 }  
	    }; 
	    m_oScannerConnection = new MediaScannerConnection(m_oContext,m_oScannerClient); 
	}

	/**
	 * True when the path has an audio, video or image extension, without any query, or else when
	 * exactly one Files row has that exact _data path. For example "/sdcard/a.jpg" is true even
	 * with no row, while "/sdcard/a.pdf" needs its row.
	 */
	public boolean isExist(String a_strPath) {
		boolean bResult = false;
		String strPath = RemoveSlush(a_strPath);
		boolean bIsMediaFile = isMediaFile(strPath);		
		if(bIsMediaFile) {
			bResult = true;
		} else {
			Cursor oCursor = m_oCr.query(Files.getContentUri("external"), 
					 FileProjection, 
					 MediaStore.Files.FileColumns.DATA + " = ?", 
					 new String[] { strPath }, 
					 null);
			if(oCursor != null && oCursor.moveToNext()) {
				if(oCursor.getCount() == 1) {
					bResult = true;
					oCursor.close();
				}
			} 
			// The cursor was already closed in the match branch, so it is closed here only when no
			// single match was found.
			if(bResult == false) {
				if(oCursor != null) oCursor.close();
			}
		}
		return bResult;
	}
		
	/**
	 * Looks up the folder's own row by path, then asks for rows whose PARENT is that row's _ID and
	 * whose FORMAT is the folder code. So the result is true only when the folder holds at least
	 * one subfolder row; plain files inside do not count. A folder with no row, or with more than
	 * one, gives false.
	 */
	public boolean hasChild(String a_strFolderPath) {
		boolean bResult = false;
		String strFolderPath = RemoveSlush(a_strFolderPath);
		Cursor oCursor = m_oCr.query(Files.getContentUri("external"), 
									 FileProjection, 
									 MediaStore.Files.FileColumns.DATA + " = ?", 
									 new String[] { strFolderPath }, 
									 null);
		if(oCursor != null && oCursor.moveToNext()) {
			if(oCursor.getCount() == 1) {
				DBFileItem oDBItem = ConvertData(oCursor);
				oCursor.close();
				oCursor = m_oCr.query(Files.getContentUri("external"), 
									 FileProjection, 
									 MediaStore.Files.FileColumns.PARENT + " = " + "\"" + Long.toString(oDBItem.nID) + "\"" + " AND " 
									 + MediaStore.Files.FileColumns.FORMAT + "=" + "\"" + FileFormat.FOLDER + "\"", 
									 null, 
									 null);
				if(oCursor != null && oCursor.moveToNext()) {			
					if(oCursor.getCount() > 0) {
						bResult = true;
						oCursor.close();
					}
				}
				if(bResult == false) {
					if(oCursor != null) oCursor.close();
				}
			} else {
				oCursor.close();
			}
		} else {
			if(oCursor != null) oCursor.close();
		}
		return bResult;
	 }
	
	/**
	 * Rewrites _data for the folder's own row and then for every row under it, replacing the
	 * source prefix with the destination. For source "/s/a" and destination "/s/b", "/s/a/x/y.mp3"
	 * becomes "/s/b/x/y.mp3". No file on disk is touched here, and true is returned however many
	 * rows were updated.
	 */
	public boolean RenameFolder(String a_strSrcFolderPath, String a_strDstFolderPath)
	{		
		String strSrcFolderPath = RemoveSlush(a_strSrcFolderPath); 
		String strDstFolderPath = RemoveSlush(a_strDstFolderPath); 
		Cursor oCursor = m_oCr.query(Files.getContentUri("external"), 
				 new String[] {
				        MediaStore.Files.FileColumns._ID,          //File Path ID
				        MediaStore.Files.FileColumns.DATA,          //File Path and Name
					},
				 MediaStore.Files.FileColumns.DATA + " = ?",
				 new String[] { strSrcFolderPath }, 
				 null);
		if(oCursor.moveToNext())
		{
			Long nId = oCursor.getLong(0);
			String strCurrentData = oCursor.getString(1);
			
			// For the folder's own row the stored path equals the source path, so the suffix is
			// empty and the new _data is just the destination path.
			String strFileName = strCurrentData.substring(strSrcFolderPath.length(), strCurrentData.length());
			String strNewData = strDstFolderPath + strFileName;
			
			ContentValues values = new ContentValues();
    		values.put(MediaStore.Files.FileColumns.DATA, strNewData);
    		
			m_oCr.update(MediaStore.Files.getContentUri("external"), 
									values, 
									 MediaStore.Files.FileColumns._ID + " = " + "\"" + Long.toString(nId) + "\"", 
									 null);			
		}
		oCursor.close();

		// The "/%" suffix matches only entries under the folder, so a sibling such as "/a/bc" is
		// not picked up. LIKE also takes "_" for any character and ignores letter case, so the
		// rows are checked again against the exact prefix below.
		oCursor = m_oCr.query(Files.getContentUri("external"), 
				 FileProjection, 
				 MediaStore.Files.FileColumns.DATA + " LIKE ?",
				 new String[] { strSrcFolderPath + "/%" }, 
				 null);
		while(oCursor.moveToNext()){
			Long nId = oCursor.getLong(0);
			String strCurrentData = oCursor.getString(1);
			if(!strCurrentData.startsWith(strSrcFolderPath + "/"))
				continue;
			
			String strFileName = strCurrentData.substring(strSrcFolderPath.length(), strCurrentData.length());
			String strNewData = strDstFolderPath + strFileName;
			
			ContentValues values = new ContentValues();
			values.put(MediaStore.Files.FileColumns.DATA,strNewData);
			
			// Index 3 is FORMAT in FileProjection; folder rows only need the new path.
			if(oCursor.getInt(3) != FileFormat.FOLDER){
				// files also get their display name, title and bucket updated
				String strNewFileName = FileUtils.getFileName(strNewData);
				if(strNewFileName != null) {
					values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, strNewFileName);			
					String strNewTitle = FileUtils.getFileNameWihtoutExt(strNewFileName); 
					values.put(MediaStore.Files.FileColumns.TITLE, strNewTitle);
				}
				// The bucket name and id follow the new parent folder from FileUtils.getFilePath:
				// the name is that folder's last part and the id is the hashCode of the
				// lower-cased parent path.
				String strParentPath = FileUtils.getFilePath(strNewData);
				String strBucketDisplayName = FileUtils.getFileName(strParentPath);
				values.put(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME, strBucketDisplayName);
				values.put(MediaStore.Files.FileColumns.BUCKET_ID, strParentPath.toLowerCase().hashCode());
			}
			m_oCr.update(MediaStore.Files.getContentUri("external"), 
									values, 
									 MediaStore.Files.FileColumns._ID + " = " + "\"" + Long.toString(nId) + "\"", 
									 null);		
		}
		oCursor.close();
		return true;
	}
	
	public ArrayList<DBFileItem> GetFileList(String a_strFolderPath) {
		String strFolderPath = RemoveSlush(a_strFolderPath);
		ArrayList<DBFileItem> oDBFiles = new ArrayList<DBFileItem>();
		Cursor oCursor = m_oCr.query(Files.getContentUri("external"), 
								 	 FileProjection, 
								 	 MediaStore.Files.FileColumns.DATA + "=?", 
								 	 new String[] { strFolderPath }, 
								 	 null);
		if(oCursor != null && oCursor.moveToFirst()) {
			if(oCursor.getCount() == 1) {
				DBFileItem oFileItem = ConvertData(oCursor);
				oCursor.close();
				long nID = oFileItem.nID;
				oCursor = m_oCr.query(Files.getContentUri("external"), 
										FileProjection, 
										MediaStore.Files.FileColumns.PARENT + "=" + "\"" + Long.toString(nID) + "\"", 
										null, 
										null);
				while(oCursor.moveToNext())
				{
					DBFileItem oFileItem1 = ConvertData(oCursor); 
					oDBFiles.add(oFileItem1);
				}
			}
		}
		
		if(oCursor != null) {
			oCursor.close();
		}
		return oDBFiles;	
	}
	
	/**
	 * Copies the source row to the destination path, then deletes the source row; if the copy
	 * finds no single source row, nothing is deleted and false is returned.
	 */
	public boolean MoveFileDatabase(String a_strSrcFullPath, String a_strDestFullPath) {
		String strSrcFullPath = RemoveSlush(a_strSrcFullPath);
		String strDestFullPath = RemoveSlush(a_strDestFullPath);
		if(CopyFileDatabase(strSrcFullPath, strDestFullPath)) {
			return DeleteFileDatabase(strSrcFullPath);
		}
		return false;
	}
	
	/**
	 * Builds a new row from the non-null columns of the single source row, with _data set to the
	 * destination, then inserts it. Returns false when the source path does not match exactly one
	 * row; the insert's own result is not checked.
	 */
	public boolean CopyFileDatabase(String a_strSrcFullPath, String a_strDestFullPath)
	{
		String strSrcCanonicalFilePath =  RemoveSlush(a_strSrcFullPath);
		String strDestCanonicalPath = RemoveSlush(a_strDestFullPath);
		ContentValues values = new ContentValues();	
		// A null projection returns all columns, so the copy carries over whatever the provider
		// stores, not just the FileProjection columns.
		Cursor oCursor = m_oCr.query(Files.getContentUri("external"), 
							 	null, 
							 	MediaStore.Files.FileColumns.DATA + "=?", 
							 	new String[] { strSrcCanonicalFilePath }, 
							 	null);			
		if(oCursor != null && oCursor.moveToFirst()) {
			if(oCursor.getCount() == 1) {
				values.put(FileProjection[1], strDestCanonicalPath);
				int size = oCursor.getColumnCount();
				// Starts at index 2, so the row's first two columns are never copied; _data was
				// already put above.
				for(int i = 2; i < size; i++) {
					if(oCursor.isNull(i) == false) {
						String strName = oCursor.getColumnName(i);
						// These columns are left out so the new row does not keep the source's
						// parent, bucket or add time.
						if(strName.compareToIgnoreCase(MediaStore.Files.FileColumns.PARENT) == 0) continue;
						if(strName.compareTo(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME) == 0) continue;
						if(strName.compareTo(MediaStore.Files.FileColumns.DATE_ADDED) == 0) continue;
						if(strName.compareTo(MediaStore.Files.FileColumns.BUCKET_ID) == 0) continue;
						// The display name is taken from the destination path rather than copied.
						if(strName.compareTo(MediaStore.Files.FileColumns.DISPLAY_NAME) == 0) {
							String strDisplayName = FileUtils.getFileName(strDestCanonicalPath);
							values.put(strName, strDisplayName);
							continue;
						}
						// The stored title is copied only when the destination extension maps to
						// an audio MIME type; other files get the destination name without
						// extension, so "/d/r.pdf" gives "r". A path with no extension falls
						// through and copies the title as stored.
						if(strName.compareTo(MediaStore.Files.FileColumns.TITLE) == 0) {
							String strImageFile = FileUtils.getFileExtString(strDestCanonicalPath);
							if(strImageFile != null) {
								String strFileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(strImageFile);
								if(strFileType != null && strFileType.contains("audio")) {
									String strValue = oCursor.getString(i);
									values.put(strName, strValue);
									continue;
								} else {
									String strTitle = FileUtils.getFileName(strDestCanonicalPath);
									if(strTitle != null) {
										strTitle = FileUtils.getFileNameWihtoutExt(strTitle);
									}
									values.put(strName, strTitle);
									continue;
								}
							}
						}
						// Each remaining column is copied with its own type; null and blob columns
						// are not copied.
						switch(oCursor.getType(i)){
							case Cursor.FIELD_TYPE_NULL:
								break;
							case Cursor.FIELD_TYPE_INTEGER:
								long nValueLong = oCursor.getLong(i);
								values.put(strName, nValueLong);
								break;
							case Cursor.FIELD_TYPE_FLOAT:
								double nValueDouble = oCursor.getDouble(i);
								values.put(strName, nValueDouble);
								break;
							case Cursor.FIELD_TYPE_STRING:
								String strValue = oCursor.getString(i);
								values.put(strName, strValue);
								break;
							case Cursor.FIELD_TYPE_BLOB:
								break;
						 }
					}
				}
				oCursor.close();					
				m_oCr.insert(Files.getContentUri("external"), values);
				return true;
			}
		}
		if(oCursor != null) oCursor.close();
		return false;
	}
		
	/**
	 * Adds a row with only the path and the folder format; returns true when the provider gives
	 * back a URI for it.
	 */
	public boolean InsertFolderDatabase(String a_strPath) {
		String CanonicalPath = RemoveSlush(a_strPath);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Files.FileColumns.DATA, CanonicalPath);
		values.put(MediaStore.Files.FileColumns.FORMAT, FileFormat.FOLDER); 
		Uri oUri = m_oCr.insert(Files.getContentUri("external"), values);
		return oUri != null;
	}
	
	/**
	 * Fills a row from the file on disk and its extension, then updates the existing row or
	 * inserts a new one. Paths with an audio, video or image extension always take the update
	 * path, because isExist reports them as present.
	 */
	public boolean InsertFileDatabase(String a_strPath)
	{
		boolean bResult = false;
		String strFilePath = RemoveSlush(a_strPath);
		// Starts at the map's undefined code, which stays when the path has no extension.
		int nFormatType = FormatTypeMap.getSingleton().getFormatTypeFromExtension(null);	
		String strFileType = null; 
		String strFileExt = FileUtils.getFileExtString(strFilePath);
		if(strFileExt != null) {
			strFileExt = strFileExt.toLowerCase();								
			strFileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(strFileExt);
			nFormatType = FormatTypeMap.getSingleton().getFormatTypeFromExtension(strFileExt);			
		}
		if(strFilePath != null){
			File oFile = new File(strFilePath);
			ContentValues values = new ContentValues();
			String CanonicalPath = null;
			// If the canonical path cannot be resolved, _data is put as null.
			try {
				CanonicalPath = oFile.getCanonicalPath();
			} catch (IOException e) {
				e.printStackTrace();
			}
			values.put(MediaStore.Files.FileColumns.DATA, CanonicalPath);
			values.put(MediaStore.Files.FileColumns.SIZE, oFile.length()); 
			// lastModified is in milliseconds and the column in seconds: 5,900 ms becomes 5.
			values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, oFile.lastModified() / 1000);
			values.put(MediaStore.Files.FileColumns.FORMAT, nFormatType);
			values.put(MediaStore.Files.FileColumns.MIME_TYPE, strFileType);			
			// Title is set only for extensions with a known MIME type; for "notes.backup.txt"
			// removeExtension gives "notes.backup".
			if(strFileType != null) {			
				String strTitle = oFile.getName();
				strTitle = removeExtension(strTitle);
				values.put(MediaStore.Files.FileColumns.TITLE,strTitle);				
			}	
			if(isExist(strFilePath)) {
				// The update matches the path as given, after the slash is stripped, not the
				// canonical path written into the row.
				m_oCr.update(Files.getContentUri("external"), 
						  values, 
						  MediaStore.Files.FileColumns.DATA + "=?", 
							 new String[] { strFilePath });			
				bResult = true;
			}else {
				try {
					Uri oUri = m_oCr.insert(Files.getContentUri("external"), values);
					if(oUri != null) {
						bResult = true;
					}
				} catch (IllegalArgumentException e) {
					// Scoped storage's media store refuses a path (_data) from apps: not listed there.
				}
			}
		}
		return bResult;
	}
	
	/**
	 * Finds the row with the exact path and deletes it by _ID; true is returned for any
	 * non-negative count, including 0 when nothing matched.
	 */
	public boolean DeleteFileDatabase(String a_strPath) {
		String strDestPath = RemoveSlush(a_strPath);
		int nDestID = 0;
		
		Cursor oCursor = m_oCr.query(Files.getContentUri("external"), 
				 				null, 
				 				MediaStore.Files.FileColumns.DATA + "=?", 
				 				new String[] { strDestPath }, 
				 				null);
		if(oCursor != null && oCursor.moveToFirst()) {
			if(oCursor.getCount() == 1) {
				// Column 0 is read as the _ID; with a null projection this relies on the provider
				// listing _ID first.
				int nID = oCursor.getInt(0);
				nDestID = nID;
			}
		}
		
		if(oCursor != null) oCursor.close();
		int nDeleteCount = m_oCr.delete(MediaStore.Files.getContentUri("external"), 
  										MediaStore.Files.FileColumns._ID + "=" + "\"" + Integer.toString(nDestID) + "\"", 
  										null);
		return nDeleteCount >= 0;
	}
	
	/**
	 * Each category builds a raw where clause matching _data endings with LIKE and runs it through
	 * GetDocuments.
	 */
	public ArrayList<DBFileItem> GetDocFiles() {
		String where = MediaStore.Files.FileColumns.DATA + " LIKE \"%.doc\" OR " 
					 + MediaStore.Files.FileColumns.DATA + " LIKE \"%.docx\" AND " 
					 + MediaStore.Files.FileColumns.FORMAT + " != " + FileFormat.FOLDER;
		return GetDocuments(where);		
	}
	
	/**
	 * The first pattern "%.xls%" also matches ".xls" followed by more characters, such as ".xlsx".
	 */
	public ArrayList<DBFileItem> GetSheetFiles() {
		String where = MediaStore.Files.FileColumns.DATA + " LIKE \"%.xls%\" OR " 
				 	 + MediaStore.Files.FileColumns.DATA + " LIKE \"%.xlsx\" AND " 
				 	 + MediaStore.Files.FileColumns.FORMAT + " != " + FileFormat.FOLDER;
		return GetDocuments(where);	
	}
	
	/**
	 * As with sheets, "%.ppt%" also matches ".pptx" and any path with ".ppt" before more
	 * characters.
	 */
	public ArrayList<DBFileItem> GetSlideFiles() {
		String where = MediaStore.Files.FileColumns.DATA + " LIKE \"%.ppt%\" OR " 
			 	 	 + MediaStore.Files.FileColumns.DATA + " LIKE \"%.pptx\" AND " 
			 	 	 + MediaStore.Files.FileColumns.FORMAT + " != " + FileFormat.FOLDER;
		return GetDocuments(where);	
	}
	
	/**
	 * Both PDF and plain text files are returned in this category.
	 */
	public ArrayList<DBFileItem> GetPdfFiles() {
		String where = MediaStore.Files.FileColumns.DATA + " LIKE \"%.pdf\" OR " 
			 	 	 + MediaStore.Files.FileColumns.DATA + " LIKE \"%.txt\" AND " 
			 	 	 + MediaStore.Files.FileColumns.FORMAT + " != " + FileFormat.FOLDER;
		return GetDocuments(where);	
	}
	
	/**
	 * Runs the where clause as given on the Files table and converts every row with ConvertData;
	 * the list is empty when the query yields no cursor or no rows. RemoveSlush also strips a
	 * trailing "/" from the clause text.
	 */
	public ArrayList<DBFileItem> GetDocuments(String a_strWhere) {
		String strWhere = RemoveSlush(a_strWhere);
		DBFileItem oDbItem = new DBFileItem();
		ArrayList<DBFileItem> oDBFiles = new ArrayList<DBFileItem>();
		Cursor oCursor = m_oCr.query(Files.getContentUri("external"), 
							 	FileProjection, 
							 	strWhere, 
									null, 
									null);
		if(oCursor != null)	{
			while(oCursor.moveToNext()) {
				DBFileItem oFileItem = ConvertData(oCursor);
				oDBFiles.add(oFileItem);	
			}
		}		
		if(oCursor != null) {
			oCursor.close();
		}
		return oDBFiles;
	}
	
	/**
	 * Same query as GetDocuments, but each row becomes a FileListItem holding folder, name, size
	 * and modified time.
	 */
	public ArrayList<FileListItem> GetDocumentsFileItems(String a_strWhere) {
		String strWhere = RemoveSlush(a_strWhere);
		ArrayList<FileListItem> oDBFiles = new ArrayList<FileListItem>();
		Cursor oCursor = m_oCr.query(Files.getContentUri("external"), 
							 	FileProjection, 
							 	strWhere, 
									null, 
									null);
		if(oCursor != null)	{
			while(oCursor.moveToNext()) {
				FileListItem oFileItem = ConvertFmFileItem(oCursor);
				oDBFiles.add(oFileItem);	
			}
		}		
		if(oCursor != null) {
			oCursor.close();
		}
		return oDBFiles;
	}
	
	/**
	 * Cuts at the last dot: "a.tar.gz" gives "a.tar", a name with no dot comes back unchanged and
	 * null stays null.
	 */
	String removeExtension(String a_strFileName) {
    	String str = a_strFileName;
    	if(str == null)
    		return null;
    	int pos = str.lastIndexOf('.');
    	if(pos != -1)
    		str = str.substring(0, pos);
    	return str;
    } 

	/**
	 * Reads by FileProjection position, so the cursor must come from a query with that projection.
	 */
	public DBFileItem ConvertData(Cursor a_oCursor) {
		DBFileItem oDbFileItem = new DBFileItem();
		oDbFileItem.nID = a_oCursor.getInt(0);
		oDbFileItem.strData = a_oCursor.getString(1);
		oDbFileItem.nSize = a_oCursor.getLong(2);
		oDbFileItem.nFormat = a_oCursor.getInt(3);
		oDbFileItem.nParent = a_oCursor.getLong(4);
		oDbFileItem.nDateAdded = a_oCursor.getLong(5);
		oDbFileItem.nDateModified = a_oCursor.getLong(6);
		oDbFileItem.strMimeType = a_oCursor.getString(7);
		oDbFileItem.strTitle = a_oCursor.getString(8);
		oDbFileItem.strBucketID = a_oCursor.getString(9);
		oDbFileItem.strBucketDisplayName = a_oCursor.getString(10);
		oDbFileItem.nMediaType = a_oCursor.getInt(11);
		return oDbFileItem;		
	}
	
	/**
	 * Splits _data at its last slash: "/sdcard/Docs/a.pdf" gives path "/sdcard/Docs" and name
	 * "a.pdf". Column 6 is DATE_MODIFIED, kept in seconds as stored.
	 */
	public FileListItem ConvertFmFileItem(Cursor a_oCursor) {
		FileListItem oFileItem = new FileListItem();
		
		String strFullPath = a_oCursor.getString(1);		
		int nLastIndexOfSlush = strFullPath.lastIndexOf("/");
		oFileItem.path = strFullPath.substring(0, nLastIndexOfSlush);
		oFileItem.size = a_oCursor.getLong(2);
		oFileItem.updateTime = a_oCursor.getLong(6);
		oFileItem.name = strFullPath.substring(nLastIndexOfSlush + 1, strFullPath.length());
		return oFileItem;		
	}
	
	/**
	 * Drops exactly one trailing slash, so "/a/b/" becomes "/a/b" and "/a/b//" becomes "/a/b/".
	 * The argument must not be null.
	 */
	private String RemoveSlush(String a_strString) {
		String strString = a_strString;
		int nStringLength = strString.length() - 1;		        		
		if(strString.lastIndexOf("/") == nStringLength) {
			strString = strString.substring(0, nStringLength);
		}	
		return strString;
	}
	
	/**
	 * True when the lower-cased extension maps to a MIME type containing "audio", "video" or
	 * "image"; a path with no extension gives false.
	 */
	public boolean isMediaFile(String a_strFilePath) {
		boolean bResult = false;
		String strPathIncludesName = a_strFilePath;
		
		String strExt = FileUtils.getFileExtString(strPathIncludesName);
		if(strExt != null) {
			strExt = strExt.toLowerCase();				
			String strFileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(strExt);
			if(strFileType != null && 
					(strFileType.contains("audio") || strFileType.contains("video") || strFileType.contains("image"))) {
				return true;
			}			
		}
		return bResult;
	}
	
	
}
