/*
 * Is the single shared entry point for cloud storage operations, working on the WebStorage data
 * kept per service type and account. Paths are slash-separated. findNode resolves them against the
 * account's entry tree, matching each segment case-insensitively against encoded titles. Folder
 * creation, removal, rename, upload, download and update all resolve nodes this way before calling
 * WebStorageData. getFirst and getNext form a cursor over a folder's children: the list sits in
 * arrayMap under a service:account:path key and the index in indexMap, so getNext only returns
 * entries after getFirst has stored that key. The overloads that take a thread set runningThread
 * for the length of the call, and that lets cancel, checkThreadAlive, logout and clear see work in
 * progress.
 */
package com.privenex.filemanager.webstorage;

import android.content.Context;
import android.os.Handler;

import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.filemanager.webstorage.objects.GoogleData;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.filemanager.webstorage.objects.WebStorageFile;
import com.privenex.filemanager.webstorage.service.AbstractEntry;
import com.privenex.filemanager.webstorage.service.AbstractEntry.Kind;
import com.privenex.filemanager.webstorage.service.SimpleTreeNode;
import com.privenex.filemanager.webstorage.service.WebStorage;
import com.privenex.filemanager.webstorage.thread.AbstractThread;
import com.privenex.filemanager.webstorage.thread.DownloadThread;
import com.privenex.filemanager.webstorage.thread.LoginThread;
import com.privenex.filemanager.webstorage.thread.UploadThread;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.apache.http.auth.AuthenticationException;

public class WebStorageAPI
{
	/**
	 * Cursor lists: maps "service:account:path" to the filtered child list that getFirst stored.
	 */
	private HashMap<String, ArrayList<SimpleTreeNode>> arrayMap;
	/**
	 * Cursor index, as a decimal string, keyed by the list object. ArrayList keys hash and compare
	 * by content, so two equal lists share one index.
	 */
	private HashMap<ArrayList<SimpleTreeNode>, String> indexMap;
	/**
	 * The operation thread in progress. The thread-taking overloads set it and reset it to null
	 * when they return; it is null when idle.
	 */
	private AbstractThread runningThread;
	
	/**
	 * An empty prefix, so ROOT_PATH + "/" is the root path "/".
	 */
	static final String ROOT_PATH = "";

	/**
	 * The web storage services that answered the registration broadcast (WebStorageRegister):
	 * one entry per service in every list, at the same index.
	 */
	public ArrayList<String> WSNameList = new ArrayList<String>();
	public ArrayList<Integer> WSIcon1List = new ArrayList<Integer>();
	public ArrayList<String> WSActionList = new ArrayList<String>();
	public ArrayList<Boolean> WSNoSize = new ArrayList<Boolean>();
	public ArrayList<String> WSUrlSignup = new ArrayList<String>();
	public ArrayList<String> WSUrlTerms = new ArrayList<String>();
	public ArrayList<Boolean> WSUseOauth = new ArrayList<Boolean>();
	public ArrayList<Integer> WSCloudType = new ArrayList<Integer>();
	
	static private WebStorageAPI instance = null;
	
	private WebStorageAPI()
	{
		arrayMap = new HashMap<String, ArrayList<SimpleTreeNode>>();
		indexMap = new HashMap<ArrayList<SimpleTreeNode>, String>();
		runningThread = null;
	}
	
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	static public WebStorageAPI getInstance()
	{
		if( instance == null )
			instance = new WebStorageAPI();
		return instance;
	}
	
	/**
	 * Maps the exact strings "LOGIN", "UPLOAD" and "DOWNLOAD" to a thread of that kind; a null
	 * type or any other string yields null. The new thread is not stored as runningThread here.
	 */
	public AbstractThread createThreadByType( String type, int serviceType, String strAccountName, Handler handler )
	{
		if( null == type ) return null;
		
		if( type.compareTo("LOGIN") == 0 )
		{
			return new LoginThread( serviceType, strAccountName, handler );
		}
		if( type.compareTo("UPLOAD") == 0 )
		{
			return new UploadThread( serviceType, strAccountName, handler );
		}
		if( type.compareTo("DOWNLOAD") == 0 )
		{
			return new DownloadThread( serviceType, strAccountName, handler );
		}
		return null;
	}
	
