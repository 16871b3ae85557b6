/*
 * A shared composable body that, unless the composer may skip (low two bits of changed equal 2),
 * loads one string resource and draws it as medium-weight text in the AppTypography body style
 * through ComposeCalls.text, inside a trace event while tracing is on.
 */
package app.reviews;

import app.ui.compose.ComposeCalls;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import com.garmin.android.apps.dive.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import theme.TextStyleProvider;
import theme2.GdsKt;
import typography.AppTypography;

public final class EditReviewTitleLambda implements Function2 {
    public static final EditReviewTitleLambda INSTANCE = new EditReviewTitleLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1787363647, changed, -1, "com.garmin.android.apps.dive.ui.explore.reviews.ComposableSingletons$EditReviewViewKt.lambda-1.<anonymous> (EditReviewView.kt:137)");
            }
            String titleText = StringResources_androidKt.stringResource(R.string.edit_review_title_lambda_string_04b9, composer, 6);
            // Called only for its effect of throwing NullPointerException when defaultTheme is
            // null; the result is discarded.
            GdsKt.defaultTheme.getClass();
            ComposeCalls.text(titleText, null, 0L, 0L, null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleProvider.get(AppTypography.bodyStyle, composer, 0), composer, 196608, 0, 65502);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
