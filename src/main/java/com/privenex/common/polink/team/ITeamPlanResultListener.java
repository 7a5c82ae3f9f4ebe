/*
 * Callbacks for team plan requests, each carrying one outcome: an SSO connection id, team or
 * external info, an integer auth or file-share result, or an HTTP failure.
 */
package com.privenex.common.polink.team;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;

public interface ITeamPlanResultListener {
    void OnTeamPlanSSOConnectionID(String value);
    void OnTeamPlanGetTeamInfo(PoResultTeamPlanData value);
    void OnTeamPlanGetMyAuthInfoResult(int result);
    void OnTeamPlanHttpFail(PoHttpRequestData requestData, int httpResult);
    void OnTeamPlanGetExternalInfo(PoResultTeamPlanData value);
    void OnTeamPlanGetFileShareLevel(int result);
}
