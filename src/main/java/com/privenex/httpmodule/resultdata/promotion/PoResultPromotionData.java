/*
 * An empty subclass, so IPoResultData's fields and parsing are used as they are.
 */
package com.privenex.httpmodule.resultdata.promotion;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoResultPromotionData extends IPoResultData {
}
