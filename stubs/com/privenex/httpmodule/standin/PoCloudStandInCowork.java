/*
 * The co-work area of the cloud stand-in (see PoCloudStandInServer): co-work, messages and friends
 * (cowork/*, msg/*, friend/*), kept between the accounts of the server.
 * A co-work shares a file of its owner's drive with attendees (accounts, or addresses that have no
 * account yet), each with view (1) or edit (2) authority, and may open it to anyone with its link
 * (publicAuthority); its members (owner and attendees) download the file's bytes. Each change is
 * told to the co-work's other members as a notice, unread until they mark it read or take it off
 * their list; it keeps the attendees and authorities as they were then. Messages are
 * sent in groups; each member has read a group up to the last message it listed. An account's
 * friends are the people it shared or talked with; each change raises its friend-list revision.
 * An attendee's request that the owner share the file with others (cowork/reshare) is told to the
 * owner alone as a REQUESTRESHARE notice naming the people asked for; the co-work stays as it is.
 * The team check of sharing answers that no team holds the file, and the team properties
 * (team/getproperties) that the account is in no team (101, no authority).
 */
package com.privenex.httpmodule.standin;

import com.privenex.filemanager.FmFileUtil;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Account;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.privenex.httpmodule.standin.PoCloudStandInServer.*;

class PoCloudStandInCowork implements PoCloudStandInServer.Area {

    /** Result codes of the co-work and message API (see PoServerResponseCode). */
    static final int NO_AUTHORITY = 101;
    static final int NO_EXIST_FILE = 200;
    static final int NOT_EXIST_GROUP = 900;
    static final int NOT_GROUP_ATTENDEE = 903;
    static final int ERROR_REQUEST_PARAMETER = 10000;

    static final int AUTHORITY_OWNER = 0;
    static final int AUTHORITY_READ = 1;
    static final int AUTHORITY_WRITE = 2;

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** A person in a co-work or a group: an account, or only an address that has none. */
    private static class Person {
        Account account;
        String email;
        int authority;
    }

    private static class Work {
        String id;
        String fileId;
        Account owner;
        /** The file as the owner's drive last described it. */
        JSONObject file;
        long createTime;
        long updateTime;
        int publicAuthority;
        boolean customMode;
        final List<Person> attendees = new ArrayList<>();
        final Set<Account> hiddenBy = new HashSet<>();
    }

    private static class Notice {
        String id;
        Account to;
        String type;
        long time;
        Account actor;
        Work work;
        List<Person> targets;
        boolean read;
    }

    private static class Invitation {
        String id;
        Account by;
        Work work;
        List<Person> people;
        /** Each person's entry of the invitation, by its own id (numbers, as the app's table takes them). */
        final List<String> ids = new ArrayList<>();
        long time;
    }

    private static class Message {
        int id;
        /** 1 text, 2 a system message */
        int type;
        Account editor;
        long time;
        String text;
        JSONObject system;
    }

    private static class Group {
        long id;
        String name;
        final List<Person> members = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        /** member account -> the id of the last message it listed */
        final Map<Account, Integer> read = new LinkedHashMap<>();
        long updateTime;
    }

    private static class Friend {
        long id;
        String name;
        String email;
        Account account;
        long lastSendTime;
        int revision;
    }

    private static class Friends {
        int revision;
        final Map<String, Friend> byEmail = new LinkedHashMap<>();
    }

    private final PoCloudStandInServer mServer;
    private final Map<String, Work> mWorks = new LinkedHashMap<>();
    private final List<Notice> mNotices = new ArrayList<>();
    private final List<Invitation> mInvitations = new ArrayList<>();
    private final Map<Long, Group> mGroups = new LinkedHashMap<>();
    private final Map<Account, Friends> mFriends = new LinkedHashMap<>();
    private long mNextId = 1;

    PoCloudStandInCowork(PoCloudStandInServer server) {
        mServer = server;
    }

