/*
 * Maps each TsbMessageVisibility constant's ordinal to a case number: Zero to 1, Poor to 2,
 * Moderate to 3 and Good to 4. A lookup such as mapping[Good.ordinal()] yields 4, and any unlisted
 * constant yields 0.
 */
package app.tsb.messaging;

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVisibility;

// Ordinal lookup table for switches over TsbMessageVisibility.
public abstract class TsbMessageVisibilityMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$tsb$messaging$TsbMessageVisibility;

    static {
        // One slot per enum constant, each starting at 0.
        int[] mapping = new int[TsbMessageVisibility.values().length];
        // Each assignment is guarded on its own, so one constant missing at runtime leaves only
        // that slot at 0.
        try {
            mapping[TsbMessageVisibility.Zero.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TsbMessageVisibility.Poor.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TsbMessageVisibility.Moderate.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TsbMessageVisibility.Good.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$tsb$messaging$TsbMessageVisibility = mapping;
    }
}
