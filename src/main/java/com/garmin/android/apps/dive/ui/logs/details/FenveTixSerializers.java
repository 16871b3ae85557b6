package com.garmin.android.apps.dive.ui.logs.details;

import kotlinx.serialization.KSerializer;

public final class FenveTixSerializers {
    /**
     * Always returns the same ShareFenveTixDataSerializer instance.
     */
    public final KSerializer serializer() {
        return ShareFenveTixDataSerializer.INSTANCE;
    }
}
