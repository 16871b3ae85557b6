package app.ui.font;

import androidx.compose.ui.unit.Dp;

/**
 * Raw Dp floats: small 8dp, medium 16dp, large 20dp, xLarge 40dp, xxLarge 64dp.
 */
public final class SpacingDp {
    public final float small = Dp.constructor_impl(8);
    public final float medium = Dp.constructor_impl(16);
    public final float large = Dp.constructor_impl(20);
    public final float xLarge;
    public final float xxLarge;

    public SpacingDp() {
        Dp.constructor_impl(24);
        this.xLarge = Dp.constructor_impl(40);
        this.xxLarge = Dp.constructor_impl(64);
        Dp.constructor_impl(128);
    }
}
