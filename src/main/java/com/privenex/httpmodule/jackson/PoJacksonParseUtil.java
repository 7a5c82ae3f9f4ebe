/*
 * Converts Jackson JsonNode trees from server responses into this module's plain data objects for
 * drive sync, file lists and search, account devices, payment history, cowork and messaging. Each
 * static method creates a new target object, copies every property it knows only when that key is
 * present, and returns the object, so absent keys leave the target's defaults in place. Nested
 * values are handed to sibling mappers: cowork work and history use the user, file info and PDF
 * convert mappers, and a message leads to a system message, then to attendees or share file info.
 * Groups and shares call each other for their nested lists. The class keeps no state, so the
 * methods can be called in any order.
 */
package com.privenex.httpmodule.jackson;

import com.fasterxml.jackson.databind.JsonNode;
import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkFileInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkHistory;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkInvite;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkPdfConvertFileInfo;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkUser;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingGroupData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingMessageData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingSystemMessageData;
import com.privenex.httpmodule.requestdata.messaging.PoShareData;
import com.privenex.httpmodule.requestdata.messaging.PoShareFileInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultFileListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSearchListData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSetLastAccessData;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.privenex.httpmodule.resultdata.drive.sharedfolder.PoSharedFolderEventResult;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;

import java.util.ArrayList;

/**
 * <pre>
 * Jackson Json object Parse Util
 * </pre>
 */
public class PoJacksonParseUtil {

    /**
     * Builds the outcome of handling one sync event from a response entry. Numbers are read with
     * intValue(), so a property sent as text, such as "resultCode":"200", gives 0, and a long
     * value is narrowed like a cast. Enum properties go through valueOf, which throws
     * IllegalArgumentException for a name the enum lacks and aborts the whole mapping.
     */
    public static PoDriveResultSyncData.EventHandleResultResponse JSobjectToSyncResultEvent(JsonNode jsnode) {
        // A new object is made on every call; nothing is shared between results.
        PoDriveResultSyncData.EventHandleResultResponse oSyncResultEvent = new PoDriveResultSyncData.EventHandleResultResponse();

        if (jsnode.has("resultCode")) oSyncResultEvent.resultCode = jsnode.path("resultCode").intValue();
        if (jsnode.has("resultMsg")) oSyncResultEvent.resultMsg = jsnode.path("resultMsg").textValue();
        if (jsnode.has("eventId")) oSyncResultEvent.eventId = jsnode.path("eventId").textValue();
        if (jsnode.has("fileId")) oSyncResultEvent.fileId = jsnode.path("fileId").textValue();
        if (jsnode.has("copiedFileId")) oSyncResultEvent.copiedFileId = jsnode.path("copiedFileId").textValue();
        if (jsnode.has("copiedFileIdByMove")) oSyncResultEvent.copiedFileIdByMove = jsnode.path("copiedFileIdByMove").textValue();
        // lastModified is read as int; a number such as 4294967297 would narrow to 1, because
        // intValue() casts a long-valued node.
        if (jsnode.has("lastModified")) oSyncResultEvent.lastModified = jsnode.path("lastModified").intValue();
        if (jsnode.has("parentId")) oSyncResultEvent.parentId = jsnode.path("parentId").textValue();
        if (jsnode.has("revision")) oSyncResultEvent.revision = jsnode.path("revision").intValue();
        // size is the one value here read as long, so sizes above 2147483647 keep their full
        // value.
        if (jsnode.has("size"))  oSyncResultEvent.size = jsnode.path("size").longValue();
        if (jsnode.has("srcRevision")) oSyncResultEvent.srcRevision = jsnode.path("srcRevision").intValue();
        if (jsnode.has("targetName")) oSyncResultEvent.targetName = jsnode.path("targetName").textValue();
        // booleanValue() is true only for a JSON boolean true; the string "true" or a number gives
        // false.
        if (jsnode.has("recursive")) oSyncResultEvent.recursive = jsnode.path("recursive").booleanValue();
        if (jsnode.has("eventId")) oSyncResultEvent.eventId = jsnode.path("eventId").textValue();
        if (jsnode.has("nameOriginal")) oSyncResultEvent.nameOriginal = jsnode.path("nameOriginal").textValue();
        // hasNonNull, unlike has, skips an explicit JSON null, so the event type converter and the
        // valueOf calls below never get the null that textValue() returns for it.
        if (jsnode.hasNonNull("eventType")) oSyncResultEvent.eventType = PoHttpUtils.convertStringToFileEventType(jsnode.path("eventType").textValue());
        if (jsnode.hasNonNull("fileType")) oSyncResultEvent.fileType = PoHttpEnum.FileType.valueOf(jsnode.path("fileType").textValue());
        if (jsnode.hasNonNull("fileStatus")) oSyncResultEvent.fileStatus = PoHttpEnum.FileStatus.valueOf(jsnode.path("fileStatus").textValue());
        if (jsnode.has("isDoubtful")) oSyncResultEvent.isDoubtful = jsnode.path("isDoubtful").booleanValue();
        if (jsnode.has("revisionLastModified")) oSyncResultEvent.revisionLastModified = jsnode.path("revisionLastModified").intValue();
        // The raw md5 text is stored here first and then replaced by the converted value a few
        // steps below whenever md5 is non-null.
        if (jsnode.hasNonNull("md5"))  oSyncResultEvent.md5 = jsnode.path("md5").textValue();
        if (jsnode.has("referenceId")) oSyncResultEvent.referenceId = jsnode.path("referenceId").textValue();
        // The key fileRevision fills fileRevision here, while the file list mapper stores the same
        // key in lastFileRevision.
        if (jsnode.has("fileRevision")) oSyncResultEvent.fileRevision = jsnode.path("fileRevision").intValue();
        // Runs after the raw assignment above, so the md5 field ends up holding the result of
        // PoEncoder.BASE64ToMD5Hash on the text, not the text itself.
        if (jsnode.hasNonNull("md5")) oSyncResultEvent.md5 = PoEncoder.BASE64ToMD5Hash(jsnode.path("md5").textValue());
        if (jsnode.hasNonNull("uploadId")) oSyncResultEvent.uploadId = jsnode.path("uploadId").textValue();
        if (jsnode.hasNonNull("polarisDocumentBody")) oSyncResultEvent.polarisDocumentBody     = jsnode.path("polarisDocumentBody").textValue();

        //ChangeSet
        if (jsnode.hasNonNull("changesets")) {
            JsonNode jsChangeSets = jsnode.path("changesets");
            if (jsChangeSets != null) {
                if (jsChangeSets.isArray()) {
                    for (JsonNode jsChangeSet : jsChangeSets) {
                        PoDriveResultSyncData.ChangeSet changeSet = new PoDriveResultSyncData.ChangeSet();
                        // An element without fileId or targetId keeps that ChangeSet field at its
                        // default rather than being skipped.
                        if (jsChangeSet.has("fileId")) changeSet.fileId = jsChangeSet.path("fileId").textValue();
                        if (jsChangeSet.has("targetId")) changeSet.targetId = jsChangeSet.path("targetId").textValue();
                        oSyncResultEvent.changeSets.add(changeSet);
                    }
                }
            }
        }
        return oSyncResultEvent;
    }

