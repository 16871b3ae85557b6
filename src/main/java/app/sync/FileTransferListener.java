/*
 * Receives the outcome of a file listing: a failure reason, or parallel arrays of file names,
 * sizes, types and subtypes.
 */
package app.sync;

public abstract interface FileTransferListener{
    public abstract void onTransferFailed(String reason);

    public abstract void onFilesReceived(String[] fileNames, long[] fileSizes, byte[] fileTypes, byte[] fileSubTypes);
}
