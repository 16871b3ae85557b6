package com.garmin.android.apps.dive.ui.more.developer;

import kotlinx.serialization.KSerializer;

public final class DeviceSettingsCreator {
    public final KSerializer serializer() {
        // Serializer holder used as GeoCoordinate's Companion. It returns the shared
        // GeoCoordinateSerializer instance.
        return GeoCoordinateSerializer.INSTANCE;
    }
}
