/*
 * The drive area of the cloud stand-in (see PoCloudStandInServer): the drive of each account
 * (drive/*). Each account has a tree of folders and files with their bytes under a root folder
 * "drive", and a revision that each change raises; every change is also kept as a sync event, so
 * that a device that syncs from an older revision receives what changed since. drive/sync applies
 * the events that a device sends (make folder, rename, move, copy, delete as hide, add or update a
 * file, whose bytes then come by drive/upload); the lists, file info, download, recent list,
 * read position (the page that the last access with a position sent), stars and file-name search
 * answer from that state.
 */
package com.privenex.httpmodule.standin;

import com.privenex.httpmodule.standin.PoCloudStandInServer.Account;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.privenex.httpmodule.standin.PoCloudStandInServer.*;

class PoCloudStandInDrive implements PoCloudStandInServer.Area {

    /** Result codes of the drive API (see PoServerResponseCode). */
    static final int NO_EXIST_FILE = 200;
    static final int EXCEED_MAXIMUM_CAPACITY = 203;
    static final int ALREADY_EXIST_SAME_FILE_NAME = 215;
    static final int SYNC_UNABLE_OUT_OF_REVISION = 218;
    static final int WRONG_OPERATION = 222;
    static final int FORBID_CONTROL_TO_DRIVE_SELF = 225;
    static final int FORBID_ACCESS_TO_OTHER_USER_FILE = 226;
    static final int MOVE_OR_RENAME_DELETED_FILE = 227;

    static class DriveFile {
        String fileId;
        String name;
        boolean dir;
        DriveFile parent;
        byte[] content;
        /** The version of the content: 0 before its first upload, then 1, 2, ... */
        int fileRevision;
        /** The drive revision of the last change to this entry. */
        int lastRevision;
        int lastModifiedRevision;
        /** Seconds. */
        long lastModified;
        long lastAccessTime;
        long starredTime;
        /** Where the document was left (its page), as the last drive/setlastaccess with a position sent it. */
        int position;
        boolean hide;
        boolean starred;
        /** Shared through a co-work (PoCloudStandInCowork), and that co-work's id. */
        boolean shared;
        String taskId = "";
    }

    static class Drive {
        Account owner;
        int revision;
        DriveFile root;
        final Map<String, DriveFile> files = new LinkedHashMap<>();
        /** Each change as the sync event that reports it, with the revision it made. */
        final List<JSONObject> changes = new ArrayList<>();
    }

    private final PoCloudStandInServer mServer;
    private final Map<Account, Drive> mDrives = new HashMap<>();
    private int mNextFileId = 1000;

    PoCloudStandInDrive(PoCloudStandInServer server) {
        mServer = server;
    }

    @Override
    public Reply answer(Call call) throws JSONException {
        String path = call.path;
        if (!path.startsWith("/api/1/drive/") && !path.startsWith("/api/2/drive/"))
            return null;
        if (call.account == null)
            return new Reply().result(NO_CERTIFICATION);
        Drive drive = driveOf(call.account);
        String api = path.substring("/api/1/drive/".length());
        if (api.startsWith("download/"))
            return download(drive, api.split("/"));
        switch (api) {
            case "lastrevision":
                Reply reply = new Reply().result(SUCCESS);
                reply.body.put("revision", drive.revision);
                return reply;
            case "list":
                return list(drive, call.request);
            case "sync":
                return sync(drive, call.request);
            case "upload":
                return upload(drive, call.parts);
            case "fileinfo":
                return fileInfoReply(drive, call.request.optString("fileId"));
            case "recentlistv2":
                return recentList(drive);
            case "setlastaccess":
                return setLastAccess(drive, call.request);
            case "file/readposition":
                return readPosition(drive, call.request.optString("fileId"));
            case "star/list":
                return starList(drive);
            case "star/update":
                return starUpdate(drive, call.request);
            case "search/filename":
                return search(drive, call.request);
            default:
                return null;
        }
    }

