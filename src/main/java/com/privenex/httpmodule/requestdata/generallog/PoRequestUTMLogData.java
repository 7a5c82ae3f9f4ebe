/*
 * Log request data: user and device ids, a type string, and campaign parameters of the type nested
 * in the account registration request.
 */
package com.privenex.httpmodule.requestdata.generallog;

import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;

public class PoRequestUTMLogData 
{
	public String userId;
	public String deviceId;
	public String type;
	public PoRequestAccountRegistData.GACampaignParams gaCampaignParams;
}