    /**
     * Maps one file list entry. fileType must match a FileType constant name exactly or valueOf
     * throws IllegalArgumentException, and md5 is stored only in the form returned by
     * PoEncoder.BASE64ToMD5Hash.
     */
    public static PoDriveResultFileListData.FileDataObject jsFileToFileData(JsonNode jsfile) {
        PoDriveResultFileListData.FileDataObject oFileData = new PoDriveResultFileListData.FileDataObject();

        // Text fields use has, so a JSON null here writes null into the field, because textValue()
        // returns null for a null node.
        if (jsfile.has("fileId")) oFileData.fileId = jsfile.path("fileId").textValue();
        if (jsfile.has("fileName")) oFileData.fileName = jsfile.path("fileName").textValue();
        if (jsfile.has("lastRevision")) oFileData.lastRevision = jsfile.path("lastRevision").intValue();
        if (jsfile.has("lastModified")) oFileData.lastModified = jsfile.path("lastModified").intValue();
        if (jsfile.hasNonNull("fileType")) oFileData.fileType = PoHttpEnum.FileType.valueOf(jsfile.path("fileType").textValue());
        if (jsfile.has("parentId")) oFileData.parentId = jsfile.path("parentId").textValue();
        if (jsfile.has("size"))  oFileData.size = jsfile.path("size").longValue();
        if (jsfile.has("deletedTime")) oFileData.deletedTime = jsfile.path("deletedTime").intValue();
        if (jsfile.has("lastAccessTime")) oFileData.lastAccessTime = jsfile.path("lastAccessTime").intValue();
        // pinUp, hide, weblinkCreated, shared and starred are true only when the JSON value is the
        // boolean true.
        if (jsfile.has("pinUp")) oFileData.pinUp = jsfile.path("pinUp").booleanValue();
        if (jsfile.has("hide")) oFileData.hide = jsfile.path("hide").booleanValue();
        if (jsfile.has("path")) oFileData.path = jsfile.path("path").textValue();
        if (jsfile.has("weblinkCreated")) oFileData.weblinkCreated = jsfile.path("weblinkCreated").booleanValue();
        if (jsfile.has("shared")) oFileData.shared = jsfile.path("shared").booleanValue();
        if (jsfile.has("lastModifiedRevision")) oFileData.lastModifiedRevision = jsfile.path("lastModifiedRevision").intValue();
        if (jsfile.has("taskId")) oFileData.taskId = jsfile.path("taskId").textValue();
        if (jsfile.has("referenceId")) oFileData.referenceId = jsfile.path("referenceId").textValue();
        // The key is fileRevision but the target field is lastFileRevision; renaming either side
        // breaks the pairing with no error, since a missing key just leaves the default.
        if (jsfile.has("fileRevision")) oFileData.lastFileRevision = jsfile.path("fileRevision").intValue();
        if (jsfile.hasNonNull("md5"))  oFileData.md5   = PoEncoder.BASE64ToMD5Hash(jsfile.path("md5").textValue());
        if (jsfile.has("starred")) oFileData.starred = jsfile.path("starred").booleanValue();
        if (jsfile.has("starredTime")) oFileData.starredTime = jsfile.path("starredTime").intValue();

        return oFileData;
    }


