package theme2;

import androidx.compose.ui.unit.Dp;

public abstract class Spacing {

    /**
     * Holds 8 dp as the raw float that Dp wraps.
     */
    public static final float spacing8;

    static {
        Dp.constructor_impl(48);
        Dp.constructor_impl(32);
        Dp.constructor_impl(24);
        Dp.constructor_impl(16);
        spacing8 = Dp.constructor_impl(8);
        Dp.constructor_impl(4);
    }
}
