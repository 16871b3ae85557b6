/*
 * Runs the bodies of both composable lambdas in one class and picks the body by index. Index 0
 * draws the blurred loading view. Any other index runs BaseActivityComposables.firstLambda, which
 * is the index 0 body, inside AppTheme. Each body either renders, with optional tracing around the
 * call, or skips when the composer reports that nothing has changed.
 */
package com.garmin.android.apps.dive.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import theme.AppThemeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.compose2.DiveLoadingViewKt;

public final class BaseActivityLambda implements Function2 {
    public static final BaseActivityLambda firstLambda = new BaseActivityLambda(0);
    public static final BaseActivityLambda secondLambda = new BaseActivityLambda(1);
    /**
     * Chooses the body in invoke: 0 runs the loading view, and every other value runs the themed
     * wrapper.
     */
    public final int index;

    public BaseActivityLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                // Skips only when the low two bits of changed equal 2 and the composer is
                // skipping. For example, changed 2 gives 2 ^ 2 = 0, so getSkipping() decides;
                // changed 0 gives 0 ^ 2 = 2, which always renders.
                if (((changed & 3) ^ 2) != 0 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1224523763, changed, -1, "com.garmin.android.apps.dive.ui.ComposableSingletons$BaseActivityKt.lambda-1.<anonymous> (BaseActivity.kt:225)");
                    }
                    // Both arguments are left to their defaults (mask 3); the zeros are placeholders.
                    DiveLoadingViewKt.showBlurredLoadingView(0L, 0.0f, composer, 0, 3);
                    // Pairs with traceEventStart above and uses the same guard, so start and end
                    // calls stay matched.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Tells the composer to keep its previous output for the rest of this group
                    // instead of calling the view again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Covers index 1 and any other value, not just 1.
            default: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if (((changed & 3) ^ 2) != 0 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(4445308, changed, -1, "com.garmin.android.apps.dive.ui.ComposableSingletons$BaseActivityKt.lambda-2.<anonymous> (BaseActivity.kt:224)");
                    }
                    // Nests lambda 0's loading view inside the app theme; 48 and 1 are passed as
                    // flags.
                    AppThemeKt.AppTheme(false, (Function2) BaseActivityComposables.firstLambda, composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
