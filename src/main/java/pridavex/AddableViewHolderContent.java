/*
 * Supplies composable content for an addable view holder as a Compose lambda that takes the
 * composer and the changed flags. Kind 0 draws the owner's content view directly. Any other kind
 * draws a chart scaffold whose inner slot is a remembered lambda built around the same owner. Each
 * kind skips its whole group when Compose reports that nothing changed.
 */
package pridavex;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ChartScaffold;

import kotlin.jvm.functions.Function2;

public final class AddableViewHolderContent implements Function2 {
    public final int kind;
    public final AddableViewHolder owner;

    public AddableViewHolderContent(AddableViewHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int contentChanged = ((Number) changedArg).intValue();
                // Low two bits equal to 2 mean no input changed; only then, and only while the
                // composer is skipping, is the body skipped via skipToGroupEnd, and otherwise it
                // runs.
                if ((contentChanged & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(688983289, contentChanged, -1, "com.garmin.android.apps.dive.ui.common.recyclerview.grouped.CommonGroupedViewHolders.AddableViewHolder.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CommonGroupedViewHolders.kt:165)");
                    }
                    this.owner.ContentView(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer scaffoldComposer = (Composer) composerArg;
                int scaffoldChanged = ((Number) changedArg).intValue();
                if ((scaffoldChanged & 3) != 2 || !scaffoldComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(353295453, scaffoldChanged, -1, "com.garmin.android.apps.dive.ui.common.recyclerview.grouped.CommonGroupedViewHolders.AddableViewHolder.<anonymous> (CommonGroupedViewHolders.kt:141)");
                    }
                    // rememberComposableLambda keeps one lambda instance for this call site across
                    // recompositions, so the scaffold receives a stable content parameter rather
                    // than a new object each time.
                    ChartScaffold.Content(false, (Function2) ComposableLambdaKt.rememberComposableLambda(1152485830, true, new AddableContent(this.owner), scaffoldComposer, 54), scaffoldComposer, 48, 1);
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
