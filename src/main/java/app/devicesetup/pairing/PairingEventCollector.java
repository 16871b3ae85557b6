/*
 * Turns pairing events into fragment and view-model actions. Each emitted value is a Pair whose
 * first element is the event. Most events are ignored. Connected starts a count coroutine in the
 * view model's scope if the progress state still has no value. Either failure cancels pairing
 * through the coordinator and moves the wizard forward with an error entry. Completed, when the
 * pair's second element is non-null, launches PairedDeviceSuspendLambda in the fragment's
 * lifecycle scope. emit never suspends and returns Unit once the event is handled.
 */
package app.devicesetup.pairing;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupError;
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingEvent;
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressFragment;
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressViewModel;
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PairingEventCollector implements FlowCollector {
    public final DevicePairingProgressFragment fragment;

    public PairingEventCollector(DevicePairingProgressFragment devicePairingProgressFragment) {
        this.fragment = devicePairingProgressFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The flow must emit Pair values; any other type fails this cast with ClassCastException.
        Pair pair = (Pair) value;
        DevicePairingEvent devicePairingEvent = (DevicePairingEvent) pair.getFirst();
        // A null event is skipped without any action, and the switch below would throw on null.
        if (devicePairingEvent != null) {
            DevicePairingProgressFragment devicePairingProgressFragment = this.fragment;
            switch (devicePairingEvent) {
                case Started:
                case Connecting:
                case RetrievingXml:
                case RetrievedXml:
                case Registered:
                case SyncFinished:
                    break;
                case Connected:
                    DevicePairingProgressViewModel viewModel = devicePairingProgressFragment.getViewModel();
                    // Only launches while the progress state is still null, so a Connected event
                    // arriving after it holds a value starts nothing.
                    if (viewModel.getProgressState().getValue() == null) {
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DevicePairingCountCoroutine(viewModel, null));
                        break;
                    }
                    break;
                case NetworkFailure:
                    // Pairing is cancelled before the wizard moves on, and the next step gets
                    // DeviceSetupError.NetworkGeneric under the "DeviceSetupError" key.
                    devicePairingProgressFragment.getViewModel().getPairingHandler().getCoordinator().cancelPairing();
                    devicePairingProgressFragment.applyStepData(MapsKt.mapOf(new Pair("DeviceSetupError", DeviceSetupError.NetworkGeneric)), WizardViewModel.WizardDirection.Forward);
                    break;
                case DeviceFailure:
                    // Same cancel-then-advance order as the network case, but it reports
                    // DeviceGeneric.
                    devicePairingProgressFragment.getViewModel().getPairingHandler().getCoordinator().cancelPairing();
                    devicePairingProgressFragment.applyStepData(MapsKt.mapOf(new Pair("DeviceSetupError", DeviceSetupError.DeviceGeneric)), WizardViewModel.WizardDirection.Forward);
                    break;
                case Completed:
                    // The second element is only tested for null and is not passed on; the
                    // launched lambda reads the paired record from the pairing handler itself.
                    if (pair.getSecond() != null) {
                        // The step data is applied from the fragment's lifecycle scope, not inside
                        // emit.
                        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(devicePairingProgressFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PairedDeviceSuspendLambda(devicePairingProgressFragment, null));
                        break;
                    }
                    break;
                default:
                    // Reached only if DevicePairingEvent has a constant that none of the cases
                    // above lists.
                    throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}
