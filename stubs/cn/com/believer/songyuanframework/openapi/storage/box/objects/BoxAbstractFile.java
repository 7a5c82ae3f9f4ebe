/*
 * Stand-in for the Box.net OpenAPI client library (not served by a registry; the Box service and
 * its sign-in are not rebuilt). A file or folder on Box, as an entry of the web storage tree.
 */
package cn.com.believer.songyuanframework.openapi.storage.box.objects;

import com.privenex.filemanager.webstorage.service.AbstractEntry;

public class BoxAbstractFile implements AbstractEntry {
    private boolean folder;
    private String id;
    private long created;
    private long updated;
    private long size;
    private String name;

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileId() {
        return id;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isFolder() {
        return folder;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public long getCreated() {
        return created;
    }

    @Override
    public long getUpdated() {
        return updated;
    }

    @Override
    public String getEntryId() {
        return id;
    }

    @Override
    public String getEntryTitle() {
        return name;
    }

    @Override
    public Kind getKind() {
        return folder ? Kind.FOLDER : Kind.findKindFromFilename(name);
    }
}