    /**
     * Maps one drive sync event. pinup, hide, webLink, fileType and share are enum names passed to
     * valueOf, so an unknown name throws IllegalArgumentException and no event is returned;
     * hasNonNull keeps JSON nulls away from them.
     */
    public static PoDriveSyncEvent JSobjectTosyncEvent(JsonNode oJSSyncEvent) {
        PoDriveSyncEvent oSyncEvent = new PoDriveSyncEvent();


        if (oJSSyncEvent.has("eventId")) oSyncEvent.eventId = oJSSyncEvent.path("eventId").textValue();
        if (oJSSyncEvent.hasNonNull("eventType")) oSyncEvent.eventType = PoHttpUtils.convertStringToFileEventType(oJSSyncEvent.path("eventType").textValue());
        if (oJSSyncEvent.has("fileId")) oSyncEvent.fileId = oJSSyncEvent.path("fileId").textValue();
        if (oJSSyncEvent.has("copiedFileId")) oSyncEvent.copiedFileId = oJSSyncEvent.path("copiedFileId").textValue();
        if (oJSSyncEvent.has("copiedFileIdByMove")) oSyncEvent.copiedFileIdByMove = oJSSyncEvent.path("copiedFileIdByMove").textValue();
        if (oJSSyncEvent.has("parentId")) oSyncEvent.parentId = oJSSyncEvent.path("parentId").textValue();
        if (oJSSyncEvent.has("name")) oSyncEvent.name = oJSSyncEvent.path("name").textValue();
        // The JSON lastRevision is stored in the revision field.
        if (oJSSyncEvent.has("lastRevision")) oSyncEvent.revision = oJSSyncEvent.path("lastRevision").intValue();
        if (oJSSyncEvent.has("lastModified")) oSyncEvent.lastModified = oJSSyncEvent.path("lastModified").intValue();
        if (oJSSyncEvent.has("size"))  oSyncEvent.size = oJSSyncEvent.path("size").longValue();
        if (oJSSyncEvent.has("path")) oSyncEvent.path = oJSSyncEvent.path("path").textValue();
        // modified is kept as text and is not turned into a number or enum.
        if (oJSSyncEvent.has("modified")) oSyncEvent.modified = oJSSyncEvent.path("modified").textValue();
        if (oJSSyncEvent.hasNonNull("pinup")) oSyncEvent.pinup = PoHttpEnum.Pinup.valueOf(oJSSyncEvent.path("pinup").textValue());
        if (oJSSyncEvent.hasNonNull("hide")) oSyncEvent.hide = PoHttpEnum.Hide.valueOf(oJSSyncEvent.path("hide").textValue());
        // pinuptime uses has, not hasNonNull; a JSON null here gives 0, since intValue() returns 0
        // for a non-numeric node.
        if (oJSSyncEvent.has("pinuptime")) oSyncEvent.pinuptime = oJSSyncEvent.path("pinuptime").intValue();
        if (oJSSyncEvent.hasNonNull("webLink")) oSyncEvent.webLink = PoHttpEnum.WebLink.valueOf(oJSSyncEvent.path("webLink").textValue());
        if (oJSSyncEvent.has("recursive")) oSyncEvent.recursive = oJSSyncEvent.path("recursive").booleanValue();
        if (oJSSyncEvent.hasNonNull("fileType")) oSyncEvent.fileType = PoHttpEnum.FileType.valueOf(oJSSyncEvent.path("fileType").textValue());
        if (oJSSyncEvent.hasNonNull("share")) oSyncEvent.share = PoHttpEnum.Share.valueOf(oJSSyncEvent.path("share").textValue());
        // From taskId on, most text fields use hasNonNull, so a JSON null leaves the field's
        // default instead of writing null; sourceId below uses has and does write null.
        if (oJSSyncEvent.hasNonNull("taskId")) oSyncEvent.taskId = oJSSyncEvent.path("taskId").textValue();
        if (oJSSyncEvent.hasNonNull("referenceId")) oSyncEvent.referenceId = oJSSyncEvent.path("referenceId").textValue();
        if (oJSSyncEvent.hasNonNull("fileRevision")) oSyncEvent.fileRevision = oJSSyncEvent.path("fileRevision").intValue();
        if (oJSSyncEvent.has("sourceId")) oSyncEvent.sourceId = oJSSyncEvent.path("sourceId").textValue();
        // Only the converted md5 is stored here, with no raw assignment first.
        if (oJSSyncEvent.hasNonNull("md5"))  oSyncEvent.md5   = PoEncoder.BASE64ToMD5Hash(oJSSyncEvent.path("md5").textValue());
        if (oJSSyncEvent.hasNonNull("uploadId")) oSyncEvent.uploadId = oJSSyncEvent.path("uploadId").textValue();
        return oSyncEvent;
    }

    /**
     * Maps a search result entry. As in the other file mappers, fileType is guarded with
     * hasNonNull.
     */
    public static PoDriveResultSearchListData.FileSearchDataObject jsFileToFileSearchData(JsonNode ojsfile) {
        // Unlike the file list mapper, search entries carry ownerName, and the JSON fileRevision
        // lands in fileRevision; md5, referenceId and starred are not read.
        PoDriveResultSearchListData.FileSearchDataObject oFileData = new PoDriveResultSearchListData.FileSearchDataObject();

        if (ojsfile.has("fileId")) oFileData.fileId = ojsfile.path("fileId").textValue();
        if (ojsfile.has("fileName")) oFileData.fileName = ojsfile.path("fileName").textValue();
        if (ojsfile.has("lastRevision")) oFileData.lastRevision = ojsfile.path("lastRevision").intValue();
        if (ojsfile.has("lastModified")) oFileData.lastModified = ojsfile.path("lastModified").intValue();
        // fileRevision is read as int; text gives 0.
        if (ojsfile.has("fileRevision")) oFileData.fileRevision = ojsfile.path("fileRevision").intValue();
        // hasNonNull skips an explicit JSON null, for which textValue() would yield null and
        // valueOf(null) would throw NullPointerException.
        if (ojsfile.hasNonNull("fileType")) oFileData.fileType = PoHttpEnum.FileType.valueOf(ojsfile.path("fileType").textValue());
        if (ojsfile.has("parentId")) oFileData.parentId = ojsfile.path("parentId").textValue();
        if (ojsfile.has("size"))  oFileData.size = ojsfile.path("size").longValue();
        // lastAccessTime, deletedTime and lastModified are ints read with intValue(), as in the
        // list mapper.
        if (ojsfile.has("lastAccessTime")) oFileData.lastAccessTime = ojsfile.path("lastAccessTime").intValue();
        if (ojsfile.has("pinUp")) oFileData.pinUp = ojsfile.path("pinUp").booleanValue();
        if (ojsfile.has("hide")) oFileData.hide = ojsfile.path("hide").booleanValue();
        if (ojsfile.has("path")) oFileData.path = ojsfile.path("path").textValue();
        if (ojsfile.has("weblinkCreated")) oFileData.weblinkCreated = ojsfile.path("weblinkCreated").booleanValue();
        if (ojsfile.has("shared")) oFileData.shared = ojsfile.path("shared").booleanValue();
        if (ojsfile.has("deletedTime")) oFileData.deletedTime = ojsfile.path("deletedTime").intValue();
        if (ojsfile.has("lastModifiedRevision")) oFileData.lastModifiedRevision = ojsfile.path("lastModifiedRevision").intValue();
        if (ojsfile.has("taskId")) oFileData.taskId = ojsfile.path("taskId").textValue();
        if (ojsfile.has("ownerName")) oFileData.ownerName = ojsfile.path("ownerName").textValue();
        return oFileData;
    }

    /**
     * Maps a search entry whose keys differ from those read by jsFileToFileSearchData: idFile
     * fills fileId, name fills fileName, nameOwner fills ownerName and time fills lastModified.
     */
    public static PoDriveResultSearchListData.FileServerSearchDataObject jsFileToFileServerSearchData(JsonNode ojsfile) {
        PoDriveResultSearchListData.FileServerSearchDataObject oFileData = new PoDriveResultSearchListData.FileServerSearchDataObject();

        if (ojsfile.has("idFile")) oFileData.fileId = ojsfile.path("idFile").textValue();
        if (ojsfile.has("name")) oFileData.fileName = ojsfile.path("name").textValue();
        // revision is read with textValue(), so "revision": 5 gives null while "revision": "5"
        // gives "5".
        if (ojsfile.has("revision")) oFileData.lastRevision = ojsfile.path("revision").textValue();
        if (ojsfile.has("nameOwner")) oFileData.ownerName = ojsfile.path("nameOwner").textValue();
        if (ojsfile.has("contents")) oFileData.contents = ojsfile.path("contents").textValue();
        // isShared is true only for a JSON boolean true.
        if (ojsfile.has("isShared")) oFileData.isShared = ojsfile.path("isShared").booleanValue();
        if (ojsfile.has("time")) oFileData.lastModified = ojsfile.path("time").intValue();
        if (ojsfile.has("size"))  oFileData.size = ojsfile.path("size").longValue();
        if (ojsfile.has("path")) oFileData.path = ojsfile.path("path").textValue();

        return oFileData;
    }


