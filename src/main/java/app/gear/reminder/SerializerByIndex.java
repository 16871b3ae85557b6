/*
 * Picks, once in the constructor, which enum serializer NullableEnumSerializer wraps. Index 1
 * gives MessageSendStatus, 2 MessageSender, 3 UserTextInputType and 4 OfflineDiveState, and any
 * other index gives GearReminderType.
 */
package app.gear.reminder;

import app.flow.NullableEnumSerializer;

import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus;
import com.garmin.android.apps.dive.database.dto.tsb.MessageSender;
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType;
import com.garmin.android.apps.dive.managers.gear.GearReminderType;
import app.dive.sync.OfflineFenveTixManager;

/** Enum serializer whose wrapped serializer is picked by index; any other index uses GearReminderType. */
public final class SerializerByIndex extends NullableEnumSerializer {
    public SerializerByIndex(int i) {
        // For example, i = 0 or i = 9 fails every comparison and wraps the GearReminderType
        // serializer.
        super(i == 1 ? MessageSendStatus.Companion.serializer() : i == 2 ? MessageSender.Companion.serializer() : i == 3 ? UserTextInputType.Companion.serializer() : i == 4 ? OfflineFenveTixManager.OfflineDiveState.Companion.serializer() : GearReminderType.Companion.serializer());
    }
}
