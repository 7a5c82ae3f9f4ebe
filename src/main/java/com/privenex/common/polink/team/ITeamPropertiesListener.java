/*
 * Receives team properties with an integer result, or an HTTP failure carrying the request, the
 * HTTP result and a mapped error code.
 */
package com.privenex.common.polink.team;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamProperties;

public interface ITeamPropertiesListener {
    void OnTeamPropertiesResult(PoResultTeamProperties value, int result);
    void OnTeamPlanHttpFail(PoHttpRequestData requestData, int httpResult, int mappingErrorCode);
}
