/*
 * Cleans the drive cache directory by deleting per-file cache folders whose file id no longer has
 * a record in the link database. disposeGarbage lists the cache root, treats each numeric
 * subfolder name as a file id, skips folders with no content, and asks the database about the
 * rest. Folders with no matching record are removed recursively.
 */
package com.privenex.filemanager.driveapi.sync.manager;

import android.content.Context;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;

import java.io.File;

public class PoGarbageCacheDisposer {

    private PoLinkDBManager mPoLinkDBManager;
    Context mContext;

    public PoGarbageCacheDisposer(Context context, PoLinkDBManager dbManager) {
        mContext = context;
        mPoLinkDBManager = dbManager;
    }

    public void disposeGarbage() {
        String poLinkPath = FmFileDefine.POLINK_TEMP_PATH;
        File poLinkCacheFolder = new File(poLinkPath);
        if (poLinkCacheFolder.exists()) {
            File[] folderArray = poLinkCacheFolder.listFiles();
            for (File idFolder : folderArray) {
                long fileId = getFileIdByFolderName(idFolder);

                // Non-numeric names and plain files come back as 0 and are skipped, as are
                // negative ids and folders with nothing cached. Only positive ids with content
                // reach the database check.
                if (fileId == 0 || fileId < 0 || !hasCacheFile(idFolder)) {
                    continue;
                }

                if (!isValidateCacheFile(Long.toString(fileId))) {
                    deleteFolder(idFolder);
                }

            }
        }
    }

    private long getFileIdByFolderName(File idFolder) {
        // Plain files and names that do not parse as a long, such as "tmp", return 0. A name such
        // as "-5" parses and is returned as -5.
        if (idFolder.isDirectory()) {
            try {
                return Long.parseLong(idFolder.getName());
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Looks one level down. A direct file counts as content, and a subfolder counts only if it has
     * at least one entry, so "123/4/" empty gives false while "123/4/a.docx" gives true.
     */
    private boolean hasCacheFile(File idFolder) {
        if (idFolder.isDirectory()) {
            File[] revisionFolderArray = idFolder.listFiles();
            for (File revisionFolder : revisionFolderArray) {
                if (!revisionFolder.isDirectory()) {
                    return true;
                } else {
                    if (revisionFolder.listFiles().length > 0) {
                        return true;
                    }
                }
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * A folder is valid only while the database still returns a file item for its id. A null
     * lookup means the cache is orphaned.
     */
    private boolean isValidateCacheFile(String fileId) {
        FmFileItem poDriveFile = mPoLinkDBManager.getPoDriveFile(fileId);
        if (poDriveFile == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Deletes depth-first, children before the folder itself, because File.delete fails on a
     * non-empty directory.
     */
    private void deleteFolder(File targetFolder) {
        if(targetFolder.exists()){
            File[] childFiles = targetFolder.listFiles();
            for(File child : childFiles){
                if(child.isDirectory()){
                    deleteFolder(child);
                }else{
                    child.delete();
                }
            }
            targetFolder.delete();
        }
    }
}
