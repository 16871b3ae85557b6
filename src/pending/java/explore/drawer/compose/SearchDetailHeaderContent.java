/*
 * A content lambda that draws expandedHeader with the captured state, callbacks and booleans
 * whenever the enclosing composable invokes it. Unlike a restart lambda, it honours the incoming
 * change mask and skips the whole group when Compose reports nothing changed. It calls
 * expandedHeader with a zero mask, so expandedHeader compares its own arguments to decide whether
 * to skip.
 */
package explore.drawer.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.explore.model.PelsaLin2;

// Header content lambda that draws expandedHeader
public final class SearchDetailHeaderContent implements kotlin.jvm.functions.Function2 {

    public final PelsaLin2 state;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final kotlin.jvm.functions.Function0 onClear;
    public final boolean isExpanded;
    public final boolean isLoading;

    public SearchDetailHeaderContent(PelsaLin2 state, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onClose,
                                     kotlin.jvm.functions.Function0 onSearch, kotlin.jvm.functions.Function0 onClear,
                                     boolean isExpanded, boolean isLoading) {
        this.state = state;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.isExpanded = isExpanded;
        this.isLoading = isLoading;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int changedValue = ((Number) changed).intValue();
        // Low two bits equal to 2 mean the parameters are known to be unchanged, and skipping also
        // requires the composer to report that it is skipping. For example, mask 6 (binary 110)
        // with skipping true jumps to the group end.
        if ((changedValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Trace events are emitted only while a composition trace is being recorded; the start
            // and end checks wrap the same body so the events pair up.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1_622_611_437, changedValue,
                        -1, "com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailHeader.<anonymous>.<anonymous> (ExploreSearchDetailHeader.kt:86)");
            }

            // The mask 0 tells expandedHeader nothing is known about its arguments, so it compares
            // them itself instead of trusting this lambda's mask.
            ExploreSearchDetailHeaderKt.expandedHeader(
                    state, onBack, onClose, onSearch, onClear,
                    isExpanded, isLoading, composer2, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
