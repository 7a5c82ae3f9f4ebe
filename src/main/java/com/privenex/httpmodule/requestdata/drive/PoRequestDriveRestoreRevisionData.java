/*
 * Request data to restore a file revision, which also sends the client's last known revision.
 */
package com.privenex.httpmodule.requestdata.drive;

import com.privenex.httpmodule.requestdata.IPoRequstData;

public class PoRequestDriveRestoreRevisionData extends IPoRequstData {

	public String fileId;
	public int revision;
	public int clientKnownFileLastRevision;
}
