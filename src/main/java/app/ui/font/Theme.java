/*
 * Shared holder of design values: each group is created once when the class loads, and typography
 * points to AppTypography's shared instance.
 */
package app.ui.font;

import typography.AppTypography;

public final class Theme {
    public static final Theme INSTANCE = new Theme();
    public static final DimensDp dimens = new DimensDp();
    public static final SizeDp sizes = new SizeDp();
    public static final SpacingDp spacing = new SpacingDp();
    public static final ThemeColors colors = new ThemeColors();
    public static final AppTypography typography = AppTypography.INSTANCE;
}
