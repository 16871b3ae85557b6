/*
 * Maps the ordinal of each DiveReadinessFactorClassification constant to a case number from 1 to
 * 4, so a switch over that enum can branch on a plain int.
 */
package app.dive.readiness;

import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFactorClassification;

public abstract class ReadinessFactorSwitchMap {

    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$profile$readiness$DiveReadinessFactorClassification;

    static {
        // Sized by the enum's constant count at run time; the slot of any constant not listed
        // below stays 0, which matches no case.
        int[] map = new int[DiveReadinessFactorClassification.values().length];
        // Each lookup has its own guard, so a constant missing at run time raises
        // NoSuchFieldError, leaves only its own slot unset and does not stop the others.
        try {
            map[DiveReadinessFactorClassification.NotAvailable.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveReadinessFactorClassification.NotSignificant.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveReadinessFactorClassification.Significant.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DiveReadinessFactorClassification.VerySignificant.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$profile$readiness$DiveReadinessFactorClassification = map;
    }
}
