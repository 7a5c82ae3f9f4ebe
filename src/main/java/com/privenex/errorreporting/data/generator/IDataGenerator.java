package com.privenex.errorreporting.data.generator;

import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.errorreporting.data.SyncStatusData;
import com.privenex.errorreporting.status.SyncCycleInterface;

/**
 * Makes the error report of an event from its status data.
 */
public abstract class IDataGenerator {
	public abstract SyncErrorReportingData generate(SyncCycleInterface.SyncStatus status, SyncStatusData data);
}
