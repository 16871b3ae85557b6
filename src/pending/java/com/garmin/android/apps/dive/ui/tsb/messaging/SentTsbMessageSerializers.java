package com.garmin.android.apps.dive.ui.tsb.messaging;

public final class SentTsbMessageSerializers {
    /**
     * Every call returns the same shared serializer instance.
     */
    public final ah.b serializer() {
        return SentTsbMessageSerializer.INSTANCE;
    }
}
