/*
 * Adds voice id, download path and md5 fields without overriding the base parsing.
 */
package com.privenex.httpmodule.resultdata.voicememo;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoVMemoTextDownloadData extends IPoResultData {

    public String voiceId;
    public String downloadPath;
    public String md5;

}
