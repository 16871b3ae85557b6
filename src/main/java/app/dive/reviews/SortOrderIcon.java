/*
 * Compose content for one sort-order row, called with a Composer and an int of change flags. It
 * draws a check icon only when the row's order is the selected one, and draws nothing otherwise.
 * The icon is sized by passing 20 and 22 to ComposeCalls.size and is labeled from a string
 * resource.
 */
package app.dive.reviews;

import app.ui.compose.ComposeCalls;

import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment;

public final class SortOrderIcon implements kotlin.jvm.functions.Function2 {

    public final ExploreSearchReviewFragment.ReviewSortOrder item;
    public final ExploreSearchReviewFragment.ReviewSortOrder selected;

    public SortOrderIcon(ExploreSearchReviewFragment.ReviewSortOrder item, ExploreSearchReviewFragment.ReviewSortOrder selected) {
        this.item = item;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();

        // When the low two bits of changed equal 2 and the composer reports it can skip, the body
        // is not run and the earlier output is kept; for example, changed = 6 gives 6 & 3 = 2.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            boolean isTraceInProgress = ComposerKt.isTraceInProgress();
            ExploreSearchReviewFragment.ReviewSortOrder selected = this.selected;
            ExploreSearchReviewFragment.ReviewSortOrder item = this.item;
            // Trace start and end wrap the body only while Compose tracing is active.
            if (isTraceInProgress) {
                ComposerKt.traceEventStart(1549073402, changed, -1, "com.garmin.android.apps.dive.ui.profile.myDiveReviews.ReviewDropdownMenu.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MyDiveReviewsActivity.kt:301)");
            }

            // Shows a check mark next to the selected sort order
            if (item == selected) {
                // The check uses ==, so only the very same order object as selected gets the icon;
                // every other row renders empty.
                int iconId = R.drawable.ic_check_56;
                Painter painterResource = PainterResources_androidKt.painterResource(iconId, composer, 6);
                // The content description is looked up through the same composer as the painter,
                // so both follow the current resources.
                String stringResource = StringResources_androidKt.stringResource(R.string.icon_description, composer, 6);
                Modifier iconSize = ComposeCalls.size(Modifier.Companion, (20), (22));
                ComposeCalls.icon(painterResource, stringResource, iconSize, 0L, composer, 384, 8);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Every branch returns Unit, because a Function2 body must return an Object.
        return Unit.INSTANCE;
    }

}
