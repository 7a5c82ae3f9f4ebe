/*
 * Record for one chunk of a chunked upload. It holds the upload session, revision and ETag data
 * plus a database key and an uploaded flag, and two chunks count as equal when they share an
 * upload id and chunk index.
 */
package com.privenex.filemanager.driveapi.sync.manager;

public class PoChunkData {
    public int chunkIndex;
    public String chunkPath;
    public String uploadId;
    public int revision;
    public String eTag;
    public String fileId;
    public boolean isChunkUploaded;
    public int dbPKey;

    @Override
    public boolean equals(Object o) {
        // Only uploadId and chunkIndex decide equality, so list lookups such as contains or
        // indexOf match chunks regardless of path, ETag or upload state. uploadId must be non-null
        // on the receiver, or equals throws.
        if (o instanceof PoChunkData) {
            PoChunkData compareChunkData = (PoChunkData) o;
            if (this.uploadId.equals(compareChunkData.uploadId) && this.chunkIndex == compareChunkData.chunkIndex) {
                return true;
            }

        }
        return false;
    }
}
