/*
 * Builds an int table indexed by PageType ordinal: Calls maps to 1, Messages to 2, and any other
 * constant stays 0, so a switch can branch on the stored number.
 */
package app.galvidex;

import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity;

/** Ordinal lookup table for switches over {@link TextResponseActiveOptionsActivity.PageType}. */
public abstract class PageTypeMapping {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$devices$textResponses$activities$TextResponseActiveOptionsActivity$PageType;

    static {
        int[] ordinals = new int[TextResponseActiveOptionsActivity.PageType.values().length];
        // Each entry is guarded on its own, so a missing constant only leaves its own slot at 0.
        try {
            ordinals[TextResponseActiveOptionsActivity.PageType.Calls.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TextResponseActiveOptionsActivity.PageType.Messages.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$devices$textResponses$activities$TextResponseActiveOptionsActivity$PageType = ordinals;
    }
}
