/*
 * Builds an int table indexed by WizardDirection ordinal that gives Forward 1 and Backward 2. Any
 * other constant stays 0, and a missing constant is caught and left at 0.
 */
package app.pairing3;

import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

/** Ordinal lookup table for switches over {@link WizardViewModel.WizardDirection}. */
public abstract class WizardDirectionMapping {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$wizard$WizardViewModel$WizardDirection;

    static {
        int[] ordinals = new int[WizardViewModel.WizardDirection.values().length];
        try {
            ordinals[WizardViewModel.WizardDirection.Forward.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[WizardViewModel.WizardDirection.Backward.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$wizard$WizardViewModel$WizardDirection = ordinals;
    }
}
