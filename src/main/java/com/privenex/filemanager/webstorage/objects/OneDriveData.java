package com.privenex.filemanager.webstorage.objects;

import android.content.Context;
import android.content.Intent;

import com.privenex.CommonContext;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.WebStorageException;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.filemanager.webstorage.parcel.FileInfo;
import com.privenex.filemanager.webstorage.parcel.FileInfoParcel;
import com.privenex.filemanager.webstorage.service.AbstractEntry;
import com.privenex.filemanager.webstorage.service.SimpleTreeNode;

import java.io.File;
import java.util.ArrayList;

/**
 * Web storage back end for OneDrive. Each operation is a request (1002-1016) handed to the
 * OneDrive service (the action it registered, WSOneDriveService) under the account's token; the
 * calling thread waits until WebStorageDataReceiver brings the service's reply back, so it must
 * not be the main thread. It keeps a tree of the drive's folders and files, read at refresh.
 */
public class OneDriveData extends WebStorageData {

	private static final String EXTRA = "com.privenex.filemanager.webstorage.";
	private static final long REPLY_TIMEOUT = 60000;

	private String userId = "";
	private SimpleTreeNode rootTree = null;

	/**
	 * The service signed the account in (request 1000); its token is what the account signs in
	 * with here.
	 */
	@Override
	public void login(String userId, String password) throws WebStorageException {
		this.userId = userId;
		authToken1 = password;
	}

	/**
	 * Hands one request to the service and waits for its reply.
	 * @return the reply's result code (4000 success)
	 */
	private synchronized int request(int request, Intent extras) {
		Context context = CommonContext.getApplicationContext();
		int serviceType = WSDefine.ServiceType.WS_ONEDRIVE;
		Intent intent = new Intent(WebStorageAPI.getInstance().WSActionList.get(serviceType));
		intent.setPackage(context.getPackageName());
		intent.putExtras(extras);
		intent.putExtra(EXTRA + "REQUEST", request);
		intent.putExtra(EXTRA + "SERVICE", serviceType);
		intent.putExtra(EXTRA + "LOGINID", userId);
		intent.putExtra(EXTRA + "AUTHTOKEN1", authToken1);
		intent.putExtra(EXTRA + "FM_PACKAGE", context.getPackageName());
		intent.putExtra(EXTRA + "FM_ACTION", EXTRA + "FM_FILE_ACTION");
		wsListener = new WebStorageListener();
		fileInfoList = null;
		uploadFileInfo = null;
		context.startService(intent);
		try {
			return wsListener.pauseWebStorageData(REPLY_TIMEOUT);
		} catch (InterruptedException e) {
			return 4001;
		}
	}

	private static Intent extras(SimpleTreeNode node) {
		Intent extras = new Intent();
		extras.putExtra(EXTRA + "FILEID", ((AbstractEntry) node.getUserObject()).getEntryId());
		extras.putExtra(EXTRA + "PATH", path(node));
		return extras;
	}

	/** The path of a node from the top folder, "/" for the top folder itself. */
	private static String path(SimpleTreeNode node) {
		String path = "";
		for (; node.getParent() != null; node = node.getParent())
			path = "/" + ((AbstractEntry) node.getUserObject()).getEntryTitle() + path;
		return path.length() == 0 ? "/" : path;
	}

	@Override
	public void refreshEntryTree() throws WebStorageException {
		FileInfo rootInfo = new FileInfo();
		rootInfo.id = "root";
		rootInfo.isFolder = true;
		SimpleTreeNode root = new SimpleTreeNode(true);
		root.setUserObject(new OneDriveEntry(rootInfo));
		readFolder(root);
		rootTree = root;
	}

	/** Lists a folder, then each folder in it. */
	private void readFolder(SimpleTreeNode folder) throws WebStorageException {
		if (request(1002, extras(folder)) != 4000 || fileInfoList == null)
			throw new WebStorageException("the folder could not be listed");
		ArrayList<FileInfoParcel> list = fileInfoList;
		for (FileInfoParcel parcel : list) {
			SimpleTreeNode node = new SimpleTreeNode();
			node.setUserObject(new OneDriveEntry(parcel.getFileInfo()));
			folder.add(node);
		}
		for (SimpleTreeNode node : folder.getChildArray()) {
			if (((AbstractEntry) node.getUserObject()).isFolder())
				readFolder(node);
		}
	}

	@Override
	public SimpleTreeNode getEntryTree() {
		return rootTree;
	}

