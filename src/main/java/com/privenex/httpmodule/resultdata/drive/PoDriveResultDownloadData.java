package com.privenex.httpmodule.resultdata.drive;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * 다운로드 요청에 대해 Download가 정상적으로 끝난 후에 disk에 저장된 path와 파일명을 포함
 */
public class PoDriveResultDownloadData extends IPoResultData {
	/** 다운로드한 대상의 파일ID.*/
	public String fileId;
	/** 다운 받은 대상이 저장된 장치의 절대경로. */
	public String downloadPath;
	/**MD5 HASH*/
	public String md5;
}