    /**
     * Maps one per-file outcome, the file id with its resultCode and resultMsg; a missing key
     * leaves that field at its default.
     */
    public static PoDriveResultSetLastAccessData.SetLastAccessDataObject jsFileToSetLastAccessDataObject(JsonNode oJSSetLastAccessDataList) {
        PoDriveResultSetLastAccessData.SetLastAccessDataObject oLastAccessData = new PoDriveResultSetLastAccessData.SetLastAccessDataObject();
        if (oJSSetLastAccessDataList.has("fileId")) oLastAccessData.fileId = oJSSetLastAccessDataList.path("fileId").textValue();
        // resultCode sent as text gives 0 through intValue().
        if (oJSSetLastAccessDataList.has("resultCode")) oLastAccessData.resultCode = oJSSetLastAccessDataList.path("resultCode").intValue();
        if (oJSSetLastAccessDataList.has("resultMsg")) oLastAccessData.resultMsg = oJSSetLastAccessDataList.path("resultMsg").textValue();

        return oLastAccessData;
    }

    /**
     * Maps a shared-folder sync event with the same keys and guards as JSobjectTosyncEvent, except
     * that md5 and uploadId are not read and sourceId is guarded with hasNonNull.
     */
    public static PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult JSobjectToSharedFolderSyncEvent(JsonNode oJSSyncEvent) {
        PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult oSyncEvent = new PoSharedFolderEventResult.SharedFolderEventObject.SharedFolderEventResult();

        if (oJSSyncEvent.has("eventId")) oSyncEvent.eventId = oJSSyncEvent.path("eventId").textValue();
        if (oJSSyncEvent.hasNonNull("eventType")) oSyncEvent.eventType = PoHttpUtils.convertStringToFileEventType(oJSSyncEvent.path("eventType").textValue());
        if (oJSSyncEvent.has("fileId")) oSyncEvent.fileId = oJSSyncEvent.path("fileId").textValue();
        if (oJSSyncEvent.has("copiedFileId")) oSyncEvent.copiedFileId = oJSSyncEvent.path("copiedFileId").textValue();
        if (oJSSyncEvent.has("copiedFileIdByMove")) oSyncEvent.copiedFileIdByMove = oJSSyncEvent.path("copiedFileIdByMove").textValue();
        if (oJSSyncEvent.has("parentId")) oSyncEvent.parentId = oJSSyncEvent.path("parentId").textValue();
        if (oJSSyncEvent.has("name")) oSyncEvent.name = oJSSyncEvent.path("name").textValue();
        // As in the drive sync mapper, lastRevision fills revision.
        if (oJSSyncEvent.has("lastRevision")) oSyncEvent.revision = oJSSyncEvent.path("lastRevision").intValue();
        if (oJSSyncEvent.has("lastModified")) oSyncEvent.lastModified = oJSSyncEvent.path("lastModified").intValue();
        if (oJSSyncEvent.has("size"))  oSyncEvent.size = oJSSyncEvent.path("size").longValue();
        if (oJSSyncEvent.has("path")) oSyncEvent.path = oJSSyncEvent.path("path").textValue();
        if (oJSSyncEvent.has("modified")) oSyncEvent.modified = oJSSyncEvent.path("modified").textValue();
        // An unknown pinup, hide, webLink, fileType or share name throws IllegalArgumentException
        // from valueOf.
        if (oJSSyncEvent.hasNonNull("pinup")) oSyncEvent.pinup = PoHttpEnum.Pinup.valueOf(oJSSyncEvent.path("pinup").textValue());
        if (oJSSyncEvent.hasNonNull("hide")) oSyncEvent.hide = PoHttpEnum.Hide.valueOf(oJSSyncEvent.path("hide").textValue());
        if (oJSSyncEvent.has("pinuptime")) oSyncEvent.pinuptime = oJSSyncEvent.path("pinuptime").intValue();
        if (oJSSyncEvent.hasNonNull("webLink")) oSyncEvent.webLink = PoHttpEnum.WebLink.valueOf(oJSSyncEvent.path("webLink").textValue());
        if (oJSSyncEvent.has("recursive")) oSyncEvent.recursive = oJSSyncEvent.path("recursive").booleanValue();
        if (oJSSyncEvent.hasNonNull("fileType")) oSyncEvent.fileType = PoHttpEnum.FileType.valueOf(oJSSyncEvent.path("fileType").textValue());
        if (oJSSyncEvent.hasNonNull("share")) oSyncEvent.share = PoHttpEnum.Share.valueOf(oJSSyncEvent.path("share").textValue());
        if (oJSSyncEvent.hasNonNull("taskId")) oSyncEvent.taskId = oJSSyncEvent.path("taskId").textValue();
        if (oJSSyncEvent.hasNonNull("referenceId")) oSyncEvent.referenceId = oJSSyncEvent.path("referenceId").textValue();
        if (oJSSyncEvent.hasNonNull("fileRevision")) oSyncEvent.fileRevision = oJSSyncEvent.path("fileRevision").intValue();
        if (oJSSyncEvent.hasNonNull("sourceId")) oSyncEvent.sourceId = oJSSyncEvent.path("sourceId").textValue();
        return oSyncEvent;
    }


