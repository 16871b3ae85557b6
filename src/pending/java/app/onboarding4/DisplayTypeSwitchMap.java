/*
 * Maps DisplayType ordinals to case labels 1 through 9 so that a switch over DisplayType can
 * branch on small ints. Any slot left unassigned stays 0, a value that none of these labels uses.
 */
package app.onboarding4;

import app.display.DisplayType;

public abstract class DisplayTypeSwitchMap {

    // Switch case labels indexed by DisplayType ordinal.
    public static final int[] $SwitchMap$app$display$DisplayType;

    static {
        // The length follows the enum, but the indexes below are fixed, so DisplayType needs at
        // least nine constants or a store throws ArrayIndexOutOfBoundsException. Each store sits
        // in its own try, so a NoSuchFieldError leaves only that slot at 0. For example, ordinal 6
        // gets label 2 and ordinal 0 gets label 3.
        int[] mapping = new int[DisplayType.values().length];
        try {
            DisplayType type = DisplayType.BinaryOption;
            mapping[8] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayType type = DisplayType.BinaryOption;
            mapping[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayType type = DisplayType.BinaryOption;
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayType type = DisplayType.BinaryOption;
            mapping[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayType type = DisplayType.BinaryOption;
            mapping[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayType type = DisplayType.BinaryOption;
            mapping[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayType type = DisplayType.BinaryOption;
            mapping[4] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayType type = DisplayType.BinaryOption;
            mapping[5] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayType type = DisplayType.BinaryOption;
            mapping[7] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$display$DisplayType = mapping;
    }
}
