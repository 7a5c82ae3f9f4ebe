// Stand-in for the OneDrive SDK (not served by a registry): see README, "Stand-ins (stubs/)".
package com.zalmetro.sdk.extensions;

import com.zalmetro.sdk.concurrency.ICallback;
import com.zalmetro.sdk.concurrency.IProgressCallback;
import com.zalmetro.sdk.core.ClientException;
import com.zalmetro.sdk.options.Option;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the OneDrive SDK's requests: a request on the drive, built up step by step (item,
 * children, a child by name, content, options), answers from the drive stand-in (DriveStore) and
 * changes it: the drive's owner, an item with its children, a file's content, a new folder, a
 * deletion, new content (put) and a new name (patch).
 */
public class OneDriveRequest {

    private String mItemId;
    private boolean mChildren;
    private String mChildName;
    private boolean mContent;

    public OneDriveRequest getItems(final String id) {
        mItemId = id;
        return this;
    }

    public OneDriveRequest getChildren() {
        mChildren = true;
        return this;
    }

    public OneDriveRequest byId(final String id) {
        mChildName = id;
        return this;
    }

    public OneDriveRequest getContent() {
        mContent = true;
        return this;
    }

    public OneDriveRequest buildRequest() {
        return this;
    }

    public OneDriveRequest buildRequest(final List<Option> options) {
        return this;
    }

    public OneDriveRequest expand(final String value) {
        return this;
    }

    /** The drive (no item given), a file's content (with its progress), or an item with its children. */
    @SuppressWarnings("unchecked")
    public <T> void get(final ICallback<T> callback) {
        if (mItemId == null) {
            Drive drive = new Drive();
            drive.owner = new Drive.IdentitySet();
            drive.owner.user = new Drive.Identity();
            drive.owner.user.displayName = DriveStore.OWNER;
            callback.success((T) drive);
            return;
        }
        DriveStore.Node node = DriveStore.find(mItemId);
        if (node == null) {
            fail(callback, "itemNotFound");
        } else if (mContent) {
            if (node.folder) {
                fail(callback, "notAFile");
                return;
            }
            byte[] content = node.content.clone();
            ((IProgressCallback<InputStream>) callback).progress(content.length, content.length);
            ((ICallback<InputStream>) callback).success(new ByteArrayInputStream(content));
        } else {
            callback.success((T) DriveStore.toItem(node, true));
        }
    }

    /** A new folder among the item's children; a name already there fails. */
    public void create(final Item item, final ICallback<Item> callback) {
        DriveStore.Node folder = DriveStore.find(mItemId);
        if (folder == null || !folder.folder || !mChildren) {
            fail(callback, "itemNotFound");
        } else if (DriveStore.child(folder, item.name) != null) {
            fail(callback, "nameAlreadyExists");
        } else {
            callback.success(DriveStore.toItem(DriveStore.add(folder, item.name, item.folder != null), false));
        }
    }

    public void delete(final ICallback<Void> callback) {
        DriveStore.Node node = DriveStore.find(mItemId);
        if (node == null || node.parent == null) {
            fail(callback, "itemNotFound");
        } else {
            DriveStore.remove(node);
            callback.success(null);
        }
    }

    /** New content of a file: of the item itself, or of the folder's child of that name (made if missing). */
    public void put(final byte[] content, final IProgressCallback<Item> callback) {
        DriveStore.Node node = DriveStore.find(mItemId);
        if (node != null && mChildName != null) {
            DriveStore.Node child = node.folder ? DriveStore.child(node, mChildName) : null;
            node = !node.folder ? null : child != null ? child : DriveStore.add(node, mChildName, false);
        }
        if (node == null || node.folder || content == null) {
            fail(callback, "invalidRequest");
            return;
        }
        node.content = content.clone();
        node.modified = Calendar.getInstance();
        callback.progress(content.length, content.length);
        callback.success(DriveStore.toItem(node, false));
    }

    /** A new name for the item; a name its folder already holds fails. */
    public void patch(final Item item, final ICallback<Item> callback) {
        DriveStore.Node node = DriveStore.find(mItemId);
        if (node == null || node.parent == null) {
            fail(callback, "itemNotFound");
        } else if (DriveStore.child(node.parent, item.name) != null) {
            fail(callback, "nameAlreadyExists");
        } else {
            node.name = item.name;
            node.modified = Calendar.getInstance();
            callback.success(DriveStore.toItem(node, false));
        }
    }

    private static void fail(final ICallback<?> callback, final String code) {
        callback.failure(new ClientException(code, null));
    }
}
