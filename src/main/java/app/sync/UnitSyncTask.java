/*
 * Runnable that runs resolveUnitId, discarding its result, and then calls onSyncFailed on the
 * strategy with its stored toTime, mode, connectionId and reason. As built by requestDeviceSync,
 * fromTime holds the unit id, toTime the download bit mask, connectionId the status text and
 * reason the source.
 */
package app.sync;

public final class UnitSyncTask implements Runnable {

	public final DeviceSyncManager manager;
	public final DeviceSyncStrategy strategy;
	public final long fromTime;
	public final long toTime;
	public final ProgressVisibility syncMode;
	public final String connectionId;
	public final String reason;

	public UnitSyncTask(DeviceSyncManager manager, DeviceSyncStrategy strategy,
						   long fromTime, long toTime,
						   ProgressVisibility syncMode, String uniqueID, String status) {
		this.manager = manager;
		this.strategy = strategy;
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.syncMode = syncMode;
		this.connectionId = uniqueID;
		this.reason = status;
	}

	@Override
	public final void run() {
		DeviceSyncManager.resolveUnitId(this.manager, this.fromTime, this.toTime);
		this.strategy.onSyncFailed(this.toTime, this.syncMode, this.connectionId, this.reason);
	}
}
