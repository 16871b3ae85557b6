/*
 * Forwards sync operations for a device, identified by its unit id string, to that device's
 * DeviceManager capability obtained from GdiClient, through one lazily created shared instance.
 * Each method except hasDevice first rejects an empty unit id by logging a trace message, then
 * throws InvalidUnitIDException, returns null or -1, or does nothing; hasDevice simply returns
 * false. When the capability lookup returns null, listPendingUploads and saveFile throw
 * RemoteGdiServiceDeadException, getDownloadBitMask returns 0, resolveFileType returns null, and
 * the other capability calls do nothing. Every method passes whatever the public context field
 * holds at the time of the call to GdiClient.createInstance.
 */
package app.sync;

import app.device.GdiClient;
import app.device.TaskStatus;
import app.device3.FileTransferListener;
import app.device3.MessageListener;
import app.device3.SyncStateListener;
import app.devicesync.DeviceSyncHandler;
import app.devicesync.DeviceSyncHandler2;
import app.ui.helper.DiveUtils;
import pairing.DelegatingHandler;

import android.content.Context;
import android.text.TextUtils;

import ch.qos.logback.classic.Logger;

import com.garmin.android.gfdi.framework.DeviceManager;
import com.garmin.android.lib.connectdevicesync.exception.InvalidUnitIDException;
import com.garmin.android.lib.connectdevicesync.exception.RemoteGdiServiceDeadException;
import com.garmin.device.datatypes.DeviceProfile;

import lombok.SneakyThrows;

import java.io.File;

/**
 * This is a direct call proxy class that handles all synchronization with the device capability APIs.
 */
public final class DeviceGdiProxy implements SyncCallback {

    public static final Logger logger = DiveUtils.getRollingFileLogger("SYNC#GdiProxy");

    /**
     * Guards the check-and-create in getInstance, so concurrent first calls build only one
     * instance.
     */
    public static final Object lock = new Object();

    /**
     * Null until the first getInstance call creates it.
     */
    public static DeviceGdiProxy instance;

    // File sub types for which saveFile gets false as its flag.
    public static final int[] excludedSubTypes = {8};

    /**
     * The constructor does not set this field; each call passes its current value to
     * GdiClient.createInstance, where every profile or capability lookup starts.
     */
    public Context context;

