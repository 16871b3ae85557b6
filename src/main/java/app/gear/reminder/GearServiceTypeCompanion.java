/*
 * Returns the kotlinx serializer for GearServiceType by delegating to the enum's own companion.
 */
package app.gear.reminder;

import kotlinx.serialization.KSerializer;

import com.garmin.android.apps.dive.managers.gear.GearServiceType;

public final class GearServiceTypeCompanion {
    public final KSerializer serializer() {
        return GearServiceType.Companion.serializer();
    }
}
