/*
 * Carries no members, so IPoResultData alone defines its content and parsing.
 */
package com.privenex.httpmodule.resultdata.friend;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoResultFriendDeleteLastSendTimeData extends IPoResultData {
}
