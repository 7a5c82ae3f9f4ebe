/*
 * Nothing is added, so results carry only the inherited IPoResultData content.
 */
package com.privenex.httpmodule.resultdata.sendmail;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoResultSendMailData extends IPoResultData {
}
