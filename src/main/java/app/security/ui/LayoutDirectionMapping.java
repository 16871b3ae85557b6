/*
 * Builds a table from each LayoutDirection ordinal to a switch label, 1 for Ltr and 2 for Rtl, so
 * a switch can branch on the label; any other slot stays 0.
 */
package app.security.ui;

import androidx.compose.ui.unit.LayoutDirection;

// Maps LayoutDirection ordinals to switch case labels.
public abstract class LayoutDirectionMapping {
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        int[] mapping = new int[LayoutDirection.values().length];
        // Each entry is set in its own try, so an enum constant absent at run time leaves its slot
        // 0 and class initialization still succeeds.
        try {
            mapping[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = mapping;
    }
}
