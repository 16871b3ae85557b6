package com.garmin.android.apps.dive.ui.more.developer;

import app.serialization.Codec;

public final class LightFormatField {
    /**
     * Returns the shared serializer instance, so no codec is built per call.
     */
    public final Codec serializer() {
        return PelsaLinBasicLocationSerializer.INSTANCE;
    }
}
