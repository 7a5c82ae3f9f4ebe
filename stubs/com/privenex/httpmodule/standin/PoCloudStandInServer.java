/*
 * Stand-in for the cloud server that PoLinkHttpInterface talks to, which cannot be reached from
 * here. A plain JDK HTTP server on this machine (127.0.0.1, a free port) that keeps accounts and
 * sessions in memory and answers the JSON API the client sends: sign-up (also as a guest), the
 * e-mail's login info, login and logout with the AID/BID/SID session cookies, the service status,
 * and the file an account's devices share (account/device/localupload: a multipart upload checked
 * against its MD5, and its download), and the account's device list (the devices of its open
 * sessions). Answers are gzip-compressed when the client asks for it.
 * Point a run at it with the custom server setting (POCloudConfig.setCustomServerUrl and
 * HttpDefine.PoHttpServerType.CUSTOM_SERVER).
 */
package com.privenex.httpmodule.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoCloudStandInServer {

    /** Result codes of the account API (see PoServerResponseCode). */
    static final int SUCCESS = 0;
    static final int NO_CERTIFICATION = 100;
    static final int NO_EXIST_ID = 102;
    static final int WRONG_PASSWORD = 103;
    static final int ALREADY_EXIST_ID = 104;
    static final int ACCOUNT_ERROR_PARAMETER = 105;
    static final int ALREADY_EXIST_FILE = 204;
    static final int NO_EXIST_BINARY = 209;
    static final int NORMAL_SERVICE_STATUS = 20000;

    private static class Account {
        String userId;
        String email;
        /** SHA-256 hex of the password as the client sends it; null for an account without one. */
        String password;
        String firstName;
        String lastName;
    }

    /** One signed-in device of an account. */
    private static class Session {
        Account account;
        String deviceId;
        String deviceName;
        /** Seconds; when the device last sent a request in this session. */
        long lastAccessTime;
    }

    private final HttpServer mServer;
    private final Map<String, Account> mAccounts = new HashMap<>();
    /** SID -> session, in the order they were opened */
    private final Map<String, Session> mSessions = new LinkedHashMap<>();
    /** account -> the file its devices share through account/device/localupload */
    private final Map<Account, byte[]> mLocalUploads = new HashMap<>();
    private int mNextUserId = 1;
    private int mServiceStatus = NORMAL_SERVICE_STATUS;
    private long mStatusStart;
    private long mStatusEnd;

    private PoCloudStandInServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    public static PoCloudStandInServer start() throws IOException {
        PoCloudStandInServer server = new PoCloudStandInServer();
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The address to give as the custom server URL. */
    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** What status/1/get reports from now on; times in seconds. */
    public synchronized void setServiceStatus(int statusCode, long startTime, long endTime) {
        mServiceStatus = statusCode;
        mStatusStart = startTime;
        mStatusEnd = endTime;
    }

    private static class Reply {
        int httpStatus = 200;
        JSONObject body = new JSONObject();
        Map<String, String> cookies = new HashMap<>();
        /** A file to send instead of the JSON body. */
        byte[] file;

        Reply result(int resultCode) throws JSONException {
            body.put("resultCode", resultCode);
            body.put("resultMsg", resultCode == SUCCESS ? "" : "error " + resultCode);
            return this;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> parts = new HashMap<>();
            JSONObject request = new JSONObject();
            if (contentType != null && contentType.startsWith("multipart/form-data"))
                parts = readMultipart(body, contentType);
            else if (body.length > 0)
                request = new JSONObject(new String(body, StandardCharsets.UTF_8));
            Map<String, String> cookies = readCookies(exchange.getRequestHeaders().getFirst("Cookie"));
            Reply reply;
            synchronized (this) {
                Session session = mSessions.get(cookies.get("SID"));
                Account account = session == null ? null : session.account;
                if (session != null)
                    session.lastAccessTime = System.currentTimeMillis() / 1000;
                if (path.startsWith("/api/2/account/device/localupload/") && account == null)
                    reply = new Reply().result(NO_CERTIFICATION);
                else if (path.equals("/api/2/account/device/localupload/regist"))
                    reply = localUploadRegist(account, parts);
                else if (path.equals("/api/2/account/device/localupload/"))
                    reply = localUploadReceive(account);
                else
                    reply = route(path, request, cookies);
            }
            send(exchange, reply);
        } catch (JSONException e) {
            byte[] text = ("bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(400, text.length);
            exchange.getResponseBody().write(text);
        } finally {
            exchange.close();
        }
    }

    private Reply route(String path, JSONObject request, Map<String, String> cookies) throws JSONException {
        switch (path) {
            case "/api/1/account/regist":
                return regist(request);
            case "/api/1/account/login":
                return login(request);
            case "/api/2/account/login/info":
                return loginInfo(request);
            case "/api/1/account/logout":
                return logout(cookies);
            case "/api/1/account/devicelist":
                return deviceList(cookies);
            case "/status/1/get":
                return status();
            default:
                Reply notFound = new Reply();
                notFound.httpStatus = 404;
                return notFound;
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

    private static byte[] md5Of(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply status() throws JSONException {
        Reply reply = new Reply().result(mServiceStatus);
        reply.body.put("startTime", mStatusStart);
        reply.body.put("endTime", mStatusEnd);
        return reply;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
        return out.toByteArray();
    }

    /** The parts of a multipart/form-data body by their form name. */
    private static Map<String, byte[]> readMultipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0)
                break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int contentStart = headerEnd + 4;
                parts.put(name, Arrays.copyOfRange(body, contentStart, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j])
                    continue outer;
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> readCookies(String header) {
        Map<String, String> cookies = new HashMap<>();
        /** A file to send instead of the JSON body. */
        byte[] file;
        if (header == null)
            return cookies;
        for (String part : header.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0)
                cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        return cookies;
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        for (Map.Entry<String, String> cookie : reply.cookies.entrySet())
            exchange.getResponseHeaders().add("Set-Cookie", cookie.getKey() + "=" + cookie.getValue() + "; Path=/");
        if (reply.file != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            exchange.getResponseHeaders().set("Content-Transfer-Encoding", "binary");
            exchange.sendResponseHeaders(200, reply.file.length);
            exchange.getResponseBody().write(reply.file);
            return;
        }
        if (reply.httpStatus != 200) {
            byte[] text = ("no such API: " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply.httpStatus, text.length);
            exchange.getResponseBody().write(text);
            return;
        }
        byte[] body = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        String acceptEncoding = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (acceptEncoding != null && acceptEncoding.contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(zipped);
            gzip.write(body);
            gzip.close();
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
    }
}
