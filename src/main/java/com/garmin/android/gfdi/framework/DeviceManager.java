/*
 * Acts as the app-side handle for one remote device, keyed by MAC address, and forwards requests
 * to the device session once one is attached. register finds or creates the single instance for a
 * MAC in the shared device registry, and setGfdiDevice later attaches a DeviceSession and builds
 * the file, system-event and settings wrappers from its handlers. Most public methods quietly do
 * nothing while the matching wrapper is still null. The session reference is read and written
 * under lock, and terminate detaches and closes it, so isHandshakeCompleted turns false and
 * capability lookups return null again.
 */
package com.garmin.android.gfdi.framework;

import app.rensalia.proto.DeviceSession;

import app.sync3.CurrentTimeManager;
import app.sync3.SyncMessageManager;
import com.garmin.gfdi.event.SystemEvent;
import app.sync3.SystemEventSender;

import file.transfer.FileManager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.ancs.AncsProtoHelper;
import com.garmin.android.gfdi.AuthRegistry;
import com.garmin.device.datatypes.DeviceProfile;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.markers.KMappedMarker;

import app.device.ConnectedDevice;
import app.device.ConnectedDeviceRegistry;
import app.device.GdiClient;
import app.device.TaskStatus;

import app.device3.FactoryResetListener;
import app.device3.FileListListener;
import app.device3.FileSaveListener;
import app.device3.FileTransferListener;
import app.device3.GarminDeviceXmlListener;
import app.device3.MessageListener;
import app.device3.RemoteDeviceProxy;
import app.device3.ResponseHandler;
import app.device3.SimpleListener;
import app.device3.SoftwareUpdateListener;

import app.util5.GeneralUtils;

public final class DeviceManager extends CapabilitiesProxy implements ConnectedDevice, RemoteDeviceProxy {
    /**
     * Fallback for the numeric device-info getters when no session is attached.
     */
    private static final int INVALID = -1;

    /**
     * The file manager used for transferring files to and from this device.
     */
    @Nullable
    private FileManagerCompat mFileManager;
    /**
     * Current session; null before setGfdiDevice and after terminate, and always accessed under
     * lock.
     */
    private DeviceSession mGfdiDevice;

    /**
     * The interface for setting settings on the remote device.
     */
    private SetDeviceSettingsCompat mSetDeviceSettings;
    /**
     * Holds only an in-progress pairing status; setPairingState resets it to null on either
     * finished state.
     */
    private TaskStatus pairingState = null;

    /**
     * The interface for sending system events to the remote device.
     */
    private SystemEventCompat mSystemEvent;

    /**
     * Indicates whether the device supports multiple simultaneous links.
     */
    private boolean supportsMultiLink = false;

    /**
     * Stores the passkey in the shared AuthRegistry keyed by this device's MAC, where the pairing
     * code can look it up.
     */
    public void authenticateDevice(String passkey) {
        AuthRegistry.getInstance().setPasskey(mMacAddress, passkey);
    }

    /**
     * Registers this instance as its own DeviceManager capability so capability lookups can return
     * it.
     */
    public DeviceManager(@NonNull String macAddress, int connectionType) {
        super(macAddress, connectionType);

        // Add component capabilities
        setGenericCapability(DeviceManager.class, this);
        setGenericCapability(DeviceManager.class, this);
        setGenericCapability(DeviceManager.class, this);
        setGenericCapability(DeviceManager.class, this);
    }

    public void authenticateDevice(@NonNull byte[] outOfBandPasskey) {
        AuthRegistry.getInstance().setOutOfBandPasskey(mMacAddress, outOfBandPasskey);
    }

    public void archiveFile(String id, MessageListener listener) {
        if (!TextUtils.isEmpty(id) && listener != null && mFileManager != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric id; only the empty
            // check above guards the parse.
            int fit = Integer.parseInt(id);
            mFileManager.archive(fit, listener);
        }
    }

    public void extractFile(String id, File destinationDir, FileTransferListener fileProgressListener) {
        if (!TextUtils.isEmpty(id) && fileProgressListener != null && mFileManager != null) {
            int fit = Integer.parseInt(id);
            // The file is read into the parent of destinationDir, not into destinationDir itself,
            // with no explicit file name.
            mFileManager.readFile(fit, destinationDir.getParent(), null, fileProgressListener);
        }
    }

