package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

public final class MiniFenveTixCompanion {
    /**
     * Returns the shared MiniDiveDataSerializer instance, the same object on every call.
     */
    public final ah.b serializer() {
        return MiniDiveDataSerializer.INSTANCE;
    }
}