    /** The drive of an account, made with its empty root on first use. */
    Drive driveOf(Account account) {
        Drive drive = mDrives.get(account);
        if (drive == null) {
            drive = new Drive();
            drive.owner = account;
            drive.root = newFile(drive, null, "drive", true);
            mDrives.put(account, drive);
        }
        return drive;
    }

    /** Puts a file at a path ("Reports/plan.txt") of the account's drive, making its folders. */
    String putFile(Account account, String path, byte[] content) throws JSONException {
        Drive drive = driveOf(account);
        String[] names = path.replaceFirst("^/+", "").split("/");
        DriveFile parent = drive.root;
        for (int i = 0; i < names.length - 1; i++) {
            DriveFile folder = child(drive, parent, names[i]);
            if (folder == null) {
                folder = newFile(drive, parent, names[i], true);
                changed(drive, folder, "DIRADD");
            }
            parent = folder;
        }
        DriveFile file = child(drive, parent, names[names.length - 1]);
        boolean added = file == null;
        if (added)
            file = newFile(drive, parent, names[names.length - 1], false);
        store(drive, file, content, added ? "FILEADD" : "UPDATE");
        return file.fileId;
    }

    /** The bytes of the visible file at a path of the account's drive; null if none is there. */
    byte[] getFile(Account account, String path) {
        DriveFile file = fileAt(account, path);
        return file == null || file.dir ? null : file.content;
    }

    /** Deletes the entry at a path of the account's drive as a device's delete does: hidden, with all below it. */
    void deleteFile(Account account, String path) throws JSONException {
        update(driveOf(account), fileAt(account, path), new JSONObject().put("hide", "SET"), new JSONObject());
    }

    boolean isStarred(Account account, String path) {
        DriveFile file = fileAt(account, path);
        return file != null && file.starred;
    }

    private DriveFile fileAt(Account account, String path) {
        Drive drive = driveOf(account);
        DriveFile file = drive.root;
        for (String name : path.replaceFirst("^/+", "").split("/"))
            file = file == null ? null : child(drive, file, name);
        return file;
    }

    /** The file of that id in the owner's drive, as drive/fileinfo answers it; null if none. */
    JSONObject fileInfo(Account owner, String fileId) throws JSONException {
        DriveFile file = driveOf(owner).files.get(fileId);
        return file == null ? null : fileJson(file);
    }

    /** The bytes of the file of that id in the owner's drive; null if it is gone or has none. */
    byte[] fileContent(Account owner, String fileId) {
        DriveFile file = driveOf(owner).files.get(fileId);
        return file == null || file.hide ? null : file.content;
    }

    /** A co-work of the file gained its first attendee or link, or lost its last: the owner's devices sync the change. */
    void setShared(Account owner, String fileId, boolean shared, String taskId) throws JSONException {
        Drive drive = driveOf(owner);
        DriveFile file = drive.files.get(fileId);
        if (file == null || file.shared == shared)
            return;
        file.shared = shared;
        file.taskId = taskId;
        changed(drive, file, "UPDATE").put("share", shared ? "SET" : "RELEASE").put("taskId", taskId);
    }

    private DriveFile newFile(Drive drive, DriveFile parent, String name, boolean dir) {
        DriveFile file = new DriveFile();
        file.fileId = Integer.toString(mNextFileId++);
        file.name = name;
        file.dir = dir;
        file.parent = parent;
        file.lastModified = System.currentTimeMillis() / 1000;
        drive.files.put(file.fileId, file);
        return file;
    }

    /** A visible entry of that name in the folder (names compare as the app's do, ignoring case). */
    private static DriveFile child(Drive drive, DriveFile folder, String name) {
        for (DriveFile file : drive.files.values())
            if (file.parent == folder && !file.hide && file.name.equalsIgnoreCase(name) && (file.dir || file.fileRevision > 0))
                return file;
        return null;
    }

    private static boolean isUnder(DriveFile file, DriveFile folder) {
        for (DriveFile f = file; f != null; f = f.parent)
            if (f == folder)
                return true;
        return false;
    }

