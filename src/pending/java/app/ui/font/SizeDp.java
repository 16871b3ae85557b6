package app.ui.font;

import androidx.compose.ui.unit.Dp;

/**
 * tiny holds the raw float of a 4dp Dp.
 */
public final class SizeDp {
    public final float tiny;

    public SizeDp() {
        (2);
        this.tiny = (4);
        (8);
        (16);
        (24);
        (32);
        (40);
    }
}
