/*
 * Abstract contract that maps a sync status and its data to the DataCommand deciding how stored
 * reports change.
 */
package com.privenex.errorreporting.analyze;

import com.privenex.errorreporting.analyze.SyncDataAnalyzer.DataCommand;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.status.SyncCycleInterface.SyncStatus;

abstract public class IDataAnalyzer {

	abstract public DataCommand analyze( SyncStatus status, SyncStatusData data );
}
