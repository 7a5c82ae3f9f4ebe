package com.privenex.httpmodule.resultdata.team;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * team/getproperties: the team's licences and whether its files may be shared outside it.
 */
public class PoResultTeamProperties extends IPoResultData {
	public long teamId;
	public long teamCapacity;
	public String teamName;
	public int paidLicenseCount;
	public int useLicenseCount;
	public boolean externalFilePermission;
	public boolean externalShared;
	public boolean receivedPhone;
	public String phoneNumber;
}
