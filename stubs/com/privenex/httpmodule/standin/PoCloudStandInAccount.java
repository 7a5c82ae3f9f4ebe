/*
 * The account area of the cloud stand-in (see PoCloudStandInServer): sign-up (also as a guest),
 * the e-mail's login info, login and logout with the AID/BID/SID session cookies, the service
 * status, the file an account's devices share (account/device/localupload: a multipart upload
 * checked against its MD5, and its download), and the account's device list (the devices of its
 * open sessions). Also the account's details (userinfo, with the ad places of a free account),
 * their changes (modifyinfo: name, e-mail, password, mail consent), the password reset request
 * (findpw: sends no mail), the calling device (deviceinfo), whether a device ever signed in
 * (device/isexist), the auto-sync setting, the user actions, the landing page of the upgrade
 * screen, and the in-app media of the start (the last notice: the stand-in has none, so the app
 * shows no notice), the announcements that a test adds (announcement/list; announcement/get by id,
 * an unknown id answered as unknown), the e-mails of the accounts that signed in on the calling
 * device (account/device/emaillist),
 * the push id and the name of a device, the last paid level that ran out (none: no payment registers), and the
 * content usage of the month (usage/get: the drive's bytes against the plan's, and the documents
 * viewed this month: the local ones as the app reports them with drive/action/local/view, the
 * drive's opened from their cached copy (drive/action/view), and the drive's files opened; a local save-as, drive/action/local/saveas, is kept beside them). A login past the plan's mobile places is
 * refused (121) with the account's devices and limits; the refused device, or a signed-in one,
 * disconnects devices (account/disconnectdevices, account/disconnectdevice) to free places. Also
 * the PC office install key of an account (account/securitykey/generate: a key valid for ten
 * minutes), the PC office and sync mails (accepted for an account with an e-mail, sending
 * nothing), whether crash reports are taken (crashreport/reportable: not on a China server), the
 * ad places (account/getAdvertiseinfo), a device's new id (account/changedeviceid), the PC
 * office invitation text, which names the places of the account's plan, and the banners of the
 * file browser (inappmedia/list/editbanner/filebrowser: none). A one-time login link of an
 * account (account/createotl: a new key under the server's address) is made; the cast screen
 * asks for one to show a drive document on a cast device, whose receiver opens it with the
 * document's address as its target (otl/{key}?target=/fileview/{id}, /textview/ for a text file;
 * the id encrypted with the web-link key): the key, once, answers that document of its account
 * (its id and name) as the viewer shows it. An account's picture, registered as the
 * "file" part of a multipart upload (account/registportrait), is kept and told by userinfo
 * (portrait); the account's own download (account/downloadportrait) and another's
 * (account/download/portrait/{userId}) answer it as a PNG, or "no such file" for an account without one.
 */
package com.privenex.httpmodule.standin;

import com.privenex.httpmodule.standin.PoCloudStandInServer.Account;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Session;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.privenex.httpmodule.standin.PoCloudStandInServer.*;

class PoCloudStandInAccount implements PoCloudStandInServer.Area {

    /** The requests that only a signed-in caller may make. */
    private static final Set<String> SIGNED_IN = new HashSet<>(Arrays.asList("/api/1/account/userinfo",
            "/api/2/usage/get", "/api/1/account/modifyinfo", "/api/1/account/deviceinfo", "/api/1/account/updatepushid",
            "/api/1/account/updatedevicename",
            "/api/2/account/downgrade/recent", "/api/1/account/useraction/action", "/api/2/account/setting/autosync",
            "/api/2/account/landingtype", "/api/1/account/disconnectdevice", "/api/2/account/securitykey/generate",
            "/api/2/sendmail/pcoffice", "/api/2/sendmail/sync", "/api/2/drive/action/local/view", "/api/2/drive/action/view",
            "/api/2/drive/action/local/saveas", "/api/1/account/changedeviceid", "/api/1/account/createotl",
            "/api/1/account/registportrait", "/api/1/account/downloadportrait"));
    /** A login refused because the plan's devices are all taken (PoServerResponseCode). */
    static final int DEVICE_LIMIT_EXCEEDED = 121;
    /** What the server answers for data that it does not have, such as an announcement of an unknown id. */
    static final int NO_EXIST_THIS_DATA = 208;
    /** Every session is opened by this app on a phone (UIDeviceInfo.PoDeviceType). */
    private static final String DEVICE_TYPE = "ANDROID_PHONE";
    /** Seconds that an install key of the PC office stays valid. */
    private static final long SECURITY_KEY_SECONDS = 600;

