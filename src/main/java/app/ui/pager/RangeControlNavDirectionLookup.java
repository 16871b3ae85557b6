/*
 * Fills, at class load, a table indexed by RangeControlNavDirection ordinal: Backward gets 1 and
 * Forward gets 2, so a switch reading the table can branch on these numbers, and any other
 * constant keeps 0.
 */
package app.ui.pager;

import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.RangeControlNavDirection;

// Maps RangeControlNavDirection ordinals to switch case numbers.
public abstract class RangeControlNavDirectionLookup {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$gaksubs$patterns$pager$RangeControlNavDirection;

    static {
        int[] iArr = new int[RangeControlNavDirection.values().length];
        $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$gaksubs$patterns$pager$RangeControlNavDirection = iArr;
        // A missing constant only leaves its own slot at 0.
        try {
            iArr[RangeControlNavDirection.Backward.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RangeControlNavDirection.Forward.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
