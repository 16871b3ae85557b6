/*
 * Feeds a real-time upload into a strategy. For a DeviceUploadSession it loads the pending files,
 * headers and data into the session's upload options and then reports success. Other strategy
 * types are skipped without any call. Any exception is logged with the unit id prefix instead of
 * being thrown.
 */
package app.sync;

import java.io.File;
import java.util.Objects;

import app.proxy.AppUtils;
import app.upload.UploadOptions;

public final class RealTimeUploadTask implements Runnable {

	public final DeviceSyncStrategy strategy;
	public final String filePath;
	public final String[] fileNames;
	public final byte[] headers;
	public final byte[] data;
	public final ProgressVisibility syncMode;
	public final long unitId;

	public RealTimeUploadTask(DeviceSyncStrategy strategy, String filePath,
								 String[] fileNames, byte[] headers, byte[] data,
								 ProgressVisibility mode, long unitId) {
		this.strategy = strategy;
		this.filePath = filePath;
		this.fileNames = fileNames;
		this.headers = headers;
		this.data = data;
		this.syncMode = mode;
		this.unitId = unitId;
	}

	@Override
	public final void run() {
		try {
			DeviceSyncStrategy strategy = this.strategy;
			if (strategy instanceof DeviceUploadSession) {
				UploadOptions uploadOptions = ((DeviceUploadSession) strategy).uploadOptions;
				// A null uploadOptions throws here; the catch below logs it.
				Objects.requireNonNull(uploadOptions);
				// The options are overwritten only when all three arrays are present; otherwise
				// the earlier values stay and success is still reported. For example, names
				// {"a.fit", "b.fit"} under "/x" give the files /x/a.fit and /x/b.fit.
				if (this.fileNames != null && this.headers != null && this.data != null) {
					// an empty name list leaves no pending files
					File[] files;
					if (this.fileNames.length > 0) {
						int length = this.fileNames.length;
						files = new File[length];
						for (int index = 0; index < length; index++) {
							files[index] = new File(this.filePath, this.fileNames[index]);
						}
					} else {
						files = null;
					}
					uploadOptions.pendingFiles = files;
					uploadOptions.headers = this.headers;
					uploadOptions.data = this.data;
				}
				// -1L has all 64 bits set, so the bit mask selects every id.
				strategy.onSyncSucceeded(-1L, this.syncMode, "REQUEST_REAL_TIME_SYNC_UPLOAD");
			}
		} catch (final Exception exception) {
			DeviceSyncManager.logger.error(AppUtils.formatSyncSuffix(this.unitId) + exception.getMessage(), exception);
		}
	}
}
