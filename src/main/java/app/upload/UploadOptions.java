package app.upload;

import com.garmin.android.lib.connectdevicesync.exception.InvalidUnitIDException;
import com.garmin.android.lib.connectdevicesync.exception.RemoteGdiServiceDeadException;
import com.garmin.device.datatypes.DeviceProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.device3.FileTransferListener;
import app.device3.MessageListener;
import app.sync.DeviceFileService;
import app.sync.SyncCallback;

/**
 * The file service of one device's upload session. A real-time upload sets pendingFiles with
 * their data types (headers) and subtypes (data) at the same index: then the listing and the
 * extraction serve those files from the phone. Without them, every call goes to the device
 * through the sync callback.
 */
public final class UploadOptions implements DeviceFileService {
    public final DeviceProfile deviceProfile;
    public final SyncCallback device;
    public File[] pendingFiles;
    public byte[] headers;
    public byte[] data;

    public UploadOptions(DeviceProfile deviceProfile, SyncCallback device) {
        this.deviceProfile = deviceProfile;
        this.device = device;
    }

    /** The phone file of a real-time upload with the given path, or null. */
    private File findPendingFile(String path) {
        File[] files = this.pendingFiles;
        if (files == null || path == null) {
            return null;
        }
        for (File file : files) {
            if (path.equals(file.getAbsolutePath())) {
                return file;
            }
        }
        return null;
    }

    @Override
    public void extractFile(String unitId, String fromFile, String toPath, FileTransferListener callback) {
        File source = findPendingFile(fromFile);
        if (source == null) {
            device.extractFile(unitId, fromFile, toPath, callback);
            return;
        }
        File target = new File(toPath, source.getName());
        long copied = 0L;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) >= 0) {
                out.write(buffer, 0, count);
                copied += count;
                callback.onProgress(copied, source.getName());
            }
        } catch (IOException e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.onComplete(target, source.getName());
    }

    /** The pending files are listed by their paths, which extractFile then takes. */
    @Override
    public void listPendingUploads(String unitId, byte[] requestBytes, app.sync.FileTransferListener responseHandler)
            throws InvalidUnitIDException, RemoteGdiServiceDeadException {
        File[] files = this.pendingFiles;
        if (files == null || this.headers == null || this.data == null) {
            device.listPendingUploads(unitId, requestBytes, responseHandler);
            return;
        }
        String[] names = new String[files.length];
        long[] sizes = new long[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getAbsolutePath();
            sizes[i] = files[i].length();
        }
        responseHandler.onFilesReceived(names, sizes, this.headers, this.data);
    }

    @Override
    public String resolveFileType(String unitId, byte deviceFileType) {
        return device.resolveFileType(unitId, deviceFileType);
    }

    /** A phone file is not on the device, so there is nothing to archive: it is closed at once. */
    @Override
    public void archiveFile(String unitId, String remoteFile, MessageListener callback) throws InvalidUnitIDException {
        if (findPendingFile(remoteFile) != null) {
            callback.onClose();
            return;
        }
        device.archiveFile(unitId, remoteFile, callback);
    }
}
