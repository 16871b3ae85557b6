package app.filetransfer2;

import app.filetransfer.TransferType;
import filetransfer.FileFilterOptions;
import app.rensalia.proto.DeviceInfo2;
import app.io.RandomAccessStream;
import app.transfer.FileDataSink;
import app.transfer.FileMetadata;
import app.transfer3.TransferContinuation;
import adhoc.TransferItem;

import java.util.List;

/**
 * Source side of a transfer, with most calls keyed by device and file metadata.
 */
public interface TransferSource extends TransferTask {

    boolean dispatchStatusRequest(DeviceInfo2 device, FileMetadata file);

    String getSourceName(DeviceInfo2 device);

    Object includeLatestData(DeviceInfo2 device, TransferType type, PackageContinuation cont);

    Object transferData(DeviceInfo2 device, kotlin.coroutines.jvm.internal.SuspendLambda cont);

    /**
     * Returns the sink that receives the data of one file for one device.
     */
    FileDataSink createSink(DeviceInfo2 device, FileMetadata file);

    /**
     * Which types are offered depends on the given AccessState.
     */
    List getSupportedTypes(AccessState state);

    FileFilterOptions detectDeduplicationPathAlgorithm();

    Object sendTransactionStatusRequest(DeviceInfo2 device,
                                        TransferItem item,
                                        RandomAccessStream stream,
                                        TransferContinuation cont);
}
