package com.privenex.httpmodule.requestdata.generallog;

/**
 * Plain holder; mJalvaToParams may be null unless the caller sets it.
 */
public class PoRequestJalvaToLogData
{
	public String mUserId;
	public String mDeviceId;
	public String mType;
	public JalvaToParams mJalvaToParams;
}