    @Override
    public Reply answer(Call call) throws JSONException {
        String[] parts = call.path.split("/", 4);
        if (parts.length < 4 || !parts[1].equals("api"))
            return null;
        String api = parts[3];
        if (!api.startsWith("cowork/") && !api.startsWith("msg/") && !api.startsWith("friend/") && !api.startsWith("team/external/")
                && !api.equals("team/getproperties"))
            return null;
        if (call.account == null)
            return new Reply().result(NO_CERTIFICATION);
        Account me = call.account;
        JSONObject request = call.request;
        switch (api) {
            case "msg/groups/create":
                return groupCreate(me, request);
            case "msg/groups":
                return groupList(me, request);
            case "msg/groups/msgs":
                return messageList(me, request);
            case "msg/groups/msgs/add":
                return messageAdd(me, request);
            case "msg/groups/attendees":
                return groupAttendees(me, request);
            case "msg/groups/nmc":
                return ok("nmc", newMessageCount(me), "unc", unreadNotices(me));
            case "friend/attribute":
                return ok("maxCountPerUpdateRequest", 100, "maxRevisionDifference", 100, "maxCountPerPage", 100);
            case "friend/revision":
                return ok("r", friendsOf(me).revision, "totalCount", friendsOf(me).byEmail.size());
            case "friend/list":
                return friendList(me, request);
            case "friend/changedlist":
                return friendChangedList(me, request);
            case "cowork/create":
                return coworkCreate(me, request);
            case "cowork/list":
                return coworkList(me, request);
            case "cowork/get":
                return coworkGet(me, request);
            case "cowork/add/attendee":
                return addAttendees(me, request);
            case "cowork/delete/attendee":
                return deleteAttendees(me, request);
            case "cowork/modify/authority":
                return modifyAuthority(me, request);
            case "cowork/hide":
                return coworkHide(me, request);
            case "cowork/weblink":
                return webLink(me, request);
            case "cowork/download/file":
                return download(me, request);
            case "cowork/recentinvite":
                return recentInvite(me, request);
            case "cowork/recentinvitedelete":
                return recentInviteDelete(me, request);
            case "team/external/share/info":
                return ok("isTeamFile", false);
            case "team/getproperties":
                return noTeam();
            case "cowork/reshare":
                return reshare(me, request);
            case "cowork/notice/list":
                return noticeList(me, request);
            case "cowork/notice/unreadcount":
                return ok("unreadCount", unreadNotices(me), "newMessageCount", newMessageCount(me));
            case "cowork/notice/readmark":
                return noticeReadMark(me, request);
            case "cowork/notice/clear":
                return noticeClear(me, request);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- people

    private Account accountById(String userId) {
        for (Account account : mServer.mAccounts.values())
            if (account.userId.equals(userId))
                return account;
        return null;
    }

    /** The person that a request names by user id or e-mail; null when it names neither. */
    private Person person(String userId, String email) {
        Person person = new Person();
        person.account = userId == null || userId.isEmpty() ? null : accountById(userId);
        if (person.account == null && email != null)
            person.account = mServer.mAccounts.get(email);
        person.email = person.account != null ? person.account.email : email;
        return person.email == null || person.email.isEmpty() ? null : person;
    }

    private static String nameOf(Account account) {
        String name = ((account.firstName == null ? "" : account.firstName) + " "
                + (account.lastName == null ? "" : account.lastName)).trim();
        return name.isEmpty() ? account.email : name;
    }

    private static boolean same(Person person, Account account) {
        return person.account != null && person.account == account;
    }

    // ---------------------------------------------------------------- messages

    private Group groupOf(Account me, long id) {
        Group group = mGroups.get(id);
        if (group == null)
            return null;
        for (Person member : group.members)
            if (same(member, me))
                return group;
        return null;
    }

    private Reply groupError(long id) throws JSONException {
        return new Reply().result(mGroups.containsKey(id) ? NOT_GROUP_ATTENDEE : NOT_EXIST_GROUP);
    }

    private Message post(Group group, Account editor, String text, JSONObject system) {
        Message message = new Message();
        message.id = group.messages.size() + 1;
        message.type = system == null ? 1 : 2;
        message.editor = editor;
        message.time = now();
        message.text = text;
        message.system = system;
        group.messages.add(message);
        group.updateTime = message.time;
        return message;
    }

    private Reply groupCreate(Account me, JSONObject request) throws JSONException {
        Group group = new Group();
        group.id = mNextId++;
        group.name = request.optString("gn");
        Person self = person(me.userId, null);
        group.members.add(self);
        JSONArray attendees = request.optJSONArray("al");
        List<Person> invited = new ArrayList<>();
        for (int i = 0; attendees != null && i < attendees.length(); i++) {
            JSONObject attendee = attendees.getJSONObject(i);
            Person person = person(attendee.optString("id"), attendee.optString("e", null));
            if (person == null || same(person, me) || !EMAIL.matcher(person.email).matches())
                return new Reply().result(ERROR_REQUEST_PARAMETER);
            invited.add(person);
            befriend(me, person);
        }
        group.members.addAll(invited);
        mGroups.put(group.id, group);
        JSONArray targets = new JSONArray();
        for (Person person : invited)
            targets.put(memberJson(person));
        post(group, me, null, new JSONObject().put("t", 1).put("a", memberJson(self)).put("tg", targets));
        if (!request.optString("m").isEmpty())
            post(group, me, request.optString("m"), null);
        group.read.put(me, group.messages.size());
        return ok("id", group.id, "osu", new JSONArray(), "nst", new JSONArray());
    }

    private static JSONObject memberJson(Person person) throws JSONException {
        JSONObject json = new JSONObject().put("id", person.account == null ? "" : person.account.userId)
                .put("e", person.email);
        if (person.account != null)
            json.put("an", nameOf(person.account));
        return json;
    }

    private static JSONObject messageJson(Message message) throws JSONException {
        JSONObject json = new JSONObject().put("id", message.id).put("t", message.type)
                .put("eid", message.editor.userId).put("en", nameOf(message.editor)).put("ti", message.time);
        json.put("d", message.type == 1 ? message.text : message.system);
        return json;
    }

    private int unread(Group group, Account me) {
        Integer read = group.read.get(me);
        int count = 0;
        for (Message message : group.messages)
            if (message.id > (read == null ? 0 : read) && message.editor != me && message.type == 1)
                count++;
        return count;
    }

    private int newMessageCount(Account me) {
        int count = 0;
        for (Group group : mGroups.values())
            if (groupOf(me, group.id) != null)
                count += unread(group, me);
        return count;
    }

    /** The groups of the caller whose last change falls between mint and maxt, the latest first. */
    private Reply groupList(Account me, JSONObject request) throws JSONException {
        long mint = request.optLong("mint");
        long maxt = request.optLong("maxt", Long.MAX_VALUE);
        List<Group> groups = new ArrayList<>();
        for (Group group : mGroups.values())
            if (groupOf(me, group.id) != null && group.updateTime >= mint && group.updateTime <= maxt)
                groups.add(group);
        groups.sort((a, b) -> Long.compare(b.updateTime, a.updateTime));
        int count = Math.max(1, request.optInt("c", 100));
        int from = Math.max(0, request.optInt("p", 1) - 1) * count;
        JSONArray list = new JSONArray();
        for (int i = from; i < groups.size() && i < from + count; i++) {
            Group group = groups.get(i);
            JSONArray members = new JSONArray();
            for (Person member : group.members)
                members.put(memberJson(member));
            list.put(new JSONObject().put("id", group.id).put("gn", group.name).put("nmc", unread(group, me))
                    .put("lm", messageJson(group.messages.get(group.messages.size() - 1)))
                    .put("ac", group.members.size()).put("al", members));
        }
        return ok("gl", list, "hm", groups.size() > from + count);
    }

    /**
     * The newest messages (at most c) with an id above fid and, when lid is given, not above lid;
     * the caller has then read the group up to the newest of them.
     */
    private Reply messageList(Account me, JSONObject request) throws JSONException {
        long id = request.optLong("id");
        Group group = groupOf(me, id);
        if (group == null)
            return groupError(id);
        int lid = request.optInt("lid");
        int fid = request.optInt("fid");
        List<Message> found = new ArrayList<>();
        for (Message message : group.messages)
            if (message.id > fid && (lid <= 0 || message.id <= lid))
                found.add(message);
        int count = Math.max(1, request.optInt("c", 100));
        int to = Math.max(0, found.size() - Math.max(0, request.optInt("p", 1) - 1) * count);
        int from = Math.max(0, to - count);
        JSONArray list = new JSONArray();
        for (Message message : found.subList(from, to)) {
            list.put(messageJson(message));
            if (message.id > group.read.getOrDefault(me, 0))
                group.read.put(me, message.id);
        }
        return ok("id", id, "hm", from > 0, "ml", list);
    }

    private Reply messageAdd(Account me, JSONObject request) throws JSONException {
        long id = request.optLong("id");
        Group group = groupOf(me, id);
        if (group == null)
            return groupError(id);
        if (request.optString("msg").isEmpty())
            return new Reply().result(ERROR_REQUEST_PARAMETER);
        Message message = post(group, me, request.optString("msg"), null);
        group.read.put(me, message.id);
        for (Person member : group.members)
            if (member.account != null && member.account != me)
                touchFriend(me, member.account);
        return ok("id", id, "mid", message.id, "lid", request.optInt("lid"), "ti", message.time);
    }

    private Reply groupAttendees(Account me, JSONObject request) throws JSONException {
        long id = request.optLong("id");
        Group group = groupOf(me, id);
        if (group == null)
            return groupError(id);
        JSONArray members = new JSONArray();
        for (Person member : group.members)
            members.put(memberJson(member));
        return ok("id", id, "al", members);
    }

    // ---------------------------------------------------------------- friends

    private Friends friendsOf(Account account) {
        Friends friends = mFriends.get(account);
        if (friends == null) {
            friends = new Friends();
            mFriends.put(account, friends);
        }
        return friends;
    }

    /** Adds the address to the account's friends if it is not there; returns the friend. */
    private Friend addFriend(Account account, String email) {
        Friends friends = friendsOf(account);
        Friend friend = friends.byEmail.get(email);
        if (friend == null) {
            friend = new Friend();
            friend.id = mNextId++;
            friend.email = email;
            friend.account = mServer.mAccounts.get(email);
            friend.name = friend.account != null ? nameOf(friend.account) : email;
            friends.byEmail.put(email, friend);
            friend.revision = ++friends.revision;
        }
        return friend;
    }

    /** The account sent something to the other: each is now the other's friend. */
    private void befriend(Account account, Person other) {
        touchFriend(account, other);
        if (other.account != null)
            addFriend(other.account, account.email);
    }

    private void touchFriend(Account account, Person other) {
        Friend friend = addFriend(account, other.email);
        friend.lastSendTime = now();
        friend.revision = ++friendsOf(account).revision;
    }

    private void touchFriend(Account account, Account other) {
        touchFriend(account, person(other.userId, null));
    }

    private static JSONObject friendJson(Friend friend) throws JSONException {
        return new JSONObject().put("id", friend.id).put("n", friend.name).put("e", friend.email)
                .put("uid", friend.account == null ? "" : friend.account.userId).put("sh", true)
                .put("lst", friend.lastSendTime);
    }

    private Reply friendList(Account me, JSONObject request) throws JSONException {
        List<Friend> friends = new ArrayList<>(friendsOf(me).byEmail.values());
        int count = Math.max(1, request.optInt("c", 100));
        int from = Math.max(0, request.optInt("p", 1) - 1) * count;
        JSONArray list = new JSONArray();
        for (int i = from; i < friends.size() && i < from + count; i++)
            list.put(friendJson(friends.get(i)));
        return ok("l", list);
    }

    private Reply friendChangedList(Account me, JSONObject request) throws JSONException {
        Friends friends = friendsOf(me);
        JSONArray list = new JSONArray();
        for (Friend friend : friends.byEmail.values())
            if (friend.revision > request.optInt("r"))
                list.put(friendJson(friend));
        return ok("r", friends.revision, "l", list);
    }

    // ---------------------------------------------------------------- notices

    private int unreadNotices(Account me) {
        int count = 0;
        for (Notice notice : mNotices)
            if (notice.to == me && !notice.read)
                count++;
        return count;
    }

    private List<Notice> noticesOf(Account me) {
        List<Notice> notices = new ArrayList<>();
        for (int i = mNotices.size() - 1; i >= 0; i--)
            if (mNotices.get(i).to == me)
                notices.add(mNotices.get(i));
        return notices;
    }

    private Reply noticeList(Account me, JSONObject request) throws JSONException {
        List<Notice> notices = noticesOf(me);
        int count = Math.max(1, request.optInt("count", 100));
        int from = Math.max(0, request.optInt("page", 1) - 1) * count;
        JSONArray list = new JSONArray();
        for (int i = from; i < notices.size() && i < from + count; i++) {
            Notice notice = notices.get(i);
            JSONArray attendance = new JSONArray();
            for (Person target : notice.targets)
                attendance.put(userJson(target));
            list.put(new JSONObject().put("idNotice", notice.id).put("readNotice", notice.read)
                    .put("type", notice.type).put("time", notice.time).put("workId", notice.work.id)
                    .put("user", userJson(person(notice.actor.userId, null)))
                    .put("fileInfo", fileInfoJson(notice.work)).put("attendance", attendance));
        }
        return ok("historyList", list);
    }

    /** Marks the listed notices read; with isReadAll, every notice up to the one listed. */
    private Reply noticeReadMark(Account me, JSONObject request) throws JSONException {
        JSONArray ids = request.optJSONArray("idList");
        for (int i = 0; ids != null && i < ids.length(); i++)
            for (Notice notice : noticesOf(me))
                if (request.optBoolean("isReadAll") ? Long.parseLong(notice.id) <= Long.parseLong(ids.getString(i))
                        : notice.id.equals(ids.getString(i)))
                    notice.read = true;
        return new Reply().result(SUCCESS);
    }

    /** Takes the listed notices off the caller's list; with isClearAll, every one. */
    private Reply noticeClear(Account me, JSONObject request) throws JSONException {
        JSONArray ids = request.optJSONArray("listNoticeId");
        Set<String> listed = new HashSet<>();
        for (int i = 0; ids != null && i < ids.length(); i++)
            listed.add(ids.getString(i));
        boolean all = request.optBoolean("isClearAll");
        mNotices.removeIf(notice -> notice.to == me && (all || listed.contains(notice.id)));
        return new Reply().result(SUCCESS);
    }

    // ---------------------------------------------------------------- co-work

    /** The caller's co-work of that id, or of that file; null when it has none it may see. */
    private Work workOf(Account me, String workId, String fileId) {
        for (Work work : mWorks.values())
            if (workId == null || workId.isEmpty() ? work.fileId.equals(fileId) && (work.owner == me || attendee(work, me) != null)
                    : work.id.equals(workId))
                return work.owner == me || attendee(work, me) != null || work.publicAuthority > 0 ? work : null;
        return null;
    }

    private static Person attendee(Work work, Account account) {
        for (Person person : work.attendees)
            if (same(person, account))
                return person;
        return null;
    }

    /** The file's description from its owner's drive (kept from the last time when it is gone). */
    private void refreshFile(Work work) throws JSONException {
        JSONObject file = mServer.mDriveArea.fileInfo(work.owner, work.fileId);
        if (file != null)
            work.file = file;
    }

    /** The attendees that the request names, each with its authority; the others go to denied. */
    private List<Person> attendeesOf(Work work, JSONObject request, JSONArray denied) throws JSONException {
        List<Person> people = new ArrayList<>();
        JSONArray list = request.optJSONArray("attendanceList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject asked = list.getJSONObject(i);
            Person person = person(asked.optString("userId"), asked.optString("email", null));
            if (person == null)
                continue;
            person.authority = asked.optInt("authority", AUTHORITY_READ);
            if (same(person, work.owner) || !EMAIL.matcher(person.email).matches()
                    || (person.authority != AUTHORITY_READ && person.authority != AUTHORITY_WRITE))
                denied.put(attendeeJson(person));
            else
                people.add(person);
        }
        return people;
    }

    /** Adds the people to the co-work (a repeated one takes its new authority) and tells the others. */
    private void invite(Account me, Work work, List<Person> people, String type) throws JSONException {
        for (Person person : people) {
            Person present = null;
            for (Person attendee : work.attendees)
                if (attendee.email.equalsIgnoreCase(person.email))
                    present = attendee;
            if (present != null)
                present.authority = person.authority;
            else
                work.attendees.add(person);
            if (person.account != null)
                work.hiddenBy.remove(person.account);
            befriend(me, person);
        }
        shareChanged(work);
        if (people.isEmpty())
            return;
        notify(me, work, type, people, new ArrayList<>(people));
        Invitation invitation = new Invitation();
        invitation.id = Long.toString(mNextId++);
        invitation.by = me;
        invitation.work = work;
        invitation.people = people;
        for (int i = 0; i < people.size(); i++)
            invitation.ids.add(Long.toString(mNextId++));
        invitation.time = now();
        mInvitations.add(invitation);
    }

    /**
     * A notice of the change to each member of the co-work but the one who made it; it keeps the
     * targets as they were then (a later change of an attendee does not rewrite it).
     */
    private void notify(Account actor, Work work, String type, List<Person> targets, List<Person> alsoTold) {
        work.updateTime = now();
        List<Person> asTold = new ArrayList<>();
        for (Person target : targets) {
            Person copy = new Person();
            copy.account = target.account;
            copy.email = target.email;
            copy.authority = target.authority;
            asTold.add(copy);
        }
        Set<Account> told = new HashSet<>();
        told.add(work.owner);
        for (Person person : work.attendees)
            if (person.account != null)
                told.add(person.account);
        for (Person person : alsoTold)
            if (person.account != null)
                told.add(person.account);
        told.remove(actor);
        for (Account account : told) {
            Notice notice = new Notice();
            notice.id = Long.toString(mNextId++);
            notice.to = account;
            notice.type = type;
            notice.time = work.updateTime;
            notice.actor = actor;
            notice.work = work;
            notice.targets = asTold;
            mNotices.add(notice);
        }
    }

    /**
     * A notice from the server itself to the account about a file of its drive (ENDVMEMOCONVERT:
     * its voice memo was turned into text); the file shares nothing.
     */
    void noticeOfFile(Account to, String type, JSONObject file) {
        Work work = new Work();
        work.id = Long.toString(mNextId++);
        work.fileId = file.optString("fileId");
        work.owner = to;
        work.file = file;
        work.createTime = work.updateTime = now();
        Notice notice = new Notice();
        notice.id = Long.toString(mNextId++);
        notice.to = to;
        notice.type = type;
        notice.time = work.updateTime;
        notice.actor = to;
        notice.work = work;
        notice.targets = new ArrayList<>();
        mNotices.add(notice);
    }

    /** A co-work of the caller's drive file, made on its first share. */
    private Work ownWork(Account me, String fileId) throws JSONException {
        for (Work work : mWorks.values())
            if (work.owner == me && work.fileId.equals(fileId))
                return work;
        JSONObject file = mServer.mDriveArea.fileInfo(me, fileId);
        if (file == null)
            return null;
        Work work = new Work();
        work.id = Long.toString(mNextId++);
        work.fileId = fileId;
        work.owner = me;
        work.file = file;
        work.createTime = work.updateTime = now();
        mWorks.put(work.id, work);
        return work;
    }

    private Reply coworkCreate(Account me, JSONObject request) throws JSONException {
        Work work = ownWork(me, request.optString("fileId"));
        if (work == null)
            return new Reply().result(NO_EXIST_FILE);
        work.publicAuthority = request.optInt("publicAuthority");
        work.customMode = request.optBoolean("isCustomMode");
        JSONArray denied = new JSONArray();
        invite(me, work, attendeesOf(work, request, denied), "CREATE");
        return ok("id", work.id, "createTime", work.createTime, "deniedList", denied);
    }

    private Reply addAttendees(Account me, JSONObject request) throws JSONException {
        Work work = workOf(me, request.optString("id"), null);
        if (work == null)
            return new Reply().result(NO_AUTHORITY);
        Person mine = attendee(work, me);
        if (work.owner != me && (mine == null || mine.authority != AUTHORITY_WRITE))
            return new Reply().result(NO_AUTHORITY);
        JSONArray denied = new JSONArray();
        List<Person> people = attendeesOf(work, request, denied);
        invite(me, work, people, "ADDATTENDEE");
        JSONArray added = new JSONArray();
        for (Person person : people)
            added.put(attendeeJson(person));
        return ok("attendanceList", added, "deniedList", denied);
    }

    /**
     * An attendee asks the owner to share the file with the people named: the owner gets a
     * REQUESTRESHARE notice naming them (the co-work itself is left as it is); the owner and
     * addresses that are none come back denied.
     */
    private Reply reshare(Account me, JSONObject request) throws JSONException {
        Work work = workOf(me, request.optString("workId"), null);
        if (work == null || attendee(work, me) == null)
            return new Reply().result(NO_AUTHORITY);
        JSONArray denied = new JSONArray();
        List<Person> people = attendeesOf(work, request, denied);
        if (!people.isEmpty()) {
            Notice notice = new Notice();
            notice.id = Long.toString(mNextId++);
            notice.to = work.owner;
            notice.type = "REQUESTRESHARE";
            notice.time = now();
            notice.actor = me;
            notice.work = work;
            notice.targets = people;
            mNotices.add(notice);
        }
        return ok("deniedList", denied);
    }

    /** The team properties of an account in no team: no authority (101), which lets sharing go on. */
    private static Reply noTeam() throws JSONException {
        Reply reply = new Reply().result(NO_AUTHORITY);
        reply.body.put("resultMsg", "The account is in no team.");
        return reply;
    }

    /** The owner takes attendees off; an attendee may take itself off. */
    private Reply deleteAttendees(Account me, JSONObject request) throws JSONException {
        Work work = workOf(me, request.optString("id"), null);
        if (work == null)
            return new Reply().result(NO_AUTHORITY);
        JSONArray list = request.optJSONArray("attendanceList");
        List<Person> removed = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject asked = list.getJSONObject(i);
            Person named = person(asked.optString("userId"), asked.optString("email", null));
            for (Person attendee : new ArrayList<>(work.attendees))
                if (named != null && attendee.email.equalsIgnoreCase(named.email) && (work.owner == me || same(attendee, me))) {
                    work.attendees.remove(attendee);
                    removed.add(attendee);
                }
        }
        if (!removed.isEmpty())
            notify(me, work, "DELETEATTENDEE", removed, removed);
        shareChanged(work);
        JSONArray remaining = new JSONArray();
        for (Person attendee : work.attendees)
            remaining.put(attendeeJson(attendee));
        return ok("attendanceList", remaining);
    }

    private Reply modifyAuthority(Account me, JSONObject request) throws JSONException {
        Work work = workOf(me, request.optString("id"), null);
        if (work == null || work.owner != me)
            return new Reply().result(NO_AUTHORITY);
        JSONArray denied = new JSONArray();
        List<Person> changed = new ArrayList<>();
        for (Person person : attendeesOf(work, request, denied))
            for (Person attendee : work.attendees)
                if (attendee.email.equalsIgnoreCase(person.email)) {
                    attendee.authority = person.authority;
                    changed.add(attendee);
                }
        if (denied.length() > 0)
            return new Reply().result(ERROR_REQUEST_PARAMETER);
        if (!changed.isEmpty())
            notify(me, work, "MODIFYAUTHORITY", changed, changed);
        return ok();
    }

    /** Takes co-works off (or back onto) the caller's own shared list. */
    private Reply coworkHide(Account me, JSONObject request) throws JSONException {
        JSONArray ids = request.optJSONArray("idList");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            Work work = workOf(me, ids.getString(i), null);
            if (work == null)
                continue;
            if (request.optBoolean("hide"))
                work.hiddenBy.add(me);
            else
                work.hiddenBy.remove(me);
        }
        return ok();
    }

