/*
 * Declares nothing, so the result is exactly what IPoResultData reads.
 */
package com.privenex.httpmodule.resultdata.shares;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoResultSharesHideData extends IPoResultData {
}
