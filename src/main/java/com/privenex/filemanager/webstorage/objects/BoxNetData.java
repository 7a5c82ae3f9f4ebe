/*
 * Connects the file manager's web-storage layer to Box through the Box OpenAPI client held in
 * boxExternalAPI. login gets an auth token in three steps: it asks for a ticket, posts the user's
 * credentials to that ticket's web sign-in page, then exchanges the ticket for a token. Every
 * later request carries that token, so login must succeed first. refreshEntryTree loads the whole
 * account tree into rootTree. The create, remove, rename, move and upload methods call the API and
 * then patch that tree in place, so it matches the server without another refresh. Client
 * exceptions and unexpected status strings surface as WebStorageException.
 */
package com.privenex.filemanager.webstorage.objects;

import com.privenex.filemanager.webstorage.WebStorageException;
import cn.com.believer.songyuanframework.openapi.storage.box.BoxExternalAPI;
import cn.com.believer.songyuanframework.openapi.storage.box.factories.BoxObjectFactory;
import cn.com.believer.songyuanframework.openapi.storage.box.factories.BoxRequestFactory;
import cn.com.believer.songyuanframework.openapi.storage.box.factories.BoxResponseFactory;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.CreateFolderRequest;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.CreateFolderResponse;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.DeleteRequest;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.DeleteResponse;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.DownloadRequest;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.GetAccountTreeRequest;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.GetAccountTreeResponse;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.GetAuthTokenRequest;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.GetAuthTokenResponse;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.GetTicketRequest;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.GetTicketResponse;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.MoveRequest;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.MoveResponse;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.RenameRequest;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.RenameResponse;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.UploadRequest;
import cn.com.believer.songyuanframework.openapi.storage.box.functions.UploadResponse;
import cn.com.believer.songyuanframework.openapi.storage.box.impl.simple.SimpleBoxImpl;
import cn.com.believer.songyuanframework.openapi.storage.box.impl.simple.core.BoxHTTPManager;
import cn.com.believer.songyuanframework.openapi.storage.box.objects.BoxAbstractFile;
import cn.com.believer.songyuanframework.openapi.storage.box.objects.BoxException;
import cn.com.believer.songyuanframework.openapi.storage.box.objects.BoxFolder;
import cn.com.believer.songyuanframework.openapi.storage.box.objects.UploadResult;

import com.privenex.filemanager.webstorage.service.AbstractEntry;
import com.privenex.filemanager.webstorage.service.SimpleTreeNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Properties;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;

public class BoxNetData extends WebStorageData {
    // BoxNet OpenAPI
    protected BoxExternalAPI boxExternalAPI = (BoxExternalAPI) new SimpleBoxImpl();
 
    // Constants
    private static final String API_KEY = "YOUR_BOX_API_KEY";
    
    // Settings
    private String authToken = null;
    /**
     * Root of the account tree that refreshEntryTree cached; null until that call succeeds, and
     * the mutating methods add, remove and re-parent its nodes directly.
     */
    private SimpleTreeNode rootTree = null;
    
