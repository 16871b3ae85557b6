/*
 * Returns GearReminderType's serializer by delegating to that enum's companion on every call.
 */
package app.gear.reminder;

import kotlinx.serialization.KSerializer;

import com.garmin.android.apps.dive.managers.gear.GearReminderType;

public final class GearReminderTypeCompanion {
    public final KSerializer serializer() {
        return GearReminderType.Companion.serializer();
    }
}
