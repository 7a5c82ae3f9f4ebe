/*
 * Callbacks through which the Orange SSO operator reports results: OnOrangeResult when the SSO
 * screen is removed, OnOrangeAccessStatus after an access-status query, and OnSSOHttpFail on HTTP
 * failure.
 */
package com.privenex.common.polink.team;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.orange.PoResultOrangeData;

public interface IOrangeResultListener {
    void OnOrangeResult(int result, String name);
    void OnOrangeNameIdCheck(int result);
    void OnOrangeRegist(int result);
    void OnOrangeRegistExist(int result);
    void OnOrangeAccessRight(int result);
    void OnOrangeAccessStatus(boolean result, PoResultOrangeData value);
    void OnSSOHttpFail(PoHttpRequestData requestData, int httpResult);
}
