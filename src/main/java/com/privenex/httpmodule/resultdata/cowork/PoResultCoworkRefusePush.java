package com.privenex.httpmodule.resultdata.cowork;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * <PRE>
 * PUSH 거절 결과 DTO
 * </PRE>
 */
public class PoResultCoworkRefusePush extends IPoResultData {
}