	/**
	 * A finished thread is dropped here, so later calls report no thread until another overload
	 * sets one.
	 */
	public boolean checkThreadAlive()
	{
		if( runningThread != null )
		{
			if( runningThread.isDone() == true )
				runningThread = null;
			else
				return true;
		}
		return false;
	}
	
	public boolean checkLoginThreadAlive()
	{
		// The && keeps getName from being called once checkThreadAlive has reset the field. The
		// name is compared with "LOGIN", the same string createThreadByType takes for login.
		return checkThreadAlive() && runningThread.getName().compareTo("LOGIN") == 0;
	}
	
	/**
	 * Only signals the thread. runningThread stays set until its overload returns or
	 * checkThreadAlive finds it done.
	 */
	public void cancel()
	{
		if( runningThread != null )
		{
			runningThread.cancel();
		}
	}
	
	/**
	 * Stops what runs for this account and forgets where its listing stood.
	 */
	public void closeService(Context context, int serviceType, String strAccountName)
	{
		// context, serviceType and the account are not consulted: every cursor is dropped, not
		// only this account's.
		cancel();
		arrayMap.clear();
		indexMap.clear();
	}
	
	/**
	 * True only when no login thread runs, the account has cached data whose password matches, and
	 * that data has an entry tree. Unlike login, a null password is passed to checkPassword as it
	 * is.
	 */
	public boolean isLogin(int servieType, String strAccountName, String strPassword)
	{
		if ( checkThreadAlive() && runningThread.getName().compareTo("LOGIN") == 0)
			return false;
		
		if( strAccountName == null )
		{
			return false;
		}
		
		boolean bResult = false;
		
		WebStorage webStorage = WebStorage.getInstance();
		WebStorageData webData = webStorage.getData( servieType, strAccountName );
		// With the path "/", findNode yields no segments and returns the tree's root, so the
		// second test fails only when the account has no data or no tree.
		if( webData == null || webData.checkPassword(strPassword) == false )
			bResult = false;
		else if( findNode( servieType, strAccountName, ROOT_PATH + "/", true ) == null )
			bResult = false;
		else
			bResult = true;
		
		return bResult;
	}
	
	public boolean login(int serviceType, String strAccountName, String strPassword, boolean bLoadEntryList, AbstractThread thread)
	{
		// Publishing the thread lets the inner login see a cancellation; the field is reset once
		// the call returns.
		runningThread = thread;
		boolean bResult = login( serviceType, strAccountName, strPassword, bLoadEntryList );
		runningThread = null;
		return bResult;
	}
	
	public boolean login(int servieType, String strAccountName, String strPassword, boolean bLoadEntryList)
	{
		if( strAccountName == null )
		{
			return false;
		}
		
		boolean bResult = false;
		
		// A null password is treated as empty, so checkPassword and setPassword always receive a
		// string.
		if( strPassword == null )
			strPassword = "";
		
		WebStorage webStorage = WebStorage.getInstance();
		WebStorageData webData = webStorage.getData( servieType, strAccountName );
		// Cached data with a matching password counts as logged in without contacting the service.
		if( webData == null || webData.checkPassword(strPassword) == false )
		{
			try
			{
				// The login result replaces webData, so the password stored below goes to the
				// fresh data.
				webData = webStorage.login( strAccountName, strPassword, servieType );
				bResult = true;
			}
			catch( AuthenticationException authExp )
			{
				bResult = false;
			}
			catch( WebStorageException orgExp )
			{
				bResult = false;
			}
		}
		else
		{
			bResult = true;
		}
		
		// Cancellation wins over success: a cancelled thread yields false, and the password is not
		// stored.
		if( runningThread != null && runningThread.isCancel() == true )
			bResult = false;
		else if( bResult == true )
		{
			webData.setPassword(strPassword);
		}
		
		return bResult;
	}
	
