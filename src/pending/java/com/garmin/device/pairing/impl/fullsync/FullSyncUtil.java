package com.garmin.device.pairing.impl.fullsync;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.core.connect.devicesync.manager.DefaultSyncConfig;
import sdk.core.connect.devicesync.manager.SyncConfig;
import sdk.core.connect.devicesync.manager.SyncManager;
import sdk.core.connect.devicesync.manager.SyncTags;

import com.garmin.android.lib.connectdevicesync.DeviceSync;
import com.garmin.device.pairing.devices.DeviceInfoDTO;
import com.garmin.device.pairing.initializer.PairingInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FullSyncUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger("FullSyncUtil");

    /**
     * Builds one debug line listing each extra as key, value and class name. A null action prints
     * as "null"; a null value leaves an empty indented line.
     */
    public static void logReceiverExtras(@Nullable String action, @Nullable Bundle extras) {
        StringBuilder b = new StringBuilder();
        b.append(action).append(":");

        if (extras == null){
            b.append("no extras");
        } else {
            for (String key : extras.keySet()) {
                b.append("\n  ");
                Object object = extras.get(key);
                if (object != null) {
                    b.append(String.format("%s (%s) (%s)", key, object.toString(), object.getClass().getName()));
                }
            }
        }
        LOGGER.debug(new StringBuilder("#receiverExtras").append(b.toString()).toString());
    }


    /**
     * Same as the full form with software download allowed.
     */
    public static void requestSync(@NonNull DeviceInfoDTO deviceInfo, @NonNull String tag, boolean userInitiated){
        requestSync(deviceInfo, tag, userInitiated, false);
    }
    /**
     * Request a sync for the given unit ID.  If the device initiates it's own syncs then we will just put the
     * adapter in the sync ready state and allow the device to handle it.  Otherwise, we will call SyncManager.
     *
     * @param deviceInfo device info, including the unit ID to sync
     * @param tag        tag to identify who is requesting the sync
     * @param userInitiated true when the user has requested the sync, false otherwise
     * @param suppressSoftwareDownload true - software download shouldn't be downloaded during this sync
     */
    public static void requestSync(@NonNull DeviceInfoDTO deviceInfo, @NonNull String tag, boolean userInitiated, boolean suppressSoftwareDownload) {
        // Null device info is ignored without logging.
        if (deviceInfo == null) {
            return;
        }

        // userInitiated is only logged; it does not change the request.
        LOGGER.debug("requestSync from "+tag+", userInitiated:"+userInitiated);

        // Devices that start their own syncs are only marked ready; SyncManager is not called and
        // the suppress flag has no effect.
        if(PairingInitializer.getAdapter().doesDeviceInitiateSync(deviceInfo)){
            PairingInitializer.getAdapter().syncReady(deviceInfo);
        } else {
            SyncConfig config = SyncManager.getInstance().getSyncConfig();
            // Without a sync config nothing is requested and no error is reported.
            if (config != null) {
                String macAddress = deviceInfo.getMacAddress();
                long unitId = deviceInfo.getUnitId();
                // Assumes the config is a DefaultSyncConfig; any other SyncConfig throws
                // ClassCastException.
                DefaultSyncConfig syncConfig = (DefaultSyncConfig) config;
                long deviceId = syncConfig.resolveDeviceId(macAddress);
                String syncMode = suppressSoftwareDownload ? "Block" : "Normal";
                SyncManager.LOGGER.debug(SyncTags.forUnit(unitId) + "requestSync!");
                // Look the id up again if the first lookup gave none
                long resolvedDeviceId = deviceId <= -1L ? syncConfig.resolveDeviceId(macAddress) : deviceId;

                SyncManager.getInstance().startSync(
                        syncConfig,
                        unitId,
                        macAddress,
                        resolvedDeviceId,
                        DeviceSync.ProgressVisibility.ALWAYS_SHOW_PROGRESS,
                        "REQUEST_SYNC",
                        syncMode
                );
            }
        }
    }
}
