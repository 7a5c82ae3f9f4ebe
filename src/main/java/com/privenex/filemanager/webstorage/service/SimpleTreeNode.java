package com.privenex.filemanager.webstorage.service;

import java.util.ArrayList;

/**
 * A node of the tree of a web storage's folders and files; the node holds the entry (an
 * AbstractEntry of the service) as its user object.
 */
public class SimpleTreeNode {

	private final ArrayList<SimpleTreeNode> mChildren = new ArrayList<SimpleTreeNode>();
	private SimpleTreeNode mParent;
	private Object mUserObject;
	private boolean mIsRoot;

	public SimpleTreeNode() {
		this(false);
	}

	public SimpleTreeNode(boolean isRoot) {
		mIsRoot = isRoot;
	}

	public void setRoot(boolean isRoot) {
		mIsRoot = isRoot;
	}

	public void add(SimpleTreeNode child) {
		child.mParent = this;
		mChildren.add(child);
	}

	public ArrayList<SimpleTreeNode> getChildArray() {
		return mChildren;
	}

	public SimpleTreeNode getParent() {
		return mParent;
	}

	public Object getUserObject() {
		return mUserObject;
	}

	public void setUserObject(Object userObject) {
		mUserObject = userObject;
	}
}