	/**
	 * While any thread is set, logout only asks it to cancel and returns false, leaving the
	 * account data in place. Otherwise the account's cached data is removed.
	 */
	public boolean logout(int serviceType, String strAccountName)
	{
		if ( runningThread != null )
		{
			runningThread.cancel();
			return false;
		}
		
		WebStorage webStorage = WebStorage.getInstance();
		webStorage.removeData( serviceType, strAccountName );
		
		return true;
	}
	
	/**
	 * Same rule as logout, but for the data of every account.
	 */
	public boolean clear()
	{
		if ( runningThread != null )
		{
			runningThread.cancel();
			return false;
		}
		
		WebStorage webStorage = WebStorage.getInstance();
		webStorage.clearData();
		
		return true;
	}
	
	/**
	 * Drops all cursors first, because their lists come from the tree being refreshed. Returns
	 * false when the account has no data or the refresh throws.
	 */
	public boolean refreshData(int serviceType, String strAccountName)
	{
		boolean bResult = false;
		
		arrayMap.clear();
		indexMap.clear();
		
		WebStorage webStorage = WebStorage.getInstance();
		WebStorageData webData = webStorage.getData( serviceType, strAccountName );
		if( webData != null )
		{
			try
			{
				webData.refreshEntryTree();
				bResult = true;
			}
			catch( IllegalArgumentException compExp )
			{
				bResult = false;
			}
			catch( WebStorageException orgExp )
			{
				bResult = false;
			}
		}
		
		return bResult;
	}
	
	/**
	 * Walks the path one segment at a time from the root's children, comparing each segment
	 * case-insensitively with each child's encoded title. A match descends into that child, and
	 * the match on the last segment is returned. With bCompareFolder true, non-folders are
	 * skipped, so only folders can match. For example, "/a/b.doc" is searched as "a", then
	 * "b.doc"; a path with no segments, such as "/" or "", returns the root itself.
	 */
	private SimpleTreeNode findNode(int serviceType, String strEntryRoot, String strPath, boolean bCompareFolder)
	{
		WebStorage webStorage = WebStorage.getInstance();
		if (webStorage== null)
			return null;
		WebStorageData webData = webStorage.getData( serviceType,  strEntryRoot );
		if (webData== null)
			return null;
		SimpleTreeNode node = webData.getEntryTree();
		if (node== null)
			return null;
		
		// The tokenizer skips empty segments, so "//a/" resolves like "/a".
		StringTokenizer st = new StringTokenizer( strPath, "/" );
		String strEntry;
		ArrayList<SimpleTreeNode> array = node.getChildArray();
		int nLoop;
		
		while( st.hasMoreTokens() )
		{
			// Segments are trimmed, so " a " matches the title "a".
			strEntry = st.nextToken().trim();
			// A folder with no children cannot hold the next segment.
			if( array.size() == 0 )
				return null;
			for( nLoop = 0 ; nLoop < array.size() ; nLoop++ )
			{
				AbstractEntry webEntry = (AbstractEntry) array.get(nLoop).getUserObject();
				// A skipped non-folder still ends the search when it is the last child, because no
				// later child is left to match.
				if( bCompareFolder == true && webEntry.isFolder() == false )
				{
					if( nLoop == array.size() - 1 )
						return null;
				}
				else if( strEntry.compareToIgnoreCase( webData.encodeTitle(webEntry.getEntryTitle()) ) == 0 )
				{
					if( st.hasMoreTokens() == true )
						array = array.get(nLoop).getChildArray();
					else
						return array.get(nLoop);
					// Leaves the child scan so the outer loop takes the next segment at the new
					// level.
					break;
				}
				else if( nLoop == array.size() - 1 )
					return null;
			}
		}
		
		// A path without entries resolves to the root node
		return node;
	}
	
