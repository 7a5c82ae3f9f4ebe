/*
 * Generic node of an in-memory tree: each entry holds an item, a parent link, a mutable child list
 * and an expanded flag. Passing a parent to the constructor appends the entry to that parent's
 * children, so parents must exist before their children. Collapsing recurses through the whole
 * subtree, while expanding changes only the entry itself.
 */
package com.privenex.common;

import java.util.LinkedList;
import java.util.List;

public abstract class ITreeEntry<T> {
    private ITreeEntry<T> mParent;
    protected List<ITreeEntry<T>> mChildren = new LinkedList<>();
    private int mDepth;
    private T mItem;
    private boolean mExpanded;

    public ITreeEntry(T item, ITreeEntry<T> parent) {
        setParent(parent);
        mItem = item;
    }

    /**
     * Depth is set only here, from the parent's depth at attach time (root 0, its child 1,
     * grandchild 2). It is never recomputed if the parent's own depth changes later.
     */
    void setParent(ITreeEntry<T> parent) {
        mParent = parent;

        if (mParent == null) {
            mDepth = 0;
        } else {
            mParent.getChildren().add(this);
            mDepth = parent.getDepth() + 1;
        }
    }

    public ITreeEntry<T> getParent() {return mParent;}
    public List<ITreeEntry<T>> getChildren() {return mChildren;}
    public int getDepth() {return mDepth;}
    public int getChildCount() {return mChildren.size();}
    public void setItem(T item) {mItem = item;}
    public T getItem() {return mItem;}
    public void setExpanded(boolean expanded) {mExpanded = expanded;}
    public boolean isExpanded() {return mExpanded;}

    public void toggleExpanded() {
        if(mExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        mExpanded = true;
    }

    public void collapse() {
        for(ITreeEntry<T> child : mChildren) {
            child.collapse();
        }
        mExpanded = false;
    }

    public boolean isLeaf() {
        return (getChildCount() == 0);
    }

    /**
     * A root counts as last. Otherwise the entry is compared with the parent's final child using
     * equals, so insertion order decides the answer.
     */
    public boolean isLastChild() {
        boolean isLast;

        if( getParent() == null ) {
            isLast = true;
        } else {
            ITreeEntry<T> lastChild = getParent().getChildren().get(getParent().getChildCount() - 1);
            isLast = lastChild.equals(this);
        }

        return isLast;
    }

    /**
     * Only the child links are dropped: the removed children still point to this entry as parent
     * and keep their depth.
     */
    public void clear() {
        if( mChildren != null ) {
            mChildren.clear();
        }
    }
}
