package app.ui.compose2;

import Se.B_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart body for showLoadingBlur that keeps the color, size and content of the first call.
 */
public final class LoadingContentRecomposer implements if_.n_2 {

    public final long color;
    public final float size;
    public final if_.n_2 content;
    public final int changedFlags;

    public LoadingContentRecomposer(long color, float size, if_.n_2 content, int changedFlags) {
        this.color = color;
        this.size = size;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Bit 0 forces recomposition on restart. The other bits are passed on as they were first
        // given.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        float f = this.size;
        if_.n_2 function2 = this.content;
        DiveLoadingViewKt.showLoadingBlur(this.color, f, function2, composer, updateChangedFlags);

        return B_2.a;
    }
}
