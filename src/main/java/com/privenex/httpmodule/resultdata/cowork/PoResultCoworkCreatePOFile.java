/*
 * Has no members, so its results carry only IPoResultData's data.
 */
package com.privenex.httpmodule.resultdata.cowork;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoResultCoworkCreatePOFile extends IPoResultData {
}
