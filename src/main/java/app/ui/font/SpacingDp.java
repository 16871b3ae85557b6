/*
 * Holds five spacing steps from 8 to 64 as plain floats, plus its own SpacingScale and IconSizes
 * instances, which are created fresh for each SpacingDp.
 */
package app.ui.font;

import androidx.compose.ui.unit.Dp;

public final class SpacingDp {
    public final float small = (8);
    public final float medium = (16);
    public final float large = (20);
    public final float xLarge;
    public final float xxLarge;
    public final SpacingScale scale = new SpacingScale();
    public final IconSizes iconSize = new IconSizes();

    public SpacingDp() {
        this.xLarge = (40);
        this.xxLarge = (64);
    }
}