    public void extractFile(int fileIndex, File destinationDir, String fileName, FileTransferListener fileProgressListener) {
        if (fileProgressListener != null && mFileManager != null) {
            mFileManager.readFile(fileIndex, destinationDir.getParent(), fileName, fileProgressListener);
        }
    }

    @Override
    public <T> T childGetCapability(@NonNull Class<T> type) {
        DeviceSession gfdiDevice;
        synchronized(lock) {
            gfdiDevice = mGfdiDevice;
        }

        if (type.isInstance(gfdiDevice)) {
            return type.cast(gfdiDevice);
        }

        if (gfdiDevice == null) {
            return null;
        }
        return gfdiDevice.getHandler(type);
    }

    public void completeHandshake() {
        if (mSystemEvent != null) mSystemEvent.sendSystemEvent(SystemEvent.HANDSHAKE_COMPLETE, null);
    }

    /**
     * Reads the same device name as getDeviceName but falls back to null instead of an empty
     * string.
     */
    private String getDeviceModelName() {
        return getGfdiDevice() != null ? getGfdiDevice().getDeviceInfo().getDeviceName() : null;
    }

    private String getDeviceName() {
        return getGfdiDevice() != null ? getGfdiDevice().getDeviceInfo().getDeviceName() : "";
    }

    private @Nullable DeviceSession getGfdiDevice() {
        synchronized (lock) {
            return mGfdiDevice;
        }
    }

    /**
     * ORs one bit per pending download index, so pending indexes {0, 3} give 1 | 8 = 9. It returns
     * 0 when the pending set is null and -1 when no SyncMessageManager capability exists. The
     * shifts are done in int arithmetic before widening to long.
     */
    public long getDownloadBitMask() {
        SyncMessageManager manager = getCapability(SyncMessageManager.class);
        if (manager != null) {
            Set<Integer> downloads = manager.pendingDownloadsRef.get();

            return downloads != null
                    ? downloads.stream().map(v -> 1 << v).reduce(0, (acc, e) -> acc | e).longValue()
                    : 0;
        }

        return -1;
    }

    private int getProductNumber() {
        return getGfdiDevice() != null ? getGfdiDevice().getDeviceInfo().getProductNumber() : INVALID;
    }

    @Override
    public @Nullable DeviceProfile getProfile() {
        DeviceSession gfdiDevice;
        synchronized(lock) {
            gfdiDevice = mGfdiDevice;
        }

        if (gfdiDevice == null) {
            return null;
        }

        return new DeviceProfile(
                gfdiDevice.getDeviceInfo().getUnitId(),
                gfdiDevice.getDeviceInfo().getProductNumber(),
                gfdiDevice.getDeviceInfo().getDeviceName(),
                gfdiDevice.getDeviceInfo().getSoftwareVersion(),
                gfdiDevice.getDeviceInfo().getConnectionId(),
                getConnectionType(),
                (Set) gfdiDevice.getDeviceInfo().getConfigurationFlags(),
                getConnectionType() == 1 ?
                        gfdiDevice.getDeviceInfo().getBtcMacAddress() : gfdiDevice.getDeviceInfo().getBleMacAddress(),
                supportsMultiLink,
                gfdiDevice.getDeviceInfo().getProtocolVersion()
        );
    }

    public byte[] getSupportedFitSubTypes() {
        FileManagerCompat fileManager = mFileManager;
        if (fileManager == null) {
            return new byte[0];
        }
        Collection<?> supportedFileSubTypes = fileManager.getSupportedFileSubTypes();
        // Marked collections are rejected before conversion
        if (supportedFileSubTypes instanceof KMappedMarker) {
            AncsProtoHelper.throwIfNotNull(supportedFileSubTypes);
            // Unreachable in practice, since the helper call above is expected to throw for these
            // collections.
            throw null;
        }
        Object[] subTypes = supportedFileSubTypes.toArray();
        byte[] bytes = new byte[subTypes.length];
        // Each element is narrowed to a byte, so a sub-type value above 127 becomes negative.
        for (int index = 0; index < subTypes.length; index++) {
            bytes[index] = ((Number) subTypes[index]).byteValue();
        }
        return bytes;
    }

    private int getSoftwareVersion() {
        return getGfdiDevice() != null ? getGfdiDevice().getDeviceInfo().getSoftwareVersion() : INVALID;
    }

    @Override
    public String getTag() {
        return GeneralUtils.describeObject("GDI#", "DeviceManager", getMacAddress(), getUnitId(), this);
    }

