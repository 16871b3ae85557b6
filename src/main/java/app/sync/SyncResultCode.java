/*
 * Sync outcomes: two success variants and four failure causes.
 */
package app.sync;

public enum SyncResultCode {
	SUCCESSFUL,
	SUCCESSFUL_NOTHING_TO_DO,
	FAILED_SERVER_EXCEPTION,
	FAILED_REMOTE_DEVICE_EXCEPTION,
	FAILED_INTERNAL_EXCEPTION,
	FAILED_SYNC_CANCELLED;
}