    /** Opens the caller's files to anyone with the link (publicAuthority 0 closes it again). */
    private Reply webLink(Account me, JSONObject request) throws JSONException {
        JSONArray fileIds = request.optJSONArray("fileIds");
        List<String> files = new ArrayList<>();
        for (int i = 0; fileIds != null && i < fileIds.length(); i++)
            files.add(fileIds.getString(i));
        if (files.isEmpty())
            files.add(request.optString("fileId"));
        JSONArray results = new JSONArray();
        Work last = null;
        for (String fileId : files) {
            Work work = ownWork(me, fileId);
            JSONObject result = new JSONObject().put("fileId", fileId).put("resultCode", work == null ? NO_EXIST_FILE : SUCCESS);
            if (work != null) {
                work.publicAuthority = request.optInt("publicAuthority");
                work.customMode = request.optBoolean("isCustomMode");
                if (request.optBoolean("removeAllUser")) {
                    List<Person> removed = new ArrayList<>(work.attendees);
                    work.attendees.clear();
                    if (!removed.isEmpty())
                        notify(me, work, "DELETEATTENDEE", removed, removed);
                }
                work.updateTime = now();
                shareChanged(work);
                result.put("coworkId", work.id).put("createTime", work.createTime);
                last = work;
            }
            results.put(result);
        }
        if (fileIds != null && fileIds.length() > 0)
            return ok("mulitiWeblinkList", results);
        return last == null ? new Reply().result(NO_EXIST_FILE) : ok("id", last.id, "createTime", last.createTime);
    }

