/*
 * Request data for one chunk of a chunked upload, carrying the chunk index, the chunk file path
 * and the file revision.
 */
package com.privenex.httpmodule.requestdata.drive;

import com.privenex.httpmodule.requestdata.IPoRequstData;

public class PoRequestDrivePartialUploadData extends IPoRequstData {

	public int chunkIndex;
	public int revision;
	public String uploadId; // init전용
	public String eventId;  // Finalize전용
	public String fileId;   // Finalize전용
	public String chunkFilePath;
}
