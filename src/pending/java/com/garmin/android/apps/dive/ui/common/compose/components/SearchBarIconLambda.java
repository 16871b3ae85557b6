/*
 * Draws the search icon: the ic_search drawable at size 16, with the a11y_search string as its
 * content description. The tint comes from the current GdsKt colors. SearchBarComposables wraps
 * the single shared INSTANCE under key 898185966, the same key used for its trace events.
 */
package com.garmin.android.apps.dive.ui.common.compose.components;

import app.ui.compose.ComposeCalls;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import com.garmin.android.apps.dive.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import theme2.GdsKt;
import typography.TypographyStyles;

/* compiled from: DiveSearchBar.kt */
public final class SearchBarIconLambda implements Function2 {
    public static final SearchBarIconLambda INSTANCE = new SearchBarIconLambda();

    public SearchBarIconLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The icon is skipped only when the low two bits of the changed value are 2 and the
        // composer allows skipping. Otherwise it is drawn on every run.
        if ((intValue & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(898185966, intValue, -1, "com.garmin.android.apps.dive.ui.common.compose.components.ComposableSingletons$DiveSearchBarKt.lambda-3.<anonymous> (DiveSearchBar.kt:70)");
        }
        TypographyStyles defaultTheme = GdsKt.defaultTheme;
        // Both resources and the colors are looked up through the composer on each run. The string
        // and the tint therefore follow the locale and theme in effect where the icon is placed.
        ComposeCalls.icon(PainterResources_androidKt.painterResource(R.drawable.ic_search, composer, 6), StringResources_androidKt.stringResource(R.string.a11y_search, composer, 6), ComposeCalls.size(Modifier.Companion, (16)), GdsKt.getColors(composer, 0).iconTint(), composer, 384, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