    public DeviceGdiProxy() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the whole check
     * runs under the lock, so every call pays for the synchronization.
     */
    public static DeviceGdiProxy getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new DeviceGdiProxy();
            }
            return instance;
        }
    }

    /**
     * Looks the profile up by unit id through GdiClient directly, not through the DeviceManager
     * capability.
     */
    public DeviceProfile findDeviceProfile(String unitId) {
        if (!TextUtils.isEmpty(unitId)) {
            return GdiClient.createInstance(context).getProfile(unitId);
        } else {
            logInvalidUnit("findRemoteDeviceProfile");
            return null;
        }
    }

    @Override
    @SneakyThrows
    public void extractFile(String unitId, String sourceFileName, String targetFilePath, FileTransferListener transferListener) {
        if (!TextUtils.isEmpty(unitId)) {
            GdiClient client = GdiClient.createInstance(context);
            DeviceManager manager = client.getCapability(unitId, DeviceManager.class);
            if (manager != null) {
                manager.extractFile(sourceFileName, new File(targetFilePath), transferListener);
            }
        } else {
            logInvalidUnit("extract");
            throw new InvalidUnitIDException();
        }
    }

    /**
     * The two failure paths return different values: -1 for an empty unit id and 0 when the
     * capability is absent. A present capability supplies the mask itself.
     */
    public long getDownloadBitMask(String unitId) {
        if (!TextUtils.isEmpty(unitId)) {
            GdiClient client = GdiClient.createInstance(context);
            DeviceManager manager = client.getCapability(unitId, DeviceManager.class);
            return manager == null ? 0 : manager.getDownloadBitMask();
        } else {
            logInvalidUnit("getDownloadBitMask");
            return -1;
        }
    }

    /**
     * The && short-circuit skips the GdiClient lookup for an empty id, and unlike the other
     * methods nothing is logged.
     */
    public boolean hasDevice(String unitId) {
        return !TextUtils.isEmpty(unitId) && GdiClient.createInstance(context).getProfile(unitId) != null;
    }

    /**
     * Wraps cache in a DeviceSyncHandler before handing it to the capability. Unlike extractFile,
     * a missing capability here is reported to the caller as an exception.
     */
    @Override
    @SneakyThrows
    public void listPendingUploads(String unitId, byte[] request, app.sync.FileTransferListener cache) {
        if (!TextUtils.isEmpty(unitId)) {
            GdiClient client = GdiClient.createInstance(context);
            DeviceManager manager = client.getCapability(unitId, DeviceManager.class);
            if (manager != null) {
                manager.listPendingUploadFiles(request, new DeviceSyncHandler(cache, 5));
            } else {
                throw new RemoteGdiServiceDeadException();
            }
        } else {
            logInvalidUnit("list");
            throw new InvalidUnitIDException();
        }
    }

    /**
     * Returns null both for an empty id and for an absent capability, so a null result alone does
     * not tell the caller which of the two happened.
     */
    @Override
    public String resolveFileType(String unitId, byte fileType) {
        if (!TextUtils.isEmpty(unitId)) {
            GdiClient client = GdiClient.createInstance(context);
            DeviceManager manager = client.getCapability(unitId, DeviceManager.class);
            String filePath = null;
            if (manager != null) {
                filePath = manager.resolveGarminDeviceFileType(fileType);
            }
            return filePath;
        } else {
            logInvalidUnit("resolveGarminDeviceFileType");
            return null;
        }
    }

    /**
     * Saves a file from the device into the given directory.
     *
     * @throws InvalidUnitIDException        if the unit id is empty
     * @throws RemoteGdiServiceDeadException if unable to access the capability exposed by the remote GDI process
     */
    public void saveFile(String unitId, String deviceDir, String serverDir, String fileName, byte fileType, byte fileSubType, String fileUrl, DeviceSyncHandler2 transferListener) throws InvalidUnitIDException, RemoteGdiServiceDeadException {
        if (!TextUtils.isEmpty(unitId)) {
            GdiClient client = GdiClient.createInstance(context);
            DeviceManager deviceManager = client.getCapability(unitId, DeviceManager.class);
            if (deviceManager != null) {
                // The local target is serverDir joined with fileName.
                File destinationFile = new File(serverDir, fileName);
                boolean notHRDData = true;
                // Linear scan of excludedSubTypes: sub type 8 turns the flag false, and any other
                // value, such as 4, leaves it true. The byte is widened to int, so a negative sub
                // type never matches.
                for (int subType : excludedSubTypes) {
                    if (subType == fileSubType) {
                        notHRDData = false;
                        break;
                    }
                }
                deviceManager.saveFile(deviceDir, destinationFile, fileType, fileSubType, fileUrl, 0L, notHRDData, transferListener);
            } else {
                throw new RemoteGdiServiceDeadException();
            }
        } else {
            logInvalidUnit("save");
            throw new InvalidUnitIDException();
        }
    }

    /**
     * A null taskStatus returns at once without logging; an empty id is only logged.
     */
    public void sendSyncState(TaskStatus taskStatus, String unitId) {
        if (taskStatus != null) {
            if (!TextUtils.isEmpty(unitId)) {
                GdiClient client = GdiClient.createInstance(context);
                // The device's DeviceManager capability is the listener of its sync state.
                SyncStateListener uploadCapability = (SyncStateListener) client.getCapability(unitId, DeviceManager.class);
                if (uploadCapability != null) {
                    uploadCapability.setSyncState(taskStatus);
                }
            } else {
                logInvalidUnit("sendSyncState");
            }
        }
    }

    /**
     * An upload or download that failed before it ran (ERROR_PRIOR_TO_EXECUTE) is reported to the
     * device as a failed sync.
     */
    public void onErrorPriorToExecute(String unitId) {
        sendSyncState(TaskStatus.FINISHED_WITH_FAILURE, unitId);
    }

    /**
     * A missing capability makes the call return silently, so this method gives the callback
     * nothing in that case.
     */
    @Override
    public void archiveFile(String unitId, String fileType, MessageListener callback) throws InvalidUnitIDException {
        if (!TextUtils.isEmpty(unitId)) {
            GdiClient client = GdiClient.createInstance(context);
            DeviceManager manager = client.getCapability(unitId, DeviceManager.class);
            if (manager != null) {
                manager.archiveFile(fileType, callback);
            }
        } else {
            logInvalidUnit("archive");
            throw new InvalidUnitIDException();
        }
    }

    /**
     * Hands delegatingHandler to setCurrentTime; an absent capability makes the call return
     * without calling it.
     */
    public void synchronizeTime(String unitId, DelegatingHandler delegatingHandler) throws InvalidUnitIDException, RemoteGdiServiceDeadException {
        if (!TextUtils.isEmpty(unitId)) {
            GdiClient client = GdiClient.createInstance(context);
            DeviceManager manager = client.getCapability(unitId, DeviceManager.class);
            if (manager != null) {
                manager.setCurrentTime(delegatingHandler);
            }
        } else {
            logInvalidUnit("synchronizeTime");
            throw new InvalidUnitIDException();
        }
    }

    /**
     * Logs at trace level, so the message appears only when that level is enabled for this logger.
     */
    public static void logInvalidUnit(String methodName) {
        logger.trace(methodName.concat(": Unable to execute operation. Invalid mac address"));
    }
}
