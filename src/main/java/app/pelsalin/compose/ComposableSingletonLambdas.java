/*
 * Renders two fixed text labels for a tagged-site view. Kind 0 shows the tagged-site label, with
 * the optional-marker string filled in, in the default text color; any other kind shows the common
 * error string in the danger color. The two shared instances are created once and wrapped by
 * TaggedSiteComposables, so recomposition reuses the same objects. Each branch first skips if
 * nothing changed and the composer allows it, brackets its body with trace events when tracing is
 * on, and returns Unit.
 */
package app.pelsalin.compose;

import app.ui.compose.ComposeCalls;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import theme2.ThemeTextStyles;

import typography.AppTypography;

public final class ComposableSingletonLambdas implements kotlin.jvm.functions.Function2 {

    public static final app.pelsalin.compose.ComposableSingletonLambdas lambda1Instance = new app.pelsalin.compose.ComposableSingletonLambdas(0);

    public static final app.pelsalin.compose.ComposableSingletonLambdas lambda2Instance = new app.pelsalin.compose.ComposableSingletonLambdas(1);

    /**
     * Picks the branch in invoke: 0 draws the label and every other value draws the error text.
     */
    public final int kind;

    public ComposableSingletonLambdas(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // The low two bits of changed equal 2 when no input changed; only then may the
                // body be skipped. For example, changed 2 or 6 can skip, while 3 always draws.
                if ((intValue & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    // This key matches the one TaggedSiteComposables uses for this lambda, so
                    // trace events line up with it.
                    ComposerKt.traceEventStart(808544750, intValue, -1, "com.garmin.android.apps.dive.ui.logs.compose.ComposableSingletons$TaggedPelsaLinViewKt.lambda-1.<anonymous> (TaggedPelsaLinView.kt:85)");
                }
                // The common_optional string is resolved first and passed as the format argument
                // of pelsalin_label_tagged_site, so the label embeds it.
                String string = StringResources_androidKt.stringResource(com.garmin.android.apps.dive.R.string.pelsalin_label_tagged_site, new Object[]{StringResources_androidKt.stringResource(com.garmin.android.apps.dive.R.string.common_optional, composer, 6)}, composer, 6);
                // The text color comes from ThemeTextStyles.defaultColor applied to the shared
                // AppTypography style.
                ComposeCalls.text(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTextStyles.defaultColor(AppTypography.textStyle, false, composer, 0, 1), composer, 0, 0, 65534);
                // Closes the trace event opened above when tracing is active.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if ((intValue2 & 3) == 2) {
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return kotlin.Unit.INSTANCE;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    // Uses the second key, matching the error-text lambda in
                    // TaggedSiteComposables.
                    ComposerKt.traceEventStart(-965434281, intValue2, -1, "com.garmin.android.apps.dive.ui.logs.compose.ComposableSingletons$TaggedPelsaLinViewKt.lambda-2.<anonymous> (TaggedPelsaLinView.kt:98)");
                }
                // The error string takes no format arguments.
                String string2 = StringResources_androidKt.stringResource(com.garmin.android.apps.dive.R.string.common_error, composer2, 6);
                // dangerColor is used here in place of the default color, so the error text stands
                // out from the label.
                ComposeCalls.text(string2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeTextStyles.dangerColor(AppTypography.textStyle, composer2, 0), composer2, 0, 0, 65534);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return kotlin.Unit.INSTANCE;
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