    private final PoCloudStandInServer mServer;
    private final Map<String, Account> mAccounts;
    private final Map<String, Session> mSessions;
    /** account -> the file its devices share through account/device/localupload */
    private final Map<Account, byte[]> mLocalUploads = new HashMap<>();
    /** account -> its picture (account/registportrait) */
    private final Map<Account, byte[]> mPortraits = new HashMap<>();
    /** the device ids (as the client sends them) that ever opened a session */
    private final Set<String> mKnownDevices = new HashSet<>();
    /** device id -> the accounts that opened a session on it */
    private final Map<String, Set<Account>> mDeviceAccounts = new HashMap<>();
    /** session -> the push id that its device sent */
    private final Map<Session, String> mPushIds = new HashMap<>();
    /** device id -> the device whose login its account refused (PoCloudStandInServer.mRefusedDevices) */
    private final Map<String, Session> mRefusedDevices;
    /** account -> its PC office install key and when the key expires (seconds) */
    private final Map<Account, String> mSecurityKeys = new HashMap<>();
    private final Map<Account, Long> mSecurityKeyExpiry = new HashMap<>();
    /** one-time login key -> its account, until the key is used (account/createotl) */
    private final Map<String, Account> mOneTimeLogins = new HashMap<>();
    /** account -> the documents that the app reported viewed ("VIEW": local, or a drive one's cached copy) or saved as ("SAVEAS") */
    private final Map<Account, List<JSONObject>> mLocalActions = new HashMap<>();
    /** The announcements that announcement/list and announcement/get answer from: those a test added. */
    private final JSONArray mAnnouncements = new JSONArray();
    private final SecureRandom mRandom = new SecureRandom();
    private int mNextUserId = 1;
    private int mServiceStatus = NORMAL_SERVICE_STATUS;
    private long mStatusStart;
    private long mStatusEnd;

    PoCloudStandInAccount(PoCloudStandInServer server) {
        mServer = server;
        mAccounts = server.mAccounts;
        mSessions = server.mSessions;
        mRefusedDevices = server.mRefusedDevices;
    }

    void setServiceStatus(int statusCode, long startTime, long endTime) {
        mServiceStatus = statusCode;
        mStatusStart = startTime;
        mStatusEnd = endTime;
    }

