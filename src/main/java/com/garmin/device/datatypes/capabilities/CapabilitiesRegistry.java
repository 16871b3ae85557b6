package com.garmin.device.datatypes.capabilities;

import androidx.annotation.Nullable;

/** Looks up a capability of a connected device by its MAC address; null when it has none. */
public interface CapabilitiesRegistry {
    @Nullable
    <T> T getCapability(@Nullable String macAddress, Class<T> caps);
}