	@Override
	public String encodeTitle(String title) {
		return title;
	}

	@Override
	public String decodeTitle(String title) {
		return title;
	}

	/**
	 * Makes the folder, then reads the tree again so that the new folder has its id.
	 */
	@Override
	public void createFolder(SimpleTreeNode node, String newFolderName) throws WebStorageException {
		Intent extras = extras(node);
		String path = path(node);
		extras.putExtra(EXTRA + "PATH2", (path.equals("/") ? "" : path) + "/" + newFolderName);
		if (request(1003, extras) != 4000)
			throw new WebStorageException("the folder was not made");
		refreshEntryTree();
	}

	@Override
	public void removeEntry(SimpleTreeNode node) throws WebStorageException {
		if (node == rootTree)
			return;
		Intent extras = extras(node);
		extras.putExtra(EXTRA + "ISFOLDER", ((AbstractEntry) node.getUserObject()).isFolder());
		if (request(1004, extras) != 4000)
			throw new WebStorageException("the entry was not deleted");
		node.getParent().getChildArray().remove(node);
	}

	@Override
	public void renameEntry(SimpleTreeNode node, String newEntryName) throws WebStorageException {
		if (node == rootTree)
			return;
		Intent extras = extras(node);
		extras.putExtra(EXTRA + "PATH2", newEntryName);
		if (request(1007, extras) != 4000)
			throw new WebStorageException("the entry was not renamed");
		((OneDriveEntry) node.getUserObject()).info.name = newEntryName;
	}

	/**
	 * The service has no request that moves an entry.
	 */
	@Override
	public void moveEntry(SimpleTreeNode srcNode, SimpleTreeNode dstNode) throws WebStorageException {
		throw new WebStorageException("OneDrive entries are not moved");
	}

	@Override
	public String downloadFile(SimpleTreeNode downloadNode, String newFileName) throws WebStorageException {
		Intent extras = extras(downloadNode);
		extras.putExtra(EXTRA + "FILE_PATH", newFileName);
		if (request(1005, extras) != 4000)
			throw new WebStorageException("the file was not downloaded");
		return newFileName;
	}

	/**
	 * Uploads the file into the folder under its own name (a file of that name is replaced) and
	 * keeps the entry that the service answers.
	 */
	@Override
	public boolean uploadFile(SimpleTreeNode node, File file) throws WebStorageException {
		Intent extras = extras(node);
		extras.putExtra(EXTRA + "FILE_PATH", file.getAbsolutePath());
		if (request(1006, extras) != 4000 || uploadFileInfo == null)
			return false;
		FileInfo info = uploadFileInfo.getFileInfo();
		for (SimpleTreeNode child : new ArrayList<SimpleTreeNode>(node.getChildArray())) {
			if (((AbstractEntry) child.getUserObject()).getEntryTitle().equalsIgnoreCase(info.name))
				node.getChildArray().remove(child);
		}
		SimpleTreeNode child = new SimpleTreeNode();
		child.setUserObject(new OneDriveEntry(info));
		node.add(child);
		return true;
	}

	/**
	 * Writes the file's content onto the entry itself (request 1016, an upload with isUpdate) and
	 * keeps the entry that the service answers.
	 */
	@Override
	public boolean updateFile(SimpleTreeNode node, File file) throws WebStorageException {
		Intent extras = extras(node);
		extras.putExtra(EXTRA + "FILE_PATH", file.getAbsolutePath());
		if (request(1016, extras) != 4000 || uploadFileInfo == null)
			return false;
		node.setUserObject(new OneDriveEntry(uploadFileInfo.getFileInfo()));
		return true;
	}

	/**
	 * A folder or file as the service lists it; its files keep their own names and extensions.
	 */
	static class OneDriveEntry implements AbstractEntry {
		final FileInfo info;

		OneDriveEntry(FileInfo info) {
			this.info = info;
		}

		@Override
		public boolean isFolder() {
			return info.isFolder;
		}

		@Override
		public long getSize() {
			return info.size;
		}

		@Override
		public long getCreated() {
			return info.updateTime;
		}

		@Override
		public long getUpdated() {
			return info.updateTime;
		}

		@Override
		public String getEntryId() {
			return info.id;
		}

		@Override
		public String getEntryTitle() {
			return info.name;
		}

		@Override
		public Kind getKind() {
			return info.isFolder ? Kind.FOLDER : Kind.FILE;
		}
	}
}