    @Override
    public Reply answer(Call call) throws JSONException {
        // another account's picture (account/download/portrait/{userId})
        if (call.path.startsWith("/api/1/account/download/portrait/")) {
            for (Account account : mAccounts.values())
                if (call.path.endsWith("/" + account.userId))
                    return portrait(account);
            return new Reply().result(NO_EXIST_BINARY);
        }
        if (call.path.startsWith("/api/2/account/device/localupload/") && call.account == null)
            return new Reply().result(NO_CERTIFICATION);
        switch (call.path) {
            case "/api/2/account/device/localupload/regist":
                return localUploadRegist(call.account, call.parts);
            case "/api/2/account/device/localupload/":
                return localUploadReceive(call.account);
            case "/api/1/account/regist":
                return regist(call.request);
            case "/api/1/account/login":
                return login(call.request);
            case "/api/2/account/login/info":
                return loginInfo(call.request);
            case "/api/1/account/logout":
                return logout(call.cookies);
            case "/api/1/account/devicelist":
                return deviceList(call.cookies);
            case "/status/1/get":
                return status();
            case "/api/1/account/findpw":
                return new Reply().result(mAccounts.containsKey(call.request.optString("email")) ? SUCCESS : NO_EXIST_ID);
            case "/api/2/account/device/isexist":
                return success("exist", mKnownDevices.contains(call.cookies.get("BID")));
            case "/api/2/inappmedia/invitepcoffice/text":
                return invitePcOfficeText(call.account);
            case "/api/2/inappmedia/list/editbanner/filebrowser":
                // the banners of the file browser: the stand-in keeps none
                return success("list", new JSONArray());
            case "/api/1/account/disconnectdevices":
                return disconnectDevices(call, call.request.optJSONArray("deviceIds"));
            case "/api/2/crashreport/reportable":
                // crash reports are not taken on a China server
                return success("reportable", !call.request.optBoolean("isChina"));
            case "/api/2/account/getAdvertiseinfo":
                return advertiseInfo(call);
            case "/api/2/inappmedia/lastnotify":
                return success("lastnotifytime", 0, "enablenotify", false);
            case "/api/1/announcement/list":
                return success("list", mAnnouncements);
            case "/api/1/announcement/get":
                return announcement(call.request.optInt("announceId"));
            case "/api/2/account/device/emaillist":
                return deviceEmails(call.cookies.get("BID"), call.request.optInt("limitCount"));
            default:
                break;
        }
        if (!SIGNED_IN.contains(call.path))
            return call.path.startsWith("/otl/") ? oneTimeLoginView(call) : null;
        if (call.account == null)
            return new Reply().result(NO_CERTIFICATION);
        switch (call.path) {
            case "/api/1/account/userinfo":
                return userInfo(call.account);
            case "/api/2/usage/get":
                return usage(call.account);
            case "/api/1/account/modifyinfo":
                return modifyInfo(call.session, call.request);
            case "/api/1/account/deviceinfo":
                return deviceInfo(call.session);
            case "/api/1/account/updatepushid":
                mPushIds.put(call.session, call.request.optString("pushId"));
                return new Reply().result(SUCCESS);
            case "/api/1/account/updatedevicename":
                call.session.deviceName = call.request.optString("deviceName");
                return new Reply().result(SUCCESS);
            case "/api/2/account/downgrade/recent":
                // no payment ever registers, so no paid level has run out
                return success("expired", false);
            case "/api/1/account/useraction/action":
                return userAction(call.account);
            case "/api/2/account/setting/autosync":
                call.account.autoSync = call.request.optBoolean("isUsingAutoSync");
                return new Reply().result(SUCCESS);
            case "/api/2/account/landingtype":
                // 0: the upgrade screen opens on the page that the app asks for
                return success("status", 0);
            case "/api/1/account/disconnectdevice":
                return disconnectDevices(call, new JSONArray().put(call.request.optString("deviceId")));
            case "/api/2/account/securitykey/generate":
                return securityKey(call.account);
            case "/api/2/sendmail/pcoffice":
            case "/api/2/sendmail/sync":
                // the mail goes to the account's address: an account without one gets none
                return new Reply().result(call.account.email == null ? ACCOUNT_ERROR_PARAMETER : SUCCESS);
            case "/api/2/drive/action/local/view":
            case "/api/2/drive/action/view":
                // a local document viewed, or a drive one opened from its cached copy
                return localAction(call.account, "VIEW", call.request);
            case "/api/2/drive/action/local/saveas":
                return localAction(call.account, "SAVEAS", call.request);
            case "/api/1/account/changedeviceid":
                return changeDeviceId(call.session, call.request.optString("changedId"));
            case "/api/1/account/createotl":
                return oneTimeLogin(call.account);
            case "/api/1/account/registportrait":
                if (call.parts.get("file") == null)
                    return new Reply().result(ACCOUNT_ERROR_PARAMETER);
                mPortraits.put(call.account, call.parts.get("file"));
                return new Reply().result(SUCCESS);
            case "/api/1/account/downloadportrait":
                return portrait(call.account);
            default:
                return null;
        }
    }

    /** A successful reply with these keys and values. */
    private static Reply success(Object... keysAndValues) throws JSONException {
        Reply reply = new Reply().result(SUCCESS);
        for (int i = 0; i < keysAndValues.length; i += 2)
            reply.body.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return reply;
    }