    /** Gives the file its new bytes as its next version. */
    private void store(Drive drive, DriveFile file, byte[] content, String eventType) throws JSONException {
        file.content = content;
        file.fileRevision++;
        file.lastModified = System.currentTimeMillis() / 1000;
        changed(drive, file, eventType);
    }

    /** Raises the drive's revision for a change to the file and keeps the event that reports it. */
    private JSONObject changed(Drive drive, DriveFile file, String eventType) throws JSONException {
        drive.revision++;
        drive.owner.driveUsage = usage(drive, false);
        file.lastRevision = drive.revision;
        file.lastModifiedRevision = drive.revision;
        JSONObject event = new JSONObject()
                .put("eventId", Integer.toString(drive.revision))
                .put("eventType", eventType)
                .put("fileId", file.fileId)
                .put("parentId", file.parent.fileId)
                .put("name", file.name)
                .put("path", pathOf(file))
                .put("fileType", file.dir ? "DIR" : "FILE")
                .put("size", size(file))
                .put("lastModified", file.lastModified)
                .put("lastRevision", drive.revision)
                .put("fileRevision", file.fileRevision)
                .put("hide", "NONE");
        if (file.content != null)
            event.put("md5", md5(file));
        drive.changes.add(event);
        return event;
    }

    /** The folder that holds the file, as the app writes paths: "PATH://" for the root, "PATH://drive/..." below. */
    private static String pathOf(DriveFile file) {
        return file.parent == null ? "PATH://" : absolutePath(file.parent) + "/";
    }

    private static String absolutePath(DriveFile file) {
        return pathOf(file) + file.name;
    }

    private static long size(DriveFile file) {
        return file.content == null ? 0 : file.content.length;
    }

    private static String md5(DriveFile file) {
        return Base64.getEncoder().encodeToString(md5Of(file.content));
    }

    private static JSONObject fileJson(DriveFile file) throws JSONException {
        JSONObject json = new JSONObject()
                .put("fileId", file.fileId)
                .put("fileName", file.name)
                .put("fileType", file.dir ? "DIR" : "FILE")
                .put("size", size(file))
                .put("parentId", file.parent == null ? "" : file.parent.fileId)
                .put("path", pathOf(file))
                .put("lastModified", file.lastModified)
                .put("lastAccessTime", file.lastAccessTime)
                .put("fileRevision", file.fileRevision)
                .put("lastRevision", file.lastRevision)
                .put("lastModifiedRevision", file.lastModifiedRevision)
                .put("deletedTime", 0)
                .put("shared", file.shared)
                .put("hide", file.hide)
                .put("taskId", file.taskId)
                .put("pinUp", false)
                .put("referenceId", "")
                .put("weblinkCreated", false)
                .put("starred", file.starred)
                .put("starredTime", file.starredTime);
        if (file.content != null)
            json.put("md5", md5(file));
        return json;
    }

    /** What the account's plan lets its drive hold, in bytes. */
    private static long capacity(Drive drive) {
        return PoCloudStandInPayment.planOf(drive.owner.level).capacity;
    }

    /** The bytes of the visible files, or of the deleted (hidden) ones. */
    private static long usage(Drive drive, boolean hidden) {
        long used = 0;
        for (DriveFile file : drive.files.values())
            if (file.hide == hidden)
                used += size(file);
        return used;
    }

    /** The drive's usage; a drive here holds no scanned files and no team folders, so those use nothing. */
    private Reply withUsage(Drive drive, Reply reply) throws JSONException {
        reply.body.put("revision", drive.revision)
                .put("userCapacity", capacity(drive))
                .put("driveUsage", usage(drive, false))
                .put("scannerUsage", 0)
                .put("teamUsage", 0)
                .put("trashcanUsage", usage(drive, true))
                .put("contentUsageInfo", contentUsage(drive));
        return reply;
    }

