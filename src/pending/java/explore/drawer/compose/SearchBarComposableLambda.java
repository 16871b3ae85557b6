/*
 * Reruns one expandedHeader call when Compose restarts its scope. It uses the state, four
 * callbacks and two booleans captured at construction, together with the composer supplied at
 * restart. No default mask is stored, because expandedHeader is called here with only a changed
 * mask.
 */
package explore.drawer.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.explore.model.PelsaLin2;

// Restart lambda for expandedHeader
public final class SearchBarComposableLambda implements kotlin.jvm.functions.Function2 {

    public final PelsaLin2 state;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final kotlin.jvm.functions.Function0 onClear;
    public final boolean isExpanded;
    public final boolean isLoading;
    /**
     * This is the change mask of the original call; it is rewritten on every restart and never
     * updated in place.
     */
    public final int changedFlags;

    public SearchBarComposableLambda(PelsaLin2 state, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onClose,
                                     kotlin.jvm.functions.Function0 onSearch, kotlin.jvm.functions.Function0 onClear,
                                     boolean isExpanded, boolean isLoading, int changedFlags) {
        this.state = state;
        this.onBack = onBack;
        this.onClose = onClose;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.isExpanded = isExpanded;
        this.isLoading = isLoading;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // The force bit 1 makes expandedHeader run instead of skipping. updateChangedFlags turns
        // the captured bits into ones valid for the restarted call.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        // The arguments keep the order they were captured in, and the composer and mask come last.
        // onBack, onClose, onSearch and onClear are all Function0, so a swap would compile but
        // wire the wrong action.
        ExploreSearchDetailHeaderKt.expandedHeader(
                state, onBack, onClose, onSearch, onClear,
                isExpanded, isLoading, composer2, updatedChangedFlags);

        return kotlin.Unit.INSTANCE;
    }
}
