package com.garmin.android.apps.dive.ui.more.developer;

import app.serialization.Codec;

public final class DeviceUploadResult {
    public final Codec serializer() {
        // Returns the shared ChartData2 serializer singleton, and nothing is allocated per call.
        return ChartData2.INSTANCE;
    }
}
