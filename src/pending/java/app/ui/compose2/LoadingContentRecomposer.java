/*
 * Restart callback that calls showLoadingBlur again with the colour, size, content and changed
 * flags captured from the earlier call, using the composer it is given.
 */
package app.ui.compose2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LoadingContentRecomposer implements kotlin.jvm.functions.Function2 {

    public final long color;
    public final float size;
    public final kotlin.jvm.functions.Function2 content;
    public final int changedFlags;

    public LoadingContentRecomposer(long color, float size, kotlin.jvm.functions.Function2 content, int changedFlags) {
        this.color = color;
        this.size = size;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Bit 0 of the stored flags is set before updateChangedFlags adjusts them, so 384 becomes
        // 385.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        float f = this.size;
        kotlin.jvm.functions.Function2 function2 = this.content;
        DiveLoadingViewKt.showLoadingBlur(this.color, f, function2, composer, updateChangedFlags);

        return Unit.INSTANCE;
    }
}