    private JSONObject workJson(Work work) throws JSONException {
        Person owner = person(work.owner.userId, null);
        owner.authority = AUTHORITY_OWNER;
        return new JSONObject().put("id", work.id).put("createTime", work.createTime).put("updateTime", work.updateTime)
                .put("attendeeCount", work.attendees.size()).put("publicAuthority", work.publicAuthority)
                .put("isCustomMode", work.customMode).put("isShared", isShared(work.owner, work.fileId))
                .put("owner", userJson(owner)).put("fileInfo", fileInfoJson(work));
    }

    /** The owner's drive keeps whether the file is shared, so that its devices list it as shared. */
    private void shareChanged(Work work) throws JSONException {
        mServer.mDriveArea.setShared(work.owner, work.fileId, isShared(work.owner, work.fileId), work.id);
    }

    /** Whether a file of the owner's drive is shared: it has attendees or is open to its link. */
    boolean isShared(Account owner, String fileId) {
        for (Work work : mWorks.values())
            if (work.owner == owner && work.fileId.equals(fileId))
                return !work.attendees.isEmpty() || work.publicAuthority > 0;
        return false;
    }

    /** The shared co-works that the caller owns or attends and has not hidden, the latest change first. */
    private Reply coworkList(Account me, JSONObject request) throws JSONException {
        List<Work> works = new ArrayList<>();
        for (Work work : mWorks.values())
            if (!work.hiddenBy.contains(me) && isShared(work.owner, work.fileId) && (work.owner == me || attendee(work, me) != null))
                works.add(work);
        works.sort((a, b) -> Long.compare(b.updateTime, a.updateTime));
        int count = Math.max(1, request.optInt("count", 50));
        int from = Math.max(0, request.optInt("page", 1) - 1) * count;
        JSONArray list = new JSONArray();
        for (int i = from; i < works.size() && i < from + count; i++)
            list.put(workJson(works.get(i)));
        return ok("workList", list);
    }

