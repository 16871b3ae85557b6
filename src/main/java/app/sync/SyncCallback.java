/*
 * Sync callback that is also a DeviceFileService and adds nothing of its own.
 */
package app.sync;

public interface SyncCallback extends DeviceFileService {
}
