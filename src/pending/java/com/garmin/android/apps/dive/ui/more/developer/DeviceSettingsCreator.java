package com.garmin.android.apps.dive.ui.more.developer;

import app.serialization.Codec;

public final class DeviceSettingsCreator {
    public final Codec serializer() {
        // Serializer holder used as GeoCoordinate's Companion. It returns the shared
        // PasswordFieldCallback instance.
        return PasswordFieldCallback.INSTANCE;
    }
}