    /**
     * The content usage of this month: the bytes of the drive's files opened since the first of the
     * month (as drive/setlastaccess recorded them), against what the plan allows, until the first
     * of the next month, and the documents viewed this month (the local ones too).
     */
    private JSONObject contentUsage(Drive drive) throws JSONException {
        Calendar reset = Calendar.getInstance();
        reset.set(reset.get(Calendar.YEAR), reset.get(Calendar.MONTH), 1, 0, 0, 0);
        long monthStart = reset.getTimeInMillis() / 1000;
        reset.add(Calendar.MONTH, 1);
        long nextReset = reset.getTimeInMillis() / 1000;
        long bytes = 0;
        for (DriveFile file : drive.files.values())
            if (!file.dir && file.lastAccessTime >= monthStart)
                bytes += size(file);
        return new JSONObject().put("currentUsage", bytes).put("limitUsage", capacity(drive))
                .put("nextResetTime", nextReset).put("viewCount", mServer.viewsSince(drive.owner, monthStart))
                .put("daysLeft", (nextReset - System.currentTimeMillis() / 1000) / 86400);
    }

    /** The files of the account's drive opened since then (seconds), as drive/setlastaccess recorded them. */
    int openedSince(Account account, long since) {
        int opened = 0;
        for (DriveFile file : driveOf(account).files.values())
            if (!file.dir && file.lastAccessTime >= since)
                opened++;
        return opened;
    }

    /** A folder's entries (all below it when recursive; the whole drive from its root when no parent is named). */
    private Reply list(Drive drive, JSONObject request) throws JSONException {
        String parentId = request.optString("parentId");
        DriveFile folder = parentId.isEmpty() ? drive.root : drive.files.get(parentId);
        if (folder == null || !folder.dir)
            return new Reply().result(NO_EXIST_FILE);
        boolean recursive = request.optBoolean("recursive");
        String fileType = request.optString("fileType", "ALL");
        String status = request.optString("fileStatus", "ALL");
        JSONArray list = new JSONArray();
        if (parentId.isEmpty() && recursive)
            list.put(fileJson(folder));
        for (DriveFile file : drive.files.values()) {
            if (file == drive.root || (!file.dir && file.fileRevision == 0))
                continue;
            if (!(recursive ? isUnder(file.parent, folder) : file.parent == folder))
                continue;
            if ((fileType.equals("FILE") && file.dir) || (fileType.equals("DIR") && !file.dir))
                continue;
            if ((status.equals("NORMAL") && file.hide) || (status.equals("HIDDEN") && !file.hide))
                continue;
            list.put(fileJson(file));
        }
        Reply reply = withUsage(drive, new Reply().result(SUCCESS));
        reply.body.put("parentId", folder.fileId)
                .put("directoryInfo", fileJson(folder))
                .put("list", list);
        return reply;
    }

