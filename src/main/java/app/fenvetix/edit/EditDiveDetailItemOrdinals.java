/*
 * Maps each EditDiveDetailItem ordinal to a fixed case number from 1 to 7, so a switch over the
 * enum can branch on stable numbers. Ordinals without an entry stay 0.
 */
package app.fenvetix.edit;

import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem;

// Switch table over EditDiveDetailItem ordinals.
public abstract class EditDiveDetailItemOrdinals {
    /**
     * Indexed by EditDiveDetailItem.ordinal(). A 0 means that item has no case here.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$EditDiveDetailItem;

    static {
        int[] ordinals = new int[EditDiveDetailItem.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            ordinals[EditDiveDetailItem.DiveTime.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditDiveDetailItem.SessionDiveTime.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditDiveDetailItem.TotalDynTime.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditDiveDetailItem.TotalStaTime.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditDiveDetailItem.TotalRestTime.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditDiveDetailItem.LongestDive.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[EditDiveDetailItem.LongestDistance.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$EditDiveDetailItem = ordinals;
    }
}
