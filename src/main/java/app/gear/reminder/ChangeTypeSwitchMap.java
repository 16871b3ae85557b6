/*
 * Translates ChangeType ordinals into the case numbers Update 1, Create 2 and Delete 3 for a
 * switch over change types. Any constant not listed keeps the default 0, which none of these cases
 * uses.
 */
package app.gear.reminder;

import com.garmin.android.apps.dive.services.notifications.ChangeType;

/** Switch case labels for ChangeType. */
public abstract class ChangeTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$services$notifications$ChangeType;

    static {
        int[] mapping = new int[ChangeType.values().length];
        // The separate try blocks let the table build even when one of these constants is absent
        // at run time.
        try {
            mapping[ChangeType.Update.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChangeType.Create.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ChangeType.Delete.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$services$notifications$ChangeType = mapping;
    }
}
