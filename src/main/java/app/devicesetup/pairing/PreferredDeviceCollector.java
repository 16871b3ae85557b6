/*
 * Flow collector that refreshes a SetPreferredDeviceFragment whenever a Boolean is emitted, by
 * calling SetPreferredDeviceFragment.updateUi on the stored fragment. The emitted value is checked
 * only by its cast and unboxing, so a non-Boolean fails with ClassCastException and a null fails
 * with NullPointerException. emit returns Unit at once without suspending.
 */
package app.devicesetup.pairing;

import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceFragment;

import kotlin.coroutines.Continuation;

public final class PreferredDeviceCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int variant;
    public final SetPreferredDeviceFragment fragment;

    public PreferredDeviceCollector(SetPreferredDeviceFragment setPreferredDeviceFragment, int i) {
        this.variant = i;
        this.fragment = setPreferredDeviceFragment;
    }

    @Override // Kg.j_2
    public final Object emit(final Object obj, final Continuation continuation2) {
        // Variant 0 and every other variant run the same steps.
        switch (this.variant) {
            case 0:
                ((Boolean) obj).booleanValue();
                SetPreferredDeviceFragment.updateUi(this.fragment);
                return kotlin.Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                SetPreferredDeviceFragment.updateUi(this.fragment);
                return kotlin.Unit.INSTANCE;
        }
    }
}
