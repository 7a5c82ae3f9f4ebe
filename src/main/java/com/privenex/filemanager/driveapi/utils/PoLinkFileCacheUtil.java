/*
 * Maps drive files, seed copies and voice memo data to paths in a local cache tree, and for drive
 * files reports whether a cached copy already exists. Drive files live at root, then file id, then
 * revision, then file name. Files shared by others go to a separate share root with the same
 * layout. Lookups return a PoCacheFileInfo built from three values: whether a cached copy was
 * found, its path, and whether that path is the current-revision location rather than an old one.
 * Most lookups also create missing folders as they go, so on a miss the returned path is ready to
 * be written to.
 */
package com.privenex.filemanager.driveapi.utils;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.PoCacheFileInfo;

import java.io.File;

public class PoLinkFileCacheUtil {

    public static PoCacheFileInfo getCacheFileInfo(FmFileItem fileItem) {

        PoCacheFileInfo retCacheFileInfo = null;

        String strDrivePath = fileItem.m_strFileId;
        // Uses the file revision when it is positive and falls back to the general revision
        // otherwise, so lastFileRevision 0 with lastRevision 5 gives folder 5.
        int iRevision = fileItem.lastFileRevision > 0 ? fileItem.lastFileRevision : fileItem.lastRevision;
        String strFileName = fileItem.getFullFileName();
        long length = fileItem.getSize();

        // Only items that are shared and not owned by the user go to the share tree, while
        // getCacheFilePath(FmFileItem) decides with isShareReceivedFile instead.
        if (fileItem.shared && fileItem.isMyFile == false) {
            // PO-format items and items with extension type 51 use the overloads that take no
            // length, so any existing file counts as a hit whatever its size.
            if (fileItem.isPOFormatFileType() || fileItem.m_nExtType == 51) {
                retCacheFileInfo = getCacheShareFileInfo(strDrivePath, iRevision, strFileName);
            } else {

                retCacheFileInfo = getCacheShareFileInfo(strDrivePath, iRevision, strFileName, length);
            }
        } else {
            if (fileItem.isPOFormatFileType() || fileItem.m_nExtType == 51) {
                retCacheFileInfo = getCacheFileInfo(strDrivePath, iRevision, strFileName);
            } else {
                retCacheFileInfo = getCacheFileInfo(strDrivePath, iRevision, strFileName, length);
            }
        }

        return retCacheFileInfo;
    }

    /**
     * Returns a path only and does not say whether a file is there, so callers check existence
     * themselves.
     */
    public static String getCacheFilePath(FmFileItem fileItem) {
        String strCacheFilePath = null;
        if (fileItem.isShareReceivedFile()) {
            // The share branch builds a plain string and creates no folders, while the other
            // branch creates the file id and revision folders on the way.
            strCacheFilePath = getShareCacheFilePath(fileItem);
        } else {
            String strDrivePath = fileItem.m_strFileId;
            int iRevision = fileItem.lastFileRevision > 0 ? fileItem.lastFileRevision : fileItem.lastRevision;
            String strFileName = fileItem.getFullFileName();

            strCacheFilePath = getCacheFilePath(strDrivePath, iRevision, strFileName);
        }
        return strCacheFilePath;
    }

