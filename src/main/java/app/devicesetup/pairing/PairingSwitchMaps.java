/*
 * Builds three static lookup tables, once when the class loads, each mapping an enum ordinal to a
 * dense case number. WizardDirection maps Forward to 1 and Backward to 2. UserPromptStep maps
 * DeviceReset to 1 and PreferredActivityTracker to 2, the latter being the prompt
 * BlePairingEventHandler sets on Registered. DevicePairingApp maps Dive, GCM and Golf to 1 through
 * 3. Each table is sized by its enum's values().length, and any constant not listed keeps the
 * value 0.
 */
package app.devicesetup.pairing;

import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp;
import com.garmin.android.apps.dive.ui.devicesetup.pairing.UserPromptStep;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public abstract class PairingSwitchMaps {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$wizard$WizardViewModel$WizardDirection;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$pairing$UserPromptStep;
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$DevicePairingApp;

    static {
        int[] is = new int[WizardViewModel.WizardDirection.values().length];
        try {
            // A NoSuchFieldError for a missing constant is caught, which leaves its slot at 0
            // instead of failing class initialization.
            is[WizardViewModel.WizardDirection.Forward.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[WizardViewModel.WizardDirection.Backward.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$wizard$WizardViewModel$WizardDirection = is;
        int[] is1 = new int[UserPromptStep.values().length];
        try {
            is1[UserPromptStep.DeviceReset.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[UserPromptStep.PreferredActivityTracker.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$pairing$UserPromptStep = is1;
        int[] is2 = new int[DevicePairingApp.values().length];
        try {
            is2[DevicePairingApp.Dive.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[DevicePairingApp.GCM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[DevicePairingApp.Golf.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$DevicePairingApp = is2;
    }
}
