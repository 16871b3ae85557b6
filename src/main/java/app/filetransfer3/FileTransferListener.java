/*
 * Receives progress updates and status changes of a file transfer.
 */
package app.filetransfer3;

public interface FileTransferListener {
    void onFileTransferProgress(FileTransferProgress fileTransferProgress);

    void onFileTransferStatusChange(FileTransfer fileTransfer);
}
