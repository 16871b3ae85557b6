/*
 * Restart callback that calls showBlurredLoadingView again with the captured colour, size and
 * changed flags and the composer it is given. It ignores the value of the second argument.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LoadingViewRecomposer implements kotlin.jvm.functions.Function2 {

    public final long color;
    public final float size;
    public final int changedFlags;

    public LoadingViewRecomposer(long color, float size, int changedFlags) {
        this.color = color;
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Bit 0 of the stored flags is set before updateChangedFlags, so flags of 0 become 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DiveLoadingViewKt.showBlurredLoadingView(this.color, this.size, composer, updateChangedFlags);

        return Unit.INSTANCE;
    }
}
