/*
 * Callback contract for a sync run: start, stop and finish signals, per-file discovery with device
 * info, and a progress accessor.
 */
package app.filetransfer;

import app.allebex.TransferScheduler;
import app.rensalia.proto.DeviceInfo2;
import app.transfer.FileMetadata;

public interface SyncListener {
    TransferScheduler getProgress();

    void onFileFound(DeviceInfo2 deviceInfo2, FileMetadata fileMetadata);

    void onFinish();

    void onStart();

    void onStop();
}
