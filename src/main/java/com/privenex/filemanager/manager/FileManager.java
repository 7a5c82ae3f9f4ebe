/*
 * Runs local file operations (paste as copy or move, delete, rename, search) and hands download
 * and upload jobs to WebStorageAPI threads, reporting progress through Message objects sent to a
 * FileAsyncControlHandler. A caller sets the item list with setItemList, then calls an operation
 * on the instance from getInstance. Most operations read m_oActionItemList without a null check,
 * so the list must be set first. Paste and delete first call preOperation to count items and total
 * bytes into the static progress fields. The copy, delete and search helpers then walk directories
 * recursively, poll m_bCancel and return -7 once it is set.
 */
package com.privenex.filemanager.manager;

import android.content.Context;
import android.os.Message;
import android.os.StatFs;
import android.os.StrictMode;

import com.privenex.common.util.Utils;
import com.privenex.filemanager.async.FileAsyncControlHandler;
import com.privenex.filemanager.file.FileBaseActivity;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.file.FileSelectedList;
import com.privenex.filemanager.media.MediaItem;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.objects.WebStorageFile;
import com.privenex.filemanager.webstorage.thread.DownloadThread;
import com.privenex.filemanager.webstorage.thread.UploadThread;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileManager
{
    /**
     * Double-checked singleton: volatile makes a fully built instance visible to other threads
     * once the reference is published.
     */
    private static volatile FileManager m_oFileManager = null;
    
    /**
     * Gives duplicate prefixes Copy_000_ through Copy_999_, matching the 1000 attempts in
     * getDuplicateName.
     */
    private static final String DUPLICATE_PREFIX = "Copy_%03d_";
    /**
     * Caps the free-space margin. Copies larger than this need only this value over their own
     * size.
     */
    private static final int HUGE_FILE_SIZE = 1024 * 1024 * 5;      // 5MB
    /**
     * Chunk size for each channel transfer or buffered read in copyFile.
     */
    private static final int CHANNEL_BUFFER_SIZE = 1024 * 64;       // 64K    
    
    /**
     * Items being pasted, deleted, renamed, downloaded or uploaded. paste and delete remove each
     * item from the front as it is handled.
     */
    private FileSelectedList m_oActionItemList;
    
    /**
     * Polled by every recursive helper. Once set, they return -7 at their next check.
     */
    public static boolean m_bCancel = false;     // 작업 중지
    /**
     * Filled by preOperation and getFileCount, and read by paste and copyFile to scale progress.
     */
    private static long m_nTotalSize = 0;        // 전체 크기 (Byte)
    /**
     * Bytes already copied by earlier files in the same paste, so each file's progress continues
     * from where the last one stopped.
     */
    private static long m_nProgressIndex = 0;    // 현재 진행 중인 명령의 progress
    /**
     * Divisor that keeps progress values inside Message int arguments.
     */
    private static int m_nProgressUnit = 1;      // 사용할 progress의 단위 (Byte, KB, MB)
    
    private FileManager()
    {
        m_oActionItemList = null;
    }

    /**
     * Every call also clears m_bCancel, so getting the instance cancels any pending stop request.
     */
    public static FileManager getInstance()
    {
        if(m_oFileManager == null)
        {
            synchronized(FileManager.class)
            {
                if(m_oFileManager == null)
                {
                    m_oFileManager = new FileManager();
                }
            }
        }
        // Runs even when the instance already exists, so a cancel set before this call is lost.
        m_bCancel = false;
        return m_oFileManager;
    }
    
    // Paste, Delete, Rename Item List
    public void setItemList(FileSelectedList oFileList)
    {
        // Nothing is copied here. Later changes by the caller to the same FileSelectedList are
        // seen by this class.
        m_oActionItemList = oFileList;
    }
    
    /**
     * Returns -5 if the start path is missing and -1 if no search type can be chosen. Otherwise it
     * returns 0, or -7 on cancel. Each match is reported as a progress-code 3 message under op
     * code 20.
     */
    public int search(FileAsyncControlHandler oHandler, FileListItem oCurItem)
    {
        int ret = 0;
        int nSearchType = -1;           // 0:이름, 1:워드, 2:엑셀, 3:PPT, 4:PDF
        String nameSearchKey = null;
        String searchPath = oCurItem.path;
        int nCurType = oCurItem.type;
        String nCurId = m_oActionItemList.getId();
        
        // search path
        if(!isExist(searchPath, nCurType, nCurId))
            return -5;
        File searchDir = new File(searchPath);
        
        // search type
        if(oCurItem.name != null && oCurItem.name.length() != 0)
        {
            nSearchType = 0;
            nameSearchKey = oCurItem.name;
        }            
        else if(oCurItem.ext != null && oCurItem.ext.compareTo("doc") == 0)
            nSearchType = 1;        
        else if(oCurItem.ext != null && oCurItem.ext.compareTo("xls") == 0)
            nSearchType = 2;        
        else if(oCurItem.ext != null && oCurItem.ext.compareTo("ppt") == 0)
            nSearchType = 3;
        else if(oCurItem.ext != null && oCurItem.ext.compareTo("pdf") == 0)
            nSearchType = 4;
        
        if(nSearchType == -1)
            return -1;        
        
        // search
        sendProgress(20, 1, 0, nameSearchKey, oHandler);
        // Type 1 walks the local file system. Any other type is searched through WebStorageAPI
        // with the same type and id.
        if (nCurType == 1)
            ret = searchDirectory(searchDir, nSearchType, nameSearchKey, oHandler);        // 로컬파일
        else
            ret = searchDirectory(searchPath, nSearchType, nameSearchKey, nCurType, nCurId, oHandler);	// 웹스토리지
        sendProgress(20, 5, 0, nameSearchKey, oHandler);
        if(ret == 0)
            sendProgress(20, 0, 0, nameSearchKey, oHandler);
        
        return ret;
    }
    
    
    /**
     * Paste(Paste) 함수
     */
    public int paste(FileAsyncControlHandler oHandler, FileListItem oCurItem, boolean bConfirmOverwrite, int nOperCode)
    {        
        File sourceFile;
        File targetFile;
        boolean bResult = false;
        FileListItem oActionItem;
        
        int ret = -1;
        
        sendProgress(nOperCode, 1, 0, "", oHandler);
        int mode = m_oActionItemList.getMode();
        
        // action item list가 비어있을 때
        if(isActionItemEmpty() == true)
        {
            sendProgress(nOperCode, 5, 0, "", oHandler);
            return -4;
        }
        // 붙여넣기 가능한 곳인지
        if((m_oActionItemList.getType() != 1)
            || (oCurItem.type != 1))
        {
            sendProgress(nOperCode, 5, 0, "", oHandler);
            return -6;
        }
        // 디렉토리가 아닌 경우
        if(oCurItem.isFolder == false)
        {
            sendProgress(nOperCode, 5, 0, "", oHandler);
            return -1;
        }
        
        // Destination folder. Each item is placed at this path plus "/" plus its own name.
        String targetPath = oCurItem.getAbsolutePath();
        
        // source path와 target path가 같은 경우
        if(m_oActionItemList.getPath().compareTo(targetPath) == 0)
        {
            // Pasting into the source folder is allowed only for mode 1. The copy helpers then
            // notice that source equals target and pick a Copy_NNN_ name. This branch also skips
            // the overwrite check below.
            if(mode != 1)
            {
                sendProgress(nOperCode, 5, 0, "", oHandler);
                return -2;
            }
        }
        else if(bConfirmOverwrite == false && isActionItemExist(targetPath) == true)
        {
            // 동일한 파일/폴더 존재
            sendProgress(nOperCode, 5, 0, "", oHandler);
            return -3;
        }
        
        // 취소 요청 확인
        if(m_bCancel)
            return -7;
        
        // 자기 자신 또는 하위 폴더에는 붙여넣기 하지 않음.
        if(isRecursivePath(targetPath) == true)
        {
            sendProgress(nOperCode, 5, 0, "", oHandler);
            return -11;
        }

        // 취소 요청 확인
        if(m_bCancel)
        {
            sendProgress(nOperCode, 5, 0, "", oHandler);
            return -7;
        }
        
        // Mode 1 counts hidden files normally. Any other mode uses flag 2, so a hidden file
        // anywhere inside a folder makes preOperation return -16.
        int nOps = 0;
        
        // 앞작업
        if(mode == 1)
            nOps = 0;
        else
            nOps = 2;
        
        // 파일 개수 및 전체 크기 계산 (숨김 파일 체크)
        int nResult = preOperation(nOps);
        // 읽기 관련 결과
        if(nResult < 0)
        {
            sendProgress(nOperCode, 5, 0, "", oHandler);
            return nResult;
        }
        
        // ProgressUnit 결정
        if (m_nTotalSize > 1024 * 1024 && m_nTotalSize <= 1024 * 1024 * 1024)
            m_nProgressUnit = 1024;
        else if (m_nTotalSize > 1024 * 1024 * 1024)
            m_nProgressUnit = 1024 * 1024;
        else
            m_nProgressUnit = 1;
        
        // Mode 2 is a move: files are renamed when possible, or copied and then their sources
        // deleted.
        boolean bDeleteSource = false;
        if(m_oActionItemList.getMode() == 2)
            bDeleteSource = true;
        
        // The loops below always take item 0, because each successfully handled item is removed
        // from the front.
        oActionItem = m_oActionItemList.get(0);
        
        // A single plain file is copied with bResetFileProgress true, so copyFile sends its own
        // start, unit and end messages instead of the batch ones below.
        if((m_oActionItemList.size() == 1) && (oActionItem.isFolder == false))
        {
            // 해당 파일 붙여넣기
        	sourceFile = new File(oActionItem.getAbsolutePath());
            targetFile = new File(targetPath + "/" + sourceFile.getName());
            
            // renameTo is tried only for a move. When it succeeds, no bytes are copied and only
            // the media records are updated.
            if(bDeleteSource)
                bResult = sourceFile.renameTo(targetFile);
            
            // bResult is still false for a plain copy or a failed rename, so the byte copy runs in
            // both cases.
            if(bResult == false)
            {
                ret = copyFile(sourceFile, targetFile, bDeleteSource, oHandler, true);
            }
            else
            {
                // renameTo 결과 일 경우
                postRename(targetFile, sourceFile.getAbsolutePath(), targetFile.getAbsolutePath());
                ret = 0;    
            }
            
            // The item stays in the list when the copy fails, so the list shows what was not
            // pasted.
            if(ret == 0)
                m_oActionItemList.remove(0);
            
            sendProgress(nOperCode, 5, 0, "", oHandler);
        }
        else
        {
            // The total is sent already divided by the unit. For 500 MB (524,288,000 bytes) the
            // unit is 1024, so the total sent is 512,000.
            sendProgress(nOperCode, 1, (int)(m_nTotalSize / m_nProgressUnit), "", oHandler);
            sendProgress(nOperCode, 2, m_nProgressUnit, "", oHandler);
            
            // Runs until get(0) returns null. The first failing item stops the batch with that
            // item and all later ones still listed.
            while(oActionItem != null)
            {
                if(m_bCancel)
                    return -7;
                
                sourceFile = new File(oActionItem.getAbsolutePath());
                targetFile = new File(targetPath + "/" + sourceFile.getName());
                
                if(bDeleteSource)
                    bResult = sourceFile.renameTo(targetFile);
                
                if(bResult == false)
                {
                    // file or directory 붙여넣기
                    if(oActionItem.isFolder)
                        ret = copyDirectory(sourceFile, targetFile, bDeleteSource, oHandler);
                    else
                        ret = copyFile(sourceFile, targetFile, bDeleteSource, oHandler, false);
                    
                    // Exits at once so the failed item is not removed and ret keeps the helper's
                    // error code.
                    if(ret != 0)
                        break;
                }
                else
                {
                    // renameTo 결과 일 경우
                    postRename(targetFile, sourceFile.getAbsolutePath(), targetFile.getAbsolutePath());
                    ret = 0;
                }
                
                if(ret == 0)
                    m_oActionItemList.remove(0);
                
                oActionItem = m_oActionItemList.get(0);
            }

            sendProgress(nOperCode, 5, 0, "", oHandler);
        }
        return ret;        
    }
    
    /**
     * Delete(Delte) 함수
     */
    public int delete(FileAsyncControlHandler oHandler)
    {
        // Returns the result of the last item handled, -4 for an empty list, -7 on cancel, or a
        // negative count error from preOperation.
        int ret = -1;
        
        sendProgress(2, 1, 0, "", oHandler);
        
        // action item list가 비어있을 때
        if(isActionItemEmpty() == true)
        {
            sendProgress(2, 5, 0, "", oHandler);
            return -4;
        }
        
        int total_work = 0;                
        // Local deletes count every file and folder, failing with -15 on a hidden entry. Web
        // deletes count one step per listed item.
        if (m_oActionItemList.getType() == 1)        	
            total_work = preOperation(1);
        else
            total_work = m_oActionItemList.size();
        
        if(total_work < 0)
        {
            // 읽기 관련 에러
            sendProgress(2, 5, 0, "", oHandler);
            return total_work;
        }
        // Sends the work total with progress code 1. Each later code-3 message carries -1 rather
        // than a position.
        sendProgress(2, 1, total_work, "", oHandler);
        
        File deleteFile;
        FileListItem oActionItem = m_oActionItemList.get(0);
        
        while(oActionItem != null)
        {
            // 백그라운드 작업에서 정지하기 처리
            if(m_bCancel)
                return -7;
            
            // The list type picks the local or web path for every item, not each item's own type.
            if(m_oActionItemList.getType() == 1)
            {
                deleteFile = new File(oActionItem.getAbsolutePath());
                
                if(oActionItem.isFolder)
                    ret = deleteDirectory(deleteFile, oHandler);
                else
                    ret = deleteFile(deleteFile, oHandler);
            }
            else
            {
                ret = deleteWebFile(oActionItem, m_oActionItemList.getId(), oHandler);
            }            
            // Unlike paste, each item is removed whether or not its delete succeeded, so the loop
            // always moves on.
            m_oActionItemList.remove(0);
            oActionItem = m_oActionItemList.get(0);
        }
        
        sendProgress(2, 5, 0, "", oHandler);
        
        return ret;
    }

    /**
     * Rename(이름변경) 함수
     */
    public int rename(Context context, String newName, boolean nType)
    {
        // Renames only the first listed item, inside its own folder. Returns -3 when the name is
        // taken, -1 when renameTo fails, and 0 on success.
        int ret = 0;
        File sourceFile;
        FileListItem sourceItem;
        
        // 이름변경 대상 없음
        if(isActionItemEmpty() == true)
            return -4;
        
        File targetFile;
        sourceItem = m_oActionItemList.get(0);
        sourceFile = new File(sourceItem.getAbsolutePath());
        
        String ext = "";
        // When nType is false, the item's extension is kept. For example, ext "txt" and newName
        // "memo" give "memo.txt".
        if(nType == false && sourceItem.ext != null && sourceItem.ext.length() != 0)
            ext = "." + sourceItem.ext;
        
        // When Utils.isLGVender is true and only letter case changes, for example "Memo" to
        // "memo", the file is first renamed to a millisecond-prefixed temporary name. The second
        // rename then goes from that temporary file.
        if(Utils.isLGVender(context)) // 대소문자만 바뀌는 경우 지원 (LG)
        {
            String beforeFileName = sourceFile.getName().toLowerCase();
            String afterFileName = newName.toLowerCase();
            
            if(beforeFileName.equals(afterFileName))
            {
                String tmpName = System.currentTimeMillis() + newName;
                File tmpFile = new File(sourceItem.getPath() + "/" + tmpName + ext);
                
                // temp 파일명을 가진 tmp 파일로 먼저 rename
                sourceFile.renameTo(tmpFile);
                // rename를 위해 tmp 파일로 sourceFile을 변경 (원본파일 rename 되어 있음)
                sourceFile = new File(tmpFile.getAbsolutePath());
            }
        }
        
        // 새로운 파일명
        targetFile = new File(sourceItem.getPath() + "/" + newName + ext);

        // LG 단말이 아니면 동일한 이름의 파일이 있을 때 실패 처리
        if (Utils.isLGVender(context) == false && targetFile.exists() == true) 
        {
            // On the isLGVender path there is no existence check, because after the temporary
            // rename the case-only target may still report as existing.
            ret = -3;
        }
        else
        {
            // 파일 이름변경
            if(sourceFile.renameTo(targetFile))
                postRename(targetFile, sourceItem.getAbsolutePath(), targetFile.getAbsolutePath());
            else
                ret = -1;
        }
        return ret;
    }
    
    /**
     * Checks free space at the local target, then starts a DownloadThread and returns 0 without
     * waiting for it. bConfirmOverwrite is not read.
     */
    public int download(FileAsyncControlHandler oHandler, FileListItem targetItem, boolean bConfirmOverwrite)
    {

        if(isActionItemEmpty() == true)
            return -4;
        
        int nlocalType = m_oActionItemList.getType();
        // Maps the list's storage type to a service number. 0 means no known service, so the call
        // returns -6.
        int ntargetType = FileBaseActivity.convertTypeToService(nlocalType);   
        if(ntargetType == 0)
            return -6;      // unknown service
        
        String nUserId = m_oActionItemList.getId();
        int count = m_oActionItemList.size();
        long nSize = 0;
        List<String> sourceList = new ArrayList<String>();
        FileListItem DownItem = null;
        // Sums the listed sizes for the space check. A null item aborts with -1 before any thread
        // starts.
        for(int idx = 0; idx < count; ++idx)
        {
            DownItem = m_oActionItemList.get(idx);
            if(DownItem == null)
                return -1;
            nSize += DownItem.size;
            sourceList.add(DownItem.getAbsolutePath());
        }
        
        // 파일 사이즈가 5MB 초과시 2.5MB, 이하이면 파일 크기의 절반만큼 여유 공간 추가
        long need_size;
        // Adds a margin: 4 MB needs 6 MB, while 10 MB needs 10 MB plus 2.5 MB, because the margin
        // is capped at HUGE_FILE_SIZE / 2.
        if(nSize > HUGE_FILE_SIZE)
            need_size = nSize + HUGE_FILE_SIZE / 2;
        else
            need_size = nSize + nSize / 2;
        
        try
        {
            StatFs sf = new StatFs(targetItem.path);
            int nBlockSize = sf.getBlockSize();
            int nAvailable = sf.getAvailableBlocks();
            
            // free space 때문에 다운로드 불가
            if(need_size / nBlockSize > nAvailable)
            {                
                // With too little space, -12 is returned only if the folder is writable. Otherwise
                // it returns -1.
                File target = new File(targetItem.path);
                if(target.canWrite() == true)
                    return -12;
                else
                    return -1;
            }
        }
        catch (IllegalArgumentException e)
        {
            // StatFs throws IllegalArgumentException for a path it cannot stat. That case is
            // reported as a space error.
            return -12;
        }
        
        WebStorageAPI oWsAPI = WebStorageAPI.getInstance();        
        // The handler is passed to the thread, which reports on its own. This method's result only
        // says whether the thread started.
        DownloadThread oDownThread = (DownloadThread)oWsAPI.createThreadByType("DOWNLOAD", ntargetType, nUserId, oHandler);
        oDownThread.setSourceList(sourceList);
        oDownThread.setTargetPath(targetItem.path);
        oDownThread.start();
        return 0;
    }
    
    /**
     * Maps target type 2 to service 1 and type 3 to service 2. Any other type returns -6.
     */
    public int upload(FileAsyncControlHandler oHandler, FileListItem targetItem, boolean bConfirmOverwrite)
    {
        int ntargetType;
        if(targetItem.type == 2)
            ntargetType = 1;
        else if(targetItem.type == 3)
            ntargetType = 2;
        else
            return -6;      // unknown service
        
        String nUserId = m_oActionItemList.getId();
        if(m_oActionItemList.size() == 0)
            return -6;
        
        int count = m_oActionItemList.size();
        long nSize = 0;
        List<String> sourceList = new ArrayList<String>();
        FileListItem oUpFile = null;
        // Free space is measured at the first listed item's local path, not at the remote target.
        String strTarget = m_oActionItemList.get(0).path;
        for(int idx = 0; idx < count; ++idx)
        {
            oUpFile = m_oActionItemList.get(idx);
            if(oUpFile == null)
                return -1;
            nSize += oUpFile.size;
            sourceList.add(oUpFile.getAbsolutePath());
        }

        // 파일 사이즈가 5MB 초과시 2.5MB, 이하이면 파일 크기의 절반만큼 여유 공간 추가
        long need_size;
        if(nSize > HUGE_FILE_SIZE)
            need_size = nSize + HUGE_FILE_SIZE / 2;
        else
            need_size = nSize + nSize / 2;
        
        try
        {
            // Integer division of need_size by nBlockSize: for 6 MB and 4096-byte blocks this is
            // 1536 blocks, compared with the available count.
            StatFs sf = new StatFs(strTarget);
            int nBlockSize = sf.getBlockSize();
            int nAvailable = sf.getAvailableBlocks();
            
            // free space 때문에 업로드 불가
            if(need_size / nBlockSize > nAvailable)
                return -12;
        }
        catch (IllegalArgumentException e)
        {
            return -12;
        }
        
        WebStorageAPI oWsAPI = WebStorageAPI.getInstance();        
        UploadThread oDownThread = (UploadThread)oWsAPI.createThreadByType("UPLOAD", ntargetType, nUserId, oHandler);
        oDownThread.setSourceList(sourceList);
        oDownThread.setTargetPath(targetItem.path);
        oDownThread.start();
        return 0;
    }
    
    // 선택한 폴더가 모두 비어 있으면 true를 반환
    public boolean isEmpty()
    {
        // Only folders are checked, so a list of plain files, an empty list, or an unhandled type
        // all give true.
        switch(m_oActionItemList.getType())
        {
            case 1:
            {
                for(int idx = 0; idx < m_oActionItemList.size(); ++idx)
                {
                    FileListItem oItem = m_oActionItemList.get(idx);
                    if(oItem.isFolder == true)
                    {
                        File itemFolder = new File(oItem.getAbsolutePath());
                        // list() returns null when the folder cannot be read. That case counts as
                        // empty.
                        String[] str_list = itemFolder.list();
                        if(str_list != null && str_list.length > 0)
                            return false;
                    }
                }
                break;
            }
            case 2:
            case 3:
            {
                String nUserId = m_oActionItemList.getId();
                WebStorageAPI oWsAPI = WebStorageAPI.getInstance();
                for(int idx = 0; idx < m_oActionItemList.size(); ++idx)
                {
                    FileListItem oItem = m_oActionItemList.get(idx);
                    if(oItem.isFolder == true)
                    {
                        // A first child from getFirst means the web folder has content.
                        WebStorageFile oFile = oWsAPI.getFirst(oItem.serviceType, nUserId, oItem.getAbsolutePath());
                        if(oFile != null)
                            return false;
                    }
                }
                break;
            }
        }
        return true;
    }
    
    /**
     * A plain java.io.File existence check on the local path.
     */
    public boolean isExist(String path)
    {
        File file = new File(path);        
        if (file.exists() == true)
            return true;
        else
            return false;
    }
    
    /**
     * Type 1 checks locally. Types 2 and 3 ask WebStorageAPI. Any other type returns false.
     */
    public boolean isExist(String path, int nType, String nId)
    {
        switch(nType)
        {
        case 1:
            return isExist(path);            
        case 2:
        case 3:
            int nService = FileBaseActivity.convertTypeToService(nType);
            WebStorageAPI oWsAPI = WebStorageAPI.getInstance();
            if(oWsAPI.isExist(nService, nId, path))
                return true;
        // A web path that does not exist falls through to here and then returns false.
        default:
            break;
        }        
        return false;
    }    
    
    /**
     * Recurses depth first. It returns only 0 or -7, and an unreadable or missing folder counts as
     * nothing found.
     */
    private int searchDirectory(File searchPath, int nSearchType, String nameSearchKey, FileAsyncControlHandler oHandler)
    {
        int ret = 0;
        
        // Cancel check
        if(m_bCancel)
            return -7;
        
        // 숨김파일 건너 뜀
        if(searchPath.isHidden())
            return 0;
        
        // 해당 path에 파일이 있는지 검사
        if(searchPath.exists() == false)
            return 0;
        
        String[] tmpItemList;
        File sourceFile;
        int ext = -1;
        String fileName;
        tmpItemList = searchPath.list();
        // list() returns null when the folder cannot be read. The search then ends quietly for
        // that branch.
        if(tmpItemList == null)
            return 0;
            
        for(String element : tmpItemList)
        {
            if(m_bCancel)
                return -7;
            
            // Only directories whose absolute path contains "/mnt" or "/Removable" are descended
            // into. Other directories fall to the last branch and are matched by name like files.
            sourceFile = new File(searchPath, element);

            // 폴더일 경우
            if( sourceFile.isDirectory() && 
                ((sourceFile.getAbsoluteFile().toString().contains("/mnt")) ||
                 (sourceFile.getAbsoluteFile().toString().contains("/Removable"))) )
            {                
                ret = searchDirectory(sourceFile, nSearchType, nameSearchKey, oHandler);
            }
            // 숨김파일 패스
            else if(sourceFile.isHidden())
            {
                continue;
            }
            else
            {
                fileName = sourceFile.getName();
                // 이름으로 검색
                if(nSearchType == 0)
                {
                    if(fileName.toLowerCase().contains(nameSearchKey.toLowerCase()) == true)
                        sendProgress(20, 3, 0, sourceFile.getAbsolutePath(), oHandler);                        
                }
                // 확장자로 검색
                else
                {
                    // lastIndexOf gives -1 with no dot and 0 for a leading dot, so "notes" and
                    // ".profile" are both skipped in extension searches.
                    ext = fileName.lastIndexOf('.');
                    // Extension matching ignores case and accepts both forms, so "Report.DOCX"
                    // matches a doc search.
                    if(ext <= 0)
                        continue;
                    
                    String fileExt = fileName.substring(ext + 1);
                    switch(nSearchType)
                    {
                        case 1: // doc
                            if(fileExt.compareToIgnoreCase("doc") == 0 || fileExt.compareToIgnoreCase("docx") == 0)
                                sendProgress(20, 3, 0, sourceFile.getAbsolutePath(), oHandler);
                            break;
                        case 2: // xls
                            if(fileExt.compareToIgnoreCase("xls") == 0 || fileExt.compareToIgnoreCase("xlsx") == 0)
                                sendProgress(20, 3, 0, sourceFile.getAbsolutePath(), oHandler);
                            break;
                        case 3: // ppt
                            if(fileExt.compareToIgnoreCase("ppt") == 0 || fileExt.compareToIgnoreCase("pptx") == 0)
                                sendProgress(20, 3, 0, sourceFile.getAbsolutePath(), oHandler);
                            break;
                        case 4: // pdf
                            if(fileExt.compareToIgnoreCase("pdf") == 0)
                                sendProgress(20, 3, 0, sourceFile.getAbsolutePath(), oHandler);
                            break;
                    }
                }
            }
            // 실패 or 취소 처리
            if(ret != 0)
                return ret;    
        }     
        return ret;    
    }
    
    /**
     * Walks a web folder through the getFirst and getNext cursor for searchPath. Matches are sent
     * as the WebStorageFile object rather than a path string.
     */
    private int searchDirectory(String searchPath, int nSearchType, String nameSearchKey, int nType, String nId, FileAsyncControlHandler oHandler)
    {
        int ret = 0;
        
        // Cancel check
        if(m_bCancel)
            return -7;
        
        // Service 0 means the type is unknown, so nothing is searched and the result is 0.
        int nService = FileBaseActivity.convertTypeToService(nType);
        if(nService == 0)
            return 0;
        
        WebStorageAPI oWsAPI = WebStorageAPI.getInstance();
        WebStorageFile oFileItem;
        oFileItem = oWsAPI.getFirst(nService, nId, searchPath);
        // The loop ends when getNext returns null. A non-zero result from a subfolder, which only
        // happens on cancel, stops it early.
        while(oFileItem != null)
        {
            if(oFileItem.isFolder == true)
            {
                // The child path is searchPath plus name plus optional "." and ext, with no
                // separator added here.
                String strNewPath = searchPath + oFileItem.name;
                if(oFileItem.ext != null && oFileItem.ext.length() != 0)
                    strNewPath += "." + oFileItem.ext; 
                ret = searchDirectory(strNewPath, nSearchType, nameSearchKey, nType, nId, oHandler);
            }
            else
            {
                if(m_bCancel)
                    return -7;
                
                String fileName = oFileItem.name;
                if(oFileItem.ext != null && oFileItem.ext.length() != 0)
                    fileName += "." + oFileItem.ext;
                
                if(nSearchType == 0)        // name
                {
                    if(fileName.toLowerCase().contains(nameSearchKey.toLowerCase()) == true)
                        sendProgress(20, 3, 0, oFileItem, oHandler);                        
                }
                else
                {
                    int ext = fileName.lastIndexOf('.');
                    if(ext <= 0)
                    {
                        // continue would skip the getNext at the bottom of the loop, so the cursor
                        // is advanced here to avoid revisiting the same item.
                        oFileItem = oWsAPI.getNext(nService, nId, searchPath);
                        continue;
                    }
                    
                    String fileExt = fileName.substring(ext + 1);
                    switch(nSearchType)
                    {
                        case 1: // doc
                            if(fileExt.compareToIgnoreCase("doc") == 0 || fileExt.compareToIgnoreCase("docx") == 0)
                                sendProgress(20, 3, 0, oFileItem, oHandler);
                            break;
                        case 2: // xls
                            if(fileExt.compareToIgnoreCase("xls") == 0 || fileExt.compareToIgnoreCase("xlsx") == 0)
                                sendProgress(20, 3, 0, oFileItem, oHandler);
                            break;
                        case 3: // ppt
                            if(fileExt.compareToIgnoreCase("ppt") == 0 || fileExt.compareToIgnoreCase("pptx") == 0)
                                sendProgress(20, 3, 0, oFileItem, oHandler);
                            break;
                        case 4: // pdf
                            if(fileExt.compareToIgnoreCase("pdf") == 0)
                                sendProgress(20, 3, 0, oFileItem, oHandler);
                            break;
                    }
                }
            }            
            if(ret != 0)
                return ret;
            
            oFileItem = oWsAPI.getNext(nService, nId, searchPath);
        }        
        return ret;
    }
    
    // Copy Function
    
    private int copyDirectory(File sourceFile, File targetFile, boolean bDelete, FileAsyncControlHandler oHandler)
    {
        // Copies the tree depth first and stops at the first failing child. On a move, hidden
        // folders give -15, while a copy skips them and returns 0.
        int ret = 0;
        
        // Cancel check
        if(m_bCancel)
            return -7;
    
        // 숨김파일 건너 뜀
        if(sourceFile.isHidden())
        {
            if(bDelete)
                return -15;
            else
                return ret;
        }
        
        // source path와 target path가 동일한 경우
        if(sourceFile.getAbsolutePath().compareTo(targetFile.getAbsolutePath()) == 0)
            targetFile = new File(getDuplicateName(sourceFile.getParent(), sourceFile.getName()));
        
        // 하위폴더, 경로 생성
        if(!targetFile.exists())
            targetFile.mkdirs();
        // Covers both a failed mkdirs and a path that exists as something other than a folder
        // being created.
        if(targetFile.exists() == false)
            return -1;
        
        String[] tmpItemList;
        File sourceSubFile;
        File targetSubFile;
        
        tmpItemList = sourceFile.list();
        // list() returns null when the source folder cannot be read. That case fails the whole
        // copy with -1.
        if(tmpItemList == null)
            return -1;
            
        for(String element : tmpItemList)
        {
            sourceSubFile = new File(sourceFile, element);
            targetSubFile = new File(targetFile, element);
            
            if(sourceSubFile.isDirectory())
                ret = copyDirectory(sourceSubFile, targetSubFile, bDelete, oHandler);
            else
                ret = copyFile(sourceSubFile, targetSubFile, bDelete, oHandler, false);
                    
            // 실패 or 취소 처리
            if(ret != 0)
                return ret;    
        }
        
        // source 폴더 삭제
        if(bDelete)
            sourceFile.delete();
        
        // The source folder is deleted only after every child succeeded, because any failure
        // returns earlier. The progress message carries the running byte position in units.
        sendProgress(0, 3, (int)(m_nProgressIndex / m_nProgressUnit), targetFile.getName(), oHandler);
        
        return ret;
    }
    
    /**
     * paste 함수
     * @param sourceFile
     * @param targetFile
     * @param bDelete
     * @param oHandler
     * @param bResetFileProgress
     * - 폴더 복사시에는 최상단 파일하나만 보여주고 나머지는 copy 동작만 하도록 수행
     * - 폴더 복사시가 아닐때는 시작(gauge), 파일이름(ime), 내부파일복사(gauge)를 수행 해야함
     */
    private int copyFile(File sourceFile, File targetFile, boolean bDelete, FileAsyncControlHandler oHandler, boolean bResetFileProgress)
    {
        // Copies one file in 64K chunks after a free-space check and updates the media records.
        // Cancel gives -7, and I/O failure gives -1 with the partial target deleted.
        int ret = 0;
        
        // Cancel check
        if(m_bCancel)
            return -7;
        
        int count = 0;
        long nReadPos = 0;
        long nPos = 0;
        
        boolean bResult = true;    // 복사 성공 여부
        FileInputStream fis = null;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        FileChannel fic = null;
        FileChannel foc = null;
        StrictMode.ThreadPolicy policy;
        
        // source path와 target path가 동일한 경우
        if(sourceFile.getAbsolutePath().compareTo(targetFile.getAbsolutePath()) == 0)
            targetFile = new File(getDuplicateName(sourceFile.getParent(), sourceFile.getName()));

        // Uses the source length in bytes. The margin follows the same rule as download, so a 2 MB
        // file needs 3 MB free in the target folder.
        long nSize = sourceFile.length();       
        
        // FreeSpace 체크
        try
        {
            // Measured at the target's parent folder, where the new file will be created.
            StatFs sf = new StatFs(targetFile.getParent());
            int nBlockSize = sf.getBlockSize();
            int nAvailable = sf.getAvailableBlocks();
            
            long need_size;

            // 파일 사이즈가 5MB 초과시 2.5MB, 이하이면 파일 크기의 절반만큼 여유 공간 추가
            if(nSize > HUGE_FILE_SIZE)
                need_size = nSize + HUGE_FILE_SIZE / 2;
            else
                need_size = nSize + (nSize / 2);
            
            // FreeSpace가 없으면 return
            if(need_size / nBlockSize > nAvailable)
            {
                // Nothing has been written to the target yet, so a file of that name that already
                // exists is kept.
                return -12;
            }
        }
        catch (IllegalArgumentException e)
        {
            // Reached when StatFs cannot stat the parent folder.
            targetFile.delete();
            return -12;
        }        
        
        // Inside a batch, the file name is announced at the running position before its bytes are
        // copied.
        if(bResetFileProgress == false)
            sendProgress(0, 3, (int)(m_nProgressIndex / m_nProgressUnit), targetFile.getName(), oHandler);
        
        // 2GB 이상인 파일은 Buffered stream으로 복사
        long nWritePos = m_nProgressIndex;     // 전체 전송 ProgressBar
        // Relaxes the thread's StrictMode policy to permit all disk work during the copy. The
        // saved policy is put back just before the final return.
        policy = StrictMode.getThreadPolicy();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(policy).permitAll().build());
        try
        {
            fis = new FileInputStream(sourceFile);
            fos = new FileOutputStream(targetFile);
            // 2147483648 is 2^31. Smaller files use FileChannel.transferTo, while files at or
            // above it go through buffered streams.
            if(nSize < 2147483648L)
            {
                fic = fis.getChannel();
                foc = fos.getChannel();
            }
            else
            {
                bis = new BufferedInputStream(fis);
                bos = new BufferedOutputStream(fos);
            }

            // Only a single-file paste sends its own total and unit here, matching the end message
            // sent in finally.
            if(bResetFileProgress == true)
            {
                sendProgress(0, 1, (int)(m_nTotalSize / m_nProgressUnit), "", oHandler);
                sendProgress(0, 2, m_nProgressUnit, "", oHandler);
            }            
            
            byte[] baBuffer = new byte[CHANNEL_BUFFER_SIZE];
            while(nReadPos < nSize)
            {
                // 취소 처리
                if(m_bCancel)
                {
                    bResult = false;
                    ret = -7;
                    return ret;
                }
                
                if(nSize < 2147483648L)
                {
                    // Transfers up to 64K from position nReadPos. The returned count moves the
                    // position forward.
                    nPos = fic.transferTo(nReadPos, CHANNEL_BUFFER_SIZE, foc);
                    if(nPos < 0)
                    {
                        bResult = false;
                        ret = -1;
                        return ret;
                    }
                }
                else
                {
                   nPos = bis.read(baBuffer, 0, CHANNEL_BUFFER_SIZE); 
                   if(nPos < 0)
                   {
                       bResult = false;
                       ret = -1;
                       return ret;
                   }
                   bos.write(baBuffer, 0, (int)nPos);
                }                
                
                nReadPos += nPos;
                
                // The position within the whole paste is the bytes from earlier files plus this
                // file's bytes so far.
                nWritePos = m_nProgressIndex + nReadPos;
                
                // 64K씩 16번(1MB) 복사할 때마다 progress 전송
                count++;
                // Every 16 chunks, about 1 MB, the copy pauses 100 ms and sends the position. For
                // example, 3 MB at unit 1024 sends 1024, 2048 and 3072.
                if(count >= 16)
                {
                    count = 0;
                    Thread.sleep(100);
                    
                    sendProgress(0, 3, (int)(nWritePos / m_nProgressUnit), targetFile.getName(), oHandler);
                }
            }
        }
        catch (Exception e)
        {
            bResult = false;
            ret = -1;
            return ret;
        }
        finally
        {
            // Outside single-file mode the shared index moves to this file's end. A failure before
            // the first chunk leaves it unchanged, because nWritePos started at m_nProgressIndex.
            if(bResetFileProgress == true)
                sendProgress(0, 5, 0, "", oHandler);
            else
                m_nProgressIndex = nWritePos;
                                
            try
            {                
                if(bis != null)
                    bis.close();
                if(bos != null)
                    bos.close();
                if(fic != null)
                    fic.close();
                if(foc != null)
                    foc.close();
                if(fis != null)
                    fis.close();
                if(fos != null)
                    fos.close();
                
                // A partial target is removed whenever the copy did not finish, including after
                // cancel.
                if(bResult == false)
                    targetFile.delete();
            }
            catch (IOException e)
            {
                targetFile.delete();
                return -1;
            }           
        }
        
        // 잘라내기(Move) 이면 미디어 DB에 이동으로 반영하고 source를 삭제한다.
        if(bDelete)
        {
            // Action 3 records a move from source to target, and the source file is then removed.
            // A copy records action 1 instead.
            addMedia(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath(), 3);
            sourceFile.delete();
        }
        else
        {
            addMedia(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath(), 1);
        }
        // Restores the policy saved before the copy.
        StrictMode.setThreadPolicy(policy);
        return ret;
    }
    
    /**
     * Deletes children first, because java.io.File.delete fails on a non-empty folder. It returns
     * 0 only if the folder itself is deleted, and -15 for a hidden folder.
     */
    private int deleteDirectory(File deleteFile, FileAsyncControlHandler oHandler)
    {
        int ret = -1;
        
        // Cancel check
        if(m_bCancel)
            return -7;
        
        // 숨김파일이 있으면 삭제하지 않음
        if(deleteFile.isHidden())
            return -15;
        
        String[] tmpItemList;
        File sourceSubFile;
        
        tmpItemList = deleteFile.list();
        if(tmpItemList == null)
            return -1;
            
        // The first failing child stops the delete, so the folder and any remaining children are
        // kept.
        for(String element : tmpItemList)
        {
            sourceSubFile = new File(deleteFile, element);
            
            if(sourceSubFile.isDirectory())
                ret = deleteDirectory(sourceSubFile, oHandler);
            else
                ret = deleteFile(sourceSubFile, oHandler);
                    
            // 실패 or 취소 처리
            if(ret != 0)
                return ret;    
        }
        
        sendProgress(2, 3, -1, deleteFile.getName(), oHandler);
        // An empty folder skips the loop with ret still -1, so success depends only on this
        // delete.
        if(deleteFile.delete())
            ret = 0;

        return ret;
    }
    
    private int deleteFile(File deleteFile, FileAsyncControlHandler oHandler)
    {
        int ret = -1;
        
        // Cancel check
        if(m_bCancel)
            return -7;
                
        // Progress value -1 carries no position. Only the name is reported.
        sendProgress(2, 3, -1, deleteFile.getName(), oHandler);
        
        if(deleteFile.delete())
        {
            // Media action 2 with an empty target, recorded only when the delete succeeded.
            addMedia(deleteFile.getAbsolutePath(), "", 2);
            ret = 0;
        }
        return ret;        
    }
    
    // Webstorage Delete
    private int deleteWebFile(FileListItem deleteItem, String nId, FileAsyncControlHandler oHandler)
    {
        int ret = -1;
        
        WebStorageAPI oWsAPI = WebStorageAPI.getInstance();
        boolean bResult;
        int nService = deleteItem.serviceType;
        String strMessage = "";
        // Adds a service label for types 2 and 3 in front of the item's full file name in the
        // progress message.
        if(deleteItem.type == 2)
            strMessage = "Google docs - ";
        else if(deleteItem.type == 3)
            strMessage = "Box.net - ";

        strMessage += deleteItem.getFullFileName();        
        sendProgress(2, 3, -1, strMessage, oHandler);
        
        if(deleteItem.isFolder == true)
            bResult = oWsAPI.removeFolder(nService, nId, deleteItem.getAbsolutePath());
        else
            bResult = oWsAPI.removeFile(nService, nId, deleteItem.getAbsolutePath());
                
        if(bResult)
            ret = 0;
        
        return ret;
    }
    
    /**
     * Packs the paths and action into a MediaItem and passes it to FileBaseActivity.onAddMedia.
     */
    private void addMedia(String sourcePath, String targetPath, int action){
    	// media library로 보내는 시작 지점.
        MediaItem mItem = new MediaItem(sourcePath);
        mItem.dbAction = action;
        mItem.targetPath = targetPath;        
        FileBaseActivity.onAddMedia(mItem);
    }
        
    /**
     * Walks the renamed tree and records a move (action 3) for each non-hidden file. Hidden files
     * and everything under hidden folders are skipped.
     */
    private void postRename(File oRenameFile, String sSourcePath, String sTargetPath)
    {
        if(oRenameFile.isHidden())    // 숨김 파일은 건너뜀
            return;
        
        if(oRenameFile.isDirectory())
        {
            // 폴더인 경우
            String[] tmpItemList;            
            tmpItemList = oRenameFile.list();
            if(tmpItemList == null)
                return;
            
            for(String element : tmpItemList)
                postRename(new File(oRenameFile, element), sSourcePath, sTargetPath);
        }
        else
        {
            String sTarget = oRenameFile.getAbsolutePath();
            // Rebuilds the old path by swapping the prefix. With source "/sdcard/x" and target
            // "/sdcard/y", "/sdcard/y/sub/a.jpg" maps back to "/sdcard/x/sub/a.jpg".
            String sOrigin = sSourcePath + sTarget.substring(sTargetPath.length());
            addMedia(sOrigin, sTarget, 3);
        }
    }
    
    /**
     * Resets both progress fields, then returns the item count or the first negative result from
     * getFileCount. Top-level plain files are counted and sized without the hidden check.
     */
    private int preOperation(int nFlag)
    {
        m_nTotalSize = 0;
        m_nProgressIndex = 0;
        
        int count = 0;
        int nResult = 0;
        File oDeleteFile;
        FileListItem oDeleteItem;
        
        for(int idx = 0; idx < m_oActionItemList.size(); ++idx)
        {
            oDeleteItem = m_oActionItemList.get(idx);
            oDeleteFile = new File(oDeleteItem.getAbsolutePath());
            
            if(oDeleteFile.isDirectory())
            {
                nResult = getFileCount(oDeleteFile, nFlag);
                if(nResult < 0)
                    return nResult;
                else
                    count += nResult;
            }
            else
            {
                // File.length gives the byte size. It adds to the total that sets the progress
                // unit.
                m_nTotalSize += oDeleteFile.length();
                count++;
            }
        }
        
        return count;
    }
    
    /**
     * Returns the number of files and folders under oFile, counting oFile itself, and adds file
     * sizes to m_nTotalSize. A folder with two files gives 3.
     */
    private int getFileCount(File oFile, int nFlag)
    {
        int ret = 0;
        
        // 백그라운드 작업에서 정지하기 처리
        if(m_bCancel)
            return -7;
        
        // hidden file에 대한 처리
        if(oFile.isHidden())
        {
            // Flag 0 counts hidden entries, flag 1 fails with -15, flag 2 fails with -16, and any
            // other flag counts a hidden entry as 0.
            switch(nFlag)
            {
            case 0:     // 복사 붙여넣기 갯수 카운트에서는 숨김 파일도 그대로 카운트
                break;
            case 1:     // 삭제시 1개라도 숨김 파일이 있을 경우
                return -15;
            case 2:     // 잘라내기시 1개라도 숨김 파일이 있을경우
                return -16;
            default:
                return ret;
            }
        }
        
        File[] files;
        // Starts at 1 for the entry itself, then adds each child's count.
        int count = 1;
        if(oFile.isDirectory() == true)
        {
            ret = 0;
            files = oFile.listFiles();
            
            if(files == null)
                return ret;
            
            for(File element : files)
            {
                ret = getFileCount(element, nFlag);            
                if(ret < 0)
                    return ret;
                
                count += ret;
            }
        }
        else
        {
            m_nTotalSize += oFile.length();
        }
        ret = count;
        return ret;
    }
    
    /**
     * 파일 이름이 중복될 경우
     * nSize   -- 파일명 + .확장자 최대 길이 제한 값 byte
     * nTryCnt -- 중복된 파일명을 가질때 suffix에 붙은 최대 Count Limit
     */
    private String getDuplicateName(String sPath, String sName)
    {
        // Returns the first unused path "Copy_NNN_" plus the name in sPath, limited to 65
        // characters. For example, "a.txt" becomes "Copy_000_a.txt", or "Copy_001_a.txt" if that
        // name exists.
        final int nSize = 65;
        final int nTryCnt = 1000;
        
        File oDuplicateFile;

        // Tries idx 0 to 999 in order and returns the first name that does not exist.
        for(int idx = 0; idx < nTryCnt; ++idx)
        {
        	String suffix =  String.format(DUPLICATE_PREFIX, idx);
        	String suffixFileName = suffix + sName;
        	
        	int nOverSize = nSize - suffixFileName.length();
        	int nOriSize = suffixFileName.length();
        	
        	if(nOverSize < 0)
        	{
        		// .확장명 이전 위치 획득
        		int nIdx = suffixFileName.lastIndexOf('.');
        		String tmpExt;
        		
        		// The extension is kept only if the dot and its text are at most 5 characters. For
        		// example, ".pdf" is kept, while ".backup" is dropped in truncation.
        		if(nIdx < 0 || ((nOriSize - nIdx) > 5))		// 확장자가 없거나, .확장자 길이가 5를 넘으면 확장자 없이 자른다.
        			tmpExt = "";
        		else
        			tmpExt = suffixFileName.substring(nIdx);
        		
        		// A 70-character name ending in ".pdf" gives 79 characters with the prefix. It is
        		// cut to 61 and ".pdf" is appended, for 65 in all.
        		suffixFileName =  suffixFileName.substring(0, (nSize - tmpExt.length()));		// 정의된 길이 제한-.확장명 이전 길이로 파일명을 잘라낸다.
        		suffixFileName = suffixFileName + tmpExt;										// .확장명을 붙인다.
        	}
            oDuplicateFile = new File(sPath + "/" + suffixFileName);
            if(oDuplicateFile.exists() == true)
                continue;
            else
                return oDuplicateFile.getAbsolutePath();
        }
        // Callers use this result directly as a File path when all 1000 names are taken.
        return "";
    }    
    
    // for Copy(Paste) Action
    private boolean isRecursivePath(String sTargetPath)
    {
        // True if the target is a listed folder itself or lies inside one, such as folder
        // "/sdcard/a" with target "/sdcard/a/b".
        int count = m_oActionItemList.size();
        FileListItem oFile;
        String sPath;
        
        for(int idx = 0; idx < count; ++idx)
        {
            oFile = m_oActionItemList.get(idx);
            
            if(oFile.isFolder)
            {
                sPath = oFile.getAbsolutePath();
                if(sTargetPath.length() >= sPath.length())
                {
                    if(sTargetPath.substring(0, sPath.length()).compareTo(sPath) == 0)
                    {
                        // The separator check keeps "/sdcard/ab" from matching folder "/sdcard/a".
                        // There the character after the prefix is 'b', not '/'.
                        if((sTargetPath.length() == sPath.length()) ||
                            (sTargetPath.charAt(sPath.length()) == '/'))
                                return true;
                    }
                }
            }
        }
        return false;
    }
    
    private boolean isItemExist(FileListItem oItem, String sTarget)
    {
        // Checks for the item's full file name directly under sTarget.
        String sPath = sTarget + "/" + oItem.getFullFileName();
        File oFile = new File(sPath);
 
        if(oFile.exists() == false)
            return false;
        
        return true;
    }
    
    private boolean isActionItemExist(String sTarget)
    {
        FileListItem oItem;
        
        // Returns true as soon as any listed item already exists at the target.
        for(int idx = 0; idx < m_oActionItemList.size(); ++idx)
        {
            oItem = m_oActionItemList.get(idx);
            if(isItemExist(oItem, sTarget))
                return true;
        }
        return false;
    }
    
    private boolean isActionItemEmpty()
    {
        // Null counts as empty here, so operations that check this first do not read a missing
        // list.
        if(m_oActionItemList == null)
            return true;
        
        if(m_oActionItemList.size() == 0)
            return true;
        
        return false;
    }    
    
    // Handler Interface
    private void sendProgress(int aOpCode, int aProgCode, int aValue, String strMsg, FileAsyncControlHandler oHandler)
    {
        // Packs op code, progress code and value into the Message's what, arg1 and arg2 fields.
        // With no handler, nothing is sent.
        if(oHandler != null)
        {
            Message msg = oHandler.obtainMessage();
            msg.what = aOpCode;
            msg.arg1 = aProgCode;
            msg.arg2 = aValue;
            msg.obj = strMsg;    
            oHandler.sendMessage(msg);
        }        
    }
    
    /**
     * Overload for non-String payloads, used by the web search to send the matching WebStorageFile
     * object itself.
     */
    private void sendProgress(int aOpCode, int aProgCode, int aValue, Object strObj, FileAsyncControlHandler oHandler)
    {
        if(oHandler != null)
        {
            Message msg = oHandler.obtainMessage();
            msg.what = aOpCode;
            msg.arg1 = aProgCode;
            msg.arg2 = aValue;
            msg.obj = strObj;    
            oHandler.sendMessage(msg);
        }        
    }
}
