package app.sync;

import com.garmin.android.lib.connectdevicesync.exception.InvalidUnitIDException;
import com.garmin.android.lib.connectdevicesync.exception.RemoteGdiServiceDeadException;

import app.device3.FileTransferListener;
import app.device3.MessageListener;

/**
 * File operations on one remote device, addressed by its unit id. Results come back through the
 * passed listener or cache rather than a return value.
 */
public interface DeviceFileService {
    /**
     * Extracts a file from a remote device.
     */
    void extractFile(String unitId, String fromFile, String toPath, FileTransferListener callback);

    /**
     * Requests the list of files pending upload.
     */
    void listPendingUploads(String unitId, byte[] requestBytes, app.sync.FileTransferListener responseHandler)
            throws InvalidUnitIDException, RemoteGdiServiceDeadException;

    /**
     * Resolves the Garmin device file type.
     */
    String resolveFileType(String unitId, byte deviceFileType);

    /**
     * Archive file on the remote device.
     */
    void archiveFile(String unitId, String remoteFile, MessageListener callback) throws InvalidUnitIDException;
}
