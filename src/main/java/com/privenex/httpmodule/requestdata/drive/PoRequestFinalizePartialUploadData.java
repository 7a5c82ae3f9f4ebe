/*
 * Request data that closes a chunked upload: it names the upload, event and file, adds the
 * revision, date and md5, and lists every uploaded chunk in chunkInfos, which starts empty.
 */
package com.privenex.httpmodule.requestdata.drive;

import java.util.ArrayList;

public class PoRequestFinalizePartialUploadData {
	public int revision;
	public String uploadId;
	public String eventId;  // Finalize전용
	public String fileId;   // Finalize전용
	public String date;
	public String md5;

    public String inflowRoute;
    public boolean needUpdatePush; //true : Fileb갱신, false : versioning


	public ArrayList<UploadChunkInfo> chunkInfos = new ArrayList<UploadChunkInfo>();

	/**
	 * One chunk entry, pairing its index with its eTag string.
	 */
	public static class UploadChunkInfo {
		public int chunkIndex;
		public String eTag;
	}
}
