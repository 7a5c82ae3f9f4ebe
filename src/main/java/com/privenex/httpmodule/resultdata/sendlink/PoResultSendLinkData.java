/*
 * Declares no members and relies only on what IPoResultData defines.
 */
package com.privenex.httpmodule.resultdata.sendlink;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoResultSendLinkData extends IPoResultData {
}
