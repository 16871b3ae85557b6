/*
 * Draws an empty state with EmptyStateWithIcon from the trip_ic_illo_edit_dive_wreck vector and
 * the dives_search_no_matches title and message strings. One stateless instance is shared.
 * SelectAPelsaLinComposables wraps it as emptyStateLambda, and ComposableSingletonLambda's default
 * branch places that wrapper in a ChartScaffold.
 */
package app.fenvetix.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;

import app.ui.emptystate.EmptyStateKt;

import com.garmin.android.apps.dive.R;

// Empty state content of the dive site list.
public final class SelectSiteEmptyStateLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Its key, 1344092181, is reused by SelectAPelsaLinComposables.emptyStateLambda.
     */
    public static final SelectSiteEmptyStateLambda instance = new SelectSiteEmptyStateLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed flags equal 2 and the composer can skip, the empty
        // state is not re-emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1344092181, intValue, -1, "com.garmin.android.apps.dive.ui.logs.edit.ComposableSingletons$SelectAPelsaLinFragmentKt.lambda-1.<anonymous> (SelectAPelsaLinFragment.kt:137)");
            }
            // The vector and both strings are resolved through the composer on each non-skipped
            // run. Every argument after the message is passed as null.
            EmptyStateKt.EmptyStateWithIcon(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.trip_ic_illo_edit_dive_wreck, composer, 54), StringResources_androidKt.stringResource(R.string.dives_search_no_matches_title, composer, 6), StringResources_androidKt.stringResource(R.string.dives_search_no_matches_message, composer, 6), null, null, null, null, null, composer, 0, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
