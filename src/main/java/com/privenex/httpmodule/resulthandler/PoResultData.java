/*
 * Carries one HTTP outcome to the result handler: the response text, status code, originating
 * request and exception text, plus path, md5, size and id fields for file results.
 */
package com.privenex.httpmodule.resulthandler;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;

import java.util.ArrayList;

public class PoResultData {

	public String result_json;
	public int elapsedTime;
	public int httpStatusCode = 0;

	public PoHttpRequestData requestData;
	public String exceptionData;

	public String path;
	public String md5;
	public long fileSize;

	ArrayList<PoAccountResultData.Device> devices;

	public String fileId;
}
