package app.ui.font;

import androidx.compose.ui.unit.Dp;

/**
 * tiny holds the raw float of a 4dp Dp.
 */
public final class SizeDp {
    public final float tiny;

    public SizeDp() {
        Dp.constructor_impl(2);
        this.tiny = Dp.constructor_impl(4);
        Dp.constructor_impl(8);
        Dp.constructor_impl(16);
        Dp.constructor_impl(24);
        Dp.constructor_impl(32);
        Dp.constructor_impl(40);
    }
}
