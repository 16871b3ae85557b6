/*
 * Callbacks for the start, finish, pause and resume of a transfer, each given the DeviceInfo2 of
 * the device concerned.
 */
package app.filetransfer2;

import app.rensalia.proto.DeviceInfo2;

public interface TransferListener extends TransferTask {

    void onTransferStarted(DeviceInfo2 device);

    void onTransferFinished(DeviceInfo2 device);

    void onTransferPaused(DeviceInfo2 device);

    void onTransferResumed(DeviceInfo2 device);
}
