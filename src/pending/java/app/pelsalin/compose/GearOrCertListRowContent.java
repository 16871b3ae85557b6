/*
 * Composes a list row's content: an embedded Android view, sized 40, built from the context and
 * updated from the gear summary, unless hidden is true, in which case nothing is drawn. The
 * factory and update callbacks are remembered in separate replace groups and rebuilt only when the
 * context or gear summary instance changes, so AndroidView gets the same lambdas across
 * recompositions where neither changed. Skipping and tracing follow the same steps as the other
 * composable lambdas.
 */
package app.pelsalin.compose;

import app.ui.compose.ComposeCalls;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import app.dive.permissions.DeviceBackUpClickHandler;

import app.gear.list.GearSummaryLambda;

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GearOrCertListRowContent implements Function2 {
    public final boolean hidden;

    public final Context context;

    public final GearSummary gearSummary;

    public GearOrCertListRowContent(boolean hidden, Context context, GearSummary gearSummary) {
        this.hidden = hidden;
        this.context = context;
        this.gearSummary = gearSummary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips only when the low two bits of changed are 2 and the composer permits skipping.
        if ((intValue & 3) == 2) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return kotlin.Unit.INSTANCE;
            }
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1522856651, intValue, -1, "com.garmin.android.apps.dive.ui.logs.compose.GearOrCertListRowView.<anonymous> (GearOrCertListRowView.kt:31)");
        }
        // When hidden, no view is created and no remembered slots are used in this composition.
        if (!this.hidden) {
            Modifier sizeModifier = ComposeCalls.size(Modifier.Companion, (40));
            composer.startReplaceGroup(-1190890297);
            // changedInstance compares by identity, so any new context object forces a new factory
            // even if it is equal to the old one.
            boolean contextChanged = composer.changedInstance(this.context);
            Object factory = composer.rememberedValue();
            // getEmpty marks a slot that was never written, so the first composition always builds
            // the factory.
            if (contextChanged || factory == Composer.Companion.getEmpty()) {
                factory = new DeviceBackUpClickHandler(this.context, 4);
                composer.updateRememberedValue(factory);
            }
            Function1 factoryLambda = (Function1) factory;
            // Each remembered value sits in its own replace group with a fixed key, which keeps
            // the two slots apart.
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1190887273);
            boolean gearChanged = composer.changedInstance(this.gearSummary);
            Object update = composer.rememberedValue();
            if (gearChanged || update == Composer.Companion.getEmpty()) {
                // Rebuilt when the gear summary instance changes, so the update callback captures
                // the current summary.
                update = new GearSummaryLambda(this.gearSummary, 2);
                composer.updateRememberedValue(update);
            }
            Function1 updateLambda = (Function1) update;
            composer.endReplaceGroup();
            // AndroidView creates the view with the factory lambda and applies the update lambda
            // to it.
            AndroidView_androidKt.AndroidView(factoryLambda, sizeModifier, updateLambda, composer, 48, 0);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
