/*
 * Fills a table indexed by MessageDirection ordinal: Sent maps to 1, Received to 2 and Invalid to
 * 3, and every other slot stays 0. Each store catches NoSuchFieldError, so a runtime enum missing
 * one of these constants leaves that slot at 0 instead of failing class initialization.
 */
package app.garmin.direction;

import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection;

// Lookup table from MessageDirection ordinals to switch case labels.
public abstract class MessageDirectionOrdinals {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$network$gcs$dto$activity$MessageDirection;

    static {
        int[] ordinals = new int[MessageDirection.values().length];
        try {
            ordinals[MessageDirection.Sent.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageDirection.Received.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageDirection.Invalid.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$network$gcs$dto$activity$MessageDirection = ordinals;
    }

}