    private Reply regist(JSONObject request) throws JSONException {
        if (request.optBoolean("guest"))
            return registGuest(request);
        String email = request.optString("email", "");
        boolean withPassword = request.optBoolean("existPassword", true);
        String password = withPassword ? request.optString("password", "") : null;
        if (email.isEmpty() || (withPassword && password.isEmpty()))
            return new Reply().result(ACCOUNT_ERROR_PARAMETER);
        if (mAccounts.containsKey(email))
            return new Reply().result(ALREADY_EXIST_ID);

        Account account = new Account();
        account.userId = Integer.toString(mNextUserId++);
        account.email = email;
        account.password = password;
        account.firstName = request.optString("firstName");
        account.lastName = request.optString("lastName");
        account.timeRegist = System.currentTimeMillis() / 1000;
        mAccounts.put(email, account);

        Reply reply = new Reply().result(SUCCESS);
        if (request.optBoolean("autoLogin"))
            openSession(reply, account, request);
        return reply;
    }

    /** A guest account has no e-mail, name or password: it is reached only through its session. */
    private Reply registGuest(JSONObject request) throws JSONException {
        Account account = new Account();
        account.userId = Integer.toString(mNextUserId++);
        account.firstName = "";
        account.lastName = "";
        account.timeRegist = System.currentTimeMillis() / 1000;
        Reply reply = new Reply().result(SUCCESS);
        if (request.optBoolean("autoLogin"))
            openSession(reply, account, request);
        return reply;
    }

    /** How an e-mail account signs in: with a password or not; no social, SSO or Orange link. */
    private Reply loginInfo(JSONObject request) throws JSONException {
        Account account = mAccounts.get(request.optString("email"));
        if (account == null)
            return new Reply().result(NO_EXIST_ID);
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("email", account.email);
        reply.body.put("hasPassword", account.password != null);
        reply.body.put("isOrangeUser", false);
        reply.body.put("socialProviderList", new JSONArray());
        return reply;
    }

    private Reply login(JSONObject request) throws JSONException {
        Account account = mAccounts.get(request.optString("email"));
        if (account == null)
            return new Reply().result(NO_EXIST_ID);
        if (account.password == null || !account.password.equals(request.optString("password")))
            return new Reply().result(WRONG_PASSWORD);

        String deviceId = request.optString("deviceId");
        PoCloudStandInPayment.Plan plan = PoCloudStandInPayment.planOf(account.level);
        Map<String, JSONObject> devices = devicesOf(account, null);
        if (!devices.containsKey(deviceId) && devices.size() >= plan.mobileDevices) {
            // every mobile place of the plan is taken by another device
            Session refused = new Session();
            refused.account = account;
            refused.deviceId = deviceId;
            refused.deviceName = request.optString("deviceName");
            mRefusedDevices.put(deviceId, refused);
            Reply reply = new Reply().result(DEVICE_LIMIT_EXCEEDED);
            reply.body.put("deviceList", new JSONArray(devices.values())).put("level", account.level)
                    .put("deviceLimit", plan.mobileDevices + plan.pcDevices).put("mobileDeviceLimit", plan.mobileDevices)
                    .put("pcDeviceLimit", plan.pcDevices);
            if (!deviceId.isEmpty())
                reply.cookies.put("BID", deviceId);
            return reply;
        }
        mRefusedDevices.remove(deviceId);
        Reply reply = new Reply().result(SUCCESS);
        openSession(reply, account, request);
        return reply;
    }

    private void openSession(Reply reply, Account account, JSONObject request) throws JSONException {
        String deviceId = request.optString("deviceId");
        String sid = UUID.randomUUID().toString().replace("-", "");
        Session session = new Session();
        session.account = account;
        session.deviceId = deviceId;
        session.deviceName = request.optString("deviceName");
        session.lastAccessTime = System.currentTimeMillis() / 1000;
        mSessions.put(sid, session);
        mKnownDevices.add(deviceId);
        mDeviceAccounts.computeIfAbsent(deviceId, id -> new LinkedHashSet<>()).add(account);
        reply.cookies.put("AID", account.userId);
        reply.cookies.put("SID", sid);
        if (!deviceId.isEmpty())
            reply.cookies.put("BID", deviceId);
        reply.body.put("userId", account.userId);
        reply.body.put("email", emailOf(account));
    }