	/**
	 * Rebuilds the path without its last segment: "/a/b/c.doc" gives "/a/b", and "/c.doc" gives
	 * "/". Empty segments are dropped and the kept ones trimmed, so the result can differ in form
	 * from the input.
	 */
	private String getParentFolder(String strPath)
	{
		String strPath1 = ROOT_PATH;
		
		StringTokenizer st = new StringTokenizer( strPath, "/" );
		String strEntry;
		
		while( st.hasMoreTokens() )
		{
			strEntry = st.nextToken().trim();
			if( st.hasMoreTokens() == true )
				strPath1 += "/" + strEntry;
		}
		
		// A top-level path leaves the prefix empty, so the parent is the root "/".
		if( strPath1.length() == 0 )
			strPath1 = "/";
			
		return strPath1;
	}
	
	/**
	 * Appends the office extension for the entry's kind (".doc", ".xls", ".ppt" or ".png"); any
	 * other kind leaves the path unchanged.
	 */
	private String addExtension(String strPath, AbstractEntry webEntry)
	{
		Kind kind = webEntry.getKind();
		
		if( kind.equals( Kind.DOCUMENT ) == true )
			strPath += ".doc";
		else if( kind.equals( Kind.SPREADSHEET ) == true )
			strPath += ".xls";
		else if( kind.equals( Kind.PRESENTATION ) == true )
			strPath += ".ppt";
		else if( kind.equals( Kind.DRAWING ) == true )
			strPath += ".png";
		
		return strPath;
	}
	
	/**
	 * The same mapping as addExtension without the dot, with "" for any other kind.
	 */
	private String getExtension(String strPath, AbstractEntry webEntry)
	{
		String strExt = "";
		Kind kind = webEntry.getKind();
		
		if( kind.equals( Kind.DOCUMENT ) == true )
			strExt = "doc";
		else if( kind.equals( Kind.SPREADSHEET ) == true )
			strExt = "xls";
		else if( kind.equals( Kind.PRESENTATION ) == true )
			strExt = "ppt";
		else if( kind.equals( Kind.DRAWING ) == true )
			strExt = "png";
		
		return strExt;
	}
	
	/**
	 * Fails when the account has no data, a folder already exists at strPath, or the parent folder
	 * is not found. A file of the same name does not block it, because the existence check passes
	 * true. Otherwise the storage creates the last segment under the parent.
	 */
	public boolean createFolder(int serviceType, String strAccountName, String strPath)
	{
		boolean bResult = true;
		
		WebStorage webStorage = WebStorage.getInstance();
		WebStorageData webData = webStorage.getData( serviceType, strAccountName );
		if( webData== null )
			bResult = false;
		else if( findNode(serviceType,  strAccountName, strPath, true ) != null )
			bResult = false;
		else
		{
			String strParPath = getParentFolder( strPath );
			// Offset of the new name in strPath: 1 under the root ("/x" gives "x"); otherwise the
			// parent length plus the slash ("/a/x" has parent "/a", offset 3, name "x"). This
			// holds only when strPath is already in the form getParentFolder rebuilds.
			int nParLength = 0;
			if( strParPath.length() == 1 )
				nParLength = 1;
			else
				nParLength = strParPath.length() + 1;
			SimpleTreeNode parent = findNode(serviceType,  strAccountName, strParPath, true );
			if( parent == null )
				bResult = false;
			else
			{
				// Success keeps the initial true; only the caught exceptions set false.
				try
				{
					webData.createFolder( parent, strPath.substring(nParLength) );
				}
				catch( IllegalArgumentException compExp )
				{
					bResult = false;
				}
				catch( WebStorageException orgExp )
				{
					bResult = false;
				}
			}
		}
		
		return bResult;
	}
	
	/**
	 * Deletes the node only when its folder flag equals bFolderEntry, so removeFile leaves folders
	 * alone and removeFolder leaves files alone. A missing node or a kind mismatch returns false.
	 */
	private boolean removeEntry(int serviceType, String strAccountName, String strPath, boolean bFolderEntry)
	{
		boolean bResult = false;
		
		WebStorage webStorage = WebStorage.getInstance();
		WebStorageData webData = webStorage.getData( serviceType, strAccountName );
		if( webData== null )
			return bResult;
		else
		{
			SimpleTreeNode node = findNode(serviceType,  strAccountName, strPath, false );
			if( node == null )
				;
			else if( ((AbstractEntry)node.getUserObject()).isFolder() != bFolderEntry )
				;
			else
			{
				try
				{
					webData.removeEntry( node );
					bResult = true;
				}
				catch( WebStorageException orgExp )
				{
					bResult = false;
				}
			}
		}
		
		return bResult;
	}
	
