/*
 * Single callback that receives team payment information once the request returns.
 */
package com.privenex.common.polink.team;

import com.privenex.httpmodule.resultdata.payment.PoPaymentTeamPayInfo;

public interface ITeamPaymentResultListener {
    void onTeamPayemtResult(PoPaymentTeamPayInfo aResultData);
}