    /**
     * file id 기반의 cache directory 정보를 반환 합니다.
     *
     * @return rel, current path 정보
     */
    public static PoCacheFileInfo getCacheFileInfo(String strDrivePath, int iRevision, String strFileName, long length) {

        PoCacheFileInfo retCacheFileInfo;

        // mkdir creates only the last folder level, so the cache root must already exist for these
        // folders to be made; getCacheFilePath(String, int, String) is one method that creates it.
        String currentDrivePath = FmFileDefine.PO_LINK_LOCAL_PATH + strDrivePath + "/";

        File drivePathFile = new File(currentDrivePath);
        if (!drivePathFile.exists()) {
            drivePathFile.mkdir();
        }

        currentDrivePath += iRevision + "/";
        File drivePathRevisionFile = new File(currentDrivePath);
        if (!drivePathRevisionFile.exists()) {
            drivePathRevisionFile.mkdir();
        }

        currentDrivePath += FmFileUtil.getFileName(strFileName);
        // A length of 0 accepts a cached file of any size; otherwise the sizes must match, so a
        // 1000-byte cache file checked against 1200 falls through to the old-layout check.
        drivePathFile = new File(currentDrivePath);
        // 새 버전 캐시 파일이 존재하는가?
        if (drivePathFile.exists() && (length == 0 || drivePathFile.length() == length)) {
            // true, current Path
            retCacheFileInfo = new PoCacheFileInfo(true, drivePathFile.getAbsolutePath(), true);
        } else {

            // The old layout keeps the file directly under the file id folder with no revision
            // level, and its size must always match exactly, so with length 0 only an empty old
            // file is a hit.
            String prevDrivePath = FmFileDefine.PO_LINK_LOCAL_PATH + strDrivePath + "/";
            prevDrivePath += FmFileUtil.getFileName(strFileName);
            File prevDrivePathFile = new File(prevDrivePath);
            // old 버전 캐시 파일이 존재하는가?
            if (prevDrivePathFile.exists() && prevDrivePathFile.length() == length) {
                // true, old Path
                retCacheFileInfo = new PoCacheFileInfo(true, prevDrivePathFile.getAbsolutePath(), false);
            } else {
                // false, current Path
                retCacheFileInfo = new PoCacheFileInfo(false, currentDrivePath, true);
            }
        }

        return retCacheFileInfo;
    }

    /**
     * Checks existence only, and on a miss in both drive layouts it also looks in the share tree
     * before giving up.
     */
    public static PoCacheFileInfo getCacheFileInfo(String strDrivePath, int iRevision, String strFileName) {

        PoCacheFileInfo retCacheFileInfo;

        String currentDrivePath = FmFileDefine.PO_LINK_LOCAL_PATH + strDrivePath + "/";

        File drivePathFile = new File(currentDrivePath);
        if (!drivePathFile.exists()) {
            drivePathFile.mkdir();
        }

        currentDrivePath += iRevision + "/";
        File drivePathRevisionFile = new File(currentDrivePath);
        if (!drivePathRevisionFile.exists()) {
            drivePathRevisionFile.mkdir();
        }

        currentDrivePath += FmFileUtil.getFileName(strFileName);
        drivePathFile = new File(currentDrivePath);
        // 새 버전 캐시 파일이 존재하는가?
        if (drivePathFile.exists()) {
            // true, current Path
            retCacheFileInfo = new PoCacheFileInfo(true, drivePathFile.getAbsolutePath(), true);
        } else {

            String prevDrivePath = FmFileDefine.PO_LINK_LOCAL_PATH + strDrivePath + "/";
            prevDrivePath += FmFileUtil.getFileName(strFileName);
            File prevDrivePathFile = new File(prevDrivePath);
            // old 버전 캐시 파일이 존재하는가?
            if (prevDrivePathFile.exists()) {
                // true, old Path
                retCacheFileInfo = new PoCacheFileInfo(true, prevDrivePathFile.getAbsolutePath(), false);
            } else {
                // share 파일 캐시가 존재하는가?
                prevDrivePath = FmFileDefine.PO_LINK_LOCAL_PATH;
                // This fallback builds its path from the drive root plus "share/" and uses
                // strFileName as passed, without getFileName, unlike the other candidates.
                prevDrivePath += "share/" + strDrivePath + "/" + iRevision + "/" + strFileName;
                File prevDrivePathFile2 = new File(prevDrivePath);
                if (prevDrivePathFile2.exists()) {
                    // true, old Path
                    retCacheFileInfo = new PoCacheFileInfo(true, prevDrivePathFile2.getAbsolutePath(), false);
                } else {
                    // false, current Path
                    retCacheFileInfo = new PoCacheFileInfo(false, currentDrivePath, true);
                }
            }
        }

        return retCacheFileInfo;
    }