    private long getUnitId() {
        return getGfdiDevice() != null ? getGfdiDevice().getDeviceInfo().getUnitId() : INVALID;
    }

    /**
     * Like the other system-event methods, this is ignored until setGfdiDevice has found a
     * SystemEventSender handler.
     */
    public void initiateRemoteDeviceSoftwareUpdate(SoftwareUpdateListener updateListener) {
        if (mSystemEvent != null) mSystemEvent.initiateRemoteDeviceSoftwareUpdate(updateListener);
    }

    public boolean isFileUploadInProgress(int deviceFileDataType) {
        return mFileManager != null && mFileManager.isFileUploadInProgress(deviceFileDataType);
    }

    @Override
    public boolean isHandshakeCompleted() {
        synchronized(lock) {
            return mGfdiDevice != null;
        }
    }

    private boolean isDualBluetoothConnection() {
        return getGfdiDevice() != null && getGfdiDevice().getDeviceInfo().isDualBluetoothConnection();
    }

    public boolean isPairing() {
        synchronized (lock) {
            return pairingState == TaskStatus.STARTED;
        }
    }

    public void listFiles(byte fileType, byte[] commandFilter, FileListListener fileListListener) {
        if (fileListListener != null && mFileManager != null) {
            mFileManager.listFiles(fileType, commandFilter, fileListListener);
        }
    }

    /**
     * Requests the listing with file type 3 through listFiles, which repeats the null checks.
     */
    public void listPendingUploadFiles(byte[] commandFilter, FileListListener fileListListener) {
        if (fileListListener != null && mFileManager != null) {
            listFiles((byte) 3, commandFilter, fileListListener);
        }
    }

    public void readGarminDeviceXml(GarminDeviceXmlListener garminDeviceXmlListener) {
        if (garminDeviceXmlListener != null && mFileManager != null) {
            mFileManager.readDeviceXml(garminDeviceXmlListener);
        }
    }

    public void redisplayPairingPasskey() {
        mLogger.warn("Unexpected call to redisplayPairingPasskey");
    }

    public void requestFactoryReset(FactoryResetListener factoryResetListener) {
        if (mSystemEvent != null) mSystemEvent.requestFactoryReset(factoryResetListener);
    }

    public void requestRemoteDeviceDisconnection(SimpleListener disconnectResponseListener) {
        if (mSystemEvent != null) mSystemEvent.requestRemoteDeviceDisconnection(disconnectResponseListener);
    }

    public String resolveGarminDeviceFileType(byte fileDataType) {
        if (mFileManager == null) {
            return null;
        }

        return mFileManager.resolveGarminDeviceFileType(fileDataType);
    }

    /**
     * fileSize is accepted but not passed on to the file manager.
     */
    public void saveFile(
            String apiCommand,
            File destinationDir,
            byte fileType,
            byte fileSubType,
            String fileName,
            long fileSize,
            boolean encryptOnRemoteDevice,
            FileSaveListener saveFileListener) {
        if (saveFileListener != null && mFileManager != null) {
            mFileManager.saveFile(apiCommand, destinationDir, fileType, fileSubType, fileName, encryptOnRemoteDevice, saveFileListener);
        }
    }

    public void setApplicationVisibility(boolean visibility) {
        if (mSystemEvent != null) mSystemEvent.setApplicationVisibility(visibility);
    }

    public void setCurrentTime(ResponseHandler responseHandler) {
        if (mSetDeviceSettings != null) mSetDeviceSettings.setCurrentTime(responseHandler);
    }

    /**
     * The session is published under lock first, and each wrapper is then built from that
     * session's handlers. The system-event and file-manager wrappers are replaced only when the
     * matching handler exists, so otherwise the earlier ones stay. The settings wrapper is always
     * rebuilt, even when no CurrentTimeManager handler is found.
     */
    public void setGfdiDevice(@NonNull DeviceSession device) {
        synchronized (lock) {
            mGfdiDevice = device;
        }

        SystemEventSender systemEventSender = device.getHandler(SystemEventSender.class);
        if (systemEventSender != null) {
            mSystemEvent = new SystemEventCompat(systemEventSender, device.getDeviceInfo().getConnectionId());
        }

        FileManager uploadManager = device.getHandler(FileManager.class);
        if (uploadManager != null) {
            mFileManager = new FileManagerCompat(uploadManager, device.getDeviceInfo());

            // Publishing the wrapper as a capability lets other components find it through
            // getCapability.
            setGenericCapability(FileManagerCompat.class, mFileManager);
        }

        CurrentTimeManager currentTimeManager = device.getHandler(CurrentTimeManager.class);
        mSetDeviceSettings = new SetDeviceSettingsCompat(device.getDeviceInfo(), currentTimeManager);
    }

