package app.ui.color;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * The font sizes of the type scale that {@code app.ui.font.Typography} builds its styles from,
 * each a packed sp TextUnit. Each size sits below the line height that its style pairs it with.
 */
public final class Colors {
    public static final long display1 = TextUnitKt.getSp(40);
    public static final long display2 = TextUnitKt.getSp(32);
    public static final long display3 = TextUnitKt.getSp(24);
    public static final long headline1 = TextUnitKt.getSp(28);
    public static final long headline2 = TextUnitKt.getSp(20);
    public static final long headline3 = TextUnitKt.getSp(18);
    public static final long body1 = TextUnitKt.getSp(16);
    public static final long body2 = TextUnitKt.getSp(14);
    public static final long subtitle = TextUnitKt.getSp(12);
    public static final long caption = TextUnitKt.getSp(12);
    public static final long smallCaption = TextUnitKt.getSp(10);

    private Colors() {
    }
}
