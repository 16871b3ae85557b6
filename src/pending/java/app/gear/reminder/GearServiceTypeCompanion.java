package app.gear.reminder;

import app.serialization.Codec;

import com.garmin.android.apps.dive.managers.gear.GearServiceType;

public final class GearServiceTypeCompanion {
    public final Codec serializer() {
        // Returns the serializer held by GearServiceType; the cast fails unless it is a Codec.
        return (Codec) GearServiceType.getCachedSerializer().getValue();
    }
}