    /**
     * mkdirs creates every missing level, so this works even when the share root's parents are
     * missing. The third flag is always true because the share tree has no old layout to fall back
     * to.
     */
    private static PoCacheFileInfo getCacheShareFileInfo(String fileId, int revision, String fileName, long length) {

        // share path exist
        String shareFolderPath = FmFileDefine.PO_LINK_LOCAL_SHARE_PATH;
        File shareFolder = new File(shareFolderPath);
        if (!shareFolder.exists()) {
            shareFolder.mkdirs();
        }

        // fileId path exist
        shareFolderPath = shareFolderPath + fileId + "/";
        File drivePathFile = new File(shareFolderPath);
        if (!drivePathFile.exists()) {
            drivePathFile.mkdirs();
        }

        // revision path exist
        shareFolderPath = shareFolderPath + revision + "/";
        File drivePathRevisionFile = new File(shareFolderPath);
        if (!drivePathRevisionFile.exists()) {
            drivePathRevisionFile.mkdirs();
        }

        // share file check
        shareFolderPath += FmFileUtil.getFileName(fileName);
        drivePathFile = new File(shareFolderPath);
        // The size must match exactly here, with no exception for 0.
        if (drivePathFile.exists() && drivePathFile.length() == length) {
            return new PoCacheFileInfo(true, drivePathFile.getAbsolutePath(), true);
        } else {
            return new PoCacheFileInfo(false, shareFolderPath, true);
        }

    }

    /**
     * Share tree counterpart of the existence-only lookup, so any existing file is a hit whatever
     * its size. It creates each level with mkdir, so each parent must exist for the next level to
     * be made.
     */
    private static PoCacheFileInfo getCacheShareFileInfo(String strDrivePath, int iRevision, String strFileName) {

        PoCacheFileInfo retCacheFileInfo;

        String logicPath = FmFileDefine.PO_LINK_LOCAL_SHARE_PATH;

        File logicPathFile = new File(logicPath);
        if (!logicPathFile.exists()) {
            logicPathFile.mkdir();
        }

        logicPath = logicPath + strDrivePath + "/";
        File drivePathFile = new File(logicPath);
        if (!drivePathFile.exists()) {
            drivePathFile.mkdir();
        }

        logicPath = logicPath + iRevision + "/";
        File drivePathRevisionFile = new File(logicPath);
        if (!drivePathRevisionFile.exists()) {
            drivePathRevisionFile.mkdir();
        }

        logicPath += FmFileUtil.getFileName(strFileName);
        drivePathFile = new File(logicPath);
        // 새 버전 캐시 파일이 존재하는가?
        if (drivePathFile.exists()) {
            // true, current Path
            retCacheFileInfo = new PoCacheFileInfo(true, drivePathFile.getAbsolutePath(), true);
        } else {
            // false, current Path
            retCacheFileInfo = new PoCacheFileInfo(false, logicPath, true);
        }

        return retCacheFileInfo;
    }

    /**
     * Creates the root, file id and revision folders in that order, so each mkdir has its parent
     * in place, and returns the file path whether or not the file exists.
     */
    public static String getCacheFilePath(String strDrivePath, int aiRevision, String strFileName) {
        File poLinkFile = new File(FmFileDefine.PO_LINK_LOCAL_PATH);
        if (!poLinkFile.exists()) {
            poLinkFile.mkdir();
        }

        String logicPath = FmFileDefine.PO_LINK_LOCAL_PATH + strDrivePath + "/";

        File drivePathFile = new File(logicPath);
        if (!drivePathFile.exists()) {
            drivePathFile.mkdir();
        }

        logicPath += aiRevision + "/";
        File drivePathRevisionFile = new File(logicPath);
        if (!drivePathRevisionFile.exists()) {
            drivePathRevisionFile.mkdir();
        }

        logicPath += FmFileUtil.getFileName(strFileName);

        return logicPath;
    }

    private static String getShareCacheFilePath(FmFileItem fileItem) {
        String strDrivePath = fileItem.m_strFileId;
        int iRevision = fileItem.lastFileRevision > 0 ? fileItem.lastFileRevision : fileItem.lastRevision;
        // Takes the name from the item's absolute path instead of getFullFileName, which the
        // non-share branch of getCacheFilePath(FmFileItem) uses.
        String strDestPath = FmFileUtil.getFileName(fileItem.getAbsolutePath());

        return getShareCacheFilePath(strDrivePath, iRevision, strDestPath);
    }

