/*
 * Composable content for the associated gear fragment's view, selected by variant. Variant 0 wraps
 * AssociatedGearListBody in a ChartScaffold. Any other variant first collects the fragment's
 * uiState as Compose State and wraps AssociatedGearStateBody with that State, so the body
 * recomposes when the state changes. Each branch skips its work when the Composer reports that
 * nothing changed. Each branch also brackets its content with trace events, but only while tracing
 * is in progress. The fragment is held for the lifetime of the lambda.
 */
package app.gear.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment;

import compose.ChartScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssociatedGearScreen implements Function2 {
    public final int variant;
    public final AssociatedGearListFragment fragment;

    public AssociatedGearScreen(AssociatedGearListFragment associatedGearListFragment, int i) {
        this.variant = i;
        this.fragment = associatedGearListFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Low bits equal to 2 mean the inputs are unchanged, and together with getSkipping
                // the whole group is skipped; for example, changed 2 or 6 skips, while 0 or 1
                // composes.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The start and end calls each sit behind the same tracing check, so a span
                    // opened here is closed at the end of the branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1271420614, changed, -1,
                                "com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment.onViewCreated.<anonymous> (AssociatedGearListFragment.kt:115)");
                    }
                    // rememberComposableLambda keeps one lambda instance under its key across
                    // recompositions, so the scaffold's content is not rebuilt as a new object on
                    // each pass.
                    ChartScaffoldKt.ChartScaffold(false,
                            ComposableLambdaKt.rememberComposableLambda(-815412739, true,
                                    new AssociatedGearListBody(this.fragment), composer, 54), composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-655654737, changed2, -1,
                                "com.garmin.android.apps.dive.ui.gear.list.AssociatedGearListFragment.onViewCreated.<anonymous> (AssociatedGearListFragment.kt:128)");
                    }
                    AssociatedGearListFragment associatedGearListFragment = this.fragment;
                    // collectAsState subscribes within this composition; the State is passed down
                    // rather than read here, so new uiState values recompose the body instead of
                    // this whole scope.
                    State state = SnapshotStateKt.collectAsState(associatedGearListFragment.uiState, null, composer2, 0, 1);
                    ChartScaffoldKt.ChartScaffold(false,
                            ComposableLambdaKt.rememberComposableLambda(-352779738, true,
                                    new AssociatedGearStateBody(associatedGearListFragment, state), composer2, 54),
                            composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
