/*
 * Starts or cancels device transfers and receives save and transfer events through
 * SaveStatusListener.
 */
package app.filetransfer3;

import app.rensalia.proto.DeviceInfo2;

public interface FileTransferController extends SaveStatusListener {
    void cancelTransfer(DeviceInfo2 deviceInfo2);

    void startTransfer(DeviceInfo2 deviceInfo2, String str, OperationResult operationResult);
}
