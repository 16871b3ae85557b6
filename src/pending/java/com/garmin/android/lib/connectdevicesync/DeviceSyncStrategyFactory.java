/*
 * Builds a sync strategy for a device and keeps the latest one per MAC address so later lookups by
 * address return it. createStrategy picks the implementation from the requested type and registers
 * it; getStrategy only reads the map and returns null for an address never registered.
 */
package com.garmin.android.lib.connectdevicesync;

import android.content.Context;

import androidx.annotation.NonNull;

import com.wearable.lib.sync.core.DeferredFileUploadSyncStrategy;
import com.wearable.lib.sync.core.FullSyncStrategy;
import com.wearable.lib.sync.core.SyncConfig;
import com.wearable.lib.sync.core.SyncStrategy;
import com.wearable.lib.sync.core.TimeSyncStrategy;
import com.wearable.logging.LogFactory;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;

// Provides a factory for retrieving sync strategy implementations based on parameters, registered per device MAC address.
public class DeviceSyncStrategyFactory {

    final public Logger logger = LogFactory.INSTANCE.getLogger("SYNC#SyncStrategyFactory");

    public static DeviceSyncStrategyFactory instance;

    /**
     * Thread-safe map from MAC address to strategy; a new registration for the same address
     * replaces the older one.
     */
    public final ConcurrentHashMap<String, SyncStrategy> strategies = new ConcurrentHashMap<>();

    public SyncStrategy getStrategy(String macAddress) {
        return strategies.get(macAddress);
    }

    public enum StrategyType {
        FULL_SYNC,
        DEFERRED_FILE_UPLOAD_SYNC,
        TIME_SYNC
    }


    public SyncStrategy createStrategy(StrategyType strategyType, DeviceProfile deviceProfile, Context context, @NonNull SyncConfig syncConfig) {

        SyncStrategy syncStrategy;

        switch (strategyType) {
            case DEFERRED_FILE_UPLOAD_SYNC:
                syncStrategy = new DeferredFileUploadSyncStrategy(strategyType, deviceProfile, context, syncConfig);
                break;
            case TIME_SYNC:
                syncStrategy = new TimeSyncStrategy(strategyType, deviceProfile, context, syncConfig);
                break;
            case FULL_SYNC:
            // FULL_SYNC and any other value fall through to the full sync implementation.
            default:
                syncStrategy = new FullSyncStrategy(strategyType, deviceProfile, context, syncConfig);
        }

        // The profile must be non-null here, since its MAC address is the registry key.
        String macAddress = deviceProfile.getMacAddress();
        strategies.put(macAddress, syncStrategy);

        logger.debug("Registered device sync strategy " + syncStrategy + " for macAddress=" + macAddress);

        return syncStrategy;
    }
}