    /** The account's e-mail as the replies carry it: empty for a guest. */
    private static String emailOf(Account account) {
        return account.email == null ? "" : account.email;
    }

    private Reply logout(Map<String, String> cookies) throws JSONException {
        Session session = mSessions.remove(cookies.get("SID"));
        if (session == null || !session.account.userId.equals(cookies.get("AID")))
            return new Reply().result(NO_CERTIFICATION);
        Reply reply = new Reply().result(SUCCESS);
        reply.cookies.put("AID", "\"\"");
        reply.cookies.put("SID", "\"\"");
        return reply;
    }

    /** The devices with an open session of the caller's account, one entry a device id. */
    private Reply deviceList(Map<String, String> cookies) throws JSONException {
        Session caller = mSessions.get(cookies.get("SID"));
        if (caller == null)
            return new Reply().result(NO_CERTIFICATION);
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("deviceList", new JSONArray(devicesOf(caller.account, caller).values()));
        return reply;
    }

    /** The devices with an open session of the account by device id; the caller's is the requester. */
    private Map<String, JSONObject> devicesOf(Account account, Session caller) throws JSONException {
        Map<String, JSONObject> devices = new LinkedHashMap<>();
        for (Session session : mSessions.values()) {
            if (session.account != account)
                continue;
            JSONObject device = devices.get(session.deviceId);
            if (device == null) {
                device = new JSONObject().put("deviceId", session.deviceId).put("on", true).put("requester", false)
                        .put("type", DEVICE_TYPE);
                devices.put(session.deviceId, device);
            }
            device.put("deviceName", session.deviceName);
            device.put("lastAccessTime", Math.max(device.optLong("lastAccessTime"), session.lastAccessTime));
            if (session == caller)
                device.put("requester", true);
        }
        return devices;
    }

