/*
 * Holds the fields a sign-in request may carry: account and device identity, password, push id,
 * token and verifier strings, open id, campaign parameters, and code, state and error strings, all
 * null by default.
 */
package com.privenex.httpmodule.requestdata.oauth;

import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;

public class PoRequestOAuthData 
{
	public String orangeNameId;
	public String phoneNumber;
	public String deviceId;
	public String deviceName;
	public String password;
	public String pushId;
	public String access_token;
	public String oauth_token;
	public String oauth_verifier;
	public String marketName;
	public String manufacturerId;
	
	public String openId;
	
	public PoRequestAccountRegistData.GACampaignParams gaCampaignParams;
	
	public String code;
	public String state;
	public String error;
}
