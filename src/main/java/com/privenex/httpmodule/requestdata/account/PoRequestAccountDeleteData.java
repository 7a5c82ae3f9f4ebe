package com.privenex.httpmodule.requestdata.account;

import com.privenex.httpmodule.requestdata.IPoRequstData;

import java.util.ArrayList;

/**
 * account/deleteaccount body: reasons (PoHttpEnum.DeleteAccountReasons names), an optional text
 * reason and password, and the guest cookies to take on once the account is gone.
 */
public class PoRequestAccountDeleteData extends IPoRequstData {
	public String password;
	public ArrayList<String> reasons = new ArrayList<String>();
	public String etcReason;
	public String guestAid;
	public String guestBid;
	public String guestSid;
}
