/*
 * Holds six fixed dimension values, 4 through 32, as plain floats set once in the constructor;
 * each field's name gives its value.
 */
package app.ui.font;

import androidx.compose.ui.unit.Dp;

public final class DimensDp {
    public final float dp4;
    public final float dp8;
    public final float dp12;
    public final float dp16;
    public final float dp24;
    public final float dp32;

    public DimensDp() {
        this.dp4 = (4);
        this.dp8 = (8);
        this.dp12 = (12);
        this.dp16 = (16);
        this.dp24 = (24);
        this.dp32 = (32);
    }
}
