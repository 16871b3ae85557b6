/*
 * Fills tables at class load from EntryCategory and MetricType ordinals to case numbers starting
 * at 1, plus a third table sized from a Lottie helper. Each write is guarded against
 * NoSuchFieldError, so a missing constant leaves only its slot at 0. Only the EntryCategory and
 * MetricType tables are assigned to static fields.
 */
package app.reflect;

import model.EntryCategory;
import model.MetricType;

public abstract class ChipPickerViewHolder {
    /**
     * EntryCategory ordinals 0 to 3 map to 1 to 4 in order.
     */
    public static final int[] $SwitchMap$model$EntryCategory;
    /**
     * Same order as the MetricType table in ButtonComponent: ordinals 0, 1, 4, 2, 3 and 5 get 1 to
     * 6, so ordinal 2 yields 4.
     */
    public static final int[] $SwitchMap$model$MetricType;

    static {
        int[] categories = new int[EntryCategory.values().length];
        try {
            categories[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categories[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categories[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categories[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$EntryCategory = categories;
        // Sized from the length of the array the helper returns for argument 4, not from an enum's
        // values.
        int[] animationValues = new int[com.airbnb.lottie.IntEnumHelpers.b(4).length];
        try {
            animationValues[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            animationValues[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            animationValues[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            animationValues[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] metricTypes = new int[MetricType.values().length];
        try {
            metricTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypes[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypes[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypes[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            metricTypes[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$MetricType = metricTypes;
    }
}
