/*
 * Gives each ReviewDropdownMenuItem ordinal a case number for switches: Edit maps to 1, Delete to
 * 2 and Report to 3, and any other item stays 0.
 */
package explore.drawer.compose;

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem;

// Ordinal table for switches over ReviewDropdownMenuItem
public abstract class ReviewMenuOrdinals {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$explore$reviews$ReviewDropdownMenuItem;

    static {
        // The array is sized from values(), so every ordinal has a slot. Each write is guarded
        // against NoSuchFieldError, so an enum that lacks one of these constants still loads and
        // that slot stays 0.
        int[] ordinals = new int[ReviewDropdownMenuItem.values().length];
        try {
            ordinals[ReviewDropdownMenuItem.Edit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ReviewDropdownMenuItem.Delete.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ReviewDropdownMenuItem.Report.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$garmin$android$apps$dive$ui$explore$reviews$ReviewDropdownMenuItem = ordinals;
    }
}
