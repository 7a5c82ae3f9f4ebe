/*
 * An empty IPoResultData subclass whose only fields and parsing are inherited.
 */
package com.privenex.httpmodule.resultdata.friend;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoResultFriendShowData extends IPoResultData {
}