    /**
     * Answers with the changes made since the device's revision (before this request's own), then
     * applies the device's events in order, each with its result. A revision that the drive never
     * reached asks the device for a full list (218); an event on another account's file refuses
     * the whole request (226).
     */
    private Reply sync(Drive drive, JSONObject request) throws JSONException {
        int since = request.optInt("revision", -1);
        if (since > drive.revision)
            return new Reply().result(SYNC_UNABLE_OUT_OF_REVISION);
        JSONArray events = request.optJSONArray("eventList");
        events = events == null ? new JSONArray() : events;
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            if (isOthers(drive, event.optString("fileId")) || isOthers(drive, event.optString("parentId")))
                return new Reply().result(FORBID_ACCESS_TO_OTHER_USER_FILE);
        }
        JSONArray news = new JSONArray();
        for (JSONObject change : drive.changes)
            if (change.getInt("lastRevision") > since)
                news.put(change);
        JSONArray results = new JSONArray();
        for (int i = 0; i < events.length(); i++)
            results.put(apply(drive, events.getJSONObject(i)));
        Reply reply = withUsage(drive, new Reply().result(SUCCESS));
        reply.body.put("eventList", news).put("resultList", results);
        return reply;
    }

    /** Whether the id is of a file in another account's drive (an id the device made for itself is in none). */
    private boolean isOthers(Drive drive, String fileId) {
        for (Drive other : mDrives.values())
            if (other != drive && other.files.containsKey(fileId))
                return true;
        return false;
    }

    private JSONObject apply(Drive drive, JSONObject event) throws JSONException {
        String type = event.optString("eventType");
        JSONObject result = new JSONObject().put("eventId", event.optString("eventId")).put("eventType", type);
        DriveFile file = drive.files.get(event.optString("fileId"));
        DriveFile parent = drive.files.get(event.optString("parentId"));
        String name = event.optString("name");
        int code;
        switch (type) {
            case "DIRADD":
                code = addFolder(drive, parent, name, result);
                break;
            case "FILEADD":
                code = addFile(drive, parent, name, event.optLong("size"), result);
                break;
            case "RENAME":
                code = rename(drive, file, name);
                break;
            case "FILEMOVE":
            case "DIRMOVE":
                code = move(drive, file, parent);
                break;
            case "FILECOPY":
                code = copy(drive, file, parent, result);
                break;
            case "UPDATE":
                code = update(drive, file, event, result);
                break;
            default:
                code = WRONG_OPERATION;
        }
        result.put("resultCode", code);
        if (!result.has("fileId") && file != null)
            result.put("fileId", file.fileId);
        // what the result describes: the new file for a copy (fileId stays the source's), else the file itself
        DriveFile target = drive.files.get(result.optString("copiedFileId", result.optString("fileId")));
        if (target != null) {
            result.put("parentId", target.parent.fileId)
                    .put("fileType", target.dir ? "DIR" : "FILE")
                    .put("targetName", target.name)
                    .put("size", size(target))
                    .put("lastModified", target.lastModified)
                    .put("fileRevision", target.fileRevision)
                    .put("revisionLastModified", target.lastModifiedRevision);
            if (target.content != null)
                result.put("md5", md5(target));
        }
        result.put("revision", drive.revision);
        return result;
    }

    private int addFolder(Drive drive, DriveFile parent, String name, JSONObject result) throws JSONException {
        if (parent == null || !parent.dir || parent.hide)
            return NO_EXIST_FILE;
        DriveFile existing = child(drive, parent, name);
        if (existing != null) {
            result.put("fileId", existing.fileId);
            return existing.dir ? ALREADY_EXIST_SAME_FILE_NAME : WRONG_OPERATION;
        }
        DriveFile folder = newFile(drive, parent, name, true);
        changed(drive, folder, "DIRADD");
        result.put("fileId", folder.fileId);
        return SUCCESS;
    }

    /**
     * A file to add: the device is told to upload it (eventType UPLOAD) under the id that its bytes
     * will go to: a new entry, or the file of that name already in the folder, whose next version
     * they become.
     */
    private int addFile(Drive drive, DriveFile parent, String name, long size, JSONObject result) throws JSONException {
        if (parent == null || !parent.dir || parent.hide)
            return NO_EXIST_FILE;
        if (usage(drive, false) + usage(drive, true) + size > capacity(drive))
            return EXCEED_MAXIMUM_CAPACITY;
        DriveFile file = child(drive, parent, name);
        if (file != null && file.dir)
            return ALREADY_EXIST_SAME_FILE_NAME;
        if (file == null)
            file = newFile(drive, parent, name, false);
        result.put("eventType", "UPLOAD").put("fileId", file.fileId);
        return SUCCESS;
    }

    private int rename(Drive drive, DriveFile file, String name) throws JSONException {
        int code = checkChange(file);
        if (code != SUCCESS)
            return code;
        if (name.isEmpty() || (child(drive, file.parent, name) != null && child(drive, file.parent, name) != file))
            return ALREADY_EXIST_SAME_FILE_NAME;
        file.name = name;
        changed(drive, file, "RENAME");
        return SUCCESS;
    }

    private int move(Drive drive, DriveFile file, DriveFile parent) throws JSONException {
        int code = checkChange(file);
        if (code != SUCCESS)
            return code;
        if (parent == null || !parent.dir || parent.hide)
            return NO_EXIST_FILE;
        if (isUnder(parent, file))
            return WRONG_OPERATION;
        if (child(drive, parent, file.name) != null)
            return ALREADY_EXIST_SAME_FILE_NAME;
        file.parent = parent;
        changed(drive, file, file.dir ? "DIRMOVE" : "FILEMOVE");
        return SUCCESS;
    }

    private int copy(Drive drive, DriveFile file, DriveFile parent, JSONObject result) throws JSONException {
        int code = checkChange(file);
        if (code != SUCCESS)
            return code;
        if (file.dir || parent == null || !parent.dir || parent.hide)
            return file.dir ? WRONG_OPERATION : NO_EXIST_FILE;
        String name = file.name;
        for (int i = 1; child(drive, parent, name) != null; i++)
            name = file.name.replaceFirst("(\\.[^.]*)?$", "(" + i + ")$1");
        DriveFile copy = newFile(drive, parent, name, false);
        store(drive, copy, file.content, "FILEADD");
        result.put("fileId", file.fileId).put("copiedFileId", copy.fileId);
        return SUCCESS;
    }

    /**
     * An update: new bytes for a file (modified), which the device then uploads (eventType
     * UPLOAD), or a change of its hide state: deleting hides it with all below it.
     */
    private int update(Drive drive, DriveFile file, JSONObject event, JSONObject result) throws JSONException {
        if (file == null)
            return NO_EXIST_FILE;
        if (file == drive.root)
            return FORBID_CONTROL_TO_DRIVE_SELF;
        if (event.optString("modified").equals("true")) {
            result.put("eventType", "UPLOAD");
            return file.dir || file.hide ? WRONG_OPERATION : SUCCESS;
        }
        String hide = event.optString("hide", "NONE");
        if (hide.equals("NONE") || file.hide == hide.equals("SET"))
            return SUCCESS;
        for (DriveFile f : new ArrayList<>(drive.files.values()))
            if (isUnder(f, file) && f.hide != hide.equals("SET")) {
                f.hide = hide.equals("SET");
                changed(drive, f, "UPDATE").put("hide", hide);
            }
        return SUCCESS;
    }

    /** Whether an entry may be renamed, moved or copied. */
    private static int checkChange(DriveFile file) {
        if (file == null)
            return NO_EXIST_FILE;
        if (file.parent == null)
            return FORBID_CONTROL_TO_DRIVE_SELF;
        return file.hide ? MOVE_OR_RENAME_DELETED_FILE : SUCCESS;
    }

    /** The bytes of a file to add or update, checked against their MD5 (Base64) when it is sent. */
    private Reply upload(Drive drive, Map<String, byte[]> parts) throws JSONException {
        byte[] id = parts.get("fileId");
        byte[] content = parts.get("multipartFile");
        DriveFile file = id == null ? null : drive.files.get(new String(id, StandardCharsets.UTF_8));
        if (file == null || file.dir || content == null)
            return new Reply().result(NO_EXIST_FILE);
        byte[] md5 = parts.get("md5");
        if (md5 != null && !new String(md5, StandardCharsets.UTF_8).equals(Base64.getEncoder().encodeToString(md5Of(content))))
            return new Reply().result(ALREADY_EXIST_FILE);
        store(drive, file, content, file.fileRevision == 0 ? "FILEADD" : "UPDATE");
        JSONObject result = new JSONObject()
                .put("resultCode", SUCCESS)
                .put("eventType", "UPLOAD")
                .put("fileId", file.fileId)
                .put("parentId", file.parent.fileId)
                .put("fileType", "FILE")
                .put("targetName", file.name)
                .put("size", size(file))
                .put("lastModified", file.lastModified)
                .put("revision", drive.revision)
                .put("fileRevision", file.fileRevision)
                .put("revisionLastModified", file.lastModifiedRevision)
                .put("md5", md5(file));
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("revision", drive.revision).put("fileId", file.fileId).put("result", result);
        return reply;
    }

    /** drive/download/{fileId}/{fileRevision}: the bytes of the file (its latest version). */
    private Reply download(Drive drive, String[] parts) throws JSONException {
        DriveFile file = parts.length < 2 ? null : drive.files.get(parts[1]);
        if (file == null || file.content == null)
            return new Reply().result(NO_EXIST_BINARY);
        Reply reply = new Reply();
        reply.file = file.content;
        return reply;
    }

    private Reply fileInfoReply(Drive drive, String fileId) throws JSONException {
        DriveFile file = drive.files.get(fileId);
        if (file == null)
            return new Reply().result(NO_EXIST_FILE);
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("fileId", fileId).put("file", fileJson(file));
        return reply;
    }

    /** The files that were opened, the latest first. */
    private Reply recentList(Drive drive) throws JSONException {
        List<DriveFile> recent = new ArrayList<>();
        for (DriveFile file : drive.files.values())
            if (!file.dir && !file.hide && file.lastAccessTime > 0)
                recent.add(file);
        recent.sort((a, b) -> Long.compare(b.lastAccessTime, a.lastAccessTime));
        JSONArray list = new JSONArray();
        for (DriveFile file : recent)
            list.put(new JSONObject().put("myFile", true).put("fullName", file.name)
                    .put("lastAccessTime", file.lastAccessTime).put("file", fileJson(file)));
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("recentList", list);
        return reply;
    }

    /** Records when files were opened, or takes them off the recent list. */
    private Reply setLastAccess(Drive drive, JSONObject request) throws JSONException {
        JSONArray items = request.optJSONArray("recentItemList");
        JSONArray results = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            DriveFile file = drive.files.get(item.optString("fileId"));
            if (file != null && item.optBoolean("eliminatedFromRecentList"))
                file.lastAccessTime = 0;
            else if (file != null) {
                file.lastAccessTime = item.optLong("accessTime");
                // an access without a position (-1, the open) leaves where the document was left
                if (item.optInt("position", -1) >= 0)
                    file.position = item.optInt("position");
            }
            results.put(new JSONObject().put("fileId", item.optString("fileId"))
                    .put("resultCode", file == null ? NO_EXIST_FILE : SUCCESS));
        }
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("resultList", results);
        return reply;
    }

    /** Where the document of that id was left, as its last access with a position sent it. */
    private Reply readPosition(Drive drive, String fileId) throws JSONException {
        DriveFile file = drive.files.get(fileId);
        if (file == null || file.dir)
            return new Reply().result(NO_EXIST_FILE);
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("fileId", fileId).put("position", file.position);
        return reply;
    }

    private Reply starList(Drive drive) throws JSONException {
        JSONArray list = new JSONArray();
        for (DriveFile file : drive.files.values())
            if (file.starred && !file.hide)
                list.put(fileJson(file).put("star", true));
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("list", list);
        return reply;
    }

    private Reply starUpdate(Drive drive, JSONObject request) throws JSONException {
        JSONArray items = request.optJSONArray("updateList");
        JSONArray results = new JSONArray();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            DriveFile file = drive.files.get(item.optString("fileId"));
            if (file == null)
                continue;
            String star = item.optString("star");
            if (!star.equals("NONE")) {
                file.starred = star.equals("SET");
                file.starredTime = file.starred ? System.currentTimeMillis() / 1000 : 0;
            }
            results.put(new JSONObject().put("fileId", file.fileId).put("starredTime", file.starredTime));
        }
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("resultList", results);
        return reply;
    }

    /** The visible entries whose name holds the keyword (ignoring case), below the folder named or in the whole drive. */
    private Reply search(Drive drive, JSONObject request) throws JSONException {
        String keyword = request.optString("keyword").toLowerCase();
        String parentId = request.optString("parentId");
        DriveFile folder = parentId.isEmpty() ? drive.root : drive.files.get(parentId);
        String fileType = request.optString("fileType", "ALL");
        JSONArray list = new JSONArray();
        for (DriveFile file : drive.files.values()) {
            if (folder == null || file == drive.root || file.hide || (!file.dir && file.fileRevision == 0) || !isUnder(file, folder))
                continue;
            if ((fileType.equals("FILE") && file.dir) || (fileType.equals("DIR") && !file.dir))
                continue;
            if (file.name.toLowerCase().contains(keyword))
                list.put(fileJson(file));
        }
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("list", list);
        return reply;
    }
}
