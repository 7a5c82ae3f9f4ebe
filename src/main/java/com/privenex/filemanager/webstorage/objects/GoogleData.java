/*
 * Connects the app's web-storage layer to an online documents list service through the Google API
 * client. login obtains two account tokens. refreshEntryTree downloads every page of the folder
 * and document feeds and links them into a SimpleTreeNode tree under a placeholder root. The
 * create, remove, rename, move, upload and download methods each send one or more HTTP requests,
 * then patch that same in-memory tree so it matches without a new refresh. Every request goes
 * through docTransport except spreadsheet downloads, which use xlsTransport, so login must run
 * before any other call. folderMap and rootTree are rebuilt on each refresh and shared by the
 * editing methods, which compare nodes with rootTree to recognise the top level.
 */
package com.privenex.filemanager.webstorage.objects;

import com.privenex.filemanager.webstorage.WebStorageException;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.webkit.MimeTypeMap;

import com.google.api.client.apache.ApacheHttpTransport;
import com.google.api.client.googleapis.GoogleHeaders;
import com.google.api.client.googleapis.GoogleTransport;
import com.google.api.client.googleapis.GoogleUrl;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.xml.XmlNamespaceDictionary;
import com.google.api.client.xml.atom.AtomContent;
import com.google.api.client.xml.atom.AtomParser;
import com.privenex.CommonContext;
import com.privenex.filemanager.webstorage.objects.google.DocumentsEntry;
import com.privenex.filemanager.webstorage.objects.google.DocumentsFeed;
import com.privenex.filemanager.webstorage.objects.google.DocumentsListUrl;
import com.privenex.filemanager.webstorage.objects.google.Entry;
import com.privenex.filemanager.webstorage.objects.google.FolderEntry;
import com.privenex.filemanager.webstorage.objects.google.FolderFeed;
import com.privenex.filemanager.webstorage.service.AbstractEntry;
import com.privenex.filemanager.webstorage.service.SimpleTreeNode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleData extends WebStorageData {
    /**
     * One alias-to-URI table serves both the Atom parser for incoming feeds and every AtomContent
     * this class sends, so entries are read and written with the same prefixes. The empty alias
     * makes Atom the default namespace.
     */
    public static final XmlNamespaceDictionary NAMESPACE_DICTIONARY =
        new XmlNamespaceDictionary();
    static {
        Map<String, String> map = NAMESPACE_DICTIONARY.namespaceAliasToUriMap;
        map.put("", "http://www.w3.org/2005/Atom");
        map.put("app", "http://www.w3.org/2007/app");
        map.put("atom", "http://www.w3.org/2005/Atom");
        map.put("xml", "http://www.w3.org/XML/1998/namespace");
        map.put("docs", "http://schemas.google.com/docs/2007");
        map.put("gd", "http://schemas.google.com/g/2005");
        map.put("gs", "http://schemas.google.com/spreadsheets/2006");
        map.put("gsx", "http://schemas.google.com/spreadsheets/2006/extended");
    }

    /**
     * downloadFile passes these export addresses through DocumentsListUrl.onServer, appends the
     * entry id after the id parameter, and may then add an exportFormat parameter.
     */
    private static String DOWNLOAD_PATH_DOC = "https://docs.google.com/feeds/download/documents/Export?id=";
    private static String DOWNLOAD_PATH_PPT = "https://docs.google.com/feeds/download/presentations/Export?docId=";
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    /**
     * sendFile's catch blocks compare exception class names against this to tell HTTP error
     * statuses, which carry a response with a status code, from other I/O failures.
     */
    private static String GOOGLE_EXCEPTION_CLASS = "com.google.api.client.http.HttpResponseException";
    
    /**
     * There are two transports because each carries its own client-login token: docTransport
     * serves every feed, edit and upload request, and xlsTransport serves only spreadsheet
     * downloads.
     */
    private GoogleTransport docTransport = new GoogleTransport();
    private GoogleTransport xlsTransport = new GoogleTransport();
   
    /**
     * Keyed by each folder's self link, which is the value entries report as their parent link.
     * arrangFolderTree fills it, and refreshEntryTree reads it to place documents.
     */
    private HashMap<String, SimpleTreeNode> folderMap = new HashMap<String, SimpleTreeNode>();
    /**
     * Holds the tree under construction during refreshEntryTree, and is the node the editing
     * methods treat as the top level. It is null after a failed refresh.
     */
    private SimpleTreeNode rootTree = null;
    // the tree as the last refresh completed it: a list reads it while the next one is filled
    private SimpleTreeNode entryTree = null;

    public GoogleData() {
        super();
    }

    /**
     * Signs the device's Google account in with the tokens that the platform's account manager
     * gives for it: "writely" authorizes docTransport, "wise" authorizes xlsTransport for
     * spreadsheet downloads. Runs off the main thread (the account manager may ask the service).
     */
    @Override
    public void login(String UserID, String Password) throws WebStorageException {
        docTransport.applicationName = "private-docsnavi-0.1";
        xlsTransport.applicationName = "private-docsnavi-0.1";

        // This is a static setting, so it applies to every HttpTransport in the process, not just
        // the two held here.
        HttpTransport.setLowLevelHttpTransport(ApacheHttpTransport.INSTANCE);

        // Only docTransport gets the Atom parser, which the parseAs calls on feed and entry
        // responses need. xlsTransport is used only in downloadFile, which reads the raw body.
        AtomParser parser = new AtomParser();
        parser.namespaceDictionary = NAMESPACE_DICTIONARY;
        docTransport.addParser(parser);

        // Any failure aborts the login before the second token is requested.
        docTransport.setClientLoginToken(getAuthToken(UserID, "writely"));
        xlsTransport.setClientLoginToken(getAuthToken(UserID, "wise"));
    }

    /**
     * Blocks while the account manager produces a token of the given type for the Google account
     * named userId, so it must not run on the main thread. The true flag lets the platform notify
     * the user if access has to be approved. Any exception from the call, and a null token, become
     * WebStorageException, so callers never receive null.
     */
    private static String getAuthToken(String userId, String tokenType) throws WebStorageException {
        String token;
        try {
            token = AccountManager.get(CommonContext.getApplicationContext())
                    .blockingGetAuthToken(new Account(userId, GOOGLE_ACCOUNT_TYPE), tokenType, true);
        } catch (Exception e) {
            throw new WebStorageException(e);
        }
        if (token == null) {
            throw new WebStorageException("no " + tokenType + " token for the account");
        }
        return token;
    }
    
    /**
     * Fetches the folder feed page by page. The first request uses the relative feed path, and
     * each later page reuses the same request with only its URL changed, so the GData-Version
     * header carries over. An empty first page gives an empty list.
     */
    private List<FolderEntry> retreiveFolderEntries() throws IOException {
        GoogleUrl url = DocumentsListUrl.fromRelativePath(FolderFeed.RELATIVE_URL);
        HttpRequest request = docTransport.buildGetRequest();
        request.headers.put("GData-Version", "3.0");
        request.url = url;
        FolderFeed folderFeed = request.execute().parseAs(FolderFeed.class);
        
        ArrayList<FolderEntry> folderEntryList = new ArrayList<FolderEntry>();
        if(folderFeed.folders != null) {
            folderEntryList.addAll(folderFeed.folders);
        }
        
        while(folderFeed.getNextLink() != null) {
            // The next link is a complete URL, as on the documents feed.
            request.url = new GoogleUrl(folderFeed.getNextLink());
            folderFeed = request.execute().parseAs(FolderFeed.class);
            folderEntryList.addAll(folderFeed.folders);
        }
        
        return folderEntryList;
    }
    
    /**
     * Builds the folder hierarchy in two passes. The first registers a node for every folder in
     * folderMap under its self link, and the second attaches each node to its parent, so a child
     * listed before its parent still finds it. A folder with no parent link, or one whose parent
     * is not among the fetched folders, is hung on rootTree, so no folder is dropped. Example: B
     * (parent = A's self link) listed before A (no parent) still yields root, then A, then B.
     */
    private void arrangFolderTree(List<FolderEntry> folderEntryList) {
        ArrayList<SimpleTreeNode> treeList = new ArrayList<SimpleTreeNode>();
        
        for(int ii = 0; ii < folderEntryList.size(); ii++) {
            FolderEntry entry = folderEntryList.get(ii);
            SimpleTreeNode tree = new SimpleTreeNode();
            tree.setUserObject(entry);
            folderMap.put(entry.getSelfLink(), tree);
            treeList.add(tree);
        }
        
        for (int ii = 0; ii < treeList.size(); ii++) {
            SimpleTreeNode tree = treeList.get(ii);
            FolderEntry entry = (FolderEntry)tree.getUserObject();
            String parentLink = entry.getParentLink();
            if(parentLink == null) {
                rootTree.add(tree);
            }else {
                SimpleTreeNode parentTree = folderMap.get(parentLink);
                if (parentTree == null) {
                    parentTree = rootTree;
                }
                parentTree.add(tree);
            }
        }
    }
    
    /**
     * Pages through the documents feed the same way retreiveFolderEntries pages through folders,
     * and returns the entries of all pages in feed order.
     */
    private ArrayList<DocumentsEntry> retreiveDocumentEntries() throws IOException {
        GoogleUrl url = DocumentsListUrl.fromRelativePath(DocumentsFeed.RELATIVE_URL);
        HttpRequest request = docTransport.buildGetRequest();
        request.headers.put("GData-Version", "3.0");
        request.url = url;
        DocumentsFeed docsFeed = request.execute().parseAs(DocumentsFeed.class);
        
        ArrayList<DocumentsEntry> docsEntries = new ArrayList<DocumentsEntry>();
        if(docsFeed.documents != null) {
            docsEntries.addAll(docsFeed.documents);
        }
        
        while(docsFeed.getNextLink() != null) {
            url = new GoogleUrl(docsFeed.getNextLink());
            request.url = url;
            docsFeed = request.execute().parseAs(DocumentsFeed.class);
            docsEntries.addAll(docsFeed.documents);
        }
        
        return docsEntries;
    }

    /**
     * Rebuilds the whole tree from the service. Folders come first, because documents are attached
     * through folderMap. A document that lists several parents is passed to add once for each of
     * them, and a parent link that matches no fetched folder falls back to rootTree. On an I/O
     * failure both rootTree and entryTree are cleared before the exception is thrown, so
     * getEntryTree returns null until a refresh succeeds.
     */
    @Override
    public void refreshEntryTree() throws WebStorageException {
        // Cleared first so that links from an earlier refresh cannot attach new nodes to old
        // folder nodes.
        folderMap.clear();
        rootTree = new SimpleTreeNode(true);
        // The placeholder entry reports itself as a folder with a null id and title.
        rootTree.setUserObject(new TempRootEntry());
        
        List<DocumentsEntry> docsList = null;
        List<FolderEntry> folderList = null;
        try {
            folderList = retreiveFolderEntries();
            arrangFolderTree(folderList);
            docsList = retreiveDocumentEntries();
        } catch (IOException e) {
            rootTree = null;
            entryTree = null;
            throw new WebStorageException(e);
        } 
        
        for(int ii = 0; ii < docsList.size(); ii++) {
            DocumentsEntry docsEntry = docsList.get(ii);      
            List<String> parentLinkList = docsEntry.getParentLinkList();
            SimpleTreeNode tree = new SimpleTreeNode();
            tree.setUserObject(docsEntry);
            if(parentLinkList != null) {
                for(int jj = 0; jj < parentLinkList.size(); jj++) {
                    String parentLink = parentLinkList.get(jj);
                    SimpleTreeNode parentNode = folderMap.get(parentLink);
                    if (parentNode == null) {
                        parentNode = rootTree;
                    }
                    parentNode.add(tree);
                }
            }else {
                rootTree.add(tree);
            }
        }
        // Assigned only after every document has been placed, so getEntryTree keeps returning the
        // previous tree until this one is complete.
        entryTree = rootTree;
    }

    @Override
    public SimpleTreeNode getEntryTree() {
        return entryTree;
    }

    /**
     * Titles go to the service unchanged, so encodeTitle and decodeTitle both return their
     * argument as is.
     */
    @Override
    public String encodeTitle(String title) {
        return title;
    }

    @Override
    public String decodeTitle(String title) {
        return title;
    }

    /**
     * Creates a folder on the service and adds a matching local node under parentTree. Under
     * rootTree the POST goes to the documents feed itself; under a folder it goes to that folder's
     * contents collection. A parent that is not a folder makes the method return before any
     * request. If the response cannot be parsed, the folder exists remotely but no local node is
     * added until the next refresh.
     */
    @Override
    public void createFolder(SimpleTreeNode parentTree, String folderName) throws WebStorageException {
        String postfix = "";
        if(parentTree != rootTree) {
            AbstractEntry ae = (AbstractEntry)parentTree.getUserObject();
            if (ae.isFolder() == false) {
                return;
            }

            String parentEntryId= ((FolderEntry)ae).getEntryId();
            if (parentEntryId != null) {
                // Example: parent id folder:abc is URL-encoded to folder%3Aabc, giving the path
                // .../folder%3Aabc/contents.
                postfix = "/" + URLEncoder.encode(parentEntryId) + "/contents";
            }
        }

        FolderEntry entry = new FolderEntry();
        entry.setEntryTitle(folderName);
        // The folder category marks the new Atom entry as a folder rather than a document.
        entry.addCategories("folder");
        AtomContent content = new AtomContent();
        content.namespaceDictionary = NAMESPACE_DICTIONARY;
        content.entry = entry;

        GoogleUrl url = DocumentsListUrl.fromRelativePath(DocumentsFeed.RELATIVE_URL + postfix);

        HttpRequest request = docTransport.buildPostRequest();
        request.headers.put("GData-Version", "3.0");
        request.url = url;
        request.content = content;

        HttpResponse resp = null;
        try {
            resp = request.execute();
        } catch (IOException e) {
            throw new WebStorageException(e);
        }

        String selfLink;
        String folderId;
        int index = 0;

        try {
            FolderFeed folderFeed = resp.parseAs(FolderFeed.class);
            selfLink = folderFeed.getSelfLink();
        } catch (IOException e) {
            return;
        }

        // The id runs from the last encoded folder: marker to the end of the self link and is then
        // URL-decoded. Example: a link ending in folder%3Aabc gives folderId folder%3Aabc, which
        // is stored as folder:abc. Without the marker, the whole link is kept.
        index  = selfLink.lastIndexOf("folder%3A");

        if (index >= 0) {
            folderId = selfLink.substring(index);
        } else {
            folderId = selfLink;
        }

        FolderEntry folderEntry = new FolderEntry();
        folderEntry.setEntryId(URLDecoder.decode(folderId));
        folderEntry.setEntryTitle(folderName);
        // These times come from the device clock, not the service, and stay until the next refresh
        // replaces the entry.
        folderEntry.setCreatedLong(System.currentTimeMillis());
        folderEntry.setUpdatedLong(System.currentTimeMillis());
        folderEntry.setSize(0);
        SimpleTreeNode newTree = new SimpleTreeNode();
        newTree.setUserObject(folderEntry);
        parentTree.add(newTree);
    }

    /**
     * Deletes the entry by id from the documents feed. A null etag becomes the wildcard, so
     * If-Match then matches any version. A real etag makes the request conditional on the entry
     * not having changed since it was fetched.
     */
    private void removeEntry(String folderEntryId, String etag) throws WebStorageException {
        String postfix = "";
        if (folderEntryId != null) {
            postfix = "/" + URLEncoder.encode(folderEntryId);
        }

        if (etag == null) {
            etag = "*";
        }

        GoogleUrl url = DocumentsListUrl.fromRelativePath(DocumentsFeed.RELATIVE_URL + postfix);

        HttpRequest request = docTransport.buildDeleteRequest();
        request.headers.put("GData-Version", "3.0");
        request.headers.ifMatch = etag;
        request.url = url;

        try {
            // the answer is read to its end, which frees the connection for the next request
            request.execute().ignore();
        } catch (IOException e) {
            throw new WebStorageException(e);
        }
    }

    /**
     * Ignores the root. Otherwise it deletes remotely first and detaches the local node only if
     * that succeeded, so a failure leaves the tree unchanged. The user object must be an Entry for
     * the etag lookup.
     */
    @Override
    public void removeEntry(SimpleTreeNode removeTree) throws WebStorageException {
        if (removeTree == rootTree) {
            return;
        }

        AbstractEntry entry = (AbstractEntry)removeTree.getUserObject();
        String folderEntryId = entry.getEntryId();
        String etag = ((Entry)entry).getEtag();

        removeEntry(folderEntryId, etag);
        removeTree.getParent().getChildArray().remove(removeTree);
    }

    /**
     * Sends a PUT whose body holds only the kind category and the new title, guarded by the
     * entry's etag or the wildcard. The local title changes only after the service accepted the
     * request. The root is ignored.
     */
    @Override
    public void renameEntry(SimpleTreeNode renameTree, String newEntryName) throws WebStorageException, IllegalArgumentException {
        if (renameTree == rootTree) {
            return;
        }
        
        Entry origEntry = (Entry)renameTree.getUserObject();
        String docEntryId = origEntry.getEntryId();
        String postfix = "";

        if (docEntryId != null) {
            postfix = "/" + URLEncoder.encode(docEntryId);
        }

        Entry entry;

        // A fresh entry of the matching type is sent instead of the original, so none of the
        // original's other fields go into the body.
        if (origEntry.isFolder()) {
            entry = new FolderEntry();
        } else {
            entry = new DocumentsEntry();
        }

        entry.addCategories(origEntry.getKind().toString());
        entry.setEntryTitle(newEntryName);

        AtomContent content = new AtomContent();
        content.namespaceDictionary = NAMESPACE_DICTIONARY;
        content.entry = entry;


        String etag = origEntry.getEtag();
        if (etag == null) {
            etag = "*";
        }

        GoogleUrl url = DocumentsListUrl.fromRelativePath(DocumentsFeed.RELATIVE_URL + postfix);

        HttpRequest request = docTransport.buildPutRequest();
        request.headers.put("GData-Version", "3.0");
        request.headers.ifMatch = etag;
        request.url = url;
        request.content = content;

        try {
            // the answer is read to its end, which frees the connection for the next request
            request.execute().ignore();
        } catch (IOException e) {
            throw new WebStorageException(e);
        }
        
        origEntry.setEntryTitle(newEntryName);
    }

    /**
     * Moves in up to two requests. First, a POST of the source's id into the destination folder's
     * contents, skipped when the destination is rootTree. Second, a DELETE of the source from its
     * old parent's contents, skipped when that parent is rootTree or has no id. A non-folder
     * destination returns before any request. The local node moves only after both requests
     * succeed, and a failed delete throws after the add has already been sent.
     */
    @Override
    public void moveEntry(SimpleTreeNode srcTree, SimpleTreeNode dstTree) throws WebStorageException, IllegalArgumentException {
        if (srcTree == rootTree) {
            return;
        }

        String postfix = "";

        if(dstTree != rootTree){
            AbstractEntry dstEntry = (AbstractEntry)dstTree.getUserObject();
            if (dstEntry.isFolder() == false) {
                return;
            }

            String dstEntryId = ((Entry)dstEntry).getEntryId();
            if (dstEntryId != null) {
                postfix = "/" + URLEncoder.encode(dstEntryId) + "/contents";
            }

            FolderEntry entry = new FolderEntry();
            AbstractEntry srcEntry = (AbstractEntry)srcTree.getUserObject();
            // The body carries nothing but the source's Atom id.
            entry.setId(((Entry)srcEntry).getId());

            AtomContent content = new AtomContent();
            content.namespaceDictionary = NAMESPACE_DICTIONARY;
            content.entry = entry;

            GoogleUrl url = DocumentsListUrl.fromRelativePath(DocumentsFeed.RELATIVE_URL + postfix);

            HttpRequest request = docTransport.buildPostRequest();
            request.headers.put("GData-Version", "3.0");
            request.url = url;
            request.content = content;

            try {
                request.execute().ignore();
            } catch (IOException e) {
                throw new WebStorageException(e);
            }
        }

        // Example: moving doc D from folder F to folder G sends POST .../F-less path
        // .../G-id/contents with D's id, then DELETE .../F-id/contents/D-id.
        SimpleTreeNode parentTree = srcTree.getParent();
        if(parentTree != rootTree && ((AbstractEntry)parentTree.getUserObject()).getEntryId() != null){
            AbstractEntry srcEntry = (AbstractEntry)parentTree.getUserObject();
            String srcEntryId = srcEntry.getEntryId();
            if (srcEntryId != null) {
                // postfix is reassigned here, replacing the destination path.
                postfix = "/" + URLEncoder.encode(srcEntryId) + "/contents";
            }

            AbstractEntry targetEntry = (AbstractEntry)srcTree.getUserObject();
            String targetEntryId = targetEntry.getEntryId();
            if (targetEntryId != null) {
                postfix = postfix + "/" + URLEncoder.encode(targetEntryId);
            }

            GoogleUrl url = DocumentsListUrl.fromRelativePath(DocumentsFeed.RELATIVE_URL + postfix);

            HttpRequest request = docTransport.buildDeleteRequest();
            request.headers.put("GData-Version", "3.0");
            // The wildcard is always used here; the entry's etag is not consulted for this delete.
            request.headers.ifMatch = "*";
            request.url = url;

            try {
                request.execute().ignore();
            } catch (IOException e) {
                throw new WebStorageException(e);
            }
        }

        // Local move: the node is detached from its old parent's child list and then attached
        // under the destination.
        srcTree.getParent().getChildArray().remove(srcTree);
        dstTree.add(srcTree);
    }
    
    /**
     * Looks up the text after the last dot in the platform's MIME table, falling back to
     * "unknown". A name without a dot uses the whole name as the extension, because lastIndexOf
     * gives -1 and the substring then starts at 0.
     */
    private static String getMimetypeFromFilename(String filename) {
        String mimetype;
        String ext = filename.substring(filename.lastIndexOf(".") + 1, filename.length());
        mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

        if (mimetype == null) {
            mimetype = "unknown";
        }

        return mimetype;
    }

    /**
     * Drops a trailing office extension so the uploaded document is titled without it: report.docx
     * becomes report, while photo.jpg is unchanged. Names without a dot, and names shorter than
     * five characters, are returned as is. The comparison is case-sensitive, so REPORT.DOCX keeps
     * its extension.
     */
    public static String cutExtension(String filename) {
        int index = filename.lastIndexOf(".");

        if (index == -1 || filename.length() < 5) return filename;
        String ext = filename.substring(index);

        if (ext.compareTo(".doc") == 0
                || ext.compareTo(".docx") == 0
                || ext.compareTo(".xls") == 0
                || ext.compareTo(".xlsx") == 0
                || ext.compareTo(".ppt") == 0
                || ext.compareTo(".pptx") == 0) {
            filename = filename.substring(0, index);
        }

        return filename;
    }

    /**
     * Uploads into the folder's contents collection, or into the plain create-session path when
     * the folder has no id. On success the new node is added under parentTree.
     */
    @Override
    public boolean uploadFile(SimpleTreeNode parentTree, File upFile) throws WebStorageException {
        return sendFile(parentTree, upFile, false);
    }

    /**
     * The service's update of a file: the document's content is replaced by the file's, sent as a
     * resumable upload whose session a PUT on the document's own upload address opens.
     */
    @Override
    public boolean updateFile(SimpleTreeNode docTree, File upFile) throws WebStorageException {
        return sendFile(docTree, upFile, true);
    }

    /**
     * Resumable upload. An empty POST opens a session (for an update, an empty PUT on the
     * document), and the file is then sent in chunks with PUT. It returns false only when the
     * session request does not answer 200.
     */
    private boolean sendFile(SimpleTreeNode tree, File upFile, boolean update) throws WebStorageException {
        // The target's id selects the session address. Example: uploading into folder folder:abc
        // uses .../full/folder%3Aabc/contents, and updating document document:xyz uses
        // .../full/document%3Axyz. A null id, as on the root, leaves the plain create-session
        // path.
        AbstractEntry targetEntry = (AbstractEntry)tree.getUserObject();
        String targetEntryId = targetEntry.getEntryId();
        String postfix = "";
        if (targetEntryId != null) {
            postfix = "/" + URLEncoder.encode(targetEntryId) + (update ? "" : "/contents");
        }

        String filename = upFile.getName();
        GoogleUrl url = DocumentsListUrl.fromRelativePath("upload/create-session/default/private/full" + postfix);

        HttpRequest request;
        HttpResponse resp;
        HttpResponse resp1 = null;
        HttpResponse resp2 = null;
        InputStream fis = null;

        HttpHeaders header;
        // The same content object is reused for the empty session body and then for every chunk,
        // with its stream, type and length reset each time.
        InputStreamContent content = new InputStreamContent();

        byte[] emptyData = new byte[0];
        ByteArrayInputStream bais = new ByteArrayInputStream(emptyData);

        content.inputStream = bais;
        String contentType = getMimetypeFromFilename(filename);
        content.type = contentType;
        // The session request carries no body; the real type and total size travel in the
        // X-Upload-Content headers instead.
        content.length = 0;

        // The slug carries the name without its office extension. The MIME type was taken before
        // the cut, so it still reflects the extension.
        filename = cutExtension(filename);
        if (update) {
            request = docTransport.buildPutRequest();
            String etag = ((Entry)targetEntry).getEtag();
            request.headers.ifMatch = etag == null ? "*" : etag;
        } else {
            request = docTransport.buildPostRequest();
        }
        request.headers.put("GData-Version", "3.0");
        request.url = url;
        header = request.headers;
        GoogleHeaders.setSlug(header, filename);
        request.content = content;
        request.headers.put("X-Upload-Content-Type", contentType);
        request.headers.put("X-Upload-Content-Length", String.valueOf(upFile.length()));

        try {
            resp = request.execute();
            resp.ignore();
        } catch (IOException e) {
            throw new WebStorageException(e);
        }

        // Only a 200 answer opens the session. Its Location header is the address every chunk PUT
        // uses until a 308 answer supplies a new one.
        if (resp.statusCode == 200) {
            try {
                fis = new FileInputStream(upFile);
            } catch (FileNotFoundException e) {
                throw new WebStorageException(e);
            }

            // Chunk state: offset is the first file byte the next PUT covers, and buflen is how
            // many bytes the last chunk held. postData keeps that chunk after it is sent, and toff
            // is how many of its bytes the server confirmed. Bytes from toff to buflen are carried
            // into the next chunk before more is read from the file.
            byte[] buf = null;
            byte[] postData = null;
            int buflen = 0;
            long offset = 0;
            int toff = 0;
            int bytesRead = 0;
            long fileLength;
            long remainingDataToUpload;
            HttpResponseException err = null;
            String resumableUrl = resp.headers.get("Location").toString();
            url = new GoogleUrl(resumableUrl);

            fileLength = upFile.length();

            // Resumable upload: the file is sent in 256 KB chunks, resuming
            // from the range the server reports as received.
            while (fileLength > offset) {
                request = docTransport.buildPutRequest();
                request.url = url;

                try {
                    buf = new byte[256 * 1024];
                    // Carries over the unconfirmed tail of the previous chunk. Example: a
                    // 262144-byte chunk at offset 0, answered with Range bytes=0-199999, sets toff
                    // to 200000. The last 62144 bytes move to the front of buf, and the read then
                    // fills the remaining 200000.
                    for (int i = toff; i < buflen; i++) {
                        buf[i - toff] = postData[i];
                    }

                    buflen -= toff;
                    // Reads only into the free space after the carried bytes. A short read is sent
                    // as it is and not topped up.
                    bytesRead = fis.read(buf, buflen, 256 * 1024 - buflen);

                    if (bytesRead != -1) {
                        buflen += bytesRead;
                        remainingDataToUpload = buflen;
                    } else {
                        // At end of file, only the carried bytes remain to be sent.
                        remainingDataToUpload = buflen;
                    }

                    content.type = contentType;
                    content.length = remainingDataToUpload;
                    content.inputStream = new ByteArrayInputStream(buf);

                    header = request.headers;
                    // Example: a 600000-byte file, with a chunk starting at offset 262144 and
                    // 262144 filled bytes, declares bytes 262144-524287/600000.
                    header.put("Content-Range", "bytes "
                            + String.valueOf(offset)
                            + "-"
                            + String.valueOf(offset
                            + remainingDataToUpload - 1)
                            + "/"
                            + String.valueOf(fileLength));

                    request.content = content;
                    resp1 = request.execute();
                } catch (IOException e) {
                    // Error statuses arrive as HttpResponseException. Keeping it in err lets the
                    // code below read the status and headers, while any other I/O failure ends the
                    // upload.
                    if (e.getClass().getName().compareTo(GOOGLE_EXCEPTION_CLASS) == 0) {
                        err = (HttpResponseException) e;
                    } else {
                        throw new WebStorageException(e);
                    }
                }

                // An answer without an error status is treated as the end of the upload, and the
                // document's entry is read from its body.
                if (err == null) {
                    String selfLink;
                    String docId;
                    int index = 0;
                    DocumentsFeed docsFeed;

                    try {
                        // An updated document takes the entry the service answers for it.
                        if (update) {
                            tree.setUserObject(resp1.parseAs(DocumentsEntry.class));
                            return true;
                        }
                        docsFeed = resp1.parseAs(DocumentsFeed.class);
                    } catch (IOException e) {
                        // An unreadable answer still returns true. The local tree gets no node for
                        // the upload until the next refresh.
                        return true;
                    }
                    selfLink = docsFeed.getSelfLink();

                    // The id starts at the last encoded document:, spreadsheet: or presentation:
                    // marker, searched in that order, and is decoded as in createFolder. Only a
                    // marker found after the first character is cut at; otherwise the whole self
                    // link becomes the id.
                    index = selfLink.lastIndexOf("document%3A");
                    if (index < 0) {
                        index = selfLink.lastIndexOf("spreadsheet%3A");
                    }

                    if (index < 0) {
                        index = selfLink.lastIndexOf("presentation%3A");
                    }

                    if (index > 0) {
                        docId = selfLink.substring(index);
                    } else {
                        docId = selfLink;
                    }

                    DocumentsEntry docsEntry = new DocumentsEntry();
                    docsEntry.setEntryId(URLDecoder.decode(docId));
                    docsEntry.setEntryTitle(filename);
                    docsEntry.setCreatedLong(System.currentTimeMillis());
                    docsEntry.setUpdatedLong(System.currentTimeMillis());
                    docsEntry.setSize(0);
                    // The new entry takes the content and categories the service returned with the
                    // feed.
                    docsEntry.setContent(docsFeed.getContent());
                    docsEntry.setCategories(docsFeed.getCategories());
                    SimpleTreeNode docsTree = new SimpleTreeNode();
                    docsTree.setUserObject(docsEntry);
                    tree.add(docsTree);

                    // Successful upload.
                    return true;
                }

                int statusCode = err.response.statusCode;
                if (statusCode == 503) {
                    request = docTransport.buildPutRequest();
                    request.url = url;

                    emptyData = new byte[0];
                    content.inputStream = new ByteArrayInputStream(
                            emptyData);
                    content.type = "text/html";
                    content.length = 0;

                    header = request.headers;
                    header.put("Content-Range",
                            "bytes * /" + String.valueOf(fileLength));
                    request.content = content;

                    try {
                        resp2 = request.execute();
                        resp2.ignore();
                    } catch (IOException e) {
                        if (e.getClass().getName().compareTo(GOOGLE_EXCEPTION_CLASS) == 0) {
                            err = (HttpResponseException) e;
                            if(err.response.statusCode != 308){
                                throw new WebStorageException(e);
                            }
                        }else {
                            throw new WebStorageException(e);
                        }
                    }
                }

                // A 308 keeps the session going: a new Location replaces the chunk address, and
                // the last byte in Range decides where the next chunk starts. Example: Range
                // bytes=0-524287 after a chunk that began at 262144 gives toff 262144 and moves
                // offset to 524288. Any other status ends the upload with an exception.
                if (err.response.statusCode == 308) {
                    if (err.response.headers.get("Location") != null) {
                        resumableUrl = err.response.headers.get("Location").toString();
                        url = new GoogleUrl(resumableUrl);
                    }

                    if (err.response.headers.get("Range") != null) {
                        String range = err.response.headers.get("Range").toString();
                        if (range.startsWith("bytes=")) {
                            range = range.substring(6);
                        }

                        // The number after the dash is used, so bytes=0-999 yields 999; a value
                        // without a dash is used whole.
                        int dash = range.indexOf('-');
                        if (dash != -1) {
                            range = range.substring(dash + 1);
                        }

                        toff = Integer.valueOf(range).intValue() + 1
                                - (int) offset;
                        offset += toff;
                    }
                } else {
                    throw new WebStorageException(err);
                }

                // The sent chunk is kept as postData so its unconfirmed tail can be carried
                // forward, and err is reset so the next chunk is judged on its own answer.
                Object cloneObj = buf.clone();
                postData = (byte[]) cloneObj;
                err = null;
            } // end while

            // Successful upload.
            return true;
        }

        // Failed upload.
        return false;
    }

    /**
     * Chooses the source address by kind. Documents and presentations use the export endpoints
     * with the entry id; anything else uses the entry's content source. Spreadsheets go through
     * xlsTransport so that its token is sent. An export format, if set, is appended after an
     * ampersand. The body is copied to saveFile in 4 KB blocks, and the saved path is returned.
     */
    @Override
    public String downloadFile(SimpleTreeNode downTree, String saveFile) throws WebStorageException {
        DocumentsEntry entry = (DocumentsEntry)downTree.getUserObject();
        GoogleTransport trans;
        String downloadUrl;

        if (entry.getKind().equals(AbstractEntry.Kind.SPREADSHEET))
            trans = xlsTransport;
        else
            trans = docTransport;

        if (entry.getKind().equals(AbstractEntry.Kind.DOCUMENT)) {
            String id = entry.getEntryId();
            // Example: id document:abc gives ...Export?id=abc, while an id without that prefix is
            // appended unchanged.
            if (id.substring(0, 9).equals("document:")) {
                downloadUrl = DocumentsListUrl.onServer(DOWNLOAD_PATH_DOC) + entry.getEntryId().substring(9);
            } else {
                downloadUrl = DocumentsListUrl.onServer(DOWNLOAD_PATH_DOC) + entry.getEntryId();
            }
        } else if (entry.getKind().equals(AbstractEntry.Kind.PRESENTATION)) {
            downloadUrl = DocumentsListUrl.onServer(DOWNLOAD_PATH_PPT) + entry.getEntryId();
        } else {
            downloadUrl = entry.getContentSrc();
        }

        DocumentsEntry.ExportFormat format = entry.getExportFormat();
        if(format != null) {
            downloadUrl += "&exportFormat=" + format;
        }

        GoogleUrl url = new GoogleUrl(downloadUrl);
        HttpRequest request = trans.buildGetRequest();
        request.headers.put("GData-Version", "3.0");
        request.url = url;

        HttpResponse response = null;
        byte[] buf = new byte[4096];
        int act;
        FileOutputStream os = null;
        InputStream is = null;
        File file = null;

        try {
            response = request.execute();
            file = new File(saveFile);

            // createNewFile leaves an existing file in place, and the FileOutputStream then
            // truncates it, so an earlier file at saveFile is overwritten.
            file.createNewFile();
            os = new FileOutputStream(file);
            is = response.getContent();
            while ((act = is.read(buf)) != -1) {
                os.write(buf, 0, act);
            }
            os.close();
            is.close();
        } catch (IOException e) {
            throw new WebStorageException(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    throw new WebStorageException(e);
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    throw new WebStorageException(e);
                }
            }
        }

        return file.getPath();
    }

    
    /**
     * User object of the placeholder root: a folder with no id, title, size or times. moveEntry
     * also checks a parent's id for null before building the delete from the old parent.
     */
    private class TempRootEntry implements AbstractEntry {

        @Override
        public String getEntryId() {
            return null;
        }

        @Override
        public String getEntryTitle() {
            return null;
        }

        @Override
        public Kind getKind() {
            return Kind.FOLDER;
        }

        @Override
        public boolean isFolder() {
            return true;
        }

        @Override
        public long getSize() {
            return 0;
        }

        @Override
        public long getCreated() {
            return 0;
        }

        @Override
        public long getUpdated() {
            return 0;
        }
    }
}
