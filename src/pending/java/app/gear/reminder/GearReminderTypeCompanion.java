package app.gear.reminder;

import kotlinx.serialization.KSerializer;

import com.garmin.android.apps.dive.managers.gear.GearReminderType;

public final class GearReminderTypeCompanion {
    public final KSerializer serializer() {
        // Returns the serializer held by GearReminderType; the cast fails unless it is a KSerializer.
        return (KSerializer) GearReminderType.getCachedSerializer().getValue();
    }
}