    /**
     * Does nothing when no system-event wrapper exists or the state is null. Otherwise it records
     * the state for isPairing and still sends the finished states to the device.
     */
    public void setPairingState(TaskStatus state) {
        if (mSystemEvent != null) {
            if (state != null) {
                synchronized (lock) {
                    // Pairing is no longer in progress once it finished with success or failure
                    pairingState = (TaskStatus.FINISHED_WITH_SUCCESS == state || TaskStatus.FINISHED_WITH_FAILURE == state)
                            ? null : state;
                }
                mSystemEvent.sendPairingState(state);
            }
        }
    }

    public void setSetupWizardState(TaskStatus state) {
        if (mSystemEvent != null && state != null) mSystemEvent.setSetupWizardState(state);
    }

    /**
     * Looks up the instance for this MAC in the client's shared registry and creates one when none
     * is found. putIfAbsent means that if another thread registered first, its instance is
     * returned and the new one is dropped. With an empty MAC, a fresh unregistered instance is
     * returned on every call. An entry of another ConnectedDevice type raises
     * IllegalStateException.
     */
    public static DeviceManager register(@NonNull Context context, @NonNull String macAddress, int connectionType) {
        ConnectedDeviceRegistry registry = GdiClient.createInstance(context)
                .connectionManager
                .deviceStore;
        ConcurrentHashMap devices = registry.remoteDevices;

        // Get an existing device if it is already registered
        ConnectedDevice remoteDevice = !TextUtils.isEmpty(macAddress) ? (ConnectedDevice) devices.get(macAddress) : null;

        // Otherwise register a new DeviceManager
        if (remoteDevice == null) {
            DeviceManager manager = new DeviceManager(macAddress, connectionType);
            if (!TextUtils.isEmpty(macAddress)) {
                remoteDevice = (ConnectedDevice) devices.putIfAbsent(macAddress, manager);
                if (remoteDevice == null) {
                    registry.logger.debug("Registered remote device proxy: DeviceManager (hashCode=" + manager.hashCode()
                            + ", macAddress=" + macAddress + ")");
                }
            }
            if (remoteDevice == null) {
                return manager;
            }
        }

        if (remoteDevice instanceof DeviceManager) {
            return (DeviceManager) remoteDevice;
        }
        throw new IllegalStateException("Registered RemoteDeviceProxy is not a DeviceManager");
    }

    public void setSupportsMultiLink(boolean supportsMultiLink) {
        synchronized (lock) {
            this.supportsMultiLink = supportsMultiLink;
        }
    }

    @Override
    public void setSyncState(TaskStatus state) {
        if (mSystemEvent != null && state != null) mSystemEvent.setSyncState(state);
    }

    public void setTutorialComplete() {
        if (mSystemEvent != null) mSystemEvent.sendSystemEvent(SystemEvent.TUTORIAL_COMPLETE, null);
    }

    /**
     * Detaches and closes the session inside the lock, so concurrent readers see either the open
     * session or null. The wrappers built by setGfdiDevice are not cleared here.
     */
    public void terminate() {
        synchronized (lock) {
            DeviceSession deviceSession = mGfdiDevice;
            mGfdiDevice = null;

            if (deviceSession != null) {
                mLogger.info("Terminating RemoteDeviceProxy (DeviceManager)");
                deviceSession.close();
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Each getter reads the session separately, so a concurrent terminate can leave some
        // fields showing fallback values.
        return String.format(
                Locale.getDefault(),
                "[remote device proxy (device manager)]"
                        + " macAddress: %1$s, deprecated: %2$s, unitId: %3$d, productNumber: %4$d,"
                        + " deviceName: %5$s, deviceModelName: %6$s, softwareVersion: %7$d,"
                        + " connectionType: %8$s, getSupportedFitSubTypes: %9$s, downloadBitMask: %10$d,"
                        + " isDualBluetoothConnection: %11$s",
                getMacAddress(), null, getUnitId(), getProductNumber(), getDeviceName(),
                getDeviceModelName(), getSoftwareVersion(), getConnectionType(),
                Arrays.toString(getSupportedFitSubTypes()), getDownloadBitMask(),
                isDualBluetoothConnection());
    }
}
