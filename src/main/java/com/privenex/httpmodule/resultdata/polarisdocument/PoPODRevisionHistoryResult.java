package com.privenex.httpmodule.resultdata.polarisdocument;

import com.privenex.httpmodule.resultdata.IPoResultData;

/**
 * polarisdocument/history: only the common result fields are read.
 */
public class PoPODRevisionHistoryResult extends IPoResultData {
}