	public boolean removeFolder(int serviceType, String strAccountName, String strPath)
	{
		return removeEntry(serviceType, strAccountName, strPath, true);
	}
	
	public boolean removeFile(int serviceType, String strAccountName, String strPath)
	{
		return removeEntry(serviceType, strAccountName, strPath, false);
	}
	
	/**
	 * Fails when anything already exists at strDstPath. Within one parent folder it renames in
	 * place. Across folders it first moves the source under the destination parent; if the last
	 * segment also differs, it then refreshes the tree and renames the moved node. Example:
	 * "/a/x.doc" to "/b/y.doc" checks that "/b/x.doc" is free, moves the entry, refreshes, and
	 * renames it to "y.doc".
	 */
	public boolean rename(int serviceType, String strAccountName, String strSrcPath, String strDstPath)
	{
		boolean bResult = false;
		
		WebStorage webStorage = WebStorage.getInstance();
		WebStorageData webData = webStorage.getData( serviceType, strAccountName );
		if( webData== null )
			return bResult;
		else if( findNode(serviceType,  strAccountName, strDstPath, false ) != null )
			return bResult;
		else
		{
			SimpleTreeNode node = findNode(serviceType,  strAccountName, strSrcPath, false );
			if( node == null )
				;
			else
			{
				String strSrcPar = getParentFolder( strSrcPath );
				String strDstPar = getParentFolder( strDstPath );
				String strTmpPath;
				int nSrcPos, nDstPos;
				
				if( strSrcPar.compareToIgnoreCase(strDstPar) == 0 )
				{
					// The same offset rule as createFolder: 1 under the root, else the parent
					// length plus one for the slash.
					if( strSrcPar.length() == 1 )
						nSrcPos = 1;
					else
						nSrcPos = strSrcPar.length() + 1;
					try
					{
						webData.renameEntry( node,  strDstPath.substring(nSrcPos) );
						bResult = true;
					}
					catch( WebStorageException orgExp )
					{
						bResult = false;
					}
				}
				else
				{
					if( strSrcPar.length() == 1 )
						nSrcPos = 1;
					else
						nSrcPos = strSrcPar.length() + 1;
					if( strDstPar.length() == 1 )
						nDstPos = 1;
					else
						nDstPos = strDstPar.length() + 1;
					// The source's path right after the move, still under its old name: "/b" and
					// "x.doc" give "/b/x.doc", or "/x.doc" when the destination parent is the
					// root. An entry already there makes the rename fail.
					strTmpPath = strDstPar + ( strDstPar.length() == 1 ? "" : "/" ) + strSrcPath.substring(nSrcPos); 
					if( findNode(serviceType,  strAccountName, strTmpPath, false ) != null )
						return false;
					else
					{
						SimpleTreeNode srcNode = findNode(serviceType,  strAccountName, strSrcPath, false );
						// Passing true means the destination parent has to resolve to a folder.
						SimpleTreeNode dstNode = findNode(serviceType,  strAccountName, strDstPar, true );
						if( srcNode == null || dstNode == null )
							;
						else
						{
							try
							{
								webData.moveEntry( srcNode,  dstNode );
							}
							catch( WebStorageException orgExp )
							{
								bResult = false;
								return bResult;
							}
							// Same name in both folders: the move alone completes the rename.
							if( strSrcPath.substring(nSrcPos).compareToIgnoreCase( strDstPath.substring(nDstPos) ) == 0 )
							{
								;
							}
							else
							{
								try
								{
									// The refreshed tree is what the lookup of the moved entry at
									// strTmpPath then searches.
									webData.refreshEntryTree();
								}
								catch( IllegalArgumentException compExp )
								{
									bResult = false;
									return bResult;
								}
								catch( WebStorageException orgExp )
								{
									bResult = false;
									return bResult;
								}
								node = findNode(serviceType,  strAccountName, strTmpPath, false );
								try
								{
									webData.renameEntry( node,  strDstPath.substring(nDstPos) );
									bResult = true;
								}
								catch( WebStorageException orgExp )
								{
									bResult = false;
									return bResult;
								}
							}
							bResult = true;
						}
					}
				}
			}
		}
		
		return bResult;
	}
	
