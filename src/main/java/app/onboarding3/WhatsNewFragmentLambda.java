/*
 * A shared composable body that emits no UI: when the low two bits of changed equal 2 and the
 * composer may skip, it skips to the group end, and otherwise it only opens and closes a trace
 * event while tracing is on, returning Unit either way.
 */
package app.onboarding3;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class WhatsNewFragmentLambda implements Function2 {
    public static final WhatsNewFragmentLambda INSTANCE = new WhatsNewFragmentLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1785292489, changed, -1, "com.garmin.android.apps.dive.onboarding.whatsnew.ComposableSingletons$WhatsNewFragmentKt.lambda-1.<anonymous> (WhatsNewFragment.kt:148)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
