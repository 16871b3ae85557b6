/*
 * Supplies the bodies of the two composable lambdas held by ManageTransmittersComposables, with
 * kind choosing the body. Kind 0 draws NoTransmittersView. Any other kind calls
 * ChartScaffold.Content with lambda1 as its content, so rendering lambda2 also renders lambda1
 * inside it. Both branches skip their work when Compose reports unchanged inputs, and they wrap it
 * in trace events only while tracing is running.
 */
package app.transmitters;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.compose.ChartScaffold;

public final class ManageTransmittersLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Shared singletons: kind 0 backs lambda1 and kind 1 backs lambda2.
     */
    public static final ManageTransmittersLambda contentInstance = new ManageTransmittersLambda(0);
    public static final ManageTransmittersLambda switchInstance = new ManageTransmittersLambda(1);
    public final int kind;

    public ManageTransmittersLambda(int kind) {
        this.kind = kind;
    }

    @Override // if_.n_2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int contentChanged = ((Number) changedArg).intValue();
                // The body is skipped only when the low two bits of the changed mask equal 2 and
                // the composer allows skipping. For example, changed 2 while skipping goes to
                // skipToGroupEnd, while changed 0 always composes.
                if ((contentChanged & 3) != 2 || !composer.getSkipping()) {
                    // Start and end trace events come in pairs, and only while tracing is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(673447985, contentChanged, -1, "com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ComposableSingletons$ManageTransmittersActivityKt.lambda-1.<anonymous> (ManageTransmittersActivity.kt:207)");
                    }
                    NoTransmittersViewKt.NoTransmittersView(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Every kind other than 0 takes this branch, although only kinds 0 and 1 are ever
            // created.
            default:
                Composer scaffoldComposer = (Composer) composerArg;
                int scaffoldChanged = ((Number) changedArg).intValue();
                if ((scaffoldChanged & 3) != 2 || !scaffoldComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-60276216, scaffoldChanged, -1, "com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ComposableSingletons$ManageTransmittersActivityKt.lambda-2.<anonymous> (ManageTransmittersActivity.kt:206)");
                    }
                    // lambda1 is passed as the scaffold's content, so the empty view is drawn
                    // inside the scaffold.
                    ChartScaffold.Content(false, (kotlin.jvm.functions.Function2) ManageTransmittersComposables.lambda1, scaffoldComposer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    scaffoldComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