	/**
	 * Starts a listing of the folder at strPath. Children with a null or empty title are removed
	 * from the array getChildArray returned. The filtered array is stored as the cursor for this
	 * key at index 0, and the first child is returned as a WebStorageFile. Returns null, storing
	 * no cursor, for a missing or empty folder, missing account data, or a first child whose
	 * encoded title is empty.
	 */
	public WebStorageFile getFirst(int serviceType, String strAccountName, String strPath)
	{
		WebStorageFile webFile = null;
		
		SimpleTreeNode node = findNode(serviceType,  strAccountName, strPath, true );
		if( node == null )
			return webFile;
		
		ArrayList<SimpleTreeNode> array = node.getChildArray();
		if( array == null || array.size() == 0 )
			return webFile;
		
		String key;
		String tmp;
		int nLoop;
		
		// Runs backwards so each removal leaves the indices still to be visited in place.
		for( nLoop = array.size() - 1 ; nLoop >= 0 ; nLoop-- )
		{
			node = array.get(nLoop);
			AbstractEntry webEntry = (AbstractEntry) node.getUserObject();
			if( webEntry.getEntryTitle() == null || webEntry.getEntryTitle().length() == 0 )
				array.remove( nLoop );
		}
		
		if( array.size() != 0 )
		{
			node = array.get(0);
			AbstractEntry webEntry = (AbstractEntry) node.getUserObject();
			
			WebStorage webStorage = WebStorage.getInstance();
			WebStorageData webData = webStorage.getData( serviceType, strAccountName );
			if( webData == null )
				return webFile;
			
			tmp = webData.encodeTitle(webEntry.getEntryTitle());
			if( tmp.length() == 0 )
				return webFile;
			
			// Cursor key, e.g. service 1, account "u" and path "/a" give "1:u:/a". A new getFirst
			// with the same key restarts the cursor at 0.
			key = serviceType + ":" + strAccountName + ":" + strPath;
			arrayMap.remove( key );
			arrayMap.put( key,  array );
			indexMap.remove( array );
			indexMap.put( array,  "0" );
			
			webFile = new WebStorageFile();
			webFile.isFolder = webEntry.isFolder();
			webFile.path = strPath;
			webFile.name = tmp;
			webFile.ext = getExtension( tmp, webEntry );
			webFile.size = webEntry.getSize();
			webFile.updateTime = webEntry.getUpdated();
			webFile.serviceType = serviceType;
		}
		
		return webFile;
	}
	
	/**
	 * Advances the cursor for the same key and returns the next entry. It returns null when no
	 * cursor exists, when the end is reached, when the account data is gone, or when the next
	 * encoded title is empty; in the last three cases the list is also dropped from arrayMap.
	 */
	public WebStorageFile getNext(int serviceType, String strAccountName, String strPath)
	{
		WebStorageFile webFile = null;
		
		String key = serviceType + ":" + strAccountName + ":" + strPath;
		ArrayList<SimpleTreeNode> array = arrayMap.get(key);
		if( array == null )
			return webFile;
		// The index is taken out before use and put back only on success, so any end leaves
		// indexMap without this list.
		String tmp = indexMap.remove(array);
		int nIndex = Integer.parseInt(tmp);
		nIndex++;
		SimpleTreeNode node;
		
		if( nIndex >= array.size() )
			arrayMap.remove( key );
		else
		{
			node = array.get(nIndex);
			AbstractEntry webEntry = (AbstractEntry) node.getUserObject();
			
			WebStorage webStorage = WebStorage.getInstance();
			WebStorageData webData = webStorage.getData( serviceType, strAccountName );
			if( webData == null )
				arrayMap.remove( key );
			else
			{
				tmp = webData.encodeTitle(webEntry.getEntryTitle());
				if( tmp.length() == 0 )
					arrayMap.remove( key );
				else
				{
					indexMap.put( array,  Integer.toString(nIndex) );
					webFile = new WebStorageFile();
					webFile.isFolder = webEntry.isFolder();
					webFile.path = strPath;
					webFile.name = tmp;
					webFile.ext = getExtension( tmp, webEntry );
					webFile.size = webEntry.getSize();	
					webFile.updateTime = webEntry.getUpdated();
					webFile.serviceType = serviceType;
				}
			}
		}
		
		return webFile;
	}
	
