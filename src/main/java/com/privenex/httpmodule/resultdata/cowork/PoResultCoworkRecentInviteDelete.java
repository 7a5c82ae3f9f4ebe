/*
 * Result of a recent-invite delete call, holding only base-class fields.
 */
package com.privenex.httpmodule.resultdata.cowork;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoResultCoworkRecentInviteDelete extends IPoResultData {
}
