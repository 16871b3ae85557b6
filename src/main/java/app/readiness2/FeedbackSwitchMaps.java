/*
 * Builds two lookup tables that turn enum ordinals into dense case numbers for switch code
 * elsewhere. One covers seven DiveReadinessFeedback constants (1 to 7) and the other covers five
 * DiveReadinessFactorClassification constants (1 to 5). Both arrays are filled once in the static
 * initializer when the class is first used, and are only read after that. A constant not listed
 * here keeps slot value 0, which matches no case.
 */
package app.readiness2;

import com.garmin.android.apps.dive.type.DiveReadinessFactorClassification;
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFeedback;

public abstract class FeedbackSwitchMaps {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$profile$readiness$DiveReadinessFeedback;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$type$DiveReadinessFactorClassification;

    static {
        int[] feedbackMap = new int[DiveReadinessFeedback.values().length];
        // Each entry has its own try block. If a constant named here is absent from the enum at
        // run time, the NoSuchFieldError skips only that entry and the rest of the table is still
        // built.
        try {
            feedbackMap[DiveReadinessFeedback.CNSElevated.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            feedbackMap[DiveReadinessFeedback.CNSNearLimit.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            feedbackMap[DiveReadinessFeedback.CNSOverLimit.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            feedbackMap[DiveReadinessFeedback.OTUNearLimit.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            feedbackMap[DiveReadinessFeedback.OTUOverLimit.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            feedbackMap[DiveReadinessFeedback.ViolatedDecoCeiling.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            feedbackMap[DiveReadinessFeedback.MissedDecoStop.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$profile$readiness$DiveReadinessFeedback = feedbackMap;
        // Case numbers follow the order written here rather than the enum's ordinals: $UNKNOWN
        // gets 3, placed between NOT_SIGNIFICANT (2) and SIGNIFICANT (4).
        int[] classificationMap = new int[DiveReadinessFactorClassification.values().length];
        try {
            classificationMap[DiveReadinessFactorClassification.NOT_AVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            classificationMap[DiveReadinessFactorClassification.NOT_SIGNIFICANT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            classificationMap[DiveReadinessFactorClassification.$UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            classificationMap[DiveReadinessFactorClassification.SIGNIFICANT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            classificationMap[DiveReadinessFactorClassification.VERY_SIGNIFICANT.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garmin$android$apps$dive$type$DiveReadinessFactorClassification = classificationMap;
    }
}
