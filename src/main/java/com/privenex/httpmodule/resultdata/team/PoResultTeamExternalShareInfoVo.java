package com.privenex.httpmodule.resultdata.team;

/**
 * For a shared file: the team that owns it, my own team, and whether it is a team file.
 */
public class PoResultTeamExternalShareInfoVo {
	public PoResultTeamInfoVo mFileOwnerTeam;
	public PoResultTeamInfoVo mMyTeam;
	public boolean isTeamFile;
}