    /**
     * The co-work with its owner first among the attendees; for a file of the caller's own that is
     * not shared yet, a co-work without an id, owned by the caller, with no attendees. A co-work
     * that the caller no longer belongs to, or that no longer exists, is answered with 209.
     */
    private Reply coworkGet(Account me, JSONObject request) throws JSONException {
        Work work = workOf(me, request.optString("workId"), request.optString("fileId"));
        if (work == null) {
            JSONObject file = request.has("workId") ? null : mServer.mDriveArea.fileInfo(me, request.optString("fileId"));
            if (file == null)
                return new Reply().result(NO_EXIST_BINARY);
            work = new Work();
            work.fileId = request.optString("fileId");
            work.owner = me;
            work.file = file;
        }
        Person owner = person(work.owner.userId, null);
        owner.authority = AUTHORITY_OWNER;
        JSONArray attendees = new JSONArray();
        if (work.id != null)
            attendees.put(attendeeJson(owner));
        for (Person attendee : work.attendees)
            attendees.put(attendeeJson(attendee));
        return ok("work", workJson(work), "attendanceList", attendees);
    }

    /**
     * The bytes of a co-work's file, from its owner's drive, for a member of the co-work (its
     * owner or an attendee): all of them, or downloadSize bytes from startPosition.
     */
    private Reply download(Account me, JSONObject request) throws JSONException {
        Work work = mWorks.get(request.optString("id"));
        if (work == null || (work.owner != me && attendee(work, me) == null))
            return new Reply().result(NO_AUTHORITY);
        byte[] content = work.fileId.equals(request.optString("fileId"))
                ? mServer.mDriveArea.fileContent(work.owner, work.fileId) : null;
        if (content == null)
            return new Reply().result(NO_EXIST_FILE);
        int start = (int) Math.min(content.length, Math.max(0, request.optLong("startPosition")));
        long size = request.optLong("downloadSize");
        Reply reply = new Reply();
        reply.file = Arrays.copyOfRange(content, start, size > 0 ? (int) Math.min(content.length, start + size) : content.length);
        return reply;
    }

