/*
 * Extends the recent-file list so that it also shows local shortcut entries kept in an external
 * recent database. Select, delete, rename, copy, move and access-time updates for those shortcut
 * items go to a local file API, and every other item goes to the superclass. Shortcut copies run
 * one file at a time: copy() records the batch in FmFileOperatorStatus, nextCopy starts a single
 * copy, and onResult takes the next item from the shared iterator until none are left. The local
 * API reports back through the ILocalEventListener callbacks, which this class turns into
 * operation events and list refreshes.
 */
package com.privenex.filemanager.operator;

import android.content.Context;
import android.os.Message;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.driveapi.localstorage.LocalFileOperationAPI;
import com.privenex.filemanager.driveapi.recent.database.PoExternalRecentManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.office.uxcontrol.uiunit.UiEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FmLocalRecentFileOperator extends FmRecentFileOperator implements LocalFileOperationAPI.ILocalEventListener{

    /**
     * Length limits on the new name passed to rename: 80 characters for files and 85 for folders,
     * before any extension is appended.
     */
    static final int MAXFILENAME = 80;
    static final int MAXFOLDERNAME = MAXFILENAME + 5;

    /**
     * Caps how many shortcut entries from the database are appended in makeRecentFileList; it is
     * public and static, so changing it affects every instance.
     */
    public static int MAX_LOCAL_SHORTCUT_RECENT_FILE_COUNT = 100;
    private PoExternalRecentManager mPoExternalRecentDBManager;
    private LocalFileOperationAPI mLocalFileOperationAPI;
    private ArrayList<FmFileItem> moveFileList;
    public FmLocalRecentFileOperator(Context a_oContext) {
        super(a_oContext);
        // Passes itself as the listener, so results from the local API arrive through onResult,
        // onUpdate and onCopyProgress below.
        mLocalFileOperationAPI = new LocalFileOperationAPI(a_oContext, this);
        mPoExternalRecentDBManager = PoExternalRecentManager.getInstance(m_oContext);
    }

    @Override
    public int makeRecentFileList() {

        // Shortcut entries are appended only when the superclass returns 0. The list is sorted in
        // either case, and 0 is returned even when the superclass failed.
        int result = super.makeRecentFileList();
        if (result == 0) {
            ArrayList<FmFileItem> tempExternalRecentList = mPoExternalRecentDBManager.getRecentDataDataList();

            if (tempExternalRecentList.size() > 0) {
                // With a cap of 100 and 250 stored entries, indexes 0 through 99 are added and the
                // rest are dropped.
                for (int i = 0; i < tempExternalRecentList.size() &&  i != MAX_LOCAL_SHORTCUT_RECENT_FILE_COUNT; i++) {
                    FmFileItem fileItem = tempExternalRecentList.get(i);
                    mFileListData.m_oFileAdapter.addList(fileItem);
                }
            }

        }

        // Sorts the superclass items and the shortcut items together, newest access first.
        Collections.sort(mFileListData.m_oFileAdapter.getFileList(), new lastAccessTimeCompare());
        return 0;
    }

    @Override
    public int onSelect(FmFileItem a_oFileItem) {
        int nRet;

        // Only shortcut items take this branch; all others go to the superclass.
        if (isLocalShortCutFile(a_oFileItem)) {
            String strDestPath = a_oFileItem.getAbsolutePath();

            // A web-storage shortcut whose account no longer exists returns 10, the same code used
            // for a missing local file.
            if (a_oFileItem.mStorageType == FmStorageType.WEBSTORAGE) {
                if (!FmWebStorageAccount.isExist(m_oContext, a_oFileItem.serviceType, a_oFileItem.m_strAccountId)) {
                    return 10;
                }

                // A root path stays "/"; any other path is set to the parent directory of the
                // item's absolute path. onSelectWebFile later reads this value back as the
                // executor's current path.
                if (a_oFileItem.m_strPath.equals("/")) {
                    mFileListData.setCurrentPath("/");
                }else {
                    mFileListData.setCurrentPath(FmFileUtil.getFilePath(strDestPath));
                }

                nRet = onSelectWebFile(a_oFileItem, strDestPath);
            } else {
                if (!isLocalFileExist(a_oFileItem)) {
                    return 10;
                }

                // PO-format shortcuts return early, so the access-time update below does not run
                // for them here.
                if(a_oFileItem.isPOFormatFileType()) {
                    return executePoFormatShortCutFile(a_oFileItem, a_oFileItem.getAbsolutePath());
                }

                nRet = onSelectLocalFile(a_oFileItem, strDestPath);
            }
            // The access time is recorded only when the executor returned 0, and
            // ignoreUpdatingViewCount is cleared first.
            if (nRet == 0) {
                a_oFileItem.ignoreUpdatingViewCount = false;
                setLastAccessTime(a_oFileItem);
            }
        }
        else
            nRet = super.onSelect(a_oFileItem);

        return nRet;
    }

    @Override
    public int deleteFile ( List <FmFileItem> a_oDeleteList ) {

        // Each item goes through the single-item overload, so a mixed list is split between the
        // superclass and the local path. Per-item results are ignored, the list is refreshed once,
        // and 3 is always returned.
        for ( FmFileItem oFileItem : a_oDeleteList) {
            deleteFile(oFileItem);
        }
        updateFileList();

        return 3;
    }

    @Override
    public int deleteFile (FmFileItem fileItem )
    {
        int nRet;
        if (!isLocalShortCutFile(fileItem)) {
            nRet = super.deleteFile(fileItem);
        }else {
            // The local API takes a list, so the single item is wrapped in one. The returned code
            // comes from removing the database record, not from deleting the file.
            ArrayList<FmFileItem> deleteList = new ArrayList<FmFileItem>();
            deleteList.add(fileItem);
            mLocalFileOperationAPI.delete(deleteList);
            nRet = mPoExternalRecentDBManager.deleteFile(fileItem);
        }
        return nRet;
    }

    @Override
    public int rename(FmFileItem oldItem, String a_strNewName) {

        int nRet;
        if (!isLocalShortCutFile(oldItem)) {
            nRet = super.rename(oldItem, a_strNewName);
        }else {
            String strCurPath = oldItem.getPath(); // getPath (현재 폴더 위치)
            // Return codes on this path: 10 if the file is missing, -18 if the name is too long, 9
            // if the target exists, 0 on success, and 1 if the rename fails.
            if (!isLocalFileExist(oldItem)) {
                return 10;
            }

            // A 82-character name passes for a folder but returns -18 for a file.
            if (oldItem.isFolder()) {
                if (a_strNewName.length() > MAXFOLDERNAME)
                    return -18;
            } else {
                if (a_strNewName.length() > MAXFILENAME)
                    return -18;
            }

            // The new path is built in the item's own folder. A file with extension docx renamed
            // to "q3" becomes that folder + "/q3.docx".
            String strNewFilePath = null;
            if (oldItem.m_bIsFolder)
                // 이름 변경이 Folder인 경우엔 뒤에 확장자를 붙이지 않는다.
                strNewFilePath = strCurPath + "/" + a_strNewName;
            else
            {
                // 1. 이름 변경시 뒤에 붙여주는 확장자 처리
                if (null != oldItem.getFileExtName()) {
                    // 1.1 확장자가 있으면 확자장를 붙이고,
                    strNewFilePath = strCurPath + "/" + a_strNewName + "." + oldItem.getFileExtName();
                } else {
                    // 1.2 확장자가 없으면 확장자를 붙이지 않는다.
                    strNewFilePath = strCurPath + "/" + a_strNewName;
                }
            }

            // The rename stops here if the target already exists, so nothing is overwritten.
            if (FmFileUtil.isExist(strNewFilePath)) {
                return 9;
            }

            if (mLocalFileOperationAPI.rename(oldItem.getAbsolutePath(), strNewFilePath)) {
                updateFileList();
                nRet = 0;
            } else {
                nRet = 1;
            }
        }
        return nRet;
    }

    @Override
    public int copy(ArrayList<FmFileItem> copyFileList, String destCopyPath){
        int nRet;
        ArrayList<FmFileItem> cloudCopyList = new ArrayList<FmFileItem>();

        // If any shortcut file is missing, the whole copy stops with 10 before anything is copied.
        for (FmFileItem file : copyFileList) {
            if (!isLocalShortCutFile(file)) {
                cloudCopyList.add(file);
            }else {
                if (!isLocalFileExist(file)) {
                    return 10;
                }
            }
        }

        // If the batch has at least one non-shortcut item, only those items go to the superclass.
        // The local path runs only when every item in the batch is a shortcut.
        if (cloudCopyList.size() > 0) {
            nRet = super.copy(cloudCopyList, destCopyPath);
        }else {
            ArrayList<FmFileItem> srcFileList = new ArrayList<FmFileItem>(copyFileList);
            // Registers the batch and the target path in FmFileOperatorStatus so that onResult can
            // start the next item. Only the first copy starts here, and 32 is returned whether or
            // not one was started.
            FmFileOperatorStatus.setAsyncOperation(this, null, UiEnum.EUnitCommand.eUC_FileCopy, null, srcFileList);
            FmFileOperatorStatus.setTargetPathName(destCopyPath);
            Iterator<FmFileItem> oListIterator = FmFileOperatorStatus.CreateListIterator();
            if (oListIterator != null && oListIterator.hasNext()) {
                nRet = nextCopy(oListIterator.next(), destCopyPath);
            }else {
                nRet = 32;
            }
        }

        return nRet;
    }

    @Override
    public int move(ArrayList<FmFileItem> moveList, String parentPath){
        int nRet;
        ArrayList<FmFileItem> cloudMoveList = new ArrayList<FmFileItem>();

        for (FmFileItem file : moveList) {
            if (!isLocalShortCutFile(file)) {
                cloudMoveList.add(file);
            }else {
                if (!isLocalFileExist(file)) {
                    return 10;
                }
            }
        }

        if (cloudMoveList.size() > 0) {
            nRet = super.move(cloudMoveList, parentPath);
        }else {
            // The move runs asynchronously through the local API, and its outcome comes back
            // through onResult. 33 is returned right away, and the destination gets a trailing
            // path delimiter first.
            moveFileList = new ArrayList<FmFileItem>(moveList);
            String destPath = FmFileUtil.addPathDelemeter(parentPath);
            mLocalFileOperationAPI.move(moveFileList, destPath);
            nRet = 33;
        }
        return nRet;
    }

    @Override
    public void setLastAccessTime(FmFileItem fileItem) {
        if (isLocalShortCutFile(fileItem)) {
            // Shortcut items take their time from the system clock and store it in the external
            // database; other items use the superclass.
            fileItem.lastAccessTime = System.currentTimeMillis();
            mPoExternalRecentDBManager.insertRecentDatas(fileItem);
            fileItem.lastAccessTime = Math.abs(fileItem.lastAccessTime);
        }else {
            super.setLastAccessTime(fileItem);
        }
    }

    @Override
    public int setFavoriteUpdateTime(FmFileItem fileItem) {
        // Shortcut items return 8 and change nothing.
        if (isLocalShortCutFile(fileItem)) return 8;
        else return super.setFavoriteUpdateTime(fileItem);
    }

    /**
     *  로컬 파일용 FmFileExecutor 생성하여 실행
     */
    private int onSelectLocalFile(FmFileItem a_oFileItem, String strDestPath){
        // The item's parent path is used as both the current path and the drive path.
        return new FmFileExecutor.Builder(m_oContext, strDestPath, a_oFileItem.m_nExtType)
                .setisRestoreFile(a_oFileItem.m_isAutoRestoreFile)
                .setRestoreFileId(a_oFileItem.m_strRestoreFileId)
                .setRestoreOriginalFilePath(a_oFileItem.m_strRestoreOriginalFilePath)
                .setRestoreNewFile(a_oFileItem.m_isRestoreNewFile)
                .setCurrentPath(a_oFileItem.getPath()) // local file 의 실제 path를 전달

                .setPoDrivePath(a_oFileItem.getPath()) // 로컬 단축키의 경우 VFS Path 를 사용하지 않기 때문에 이렇게 path 설정
                .setOpenCategoryType(FmStorageType.LOCAL)
                .create()
                .excute();
    }

    /**
     *  웹 스토리지 파일용 FmFileExecutor 생성하여 실행
     */
    private int onSelectWebFile(FmFileItem a_oFileItem, String strDestPath){
        // Opens a cloud temp path made from the service type and the absolute path, with the
        // extension type taken from the file name. It reads the current path that onSelect set
        // just before, so it has to run after setCurrentPath.
        return 	new FmFileExecutor.Builder(m_oContext,
                PoLinkFileUtil.makeCloudTempPath(a_oFileItem.serviceType, a_oFileItem.getAbsolutePath())
                , FmFileUtil.getExtType(FmFileUtil.getFileName(strDestPath)))
                .setPoDrivePath(FmFileUtil.getPathWithSlash(strDestPath))
                .setcurrentServiceId(a_oFileItem.m_strAccountId)
                .setCurrentServiceType(a_oFileItem.serviceType)
                .setCurrentPath(mFileListData.getCurrentPath())
                .setOpenCategoryType(FmStorageType.WEBSTORAGE)
                .create()
                .excute();
    }

    private boolean isLocalShortCutFile(FmFileItem fileItem){
        return fileItem.mStorageType.isLocalShortCutType();
    }

    /**
     * Sets the item used by progress events, copies that one item, and returns 32 to show a copy
     * is in progress.
     */
    private int nextCopy(FmFileItem copyFile, String destCopyPath){
        FmFileOperatorStatus.setAsyncOperationFileItem(copyFile); // update event(progress) 전달할때한테 사용될 copy 대상 FileItem
        ArrayList<FmFileItem> srcFileList = new ArrayList<FmFileItem>();
        srcFileList.add(copyFile);
        mLocalFileOperationAPI.copy(srcFileList, destCopyPath);
        return 32;
    }

    /**
     * Returns false for a non-shortcut item without touching the file system.
     */
    private boolean isLocalFileExist(FmFileItem fileItem){
        boolean bExist = false;
        if(!fileItem.mStorageType.isLocalShortCutType()){
            return bExist;
        }
        File file = new File(fileItem.getAbsolutePath());
        bExist = file.exists();
        return bExist;
    }

    @Override
    public void onUpdate() {
        updateFileList();
    }

    /**
     * Operation 1 is a single-file copy, where a result of -45 counts as one finished file. Any
     * other result ends the whole batch with an error event and clears the shared status.
     */
    @Override
    public void onResult(int a_nOperation, int a_nResult, String a_strFileName ) {
        switch(a_nOperation)
        {
            case 1:
                if (a_nResult != -45) {
                    sendOperationEvent(2097191, 0, a_strFileName);
                    FmFileOperatorStatus.clearAsyncOperation();
                    FmFileOperatorStatus.DestroyListIterator();
                } else {
                    Iterator<FmFileItem> oListIterator = FmFileOperatorStatus.getListIterator();
                    FmFileOperatorStatus.increaseSuccessCount();
                    if (oListIterator != null && oListIterator.hasNext()) {
                        // More items are left, so a step event is sent and the next single copy
                        // starts at the stored target path.
                        sendOperationEvent(2097187, 0, null);
                        nextCopy(oListIterator.next(), FmFileOperatorStatus.getTargetPathName());
                    } else {
                        // Last item done: the status is cleared before the completion event is
                        // sent.
                        FmFileOperatorStatus.clearAsyncOperation();
                        FmFileOperatorStatus.DestroyListIterator();
                        sendOperationEvent(2097189, 0, a_strFileName);
                    }
                    updateFileList();
                }
                break;
            case 2:
                // On 0, a success event is sent and the list is refreshed; otherwise only a
                // failure event is sent.
                if (a_nResult == 0) {
                    sendOperationEvent(2097188, 0, a_strFileName);
                    updateFileList();
                } else {
                    sendOperationEvent(2097190, 0, a_strFileName);
                }
                break;
            case 3:
                // On 0, event 5634 is sent and the list is refreshed; otherwise a failure event
                // carries the file name.
                if( a_nResult == 0 )
                {
                    sendOperationEvent(5634, 0, null);
                    updateFileList();
                } else {
                    sendOperationEvent(2097192, 0, a_strFileName);
                }
                break;
            case 25:
                // The list is refreshed whatever the result.
                Message renameResultMsg = Message.obtain();
                renameResultMsg.what = 0;
                updateFileList();
                break;
            case 29:
                // The property listener is called only on result 0, and only if one is set.
                if( a_nResult == 0 ){
                    if (m_oPropertyListener != null) m_oPropertyListener.onComplete();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCopyProgress( String a_strPath, long progress ) {
        // Forwards progress as an event, with the long value cast to int.
        sendOperationEvent(2097186, (int)progress, a_strPath);
    }

    /*
     * 최근 접근 시간 내림차순 정렬용
     */
    private class lastAccessTimeCompare implements Comparator<FmFileItem> {
        @Override
        public int compare(FmFileItem e, FmFileItem f) {
            // Times are turned into whole seconds before the subtraction, so items in the same
            // second compare equal. With e=5000 and f=9000 the result is 9-5=4, which puts f
            // first, newest first.
            return (((int)(f.lastAccessTime/1000))-((int)(e.lastAccessTime/1000)));
        }
    }
}
