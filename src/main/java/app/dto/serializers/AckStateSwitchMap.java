/*
 * Builds, once at class load, a table from each AckState ordinal to a fixed case number from 1 to
 * 6, which switch statements over AckState can use in place of the enum itself.
 */
package app.dto.serializers;

import com.garmin.android.apps.dive.network.tsb.dto.AckState;

/** Maps AckState constants to the case indexes of switches over them. */
public abstract class AckStateSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$network$tsb$dto$AckState;

    static {
        int[] indexes = new int[AckState.values().length];
        // If a constant is missing from AckState at run time, NoSuchFieldError is raised and
        // swallowed, so its slot stays 0 and matches no case.
        try {
            indexes[AckState.Created.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[AckState.Transmitted.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[AckState.Relayed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[AckState.TimedOut.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[AckState.Received.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[AckState.Complete.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$network$tsb$dto$AckState = indexes;
    }
}