    /**
     * Pure string building: no folders are created and nothing is checked, and strDestPath is
     * appended as given.
     */
    public static String getShareCacheFilePath(String strDrivePath, int iRevision, String strDestPath) {
        String currentDrivePath = FmFileDefine.PO_LINK_LOCAL_SHARE_PATH;

        currentDrivePath = currentDrivePath + strDrivePath + "/" + iRevision + "/" + strDestPath;

        return currentDrivePath;
    }

    /**
     * Same three-level layout as drive files under the seed root, with the seed id in place of the
     * revision, and the folders are created for a caller that will write the file.
     */
    public static String getPoFormatSeedFilePath(String strDrivePath, String strSeedId, String fileName) {

        File poLinkFile = new File(FmFileDefine.PO_LINK_LOCAL_SEED_PATH);
        if (!poLinkFile.exists()) {
            poLinkFile.mkdir();
        }

        String logicPath = FmFileDefine.PO_LINK_LOCAL_SEED_PATH + strDrivePath + "/";

        File drivePathFile = new File(logicPath);
        if (!drivePathFile.exists()) {
            drivePathFile.mkdir();
        }

        logicPath += strSeedId + "/";
        File drivePathRevisionFile = new File(logicPath);
        if (!drivePathRevisionFile.exists()) {
            drivePathRevisionFile.mkdir();
        }

        logicPath += FmFileUtil.getFileName(fileName);

        return logicPath;
    }

    /**
     * Read-only check that creates no folders, built with the same layout as
     * getPoFormatSeedFilePath.
     */
    public static boolean isPoFormatCachedSeedFile(String strPolarisDocuemtnId, String strSeedId, String fileName) {

        String logicPath = FmFileDefine.PO_LINK_LOCAL_SEED_PATH + strPolarisDocuemtnId + "/";
        logicPath += strSeedId + "/";
        logicPath += FmFileUtil.getFileName(fileName);

        return FmFileUtil.isExist(logicPath);
    }

    /**
     * 마지막 seed cache 파일 경로를 반환하는 메소드
     *
     * @return seed cache 파일 경로, 없으면 null
     */
    public static String isPoFormatLastSeedCachedFilePath(String strPolarisDocuemtnId) {
        // Picks the seed folder with the largest numeric id and returns the first entry that
        // listFiles gives for it. For example, with seed folders 3 and 7 it looks in ".../7". Java
        // does not define listFiles order, so if that folder holds several files, any one of them
        // may be returned.
        String lastSeedFilePath = null;
        String drivePathDocumentIdFolderPath = FmFileDefine.PO_LINK_LOCAL_SEED_PATH + strPolarisDocuemtnId + "/";
        if (FmFileUtil.isExist(drivePathDocumentIdFolderPath)) {
            File documentFolder = new File(drivePathDocumentIdFolderPath);
            File[] seedIdFolderArray = documentFolder.listFiles();
            // Gets -1 when the document folder is empty or its first listed entry is not a numeric
            // folder, and then null is returned.
            long lastSeedId = findLastSeedId(seedIdFolderArray);

            if (lastSeedId != -1) {
                // The base path already ends with "/", so appending the id gives a valid folder
                // path.
                drivePathDocumentIdFolderPath += lastSeedId;
                if (FmFileUtil.isExist(drivePathDocumentIdFolderPath)) {
                    File lastSeedFolder = new File(drivePathDocumentIdFolderPath);
                    File[] lastSeedFiles = lastSeedFolder.listFiles();
                    if (lastSeedFiles.length != 0) {
                        lastSeedFilePath = lastSeedFiles[0].getAbsolutePath();
                    }
                }
            }
        }

        return lastSeedFilePath;
    }

    public static boolean isPoFormatLastSeedCached(String strPolarisDocuemtId) {
        boolean result = false;
        String seedCachePath = isPoFormatLastSeedCachedFilePath(strPolarisDocuemtId);
        // The returned path is checked again before reporting true.
        if (seedCachePath != null && FmFileUtil.isExist(seedCachePath)) {
            result = true;
        }
        return result;
    }

