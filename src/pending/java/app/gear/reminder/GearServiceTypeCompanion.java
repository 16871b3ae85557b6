package app.gear.reminder;

import kotlinx.serialization.KSerializer;

import com.garmin.android.apps.dive.managers.gear.GearServiceType;

public final class GearServiceTypeCompanion {
    public final KSerializer serializer() {
        // Returns the serializer held by GearServiceType; the cast fails unless it is a KSerializer.
        return (KSerializer) GearServiceType.getCachedSerializer().getValue();
    }
}
