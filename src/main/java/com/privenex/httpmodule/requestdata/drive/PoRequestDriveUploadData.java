/*
 * Request data for uploading a whole file from a local path, with revision numbers, modification
 * time, md5, an optional thumbnail bitmap and the event id it belongs to.
 */
package com.privenex.httpmodule.requestdata.drive;

import android.graphics.Bitmap;

import com.privenex.httpmodule.requestdata.IPoRequstData;

public class PoRequestDriveUploadData extends IPoRequstData {
	public String fileId;
	public int revision;
	public int lastModified;
	public String date;
	public String filePath;

	public Bitmap thumbnail;
	public int lastRevision;

	public String eventId;

	public String md5;
	public String inflowRoute;
	public boolean modifyingOriginContent;
	public boolean needUpdatePush; //true : Fileb갱신, false : versioning

}
