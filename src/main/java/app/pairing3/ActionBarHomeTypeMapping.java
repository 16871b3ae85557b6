/*
 * Builds an int table indexed by ActionBarHomeType ordinal that gives Back 1, Close 2 and None 3.
 * The array length comes from values(), so any other constant fits and reads as 0.
 */
package app.pairing3;

import com.garmin.android.apps.dive.ui.ActionBarHomeType;

/** Ordinal lookup table for switches over {@link ActionBarHomeType}. */
public abstract class ActionBarHomeTypeMapping {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$ActionBarHomeType;

    static {
        int[] ordinals = new int[ActionBarHomeType.values().length];
        // A caught NoSuchFieldError keeps a missing constant at 0.
        try {
            ordinals[ActionBarHomeType.Back.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActionBarHomeType.Close.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ActionBarHomeType.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$ActionBarHomeType = ordinals;
    }
}
