/*
 * Fills a table at class load from LoadStatus ordinals to case numbers. Ordinal n maps to n plus 1
 * for the first thirteen constants; for example, ordinal 4 gives 5. Any slot not written, or whose
 * write fails with NoSuchFieldError, stays 0.
 */
package app.reflect;

import model.LoadStatus;

public abstract class ResultSwitchMap {
    public static final int[] $SwitchMap$model$LoadStatus;

    static {
        // LoadStatus must have at least thirteen constants, because index 12 is written and an
        // out-of-range index is not caught.
        int[] statuses = new int[LoadStatus.values().length];
        try {
            statuses[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[12] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$LoadStatus = statuses;
    }
}
