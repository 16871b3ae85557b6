/*
 * Maps each ReviewDropdownMenuItem ordinal to a case number for switch statements: Edit to 1,
 * Delete to 2, Report to 3, and any other constant to 0.
 */
package explore.drawer.compose;

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem;

/**
 * Switch table from review dropdown menu items to case numbers.
 */
public abstract class ReviewMenuMappings {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$reviews$ReviewDropdownMenuItem;

    static {
        int[] mapping = new int[ReviewDropdownMenuItem.values().length];
        // Each entry sits in its own try, so a constant missing at run time leaves only that entry
        // at 0 instead of failing class initialization.
        try {
            mapping[ReviewDropdownMenuItem.Edit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReviewDropdownMenuItem.Delete.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ReviewDropdownMenuItem.Report.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$reviews$ReviewDropdownMenuItem = mapping;
    }
}
