/*
 * Turns a local file operation into a PoDriveSyncEvent for the drive sync engine, filling ids,
 * path, size, revisions and timestamps per event type. Some branches also rewrite fields of the
 * selected item, its parent id, drive path, local path or hide flag, so callers see that item
 * changed after generate returns. generateFileIdList hands out temporary file ids, drawn from the
 * sync manager, to items not yet known to the server.
 */
package com.privenex.filemanager.driveapi.sync.manager;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileCacheUtil;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;

import java.util.List;

public class PoLinkDriveEventGenerator {

    Context mContext;
    PoLinkSyncManager mPoLinkSyncManager;

    public PoLinkDriveEventGenerator(Context context, PoLinkSyncManager syncManager) {
        this.mContext = context;
        this.mPoLinkSyncManager = syncManager;
    }

    /**
     * selectedFileItem is the item acted on. destFileItem is the destination folder for copy,
     * move, update and both add cases, and the renamed item for RENAME, but DELETE ignores it. An
     * event type without a case yields null.
     */
    public PoDriveSyncEvent generate(PoHttpEnum.FileEventType eventType, FmFileItem selectedFileItem, FmFileItem destFileItem) {
        PoDriveSyncEvent oDriveSyncEvent = null;
        switch (eventType) {
            case FILECOPY:
                oDriveSyncEvent = new PoDriveSyncEvent();
                oDriveSyncEvent.eventType = PoHttpEnum.FileEventType.FILECOPY;
                oDriveSyncEvent.fileType = PoHttpEnum.FileType.FILE;
                oDriveSyncEvent.fileId = selectedFileItem.m_strFileId;
                oDriveSyncEvent.parentId = destFileItem.m_strFileId;
                oDriveSyncEvent.path = FmFileUtil.addPathDelemeter(destFileItem.getAbsolutePath());
                oDriveSyncEvent.size = selectedFileItem.m_nSize;
                oDriveSyncEvent.name = selectedFileItem.getFullFileName();
                oDriveSyncEvent.eventId = "0";
                oDriveSyncEvent.revision = selectedFileItem.lastRevision;
                // A copy gets a fresh placeholder id from the sync manager for the new copy, while
                // fileId still names the source file.
                oDriveSyncEvent.unSyncFileId = mPoLinkSyncManager.generateUnSychronzieFileId();
                oDriveSyncEvent.fileRevision = selectedFileItem.lastFileRevision;
                break;

            case FILEMOVE:
            case DIRMOVE:
                oDriveSyncEvent = new PoDriveSyncEvent();
                // FILEMOVE and DIRMOVE share this branch, and the real type comes from
                // m_bIsFolder, so a folder passed as FILEMOVE still produces DIRMOVE with file
                // type DIR.
                oDriveSyncEvent.eventType = (selectedFileItem.m_bIsFolder) ? PoHttpEnum.FileEventType.DIRMOVE : PoHttpEnum.FileEventType.FILEMOVE;
                oDriveSyncEvent.fileType = (selectedFileItem.m_bIsFolder) ? PoHttpEnum.FileType.DIR : PoHttpEnum.FileType.FILE;
                oDriveSyncEvent.fileId = selectedFileItem.m_strFileId;
                oDriveSyncEvent.parentId = destFileItem.m_strFileId;
                oDriveSyncEvent.path = FmFileUtil.addPathDelemeter(destFileItem.getAbsolutePath());
                oDriveSyncEvent.revision = selectedFileItem.lastRevision;
                oDriveSyncEvent.size = selectedFileItem.m_nSize;
                oDriveSyncEvent.name = selectedFileItem.m_strName;
                oDriveSyncEvent.eventId = "0";
                oDriveSyncEvent.fileRevision = selectedFileItem.lastFileRevision;
                break;

            case RENAME:
                oDriveSyncEvent = new PoDriveSyncEvent();
                oDriveSyncEvent.eventId = "1";
                oDriveSyncEvent.eventType = PoHttpEnum.FileEventType.RENAME;
                oDriveSyncEvent.fileType = (selectedFileItem.m_bIsFolder) ? PoHttpEnum.FileType.DIR : PoHttpEnum.FileType.FILE;
                oDriveSyncEvent.parentId = selectedFileItem.m_strParentFileId;
                oDriveSyncEvent.fileId = selectedFileItem.m_strFileId;
                oDriveSyncEvent.path = FmFileUtil.addPathDelemeter(selectedFileItem.getPath()); //기존의 경로를 넣는다.
                // parentId and path stay those of the current location, and only the name is taken
                // from destFileItem.
                oDriveSyncEvent.name = destFileItem.getFullFileName();
                oDriveSyncEvent.fileRevision = selectedFileItem.lastFileRevision;
                break;

            case DELETE:
                oDriveSyncEvent = new PoDriveSyncEvent();
                oDriveSyncEvent.eventId = "0";
                // A delete is sent as an UPDATE with hide set to SET, not as a removal. The local
                // item is marked hidden and its path gets a trailing delimiter, and no path is put
                // on the event.
                oDriveSyncEvent.eventType = PoHttpEnum.FileEventType.UPDATE;
                oDriveSyncEvent.fileType = (selectedFileItem.m_bIsFolder) ? PoHttpEnum.FileType.DIR : PoHttpEnum.FileType.FILE;
                oDriveSyncEvent.fileId = selectedFileItem.m_strFileId;
                oDriveSyncEvent.parentId = selectedFileItem.m_strParentFileId;
                oDriveSyncEvent.size = selectedFileItem.m_nSize;
                oDriveSyncEvent.revision = selectedFileItem.lastRevision;
                oDriveSyncEvent.name = selectedFileItem.getFullFileName();
                oDriveSyncEvent.hide = PoHttpEnum.Hide.SET;
                oDriveSyncEvent.fileRevision = selectedFileItem.lastFileRevision;
                selectedFileItem.hide = true;
                selectedFileItem.m_strPath = FmFileUtil.addPathDelemeter(selectedFileItem.m_strPath);
                break;

            case UPDATE:
                oDriveSyncEvent = new PoDriveSyncEvent();
                oDriveSyncEvent.eventType = PoHttpEnum.FileEventType.UPDATE;
                oDriveSyncEvent.fileType = PoHttpEnum.FileType.FILE;
                oDriveSyncEvent.modified = "true";
                oDriveSyncEvent.parentId = destFileItem.m_strFileId;
                oDriveSyncEvent.path = FmFileUtil.addPathDelemeter(destFileItem.getAbsolutePath());

                oDriveSyncEvent.size = selectedFileItem.m_nSize;
                oDriveSyncEvent.name = selectedFileItem.getFullFileName();

                // The item time is in milliseconds and the event takes whole seconds in an int, so
                // 5,999 ms becomes 5.
                oDriveSyncEvent.lastModified = (int) (selectedFileItem.m_nUpdateTime / 1000L);
                oDriveSyncEvent.share = PoHttpEnum.Share.NONE;
                oDriveSyncEvent.hide = PoHttpEnum.Hide.NONE;
                oDriveSyncEvent.revision = selectedFileItem.lastRevision;
                oDriveSyncEvent.fileId = selectedFileItem.m_strFileId;
                // The size change is measured against the size stored in the database, so a file
                // stored at 1,200 bytes and now 800 gives updateSize -400. A negative value is
                // what isFileUpdateToSmallerSizeEvent tests for.
                FmFileItem oPoDriveFile = PoLinkDBManager.getInstance(mContext).getPoDriveFile(selectedFileItem.m_strFileId);
                long oldSize = oPoDriveFile.m_nSize;
                oDriveSyncEvent.updateSize = selectedFileItem.m_nSize - oldSize;

                //need push info...
                oDriveSyncEvent.needUpdatePush = selectedFileItem.needUpdatePush;

                // The item is re-pointed at the destination folder and the event's drive path,
                // keeping it consistent with the event.
                selectedFileItem.m_strParentFileId = destFileItem.m_strFileId;
                selectedFileItem.m_strPoDrivePath = oDriveSyncEvent.path;
                oDriveSyncEvent.fileRevision = selectedFileItem.lastFileRevision;
                oDriveSyncEvent.lastAccessTime = (int) (selectedFileItem.lastAccessTime / 1000L);
                oDriveSyncEvent.partial = false;

                // Files under the auto-restore path are copied into the link cache on a background
                // task, and the item's local path is switched to the cache location, so later
                // reads use the cached copy.
                if (selectedFileItem.getAbsolutePath().contains(FmFileDefine.AUTO_RESTORE_PATH)) {
                    PoLinkFileUtil.storePoLinkFileCacheByAsyncTask(selectedFileItem.m_strFileId, selectedFileItem.lastFileRevision, selectedFileItem.getAbsolutePath(), selectedFileItem.getFullFileName());
                    selectedFileItem.m_strPath = FmFileUtil.getPathWithSlash(PoLinkFileCacheUtil.getCacheFilePath(selectedFileItem));
                }
                break;

            case FILEADD:
                oDriveSyncEvent = new PoDriveSyncEvent();
                oDriveSyncEvent.eventType = PoHttpEnum.FileEventType.FILEADD;
                oDriveSyncEvent.fileType = PoHttpEnum.FileType.FILE;
                oDriveSyncEvent.parentId = destFileItem.m_strFileId;
                oDriveSyncEvent.path = FmFileUtil.addPathDelemeter(destFileItem.getAbsolutePath());
                oDriveSyncEvent.size = selectedFileItem.m_nSize;
                oDriveSyncEvent.name = selectedFileItem.getFullFileName();

                oDriveSyncEvent.lastModified = (int) (selectedFileItem.m_nUpdateTime / 1000L);
                oDriveSyncEvent.share = PoHttpEnum.Share.NONE;
                oDriveSyncEvent.hide = PoHttpEnum.Hide.NONE;
                // A missing inflow route is sent as an empty string, not as null.
                oDriveSyncEvent.inflowRoute = (selectedFileItem.inflowRoute == null) ? "" : selectedFileItem.inflowRoute.toString();
                oDriveSyncEvent.fileId = selectedFileItem.m_strFileId;

                selectedFileItem.m_strParentFileId = destFileItem.m_strFileId;
                oDriveSyncEvent.lastAccessTime = (int) (selectedFileItem.lastAccessTime / 1000L);
                oDriveSyncEvent.partial = false;
                break;

            case DIRADD:
                oDriveSyncEvent = new PoDriveSyncEvent();
                oDriveSyncEvent.eventId = "1";
                oDriveSyncEvent.eventType = PoHttpEnum.FileEventType.DIRADD;
                oDriveSyncEvent.fileType = PoHttpEnum.FileType.DIR;
                oDriveSyncEvent.parentId = destFileItem.m_strFileId;
                oDriveSyncEvent.path = FmFileUtil.addPathDelemeter(destFileItem.getAbsolutePath());
                // The timestamp of a new folder comes from the parent destFileItem, not from the
                // folder being added.
                oDriveSyncEvent.lastModified = (int)(destFileItem.m_nUpdateTime / 1000L);
                oDriveSyncEvent.name = selectedFileItem.m_strName;
                oDriveSyncEvent.unSyncFileId = mPoLinkSyncManager.generateUnSychronzieFileId();
                // A new folder has no server id yet, so its file id is the freshly generated
                // placeholder.
                oDriveSyncEvent.fileId = oDriveSyncEvent.unSyncFileId;
                break;

        }
        return oDriveSyncEvent;
    }

    /**
     * Items that already have an id and are not in the engine's temporary save path keep it. Every
     * other item gets a new id: the first from the sync manager, and each later one the previous
     * value minus one. If the manager returns "-10", three such items get -10, -11 and -12. The
     * list is changed in place and returned.
     */
    public List<FmFileItem> generateFileIdList(List<FmFileItem> fromList) {
        long tempFileId = 0;
        for (FmFileItem item : fromList) {
            //저장된 데이터는 파일 아이디가 있음
            if (!TextUtils.isEmpty(item.m_strFileId) && !item.getAbsolutePath().contains(FmFileDefine.POLINK_ENGINE_SAVE_TEMP_PATH)) {
                continue;
            }
            if (tempFileId == 0) {
                // A manager id that is not numeric makes Long.parseLong throw. If it is "0", the
                // next item asks the manager again instead of decrementing.
                tempFileId = Long.parseLong(mPoLinkSyncManager.generateUnSychronzieFileId());
            } else {
                tempFileId--;
            }
            item.m_strFileId = Long.toString(tempFileId);
        }
        return fromList;
    }
}
