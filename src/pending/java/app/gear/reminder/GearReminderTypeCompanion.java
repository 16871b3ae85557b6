package app.gear.reminder;

import app.serialization.Codec;

import com.garmin.android.apps.dive.managers.gear.GearReminderType;

public final class GearReminderTypeCompanion {
    public final Codec serializer() {
        // Returns the serializer held by GearReminderType; the cast fails unless it is a Codec.
        return (Codec) GearReminderType.getCachedSerializer().getValue();
    }
}
