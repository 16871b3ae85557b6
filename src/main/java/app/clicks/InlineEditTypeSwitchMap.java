/*
 * Maps each MultiInLineEditType ordinal to a small case number for switch statements. Text maps to
 * 1 and Video to 2, and any other constant keeps 0.
 */
package app.clicks;

import com.garmin.android.apps.dive.ui.common.inlinedit.MultiInLineEditType;

public abstract class InlineEditTypeSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$inlinedit$MultiInLineEditType;

    static {
        int[] map = new int[MultiInLineEditType.values().length];
        // A NoSuchFieldError, raised when the enum lacks that constant at run time, is swallowed,
        // so that slot stays 0 and the other mapping still runs.
        try {
            map[MultiInLineEditType.Text.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[MultiInLineEditType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$common$inlinedit$MultiInLineEditType = map;
    }
}
