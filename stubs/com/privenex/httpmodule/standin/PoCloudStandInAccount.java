/*
 * The account area of the cloud stand-in (see PoCloudStandInServer): sign-up (also as a guest),
 * the e-mail's login info, login and logout with the AID/BID/SID session cookies, the service
 * status, the file an account's devices share (account/device/localupload: a multipart upload
 * checked against its MD5, and its download), and the account's device list (the devices of its
 * open sessions).
 */
package com.privenex.httpmodule.standin;

import com.privenex.httpmodule.standin.PoCloudStandInServer.Account;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Call;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Reply;
import com.privenex.httpmodule.standin.PoCloudStandInServer.Session;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.privenex.httpmodule.standin.PoCloudStandInServer.*;

class PoCloudStandInAccount implements PoCloudStandInServer.Area {

    private final Map<String, Account> mAccounts;
    private final Map<String, Session> mSessions;
    /** account -> the file its devices share through account/device/localupload */
    private final Map<Account, byte[]> mLocalUploads = new HashMap<>();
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
            default:
                return null;
        }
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
}
