package com.privenex.filemanager.polink.message;

/**
 * One row of the message table: id, group, type (1 text, 2 system message), text, editor, time and
 * sending status; a system message keeps its type, its actor and up to ten data fields.
 */
public class TMessageInfo {

	public enum MESSAGE_STATUS {
		NORMAL,
		REQUEST,
		FAIL
	}

	public int id;
	public long gid;
	public int t;
	public String d;
	public String eid;
	public String en;
	public int ti;
	public MESSAGE_STATUS status = MESSAGE_STATUS.NORMAL;
	public int sm_t;
	public String sm_aid;
	public String sm_an;
	public String sm_ae;
	public String sm_data1;
	public String sm_data2;
	public String sm_data3;
	public String sm_data4;
	public String sm_data5;
	public String sm_data6;
	public String sm_data7;
	public String sm_data8;
	public String sm_data9;
	public String sm_data10;
}
