/*
 * Result type with no fields of its own; it carries only the common fields its base parses.
 */
package com.privenex.httpmodule.resultdata.Usage;

import com.privenex.httpmodule.resultdata.IPoResultData;

public class PoResultAddUsageData extends IPoResultData{

	public PoResultAddUsageData () {}
}
