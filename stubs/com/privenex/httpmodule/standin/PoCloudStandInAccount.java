/*
 * The account area of the cloud stand-in (see PoCloudStandInServer): sign-up (also as a guest),
 * the e-mail's login info, login and logout with the AID/BID/SID session cookies, the service
 * status, the file an account's devices share (account/device/localupload: a multipart upload
 * checked against its MD5, and its download), and the account's device list (the devices of its
 * open sessions). Also the account's details (userinfo, with the ad places of a free account),
 * their changes (modifyinfo: name, e-mail, password, mail consent), the password reset request
 * (findpw: sends no mail), the calling device (deviceinfo), whether a device ever signed in
 * (device/isexist), the auto-sync setting, the user actions, the landing page of the upgrade
 * screen, and the in-app media of the start (the PC office invitation text and the last notice:
 * the stand-in has neither, so the app shows its own text and no notice; nor has it announcements),
 * the push id of a device, the last paid level that ran out (none: no payment registers), and the
 * content usage of the month (usage/get: the stand-in counts no views).
 */
package com.privenex.httpmodule.standin;

import com.privenex.httpmodule.standin.PoCloudStandInServer.Account;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Session;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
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
            "/api/2/account/downgrade/recent", "/api/1/account/useraction/action", "/api/2/account/setting/autosync",
            "/api/2/account/landingtype"));

    private final Map<String, Account> mAccounts;
    private final Map<String, Session> mSessions;
    /** account -> the file its devices share through account/device/localupload */
    private final Map<Account, byte[]> mLocalUploads = new HashMap<>();
    /** the device ids (as the client sends them) that ever opened a session */
    private final Set<String> mKnownDevices = new HashSet<>();
    /** session -> the push id that its device sent */
    private final Map<Session, String> mPushIds = new HashMap<>();
    private int mNextUserId = 1;
    private int mServiceStatus = NORMAL_SERVICE_STATUS;
    private long mStatusStart;
    private long mStatusEnd;

    PoCloudStandInAccount(PoCloudStandInServer server) {
        mAccounts = server.mAccounts;
        mSessions = server.mSessions;
    }

    void setServiceStatus(int statusCode, long startTime, long endTime) {
        mServiceStatus = statusCode;
        mStatusStart = startTime;
        mStatusEnd = endTime;
    }

    @Override
    public Reply answer(Call call) throws JSONException {
        // an account's picture (account/download/portrait/{userId}): no account here has one (the
        // app never registers one), so each answers the download's "no such file"
        if (call.path.startsWith("/api/1/account/download/portrait/"))
            return new Reply().result(NO_EXIST_BINARY);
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
                return success("language", call.request.optString("language"));
            case "/api/2/inappmedia/lastnotify":
                return success("lastnotifytime", 0, "enablenotify", false);
            case "/api/1/announcement/list":
                return success("list", new JSONArray());
            default:
                break;
        }
        if (!SIGNED_IN.contains(call.path))
            return null;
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

    /** A guest account has no e-mail and no password: it is reached only through its session. */
    private Reply registGuest(JSONObject request) throws JSONException {
        Account account = new Account();
        account.userId = Integer.toString(mNextUserId++);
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
        reply.cookies.put("AID", account.userId);
        reply.cookies.put("SID", sid);
        if (!deviceId.isEmpty())
            reply.cookies.put("BID", deviceId);
        reply.body.put("userId", account.userId);
        reply.body.put("email", account.email);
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
        Map<String, JSONObject> devices = new LinkedHashMap<>();
        for (Session session : mSessions.values()) {
            if (session.account != caller.account)
                continue;
            JSONObject device = devices.get(session.deviceId);
            if (device == null) {
                device = new JSONObject().put("deviceId", session.deviceId).put("on", true).put("requester", false);
                devices.put(session.deviceId, device);
            }
            device.put("deviceName", session.deviceName);
            device.put("lastAccessTime", Math.max(device.optLong("lastAccessTime"), session.lastAccessTime));
            if (session == caller)
                device.put("requester", true);
        }
        Reply reply = new Reply().result(SUCCESS);
        reply.body.put("deviceList", new JSONArray(devices.values()));
        return reply;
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

    private Reply status() throws JSONException {
        Reply reply = new Reply().result(mServiceStatus);
        reply.body.put("startTime", mStatusStart);
        reply.body.put("endTime", mStatusEnd);
        return reply;
    }

    /** The account as the caller's session sees it; a free account lists the ad places. */
    private Reply userInfo(Account account) throws JSONException {
        PoCloudStandInPayment.Plan plan = PoCloudStandInPayment.planOf(account.level);
        Set<String> devices = new HashSet<>();
        for (Session session : mSessions.values()) {
            if (session.account == account)
                devices.add(session.deviceId);
        }
        Reply reply = success("userId", account.userId, "firstName", account.firstName, "lastName", account.lastName,
                "fullName", (account.firstName + " " + account.lastName).trim(), "timeRegist", account.timeRegist,
                "level", account.level, "status", account.email == null ? "GUEST_ANDROID" : "NORMAL",
                "emailReceive", account.emailReceive, "hasPassword", account.password != null,
                "driveUsage", account.driveUsage, "userCapacity", plan.capacity,
                "deviceCount", devices.size(), "mobileDeviceCount", devices.size(), "pcDeviceCount", 0,
                "limitedDeviceCount", plan.mobileDevices + plan.pcDevices,
                "limitedMobileDeviceCount", plan.mobileDevices, "limitedPCDeviceCount", plan.pcDevices);
        if (account.email != null)
            reply.body.put("email", account.email);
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
        reply.body.put("listAdvertizementSceneInfo", ads);
        return reply;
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

    private Reply usage(Account account) throws JSONException {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        long seconds = next.getTimeInMillis() / 1000;
        return success("userId", account.userId, "currentUsage", 0, "limitUsage", PoCloudStandInPayment.planOf(account.level).capacity,
                "viewCount", 0, "nextResetTime", seconds, "daysLeft", (seconds - System.currentTimeMillis() / 1000) / 86400);
    }
}
