package app.filetransfer;

import app.devicesync2.RequestSyncJob;
import app.filetransfer.sync.DeviceContinuation;
import app.filetransfer3.FileTransferListener;

import java.util.List;
import java.util.UUID;

/**
 * A session offers sync both as suspending calls and as callback requests. Extending Logged means
 * each session must also supply logger().
 */
public interface SyncSession extends Logged {
    Object syncSuspending(SyncOptions syncOptions, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

    Object listFilesAsync(boolean flag, FileTransferListener fileTransferListener, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);

    boolean isSupported();

    void requestSync(SyncOptions syncOptions, kotlin.jvm.functions.Function2 callback);

    void requestUserSync2(SyncOptions syncOptions, kotlin.jvm.functions.Function1 callback);

    Object syncAll(RequestSyncJob requestSyncJob);

    void scheduleRetry();

    Object removeFlags(UUID uuid, List list, DeviceContinuation deviceContinuation);
}
