/*
 * Defines nothing, so IPoResultData supplies every field and all of the parsing.
 */
package com.privenex.httpmodule.resultdata.notification;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoResultNotificationData extends IPoResultData {
}
