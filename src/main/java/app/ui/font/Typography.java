/*
 * Builds a fixed set of text styles once, when the class loads, all in the AppFonts family and all
 * through TextStyleFactory.create. The static block runs in order: first three medium-weight
 * styles at 48, 38 and 28 sp, then normal-weight styles that fill the public fields, then further
 * normal-weight styles made with the five-argument form. Each size comes from TextUnitKt.getSp and
 * is passed as a long.
 */
package app.ui.font;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.color.Colors;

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
        FontFamily family = AppFonts.family;
        long display1 = Colors.display1;
        FontWeight.Companion companion = FontWeight.Companion;
        FontWeight medium = companion.getMedium();
        long sp = TextUnitKt.getSp(48);
        TextStyleFactory.create(display1, medium, family, sp);
        long display2 = Colors.display2;
        FontWeight medium2 = companion.getMedium();
        long sp2 = TextUnitKt.getSp(38);
        TextStyleFactory.create(display2, medium2, family, sp2);
        long display3 = Colors.display3;
        FontWeight medium3 = companion.getMedium();
        long sp3 = TextUnitKt.getSp(28);
        TextStyleFactory.create(display3, medium3, family, sp3);
        // The weight is normal from here on; headline2 and headline3 end up the same size, both 24
        // sp, and differ only in the Colors value passed first.
        long headline1Size = Colors.headline1;
        FontWeight normal = companion.getNormal();
        long sp4 = TextUnitKt.getSp(36);
        headline1 = TextStyleFactory.create(headline1Size, normal, family, sp4);
        long headline2Size = Colors.headline2;
        FontWeight normal2 = companion.getNormal();
        long sp5 = TextUnitKt.getSp(24);
        headline2 = TextStyleFactory.create(headline2Size, normal2, family, sp5);
        long headline3Size = Colors.headline3;
        FontWeight normal3 = companion.getNormal();
        long sp6 = TextUnitKt.getSp(24);
        headline3 = TextStyleFactory.create(headline3Size, normal3, family, sp6);
        FontWeight normal4 = companion.getNormal();
        // body1 also uses 24 sp, so it matches the two smaller headlines in size and weight;
        // subtitle and caption below share 16 sp.
        long body1Size = Colors.body1;
        long sp7 = TextUnitKt.getSp(24);
        body1 = TextStyleFactory.create(body1Size, normal4, family, sp7);
        long body2Size = Colors.body2;
        FontWeight normal5 = companion.getNormal();
        long sp8 = TextUnitKt.getSp(20);
        body2 = TextStyleFactory.create(body2Size, normal5, family, sp8);
        long subtitleSize = Colors.subtitle;
        FontWeight normal6 = companion.getNormal();
        long sp9 = TextUnitKt.getSp(16);
        subtitle = TextStyleFactory.create(subtitleSize, normal6, family, sp9);
        long captionSize = Colors.caption;
        FontWeight normal7 = companion.getNormal();
        long sp10 = TextUnitKt.getSp(16);
        caption = TextStyleFactory.create(captionSize, normal7, family, sp10);
        long smallCaption = Colors.smallCaption;
        FontWeight normal8 = companion.getNormal();
        long sp11 = TextUnitKt.getSp(13);
        TextStyleFactory.create(smallCaption, normal8, family, sp11);
        // Here the first argument is itself an sp value (16), not a Colors value; the call then
        // passes the weight, the family, sp14 (0.15 sp) and last sp13 (24 sp), so the declaration
        // order differs from the argument order.
        long sp12 = TextUnitKt.getSp(16);
        FontWeight normal9 = companion.getNormal();
        long sp13 = TextUnitKt.getSp(24);
        long sp14 = TextUnitKt.getSp(0.15d);
        TextStyleFactory.create(sp12, normal9, family, sp14, sp13);
        // The same pattern with 14 sp first, 0.1 sp fourth and 24 sp last.
        long sp15 = TextUnitKt.getSp(14);
        FontWeight normal10 = companion.getNormal();
        long sp16 = TextUnitKt.getSp(24);
        long sp17 = TextUnitKt.getSp(0.1d);
        TextStyleFactory.create(sp15, normal10, family, sp17, sp16);
        // The same pattern again: 14 sp first, 1.25 sp fourth and 16 sp last.
        long sp18 = TextUnitKt.getSp(14);
        FontWeight normal11 = companion.getNormal();
        long sp19 = TextUnitKt.getSp(16);
        long sp20 = TextUnitKt.getSp(1.25d);
        TextStyleFactory.create(sp18, normal11, family, sp20, sp19);
    }
}
