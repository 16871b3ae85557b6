/*
 * Runnable that reports success on a strategy with the stored bit mask, always with
 * ALWAYS_SHOW_PROGRESS and the code "5009". It does not keep the manager or unit id passed to its
 * constructor.
 */
package app.sync;

import sync.SyncInitializer;

public final class ProgressRequestTask implements Runnable {

	public final DeviceSyncStrategy strategy;
	public final long downloadBitMask;

	public ProgressRequestTask(DeviceSyncManager manager, DeviceSyncStrategy strategy, long unitId,
							   long downloadBitMask) {
		this.strategy = strategy;
		this.downloadBitMask = downloadBitMask;
	}

	@Override
	public final void run() {
		SyncInitializer.getDataCallback();
		strategy.onSyncSucceeded(this.downloadBitMask, ProgressVisibility.ALWAYS_SHOW_PROGRESS, "5009");
	}
}
