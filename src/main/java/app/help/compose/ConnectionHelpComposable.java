/*
 * Composable lambda for the S1 connection help screen, with two behaviours chosen by classId. The
 * default branch draws ChartScaffold.Scaffold, whose content is a remembered instance of this same
 * class with classId 0. That inner instance renders the fragment's PageContent. Both branches skip
 * when Compose reports nothing changed, and they wrap their work in trace events only while
 * tracing is on.
 */
package app.help.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ChartScaffold;

import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConnectionHelpComposable implements Function2 {
    public final int classId;
    public final S1ConnectionHelpFragment this$0;

    public ConnectionHelpComposable(S1ConnectionHelpFragment fragment, int classId) {
        this.classId = classId;
        this.this$0 = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // classId is fixed at construction, so a given instance always takes the same branch.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // A low two-bit value of 2 marks the inputs as unchanged; with the composer
                // skipping, the whole group is skipped. Values such as 0 or 3 fall through and
                // render.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-205938466, changed, -1, "com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment.onViewCreated.<anonymous>.<anonymous> (S1ConnectionHelpFragment.kt:134)");
                    }
                    this.this$0.PageContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer outerComposer = (Composer) composerArg;
                int outerChanged = ((Number) changedArg).intValue();
                if ((outerChanged & 3) == 2 && outerComposer.getSkipping()) {
                    outerComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1247643019, outerChanged, -1, "com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment.onViewCreated.<anonymous> (S1ConnectionHelpFragment.kt:133)");
                    }
                    // The remembered lambda's key, -205938466, equals the trace key used in case
                    // 0. rememberComposableLambda keeps one inner instance across recompositions
                    // instead of building a new one each time.
                    ChartScaffold.Scaffold(false, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-205938466, true, new ConnectionHelpComposable(this.this$0, 0), outerComposer, 54), outerComposer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
