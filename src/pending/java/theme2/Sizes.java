package theme2;

import androidx.compose.ui.unit.Dp;

public abstract class Sizes {

    /**
     * Holds 24 dp as the raw float that Dp wraps.
     */
    public static final float size24;

    static {
        Dp.constructor_impl(128);
        Dp.constructor_impl(64);
        Dp.constructor_impl(48);
        Dp.constructor_impl(40);
        size24 = Dp.constructor_impl(24);
        Dp.constructor_impl(20);
        Dp.constructor_impl(16);
        Dp.constructor_impl(8);
    }
}
