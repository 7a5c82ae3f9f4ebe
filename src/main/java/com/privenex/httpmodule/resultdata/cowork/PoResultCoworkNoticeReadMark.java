package com.privenex.httpmodule.resultdata.cowork;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * Contributes no fields; IPoResultData's parsing alone handles responses.
 */
public class PoResultCoworkNoticeReadMark extends IPoResultData
{
}
