package com.privenex.filemanager;

import java.util.ArrayList;

/**
 * The listing state of one file operator: the items of the current folder, the current path, and
 * the stack of folders walked into from the root.
 */
public class FmFileListData {

	public FmOperatorFileList m_oFileAdapter = new FmOperatorFileList();
	public FmOperationMode mOperationMode;

	private String mCurrentPath;
	private final ArrayList<FmFileItem> mFolderStack = new ArrayList<FmFileItem>();

	public String getCurrentPath() {
		return mCurrentPath;
	}

	public void setCurrentPath(String path) {
		mCurrentPath = path;
	}

	public int getCount() {
		return m_oFileAdapter.getCount();
	}

	public FmFileItem getFileItem(int position) {
		return (FmFileItem) m_oFileAdapter.getItem(position);
	}

	/**
	 * The path of the folder that selecting this item opens: the parent of the current folder for
	 * "..", else the folder the item names (a child of the current folder, or an upper folder that
	 * Back hands on). Null when the current folder has no parent.
	 */
	public String getSubFolderPath(FmFileItem folderItem) {
		String current = FmFileUtil.getRidOfLastPathSeperator(mCurrentPath);
		if (folderItem.m_strName.compareToIgnoreCase("..") == 0) {
			int index = current.lastIndexOf('/');
			if (index < 0 || "/".equals(current) || current.substring(0, index).endsWith(":/")) {
				return null;
			}
			return index == 0 ? "/" : current.substring(0, index);
		}
		return FmFileUtil.addPathDelemeter(folderItem.m_strPath) + folderItem.m_strName;
	}

	/**
	 * Whether the current folder holds a folder of this name (names differ by case only count as
	 * the same).
	 */
	public boolean existFolderName(String folderName) {
		for (FmFileItem item : m_oFileAdapter.getFileList()) {
			if (item.m_bIsFolder && item.m_strName.equalsIgnoreCase(folderName)) {
				return true;
			}
		}
		return false;
	}

	public ArrayList<FmFileItem> getFolderStack() {
		return mFolderStack;
	}

	public void clearFolderStack() {
		mFolderStack.clear();
	}

	public FmFileItem getCurrentFolder() {
		return mFolderStack.isEmpty() ? null : mFolderStack.get(mFolderStack.size() - 1);
	}

	/** A folder opened: the folders at or below it leave the stack, then it goes on top. */
	public void modifyStorageStack(FmFileItem folderItem) {
		String path = folderItem.getAbsolutePath();
		while (!mFolderStack.isEmpty()) {
			String top = getCurrentFolder().getAbsolutePath();
			if (!top.equals(path) && !top.startsWith(FmFileUtil.addPathDelemeter(path)))
				break;
			removeLastFolder();
		}
		mFolderStack.add(folderItem);
	}

	public void removeLastFolder() {
		if (!mFolderStack.isEmpty()) {
			mFolderStack.remove(mFolderStack.size() - 1);
		}
	}
}
