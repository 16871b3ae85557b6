/*
 * Two composable bodies for PairingComposeFragment, chosen by kind. The default kind draws
 * ChartScaffold.render and passes it, as content, a remembered lambda of kind 0, which then calls
 * the fragment's Content. Both take the Composer and the changed bit mask as their two arguments
 * and return Unit.
 */
package app.pairing3;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment;

import app.ui.compose.ChartScaffold;
import kotlin.jvm.functions.Function2;

public final class PairingComposeCallback implements Function2 {
    public final int kind;
    public final PairingComposeFragment fragment;

    public PairingComposeCallback(PairingComposeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg1;
                int changed = ((Number) arg2).intValue();
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer says it may skip. In that case skipToGroupEnd jumps past the group and
                // the earlier output stays in place.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The trace calls run only while tracing is active, and each start is paired
                    // with an end around the body.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-736920175, changed, -1,
                            "com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (PairingComposeFragment.kt:59)");
                    }
                    // A changed mask of 0 gives Content no stability hints, so it decides
                    // about skipping on its own.
                    fragment.Content(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) arg1;
                int changed = ((Number) arg2).intValue();
                // Same skip test as kind 0, written as the positive condition, so the two branches
                // are swapped compared with kind 0.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-495182496, changed, -1,
                            "com.garmin.android.apps.dive.ui.devicesetup.PairingComposeFragment.onCreateView.<anonymous>.<anonymous> (PairingComposeFragment.kt:58)");
                    }
                    // rememberComposableLambda keeps the wrapped kind 0 callback across
                    // recompositions, so ChartScaffold.render gets the stored content lambda
                    // instead of a new one on each pass.
                    ChartScaffold.render(false,
                        (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-736920175, true,
                            new PairingComposeCallback(fragment, 0), composer, 54),
                        composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
