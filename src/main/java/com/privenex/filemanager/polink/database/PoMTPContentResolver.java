/*
 * Searches the MediaStore files table for document files and turns each row into an FmFileItem.
 * Without keywords it asks for paths that end in one of twelve document extensions. With keywords
 * it asks for paths that contain all of them, then keeps only rows whose title also contains every
 * keyword. Each row is also filtered by shown file type, temp and cache path exclusions, a
 * name-length limit, and name and path validity checks. The selection string and its argument
 * array are instance fields of the singleton and are rewritten on every call just before the query
 * reads them.
 */
package com.privenex.filemanager.polink.database;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileTypeMap;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;

import java.util.ArrayList;

public class PoMTPContentResolver {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully constructed object.
     */
    private static volatile PoMTPContentResolver mPoMTPContentResolver = null;
    private Context mContext;
    /**
     * Columns are later looked up by name with getColumnIndex, so their order here does not
     * matter.
     */
    private String[] mProjection = { MediaStore.Files.FileColumns.DATA,
                                        MediaStore.Files.FileColumns.TITLE,
                                        MediaStore.Files.FileColumns.SIZE,
                                        MediaStore.Files.FileColumns.DATE_MODIFIED};
    
    /** 파일 검색 조건  */
    private String mSelection;
    /**
     * One LIKE pattern for each of the twelve placeholders in selectionTemp, used as the default
     * search when no keyword is given.
     */
    private String[] mSelectionExtArray =   {"%.ppt", 
                                            "%.hwp", 
                                            "%.doc", 
                                            "%.docx", 
                                            "%.pptx", 
                                            "%.xls", 
                                            "%.xlsx", 
                                            "%.pdf", 
                                            "%.pps", 
                                            "%.ppsx", 
                                            "%.odt", 
                                            "%.csv" };
    private String[] mSelectionArray;
    /**
     * Holds twelve ORed placeholders, which must stay equal in number to mSelectionExtArray.
     */
    private String selectionTemp = "_data LIKE ? OR _data LIKE ? OR _data LIKE ? OR _data LIKE ? OR _data LIKE ? OR _data LIKE ? OR _data LIKE ? OR _data LIKE ? OR _data LIKE ? OR _data LIKE ? OR _data LIKE ? OR _data LIKE ? ";
    
    
    private PoMTPContentResolver(Context context) {
        mContext = context;
    }

    /**
     * 싱글톤 객체
     * @param context
     * @return
     */
    public static PoMTPContentResolver getInstance(Context context) {
        if ( mPoMTPContentResolver == null ) {
            synchronized (PoMTPContentResolver.class) {
                if ( mPoMTPContentResolver == null ) {
                    // The context from the first call is kept for every later query; later
                    // contexts are ignored.
                    mPoMTPContentResolver = new PoMTPContentResolver(context);
                }
            }
        }
        return mPoMTPContentResolver;
    }
    
    /**
     * MTP 파일 목록 요청
     * @param uri : 검색할 uri 입력(EXTERNAL_CONTENT_URI, INTERNAL_CONTENT_URI)
     * @return : 검색된 파일 리스트
     */
    public ArrayList<FmFileItem> getMTPFileList(Uri uri, final String[] keyword) {
        // Keywords are ANDed. For example, {"plan", "draft"} gives "_data LIKE ? AND _data LIKE ?"
        // with arguments {"%plan%", "%draft%"}.
        if (keyword != null && keyword.length > 0) {
            
            ArrayList<String> keywordList = new ArrayList<String>();
            StringBuilder builder = new StringBuilder();

            int count = 0;
            for (String key : keyword) {
                keywordList.add("%" + key + "%");
                builder.append("_data LIKE ?");
                
                // Pre-increment adds AND only between terms, never after the last one.
                if ((++count) < keyword.length) {
                    builder.append(" AND ");
                }
            }

            mSelectionArray = new String[keyword.length];
            keywordList.toArray(mSelectionArray);
            mSelection = builder.toString();
        } else {
            // Points at the extension array itself; only the query reads it.
            mSelectionArray = mSelectionExtArray;
            mSelection = selectionTemp;
        }
        
        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor cursor = contentResolver.query(uri, mProjection, mSelection, mSelectionArray, null);
        
        ArrayList<FmFileItem> mtpFileList = new ArrayList<FmFileItem>();

        if (cursor != null && cursor.getCount() > 0) {
            FmFileItem fileItem = null;
            if (cursor.moveToFirst()) {
                do {
                    // isDirectUploadFile is true only when the list comes from the extension
                    // search without keywords.
                    fileItem = getFmFileItemFromCursor(cursor, (keyword == null || keyword.length <= 0));
                    if (fileItem != null && fileItem.m_strExt != null) {
                        // continue in a do-while jumps to the while test, so moveToNext still runs
                        // and the loop moves past the skipped row.
                        if (FmFileUtil.isShownFileType(FmFileTypeMap.getFileType(fileItem.m_strExt)) == false
                                || fileItem.m_strPath.contains(FmFileDefine.POLINK_TEMP_PATH)
                                || fileItem.m_strPath.contains(FmFileDefine.ANDROID_EXTERNAL_CACHE_PATH) // 임시 캐시경로도 제외
                                || fileItem.m_strName == null || fileItem.m_strName.length() > 80
                                || FmFileUtil.isAvailableFilename(fileItem.m_strName) == false
                                || FmFileUtil.isAvailablePathName(fileItem.m_strPath) == false) {
                            continue;
                        }
                        
                        // 검색어가 있으면 필터링을한다.
                        if (keyword != null && keyword.length > 0) {
                            int containCount = 0;
                            for (String key : keyword) {
                                // The SQL matched the full path, but this check uses the title
                                // with case-sensitive String.contains. For example,
                                // /docs/plan/a.docx with title "a" and keyword "plan" passes the
                                // query but is dropped here.
                                if (fileItem.m_strName.contains(key)) {
                                    containCount++;
                                }
                            }
                            //검색어가 다들어 있어야만 파일을 add한다.
                            if (containCount == keyword.length) {
                                mtpFileList.add(fileItem);
                            }
                        } else {
                            mtpFileList.add(fileItem);
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        
        return mtpFileList;
    }
    
    private FmFileItem getFmFileItemFromCursor(Cursor cursor, boolean isDirectUploadFile) {
        FmFileItem fileItem = new FmFileItem();
        fileItem.mStorageType = FmStorageType.LOCAL;
        // The path is derived from the DATA column through FmFileUtil.getFilePath, and the
        // extension comes from the same DATA value.
        fileItem.m_strPath = FmFileUtil.getFilePath(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
        fileItem.m_strName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
        fileItem.m_strExt = FmFileUtil.getFileExtString(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
        fileItem.m_nSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE));
        // MediaStore gives DATE_MODIFIED in seconds; multiplying by 1000 gives milliseconds, so
        // 1,700 becomes 1,700,000.
        fileItem.m_nUpdateTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)) * 1000;
        fileItem.m_bIsFolder = false;
        // Every item built here gets the same fixed service type and an empty account id, along
        // with LOCAL storage.
        fileItem.serviceType = -1;
        fileItem.m_strAccountId = "";
        fileItem.isDirectUploadFile = isDirectUploadFile;
        fileItem.setExtType(fileItem.m_strExt);
        return fileItem;
    }
}
