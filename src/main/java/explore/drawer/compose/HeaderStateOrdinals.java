/*
 * Gives each HeaderState ordinal a case number for switches: Expanded maps to 1 and Collapsed to
 * 2, and any other ordinal stays 0.
 */
package explore.drawer.compose;

import com.garmin.android.apps.dive.ui.explore.drawer.HeaderState;

// Ordinal table for switches over HeaderState
public abstract class HeaderStateOrdinals {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$HeaderState;

    static {
        int[] ordinals = new int[HeaderState.values().length];
        // Each write has its own try, so a constant missing from the loaded enum leaves only its
        // slot at 0 and class initialization still succeeds.
        try {
            ordinals[HeaderState.Expanded.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[HeaderState.Collapsed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$drawer$HeaderState = ordinals;
    }
}
