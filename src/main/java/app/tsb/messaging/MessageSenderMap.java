/*
 * Maps each MessageSender constant's ordinal to a small case number: Self to 1, Diver to 2 and
 * OtherSurfaceUser to 3. Any other constant keeps 0.
 */
package app.tsb.messaging;

import com.garmin.android.apps.dive.database.dto.tsb.MessageSender;

// Ordinal lookup table for switches over MessageSender.
public abstract class MessageSenderMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$database$dto$tsb$MessageSender;

    static {
        // Sized from the enum at runtime, so every ordinal has a slot.
        int[] mapping = new int[MessageSender.values().length];
        // Catching NoSuchFieldError means a constant missing at runtime leaves its slot at 0
        // instead of failing class initialisation.
        try {
            mapping[MessageSender.Self.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MessageSender.Diver.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[MessageSender.OtherSurfaceUser.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$database$dto$tsb$MessageSender = mapping;
    }
}
