/*
 * Holds the values of one account change as public fields. type chooses the kind of change, and
 * unset fields stay null or false.
 */
package com.privenex.httpmodule.requestdata.account;

import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.httpmodule.requestdata.IPoRequstData;

/**
 * account/modify body; type says which of the fields are sent.
 */
public class PoRequestAccountModifyData extends IPoRequstData {
	public PoHttpEnum.ModifyUserInfoType type;
	public String firstName;
	public String lastName;
	public String email;
	public String password;
	public String oldPassword;
	public String newPassword;
	public String orangeNameId;
	public boolean emailReceive;
	public boolean logoutOtherDevices;
}