    /**
     * Signs in the way a browser form would: it gets a ticket, requests the ticket's auth page,
     * posts login and password to it, then requests a token for the ticket. If the ticket call
     * does not report get_ticket_ok, no page request is made and a response holding only the
     * ticket status is returned, so login sees that status instead of a token.
     */
    private GetAuthTokenResponse
    simAuthentication(String boxUName, String boxPWord, String apiKey) throws IOException, BoxException {
    	GetTicketRequest getTicketRequest = BoxRequestFactory.createGetTicketRequest(apiKey);
        GetTicketResponse getTicketResponse = this.boxExternalAPI.getTicket(getTicketRequest);
        if( !"get_ticket_ok".equals( getTicketResponse.getStatus() ) ) {
        	GetAuthTokenResponse getAuthTokenResponse = BoxResponseFactory.createGetAuthTokenResponse();
        	getAuthTokenResponse.setStatus( getTicketResponse.getStatus() );
        	return getAuthTokenResponse;
        } else {
        	// The auth page URL comes from the client library's own configured prefix and API
        	// version, giving prefix/version/auth/ticket.
        	Properties config = BoxHTTPManager.getBoxHTTPManager().getConfig();
        	String apiUrlPrefix = config.getProperty("box4j.config.api.url_prefix");
    		String apiVersion = config.getProperty("box4j.config.api.version");
    		// Both page requests go through this one client, so cookies set by the GET are sent
    		// with the POST; the browser user agent goes with both.
    		HttpClient hc = new HttpClient();
    		hc.getParams().setParameter("http.useragent",
    				"Mozilla/5.0 (X11; Linux x86_64; rv:2.2a1pre) Gecko/20110324 Firefox/4.2a1pre");

        	StringBuffer urlBuff = new StringBuffer();
			urlBuff.append(apiUrlPrefix);
			urlBuff.append("/");
			urlBuff.append(apiVersion);
			urlBuff.append("/");
			urlBuff.append("auth");
			urlBuff.append("/");
			urlBuff.append(getTicketResponse.getTicket());
	
			// GET
			GetMethod gMethod = new GetMethod(urlBuff.toString());
			// Status codes and bodies of both page requests are ignored; whether the credentials
			// were accepted is learned only from the token exchange below.
			hc.executeMethod(gMethod);
	
			// POST
			NameValuePair unamePair = new NameValuePair("login", boxUName);
			NameValuePair pwordPair = new NameValuePair("password", boxPWord);
			NameValuePair loginPair = new NameValuePair("dologin", "1");
	
			PostMethod pMethod = new PostMethod(urlBuff.toString());

			pMethod.setRequestBody(
				new NameValuePair[] {
					unamePair, pwordPair, loginPair
				}
			);
	
			pMethod.addRequestHeader("Referer", urlBuff.toString());
			hc.executeMethod(pMethod);
        
        	// The token request must follow the form post, because the ticket yields a token only
        	// after the sign-in it stands for.
        	GetAuthTokenRequest getAuthTokenRequest = BoxRequestFactory.createGetAuthTokenRequest(apiKey, getTicketResponse.getTicket());
        	return boxExternalAPI.getAuthToken(getAuthTokenRequest);
        }
    }

    /**
     * Any status other than get_auth_token_ok throws without touching authToken, whether it is
     * not_logged_in or a failed ticket status passed through, so an earlier token survives a
     * failed attempt.
     */
    @Override
    public void login(String userId, String password) throws WebStorageException {
    	GetAuthTokenResponse getAuthTokenResponse = null;
    	
    	try {
    		getAuthTokenResponse = this.simAuthentication(userId, password, API_KEY);
    	} catch (IOException e) {
    		throw new WebStorageException(e);
    	} catch (BoxException e) {
    		throw new WebStorageException(e);
    	}
    	
        if (getAuthTokenResponse.getStatus().compareTo("not_logged_in") == 0) {
        	throw new WebStorageException();
        } else if (getAuthTokenResponse.getStatus().compareTo("get_auth_token_ok") != 0) {
        	throw new WebStorageException();
        }
        this.authToken = getAuthTokenResponse.getAuthToken();
    }

    /**
     * Fetches the tree starting at folder id 0 with the nozip option and replaces rootTree with
     * it. A client failure leaves the old tree in place, but a response without a tree sets
     * rootTree to null before throwing.
     */
    @Override
    public void refreshEntryTree() throws WebStorageException {
        GetAccountTreeResponse response;
        String[] gatActTreeParams = { "nozip" };
        GetAccountTreeRequest request = BoxRequestFactory.createGetAccountTreeRequest(API_KEY, this.authToken, "0", gatActTreeParams);
    
        try {
        	response = this.boxExternalAPI.getAccountTree(request);
        } catch (IOException e) {
        	throw new WebStorageException(e);
        } catch (BoxException e) {
        	throw new WebStorageException(e);
        }

        this.rootTree = response.getTree();

        if (this.rootTree == null) {
        	throw new WebStorageException();
        }
        
        this.rootTree.setRoot(true);
    }

    @Override
    public SimpleTreeNode getEntryTree() {
    	return this.rootTree;
    }
    
    /**
     * Reinterprets a string whose characters are raw UTF-8 bytes: "Ã©" is the bytes C3 A9 read as
     * ISO-8859-1, and becomes "é". getBytes turns characters outside ISO-8859-1 into '?', and an
     * encoding exception returns the input unchanged.
     */
    @Override
    public String encodeTitle(String title) {
    	String oldTitle = title;
    	try {
    		byte[] bytes = (new String(title)).getBytes("ISO-8859-1");
			title = new String(bytes, "utf-8");
		} catch (UnsupportedEncodingException e) {
			title = oldTitle;
		} catch (IllegalArgumentException e) {
			title = oldTitle;
		}
    	return title;
    }
    