    /**
     * Maps one device entry; every field is copied as sent, with no validation of its format.
     */
    public static PoAccountResultData.Device jsDeviceInfoToDeviceData(JsonNode oJSDeviceList) {
        PoAccountResultData.Device oDeviceObject = new PoAccountResultData.Device();
        if (oJSDeviceList.has("deviceId")) oDeviceObject.deviceId = oJSDeviceList.path("deviceId").textValue();
        // The JSON key on fills isOn.
        if (oJSDeviceList.has("on")) oDeviceObject.isOn = oJSDeviceList.path("on").booleanValue();
        if (oJSDeviceList.has("deviceName")) oDeviceObject.deviceName = oJSDeviceList.path("deviceName").textValue();
        // lastAccessTime is read as int through intValue().
        if (oJSDeviceList.has("lastAccessTime")) oDeviceObject.lastAccessTime = oJSDeviceList.path("lastAccessTime").intValue();
        if (oJSDeviceList.has("requester")) oDeviceObject.requester = oJSDeviceList.path("requester").booleanValue();
        if (oJSDeviceList.has("locale")) oDeviceObject.locale = oJSDeviceList.path("locale").textValue();
        if (oJSDeviceList.has("type")) oDeviceObject.type = oJSDeviceList.path("type").textValue();
        if (oJSDeviceList.has("ipAddress")) oDeviceObject.ipAddress = oJSDeviceList.path("ipAddress").textValue();

        return oDeviceObject;
    }


    /**
     * Maps one payment history entry. Times are read as long, unlike the int times of the drive
     * mappers, and text values are kept as sent without checking them against any set of codes.
     */
    public static PoPaymentHistoryData jsPaymentHistoryToPaymentHistoryData(JsonNode oJSPaymentHistoryData) {
        PoPaymentHistoryData oPaymentHistoryData = new PoPaymentHistoryData();
        // id uses asLong(), which also parses numeric text, so "id": "42" gives 42, while the
        // longValue() reads below give 0 for text; anything that is neither a number nor numeric
        // text gives 0.
        if (oJSPaymentHistoryData.has("id")) oPaymentHistoryData.id = oJSPaymentHistoryData.path("id").asLong();
        if (oJSPaymentHistoryData.has("gateType")) oPaymentHistoryData.gateType = oJSPaymentHistoryData.path("gateType").textValue();
        if (oJSPaymentHistoryData.has("productType")) oPaymentHistoryData.productType = oJSPaymentHistoryData.path("productType").textValue();
        if (oJSPaymentHistoryData.has("timePurchase")) oPaymentHistoryData.timePurchase = oJSPaymentHistoryData.path("timePurchase").longValue();
        if (oJSPaymentHistoryData.has("timeExpire")) oPaymentHistoryData.timeExpire = oJSPaymentHistoryData.path("timeExpire").longValue();
        if (oJSPaymentHistoryData.has("timeCancelled")) oPaymentHistoryData.timeCancelled = oJSPaymentHistoryData.path("timeCancelled").longValue();
        // tax is read as int; a fractional tax such as 1.5 is truncated to 1 by intValue().
        if (oJSPaymentHistoryData.has("tax")) oPaymentHistoryData.tax = oJSPaymentHistoryData.path("tax").intValue();
        if (oJSPaymentHistoryData.has("orderId")) oPaymentHistoryData.orderId = oJSPaymentHistoryData.path("orderId").textValue();
        if (oJSPaymentHistoryData.has("status")) oPaymentHistoryData.status = oJSPaymentHistoryData.path("status").textValue();
        if (oJSPaymentHistoryData.has("currency")) oPaymentHistoryData.currency = oJSPaymentHistoryData.path("currency").textValue();
        // price is read as double and narrowed to float, which keeps about seven significant
        // digits; a text price gives 0.
        if (oJSPaymentHistoryData.has("price")) oPaymentHistoryData.price = (float)oJSPaymentHistoryData.path("price").doubleValue();
        if (oJSPaymentHistoryData.has("receiptStatus")) oPaymentHistoryData.receiptStatus = oJSPaymentHistoryData.path("receiptStatus").textValue();
        // remainDay is read as int; text gives 0.
        if (oJSPaymentHistoryData.has("remainDay")) oPaymentHistoryData.remainDay = oJSPaymentHistoryData.path("remainDay").intValue();
        if (oJSPaymentHistoryData.has("usingProductType")) oPaymentHistoryData.usingProductType = oJSPaymentHistoryData.path("usingProductType").textValue();
        if (oJSPaymentHistoryData.has("usingGateType")) oPaymentHistoryData.usingGateType = oJSPaymentHistoryData.path("usingGateType").textValue();

        return oPaymentHistoryData;
    }


    //Cowork
    ////////////////////////////////////////
    public static PoCoworkAttendee jsCoworkAttendeeToCoworkAttendeeData(JsonNode oJSAttendee) {
        // Maps one cowork attendee; authority is copied as an int and not interpreted here.
        PoCoworkAttendee attendee = new PoCoworkAttendee();
        if (oJSAttendee.has("userId")) attendee.userId = oJSAttendee.path("userId").textValue();
        if (oJSAttendee.has("email")) attendee.email = oJSAttendee.path("email").textValue();
        // The JSON username fills name.
        if (oJSAttendee.has("username")) attendee.name = oJSAttendee.path("username").textValue();
        if (oJSAttendee.has("member")) attendee.member = oJSAttendee.path("member").booleanValue();
        if (oJSAttendee.has("authority")) attendee.authority = oJSAttendee.path("authority").intValue();
        return attendee;
    }

    public static PoCoworkWork jsCoworkWorkToCoworkWorkData(JsonNode oJSWork) {
        // Scalars are read first; owner and fileInfo are then built by the user and file info
        // mappers.
        PoCoworkWork work = new PoCoworkWork();
        if (oJSWork.has("id")) work.id = oJSWork.path("id").textValue();
        if (oJSWork.has("createTime")) work.createTime = oJSWork.path("createTime").intValue();
        if (oJSWork.has("updateTime")) work.updateTime = oJSWork.path("updateTime").intValue();
        if (oJSWork.has("attendeeCount")) work.attendeeCount = oJSWork.path("attendeeCount").intValue();
        if (oJSWork.has("publicAuthority")) work.publicAuthority = oJSWork.path("publicAuthority").intValue();
        if (oJSWork.has("isCustomMode")) work.isCustomMode = oJSWork.path("isCustomMode").booleanValue();
        // The key shareDeniedReason fills setShareDeniedReason.
        if (oJSWork.has("shareDeniedReason")) work.setShareDeniedReason = oJSWork.path("shareDeniedReason").intValue();
        if (oJSWork.has("isShared")) work.isShared = oJSWork.path("isShared").booleanValue();

        // path() returns a missing node rather than null when owner is absent, so the user mapper
        // still runs and owner becomes a PoCoworkUser with no fields set.
        JsonNode jsOwner = oJSWork.path("owner");
        if (jsOwner != null) {
            work.owner = jsCoworkUserToCoworkUserData(jsOwner);
        }

        // The same holds for fileInfo: it is always assigned, to a PoCoworkFileInfo with no fields
        // set when the key is absent.
        JsonNode jsFileInfo = oJSWork.path("fileInfo");
        if (jsFileInfo != null) {
            work.fileInfo = jsCoworkFileInfoToCoworkFileInfoData(jsFileInfo);
        }
        return work;
    }

