/*
 * Three shared composable bodies in one class, chosen by kind: kind 0 draws one string resource as
 * text in the body style, kind 1 draws another in the caption style, and any other kind draws a
 * drawable icon with a string-resource content description, tinted with the theme's icon color.
 * Each branch first checks whether the low two bits of its changed flags equal 2 while the
 * composer can skip, and if so skips to the group end and returns at once. Otherwise it wraps its
 * drawing in a trace event while tracing is on. The instances carry no state beyond kind.
 */
package app.reviews;

import app.ui.compose.ComposeCalls;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.garmin.android.apps.dive.R;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import theme.TextStyleProvider;
import theme2.GdsKt;
import typography.AppTypography;

public final class ReviewComposableLambdas implements Function2 {
    /**
     * Kind 0, the body-style text, set in the static block below.
     */
    public static final ReviewComposableLambdas editLambda4;
    /**
     * Kind 1, the caption-style text.
     */
    public static final ReviewComposableLambdas editLambda7;
    /**
     * Kind 2, the icon branch, which also serves any kind other than 0 or 1.
     */
    public static final ReviewComposableLambdas reviewIconLambda2;
    public final int kind;

    static {
        final int i = 0;
        editLambda4 = new ReviewComposableLambdas(i);
        final int i2 = 1;
        editLambda7 = new ReviewComposableLambdas(i2);
        final int i3 = 2;
        reviewIconLambda2 = new ReviewComposableLambdas(i3);
    }

    public ReviewComposableLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                composer = (Composer) composerArg;
                int bodyChangedFlags = ((Number) changedArg).intValue();
                if ((bodyChangedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    // Returning here skips the trace and draw steps, so the group keeps its
                    // previous content.
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1178413050, bodyChangedFlags, -1, "com.garmin.android.apps.dive.ui.explore.reviews.ComposableSingletons$EditReviewViewKt.lambda-4.<anonymous> (EditReviewView.kt:364)");
                }
                String bodyText = StringResources_androidKt.stringResource(R.string.review_composable_lambdas_string_0b10, composer, 6);
                // Called only to throw NullPointerException when defaultTheme is null; the result
                // is unused.
                GdsKt.defaultTheme.getClass();
                ComposeCalls.text(bodyText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleProvider.get(AppTypography.bodyStyle, composer, 0), composer, 0, 0, 65534);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            case 1:
                composer = (Composer) composerArg;
                int captionChangedFlags = ((Number) changedArg).intValue();
                if ((captionChangedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(889821970, captionChangedFlags, -1, "com.garmin.android.apps.dive.ui.explore.reviews.ComposableSingletons$EditReviewViewKt.lambda-7.<anonymous> (EditReviewView.kt:399)");
                }
                String captionText = StringResources_androidKt.stringResource(R.string.review_composable_lambdas_string_030c, composer, 6);
                GdsKt.defaultTheme.getClass();
                // Same as kind 0 except for the string resource and the caption style.
                ComposeCalls.text(captionText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyleProvider.get(AppTypography.captionStyle, composer, 0), composer, 0, 0, 65534);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
            default:
                composer = (Composer) composerArg;
                int iconChangedFlags = ((Number) changedArg).intValue();
                if ((iconChangedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1087116965, iconChangedFlags, -1, "com.garmin.android.apps.dive.ui.explore.reviews.ComposableSingletons$ReviewViewKt.lambda-2.<anonymous> (ReviewView.kt:335)");
                }
                Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.review_composable_lambdas_drawable_0254, composer, 6);
                String iconDescription = StringResources_androidKt.stringResource(R.string.review_composable_lambdas_string_0984, composer, 6);
                AppTypography appTypography = GdsKt.defaultTheme;
                // The tint is read from the theme colors through the composer, so it follows the
                // current theme.
                ComposeCalls.icon(painterResource, iconDescription, null, GdsKt.getColors(composer, 0).getIconColor(), composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return unit;
        }
    }
}
