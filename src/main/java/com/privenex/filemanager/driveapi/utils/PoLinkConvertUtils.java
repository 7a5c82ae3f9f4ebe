/*
 * Static helpers that turn Drive server data into the app's local models and display text. For
 * paths, a team-share path is first resolved through the local drive database to its owner's
 * location, then the drive prefix is swapped for a localized root label and the trailing separator
 * is dropped. Three converters build an FmFileItem from a file-list entry, a sync result and a
 * sync event, scaling second-based times to milliseconds. For chunked uploads, each chunk becomes
 * a partial-upload request, and a finalize request gathers every chunk's index and eTag with the
 * whole file's MD5. The class has no fields, so calls share no state.
 */
package com.privenex.filemanager.driveapi.utils;

import android.content.Context;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.sync.manager.PoChunkData;
import com.privenex.filemanager.driveapi.sync.manager.PoLinkReservedSyncItem;
import com.privenex.filemanager.polink.fileversion.PoFileHistoryData;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.requestdata.drive.PoRequestDrivePartialUploadData;
import com.privenex.httpmodule.requestdata.drive.PoRequestFinalizePartialUploadData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileHistoryData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.office.link.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PoLinkConvertUtils {

    /**
     * Converts a Drive API path (PATH://drive/, PATH://team/) to the path shown to the user.
     *
     * @param oAbsFilePath Drive API file path
     * @return display path without a trailing separator
     */
    public static String convertToPoLinkPath(Context oContext, String oAbsFilePath) {
        // The team prefix is handled before the drive prefix. If the owner's absolute path
        // returned for a team path starts with the drive prefix, the next step also swaps in the
        // localized label.
        String oPoPath = FmFileUtil.addPathDelemeter(oAbsFilePath);

        if (oPoPath.contains("PATH://team/")) {
            // "PATH://team/" convert to "/mydocument/team폴더/팀명"
            // to Compare file item path, and Show team folder path.
            oPoPath = convertTeamFolderPathToOrignalPath(oContext, oPoPath);
        }

        if (oPoPath.contains("PATH://drive/")) {
            String drivePath = oContext.getString(R.string.polarisdrive);
            // The isOrangeUser flag selects the myDocument label in place of the polarisdrive
            // label.
            if (PoLinkUserInfo.getInstance().isOrangeUser()) {
                drivePath = oContext.getString(R.string.myDocument);
            }
            // String.replace rewrites every occurrence of the prefix, not only the leading one.
            oPoPath = oPoPath.replace("PATH://drive/", drivePath + "/");
        }

        oPoPath = FmFileUtil.getRidOfLastPathSeperator(oPoPath);

        return oPoPath;
    }

    public static String convertTeamFolderPathToOrignalPath(Context context, String path) {
        if (path.contains("PATH://team/")) {
            // change tabled file name to original file name.
            // PATH://team/teamFolder/teamBox -> /orignalPath/teamFolder/teamBox
            PoLinkDBManager poLinkDBManager = PoLinkDBManager.getInstance(context);
            String[] teamFolderArray = path.replace("PATH://team/", "").split("/");
            if (teamFolderArray.length < 2) {
                return path;
            }
            // The two-argument lookup finds the shared folder entry from its team path and its
            // name. The one-argument lookup below resolves the entry that
            // sharedFileItem.originalId points to.
            FmFileItem sharedFileItem = poLinkDBManager.getPoDriveFile("PATH://team/" + teamFolderArray[0], teamFolderArray[1]);
            if (sharedFileItem != null) {
                // This prefix is cut from the input so that only the part below the shared folder
                // is appended to the origin path.
                String rootSharedFolder = FmFileUtil.addPathDelemeter("PATH://team/" + teamFolderArray[0] + "/" + teamFolderArray[1]);
                FmFileItem originFileItem = poLinkDBManager.getPoDriveFile(sharedFileItem.originalId);
                if (originFileItem != null) {
                    path = originFileItem.getAbsolutePath() + "/" + path.replace(rootSharedFolder, "");
                }
            }
        }

        return path;
    }

    /**
     * Only the last extension is checked, and the match is exact and case-sensitive. "a.b.sheet"
     * gives "a.b", while "x.WORD", "x.docx" and a name with no dot come back unchanged.
     */
    public static String removePoFormatExtension(String oFileFullName) {
        int nIndex = oFileFullName.lastIndexOf('.');
        if (nIndex != -1) {
            String oExt = oFileFullName.substring(nIndex + 1);
            if (oExt.equals("word")
                    || oExt.equals("sheet")
                    || oExt.equals("slide")
                    || oExt.equals("note")
                    || oExt.equals("spx")
                    || oExt.equals("vmemo")) {
                oFileFullName = oFileFullName.substring(0, nIndex);
            }
        }
        return oFileFullName;
    }

    /**
     * Unlike removePoFormatExtension, only four extensions are swapped: "spx" and "vmemo" are left
     * as they are. For example, "plan.sheet" becomes "plan." followed by the value
     * PO_FORMAT_ORIGINAL_EXT_MAP holds for "sheet".
     */
    public static String convertPoFormatToOriginFormat(String oFileFullName) {
        int nIndex = oFileFullName.lastIndexOf('.');
        if (nIndex != -1) {
            String oExt = oFileFullName.substring(nIndex + 1);
            if (oExt.equals("word")
                    || oExt.equals("sheet")
                    || oExt.equals("slide")
                    || oExt.equals("note")) {
                oFileFullName = oFileFullName.substring(0, nIndex);
                oFileFullName = oFileFullName + "." + FmFileDefine.PO_FORMAT_ORIGINAL_EXT_MAP.get(oExt);
            }
        }
        return oFileFullName;
    }

    /**
     * Copies only the user id, email and name. Other attendee fields keep the defaults of a new
     * PoMessagingAttendeeData.
     */
    public static PoMessagingAttendeeData convertTaskUserDatatoMessageAttendeeData(PoResultTaskListData.TaskListDataUser a_UserData) {

        PoMessagingAttendeeData oMessagingAttendeeData = new PoMessagingAttendeeData();

        oMessagingAttendeeData.id = a_UserData.userId;
        oMessagingAttendeeData.email = a_UserData.email;
        oMessagingAttendeeData.attendeeName = a_UserData.name;

        return oMessagingAttendeeData;
    }

    /**
     * Folders keep their full name and get an empty extension. Files are split into name and
     * extension, so "report.docx" gives name "report" and ext "docx".
     */
    public static FmFileItem convertFileDataObjectToFmFileItem(PoDriveResultFileListData.FileDataObject oFileDataObject) {
        FmFileItem oFileItem = new FmFileItem();
        oFileItem.m_strFileId = oFileDataObject.fileId;
        oFileItem.m_bIsFolder = oFileDataObject.fileType == PoHttpEnum.FileType.DIR;
        if (oFileItem.m_bIsFolder) {
            oFileItem.m_strName = oFileDataObject.fileName;
        } else {
            oFileItem.m_strName = FmFileUtil.getFilenameWithoutExt(oFileDataObject.fileName);
        }

        if (!oFileItem.m_bIsFolder) {
            oFileItem.m_strExt = FmFileUtil.getFileExtString(oFileDataObject.fileName);
        } else {
            oFileItem.m_strExt = "";
        }

        oFileItem.lastRevision = oFileDataObject.lastRevision;
        // Server times are in seconds and the local item stores milliseconds. The long literal
        // keeps the product in long arithmetic, so 1,700,000,000 s becomes 1,700,000,000,000 ms.
        oFileItem.m_nUpdateTime = oFileDataObject.lastModified * 1000L;
        oFileItem.m_strParentFileId = oFileDataObject.parentId;
        oFileItem.m_nSize = oFileDataObject.size;
        oFileItem.lastAccessTime = oFileDataObject.lastAccessTime * 1000L;

        oFileItem.pinUp = oFileDataObject.pinUp;
        oFileItem.hide = oFileDataObject.hide;
        oFileItem.m_strPath = oFileDataObject.path;
        oFileItem.weblinkCreated = oFileDataObject.weblinkCreated;
        oFileItem.shared = oFileDataObject.shared;
        oFileItem.ownerName = oFileDataObject.ownerName;
        oFileItem.isMyFile = oFileDataObject.isMyFile;
        oFileItem.deletedTime = oFileDataObject.deletedTime;
        oFileItem.lastModifiedRevision = oFileDataObject.lastModifiedRevision;
        oFileItem.taskId = oFileDataObject.taskId;
        oFileItem.starredTime = oFileDataObject.starredTime * 1000L;
        // Both a null referenceId and the literal text "null" count as absent, and referenceId
        // then keeps the new item's default.
        if(oFileDataObject.referenceId != null && !oFileDataObject.referenceId.equals("null")) {
	        oFileItem.referenceId = oFileDataObject.referenceId;
	    }
        oFileItem.lastFileRevision = oFileDataObject.lastFileRevision;
        oFileItem.md5 = oFileDataObject.md5;
        return oFileItem;
    }

    /**
     * A copiedFileId that is non-null, non-empty and not the text "null" marks the result as a
     * copy. The item then takes the copy's id and a file revision of 1 instead of the source
     * file's id and revision.
     */
    public static FmFileItem convertSyncDataObjectToFmFileItem(PoDriveResultSyncData.EventHandleResultResponse oSyncResult) {
        FmFileItem oFileItem = new FmFileItem();
        if (oSyncResult.copiedFileId != null && oSyncResult.copiedFileId.length() > 0 && !oSyncResult.copiedFileId.equals("null")) {
            oFileItem.m_strFileId = oSyncResult.copiedFileId;
        } else {
            oFileItem.m_strFileId = oSyncResult.fileId;
        }

        oFileItem.m_strName = FmFileUtil.getFilenameWithoutExt(oSyncResult.targetName);
        oFileItem.m_bIsFolder = oSyncResult.fileType == PoHttpEnum.FileType.DIR;

        if (!oFileItem.m_bIsFolder) {
            oFileItem.m_strExt = FmFileUtil.getFileExtString(oSyncResult.targetName);
            oFileItem.m_strName = FmFileUtil.getFilenameWithoutExt(oSyncResult.targetName);
        } else {
            oFileItem.m_strExt = "";
            // Folders keep the whole targetName as their name, so a folder called "v1.2" is not
            // split at its dot.
            oFileItem.m_strName = oSyncResult.targetName;
        }

        oFileItem.lastRevision = oSyncResult.revision;
        oFileItem.m_nUpdateTime = oSyncResult.lastModified * 1000L;
        oFileItem.m_strParentFileId = oSyncResult.parentId;
        oFileItem.m_nSize = oSyncResult.size;

        // These flags and deletedTime are set to fixed defaults instead of being read from the
        // sync result, and taskId is set to an empty string.
        oFileItem.pinUp = false;
        oFileItem.hide = false;
        oFileItem.weblinkCreated = false;
        oFileItem.shared = false;
        oFileItem.deletedTime = 0;
        oFileItem.lastModifiedRevision = oSyncResult.revisionLastModified;
        oFileItem.taskId = "";
        oFileItem.md5 = oSyncResult.md5;
        oFileItem.referenceId = oSyncResult.referenceId;
        // The same copy test as at the top of this method, so the id and the revision always come
        // from the same branch.
        if (oSyncResult.copiedFileId != null && oSyncResult.copiedFileId.length() > 0 && !oSyncResult.copiedFileId.equals("null")) {
            oFileItem.lastFileRevision = 1;
        } else {
            oFileItem.lastFileRevision = oSyncResult.fileRevision;
        }
        return oFileItem;
    }

    /**
     * For a FILECOPY event the item takes the copy's id and a file revision of 1. Every other
     * event keeps fileId and the event's fileRevision.
     */
    public static FmFileItem convertPoDriveSyncEventToFmFileItem(PoDriveSyncEvent oSyncEvent) {
        FmFileItem oFileItem = new FmFileItem();
        if (oSyncEvent.eventType == PoHttpEnum.FileEventType.FILECOPY) {
            oFileItem.m_strFileId = oSyncEvent.copiedFileId;
        } else {
            oFileItem.m_strFileId = oSyncEvent.fileId;
        }
        oFileItem.m_bIsFolder = oSyncEvent.fileType == PoHttpEnum.FileType.DIR;

        if (!oFileItem.m_bIsFolder) {
            oFileItem.m_strExt = FmFileUtil.getFileExtString(oSyncEvent.name);
            oFileItem.m_strName = FmFileUtil.getFilenameWithoutExt(oSyncEvent.name);
        } else {
            oFileItem.m_strExt = "";
            oFileItem.m_strName = oSyncEvent.name;
        }

        oFileItem.lastRevision = oSyncEvent.revision;
        oFileItem.m_nUpdateTime = oSyncEvent.lastModified * 1000L;
        // For the two moved-to event types the parent comes from sourceId; every other event uses
        // parentId.
        if (oSyncEvent.eventType == PoHttpEnum.FileEventType.FILEMOVEDTO || oSyncEvent.eventType == PoHttpEnum.FileEventType.DIRMOVEDTO) {
            oFileItem.m_strParentFileId = oSyncEvent.sourceId;
        } else {
            oFileItem.m_strParentFileId = oSyncEvent.parentId;
        }
        oFileItem.m_nSize = oSyncEvent.size;
        // equals is called on pinup, hide, webLink and share, so those four event fields must be
        // non-null. Each flag is true only when its field equals the matching SET value.
        oFileItem.pinUp = oSyncEvent.pinup.equals(PoHttpEnum.Pinup.SET);
        oFileItem.hide = oSyncEvent.hide.equals(PoHttpEnum.Hide.SET);
        oFileItem.weblinkCreated = oSyncEvent.webLink.equals(PoHttpEnum.WebLink.SET);
        oFileItem.shared = oSyncEvent.share.equals(PoHttpEnum.Share.SET);
        oFileItem.deletedTime = 0;
        // The event's revision fills both lastRevision and lastModifiedRevision.
        oFileItem.lastModifiedRevision = oSyncEvent.revision;
        oFileItem.taskId = oSyncEvent.taskId;
        oFileItem.referenceId = oSyncEvent.referenceId;
        if (oSyncEvent.eventType == PoHttpEnum.FileEventType.FILECOPY) {
            oFileItem.lastFileRevision = 1;
        } else {
            oFileItem.lastFileRevision = oSyncEvent.fileRevision;
        }
        oFileItem.m_strPath = oSyncEvent.path;
        oFileItem.md5 = oSyncEvent.md5;
        oFileItem.lastAccessTime = oSyncEvent.lastAccessTime * 1000L;
        return oFileItem;
    }

    /**
     * A field-for-field copy of one chunk's path, ids, revision and index into a partial-upload
     * request.
     */
    public static PoRequestDrivePartialUploadData convertChunkDataToPartialUploadData(PoChunkData oChunkData) {
        PoRequestDrivePartialUploadData oUploadData = new PoRequestDrivePartialUploadData();
        oUploadData.chunkFilePath = oChunkData.chunkPath;
        oUploadData.fileId = oChunkData.fileId;
        oUploadData.revision = oChunkData.revision;
        oUploadData.uploadId = oChunkData.uploadId;
        oUploadData.chunkIndex = oChunkData.chunkIndex;
        return oUploadData;
    }


    /**
     * The fileId, revision and uploadId are all read from the first chunk, so the list must not be
     * empty (get(0) would throw) and every chunk is expected to share those values.
     */
    public static PoRequestFinalizePartialUploadData convertTOPoRequestFinalizePartialUploadData(PoLinkReservedSyncItem uploadEvent, List<PoChunkData> chunkArrayList) {
        PoRequestFinalizePartialUploadData oFinalizePartialUploadData = new PoRequestFinalizePartialUploadData();
        oFinalizePartialUploadData.fileId = chunkArrayList.get(0).fileId;
        oFinalizePartialUploadData.revision = chunkArrayList.get(0).revision;
        oFinalizePartialUploadData.needUpdatePush = uploadEvent.oSyncEvent.needUpdatePush;
        oFinalizePartialUploadData.inflowRoute = uploadEvent.oSyncEvent.inflowRoute;
        oFinalizePartialUploadData.uploadId = chunkArrayList.get(0).uploadId;

        // The date is formatted as yyyy-MM-dd in the default time zone. The US locale keeps the
        // digits ASCII whatever the device's language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String currentDateandTime = dateFormat.format(new Date(System.currentTimeMillis()));
        oFinalizePartialUploadData.date = currentDateandTime;

        // The MD5 is computed over the whole local file, not the chunks, and sent Base64-encoded.
        byte[] oMD5Byte = PoEncoder.fileToMD5Byte(uploadEvent.eventTargetFile.getAbsolutePath());
        oFinalizePartialUploadData.md5 = PoEncoder.getBase64encode(oMD5Byte);

        // Chunk entries are added in list order, each carrying its index and the eTag it received
        // when it was uploaded.
        for (PoChunkData uploadedChunkData : chunkArrayList) {
            PoRequestFinalizePartialUploadData.UploadChunkInfo oChunkInfo = new PoRequestFinalizePartialUploadData.UploadChunkInfo();
            oChunkInfo.chunkIndex = uploadedChunkData.chunkIndex;
            oChunkInfo.eTag = uploadedChunkData.eTag;
            oFinalizePartialUploadData.chunkInfos.add(oChunkInfo);
        }

        return oFinalizePartialUploadData;
    }

    /**
     * Copies the name and id, then converts each history entry in order through the method below.
     */
    public static PoFileHistoryData convertResultFileHistoryToPoFileHistoryData(PoDriveResultFileHistoryData serverResultData) {
        PoFileHistoryData fileHistoryData = new PoFileHistoryData();
        fileHistoryData.name = serverResultData.name;
        fileHistoryData.fileId = serverResultData.fileId;
        for(PoDriveResultFileHistoryData.fileModificationHistory history : serverResultData.history) {
            fileHistoryData.historyList.add(convertFileModificationHistoryToHistoryData(history));
        }
        return fileHistoryData;
    }

    /**
     * A plain field copy; no values are converted or checked.
     */
    public static PoFileHistoryData.HistoryData convertFileModificationHistoryToHistoryData(PoDriveResultFileHistoryData.fileModificationHistory history) {
        PoFileHistoryData.HistoryData poHistory = new PoFileHistoryData.HistoryData();
        poHistory.name = history.name;
        poHistory.eventType = history.eventType;
        poHistory.revision = history.revision;
        poHistory.size = history.size;
        poHistory.lastModifiedTime = history.lastModifiedTime;
        poHistory.hide = history.hide;
        poHistory.isRestored = history.isRestored;
        poHistory.isModified = history.isModified;
        poHistory.firstName = history.firstName;
        poHistory.lastName = history.lastName;
        poHistory.deviceName = history.deviceName;
        return poHistory;
    }

    public static String getDateString(Context oContext, long a_nLastModified) {
        String date;
        // Zero means no time is known and gives a fixed placeholder. Any other value is a
        // millisecond epoch time.
        if (a_nLastModified == 0) {
            return "----/--/--";
        } else {
            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(oContext);
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(oContext);
            Date lastModifyDate = new Date(a_nLastModified);
            // Date and time use the device's locale and 12/24-hour settings and are joined by a
            // newline, so the result is two lines.
            date = dateFormat.format(lastModifyDate) + "\n" + timeFormat.format(lastModifyDate);
            return date;
        }
    }

    /**
     * Any text that fails to parse gives 0, including "abc" and "9.5". So does null, since
     * Long.parseLong throws NumberFormatException for it, and 0 cannot be told apart from a real
     * "0".
     */
    public static long convertStringToLong(String value) {
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch( NumberFormatException e ) {
            result = 0;
        }
        return result;
    }

    /**
     * Maps exactly "docx", "xlsx", "pptx" and "hwp" (lower case) to a file-type label. Any other
     * extension returns null, and oExt itself must be non-null.
     */
    public static String pdfExtToFormat(Context oContext, String oExt) {
        String oFormat = null;

        if (oExt.equals("docx"))        oFormat = oContext.getResources().getString(R.string.fileTypeDocument);
        else if (oExt.equals("xlsx") )  oFormat = oContext.getResources().getString(R.string.fileTypeSpreadSheet);
        else if (oExt.equals("pptx") )  oFormat = oContext.getResources().getString(R.string.fileTypePresentation);
        else if (oExt.equals("hwp") )  oFormat = oContext.getResources().getString(R.string.fileTypeHWP);

        return oFormat;
    }
}
