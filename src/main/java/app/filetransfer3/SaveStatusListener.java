/*
 * Adds save-progress and save-result callbacks to the file transfer events.
 */
package app.filetransfer3;

public interface SaveStatusListener extends FileTransferListener {
    void onSaveResult(BatchTransfer batchTransfer);

    void onSaveStatusChange(BatchProgress batchProgress);
}