    /**
     * Used for the work owner, the history user and each history attendance entry; every call
     * returns a new object.
     */
    public static PoCoworkUser jsCoworkUserToCoworkUserData(JsonNode oJSUser) {
        PoCoworkUser user = new PoCoworkUser();
        if (oJSUser.has("id")) user.id = oJSUser.path("id").textValue();
        if (oJSUser.has("email")) user.email = oJSUser.path("email").textValue();
        if (oJSUser.has("name")) user.name = oJSUser.path("name").textValue();
        // authority is read as int; text gives 0.
        if (oJSUser.has("authority")) user.authority = oJSUser.path("authority").intValue();
        return user;
    }

    /**
     * Maps a PDF conversion record; result is kept as text and convertedTime is read as int.
     */
    public static PoCoworkPdfConvertFileInfo jsCoworkFileInfoToCoworkPdfConvertFileInfoData(JsonNode oJSPdfConvertFileInfo) {
        PoCoworkPdfConvertFileInfo info = new PoCoworkPdfConvertFileInfo();
        if (oJSPdfConvertFileInfo.has("convertId")) info.convertId = oJSPdfConvertFileInfo.path("convertId").textValue();
        if (oJSPdfConvertFileInfo.has("fileId")) info.fileId = oJSPdfConvertFileInfo.path("fileId").textValue();
        if (oJSPdfConvertFileInfo.has("pdfName")) info.pdfName = oJSPdfConvertFileInfo.path("pdfName").textValue();
        if (oJSPdfConvertFileInfo.has("ext")) info.ext = oJSPdfConvertFileInfo.path("ext").textValue();
        if (oJSPdfConvertFileInfo.has("result")) info.result = oJSPdfConvertFileInfo.path("result").textValue();
        if (oJSPdfConvertFileInfo.has("convertedTime")) info.convertedTime = oJSPdfConvertFileInfo.path("convertedTime").intValue();
        return info;
    }

    /**
     * Maps cowork file metadata: size is long, and the counts and revisions are int. The history
     * mapper copies countWebview from the result.
     */
    public static PoCoworkFileInfo jsCoworkFileInfoToCoworkFileInfoData(JsonNode oJSFileInfo) {
        PoCoworkFileInfo fileInfo = new PoCoworkFileInfo();
        if (oJSFileInfo.has("id")) fileInfo.id = oJSFileInfo.path("id").textValue();
        if (oJSFileInfo.has("name")) fileInfo.name = oJSFileInfo.path("name").textValue();
        if (oJSFileInfo.has("size"))  fileInfo.size = oJSFileInfo.path("size").longValue();
        if (oJSFileInfo.has("lastModified")) fileInfo.lastModified = oJSFileInfo.path("lastModified").intValue();
        if (oJSFileInfo.has("revision")) fileInfo.revision = oJSFileInfo.path("revision").intValue();
        if (oJSFileInfo.has("revisionFile")) fileInfo.revisionFile = oJSFileInfo.path("revisionFile").intValue();
        if (oJSFileInfo.has("countWebview")) fileInfo.countWebview = oJSFileInfo.path("countWebview").intValue();
        if (oJSFileInfo.has("countComments")) fileInfo.countComments = oJSFileInfo.path("countComments").intValue();
        // isPOFile is true only for a JSON boolean true.
        if (oJSFileInfo.has("isPOFile")) fileInfo.isPOFile = oJSFileInfo.path("isPOFile").booleanValue();
        if (oJSFileInfo.has("originalId")) fileInfo.originalId = oJSFileInfo.path("originalId").textValue();
        if (oJSFileInfo.has("originalName")) fileInfo.originalName = oJSFileInfo.path("originalName").textValue();
        if (oJSFileInfo.has("ownerId")) fileInfo.ownerId = oJSFileInfo.path("ownerId").textValue();
        return fileInfo;
    }

    /**
     * Maps one history notice, building user, fileInfo and pdfConvertFileInfo with the mappers
     * above and attendance with the user mapper. Because path() never yields null, all three
     * nested objects are always created, with no fields set where the key is absent.
     */
    public static PoCoworkHistory jsCoworkHistoryToCoworkHistoryData(JsonNode oJSHistory) {
        PoCoworkHistory history = new PoCoworkHistory();
        if (oJSHistory.has("idNotice")) history.idNotice = oJSHistory.path("idNotice").textValue();
        if (oJSHistory.has("readNotice")) history.readNotice = oJSHistory.path("readNotice").booleanValue();
        if (oJSHistory.has("type")) history.type = oJSHistory.path("type").textValue();
        // time is read as int; text gives 0.
        if (oJSHistory.has("time")) history.time = oJSHistory.path("time").intValue();

        JsonNode jsUser = oJSHistory.path("user");
        if (jsUser != null) {
            history.user = jsCoworkUserToCoworkUserData(jsUser);
        }
        JsonNode jsFileInfo = oJSHistory.path("fileInfo");
        if (jsFileInfo != null) {
            history.fileInfo = jsCoworkFileInfoToCoworkFileInfoData(jsFileInfo);
        }
        JsonNode jsPdfConvertFileInfo = oJSHistory.path("pdfConvertFileInfo");
        if (jsPdfConvertFileInfo != null) {
            history.pdfConvertFileInfo = jsCoworkFileInfoToCoworkPdfConvertFileInfoData(jsPdfConvertFileInfo);
        }
        // workId is read without a has check; textValue() gives null when the key is absent or its
        // value is not text.
        history.workId = oJSHistory.path("workId").textValue();
        // Iterating a JsonNode visits array elements, or the values of an object; a missing or
        // scalar attendance adds nothing. Entries are appended to history.attendance in order.
        JsonNode jsAttendeeList = oJSHistory.path("attendance");
        for(JsonNode jsAttendee : jsAttendeeList) {
            PoCoworkUser attendee = jsCoworkUserToCoworkUserData(jsAttendee);
            history.attendance.add(attendee);
        }
        // comment and idComment are read last and do not depend on the nested objects.
        if (oJSHistory.has("comment")) history.comment = oJSHistory.path("comment").textValue();
        if (oJSHistory.has("idComment")) history.idComment = oJSHistory.path("idComment").textValue();

        // fileInfo is assigned above for every input, so countWebview is always copied, taking
        // whatever fileInfo.countWebview holds, which is its default when the key was absent.
        if (history.fileInfo != null) {
            history.countWebview = history.fileInfo.countWebview;
        }
        return history;
    }

