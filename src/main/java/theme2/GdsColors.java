/*
 * Holds 53 theme colours, each in its own Compose MutableState, so a composition that reads one
 * through its state is recomposed when it is set to a different colour. The no-argument
 * constructor passes a fixed palette to the main constructor. That constructor wraps each raw long
 * colour as a Color in a fresh state, and the getters unwrap the current state value back to a
 * long. copy$default builds a new instance from an existing one, replacing up to five chosen
 * colours and copying the rest. The text and icon accessors at the end resolve to color1 and
 * color8.
 */
package theme2;

import app.compose.ValueClasses;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public final class GdsColors {
    /**
     * The fields are final, so each state object is fixed for the instance's life, but any code
     * can set its value through the public field. All 53 use structural equality, so assigning a
     * Color equal to the current one is not a change and triggers no recomposition.
     */
    public final MutableState<Color> color1;
    public final MutableState<Color> color2;
    public final MutableState<Color> color3;
    public final MutableState<Color> color4;
    public final MutableState<Color> color5;
    public final MutableState<Color> color6;
    public final MutableState<Color> color7;
    public final MutableState<Color> color8;
    public final MutableState<Color> color9;
    public final MutableState<Color> color10;
    public final MutableState<Color> color11;
    public final MutableState<Color> color12;
    public final MutableState<Color> color13;
    public final MutableState<Color> color14;
    public final MutableState<Color> color15;
    public final MutableState<Color> color16;
    public final MutableState<Color> color17;
    public final MutableState<Color> color18;
    public final MutableState<Color> color19;
    public final MutableState<Color> color20;
    public final MutableState<Color> color21;
    public final MutableState<Color> color22;
    public final MutableState<Color> color23;
    public final MutableState<Color> color24;
    public final MutableState<Color> color25;
    public final MutableState<Color> color26;
    public final MutableState<Color> color27;
    public final MutableState<Color> color28;
    public final MutableState<Color> color29;
    public final MutableState<Color> color30;
    public final MutableState<Color> color31;
    public final MutableState<Color> color32;
    public final MutableState<Color> color33;
    public final MutableState<Color> color34;
    public final MutableState<Color> color35;
    public final MutableState<Color> color36;
    public final MutableState<Color> color37;
    public final MutableState<Color> color38;
    public final MutableState<Color> color39;
    public final MutableState<Color> color40;
    public final MutableState<Color> color41;
    public final MutableState<Color> color42;
    public final MutableState<Color> color43;
    public final MutableState<Color> color44;
    public final MutableState<Color> color45;
    public final MutableState<Color> color46;
    public final MutableState<Color> color47;
    public final MutableState<Color> color48;
    public final MutableState<Color> color49;
    public final MutableState<Color> color50;
    public final MutableState<Color> color51;
    public final MutableState<Color> color52;
    public final MutableState<Color> color53;

    /** The light theme's colours; the value a composition reads when no colours are provided. */
    public GdsColors() {
        // The 53 literals follow the main constructor's parameter order, not field order. For
        // example, the 33rd literal, 0xFF000000, binds to parameter color30 and lands in field
        // color30, while the 30th, 0xFFD32020, lands in color32. Moving a literal without
        // following that parameter list moves the colour to a different field.
        this(ColorKt.Color(0xFF252525), ColorKt.Color(0xFF6C6C6C), ColorKt.Color(0xFF1976D2), ColorKt.Color(0xFFFFFFFF), ColorKt.Color(0xFFFFFFFF), ColorKt.Color(0xFFD32020),
                ColorKt.Color(0xFF007838), ColorKt.Color(0xFF101010), ColorKt.Color(0xFF6C6C6C), ColorKt.Color(0xFFFFFFFF), ColorKt.Color(0xFF1265C2), ColorKt.Color(0xFFD32020),
                ColorKt.Color(0xFF007838), ColorKt.Color(0xFFD32020), ColorKt.Color(0xFFF5BF2A), ColorKt.Color(0xFFEFEFEF), ColorKt.Color(0xFFFFFFFF), ColorKt.Color(0xFFFFFFFF),
                ColorKt.Color(0xFFFFFFFF), ColorKt.Color(0xFFFBFBFB), ColorKt.Color(0xFFF4F4F4), ColorKt.Color(0xFF1976D2), ColorKt.Color(0xFFD8D8D8), ColorKt.Color(0xFFD32020),
                ColorKt.Color(0xFFC3C3C3), ColorKt.Color(0xFF1265C2), ColorKt.Color(0xFF6C6C6C), ColorKt.Color(0xFF007838), ColorKt.Color(0xFFD32020), ColorKt.Color(0xFFD32020),
                ColorKt.Color(0xFFE4E4E4), ColorKt.Color(0xFFE4E4E4), ColorKt.Color(0xFF000000), ColorKt.Color(0xFF6C6C6C), ColorKt.Color(0xFFE02C2C), ColorKt.Color(0xFFF27716),
                ColorKt.Color(0xFFFACA48), ColorKt.Color(0xFF16A544), ColorKt.Color(0xFF1976D2), ColorKt.Color(0xFFD42FC2), ColorKt.Color(0xFF15AABF), ColorKt.Color(0xFFFD9D39),
                ColorKt.Color(0xFFF85454), ColorKt.Color(0xFF40C35D), ColorKt.Color(0xFF9370F9), ColorKt.Color(0xFF94D82D), ColorKt.Color(0xFF004BA0), ColorKt.Color(0xFF0B7285),
                ColorKt.Color(0xFF000000), ColorKt.Color(0xFFFFFFFF), ColorKt.Color(0xFF4F28C0), ColorKt.Color(0xFFFFFFFF), ColorKt.Color(0xFF000000));
    }

    // The argument order differs from the field order for colors 30-34 and 49-53.
    public GdsColors(long color1, long color2, long color3, long color4, long color5, long color6, long color7, long color8, long color9, long color10, long color11, long color12, long color13, long color14, long color15, long color16, long color17, long color18, long color19, long color20, long color21, long color22, long color23, long color24, long color25, long color26, long color27, long color28, long color29, long color32, long color33, long color34, long color30, long color31, long color35, long color36, long color37, long color38, long color39, long color40, long color41, long color42, long color43, long color44, long color45, long color46, long color47, long color48, long color51, long color50, long color49, long color53, long color52) {
        // Each assignment wraps the raw long with ValueClasses.boxColor, casts it to Color and
        // stores it in a newly created MutableState. As a result, two instances never share a
        // state object, and setting a colour on one does not reach the other.
        this.color1 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color1), SnapshotStateKt.structuralEqualityPolicy());
        this.color2 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color2), SnapshotStateKt.structuralEqualityPolicy());
        this.color3 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color3), SnapshotStateKt.structuralEqualityPolicy());
        this.color4 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color4), SnapshotStateKt.structuralEqualityPolicy());
        this.color5 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color5), SnapshotStateKt.structuralEqualityPolicy());
        this.color6 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color6), SnapshotStateKt.structuralEqualityPolicy());
        this.color7 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color7), SnapshotStateKt.structuralEqualityPolicy());
        this.color8 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color8), SnapshotStateKt.structuralEqualityPolicy());
        this.color9 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color9), SnapshotStateKt.structuralEqualityPolicy());
        this.color10 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color10), SnapshotStateKt.structuralEqualityPolicy());
        this.color11 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color11), SnapshotStateKt.structuralEqualityPolicy());
        this.color12 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color12), SnapshotStateKt.structuralEqualityPolicy());
        this.color13 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color13), SnapshotStateKt.structuralEqualityPolicy());
        this.color14 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color14), SnapshotStateKt.structuralEqualityPolicy());
        this.color15 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color15), SnapshotStateKt.structuralEqualityPolicy());
        this.color16 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color16), SnapshotStateKt.structuralEqualityPolicy());
        this.color17 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color17), SnapshotStateKt.structuralEqualityPolicy());
        this.color18 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color18), SnapshotStateKt.structuralEqualityPolicy());
        this.color19 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color19), SnapshotStateKt.structuralEqualityPolicy());
        this.color20 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color20), SnapshotStateKt.structuralEqualityPolicy());
        this.color21 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color21), SnapshotStateKt.structuralEqualityPolicy());
        this.color22 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color22), SnapshotStateKt.structuralEqualityPolicy());
        this.color23 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color23), SnapshotStateKt.structuralEqualityPolicy());
        this.color24 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color24), SnapshotStateKt.structuralEqualityPolicy());
        this.color25 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color25), SnapshotStateKt.structuralEqualityPolicy());
        this.color26 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color26), SnapshotStateKt.structuralEqualityPolicy());
        this.color27 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color27), SnapshotStateKt.structuralEqualityPolicy());
        this.color28 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color28), SnapshotStateKt.structuralEqualityPolicy());
        this.color29 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color29), SnapshotStateKt.structuralEqualityPolicy());
        // Fields are assigned by parameter name, not position. So color30 here takes the 33rd
        // argument even though it is the 30th field, and color49 further down takes the 51st
        // argument.
        this.color30 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color30), SnapshotStateKt.structuralEqualityPolicy());
        this.color31 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color31), SnapshotStateKt.structuralEqualityPolicy());
        this.color32 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color32), SnapshotStateKt.structuralEqualityPolicy());
        this.color33 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color33), SnapshotStateKt.structuralEqualityPolicy());
        this.color34 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color34), SnapshotStateKt.structuralEqualityPolicy());
        this.color35 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color35), SnapshotStateKt.structuralEqualityPolicy());
        this.color36 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color36), SnapshotStateKt.structuralEqualityPolicy());
        this.color37 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color37), SnapshotStateKt.structuralEqualityPolicy());
        this.color38 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color38), SnapshotStateKt.structuralEqualityPolicy());
        this.color39 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color39), SnapshotStateKt.structuralEqualityPolicy());
        this.color40 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color40), SnapshotStateKt.structuralEqualityPolicy());
        this.color41 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color41), SnapshotStateKt.structuralEqualityPolicy());
        this.color42 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color42), SnapshotStateKt.structuralEqualityPolicy());
        this.color43 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color43), SnapshotStateKt.structuralEqualityPolicy());
        this.color44 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color44), SnapshotStateKt.structuralEqualityPolicy());
        this.color45 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color45), SnapshotStateKt.structuralEqualityPolicy());
        this.color46 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color46), SnapshotStateKt.structuralEqualityPolicy());
        this.color47 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color47), SnapshotStateKt.structuralEqualityPolicy());
        this.color48 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color48), SnapshotStateKt.structuralEqualityPolicy());
        this.color49 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color49), SnapshotStateKt.structuralEqualityPolicy());
        this.color50 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color50), SnapshotStateKt.structuralEqualityPolicy());
        this.color51 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color51), SnapshotStateKt.structuralEqualityPolicy());
        this.color52 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color52), SnapshotStateKt.structuralEqualityPolicy());
        this.color53 = SnapshotStateKt.mutableStateOf((Color) ValueClasses.boxColor(color53), SnapshotStateKt.structuralEqualityPolicy());
    }

    // A set bit in mask keeps the current color instead of the given one.
    public static GdsColors copy$default(GdsColors gdsColors, long newColor3, long newColor4, long newColor11, long newColor22, long newColor26, int mask) {
        // Every colour is read from the snapshot current at call time, and the source instance is
        // left unchanged. Some reads go through a getter and others unbox the field directly; both
        // give the same long because each getter is that same unbox call. Only colours 3, 4, 11,
        // 22 and 26 can differ from the source.
        long color1 = gdsColors.getColor1();
        long color2 = gdsColors.getColor2();
        // Bit n-1 of mask selects colour n: 4 is 1 << 2 for color3 and 8 is 1 << 3 for color4.
        // With mask 12, color3 and color4 keep their current values and newColor3 and newColor4
        // are ignored.
        long color3 = (mask & 4) != 0 ? gdsColors.getColor3() : newColor3;
        long color4 = (mask & 8) != 0 ? gdsColors.getColor4() : newColor4;
        long color5 = ValueClasses.unboxColor(gdsColors.color5.getValue());
        long color6 = gdsColors.getColor6();
        long color7 = ValueClasses.unboxColor(gdsColors.color7.getValue());
        long color8 = gdsColors.getColor8();
        long color9 = gdsColors.getColor9();
        long color10 = gdsColors.getColor10();
        // 1024 is 1 << 10, the bit for color11; with mask 0 the caller's newColor11 is used
        // instead.
        long color11 = (mask & 1024) != 0 ? gdsColors.getColor11() : newColor11;
        long color12 = ValueClasses.unboxColor(gdsColors.color12.getValue());
        long color13 = gdsColors.getColor13();
        long color14 = gdsColors.getColor14();
        long color15 = ValueClasses.unboxColor(gdsColors.color15.getValue());
        long color16 = gdsColors.getColor16();
        long color17 = gdsColors.getColor17();
        long color18 = gdsColors.getColor18();
        long color19 = gdsColors.getColor19();
        long color20 = gdsColors.getColor20();
        long color21 = gdsColors.getColor21();
        // 0x200000 is 1 << 21 for color22, and 0x2000000 below is 1 << 25 for color26. Mask bits
        // other than these five are never tested, so they change nothing.
        long color22 = (mask & 0x200000) != 0 ? gdsColors.getColor22() : newColor22;
        long color23 = gdsColors.getColor23();
        long color24 = gdsColors.getColor24();
        long color25 = gdsColors.getColor25();
        // When kept, color26 is read by unboxing the field rather than through a getter, which
        // yields the same long.
        long color26 = (mask & 0x2000000) != 0 ? ValueClasses.unboxColor(gdsColors.color26.getValue()) : newColor26;
        long color27 = ValueClasses.unboxColor(gdsColors.color27.getValue());
        long color28 = ValueClasses.unboxColor(gdsColors.color28.getValue());
        long color29 = ValueClasses.unboxColor(gdsColors.color29.getValue());
        // Locals color30 to color34 are read in field order; the constructor call below puts them
        // back in the parameter order.
        long color30 = ValueClasses.unboxColor(gdsColors.color30.getValue());
        long color31 = gdsColors.getColor31();
        long color32 = ValueClasses.unboxColor(gdsColors.color32.getValue());
        long color33 = ValueClasses.unboxColor(gdsColors.color33.getValue());
        long color34 = ValueClasses.unboxColor(gdsColors.color34.getValue());
        long color35 = ValueClasses.unboxColor(gdsColors.color35.getValue());
        long color36 = ValueClasses.unboxColor(gdsColors.color36.getValue());
        long color37 = gdsColors.getColor37();
        long color38 = ValueClasses.unboxColor(gdsColors.color38.getValue());
        long color39 = gdsColors.getColor39();
        long color40 = ValueClasses.unboxColor(gdsColors.color40.getValue());
        long color41 = ValueClasses.unboxColor(gdsColors.color41.getValue());
        long color42 = ValueClasses.unboxColor(gdsColors.color42.getValue());
        long color43 = ValueClasses.unboxColor(gdsColors.color43.getValue());
        long color44 = ValueClasses.unboxColor(gdsColors.color44.getValue());
        long color45 = ValueClasses.unboxColor(gdsColors.color45.getValue());
        long color46 = ValueClasses.unboxColor(gdsColors.color46.getValue());
        long color47 = ValueClasses.unboxColor(gdsColors.color47.getValue());
        long color48 = gdsColors.getColor48();
        long color49 = ValueClasses.unboxColor(gdsColors.color49.getValue());
        long color50 = ValueClasses.unboxColor(gdsColors.color50.getValue());
        long color51 = ValueClasses.unboxColor(gdsColors.color51.getValue());
        long color52 = gdsColors.getColor52();
        long color53 = gdsColors.getColor53();
        // The arguments follow the constructor's parameter order: color32, color33, color34,
        // color30, color31 and later color51, color50, color49, color53, color52. That way each
        // local reaches the parameter of the same name, and every copied colour stays in its own
        // field. Passing them in field order would instead move, say, the source's color30 into
        // the copy's color32.
        return new GdsColors(color1, color2, color3, color4, color5, color6, color7, color8, color9, color10, color11, color12, color13, color14, color15, color16, color17, color18, color19, color20, color21, color22, color23, color24, color25, color26, color27, color28, color29, color32, color33, color34, color30, color31, color35, color36, color37, color38, color39, color40, color41, color42, color43, color44, color45, color46, color47, color48, color51, color50, color49, color53, color52);
    }

    /**
     * Like every getter here, this returns the state's current value unwrapped by
     * ValueClasses.unboxColor. Read inside a composition, it makes that composition depend on
     * color3's state.
     */
    public final long getColor3() {
        return ValueClasses.unboxColor(this.color3.getValue());
    }

    public final long getColor6() {
        return ValueClasses.unboxColor(this.color6.getValue());
    }

    public final long getColor11() {
        return ValueClasses.unboxColor(this.color11.getValue());
    }

    /**
     * Field color31 takes the 34th constructor argument, which with the no-argument constructor is
     * 0xFF6C6C6C.
     */
    public final long getColor31() {
        return ValueClasses.unboxColor(this.color31.getValue());
    }

    public final long getColor37() {
        return ValueClasses.unboxColor(this.color37.getValue());
    }

    public final long getColor39() {
        return ValueClasses.unboxColor(this.color39.getValue());
    }

    public final long getColor9() {
        return ValueClasses.unboxColor(this.color9.getValue());
    }

    public final long getColor13() {
        return ValueClasses.unboxColor(this.color13.getValue());
    }

    public final long getColor10() {
        return ValueClasses.unboxColor(this.color10.getValue());
    }

    public final long getColor14() {
        return ValueClasses.unboxColor(this.color14.getValue());
    }

    public final long getColor16() {
        return ValueClasses.unboxColor(this.color16.getValue());
    }

    public final long getColor17() {
        return ValueClasses.unboxColor(this.color17.getValue());
    }

    public final long getColor18() {
        return ValueClasses.unboxColor(this.color18.getValue());
    }

    public final long getColor19() {
        return ValueClasses.unboxColor(this.color19.getValue());
    }

    public final long getColor20() {
        return ValueClasses.unboxColor(this.color20.getValue());
    }

    public final long getColor21() {
        return ValueClasses.unboxColor(this.color21.getValue());
    }

    public final long getColor23() {
        return ValueClasses.unboxColor(this.color23.getValue());
    }

    public final long getColor24() {
        return ValueClasses.unboxColor(this.color24.getValue());
    }

    public final long getColor25() {
        return ValueClasses.unboxColor(this.color25.getValue());
    }

    /**
     * Used by getTextColor and by copy$default, so what it returns feeds both.
     */
    public final long getColor1() {
        return ValueClasses.unboxColor(this.color1.getValue());
    }

    public final long getColor2() {
        return ValueClasses.unboxColor(this.color2.getValue());
    }

    public final long getColor4() {
        return ValueClasses.unboxColor(this.color4.getValue());
    }

    /**
     * copy$default copies color8 through this method. getIconColor, however, unboxes the same
     * field on its own, so a change here does not reach the icon accessors.
     */
    public final long getColor8() {
        return ValueClasses.unboxColor(this.color8.getValue());
    }

    /**
     * copy$default calls this only when bit 0x200000 of its mask is set; otherwise the copy's
     * color22 is newColor22.
     */
    public final long getColor22() {
        return ValueClasses.unboxColor(this.color22.getValue());
    }

    public final long getColor48() {
        return ValueClasses.unboxColor(this.color48.getValue());
    }

    /**
     * The last two constructor arguments are swapped relative to the fields: field color52 holds
     * the 53rd argument and color53 the 52nd. With the no-argument constructor, this returns
     * 0xFF000000 and getColor53 returns 0xFFFFFFFF.
     */
    public final long getColor52() {
        return ValueClasses.unboxColor(this.color52.getValue());
    }

    public final long getColor53() {
        return ValueClasses.unboxColor(this.color53.getValue());
    }

    /** The primary text colour (colors 1-7 are the text colours). */
    public final long getTextColor() {
        // Delegates to getColor1, so it returns whatever color1 holds at call time. For example,
        // it returns the 0xFF252525 literal from the no-argument constructor until that state is
        // set.
        return getColor1();
    }

    /** The primary icon colour (colors 8-15 are the icon colours, in the order of the text colours). */
    public final long getIconColor() {
        // Unboxes color8 itself rather than calling getColor8. With the no-argument constructor,
        // this is the 8th literal, 0xFF101010.
        return ValueClasses.unboxColor(this.color8.getValue());
    }

    /**
     * getIconTint and iconTint both return getIconColor, so all three give color8's value, and a
     * change to getIconColor changes all three.
     */
    public final long getIconTint() {
        return getIconColor();
    }

    /**
     * Same result as getIconTint, only named without the get prefix.
     */
    public final long iconTint() {
        return getIconColor();
    }
}