    /**
     * Inverse of encodeTitle: "é" gives UTF-8 bytes C3 A9, read back as ISO-8859-1 to give "Ã©".
     * The local nodes' names are stored in this form.
     */
    @Override
    public String decodeTitle(String title) {
    	String oldTitle = title;
    	try {
    		byte[] bytes = (new String(title)).getBytes("utf-8");
			title = new String(bytes, "ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			title = oldTitle;
		} catch (IllegalArgumentException e) {
			title = oldTitle;
		}
    	return title;
    }

    /**
     * Creates the folder on the server under the id of node's entry. It then appends a local node
     * built from the returned folder id, the current time in seconds as both timestamps, size 0
     * and the name passed through decodeTitle.
     */
    @Override
    public void createFolder(SimpleTreeNode node, String newFolderName) throws WebStorageException {
    	CreateFolderResponse response;
        String targetId;
                
   		AbstractEntry entry = (AbstractEntry) node.getUserObject();
        targetId = entry.getEntryId();

        CreateFolderRequest request = BoxRequestFactory.createCreateFolderRequest(API_KEY, this.authToken, targetId, newFolderName, false);
        try {
        	response = this.boxExternalAPI.createFolder(request);
        } catch (IOException e) {
        	throw new WebStorageException(e);
        } catch (BoxException e) {
        	throw new WebStorageException(e);
        }
        
        BoxFolder folder = response.getFolder();
        
        if (folder == null) {
        	throw new WebStorageException();
        }

        BoxAbstractFile fileItem = BoxObjectFactory.createBoxAbstractFile();
        fileItem.setFolder(true);
        fileItem.setId(folder.getFolderId());
        fileItem.setCreated(System.currentTimeMillis()/1000L);
        fileItem.setUpdated(System.currentTimeMillis()/1000L);
        fileItem.setSize(0);
        fileItem.setName(decodeTitle(newFolderName));
        
        SimpleTreeNode newNode = new SimpleTreeNode();
        newNode.setUserObject(fileItem);
        node.add(newNode);
    }

    /**
     * Deletes by type ("folder" or "file") and id. A null status is accepted as success; any other
     * status except s_delete_node throws.
     */
    private void removeEntry(String type, String targetId) throws WebStorageException, IllegalArgumentException {
        DeleteResponse response;
        
        DeleteRequest request = BoxRequestFactory.createDeleteRequest(API_KEY, this.authToken, type, targetId);
        try {
        	response = this.boxExternalAPI.delete(request);
        } catch (IOException e) {
        	throw new WebStorageException(e);
        } catch (BoxException e) {
        	throw new WebStorageException(e);
        }

        if (response.getStatus() != null) {
        	if (response.getStatus().compareTo("s_delete_node") != 0) {
        		throw new WebStorageException();
        	}
        }
    }

    /**
     * The node leaves its parent's child list only after the server delete succeeded, so a thrown
     * exception leaves the local tree untouched.
     */
    @Override
    public void removeEntry(SimpleTreeNode node) throws WebStorageException {
        String targetId;
        String type;

        AbstractEntry entry = (AbstractEntry) node.getUserObject();
        
        targetId = entry.getEntryId();
        type = entry.isFolder() ? "folder" : "file";

        this.removeEntry(type, targetId);
		
        // remove from local
        node.getParent().getChildArray().remove(node);
    }

    /**
     * The name is URL-decoded as EUC-KR before sending, so "a+b%20c" becomes "a b c". A name
     * without % or + comes through unchanged, and a malformed escape makes decode throw
     * IllegalArgumentException, in which case the raw name is sent. Status checks match
     * removeEntry, with s_rename_node.
     */
    private void renameEntry(String type, String targetId, String newEntryName) throws WebStorageException {
        RenameResponse response;
        String decodeName;
        
    	try {
			decodeName = URLDecoder.decode(newEntryName, "EUC-KR");
		} catch (UnsupportedEncodingException e) {
			decodeName = newEntryName;
		} catch (IllegalArgumentException e) {
			decodeName = newEntryName;
		}
    	
        RenameRequest request = BoxRequestFactory.createRenameRequest(API_KEY, this.authToken, type, targetId, decodeName);
        try {
        	response = this.boxExternalAPI.rename(request);
        } catch (IOException e) {
        	throw new WebStorageException(e);
        } catch (BoxException e) {
        	throw new WebStorageException(e);
        }
        
        if (response.getStatus() != null) {
        	if (response.getStatus().compareTo("s_rename_node") != 0) {
        		throw new WebStorageException();
        	}
        }
    }

    /**
     * After the server rename, the node's user object is cast to BoxAbstractFile, so the node must
     * hold Box data. Its local name becomes decodeTitle of the name as given, not the URL-decoded
     * form that was sent.
     */
    @Override
    public void renameEntry(SimpleTreeNode node, String newEntryName) throws WebStorageException {
        String targetId;
        String type;
        
        AbstractEntry entry = (AbstractEntry) node.getUserObject();

        type = entry.isFolder() ? "folder" : "file";
        targetId = entry.getEntryId();

        this.renameEntry(type, targetId, newEntryName);
 
        BoxAbstractFile fileItem = (BoxAbstractFile) node.getUserObject();
        fileItem.setName(decodeTitle(newEntryName));
    }

    /**
     * Both nodes must carry AbstractEntry user objects. The move is sent with the destination
     * entry's id, and only after a null or s_move_node status is srcNode re-parented locally: it
     * is removed from its old parent's child list, then added under dstNode.
     */
    @Override
    public void moveEntry(SimpleTreeNode srcNode, SimpleTreeNode dstNode) throws WebStorageException {
        String type;
        String srcTargetId;
        String dscTargetId;

        AbstractEntry srcEntry = (AbstractEntry) srcNode.getUserObject();
        AbstractEntry dstEntry = (AbstractEntry) dstNode.getUserObject();
        
        type = srcEntry.isFolder() ? "folder" : "file";
        srcTargetId = srcEntry.getEntryId();
        dscTargetId = dstEntry.getEntryId();

        MoveResponse response;

        MoveRequest request = BoxRequestFactory.createMoveRequest(API_KEY, this.authToken, type, srcTargetId, dscTargetId);
        try {
        	response = this.boxExternalAPI.move(request);
        } catch (IOException e) {
        	throw new WebStorageException(e);
        } catch (BoxException e) {
        	throw new WebStorageException(e);
        }

        if (response.getStatus() != null) {
        	if (response.getStatus().compareTo("s_move_node") != 0) {
        		throw new WebStorageException();
        	}
        }
        
        // remove from local
        srcNode.getParent().getChildArray().remove(srcNode);

        // add to local
        dstNode.add(srcNode);
    }

    /**
     * Copies srcFile byte for byte, through file channels, to TEMP_PATH plus the name set by
     * setTmpFile. It returns a File for that path whatever happened, because exceptions during the
     * copy are caught, so callers judge success by comparing lengths, as uploadFile does.
     */
    private File copyToTmpFile(File srcFile) { 
	    FileInputStream inputStream = null;
	    FileOutputStream outputStream = null;
	    FileChannel fcin = null;
	    FileChannel fcout = null ;

	    String tmpFileName = WebStorageData.TEMP_PATH + this.tmpFile;
	    
        try { 
            inputStream = new FileInputStream(srcFile); 
            outputStream = new FileOutputStream(tmpFileName);
			fcin = inputStream.getChannel(); 
			fcout = outputStream.getChannel();
            
            long size = fcin.size(); 
            fcin.transferTo(0, size, fcout); 

        } catch(Exception e) { 
        } 

        // Channels close before their streams, and each close failure is ignored, so one failed
        // close does not skip the rest.
        if (fcout != null) try { fcout.close(); } catch(IOException ioe) {}
        if (fcin != null) try { fcin.close(); } catch(IOException ioe) {}
        if (outputStream != null) try { outputStream.close(); } catch(IOException ioe) {}
        if (inputStream != null) try { inputStream.close(); } catch(IOException ioe) {}
        
        return new File(tmpFileName);
    }

    /**
     * Uploads a temp copy rather than the file itself, then renames the uploaded entry to the
     * original file's URL-decoded name and adds a local node for it. Returns false when the copy's
     * length differs from the original or the response lists no upload result; server errors and a
     * failed rename throw.
     */
    @Override
    public boolean uploadFile(SimpleTreeNode node, File uploadFile) throws WebStorageException {
        String targetId;
        String entryId;
        long fileSize;
        boolean isOverWrite = true;
        String decodeName;

    	AbstractEntry entry = (AbstractEntry) node.getUserObject();
        targetId = entry.getEntryId();
        
    	File tmpFile = this.copyToTmpFile(uploadFile);
    	
    	if (tmpFile == null) {
    		return false;
    	} else {
            // A failed or partial copy leaves a shorter temp file, for example 0 bytes against an
            // original of 5000, so the upload stops here.
            if (tmpFile.length() != uploadFile.length() ) {
            	return false;
            } else {
			
				//Upload file            
		        HashMap<String, File> fileMap = new HashMap<String, File>();
		        // The upload is keyed by the temp file's name; the rename below gives the entry
		        // its real name.
		        fileMap.put(tmpFile.getName(), tmpFile);
		        
				UploadResponse uploadResponse;
				UploadRequest uploadRequest = BoxRequestFactory.createUploadRequest(this.authToken, isOverWrite, targetId, fileMap);
				try {
					uploadResponse = this.boxExternalAPI.upload(uploadRequest);
				} catch (IOException e) {
		    		// The temp copy is deleted on both upload exceptions and after a completed
		    		// upload.
		    		tmpFile.delete();
					throw new WebStorageException(e);
				} catch (BoxException e) {
		    		tmpFile.delete();
					throw new WebStorageException(e);
				}
				
				// The size is read before deleting, because length() of a file that no longer
				// exists is 0.
				fileSize = tmpFile.length();
		        tmpFile.delete();
				
		        if (uploadResponse.getUploadResultList() != null && !uploadResponse.getUploadResultList().isEmpty()) {
		        	// Only the first result is used; the map holds a single file.
		        	entryId = uploadResponse.getUploadResultList().get(0).getFile().getFileId();
		        } else {
		        	return false;
		        }

		        try {
		        	decodeName = URLDecoder.decode(uploadFile.getName(), "EUC-KR");
				} catch (UnsupportedEncodingException e) {
		    		decodeName = uploadFile.getName();
				} catch (IllegalArgumentException e) {
		    		decodeName = uploadFile.getName();
				}
		        
				RenameResponse response;
				// If this rename throws, the upload has already succeeded, so the file stays on
				// the server but no local node is added.
				RenameRequest renameRequest = BoxRequestFactory.createRenameRequest(BoxNetData.API_KEY, this.authToken, "file", entryId, decodeName);
				try {
					response = this.boxExternalAPI.rename(renameRequest);
				} catch (IOException e) {
					throw new WebStorageException(e);
				} catch (BoxException e) {
					throw new WebStorageException(e);
				}

				 if (response.getStatus() != null) {
		        	if (response.getStatus().compareTo("s_rename_node") != 0) {
		        		throw new WebStorageException();
		        	}
		        }

				BoxAbstractFile fileItem = BoxObjectFactory.createBoxAbstractFile();
		        fileItem.setFolder(false);
		        fileItem.setId(entryId);
		        fileItem.setCreated(System.currentTimeMillis()/1000L);
		        fileItem.setUpdated(System.currentTimeMillis()/1000L);
		        fileItem.setSize(fileSize);
		        // Like the other local names, the node's name goes through decodeTitle.
		        fileItem.setName(decodeTitle(decodeName));
		        
		        SimpleTreeNode newNode = new SimpleTreeNode();
		        newNode.setUserObject(fileItem);
		        node.add(newNode);
		        return true;
 			}
    	}
    }

    /**
     * The Box API here has no request that replaces a file's content.
     */
    @Override
    public boolean updateFile(SimpleTreeNode node, File file) throws WebStorageException {
        throw new WebStorageException("Box files are not updated");
    }

    /**
     * Creates newFileName as an empty file, doing nothing if it already exists, and has the client
     * write the entry's content into it. It returns the path as given, and both client exception
     * types become WebStorageException.
     */
    @Override
    public String downloadFile(SimpleTreeNode downloadNode, String newFileName) throws WebStorageException {
        AbstractEntry entry = (AbstractEntry) downloadNode.getUserObject();
        File tmpFile;
        
        try {
        	tmpFile = new File(newFileName);
	    	tmpFile.createNewFile();
	    	
        	DownloadRequest dRequest = BoxRequestFactory.createDownloadRequest(this.authToken, entry.getEntryId(), true, tmpFile);
			boxExternalAPI.download(dRequest);

		} catch (IOException e) {
			throw new WebStorageException(e);
		} catch (BoxException e) {
			throw new WebStorageException(e);
		}
		return tmpFile.getPath();
	}
}
