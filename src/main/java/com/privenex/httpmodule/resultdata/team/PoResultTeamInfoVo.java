package com.privenex.httpmodule.resultdata.team;

import java.util.ArrayList;

/**
 * A team: its size, licences, members and payment. strMemberEmailInfo lists the approved members'
 * e-mails as "a@x / b@y / ".
 */
public class PoResultTeamInfoVo {
	public long teamId;
	public long teamCapacity;
	public long registTime;
	public String teamName;
	public int paidLicenseCount;
	public int useLicenseCount;
	public boolean isExternalShared;
	public ArrayList<PoResultTeamMemberDTO> memberList;
	public String strMemberEmailInfo = "";
	public PoResultTeamPaymentInfoVO paymentInfo;
}
