package com.privenex.httpmodule.requestdata.announce;

import com.privenex.httpmodule.requestdata.IPoRequstData;

/**
 * announce/list and announce/get body: the client's date, language and version (major*1000000 +
 * minor*1000 + patch), and for a start from a push the announcement it names.
 */
public class PoRequestAnnounceData extends IPoRequstData {
	public String date;
	public String language;
	public int version;
	public String clientType;
	public String osType;
	public boolean isPush;
	public int announceId;
}
