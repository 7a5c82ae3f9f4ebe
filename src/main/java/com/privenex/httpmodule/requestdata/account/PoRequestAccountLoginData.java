package com.privenex.httpmodule.requestdata.account;

import com.privenex.httpmodule.requestdata.IPoRequstData;

/**
 * account/login body; the device id is sent as its MD5 and the password as its SHA-256.
 */
public class PoRequestAccountLoginData extends IPoRequstData {
	public String email;
	public String password;
	public String phoneNumber;
	public String deviceId;
	public String deviceName;
	public String pushId;
	public boolean autoLogin;
	public String manufacturerId;
	public String marketName;
	public PoRequestAccountRegistData.GACampaignParams gaCampaignParams;
}
