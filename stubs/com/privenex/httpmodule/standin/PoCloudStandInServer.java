/*
 * Stand-in for the cloud server that PoLinkHttpInterface talks to, which cannot be reached from
 * here. A plain JDK HTTP server on this machine (127.0.0.1, a free port) that keeps accounts and
 * sessions in memory and answers the JSON API the client sends. This file holds the HTTP side, the
 * accounts and their sessions; each area of the API answers in a file of its own beside it
 * (PoCloudStandInAccount, PoCloudStandInDrive, PoCloudStandInCowork, PoCloudStandInPayment,
 * PoCloudStandInVMemo; the blog's feed, PoCloudStandInBlog; pdf/convert/po, PoCloudStandInPdf, a
 * plain stand-in that takes a conversion and converts nothing).
 * Answers are gzip-compressed when the client asks for it; a request that no area answers gets 404.
 * Point a run at it with the custom server setting (POCloudConfig.setCustomServerUrl and
 * HttpDefine.PoHttpServerType.CUSTOM_SERVER); the blog feed with the custom feed setting
 * (POCloudConfig.setCustomRssUrl, getRssUrl); the web-link ids that the app encrypts, with the
 * custom web-link key setting (POCloudConfig.setCustomWeblinkKey, getWeblinkPublicKey: the public
 * half of the stand-in's key pair, made once a process).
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
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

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
    /** The free user level (PoLinkUserInfo.POLINK_USER_LEVEL_BASIC). */
    static final int LEVEL_FREE = 1;

    static class Account {
        String userId;
        String email;
        /** SHA-256 hex of the password as the client sends it; null for an account without one. */
        String password;
        String firstName;
        String lastName;
        /** Seconds; when the account was registered. */
        long timeRegist;
        /** The user level (PoLinkUserInfo's levels); free unless a test sets another (setLevel). */
        int level = LEVEL_FREE;
        boolean emailReceive;
        boolean autoSync;
        /** Bytes that the account's drive holds. */
        long driveUsage;
    }

    /** One signed-in device of an account. */
    static class Session {
        Account account;
        String deviceId;
        String deviceName;
        /** Seconds; when the device last sent a request in this session. */
        long lastAccessTime;
    }

    /** One request as an area sees it. */
    static class Call {
        String path;
        /** The query, as it was sent (not decoded); null without one. */
        String query;
        /** The JSON body; empty for a multipart or bodiless request. */
        JSONObject request;
        /** The parts of a multipart/form-data body by their form name. */
        Map<String, byte[]> parts;
        Map<String, String> cookies;
        /** The caller's session and account; null when it sends no open session. */
        Session session;
        Account account;
    }

    static class Reply {
        int httpStatus = 200;
        JSONObject body = new JSONObject();
        Map<String, String> cookies = new HashMap<>();
        /** A file to send instead of the JSON body, and its content type. */
        byte[] file;
        String fileType = "application/octet-stream";

        Reply result(int resultCode) throws JSONException {
            body.put("resultCode", resultCode);
            String message = MESSAGES.get(resultCode);
            body.put("resultMsg", resultCode == SUCCESS ? "" : message != null ? message : "Request refused (" + resultCode + ").");
            return this;
        }
    }

    /** What each result code says in words (resultMsg, which the sign-in screens show as it comes). */
    private static final Map<Integer, String> MESSAGES = new HashMap<>();
    static {
        MESSAGES.put(NO_CERTIFICATION, "You are not signed in, or your session has ended.");
        MESSAGES.put(PoCloudStandInCowork.NO_AUTHORITY, "You have no permission for this file.");
        MESSAGES.put(NO_EXIST_ID, "There is no account with this e-mail address.");
        MESSAGES.put(WRONG_PASSWORD, "The password is wrong.");
        MESSAGES.put(ALREADY_EXIST_ID, "This e-mail address is already registered.");
        MESSAGES.put(ACCOUNT_ERROR_PARAMETER, "A value that the request needs is missing, or not allowed for this account.");
        MESSAGES.put(PoCloudStandInAccount.DEVICE_LIMIT_EXCEEDED, "Every device place of the account's plan is taken.");
        MESSAGES.put(PoCloudStandInAccount.NO_EXIST_THIS_DATA, "There is no such item (an announcement of that id).");
        MESSAGES.put(PoCloudStandInDrive.NO_EXIST_FILE, "The file does not exist.");
        MESSAGES.put(ALREADY_EXIST_FILE, "The file is already there, or its content did not arrive whole.");
        MESSAGES.put(NO_EXIST_BINARY, "There is no such file content.");
        MESSAGES.put(PoCloudStandInDrive.SYNC_UNABLE_OUT_OF_REVISION, "The drive has changed since the revision given.");
        MESSAGES.put(PoCloudStandInDrive.FORBID_ACCESS_TO_OTHER_USER_FILE, "The file belongs to another account.");
        MESSAGES.put(PoCloudStandInPayment.RECEIPT_ERROR, "The store receipt could not be verified.");
        MESSAGES.put(PoCloudStandInPayment.PAYMENT_LOCKED, "Another device of the account is making a payment.");
        MESSAGES.put(PoCloudStandInCowork.NOT_EXIST_GROUP, "There is no such message group.");
        MESSAGES.put(PoCloudStandInCowork.NOT_GROUP_ATTENDEE, "You are not a member of this message group.");
        MESSAGES.put(PoCloudStandInCowork.ERROR_REQUEST_PARAMETER, "A value that the request needs is missing or wrong.");
        MESSAGES.put(NORMAL_SERVICE_STATUS, "The service is running.");
    }

    /** An area of the API: answers the calls it knows, null for the others. */
    interface Area {
        Reply answer(Call call) throws JSONException;
    }

    /** The web-link viewer's RSA key pair (one a process): the app encrypts the ids of the files it views with its public half. */
    private static final KeyPair WEBLINK_KEYS = weblinkKeys();

    private final HttpServer mServer;
    /** e-mail -> account */
    final Map<String, Account> mAccounts = new HashMap<>();
    /** SID -> session, in the order they were opened */
    final Map<String, Session> mSessions = new LinkedHashMap<>();
    /**
     * device id (BID) -> that device as its account sees it, for a device whose login the account
     * refused (every place of its plan taken): it opened no session, yet it may disconnect the
     * account's devices and make the account's payment requests (buy a plan with more places)
     */
    final Map<String, Session> mRefusedDevices = new HashMap<>();
    final PoCloudStandInAccount mAccountArea = new PoCloudStandInAccount(this);
    final PoCloudStandInDrive mDriveArea = new PoCloudStandInDrive(this);
    private final PoCloudStandInCowork mCoworkArea = new PoCloudStandInCowork(this);
    private final PoCloudStandInBlog mBlogArea = new PoCloudStandInBlog();
    private final Area[] mAreas = { mAccountArea, mDriveArea, mCoworkArea,
            new PoCloudStandInPayment(this), new PoCloudStandInVMemo(this, mCoworkArea), mBlogArea,
            new PoCloudStandInPdf(mDriveArea) };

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

    /** The public half of the web-link key pair (X.509, Base64), to give as the custom web-link key setting. */
    public String getWeblinkPublicKey() {
        return Base64.getEncoder().encodeToString(WEBLINK_KEYS.getPublic().getEncoded());
    }

    /** The address to give as the custom feed URL: the blog's RSS feed. */
    public String getRssUrl() {
        return getUrl() + PoCloudStandInBlog.FEED_PATH;
    }

    /** Adds a post to the blog's feed; its link is its guid too. */
    public synchronized void addBlogPost(String title, String link, Date date) {
        mBlogArea.addPost(title, link, date);
    }

    /** Adds an announcement of HTML text, which announcement/list and announcement/get answer; returns its id. */
    public synchronized int addAnnouncement(String title, String announcement) {
        try {
            return mAccountArea.addAnnouncement(title, announcement);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What status/1/get reports from now on; times in seconds. */
    public synchronized void setServiceStatus(int statusCode, long startTime, long endTime) {
        mAccountArea.setServiceStatus(statusCode, startTime, endTime);
    }

    /**
     * Puts a file at a path ("Reports/plan.txt") of that account's drive, making its folders and
     * raising the drive's revision; returns the file's id.
     */
    public synchronized String putDriveFile(String email, String path, byte[] content) {
        try {
            return mDriveArea.putFile(mAccounts.get(email), path, content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes of the file at a path ("Reports/plan.txt") of that account's drive; null if none is there. */
    public synchronized byte[] getDriveFile(String email, String path) {
        return mDriveArea.getFile(mAccounts.get(email), path);
    }

    /** Deletes the file or folder at a path ("Reports") of that account's drive, as another device's delete does. */
    public synchronized void deleteDriveFile(String email, String path) {
        try {
            mDriveArea.deleteFile(mAccounts.get(email), path);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the file at a path of that account's drive is starred (drive/star/update). */
    public synchronized boolean isDriveFileStarred(String email, String path) {
        return mDriveArea.isStarred(mAccounts.get(email), path);
    }

    /**
     * The products that payment/productinfolist lists for the Android store, as it lists them
     * (mid: the store's product id; productType, level, price, currency; calendarUnit for a
     * subscription): what a store stand-in is to sell.
     */
    public JSONArray products() {
        try {
            return PoCloudStandInPayment.productList("ANDROID");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * For tests only: gives the account of this e-mail another user level (PoLinkUserInfo's
     * levels). Nothing that the app sends changes a level: the payment area refuses every receipt.
     */
    public synchronized void setLevel(String email, int level) {
        mAccounts.get(email).level = level;
    }

    /** The documents the account viewed since then (seconds): the local ones the app reported and the drive's files opened. */
    int viewsSince(Account account, long since) throws JSONException {
        return mAccountArea.localViewsSince(account, since) + mDriveArea.openedSince(account, since);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call();
            call.path = exchange.getRequestURI().getPath();
            call.query = exchange.getRequestURI().getRawQuery();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            call.parts = new HashMap<>();
            call.request = new JSONObject();
            if (contentType != null && contentType.startsWith("multipart/form-data"))
                call.parts = readMultipart(body, contentType);
            else if (body.length > 0)
                call.request = new JSONObject(new String(body, StandardCharsets.UTF_8));
            call.cookies = readCookies(exchange.getRequestHeaders().getFirst("Cookie"));
            Reply reply = null;
            synchronized (this) {
                call.session = mSessions.get(call.cookies.get("SID"));
                call.account = call.session == null ? null : call.session.account;
                if (call.session != null)
                    call.session.lastAccessTime = System.currentTimeMillis() / 1000;
                for (int i = 0; i < mAreas.length && reply == null; i++)
                    reply = mAreas[i].answer(call);
            }
            if (reply == null) {
                reply = new Reply();
                reply.httpStatus = 404;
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

    /** A web-link id that the app encrypted with the public half (RSA, PKCS#1, Base64); null if it is none. */
    static String weblinkId(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, WEBLINK_KEYS.getPrivate());
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static KeyPair weblinkKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] md5Of(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
            exchange.getResponseHeaders().set("Content-Type", reply.fileType);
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
