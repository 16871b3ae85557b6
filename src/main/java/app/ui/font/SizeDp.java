/*
 * Holds a single fixed size, tiny, set to 4 as a plain float.
 */
package app.ui.font;

import androidx.compose.ui.unit.Dp;

public final class SizeDp {
    public final float tiny;

    public SizeDp() {
        this.tiny = (4);
    }
}
