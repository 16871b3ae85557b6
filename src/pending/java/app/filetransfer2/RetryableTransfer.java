package app.filetransfer2;

import app.rensalia.proto.DeviceInfo2;
import app.transfer.FileMetadata;

import com.garmin.device.filetransfer.core.util.CoreTransferException;

/**
 * Adds retry handling. shouldRetry decides per device and file, and handleFailure receives the
 * CoreTransferException of the failed transfer.
 */
public interface RetryableTransfer extends TransferTask {

    boolean shouldRetry(DeviceInfo2 device, FileMetadata file);

    void setErrorHandler(TransferCanceller handler);

    Object handleFailure(DeviceInfo2 device, FileMetadata file, CoreTransferException exception, kotlin.coroutines.jvm.internal.ContinuationImpl cont);

    Object retryTransfer(DeviceInfo2 device, boolean includeStatsOnly, BuildDownloadItemsCoroutine coroutine);
}
