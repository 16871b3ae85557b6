/*
 * Returns the shared MiniDiveDataSerializer instance as this type's kotlinx serializer.
 */
package com.garmin.android.apps.dive.ui.logs.details.miniapnea;

public final class MiniFenveTixCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MiniDiveDataSerializer.INSTANCE;
    }
}