	/**
	 * Files and folders both count, since the lookup passes false.
	 */
	public boolean isExist(int servieType, String strAccountName, String strPath)
	{
		SimpleTreeNode node = findNode(servieType,  strAccountName, strPath, false );
		if( node == null )
		{
			// Google documents may be stored without their extension
			if( servieType == 1 )
				node = findNode(servieType,  strAccountName, GoogleData.cutExtension(strPath), false );
			if( node == null )
				return false;
		}
		return true;
	}
	
	public boolean upload(int serviceType, String strAccountName, String strLocalPath, String strCloudPath, AbstractThread thread)
	{
		// Publishes the thread so the upload can notice cancellation; the field is reset once the
		// call returns.
		runningThread = thread;
		boolean bResult = upload( serviceType, strAccountName, strLocalPath, strCloudPath );
		runningThread = null;
		return bResult;
	}
	
	/**
	 * Fails when the account has no data, when strCloudPath already exists, or when its parent
	 * folder is missing. Otherwise it picks the first temporary name "[n]TempUpload" not yet in
	 * that folder, hands it to setTmpFile, and uploads the local file into the parent.
	 */
	public boolean upload(int serviceType, String strAccountName, String strLocalPath, String strCloudPath)
	{
		boolean bResult = false;
		
		WebStorage webStorage = WebStorage.getInstance();
		WebStorageData webData = webStorage.getData( serviceType, strAccountName );
		if( webData== null )
			return bResult;
		else if( findNode(serviceType,  strAccountName, strCloudPath, false ) != null )
			return bResult;
		else
		{
			String strCloudPar = getParentFolder( strCloudPath );
			SimpleTreeNode node = findNode(serviceType,  strAccountName, strCloudPar, true );
			if( node == null )
				;
			else
			{
				String strLocalTmp = "" + strLocalPath;
				File uploadFile = new File(strLocalTmp);
				int nLoop = 0;
				String fileName = "";
				
				// n grows only while a name is taken: "[0]TempUpload" is tried first, then
				// "[1]TempUpload", and so on. The break after the upload attempt ends the loop.
				do
				{
					fileName = "[" + nLoop + "]" + "TempUpload";
					SimpleTreeNode tmpNode;
					if( strCloudPar == "/" )
						tmpNode = findNode(serviceType,  strAccountName, strCloudPar + fileName, false );
					else
						tmpNode = findNode(serviceType,  strAccountName, strCloudPar + "/" + fileName, false );
					if( tmpNode != null )
					{
						nLoop++;
						continue;
					}
					
					webData.setTmpFile( fileName );
					try
					{
						bResult = webData.uploadFile( node,  uploadFile );
					}
					catch( WebStorageException orgExp )
					{
						bResult = false;
						return bResult;
					}
					// A cancel noticed after a successful upload turns the result into false and
					// removes what was uploaded.
					if( bResult == true && runningThread != null && runningThread.isCancel() == true )
					{
						// The removal looks for the entry at strCloudPath, not under the temporary
						// name, and for service type 1 also without the extension. A failed
						// removal is ignored.
						node = findNode(serviceType,  strAccountName, strCloudPath, false );
						if( node == null && serviceType == 1 )
							node = findNode(serviceType,  strAccountName, GoogleData.cutExtension(strCloudPath), false );
						if( node != null )
						{
							try
							{
								webData.removeEntry( node );
							}
							catch( WebStorageException e )
							{
								;
							}
						}
						bResult = false;
					}
					break;
				}
				while( true );
			}
		}
		
		return bResult;
	}
	
