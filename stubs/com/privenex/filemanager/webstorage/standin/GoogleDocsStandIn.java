/*
 * Runs an HTTP server on a free local port that keeps each account's folders and files in memory
 * and answers Documents List style feed, folder, rename, delete, resumable upload and download
 * requests from them; every request is served under the object's lock, and signIn must be called
 * first because a request is refused unless its "GoogleLogin auth=" token came from signIn. Its
 * content is gone once the process ends.
 */
package com.privenex.filemanager.webstorage.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Google documents service (the Documents List feeds, not reachable from here):
 * a JDK HttpServer on 127.0.0.1 (a free port) that keeps each account's folders and files and
 * answers from them. Its sign-in issues an account's token (the platform's account manager hands
 * it to the app); a request carries it as "GoogleLogin auth=...". It answers the folders feed and
 * the documents feed a few entries a page with next links, makes a folder, renames and deletes an
 * entry, takes a resumable upload (of a new file, or of a file's new content: the update of a file,
 * whose session a PUT on the file's upload address opens) and gives a file's content (also through
 * the Export addresses).
 * The app is pointed at it by the custom Google server setting (POCloudConfig.setCustomGoogleUrl).
 */
public final class GoogleDocsStandIn implements HttpHandler {

    /**
     * Each feed page holds only two entries, far fewer than the service puts on a page, so even a
     * few files span several pages linked by next links.
     */
    private static final int PAGE = 2;
    private static final String FEED = "/feeds/default/private/full";
    private static final String FOLDERS = FEED + "/-/folder";
    private static final String UPLOAD = "/feeds/upload/create-session/default/private/full";
    private static final String SESSION = "/feeds/upload/session/";

    private static final class Entry {
        String id;          // resource id, "kind:n"
        String title;
        Entry parent;       // null: at the top
        byte[] content;
        long updated = System.currentTimeMillis();
        /**
         * The counter grows on every rename or upload but is written into no entry or header,
         * while the service marks each entry with a gd:etag.
         */
        int etag = 1;

        String kind() {
            return id.substring(0, id.indexOf(':'));
        }
    }

    private static final class Upload {
        String account;
        Entry file;         // the file whose content is replaced (an update); null: a new file
        Entry parent;
        String title;
        String kind;
        ByteArrayOutputStream content = new ByteArrayOutputStream();
    }

    private final HttpServer mServer;
    private final Map<String, String> mTokens = new HashMap<String, String>();
    private final Map<String, List<Entry>> mDrives = new HashMap<String, List<Entry>>();
    private final Map<String, Upload> mUploads = new HashMap<String, Upload>();
    private int mNext = 1;

    private GoogleDocsStandIn() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this);
        mServer.start();
    }

    public static GoogleDocsStandIn start() throws IOException {
        return new GoogleDocsStandIn();
    }

    /** Where the service is, e.g. "http://127.0.0.1:40123". */
    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Signs the account in: its token for the service (the platform's account manager keeps it). */
    public synchronized String signIn(String account) {
        String token = "gtoken" + (mNext++);
        mTokens.put(token, account);
        drive(account);
        return token;
    }

    /** Puts a file at a path such as "/Reports/notes.txt" of the account's drive, making its folders. */
    public synchronized void putFile(String account, String path, byte[] content) {
        Entry folder = null;
        String[] names = path.replaceFirst("^/", "").split("/");
        for (int i = 0; i < names.length - 1; i++) {
            Entry next = find(account, folder, names[i]);
            folder = next != null ? next : add(account, folder, "folder", names[i]);
        }
        Entry file = find(account, folder, names[names.length - 1]);
        if (file == null)
            file = add(account, folder, kindOf(names[names.length - 1], ""), names[names.length - 1]);
        file.content = content.clone();
    }

    /** The entry at a path of the account's drive: a file's bytes, an empty array for a folder, or null. */
    public synchronized byte[] getFile(String account, String path) {
        Entry entry = null;
        for (String name : path.replaceFirst("^/", "").split("/")) {
            entry = find(account, entry, name);
            if (entry == null)
                return null;
        }
        return entry.content == null ? new byte[0] : entry.content.clone();
    }

    private List<Entry> drive(String account) {
        List<Entry> drive = mDrives.get(account);
        if (drive == null) {
            drive = new ArrayList<Entry>();
            mDrives.put(account, drive);
        }
        return drive;
    }

    private Entry find(String account, Entry parent, String title) {
        for (Entry entry : drive(account))
            if (entry.parent == parent && entry.title.equals(title))
                return entry;
        return null;
    }

    private Entry byId(String account, String id) {
        for (Entry entry : drive(account))
            if (entry.id.equals(id))
                return entry;
        return null;
    }

    private Entry add(String account, Entry parent, String kind, String title) {
        Entry entry = new Entry();
        entry.id = kind + ":" + (mNext++);
        entry.title = title;
        entry.parent = parent;
        entry.content = kind.equals("folder") ? null : new byte[0];
        drive(account).add(entry);
        return entry;
    }

    private void remove(String account, Entry entry) {
        for (Entry child : new ArrayList<Entry>(drive(account)))
            if (child.parent == entry)
                remove(account, child);
        drive(account).remove(entry);
    }

    /** The kind the service gives a file: by its content type, else by its name's extension. */
    private static String kindOf(String title, String contentType) {
        String name = (contentType + " " + title).toLowerCase(Locale.ROOT);
        if (name.contains("word") || name.endsWith(".doc") || name.endsWith(".docx"))
            return "document";
        if (name.contains("sheet") || name.contains("excel") || name.endsWith(".xls") || name.endsWith(".xlsx"))
            return "spreadsheet";
        if (name.contains("presentation") || name.contains("powerpoint") || name.endsWith(".ppt") || name.endsWith(".pptx"))
            return "presentation";
        return "file";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            synchronized (this) {
                answer(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = read(exchange.getRequestBody());
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String account = auth == null ? null : mTokens.get(auth.replaceFirst("^GoogleLogin auth=", ""));
        if (account == null) {
            send(exchange, 401, "text/plain", "Token invalid".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (method.equals("GET") && path.startsWith(FOLDERS)) {
            sendFeed(exchange, account, true, page(path, FOLDERS), FOLDERS);
        } else if (method.equals("GET") && path.startsWith("/feeds/download/")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String id = query.containsKey("docId") ? query.get("docId") : query.get("id");
            Entry entry = id == null ? null : byId(account, id.contains(":") ? id : "document:" + id);
            if (entry == null || entry.content == null)
                send(exchange, 404, "text/plain", new byte[0]);
            else
                send(exchange, 200, "application/octet-stream", entry.content);
        } else if (method.equals("GET") && path.startsWith(FEED)) {
            sendFeed(exchange, account, false, page(path, FEED), FEED);
        } else if ((method.equals("POST") || method.equals("PUT")) && path.startsWith(UPLOAD)) {
            Upload upload = new Upload();
            upload.account = account;
            if (method.equals("PUT")) {
                // the update of a file: its new content comes as a resumable upload
                upload.file = byId(account, path.substring(UPLOAD.length() + 1));
                if (upload.file == null || upload.file.content == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
            } else {
                upload.parent = folderOf(account, path.substring(UPLOAD.length()));
                upload.title = URLDecoder.decode(exchange.getRequestHeaders().getFirst("Slug"), "UTF-8");
                upload.kind = kindOf("", String.valueOf(exchange.getRequestHeaders().getFirst("X-Upload-Content-Type")));
            }
            String session = String.valueOf(mNext++);
            mUploads.put(session, upload);
            exchange.getResponseHeaders().add("Location", url() + SESSION + session);
            send(exchange, 200, "text/plain", new byte[0]);
        } else if (method.equals("PUT") && path.startsWith(SESSION)) {
            Upload upload = mUploads.get(path.substring(SESSION.length()));
            Matcher range = Pattern.compile("bytes (\\d+)-(-?\\d+)/(\\d+)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Range")));
            if (upload == null || !upload.account.equals(account) || !range.find()) {
                send(exchange, 400, "text/plain", new byte[0]);
                return;
            }
            upload.content.write(body);
            if (upload.content.size() < Long.parseLong(range.group(3))) {
                exchange.getResponseHeaders().add("Range", "bytes=0-" + (upload.content.size() - 1));
                send(exchange, 308, "text/plain", new byte[0]);
                return;
            }
            mUploads.remove(path.substring(SESSION.length()));
            Entry entry = upload.file != null ? upload.file : add(account, upload.parent, upload.kind, upload.title);
            entry.content = upload.content.toByteArray();
            entry.updated = System.currentTimeMillis();
            entry.etag++;
            sendEntry(exchange, upload.file != null ? 200 : 201, entry);
        } else if (method.equals("POST") && path.startsWith(FEED)) {
            Entry parent = folderOf(account, path.substring(FEED.length()));
            String title = title(body);
            if (title == null || !new String(body, StandardCharsets.UTF_8).contains("#folder")) {
                send(exchange, 400, "text/plain", new byte[0]);
                return;
            }
            sendEntry(exchange, 201, add(account, parent, "folder", title));
        } else if ((method.equals("PUT") || method.equals("DELETE")) && path.startsWith(FEED + "/")) {
            String[] parts = path.substring(FEED.length() + 1).split("/");
            Entry entry = byId(account, parts[parts.length - 1]);
            if (entry == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else if (method.equals("PUT")) {
                String title = title(body);
                entry.title = title != null ? title : entry.title;
                entry.updated = System.currentTimeMillis();
                entry.etag++;
                sendEntry(exchange, 200, entry);
            } else {
                if (parts.length == 3 && "contents".equals(parts[1]))
                    entry.parent = null;    // taken out of its folder
                else
                    remove(account, entry);
                send(exchange, 200, "text/plain", new byte[0]);
            }
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** The folder that a path part "/<id>/contents" names; the top for none. */
    private Entry folderOf(String account, String part) {
        Matcher matcher = Pattern.compile("^/([^/]+)/contents").matcher(part);
        return matcher.find() ? byId(account, matcher.group(1)) : null;
    }

    private static int page(String path, String feed) {
        Matcher matcher = Pattern.compile("^/page/(\\d+)$").matcher(path.substring(feed.length()));
        return matcher.find() ? Integer.parseInt(matcher.group(1)) : 1;
    }

    /** A page of the folders or of the documents (files), with the next page's address. */
    private void sendFeed(HttpExchange exchange, String account, boolean folders, int page, String feed) throws IOException {
        List<Entry> entries = new ArrayList<Entry>();
        for (Entry entry : drive(account))
            if (entry.kind().equals("folder") == folders)
                entries.add(entry);
        StringBuilder xml = new StringBuilder(header("feed"));
        xml.append("<link rel=\"self\" href=\"").append(url()).append(feed).append("\"/>");
        if (entries.size() > page * PAGE)
            xml.append("<link rel=\"next\" href=\"").append(url()).append(feed).append("/page/").append(page + 1).append("\"/>");
        for (Entry entry : entries.subList(Math.min((page - 1) * PAGE, entries.size()), Math.min(page * PAGE, entries.size())))
            xml.append(entry(entry, false));
        xml.append("</feed>");
        send(exchange, 200, "application/atom+xml; charset=UTF-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void sendEntry(HttpExchange exchange, int status, Entry entry) throws IOException {
        send(exchange, status, "application/atom+xml; charset=UTF-8", entry(entry, true).getBytes(StandardCharsets.UTF_8));
    }

    private static String header(String root) {
        return "<?xml version='1.0' encoding='UTF-8'?><" + root + " xmlns=\"http://www.w3.org/2005/Atom\""
                + " xmlns:gd=\"http://schemas.google.com/g/2005\" xmlns:docs=\"http://schemas.google.com/docs/2007\">";
    }

    private String self(Entry entry) throws IOException {
        return url() + FEED + "/" + URLEncoder.encode(entry.id, "UTF-8");
    }

    private String entry(Entry entry, boolean alone) throws IOException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String time = format.format(new Date(entry.updated));
        StringBuilder xml = new StringBuilder(alone ? header("entry") : "<entry>");
        xml.append("<id>").append(self(entry)).append("</id>");
        xml.append("<title>").append(escape(entry.title)).append("</title>");
        xml.append("<gd:resourceId>").append(entry.id).append("</gd:resourceId>");
        // Published gets the same time as updated, while the service keeps an entry's creation
        // time as published, so a renamed or re-uploaded entry here looks newly published.
        xml.append("<published>").append(time).append("</published><updated>").append(time).append("</updated>");
        xml.append("<gd:quotaBytesUsed>").append(entry.content == null ? 0 : entry.content.length).append("</gd:quotaBytesUsed>");
        xml.append("<category scheme=\"http://schemas.google.com/g/2005#kind\" term=\"http://schemas.google.com/docs/2007#")
                .append(entry.kind()).append("\" label=\"").append(entry.kind()).append("\"/>");
        xml.append("<link rel=\"self\" href=\"").append(self(entry)).append("\"/>");
        if (entry.parent != null)
            xml.append("<link rel=\"http://schemas.google.com/docs/2007#parent\" href=\"").append(self(entry.parent)).append("\"/>");
        if (entry.content != null)
            xml.append("<content type=\"application/octet-stream\" src=\"").append(url())
                    .append("/feeds/download/file?id=").append(URLEncoder.encode(entry.id, "UTF-8")).append("\"/>");
        xml.append("</entry>");
        return xml.toString();
    }

    /** The title of a posted Atom entry. */
    private static String title(byte[] body) {
        Matcher matcher = Pattern.compile("<(?:\\w+:)?title[^>]*>(.*?)</(?:\\w+:)?title>", Pattern.DOTALL)
                .matcher(new String(body, StandardCharsets.UTF_8));
        return matcher.find() ? matcher.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&") : null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> query(String query) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0)
                values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return values;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