    /** The caller's latest invitations (count at most), one group of people each, the latest first. */
    private Reply recentInvite(Account me, JSONObject request) throws JSONException {
        JSONArray groups = new JSONArray();
        for (int i = mInvitations.size() - 1; i >= 0 && groups.length() < request.optInt("requestCount", 10); i--) {
            Invitation invitation = mInvitations.get(i);
            if (invitation.by != me)
                continue;
            JSONArray group = new JSONArray();
            for (int j = 0; j < invitation.people.size(); j++) {
                Person person = invitation.people.get(j);
                // an invitee without an account has no user id: 0
                group.put(new JSONObject().put("id", invitation.ids.get(j)).put("idInvite", invitation.id)
                        .put("idCoWork", invitation.work.id).put("idInviter", me.userId)
                        .put("idUser", person.account == null ? "0" : person.account.userId).put("email", person.email)
                        .put("name", person.account == null ? "" : nameOf(person.account))
                        .put("member", person.account != null).put("timeUpdate", invitation.time));
            }
            groups.put(new JSONObject().put("inviteGroup", group));
        }
        return ok("result", new JSONObject().put("resultList", groups));
    }

    /** Takes one of the caller's recent invitations off (GROUP, by idDelete) or all of them (ALL). */
    private Reply recentInviteDelete(Account me, JSONObject request) throws JSONException {
        boolean all = request.optString("deleteType").equals("ALL");
        mInvitations.removeIf(invitation -> invitation.by == me && (all || invitation.id.equals(request.optString("idDelete"))));
        return ok();
    }

