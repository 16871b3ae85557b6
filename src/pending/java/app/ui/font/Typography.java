package app.ui.font;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.color.Colors;

/**
 * Shared text styles, all in AppFonts.family; each stored style pairs a font weight with an sp
 * size.
 */
public final class Typography {
    public static final Typography INSTANCE = new Typography();
    public static final TextStyle body1;
    public static final TextStyle body2;
    public static final TextStyle caption;
    public static final TextStyle headline1;
    public static final TextStyle headline2;
    public static final TextStyle headline3;
    public static final TextStyle subtitle;

    static {
        // Reading AppFonts.family and Colors here makes those classes initialize before any style
        // is built.
        FontFamily family = AppFonts.family;
        long display1 = Colors.display1;
        FontWeight.Companion companion = FontWeight.Companion;
        FontWeight medium = companion.getMedium();
        long sp = TextUnitKt.getSp(48);
        // The display-named styles use medium weight at 48sp, 38sp and 28sp; every later style
        // uses normal weight.
        new TextStyle(0L, display1, medium, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp, null, null, null, 0, 0, null, 16646105, null);
        long display2 = Colors.display2;
        FontWeight medium2 = companion.getMedium();
        long sp2 = TextUnitKt.getSp(38);
        new TextStyle(0L, display2, medium2, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp2, null, null, null, 0, 0, null, 16646105, null);
        long display3 = Colors.display3;
        FontWeight medium3 = companion.getMedium();
        long sp3 = TextUnitKt.getSp(28);
        new TextStyle(0L, display3, medium3, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp3, null, null, null, 0, 0, null, 16646105, null);
        // Stored sizes in order: headline1 36sp, headline2 24sp, headline3 24sp, body1 24sp, body2
        // 20sp, subtitle 16sp, caption 16sp.
        long headline1Size = Colors.headline1;
        FontWeight normal = companion.getNormal();
        long sp4 = TextUnitKt.getSp(36);
        headline1 = new TextStyle(0L, headline1Size, normal, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp4, null, null, null, 0, 0, null, 16646105, null);
        long headline2Size = Colors.headline2;
        FontWeight normal2 = companion.getNormal();
        long sp5 = TextUnitKt.getSp(24);
        headline2 = new TextStyle(0L, headline2Size, normal2, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp5, null, null, null, 0, 0, null, 16646105, null);
        long headline3Size = Colors.headline3;
        FontWeight normal3 = companion.getNormal();
        long sp6 = TextUnitKt.getSp(24);
        headline3 = new TextStyle(0L, headline3Size, normal3, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp6, null, null, null, 0, 0, null, 16646105, null);
        FontWeight normal4 = companion.getNormal();
        long body1Size = Colors.body1;
        long sp7 = TextUnitKt.getSp(24);
        body1 = new TextStyle(0L, body1Size, normal4, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp7, null, null, null, 0, 0, null, 16646105, null);
        long body2Size = Colors.body2;
        FontWeight normal5 = companion.getNormal();
        long sp8 = TextUnitKt.getSp(20);
        body2 = new TextStyle(0L, body2Size, normal5, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp8, null, null, null, 0, 0, null, 16646105, null);
        long subtitleSize = Colors.subtitle;
        FontWeight normal6 = companion.getNormal();
        long sp9 = TextUnitKt.getSp(16);
        subtitle = new TextStyle(0L, subtitleSize, normal6, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp9, null, null, null, 0, 0, null, 16646105, null);
        long captionSize = Colors.caption;
        FontWeight normal7 = companion.getNormal();
        long sp10 = TextUnitKt.getSp(16);
        caption = new TextStyle(0L, captionSize, normal7, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp10, null, null, null, 0, 0, null, 16646105, null);
        long smallCaption = Colors.smallCaption;
        FontWeight normal8 = companion.getNormal();
        long sp11 = TextUnitKt.getSp(13);
        new TextStyle(0L, smallCaption, normal8, null, null, family, null, 0L, null, null, null, 0L, null, null, null, 0, 0, sp11, null, null, null, 0, 0, null, 16646105, null);
        // From here on, an sp value fills the second argument, the slot where the earlier styles
        // take a Colors value.
        long sp12 = TextUnitKt.getSp(16);
        FontWeight normal9 = companion.getNormal();
        long sp13 = TextUnitKt.getSp(24);
        // These three styles also pass a letter spacing of 0.15sp, 0.1sp and 1.25sp; the earlier
        // styles pass 0 there.
        long sp14 = TextUnitKt.getSp(0.15d);
        new TextStyle(0L, sp12, normal9, null, null, family, null, sp14, null, null, null, 0L, null, null, null, 0, 0, sp13, null, null, null, 0, 0, null, 16645977, null);
        long sp15 = TextUnitKt.getSp(14);
        FontWeight normal10 = companion.getNormal();
        long sp16 = TextUnitKt.getSp(24);
        long sp17 = TextUnitKt.getSp(0.1d);
        new TextStyle(0L, sp15, normal10, null, null, family, null, sp17, null, null, null, 0L, null, null, null, 0, 0, sp16, null, null, null, 0, 0, null, 16645977, null);
        long sp18 = TextUnitKt.getSp(14);
        FontWeight normal11 = companion.getNormal();
        long sp19 = TextUnitKt.getSp(16);
        long sp20 = TextUnitKt.getSp(1.25d);
        new TextStyle(0L, sp18, normal11, null, null, family, null, sp20, null, null, null, 0L, null, null, null, 0, 0, sp19, null, null, null, 0, 0, null, 16645977, null);
    }
}
