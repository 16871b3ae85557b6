/*
 * Captures every argument of one exploreSearchDetailHeader call, so Compose can rerun that call
 * when its recompose scope is invalidated. invoke takes the composer supplied at restart,
 * recomputes the change mask and calls exploreSearchDetailHeader with the stored values in the
 * same order. defaultFlags is passed through unchanged.
 */
package explore.drawer.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.garmin.android.apps.dive.ui.explore.drawer.HeaderState;

import app.explore.model.PelsaLin2;

// Restart lambda for exploreSearchDetailHeader
public final class HeaderComposableLambda implements kotlin.jvm.functions.Function2 {

    public final PelsaLin2 state;
    public final int flags;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onEdit;
    public final kotlin.jvm.functions.Function0 onDelete;
    public final Modifier modifier;
    public final HeaderState headerState;
    public final boolean isExpanded;
    public final boolean isEnabled;
    /**
     * changedFlags is the change mask of the original call and is the only mask rewritten at
     * restart.
     */
    public final int changedFlags;
    /**
     * defaultFlags is the original call's mask of parameters that used their defaults; keeping it
     * means defaults resolve the same way on every rerun.
     */
    public final int defaultFlags;

    public HeaderComposableLambda(PelsaLin2 state, int flags, kotlin.jvm.functions.Function0 onClick,
                                  kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onEdit,
                                  kotlin.jvm.functions.Function0 onDelete, Modifier modifier,
                                  HeaderState headerState, boolean isExpanded,
                                  boolean isEnabled, int changedFlags, int defaultFlags) {
        this.state = state;
        this.flags = flags;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.modifier = modifier;
        this.headerState = headerState;
        this.isExpanded = isExpanded;
        this.isEnabled = isEnabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // OR-ing 1 sets the force bit, so the header runs even when its arguments look unchanged.
        // updateChangedFlags converts the captured same/different bits into values that are valid
        // for a restart.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        ExploreSearchDetailHeaderKt.exploreSearchDetailHeader(
                state, flags, onClick, onLongClick, onEdit, onDelete,
                modifier, headerState, isExpanded, isEnabled,
                composer2, updatedChangedFlags, defaultFlags);

        return kotlin.Unit.INSTANCE;
    }
}
