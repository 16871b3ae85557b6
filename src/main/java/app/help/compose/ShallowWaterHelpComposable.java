/*
 * Composable lambda for the shallow water help screen, with two behaviours chosen by classId. The
 * default branch draws ChartScaffold.Scaffold, whose content is a remembered instance of this
 * class with classId 0. That instance renders the fragment's ModalSheetContent, passing whether
 * depth is shown in metric units. Both branches skip when Compose reports unchanged inputs and the
 * composer is skipping, and they emit trace events only while tracing is on.
 */
package app.help.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ChartScaffold;

import com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment;
import com.garmin.android.apps.dive.util.data.Measurements;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShallowWaterHelpComposable implements Function2 {
    public final int classId;
    public final TSBShallowWaterHelpFragment this$0;

    public ShallowWaterHelpComposable(TSBShallowWaterHelpFragment fragment, int classId) {
        this.classId = classId;
        this.this$0 = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // When the low two bits equal 2 and the composer is skipping, the group is
                // skipped; otherwise the sheet is drawn.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1551518728, changed, -1, "com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment.onViewCreated.<anonymous>.<anonymous> (TSBShallowWaterHelpFragment.kt:90)");
                    }
                    // The depth unit setting is read on every run of this branch, so
                    // ModalSheetContent gets true for metric depth and false otherwise.
                    this.this$0.ModalSheetContent(Measurements.Unit.isMetric(Measurements.Unit.Depth), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer outerComposer = (Composer) composerArg;
                int outerChanged = ((Number) changedArg).intValue();
                // The outer group uses the same skip test as case 0, applied to its own changed
                // flags.
                if ((outerChanged & 3) == 2 && outerComposer.getSkipping()) {
                    outerComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1284194225, outerChanged, -1, "com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment.onViewCreated.<anonymous> (TSBShallowWaterHelpFragment.kt:89)");
                    }
                    // The inner lambda is keyed with -1551518728, the same number as case 0's
                    // trace key. Being remembered, it keeps one instance across recompositions of
                    // the scaffold.
                    ChartScaffold.Scaffold(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1551518728, true, new ShallowWaterHelpComposable(this.this$0, 0), outerComposer, 54), outerComposer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
