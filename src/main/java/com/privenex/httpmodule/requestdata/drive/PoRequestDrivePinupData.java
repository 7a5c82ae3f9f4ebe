/*
 * Request data for setting a file's pinup value and pinup time under a task id.
 */
package com.privenex.httpmodule.requestdata.drive;

import com.privenex.httpmodule.requestdata.IPoRequstData;

public class PoRequestDrivePinupData extends IPoRequstData {

	public String fileId;
	public String pinup;
	public int pinupTime;
	public String taskId;
}
