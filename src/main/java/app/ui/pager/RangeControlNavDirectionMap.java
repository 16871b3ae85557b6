/*
 * Builds, when the class loads, a table from RangeControlNavDirection ordinal to case number, with
 * Backward at 1 and Forward at 2; a constant without an entry reads as 0 and reaches a switch's
 * default.
 */
package app.ui.pager;

import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.RangeControlNavDirection;

// Maps RangeControlNavDirection ordinals to switch case numbers.
public abstract class RangeControlNavDirectionMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$gaksubs$patterns$pager$RangeControlNavDirection;

    static {
        int[] iArr = new int[RangeControlNavDirection.values().length];
        $SwitchMap$com$garmin$android$apps$dive$ui$common$compose$gaksubs$patterns$pager$RangeControlNavDirection = iArr;
        try {
            iArr[RangeControlNavDirection.Backward.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        // The separate try means a missing Forward does not undo Backward's entry.
        try {
            iArr[RangeControlNavDirection.Forward.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
