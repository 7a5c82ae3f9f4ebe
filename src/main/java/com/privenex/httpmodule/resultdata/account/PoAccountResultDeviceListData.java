/*
 * Adds no fields or parsing, so only what IPoResultData provides applies.
 */
package com.privenex.httpmodule.resultdata.account;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoAccountResultDeviceListData extends IPoResultData {
}