    /**
     * Signs the given devices of an account out (each of their sessions), freeing their places. The
     * account is the caller's, or for a device that is not signed in, the one that refused its login.
     */
    private Reply disconnectDevices(Call call, JSONArray deviceIds) throws JSONException {
        Session refused = mRefusedDevices.get(call.cookies.get("BID"));
        Account account = call.account != null ? call.account : refused != null ? refused.account : null;
        if (account == null)
            return new Reply().result(NO_CERTIFICATION);
        if (deviceIds == null || deviceIds.length() == 0)
            return new Reply().result(ACCOUNT_ERROR_PARAMETER);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < deviceIds.length(); i++)
            ids.add(deviceIds.getString(i));
        for (Iterator<Session> it = mSessions.values().iterator(); it.hasNext(); ) {
            Session session = it.next();
            if (session.account == account && ids.contains(session.deviceId)) {
                mPushIds.remove(session);
                it.remove();
            }
        }
        return new Reply().result(SUCCESS);
    }

    /** Keeps the uploaded file if its MD5 (Base64, as the client sends it) matches its bytes. */
    private Reply localUploadRegist(Account account, Map<String, byte[]> parts) throws JSONException {
        byte[] file = parts.get("multipartFile");
        byte[] md5 = parts.get("md5");
        if (file == null || md5 == null)
            return new Reply().result(ACCOUNT_ERROR_PARAMETER);
        String expected = Base64.getEncoder().encodeToString(md5Of(file));
        if (!expected.equals(new String(md5, StandardCharsets.UTF_8)))
            return new Reply().result(ALREADY_EXIST_FILE);
        mLocalUploads.put(account, file);
        return new Reply().result(SUCCESS);
    }

    private Reply localUploadReceive(Account account) throws JSONException {
        byte[] file = mLocalUploads.get(account);
        if (file == null)
            return new Reply().result(NO_EXIST_BINARY);
        Reply reply = new Reply();
        reply.file = file;
        return reply;
    }

    /** The account's picture as a PNG, or the download's "no such file" when it has none. */
    private Reply portrait(Account account) throws JSONException {
        if (!mPortraits.containsKey(account))
            return new Reply().result(NO_EXIST_BINARY);
        Reply reply = new Reply();
        reply.file = mPortraits.get(account);
        reply.fileType = "image/png";
        return reply;
    }

    private Reply status() throws JSONException {
        Reply reply = new Reply().result(mServiceStatus);
        reply.body.put("startTime", mStatusStart);
        reply.body.put("endTime", mStatusEnd);
        return reply;
    }

    /** The account as the caller's session sees it; a free account lists the ad places. */
    private Reply userInfo(Account account) throws JSONException {
        PoCloudStandInPayment.Plan plan = PoCloudStandInPayment.planOf(account.level);
        Set<String> devices = devicesOf(account, null).keySet();
        Reply reply = success("userId", account.userId, "firstName", account.firstName, "lastName", account.lastName,
                "fullName", (account.firstName + " " + account.lastName).trim(), "timeRegist", account.timeRegist,
                "level", account.level, "status", account.email == null ? "GUEST_ANDROID" : "NORMAL",
                "emailReceive", account.emailReceive, "hasPassword", account.password != null,
                "driveUsage", account.driveUsage, "userCapacity", plan.capacity,
                "deviceCount", devices.size(), "mobileDeviceCount", devices.size(), "pcDeviceCount", 0,
                "limitedDeviceCount", plan.mobileDevices + plan.pcDevices,
                "limitedMobileDeviceCount", plan.mobileDevices, "limitedPCDeviceCount", plan.pcDevices,
                "email", emailOf(account), "portrait", mPortraits.containsKey(account));
        reply.body.put("listAdvertizementSceneInfo", adScenes(account));
        return reply;
    }

    /** The ad places that the account's level shows: all of them for a free account, none else. */
    private static JSONArray adScenes(Account account) throws JSONException {
        JSONArray ads = new JSONArray();
        if (account.level == LEVEL_FREE) {
            // PoAdScenarioId's ordinals: the drive, recent, shared, favourite, local and cloud
            // lists, the top home card, the exit dialog and the editor
            for (int scenario : new int[] { 0, 2, 22, 23, 24, 25, 4, 7, 8 }) {
                ads.put(new JSONObject().put("adScenarioId", scenario).put("vendorType", "ADMOB")
                        .put("sceneType", scenario == 7 ? "EXIT" : scenario == 4 || scenario == 8 ? "NORMAL" : "LIST")
                        .put("condition", "ALWAYS").put("position", 1).put("maxPositionPortrait", 4)
                        .put("maxPositionLandscape", 4).put("startExposeHour", 0).put("endExposeHour", 24));
            }
        }
        return ads;
    }

    /** The ad places of the caller's account, or of the account whose id the request names. */
    private Reply advertiseInfo(Call call) throws JSONException {
        Account account = call.account;
        for (Iterator<Account> it = mAccounts.values().iterator(); account == null && it.hasNext(); ) {
            Account candidate = it.next();
            if (candidate.userId.equals(call.request.optString("userId")))
                account = candidate;
        }
        if (account == null)
            return new Reply().result(NO_EXIST_ID);
        return success("userId", account.userId, "level", account.level, "listAdvertizementSceneInfo", adScenes(account));
    }

    /**
     * Changes what the type names: the name, the mail consent, the password (checking the old
     * one; the other devices may be signed out), the e-mail (checking the password), or sets a
     * password (and an e-mail) on an account that has none.
     */
    private Reply modifyInfo(Session caller, JSONObject request) throws JSONException {
        Account account = caller.account;
        String type = request.optString("type");
        String email = request.optString("email");
        switch (type) {
            case "NAME":
                account.firstName = request.optString("firstName");
                account.lastName = request.optString("lastName");
                break;
            case "EMAILRECEIVE":
                account.emailReceive = request.optBoolean("emailReceive");
                break;
            case "PASSWORD":
                if (account.password == null || !account.password.equals(request.optString("oldPassword")))
                    return new Reply().result(WRONG_PASSWORD);
                account.password = request.optString("newPassword");
                if (request.optBoolean("logoutOtherDevices")) {
                    for (Iterator<Session> it = mSessions.values().iterator(); it.hasNext(); ) {
                        Session session = it.next();
                        if (session.account == account && session != caller)
                            it.remove();
                    }
                }
                break;
            case "EMAIL":
                if (account.password != null && !account.password.equals(request.optString("password")))
                    return new Reply().result(WRONG_PASSWORD);
                if (email.isEmpty())
                    return new Reply().result(ACCOUNT_ERROR_PARAMETER);
                if (mAccounts.containsKey(email))
                    return new Reply().result(ALREADY_EXIST_ID);
                mAccounts.remove(account.email);
                account.email = email;
                mAccounts.put(email, account);
                break;
            case "SETPASSWORD":
            case "EMAILANDPASSWORD":
                if (account.password != null || request.optString("newPassword").isEmpty())
                    return new Reply().result(ACCOUNT_ERROR_PARAMETER);
                if (type.equals("EMAILANDPASSWORD")) {
                    if (email.isEmpty())
                        return new Reply().result(ACCOUNT_ERROR_PARAMETER);
                    if (mAccounts.containsKey(email))
                        return new Reply().result(ALREADY_EXIST_ID);
                    mAccounts.remove(account.email);
                    account.email = email;
                    mAccounts.put(email, account);
                    account.firstName = request.optString("firstName", account.firstName);
                    account.lastName = request.optString("lastName", account.lastName);
                }
                account.password = request.optString("newPassword");
                break;
            default:
                return new Reply().result(ACCOUNT_ERROR_PARAMETER);
        }
        return new Reply().result(SUCCESS);
    }

    private Reply deviceInfo(Session session) throws JSONException {
        return success("device", new JSONObject().put("deviceId", session.deviceId).put("isOn", true)
                .put("deviceName", session.deviceName).put("lastAccessTime", session.lastAccessTime).put("requester", true)
                .put("pushId", mPushIds.get(session)));
    }

    /** What the account has done: it signed in from the app, and it has clicked nothing. */
    private Reply userAction(Account account) throws JSONException {
        return success("userAction", new JSONObject().put("dataSet", new JSONArray().put("APP_LOGIN"))
                .put("clickSet", new JSONArray()).put("timeRegist", account.timeRegist)
                .put("timeUpdate", account.timeRegist).put("lastAction", "APP_LOGIN"));
    }

    /** The month's usage: the drive's bytes against the plan's, and the documents viewed since the month began (the drive's too). */
    private Reply usage(Account account) throws JSONException {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.set(Calendar.HOUR_OF_DAY, 0);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        long monthStart = next.getTimeInMillis() / 1000;
        next.add(Calendar.MONTH, 1);
        long seconds = next.getTimeInMillis() / 1000;
        int views = mServer.viewsSince(account, monthStart);
        return success("userId", account.userId, "currentUsage", account.driveUsage, "limitUsage", PoCloudStandInPayment.planOf(account.level).capacity,
                "viewCount", views, "nextResetTime", seconds, "daysLeft", (seconds - System.currentTimeMillis() / 1000) / 86400);
    }

    /** The documents that the app reported viewed since then (seconds): local ones and drive ones' cached copies. */
    int localViewsSince(Account account, long since) throws JSONException {
        int views = 0;
        for (JSONObject action : localActionsOf(account)) {
            if (action.getString("action").equals("VIEW") && action.getLong("operatedTime") >= since)
                views++;
        }
        return views;
    }

    private List<JSONObject> localActionsOf(Account account) {
        List<JSONObject> actions = mLocalActions.get(account);
        if (actions == null) {
            actions = new ArrayList<>();
            mLocalActions.put(account, actions);
        }
        return actions;
    }

    /** Keeps a document's view or save-as as the app reports it (extension, size, when). */
    private Reply localAction(Account account, String action, JSONObject request) throws JSONException {
        if (request.optString("ext").isEmpty())
            return new Reply().result(ACCOUNT_ERROR_PARAMETER);
        localActionsOf(account).add(new JSONObject().put("action", action).put("ext", request.getString("ext"))
                .put("size", request.optLong("size")).put("operatedTime", request.optLong("operatedTime", System.currentTimeMillis() / 1000)));
        return new Reply().result(SUCCESS);
    }

    /** Adds an announcement of HTML text; returns its id. */
    int addAnnouncement(String title, String announcement) throws JSONException {
        mAnnouncements.put(new JSONObject().put("id", mAnnouncements.length() + 1).put("type", 0).put("title", title)
                .put("announcement", announcement));
        return mAnnouncements.length();
    }

    /** The e-mails of the accounts that signed in on the device (a guest has none), at most the count asked for. */
    private Reply deviceEmails(String deviceId, int limit) throws JSONException {
        JSONArray emails = new JSONArray();
        for (Account account : mDeviceAccounts.getOrDefault(deviceId, new HashSet<>()))
            if (account.email != null && emails.length() < limit)
                emails.put(account.email);
        return success("emailLists", emails);
    }

    /** The announcement of that id, as the one item of a list; an id it does not have is answered as unknown. */
    private Reply announcement(int id) throws JSONException {
        for (int i = 0; i < mAnnouncements.length(); i++) {
            if (mAnnouncements.getJSONObject(i).optInt("id") == id)
                return success("list", new JSONArray().put(mAnnouncements.getJSONObject(i)));
        }
        return new Reply().result(NO_EXIST_THIS_DATA);
    }

    /** The account's PC office install key: the one still valid, else a new one; with its time left and expiry (seconds). */
    private Reply securityKey(Account account) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        Long expiry = mSecurityKeyExpiry.get(account);
        if (expiry == null || expiry <= now) {
            expiry = now + SECURITY_KEY_SECONDS;
            mSecurityKeys.put(account, String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000)));
            mSecurityKeyExpiry.put(account, expiry);
        }
        return success("securityKey", mSecurityKeys.get(account), "timeRemain", expiry - now, "timeExpire", expiry);
    }

    /** A one-time login of the account (account/createotl): an address under the server's with a new key. */
    private Reply oneTimeLogin(Account account) throws JSONException {
        String key = UUID.randomUUID().toString();
        mOneTimeLogins.put(key, account);
        return success("linkUrl", mServer.getUrl() + "/otl/" + key);
    }

    /**
     * A one-time login used (otl/{key}?target=/fileview/{encrypted id}): the document of its target
     * in the key's account's drive, its id and name; the key is used up.
     */
    private Reply oneTimeLoginView(Call call) throws JSONException {
        Account account = mOneTimeLogins.remove(call.path.substring("/otl/".length()));
        if (account == null)
            return new Reply().result(NO_CERTIFICATION);
        String target = call.query == null ? "" : call.query.replaceFirst("^target=/(file|text)view/", "");
        JSONObject file = mServer.mDriveArea.fileInfo(account, weblinkId(target));
        if (file == null || file.getBoolean("hide"))
            return new Reply().result(PoCloudStandInDrive.NO_EXIST_FILE);
        return success("fileId", file.getString("fileId"), "fileName", file.getString("fileName"));
    }

    /** The calling device's new id: its session and the devices known go by that id from now on. */
    private Reply changeDeviceId(Session session, String changedId) throws JSONException {
        if (changedId.isEmpty())
            return new Reply().result(ACCOUNT_ERROR_PARAMETER);
        session.deviceId = changedId;
        mKnownDevices.add(changedId);
        Reply reply = new Reply().result(SUCCESS);
        reply.cookies.put("BID", changedId);
        return reply;
    }

    /** The invitation to the PC office: it names the PC places of the caller's plan (the free one before a sign-in). */
    private Reply invitePcOfficeText(Account account) throws JSONException {
        PoCloudStandInPayment.Plan plan = PoCloudStandInPayment.planOf(account == null ? LEVEL_FREE : account.level);
        return success("language", "en", "title", "Your documents on your PC too",
                "body", String.format(Locale.ROOT, "Your %s plan signs in on %d PC%s besides %d phones or tablets.",
                        plan.name, plan.pcDevices, plan.pcDevices == 1 ? "" : "s", plan.mobileDevices),
                "button", "Install on my PC");
    }
}
