/*
 * Maps WizardViewModel.WizardDirection ordinals to switch case numbers: Forward to 1 and Backward
 * to 2. A switch on a direction can then use these fixed labels whatever order the constants are
 * declared in.
 */
package app.dive.adapter;

import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

/** Switch case labels for WizardViewModel.WizardDirection. */
public abstract class WizardDirectionSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$wizard$WizardViewModel$WizardDirection;

    static {
        int[] mapping = new int[WizardViewModel.WizardDirection.values().length];
        // A missing constant throws NoSuchFieldError, which is caught here so the other mapping is
        // still filled in.
        try {
            mapping[WizardViewModel.WizardDirection.Forward.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[WizardViewModel.WizardDirection.Backward.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$wizard$WizardViewModel$WizardDirection = mapping;
    }
}