    /**
     * Maps one invitation; the id fields are all text, member and checked are JSON booleans, and
     * timeUpdate is read as int.
     */
    public static PoCoworkInvite jsCoworkInviteToCoworkInviteData(JsonNode jsInvite) {
        PoCoworkInvite invite = new PoCoworkInvite();
        if (jsInvite.has("id")) invite.id = jsInvite.path("id").textValue();
        if (jsInvite.has("idInvite")) invite.idInvite = jsInvite.path("idInvite").textValue();
        if (jsInvite.has("idCoWork")) invite.idCoWork = jsInvite.path("idCoWork").textValue();
        if (jsInvite.has("idUser")) invite.idUser = jsInvite.path("idUser").textValue();
        if (jsInvite.has("idInviter")) invite.idInviter = jsInvite.path("idInviter").textValue();
        if (jsInvite.has("email")) invite.email = jsInvite.path("email").textValue();
        if (jsInvite.has("name")) invite.name = jsInvite.path("name").textValue();
        if (jsInvite.has("member")) invite.member = jsInvite.path("member").booleanValue();
        // timeUpdate sent as text gives 0.
        if (jsInvite.has("timeUpdate")) invite.timeUpdate = jsInvite.path("timeUpdate").intValue();
        if (jsInvite.has("checked")) invite.checked = jsInvite.path("checked").booleanValue();
        return invite;
    }
    ////////////////////////////////////////
    // - Cowork

    //Messaging********************************************
    public static PoMessagingAttendeeData jsGroupAttendeeToAttendeeData(JsonNode oJSAttendee) {
        // A null node returns a new attendee with no fields set instead of throwing.
        PoMessagingAttendeeData oMessagingAttendeeData = new PoMessagingAttendeeData();
        if(oJSAttendee != null) {
            if(oJSAttendee.has("id")) oMessagingAttendeeData.id = oJSAttendee.path("id").textValue();
            // The short keys map by position: an fills attendeeName, e fills email and it fills
            // lastSendInviteEmailTime.
            if(oJSAttendee.has("an")) oMessagingAttendeeData.attendeeName = oJSAttendee.path("an").textValue();
            if(oJSAttendee.has("e")) oMessagingAttendeeData.email = oJSAttendee.path("e").textValue();
            if(oJSAttendee.has("it")) oMessagingAttendeeData.lastSendInviteEmailTime = oJSAttendee.path("it").intValue();
        }
        return oMessagingAttendeeData;
    }


    /**
     * Maps one message; how the payload key d is read depends on the type, so t is read before d.
     */
    public static PoMessagingMessageData jsGroupMsgDataToGroupMsgData(JsonNode oJSMsgData) {
        PoMessagingMessageData oMessagingMessageData = new PoMessagingMessageData();
        // id is read as int here, while group and share ids elsewhere are long.
        if(oJSMsgData.has("id")) oMessagingMessageData.id = oJSMsgData.path("id").intValue();
        if(oJSMsgData.has("t")) oMessagingMessageData.type = oJSMsgData.path("t").intValue();
        if(oJSMsgData.has("eid")) oMessagingMessageData.editorId = oJSMsgData.path("eid").textValue();
        if(oJSMsgData.has("en")) oMessagingMessageData.editorName = oJSMsgData.path("en").textValue();
        if(oJSMsgData.has("ti")) oMessagingMessageData.time = oJSMsgData.path("ti").intValue();

        // For type 2, d is parsed as an object. For {"t":1,"d":"hi"} data becomes "hi"; a type 2
        // message whose d is text gives a system message with no fields set, and any other type
        // leaves both systemMessage and data unset.
        if(oMessagingMessageData.type == 2) {
            if(oJSMsgData.has("d")) {
                JsonNode systemObject = oJSMsgData.path("d");
                oMessagingMessageData.systemMessage = jsGroupSystemMsgDataToGroupSystemMsgData(systemObject);
            }
        } else if(oMessagingMessageData.type == 1) {
            // Type 1 takes d with textValue(), so an object or number there gives null.
            if(oJSMsgData.has("d")) oMessagingMessageData.data = oJSMsgData.path("d").textValue();
        }
        return oMessagingMessageData;
    }

    /**
     * The system message type decides how tg is read: types 1 and 2 treat it as a list of
     * attendees, types 3, 5, 6 and 7 as one share file info, and other types read only t and a.
     */
    public static PoMessagingSystemMessageData jsGroupSystemMsgDataToGroupSystemMsgData(JsonNode oJSSystemMsgData){
        PoMessagingSystemMessageData oSystemMessageData = new PoMessagingSystemMessageData();
        if(oJSSystemMsgData.has("t")) oSystemMessageData.type = oJSSystemMsgData.path("t").intValue();
        // a is the actor, mapped with the attendee mapper.
        if(oJSSystemMsgData.has("a")) {
            oSystemMessageData.actorData = jsGroupAttendeeToAttendeeData(oJSSystemMsgData.path("a"));
        }

        if (oSystemMessageData.type == 1 || oSystemMessageData.type == 2) {
            // tg is iterated with no isArray check and the list is created even when tg is absent,
            // so types 1 and 2 always get a non-null attendeeData, possibly empty.
            JsonNode oJsAttendeeList = oJSSystemMsgData.path("tg");
            if(oJsAttendeeList != null){
                oSystemMessageData.attendeeData = new ArrayList<>();
                for (JsonNode oJsAttendee : oJsAttendeeList) {
                    PoMessagingAttendeeData attendeeData = jsGroupAttendeeToAttendeeData(oJsAttendee);
                    oSystemMessageData.attendeeData.add(attendeeData);
                }
            }
        } else if(oSystemMessageData.type == 3 || oSystemMessageData.type == 5 ||oSystemMessageData.type == 6) {
            // Only an object tg fills file info; tg as an array or scalar gives a
            // PoShareFileInfoData with no fields set.
            if(oJSSystemMsgData.has("tg")) {
                JsonNode oJsFileInfo = oJSSystemMsgData.path("tg");
                oSystemMessageData.fileInfo = jsShareFileInfoToShareFileInfo(oJsFileInfo);
            }
        } else if(oSystemMessageData.type == 7) {
            // Type 7 is handled the same way as types 3, 5 and 6.
            if(oJSSystemMsgData.has("tg")) {
                JsonNode oJsFileInfo = oJSSystemMsgData.path("tg");
                oSystemMessageData.fileInfo = jsShareFileInfoToShareFileInfo(oJsFileInfo);
            }
        }
        return oSystemMessageData;
    }