    /**
     * 캐시 폴더 목록에서 마지막으로 확인된 seedId 정보를 가진다.
     */
    private static long findLastSeedId(File[] seedIdFolderArray) {
        // Walks the entries in listFiles order and keeps the largest numeric id it sees. It stops at
        // the first non-numeric entry. For example, with the listing 3, 7, x, 9 the result is 7.
        // The result is the largest id seen before the stop.
        long seedId = -1;

        long tempId = -1;
        for (File idSeedFolder : seedIdFolderArray) {
            tempId = getSeedIdByFolderName(idSeedFolder);

            // 숫자 체크 안맞다면 탐색 중단
            if (tempId == -1) {
                break;
            } else {
                seedId = Math.max(seedId, tempId);
            }
        }

        return seedId;
    }

    /**
     * folder 명에 seedId 정보 (숫자) 만 정확하게 있어야 정상으로 판단한다.
     */
    private static long getSeedIdByFolderName(File idSeedFolder) {
        // A name must parse fully as a long to count. For example, folder "12" gives 12, while
        // "12a" or a plain file named "12" gives -1, which ends the walk in findLastSeedId.
        long seedId = -1;

        if (idSeedFolder.isDirectory()) {
            try {
                seedId = Long.parseLong(idSeedFolder.getName());
            } catch (NumberFormatException e) {
                return seedId;
            }
        }

        return seedId;
    }

    // uniqueId 기반 음성 메모 폴더 경로 string 을 얻는다.
    public static String getVMemoUniquePath(String uniqueId) {
        // Returns a path ending in "/", or null when the folder is missing and mkdirs fails. An
        // existing entry at that path is returned without checking that it is a folder.
        String returnPath = FmFileDefine.PO_LINK_LOCAL_VOICE_MEMO_PATH + uniqueId + "/";

        File uniqueIdFolder = new File(returnPath);
        if (!uniqueIdFolder.exists()) {
            boolean result = uniqueIdFolder.mkdirs();
            if (!result) {
                returnPath = null;
            }
        }

        return returnPath;
    };

    // 동음서필 원본 음성 캐쉬 디렉토리 Path
    public static String getVMemoVoiceCachePath(String uniqueId) {
        // mkdirs also creates the uniqueId folder when it is missing, so this does not depend on
        // getVMemoUniquePath being called first. It returns null if creation fails.
        String returnPath = FmFileDefine.PO_LINK_LOCAL_VOICE_MEMO_PATH + uniqueId + "/voice/";

        File voiceFolder = new File(returnPath);
        if (!voiceFolder.exists()) {
            boolean result = voiceFolder.mkdirs();
            if (!result) {
                returnPath = null;
            }
        }

        return returnPath;
    }

    // 동음서필 변환 텍스트 Path
    public static String getVMemoTextCachePath(String uniqueId) {
        // Same pattern as the voice folder, but for the "text" subfolder.
        String returnPath = FmFileDefine.PO_LINK_LOCAL_VOICE_MEMO_PATH + uniqueId + "/text/";

        File textFolder = new File(returnPath);
        if (!textFolder.exists()) {
            boolean result = textFolder.mkdirs();
            if (!result) {
                returnPath = null;
            }
        }

        return returnPath;
    }

    /**
     * 음성 폴더에 해당 확장자의 파일이 cache 되어있는지 확인
     *
     * @return 찾은 파일, 없으면 null
     */
    public static File findFileInVoiceFolderByExt(String voiceFolderPath, String targetExt) {

        // Returns the first match in listFiles order. The extension is compared with equals, so
        // the match is case-sensitive and targetExt must not be null.
        File voiceFolder = new File(voiceFolderPath);

        if (voiceFolder.exists()) {
            File[] voiceFolderChild = voiceFolder.listFiles();
            for (File file : voiceFolderChild) {
                String voiceFilePath = file.getAbsolutePath();
                if (targetExt.equals(FmFileUtil.getFileExtFromPath(voiceFilePath))) {
                    return file;
                }
            }
        }

        return null;
    }


}
