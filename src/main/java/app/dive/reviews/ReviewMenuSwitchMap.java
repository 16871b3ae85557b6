/*
 * Builds, once when the class loads, an array indexed by each review menu constant's ordinal
 * holding a case number: Edit gets 1, Delete 2 and Report 3, and any other ordinal stays 0.
 */
package app.dive.reviews;

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem;

// Maps ReviewDropdownMenuItem ordinals to switch case numbers
public abstract class ReviewMenuSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$reviews$ReviewDropdownMenuItem;

    static {
        int[] is = new int[ReviewDropdownMenuItem.values().length];
        // Each lookup has its own try, so a constant that is absent from the enum at run time
        // throws NoSuchFieldError, leaves its slot at 0 and the other slots still fill.
        try {
            is[ReviewDropdownMenuItem.Edit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReviewDropdownMenuItem.Delete.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReviewDropdownMenuItem.Report.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$reviews$ReviewDropdownMenuItem = is;
    }

}
