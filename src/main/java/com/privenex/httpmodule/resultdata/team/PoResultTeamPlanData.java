package com.privenex.httpmodule.resultdata.team;

import android.text.TextUtils;

import com.privenex.httpmodule.common.PoHttpUtils;
import com.privenex.httpmodule.resultdata.IPoResultData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of the team/ calls: my authority in the team (myauthinfo), the share level of a file
 * (availableshare), the SSO metadata id, the team itself under "teamInfo" (info), and from the top
 * level the external share info (fileOwnerTeam, myTeam, isTeamFile) and the team properties
 * (getproperties).
 */
public class PoResultTeamPlanData extends IPoResultData {

	public int teamAuthLevel;
	public int shareLevel;
	public String metadataId;
	public PoResultTeamInfoVo teamInfo;
	public PoResultTeamExternalShareInfoVo externalInfo;
	public PoResultTeamProperties teamProperties;

	@Override
	public void parseJSONString(String jsonString) throws JSONException {
		super.parseJSONString(jsonString);
		if (!TextUtils.isEmpty(jsonString)) {
			JSONObject json = new JSONObject(jsonString);
			teamAuthLevel = json.optInt("teamAuthLevel");
			shareLevel = json.optInt("shareLevel");
			metadataId = json.optString("metadataId");
			teamInfo = PoHttpUtils.jsFileToTeamInfoVoData(json.optJSONObject("teamInfo"));
			externalInfo = PoHttpUtils.jsFileToTeamPlanExternalShareInfoData(json);
			teamProperties = PoHttpUtils.jsFileToTeamPlanPropertiesData(json);
		}
	}
}
