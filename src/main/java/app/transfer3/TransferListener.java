package app.transfer3;

import adhoc.TransferItem;
import app.explore.report.DispatchLambda;
import app.filetransfer.Logged;
import app.filetransfer3.FileTransfer;
import app.filetransfer3.FileTransferListener;

/**
 * Receives item access, start, progress and failure events for transfers, and is Logged as well.
 */
public interface TransferListener extends Logged {
    void onItemAccessed(FileTransfer fileTransfer, FileTransferListener fileTransferListener);

    void onTransferFailed(TransferItem transferItem, DispatchLambda dispatchLambda);

    void onTransferProgress(TransferItem transferItem, long bytesTransferred, long bytesTotal);

    void onTransferStarted(TransferItem transferItem, FileTransfer fileTransfer);

    /** The transfer this listener is reporting on now, or null when there is none. */
    Object getActiveTransfer();
}