    /**
     * Short keys fill file info: id fills fileId, n fileName, on oldFileName, lr lastRevision, lm
     * lastModifiedTime, s fileSize and sid shareId.
     */
    public static PoShareFileInfoData jsShareFileInfoToShareFileInfo(JsonNode oJSShareFileInfo) {
        PoShareFileInfoData shareFileInfoData = new PoShareFileInfoData();
        if(oJSShareFileInfo.has("id")) shareFileInfoData.fileId = oJSShareFileInfo.path("id").textValue();
        if(oJSShareFileInfo.has("n")) shareFileInfoData.fileName = oJSShareFileInfo.path("n").textValue();
        if(oJSShareFileInfo.has("on")) shareFileInfoData.oldFileName = oJSShareFileInfo.path("on").textValue();
        if(oJSShareFileInfo.has("lr")) shareFileInfoData.lastRevision = oJSShareFileInfo.path("lr").intValue();
        if(oJSShareFileInfo.has("lm")) shareFileInfoData.lastModifiedTime = oJSShareFileInfo.path("lm").intValue();
        // s and sid are read as long; lr and lm are read as int.
        if(oJSShareFileInfo.has("s"))  shareFileInfoData.fileSize = oJSShareFileInfo.path("s").longValue();
        if(oJSShareFileInfo.has("sid")) shareFileInfoData.shareId = oJSShareFileInfo.path("sid").longValue();
        return shareFileInfoData;
    }

    /**
     * Maps a share: id fills shareId as a long, o is the owner attendee, f the file info and gl a
     * list of groups.
     */
    public static PoShareData jsShareDataToShareData(JsonNode oJSShareData) {
        PoShareData oShareData = new PoShareData();
        if(oJSShareData.has("id")) oShareData.shareId = oJSShareData.path("id").longValue();
        // owner and fileData are always assigned, because path() never yields null; an absent key
        // gives an object with no fields set.
        JsonNode jsOwner = oJSShareData.path("o");
        if(jsOwner != null) {
            oShareData.owner = jsGroupAttendeeToAttendeeData(jsOwner);
        }

        JsonNode jShareFileInfo = oJSShareData.path("f");
        if(jShareFileInfo != null) {
            oShareData.fileData = jsShareFileInfoToShareFileInfo(jShareFileInfo);
        }

        // groupList is created only when gl is an array, and an empty array gives an empty list.
        // Each group is mapped by jsGroupDataToGroupData, which maps its own sl shares back
        // through this method, so the two recurse as deeply as the JSON nests.
        JsonNode jShareGroupList = oJSShareData.path("gl");
        if(jShareGroupList != null) {
            if(jShareGroupList.isArray()) {
                oShareData.groupList = new ArrayList<>();
                for(JsonNode jShareGroup : jShareGroupList ) {
                    PoMessagingGroupData oShareGroupData = jsGroupDataToGroupData(jShareGroup);
                    oShareData.groupList.add(oShareGroupData);
                }
            }
        }

        // ti fills shareTime as int and p fills isPublic, which is true only for a JSON boolean
        // true.
        if(oJSShareData.has("ti")) oShareData.shareTime = oJSShareData.path("ti").intValue();
        if(oJSShareData.has("p")) oShareData.isPublic = oJSShareData.path("p").booleanValue();

        return oShareData;
    }

    /**
     * Maps a group: id, nmc and gn fill id, newMessageCount and groupName, lm is the last message,
     * ac fills attendeeCount, al holds attendees, sl holds shares and sid fills shareId.
     */
    public static PoMessagingGroupData jsGroupDataToGroupData(JsonNode oJSGroup) {
        PoMessagingGroupData oGroupData = new PoMessagingGroupData();
        // id is read as long, like the other group and share ids.
        if(oJSGroup.has("id")) oGroupData.id = oJSGroup.path("id").longValue();
        if(oJSGroup.has("nmc")) oGroupData.newMessageCount = oJSGroup.path("nmc").intValue();
        if(oJSGroup.has("gn")) oGroupData.groupName = oJSGroup.path("gn").textValue();

        // lastMassege is always set; an absent lm is mapped from a missing node, so none of its
        // keys are found and its fields keep their defaults.
        JsonNode oJsonMessage = oJSGroup.path("lm");
        if(oJsonMessage != null) {
            oGroupData.lastMassege = jsGroupMsgDataToGroupMsgData(oJsonMessage);
        }
        if(oJSGroup.has("ac")) oGroupData.attendeeCount = oJSGroup.path("ac").intValue();

        // attendeeList is replaced only when al is an array; otherwise the field keeps its earlier
        // value.
        JsonNode ojsAlList = oJSGroup.path("al");
        if(ojsAlList != null){
            if(ojsAlList.isArray()) {
                oGroupData.attendeeList = new ArrayList<>();
                for (JsonNode jsattedee: ojsAlList ) {
                    PoMessagingAttendeeData oMessagingAttendeeData = jsGroupAttendeeToAttendeeData(jsattedee);
                    oGroupData.attendeeList.add(oMessagingAttendeeData);
                }
            }
        }

        // shareList follows the same rule with sl, and each share is built by
        // jsShareDataToShareData, which can in turn build nested groups.
        JsonNode ojsSlList = oJSGroup.path("sl");
        if(ojsSlList != null){
            if(ojsSlList.isArray()) {
                oGroupData.shareList = new ArrayList<>();
                for (JsonNode jsShare: ojsSlList ) {
                    PoShareData oShareData = jsShareDataToShareData(jsShare);
                    oGroupData.shareList.add(oShareData);
                }
            }
        }

        // sid is read as long, like the share ids in the share mappers.
        if(oJSGroup.has("sid")) oGroupData.shareId = oJSGroup.path("sid").longValue();
        return oGroupData;
    }

    //********************************************//
    //Messaging


}