	/**
	 * Replaces the content of the file of item's name in the folder targetItem (a path of the
	 * storage) with the local file at item's path.
	 * @return 1 when the file was replaced, 0 otherwise
	 */
	public int update(Context context, int serviceType, String strAccountName, FmFileItem targetItem, FmFileItem item, AbstractThread thread)
	{
		WebStorageData webData = WebStorage.getInstance().getData( serviceType, strAccountName );
		// targetItem "/docs" and item "a.doc" give "/docs/a.doc".
		String strCloudPath = targetItem.getAbsolutePath() + "/" + item.getFullFileName();
		SimpleTreeNode node = findNode(serviceType,  strAccountName, strCloudPath, false );
		// Google documents may be stored without their extension
		if( node == null && serviceType == WSDefine.ServiceType.WS_GOOGLE )
			node = findNode(serviceType,  strAccountName, GoogleData.cutExtension(strCloudPath), false );
		if( webData == null || node == null )
			return 0;
		
		// runningThread is set only around updateFile, and the finally block resets it on both
		// return and exception.
		runningThread = thread;
		try
		{
			return webData.updateFile( node, new File(item.getAbsolutePath()) ) ? 1 : 0;
		}
		catch( WebStorageException orgExp )
		{
			return 0;
		}
		finally
		{
			runningThread = null;
		}
	}
	
	public boolean download(int serviceType, String strAccountName, String strCloudPath, String strLocalPath, AbstractThread thread)
	{
		// Publishes the thread so a cancellation can discard the partial download; the field is
		// reset once the call returns.
		runningThread = thread;
		boolean bResult = download( serviceType, strAccountName, strCloudPath, strLocalPath );
		runningThread = null;
		return bResult;
	}
	
	/**
	 * Downloads into a hidden sibling first. The local path gets the kind's extension, then a dot
	 * goes before the file name: "/sd/a" for a document becomes "/sd/a.doc" and downloads to
	 * "/sd/.a.doc". A local path with no slash fails at once.
	 */
	public boolean download(int serviceType, String strAccountName, String strCloudPath, String strLocalPath)
	{
		boolean bResult = false;
		
		WebStorage webStorage = WebStorage.getInstance();
		WebStorageData webData = webStorage.getData( serviceType, strAccountName );
		if( webData== null )
			return bResult;
		else
		{
			SimpleTreeNode node = findNode(serviceType,  strAccountName, strCloudPath, false );
			if( node == null )
				;
			else
			{
				String strLocalTmp = "" + strLocalPath;
				strLocalTmp = addExtension( strLocalTmp, (AbstractEntry)node.getUserObject() );
				int nPos = strLocalTmp.lastIndexOf("/");
				if( nPos == -1 )
					return bResult;
				String strLocalParent = strLocalTmp.substring( 0, nPos+1 );
				String strLocalFile = strLocalTmp.substring( nPos+1 );
				String strTmp = strLocalParent + "." + strLocalFile;
				try
				{
					// From here on, the path that downloadFile returns is used; null counts as
					// failure.
					strTmp = webData.downloadFile( node,  strTmp );
				}
				catch( IllegalArgumentException compExp )
				{
					bResult = false;
					return bResult;
				}
				catch( WebStorageException orgExp )
				{
					bResult = false;
					return bResult;
				}
				// On cancellation the temporary file is deleted and false is returned, even when
				// the download finished.
				if( runningThread != null && runningThread.isCancel() == true )
				{
					if( strTmp != null )
					{
						File deleteFile = new File(strTmp);
						deleteFile.delete();
					}
					bResult = false;
				}
				else if( strTmp == null )
					bResult = false;
				else
				{
					File srcFile = new File(strTmp);
					File dstFile = new File(strLocalTmp);
					// Any existing file at the final path is deleted first. The result is then
					// whatever renameTo returns for moving the temporary file onto that path.
					dstFile.delete();
					bResult = srcFile.renameTo( dstFile );
				}
			}
		}
		
		return	bResult;
	}
}