    /** A person as the attendee lists of the co-work API give it. */
    private static JSONObject attendeeJson(Person person) throws JSONException {
        JSONObject json = new JSONObject().put("email", person.email).put("authority", person.authority)
                .put("member", person.account != null);
        if (person.account != null)
            json.put("userId", person.account.userId).put("username", nameOf(person.account));
        return json;
    }

    /** A person as the owner and the notices of the co-work API give it. */
    private static JSONObject userJson(Person person) throws JSONException {
        JSONObject json = new JSONObject().put("id", person.account == null ? "" : person.account.userId)
                .put("email", person.email).put("authority", person.authority);
        if (person.account != null)
            json.put("name", nameOf(person.account));
        return json;
    }

    /** The co-work's file as its owner's drive holds it now (the app opens a file of this size). */
    private JSONObject fileInfoJson(Work work) throws JSONException {
        refreshFile(work);
        JSONObject file = work.file;
        return new JSONObject().put("id", work.fileId).put("name", file.optString("fileName"))
                .put("size", file.optLong("size")).put("lastModified", file.optLong("lastModified"))
                .put("revision", file.optInt("fileRevision")).put("revisionFile", file.optInt("fileRevision"))
                .put("countWebview", 0).put("countComments", 0)
                .put("isPOFile", FmFileUtil.isPoFormatType(FmFileUtil.getExtType(file.optString("fileName"))))
                .put("ownerId", work.owner.userId);
    }

    /** A successful reply with these fields (name, value, name, value, ...). */
    private static Reply ok(Object... fields) throws JSONException {
        Reply reply = new Reply().result(SUCCESS);
        for (int i = 0; i < fields.length; i += 2)
            reply.body.put((String) fields[i], fields[i + 1]);
        return reply;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
