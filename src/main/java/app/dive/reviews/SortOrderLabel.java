/*
 * Compose content that writes one review sort order's display string as text. The text is styled
 * with the body typography and its default color. It is called with a Composer and change flags
 * and skips itself when the composer allows.
 */
package app.dive.reviews;

import app.ui.compose.ComposeCalls;

import kotlin.Unit;

import theme2.ThemeTextStyles;

import typography.AppTypography;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment;

public final class SortOrderLabel implements kotlin.jvm.functions.Function2 {

    public final ExploreSearchReviewFragment.ReviewSortOrder sortOrder;

    public SortOrderLabel(ExploreSearchReviewFragment.ReviewSortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();

        // A low two-bit value of 2 together with a composer that can skip reuses the previous text
        // and does not run the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            boolean isTraceInProgress = ComposerKt.isTraceInProgress();
            ExploreSearchReviewFragment.ReviewSortOrder sortOrder = this.sortOrder;
            if (isTraceInProgress) {
                ComposerKt.traceEventStart(-13254665, changed, -1, "com.garmin.android.apps.dive.ui.profile.myDiveReviews.ReviewDropdownMenu.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyDiveReviewsActivity.kt:295)");
            }

            // The label comes from the sort order itself, resolved through the composer, so it
            // follows the active string resources.
            String stringResource = sortOrder.getDisplayString(composer, 0);
            // Only the text and style are given; the other arguments are null or zero, and the
            // color flag passed to defaultColor is false.
            ComposeCalls.text(stringResource, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTextStyles.defaultColor(AppTypography.body, false, composer, 0, 1), composer, 0, 0, 65534);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

}
