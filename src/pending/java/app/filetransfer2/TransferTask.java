package app.filetransfer2;

import app.filetransfer.MonitorCallback;
import app.filetransfer.SyncStateMachine;
import app.rensalia.proto.DeviceInfo2;
import app.transfer.FileMetadata;

import java.util.Map;
import java.util.Set;

/**
 * Shared contract for transfer tasks. TransferListener, RetryableTransfer and TransferSource
 * extend it with lifecycle, retry and data methods.
 */
public interface TransferTask {

    String getName();

    Set getActiveTransfers(DeviceInfo2 device, FileMetadata file);

    Object setState(DeviceInfo2 device, SyncStateMachine stateMachine);

    TransferRetryPolicy getRetryPolicy();

    AccessState mergeState(DeviceInfo2 device, FileMetadata file, AccessState state);

    Map getOptions();

    void setCallback(MonitorCallback callback);
}
