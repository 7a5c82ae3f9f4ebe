/*
 * Declares nothing of its own and relies wholly on IPoResultData's fields and parsing.
 */
package com.privenex.httpmodule.resultdata.coupon;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoCouponInfoResultData extends IPoResultData {
}
