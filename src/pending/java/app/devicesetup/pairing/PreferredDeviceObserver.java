/*
 * Callback taking a Boolean that either acts on the SetPreferredDeviceFragment's view models or
 * moves the wizard forward. For every variant, false calls WizardFragment.updateStateWithDefaults
 * with direction Forward. On true, variant 0 disables the priority view model. Any other variant
 * saves the preferred device choice.
 */
package app.devicesetup.pairing;

import com.garmin.android.apps.dive.ui.devicesetup.pairing.PreferredDeviceViewModel;
import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardFragment;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

public final class PreferredDeviceObserver implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final SetPreferredDeviceFragment fragment;

    public PreferredDeviceObserver(SetPreferredDeviceFragment setPreferredDeviceFragment, int i) {
        this.variant = i;
        this.fragment = setPreferredDeviceFragment;
    }

    @Override // if_.k
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    SetPreferredDeviceFragment setPreferredDeviceFragment = this.fragment;
                    setPreferredDeviceFragment.getPriorityViewModel().setEnabled(false);
                } else {
                    // Moves the wizard forward without taking the true-branch action of this
                    // variant.
                    WizardFragment.updateStateWithDefaults(this.fragment, null, WizardViewModel.WizardDirection.Forward, 1);
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    SetPreferredDeviceFragment setPreferredDeviceFragment2 = this.fragment;
                    PreferredDeviceViewModel preferredViewModel = setPreferredDeviceFragment2.getPreferredViewModel();
                    // Precondition: preferredDeviceId must already be set. The exception message
                    // names processPrimaryDeviceState as the call that does so. If it is null, the
                    // IllegalStateException propagates out of invoke and no preference is written.
                    Long l = preferredViewModel.preferredDeviceId;
                    if (l == null) {
                        throw new IllegalStateException("Call processPrimaryDeviceState() first");
                    }
                    // The saved preference combines the view model's current
                    // isPreferredDeviceNotSelected and primary values with the stored device id.
                    preferredViewModel.updatePreference(preferredViewModel.isPreferredDeviceNotSelected, preferredViewModel.primary, l);
                } else {
                    WizardFragment.updateStateWithDefaults(this.fragment, null, WizardViewModel.WizardDirection.Forward, 1);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
